/*
 * ImageView that clips its picture to a circle and draws a ring and a progress arc over it.
 * setProgress clamps and stores the value, then asks for a redraw. onDraw recomputes the circle's
 * bounds from the current size on every pass, so it follows layout changes.
 */
package com.calleren.ujiabb.custom_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * Cover image of the player, drawn as a circle with a ring around it; the arc on the ring
 * shows the track's progress (0..100).
 */
public class AroundCircleView extends ImageView {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final Path circle = new Path();
    private int progress;

    public AroundCircleView(Context context) {
        this(context, null);
    }

    public AroundCircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3dp converted to pixels and used as the width of both ring and arc; at a density of 3 it
        // is 9 px.
        float stroke = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics());
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(0x33FFFFFF);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xFF4A90E2);
    }

    public void setProgress(int progress) {
        // Clamping keeps the arc within one full turn: 150 becomes 100, and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, 100));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ringPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        // A centred square with side min(width, height), inset by half the stroke so the stroke
        // stays inside the view. For a 200x100 view with a 9 px stroke: size is 100, left is 50 +
        // 4.5 = 54.5, top is 4.5, and rect spans 54.5..145.5 by 4.5..95.5.
        float left = (getWidth() - size) / 2 + half;
        float top = (getHeight() - size) / 2 + half;
        rect.set(left, top, left + size - 2 * half, top + size - 2 * half);
        // The picture is drawn inside the ring's circle only.
        circle.reset();
        circle.addOval(rect, Path.Direction.CW);
        // save and restore limit the clip to the picture, so the ring and arc drawn afterwards are
        // not clipped.
        canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        canvas.restore();
        canvas.drawOval(rect, ringPaint);
        // Starts at -90 degrees (the top) and sweeps clockwise; progress 25 sweeps 90 degrees.
        canvas.drawArc(rect, -90, progress * 360f / 100, false, arcPaint);
    }
}

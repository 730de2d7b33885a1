/*
 * Draws a vertical list of strings as a wheel whose selection comes from one scroll offset: the
 * index is initPosition plus totalScrollY divided by the item height, rounded. Drags change
 * totalScrollY directly. A fling schedules InertiaTimerTask every 5 ms on a background executor,
 * and the main-looper handler turns messages 1000 and 2000 into a redraw or a snap. smoothScroll
 * animates to the nearest whole item and then posts the selection runnable. setItems resets the
 * offset, and detaching shuts the executor down.
 */
package com.calleren.ujiabb.utils.wheelview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Vertical picker wheel: shows a few items around the selected one in the middle. Dragging scrolls
 * it, a fling keeps it turning (InertiaTimerTask), and when it stops it snaps to the nearest item
 * and tells the OnItemSelectedListener.
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 7;

    public interface OnItemSelectedListener {
        void onItemSelected(int selectedIndex, String item);
    }

    /**
     * Never null: it starts empty, and setItems swaps a null list for an empty one. The caller's
     * list is kept as given, not copied.
     */
    List<String> items = new ArrayList<>();
    int initPosition;
    /**
     * Pixels scrolled away from initPosition; positive values move toward later items, and drags
     * keep it between the first and last items.
     */
    int totalScrollY;
    /** Read by InertiaTimerTask; never set, so the wheel stops at its first and last items. */
    boolean isLoop;
    /**
     * Height of one row, 2.2 times the 18 sp text size; the view is seven rows tall.
     */
    float itemHeightOuter;
    OnItemSelectedListener onItemSelectedListener;

    /**
     * Runs on the main looper, so other threads can ask by message for a redraw (1000) or a snap
     * to the nearest item (2000).
     */
    final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1000) {
                invalidate();
            } else if (msg.what == 2000) {
                smoothScroll();
            }
        }
    };

    private final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint outerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final GestureDetector gestureDetector;
    private final OnItemSelectedRunnable selectedRunnable = new OnItemSelectedRunnable(this);
    private ScheduledExecutorService executor;
    private ScheduledFuture<?> future;
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        itemHeightOuter = textSize * 2.2f;
        centerPaint.setTextSize(textSize);
        centerPaint.setColor(0xFF333333);
        centerPaint.setTextAlign(Paint.Align.CENTER);
        outerPaint.setTextSize(textSize * 0.85f);
        outerPaint.setColor(0xFFAAAAAA);
        outerPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFE0E0E0);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startFling(velocityY);
                return true;
            }
        });
    }

    public void setItems(List<String> items, int initPosition) {
        cancelFuture();
        this.items = items == null ? new ArrayList<String>() : items;
        // Clamped to the list; for an empty list the inner min gives -1 and the outer max then
        // gives 0.
        this.initPosition = Math.max(0, Math.min(initPosition, this.items.size() - 1));
        totalScrollY = 0;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /** Index of the item in the middle, or -1 when there are no items. */
    public int getSelectedPosition() {
        int size = items.size();
        if (size == 0) {
            return -1;
        }
        // For example, with initPosition 2, item height 100 and totalScrollY 130 the result is 2 +
        // round(1.3) = 3. The final clamp handles offsets beyond either end.
        int position = initPosition + Math.round(totalScrollY / itemHeightOuter);
        return Math.max(0, Math.min(position, size - 1));
    }

    public String getSelectedItem() {
        int position = getSelectedPosition();
        return position < 0 ? "" : items.get(position);
    }

    void cancelFuture() {
        if (future != null && !future.isCancelled()) {
            // cancel(true) also interrupts a task that is running at that moment.
            future.cancel(true);
        }
        future = null;
    }

    private void startFling(float velocityY) {
        cancelFuture();
        // Detaching shuts the executor down, so a new one is created here when needed.
        if (executor == null || executor.isShutdown()) {
            executor = Executors.newSingleThreadScheduledExecutor();
        }
        // Starts at once and repeats with 5 ms between runs until cancelFuture.
        future = executor.scheduleWithFixedDelay(new InertiaTimerTask(this, velocityY), 0, 5, TimeUnit.MILLISECONDS);
    }

    /** Scrolls to the nearest item, then reports the selection. */
    private void smoothScroll() {
        cancelFuture();
        if (items.isEmpty()) {
            return;
        }
        // Offset of the nearest item: with the numbers above, (3 - 2) × 100 = 100, so the wheel
        // animates from 130 back to 100 in 150 ms.
        int target = Math.round((getSelectedPosition() - initPosition) * itemHeightOuter);
        ValueAnimator animator = ValueAnimator.ofInt(totalScrollY, target).setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                totalScrollY = (Integer) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onItemSelectedListener != null) {
                    // The selection is reported only after the wheel has come to rest on the item.
                    post(selectedRunnable);
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // True on the up event that ends in a fling; the snap below is then skipped and the fling
        // task carries on.
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                if (getParent() != null) {
                    // Stops a scrolling parent from taking the drag away from the wheel.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                totalScrollY += Math.round(lastY - event.getRawY());
                lastY = event.getRawY();
                // These bounds let the drag reach the first and last items but go no further: with
                // initPosition 2 of 5 items and height 100, the range is -200 to 200.
                int min = Math.round(-initPosition * itemHeightOuter);
                int max = Math.round((items.size() - 1 - initPosition) * itemHeightOuter);
                totalScrollY = Math.max(min, Math.min(totalScrollY, max));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!flung) {
                    smoothScroll();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height is always seven rows, whatever the parent offers; only the width follows the
        // spec.
        setMeasuredDimension(width, (int) (itemHeightOuter * VISIBLE_ITEMS));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = items.size();
        float centerY = getHeight() / 2f;
        float halfItem = itemHeightOuter / 2;
        canvas.drawLine(0, centerY - halfItem, getWidth(), centerY - halfItem, linePaint);
        canvas.drawLine(0, centerY + halfItem, getWidth(), centerY + halfItem, linePaint);
        if (size == 0) {
            return;
        }
        // Splits the offset into whole rows and a remainder: 1.3 rows gives first 1 and fraction
        // 0.3.
        float scrolled = totalScrollY / itemHeightOuter;
        int first = (int) Math.floor(scrolled);
        float fraction = scrolled - first;
        // One extra row on each side of the seven lets rows that are partly scrolled into view
        // appear at the edges.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = initPosition + first + i;
            if (index < 0 || index >= size) {
                continue;
            }
            float offset = i - fraction;
            // Only the row within half an item of the middle gets the larger dark paint; with
            // fraction 0.3 that is i = 0, drawn 0.3 rows above centre.
            Paint paint = Math.abs(offset) < 0.5f ? centerPaint : outerPaint;
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Subtracting half of ascent plus descent puts the text's vertical centre on the row's
            // centre.
            float y = centerY + offset * itemHeightOuter - (fm.ascent + fm.descent) / 2;
            canvas.drawText(items.get(index), getWidth() / 2f, y, paint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelFuture();
        if (executor != null) {
            executor.shutdownNow();
            executor = null;
        }
        super.onDetachedFromWindow();
    }
}

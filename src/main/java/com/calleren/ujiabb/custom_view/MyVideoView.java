/*
 * VideoView that changes only how it is measured.
 */
package com.calleren.ujiabb.custom_view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * VideoView that takes all the room its parent gives it instead of the video's own aspect.
 */
public class MyVideoView extends VideoView {

    public MyVideoView(Context context) {
        super(context);
    }

    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 as the wanted size returns the spec's size for AT_MOST and
        // EXACTLY, and 0 for UNSPECIFIED. The view therefore fills its bounds, and the picture may
        // be stretched.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}

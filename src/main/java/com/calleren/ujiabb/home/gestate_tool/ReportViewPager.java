/*
 * A ViewPager whose touch handling can be switched off. With noScroll set, both touch handlers
 * return false, so swipes neither get intercepted from child views nor move the pager.
 * setCurrentItem still changes pages from code.
 */
package com.calleren.ujiabb.home.gestate_tool;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ReportViewPager extends ViewPager {
    private boolean noScroll = false;

    public ReportViewPager(Context context) {
        this(context, null);
    }

    public ReportViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (noScroll)
            return false;
        else
            return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (noScroll)
            return false;
        else
            return super.onInterceptTouchEvent(ev);
    }
}

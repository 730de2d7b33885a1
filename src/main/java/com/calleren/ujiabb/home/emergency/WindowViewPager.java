/*
 * ViewPager whose swiping can be switched off: with noScroll true it neither intercepts nor
 * handles touches. Child views still receive those touches, and setCurrentItem still changes
 * pages.
 */
package com.calleren.ujiabb.home.emergency;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class WindowViewPager extends ViewPager {
  private boolean noScroll = false;
  
  public WindowViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public WindowViewPager(Context context) {
    this(context, null);
  }

  public void setNoScroll(boolean noScroll) {
    this.noScroll = noScroll;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    // The && short-circuits, so the superclass never sees the event while scrolling is off.
    return !noScroll && super.onTouchEvent(ev);

  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    return !noScroll && super.onInterceptTouchEvent(ev);
  }
}

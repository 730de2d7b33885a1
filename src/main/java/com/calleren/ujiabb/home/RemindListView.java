/*
 * A ListView that drops move gestures during dispatch and passes down, up and every other action
 * to the normal path, so items can still be tapped while dragging does nothing.
 */
package com.calleren.ujiabb.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class RemindListView extends ListView {
  public RemindListView(Context context) {
    this(context, null);
  }

  public RemindListView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RemindListView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  // Move events are swallowed so the list itself never scrolls
  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_MOVE) {
      return true;
    }
    return super.dispatchTouchEvent(ev);
  }
}

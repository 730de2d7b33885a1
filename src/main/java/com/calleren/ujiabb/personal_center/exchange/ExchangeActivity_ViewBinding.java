/*
 * Finds ExchangeActivity's paged list and loading overlay under a root view and stores them in the
 * activity's fields; unbind() nulls them again and may run only once.
 */
package com.calleren.ujiabb.personal_center.exchange;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;

/**
 * Binds ExchangeActivity's list and loading views; unbind() clears them.
 */
public class ExchangeActivity_ViewBinding implements Unbinder {
  private ExchangeActivity target;

  @UiThread
  public ExchangeActivity_ViewBinding(ExchangeActivity target) {
    // Uses the window's decor view as the root, so it must be built after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExchangeActivity_ViewBinding(ExchangeActivity target, View source) {
    this.target = target;

    // Fails with an error naming the field when the id is missing or the view is not a
    // MoreListView.
    target.mLvExchange = Utils.findRequiredViewAsType(source, R.id.lv_exchange, "field 'mLvExchange'", MoreListView.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvExchange = null;
    target.mRlLoading = null;
  }
}

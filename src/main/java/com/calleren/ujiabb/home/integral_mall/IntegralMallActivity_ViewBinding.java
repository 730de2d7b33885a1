/*
 * Binds IntegralMallActivity's annotated fields to views found under a root view and wires its
 * click handler. The one-argument constructor uses the activity window's decor view as that root.
 * Each required lookup throws if the view is missing or has the wrong type, and the message names
 * the field. Banner and top-row clicks go through DebouncingOnClickListener into target.click. The
 * two clickable views are kept so unbind can detach their listeners. unbind can run once: it
 * clears the target and every field, and a second call throws IllegalStateException.
 */
package com.calleren.ujiabb.home.integral_mall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;

public class IntegralMallActivity_ViewBinding implements Unbinder {
  private IntegralMallActivity target;

  private View view2131689716;

  private View view2131689712;

  @UiThread
  public IntegralMallActivity_ViewBinding(IntegralMallActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralMallActivity_ViewBinding(final IntegralMallActivity target, View source) {
    this.target = target;

    View view;
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    target.mHomeLayout = Utils.findRequiredViewAsType(source, R.id.home_layout, "field 'mHomeLayout'", NestedScrollView.class);
    target.mIntegralCnt = Utils.findRequiredViewAsType(source, R.id.integral_cnt, "field 'mIntegralCnt'", TextView.class);
    // iv_banner is both a field and a click source. It is looked up once, cast for the field and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.iv_banner, "field 'mBanner' and method 'click'");
    target.mBanner = Utils.castView(view, R.id.iv_banner, "field 'mBanner'", ImageView.class);
    view2131689716 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap starts the points
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mRecommendContainer = Utils.findRequiredViewAsType(source, R.id.recommend_container, "field 'mRecommendContainer'", FrameLayout.class);
    target.mExchangeContainer = Utils.findRequiredViewAsType(source, R.id.exchange_container, "field 'mExchangeContainer'", FrameLayout.class);
    // rl_top has no field, only the click binding.
    view = Utils.findRequiredView(source, R.id.rl_top, "method 'click'");
    view2131689712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralMallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so that a repeated unbind fails the check above.
    this.target = null;

    target.mRlLoading = null;
    target.mHomeLayout = null;
    target.mIntegralCnt = null;
    target.mBanner = null;
    target.mRecommendContainer = null;
    target.mExchangeContainer = null;

    // The listeners are removed so these views no longer reach the activity through target.click.
    view2131689716.setOnClickListener(null);
    view2131689716 = null;
    view2131689712.setOnClickListener(null);
    view2131689712 = null;
  }
}

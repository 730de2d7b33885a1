/*
 * Connects VaDetailsActivity's annotated fields and click handler to views in its layout, and
 * undoes that connection on unbind. The one-argument constructor searches the window's decor view.
 * The two-argument constructor looks up each id under the given root, assigns the six fields and
 * routes clicks on the left title icon to onClick. unbind clears the same fields and the listener,
 * and it may run only once.
 */
package com.calleren.ujiabb.home.vaccinations.details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;

public class VaDetailsActivity_ViewBinding implements Unbinder {
  private VaDetailsActivity target;

  /**
   * Kept so that unbind can remove the click listener from this exact view.
   */
  private View view2131689621;

  @UiThread
  public VaDetailsActivity_ViewBinding(VaDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VaDetailsActivity_ViewBinding(final VaDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent under source or the view is not of the named class.
    // The quoted string names the field in that error.
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    target.mHomeLayout = Utils.findRequiredViewAsType(source, R.id.home_layout, "field 'mHomeLayout'", RelativeLayout.class);
    target.mYufangText = Utils.findRequiredViewAsType(source, R.id.yufang_text, "field 'mYufangText'", TextView.class);
    target.mReasonText = Utils.findRequiredViewAsType(source, R.id.reason_text, "field 'mReasonText'", TextView.class);
    target.mUntowardEffectText = Utils.findRequiredViewAsType(source, R.id.untoward_effect_text, "field 'mUntowardEffectText'", TextView.class);
    target.mTabooText = Utils.findRequiredViewAsType(source, R.id.taboo_text, "field 'mTabooText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onClick'");
    view2131689621 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VaDetailsActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and removing the listener means the views and the activity no longer hold
    // references to each other after unbind.
    target.mRlLoading = null;
    target.mHomeLayout = null;
    target.mYufangText = null;
    target.mReasonText = null;
    target.mUntowardEffectText = null;
    target.mTabooText = null;

    view2131689621.setOnClickListener(null);
    view2131689621 = null;
  }
}

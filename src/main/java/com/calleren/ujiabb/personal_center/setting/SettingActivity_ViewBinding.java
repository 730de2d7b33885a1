/*
 * Finds SettingActivity's logout button and its clear-cache, about and agreement rows under a root
 * view. A debouncing listener on each forwards the tapped view to the activity's click(View),
 * which tells them apart. No view is stored in the activity; the four are kept here only so
 * unbind() can detach them. Build it after the layout is set; unbind() may run once.
 */
package com.calleren.ujiabb.personal_center.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;

/**
 * Sends clicks on SettingActivity's four rows and buttons to target.click(View); unbind() removes
 * the listeners it set.
 */
public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * The clicked views are kept so unbind() can remove their listeners.
   */
  private View btnLogoutView;
  private View lyClearCacheView;
  private View lyAboutUsView;
  private View lyAgreementView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // The decor view covers the whole window, so the ids may be anywhere in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // A missing id fails here with an error that names the click method.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'click'");
    btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_clear_cache, "method 'click'");
    lyClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_about_us, "method 'click'");
    lyAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_agreement, "method 'click'");
    lyAgreementView = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second unbind() throws above instead of touching the nulled
    // views.
    this.target = null;

    btnLogoutView.setOnClickListener(null);
    btnLogoutView = null;
    lyClearCacheView.setOnClickListener(null);
    lyClearCacheView = null;
    lyAboutUsView.setOnClickListener(null);
    lyAboutUsView = null;
    lyAgreementView.setOnClickListener(null);
    lyAgreementView = null;
  }
}

/*
 * Binds PerCenterFragment's layout views into the fragment's fields and sends taps on three of
 * them to the fragment's click method, then undoes both on unbind. The constructor looks up each
 * view by id inside the source view. Lookups fail at once when a required view is absent. The
 * three clickable views are kept in this object's own fields so unbind can detach their listeners
 * later. unbind may run only once, because it clears the target reference first and a second call
 * then throws.
 */
package com.calleren.ujiabb.personal_center;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;

public class PerCenterFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared at the start of unbind; null here marks the binding as
   * already released.
   */
  private PerCenterFragment target;

  /**
   * Held only so unbind can remove the listener; youyou_layout and setting_btn have no field in
   * the fragment, so these references are the only handles on them.
   */
  private View userInfoLayoutView;
  private View youyouLayoutView;
  private View settingBtnView;

  @UiThread
  public PerCenterFragment_ViewBinding(final PerCenterFragment target, View source) {
    this.target = target;

    target.mNickNameText = Utils.findRequiredViewAsType(source, R.id.nick_name_text, "field 'mNickNameText'", TextView.class);
    target.mUserImg = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'mUserImg'", ImageView.class);
    target.mPerIntegralText = Utils.findRequiredViewAsType(source, R.id.per_integral_text, "field 'mPerIntegralText'", TextView.class);
    target.mCumArticleText = Utils.findRequiredViewAsType(source, R.id.cum_article_text, "field 'mCumArticleText'", TextView.class);
    target.mCumEarlyText = Utils.findRequiredViewAsType(source, R.id.cum_early_text, "field 'mCumEarlyText'", TextView.class);
    // user_info_layout is both a field and a click target, so it is fetched once untyped, then
    // cast for the field and also given a listener.
    View view = Utils.findRequiredView(source, R.id.user_info_layout, "field 'mUserInfoLayout' and method 'click'");
    target.mUserInfoLayout = Utils.castView(view, R.id.user_info_layout, "field 'mUserInfoLayout'", RelativeLayout.class);
    userInfoLayoutView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession. All three
    // listeners pass the tapped view, so click can tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    target.mFunctionListview = Utils.findRequiredViewAsType(source, R.id.function_listview, "field 'mFunctionListview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.youyou_layout, "method 'click'");
    youyouLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_btn, "method 'click'");
    settingBtnView = view;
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
    PerCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNickNameText = null;
    target.mUserImg = null;
    target.mPerIntegralText = null;
    target.mCumArticleText = null;
    target.mCumEarlyText = null;
    target.mUserInfoLayout = null;
    target.mFunctionListview = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the fragment.
    userInfoLayoutView.setOnClickListener(null);
    userInfoLayoutView = null;
    youyouLayoutView.setOnClickListener(null);
    youyouLayoutView = null;
    settingBtnView.setOnClickListener(null);
    settingBtnView = null;
  }
}

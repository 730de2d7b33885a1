/*
 * Connects VaccinationsActivity's annotated fields and its onClick handler to views in the layout,
 * and later disconnects them. The constructor finds each required view and casts it to the field's
 * type. It routes clicks on the back button, the reminder icon and the baby info row to the
 * activity's onClick through a debouncing listener. unbind may run only once; afterwards the
 * activity's view fields are null and the three views have no click listener.
 */
package com.calleren.ujiabb.home.vaccinations;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.personal_center.youyou.MyListView;

public class VaccinationsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a second unbind is detected.
   */
  private VaccinationsActivity target;

  /**
   * Click targets kept only so unbind can remove their listeners.
   */
  private View setRemindBtnView;
  private View backBtnView;
  private View llUpdateBabyinfoView;

  @UiThread
  public VaccinationsActivity_ViewBinding(VaccinationsActivity target) {
    // Lookups start from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VaccinationsActivity_ViewBinding(final VaccinationsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, naming the
    // field in the message.
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'mNameText'", TextView.class);
    target.mBirthdayText = Utils.findRequiredViewAsType(source, R.id.birthday_text, "field 'mBirthdayText'", TextView.class);
    target.mBabyImg = Utils.findRequiredViewAsType(source, R.id.baby_img, "field 'mBabyImg'", ImageView.class);
    // The reminder icon is both a field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.set_remind_btn, "field 'mRemindImg' and method 'onClick'");
    target.mRemindImg = Utils.castView(view, R.id.set_remind_btn, "field 'mRemindImg'", ImageView.class);
    setRemindBtnView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mVaccineList = Utils.findRequiredViewAsType(source, R.id.vaccine_list, "field 'mVaccineList'", MyListView.class);
    target.mHomePage = Utils.findRequiredViewAsType(source, R.id.home_layout, "field 'mHomePage'", NestedScrollView.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    // The back button and the baby info row have no field, only the click handler.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_babyinfo, "method 'onClick'");
    llUpdateBabyinfoView = view;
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
    VaccinationsActivity target = this.target;
    // A second call fails here instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameText = null;
    target.mBirthdayText = null;
    target.mBabyImg = null;
    target.mRemindImg = null;
    target.mVaccineList = null;
    target.mHomePage = null;
    target.mRlLoading = null;

    // The anonymous listeners hold the activity, so removing them stops the views from keeping it
    // reachable.
    setRemindBtnView.setOnClickListener(null);
    setRemindBtnView = null;
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    llUpdateBabyinfoView.setOnClickListener(null);
    llUpdateBabyinfoView = null;
  }
}

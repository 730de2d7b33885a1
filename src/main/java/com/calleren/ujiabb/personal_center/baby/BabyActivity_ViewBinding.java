/*
 * Looks up BabyActivity's picture, name, birthday, gender, loading and home views under a root
 * view and stores them in the activity's fields. It then wires the back and edit buttons to the
 * activity's single click(View) handler through debouncing listeners. The two button views are
 * kept in this object only so unbind() can detach their listeners. Construction must happen after
 * the layout is set, because every lookup is required; unbind() may run once, after which the
 * activity's view fields are null.
 */
package com.calleren.ujiabb.personal_center.baby;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;

/**
 * Binds BabyActivity's views and sends clicks on the back and edit buttons to target.click(View);
 * unbind() clears the fields and listeners it set.
 */
public class BabyActivity_ViewBinding implements Unbinder {
  private BabyActivity target;

  private View btnBackView;
  private View btnEditView;

  @UiThread
  public BabyActivity_ViewBinding(BabyActivity target) {
    // The one-argument form searches the whole window's decor view, so the ids may sit anywhere in
    // the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyActivity_ViewBinding(final BabyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when its id is absent or the view
    // is of another type.
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'mIvPic'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    target.mTvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'mTvGender'", TextView.class);
    target.mRlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'mRlLoading'", RelativeLayout.class);
    target.mHomeLayout = Utils.findRequiredViewAsType(source, R.id.home_layout, "field 'mHomeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'click'");
    btnEditView = view;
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
    BabyActivity target = this.target;
    // A second unbind() throws here, because target is cleared before the fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPic = null;
    target.mTvName = null;
    target.mTvBirthday = null;
    target.mTvGender = null;
    target.mRlLoading = null;
    target.mHomeLayout = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
  }
}

/*
 * Looks up BabyEditActivity's name box, birthday text, boy and girl marks and pictures under a
 * root view and stores them in the activity's fields. Clicks on the birthday text and on the back,
 * boy, girl and confirm buttons all go to the activity's single click(View) handler, which tells
 * them apart by the passed view. Each clicked view is also kept here so unbind() can detach its
 * listener. Build it only after the layout is set; unbind() works once.
 */
package com.calleren.ujiabb.personal_center.baby.baby_edit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;

/**
 * Binds BabyEditActivity's form views and sends clicks on the birthday field and the four buttons
 * to target.click(View); unbind() clears the fields and listeners it set.
 */
public class BabyEditActivity_ViewBinding implements Unbinder {
  private BabyEditActivity target;

  private View tvBirthdayView;
  private View btnBackView;
  private View btnBoyView;
  private View btnGirlView;
  private View btnConfirmView;

  @UiThread
  public BabyEditActivity_ViewBinding(BabyEditActivity target) {
    // Searches the window's decor view, so this must run after the activity's content view exists.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BabyEditActivity_ViewBinding(final BabyEditActivity target, View source) {
    this.target = target;

    View view;
    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    // The birthday text is both a field and a click target.
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'mEtBirthday' and method 'click'");
    // The one view found above is cast to TextView for the field and kept as a plain View for the
    // listener, so a single lookup serves both.
    target.mEtBirthday = Utils.castView(view, R.id.tv_birthday, "field 'mEtBirthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    // The marks are kept as plain Views with no cast, so any view type in the layout satisfies
    // them.
    target.mBoyMark = Utils.findRequiredView(source, R.id.boy_mark, "field 'mBoyMark'");
    target.mIvBoyPic = Utils.findRequiredViewAsType(source, R.id.iv_boy_pic, "field 'mIvBoyPic'", ImageView.class);
    target.mGirlMark = Utils.findRequiredView(source, R.id.girl_mark, "field 'mGirlMark'");
    target.mIvGirlPic = Utils.findRequiredViewAsType(source, R.id.iv_girl_pic, "field 'mIvGirlPic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'click'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_boy, "method 'click'");
    btnBoyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_girl, "method 'click'");
    btnGirlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'click'");
    btnConfirmView = view;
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
    BabyEditActivity target = this.target;
    // Calling unbind() a second time throws, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtBirthday = null;
    target.mBoyMark = null;
    target.mIvBoyPic = null;
    target.mGirlMark = null;
    target.mIvGirlPic = null;

    // Listeners are removed through the views kept in this object rather than through the
    // activity's fields, which have just been nulled; the birthday text is reached through
    // tvBirthdayView for that reason.
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnBoyView.setOnClickListener(null);
    btnBoyView = null;
    btnGirlView.setOnClickListener(null);
    btnGirlView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}

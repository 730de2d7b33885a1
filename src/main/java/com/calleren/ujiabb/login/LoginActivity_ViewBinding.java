/*
 * Connects LoginActivity's six annotated fields and its myClick handler to views found under a
 * root, and reverses that on unbind. The one-argument constructor uses the window's decor view as
 * the root. The register, forgot-password, login and weixin views all route clicks to myClick. The
 * weixin view gets a listener but no field, while the two inputs and the loading overlay get
 * fields but no listener. unbind may run only once; it nulls the fields and removes all four
 * listeners.
 */
package com.calleren.ujiabb.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Each of these four fields holds one clickable view, so unbind can detach exactly the listener
   * set on it.
   */
  private View view2131689722;

  private View view2131689726;

  private View view2131689727;

  private View view2131689728;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and castView then checks the type. The quoted
    // string names the field and method in either error.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mRegisterTv' and method 'myClick'");
    target.mRegisterTv = Utils.castView(view, R.id.tv_register, "field 'mRegisterTv'", TextView.class);
    view2131689722 = view;
    // Rapid repeat clicks are dropped by the debouncing listener before they reach myClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mForgetTv' and method 'myClick'");
    target.mForgetTv = Utils.castView(view, R.id.tv_forget_pwd, "field 'mForgetTv'", TextView.class);
    view2131689726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.mTelEt = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mTelEt'", EditText.class);
    target.mPasswordEt = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mPasswordEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginBtn' and method 'myClick'");
    target.mLoginBtn = Utils.castView(view, R.id.btn_login, "field 'mLoginBtn'", Button.class);
    view2131689727 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
    target.loadingRl = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'loadingRl'", RelativeLayout.class);
    // Only a method is bound to this id, so the view is found but never cast or stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_weixin, "method 'myClick'");
    view2131689728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegisterTv = null;
    target.mForgetTv = null;
    target.mTelEt = null;
    target.mPasswordEt = null;
    target.mLoginBtn = null;
    target.loadingRl = null;

    // Removing the listeners drops the view-to-activity link that each anonymous listener holds
    // through its captured target.
    view2131689722.setOnClickListener(null);
    view2131689722 = null;
    view2131689726.setOnClickListener(null);
    view2131689726 = null;
    view2131689727.setOnClickListener(null);
    view2131689727 = null;
    view2131689728.setOnClickListener(null);
    view2131689728 = null;
  }
}

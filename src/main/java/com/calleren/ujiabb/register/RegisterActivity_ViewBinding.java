/*
 * Connects RegisterActivity's annotated fields to the views in its layout and routes clicks on the
 * get-code button, the submit button and the agreement row to myClick. The constructor must run
 * after the layout is set, since each required lookup throws if its view is missing. unbind
 * releases everything and may be called only once.
 */
package com.calleren.ujiabb.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calleren.ujiabb.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    /**
     * Kept so unbind can clear the click listeners on the three clickable views.
     */
    private View view2131689790;
    private View view2131689791;
    private View view2131689792;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // Looks views up from the window's decor view, so the activity's content must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        target.mTelEt = Utils.findRequiredViewAsType(source, R.id.et_tel, "field 'mTelEt'", EditText.class);
        target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'mPwdEt'", EditText.class);
        target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'mCodeEt'", EditText.class);
        // One lookup serves both the field and the click listener, so the button is found once and
        // then cast to Button.
        view2131689790 = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mGetCodeBtn' and method 'myClick'");
        target.mGetCodeBtn = Utils.castView(view2131689790, R.id.btn_get_code, "field 'mGetCodeBtn'", Button.class);
        // DebouncingOnClickListener filters rapid repeated taps before forwarding the view to
        // myClick, whose switch on the view id picks the action.
        view2131689790.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        view2131689791 = Utils.findRequiredView(source, R.id.btn_register, "field 'mRegisterBtn' and method 'myClick'");
        target.mRegisterBtn = Utils.castView(view2131689791, R.id.btn_register, "field 'mRegisterBtn'", Button.class);
        view2131689791.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
        target.loadingRl = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'loadingRl'", RelativeLayout.class);
        view2131689792 = Utils.findRequiredView(source, R.id.ly_agreement, "field 'ly_agreement' and method 'myClick'");
        target.ly_agreement = Utils.castView(view2131689792, R.id.ly_agreement, "field 'ly_agreement'", LinearLayout.class);
        view2131689792.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.myClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind fails here because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTelEt = null;
        target.mPwdEt = null;
        target.mCodeEt = null;
        target.mGetCodeBtn = null;
        target.mRegisterBtn = null;
        target.loadingRl = null;
        target.ly_agreement = null;

        // Listeners are removed before the references are dropped, so the views no longer hold the
        // activity through the anonymous listener classes.
        view2131689790.setOnClickListener(null);
        view2131689790 = null;
        view2131689791.setOnClickListener(null);
        view2131689791 = null;
        view2131689792.setOnClickListener(null);
        view2131689792 = null;
    }
}

/*
 * Hosts one screen for both sign-up and password reset, chosen by the isRegister intent extra.
 * Clicks read the phone, code and password fields and hand them to a RegisterPresenterImpl. The
 * presenter validates them and answers through IRegisterView with field errors, the loading
 * overlay or toasts, or by saving the returned id and token and opening MainActivity. The mode
 * flag, read once in onCreate, sets the title, the button label, the code type sent and which
 * submit call is made.
 */
package com.calleren.ujiabb.register;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.home.MainActivity;
import com.calleren.ujiabb.utils.AppUtil;
import com.calleren.ujiabb.utils.StatusBarCompat;
import com.calleren.ujiabb.utils.ToastUtil;
import com.calleren.ujiabb.webview.WebViewActivity;

public class RegisterActivity extends BaseActivity implements IRegisterView {

    private static final String TAG = "RegisterActivity";

    @BindView(R.id.et_tel)
    EditText mTelEt;
    @BindView(R.id.et_pwd)
    EditText mPwdEt;
    @BindView(R.id.et_code)
    EditText mCodeEt;
    @BindView(R.id.btn_get_code)
    Button mGetCodeBtn;
    @BindView(R.id.btn_register)
    Button mRegisterBtn;

    //加载等待
    @BindView(R.id.rl_loading)
    RelativeLayout loadingRl;
    @BindView(R.id.ly_agreement)
    LinearLayout ly_agreement;

    /**
     * True for sign-up, false for password reset; set once in onCreate.
     */
    private boolean isRegister;
    private RegisterPresenterImpl mPresenter;

    private String tel,pwd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to true, so an intent without the extra opens sign-up mode.
        isRegister = getIntent().getBooleanExtra("isRegister",true);
        initTopBar(R.id.com_topbar, StatusBarCompat.mSystemBarHeight, Color.WHITE);
        if (isRegister) {
        initTitleBar("注册", -1, null);
        }else {
            initTitleBar("忘记密码" , -1, null);
            // Only reset mode relabels the submit button; sign-up keeps the label from the layout.
            mRegisterBtn.setText("重置密码");
        }
        // The presenter holds this activity as its view and relays every result back through the
        // IRegisterView methods below.
        mPresenter = new RegisterPresenterImpl(this);
        // Starts with the loading overlay hidden until the presenter calls showLoading.
        hideLoading();
    }

    @OnClick({R.id.btn_get_code,R.id.btn_register, R.id.ly_agreement})
    void myClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code:
                //1为注册获取验证码
                if (isRegister)
                    mPresenter.getCode(mTelEt.getText().toString().trim(), "1");
                else
                //2为忘记密码获取验证码
                    mPresenter.getCode(mTelEt.getText().toString().trim(), "2");
                break;
            case R.id.btn_register:
                // Values are trimmed, so a phone number or code of only spaces reaches the
                // presenter as an empty string.
                tel = mTelEt.getText().toString().trim();
                String code = mCodeEt.getText().toString().trim();
                pwd = mPwdEt.getText().toString().trim();
                // The presenter receives the value AppUtil.md5Password returns, never the typed
                // password itself, and sends that on as pwd.
                String md5Pwd = AppUtil.md5Password(pwd);
                if (isRegister)
                 //注册接口
                 mPresenter.goRegister(tel, code,md5Pwd);
                else
                 //重置密码
                 mPresenter.goResetPwd(tel, code,md5Pwd);


                break;
            case R.id.ly_agreement:
                // Opens the agreement page in WebViewActivity, passing the title and address as
                // the title and url extras.
                Intent intent = new Intent(UApplication.appContext, WebViewActivity.class);
                intent.putExtra("title", getResources().getString(R.string.str_agreement));
                intent.putExtra("url", "https://app.example/open/agreement");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_register;
    }

    @Override
    public void showLoading() {
        loadingRl.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingRl.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideEmpty() {

    }

    @Override
    public void showSuccess(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void showError() {
        ToastUtil.showShort("注册失败，请重试");
    }

    @Override
    public void showTelNoError(String msg) {
        mTelEt.setError(msg);
    }

    @Override
    public void showVerifyResult(String msg) {
        ToastUtil.showShort(msg);
    }

    /**
     * @param msg 密码错误提示
     */
    @Override
    public void showPwdEmptyError(String msg) {
        mPwdEt.setError(msg);
    }

    /**
     * @param msg 验证码错误提示
    */
    @Override
    public void showCodeEmptyError(String msg) {
        mCodeEt.setError(msg);
    }

    /**
     * @param userId 用户id
     * @param userToken 用户token
     * 自动登录
     */
    @Override
    public void autoLogin(String userId, String userToken) {
        // Saves the id and token in the login preferences file; commit writes synchronously, so
        // the values are stored before MainActivity starts.
        SharedPreferences sp = getSharedPreferences("login", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("userId", userId);
        editor.putString("userToken", userToken);
        editor.commit();
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        // Finishing removes the register screen so Back from MainActivity does not return to it.
        finish();
    }

    /**
     * 关闭当前页面
     */
    @Override
    public void close() {
        finish();
    }
}

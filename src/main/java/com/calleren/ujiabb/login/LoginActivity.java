/*
 * Login screen that goes straight to MainActivity when saved credentials exist, and otherwise
 * collects a phone number and password for LoginPresenterImp. The presenter calls back through
 * ILoginView. showSuccess opens MainActivity and finishes, saveLoginInfo stores the id and token
 * in the "login" preferences, and showLoginMsg and showError show toasts. A "relogin" extra of "1"
 * wipes those preferences first. A registration that returns with request code 100 logs in
 * automatically, and the weixin icon sends an authorization request through IWXAPI.
 */
package com.calleren.ujiabb.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.calleren.ujiabb.Constant;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.ActivityController;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.home.MainActivity;
import com.calleren.ujiabb.register.RegisterActivity;
import com.calleren.ujiabb.utils.ToastUtil;

public class LoginActivity extends BaseActivity implements ILoginView {
    private static final String TAG = "LoginActivity";
    @BindView(R.id.tv_register)
    TextView mRegisterTv;
    @BindView(R.id.tv_forget_pwd)
    TextView mForgetTv;
    @BindView(R.id.et_tel)
    EditText mTelEt;
    @BindView(R.id.et_pwd)
    EditText mPasswordEt;
    @BindView(R.id.btn_login)
    Button mLoginBtn;
    @BindView(R.id.rl_loading)
    RelativeLayout loadingRl;
    /**
     * Set on every onCreate path, so onDestroy can detach it without a null check.
     */
    private LoginPresenterImp mPresenter;
    /**
     * Created in onCreate only on the normal path. The weixin click creates it again, so that
     * button still works after the relogin path returns early.
     */
    private IWXAPI api;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化时隐藏加载loading
        hideLoading();
        Intent intent=getIntent();
        if(intent!=null){
            String relogin=intent.getStringExtra("relogin");
            // Any other value, or no extra at all, falls through to the saved-login check.
            if("1".equals(relogin)){
                clearLoginInfo();
                mPresenter = new LoginPresenterImp(this);
                // Returns before the saved-login check and before api is created.
                return;
            }
        }

        //判断是否已经登录过：从偏好获取值
        if(hasLoginInfo()){
            // showSuccess starts MainActivity and finishes this screen, but onCreate keeps
            // running, so the presenter and api are still created.
            showSuccess("登录成功");
        }
        mPresenter = new LoginPresenterImp(this);
        api=WXAPIFactory.createWXAPI(this,Constant.WX_APP_ID);
        api.registerApp(Constant.WX_APP_ID);
    }

    @OnClick({R.id.tv_register, R.id.tv_forget_pwd, R.id.btn_login,R.id.iv_weixin})
    void myClick(View v) {
        switch (v.getId()) {
            case R.id.tv_register:
                //去注册页面
                Intent intentReg=new Intent(this, RegisterActivity.class);
                // Registration and forgot-password open the same activity and differ only by the
                // isRegister extra. Request code 100 is what onActivityResult checks.
                intentReg.putExtra("isRegister",true);
                startActivityForResult(intentReg,100);
                break;
            case R.id.tv_forget_pwd:
                //去忘记密码页面
                Intent intentPwd=new Intent(this, RegisterActivity.class);
                intentPwd.putExtra("isRegister",false);
                // Started without a result, so returning from it never logs in automatically.
                startActivity(intentPwd);
                break;
            case R.id.btn_login:
                //去登录
                goLogin();
                break;
            case R.id.iv_weixin:
                //去授权登录
                SendAuth.Req req=new SendAuth.Req();
                // The scope asks for user info, and the state is a fixed string sent with the
                // request.
                req.scope="snsapi_userinfo";
                req.state="ujiabb";
                api=WXAPIFactory.createWXAPI(this,Constant.WX_APP_ID);
                api.sendReq(req);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        //注册成功后登录
        if(resultCode==RESULT_OK&&requestCode==100){
            //注册成功-自动登录
            String telNo=data.getStringExtra("tel");
            String pwd=data.getStringExtra("pwd");
            // The credentials come back as the "tel" and "pwd" extras and go through the same
            // empty checks as a typed login.
            mPresenter.doTelLogin(telNo,pwd);
        }
        super.onActivityResult(requestCode, resultCode, data);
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
        Intent intent=new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);
        finish();

    }

    /**
     * Returns true only when both the id and the token are stored, and in that case also copies
     * them into Constant.LOGIN_ID and LOGIN_TOKEN. Example: an id with no token returns false and
     * leaves Constant untouched.
     */
    private boolean hasLoginInfo(){
        boolean has=false;
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        String userId=sp.getString("userId",null);
        String userToken=sp.getString("userToken",null);
        if(userId!=null&&userToken!=null){
            Constant.LOGIN_ID=userId;
            Constant.LOGIN_TOKEN=userToken;
            has=true;
        }
        return has;
    }
    /**
     * Writes the same keys that hasLoginInfo reads. commit writes synchronously, so a later launch
     * finds them.
     */
    public void saveLoginInfo(String userId,String userToken){
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        editor.putString("userId",userId);
        editor.putString("userToken",userToken);
        editor.commit();
    }
    public void clearLoginInfo() {
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        SharedPreferences.Editor editor=sp.edit();
        // Clears every key in the "login" file, not just the two credential entries.
        editor.clear();
        editor.commit();
    }
    @Override
    public void showError() {
        ToastUtil.showShort("网络异常，请重新登录");
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_login;
    }


    @Override
    public void goLogin() {
        // Inputs are trimmed, so a field of only spaces reaches the presenter empty and is
        // rejected there.
        String telNo=mTelEt.getText().toString().trim();
        String pwd=mPasswordEt.getText().toString().trim();
        mPresenter.doTelLogin(telNo,pwd);
    }

    @Override
    public void showInputEmpty(int type) {
        // Type 1 marks the phone field; any other value marks the password field.
        if(type==1){
            mTelEt.setError("电话号不能为空");
        }else {
            mPasswordEt.setError("密码不能为空");
        }
    }

    @Override
    public void showLoginMsg(String msg) {
        ToastUtil.showShort(msg);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back calls ActivityController.finishAll and consumes the key, so the default back
            // handling never runs.
            ActivityController.finishAll();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A login answer that comes after the screen is gone is dropped.
        mPresenter.detachView();
        mPresenter = null;
    }
}

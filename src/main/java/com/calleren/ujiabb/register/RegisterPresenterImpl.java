/*
 * Checks the register screen's input, sends it through a RegisterModule and turns the JSON
 * replies, parsed with Gson, into IRegisterView calls. getCode must succeed before a submit. A
 * reply with return code "0" stores the verifyKey that goRegister and goResetPwd send along, and
 * both refuse to submit while it is null. A successful submit stores the returned login id and
 * token in Constant's static fields and asks the view to auto-login. detachView clears the view so
 * late callbacks return early.
 */
package com.calleren.ujiabb.register;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.calleren.ujiabb.Constant;
import com.calleren.ujiabb.entity.RegisterEntity;
import com.calleren.ujiabb.entity.VerifyCodeEntity;
import com.calleren.ujiabb.net.ResponseCallback;
import com.calleren.ujiabb.utils.LUtil;

public class RegisterPresenterImpl implements IRegisterPresenter {

    private static final String TAG = "RegisterPresenterImpl";

    private IRegisterView mView;
    private RegisterModule mModule;
    /**
     * Null until a code request succeeds; a later successful request replaces it, and nothing in
     * this class clears it.
     */
    private String verifyKey = null;

    public RegisterPresenterImpl(IRegisterView view) {
        this.mView = view;
        mModule = new RegisterModule();
    }

    @Override
    public void detachView() {
        // After this, each success callback returns early and each failure callback skips the
        // view, so a reply arriving after the screen is gone touches no view.
        this.mView = null;
    }

    @Override
    public void getCode(String tel, String type) {
        // An empty or null phone number stops here; the field shows the error and no request is
        // sent.
        if (TextUtils.isEmpty(tel)) {
            mView.showTelNoError("号码不能为空");
        //type 1——注册 2——忘记密码
        }else {
            // The overlay is hidden again in either callback, unless the view has been detached.
            mView.showLoading();
            mModule.getVerifyCode(tel,type ,new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    LUtil.e(TAG,"getVerify resp is " + response);
                    // View已销毁则不再回调
                    if (mView == null) {
                        return;
                    }
                    mView.hideLoading();
                    // A null reply is ignored beyond hiding the overlay.
                    if (response != null) {
                        Gson gson = new Gson();
                       VerifyCodeEntity codeEntity = gson.fromJson(response, VerifyCodeEntity.class);
                       if (codeEntity != null && codeEntity.getResult() != null) {
                           // The server's message is shown whether or not the request succeeded.
                           mView.showVerifyResult(codeEntity.getResult().getReturnMessage());
                       // Only return code "0" stores a key; any other code leaves the previous
                       // verifyKey, which may still be null.
                       if ("0".equals(codeEntity.getResult().getReturnCode())) {
                        verifyKey = codeEntity.getData().getVerifyKey();
                           }
                       }
                     }
                }

                @Override
                public void onFail(Exception e) {
                    if (mView != null) {
                        mView.hideLoading();
                    }
                    LUtil.e("RegisterPresenterImpl"," onFail is "+ e.toString() );
                }
            });
        }
    }

    @Override
    public void goRegister(String tel, String verifyCode, String pwd) {
        // Checks run in the order phone, password, code, key, and only the first failure is
        // reported, so an empty phone and an empty code show just the phone error. A null key
        // means no code request has succeeded yet, so the user is asked for a new code.
        if (TextUtils.isEmpty(tel)) {mView.showTelNoError("号码不能为空");}
        else if (TextUtils.isEmpty(pwd)) {mView.showPwdEmptyError("密码不能为空");}
        else if (TextUtils.isEmpty(verifyCode)) {mView.showCodeEmptyError("验证码不能为空");}
        else if(verifyKey == null)
        {mView.showCodeEmptyError("请重新获取验证码");}
        else {
            mView.showLoading();
            mModule.goRegister(tel, verifyCode,verifyKey, pwd, new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    // View已销毁则不再回调
                    if (mView == null) {
                        return;
                    }
                    mView.hideLoading();
                    LUtil.e("RegisterPresenterImpl","goRegister resp received");
                   if (response != null) {
                       Gson gson=new Gson();
                       RegisterEntity registerEntity = gson.fromJson(response, RegisterEntity.class);
                       if (registerEntity != null && registerEntity.getResult() != null) {
                           // Return code "0" means success; its data supplies the id and token,
                           // which are kept in Constant and also passed to autoLogin for storage.
                           if ("0".equals(registerEntity.getResult().getReturnCode())) {
                               Constant.LOGIN_ID = registerEntity.getData().getUserLoginId();
                               Constant.LOGIN_TOKEN = registerEntity.getData().getUserLoginToken();
                               mView.showSuccess(registerEntity.getResult().getReturnMessage());
                               mView.autoLogin(Constant.LOGIN_ID,Constant.LOGIN_TOKEN);
                           }else {
                               // Any other code shows the server's message and leaves the screen
                               // open for another try.
                               mView.showVerifyResult(registerEntity.getResult().getReturnMessage());
                           }
                       }
                   }
                }

                @Override
                public void onFail(Exception e) {
                    Log.e(TAG,"exception is " + e.toString());
                    // View已销毁则不再回调
                    if (mView == null) {
                        return;
                    }
                    mView.hideLoading();
                    // A transport failure shows the view's generic error rather than a server
                    // message.
                    mView.showError();
                }
            });
        }
    }

    @Override
    public void goResetPwd(String tel, String verifyCode, String pwd) {
        // Same checks and reply handling as goRegister, with only the module call different; a
        // successful reset also logs the user in with the returned id and token.
        if (TextUtils.isEmpty(tel)) {mView.showTelNoError("号码不能为空");}
        else if (TextUtils.isEmpty(pwd)) {mView.showPwdEmptyError("密码不能为空");}
        else if (TextUtils.isEmpty(verifyCode)) {mView.showCodeEmptyError("验证码不能为空");}
        else if(verifyKey == null)
        {mView.showCodeEmptyError("请重新获取验证码");}
        else {
            mView.showLoading();
            mModule.goResetPwd(tel, verifyCode, verifyKey, pwd, new ResponseCallback() {
                @Override
                public void onSuccess(String response) {
                    // View已销毁则不再回调
                    if (mView == null) {
                        return;
                    }
                    mView.hideLoading();
                    LUtil.e("RegisterPresenterImpl","goRegister resp received");
                   if (response != null) {
                       Gson gson=new Gson();
                       RegisterEntity registerEntity = gson.fromJson(response, RegisterEntity.class);
                       if (registerEntity != null && registerEntity.getResult() != null) {
                           if ("0".equals(registerEntity.getResult().getReturnCode())) {
                               Constant.LOGIN_ID = registerEntity.getData().getUserLoginId();
                               Constant.LOGIN_TOKEN = registerEntity.getData().getUserLoginToken();
                               mView.showSuccess(registerEntity.getResult().getReturnMessage());
                               mView.autoLogin(Constant.LOGIN_ID,Constant.LOGIN_TOKEN);
                           }else {
                               mView.showVerifyResult(registerEntity.getResult().getReturnMessage());
                           }
                       }
                   }
                }

                @Override
                public void onFail(Exception e) {
                    Log.e(TAG,"exception is " + e.toString());
                    // View已销毁则不再回调
                    if (mView == null) {
                        return;
                    }
                    mView.hideLoading();
                    mView.showError();
                }
            });
        }
    }

}

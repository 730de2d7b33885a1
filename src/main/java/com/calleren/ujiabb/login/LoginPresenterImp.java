/*
 * Checks that the phone and password are not empty, passes the password through
 * AppUtil.md5Password, and sends the login through LoginModule. The JSON reply is parsed into
 * RegisterEntity and turned into ILoginView calls. Return code "0" opens the main screen and saves
 * the user id and token in Constant and through the view. Any other code shows the server's
 * message. After detachView clears the view, replies are ignored.
 */
package com.calleren.ujiabb.login;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.calleren.ujiabb.Constant;
import com.calleren.ujiabb.entity.RegisterEntity;
import com.calleren.ujiabb.net.ResponseCallback;
import com.calleren.ujiabb.utils.AppUtil;
import com.calleren.ujiabb.utils.LUtil;
import com.calleren.ujiabb.utils.ToastUtil;

public class LoginPresenterImp implements ILoginPresenter {
    private static final String TAG = "LoginPresenterImp";
    /**
     * Becomes null after detachView; both callbacks check it before touching the view.
     */
    private ILoginView mView;
    private LoginModule mModule;
    public LoginPresenterImp(ILoginView view) {
        mView = view;
        mModule = new LoginModule();
    }

    @Override
    public void detachView() {
        mView = null;
    }

    @Override
    public void doTelLogin(String tel, String pwd) {
        // These empty checks show a toast directly instead of calling the view. Example: tel ""
        // with any pwd shows the phone prompt and sends nothing.
        if (TextUtils.isEmpty(tel)) {
            ToastUtil.showShort("请输入手机号！");
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShort("请输入密码！");
        } else {
            //密码md5加密
            String pwdMd5=AppUtil.md5Password(pwd);
            mModule.loginByTel(tel, pwdMd5, new ResponseCallback() {
                @Override
                public void onSuccess(String body) {
                    LUtil.e(TAG, "login resp received");
                    // View已销毁则不再回调
                    if (mView == null) {
                        return;
                    }
                    // A null body ends silently, and so does a parse that yields no entity or no
                    // result.
                    if (body != null) {
                        Gson gson = new Gson();
                        RegisterEntity entity = gson.fromJson(body, RegisterEntity.class);
                        if (entity != null && entity.getResult() != null) {
                            if ("0".equals(entity.getResult().getReturnCode())) {
                                // showSuccess runs first, so the id and token are copied into
                                // Constant and saved only after MainActivity has been started.
                                mView.showSuccess(entity.getResult().getReturnMessage());
                                Constant.LOGIN_ID = entity.getData().getUserLoginId();
                                Constant.LOGIN_TOKEN = entity.getData().getUserLoginToken();
                                mView.saveLoginInfo(Constant.LOGIN_ID, Constant.LOGIN_TOKEN);
                                LUtil.e(TAG, "onSuccess: onsave id is " + Constant.LOGIN_ID);
                            } else {
                                // Any non-zero code shows returnMessage exactly as received.
                                mView.showLoginMsg(entity.getResult().getReturnMessage());
                            }
                        }
                    }

                }

                @Override
                public void onFail(Exception e) {
                    // The view may already be gone; the log line below runs either way.
                    if (mView != null) {
                        mView.hideLoading();
                        mView.showError();
                    }
                    LUtil.e(TAG, "onFail is " + e.toString());
                }
            });
        }
    }
}

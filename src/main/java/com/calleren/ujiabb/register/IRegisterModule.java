/*
 * Declares the requests behind registration: fetching a verification code, registering, and
 * resetting a password, each reporting back through a ResponseCallback.
 */
package com.calleren.ujiabb.register;

import com.calleren.ujiabb.net.ResponseCallback;

public interface IRegisterModule {

    void getVerifyCode(String tel, String type, ResponseCallback callback);

    void goRegister(String tel, String verifyCode,String verifyKey, String pwd,ResponseCallback callback);

    void goResetPwd(String tel, String verifyCode,String verifyKey, String pwd,ResponseCallback callback);
}

/*
 * Each method posts fixed form fields to its own fixed endpoint and passes the reply to the given
 * callback untouched. The caller must first get the code and its verifyKey, then pass both to
 * goRegister or goResetPwd.
 */
package com.calleren.ujiabb.register;

import com.calleren.ujiabb.net.Api;
import com.calleren.ujiabb.net.ResponseCallback;

/**
 * Verification code, registration and password reset requests. The code request answers with a
 * verifyKey that the register and reset requests send back with the typed code.
 */
public class RegisterModule implements IRegisterModule {
    private static final String URL_VERIFY_CODE = "https://app.service.example/common/getVerifyCode";
    private static final String URL_REGISTER = "https://app.service.example/common/register";
    private static final String URL_RESET_PWD = "https://app.service.example/common/resetPassword";

    /**
     * @param type "1" for registration, "2" for a forgotten password
     */
    @Override
    public void getVerifyCode(String tel, String type, ResponseCallback callback) {
        Api.post(URL_VERIFY_CODE, callback, "tel", tel, "type", type);
    }

    @Override
    public void goRegister(String tel, String verifyCode, String verifyKey, String pwd, ResponseCallback callback) {
        // Registration and reset post the same four fields in the same order and differ only in
        // endpoint.
        Api.post(URL_REGISTER, callback, "tel", tel, "verifyCode", verifyCode,
                "verifyKey", verifyKey, "password", pwd);
    }

    @Override
    public void goResetPwd(String tel, String verifyCode, String verifyKey, String pwd, ResponseCallback callback) {
        Api.post(URL_RESET_PWD, callback, "tel", tel, "verifyCode", verifyCode,
                "verifyKey", verifyKey, "password", pwd);
    }
}

/*
 * Two login requests through Api.post to fixed endpoints: one sends the phone number and an
 * already hashed password, the other sends a code returned by a third-party sign-in.
 */
package com.calleren.ujiabb.login;

import com.calleren.ujiabb.net.Api;
import com.calleren.ujiabb.net.ResponseCallback;

/**
 * Login requests: by phone number and MD5 password, or by the code the WeChat app returns after
 * the user grants access. Both answer with a RegisterEntity holding the login id and token.
 */
public class LoginModule {
    private static final String URL_LOGIN = "https://app.service.example/common/login";
    private static final String URL_WX_LOGIN = "https://app.service.example/common/wxLogin";

    public void loginByTel(String tel, String pwdMd5, ResponseCallback callback) {
        // pwdMd5 goes out as given; no hashing happens here.
        Api.post(URL_LOGIN, callback, "tel", tel, "password", pwdMd5);
    }

    public void loginByWX(String code, ResponseCallback callback) {
        // The code is sent as it is; a null code goes as "".
        Api.post(URL_WX_LOGIN, callback, "code", code);
    }
}

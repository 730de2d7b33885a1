/*
 * Declares the callbacks a presenter uses to drive the register screen: field errors, messages,
 * auto-login and closing.
 */
package com.calleren.ujiabb.register;

import com.calleren.ujiabb.base.IBaseView;

public interface IRegisterView extends IBaseView {

    void showTelNoError(String msg);

    void showVerifyResult(String msg);

    void showPwdEmptyError(String msg);

    void showCodeEmptyError(String msg);

    void autoLogin(String userId, String userToken);

    void close();

}

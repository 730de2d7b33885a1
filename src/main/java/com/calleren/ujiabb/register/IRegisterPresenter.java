/*
 * Declares the actions a register screen asks for; unlike the module, callers pass no verify key.
 */
package com.calleren.ujiabb.register;

import com.calleren.ujiabb.base.IBasePresenter;

public interface IRegisterPresenter extends IBasePresenter {

    void getCode(String tel, String type);

    void goRegister(String tel, String verifyCode, String pwd);

    void goResetPwd(String tel, String verifyCode, String pwd);
}

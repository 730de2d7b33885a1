/*
 * Presenter contract for logging in with a phone number and password.
 */
package com.calleren.ujiabb.login;

import com.calleren.ujiabb.base.IBasePresenter;

public interface ILoginPresenter extends IBasePresenter {
    void doTelLogin(String tel,String pwd);
}

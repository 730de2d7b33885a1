/*
 * Screen operations the login presenter calls: input prompts, messages, and storing the user id
 * and token.
 */
package com.calleren.ujiabb.login;

import com.calleren.ujiabb.base.IBaseView;

public interface ILoginView extends IBaseView {
    //去登录
    void goLogin();

    //输入不能为空
    void showInputEmpty(int type);

    //登录状态提示信息
    void showLoginMsg(String msg);

    void saveLoginInfo(String userId, String token);
}

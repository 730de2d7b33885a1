/*
 * Presenter contract with one action: load the mall home content.
 */
package com.calleren.ujiabb.home.integral_mall;

public interface IIntegralMallPresenter {

    /**
     * 获取积分商城首页内容
     */
    void getIntegralmallHomeInfo();
}

package com.calleren.ujiabb.home.integral_mall.details.order;

/**
 * Each call starts a request whose outcome reaches the view through IOrderActivityCallback.
 */
public interface IOrderPresenter {

    void getAddressInfo();

    void getUserStatisticsInfo();

    /**
     * orderFields keeps the same order as in IOrderModule.createOrder.
     */
    void createOrder(String[] orderFields);
}

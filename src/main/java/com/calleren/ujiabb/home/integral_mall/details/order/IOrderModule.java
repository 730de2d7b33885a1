package com.calleren.ujiabb.home.integral_mall.details.order;

/**
 * Issues the requests; each result comes back through the given callback as a raw response string.
 */
public interface IOrderModule {

    void requestAddressInfo(String url, IOrderResultCallback callback);

    void requestUserStatisticsInfo(String url, IOrderResultCallback callback);

    /**
     * orderFields holds, in order, the address id, the product id and the count, all as text (see
     * OrderActivity).
     */
    void createOrder(String url, String[] orderFields, IOrderResultCallback callback);
}

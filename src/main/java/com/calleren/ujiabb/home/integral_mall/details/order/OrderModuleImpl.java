/*
 * Three requests, all through Api.post: two carry only the common fields, and createOrder adds the
 * address id, product id and quantity from a three-element array.
 */
package com.calleren.ujiabb.home.integral_mall.details.order;

import com.calleren.ujiabb.net.Api;

/**
 * Network side of the order screen: the default address, the user's points and placing the
 * order. Each reply, or failure, reaches the callback on the main thread as raw text.
 */
public class OrderModuleImpl implements IOrderModule {

    @Override
    public void requestAddressInfo(String url, IOrderResultCallback callback) {
        Api.post(url, callback);
    }

    @Override
    public void requestUserStatisticsInfo(String url, IOrderResultCallback callback) {
        Api.post(url, callback);
    }

    /**
     * orderFields is {address id, product id, count}; a missing address id arrives as the text
     * "null" and is sent as it is, for the server to refuse.
     */
    @Override
    public void createOrder(String url, String[] orderFields, IOrderResultCallback callback) {
        // Indexes 0 to 2 are read without a check, so an array shorter than three throws
        // ArrayIndexOutOfBoundsException before any request is built.
        Api.post(url, callback,
                "userAddressId", String.valueOf(orderFields[0]),
                "infoId", String.valueOf(orderFields[1]),
                "qty", String.valueOf(orderFields[2]));
    }
}

/*
 * Receives a request's raw response text on success, or its exception on failure.
 */
package com.calleren.ujiabb.home.integral_mall.details.order;

import com.calleren.ujiabb.net.ResponseCallback;

public interface IOrderResultCallback extends ResponseCallback {

    void onSuccess(String response);

    void onFail(Exception e);
}

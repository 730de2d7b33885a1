/*
 * Outcome of the order request: the raw response body, or the failure's exception.
 */
package com.calleren.ujiabb.personal_center.exchange;

import com.calleren.ujiabb.net.ResponseCallback;

public interface IExchangeResultCallback extends ResponseCallback {
    void onSuccess(String response);
    void onFail(Exception e);
}

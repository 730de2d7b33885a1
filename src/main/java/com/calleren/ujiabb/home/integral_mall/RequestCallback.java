/*
 * Result of a network request: the raw JSON body or the exception.
 */
package com.calleren.ujiabb.home.integral_mall;

import com.calleren.ujiabb.net.ResponseCallback;

public interface RequestCallback extends ResponseCallback {

    public void onSuccess(String json);
    public void onFail(Exception error);
}

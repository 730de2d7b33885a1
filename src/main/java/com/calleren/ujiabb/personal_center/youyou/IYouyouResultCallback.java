/*
 * Receives a request's raw response body, or the exception that made it fail.
 */
package com.calleren.ujiabb.personal_center.youyou;

import com.calleren.ujiabb.net.ResponseCallback;

public interface IYouyouResultCallback extends ResponseCallback {
    void onSuccess(String json);
    void onFail(Exception e);
}

package com.calleren.ujiabb.personal_center;

import com.calleren.ujiabb.net.ResponseCallback;

/**
 * Declares the same two methods as ResponseCallback, so it can be passed wherever a
 * ResponseCallback is expected.
 */
public interface IResultCallback extends ResponseCallback {
    void onSuccess(String response);
    void onFail(Exception e);
}

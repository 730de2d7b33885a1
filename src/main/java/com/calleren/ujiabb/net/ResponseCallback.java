package com.calleren.ujiabb.net;

/**
 * Receives either the raw response text or the failure exception of a request.
 */
public interface ResponseCallback {
    void onSuccess(String response);
    void onFail(Exception e);
}

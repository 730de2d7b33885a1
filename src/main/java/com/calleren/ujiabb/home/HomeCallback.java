/*
 * Receives the raw response body of a HomeModule request on success, or the exception on failure.
 */
package com.calleren.ujiabb.home;

public interface HomeCallback {

    void onSuccess(String info);

    void onFail(Exception e);
}

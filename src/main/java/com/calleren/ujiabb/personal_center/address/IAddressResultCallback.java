package com.calleren.ujiabb.personal_center.address;

/**
 * Outcome of one address request: the raw response string on success, the exception on failure.
 */
public interface IAddressResultCallback {

    void onSuccess(String result);

    void onFail(Exception ex);
}

package com.calleren.ujiabb.personal_center.baby;

/**
 * Outcome of the baby request: the raw response string on success, the exception on failure.
 */
public interface IBabyResultCallback {

    void onSuccess(String result);

    void onFail(Exception ex);
}

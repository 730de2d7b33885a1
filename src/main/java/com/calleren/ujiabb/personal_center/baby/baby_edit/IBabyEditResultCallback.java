package com.calleren.ujiabb.personal_center.baby.baby_edit;

/**
 * Outcome of a request: the raw response text, or the exception.
 */
public interface IBabyEditResultCallback {
    void onSuccess(String response);
    void onFail(Exception e);
}

/*
 * Outcome of the profile request: the raw response text, or the exception.
 */
package com.calleren.ujiabb.personal_center.baby;

import com.calleren.ujiabb.net.ResponseCallback;

public interface IBabyResultCallback extends ResponseCallback {

    void onSuccess(String result);

    void onFail(Exception ex);
}

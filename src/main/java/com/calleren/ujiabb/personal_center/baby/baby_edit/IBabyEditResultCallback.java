/*
 * Outcome of the save request: the raw response body, or the failure's exception.
 */
package com.calleren.ujiabb.personal_center.baby.baby_edit;

import com.calleren.ujiabb.net.ResponseCallback;

public interface IBabyEditResultCallback extends ResponseCallback {
    void onSuccess(String response);
    void onFail(Exception e);
}

/*
 * Receives a profile update's raw response text or its failure exception.
 */
package com.calleren.ujiabb.personal_center.personal_data;

public interface IPersonalResultCallback {

    void onSuccess(String response);
    void onFail(Exception e);
}

/*
 * Outcome of an address request: the raw response string, or the exception.
 */
package com.calleren.ujiabb.personal_center.address;

import com.calleren.ujiabb.net.ResponseCallback;

public interface IAddressResultCallback extends ResponseCallback {

    void onSuccess(String result);

    void onFail(Exception ex);
}

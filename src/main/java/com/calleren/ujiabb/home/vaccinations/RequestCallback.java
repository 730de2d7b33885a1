/*
 * Receives the response text on success, or the exception on failure.
 */
package com.calleren.ujiabb.home.vaccinations;

import com.calleren.ujiabb.net.ResponseCallback;

public interface RequestCallback extends ResponseCallback {
    void onSuccess(String response);
    void onFail(Exception e);
}

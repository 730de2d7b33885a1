/*
 * Narrows ResponseCallback for the details request and keeps the same success-with-body and
 * failure signatures.
 */
package com.calleren.ujiabb.home.vaccinations.details;

import com.calleren.ujiabb.net.ResponseCallback;

public interface RequestCallback extends ResponseCallback {
    void onSuccess(String body);
    void onFail(Exception e);
}

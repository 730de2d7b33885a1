/*
 * Receives the raw JSON body on success, or the exception on failure.
 */
package com.calleren.ujiabb.home.gestate_tool;

import com.calleren.ujiabb.net.ResponseCallback;

public interface IResultCallback extends ResponseCallback {
    void onSuccess(String json);

    void onFail(Exception e);
}

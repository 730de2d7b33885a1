/*
 * Receives a favorite request's raw response text or its failure exception.
 */
package com.calleren.ujiabb.personal_center.favorite;

import com.calleren.ujiabb.net.ResponseCallback;

public interface IFavoriteResultCallback extends ResponseCallback {

    void onSuccess(String response);
    void onFail(Exception e);
}

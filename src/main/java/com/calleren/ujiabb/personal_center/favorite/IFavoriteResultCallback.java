package com.calleren.ujiabb.personal_center.favorite;

/**
 * Result of a favorite request: either a response string or the exception.
 */
public interface IFavoriteResultCallback {

    void onSuccess(String response);
    void onFail(Exception e);
}

/*
 * Requests an item's details from a URL and reports the outcome to a ResultCallback.
 */
package com.calleren.ujiabb.home.integral_mall.details;

public interface IDetailsModule {
    void requestDetailsInfo(String url, String itemId, ResultCallback callback);
}

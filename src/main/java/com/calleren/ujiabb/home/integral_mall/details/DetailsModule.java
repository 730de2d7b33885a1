/*
 * Sends one product-details request through Api.post with the common fields and the product id.
 */
package com.calleren.ujiabb.home.integral_mall.details;

import com.calleren.ujiabb.net.Api;

/**
 * Network side of the product details: posts the product id (as infoId) with the common fields
 * and hands the raw reply, or the failure, to the callback on the main thread.
 */
public class DetailsModule implements IDetailsModule {

    @Override
    public void requestDetailsInfo(String url, String itemId, ResultCallback callback) {
        // String.valueOf on a String gives the same text, or "null" when itemId is null, so Api's
        // null-to-empty rule never applies to this field.
        Api.post(url, callback, "infoId", String.valueOf(itemId));
    }
}

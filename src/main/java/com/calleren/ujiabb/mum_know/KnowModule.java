/*
 * Sends the knowledge home request to a fixed endpoint through Api.post, with no fields beyond the
 * common ones.
 */
package com.calleren.ujiabb.mum_know;

import com.calleren.ujiabb.net.Api;
import com.calleren.ujiabb.net.ResponseCallback;

/**
 * Posts the knowledge home request (banners, main categories, hot topics) and passes the raw
 * response text to the callback.
 */
public class KnowModule {
    private static final String URL = "https://app.service.example/know/getKnowHome";

    /**
     * Sends only the common form fields.
     */
    public void getData(ResponseCallback callback) {
        Api.post(URL, callback);
    }
}

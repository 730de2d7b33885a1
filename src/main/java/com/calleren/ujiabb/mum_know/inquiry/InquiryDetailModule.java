/*
 * Sends one entry's infoId to a fixed endpoint through Api.post, and the reply goes to the
 * callback unparsed.
 */
package com.calleren.ujiabb.mum_know.inquiry;

import com.calleren.ujiabb.net.Api;
import com.calleren.ujiabb.net.ResponseCallback;

/**
 * Posts the request for one expert Q&A entry and passes the raw response text to the callback.
 */
public class InquiryDetailModule {
    private static final String URL = "https://app.service.example/know/getQaDetail";

    /**
     * infoId comes from an intent extra and may be null; Api then sends it as "".
     */
    public void getData(String infoId, ResponseCallback callback) {
        Api.post(URL, callback, "infoId", infoId);
    }
}

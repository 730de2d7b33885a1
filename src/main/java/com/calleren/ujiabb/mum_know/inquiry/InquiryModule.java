/*
 * Builds one page request from the tab, offset and page size, all sent as decimal text through
 * Api.post.
 */
package com.calleren.ujiabb.mum_know.inquiry;

import com.calleren.ujiabb.net.Api;
import com.calleren.ujiabb.net.ResponseCallback;

/**
 * Posts one page request of the expert Q&A list and passes the raw response text to the callback.
 */
public class InquiryModule {
    private static final String URL = "https://app.service.example/know/getQa";

    /**
     * infoType is the tab from 1 to 4, start the row offset and count the page size; count is sent
     * under the name "index".
     */
    public void getData(int infoType, int start, int count, ResponseCallback callback) {
        // For example, infoType 2, start 20 and count 10 send infoType=2, start=20 and index=10,
        // the page after rows 0 to 19 of tab 2.
        Api.post(URL, callback,
                "infoType", String.valueOf(infoType),
                "start", String.valueOf(start),
                "index", String.valueOf(count));
    }
}

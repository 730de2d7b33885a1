/*
 * Posts one request with the classroom id as form field infoId and passes the raw reply untouched
 * to the callback, which does the parsing.
 */
package com.calleren.ujiabb.education.enlighten;

import com.calleren.ujiabb.net.Api;
import com.calleren.ujiabb.net.ResponseCallback;

/**
 * Network side of the lesson screen: asks for one classroom's introduction and video list.
 */
public class EnlightenModule {

    private static final String URL_CLASS_ROOM = "https://app.service.example/learn/getClassRoom";

    public void getData(String infoId, ResponseCallback callback) {
        Api.post(URL_CLASS_ROOM, callback, "infoId", infoId);
    }
}

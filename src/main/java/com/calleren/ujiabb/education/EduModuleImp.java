/*
 * Posts the classroom list request with no form fields and hands the raw reply to the caller's
 * callback, which does the parsing.
 */
package com.calleren.ujiabb.education;

import com.calleren.ujiabb.net.Api;
import com.calleren.ujiabb.net.ResponseCallback;

/**
 * Network side of the education home: asks for the classroom banners shown below the music tiles.
 */
public class EduModuleImp {

    private static final String URL_EDU_HOME = "https://app.service.example/learn/getClassRoomList";

    public void getData(ResponseCallback callback) {
        Api.post(URL_EDU_HOME, callback);
    }
}

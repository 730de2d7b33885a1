/*
 * Sends the audio list request for one page, converting type, first row and page size to text.
 */
package com.calleren.ujiabb.education.music_list;

import com.calleren.ujiabb.net.Api;
import com.calleren.ujiabb.net.ResponseCallback;

/**
 * Network side of the music list: asks for one page of a category, the same request as
 * HomeModule.getMusicInfo (infoType, first row, page size).
 */
public class MusicListModule {

    private static final String URL_AUDIO_LIST = "https://app.service.example/learn/getAudio";

    /**
     * Example: type 2, from 20, count 10 sends infoType=2, start=20, index=10, which is the third
     * page of ten.
     */
    public void getMusicList(int type, int from, int count, ResponseCallback callback) {
        Api.post(URL_AUDIO_LIST, callback,
                "infoType", String.valueOf(type),
                "start", String.valueOf(from),
                "index", String.valueOf(count));
    }
}

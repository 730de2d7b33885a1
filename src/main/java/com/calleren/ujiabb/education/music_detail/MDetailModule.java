/*
 * Three request methods, each a single Api.post to its endpoint with form fields given as name and
 * value pairs in turn. Replies reach the caller unparsed.
 */
package com.calleren.ujiabb.education.music_detail;

import com.calleren.ujiabb.home.HomeCallback;
import com.calleren.ujiabb.net.Api;
import com.calleren.ujiabb.net.ResponseCallback;

/**
 * Network side of the player: one track's detail, the favourite switch, and further pages of the
 * playlist (the same list request as HomeModule.getMusicInfo).
 */
public class MDetailModule {

    private static final String URL_AUDIO_DETAIL = "https://app.service.example/learn/getAudioDetail";
    private static final String URL_FAVORITE = "https://app.service.example/common/favorite";
    private static final String URL_AUDIO_LIST = "https://app.service.example/learn/getAudio";

    public void getMDetail(String infoId, ResponseCallback callback) {
        Api.post(URL_AUDIO_DETAIL, callback, "infoId", infoId);
    }

    /**
     * The server switches the favourite state of infoId and returns the new state. infoType 1 is
     * audio.
     */
    public void addFavorite(String infoId, int infoType, ResponseCallback callback) {
        // Because the server toggles, sending this twice undoes the first call; the state to show
        // is the one in the reply, not a local flip.
        Api.post(URL_FAVORITE, callback,
                "infoId", infoId,
                "infoType", String.valueOf(infoType));
    }

    /**
     * The parameters are already text and go straight into the form; count is sent under the field
     * name index.
     */
    public void getMusicInfo(String infoType, String start, String count, final HomeCallback callback) {
        // The anonymous callback only forwards to HomeCallback, so success and failure pass
        // through unchanged.
        Api.post(URL_AUDIO_LIST, new ResponseCallback() {
                    @Override
                    public void onSuccess(String response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFail(Exception e) {
                        callback.onFail(e);
                    }
                },
                "infoType", infoType,
                "start", start,
                "index", count);
    }
}

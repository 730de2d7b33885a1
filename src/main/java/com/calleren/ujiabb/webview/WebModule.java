/*
 * Sends two article requests through Api.post with the same infoId and hands each answer to the
 * caller's ResponseCallback.
 */
package com.calleren.ujiabb.webview;

import com.calleren.ujiabb.net.Api;
import com.calleren.ujiabb.net.ResponseCallback;

/**
 * Article requests: the detail shown around the article page, and the like toggle (infoType "2"
 * marks an article), which answers with the new state.
 */
public class WebModule {
    /**
     * Both endpoints are full addresses, not paths on a shared base.
     */
    private static final String URL_ARTICLE = "https://app.service.example/know/getInfoDetail";
    private static final String URL_FAVORITE = "https://app.service.example/common/favorite";

    public void getArticle(String infoId, ResponseCallback callback) {
        Api.post(URL_ARTICLE, callback, "infoId", infoId);
    }

    public void favorite(String infoId, ResponseCallback callback) {
        Api.post(URL_FAVORITE, callback, "infoId", infoId, "infoType", "2");
    }
}

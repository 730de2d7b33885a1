/*
 * Both methods post to fixed endpoints through Api.post: one sends the comment text, article id
 * and reply target, the other sends an article id with a page offset and size.
 */
package com.calleren.ujiabb.mum_know.theme;

import com.calleren.ujiabb.net.Api;
import com.calleren.ujiabb.net.ResponseCallback;

/**
 * Loads the comments of one article and posts a new comment or reply; both pass the raw response
 * text to the callback.
 */
public class ReviewsModule {
    private static final String URL_GET = "https://app.service.example/know/getComment";
    private static final String URL_POST = "https://app.service.example/know/addComment";

    /**
     * receiverUserId is the user being replied to ("" for a plain comment); the author is the
     * logged-in user sent with the common fields.
     */
    public void postReviews(String content, String infoId, String receiverUserId, ResponseCallback callback) {
        // Api.post sends a null content, infoId or receiverUserId as "", so passing null for
        // receiverUserId posts the same plain comment as "".
        Api.post(URL_POST, callback,
                "detail", content,
                "infoId", infoId,
                "receiverUserId", receiverUserId);
    }

    /**
     * start is the row offset and count the page size; count is sent under the name "index".
     */
    public void getReviews(String infoId, int start, int count, ResponseCallback callback) {
        // Paging example: start 0 with count 20 asks for the first page, and the next call passes
        // start 20.
        Api.post(URL_GET, callback,
                "infoId", infoId,
                "start", String.valueOf(start),
                "index", String.valueOf(count));
    }
}

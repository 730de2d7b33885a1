/*
 * Contract to post a review or reply, load a page of an item's reviews, and report the loaded
 * count.
 */
package com.calleren.ujiabb.mum_know.theme;

import com.calleren.ujiabb.base.IBasePresenter;

public interface IReviewsPresenter extends IBasePresenter {
    void postReview(String content, String infoId, String receiverUserId);

    void getReviews(String infoId, int start, int count);

    int getReviewsCount();
}

/*
 * Presenter for the reviews screen that sends post and fetch requests through a ReviewsModule. It
 * parses each JSON reply with Gson and turns it into calls on the attached view. A return code of
 * "0" counts as success, and codes that KickOffUtil flags end the session through the application
 * context. Any other result reaches the view as an error or as the server's message. Callbacks
 * return early once detachView has cleared the view, and a successful non-empty fetch records the
 * page size for getReviewsCount.
 */
package com.calleren.ujiabb.mum_know.theme;

import android.util.Log;

import com.google.gson.Gson;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.PostReviewEntity;
import com.calleren.ujiabb.entity.ReviewsEntity;
import com.calleren.ujiabb.net.ResponseCallback;
import com.calleren.ujiabb.utils.KickOffUtil;

public class ReviewPresenterImp implements IReviewsPresenter {

    private static final String TAG = "ReviewPresenterImp";

    private IReviewsView mView;
    private ReviewsModule module;
    /**
     * Size of the last non-empty page fetched; it stays 0 until one arrives, and an empty reply
     * does not lower it.
     */
    private int mCount = 0;


    public ReviewPresenterImp(IReviewsView mView) {
        this.mView = mView;
        module = new ReviewsModule();
    }

    /**
     * Called when the screen goes away, so late callbacks find no view and return early.
     */
    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void postReview(String content, String infoId, String receiverUserId) {
        module.postReviews(content, infoId, receiverUserId, new ResponseCallback() {
            @Override
            public void onSuccess(String resp) {
                Log.e(TAG, "postReview: resp is " + resp);
                // The view may already be detached when the reply arrives.
                if (mView == null) {
                    return;
                }
                if (resp != null) {
                    PostReviewEntity entity = new Gson().fromJson(resp, PostReviewEntity.class);
                    // Success reports a fixed message through postResult, which ReviewsActivity
                    // answers by reloading the list.
                    if (entity != null && "0".equals(entity.getResult().getReturnCode())) {
                        mView.postResult("发布成功");
                    } else if (entity == null) {
                        mView.showError();
                    } else if (KickOffUtil.isNeedKickOff(entity.getResult().getReturnCode())) {
                        KickOffUtil.kickOff(UApplication.appContext);
                    } else {
                        mView.postResult(entity.getResult().getReturnMessage());
                    }
                }
            }

            @Override
            public void onFail(Exception ex) {
                Log.e(TAG, "postReview: Exception is " + ex.toString());
                if (mView == null) {
                    return;
                }
                mView.showError();
            }
        });
    }

    @Override
    public void getReviews(String infoId, int start, int count) {
        mView.showLoading();
        module.getReviews(infoId, start, count, new ResponseCallback() {
            @Override
            public void onSuccess(String resp) {
                if (mView == null) {
                    return;
                }
                // Loading is hidden before the body is checked, so a null body leaves an idle
                // screen with nothing shown.
                mView.hideLoading();
                Log.e(TAG, "getReviews: resp is " + resp);
                if (resp != null) {
                    ReviewsEntity entity = new Gson().fromJson(resp, ReviewsEntity.class);
                    if (entity != null && "0".equals(entity.getResult().getReturnCode())) {
                        // A null or empty comment list shows the empty image and keeps the
                        // previous mCount.
                        if (entity.getData().getCommentList() != null && entity.getData().getCommentList().size() > 0) {
                            mView.initAdapter(entity.getData().getCommentList());
                            mView.hideEmpty();
                            mCount = entity.getData().getCommentList().size();
                        } else {
                            mView.showEmpty();
                        }
                    } else if (entity != null && KickOffUtil.isNeedKickOff(entity.getResult().getReturnCode())) {
                        KickOffUtil.kickOff(UApplication.appContext);
                    } else {
                        mView.showError();
                    }
                }
            }

            @Override
            public void onFail(Exception ex) {
                if (mView == null) {
                    return;
                }
                mView.hideLoading();
                mView.showError();
                Log.e(TAG, "getReviews: Exception is " + ex.toString());
            }
        });
    }

    @Override
    public int getReviewsCount() {
        return mCount;
    }
}

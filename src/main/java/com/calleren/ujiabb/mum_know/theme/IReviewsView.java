/*
 * Screen callbacks for the review flow: showing a loaded review list and the message after
 * posting.
 */
package com.calleren.ujiabb.mum_know.theme;

import com.calleren.ujiabb.base.IBaseView;
import com.calleren.ujiabb.entity.ReviewsEntity;

import java.util.List;

public interface IReviewsView extends IBaseView {
    void initAdapter(List<ReviewsEntity.DataBean.CommentListBean> list);

    void postResult(String msg);
}

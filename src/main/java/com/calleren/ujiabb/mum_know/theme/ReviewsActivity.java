/*
 * Screen that lists the reviews of one item, passed in as the infoId extra, and lets the user post
 * a review or a reply to one. It always asks the presenter for the first 15 reviews, both on open
 * and after each post, and replaces the adapter's data with the answer. Tapping a review makes its
 * author the reply target until the next send. Leaving through the back icon or the back key
 * returns RESULT_OK with the presenter's loaded count as a string extra.
 */
package com.calleren.ujiabb.mum_know.theme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.entity.ReviewsEntity;
import com.calleren.ujiabb.utils.ToastUtil;

import java.util.List;

public class ReviewsActivity extends BaseActivity implements IReviewsView {

    private static final String TAG = "ReviewsActivity";

    @BindView(R.id.rv_reviews)
    RecyclerView mReviewsRv;
    @BindView(R.id.rl_loading)
    RelativeLayout loadingRl;
    @BindView(R.id.btn_send)
    Button mSendBtn;
    @BindView(R.id.et_content)
    EditText mContentEt;
    @BindView(R.id.iv_no_reviews)
    ImageView noReviewsIv;
    @BindView(R.id.ll_bottom)
    LinearLayout editLayout;


    private ReviewPresenterImp mPresenter;
    private ReviewsAdapter mAdapter;
    private String infoId;
    /**
     * Reply target chosen by tapping a review; null or empty means a top-level review, which is
     * sent as an empty string.
     */
    private String receiverUserId;

    /**
     * These are never changed, so every fetch, including the reload after a post, asks for the
     * same first page.
     */
    private int start = 0;
    private int count = 15;

    private ImageView backIv;


    @Override
    protected int bindLayout() {
        return R.layout.acitity_reviews;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBar("评论", -1, null);


        infoId = getIntent().getStringExtra("infoId");
        mPresenter = new ReviewPresenterImp(this);

        mReviewsRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ReviewsAdapter(this);
        mReviewsRv.setAdapter(mAdapter);

        mPresenter.getReviews(infoId, start, count);


        backIv = (ImageView) findViewById(R.id.iv_title_left);
        // Replaces the listener that initBar set on the same icon, so this exit returns the count.
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        mAdapter.setListener(new ReviewsAdapter.ItemListener() {
            @Override
            public void itemClick(String receiverId, String receiverName) {
                editLayout.setVisibility(View.VISIBLE);
                // Kept until the next send, which clears it; the hint names who the reply goes to.
                receiverUserId = receiverId;
                mContentEt.setHint("回复" + receiverName);
                Log.e(TAG, "itemClick: receiverUserIde  is  " + receiverId);
            }
        });
    }

    /**
     * The caller gets the count as a String extra named reviewsCount, for example "7" after a page
     * of 7 reviews.
     */
    private void goBack() {
        String count = "" + mPresenter.getReviewsCount();
        Intent intent = new Intent();
        intent.putExtra("reviewsCount", count);
        setResult(Activity.RESULT_OK, intent);
        this.finish();
    }

    @OnClick(R.id.btn_send)
    void myClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                // Trimmed first, so input that is only whitespace counts as empty and just shows
                // the toast.
                String retContent = mContentEt.getText().toString().trim();
                if (TextUtils.isEmpty(retContent)) {
                    ToastUtil.showShort("请先填写评论内容");
                    return;
                } else {
                    if (TextUtils.isEmpty(receiverUserId)) {
                        receiverUserId = "";
                    }
                    mPresenter.postReview(retContent, infoId, receiverUserId);
                    // Input, hint and target reset as soon as the request is sent, without waiting
                    // for its result; the next send is top-level unless another review is tapped.
                    mContentEt.setText("");
                    mContentEt.setHint("在这里说点什么吧");
                    receiverUserId = null;
                }
                break;
        }
    }

    @Override
    public void showLoading() {
        loadingRl.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        loadingRl.setVisibility(View.GONE);
    }

    @Override
    public void showEmpty() {
        noReviewsIv.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmpty() {
        noReviewsIv.setVisibility(View.GONE);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError() {
        ToastUtil.showShort("网络异常，请稍后重试");
    }

    @Override
    public void initAdapter(List<ReviewsEntity.DataBean.CommentListBean> list) {
        // setData replaces the list, so a reload shows the new page instead of appending a
        // duplicate.
        mAdapter.setData(list);
    }

    @Override
    public void postResult(String msg) {
        // Shows the success text or the server's message, then reloads the first page; any message
        // that arrives here triggers the reload, error text included.
        ToastUtil.showShort(msg);
        mPresenter.getReviews(infoId, start, count);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back also goes through goBack so the count reaches the caller, then the key is passed on
        // to the base handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fills the title bar; its left-icon listener finishes with no result and is overwritten in
     * onCreate.
     */
    private void initBar(String title, int rightId, View.OnClickListener listener) {
        TextView txtTitle = (TextView) findViewById(R.id.tv_title);
        ImageView imgLeft = (ImageView) findViewById(R.id.iv_title_left);
        txtTitle.setText(title);
        // A rightId of -1 leaves the right icon hidden and its listener unset.
        if (rightId != -1) {
            ImageView imgRight = (ImageView) findViewById(R.id.iv_title_right);
            imgRight.setVisibility(View.VISIBLE);
            imgRight.setImageResource(rightId);
            imgRight.setOnClickListener(listener);
        }
        imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReviewsActivity.this.finish();
            }
        });
    }
}

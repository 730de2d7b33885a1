/*
 * Shows one article. onCreate builds the page URL from the "infoId" extra and asks WebPresenter
 * for the article data. When the data arrives, setUI loads the page and fills the like, review and
 * share counters. Clicks go through myClick: like goes to the presenter, whose reply comes back
 * through setFavoriteButton; reviews opens ReviewsActivity, and its result updates the review
 * count; share opens a MoreWindow. The like count is kept here and changed by one on each reply,
 * without reloading the article.
 */
package com.calleren.ujiabb.webview;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.ArticleEntity;
import com.calleren.ujiabb.mum_know.theme.ReviewsActivity;
import com.calleren.ujiabb.share.MoreWindow;
import com.calleren.ujiabb.utils.ToastUtil;

/*
  文章详情页面
 */
public class WebActivity extends BaseActivity implements IWebview {
    private static final String TAG = "WebActivity";
    @BindView(R.id.web_view)
    WebView mWebView;              //展示文章包含图片的详细内容的地方
    @BindView(R.id.rl_loading)
    RelativeLayout loadingRl;      //加载页面
    @BindView(R.id.iv_back)
    ImageView backIv;
    @BindView(R.id.tv_share)
    TextView mShareTv;
    @BindView(R.id.tv_like)
    TextView mLikeTv;
    @BindView(R.id.tv_reviews)
    TextView mReviewsTv;

    private WebPresenter mPresenter;
    private MoreWindow mMoreWindow;
    private String url;
    /**
     * Set from favoriteQty in setUI, then moved by one in setFavoriteButton. For example, 12
     * becomes 13 when a reply reports true.
     */
    private int mLikeCount = 0;
    private String infoId;
    private String reviewsCount;
    private String mCloudUrl;
    private String mTitle;

    @Override
    protected int bindLayout() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new WebPresenter(this);
        infoId = getIntent().getStringExtra("infoId");
        // The URL is only stored here. setUI loads it, so the page appears only after the article
        // request succeeds.
        url = "https://api.example/open/info?infoId=" + infoId;
        mPresenter.getArticle(infoId);                 //获取文章
    }


    //设置界面
    @Override
    public void setUI(ArticleEntity.DataBean entity) {
        mWebView.loadUrl(url);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBlockNetworkImage(false);

        //允许加载混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from API 21, hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }


	// An empty favoriteQty leaves mLikeCount as it was, which is 0 on the first load.
	if (!TextUtils.isEmpty(entity.getFavoriteQty())) {
            mLikeCount = Integer.valueOf(entity.getFavoriteQty());
        }
        mTitle = entity.getTitle();
        mCloudUrl = entity.getCloudUrl();
        mLikeTv.setText(mLikeCount + "");
        mReviewsTv.setText(entity.getCommentQty());
        mShareTv.setText(entity.getShareQty());
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_like);
        // The icon follows isFavorite, so the button starts in the state the server reports.
        if (entity.isIsFavorite()) {
            drawable = ContextCompat.getDrawable(this, R.drawable.icon_like_selected);
        }
        mLikeTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * 设置收藏按钮是否选中
     *
     * @param flag 点赞 返回 true
     */
    @Override
    public void setFavoriteButton(boolean flag) {
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.icon_like);
        // true adds one and shows the selected icon; false subtracts one and restores the plain
        // icon.
        if (flag) {
            mLikeCount++;
            drawable = ContextCompat.getDrawable(this, R.drawable.icon_like_selected);
        } else {
            mLikeCount--;
        }
        mLikeTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        mLikeTv.setText(mLikeCount + "");
    }

    private void goBack() {
        setResult(RESULT_OK);
        finish();
    }

    @OnClick({R.id.iv_back, R.id.tv_reviews, R.id.tv_like, R.id.tv_share})
    void myClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                goBack();
                break;
            case R.id.tv_reviews:
                Intent intent = new Intent(this, ReviewsActivity.class);
                intent.putExtra("infoId", infoId);
                // Request code 100 is matched in onActivityResult.
                startActivityForResult(intent, 100);
                break;
            case R.id.tv_like:
                mPresenter.favorite(infoId);
                break;
            case R.id.tv_share:
                showMoreWindow(view);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 100 is handled. The "reviewsCount" extra is shown as the
        // text it carries.
        if (resultCode == RESULT_OK && requestCode == 100) {
            reviewsCount = data.getStringExtra("reviewsCount");
            mReviewsTv.setText(reviewsCount);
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

    }

    @Override
    public void hideEmpty() {

    }

    /**
     * 显示操作成功
     */
    @Override
    public void showSuccess(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void showError() {
        ToastUtil.showShort("网络异常");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key always sets RESULT_OK before finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showMoreWindow(View view) {
        // The window is built and initialised only on the first share click, using the title and
        // cloud URL from setUI. If setUI has not run yet, those are still null. Later clicks reuse
        // this window.
        if (mMoreWindow == null) {
            mMoreWindow = new MoreWindow(this);
            mMoreWindow.init(2, infoId, mTitle, mTitle, mCloudUrl);
        }
        mMoreWindow.showMoreWindow(view, 100);
        // Stores the id and type "2" in static UApplication fields, where other code can read them
        // while the window is open.
        UApplication.infoId = infoId;
        UApplication.infoType = "2";
    }
}

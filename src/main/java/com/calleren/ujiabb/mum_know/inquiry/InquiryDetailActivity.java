/*
 * Shows one inquiry entry in full, fetched by the id passed in the starting intent. onCreate
 * builds the presenter and asks it for that id. On a good reply the presenter calls setUI, which
 * fills the title bar and text fields; on failure showError shows a toast. onDestroy detaches the
 * presenter so that late replies are dropped.
 */
package com.calleren.ujiabb.mum_know.inquiry;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.entity.InquiryDetailEntity;
import com.calleren.ujiabb.utils.StatusBarCompat;
import com.calleren.ujiabb.utils.ToastUtil;

/**
 * 一线问诊详情
 */
public class InquiryDetailActivity extends BaseActivity implements InquiryDetailView{


    private static final String TAG = "InquiryDetailActivity";
    @BindView(R.id.tv_qtitle)
    TextView mTitleTv;
    @BindView(R.id.tv_content)
    TextView mContentTv;
    @BindView(R.id.tv_job)
    TextView mJobTv;
    @BindView(R.id.tv_name)
    TextView mNameTv;

    private InquiryDetailPresenterImp mPresenter;
    @BindView(R.id.rl_loading)
    RelativeLayout loadingRl;


    @Override
    protected int bindLayout() {
        return R.layout.activity_inquiry_detail;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBar(R.id.com_topbar, StatusBarCompat.mSystemBarHeight, Color.WHITE);
        mPresenter = new InquiryDetailPresenterImp(this);
        // The key must match the one InquiryAdapter puts; if the extra is absent this is null, and
        // it is passed on to the request unchanged.
        String infoId = getIntent().getStringExtra("infoId");

        mPresenter.getData(infoId);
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

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError() {
        ToastUtil.showShort("网络异常");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void setUI(InquiryDetailEntity.DataBean bean) {
        // The entry's title goes to the title bar, while the question fills the large title view
        // below it.
        initTitleBar(bean.getInfoTitle(), -1, null);
        mTitleTv.setText(bean.getQuestion());
        mContentTv.setText(bean.getAnswerDetail());
        mNameTv.setText(bean.getAuthor());
        mJobTv.setText(bean.getAuthorTitle());
    }
}

/*
 * Screen for one category, with a header built from the themeTitle, themeIntro and themePic
 * extras. Below it is a list of the category's items, loaded in pages of 10 with an empty keyword.
 * Each page passed to initAdapter is appended, after which the scroll view's loading state is
 * reset and the footer is removed. showFooterView and loadMoreData are the public hooks a paging
 * view such as MoreRecyclerView calls. A RESULT_OK answer to request 100 rebuilds the list from
 * the first page.
 */
package com.calleren.ujiabb.mum_know.theme;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.entity.ThemeListEntity;
import com.calleren.ujiabb.utils.StatusBarCompat;
import com.calleren.ujiabb.utils.ToastUtil;

import java.util.List;

public class ThemeListActivity extends BaseActivity implements IThemeView {

    private static final String TAG = "ThemeListActivity";

    @BindView(R.id.iv_theme)
    ImageView themeIv;
    @BindView(R.id.tv_theme_title)
    TextView themeTitleTv;
    @BindView(R.id.tv_theme_intro)
    TextView themeIntroTv;

    @BindView(R.id.iv_back)
    ImageView backIv;
    @BindView(R.id.rv_them)
    RecyclerView mThemRv;
    @BindView(R.id.sv_them)
    MoreScrollView mMoreScrollView;

    private ThemePresenterImp mPresenter;
    private ThemeListAdapter mAdapter;

    private String mCategoryId, keyword;
    /**
     * Footer row inflated once in onCreate and handed to the adapter only while more data is
     * loading.
     */
    private View mFooter;

    @BindView(R.id.rl_loading)
    RelativeLayout loadingRl;
    private int start = 0;
    private int count = 10;

    @Override
    protected int bindLayout() {
        return R.layout.activity_them_list;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initTopBar(R.id.com_topbar, StatusBarCompat.mSystemBarHeight, Color.TRANSPARENT);


        mCategoryId = getIntent().getStringExtra("categoryId");
        keyword = "";


        String themePicUrl = getIntent().getStringExtra("themePic");
        String themeIntro = getIntent().getStringExtra("themeIntro");
        String themeTitle = getIntent().getStringExtra("themeTitle");
        themeTitleTv.setText(themeTitle);
        themeIntroTv.setText(themeIntro);
        // With no picture URL, the header keeps whatever image the layout sets.
        if (!TextUtils.isEmpty(themePicUrl)) {
            Glide.with(this).load(themePicUrl).into(themeIv);

        }

        mPresenter = new ThemePresenterImp(this);
        mPresenter.getData(mCategoryId, keyword, start, count);

        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ThemeListActivity.this.finish();
            }
        });

        mThemRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ThemeListAdapter(this);
        mThemRv.setAdapter(mAdapter);

        mMoreScrollView.setActivity(this);

        // attachToRoot is false, so the footer is not added to the RecyclerView itself; mThemRv
        // only supplies layout parameters.
        mFooter = LayoutInflater.from(this).inflate(R.layout.footer, mThemRv, false);//创建底部视图

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes or a cancelled result leave the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            // The first page comes again with fresh counts, into an empty list.
            mAdapter = new ThemeListAdapter(this);
            mThemRv.setAdapter(mAdapter);
            mPresenter.getData(mCategoryId, keyword, start, count);
            Log.e(TAG, "onActivityResult: onResult---->>");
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

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError() {
        ToastUtil.showShort("网络异常");
    }

    @Override
    public void initAdapter(List<ThemeListEntity.DataBean.InfoListBean> infoListBeen) {
        // Appends rather than replaces, unlike the reviews screen, so pages accumulate; the
        // loading state and the footer are cleared after every page.
        mAdapter.addDataList(infoListBeen);
        mMoreScrollView.loadmoreCompleted();
        hideFooterView();
    }


    /**
     * The next start offset is the adapter's item count less one, and the page size stays at count
     * (10). The footer may still be set while this request runs; initAdapter removes it when the
     * page arrives.
     */
    public void loadMoreData() {
        //加载更多功能的代码
        mPresenter.getData(mCategoryId, keyword, mAdapter.getItemCount()-1, count);

    }

    /**
     * Both footer methods swap the footer and then redraw the whole list with
     * notifyDataSetChanged; passing null removes it.
     */
    public void showFooterView() {//展示上拉加载更多视图
        mAdapter.setFooterView(mFooter);
        mAdapter.notifyDataSetChanged();
    }

    public void hideFooterView() {//隐藏上拉加载更多视图
        mAdapter.setFooterView(null);
        mAdapter.notifyDataSetChanged();
    }
}

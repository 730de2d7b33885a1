/*
 * Pregnancy guide screen with a home panel and a container that shows one of two custom views: the
 * development index or the checkup explanation. onCreate builds a single presenter with a callback
 * object and passes it to both views, so results from the presenter come back through
 * GestateCallbackImp and go to the matching view. The buttons swap the container's content. The
 * checkup data is requested only on the first switch to that view, while DeveindexLayout requests
 * its own data as soon as it is constructed. The child view calls backHome to return to the home
 * panel.
 */
package com.calleren.ujiabb.home.gestate_tool;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.entity.CheckResultEntity;
import com.calleren.ujiabb.entity.DevelopmentEntity;
import com.calleren.ujiabb.entity.ExplainEntity;
import com.calleren.ujiabb.utils.LUtil;
import com.calleren.ujiabb.utils.StatusBarCompat;

import java.util.List;

public class GestateActivity extends BaseActivity {

    public static final String TAG = "GestateActivity";
    @BindView(R.id.back_btn)
    RelativeLayout mBackBtn;//返回主页的按钮
    @BindView(R.id.deveindex_btn)
    LinearLayout mDeveindexBtn;
    @BindView(R.id.prexplain_btn)
    LinearLayout mPrexplainBtn;
    @BindView(R.id.home_layout)
    LinearLayout mHomeLayout;
    @BindView(R.id.type_container)
    FrameLayout mTypeContainer;//layout容器

    private DeveindexLayout mDeveindexLayout;
    private PrexplainLayout mPrexplainLayout;
    private GestatePresenterImp mGestatePresenterImp;
    /**
     * Clearing this flag has no other effect; the development data is requested by DeveindexLayout
     * itself.
     */
    private boolean mIsFirstDeve = true;
    /**
     * Makes the checkup request run only on the first switch to that view; later switches show the
     * view as already filled.
     */
    private boolean mIsFirstPrexplain = true;

    @OnClick({R.id.back_btn, R.id.deveindex_btn, R.id.prexplain_btn})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                finish();
                break;
            case R.id.deveindex_btn:
                changeLayout(0);
                break;
            case R.id.prexplain_btn:
                changeLayout(1);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LUtil.d(TAG, "onCreate()");
        // The presenter has to exist before the layouts are built, because DeveindexLayout calls
        // it from its constructor.
        mGestatePresenterImp = new GestatePresenterImp(new GestateCallbackImp());
        // Both views are built once per activity instance and reused on every switch, so they keep
        // their state.
        if (mDeveindexLayout == null)
            mDeveindexLayout = new DeveindexLayout(this, mGestatePresenterImp);
        if (mPrexplainLayout == null)
            mPrexplainLayout = new PrexplainLayout(this, mGestatePresenterImp);
        initTopBar(R.id.top_bar_home, StatusBarCompat.mSystemBarHeight, Color.TRANSPARENT);
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_gestate;
    }

    /**
     * Position 0 shows the development view and 1 shows the checkup view; any other value still
     * hides the home panel but leaves the container empty.
     */
    private void changeLayout(int position) {
        mHomeLayout.setVisibility(View.GONE);
        mTypeContainer.setVisibility(View.VISIBLE);
        // Removes the previous child first so that a view is never added twice, since addView
        // throws for a child that already has a parent.
        mTypeContainer.removeAllViewsInLayout();
        switch (position) {
            case 0:
                mTypeContainer.addView(mDeveindexLayout);
                if (mIsFirstDeve) {
                    mIsFirstDeve = false;
                }
                break;
            case 1:
                mTypeContainer.addView(mPrexplainLayout);
                if (mIsFirstPrexplain) {
                    mIsFirstPrexplain = false;
                    mGestatePresenterImp.getPregnancyCheck();
                }
                break;
        }
    }

    /**
     * Presenter callbacks, each forwarding to the view that owns that data; they rely on the
     * layouts built in onCreate.
     */
    public class GestateCallbackImp implements IGestateCallback {

        @Override
        public void updateExplainView(List<ExplainEntity.DataBean.ListBean> listBeans) {
            LUtil.d(TAG, "updateExplainView()");
            mPrexplainLayout.updateExplainView(listBeans);
        }

        @Override
        public void updateView(List<DevelopmentEntity.DataBean.ListBean> listBean) {
            mDeveindexLayout.updateListView(listBean);
        }

        @Override
        public void resultCheckWeek(List<CheckResultEntity> resultList) {
            mPrexplainLayout.updatePrexplainView(resultList);
        }
    }

    //孕期指南返回主页面的按钮功能
    public void backHome() {
        mHomeLayout.setVisibility(View.VISIBLE);
        mTypeContainer.setVisibility(View.GONE);
    }
}

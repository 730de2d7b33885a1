/*
 * Shows a point balance with two tabbed lists, points consumed and points earned, plus a rules
 * panel and a button that opens IntegralMallActivity. onCreate gives each list an adapter and then
 * asks the presenter for the first page of both. The presenter answers through the inner
 * YouyouCallback, which appends rows, ends the load-more state and hides the loading overlay or a
 * list's footer. Every page request uses that adapter's current row count as its offset, so each
 * new page follows on from the rows already shown.
 */
package com.calleren.ujiabb.personal_center.youyou;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.entity.HuodeEntity;
import com.calleren.ujiabb.home.integral_mall.IntegralMallActivity;
import com.calleren.ujiabb.utils.StatusBarCompat;
import com.calleren.ujiabb.utils.ToastUtil;

import java.util.List;

public class YouyouActivity extends BaseActivity {
    public static final String TAG = "YouyouActivity";

    @BindView(R.id.xiaohao_line)
    View mXiaohaoLine;
    @BindView(R.id.ll_not_have_data)
    LinearLayout mLlNotHaveData;
    @BindView(R.id.huode_line)
    View mHuodeLine;
    @BindView(R.id.rl_xiaohao)
    RelativeLayout mRlXiaohao;
    @BindView(R.id.rl_huode)
    RelativeLayout mRlHuode;
    @BindView(R.id.lv_xiaohao)
    MyListView mLvXiaohao;
    @BindView(R.id.lv_huode)
    MyListView mLvHuode;
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    @BindView(R.id.youyou_layout)
    LinearLayout mYouyouLayout;
    @BindView(R.id.guize_layout)
    LinearLayout mGuizeLayout;
    @BindView(R.id.tv_point)
    TextView mTvPoint;
    /**
     * Holds the page content. It is swapped with the rules panel on click, and it is given this
     * activity in onCreate.
     */
    @BindView(R.id.scrollview_id)
    MoreScrollView mMoreScrollView;

    /**
     * Both adapters must exist before the first requests, because getXiaoHaoList and getHuodeList
     * read their counts as offsets.
     */
    private XiaohaoListAdapter mXiaohaoListAdapter;
    private HuodeListAdapter mHuodeListAdapter;
    private YouyouPresenterImp mPresenter;

    @OnClick({R.id.xiaohao_tab, R.id.huode_tab,R.id.ll_guize,R.id.btn_to_shopping,R.id.back_btn})
    void click(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                mGuizeLayout.setVisibility(View.GONE);
                mMoreScrollView.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_guize:
                mGuizeLayout.setVisibility(View.VISIBLE);
                mMoreScrollView.setVisibility(View.GONE);
                break;
            case R.id.xiaohao_tab:
                mXiaohaoLine.setVisibility(View.VISIBLE);
                mHuodeLine.setVisibility(View.GONE);
                mRlXiaohao.setVisibility(View.VISIBLE);
                mRlHuode.setVisibility(View.GONE);
                break;
            case R.id.huode_tab:
                mXiaohaoLine.setVisibility(View.GONE);
                mHuodeLine.setVisibility(View.VISIBLE);
                mRlXiaohao.setVisibility(View.GONE);
                mRlHuode.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_to_shopping:
                Intent intent = new Intent(this, IntegralMallActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTopBar(R.id.com_topbar, StatusBarCompat.mSystemBarHeight, Color.WHITE);
        initTitleBar(getResources().getString(R.string.str_youyou), -1, null);

        mXiaohaoListAdapter = new XiaohaoListAdapter(this);
        mLvXiaohao.setAdapter(mXiaohaoListAdapter);

        mHuodeListAdapter = new HuodeListAdapter(this);
        mLvHuode.setAdapter(mHuodeListAdapter);
        mMoreScrollView.setActivity(this);

        // The balance text comes from the starting intent's "point" extra, not from either list
        // request.
        mTvPoint.setText(getIntent().getStringExtra("point"));
        // The presenter keeps this callback and calls it when each request completes or fails.
        mPresenter = new YouyouPresenterImp(new YouyouCallback());
        // Both adapters are still empty here, so both first requests go out with offset 0.
        getXiaoHaoList();
        getHuodeList();
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_youyou;
    }


    /**
     * Reads the consumed container's visibility, which the tab clicks set, so after a tab click it
     * reports which tab was picked.
     */
    public boolean isShowXiaohaoList() {
        return mRlXiaohao.getVisibility() == View.VISIBLE;
    }

    public MyListView getLvXiaohao() {
        return mLvXiaohao;
    }

    public MyListView getLvHuode() {
        return mLvHuode;
    }

    public void getXiaoHaoList() {
        // The offset is the number of rows already held. After two pages of 10 it is 20, so the
        // next page starts after those rows.
        mPresenter.getXiaoHaoList(mXiaohaoListAdapter.getCount());
    }

    public void getHuodeList() {
        mPresenter.getHuodeList(mHuodeListAdapter.getCount());
    }

    public class YouyouCallback implements IYouyouCallback {

        @Override
        public void updateXiaohaoList(List<HuodeEntity.DataBean.ListBean> listBean) {
            // A null or empty first page hides the list and shows the no-data view. An empty later
            // page (past the end) keeps the rows shown.
            if(listBean != null && listBean.size() > 0){
                mLlNotHaveData.setVisibility(View.GONE);
                mLvXiaohao.setVisibility(View.VISIBLE);
                // The page is appended rather than replacing the rows, and notifyDataSetChanged
                // redraws old and new rows together.
                mXiaohaoListAdapter.setXiaohaoData(listBean);
                mXiaohaoListAdapter.notifyDataSetChanged();
                mMoreScrollView.loadmoreCompleted();
                mLvXiaohao.hideLoadMoreView();
            }else if (mXiaohaoListAdapter.getCount() > 0){
                mMoreScrollView.loadmoreCompleted();
                mLvXiaohao.hideLoadMoreView();
            }else{
                mLlNotHaveData.setVisibility(View.VISIBLE);
                mLvXiaohao.setVisibility(View.GONE);
            }

        }

        @Override
        public void updateHuodeList(List<HuodeEntity.DataBean.ListBean> listBean) {
            // Unlike updateXiaohaoList, this method has no separate path for an empty page and no
            // no-data view. An empty page takes the same steps as a full one.
            mHuodeListAdapter.setHuodeData(listBean);
            mHuodeListAdapter.notifyDataSetChanged();
            mMoreScrollView.loadmoreCompleted();
            mLvHuode.hideLoadMoreView();
            // The loading overlay is hidden here, once the earned list arrives, or when it fails.
            mRlLoading.setVisibility(View.GONE);
        }

        @Override
        public void showXiaohaoError() {
            // A failed page ends the load-more state as a page does, and is told.
            mMoreScrollView.loadmoreCompleted();
            mLvXiaohao.hideLoadMoreView();
            ToastUtil.showShort(getResources().getString(R.string.net_error));
        }

        @Override
        public void showHuodeError() {
            // Mirrors showXiaohaoError. It also hides the loading overlay, so a failed request for
            // this list does not leave the overlay showing.
            mMoreScrollView.loadmoreCompleted();
            mLvHuode.hideLoadMoreView();
            mRlLoading.setVisibility(View.GONE);
            ToastUtil.showShort(getResources().getString(R.string.net_error));
        }
    }

}

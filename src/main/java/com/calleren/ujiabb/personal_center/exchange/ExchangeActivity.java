/*
 * Shows the user's exchange orders in a paged list. onCreate asks for the first page, and each
 * load-more request from MoreListView asks again with the adapter's current count as the offset.
 * Each reply appends rows to the adapter through ExchangeCallback. It also hides the full-screen
 * loading view and removes the list footer, which lets the next load-more fire.
 */
package com.calleren.ujiabb.personal_center.exchange;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.entity.ExchangeEntity;
import com.calleren.ujiabb.utils.StatusBarCompat;
import com.calleren.ujiabb.utils.ToastUtil;

import java.util.List;

public class ExchangeActivity extends BaseActivity {
    public static final String TAG = "ExchangeActivity";

    private LoadMoreListener mLoadMoreListener;
    private ExchangePresenterImp mPresenter;

    @BindView(R.id.lv_exchange) MoreListView mLvExchange;
    @BindView(R.id.rl_loading) RelativeLayout mRlLoading;
    private ExchangeListAdapter mListAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initTopBar(R.id.com_topbar, StatusBarCompat.mSystemBarHeight, Color.WHITE);
        initTitleBar(this.getResources().getString(R.string.str_my_exchange), -1, null);

        mListAdapter = new ExchangeListAdapter(this);
        mLvExchange.setAdapter(mListAdapter);
        mLoadMoreListener = new LoadMoreListener();
        mLvExchange.setLoadMoreListener(mLoadMoreListener);

        mPresenter = new ExchangePresenterImp(new ExchangeCallback());
        // The adapter is still empty here, so the first request starts at offset 0.
        mPresenter.getUserOrder(mListAdapter.getCount());
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_exchange;
    }

    private class LoadMoreListener implements OnLoadMoreListener {

        @Override
        public void onLoadMoreData(int type) {
            if (null != mPresenter) {
                mPresenter.getUserOrder(mListAdapter.getCount());
            }
        }
    }

    public class ExchangeCallback implements IExchangeCallback {

        @Override
        public void updateExchangeList(List<ExchangeEntity.DataBean.ListBean> listBean) {
            // setData appends rather than replaces, so pages build up in load order.
            mListAdapter.setData(listBean);
            mListAdapter.notifyDataSetChanged();

            mLvExchange.hideLoadMoreView();
            mRlLoading.setVisibility(View.GONE);
        }

        @Override
        public void showExchangeError() {
            // A failed page ends the load-more state as a page does, and is told.
            mLvExchange.hideLoadMoreView();
            mRlLoading.setVisibility(View.GONE);
            ToastUtil.showShort(getResources().getString(R.string.net_error));
        }
    }
}

/*
 * Integral mall home screen. It shows a loading view until data arrives, then the points balance,
 * up to three hot recommendations and a two-column grid of exchangeable products. onCreate builds
 * the presenter with an IntegralMallCallback and starts the load. The presenter calls
 * setIntegralCnt, setRecommend and setExchange in that order, and setExchange is the call that
 * swaps the loading view for the content. Taps on a recommendation or a grid item open
 * DetailsActivity for result with request code 101. A result code of 1 reloads everything, and
 * both list setters clear their container first, so a reload replaces views instead of stacking
 * them.
 */
package com.calleren.ujiabb.home.integral_mall;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.entity.IntegralMallHomeEntity;
import com.calleren.ujiabb.home.integral_mall.details.DetailsActivity;
import com.calleren.ujiabb.home.integral_mall.details.SpaceItemDecoration;
import com.calleren.ujiabb.personal_center.youyou.YouyouActivity;
import com.calleren.ujiabb.utils.LUtil;
import com.calleren.ujiabb.utils.StatusBarCompat;

import java.util.List;

public class IntegralMallActivity extends BaseActivity {
    public static final String TAG = "IntegralMallActivity";
    /**
     * Loading view, visible until setExchange hides it.
     */
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    /**
     * Scrollable content, made visible by setExchange.
     */
    @BindView(R.id.home_layout)
    NestedScrollView mHomeLayout;
    @BindView(R.id.integral_cnt)
    TextView mIntegralCnt;
    @BindView(R.id.iv_banner)
    ImageView mBanner;
    @BindView(R.id.recommend_container)
    FrameLayout mRecommendContainer;
    @BindView(R.id.exchange_container)
    FrameLayout mExchangeContainer;

    private IntegralMallPresenterImpl mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBar(R.id.com_topbar, StatusBarCompat.mSystemBarHeight, Color.WHITE);
        initTitleBar(getResources().getString(R.string.str_integral_mall), -1, null);

        // The callback is an inner class so it can reach this activity's bound views. The
        // presenter keeps it and uses it when the response arrives.
        mPresenter = new IntegralMallPresenterImpl(new IntegralMallCallback());
        mPresenter.getIntegralmallHomeInfo();
    }

    /**
     * Both ids open the same points screen; the two cases fall through into one branch.
     */
    @OnClick({R.id.rl_top, R.id.iv_banner})void click(View v) {
        switch (v.getId()) {
            case R.id.rl_top:
            case R.id.iv_banner:
                Intent intent = new Intent(this, YouyouActivity.class);
                // Passes the TextView's current text. Before the first load finishes, that is
                // whatever the layout shows.
                intent.putExtra("point", mIntegralCnt.getText());
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_integralmall;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LUtil.d(TAG, TAG + "-onActivityResult-> " + requestCode+"|"+resultCode);
        // Only a result of 1 from a screen started with request code 101 triggers a reload. Any
        // other pair leaves the page as it is.
        if (requestCode == 101 && resultCode == 1) {
            // A full reload refreshes the balance and both lists, because an exchange can change
            // the points and the exchanged counts.
            mPresenter.getIntegralmallHomeInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    protected class IntegralMallCallback implements IIntegralMallCallback {

        @Override
        public void setIntegralCnt(String data) {
            LUtil.d(TAG, "setIntegralCnt()--> "+data);
            mIntegralCnt.setText(data);
        }

        @Override
        public void setRecommend(final List<IntegralMallHomeEntity.DataBean.ProducHotListBean> productHotList) {
            LUtil.d(TAG, "setRecommend()--> "+productHotList.size());

            // Clearing first keeps a reload from adding a second recommend block.
            mRecommendContainer.removeAllViews();
            // A fresh layout is inflated each time, so slots hidden in an earlier load start out
            // visible again.
            View itemView = LayoutInflater.from(IntegralMallActivity.this).inflate(R.layout.in_recommend_module_layout, null);
            mRecommendContainer.addView(itemView);

            ImageView itemFirst = itemView.findViewById(R.id.iv_first);
            // Slots fill in list order. For example, with two hot products the first two images
            // load and the third is set INVISIBLE. INVISIBLE keeps its space, so the row does not
            // shift.
            if (productHotList.size() > 0) {
                Glide.with(IntegralMallActivity.this)
                        .load(productHotList.get(0).getImagePath())
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(itemFirst);
            } else {
                itemFirst.setVisibility(View.INVISIBLE);
            }

            ImageView itemSecond = itemView.findViewById(R.id.iv_second);
            if (productHotList.size() > 1) {
                Glide.with(IntegralMallActivity.this)
                        .load(productHotList.get(1).getImagePath())
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(itemSecond);
            } else {
                itemSecond.setVisibility(View.INVISIBLE);
            }

            ImageView itemThird = itemView.findViewById(R.id.iv_third);
            if (productHotList.size() > 2) {
                Glide.with(IntegralMallActivity.this)
                        .load(productHotList.get(2).getImagePath())
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(itemThird);
            } else {
                itemThird.setVisibility(View.INVISIBLE);
            }

            // Recommendation details open for a result (101), like the grid, so an exchange
            // made there reloads the mall in onActivityResult. A slot without a hot product is
            // hidden above, so it takes no tap.
            itemFirst.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(IntegralMallActivity.this, DetailsActivity.class);
                    // Uses the same extra key as ItemClickListenerImp, so both tap paths open the
                    // details screen the same way.
                    intent.putExtra("get_product_details_id", productHotList.get(0).getInfoId());
                    startActivityForResult(intent, 101);
                }
            });

            itemSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(IntegralMallActivity.this, DetailsActivity.class);
                    intent.putExtra("get_product_details_id", productHotList.get(1).getInfoId());
                    startActivityForResult(intent, 101);
                }
            });

            itemThird.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(IntegralMallActivity.this, DetailsActivity.class);
                    intent.putExtra("get_product_details_id", productHotList.get(2).getInfoId());
                    startActivityForResult(intent, 101);
                }
            });
        }

        @Override
        public void setExchange(List<IntegralMallHomeEntity.DataBean.ProducListBean> data) {
            // Same clear-then-inflate pattern as setRecommend, so a reload replaces the grid.
            mExchangeContainer.removeAllViews();
            View itemView = LayoutInflater.from(IntegralMallActivity.this).inflate(R.layout.in_exchange_module_layout, null);
            mExchangeContainer.addView(itemView);

            RecyclerView exchangeListview = itemView.findViewById(R.id.exchange_listview);
            // Nested scrolling is off so the grid moves with the outer NestedScrollView instead of
            // scrolling on its own.
            exchangeListview.setNestedScrollingEnabled(false);

            // Two columns, so eight products take four rows.
            GridLayoutManager layoutManager = new GridLayoutManager(IntegralMallActivity.this, 2);
            exchangeListview.setLayoutManager(layoutManager);
            // The decoration is added to a newly inflated RecyclerView on each load, so
            // decorations do not pile up across reloads.
            exchangeListview.addItemDecoration(new SpaceItemDecoration(15, 1));

            IntegralExchangeAdapter exchangeAdapter = new IntegralExchangeAdapter(IntegralMallActivity.this, data);
            // The listener is set before setAdapter so that holders created in the first layout
            // pass receive it.
            exchangeAdapter.setOnItemClickListener(new ItemClickListenerImp());
            exchangeListview.setAdapter(exchangeAdapter);

            // The views are switched here because setExchange is the last of the three calls. On a
            // failed or non-zero response none of the setters run, and the loading view stays.
            mRlLoading.setVisibility(View.GONE);
            mHomeLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens details for a tapped grid product with request code 101, so onActivityResult can
     * reload the page.
     */
    protected class ItemClickListenerImp implements OnExchangeItemClickListener {

        @Override
        public void itemClick(String id) {
            LUtil.d(TAG, "itemClick()--> "+id);
            Intent intent = new Intent(IntegralMallActivity.this, DetailsActivity.class);
            intent.putExtra("get_product_details_id", id);
            startActivityForResult(intent, 101);
        }
    }
}

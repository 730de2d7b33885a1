/*
 * Shows one points-mall product and lets the user pick a quantity to exchange. onCreate reads the
 * product id from the intent and asks DetailsPresenterImpl to load it. The presenter answers
 * through the inner DetailsActivityCallback, which fills a looping image banner with page dots and
 * sets the title, exchanged count, points and stock. A stepper raises and lowers the quantity and
 * recomputes the total points. The exchange button opens OrderActivity with request code 1, and a
 * returned result code 2 sets the flag reported on back and reloads the details. A Handler turns
 * the banner every three seconds until onDestroy.
 */
package com.calleren.ujiabb.home.integral_mall.details;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.home.integral_mall.details.order.OrderActivity;
import com.calleren.ujiabb.utils.LUtil;
import com.calleren.ujiabb.utils.StatusBarCompat;
import com.calleren.ujiabb.utils.ToastUtil;

import java.util.List;

/**
 * 积分商品详情页面
 */

public class DetailsActivity extends BaseActivity {

    public static final String TAG = "DetailsActivity";
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    @BindView(R.id.home_layout)
    ScrollView mHomeLayout;
    @BindView(R.id.banner_view)
    ViewPager mBannerView;
    @BindView(R.id.point_layout)
    LinearLayout mPointLayout;
    @BindView(R.id.product_title)
    TextView mProductTitle;
    @BindView(R.id.exchanged_text)
    TextView mExchangedText;
    @BindView(R.id.price_text)
    TextView mPriceText;
    @BindView(R.id.reduce_btn)
    TextView mReduceBtn;
    @BindView(R.id.count_text)
    TextView mCountText;
    @BindView(R.id.plus_btn)
    TextView mPlusBtn;
    @BindView(R.id.details_text)
    TextView mDetailsText;
    @BindView(R.id.at_once_btn)
    TextView mAtOnceBtn;

    // 记录上一个滑动的位置圆点
    private int mPreviousPoint;
    /**
     * Set to this in onCreate; the callback casts it back to the activity to reach runOnUiThread.
     */
    private Context mContext;

    // 展示的banner图片列表
    private List<ImageView> mBannerViewList;

    // viewpager中当前页的position
    private int mCurrentPosition = 0;
    /**
     * Created in onCreate. onActivityResult reuses it to reload, and the exchange button reuses it
     * to read the stored data bean.
     */
    private DetailsPresenterImpl mDetailsPresenterImpl;
    /**
     * Stock parsed from the server reply; the plus button is disabled once mProductCnt reaches it.
     */
    private long mInventoryQty;
    // 商品的兑换数量
    private int mProductCnt = 1;
    /**
     * mPoints is the per-item points as text from the server. mPrice is the total for mProductCnt
     * items, and it is the value OrderActivity receives.
     */
    private String mPoints;
    private String mPrice;
    /**
     * Kept so a successful exchange can reload the same product and pass its id to the order
     * screen.
     */
    private String mProductDetailsId;
    /**
     * Result code handed back on the back button: 0 until an exchange succeeds here, then 1.
     */
    private int mOrderFlag = 0;

    /**
     * Butter Knife routes the four buttons here. Each case reads and writes the shared count and
     * price fields, so the text views always show the current pair.
     */
    @OnClick({R.id.back_btn, R.id.reduce_btn, R.id.plus_btn, R.id.at_once_btn})
    void myClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                // Reports mOrderFlag to the caller before finishing, so the caller sees 1 if an
                // exchange succeeded on this screen.
                setResult(mOrderFlag, null);
                finish();
                break;

            // The count is pre-decremented, so the text and the product below both use the new
            // value. For example, going from 3 to 2 at 20 points each shows 2 and 40.
            // Integer.parseInt throws NumberFormatException if mPoints is not numeric.
            case R.id.reduce_btn:
                // 商品的兑换数量-1
                mCountText.setText(--mProductCnt + "");
                // 商品的兑换积分 = 商品单个积分 * 商品兑换数量
                mPrice = Integer.parseInt(mPoints) * mProductCnt + "";
                mPriceText.setText(mPrice);
                // 只要减1，那么加号就应该可以点击
                mPlusBtn.setEnabled(true);
                if (1 == mProductCnt) {
                    // 如果只有一件，没法再减了，减号不能点击
                    mReduceBtn.setEnabled(false);
                }
                break;

            // Pre-increment. With 20 points and a stock of 3, going from 2 to 3 shows 3 and 60,
            // and then plus is disabled.
            case R.id.plus_btn:
                mCountText.setText(++mProductCnt + "");
                // 商品的兑换积分 = 商品单个积分 * 商品兑换数量
                mPrice = Integer.parseInt(mPoints) * mProductCnt + "";
                mPriceText.setText(mPrice);

                // 只要加1，那么减号就可以点击
                mReduceBtn.setEnabled(true);
                if (mProductCnt == mInventoryQty) {
                    // 如果现在数量等于最多件，那么这单个加号就不能再点击
                    mPlusBtn.setEnabled(false);
                }
                break;
            case R.id.at_once_btn:
                // 跳转到订单页面，传递商品信息、兑换积分和数量
                Intent intent = new Intent(DetailsActivity.this, OrderActivity.class);
                // The bean is the presenter's last successful reply and the price is the stepper's
                // total string. Request code 1 is the code onActivityResult matches.
                intent.putExtra("details_databeen", mDetailsPresenterImpl.getDetailsDataBean());
                intent.putExtra("product_price", mPrice);
                intent.putExtra("product_cnt", mProductCnt);
                intent.putExtra("product_id", mProductDetailsId);
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_details;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initTopBar(R.id.com_topbar, StatusBarCompat.mSystemBarHeight, Color.TRANSPARENT);
        Intent intent = getIntent();
        LUtil.d(TAG, "onCreate-intent: " + intent);
        if (intent != null) {
            //获取上一级页面传递过来的商品id
            mProductDetailsId = intent.getStringExtra("get_product_details_id");
            LUtil.d(TAG, "getProductDetailsId: " + mProductDetailsId);
            // The presenter gets a callback bound to this activity. The reply later drives
            // updateBannerView first and updateExchangedInfo second.
            mDetailsPresenterImpl = new DetailsPresenterImpl(new DetailsActivityCallback());
            mDetailsPresenterImpl.getDetailsInfo(mProductDetailsId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LUtil.d(TAG, "DetailsActivity-onActivityResult-> " + requestCode + "|" + resultCode);
        // Request code 1 is the exchange launch. Result code 2 counts as a completed exchange, and
        // any other result leaves the page as it is.
        if (requestCode == 1 && resultCode == 2) {
            ToastUtil.showLong("兑换成功!");
            mOrderFlag = 1;
            // 刷新详情信息（已兑换数量等）
            mDetailsPresenterImpl.getDetailsInfo(mProductDetailsId);
        }

    }

    /**
     * Adds one dot per page except the first and last, which are treated as wrap pages. Five pages
     * give 3 dots. Sizes are raw pixels, and only the first dot starts enabled. A reload replaces
     * the dots.
     */
    private void prepareDot() {
        mPointLayout.removeAllViews();
        mPreviousPoint = 0;
        for (int i = 0; i < mBannerViewList.size() - 2; i++) {
            View dotView = new View(DetailsActivity.this);
            dotView.setBackgroundResource(R.drawable.selector_dot);

            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(15, 15);
            dotView.setLayoutParams(params);

            if (i == 0) {// 默认第一个圆点获取焦点
                dotView.setEnabled(true);
            } else {
                // Only dots after the first get a left margin, so the gaps fall between dots.
                params.leftMargin = 15;
                dotView.setEnabled(false);
            }

            mPointLayout.addView(dotView);
        }
    }

    /**
     * Keeps the banner looping and the dots in step. onPageSelected records mCurrentPosition and
     * moves the enabled dot. onPageScrollStateChanged then uses that position to jump from an edge
     * page to its inner counterpart without animation.
     */
    public class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mBannerViewList != null) {// 非空校验，由于是通过网络获取，因此需要判断非空，否则空指针
                // With five pages, resting on page 0 jumps to page 3 and resting on page 4 jumps
                // to page 1, both without smooth scrolling.
                if (mCurrentPosition == 0) {
                    mBannerView.setCurrentItem(mBannerViewList.size() - 2, false);
                    // 跳到倒数第二个的位置
                    mCurrentPosition = mBannerViewList.size() - 2;
                } else if (mCurrentPosition == mBannerViewList.size() - 1) {
                    mBannerView.setCurrentItem(1, false);
                    // 跳到第二个的位置
                    mCurrentPosition = 1;
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (mBannerViewList != null) {// 空校验 否则会空指针，由于是接口获取数据，所以需要进行非空判断
                // 设置当前页变更后的位置
                mCurrentPosition = position;

                // Page p maps to dot p-1, and mPreviousPoint is the dot enabled now, so it can be
                // turned off when another dot is lit.
                int count = mPointLayout.getChildCount();
                if (position == 0) { // 如果切换到第一页，则变化目标点为倒数第一个点
                    // Page 0 lights the same dot as the last inner page: with five pages, dot 2.
                    mPointLayout.getChildAt(count - 1).setEnabled(true);
                    mPointLayout.getChildAt(mPreviousPoint).setEnabled(false);
                    // 记录下当前点的位置数
                    mPreviousPoint = count - 1;
                } else if (position == mBannerViewList.size() - 1) { // 如果切换到最后一页，则变化目标点为第一个点
                    mPointLayout.getChildAt(0).setEnabled(true);
                    mPointLayout.getChildAt(count - 1).setEnabled(false);
                    mPreviousPoint = 0;
                } else if (count > 0 && (position - 1) != mPreviousPoint) {// 切换点
                    mPointLayout.getChildAt(position - 1).setEnabled(true);
                    mPointLayout.getChildAt(mPreviousPoint).setEnabled(false);
                    mPreviousPoint = position - 1;
                }
            }
        }
    }

    /**
     * Each message moves the banner one page forward and posts the next message three seconds
     * later, so a single message keeps the carousel running until its messages are removed.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {

            int index = mBannerView.getCurrentItem();
            mBannerView.setCurrentItem(index + 1);
            //延迟发送下一次的消息
            mHandler.sendEmptyMessageDelayed(0, 3 * 1000);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the banner's self-posting page turns with the screen.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * The presenter-facing side of the screen. Its methods write the activity's fields and views,
     * so the presenter reaches the activity only through it.
     */
    public class DetailsActivityCallback implements IDetailsActivityCallback {


        /**
         * 更新banner页面的View
         *
         * @param bannerViewList banner图片View列表
         */
        @Override
        public void updateBannerView(final List<ImageView> bannerViewList) {
            // Stored before the UI-thread hop, so the page listener sees the new list once pages
            // change.
            mBannerViewList = bannerViewList;

            ((DetailsActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    LUtil.d(TAG, "bannerViewList: " + mBannerViewList.size());
                    // A reload replaces the listener instead of adding a second one.
                    mBannerView.clearOnPageChangeListeners();
                    mBannerView.addOnPageChangeListener(new PageChangeListener());
                    BannerViewAdapter adapter = new BannerViewAdapter(mBannerViewList);
                    mBannerView.setAdapter(adapter);

                    // Starts on page 1, the first inner page, so it matches dot 0, which
                    // prepareDot enables.
                    mCurrentPosition = 1;
                    mBannerView.setCurrentItem(mCurrentPosition);
                    prepareDot();

                    // 发送下一张消息
                    mHandler.removeMessages(0);
                    // Clearing pending messages first keeps a reload from starting a second
                    // self-reposting chain next to the first.
                    mHandler.sendEmptyMessageDelayed(0, 3 * 1000);

                    // The loading cover hides only when a banner arrives; a failed request leaves
                    // it showing.
                    mRlLoading.setVisibility(View.GONE);
                    mHomeLayout.setVisibility(View.VISIBLE);
                }
            });
        }

        /**
         * 更新兑换信息
         *
         * @param title       标题
         * @param orderQty    兑换量
         * @param points      所需积分
         * @param details     详情
         * @param inventoryQty 库存
         */
        @Override
        public void updateExchangedInfo(String title, String orderQty, String points, String details, String inventoryQty) {
            // Resets price, count and stepper to a single item, since this also runs on the reload
            // after an exchange. Long.parseLong throws NumberFormatException on a null or non-numeric
            // stock.
            mPoints = points;
            mPrice = points;
            mInventoryQty = Long.parseLong(inventoryQty);
            mReduceBtn.setEnabled(false);
            mPlusBtn.setEnabled(true);
            if (1 == mInventoryQty) {
                // 如果是只有一件，减号加号都不能操作，即不能点击
                mReduceBtn.setEnabled(false);
                mPlusBtn.setEnabled(false);
            }
            mProductTitle.setText(title);

            mExchangedText.setText("已兑换" + orderQty + "件");

            mPriceText.setText(points);

            mDetailsText.setText(details);

            mCountText.setText("1");
            // The count resets together with its text, so the next stepper click starts from one.
            mProductCnt = 1;
        }

        @Override
        public void showError() {
            // Shows only a toast; the loading view stays as it was.
            ToastUtil.showShort(getResources().getString(R.string.net_error));
        }
    }
}

/*
 * Confirm-order screen for redeeming a product with points. onCreate reads the product extras,
 * builds an OrderPresenterImpl around an ActivityCallback, starts the address and points requests,
 * then fills the product block. Responses come back through ActivityCallback, which fills the
 * address block and enables or disables the confirm button. The chosen address id lives only as
 * the tag on mAddressText. Either the default-address response or the address picker result sets
 * it, and accepting the confirm dialog reads it. A successful order sets result code 2 and closes
 * the screen.
 */
package com.calleren.ujiabb.home.integral_mall.details.order;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.DefaultAddressEntity;
import com.calleren.ujiabb.entity.DetailsEntity;
import com.calleren.ujiabb.personal_center.address.AddressActivity;
import com.calleren.ujiabb.utils.LUtil;
import com.calleren.ujiabb.utils.StatusBarCompat;
import com.calleren.ujiabb.utils.ToastUtil;

public class OrderActivity extends BaseActivity {

    public static final String TAG = "OrderActivity";

    // 当前页面时加载时，用于遮罩页面
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    /**
     * Stays hidden behind mRlLoading until the points response arrives, when
     * updateUserStatisticsView swaps the two.
     */
    @BindView(R.id.home_layout)
    RelativeLayout mHomeLayout;

    /**
     * updateUserAddView and onActivityResult each show one of these two views and hide the other;
     * both views open the same address picker.
     */
    @BindView(R.id.add_address_btn)
    TextView mAddAddressBtn;
    @BindView(R.id.choose_address_btn)
    RelativeLayout mChooseAddressBtn;

    @BindView(R.id.name_text)
    TextView mNameText;
    @BindView(R.id.tel_text)
    TextView mTelText;
    @BindView(R.id.address_text)
    TextView mAddressText;

    @BindView(R.id.product_img)
    ImageView mProductImg;
    @BindView(R.id.product_title)
    TextView mProductTitle;
    @BindView(R.id.integral_text)
    TextView mIntegralText;
    @BindView(R.id.product_cnt)
    TextView mProductCnt;

    @BindView(R.id.integral_total)
    TextView mIntegralTotal;
    @BindView(R.id.freight)
    TextView mFreight;

    @BindView(R.id.current_integral_text)
    TextView mCurrentIntegralText;
    @BindView(R.id.total_consumption_text)
    TextView mTotalConsumptionText;
    @BindView(R.id.confirm_exchange_btn)
    TextView mConfirmExchangeBtn;

    // 商品信息
    private DetailsEntity.DataBean mProductInfo;
    /**
     * Price in points, kept as text; it appears in several labels and is parsed with
     * Integer.parseInt when compared to the balance.
     */
    private String mProductPrice;
    /**
     * Defaults to 1 both here and when the extra is absent; it is sent as the third order field.
     */
    private int mIProductCnt = 1;
    /**
     * Sent as the second order field.
     */
    private String mProductId;

    private OrderPresenterImpl mOrderPresenterImpl;

    @Override
    protected int bindLayout() {
        return R.layout.activity_order;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // setViewInfo reads mProductInfo without a null check, so the starting screen must put
            // it under this key.
            mProductInfo = (DetailsEntity.DataBean) intent.getSerializableExtra("details_databeen");
            mProductPrice = intent.getStringExtra("product_price");
            mIProductCnt = intent.getIntExtra("product_cnt", 1);
            mProductId = intent.getStringExtra("product_id");
        }

        initTopBar(R.id.com_topbar, StatusBarCompat.mSystemBarHeight, Color.WHITE);
        initTitleBar(getResources().getString(R.string.str_confirm_order), -1, null);

        // Each answer reaches the views through ActivityCallback; the product block below is
        // filled from the extras alone, without waiting for either request.
        mOrderPresenterImpl = new OrderPresenterImpl(new ActivityCallback());
        mOrderPresenterImpl.getAddressInfo();
        mOrderPresenterImpl.getUserStatisticsInfo();
        setViewInfo();

    }

    /**
     * 设置视图UI
     */
    private void setViewInfo() {
        mProductTitle.setText(mProductInfo.getTitle());
        mIntegralText.setText(mProductPrice);
        // Shown as "x2" for a count of 2.
        mProductCnt.setText("x" + mIProductCnt);

        // Memory and disk caching are both switched off, so the image is fetched again each time
        // the screen opens.
        Glide.with(UApplication.appContext)
                .load(mProductInfo.getImagePath())
                .asBitmap()
                .centerCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(mProductImg);

        // The total label repeats the price text unchanged, e.g. "100" becomes "100积分", and
        // freight is fixed at zero.
        mIntegralTotal.setText(mProductPrice + "积分");
        mFreight.setText("0元");
    }

    /**
     * Bound to the three clickable views through OrderActivity_ViewBinding; the view id chooses
     * the action.
     */
    @OnClick({R.id.add_address_btn, R.id.choose_address_btn, R.id.confirm_exchange_btn})
    void myClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.add_address_btn:
            case R.id.choose_address_btn:
                // Request code 1 and the "from_order" extra pair with onActivityResult, which
                // accepts only result code 2 for that request.
                intent = new Intent(this, AddressActivity.class);
                intent.putExtra("from_order", "from_order");
                startActivityForResult(intent, 1);
                break;

            case R.id.confirm_exchange_btn:
                showPop();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LUtil.d(TAG, "OrderActivity-onActivityResult-> " + requestCode + "|" + resultCode);
        // Any other result, such as a cancelled return with code 0, leaves the current address and
        // its tag unchanged.
        if (requestCode == 1 && resultCode == 2) {
            if (data != null) {
                String name = data.getStringExtra("name");
                String tel = data.getStringExtra("tel");
                String address = data.getStringExtra("address");
                String addressId = data.getStringExtra("addressId");

                // A null name is shown as empty; tel and address are set as received.
                if (name == null) {
                    mNameText.setText("");
                } else {
                    mNameText.setText(name);
                }
                mTelText.setText(tel);
                mAddressText.setText(address);
                // The tag replaces any default address id. A null addressId clears it, and the
                // confirm dialog then asks for an address instead of ordering.
                mAddressText.setTag(addressId);

                mAddAddressBtn.setVisibility(View.GONE);
                mChooseAddressBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showPop() {
        // Reuses the dialog_logout layout and replaces only its warning text, e.g. price "100"
        // gives "消耗100积分，确定兑换吗？".
        View outerView = LayoutInflater.from(this).inflate(R.layout.dialog_logout, null);
        TextView tvWarning = (TextView) outerView.findViewById(R.id.tv_warning);
        tvWarning.setText("消耗" + mProductPrice + "积分，确定兑换吗？");

        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setView(outerView);
        // show() builds and displays the dialog in one step; the returned instance is kept final
        // so both buttons can dismiss it.
        final AlertDialog dialog = alert.show();

        ImageButton icClose = (ImageButton) outerView.findViewById(R.id.ib_close);
        icClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        TextView btnConfirm = (TextView) outerView.findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without an address id (none chosen, no default) nothing is sent and the user
                // is asked for an address, as the screen's add button does.
                if (mAddressText.getTag() == null) {
                    ToastUtil.showShort(getResources().getString(R.string.mall_add_address));
                } else {
                    // Fields follow the IOrderModule order: address id, product id, count.
                    // Concatenation turns the tag and the count into text, e.g. tag 12 and count 2
                    // give "12" and "2".
                    String[] orderFields = {mAddressText.getTag() + "", mProductId, mIProductCnt + ""};
                    mOrderPresenterImpl.createOrder(orderFields);
                }
                // The dialog closes in both branches; the screen itself closes only after
                // createOrderSuccess.
                dialog.dismiss();
            }
        });
    }

    /**
     * 回调接口
     */
    public class ActivityCallback implements IOrderActivityCallback {

        @Override
        public void updateUserAddView(DefaultAddressEntity.DataBean dataBean) {
            // Only a default-flagged address fills the block. Otherwise the add button is shown
            // and the tag keeps whatever value it had, which is null unless the picker set one.
            if (dataBean.isDefaultFlag()) {
                mAddAddressBtn.setVisibility(View.GONE);
                mChooseAddressBtn.setVisibility(View.VISIBLE);
                if(dataBean.getName() == null){
                    mNameText.setText("");
                }else {
                    mNameText.setText(dataBean.getName() + "");
                }
                mTelText.setText(dataBean.getTel() + "");
                mAddressText.setText(dataBean.getAddress() + "");
                // This tag is the address id later sent as the first order field.
                mAddressText.setTag(dataBean.getUserAddressId());
            } else {
                mAddAddressBtn.setVisibility(View.VISIBLE);
                mChooseAddressBtn.setVisibility(View.GONE);
            }
        }

        @Override
        public void updateUserStatisticsView(String points) {
            LUtil.d(TAG, "updateUserStatisticsView: " + points);
            mCurrentIntegralText.setText("当前" + points + "积分");
            mTotalConsumptionText.setText("总消耗" + mProductPrice + "积分");
            // Both texts are compared as integers, so the button is enabled when the points equal
            // or exceed the price. For a price of 100, a balance of 120 enables it and 80 disables
            // it with the insufficient-points text. Integer.parseInt throws NumberFormatException
            // for text such as null or "12.5".
            if(Integer.parseInt(points) >= Integer.parseInt(mProductPrice)){
                mConfirmExchangeBtn.setEnabled(true);
                mConfirmExchangeBtn.setText(getResources().getString(R.string.str_confirm_exchange));
                mConfirmExchangeBtn.setBackgroundResource(R.drawable.btn_corners_n);
            }else {
                mConfirmExchangeBtn.setEnabled(false);
                mConfirmExchangeBtn.setText(getResources().getString(R.string.str_insufficient_integral));
                mConfirmExchangeBtn.setBackgroundResource(R.drawable.btn_corners_e);
            }

            // 取消遮罩
            mRlLoading.setVisibility(View.GONE);
            // This is the only place the mask is removed, so the page stays masked until a points
            // response with return code 0 arrives.
            mHomeLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void createOrderSuccess() {
            // Returns result code 2 with no data to whatever started this screen, then closes it.
            OrderActivity.this.setResult(2, null);
            OrderActivity.this.finish();
        }
    }
}

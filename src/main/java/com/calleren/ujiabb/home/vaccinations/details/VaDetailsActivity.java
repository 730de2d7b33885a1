/*
 * Shows the details of one vaccine, whose id arrives as the "vaccine_id" intent extra. onCreate
 * hands the id to a VaDetailsPresenterImp together with an inner VaDetailsCallback. When the
 * presenter answers, the callback sets the title and the four text views, then swaps the loading
 * layout for the content layout. On a failed request only a toast appears, and the loading layout
 * stays shown.
 */
package com.calleren.ujiabb.home.vaccinations.details;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.entity.VaDetailsEntity;
import com.calleren.ujiabb.utils.StatusBarCompat;
import com.calleren.ujiabb.utils.ToastUtil;

public class VaDetailsActivity extends BaseActivity{
    public static final String TAG = "VaDetailsActivity";
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    @BindView(R.id.home_layout)
    RelativeLayout mHomeLayout;
    @BindView(R.id.yufang_text)
    TextView mYufangText;
    @BindView(R.id.reason_text)
    TextView mReasonText;
    @BindView(R.id.untoward_effect_text)
    TextView mUntowardEffectText;
    @BindView(R.id.taboo_text)
    TextView mTabooText;

    @OnClick({R.id.iv_title_left})
    void onClick(View view){
        switch (view.getId()){
            case R.id.iv_title_left:
                finish();
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBar(R.id.com_topbar, StatusBarCompat.mSystemBarHeight,Color.WHITE);
        Intent intent=getIntent();
        // With no intent nothing is requested and the loading layout remains. A missing extra
        // passes a null id on to the presenter.
        if(intent!=null){
            String vaccineId=intent.getStringExtra("vaccine_id");
            // A new presenter is built on each launch and held only in this local variable.
            VaDetailsPresenterImp presenter=new VaDetailsPresenterImp(new VaDetailsCallback());
            presenter.getDetailsInfo(vaccineId);
        }

    }

    @Override
    protected int bindLayout(){
        return R.layout.activity_vadetails;
    }

    /**
     * This is an inner, non-static class, so its methods write straight into the enclosing
     * activity's bound views.
     */
    protected class VaDetailsCallback implements IVaDetailsCallback{


        @Override
        public void setDetailsText(VaDetailsEntity.DataBean data) {
            // The loading layout is hidden only after the title and all four texts are set.
            initTitleBar(data.getTitle(), -1, null);
            mYufangText.setText(data.getYufangJibing());
            mReasonText.setText(data.getJiezhongYuanyin());
            mUntowardEffectText.setText(data.getBuliangFanying());
            mTabooText.setText(data.getJiezhongJinji());
            setVisible();
        }
        private void setVisible(){
            mRlLoading.setVisibility(View.GONE);
            mHomeLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void showError() {
            // Only a toast is shown. The loading layout is not hidden, so the content stays
            // invisible.
            ToastUtil.showShort(getResources().getString(R.string.net_error));
        }
    }

}

/*
 * The presenter is created in onCreate, and its profile request starts immediately. Its
 * BabyCallback writes straight into this activity's views and into mGender and mTipFlag. Those two
 * fields, plus the displayed name and birthday, are handed to BabyEditActivity under request code
 * 1. A result with code 3 carries the edited values back. Both paths apply the same gender rule: 1
 * shows the prince label and boy image, and any other value shows the princess label and girl
 * image.
 */
package com.calleren.ujiabb.personal_center.baby;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.personal_center.baby.baby_edit.BabyEditActivity;
import com.calleren.ujiabb.utils.ToastUtil;

/**
 * Shows the baby profile loaded by the presenter and opens BabyEditActivity for editing. The
 * loading layout stays visible until the first profile arrives or the request fails.
 */
public class BabyActivity extends BaseActivity {
    public static final String TAG = "BabyActivity";

    /**
     * The server's tip flag, kept only to forward to the editor unchanged.
     */
    private boolean mTipFlag = false;
    /**
     * 1 means boy; every other value, including the initial 0, is shown as girl.
     */
    private int mGender = 0;
    private BabyPresenterImp mPresenter;

    @BindView(R.id.iv_pic)
    ImageView mIvPic;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;
    @BindView(R.id.tv_gender)
    TextView mTvGender;
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    @BindView(R.id.home_layout)
    RelativeLayout mHomeLayout;

    @OnClick({R.id.btn_back, R.id.btn_edit})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_edit:
                Intent intent = new Intent(this, BabyEditActivity.class);
                // The currently displayed text is sent, so if the profile has not loaded yet the
                // editor receives the layout's initial text.
                intent.putExtra("name", mTvName.getText());
                intent.putExtra("birthday", mTvBirthday.getText());
                intent.putExtra("gender", mGender);
                intent.putExtra("tipFlag", mTipFlag);
                // Request code 1 is what onActivityResult matches on.
                startActivityForResult(intent, 1);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new BabyPresenterImp(new BabyCallback());
        mPresenter.getUserBaby();
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_baby;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only result code 3 with data is applied; any other result, such as a cancelled edit,
        // leaves the screen unchanged.
        if (requestCode == 1 && resultCode == 3 && data != null) {
            String data_name = data.getStringExtra("name");
            // An empty or missing name or birthday keeps the current text instead of blanking it.
            if (!TextUtils.isEmpty(data_name)) {
                mTvName.setText(data_name);
            }
            String data_birth = data.getStringExtra("birthday");
            if (!TextUtils.isEmpty(data_birth)) {
                mTvBirthday.setText(data_birth);
            }
            // A missing gender extra defaults to 0 and so is shown as girl.
            mGender = data.getIntExtra("gender", 0);
            if (mGender == 1) {
                mTvGender.setText("小王子");
                mIvPic.setImageResource(R.drawable.clickboy);
            } else {
                mTvGender.setText("小公主");
                mIvPic.setImageResource(R.drawable.clickgirl);
            }
        }
    }


    public class BabyCallback implements IBabyCallback {

        @Override
        public void updateBabyInfo(String name, String birthday, int gender, boolean tipFlag) {
            mTvName.setText(name);
            mTvBirthday.setText(birthday);
            mTipFlag = tipFlag;
            mGender = gender;
            if (mGender == 1) {
                mTvGender.setText("小王子");
                mIvPic.setImageResource(R.drawable.clickboy);
            } else {
                mTvGender.setText("小公主");
                mIvPic.setImageResource(R.drawable.clickgirl);
            }

            // 隐藏加载框，显示内容框
            mRlLoading.setVisibility(View.GONE);
            mHomeLayout.setVisibility(View.VISIBLE);
        }

        @Override
        public void showError() {
            // Only the loading layout is hidden; mHomeLayout is not made visible here, so the
            // content stays as it was.
            mRlLoading.setVisibility(View.GONE);
            ToastUtil.showShort(getResources().getString(R.string.net_error));
        }
    }
}

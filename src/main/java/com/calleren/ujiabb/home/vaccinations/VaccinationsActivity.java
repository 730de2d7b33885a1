/*
 * Shows a baby's vaccination schedule with the baby's name, birthday, gender image and a reminder
 * switch. On creation it builds a VaccinationsPresenterImp with an inner VaccinationsCallback. The
 * presenter calls that callback to fill the header, swap the loading layout for the list, open a
 * vaccine's details or report a network error. The activity keeps the baby's values in fields so
 * it can pass them to BabyEditActivity and refresh them from that screen's result. Result code 3
 * is set when the edit screen returns a birthday, or when the reminder flag differs from the
 * loaded one on leaving.
 */
package com.calleren.ujiabb.home.vaccinations;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.home.vaccinations.details.VaDetailsActivity;
import com.calleren.ujiabb.personal_center.baby.baby_edit.BabyEditActivity;
import com.calleren.ujiabb.personal_center.youyou.MyListView;
import com.calleren.ujiabb.utils.StatusBarCompat;
import com.calleren.ujiabb.utils.ToastUtil;

import java.util.List;

public class VaccinationsActivity extends BaseActivity {
    public static final String TAG = "VaccinationsActivity";
    @BindView(R.id.baby_img)
    ImageView mBabyImg;
    @BindView(R.id.name_text)
    TextView mNameText;
    @BindView(R.id.birthday_text)
    TextView mBirthdayText;
    @BindView(R.id.set_remind_btn)
    ImageView mRemindImg;

    @BindView(R.id.vaccine_list)
    MyListView mVaccineList;

    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    @BindView(R.id.home_layout)
    NestedScrollView mHomePage;


    /**
     * Baby values from the last load or edit result; they prefill BabyEditActivity.
     */
    private String mName;
    String mBirthday;
    int mGender;
    /**
     * mTipFlag is the reminder state shown now; mSwitchTipFlag keeps the state loaded from the
     * server, so leaving can tell whether it changed.
     */
    boolean mTipFlag;
    boolean mSwitchTipFlag;

    private VaccinationsPresenterImp mPresenter;

    @OnClick({R.id.back_btn, R.id.set_remind_btn, R.id.ll_update_babyinfo})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                // For example, loaded on and switched off gives result 3; switched off and back on
                // gives no result.
                if (mTipFlag != mSwitchTipFlag) {
                    setResult(3, null);
                }
                finish();
                break;
            case R.id.set_remind_btn:
                // Requests the opposite state, "0" when on and "1" when off; the icon changes only
                // after the server answers with return code "0".
                mPresenter.setRemind(mTipFlag ? "0" : "1");
                break;
            case R.id.ll_update_babyinfo:
                Intent intent = new Intent(this, BabyEditActivity.class);
                intent.putExtra("name", mName);
                intent.putExtra("birthday", mBirthday);
                intent.putExtra("gender", mGender);
                intent.putExtra("tipFlag", mTipFlag);
                // Request code 1 is the only one onActivityResult accepts.
                startActivityForResult(intent, 1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBar(R.id.com_topbar, StatusBarCompat.mSystemBarHeight, Color.TRANSPARENT);
        // The activity itself is the Context the presenter inflates rows with.
        mPresenter = new VaccinationsPresenterImp(this, new VaccinationsCallback());
        // The two requests do not wait on each other; the loading layout is swapped out only when
        // the schedule arrives, not when baby info does.
        mPresenter.getUserBaby();
        mPresenter.getVaccineInfo();
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_vaccinations;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the edit screen's request with result 2 or 3 and data attached changes anything.
        if (requestCode == 1 && (resultCode == 2 || resultCode == 3) && data != null) {
            // A missing gender extra reads as 0, which shows the girl image like any value other
            // than 1.
            mGender = data.getIntExtra("gender", 0);
            if (mGender == 1) {
                mBabyImg.setImageResource(R.drawable.clickboy);
            } else {
                mBabyImg.setImageResource(R.drawable.clickgirl);
            }

            String name = data.getStringExtra("name");
            // An empty or missing name keeps the current one.
            if (!TextUtils.isEmpty(name)) {
                mName = name;
                mNameText.setText(name);
            }

            String birthday = data.getStringExtra("birthday");
            if (!TextUtils.isEmpty(birthday)) {
                // Group dates are derived from the birthday, so the schedule is reloaded only when
                // the shown text differs.
                if (!mBirthdayText.getText().equals(birthday)) {
                    mPresenter.getVaccineInfo();
                }
                mBirthday = birthday;
                mBirthdayText.setText(birthday);

                // Set for any non-empty birthday returned, even one equal to the current birthday.
                setResult(3, null);
            }
        }
    }

    /**
     * Receives the presenter's results; every method touches views, so calls must come on the UI
     * thread.
     */
    public class VaccinationsCallback implements IVaccinationsCallback {

        @Override
        public void updateVaccineListView(List<View> itemList) {
            // Each call replaces the whole adapter with new rows and then hides the loading
            // layout.
            VaccineListAdapter adapter = new VaccineListAdapter(itemList);
            mVaccineList.setAdapter(adapter);
            setVisible();
        }

        private void setVisible() {
            mRlLoading.setVisibility(View.GONE);
            mHomePage.setVisibility(View.VISIBLE);
        }

        @Override
        public void toDetailsPager(String vaccineId) {
            Intent intent = new Intent(VaccinationsActivity.this, VaDetailsActivity.class);
            intent.putExtra("vaccine_id", vaccineId);
            startActivity(intent);
        }

        @Override
        public void updateBabyInfo(String name, String birthday, int gender, boolean tipFlag) {
            mName = name;
            mBirthday = birthday;
            mGender = gender;
            mTipFlag = tipFlag;
            // Both flags start equal here, so leaving without switching sets no result.
            mSwitchTipFlag = tipFlag;

            mNameText.setText(name);
            mBirthdayText.setText(birthday);
            if (gender == 1) {
                mBabyImg.setImageResource(R.drawable.clickboy);
            } else {
                mBabyImg.setImageResource(R.drawable.clickgirl);
            }

            if (mTipFlag) {
                mRemindImg.setImageResource(R.drawable.icon_on);
            } else {
                mRemindImg.setImageResource(R.drawable.icon_off);
            }
        }

        @Override
        public void updateRemind(String tipFlag) {
            // Any value other than "1", null included, counts as off.
            mTipFlag = "1".equals(tipFlag);
            if (mTipFlag) {
                mRemindImg.setImageResource(R.drawable.icon_on);
            } else {
                mRemindImg.setImageResource(R.drawable.icon_off);
            }
        }

        @Override
        public void showError() {
            // Only the schedule request's failure reaches here, and the loading layout stays
            // visible after it.
            ToastUtil.showShort(getResources().getString(R.string.net_error));
        }
    }
}

/*
 * Lets the user edit a baby's name, birthday and gender, sends them through BabyEditPresenterImp,
 * and hands the saved values back to the opening screen. onCreate fills the form from the intent
 * extras and sets the date picker to today. The picker listener checks the picked date and writes
 * the birthday text. Confirm packs the form into a four-element array for the presenter. The
 * presenter answers through BabyEditCallback, which either returns the values as an activity
 * result and finishes, or shows a toast.
 */
package com.calleren.ujiabb.personal_center.baby.baby_edit;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.utils.ToastUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class BabyEditActivity extends BaseActivity {
    public static final String TAG = "BabyEditActivity";

    private String mFromFlag = "0";            // "0" 返回结果码 2，其他返回结果码 3
    /**
     * Sent as the first element of the saved info, "1" when true; read from the "tipFlag" extra.
     */
    private boolean mTipFlag = false;
    @BindView(R.id.et_name) EditText mEtName;
    @BindView(R.id.tv_birthday) TextView mEtBirthday;
    @BindView(R.id.boy_mark) View mBoyMark;
    @BindView(R.id.iv_boy_pic) ImageView mIvBoyPic;
    @BindView(R.id.girl_mark) View mGirlMark;
    @BindView(R.id.iv_girl_pic) ImageView mIvGirlPic;
    private int mGender = 0;    // 0为默认值,1为boy，2为girl

    private BabyEditPresenterImp mPresenter;

    /**
     * The date the picker opens on: today until a birthday is accepted, then the last accepted
     * one. mMonth is zero-based, as the picker expects.
     */
    private int mYear;
    private int mMonth;
    private int mDay;

    @OnClick({R.id.btn_back, R.id.tv_birthday, R.id.btn_boy, R.id.btn_girl, R.id.btn_confirm})
    void click(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;

            case R.id.tv_birthday:
                DatePickerDialog dialog = new DatePickerDialog(BabyEditActivity.this, DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, mDateListener, mYear, mMonth, mDay);
                dialog.show();
                break;

            case R.id.btn_boy:
                setBoy();
                break;

            case R.id.btn_girl:
                setGirl();
                break;

            case R.id.btn_confirm:
                // Appending "" turns the text into a String. Only the birthday is checked, so an
                // empty name is still sent.
                String name = mEtName.getText() + "";
                String birthday = mEtBirthday.getText() + "";
                if(!TextUtils.isEmpty(birthday)) {
                    // Fixed layout: index 0 is the tip flag, 1 the gender 0 to 2, 2 the name, 3
                    // the birthday text.
                    String[] babyInfo = new String[4];
                    babyInfo[0] = mTipFlag ? "1" : "0";
                    babyInfo[1] = String.valueOf(mGender);
                    babyInfo[2] = name;
                    babyInfo[3] = birthday;

                    mPresenter.setBabyInfo(babyInfo);
                } else {
                    ToastUtil.showShort("请选择正确的出生日期");
                }
        }
    }

    /**
     * Gender 1, boy mark and highlighted picture shown, girl side reset.
     */
    private void setBoy() {
        mGender = 1;
        mBoyMark.setVisibility(View.VISIBLE);
        mGirlMark.setVisibility(View.GONE);
        mIvBoyPic.setImageResource(R.drawable.clickboy);
        mIvGirlPic.setImageResource(R.drawable.girl);
    }

    /**
     * Mirror of setBoy with gender 2.
     */
    private void setGirl() {
        mGender = 2;
        mBoyMark.setVisibility(View.GONE);
        mGirlMark.setVisibility(View.VISIBLE);
        mIvBoyPic.setImageResource(R.drawable.boy);
        mIvGirlPic.setImageResource(R.drawable.clickgirl);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (null != intent) {
            // A missing "from" extra leaves mFromFlag null, which updateView treats as not "0",
            // answering with result code 3.
            mFromFlag = intent.getStringExtra("from");
            mTipFlag = intent.getBooleanExtra("tipFlag", false);
            String name = intent.getStringExtra("name");
            if (!TextUtils.isEmpty(name)) {
                mEtName.setText(name);
            }
            String birthday = intent.getStringExtra("birthday");
            if (!TextUtils.isEmpty(birthday)) {
                mEtBirthday.setText(birthday);
            }
            // Any gender other than 1, including the default 0, selects girl, so mGender stays 0
            // only when no intent arrives.
            int gender = intent.getIntExtra("gender", 0);
            if (gender == 1) {
                setBoy();
            } else {
                setGirl();
            }
        }

        mPresenter = new BabyEditPresenterImp(new BabyEditCallback());
        // The intent's birthday text is not parsed into the picker date.
        getDate();
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_baby_edit;
    }

    private boolean checkInput(String name, String birthday) {
        boolean pass = false;
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showLong("请输入宝宝昵称！");
        } else if (TextUtils.isEmpty(birthday)) {
            ToastUtil.showLong("请输入宝宝生日！");
        } else {
            pass = true;
        }

        return pass;
    }

    private void getDate() {
        Calendar cal = Calendar.getInstance();
        mYear = cal.get(Calendar.YEAR);
        mMonth = cal.get(Calendar.MONTH);
        mDay = cal.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Builds a zero-padded yyyy-MM-dd string and rejects a date whose local midnight lies after
     * now. Example: month 2, day 5 gives month 3 padded to "03" and day "05", so the text ends
     * "-03-05"; month 10 gives "11" with no padding.
     */
    DatePickerDialog.OnDateSetListener mDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            String mon;
            int m;
            if(month < 9) {
                mon = "0";
                m = month + 1;
                mon += m;
            } else {
                m = month + 1;
                mon = "" + m;
            }

            String dm;
            if(day <= 9) {
                dm = "0" + day;
            } else {
                dm = "" + day;
            }
            String date = year + "-" + mon + "-" + dm;
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The field is cleared before the check, so a rejected date leaves it empty, and
            // confirm then shows the date toast. The stored picker date is kept.
            mEtBirthday.setText("");
            try {
                // The start of the picked day is compared, so picking today passes because that
                // midnight has already gone by.
                Date dd = df.parse(date + " 00:00:00");
                if(dd.getTime() > System.currentTimeMillis()) {
                    ToastUtil.showLong("宝宝尚未出生哦，请选择正确的出生日期！");
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
            mYear = year;
            // DatePickerDialog 的月份从 0 开始
            mMonth = month;
            mDay = day;
            mEtBirthday.setText(year + "-" + mon + "-" + dm);
        }
    };

    /**
     * Presenter hooks. updateView returns the current form as the extras "name", "birthday" and
     * "gender", with result code 2 when opened with from "0" and 3 otherwise, then closes the
     * screen.
     */
    public class BabyEditCallback implements IBabyEditCallback {

        @Override
        public void updateView() {
            Intent data = new Intent();
            data.putExtra("name", mEtName.getText() + "");
            data.putExtra("birthday", mEtBirthday.getText() + "");
            data.putExtra("gender", mGender);
            if ("0".equals(mFromFlag)) {
                setResult(2, data);
            } else {
                setResult(3, data);
            }

            finish();
        }

        @Override
        public void showError(String msg) {
            ToastUtil.showShort(msg);
        }
    }
}

/*
 * onCreate fills the form from the caller's extras and keeps the opening gender and birthday for
 * comparison. onClick dispatches taps: the birthday opens a date picker, the avatar row starts an
 * image pick that onActivityResult crops and holds in mNewAvatar, and save either uploads that
 * picture first or goes straight to send. send compares the form with the opening values, hands
 * only the changes to the presenter, records them in the mSaved fields and closes; finish turns
 * those fields and mBitmapBytes into the result.
 */
package com.calleren.ujiabb.personal_center.personal_data;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.base.UApplication;
import com.calleren.ujiabb.entity.UserInfoEntity;
import com.calleren.ujiabb.net.Api;
import com.calleren.ujiabb.net.ResponseCallback;
import com.calleren.ujiabb.utils.KickOffUtil;
import com.calleren.ujiabb.utils.StatusBarCompat;
import com.calleren.ujiabb.utils.ToastUtil;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Edit-profile screen opened by PerCenterFragment for a result: avatar, nickname, gender and
 * birthday (yyyy-MM-dd). Tapping the avatar row picks a picture; save first uploads a picked one
 * (its address is the cloudUrl), then sends the changed fields through PersonalPresenterImp. Every
 * way of leaving returns RESULT_OK with the saved nickname, the saved gender as its label
 * ("男"/"女") and birthday when they were changed, and the avatar bitmap (the saved new one, else
 * the one it was given).
 */
public class PersonalActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "PersonalActivity";
    /**
     * Request code for the image pick; onActivityResult ignores any other code.
     */
    private static final int PICK_AVATAR = 1;
    /** Side of the square avatar picture that is uploaded, in pixels. */
    private static final int AVATAR_SIZE = 160;

    /**
     * Built with the field, before onCreate, with an inner callback that toasts errors.
     */
    private PersonalPresenterImp mPresenter = new PersonalPresenterImp(new PersonalCallback());

    private ImageView mIvAvatar;
    private EditText mEtNickname;
    private RadioButton mRbMale;
    private RadioButton mRbFemale;
    private TextView mTvBirthday;

    /** PNG bytes of the avatar the caller showed, or of the new one once saved; handed back. */
    private byte[] mBitmapBytes;
    /** PNG bytes of a picked avatar not saved yet. */
    private byte[] mNewAvatar;
    /** Set while the avatar upload is under way, so save is not sent twice. */
    private boolean mUploading;
    /** Values as last saved: the nickname, and gender code and birthday (null while unchanged). */
    private String mSavedName;
    private String mSavedGender;
    private String mSavedBirthday;
    /** Values the screen opened with, to tell what changed. */
    private String mOldGender;
    private String mOldBirthday;

    @Override
    protected int bindLayout() {
        return R.layout.activity_personal;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTopBar(R.id.com_topbar, StatusBarCompat.mSystemBarHeight, Color.WHITE);
        initTitleBar(getResources().getString(R.string.str_personal_data), -1, null);

        mIvAvatar = (ImageView) findViewById(R.id.iv_avatar);
        mEtNickname = (EditText) findViewById(R.id.et_nickname);
        mRbMale = (RadioButton) findViewById(R.id.rb_male);
        mRbFemale = (RadioButton) findViewById(R.id.rb_female);
        mTvBirthday = (TextView) findViewById(R.id.tv_birthday);
        mTvBirthday.setOnClickListener(this);
        findViewById(R.id.ll_avatar).setOnClickListener(this);
        findViewById(R.id.btn_save).setOnClickListener(this);

        Intent intent = getIntent();
        // The caller's nickname also seeds mSavedName, so an unchanged nickname is not sent and is
        // still returned when the screen closes without saving.
        mSavedName = intent.getStringExtra("name");
        mOldGender = intent.getStringExtra("gender");
        mOldBirthday = intent.getStringExtra("birthday");
        mBitmapBytes = intent.getByteArrayExtra("bitmap");

        if (mSavedName != null) {
            mEtNickname.setText(mSavedName);
        }
        // Gender codes are "1" and "2"; any other value, or none, leaves both buttons unchecked.
        if ("1".equals(mOldGender)) {
            mRbMale.setChecked(true);
        } else if ("2".equals(mOldGender)) {
            mRbFemale.setChecked(true);
        }
        if (!TextUtils.isEmpty(mOldBirthday)) {
            mTvBirthday.setText(mOldBirthday);
        }
        // decodeByteArray gives null for bytes it cannot read, which falls back to the default
        // avatar drawable.
        Bitmap bitmap = null;
        if (mBitmapBytes != null) {
            bitmap = BitmapFactory.decodeByteArray(mBitmapBytes, 0, mBitmapBytes.length);
        }
        if (bitmap != null) {
            mIvAvatar.setImageBitmap(bitmap);
        } else {
            mIvAvatar.setImageResource(R.drawable.avatar);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_birthday:
                showDatePicker();
                break;
            case R.id.ll_avatar:
                // Any app that offers images can answer; the picked content comes back through
                // onActivityResult with PICK_AVATAR.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_AVATAR);
                break;
            case R.id.btn_save:
                save();
                break;
        }
    }

    private void showDatePicker() {
        Calendar cal = Calendar.getInstance();
        try {
            // Appending an empty string turns the shown CharSequence into a String; text in
            // yyyy-MM-dd form sets the picker to that day.
            cal.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(mTvBirthday.getText() + ""));
        } catch (ParseException e) {
            // No valid birthday shown yet: the picker opens at today.
        }
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                // The picker's month is zero-based, so month 2, day 8 is written with month 03 and
                // day 08, padded to four, two and two digits.
                mTvBirthday.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
            }
        }, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * A picked picture becomes a square of AVATAR_SIZE (its middle part), shown here and kept
     * until save uploads it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request or a result without a content address leaves the
        // current avatar as it is.
        if (requestCode != PICK_AVATAR || resultCode != Activity.RESULT_OK || data == null
                || data.getData() == null) {
            return;
        }
        Bitmap picked = null;
        // try-with-resources closes the stream; any failure to open or decode leaves picked null.
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            picked = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            // Unreadable: told below.
        }
        if (picked == null) {
            ToastUtil.showShort("无法读取这张图片");
            return;
        }
        // The crop takes the centred square: a 400x300 picture gives side 300, left offset
        // (400-300)/2 = 50 and top offset 0.
        int side = Math.min(picked.getWidth(), picked.getHeight());
        Bitmap square = Bitmap.createBitmap(picked, (picked.getWidth() - side) / 2,
                (picked.getHeight() - side) / 2, side, side);
        // Scaled with filtering to 160x160, then stored as PNG bytes that only save uploads.
        Bitmap avatar = Bitmap.createScaledBitmap(square, AVATAR_SIZE, AVATAR_SIZE, true);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        avatar.compress(Bitmap.CompressFormat.PNG, 100, png);
        mNewAvatar = png.toByteArray();
        mIvAvatar.setImageBitmap(avatar);
    }

    private void save() {
        // With no new picture the fields go out at once with no avatar address.
        if (mNewAvatar != null) {
            uploadAvatar();
        } else {
            send(null);
        }
    }

    /**
     * Uploads the picked avatar; its address then goes out with the other changes. A refusal or
     * a failed upload is told and the screen stays open.
     */
    private void uploadAvatar() {
        if (mUploading) {
            return;
        }
        // mUploading is cleared in both callbacks, so save can be tried again after any reply.
        mUploading = true;
        // The picture is sent Base64-encoded, without line breaks, in the image form field.
        Api.post("https://app.portal.example/me/uploadAvatar", new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                mUploading = false;
                UserInfoEntity reply = new Gson().fromJson(response, UserInfoEntity.class);
                // Return code "0" with data counts as success; the cloudUrl in data then goes out
                // with the other fields.
                if (reply != null && reply.getResult() != null && "0".equals(reply.getResult().getReturnCode())
                        && reply.getData() != null) {
                    // The uploaded bytes become the avatar handed back, and clearing mNewAvatar
                    // keeps a later save from uploading again.
                    mBitmapBytes = mNewAvatar;
                    mNewAvatar = null;
                    send(reply.getData().getCloudUrl());
                } else if (reply != null && reply.getResult() != null) {
                    // When KickOffUtil.isNeedKickOff accepts the code, kickOff runs with the
                    // application context; other codes show the returned message. With no reply or
                    // no result object nothing is shown and the screen stays open.
                    if (KickOffUtil.isNeedKickOff(reply.getResult().getReturnCode())) {
                        KickOffUtil.kickOff(UApplication.appContext);
                    } else {
                        ToastUtil.showShort(reply.getResult().getReturnMessage());
                    }
                }
            }

            @Override
            public void onFail(Exception e) {
                mUploading = false;
                // mNewAvatar is kept, so the next save tries the upload again.
                ToastUtil.showShort(getResources().getString(R.string.net_error));
            }
        }, "image", Base64.encodeToString(mNewAvatar, Base64.NO_WRAP));
    }

    /**
     * Sends only what differs from the opening values (the module leaves out empty slots), with
     * the uploaded avatar's address when there is one, then closes with the new values.
     */
    private void send(String cloudUrl) {
        // The nickname is trimmed, so surrounding spaces alone never count as a change.
        String name = mEtNickname.getText().toString().trim();
        // With neither button checked the opening gender is used, which counts as no change.
        String gender = mRbMale.isChecked() ? "1" : (mRbFemale.isChecked() ? "2" : mOldGender);
        String birthday = mTvBirthday.getText() + "";

        // Slots are 0 nickname, 1 gender code, 2 birthday, 3 avatar address; a null slot means
        // unchanged.
        String[] params = new String[4];
        params[3] = cloudUrl;
        // Compared with mSavedName, which starts as the caller's nickname.
        if (!name.equals(mSavedName)) {
            params[0] = name;
        }
        if (gender != null && !gender.equals(mOldGender)) {
            params[1] = gender;
        }
        // An empty birthday text is never sent, even when the screen opened with one.
        if (!TextUtils.isEmpty(birthday) && !birthday.equals(mOldBirthday)) {
            params[2] = birthday;
        }
        // With nothing changed no request is made, but the screen still closes.
        if (params[0] != null || params[1] != null || params[2] != null || params[3] != null) {
            mPresenter.updateUserInfo(params);
            // The mSaved fields record what was sent, before any reply, for finish to hand back.
            mSavedName = name;
            if (params[1] != null) {
                mSavedGender = params[1];
            }
            if (params[2] != null) {
                mSavedBirthday = params[2];
            }
        }
        // Closes without waiting for the presenter's answer.
        finish();
    }

    /**
     * The title bar's back icon and the back key both end here, so the result is always set.
     */
    @Override
    public void finish() {
        // The nickname always goes back, as an empty string when there is none; the other extras
        // only when set.
        Intent data = new Intent();
        data.putExtra("name", mSavedName != null ? mSavedName : "");
        if (mSavedGender != null) {
            // Any gender code other than "1" gives the second label.
            data.putExtra("sex", "1".equals(mSavedGender) ? "男" : "女");
        }
        if (mSavedBirthday != null) {
            data.putExtra("birthday", mSavedBirthday);
        }
        if (mBitmapBytes != null) {
            data.putExtra("bitmap", mBitmapBytes);
        }
        // RESULT_OK is set even when nothing was saved; then only the name and the original avatar
        // come back.
        setResult(Activity.RESULT_OK, data);
        super.finish();
    }

    /**
     * The screen has closed by the time the reply comes, so a failed save is told by a toast.
     */
    public class PersonalCallback implements IPersonalCallback {
        @Override
        public void showError(String msg) {
            ToastUtil.showShort(msg);
        }
    }
}

/*
 * Personal center screen: shows the user's avatar, nickname, points and counts, and a list that
 * opens the favorites, baby, exchange, address and chat screens. Each time the fragment becomes
 * visible, PerCenterPresenterImp fetches the user info and hands a string array back through
 * ActivityCallback. That callback fills the views, stores the array in mUserInfo and then builds
 * the function list. The personal data and baby screens both return to onActivityResult, which
 * updates the stored values without a new request.
 */
package com.calleren.ujiabb.personal_center;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.calleren.ujiabb.Constant;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseFragment;
import com.calleren.ujiabb.personal_center.address.AddressActivity;
import com.calleren.ujiabb.personal_center.baby.BabyActivity;
import com.calleren.ujiabb.personal_center.baby.baby_edit.BabyEditActivity;
import com.calleren.ujiabb.personal_center.exchange.ExchangeActivity;
import com.calleren.ujiabb.personal_center.favorite.FavoriteActivity;
import com.calleren.ujiabb.personal_center.personal_data.PersonalActivity;
import com.calleren.ujiabb.personal_center.setting.SettingActivity;
import com.calleren.ujiabb.personal_center.youyou.YouyouActivity;
import com.calleren.ujiabb.utils.GlideCircleTransform;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

public class PerCenterFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    public static final String TAG = "PerCenterFragment";

    /**
     * The personal data screen and both baby screens use this one request code. onActivityResult
     * tells them apart by result code: RESULT_OK for personal data and 2 for baby info.
     */
    public static final int TAKE_USER_INFO = 1;

    @BindView(R.id.user_img)
    ImageView mUserImg;
    @BindView(R.id.nick_name_text)
    TextView mNickNameText;
    @BindView(R.id.per_integral_text)
    TextView mPerIntegralText;
    @BindView(R.id.cum_article_text)
    TextView mCumArticleText;
    @BindView(R.id.cum_early_text)
    TextView mCumEarlyText;
    @BindView(R.id.function_listview)
    ListView mFunctionListview;
    @BindView(R.id.user_info_layout)
    RelativeLayout mUserInfoLayout;

    private Activity mActivity;
    /**
     * Index layout as read by this class: 0 avatar URL, 1 points, 2 article count, 3 early text, 4
     * nickname, 5 birthday, 6 gender ("1" or "2" after an edit), 7 baby name, 8 baby birthday, 9
     * baby gender as a number.
     */
    private String[] mUserInfo;

    private PerCenterPresenterImp mPresenterImp;

    /**
     * Filled from result[7..9] on each update, and replaced when the baby screen returns with
     * result code 2.
     */
    private String mBabyName;
    private String mBabyBirthday;
    private int mBabyGender;

    /**
     * The avatar is loaded from the network only on the first update with a non-empty URL. Later
     * refreshes keep the current image, which may be a bitmap returned from the personal data
     * screen.
     */
    private boolean mIsFirst=true;

    @OnClick({R.id.setting_btn, R.id.user_info_layout, R.id.youyou_layout})
    void click(View v) {
        switch (v.getId()) {
            case R.id.setting_btn://设置页面
                Intent intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.user_info_layout:
                // Nothing to edit until the user info has come.
                if (mUserInfo == null) break;
                Intent intentPersonal = new Intent(getActivity(), PersonalActivity.class);
                // Passes nickname, birthday and gender from indexes 4, 5 and 6 of the stored
                // array.
                intentPersonal.putExtra("name", mUserInfo[4]);
                intentPersonal.putExtra("birthday", mUserInfo[5]);
                intentPersonal.putExtra("gender", mUserInfo[6]);
                if (mUserImg.getDrawable() != null) {
                    // The cast needs the drawable to be a BitmapDrawable. The bitmap is sent
                    // PNG-encoded at quality 100 as a byte array extra.
                    BitmapDrawable bd = (BitmapDrawable) mUserImg.getDrawable();
                    Bitmap bitmap = bd.getBitmap();

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    intentPersonal.putExtra("bitmap", baos.toByteArray());
                }
                startActivityForResult(intentPersonal, TAKE_USER_INFO);
                break;
            case R.id.youyou_layout:
                Intent intentYouyou = new Intent(getActivity(), YouyouActivity.class);
                // Passes the points text exactly as shown, as a CharSequence.
                intentYouyou.putExtra("point", mPerIntegralText.getText());
                startActivity(intentYouyou);
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            // A new request is made every time the fragment becomes visible, so returning to this
            // tab refreshes the data.
            mPresenterImp.getUserInfo();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        // The inner ActivityCallback lets the presenter write straight into this fragment's views
        // and fields.
        mPresenterImp = new PerCenterPresenterImp(new ActivityCallback());
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_percenter;
    }

    private void updateListView(){
        // The names and icons are parallel lists. Position i in the list is case i in jumpPager,
        // so their order must match.
        List<String> funNameList = new ArrayList<>();
        funNameList.add(getResources().getString(R.string.str_mylike));
        funNameList.add(getResources().getString(R.string.str_mybaby));
        funNameList.add(getResources().getString(R.string.str_mygood));
        funNameList.add(getResources().getString(R.string.str_myaddress));
        funNameList.add(getResources().getString(R.string.str_connect));

        List<Integer> iconList = new ArrayList<>();
        iconList.add(R.drawable.mylike);
        iconList.add(R.drawable.mybaby);
        iconList.add(R.drawable.mygood);
        iconList.add(R.drawable.myaddress);
        iconList.add(R.drawable.connect);

        ListAdapter listAdapter = new ListAdapter(mActivity,funNameList, iconList);
        mFunctionListview.setAdapter(listAdapter);
        mFunctionListview.setOnItemClickListener(this);
    }

    /**
     * adapter的点击事件
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        jumpPager(i);
    }

    /**
     * list点击的页面跳转
     *
     * @param position listview的点击位置
     */
    private void jumpPager(int position) {
        Intent intent = null;
        switch (position) {
            case 0://我的收藏
                intent = new Intent(getActivity(), FavoriteActivity.class);
                break;
            case 1://宝宝信息
                Intent intentBaby = new Intent();
                // With no baby name yet, the edit screen opens with from "0"; otherwise the baby
                // detail screen opens. Both start for a result, and the return skips the plain
                // startActivity at the end.
                if (TextUtils.isEmpty(mBabyName)) {
                    intentBaby.setClass(getActivity(), BabyEditActivity.class);
                    intentBaby.putExtra("name", mBabyName);
                    intentBaby.putExtra("birthday", mBabyBirthday);
                    intentBaby.putExtra("gender", mBabyGender);
                    intentBaby.putExtra("from", "0");
                } else {
                    intentBaby.setClass(getActivity(), BabyActivity.class);
                    intentBaby.putExtra("name", mBabyName);
                    intentBaby.putExtra("birthday", mBabyBirthday);
                    intentBaby.putExtra("gender", mBabyGender);
                }
                startActivityForResult(intentBaby, TAKE_USER_INFO);
                return;
            case 2://优兑换
                intent = new Intent(getActivity(), ExchangeActivity.class);
                break;
            case 3://地址管理
                intent = new Intent(getActivity(), AddressActivity.class);
                break;
            case 4://联系我们
                Information info = new Information();
                info.setAppkey(Constant.SOBOT_APP_KEY);//必填,智齿提供的
                // The list only exists after updateUserInfoView has set mUserInfo, so the nickname
                // at index 4 and avatar URL at index 0 are available here.
                info.setUname(mUserInfo[4]);//必填,用户名
                info.setFace(mUserInfo[0]);//选填,用户头像
                SobotApi.startSobotChat(getActivity(), info);
                break;
            default:
                break;
        }
        if (intent != null) {
            startActivity(intent);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        switch (requestCode) {
            case TAKE_USER_INFO:
                // Only RESULT_OK and result code 2 read data, so a cancelled return with no data
                // is ignored.
                if (resultCode == Activity.RESULT_OK) {//从个人中心跳转回来
                    byte[] bis = data.getByteArrayExtra("bitmap");
                    if (bis != null) {
                        Bitmap bitmap = BitmapFactory.decodeByteArray(bis, 0, bis.length);
                        mUserImg.setImageBitmap(bitmap);
                    }
                    String name = data.getStringExtra("name");
                    mNickNameText.setText(name);
                    // The label shows whatever name came back, even an empty one. The stored
                    // nickname is replaced only by a non-empty value, so later screens keep the
                    // last real name.
                    if (!TextUtils.isEmpty(name)) mUserInfo[4] = name;

                    String sex = data.getStringExtra("sex");
                    if (!TextUtils.isEmpty(sex)) {
                        // "男" is stored as "1" and any other non-empty value as "2"; for example,
                        // a returned "女" becomes "2".
                        if ("男".equals(sex)) {
                            mUserInfo[6] = "1";
                        } else {
                            mUserInfo[6] = "2";
                        }
                    }
                    String birthday = data.getStringExtra("birthday");
                    if (!TextUtils.isEmpty(birthday)) mUserInfo[5] = birthday;
                } else if (resultCode==2){//从宝宝页面跳转回来

                    mBabyName=data.getStringExtra("name");
                    // A missing gender extra falls back to 0. jumpPager reads these fields
                    // directly, so the list does not need rebuilding.
                    mBabyGender=data.getIntExtra("gender",0);
                    mBabyBirthday=data.getStringExtra("birthday");
                }
                break;
        }
    }

    public class ActivityCallback implements IActivityCallback {

        @Override
        public void updateUserInfoView(String[] result) {
            mUserInfo = result;
            mNickNameText.setText(result[4]);
            if(TextUtils.isEmpty(result[0])){
                mUserImg.setImageResource(R.drawable.avatar);
            }else{
                if(mIsFirst){
                    mIsFirst=false;
                    Glide.with(mActivity).load(result[0]).asBitmap().centerCrop().skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .transform(new GlideCircleTransform(getActivity())).into(mUserImg);
                }
            }
            mPerIntegralText.setText(result[1]);
            mCumArticleText.setText(result[2] + "篇");
            mCumEarlyText.setText(result[3]);
            mBabyName = result[7];
            mBabyBirthday = result[8];
            // Integer.valueOf throws NumberFormatException when index 9 is not a number, and the
            // list would then not be built.
            mBabyGender = Integer.valueOf(result[9]);
            // The adapter is rebuilt on every update, so the list appears, and can be tapped, only
            // after user info has arrived.
            updateListView();
        }
    }
}

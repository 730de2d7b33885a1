/*
 * Form screen for creating or editing a delivery address, returning the entered data to the screen
 * that opened it. onCreate sets up the city picker. When the intent carries an existing address
 * under "page_info", it fills the fields and splits the stored address into province, city,
 * district and detail. Tapping the region text opens the picker preset to the current region and
 * writes the chosen three names back. Tapping save packs the fields into an AddAddressCheckBeen;
 * only if AddAddressCheckUtil accepts it is it returned with result code 2 before the screen
 * finishes.
 */
package com.calleren.ujiabb.personal_center.address;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.style.citypickerview.CityPickerView;
import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.entity.AddressEntity;
import com.calleren.ujiabb.utils.AddAddressCheckUtil;
import com.calleren.ujiabb.utils.LUtil;
import com.calleren.ujiabb.utils.StatusBarCompat;

public class AddAddressActivity extends BaseActivity {
    public static final String TAG = "AddAddressActivity";
    @BindView(R.id.input_consignee_name)
    EditText mInputConsigneeName;
    @BindView(R.id.text_input_mobile_number)
    EditText mTextInputMobileNumber;
    @BindView(R.id.text_pro_cities)
    TextView mTextProCities;
    @BindView(R.id.text_input_detailed_address)
    EditText mTextInputDetailedAddress;
    @BindView(R.id.save_btn)
    TextView mSaveBtn;

    //编辑状态得到的值
    private AddressEntity.DataBean.ListBean mBeen = null;
    /**
     * Province, city and district sit in slots 0 to 2; when loaded from an existing address, slot
     * 3 also holds the detail part. Null until an address is loaded or a region is picked, in
     * which case the picker opens with no preset.
     */
    private String[] mBlock = null;

    private CityPickerView mPicker;

    @OnClick({R.id.text_pro_cities, R.id.save_btn})
    void click(View view) {
        switch (view.getId()) {
            case R.id.text_pro_cities:
                hideSoftInput();
                //地址得到省市区三级数据
                CityConfig.Builder builder = new CityConfig.Builder();
                // Presets the wheel to the region already chosen or loaded, so reopening the
                // picker starts where the user left off.
                if (mBlock != null) {
                    builder.province(mBlock[0]);
                    builder.city(mBlock[1]);
                    builder.district(mBlock[2]);
                }
                CityConfig cityConfig = builder.build();
                cityConfig.setConfirmTextColorStr("#585858");
                cityConfig.setCancelTextColorStr("#585858");
                mPicker.setConfig(cityConfig);
                mPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        // 返回的省,市,区县,字符
                        if (mBlock == null) {
                            // A fresh array has only three slots; an array loaded from an address
                            // keeps its fourth slot, which this listener never touches.
                            mBlock = new String[3];
                        }
                        mBlock[0] = province.getName();
                        mBlock[1] = city.getName();
                        mBlock[2] = district.getName();
                        // Names are joined with single spaces, the same separator onCreate splits
                        // stored addresses on.
                        mTextProCities.setText(province.getName() + " " + city.getName() + " " + district.getName());
                    }
                });
                mPicker.showCityPicker();
                break;
            case R.id.save_btn://"保存"
                AddAddressCheckBeen checkBeen = new AddAddressCheckBeen();
                checkBeen.setName(mInputConsigneeName.getText() + "");
                checkBeen.setTel(mTextInputMobileNumber.getText() + "");
                // Region and detail are joined by one space, so "P C D" plus "Room 1" is saved as
                // "P C D Room 1". onCreate's split with limit 4 turns that back into the three
                // names and "Room 1".
                checkBeen.setAddress(mTextProCities.getText() + " " + mTextInputDetailedAddress.getText());
                // In edit mode the flag and the existing id travel with the form, so the caller
                // updates that address instead of adding a new one.
                if (mBeen != null) {//编辑状态提示的
                    checkBeen.setUpdate(true);
                    checkBeen.setUserAddressId(mBeen.getUserAddressId());
                }

                if (AddAddressCheckUtil.isCheckOk(this, checkBeen)) {//检查合格
                    Intent intent = new Intent();
                    intent.putExtra("resultBeen", checkBeen);
                    // Result code 2 is the value AddressActivity.onActivityResult checks for
                    // before reading "resultBeen".
                    setResult(2, intent);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //===== 共同的TopBar =====
        initTopBar(R.id.com_topbar, StatusBarCompat.mSystemBarHeight, Color.WHITE);
        initTitleBar(getResources().getString(R.string.str_new_address), -1, null);

        // The picker must be initialised here, before click configures and shows it.
        mPicker = new CityPickerView();
        mPicker.init(this);

        Intent intent = getIntent();
        LUtil.d(TAG, "onCreate()-intent: " + intent);
        if (null != intent) {
            mBeen = (AddressEntity.DataBean.ListBean) intent.getSerializableExtra("page_info");
            LUtil.d(TAG, "onCreate()-mBeen: " + mBeen);
            if (null != mBeen) {//显示数据
                mInputConsigneeName.setText(mBeen.getName());
                mTextInputMobileNumber.setText(mBeen.getTel());
                // 省 市 区 后面的部分整体作为详细地址
                mBlock = mBeen.getAddress().split(" ", 4);
                mTextProCities.setText(mBlock[0] + " " + mBlock[1] + " " + mBlock[2]);
                mTextInputDetailedAddress.setText(mBlock[3]);
            }
        }
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_add_address;
    }

    //隐藏软键盘
    private void hideSoftInput() {
        // peekDecorView returns null if the window has no decor view yet; then there is nothing to
        // hide.
        View v = getWindow().peekDecorView();
        if (v != null) {
            InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

}

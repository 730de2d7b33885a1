/*
 * Screen with two tabbed pages of emergency pictures, one for medicine and one for equipment, held
 * in a pager that ignores swipes and changes page only through the tabs. onCreate starts the
 * presenter, whose request answers through EmergencyCallback. That callback fills the two page
 * layouts built in initView and, on the equipment update, swaps the loading view for the content.
 * initView must therefore have run before the request returns, since the callbacks use
 * mMedicineLayout and mEquipmentLayout directly.
 */
package com.calleren.ujiabb.home.emergency;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.base.BaseActivity;
import com.calleren.ujiabb.utils.LUtil;
import com.calleren.ujiabb.utils.StatusBarCompat;
import com.calleren.ujiabb.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class EmergencyActivity extends BaseActivity {
  public static final String TAG = "EmergencyActivity";

  @BindView(R.id.rl_loading)
  RelativeLayout mRlLoading;

  @BindView(R.id.back)
  RelativeLayout back;

  @BindView(R.id.home_layout)
  LinearLayout mHomeLayout;

  @BindView(R.id.emergency_medicine_tab)
  TextView mEmergencyMedicineTab;

  @BindView(R.id.emergency_equipment_tab)
  TextView mEmergencyEquipmentTab;

  @BindView(R.id.emergency_medicine_line)
  View mEmergencyMedicineLine;

  @BindView(R.id.emergency_equipment_line)
  View mEmergencyEquipmentLine;

  @BindView(R.id.show_window)
  WindowViewPager mShowWindow;

  private List<FrameLayout> mLayoutList;
  private EmergencyMedicineLayout mMedicineLayout;
  private EmergencyEquipmentLayout mEquipmentLayout;

  @Override
  protected int bindLayout() {
    return R.layout.activity_emergency;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initTopBar(R.id.com_topbar, StatusBarCompat.mSystemBarHeight, Color.WHITE);

    // The callback is an inner class, so the presenter's answers update this activity's views
    // directly.
    EmergencyPresenterImpl presenter = new EmergencyPresenterImpl(new EmergencyCallback());
    presenter.getPagerInfo();
  }

  @Override
  protected void initView() {
    // Swipes are disabled, so the setCurrentItem calls in tabClick are the only way to change
    // page.
    mShowWindow.setNoScroll(true);
    mLayoutList = new ArrayList<>();
    mMedicineLayout = new EmergencyMedicineLayout(this);
    mEquipmentLayout = new EmergencyEquipmentLayout(this);
    // Insertion order sets the page index: medicine is 0 and equipment is 1, matching the indices
    // used in tabClick.
    mLayoutList.add(mMedicineLayout);
    mLayoutList.add(mEquipmentLayout);
    mShowWindow.setAdapter(new EmergencyAdapter(mLayoutList));
  }

  @OnClick({R.id.back, R.id.emergency_medicine_tab, R.id.emergency_equipment_tab})
  void tabClick(View v) {
    switch (v.getId()) {
      case R.id.back:
        finish();
        break;
      case R.id.emergency_medicine_tab:
        mEmergencyMedicineLine.setVisibility(View.VISIBLE);
        mEmergencyEquipmentLine.setVisibility(View.INVISIBLE);
        // Passing false switches without a scroll animation; the two underline views mark which
        // tab is active.
        mShowWindow.setCurrentItem(0, false);
        break;
      case R.id.emergency_equipment_tab:
        mEmergencyMedicineLine.setVisibility(View.INVISIBLE);
        mEmergencyEquipmentLine.setVisibility(View.VISIBLE);
        mShowWindow.setCurrentItem(1, false);
        break;
    }
  }

  protected class EmergencyCallback implements IEmergencyCallback {
    @Override
    public void updateMedicineLayout(List<Integer> medicineList) {
      LUtil.d(TAG, "updateMedicineLayout()--> " + medicineList.size());
      mMedicineLayout.updateUI(medicineList);
    }

    @Override
    public void updateEquipmentLayout(List<Integer> equipmentList) {
      LUtil.d(TAG, "updateEquipmentLayout()--> " + equipmentList.size());
      mEquipmentLayout.updateUI(equipmentList);
      // Only this callback removes the loading view. If the request fails, neither callback runs
      // and the loading view stays up, with showError's message.
      mRlLoading.setVisibility(View.GONE);
      mHomeLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
      // Only shows a short toast; it neither hides the loading view nor retries the request.
      ToastUtil.showShort(getResources().getString(R.string.net_error));
    }
  }
}

/*
 * Page of medicine pictures, built the same way as the equipment page but from medicine_layout and
 * medicine_pager. updateUI installs a fresh adapter over the given drawable ids and sets the
 * counter to "1/N". The pager's page-change events then drive the counter through onPageSelected.
 */
package com.calleren.ujiabb.home.emergency;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.calleren.ujiabb.R;
import com.calleren.ujiabb.utils.LUtil;

import java.util.List;

public class EmergencyMedicineLayout extends FrameLayout implements ViewPager.OnPageChangeListener {
  private View mView;
  private TextView mPageNumber;
  private ViewPager mViewPager;
  private int mPagerCount;

  public EmergencyMedicineLayout(@NonNull Context context) {
    this(context, null);
  }

  public EmergencyMedicineLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EmergencyMedicineLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    // With no parent passed, the root's own layout params are ignored and addView gives it
    // FrameLayout's defaults.
    mView = LayoutInflater.from(context).inflate(R.layout.medicine_layout, null);
    mPageNumber = (TextView) mView.findViewById(R.id.page_number);
    mViewPager = (ViewPager) mView.findViewById(R.id.medicine_pager);
    mViewPager.addOnPageChangeListener(this);
    // Pages overlap by 30 pixels through the negative margin, and up to three pages on each side
    // stay attached.
    mViewPager.setPageMargin(-30);
    mViewPager.setOffscreenPageLimit(3);
    mViewPager.setPageTransformer(false, new ScalePagerTransformer());
    addView(mView);
  }

  protected void updateUI(List<Integer> dataList) {
    mPagerCount = dataList.size();
    LUtil.d("EmergencyActivity", "updateUI()-start-> " + dataList.size());
    mPageNumber.setText("1/" + mPagerCount);

    EmergencyLayoutAdapter adapter = new EmergencyLayoutAdapter();
    adapter.setContext(getContext());
    adapter.setData(dataList);
    // Each call builds a new adapter, so the pager starts again from its first page, which the
    // "1/" label assumes.
    mViewPager.setAdapter(adapter);
    LUtil.d("EmergencyActivity", "updateUI()--end");
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // With fourteen pages, position 13 shows 14/14.
    mPageNumber.setText(position + 1 + "/" + mPagerCount);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }
}

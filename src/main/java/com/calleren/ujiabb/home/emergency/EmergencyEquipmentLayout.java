/*
 * Page of equipment pictures: a pager plus a text counter, both inflated from equipment_layout.
 * updateUI gives the pager a new adapter over the drawable ids and resets the counter to "1/N". As
 * the user moves between pages, onPageSelected keeps the counter in step.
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

public class EmergencyEquipmentLayout extends FrameLayout implements ViewPager.OnPageChangeListener {
  private View mView;
  private TextView mPageNumber;
  private ViewPager mViewPager;
  private int mPagerCount;

  public EmergencyEquipmentLayout(@NonNull Context context) {
    this(context, null);
  }

  public EmergencyEquipmentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public EmergencyEquipmentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context);
  }

  private void initView(Context context) {
    // Inflated without a parent, so the root's layout params are dropped and addView applies
    // FrameLayout's default params instead.
    mView = LayoutInflater.from(context).inflate(R.layout.equipment_layout, null);
    mPageNumber = (TextView) mView.findViewById(R.id.page_number);
    mViewPager = (ViewPager) mView.findViewById(R.id.equipment_pager);
    mViewPager.addOnPageChangeListener(this);
    // A negative margin of 30 pixels makes neighbouring pages overlap, and three pages on each
    // side of the current one are kept attached.
    mViewPager.setPageMargin(-30);
    mViewPager.setOffscreenPageLimit(3);
    mViewPager.setPageTransformer(false, new ScalePagerTransformer());
    addView(mView);
  }

  protected void updateUI(List<Integer> equipmentList) {
    // Stored for onPageSelected; an empty list gives the label 1/0.
    mPagerCount = equipmentList.size();
    LUtil.d("EmergencyActivity", "常备器材updateUI()-start-> " + equipmentList.size());
    mPageNumber.setText("1/" + mPagerCount);

    EmergencyLayoutAdapter adapter = new EmergencyLayoutAdapter();
    adapter.setContext(getContext());
    adapter.setData(equipmentList);
    mViewPager.setAdapter(adapter);
    LUtil.d("EmergencyActivity", "常备器材updateUI()--end");
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    // Position is zero-based, so position 2 of six pages shows 3/6.
    mPageNumber.setText(position + 1 + "/" + mPagerCount);
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }
}

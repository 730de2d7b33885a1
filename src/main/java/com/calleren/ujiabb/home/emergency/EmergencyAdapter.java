package com.calleren.ujiabb.home.emergency;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Pages of the emergency window: the prebuilt medicine and equipment layouts, in list order.
 */
public class EmergencyAdapter extends PagerAdapter {
  private List<FrameLayout> mLayoutList;

  public EmergencyAdapter(List<FrameLayout> layoutList) {
    this.mLayoutList = layoutList;
  }

  @Override
  public int getCount() {
    return mLayoutList != null ? mLayoutList.size() : 0;
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    View page = mLayoutList.get(position);
    // The same layout objects are reused, so one still attached elsewhere is detached first.
    if (page.getParent() instanceof ViewGroup) {
      ((ViewGroup) page.getParent()).removeView(page);
    }
    container.addView(page);
    return page;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }
}

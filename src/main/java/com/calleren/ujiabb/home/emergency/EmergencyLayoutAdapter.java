/*
 * Builds a fresh ImageView from an integer resource id for each page shown, and removes it when
 * the pager drops it. setContext is optional: without it, the pager container's context is used.
 * Calling setData with null gives an empty pager.
 */
package com.calleren.ujiabb.home.emergency;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * One card page per drawable id: each page is an image of one medicine or one piece of equipment.
 */
public class EmergencyLayoutAdapter extends PagerAdapter {
  private Context mContext;
  private List<Integer> mData = new ArrayList<>();

  public void setContext(Context context) {
    this.mContext = context;
  }

  public void setData(List<Integer> data) {
    this.mData = data != null ? data : new ArrayList<Integer>();
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return mData.size();
  }

  @Override
  public boolean isViewFromObject(View view, Object object) {
    return view == object;
  }

  @Override
  public Object instantiateItem(ViewGroup container, int position) {
    Context context = mContext != null ? mContext : container.getContext();
    ImageView card = new ImageView(context);
    // MATCH_PARENT on both axes together with FIT_CENTER shows the whole image scaled to fit the
    // page, keeping its aspect ratio.
    card.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    card.setScaleType(ImageView.ScaleType.FIT_CENTER);
    // A new view is made each time, so nothing from an earlier page is reused; the pager keeps
    // only the returned view as the page key.
    card.setImageResource(mData.get(position));
    container.addView(card);
    return card;
  }

  @Override
  public void destroyItem(ViewGroup container, int position, Object object) {
    container.removeView((View) object);
  }
}

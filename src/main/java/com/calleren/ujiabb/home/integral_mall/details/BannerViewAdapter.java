package com.calleren.ujiabb.home.integral_mall.details;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * Pages of the product picture banner, one per ImageView given, with no extra pages: the details
 * screen does its own wrapping at the first and last page.
 */
public class BannerViewAdapter extends PagerAdapter {
    private List<ImageView> mViewList;

    public BannerViewAdapter(List<ImageView> viewList) {
        mViewList = viewList;
    }

    @Override
    public int getCount() {
        return mViewList != null ? mViewList.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = mViewList.get(position);
        // A page that is being shown again may still hang on the container it was removed from.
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

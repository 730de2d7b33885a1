/*
 * Feeds the banner pager from the ImageView list given at construction, which it passes to
 * ViewPagerAdapter.setItemList unchanged.
 */
package com.calleren.ujiabb.home.integral_mall.details;

import android.widget.ImageView;

import com.calleren.ujiabb.home.ViewPagerAdapter;

import java.util.List;

/**
 * Pages of the product picture banner, one per ImageView given, with no extra pages: the details
 * screen does its own wrapping at the first and last page.
 */
public class BannerViewAdapter extends ViewPagerAdapter {

    public BannerViewAdapter(List<ImageView> viewList) {
        setItemList(viewList);
    }
}

/*
 * Reuses ViewPagerAdapter unchanged and only supplies the layouts through setItemList at
 * construction.
 */
package com.calleren.ujiabb.home.emergency;

import android.widget.FrameLayout;

import com.calleren.ujiabb.home.ViewPagerAdapter;

import java.util.List;

/**
 * Pages of the emergency window: the prebuilt medicine and equipment layouts, in list order.
 */
public class EmergencyAdapter extends ViewPagerAdapter {

    public EmergencyAdapter(List<FrameLayout> layoutList) {
        // setItemList turns a null list into an empty one.
        setItemList(layoutList);
    }
}

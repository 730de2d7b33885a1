/*
 * Gives the prenatal-check pager its pages by passing a list of RelativeLayouts straight to
 * ViewPagerAdapter.setItemList.
 */
package com.calleren.ujiabb.home.gestate_tool;

import android.widget.RelativeLayout;

import com.calleren.ujiabb.home.ViewPagerAdapter;

import java.util.List;

/**
 * Pages of the prenatal-check screen: the prebuilt parameter and explanation layouts, in list
 * order.
 */
public class PrexplainAdapter extends ViewPagerAdapter {

    public void setLayoutList(List<RelativeLayout> layoutList) {
        setItemList(layoutList);
    }
}

package com.calleren.ujiabb.home.gestate_tool;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the prenatal-check screen: the prebuilt parameter and explanation layouts, in list
 * order.
 */
public class PrexplainAdapter extends PagerAdapter {
    private List<RelativeLayout> mLayoutList = new ArrayList<>();

    public void setLayoutList(List<RelativeLayout> layoutList) {
        this.mLayoutList = layoutList != null ? layoutList : new ArrayList<RelativeLayout>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mLayoutList.size();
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

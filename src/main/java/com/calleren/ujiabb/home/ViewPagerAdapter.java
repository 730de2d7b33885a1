/*
 * Serves a list of ready views to a ViewPager, adding each one to the pager when it is shown and
 * removing it when the pager drops it. The page itself is the key object, which is why
 * isViewFromObject compares by identity. Replacing the list tells the pager to rebuild.
 */
package com.calleren.ujiabb.home;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages made of prebuilt views (the home banners, and the pagers of other screens): each page is
 * one of the given views, added to the pager as it is needed.
 */
public class ViewPagerAdapter extends PagerAdapter {
    private List<? extends View> mItemList = new ArrayList<>();

    public void setItemList(List<? extends View> itemList) {
        // A null list becomes an empty one, so getCount never meets null.
        mItemList = itemList == null ? new ArrayList<View>() : itemList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = mItemList.get(position);
        // A view can have only one parent, so a page still attached elsewhere is detached first.
        if (page.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in the list and can be added again later.
        container.removeView((View) object);
    }
}

/*
 * Stand-in for the banner view library (com.oragee.banners.BannerView), which no registry here serves.
 * Shows the given views as swipeable pages in an inner ViewPager. Only the members the app calls.
 */
package com.oragee.banners;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout {
    private final ViewPager pager;
    private final List<View> views = new ArrayList<>();

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = views.get(position);
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }
        });
    }

    /** Replaces all pages with the given views and shows the first. */
    public void setViewList(List<View> viewList) {
        views.clear();
        if (viewList != null) {
            views.addAll(viewList);
        }
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
    }

    /** The app only turns the loop off (false); the pages move only when swiped. */
    public void startLoop(boolean loop) {
    }
}

/*
 * Stand-in for the banner view library (com.oragee.banners.BannerView), which no registry here serves.
 * Shows the given views as swipeable pages in an inner ViewPager and, while looping, moves to the
 * next page every few seconds. Only the members the app calls.
 */
package com.oragee.banners;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends FrameLayout {
    private static final long LOOP_DELAY_MS = 3000;

    private final ViewPager pager;
    private final List<View> views = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean loop;
    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            if (views.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % views.size(), true);
            }
            handler.postDelayed(this, LOOP_DELAY_MS);
        }
    };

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

    /** Starts (true) or stops (false) moving to the next page every few seconds. */
    public void startLoop(boolean loop) {
        this.loop = loop;
        handler.removeCallbacks(advance);
        if (loop) {
            handler.postDelayed(advance, LOOP_DELAY_MS);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop(loop);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }
}

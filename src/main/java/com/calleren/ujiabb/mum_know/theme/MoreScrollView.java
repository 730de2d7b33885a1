/*
 * Watches its own scroll position and, when a downward scroll brings the bottom of its single
 * child into view, asks the linked ThemeListActivity to show its footer and load more data. The
 * mLoadMore flag blocks further requests until loadmoreCompleted() clears it, so setActivity must
 * be called first and loadmoreCompleted after each page.
 */
package com.calleren.ujiabb.mum_know.theme;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Scroll view around the theme header and its list that asks the ThemeListActivity to load the
 * next page when the user scrolls down to the bottom.
 */
public class MoreScrollView extends NestedScrollView {

    /**
     * Set through setActivity; until then scrolling never starts a load.
     */
    private ThemeListActivity mThemeListActivity;
    /**
     * Set when a load starts and cleared only by loadmoreCompleted, so one bottom reach asks once.
     */
    private boolean mLoadMore = false;//加载更多标志

    public MoreScrollView(Context context) {
        // Each shorter constructor passes defaults down, so all three reach the superclass with
        // the same arguments.
        this(context, null);
    }

    public MoreScrollView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreScrollView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The view keeps this reference and calls showFooterView and loadMoreData on it.
     */
    public void setActivity(ThemeListActivity activity) {
        this.mThemeListActivity = activity;
    }

    /**
     * Call when a page arrives, otherwise no further page is asked for.
     */
    public void loadmoreCompleted() {
        mLoadMore = false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only a downward scroll counts: the content shrinking when the footer goes away also
        // moves the position, upwards, and must not start another load.
        View child = getChildAt(0);
        // Any one of these ends the check: no activity, no content, a scroll that is not downward,
        // or a load still running.
        if (mThemeListActivity == null || child == null || t <= oldt || mLoadMore) {
            return;
        }
        //滑到底部：加载更多
        if (t + getHeight() >= child.getMeasuredHeight()) {
            mLoadMore = true;
            // The footer row is shown first, so the activity's offset always counts it.
            mThemeListActivity.showFooterView();
            mThemeListActivity.loadMoreData();
        }
    }
}

/*
 * RecyclerView that watches its own scrolling to drive paged loading in a ThemeListActivity. Once
 * the last row shows on a list longer than the screen, it raises a loading flag and asks the
 * activity to show its footer. When scrolling next stops with the flag up, it asks the activity
 * for more data. setActivity must come before any scroll, and loadDataCompleted must follow each
 * page.
 */
package com.calleren.ujiabb.mum_know.theme;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that asks the ThemeListActivity to load more data when scrolled to the end.
 */

public class MoreRecyclerView extends RecyclerView{

    private ThemeListActivity mThemeListActivity;

    private boolean mLoadMore = false;//加载更多标志

    public MoreRecyclerView(Context context) {
        this(context,null);
    }

    public MoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context,attrs,0);
    }

    public MoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new MoreScrollListener());
    }

    public void setActivity(ThemeListActivity activity){
        this.mThemeListActivity = activity;
    }

    /**
     * Until this is called, every idle event repeats the load request, and reaching the end cannot
     * trigger again.
     */
    public void loadDataCompleted() {
        mLoadMore = false;
    }

    //滚动监听器
    private class MoreScrollListener extends OnScrollListener{

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState){
            //StateChanged状态改变，
            //newState新状态, SCROLL_STATE_IDLE停止状态，scroll停止后执行这一步
            if (newState == RecyclerView.SCROLL_STATE_IDLE){
                //判断加载更多标志，然后执行加载操作
                if (mLoadMore){
                    mThemeListActivity.loadMoreData();
                }
            }
        }

        /**
         * Needs a LinearLayoutManager, because the cast throws ClassCastException for any other.
         * Example: 10 items with 6 attached and last visible position 9 give 10>6, 6>0 and 9==9,
         * so the flag rises; a list of 5 that fits on screen never triggers.
         */
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy){
            //强转为线性的布局管理者
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            //获取最后一个显示的item位置（从0开始计算）
            int lastVisibleItemPosition = manager.findLastVisibleItemPosition();
            //获取当前可见item的总数
            int visibleItemCount = manager.getChildCount();
            //获取当前item总数
            int totalItemCount = manager.getItemCount();

            //条件：总数要大于可见总数，可见item的总数要大于0，最后的位置是总位置-1，不是正在加载
            if ((totalItemCount > visibleItemCount) && (visibleItemCount > 0) &&
                    (lastVisibleItemPosition == totalItemCount - 1) && !mLoadMore){
                mLoadMore = true;//加载更多标志设置true
                mThemeListActivity.showFooterView();//rv显示加载更多视图
            }
        }
    }
}

/*
 * Adds scroll-to-end paging to the search list. onScrolled sets mLoadMore and has SearchActivity
 * show its footer once the last item is visible, and the next idle state sets mAsked and calls
 * loadMoreData. Both flags stay set until loadDataCompleted, which SearchActivity calls from
 * initAdapter and showError, so each footer leads to one page request. setActivity must come
 * before scrolling, since the listener calls mSearchActivity without a null check.
 */
package com.calleren.ujiabb.mum_know.search;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MoreRecyclerView extends RecyclerView {

    /**
     * Target of showFooterView and loadMoreData; null until setActivity.
     */
    private SearchActivity mSearchActivity;
    //是否正在加载更多
    private boolean mLoadMore = false;
    //是否已请求下一页
    private boolean mAsked = false;

    public MoreRecyclerView(Context context) {
        this(context, null);
    }

    public MoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new MoreScrollListener());
    }

    private class MoreScrollListener extends RecyclerView.OnScrollListener{
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mLoadMore && !mAsked){
                // Asks once per footer: a later idle event before loadDataCompleted would ask for
                // the same page again.
                mAsked = true;
                mSearchActivity.loadMoreData();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            int visibleItemCount = layoutManager.getChildCount();
            // Once the footer is shown, this count includes the footer row, but by then mLoadMore
            // keeps the branch below from running.
            int totalItemCount = layoutManager.getItemCount();
            //持有的Item数量大于目前显示的Item数量，有可见的Item，且最后一个可见Item是最后一项
            if (totalItemCount > visibleItemCount && visibleItemCount > 0
                    && lastVisibleItemPosition == (totalItemCount - 1) && !mLoadMore) {
                // Example: 31 items, 12 attached and last visible position 30 enter here.
                mLoadMore = true;
                mSearchActivity.showFooterView();

            }
        }
    }

    public void setActivity(SearchActivity activity){
        mSearchActivity = activity;
    }

    //加载更多过程结束
    public void loadDataCompleted(){
        mLoadMore = false;
        mAsked = false;
    }
}

/*
 * Watches its own scrolling and drives paging in InquiryActivity: once the last item is visible it
 * has the activity show its footer, and when scrolling then comes to rest it asks the activity for
 * the next page. mLoadMore and mAsked carry the state between these two callbacks, and
 * loadDataCompleted clears both. setActivity has to run before the first scroll, because both
 * callbacks call mInquiryActivity without a null check.
 */
package com.calleren.ujiabb.mum_know.inquiry;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 知识问询界面RecyclerView，自定义，实现了上滑自动加载更多的功能
 */
public class MoreRecyclerView extends RecyclerView {

    /**
     * Receives the footer and next-page calls; it stays null until setActivity is called.
     */
    private InquiryActivity mInquiryActivity;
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
        // The other two constructors chain into this one, so every instance gets the paging
        // listener.
        addOnScrollListener(new MoreScrollListener());
    }

    private class MoreScrollListener extends RecyclerView.OnScrollListener{
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            //停止滚动且处于加载更多状态时，请求下一页数据
            if (newState == RecyclerView.SCROLL_STATE_IDLE && mLoadMore && !mAsked){
                // Asks once per footer: a later idle event before loadDataCompleted would ask for
                // the same page again.
                mAsked = true;
                mInquiryActivity.loadMoreData();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // 滚动时通过布局管理器获取最后一个可见Item的位置；当Item总数多于可见数量、
            // 已滚动到最后一个Item且当前未在加载时，将mLoadMore设置为true，并且显示FooterView。
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            // The cast needs a LinearLayoutManager; with any other layout manager this line throws
            // ClassCastException.
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            //持有的Item数量大于目前显示的Item数量，有可见的Item，且最后一个可见Item是最后一项
            if (totalItemCount > visibleItemCount && visibleItemCount > 0
                    && lastVisibleItemPosition == (totalItemCount - 1) && !mLoadMore) {
                // Example: 30 items, 10 attached and last visible position 29 come in here. With 5
                // items that all fit on screen it never happens, because 5 > 5 is false.
                mLoadMore = true;
                mInquiryActivity.showFooterView();
            }
        }
    }

    public void setActivity(InquiryActivity activity){
        mInquiryActivity = activity;
    }

    //加载更多过程结束
    public void loadDataCompleted(){
        // After this, reaching the end again shows the footer and asks for a page again.
        mLoadMore = false;
        mAsked = false;
    }
}

/*
 * Pages the popup track list. The scroll listener notices when the last row comes into view and
 * asks the activity to show a footer; once scrolling settles, it asks the activity for the next
 * page. Two flags allow one request per page until loadDataCompleted clears them. setActivity must
 * be called before the user scrolls, because both callbacks go through that activity.
 */
package com.calleren.ujiabb.education.music_detail;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class MoreRecyclerView extends RecyclerView {
    private MusicDetailActivity mMusicDetailActivity;
    /**
     * True from reaching the bottom until loadDataCompleted, so onScrolled does not add the footer
     * again while a page is pending.
     */
    private boolean mLoadMore = false;
    /** Set once the page is asked for, so settling again before it arrives does not ask twice. */
    private boolean mLoading = false;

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

    public void setActivity(MusicDetailActivity activity){
        mMusicDetailActivity = activity;
    }

    private class MoreScrollListener extends OnScrollListener{
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Fetch only after scrolling stops, and only once while the bottom has been reached and
            // loadDataCompleted has not yet been called.
            if (newState == SCROLL_STATE_IDLE && mLoadMore && !mLoading) {
                //加载更多
                mLoading = true;
                mMusicDetailActivity.loadMoreData();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            // The cast needs a LinearLayoutManager, which the activity sets before attaching the
            // adapter.
            LinearLayoutManager layoutManager= (LinearLayoutManager) recyclerView.getLayoutManager();
            int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();

            // Only a list longer than the viewport can trigger this: with 10 rows and 6 on screen,
            // seeing row 9 does, while 5 rows that all fit never do.
            if (totalItemCount > visibleItemCount && visibleItemCount > 0
                    && lastVisibleItemPosition == totalItemCount -1 && !mLoadMore){
                mLoadMore = true;
                mMusicDetailActivity.showFooterView();
            }
        }
    }

    public void loadDataCompleted(){
        mLoadMore = false;
        mLoading = false;
    }
}

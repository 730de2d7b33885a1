package com.calleren.ujiabb.education.music_list;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that asks MusicListActivity for the next page once the user reaches the last item
 * and stops scrolling.
 */
public class MoreRecyclerView extends RecyclerView {
  private boolean mLoadMore = false;
  /** Set once the page is asked for, so settling again before it arrives does not ask twice. */
  private boolean mLoading = false;
  private MusicListActivity mMusicListActivity;

  /**
   * Must be called before the first scroll, because both scroll callbacks use this activity.
   */
  public void setActivity(MusicListActivity activity){
    mMusicListActivity = activity;
  }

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

  private class MoreScrollListener extends OnScrollListener {
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      // Loading waits for scrolling to settle. The page is asked for once, until
      // loadDataCompleted clears the flags.
      if (newState == RecyclerView.SCROLL_STATE_IDLE) {
        if (mLoadMore && !mLoading) {
          //loadMore
          mLoading = true;
          mMusicListActivity.loadMoreData();
        }
      }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      // Assumes a LinearLayoutManager. Any other manager fails this cast.
      LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
      int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
      int visibleItemCount = layoutManager.getChildCount();
      int totalItemCount = layoutManager.getItemCount();
      // A list that fits on screen never loads more. For example, with 30 items and 10 visible,
      // this fires once position 29 is visible.
      if (totalItemCount > visibleItemCount && visibleItemCount > 0
          && lastVisibleItemPosition == totalItemCount - 1 && !mLoadMore) {
        // Set once per page so the footer is shown only once.
        mLoadMore = true;
        mMusicListActivity.showFooterView();
      }
    }
  }

  /**
   * The activity calls this when a page arrives or fails, which re-arms the bottom-of-list check.
   */
  public void loadDataCompleted(){
    mLoadMore = false;
    mLoading = false;
  }
}

/*
 * A ListView that adds a footer when scrolled to its end and asks its listener for more data once
 * scrolling stops. Two flags form a cycle. onScroll sets mLoadMore and shows the footer.
 * onScrollStateChanged sets mRequested and calls the listener. hideLoadMoreView clears both flags
 * and removes the footer.
 */
package com.calleren.ujiabb.personal_center.exchange;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.calleren.ujiabb.R;

public class MoreListView extends ListView implements AbsListView.OnScrollListener {
    private View mFooter;
    private OnLoadMoreListener mOnLoadMoreListener;
    /**
     * True while the footer is attached.
     */
    private boolean mLoadMore = false;
    /**
     * True once the listener has been called for the current footer.
     */
    private boolean mRequested = false;
    /**
     * Passed unchanged to the listener; 0 unless setType is called.
     */
    private int mType;

    public MoreListView(Context context) {
        this(context, null);
    }

    public MoreListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    public void setType(int type) {
        mType = type;
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
    }

    private void init(Context context) {
        setOnScrollListener(this);

        mFooter = LayoutInflater.from(context).inflate(R.layout.footer, null);
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Asks once per footer shown; hideLoadMoreView allows the next request. The listener must
        // be set before scrolling.
        if (mLoadMore && !mRequested && scrollState == SCROLL_STATE_IDLE) {
            mRequested = true;
            mOnLoadMoreListener.onLoadMoreData(mType);
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires only when the rows overflow the screen and the last row is visible. For example,
        // with 20 rows, 8 visible and the first visible at 12, 12 + 8 = 20. A list that fits on
        // the screen never shows the footer.
        if (totalItemCount > visibleItemCount
            && firstVisibleItem + visibleItemCount == totalItemCount && !mLoadMore) {
            mLoadMore = true;   //防重复
            showLoadMoreView();
        }
    }

    /**
     * Must be called after each page or failed request, or no further load is ever triggered.
     */
    public void hideLoadMoreView() {
        if (mFooter != null) {
            mLoadMore = false;              //防重复
            mRequested = false;
            removeFooterView(mFooter);
        }
    }

    private void showLoadMoreView() {
        if (mFooter != null) {
            addFooterView(mFooter);
        }
    }
}

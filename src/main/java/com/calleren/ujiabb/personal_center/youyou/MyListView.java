/*
 * A list view that measures to the full height of its rows, so it can sit inside a scrolling
 * parent. It keeps one load-more footer that can be added and removed on demand.
 */
package com.calleren.ujiabb.personal_center.youyou;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.calleren.ujiabb.R;

public class MyListView extends ListView {

    private View mFooter;

    public MyListView(Context context) {
        this(context, null);
    }

    public MyListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated once here, so later calls add and remove this same footer instance.
        mFooter = LayoutInflater.from(context).inflate(R.layout.footer,null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so the largest size it can carry is
        // Integer.MAX_VALUE shifted right by two. AT_MOST with that bound lets the list take the
        // height of all its rows instead of scrolling by itself.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST));
    }

    public void hideLoadMoreView() {
        if (mFooter != null)
            removeFooterView(mFooter);
    }

    public void showLoadMoreView() {
        if (mFooter != null)
            addFooterView(mFooter);
    }
}

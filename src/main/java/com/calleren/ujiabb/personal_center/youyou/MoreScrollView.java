/*
 * onScrollChanged watches downward scrolls. When the content's bottom edge comes into view, it
 * asks the activity given to setActivity for the visible tab's next page. mLoading then blocks
 * further asks until loadmoreCompleted() runs, so the activity must call it after each page.
 */
package com.calleren.ujiabb.personal_center.youyou;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView of the points screen. Scrolled to the bottom, it shows the footer of the list on the
 * visible tab and asks YouyouActivity for that list's next page; loadmoreCompleted() allows the
 * next request.
 */
public class MoreScrollView extends ScrollView {

    private YouyouActivity mActivity;
    private boolean mLoading = false;

    public MoreScrollView(Context context) {
        super(context);
    }

    public MoreScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MoreScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setActivity(YouyouActivity activity) {
        mActivity = activity;
    }

    public void loadmoreCompleted() {
        mLoading = false;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        View child = getChildAt(0);
        // Nothing happens without an activity, while a page is loading, with no child, or on
        // upward and sideways scrolls.
        if (mActivity == null || mLoading || child == null || t <= oldt) {
            return;
        }
        // With a child 2000 px tall and a view 800 px tall, scrollY 1200 reaches the bottom.
        if (child.getMeasuredHeight() <= getScrollY() + getHeight()) {
            mLoading = true;
            if (mActivity.isShowXiaohaoList()) {
                mActivity.getLvXiaohao().showLoadMoreView();
                mActivity.getXiaoHaoList();
            } else {
                mActivity.getLvHuode().showLoadMoreView();
                mActivity.getHuodeList();
            }
        }
    }
}

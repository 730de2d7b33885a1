/*
 * Called when the list settles with its footer shown; receives MoreListView's type.
 */
package com.calleren.ujiabb.personal_center.exchange;

public interface OnLoadMoreListener {
    void onLoadMoreData(int type);
}

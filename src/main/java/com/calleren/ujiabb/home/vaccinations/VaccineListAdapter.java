/*
 * Holds a list of ready-made group views and returns each one as its row. Every row has its own
 * view type, so ListView never recycles one group's view into another position.
 */
package com.calleren.ujiabb.home.vaccinations;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Shows the prebuilt vaccine group views (one dated header with its vaccines each) as list rows.
 */
public class VaccineListAdapter extends BaseAdapter {
    /**
     * The row views themselves, built outside this adapter; the adapter never creates or changes
     * them.
     */
    private List<View> mItemList;

    public VaccineListAdapter(List<View> itemList) {
        this.mItemList = itemList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so ListView never asks getItem or getView for a row.
        return mItemList != null ? mItemList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mItemList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Every group is its own view with its own checkboxes, so rows are never recycled.
        return mItemList.get(i);
    }

    @Override
    public int getViewTypeCount() {
        // One view type per row. The floor of 1 is needed because ListView refuses a view type
        // count below 1, which an empty list would give.
        return Math.max(1, getCount());
    }

    @Override
    public int getItemViewType(int position) {
        // Matches getViewTypeCount: row i is the only row of type i.
        return position;
    }
}

/*
 * Works out per-cell offsets for a grid with a GridLayoutManager. Each cell's column and the span
 * count decide how the one space is split between its left and right sides, and every cell gets
 * the full space below it.
 */
package com.calleren.ujiabb.home.integral_mall.details;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Spacing for the product grid of the points mall: neighbouring columns are one space apart with
 * no gap at the outer edges, and each row has one space below it.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Gap in pixels, used both between columns and below every row.
     */
    private int mSpace;

    public SpaceItemDecoration(int spacePx, int mode) {
        mSpace = spacePx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int left = 0;
        int right = 0;
        // The cast requires a GridLayoutManager; any other layout manager throws
        // ClassCastException here.
        GridLayoutManager manager = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = manager.getSpanCount();
        int position = parent.getChildAdapterPosition(view);
        // A view that is being removed has no adapter position; it keeps zero side offsets but
        // still gets the bottom space.
        if (position != RecyclerView.NO_POSITION) {
            // The column the item starts in, as the span-size lookup counts it.
            int column = manager.getSpanSizeLookup().getSpanIndex(position, spanCount);
            // Each cell gives up the same width in total, so the columns stay equally wide.
            left = column * mSpace / spanCount;
            // With 3 columns and a 30 px space, column 0 gets 0/20, column 1 gets 10/10 and column
            // 2 gets 20/0. Every cell gives up 20 px, and neighbours are 20 + 10 = 30 px apart.
            right = mSpace - (column + 1) * mSpace / spanCount;
        }
        // Top is always 0, so the first row sits against the top edge and rows are parted only by
        // the space below each one.
        outRect.set(left, 0, right, mSpace);
    }
}

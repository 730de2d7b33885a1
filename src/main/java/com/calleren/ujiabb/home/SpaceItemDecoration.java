/*
 * Sets the same inset on all four sides of every grid cell.
 */
package com.calleren.ujiabb.home;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing around the cells of the home tool grid: half the space on each side of a cell, so
 * neighbouring cells are one full space apart.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;

    public SpaceItemDecoration(int spacePx) {
        mSpace = spacePx;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division drops an odd pixel: with 9 px, each side gets 4, so neighbours end up 8
        // px apart, not 9.
        int half = mSpace / 2;
        outRect.set(half, half, half, half);
    }
}

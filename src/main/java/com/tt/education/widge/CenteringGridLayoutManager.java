/*
 * Centres the last row of a RecyclerView grid when it is not full. The grid lays its children out
 * first, then each child on that row is shifted right by half the width of the empty columns.
 */
package com.tt.education.widge;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A grid whose last, incomplete row is centred instead of starting at the left.
 */
public class CenteringGridLayoutManager extends GridLayoutManager {

    public CenteringGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // The shift below is applied on top of the positions the grid has just set. It only
        // touches children that are attached after this layout.
        super.onLayoutChildren(recycler, state);
        int count = getItemCount();
        int rest = count % getSpanCount();
        if (rest == 0) {
            return;
        }
        int columnWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / getSpanCount();
        // For example, 10 items with 4 spans leave rest = 2. In a 400 px wide view with no
        // padding, columnWidth = 100 and offset = (4 - 2) * 100 / 2 = 100, so items 8 and 9 move
        // 100 px to the right.
        int offset = (getSpanCount() - rest) * columnWidth / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (getPosition(child) >= count - rest) {
                child.offsetLeftAndRight(offset);
            }
        }
    }
}

/*
 * Flow layout for RecyclerView that places every item at once, left to right, and starts a new
 * line when the next item would pass the right padding. Auto-measure is enabled, so RecyclerView
 * sizes itself from this layout.
 */
package com.tt.education.widge;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A flow layout for RecyclerView: items go left to right and wrap onto a new line when the row is
 * full. It does not scroll; the RecyclerView takes the height of all its lines.
 */
public class MyLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every item is laid out again from the top on each pass, after the existing views are
        // detached.
        detachAndScrapAttachedViews(recycler);
        int right = getWidth() - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int fullWidth = width + params.leftMargin + params.rightMargin;
            // The second condition keeps an item that is wider than the row on the current line
            // when it comes first, so it never produces an empty line. For example, in a 300 px
            // row of 120 px items, the third item (240 + 120 > 300) wraps.
            if (x + fullWidth > right && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            layoutDecoratedWithMargins(view, x, y, x + fullWidth, y + height + params.topMargin + params.bottomMargin);
            x += fullWidth;
            // The line height is the tallest item on the line including its margins, and the next
            // line starts below it.
            lineHeight = Math.max(lineHeight, height + params.topMargin + params.bottomMargin);
        }
    }
}

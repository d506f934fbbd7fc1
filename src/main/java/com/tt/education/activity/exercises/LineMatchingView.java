/*
 * Lays out two columns of adapter-built item views side by side and draws lines between linked
 * pairs. Taps go through onItemClick, which tracks one selected index per side. Once both sides
 * have a selection, link replaces any earlier line on either item, judge asks the adapter whether
 * the pair is right and reports the result for both ends, and both selections reset. Item state
 * reaches the outside only through the adapter's onItemStateChanged. Lines keep the normal colour
 * until LineColor recolours them from the stored judgement. init must be called before setItems,
 * and setItems must run before measuring gives the columns any size.
 */
package com.tt.education.activity.exercises;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.tt.education.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 两列连线题视图类: a left and a right column of adapter views. Tapping one item on each side links
 * them; every new link is judged by the adapter at once and reported as a CORRECT or ERROR pair
 * (left item first, then right item). Built like TripleLineMatchingView.
 */
public class LineMatchingView<T> extends ViewGroup {

    /**
     * State codes handed to the adapter's onItemStateChanged; the adapter decides how each one
     * looks.
     */
    public static final int NORMAL = 100;
    public static final int CHECKED = 101;
    public static final int LINED = 102;
    public static final int CORRECT = 103;
    public static final int ERROR = 104;

    /**
     * Pixel fallbacks used when the matching styled attribute is absent.
     */
    private static final int DEFAULT_VERTICAL_PADDING = 48;
    private static final int DEFAULT_HORIZONTAL_PADDING = 180;
    private static final int DEFAULT_LINE_WIDTH = 6;

    protected LinkableAdapter<T> linkableAdapter;
    /**
     * Every current link. Each entry is also referenced by the line field of its two end wrappers,
     * and link and unlink keep both places in step.
     */
    protected final List<Line> lines = new ArrayList<>();
    protected List<Wrapper<T>> leftItems;
    protected List<Wrapper<T>> rightItems;

    private final Paint linePaint;
    private final int horizontalPadding;
    private final int verticalPadding;
    private final int itemWidth;
    private final int itemHeight;
    private final int lineNormalColor;
    private final int lineCorrectColor;
    private final int lineErrorColor;
    /**
     * Width of the widest left child from the last onMeasure; onLayout uses it to keep the right
     * column clear of the left one.
     */
    private int leftMaxWidth;

    /**
     * -1 means nothing is selected on that side; both are reset after each link.
     */
    private int currLeftChecked = -1;
    private int currRightChecked = -1;

    public LineMatchingView(Context context) {
        this(context, null);
    }

    public LineMatchingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Same attributes and indices as TripleLineMatchingView.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TripleLineMatchingView);
        horizontalPadding = a.getDimensionPixelSize(0, DEFAULT_HORIZONTAL_PADDING);
        // A size of 0 leaves each child's own layout size, because measureColumn only overrides a
        // size when it is positive.
        itemHeight = a.getDimensionPixelSize(1, 0);
        itemWidth = a.getDimensionPixelSize(2, 0);
        lineCorrectColor = a.getColor(3, Color.GREEN);
        lineErrorColor = a.getColor(4, Color.RED);
        lineNormalColor = a.getColor(5, Color.GRAY);
        float lineWidth = a.getDimensionPixelSize(6, DEFAULT_LINE_WIDTH);
        verticalPadding = a.getDimensionPixelSize(7, DEFAULT_VERTICAL_PADDING);
        a.recycle();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
    }

    /**
     * Returns this so setItems can be chained; setItems throws if this has not been called.
     */
    public LineMatchingView<T> init(LinkableAdapter<T> linkableAdapter) {
        this.linkableAdapter = linkableAdapter;
        return this;
    }

    public void setItems(List<T> left, List<T> right) {
        if (linkableAdapter == null) {
            throw new IllegalStateException("LinkableAdapter must not be null, please see method init()");
        }
        // Drops old children and lines so that a repeated call does not stack views.
        removeAllViews();
        lines.clear();
        leftItems = addItems(left, true);
        rightItems = addItems(right, false);
    }

    private List<Wrapper<T>> addItems(List<T> items, boolean isLeft) {
        List<Wrapper<T>> wrappers = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            T item = items.get(i);
            // The adapter receives the type it reported for the same item, so it can build a
            // different view per type.
            View view = linkableAdapter.getView(item, this, i, linkableAdapter.getItemType(item, i));
            addView(view);
            // Copied into a final local so that each click listener keeps its own index.
            final int index = i;
            view.setOnClickListener(v -> onItemClick(index, isLeft));
            Wrapper<T> wrapper = new Wrapper<>();
            wrapper.item = item;
            wrapper.view = view;
            wrappers.add(wrapper);
        }
        return wrappers;
    }

    /**
     * A second tap on the selected item deselects it; a tap on the other side links the two.
     */
    private void onItemClick(int index, boolean isLeft) {
        List<Wrapper<T>> side = isLeft ? leftItems : rightItems;
        int checked = isLeft ? currLeftChecked : currRightChecked;
        // Before the new choice is applied, the item selected earlier on this side goes back to
        // LINED or NORMAL, depending on whether it already has a line.
        if (checked >= 0) {
            notifyState(side.get(checked), side.get(checked).line != null ? LINED : NORMAL, checked);
        }
        // Tapping the selected index toggles it off: with 2 selected, tapping 2 gives -1 and
        // tapping 4 gives 4.
        checked = checked == index ? -1 : index;
        if (isLeft) currLeftChecked = checked;
        else currRightChecked = checked;
        // A deselect ends here without any attempt to link.
        if (checked < 0) return;
        notifyState(side.get(checked), CHECKED, checked);
        // A link forms only when both sides hold a selection. The line just added sits at the end
        // of the list, so that is the one judge receives.
        if (currLeftChecked >= 0 && currRightChecked >= 0) {
            link(currLeftChecked, currRightChecked);
            judge(lines.get(lines.size() - 1));
            currLeftChecked = -1;
            currRightChecked = -1;
            invalidate();
        }
    }

    /**
     * Draws a line between the two items, dropping any line either of them had.
     */
    protected void link(int leftIndex, int rightIndex) {
        Wrapper<T> left = leftItems.get(leftIndex);
        Wrapper<T> right = rightItems.get(rightIndex);
        // Unlinking both ends first keeps at most one line per item. For example, if left 0 is
        // linked to right 1, linking left 0 to right 2 removes the first line and sends NORMAL to
        // right 1.
        unlink(left, leftItems);
        unlink(right, rightItems);
        Line line = new Line(leftIndex, rightIndex);
        // The line starts in the normal colour; judge records correctness but does not change the
        // colour.
        line.color = lineNormalColor;
        lines.add(line);
        left.line = line;
        right.line = line;
    }

    private void unlink(Wrapper<T> wrapper, List<Wrapper<T>> side) {
        if (wrapper.line == null) return;
        Line old = wrapper.line;
        lines.remove(old);
        // The side is found by list identity, so the caller must pass the leftItems or rightItems
        // field itself.
        boolean isLeft = side == leftItems;
        Wrapper<T> other = isLeft ? rightItems.get(old.right) : leftItems.get(old.left);
        other.line = null;
        wrapper.line = null;
        // Only the far end is reset to NORMAL, because the caller is about to relink the wrapper
        // that was passed in.
        notifyState(other, NORMAL, isLeft ? old.right : old.left);
    }

    /**
     * Asks the adapter whether the line is right and reports the result for both of its ends.
     */
    protected void judge(Line line) {
        Wrapper<T> left = leftItems.get(line.left);
        Wrapper<T> right = rightItems.get(line.right);
        // The result is kept on the line so LineColor can recolour it later without asking the
        // adapter again.
        boolean correct = linkableAdapter.isCorrect(left.item, right.item, line.left, line.right);
        line.correct = correct;
        notifyState(left, correct ? CORRECT : ERROR, line.left);
        notifyState(right, correct ? CORRECT : ERROR, line.right);
    }

    private void notifyState(Wrapper<T> wrapper, int state, int index) {
        linkableAdapter.onItemStateChanged(wrapper.item, wrapper.view, state, index);
    }

    /**
     * Clears every line and selection and sends NORMAL to every item.
     */
    public void restore() {
        // Selections are cleared even if setItems has not run yet; in that case the item loops are
        // skipped.
        lines.clear();
        currLeftChecked = -1;
        currRightChecked = -1;
        if (leftItems == null) return;
        for (int i = 0; i < leftItems.size(); i++) {
            leftItems.get(i).line = null;
            notifyState(leftItems.get(i), NORMAL, i);
        }
        for (int i = 0; i < rightItems.size(); i++) {
            rightItems.get(i).line = null;
            notifyState(rightItems.get(i), NORMAL, i);
        }
        invalidate();
    }

    /**
     * True once as many lines are drawn as the shorter column has items.
     */
    public boolean isFinished() {
        // Counts lines, not correct ones. Because link keeps one line per item, the count cannot
        // exceed the shorter column: with 4 left and 3 right items this is true after three links.
        return leftItems != null && lines.size() == Math.min(leftItems.size(), rightItems.size());
    }

    /**
     * Colours each line by the adapter's last judgement: correct or error.
     */
    public void LineColor() {
        // Lines added after this call start in the normal colour again, so it must be called again
        // to show their results.
        for (Line line : lines) {
            line.color = line.correct ? lineCorrectColor : lineErrorColor;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both columns are measured against the full incoming specs. Width is the sum of the two
        // column widths plus the gap and padding; height is the taller column plus padding.
        int[] left = measureColumn(leftItems, widthMeasureSpec, heightMeasureSpec);
        int[] right = measureColumn(rightItems, widthMeasureSpec, heightMeasureSpec);
        leftMaxWidth = left[0];
        int width = left[0] + right[0] + horizontalPadding + getPaddingLeft() + getPaddingRight();
        int height = Math.max(left[1], right[1]) + getPaddingTop() + getPaddingBottom();
        // resolveSize uses the parent's size when the spec is exact and caps the summed size when
        // the spec is at most.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private int[] measureColumn(List<Wrapper<T>> items, int widthMeasureSpec, int heightMeasureSpec) {
        if (items == null) return new int[]{0, 0};
        int maxWidth = 0;
        int totalHeight = 0;
        for (int i = 0; i < items.size(); i++) {
            View view = items.get(i).view;
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                // Positive attribute sizes override each child's layout params before it is
                // measured; a child without params keeps its own size.
                if (itemWidth > 0) params.width = itemWidth;
                if (itemHeight > 0) params.height = itemHeight;
            }
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            maxWidth = Math.max(maxWidth, view.getMeasuredWidth());
            // verticalPadding is added only between items: three 100 px items with padding 48 give
            // 100×3 + 48×2 = 396.
            totalHeight += view.getMeasuredHeight() + (i > 0 ? verticalPadding : 0);
        }
        return new int[]{maxWidth, totalHeight};
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The right column sits against the right edge, the left one against the left edge.
        layoutColumn(leftItems, getPaddingLeft(), true);
        // The larger start wins, so the right column never overlaps the left column plus the gap.
        // With padding 0, a left width of 200, a gap of 180, a view width of 800 and a right width
        // of 150, the start is max(380, 650) = 650.
        int rightX = Math.max(getPaddingLeft() + leftMaxWidth + horizontalPadding,
                getMeasuredWidth() - getPaddingRight() - measuredMaxWidth(rightItems));
        layoutColumn(rightItems, rightX, false);
    }

    private int measuredMaxWidth(List<Wrapper<T>> items) {
        int max = 0;
        if (items != null) for (Wrapper<T> w : items) max = Math.max(max, w.view.getMeasuredWidth());
        return max;
    }

    private void layoutColumn(List<Wrapper<T>> items, int startX, boolean isLeft) {
        if (items == null) return;
        int y = getPaddingTop();
        for (int i = 0; i < items.size(); i++) {
            Wrapper<T> wrapper = items.get(i);
            View view = wrapper.view;
            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();
            view.layout(startX, y, startX + width, y + height);
            // onBindView runs on every layout pass, so it can be called many times for the same
            // item.
            linkableAdapter.onBindView(wrapper.item, view, i);
            // Anchors face the other column.
            wrapper.pointX = isLeft ? startX + width : startX;
            // The vertical anchor is the item's centre; dispatchDraw joins these points.
            wrapper.pointY = y + height / 2f;
            y += height + verticalPadding;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Lines are drawn after the children, so they appear on top of the item views.
        super.dispatchDraw(canvas);
        for (Line line : lines) {
            Wrapper<T> left = leftItems.get(line.left);
            Wrapper<T> right = rightItems.get(line.right);
            linePaint.setColor(line.color);
            canvas.drawLine(left.pointX, left.pointY, right.pointX, right.pointY, linePaint);
        }
    }

    /**
     * Supplies each item's view and receives every state change; isCorrect judges one link.
     */
    public interface LinkableAdapter<T> {
        int getItemType(T item, int position);

        View getView(T item, ViewGroup parent, int position, int type);

        void onBindView(T item, View view, int position);

        /**
         * Receives every state code above; position is the index within that item's own column.
         */
        void onItemStateChanged(T item, View view, int state, int position);

        /**
         * Called once for each new link; the view keeps its answer on the Line.
         */
        boolean isCorrect(T left, T right, int leftPosition, int rightPosition);
    }

    /**
     * Per-item record holding the item, its view, its current line (null while unlinked) and its
     * anchor point from the last layout.
     */
    protected static class Wrapper<T> {
        public T item;
        public View view;
        public Line line;
        public float pointX;
        public float pointY;
    }

    /**
     * left and right are column indices; color is what gets drawn and correct is the last
     * judgement.
     */
    protected static class Line {
        public final int left;
        public final int right;
        public int color;
        public boolean correct;

        public Line(int left, int right) {
            this.left = left;
            this.right = right;
        }
    }
}

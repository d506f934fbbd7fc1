/*
 * Lays out three vertical columns of adapter-supplied child views and lets the user join a left
 * item to a middle item, and a middle item to a right item, with straight lines, each item holding
 * at most one line per side. Clicks keep at most one pending selection per column; once a
 * left–middle or middle–right pair is selected, a Line is built from connection points computed
 * during layout, stored in newLines and painted over the children in dispatchDraw. Every state
 * change is reported to the LinkableAdapter, which owns how the child views look. checkResult
 * groups each middle item's two lines into a Triple, asks the adapter whether it is correct and
 * recolors the lines, while autoConnect builds and grades lines from a given Triple list.
 * init(adapter) must come before setItems, and lines only land in the right place once layout has
 * run.
 */
package com.tt.education.activity.exercises;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.tt.education.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 三列连线题视图类
 */
public class TripleLineMatchingView<T> extends ViewGroup {

    /**
     * State codes passed to LinkableAdapter.onItemStateChanged; the view never styles its children
     * itself, so the adapter decides how each code looks.
     */
    public static final int NORMAL = 100;
    public static final int CHECKED = 101;
    public static final int LINED = 102;
    public static final int CORRECT = 103;
    public static final int ERROR = 104;
    public static final int UNCONNECTED = 105;

    /**
     * Fallbacks for the styled attributes read in init; getDimensionPixelSize returns a default
     * unchanged, so these are raw pixels.
     */
    private static final int DEFAULT_VERTICAL_PADDING = 48;
    private static final int DEFAULT_HORIZONTAL_PADDING = 180;
    private static final int DEFAULT_ITEM_WIDTH = 300;
    private static final int DEFAULT_ITEM_HEIGHT = 120;
    private static final int DEFAULT_LINE_WIDTH = 6;

    /**
     * Creates the child views and receives every state change; it must be set through
     * init(adapter) before setItems, which throws otherwise.
     */
    private LinkableAdapter<T> linkableAdapter;

    /**
     * newLines holds every line that dispatchDraw paints and that the clear methods remove from;
     * restore moves its contents into oldLines, and the next draw empties oldLines again.
     */
    private final List<Line> oldLines = new ArrayList<>();
    private final List<Line> newLines = new ArrayList<>();

    /**
     * Wrappers per column, indexed like the lists given to setItems; they stay null until the
     * first setItems, and measureColumn, layoutColumn and resetItems return early on null.
     */
    private List<LinkableWrapper<T>> leftItems;
    private List<LinkableWrapper<T>> middleItems;
    private List<LinkableWrapper<T>> rightItems;

    private Paint linePaint;
    /**
     * Set by checkCompletion or autoConnect; while true every click is ignored, until restore or
     * setItems clears it.
     */
    private boolean finished;

    // 连线颜色
    private int lineNormalColor;
    /**
     * Lines start in the normal color; checkResult switches them to the correct or error color,
     * and getCorrectGroupCount reads the correct color back to count groups.
     */
    private int lineCorrectColor;
    private int lineErrorColor;

    /**
     * Gap between neighboring columns; onMeasure adds it twice to the total width.
     */
    private int horizontalPadding;
    private int verticalPadding;
    private int itemWidth;
    private int itemHeight;
    private float lineWidth;

    /**
     * Widest measured child of the left and middle columns, saved in onMeasure so onLayout can
     * find the x of the next column; the right column's width is only needed while measuring.
     */
    private int leftMaxWidth;
    private int middleMaxWidth;

    /**
     * Index of the pending selection in each column, -1 for none; making a connection resets the
     * selections at both of its ends.
     */
    private int currLeftChecked = -1;
    private int currMiddleChecked = -1;
    private int currRightChecked = -1;

    /**
     * Smallest of the three column sizes; checkCompletion needs exactly this many lined items on
     * every side. Sizes 4, 5 and 4 give 4.
     */
    private int resultSize;

    public TripleLineMatchingView(Context context) {
        this(context, null);
    }

    public TripleLineMatchingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TripleLineMatchingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public TripleLineMatchingView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public TripleLineMatchingView<T> init(LinkableAdapter<T> linkableAdapter) {
        this.linkableAdapter = linkableAdapter;
        return this;
    }

    /**
     * Drops every connection and selection but keeps the child views, reporting NORMAL for each
     * item of each column. It also works before setItems because resetItems skips null lists.
     */
    public void restore() {
        currLeftChecked = -1;
        currMiddleChecked = -1;
        currRightChecked = -1;
        finished = false;
        oldLines.addAll(newLines);
        newLines.clear();
        invalidate();
        resetItems(leftItems, true, false);
        resetItems(middleItems, false, true);
        resetItems(rightItems, false, false);
    }

    /**
     * Clears both the single-line fields used by outer columns and the two-sided fields used by
     * middle items, so one routine fits any column; the flags only choose which list
     * notifyItemStateChanged reads.
     */
    private void resetItems(List<LinkableWrapper<T>> items, boolean isLeft, boolean isMiddle) {
        if (items == null) return;
        for (int i = 0; i < items.size(); i++) {
            LinkableWrapper item = items.get(i);
            item.lined = false;
            item.line = null;
            item.leftLined = false;
            item.leftLine = null;
            item.rightLined = false;
            item.rightLine = null;
            notifyItemStateChanged(i, NORMAL, isLeft, isMiddle);
        }
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * Each column gets one child view per element, added in order left, middle, right. Wrapper
     * indices match the positions in the given lists. The views, lines and selections of earlier
     * items are dropped first.
     */
    public void setItems(List<T> leftItems, List<T> middleItems, List<T> rightItems) {
        // restore runs against the previous lists, so old items get a last NORMAL notification
        // before removeAllViews detaches their views.
        if (linkableAdapter == null) {
            throw new IllegalStateException("LinkableAdapter must not be null, please see method init()");
        }
        restore();
        removeAllViews();

        this.leftItems = new ArrayList<>();
        this.middleItems = new ArrayList<>();
        this.rightItems = new ArrayList<>();

        addItems(leftItems, true, false);
        addItems(middleItems, false, true);
        addItems(rightItems, false, false);

        this.resultSize = Math.min(leftItems.size(), Math.min(middleItems.size(), rightItems.size()));
    }

    private void addItems(List<T> items, boolean isLeft, boolean isMiddle) {
        for (int i = 0; i < items.size(); i++) {
            final T item = items.get(i);
            // The adapter picks a type per item and creates its view; children are added in column
            // order, so child order is all left items, then middle, then right.
            final int itemType = linkableAdapter.getItemType(item, i);
            View view = linkableAdapter.getView(item, this, itemType, i);
            addView(view);

            // The index and column flags are captured per listener, so a click maps straight back
            // to the wrapper at the same position.
            final int index = i;
            view.setOnClickListener(v -> handleItemClick(index, isLeft, isMiddle));

            LinkableWrapper wrapper = new LinkableWrapper();
            wrapper.item = item;
            wrapper.view = view;

            if (isLeft) {
                this.leftItems.add(wrapper);
            } else if (isMiddle) {
                this.middleItems.add(wrapper);
            } else {
                this.rightItems.add(wrapper);
            }
        }
    }

    /**
     * Routes a click to its column's handler; nothing happens once finished is set.
     */
    private void handleItemClick(int index, boolean isLeft, boolean isMiddle) {
        if (finished) return;

        if (isLeft) {
            handleLeftClick(index);
        } else if (isMiddle) {
            handleMiddleClick(index);
        } else {
            handleRightClick(index);
        }
    }

    /**
     * Clicking the selected left item again unselects it; clicking another moves the selection.
     * Either way the previously selected item returns to LINED if it already has a line, otherwise
     * NORMAL. If a middle item is pending, the new pair is joined at once.
     */
    private void handleLeftClick(int index) {
        // 取消之前的选中
        if (currLeftChecked >= 0) {
            LinkableWrapper prev = leftItems.get(currLeftChecked);
            int state = prev.lined ? LINED : NORMAL;
            notifyItemStateChanged(currLeftChecked, state, true, false);
        }

        if (currLeftChecked == index) {
            // 取消选择
            currLeftChecked = -1;
        } else {
            currLeftChecked = index;
            notifyItemStateChanged(index, CHECKED, true, false);

            // Returns early when no middle item is selected, leaving this item CHECKED until one
            // is.
            drawLineLeftToMiddle(currLeftChecked, currMiddleChecked);
        }
    }

    /**
     * Same toggle as the left column, but the restored state of the old selection counts a line on
     * either side.
     */
    private void handleMiddleClick(int index) {
        // 取消之前的选中
        if (currMiddleChecked >= 0) {
            LinkableWrapper prev = middleItems.get(currMiddleChecked);
            int state = (prev.leftLined || prev.rightLined) ? LINED : NORMAL;
            notifyItemStateChanged(currMiddleChecked, state, false, true);
        }

        if (currMiddleChecked == index) {
            // 取消选择
            currMiddleChecked = -1;
        } else {
            currMiddleChecked = index;
            notifyItemStateChanged(index, CHECKED, false, true);

            // The left side is tried first and resets currMiddleChecked when it connects, so the
            // right call then returns early: with left 2 and right 0 both pending, clicking middle
            // 1 joins left 2 to middle 1 and leaves right 0 selected.
            drawLineLeftToMiddle(currLeftChecked, currMiddleChecked);
            drawLineMiddleToRight(currMiddleChecked, currRightChecked);
        }
    }

    /**
     * Mirror of the left handler; a right item can only join a pending middle item.
     */
    private void handleRightClick(int index) {
        // 取消之前的选中
        if (currRightChecked >= 0) {
            LinkableWrapper prev = rightItems.get(currRightChecked);
            int state = prev.lined ? LINED : NORMAL;
            notifyItemStateChanged(currRightChecked, state, false, false);
        }

        if (currRightChecked == index) {
            // 取消选择
            currRightChecked = -1;
        } else {
            currRightChecked = index;
            notifyItemStateChanged(index, CHECKED, false, false);

            drawLineMiddleToRight(currMiddleChecked, currRightChecked);
        }
    }

    /**
     * 绘制左列到中列的连线
     */
    private void drawLineLeftToMiddle(int leftIndex, int middleIndex) {
        // Needs a selection in both columns; otherwise nothing changes and the selections stay as
        // they are.
        if (leftIndex < 0 || middleIndex < 0) return;

        LinkableWrapper leftItem = leftItems.get(leftIndex);
        LinkableWrapper middleItem = middleItems.get(middleIndex);

        // 清除原连接
        clearLeftConnection(leftItem);
        // Both ends drop any earlier left–middle line first, together with its partner at the far
        // end, so each item keeps at most one line on this side and a new pair replaces both old
        // ones.
        clearLeftConnection(middleItem); // 清除中列的左侧连接

        // The connection points were set in layoutColumn and are copied into the Line now, so it
        // is placed right only if layout has already run. It runs from the left item's right edge
        // to the middle item's left edge.
        Line line = new Line(leftItem.pointXLeft, leftItem.pointY, middleItem.pointXLeft, middleItem.pointY);
        line.start = leftIndex;
        line.middle = middleIndex;
        line.color = lineNormalColor;
        line.type = Line.TYPE_LEFT_MIDDLE;
        newLines.add(line);

        // 更新双方的连接状态
        leftItem.lined = true;
        leftItem.line = line;
        middleItem.leftLined = true;
        middleItem.leftLine = line;

        // 通知状态变化
        notifyItemStateChanged(leftIndex, LINED, true, false);
        notifyItemStateChanged(middleIndex, LINED, false, true);

        // 清除选中状态
        currLeftChecked = -1;
        currMiddleChecked = -1;

        // Completion is rechecked after every new line; invalidate makes the line appear on the
        // next draw.
        checkCompletion();
        invalidate();
    }

    /**
     * 绘制中列到右列的连线
     */
    private void drawLineMiddleToRight(int middleIndex, int rightIndex) {
        // Same as the left–middle case for the middle item's right side: from its right edge to
        // the right item's left edge, recorded in middle and end while start stays -1.
        if (middleIndex < 0 || rightIndex < 0) return;

        LinkableWrapper middleItem = middleItems.get(middleIndex);
        LinkableWrapper rightItem = rightItems.get(rightIndex);

        // 清除原连接
        clearRightConnection(middleItem);
        // Only the middle item's right-side link and the right item's single line are cleared; the
        // middle item's left line stays.
        clearRightConnection(rightItem); // 清除右列的左侧连接

        Line line = new Line(middleItem.pointXRight, middleItem.pointY, rightItem.pointXLeft, rightItem.pointY);
        line.middle = middleIndex;
        line.end = rightIndex;
        line.color = lineNormalColor;
        line.type = Line.TYPE_MIDDLE_RIGHT;
        newLines.add(line);

        // 更新双方的连接状态
        middleItem.rightLined = true;
        middleItem.rightLine = line;
        rightItem.lined = true;
        rightItem.line = line;

        // 通知状态变化
        notifyItemStateChanged(middleIndex, LINED, false, true);
        notifyItemStateChanged(rightIndex, LINED, false, false);

        // 清除选中状态
        currMiddleChecked = -1;
        currRightChecked = -1;

        checkCompletion();
        invalidate();
    }

    /**
     * 清除左侧连接
     */
    private void clearLeftConnection(LinkableWrapper item) {
        // The column is found by list membership through equals, which these wrappers do not
        // override, so it is identity. A left item drops its line and frees its middle partner's
        // left side; a middle item drops its left line and frees its left partner.
        if (item == null) return;

        // 如果是左列项，清除其与中列的连接
        if (leftItems.contains(item)) {
            if (item.lined && item.line != null) {
                // 处理中列
                if (item.line.middle >= 0 && item.line.middle < middleItems.size()) {
                    LinkableWrapper middleItem = middleItems.get(item.line.middle);
                    // The partner is reset only while it still refers to this same Line object, so
                    // a partner already linked elsewhere keeps its newer line.
                    if (middleItem.leftLine == item.line) {
                        middleItem.leftLined = false;
                        middleItem.leftLine = null;
                        notifyItemStateChanged(item.line.middle, NORMAL, false, true);
                    }
                }

                // 移除连线
                newLines.remove(item.line);
                item.lined = false;
                item.line = null;
                notifyItemStateChanged(leftItems.indexOf(item), NORMAL, true, false);
            }
        }
        // 如果是中列项，清除其左侧连接
        else if (middleItems.contains(item)) {
            if (item.leftLined && item.leftLine != null) {
                // 处理左列
                if (item.leftLine.start >= 0 && item.leftLine.start < leftItems.size()) {
                    LinkableWrapper leftItem = leftItems.get(item.leftLine.start);
                    if (leftItem.line == item.leftLine) {
                        leftItem.lined = false;
                        leftItem.line = null;
                        notifyItemStateChanged(item.leftLine.start, NORMAL, true, false);
                    }
                }

                // 移除连线
                newLines.remove(item.leftLine);
                item.leftLined = false;
                item.leftLine = null;
                notifyItemStateChanged(middleItems.indexOf(item), NORMAL, false, true);
            }
        }
    }

    /**
     * 清除右侧连接
     */
    private void clearRightConnection(LinkableWrapper item) {
        // Mirror of clearLeftConnection for the middle–right side: a middle item drops its right
        // line, a right item drops its single line, and the far end is freed only if it still
        // holds the same Line.
        if (item == null) return;

        // 如果是中列项，清除其与右列的连接
        if (middleItems.contains(item)) {
            if (item.rightLined && item.rightLine != null) {
                // 处理右列
                if (item.rightLine.end >= 0 && item.rightLine.end < rightItems.size()) {
                    LinkableWrapper rightItem = rightItems.get(item.rightLine.end);
                    if (rightItem.line == item.rightLine) {
                        rightItem.lined = false;
                        rightItem.line = null;
                        notifyItemStateChanged(item.rightLine.end, NORMAL, false, false);
                    }
                }

                // 移除连线
                newLines.remove(item.rightLine);
                item.rightLined = false;
                item.rightLine = null;
                notifyItemStateChanged(middleItems.indexOf(item), NORMAL, false, true);
            }
        }
        // 如果是右列项，清除其左侧连接
        else if (rightItems.contains(item)) {
            if (item.lined && item.line != null) {
                // 处理中列
                if (item.line.middle >= 0 && item.line.middle < middleItems.size()) {
                    LinkableWrapper middleItem = middleItems.get(item.line.middle);
                    if (middleItem.rightLine == item.line) {
                        middleItem.rightLined = false;
                        middleItem.rightLine = null;
                        notifyItemStateChanged(item.line.middle, NORMAL, false, true);
                    }
                }

                // 移除连线
                newLines.remove(item.line);
                item.lined = false;
                item.line = null;
                notifyItemStateChanged(rightItems.indexOf(item), NORMAL, false, false);
            }
        }
    }

    /**
     * 清除旧连接
     */
    private void clearOldConnection(LinkableWrapper item) {
        // Clears both sides of an item; the helper for a column the item is not in does nothing,
        // since each one checks membership first.
        clearLeftConnection(item);
        clearRightConnection(item);

        if (item.lined && item.line != null) {
            newLines.remove(item.line);
            item.lined = false;
            item.line = null;

            if (leftItems.contains(item)) {
                notifyItemStateChanged(leftItems.indexOf(item), NORMAL, true, false);
            } else if (rightItems.contains(item)) {
                notifyItemStateChanged(rightItems.indexOf(item), NORMAL, false, false);
            }
        }
    }

    /**
     * Counts set flags per side rather than distinct groups. With sizes 3, 4 and 3, resultSize is
     * 3, so the view finishes once three left items, three middle left sides, three middle right
     * sides and three right items are lined; the counts are taken per side, so the middle items
     * carrying left lines need not be those carrying right lines.
     */
    private void checkCompletion() {
        int leftCount = 0;
        for (LinkableWrapper item : leftItems) {
            if (item.lined) {
                leftCount++;
            }
        }

        int middleLeftCount = 0;
        for (LinkableWrapper item : middleItems) {
            if (item.leftLined) {
                middleLeftCount++;
            }
        }

        int middleRightCount = 0;
        for (LinkableWrapper item : middleItems) {
            if (item.rightLined) {
                middleRightCount++;
            }
        }

        int rightCount = 0;
        for (LinkableWrapper item : rightItems) {
            if (item.lined) {
                rightCount++;
            }
        }

        // 检查是否所有必要的连接都已完成
        finished = (leftCount == resultSize &&
                middleLeftCount == resultSize &&
                middleRightCount == resultSize &&
                rightCount == resultSize);

        // Only logs; callers learn of completion through isFinished.
        if (finished) {
            Log.i("答题完毕", "三列连线完成");
        }
    }

    /**
     * 检查三列连线结果
     */
    public void checkResult() {
        // Runs whether or not finished is set; only middle items with a line on both sides form a
        // Triple, taken from the left line's start and the right line's end.
        List<Triple> tripleResult = new ArrayList<>();

        // 遍历所有中列项，找到其左右连接
        for (int middleIndex = 0; middleIndex < middleItems.size(); middleIndex++) {
            LinkableWrapper middleItem = middleItems.get(middleIndex);

            // 检查是否有左侧连接
            if (middleItem.leftLine != null && middleItem.leftLine.type == Line.TYPE_LEFT_MIDDLE) {
                int leftIndex = middleItem.leftLine.start;

                // 检查是否有右侧连接
                if (middleItem.rightLine != null && middleItem.rightLine.type == Line.TYPE_MIDDLE_RIGHT) {
                    int rightIndex = middleItem.rightLine.end;

                    // 创建三元组
                    tripleResult.add(new Triple(leftIndex, middleIndex, rightIndex));
                }
            }
        }

        // 检查每个三元组的正确性
        for (Triple triple : tripleResult) {
            // The adapter judges each group from the raw items and their indices; both lines of
            // the group then take the correct or error color and all three items get CORRECT or
            // ERROR.
            T leftItem = leftItems.get(triple.leftIndex).item;
            T middleItem = middleItems.get(triple.middleIndex).item;
            T rightItem = rightItems.get(triple.rightIndex).item;

            boolean isCorrect = linkableAdapter.isTripleCorrect(
                    leftItem, middleItem, rightItem,
                    triple.leftIndex, triple.middleIndex, triple.rightIndex);

            setTripleState(triple, isCorrect);
        }

        // Middle items with a line on only one side are marked next, so every line carries a
        // graded color before the redraw.
        validatePartialConnections(tripleResult);
        invalidate();
    }

    /**
     * 设置三元组的状态
     */
    private void setTripleState(Triple triple, boolean isCorrect) {
        // A correct group turns both lines lineCorrectColor, which is what getCorrectGroupCount
        // counts later.
        int state = isCorrect ? CORRECT : ERROR;
        int lineColor = isCorrect ? lineCorrectColor : lineErrorColor;

        // 设置连线颜色
        LinkableWrapper middleItem = middleItems.get(triple.middleIndex);
        if (middleItem.leftLine != null) {
            middleItem.leftLine.color = lineColor;
        }
        if (middleItem.rightLine != null) {
            middleItem.rightLine.color = lineColor;
        }

        // 设置项目状态
        notifyItemStateChanged(triple.leftIndex, state, true, false);
        notifyItemStateChanged(triple.middleIndex, state, false, true);
        notifyItemStateChanged(triple.rightIndex, state, false, false);
    }

    /**
     * 验证部分连接
     */
    private void validatePartialConnections(List<Triple> validTriples) {
        Set<Integer> leftIndices = new HashSet<>();
        Set<Integer> middleIndices = new HashSet<>();
        Set<Integer> rightIndices = new HashSet<>();

        for (Triple triple : validTriples) {
            leftIndices.add(triple.leftIndex);
            middleIndices.add(triple.middleIndex);
            rightIndices.add(triple.rightIndex);
        }

        // 检查未完成连接的左侧连线
        for (int i = 0; i < middleItems.size(); i++) {
            // A middle item counts as partial when it has a line on one side but is the middle of
            // no Triple; with no triples at all, every existing line is marked as an error.
            LinkableWrapper middleItem = middleItems.get(i);
            if (middleItem.leftLine != null && !middleIndices.contains(i)) {
                // 未完成的左侧连线
                int leftIndex = middleItem.leftLine.start;
                // true, false selects the left column for the outer end; the right pass below uses
                // false, false for the right column.
                setPartialConnectionState(middleItem.leftLine, leftIndex, true, false);
            }
        }

        // 检查未完成连接的右侧连线
        for (int i = 0; i < middleItems.size(); i++) {
            LinkableWrapper middleItem = middleItems.get(i);
            if (middleItem.rightLine != null && !middleIndices.contains(i)) {
                // 未完成的右侧连线
                int rightIndex = middleItem.rightLine.end;
                setPartialConnectionState(middleItem.rightLine, rightIndex, false, false);
            }
        }
    }

    /**
     * Colors the line as an error and marks both of its ends ERROR: the outer item at index in the
     * column chosen by the flags, then the middle item stored in the line.
     */
    private void setPartialConnectionState(Line line, int index, boolean isLeft, boolean isMiddle) {
        line.color = lineErrorColor;
        notifyItemStateChanged(index, ERROR, isLeft, isMiddle);

        // 同时处理中列项
        if (line.type == Line.TYPE_LEFT_MIDDLE) {
            notifyItemStateChanged(line.middle, ERROR, false, true);
        } else if (line.type == Line.TYPE_MIDDLE_RIGHT) {
            notifyItemStateChanged(line.middle, ERROR, false, true);
        }
    }

    /**
     * Looks up the wrapper by column flags, left first, then middle, and right when both are
     * false, and hands its item and view to the adapter. A negative index or missing adapter is
     * ignored; an index past the column's end throws from ArrayList.get.
     */
    public void notifyItemStateChanged(int index, int state, boolean isLeft, boolean isMiddle) {
        if (linkableAdapter == null || index < 0) return;

        LinkableWrapper<T> item;
        if (isLeft) {
            item = leftItems.get(index);
        } else if (isMiddle) {
            item = middleItems.get(index);
        } else {
            item = rightItems.get(index);
        }
        linkableAdapter.onItemStateChanged(item.item, item.view, state, index);
    }

    /**
     * Reads dimensions and colors from the view's styled attributes by index, falling back to the
     * defaults above, and recycles the TypedArray once read. One Paint is reused for all lines,
     * its color switched per line at draw time.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TripleLineMatchingView);
        horizontalPadding = a.getDimensionPixelSize(0, DEFAULT_HORIZONTAL_PADDING);
        verticalPadding = a.getDimensionPixelSize(7, DEFAULT_VERTICAL_PADDING);
        itemWidth = a.getDimensionPixelSize(2, DEFAULT_ITEM_WIDTH);
        itemHeight = a.getDimensionPixelSize(1, DEFAULT_ITEM_HEIGHT);
        lineWidth = a.getDimensionPixelSize(6, DEFAULT_LINE_WIDTH);

        // 三列连线专用颜色属性
        lineNormalColor = a.getColor(5, Color.GRAY);
        lineCorrectColor = a.getColor(3, Color.GREEN);
        lineErrorColor = a.getColor(4, Color.RED);

        a.recycle();

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setColor(lineNormalColor);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // 测量三列
        int[] leftSize = measureColumn(leftItems, widthMeasureSpec, heightMeasureSpec);
        int[] middleSize = measureColumn(middleItems, widthMeasureSpec, heightMeasureSpec);
        int[] rightSize = measureColumn(rightItems, widthMeasureSpec, heightMeasureSpec);

        leftMaxWidth = leftSize[0];
        middleMaxWidth = middleSize[0];

        // Example with default sizes and no view padding: three 300-wide columns plus two 180 gaps
        // give 1260; three 120-high items plus two 48 gaps give 456, the tallest column setting
        // the height. resolveSize then fits both to the parent's spec.
        int width = leftSize[0] + middleSize[0] + rightSize[0]
                + horizontalPadding * 2 + getPaddingLeft() + getPaddingRight();
        int height = Math.max(Math.max(leftSize[1], middleSize[1]), rightSize[1])
                + getPaddingTop() + getPaddingBottom();

        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    /**
     * Measures a column as one stack: its widest child and the sum of child heights with gaps
     * between. Where a child has layout params, the configured item size overrides its width and
     * height first, so such children all measure to the same size. A null column measures as 0 by
     * 0.
     */
    private int[] measureColumn(List<LinkableWrapper<T>> items, int widthMeasureSpec, int heightMeasureSpec) {
        if (items == null) {
            return new int[]{0, 0};
        }

        int maxWidth = 0;
        int totalHeight = 0;

        for (int i = 0; i < items.size(); i++) {
            View view = items.get(i).view;
            ViewGroup.LayoutParams params = view.getLayoutParams();

            if (params != null) {
                if (itemWidth > 0) {
                    params.width = itemWidth;
                }
                if (itemHeight > 0) {
                    params.height = itemHeight;
                }
            }

            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            maxWidth = Math.max(maxWidth, view.getMeasuredWidth());
            // The gap is added only between children, not before the first.
            totalHeight += view.getMeasuredHeight() + ((i > 0) ? verticalPadding : 0);
        }

        return new int[]{maxWidth, totalHeight};
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // All three columns start at the top padding; each next column's x adds the previous
        // column's widest child and the gap, giving 0, 480 and 960 from the left padding with
        // 300-wide items and 180 gaps.
        int leftX = getPaddingLeft();
        int leftY = getPaddingTop();

        // 布局左列
        layoutColumn(leftItems, leftX, leftY, true, false);

        // 布局中列
        int middleX = leftX + leftMaxWidth + horizontalPadding;
        layoutColumn(middleItems, middleX, leftY, false, true);

        // 布局右列
        int rightX = middleX + middleMaxWidth + horizontalPadding;
        layoutColumn(rightItems, rightX, leftY, false, false);
    }

    /**
     * Stacks the column's children top-down and records where lines attach: each child's vertical
     * center, the right edge for left items, the left edge for right items and both edges for
     * middle items.
     */
    private void layoutColumn(List<LinkableWrapper<T>> items, int startX, int startY, boolean isLeft, boolean isMiddle) {
        if (items == null) return;

        int currentY = startY;

        for (int i = 0; i < items.size(); i++) {
            LinkableWrapper<T> wrapper = items.get(i);
            View view = wrapper.view;

            int width = view.getMeasuredWidth();
            int height = view.getMeasuredHeight();

            view.layout(startX, currentY, startX + width, currentY + height);

            if (linkableAdapter != null) {
                // onBindView is called on every layout pass, not once per item, so the adapter
                // gets repeated calls for the same view.
                linkableAdapter.onBindView(wrapper.item, view, i);
            }

            // 计算连接点
            wrapper.pointY = currentY + height / 2f;

            if (isLeft) {
                wrapper.pointXLeft = startX + width;
                wrapper.pointXRight = wrapper.pointXLeft;
            } else if (isMiddle) {
                wrapper.pointXLeft = startX;
                wrapper.pointXRight = startX + width;
            } else {
                wrapper.pointXLeft = startX;
                wrapper.pointXRight = wrapper.pointXLeft;
            }

            // With 120-high items and a 48 gap, the first item spans startY to startY + 120 with
            // its center at startY + 60, and the second starts at startY + 168 with its center at
            // startY + 228.
            currentY += height + verticalPadding;
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the lines appear on top of them.
        super.dispatchDraw(canvas);

        oldLines.clear();
        for (Line line : newLines) {
            // The color is set for each line because the Paint is shared by all of them.
            linePaint.setColor(line.color);
            canvas.drawLine(line.startX, line.startY, line.endX, line.endY, linePaint);
        }
    }

    /**
     * Checks every connection flag in all columns; a middle item's two sides are checked
     * separately.
     */
    public boolean hasAnyLines() {
        // 检查是否有任何连线
        for (LinkableWrapper item : leftItems) {
            if (item.lined) return true;
        }
        for (LinkableWrapper item : middleItems) {
            if (item.leftLined) return true;
        }
        for (LinkableWrapper item : middleItems) {
            if (item.rightLined) return true;
        }
        for (LinkableWrapper item : rightItems) {
            if (item.lined) return true;
        }
        return false;
    }

    /**
     * Returns a new list, but the Line objects are the same ones drawn, so changing a field on
     * them changes the drawing at the next redraw.
     */
    public List<Line> getLines() {
        return new ArrayList<>(newLines);
    }

    /**
     * Returns the live list rather than a copy.
     */
    public List<LinkableWrapper<T>> getLeftItems() {
        return leftItems;
    }

    public List<LinkableWrapper<T>> getMiddleItems() {
        return middleItems;
    }

    public List<LinkableWrapper<T>> getRightItems() {
        return rightItems;
    }

    public int getResultSize() {
        return resultSize;
    }

    public int getLineCorrectColor() {
        return lineCorrectColor;
    }

    /**
     * Counts groups by line color, so the result only reflects grading after checkResult or
     * autoConnect has recolored the lines; a middle item counts only when both of its lines have
     * the correct color.
     */
    public int getCorrectGroupCount() {
        int correctCount = 0;
        for (int i = 0; i < middleItems.size(); i++) {
            LinkableWrapper middleItem = middleItems.get(i);
            if (middleItem.leftLine != null && middleItem.rightLine != null) {
                // 检查连线颜色是否为正确颜色
                if (middleItem.leftLine.color == lineCorrectColor &&
                        middleItem.rightLine.color == lineCorrectColor) {
                    correctCount++;
                }
            }
        }
        return correctCount;
    }

    /**
     * Returns null for an index outside the chosen column; if both flags are true the left column
     * is used.
     */
    public View getItemView(int index, boolean isLeft, boolean isMiddle) {
        try {
            if (isLeft && index >= 0 && index < leftItems.size()) {
                return leftItems.get(index).view;
            } else if (isMiddle && index >= 0 && index < middleItems.size()) {
                return middleItems.get(index).view;
            } else if (!isMiddle && !isLeft && index >= 0 && index < rightItems.size()) {
                return rightItems.get(index).view;
            }
        } catch (Exception e) {
            Log.e("TripleLineMatchingView", "Error getting item view", e);
        }
        return null;
    }

    /**
     * 根据三元组列表自动连线
     * @param triples 要连接的三元组列表
     */
    public void autoConnect(List<Triple> triples) {
        // 首先清除所有连接
        clearAllConnections();

        // 为每个三元组创建连线
        for (Triple triple : triples) {
            // 获取对应的项
            LinkableWrapper leftItem = leftItems.get(triple.leftIndex);
            // Builds two lines per Triple like the click-made ones, then marks the view finished
            // so clicks are ignored and grades the result at once through checkResult. Each index
            // must lie within its column, since ArrayList.get throws otherwise, and layout must
            // have run for the connection points to be valid.
            LinkableWrapper middleItem = middleItems.get(triple.middleIndex);
            LinkableWrapper rightItem = rightItems.get(triple.rightIndex);

            // 创建左中连线
            Line leftMiddleLine = new Line(
                    leftItem.pointXLeft, leftItem.pointY,
                    middleItem.pointXLeft, middleItem.pointY
            );
            // The left–middle line records start and middle and the middle–right line records
            // middle and end, which are the fields checkResult and the clear methods read.
            leftMiddleLine.start = triple.leftIndex;
            leftMiddleLine.middle = triple.middleIndex;
            leftMiddleLine.type = Line.TYPE_LEFT_MIDDLE;
            leftMiddleLine.color = lineNormalColor;

            // 创建中右连线
            Line middleRightLine = new Line(
                    middleItem.pointXRight, middleItem.pointY,
                    rightItem.pointXLeft, rightItem.pointY
            );
            middleRightLine.middle = triple.middleIndex;
            middleRightLine.end = triple.rightIndex;
            middleRightLine.type = Line.TYPE_MIDDLE_RIGHT;
            middleRightLine.color = lineNormalColor;

            // 添加到lines列表
            newLines.add(leftMiddleLine);
            newLines.add(middleRightLine);

            // 更新项的连接状态
            leftItem.lined = true;
            leftItem.line = leftMiddleLine;

            // The wrapper fields are set exactly as the draw methods set them, so checkResult and
            // the clear methods treat these lines like ones made by clicks.
            middleItem.leftLined = true;
            middleItem.leftLine = leftMiddleLine;
            middleItem.rightLined = true;
            middleItem.rightLine = middleRightLine;

            rightItem.lined = true;
            rightItem.line = middleRightLine;

            // 通知状态变化（使用LINED状态）
            notifyItemStateChanged(triple.leftIndex, LINED, true, false);
            notifyItemStateChanged(triple.middleIndex, LINED, false, true);
            notifyItemStateChanged(triple.rightIndex, LINED, false, false);
        }

        // 标记为完成状态
        finished = true;

        // 检查结果
        checkResult();

        invalidate();
    }

    /**
     * 清除所有连接
     */
    private void clearAllConnections() {
        // Unlike restore it leaves finished unchanged; it empties both line lists, unlinks every
        // item reporting NORMAL for each, and drops all selections.
        newLines.clear();
        oldLines.clear();

        // 重置所有项的连接状态
        resetItems(leftItems, true, false);
        resetItems(middleItems, false, true);
        resetItems(rightItems, false, false);

        // 重置选中状态
        currLeftChecked = -1;
        currMiddleChecked = -1;
        currRightChecked = -1;
    }

    /**
     * 将数据结果转换为Triple列表
     * @param leftData 左列原始数据（带标签）
     * @param middleData 中列原始数据（带标签）
     * @param rightData 右列原始数据（带标签）
     * @param generatedData 生成的数据（如"456"表示连接标签4、标签5、标签6）
     * @return 转换后的Triple列表
     */
    public List<Triple> convertDataToTriples(List<String> leftData, List<String> middleData,
                                             List<String> rightData, List<String> generatedData) {
        // The first three characters of each entry are tags looked up by exact match in the three
        // lists. Example: left [a, b], middle [c, d], right [e, f] and entry "bce" give Triple(1,
        // 0, 0). Entries shorter than three characters, or with any tag not found, are skipped;
        // characters after the third are ignored.
        List<Triple> triples = new ArrayList<>();

        for (String data : generatedData) {
            if (data.length() < 3) continue;

            // 提取标签
            String leftTag = data.substring(0, 1);
            String middleTag = data.substring(1, 2);
            String rightTag = data.substring(2, 3);

            // 查找对应的索引
            int leftIndex = leftData.indexOf(leftTag);
            int middleIndex = middleData.indexOf(middleTag);
            int rightIndex = rightData.indexOf(rightTag);

            if (leftIndex != -1 && middleIndex != -1 && rightIndex != -1) {
                triples.add(new Triple(leftIndex, middleIndex, rightIndex));
            }
        }

        return triples;
    }

    /**
     * 获取总组数（以最少的一列数据为准）
     * @return 总组数
     */
    public int getTotalGroupCount() {
        // Same value as getResultSize, the smallest column size.
        return resultSize;
    }

    /**
     * Callbacks the view relies on: getItemType and getView in setItems, onBindView during layout,
     * onItemStateChanged for each state code and isTripleCorrect in checkResult.
     */
    public interface LinkableAdapter<T> {
        int getItemType(T item, int index);

        View getView(T item, ViewGroup parent, int type, int index);

        void onBindView(T item, View view, int index);

        void onItemStateChanged(T item, View view, int state, int currIndex);

        // 用于检查三列数据的正确性
        boolean isTripleCorrect(T left, T middle, T right, int leftIndex, int middleIndex, int rightIndex);

        // 检查左列与中列是否正确（单项检查）
        boolean isLeftMiddleCorrect(T left, T middle, int leftIndex, int middleIndex);

        // 检查中列与右列是否正确（单项检查）
        boolean isMiddleRightCorrect(T middle, T right, int middleIndex, int rightIndex);
    }

    /**
     * Static and generic, so callers can name it LinkableWrapper<T>. Left and right items use
     * lined/line; middle items use the leftLined/leftLine and rightLined/rightLine pairs.
     */
    public static class LinkableWrapper<T> {
        /**
         * Connection points set in layoutColumn; for left and right items pointXLeft and
         * pointXRight are equal, since those items attach on one side only.
         */
        public float pointXLeft;
        public float pointXRight; // 右侧连接点
        public float pointY;
        /**
         * Set together with line for left and right items; the clear methods act only when the
         * flag is set and the line is non-null.
         */
        public boolean lined;
        public Line line;
        public T item;
        public View view;

        // 用于中列项的左右两侧连接
        public boolean leftLined;
        public Line leftLine;
        public boolean rightLined;
        public Line rightLine;
    }

    /**
     * One straight segment with its color and the column indices of its ends; type tells which
     * pair of columns it joins, and the index it does not use stays -1.
     */
    public static class Line {
        public static final int TYPE_LEFT_MIDDLE = 1; // 左列到中列
        public static final int TYPE_MIDDLE_RIGHT = 2; // 中列到右列

        public float startX;
        public float startY;
        public float endX;
        public float endY;
        public int color;
        public int start = -1;
        public int middle = -1; // 中列索引
        public int end = -1;
        public int type; // 连线类型

        public Line(float startX, float startY, float endX, float endY) {
            this.startX = startX;
            this.startY = startY;
            this.endX = endX;
            this.endY = endY;
        }
    }

    // 三元组类
    public static class Triple {
        /**
         * Column positions of one left–middle–right group, as built by checkResult or
         * convertDataToTriples or passed to autoConnect.
         */
        public int leftIndex;
        public int middleIndex;
        public int rightIndex;

        public Triple(int leftIndex, int middleIndex, int rightIndex) {
            this.leftIndex = leftIndex;
            this.middleIndex = middleIndex;
            this.rightIndex = rightIndex;
        }
    }
}

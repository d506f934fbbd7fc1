/*
 * A ViewGroup that stacks its children at the same top-left corner inside its padding, like
 * layers. Measuring sizes the group to the widest and tallest visible child, margins included.
 * Layout then places each child by its margins at its measured size. The measure pass must run
 * before layout, because onLayout reads each child's measured size. The layout-params generators
 * supply the MarginLayoutParams that both passes cast to.
 */
package com.xy.basics.loadingutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 用于loadingutils中
 *
 */
public class SimpleLayout extends ViewGroup {

    public SimpleLayout(Context context) {
        super(context);
    }

    public SimpleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SimpleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SimpleLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //根据所有的子布局来计算当前自定义的ViewGroup的大小
        int layoutWidth = 0;
        int layoutHeigth = 0;
        int state = 0;
        // GONE children are skipped so they take no space, and state collects each measured
        // child's too-small flags to pass up to the parent.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            if (view.getVisibility() != GONE) {
                //将子view也测量一下，子view的测量结果才能通过getMeasureWidth()获得
                measureChildWithMargins(view, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();
                // Example: a child measuring 100 wide with left and right margins of 10 counts as
                // 120. With a second child 80 wide the width stays 120, and padding of 8 on each
                // side later makes it 136.
                layoutWidth = Math.max(layoutWidth, view.getMeasuredWidth()
                        + params.leftMargin + params.rightMargin);

                layoutHeigth = Math.max(layoutHeigth, view.getMeasuredHeight
                        () + params.topMargin + params.bottomMargin);
                state = combineMeasuredStates(state, view.getMeasuredState());
            }
        }
        layoutWidth += getPaddingLeft() + getPaddingRight();
        layoutHeigth += getPaddingTop() + getPaddingBottom();
        // The suggested minimum is applied after padding, then resolveSizeAndState fits the size
        // to the parent's spec. The height state is shifted by MEASURED_HEIGHT_STATE_SHIFT so its
        // bits sit where the height call expects them.
        layoutWidth = Math.max(layoutWidth, getSuggestedMinimumWidth());
        layoutHeigth = Math.max(layoutHeigth, getSuggestedMinimumHeight());
        //将计算的结果设置给该控件
        setMeasuredDimension(
                resolveSizeAndState(
                        layoutWidth, widthMeasureSpec, state),
                resolveSizeAndState(
                        layoutHeigth, heightMeasureSpec,
                        state << MEASURED_HEIGHT_STATE_SHIFT));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child, GONE ones included, goes to the same origin, so later children draw over
        // earlier ones.
        for (int i = 0; i < getChildCount(); i++) {
            View view = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) view.getLayoutParams();

            //将子view一层一层的叠加上去
            int left = getPaddingLeft() + params.leftMargin;
            int top = getPaddingTop() + params.topMargin;
            int right = left + view.getMeasuredWidth();
            int bottom = top + view.getMeasuredHeight();

            view.layout(left, top, right, bottom);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        //返回自定义属性
        return new MarginLayoutParams(getContext(), attrs);
    }

    /**
     * Children added without params get MATCH_PARENT in both directions and zero margins, which
     * keeps the MarginLayoutParams casts in onMeasure and onLayout valid.
     */
    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        //返回默认的自定义属性
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}

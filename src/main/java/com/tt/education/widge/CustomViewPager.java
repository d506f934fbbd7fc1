/*
 * A ViewPager that works out each gesture's direction from its first move and stops intercepting
 * vertical gestures, so a child view inside a page gets them. setSwipeEnabled(false) turns off
 * both interception and the pager's own touch handling, so pages then change only from code.
 */
package com.tt.education.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    /**
     * When false, both touch paths below return false for every event, whatever the gesture
     * direction.
     */
    private boolean isSwipeEnabled = true;
    private float initialXValue;
    private float initialYValue;
    /**
     * 0 means undecided since the last down, 1 horizontal and 2 vertical. Once set, it stays fixed
     * until the next down.
     */
    private int scrollDirection;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.isSwipeEnabled = swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialXValue = event.getX();
                initialYValue = event.getY();
                scrollDirection = 0; // 初始化方向
                break;
            case MotionEvent.ACTION_MOVE:
                // Direction is decided only on the first move after a down. For example, dx=30 and
                // dy=10 gives horizontal, while a tie such as dx=10 and dy=10 counts as vertical.
                if (scrollDirection == 0) {
                    float diffX = event.getX() - initialXValue;
                    float diffY = event.getY() - initialYValue;
                    if (Math.abs(diffX) > Math.abs(diffY)) {
                        scrollDirection = 1; // 水平方向
                    } else {
                        scrollDirection = 2; // 垂直方向
                    }
                }
                break;
        }
        //垂直方向禁止, 自身点击, 则处理自身逻辑
        if (scrollDirection == 2) {
            return false;
        }
        if (!isSwipeEnabled) {
            return false;
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The && short-circuits, so when swiping is disabled the base class never sees the event.
        return isSwipeEnabled && super.onTouchEvent(event);
    }
}

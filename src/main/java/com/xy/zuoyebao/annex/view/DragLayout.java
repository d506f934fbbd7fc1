/*
 * Slides the second child horizontally over the first with a ViewDragHelper, between 0 and a range
 * that is 60% of the width. Touch events go to the helper, which moves the content, and each
 * position change updates the menu's visibility and reports progress and open or close to the
 * listener. open and close start the same settle animation, which computeScroll drives frame by
 * frame.
 */
package com.xy.zuoyebao.annex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * Side drawer: the first child is the menu, the second the content, which slides right by
 * 60% of the width to show the menu.
 */
public class DragLayout extends FrameLayout {
    private final ViewDragHelper dragHelper;
    private DragListener dragListener;
    private View menu, content;
    /**
     * Maximum left offset of the content, set in onSizeChanged; zero until the first size is
     * known.
     */
    private int range;
    /**
     * Tracks whether onOpen was last reported, so onOpen and onClose each fire once per full open
     * or close.
     */
    private boolean opened;

    public interface DragListener {
        void onOpen();

        void onClose();

        void onDrag(float percent);
    }

    public DragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the content can be dragged, so touches on the menu alone start no drag.
                return child == content;
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                return range;
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Example with range 600: a drag to left 700 stops at 600, and one to -50 stops at
                // 0.
                return Math.max(0, Math.min(left, range));
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // A rightward fling opens and a leftward one closes; with no velocity the halfway
                // point decides, so with range 600 a release at left 350 opens and one at 250
                // closes.
                settle(xvel > 0 || (xvel == 0 && content.getLeft() > range / 2));
            }

            @Override
            public void onViewPositionChanged(View child, int left, int top, int dx, int dy) {
                // The range check avoids dividing by zero before the first size change.
                float percent = range == 0 ? 0 : (float) left / range;
                menu.setVisibility(left > 0 ? VISIBLE : INVISIBLE);
                if (dragListener != null) {
                    dragListener.onDrag(percent);
                    // Open and close are reported only at the exact ends, which clamping and
                    // settling both reach.
                    if (left == range && !opened) {
                        opened = true;
                        dragListener.onOpen();
                    } else if (left == 0 && opened) {
                        opened = false;
                        dragListener.onClose();
                    }
                }
            }
        });
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void open() {
        settle(true);
    }

    public void close() {
        settle(false);
    }

    private void settle(boolean open) {
        // smoothSlideViewTo returns false when the content is already there, and then no animation
        // frame is requested.
        if (dragHelper.smoothSlideViewTo(content, open ? range : 0, content.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        menu = getChildAt(0);
        content = getChildAt(1);
        menu.setVisibility(INVISIBLE);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: a width of 1000 pixels gives a range of 600.
        range = (int) (w * 0.6f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout layout puts the content back at left 0, so the current offset is saved and
        // reapplied to keep an open drawer open across relayouts.
        int offset = content.getLeft();
        super.onLayout(changed, left, top, right, bottom);
        content.offsetLeftAndRight(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        // Returning true keeps receiving the rest of the gesture so the helper can follow the
        // drag.
        return true;
    }

    @Override
    public void computeScroll() {
        // Each frame advances the settle and requests another frame until the animation ends.
        if (dragHelper.continueSettling(true)) ViewCompat.postInvalidateOnAnimation(this);
    }
}

package com.tt.education.widge;

import android.content.Context;
import android.util.AttributeSet;

import com.tt.education.utils.ObservableScrollView;

/**
 * An ObservableScrollView whose listener gets the bare positions, and that knows how far it can scroll.
 */
public class ObservableHorizontalScrollView extends ObservableScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    public ObservableHorizontalScrollView(Context context) {
        super(context);
    }

    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        setOnScollChangedListener((view, x, y, oldx, oldy) -> listener.onScrollChanged(x, y, oldx, oldy));
    }

    /** How far the content reaches past the view's width (0 when it fits). */
    public int getMaxScrollRange() {
        if (getChildCount() == 0) {
            return 0;
        }
        return Math.max(0, getChildAt(0).getWidth() - (getWidth() - getPaddingLeft() - getPaddingRight()));
    }
}

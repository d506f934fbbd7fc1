/*
 * Forwards each scroll-position change to at most one listener, after the base class has handled
 * it. The listener receives the view itself plus the new and old x and y offsets.
 */
package com.tt.education.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that reports each scroll to a listener (the home menu's progress bar).
 */
public class ObservableScrollView extends HorizontalScrollView {
    /**
     * Null until set. Setting another listener replaces the old one, and setting null stops the
     * reports.
     */
    private ScrollViewListener scrollViewListener;

    public interface ScrollViewListener {
        void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy);
    }

    /**
     * One constructor serves code use and the other serves XML inflation.
     */
    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScollChangedListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        // Super runs first, so the base class has processed the change before the listener reacts
        // to it.
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }
}

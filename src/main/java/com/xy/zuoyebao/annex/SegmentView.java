/*
 * The children inflated from the layout become segments. onFinishInflate gives each child a click
 * handler that selects it and reports its index. select marks exactly that child as selected, and
 * the others as not selected.
 */
package com.xy.zuoyebao.annex;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

// a row of segments (the children given in the layout), one of them selected
public class SegmentView extends LinearLayout {
    /**
     * Read as the initial selection when inflation finishes. Assigning it later does not update
     * the children; only clicks call select.
     */
    public int selectedSegmentIndex = 0;
    private onSegmentViewClickListener listener;

    public interface onSegmentViewClickListener {
        void onSegmentViewClick(View v, int position);
    }

    public SegmentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setOnSegmentViewClickListener(onSegmentViewClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children present at inflation get a handler; views added later are not segments.
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(v -> {
                // Selection is updated before the listener runs, so the listener sees the new
                // selectedSegmentIndex.
                select(position);
                if (listener != null) listener.onSegmentViewClick(v, position);
            });
        }
        select(selectedSegmentIndex);
    }

    private void select(int position) {
        selectedSegmentIndex = position;
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == position);
    }
}

/*
 * Chart marker that shows the highlighted entry's value as a whole-number score, drawn centred
 * just above the touched point.
 */
package com.tt.education.widge;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.tt.education.R;

/**
 * A chart marker on the given background showing the tapped entry's score.
 */
public class CustomMarkerView extends MarkerView {
    private final TextView tvContent;

    public CustomMarkerView(Context context, int layoutResource, int backgroundResource) {
        super(context, layoutResource);
        setBackgroundResource(backgroundResource);
        tvContent = findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The cast truncates the value, so 87.9 is shown as 87 followed by the score suffix.
        tvContent.setText((int) e.getY() + "分");
        super.refreshContent(e, highlight);
    }

    /**
     * Moving left by half the width centres the marker, and moving up by its full height puts its
     * bottom edge on the entry.
     */
    @Override
    public MPPointF getOffset() {
        // Centred above the entry.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}

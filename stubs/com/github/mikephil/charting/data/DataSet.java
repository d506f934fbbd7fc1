// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.data.DataSet): entries plus how they are drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class DataSet<T extends Entry> {
    public final List<T> values;
    public final String label;
    public List<Integer> colors = new ArrayList<>(Collections.singletonList(Color.rgb(140, 234, 255)));
    public float valueTextSize = 17f;
    public int valueTextColor = Color.BLACK;
    public ValueFormatter valueFormatter;
    public boolean drawValues = true;
    public boolean highlightEnabled = true;
    public boolean drawHighlightIndicators = true;
    public float lineWidth = 1f;

    protected DataSet(List<T> values, String label) {
        this.values = values == null ? new ArrayList<>() : values;
        this.label = label;
    }

    public List<T> getValues() {
        return values;
    }

    public int color(int index) {
        return colors.get(index % colors.size());
    }

    /**
     * With no formatter set, a whole value prints without decimals and any other value through
     * String.valueOf, whereas MPAndroidChart falls back to its default value formatter.
     */
    public String formatValue(float value) {
        if (valueFormatter != null) return valueFormatter.getFormattedValue(value);
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    public void setColor(int color) {
        colors = new ArrayList<>(Collections.singletonList(color));
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void setDrawValues(boolean drawValues) {
        this.drawValues = drawValues;
    }

    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
    }

    public void setDrawHighlightIndicators(boolean enabled) {
        drawHighlightIndicators = enabled;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }
}

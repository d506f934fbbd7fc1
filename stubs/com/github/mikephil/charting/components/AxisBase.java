// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.components.AxisBase): range, labels and grid of a chart axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

public abstract class AxisBase extends ComponentBase {
    public boolean drawLabels = true;
    public boolean drawGridLines = true;
    public Float axisMinimum;
    public Float axisMaximum;
    public float granularity = 1f;
    public boolean granularityEnabled;
    public int textColor = Color.BLACK;
    public float textSize = 10f;
    public int labelCount = 6;
    protected ValueFormatter valueFormatter = new ValueFormatter() {
        @Override
        public String getFormattedValue(float value) {
            return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
        }
    };

    public void setDrawLabels(boolean drawLabels) {
        this.drawLabels = drawLabels;
    }

    public void setDrawGridLines(boolean drawGridLines) {
        this.drawGridLines = drawGridLines;
    }

    public void setAxisMinimum(float min) {
        axisMinimum = min;
    }

    public void setAxisMaximum(float max) {
        axisMaximum = max;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setLabelCount(int count) {
        labelCount = count;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** The axis range: the data's, unless the axis sets its own minimum or maximum; never empty. */
    public float[] range(float dataMin, float dataMax) {
        float min = axisMinimum != null ? axisMinimum : dataMin;
        float max = axisMaximum != null ? axisMaximum : dataMax;
        return new float[]{min, max > min ? max : min + 1};
    }

    /** The values to label between min and max: labelCount steps, rounded up to the granularity when that is on. */
    public float[] labelValues(float min, float max) {
        int count = Math.max(2, labelCount);
        // Steps split the range evenly with no rounding, unlike the library, which rounds the
        // interval so that labels fall on round values.
        float step = (max - min) / (count - 1);
        if (granularityEnabled && granularity > 0 && step < granularity) {
            step = granularity;
            count = (int) ((max - min) / step) + 1;
        }
        float[] values = new float[Math.max(count, 1)];
        for (int i = 0; i < values.length; i++) values[i] = min + i * step;
        return values;
    }
}

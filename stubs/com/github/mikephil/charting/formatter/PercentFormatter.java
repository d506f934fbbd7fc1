// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.formatter.PercentFormatter): "12.5 %" when the pie shows percent values.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.charts.PieChart;

import java.util.Locale;

public class PercentFormatter extends ValueFormatter {
    private final PieChart chart;

    public PercentFormatter(PieChart chart) {
        this.chart = chart;
    }

    @Override
    public String getFormattedValue(float value) {
        // Adds " %" only in percent mode and uses no grouping separators, unlike MPAndroidChart's
        // PercentFormatter.
        String text = String.format(Locale.US, "%.1f", value);
        return chart.isUsePercentValuesEnabled() ? text + " %" : text;
    }
}

// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.data.ChartData): the data sets of a chart; value settings apply to all of them.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the one data set passed to its constructor and computes no minimum or maximum values,
 * unlike MPAndroidChart's ChartData.
 */
public abstract class ChartData<T> {
    private final List<T> dataSets = new ArrayList<>();

    protected ChartData(T dataSet) {
        dataSets.add(dataSet);
    }

    public List<T> getDataSets() {
        return dataSets;
    }

    public DataSet<?> set(int index) {
        return (DataSet<?>) dataSets.get(index);
    }

    public int size() {
        return dataSets.size();
    }

    public void setDrawValues(boolean drawValues) {
        for (int i = 0; i < size(); i++) set(i).drawValues = drawValues;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        for (int i = 0; i < size(); i++) set(i).valueFormatter = formatter;
    }

    public void setValueTextSize(float size) {
        for (int i = 0; i < size(); i++) set(i).valueTextSize = size;
    }

    public void setValueTextColor(int color) {
        for (int i = 0; i < size(); i++) set(i).valueTextColor = color;
    }
}

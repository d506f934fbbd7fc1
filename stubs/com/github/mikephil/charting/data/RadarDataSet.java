// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.data.RadarDataSet): a polygon over the radar's spokes.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.List;

public class RadarDataSet extends DataSet<RadarEntry> {
    public int fillColor = colors.get(0);
    public boolean drawFilled;
    public int highlightCircleFillColor = Color.WHITE;

    public RadarDataSet(List<RadarEntry> values, String label) {
        super(values, label);
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setDrawFilled(boolean filled) {
        drawFilled = filled;
    }

    public void setHighlightCircleFillColor(int color) {
        highlightCircleFillColor = color;
    }
}

// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.data.PieEntry): a slice value with its label.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    public final String label;

    public PieEntry(float value, String label) {
        super(0, value);
        this.label = label;
    }
}

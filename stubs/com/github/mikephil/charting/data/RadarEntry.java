// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.data.RadarEntry): a value on one spoke, with attached data.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {
    public final Object data;

    public RadarEntry(float value, Object data) {
        super(0, value);
        this.data = data;
    }
}

// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.data.RadarData): the data of a radar chart.
package com.github.mikephil.charting.data;

public class RadarData extends ChartData<RadarDataSet> {
    public RadarData(RadarDataSet dataSet) {
        super(dataSet);
    }
}

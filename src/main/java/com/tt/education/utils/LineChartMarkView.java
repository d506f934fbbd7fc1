/*
 * A chart marker for an MPAndroidChart LineChart that shows the highlighted point's value and
 * date. refreshContent writes the highlighted entry's y, cut to an int, into tvValue. It writes
 * the trade date from listData at the index given by the x-axis formatter's text into tvDate.
 * getOffset centers the marker above the point.
 */
package com.tt.education.utils;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.tt.education.R;
import com.tt.education.javabean.IncomeBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LineChartMarkView extends MarkerView {
    DecimalFormat df = new DecimalFormat(".00");
    private TextView tvValue;
    private TextView tvDate;
    List<IncomeBean> listData = new ArrayList<>();
    private IAxisValueFormatter xAxisValueFormatter;
    public LineChartMarkView(Context context, IAxisValueFormatter xValueFormatter,
                             List<IncomeBean> listData) {
        // MarkerView inflates layout_markview before the children are looked up.
        super(context, R.layout.layout_markview);
        this.xAxisValueFormatter = xValueFormatter;
        this.listData = listData;
        tvDate = findViewById(R.id.tv_date);
        tvValue = findViewById(R.id.tv_value);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        Chart chart = getChartView();
        if (chart instanceof LineChart) {
            LineChart line = (LineChart) chart;
            LineData lineData = line.getLineData();
            List<ILineDataSet> lineDatas = lineData.getDataSets();
            for (int i=0;i<lineDatas.size();i++){//遍历线
                LineDataSet lineDataSet = (LineDataSet) lineDatas.get(i);
                List<Entry> lineValueList = lineDataSet.getValues();
                // Every data set needs an entry at index (int) x, or get throws.
                float value = lineValueList.get((int) e.getX()).getY();
                if (i==0){
                    // The cast truncates toward zero: 37.8 shows 37 and -2.5 shows -2.
                    tvValue.setText("数据："+(int) e.getY());
                }
            }
            // The formatted x must parse as an int that is a valid index into listData.
            tvDate.setText("年月："+listData.get(Integer.parseInt(xAxisValueFormatter.getFormattedValue(e.getX(),null))).getTradeDate());
        }
        super.refreshContent(e, highlight);
    }
    @Override
    public MPPointF getOffset() {
        // Half the width left and the full height up puts the marker centered above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}

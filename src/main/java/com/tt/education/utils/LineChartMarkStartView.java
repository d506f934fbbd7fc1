/*
 * A chart marker for an MPAndroidChart LineChart that shows the highlighted point's date and a
 * half-step star rating. When the chart highlights an entry, refreshContent converts the first
 * data set's y value into a score, compares it with the thresholds held in the static
 * TaskReportActivity.taskReportStarBean and sets the RatingBar progress. The date comes from
 * listData at the index given by the x-axis formatter's text for that x. getOffset places the
 * marker centered above the point.
 */
package com.tt.education.utils;

import android.content.Context;
import android.util.Log;
import android.widget.RatingBar;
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
import com.tt.education.activity.home.TaskReportActivity;
import com.tt.education.javabean.IncomeBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class LineChartMarkStartView extends MarkerView {
    DecimalFormat df = new DecimalFormat(".00");
    private TextView tvDate;
    private RatingBar ratingScort;

    List<IncomeBean> listData = new ArrayList<>();
    private IAxisValueFormatter xAxisValueFormatter;
    public LineChartMarkStartView(Context context, IAxisValueFormatter xValueFormatter,
                                  List<IncomeBean> listData) {
        // MarkerView inflates layout_markview_start, so the two child views can be looked up right
        // after.
        super(context, R.layout.layout_markview_start);
        this.xAxisValueFormatter = xValueFormatter;
        this.listData = listData;
        tvDate = findViewById(R.id.tv_date);
        ratingScort = findViewById(R.id.ratingScort);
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
                // Each data set must have an entry at index (int) x, or get throws
                // IndexOutOfBoundsException.
                float value = lineValueList.get((int) e.getX()).getY();
                // Only the first data set drives the rating; later sets change nothing.
                if (i==0){
                    // Float.toString gives the short decimal form, so 4.2f becomes exactly 4.2 in
                    // BigDecimal, and dividing by 0.05 always terminates, so divide needs no
                    // rounding mode.
                    ratingScort.setMax(10);
                    // Dividing by 0.05 in decimal scales y by 20, and intValue() then truncates
                    // toward zero. For example, y=1.0 gives 20.
                    int scort = new BigDecimal(Float.toString(e.getY())).divide(new BigDecimal("0.05")).intValue();
                    Log.i("打星得分", scort+"");
                    Log.i("打星得分 评分标准", TaskReportActivity.taskReportStarBean.toString());
                    // Thresholds are tested from highest to lowest and the first match wins: if
                    // getFive() were 90 and getHalfFour() 80, a y of 4.2 scores 84 and sets
                    // progress 9.
                    if(scort>=TaskReportActivity.taskReportStarBean.getFive()){
                        ratingScort.setProgress(10);
                    }else if(scort>=TaskReportActivity.taskReportStarBean.getHalfFour()){
                        ratingScort.setProgress(9);
                    }else if(scort>=TaskReportActivity.taskReportStarBean.getFour()){
                        ratingScort.setProgress(8);
                    }else if(scort>=TaskReportActivity.taskReportStarBean.getHalfThree()){
                        ratingScort.setProgress(7);
                    }else if(scort>=TaskReportActivity.taskReportStarBean.getThree()){
                        ratingScort.setProgress(6);
                    }else if(scort>=TaskReportActivity.taskReportStarBean.getHalfTwo()){
                        ratingScort.setProgress(5);
                    }else if(scort>=TaskReportActivity.taskReportStarBean.getTwo()){
                        ratingScort.setProgress(4);
                    }else if(scort>=TaskReportActivity.taskReportStarBean.getHalfOne()){
                        ratingScort.setProgress(3);                                                }else if(scort>=TaskReportActivity.taskReportStarBean.getOne()){
                        ratingScort.setProgress(2);
                    }else if(scort>=TaskReportActivity.taskReportStarBean.getHalf()){
                        ratingScort.setProgress(1);
                    }else if(scort<TaskReportActivity.taskReportStarBean.getHalf()){
                        // Any score below getHalf() gives progress 0.
                        ratingScort.setProgress(0);
                    }
                }
            }
            // The formatter's text for x must parse as an int that indexes listData; other text
            // throws NumberFormatException.
            tvDate.setText("年月："+listData.get(Integer.parseInt(xAxisValueFormatter.getFormattedValue(e.getX(),null))).getTradeDate());
        }
        super.refreshContent(e, highlight);
    }
    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height: a 200 by 80 marker
        // gets offset (-100, -80), so it sits centered above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}

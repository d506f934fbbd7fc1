/*
 * Declares the task report screen's binding and its static factories for
 * R.layout.activity_taskreport. The binding holds 29 final view fields, among them two line charts
 * and two radar charts from the charting library, a RatingBar, a RecyclerView and two
 * HorizontalListView widgets. A subclass constructor supplies every view already cast. The
 * factories either inflate the layout or attach to an existing view, and the overloads without a
 * component pass DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package com.tt.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tt.education.R;

/**
 * @see com.tt.education.R.layout#activity_taskreport
 */
public abstract class ActivityTaskreportBinding extends ViewDataBinding {

    /**
     * Parameters are in alphabetical order of field name, and a subclass must pass views in
     * exactly this order. With ten TextView and eight LinearLayout parameters, a swapped pair of
     * the same type still compiles but puts the wrong view in a field.
     */
    protected ActivityTaskreportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout btnBook, android.widget.LinearLayout btnTime
        , android.widget.ImageView cdImgFanhui, android.widget.ImageView cdTxtTitle
        , android.widget.LinearLayout linAi, android.widget.LinearLayout linNodata
        , androidx.core.widget.NestedScrollView linTask, com.github.mikephil.charting.charts.LineChart lineChartAverage
        , com.github.mikephil.charting.charts.LineChart lineChartTotalAnswersNumber, com.github.mikephil.charting.charts.RadarChart radarChartSentenceAnalysis
        , com.github.mikephil.charting.charts.RadarChart radarChartWordAnalysis, android.widget.RatingBar ratingScort
        , androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.LinearLayout rlLineChart
        , android.widget.LinearLayout rlLineChartJuzi, com.tt.education.widge.HorizontalListView sentenListView
        , android.widget.LinearLayout sentencelist, android.widget.TextView tvAverage
        , android.widget.TextView tvBook, android.widget.TextView tvSenten
        , android.widget.TextView tvTaskNum, android.widget.TextView tvTaskTime
        , android.widget.TextView tvTime, android.widget.TextView tvTimeMax
        , android.widget.TextView tvWordTime, android.widget.TextView txtHistory
        , android.widget.TextView txtNotstart, android.widget.LinearLayout voicetext
        , com.tt.education.widge.HorizontalListView wordList) {
        // The base class receives only the local field count; the views are kept solely in the
        // fields below.
        super(_bindingComponent, _root, _localFieldCount);
        this.btnBook = btnBook;
        this.btnTime = btnTime;
        this.cdImgFanhui = cdImgFanhui;
        this.cdTxtTitle = cdTxtTitle;
        this.linAi = linAi;
        this.linNodata = linNodata;
        this.linTask = linTask;
        this.lineChartAverage = lineChartAverage;
        this.lineChartTotalAnswersNumber = lineChartTotalAnswersNumber;
        this.radarChartSentenceAnalysis = radarChartSentenceAnalysis;
        this.radarChartWordAnalysis = radarChartWordAnalysis;
        this.ratingScort = ratingScort;
        this.recyclerView = recyclerView;
        this.rlLineChart = rlLineChart;
        this.rlLineChartJuzi = rlLineChartJuzi;
        this.sentenListView = sentenListView;
        this.sentencelist = sentencelist;
        this.tvAverage = tvAverage;
        this.tvBook = tvBook;
        this.tvSenten = tvSenten;
        this.tvTaskNum = tvTaskNum;
        this.tvTaskTime = tvTaskTime;
        this.tvTime = tvTime;
        this.tvTimeMax = tvTimeMax;
        this.tvWordTime = tvWordTime;
        this.txtHistory = txtHistory;
        this.txtNotstart = txtNotstart;
        this.voicetext = voicetext;
        this.wordList = wordList;
    }
    public final android.widget.LinearLayout btnBook;
    public final android.widget.LinearLayout btnTime;
    public final android.widget.ImageView cdImgFanhui;
    public final android.widget.ImageView cdTxtTitle;
    public final android.widget.LinearLayout linAi;
    public final android.widget.LinearLayout linNodata;
    public final androidx.core.widget.NestedScrollView linTask;
    /**
     * Chart fields are exposed unconfigured: nothing here sets data, axes or styling, so callers
     * do that after inflation.
     */
    public final com.github.mikephil.charting.charts.LineChart lineChartAverage;
    public final com.github.mikephil.charting.charts.LineChart lineChartTotalAnswersNumber;
    public final com.github.mikephil.charting.charts.RadarChart radarChartSentenceAnalysis;
    public final com.github.mikephil.charting.charts.RadarChart radarChartWordAnalysis;
    public final android.widget.RatingBar ratingScort;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.LinearLayout rlLineChart;
    public final android.widget.LinearLayout rlLineChartJuzi;
    public final com.tt.education.widge.HorizontalListView sentenListView;
    public final android.widget.LinearLayout sentencelist;
    public final android.widget.TextView tvAverage;
    public final android.widget.TextView tvBook;
    public final android.widget.TextView tvSenten;
    public final android.widget.TextView tvTaskNum;
    public final android.widget.TextView tvTaskTime;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvTimeMax;
    public final android.widget.TextView tvWordTime;
    public final android.widget.TextView txtHistory;
    public final android.widget.TextView txtNotstart;
    public final android.widget.LinearLayout voicetext;
    public final com.tt.education.widge.HorizontalListView wordList;
    /**
     * Inflates with no parent and attachToRoot false, leaving the caller to add the returned root
     * to a view group.
     */
    @NonNull
    public static ActivityTaskreportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTaskreportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // This deprecated variant takes an explicit component, and the one-argument inflate ends
        // up here with the default component.
        return (ActivityTaskreportBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_taskreport, null, false, bindingComponent);
    }
    /**
     * Passing attachToRoot true adds the inflated root to root; false uses root only for layout
     * params.
     */
    @NonNull
    public static ActivityTaskreportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTaskreportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Both root-taking overloads reach this call, so the layout id here decides what either of
        // them inflates.
        return (ActivityTaskreportBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_taskreport, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds an already inflated hierarchy. The view should come from activity_taskreport, since
     * that layout id is passed on.
     */
    @NonNull
    public static ActivityTaskreportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTaskreportBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Casts the base result to this type. The deprecated parameter lets a caller supply its
        // own component instead of the default.
        return (ActivityTaskreportBinding) bind(bindingComponent, view, R.layout.activity_taskreport);
    }
}

/*
 * Gives typed, final references to the thirty-one id-bearing views of the activity_wrongtask
 * layout. These are fifteen LinearLayouts, two PieCharts from the MPAndroidChart library, four
 * RecyclerViews, a ScrollView, one ImageView and eight TextViews. The inflate overloads build the
 * layout through ViewDataBinding.inflateInternal with R.layout.activity_wrongtask, and the bind
 * overloads wrap an existing view that already has that layout. Both return a subclass that passes
 * the found views to the protected constructor, after which the fields stay fixed.
 */
package com.tt.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.tt.education.R;

public abstract class ActivityWrongtaskBinding extends ViewDataBinding {
  /**
   * Fields follow name order. Several names pair a plain and an Exam variant, such as pieChartAll
   * and pieChartAllExam, recyclerviewCuoti and recyclerviewCuotiExam, and linNoCuoti and
   * linNoCuotiExam. Each pair shares a type, so a mix-up between them is not caught by the
   * compiler.
   */
  @NonNull
  public final LinearLayout btn1;

  @NonNull
  public final LinearLayout btn2;

  @NonNull
  public final TextView btnQuery;

  @NonNull
  public final LinearLayout btntime1;

  @NonNull
  public final LinearLayout btntime2;

  @NonNull
  public final ImageView cdImgFanhui;

  @NonNull
  public final TextView cdTxtTitle;

  @NonNull
  public final LinearLayout linNoBoruo;

  @NonNull
  public final LinearLayout linNoCharsExam;

  @NonNull
  public final LinearLayout linNoCharts;

  @NonNull
  public final LinearLayout linNoCuoti;

  @NonNull
  public final LinearLayout linNoCuotiExam;

  @NonNull
  public final LinearLayout linNoExam;

  @NonNull
  public final LinearLayout linPoints;

  @NonNull
  public final LinearLayout linknowledge;

  @NonNull
  public final LinearLayout lintask;

  @NonNull
  public final LinearLayout lintaskExam;

  @NonNull
  public final LinearLayout linweak;

  /**
   * pieChartAll and pieChartAllExam are PieChart views from com.github.mikephil.charting. Their
   * ids in the layout are pie_chart_all and pie_chart_all_Exam.
   */
  @NonNull
  public final PieChart pieChartAll;

  @NonNull
  public final PieChart pieChartAllExam;

  /**
   * The four RecyclerViews are handed over exactly as inflated; nothing here sets an adapter or
   * layout manager, and a RecyclerView without a layout manager shows no items.
   */
  @NonNull
  public final RecyclerView recyclerviewBoruo;

  @NonNull
  public final RecyclerView recyclerviewCuoti;

  @NonNull
  public final RecyclerView recyclerviewCuotiExam;

  @NonNull
  public final RecyclerView recyclerviewExam;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final TextView tvBtn1;

  @NonNull
  public final TextView tvBtn2;

  @NonNull
  public final TextView tvCuoti;

  @NonNull
  public final TextView tvDingzheng;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  /**
   * Thirty-one views arrive in field order. Fifteen share the LinearLayout type, so a swapped
   * argument still compiles and runs but leaves two fields pointing at each other's views.
   */
  protected ActivityWrongtaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btn1,
      LinearLayout btn2,
      TextView btnQuery,
      LinearLayout btntime1,
      LinearLayout btntime2,
      ImageView cdImgFanhui,
      TextView cdTxtTitle,
      LinearLayout linNoBoruo,
      LinearLayout linNoCharsExam,
      LinearLayout linNoCharts,
      LinearLayout linNoCuoti,
      LinearLayout linNoCuotiExam,
      LinearLayout linNoExam,
      LinearLayout linPoints,
      LinearLayout linknowledge,
      LinearLayout lintask,
      LinearLayout lintaskExam,
      LinearLayout linweak,
      PieChart pieChartAll,
      PieChart pieChartAllExam,
      RecyclerView recyclerviewBoruo,
      RecyclerView recyclerviewCuoti,
      RecyclerView recyclerviewCuotiExam,
      RecyclerView recyclerviewExam,
      ScrollView scroll,
      TextView tvBtn1,
      TextView tvBtn2,
      TextView tvCuoti,
      TextView tvDingzheng,
      TextView tvTime1,
      TextView tvTime2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btnQuery = btnQuery;
    this.btntime1 = btntime1;
    this.btntime2 = btntime2;
    this.cdImgFanhui = cdImgFanhui;
    this.cdTxtTitle = cdTxtTitle;
    this.linNoBoruo = linNoBoruo;
    this.linNoCharsExam = linNoCharsExam;
    this.linNoCharts = linNoCharts;
    this.linNoCuoti = linNoCuoti;
    this.linNoCuotiExam = linNoCuotiExam;
    this.linNoExam = linNoExam;
    this.linPoints = linPoints;
    this.linknowledge = linknowledge;
    this.lintask = lintask;
    this.lintaskExam = lintaskExam;
    this.linweak = linweak;
    this.pieChartAll = pieChartAll;
    this.pieChartAllExam = pieChartAllExam;
    this.recyclerviewBoruo = recyclerviewBoruo;
    this.recyclerviewCuoti = recyclerviewCuoti;
    this.recyclerviewCuotiExam = recyclerviewCuotiExam;
    this.recyclerviewExam = recyclerviewExam;
    this.scroll = scroll;
    this.tvBtn1 = tvBtn1;
    this.tvBtn2 = tvBtn2;
    this.tvCuoti = tvCuoti;
    this.tvDingzheng = tvDingzheng;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
  }

  /**
   * Uses the default binding component; with attachToRoot true, the inflated tree joins root at
   * once.
   */
  @NonNull
  public static ActivityWrongtaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWrongtaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWrongtaskBinding>inflateInternal(inflater, R.layout.activity_wrongtask, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attachment, so the caller must place the returned root, for
   * example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityWrongtaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWrongtaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWrongtaskBinding>inflateInternal(inflater, R.layout.activity_wrongtask, null, false, component);
  }

  /**
   * Wraps a view that already holds activity_wrongtask instead of inflating a new one; the cast
   * relies on the base class resolving that layout.
   */
  public static ActivityWrongtaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWrongtaskBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWrongtaskBinding)bind(component, view, R.layout.activity_wrongtask);
  }
}

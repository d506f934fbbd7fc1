/*
 * Declares the typed view fields for the activity_main layout and the static inflate and bind
 * entry points for it. A subclass locates every view and passes it to the constructor, which
 * stores each one in a final field; callers then reach the views directly through these fields.
 * The fields cover LinearLayouts, image and text views, three RecyclerViews, two scroll
 * containers, a SeekBar, a Flow helper and a SwipeRefreshLayout. Each inflate or bind overload
 * ends in the ViewDataBinding helpers with R.layout.activity_main.
 */
package com.tt.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.helper.widget.Flow;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tt.education.R;
import com.tt.education.utils.ObservableScrollView;

public abstract class ActivityMainBinding extends ViewDataBinding {

  /**
   * Taken from slot 16, because the Impl's id table maps R.id.btn_course to 16; every other
   * field's slot is found the same way.
   */
  public final LinearLayout btnCourse;

  public final LinearLayout btnCoursebag;

  public final LinearLayout btnCuotiben;

  public final LinearLayout btnCutStudent;

  public final TextView btnHistorytask;

  public final TextView btnKanyikan;

  public final TextView btnLianyilian;

  public final ImageView btnLishi;

  public final ImageView btnLishi1;

  public final ImageView btnNewAi;

  public final ImageView btnNewBook;

  public final ImageView btnNewHistory;

  public final ImageView btnNewTaskList;

  public final LinearLayout btnNumai;

  public final ImageView btnQingjing;

  public final ImageView btnQingjingHor;

  public final LinearLayout btnStudy;

  public final ImageView btnTaskReport;

  public final LinearLayout btnTestAnswer;

  public final LinearLayout btnTimetable;

  public final LinearLayout btnTinycourse;

  public final ImageView btnTypeImage;

  public final TextView btnWanyiwan;

  public final LinearLayout btnWrong;

  public final ImageView btnZhonghe;

  public final ImageView btnZhongheHor;

  public final LinearLayout btnZxing;

  /**
   * ConstraintLayout Flow helper from slot 43; it positions the widgets it references but is a
   * view itself, so it gets its own field type.
   */
  public final Flow flow;

  public final ImageView imgCut;

  public final ImageView imgHead;

  public final ImageView item6;

  public final LinearLayout linCompleteTask;

  public final LinearLayout linHistoryBody;

  public final LinearLayout linHor;

  public final LinearLayout linMenu;

  public final LinearLayout linNewBody;

  public final LinearLayout linType011;

  public final LinearLayout linType100;

  public final LinearLayout ll1;

  public final LinearLayout ll2;

  public final LinearLayout ll3;

  /**
   * Typed as the app's ObservableScrollView rather than a framework class, so the subclass casts
   * slot 14 to that type; the layout's widget class and this field type must change together.
   */
  public final ObservableScrollView menuHorscrollview;

  public final SeekBar menuProger;

  public final RecyclerView recyclerview;

  public final RecyclerView recyclerviewJichu;

  public final RecyclerView recyclerviewTask;

  /**
   * Refresh container from slot 2, the first id-mapped slot after the included layout.
   */
  public final SwipeRefreshLayout swipeLy;

  /**
   * Framework HorizontalScrollView from slot 10, separate from menuHorscrollview.
   */
  public final HorizontalScrollView taskScrollview;

  public final TextView txtOkTask;

  public final TextView txtStuname;

  /**
   * Typed ImageView and taken from slot 3; the cast in the subclass fails if the layout declares
   * another widget class.
   */
  public final ImageView txtTitle;

  /**
   * Each view parameter is stored unchanged in the field of the same name. _localFieldCount goes
   * to ViewDataBinding and is 0 from the Impl, because no observable fields are tracked.
   */
  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnCourse, LinearLayout btnCoursebag, LinearLayout btnCuotiben,
      LinearLayout btnCutStudent, TextView btnHistorytask, TextView btnKanyikan,
      TextView btnLianyilian, ImageView btnLishi, ImageView btnLishi1, ImageView btnNewAi,
      ImageView btnNewBook, ImageView btnNewHistory, ImageView btnNewTaskList,
      LinearLayout btnNumai, ImageView btnQingjing, ImageView btnQingjingHor,
      LinearLayout btnStudy, ImageView btnTaskReport, LinearLayout btnTestAnswer,
      LinearLayout btnTimetable, LinearLayout btnTinycourse, ImageView btnTypeImage,
      TextView btnWanyiwan, LinearLayout btnWrong, ImageView btnZhonghe, ImageView btnZhongheHor,
      LinearLayout btnZxing, Flow flow, ImageView imgCut, ImageView imgHead, ImageView item6,
      LinearLayout linCompleteTask, LinearLayout linHistoryBody, LinearLayout linHor,
      LinearLayout linMenu, LinearLayout linNewBody, LinearLayout linType011,
      LinearLayout linType100, LinearLayout ll1, LinearLayout ll2, LinearLayout ll3,
      ObservableScrollView menuHorscrollview, SeekBar menuProger, RecyclerView recyclerview,
      RecyclerView recyclerviewJichu, RecyclerView recyclerviewTask, SwipeRefreshLayout swipeLy,
      HorizontalScrollView taskScrollview, TextView txtOkTask, TextView txtStuname,
      ImageView txtTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCourse = btnCourse;
    this.btnCoursebag = btnCoursebag;
    this.btnCuotiben = btnCuotiben;
    this.btnCutStudent = btnCutStudent;
    this.btnHistorytask = btnHistorytask;
    this.btnKanyikan = btnKanyikan;
    this.btnLianyilian = btnLianyilian;
    this.btnLishi = btnLishi;
    this.btnLishi1 = btnLishi1;
    this.btnNewAi = btnNewAi;
    this.btnNewBook = btnNewBook;
    this.btnNewHistory = btnNewHistory;
    this.btnNewTaskList = btnNewTaskList;
    this.btnNumai = btnNumai;
    this.btnQingjing = btnQingjing;
    this.btnQingjingHor = btnQingjingHor;
    this.btnStudy = btnStudy;
    this.btnTaskReport = btnTaskReport;
    this.btnTestAnswer = btnTestAnswer;
    this.btnTimetable = btnTimetable;
    this.btnTinycourse = btnTinycourse;
    this.btnTypeImage = btnTypeImage;
    this.btnWanyiwan = btnWanyiwan;
    this.btnWrong = btnWrong;
    this.btnZhonghe = btnZhonghe;
    this.btnZhongheHor = btnZhongheHor;
    this.btnZxing = btnZxing;
    this.flow = flow;
    this.imgCut = imgCut;
    this.imgHead = imgHead;
    this.item6 = item6;
    this.linCompleteTask = linCompleteTask;
    this.linHistoryBody = linHistoryBody;
    this.linHor = linHor;
    this.linMenu = linMenu;
    this.linNewBody = linNewBody;
    this.linType011 = linType011;
    this.linType100 = linType100;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
    this.menuHorscrollview = menuHorscrollview;
    this.menuProger = menuProger;
    this.recyclerview = recyclerview;
    this.recyclerviewJichu = recyclerviewJichu;
    this.recyclerviewTask = recyclerviewTask;
    this.swipeLy = swipeLy;
    this.taskScrollview = taskScrollview;
    this.txtOkTask = txtOkTask;
    this.txtStuname = txtStuname;
    this.txtTitle = txtTitle;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Inflates activity_main under root, attaching when attachToRoot is true, with the default
    // binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // Passes no parent and false for attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, null, false, component);
  }

  public static ActivityMainBinding bind(View view) {
    // Wraps a view already inflated from activity_main, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMainBinding bind(View view, Object component) {
    // Delegates to ViewDataBinding's bind with the activity_main layout id and casts the result to
    // this type.
    return (ActivityMainBinding)bind(component, view, R.layout.activity_main);
  }
}

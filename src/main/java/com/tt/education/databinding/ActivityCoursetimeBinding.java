/*
 * Holds typed references to the eight id-bearing views of the activity_coursetime layout, among
 * them a CalendarView from the haibin calendarview library, a RecyclerView and a no-data
 * LinearLayout. The inflate overloads and bind all pass R.layout.activity_coursetime to
 * ViewDataBinding, which returns the generated subclass with these fields filled.
 */
package com.tt.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.haibin.calendarview.CalendarView;
import com.tt.education.R;

/**
 * Abstract; instances are obtained through inflate or bind, both of which give back the generated
 * subclass.
 */
public abstract class ActivityCoursetimeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnToper;

  @NonNull
  public final CalendarView calendarViewnew;

  @NonNull
  public final ImageView cdImgFanhui;

  @NonNull
  public final TextView cdTxtTitle;

  @NonNull
  public final LinearLayout linNodata;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView txtTime;

  /**
   * The subclass supplies each view already cast to its type; the parameters are in field-name
   * order, from btnNext to txtTime.
   */
  protected ActivityCoursetimeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnNext,
      ImageView btnToper,
      CalendarView calendarViewnew,
      ImageView cdImgFanhui,
      TextView cdTxtTitle,
      LinearLayout linNodata,
      RecyclerView recyclerView,
      TextView txtTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNext = btnNext;
    this.btnToper = btnToper;
    this.calendarViewnew = calendarViewnew;
    this.cdImgFanhui = cdImgFanhui;
    this.cdTxtTitle = cdTxtTitle;
    this.linNodata = linNodata;
    this.recyclerView = recyclerView;
    this.txtTime = txtTime;
  }

  /**
   * Delegates with the default component; with attachToRoot true the inflated tree is added to
   * root at once.
   */
  @NonNull
  public static ActivityCoursetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCoursetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCoursetimeBinding>inflateInternal(inflater, R.layout.activity_coursetime, root, attachToRoot, component);
  }

  /**
   * Builds a detached tree without a parent, which suits setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityCoursetimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCoursetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCoursetimeBinding>inflateInternal(inflater, R.layout.activity_coursetime, null, false, component);
  }

  /**
   * Needs the root of a tree inflated from activity_coursetime; the deprecated overload casts the
   * result to this type.
   */
  public static ActivityCoursetimeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCoursetimeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCoursetimeBinding)bind(component, view, R.layout.activity_coursetime);
  }
}

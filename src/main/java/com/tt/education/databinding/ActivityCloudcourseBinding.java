/*
 * Gives typed fields for the seven id-bearing views of the activity_cloudcourse layout, whose list
 * is a PullToRefreshRecyclerView. Static inflate builds a new tree from that layout and bind
 * attaches to an existing one. Both go through ViewDataBinding, which makes the generated subclass
 * that fills the fields.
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

import com.androidkun.PullToRefreshRecyclerView;
import com.tt.education.R;

/**
 * Callers get an instance from inflate or bind; the protected constructor is reached only through
 * a subclass.
 */
public abstract class ActivityCloudcourseBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnLinTime;

  @NonNull
  public final TextView btnTime;

  @NonNull
  public final ImageView cdImgFanhui;

  @NonNull
  public final TextView cdTxtTitle;

  @NonNull
  public final PullToRefreshRecyclerView recyclerView;

  @NonNull
  public final TextView txtHistory;

  @NonNull
  public final TextView txtNotstart;

  /**
   * Takes the views in field-name order, from btnLinTime to txtNotstart; _localFieldCount is the
   * number of observables to watch, which the subclass passes as 0.
   */
  protected ActivityCloudcourseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnLinTime,
      TextView btnTime,
      ImageView cdImgFanhui,
      TextView cdTxtTitle,
      PullToRefreshRecyclerView recyclerView,
      TextView txtHistory,
      TextView txtNotstart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLinTime = btnLinTime;
    this.btnTime = btnTime;
    this.cdImgFanhui = cdImgFanhui;
    this.cdTxtTitle = cdTxtTitle;
    this.recyclerView = recyclerView;
    this.txtHistory = txtHistory;
    this.txtNotstart = txtNotstart;
  }

  /**
   * Inflates with the default component; passing a parent with attachToRoot false still gives the
   * root layout params from that parent without adding it.
   */
  @NonNull
  public static ActivityCloudcourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudcourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCloudcourseBinding>inflateInternal(inflater, R.layout.activity_cloudcourse, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudcourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null and false, so the new root has no parent and stays detached until the caller adds
   * it.
   */
  @NonNull
  @Deprecated
  public static ActivityCloudcourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCloudcourseBinding>inflateInternal(inflater, R.layout.activity_cloudcourse, null, false, component);
  }

  /**
   * Wraps a view inflated from activity_cloudcourse, after which the typed fields point into that
   * existing tree.
   */
  public static ActivityCloudcourseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudcourseBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityCloudcourseBinding)bind(component, view, R.layout.activity_cloudcourse);
  }
}

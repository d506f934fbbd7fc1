/*
 * Typed holder for the four views with ids in the activity_exercisecorrectsover layout: two images
 * and two text views. The inflate overloads inflate that layout through ViewDataBinding, and the
 * bind overloads wrap a tree that is already inflated. Each path ends in the protected
 * constructor, which stores the located views in final fields.
 */
package com.tt.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tt.education.R;

public abstract class ActivityExercisecorrectsoverBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bottom;

  @NonNull
  public final ImageView cdImgFanhui;

  @NonNull
  public final TextView cdTxtTitle;

  @NonNull
  public final TextView tvDingzheng;

  /**
   * Stores each view by name; the implementing class supplies them in this parameter order, so
   * bottom comes first even though it sits in slot 4.
   */
  protected ActivityExercisecorrectsoverBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView bottom, ImageView cdImgFanhui, TextView cdTxtTitle,
      TextView tvDingzheng) {
    // The implementing class passes 0 observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.cdImgFanhui = cdImgFanhui;
    this.cdTxtTitle = cdTxtTitle;
    this.tvDingzheng = tvDingzheng;
  }

  @NonNull
  public static ActivityExercisecorrectsoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes DataBindingUtil's default component, which is null unless the app set one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExercisecorrectsoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only lends layout parameters and the returned view stays
    // detached.
    return ViewDataBinding.<ActivityExercisecorrectsoverBinding>inflateInternal(inflater, R.layout.activity_exercisecorrectsover, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExercisecorrectsoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExercisecorrectsoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the root gets no parent layout parameters.
    return ViewDataBinding.<ActivityExercisecorrectsoverBinding>inflateInternal(inflater, R.layout.activity_exercisecorrectsover, null, false, component);
  }

  public static ActivityExercisecorrectsoverBinding bind(@NonNull View view) {
    // Binds an existing tree of this layout without inflating anything.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExercisecorrectsoverBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the library build the matching binding; the cast assumes it is this type.
    return (ActivityExercisecorrectsoverBinding)bind(component, view, R.layout.activity_exercisecorrectsover);
  }
}

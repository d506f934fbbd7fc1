/*
 * Holds typed references to the seven id-bearing views of the activity_scenechanges layout and
 * offers static factories that inflate that layout or wrap an existing view from it. The views are
 * a back ImageView, a title TextView, two RecyclerViews each paired by name with a TextView
 * (txtNoMax with recyclerviewMax, txtNoMin with recyclerviewMin), and the btnAnswer TextView. All
 * inflate overloads resolve to ViewDataBinding.inflateInternal with
 * R.layout.activity_scenechanges. The overloads that take no component supply
 * DataBindingUtil.getDefaultComponent().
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
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;

public abstract class ActivityScenechangesBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAnswer;

  @NonNull
  public final ImageView cdImgFanhui;

  @NonNull
  public final TextView cdTxtTitle;

  @NonNull
  public final RecyclerView recyclerviewMax;

  @NonNull
  public final RecyclerView recyclerviewMin;

  @NonNull
  public final TextView txtNoMax;

  @NonNull
  public final TextView txtNoMin;

  protected ActivityScenechangesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAnswer,
      ImageView cdImgFanhui,
      TextView cdTxtTitle,
      RecyclerView recyclerviewMax,
      RecyclerView recyclerviewMin,
      TextView txtNoMax,
      TextView txtNoMin) {
    // The view parameters arrive in field-name order, not layout order. Callers must pass them
    // exactly in this sequence, because the three TextView parameters are interchangeable to the
    // compiler, and a swap would compile but point a field at the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAnswer = btnAnswer;
    this.cdImgFanhui = cdImgFanhui;
    this.cdTxtTitle = cdTxtTitle;
    this.recyclerviewMax = recyclerviewMax;
    this.recyclerviewMin = recyclerviewMin;
    this.txtNoMax = txtNoMax;
    this.txtNoMin = txtNoMin;
  }

  @NonNull
  public static ActivityScenechangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree becomes a child of root. With a null root nothing
    // is attached and the top view gets no parent-based layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScenechangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument only shapes the return type; the object built is whatever binding is
    // registered for R.layout.activity_scenechanges.
    return ViewDataBinding.<ActivityScenechangesBinding>inflateInternal(inflater, R.layout.activity_scenechanges, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityScenechangesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityScenechangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is supplied, so the returned root is detached until a caller adds it to a
    // container.
    return ViewDataBinding.<ActivityScenechangesBinding>inflateInternal(inflater, R.layout.activity_scenechanges, null, false, component);
  }

  public static ActivityScenechangesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityScenechangesBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the top view of an activity_scenechanges inflation, since the cast assumes
    // the binding found for that layout id has this type.
    return (ActivityScenechangesBinding)bind(component, view, R.layout.activity_scenechanges);
  }
}

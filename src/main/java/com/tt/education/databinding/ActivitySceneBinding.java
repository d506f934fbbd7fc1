/*
 * Holds typed references to the four id-bearing views of the activity_scene layout and offers
 * static factories that either inflate that layout or wrap a view already inflated from it. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.activity_scene, and every
 * bind overload ends in ViewDataBinding.bind with the same layout id. The forms without a
 * component argument fill in DataBindingUtil.getDefaultComponent() and forward to the deprecated
 * forms that take one.
 */
package com.tt.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.tt.education.R;

public abstract class ActivitySceneBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImg;

  @NonNull
  public final LinearLayout nodata;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SwipeRefreshLayout swipeLy;

  protected ActivitySceneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImg,
      LinearLayout nodata,
      RecyclerView recyclerview,
      SwipeRefreshLayout swipeLy) {
    // The base constructor runs first; the four view fields are assigned only after it returns, so
    // they are not yet set while the base class initialises. _localFieldCount is the number of
    // observable fields the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.nodata = nodata;
    this.recyclerview = recyclerview;
    this.swipeLy = swipeLy;
  }

  @NonNull
  public static ActivitySceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the new view tree is added to root. When root is null, nothing is
    // attached and the top view's XML layout parameters are not resolved against a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type; the object actually built depends on the binding
    // registered for R.layout.activity_scene.
    return ViewDataBinding.<ActivitySceneBinding>inflateInternal(inflater, R.layout.activity_scene, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySceneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySceneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the returned root view is detached and keeps no parent-derived
    // layout parameters until a caller adds it to a container.
    return ViewDataBinding.<ActivitySceneBinding>inflateInternal(inflater, R.layout.activity_scene, null, false, component);
  }

  public static ActivitySceneBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySceneBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the top view of an activity_scene inflation, because the cast assumes that
    // the binding found for that layout id is an ActivitySceneBinding.
    return (ActivitySceneBinding)bind(component, view, R.layout.activity_scene);
  }
}

/*
 * Binds the activity_starparadise layout, exposing its single id'd view, an XBanner, and providing
 * static factories that inflate the layout or wrap a view already inflated from it. The inflate
 * overloads all reach ViewDataBinding.inflateInternal with R.layout.activity_starparadise, and the
 * bind overloads reach ViewDataBinding.bind with the same id. The forms without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.tt.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.stx.xhb.xbanner.XBanner;
import com.tt.education.R;

public abstract class ActivityStarparadiseBinding extends ViewDataBinding {
  @NonNull
  public final XBanner xbanner;

  protected ActivityStarparadiseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      XBanner xbanner) {
    // The xbanner field is assigned only after the base constructor returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.xbanner = xbanner;
  }

  @NonNull
  public static ActivityStarparadiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the tree is added to root. A null root leaves the tree detached
    // and without parent-resolved layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStarparadiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityStarparadiseBinding>inflateInternal(inflater, R.layout.activity_starparadise, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStarparadiseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityStarparadiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller receives a detached root view to add to a container
    // itself.
    return ViewDataBinding.<ActivityStarparadiseBinding>inflateInternal(inflater, R.layout.activity_starparadise, null, false, component);
  }

  public static ActivityStarparadiseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityStarparadiseBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the top view of an activity_starparadise inflation, because the cast
    // depends on the binding found for that layout id.
    return (ActivityStarparadiseBinding)bind(component, view, R.layout.activity_starparadise);
  }
}

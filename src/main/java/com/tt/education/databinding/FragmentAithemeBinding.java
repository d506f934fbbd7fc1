/*
 * Gives typed access to the two named views of the fragment_aitheme layout, a LinearLayout and a
 * RecyclerView, plus static factories for it. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_aitheme, and both bind methods pass
 * through ViewDataBinding.bind with the same layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Subclasses hand over the concrete views through the
 * protected constructor.
 */
package com.tt.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;

public abstract class FragmentAithemeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout linNodata;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks and is forwarded
   * unchanged; FragmentAithemeBindingImpl passes 0.
   */
  protected FragmentAithemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout linNodata,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.linNodata = linNodata;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static FragmentAithemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAithemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentAithemeBinding>inflateInternal(inflater, R.layout.fragment_aitheme, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAithemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAithemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached: the root is null and attachToRoot is false.
    return ViewDataBinding.<FragmentAithemeBinding>inflateInternal(inflater, R.layout.fragment_aitheme, null, false, component);
  }

  public static FragmentAithemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAithemeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on ViewDataBinding.bind returning the binding class registered for
    // fragment_aitheme.
    return (FragmentAithemeBinding)bind(component, view, R.layout.fragment_aitheme);
  }
}

/*
 * Provides final non-null access to four views of activity_practice: two ImageViews, a
 * PullToRefreshRecyclerView and a TextView. It also has factory methods that inflate that layout
 * or bind to one already inflated. Overloads without a component use
 * DataBindingUtil.getDefaultComponent() and delegate, ending in ViewDataBinding calls that carry
 * R.layout.activity_practice.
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

import com.androidkun.PullToRefreshRecyclerView;
import com.tt.education.R;

public abstract class ActivityPracticeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cdImgFanhui;

  /**
   * Typed as ImageView, and the subclass casts slot 2 to exactly that type.
   */
  @NonNull
  public final ImageView cdTxtTitle;

  @NonNull
  public final PullToRefreshRecyclerView recyclerView;

  @NonNull
  public final TextView txtClsname;

  /**
   * Each argument is assigned once to its final field, and _localFieldCount goes to
   * ViewDataBinding.
   */
  protected ActivityPracticeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cdImgFanhui,
      ImageView cdTxtTitle,
      PullToRefreshRecyclerView recyclerView,
      TextView txtClsname) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cdImgFanhui = cdImgFanhui;
    this.cdTxtTitle = cdTxtTitle;
    this.recyclerView = recyclerView;
    this.txtClsname = txtClsname;
  }

  @NonNull
  public static ActivityPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, root may be null and only guides the layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPracticeBinding>inflateInternal(inflater, R.layout.activity_practice, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPracticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPracticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and no attach, so the returned root is not yet in any hierarchy.
    return ViewDataBinding.<ActivityPracticeBinding>inflateInternal(inflater, R.layout.activity_practice, null, false, component);
  }

  public static ActivityPracticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPracticeBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_practice and casts the result to this class.
    return (ActivityPracticeBinding)bind(component, view, R.layout.activity_practice);
  }
}

/*
 * Offers inflate and bind factories for activity_practice_result, a layout with no views exposed
 * as fields. The binding is therefore used through its root view from getRoot(). Overloads without
 * a component supply DataBindingUtil.getDefaultComponent() and forward the call. The deprecated
 * overloads call ViewDataBinding with R.layout.activity_practice_result.
 */
package com.tt.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tt.education.R;

public abstract class ActivityPracticeResultBinding extends ViewDataBinding {
  /**
   * Only the shared ViewDataBinding state is set up, since there are no view fields to assign.
   */
  protected ActivityPracticeResultBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityPracticeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether root becomes the parent or only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPracticeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPracticeResultBinding>inflateInternal(inflater, R.layout.activity_practice_result, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPracticeResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPracticeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller attaches getRoot() itself.
    return ViewDataBinding.<ActivityPracticeResultBinding>inflateInternal(inflater, R.layout.activity_practice_result, null, false, component);
  }

  public static ActivityPracticeResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPracticeResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from activity_practice_result and casts the result to this class.
    return (ActivityPracticeResultBinding)bind(component, view, R.layout.activity_practice_result);
  }
}

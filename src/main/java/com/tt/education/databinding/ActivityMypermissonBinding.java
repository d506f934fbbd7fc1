/*
 * Holds an ImageView, a TextView and three CheckBox views of activity_mypermisson as final
 * non-null fields. It creates bindings for that layout either by inflation or from an existing
 * view. The short overloads fill in DataBindingUtil.getDefaultComponent() and forward to the
 * deprecated ones. Those pass R.layout.activity_mypermisson to ViewDataBinding, which builds the
 * concrete binding.
 */
package com.tt.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tt.education.R;

public abstract class ActivityMypermissonBinding extends ViewDataBinding {
  @NonNull
  public final ImageView cdImgFanhui;

  @NonNull
  public final TextView cdTxtTitle;

  @NonNull
  public final CheckBox checkboxCunchu;

  @NonNull
  public final CheckBox checkboxLuyin;

  @NonNull
  public final CheckBox checkboxXiangji;

  /**
   * Parameters follow field-name order. Three of them share the CheckBox type, so a subclass
   * passing them in another order would still compile but attach fields to the wrong boxes.
   */
  protected ActivityMypermissonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView cdImgFanhui,
      TextView cdTxtTitle,
      CheckBox checkboxCunchu,
      CheckBox checkboxLuyin,
      CheckBox checkboxXiangji) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cdImgFanhui = cdImgFanhui;
    this.cdTxtTitle = cdTxtTitle;
    this.checkboxCunchu = checkboxCunchu;
    this.checkboxLuyin = checkboxLuyin;
    this.checkboxXiangji = checkboxXiangji;
  }

  @NonNull
  public static ActivityMypermissonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the returned root view is already a child of root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMypermissonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMypermissonBinding>inflateInternal(inflater, R.layout.activity_mypermisson, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMypermissonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMypermissonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, so the caller adds getRoot() to a parent.
    return ViewDataBinding.<ActivityMypermissonBinding>inflateInternal(inflater, R.layout.activity_mypermisson, null, false, component);
  }

  public static ActivityMypermissonBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMypermissonBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the shared bind result. The view is expected to come from activity_mypermisson.
    return (ActivityMypermissonBinding)bind(component, view, R.layout.activity_mypermisson);
  }
}

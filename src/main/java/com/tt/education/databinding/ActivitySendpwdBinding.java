/*
 * Holds typed references to the seven id-bearing views of the activity_sendpwd layout: two
 * EditTexts, three ImageViews (a back image and the two imgLook views) and two TextViews. Static
 * inflate overloads create the layout through ViewDataBinding.inflateInternal with
 * R.layout.activity_sendpwd, and bind overloads wrap a view already inflated from it. The
 * overloads without a component forward DataBindingUtil.getDefaultComponent() to the deprecated
 * overloads that accept one.
 */
package com.tt.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tt.education.R;

public abstract class ActivitySendpwdBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRes;

  @NonNull
  public final ImageView cdImgFanhui;

  @NonNull
  public final TextView cdTxtTitle;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final EditText editPwdok;

  @NonNull
  public final ImageView imgLook;

  @NonNull
  public final ImageView imgLook1;

  protected ActivitySendpwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRes,
      ImageView cdImgFanhui,
      TextView cdTxtTitle,
      EditText editPwd,
      EditText editPwdok,
      ImageView imgLook,
      ImageView imgLook1) {
    // Parameters are ordered by field name. editPwd and editPwdok share a type, as do the three
    // ImageViews, so swapping two of them in a call compiles and silently binds the wrong view.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRes = btnRes;
    this.cdImgFanhui = cdImgFanhui;
    this.cdTxtTitle = cdTxtTitle;
    this.editPwd = editPwd;
    this.editPwdok = editPwdok;
    this.imgLook = imgLook;
    this.imgLook1 = imgLook1;
  }

  @NonNull
  public static ActivitySendpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true makes the new tree a child of root. A null root means nothing is attached
    // and the top view's layout parameters are not resolved against a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The returned type comes from the type argument; the instance itself is the binding
    // registered for R.layout.activity_sendpwd.
    return ViewDataBinding.<ActivitySendpwdBinding>inflateInternal(inflater, R.layout.activity_sendpwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySendpwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySendpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the result is a detached tree that the caller
    // must add to a container itself.
    return ViewDataBinding.<ActivitySendpwdBinding>inflateInternal(inflater, R.layout.activity_sendpwd, null, false, component);
  }

  public static ActivitySendpwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySendpwdBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the top view of an activity_sendpwd inflation, because the cast assumes the
    // binding found for that layout id is of this type.
    return (ActivitySendpwdBinding)bind(component, view, R.layout.activity_sendpwd);
  }
}

/*
 * Exposes the five id-bearing views of the activity_userforgetpwd layout as final fields: a
 * VerificationCodeEditText from the vcedittext library, the txtPhone and btnCode TextViews, and
 * the cdImgFanhui and cdTxtTitle pair. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view that already holds it.
 * Either path ends in a subclass constructor that passes the found views to the protected
 * constructor here.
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

import com.jkb.vcedittext.VerificationCodeEditText;
import com.tt.education.R;

public abstract class ActivityUserforgetpwdBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCode;

  @NonNull
  public final ImageView cdImgFanhui;

  @NonNull
  public final TextView cdTxtTitle;

  @NonNull
  public final VerificationCodeEditText editCode;

  @NonNull
  public final TextView txtPhone;

  /**
   * Views arrive in this parameter order, and the subclass must cast its bindings slots in the
   * same order or the fields end up holding the wrong widgets.
   */
  protected ActivityUserforgetpwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCode,
      ImageView cdImgFanhui,
      TextView cdTxtTitle,
      VerificationCodeEditText editCode,
      TextView txtPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCode = btnCode;
    this.cdImgFanhui = cdImgFanhui;
    this.cdTxtTitle = cdTxtTitle;
    this.editCode = editCode;
    this.txtPhone = txtPhone;
  }

  @NonNull
  public static ActivityUserforgetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserforgetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserforgetpwdBinding>inflateInternal(inflater, R.layout.activity_userforgetpwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserforgetpwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. It inflates without a parent, so the returned root is detached and the
   * caller must add it.
   */
  @NonNull
  @Deprecated
  public static ActivityUserforgetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserforgetpwdBinding>inflateInternal(inflater, R.layout.activity_userforgetpwd, null, false, component);
  }

  public static ActivityUserforgetpwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Returns the binding for a view already inflated from activity_userforgetpwd; the cast assumes
   * the base class resolved that layout.
   */
  @Deprecated
  public static ActivityUserforgetpwdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserforgetpwdBinding)bind(component, view, R.layout.activity_userforgetpwd);
  }
}

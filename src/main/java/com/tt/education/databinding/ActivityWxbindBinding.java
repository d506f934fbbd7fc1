/*
 * Exposes the five id-bearing views of the activity_wxbind layout as final fields: the editPhone
 * and editPwdok EditTexts, the btnRes TextView, and the cdImgFanhui and cdTxtTitle pair. The
 * inflate overloads create the layout through ViewDataBinding.inflateInternal, and the bind
 * overloads wrap a view that already has it. Both yield a subclass that passes the found views to
 * the protected constructor.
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

public abstract class ActivityWxbindBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnRes;

  @NonNull
  public final ImageView cdImgFanhui;

  @NonNull
  public final TextView cdTxtTitle;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editPwdok;

  /**
   * Parameters come in field-name order. The two EditTexts share a type, so swapping them would
   * compile but bind each field to the other view.
   */
  protected ActivityWxbindBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRes,
      ImageView cdImgFanhui,
      TextView cdTxtTitle,
      EditText editPhone,
      EditText editPwdok) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRes = btnRes;
    this.cdImgFanhui = cdImgFanhui;
    this.cdTxtTitle = cdTxtTitle;
    this.editPhone = editPhone;
    this.editPwdok = editPwdok;
  }

  /**
   * Uses the default binding component; with attachToRoot true, the inflated tree is added to root
   * at once.
   */
  @NonNull
  public static ActivityWxbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWxbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWxbindBinding>inflateInternal(inflater, R.layout.activity_wxbind, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWxbindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. Root is null and attachToRoot is false, so the returned view has no parent.
   */
  @NonNull
  @Deprecated
  public static ActivityWxbindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityWxbindBinding>inflateInternal(inflater, R.layout.activity_wxbind, null, false, component);
  }

  public static ActivityWxbindBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast assumes the view was inflated from activity_wxbind.
   */
  @Deprecated
  public static ActivityWxbindBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWxbindBinding)bind(component, view, R.layout.activity_wxbind);
  }
}

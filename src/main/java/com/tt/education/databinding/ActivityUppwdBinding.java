/*
 * Gives typed access to the eleven views of the activity_uppwd layout that carry ids: three
 * EditTexts, the imgLook, imgLook1 and imgLook2 ImageViews, the cdImgFanhui and cdTxtTitle pair,
 * the linNotice LinearLayout and the btnRes and txtPwd TextViews. The static inflate and bind
 * methods pass the layout id to ViewDataBinding. That call returns a subclass such as
 * ActivityUppwdBindingImpl, which feeds each found view into the protected constructor. Callers
 * get an instance only through these factories and then read the public final fields.
 */
package com.tt.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tt.education.R;

public abstract class ActivityUppwdBinding extends ViewDataBinding {
  /**
   * Each field is final and is set once in the constructor from the view whose layout id matches
   * its name, for example R.id.btnRes for btnRes.
   */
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
  public final EditText editYpwd;

  @NonNull
  public final ImageView imgLook;

  @NonNull
  public final ImageView imgLook1;

  @NonNull
  public final ImageView imgLook2;

  @NonNull
  public final LinearLayout linNotice;

  @NonNull
  public final TextView txtPwd;

  /**
   * Parameters come in field-name order, and the subclass must cast its slots in that same order.
   * Several parameters share a type, so swapping two of them still compiles but puts each view
   * into the other's field.
   */
  protected ActivityUppwdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnRes,
      ImageView cdImgFanhui,
      TextView cdTxtTitle,
      EditText editPwd,
      EditText editPwdok,
      EditText editYpwd,
      ImageView imgLook,
      ImageView imgLook1,
      ImageView imgLook2,
      LinearLayout linNotice,
      TextView txtPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRes = btnRes;
    this.cdImgFanhui = cdImgFanhui;
    this.cdTxtTitle = cdTxtTitle;
    this.editPwd = editPwd;
    this.editPwdok = editPwdok;
    this.editYpwd = editYpwd;
    this.imgLook = imgLook;
    this.imgLook1 = imgLook1;
    this.imgLook2 = imgLook2;
    this.linNotice = linNotice;
    this.txtPwd = txtPwd;
  }

  /**
   * Uses the default binding component; with attachToRoot true, the inflated tree is added to root
   * at once.
   */
  @NonNull
  public static ActivityUppwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUppwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUppwdBinding>inflateInternal(inflater, R.layout.activity_uppwd, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUppwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUppwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUppwdBinding>inflateInternal(inflater, R.layout.activity_uppwd, null, false, component);
  }

  public static ActivityUppwdBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUppwdBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUppwdBinding)bind(component, view, R.layout.activity_uppwd);
  }
}

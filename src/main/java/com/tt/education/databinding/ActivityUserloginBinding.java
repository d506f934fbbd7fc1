/*
 * Holds the thirteen views of the activity_userlogin layout that have ids: the editPhone and
 * editPwd EditTexts; the btnClearPhone, btnClearPwd and imgLook ImageViews; the checkbox and
 * checkboxDl CheckBoxes; and six TextViews including txtVesion. The inflate overloads build the
 * layout through ViewDataBinding.inflateInternal, and the bind overloads wrap an existing view.
 * Both return a subclass that passes the found views to the protected constructor, after which the
 * fields never change.
 */
package com.tt.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tt.education.R;

public abstract class ActivityUserloginBinding extends ViewDataBinding {
  /**
   * Fields are declared in name order, not in the order the views appear in the layout; the
   * subclass maps between the two.
   */
  @NonNull
  public final ImageView btnClearPhone;

  @NonNull
  public final ImageView btnClearPwd;

  @NonNull
  public final TextView btnForget;

  @NonNull
  public final TextView btnFuwu;

  @NonNull
  public final TextView btnRes;

  @NonNull
  public final TextView btnWx;

  @NonNull
  public final TextView btnYinsi;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final CheckBox checkboxDl;

  @NonNull
  public final EditText editPhone;

  @NonNull
  public final EditText editPwd;

  @NonNull
  public final ImageView imgLook;

  @NonNull
  public final TextView txtVesion;

  /**
   * Thirteen views arrive in field order. Several share a type (six TextViews, three ImageViews),
   * so a swapped argument compiles and runs but binds the wrong view.
   */
  protected ActivityUserloginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnClearPhone,
      ImageView btnClearPwd,
      TextView btnForget,
      TextView btnFuwu,
      TextView btnRes,
      TextView btnWx,
      TextView btnYinsi,
      CheckBox checkbox,
      CheckBox checkboxDl,
      EditText editPhone,
      EditText editPwd,
      ImageView imgLook,
      TextView txtVesion) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClearPhone = btnClearPhone;
    this.btnClearPwd = btnClearPwd;
    this.btnForget = btnForget;
    this.btnFuwu = btnFuwu;
    this.btnRes = btnRes;
    this.btnWx = btnWx;
    this.btnYinsi = btnYinsi;
    this.checkbox = checkbox;
    this.checkboxDl = checkboxDl;
    this.editPhone = editPhone;
    this.editPwd = editPwd;
    this.imgLook = imgLook;
    this.txtVesion = txtVesion;
  }

  /**
   * Passes the default binding component and lets attachToRoot decide whether the new tree joins
   * root.
   */
  @NonNull
  public static ActivityUserloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityUserloginBinding>inflateInternal(inflater, R.layout.activity_userlogin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserloginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated. Root is null and attachToRoot is false, so the returned view has no parent.
   */
  @NonNull
  @Deprecated
  public static ActivityUserloginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityUserloginBinding>inflateInternal(inflater, R.layout.activity_userlogin, null, false, component);
  }

  public static ActivityUserloginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having been inflated from activity_userlogin.
   */
  @Deprecated
  public static ActivityUserloginBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityUserloginBinding)bind(component, view, R.layout.activity_userlogin);
  }
}

/*
 * Gives typed access to the thirteen named views of the inclod_menu_bottom layout: four
 * LinearLayouts (cdBtn1 to cdBtn4), four ImageViews (imgCd1 to imgCd4) and five TextViews (cdTxt1
 * to cdTxt4 and txtMenuNum). Each view is set once in the protected constructor and never
 * reassigned. The static inflate and bind overloads all resolve against
 * R.layout.inclod_menu_bottom; those without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.tt.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tt.education.R;

public abstract class InclodMenuBottomBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout cdBtn1;

  @NonNull
  public final LinearLayout cdBtn2;

  @NonNull
  public final LinearLayout cdBtn3;

  @NonNull
  public final LinearLayout cdBtn4;

  @NonNull
  public final TextView cdTxt1;

  @NonNull
  public final TextView cdTxt2;

  @NonNull
  public final TextView cdTxt3;

  @NonNull
  public final TextView cdTxt4;

  @NonNull
  public final ImageView imgCd1;

  @NonNull
  public final ImageView imgCd2;

  @NonNull
  public final ImageView imgCd3;

  @NonNull
  public final ImageView imgCd4;

  @NonNull
  public final TextView txtMenuNum;

  /**
   * Argument order is all four buttons, then the four texts, then the four images, then
   * txtMenuNum. This order differs from the layout's slot order, so a subclass must cast each slot
   * to the matching position here.
   */
  protected InclodMenuBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout cdBtn1,
      LinearLayout cdBtn2,
      LinearLayout cdBtn3,
      LinearLayout cdBtn4,
      TextView cdTxt1,
      TextView cdTxt2,
      TextView cdTxt3,
      TextView cdTxt4,
      ImageView imgCd1,
      ImageView imgCd2,
      ImageView imgCd3,
      ImageView imgCd4,
      TextView txtMenuNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cdBtn1 = cdBtn1;
    this.cdBtn2 = cdBtn2;
    this.cdBtn3 = cdBtn3;
    this.cdBtn4 = cdBtn4;
    this.cdTxt1 = cdTxt1;
    this.cdTxt2 = cdTxt2;
    this.cdTxt3 = cdTxt3;
    this.cdTxt4 = cdTxt4;
    this.imgCd1 = imgCd1;
    this.imgCd2 = imgCd2;
    this.imgCd3 = imgCd3;
    this.imgCd4 = imgCd4;
    this.txtMenuNum = txtMenuNum;
  }

  @NonNull
  public static InclodMenuBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InclodMenuBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root; with false, root only supplies
    // the layout parameters.
    return ViewDataBinding.<InclodMenuBottomBinding>inflateInternal(inflater, R.layout.inclod_menu_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static InclodMenuBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InclodMenuBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent: null root, not attached.
    return ViewDataBinding.<InclodMenuBottomBinding>inflateInternal(inflater, R.layout.inclod_menu_bottom, null, false, component);
  }

  public static InclodMenuBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InclodMenuBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on ViewDataBinding.bind returning the binding class registered for
    // inclod_menu_bottom.
    return (InclodMenuBottomBinding)bind(component, view, R.layout.inclod_menu_bottom);
  }
}

/*
 * Gives typed access to the views of the activity_aiselecttheme layout, with one public final
 * field for each view that has an id. The static inflate methods build the view tree from that
 * layout, and bind attaches to a tree that was already inflated. All of them finish in
 * ViewDataBinding, which creates the concrete subclass that finds the views and fills these
 * fields.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.tt.education.R;

/**
 * Abstract, so instances come from the inflate and bind methods below, which return the generated
 * subclass; the constructor is protected.
 */
public abstract class ActivityAiselectthemeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnGrade;

  @NonNull
  public final TextView btnteacher;

  @NonNull
  public final ImageView cdImgFanhui;

  @NonNull
  public final TextView cdTxtTitle;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final TabLayout myTabLayout;

  @NonNull
  public final TextView tvGrade;

  @NonNull
  public final ViewPager viewpage;

  /**
   * Takes views the subclass has already found in the tree; _localFieldCount is how many
   * observable fields the binding watches, and the subclass passes 0.
   */
  protected ActivityAiselectthemeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnGrade,
      TextView btnteacher,
      ImageView cdImgFanhui,
      TextView cdTxtTitle,
      ImageView imgHead,
      TabLayout myTabLayout,
      TextView tvGrade,
      ViewPager viewpage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnGrade = btnGrade;
    this.btnteacher = btnteacher;
    this.cdImgFanhui = cdImgFanhui;
    this.cdTxtTitle = cdTxtTitle;
    this.imgHead = imgHead;
    this.myTabLayout = myTabLayout;
    this.tvGrade = tvGrade;
    this.viewpage = viewpage;
  }

  /**
   * Uses the default binding component; with attachToRoot true the new tree is added to root,
   * while a null root means the layout gets no parent to derive its layout params from.
   */
  @NonNull
  public static ActivityAiselectthemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiselectthemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAiselectthemeBinding>inflateInternal(inflater, R.layout.activity_aiselecttheme, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() on screen
   * itself, for example with setContentView.
   */
  @NonNull
  public static ActivityAiselectthemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAiselectthemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAiselectthemeBinding>inflateInternal(inflater, R.layout.activity_aiselecttheme, null, false, component);
  }

  /**
   * Meant for a view already inflated from activity_aiselecttheme; the cast in the two-argument
   * form depends on the view really coming from that layout.
   */
  public static ActivityAiselectthemeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAiselectthemeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAiselectthemeBinding)bind(component, view, R.layout.activity_aiselecttheme);
  }
}

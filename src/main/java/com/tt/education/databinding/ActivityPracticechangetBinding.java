/*
 * Exposes eleven views of activity_practicechanget as final non-null fields: nine TextViews, one
 * ImageView and a PullToRefreshRecyclerView. Instances come from inflating that layout or binding
 * an existing view. The short overloads pass DataBindingUtil.getDefaultComponent() on. The
 * deprecated overloads hand R.layout.activity_practicechanget to ViewDataBinding, which produces
 * the concrete binding.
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

public abstract class ActivityPracticechangetBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnCuotiNum;

  @NonNull
  public final TextView btnDingzheng;

  @NonNull
  public final TextView btnDingzhengNum;

  @NonNull
  public final TextView btnPractice;

  @NonNull
  public final ImageView cdImgFanhui;

  @NonNull
  public final TextView cdTxtTitle;

  @NonNull
  public final PullToRefreshRecyclerView recyclerView;

  @NonNull
  public final TextView txtClaName;

  @NonNull
  public final TextView txtErrorNum;

  @NonNull
  public final TextView txtNum;

  @NonNull
  public final TextView txtRevised;

  /**
   * Parameters follow field-name order. Nine share the TextView type, so a subclass passing them
   * in another order would still compile but attach fields to the wrong views.
   */
  protected ActivityPracticechangetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnCuotiNum,
      TextView btnDingzheng,
      TextView btnDingzhengNum,
      TextView btnPractice,
      ImageView cdImgFanhui,
      TextView cdTxtTitle,
      PullToRefreshRecyclerView recyclerView,
      TextView txtClaName,
      TextView txtErrorNum,
      TextView txtNum,
      TextView txtRevised) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCuotiNum = btnCuotiNum;
    this.btnDingzheng = btnDingzheng;
    this.btnDingzhengNum = btnDingzhengNum;
    this.btnPractice = btnPractice;
    this.cdImgFanhui = cdImgFanhui;
    this.cdTxtTitle = cdTxtTitle;
    this.recyclerView = recyclerView;
    this.txtClaName = txtClaName;
    this.txtErrorNum = txtErrorNum;
    this.txtNum = txtNum;
    this.txtRevised = txtRevised;
  }

  @NonNull
  public static ActivityPracticechangetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true attaches the layout under root. False uses root, which may then be null,
    // only for layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPracticechangetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes the component on to the binding. The three-argument overload supplies the default
    // one.
    return ViewDataBinding.<ActivityPracticechangetBinding>inflateInternal(inflater, R.layout.activity_practicechanget, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPracticechangetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument form, which inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPracticechangetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as inflate(inflater, null, false, component).
    return ViewDataBinding.<ActivityPracticechangetBinding>inflateInternal(inflater, R.layout.activity_practicechanget, null, false, component);
  }

  public static ActivityPracticechangetBinding bind(@NonNull View view) {
    // Uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPracticechangetBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the shared bind result. The view is expected to be the root of
    // activity_practicechanget.
    return (ActivityPracticechangetBinding)bind(component, view, R.layout.activity_practicechanget);
  }
}

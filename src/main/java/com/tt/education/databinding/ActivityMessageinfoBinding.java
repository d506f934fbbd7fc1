/*
 * Gives typed, non-null access to five views of the activity_messageinfo layout. Instances are
 * made either by inflating that layout or by wrapping a view that was already inflated from it.
 * Each inflate or bind overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart. Those counterparts call
 * ViewDataBinding with R.layout.activity_messageinfo, and the concrete binding it creates fills
 * the fields once in the constructor.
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

public abstract class ActivityMessageinfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnAllOk;

  @NonNull
  public final ImageView cdImgFanhui;

  @NonNull
  public final TextView imgMesMoney;

  @NonNull
  public final ImageView imgTitle;

  @NonNull
  public final PullToRefreshRecyclerView recyclerView;

  /**
   * Subclasses pass views already cast to these types. The fields are final, so a binding never
   * points at a different view later.
   */
  protected ActivityMessageinfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnAllOk,
      ImageView cdImgFanhui,
      TextView imgMesMoney,
      ImageView imgTitle,
      PullToRefreshRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAllOk = btnAllOk;
    this.cdImgFanhui = cdImgFanhui;
    this.imgMesMoney = imgMesMoney;
    this.imgTitle = imgTitle;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityMessageinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated layout is added to root. When it is false, root only
    // supplies layout parameters and may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityMessageinfoBinding>inflateInternal(inflater, R.layout.activity_messageinfo, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMessageinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMessageinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return ViewDataBinding.<ActivityMessageinfoBinding>inflateInternal(inflater, R.layout.activity_messageinfo, null, false, component);
  }

  public static ActivityMessageinfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMessageinfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root view of an activity_messageinfo layout, and casts the result of the shared
    // bind to this class.
    return (ActivityMessageinfoBinding)bind(component, view, R.layout.activity_messageinfo);
  }
}

/*
 * Exposes the five views of the activity_aitarget layout that have ids as typed public fields, one
 * of them a MyGridView from this app's widge package. The static inflate and bind methods pass the
 * layout id to ViewDataBinding, which builds the concrete subclass that finds these views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.widge.MyGridView;

/**
 * Its instances come only from inflate or bind, which return the generated subclass.
 */
public abstract class ActivityAitargetBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnOk;

  @NonNull
  public final LinearLayout linTitle;

  @NonNull
  public final MyGridView mygridview;

  @NonNull
  public final ImageView rec;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * The view arguments arrive in field-name order; a subclass passing them in another order would
   * put a view in the wrong field, or make its cast fail.
   */
  protected ActivityAitargetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnOk,
      LinearLayout linTitle,
      MyGridView mygridview,
      ImageView rec,
      RecyclerView recycleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnOk = btnOk;
    this.linTitle = linTitle;
    this.mygridview = mygridview;
    this.rec = rec;
    this.recycleView = recycleView;
  }

  /**
   * The three-argument form fills in the default component; use attachToRoot false when a
   * RecyclerView or fragment adds the root later.
   */
  @NonNull
  public static ActivityAitargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAitargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAitargetBinding>inflateInternal(inflater, R.layout.activity_aitarget, root, attachToRoot, component);
  }

  /**
   * Without a parent the root's layout params are not worked out from any container, and the tree
   * is left detached.
   */
  @NonNull
  public static ActivityAitargetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAitargetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAitargetBinding>inflateInternal(inflater, R.layout.activity_aitarget, null, false, component);
  }

  /**
   * Binds a view inflated from activity_aitarget; the result is cast to this type, so a view from
   * another layout fails that cast.
   */
  public static ActivityAitargetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAitargetBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAitargetBinding)bind(component, view, R.layout.activity_aitarget);
  }
}

/*
 * Holds typed references to the seven id-bearing views of the activity_changes layout, including
 * two RecyclerViews and a TextView paired with each. The inflate overloads build the tree from
 * R.layout.activity_changes, while bind wraps a tree that already exists. Each path goes through
 * ViewDataBinding, which supplies the generated subclass.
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
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;

/**
 * The fields are final and set once in the constructor, so they keep pointing at the same views
 * for the binding's lifetime.
 */
public abstract class ActivityChangesBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnPlay;

  @NonNull
  public final ImageView cdImgFanhui;

  @NonNull
  public final TextView cdTxtTitle;

  @NonNull
  public final RecyclerView recyclerviewMax;

  @NonNull
  public final RecyclerView recyclerviewMin;

  @NonNull
  public final TextView txtNoMax;

  @NonNull
  public final TextView txtNoMin;

  /**
   * Called by the subclass with the views it found; the order of parameters has to match the order
   * of the fields assigned below.
   */
  protected ActivityChangesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnPlay,
      ImageView cdImgFanhui,
      TextView cdTxtTitle,
      RecyclerView recyclerviewMax,
      RecyclerView recyclerviewMin,
      TextView txtNoMax,
      TextView txtNoMin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnPlay = btnPlay;
    this.cdImgFanhui = cdImgFanhui;
    this.cdTxtTitle = cdTxtTitle;
    this.recyclerviewMax = recyclerviewMax;
    this.recyclerviewMin = recyclerviewMin;
    this.txtNoMax = txtNoMax;
    this.txtNoMin = txtNoMin;
  }

  /**
   * Adds the tree to root when attachToRoot is true; with root null, attachToRoot has no effect
   * because there is no parent to add to.
   */
  @NonNull
  public static ActivityChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityChangesBinding>inflateInternal(inflater, R.layout.activity_changes, root, attachToRoot, component);
  }

  /**
   * Same as inflating with a null parent and attachToRoot false, using the default component.
   */
  @NonNull
  public static ActivityChangesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityChangesBinding>inflateInternal(inflater, R.layout.activity_changes, null, false, component);
  }

  /**
   * Looks up the default component and binds the given view; that view has to be the root of an
   * activity_changes tree.
   */
  public static ActivityChangesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangesBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityChangesBinding)bind(component, view, R.layout.activity_changes);
  }
}

/*
 * Declares the typed view fields for the activity_historytasknew layout and the static entry
 * points that inflate that layout or bind an existing view to it. The fields are set once by the
 * constructor, which a subclass calls with the views it has located. Each inflate or bind overload
 * ends in the ViewDataBinding helpers with R.layout.activity_historytasknew.
 */
package com.tt.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;

public abstract class ActivityHistorytasknewBinding extends ViewDataBinding {

  public final LinearLayout btnLinTime;

  public final ImageView btnPast;

  public final TextView btnTime;

  public final ImageView cdImgFanhui;

  public final ImageView cdTxtTitle;

  public final LinearLayout linNodata;

  public final RecyclerView recyclerView;

  /**
   * The argument order here, not the order of views in the layout, decides which located view
   * lands in which field, so a subclass must pass them in exactly this sequence.
   */
  protected ActivityHistorytasknewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnLinTime, ImageView btnPast, TextView btnTime, ImageView cdImgFanhui,
      ImageView cdTxtTitle, LinearLayout linNodata, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLinTime = btnLinTime;
    this.btnPast = btnPast;
    this.btnTime = btnTime;
    this.cdImgFanhui = cdImgFanhui;
    this.cdTxtTitle = cdTxtTitle;
    this.linNodata = linNodata;
    this.recyclerView = recyclerView;
  }

  public static ActivityHistorytasknewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component held by DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistorytasknewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityHistorytasknewBinding>inflateInternal(inflater, R.layout.activity_historytasknew, root, attachToRoot, component);
  }

  public static ActivityHistorytasknewBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistorytasknewBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityHistorytasknewBinding>inflateInternal(inflater, R.layout.activity_historytasknew, null, false, component);
  }

  public static ActivityHistorytasknewBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHistorytasknewBinding bind(View view, Object component) {
    // The cast holds only if view is the root of an activity_historytasknew layout, since the
    // lookup is keyed by that layout id.
    return (ActivityHistorytasknewBinding)bind(component, view, R.layout.activity_historytasknew);
  }
}

/*
 * Abstract binding for the activity_aicloud layout, holding final references to its eight views
 * that have ids. The static inflate and bind factories pass R.layout.activity_aicloud to
 * ViewDataBinding, which creates the concrete subclass and supplies the views to the protected
 * constructor. Overloads without a component argument add DataBindingUtil's default component and
 * forward to the deprecated ones.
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

import com.androidkun.PullToRefreshRecyclerView;
import com.tt.education.R;

public abstract class ActivityAicloudBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnLinTime;

  @NonNull
  public final TextView btnMaxMonth;

  @NonNull
  public final TextView btnQuery;

  @NonNull
  public final TextView btnTime;

  @NonNull
  public final ImageView cdImgFanhui;

  /**
   * Typed as ImageView despite the txt in its name, so callers must treat it as an image view.
   */
  @NonNull
  public final ImageView cdTxtTitle;

  @NonNull
  public final EditText editName;

  /**
   * A PullToRefreshRecyclerView from com.androidkun, not the AndroidX RecyclerView.
   */
  @NonNull
  public final PullToRefreshRecyclerView recyclerView;

  /**
   * Views are assigned in declaration order; _localFieldCount goes unchanged to ViewDataBinding.
   */
  protected ActivityAicloudBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnLinTime, TextView btnMaxMonth, TextView btnQuery, TextView btnTime,
      ImageView cdImgFanhui, ImageView cdTxtTitle, EditText editName,
      PullToRefreshRecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLinTime = btnLinTime;
    this.btnMaxMonth = btnMaxMonth;
    this.btnQuery = btnQuery;
    this.btnTime = btnTime;
    this.cdImgFanhui = cdImgFanhui;
    this.cdTxtTitle = cdTxtTitle;
    this.editName = editName;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityAicloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAicloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAicloudBinding>inflateInternal(inflater, R.layout.activity_aicloud, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAicloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null parent and attachToRoot false, so layout parameters on the XML root are
   * not resolved against a parent.
   */
  @NonNull
  @Deprecated
  public static ActivityAicloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAicloudBinding>inflateInternal(inflater, R.layout.activity_aicloud, null, false, component);
  }

  /**
   * Binds a view already inflated from activity_aicloud rather than inflating a new one.
   */
  public static ActivityAicloudBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAicloudBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAicloudBinding)bind(component, view, R.layout.activity_aicloud);
  }
}

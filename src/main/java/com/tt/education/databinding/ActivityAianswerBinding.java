/*
 * Abstract binding for the activity_aianswer layout. It keeps one final reference per view that
 * has an id and offers static inflate and bind factories. Each factory passes
 * R.layout.activity_aianswer to ViewDataBinding, which builds the concrete subclass and hands the
 * located views to the protected constructor. The non-deprecated overloads only add
 * DataBindingUtil's default component and forward to the deprecated ones.
 */
package com.tt.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.JzvdStd;

import com.tt.education.R;

public abstract class ActivityAianswerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnBook;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnTheme;

  @NonNull
  public final ImageView btnrecord;

  @NonNull
  public final ImageView imgfengmian;

  /**
   * A JzvdStd video player view from the cn.jzvd library, not an Android framework widget.
   */
  @NonNull
  public final JzvdStd jcvideoView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final TextView tvNum;

  /**
   * Arguments arrive in the same order as the fields are declared. _localFieldCount, the number of
   * observable fields the layout binds, is passed straight to ViewDataBinding.
   */
  protected ActivityAianswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnBook, ImageView btnClose, LinearLayout btnTheme, ImageView btnrecord,
      ImageView imgfengmian, JzvdStd jcvideoView, ProgressBar progressBar, RecyclerView recycleView,
      TextView tvNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnBook = btnBook;
    this.btnClose = btnClose;
    this.btnTheme = btnTheme;
    this.btnrecord = btnrecord;
    this.imgfengmian = imgfengmian;
    this.jcvideoView = jcvideoView;
    this.progressBar = progressBar;
    this.recycleView = recycleView;
    this.tvNum = tvNum;
  }

  @NonNull
  public static ActivityAianswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAianswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityAianswerBinding>inflateInternal(inflater, R.layout.activity_aianswer, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false. As with LayoutInflater, layout parameters
   * declared on the XML root are then not resolved against any parent.
   */
  @NonNull
  public static ActivityAianswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAianswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAianswerBinding>inflateInternal(inflater, R.layout.activity_aianswer, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_aianswer instead of inflating a new one.
   */
  public static ActivityAianswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAianswerBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAianswerBinding)bind(component, view, R.layout.activity_aianswer);
  }
}

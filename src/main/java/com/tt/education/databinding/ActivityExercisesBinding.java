/*
 * Exposes the 37 views with ids in the activity_exercises layout as final typed fields. These
 * include image views, two ImageButtons, two SeekBars, a RecyclerView, a GestureView, linear and
 * relative layouts, and many text views. Fields ending in Task07 repeat the play button, seek bar
 * and three time labels of the first set. The inflate overloads inflate this layout and the bind
 * overloads wrap an existing tree. Both go through ViewDataBinding, which returns the binding
 * whose constructor fills these fields.
 */
package com.tt.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.view.GestureView;

public abstract class ActivityExercisesBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnAnswer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnRecording;

  /**
   * Declared as ImageButton, unlike the other btn fields, which are ImageView; the cast in the
   * implementing class must match this type.
   */
  @NonNull
  public final ImageButton btnStartAudio;

  /**
   * Also an ImageButton, matching btnStartAudio.
   */
  @NonNull
  public final ImageButton btnStartAudioTask07;

  @NonNull
  public final ImageView btnStartMyAudio;

  @NonNull
  public final ImageView btnTask18Next;

  @NonNull
  public final ImageView btnUpper;

  @NonNull
  public final TextView clearGestureView;

  /**
   * A RelativeLayout inside the tree, separate from the root RelativeLayout that the implementing
   * class keeps privately.
   */
  @NonNull
  public final RelativeLayout exemain;

  @NonNull
  public final RelativeLayout gestureBoard;

  @NonNull
  public final LinearLayout gestureText;

  /**
   * The only view of an app-defined class; the implementing class casts slot 33 to GestureView, so
   * the view at R.id.gestureView must be that class.
   */
  @NonNull
  public final GestureView gestureView;

  @NonNull
  public final ImageView guliIv;

  @NonNull
  public final ImageView imgClear;

  @NonNull
  public final ImageView imgRoleProgressBar;

  @NonNull
  public final ImageView imgRoleProgressBarBac;

  @NonNull
  public final LinearLayout linBofangqi;

  @NonNull
  public final LinearLayout linRoleLoad;

  @NonNull
  public final LinearLayout linTask07;

  @NonNull
  public final LinearLayout linearLayoutTaskNext;

  /**
   * From androidx RecyclerView; it fills slot 21.
   */
  @NonNull
  public final RecyclerView recycleView;

  @NonNull
  public final SeekBar seekbarAudio;

  @NonNull
  public final SeekBar seekbarAudioTask07;

  @NonNull
  public final TextView task07lable;

  @NonNull
  public final TextView task07lable1;

  @NonNull
  public final TextView tvTimeDouble;

  @NonNull
  public final TextView tvTimeDoubleTask07;

  @NonNull
  public final TextView tvTimeEnd;

  @NonNull
  public final TextView tvTimeEndTask07;

  @NonNull
  public final TextView tvTimeStart;

  @NonNull
  public final TextView tvTimeStartTask07;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView txtNumMax;

  @NonNull
  public final TextView txtTaskNum;

  /**
   * Each parameter is copied into the field of the same name. The parameters follow field order,
   * so the implementing class must supply views at matching positions: btnAnswer is the first view
   * argument but comes from slot 27.
   */
  protected ActivityExercisesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnAnswer, ImageView btnBack, ImageView btnNext, ImageView btnRecording,
      ImageButton btnStartAudio, ImageButton btnStartAudioTask07, ImageView btnStartMyAudio,
      ImageView btnTask18Next, ImageView btnUpper, TextView clearGestureView,
      RelativeLayout exemain, RelativeLayout gestureBoard, LinearLayout gestureText,
      GestureView gestureView, ImageView guliIv, ImageView imgClear,
      ImageView imgRoleProgressBar, ImageView imgRoleProgressBarBac, LinearLayout linBofangqi,
      LinearLayout linRoleLoad, LinearLayout linTask07, LinearLayout linearLayoutTaskNext,
      RecyclerView recycleView, SeekBar seekbarAudio, SeekBar seekbarAudioTask07,
      TextView task07lable, TextView task07lable1, TextView tvTimeDouble,
      TextView tvTimeDoubleTask07, TextView tvTimeEnd, TextView tvTimeEndTask07,
      TextView tvTimeStart, TextView tvTimeStartTask07, TextView tvTitle, TextView tvTitle2,
      TextView txtNumMax, TextView txtTaskNum) {
    // The implementing class passes 0, as no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnAnswer = btnAnswer;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.btnRecording = btnRecording;
    this.btnStartAudio = btnStartAudio;
    this.btnStartAudioTask07 = btnStartAudioTask07;
    this.btnStartMyAudio = btnStartMyAudio;
    this.btnTask18Next = btnTask18Next;
    this.btnUpper = btnUpper;
    this.clearGestureView = clearGestureView;
    this.exemain = exemain;
    this.gestureBoard = gestureBoard;
    this.gestureText = gestureText;
    this.gestureView = gestureView;
    this.guliIv = guliIv;
    this.imgClear = imgClear;
    this.imgRoleProgressBar = imgRoleProgressBar;
    this.imgRoleProgressBarBac = imgRoleProgressBarBac;
    this.linBofangqi = linBofangqi;
    this.linRoleLoad = linRoleLoad;
    this.linTask07 = linTask07;
    this.linearLayoutTaskNext = linearLayoutTaskNext;
    this.recycleView = recycleView;
    this.seekbarAudio = seekbarAudio;
    this.seekbarAudioTask07 = seekbarAudioTask07;
    this.task07lable = task07lable;
    this.task07lable1 = task07lable1;
    this.tvTimeDouble = tvTimeDouble;
    this.tvTimeDoubleTask07 = tvTimeDoubleTask07;
    this.tvTimeEnd = tvTimeEnd;
    this.tvTimeEndTask07 = tvTimeEndTask07;
    this.tvTimeStart = tvTimeStart;
    this.tvTimeStartTask07 = tvTimeStartTask07;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.txtNumMax = txtNumMax;
    this.txtTaskNum = txtTaskNum;
  }

  @NonNull
  public static ActivityExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, null unless set by the app.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters and the tree is returned
    // unattached.
    return ViewDataBinding.<ActivityExercisesBinding>inflateInternal(inflater, R.layout.activity_exercises, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityExercisesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityExercisesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached tree with no parent layout parameters.
    return ViewDataBinding.<ActivityExercisesBinding>inflateInternal(inflater, R.layout.activity_exercises, null, false, component);
  }

  public static ActivityExercisesBinding bind(@NonNull View view) {
    // Wraps a tree already inflated from activity_exercises; nothing is inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExercisesBinding bind(@NonNull View view, @Nullable Object component) {
    // The library builds the binding for this layout id, and the cast expects this type back.
    return (ActivityExercisesBinding)bind(component, view, R.layout.activity_exercises);
  }
}

/*
 * Wraps the activity_exercises_correct layout in a binding that exposes its views as typed final
 * fields, so callers reach them without findViewById. The static inflate and bind methods are the
 * entry points. The short overloads fill in DataBindingUtil's default component and forward to the
 * deprecated overloads, which hand the layout id to ViewDataBinding to inflate or attach and
 * return the binding instance the library creates for that layout. That instance supplies every
 * view through the protected constructor, which stores each one once, so the fields never change
 * after construction.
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

/**
 * Abstract with a protected constructor, so instances come from a subclass that maps the layout's
 * views onto these fields rather than from callers directly.
 */
public abstract class ActivityExercisesCorrectBinding extends ViewDataBinding {
    @NonNull
    public final ImageView btnAnswer;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final ImageView btnNext;

    @NonNull
    public final ImageView btnRecording;

    @NonNull
    public final ImageButton btnStartAudio;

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

    @NonNull
    public final RelativeLayout exemain;

    @NonNull
    public final RelativeLayout gestureBoard;

    @NonNull
    public final LinearLayout gestureText;

    /**
     * Typed as the app's own GestureView, so the view with this id in the layout must be that
     * class or a subclass for the subclass's cast to succeed.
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
    public final ImageView ivActivityExercisesCorrectAmendSuccessPic;

    @NonNull
    public final LinearLayout linBofangqi;

    @NonNull
    public final LinearLayout linRoleLoad;

    @NonNull
    public final LinearLayout linTask07;

    @NonNull
    public final LinearLayout linearLayoutTaskNext;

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

    /**
     * Parameters arrive in the same order as the fields are declared. Many share a type such as
     * ImageView or TextView, so swapping two arguments still compiles but points a field at the
     * wrong view.
     */
    protected ActivityExercisesCorrectBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView btnAnswer, ImageView btnBack, ImageView btnNext, ImageView btnRecording,
        ImageButton btnStartAudio, ImageButton btnStartAudioTask07, ImageView btnStartMyAudio,
        ImageView btnTask18Next, ImageView btnUpper, TextView clearGestureView,
        RelativeLayout exemain, RelativeLayout gestureBoard, LinearLayout gestureText,
        GestureView gestureView, ImageView guliIv, ImageView imgClear, ImageView imgRoleProgressBar,
        ImageView imgRoleProgressBarBac, ImageView ivActivityExercisesCorrectAmendSuccessPic,
        LinearLayout linBofangqi, LinearLayout linRoleLoad, LinearLayout linTask07,
        LinearLayout linearLayoutTaskNext, RecyclerView recycleView, SeekBar seekbarAudio,
        SeekBar seekbarAudioTask07, TextView task07lable, TextView task07lable1,
        TextView tvTimeDouble, TextView tvTimeDoubleTask07, TextView tvTimeEnd,
        TextView tvTimeEndTask07, TextView tvTimeStart, TextView tvTimeStartTask07,
        TextView tvTitle, TextView tvTitle2, TextView txtNumMax) {
        // localFieldCount tells ViewDataBinding how many observable fields to track; the subclass
        // in this package passes 0.
        super(bindingComponent, root, localFieldCount);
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
        this.ivActivityExercisesCorrectAmendSuccessPic = ivActivityExercisesCorrectAmendSuccessPic;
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
    }

    /**
     * root and attachToRoot follow LayoutInflater rules: true adds the inflated tree to root,
     * false uses root only for layout parameters, and a null root leaves the view without a
     * parent's layout parameters.
     */
    @NonNull
    public static ActivityExercisesCorrectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent returns null unless DataBindingUtil.setDefaultComponent was called,
        // so by default no component is passed on.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityExercisesCorrectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which XML is inflated, and the result is typed to this class without
        // a runtime cast here.
        return ViewDataBinding.<ActivityExercisesCorrectBinding>inflateInternal(inflater, R.layout.activity_exercises_correct, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the returned root gets no layout parameters
     * from a container until it is added to one.
     */
    @NonNull
    public static ActivityExercisesCorrectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityExercisesCorrectBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityExercisesCorrectBinding>inflateInternal(inflater, R.layout.activity_exercises_correct, null, false, component);
    }

    /**
     * Expects view to be the root of an already inflated activity_exercises_correct layout; it
     * wraps that existing tree instead of inflating a new one.
     */
    public static ActivityExercisesCorrectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityExercisesCorrectBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The library's bind returns the general ViewDataBinding type, so the result is cast back
        // to this class.
        return (ActivityExercisesCorrectBinding)bind(component, view, R.layout.activity_exercises_correct);
    }
}

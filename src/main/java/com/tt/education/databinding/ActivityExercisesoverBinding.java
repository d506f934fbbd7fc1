/*
 * Exposes the views of the activity_exercisesover layout, among them a RatingBar, as typed final
 * fields and provides static factories to inflate that layout or attach to an inflated one. The
 * short inflate and bind overloads add DataBindingUtil's default component and forward to the
 * deprecated ones, which pass the layout id to ViewDataBinding. The instance returned is built by
 * a subclass that passes the six views to the protected constructor.
 */
package com.tt.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tt.education.R;

public abstract class ActivityExercisesoverBinding extends ViewDataBinding {
    @NonNull
    public final ImageView bottom;

    @NonNull
    public final ImageView btnMainRec;

    @NonNull
    public final ImageView cdImgFanhui;

    @NonNull
    public final TextView cdTxtTitle;

    @NonNull
    public final RatingBar ratingBar;

    @NonNull
    public final TextView tvStName;

    /**
     * Three ImageView parameters sit side by side, so argument order alone decides which view each
     * field names; a swap would still compile.
     */
    protected ActivityExercisesoverBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView bottom, ImageView btnMainRec, ImageView cdImgFanhui, TextView cdTxtTitle,
        RatingBar ratingBar, TextView tvStName) {
        super(bindingComponent, root, localFieldCount);
        this.bottom = bottom;
        this.btnMainRec = btnMainRec;
        this.cdImgFanhui = cdImgFanhui;
        this.cdTxtTitle = cdTxtTitle;
        this.ratingBar = ratingBar;
        this.tvStName = tvStName;
    }

    /**
     * root and attachToRoot follow LayoutInflater rules: true adds the tree to root, false uses
     * root only for layout parameters.
     */
    @NonNull
    public static ActivityExercisesoverBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityExercisesoverBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityExercisesoverBinding>inflateInternal(inflater, R.layout.activity_exercisesover, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityExercisesoverBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is not attached anywhere yet.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityExercisesoverBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.<ActivityExercisesoverBinding>inflateInternal(inflater, R.layout.activity_exercisesover, null, false, component);
    }

    /**
     * view must already be the root of an inflated activity_exercisesover layout; nothing new is
     * inflated.
     */
    public static ActivityExercisesoverBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityExercisesoverBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The general ViewDataBinding result is cast back to this class.
        return (ActivityExercisesoverBinding)bind(component, view, R.layout.activity_exercisesover);
    }
}

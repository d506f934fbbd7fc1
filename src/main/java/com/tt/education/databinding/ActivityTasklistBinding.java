/*
 * Declares the task list screen's binding: five final view fields set by a subclass constructor,
 * plus static factories that inflate R.layout.activity_tasklist or attach to an already inflated
 * view. The overloads without a component pass DataBindingUtil.getDefaultComponent() to the
 * deprecated ones, and each casts the library's result to this type.
 */
package com.tt.education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.tt.education.R;

/**
 * @see com.tt.education.R.layout#activity_tasklist
 */
public abstract class ActivityTasklistBinding extends ViewDataBinding {

    /**
     * Called only by subclasses, with views already cast from the mapped array. The argument order
     * must match the field order here, since two parameters share the ImageView type.
     */
    protected ActivityTasklistBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView cdImgFanhui, android.widget.ImageView cdTxtTitle
        , android.widget.LinearLayout linNodata, androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.TextView txtClsname) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cdImgFanhui = cdImgFanhui;
        this.cdTxtTitle = cdTxtTitle;
        this.linNodata = linNodata;
        this.recyclerView = recyclerView;
        this.txtClsname = txtClsname;
    }
    public final android.widget.ImageView cdImgFanhui;
    public final android.widget.ImageView cdTxtTitle;
    public final android.widget.LinearLayout linNodata;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final android.widget.TextView txtClsname;
    /**
     * Inflates with no parent and attachToRoot false, so the returned root belongs to no view
     * group and the caller must add it.
     */
    @NonNull
    public static ActivityTasklistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTasklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityTasklistBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_tasklist, null, false, bindingComponent);
    }
    /**
     * When attachToRoot is true, the inflated root is added to root; when it is false, root only
     * supplies layout params.
     */
    @NonNull
    public static ActivityTasklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTasklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityTasklistBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_tasklist, root, attachToRoot, bindingComponent);
    }
    /**
     * Wraps an existing hierarchy instead of inflating. The view is expected to come from
     * activity_tasklist, whose layout id is passed to the library.
     */
    @NonNull
    public static ActivityTasklistBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTasklistBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityTasklistBinding) bind(bindingComponent, view, R.layout.activity_tasklist);
    }
}

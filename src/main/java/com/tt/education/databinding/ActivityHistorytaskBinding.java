/*
 * Exposes the views of the activity_historytask layout as typed final fields, including a
 * PullToRefreshRecyclerView, and offers static factories that inflate that layout or wrap an
 * inflated one. The overloads without a component supply DataBindingUtil's default one, which is
 * null unless set, and forward to the deprecated overloads that pass the layout id to
 * ViewDataBinding. The binding returned fills the four fields once through the protected
 * constructor.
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

public abstract class ActivityHistorytaskBinding extends ViewDataBinding {
    @NonNull
    public final ImageView cdImgFanhui;

    /**
     * Typed as ImageView, so the view with this id in the layout must be an ImageView or subclass.
     */
    @NonNull
    public final ImageView cdTxtTitle;

    @NonNull
    public final PullToRefreshRecyclerView recyclerView;

    @NonNull
    public final TextView txtClsName;

    /**
     * The two ImageView parameters share a type, so argument order alone keeps each field on its
     * own view.
     */
    protected ActivityHistorytaskBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView cdImgFanhui, ImageView cdTxtTitle, PullToRefreshRecyclerView recyclerView,
        TextView txtClsName) {
        super(bindingComponent, root, localFieldCount);
        this.cdImgFanhui = cdImgFanhui;
        this.cdTxtTitle = cdTxtTitle;
        this.recyclerView = recyclerView;
        this.txtClsName = txtClsName;
    }

    @NonNull
    public static ActivityHistorytaskBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot follow LayoutInflater rules: true adds the tree to root, false
        // uses root only for layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHistorytaskBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHistorytaskBinding>inflateInternal(inflater, R.layout.activity_historytask, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHistorytaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHistorytaskBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with a null parent and no attachment.
        return ViewDataBinding.<ActivityHistorytaskBinding>inflateInternal(inflater, R.layout.activity_historytask, null, false, component);
    }

    /**
     * view must be the root of an already inflated activity_historytask layout; no new views are
     * created.
     */
    public static ActivityHistorytaskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHistorytaskBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The general ViewDataBinding result is cast back to this class.
        return (ActivityHistorytaskBinding)bind(component, view, R.layout.activity_historytask);
    }
}

/*
 * Exposes the views of the activity_historyscene layout as typed final fields, including a
 * PullToRefreshRecyclerView, and offers static factories that inflate that layout or wrap an
 * inflated one. The overloads without a component supply DataBindingUtil's default one and forward
 * to the deprecated overloads, which pass the layout id to ViewDataBinding. The binding returned
 * fills the four fields once through the protected constructor.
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

public abstract class ActivityHistorysceneBinding extends ViewDataBinding {
    @NonNull
    public final ImageView cdImgFanhui;

    /**
     * Typed as ImageView; the view behind this id in the layout has to be an ImageView or subclass
     * for the subclass's cast to succeed.
     */
    @NonNull
    public final ImageView cdTxtTitle;

    @NonNull
    public final PullToRefreshRecyclerView recyclerView;

    @NonNull
    public final TextView txtClaName;

    /**
     * The two ImageView parameters share a type, so their order alone keeps cdImgFanhui and
     * cdTxtTitle on the right views.
     */
    protected ActivityHistorysceneBinding(Object bindingComponent, View root, int localFieldCount,
        ImageView cdImgFanhui, ImageView cdTxtTitle, PullToRefreshRecyclerView recyclerView,
        TextView txtClaName) {
        super(bindingComponent, root, localFieldCount);
        this.cdImgFanhui = cdImgFanhui;
        this.cdTxtTitle = cdTxtTitle;
        this.recyclerView = recyclerView;
        this.txtClaName = txtClaName;
    }

    @NonNull
    public static ActivityHistorysceneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // getDefaultComponent is null unless one was set with DataBindingUtil.setDefaultComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHistorysceneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityHistorysceneBinding>inflateInternal(inflater, R.layout.activity_historyscene, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityHistorysceneBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityHistorysceneBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Inflates with a null parent and no attachment, so the root has no container layout
        // parameters yet.
        return ViewDataBinding.<ActivityHistorysceneBinding>inflateInternal(inflater, R.layout.activity_historyscene, null, false, component);
    }

    /**
     * view must be the root of an already inflated activity_historyscene layout.
     */
    public static ActivityHistorysceneBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityHistorysceneBinding bind(@NonNull View view,
        @Nullable Object component) {
        return (ActivityHistorysceneBinding)bind(component, view, R.layout.activity_historyscene);
    }
}

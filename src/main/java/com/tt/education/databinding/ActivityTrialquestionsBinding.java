/*
 * Declares the trial questions screen's binding: three final views set by a subclass constructor,
 * plus static factories for R.layout.activity_trialquestions that either inflate it or attach to
 * an existing view. Overloads without a component pass DataBindingUtil.getDefaultComponent() to
 * the deprecated ones, which cast the library's result to this type.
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
 * @see com.tt.education.R.layout#activity_trialquestions
 */
public abstract class ActivityTrialquestionsBinding extends ViewDataBinding {

    /**
     * recyclerView is a com.androidkun.PullToRefreshRecyclerView rather than the androidx
     * RecyclerView. The two ImageView parameters must arrive in this order, since their shared
     * type would let a swap compile.
     */
    protected ActivityTrialquestionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView cdImgFanhui, android.widget.ImageView imgTitle
        , com.androidkun.PullToRefreshRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cdImgFanhui = cdImgFanhui;
        this.imgTitle = imgTitle;
        this.recyclerView = recyclerView;
    }
    public final android.widget.ImageView cdImgFanhui;
    public final android.widget.ImageView imgTitle;
    public final com.androidkun.PullToRefreshRecyclerView recyclerView;
    /**
     * Inflates with no parent and attachToRoot false; the caller must add the returned root to a
     * view group.
     */
    @NonNull
    public static ActivityTrialquestionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTrialquestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityTrialquestionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_trialquestions, null, false, bindingComponent);
    }
    /**
     * With attachToRoot true, the root is added to root; otherwise root only provides layout
     * params.
     */
    @NonNull
    public static ActivityTrialquestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTrialquestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityTrialquestionsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_trialquestions, root, attachToRoot, bindingComponent);
    }
    /**
     * Binds an existing hierarchy. The view should come from activity_trialquestions, whose layout
     * id is passed to the library.
     */
    @NonNull
    public static ActivityTrialquestionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityTrialquestionsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityTrialquestionsBinding) bind(bindingComponent, view, R.layout.activity_trialquestions);
    }
}

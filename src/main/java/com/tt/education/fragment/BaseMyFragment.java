/*
 * Builds each fragment's view from a data binding supplied by the subclass and then runs the
 * subclass's initData. onAttach stores the host as an Activity. onCreateView asks
 * onCreateContentDataBinding for the binding and returns its root. onActivityCreated calls
 * initData, so subclasses can use their binding there.
 */
package com.tt.education.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

/**
 * Fragment 基类
 */

public abstract class BaseMyFragment extends Fragment {

    /**
     * 布局文件ID
     *
     * @return ResId
     */
    protected abstract int getLayoutId();

    private ViewDataBinding mViewDataBinding;

    /**
     * inflate contentView && dataBinding.
     */
    protected ViewDataBinding onCreateContentDataBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclasses must override this to return a non-null binding, because onCreateView calls
        // getRoot on the result.
        return null;
    }

    protected Activity mActivity;

    /**
     * initView & processLogic.
     */
    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the attaching context to be an Activity; any other Context throws
        // ClassCastException.
        mActivity = (Activity) context;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mViewDataBinding = onCreateContentDataBinding(inflater, container, savedInstanceState);
        System.out.println("mViewDataBinding = " + mViewDataBinding);
        return mViewDataBinding.getRoot();

    }

    /**
     * 用户获取ViewDataBinding的引用，需要在onCreateContentDataBinding之后，否则为null
     *
     * @param <T> ViewDataBinding || ViewDataBinding子类
     * @return ViewDataBinding的引用
     */
    protected <T extends ViewDataBinding> T getReferenceDataBinding() {
        // Unchecked cast: the caller chooses T, and a mismatched type fails only where the result
        // is used.
        return mViewDataBinding == null ? null : (T) mViewDataBinding;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the binding is already set when initData executes.
        initData();

    }


}

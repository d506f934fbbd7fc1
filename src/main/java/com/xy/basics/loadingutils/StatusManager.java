package com.xy.basics.loadingutils;

import androidx.fragment.app.FragmentActivity;

/**
 * The loading state of a screen: a WaitDialog shown until the work completes.
 */
public final class StatusManager {
    private BaseDialog mDialog;

    public void showLoading(FragmentActivity activity) {
        if (isShowing()) return;
        mDialog = new WaitDialog.Builder(activity).setMessage("加载中...").show();
    }

    public void showComplete() {
        if (mDialog != null) mDialog.dismiss();
        mDialog = null;
    }

    public boolean isShowing() {
        return mDialog != null && mDialog.isShowing();
    }
}

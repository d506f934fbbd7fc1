package com.xy.basics.loadingutils;

import android.app.Dialog;
import android.content.Context;

import com.xy.basics.R;

/**
 * The dialog BaseDialogFragment.Builder builds, with its listener types.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static final class AnimStyle {
        // grows from the centre on show, shrinks on dismiss
        public static final int SCALE = R.style.ScaleAnimStyle_basics;
    }

    public interface OnClickListener<V> {
        void onClick(BaseDialog dialog, V view);
    }

    public interface OnShowListener {
        void onShow(BaseDialog dialog);
    }

    public interface OnCancelListener {
        void onCancel(BaseDialog dialog);
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }
}

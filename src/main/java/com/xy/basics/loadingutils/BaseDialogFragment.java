/*
 * A fluent Builder collects a layout, window settings and listeners; create() wires them onto a
 * new BaseDialog, and show() is create() followed by showing it. Click handlers are kept as
 * parallel id and listener lists and bound by looking up each id in the inflated layout. Show,
 * cancel and dismiss listeners each fan out from one platform listener. findViewById and the click
 * binding in create read the inflated view, so setContentView must come first.
 */
package com.xy.basics.loadingutils;

import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import com.xy.basics.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a BaseDialog from a layout: its theme, animation, gravity, click handlers by view id
 * and show / cancel / dismiss listeners.
 */
public class BaseDialogFragment {

    /**
     * B is the concrete builder type, so a subclass's setters chain without casts. Each setter
     * returns this as B through an unchecked cast.
     */
    @SuppressWarnings("unchecked")
    public static class Builder<B extends Builder> {
        private final FragmentActivity activity;
        private View contentView;
        /**
         * The defaults are the module's base dialog theme, the scale animation and centred
         * gravity.
         */
        private int themeStyle = R.style.BaseDialogStyle_basics;
        private int animStyle = BaseDialog.AnimStyle.SCALE;
        private int gravity = android.view.Gravity.CENTER;
        private boolean cancelable = true;
        private final List<Integer> clickIds = new ArrayList<>();
        private final List<BaseDialog.OnClickListener> clickListeners = new ArrayList<>();
        private final List<BaseDialog.OnShowListener> showListeners = new ArrayList<>();
        private final List<BaseDialog.OnCancelListener> cancelListeners = new ArrayList<>();
        private final List<BaseDialog.OnDismissListener> dismissListeners = new ArrayList<>();

        public Builder(FragmentActivity activity) {
            this.activity = activity;
        }

        public B setContentView(int layoutId) {
            // The layout is inflated with no parent, so its root layout params are not applied.
            // The window's wrap-content size set in create governs instead.
            contentView = LayoutInflater.from(activity).inflate(layoutId, null);
            return (B) this;
        }

        public B setThemeStyle(int themeStyle) {
            this.themeStyle = themeStyle;
            return (B) this;
        }

        public B setAnimStyle(int animStyle) {
            this.animStyle = animStyle;
            return (B) this;
        }

        public B setGravity(int gravity) {
            this.gravity = gravity;
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return (B) this;
        }

        public View findViewById(int id) {
            return contentView.findViewById(id);
        }

        public CharSequence getText(int id) {
            return activity.getText(id);
        }

        /**
         * Duplicate ids are kept, but in create the later listener replaces the earlier, since a
         * view holds one click listener.
         */
        public B setOnClickListener(int id, BaseDialog.OnClickListener<? extends View> listener) {
            clickIds.add(id);
            clickListeners.add(listener);
            return (B) this;
        }

        public B addOnShowListener(BaseDialog.OnShowListener listener) {
            showListeners.add(listener);
            return (B) this;
        }

        public B addOnCancelListener(BaseDialog.OnCancelListener listener) {
            cancelListeners.add(listener);
            return (B) this;
        }

        public B addOnDismissListener(BaseDialog.OnDismissListener listener) {
            dismissListeners.add(listener);
            return (B) this;
        }

        public BaseDialog create() {
            // The theme is fixed when the dialog is constructed.
            final BaseDialog dialog = new BaseDialog(activity, themeStyle);
            dialog.setContentView(contentView);
            dialog.setCancelable(cancelable);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setWindowAnimations(animStyle);
                window.setGravity(gravity);
                // Set after the content, so the window wraps its content in both directions.
                window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            }
            for (int i = 0; i < clickIds.size(); i++) {
                final BaseDialog.OnClickListener listener = clickListeners.get(i);
                View view = contentView.findViewById(clickIds.get(i));
                // An id not found in the layout is skipped silently. The handler receives the
                // dialog and the clicked view.
                if (view != null) view.setOnClickListener(v -> listener.onClick(dialog, v));
            }
            // The lists are read when the event fires, so show, cancel and dismiss listeners added
            // after create still run. Click ids added after create are never bound. The typed
            // BaseDialog is passed in place of the platform's DialogInterface.
            dialog.setOnShowListener(d -> {
                for (BaseDialog.OnShowListener l : showListeners) l.onShow(dialog);
            });
            dialog.setOnCancelListener(d -> {
                for (BaseDialog.OnCancelListener l : cancelListeners) l.onCancel(dialog);
            });
            dialog.setOnDismissListener(d -> {
                for (BaseDialog.OnDismissListener l : dismissListeners) l.onDismiss(dialog);
            });
            return dialog;
        }

        /**
         * Each call builds a new dialog from the builder's current settings.
         */
        public BaseDialog show() {
            BaseDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}

/*
 * The Builder collects a message and two button texts with optional listeners.
 * createTwoButtonDialog inflates the layout, fills the message view and both buttons, and returns
 * the dialog unshown. The layout must contain a TextView zy_dialog_message and Buttons
 * zy_dialog_positive and zy_dialog_negative. bind gives each button a click handler that first
 * dismisses the dialog and then calls the listener, if one is set.
 */
package com.xy.zuoyebao.annex;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.xy.zuoyebao.R;

// a message with a confirm and a cancel button; either button closes the dialog, then runs its listener
public class CustomDialog extends Dialog {
    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private final int layout;
        private String message, positiveText, negativeText;
        private View.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this(context, R.layout.zy_custom_dialog);
        }

        /**
         * Subclass builders pass a different layout here, which must use the same three ids.
         */
        protected Builder(Context context, int layout) {
            this.context = context;
            this.layout = layout;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, View.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        /**
         * A negative button without a listener only closes the dialog.
         */
        public Builder setNegativeButton(String text) {
            return setNegativeButton(text, null);
        }

        public Builder setNegativeButton(String text, View.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog from the builder's current values. Both buttons are always
         * bound, and one never given a text shows an empty label.
         */
        public CustomDialog createTwoButtonDialog() {
            CustomDialog dialog = new CustomDialog(context);
            // Must come before setContentView, because Android rejects window features requested
            // after content is added.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = LayoutInflater.from(context).inflate(layout, null);
            ((TextView) view.findViewById(R.id.zy_dialog_message)).setText(message);
            bind(dialog, view.findViewById(R.id.zy_dialog_positive), positiveText, positiveListener);
            bind(dialog, view.findViewById(R.id.zy_dialog_negative), negativeText, negativeListener);
            dialog.setContentView(view);
            return dialog;
        }

        private static void bind(Dialog dialog, Button button, String text, View.OnClickListener listener) {
            button.setText(text);
            button.setOnClickListener(v -> {
                // The dialog closes before the listener runs, so a listener may open another
                // dialog without this one staying on top.
                dialog.dismiss();
                if (listener != null) listener.onClick(v);
            });
        }
    }
}

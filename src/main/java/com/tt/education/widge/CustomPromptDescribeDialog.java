/*
 * A borderless prompt dialog built on the sign-out layout. A Builder collects the title, message
 * and the text and listener for each button. create() then builds the dialog, fills its layout and
 * wires both buttons. Neither button closes the dialog by itself; each listener gets the dialog
 * and decides what to do.
 */
package com.tt.education.widge;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tt.education.R;

/**
 * A titled explanation with a positive and a negative button (the sign-out dialog's layout); the
 * app's other prompts on that layout extend it.
 */
public class CustomPromptDescribeDialog extends Dialog {

    public CustomPromptDescribeDialog(Context context) {
        super(context, R.style.no_border_dialog);
    }

    /** The sign-out layout, full width in the middle, kept open by taps outside, with the title and message. */
    protected void prompt(CharSequence title, CharSequence message) {
        Window window = getWindow();
        // The window feature has to be requested before setContentView, because Android rejects
        // feature requests once content is set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_signout);
        setCanceledOnTouchOutside(false);
        // The width and gravity are set after the content, so the full-width centred size applies
        // to the inflated layout.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        ((TextView) findViewById(R.id.txt_title)).setText(title);
        ((TextView) findViewById(R.id.txt_msg)).setText(message);
    }

    /**
     * Holds every value until create(), so the setters can be called in any order.
     */
    public static class Builder {
        private final Context context;
        private String title, message, positiveText, negativeText;
        private DialogInterface.OnClickListener positiveListener, negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /** The dialog; a button hands it and DialogInterface.BUTTON_POSITIVE/NEGATIVE to its listener. */
        public CustomPromptDescribeDialog create() {
            CustomPromptDescribeDialog dialog = new CustomPromptDescribeDialog(context);
            // prompt() must run first: it inflates the layout, and the button lookups below only
            // find views after that.
            dialog.prompt(title, message);
            TextView ok = dialog.findViewById(R.id.btn_ok);
            TextView cancel = dialog.findViewById(R.id.btn_quxiao);
            ok.setText(positiveText);
            cancel.setText(negativeText);
            // Clicks go straight to the caller's listeners, and nothing here calls dismiss().
            ok.setOnClickListener(v -> positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE));
            cancel.setOnClickListener(v -> negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE));
            return dialog;
        }
    }
}

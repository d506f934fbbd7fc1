/*
 * Asks for confirmation with a title and message from the caller. Cancel only dismisses. Ok
 * dismisses and then reports "ok" to OnSignOut. The dialog does not call setCancelable and does
 * not relabel its buttons.
 */
package com.tt.education.dialog;

import android.content.Context;
import android.os.Bundle;

import com.tt.education.R;
import com.tt.education.widge.CustomPromptDescribeDialog;

/**
 * Confirms the end of a task with the given title and message: "ok" submits, cancel keeps answering.
 */
public class Dialog_over extends CustomPromptDescribeDialog {
    private final OnSignOut onSignOut;
    private final String title;
    private final String msg;

    public interface OnSignOut {
        void onClick(String msg);
    }

    public Dialog_over(Context context, OnSignOut onSignOut, String title, String msg) {
        super(context);
        this.onSignOut = onSignOut;
        this.title = title;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prompt(title, msg);
        // Cancel never calls the callback, so the caller hears nothing when the user backs out.
        findViewById(R.id.btn_quxiao).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            // The dialog is dismissed before the callback runs, so the callback may safely open
            // another dialog or screen.
            dismiss();
            onSignOut.onClick("ok");
        });
    }
}

/*
 * Confirmation prompt on CustomPromptDescribeDialog that reports "ok" to its listener only when
 * confirmed; cancel just closes it.
 */
package com.tt.education.dialog;

import android.os.Bundle;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.widge.CustomPromptDescribeDialog;

/**
 * Asks before leaving a speaking session: "ok" leaves, cancel stays.
 */
public class Dialog_AiClose extends CustomPromptDescribeDialog {
    private final OnSignOut onSignOut;

    public interface OnSignOut {
        void onClick(String msg);
    }

    public Dialog_AiClose(BaseActivity context, OnSignOut onSignOut) {
        super(context);
        this.onSignOut = onSignOut;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prompt("提示", "确定要退出本次练习吗？已作答的进度会保留。");
        findViewById(R.id.btn_quxiao).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            // The dialog is closed before the listener runs, so the listener can open another
            // dialog or finish the screen.
            dismiss();
            onSignOut.onClick("ok");
        });
    }
}

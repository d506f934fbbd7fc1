/*
 * Confirmation prompt on CustomPromptDescribeDialog that calls its listener with "ok" only when
 * the switch is confirmed; cancel just closes it.
 */
package com.tt.education.dialog;

import android.os.Bundle;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.widge.CustomPromptDescribeDialog;

/**
 * Asks before switching the speaking session to another topic: "ok" switches.
 */
public class Dialog_AiTheme extends CustomPromptDescribeDialog {
    private final OnSignOut onSignOut;

    public interface OnSignOut {
        void onClick(String msg);
    }

    public Dialog_AiTheme(BaseActivity context, OnSignOut onSignOut) {
        super(context);
        this.onSignOut = onSignOut;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prompt("切换主题", "确定结束当前主题，切换到新的主题吗？");
        findViewById(R.id.btn_quxiao).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            // The dialog is dismissed first so the listener starts from a closed prompt.
            dismiss();
            onSignOut.onClick("ok");
        });
    }
}

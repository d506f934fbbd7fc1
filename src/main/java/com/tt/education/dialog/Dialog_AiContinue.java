/*
 * Prompt on CustomPromptDescribeDialog that relabels the base dialog's two buttons. The cancel
 * button becomes the restart choice and reports "zero"; the OK button becomes the continue choice
 * and reports "continue". Both choices close the dialog before calling the listener.
 */
package com.tt.education.dialog;

import android.os.Bundle;
import android.widget.TextView;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.widge.CustomPromptDescribeDialog;

/**
 * A topic already partly answered: "zero" starts it over, "continue" goes on from question
 * answered + 1.
 */
public class Dialog_AiContinue extends CustomPromptDescribeDialog {
    private final Integer answered;
    private final OnSignOut onSignOut;

    public interface OnSignOut {
        void onClick(String msg);
    }

    public Dialog_AiContinue(BaseActivity context, Integer answered, OnSignOut onSignOut) {
        super(context);
        this.answered = answered;
        this.onSignOut = onSignOut;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // answered is only shown in the message; the caller acts on the returned choice.
        prompt("继续练习", "该主题已作答" + answered + "题，是否继续上次的练习？");
        TextView btnZero = findViewById(R.id.btn_quxiao);
        TextView btnGoOn = findViewById(R.id.btn_ok);
        btnZero.setText("重新开始");
        btnGoOn.setText("继续");
        btnZero.setOnClickListener(v -> {
            dismiss();
            onSignOut.onClick("zero");
        });
        btnGoOn.setOnClickListener(v -> {
            dismiss();
            onSignOut.onClick("continue");
        });
    }
}

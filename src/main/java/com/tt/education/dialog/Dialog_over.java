package com.tt.education.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tt.education.R;

/**
 * Confirms the end of a task with the given title and message: "ok" submits, cancel keeps answering.
 */
public class Dialog_over extends Dialog {
    private final OnSignOut onSignOut;
    private final String title;
    private final String msg;

    public interface OnSignOut {
        void onClick(String msg);
    }

    public Dialog_over(Context context, OnSignOut onSignOut, String title, String msg) {
        super(context, R.style.no_border_dialog);
        this.onSignOut = onSignOut;
        this.title = title;
        this.msg = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_signout);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);

        ((TextView) findViewById(R.id.txt_title)).setText(title);
        ((TextView) findViewById(R.id.txt_msg)).setText(msg);
        findViewById(R.id.btn_quxiao).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            dismiss();
            onSignOut.onClick("ok");
        });
    }
}

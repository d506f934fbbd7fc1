package com.tt.education.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;

/**
 * Asks before leaving a speaking session: "ok" leaves, cancel stays.
 */
public class Dialog_AiClose extends Dialog {
    private final OnSignOut onSignOut;

    public interface OnSignOut {
        void onClick(String msg);
    }

    public Dialog_AiClose(BaseActivity context, OnSignOut onSignOut) {
        super(context, R.style.no_border_dialog);
        this.onSignOut = onSignOut;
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

        ((TextView) findViewById(R.id.txt_title)).setText("提示");
        ((TextView) findViewById(R.id.txt_msg)).setText("确定要退出本次练习吗？已作答的进度会保留。");
        findViewById(R.id.btn_quxiao).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            dismiss();
            onSignOut.onClick("ok");
        });
    }
}

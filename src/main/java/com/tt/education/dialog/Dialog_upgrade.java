package com.tt.education.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;

/**
 * Shown when the server answers 503: it is being upgraded; the one button closes the notice.
 */
public class Dialog_upgrade extends Dialog {

    public Dialog_upgrade(BaseActivity context) {
        super(context, R.style.no_border_dialog);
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

        ((TextView) findViewById(R.id.txt_title)).setText("系统升级");
        ((TextView) findViewById(R.id.txt_msg)).setText("服务器正在升级维护中，请稍后再试。");
        findViewById(R.id.btn_quxiao).setVisibility(View.GONE);
        TextView btnOk = findViewById(R.id.btn_ok);
        btnOk.setText("知道了");
        btnOk.setOnClickListener(v -> dismiss());
    }
}

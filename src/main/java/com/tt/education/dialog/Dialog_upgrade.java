/*
 * Shows a fixed upgrade notice with a single button. The cancel button is hidden, and the ok
 * button is relabelled and only dismisses. There is no callback, so the caller can't tell when the
 * notice closes.
 */
package com.tt.education.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.widge.CustomPromptDescribeDialog;

/**
 * Shown when the server answers 503: it is being upgraded; the one button closes the notice.
 */
public class Dialog_upgrade extends CustomPromptDescribeDialog {

    public Dialog_upgrade(BaseActivity context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        prompt("系统升级", "服务器正在升级维护中，请稍后再试。");
        // GONE takes the cancel button out of the layout, not only out of sight, so the ok button
        // stands alone.
        findViewById(R.id.btn_quxiao).setVisibility(View.GONE);
        TextView btnOk = findViewById(R.id.btn_ok);
        btnOk.setText("知道了");
        btnOk.setOnClickListener(v -> dismiss());
    }
}

/*
 * Offers an update and opens apkUrl with ACTION_VIEW. A tag of "2" makes the update forced: the
 * dialog can't be cancelled, the later button is gone, and the dialog stays open after the link is
 * opened. Any other tag, null included, gives the optional form, which closes on either button.
 */
package com.tt.education.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.widge.CustomPromptDescribeDialog;

/**
 * A new version: tag "1" may be put off, tag "2" must be installed (no way to close). Updating
 * opens the package's download address.
 */
public class UPDATEAPP extends CustomPromptDescribeDialog {
    private final BaseActivity context;
    private final String tag;
    private final String apkUrl;

    public UPDATEAPP(BaseActivity context, String tag, String apkUrl) {
        super(context);
        this.context = context;
        this.tag = tag;
        this.apkUrl = apkUrl;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the exact string "2" forces the update. "2 " or null fall back to the optional
        // form.
        boolean forced = "2".equals(tag);
        prompt("发现新版本", forced ? "当前版本已停止使用，请更新后继续使用。" : "有新版本可用，是否立即更新？");
        // In forced mode back presses and outside taps do nothing, so the user can't get past the
        // dialog.
        setCancelable(!forced);
        TextView btnLater = findViewById(R.id.btn_quxiao);
        btnLater.setText("以后再说");
        btnLater.setVisibility(forced ? View.GONE : View.VISIBLE);
        // The listener is set even when the button is hidden. It matters only in the optional
        // form.
        btnLater.setOnClickListener(v -> dismiss());
        TextView btnOk = findViewById(R.id.btn_ok);
        btnOk.setText("立即更新");
        btnOk.setOnClickListener(v -> {
            // If no app can handle the URI, startActivity throws ActivityNotFoundException, and
            // the dialog is not dismissed.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl)));
            // A forced dialog stays on screen after opening the link, so returning to the app
            // shows it again.
            if (!forced) {
                dismiss();
            }
        });
    }
}

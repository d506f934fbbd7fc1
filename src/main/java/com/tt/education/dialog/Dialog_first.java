/*
 * Shows a consent prompt that can't be cancelled, built from MSG with two tappable titles, and
 * reports the user's choice to the OnSignOut callback. link() finds each title inside MSG and
 * attaches a span that starts MyWebViewInfoActivity with a "type" extra. Each button first
 * dismisses the dialog and then reports "no" or "ok". The span positions come from MSG, so the
 * titles and MSG must stay in step.
 */
package com.tt.education.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.tt.education.R;
import com.tt.education.activity.my.MyWebViewInfoActivity;
import com.tt.education.widge.CustomPromptDescribeDialog;

/**
 * 隐私政策 on first start: the service agreement and privacy policy open from the text; agreeing
 * reports "ok", refusing "no". Only a choice closes it.
 */
public class Dialog_first extends CustomPromptDescribeDialog {
    /**
     * Each title that link() is given must appear in MSG exactly as written. indexOf returns -1
     * for a missing title, and setSpan throws on a negative start.
     */
    private static final String MSG = "欢迎使用！我们依据《服务协议》和《隐私政策》保护您的个人信息。"
            + "请您仔细阅读，同意后开始使用我们的服务。";

    /**
     * The span clicks use this Activity to start the web page screen.
     */
    private final Activity context;
    private final OnSignOut onSignOut;

    /**
     * Receives "ok" or "no". The dialog is already dismissed when this runs.
     */
    public interface OnSignOut {
        void onClick(String msg);
    }

    public Dialog_first(Activity context, OnSignOut onSignOut) {
        super(context);
        this.context = context;
        this.onSignOut = onSignOut;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The spans go on a SpannableString before prompt() receives it, so the message is shown
        // with its links already in place.
        SpannableString text = new SpannableString(MSG);
        // In MSG, 《服务协议》 starts at index 9 and is 6 chars long, so this span covers 9 to 15.
        link(text, "《服务协议》", "1");
        // 《隐私政策》 follows the 和 at index 15, so this span covers 16 to 22.
        link(text, "《隐私政策》", "2");
        prompt("服务协议和隐私政策", text);
        // Back presses and outside taps are ignored, so the two buttons are the only way out. The
        // following line sets LinkMovementMethod on txt_msg; without it the ClickableSpans get no
        // taps.
        setCancelable(false);
        ((TextView) findViewById(R.id.txt_msg)).setMovementMethod(LinkMovementMethod.getInstance());

        TextView btnNo = findViewById(R.id.btn_quxiao);
        TextView btnOk = findViewById(R.id.btn_ok);
        btnNo.setText("不同意");
        btnOk.setText("同意");
        // Dismissing comes first, so the callback always runs with the dialog closed, even if it
        // throws.
        btnNo.setOnClickListener(v -> {
            dismiss();
            onSignOut.onClick("no");
        });
        btnOk.setOnClickListener(v -> {
            dismiss();
            onSignOut.onClick("ok");
        });
    }

    /** Makes the title in the text open its page (type "1" service agreement, "2" privacy policy). */
    private void link(SpannableString text, String title, String type) {
        // indexOf takes the first match. A title that appears twice in MSG is linked only at its
        // first place.
        int start = MSG.indexOf(title);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps any text inserted at either edge outside the link.
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The page receives the type value passed to link(), here "1" or "2".
                Intent intent = new Intent(context, MyWebViewInfoActivity.class);
                intent.putExtra("type", type);
                context.startActivity(intent);
            }
        }, start, start + title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}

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
 * A topic already partly answered: "zero" starts it over, "continue" goes on from question
 * answered + 1.
 */
public class Dialog_AiContinue extends Dialog {
    private final Integer answered;
    private final OnSignOut onSignOut;

    public interface OnSignOut {
        void onClick(String msg);
    }

    public Dialog_AiContinue(BaseActivity context, Integer answered, OnSignOut onSignOut) {
        super(context, R.style.no_border_dialog);
        this.answered = answered;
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

        ((TextView) findViewById(R.id.txt_title)).setText("继续练习");
        ((TextView) findViewById(R.id.txt_msg)).setText("该主题已作答" + answered + "题，是否继续上次的练习？");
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

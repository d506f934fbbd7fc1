/*
 * Shows a full-width, centred, borderless confirmation dialog over a BaseActivity, with a
 * caller-supplied title and message. The constructor stores the texts and the callback. onCreate
 * sets up the window and then calls init, which fades the host activity, restores it on dismiss,
 * fills txt_title and txt_msg, and wires the buttons. btn_ok reports "ok" through OnSignOut
 * without closing. btn_quxiao closes without reporting.
 */
package com.tt.education.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;

public class Dialog_SignOut extends Dialog {


    private BaseActivity context;


    /**
     * title and msg are only read in init, so they are shown when the dialog is first created.
     */
    public Dialog_SignOut(BaseActivity context, OnSignOut onSignOut, String title, String msg) {
        super(context, R.style.no_border_dialog);
        this.context = context;
        this.onSignOut = onSignOut;
        this.title = title;
        this.msg = msg;
    }

    private OnSignOut onSignOut;

    private String title;
    private String msg;

    public interface OnSignOut {
        void onClick(String msg);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Feature requests must come before setContentView, which is why this line precedes it.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_signout);
        // Zero decor padding lets the MATCH_PARENT width span the screen.
        window.getDecorView().setPadding(0, 0, 0, 0);
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //位置
        attributes.gravity = Gravity.CENTER;
        getWindow().setAttributes(attributes);
        init();
    }

    private TextView txt_title;
    private TextView txt_msg;

    private void init() {

        // Fades the host activity to 0.8 alpha; the dismiss listener sets it back to 1.
        WindowManager.LayoutParams attributes = context.getWindow().getAttributes();
        attributes.alpha = .8f;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(attributes);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                WindowManager.LayoutParams attributes = context.getWindow().getAttributes();
                attributes.alpha = 1f;
                context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                context.getWindow().setAttributes(attributes);
            }
        });

        // These views exist only after setContentView, so init must run after it in onCreate.
        txt_title = findViewById(R.id.txt_title);
        txt_msg = findViewById(R.id.txt_msg);

        // A null title or msg leaves the view empty, because TextView treats null text as an empty
        // string.
        txt_title.setText(title);
        txt_msg.setText(msg);

        findViewById(R.id.btn_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                dismiss();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open here; the caller must dismiss it after handling "ok".
                onSignOut.onClick("ok");
            }
        });

    }


}

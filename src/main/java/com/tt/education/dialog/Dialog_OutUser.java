/*
 * Shows a full-width, centred, borderless dialog over a BaseActivity with a cancel button and a
 * confirm button. onCreate sets the window size and then calls init, which fades the host activity
 * to 0.8 alpha and restores it on dismiss. btn_ok first reports "ok" through OnSignOut and then
 * cancels the dialog. btn_quxiao cancels with no callback.
 */
package com.tt.education.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;

/**
 * 注销用户
 */
public class Dialog_OutUser extends Dialog {


    private BaseActivity context;


    /**
     * onSignOut is called by btn_ok; passing null makes that button throw.
     */
    public Dialog_OutUser(BaseActivity context, OnSignOut onSignOut) {
        super(context, R.style.no_border_dialog);
        this.context = context;
        this.onSignOut = onSignOut;
    }

    private OnSignOut onSignOut;

    public interface OnSignOut {
        void onClick(String msg);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // This must be requested before setContentView, or the window throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_outuser);
        // Zero decor padding lets the MATCH_PARENT width fill the screen horizontally.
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


    private void init() {

        // The host activity's window is faded to 0.8 alpha; the dismiss listener puts it back to
        // 1.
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


        findViewById(R.id.btn_quxiao).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() dismisses the dialog, which also triggers the dismiss listener that
                // restores alpha.
                cancel();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before cancel(), so the caller handles "ok" while the dialog
                // is still showing.
                onSignOut.onClick("ok");
                cancel();
            }
        });

    }


}

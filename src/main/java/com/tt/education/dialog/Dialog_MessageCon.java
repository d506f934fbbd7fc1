/*
 * Shows a borderless dialog that spans the screen width and sits centred over a BaseActivity.
 * onCreate sizes the window and then calls init, which fades the host activity to 0.8 alpha,
 * restores it on dismiss and hooks up two buttons. btn_quxiao only closes the dialog. btn_ok sends
 * "ok" to OnSignOut and leaves closing to the caller.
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
 * 消息撤销
 */
public class Dialog_MessageCon extends Dialog {


    private BaseActivity context;


    /**
     * onSignOut is used only by btn_ok; a null value makes that button throw.
     */
    public Dialog_MessageCon(BaseActivity context, OnSignOut onSignOut) {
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
        // This must run before setContentView, because feature requests are refused once content
        // is set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_messagecon);
        // With the decor padding removed, the MATCH_PARENT width below reaches the screen edges.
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

        // Fades the host window behind the dialog; the dismiss listener resets alpha to 1.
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
                // Closes the dialog without telling the caller, so dismissing this way is not
                // reported.
                cancel();
                dismiss();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is not closed here; the caller's onClick must dismiss it if needed.
                onSignOut.onClick("ok");
            }
        });

    }


}

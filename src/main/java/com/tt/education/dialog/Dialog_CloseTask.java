/*
 * Shows a borderless, centred, content-sized dialog over an AppCompatActivity with two buttons.
 * onCreate configures the window and then calls init, which fades the host activity to 0.8 alpha,
 * restores full alpha on dismiss and wires the buttons. Only btn_rec reports to the caller,
 * passing "ok" through OnSignOut. btn_ok closes the dialog with no callback.
 */
package com.tt.education.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.tt.education.R;

/**
 * 结束作答
 */
public class Dialog_CloseTask extends Dialog {


    private AppCompatActivity context;

    /**
     * onSignOut is invoked from btn_rec, so passing null makes that button throw.
     */
    public Dialog_CloseTask(AppCompatActivity context, OnSignOut onSignOut) {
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
        // This has to run before setContentView, since a window refuses feature requests after its
        // content is set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_closetask);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Taps outside the dialog are ignored; the buttons or the back key close it.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //位置
        attributes.gravity = Gravity.CENTER;
        getWindow().setAttributes(attributes);
        init();
    }


    private void init() {

        // Fades the host activity while the dialog is up; the dismiss listener restores alpha 1
        // however the dialog closes.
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

        findViewById(R.id.btn_rec).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This does not close the dialog. If the dialog should go away, the caller's
                // onClick has to dismiss it.
                onSignOut.onClick("ok");
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
                dismiss();
            }
        });

    }

}

/*
 * Shows a borderless, centred, content-sized dialog over an AppCompatActivity and offers two
 * buttons. onCreate prepares the window and then calls init, which fades the host activity to 0.8
 * alpha, puts alpha back to 1 on dismiss and attaches the button listeners. btn_rec passes "ok" to
 * OnSignOut and leaves the dialog open. btn_ok closes the dialog without notifying the caller.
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
 * 任务批改
 */
public class Dialog_CorrectTask extends Dialog {


    private AppCompatActivity context;

    /**
     * The callback is needed only by btn_rec; with null, that button throws when pressed.
     */
    public Dialog_CorrectTask(AppCompatActivity context, OnSignOut onSignOut) {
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
        // The feature request must be made before setContentView, or the window throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_correcttask);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Tapping outside does not close the dialog, so the buttons or back are the ways out.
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

        // The 0.8 alpha is applied to the host activity's window, not the dialog's own window.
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
                // The dialog stays visible after the callback, so the caller decides whether to
                // dismiss it.
                onSignOut.onClick("ok");
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel() already dismisses the dialog; both paths end in the dismiss listener
                // that restores the host's alpha.
                cancel();
                dismiss();
            }
        });

    }

}

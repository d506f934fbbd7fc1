/*
 * Shows a centred, content-sized, borderless dialog over an AppCompatActivity that has no button
 * handlers. onCreate sets up the window and then calls init, which fades the host activity to 0.8
 * alpha and restores alpha 1 on dismiss. The back key goes to exit, and the isExit flag and
 * closeHandler together require two presses within 2000 ms. The second press sends the user to the
 * home screen and ends the process. The constructor stores onSignOut, but nothing in this class
 * calls it.
 */
package com.tt.education.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.tt.education.R;
import com.tt.education.utils.Tools;

/**
 * 任务未完成
 */
public class Dialog_TaskContinue extends Dialog {


    private AppCompatActivity context;

    public Dialog_TaskContinue(AppCompatActivity context, OnSignOut onSignOut) {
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
        // This request must come before setContentView, since windows reject it once content
        // exists.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_taskcontinue);
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Outside taps are ignored. Because onKeyDown consumes back, the dialog has no built-in
        // way to close.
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

        // The host activity's window is faded while this dialog is shown; the dismiss listener
        // undoes it.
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

    }


    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event)    //捕捉返回事件按钮
    {
        // Super is skipped for back, so Dialog's default handling, which would cancel the dialog,
        // does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // The first press sets isExit and schedules a reset in 2000 ms. For example, presses at 0
        // s and 1 s exit, while a press at 3 s finds the flag cleared and shows the message again.
        if (!isExit) {
            isExit = true;
            Tools.msgOK_("再按一次退出程序");
            closeHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            // The home intent moves the user to the launcher before System.exit(0) terminates the
            // process.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            context.startActivity(intent);
            System.exit(0);
        }
    }

    private boolean isExit; // 按两次退出
    /**
     * Receives the delayed message from exit and clears isExit, closing the window for a second
     * press.
     */
    Handler closeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };
}

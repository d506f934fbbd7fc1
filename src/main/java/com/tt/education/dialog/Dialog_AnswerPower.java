/*
 * Shows a borderless, centred two-button dialog over an AppCompatActivity and reports the user's
 * answer through OnSignOut. onCreate sets up the window and then calls init, which fades the host
 * activity, restores it on dismiss and wires both buttons. The back key is sent to exit, which
 * uses the isExit flag and closeHandler to require two presses within 2000 ms before going to the
 * home screen and ending the process.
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
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.tt.education.R;
import com.tt.education.utils.Tools;

public class Dialog_AnswerPower extends Dialog {


    private AppCompatActivity context;

    /**
     * Both buttons call onSignOut, so a null callback makes either button throw.
     */
    public Dialog_AnswerPower(AppCompatActivity context, OnSignOut onSignOut) {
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
        // This must come before setContentView, because a window rejects feature requests once its
        // content is set.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_answerpower);
        window.getDecorView().setPadding(0, 0, 0, 0);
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

        // Sets the host activity's window alpha to 0.8 so it shows faded behind the dialog; the
        // dismiss listener below puts it back to 1.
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
                // The answer is reported before the dialog closes, so the caller gets "no" or "ok"
                // whichever way it closes.
                onSignOut.onClick("no");
                cancel();
                dismiss();
            }
        });
        findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSignOut.onClick("ok");
                cancel();
                dismiss();
            }
        });

    }


    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event)    //捕捉返回事件按钮
    {
        // Back is consumed here without calling super, so Dialog's default back handling, which
        // would cancel the dialog, never runs and the dialog stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void exit() {
        // The first press arms isExit and schedules its reset. With presses at 0 s and 1.5 s the
        // app exits; with a second press at 2.5 s the flag has been cleared and the message shows
        // again.
        if (!isExit) {
            isExit = true;
            Tools.msgOK_("再按一次退出程序");
            closeHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            context.startActivity(intent);
            System.exit(0);
        }
    }

    private boolean isExit; // 按两次退出
    /**
     * Handles the delayed message from exit and clears isExit, which ends the two-second window
     * for the second press.
     */
    Handler closeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

}

/*
 * The recorder starts in onCreate and a 60-second CountDownTimer runs beside it; each tick shows
 * the elapsed time. The recorder field doubles as the "still recording" marker: stop() nulls it,
 * and finishRecording returns at once when it is null, so the OK button and the timer's onFinish
 * cannot deliver the path twice. If start() fails, the dialog dismisses before any timer exists.
 */
package com.tt.education.dialog;

import android.app.Dialog;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.TimeUtils;

import java.io.File;

/**
 * Records the student's spoken answer as soon as it opens (at most 60 s): "完成" stops and hands
 * the audio file's path on, "取消" throws the recording away.
 */
public class Dialog_AiAnswerNew extends Dialog {
    private static final int MAX_SECONDS = 60;
    private final BaseActivity context;
    private final OnSignOut onSignOut;
    private MediaRecorder recorder;
    private File file;
    private CountDownTimer timer;

    public interface OnSignOut {
        void onClick(String msg);
    }

    public Dialog_AiAnswerNew(BaseActivity context, OnSignOut onSignOut) {
        super(context, R.style.no_border_dialog);
        this.context = context;
        this.onSignOut = onSignOut;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_aianswernew);
        // The back key cannot close the dialog, so recording ends only through the two buttons or
        // the timer, and each of those paths stops the recorder.
        setCancelable(false);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);

        TextView txtTime = findViewById(R.id.txt_time);
        findViewById(R.id.btn_quxiao).setOnClickListener(v -> {
            stop();
            // The partial file is removed after stop() has released the recorder.
            file.delete();
            dismiss();
        });
        findViewById(R.id.btn_ok).setOnClickListener(v -> finishRecording());
        // When start() fails, timer stays null, which stop() tolerates.
        if (!start()) {
            BaseActivity.toast("录音失败，请检查录音权限");
            dismiss();
            return;
        }
        timer = new CountDownTimer(MAX_SECONDS * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Elapsed seconds = 60 minus whole seconds left; with 42500 ms left, 42500 / 1000
                // = 42, so 18 is passed to TimeUtils.timeConversion.
                txtTime.setText(TimeUtils.timeConversion((int) (MAX_SECONDS - millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                finishRecording();
            }
        }.start();
    }

    private boolean start() {
        File dir = context.getExternalFilesDir("aiAnswer");
        dir.mkdirs();
        // The name is the current epoch milliseconds, so each recording gets its own file in the
        // aiAnswer folder.
        file = new File(dir, System.currentTimeMillis() + ".m4a");
        try {
            recorder = new MediaRecorder();
            // MediaRecorder requires this order: source, output format, encoder, output file, then
            // prepare and start.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            // Any setup failure releases the partly configured recorder and leaves recorder null,
            // the state the other methods read as not recording.
            if (recorder != null) {
                recorder.release();
            }
            recorder = null;
            return false;
        }
    }

    private void stop() {
        if (timer != null) {
            timer.cancel();
        }
        if (recorder != null) {
            try {
                // MediaRecorder.stop throws a RuntimeException when no usable audio was captured,
                // for example when it is stopped right after starting; release still runs
                // afterwards.
                recorder.stop();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
            recorder.release();
            recorder = null;
        }
    }

    private void finishRecording() {
        if (recorder == null) {
            return;
        }
        stop();
        dismiss();
        // The listener runs after dismiss, with the path of the file just stopped.
        onSignOut.onClick(file.getAbsolutePath());
    }
}

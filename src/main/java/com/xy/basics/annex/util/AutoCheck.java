/*
 * Runs the checks on a new thread and adds one message per failed check to a list. It then posts
 * message what=100, carrying this object, so the handler can read obtainErrorMessage. With
 * stopOnError set, the later checks are skipped once a check has failed.
 */
package com.xy.basics.annex.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Checks what speech recognition needs before it starts: the microphone and network
 * permissions and a writable output file; the result goes to the handler as message 100.
 */
public class AutoCheck {
    private final Context context;
    private final Handler handler;
    private final boolean stopOnError;
    /**
     * Shared by every checkAsr run on this object and never cleared, so each report also lists the
     * earlier runs' failures.
     */
    private final List<String> errors = new ArrayList<>();

    public AutoCheck(Context context, Handler handler, boolean stopOnError) {
        this.context = context;
        this.handler = handler;
        this.stopOnError = stopOnError;
    }

    public void checkAsr(Map<String, Object> params) {
        new Thread(() -> {
            // Holds the instance lock while the list is filled, so concurrent runs do not add to
            // it at once. The message is sent after the lock is released.
            synchronized (AutoCheck.this) {
                check(hasPermission(Manifest.permission.RECORD_AUDIO), "缺少录音权限");
                if (!stopOnError || errors.isEmpty()) check(hasPermission(Manifest.permission.INTERNET), "缺少网络权限");
                Object outfile = params.get("outfile");
                if (outfile != null && (!stopOnError || errors.isEmpty())) {
                    // Only the parent directory is checked, and it is created if missing. A path
                    // with no parent, such as a bare file name, fails with "null" in the message.
                    File dir = new File(outfile.toString()).getParentFile();
                    check(dir != null && (dir.isDirectory() || dir.mkdirs()) && dir.canWrite(), "录音文件目录不可写: " + dir);
                }
            }
            handler.sendMessage(Message.obtain(handler, 100, AutoCheck.this));
        }).start();
    }

    private boolean hasPermission(String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    private void check(boolean ok, String error) {
        if (!ok) errors.add(error);
    }

    public String obtainErrorMessage() {
        return errors.isEmpty() ? "识别环境检查通过" : String.join("\n", errors);
    }
}

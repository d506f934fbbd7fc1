package cn.briretix.upime;

import android.content.Context;

import cn.briretix.bridge.FlutterModule;

import com.briretix.plogger.upime.UpimeLog;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;

/**
 * Hands a recorded mini lesson to the Flutter module, which uploads it to the class server, and
 * reports the outcome to the listener.
 */
public class MiniLessonUploader {
    private final String TAG = getClass().getSimpleName();
    private final UploadMLParams params;
    private final IUploadListener listener;

    public MiniLessonUploader(Context context, UploadMLParams params, IUploadListener listener) {
        this.params = params;
        this.listener = listener;
    }

    /**
     * False when the recording is not on disk; the upload is then not started.
     */
    public boolean startUploading() {
        if (!new File(params.recordPath).exists()) {
            UpimeLog.e(TAG, "record not found: " + params.recordPath);
            return false;
        }
        FlutterModule.Companion.getMODULE().uploadMiniLesson(params.toMap(), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                UpimeLog.i(TAG, "upload success: " + params.recordId);
                if (listener != null) {
                    listener.onUploadSuccess(params.recordId, result == null ? null : result.toString());
                }
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                UpimeLog.e(TAG, "upload failed: " + errorCode + " " + errorMessage);
                if (listener != null) {
                    listener.onUploadFailed(params.recordId, errorMessage);
                }
            }

            @Override
            public void notImplemented() {
                error("notImplemented", "upload is not supported", null);
            }
        });
        return true;
    }
}

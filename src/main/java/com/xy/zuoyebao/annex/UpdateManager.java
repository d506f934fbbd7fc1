/*
 * An UpdateManager wraps one parsed version response. tuUpdate reports through
 * checkUpdateCompleted whether it carries a download URL. downloadPackage streams that URL on a
 * new thread into the app's external downloads folder under apkName, posting kb progress and the
 * outcome to the main thread. update then hands the same file to the package installer, so it
 * should run only after a successful download.
 */
package com.xy.zuoyebao.annex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.FileProvider;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * App update from the backend's "version" answer ({version, downLoadUrl}): announces it,
 * downloads the package with progress in kb, and opens the installer.
 */
public class UpdateManager {
    private final Context context;
    private final JSONObject response;
    private final String apkName;
    private final UpdateCallback callback;
    private final Handler main = new Handler(Looper.getMainLooper());

    public interface UpdateCallback {
        void downloadProgressChanged(int progress, int max);

        void downloadCompleted(Boolean sucess, CharSequence errorMsg);

        void checkUpdateCompleted(Boolean hasUpdate, CharSequence updateInfo);

        void downloadCanceled();
    }

    public UpdateManager(Context context, JSONObject response, String apkName, UpdateCallback callback) {
        this.context = context;
        this.response = response;
        this.apkName = apkName;
        this.callback = callback;
    }

    private File apkFile() {
        // The download and the install read the file at this one path.
        return new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkName);
    }

    public void tuUpdate() {
        String url = response.optString("downLoadUrl");
        // optString gives "" for a missing key, which counts as no update.
        callback.checkUpdateCompleted(!url.isEmpty(), response.optString("version"));
    }

    public void downloadPackage() {
        new Thread(() -> {
            File file = apkFile();
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(response.getString("downLoadUrl")).openConnection();
                // -1 / 1024 is 0, so an unknown length reports max 0. For example, 2500000 bytes
                // give 2441.
                int max = conn.getContentLength() / 1024;
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int n, done = 0;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        done += n;
                        // Progress is posted after every chunk read. kb is a fresh final value
                        // each time, so each post carries its own number.
                        final int kb = done / 1024;
                        main.post(() -> callback.downloadProgressChanged(kb, max));
                    }
                }
                main.post(() -> callback.downloadCompleted(true, null));
            } catch (Exception e) {
                // A failed or partial file is removed on any error, including a response without
                // downLoadUrl.
                file.delete();
                main.post(() -> callback.downloadCompleted(false, e.getMessage()));
            }
        }).start();
    }

    public void update() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // From API 24, a plain file URI passed to another app throws FileUriExposedException. The
        // content URI's authority must match the FileProvider declared in the manifest.
        Uri uri = Build.VERSION.SDK_INT >= 24
                ? FileProvider.getUriForFile(context, "com.xy.zuoyebao.fileprovider", apkFile())
                : Uri.fromFile(apkFile());
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK allows starting from a non-activity context, and the read grant lets the
        // installer open the content URI.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}

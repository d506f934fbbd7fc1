/*
 * Gives each URL one cache file from SPlayer.cacheFile and reports through an OnDownloadListener.
 * A cached file skips the network. Otherwise one of the pool's threads streams the body into a
 * temporary file in the same directory and renames it onto the cache file. Progress, failure and
 * done are all posted to the main thread through one Handler. done sends the final 100 and then
 * success, whichever way the file was obtained.
 */
package com.xy.player.netWork;

import android.os.Handler;
import android.os.Looper;

import com.xy.player.SPlayer;
import com.xy.player.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads a sound once into SPlayer's cache (later played from there); an URL already cached
 * completes at once. Callbacks run on the main thread.
 */
public class VoiceDownloadUtil {
    private static VoiceDownloadUtil instance;
    /**
     * At most three downloads run at once; later calls wait in the pool's queue.
     */
    private final ExecutorService pool = Executors.newFixedThreadPool(3);
    private final Handler main = new Handler(Looper.getMainLooper());

    /**
     * Lazy singleton, synchronized so that only one pool and one Handler are ever created.
     */
    public static synchronized VoiceDownloadUtil instance() {
        if (instance == null) instance = new VoiceDownloadUtil();
        return instance;
    }

    public void download(String url, OnDownloadListener listener) {
        final File file;
        try {
            // A failure to name the cache file is posted rather than thrown, so the listener is
            // called asynchronously in every case.
            file = SPlayer.cacheFile(url);
        } catch (Exception e) {
            main.post(() -> listener.onDownloadFailed(e));
            return;
        }
        if (file.exists()) {
            main.post(() -> done(url, file, listener));
            return;
        }
        pool.execute(() -> {
            File part = null;
            try {
                // A unique temporary name lets two downloads of the same URL run together without
                // writing into one file, and the shared directory lets renameTo move it into
                // place.
                part = File.createTempFile(file.getName(), ".part", file.getParentFile());
                HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                // Error responses are closed and disconnected, then thrown so the catch below
                // deletes the temporary file and reports the failure.
                if (conn.getResponseCode() >= 400) {
                    int code = conn.getResponseCode();
                    try {
                        InputStream err = conn.getErrorStream();
                        if (err != null) err.close();
                    } finally {
                        conn.disconnect();
                    }
                    throw new IOException("HTTP " + code + ": " + url);
                }
                // getContentLength is -1 when the server sends no length, and progress then stays
                // 0 until done reports 100.
                long total = conn.getContentLength();
                try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buf = new byte[8192];
                    long read = 0;
                    int n, last = -1;
                    while ((n = in.read(buf)) != -1) {
                        out.write(buf, 0, n);
                        read += n;
                        // Each new percent is posted once and 100 is held back for done. For
                        // example, total 200000 and read 8192 give 4.
                        int progress = total > 0 ? (int) (read * 100 / total) : 0;
                        if (progress != last && progress < 100) {
                            last = progress;
                            main.post(() -> listener.onDownloading(progress, url));
                        }
                    }
                }
                // If another download of the same URL stored the file first, the rename is skipped
                // and this copy is dropped.
                if (!file.exists() && !part.renameTo(file)) throw new IOException("cannot keep " + file);
                // After a successful rename the temporary file no longer exists; otherwise this
                // removes the unused copy.
                part.delete();
                main.post(() -> done(url, file, listener));
            } catch (Exception e) {
                if (part != null) part.delete();
                main.post(() -> listener.onDownloadFailed(e));
            }
        });
    }

    private static void done(String url, File file, OnDownloadListener listener) {
        listener.onDownloading(100, url);
        listener.onDownloadSuccess(file);
    }
}

/*
 * doInBackground runs one blocking GET on the shared OkHttp client and streams the body to the
 * target file. onPostExecute hands the resulting status to the callback on the main thread. Only
 * the first URL passed to execute is used.
 */
package com.tt.education.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.tt.education.widge.AsyncTaskCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a URL to <external files>/pdfFile/fileName; the callback gets "0" when saved, "1" on failure.
 */
public class DownloadFileTask extends AsyncTask<String, Void, String> {
    private final File file;
    private final AsyncTaskCallback callback;

    public DownloadFileTask(Context context, String fileName, AsyncTaskCallback callback) {
        this.file = new File(new File(context.getExternalFilesDir(null), "pdfFile"), fileName);
        this.callback = callback;
    }

    @Override
    protected String doInBackground(String... urls) {
        // FileOutputStream fails if the pdfFile folder is missing, so the folder is created first.
        // A false result just means it already exists.
        file.getParentFile().mkdirs();
        Request request = new Request.Builder().url(urls[0]).build();
        // Try-with-resources closes the response on every path, which releases its connection.
        try (Response response = CustomerHttpClient.client.newCall(request).execute()) {
            // A non-2xx answer such as 404 reports failure without creating or touching the file.
            if (!response.isSuccessful() || response.body() == null) {
                return "1";
            }
            // Copies in 8 KB chunks, so a large file is never held whole in memory.
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            }
            return "0";
        } catch (Exception e) {
            Log.e("DownloadFileTask", "download of " + urls[0] + " failed", e);
            // A stream that broke midway leaves a partial file, which is removed so no truncated
            // copy stays at the path.
            file.delete();
            return "1";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        callback.onTaskCompleted(result);
    }
}

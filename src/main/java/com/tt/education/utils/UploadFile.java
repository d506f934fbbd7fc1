package com.tt.education.utils;

import android.content.Context;
import android.util.Log;

import com.tt.education.widge.GetDeviceId;

import java.io.File;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Multipart form upload (text fields plus files), run on the caller's thread.
 */
public class UploadFile {
    /**
     * Posts text and the files (field name to local path) to url with the AI server's user
     * headers. Returns the response body, or null when the request fails.
     */
    public static String formUpload(Context context, String url, Map<String, String> text, Map<String, String> files) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> entry : text.entrySet()) {
            body.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        for (Map.Entry<String, String> entry : files.entrySet()) {
            File file = new File(entry.getValue());
            body.addFormDataPart(entry.getKey(), file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
        }
        // the user's name goes as it is (e.g. Chinese), as the app's other requests send it
        Request request = new Request.Builder().url(url)
                .headers(new Headers.Builder().add("deviceId", GetDeviceId.getDeviceId())
                        .add("userId", BcUtils.getStudentId())
                        .addUnsafeNonAscii("userName", BcUtils.getStudentInfo().getStName() == null ? "" : BcUtils.getStudentInfo().getStName()).build())
                .post(body.build()).build();
        try (Response response = CustomerHttpClient.client.newCall(request).execute()) {
            return response.body() != null ? response.body().string() : null;
        } catch (Exception e) {
            Log.e("UploadFile", "upload to " + url + " failed", e);
            return null;
        }
    }
}

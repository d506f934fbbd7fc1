package com.tt.education.utils;

import android.content.Context;

import com.tt.education.widge.AppUtils;
import com.tt.education.widge.GetDeviceId;

import java.util.concurrent.TimeUnit;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The app's one OkHttp client, for the requests that do not go through Volley.
 */
public class CustomerHttpClient {
    static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /** A GET with the app's headers; the answer (or failure) goes to callback on OkHttp's thread. */
    public static void oKHttpGetRequest(Context context, String url, Callback callback) {
        Request request = new Request.Builder().url(url)
                .header("deviceId", GetDeviceId.getDeviceId())
                .header("appVersion", AppUtils.getVersionName(context))
                .get().build();
        client.newCall(request).enqueue(callback);
    }
}

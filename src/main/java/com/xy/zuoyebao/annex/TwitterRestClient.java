package com.xy.zuoyebao.annex;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * Client of the homework modules' backend. Every endpoint is a name under one base address;
 * the logged-in user's token is added to each request that does not carry one.
 */
public class TwitterRestClient {
    public static final String host = "http://zuoyebao.api.local";
    public static final String Head = host + "/";
    private static final String HttpsHead = host.replaceFirst("^http:", "https:") + "/";
    // the racing game's socket server
    public static final String gameIP = "game.zuoyebao.api.local";
    public static final int gamePort = 9090;

    private static final AsyncHttpClient client = new AsyncHttpClient();

    public static void post(Context context, String name, Map<String, String> params, JsonHttpResponseHandler handler) {
        client.post(context, Head + name, withToken(context, params), handler);
    }

    public static void httpsPost(Context context, String name, Map<String, String> params, JsonHttpResponseHandler handler) {
        client.post(context, HttpsHead + name, withToken(context, params), handler);
    }

    private static RequestParams withToken(Context context, Map<String, String> params) {
        Map<String, String> all = new HashMap<>(params);
        // the token that DataApplication.setUser keeps in "currentUser"
        String token = context.getSharedPreferences("currentUser", Context.MODE_PRIVATE).getString("token", null);
        if (token != null && !all.containsKey("token")) all.put("token", token);
        return new RequestParams(all);
    }
}

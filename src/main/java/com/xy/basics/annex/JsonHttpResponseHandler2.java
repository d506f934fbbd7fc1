/*
 * Logs any failure a subclass does not handle itself, under one tag, with the status code, the
 * error body and the throwable. Success callbacks keep the library's default handling.
 */
package com.xy.basics.annex;

import android.util.Log;

import com.loopj.android.http.JsonHttpResponseHandler;

import org.json.JSONArray;
import org.json.JSONObject;

import cz.msebera.android.httpclient.Header;

/**
 * The module's reply handler: callers override what they handle; a failure they leave is logged.
 */
public class JsonHttpResponseHandler2 extends JsonHttpResponseHandler {
    private static final String TAG = "TwitterRestClient";

    /**
     * Handles a failed reply whose body parsed as a JSON object. A null errorResponse prints as
     * "null" in the message.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
        Log.e(TAG, "failed " + statusCode + ": " + errorResponse, throwable);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
        Log.e(TAG, "failed " + statusCode + ": " + errorResponse, throwable);
    }

    /**
     * Handles a failed reply whose body was not JSON; it logs the raw text instead.
     */
    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        Log.e(TAG, "failed " + statusCode + ": " + responseString, throwable);
    }
}

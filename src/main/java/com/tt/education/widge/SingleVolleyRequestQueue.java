package com.tt.education.widge;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's one Volley queue, bound to the application context.
 */
public class SingleVolleyRequestQueue {
    private static SingleVolleyRequestQueue instance;
    private final Context context;
    private final RequestQueue requestQueue;

    private SingleVolleyRequestQueue(Context context) {
        this.context = context;
        requestQueue = Volley.newRequestQueue(context);
    }

    /** One queue per application (a new application gets a fresh one). */
    public static synchronized SingleVolleyRequestQueue getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new SingleVolleyRequestQueue(app);
        }
        return instance;
    }

    /** Queues the request with a 15 s timeout and no retries, so a submission is never sent twice. */
    public <T> void addToRequestQueue(Request<T> request) {
        request.setRetryPolicy(new DefaultRetryPolicy(15000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(request);
    }
}

package com.briretix.plogger.upime;

import android.util.Log;

/**
 * The SDK's logger: every line goes to logcat under the caller's tag, prefixed so the SDK's lines
 * can be filtered out of the host app's.
 */
public class UpimeLog {
    private static final String PREFIX = "Upime-";

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, String.valueOf(msg));
    }
}

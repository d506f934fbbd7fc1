package com.tt.education.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's private key-value store (one preference file, "private_sharded_preference"), shared
 * by BcUtils and the homework modules, so a key one writes the others read.
 */
public class PrivateShardedPreference {
    public static final String FILE_NAME = "private_sharded_preference";
    private static PrivateShardedPreference instance;
    private final Context appContext;
    private final SharedPreferences preferences;

    protected PrivateShardedPreference(Context appContext) {
        this.appContext = appContext;
        preferences = appContext.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /** One instance per application (a new process or application gets its own). */
    public static synchronized PrivateShardedPreference getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.appContext != app) {
            instance = new PrivateShardedPreference(app);
        }
        return instance;
    }

    /** True once the value is written. */
    public Boolean putString(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /** Removes every key. */
    public void cleanData() {
        preferences.edit().clear().commit();
    }

    public void remove(String key) {
        preferences.edit().remove(key).commit();
    }
}

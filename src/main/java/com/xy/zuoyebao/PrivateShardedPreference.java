package com.xy.zuoyebao;

import android.content.Context;

/**
 * This module's view of the app's private preference store: the keys com.tt.education's BcUtils
 * writes (speechType, student_id, OSS settings...) are read here from that same store.
 */
public class PrivateShardedPreference {
    private final com.tt.education.utils.PrivateShardedPreference store;

    private PrivateShardedPreference(com.tt.education.utils.PrivateShardedPreference store) {
        this.store = store;
    }

    public static PrivateShardedPreference getInstance(Context context) {
        return new PrivateShardedPreference(com.tt.education.utils.PrivateShardedPreference.getInstance(context));
    }

    public String getString(String key, String defValue) {
        return store.getString(key, defValue);
    }
}

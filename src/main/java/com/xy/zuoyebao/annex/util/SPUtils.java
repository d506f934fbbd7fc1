/*
 * Wraps one private SharedPreferences file behind a singleton whose init must run before any
 * static put or get. Both methods choose the typed accessor from the runtime class of the value or
 * default, and anything else is stored as its String.valueOf text.
 */
package com.xy.zuoyebao.annex.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One preference file shared by both homework modules; values keep their type, other objects
 * (JSON arrays...) are stored as their text.
 */
public class SPUtils {
    private static final SPUtils instance = new SPUtils();
    private SharedPreferences sp;

    public static SPUtils getInstance() {
        return instance;
    }

    /**
     * The application context is used so the stored preferences hold no activity; until this runs,
     * sp is null and put or get throw.
     */
    public void init(Context context) {
        sp = context.getApplicationContext().getSharedPreferences("SPUtils", Context.MODE_PRIVATE);
    }

    /**
     * Example: put("n", 3) stores an int, while put("a", list) stores the list's text form, and a
     * null value stores the text "null".
     */
    public static void put(String key, Object value) {
        SharedPreferences.Editor e = instance.sp.edit();
        if (value instanceof Integer) e.putInt(key, (Integer) value);
        else if (value instanceof Boolean) e.putBoolean(key, (Boolean) value);
        else if (value instanceof Long) e.putLong(key, (Long) value);
        else if (value instanceof Float) e.putFloat(key, (Float) value);
        else e.putString(key, String.valueOf(value));
        // apply writes in the background, so a get right after sees the new value but the file may
        // not be written yet.
        e.apply();
    }

    /**
     * Reading a key with a default of another type than the one stored makes SharedPreferences
     * throw ClassCastException.
     */
    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = instance.sp;
        if (defaultValue instanceof Integer) return sp.getInt(key, (Integer) defaultValue);
        if (defaultValue instanceof Boolean) return sp.getBoolean(key, (Boolean) defaultValue);
        if (defaultValue instanceof Long) return sp.getLong(key, (Long) defaultValue);
        if (defaultValue instanceof Float) return sp.getFloat(key, (Float) defaultValue);
        // A null default returns null for a missing key instead of the text "null".
        return sp.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }
}

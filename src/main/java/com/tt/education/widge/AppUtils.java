package com.tt.education.widge;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * This app's package facts.
 */
public class AppUtils {
    /** The installed version name, "" when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}

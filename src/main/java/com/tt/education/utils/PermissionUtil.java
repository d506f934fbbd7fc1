package com.tt.education.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * The "draw over other apps" permission the floating helpers need.
 */
public class PermissionUtil {
    private static int overlayRequestCode = -1;

    public interface OverlayPermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();
    }

    public static boolean checkOverlayPermission(Context context) {
        return Settings.canDrawOverlays(context);
    }

    /** Opens the system screen for this app's overlay permission; the answer comes to onActivityResult. */
    public static void requestOverlayPermission(Activity activity, int requestCode) {
        overlayRequestCode = requestCode;
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, requestCode);
    }

    /** For onActivityResult: a result of the overlay request reports whether the permission is now held. */
    public static void handleOverlayPermissionResult(Activity activity, int requestCode, int resultCode, Intent data,
                                                     OverlayPermissionCallback callback) {
        if (requestCode != overlayRequestCode) {
            return;
        }
        if (checkOverlayPermission(activity)) {
            callback.onPermissionGranted();
        } else {
            callback.onPermissionDenied();
        }
    }
}

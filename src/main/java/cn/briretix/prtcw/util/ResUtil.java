/*
 * Helpers that turn density-independent sizes into pixels and classify the screen by the resources
 * of the given context.
 */
package cn.briretix.prtcw.util;

import android.content.Context;
import android.content.res.Configuration;

public class ResUtil {
    /**
     * For example, 10 dp at density 3.0 returns 30 pixels.
     */
    public static float convertDpToPixel(float dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Large and extra-large screens count as tablets.
     */
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}

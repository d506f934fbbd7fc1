package com.tt.education.utils;

/**
 * Guards buttons against double taps.
 */
public class FunctionUtils {
    private static long lastClickTime;

    /** True for a second tap within 1 s of the last one. */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        lastClickTime = time;
        return 0 < timeD && timeD < 1000;
    }
}

package com.xy.basics.ella;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;

/**
 * 阅读器
 */
public class ReaderUtils {
    /**
     * Gates LogD and LogI only. LogE always logs.
     */
    private static boolean Debug = true;//debug 开关

    /**
     * dp转px
      * @param context
     * @param dipValue
     * @return
     */
    public static int dip2px(Context context, float dipValue){
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10 dp at
        // density 1.5 is 15.0, giving 15, and 10.3 dp is 15.45, also giving 15.
        return (int) (0.5f + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, context.getResources().getDisplayMetrics()));
    }

    /**
     * log d
     * @param TAG
     * @param msg
     */
    public static void LogD(String TAG,String msg) {
        if (Debug) Log.d(TAG,msg);
    }
    /**
     * log i
     * @param TAG
     * @param msg
     */
    public static void LogI(String TAG,String msg) {
        if (Debug) Log.i(TAG,msg);
    }
    /**
     * log e
     * @param TAG
     * @param msg
     */
    public static void LogE(String TAG,String msg) {
        Log.e(TAG,msg);
    }


}

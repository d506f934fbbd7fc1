/*
 * dpToPx multiplies by display density: 10dp at density 2 gives 20px.
 */
package com.xy.zuoyebao.annex;

import android.content.Context;

public class ScreenUtils {
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}

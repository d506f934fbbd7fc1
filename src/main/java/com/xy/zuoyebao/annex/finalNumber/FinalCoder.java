/*
 * getStatusHeight looks up the platform's status_bar_height dimension by name and returns it in
 * pixels, or 0 when the id is not found.
 */
package com.xy.zuoyebao.annex.finalNumber;

import android.content.Context;

public class FinalCoder {
    // public address of the recordings bucket
    public static final String RESPONSE_REQUEST_URL = "https://tttxhomework.oss-cn-zhangjiakou.aliyuncs.com/";

    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}

package com.xy.zuoyebao.annex.finalNumber;

import android.content.Context;

public class FinalCoder {
    // OSS credentials (the placeholders DataApplication's preference getters also default to)
    public static final String ACCESS_ID = "YOUR_OSS_ACCESS_ID";
    public static final String ACCESS_KEY = "YOUR_OSS_ACCESS_KEY";
    // public address of the recordings bucket
    public static final String RESPONSE_REQUEST_URL = "http://tttxhomework.oss-cn-zhangjiakou.aliyuncs.com/";

    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}

package com.xy.zuoyebao.annex.util;

import com.tt.education.widge.GetDeviceId;

public class MD5 {
    // lower-case hex MD5 of the text
    public static String GetMD5Code(String text) {
        return GetDeviceId.getMD5(text, false);
    }
}

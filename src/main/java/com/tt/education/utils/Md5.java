package com.tt.education.utils;

import com.xy.zuoyebao.annex.util.MD5;

/**
 * MD5 of the login password, as the server stores it.
 */
public class Md5 {
    /** Lower-case hex MD5 of the UTF-8 text (the module's MD5). */
    public static String md5Encode(String text) throws Exception {
        return MD5.GetMD5Code(text);
    }
}

package com.xy.basics.annex.util.happyBitrhday;

import com.xy.basics.ella.Callback;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Today as "MM-dd", the form the login keeps the birthday in.
 */
public class BirthdayUtils {

    public static void getCurrentTime(Callback<String> callback) {
        callback.callback(new SimpleDateFormat("MM-dd").format(new Date()));
    }
}

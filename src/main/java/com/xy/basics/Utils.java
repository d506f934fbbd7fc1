package com.xy.basics;

import com.xy.basics.workjichu.WorkBasicsActivity;

/**
 * The module's long-message log (a reply's whole JSON), written by the work screen's logger.
 */
public class Utils {

    public static void infoLog(String tag, String msg) {
        WorkBasicsActivity.infoLog(tag, msg);
    }
}

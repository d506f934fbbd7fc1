package com.xy.zuoyebao.annex;

import java.lang.reflect.Method;

public class MIUIUtils {
    // true on MIUI 6 or later (the system property ro.miui.ui.version.name is "V6", "V7"...)
    public static boolean isMI6() {
        try {
            Method get = Class.forName("android.os.SystemProperties").getMethod("get", String.class, String.class);
            String name = (String) get.invoke(null, "ro.miui.ui.version.name", "");
            return name.startsWith("V") && Integer.parseInt(name.substring(1)) >= 6;
        } catch (Exception e) {
            return false;
        }
    }
}

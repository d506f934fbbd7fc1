/*
 * Builds the text of client logs with a shared header and carries one log's fields through getters
 * and setters.
 */
package com.xy.zuoyebao.main;

import android.content.Context;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A client log waiting for upload ("saveClientLog"); kept as JSON in DataApplication's
 * "uploadServerLogs" under logMapKey.
 */
public class LogDTO {
    /**
     * Device and type are plain int codes; their values are set by callers and not defined here.
     */
    private int device;
    private int type;
    private String telephone;
    private String content;
    /**
     * The key this log is stored under, so it can be found again after its upload.
     */
    private String logMapKey;

    /**
     * The message follows the header, so each log line starts with time, phone and device.
     */
    public static String loginError(String phone, String msg) {
        return head(phone) + " 登录失败: " + msg;
    }

    public static String ossUploadError(String phone, String msg, Context context) {
        String version = "";
        try {
            // The version is left empty when the package lookup fails, giving just " v" in the
            // text.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return head(phone) + " v" + version + " 录音上传失败: " + msg;
    }

    private static String head(String phone) {
        // The time uses the default time zone and a 24-hour clock, so the header reads as date,
        // time, phone, maker, model and Android release, joined by spaces.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + phone + " "
                + Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE;
    }

    public int getDevice() {
        return device;
    }

    public void setDevice(int device) {
        this.device = device;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLogMapKey() {
        return logMapKey;
    }

    public void setLogMapKey(String logMapKey) {
        this.logMapKey = logMapKey;
    }
}

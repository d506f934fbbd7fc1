package com.tt.education.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Countdowns, clock times and durations as text.
 */
public class TimeUtils {
    /** A countdown of seconds as "d天h小时m分s秒", leading zero units left out. */
    public static String formatDuring(long seconds) {
        long days = seconds / 86400;
        long hours = seconds % 86400 / 3600;
        long minutes = seconds % 3600 / 60;
        StringBuilder sb = new StringBuilder();
        if (days > 0) sb.append(days).append("天");
        if (days > 0 || hours > 0) sb.append(hours).append("小时");
        if (days > 0 || hours > 0 || minutes > 0) sb.append(minutes).append("分");
        return sb.append(seconds % 60).append("秒").toString();
    }

    /** A short countdown for task cards: "d天hh:mm:ss", or "hh:mm:ss" under a day. */
    public static String formatDuringnew(long seconds) {
        long days = seconds / 86400;
        String clock = String.format(Locale.CHINA, "%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        return days > 0 ? days + "天" + clock : clock;
    }

    /** The countdown of the scene screen: "剩余 h小时m分s秒" with hours counting whole days too. */
    public static String formatDuringnew1(long seconds) {
        return String.format(Locale.CHINA, "剩余 %d小时%02d分%02d秒", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** Whole minutes of a number of seconds. */
    public static String getMins(long seconds) {
        return String.valueOf(seconds / 60);
    }

    /** Now, as the server's "yyyy-MM-dd HH:mm:ss". */
    public static String getTimeDay() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** A player position of seconds as "mm:ss". */
    public static String timeConversion(int seconds) {
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A media duration of milliseconds as "mm:ss". */
    public static String formatDuringExercises(long millis) {
        return timeConversion((int) (millis / 1000));
    }
}

/*
 * Fragment base that gives static clock formatting and time comparison helpers, all based on the
 * "yyyy-MM-dd HH:mm:ss" pattern. Adapters call getCurrentDateString(null) and pass its result to
 * getClassStrat10 so both sides parse with the same pattern.
 */
package com.xy.zuoyebao.live.fragment;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 提供时间格式化与比较方法的基础Fragment
 */
public class BaseTimeFragment extends Fragment {

    /**
     * 获取当前时间的格式化表现
     *
     * @param timePattern 格式化模式
     * @return 格式化后的字符串
     */
    public static String getCurrentDateString(String timePattern) {
        //为空时使用默认时间格式
        String timeFormat;
        if (TextUtils.isEmpty(timePattern)) {
            timeFormat = "yyyy-MM-dd HH:mm:ss";
        } else {
            timeFormat = timePattern;
        }
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe,
        // and the device's default time zone applies.
        SimpleDateFormat format = new SimpleDateFormat();
        format.applyPattern(timeFormat);
        return format.format(new Date());
    }


    /**
     * Returns 1 when the start is more than ten minutes after currentTime, 2 when ten minutes or
     * less away or already past, and 0 when either string fails to parse.
     */
    public static int getClassStrat10(String currentTime, String StartTime) {
        int ClassStrat10;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date d1 = sdf.parse(currentTime);
            Date d2 = sdf.parse(StartTime);
            long l = d2.getTime() - d1.getTime();
            long diff = l;
            // The limit is 600000 ms, so a gap of exactly ten minutes still counts as 2.
            if (diff > 10 * 60 * 1000) {
                ClassStrat10 = 1;//距上课超过10分钟
            } else {
                ClassStrat10 = 2;//距上课10分钟以内或已开始
            }

        } catch (ParseException e) {
            e.printStackTrace();
            // 0 marks a parse failure, so callers that test only for 1 treat it like a near start.
            ClassStrat10 = 0;
        }
        return ClassStrat10;
    }


    /**
     * Compares two formatted times and returns 1, 2 or 3 by order; for example "2020-01-01
     * 10:00:00" and "2020-01-01 09:00:00" give 1.
     */
    public int getTimeCompareSize(String startTime, String endTime) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int i = 0;

        try {
            //将字符串形式的时间转化为Date类型的时间
            Date a = sdf.parse(startTime);
            // A ParseException from either string skips the comparison and leaves the result at 0.
            Date b = sdf.parse(endTime);
            //1：b早于a，2：两者相同，3：b晚于a；解析失败返回0
            if (b.getTime() < a.getTime()) {
                i = 1;
            } else if (b.getTime() == a.getTime()) {
                i = 2;
            } else if (b.getTime() > a.getTime()) {
                i = 3;
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }

        return i;
    }
}

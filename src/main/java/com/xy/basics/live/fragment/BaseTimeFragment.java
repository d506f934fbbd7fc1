/*
 * Provides static time helpers built on "yyyy-MM-dd HH:mm:ss" strings for lesson screens to extend
 * or call. One helper formats the current time. Two others parse a pair of timestamps in the
 * device's default zone and return integer codes, with 0 meaning a parse failure.
 */
package com.xy.basics.live.fragment;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseTimeFragment extends Fragment {
    /**
     * 获得当前日期字符串，默认格式为"yyyy-MM-dd HH:mm:ss"
     */
    public static String getCurrentDateString(String dateStr) {

        String defaultDate = "yyyy-MM-dd HH:mm:ss";
        if (TextUtils.isEmpty(dateStr)){
            dateStr = defaultDate;
        }
        // A null or empty pattern has already been replaced by the default, so applyPattern always
        // gets a pattern.
        SimpleDateFormat df=new SimpleDateFormat();
        String datestr=dateStr;
        df.applyPattern(datestr);
        return df.format(new Date());
    }

    /**
     * Returns 1 when the end is before the start, 2 when they are equal, 3 when it is after, and 0
     * when either string fails to parse.
     */
    public int getTimeCompareSize(String startTime, String endTime){
        int result = 0;
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dt1 = sdf.parse(startTime);
            Date dt2 = sdf.parse(endTime);
            if (dt2.getTime() < dt1.getTime()){
                result = 1;
            }else if (dt2.getTime() == dt1.getTime()){
                result = 2;
            }else if (dt2.getTime() > dt1.getTime()){
                result = 3;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 课程计划比较时间只能相差10分钟以上
     * 1相差10分钟以上 2不足10分钟 0解析失败
     */
    public static int getClassStrat10(String startTime, String endTime){
        int result = 0;
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date dt1 = sdf.parse(startTime);
            Date dt2 = sdf.parse(endTime);
            long millisecond = dt2.getTime();
            long millisecond1 = dt1.getTime();
            // The gap must exceed 600000 ms. Start 10:00:00 and end 10:10:00 is exactly 600000, so
            // it gives 2, while 10:10:01 gives 1.
            if (millisecond - millisecond1 > 10*60*1000){
                result = 1;
            }else{
                result = 2;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
}

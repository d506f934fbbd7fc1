/*
 * Shows the student's class timetable as a two-month calendar, with a list of classes for the
 * chosen day. cloudlist posts the student id and, on a passing response, appends each entry of
 * data.classTimeVoList to listData and its classDate to dateList. It then marks those dates on the
 * calendar, shows today's classes and attaches the date-select listener. Selecting a day filters
 * listData by comparing each classDate with that day written as year-MM-dd and passes the matches
 * to courseList, which switches between the list and the no-data view. The arrow images swap
 * depending on whether the selected month is the month shown at start.
 */
package com.tt.education.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.haibin.calendarview.CalendarView;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.adapter.CourseTimeAdapter;
import com.tt.education.databinding.ActivityCoursetimeBinding;
import com.tt.education.javabean.CourseTimeBean;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.StatusBarUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class CourseTimeActivity extends BaseActivity{
    private ActivityCoursetimeBinding binding;
    private List<CourseTimeBean> listData = new ArrayList<>();
    private List<String> dateList = new ArrayList<>();
    private CourseTimeAdapter courseTimeAdapter;
    /**
     * Month taken from the calendar view at start, 1-based as getCurMonth returns it; each
     * selected month is compared with it to pick the arrow images.
     */
    int MycurMonth;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.fullScreen(this);
        binding = (ActivityCoursetimeBinding) getDataBinding(R.layout.activity_coursetime);
        setContentView(binding);

        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
        init();
    }

    private void init(){

        // The request is asynchronous, so the header text, range, scroll and button code below
        // runs before its response arrives.
        cloudlist();
        binding.txtTime.setText(binding.calendarViewnew.getCurYear() + "年" + binding.calendarViewnew.getCurMonth() + "月" + binding.calendarViewnew.getCurDay() + "日");
         MycurMonth=binding.calendarViewnew.getCurMonth();
        // 切换按钮事件
        binding.btnToper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrows only move the calendar page; day changes reach the list through the
                // select listener once cloudlist has set it.
                binding.calendarViewnew.scrollToPre();
            }
        });
        binding.btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.calendarViewnew.scrollToNext();
            }
        });

        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH is 0-based, hence +1; the next month comes from a copy moved on by one month.
        Calendar nextMonth = (Calendar) calendar.clone();
        nextMonth.add(Calendar.MONTH, 1);
        // The end day is given as 31 whatever the length of next month.
        binding.calendarViewnew.setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, 1,
                nextMonth.get(Calendar.YEAR), nextMonth.get(Calendar.MONTH) + 1, 31); //设置日历日期范围：本月1日至下月31日

        //通过year, month, day滚动到指定的日期的条目
        binding.calendarViewnew.scrollToCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));

    }

    /**
     * 设置数据
     */
    private void courseList(List<CourseTimeBean> list) {

        // An empty list shows the no-data layout and hides the RecyclerView; otherwise a new
        // CourseTimeAdapter is built for the list on each call.
        if(list.size()==0){
            binding.linNodata.setVisibility(View.VISIBLE);
            binding.recyclerView.setVisibility(View.GONE);
        }else{
            binding.linNodata.setVisibility(View.GONE);
            binding.recyclerView.setVisibility(View.VISIBLE);
            courseTimeAdapter = new CourseTimeAdapter(this, list);
            Tools.recLoad(this, binding.recyclerView, 2);
            binding.recyclerView.setAdapter(courseTimeAdapter);
            courseTimeAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Builds same-colour calendar marks from the yyyy-MM-dd strings and passes the whole map to
     * setSchemeDate once, after the loop.
     */
    private void showSpot( List<String> list) {

        // Dates are parsed with the pattern yyyy-MM-dd; a string that does not fit throws
        // ParseException, which the catch below logs before moving on to the next index.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Map<String, com.haibin.calendarview.Calendar> spotMap = new HashMap<>();
        for (int n = 0; n < listData.size(); n++) {
             String ks=list.get(n);
            Log.i("时间---",ks);
            try {
                Date date = sdf.parse(ks);
                java.util.Calendar scalendar = java.util.Calendar.getInstance();
                scalendar.setTime(date);
                Log.i("时间",scalendar.get(java.util.Calendar.YEAR)+"--"+(scalendar.get(java.util.Calendar.MONTH)+1)+"---"+scalendar.get(java.util.Calendar.DAY_OF_MONTH));
                // The map key is the string form of a scheme calendar built from the parsed date's
                // year, month plus one and day; CalendarView matches marks to days by that string.
                spotMap.put( getSchemeCalendar(scalendar.get(java.util.Calendar.YEAR),
                        scalendar.get(java.util.Calendar.MONTH)+1,
                        scalendar.get(java.util.Calendar.DAY_OF_MONTH),
                        Color.parseColor("#F38057")).toString(),
                        getSchemeCalendar(date.getYear(), date.getMonth(), date.getDate(), Color.parseColor("#F38057")));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        binding.calendarViewnew.setSchemeDate(spotMap);
    }

    /**
     * Creates a new library Calendar with only the date fields and a scheme colour set, and no
     * scheme text.
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color) {

        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色

        return calendar;
    }
//课程表
    private void cloudlist() {
        // The loading dialog shown here is dismissed first thing in both the success and the error
        // callback.
        createLoadingDialog();
        Tools.logLook("课程表", "https://www.school-platform.example/student/course/getClassTimeList");
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.school-platform.example/student/course/getClassTimeList", Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("课程表", response.toString());
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    if (Tools.getJsonData(response)) {
                       // The list sits at data.classTimeVoList; a missing key throws and lands in
                       // the catch.
                       JSONObject object=response.getJSONObject("data");
                        JSONArray jsonArray = object.getJSONArray("classTimeVoList");
                        // With no classes, the no-data view shows and neither the marks nor
                        // today's list are built, but the select listener below is still attached.
                        if(jsonArray.length()==0) {
                            binding.linNodata.setVisibility(View.VISIBLE);
                        }else{
                            binding.linNodata.setVisibility(View.GONE);
                             // Each entry goes into listData and its classDate into dateList in
                             // the same order, so index n of one matches index n of the other.
                             for (int i = 0; i < jsonArray.length(); i++) {
                                 CourseTimeBean courseTimeBean = gson.fromJson(jsonArray.getString(i), CourseTimeBean.class);
                                 listData.add(courseTimeBean);
                                 dateList.add(courseTimeBean.getClassDate());
                             }
                            Tools.logLook("课程表数据",listData.toString());
                            // Marks are drawn first, then dayTime fills the list for the
                            // calendar's current day.
                            showSpot(dateList);
                            dayTime();
                        }

                        //日期切换事件
                        binding.calendarViewnew.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
                            @Override
                            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {

                            }

                            @Override
                            public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
                                // The header date is written from the selected day without zero
                                // padding, unlike the string built for matching below.
                                binding.txtTime.setText(calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日");
                               // In the start month the arrows use zuojiantou1 and youjiantou; in
                               // any other month they use zuojiantou and youjiantou1, so picking a
                               // day of the start month takes the first pair.
                               if(MycurMonth==calendar.getMonth()){
                                   binding.btnToper.setImageResource(R.mipmap.zuojiantou1);
                                   binding.btnNext.setImageResource(R.mipmap.youjiantou);
                               }else{
                                   binding.btnToper.setImageResource(R.mipmap.zuojiantou);
                                   binding.btnNext.setImageResource(R.mipmap.youjiantou1);
                               }

                                List<CourseTimeBean> listt = new ArrayList<CourseTimeBean>();
                                for (int i = 0; i < listData.size(); i++) {
                                    CourseTimeBean cc = listData.get(i);
                                    String cs = String.valueOf(calendar.getMonth());
                                    String cs1 = String.valueOf(calendar.getDay());
                                    // A month or day below 10 gets a leading zero so the built
                                    // string has the yyyy-MM-dd form: year Y, month 3, day 7 gives
                                    // Y-03-07, which must equal classDate exactly for a class to
                                    // match.
                                    if(calendar.getMonth()<10){
                                        cs="0"+calendar.getMonth();
                                    }
                                    if(calendar.getDay()<10){
                                        cs1="0"+calendar.getDay();
                                    }
                                    if (cc.getClassDate().equals(calendar.getYear() + "-" + cs + "-" + cs1)) {
                                        listt.add(cc);
                                    }

                                }
                                // An empty match list sends courseList to its no-data branch.
                                courseList(listt);

                            }

                        });
                    }
                } catch (Exception e) {
                    // A thrown exception is only printed; any marks or list already set up before
                    // it stay in place.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };

        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Keeps only the classes on the calendar view's current day, using the same zero-padded
     * year-MM-dd comparison as the select listener, and shows them through courseList.
     */
    private void dayTime(){
        List<CourseTimeBean> listt = new ArrayList<CourseTimeBean>();
        for (int i = 0; i < listData.size(); i++) {
            CourseTimeBean cc = listData.get(i);
            String cs = String.valueOf(binding.calendarViewnew.getCurMonth());
            String cs1 = String.valueOf(binding.calendarViewnew.getCurDay());
            if(binding.calendarViewnew.getCurMonth()<10){
                cs="0"+binding.calendarViewnew.getCurMonth();
            }
            if(binding.calendarViewnew.getCurDay()<10){
                cs1="0"+binding.calendarViewnew.getCurDay();
            }
            if (cc.getClassDate().equals(binding.calendarViewnew.getCurYear() + "-" +cs + "-" + cs1)) {
                listt.add(cc);
            }

        }
        courseList(listt);
    }
}

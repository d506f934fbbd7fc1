/*
 * Shows a student's cloud classes in one RecyclerView that switches between upcoming classes,
 * loaded page by page with pull-to-refresh and load-more, and past classes for a chosen year and
 * month. The `type` field records the active tab, and onRefresh, onLoadMore and onRestart use it
 * to pick which loader runs; each tab puts its own adapter on the shared list. Tapping an upcoming
 * class runs two chained POST requests, first for the live id and then for the member list and
 * sign, and then launches the live class through the SDK in initKetang. Tapping a past class opens
 * CloudWebviewActivity with its file location. A five-second CountDownTimer and the typeStart flag
 * limit how often the join chain can start.
 */
package com.tt.education.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.format.Time;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import cn.briretix.data.User;
import cn.briretix.upime.ClassConfig;
import cn.briretix.upime.IBoardCallback;
import cn.briretix.upime.ILiveClassListener;
import cn.briretix.upime.UpimeBoard;
import cn.briretix.upime.UpimeBoardData;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.androidkun.callback.PullToRefreshListener;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.adapter.CloudCourseStartAdapter;
import com.tt.education.adapter.CloudHistoryAdapter;
import com.tt.education.constans.App;
import com.tt.education.databinding.ActivityCloudcourseBinding;
import com.tt.education.javabean.CloudCourseBean;
import com.tt.education.javabean.CloudHisoryBean;
import com.tt.education.javabean.CloudStuBean;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.Arith;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own PullToRefreshListener, so the list's pull and load-more gestures call
 * back into onRefresh and onLoadMore below.
 */
public class CloudCourseActivity extends BaseActivity implements PullToRefreshListener {
    /**
     * 1-based page index for the upcoming list. It is reset to 1 on a pull-to-refresh (pull == 1)
     * and on a tab switch, and raised by onLoadMore. A failed load-more lowers it again, so the
     * next attempt asks for the same page.
     */
    private int pages = 1;
    /**
     * Set only in onRefresh and cleared in every response and error path. While it is true, the
     * list's touch listener consumes touches.
     */
    private boolean mIsRefreshing = false;
    //未开始的云课堂数据集合
    private List<CloudCourseBean> c_course_list = new ArrayList<>();
    //历史云课堂数据集合
    private List<CloudHisoryBean> hisory_list = new ArrayList<>();
    private ActivityCloudcourseBinding binding;
    private CloudCourseStartAdapter cloudCourseStartAdapter;
    private CloudHistoryAdapter cloudHistoryAdapter;
    /**
     * Sent as "year" and "month" in the history request. historyInit sets them to the current
     * month, and the picker replaces them.
     */
    private String his_year, his_month;
    /**
     * Either "c_course" (upcoming) or "c_history" (past). It decides what refresh, load-more and
     * onRestart reload.
     */
    private String type = "c_course";
    /**
     * Set only after the live-id request for the tapped course returns a result that passes
     * Tools.getJsonData.
     */
    private String courseId = "";//记录点击的课程id
    /**
     * Static handle to the running instance. onDestroy clears it only if it still points to this
     * instance, so an older instance being destroyed cannot null out a newer one.
     */
    public static CloudCourseActivity cloudCourseActivity;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cloudCourseActivity = this;
        // binding has to be assigned here, before init(), because every view access in init and
        // the loaders goes through it.
        setContentView(binding = (ActivityCloudcourseBinding) getDataBinding(R.layout.activity_cloudcourse));
        init();
    }

    public void init() {
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });
        // Runs before the first load so his_year, his_month and the date button are set before any
        // history request can read them.
        historyInit();
        Tools.recLoad(this, binding.recyclerView, this);
        binding.recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) { // 刷新中屏蔽列表触摸
                // Returning true consumes the event, so the list cannot be scrolled or tapped
                // while a refresh is in flight.
                return mIsRefreshing;
            }
        });
        cloudCourseStartAdapter = new CloudCourseStartAdapter(CloudCourseActivity.this, c_course_list, new CloudCourseStartAdapter.MessageInfoClick() {
            @Override
            public void onClick(CloudCourseBean cloudCourseBean) {
                Log.i("记录时间", cloudCourseBean.getToTime() + "");
                // getToTime is parsed as an int, and only values of 300 or less let the join chain
                // run. For example, 301 shows the "not started" toast and 300 goes on to
                // liveIdInit.
                if (Integer.parseInt(cloudCourseBean.getToTime()) > 300) {
                    toast("课程未开始!");
                    return;
                }
                //处理正常点击课程逻辑
                liveIdInit(cloudCourseBean);
            }
        });
        binding.recyclerView.setAdapter(cloudCourseStartAdapter);
        binding.txtNotstart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pages = 1;
                type = "c_course";
                binding.txtNotstart.setBackgroundResource(R.mipmap.cloud_btn1);
                binding.txtHistory.setBackgroundResource(R.mipmap.cloud_btn3);
                binding.txtNotstart.setTextColor(Color.parseColor("#FFFFFF"));
                binding.txtHistory.setTextColor(Color.parseColor("#4D5364"));
                binding.btnLinTime.setVisibility(View.GONE);
                // notcloud only queues the request. Its callback reads the cloudCourseStartAdapter
                // field when the response arrives, and by then it is the adapter created just
                // below, which wraps the same c_course_list.
                notcloud(1);
                cloudCourseStartAdapter = new CloudCourseStartAdapter(CloudCourseActivity.this, c_course_list, new CloudCourseStartAdapter.MessageInfoClick() {
                    @Override
                    public void onClick(CloudCourseBean cloudCourseBean) {
                        Log.i("记录时间", cloudCourseBean.getToTime() + "");
                        if (Integer.parseInt(cloudCourseBean.getToTime()) > 300) {
                            toast("课程未开始!");
                            return;
                        }
                        //处理正常点击课程逻辑
                        liveIdInit(cloudCourseBean);
                    }
                });
                binding.recyclerView.setAdapter(cloudCourseStartAdapter);
            }
        });
        binding.txtHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pages = 1;
                type = "c_history";
                binding.txtNotstart.setBackgroundResource(R.mipmap.cloud_btn4);
                binding.txtHistory.setBackgroundResource(R.mipmap.cloud_btn2);
                binding.txtHistory.setTextColor(Color.parseColor("#FFFFFF"));
                binding.txtNotstart.setTextColor(Color.parseColor("#4D5364"));
                binding.btnLinTime.setVisibility(View.VISIBLE);
                // recorderCloud runs before cloudHistoryAdapter is assigned. Its callback runs
                // later on the main thread and reads the field then, after the assignment below.
                recorderCloud();
                cloudHistoryAdapter = new CloudHistoryAdapter(CloudCourseActivity.this, hisory_list, new CloudHistoryAdapter.MessageInfoClick() {
                    @Override
                    public void onClick(CloudHisoryBean cloudHisoryBean) {
                        Intent intent = new Intent(CloudCourseActivity.this, CloudWebviewActivity.class);
                        intent.putExtra("sign", cloudHisoryBean.getFileLocation());
                        startActivity(intent);
                    }
                });
                binding.recyclerView.setAdapter(cloudHistoryAdapter);
            }
        });
        notcloud(1);
    }

    //初始化课堂
    public void initKetang(String sign, final ArrayList<User> classMember) {
        // Builds the live-class config from the sign returned by getstuListNew, which is used as
        // the class URL, and from the member list built from that same response.
        ClassConfig cConf = new ClassConfig();
        cConf.classURL = sign;
        cConf.features |= 0x1e;
        cConf.host = "http://www.briretix.cn";
        cConf.userName = BcUtils.getStudentInfo().getStName();
        cConf.classMember = classMember;
        App.styleUpime.launchLiveClass(cConf, new ILiveClassListener() {
            @Override
            public void onLiveClassReady(UpimeBoard upimeBoard) {
            }

            @Override
            public void onExited(int i, String s) {

            }

            @Override
            public void onSkinChanged(int i) {

            }

            @Override
            public void onUpimeBoardSaved(Context context, UpimeBoardData upimeBoardData, IBoardCallback iBoardCallback) {

            }
        });
    }

    //历史年份初始化
    private void historyInit() {
        // android.text.format.Time counts months from 0, hence the +1. For month 3, the button
        // shows "03" while his_month keeps "3".
        Time time = new Time();
        time.setToNow();
        int year = time.year;
        int month = time.month + 1;
        String mon = "";
        if (month < 10) {
            mon = "0" + month;
        } else {
            mon = month + "";
        }
        binding.btnTime.setText(year + "-" + mon);
        his_year = year + "";
        his_month = String.valueOf(month);
        binding.btnLinTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TimePickerBuilder(CloudCourseActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Calendar.MONTH is also 0-based. Here the zero-padded form goes into both
                        // the button text and his_month, and the history list then reloads for the
                        // picked month.
                        Calendar now = Calendar.getInstance();
                        now.setTime(date);
                        String month = "";
                        if (now.get(Calendar.MONTH) + 1 < 10) {
                            month = "0" + (now.get(Calendar.MONTH) + 1);
                        } else {
                            month = (now.get(Calendar.MONTH) + 1) + "";
                        }
                        binding.btnTime.setText(now.get(Calendar.YEAR) + "-" + month);
                        his_year = now.get(Calendar.YEAR) + "";
                        his_month = month;
                        recorderCloud();
                    }
                }).setTitleText("选择日期")
                        .setCancelColor(Color.GRAY)
                        .setType(new boolean[]{true, true, false, false, false, false})
                        .setLabel("年", "月", "", "", "", "").build().show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.i("生命周期", "onResume");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.i("生命周期", "onRestart");
        // Coming back from the web view or the live class reloads whichever tab is active.
        if (type.equals("c_course")) {
            notcloud(1);
        } else {
            recorderCloud();
        }
    }

    /**
     * pull标识   1-下拉刷新 2-上划加载更多
     *
     * @param pull
     */
    //查询未开始的课堂
    public void notcloud(final int pull) {
        // Re-enables load-more on every upcoming query, because recorderCloud turns it off for the
        // unpaged history list.
        binding.recyclerView.setLoadingMoreEnabled(true);
        if (pull == 1) {
            pages = 1;
        }
        Tools.logLook("未开始课程", "https://www.school.example/student/cloud/getNotBeginClass");
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        map.put("page", pages);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.school.example/student/cloud/getNotBeginClass", Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // On a refresh, the old rows are cleared only when the response arrives, so they
                // stay visible until then. On a load-more, new rows are appended after the
                // existing ones.
                if (pull == 1) {
                    pages = 1;
                    c_course_list.clear();
                    binding.recyclerView.setRefreshComplete();
                } else if (pull == 2) {
                    binding.recyclerView.setLoadMoreComplete();
                }
                Tools.logLook("未开始课程", response.toString());
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    if (Tools.getJsonData(response)) {
                        JSONObject jsonObject = response.getJSONObject("data");
                        JSONArray jsonArray = jsonObject.getJSONArray("records");
                        // An empty records array shows the "all data loaded" toast. Rows are only
                        // ever added here, never removed.
                        if (jsonArray.length() != 0) {
                            binding.recyclerView.setLoadingMoreEnabled(true);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CloudCourseBean course = gson.fromJson(jsonArray.getString(i), CloudCourseBean.class);
                                c_course_list.add(course);
                            }
                        } else {
                            toast("已加载全部数据");
                        }
                    }
                    // The notify and the flag reset run on both the success and the exception
                    // paths, so rows parsed before a failure still appear and touches are
                    // unblocked.
                    mIsRefreshing = false;
                    cloudCourseStartAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    mIsRefreshing = false;
                    cloudCourseStartAdapter.notifyDataSetChanged();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                // A failed refresh empties the list. A failed load-more undoes the page increment:
                // onLoadMore raises pages from 2 to 3, the request fails, pages goes back to 2,
                // and the next load-more asks for page 3 again.
                if (pull == 1) {
                    pages = 1;
                    c_course_list.clear();
                    cloudCourseStartAdapter.notifyDataSetChanged();
                    binding.recyclerView.setRefreshComplete();
                    mIsRefreshing = false;
                } else if (pull == 2) {
                    pages--;
                    binding.recyclerView.setLoadMoreComplete();
                    mIsRefreshing = false;
                }
                checkError(error);
            }
        }) {
            // Each request in this class adds the device id header and passes the map through
            // Tools.sendVolleyMap before it is sent.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        // All requests go through one shared Volley queue obtained from the singleton.
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    //校验liveID
    private void liveIdInit(CloudCourseBean cloudCourseBean) {
        // typeStart acts as a gate, with 0 meaning a request may start. It is set to 1 here, and
        // only the timer's onFinish, after 5000 ms, sets it back. A second tap within five seconds
        // is therefore rejected whatever the first request's outcome. The timer's ticks do
        // nothing.
        if (typeStart == 0) {
            typeStart = 1;
            countDownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    typeStart = 0;
                }
            }.start();
            // The loading dialog is closed in both the success and the error callbacks.
            // getstuListNew opens its own dialog for the second request.
            createLoadingDialog();
            Tools.logLook("校验liveID", "https://www.school.example/student/cloud/getCourseLiveId");
            Map<String, Object> map = new HashMap<>();
            map.put("courseId", cloudCourseBean.getCourseId());
            map.put("studentId", BcUtils.getStudentId());
            Tools.logLook("校验liveID", Tools.getReqJson(map));
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.school.example/student/cloud/getCourseLiveId", Tools.getReqJson(map), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    Tools.logLook("校验liveID", response.toString());
                    Gson gson = new Gson();
                    dismisProgressDialog();
                    try {
                        if (Tools.getJsonData(response)) {
                            courseId = cloudCourseBean.getCourseId();//记录课程id
                            JSONObject jsonObject = response.getJSONObject("data");
                            String liveId = jsonObject.getString("liveId");
                            // The second request in the chain gets the live id and the tapped
                            // bean, and needs the bean's begin and end times and class name.
                            getstuListNew(liveId, cloudCourseBean);
                        }
                    } catch (Exception e) {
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
                    Map<String, String> map = new HashMap<>();
                    map.put("deviceId", GetDeviceId.getDeviceId());
                    return Tools.sendVolleyMap(map);
                }
            };
            SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
        } else {
            toast("请求过于频繁，请稍后在试!");
        }
    }

    /**
     * Reused for each join. It is cleared and rebuilt only when the member-list response succeeds,
     * then handed to initKetang.
     */
    ArrayList<User> cloudStuList = new ArrayList<>();//中转课堂数据

    //获取课堂学员列表
    private void getstuListNew(String liveId, CloudCourseBean cloudCourseBean) {
        createLoadingDialog();
        Tools.logLook("取得云课堂学员列表", "https://www.school.example/student/cloud/getStudentListAndSign");
        Map<String, Object> map = new HashMap<>();
        map.put("liveId", liveId);

        Map<String, Object> mapStu = new HashMap<>();

        mapStu.put("appType", "liveclassSDK");
        mapStu.put("userType", "listener");
        mapStu.put("meetingType", "private");
        mapStu.put("mediaType", "video");
        mapStu.put("meetingId", liveId);
        mapStu.put("onClose", "back");
        // Begin and end times are parsed from the bean's strings and divided by 1000 through
        // Arith.div. For example, "90000" becomes 90.0.
        mapStu.put("beginTime", Arith.div(Double.parseDouble(cloudCourseBean.getBeginTime()), 1000.0));
        mapStu.put("endopTime", "");
        mapStu.put("endTime", Arith.div(Double.parseDouble(cloudCourseBean.getEndTime()), 1000.0));
        mapStu.put("userName", BcUtils.getStudentInfo().getStName());
        mapStu.put("loginName", "listener_" + BcUtils.getStudentId());
        mapStu.put("topic", cloudCourseBean.getClassName());
        mapStu.put("enableDelay", true);
        // The session parameters go nested under the key "map", next to the top-level liveId.
        map.put("map", mapStu);
        Tools.logLook("传输json", map.toString());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.school.example/student/cloud/getStudentListAndSign", Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("取得云课堂学员列表", response.toString());
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    if (Tools.getJsonData(response)) {
                        cloudStuList.clear();
                        JSONObject jsonObject = response.getJSONObject("data");
                        JSONArray jsonArray = jsonObject.getJSONArray("studentList");
                        // Each entry in data.studentList becomes a User carrying the login name,
                        // display name, role and avatar URL.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            CloudStuBean cloudStuBean = gson.fromJson(jsonArray.getString(i), CloudStuBean.class);
                            User user = new User();
                            user.setLoginName(cloudStuBean.getLoginName());
                            user.setName(cloudStuBean.getUserName());
                            user.setRole(cloudStuBean.getRoleType());
                            user.avatar = cloudStuBean.getImageUrl();
                            cloudStuList.add(user);
                        }
                        // The class URL comes from data.sign.sign. A missing key throws, which the
                        // catch only logs, so the class is not launched.
                        JSONObject signImg = jsonObject.getJSONObject("sign");
                        String sign = signImg.getString("sign");
                        initKetang(sign, cloudStuList);
                    }
                } catch (Exception e) {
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
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    //历史云课堂接口
    private void recorderCloud() {
        // History is not paged, so load-more is turned off while this tab shows.
        binding.recyclerView.setLoadingMoreEnabled(false);
        Tools.logLook("历史课堂", "https://www.school.example/student/cloud/getHistoryLiveClassList");
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        map.put("year", his_year);
        map.put("month", his_month);
        Tools.logLook("历史课堂传输json", Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.school.example/student/cloud/getHistoryLiveClassList",
                Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                // The list is cleared before the result is checked, so a response that fails
                // Tools.getJsonData leaves the history list empty.
                hisory_list.clear();
                binding.recyclerView.setRefreshComplete();
                mIsRefreshing = false;
                Tools.logLook("历史课堂", response.toString());
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    if (Tools.getJsonData(response)) {
                        // History rows form an array directly under "data", unlike the upcoming
                        // list, which reads data.records.
                        JSONArray jsonArray = response.getJSONArray("data");
                        if (jsonArray.length() != 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                CloudHisoryBean course = gson.fromJson(jsonArray.getString(i), CloudHisoryBean.class);
                                hisory_list.add(course);
                            }
                        }
                    }
                    cloudHistoryAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                hisory_list.clear();
                cloudHistoryAdapter.notifyDataSetChanged();
                binding.recyclerView.setRefreshComplete();
                mIsRefreshing = false;
                dismisProgressDialog();
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public void onRefresh() {
        mIsRefreshing = true;
        // A delay of 0 posts the reload to run after the current callback returns on the main
        // thread.
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (type.equals("c_course")) {
                    notcloud(1);
                } else {
                    recorderCloud();
                }
            }
        }, 0);
    }

    @Override
    public void onLoadMore() {
        // pages is raised before the call so notcloud(2) sends the next page. Only the upcoming
        // tab loads here, and the history tab requests nothing.
        binding.recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                pages++;
                if (type.equals("c_course")) {
                    notcloud(2);
                }
            }
        }, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    private CountDownTimer countDownTimer;
    int typeStart = 0;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Calls the upcoming adapter's cancelAllTimers when the activity is destroyed.
        if (cloudCourseStartAdapter != null) {
            cloudCourseStartAdapter.cancelAllTimers();
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            // cancel() does not run onFinish, so it is called directly to set typeStart back to 0.
            countDownTimer.onFinish();
        }
        if (cloudCourseActivity == this) {
            cloudCourseActivity = null;
        }
    }
}

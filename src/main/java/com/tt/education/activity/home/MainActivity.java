/*
 * Home screen for a logged-in student. On each start it checks the stored account, asks for update
 * info, loads the account's students and fills today's course and task lists from the server.
 * Shared state lives in BcUtils (the selected student, rights and the isUseNewTask flag) and in
 * the four list fields, which the adapters read and the Volley callbacks clear and refill on the
 * main thread. getStudentInfo stores the task-mode flag and then calls dayCloud, which uses that
 * flag to choose the legacy request or dayCloudNew. Clicks lead to other screens, sometimes only
 * after fetching questions, a permission check or a QR scan.
 */
package com.tt.education.activity.home;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.examoriented.ExamAnswerSheetActivity;
import com.tt.education.activity.exercises.ExercisesActivity;
import com.tt.education.activity.user.UserUpPwdnoCloseActivity;
import com.tt.education.adapter.MainCourseAdapter;
import com.tt.education.adapter.MainTaskAdapter;
import com.tt.education.adapter.MainTaskBasicsAdapter;
import com.tt.education.adapter.MainTaskNewAdapter;
import com.tt.education.constans.App;
import com.tt.education.constans.Constants;
import com.tt.education.databinding.ActivityMainBinding;
import com.tt.education.dialog.UPDATEAPP;
import com.tt.education.javabean.CloudCourseBean;
import com.tt.education.javabean.MainTaskNewBean;
import com.tt.education.javabean.PracticeListBean;
import com.tt.education.javabean.SceneListBean;
import com.tt.education.javabean.StudentUserInfoBean;
import com.tt.education.service.MainTaskService;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.FunctionUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.AppUtils;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;
import com.xy.zuoyebao.main.DataApplication;
import com.xy.zuoyebao.work.WorkActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * Static handle on the current instance, set in onCreate. onDestroy nulls it only while it
     * still refers to this object, so an older instance destroyed after a newer one was created
     * does not wipe the newer reference.
     */
    public static MainActivity mainActivity;
    /**
     * Today's courses, shown by mainCourseAdapter and refilled by both the legacy and the new task
     * request. The adapter keeps this same list object, so the list is cleared and refilled in
     * place and never replaced.
     */
    private List<CloudCourseBean> cloud_list = new ArrayList<>();
    /**
     * Legacy practice tasks read by mainTaskAdapter, appended in prepare, classroom homework,
     * review order from the legacy response.
     */
    private List<PracticeListBean> task_list = new ArrayList<>();
    /**
     * Legacy scene tasks taken from basicBusyworks and read by mainTaskBasicsAdapter.
     */
    private List<SceneListBean> scene_list = new ArrayList<>();
    /**
     * Tasks from the new endpoint, read by mainTaskNewAdapter; filled only when isUseNewTask is
     * "1".
     */
    private List<MainTaskNewBean> taskNewList = new ArrayList<>();
    /**
     * Adapters are null until first built: the course adapter in init, the task adapters in
     * dayCloud or dayCloudNew. This is why dayCloud and onDestroy check each one for null before
     * use.
     */
    private MainCourseAdapter mainCourseAdapter;
    private MainTaskAdapter mainTaskAdapter;
    private MainTaskNewAdapter mainTaskNewAdapter;
    private MainTaskBasicsAdapter mainTaskBasicsAdapter;
    /**
     * Chooses the test button's target in onViewClicked: "1" opens the exam list, "0" the trial
     * questions, and the initial empty value does nothing. Only getStudentInfo sets it, from the
     * first student's permissions; any other value leaves it as it was.
     */
    private String testQuestionNew = "";
    public ActivityMainBinding binding;
    /**
     * Throttle flag for course clicks: 0 allows a jump, 1 blocks further jumps until
     * countDownTimer finishes five seconds later.
     */
    private int typeStart = 0;
    private CountDownTimer countDownTimer;


    /**
     * Exercise intent held while the permission dialog is open. onRequestPermissionsResult either
     * starts it or drops it, and resets this field to null in both cases.
     */
    private Intent pendingIntent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs once per instance. It binds the views, starts MainTaskService (stopped again in
        // onDestroy), calls onCreate on the optional module application objects when they exist,
        // and sends the student to the change-password screen while the stored password still
        // equals the hard-coded initial value. Loading data is left to onStart.
        super.onCreate(savedInstanceState);
        mainActivity = this;

        binding = (ActivityMainBinding) getDataBinding(R.layout.activity_main);
        setContentView(binding);
        // ButterKnife.bind has to follow setContentView because it looks up the views for the
        // @OnClick ids in the inflated layout.
        ButterKnife.bind(this);
        Tools.getMessageNum(this);
        Tools.startIntentBottm(this, 1);
        if (App.moduleApplication != null) {
            App.moduleApplication.onCreate();
        }
        if (App.moduleappjichu != null) {
            App.moduleappjichu.onCreate();
        }
        startService(new Intent(this, MainTaskService.class));
        if (BcUtils.getPwd().equals("888888")) { //初始值强制修改
            startAction(UserUpPwdnoCloseActivity.class);
        }

        // Returning true consumes every touch, so the progress bar only mirrors the scroll
        // position set in onWindowFocusChanged and the user cannot drag it.
        binding.menuProger.setOnTouchListener((view, motionEvent) -> {
            return true;
        });
        findViewById(R.id.txt_title).setOnClickListener(view -> {

        });

    }

    @Override
    protected void onStart() {
        // init and the button wiring run on every start, not just the first. Coming back to this
        // screen therefore resends the version, environment, account and student requests and
        // rebuilds the course adapter.
        super.onStart();


        init();
        getUserNewBodyBtn();
    }

    /**
     * Wires the buttons of the new-task layout that is shown when isUseNewTask is "1".
     * getStudentInfo decides whether each button is visible.
     */
    private void getUserNewBodyBtn() {
        binding.btnNewTaskList.setOnClickListener(view -> {
            startAction(TaskListActivity.class);
        });

        binding.btnNewAi.setOnClickListener(view -> {
            // AI type "1" calls Tools.goToWechatApplet with a page path whose scene is the student
            // id plus "_1". Any other value loads the course page in AiWebViewActivity with the
            // student id in its query. An exception from the applet launch is only printed, so a
            // failure leaves the user on this screen.
            if (BcUtils.getStudentInfo().getPermissions().getAiType().equals("1")) {
                try {
                    Tools.goToWechatApplet(MainActivity.this,
                            "pages/mall/index?scene=" + BcUtils.getStudentId() + "_1");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                Intent intent = new Intent(MainActivity.this, AiWebViewActivity.class);
                intent.putExtra("examUrl", "https://kid-mp.ai-course" +
                        ".example/#/pages/index/index?thirdAppId=YOUR_WECHAT_APP_ID&appUserId=" + BcUtils.getStudentId() + "&appUserType=1");
                intent.putExtra("examName", "AI课包");
                startActivity(intent);
            }
        });
        binding.btnNewHistory.setOnClickListener(view -> {
            startAction(HistoryTaskNewActivity.class);
        });
        binding.btnNewBook.setOnClickListener(view -> {
            startAction(WrongTaskActivity.class);
        });

        binding.btnTaskReport.setOnClickListener(view -> {
            startAction(TaskReportActivity.class);
        });


    }


    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the menu's message badge each time the screen comes to the front.
        Tools.upMenuMessageNum(this);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs once layout is done, when widths are known. If the menu row inside the horizontal
        // scroller is wider than the screen, the progress bar becomes a scroll indicator: its max
        // is the overflow width and its progress is the scroll offset. For example, a 1500 px row
        // on a 1080 px screen gives max 420, and scrolling 210 px shows half. Otherwise the bar is
        // hidden. Any exception, such as an empty scroller, is printed and ignored.
        super.onWindowFocusChanged(hasFocus);
        try {
            WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            int width = windowManager.getDefaultDisplay().getWidth();
            if (binding.menuHorscrollview.getChildAt(0).getWidth() > width) {
                binding.menuProger.setVisibility(View.VISIBLE);
                binding.menuHorscrollview.setOnScollChangedListener((scrollView, x, y, oldx, oldy) -> {
                    int difference = binding.menuHorscrollview.getChildAt(0).getWidth() - width;
                    // The max is reset only when it differs, so a width change after layout is
                    // picked up on the next scroll without resetting it on every event.
                    if (binding.menuProger.getMax() != difference) {
                        binding.menuProger.setMax(difference);
                    }
                    binding.menuProger.setProgress(scrollView.getScrollX());
                });
            } else {
                binding.menuProger.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        // Reloads today's lists when the screen returns from a stopped state. onStart follows and
        // calls init, and the student response from init calls dayCloud again when it arrives.
        super.onRestart();
        dayCloud();
    }


    private void init() {
        // Lays out the buttons from the cached student info first, so the screen is usable before
        // getStudentInfo returns and lays them out again with server data.
        initMainBtn();
        // version, getEnv, getCHECKACCOUNT and getStudentInfo each send an independent request, so
        // their responses can arrive in any order.
        version(); //检查更新
        getEnv(); //是否显示测试题入口
        binding.txtStuname.setText(BcUtils.getStudentInfo().getStName());
        //只有    BcUtils.getStudentUserInfoList().size()>1  才可以切换
        if (BcUtils.getStudentUserInfoList().size() > 1) {
            binding.imgCut.setVisibility(View.VISIBLE);
            //切换孩子
            binding.btnCutStudent.setOnClickListener(view -> {

                // Drops taps that Tools.isFastDoubleClick treats as rapid repeats before the
                // switch popup opens.
                if (Tools.isFastDoubleClick()) {
                    return;
                }
                Tools.showWindow(binding.btnCutStudent, this);
            });
        } else {
            binding.imgCut.setVisibility(View.GONE);
        }
        // Sets up the three recycler views with the same Tools.recLoad mode before any adapter is
        // attached to them.
        Tools.recLoad(this, binding.recyclerview, 1);
        Tools.recLoad(this, binding.recyclerviewTask, 1);
        Tools.recLoad(this, binding.recyclerviewJichu, 1);

        // Course clicks are throttled at two levels. Tools.isFastDoubleClick filters rapid taps,
        // and typeStart blocks any further course jump for five seconds after one succeeds,
        // showing a toast instead.
        mainCourseAdapter = new MainCourseAdapter(this, cloud_list, bean -> {
            Log.i("跳转云课堂", bean.toString());
            if (Tools.isFastDoubleClick()) {
                return;
            }
            if (typeStart == 0) {
                Intent intent = new Intent(MainActivity.this, CloudCourseActivityJump.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("CloudCourseBean", bean);
                intent.putExtras(bundle);
                startActivity(intent);

                //5秒内不允许再次跳转
                typeStart = 1;
                // The one-second ticks are ignored; only onFinish matters, setting typeStart back
                // to 0 after 5000 ms. onDestroy cancels the timer and calls onFinish itself, so
                // the flag is never left at 1.
                countDownTimer = new CountDownTimer(5000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                    }

                    @Override
                    public void onFinish() {
                        typeStart = 0;
                    }
                }.start();
            } else {
                toast("请求过于频繁，请稍后在试!");
            }
        });
        binding.recyclerview.setAdapter(mainCourseAdapter);

        getCHECKACCOUNT();

        // Pull-to-refresh reloads only today's lists. Each request callback stops the refreshing
        // spinner on both success and error.
        binding.swipeLy.setOnRefreshListener(() -> {
            dayCloud(); //从新加载数据
        });

        getStudentInfo();

        //在 010 与 100 两种样式之间切换
        binding.btnTypeImage.setOnClickListener(view -> {
            // "010" becomes "100", and any other value, including "011", becomes "010". The change
            // is saved through BcUtils as Gson JSON and the buttons are laid out again. The next
            // getStudentInfo response replaces the stored copy with the server's copy of that
            // student.
            StudentUserInfoBean bean = BcUtils.getStudentInfo();
            if (bean.getRights().equals("010")) {
                bean.setRights("100");
            } else {
                bean.setRights("010");
            }
            BcUtils.setStudentInfo(new Gson().toJson(bean));
            initMainBtn();
        });

    }


    //获取头像
    private void getHeadImg() {
        // Posts an empty body with the parent id in the headers and stores the returned avatar
        // value, or the marker "nohead" when the data is empty. A response whose code does not
        // match Constants.code leaves the stored value unchanged.
        Tools.logLook("获取头像", "https://api.school-app.example/student/parent/getAvatar");

        Map<String, String> map = new HashMap<>();
        Log.i("传输json", "" + Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                "https://api.school-app.example/student/parent/getAvatar", Tools.getReqJson(map),
                jsonObject -> {
                    Tools.logLook("获取头像", jsonObject);
                    dismisProgressDialog();
                    try {
                        if (jsonObject.getString("code").equals(Constants.code)) {

                            String data = jsonObject.getString("data");
                            if (Tools.isNotEmpty(data)) {
                                BcUtils.setHeadImg(data);
                            } else {
                                BcUtils.setHeadImg("nohead");

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }, volleyError -> checkError(volleyError)) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                headers.put("parentId", BcUtils.getPid());
                return Tools.sendVolleyMap(headers);
            }


        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);

    }


    private void getTaskInfo(String ids, SceneListBean bean) {
        // Fetches the questions for a scene task by id list. On success it opens
        // SceneReadyActivity with the raw result array and the bean serialized by Gson. The
        // loading dialog is closed on both the success and the error path; a response that fails
        // Tools.getJsonData just closes the dialog.
        createLoadingDialog();
        Tools.logLook("获取情景模式题内容", "https://api.school-app.example/student/homework/basic/getQuestionsByIds");
        Map<String, String> map = new HashMap<>();
        // The cache type here is a fixed value, unlike getAnswerInfo, which builds its key from
        // the task type and the schedule id.
        map.put("cacheType", "cache_221");
        map.put("ids", ids);
        Log.i("传输json", "" + Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                "https://api.school-app.example/student/homework/basic/getQuestionsByIds", Tools.getReqJson(map),
                jsonObject -> {
                    Tools.logLook("获取情景模式题内容", jsonObject);
                    dismisProgressDialog();
                    try {
                        if (Tools.getJsonData(jsonObject)) {
                            JSONObject data = jsonObject.getJSONObject("data");
                            JSONArray result = data.getJSONArray("result");
                            //总的题目请求到了 跳转题目展示页面
                            Intent intent = new Intent(MainActivity.this, SceneReadyActivity.class);
                            intent.putExtra("questions", result.toString());
                            intent.putExtra("busywork", new Gson().toJson(bean));

                            startActivity(intent);

                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }, volleyError -> {
            dismisProgressDialog();
            checkError(volleyError);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }


        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);

    }


    /**
     * 判断用户的权限，显示对应的权限按钮
     */
    public void initMainBtn() {

        // Runs again after every student info update and every style toggle. An empty rights
        // string or student id counts as an expired session: the user is logged out and nothing is
        // laid out. If a permission getter below yields null, the exception is caught and the
        // remaining toggles keep their previous visibility.
        try {
            String rights = BcUtils.getStudentInfo().getRights();
            if (!Tools.isNotEmpty(rights)) {
                Tools.toast("用户信息过期，请重新登录。");
                Tools.closeLogIN(this, true);
                return;
            }

            if (!Tools.isNotEmpty(BcUtils.getStudentId())) {
                Tools.toast("用户信息过期，请重新登录。");
                Tools.closeLogIN(this, true);
                return;
            }
            Log.i("显示的rights", rights);
            // "010" shows the horizontal row with only the scene button. Every other value,
            // including "011", takes the default branch. Each branch also sets the icon of
            // btnTypeImage, the button whose click handler in init flips the style.
            switch (rights) {
                case "010":// 显示--010
                    binding.linType100.setVisibility(View.GONE);
                    binding.linType011.setVisibility(View.GONE);
                    binding.linHor.setVisibility(View.VISIBLE);
                    binding.btnQingjingHor.setVisibility(View.VISIBLE);
                    binding.btnZhongheHor.setVisibility(View.GONE);
                    binding.btnTypeImage.setImageResource(R.mipmap.main_jinjie);
                    break;
                default: // 显示--100
                    binding.linType100.setVisibility(View.VISIBLE);
                    binding.linType011.setVisibility(View.GONE);
                    binding.linHor.setVisibility(View.GONE);
                    binding.btnTypeImage.setImageResource(R.mipmap.main_qimeng);
                    break;
            }

            //学生端默认界面
            StudentUserInfoBean.Permissions permissions = BcUtils.getStudentInfo().getPermissions();
            // The mistakes and scan buttons appear only for the exact value "1"; any other value
            // hides them.
            if (permissions.getMistakes().equals("1")) { //显示
                binding.btnCuotiben.setVisibility(View.VISIBLE);
            } else { //不显示
                binding.btnCuotiben.setVisibility(View.GONE);
            }

            if (permissions.getScan().equals("1")) { //显示
                binding.btnZxing.setVisibility(View.VISIBLE);
            } else { //不显示
                binding.btnZxing.setVisibility(View.GONE);
            }

            // Runs after the scan permission check, so it hides the scan button for this one
            // stored phone number even when scan is "1".
            if (BcUtils.getPhone().equals("10000000000")) {
                binding.btnZxing.setVisibility(View.GONE);
            }

            Log.i("数字人数据", permissions.getNumPeople() + "------");


            // minCourse is null-checked before comparing, so a missing value hides the button
            // instead of throwing.
            if (permissions.getMinCourse() != null && permissions.getMinCourse().equals("1")) { //显示
                binding.btnTinycourse.setVisibility(View.VISIBLE);
            } else {//不显示
                binding.btnTinycourse.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 用户信息
     */
    private void getStudentInfo() {
        // Loads every student on this account by phone and openId. The first entry in the response
        // sets the task mode, the new-layout buttons and testQuestionNew. Each entry whose id
        // matches the selected student replaces the stored selected info. The whole list is then
        // saved for the switch popup and initMainBtn runs again.
        Tools.logLook("学生信息", "https://api.school-app.example/student/info/getStudentInfo");
        Map<String, String> map = new HashMap<>();
        map.put("phone", BcUtils.getPhone());
        map.put("wxOpenId", BcUtils.getOpenId());
        Tools.logLook("学生信息", Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                "https://api.school-app.example/student/info/getStudentInfo", Tools.getReqJson(map),
                jsonObject -> {
                    // The spinner is stopped before parsing, so it stops even when the body fails
                    // to parse.
                    if (binding.swipeLy.isRefreshing()) {
                        binding.swipeLy.setRefreshing(false);
                    }
                    Gson gson = new Gson();
                    Tools.logLook("学生信息", jsonObject.toString());
                    try {
                        if (Tools.getJsonData(jsonObject, true)) {
                            JSONArray data = jsonObject.getJSONArray("data");
                            List<StudentUserInfoBean> studentUserInfosList = new ArrayList<>();
                            for (int i = 0; i < data.length(); i++) {
                                String studentInfo = data.getString(i);
                                StudentUserInfoBean bean = gson.fromJson(studentInfo, StudentUserInfoBean.class);
                                Log.i("学生信息查询", bean.getPermissions().toString());
                                studentUserInfosList.add(bean);
                                // The first array entry decides the task mode, whether or not it
                                // is the selected student. The flag is stored before dayCloud is
                                // called because dayCloud reads it to choose between the legacy
                                // request and dayCloudNew.
                                if (i == 0) {
                                    BcUtils.setIsUseNewTask(bean.getIsUseNewTask());

                                    dayCloud(); //任务列表请求
                                    if (bean.getIsUseNewTask().equals("1")) {// 为1时使用新的任务接口
                                        binding.linNewBody.setVisibility(View.VISIBLE);
                                        binding.linHistoryBody.setVisibility(View.GONE);
                                        JSONObject jsonObject1 = data.getJSONObject(i);
                                        // Each button is toggled only when its key appears in the
                                        // raw permissions JSON. A missing key leaves the button as
                                        // it was; a key present with any value other than "1"
                                        // hides it.
                                        if (jsonObject1.getJSONObject("permissions").has("renWuBaoGao")) {
                                            if (bean.getPermissions().getRenWuBaoGao().equals("1")) {
                                                binding.btnTaskReport.setVisibility(View.VISIBLE);
                                            } else {
                                                binding.btnTaskReport.setVisibility(View.GONE);
                                            }
                                        }

                                        if (jsonObject1.getJSONObject("permissions").has("liShiRenWu")) {
                                            if (bean.getPermissions().getLiShiRenWu().equals("1")) {
                                                binding.btnNewHistory.setVisibility(View.VISIBLE);
                                            } else {
                                                binding.btnNewHistory.setVisibility(View.GONE);
                                            }
                                        }
                                        if (jsonObject1.getJSONObject("permissions").has("zuiXinRenWu")) {
                                            if (bean.getPermissions().getZuiXinRenWu().equals("1")) {
                                                binding.btnNewTaskList.setVisibility(View.VISIBLE);
                                            } else {
                                                binding.btnNewTaskList.setVisibility(View.GONE);
                                            }
                                        }
                                        if (jsonObject1.getJSONObject("permissions").has("cuoTiBen")) {
                                            if (bean.getPermissions().getCuoTiBen().equals("1")) {
                                                binding.btnNewBook.setVisibility(View.VISIBLE);
                                            } else {
                                                binding.btnNewBook.setVisibility(View.GONE);

                                            }
                                        }

                                        //数据处理ai课包
                                        if (jsonObject1.getJSONObject("permissions").has("aiKeBao")) {
                                            if (bean.getPermissions().getAiKeBao().equals("1")) {
                                                binding.btnNewAi.setVisibility(View.VISIBLE);
                                            } else {
                                                binding.btnNewAi.setVisibility(View.GONE);

                                            }
                                        }

                                        // Values other than "1" and "0" leave testQuestionNew at
                                        // its previous value, so the test button keeps its last
                                        // target.
                                        if (jsonObject1.getJSONObject("permissions").has("testQuestionNew")) {
                                            if (bean.getPermissions().getTestQuestionNew().equals("1")) {
                                                testQuestionNew = "1";
                                            } else if (bean.getPermissions().getTestQuestionNew().equals("0")) {
                                                testQuestionNew = "0";
                                            }
                                        }

                                    } else { //展示老样式的
                                        // In the old layout only testQuestionNew is read from the
                                        // permissions; the new-layout buttons stay hidden along
                                        // with linNewBody.
                                        if (data.getJSONObject(i).getJSONObject("permissions").has("testQuestionNew")) {//数据赋值
                                            if (bean.getPermissions().getTestQuestionNew().equals("1")) {
                                                testQuestionNew = "1";
                                            } else if (bean.getPermissions().getTestQuestionNew().equals("0")) {
                                                testQuestionNew = "0";
                                            }
                                        }
                                        binding.linNewBody.setVisibility(View.GONE);
                                        binding.linHistoryBody.setVisibility(View.VISIBLE);

                                    }
                                }
                                // Runs once for each entry, so the speech type ends up "2"
                                // whenever the list is non-empty.
                                BcUtils.setSpeechType("2");//听写方式的设置
                                //更新当前选中的学生信息
                                if (BcUtils.getStudentInfo().getStId().equals(bean.getStId())) {
                                    BcUtils.setStudentInfo(studentInfo);
                                }
                            }

                            // The list is saved through Gson's serialization of the beans, so it
                            // holds only the fields StudentUserInfoBean maps, unlike the selected
                            // entry saved above.
                            BcUtils.setStudentInfoList(gson.toJson(studentUserInfosList));
                            //重新排版学生权限
                            initMainBtn();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }, volleyError -> {
            if (binding.swipeLy.isRefreshing()) {
                binding.swipeLy.setRefreshing(false);
            }
            checkError(volleyError);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }

            @Override
            public String getBodyContentType() {
                // Only this request overrides the body content type, declaring JSON in UTF-8.
                return "application/json;charset=UTF-8";
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }


    //开始查询完成的作业 任务
    public void dayCloud() {
        // Reloads today's lists; called from onRestart, pull-to-refresh and getStudentInfo. It
        // returns at once when rights are empty, which means no student is loaded. Otherwise it
        // empties every list and notifies whichever adapters exist, so stale rows disappear before
        // the new response arrives, and then branches on the stored isUseNewTask flag.
        if (!Tools.isNotEmpty(BcUtils.getStudentInfo().getRights())) {
            return;
        }
        //清空任务列表

        Log.i("应该展示的UI", BcUtils.getIsUseNewTask());
        cloud_list.clear();
        task_list.clear();
        taskNewList.clear();
        if (mainTaskNewAdapter != null) {
            mainTaskNewAdapter.notifyDataSetChanged();
        }

        if (mainCourseAdapter != null) {
            mainCourseAdapter.notifyDataSetChanged();
        }

        if (mainTaskAdapter != null) {
            mainTaskAdapter.notifyDataSetChanged();
        }

        if (mainTaskBasicsAdapter != null) {
            mainTaskBasicsAdapter.notifyDataSetChanged();
        }


        // New mode hides the old layout's course bag and wrong buttons, and dayCloudNew builds its
        // own adapter and request.
        if (BcUtils.getIsUseNewTask().equals("1")) {//新的

            binding.linNewBody.setVisibility(View.VISIBLE);
            binding.linHistoryBody.setVisibility(View.GONE);
            dayCloudNew();
            binding.btnCoursebag.setVisibility(View.GONE);
            binding.btnWrong.setVisibility(View.GONE);

        } else {
            binding.linNewBody.setVisibility(View.GONE);
            binding.linHistoryBody.setVisibility(View.VISIBLE);
            // The legacy adapters are rebuilt on every call over the same list objects. A task
            // click first asks DataApplication for saved unfinished work for that busywork id and
            // resumes it if found. Otherwise type "1", "2" or "3" picks the prepare, homework or
            // review id list, with a cache key made of the matching prefix plus the schedule id:
            // type "2" with schedule id 15 gives "homework_15". Any other type does nothing.
            mainTaskAdapter = new MainTaskAdapter(this, task_list, bean -> {
                Log.i("玩一玩数据", bean.toString());
                if (Tools.isFastDoubleClick()) {
                    return;
                }
                //查看有没有未完成的
                JSONObject unfinished = DataApplication.getInstance().getUnfinished(Integer.parseInt(bean.getId()));
                if (unfinished != null) {
                    goAnswerHistory(unfinished, bean); //直接进入答题页面
                } else {
                    if (bean.getType().equals("1")) { //预习作业
                        getAnswerInfo(bean.getSchedule().getPrepareIds(), "prepare_" + bean.getSchedule().getId(), bean);
                    } else if (bean.getType().equals("2")) { //课堂作业
                        getAnswerInfo(bean.getSchedule().getHomeworkIds(), "homework_" + bean.getSchedule().getId(), bean);
                    } else if (bean.getType().equals("3")) { //复习作业
                        getAnswerInfo(bean.getSchedule().getReviewIds(), "review_" + bean.getSchedule().getId(), bean);
                    }
                }
            });
            binding.recyclerviewTask.setAdapter(mainTaskAdapter);

            mainTaskBasicsAdapter = new MainTaskBasicsAdapter(this, scene_list, bean -> {
                Log.i("点击基础", bean.toString());
                //按任务类型取对应的题目id
                int i = Integer.parseInt(bean.getType());
                SceneListBean.Schedule schedule = bean.getSchedule();
                String ids = "";
                if (i == 5 || i == 11) {
                    ids = schedule.getSentenceIds();
                } else if (i == 6) {
                    ids = schedule.getTextIds();
                } else if (i == 7) {
                    ids = schedule.getSelfAssemblingIds();
                } else if (i == 8) {
                    ids = schedule.getaWordIds();
                } else if (i == 9) {
                    ids = schedule.getSubjectIds();
                }
                getTaskInfo(ids, bean);


            });

            binding.recyclerviewJichu.setAdapter(mainTaskBasicsAdapter);
            Tools.logLook("今日课程", "https://api.school-app.example/student/course/getTodayCourseAndWork");

            Map<String, String> map = new HashMap<>();
            map.put("studentId", BcUtils.getStudentId());
            Tools.logLook("传输JSON今日课程", map.toString());
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.school-app.example/student/course/getTodayCourseAndWork", Tools.getReqJson(map), jsonObject -> {
                if (binding.swipeLy.isRefreshing()) {
                    binding.swipeLy.setRefreshing(false);
                }
                Tools.logLook("今日课程", jsonObject.toString());
                Gson gson = new Gson();
                try {
                    if (Tools.getJsonData(jsonObject)) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        //课程表数据获取
                        JSONArray course = data.getJSONArray("course");
                        // Both lists are cleared again here, so when two reloads overlap the later
                        // response replaces the earlier one instead of appending to it.
                        cloud_list.clear();
                        task_list.clear();
                        if (course.length() > 0) {
                            for (int i = 0; i < course.length(); i++) {
                                cloud_list.add(gson.fromJson(course.getString(i), CloudCourseBean.class));
                            }
                        }
                        BcUtils.getStudentInfo().getRights();

                        JSONObject homeWork = data.getJSONObject("homeWork");

                        //预习作业  练习任务
                        JSONArray prep = homeWork.getJSONArray("prepareBusyworks");
                        if (prep.length() != 0) {
                            for (int i = 0; i < prep.length(); i++) {
                                task_list.add(gson.fromJson(prep.getString(i), PracticeListBean.class));
                            }
                        }
                        //课堂作业   练习任务
                        JSONArray classHomework = homeWork.getJSONArray("homeworkBusyworks");
                        if (classHomework.length() != 0) {
                            for (int i = 0; i < classHomework.length(); i++) {
                                task_list.add(gson.fromJson(classHomework.getString(i), PracticeListBean.class));
                            }
                        }
                        //复习作业   练习任务
                        JSONArray rev = homeWork.getJSONArray("reviewBusyworks");
                        if (rev.length() != 0) {
                            for (int i = 0; i < rev.length(); i++) {
                                task_list.add(gson.fromJson(rev.getString(i), PracticeListBean.class));
                            }
                        }
                        mainTaskAdapter.notifyDataSetChanged();

                        scene_list.clear();
                        //情景模式任务
                        JSONArray basicBusyworks = homeWork.getJSONArray("basicBusyworks");
                        if (basicBusyworks.length() != 0) {
                            for (int i = 0; i < basicBusyworks.length(); i++) {
                                scene_list.add(new Gson().fromJson(basicBusyworks.getString(i), SceneListBean.class));
                            }

                        }
                        mainTaskBasicsAdapter.notifyDataSetChanged();
                        // The finished view replaces the scroll view only when all five arrays are
                        // empty. For example, no courses but two prepare tasks still shows the
                        // scroll view.
                        if (course.length() == 0 && prep.length() == 0 && classHomework.length() == 0 && rev.length() == 0 && basicBusyworks.length() == 0) {
                            binding.taskScrollview.setVisibility(View.GONE);
                            binding.linCompleteTask.setVisibility(View.VISIBLE);
                        } else {
                            binding.taskScrollview.setVisibility(View.VISIBLE);
                            binding.linCompleteTask.setVisibility(View.GONE);
                        }


                    }
                    // Runs even when Tools.getJsonData rejects the response, in which case the
                    // course list that dayCloud already cleared is redrawn empty.
                    mainCourseAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();

                }

            }, volleyError -> {
                dismisProgressDialog();
                if (binding.swipeLy.isRefreshing()) {
                    binding.swipeLy.setRefreshing(false);
                }
                checkError(volleyError);
            }) {
                @Override
                public Map<String, String> getHeaders() {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("deviceId", GetDeviceId.getDeviceId());
                    return Tools.sendVolleyMap(headers);
                }
            };

            SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
        }
    }



    /**
     * 新的今日任务列表
     */
    public void dayCloudNew() {
        // Loads today's courses and tasks from the new endpoint into cloud_list and taskNewList.
        // It puts mainTaskNewAdapter on the task recycler view, replacing any legacy adapter
        // there. Exam tasks (typeId "-1") open the answer sheet directly; every other task opens
        // ExercisesActivity only once the audio and storage permissions are held.
        if (!Tools.isNotEmpty(BcUtils.getStudentInfo().getRights())) {
            return;
        }

        mainTaskNewAdapter = new MainTaskNewAdapter(this, taskNewList, bean -> {
            if (bean.getTypeId().equals("-1")) {   //试卷类任务
                // The repeat-tap check here comes from FunctionUtils rather than Tools; a tap it
                // rejects is dropped silently.
                if (!FunctionUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(this, ExamAnswerSheetActivity.class);
                    intent.putExtra("paperId", bean.getPaperId());
                    intent.putExtra("textbookId", bean.getTextbookId());
                    intent.putExtra("classId", bean.getClassId());
                    intent.putExtra("taskId", bean.getBusyworkId());
                    intent.putExtra("CacheContext", bean.getCacheContext());
                    intent.putExtra("isDrag", 1);
                    intent.putExtra("isTaskType", "newTask");
                    intent.putExtra("busyworkStatus", bean.getBusyworkStatus());
                    startActivity(intent);
                }
            } else {
                Intent exercisesIntent = new Intent(this, ExercisesActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("taskBean", bean);
                exercisesIntent.putExtras(bundle);
                exercisesIntent.putExtra("typeTask", "1");

                // When a permission is missing, the intent is held in pendingIntent and started
                // from onRequestPermissionsResult if audio is granted.
                if (checkAudioAndStoragePermissions(exercisesIntent)) {
                    startActivity(exercisesIntent);
                }

            }
        });
        binding.recyclerviewTask.setAdapter(mainTaskNewAdapter);
        // This request is a GET and carries the student id in the query string.
        String url = "https://api.school-app.example/student/homeworkstudentbusywork/getTodayCourseAndWork?studentId=" + BcUtils.getStudentId();
        Tools.logLook("新今日课程", url);

        Map<String, String> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        Tools.logLook("传输JSON新今日课程", map.toString());
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, Tools.getReqJson(map), jsonObject -> {
            if (binding.swipeLy.isRefreshing()) {
                binding.swipeLy.setRefreshing(false);
            }
            Tools.logLook("新今日课程", jsonObject.toString());
            Gson gson = new Gson();
            try {
                if (Tools.getJsonData(jsonObject)) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    //课程表数据获取
                    JSONArray course = data.getJSONArray("course");
                    cloud_list.clear();
                    taskNewList.clear();
                    if (course.length() > 0) {
                        for (int i = 0; i < course.length(); i++) {
                            cloud_list.add(gson.fromJson(course.getString(i), CloudCourseBean.class));
                        }
                    }

                    JSONArray homeWork = data.getJSONArray("homeWork");
                    if (homeWork.length() > 0) {
                        for (int i = 0; i < homeWork.length(); i++) {
                            taskNewList.add(gson.fromJson(homeWork.getString(i), MainTaskNewBean.class));
                        }
                    }
                    mainTaskNewAdapter.notifyDataSetChanged();
                    mainCourseAdapter.notifyDataSetChanged();
                    // The finished view shows only when both the course and the task arrays are
                    // empty.
                    if (course.length() == 0 && homeWork.length() == 0) {
                        binding.taskScrollview.setVisibility(View.GONE);
                        binding.linCompleteTask.setVisibility(View.VISIBLE);
                    } else {
                        binding.taskScrollview.setVisibility(View.VISIBLE);
                        binding.linCompleteTask.setVisibility(View.GONE);
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();

            }
        }, volleyError -> {
            dismisProgressDialog();

            if (binding.swipeLy.isRefreshing()) {
                binding.swipeLy.setRefreshing(false);
            }
            checkError(volleyError);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    //按两次 退出按钮事件
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to exit() instead of the superclass, so a single press never closes this
        // screen; other keys are passed on.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * True for two seconds after the first back press; cleared by closeHandler.
     */
    private boolean isExit;


    /**
     * Created with the looper of the thread building this activity, the main thread. Any message
     * it receives clears isExit, and exit() posts one after 2000 ms.
     */
    Handler closeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    public void exit() {
        // The first press shows a hint and sets the flag. A second press before the 2000 ms
        // message clears it sends the user to the home screen and then ends the process with
        // System.exit(0). Presses at 0 ms and 1500 ms exit; presses at 0 ms and 2500 ms only show
        // the hint twice.
        if (!isExit) {
            isExit = true;
            Tools.msgOK_("再按一次退出程序");
            closeHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
            System.exit(0);
        }
    }


    @Override
    protected void onDestroy() {
        // Undoes what onCreate and init set up. It clears the static handle, stops the service and
        // cancels the per-row timers in whichever task adapters were built. It cancels the course
        // throttle timer and calls onFinish by hand, because cancel does not invoke it, so
        // typeStart returns to 0.
        super.onDestroy();
        if (mainActivity == this) {
            mainActivity = null;
        }
        stopService(new Intent(this, MainTaskService.class));
        //取消列表中的定时器
        if (mainTaskAdapter != null)
            mainTaskAdapter.cancelAllTimers();
        if (mainTaskNewAdapter != null)
            mainTaskNewAdapter.cancelAllTimers();

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }

    }


    /**
     * Public methods taking one View, like this one, have the form an android:onClick layout
     * attribute needs; no code in this class registers them.
     */
    public void onScene(View view) {
        startAction(SceneActivity.class);
    }


    public void onPracticeTask(View view) {
        // The three practice handlers open the same list screen and differ only in the "type"
        // extra: "3" here, "1" for look and "2" for play.
        Intent intent = new Intent(MainActivity.this, PracticeAnswerListActivity.class);
        intent.putExtra("type", "3");
        startActivity(intent);
    }

    public void onLookTask(View view) {
        Intent intent = new Intent(MainActivity.this, PracticeAnswerListActivity.class);
        intent.putExtra("type", "1");
        startActivity(intent);
    }

    public void onPlayTask(View view) {
        Intent intent = new Intent(MainActivity.this, PracticeAnswerListActivity.class);
        intent.putExtra("type", "2");
        startActivity(intent);
    }


    public void onHistory(View view) {
        // Uses the same rights test as the wrong button: "011" or "010" opens the scene history,
        // anything else the task history. Both pass type "1".
        String rights = BcUtils.getStudentInfo().getRights();
        if (rights.equals("011") || rights.equals("010")) { //走情景模式
            Intent intent = new Intent(MainActivity.this, HistorySceneActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
        } else {
            Intent intent = new Intent(MainActivity.this, HistoryTaskActivity.class);
            intent.putExtra("type", "1");
            startActivity(intent);
        }

    }


    @OnClick({R.id.btn_wrong, R.id.btn_timetable, R.id.btnTestAnswer, R.id.btn_coursebag, R.id.btn_course, R.id.btn_tinycourse, R.id.btn_study, R.id.btn_cuotiben, R.id.btn_numai, R.id.btnZxing})
    public void onViewClicked(View view) {
        // ButterKnife routes all ten ids listed above to this method.
        switch (view.getId()) {

            case R.id.btn_tinycourse://AI智能微课
                startAction(AiCloudListActivity.class);
                break;
            case R.id.btn_timetable://课程表
                startAction(CourseTimeActivity.class);
                break;
            case R.id.btn_coursebag://AI课包
                if (BcUtils.getStudentInfo().getPermissions().getAiType().equals("1")) {
                    try {
                        Tools.goToWechatApplet(MainActivity.this, "pages/mall/index?scene=" + BcUtils.getStudentId() + "_1");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {

                    Intent intent = new Intent(MainActivity.this, AiWebViewActivity.class);
                    intent.putExtra("examUrl", "https://kid-mp.ai-course" +
                            ".example/#/pages/index/index?thirdAppId=YOUR_WECHAT_APP_ID&appUserId=" + BcUtils.getStudentId() + "&appUserType=1");
                    intent.putExtra("examName", "AI课包");
                    startActivity(intent);
                }
                break;
            case R.id.btn_course:
                startAction(CloudCourseActivity.class);
                break;
            case R.id.btn_numai://数字人
                // With no stored AI teacher the student has to choose one first; otherwise the
                // theme picker opens.
                if (BcUtils.getAiTeacherInfo() == null) {
                    startAction(AiSelectTeacherActivity.class);
                } else {
                    startAction(AiSelectThemeActivity.class);
                }
                break;
            case R.id.btn_study:
                // The same isUseNewTask flag that dayCloud reads picks the new or the old report
                // screen.
                if (BcUtils.getIsUseNewTask().equals("1")) {
                    startAction(StudyReportNewActivity.class);
                } else {
                    startAction(StudyReportActivity.class);
                }
                break;
            case R.id.btn_wrong:
                String rights = BcUtils.getStudentInfo().getRights();
                if (rights.equals("011") || rights.equals("010")) { //走情景模式
                    startAction(SceneChangesActivity.class);
                } else {
                    startAction(ChangesActivity.class);
                }
                break;
            case R.id.btn_cuotiben://错题本
                Intent errorBookIntent = new Intent(MainActivity.this, TriaExamErrorActivity.class);
                errorBookIntent.putExtra("examUrl", "https://exam.ai-course.example/#/packages/wrong_book/index?appUserId=" + BcUtils.getStudentId());
                startActivity(errorBookIntent);
                break;
            case R.id.btnTestAnswer:
                // testQuestionNew is compared with the literal on the left, so the initial empty
                // value matches neither branch and the tap does nothing.
                if ("1".equals(testQuestionNew)) {
                    Intent intent = new Intent(MainActivity.this, ExamTestQuestionsListActivity.class);
                    startActivity(intent);
                } else if ("0".equals(testQuestionNew)) {
                    startAction(TrialQuestionsActivity.class);
                }

                break;
            case R.id.btnZxing: //扫码事件
                initCapture();
                break;

        }
    }


    public void initCapture() {
        // Starts a QR-only scan in CustomCaptureActivity on camera 0, with a beep and the captured
        // image kept. The result comes back through onActivityResult.
        IntentIntegrator intentIntegrator = new IntentIntegrator(this);
        intentIntegrator.setDesiredBarcodeFormats(IntentIntegrator.QR_CODE);
        //自定义调用的类
        intentIntegrator.setCaptureActivity(CustomCaptureActivity.class);
        intentIntegrator.setPrompt("请将二维码置于取景框内扫描");
        intentIntegrator.setCameraId(0);
        intentIntegrator.setBeepEnabled(true);
        intentIntegrator.setBarcodeImageEnabled(true);
        intentIntegrator.initiateScan();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for results the scanner did not produce, and those are
        // ignored. Null contents mean the scan was cancelled. Only contents containing the
        // audio-library marker open WebviewActivity, with the whole scanned text passed as "sign".
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                toast("取消扫描");
            } else {
                //result.getContents() 是扫码的结果
                if (result.getContents().contains("tianTong=audioLibrary")) {
                    Intent intent = new Intent(MainActivity.this, WebviewActivity.class);
                    intent.putExtra("sign", result.getContents());
                    startActivity(intent);

                } else {
                    toast("未识别的二维码");
                }

            }
        }
    }


    /**
     * 点击 练习任务  类型请求题目
     */
    private void getAnswerInfo(String ids, String cacheType, PracticeListBean bean) {
        // Fetches a legacy task's questions by id list under the given cache key and passes the
        // data object to goAnswer. The loading dialog closes on both paths, and a rejected
        // response opens nothing.
        createLoadingDialog();
        Tools.logLook("获取答题题型", "https://api.school-app.example/student/homework/getQuestionsByIds");
        Map<String, String> map = new HashMap<>();
        map.put("ids", ids);
        map.put("cacheType", cacheType);
        Log.i("传输json", "" + Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://api.school-app.example/student/homework/getQuestionsByIds", Tools.getReqJson(map), jsonObject -> {
            Tools.logLook("获取答题题型", jsonObject);
            Gson gson = new Gson();
            dismisProgressDialog();
            try {
                if (Tools.getJsonData(jsonObject)) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    goAnswer(data, bean);
                }
            } catch (Exception e) {
                e.printStackTrace();

            }

        }, volleyError -> {
            dismisProgressDialog();
            checkError(volleyError);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }


    private void getEnv() {
        // A GET with no body. Data "1" shows the test entry button, any other value hides it, and
        // until the response arrives the button keeps its layout default.
        Tools.logLook("是否有测试课", "https://api.school-app.example/student/getAppEnv");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://api.school-app.example/student/getAppEnv", null, jsonObject -> {
            Tools.logLook("是否有测试课", jsonObject);
            try {
                if (Tools.getJsonData(jsonObject)) {
                    String data = jsonObject.getString("data");
                    if (data.equals("1")) {
                        binding.btnTestAnswer.setVisibility(View.VISIBLE);
                    } else {
                        binding.btnTestAnswer.setVisibility(View.GONE);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();

            }

        }, volleyError -> {
            checkError(volleyError);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }


    /**
     * 开始跳转到作答页面
     */
    private void goAnswer(JSONObject data, PracticeListBean bean) {
        // Starts a fresh attempt. It first makes sure the per-busywork folder under the app's
        // external files directory exists (busyworkId42 for id 42) before WorkActivity opens. It
        // then passes the question array with index 0 and null error and sound lists. If
        // getExternalFilesDir returns null or an id is not numeric, the exception is printed and
        // nothing opens.
        try {
            String path = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/busyworkId" + bean.getId() + "/";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            Intent intent = new Intent(MainActivity.this, WorkActivity.class);
            intent.putExtra("submit", true);
            intent.putExtra("showScore", true);
            intent.putExtra("questions", data.getString("result"));
            Log.i("查看数据", data.getString("result"));
            intent.putExtra("busyworkId", Integer.parseInt(bean.getId()));
            intent.putExtra("busyworkType", Integer.parseInt(bean.getType()));
            intent.putExtra("errorQuestions", (Bundle) null);
            intent.putExtra("questionIndex", 0);
            intent.putExtra("studentSoundsTempPathList", (Bundle) null);
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始跳转到作答页面  带未完成作答的数据
     */
    private void goAnswerHistory(JSONObject data, PracticeListBean bean) {
        // Resume version of goAnswer. The saved unfinished object must hold questions,
        // errorQuestions, questionIndex and studentSoundsTempPathList, which are passed on so
        // WorkActivity continues from where the student stopped. A missing key throws, and nothing
        // opens.
        try {
            String path = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/busyworkId" + bean.getId() + "/";
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            Intent intent = new Intent(MainActivity.this, WorkActivity.class);
            intent.putExtra("submit", true);
            intent.putExtra("showScore", true);
            intent.putExtra("questions", data.getJSONArray("questions").toString()); //数组转字符串
            Log.i("查看数据", data.getString("questions").toString());
            intent.putExtra("busyworkId", Integer.parseInt(bean.getId()));
            intent.putExtra("busyworkType", Integer.parseInt(bean.getType()));
            intent.putExtra("errorQuestions", data.getJSONArray("errorQuestions").toString());
            intent.putExtra("questionIndex", data.getInt("questionIndex"));
            intent.putExtra("studentSoundsTempPathList", data.getString("studentSoundsTempPathList"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 升级更新
     */
    private void version() {
        // Asks the server for version info. versionTag "1" or "2" opens UPDATEAPP with that tag
        // and the download URL; other tags show nothing. The same response carries the log upload
        // folder and an OSS access key pair, which are stored in BcUtils and replace the shared
        // Tools.credentialProvider. A missing key throws and skips every later step.
        Tools.logLook("升级更新", "https://api.school-app.example/student/getAppVersion?appSys=2&appClientType=2");
        Map<String, String> map = new HashMap<>();
        map.put("appSys", "2");
        map.put("appClientType", "2");
        Log.i("传输json升级更新", "" + Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, "https://api.school-app.example/student/getAppVersion?appSys=2&appClientType=2", Tools.getReqJson(map), jsonObject -> {
            Tools.logLook("升级更新", jsonObject);
            Gson gson = new Gson();
            try {
                if (Tools.getJsonData(jsonObject)) {
                    JSONObject data = jsonObject.getJSONObject("data");
                    String vercode = data.getString("version");//需要更新的版
                    String download = data.getString("downLoadUrl");
                    data.getString("isForcedUpdate");

                    System.out.println("download:" + download);
                    String versionName = AppUtils.getVersionName(this);//获取当前的版本号
                    String availableUrl = AppUtils.getPackageName(this);//获取当前的版本packageName
                    System.out.println("packageName包名" + availableUrl);
                    System.out.println("需要更新的版本vercode" + vercode);

                    String versionTag = data.getString("versionTag");
                    if ("1".equals(versionTag)) {
                        new UPDATEAPP(this, "1", download).show();
                    } else if ("2".equals(versionTag)) {
                        new UPDATEAPP(this, "2", download).show();
                    }

                    //日志上报路径与阿里云OSS的key、密钥
                    String answerOssFolder = data.getString("answerOssFolder");
                    String logAccessKeyId = data.getString("logAccessKeyId");
                    String logAccessKeySecret = data.getString("logAccessKeySecret");
                    // The folder gets "-android-" and the installed version name appended: folder
                    // "logs" with version "3.1.0" is stored as "logs-android-3.1.0".
                    BcUtils.setOssUrl(answerOssFolder + "-android-" + versionName);
                    BcUtils.setOssId(logAccessKeyId);
                    BcUtils.setOssKey(logAccessKeySecret);
                    Tools.credentialProvider = new OSSPlainTextAKSKCredentialProvider(logAccessKeyId, logAccessKeySecret);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }, volleyError -> {
            checkError(volleyError);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                // Unlike the other requests, this one also identifies the student in the headers,
                // with userType "1".
                headers.put("userId", BcUtils.getStudentId());
                headers.put("userType", "1");
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }


    /**
     * 版本号比较：主、次版本号更高返回 2，修订号更高返回 1，否则返回 0
     */
    private int isUpdate(String versionName, String versionCodel) {

        // Compares the first argument with the second, part by part. ("2.3.1", "2.2.9") returns 2
        // at the minor step and ("2.2.10", "2.2.9") returns 1; whenever the first is equal or
        // lower the result is 0. Both strings need three dot-separated numeric parts: "2.3"
        // against "2.3" runs past the end of the array at the third step, and a non-numeric part
        // throws NumberFormatException.
        String[] split = versionCodel.split("\\.");
        String[] split1 = versionName.split("\\.");
        if (Integer.parseInt(split1[0]) - Integer.parseInt(split[0]) > 0) {
            return 2;
        } else if (Integer.parseInt(split1[0]) == Integer.parseInt(split[0])) {
            if (Integer.parseInt(split1[1]) - Integer.parseInt(split[1]) > 0) {
                return 2;
            } else if (Integer.parseInt(split1[1]) == Integer.parseInt(split[1])) {
                if (Integer.parseInt(split1[2]) - Integer.parseInt(split[2]) > 0) {
                    return 1;
                } else if (Integer.parseInt(split1[2]) == Integer.parseInt(split[2])) {
                    return 0;
                }
            }
        }
        return 0;
    }


    /**
     * Posts the phone and parent id. Data "0" logs the user out with a toast; any other value does
     * nothing. The error listener is empty, so a network failure neither reaches checkError nor
     * logs the user out.
     */
    private void getCHECKACCOUNT() { //检查是否登录
        Tools.logLook("检查是否需要重新登录", "https://api.school-app.example/student/checkAccount");
        Map<String, String> map = new HashMap<>();
        map.put("phone", BcUtils.getPhone());
        map.put("parentId", BcUtils.getPid());
        Log.i("检查是否需要重新登录传输json", "" + Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
                "https://api.school-app.example/student/checkAccount", Tools.getReqJson(map),
                jsonObject -> {
                    Tools.logLook("检查是否需要重新登录", jsonObject);
                    try {
                        if (Tools.getJsonData(jsonObject)) {
                            String data = jsonObject.getString("data");
                            if (data.equals("0")) {
                                Tools.toast("用户信息过期，请重新登录");
                                Tools.closeLogIN(this, true);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                }, volleyError -> {
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }


    /**
     * Returns true when the intent may start now. Below Android M permissions are granted at
     * install, so the result there is always true. From M on all three permissions must be held;
     * otherwise the intent is held in pendingIntent, one request is made for all three, and false
     * is returned.
     */
    private boolean checkAudioAndStoragePermissions(Intent intent) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //检查权限 录音  存储空间读写权限
            boolean isRCD = checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
            boolean isWRT = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            boolean isREAD = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

            if (!isRCD || !isWRT || !isREAD) {
                // 保存当前的Intent
                pendingIntent = intent;
                // 请求录音和存储权限
                requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSON_REQUESTCODE);
                return false;
            }
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the record-audio entry decides the outcome: the loop stops at it and never reads
        // the storage results. For example, results granted, denied and denied for audio, write
        // and read still start the pending intent. A denied or missing audio entry drops the
        // intent and shows a toast.
        if (requestCode == PERMISSON_REQUESTCODE) {
            boolean permissionGranted = false;
            for (int i = 0; i < permissions.length; i++) {
                if (Manifest.permission.RECORD_AUDIO.equals(permissions[i])) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        permissionGranted = true;
                    }
                    break;
                }
            }
            if (permissionGranted) {
                // 检查是否有未完成的Intent
                if (pendingIntent != null) {
                    startActivity(pendingIntent);
                    pendingIntent = null;
                }
            } else {
                Tools.toast("录音权限是答题必需的，请开启权限！");
                pendingIntent = null;  // 清除已保存的Intent
            }
        }
    }

    private void openAppSettings() {
        // Opens this app's page in system settings by giving the details intent a package URI
        // built from getPackageName().
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }


    public void upHead(String headUrl) {
    }

}

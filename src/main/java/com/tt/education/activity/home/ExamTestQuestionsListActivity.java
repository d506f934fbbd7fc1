/*
 * Shows a student's test papers for one chosen month and opens the answer sheet for a paper when a
 * row's answer action is tapped. On creation the current year and zero-padded month form a
 * "yyyy-MM" string in dateStr, which getExamTestQuestionsList sends as a GET query. Every
 * successful response rebuilds listExamTestQuestionsListBean and installs a new adapter. The date
 * picker and onRestart both reload through the same method, always using the dateStr last stored.
 * A row's status decides whether the answer sheet opens at once or only after the overlay
 * permission is granted.
 */
package com.tt.education.activity.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.examoriented.ExamAnswerSheetActivity;
import com.tt.education.adapter.ExamTestQuestionsListAdapter;
import com.tt.education.javabean.ExamTestQuestionsListBean;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.FunctionUtils;
import com.tt.education.utils.PermissionUtil;
import com.tt.education.utils.Tools;
import com.tt.education.widge.CustomPromptDescribeDialog;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

//测试题列表页
public class ExamTestQuestionsListActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_activity_exam_test_questions_list_back;//返回
    private TextView tv_activity_exam_test_questions_list_time;
    /**
     * Set in onCreate and cleared in onDestroy only while it still refers to this activity, so
     * destroying an older instance never clears a newer one.
     */
    public static ExamTestQuestionsListActivity instance;
    private RecyclerView rlv_activity_exam_test_questions_list;//测试题列表
    private ExamTestQuestionsListAdapter examTestQuestionsListAdapter;

    /**
     * dateStr holds the month currently shown, in "yyyy-MM" form. refreshData resends it, so it
     * must be set before any reload.
     */
    private String year = "", month = "", dateStr = "";

    /**
     * Rows for the month shown, cleared and refilled by each successful load. The index passed to
     * the adapter's answer listener points into this list.
     */
    private List<ExamTestQuestionsListBean> listExamTestQuestionsListBean = new ArrayList<>();
    /**
     * Status of the row tapped last. "1" and "2" pick an action in the answer listener.
     */
    private String testType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_test_questions_list);
        instance = this;
        initUI();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen, for example from the answer sheet, reloads the month last
        // chosen so that row statuses reflect what changed there.
        refreshData();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    public void initUI() {
        //返回
        iv_activity_exam_test_questions_list_back = (ImageView) findViewById(R.id.iv_activity_exam_test_questions_list_back);
        iv_activity_exam_test_questions_list_back.setOnClickListener(this);
        //时间
        tv_activity_exam_test_questions_list_time = (TextView) findViewById(R.id.tv_activity_exam_test_questions_list_time);
        tv_activity_exam_test_questions_list_time.setOnClickListener(this);
        //测试题列表
        rlv_activity_exam_test_questions_list = (RecyclerView) findViewById(R.id.rlv_activity_exam_test_questions_list);
        Tools.recLoad(this, rlv_activity_exam_test_questions_list, 2);

        /**默认当前月*/
        Calendar mCalendar = Calendar.getInstance();
        String month;
        // Calendar.MONTH is zero-based, hence the +1. Index 2 becomes 3 and is padded to "03",
        // while index 10 becomes "11" with no padding.
        if ((1 + mCalendar.get(Calendar.MONTH)) < 10) {
            month = "0" + (1 + mCalendar.get(Calendar.MONTH));
        } else {
            month = (1 + mCalendar.get(Calendar.MONTH)) + "";
        }
        tv_activity_exam_test_questions_list_time.setText(mCalendar.get(Calendar.YEAR) + "-" + month);
        year = String.valueOf(mCalendar.get(Calendar.YEAR));
        dateStr = year + "-" + month;

        // The first load, with the loading dialog, starts here during onCreate.
        getExamTestQuestionsList(dateStr);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_activity_exam_test_questions_list_back://返回
                // Ignores a rapid second tap so the screen is not finished twice.
                if (FunctionUtils.isFastDoubleClick())
                    return;
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_activity_exam_test_questions_list_time://时间
                if (FunctionUtils.isFastDoubleClick())
                    return;
                // Runs once a date is confirmed. It repeats the same zero-padding as initUI,
                // stores the new month in year and dateStr, and reloads the list for it.
                TimePickerBuilder builder = new TimePickerBuilder(this, (date, v) -> {
                    Calendar mCalendar = Calendar.getInstance();
                    mCalendar.setTime(date);
                    String month;
                    if ((1 + mCalendar.get(Calendar.MONTH)) < 10) {
                        month = "0" + (1 + mCalendar.get(Calendar.MONTH));
                    } else {
                        month = (1 + mCalendar.get(Calendar.MONTH)) + "";
                    }
                    tv_activity_exam_test_questions_list_time.setText(mCalendar.get(Calendar.YEAR) + "-" + month);
                    year = String.valueOf(mCalendar.get(Calendar.YEAR));
                    dateStr = year + "-" + month;
                    getExamTestQuestionsList(dateStr);
                });
                // The boolean array shows only the year and month wheels, and the labels name
                // those two columns.
                builder.setTitleText("选择日期").setCancelColor(Color.GRAY).setType(new boolean[]{true, true, false, false, false, false}).setLabel("年", "月", "", "", "", "").build().show();
                break;
            default:
                break;
        }
    }

    /**
     * 刷新数据
     */
    public void refreshData() {
        // Reuses the stored dateStr, so a refresh never changes the month shown.
        getExamTestQuestionsList(dateStr);
    }

    /**
     * 获取测试题列表
     */
    private void getExamTestQuestionsList(String date) {
        // The dialog opened here is dismissed on every outcome: after parsing, on a parse
        // exception, and on a network error.
        createLoadingDialog();
        // The month goes out as the "yyyy-MM" string built in initUI or in the picker callback.
        String api = "https://www.edu-server.example/student/homeworkclassbusywork/getStudentTestCoursePlanList" + "?studentId=" + BcUtils.getStudentId() + "&month=" + date;
        Tools.logLook("获取测试题", api);

        StringRequest getExamTestQuestionsList = new StringRequest(Request.Method.GET, api, response -> {
            Tools.logLook("获取测试题", response);

            try {
                JSONObject object = new JSONObject(response);
                // When Tools.getJsonData rejects the object, the list and adapter stay as they
                // were and only the dialog is closed.
                if (Tools.getJsonData(object)) {
                    String data = object.getString("data");
                    // Cleared before refilling, so a reload replaces the rows instead of appending
                    // to them.
                    listExamTestQuestionsListBean.clear();
                    List<Map<String, String>> list = Tools.getList(data);
                    for (int i = 0; i < list.size(); i++) {
                        // Each key is read with get(...).toString(). A row missing any key throws
                        // here, the catch below ends the loop, and the adapter is not replaced for
                        // that load.
                        String coursePlanId = list.get(i).get("coursePlanId").toString().trim();//测试id
                        String paperId = list.get(i).get("paperId").toString().trim();//试卷id
                        String wholePaperName = list.get(i).get("wholePaperName").toString().trim();//试卷名称
                        String paperScore = list.get(i).get("paperScore").toString().trim();//试卷总分
                        String classId = list.get(i).get("classId").toString().trim();//班级id
                        String className = list.get(i).get("className").toString().trim();//班名
                        String classDate = list.get(i).get("classDate").toString().trim();//课堂日期
                        String diff = list.get(i).get("diff").toString().trim();//难度
                        String testCourseStatus = list.get(i).get("testCourseStatus").toString().trim();//状态
                        String scheduleId = list.get(i).get("scheduleId").toString().trim();//课次id
                        String gradeId = list.get(i).get("gradeId").toString().trim();//年级id
                        String textbookId = list.get(i).get("textbookId").toString().trim();//教材id
                        String cacheContext = list.get(i).get("cacheContext").toString().trim();//缓存上下文
                        String studentId = list.get(i).get("studentId").toString().trim();
                        // The constructor takes the fields in exactly the order they are read
                        // above.
                        listExamTestQuestionsListBean.add(new ExamTestQuestionsListBean(coursePlanId, paperId, wholePaperName, paperScore, classId, className, classDate, diff, testCourseStatus, scheduleId, gradeId, textbookId, cacheContext, studentId));
                    }
                    // A fresh adapter is built on every successful load, so the answer listener
                    // has to be attached again each time.
                    examTestQuestionsListAdapter = new ExamTestQuestionsListAdapter(this, listExamTestQuestionsListBean);
                    rlv_activity_exam_test_questions_list.setAdapter(examTestQuestionsListAdapter);
                    examTestQuestionsListAdapter.setOnAnswerClickListener(index -> {
                        if (FunctionUtils.isFastDoubleClick())
                            return;
                        // Status "1" opens the answer sheet directly. Status "2" first needs the
                        // overlay permission. Any other status does nothing on tap.
                        testType = listExamTestQuestionsListBean.get(index).getTestCourseStatus();

                        if ("1".equals(testType)) {
                            //答题
                            Intent intent = new Intent(this, ExamAnswerSheetActivity.class);
                            intent.putExtra("paperId", listExamTestQuestionsListBean.get(index).getPaperId());//试卷id
                            intent.putExtra("textbookId", listExamTestQuestionsListBean.get(index).getTextbookId());//教材id
                            intent.putExtra("classId", listExamTestQuestionsListBean.get(index).getClassId());//班级id
                            // The "taskId" extra is filled from the row's coursePlanId.
                            intent.putExtra("taskId", listExamTestQuestionsListBean.get(index).getCoursePlanId());//课堂任务id
                            intent.putExtra("CacheContext", listExamTestQuestionsListBean.get(index).getCacheContext());//缓存上下文

                            // These fixed extras mark the launch as a test task. busyworkStatus
                            // carries the row's status, "1" in this branch.
                            intent.putExtra("isDrag", 1);
                            intent.putExtra("isTaskType", "testTask");
                            intent.putExtra("busyworkStatus", testType);
                            startActivity(intent);
                        } else if ("2".equals(testType)) {

                            // A status "2" paper opens only when the overlay permission is held.
                            // Otherwise a prompt explains how to grant it.
                            if (!PermissionUtil.checkOverlayPermission(this)) {
                                CustomPromptDescribeDialog.Builder builder = new CustomPromptDescribeDialog.Builder(this);
                                builder.setMessage("授权打开“悬浮窗”权限，以便正常使用《题目解析》功能。操作步骤如下：\n1.点击“授权”按钮；\n2.在“悬浮窗”列表中找到“课堂宝盒”，点击“打开开关”即可。");
                                builder.setTitle("提示");
                                builder.setPositiveButton("授权", (dialog, which) -> {
                                    dialog.dismiss();
                                    // Asks for the permission with request code 1001. This tap
                                    // does not open the answer sheet, so the row must be tapped
                                    // again once the permission is granted.
                                    PermissionUtil.requestOverlayPermission(this, 1001);
                                });
                                builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
                                builder.create().show();
                            } else {
                                // Same extras as the status "1" branch, except that busyworkStatus
                                // is "2".
                                Intent intent = new Intent(this, ExamAnswerSheetActivity.class);
                                intent.putExtra("paperId", listExamTestQuestionsListBean.get(index).getPaperId());//试卷id
                                intent.putExtra("textbookId", listExamTestQuestionsListBean.get(index).getTextbookId());//教材id
                                intent.putExtra("classId", listExamTestQuestionsListBean.get(index).getClassId());//班级id
                                intent.putExtra("taskId", listExamTestQuestionsListBean.get(index).getCoursePlanId());//课堂任务id
                                intent.putExtra("CacheContext", listExamTestQuestionsListBean.get(index).getCacheContext());//缓存上下文

                                intent.putExtra("isDrag", 1);
                                intent.putExtra("isTaskType", "testTask");
                                intent.putExtra("busyworkStatus", testType);
                                startActivity(intent);
                            }
                        }
                    });
                }
                // Reached whether or not Tools.getJsonData accepted the response.
                dismisProgressDialog();
            } catch (Exception e) {
                // Any JSON or missing-key failure lands here and leaves the rows built before the
                // failure in the list.
                dismisProgressDialog();
                e.printStackTrace();
            }
        }, volleyError -> {
            dismisProgressDialog();
            // Network errors go to BaseActivity.checkError after the dialog is closed.
            checkError(volleyError);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                // Every request carries the device id header, and Tools.sendVolleyMap completes
                // the header map.
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        // Queued on the shared queue from SingleVolleyRequestQueue, and the response arrives on
        // Volley's callback thread.
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(getExamTestQuestionsList);
    }
}

package com.tt.education.activity.examoriented;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.FunctionUtils;
import com.tt.education.utils.Tools;
import com.tt.education.view.FloatBallView;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;

public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener {

    public Map<String, Object> mapUploadJson;
    public List<ExamAnswerJsonBean> listExamAnswerJsonBean;
    private ImageView iv_activity_exam_answer_sheet_last_question,// 上一题
            iv_activity_exam_answer_sheet_next_question;// 下一题
    private RecyclerView rlv_activity_exam_answer_sheet_body,
            rlv_activity_exam_answer_sheet_drag_body; // 作答卡列表
    private ExamAnswerSheetIndexAdapter examAnswerSheetIndexAdapter;
    private TextView tv_activity_exam_answer_sheet_unresolved_questions_num;
    public int topicIndex = 0;
    // 订正答完题可以查看答案数量
    private int answerAmendNum = 0;
    List<ExamOrientedInfoBean> listExamOrientedInfoBean = new ArrayList<>();
    public Map<Integer, String> mapManyIndex = new HashMap<>();
    public float totalScore = 0;// 总得分
    public float paperTotalScore = 0;// 总的分数
    private int isDrag = 1;
    public int floatBallViewType = 1;
    private String paperId = "", textbookId = "";
    public String classId = "", taskId = "", isTaskType = "", busyworkStatus = "";

    private void showCustomDialog(String title, String message, String btLeftText, String btRightText, int index) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exam_oriented_submit_layout);
        Window window = dialog.getWindow();
        if (window != null) {
            // 设置背景透明
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00ff00ff")));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 0.5f;
            window.setAttributes(layoutParams);
        }

        TextView tvtitle = dialog.findViewById(R.id.title);
        tvtitle.setText(title);

        TextView tvmessage = dialog.findViewById(R.id.message);
        tvmessage.setText(message);

        Button btnLeftd = dialog.findViewById(R.id.bt_dialog_exam_oriented_submit_layout_cancel);
        if (index == 2) {
            btnLeftd.setBackgroundResource(R.drawable.shape_round_gray_f7f7f7_with_gray_f7f7f7_27dp);
            btnLeftd.setTextColor(getResources().getColor(R.color.gray_bec4d6));
        } else {
            btnLeftd.setBackgroundResource(R.drawable.shape_round_green_green_ffa5ef76_to_green_green_ff8adf71_27dp);
            btnLeftd.setTextColor(getResources().getColor(R.color.white_ffffff));
        }
        btnLeftd.setText(btLeftText);
        btnLeftd.setOnClickListener(v -> {
            if (FunctionUtils.isFastDoubleClick()) {
                return;
            }
            dialog.dismiss();
            if (index == 1) {
                if ("newTask".equals(isTaskType) && "1".equals(busyworkStatus)) {
                    if (listExamOrientedInfoBean.size() > 0 && topicIndex > 0) { // 只要答了一题就要暂存
                        mapUploadJson.put("topicIndex", topicIndex);
                        String json = new Gson().toJson(mapUploadJson);
                        temporaryStorageAnswer(json);
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                } else if ("testTask".equals(isTaskType) && "1".equals(busyworkStatus)) {
                    if (listExamOrientedInfoBean.size() > 0) {
                        addStudentTestCoursePlanRecord(1);
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            } else if (index == 2) {

            } else if (index == 3) {
                topicIndex++;
                if (isDrag == 1) {
                    tv_activity_exam_answer_sheet_unresolved_questions_num.setText(topicIndex + 1 + "/" + listExamOrientedInfoBean.size());
                    iv_activity_exam_answer_sheet_last_question.setVisibility(View.VISIBLE);
                } else if (isDrag == 2) {
                    tv_activity_exam_answer_sheet_unresolved_questions_num.setText(listExamOrientedInfoBean.size() - topicIndex + "");
                    iv_activity_exam_answer_sheet_last_question.setVisibility(View.INVISIBLE);
                }

                if (topicIndex == listExamOrientedInfoBean.size() - 1) {
                    iv_activity_exam_answer_sheet_next_question.setImageResource(R.mipmap.tiwen_tijiao);
                } else {
                    iv_activity_exam_answer_sheet_next_question.setImageResource(R.drawable.press_next_selector);
                }
                ExamOrientedInfoBean examOrientedInfoBean = listExamOrientedInfoBean.get(topicIndex);
                setWebView(examOrientedInfoBean.getStem());
                sendView(examOrientedInfoBean);
                if (isDrag == 1) {
                    rlv_activity_exam_answer_sheet_body.getLayoutManager()
                            .scrollToPosition(topicIndex);// 滑动到指定位置
                } else if (isDrag == 2) {
                    rlv_activity_exam_answer_sheet_drag_body.getLayoutManager()
                            .scrollToPosition(topicIndex);// 滑动到指定位置
                }
                // 保存已经看过的题
                mapManyIndex.put(topicIndex, "1");
                examAnswerSheetIndexAdapter.notifyItemChanged(topicIndex);
            } else if (index == 4) {
                Intent intent = new Intent(ExamAnswerSheetActivity.this,
                        ExamOrientedAnswerAmendCompletedActivity.class);
                intent.putExtra("answerAmendNum", answerAmendNum);
                startActivity(intent);
            } else if (index == 5) {
                setResult(RESULT_OK);
                finish();
            }
        });

        Button btnRightd = dialog.findViewById(R.id.bt_dialog_exam_oriented_submit_layout_confirm);
        btnRightd.setText(btRightText);

        btnRightd.setOnClickListener(v -> {
            if (FunctionUtils.isFastDoubleClick()) {
                return;
            }
            dialog.dismiss();
            if (index == 1) {
                if ("testTask".equals(isTaskType) && "2".equals(busyworkStatus)) {
                    FloatBallView.getInstance(this).createFloatView(floatBallViewType);
                }
            } else if (index == 2) {
                if ("newTask".equals(isTaskType)) {
                    uploadJsonData();
                } else if ("historyTask".equals(isTaskType)) {
                    uploadJsonDataHistory();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 历史任务类型 提交答案API
     */
    public void uploadJsonDataHistory() {
        createLoadingDialog();

        String url = "http://api.example/student/homeworkclassbusywork/addRecordHistory";
        Tools.logLook("上传答题结果", url);
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        map.put("schoolId", BcUtils.getStudentInfo().getSchId());
        map.put("classId", classId);
        map.put("taskId", taskId);
        map.put("beginTime", mapUploadJson.get("beginTime"));
        map.put("endTime", mapUploadJson.get("endTime"));
        map.put("score", totalScore);
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(map), response -> {
            Tools.logLook("上传答题结果", response.toString());
            Gson gson1 = new Gson();
            dismisProgressDialog();

            try {
                if (Tools.getJsonData(response)) {
                    new Handler().postDelayed(() -> {
                        Intent intent1 = new Intent(ExamAnswerSheetActivity.this,
                                ExamOrientedAnswerCompletedActivity.class);
                        intent1.putExtra("totalScore", totalScore);
                        intent1.putExtra("paperTotalScore", paperTotalScore);
                        startActivity(intent1);
                    }, 1500);
                }
            } catch (Exception e) {
                toast("提交失败," + e.toString());
                e.printStackTrace();
            }
        }, error -> {
            dismisProgressDialog();
            toast("提交失败," + error);
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * 暂存答题信息
     *
     * @param jsonStr 答题详情
     */
    private void temporaryStorageAnswer(Object jsonStr) {
        createLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        map.put("busyworkId", taskId);
        map.put("jsonStr", jsonStr);
        Tools.logLook("暂存答题", "http://api.example/student/homeworkstudentbusywork/temporaryAnswer");
        Tools.logLook("暂存答题 param", Tools.getReqJson(map));
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST,
                "http://api.example/student/homeworkstudentbusywork/temporaryAnswer", Tools.getReqJson(map),
                response -> {
                    Tools.logLook("暂存答题", response.toString());
                    Gson gson1 = new Gson();
                    dismisProgressDialog();

                    try {
                        if (Tools.getJsonData(response)) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    } catch (Exception e) {
                        toast("提交失败," + e.toString());
                        e.printStackTrace();
                    }
                }, error -> {
            dismisProgressDialog();
            toast("暂存提交失败," + error);
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * 获取是否超时心跳
     *
     * @param isNextQuestion last：上一题； next：下一题；
     */
    private void getHeartBeat(String isNextQuestion) {
        createLoadingDialog();
        String url = "http://api.example/student/homeworkclassbusywork/getHeartBeat?taskId=" + taskId;
        Tools.logLook("获取测试题", url);
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            Tools.logLook("获取测试题", response);
            try {
                JSONObject json = new JSONObject(response);
                if (Tools.getJsonData(json)) {
                    String isOverTimes = json.getString("data");
                    if ("0".equals(isOverTimes)) {
                        if ("last".equals(isNextQuestion)) {
                            lastQuestion();
                        } else if ("next".equals(isNextQuestion)) {
                            nextQuestion();
                        } else {
                            isAnsweredAllMethod(topicIndex);
                            String questionId = ((List<ExamAnswerJsonBean>) mapUploadJson.get("answerJson")).get(topicIndex)
                                    .getQuestionId();
                            Intent intent = new Intent(this,
                                    ExamOrientedQuestionListDialogActivity.class);
                            intent.putExtra("questionId", questionId);
                            intent.putExtra("paperId", paperId);
                            intent.putExtra("textbookId", textbookId);
                            intent.putExtra("isTaskType", isTaskType);
                            startActivity(intent);
                        }
                    } else {
                        showTestCustomDialog("温馨提示", "考试已结束，系统自动提交", "确认");
                    }
                }
                dismisProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            dismisProgressDialog();
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }

    private void showTestCustomDialog(String title, String message, String btLeftText) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exam_oriented_submit_layout);
        Window window = dialog.getWindow();
        if (window != null) {
            // 设置背景透明
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00ff00ff")));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 0.5f;
            window.setAttributes(layoutParams);
        }

        TextView tvtitle = dialog.findViewById(R.id.title);
        tvtitle.setText(title);

        TextView tvmessage = dialog.findViewById(R.id.message);
        tvmessage.setText(message);

        Button btnLeftd = dialog.findViewById(R.id.bt_dialog_exam_oriented_submit_layout_cancel);
        btnLeftd.setVisibility(View.GONE);

        Button btnRightd = dialog.findViewById(R.id.bt_dialog_exam_oriented_submit_layout_confirm);
        btnRightd.setText(btLeftText);

        btnRightd.setOnClickListener(v -> {
            if (FunctionUtils.isFastDoubleClick()) {
                return;
            }
            dialog.dismiss();
            addStudentTestCoursePlanRecord(0);
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * @param type 提交类型
     */
    public void addStudentTestCoursePlanRecord(int type) {
        createLoadingDialog();
        verifySubmission();
        mapUploadJson.remove("jsonStr");
        List<Map<String, Object>> listAnswerJson = new ArrayList<>();
        for (int i = 0; i < listExamAnswerJsonBean.size(); i++) {
            Map<String, Object> mapAnswerJson = new HashMap<>();
            mapAnswerJson.put("questionId", listExamAnswerJsonBean.get(i).getQuestionId());
            mapAnswerJson.put("questionType", listExamAnswerJsonBean.get(i).getQuestionType());
            mapAnswerJson.put("answerType", listExamAnswerJsonBean.get(i).getAnswerType());
            mapAnswerJson.put("score", listExamAnswerJsonBean.get(i).getScore());
            mapAnswerJson.put("duration", listExamAnswerJsonBean.get(i).getDuration());
            mapAnswerJson.put("isWrong", listExamAnswerJsonBean.get(i).getIsWrong());
            mapAnswerJson.put("isAnsweredAll", listExamAnswerJsonBean.get(i).getIsAnsweredAll());
            mapAnswerJson.put("myAnswerList", listExamAnswerJsonBean.get(i).getMyAnswerList());
            mapAnswerJson.put("listMyAnswerList", listExamAnswerJsonBean.get(i).getListMyAnswerList());
            List<Map<String, Object>> listAnswerDetail = new ArrayList<>();
            for (int j = 0; j < listExamAnswerJsonBean.get(i).getAnswerDetail().size(); j++) {
                Map<String, Object> mapAnswerDetail = new HashMap<>();
                mapAnswerDetail.put("num", listExamAnswerJsonBean.get(i).getAnswerDetail().get(j).getNum());
                mapAnswerDetail.put("questionAnswerText",
                        listExamAnswerJsonBean.get(i).getAnswerDetail().get(j).getQuestionAnswerText());
                mapAnswerDetail.put("answerText", listExamAnswerJsonBean.get(i).getAnswerDetail().get(j).getAnswerText());
                listAnswerDetail.add(mapAnswerDetail);
            }
            mapAnswerJson.put("answerDetail", listAnswerDetail);
            listAnswerJson.add(mapAnswerJson);
        }
        mapUploadJson.put("answerJson", listAnswerJson);
        mapUploadJson.put("topicIndex", topicIndex);

        Gson gson = new Gson();
        String json1 = gson.toJson(mapUploadJson);
        mapUploadJson.put("jsonStr", json1);
        String url = "http://api.example/student/homeworkclassbusywork/addStudentTestCoursePlanRecord";
        Tools.logLook("上传答题结果", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(mapUploadJson),
                response -> {
                    Tools.logLook("上传答题结果", response.toString());
                    dismisProgressDialog();
                    try {
                        if (Tools.getJsonData(response)) {
                            if (type == 1) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                new Handler().postDelayed(() -> {
                                    if (ExamOrientedQuestionListDialogActivity.instance != null) {
                                        ExamOrientedQuestionListDialogActivity.instance.setResult(RESULT_OK);
                                        ExamOrientedQuestionListDialogActivity.instance.finish();
                                    }
                                    Intent intent1 = new Intent(this, ExamTestQuestionsCompletedActivity.class);
                                    intent1.putExtra("totalScore", totalScore);
                                    intent1.putExtra("paperTotalScore", paperTotalScore);
                                    intent1.putExtra("testType", busyworkStatus);
                                    startActivity(intent1);
                                    dismisProgressDialog();
                                }, 200);
                            }
                        }
                    } catch (Exception e) {
                        toast("提交失败," + e.toString());
                        e.printStackTrace();
                    }
                }, error -> {
            dismisProgressDialog();
            toast("暂存提交失败," + error);
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(ExamAnswerSheetActivity.this).addToRequestQueue(jsonObjectRequest);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isDrag == 1) {
                if ("testTask".equals(isTaskType) && "2".equals(busyworkStatus)) {
                    FloatBallView.getInstance(this).removeFloatView();
                }
                showCustomDialog("温馨提示", "确认中途退出任务吗，将不记录成绩", "确认退出", "继续作答", 1);
            } else if (isDrag == 2) {
                showCustomDialog("温馨提示", "确认退出订正吗？", "确认退出", "继续作答", 5);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

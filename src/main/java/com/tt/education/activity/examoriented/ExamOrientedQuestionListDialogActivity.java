/*
 * A dialog-styled answer card for an exam paper: it loads the paper's modules and questions, marks
 * each question with its answered flag, and either jumps back to a question or submits the
 * attempt. Nearly all state lives on the still-open ExamAnswerSheetActivity.instance, including
 * mapUploadJson, listExamAnswerJsonBean, isTaskType, busyworkStatus, taskId and the scores, so
 * that activity must be alive while this one runs. getQuestionList fills
 * listExamOrientedQuestionListDialogBean, and item clicks index into it by module and question.
 * Confirm opens showCustomDialog, which routes to getHeartBeat, to a direct completion for test
 * tasks, or to uploadJsonData or uploadJsonDataHistory.
 */
package com.tt.education.activity.examoriented;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.CustomerHttpClient;
import com.tt.education.utils.FunctionUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

//考案习题列表弹窗页面
public class ExamOrientedQuestionListDialogActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate so that the delayed jump in showCustomDialog can finish this activity
     * through the static reference. It still points to this activity after it finishes.
     */
    public static ExamOrientedQuestionListDialogActivity instance;

    private String paperId = "";//试卷id
    private String textbookId = "";//教材id
    private String questionId = "";//题id
    private String isTaskType = "";//任务类型

    private ImageView iv_activity_exam_oriented_question_list_dialog_close;//关闭
    private RecyclerView rlv_activity_exam_oriented_question_list_dialog_list;//答题卡
    private TextView tv_activity_exam_oriented_question_list_dialog_confirm;//确认

    /**
     * Modules in server order, each holding its questions. The adapter and the click handlers
     * address a question as (module index, question index) in this list.
     */
    private List<ExamOrientedQuestionListDialogBean> listExamOrientedQuestionListDialogBean = new ArrayList<>();
    /**
     * Created only when the preview response has a non-empty vo1List; it stays null otherwise.
     */
    private ExamOrientedQuestionListDialogAdapter examOrientedQuestionListDialogAdapter;//答题适配器

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_exam_oriented_question_list_dialog);
        // Touching outside does not dismiss. The screen closes only through the close button, a
        // question tap or a submission path.
        setFinishOnTouchOutside(false);

        // Published before initUI starts the network load, so later callbacks can always reach it.
        instance = this;

        initUI();
    }

    public void initUI() {
        // getExtras() must be non-null here. A missing key yields null, which is then concatenated
        // into the preview URL as the text "null".
        paperId = getIntent().getExtras().getString("paperId");
        textbookId = getIntent().getExtras().getString("textbookId");
        // Passed unchanged to the adapter. The local questionId in getQuestionList shadows this
        // field only inside its own loop.
        questionId = getIntent().getExtras().getString("questionId");
        isTaskType = getIntent().getExtras().getString("isTaskType");

        iv_activity_exam_oriented_question_list_dialog_close = findViewById(R.id.iv_activity_exam_oriented_question_list_dialog_close);
        iv_activity_exam_oriented_question_list_dialog_close.setOnClickListener(this);

        rlv_activity_exam_oriented_question_list_dialog_list = findViewById(R.id.rlv_activity_exam_oriented_question_list_dialog_list);
        rlv_activity_exam_oriented_question_list_dialog_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Only the first decoration, if any, is removed before the list is filled.
        if (rlv_activity_exam_oriented_question_list_dialog_list.getItemDecorationCount() > 0) {
            rlv_activity_exam_oriented_question_list_dialog_list.removeItemDecorationAt(0);
        }

        // Runs asynchronously, so the list fills after initUI returns, and the confirm button is
        // wired even while loading.
        getQuestionList(paperId);

        tv_activity_exam_oriented_question_list_dialog_confirm = findViewById(R.id.tv_activity_exam_oriented_question_list_dialog_confirm);
        tv_activity_exam_oriented_question_list_dialog_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_activity_exam_oriented_question_list_dialog_close) {
            // The fast-double-click guard stops a double tap from finishing twice or opening two
            // dialogs.
            if (!FunctionUtils.isFastDoubleClick()) {
                // Closing returns RESULT_OK, the same code as a question jump or a submission, so
                // the caller cannot tell these apart by result code.
                setResult(RESULT_OK);
                finish();
            }
        } else if (id == R.id.tv_activity_exam_oriented_question_list_dialog_confirm) {
            if (!FunctionUtils.isFastDoubleClick()) {
                // Nothing is submitted here; submission starts only from the dialog's right
                // button.
                showCustomDialog("温馨提示", "是否确认提交本次做题?", "取消", "确定");
            }
        }
    }

    //自定义提示弹框
    private void showCustomDialog(String title, String message, String leftBtn, String rightBtn) {
        // A plain Dialog owned by this activity, reusing the submit layout with a cancel and a
        // confirm button.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exam_oriented_submit_layout);

        Window window = dialog.getWindow();
        if (window != null) {
            // The parsed colour has alpha 00, so the window background is fully transparent and
            // only the layout's own shapes show, over a 50% dim.
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00ff00ff")));
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.5f; // 设置背景昏暗程度，值在 0.0f 到 1.0f 之间
            window.setAttributes(params);
        }

        TextView tvTitle = dialog.findViewById(R.id.title);
        tvTitle.setText(title);

        TextView tvMessage = dialog.findViewById(R.id.message);
        tvMessage.setText(message);

        Button btnCancel = dialog.findViewById(R.id.bt_dialog_exam_oriented_submit_layout_cancel);
        // The cancel button is restyled in grey here; showTestCustomDialog hides it instead.
        btnCancel.setBackgroundResource(R.drawable.shape_round_gray_f7f7f7_with_gray_f7f7f7_27dp);
        btnCancel.setTextColor(getResources().getColor(R.color.gray_bec4d6));
        btnCancel.setText(leftBtn);
        btnCancel.setOnClickListener(v -> {
            if (!FunctionUtils.isFastDoubleClick()) {
                dialog.dismiss();
            }
        });

        Button btnConfirm = dialog.findViewById(R.id.bt_dialog_exam_oriented_submit_layout_confirm);
        btnConfirm.setText(rightBtn);
        btnConfirm.setOnClickListener(v -> {
            if (!FunctionUtils.isFastDoubleClick()) {
                dialog.dismiss();

                // Branches on the answer sheet's task type, not this activity's. For example,
                // testTask with busyworkStatus "1" checks the heartbeat first, "2" submits locally
                // and shows the completed page, and any other task type uploads.
                if ("testTask".equals(ExamAnswerSheetActivity.instance.isTaskType)) {
                    if ("1".equals(ExamAnswerSheetActivity.instance.busyworkStatus)) {
                        // The pair (-1, -1) tells getHeartBeat this call is a submission, not a
                        // jump to a question.
                        getHeartBeat(-1, -1);
                    } else if ("2".equals(ExamAnswerSheetActivity.instance.busyworkStatus)) {
                        // The 200 ms delay then opens the test-completed page with the scores and
                        // busyworkStatus as testType. No upload request is made on this branch.
                        ExamAnswerSheetActivity.instance.verifySubmission();

                        //延迟跳转
                        new Handler().postDelayed(() -> {
                            Intent intent = new Intent(this, ExamTestQuestionsCompletedActivity.class);
                            intent.putExtra("totalScore", ExamAnswerSheetActivity.instance.totalScore);
                            intent.putExtra("paperTotalScore", ExamAnswerSheetActivity.instance.paperTotalScore);
                            intent.putExtra("testType", ExamAnswerSheetActivity.instance.busyworkStatus);
                            startActivity(intent);

                            // The static instance is used because this code runs inside a posted
                            // lambda after the dialog is gone.
                            ExamOrientedQuestionListDialogActivity.instance.setResult(RESULT_OK);
                            ExamOrientedQuestionListDialogActivity.instance.finish();
                        }, 200);
                    }
                } else {
                    // verifySubmission runs before either upload so that the answer sheet's data
                    // is current when the request body is built.
                    ExamAnswerSheetActivity.instance.verifySubmission();

                    // This check uses this activity's own isTaskType from the intent, unlike the
                    // test-task check above.
                    if ("historyTask".equals(isTaskType)) {
                        uploadJsonDataHistory();
                    } else {
                        uploadJsonData();
                    }
                }
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    //自定义提示弹框
    private void showTestCustomDialog(String title, String message, String rightBtn) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exam_oriented_submit_layout);

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00ff00ff")));
            WindowManager.LayoutParams params = window.getAttributes();
            params.dimAmount = 0.5f; // 设置背景昏暗程度，值在 0.0f 到 1.0f 之间
            window.setAttributes(params);
        }

        TextView tvTitle = dialog.findViewById(R.id.title);
        tvTitle.setText(title);

        TextView tvMessage = dialog.findViewById(R.id.message);
        tvMessage.setText(message);

        Button btnCancel = dialog.findViewById(R.id.bt_dialog_exam_oriented_submit_layout_cancel);
        btnCancel.setVisibility(View.GONE);

        Button btnConfirm = dialog.findViewById(R.id.bt_dialog_exam_oriented_submit_layout_confirm);
        btnConfirm.setText(rightBtn);
        btnConfirm.setOnClickListener(v -> {
            if (!FunctionUtils.isFastDoubleClick()) {
                dialog.dismiss();

                // Argument 0 is passed as in getHeartBeat's submission branch.
                ExamAnswerSheetActivity.instance.addStudentTestCoursePlanRecord(0);
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    //获取work里面的题目集合
    public void getQuestionList(String paperId) {
        createLoadingDialog();
        // OkHttp callbacks arrive on a background thread; the thread wrapper only starts the call
        // off the UI thread.
        new Thread(() -> CustomerHttpClient.oKHttpGetRequest(ExamOrientedQuestionListDialogActivity.this, "https://www.edu-app.example/student/homeworkclassbusywork/homeworkExamPaperPreviewById?paperId=" + paperId + "&textbookId=" + textbookId, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.d("GET请求", "连接失败" + e.getLocalizedMessage());
                // On network failure only the loading dialog closes: no toast is shown, and the
                // list stays empty.
                dismisProgressDialog();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once into json, before it is closed, and the UI work uses that
                // string.
                final String json = response.body().string();
                Log.d("接口调用", json);
                if (response.body() != null) {
                    response.body().close();
                    // Views and the adapter may only be touched on the UI thread, so all parsing
                    // and binding happen inside runOnUiThread.
                    runOnUiThread(() -> {
                        try {
                            // Success is the string "200" in code. Any other code shows the
                            // server's msg.
                            if ("200".equals((new JSONObject(json)).getString("code"))) {
                                String data = (new JSONObject(json)).getString("data");
                                if (data != null && !"".equals(data)) {
                                    Map mapData = Tools.getMap(data);
                                    if (mapData != null && mapData.size() > 0) {
                                        // vo1List holds one map per module, each with moduleId,
                                        // moduleName and a vo2List of question maps carrying
                                        // questionId and orderNum.
                                        List vo1List = Tools.getList(mapData.get("vo1List").toString().trim());
                                        if (vo1List != null && vo1List.size() > 0) {
                                            // The cast to ExamAnswerJsonBean below requires
                                            // answerJson to hold bean objects here. uploadJsonData
                                            // swaps in plain maps only briefly and restores the
                                            // beans at its end.
                                            List listAnswerJson = (List) ExamAnswerSheetActivity.instance.mapUploadJson.get("answerJson");
                                            for (int i = 0; i < vo1List.size(); i++) {
                                                List<ExamOrientedQuestionListDialogChildBean> listExamOrientedQuestionListDialogChildBean = new ArrayList<>();
                                                String vo2List = ((Map) vo1List.get(i)).get("vo2List").toString().trim();
                                                for (int m = 0; m < Tools.getList(vo2List).size(); m++) {
                                                    // Questions not found in the answers default to "0".
                                                    // If a question matches more than once, the last
                                                    // match wins: entries "1" then "0" give "0".
                                                    String isAnsweredAll = "0";
                                                    String questionId = ((Map) Tools.getList(vo2List).get(m)).get("questionId").toString().trim();
                                                    for (int k = 0; k < listAnswerJson.size(); k++) {
                                                        if (questionId.equals(((ExamAnswerJsonBean) listAnswerJson.get(k)).getQuestionId())) {
                                                            isAnsweredAll = ((ExamAnswerJsonBean) listAnswerJson.get(k)).getIsAnsweredAll();
                                                        }
                                                    }
                                                    listExamOrientedQuestionListDialogChildBean.add(new ExamOrientedQuestionListDialogChildBean(((Map) Tools.getList(vo2List).get(m)).get("questionId").toString().trim(), ((Map) Tools.getList(vo2List).get(m)).get("orderNum").toString().trim(), isAnsweredAll));
                                                }

                                                // The module bean keeps the server's module id and
                                                // name, and the children in vo2List order.
                                                ExamOrientedQuestionListDialogBean examOrientedQuestionListDialogBean = new ExamOrientedQuestionListDialogBean(((Map) vo1List.get(i)).get("moduleId").toString(), ((Map) vo1List.get(i)).get("moduleName").toString(), listExamOrientedQuestionListDialogChildBean);

                                                listExamOrientedQuestionListDialogBean.add(examOrientedQuestionListDialogBean);
                                            }

                                            // The adapter receives the current questionId from the
                                            // intent along with the module list.
                                            examOrientedQuestionListDialogAdapter = new ExamOrientedQuestionListDialogAdapter(ExamOrientedQuestionListDialogActivity.this, listExamOrientedQuestionListDialogBean, questionId);
                                            rlv_activity_exam_oriented_question_list_dialog_list.setAdapter(examOrientedQuestionListDialogAdapter);

                                            // position is the module index and p the question
                                            // index within that module, both into
                                            // listExamOrientedQuestionListDialogBean.
                                            examOrientedQuestionListDialogAdapter.setOnItemClickListener((v, position, p) -> {
                                                if (!FunctionUtils.isFastDoubleClick()) {
                                                    if ("testTask".equals(ExamAnswerSheetActivity.instance.isTaskType)) {
                                                        if ("1".equals(ExamAnswerSheetActivity.instance.busyworkStatus)) {
                                                            // Running tests must pass the server heartbeat
                                                            // before a jump. getHeartBeat repeats this same
                                                            // lookup on success.
                                                            getHeartBeat(position, p);
                                                        } else if ("2".equals(ExamAnswerSheetActivity.instance.busyworkStatus)) {
                                                            String questionId = listExamOrientedQuestionListDialogBean.get(position).getListExamOrientedQuestionListDialogChildBean().get(p).getQuestionId();
                                                            // The answer sheet scrolls to the chosen question
                                                            // id; this dialog then closes with RESULT_OK.
                                                            ExamAnswerSheetActivity.instance.setScrollToPosition(questionId);

                                                            setResult(RESULT_OK);
                                                            finish();
                                                        }
                                                    } else {
                                                        String questionId = listExamOrientedQuestionListDialogBean.get(position).getListExamOrientedQuestionListDialogChildBean().get(p).getQuestionId();
                                                        ExamAnswerSheetActivity.instance.setScrollToPosition(questionId);

                                                        setResult(RESULT_OK);
                                                        finish();
                                                    }
                                                }
                                            });
                                        } else {
                                            // With an empty vo1List an existing adapter is
                                            // refreshed. On a first load there is none, so the
                                            // card stays blank.
                                            if (examOrientedQuestionListDialogAdapter != null) {
                                                examOrientedQuestionListDialogAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }

                                // Reached for any code-200 reply, including empty data, which
                                // closes the loader without any message.
                                dismisProgressDialog();
                            } else {
                                String msg = (new JSONObject(json)).getString("msg");
                                dismisProgressDialog();
                                toast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismisProgressDialog();
                            // A malformed reply or missing field shows the exception text in the
                            // toast.
                            toast("加载失败," + e.toString());
                        }
                    });
                }
            }
        })).start();
    }

    //提交
    public void uploadJsonData() {
        createLoadingDialog();

        // Plain maps are needed so that JSONObject can turn every field into JSON.
        List listAnswerJson = new ArrayList();
        for (int i = 0; i < ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.size(); i++) {
            Map map = new HashMap();
            map.put("questionId", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getQuestionId());
            map.put("questionType", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getQuestionType());
            map.put("answerType", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getAnswerType());
            map.put("score", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getScore());
            map.put("duration", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getDuration());
            map.put("isWrong", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getIsWrong());
            map.put("isAnsweredAll", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getIsAnsweredAll());
            map.put("myAnswerList", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getMyAnswerList());
            // Both myAnswerList and listMyAnswerList are sent as the bean returns them.
            map.put("listMyAnswerList", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getListMyAnswerList());
            List listAnswerDetail = new ArrayList();
            // answerDetail becomes a list of {num, questionAnswerText, answerText} maps, one per
            // detail row. An empty detail list sends an empty array.
            for (int k = 0; k < ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getAnswerDetail().size(); k++) {
                Map map1 = new HashMap();
                map1.put("num", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getAnswerDetail().get(k).getNum());
                map1.put("questionAnswerText", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getAnswerDetail().get(k).getQuestionAnswerText());
                map1.put("answerText", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(i).getAnswerDetail().get(k).getAnswerText());
                listAnswerDetail.add(map1);
            }
            map.put("answerDetail", listAnswerDetail);

            listAnswerJson.add(map);
        }

        // From here until the last line, answerJson holds maps, not beans; getQuestionList's cast
        // would fail in between.
        ExamAnswerSheetActivity.instance.mapUploadJson.put("answerJson", listAnswerJson);

        Tools.logLook("上传答题结果", "https://www.edu-app.example/student/homeworkclassbusywork/addRecord");
        // The request body is built from mapUploadJson now, while it still holds the map form.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.edu-app.example/student/homeworkclassbusywork/addRecord", new JSONObject(ExamAnswerSheetActivity.instance.mapUploadJson), response -> {
            Tools.logLook("上传答题结果", response.toString());
            Gson gson = new Gson();
            // The loader closes as soon as any reply arrives, whether the server accepts it or
            // not.
            dismisProgressDialog();

            try {
                // Tools.getJsonData decides acceptance. If it returns false, the screen simply
                // stays open.
                if (Tools.getJsonData(response)) {
                    //延迟跳转
                    new Handler().postDelayed(() -> {
                        Intent intent = new Intent(this, ExamOrientedAnswerCompletedActivity.class);
                        intent.putExtra("totalScore", ExamAnswerSheetActivity.instance.totalScore);
                        intent.putExtra("paperTotalScore", ExamAnswerSheetActivity.instance.paperTotalScore);
                        startActivity(intent);

                        setResult(RESULT_OK);
                        finish();
                    }, 200);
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
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
        // Restores the bean list right after queuing, before the reply arrives, so later reads of
        // answerJson see beans again.
        ExamAnswerSheetActivity.instance.mapUploadJson.put("answerJson", ExamAnswerSheetActivity.instance.listExamAnswerJsonBean);
    }

    //获取考试是否已结束
    private void getHeartBeat(int position, int p) {
        createLoadingDialog();

        String url = "https://www.edu-app.example/student/homeworkclassbusywork/getHeartBeat?taskId=" + ExamAnswerSheetActivity.instance.taskId;
        Tools.logLook("获取测试题", url);
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
            Tools.logLook("获取测试题", response);

            try {
                JSONObject jsonObject = new JSONObject(response);
                if (Tools.getJsonData(jsonObject)) {
                    // A data value of "0" lets the action go ahead; any other value shows the
                    // exam-ended notice.
                    if ("0".equals(jsonObject.getString("data"))) {
                        if (position == -1 && p == -1) {
                            // Submission path from the confirm dialog: the test record is added
                            // through the answer sheet.
                            ExamAnswerSheetActivity.instance.addStudentTestCoursePlanRecord(0);
                        } else {
                            // The same (module, question) lookup as the direct item click,
                            // deferred until the heartbeat passes.
                            String questionId = listExamOrientedQuestionListDialogBean.get(position).getListExamOrientedQuestionListDialogChildBean().get(p).getQuestionId();
                            ExamAnswerSheetActivity.instance.setScrollToPosition(questionId);

                            setResult(RESULT_OK);
                            finish();
                        }
                    } else {
                        // The ended notice's only button records the test, so the user cannot go
                        // back to answering.
                        showTestCustomDialog("温馨提示", "考试已结束，系统自动提交", "确认");
                    }
                }

                // The loader closes after any parsed reply. A reply that Tools.getJsonData rejects
                // does nothing more.
                dismisProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
                dismisProgressDialog();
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
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    //回看历史任务练习题提交
    public void uploadJsonDataHistory() {
        createLoadingDialog();

        Tools.logLook("上传答题结果", "https://www.edu-app.example/student/homeworkclassbusywork/addRecordHistory");

        Map map = new HashMap();
        map.put("studentId", BcUtils.getStudentId());
        // The school id comes from the cached student info, and class and task ids from the answer
        // sheet.
        map.put("schoolId", BcUtils.getStudentInfo().getSchId());
        map.put("classId", ExamAnswerSheetActivity.instance.classId);
        map.put("taskId", ExamAnswerSheetActivity.instance.taskId);
        // beginTime and endTime are read from mapUploadJson.
        map.put("beginTime", ExamAnswerSheetActivity.instance.mapUploadJson.get("beginTime"));
        map.put("endTime", ExamAnswerSheetActivity.instance.mapUploadJson.get("endTime"));
        map.put("score", ExamAnswerSheetActivity.instance.totalScore);

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.edu-app.example/student/homeworkclassbusywork/addRecordHistory", new JSONObject(map), response -> {
            Tools.logLook("上传答题结果", response.toString());
            Gson gson = new Gson();

            try {
                // Unlike uploadJsonData, the loader stays up on success until the delayed jump
                // finishes.
                if (Tools.getJsonData(response)) {
                    //延迟跳转
                    new Handler().postDelayed(() -> {
                        Intent intent = new Intent(this, ExamOrientedAnswerCompletedActivity.class);
                        intent.putExtra("totalScore", ExamAnswerSheetActivity.instance.totalScore);
                        intent.putExtra("paperTotalScore", ExamAnswerSheetActivity.instance.paperTotalScore);
                        startActivity(intent);

                        setResult(RESULT_OK);
                        finish();

                        // The loader is closed after finish() inside the posted runnable.
                        dismisProgressDialog();
                    }, 1500);
                }
            } catch (Exception e) {
                toast("提交失败," + e.toString());
                e.printStackTrace();
            }
        }, error -> {
            // Failure closes the loader and shows Volley's error text, then hands the error to
            // checkError.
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
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }
}

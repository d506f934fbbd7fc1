package com.tt.education.activity.examoriented;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.CustomerHttpClient;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener {
    public int topicIndex = 0;//题号
    List<ExamOrientedInfoBean> listExamOrientedInfoBean = new ArrayList<>();
    public float totalScore = 0;//已获得总分数
    public float paperTotalScore = 0;//试卷总分数

    private String paperId = "";
    public String classId = "";
    public String taskId = "";
    private String answerQuestionsStartTime;// 答题开始时间
    private String answerQuestionsEndTime;// 答题结束时间
    private String minorQuestionsStartTime;//小题开始时间
    public List<ExamAnswerJsonBean> listExamAnswerJsonBean;
    public Map<String, Object> mapUploadJson;

    public ExamScoreRulesBean examScoreRulesBean;

    public String isTaskType = "";//任务类型
    public String busyworkStatus = "";//作业状态


    public String floatRetainsOneDecimalPlace(float key) {
        DecimalFormat df = new DecimalFormat("#.0");
        String str = df.format(key);
        return str;
    }


    //根据值删除
    private static void removeEntriesWithValue(Map<String, String> map, Object targetValue) {
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            if (entry.getValue().equals(targetValue)) {
                iterator.remove();
            }
        }
    }


    public static List<List<Map<String, Object>>> convertTo2DList(List<MeshSelectQuestionBean> list, int partitionSize) {
        List<List<Map<String, Object>>> resultList = new ArrayList<>();
        List<Map<String, Object>> currentSublist = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {

            MeshSelectQuestionBean bean = list.get(i);
            Map<String, Object> map = new HashMap<>();
            map.put("indexPosition", bean.getIndexPosition());
            map.put("x", bean.getX());
            map.put("y", bean.getY());
            map.put("type", bean.getType());
            map.put("result", bean.getResult());

            currentSublist.add(map);

            if ((i + 1) % partitionSize == 0 || i == list.size() - 1) {
                resultList.add(currentSublist);
                currentSublist = new ArrayList<>();
            }
        }

        return resultList;
    }

    //获取题目列表
    public void getQuestionList(String paperId, String textbookId) {
        createLoadingDialog();
        new Thread(() -> CustomerHttpClient.oKHttpGetRequest(ExamAnswerSheetActivity.this
                , "http://edu-api.example/student/homeworkclassbusywork/homeworkExamPaperPreviewById?paperId=" + paperId + "&textbookId=" + textbookId
                , new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d("GET请求", "连接失败" + e.getLocalizedMessage());//请求失败响应
                        dismisProgressDialog();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        String backJson = response.body().string();
                        Log.d("接口调用", backJson);
                        if (response.body() != null) {
                            response.body().close();
                            runOnUiThread(() -> {
                                try {
                                    if ("200".equals(new JSONObject(backJson).getString("code"))) {
                                        String dataJson = new JSONObject(backJson).getString("data");
                                        if (dataJson != null && !"".equals(dataJson)) {
                                            Map<String, Object> mapData = Tools.getMap(dataJson);
                                            if (mapData != null && mapData.size() > 0) {

                                                //解析评分规则
                                                Map<String, Object> scoreRuleMap = Tools.getMap(mapData.get("scoreRule").toString().trim());
                                                if (scoreRuleMap != null && scoreRuleMap.size() > 0) {
                                                    //解析评分标准
                                                    examScoreRulesBean = new Gson().fromJson(scoreRuleMap.get("paperStandard").toString().trim(), ExamScoreRulesBean.class);
                                                }

                                                List<Map<String, Object>> listVoList = Tools.getList(mapData.get("voList").toString().trim());
                                                if (listVoList != null && listVoList.size() > 0) {
                                                    for (int j = 0; j < listVoList.size(); j++) {
                                                        if (j == 0) {
                                                            if ("null".equals(listVoList.get(j).get("objectiveScore").toString().trim())) {
                                                                toast("总分未设置，请联系管理员！");
                                                                dismisProgressDialog();
                                                                return;
                                                            }

                                                            if (Float.parseFloat(listVoList.get(j).get("objectiveScore").toString().trim()) == 0) {
                                                                toast("总分为0，请联系管理员！");
                                                                dismisProgressDialog();
                                                                return;
                                                            }

                                                            paperTotalScore = Float.parseFloat(listVoList.get(j).get("objectiveScore").toString().trim());
                                                        }
                                                        ExamOrientedInfoBean examOrientedInfoBean = new ExamOrientedInfoBean(listVoList.get(j).get("id").toString().trim()//id
                                                                , listVoList.get(j).get("paperId").toString().trim()//paperId
                                                                , listVoList.get(j).get("moduleId").toString().trim()//moduleId
                                                                , listVoList.get(j).get("moduleName").toString().trim()//moduleName
                                                                , listVoList.get(j).get("questionId").toString().trim()//questionId
                                                                , listVoList.get(j).get("questionTypeId").toString().trim()//questionTypeId
                                                                , listVoList.get(j).get("orderNum").toString().trim()//orderNum
                                                                , listVoList.get(j).get("answerType").toString().trim()//answerType
                                                                , ""//stem
                                                                , listVoList.get(j).get("answerContent").toString().trim());//answerContent
                                                        listExamOrientedInfoBean.add(examOrientedInfoBean);
                                                    }


                                                    //根据任务类型和作业状态，从缓存恢复答题记录或重新开始答题
                                                    if ("newTask".equals(isTaskType)) {
                                                        if ("1".equals(busyworkStatus)) {
                                                            if (getIntent().getExtras().get("CacheContext") != null) {
                                                                String contextJson = getIntent().getExtras().getString("CacheContext");
                                                                mapUploadJson = Tools.getMap(contextJson);
                                                                Type type = new TypeToken<List<ExamAnswerJsonBean>>() {
                                                                }.getType();
                                                                listExamAnswerJsonBean = new Gson().fromJson(mapUploadJson.get("answerJson").toString(), type);
                                                                mapUploadJson.put("answerJson", listExamAnswerJsonBean);

                                                                classId = mapUploadJson.get("classId").toString().trim();
                                                                taskId = mapUploadJson.get("taskId").toString().trim();
                                                                answerQuestionsStartTime = mapUploadJson.get("beginTime").toString().trim();
                                                                answerQuestionsEndTime = mapUploadJson.get("endTime").toString().trim();
                                                                totalScore = Float.parseFloat(mapUploadJson.get("score").toString().trim());
                                                                ExamAnswerSheetActivity.this.paperId = mapUploadJson.get("paperId").toString().trim();
                                                                minorQuestionsStartTime = getCurrentTime();

                                                                initFirstQuestion();

                                                                //设置返回的记录到指定题号上
                                                                if (mapUploadJson.get("topicIndex") != null) {
                                                                    int repostNum = Integer.parseInt(mapUploadJson.get("topicIndex").toString().trim()) - topicIndex;
                                                                    for (int i = 0; i < repostNum; i++) {
                                                                        if (repostNum == 1) {
                                                                            dismisProgressDialog();
                                                                        } else {
                                                                            nextQuestion();
                                                                        }
                                                                    }
                                                                }

                                                            } else {
                                                                uploadJson();
                                                                initFirstQuestion();
                                                            }
                                                        } else if ("2".equals(busyworkStatus)) {

                                                            uploadJson();
                                                            initFirstQuestion();
                                                        }
                                                    } else if ("historyTask".equals(isTaskType)) {
                                                        uploadJson();
                                                        initFirstQuestion();
                                                    } else if ("testTask".equals(isTaskType)) {
                                                        if ("1".equals(busyworkStatus)) {
                                                            if (getIntent().getExtras().get("CacheContext") != null && !"".equals(getIntent().getExtras().get("CacheContext"))) {
                                                                String contextJson = getIntent().getExtras().getString("CacheContext");
                                                                mapUploadJson = Tools.getMap(contextJson);
                                                                Type type = new TypeToken<List<ExamAnswerJsonBean>>() {
                                                                }.getType();
                                                                listExamAnswerJsonBean = new Gson().fromJson(mapUploadJson.get("answerJson").toString(), type);
                                                                mapUploadJson.put("answerJson", listExamAnswerJsonBean);

                                                                classId = mapUploadJson.get("classId").toString().trim();
                                                                taskId = mapUploadJson.get("taskId").toString().trim();
                                                                answerQuestionsStartTime = mapUploadJson.get("beginTime").toString().trim();
                                                                answerQuestionsEndTime = mapUploadJson.get("endTime").toString().trim();
                                                                totalScore = Float.parseFloat(mapUploadJson.get("score").toString().trim());
                                                                ExamAnswerSheetActivity.this.paperId = mapUploadJson.get("paperId").toString().trim();
                                                                minorQuestionsStartTime = getCurrentTime();

                                                                initFirstQuestion();

                                                                //设置返回的记录到指定题号上
                                                                if (mapUploadJson.get("topicIndex") != null) {
                                                                    int repostNum = Integer.parseInt(mapUploadJson.get("topicIndex").toString().trim()) - topicIndex;
                                                                    for (int i = 0; i < repostNum; i++) {
                                                                        if (repostNum == 1) {
                                                                            dismisProgressDialog();
                                                                        } else {
                                                                            nextQuestion();
                                                                        }
                                                                    }
                                                                }

                                                            } else {
                                                                uploadJson();
                                                                initFirstQuestion();
                                                            }
                                                        } else if ("2".equals(busyworkStatus)) {

                                                            uploadJson();
                                                            initFirstQuestion();
                                                        }
                                                    }

                                                }


                                            }
                                        }
                                        dismisProgressDialog();
                                    } else {
                                        toast(new JSONObject(backJson).getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            });
                        }
                    }
                })).start();
    }


    //获取错题原来题目内容
    public void getWrongQuestionList(String questionItem) {
        createLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("questionIds", questionItem);
        Tools.logLook("获取错题内容", "http://edu-api.example/student/homeworkclassbusywork/getWrongQuestionContent");

        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST
                , "http://edu-api.example/student/homeworkclassbusywork/getWrongQuestionContent"
                , new JSONObject(map), response -> {
            Tools.logLook("获取错题内容", response.toString());
            new Gson();
            dismisProgressDialog();
            try {
                if (Tools.getJsonData(response)) {
                    response.getString("code");
                    String dataJson = response.getString("data");

                    if (dataJson != null && !"".equals(dataJson)) {
                        List<Map<String, Object>> listQuestionResource = Tools.getList(dataJson);
                        if (listQuestionResource != null && listQuestionResource.size() > 0) {
                            for (int j = 0; j < listQuestionResource.size(); j++) {
                                ExamOrientedInfoBean examOrientedInfoBean = new ExamOrientedInfoBean("", "", ""
                                        , "", listQuestionResource.get(j).get("questionId").toString().trim()
                                        , "", "", listQuestionResource.get(j).get("answerType").toString().trim()
                                        , listQuestionResource.get(j).get("stem").toString().trim()
                                        , listQuestionResource.get(j).get("answerContent").toString().trim());
                                listExamOrientedInfoBean.add(examOrientedInfoBean);
                            }
                            uploadJson();
                            initFirstQuestion();
                        }
                    }

                }
            } catch (Exception e) {
                toast("获取错题内容失败," + e.toString());
                e.printStackTrace();
            }

        }, error -> {
            dismisProgressDialog();
            toast("获取错题内容失败," + error);
            checkError(error);
        }) {
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jr);


    }


    //提交错题内容推荐
    public void updateWrongQuestionRecommend(final String student_id, final String school_id, final String question_id) {
        createLoadingDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST
                , "http://edu-api.example/student/homeworkclassbusywork/updateWrongQuestionRecommend"
                , s -> {
            Log.i("提交订正", s);
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (Tools.getJsonData(jsonObject)) {

                    dismisProgressDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, volleyError -> {
            checkError(volleyError);
            toast("提交失败," + volleyError);
            dismisProgressDialog();
        }) {

            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("studentId", student_id);
                params.put("schoolId", school_id);
                params.put("questionId", question_id);
                Log.i("提交订正", params.toString());
                return params;
            }

            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }


    public void uploadJsonData() {
        createLoadingDialog();

        List<Map<String, Object>> myAnswerListMapList = new ArrayList<>();//所有答案集合
        for (int i = 0; i < listExamAnswerJsonBean.size(); i++) {
            Map<String, Object> myAnswerListMap = new HashMap<>();//单题答案集合
            myAnswerListMap.put("questionId", listExamAnswerJsonBean.get(i).getQuestionId());
            myAnswerListMap.put("questionType", listExamAnswerJsonBean.get(i).getQuestionType());
            myAnswerListMap.put("answerType", listExamAnswerJsonBean.get(i).getAnswerType());
            myAnswerListMap.put("score", listExamAnswerJsonBean.get(i).getScore());
            myAnswerListMap.put("duration", listExamAnswerJsonBean.get(i).getDuration());
            myAnswerListMap.put("isWrong", listExamAnswerJsonBean.get(i).getIsWrong());
            myAnswerListMap.put("isAnsweredAll", listExamAnswerJsonBean.get(i).getIsAnsweredAll());
            myAnswerListMap.put("myAnswerList", listExamAnswerJsonBean.get(i).getMyAnswerList());
            myAnswerListMap.put("listMyAnswerList", listExamAnswerJsonBean.get(i).getListMyAnswerList());

            List<Map<String, Object>> answerDetailMapList = new ArrayList<>();//单题答案详情集合
            for (int j = 0; j < listExamAnswerJsonBean.get(i).getAnswerDetail().size(); j++) {
                Map<String, Object> answerDetailMap = new HashMap<>();
                answerDetailMap.put("num", listExamAnswerJsonBean.get(i).getAnswerDetail().get(j).getNum());
                answerDetailMap.put("questionAnswerText", listExamAnswerJsonBean.get(i).getAnswerDetail().get(j).getQuestionAnswerText());
                answerDetailMap.put("answerText", listExamAnswerJsonBean.get(i).getAnswerDetail().get(j).getAnswerText());
                answerDetailMapList.add(answerDetailMap);
            }

            myAnswerListMap.put("answerDetail", answerDetailMapList);


            myAnswerListMapList.add(myAnswerListMap);
        }

        mapUploadJson.put("answerJson", myAnswerListMapList);


        Tools.logLook("上传答题结果", "http://edu-api.example/student/homeworkclassbusywork/addRecord");

        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST
                , "http://edu-api.example/student/homeworkclassbusywork/addRecord"
                , new JSONObject(mapUploadJson), response -> {
            Tools.logLook("上传答题结果", response.toString());
            new Gson();
            dismisProgressDialog();
            try {
                if (Tools.getJsonData(response)) {
                    new Handler().postDelayed(() -> {
                        Intent intent2 = new Intent(ExamAnswerSheetActivity.this, ExamOrientedAnswerCompletedActivity.class);
                        intent2.putExtra("totalScore", totalScore);
                        intent2.putExtra("paperTotalScore", paperTotalScore);
                        startActivity(intent2);
                    }, 1500L);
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
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jr);
    }


}

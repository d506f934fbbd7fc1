/*
 * Opens one assignment directly in WorkActivity without showing a list; the assignment arrives as
 * a serialized PracticeListBean together with its type. On create, it resumes a locally stored
 * draft if DataApplication has one. Otherwise it posts the schedule's question ids to the server
 * and starts a fresh session from the returned data. It finishes itself after launching
 * WorkActivity, and also when the server response is unsuccessful or parsing throws.
 */
package com.tt.education.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.javabean.PracticeListBean;
import com.tt.education.utils.StatusBarUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;
import com.xy.zuoyebao.main.DataApplication;
import com.xy.zuoyebao.work.WorkActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 选择题型答题
 */
public class PracticeAnswerListActivityJump extends BaseActivity {

    /**
     * "1", "2" or "3"; chooses the schedule id set and cache prefix, and is passed to WorkActivity
     * as busyworkType.
     */
    private String typeTopic;
    /**
     * Assignment to open; the intent must carry it under "PracticeListBean", or init fails at
     * msg.getId().
     */
    private PracticeListBean msg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //强制修改状态栏颜色
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        typeTopic = getIntent().getExtras().getString("type");
        msg = (PracticeListBean) getIntent().getSerializableExtra("PracticeListBean");
        init();
    }

    /**
     * 数据
     */
    private void init() {
        createLoadingDialog();
        // Drafts are looked up by the numeric busywork id, which must parse as an int.
        JSONObject unfinished = DataApplication.getInstance().getUnfinished(Integer.parseInt(msg.getId()));
        if (unfinished != null) {//本地是否有未提交草稿
            // exists unfinished work, go to continue answering
            goAnswerHistory(unfinished, msg);
        } else if (typeTopic.equals("1")) {
            // For example, schedule id 42 sends the prepare ids with cache key "prepare_42".
            getAnswerInfo(msg.getSchedule().getPrepareIds(), "prepare_" + msg.getSchedule().getId(), msg);
        } else if (typeTopic.equals("2")) {
            getAnswerInfo(msg.getSchedule().getHomeworkIds(), "homework_" + msg.getSchedule().getId(), msg);
        } else if (typeTopic.equals("3")) {
            getAnswerInfo(msg.getSchedule().getReviewIds(), "review_" + msg.getSchedule().getId(), msg);
        }
    }


    private void getAnswerInfo(String questionIds, String cacheType, PracticeListBean msg) {
        createLoadingDialog();
        final String postURL = "https://www.homework-api.example/student/homework/getQuestionsByIds";// 服务器地址
        Tools.logLook("获取答题题型",postURL);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("ids", questionIds);
        map.put("cacheType", cacheType);

        Log.i("传输json", "" + Tools.getReqJson(map));
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, postURL, Tools.getReqJson(map), new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("获取答题题型",response);
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    if (Tools.getJsonData(response)) {
                        JSONObject model = response.getJSONObject("data");
                        goAnswer(model, msg);
                    } else {
                        // A non-success response returns RESULT_OK to the caller and closes, since
                        // there is nothing to answer.
                        setResult(RESULT_OK);
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismisProgressDialog();
                // On a network error the dialog is dismissed and checkError handles the error;
                // this activity stays open.
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<String, String>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 进入答题
     *
     * @param model
     * @param msg
     */
    private void goAnswer(JSONObject model, PracticeListBean msg) {
        try {
            // Makes sure the per-assignment folder, for example …/zuoyebao/busyworkId7/ for id 7,
            // exists before answering starts.
            File fileTemp = new File(getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/busyworkId" + msg.getId() + "/");
            if (!fileTemp.exists()) {
                fileTemp.mkdirs();
            }
            Intent intent = new Intent(PracticeAnswerListActivityJump.this, WorkActivity.class);
            intent.putExtra("submit", true);
            intent.putExtra("showScore", true);
            // A fresh session uses data.result as its questions, starts at index 0, and has no
            // error questions or sound paths.
            intent.putExtra("questions", model.getString("result"));
            Log.i("查看数据", model.getString("result"));
            intent.putExtra("busyworkId", Integer.parseInt(msg.getId()));
            intent.putExtra("busyworkType", Integer.parseInt(typeTopic));
            intent.putExtra("errorQuestions", (Bundle) null);
            intent.putExtra("questionIndex", 0);
            intent.putExtra("studentSoundsTempPathList", (Bundle) null);
            startActivity(intent);
            // Finishing right after startActivity takes this activity off the back stack, so
            // leaving WorkActivity returns to whatever launched it.
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    /**
     * 进入答题草稿
     *
     * @param model
     */
    private void goAnswerHistory(JSONObject model, PracticeListBean msg) {
        try {
            File fileTemp = new File(getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/busyworkId" + msg.getId() + "/");
            if (!fileTemp.exists()) {
                fileTemp.mkdirs();
            }
            Intent intent = new Intent(PracticeAnswerListActivityJump.this, WorkActivity.class);
            intent.putExtra("submit", true);
            intent.putExtra("showScore", true);
            // A draft restores its saved questions, error questions, index and sound paths; a
            // missing key throws and lands in the catch.
            intent.putExtra("questions", model.getJSONArray("questions").toString());
            Log.i("查看数据", model.getString("questions").toString());
            intent.putExtra("busyworkId", Integer.parseInt(msg.getId()));
            intent.putExtra("busyworkType", Integer.parseInt(typeTopic));
            intent.putExtra("errorQuestions", model.getJSONArray("errorQuestions").toString());
            intent.putExtra("questionIndex", model.getInt("questionIndex"));
            intent.putExtra("studentSoundsTempPathList", model.getString("studentSoundsTempPathList"));
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the loading dialog is closed before finishing, so nothing opens and no
            // dialog is left behind.
            dismisProgressDialog();
            finish();
        }
    }

}

package com.xy.zuoyebao.work;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.xy.basics.workjichu.RecodinQuest;
import com.xy.basics.workjichu.WorkBasicsActivity;
import com.xy.zuoyebao.main.DataApplication;

import org.json.JSONArray;

import java.io.File;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * This module's homework answering screen: the basics answering screen given this module's
 * homework (extras submit, showScore, questions, busyworkId, busyworkType 1-3, errorQuestions,
 * questionIndex, studentSoundsTempPathList), keeping its progress in DataApplication's
 * unfinished-work store. Started by the module's own screens (extra zuoyebao) it ends in the
 * module's result screen, otherwise in com.tt.education's PracticeOverActivity.
 */
public class WorkActivity extends WorkBasicsActivity {
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final Date workBeginTime = new Date();
    private int workBusyworkId;
    private int workBusyworkType;
    private boolean workSubmit;
    private boolean module;
    private boolean ended;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        workBusyworkId = intent.getIntExtra("busyworkId", 0);
        workBusyworkType = intent.getIntExtra("busyworkType", -1);
        workSubmit = intent.getBooleanExtra("submit", false);
        module = intent.getBooleanExtra("zuoyebao", false);
        // the base records into <files>/zuoyebao/telephone<student>/busyworkId<id>/
        new File(getExternalFilesDir(null), "zuoyebao/telephone" + DataApplication.getInstance().getMainStudentId() + "/busyworkId" + workBusyworkId).mkdirs();
        // the base's general layout, and its ending: submit the record or show the module's result (1), or just close (2)
        intent.putExtra("busyworkType", -1);
        intent.putExtra("workTypeStatus", workSubmit || module ? 1 : 2);
        super.onCreate(savedInstanceState);
    }

    // an unfinished homework is kept so that the homework lists resume it where it stopped
    @Override
    protected void onPause() {
        super.onPause();
        if (workSubmit && !ended && questions != null && questionIndex < questions.length()) {
            DataApplication.getInstance().setUnfinished(workBusyworkId, questions, questionIndex,
                    errorQuestions != null ? errorQuestions : new JSONArray(), studentSoundsTempPathList);
        }
    }

    // the last question is answered: the module's result screen claims the points (when submitted) and uploads the
    // recordings; otherwise the record goes to PracticeOverActivity, which uploads it
    @Override
    protected void sendRecord() throws Exception {
        ended = true;
        int stars = 0, errorNum = 0;
        List<RecodinQuest> answers = new ArrayList<>();
        for (int i = 0; i < questions.length(); i++) {
            JSONObject q = questions.getJSONObject(i);
            int star = q.optInt("star");
            stars += star;
            if (star == 0) errorNum++;
            answers.add(new RecodinQuest(q.getString("id"), q.optString("beginTime"), q.optString("endTime"),
                    String.valueOf(star), q.optString("answer")));
        }
        int score = questions.length() == 0 ? 0 : Math.round(stars * 100f / (3 * questions.length()));
        if (module) {
            DataApplication.getInstance().removeUnfinished(workBusyworkId);
            startActivity(new Intent(this, workBusyworkType == 1 ? SuccessForPrepareActivity.class : SuccessActivity.class)
                    .putExtra("busyworkType", workBusyworkType).putExtra("busyworkId", workBusyworkId).putExtra("score", score)
                    .putExtra("getPoints", workSubmit).putExtra("errorQuestions", errorQuestions.toString())
                    .putExtra("luyinIsSuccess", workSubmit).putExtra("studentSoundsTempPathList", JSON.toJSONString(studentSoundsTempPathList)));
            finish();
            return;
        }
        Intent intent = new Intent("com.tt.education.PracticeOverActivity");
        intent.putExtra("busyworkId", workBusyworkId + "");
        intent.putExtra("type", workBusyworkType + "");
        intent.putExtra("questionNum", questions.length() + "");
        intent.putExtra("beginTime", dateFormat.format(workBeginTime));
        intent.putExtra("endTime", dateFormat.format(new Date()));
        intent.putExtra("errorNum", errorNum + "");
        intent.putExtra("score", score + "");
        intent.putExtra("questionJson", new Gson().toJson(answers));
        startActivity(intent);
        finish();
    }
}

package com.tt.education.activity.exercises;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import com.google.gson.Gson;
import com.tt.education.databinding.ActivityExercisesBinding;
import com.tt.education.dialog.Dialog_over;
import com.tt.education.javabean.MainTaskNewBean;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.TimeUtils;
import com.tt.education.utils.Tools;
import com.tt.education.view.GestureViewListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExercisesActivity extends BaseExercises implements GestureViewListener {
    ActivityExercisesBinding binding;


    //audioWrong 正确音频评测分数
    //otherWrong 其余分数
    //audioSocrePercentage 语音题分数占比
    //otherScorePercentage 其余占比
    public int audioWrong, otherWrong;
    public Double audioSocrePercentage, otherScorePercentage;

    /**
     * This is keyed by list position and holds the questions whose layouts have already been
     * loaded.
     */
    public Map<Integer, TaskInfoBean> map_Task;//全部数据
    Map<Integer, View> mapTaskView;
    ExercisesIndexAdapter exercisesIndexAdapter;
    /**
     * This is the 0-based position of the question on screen.
     */
    public int exNum; //当前记录位置
    private int exNumFixedSave; //保存上一次固定位置
    private int exNumFixed; //实际固定位置
    private Map<Integer, Integer> mapOneTime;//每道题做题时间
    private String send_startTime, send_endTime; //开始时间，结束时间
    MainTaskNewBean homeworkBean;
    List<TaskInfoBean> listTaskJsonObject;
    private String typeTaskHistory;
    private Boolean autoNextBoolean;

    /**
     * The key is the list position. The value is a 1-based sub-question number stored as a string.
     */
    public Map<Integer, String> map_speech_questions_index;//语音题 随机到第几小题  用来取答案。  value是具体随机到第几道

    /**
     * The key is the task id for single questions, or "<task id>-<n>" with a 1-based n for parts.
     */
    Map<String, String> uploadWavMap;
    Map<String, String> checkUploadWavMap;
    /**
     * This uses the same keys as uploadWavMap. Each value needs at least 7 entries, and they are
     * sent as-is.
     */
    Map<String, String[]> audioShengTongInfo;
    int scoreFinal;
    int task18NumNew;
    Map<Integer, List<TaskInfoBean.Task18Info>> listInfoTask18Map;
    Map<Integer, List<TaskInfoBean.Task18>> task18ListMap;
    Map<Integer, Map<Integer, String>> task18MapAudio;
    List<TaskInfoBean.Task18> task18List;
    Map<Integer, AianswerAdapter> task18Adapter;
    Map<Integer, RecyclerView> task18RecyclerView;
    int task18Num;
    private Map<String, String> task18OneStart;
    private Map<String, String> audioTimeMap;
    Map<Integer, Boolean> loadRoleMap;

    /**
     * This moves to the next question, or on the last one asks to submit. Scoring runs first
     * unless autoNextBoolean is set, and navigation happens only when scoring allows it.
     */
    public void nextTask() throws JSONException {
        //非回顾状态  上传
        if (!typeTaskHistory.equals("2")) {
            //遍历map
            if (checkUploadWavMap.size() != 0) {
                for (Map.Entry<String, String> entry : checkUploadWavMap.entrySet()) {
                    Log.i("上传音频ID", entry.getKey());
                    upOssWav(entry.getValue());
                }
            }
        }
        // Buttons stay disabled for the delay. The delayed block re-enables them whether or not it
        // moved on.
        enabledBtn(false);

        binding.gestureBoard.setVisibility(View.GONE);
        stopAudioAll();
        Log.i("答案", "" + answerMap.get(listTaskJsonObject.get(exNum).getId()));

        Boolean autoNextCan = false;
        // When scoring is needed, the advance waits 1600 ms before it runs.
        int delay = 1600;
        Log.i("语音题自动下一题的不需要评分", "" + autoNextBoolean);
        // An automatic advance skips scoring and runs at once. The flag is reset so the next call
        // scores normally.
        if (autoNextBoolean) {
            autoNextCan = true;
            autoNextBoolean = false;
            delay = 0;
        } else {
            autoNextCan = scoreNext();

        }
        // The lambda below needs an effectively final copy of the flag.
        Boolean finalAutoNextCan = autoNextCan;

        new Handler().postDelayed(() -> {
            if (finalAutoNextCan) {

                stopMyBtnAnimation();
                stopOneTimer();

                //按顺序下一题
                if (exNum == listTaskJsonObject.size() - 1) { //题做完了

                    exNumFixed++;


                    Dialog_over dialog_over = new Dialog_over(ExercisesActivity.this, (message) -> {
                        // Only "ok" submits. Any other reply leaves all state as it was.
                        if (message.equals("ok")) {
                            send_endTime = TimeUtils.getTimeDay();

                            List<TaskAddRecord.AnswerJsonBean> answerJsonBeans = new ArrayList<>();
                            try {
                                for (int k = 0; k < listTaskJsonObject.size(); k++) {

                                    TaskInfoBean task_ = listTaskJsonObject.get(k);
                                    // answerContent may wrap the real answer in an "answer"
                                    // object. When it does, that inner object replaces the outer
                                    // one.
                                    JSONObject questionObject = new JSONObject(task_.getQuestionContent());
                                    JSONObject answerObject_ = new JSONObject(task_.getAnswerContent());
                                    //是否有answer
                                    if (new JSONObject(task_.getAnswerContent()).has("answer")) {
                                        answerObject_ = new JSONObject(task_.getAnswerContent()).getJSONObject("answer");
                                    }
                                    Log.i("提交---jsonObject循环所有作业", task_.toString());

                                    //整体评分的实体类
                                    TaskScoreBean taskScoreBean = scoreMap.get(k);

                                    Integer mOneTime = mapOneTime.get(k);
                                    List<TaskAddRecord.AnswerJsonBean.AnswerDetailBean> answerDetailBeans = new ArrayList<>();
                                    //多道小题集合
                                    Log.i("提交-------看看是否多小题", answerListMap.get(task_.getId()) + "---");
                                    if (answerListMap.get(task_.getId()) != null) {
                                        List<String> answerList_ = answerListMap.get(task_.getId());
                                        Log.i("提交---多道小题的答案 ", answerList_.toString());

                                        // The multi-part branches need both contentList in the
                                        // question and list in the answer. Otherwise the type 10
                                        // and joined-choice paths below are used.
                                        if (questionObject.has("contentList") && answerObject_.has("list")) {
                                            if (task_.getQuestionTypeId().equals("18")) {  //角色扮演  语音题
                                                //小题集合
                                                JSONArray contentListTask18 = questionObject.getJSONArray("contentList");
                                                for (int m = 0; m < answerList_.size(); m++) {
                                                    String videoURL = "";

                                                    if (!typeTaskHistory.equals("2")) { //回顾状态不用上传音频路径
                                                        videoURL = uploadWavMap.get(task_.getId() + "-" + (m + 1));
                                                        Log.i("提交----角色扮演的音频地址", videoURL);
                                                    }
                                                    Log.i("角色扮演数据 a", "" + m);
                                                    Log.i("角色扮演数据 contentListTask18.length()", "" + contentListTask18.length());
                                                    //超出小题数的部分是问句，回到小题开头
                                                    JSONObject contentListTask18Object = contentListTask18.getJSONObject(m + 1 > contentListTask18.length() ? m - contentListTask18.length() : m);
                                                    Log.i("角色扮演数据", contentListTask18Object.toString());

                                                    int num0 = 0;
                                                    //小题的num
                                                    if ((m + 1) <= answerList_.size() / 2) {
                                                        num0 = contentListTask18Object.getInt("num") * 2;
                                                        Log.i("角色扮演提交 答", "" + contentListTask18Object.getString("num"));
                                                    } else {
                                                        num0 = (contentListTask18Object.getInt("num") * 2 - 1);
                                                        Log.i("角色扮演提交 问", "" + contentListTask18Object.getString("num"));
                                                    }

                                                    //小题的听说类型
                                                    String type0 = "";

                                                    // This uses the same m + 1 > length test as the
                                                    // wrap, so the second half takes questionSoundType
                                                    // and questionText, and the first half takes
                                                    // answerSoundType and answerText.
                                                    type0 = m + 1 > contentListTask18.length() ? contentListTask18Object.getString("questionSoundType") : contentListTask18Object.getString("answerSoundType");

                                                    // 小题的文本
                                                    String text0 = contentListTask18Object.getString(m + 1 > contentListTask18.length() ? "questionText" : "answerText");

                                                    String score0 = "";  //没有选择题

                                                    // Multi-part keys in audioShengTongInfo and
                                                    // uploadWavMap are "<task id>-<n>", where n is
                                                    // 1-based. requireNonNull throws if an entry is
                                                    // missing, and the stored array must hold at least 7
                                                    // values.
                                                    String shengTong0 = Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (m + 1)))[0];
                                                    String shengTong1 = Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (m + 1)))[1];
                                                    String shengTong2 = Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (m + 1)))[2];
                                                    String shengTong3 = Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (m + 1)))[3];
                                                    String shengTong4 = Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (m + 1)))[4];
                                                    String shengTong5 = Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (m + 1)))[5];
                                                    String shengTong6 = Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (m + 1)))[6];

                                                    answerDetailBeans.add(new TaskAddRecord.AnswerJsonBean.AnswerDetailBean(num0, type0, text0, score0, videoURL, shengTong0, shengTong1, shengTong2, shengTong3, shengTong4, shengTong5, shengTong6));
                                                }

                                            } else if (task_.getQuestionTypeId().equals("6") && questionObject.getString("answerRule").equals("2")) {//朗读单道小题
                                                String encode6 = "";
                                                if (taskScoreBean.isSpeechCan()) {
                                                    if (!typeTaskHistory.equals("2")) { //回顾状态不用上传音频路径
                                                        encode6 = uploadWavMap.get(task_.getId());
                                                    }
                                                }
                                                //多道小题字幕
                                                String type6 = "";
                                                //文本
                                                String text6 = "";

                                                if (taskScoreBean.isSpeechCan()) {
                                                    // map_speech_questions_index is keyed by list
                                                    // position k, not by task id. Its value is a 1-based
                                                    // sub-question number stored as a string, so 1 is
                                                    // subtracted before indexing contentList and list.
                                                    type6 = questionObject.getJSONArray("contentList").getJSONObject(Integer.parseInt(map_speech_questions_index.get(k)) - 1).getString("answerSoundType");
                                                }
                                                text6 = answerObject_.getJSONArray("list").getJSONObject(Integer.parseInt(map_speech_questions_index.get(k)) - 1).getString("text");

                                                String score6 = "";
                                                encode6 = taskScoreBean.isSpeechCan() ? encode6 : "";

                                                String shengTong0 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[0] : "";
                                                String shengTong1 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[1] : "";
                                                String shengTong2 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[2] : "";
                                                String shengTong3 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[3] : "";
                                                String shengTong4 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[4] : "";
                                                String shengTong5 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[5] : "";
                                                String shengTong6 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[6] : "";

                                                answerDetailBeans.add(new TaskAddRecord.AnswerJsonBean.AnswerDetailBean(1, type6, text6, score6, encode6, shengTong0, shengTong1, shengTong2, shengTong3, shengTong4, shengTong5, shengTong6));

                                            } else { //其它
                                                for (int b = 0; b < answerList_.size(); b++) { //小问

                                                    String b_ = answerList_.get(b);
                                                    Log.i("提交----小题的a", "" + b);
                                                    JSONObject object0 = questionObject.getJSONArray("contentList").getJSONObject(b);
                                                    Log.i("提交----小题的contentList", object0.toString());
                                                    //多道小题上传音频路径
                                                    String encode = "";
                                                    if (taskScoreBean.isSpeechCan() && !typeTaskHistory.equals("2")) { //回顾状态不用上传音频路径
                                                        encode = uploadWavMap.get(task_.getId() + "-" + (b + 1));
                                                        Log.i("提交----小题的音频地址", encode);
                                                    }

                                                    int num__ = object0.getInt("num");
                                                    //小题听音选
                                                    String type = "";
                                                    type = taskScoreBean.isSpeechCan() ? object0.getString("answerSoundType") : "";

                                                    //多道小题字幕
                                                    String text = answerObject_.getJSONArray("list").getJSONObject(b).getString("text");
                                                    String score = "";
                                                    score = taskScoreBean.isSpeechCan() ? "" : b_;
                                                    encode = taskScoreBean.isSpeechCan() ? encode : "";


                                                    String shengTong0 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (b + 1)))[0] : "";
                                                    String shengTong1 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (b + 1)))[1] : "";
                                                    String shengTong2 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (b + 1)))[2] : "";
                                                    String shengTong3 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (b + 1)))[3] : "";
                                                    String shengTong4 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (b + 1)))[4] : "";
                                                    String shengTong5 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (b + 1)))[5] : "";
                                                    String shengTong6 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (b + 1)))[6] : "";
                                                    answerDetailBeans.add(new TaskAddRecord.AnswerJsonBean.AnswerDetailBean(num__, type, text, score, encode, shengTong0, shengTong1, shengTong2, shengTong3, shengTong4, shengTong5, shengTong6));
                                                }
                                            }

                                        } else if (task_.getQuestionTypeId().equals("10")) {
                                            // Type 10 takes its per-part text from the "hand"
                                            // array in the answer, one entry per part. The part
                                            // numbers are 1-based and no audio path is sent.
                                            JSONArray jsonArray = answerObject_.getJSONArray("hand");


                                            for (int a = 0; a < answerList_.size(); a++) {  //小问

                                                String a_en = answerList_.get(a);
                                                Log.i("提交----小题的a", "" + a);
                                                String text_en = jsonArray.getString(a);  // a_en 用户选中的答案 text_en小题字幕

                                                String score_en = "";  //答案
                                                if (taskScoreBean.isSpeechCan()) {
                                                    score_en = "";
                                                } else {
                                                    score_en = a_en;
                                                }
                                                String encode_en = "";   //音频 这里没有
                                                int num_en = a + 1;
                                                String type_en = "";
                                                String shengTong0_en = "";
                                                String shengTong1_en = "";
                                                String shengTong2_en = "";
                                                String shengTong3_en = "";
                                                String shengTong4_en = "";
                                                String shengTong5_en = "";
                                                String shengTong6_en = "";
                                                if (taskScoreBean.isSpeechCan()) { //语音评测ID
                                                    shengTong0_en = Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (a + 1)))[0];
                                                    shengTong1_en = Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (a + 1)))[1];
                                                    shengTong2_en = Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (a + 1)))[2];
                                                    shengTong3_en = Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (a + 1)))[3];
                                                    shengTong4_en = Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (a + 1)))[4];
                                                    shengTong5_en = Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (a + 1)))[5];
                                                    shengTong6_en = Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (a + 1)))[6];
                                                }
                                                answerDetailBeans.add(new TaskAddRecord.AnswerJsonBean.AnswerDetailBean(num_en, type_en, text_en, score_en, encode_en, shengTong0_en, shengTong1_en, shengTong2_en, shengTong3_en, shengTong4_en, shengTong5_en, shengTong6_en));

                                            }

                                        } else {
                                            //拼接多个选项的答案
                                            List answerList03 = answerListMap03_11_10_08_14.get(task_.getId());
                                            String answerJoin;
                                            if (answerList03 != null) {
                                                String joined = "";
                                                for (int n = 0; n < answerList03.size(); n++) {
                                                    // Type 15 prefixes each choice with its 1-based
                                                    // position, so ["A","B"] becomes "1A,2B". Types 11
                                                    // and 8 are joined with spaces, and everything else
                                                    // with commas.
                                                    if (task_.getQuestionTypeId().equals("15")) {
                                                        joined = joined + (n + 1) + (String) answerList03.get(n) + ",";
                                                    } else if (!task_.getQuestionTypeId().equals("11") && !task_.getQuestionTypeId().equals("8")) {
                                                        if (task_.getQuestionTypeId().equals("22")) {
                                                            // Type 22 re-reads connectionType from the question
                                                            // at position k. Value "1" numbers the choices like
                                                            // type 15, and value "2" joins them as they are.
                                                            String connectionType = new JSONObject(map_Task.get(k).getQuestionContent()).getString("connectionType");
                                                            if ("1".equals(connectionType)) {
                                                                joined = joined + (n + 1) + (String) answerList03.get(n) + ",";
                                                            } else if ("2".equals(connectionType)) {
                                                                joined = joined + (String) answerList03.get(n) + ",";
                                                            }
                                                        } else {
                                                            joined = joined + (String) answerList03.get(n) + ",";
                                                        }
                                                    } else {
                                                        joined = joined + (String) answerList03.get(n) + " ";
                                                    }
                                                }
                                                //去掉末尾的分隔符
                                                answerJoin = joined.substring(0, joined.length() - 1);
                                            } else {
                                                answerJoin = "";
                                            }
                                            Log.i("听音选文本的最终答案", answerJoin);
                                            String type = taskScoreBean.isSpeechCan() ? questionObject.getString("answerSoundType") : "";
                                            String text = answerObject_.getString("text");
                                            // For speech-evaluated questions the joined choice
                                            // answer is never sent.
                                            if (taskScoreBean.isSpeechCan()) {
                                                answerJoin = "";
                                            } else if (task_.getQuestionTypeId().equals("8")) {
                                                answerJoin = answerJoin.replace(" ", "");
                                            }

                                            String shengTong0 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[0] : "";
                                            String shengTong1 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[1] : "";
                                            String shengTong2 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[2] : "";
                                            String shengTong3 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[3] : "";
                                            String shengTong4 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[4] : "";
                                            String shengTong5 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[5] : "";
                                            String shengTong6 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[6] : "";
                                            answerDetailBeans.add(new TaskAddRecord.AnswerJsonBean.AnswerDetailBean(1, type, text, answerJoin, "", shengTong0, shengTong1, shengTong2, shengTong3, shengTong4, shengTong5, shengTong6));
                                        }
                                    } else {
                                        //单道小题的音频地址
                                        String videoURL = "";
                                        if (!typeTaskHistory.equals("2")) { //回顾状态不用上传音频路径
                                            videoURL = uploadWavMap.get(task_.getId());
                                            Log.i("提交----单语音题的语音地址", videoURL + "-----");
                                        }
                                        Log.i("提交----单题", "单题");
                                        String score;
                                        if (answerMap.get(task_.getId()) != null) {
                                            score = answerMap.get(task_.getId());
                                            Log.i("我做的单选题答案", score + "");
                                        } else {
                                            score = "";
                                        }
                                        if (answerAudioMap.get(task_.getId()) != null) {
                                            Integer.parseInt(Objects.requireNonNull(answerAudioMap.get(task_.getId())));//得到了得几分
                                        }
                                        String text = "";
                                        // The reference text comes from a different field per
                                        // type. Type 25 takes the raw "list" string, type 24 takes
                                        // the "sort" items joined by spaces, and all other types
                                        // take "text".
                                        if ("25".equals(task_.getQuestionTypeId()) && answerObject_.has("list")) {
                                            text = answerObject_.getString("list");
                                        } else if ("24".equals(task_.getQuestionTypeId()) && answerObject_.has("sort")) {
                                            text = TextUtils.join(" ", Tools.getListStr(answerObject_.getString("sort")).toArray(new String[0])); // 摆放
                                        } else {
                                            text = answerObject_.getString("text");
                                        }

                                        String type = "";
                                        type = taskScoreBean.isSpeechCan() ? questionObject.getString("answerSoundType") : "";

                                        //语音题除5外不传选项答案
                                        score = taskScoreBean.isSpeechCan() && !task_.getQuestionTypeId().equals("5") ? "" : score;
                                        // The audio path is sent only for speech-evaluated
                                        // questions. A path read above is dropped otherwise.
                                        videoURL = taskScoreBean.isSpeechCan() ? videoURL : "";


                                        String shengTong0 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[0] : "";
                                        String shengTong1 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[1] : "";
                                        String shengTong2 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[2] : "";
                                        String shengTong3 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[3] : "";
                                        String shengTong4 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[4] : "";
                                        String shengTong5 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[5] : "";
                                        String shengTong6 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[6] : "";
                                        answerDetailBeans.add(new TaskAddRecord.AnswerJsonBean.AnswerDetailBean(1, type, text, score, videoURL, shengTong0, shengTong1, shengTong2, shengTong3, shengTong4, shengTong5, shengTong6));

                                    }

                                    String questionTypeId_ = task_.getQuestionTypeId();
                                    String id_ = task_.getId();


                                    String answerType_ = task_.getAnswerType();
                                    String answerContent_ = task_.getAnswerContent();
                                    String score_ = "" + taskScoreBean.getScore();
                                    String useTime_ = "" + mOneTime;

                                    //低于分数线的记为错题
                                    String isRecord_ = "";
                                    // A question counts as wrong ("1") when its score is below the
                                    // threshold for its kind. Speech questions use audioWrong and
                                    // the rest use otherWrong. With audioWrong 60, a speech score
                                    // of 59 gives "1" and a score of 60 gives "0".
                                    isRecord_ = (taskScoreBean.isSpeechCan()) ? (taskScoreBean.getScore() < audioWrong) ? "1" : "0" : (taskScoreBean.getScore() < otherWrong) ? "1" : "0";

                                    String isVoice_ = ""; //18 强制语音评测
                                    // Type 18 is always reported as voice, even when its score
                                    // entry is not marked as speech.
                                    if (taskScoreBean.isSpeechCan() || task_.getQuestionTypeId().equals("18")) {
                                        isVoice_ = "1";  //是语音
                                    } else {
                                        isVoice_ = "0";   //不是
                                    }

                                    answerJsonBeans.add(new TaskAddRecord.AnswerJsonBean(id_, questionTypeId_, answerType_, answerContent_, score_, useTime_, isRecord_, isVoice_, answerDetailBeans));
                                }
                            } catch (JSONException e) {
                                // A malformed question or answer JSON aborts the whole submission,
                                // and nothing is sent.
                                throw new RuntimeException(e);
                            }


                            //最终分数值  在这里对所有作答实体类的分数求平均值  算出总分
                            int audioCan = 0;
                            int audioScore = 0;
                            int otherCan = 0;
                            int otherScore = 0;
                            for (Map.Entry<Integer, TaskScoreBean> entry : scoreMap.entrySet()) {
                                Integer key = entry.getKey();
                                TaskScoreBean myTaskBean = entry.getValue();
                                if (myTaskBean.speechCan) {
                                    audioCan++;
                                    audioScore += myTaskBean.score;
                                } else {
                                    otherCan++;
                                    otherScore += myTaskBean.score;
                                }
                                Log.i("整体单题评分", key + "题---" + myTaskBean.toString() + "分");
                            }
                            // If only one kind of question exists, the total is that kind's plain
                            // average. If both exist, each kind's sum is scaled by its percentage
                            // and divided by its count, and the two parts are added. For example,
                            // speech scores 80 and 90 with 0.6 give 170 * 0.6 / 2 = 51. One other
                            // score of 70 with 0.4 gives 28, so the total is 79.
                            if (audioCan == 0 || otherCan == 0) {  //只有一类题

                                if (audioCan != 0) {
                                    scoreFinal = scoreFinal(divideNum(audioScore, audioCan));
                                    Log.i("总分---只有语音题", scoreFinal + "");
                                } else {
                                    scoreFinal = scoreFinal(divideNum(otherScore, otherCan));
                                    Log.i("总分---只有非语音题", scoreFinal + "");
                                }
                            } else {
                                //总语音题评分
                                int audio_ = divideNum(multiply(audioScore, audioSocrePercentage), audioCan);
                                Log.i("语音题总分", audio_ + "");

                                //非语音题总评分
                                int other_ = divideNum(multiply(otherScore, otherScorePercentage), otherCan);
                                Log.i("非语音题总分", other_ + "");

                                scoreFinal = scoreFinal(additionNum(audio_, other_));
                                Log.i("总分", scoreFinal + "");
                            }

                            Log.i("最终回传答案-单选题答案", answerMap + "");
                            Log.i("最终回传答案-单选题答案num", answerMap.size() + "");
                            Log.i("最终回传答案-单语音答案分数", answerAudioMap + "");
                            Log.i("最终回传答案-单语音答案分数num", answerAudioMap.size() + "");
                            Log.i("最终回传答案-多选题答案", answerListMap + "");
                            Log.i("最终回传答案-多选题答案num", answerListMap.size() + "");

                            int allTime = 0;
                            // The per-question times are summed into the total time in seconds.
                            for (Map.Entry<Integer, Integer> entry : mapOneTime.entrySet()) {
                                Integer value = entry.getValue();
                                allTime = allTime + value;
                            }
                            Log.i("总用时-秒", allTime + "");

                            String studentId = BcUtils.getStudentId();
                            String schId = BcUtils.getStudentInfo().getSchId();
                            String masterPaperId = homeworkBean.getClassId();
                            String assignmentId = homeworkBean.getBusyworkId();
                            String number = listTaskJsonObject.size() + "";

                            String realUseTime = allTime + "";
                            // The final score travels in the indexId field.
                            String indexId = "" + scoreFinal;
                            String subjectId = homeworkBean.getClassId();
                            String unitId = homeworkBean.getPaperId();
                            TaskAddRecord taskAddRecord = new TaskAddRecord(studentId, schId, masterPaperId, assignmentId, number, send_startTime, send_endTime, realUseTime, indexId, subjectId, unitId, answerJsonBeans);
                            String toJson = new Gson().toJson(taskAddRecord);

                            Tools.logLook("最终提交JSON", toJson);
                            try {
                                // In review mode ("2") only the final score is sent. The full
                                // answer JSON is built but not posted, and no audio was uploaded
                                // at the start.
                                if (typeTaskHistory.equals("2")) {
                                    sendHistoryVolley(scoreFinal + "");
                                } else {
                                    sendTaskVolley(toJson); //任务
                                }
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }, "提示", "是否确认提交？");
                    enableInteraction();
                    dialog_over.show();

                } else {
                    //答案已经在记录的时候记录完了
                    binding.btnUpper.setVisibility(View.VISIBLE);

                    // exNumFixed marks the furthest question reached. It moves forward only when
                    // the user is at that frontier, so stepping through earlier questions leaves
                    // it unchanged.
                    if (exNum == exNumFixed) {
                        exNumFixed++;
                    }
                    exNum++;

                    //记录上一次位置
                    if (mapOneTime.get(exNum) == null) {
                        if (exNum != exNumFixedSave) {
                            exNumFixedSave++;
                        }
                    }


                    // exNum has already moved on, so this checks the type of the question being
                    // entered. All role-play state for that position is discarded before task18()
                    // rebuilds the view, so it starts fresh.
                    if (getquestionTypeId().equals("18")) {
                        try {
                            task18Num = 0;
                            task18NumNew = 0;
                            loadRoleMap.remove(exNum);
                            map_speech_questions_index.remove(exNum);

                            listInfoTask18Map.remove(exNum);
                            task18List.remove(exNum);

                            task18ListMap.remove(exNum);
                            task18MapAudio.remove(exNum);
                            task18Adapter.remove(exNum);
                            task18RecyclerView.remove(exNum);
                            mapTaskView.remove(exNum);

                            mapTaskView.put(exNum, task18());

                            //时间计算清除
                            audioTimeMap.clear();
                            task18OneStart.clear();

                            // Change animations are turned off so notifyItemChanged below redraws
                            // the index item without a fade.
                            binding.recycleView.setItemAnimator(new DefaultItemAnimator() {
                                @Override
                                public boolean getSupportsChangeAnimations() {
                                    return false;//禁用item局部刷新动画
                                }
                            });
                            if ("7".equals(getTaskBean().getQuestionTypeId())) {
                                binding.task07lable.setVisibility(View.VISIBLE);
                            } else {
                                binding.task07lable.setVisibility(View.GONE);
                                binding.linTask07.setVisibility(View.GONE);
                            }


                            exercisesIndexAdapter.notifyItemChanged(exNum);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Log.i("真实位置", exNumFixed + "");
                    Log.i("记录位置", exNum + "");

                    // A layout is built only when the new position is the frontier and nothing is
                    // cached for it in map_Task.
                    if (exNum == exNumFixed) {
                        Log.i("位置", exNum + "加载布局");
                        Jzvd.releaseAllVideos();
                        TaskInfoBean bean = listTaskJsonObject.get(exNum);
                        if (map_Task.get(exNum) == null) {//全部数据
                            sendView(bean);
                        }
                    }

                    //多个小问未答完时隐藏下一题按钮
                    if ("4".equals(getquestionTypeId())) {
                        Boolean b = true;
                        if (answerListMap.get(getquestionId()) != null) {
                            List<String> ans4 = answerListMap.get(getquestionId());
                            JSONObject questionObject = getQuestionContent();
                            try {
                                JSONArray contentList = questionObject.getJSONArray("contentList");
                                if (ans4.size() < contentList.length()) {
                                    b = false;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (!b) {
                                binding.btnNext.setVisibility(View.GONE);
                            }
                        }
                    }
                    binding.recycleView.getLayoutManager().scrollToPosition(exNum);

                    getMainUi();

                }

            }
            enabledBtn(true);
            runOnUiThread(() -> {
                if (finalAutoNextCan) {
                    // exNum is 0-based, and the counter shows it 1-based.
                    int exNum2 = exNum + 1;
                    binding.txtTaskNum.setText(String.valueOf(exNum2));

                }
            });
        }, delay); //延时执行
    }

}

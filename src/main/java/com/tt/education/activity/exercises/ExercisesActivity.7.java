package com.tt.education.activity.exercises;
import android.util.Log;
import android.view.View;
import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnRecorderListener;
import com.stkouyu.setting.RecordSetting;
import com.tt.education.databinding.ActivityExercisesBinding;
import com.tt.education.javabean.ExercisesScoreRulesBean;
import com.tt.education.view.GestureViewListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 练习视图
 */
public class ExercisesActivity extends BaseExercises implements GestureViewListener {

    public static ExercisesScoreRulesBean exercisesScoreRulesBean;
    ActivityExercisesBinding binding;
    public Map<Integer, TaskInfoBean> map_Task;// 任务对象集合
    public Map<Integer, String> map_speech_questions_index;//语音题前面的标号
    public int exitQuizOrCutOut;//退出训练或者切出训练
    public int exNum;
    private String recordingTypeFlag = "word";//当前录音评测类型
    private Boolean autoNextBoolean;
    Map<String, String[]> audioShengTongInfo;
    private Map<Integer, String> answerSoundTypeLableMap;
    Map<Integer, Map<String, String>> startRecordMap;

    //语音测评的接口回调
    OnRecorderListener mOnRecorderListener;

    /**
     * Scores one recording from the engine's JSON result and stores it per question. Any
     * JSONException, parse or null error is caught at the end, so a bad result is only logged and
     * nothing after the failing step is stored.
     */
    private void setResultScore(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.has("errId")) {
                // Error id 53001 shows a message and returns before any score is stored or any
                // navigation happens.
                if (object.getString("errId").equals("53001")) {
                    toast("识别错误，单词超过最大数量，请联系管理员");
                    return;
                }
            }
            JSONObject resultObj = object.getJSONObject("result");
            Log.i("声通语音评分结果分", resultObj.toString());
            // The label is written by answerSoundTypeLable() in startRecord for the same exNum, so
            // startRecord must have run for this exercise before its result arrives. A missing
            // label makes equals() throw and scoring ends in the outer catch.
            String answerSoundTypeLable = answerSoundTypeLableMap.get(exNum);
            Log.i("答题状态是句子还是单词", answerSoundTypeLable);
            String score = "";
            ExercisesScoreRulesBean.SoundStandardBean soundStandard = exercisesScoreRulesBean.getSoundStandard();
            if (answerSoundTypeLable.equals("word")) {//单词
                /*
                 * 语音单词规则
                 * 加权(声通发音+重音+音素细节)得分
                 * */
                ExercisesScoreRulesBean.SoundStandardBean.WordBean wordInfo = soundStandard.getWord();
                // Each weight is parsed back to a double from divideNum's string result, so
                // divideNum must return a plain numeric string.
                double pronunciation_power = Double.parseDouble(divideNum(wordInfo.getPronunciation(), 100, true));
                Log.i("发音得分", pronunciation_power + "");
                double phoneme_power = Double.parseDouble(divideNum(wordInfo.getPhoneme(), 100, true));
                double accent_power = Double.parseDouble(divideNum(wordInfo.getAccent(), 100, true));
                String pronunciation = resultObj.getString("pronunciation");
                Log.i("声通发音得分", pronunciation + "---");
                String stress = resultObj.getString("stress");
                Log.i("声通重音得分", stress + "---");
                // Only the first word's phonemes are averaged, and every engine score read here
                // must be an integer string or parseInt throws.
                JSONArray arrayPhonemes = resultObj.getJSONArray("words").getJSONObject(0).getJSONArray("phonemes");
                int phonemeSum = 0;
                for (int i = 0; i < arrayPhonemes.length(); i++) {
                    JSONObject objPhonemes = arrayPhonemes.getJSONObject(i);
                    phonemeSum += Integer.parseInt(objPhonemes.getString("pronunciation"));
                }
                int phonemeNumber = divideNum(phonemeSum, arrayPhonemes.length());
                Log.i("声通因素细节得分", phonemeNumber + "---");
                int a = multiply(Integer.parseInt(pronunciation), pronunciation_power);
                int b = multiply(Integer.parseInt(stress), accent_power);
                int c = multiply(phonemeNumber, phoneme_power);
                // Types 4, 6 and 18 hold several spoken sub-questions, so their engine details are
                // keyed by question id plus the sub-question number, for example "<id>-2".
                if (getTaskBean().getQuestionTypeId().equals("4") || getTaskBean().getQuestionTypeId().equals("6") || getTaskBean().getQuestionTypeId().equals("18")) {
                    String indexNum = map_speech_questions_index.get(exNum);
                    // Type 6 with answerRule "2" keeps a single entry under the bare question id,
                    // so each new recording replaces the previous one.
                    if (getTaskBean().getQuestionTypeId().equals("6") && getQuestionContent().getString("answerRule").equals("2")) {
                        // Array slots are: 0 pronunciation, 1 phoneme average, 2 stress, 3
                        // integrity, 4 fluency, 5 rhythm, 6 overall. Words fill slots 0 to 2 and
                        // leave the rest empty.
                        audioShengTongInfo.put(getquestionId(), new String[]{pronunciation + "", phonemeNumber + "", stress + "", "", "", "", ""});
                    } else {
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{pronunciation + "", phonemeNumber + "", stress + "", "", "", "", ""});
                    }
                } else {
                    audioShengTongInfo.put(getquestionId(), new String[]{pronunciation + "", phonemeNumber + "", stress + "", "", "", "", ""});
                }
                Log.i("最终得分1", a + "");
                Log.i("最终得分2", c + "");
                Log.i("最终得分3", b + "");
                // The word score is the sum of the three weighted parts.
                score = String.valueOf(additionNum(additionNum(a, b), c));
                Log.i("单词-最终得分 ", score + "");
            } else if (answerSoundTypeLable.equals("sentence")) {//句子
                /*
                 * 语音句子规则
                 * 发音 ＋ 完整度 ＋ 流畅度 ＋ 韵律 ＋ 总分(语法权重) 加权得分
                 * */
                ExercisesScoreRulesBean.SoundStandardBean.SentenceBean objSentence = soundStandard.getSentence();
                double pronunciation_power_sentence = Double.parseDouble(divideNum(objSentence.getPronunciation(), 100, true));
                double integrity_power_sentence = Double.parseDouble(divideNum(objSentence.getIntegrity(), 100, true));
                double fluency_power_sentence = Double.parseDouble(divideNum(objSentence.getFluency(), 100, true));
                double rhythm_power_sentence = Double.parseDouble(divideNum(objSentence.getRhythm(), 100, true));
                double grammar_power_sentence = Double.parseDouble(divideNum(objSentence.getGrammar(), 100, true));
                String pronunciation = resultObj.getString("pronunciation");
                String integrity = resultObj.getString("integrity");
                String fluency = resultObj.getString("fluency");
                String rhythm = resultObj.getString("rhythm");
                String overall = resultObj.getString("overall");

                int a = multiply(Integer.parseInt(pronunciation), pronunciation_power_sentence);
                int b = multiply(Integer.parseInt(integrity), integrity_power_sentence);
                int c = multiply(Integer.parseInt(fluency), fluency_power_sentence);
                int d = multiply(Integer.parseInt(rhythm), rhythm_power_sentence);
                int e = multiply(Integer.parseInt(overall), grammar_power_sentence);
                Log.i("句子-句子发音得分a ", a + "");
                Log.i("句子-句子发音得分b ", b + "");
                Log.i("句子-句子发音得分c ", c + "");
                Log.i("句子-句子发音得分d ", d + "");
                Log.i("句子-句子发音得分e ", e + "");
                if (getTaskBean().getQuestionTypeId().equals("4") || getTaskBean().getQuestionTypeId().equals("6") || getTaskBean().getQuestionTypeId().equals("18")) {
                    String indexNum = map_speech_questions_index.get(exNum);
                    if (getTaskBean().getQuestionTypeId().equals("6") && getQuestionContent().getString("answerRule").equals("2")) {
                        // Sentences and paragraphs fill slots 0 and 3 to 6 and leave the word-only
                        // slots 1 and 2 empty.
                        audioShengTongInfo.put(getquestionId(), new String[]{pronunciation + "", "", "", integrity + "", fluency + "", rhythm + "", overall + ""});
                    } else {
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{pronunciation + "", "", "", integrity + "", fluency + "", rhythm + "", overall + ""});
                    }
                    Log.i("句子-声通角色扮演评分 indexNum", indexNum + "");
                    Log.i("句子-声通角色扮演评分 indexNum", audioShengTongInfo.toString() + "");
                } else {
                    audioShengTongInfo.put(getquestionId(), new String[]{pronunciation + "", "", "", integrity + "", fluency + "", rhythm + "", overall + ""});
                }
                // The sentence score is the sum of all five weighted parts.
                score = String.valueOf(additionNum(additionNum(additionNum(a, b), additionNum(c, d)), e));
                Log.i("句子-最终得分 ", score + "");
            } else if (answerSoundTypeLable.equals("paragraph")) {//段落
                /*
                 * 语音段落和其他规则
                 * 发音 ＋ 完整度 ＋ 流畅度 ＋ 韵律 ＋ 总分(语法权重) 加权得分
                 * */
                ExercisesScoreRulesBean.SoundStandardBean.ParagraphBean objParagraph = soundStandard.getParagraph();
                double pronunciation_power_sentence = Double.parseDouble(divideNum(objParagraph.getPronunciation(), 100, true));
                double integrity_power_sentence = Double.parseDouble(divideNum(objParagraph.getIntegrity(), 100, true));
                double fluency_power_sentence = Double.parseDouble(divideNum(objParagraph.getFluency(), 100, true));
                double rhythm_power_sentence = Double.parseDouble(divideNum(objParagraph.getRhythm(), 100, true));
                double grammar_power_sentence = Double.parseDouble(divideNum(objParagraph.getGrammar(), 100, true));
                Log.i("段落pronunciation_power_sentence", pronunciation_power_sentence + "");
                Log.i("段落integrity_power_sentence", integrity_power_sentence + "");
                Log.i("段落fluency_power_sentence", fluency_power_sentence + "");
                Log.i("段落rhythm_power_sentence", rhythm_power_sentence + "");
                Log.i("段落grammar_power_sentence", grammar_power_sentence + "");
                String pronunciation = resultObj.getString("pronunciation");
                String integrity = resultObj.getString("integrity");
                String fluency = resultObj.getString("fluency");
                String rhythm = resultObj.getString("rhythm");
                String overall = resultObj.getString("overall");

                int a = multiply(Integer.parseInt(pronunciation), pronunciation_power_sentence);
                int b = multiply(Integer.parseInt(integrity), integrity_power_sentence);
                int c = multiply(Integer.parseInt(fluency), fluency_power_sentence);
                int d = multiply(Integer.parseInt(rhythm), rhythm_power_sentence);
                int e = multiply(Integer.parseInt(overall), grammar_power_sentence);
                Log.i("段落和其他-得分a ", a + "");
                Log.i("段落和其他-得分b ", b + "");
                Log.i("段落和其他-得分c ", c + "");
                Log.i("段落和其他-得分d ", d + "");
                Log.i("段落和其他-得分e ", e + "");
                if (getTaskBean().getQuestionTypeId().equals("4") || getTaskBean().getQuestionTypeId().equals("6") || getTaskBean().getQuestionTypeId().equals("18")) {
                    String indexNum = map_speech_questions_index.get(exNum);
                    if (getTaskBean().getQuestionTypeId().equals("6") && getQuestionContent().getString("answerRule").equals("2")) {
                        audioShengTongInfo.put(getquestionId(), new String[]{pronunciation + "", "", "", integrity + "", fluency + "", rhythm + "", overall + ""});
                    } else {
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{pronunciation + "", "", "", integrity + "", fluency + "", rhythm + "", overall + ""});
                    }
                } else {
                    audioShengTongInfo.put(getquestionId(), new String[]{pronunciation + "", "", "", integrity + "", fluency + "", rhythm + "", overall + ""});
                }
                score = String.valueOf(additionNum(additionNum(additionNum(a, b), additionNum(c, d)), e));
                Log.i("段落和其他-最终得分 ", score + "");
            } else if (answerSoundTypeLable.equals("expand")) {
                ExercisesScoreRulesBean.SoundStandardBean.ExpandBean objExpand = soundStandard.getExpand();
                double pronunciation_power_sentence = Double.parseDouble(divideNum(objExpand.getPronunciation(), 100, true));
                double integrity_power_sentence = Double.parseDouble(divideNum(objExpand.getIntegrity(), 100, true));
                double fluency_power_sentence = Double.parseDouble(divideNum(objExpand.getFluency(), 100, true));
                double grammar_power_sentence = Double.parseDouble(divideNum(objExpand.getGrammar(), 100, true));
                Log.i("段落pronunciation_power_sentence", pronunciation_power_sentence + "");
                Log.i("段落integrity_power_sentence", integrity_power_sentence + "");
                Log.i("段落fluency_power_sentence", fluency_power_sentence + "");
                Log.i("段落grammar_power_sentence", grammar_power_sentence + "");
                String pronunciation = resultObj.getString("pronunciation");
                String integrity = resultObj.getString("integrity");
                String fluency = resultObj.getString("fluency");
                String overall = resultObj.getString("overall");
                // 开放题最终得分取声通总分
                score = overall;

                int a = multiply(Integer.parseInt(pronunciation), pronunciation_power_sentence);
                int b = multiply(Integer.parseInt(integrity), integrity_power_sentence);
                int c = multiply(Integer.parseInt(fluency), fluency_power_sentence);
                int e = multiply(Integer.parseInt(overall), grammar_power_sentence);
                Log.i("段落和其他-得分a ", a + "");
                Log.i("段落和其他-得分b ", b + "");
                Log.i("段落和其他-得分c ", c + "");
                Log.i("段落和其他-得分e ", e + "");
                if (getTaskBean().getQuestionTypeId().equals("4") || getTaskBean().getQuestionTypeId().equals("6") || getTaskBean().getQuestionTypeId().equals("18")) {
                    String indexNum = map_speech_questions_index.get(exNum);
                    if (getTaskBean().getQuestionTypeId().equals("6") && getQuestionContent().getString("answerRule").equals("2")) {
                        // Open questions have no rhythm, so slot 5 stays empty.
                        audioShengTongInfo.put(getquestionId(), new String[]{pronunciation + "", "", "", integrity + "", fluency + "", "", overall + ""});
                    } else {
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{pronunciation + "", "", "", integrity + "", fluency + "", "", overall + ""});
                    }
                } else {
                    audioShengTongInfo.put(getquestionId(), new String[]{pronunciation + "", "", "", integrity + "", fluency + "", "", overall + ""});
                }
                additionNum(additionNum(a, b), additionNum(c, e));
                Log.i("段落-最终得分 ", score + "");
            }

            TaskInfoBean taskInfoBean = getTaskBean();
            if (taskInfoBean.getQuestionTypeId().equals("4") || taskInfoBean.getQuestionTypeId().equals("6") || taskInfoBean.getQuestionTypeId().equals("18")) {
                String indexNum = map_speech_questions_index.get(exNum);
                // startRecordMap keeps, per exercise, the latest score of each sub-question
                // number. Re-recording a number overwrites its score.
                if (startRecordMap.get(exNum) != null) {
                    startRecordMap.get(exNum).put(indexNum, score);
                } else {
                    Map<String, String> objAnswer = new HashMap<>();
                    objAnswer.put(indexNum, score);
                    startRecordMap.put(exNum, objAnswer);
                }
                List<String> arrayList = new ArrayList<>();
                // Values are copied in HashMap iteration order, which need not follow the
                // sub-question numbers.
                for (Map.Entry<String, String> entry : startRecordMap.get(exNum).entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    arrayList.add(value);
                }
                answerListMap.put(getquestionId(), arrayList);
                // Type 6 with any answerRule other than "1" also keeps one overall score in
                // answerAudioMap.
                if(taskInfoBean.getQuestionTypeId().equals("6") && !getQuestionContent().getString("answerRule").equals("1")){
                    answerAudioMap.put(getquestionId(), score);
                }
            } else {
                answerAudioMap.put(getquestionId(), score);
            }
            TaskInfoBean taskBean = map_Task.get(exNum);
            JSONObject objQuestionContent = getQuestionContent();
            // For type 4, navigation to the next sub-question goes through next04 only for the
            // entry whose num matches the current index.
            if (taskBean.getQuestionTypeId().equals("4")) {
                JSONArray contentList = objQuestionContent.getJSONArray("contentList");
                String indexNum = map_speech_questions_index.get(exNum);
                for (int v = 0; v < contentList.length(); v++) {
                    JSONObject objList = contentList.getJSONObject(v);
                    if (indexNum.equals(objList.getString("num"))) {
                        String answerText = objList.getString("answerText");
                        Log.i("录音答案", answerText);
                        if (exitQuizOrCutOut == 1) {
                            next04(indexNum, contentList.length());
                        }
                    }
                }
            } else if (taskBean.getQuestionTypeId().equals("6")) {
                JSONArray contentList = objQuestionContent.getJSONArray("contentList");
                String indexNum = map_speech_questions_index.get(exNum);
                for (int v = 0; v < contentList.length(); v++) {
                    JSONObject objList = contentList.getJSONObject(v);
                    if (indexNum.equals(objList.getString("num"))) {
                        String answerText = objList.getString("answerText");
                        Log.i("录音答案", answerText);
                        // With answerRule "1" each sub-question advances through next06. Any other
                        // rule switches to the auto-next path below.
                        if (objQuestionContent.getString("answerRule").equals("1")) {
                            if (exitQuizOrCutOut == 1) {
                                next06(indexNum, contentList.length());
                            }
                        } else {
                            autoNextBoolean = true;
                        }
                    }
                }
            }

            // When exitQuizOrCutOut is 0 the scores above are kept, but no stars, next button or
            // advance follow.
            if (exitQuizOrCutOut == 0) {
                return;
            }
            // When autoNextBoolean is true, scoreNext runs and the next button is shown. Otherwise
            // stars are shown from the integer score, which fails into the outer catch if score is
            // still empty.
            if (autoNextBoolean) {
                try {
                    scoreNext();
                    binding.btnNext.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showStar(Integer.parseInt(score), false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //语音类型获取
    private String answerSoundTypeLable(String answerSoundType) {
        Log.i("语音题类型", answerSoundType);
        // This must be stored before recording starts, since the result callback has no other
        // record of the type.
        answerSoundTypeLableMap.put(exNum, answerSoundType);
        /*
         * 测评开放式问题时，参数值为expand
         * */
        if (answerSoundType.equals("word")) {
            recordingTypeFlag = "word";
            return "word.eval";
        } else if (answerSoundType.equals("sentence")) {
            recordingTypeFlag = "sentence";
            return "sent.eval.pro";
        } else if (answerSoundType.equals("paragraph")) {
            recordingTypeFlag = "paragraph";
            return "para.eval";
        } else if (answerSoundType.equals("expand")) {
            recordingTypeFlag = "expand";
            return "open.eval";//完全开放性问题
        } else {
            recordingTypeFlag = "word";
            return "para.eval";
        }
    }

    /**
     * Builds the engine settings for the current exercise and starts a cloud recording with
     * mOnRecorderListener.
     */
    private void startRecord() {
        // Star audio is paused before the recording begins.
        pauseStarAudio();
        RecordSetting recordSetting = new RecordSetting();
        recordSetting.setCoreProvideType("cloud");//云
        // This is the default. The branches below replace it, and it stays word.eval only if no
        // contentList entry matches the current index.
        recordSetting.setCoreType("word.eval");//类型
        TaskInfoBean map_taskBean = map_Task.get(exNum);
        try {
            JSONObject objQuestionContent = getQuestionContent();
            if (map_taskBean.getQuestionTypeId().equals("4")) {
                JSONArray contentList = objQuestionContent.getJSONArray("contentList");
                String indexNum = map_speech_questions_index.get(exNum);
                for (int v = 0; v < contentList.length(); v++) {
                    JSONObject objList = contentList.getJSONObject(v);
                    // Only the entry whose num equals the current sub-question index sets the core
                    // type and reference text.
                    if (indexNum.equals(objList.getString("num"))) {
                        String answerText = objList.getString("answerText");
                        Log.i("录音答案", answerText);
                        recordSetting.setCoreType(answerSoundTypeLable(objList.getString("answerSoundType")));
                        recordSetting.setRefText(answerText);
                    }
                }
            } else if (map_taskBean.getQuestionTypeId().equals("6")) {
                JSONArray contentList = objQuestionContent.getJSONArray("contentList");
                String indexNum = map_speech_questions_index.get(exNum);
                for (int v = 0; v < contentList.length(); v++) {
                    JSONObject objList = contentList.getJSONObject(v);
                    if (indexNum.equals(objList.getString("num"))) {
                        String answerText = objList.getString("answerText");
                        Log.i("录音答案", answerText);
                        recordSetting.setCoreType(answerSoundTypeLable(objList.getString("answerSoundType")));
                        recordSetting.setRefText(answerText);
                        // Type 6 with any answerRule other than "1" uses the auto-next path after
                        // scoring.
                        if (!objQuestionContent.getString("answerRule").equals("1")) {
                            autoNextBoolean = true;
                        }
                    }
                }
            } else {
                Log.i("单语音题", autoNextBoolean + "-----");
                autoNextBoolean = true;
                String answerText = objQuestionContent.getString("answerText");
                recordSetting.setCoreType(answerSoundTypeLable(objQuestionContent.getString("answerSoundType")));
                Log.i("录音答案-单语音题", answerText);
                recordSetting.setRefText(answerText);
                // Type 16 is scored by keypoints. Each comma-separated part of answerText becomes
                // one keypoint with an equal share of the weight.
                if (map_taskBean.getQuestionTypeId().equals("16")) {
                    String[] arrayAnswer;
                    if (answerText.contains(",")) {
                        arrayAnswer = answerText.split(",");
                    } else {
                        arrayAnswer = new String[]{answerText};
                    }
                    recordSetting.setqType(6);
                    recordSetting.setKeypoints_weight(1);
                    List<Map> weightList = new ArrayList<>();
                    for (int k = 0; k < arrayAnswer.length; k++) {
                        Map<String, Object> weightMap = new HashMap<>();
                        weightMap.put("keypoint", arrayAnswer[k]);
                        // The weight is 1 divided by the number of parts, for example "a,b,c"
                        // gives three keypoints of about 0.333 each, and a text with no comma
                        // gives one keypoint of 1.0.
                        weightMap.put("weight", Double.parseDouble(String.valueOf(1)) / Double.parseDouble(String.valueOf(arrayAnswer.length)));
                        weightList.add(weightMap);
                    }
                    //转成json数组的字符串
                    recordSetting.setKeypoints(gson.toJson(weightList));
                }
            }
            SkEgnManager.getInstance(this).startRecord(recordSetting, mOnRecorderListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

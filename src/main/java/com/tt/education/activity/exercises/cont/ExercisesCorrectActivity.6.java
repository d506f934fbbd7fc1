package com.tt.education.activity.exercises.cont;
import android.util.Log;
import android.view.View;
import com.stkouyu.SkEgnManager;
import com.stkouyu.listener.OnRecorderListener;
import com.stkouyu.setting.RecordSetting;
import com.tt.education.activity.exercises.TaskInfoBean;
import com.tt.education.databinding.ActivityExercisesCorrectBinding;
import com.tt.education.javabean.ExercisesScoreRulesBean;
import com.tt.education.view.GestureViewListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Records a spoken answer with the SkEgn cloud engine and turns the engine's per-dimension scores
 * into a weighted score using the teacher's settings. Single-item questions save one score per
 * question id. Types 4, 6 and 18 save one score per item.
 */
public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {
    ActivityExercisesCorrectBinding binding;
    /**
     * This keys map_Task, map_speech_questions_index, answerSoundTypeLableMap and startRecordMap.
     * It must point at the same exercise from startRecord until the result arrives.
     */
    public int exNum = 0;//练习题第几个
    public int exitQuizOrCutOut;
    /**
     * Maps exNum to the num of the current contentList item. It is compared as text with each
     * item's num.
     */
    public Map<Integer, String> map_speech_questions_index;//语音评测index
    public Map<Integer, TaskInfoBean> map_Task;
    /**
     * This holds the score breakdown per answer. The key is the question id, or question id plus
     * "-" plus the item num for types 4, 6 and 18. The value has seven slots in a fixed order:
     * pronunciation, phoneme, stress, integrity, fluency, rhythm, overall. Slots the sound type
     * does not produce hold empty strings.
     */
    Map<String, String[]> audioShengTongInfo;
    private Map<Integer, String> answerSoundTypeLableMap;
    /**
     * Per exNum, maps item num to that item's latest score.
     */
    Map<Integer, Map<String, String>> startRecordMap;
    private ExercisesScoreRulesBean exercisesScoreRulesBean;
    private Boolean autoNextBoolean;

    /**
     * Turns one engine result into the saved score for the current exercise. The weighted parts
     * depend on the sound type stored for exNum. Afterwards it either moves on automatically or
     * shows stars.
     */
    private void setResultScore(String result) {
        // Any JSON error, number parse error or null inside this block ends in the catch at the
        // bottom. Whatever was already put into the maps stays, nothing further is saved, and no
        // star is shown.
        try {
            JSONObject jsonObject1 = new JSONObject(result);
            // getString also returns a numeric errId as text, so this matches 53001 sent as either
            // a number or a string. On this path nothing is saved and no star is shown.
            if (jsonObject1.has("errId") && jsonObject1.getString("errId").equals("53001")) {
                toast("识别错误，单词超过最大数量，请联系管理员");
            } else {
                JSONObject jsonObject = jsonObject1.getJSONObject("result");
                Log.i("声通语音评分结果分", jsonObject.toString());
                // The label was stored by answerSoundTypeLable when startRecord ran for this same
                // exNum. If exNum has moved on since then, this branch may not match the
                // evaluation that produced the result. If no label was stored, soundType is null
                // and the catch at the bottom drops the whole result.
                String soundType = answerSoundTypeLableMap.get(exNum);
                Log.i("答题状态是句子还是单词", soundType);
                ExercisesScoreRulesBean.SoundStandardBean soundStandard = exercisesScoreRulesBean.getSoundStandard();
                String score = "";
                if (soundType.equals("word")) {
                    //根据老师后台设置,重新整理评分
                    double word_power = Double.parseDouble(divideNum(soundStandard.getWord().getPronunciation(), 100, true));//发音权重
                    Log.i("发音得分", word_power + "");
                    double stress_score = Double.parseDouble(divideNum(soundStandard.getWord().getPhoneme(), 100, true));//音素权重
                    // The names are crossed. phone_score holds the accent weight and stress_score
                    // holds the phoneme weight. So below, the engine's stress score is paired with
                    // the accent setting and the phoneme average with the phoneme setting.
                    double phone_score = Double.parseDouble(divideNum(soundStandard.getWord().getAccent(), 100, true));//重音权重
                    String pronunciation = jsonObject.getString("pronunciation");//声通_发音得分
                    Log.i("声通发音得分", pronunciation + "---");
                    String stress = jsonObject.getString("stress");//声通_重音得分
                    Log.i("声通重音得分", stress + "---");
                    JSONArray words = jsonObject.getJSONArray("words");
                    // Only the first word's phonemes are read. Their scores are summed as
                    // integers, so a decimal phoneme score makes parseInt throw and drops the
                    // result.
                    JSONArray phonemes = words.getJSONObject(0).getJSONArray("phonemes");
                    int allpro = 0;
                    for (int p = 0; p < phonemes.length(); p++) {
                        String phone_pro = phonemes.getJSONObject(p).getString("pronunciation");//音素细节分
                        allpro += Integer.parseInt(phone_pro);
                    }
                    int phonemesPro = divideNum(allpro, phonemes.length());//音素均分
                    Log.i("声通因素细节得分", phonemesPro + "---");
                    int score_rhythm = 0;//发音分数
                    int score_stress = 0;//重音分数
                    int score_phone = 0;//音素分数

                    //计算单词各维度分值
                    score_rhythm = multiply(Integer.parseInt(pronunciation), word_power);
                    score_stress = multiply(Integer.parseInt(stress), phone_score);
                    score_phone = multiply(phonemesPro, stress_score);

                    if (!getTaskBean().getQuestionTypeId().equals("4") && !getTaskBean().getQuestionTypeId().equals("6") && !getTaskBean().getQuestionTypeId().equals("18")) {//单档
                        // Word results fill only the first three slots of the seven-slot layout.
                        audioShengTongInfo.put(getquestionId(), new String[]{score_rhythm + "", score_phone + "", score_stress + "", "", "", "", ""});
                    } else {
                        String indexNum = map_speech_questions_index.get(exNum);//多档
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{score_rhythm + "", score_phone + "", score_stress + "", "", "", "", ""});
                    }
                    Log.i("最终得分1", score_rhythm + "");
                    Log.i("最终得分2", score_phone + "");
                    Log.i("最终得分3", score_stress + "");
                    score = String.valueOf(additionNum(additionNum(score_rhythm, score_stress), score_phone));
                    Log.i("单词-最终得分 ", score + "");
                } else if (soundType.equals("sentence")) {
                    //根据老师后台设置,重新整理评分
                    ExercisesScoreRulesBean.SoundStandardBean.SentenceBean sentence = soundStandard.getSentence();
                    double pronunciation_power_sentence = Double.parseDouble(divideNum(sentence.getPronunciation(), 100, true));
                    double integrity_power_sentence = Double.parseDouble(divideNum(sentence.getIntegrity(), 100, true));
                    double fluency_power_sentence = Double.parseDouble(divideNum(sentence.getFluency(), 100, true));
                    double rhythm_power_sentence = Double.parseDouble(divideNum(sentence.getRhythm(), 100, true));
                    double grammar_power_sentence = Double.parseDouble(divideNum(sentence.getGrammar(), 100, true));
                    String pronunciation = jsonObject.getString("pronunciation");//声通_发音得分
                    String integrity = jsonObject.getString("integrity");
                    String fluency = jsonObject.getString("fluency");
                    String rhythm = jsonObject.getString("rhythm");
                    // The grammar weight is applied to the engine's overall score. No separate
                    // grammar field is read.
                    String grammar = jsonObject.getString("overall");
                    int score_a = multiply(Integer.parseInt(pronunciation), pronunciation_power_sentence);
                    int score_b = multiply(Integer.parseInt(integrity), integrity_power_sentence);
                    int score_c = multiply(Integer.parseInt(fluency), fluency_power_sentence);
                    int score_d = multiply(Integer.parseInt(rhythm), rhythm_power_sentence);
                    int score_e = multiply(Integer.parseInt(grammar), grammar_power_sentence);
                    Log.i("句子-句子发音得分a ", score_a + "");
                    Log.i("句子-句子发音得分b ", score_b + "");
                    Log.i("句子-句子发音得分c ", score_c + "");
                    Log.i("句子-句子发音得分d ", score_d + "");
                    Log.i("句子-句子发音得分e ", score_e + "");

                    if (!getTaskBean().getQuestionTypeId().equals("4") && !getTaskBean().getQuestionTypeId().equals("6") && !getTaskBean().getQuestionTypeId().equals("18")) {//单档
                        audioShengTongInfo.put(getquestionId(), new String[]{score_a + "", "", "", score_b + "", score_c + "", score_d + "", score_e + ""});
                    } else {
                        String indexNum = map_speech_questions_index.get(exNum);//多档
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{score_a + "", "", "", score_b + "", score_c + "", score_d + "", score_e + ""});
                        Log.i("句子-声通角色扮演评分 indexNum", indexNum + "");
                        Log.i("句子-声通角色扮演评分 indexNum", audioShengTongInfo.toString() + "");
                    }

                    score = String.valueOf(additionNum(additionNum(additionNum(score_a, score_b), additionNum(score_c, score_d)), score_e));
                    Log.i("句子-最终得分 ", score + "");
                } else if (soundType.equals("paragraph")) {
                    //根据老师后台设置,重新整理评分
                    ExercisesScoreRulesBean.SoundStandardBean.ParagraphBean paragraph = soundStandard.getParagraph();
                    double pronunciation_power_sentence = Double.parseDouble(divideNum(paragraph.getPronunciation(), 100, true));
                    double integrity_power_sentence = Double.parseDouble(divideNum(paragraph.getIntegrity(), 100, true));
                    double fluency_power_sentence = Double.parseDouble(divideNum(paragraph.getFluency(), 100, true));
                    double rhythm_power_sentence = Double.parseDouble(divideNum(paragraph.getRhythm(), 100, true));
                    double grammar_power_sentence = Double.parseDouble(divideNum(paragraph.getGrammar(), 100, true));

                    Log.i("段落pronunciation_power_sentence", pronunciation_power_sentence + "");
                    Log.i("段落integrity_power_sentence", integrity_power_sentence + "");
                    Log.i("段落fluency_power_sentence", fluency_power_sentence + "");
                    Log.i("段落rhythm_power_sentence", rhythm_power_sentence + "");
                    Log.i("段落grammar_power_sentence", grammar_power_sentence + "");

                    String pronunciation = jsonObject.getString("pronunciation");//声通_发音得分
                    String integrity = jsonObject.getString("integrity");
                    String fluency = jsonObject.getString("fluency");
                    String rhythm = jsonObject.getString("rhythm");
                    String grammar = jsonObject.getString("overall");
                    int score_a = multiply(Integer.parseInt(pronunciation), pronunciation_power_sentence);
                    int score_b = multiply(Integer.parseInt(integrity), integrity_power_sentence);
                    int score_c = multiply(Integer.parseInt(fluency), fluency_power_sentence);
                    int score_d = multiply(Integer.parseInt(rhythm), rhythm_power_sentence);
                    int score_e = multiply(Integer.parseInt(grammar), grammar_power_sentence);
                    Log.i("段落和其他-得分a ", score_a + "");
                    Log.i("段落和其他-得分b ", score_b + "");
                    Log.i("段落和其他-得分c ", score_c + "");
                    Log.i("段落和其他-得分d ", score_d + "");
                    Log.i("段落和其他-得分e ", score_e + "");

                    if (!getTaskBean().getQuestionTypeId().equals("4") && !getTaskBean().getQuestionTypeId().equals("6") && !getTaskBean().getQuestionTypeId().equals("18")) {//单档
                        audioShengTongInfo.put(getquestionId(), new String[]{score_a + "", "", "", score_b + "", score_c + "", score_d + "", score_e + ""});
                    } else {
                        String indexNum = map_speech_questions_index.get(exNum);//多档
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{score_a + "", "", "", score_b + "", score_c + "", score_d + "", score_e + ""});
                    }

                    score = String.valueOf(additionNum(additionNum(additionNum(score_a, score_b), additionNum(score_c, score_d)), score_e));
                    Log.i("段落和其他-最终得分 ", score + "");
                } else if (soundType.equals("expand")) {
                    //根据老师后台设置,重新整理评分
                    ExercisesScoreRulesBean.SoundStandardBean.ExpandBean expand = soundStandard.getExpand();
                    double pronunciation_power_sentence = Double.parseDouble(divideNum(expand.getPronunciation(), 100, true));
                    double integrity_power_sentence = Double.parseDouble(divideNum(expand.getIntegrity(), 100, true));
                    double fluency_power_sentence = Double.parseDouble(divideNum(expand.getFluency(), 100, true));
                    double grammar_power_sentence = Double.parseDouble(divideNum(expand.getGrammar(), 100, true));
                    Log.i("段落pronunciation_power_sentence", pronunciation_power_sentence + "");
                    Log.i("段落integrity_power_sentence", integrity_power_sentence + "");
                    Log.i("段落fluency_power_sentence", fluency_power_sentence + "");
                    Log.i("段落grammar_power_sentence", grammar_power_sentence + "");
                    String pronunciation = jsonObject.getString("pronunciation");//声通_发音得分
                    String integrity = jsonObject.getString("integrity");
                    String fluency = jsonObject.getString("fluency");
                    //开放题型的最终得分取声通总分
                    score = jsonObject.getString("overall");
                    int score_a = multiply(Integer.parseInt(pronunciation), pronunciation_power_sentence);
                    int score_b = multiply(Integer.parseInt(integrity), integrity_power_sentence);
                    int score_c = multiply(Integer.parseInt(fluency), fluency_power_sentence);
                    // Overall is weighted by the grammar setting only for the breakdown slot. The
                    // saved score is the unweighted overall, and the rhythm slot stays empty.
                    int score_e = multiply(Integer.parseInt(score), grammar_power_sentence);
                    Log.i("段落和其他-得分a ", score_a + "");
                    Log.i("段落和其他-得分b ", score_b + "");
                    Log.i("段落和其他-得分c ", score_c + "");
                    Log.i("段落和其他-得分e ", score_e + "");

                    if (!getTaskBean().getQuestionTypeId().equals("4") && !getTaskBean().getQuestionTypeId().equals("6") && !getTaskBean().getQuestionTypeId().equals("18")) {//单档
                        audioShengTongInfo.put(getquestionId(), new String[]{score_a + "", "", "", score_b + "", score_c + "", "", score_e + ""});
                    } else {
                        String indexNum = map_speech_questions_index.get(exNum);//多档
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{score_a + "", "", "", score_b + "", score_c + "", "", score_e + ""});
                    }

                    additionNum(additionNum(score_a, score_b), additionNum(score_c, score_e));
                    Log.i("段落-最终得分 ", score + "");
                }

                TaskInfoBean taskBean = getTaskBean();
                if (!taskBean.getQuestionTypeId().equals("4") && !taskBean.getQuestionTypeId().equals("6") && !taskBean.getQuestionTypeId().equals("18")) {//单档
                    answerAudioMap.put(getquestionId(), score);
                } else {//多档
                    String indexNum = map_speech_questions_index.get(exNum);
                    if (startRecordMap.get(exNum) != null) {
                        Map<String, String> map1 = startRecordMap.get(exNum);
                        map1.put(indexNum, score);
                    } else {
                        Map<String, String> map1 = new HashMap<>();
                        map1.put(indexNum, score);
                        startRecordMap.put(exNum, map1);
                    }
                    List<String> list = new ArrayList<>();
                    // The list follows HashMap iteration order, not item number. It holds one
                    // score per item, because recording an item again overwrites that item's
                    // earlier score.
                    Iterator<Map.Entry<String, String>> entries = startRecordMap.get(exNum).entrySet().iterator();
                    while (entries.hasNext()) {
                        Map.Entry<String, String> entry = entries.next();
                        String key = entry.getKey();
                        list.add(entry.getValue());
                    }
                    answerListMap.put(getquestionId(), list);
                    // Type 6 with an answerRule other than "1" also keeps the latest item score as
                    // the question's single answer, next to the per-item list.
                    if (taskBean.getQuestionTypeId().equals("6") && !getQuestionContent().getString("answerRule").equals("1")) {
                        answerAudioMap.put(getquestionId(), score);
                    }
                }

                TaskInfoBean taskInfoBean = map_Task.get(exNum);
                JSONObject question = getQuestionContent();
                // next04 receives the current item num and the total item count. It only runs when
                // exitQuizOrCutOut is 1, so a quit or switch-out saves without moving on.
                if (taskInfoBean.getQuestionTypeId().equals("4")) {
                    JSONArray jsonArray = question.getJSONArray("contentList");
                    String indexNum = map_speech_questions_index.get(exNum);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject o = jsonArray.getJSONObject(i);
                        if (indexNum.equals(o.getString("num"))) {
                            Log.i("录音答案", o.getString("answerText"));
                            if (exitQuizOrCutOut == 1) {
                                next04(indexNum, jsonArray.length());
                            }
                        }
                    }
                } else if (taskInfoBean.getQuestionTypeId().equals("6")) {
                    JSONArray jsonArray = question.getJSONArray("contentList");
                    String indexNum = map_speech_questions_index.get(exNum);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject o = jsonArray.getJSONObject(i);
                        if (indexNum.equals(o.getString("num"))) {
                            Log.i("录音答案", o.getString("answerText"));
                            // With answerRule "1", next06 steps through the items. Any other rule
                            // switches on automatic page turning instead.
                            if (question.getString("answerRule").equals("1")) {
                                if (exitQuizOrCutOut == 1) {
                                    next06(indexNum, jsonArray.length());
                                }
                            } else {
                                autoNextBoolean = true;
                            }
                        }
                    }
                }

                if (exitQuizOrCutOut == 0) {
                    //如果 退出或者切出,直接保存,保存结束返回,不显示星星
                    return;
                } else {
                    // autoNextBoolean is a Boolean. If it is still null here, unboxing throws and
                    // the outer catch ends the method with no star shown.
                    if (autoNextBoolean) {
                        //自动翻页
                        try {
                            scoreNext();
                            binding.btnNext.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        //不自动翻页,单档时,在这里显示星星
                        showStar(Integer.parseInt(score), false);
                    }
                }

            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * As a side effect, this stores the raw label under exNum, and setResultScore depends on it to
     * choose a scoring branch.
     */
    private String answerSoundTypeLable(String s) {
        Log.i("语音题类型", s);
        answerSoundTypeLableMap.put(exNum, s);
        if (s.equals("word")) {
            return "word.eval";
        } else if (s.equals("sentence")) {
            return "sent.eval.pro";
        } else if (s.equals("paragraph")) {
            return "para.eval";
        } else if (s.equals("expand")) {
            return "open.eval";
        }
        // An unknown type is evaluated as a paragraph, but the raw label is what gets stored.
        // setResultScore then matches none of its four branches and saves an empty score.
        return "para.eval";
    }

    OnRecorderListener mOnRecorderListener;

    /**
     * Builds the engine setting from the current question. Types 4 and 6 take the reference text
     * and sound type from the matching contentList item. Every other type reads them from the
     * question itself and switches automatic paging on.
     */
    private void startRecord() {
        pauseStarAudio();
        RecordSetting recordSetting = new RecordSetting();
        recordSetting.setCoreProvideType("cloud");
        // This default stays in force when a type 4 or 6 question has no contentList item whose
        // num equals the current index. In that case no label is stored for exNum, and
        // setResultScore reads whatever label was stored there earlier.
        recordSetting.setCoreType("word.eval");
        TaskInfoBean taskInfoBean = map_Task.get(exNum);
        try {
            JSONObject question = getQuestionContent();
            if (taskInfoBean.getQuestionTypeId().equals("4")) {
                JSONArray jsonArray = question.getJSONArray("contentList");
                String indexNum = map_speech_questions_index.get(exNum);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject o = jsonArray.getJSONObject(i);
                    if (indexNum.equals(o.getString("num"))) {
                        String answerText = o.getString("answerText");
                        Log.i("录音答案", o.getString("answerText"));
                        recordSetting.setCoreType(answerSoundTypeLable(o.getString("answerSoundType")));
                        recordSetting.setRefText(answerText);
                    }
                }
            } else if (taskInfoBean.getQuestionTypeId().equals("6")) {
                JSONArray jsonArray = question.getJSONArray("contentList");
                String indexNum = map_speech_questions_index.get(exNum);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject o = jsonArray.getJSONObject(i);
                    if (indexNum.equals(o.getString("num"))) {
                        String answerText = o.getString("answerText");
                        Log.i("录音答案", o.getString("answerText"));
                        recordSetting.setCoreType(answerSoundTypeLable(o.getString("answerSoundType")));
                        recordSetting.setRefText(answerText);
                        if (!question.getString("answerRule").equals("1")) {
                            autoNextBoolean = true;
                        }
                    }
                }
            } else {
                Log.i("单语音题",autoNextBoolean+"-----");
                //单语音，自动翻页
                autoNextBoolean = true;
                String answerText = question.getString("answerText");
                recordSetting.setCoreType(answerSoundTypeLable(question.getString("answerSoundType")));
                Log.i("录音答案-单语音题", answerText);
                recordSetting.setRefText(answerText);
                // Type 16 sends the comma-separated answer as a keyword list instead of plain
                // reference text.
                if (taskInfoBean.getQuestionTypeId().equals("16")) {//多个关键字答案
                    String[] split;
                    if (answerText.contains(",")) {
                        // split does not trim, so a space after a comma stays part of the next
                        // keypoint. Trailing empty parts are dropped, so "a,b," gives two
                        // keypoints.
                        split = answerText.split(",");
                    } else {
                        split = new String[]{answerText};
                    }
                    recordSetting.setqType(6);// 关键字列表模式
                    recordSetting.setKeypoints_weight(1.0);// 关键字查准权重
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (int i1 = 0; i1 < split.length; i1++) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("keypoint", split[i1]);
                        // Each keypoint gets an equal share, so the weights sum to 1. For example,
                        // "red,blue,green,black" gives four keypoints of 0.25 each.
                        map.put("weight", Double.parseDouble(String.valueOf(1)) / Double.parseDouble(String.valueOf(split.length)));
                        list.add(map);
                    }
                    String strs = gson.toJson(list);//[{},{},...]
                    recordSetting.setKeypoints(strs);
                }
            }
            //开始录音评测
            SkEgnManager.getInstance(this).startRecord(recordSetting, mOnRecorderListener);
        } catch (JSONException e) {
            // Only JSONException is caught. A missing contentList, num or answerText ends the
            // method here before the engine starts, so no recording begins.
            e.printStackTrace();
        }
    }
}

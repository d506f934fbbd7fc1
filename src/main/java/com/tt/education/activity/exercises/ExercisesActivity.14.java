package com.tt.education.activity.exercises;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.tt.education.utils.BitmapCompare;
import com.tt.education.utils.PaintView;
import com.tt.education.utils.Tools;
import com.tt.education.view.GestureViewListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exercise screen that scores the current question according to its question type id.
 */
public class ExercisesActivity extends BaseExercises implements GestureViewListener {

    /**
     * Drawing views, looked up by exNum.
     */
    Map<Integer, PaintView> paintViewMap;
    public Map<Integer, LineMatchingView> lineMatchingViewMap;

    /**
     * Cards looked up by question id; focus is cleared on them before the answer is read.
     */
    public Map<String, CardView> mapCardView;
    /**
     * Reference bitmaps, looked up by exNum, that case 13 compares the scaled drawing against.
     */
    Map<Integer, Bitmap> paintViewMapBitmap;

    private RecyclerView recyclerLableView10;
    private RecyclerView recyclerLableView10arrange;
    public int exNum;


    // 按题型为当前题目评分；未作答完成时提示并返回 false
    public Boolean scoreNext() throws JSONException {

        Log.i("答题评分 answerListMap", answerListMap.toString());

        TaskInfoBean taskBean = getTaskBean();
        JSONObject content = getQuestionContent();
        JSONObject json = new JSONObject(getTaskBean().getAnswerContent());//当前答案题目json
        // Stays null when the answer JSON has no "answer" key. Every branch that reads it needs
        // that key to be present.
        JSONObject myAnswer = null;
        if (json.has("answer")) {
            myAnswer = json.getJSONObject("answer");
        }

        // Defaults to an empty string, so the length checks in cases 12 and 17 always have a
        // non-null value to test.
        String tempMyAnswer = "";
        if (answerMap.get(getquestionId()) != null) {
            tempMyAnswer = answerMap.get(getquestionId());//单行文本

        }
        int contentAudio = 0;
        if (answerAudioMap.get(getquestionId()) != null) {
            // The audio score is stored as a string; parseInt throws NumberFormatException if it
            // is not a whole number.
            contentAudio = Integer.parseInt(Objects.requireNonNull(answerAudioMap.get(getquestionId())));
        }
        // Stays null when no multi-part answer has been recorded for this question.
        List<String> answerList = null;
        if (answerListMap.get(getquestionId()) != null) {
            answerList = answerListMap.get(getquestionId());//多行文本
            Log.i("answerList getquestionId", answerList.toString());
            Log.i("answerList getquestionId", getquestionId());
        }
        int score = 0;

        // Each branch that finds the answer unfinished calls enableInteraction, shows a toast and
        // returns false. Reaching the end returns true, including for unknown type ids, which show
        // nothing.
        switch (taskBean.getQuestionTypeId()) {
            case "1":
                if (mapCardView.get(getquestionId()) != null) {
                    mapCardView.get(getquestionId()).clearFocus();
                }
                if (answerMap.get(getquestionId()) == null) {
                    enableInteraction();
                    toast("请选择完成后在进行下一题");
                    return false;
                }
                String answer = myAnswer.getString("text");
                Log.i("我的做题答案 ", tempMyAnswer);
                if (tempMyAnswer.equals(answer)) {
                    score = 100;
                } else {
                    score = 0;
                }
                showStar(score);
                break;
            case "2":
                // When no spoken answer is needed, full marks are given without looking at the
                // recording score.
                if (!content.getString("isNeedAnswer").equals("1")) {
                    score = 100;
                } else {
                    score = contentAudio;
                }
                showStar(score);
                break;

            case "3":
                JSONArray answerListJsonArr = content.getJSONObject("content").getJSONArray("answer");
                JSONArray sortJsonArray = myAnswer.getJSONArray("sort");

                String mystr = myAnswer.getString("text").trim();
                List<String> myStringTags = Arrays.asList(mystr.split(","));
                // Expected tags come from splitting the answer "text" on commas and are compared
                // by position with the user's list.
                if ((answerList != null) && (answerList.size() >= answerListJsonArr.length())) {
                    int scor = 0;
                    for (int i = 0; i < sortJsonArray.length(); i++) {
                        String json_answerListJsonArr = myStringTags.get(i);
                        if (json_answerListJsonArr.equals(answerList.get(i))) {
                            scor = scor + divideNum(100, answerListJsonArr.length());
                        }
                    }
                    // The total is divideNum(100, n) added once per match. Exactly 99, or anything
                    // over 100, is shown as 100; any other total is kept. Cases 7, 8 and 9 repeat
                    // this rule, but cases 10, 11, 15 and 22 do not.
                    score = (scor == 99 || scor > 100) ? 100 : scor;
                    showStar(score);
                    Log.i("task03题分", "" + score);
                } else {
                    enableInteraction();
                    toast("请完成作答后，再点击下一题");
                    return false;
                }

                break;

            case "4"://多语音
                if (answerList == null) {
                    enableInteraction();
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                Log.i("4题多语音总评分", answerList.toString());
                JSONArray contentList = content.getJSONArray("contentList");

                int real_score = 0;
                for (int i = 0; i < answerList.size(); i++) {
                    real_score += Integer.parseInt(answerList.get(i));
                }
                Log.i("4题多语音总评分 相加", "" + real_score);
                // The summed sub-scores are divided by the number of entries in contentList, not
                // by the number of answers recorded.
                real_score = divideNum(real_score, contentList.length());
                Log.i("4题多语音总评分 除以小题数后", "" + real_score);
                showStar(real_score);
                break;
            case "5":
                Log.i("myAnswer", tempMyAnswer);
                if (mapCardView.get(getquestionId()) != null) {
                    mapCardView.get(getquestionId()).clearFocus();
                }
                if (tempMyAnswer == null || tempMyAnswer.length() == 0) {
                    enableInteraction();
                    toast("请完成选项作答后，在进行录音");
                    return false;
                }

                // The recording score counts only when the chosen option matches; a wrong option
                // scores 0 whatever was recorded.
                if (myAnswer.getString("option").equals(tempMyAnswer)) {
                    score = contentAudio;
                    showStar(score);
                } else {
                    score = 0;
                    showStar(score);
                }
                break;

            case "6":
                if (answerList == null) {
                    enableInteraction();
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                Log.i("6题多语音总评分", answerList.toString());
                JSONArray contentList1 = content.getJSONArray("contentList");

                if (content.getString("answerRule").equals("1")) {
                    int real_score1 = 0;
                    for (int i = 0; i < answerList.size(); i++) {
                        real_score1 += Integer.parseInt(answerList.get(i));
                    }
                    Log.i("6题多语音总评分 相加", "" + real_score1);
                    // Same averaging as case 4. With any other answerRule the single audio score
                    // is used instead.
                    real_score1 = divideNum(real_score1, contentList1.length());
                    Log.i("6题多语音总评分 除以小题数后", "" + real_score1);
                    showStar(real_score1);
                } else {
                    showStar(contentAudio);
                }
                break;
            case "7":
                // Unlike the other cases, this list is read from the root of the answer JSON, not
                // from its "answer" object.
                JSONArray listJsonArr = json.getJSONArray("list");

                if ((answerList != null) && (answerList.size() >= listJsonArr.length())) {
                    int scor = 0;
                    for (int i = 0; i < listJsonArr.length(); i++) {
                        String answer1 = answerList.get(i);
                        if (listJsonArr.getJSONObject(i).getString("option").equals(answer1)) {
                            scor = scor + divideNum(100, listJsonArr.length());
                        }
                    }
                    score = (scor == 99 || scor > 100) ? 100 : scor;
                    showStar(score);
                    Log.i("task07题分", "" + score);
                } else {
                    enableInteraction();
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;

            case "8":
                JSONArray sortJsonArray8 = myAnswer.getJSONArray("sort");

                if ((answerList != null) && (answerList.size() >= sortJsonArray8.length())) {
                    Log.i("题目答案：task08", answerList.toString());
                    int scor = 0;
                    for (int i = 0; i < sortJsonArray8.length(); i++) {
                        String json_answerListJsonArr8 = answerList.get(i);
                        if (sortJsonArray8.getString(i).equals(json_answerListJsonArr8)) {
                            scor = scor + divideNum(100, sortJsonArray8.length());
                        }
                    }
                    score = (scor == 99 || scor > 100) ? 100 : scor;
                    showStar(score);
                    Log.i("task08题分", "" + score);
                } else {
                    enableInteraction();
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "9":

                JSONArray listJsonArray9 = myAnswer.getJSONArray("list");

                if ((answerList != null) && (answerList.size() >= listJsonArray9.length())) {
                    Log.i("题目答案：task09答案", answerList.toString());
                    int scor = 0;
                    for (int i = 0; i < listJsonArray9.length(); i++) {
                        String json_myStringTags9 = answerList.get(i);
                        if (listJsonArray9.getJSONObject(i).getString("result").equals(json_myStringTags9)) {
                            scor = scor + divideNum(100, listJsonArray9.length());
                        }
                    }
                    score = (scor == 99 || scor > 100) ? 100 : scor;
                    showStar(score);
                    Log.i("task09题分", "" + score);
                } else {
                    enableInteraction();
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "10"://填空
                if (recyclerLableView10 != null) {
                    clearAllEditTextFocus(recyclerLableView10);
                }
                if (recyclerLableView10arrange != null) {
                    clearAllEditTextFocus(recyclerLableView10arrange);
                }
                if (mapCardView.get(getquestionId()) != null) {
                    mapCardView.get(getquestionId()).clearFocus();
                }
                String answerMode = content.getString("answerMode");
                if (answerMode.equals("1")) {//手写板
                    JSONArray jsonArray11_10 = myAnswer.getJSONArray("hand");
                    if ((answerList != null) && (answerList.size() >= jsonArray11_10.length())) {
                        int scor = 0;
                        for (int i = 0; i < jsonArray11_10.length(); i++) {
                            String json_answerListArray11_10 = answerList.get(i);

                            if (jsonArray11_10.getString(i).equals(json_answerListArray11_10)) {
                                scor = scor + divideNum(100, jsonArray11_10.length());
                            }
                        }

                        score = scor;

                        Log.i("填空题10 手写板", answerList.toString());

                    } else {
                        enableInteraction();
                        toast("请完成作答后，再点击下一题");
                        return false;
                    }
                } else if (answerMode.equals("2")) {//拖拽操作

                    JSONArray jsonArray11_10 = myAnswer.getJSONArray("sort");
                    JSONArray jsonArray11_10_json = myAnswer.getJSONArray("hand");
                    // The loop length comes from "sort", but each answer is compared with the
                    // matching "hand" entry.
                    if ((answerList != null) && (answerList.size() >= jsonArray11_10.length())) {
                        int scor = 0;
                        for (int i = 0; i < jsonArray11_10.length(); i++) {
                            String json_answerListArray11_10 = answerList.get(i);

                            if (jsonArray11_10_json.getString(i).equals(json_answerListArray11_10)) {
                                scor = scor + divideNum(100, jsonArray11_10.length());
                            }
                        }

                        score = scor;

                        Log.i("填空题10 拖拽", answerList.toString());

                    } else {
                        enableInteraction();
                        toast("请完成作答后，再点击下一题");
                        return false;
                    }
                } else if (answerMode.equals("3")) {
                    JSONArray jsonArray11_10 = myAnswer.getJSONArray("hand");
                    if ((answerList != null) && (answerList.size() >= jsonArray11_10.length())) {
                        int scor = 0;
                        for (int i = 0; i < jsonArray11_10.length(); i++) {
                            String json_answerListArray11_10 = answerList.get(i);

                            if (jsonArray11_10.getString(i).equals(json_answerListArray11_10)) {
                                scor = scor + divideNum(100, jsonArray11_10.length());
                            }
                        }

                        score = scor;
                    } else {
                        enableInteraction();
                        toast("请完成作答后，再点击下一题");
                        return false;
                    }
                }

                Log.i("tas10题分", "" + score);

                Log.i("题目答案：填空题task10答案", answerList.toString());
                showStar(score);
                break;

            case "11":
                JSONArray jsonArray11 = myAnswer.getJSONArray("sort");
                String partStr11 = myAnswer.getString("text").trim();
                List<String> answerList11 = Arrays.asList(partStr11.split(","));

                if ((answerList != null) && (answerList.size() >= jsonArray11.length())) {
                    int scor = 0;
                    for (int i = 0; i < jsonArray11.length(); i++) {
                        String json_answerListArray11 = answerList.get(i);
                        if (answerList11.get(i).equals(json_answerListArray11)) {
                            scor = scor + divideNum(100, jsonArray11.length());
                        }
                    }
                    score = scor;
                    Log.i("tas11题分", "" + score);
                    Log.i("题目答案 tas11题分 answerList11", "" + jsonArray11);

                } else {
                    enableInteraction();
                    toast("请完成作答后，再点击下一题");
                    return false;
                }

                Log.i("题目答案：填空题task11答案", answerList.toString());
                showStar(score);
                break;
            case "12":
                String answerStr12 = myAnswer.getString("text");
                // An empty answer, or one shorter than the expected text, is treated as not
                // finished rather than wrong.
                if ((tempMyAnswer.length() != 0) && (tempMyAnswer.length() >= answerStr12.length())) {
                    score = answerStr12.equals(tempMyAnswer) ? 100 : 0;
                    showStar(score);
                } else {
                    enableInteraction();
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "13"://绘画
                Bitmap bitmap = Bitmap.createBitmap(paintViewMap.get(exNum).getDrawingCache());
                Matrix matrix = new Matrix();
                // Scale factors that bring the drawing to bitmapWidth x bitmapHeight before
                // comparing it with the reference bitmap. Example: a 540-pixel-wide drawing with
                // bitmapWidth 270 gives sx = 0.5.
                float sx = (1.0f * bitmapWidth) / bitmap.getWidth() * 1.0f;
                float sy = (1.0f * bitmapHeight) / bitmap.getHeight() * 1.0f;
                matrix.postScale(sx, sy); //长和宽放大缩小的比例
                Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                score = 0; //默认没有得分
                float result = BitmapCompare.similarity(paintViewMapBitmap.get(exNum), resizeBmp);
                Log.i("得分", "" + result);
                // Similarity bands: up to 0.05 scores 0, above 0.05 up to 0.15 scores 50, above
                // 0.15 scores 100.
                if (result <= 0.05) {
                    score = 0;
                } else if (result <= 0.15) {
                    score = 50;
                } else {
                    score = 100;
                }
                showStar(score);
                // The drawing cache is released only after the copy above has been scaled and
                // compared.
                paintViewMap.get(exNum).destroyDrawingCache(); //使用完之后,释放自己就好
                break;
            case "14"://点选
                if ((answerList != null) && (answerList.size() != 0)) {
                    JSONArray jsonArray14 = myAnswer.getJSONArray("sort");

                    int scor = 0;
                    int score14 = divideNum(100, jsonArray14.length());
                    // Every pick the user made is scored, matched against any expected entry in
                    // any order. Picking the same right entry twice earns its share twice.
                    for (int i = 0; i < answerList.size(); i++) {

                        boolean isSuccess = false;
                        for (int j = 0; j < jsonArray14.length(); j++) {
                            if (jsonArray14.getString(j).equals(answerList.get(i))) {
                                scor += score14;
                                isSuccess = true;
                                break;
                            }
                        }
                        if (!isSuccess) {
                            // A pick that matches no expected entry costs one share. The total
                            // goes to showStar as is, so it is negative when wrong picks outnumber
                            // right ones.
                            scor -= score14;
                        }
                    }
                    Log.i("题目答案：点选task14答案", answerList.toString());
                    showStar(scor);
                } else {
                    enableInteraction();
                    toast("请完成作答后，再点击下一题");
                    return false;
                }

                break;
            case "15"://连线操作
                // Scoring waits until the matching view reports it is finished. LineColor is
                // called before the score is worked out.
                if (lineMatchingViewMap.get(exNum).isFinished()) {
                    lineMatchingViewMap.get(exNum).LineColor();

                    Log.i("连线答案---我做的", answerList.toString());
                    JSONArray jsonArray15 = myAnswer.getJSONArray("result");
                    int scor = 0;
                    for (int i = 0; i < jsonArray15.length(); i++) {
                        String json_answer = jsonArray15.getString(i);

                        String json_answer1 = (answerList.get(i));

                        Log.i("连线答案", json_answer);
                        Log.i("连线答案---我做的", json_answer1);


                        if (json_answer.equals(json_answer1)) {
                            scor = scor + divideNum(100, jsonArray15.length());
                        }
                    }
                    score = scor;
                    showStar(score);
                } else {
                    enableInteraction();
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "16":
                showStar(contentAudio);
                break;
            case "17":
                // Any non-empty text earns full marks; the content is not compared.
                if (tempMyAnswer.length() > 0) {
                    showStar(100);
                } else {
                    enableInteraction();
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;


            case "18"://角色扮演
                Log.i("角色扮演评分", answerList.toString());

                int realRes = 0;
                for (int i = 0; i < answerList.size(); i++) {
                    realRes += Integer.parseInt(answerList.get(i));
                }
                // Here the summed sub-scores are divided by the number of answers recorded.
                int scorRes = divideNum(realRes, answerList.size());
                Log.i("角色扮演最终评分", "" + scorRes);
                showStar(scorRes);

                break;
            case "19"://多选题
                if (mapCardView.get(getquestionId()) != null) {
                    mapCardView.get(getquestionId()).clearFocus();
                }
                if (answerMap.get(getquestionId()) == null) {
                    enableInteraction();
                    toast("请选择完成后在进行下一题");
                    return false;
                } else {
                    // A multiple-choice answer needs at least two characters before it is scored.
                    if (answerMap.get(getquestionId()).length() < 2) {
                        enableInteraction();
                        toast("多选题，请继续选择哦！");
                        return false;
                    }
                }

                String answer2 = myAnswer.getString("text");
                Log.i("我的做题答案 ", tempMyAnswer);
                if (tempMyAnswer.equals(answer2)) {
                    score = 100;
                } else {
                    score = 0;
                }
                showStar(score);
                break;
            case "20":
                // The answer string must be at least as long as the count stored for this
                // question.
                if (answerMap.get(getquestionId()) == null || answerMap.get(getquestionId()).length() < mapTop20Count.get(getquestionId())) {
                    enableInteraction();
                    toast("请选择完成后在进行下一题");
                    return false;
                }

                String answer13 = myAnswer.getString("text");
                Log.i("我的做题答案 ", tempMyAnswer);
                if (tempMyAnswer.equals(answer13)) {
                    score = 100;
                } else {
                    score = 0;
                }
                showStar(score);
                break;


            case "21":
                // The answer is counted as comma-separated parts against the count stored for this
                // question.
                if (answerMap.get(getquestionId()) == null || answerMap.get(getquestionId()).split(",").length < mapTop21Count.get(getquestionId())) {
                    enableInteraction();
                    toast("请填写完成后在进行下一题");
                    return false;
                } else {
                    if (recyclerView21Top != null) {
                        clearAllEditTextFocus(recyclerView21Top);
                    }
                }

                String answer21 = myAnswer.getString("text");
                Log.i("我的做题答案 ", tempMyAnswer);
                if (tempMyAnswer.equals(answer21)) {
                    score = 100;
                } else {
                    score = 0;
                }
                showStar(score);
                break;

            case "22":
                String connectionType = content.getString("connectionType");
                Log.i("task22", content.toString());

                // Type "1" scores a line-matching view by position. Type "2" takes its score from
                // showAnswerStr. Any other type shows nothing and still returns true.
                if ("1".equals(connectionType)) {
                    if (lineMatchingViewMap.get(exNum).isFinished()) {
                        lineMatchingViewMap.get(exNum).LineColor();
                        Log.i("连线答案---我做的", answerList.toString());

                        JSONArray jsonArray22 = myAnswer.getJSONArray("result");
                        int scor22 = 0;
                        for (int i = 0; i < jsonArray22.length(); i++) {
                            String json_answer = jsonArray22.getString(i);
                            // 作答项前加上从 1 开始的序号后与答案比较
                            String json_answer1 = (i + 1) + answerList.get(i);

                            Log.i("连线答案", json_answer);
                            Log.i("连线答案---我做的", json_answer1);

                            if (json_answer.equals(json_answer1)) {
                                scor22 = scor22 + divideNum(100, jsonArray22.length());
                            }
                        }
                        score = scor22;

                        showStar(score);
                    } else {
                        enableInteraction();
                        toast("请完成作答后，再点击下一题");
                        return false;
                    }

                } else if ("2".equals(connectionType)) {
                    if (matchingView.isFinished()) {
                        String result22 = myAnswer.getString("result");
                        Tools.getListStr(result22);
                        score = showAnswerStr();
                        showStar(score);
                    } else {
                        enableInteraction();
                        toast("请完成作答后，再点击下一题");
                        return false;
                    }
                }


                break;
            case "23":
                // Before scoring, the answer list must exist, hold exactly the expected number of
                // items, and have no empty entry.
                if ((answerListMap.get(getquestionId()) == null) || (answerListMap.get(getquestionId()).size() != mapTask23Count.get(getquestionId())) || (!Tools.isAllNonEmpty(answerListMap.get(getquestionId())))) {
                    enableInteraction();
                    toast("请选择完成后在进行下一题");
                    return false;
                }

                List<String> scoreList = new ArrayList<>();
                // 计算用户选择对的题目数量
                int correctCount = 0;
                for (int i = 0; i < answerListMap.get(getquestionId()).size(); i++) {
                    String[] as = answerListMap.get(getquestionId()).get(i).split("");
                    if (as.length == 0) {
                        enableInteraction();
                        toast("请选择完成后在进行下一题");
                        return false;
                    } else {
                        String userAnswer = answerListMap.get(getquestionId()).get(i);
                        scoreList.add(userAnswer);
                        List<String> list = Tools.getListStr(mapListBaseTask23Bean.get(getquestionId()).get(i).getOptions());
                        String joinString = TextUtils.join("", list.toArray(new String[0]));
                        if (userAnswer.equals(joinString)) {
                            correctCount += 100;
                        }
                    }
                }

                // 计算准确率
                score = Math.round(((float) correctCount / (mapListBaseTask23Bean.get(getquestionId()).size() * 100)) * 100);
                showStar(score);
                break;

            case "24":
                String titleType = content.getString("titleType");
                if ("1".equals(titleType)) {
                    // titleType decides which stored count the space-separated tokens must reach.
                    // Any other titleType skips this check.
                    if ((answerMap.get(getquestionId()) == null) || (answerMap.get(getquestionId()).split(" ").length < mapTopWord24Count.get(getquestionId()))) {
                        enableInteraction();
                        toast("请选择完成后在进行下一题");
                        return false;
                    }
                } else if ("2".equals(titleType)) {
                    if ((answerMap.get(getquestionId()) == null) || (answerMap.get(getquestionId()).split(" ").length < mapTopImg24Count.get(getquestionId()))) {
                        enableInteraction();
                        toast("请选择完成后在进行下一题");
                        return false;
                    }
                }

                String result24 = myAnswer.getString("sort");
                List<String> list24 = Tools.getListStr(result24);
                // The expected "sort" list is joined with single spaces so it can be compared with
                // the answer string as a whole.
                String resulet = TextUtils.join(" ", list24.toArray(new String[0]));
                String answer24 = tempMyAnswer;
                Log.i("我的做题答案 ", tempMyAnswer);
                if (answer24.equals(resulet)) {
                    score = 100;
                } else {
                    score = 0;
                }
                showStar(score);
                break;

            case "25":
                if (answerMap.get(getquestionId()) == null) {
                    enableInteraction();
                    toast("请选择完成后在进行下一题");
                    return false;
                }
                // 计算准确率
                int correct = 0;
                int wrong = 0;
                int actualPositives = 0;

                for (int i = 0; i < mapListBaseTask25Bean.get(getquestionId()).size(); i++) {
                    String type = mapListBaseTask25Bean.get(getquestionId()).get(i).getType();
                    String tempResult = mapListBaseTask25Bean.get(getquestionId()).get(i).getResult();
                    if ("1".equals(type)) {
                        actualPositives++;
                        if (type.equals(tempResult)) {
                            correct++;
                        }
                    } else if ("0".equals(type)) {
                        if (!type.equals(tempResult)) {
                            wrong++;
                        }
                    }
                }
                int correctWithPenalty = correct - wrong;
                // Positives are type "1" items marked "1"; wrong counts type "0" items not left at
                // "0", and each one cancels a correct pick. Example: 4 positives, 3 found, 1 false
                // mark gives (3 - 1) * 100 / 4 = 50 in integer division, and a negative difference
                // is floored at 0. With no type "1" items and a non-negative difference, the
                // division by zero throws ArithmeticException.
                score = correctWithPenalty < 0 ? 0 : correctWithPenalty * 100 / actualPositives;
                score = Math.round(score);
                showStar(score);
                break;
            case "26":
                if (mapCardView.get(getquestionId()) != null) {
                    mapCardView.get(getquestionId()).clearFocus();
                }
                if (answerMap.get(getquestionId()) == null || answerMap.get(getquestionId()).split("").length < mapTop26Count.get(getquestionId())) {
                    enableInteraction();
                    toast("请选择完成后在进行下一题");
                    return false;
                }
                String result26 = myAnswer.getString("sort");
                List<String> list26 = Tools.getListStr(result26);
                myAnswer.getString("text");
                String answer26 = tempMyAnswer;
                Log.i("我的做题答案 ", tempMyAnswer);

                // 计算准确率
                correctCount = 0;
                for (int i = 0; i < list26.size(); i++) {
                    String userAnswer = list26.get(i);
                    // The answer is split into single characters, so the character at position i
                    // is compared with the i-th entry of the expected "sort" list.
                    String[] ass = answer26.split("");
                    String correctAnswer = ass[i];
                    if (userAnswer.equals(correctAnswer)) {
                        correctCount += 100;
                    }
                }

                // Both operands are integers, so the division truncates before Math.round sees it.
                // Example: 3 of 4 positions right gives 300 / 4 = 75, and 2 of 3 gives 200 / 3 =
                // 66.
                score = Math.round(correctCount / mapTop26Count.get(getquestionId()));

                showStar(score);
                break;
            case "27":
            case "28":
                if (mapCardView.get(getquestionId()) != null) {
                    mapCardView.get(getquestionId()).clearFocus();
                }
                // Cases 27 and 28 are handled the same way. The list needs at least as many
                // entries as fragments, and none may be empty.
                if ((answerListMap.get(getquestionId()) == null) || (answerListMap.get(getquestionId()).size() < mapTotal27Fragments.get(getquestionId()))) {
                    enableInteraction();
                    toast("请选择完成后在进行下一题");
                    return false;
                } else {
                    // 判断列表中是否包含空字符
                    boolean containsEmptyString = Tools.containsEmptyStringTextUtils(answerListMap.get(getquestionId()));
                    if (containsEmptyString) {
                        enableInteraction();
                        toast("请选择完成后在进行下一题");
                        return false;
                    }
                }
                String question27 = myAnswer.getString("list");
                List<?> list27 = Tools.getList(question27);

                // 计算准确率
                correctCount = 0;
                for (int i = 0; i < list27.size(); i++) {
                    String userAnswer = answerListMap.get(getquestionId()).get(i);
                    Map<?, ?> iSMap = (Map<?, ?>) list27.get(i);
                    // The expected answer is the trimmed "text" field of each entry in the "list"
                    // array.
                    String textStr = iSMap.get("text").toString();
                    String correctAnswer = textStr.trim();
                    if (userAnswer.equals(correctAnswer)) {
                        correctCount += 100;
                    }
                }

                // Same scaling as case 23, but divided by the expected fragment count. Example: 3
                // of 4 fragments right gives 300 / 400 * 100 = 75.
                score = Math.round(((float) correctCount / (mapTotal27Fragments.get(getquestionId()) * 100)) * 100);

                showStar(score);
                break;
            default:
                break;

        }
        return true;
    }


}

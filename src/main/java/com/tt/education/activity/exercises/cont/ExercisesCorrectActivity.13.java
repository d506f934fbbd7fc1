package com.tt.education.activity.exercises.cont;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;
import androidx.recyclerview.widget.RecyclerView;
import com.tt.education.activity.exercises.LineMatchingView;
import com.tt.education.activity.exercises.TaskInfoBean;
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
 * Scores the current question by its questionTypeId on a 0 to 100 scale and shows the result as
 * stars.
 */
public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {

    //排版样式的rv
    private RecyclerView recyclerLableView10;
    private RecyclerView recyclerLableView10arrange;

    /**
     * Index of the current exercise. paintViewMap, lineMatchingViewMap, paintViewMapBitmap and
     * mapListAnswerSelectText23 are keyed by this value, while the answer maps are keyed by
     * getquestionId().
     */
    public int exNum;  //当前的题目
    Map<Integer, PaintView> paintViewMap;  //绘图题
    public Map<Integer, LineMatchingView> lineMatchingViewMap;//连线题
    /**
     * Reference bitmap per exercise, compared against the scaled drawing in type 13.
     */
    Map<Integer, Bitmap> paintViewMapBitmap;  //默认图缓存


    /**
     * 算分跳转下一题
     * 做题评分
     * 跳转下一题
     */
    public Boolean scoreNext() throws JSONException {
        Log.i("答题评分 answerListMap",answerListMap.toString());
        TaskInfoBean taskInfoBean = getTaskBean();

        String questionTypeId = taskInfoBean.getQuestionTypeId();

        JSONObject jsonObject1 = getQuestionContent();
        //获取正确答案
        JSONObject jsonObject = new JSONObject(getTaskBean().getAnswerContent());
        JSONObject answerJSONObject = null;
        // Stays null when the answer content has no "answer" key. Every case that reads
        // answerJSONObject depends on that key being present.
        if (jsonObject.has("answer")) {
            answerJSONObject = jsonObject.getJSONObject("answer");

        }
        //查询我的做题答案
        String myAnswerStr = "";
        // A missing answer leaves the empty string, so the length and equality checks below work
        // on it without a null test.
        if (answerMap.get(getquestionId()) != null) {
            myAnswerStr = answerMap.get(getquestionId());
        }
        //语音答案 语音评分
        int scoreStr = 0;
        if (answerAudioMap.get(getquestionId()) != null) {
            // The stored audio score is a decimal string; anything non-numeric throws
            // NumberFormatException.
            scoreStr = Integer.parseInt(Objects.requireNonNull(answerAudioMap.get(getquestionId())));
        }
        //多个小题的答案列表（语音/图片/拖拽）
        List<String> answerList = null;
        if (answerListMap.get(getquestionId()) != null) {
            answerList = answerListMap.get(getquestionId());
            Log.i("answerList getquestionId",answerList.toString());
            Log.i("answerList getquestionId",getquestionId());

        }
        int scores = 0;
        // Every unfinished case shows a toast and returns false, so the caller stays on this
        // question. A scored case calls showStar and falls through to return true.
        switch (questionTypeId) {
            case "1":

                if (answerMap.get(getquestionId()) == null) {
                    toast("请选择完成后在进行下一题");
                    return false;
                }

                /*
             * 单选题算分
             */
                String text_1 = answerJSONObject.getString("text");

                Log.i("我的做题答案 ", myAnswerStr);
                if (myAnswerStr.equals(text_1)) {
                    scores = 100;
                } else {
                    scores = 0;

                }
                showStar(scores);
                break;
            /*
             * 语音算分
             * 开始录音-播放--是否打分-打分
             */
            case "2":
                // When isNeedAnswer is anything but "1", the recording earns full marks without
                // being scored.
                if (!jsonObject1.getString("isNeedAnswer").equals("1")) {
                    scores = 100;
                } else {
                    //需要评分
                    scores = scoreStr;
                }
                showStar(scores);
                break;
            /*
             * 排序题目
             */
            case "3":
                JSONArray jsonArray = jsonObject1.getJSONObject("content").getJSONArray("answer");
                // The loop runs over the length of "sort", while each share is based on the length
                // of the content's "answer" array. The expected order comes from the
                // comma-separated "text".
                JSONArray sortancarr = answerJSONObject.getJSONArray("sort");


                List<String> as = Arrays.asList(answerJSONObject.getString("text").trim().split(","));

                // Requires at least as many recorded answers as answer slots; otherwise the
                // question is left unscored and false is returned.
                if (answerList != null && answerList.size() >= jsonArray.length()) {


                    for (int a = 0; a < sortancarr.length(); a++) {
                        if (as.get(a).equals(answerList.get(a))) {
                            scores += divideNum(100, jsonArray.length());
                        }

                    }

                    // A per-item share of 33, as with three items, sums to 99 when everything is
                    // right; this lifts that total to a full 100. Totals over 100 are capped.
                    if (scores == 99) {
                        scores = 100;
                    } else if (scores > 100) {
                        scores = 100;
                    }


                    showStar(scores);
                    Log.i("task03题分", "" + scores);
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "4":
                /*
                 * 任务群 多语音算分
                 */
                if (answerList == null) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                Log.i("4题多语音总评分", answerList.toString());
                JSONArray jsonArray_4 = jsonObject1.getJSONArray("contentList");
                int scores_4 = 0;
                for (int i = 0; i < answerList.size(); i++) {
                    scores_4 += Integer.parseInt(answerList.get(i));
                }
                Log.i("4题多语音总评分 相加", "" + scores_4);
                //结果 总分除小题，
                scores_4 = (int) divideNum(scores_4, jsonArray_4.length());
                Log.i("4题多语音总评分 除以小题数后", "" + scores_4);
                scores = scores_4;
                showStar(scores);
                break;
            case "5":
                /*
                 * 听力选择算分
                 * 计分方式：以答案为主
                 */
                Log.i("myAnswer",myAnswerStr);
                if (myAnswerStr != null &&myAnswerStr.length() != 0){
                    String option_5 = answerJSONObject.getString("option");
                    if (option_5.equals(myAnswerStr)) {
                        // A matching option earns the audio score rather than a fixed 100, so a
                        // right choice can still score low.
                        scores = scoreStr;
                    } else {
                        scores = 0;

                    }
                    showStar(scores);
                }  else {
                    toast("请完成选项作答后，在进行录音");
                    return false;
                }

                break;
            case "6":
                //多语音算分
                if (answerList == null) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                Log.i("6题多语音总评分", answerList.toString());
                JSONArray jsonArray_6 = jsonObject1.getJSONArray("contentList");
                String answerRule_6 = jsonObject1.getString("answerRule");
                int scores_6 = 0;
                // answerRule "1" averages the per-sub-item scores. Any other rule takes the single
                // audio score.
                if (answerRule_6.equals("1")) {
                    for (int i = 0; i < answerList.size(); i++) {
                        scores_6 += Integer.parseInt(answerList.get(i));
                    }
                    Log.i("6题多语音总评分 相加", "" + scores_6);
                    //结果 总分除小题，
                    scores_6 = (int) divideNum(scores_6, jsonArray_6.length());
                    Log.i("6题多语音总评分 除以小题数后", "" + scores_6);
                    scores = scores_6;
                    showStar(scores);
                } else {
                    scores = scoreStr;
                    showStar(scores);
                }
                break;
            case "7":
                /*
                 * 听到即选，选中即判定
                 */
                JSONArray jsonArray_7 = jsonObject.getJSONArray("list");

                // The expected options are read from the top-level "list" of the answer content,
                // not from its "answer" object.
                if (answerList != null && answerList.size() >= jsonArray_7.length()) {
                    for (int i = 0; i < jsonArray_7.length(); i++) {
                        String answer_7 = answerList.get(i);
                        JSONObject jsonObject_7 = jsonArray_7.getJSONObject(i);
                        String option_7 = jsonObject_7.getString("option");
                        if (option_7.equals(answer_7)) {
                            scores += divideNum(100, jsonArray_7.length());
                        }
                    }


                    if (scores == 99) {
                        scores = 100;
                    } else if (scores > 100) {
                        scores = 100;
                    }
                    showStar(scores);
                    Log.i("task07题分", "" + scores);
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "8":

                /*
                 * 图片算分
                 * 依次听音频，选中图片。排序题目
                 */
                JSONArray jsonArray_8 = answerJSONObject.getJSONArray("sort");
                if (answerList != null && answerList.size() >= jsonArray_8.length()) {
                    Log.i("题目答案：task08", answerList.toString());
                    for (int i = 0; i < jsonArray_8.length(); i++) {
                        String answer_8 = answerList.get(i);
                        String option_8 = jsonArray_8.getString(i);
                        if (option_8.equals(answer_8)) {
                            scores += divideNum(100, jsonArray_8.length());
                        }
                    }
                    if (scores == 99) {
                        scores = 100;
                    } else if (scores > 100) {
                        scores = 100;
                    }
                    showStar(scores);
                    Log.i("task08题分", "" + scores);
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }

                break;
            case "9"://判断 算分
                JSONArray jsonArray_9 = answerJSONObject.getJSONArray("list");

                if (answerList != null && answerList.size() >= jsonArray_9.length()) {
                    Log.i("题目答案：task09答案", answerList.toString());
                    for (int i = 0; i < jsonArray_9.length(); i++) {
                        String answer_9 = answerList.get(i);
                        JSONObject jsonObject_9 = jsonArray_9.getJSONObject(i);
                        String result_9 = jsonObject_9.getString("result");
                        if (result_9.equals(answer_9)) {
                            scores += divideNum(100, jsonArray_9.length());
                        }
                    }
                    //总分问题解决方案
                    if (scores == 99) {
                        scores = 100;
                    } else if (scores > 100) {
                        scores = 100;
                    }
                    showStar(scores);
                    Log.i("task09题分", "" + scores);
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "10":
                /*
                 * 填空题
                 * 答对1个小题得分为：100/小题总数
                 */

                if (recyclerLableView10 != null) {
                    clearAllEditTextFocus(recyclerLableView10);
                }

                if (recyclerLableView10arrange != null) {

                    clearAllEditTextFocus(recyclerLableView10arrange);
                }

                String answerMode_10 = jsonObject1.getString("answerMode");

                if (answerMode_10.equals("1")) {
                    JSONArray jsonArray_10 = answerJSONObject.getJSONArray("hand");
                    if (answerList != null && answerList.size() >= jsonArray_10.length()) {
                        for (int i = 0; i < jsonArray_10.length(); i++) {
                            String answer_10 = answerList.get(i);
                            String option_10 = jsonArray_10.getString(i);
                            if (option_10.equals(answer_10)) {
                                scores += divideNum(100, jsonArray_10.length());
                            }
                        }
                        Log.i("填空题10 拖拽", answerList.toString());
                    } else {
                        toast("请完成作答后，再点击下一题");
                        return false;
                    }

                } else if (answerMode_10.equals("2")) {
                    JSONArray jsonArray_10 = answerJSONObject.getJSONArray("sort");
                    JSONArray jsonArray_10hand = answerJSONObject.getJSONArray("hand");
                    // The item count comes from "sort", but the expected values come from "hand"
                    // at the same index.
                    if (answerList != null && answerList.size() >= jsonArray_10.length()) {
                        for (int i = 0; i < jsonArray_10.length(); i++) {
                            String answer_10 = answerList.get(i);
                            String option_10 = jsonArray_10hand.getString(i);
                            if (option_10.equals(answer_10)) {
                                scores += divideNum(100, jsonArray_10.length());
                            }
                        }
                        Log.i("填空题10 拖拽", answerList.toString());
                    } else {
                        toast("请完成作答后，再点击下一题");
                        return false;
                    }
                } else if (answerMode_10.equals("3")) {
                    JSONArray jsonArray_10 = answerJSONObject.getJSONArray("hand");
                    if (answerList != null && answerList.size() >= jsonArray_10.length()) {
                        for (int i = 0; i < jsonArray_10.length(); i++) {
                            String answer_10 = answerList.get(i);
                            String option_10 = jsonArray_10.getString(i);
                            if (option_10.equals(answer_10)) {
                                scores += divideNum(100, jsonArray_10.length());
                            }
                        }
                    } else {
                        toast("请完成作答后，再点击下一题");
                        return false;
                    }
                }


                Log.i("tas10题分", scores + "");
                Log.i("题目答案：填空题task10答案", answerList.toString());
                showStar(scores);
                break;
            case "11":
                /**
                 * 填空题 11  输入 ，每个输入框算分
                 */

                JSONArray jsonArray_11 = answerJSONObject.getJSONArray("sort");
                List<String> answer_11 = Arrays.asList(answerJSONObject.getString("text").trim().split(","));

                if (answerList != null && answerList.size() >= jsonArray_11.length()) {
                    for (int i = 0; i < jsonArray_11.length(); i++) {
                        String answer_11i = answerList.get(i);
                        String option_11 = answer_11.get(i);
                        if (option_11.equals(answer_11i)) {
                            scores += divideNum(100, jsonArray_11.length());
                        }
                    }
                    Log.i("tas11题分", scores + "");
                    Log.i("题目答案 tas11题分 answerList11", jsonArray_11 + "");
                    Log.i("题目答案：填空题task11答案", answerList.toString());
                    showStar(scores);
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "12":
                /*
                 * 填空选择输入
                 * 计分方式：以答案为主
                 */
                String option12 = answerJSONObject.getString("text");
                // An answer shorter than the expected text counts as unfinished rather than wrong.
                if (myAnswerStr.length() == 0 || myAnswerStr.length() < option12.length()) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                if (option12.equals(myAnswerStr)) {
                    scores = 100;
                } else {
                    scores = 0;
                }
                showStar(scores);

                break;
            case "13":
                /*
                 * 默写题；绘图题
                 * 计分方式：以相似度为依据
                 */

                //获取页面上的View
                Bitmap paintView = Bitmap.createBitmap(paintViewMap.get(exNum).getDrawingCache());

                //新的画布长宽
                int newWidth = bitmapWidth;
                int newHeight = bitmapHeight;
                Matrix matrix = new Matrix();
                // Scales the drawing to bitmapWidth x bitmapHeight so it matches the reference
                // bitmap. For example, a 540-pixel-wide view with bitmapWidth 270 gets an x factor
                // of 0.5.
                matrix.postScale(newWidth * 1.0f / paintView.getWidth() * 1.0f, newHeight * 1.0f / paintView.getHeight() * 1.0f);


                Bitmap bitmap1 = Bitmap.createBitmap(paintView, 0, 0, paintView.getWidth(), paintView.getHeight(), matrix, true);

                //默认图与手画图的相似度
                float score_siml = BitmapCompare.similarity(paintViewMapBitmap.get(exNum), bitmap1);
                Log.i("得分", score_siml + "");
                // Similarity is banded: up to 0.05 scores 0, above 0.05 up to 0.15 scores 50, and
                // anything higher scores 100.
                if (score_siml <= 0.05) {
                    score_siml = 0;
                } else if (score_siml <= 0.15 && score_siml > 0.05) {
                    score_siml = 0.5f;
                } else {
                    score_siml = 1;
                }
                scores = (int) (score_siml * 100);

                // Releases the drawing cache once the copy has been scored.
                paintViewMap.get(exNum).destroyDrawingCache();
                showStar(scores);



                break;
            case "14":
                /*
                 * 点击图片算分
                 * 点击到位置，加一个小题的分值；多点一个错误位置，减一个小题的分值
                 */
                if (answerList == null || answerList.size() == 0) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                JSONArray jsonArray_14 = answerJSONObject.getJSONArray("sort");
                int sortlen_14 = jsonArray_14.length();
                int ddd_14 = divideNum(100, sortlen_14);
                int score_14 = 0;
                // Each tapped answer that appears anywhere in "sort" adds one share, and each one
                // that does not subtracts one. So the result can drop below zero, and a repeated
                // correct tap is counted again. For example, with 4 targets (share 25), 3 hits and
                // 1 miss give 75 - 25 = 50.
                for (int i = 0; i < answerList.size(); i++) {
                    boolean bl = false;
                    for (int j = 0; j < jsonArray_14.length(); j++) {
                        if (jsonArray_14.getString(j).equals(answerList.get(i))) {
                            score_14 += ddd_14;
                            bl = true;
                            break;
                        }
                    }
                    if (!bl) {
                        score_14 -= ddd_14;
                    }
                }
                Log.i("题目答案：点选task14答案", answerList.toString());
                showStar(score_14);
                break;
            case "15":
                /*
                 * 连线题
                 * 计分方式：正确一条线，获得 100/总线条数 的分数
                 */

                if (lineMatchingViewMap.get(exNum).isFinished()) {

                    lineMatchingViewMap.get(exNum).LineColor();
                    Log.i("连线答案---我做的",answerList.toString() );
                    JSONArray jsonArray15 = answerJSONObject.getJSONArray("result");
                    for (int i = 0; i < jsonArray15.length(); i++) {
                        String answer_15 = jsonArray15.getString(i);
                        // answerList must hold at least as many entries as "result", one chosen
                        // end per line.
                        String option_15 = answerList.get(i);
                        Log.i("连线答案",answer_15 );
                        Log.i("连线答案---我做的",option_15 );
                        if (answer_15.equals(option_15)) {
                            scores += divideNum(100, jsonArray15.length());
                        }
                    }
                    showStar(scores);

                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }

                break;
            case "16":

                /*
                 * 录音题
                 */
                //语音评分
                scores = scoreStr;
                showStar(scores);

                break;
            case "17":
                /*
                 * 朗读题
                 */
                if (myAnswerStr.length() > 0) {
                    scores = 100;
                    showStar(scores);
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "18":
                /*
                 * 角色扮演题；
                 * 计算平均值,判断小题总数
                 */
                int scores_18 = 0;
                Log.i("角色扮演评分",answerList.toString());
                for (int i = 0; i < answerList.size(); i++) {
                    scores_18 += Integer.parseInt(answerList.get(i));
                }
                // Averages over the recordings actually present, so the number of sub-items in the
                // content plays no part.
                int scoress = divideNum(scores_18,answerList.size());

                Log.i("角色扮演最终评分", scoress + "");
                showStar(scoress);

                break;
            case "19":
                /*
                 * 多项选择题
                 */
                if (answerMap.get(getquestionId()) == null) {
                    toast("请选择完成后在进行下一题");
                    return false;
                }

                // A multiple-choice answer with fewer than two selections is treated as
                // unfinished.
                if(baseTaskCorrect19Adapter.getSelectedItems().size()<2){
                    toast("多选题，请继续选择哦！");
                    return false;
                }
                /*
                 * 多选题算分
                 */
                String text19 = answerJSONObject.getString("text");

                Log.i("我的做题答案 ", myAnswerStr);
                if (myAnswerStr.equals(text19)) {
                    scores = 100;
                } else {
                    scores = 0;

                }
                showStar(scores);
                break;
            case "20":
                /*
                 * 单词听写
                 */

                if (answerMap.get(getquestionId()) != null && answerMap.get(getquestionId()).length() >= mapTop20Count.get(getquestionId())) {
                    String text20 = answerJSONObject.getString("text");

                    Log.i("我的做题答案 ", myAnswerStr);
                    if (myAnswerStr.equals(text20)) {
                        scores = 100;
                    } else {
                        scores = 0;

                    }
                    showStar(scores);

                } else {
                    toast("请选择完成后在进行下一题");
                    return false;
                }


                break;
            case "21":
                /*
                 * 复制句子
                 */
                if (answerMap.get(getquestionId()) != null && answerMap.get(getquestionId()).split(",").length >= top21Count) {

                    if (recyclerView21Top != null) {
                        clearAllEditTextFocus(recyclerView21Top);
                    }

                    String text21 = answerJSONObject.getString("text");

                    Log.i("我的做题答案 ", myAnswerStr);
                    if (myAnswerStr.equals(text21)) {
                        scores = 100;
                    } else {
                        scores = 0;

                    }
                    showStar(scores);


                } else {
                    toast("请填写完成后在进行下一题");
                    return false;
                }
                break;

            case "22":
                /*
                 * connectionType 1：连线题，正确一条线，获得 100/总线条数 的分数
                 * connectionType 2：由 showAnswerStr 算分
                 */
                String connectionType = jsonObject1.getString("connectionType");

                Log.i("task22",jsonObject1.toString());
                if ("1".equals(connectionType)){
                    // Line scoring needs the matching view for this exercise to report that it is
                    // finished first.
                    if (lineMatchingViewMap.get(exNum).isFinished()) {

                        lineMatchingViewMap.get(exNum).LineColor();
                        Log.i("连线答案---我做的",answerList.toString() );
                        JSONArray jsonArray22 = answerJSONObject.getJSONArray("result");
                        for (int i = 0; i < jsonArray22.length(); i++) {
                            String answer_22 = jsonArray22.getString(i);
                            // Evaluates as (i + 1) concatenated with answerList.get(i), and leaves
                            // i unchanged. Each expected entry is therefore a 1-based line number
                            // followed by the chosen value. For example, with i = 0 and a chosen
                            // "B" the string compared is "1B".
                            String option_22 = ++i+answerList.get(--i);
                            Log.i("连线答案",answer_22 );
                            Log.i("连线答案---我做的",option_22 );
                            if (answer_22.equals(option_22)) {
                                scores += divideNum(100, jsonArray22.length());
                            }
                        }
                        showStar(scores);
                    } else {
                        toast("请完成作答后，再点击下一题");
                        return false;
                    }
                }else if ("2".equals(connectionType)){



                    if (matchingView.isFinished()){
                        String answerStr = answerJSONObject.getString("result");
                        Tools.getListStr(answerStr);

                        scores = showAnswerStr();

                        showStar(scores);
                    }else {
                        toast("请完成作答后，再点击下一题");
                        return false;
                    }

                }

                break;
            case "23":

                /*
                 * 点列表选择 图文选择答案
                 */
                if (answerListMap.get(getquestionId()) == null || answerListMap.get(getquestionId()).size() != mapTask23Count.get(getquestionId()) || !Tools.isAllNonEmpty(answerListMap.get(getquestionId()))) {
                    toast("请选择完成后在进行下一题");
                    return false;
                }else {
                    int  score3 = 0;
                    List<String> answerList3 = new ArrayList<>();
                    for (int i =0;i<mapListAnswerSelectText23.get(exNum).size();i++){
                        if (mapListAnswerSelectText23.get(exNum).get(i).size() ==0){
                            toast("请选择完成后在进行下一题");
                            return false;
                        }
                        // Selections are joined with no separator and compared with the options
                        // joined the same way. Both content and order must match exactly.
                        String text23 = TextUtils.join("",mapListAnswerSelectText23.get(exNum).get(i).toArray(new String[0]));

                        answerList3.add(text23);
                        String a2 = TextUtils.join("", Tools.getListStr(listBaseTask23Bean.get(i).getOptions()).toArray(new String[0]));

                        if (text23.equals(a2)){
                            score3 += 100;
                        }

                    }
                    // Overwrites the stored answers for this question with one joined string per
                    // sub-item.
                    answerListMap.put(getquestionId(),answerList3);
                    // Each fully correct sub-item is worth 100 before normalising. For example,
                    // with 3 sub-items and 2 right, 200 / 300 * 100 = 66.67, which rounds to 67.
                    score3 = Math.round((float) score3 / (listBaseTask23Bean.size() * 100) * 100);

                    showStar(score3);
                }

                break;
            case "24":
                /*
                 * 拖拽题
                 * titleType 1：文本，2：图片；顺序完全正确得满分
                 */
                String titleType24 = jsonObject1.getString("titleType");
                if ("1".equals(titleType24)){
                    // The answer is counted in space-separated tokens. A titleType other than "1"
                    // or "2" skips the completeness check entirely.
                    if (answerMap.get(getquestionId())== null || answerMap.get(getquestionId()).split(" ").length < topWord24Count){
                        toast("请选择完成后在进行下一题");
                        return false;
                    }
                }else if ("2".equals(titleType24)){
                    if (answerMap.get(getquestionId())== null || answerMap.get(getquestionId()).split(" ").length < topImg24Count){
                        toast("请选择完成后在进行下一题");
                        return false;
                    }
                }
                String text_24 = answerJSONObject.getString("sort");
                // The expected order is rebuilt as space-joined tokens so it can be compared with
                // the space-separated answer.
                text_24 = TextUtils.join(" ", Tools.getListStr(text_24).toArray(new String[0]));

                Log.i("我的做题答案 ", myAnswerStr);
                if (myAnswerStr.equals(text_24)) {
                    scores = 100;
                } else {
                    scores = 0;

                }
                showStar(scores);



                break;
            case "25":
                /**
                 * 判断题
                 * 固定类型 type 是1 表示正确；是0 就表示是错误
                 */
                int total = 0;
                int correctAnswer = 0;//正确
                int errorAnswer = 0;//错误
                int totalAnswer = 0;//  总共有多少个正确
                // Only statements of type "1" count toward the denominator. A type "0" statement
                // marked anything other than "0" costs one correct mark, and a correctly marked
                // one adds nothing.
                for(int i = 0;i<listBaseTask25Bean.size();i++){
                    String type25 = listBaseTask25Bean.get(i).getType();
                    String result25 = listBaseTask25Bean.get(i).getResult();
                    if ("1".equals(type25)){
                        totalAnswer ++;
                        if (type25.equals(result25)){
                            correctAnswer++;
                        }
                    }else if ("0".equals(type25)){
                        if (!type25.equals(result25)){
                            errorAnswer++;
                        }
                    }
                }
                total = correctAnswer - errorAnswer;

                // Integer arithmetic: the rounding sees an already truncated int. For example,
                // with 3 true statements of which 2 are marked true, and 1 false statement marked
                // other than "0", total is 2 - 1 = 1 and the score is 1 * 100 / 3 = 33. A negative
                // total scores 0.
                scoreInt25 = Math.round(total < 0 ? 0 : total * 100/ totalAnswer);


                showStar(scoreInt25);






                break;
            case "26":
                /**
                 * 抄写单词：每抄写对一个字得分 100/所有字数
                 */

                if (answerMap.get(getquestionId()) == null || answerMap.get(getquestionId()).split("").length < top26Count ){
                    toast("请选择完成后在进行下一题");
                    return false;
                }

                List<String> as26 = Tools.getListStr(answerJSONObject.getString("sort"));

                answerJSONObject.getString("text");

                Log.i("我的做题答案 ", myAnswerStr);


                int texScore = 0;

                for (int i = 0 ; i < as26.size();i++){
                    // split("") yields one string per character. Position i of the typed text is
                    // compared with entry i of "sort", so the typed text must reach the length of
                    // "sort".
                    if (as26.get(i).equals(myAnswerStr.split("")[i])){
                        texScore += 100;
                    }

                }
                    scores = texScore;

                // Division happens in int before rounding: with 5 characters and 4 right, the
                // score is 400 / 5 = 80.
                showStar(Math.round(scores / top26Count));




                break;
            case "27":
                /**
                 * 填空 输入 ，每个输入框算分。没有标题，全都是点读音频
                 */
                if (answerListMap.get(getquestionId()) == null || answerListMap.get(getquestionId()).size() <  mapTotal27Fragments.get(getquestionId())|| Tools.containsEmptyStringTextUtils(answerListMap.get(getquestionId()))){
                    toast("请选择完成后在进行下一题");
                    return false;
                }
                int scores27 = 0;
                List<Map<String,Object>> list27 = Tools.getList(answerJSONObject.getString("list"));
                for (int i = 0;i<list27.size();i++){
                    String answerStr = list27.get(i).get("text").toString();
                    answerStr = answerStr.trim();
                    // Answers are compared by position against the trimmed expected text; the
                    // stored answer itself is not trimmed.
                    if (answerListMap.get(getquestionId()).get(i).equals(answerStr)){
                        scores27 +=100;
                    }
                }
                // The denominator is the expected fragment count, not the size of list27. For
                // example, with 4 fragments and 3 right, 300 / 400 * 100 = 75.
                scores27 = Math.round((float) scores27 / (mapTotal27Fragments.get(getquestionId())*100)* 100);
                showStar(scores27);



                break;
            case "28":
                /**
                 * 同27
                 */

                if (answerListMap.get(getquestionId()) == null || answerListMap.get(getquestionId()).size() <  mapTotal27Fragments.get(getquestionId())|| Tools.containsEmptyStringTextUtils(answerListMap.get(getquestionId()))){
                    toast("请选择完成后在进行下一题");
                    return false;
                }
                scores = 0;
                List<Map<String,Object>> list28 = Tools.getList(answerJSONObject.getString("list"));
                for (int i = 0;i<list28.size();i++){
                    String answerStr = list28.get(i).get("text").toString();
                    answerStr = answerStr.trim();
                    if (answerListMap.get(getquestionId()).get(i).equals(answerStr)){
                        scores +=100;
                    }
                }
                // Same rule as type 27, written to scores directly.
                scores = Math.round((float) scores / (mapTotal27Fragments.get(getquestionId())*100)* 100);
                showStar(scores);

                break;
        }

        return true;

    }

}

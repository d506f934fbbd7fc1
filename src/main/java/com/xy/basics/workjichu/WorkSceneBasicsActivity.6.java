package com.xy.basics.workjichu;
import android.util.Log;
import android.view.View;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Holds the scoring helpers for this work scene. Each helper splits yuyinSocre and otherScore into
 * per-question shares, weights each share by the question's star count, and returns the rounded
 * total.
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener,
        CircleProgressListener, PcmToWavListener {

    private Integer classify;
    /**
     * This is the voice pool, split evenly across all voice questions. It must be set before any
     * scoring call, because a null value unboxes to a NullPointerException.
     */
    Float yuyinSocre;
    /**
     * This is the typed pool, scaled by the per-group weight passed to each scoring method. The
     * same null rule as yuyinSocre applies.
     */
    Float otherScore;
    /**
     * viewsHidden uses this for resource lookups, so it must be set before that call.
     */
    private WorkSceneBasicsActivity activity;
    private int busyworkId;

    /**
     * 添加记录，出错时只打印异常
     * */
    void sendRecordError(){
        // Any exception from addRecordError is printed and swallowed, so the caller carries on
        // without knowing whether the record was added.
        try {
            addRecordError();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * 隐藏所有题组视图
     */
    private void viewsHidden() {
        // Ids 1 to 50 use the question_view_<i>_basics name and ids 51 to 143 use
        // basics_view_last_<i>. Changing either bound leaves views shown or looks up names that do
        // not exist.
        for (int i = 1; i < 144; i++) {
            if(i>50){
                int resID = activity.getResources().getIdentifier("basics_view_last_" + (i), "id",
                        activity.getPackageName());
                // getIdentifier returns 0 for a name that does not exist, and this null check
                // skips any id that has no view in the current layout.
                if (findViewById(resID)!=null){
                    findViewById(resID).setVisibility(View.GONE);
                }
            }else{
                int resID = activity.getResources()
                        .getIdentifier("question_view_" +(i) + "_" + "basics", "id", activity.getPackageName());
                if (findViewById(resID) != null) {
                    findViewById(resID).setVisibility(View.GONE);
                }
            }
        }
    }
    /**
     * Scores three question groups whose typed questions carry classify 3, 4 and 5, with
     * tianKongScoreA to C as the typed weights for those groups. A missing questions,
     * questionType, classify or star key throws JSONException.
     */
    int basic_word(Float tianKongScoreA,Float tianKongScoreB,Float tianKongScoreC) throws Exception {
        // 获得题目标识  所含题量
        Float total = 0f;
        // Every fetched question is merged into questions_info for scoring, while the per-group
        // counts below come from each group's own array.
        JSONObject title = dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
        JSONObject title2 = dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
        JSONObject title3 = dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
        JSONArray questions_info = new JSONArray();
        JSONArray jsonArray = title.getJSONArray("questions");
        for (int j = 0; j < jsonArray.length(); j++) {
            questions_info.put(jsonArray.get(j));
        }
        JSONArray jsonArray2 = title2.getJSONArray("questions");
        for (int j = 0; j < jsonArray2.length(); j++) {
            questions_info.put(jsonArray2.get(j));
        }
        JSONArray jsonArray3 = title3.getJSONArray("questions");
        for (int j = 0; j < jsonArray3.length(); j++) {
            questions_info.put(jsonArray3.get(j));
        }
        Float typeVoice1 = 0f;
        Float typeVoice2 = 0f;
        Float typeVoice3 = 0f;
        Float typeTyped1 = 0f;
        Float typeTyped2 = 0f;
        Float typeTyped3 = 0f;
        // The counting must finish before the scoring loop, since each share divides by these
        // totals. A question counts as voice when answerType is 2, 5 or 6, or when the
        // questionType id is 79, 85, 89 or 90. This test must stay identical to the one in the
        // scoring loop, or the shares will no longer add up to the pools.
        for (int eTyped = 0; eTyped < jsonArray.length(); eTyped++) {
            JSONObject anwser2 = jsonArray.getJSONObject(eTyped);
            JSONObject type = anwser2.getJSONObject("questionType");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                typeVoice1 = typeVoice1 + 1 ;
            } else {
                // 电子类型
                typeTyped1 = typeTyped1 + 1;
            }
        }
        for (int eTyped = 0; eTyped < jsonArray2.length(); eTyped++) {
            JSONObject anwser2 = jsonArray2.getJSONObject(eTyped);
            JSONObject type = anwser2.getJSONObject("questionType");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                typeVoice2 = typeVoice2 + 1 ;
            } else {
                // 电子类型
                typeTyped2 = typeTyped2 + 1;
            }
        }
        for (int eTyped = 0; eTyped < jsonArray3.length(); eTyped++) {
            JSONObject anwser2 = jsonArray3.getJSONObject(eTyped);
            JSONObject type = anwser2.getJSONObject("questionType");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                typeVoice3 = typeVoice3 + 1 ;
            } else {
                // 电子类型
                typeTyped3 = typeTyped3 + 1;
            }
        }
        Float f = 0f;
        for (int questionTitle = 0; questionTitle < questions_info.length(); questionTitle++) {
            JSONObject anwser = questions_info.getJSONObject(questionTitle);
            JSONObject type = anwser.getJSONObject("questionType");
            // classify selects the typed weight and count. A typed question whose classify is not
            // 3, 4 or 5 keeps f from the previous question, which is 0 for the first one.
            int wordtype = anwser.getInt("classify");

            // The voice share is yuyinSocre spread over every voice question in all groups, e.g.
            // 30 over 3 voice questions gives 10 each.
            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                f = (yuyinSocre / (typeVoice1 + typeVoice2 + typeVoice3));
            } else {
                // 电子类型
                if (wordtype == 3) {
                    // Example: otherScore 60, weight 0.5 and 3 typed questions in group one gives
                    // f = 10. The division is in float, so a zero count yields Infinity or NaN
                    // rather than throwing.
                    f = ((otherScore*tianKongScoreA) / typeTyped1);
                } else if (wordtype == 4) {
                    f = ((otherScore*tianKongScoreB) / typeTyped2 );
                } else if (wordtype == 5) {
                    f = ((otherScore*tianKongScoreC) / typeTyped3);
                }
            }
            // Star 1 earns half the share, star 2 three quarters and star 3 the full share, while
            // any other value adds nothing. For example, f = 10 with star 2 adds 7.5.
            int fewStart2 = anwser.getInt("star");
            if (fewStart2 == 1) {
                total = total + (f * 0.50f);
            } else if (fewStart2 == 2) {
                total = total + (f * 0.75f);
            } else if (fewStart2 == 3) {
                total = total + f;

            }
        }
        // Math.round rounds halves up, so 12.5 becomes 13 and 12.4 becomes 12.
        return Math.round(total);
    }

    /**
     * Uses the same scheme as basic_word, except that typed questions are matched by classify 6, 7
     * and 8.
     */
    int basic_text(Float tianKongScoreA,Float tianKongScoreB,Float tianKongScoreC) throws Exception {
        // 获得题目标识  所含题量
        Float total = 0f;
        JSONObject title = dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
        JSONObject title2 = dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
        JSONObject title3 = dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
        JSONArray questions_info = new JSONArray();
        JSONArray jsonArray = title.getJSONArray("questions");
        for (int j = 0; j < jsonArray.length(); j++) {
            questions_info.put(jsonArray.get(j));
        }
        JSONArray jsonArray2 = title2.getJSONArray("questions");
        for (int j = 0; j < jsonArray2.length(); j++) {
            questions_info.put(jsonArray2.get(j));
        }
        JSONArray jsonArray3 = title3.getJSONArray("questions");
        for (int j = 0; j < jsonArray3.length(); j++) {
            questions_info.put(jsonArray3.get(j));
        }
        Float typeVoice1 = 0f;
        Float typeVoice2 = 0f;
        Float typeVoice3 = 0f;
        Float typeTyped1 = 0f;
        Float typeTyped2 = 0f;
        Float typeTyped3 = 0f;
        for (int eTyped = 0; eTyped < jsonArray.length(); eTyped++) {
            JSONObject anwser2 = jsonArray.getJSONObject(eTyped);
            JSONObject type = anwser2.getJSONObject("questionType");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                typeVoice1 = typeVoice1 + 1 ;
            } else {
                // 电子类型
                typeTyped1 = typeTyped1 + 1;
            }
        }
        for (int eTyped = 0; eTyped < jsonArray2.length(); eTyped++) {
            JSONObject anwser2 = jsonArray2.getJSONObject(eTyped);
            JSONObject type = anwser2.getJSONObject("questionType");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                typeVoice2 = typeVoice2 + 1 ;
            } else {
                // 电子类型
                typeTyped2 = typeTyped2 + 1;
            }
        }
        for (int eTyped = 0; eTyped < jsonArray3.length(); eTyped++) {
            JSONObject anwser2 = jsonArray3.getJSONObject(eTyped);
            JSONObject type = anwser2.getJSONObject("questionType");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                typeVoice3 = typeVoice3 + 1 ;
            } else {
                // 电子类型
                typeTyped3 = typeTyped3 + 1;
            }
        }
        Float f = 0f;
        for (int questionTitle = 0; questionTitle < questions_info.length(); questionTitle++) {
            JSONObject anwser = questions_info.getJSONObject(questionTitle);
            JSONObject type = anwser.getJSONObject("questionType");
            int wordtype = anwser.getInt("classify");

            // A typed question whose classify is not 6, 7 or 8 keeps f from the previous question.
            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                f = (yuyinSocre / (typeVoice1 + typeVoice2 + typeVoice3));
            } else {
                // 电子类型
                if (wordtype == 6) {
                    f = ((otherScore*tianKongScoreA) / typeTyped1);
                } else if (wordtype == 7) {
                    f = ((otherScore * tianKongScoreB)  / typeTyped2 );
                } else if (wordtype == 8) {
                    f = ((otherScore * tianKongScoreC) / typeTyped3);

                }
            }


            int fewStart2 = anwser.getInt("star");
            // Logs the running total, the share and the star count at error level under the
            // ScoreTrace tag before each addition.
            Log.e("ScoreTrace","未加之前--------------"+total+"-----------小分数"+ f +"----------星星数"+fewStart2);
            if (fewStart2 == 1) {
                total = total + (f * 0.50f);
            } else if (fewStart2 == 2) {
                total = total + (f * 0.75f);
            } else if (fewStart2 == 3) {
                total = total + f;
            }
        }
        Log.e("ScoreTrace","最终--------------"+total);
        return Math.round(total);
    }

    /**
     * Single-group variant in which voice questions share yuyinSocre and typed questions share
     * otherScore with no weight, so classify plays no part in the score.
     */
    int basic6_text() throws Exception {
        // 获得题目标识  所含题量
        Float total = 0f;
        JSONObject title = dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
        JSONArray questions_info = new JSONArray();
        JSONArray jsonArray = title.getJSONArray("questions");
        for (int j = 0; j < jsonArray.length(); j++) {
            questions_info.put(jsonArray.get(j));
        }
        Float typeVoice1 = 0f;
        Float typeTyped1 = 0f;
        for (int eTyped = 0; eTyped < jsonArray.length(); eTyped++) {
            JSONObject anwser2 = jsonArray.getJSONObject(eTyped);
            JSONObject type = anwser2.getJSONObject("questionType");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                typeVoice1 = typeVoice1 + 1 ;
            } else {
                // 电子类型
                typeTyped1 = typeTyped1 + 1;
            }
        }
        Float f;
        for (int questionTitle = 0; questionTitle < questions_info.length(); questionTitle++) {
            JSONObject anwser = questions_info.getJSONObject(questionTitle);
            JSONObject type = anwser.getJSONObject("questionType");
            // The value is discarded, but getInt still throws JSONException when classify is
            // missing or not a number, so every question must carry it.
            anwser.getInt("classify");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                f = (yuyinSocre / (typeVoice1 ));
            } else {
                // 电子类型
                    f = (otherScore/ typeTyped1);
            }
            int fewStart2 = anwser.getInt("star");
            Log.e("ScoreTrace","未加之前--------------"+total+"-----------小分数"+ f +"----------星星数"+fewStart2);
            if (fewStart2 == 1) {
                total = total + (f * 0.50f);
            } else if (fewStart2 == 2) {
                total = total + (f * 0.75f);
            } else if (fewStart2 == 3) {
                total = total + f;
            }
        }
        return Math.round(total);
    }

    /**
     * Uses the same scheme, with classify 9, 10 and 11 selecting shidiScoreA, B and C and the
     * matching group count.
     */
    int mid_phonics(Float shidiScoreA,Float shidiScoreB,Float shidiScoreC) throws Exception {
        // 获得题目标识  所含题量
        Float total = 0f;
        JSONObject title = dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
        JSONObject title2 = dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
        JSONObject title3 = dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
        JSONArray questions_info = new JSONArray();
        JSONArray jsonArray = title.getJSONArray("questions");
        for (int j = 0; j < jsonArray.length(); j++) {
            questions_info.put(jsonArray.get(j));
        }
        JSONArray jsonArray2 = title2.getJSONArray("questions");
        for (int j = 0; j < jsonArray2.length(); j++) {
            questions_info.put(jsonArray2.get(j));
        }
        JSONArray jsonArray3 = title3.getJSONArray("questions");
        for (int j = 0; j < jsonArray3.length(); j++) {
            questions_info.put(jsonArray3.get(j));
        }
        Float typeVoice1 = 0f;
        Float typeVoice2 = 0f;
        Float typeVoice3 = 0f;
        Float typeTyped1 = 0f;
        Float typeTyped2 = 0f;
        Float typeTyped3 = 0f;
        for (int eTyped = 0; eTyped < jsonArray.length(); eTyped++) {
            JSONObject anwser2 = jsonArray.getJSONObject(eTyped);
            JSONObject type = anwser2.getJSONObject("questionType");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                typeVoice1 = typeVoice1 + 1 ;
            } else {
                // 电子类型
                typeTyped1 = typeTyped1 + 1;
            }
        }
        for (int eTyped = 0; eTyped < jsonArray2.length(); eTyped++) {
            JSONObject anwser2 = jsonArray2.getJSONObject(eTyped);
            JSONObject type = anwser2.getJSONObject("questionType");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                typeVoice2 = typeVoice2 + 1 ;
            } else {
                // 电子类型
                typeTyped2 = typeTyped2 + 1;
            }
        }
        for (int eTyped = 0; eTyped < jsonArray3.length(); eTyped++) {
            JSONObject anwser2 = jsonArray3.getJSONObject(eTyped);
            JSONObject type = anwser2.getJSONObject("questionType");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                typeVoice3 = typeVoice3 + 1 ;
            } else {
                // 电子类型
                typeTyped3 = typeTyped3 + 1;
            }
        }
        Float f = 0f;
        for (int questionTitle = 0; questionTitle < questions_info.length(); questionTitle++) {
            JSONObject anwser = questions_info.getJSONObject(questionTitle);
            JSONObject type = anwser.getJSONObject("questionType");
            int wordtype = anwser.getInt("classify");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                f = (yuyinSocre / (typeVoice1 + typeVoice2 + typeVoice3));
            } else {
                // 电子类型
                if (wordtype == 9) {
                    f = ((otherScore*shidiScoreA) / typeTyped1);
                } else if (wordtype == 10) {
                    f = ((otherScore*shidiScoreB) / typeTyped2 );
                } else if (wordtype == 11) {
                    f = ((otherScore*shidiScoreC) / typeTyped3);
                }
            }
            int fewStart2 = anwser.getInt("star");
            if (fewStart2 == 1) {
                total = total + (f * 0.50f);
            } else if (fewStart2 == 2) {
                total = total + (f * 0.75f);
            } else if (fewStart2 == 3) {
                total = total + f;
            }
        }
        return Math.round(total);
    }
    /**
     * Two-group variant in which voice questions share yuyinSocre across both groups. For typed
     * questions, classify 12 or 13 selects hanziScoreA or hanziScoreB.
     */
    int mid_word(Float hanziScoreA,Float hanziScoreB) throws Exception {
        // 获得题目标识  所含题量
        Float total = 0f;
        JSONObject title = dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
        JSONObject title2 = dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
        JSONArray questions_info = new JSONArray();
        JSONArray jsonArray = title.getJSONArray("questions");
        for (int j = 0; j < jsonArray.length(); j++) {
            questions_info.put(jsonArray.get(j));
        }
        JSONArray jsonArray2 = title2.getJSONArray("questions");
        for (int j = 0; j < jsonArray2.length(); j++) {
            questions_info.put(jsonArray2.get(j));
        }
        Float typeVoice1 = 0f;
        Float typeVoice2 = 0f;
        Float typeTyped1 = 0f;
        Float typeTyped2 = 0f;
        for (int eTyped = 0; eTyped < jsonArray.length(); eTyped++) {
            JSONObject anwser2 = jsonArray.getJSONObject(eTyped);
            JSONObject type = anwser2.getJSONObject("questionType");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                typeVoice1 = typeVoice1 + 1 ;
            } else {
                // 电子类型
                typeTyped1 = typeTyped1 + 1;
            }
        }
        for (int eTyped = 0; eTyped < jsonArray2.length(); eTyped++) {
            JSONObject anwser2 = jsonArray2.getJSONObject(eTyped);
            JSONObject type = anwser2.getJSONObject("questionType");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                typeVoice2 = typeVoice2 + 1 ;
            } else {
                // 电子类型
                typeTyped2 = typeTyped2 + 1;
            }
        }
        Float f = 0f;
        for (int questionTitle = 0; questionTitle < questions_info.length(); questionTitle++) {
            JSONObject anwser = questions_info.getJSONObject(questionTitle);
            JSONObject type = anwser.getJSONObject("questionType");
            // A typed question whose classify is neither 12 nor 13 keeps f from the previous
            // question.
            int wordtype = anwser.getInt("classify");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                f = (yuyinSocre / (typeVoice1 + typeVoice2 ));
            } else {
                // 电子类型
                if (wordtype == 12) {
                    f = ((otherScore*hanziScoreA) / typeTyped1);
                } else if (wordtype == 13) {
                    f = ((otherScore*hanziScoreB) / typeTyped2 );
                }
            }
            int fewStart2 = anwser.getInt("star");
            if (fewStart2 == 1) {
                total = total + (f * 0.50f);
            } else if (fewStart2 == 2) {
                total = total + (f * 0.75f);
            } else if (fewStart2 == 3) {
                total = total + f;
            }
        }
        return Math.round(total);
    }
}

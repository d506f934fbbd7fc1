package com.xy.basics.workjichu;
import android.util.Log;
import android.view.View;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity that scores basics homework. Each scoring method splits points into two pools:
 * yuyinSocre for voice-type questions and otherScore for the rest.
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {
    // 作业id
    private int busyworkId;

    /**
     * Both pools are boxed Floats. They must be set before any scoring method runs, because
     * unboxing null in the divisions throws NullPointerException.
     */
    Float yuyinSocre;
    Float otherScore;

    /**
     * Question ids joined into one string by sendRecordError.
     */
    private List<Integer> trueAnswerQuestionIdsList;

    /**
     * Supplies resources and the package name to viewsHidden, so it must be assigned before that
     * method runs.
     */
    private WorkBasicsActivity activity;


    /**
     * Joins the ids with commas and no trailing comma, so [12, 15, 20] becomes "12,15,20". An
     * empty list passes an empty string to addRecordError. A null list throws before the call, and
     * the exception is only printed.
     */
    void sendRecordError() {

        try {
            String sss = "";
            for (int i = 0; i < trueAnswerQuestionIdsList.size(); i++) {
                if (i != trueAnswerQuestionIdsList.size() - 1) {
                    sss += trueAnswerQuestionIdsList.get(i) + ",";
                } else {
                    sss += trueAnswerQuestionIdsList.get(i);
                }
            }
            addRecordError(sss);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides views 1 to 143. Numbers 1 to 50 use the name question_view_<i>_basics and 51 to 143
     * use basics_view_last_<i>. Names are resolved at runtime, so a name that does not resolve, or
     * a view not in the current layout, is skipped by the null check instead of throwing.
     */
    private void viewsHidden() {
        for (int i = 1; i < 144; i++) {
            if (i > 50) {
                int id = activity.getResources().getIdentifier("basics_view_last_" + i, "id", activity.getPackageName());
                if (findViewById(id) != null) {
                    findViewById(id).setVisibility(View.GONE);
                }
            } else {
                int id = activity.getResources().getIdentifier("question_view_" + i + "_basics", "id", activity.getPackageName());
                if (findViewById(id) != null) {
                    findViewById(id).setVisibility(View.GONE);
                }
            }

        }
    }

    // 基础得分
    int basic_word(Float basic_phonics_score, Float basic_phonics_score1, Float basic_phonics_score2) throws Exception {
        int basic_score = 0;
        Float score123 = 0.0f;// 分数统计
        Float per_score = 0.0f;// 每题多少分
        // Groups 3, 4 and 5 are merged into one list in that order. Their non-voice counts go to
        // n_1, n_2 and n_3, and classify 3, 4 and 5 later select the matching count and weight.
        JSONObject basic_json = dataApp.getUnfinishedBasicsJS(busyworkId, 3);
        JSONObject basic_json1 = dataApp.getUnfinishedBasicsJS(busyworkId, 4);
        JSONObject basic_json2 = dataApp.getUnfinishedBasicsJS(busyworkId, 5);
        JSONArray questions = new JSONArray();
        // 记录音音题的总个数
        float n_yuyin = 0.0f;
        // 每个组非音音题的个数
        float n_1 = 0.0f;
        float n_2 = 0.0f;
        float n_3 = 0.0f;
        // A null group is skipped and adds no questions or counts. A present group needs a
        // "questions" array, and each question needs a "questionType" object with int answerType
        // and id. Otherwise getJSONArray, getJSONObject or getInt throws JSONException out of the
        // method.
        if (basic_json != null) {
            JSONArray basic_json_arr = basic_json.getJSONArray("questions");// 该项目的所有题目

            // 添加到question里
            for (int i = 0; i < basic_json_arr.length(); i++) {
                questions.put(basic_json_arr.get(i));
            }

            for (int i = 0; i < basic_json_arr.length(); i++) {
                JSONObject questionType = basic_json_arr.getJSONObject(i).getJSONObject("questionType");
                // A question is voice-type when answerType is 2, 5 or 6, or questionType id is 79,
                // 85, 89 or 90. The same test is repeated in every pass and in every scoring
                // method. The counts and the shares only agree while all copies stay identical.
                if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5
                        || questionType.getInt("answerType") == 6 || questionType.getInt("id") == 79
                        || questionType.getInt("id") == 85
                        || questionType.getInt("id") == 89 || questionType.getInt("id") == 90) {// 为音音答案类型
                    n_yuyin++;
                } else {
                    n_1++;
                }
            }


        }
        if (basic_json1 != null) {
            JSONArray basic_json_arr = basic_json1.getJSONArray("questions");
            //添加到question里
            for (int i = 0; i < basic_json_arr.length(); i++) {
                questions.put(basic_json_arr.get(i));
            }

            for (int i = 0; i < basic_json_arr.length(); i++) {
                JSONObject questionType = basic_json_arr.getJSONObject(i).getJSONObject("questionType");
                if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5
                        || questionType.getInt("answerType") == 6 || questionType.getInt("id") == 79
                        || questionType.getInt("id") == 85
                        || questionType.getInt("id") == 89 || questionType.getInt("id") == 90) {// 为音音答案类型
                    n_yuyin++;
                } else {
                    n_2++;
                }
            }


        }
        if (basic_json2 != null) {
            JSONArray basic_json_arr = basic_json2.getJSONArray("questions");
            //添加到question里
            for (int i = 0; i < basic_json_arr.length(); i++) {
                questions.put(basic_json_arr.get(i));
            }
            for (int i = 0; i < basic_json_arr.length(); i++) {

                JSONObject questionType = basic_json_arr.getJSONObject(i).getJSONObject("questionType");

                if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5
                        || questionType.getInt("answerType") == 6 || questionType.getInt("id") == 79
                        || questionType.getInt("id") == 85
                        || questionType.getInt("id") == 89 || questionType.getInt("id") == 90) {// 为音音答案类型

                    n_yuyin++;


                } else {
                    n_3++;
                }
            }

        }
        // 以上得到的n_yuyin，n_1，n_2，n_3


        // 遍历的时候可以用上class_3、4、5，分类了
        for (int i = 0; i < questions.length(); i++) {
            // Counting must finish before this pass, because each share divides by counts taken
            // over all groups.
            JSONObject question = questions.getJSONObject(i);
            JSONObject questionType = question.getJSONObject("questionType");
            // classify only matters for non-voice questions, where it picks the weight parameter
            // and group count.
            int class_ = question.getInt("classify");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5
                    || questionType.getInt("answerType") == 6 || questionType.getInt("id") == 79
                    || questionType.getInt("id") == 85
                    || questionType.getInt("id") == 89 || questionType.getInt("id") == 90) {// 为音音答案类型

                // Every voice-type question in the call, whatever its group, gets an equal share
                // of yuyinSocre: 30 points over n_yuyin = 6 gives 5 each. n_yuyin is at least 1
                // here because this question was counted in the first pass.
                per_score = yuyinSocre / n_yuyin;
            } else {
                // 不为音音类型的得分
                if (class_ == 3) {
                    // Non-voice questions split otherScore by the group's weight, then equally
                    // within the group. For example, otherScore 70, weight 0.4 and n_1 = 4 give 7
                    // per question. With weights summing to 1 and every question at 3 stars, the
                    // total reaches yuyinSocre + otherScore.
                    per_score = otherScore * basic_phonics_score / n_1;
                } else if (class_ == 4) {
                    per_score = otherScore * basic_phonics_score1 / n_2;
                } else if (class_ == 5) {
                    per_score = otherScore * basic_phonics_score2 / n_3;
                }

            }
            // A question without an int "star" makes getInt throw and aborts the whole score.
            int star = question.getInt("star");
            // Stars scale the share: 3 gives the full share, 2 gives three quarters and 1 gives
            // half. 0 or any other value adds nothing. A 6-point question at 2 stars adds 4.5.
            switch (star) {
                case 3:
                    score123 += per_score;
                    break;
                case 2:
                    score123 += per_score * 0.75f;
                    break;
                case 1:
                    score123 += per_score * 0.5f;
                    break;
                default:
                    break;
            }

        }

        // Math.round on a float rounds half up to int: 47.5 becomes 48 and 47.49 becomes 47.
        basic_score = Math.round(score123);
        return basic_score;
    }

    /**
     * Same scoring as basic_word over groups 6, 7 and 8, with classify 6, 7 and 8 selecting the
     * weights.
     */
    int basic_text(Float basic_phonics_score, Float basic_phonics_score1, Float basic_phonics_score2) throws Exception {


        int basic_score = 0;
        Float score123 = 0.0f;// 分数统计
        Float per_score = 0.0f;// 每题多少分
        JSONObject basic_json = dataApp.getUnfinishedBasicsJS(busyworkId, 6);
        JSONObject basic_json1 = dataApp.getUnfinishedBasicsJS(busyworkId, 7);
        JSONObject basic_json2 = dataApp.getUnfinishedBasicsJS(busyworkId, 8);
        JSONArray questions = new JSONArray();
        // 记录音音题的总个数
        float n_yuyin = 0.0f;
        // 每个组非音音题的个数
        float n_1 = 0.0f;
        float n_2 = 0.0f;
        float n_3 = 0.0f;
        if (basic_json != null) {
            JSONArray basic_json_arr = basic_json.getJSONArray("questions");// 该项目的所有题目

            // 添加到question里
            for (int i = 0; i < basic_json_arr.length(); i++) {
                questions.put(basic_json_arr.get(i));
            }

            for (int i = 0; i < basic_json_arr.length(); i++) {
                JSONObject questionType = basic_json_arr.getJSONObject(i).getJSONObject("questionType");
                if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5
                        || questionType.getInt("answerType") == 6 || questionType.getInt("id") == 79
                        || questionType.getInt("id") == 85
                        || questionType.getInt("id") == 89 || questionType.getInt("id") == 90) {// 为音音答案类型

                    n_yuyin++;
                } else {
                    n_1++;
                }
            }


        }
        if (basic_json1 != null) {
            JSONArray basic_json_arr = basic_json1.getJSONArray("questions");
            //添加到question里
            for (int i = 0; i < basic_json_arr.length(); i++) {
                questions.put(basic_json_arr.get(i));
            }

            for (int i = 0; i < basic_json_arr.length(); i++) {
                JSONObject questionType = basic_json_arr.getJSONObject(i).getJSONObject("questionType");
                if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5
                        || questionType.getInt("answerType") == 6 || questionType.getInt("id") == 79
                        || questionType.getInt("id") == 85
                        || questionType.getInt("id") == 89 || questionType.getInt("id") == 90) {// 为音音答案类型
                    n_yuyin++;
                } else {
                    n_2++;
                }
            }


        }
        if (basic_json2 != null) {
            JSONArray basic_json_arr = basic_json2.getJSONArray("questions");
            //添加到question里
            for (int i = 0; i < basic_json_arr.length(); i++) {
                questions.put(basic_json_arr.get(i));
            }
            for (int i = 0; i < basic_json_arr.length(); i++) {

                JSONObject questionType = basic_json_arr.getJSONObject(i).getJSONObject("questionType");

                if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5
                        || questionType.getInt("answerType") == 6 || questionType.getInt("id") == 79
                        || questionType.getInt("id") == 85
                        || questionType.getInt("id") == 89 || questionType.getInt("id") == 90) {// 为音音答案类型

                    n_yuyin++;


                } else {
                    n_3++;
                }
            }

        }
        // 以上得到的n_yuyin，n_1，n_2，n_3


        // 遍历的时候可以用上class_6、7、8，分类了
        for (int i = 0; i < questions.length(); i++) {
            JSONObject question = questions.getJSONObject(i);
            JSONObject questionType = question.getJSONObject("questionType");
            int class_ = question.getInt("classify");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5
                    || questionType.getInt("answerType") == 6 || questionType.getInt("id") == 79
                    || questionType.getInt("id") == 85
                    || questionType.getInt("id") == 89 || questionType.getInt("id") == 90) {// 为音音答案类型

                per_score = yuyinSocre / n_yuyin;
            } else {
                // 不为音音类型的得分
                if (class_ == 6) {
                    per_score = otherScore * basic_phonics_score / n_1;
                } else if (class_ == 7) {
                    per_score = otherScore * basic_phonics_score1 / n_2;
                } else if (class_ == 8) {
                    per_score = otherScore * basic_phonics_score2 / n_3;
                }
            }
            int star = question.getInt("star");
            // Logs the running total, the share and the stars for each question at error level
            // under the tag ScoreLog.
            Log.e("ScoreLog", "未加之前--------------" + score123 + "-----------小分数" + per_score + "----------星星数" + star);

            switch (star) {
                case 3:
                    score123 += per_score;
                    break;
                case 2:
                    score123 += per_score * 0.75f;
                    break;
                case 1:
                    score123 += per_score * 0.5f;
                    break;
                default:
                    break;
            }

        }
        Log.e("ScoreLog", "最终--------------" + score123);

        basic_score = Math.round(score123);

        return basic_score;
    }

    /**
     * Single group 17 with no group weights. Here n_1 counts the voice-type questions and n_3
     * counts the others.
     */
    int basic6_text() throws Exception {
        int basic_score = 0;
        Float score123 = 0.0f;// 分数统计
        Float per_score = 0.0f;// 每题多少分
        JSONObject basic_json = dataApp.getUnfinishedBasicsJS(busyworkId, 17);
        JSONArray questions = new JSONArray();
        // 记录音音题和非音音题的个数
        float n_1 = 0.0f;
        float n_3 = 0.0f;
        if (basic_json != null) {
            JSONArray basic_json_arr = basic_json.getJSONArray("questions");// 该项目的所有题目

            // 添加到question里
            for (int i = 0; i < basic_json_arr.length(); i++) {
                questions.put(basic_json_arr.get(i));
            }

            for (int i = 0; i < basic_json_arr.length(); i++) {
                JSONObject questionType = basic_json_arr.getJSONObject(i).getJSONObject("questionType");
                if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5
                        || questionType.getInt("answerType") == 6 || questionType.getInt("id") == 79
                        || questionType.getInt("id") == 85
                        || questionType.getInt("id") == 89 || questionType.getInt("id") == 90) {// 为音音答案类型
                    n_1++;
                } else {
                    n_3++;
                }
            }


        }

        // 以上得到的n_1，n_3


        for (int i = 0; i < questions.length(); i++) {
            JSONObject question = questions.getJSONObject(i);
            JSONObject questionType = question.getJSONObject("questionType");
            // The value is discarded, but getInt still throws if classify is missing or not a
            // number.
            question.getInt("classify");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5
                    || questionType.getInt("answerType") == 6 || questionType.getInt("id") == 79
                    || questionType.getInt("id") == 85
                    || questionType.getInt("id") == 89 || questionType.getInt("id") == 90) {// 为音音答案类型

                // Both pools are split equally: otherScore 40 over n_3 = 8 gives 5 per non-voice
                // question.
                per_score = yuyinSocre / n_1;
            } else {
                // 不为音音类型的得分
                per_score = otherScore / n_3;

            }
            int star = question.getInt("star");
            Log.e("ScoreLog", "未加之前--------------" + score123 + "-----------小分数" + per_score + "----------星星数" + star);

            switch (star) {
                case 3:
                    score123 += per_score;
                    break;
                case 2:
                    score123 += per_score * 0.75f;
                    break;
                case 1:
                    score123 += per_score * 0.5f;
                    break;
                default:
                    break;
            }

        }


        basic_score = Math.round(score123);

        return basic_score;
    }


    /**
     * Same scoring as basic_word over groups 9, 10 and 11, with classify 9, 10 and 11 selecting
     * the weights.
     */
    int mid_phonics(Float basic_phonics_score, Float basic_phonics_score1, Float basic_phonics_score2) throws Exception {
        int basic_score = 0;
        Float score123 = 0.0f;// 分数统计
        Float per_score = 0.0f;// 每题多少分
        JSONObject basic_json = dataApp.getUnfinishedBasicsJS(busyworkId, 9);
        JSONObject basic_json1 = dataApp.getUnfinishedBasicsJS(busyworkId, 10);
        JSONObject basic_json2 = dataApp.getUnfinishedBasicsJS(busyworkId, 11);
        JSONArray questions = new JSONArray();
        // 记录音音题的总个数
        float n_yuyin = 0.0f;
        // 每个组非音音题的个数
        float n_1 = 0.0f;
        float n_2 = 0.0f;
        float n_3 = 0.0f;

        if (basic_json != null) {
            JSONArray basic_json_arr = basic_json.getJSONArray("questions");
            //添加到question里
            for (int i = 0; i < basic_json_arr.length(); i++) {
                questions.put(basic_json_arr.get(i));
            }

            for (int i = 0; i < basic_json_arr.length(); i++) {
                JSONObject questionType = basic_json_arr.getJSONObject(i).getJSONObject("questionType");
                if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5
                        || questionType.getInt("answerType") == 6 || questionType.getInt("id") == 79
                        || questionType.getInt("id") == 85
                        || questionType.getInt("id") == 89 || questionType.getInt("id") == 90) {// 为音音答案类型
                    n_yuyin++;
                } else {
                    n_1++;
                }
            }


        }
        if (basic_json1 != null) {
            JSONArray basic_json_arr = basic_json1.getJSONArray("questions");
            //添加到question里
            for (int i = 0; i < basic_json_arr.length(); i++) {
                questions.put(basic_json_arr.get(i));
            }

            for (int i = 0; i < basic_json_arr.length(); i++) {
                JSONObject questionType = basic_json_arr.getJSONObject(i).getJSONObject("questionType");
                if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5
                        || questionType.getInt("answerType") == 6 || questionType.getInt("id") == 79
                        || questionType.getInt("id") == 85
                        || questionType.getInt("id") == 89 || questionType.getInt("id") == 90) {// 为音音答案类型
                    n_yuyin++;
                } else {
                    n_2++;
                }
            }


        }
        if (basic_json2 != null) {
            JSONArray basic_json_arr = basic_json2.getJSONArray("questions");
            //添加到question里
            for (int i = 0; i < basic_json_arr.length(); i++) {
                questions.put(basic_json_arr.get(i));
            }
            for (int i = 0; i < basic_json_arr.length(); i++) {

                JSONObject questionType = basic_json_arr.getJSONObject(i).getJSONObject("questionType");

                if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5
                        || questionType.getInt("answerType") == 6 || questionType.getInt("id") == 79
                        || questionType.getInt("id") == 85
                        || questionType.getInt("id") == 89 || questionType.getInt("id") == 90) {// 为音音答案类型

                    n_yuyin++;


                } else {
                    n_3++;
                }
            }

        }
        // 以上得到的n_yuyin，n_1，n_2，n_3


        // 遍历的时候可以用上class_9、10、11，分类了
        for (int i = 0; i < questions.length(); i++) {
            JSONObject question = questions.getJSONObject(i);
            JSONObject questionType = question.getJSONObject("questionType");
            int class_ = question.getInt("classify");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5
                    || questionType.getInt("answerType") == 6 || questionType.getInt("id") == 79
                    || questionType.getInt("id") == 85
                    || questionType.getInt("id") == 89 || questionType.getInt("id") == 90) {// 为音音答案类型

                per_score = yuyinSocre / n_yuyin;
            } else {
                // 不为音音类型的得分
                if (class_ == 9) {
                    per_score = otherScore * basic_phonics_score / n_1;

                } else if (class_ == 10) {
                    per_score = otherScore * basic_phonics_score1 / n_2;
                } else if (class_ == 11) {
                    per_score = otherScore * basic_phonics_score2 / n_3;
                }
            }
            int star = question.getInt("star");
            switch (star) {
                case 3:
                    score123 += per_score;
                    break;
                case 2:
                    score123 += per_score * 0.75f;
                    break;
                case 1:
                    score123 += per_score * 0.5f;
                    break;
                default:
                    break;
            }

        }

        basic_score = Math.round(score123);
        return basic_score;
    }


}

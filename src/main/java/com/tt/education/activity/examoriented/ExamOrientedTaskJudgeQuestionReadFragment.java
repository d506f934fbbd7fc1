/*
 * Shows one page of true/false questions as a title plus a list, and records the student's choice
 * and earned score for each row. onCreateView inflates the layout once and runs initUI only when
 * the fragment was built with content. initUI turns each content map into a JudgeQuestionBean,
 * creates the adapter and installs the true and false listeners. Each accepted tap restyles the
 * row and scores it against the map's "option" value. It then re-sums the page score into
 * mapScore11 and replaces the row's item in the saved answer list, which the adapter reads back on
 * later binds. All shared state lives on ExamAnswerSheetActivity.instance, selected by its
 * topicIndex and by indexPage.
 */
package com.tt.education.activity.examoriented;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.utils.FunctionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ExamOrientedTaskJudgeQuestionReadFragment extends Fragment {
    private Context context;
    /**
     * 视图
     */
    private View view = null;
    /**
     * 列表
     */
    private RecyclerView rlv_fragment_exam_oriented_task_judge_question_read_list;

    private ExamOrientedTaskJudgeQuestionReadAdapter examOrientedTaskJudgeQuestionReadAdapter;
    private TextView tv_fragment_exam_oriented_task_judge_question_read_title;

    /**
     * One bean per content map, in the same order, so a list position equals a contentList index.
     */
    private List<JudgeQuestionBean> listJudgeQuestionBean;

    private List<Map<String, Object>> contentList;
    private String answerType11;
    private String orderNum;
    private String subQuestionNum;
    private int indexPage;

    /**
     * Earned score per row as strings, lazily filled on the first accepted tap; stays null until
     * then.
     */
    private List<String> scoreJudgeList;

    /**
     * The no-argument constructor leaves contentList null, so onCreateView shows the bare layout
     * without building the list.
     */
    public ExamOrientedTaskJudgeQuestionReadFragment() {
    }

    public ExamOrientedTaskJudgeQuestionReadFragment(List<Map<String, Object>> contentList, String answerType11, String orderNum, String subQuestionNum, int indexPage) {
        this.contentList = contentList;
        this.answerType11 = answerType11;
        this.orderNum = orderNum;
        this.subQuestionNum = subQuestionNum;
        this.indexPage = indexPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in a field and returned again on later calls. This means
        // initUI runs at most once per fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_exam_oriented_task_judge_question_read, container, false);
            context = this.getActivity();
            if (contentList != null) {
                initUI();
            }
        }
        return view;
    }

    /**
     * 初始化UI
     */
    public void initUI() {
        tv_fragment_exam_oriented_task_judge_question_read_title = (TextView) view.findViewById(R.id.tv_fragment_exam_oriented_task_judge_question_read_title);
        // Plain string concatenation: a null part appears as the text "null".
        tv_fragment_exam_oriented_task_judge_question_read_title.setText(orderNum + subQuestionNum);

        rlv_fragment_exam_oriented_task_judge_question_read_list = (RecyclerView) view.findViewById(R.id.rlv_fragment_exam_oriented_task_judge_question_read_list);
        rlv_fragment_exam_oriented_task_judge_question_read_list.setNestedScrollingEnabled(false);
        rlv_fragment_exam_oriented_task_judge_question_read_list.setLayoutManager(
                new LinearLayoutManager(
                        getActivity(),
                        LinearLayoutManager.VERTICAL,
                        false
                ));

        // Only the first item decoration is removed, when one exists.
        if (rlv_fragment_exam_oriented_task_judge_question_read_list.getItemDecorationCount() > 0) {
            rlv_fragment_exam_oriented_task_judge_question_read_list.removeItemDecorationAt(0);
        }

        listJudgeQuestionBean = new ArrayList<>();
        for (int i = 0; i < contentList.size(); i++) {
            // Each map must hold non-null "option", "text" and "score" entries, or toString()
            // throws NullPointerException. The two empty strings fill the remaining constructor
            // slots.
            JudgeQuestionBean judgeQuestionBean = new JudgeQuestionBean(contentList.get(i).get("option").toString().trim(),
                    "",
                    contentList.get(i).get("text").toString().trim(),
                    "",
                    contentList.get(i).get("score").toString().trim());
            listJudgeQuestionBean.add(judgeQuestionBean);
        }
        examOrientedTaskJudgeQuestionReadAdapter = new ExamOrientedTaskJudgeQuestionReadAdapter(context, listJudgeQuestionBean, answerType11, indexPage);
        rlv_fragment_exam_oriented_task_judge_question_read_list.setAdapter(examOrientedTaskJudgeQuestionReadAdapter);
        examOrientedTaskJudgeQuestionReadAdapter.setOnItemTrueClickListener((rl_item_list_exam_oriented_task_judge_question_read_true,
                                                                             iv_item_list_exam_oriented_task_judge_question_read_true,
                                                                             rl_item_list_exam_oriented_task_judge_question_read_false,
                                                                             iv_item_list_exam_oriented_task_judge_question_read_false,
                                                                             position) -> {
            // Taps that FunctionUtils.isFastDoubleClick reports as too quick are ignored entirely:
            // no restyle, no score change, no saved answer.
            if (!FunctionUtils.isFastDoubleClick()) {
                // Applies the same green-true, gray-false look that the adapter's setStatus(1)
                // gives a saved true answer, so a rebind looks the same as the tap.
                rl_item_list_exam_oriented_task_judge_question_read_true.setBackground(context.getResources().getDrawable(R.drawable.shape_round_green_ff67c23a_with_green_ffeff8eb_4dp));
                iv_item_list_exam_oriented_task_judge_question_read_true.setBackground(context.getResources().getDrawable(R.drawable.shape_round_green_ff67c23a_with_green_ff67c23a_4dp));
                rl_item_list_exam_oriented_task_judge_question_read_false.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp));
                iv_item_list_exam_oriented_task_judge_question_read_false.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_2ebec4d6_with_gray_2ebec4d6_4dp));
                // Stays empty when answerType11 is none of the three handled values.
                String myAnswer = "";
                if ("2".equals(answerType11)) {
                    iv_item_list_exam_oriented_task_judge_question_read_true.setImageResource(R.mipmap.gou_white_pic);
                    iv_item_list_exam_oriented_task_judge_question_read_false.setImageResource(R.mipmap.x_gray_pic);
                    myAnswer = "✔";
                } else if ("3".equals(answerType11)) {
                    iv_item_list_exam_oriented_task_judge_question_read_true.setImageResource(R.mipmap.t_white_pic);
                    iv_item_list_exam_oriented_task_judge_question_read_false.setImageResource(R.mipmap.f_gray_pic);
                    myAnswer = "T";
                } else if ("13".equals(answerType11)) {
                    iv_item_list_exam_oriented_task_judge_question_read_true.setImageResource(R.mipmap.y_white_pic);
                    iv_item_list_exam_oriented_task_judge_question_read_false.setImageResource(R.mipmap.n_gray_pic);
                    myAnswer = "Y";
                }
                // Key under which the page total is stored in mapScore11, looked up by the current
                // topicIndex.
                String orderNumber = ExamAnswerSheetActivity.instance.mapManyIndex.get(ExamAnswerSheetActivity.instance.topicIndex);
                ExamMyAnswerBean.ExamMyAnswerItemReadBean examMyAnswerItemReadBean;
                // The per-row scores are created on the first tap from the saved answers' scores,
                // and shared by both listeners. Each row holds only its latest earned score, so
                // changing an answer replaces rather than adds.
                if (scoreJudgeList == null) {
                    scoreJudgeList = new ArrayList<>();
                    for (int i = 0; i < contentList.size(); i++) {
                        // Each row's starting score is the saved item's score. This relies on the
                        // saved list holding at least contentList.size() items.
                        scoreJudgeList.add(ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).getListExamMyAnswerItemReadBean().get(i).getMyScore());
                    }
                }
                // An "option" of "1" marks true as the correct choice, so the row earns its full
                // "score"; otherwise it earns "0". Example: with scores 2, 2, 2, saved scores 0,
                // 2, 0 and a correct tap on row 0, the list becomes 2, 2, 0.
                if ("1".equals(contentList.get(position).get("option").toString().trim())) {
                    scoreJudgeList.set(position, contentList.get(position).get("score").toString().trim());
                    examMyAnswerItemReadBean = new ExamMyAnswerBean.ExamMyAnswerItemReadBean("" + position,
                            1,
                            myAnswer,
                            contentList.get(position).get("score").toString().trim(),
                            null);
                } else {
                    scoreJudgeList.set(position, "0");
                    examMyAnswerItemReadBean = new ExamMyAnswerBean.ExamMyAnswerItemReadBean("" + position,
                            1,
                            myAnswer,
                            "0",
                            null);
                }
                // Sums every row's score, so each entry must parse as a float. The example above
                // gives 4.0, stored as the string "4.0" by String.valueOf.
                float totalScore = 0;
                for (int i = 0; i < scoreJudgeList.size(); i++) {
                    totalScore += Float.parseFloat(scoreJudgeList.get(i));
                }
                ExamAnswerSheetActivity.instance.mapScore11.put(orderNumber, String.valueOf(totalScore));
                // Replaces the saved item at this position with selection 1 and position "" +
                // position. On a rebind the adapter matches that position and draws the row as
                // chosen-true.
                ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).getListExamMyAnswerItemReadBean().set(position, examMyAnswerItemReadBean);
            }
        });
        examOrientedTaskJudgeQuestionReadAdapter.setOnItemFalseClickListener((rl_item_list_exam_oriented_task_judge_question_read_true,
                                                                              iv_item_list_exam_oriented_task_judge_question_read_true,
                                                                              rl_item_list_exam_oriented_task_judge_question_read_false,
                                                                              iv_item_list_exam_oriented_task_judge_question_read_false,
                                                                              position) -> {
            // Mirrors the true listener with the roles swapped: the false choice turns red, the
            // stored symbol comes from the false set, and the selection value is 0.
            if (!FunctionUtils.isFastDoubleClick()) {
                rl_item_list_exam_oriented_task_judge_question_read_true.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp));
                iv_item_list_exam_oriented_task_judge_question_read_true.setBackground(context.getResources().getDrawable(R.drawable.shape_round_gray_2ebec4d6_with_gray_2ebec4d6_4dp));
                rl_item_list_exam_oriented_task_judge_question_read_false.setBackground(context.getResources().getDrawable(R.drawable.shape_round_red_fff38057_with_red_fffdf2ee_4dp));
                iv_item_list_exam_oriented_task_judge_question_read_false.setBackground(context.getResources().getDrawable(R.drawable.shape_round_red_fff38057_with_red_fff38057_4dp));
                String myAnswer = "";
                if ("2".equals(answerType11)) {
                    iv_item_list_exam_oriented_task_judge_question_read_true.setImageResource(R.mipmap.gou_gray_pic);
                    iv_item_list_exam_oriented_task_judge_question_read_false.setImageResource(R.mipmap.x_white_pic);
                    myAnswer = "X";
                } else if ("3".equals(answerType11)) {
                    iv_item_list_exam_oriented_task_judge_question_read_true.setImageResource(R.mipmap.t_gray_pic);
                    iv_item_list_exam_oriented_task_judge_question_read_false.setImageResource(R.mipmap.f_white_pic);
                    myAnswer = "F";
                } else if ("13".equals(answerType11)) {
                    iv_item_list_exam_oriented_task_judge_question_read_true.setImageResource(R.mipmap.y_gray_pic);
                    iv_item_list_exam_oriented_task_judge_question_read_false.setImageResource(R.mipmap.n_white_pic);
                    myAnswer = "N";
                }
                String orderNumber = ExamAnswerSheetActivity.instance.mapManyIndex.get(ExamAnswerSheetActivity.instance.topicIndex);
                ExamMyAnswerBean.ExamMyAnswerItemReadBean examMyAnswerItemReadBean;
                if (scoreJudgeList == null) {
                    scoreJudgeList = new ArrayList<>();
                    for (int i = 0; i < contentList.size(); i++) {
                        scoreJudgeList.add(ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).getListExamMyAnswerItemReadBean().get(i).getMyScore());
                    }
                }
                // An "option" of "0" marks false as the correct choice, so choosing false earns
                // the row's full "score"; any other option earns "0".
                if ("0".equals(contentList.get(position).get("option").toString().trim())) {
                    scoreJudgeList.set(position, contentList.get(position).get("score").toString().trim());
                    examMyAnswerItemReadBean = new ExamMyAnswerBean.ExamMyAnswerItemReadBean("" + position,
                            0,
                            myAnswer,
                            contentList.get(position).get("score").toString().trim(),
                            null);
                } else {
                    scoreJudgeList.set(position, "0");
                    examMyAnswerItemReadBean = new ExamMyAnswerBean.ExamMyAnswerItemReadBean("" + position,
                            0,
                            myAnswer,
                            "0",
                            null);
                }
                // Re-sums all rows after this change, so switching a row between true and false
                // moves the page total up or down.
                float totalScore = 0;
                for (int i = 0; i < scoreJudgeList.size(); i++) {
                    totalScore += Float.parseFloat(scoreJudgeList.get(i));
                }
                ExamAnswerSheetActivity.instance.mapScore11.put(orderNumber, String.valueOf(totalScore));
                // Stores selection 0 at this position, which the adapter later draws as
                // chosen-false with the red highlight.
                ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).getListExamMyAnswerItemReadBean().set(position, examMyAnswerItemReadBean);
            }
        });
    }
}

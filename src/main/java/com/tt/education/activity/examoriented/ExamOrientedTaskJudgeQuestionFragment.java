/*
 * Shows one true/false sub-question and writes each pick straight into the answer sheet's shared
 * answer list, so the sheet activity must be alive while this page is in use. initUI restores any
 * saved choice through setStatus and wires both the row and the icon of each side to choose.
 * choose restyles the page and replaces the stored answer bean. The view is inflated once and
 * kept, so coming back to the page reuses the same widgets and listeners.
 */
package com.tt.education.activity.examoriented;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tt.education.R;
import com.tt.education.utils.FunctionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * One page of a judge question (title "2" ✔/X, "3" T/F, "13" Y/N): a true and a false choice. The
 * choice is saved in ExamAnswerSheetActivity.instance, in the current topic's answer list at the
 * sub-question's ttNum - 1, with the sub-question's score when it matches "option" ("1" true).
 */
public class ExamOrientedTaskJudgeQuestionFragment extends Fragment {
    private View view = null;

    private JudgeQuestionBean judgeQuestionBean;
    private String title;
    private String orderNum;
    /**
     * Taken from the bean's num, so page 1 maps to answer index 0.
     */
    private int indexPage; // 第几页, from 1

    private RelativeLayout rl_true, rl_false;
    private ImageView iv_true, iv_false;

    public ExamOrientedTaskJudgeQuestionFragment() {
    }

    public ExamOrientedTaskJudgeQuestionFragment(JudgeQuestionBean judgeQuestionBean, List<Map<String, Object>> contentList, String title, String orderNum) {
        this.judgeQuestionBean = judgeQuestionBean;
        this.title = title;
        this.orderNum = orderNum;
        // getNum() must be a decimal integer string, or parseInt throws NumberFormatException.
        this.indexPage = Integer.parseInt(judgeQuestionBean.getNum());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the view is kept, initUI runs once per fragment instance. The no-argument
        // constructor leaves the bean null, so only the empty layout is shown.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_exam_oriented_task_judge_question, container, false);
            if (judgeQuestionBean != null) {
                initUI();
            }
        }
        return view;
    }

    public void initUI() {
        TextView tv_title = view.findViewById(R.id.tv_fragment_exam_oriented_task_judge_question_title);
        // The two strings are joined with nothing between them; for example, "3" and "2" give
        // "32".
        tv_title.setText(orderNum + judgeQuestionBean.getSubQuestionNum());
        rl_true = view.findViewById(R.id.rl_item_list_exam_oriented_task_judge_question_read_true);
        iv_true = view.findViewById(R.id.iv_item_list_exam_oriented_task_judge_question_read_true);
        rl_false = view.findViewById(R.id.rl_item_list_exam_oriented_task_judge_question_read_false);
        iv_false = view.findViewById(R.id.iv_item_list_exam_oriented_task_judge_question_read_false);

        // 恢复已作答: 1 true, 0 false, -1 none
        setStatus(answers().get(indexPage - 1).getItemSelectPosition());

        View.OnClickListener onTrue = v -> choose(1);
        View.OnClickListener onFalse = v -> choose(0);
        rl_true.setOnClickListener(onTrue);
        iv_true.setOnClickListener(onTrue);
        rl_false.setOnClickListener(onFalse);
        iv_false.setOnClickListener(onFalse);
    }

    /**
     * Looked up on every call, so it reads whichever topic topicIndex points to at that moment,
     * not necessarily the topic the page was built for.
     */
    private List<ExamMyAnswerBean> answers() {
        return ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList();
    }

    private void choose(int choice) {
        if (FunctionUtils.isFastDoubleClick()) {
            return;
        }
        setStatus(choice);
        // Index 0 holds the false mark and index 1 the true mark, matching choice. For example,
        // title "3" with choice 1 stores "T"; any other title except "13" uses X/✔.
        String[] marks = "3".equals(title) ? new String[]{"F", "T"} : "13".equals(title) ? new String[]{"N", "Y"} : new String[]{"X", "✔"};
        // The comparison is textual, so choice 1 scores only when option is exactly "1". A wrong
        // pick stores "0".
        String score = String.valueOf(choice).equals(judgeQuestionBean.getOption()) ? judgeQuestionBean.getScore() : "0";
        // A new bean replaces the slot instead of editing the old one. The list must already hold
        // at least indexPage entries, or set throws.
        answers().set(indexPage - 1, new ExamMyAnswerBean(ExamAnswerSheetActivity.instance.topicIndex + "", indexPage + "", choice, "",
                new ArrayList<>(), "", marks[choice], score, new ArrayList<>(), null, null, null, null));
    }

    private void setStatus(int status) {
        // Any status other than 1 or 0, such as -1 for unanswered, leaves both sides gray.
        boolean t = status == 1, f = status == 0;
        rl_true.setBackgroundResource(t ? R.drawable.shape_round_green_ff67c23a_with_green_ffeff8eb_4dp : R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp);
        iv_true.setBackgroundResource(t ? R.drawable.shape_round_green_ff67c23a_with_green_ff67c23a_4dp : R.drawable.shape_round_gray_2ebec4d6_with_gray_2ebec4d6_4dp);
        rl_false.setBackgroundResource(f ? R.drawable.shape_round_red_fff38057_with_red_fffdf2ee_4dp : R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp);
        iv_false.setBackgroundResource(f ? R.drawable.shape_round_red_fff38057_with_red_fff38057_4dp : R.drawable.shape_round_gray_2ebec4d6_with_gray_2ebec4d6_4dp);
        if ("3".equals(title)) {
            iv_true.setImageResource(t ? R.mipmap.t_white_pic : R.mipmap.t_gray_pic);
            iv_false.setImageResource(f ? R.mipmap.f_white_pic : R.mipmap.f_gray_pic);
        } else if ("13".equals(title)) {
            iv_true.setImageResource(t ? R.mipmap.y_white_pic : R.mipmap.y_gray_pic);
            iv_false.setImageResource(f ? R.mipmap.n_white_pic : R.mipmap.n_gray_pic);
        } else {
            iv_true.setImageResource(t ? R.mipmap.gou_white_pic : R.mipmap.gou_gray_pic);
            iv_false.setImageResource(f ? R.mipmap.x_white_pic : R.mipmap.x_gray_pic);
        }
    }
}

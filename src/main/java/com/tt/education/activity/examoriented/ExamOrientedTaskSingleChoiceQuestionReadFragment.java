/*
 * Builds one numbered option grid per content entry inside a vertical container, preselecting from
 * the read-item answers the answer sheet already holds. Each grid's listener keeps its own option
 * list and entry position, replaces the matching read-item bean and recomputes the page's sum from
 * scoreList. That sum is filed in mapScore11 under the order number that mapManyIndex gives for
 * the current topic, so the sheet sees a running page total rather than separate entry scores.
 */
package com.tt.education.activity.examoriented;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.utils.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Single-choice page of a composite (reading) question: one block of options per entry of
 * contentList. A choice is saved in the page's read-item list at the entry's position, with the
 * entry's score when the option equals its "text"; the page total goes to mapScore11.
 */
public class ExamOrientedTaskSingleChoiceQuestionReadFragment extends Fragment {
    private Context context;
    private View view = null;

    private List<Map<String, Object>> contentList;
    private String orderNum;
    private String subQuestionNum;
    private int indexPage; // 第几页, from 1
    /**
     * One score string per content entry, seeded from saved answers and updated on each pick; each
     * one must parse as a float for the total.
     */
    private List<String> scoreList;

    public ExamOrientedTaskSingleChoiceQuestionReadFragment() {
    }

    public ExamOrientedTaskSingleChoiceQuestionReadFragment(List<Map<String, Object>> contentList, String answerType11, String orderNum, String subQuestionNum, int indexPage) {
        this.contentList = contentList;
        this.orderNum = orderNum;
        this.subQuestionNum = subQuestionNum;
        this.indexPage = indexPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_exam_oriented_task_single_choice_question_read, container, false);
            context = getActivity();
            if (contentList != null) {
                initUI();
            }
        }
        return view;
    }

    /**
     * Walks the chain again on each call: the current topic, the page's list at indexPage - 1, its
     * first element, then that element's read items.
     */
    private List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> readAnswers() {
        return ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex)
                .getListMyAnswerList().get(indexPage - 1).get(0).getListExamMyAnswerItemReadBean();
    }

    public void initUI() {
        TextView tv_title = view.findViewById(R.id.tv_fragment_exam_oriented_task_single_choice_question_read_title);
        tv_title.setText(orderNum + subQuestionNum);
        LinearLayout ll_list = view.findViewById(R.id.ll_fragment_exam_oriented_task_single_choice_question_read_list);

        scoreList = new ArrayList<>();
        for (int i = 0; i < contentList.size(); i++) {
            // Saved scores are copied in first, so the total after a new pick also counts entries
            // answered on an earlier visit.
            scoreList.add(readAnswers().get(i).getMyScore());
        }
        for (int i = 0; i < contentList.size(); i++) {
            final int position = i;
            // A saved position that matches no option index leaves every option in this block
            // unselected.
            int selected = readAnswers().get(i).getItemSelectPosition();
            List<SingleChoiceQuestionBean> options = new ArrayList<>();
            // Tools.getListStr turns the entry's answerContent string into option texts; each text
            // is trimmed and numbered from 1.
            List<String> texts = Tools.getListStr(contentList.get(i).get("answerContent").toString());
            for (int k = 0; k < texts.size(); k++) {
                options.add(new SingleChoiceQuestionBean((k + 1) + "", texts.get(k).trim(), k == selected ? "1" : "0", i));
            }
            View item = LayoutInflater.from(context).inflate(R.layout.item_list_exam_oriented_task_single_choice_question_read, ll_list, false);
            ((TextView) item.findViewById(R.id.tv_item_list_exam_oriented_task_single_choice_question_read_num)).setText((i + 1) + ".");
            RecyclerView rlv = item.findViewById(R.id.rlv_item_list_exam_oriented_task_single_choice_question_read_list);
            rlv.setNestedScrollingEnabled(false);
            rlv.setLayoutManager(new GridLayoutManager(context, 2));
            ExamOrientedTaskSingleChoiceQuestionReadItemAdapter adapter = new ExamOrientedTaskSingleChoiceQuestionReadItemAdapter(context, options);
            rlv.setAdapter(adapter);
            adapter.setOnItemClickListener((v, pos) -> {
                for (int k = 0; k < options.size(); k++) {
                    options.get(k).setIsSelect(k == pos ? "1" : "0");
                }
                Map<String, Object> content = contentList.get(position);
                String myAnswer = options.get(pos).getText();
                // Only the content's "text" is trimmed before the comparison; on a match, the
                // trimmed "score" string is kept as it is.
                String score = myAnswer.equals(content.get("text").toString().trim()) ? content.get("score").toString().trim() : "0";
                scoreList.set(position, score);
                // The entry position is stored as a string; the first block gives "0".
                readAnswers().set(position, new ExamMyAnswerBean.ExamMyAnswerItemReadBean("" + position, pos, myAnswer, score, null));
                // For example, scores "2", "0" and "1" sum to 3.0, which String.valueOf stores as
                // "3.0".
                float totalScore = 0;
                for (String s : scoreList) {
                    totalScore += Float.parseFloat(s);
                }
                // The current topic index is mapped to its order number, which is the key
                // mapScore11 is filed under.
                String orderNumber = ExamAnswerSheetActivity.instance.mapManyIndex.get(ExamAnswerSheetActivity.instance.topicIndex);
                ExamAnswerSheetActivity.instance.mapScore11.put(orderNumber, String.valueOf(totalScore));
            });
            ll_list.addView(item);
        }
    }
}

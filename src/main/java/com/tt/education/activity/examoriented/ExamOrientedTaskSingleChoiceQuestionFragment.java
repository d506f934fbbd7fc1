/*
 * Lays out the options of one sub-question in a two-column grid. On a tap, it marks only that
 * option as chosen and stores a new answer bean in the sheet's shared list. Only the content side
 * of the comparison is trimmed. On a match, the trimmed "score" string is stored as it is, with no
 * numeric parsing; otherwise "0" is stored.
 */
package com.tt.education.activity.examoriented;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.tt.education.R;

/**
 * One page of a single-choice question. The chosen option is saved in
 * ExamAnswerSheetActivity.instance, in the current topic's answer list at indexPage - 1, with the
 * sub-question's score when its text equals the answer "text".
 */
public class ExamOrientedTaskSingleChoiceQuestionFragment extends Fragment {
    private Context context;
    private View view = null;

    private List<SingleChoiceQuestionBean> listSingleChoiceQuestionBean; // 选项
    private List<Map<String, Object>> contentList;
    private String orderNum;
    private String subQuestionNum;
    private int indexPage; // 第几页, from 1

    public ExamOrientedTaskSingleChoiceQuestionFragment() {
    }

    public ExamOrientedTaskSingleChoiceQuestionFragment(List<SingleChoiceQuestionBean> listSingleChoiceQuestionBean, List<Map<String, Object>> contentList, String orderNum, String subQuestionNum, int indexPage) {
        this.listSingleChoiceQuestionBean = listSingleChoiceQuestionBean;
        this.contentList = contentList;
        this.orderNum = orderNum;
        this.subQuestionNum = subQuestionNum;
        // indexPage counts from 1 and picks both the content entry and the answer slot; page 2
        // uses contentList.get(1) and answer slot 1.
        this.indexPage = indexPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built once and reused; without an options list, such as after the
        // no-argument constructor, the layout stays empty.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_exam_oriented_task_single_choice_question, container, false);
            context = getActivity();
            if (listSingleChoiceQuestionBean != null) {
                initUI();
            }
        }
        return view;
    }

    public void initUI() {
        TextView tv_title = view.findViewById(R.id.tv_fragment_exam_oriented_task_single_choice_question_title);
        tv_title.setText(orderNum + subQuestionNum);
        RecyclerView rlv_list = view.findViewById(R.id.rlv_fragment_exam_oriented_task_single_choice_question_list);
        rlv_list.setNestedScrollingEnabled(false);
        rlv_list.setLayoutManager(new GridLayoutManager(context, 2));

        ExamOrientedTaskSingleChoiceQuestionAdapter adapter = new ExamOrientedTaskSingleChoiceQuestionAdapter(context, listSingleChoiceQuestionBean);
        rlv_list.setAdapter(adapter);
        // The adapter redraws every row from isSelect after this listener returns.
        adapter.setOnItemClickListener((v, pos) -> {
            // Every option is rewritten, so exactly one "1" remains; tapping pos 2 of four options
            // gives 0, 0, 1, 0.
            for (int i = 0; i < listSingleChoiceQuestionBean.size(); i++) {
                listSingleChoiceQuestionBean.get(i).setIsSelect(i == pos ? "1" : "0");
            }
            Map<String, Object> content = contentList.get(indexPage - 1);
            // The option text is compared as stored, while the content's "text" is trimmed first.
            String myAnswer = listSingleChoiceQuestionBean.get(pos).getText();
            String score = myAnswer.equals(content.get("text").toString().trim()) ? content.get("score").toString().trim() : "0";
            // pos is saved as the selected position, and the topic index and page number are saved
            // as strings such as "0" and "1".
            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().set(indexPage - 1,
                    new ExamMyAnswerBean(ExamAnswerSheetActivity.instance.topicIndex + "", indexPage + "", pos, "",
                            new ArrayList<>(), "", myAnswer, score, new ArrayList<>(), null, null, null, null));
        });
    }
}

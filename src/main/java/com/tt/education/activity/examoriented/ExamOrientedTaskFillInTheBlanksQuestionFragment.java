/*
 * Fragment page for one fill-in-the-blanks question: it shows the question number and a vertical
 * list of blanks driven by ExamOrientedTaskFillInTheBlanksQuestionAdapter. Question data arrives
 * only through the four-argument constructor. onCreateView inflates the layout once, and initUI
 * copies saved answers from ExamAnswerSheetActivity.instance into the beans before it creates the
 * adapter.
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

import java.util.List;

public class ExamOrientedTaskFillInTheBlanksQuestionFragment extends Fragment {

    /**
     * Cached root view: later onCreateView calls return it without inflating again or rebuilding
     * the list.
     */
    private View view = null;
    private Context context;

    private TextView tv_fragment_exam_oriented_task_fill_in_the_blanks_question_title;
    private RecyclerView rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_list;
    private ExamOrientedTaskFillInTheBlanksQuestionAdapter examOrientedTaskFillInTheBlanksQuestionAdapter;

    private List<FillInTheBlanksQuestionBean> listFillInTheBlanksQuestionBean;
    private String orderNum;
    private String subQuestionNum;
    /**
     * A 1-based page number held as a string; initUI parses it and subtracts one to select the
     * saved answer entry.
     */
    private String indexPage6;

    /**
     * Used when the system re-creates the fragment; the data fields then stay null and
     * onCreateView skips initUI.
     */
    public ExamOrientedTaskFillInTheBlanksQuestionFragment() {
    }

    public ExamOrientedTaskFillInTheBlanksQuestionFragment(List<FillInTheBlanksQuestionBean> listFillInTheBlanksQuestionBean, String orderNum, String subQuestionNum, String indexPage6) {
        this.listFillInTheBlanksQuestionBean = listFillInTheBlanksQuestionBean;
        this.orderNum = orderNum;
        this.subQuestionNum = subQuestionNum;
        this.indexPage6 = indexPage6;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        if (view == null) {

            view = inflater.inflate(R.layout.fragment_exam_oriented_task_fill_in_the_blanks_question, container, false);
            context = getActivity();

            // A fragment re-created by the system has no question data to show.
            if (listFillInTheBlanksQuestionBean != null && indexPage6 != null) {
                initUI();
            }
        }
        return view;
    }

    public void initUI() {
        //1题号
        tv_fragment_exam_oriented_task_fill_in_the_blanks_question_title = view.findViewById(R.id.tv_fragment_exam_oriented_task_fill_in_the_blanks_question_title);
        // The title is a plain concatenation: orderNum "5" and subQuestionNum "(2)" give "5(2)".
        tv_fragment_exam_oriented_task_fill_in_the_blanks_question_title.setText(orderNum + subQuestionNum);

        //2详情
        rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_list = view.findViewById(R.id.rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_list);
        rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_list.setNestedScrollingEnabled(false);
        rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // Removes at most one existing decoration, the one at index 0.
        if (rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_list.getItemDecorationCount() > 0) {
            rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_list.removeItemDecorationAt(0);
        }

        List<String> listInputText06 = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(Integer.parseInt(indexPage6) - 1).getListInputText06();
        // Only non-empty saved inputs are copied into the beans with setInputText. Saved entry i
        // goes to bean i, so the saved list must not hold non-empty entries beyond the end of the
        // bean list.
        if (listInputText06 != null && listInputText06.size() > 0) {
            for (int i = 0; i < listInputText06.size(); i++) {
                if (!"".equals(listInputText06.get(i))) {
                    listFillInTheBlanksQuestionBean.get(i).setInputText(listInputText06.get(i));
                }
            }
        }

        // The adapter reads the same saved answers in its constructor to seed its score and text
        // maps.
        examOrientedTaskFillInTheBlanksQuestionAdapter = new ExamOrientedTaskFillInTheBlanksQuestionAdapter(context, listFillInTheBlanksQuestionBean);
        rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_list.setAdapter(examOrientedTaskFillInTheBlanksQuestionAdapter);
    }

}

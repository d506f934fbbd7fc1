/*
 * Shows one reading question whose sub-items each pair an option choice with a typed blank, and
 * records every answer in the shared sheet on ExamAnswerSheetActivity.instance. onCreateView
 * inflates once and runs initUI only when contentList11 was passed in. initUI builds a bean per
 * map, hands the beans to SelectFillVacancyReadAdapter and registers two listeners, one for a
 * choice and one for typed text. Each listener pairs its new half with the other half already
 * stored in sheet slot [topicIndex][indexPage10 - 1][position]. It then overwrites that slot, with
 * the item's score when both halves match or "0" otherwise.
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
import com.tt.education.utils.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectFillVacancyReadFragment extends Fragment {
    private View view = null;
    private Context context;
    private List<Map<String, Object>> contentList11;
    private String orderNum;
    private String subQuestionNum;
    private int indexPage10;

    private List<SelectFillVacancyReadBean> listSelectFillVacancyReadBean;
    private TextView tv_fragment_exam_oriented_task_select_fill_vacancy_question_read_title;
    private RecyclerView rlv_fragment_exam_oriented_task_select_fill_vacancy_question_read_list;
    private List<String> scoreSingleChoiceList;

    private SelectFillVacancyReadAdapter selectFillVacancyReadAdapter;

    private int isSelectionCorrect = 0;//是否选择
    private int isFillInTheBlankCorrect = 0;//是否填空
    /**
     * Both listeners overwrite these on every event, so they hold only the latest event; the
     * answer sheet is where answers persist.
     */
    private int selectPos = -1;//选择的值
    private String selectText = "";//选择的值
    private String inputTextStr = "";//input的值

    public SelectFillVacancyReadFragment() {
    }

    /**
     * indexPage10 is 1-based: it is used as indexPage10 - 1 to pick this page's answer list in the
     * sheet. A fragment built through the no-arg constructor leaves contentList11 null, so
     * onCreateView skips initUI and the list stays empty.
     */
    public SelectFillVacancyReadFragment(List<Map<String, Object>> contentList11, String orderNum, String subQuestionNum, int indexPage10) {
        this.contentList11 = contentList11;
        this.orderNum = orderNum;
        this.subQuestionNum = subQuestionNum;
        this.indexPage10 = indexPage10;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so later onCreateView calls return it without rebuilding
        // the beans or re-registering listeners.
        if (null == view) {
            view = inflater.inflate(R.layout.fragment_exam_oriented_task_select_fill_vacancy_question_read, container, false);
            context = getActivity();
            if (null != contentList11) {
                initUI();
            }
        }
        return view;
    }

    public void initUI() {
        tv_fragment_exam_oriented_task_select_fill_vacancy_question_read_title = view.findViewById(R.id.tv_fragment_exam_oriented_task_select_fill_vacancy_question_read_title);
        rlv_fragment_exam_oriented_task_select_fill_vacancy_question_read_list = view.findViewById(R.id.rlv_fragment_exam_oriented_task_select_fill_vacancy_question_read_list);

        // The title is the plain concatenation of the two strings, e.g. "3." + "(1)" gives
        // "3.(1)".
        tv_fragment_exam_oriented_task_select_fill_vacancy_question_read_title.setText(orderNum + subQuestionNum);
        rlv_fragment_exam_oriented_task_select_fill_vacancy_question_read_list.setNestedScrollingEnabled(false);

        rlv_fragment_exam_oriented_task_select_fill_vacancy_question_read_list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        if (rlv_fragment_exam_oriented_task_select_fill_vacancy_question_read_list.getItemDecorationCount() > 0) {
            rlv_fragment_exam_oriented_task_select_fill_vacancy_question_read_list.removeItemDecorationAt(0);
        }

        listSelectFillVacancyReadBean = new ArrayList<>();
        for (int i = 0; i < contentList11.size(); i++) {
            // Every map must hold answerContent, option, hand and score; calling toString on a
            // missing key throws NullPointerException. Option ids are 0-based index strings: three
            // options get "0", "1", "2".
            List listStr = Tools.getListStr(contentList11.get(i).get("answerContent").toString().trim());
            List<SelectFillVacancyBean> list = new ArrayList<>();
            for (int n = 0; n < listStr.size(); n++) {
                SelectFillVacancyBean selectFillVacancyBean = new SelectFillVacancyBean("" + n, (String) listStr.get(n));
                list.add(selectFillVacancyBean);
            }
            // option is the text the chosen option must equal and hand is the text the typed blank
            // must equal; both are compared in the listeners below.
            SelectFillVacancyReadBean selectFillVacancyReadBean = new SelectFillVacancyReadBean("" + i, contentList11.get(i).get("option").toString().trim(), contentList11.get(i).get("hand").toString().trim(), "", contentList11.get(i).get("score").toString().trim(), list);
            listSelectFillVacancyReadBean.add(selectFillVacancyReadBean);
        }
        selectFillVacancyReadAdapter = new SelectFillVacancyReadAdapter(context, listSelectFillVacancyReadBean, indexPage10);
        rlv_fragment_exam_oriented_task_select_fill_vacancy_question_read_list.setAdapter(selectFillVacancyReadAdapter);
        // A choice event carries no typed text, so the text typed earlier is read back from the
        // sheet slot. That slot must already exist and its input text must be non-null, because
        // equals is called on it.
        selectFillVacancyReadAdapter.setOnItemClickListener((view, position, selectPostion) -> {
            inputTextStr = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage10 - 1).get(position).getInputText10();

            selectPos = selectPostion;
            selectText = listSelectFillVacancyReadBean.get(position).getListSelectFillVacancyBean().get(selectPostion).getText();

            ExamMyAnswerBean selectFillVacancyReadMyAnswerBean;
            // Both halves must match exactly. For example, hand "cat" and option "B" score only
            // when the stored input is "cat" and the chosen text is "B"; "Cat" or option "C" store
            // "0".
            if (inputTextStr.equals(listSelectFillVacancyReadBean.get(position).getHand()) && selectText.equals(listSelectFillVacancyReadBean.get(position).getOption())) {
                selectFillVacancyReadMyAnswerBean = new ExamMyAnswerBean("" + ExamAnswerSheetActivity.instance.topicIndex, String.valueOf(indexPage10), selectPos, inputTextStr, new ArrayList<>(), "10", selectText, listSelectFillVacancyReadBean.get(position).getScore(), new ArrayList<>(), null, null, null, null);
            } else {
                selectFillVacancyReadMyAnswerBean = new ExamMyAnswerBean("" + ExamAnswerSheetActivity.instance.topicIndex, String.valueOf(indexPage10), selectPos, inputTextStr, new ArrayList<>(), "10", selectText, "0", new ArrayList<>(), null, null, null, null);
            }
            // set replaces an existing entry, so the sheet must be pre-sized for every sub-item; a
            // missing position throws IndexOutOfBoundsException.
            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage10 - 1).set(position, selectFillVacancyReadMyAnswerBean);
        });

        // Mirror of the choice listener: the typed text is new, and the choice index and text are
        // taken from what the slot already holds.
        selectFillVacancyReadAdapter.setOnItemInputClickListener((s, position) -> {
            // Trimming keeps leading or trailing spaces from blocking a match with hand.
            inputTextStr = s.toString().trim();
            selectPos = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage10 - 1).get(position).getItemSelectPosition();
            selectText = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage10 - 1).get(position).getMyAnswer();
            ExamMyAnswerBean selectFillVacancyReadMyAnswerBean;
            if (inputTextStr.equals(listSelectFillVacancyReadBean.get(position).getHand()) && selectText.equals(listSelectFillVacancyReadBean.get(position).getOption())) {
                selectFillVacancyReadMyAnswerBean = new ExamMyAnswerBean("" + ExamAnswerSheetActivity.instance.topicIndex, String.valueOf(indexPage10), selectPos, inputTextStr, new ArrayList<>(), "10", selectText, listSelectFillVacancyReadBean.get(position).getScore(), new ArrayList<>(), null, null, null, null);
            } else {
                selectFillVacancyReadMyAnswerBean = new ExamMyAnswerBean("" + ExamAnswerSheetActivity.instance.topicIndex, String.valueOf(indexPage10), selectPos, inputTextStr, new ArrayList<>(), "10", selectText, "0", new ArrayList<>(), null, null, null, null);
            }
            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage10 - 1).set(position, selectFillVacancyReadMyAnswerBean);
        });
    }
}

/*
 * Shows one read-style fill-in-the-blanks question and scores each answer as it is typed. Each
 * entry of contentList becomes one FillInTheBlanksQuestionReadBean, built from its "handList" and
 * "text" values, and the beans are listed through
 * ExamOrientedTaskFillInTheBlanksQuestionReadAdapter. On every input callback the typed blank is
 * scored into ExamAnswerSheetActivity.instance.mapScore11_06, keyed by item index as a string. The
 * item sums are then written to the my-answer beans and the grand total to mapScore11.
 * ExamAnswerSheetActivity.instance must exist and hold a my-answer list for indexPage before any
 * input arrives.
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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExamOrientedTaskFillInTheBlanksQuestionReadFragment extends Fragment {

    private Context context;
    private View view = null;
    private TextView tv_fragment_exam_oriented_task_fill_in_the_blanks_question_read_title;
    private RecyclerView rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_read_list;
    private ExamOrientedTaskFillInTheBlanksQuestionReadAdapter examOrientedTaskFillInTheBlanksQuestionReadAdapter;
    private List<FillInTheBlanksQuestionReadBean> listFillInTheBlanksQuestionReadBean;

    private String orderNum, subQuestionNum;
    private int indexPage;

    public Map<Integer, String> mapScore = new LinkedHashMap<>();
    private List<String> scoreFillInTheBlanksList;
    private List<Map<String, Object>> contentList;

    public ExamOrientedTaskFillInTheBlanksQuestionReadFragment() {
    }

    /**
     * Only stores the data. With the no-argument constructor contentList stays null, so
     * onCreateView skips initUI and the layout shows nothing.
     */
    public ExamOrientedTaskFillInTheBlanksQuestionReadFragment(List<Map<String, Object>> contentList, String exampleTitle, String orderNum, String subQuestionNum, int indexPage) {

        this.contentList = contentList;
        this.orderNum = orderNum;
        this.subQuestionNum = subQuestionNum;
        this.indexPage = indexPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once per fragment instance and reused when the fragment's view is
        // recreated, so initUI and its listener setup run only once.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_exam_oriented_task_fill_in_the_blanks_question_read, container, false);
            context = getActivity();
            if (contentList != null) {
                initUI();
            }
        }
        return view;
    }

    public void initUI() {
        tv_fragment_exam_oriented_task_fill_in_the_blanks_question_read_title = view.findViewById(R.id.tv_fragment_exam_oriented_task_fill_in_the_blanks_question_read_title);
        // Plain string concatenation, e.g. orderNum "3." and subQuestionNum "(2)" give "3.(2)".
        tv_fragment_exam_oriented_task_fill_in_the_blanks_question_read_title.setText(orderNum + subQuestionNum);

        rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_read_list = view.findViewById(R.id.rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_read_list);
        // The list does not take part in nested scrolling, so an enclosing scrolling parent
        // handles the scroll.
        rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_read_list.setNestedScrollingEnabled(false);
        rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_read_list.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        if (rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_read_list.getItemDecorationCount() > 0)
            rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_read_list.removeItemDecorationAt(0);
        listFillInTheBlanksQuestionReadBean = new ArrayList<>();
        for (int i = 0; i < contentList.size(); i++) {
            // Every content map needs non-null "handList" and "text" values, or toString throws.
            // Both values are trimmed, and the first two bean fields are empty strings.
            FillInTheBlanksQuestionReadBean fillInTheBlanksQuestionReadBean = new FillInTheBlanksQuestionReadBean("", "", contentList.get(i).get("handList").toString().trim(), contentList.get(i).get("text").toString().trim());
            listFillInTheBlanksQuestionReadBean.add(fillInTheBlanksQuestionReadBean);
        }
        examOrientedTaskFillInTheBlanksQuestionReadAdapter = new ExamOrientedTaskFillInTheBlanksQuestionReadAdapter(context, listFillInTheBlanksQuestionReadBean, indexPage);
        rlv_fragment_exam_oriented_task_fill_in_the_blanks_question_read_list.setAdapter(examOrientedTaskFillInTheBlanksQuestionReadAdapter);
        examOrientedTaskFillInTheBlanksQuestionReadAdapter.setOnItemInputClickListener(new ExamOrientedTaskFillInTheBlanksQuestionReadAdapter.OnItemInputClickListener() {
            @Override
            public void onClick(String inputText, int index, int p) {
                // index is the item (content entry) position and p is the blank within it. On an
                // item's first edit a new list gets one "0" per handList entry; later edits reuse
                // the stored list and change it in place.
                if (ExamAnswerSheetActivity.instance.mapScore11_06.get(String.valueOf(index)) == null) {
                    scoreFillInTheBlanksList = new ArrayList<>();
                    for (int z = 0; z < Tools.getList(contentList.get(index).get("handList").toString()).size(); z++) {
                        // 对分数初始化
                        scoreFillInTheBlanksList.add("0");
                    }
                } else {
                    // Either way the list has one slot per blank, so the set(p, …) below needs p
                    // to be less than the handList size. The answer check is an exact,
                    // case-sensitive match after trimming both sides.
                    scoreFillInTheBlanksList = ExamAnswerSheetActivity.instance.mapScore11_06.get(String.valueOf(index));
                }

                // 获取这道小题的分数
                String sore = ((Map) Tools.getList(listFillInTheBlanksQuestionReadBean.get(index).getHandList()).get(p)).get("score").toString().trim();

                // 如果选中的答案和标准答案一样，就给分数相对应的分数，否则0分
                if (inputText.trim().equals(((Map) Tools.getList(listFillInTheBlanksQuestionReadBean.get(index).getHandList()).get(p)).get("hand").toString().trim()))
                    scoreFillInTheBlanksList.set(p, sore);
                else scoreFillInTheBlanksList.set(p, "0");

                // p值每一小题的下标，  index为第 N 大题
                ExamAnswerSheetActivity.instance.mapScore11_06.put("" + index, scoreFillInTheBlanksList);

                // Recomputes the whole question from scratch over every item, not only the edited
                // one; items with no stored list count as 0. Example: stored lists ["2","0"] and
                // ["1.5"] give item sums 2.0 and 1.5, and totalScore 3.5.
                float totalScore = 0; // 每一题的总分
                for (int i = 0; i < contentList.size(); i++) {
                    float scoreTotal = 0; // 每一小题总分
                    for (int j = 0; j < Tools.getList(contentList.get(i).get("handList").toString()).size(); j++) {
                        // 累加每小题的总分
                        if (ExamAnswerSheetActivity.instance.mapScore11_06.get(String.valueOf(i)) != null) {
                            // Each stored score string is parsed as a float, so a non-numeric
                            // score from handList throws NumberFormatException.
                            scoreTotal += Float.parseFloat(Tools.getListStr(ExamAnswerSheetActivity.instance.mapScore11_06.get(String.valueOf(i)).toString()).get(j));
                        }
                    }
                    // indexPage is 1-based. The first element of the current topic's my-answer
                    // list at indexPage - 1 must be an ExamMyAnswerBean with one read item per
                    // contentList entry.
                    ExamMyAnswerBean examMyAnswerBean = (ExamMyAnswerBean) ((List) ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0);
                    // Stored as String.valueOf(float), e.g. "2.0".
                    examMyAnswerBean.getListExamMyAnswerItemReadBean().get(i).setMyScore(String.valueOf(scoreTotal));

                    totalScore = totalScore + scoreTotal;
                }
                // The total replaces any earlier value under the id that mapManyIndex gives for
                // the current topicIndex, e.g. "3.5".
                String topicId = ExamAnswerSheetActivity.instance.mapManyIndex.get(ExamAnswerSheetActivity.instance.topicIndex);
                ExamAnswerSheetActivity.instance.mapScore11.put(topicId, String.valueOf(totalScore));
                ExamMyAnswerBean examMyAnswerBean = (ExamMyAnswerBean) ((List) ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0);
                // Slot p of the item's listInputText06 must already exist; the trimmed text
                // overwrites it on every keystroke.
                examMyAnswerBean.getListExamMyAnswerItemReadBean().get(index).getListInputText06().set(p, inputText.trim());
            }
        });
    }
}

/*
 * Shows one select-and-fill sub-question: a four-column grid of options and one text blank. It
 * writes the learner's answer back into the shared answer sheet held by
 * ExamAnswerSheetActivity.instance. initUI restores the saved option position, option text and
 * blank text from answer slot indexPage10 - 1 of the current topic, then wires two paths that both
 * write to that slot. An option click and each edit of the blank recompute two 0/1 flags, choose
 * either the item's score or "0", and replace the slot with a new ExamMyAnswerBean. The
 * sub-question earns its score only when both flags are 1.
 */
package com.tt.education.activity.examoriented;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectFillVacancyFragment extends Fragment {
    private Context context;
    /**
     * Cached root view; onCreateView inflates only while this is null, so a re-created view
     * hierarchy reuses the first one and initUI runs once.
     */
    private View view = null;

    private TextView tv_fragment_exam_oriented_task_select_fill_vacancy_question_title;
    private RecyclerView rlv_fragment_exam_oriented_task_select_fill_vacancy_question_list;
    private RelativeLayout rl_fragment_exam_oriented_task_select_fill_vacancy_question_layout;
    private EditText et_fragment_exam_oriented_task_select_fill_vacancy_question_text;

    private List<SelectFillVacancyBean> listSelectFillVacancyBean;    // 选项
    private SelectFillVacancyAdapter selectFillVacancyAdapter;

    /**
     * 1-based, so every saved-answer and contentList lookup uses indexPage10 - 1; page 3 reads
     * slot 2.
     */
    private int indexPage10;    //第几页
    private String orderNum;
    private String subQuestionNum;

    /**
     * One map per sub-question, read here by the keys "ttNum", "option", "hand" and "score".
     */
    private List<Map<String, Object>> contentList;
    /**
     * Score strings for the current topic, taken from mapScore when it already has an entry for
     * topicIndex, otherwise a new list of "0"s with one entry per contentList item.
     */
    private List<String> scoreList;

    /**
     * The two flags only take 0 or 1; selectPos -1 means no option chosen, which afterTextChanged
     * counts as a wrong selection.
     */
    private int isSelectionCorrect = 0, isFillInTheBlankCorrect = 0, selectPos = -1;//选择答案是否正确,填空答案是否正确
    private String selectText = "", inputTextStr = "";

    /**
     * Leaves the option list null, so onCreateView inflates the layout but skips initUI.
     */
    public SelectFillVacancyFragment() {
    }

    /**
     * Keeps the given references; orderNum and subQuestionNum are joined into the title text.
     */
    public SelectFillVacancyFragment(List<SelectFillVacancyBean> listSelectFillVacancyBean, List<Map<String, Object>> contentList, String orderNum, String subQuestionNum, int indexPage10) {
        this.listSelectFillVacancyBean = listSelectFillVacancyBean;
        this.contentList = contentList;
        this.orderNum = orderNum;
        this.subQuestionNum = subQuestionNum;
        this.indexPage10 = indexPage10;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_exam_oriented_task_select_fill_vacancy_question, container, false);
            context = getActivity();
            if (null != listSelectFillVacancyBean) {
                initUI();
            }
        }
        return view;
    }

    public void initUI() {
        tv_fragment_exam_oriented_task_select_fill_vacancy_question_title = view.findViewById(R.id.tv_fragment_exam_oriented_task_select_fill_vacancy_question_title);
        tv_fragment_exam_oriented_task_select_fill_vacancy_question_title.setText(orderNum + subQuestionNum);

        rlv_fragment_exam_oriented_task_select_fill_vacancy_question_list = view.findViewById(R.id.rlv_fragment_exam_oriented_task_select_fill_vacancy_question_list);
        rlv_fragment_exam_oriented_task_select_fill_vacancy_question_list.setNestedScrollingEnabled(false);    //禁止滑动
        rlv_fragment_exam_oriented_task_select_fill_vacancy_question_list.setLayoutManager(new GridLayoutManager(context, 4));
        if (rlv_fragment_exam_oriented_task_select_fill_vacancy_question_list.getItemDecorationCount()>0 ){
            rlv_fragment_exam_oriented_task_select_fill_vacancy_question_list .removeItemDecorationAt(0);
        }
        //位置,input文本默认显示
        selectPos = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(indexPage10 - 1).getItemSelectPosition();
        // These reads need the topic's answer list to have a slot at indexPage10 - 1; together
        // they restore the chosen position, the chosen option text and the blank text.
        selectText = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(indexPage10 - 1).getMyAnswer();
        inputTextStr = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(indexPage10 - 1).getInputText10();

        selectFillVacancyAdapter = new SelectFillVacancyAdapter(context, listSelectFillVacancyBean);
        // Set before setAdapter so the first bind shows the restored choice; -1 marks none.
        selectFillVacancyAdapter.selectedPosition = selectPos;//默认选择
        rlv_fragment_exam_oriented_task_select_fill_vacancy_question_list.setAdapter(selectFillVacancyAdapter);

        // 选项点击
        selectFillVacancyAdapter.setOnItemClickListener((view, pos) -> {
            // Acts on each contentList entry whose trimmed "ttNum" equals indexPage10 as text,
            // e.g. "3" for page 3; i is that entry's index and picks the score slot and score
            // value.
            for (int i = 0; i < contentList.size(); i++) {
                if (String.valueOf(indexPage10).equals(contentList.get(i).get("ttNum").toString().trim())) {
                    String optionText = listSelectFillVacancyBean.get(pos).getText();
                    //已经存在不再添加
                    if (ExamAnswerSheetActivity.instance.mapScore.size() > ExamAnswerSheetActivity.instance.topicIndex) {
                        // mapScore has an entry for the topic once its size exceeds topicIndex,
                        // e.g. size 2 covers topics 0 and 1.
                        scoreList = ExamAnswerSheetActivity.instance.mapScore.get(ExamAnswerSheetActivity.instance.topicIndex);
                    } else {
                        scoreList = new ArrayList<>();
                        for (int j = 0; j < contentList.size(); j++) {
                            scoreList.add("0");
                        }
                    }

                    // The option text must equal the stored "option" exactly, with no trimming,
                    // unlike the blank check below.
                    if (optionText.equals(contentList.get(indexPage10 - 1).get("option"))) {
                        isSelectionCorrect = 1;
                    } else {
                        isSelectionCorrect = 0;
                    }
                    // On a click the blank counts as right only when the trimmed blank text equals
                    // the trimmed "hand" value, as in afterTextChanged.
                    if (!et_fragment_exam_oriented_task_select_fill_vacancy_question_text.getText().toString().trim().equals(contentList.get(indexPage10 - 1).get("hand").toString().trim())) {
                        isFillInTheBlankCorrect = 0;
                    } else {
                        isFillInTheBlankCorrect = 1;
                    }
                    ExamMyAnswerBean examMyAnswerBean;
                    // Saved as typed, untrimmed, while afterTextChanged saves the trimmed text.
                    String input = et_fragment_exam_oriented_task_select_fill_vacancy_question_text.getText().toString();
                    // Kept in fields so a later edit of the blank scores against this choice.
                    selectPos = pos;
                    selectText = optionText;

                    // Both parts must be right to earn this entry's "score" value; any other case
                    // records "0" in both scoreList and the saved answer.
                    if (isSelectionCorrect == 1 && isFillInTheBlankCorrect == 1) {
                        scoreList.set(i, contentList.get(i).get("score").toString().trim());
                        examMyAnswerBean = new ExamMyAnswerBean(ExamAnswerSheetActivity.instance.topicIndex + "", indexPage10 + "", selectPos, input, new ArrayList<>(), "", selectText, contentList.get(i).get("score").toString().trim(), new ArrayList<>(), null, null, null, null);
                    } else {
                        scoreList.set(i, "0");
                        examMyAnswerBean = new ExamMyAnswerBean(ExamAnswerSheetActivity.instance.topicIndex + "", indexPage10 + "", selectPos, input, new ArrayList<>(), "", selectText, "0", new ArrayList<>(), null, null, null, null);

                    }
                    selectFillVacancyAdapter.selectedPosition = pos;
                    // Replaces slot indexPage10 - 1 with the new bean rather than editing the old
                    // one.
                    ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().set(indexPage10 - 1, examMyAnswerBean);
                }
            }
        });

        rl_fragment_exam_oriented_task_select_fill_vacancy_question_layout = view.findViewById(R.id.rl_fragment_exam_oriented_task_select_fill_vacancy_question_layout);
        et_fragment_exam_oriented_task_select_fill_vacancy_question_text = view.findViewById(R.id.et_fragment_exam_oriented_task_select_fill_vacancy_question_text);
        // The saved text is restored before the watcher is attached, so restoring does not trigger
        // a save.
        et_fragment_exam_oriented_task_select_fill_vacancy_question_text.setText(inputTextStr);
        et_fragment_exam_oriented_task_select_fill_vacancy_question_text.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, comparing trimmed text with trimmed "hand"; e.g. "  cat "
                // matches "cat".
                if (s.toString().trim().equals(contentList.get(indexPage10 - 1).get("hand").toString().trim())) {
                    isFillInTheBlankCorrect = 1;
                } else {
                    isFillInTheBlankCorrect = 0;
                }
                ExamMyAnswerBean examMyAnswerBean;
                //已经存在不再添加
                if (ExamAnswerSheetActivity.instance.mapScore.size() > ExamAnswerSheetActivity.instance.topicIndex) {
                    scoreList = ExamAnswerSheetActivity.instance.mapScore.get(ExamAnswerSheetActivity.instance.topicIndex);
                } else {
                    scoreList = new ArrayList<>();
                    for (int j = 0; j < contentList.size(); j++) {
                        scoreList.add("0");
                    }
                }
                // The selection counts as right only when the chosen option's text equals the
                // "option" value, as in the click path.
                if (selectPos == -1 || !listSelectFillVacancyBean.get(selectPos).getText().equals(contentList.get(indexPage10 - 1).get("option"))) {
                    isSelectionCorrect = 0;
                } else {
                    isSelectionCorrect = 1;
                }

                String input = s.toString().trim();
                // Here the score slot is indexPage10 - 1 and the score comes from that same entry.
                if (isSelectionCorrect == 1 && isFillInTheBlankCorrect == 1) {
                    scoreList.set(indexPage10 - 1, contentList.get(indexPage10 - 1).get("score").toString().trim());
                    examMyAnswerBean = new ExamMyAnswerBean(ExamAnswerSheetActivity.instance.topicIndex + "", indexPage10 + "", selectPos, input, new ArrayList<>(), "", selectText, contentList.get(indexPage10 - 1).get("score").toString().trim(), new ArrayList<>(), null, null, null, null);
                } else {
                    scoreList.set(indexPage10 - 1, "0");
                    examMyAnswerBean = new ExamMyAnswerBean(ExamAnswerSheetActivity.instance.topicIndex + "", indexPage10 + "", selectPos, input, new ArrayList<>(), "", selectText, "0", new ArrayList<>(), null, null, null, null);

                }
                // Writes the same slot as the click path, so whichever event came last defines the
                // saved answer.
                ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().set(indexPage10 - 1, examMyAnswerBean);
            }
        });
    }
}

/*
 * Shows the choices for one blank of a classification fill-in question as a grid, lets the learner
 * pick some, then grades that blank and writes the results into the shared
 * ExamAnswerSheetActivity.instance. Intent extras set the choice JSON, the blank index, its score,
 * the correct answer, the answer type and the blank count. On confirm, the positions selected in
 * the adapter are matched to bean ids. The chosen texts are then compared with the correct answer
 * as an unordered multiset, and the scores for each blank and for the topic are recomputed. Answer
 * type "11" keeps scores in separate maps and skips the per-answer records.
 */
package com.tt.education.activity.examoriented;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.FunctionUtils;
import com.tt.education.utils.Tools;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

public class TaskFillVacancyClassificationDialogActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_activity_task_fill_vacancy_classification_dialog_close;
    private RecyclerView rlv_activity_task_fill_vacancy_classification_dialog_list;
    private TaskFillVacancyClassificationDialogAdapter taskFillVacancyClassificationDialogAdapter;
    private TextView tv_activity_task_fill_vacancy_classification_dialog_confirm;

    /**
     * Index of this blank within the topic; it also keys mapScore11_07 and the topic's answer
     * list.
     */
    private int position = 0;
    /**
     * score is this blank's points as a numeric string and is parsed with Float.valueOf on
     * confirm, so a non-numeric value throws there; answerType "11" selects the separate score
     * maps.
     */
    private String score, answerType;
    private List<String> scoreFillVacancyClassificationList;
    /**
     * Replaced in initUI by the parsed list; the adapter holds the same list object, so isChosen
     * flags set in onClick are seen by it as well.
     */
    private List<TaskFillVacancyClassificationDialogBean> listTaskFillVacancyClassificationDialogBean = new ArrayList<>();
    private String answerContent, correctAnswer;
    /**
     * Number of blanks in the topic; it sizes the score list for each blank, and a position at or
     * beyond count is never graded in onClick.
     */
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_fill_vacancy_classification_dialog);

        // Outside touches do not dismiss the dialog-styled screen; the close and confirm buttons
        // finish it.
        setFinishOnTouchOutside(false);

        initUI();
    }

    public void initUI() {

        // getExtras() is not null-checked, so the starting intent must carry these extras; the
        // correct answer arrives under the key "hand".
        answerContent = getIntent().getExtras().getString("answerContent");
        position = getIntent().getExtras().getInt("position");
        score = getIntent().getExtras().getString("score");
        correctAnswer = getIntent().getExtras().getString("hand");
        answerType = getIntent().getExtras().getString("answerType");
        count = getIntent().getExtras().getInt("count");

        iv_activity_task_fill_vacancy_classification_dialog_close = findViewById(R.id.iv_activity_task_fill_vacancy_classification_dialog_close);
        iv_activity_task_fill_vacancy_classification_dialog_close.setOnClickListener(this);

        rlv_activity_task_fill_vacancy_classification_dialog_list = findViewById(R.id.rlv_activity_task_fill_vacancy_classification_dialog_list);
        // Five choices per row.
        rlv_activity_task_fill_vacancy_classification_dialog_list.setLayoutManager(new GridLayoutManager(this, 5));
        // Removes the first item decoration if one is attached; none is added in this method.
        if (rlv_activity_task_fill_vacancy_classification_dialog_list.getItemDecorationCount() > 0) {
            rlv_activity_task_fill_vacancy_classification_dialog_list.removeItemDecorationAt(0);
        }
        Type listType = new TypeToken<List<TaskFillVacancyClassificationDialogBean>>() {
        }.getType();
        // answerContent must be a JSON array of choices; Gson returns null for a null or empty
        // string, and the adapter calls size() on the list it is given.
        listTaskFillVacancyClassificationDialogBean = new Gson().fromJson(answerContent, listType);
        taskFillVacancyClassificationDialogAdapter = new TaskFillVacancyClassificationDialogAdapter(this, listTaskFillVacancyClassificationDialogBean);
        rlv_activity_task_fill_vacancy_classification_dialog_list.setAdapter(taskFillVacancyClassificationDialogAdapter);

        tv_activity_task_fill_vacancy_classification_dialog_confirm = findViewById(R.id.tv_activity_task_fill_vacancy_classification_dialog_confirm);
        tv_activity_task_fill_vacancy_classification_dialog_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_activity_task_fill_vacancy_classification_dialog_close) {
            // Close writes no answer or score yet still returns RESULT_OK, so the caller cannot
            // tell close from confirm by the result code.
            if (!FunctionUtils.isFastDoubleClick()) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (viewId == R.id.tv_activity_task_fill_vacancy_classification_dialog_confirm) {
            if (!FunctionUtils.isFastDoubleClick()) {
                // A copy of the adapter positions highlighted in this dialog; an empty set means
                // nothing was picked, which leads to the toast below.
                Set<Integer> setInt = taskFillVacancyClassificationDialogAdapter.getSelectedPositions();
                if (setInt.size() > 0) {
                    // A bean is marked chosen when its id, parsed as an integer, equals a selected
                    // position, so ids must be numeric strings that line up with grid positions.
                    // Flags already "1" from the JSON are never reset, so earlier choices stay
                    // chosen. Example: ids "0","1","2" with selection {2} mark only the third
                    // bean.
                    for (int i = 0; i < listTaskFillVacancyClassificationDialogBean.size(); i++) {
                        if (setInt.contains(Integer.parseInt(listTaskFillVacancyClassificationDialogBean.get(i).getId()))) {
                            listTaskFillVacancyClassificationDialogBean.get(i).setIsChosen("1");
                        }
                    }
                    //存放答案
                    List<String> listAnswer = new ArrayList<>();
                    // For types other than "11", the chosen texts become this blank's answer list
                    // in list order. The instance must exist, with an entry at topicIndex and
                    // position.
                    if (!"11".equals(answerType)) {
                        for (int i = 0; i < listTaskFillVacancyClassificationDialogBean.size(); i++) {
                            String str = listTaskFillVacancyClassificationDialogBean.get(i).getText();
                            if ("1".equals(listTaskFillVacancyClassificationDialogBean.get(i).getIsChosen())) {
                                listAnswer.add(str);
                            }
                        }
                        ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(position).setListInputText06(listAnswer);
                    }
                    //设置选择的内容
                    ExamAnswerSheetActivity.instance.mapListMapBean07.get(ExamAnswerSheetActivity.instance.topicIndex).put(position, listTaskFillVacancyClassificationDialogBean);
                    // The bean list with its updated flags was stored for this blank just before,
                    // so the answer sheet can redraw from it.
                    ExamAnswerSheetActivity.instance.notifyTaskFillVacancyClassification();

                    // Joins the chosen texts with commas, e.g. ["A","B"] gives "A,B" and an empty
                    // list gives ""; for type "11" listAnswer was never filled and str goes
                    // unused.
                    String str = "";
                    for (int i = 0; i < listAnswer.size(); i++) {
                        if (i == listAnswer.size() - 1) {
                            str += listAnswer.get(i);
                        } else {
                            str += listAnswer.get(i) + ",";
                        }
                    }
                    // Built for every answer type, so type "11" can still be graded although
                    // listAnswer stays empty for it.
                    List<String> listSelectedContent = new ArrayList<>();
                    List<String> correctAnswerList = Tools.getListStr(correctAnswer);
                    for (int i = 0; i < listTaskFillVacancyClassificationDialogBean.size(); i++) {
                        if ("1".equals(listTaskFillVacancyClassificationDialogBean.get(i).getIsChosen())) {
                            listSelectedContent.add(listTaskFillVacancyClassificationDialogBean.get(i).getText());
                        }
                    }
                    // Starts with one "0" per blank; entries are then overwritten with this
                    // blank's new score and with scores recorded earlier for the other blanks.
                    scoreFillVacancyClassificationList = new ArrayList<>();
                    for (int i = 0; i < count; i++) {
                        scoreFillVacancyClassificationList.add("0");
                    }
                    float score1 = 0;
                    // score1 becomes the topic total. This blank adds its full score when correct
                    // and nothing when wrong; the other blanks add any value stored for them in
                    // mapScore11_07. Example: count 3, score "2", position 1 correct, blank 0
                    // stored "2", blank 2 unset gives ["2","2","0"] and score1 4.0.
                    for (int i = 0; i < count; i++) {
                        if (i == position) {
                            // Order is ignored; only how many times each text occurs counts.
                            if (areUnorderedListsEqual(listSelectedContent, correctAnswerList)) {
                                scoreFillVacancyClassificationList.set(position, score);
                                ExamAnswerSheetActivity.instance.mapScore11_07.put(String.valueOf(position), score);
                                score1 += Float.valueOf(score);
                                if (!"11".equals(answerType)) {
                                    ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(position).setMyScore(String.valueOf(score));
                                }
                            } else {
                                scoreFillVacancyClassificationList.set(position, "0");
                                ExamAnswerSheetActivity.instance.mapScore11_07.put(String.valueOf(position), "0");
                                if (!"11".equals(answerType)) {
                                    ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(position).setMyScore("0");
                                }
                            }
                        } else {
                            // mapScore11_07 is keyed only by the blank index as text, with no
                            // topic in the key.
                            if (ExamAnswerSheetActivity.instance.mapScore11_07.get(String.valueOf(i)) != null) {
                                String myScore = ExamAnswerSheetActivity.instance.mapScore11_07.get(String.valueOf(i));
                                scoreFillVacancyClassificationList.set(i, myScore);
                                score1 += Float.valueOf(myScore);
                            }
                        }
                    }
                    // Type "11" stores only the total, under the key mapManyIndex gives for this
                    // topic. Other types store the per-blank list, the topic total and the
                    // comma-joined answer.
                    if ("11".equals(answerType)) {
                        String index = ExamAnswerSheetActivity.instance.mapManyIndex.get(ExamAnswerSheetActivity.instance.topicIndex);
                        ExamAnswerSheetActivity.instance.mapScore11.put(index, String.valueOf(score1));
                    } else {
                        ExamAnswerSheetActivity.instance.mapScore.put(ExamAnswerSheetActivity.instance.topicIndex, scoreFillVacancyClassificationList);
                        ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).setScore(String.valueOf(score1));
                        ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(position).setMyAnswer(str);
                    }
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(this, "请先选择匹配的答案", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Counts each list into a map from text to occurrences and compares the maps, using streams on
     * API 24 and above and countOccurrences below that. Example: ["a","b","a"] vs ["b","a","a"]
     * both give {a=2, b=1}, so true; ["a","a"] vs ["a","b"] is false though sizes match. A null
     * list throws.
     */
    public static boolean areUnorderedListsEqual(List<String> list1, List<String> list2) {
        // Lists of different lengths cannot have equal counts, so counting is skipped.
        if (list1.size() != list2.size()) {
            return false;
        }

        // 将每个列表转换为映射（元素 → 出现次数）
        Map<String, Long> map1 = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            map1 = list1.stream()
                    .collect(Collectors.groupingBy(Function.identity(), Collectors.counting()));
        } else {
            map1 = countOccurrences(list1);
        }
        Map<String, Long> map2 = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            map2 = list2.stream()
                    .collect(Collectors.groupingBy(Function.identity(), Collectors.counting()));
        } else {
            map2 = countOccurrences(list2);
        }
        // 比较两个映射是否相同
        return map1.equals(map2);
    }

    /**
     * Counting path for devices below API 24: a text's first occurrence stores 1 and each later
     * one adds 1.
     */
    private static Map<String, Long> countOccurrences(List<String> list) {
        Map<String, Long> map = new HashMap<>();
        for (String s : list) {
            Long c = map.get(s);
            map.put(s, c == null ? 1L : c + 1);
        }
        return map;
    }
}

package com.tt.education.activity.examoriented;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.Tools;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Answer sheet screen. All per-question state below is keyed by topicIndex, so topicIndex must
 * name the current question before any builder or notify method runs.
 */
public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener {

    /*
     * 测试卷详情合并成试题的集合
     * */
    public Map<Integer, ExamOrientedInfoBean> mapExamOrientedInfoBean = new HashMap<>();

    /*
     * 实例
     * */
    public static ExamAnswerSheetActivity instance;

    public List<ExamAnswerJsonBean> listExamAnswerJsonBean;
    public List<TaskFillVacancyClassificationBean> listTaskFillVacancyClassificationBean;
    public TaskFillVacancyClassificationAdapter taskFillVacancyClassificationAdapter;
    /**
     * topicIndex -> (sub-question row position -> option list with chosen flags). Each inner list
     * is mutated in place when a dialog is reopened.
     */
    public Map<Integer, Map<Integer, List<TaskFillVacancyClassificationDialogBean>>> mapListMapBean07 = new LinkedHashMap<>();
    /**
     * The row whose dialog was opened last. notifyTaskFillVacancyClassification reads it, so it is
     * set before every startActivity.
     */
    public int position07 = 0;
    /**
     * Per topic, one score string for each sub-question that already had a stored answer when the
     * view was built. Rows with no stored answer add nothing.
     */
    public Map<Integer, List<String>> mapScore = new LinkedHashMap<>();
    /**
     * Per topic, the sum of the sub-question scores from the answer JSON.
     */
    private Map<Integer, Float> mapEachMinorScore = new LinkedHashMap<>();

    /**
     * Builds the view for a classification fill-in question and resets this topic's entries in the
     * maps above. Throws JSONException if the answer payload does not parse.
     */
    public View baseTaskFillVacancyClassification(ExamOrientedInfoBean ExamOrientedInfoBean) throws JSONException {
        View mView = View.inflate(this, R.layout.task_fill_vacancy_classification, null);
        //题型
        TextView tvTitle = mView.findViewById(R.id.tv_task_fill_vacancy_classification_title);
        tvTitle.setText(ExamOrientedInfoBean.getOrderNum());
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ExamAnswerSheetActivity.this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // At most one decoration is removed, and only the first.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        // The "answer" key holds JSON again, so it is parsed twice. A missing "answer",
        // "answerContent" or "list" key fails on toString().
        Map<String, Object> mapAnswer = Tools.getMap(Tools.getMap(ExamOrientedInfoBean.getAnswer()).get("answer").toString().trim());
        String answerContent = mapAnswer.get("answerContent").toString().trim();
        List<Object> listAnswer = Tools.getList(mapAnswer.get("list").toString().trim());
        float eachMinorScore = 0;
        listTaskFillVacancyClassificationBean = new ArrayList<>();
        Map<Integer, List<TaskFillVacancyClassificationDialogBean>> mapListBean07 = new LinkedHashMap<>();
        List<String> listScore = new ArrayList();
        for (int i = 0; i < listAnswer.size(); i++) {
            // Saved answers are read by row index i, so getMyAnswerList() must have at least as
            // many entries as listAnswer.
            List listInputText06 = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(i).getListInputText06();
            if (listInputText06 == null) {
                listInputText06 = new ArrayList<>();
            } else if (listInputText06.size() > 0) {
                List<TaskFillVacancyClassificationDialogBean> listBean07 = new ArrayList<>();
                for (int j = 0; j < Tools.getListStr(answerContent).size(); j++) {
                    // Only the first stored text marks an option as chosen. With options
                    // ["A","B","C"] and stored ["B"], isChosen is "0","1","0".
                    String isChosen = listInputText06.get(0).equals(Tools.getListStr(answerContent).get(j)) ? "1" : "0";
                    listBean07.add(new TaskFillVacancyClassificationDialogBean(j + "", Tools.getListStr(answerContent).get(j), isChosen));
                }
                mapListBean07.put(i, listBean07);
                listScore.add(ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(i).getMyScore());
            }
            listTaskFillVacancyClassificationBean.add(new TaskFillVacancyClassificationBean(
                    (i + 1) + "",
                    ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(),
                    ((Map) listAnswer.get(i)).get("hand").toString().trim(),
                    listInputText06,
                    ((Map) listAnswer.get(i)).get("score").toString().trim()));
            // An empty score counts as 0, so "2.5", "" and "1" sum to 3.5. Non-numeric text throws
            // NumberFormatException.
            eachMinorScore += Float.parseFloat("".equals(((Map) listAnswer.get(i)).get("score").toString().trim()) ? "0" : ((Map) listAnswer.get(i)).get("score").toString().trim());
        }
        // These puts replace whatever an earlier build stored for this topic.
        mapListMapBean07.put(topicIndex, mapListBean07);
        mapScore.put(topicIndex, listScore);
        mapEachMinorScore.put(topicIndex, eachMinorScore);
        taskFillVacancyClassificationAdapter = new TaskFillVacancyClassificationAdapter(ExamAnswerSheetActivity.this, listTaskFillVacancyClassificationBean);
        recyclerView.setAdapter(taskFillVacancyClassificationAdapter);
        // Opens the option dialog for a row. If the topic or the row has no stored options, every
        // option is sent unchosen. Otherwise the stored list is sent with each option whose text
        // matches a saved answer marked "1". Every branch puts the same extras.
        taskFillVacancyClassificationAdapter.setOnItemClickListener((view, position) -> {
            position07 = position;
            Intent intent = new Intent(ExamAnswerSheetActivity.this, TaskFillVacancyClassificationDialogActivity.class);
            if (mapListMapBean07.get(topicIndex) == null) {
                mapListMapBean07.put(topicIndex, new LinkedHashMap<>());
                List<TaskFillVacancyClassificationDialogBean> listBean07 = new ArrayList<>();
                for (int i = 0; i < Tools.getListStr(answerContent).size(); i++) {
                    TaskFillVacancyClassificationDialogBean taskFillVacancyClassificationDialogBean = new TaskFillVacancyClassificationDialogBean(i + "", Tools.getListStr(answerContent).get(i), "0");
                    listBean07.add(taskFillVacancyClassificationDialogBean);
                }
                intent.putExtra("answerContent", new Gson().toJson(listBean07));
                intent.putExtra("position", position);
                intent.putExtra("hand", listTaskFillVacancyClassificationBean.get(position).getHand());
                intent.putExtra("score", listTaskFillVacancyClassificationBean.get(position).getScore());
                intent.putExtra("answerType", ExamOrientedInfoBean.getAnswerType());
                intent.putExtra("count", listTaskFillVacancyClassificationBean.size());
            } else {
                if (mapListMapBean07.get(topicIndex).get(position) == null || mapListMapBean07.get(topicIndex).get(position).size() <= 0) {
                    List<TaskFillVacancyClassificationDialogBean> listBean07 = new ArrayList<>();
                    for (int i = 0; i < Tools.getListStr(answerContent).size(); i++) {
                        TaskFillVacancyClassificationDialogBean taskFillVacancyClassificationDialogBean = new TaskFillVacancyClassificationDialogBean(i + "", Tools.getListStr(answerContent).get(i), "0");
                        listBean07.add(taskFillVacancyClassificationDialogBean);
                    }
                    intent.putExtra("answerContent", new Gson().toJson(listBean07));
                    intent.putExtra("position", position);
                    intent.putExtra("hand", listTaskFillVacancyClassificationBean.get(position).getHand());
                    intent.putExtra("score", listTaskFillVacancyClassificationBean.get(position).getScore());
                    intent.putExtra("answerType", ExamOrientedInfoBean.getAnswerType());
                    intent.putExtra("count", listTaskFillVacancyClassificationBean.size());
                } else {
                    // Marking is done on the stored list itself, so the chosen flags persist in
                    // mapListMapBean07.
                    List<TaskFillVacancyClassificationDialogBean> listBean07 = mapListMapBean07.get(topicIndex).get(position);
                    List<String> listText = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(position).getListInputText06();
                    if (listText != null && listText.size() > 0) {
                        for (int i = 0; i < listText.size(); i++) {
                            String text = listText.get(i);
                            for (int j = 0; j < listBean07.size(); j++) {
                                if (text.equals(listBean07.get(j).getText())) {
                                    listBean07.get(j).setIsChosen("1");
                                }
                            }
                        }
                    }
                    if (listBean07 != null && listBean07.size() > 0) {
                        intent.putExtra("answerContent", new Gson().toJson(listBean07));
                        intent.putExtra("position", position);
                        intent.putExtra("hand", listTaskFillVacancyClassificationBean.get(position).getHand());
                        intent.putExtra("score", listTaskFillVacancyClassificationBean.get(position).getScore());
                        intent.putExtra("answerType", ExamOrientedInfoBean.getAnswerType());
                        intent.putExtra("count", listTaskFillVacancyClassificationBean.size());
                    }
                }
            }
            startActivity(intent);
        });
        // If the row already has an answer, the clean button clears it: the visible answer list is
        // emptied, the row's options are dropped and its score is set to "0". If the row has no
        // answer, the button opens the dialog exactly like a row click.
        taskFillVacancyClassificationAdapter.setOnCleanClickListener((v, size, position) -> {
            if (size > 0) {
                listTaskFillVacancyClassificationBean.get(position).getStudentAnswer().clear();
                mapListMapBean07.get(topicIndex).remove(position);
                // set() needs mapScore's list for this topic to already hold an element at
                // position.
                mapScore.get(topicIndex).set(position, "0");
                taskFillVacancyClassificationAdapter.notifyDataSetChanged();
            } else {
                position07 = position;
                Intent intent = new Intent(ExamAnswerSheetActivity.this, TaskFillVacancyClassificationDialogActivity.class);
                if (mapListMapBean07.get(topicIndex) == null) {
                    mapListMapBean07.put(topicIndex, new LinkedHashMap<>());
                    List<TaskFillVacancyClassificationDialogBean> listBean07 = new ArrayList<>();
                    for (int i = 0; i < Tools.getListStr(answerContent).size(); i++) {
                        TaskFillVacancyClassificationDialogBean taskFillVacancyClassificationDialogBean = new TaskFillVacancyClassificationDialogBean(i + "", Tools.getListStr(answerContent).get(i), "0");
                        listBean07.add(taskFillVacancyClassificationDialogBean);
                    }
                    intent.putExtra("answerContent", new Gson().toJson(listBean07));
                    intent.putExtra("position", position);
                    intent.putExtra("hand", listTaskFillVacancyClassificationBean.get(position).getHand());
                    intent.putExtra("score", listTaskFillVacancyClassificationBean.get(position).getScore());
                    intent.putExtra("answerType", ExamOrientedInfoBean.getAnswerType());
                    intent.putExtra("count", listTaskFillVacancyClassificationBean.size());
                } else {
                    if (mapListMapBean07.get(topicIndex).get(position) == null || mapListMapBean07.get(topicIndex).get(position).size() <= 0) {
                        List<TaskFillVacancyClassificationDialogBean> listBean07 = new ArrayList<>();
                        for (int i = 0; i < Tools.getListStr(answerContent).size(); i++) {
                            TaskFillVacancyClassificationDialogBean taskFillVacancyClassificationDialogBean = new TaskFillVacancyClassificationDialogBean(i + "", Tools.getListStr(answerContent).get(i), "0");
                            listBean07.add(taskFillVacancyClassificationDialogBean);
                        }
                        intent.putExtra("answerContent", new Gson().toJson(listBean07));
                        intent.putExtra("position", position);
                        intent.putExtra("hand", listTaskFillVacancyClassificationBean.get(position).getHand());
                        intent.putExtra("score", listTaskFillVacancyClassificationBean.get(position).getScore());
                        intent.putExtra("answerType", ExamOrientedInfoBean.getAnswerType());
                        intent.putExtra("count", listTaskFillVacancyClassificationBean.size());
                    } else {
                        List<TaskFillVacancyClassificationDialogBean> listBean07 = mapListMapBean07.get(topicIndex).get(position);
                        List<String> listText = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(position).getListInputText06();
                        if (listText != null && listText.size() > 0) {
                            for (int i = 0; i < listText.size(); i++) {
                                String text = listText.get(i);
                                for (int j = 0; j < listBean07.size(); j++) {
                                    if (text.equals(listBean07.get(j).getText())) {
                                        listBean07.get(j).setIsChosen("1");
                                    }
                                }
                            }
                        }
                        if (listBean07 != null && listBean07.size() > 0) {
                            intent.putExtra("answerContent", new Gson().toJson(listBean07));
                            intent.putExtra("position", position);
                            intent.putExtra("hand", listTaskFillVacancyClassificationBean.get(position).getHand());
                            intent.putExtra("score", listTaskFillVacancyClassificationBean.get(position).getScore());
                            intent.putExtra("answerType", ExamOrientedInfoBean.getAnswerType());
                            intent.putExtra("count", listTaskFillVacancyClassificationBean.size());
                        }
                    }
                }
                startActivity(intent);
            }
        });
        return mView;
    }

    /**
     * Index of the question currently shown. It is the key into every per-topic map.
     */
    public int topicIndex = 0;

    /**
     * Copies the chosen options of row position07 back into that row's student answer. A map entry
     * for topicIndex and position07 must exist, otherwise this fails with NullPointerException.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void notifyTaskFillVacancyClassification() {
        List<TaskFillVacancyClassificationDialogBean> listBean07 = mapListMapBean07.get(topicIndex).get(position07);
        List<String> listAnswer = new ArrayList<>();
        for (int i = 0; i < listBean07.size(); i++) {
            // Only options flagged exactly "1" count as chosen. Output order follows the option
            // list, not the order the options were picked.
            if ("1".equals(listBean07.get(i).getIsChosen())) {
                listAnswer.add(listBean07.get(i).getText());
            }
        }
        listTaskFillVacancyClassificationBean.get(position07).setStudentAnswer(listAnswer);
        if (null != taskFillVacancyClassificationAdapter) {
            taskFillVacancyClassificationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds the connection view for the question at topicIndex. mapExamOrientedInfoBean returns
     * null if no entry exists for that index.
     */
    private View taskOneByOneConnection() throws JSONException {
        return baseTaskOneByOneConnection(mapExamOrientedInfoBean.get(topicIndex));
    }
}

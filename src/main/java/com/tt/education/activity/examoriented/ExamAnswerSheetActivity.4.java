package com.tt.education.activity.examoriented;

import android.util.Log;
import android.view.View;

import com.tt.education.activity.BaseActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Answer sheet for an exam. It keeps the submitted answers per question, builds one view per
 * question type, and tracks which questions are fully answered.
 */
public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * isAnsweredAllMethod indexes this list by topic index and sets each bean's isAnsweredAll to
     * "1" for complete or "0" for incomplete, as strings.
     */
    public List<ExamAnswerJsonBean> listExamAnswerJsonBean;     //用戶提交的答案集合
    public int topicIndex = 0;                                  //描述当前是第几道题
    /**
     * mapTaskView and mapExamOrientedInfoBean use the same topic index as key, so the view and
     * info for one question share a key.
     */
    Map<Integer, View> mapTaskView = new HashMap<>();//key 题目索引（第几题）     value 该索引上的view
    public Map<Integer, ExamOrientedInfoBean> mapExamOrientedInfoBean = new HashMap<>();



    /**
     * @Description 用来判断该题目是否已经作答完毕
     */
    public void isAnsweredAllMethod(int i) {
        // i must be a valid index into listExamAnswerJsonBean. The guard only skips a null or
        // empty list, so an out-of-range i still throws.
        if (listExamAnswerJsonBean != null && listExamAnswerJsonBean.size() > 0) {
             List<ExamMyAnswerBean> listAnswer = listExamAnswerJsonBean.get(i).getMyAnswerList();


            String answerType = listExamAnswerJsonBean.get(i).getAnswerType();
            // A null answer type is mapped to "" because switching on a null String throws
            // NullPointerException. "" and any type without a case leave isAnsweredAll untouched,
            // so it keeps whatever value it held before this call.
            switch (answerType == null ? "" : answerType) {
                case "1":
                    // The flag is rewritten to "1" for each filled entry. It becomes "0" on the
                    // first answer exactly equal to "", which ends the loop. A null answer counts
                    // as filled, and an empty list leaves the flag as it was.
                    for (int j = 0; j < listAnswer.size(); j++) {
                        if ("".equals(listAnswer.get(j).getMyAnswer())) {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                            break;
                        } else {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                        }
                    }
                    break;
                case "2":
                    for (int j = 0; j < listAnswer.size(); j++) {
                        if ("".equals(listAnswer.get(j).getMyAnswer())) {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                            break;
                        } else {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                        }
                    }
                    break;
                case "3":
                    for (int j = 0; j < listAnswer.size(); j++) {
                        if ("".equals(listAnswer.get(j).getMyAnswer())) {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                            break;
                        } else {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                        }
                    }
                    break;
                case "4":
                    // Drag-sort types read only the first entry's bottom list, where a null slot
                    // means unfilled. A null or empty bottom list leaves the flag unchanged.
                    // getMyAnswerList() needs at least one entry here.
                    List<String> answer04_05 = listAnswer.get(0).getListBottom04_05();
                    if (answer04_05 != null && answer04_05.size() > 0){
                        for (int j = 0; j < answer04_05.size(); j++) {
                            if (answer04_05.get(j) == null) {
                                listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                break;
                            } else {
                                listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                            }
                        }
                    }
                    break;
                case "5":
                    List<String> answer04_05_5 = listAnswer.get(0).getListBottom04_05();
                    if (answer04_05_5 != null && answer04_05_5.size() > 0){
                        for (int j = 0; j < answer04_05_5.size(); j++) {
                            if (answer04_05_5.get(j) == null) {
                                listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                break;
                            } else {
                                listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                            }
                        }
                    }
                    break;
                case "6":
                    for (int j = 0; j < listAnswer.size(); j++) {
                        if ("".equals(listAnswer.get(j).getMyAnswer())) {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                            break;
                        } else {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                        }
                    }
                    break;
                case "7":
                    for (int j = 0; j < listAnswer.size(); j++) {
                        if ("".equals(listAnswer.get(j).getMyAnswer())) {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                            break;
                        } else {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                        }
                    }
                    break;
                case "8":
                    // Types 8 and 9 count as answered when either the answer or the score of the
                    // first entry is non-empty. Only both equal to "" gives "0". getMyAnswerList()
                    // needs at least one entry here.
                    if ("".equals(listExamAnswerJsonBean.get(i).getMyAnswerList().get(0).getMyAnswer()) && "".equals(listExamAnswerJsonBean.get(i).getMyAnswerList().get(0).getMyScore())) {
                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                    } else {
                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                    }
                    break;
                case "9":
                    if ("".equals(listExamAnswerJsonBean.get(i).getMyAnswerList().get(0).getMyAnswer()) && "".equals(listExamAnswerJsonBean.get(i).getMyAnswerList().get(0).getMyScore())) {
                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                    } else {
                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                    }
                    break;
                case "10":
                    // Both the chosen answer and the typed text must be non-empty. For example,
                    // answers "A" and "B" with texts "x" and "" give "0" at the second entry.
                    for (int j = 0; j < listAnswer.size(); j++) {
                        String str001 = listAnswer.get(j).getMyAnswer();
                        String str002 = listAnswer.get(j).getInputText10();
                        if ("".equals(str001) || "".equals(str002)) {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                            break;
                        } else {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                        }
                    }
                    break;
                case "12":
                    for (int j = 0; j < listAnswer.size(); j++) {
                        if ("".equals(listAnswer.get(j).getMyAnswer())) {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                            break;
                        } else {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                        }
                    }
                    break;
                case "13":
                    for (int j = 0; j < listAnswer.size(); j++) {
                        if ("".equals(listAnswer.get(j).getMyAnswer())) {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                            break;
                        } else {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                        }
                    }
                    break;
                case "11":
                    // Reading questions keep one answer list per sub-question. Each sub-question's
                    // type and items come from its first entry, so every inner list needs at least
                    // one entry.
                    List<List<ExamMyAnswerBean>> listAnswer2D = listExamAnswerJsonBean.get(i).getListMyAnswerList();
                    for (int j = 0; j < listAnswer2D.size(); j++) {
                        List<ExamMyAnswerBean> list = listAnswer2D.get(j);
                        List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> list2D = list.get(0).getListExamMyAnswerItemReadBean();
                        String answerType11 = list.get(0).getAnswerType11();
                        // Sub-types 7, 11 and 12 have no case here, so such a sub-question never
                        // changes the flag.
                        switch (answerType11 == null ? "" : answerType11) {
                            case "1":
                                for (int k = 0; k < list2D.size(); k++) {
                                    if ("".equals(list2D.get(k).getMyAnswer())) {
                                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                        break;
                                    } else {
                                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                                    }
                                }
                                break;
                            case "2":
                                for (int k = 0; k < list2D.size(); k++) {
                                    if ("".equals(list2D.get(k).getMyAnswer())) {
                                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                        break;
                                    } else {
                                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                                    }
                                }
                                break;
                            case "3":
                                for (int k = 0; k < list2D.size(); k++) {
                                    if ("".equals(list2D.get(k).getMyAnswer())) {
                                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                        break;
                                    } else {
                                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                                    }
                                }
                                break;
                            case "4":
                                List<String> answer04_05_2 = list.get(0).getListBottom04_05();
                                if (answer04_05_2 != null && answer04_05_2.size() > 0){
                                    for (int k = 0; k < answer04_05_2.size(); k++) {
                                        if (answer04_05_2.get(k) == null) {
                                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                            break;
                                        } else {
                                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                                        }
                                    }
                                }
                                break;
                            case "5":
                                List<String> answer04_05_3 = list.get(0).getListBottom04_05();
                                if (answer04_05_3 != null && answer04_05_3.size() > 0){
                                    for (int k = 0; k < answer04_05_3.size(); k++) {
                                        if (answer04_05_3.get(k) == null) {
                                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                            break;
                                        } else {
                                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                                        }
                                    }
                                }

                                break;
                            case "6":
                                for (int k = 0; k < list2D.size(); k++) {
                                    // Only the first input of each item is checked. A null input
                                    // list counts as unanswered.
                                    if (list2D.get(k).getListInputText06() == null) {
                                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                        break;
                                    } else if ("".equals(list2D.get(k).getListInputText06().get(0))) {
                                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                        break;
                                    } else {
                                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                                    }
                                }
                                break;
                            case "8":
                                if ("".equals(list.get(0).getMyAnswer()) && "".equals(list.get(0).getMyScore())) {
                                    listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                } else {
                                    listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                                }
                                break;
                            case "9":
                                if ("".equals(list.get(0).getMyAnswer()) && "".equals(list.get(0).getMyScore())) {
                                    listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                } else {
                                    listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                                }
                                break;
                            case "10":
                                // This sub-type walks the sub-question's answer list itself rather
                                // than its item list, and needs both the choice and the typed
                                // text.
                                for (int k = 0; k < list.size(); k++) {
                                    String str001 = list.get(k).getMyAnswer();
                                    String str002 = list.get(k).getInputText10();
                                    if ("".equals(str001) || "".equals(str002)) {
                                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                        break;
                                    } else {
                                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                                    }
                                }
                                break;
                            case "13":
                                for (int k = 0; k < list2D.size(); k++) {
                                    if ("".equals(list2D.get(k).getMyAnswer())) {
                                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                        break;
                                    } else {
                                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                                    }
                                }
                                break;
                        }
                        // This reads the shared flag, so the first incomplete sub-question ends
                        // the scan. A "0" left from before this call also stops it if the current
                        // sub-question did not change the flag, for example when its item list is
                        // empty.
                        if ("0".equals(listExamAnswerJsonBean.get(i).getIsAnsweredAll())) {
                            break;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * @Description 加载布局
     */
    private void sendView(ExamOrientedInfoBean bean) {
        try {
            Log.i("加载布局", bean.getAnswerType() + "---" + topicIndex);
            // The bean is stored before the view is built, so if building throws JSONException
            // this index has a bean but no entry in mapTaskView. Both maps use the current
            // topicIndex, which the caller sets. Calling again with the same index replaces both
            // entries.
            mapExamOrientedInfoBean.put(topicIndex, bean);
            // The answer type must not be null, because switching on a null String throws
            // NullPointerException and only JSONException is caught below. An unknown type stores
            // the bean but adds no view.
            switch (bean.getAnswerType()) {
                case "1":
                    mapTaskView.put(topicIndex, taskSingleChoice());
                    break;
                case "2":
                    mapTaskView.put(topicIndex, taskJudge());
                    break;
                // Types 2, 3 and 13 share the judge layout, and 4 and 5 share the drag-sort
                // layout. isAnsweredAllMethod checks each of these groups the same way.
                case "3":
                    mapTaskView.put(topicIndex, taskJudge());
                    break;
                case "4":
                    mapTaskView.put(topicIndex, taskDragSortQuestion());
                    break;
                case "5":
                    mapTaskView.put(topicIndex, taskDragSortQuestion());
                    break;
                case "6":
                    mapTaskView.put(topicIndex, taskFillInTheBlanks());
                    break;
                case "7":
                    mapTaskView.put(topicIndex, taskFillVacancyClassification());
                    break;
                case "8":
                    mapTaskView.put(topicIndex, taskOneByOneConnection());
                    break;
                case "9":
                    mapTaskView.put(topicIndex, taskOneToManyConnections());
                    break;
                case "10":
                    mapTaskView.put(topicIndex, taskSelectFillVacancy());
                    break;
                case "11":
                    mapTaskView.put(topicIndex, taskOrientedReading());
                    break;
                case "12":
                    mapTaskView.put(topicIndex, taskMeshSelectQuestion());
                    break;
                case "13":
                    mapTaskView.put(topicIndex, taskJudge());
                    break;
            }
        } catch (JSONException e) {
            // The failure is only printed. topicIndex and the stored bean are left as they are.
            e.printStackTrace();
        }
    }
}

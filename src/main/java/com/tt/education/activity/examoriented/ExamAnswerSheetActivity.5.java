package com.tt.education.activity.examoriented;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.Tools;
import com.tt.education.widge.CustomViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * Per-topic state is keyed by topicIndex, the topic being shown. mapManyIndex, mapTaskViewpage and
 * mapTaskIndex each hold at most one entry per topic index.
 */
public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener {
    public int topicIndex = 0;
    List<ExamOrientedInfoBean> listExamOrientedInfoBean = new ArrayList<>();
    public Map<Integer, ExamOrientedInfoBean> mapExamOrientedInfoBean = new HashMap<>();
    public Map<Integer, String> mapManyIndex = new HashMap<>();

    /**
     * 任务提选择填空题
     */
    private View taskSelectFillVacancy() throws JSONException {
        // The answer field is JSON whose "answer" value is a second JSON string holding "list", so
        // it is parsed twice.
        ExamOrientedInfoBean examOrientedInfoBean = mapExamOrientedInfoBean.get(topicIndex);
        Map map = Tools.getMap(examOrientedInfoBean.getAnswer());
        map = Tools.getMap(map.get("answer").toString().trim());
        List<Map<String, Object>> list = Tools.getList(map.get("list").toString().trim());
        // Only the first visit sets this entry, so a value already stored for the topic survives
        // when the page is rebuilt. list.get(0) throws if the "list" array is empty.
        if (mapManyIndex.get(topicIndex) == null) {
            mapManyIndex.put(topicIndex, list.get(0).get("ttNum").toString().trim());
        }
        View taskBase = baseTaskLayout(examOrientedInfoBean);
        return taskBase;
    }

    /**
     * 按题型解析当前题目的答案，整理出小题号和答案文本
     */
    private List<Map<String, Object>> analysisAnswerContent(String answer) {
        List<Map<String, Object>> list = new ArrayList<>();
        // This reads by position from listExamOrientedInfoBean, while the task builders read
        // mapExamOrientedInfoBean by key; both use the same topicIndex. The answer field is JSON
        // whose "answer" value is itself a JSON string, hence the double parse.
        Map map = Tools.getMap(Tools.getMap(listExamOrientedInfoBean.get(topicIndex).getAnswer()).get("answer").toString().trim());
        List<Map<String, Object>> listMap = null;
        if (map.get("list") != null) {
            listMap = Tools.getList(map.get("list").toString().trim());
        }
        // listMap is null when the parsed answer has no "list" key, and the list-based branches
        // below then throw NullPointerException. Unrecognised type codes match no branch and
        // return an empty list.
        if ("1".equals(answer)) {//周考单选
            for (int j = 0; j < listMap.size(); j++) {
                Map<String, Object> map1 = new HashMap<>();
                map1.put("subQuestionNum", listMap.get(j).get("subQuestionNum").toString().trim());
                map1.put("text", listMap.get(j).get("text").toString().trim());
                list.add(map1);
            }
        } else if ("2".equals(answer)) {//多选
            for (int j = 0; j < listMap.size(); j++) {
                Map<String, Object> map1 = new HashMap<>();
                map1.put("subQuestionNum", listMap.get(j).get("subQuestionNum").toString().trim());
                map1.put("text", listMap.get(j).get("text").toString().trim());
                list.add(map1);
            }
        } else if ("3".equals(answer)) {//填空
            for (int j = 0; j < listMap.size(); j++) {
                Map<String, Object> map1 = new HashMap<>();
                map1.put("subQuestionNum", listMap.get(j).get("subQuestionNum").toString().trim());
                map1.put("text", listMap.get(j).get("text").toString().trim());
                list.add(map1);
            }
        } else if ("4".equals(answer)) {//判断
            // Single-answer types (4, 5, 8, 9) take one "text" field and an empty sub-question
            // number, so they yield exactly one row.
            Map<String, Object> map1 = new HashMap<>();
            map1.put("subQuestionNum", "");
            map1.put("text", map.get("text").toString().trim());
            list.add(map1);
        } else if ("5".equals(answer)) {//简答
            Map<String, Object> map1 = new HashMap<>();
            map1.put("subQuestionNum", "");
            map1.put("text", map.get("text").toString().trim());
            list.add(map1);
        } else if ("6".equals(answer)) {//完型填空
            for (int j = 0; j < listMap.size(); j++) {
                Map<String, Object> map1 = new HashMap<>();
                map1.put("subQuestionNum", listMap.get(j).get("subQuestionNum").toString().trim());
                map1.put("text", listMap.get(j).get("text").toString().trim());
                list.add(map1);
            }
        } else if ("7".equals(answer)) {//选填
            for (int j = 0; j < listMap.size(); j++) {
                Map<String, Object> map1 = new HashMap<>();
                map1.put("subQuestionNum", listMap.get(j).get("subQuestionNum").toString().trim());
                map1.put("text", listMap.get(j).get("text").toString().trim());
                list.add(map1);
            }
        } else if ("8".equals(answer)) {//作文
            Map<String, Object> map1 = new HashMap<>();
            map1.put("subQuestionNum", "");
            map1.put("text", map.get("text").toString().trim());
            list.add(map1);
        } else if ("9".equals(answer)) {//写作（英文作文）
            Map<String, Object> map1 = new HashMap<>();
            map1.put("subQuestionNum", "");
            map1.put("text", map.get("text").toString().trim());
            list.add(map1);
        } else if ("10".equals(answer)) {//连词成句
            for (int j = 0; j < listMap.size(); j++) {
                Map<String, Object> map1 = new HashMap<>();
                map1.put("subQuestionNum", listMap.get(j).get("subQuestionNum").toString().trim());
                map1.put("text", listMap.get(j).get("text").toString().trim());
                list.add(map1);
            }
        } else if ("11".equals(answer)) {//阅读理解
            for (int j = 0; j < listMap.size(); j++) {
                Map<String, Object> map1 = new HashMap<>();
                // Each reading-comprehension sub-question carries its own answerType and its own
                // nested answer JSON, so it is parsed again here instead of reusing the outer map.
                String answer1 = listMap.get(j).get("answerType").toString().trim();
                map1.put("subQuestionNum", listMap.get(j).get("subQuestionNum").toString().trim());
                Map answerM = Tools.getMap(listMap.get(j).get("answer").toString().trim());
                List<Map<String, Object>> listC = null;
                if (answerM.get("list") != null) {
                    listC = Tools.getList(answerM.get("list").toString().trim());
                }
                if ("1".equals(answer1)) {//单选
                    String textStr = "";
                    // Sub-answer texts are joined with commas and no trailing comma, so texts "A"
                    // and "C" give "A,C". listC stays null when the nested answer has no "list"
                    // key, and then this loop throws.
                    for (int i1 = 0; i1 < listC.size(); i1++) {
                        if (i1 == listC.size() - 1) {
                            textStr = textStr + listC.get(i1).get("text").toString().trim();
                        } else {
                            textStr = textStr + listC.get(i1).get("text").toString().trim() + ",";
                        }
                    }
                    map1.put("text", textStr);
                    list.add(map1);
                } else if ("2".equals(answer1)) {//多选
                    String textStr = "";
                    for (int i1 = 0; i1 < listC.size(); i1++) {
                        if (i1 == listC.size() - 1) {
                            textStr = textStr + listC.get(i1).get("text").toString().trim();
                        } else {
                            textStr = textStr + listC.get(i1).get("text").toString().trim() + ",";
                        }
                    }
                    map1.put("text", textStr);
                    list.add(map1);
                } else if ("3".equals(answer1)) {//填空
                    String textStr = "";
                    for (int i1 = 0; i1 < listC.size(); i1++) {
                        if (i1 == listC.size() - 1) {
                            textStr = textStr + listC.get(i1).get("text").toString().trim();
                        } else {
                            textStr = textStr + listC.get(i1).get("text").toString().trim() + ",";
                        }
                    }
                    map1.put("text", textStr);
                    list.add(map1);
                } else if ("4".equals(answer1)) {//判断
                    map1.put("text", answerM.get("text").toString().trim());
                    list.add(map1);
                } else if ("5".equals(answer1)) {//简答
                    map1.put("text", answerM.get("text").toString().trim());
                    list.add(map1);
                } else if ("6".equals(answer1)) {//完型填空
                    String textStr = "";
                    // Splitting and rejoining on commas keeps inner empty parts but drops trailing
                    // ones, because String.split discards them. For example, "A,,B" stays "A,,B",
                    // while "A,B,," becomes "A,B".
                    String str = answerM.get("text").toString().trim();
                    if (str.contains(",")) {
                        String[] strings = str.split(",");
                        for (int i1 = 0; i1 < strings.length; i1++) {
                            if (i1 == strings.length - 1) {
                                textStr = textStr + strings[i1];
                            } else {
                                textStr = textStr + strings[i1] + ",";
                            }
                        }
                    } else {
                        textStr = textStr + str;
                    }
                    map1.put("text", textStr);
                    list.add(map1);
                } else if ("8".equals(answer1)) {//作文
                    map1.put("text", answerM.get("text").toString().trim());
                    list.add(map1);
                } else if ("9".equals(answer1)) {//写作
                    map1.put("text", answerM.get("text").toString().trim());
                    list.add(map1);
                } else if ("10".equals(answer1)) {//连词

                } else if ("13".equals(answer1)) {//填空组
                    String textStr = "";
                    for (int i1 = 0; i1 < listC.size(); i1++) {
                        if (i1 == listC.size() - 1) {
                            textStr = textStr + listC.get(i1).get("text").toString().trim();
                        } else {
                            textStr = textStr + listC.get(i1).get("text").toString().trim() + ",";
                        }
                    }
                    map1.put("text", textStr);
                    list.add(map1);
                }
            }
        } else if ("12".equals(answer)) {//口语
            Map<String, Object> map1 = new HashMap<>();
            map1.put("subQuestionNum", "");
            // Speaking answers keep the raw "list" value as their text, without parsing it.
            map1.put("text", map.get("list").toString().trim());
            list.add(map1);
        } else if ("13".equals(answer)) {//填空组
            for (int j = 0; j < listMap.size(); j++) {
                Map<String, Object> map1 = new HashMap<>();
                map1.put("subQuestionNum", listMap.get(j).get("subQuestionNum").toString().trim());
                map1.put("text", listMap.get(j).get("text").toString().trim());
                list.add(map1);
            }
        }
        return list;
    }

    /**
     * 题目课后作业单选
     */
    private View taskSingleChoice() throws JSONException {
        ExamOrientedInfoBean examOrientedInfoBean = mapExamOrientedInfoBean.get(topicIndex);
        Map map = Tools.getMap(examOrientedInfoBean.getAnswer());
        map = Tools.getMap(map.get("answer").toString().trim());
        List<Map<String, Object>> list = Tools.getList(map.get("list").toString().trim());
        // This is the same rule as taskSelectFillVacancy: keep the first sub-item's ttNum once per
        // topic.
        if (mapManyIndex.get(topicIndex) == null) {
            mapManyIndex.put(topicIndex, list.get(0).get("ttNum").toString().trim());
        }
        return baseTaskLayout(examOrientedInfoBean);
    }

    /**
     * 题目课后作业判断
     */
    private View taskJudge() throws JSONException {
        ExamOrientedInfoBean examOrientedInfoBean = mapExamOrientedInfoBean.get(topicIndex);
        Map map = Tools.getMap(examOrientedInfoBean.getAnswer());
        map = Tools.getMap(map.get("answer").toString().trim());
        List<Map<String, Object>> list = Tools.getList(map.get("list").toString().trim());
        // This is the same rule as taskSelectFillVacancy: keep the first sub-item's ttNum once per
        // topic.
        if (mapManyIndex.get(topicIndex) == null) {
            mapManyIndex.put(topicIndex, list.get(0).get("ttNum").toString().trim());
        }
        return baseTaskLayout(examOrientedInfoBean);
    }

    /**
     * 题目课后作业填空
     */
    private View taskFillInTheBlanks() throws JSONException {
        ExamOrientedInfoBean examOrientedInfoBean = mapExamOrientedInfoBean.get(topicIndex);
        Map map = Tools.getMap(examOrientedInfoBean.getAnswer());
        map = Tools.getMap(map.get("answer").toString().trim());
        List<Map<String, Object>> list = Tools.getList(map.get("list").toString().trim());
        // This is the same rule as taskSelectFillVacancy: keep the first sub-item's ttNum once per
        // topic.
        if (mapManyIndex.get(topicIndex) == null) {
            mapManyIndex.put(topicIndex, list.get(0).get("ttNum").toString().trim());
        }
        View taskBase = baseTaskLayout(examOrientedInfoBean);
        return taskBase;
    }

    /**
     * 任务提面向阅读
     */
    private View taskOrientedReading() throws JSONException {
        ExamOrientedInfoBean examOrientedInfoBean = mapExamOrientedInfoBean.get(topicIndex);
        Map map = Tools.getMap(examOrientedInfoBean.getAnswer());
        map = Tools.getMap(map.get("answer").toString().trim());
        List<Map<String, Object>> list = Tools.getList(map.get("list").toString().trim());
        // This is the same rule as taskSelectFillVacancy: keep the first sub-item's ttNum once per
        // topic.
        if (mapManyIndex.get(topicIndex) == null) {
            mapManyIndex.put(topicIndex, list.get(0).get("ttNum").toString().trim());
        }
        View taskBase = baseTaskLayout(examOrientedInfoBean);
        return taskBase;
    }

    /**
     * ViewPage嵌套
     */
    Map<Integer, ViewPager> mapTaskViewpage = new HashMap<>();
    Map<Integer, ProgressBar> mapTaskIndex = new HashMap<>();

    /**
     * Builds the answer-sheet page for one topic. A new layout is inflated on every call, and the
     * pager and progress bar stored for topicIndex replace any earlier ones for that topic.
     */
    public View baseTaskLayout(ExamOrientedInfoBean examOrientedInfoBean) {
        View view = View.inflate(ExamAnswerSheetActivity.this, R.layout.task_base_layout, null);
        CustomViewPager viewpager1 = (CustomViewPager) view.findViewById(R.id.viewpager1);
        CustomViewPager mViewPager13 = (CustomViewPager) view.findViewById(R.id.viewpager13);
        CustomViewPager mViewPager2 = (CustomViewPager) view.findViewById(R.id.viewpager2);
        CustomViewPager mViewPager3 = (CustomViewPager) view.findViewById(R.id.viewpager3);
        CustomViewPager mViewPager6 = (CustomViewPager) view.findViewById(R.id.viewpager6);
        CustomViewPager mViewPager10 = (CustomViewPager) view.findViewById(R.id.viewpager10);
        CustomViewPager mViewPager11 = (CustomViewPager) view.findViewById(R.id.viewpager11);
        // The answer type is passed along with all seven pagers before one of them is chosen
        // below.
        viewPagerConflict(examOrientedInfoBean.getAnswerType(), viewpager1, mViewPager2, mViewPager3, mViewPager13, mViewPager6, mViewPager10, mViewPager11);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        TextView tv_progress_count = (TextView) view.findViewById(R.id.tv_progress_count);
        Map map2 = Tools.getMap(examOrientedInfoBean.getAnswer());
        // The topic's orderNum is what gets passed on as smallTabSize.
        String smallTabSize = examOrientedInfoBean.getOrderNum();
        // Same double parse as the task builders. Every sub-item in "list" becomes one page, so
        // three items give three pages.
        List<Map<String, Object>> list = Tools.getList(Tools.getMap(map2.get("answer").toString().trim()).get("list").toString().trim());
        List<TaskExamOrientedNextIndexBean> taskAnswerList = new ArrayList<>();
        // Only answer types 1, 2, 3, 6, 10, 11 and 13 get a pager. Other types leave
        // mapTaskViewpage without an entry for this topic and skip taskViewPager further down.
        if ("1".equals(examOrientedInfoBean.getAnswerType())) {
            mapTaskViewpage.put(topicIndex, viewpager1);
        } else if ("2".equals(examOrientedInfoBean.getAnswerType())) {
            mapTaskViewpage.put(topicIndex, mViewPager2);
        } else if ("3".equals(examOrientedInfoBean.getAnswerType())) {
            mapTaskViewpage.put(topicIndex, mViewPager3);
        } else if ("13".equals(examOrientedInfoBean.getAnswerType())) {
            mapTaskViewpage.put(topicIndex, mViewPager13);
        } else if ("6".equals(examOrientedInfoBean.getAnswerType())) {
            mapTaskViewpage.put(topicIndex, mViewPager6);
        } else if ("10".equals(examOrientedInfoBean.getAnswerType())) {
            mapTaskViewpage.put(topicIndex, mViewPager10);
        } else if ("11".equals(examOrientedInfoBean.getAnswerType())) {
            mapTaskViewpage.put(topicIndex, mViewPager11);
        }
        // One entry per sub-item, with only the first having its third flag true. Afterwards only
        // the size of this list is read.
        for (int i = 0; i < list.size(); i++) {
            Log.i("循环题", i + "---");
            if (i == 0) {
                taskAnswerList.add(new TaskExamOrientedNextIndexBean("" + i, false, true));
            } else {
                taskAnswerList.add(new TaskExamOrientedNextIndexBean("" + i, false, false));
            }
        }
        // map1 is passed to taskViewPager empty.
        Map<String, Object> map1 = new HashMap<>();
        // The progress bar and count are hidden only when there is exactly one sub-item. An empty
        // list leaves them visible.
        if (taskAnswerList.size() == 1) {
            progressBar.setVisibility(View.GONE);
            tv_progress_count.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            tv_progress_count.setVisibility(View.VISIBLE);
        }
        if ("1".equals(examOrientedInfoBean.getAnswerType())) {
            taskViewPager(viewpager1, list, map1, progressBar, tv_progress_count, examOrientedInfoBean.getAnswerType(), smallTabSize);
        } else if ("2".equals(examOrientedInfoBean.getAnswerType())) {
            taskViewPager(mViewPager2, list, map1, progressBar, tv_progress_count, examOrientedInfoBean.getAnswerType(), smallTabSize);
        } else if ("3".equals(examOrientedInfoBean.getAnswerType())) {
            taskViewPager(mViewPager3, list, map1, progressBar, tv_progress_count, examOrientedInfoBean.getAnswerType(), smallTabSize);
        } else if ("13".equals(examOrientedInfoBean.getAnswerType())) {
            taskViewPager(mViewPager13, list, map1, progressBar, tv_progress_count, examOrientedInfoBean.getAnswerType(), smallTabSize);
        } else if ("6".equals(examOrientedInfoBean.getAnswerType())) {
            taskViewPager(mViewPager6, list, map1, progressBar, tv_progress_count, examOrientedInfoBean.getAnswerType(), smallTabSize);
        } else if ("10".equals(examOrientedInfoBean.getAnswerType())) {
            taskViewPager(mViewPager10, list, map1, progressBar, tv_progress_count, examOrientedInfoBean.getAnswerType(), smallTabSize);
        } else if ("11".equals(examOrientedInfoBean.getAnswerType())) {
            taskViewPager(mViewPager11, list, map1, progressBar, tv_progress_count, examOrientedInfoBean.getAnswerType(), smallTabSize);
        }

        // This is stored after taskViewPager has run and replaces any bar kept for this topic
        // index.
        mapTaskIndex.put(topicIndex, progressBar);
        return view;
    }

}

package com.tt.education.activity.examoriented;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.Tools;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener {


    /**
     * This is zero-based. It is shown as topicIndex + 1 and is copied as a string into every blank
     * answer built by initMyAnswerJson.
     */
    public int topicIndex = 0;//题位置序号

    List<ExamOrientedInfoBean> listExamOrientedInfoBean = new ArrayList<>();//题数据模型
    /**
     * Kept parallel to listExamOrientedInfoBean: index i in each list refers to the same question.
     */
    public List<ExamAnswerJsonBean> listExamAnswerJsonBean;
    /**
     * Passed by reference to each new ExamAnswerSheetIndexAdapter.
     */
    Map<Integer, View> mapTaskView = new HashMap<>();//试题view缓存

    private ExamAnswerSheetIndexAdapter examAnswerSheetIndexAdapter;

    private TextView tv_activity_exam_answer_sheet_title;
    private TextView tv_activity_exam_answer_sheet_unresolved_questions_num;
    private RecyclerView rlv_activity_exam_answer_sheet_body;

    private RecyclerView rlv_activity_exam_answer_sheet_drag_body;

    private ImageView iv_activity_exam_answer_sheet_next_question;

    /**
     * Only 1 and 2 are checked; any other value skips both branches in initFirstQuestion.
     */
    private int isDrag = 1;//1不可拖拽 2可拖拽


    /**
     * 初始化我的答案，按题型生成答案详情和空白作答
     */

    public void initMyAnswerJson(int position) {

        ExamOrientedInfoBean examOrientedInfoBean = listExamOrientedInfoBean.get(position);
        String questionId = examOrientedInfoBean.getQuestionId();
        String questionTypeId = examOrientedInfoBean.getQuestionTypeId();

        Map answerMap = Tools.getMap(examOrientedInfoBean.getAnswer());

        // The "answer" value is itself a JSON string, so it is parsed a second time below. A
        // missing "answer" key throws a NullPointerException here, before any answer type is
        // checked.
        String answer = answerMap.get("answer").toString().trim();//大题结构

        Map mapAnswer = Tools.getMap(answer);
        // This stays null when there is no "list" key. Every branch that loops over listAnswer
        // (types 1, 2, 3, 6, 7, 10, 11 and 13) therefore needs "list" to be present.
        List listAnswer = null;
        if (mapAnswer.get("list") != null) {
            listAnswer = Tools.getList(mapAnswer.get("list").toString().trim());
        }

        // These are set before the type branches, so even an unmatched answer type still records
        // its ID and type.
        listExamAnswerJsonBean.get(position).setQuestionId(questionId);
        listExamAnswerJsonBean.get(position).setQuestionType(questionTypeId);
        List listMyAnswerList = new ArrayList<>();
        // Types 1, 2, 3, 10 and 13 build records the same way: one detail per list entry, keyed by
        // its "subQuestionNum", and one blank answer per entry, numbered 1 to n. For example,
        // three entries give blank answers "1", "2" and "3".
        if ("1".equals(examOrientedInfoBean.getAnswerType())) {
            List listAnswerDetail = new ArrayList();
            for (int i = 0; i < listAnswer.size(); i++) {
                listAnswerDetail.add(new ExamAnswerDetailBean(
                        ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(),
                        ((Map) listAnswer.get(i)).get("text").toString().trim(), ""));
            }
            listExamAnswerJsonBean.get(position).setAnswerDetail(listAnswerDetail);
            for (int i = 0; i < listAnswer.size(); i++) {
                // Every blank answer starts from the same values: the current topicIndex as a
                // string, -1, empty strings and empty lists.
                listMyAnswerList.add(
                        new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -1, "",
                                new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>(), "", "", "",
                                new ArrayList<String>(), null, null, null, null)
                );
            }
            listExamAnswerJsonBean.get(position).setMyAnswerList(listMyAnswerList);

        } else if ("2".equals(examOrientedInfoBean.getAnswerType())) {
            List listAnswerDetail = new ArrayList();
            for (int i = 0; i < listAnswer.size(); i++) {
                listAnswerDetail.add(new ExamAnswerDetailBean(
                        ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(),
                        ((Map) listAnswer.get(i)).get("text").toString().trim(), ""));
            }
            listExamAnswerJsonBean.get(position).setAnswerDetail(listAnswerDetail);
            for (int i = 0; i < listAnswer.size(); i++) {
                listMyAnswerList.add(
                        new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -1, "",
                                new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>(), "", "", "",
                                new ArrayList<String>(), null, null, null, null)
                );
            }
            listExamAnswerJsonBean.get(position).setMyAnswerList(listMyAnswerList);

        } else if ("3".equals(examOrientedInfoBean.getAnswerType())) {
            List listAnswerDetail = new ArrayList();
            for (int i = 0; i < listAnswer.size(); i++) {
                listAnswerDetail.add(new ExamAnswerDetailBean(
                        ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(),
                        ((Map) listAnswer.get(i)).get("text").toString().trim(), ""));
            }
            listExamAnswerJsonBean.get(position).setAnswerDetail(listAnswerDetail);
            for (int i = 0; i < listAnswer.size(); i++) {
                listMyAnswerList.add(
                        new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -1, "",
                                new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>(), "", "", "",
                                new ArrayList<String>(), null, null, null, null)
                );
            }
            listExamAnswerJsonBean.get(position).setMyAnswerList(listMyAnswerList);

        } else if ("4".equals(examOrientedInfoBean.getAnswerType())) {
            List listAnswerDetail = new ArrayList();
            // This type has no sub-question list: a single detail numbered "1" takes its text from
            // the parsed answer's "text" key.
            listAnswerDetail.add(new ExamAnswerDetailBean("1", mapAnswer.get("text").toString().trim(), ""));
            listExamAnswerJsonBean.get(position).setAnswerDetail(listAnswerDetail);
            // Types 4 and 5 pass an extra empty list in the tenth argument, which type 8 does not.
            listMyAnswerList.add(
                    new ExamMyAnswerBean("" + topicIndex, "1", -1, "",
                            new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>(), "", "", "",
                            new ArrayList<String>(), new ArrayList<>(), null, null, null)
            );
            listExamAnswerJsonBean.get(position).setMyAnswerList(listMyAnswerList);

        } else if ("5".equals(examOrientedInfoBean.getAnswerType())) {
            List listAnswerDetail = new ArrayList();
            listAnswerDetail.add(new ExamAnswerDetailBean("1", mapAnswer.get("text").toString().trim(), ""));
            listExamAnswerJsonBean.get(position).setAnswerDetail(listAnswerDetail);
            listMyAnswerList.add(
                    new ExamMyAnswerBean("" + topicIndex, "1", -1, "",
                            new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>(), "", "", "",
                            new ArrayList<String>(), new ArrayList<>(), null, null, null)
            );
            listExamAnswerJsonBean.get(position).setMyAnswerList(listMyAnswerList);

        } else if ("6".equals(examOrientedInfoBean.getAnswerType())) {
            List listAnswerDetail = new ArrayList();
            for (int i = 0; i < listAnswer.size(); i++) {
                listAnswerDetail.add(new ExamAnswerDetailBean(
                        ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(),
                        ((Map) listAnswer.get(i)).get("text").toString().trim(), ""));
            }
            listExamAnswerJsonBean.get(position).setAnswerDetail(listAnswerDetail);
            // Unlike types 1, 2, 3, 10 and 13, every blank answer here is numbered "1", whatever
            // the list size.
            for (int i = 0; i < listAnswer.size(); i++) {
                listMyAnswerList.add(
                        new ExamMyAnswerBean("" + topicIndex, "1", -1, "",
                                new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>(), "", "", "",
                                new ArrayList<String>(), null, null, null, null)
                );
            }
            listExamAnswerJsonBean.get(position).setMyAnswerList(listMyAnswerList);

        } else if ("7".equals(examOrientedInfoBean.getAnswerType())) {
            List listAnswerDetail = new ArrayList();
            // Detail numbers here are positional (1, 2, 3, ...), so list entries need a "text" key
            // but no "subQuestionNum".
            for (int i = 0; i < listAnswer.size(); i++) {
                listAnswerDetail.add(new ExamAnswerDetailBean(
                        (i + 1) + "",
                        ((Map) listAnswer.get(i)).get("text").toString().trim(), ""));
            }
            listExamAnswerJsonBean.get(position).setAnswerDetail(listAnswerDetail);
            for (int i = 0; i < listAnswer.size(); i++) {
                listMyAnswerList.add(
                        new ExamMyAnswerBean("" + topicIndex, "1", -1, "",
                                new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>(), "", "", "",
                                new ArrayList<String>(), null, null, null, null)
                );
            }
            listExamAnswerJsonBean.get(position).setMyAnswerList(listMyAnswerList);

        } else if ("8".equals(examOrientedInfoBean.getAnswerType())) {
            List listAnswerDetail = new ArrayList();
            listAnswerDetail.add(new ExamAnswerDetailBean("1", mapAnswer.get("text").toString().trim(), ""));
            listExamAnswerJsonBean.get(position).setAnswerDetail(listAnswerDetail);
            listMyAnswerList.add(
                    new ExamMyAnswerBean("" + topicIndex, "1", -1, "",
                            new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>(), "", "", "",
                            new ArrayList<String>(), null, null, null, null)
            );
            listExamAnswerJsonBean.get(position).setMyAnswerList(listMyAnswerList);

        } else if ("9".equals(examOrientedInfoBean.getAnswerType())) {
            List<ExamAnswerDetailBean> listAnswerDetail = new ArrayList<>();
            listAnswerDetail.add(new ExamAnswerDetailBean("1", mapAnswer.get("text").toString().trim(), ""));
            listExamAnswerJsonBean.get(position).setAnswerDetail(listAnswerDetail);

            Map answerMap1 = Tools.getMap(examOrientedInfoBean.getAnswer());
            String answer1 = answerMap1.get("answer").toString().trim();

            Map mapAnswer1 = Tools.getMap(answer1);
            String result = mapAnswer1.get("result").toString().trim();

            List<String> resultList = Tools.getListStr(result);

            //每个空一个作答列表
            List<List<String>> mListResult = new ArrayList<>();
            for (int i = 0; i < resultList.size(); i++) {
                mListResult.add(new ArrayList<>());
            }

            listMyAnswerList.add(
                    new ExamMyAnswerBean("" + topicIndex, "1", -1, "",
                            new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>(),
                            "", "", "", new ArrayList<String>(), null, null,
                            mListResult, new LinkedHashMap<>())
            );
            listExamAnswerJsonBean.get(position).setMyAnswerList(listMyAnswerList);

        } else if ("10".equals(examOrientedInfoBean.getAnswerType())) {
            List listAnswerDetail = new ArrayList();
            for (int i = 0; i < listAnswer.size(); i++) {
                listAnswerDetail.add(new ExamAnswerDetailBean(
                        ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(),
                        ((Map) listAnswer.get(i)).get("text").toString().trim(), ""));
            }
            listExamAnswerJsonBean.get(position).setAnswerDetail(listAnswerDetail);
            for (int i = 0; i < listAnswer.size(); i++) {
                listMyAnswerList.add(
                        new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -1, "",
                                new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>(), "", "", "",
                                new ArrayList<String>(), null, null, null, null)
                );
            }
            listExamAnswerJsonBean.get(position).setMyAnswerList(listMyAnswerList);

        } else if ("11".equals(examOrientedInfoBean.getAnswerType())) {//含小题，按小题题型分别处理
            List listAnswerDetail = new ArrayList();
            List<List<ExamMyAnswerBean>> mListListMyAnswerList = new ArrayList<>();
            for (int i = 0; i < listAnswer.size(); i++) {
                List<ExamMyAnswerBean> mListMyAnswerList = new ArrayList<>();
                String subAnswerType = ((Map) listAnswer.get(i)).get("answerType").toString().trim();
                Map mapSubAnswer = Tools.getMap(((Map) listAnswer.get(i)).get("answer").toString().trim());
                if ("1".equals(subAnswerType)) {
                    List listSubAnswer = Tools.getList(mapSubAnswer.get("list").toString().trim());
                    String text = "";
                    for (int k = 0; k < listSubAnswer.size(); k++) {
                        // This joins the option texts with commas and leaves no trailing comma.
                        // For example, texts A, B and C give "A,B,C".
                        if (k == (listSubAnswer.size() - 1)) {
                            text = text + ((Map) listSubAnswer.get(k)).get("text").toString().trim();
                        } else {
                            text = text + ((Map) listSubAnswer.get(k)).get("text").toString().trim() + ",";
                        }
                    }
                    //题
                    listAnswerDetail.add(new ExamAnswerDetailBean(
                            ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(), text, ""));
                    //题详情
                    List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> mListMyAnswerItemReadBean = new ArrayList<>();
                    for (int t = 0; t < listSubAnswer.size(); t++) {
                        // Read-item IDs count from zero ("0", "1", ...), while sub-question
                        // numbers count from one (i + 1).
                        mListMyAnswerItemReadBean.add(new ExamMyAnswerBean.ExamMyAnswerItemReadBean("" + t, -1, "", "0", null));
                    }
                    //存入到json
                    mListMyAnswerList.add(
                            new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -11, "",
                                    mListMyAnswerItemReadBean, "1", "", "", new ArrayList<String>(),
                                    null, null, null, null)
                    );
                } else if ("2".equals(subAnswerType)) {
                    List listSubAnswer = Tools.getList(mapSubAnswer.get("list").toString().trim());
                    String text = "";
                    for (int k = 0; k < listSubAnswer.size(); k++) {
                        if (k == (listSubAnswer.size() - 1)) {
                            text = text + ((Map) listSubAnswer.get(k)).get("text").toString().trim();
                        } else {
                            text = text + ((Map) listSubAnswer.get(k)).get("text").toString().trim() + ",";
                        }
                    }
                    //题
                    listAnswerDetail.add(new ExamAnswerDetailBean(
                            ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(), text, ""));
                    //题详情
                    List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> mListMyAnswerItemReadBean = new ArrayList<>();
                    for (int t = 0; t < listSubAnswer.size(); t++) {
                        mListMyAnswerItemReadBean.add(new ExamMyAnswerBean.ExamMyAnswerItemReadBean("" + t, -1, "", "0", null));
                    }
                    //存入到json
                    mListMyAnswerList.add(
                            new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -11, "",
                                    mListMyAnswerItemReadBean, "2", "", "", new ArrayList<String>(),
                                    null, null, null, null)

                    );
                } else if ("3".equals(subAnswerType)) {
                    List listSubAnswer = Tools.getList(mapSubAnswer.get("list").toString().trim());
                    String text = "";
                    for (int k = 0; k < listSubAnswer.size(); k++) {
                        if (k == (listSubAnswer.size() - 1)) {
                            text = text + ((Map) listSubAnswer.get(k)).get("text").toString().trim();
                        } else {
                            text = text + ((Map) listSubAnswer.get(k)).get("text").toString().trim() + ",";
                        }
                    }
                    //题
                    listAnswerDetail.add(new ExamAnswerDetailBean(
                            ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(), text, ""));
                    //题详情
                    List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> mListMyAnswerItemReadBean = new ArrayList<>();
                    for (int t = 0; t < listSubAnswer.size(); t++) {
                        mListMyAnswerItemReadBean.add(new ExamMyAnswerBean.ExamMyAnswerItemReadBean("" + t, -1, "", "0", null));
                    }
                    //存入到json
                    mListMyAnswerList.add(
                            new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -11, "",
                                    mListMyAnswerItemReadBean, "3", "", "", new ArrayList<String>(),
                                    null, null, null, null)

                    );
                } else if ("4".equals(subAnswerType)) {
                    //题
                    listAnswerDetail.add(new ExamAnswerDetailBean(
                            ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(), mapSubAnswer.get("text").toString().trim(), ""));
                    //题详情
                    List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> mListMyAnswerItemReadBean = new ArrayList<>();
                    mListMyAnswerItemReadBean.add(new ExamMyAnswerBean.ExamMyAnswerItemReadBean("0", -1, "", "0", null));

                    //存入到json
                    mListMyAnswerList.add(
                            new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -11, "",
                                    mListMyAnswerItemReadBean, "4", "", "", new ArrayList<String>(),
                                    new ArrayList<>(),
                                    null, null, null)

                    );
                } else if ("5".equals(subAnswerType)) {
                    //题
                    listAnswerDetail.add(new ExamAnswerDetailBean(
                            ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(), mapSubAnswer.get("text").toString().trim(), ""));
                    //题详情
                    List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> mListMyAnswerItemReadBean = new ArrayList<>();
                    mListMyAnswerItemReadBean.add(new ExamMyAnswerBean.ExamMyAnswerItemReadBean("0", -1, "", "0", null));

                    //存入到json
                    mListMyAnswerList.add(
                            new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -11, "",
                                    mListMyAnswerItemReadBean, "5", "", "", new ArrayList<String>(),
                                    new ArrayList<>(),
                                    null, null, null)

                    );
                } else if ("6".equals(subAnswerType)) {
                    List listSubAnswer = Tools.getList(mapSubAnswer.get("list").toString().trim());
                    // This sub-type takes its detail text straight from "text" instead of joining
                    // the list texts. It still creates one read item per list entry.
                    String text = mapSubAnswer.get("text").toString().trim();
                    //题
                    listAnswerDetail.add(new ExamAnswerDetailBean(
                            ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(), text, ""));
                    //题详情
                    List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> mListMyAnswerItemReadBean = new ArrayList<>();
                    for (int t = 0; t < listSubAnswer.size(); t++) {
                        mListMyAnswerItemReadBean.add(new ExamMyAnswerBean.ExamMyAnswerItemReadBean("" + t, -1, "", "0", null));
                    }
                    //存入到json
                    mListMyAnswerList.add(
                            new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -11, "",
                                    mListMyAnswerItemReadBean, "6", "", "", new ArrayList<String>(), null,
                                    new ArrayList<>(), null, null)
                    );
                } else if ("8".equals(subAnswerType)) {
                    // This parses the same "answer" string that mapSubAnswer already holds.
                    Map map = (Map) listAnswer.get(i);
                    //题
                    listAnswerDetail.add(new ExamAnswerDetailBean(
                            ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(),
                            Tools.getMap(map.get("answer").toString().trim()).get("text").toString().trim(), ""));
                    //题详情
                    List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> mListMyAnswerItemReadBean = new ArrayList<>();
                    mListMyAnswerItemReadBean.add(new ExamMyAnswerBean.ExamMyAnswerItemReadBean("0", -1, "", "0", null));
                    //存入到json
                    mListMyAnswerList.add(
                            new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -11, "",
                                    mListMyAnswerItemReadBean, "8", "", "", new ArrayList<String>(), null, null, null, null)
                    );
                } else if ("9".equals(subAnswerType)) {
                    Map map = (Map) listAnswer.get(i);
                    //题
                    listAnswerDetail.add(new ExamAnswerDetailBean(
                            ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(),
                            Tools.getMap(map.get("answer").toString().trim()).get("text").toString().trim(), ""));
                    //题详情
                    List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> mListMyAnswerItemReadBean = new ArrayList<>();
                    mListMyAnswerItemReadBean.add(new ExamMyAnswerBean.ExamMyAnswerItemReadBean("0", -1, "", "0", null));

                    // Each entry in the "result" array gets its own empty list. For example, a
                    // result with three entries gives [[], [], []].
                    String resultFB = Tools.getMap(map.get("answer").toString().trim()).get("result").toString().trim();

                    List<String> resultList = Tools.getListStr(resultFB);

                    List<List<String>> mListResult = new ArrayList<>();
                    for (int k = 0; k < resultList.size(); k++) {
                        mListResult.add(new ArrayList<>());
                    }
                    //存入到json
                    mListMyAnswerList.add(
                            new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -11, "",
                                    mListMyAnswerItemReadBean, "9", "", "",
                                    new ArrayList<String>(), null, null, mListResult,
                                    new LinkedHashMap<>())
                    );
                } else if ("10".equals(subAnswerType)) {
                    List listSubAnswer = Tools.getList(mapSubAnswer.get("list").toString().trim());
                    String text = "";
                    for (int k = 0; k < listSubAnswer.size(); k++) {
                        if (k == (listSubAnswer.size() - 1)) {
                            text = text + ((Map) listSubAnswer.get(k)).get("text").toString().trim();
                        } else {
                            text = text + ((Map) listSubAnswer.get(k)).get("text").toString().trim() + ",";
                        }
                    }
                    //题
                    listAnswerDetail.add(new ExamAnswerDetailBean(
                            ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(), text, ""));
                    //题详情
                    List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> mListMyAnswerItemReadBean = new ArrayList<>();
                    for (int t = 0; t < listSubAnswer.size(); t++) {
                        mListMyAnswerItemReadBean.add(new ExamMyAnswerBean.ExamMyAnswerItemReadBean("" + t, -1, "", "0", null));
                    }
                    //存入到json
                    for (int a = 0; a < listSubAnswer.size(); a++) {
                        mListMyAnswerList.add(
                                new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -1, "",
                                        new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>(), "10", "", "",
                                        new ArrayList<String>(), null, null, null, null)
                        );
                    }
                } else if ("13".equals(subAnswerType)) {
                    List listSubAnswer = Tools.getList(mapSubAnswer.get("list").toString().trim());
                    String text = "";
                    for (int k = 0; k < listSubAnswer.size(); k++) {
                        if (k == (listSubAnswer.size() - 1)) {
                            text = text + ((Map) listSubAnswer.get(k)).get("text").toString().trim();
                        } else {
                            text = text + ((Map) listSubAnswer.get(k)).get("text").toString().trim() + ",";
                        }
                    }
                    //题
                    listAnswerDetail.add(new ExamAnswerDetailBean(
                            ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(), text, ""));
                    //题详情
                    List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> mListMyAnswerItemReadBean = new ArrayList<>();
                    for (int t = 0; t < listSubAnswer.size(); t++) {
                        mListMyAnswerItemReadBean.add(new ExamMyAnswerBean.ExamMyAnswerItemReadBean("" + t, -1, "", "0", null));
                    }
                    //存入到json
                    mListMyAnswerList.add(
                            new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -11, "",
                                    mListMyAnswerItemReadBean, "13", "", "", new ArrayList<String>(), null, null, null, null)
                    );
                }
                // The same list object is passed on every pass, so after the loop the record holds
                // every sub-question's detail.
                listExamAnswerJsonBean.get(position).setAnswerDetail(listAnswerDetail);
                mListListMyAnswerList.add(mListMyAnswerList);
            }
            // Type 11 fills only this nested list; setMyAnswerList is not called for it.
            listExamAnswerJsonBean.get(position).setListMyAnswerList(mListListMyAnswerList);


            // This logs the whole answer list, not just the current position.
            Log.i("listExamAnswerJsonBean", listExamAnswerJsonBean.toString());
        } else if ("12".equals(examOrientedInfoBean.getAnswerType())) {
            List listAnswerDetail = new ArrayList();
            // The detail text is the raw "list" value as a string and is not parsed. The key must
            // exist, or toString throws.
            listAnswerDetail.add(new ExamAnswerDetailBean("1", mapAnswer.get("list").toString().trim(), ""));
            listExamAnswerJsonBean.get(position).setAnswerDetail(listAnswerDetail);
            listMyAnswerList.add(
                    new ExamMyAnswerBean("" + topicIndex, "1", -1, "",
                            new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>(), "", "", "",
                            new ArrayList<String>(), null, null, null, null)
            );

            listExamAnswerJsonBean.get(position).setMyAnswerList(listMyAnswerList);

        } else if ("13".equals(examOrientedInfoBean.getAnswerType())) {
            List listAnswerDetail = new ArrayList();
            for (int i = 0; i < listAnswer.size(); i++) {
                listAnswerDetail.add(new ExamAnswerDetailBean(
                        ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(),
                        ((Map) listAnswer.get(i)).get("text").toString().trim(), ""));
            }
            listExamAnswerJsonBean.get(position).setAnswerDetail(listAnswerDetail);
            for (int i = 0; i < listAnswer.size(); i++) {
                listMyAnswerList.add(
                        new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -1, "",
                                new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>(), "", "", "",
                                new ArrayList<String>(), null, null, null, null)
                );
            }
            listExamAnswerJsonBean.get(position).setMyAnswerList(listMyAnswerList);

        }

    }



    /**
     * 第一个题赋值，设置答题卡适配器
     */

    public void initFirstQuestion() {

        if (listExamOrientedInfoBean.size() > 0) {

            ExamOrientedInfoBean examOrientedInfoBean = listExamOrientedInfoBean.get(topicIndex);


            if (isDrag == 1) {
                // Counter mode: topicIndex is zero-based, so with 10 questions and topicIndex 3
                // this shows "4/10".
                tv_activity_exam_answer_sheet_unresolved_questions_num.setText((topicIndex + 1) + "/"
                        + listExamOrientedInfoBean.size());
                tv_activity_exam_answer_sheet_title.setVisibility(View.VISIBLE);
                tv_activity_exam_answer_sheet_title.setText(examOrientedInfoBean.getModuleName());
            } else if (isDrag == 2) {
                // Drag mode shows the count remaining, including the current question. With 10
                // questions and topicIndex 3 this shows "7".
                tv_activity_exam_answer_sheet_unresolved_questions_num.setText((listExamOrientedInfoBean.size() - topicIndex) + "");
                tv_activity_exam_answer_sheet_title.setVisibility(View.GONE);
                // Only drag mode renders the stem through setWebView; counter mode shows the
                // module name in the title instead.
                setWebView(listExamOrientedInfoBean.get(topicIndex).getStem());
            }

            sendView(examOrientedInfoBean);


            // The adapter is built after sendView, so it sees mapTaskView as it stands after that
            // call.
            examAnswerSheetIndexAdapter = new ExamAnswerSheetIndexAdapter(mapTaskView);

            // If isDrag is neither 1 nor 2, no adapter is attached and no header text is set.
            if (isDrag == 1) {
                rlv_activity_exam_answer_sheet_body.setAdapter(examAnswerSheetIndexAdapter);
            } else if (isDrag == 2) {
                rlv_activity_exam_answer_sheet_drag_body.setAdapter(examAnswerSheetIndexAdapter);
            }

        } else {
            toast("暂无数据");
        }
        // This runs even when the list is empty. Only a single-question list gets the submit icon
        // in place of the next button.
        if (listExamOrientedInfoBean.size() == 1) {
            iv_activity_exam_answer_sheet_next_question.setImageResource(R.mipmap.tiwen_tijiao);
        } else {
            iv_activity_exam_answer_sheet_next_question.setImageResource(R.drawable.press_next_selector);
        }
    }


}

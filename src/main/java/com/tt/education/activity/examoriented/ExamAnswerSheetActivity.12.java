package com.tt.education.activity.examoriented;
import android.view.View;
import com.tt.education.activity.BaseActivity;
import java.util.List;

/**
 * 答题卡activity
 */
public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener {
    //json格式的答案列表集合
    public List<ExamAnswerJsonBean> listExamAnswerJsonBean;

    /**
     * 把答案输入框内输入的答案内容，保存到json格式的答案列表数据中
     */
    public void setAnswerForJson() {
        //如果题目集合大于0
        if (listExamAnswerJsonBean != null && listExamAnswerJsonBean.size() > 0) {
            // Each question's answerDetail is filled from the answers the user entered. Question
            // types not matched below leave answerDetail as it was, and a null or empty
            // listExamAnswerJsonBean does nothing.
            for (int j = 0; j < listExamAnswerJsonBean.size(); j++) {
                List<ExamAnswerDetailBean> answerDetail = listExamAnswerJsonBean.get(j).getAnswerDetail();
                List<ExamMyAnswerBean> myAnswerList = listExamAnswerJsonBean.get(j).getMyAnswerList();
                String answerType = listExamAnswerJsonBean.get(j).getAnswerType();
                if ("1".equals(answerType)) {//如果是单选
                    for (int h = 0; h < myAnswerList.size(); h++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(h);
                        String oneAnswer = examMyAnswerBean.getMyAnswer();
                        // myAnswerList and answerDetail are matched by index, so answerDetail
                        // needs at least as many entries as myAnswerList. A null myAnswerList
                        // throws NullPointerException. The answer text is copied exactly as
                        // returned, with no joining or formatting.
                        answerDetail.get(h).setAnswerText(oneAnswer);
                    }
                } else if ("2".equals(answerType)) {//如果是多选
                    for (int h = 0; h < myAnswerList.size(); h++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(h);
                        String check = examMyAnswerBean.getMyAnswer();
                        answerDetail.get(h).setAnswerText(check);
                    }
                } else if ("3".equals(answerType)) {//判断题
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerB = myAnswerList.get(i);
                        String judgeQuesIsRight = examMyAnswerB.getMyAnswer();
                        answerDetail.get(i).setAnswerText(judgeQuesIsRight);
                    }
                } else if ("4".equals(answerType)) {//判断并改错题
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerReading = myAnswerList.get(i);
                        String questionCheckIsRight = examMyAnswerReading.getMyAnswer();
                        answerDetail.get(i).setAnswerText(questionCheckIsRight);
                    }
                } else if ("5".equals(answerType)) {//默写题
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerReading = myAnswerList.get(i);
                        String questionDictationQData = examMyAnswerReading.getMyAnswer();
                        answerDetail.get(i).setAnswerText(questionDictationQData);
                    }
                } else if ("6".equals(answerType)) {//完型填空
                    for (int h = 0; h < myAnswerList.size(); h++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(h);
                        String oneAnswer = examMyAnswerBean.getMyAnswer();
                        answerDetail.get(h).setAnswerText(oneAnswer);
                    }
                } else if ("7".equals(answerType)) {
                    for (int h = 0; h < myAnswerList.size(); h++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(h);
                        String oneAnswer = examMyAnswerBean.getMyAnswer();
                        answerDetail.get(h).setAnswerText(oneAnswer);
                    }
                } else if ("8".equals(answerType)) {//看拼音写汉字
                    for (int h = 0; h < myAnswerList.size(); h++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(h);
                        String oneAnswer = examMyAnswerBean.getMyAnswer();
                        answerDetail.get(h).setAnswerText(oneAnswer);
                    }
                } else if ("9".equals(answerType)) {//翻译题
                    for (int h = 0; h < myAnswerList.size(); h++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(h);
                        String oneAnswer = examMyAnswerBean.getMyAnswer();
                        answerDetail.get(h).setAnswerText(oneAnswer);
                    }
                } else if ("10".equals(answerType)) {//书写拼音题
                    for (int h = 0; h < myAnswerList.size(); h++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(h);
                        String oneAnswer = examMyAnswerBean.getMyAnswer();
                        String fillItemB = examMyAnswerBean.getInputText10();
                        // The two parts are always joined by one space, even when either is empty.
                        // "a" and "b" give "a b"; "" and "b" give " b".
                        String answerStr = oneAnswer + " " + fillItemB;
                        answerDetail.get(h).setAnswerText(answerStr);
                    }
                } else if ("13".equals(answerType)) {//连线题
                    for (int h = 0; h < myAnswerList.size(); h++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(h);
                        String oneAnswer = examMyAnswerBean.getMyAnswer();
                        answerDetail.get(h).setAnswerText(oneAnswer);
                    }
                } else if ("11".equals(answerType)) {//各种填写题答案
                    //输入框答案集合（二维数组）
                    List<List<ExamMyAnswerBean>> listMyAnswerList = listExamAnswerJsonBean.get(j).getListMyAnswerList();
                    //答案第一层遍历
                    for (int f = 0; f < listMyAnswerList.size(); f++) {
                        // Each inner list is one group of answer beans for one blank area; a null
                        // inner list would throw NullPointerException on size().
                        List<ExamMyAnswerBean> examMyAnswerBeans = listMyAnswerList.get(f);
                        if (examMyAnswerBeans.size() != 0) {
                            // The group's kind is read from its first bean only, and the whole
                            // group is handled by that kind. Empty groups are skipped but still
                            // use up their index f, so answerDetail stays aligned with the group
                            // positions.
                            String answerType11 = examMyAnswerBeans.get(0).getAnswerType11();
                            //如果是选填
                            if ("1".equals(answerType11)) {
                                //选填第一层子答案集合
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean = examMyAnswerBeans.get(0).getListExamMyAnswerItemReadBean();
                                String answerSelect = "";
                                // Empty sub-answers are dropped, and whether a comma follows is
                                // decided by the item's position. Sub-answers "A", "", "C" give
                                // "A,C". A null sub-answer is not equal to "" and is appended as
                                // the text "null".
                                for (int i = 0; i < listExamMyAnswerItemReadBean.size(); i++) {
                                    String check = listExamMyAnswerItemReadBean.get(i).getMyAnswer();
                                    if (!"".equals(check)) {
                                        if (i == listExamMyAnswerItemReadBean.size() - 1) {
                                            answerSelect += check;
                                        } else {
                                            answerSelect += check + ",";
                                        }
                                    }
                                }
                                // There is one answerDetail entry per group, matched by position.
                                // answerDetail must have at least as many entries as
                                // listMyAnswerList has groups, or get(f) throws
                                // IndexOutOfBoundsException.
                                answerDetail.get(f).setAnswerText(answerSelect);
                            } else if ("2".equals(answerType11)) {//如果是多选
                                //多选第一层子答案集合
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean = examMyAnswerBeans.get(0).getListExamMyAnswerItemReadBean();
                                String answerMultiSelect = "";
                                for (int i = 0; i < listExamMyAnswerItemReadBean.size(); i++) {
                                    String check = listExamMyAnswerItemReadBean.get(i).getMyAnswer();
                                    // Same joining rule as the single-choice case: empty items are
                                    // dropped, so "A", "", "D" give "A,D".
                                    if (!"".equals(check)) {
                                        if (i == listExamMyAnswerItemReadBean.size() - 1) {
                                            answerMultiSelect += check;
                                        } else {
                                            answerMultiSelect += check + ",";
                                        }
                                    }
                                }
                                answerDetail.get(f).setAnswerText(answerMultiSelect);
                            } else if ("3".equals(answerType11)) {//如果是判断题
                                //判断题第一层子答案集合
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean = examMyAnswerBeans.get(0).getListExamMyAnswerItemReadBean();
                                String answerJudge = "";
                                for (int i = 0; i < listExamMyAnswerItemReadBean.size(); i++) {
                                    String check = listExamMyAnswerItemReadBean.get(i).getMyAnswer();
                                    if (!"".equals(check)) {
                                        if (i == listExamMyAnswerItemReadBean.size() - 1) {
                                            answerJudge += check;
                                        } else {
                                            answerJudge += check + ",";
                                        }
                                    }
                                }
                                answerDetail.get(f).setAnswerText(answerJudge);
                            } else if ("4".equals(answerType11)) {//判断并改错
                                String answerContent = examMyAnswerBeans.get(0).getMyAnswer();
                                answerDetail.get(f).setAnswerText(answerContent);
                            } else if ("5".equals(answerType11)) {//默写题
                                String answerContent = examMyAnswerBeans.get(0).getMyAnswer();
                                answerDetail.get(f).setAnswerText(answerContent);
                            } else if ("6".equals(answerType11)) {//填空题
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean = examMyAnswerBeans.get(0).getListExamMyAnswerItemReadBean();
                                String blank = "";
                                // Joining happens on two levels. The inputs of each sub-item are
                                // joined with commas, then the sub-items are joined the same way,
                                // so inputs ["a","b"] and ["c"] give "a,b,c". A sub-item whose
                                // input list is null, empty or all blank adds nothing.
                                for (int i = 0; i < listExamMyAnswerItemReadBean.size(); i++) {
                                    List<String> listInputText06 = listExamMyAnswerItemReadBean.get(i).getListInputText06();
                                    String inputContent = "";
                                    if (listInputText06 != null && listInputText06.size() > 0) {
                                        for (int j1 = 0; j1 < listInputText06.size(); j1++) {
                                            // Blank inputs are skipped within a sub-item; inputs
                                            // "x", "", "z" give "x,z".
                                            if (!"".equals(listInputText06.get(j1))) {
                                                if (j1 == listInputText06.size() - 1) {
                                                    inputContent += listInputText06.get(j1);
                                                } else {
                                                    inputContent += listInputText06.get(j1) + ",";
                                                }
                                            }
                                        }
                                    }
                                    // A sub-item whose joined input is empty adds neither text nor
                                    // comma to the group result.
                                    if (!"".equals(inputContent)) {
                                        if (i == listExamMyAnswerItemReadBean.size() - 1) {
                                            blank += inputContent;
                                        } else {
                                            blank += inputContent + ",";
                                        }
                                    }
                                }
                                answerDetail.get(f).setAnswerText(blank);
                            } else if ("8".equals(answerType11)) {
                                String answerContent = examMyAnswerBeans.get(0).getMyAnswer();
                                answerDetail.get(f).setAnswerText(answerContent);
                            } else if ("9".equals(answerType11)) {
                                String answerContent = examMyAnswerBeans.get(0).getMyAnswer();
                                answerDetail.get(f).setAnswerText(answerContent);
                            } else if ("10".equals(answerType11)) {
                                // Unlike the other joins, empty entries are kept here. Only the
                                // space is dropped when the first part is empty, so beans
                                // ("zhong","中") and ("","国") give "zhong 中,国".
                                String answerContent = "";
                                for (int i = 0; i < examMyAnswerBeans.size(); i++) {
                                    String oneWritePinyin = examMyAnswerBeans.get(i).getMyAnswer();
                                    String txtWritePinyin = examMyAnswerBeans.get(i).getInputText10();
                                    //拼接文字和拼音
                                    if (i == examMyAnswerBeans.size() - 1) {
                                        // The last entry gets no trailing comma; every earlier
                                        // entry is followed by one, even when its text is empty.
                                        answerContent += ("".equals(oneWritePinyin) ? "" : oneWritePinyin + " ") + txtWritePinyin;
                                    } else {
                                        answerContent += ("".equals(oneWritePinyin) ? "" : oneWritePinyin + " ") + txtWritePinyin + ",";
                                    }
                                }
                                answerDetail.get(f).setAnswerText(answerContent);
                            } else if ("13".equals(answerType11)) {//连线题
                                //连线第一层子答案集合
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBeanLine = examMyAnswerBeans.get(0).getListExamMyAnswerItemReadBean();
                                String answerSelectLine = "";
                                // Same joining rule: empty matches are dropped and commas follow
                                // position, so "1-B", "", "3-A" give "1-B,3-A".
                                for (int i = 0; i < listExamMyAnswerItemReadBeanLine.size(); i++) {
                                    String answerLine = listExamMyAnswerItemReadBeanLine.get(i).getMyAnswer();
                                    if (!"".equals(answerLine)) {
                                        if (i == listExamMyAnswerItemReadBeanLine.size() - 1) {
                                            answerSelectLine += answerLine;
                                        } else {
                                            answerSelectLine += answerLine + ",";
                                        }
                                    }
                                }
                                answerDetail.get(f).setAnswerText(answerSelectLine);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 对每道题 计算分数
     */
    public void eachQuestionCalculateScore() {
        //如果题目集合大于0
        if (listExamAnswerJsonBean != null && listExamAnswerJsonBean.size() > 0) {
            // Each question's score is set from its per-answer scores. Questions whose type is not
            // matched keep whatever score they had. For type 11 this also rewrites the first
            // bean's score in each group, so the beans change as well as the question total.
            for (int k = 0; k < listExamAnswerJsonBean.size(); k++) {//题列表遍历
                List<ExamMyAnswerBean> myAnswerList = listExamAnswerJsonBean.get(k).getMyAnswerList();
                String answerType = listExamAnswerJsonBean.get(k).getAnswerType();

                if ("1".equals(answerType)) {//如果是单选
                    float score = 0f;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(i);
                        String sc = examMyAnswerBean.getMyScore();
                        // An empty score counts as 0, but any other text must parse as a float. A
                        // null score makes Float.parseFloat throw NullPointerException, and
                        // non-numeric text throws NumberFormatException; either one ends the whole
                        // pass partway, with earlier questions already updated.
                        sc = "".equals(sc) ? "0" : sc;
                        score += Float.parseFloat(sc);
                    }
                    // String.valueOf on a float always keeps a decimal part. Scores 2 and 3 are
                    // stored as "5.0"; 1 and 1.5 are stored as "2.5".
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(score));
                } else if ("2".equals(answerType)) {//如果是多选
                    float score = 0f;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(i);
                        String answerScore = examMyAnswerBean.getMyScore();
                        answerScore = "".equals(answerScore) ? "0" : answerScore;
                        score += Float.parseFloat(answerScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(score));
                } else if ("3".equals(answerType)) {//判断题
                    float score = 0f;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerB = myAnswerList.get(i);
                        String answerScore = examMyAnswerB.getMyScore();
                        answerScore = "".equals(answerScore) ? "0" : answerScore;
                        score += Float.parseFloat(answerScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(score));
                } else if ("4".equals(answerType)) {//判断并改错题
                    float score = 0f;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerReading = myAnswerList.get(i);
                        String answerScore = examMyAnswerReading.getMyScore();
                        answerScore = "".equals(answerScore) ? "0" : answerScore;
                        score = Float.parseFloat(answerScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(score));
                } else if ("5".equals(answerType)) {//默写题
                    float score = 0f;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerReading = myAnswerList.get(i);
                        String answerScore = examMyAnswerReading.getMyScore();
                        answerScore = "".equals(answerScore) ? "0" : answerScore;
                        score = Float.parseFloat(answerScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(score));
                } else if ("6".equals(answerType)) {//完型填空
                    float score = 0f;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerB = myAnswerList.get(i);
                        String answerScore = examMyAnswerB.getMyScore();
                        answerScore = "".equals(answerScore) ? "0" : answerScore;
                        score += Float.parseFloat(answerScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(score));
                } else if ("7".equals(answerType)) {
                    float score = 0f;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerB = myAnswerList.get(i);
                        String answerScore = examMyAnswerB.getMyScore();
                        answerScore = "".equals(answerScore) ? "0" : answerScore;
                        score += Float.parseFloat(answerScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(score));
                } else if ("8".equals(answerType)) {//看拼音写汉字
                    float score = 0f;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(i);
                        String answerScore = examMyAnswerBean.getMyScore();
                        answerScore = "".equals(answerScore) ? "0" : answerScore;
                        score += Float.parseFloat(answerScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(score));
                } else if ("9".equals(answerType)) {//翻译题
                    float score = 0f;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(i);
                        String answerScore = examMyAnswerBean.getMyScore();
                        answerScore = "".equals(answerScore) ? "0" : answerScore;
                        score += Float.parseFloat(answerScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(score));
                } else if ("10".equals(answerType)) {//书写拼音题
                    float score = 0f;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(i);
                        String answerScore = examMyAnswerBean.getMyScore();
                        answerScore = "".equals(answerScore) ? "0" : answerScore;
                        score += Float.parseFloat(answerScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(score));
                } else if ("12".equals(answerType)) {//看汉字写拼音
                    float score = 0f;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(i);
                        String answerScore = examMyAnswerBean.getMyScore();
                        answerScore = "".equals(answerScore) ? "0" : answerScore;
                        score += Float.parseFloat(answerScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(score));
                } else if ("13".equals(answerType)) {//连线题
                    float score = 0f;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(i);
                        String answerScore = examMyAnswerBean.getMyScore();
                        answerScore = "".equals(answerScore) ? "0" : answerScore;
                        score += Float.parseFloat(answerScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(score));
                } else if ("11".equals(answerType)) {//各种填写题答案
                    //输入框答案集合（二维数组）
                    List<List<ExamMyAnswerBean>> listMyAnswerList = listExamAnswerJsonBean.get(k).getListMyAnswerList();
                    //答案第一层遍历
                    for (int k1 = 0; k1 < listMyAnswerList.size(); k1++) {
                        List<ExamMyAnswerBean> examMyAnswerBeans = listMyAnswerList.get(k1);
                        // A group with no beans adds nothing to any group sum. The total below
                        // also skips it, because its inner loop runs zero times.
                        if (examMyAnswerBeans.size() != 0) {
                            if ("1".equals(examMyAnswerBeans.get(0).getAnswerType11())) {
                                //选填第一层子答案集合
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean = examMyAnswerBeans.get(0).getListExamMyAnswerItemReadBean();
                                float score = 0f;
                                for (int i = 0; i < listExamMyAnswerItemReadBean.size(); i++) {
                                    // The same empty-as-zero rule applies to sub-item scores: ""
                                    // counts as 0, while null or non-numeric text throws.
                                    String answerScore = listExamMyAnswerItemReadBean.get(i).getMyScore();
                                    answerScore = "".equals(answerScore) ? "0" : answerScore;
                                    score += Float.parseFloat(answerScore);
                                }
                                // The group sum is written back onto the first bean, not onto the
                                // question, so the question total below picks it up. Only the
                                // first bean's sub-item list is read. Because the first bean's
                                // score is rebuilt from its sub-items rather than added to,
                                // running the method again gives the same result.
                                examMyAnswerBeans.get(0).setMyScore(String.valueOf(score));
                            } else if ("2".equals(examMyAnswerBeans.get(0).getAnswerType11())) {
                                //多选第一层子答案集合
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean = examMyAnswerBeans.get(0).getListExamMyAnswerItemReadBean();
                                float score = 0f;
                                for (int i = 0; i < listExamMyAnswerItemReadBean.size(); i++) {
                                    String answerScore = listExamMyAnswerItemReadBean.get(i).getMyScore();
                                    answerScore = "".equals(answerScore) ? "0" : answerScore;
                                    score += Float.parseFloat(answerScore);
                                }
                                examMyAnswerBeans.get(0).setMyScore(String.valueOf(score));
                            } else if ("3".equals(examMyAnswerBeans.get(0).getAnswerType11())) {
                                //判断题第一层子答案集合
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean = examMyAnswerBeans.get(0).getListExamMyAnswerItemReadBean();
                                float score = 0f;
                                for (int i = 0; i < listExamMyAnswerItemReadBean.size(); i++) {
                                    String answerScore = listExamMyAnswerItemReadBean.get(i).getMyScore();
                                    answerScore = "".equals(answerScore) ? "0" : answerScore;
                                    score += Float.parseFloat(answerScore);
                                }
                                examMyAnswerBeans.get(0).setMyScore(String.valueOf(score));
                            } else if ("4".equals(examMyAnswerBeans.get(0).getAnswerType11())) {//判断并改错
                                String answerScore = examMyAnswerBeans.get(0).getMyScore();
                                examMyAnswerBeans.get(0).setMyScore(answerScore);
                            } else if ("5".equals(examMyAnswerBeans.get(0).getAnswerType11())) {//默写
                                String answerScore = examMyAnswerBeans.get(0).getMyScore();
                                examMyAnswerBeans.get(0).setMyScore(answerScore);
                            } else if ("6".equals(examMyAnswerBeans.get(0).getAnswerType11())) {//完型填空
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean = examMyAnswerBeans.get(0).getListExamMyAnswerItemReadBean();
                                float score = 0f;
                                for (int i = 0; i < listExamMyAnswerItemReadBean.size(); i++) {
                                    String answerScore = listExamMyAnswerItemReadBean.get(i).getMyScore();
                                    answerScore = "".equals(answerScore) ? "0" : answerScore;
                                    score += Float.parseFloat(answerScore);
                                }
                                examMyAnswerBeans.get(0).setMyScore(String.valueOf(score));
                            } else if ("8".equals(examMyAnswerBeans.get(0).getAnswerType11())) {
                                String answerScore = examMyAnswerBeans.get(0).getMyScore();
                                examMyAnswerBeans.get(0).setMyScore(answerScore);
                            } else if ("9".equals(examMyAnswerBeans.get(0).getAnswerType11())) {
                                String answerScore = examMyAnswerBeans.get(0).getMyScore();
                                examMyAnswerBeans.get(0).setMyScore(answerScore);
                            } else if ("10".equals(examMyAnswerBeans.get(0).getAnswerType11())) {
                                //书写拼音题的分数不在此汇总
                            } else if ("13".equals(examMyAnswerBeans.get(0).getAnswerType11())) {//连线题
                                //连线第一层子答案集合
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBeanLine = examMyAnswerBeans.get(0).getListExamMyAnswerItemReadBean();
                                float score = 0f;
                                for (int i = 0; i < listExamMyAnswerItemReadBeanLine.size(); i++) {
                                    String answerScore = listExamMyAnswerItemReadBeanLine.get(i).getMyScore();
                                    answerScore = "".equals(answerScore) ? "0" : answerScore;
                                    score += Float.parseFloat(answerScore);
                                }
                                examMyAnswerBeans.get(0).setMyScore(String.valueOf(score));
                            }
                        }
                    }
                    // This total depends on the per-group pass above having run first. For choice,
                    // judge, cloze and matching groups, the first bean's score has just been
                    // replaced by the sum of its sub-items. Here every bean of every group is
                    // added, so the first bean contributes that sum and any further beans
                    // contribute their own scores. For example, sub-items scoring 1 and 2 plus a
                    // second bean scoring 0.5 give 3.5. If the group list is empty, the question
                    // keeps its previous score.
                    if(listMyAnswerList!=null&&listMyAnswerList.size()>0){
                        float sc=0;
                        for (int i = 0; i < listMyAnswerList.size(); i++) {
                            for (int l = 0; l < listMyAnswerList.get(i).size(); l++) {
                                // Each bean's own score is read here, including beans in
                                // pinyin-writing groups whose scores were not combined above.
                                String ans = listMyAnswerList.get(i).get(l).getMyScore();
                                ans = "".equals(ans) ? "0" : ans;
                                sc += Float.parseFloat(ans);
                            }
                        }
                        // The summed total replaces the question's score, whatever value it held
                        // before.
                        listExamAnswerJsonBean.get(k).setScore(String.valueOf(sc));
                    }
                }
            }
        }
    }

}

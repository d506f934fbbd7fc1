package com.tt.education.activity.examoriented;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.Tools;
import com.tt.education.widge.CustomViewPager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Builds one page fragment per sub-question of the current topic, stores the topic's total
     * score in mapEachMinorScore under topicIndex, and wires the pager, progress bar and page
     * counter. The title code picks the branch; any other title adds no pages and stores no score.
     */
    public void taskViewPager(final CustomViewPager customViewPager, List<Map<String, Object>> contentList, final Map map, final ProgressBar progressBar, final TextView tvVPNumber, String title, String questionNum) {
        final ArrayList<Fragment> fragmentList = new ArrayList<>();
        List<Float> scoreList = new ArrayList<Float>();
        // Composite topic: each sub-question carries its own answerType. Every entry must have one
        // of the handled types, because the total below reads scoreList by contentList position,
        // and an unhandled type adds no score.
        if ("11".equals(title)) {//复合题
            for(int i =0;i<contentList.size();i++) {
                Map map_ = contentList.get(i);
                //小题号
                String subQuestionNum = map_.get("subQuestionNum").toString().trim();
                //题型
                String answerType = map_.get("answerType").toString().trim();
                //小题标题
                int ttNum = Integer.parseInt(map_.get("ttNum").toString().trim());
                //答案内容
                Map answerContentMap = Tools.getMap(map_.get("answer").toString().trim());
                if ("1".equals(answerType)) {//单选题
                    List<Map<String, Object>> listQuestion = Tools.getList(answerContentMap.get("list").toString().trim());
                    ExamOrientedTaskSingleChoiceQuestionReadFragment examOrientedTaskSingleChoiceQuestionReadFragment=new ExamOrientedTaskSingleChoiceQuestionReadFragment(listQuestion, answerType,questionNum, subQuestionNum, ttNum);
                    fragmentList.add(examOrientedTaskSingleChoiceQuestionReadFragment);
                    //改变分数
                    float score_ = 0;
                    for (int k = 0;k<listQuestion.size(); k++) {
                        // While isDrag is 2, scores are not accumulated. The sub-question still
                        // adds a score of 0, so scoreList keeps one entry per page.
                        if(isDrag!=2){
                            // Score strings here have no empty-string fallback, so an empty or
                            // non-numeric score throws NumberFormatException.
                            score_ += Float.parseFloat(listQuestion.get(k).get("score").toString());
                        }
                    }
                    scoreList.add(score_);
                }  else if ("2".equals(answerType)) {//判断题
                    List<Map<String, Object>> listJudge = Tools.getList(answerContentMap.get("list").toString().trim());
                    fragmentList.add(new ExamOrientedTaskJudgeQuestionReadFragment(listJudge, answerType, questionNum,subQuestionNum, ttNum));
                    //改变分数
                    float score_ = 0;
                    for (int k = 0; k < listJudge.size(); k++) {
                        if(isDrag!=2){
                            score_ += Float.parseFloat(listJudge.get(k).get("score").toString());
                        }
                    }
                    scoreList.add(score_);
                }  else if ("3".equals(answerType)) {//多选
                    List<Map<String, Object>> listMultipleChoice = Tools.getList(answerContentMap.get("list").toString().trim());
                    fragmentList.add(new ExamOrientedTaskJudgeQuestionReadFragment(listMultipleChoice, answerType, questionNum,subQuestionNum, ttNum));

                    //改变分数
                    float score_ = 0;
                    for (int k = 0; k < listMultipleChoice.size(); k++) {
                        if(isDrag!=2){
                            score_ += Float.parseFloat(listMultipleChoice.get(k).get("score").toString());
                        }
                    }
                    scoreList.add(score_);
                }  else if ("4".equals(answerType)) {//左右匹配连线
                    fragmentList.add(new ExamOrientedTaskDragSortQuestionFragment(answerContentMap, title, answerType, questionNum,subQuestionNum, ttNum));

                    float score_ = 0;
                    // The list is parsed again on every pass. It is only read, so the count and
                    // the scores come from the same text.
                    for (int k = 0; k < Tools.getList(answerContentMap.get("list").toString().trim()).size(); k++) {
                        if(isDrag!=2){
                            score_ += Float.parseFloat(Tools.getList(answerContentMap.get("list").toString().trim()).get(k).get("score").toString());
                        }
                    }
                    scoreList.add(score_);
                }  else if ("5".equals(answerType)) {//连线
                    fragmentList.add(new ExamOrientedTaskDragSortQuestionFragment(answerContentMap, title, answerType, questionNum,subQuestionNum, ttNum));

                    float score_ = 0;
                    for (int k = 0; k < Tools.getList(answerContentMap.get("list").toString().trim()).size(); k++) {
                        if(isDrag!=2){
                            score_ += Float.parseFloat(Tools.getList(answerContentMap.get("list").toString().trim()).get(k).get("score").toString());
                        }
                    }
                    scoreList.add(score_);
                } else if ("6".equals(answerType)) {//填空题
                    List<Map<String, Object>> listHand = Tools.getList(answerContentMap.get("list").toString().trim());
                    fragmentList.add(new ExamOrientedTaskFillInTheBlanksQuestionReadFragment(listHand, answerType, questionNum,subQuestionNum, ttNum));

                    //改变分数，一空填多答案，每个答案都有一个分值
                    float score_ = 0;
                    // Each blank can accept several answers, and each answer carries its own
                    // score. For example, blanks whose handList scores are [1, 1] and [2] give 4.
                    for (int k = 0; k < listHand.size(); k++) {
                        float score__ = 0;
                        for (int m = 0; m < Tools.getList(listHand.get(k).get("handList").toString()).size(); m++) {
                            if(isDrag!=2){
                                score__ += Float.parseFloat(Tools.getList(listHand.get(k).get("handList").toString()).get(m).get("score").toString().trim());
                            }
                        }
                        score_ += score__;
                    }
                    scoreList.add(score_);
                }   else if ("8".equals(answerType)) {//一对一连线题
                    // Types 8 and 9 take one score from the answer map instead of summing a list.
                    // They are not gated by isDrag.
                    Map map_1 = contentList.get(i);
                    fragmentList.add(new ExamOrientedTaskOneByOneConnectionReadFragment(map_1,ttNum,questionNum,subQuestionNum));

                    Map answerContentMap_ = Tools.getMap(map_1.get("answer").toString().trim());
                    scoreList.add(Float.parseFloat(answerContentMap_.get("score").toString()));
                } else if ("9".equals(answerType)) {//一对多连线题
                    Map map_1 = contentList.get(i);
                    fragmentList.add(new ExamOrientedTaskOneToManyConnectionsReadFragment(map_1,ttNum,questionNum,subQuestionNum));

                    Map answerContentMap_ = Tools.getMap(map_1.get("answer").toString().trim());
                    scoreList.add(Float.parseFloat(answerContentMap_.get("score").toString()));
                } else if ("10".equals(answerType)) {//固定选择填空
                    List<Map<String, Object>> listSelectFillVacancy = Tools.getList(answerContentMap.get("list").toString().trim());
                    fragmentList.add(new SelectFillVacancyReadFragment(listSelectFillVacancy, questionNum,subQuestionNum, ttNum));

                    //改变分数
                    float score_ = 0;
                    for (int k = 0; k < listSelectFillVacancy.size(); k++) {
                        if(isDrag!=2){
                            score_ += Float.parseFloat(listSelectFillVacancy.get(k).get("score").toString());
                        }
                    }
                    scoreList.add(score_);
                } else if ("13".equals(answerType)) {//组合判断
                    List<Map<String, Object>> mapList = Tools.getList(answerContentMap.get("list").toString().trim());
                    fragmentList.add(new ExamOrientedTaskJudgeQuestionReadFragment(mapList, answerType, questionNum,subQuestionNum, ttNum));

                    //改变分数
                    float score_ = 0;
                    for (int k = 0; k < mapList.size(); k++) {
                        if(isDrag!=2){
                            score_ += Float.parseFloat(mapList.get(k).get("score").toString());
                        }
                    }
                    scoreList.add(score_);
                }
            }
            // The topic total replaces any earlier value for this topicIndex. For example,
            // sub-question scores 2, 3 and 5 store 10.
            float score_4 = 0;
            for(int i =0; i<contentList.size(); i++) {
                //总分数
                score_4+=scoreList.get(i);
            }
            mapEachMinorScore.put(topicIndex,score_4);
        } else if ("1".equals(title)) {//选择
            for(int i =0; i<contentList.size(); i++) {
                int ttNum = Integer.parseInt(contentList.get(i).get("ttNum").toString().trim());
                ArrayList<SingleChoiceQuestionBean> listSingleChoiceQuestionBean = new ArrayList<>();
                // Options are numbered from "1" in answerContent order. All start unselected
                // ("0"), and the sub-question index i is passed along.
                for (int k = 0; k < Tools.getListStr(contentList.get(i).get("answerContent").toString()).size(); k++) {
                    listSingleChoiceQuestionBean.add(new SingleChoiceQuestionBean((k + 1) + "", Tools.getListStr(contentList.get(i).get("answerContent").toString()).get(k).trim(), "0", i));
                }
                //有答案
                if (i==Integer.parseInt(ExamAnswerSheetActivity.this.listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(i).getSmallTopicNumber())-1){
                    int itemSelectPosition = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(i).getItemSelectPosition();
                    // -1 means nothing was chosen. Any other value must be a valid index into the
                    // option list.
                    if(itemSelectPosition!=-1)
                        listSingleChoiceQuestionBean.get(itemSelectPosition).setIsSelect("1");
                }
                // subQuestionNum may be absent for single choice and then becomes an empty string.
                ExamOrientedTaskSingleChoiceQuestionFragment examOrientedTaskSingleChoiceQuestionFragment=new ExamOrientedTaskSingleChoiceQuestionFragment(listSingleChoiceQuestionBean, contentList, questionNum,contentList.get(i).get("subQuestionNum")!=null?contentList.get(i).get("subQuestionNum").toString().trim():"", ttNum);
                fragmentList.add(examOrientedTaskSingleChoiceQuestionFragment);

                // An empty score counts as 0. Any other non-numeric text throws
                // NumberFormatException.
                float score_ = Float.parseFloat("".equals(contentList.get(i).get("score").toString().trim())?"0":contentList.get(i).get("score").toString().trim());
                scoreList.add(score_);
            }
            float score_4 = 0;
            for(int i =0; i<scoreList.size(); i++) {
                //总分数
                score_4+=scoreList.get(i);
            }
            mapEachMinorScore.put(topicIndex,score_4);
        }   else if ("2".equals(title)) {//判断
            for (int i =0; i<contentList.size(); i++) {
                // Judge, multi-select and combined-judge entries must have option, ttNum, text,
                // subQuestionNum and score. There is no null fallback, unlike the single-choice
                // branch.
                JudgeQuestionBean judgeQuestionBean=new JudgeQuestionBean(contentList.get(i).get("option").toString().trim(),contentList.get(i).get("ttNum").toString().trim(),contentList.get(i).get("text").toString().trim(),
                        contentList.get(i).get("subQuestionNum").toString().trim(), contentList.get(i).get("score").toString().trim());
                fragmentList.add(new ExamOrientedTaskJudgeQuestionFragment(judgeQuestionBean, contentList, title, questionNum));

                float score_ = Float.parseFloat("".equals(contentList.get(i).get("score").toString().trim())?"0":contentList.get(i).get("score").toString().trim());
                scoreList.add(score_);
            }
            float score_4 = 0;
            for (int i =0; i<scoreList.size(); i++) {
                //总分数
                score_4 += scoreList.get(i);
            }
            mapEachMinorScore.put(topicIndex,score_4);
        }  else if ("3".equals(title)) {//多选
            for (int i =0; i<contentList.size(); i++) {
                JudgeQuestionBean judgeQuestionBean=new JudgeQuestionBean(contentList.get(i).get("option").toString().trim(),contentList.get(i).get("ttNum").toString().trim(),contentList.get(i).get("text").toString().trim(),
                        contentList.get(i).get("subQuestionNum").toString().trim(), contentList.get(i).get("score").toString().trim());
                fragmentList.add(new ExamOrientedTaskJudgeQuestionFragment(judgeQuestionBean, contentList, title, questionNum));

                float score_ = Float.parseFloat("".equals(contentList.get(i).get("score").toString().trim())?"0":contentList.get(i).get("score").toString().trim());
                scoreList.add(score_);
            }
            float score_4 = 0;
            for (int i =0; i<scoreList.size(); i++) {
                //总分数
                score_4 += scoreList.get(i);
            }
            mapEachMinorScore.put(topicIndex,score_4);
        }  else if ("13".equals(title)) {//组合判断
            for (int i =0; i<contentList.size(); i++) {
                JudgeQuestionBean judgeQuestionBean=new JudgeQuestionBean(contentList.get(i).get("option").toString().trim(),contentList.get(i).get("ttNum").toString().trim(),contentList.get(i).get("text").toString().trim(),
                        contentList.get(i).get("subQuestionNum").toString().trim(), contentList.get(i).get("score").toString().trim());
                fragmentList.add(new ExamOrientedTaskJudgeQuestionFragment(judgeQuestionBean, contentList, title, questionNum));

                float score_ = Float.parseFloat("".equals(contentList.get(i).get("score").toString().trim())?"0":contentList.get(i).get("score").toString().trim());
                scoreList.add(score_);
            }
            float score_4 = 0;
            for (int i =0; i<scoreList.size(); i++) {
                //总分数
                score_4 += scoreList.get(i);
            }
            mapEachMinorScore.put(topicIndex,score_4);
        }  else if ("6".equals(title)) {//填空
            float score_3 = 0;
            for(int i =0; i<contentList.size(); i++) {
                String ttNum_ = contentList.get(i).get("ttNum").toString().trim();
                List<String> listInputText06 = new ArrayList<>();
                List<String> listInputText06_ = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(i).getListInputText06();
                //没填空
                if(listInputText06_==null){
                    for(int k = 0 ; k<Tools.getList(contentList.get(i).get("handList").toString()).size();k++){
                        listInputText06.add("");
                    }
                    listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(i).setListInputText06(listInputText06);
                }else{//有答案的小空
                    String myAnswer="";
                    // Joins the saved blank answers with commas, so ["a", "b", "c"] becomes
                    // "a,b,c". A non-null list must have at least one entry, because a
                    // single-entry list is read with get(0).
                    if(listInputText06_.size()>1){
                        for(int j=0;j<listInputText06_.size();j++) {
                            if (j == listInputText06_.size() - 1)
                                myAnswer += listInputText06_.get(j);
                            else
                                myAnswer += (listInputText06_.get(j) + ",");
                        }
                    }else
                        myAnswer=listInputText06_.get(0);

                    listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(i).setMyAnswer(myAnswer);
                }

                List<FillInTheBlanksQuestionBean> listFillBlanks = new ArrayList<>();
                float score_2 = 0;
                // Blanks are numbered from "1". Each blank keeps its hand text and its score
                // string, and every blank is added even while isDrag is 2.
                for (int j = 0; j < Tools.getList(contentList.get(i).get("handList").toString()).size(); j++) {
                    listFillBlanks.add(new FillInTheBlanksQuestionBean((j + 1) + "", Tools.getList(contentList.get(i).get("handList").toString()).get(j).get("hand").toString().trim(),
                            Tools.getList(contentList.get(i).get("handList").toString()).get(j).get("score").toString().trim(), ""));
                    String score_d = Tools.getList(contentList.get(i).get("handList").toString()).get(j).get("score").toString().trim();
                    if(isDrag!=2){
                        score_2+=Float.parseFloat(score_d);
                    }
                }
                ExamOrientedTaskFillInTheBlanksQuestionFragment examOrientedTaskFillInTheBlanksQuestionFragment= new ExamOrientedTaskFillInTheBlanksQuestionFragment(listFillBlanks, questionNum,contentList.get(i).get("subQuestionNum")!=null?contentList.get(i).get("subQuestionNum").toString().trim():"", ttNum_);
                fragmentList.add(examOrientedTaskFillInTheBlanksQuestionFragment);

                score_3+=score_2;
            }
            // The fill-in total is summed directly in score_3; scoreList is not used in this
            // branch.
            mapEachMinorScore.put(topicIndex,score_3);
        }
        else if ("10".equals(title)) {//固定选择填空
            for(int i =0; i<contentList.size(); i++) {
                int ttNum = Integer.parseInt(contentList.get(i).get("ttNum").toString().trim());
                List<SelectFillVacancyBean> listSelectFillVacancyBean = new ArrayList<>();
                for (int k = 0; k < Tools.getListStr(contentList.get(i).get("answerContent").toString()).size(); k++) {
                    listSelectFillVacancyBean.add(new SelectFillVacancyBean((k + 1) + "", Tools.getListStr(contentList.get(i).get("answerContent").toString()).get(k).trim()));
                }
                SelectFillVacancyFragment selectFillVacancyFragment=new SelectFillVacancyFragment(listSelectFillVacancyBean, contentList, questionNum,contentList.get(i).get("subQuestionNum")!=null?contentList.get(i).get("subQuestionNum").toString().trim():"", ttNum);
                fragmentList.add(selectFillVacancyFragment);

                float score_ = Float.parseFloat("".equals(contentList.get(i).get("score").toString().trim())?"0":contentList.get(i).get("score").toString().trim());
                scoreList.add(score_);
            }

            float score_4 = 0;
            for(int i =0; i<scoreList.size(); i++) {
                //总分数
                score_4 +=scoreList.get(i);
            }
            mapEachMinorScore.put(topicIndex,score_4);
        }
        // The bar's maximum is the page count, so progress runs from 1 to that count.
        progressBar.setMax(fragmentList.size());
        // getItem hands back the prebuilt fragment for each position, so fragment order must match
        // contentList order.
        customViewPager.setAdapter(new FragmentStatePagerAdapter(this.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        });
        customViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Shows a 1-based page number. The fractional offset is dropped by the int cast,
                // so with 5 pages, position 2 at offset 0.4 shows 3 and "(3/5)".
                progressBar.setProgress((int) (position + 1 + positionOffset));
                tvVPNumber.setText("(" + (int) (position + 1 + positionOffset) + "/" + fragmentList.size() + ")");
            }

            @Override
            public void onPageSelected(int position) {
                Log.i("位置", position + "");
                // Afterwards only the current position's key, as a string, maps to true.
                map.clear();
                map.put(String.valueOf(position), true);
                //多个小题，相应小题记录当前位置
                mapManyIndex.put(topicIndex, contentList.get(position).get("ttNum").toString().trim());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds the drag-sort view from the info bean of the current topicIndex.
     */
    private View taskDragSortQuestion() throws JSONException {
        return baseTaskDragSortQuestion(mapExamOrientedInfoBean.get(topicIndex));
    }

    /**
     * Indexed by topicIndex. Each entry's myAnswerList is read by sub-question position in
     * taskViewPager.
     */
    public List<ExamAnswerJsonBean> listExamAnswerJsonBean;

    //页数
    public int topicIndex = 0;

    //所有题OBJ对象
    public Map<Integer, ExamOrientedInfoBean> mapExamOrientedInfoBean = new HashMap<>();

    //每个大题当前所在小题的ttNum
    public Map<Integer, String> mapManyIndex = new HashMap<>();

    //拖动标记，为2时不累计分数
    private int isDrag = 1;

    //每个大题的得分
    private Map<Integer, Float> mapEachMinorScore = new LinkedHashMap<>();

}

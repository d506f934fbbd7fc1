package com.tt.education.activity.examoriented;
import android.content.ClipData;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.Tools;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener {

    public int topicIndex = 0;//第几大题(index)
    public List<ExamAnswerJsonBean> listExamAnswerJsonBean;
    public Map<Integer, ExamOrientedInfoBean> mapExamOrientedInfoBean = new HashMap<>();
    private Map<Integer, Float> mapEachMinorScore = new LinkedHashMap<>();//每一小题的分数
    //---------- 04_05 用到的数据--------------------------------------------------------------------
    Map<Integer, Float> score04_05 = new LinkedHashMap<>();//第几题对应的分数
    List<String> listMyAnswer04_05Str;//记录我选过的答案,List<String> 的值根据位置存放

    /**
     * Builds the drag-sort question view: options in the top grid are dragged onto answer slots in
     * the bottom grid. All answer state is read from and written back to getMyAnswerList().get(0)
     * of the entry at topicIndex, so that entry and its first answer must exist.
     */
    public View baseTaskDragSortQuestion(ExamOrientedInfoBean eoib) {
        int v_id = R.layout.task_drag_sort_question;
        View mView = View.inflate(this, v_id, null);

        TextView tv_task_drag_sort_question_order_num = (TextView) mView.findViewById(R.id.tv_task_drag_sort_question_order_num);//题号
        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);//答案list(上)
        RecyclerView indexRecyclerView = (RecyclerView) mView.findViewById(R.id.indexRecyclerView);//索引list(下)

        indexRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        List<DragSortQuestionBean> listDragSortQuestionBean = new ArrayList<>();//出answer列表项


        // -------------------------出题--------------------------------------------------------------------
        String mTaskData = eoib.getAnswer();


        Map mTaskMap = Tools.getMap(mTaskData);


        tv_task_drag_sort_question_order_num.setText(eoib.getOrderNum());
        Map jsonObject1 = Tools.getMap(mTaskMap.get("answer").toString().trim());
        List<String> listAnswerContent = Tools.getListStr(jsonObject1.get("answerContent").toString().trim());//答案列表(内容)
        List<Map<String, String>> listAnswer = Tools.getList(jsonObject1.get("list").toString().trim());//答案列表(排序)
        // A saved non-empty top list is reused so options hidden earlier stay hidden. Otherwise
        // every answerContent entry starts visible, and the new list is stored so later changes
        // persist.
        List<DragSortQuestionBean> mlistTop04_05 = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListTop04_05();
        if(mlistTop04_05!=null&&mlistTop04_05.size()>0){
            listDragSortQuestionBean=mlistTop04_05;
        }else{
            for (int i = 0; i < listAnswerContent.size(); i++) {
                String o = listAnswerContent.get(i);
                listDragSortQuestionBean.add(new DragSortQuestionBean(o, false));
            }
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setListTop04_05(listDragSortQuestionBean);
        }

        DragSortQuestionTopAdapter dragSortQuestionTopAdapter = new DragSortQuestionTopAdapter(listDragSortQuestionBean, new DragSortQuestionTopAdapter.OnDeleteItemListener() {
            @Override
            public void onDelete(String letter, boolean isNew, List<DragSortQuestionBean> listDragSortQuestionBeanNew) {
                Log.e("恢复到原来为止的删除的项",letter);
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setListTop04_05(listDragSortQuestionBeanNew);
            }
        });
        recyclerView.setAdapter(dragSortQuestionTopAdapter);


        //正确答案位置及作答列表（下）
        final List<String> strings = new ArrayList<>();
        List<String> answerSite = new ArrayList<>();
        listMyAnswer04_05Str = new ArrayList<>();
        float score = 0f;
        // Each entry in "list" gives one correct option, one empty slot and one empty recorded
        // answer, so all three lists stay the same length. Score is the total of the item scores:
        // scores "2" and "3" give 5. A non-numeric score throws NumberFormatException.
        for (int i = 0; i < listAnswer.size(); i++) {
            strings.add(listAnswer.get(i).get("option").toString().trim());
            answerSite.add(null);
            listMyAnswer04_05Str.add(null);
            score += Float.parseFloat(listAnswer.get(i).get("score").toString().trim());
        }
        int indexTopic = topicIndex;
        mapEachMinorScore.put(indexTopic, score);
        List<String> mListBottom04_05 = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListBottom04_05();
        if(mListBottom04_05!=null&&mListBottom04_05.size()>0){
            // A saved slot list that is all null counts as unanswered, so the score restarts at 0
            // and a fresh empty slot list is stored.
            int mIndex_0=Collections.frequency(mListBottom04_05, null);
            if(mIndex_0==mListBottom04_05.size()){
                score04_05.put(indexTopic, 0f);
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setListBottom04_05(answerSite);
            }else{
                // Both listMyAnswer04_05Str and answerSite now refer to the saved list object, so
                // later set calls change that same list.
                listMyAnswer04_05Str = mListBottom04_05;
                if(!"".equals(listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getMyScore())){
                    score04_05.put(indexTopic, Float.valueOf(listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getMyScore()));
                }
                answerSite=mListBottom04_05;
            }
        }else{
            score04_05.put(indexTopic, 0f);
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setListBottom04_05(answerSite);
        }
        DragSortQuestionBottomAdapter dragSortQuestionBottomAdapter = new DragSortQuestionBottomAdapter(answerSite);
        dragSortQuestionBottomAdapter.setAnswerListener(new DragSortQuestionBottomAdapter.OnAnswerChangedListener() {
            @Override
            public void onAnswerChanged(int position, String letter, String oldLetter) {
                dragSortQuestionTopAdapter.hideLetter(letter); // 隐藏选项
                if (oldLetter != null) {
                    dragSortQuestionTopAdapter.showLetter(oldLetter); // 显示之前选中的选项
                }
                // Refills the correct options if the list is empty, so strings.get(position) below
                // has data.
                if (strings.size() == 0) {
                    for (int i = 0; i < listAnswer.size(); i++) {
                        String tempStr = listAnswer.get(i).get("option").toString().trim();
                        strings.add(tempStr);
                    }
                }
                // An answer is right only when the dropped letter equals the option at the same
                // slot position.
                boolean isRight = letter.equals(strings.get(position));
                Log.e("回答：", isRight ? "回答正确!" : "回答错误!");
                // Score moves by that slot's own score. If slot 1 is worth 2 and expects "B",
                // dropping "B" adds 2. Dropping "C" over that "B" then takes the 2 away again.
                if(isRight){
                    score04_05.put(topicIndex, score04_05.get(topicIndex)+Float.parseFloat(listAnswer.get(position).get("score").toString().trim()));
                }else if(oldLetter != null&&oldLetter.equals(strings.get(position))){//有值并修改答案为错误
                    score04_05.put(topicIndex, score04_05.get(topicIndex)-Float.parseFloat(listAnswer.get(position).get("score").toString().trim()));
                }
                listMyAnswer04_05Str.set(position, letter);
                listExamAnswerJsonBean.get(topicIndex).setScore(String.valueOf(score04_05.get(topicIndex)));
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore(String.valueOf(score04_05.get(topicIndex)));
                String strSub = "";
                // Joins the answers with commas and no trailing comma after the last slot. For
                // ["A","B","C"] this gives "A,B,C".
                for (int i = 0; i < listMyAnswer04_05Str.size(); i++) {
                    if(i==listMyAnswer04_05Str.size()-1){
                        strSub += listMyAnswer04_05Str.get(i);
                    }else if(!"".equals(listMyAnswer04_05Str.get(i))){
                        strSub += (listMyAnswer04_05Str.get(i)) + ",";
                    }
                }
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer(strSub);
                // Slots are stored with "" turned into null, matching the null-means-empty rule
                // checked when the view is rebuilt.
                List<String> mListStrTime= new ArrayList<>();//空串存为null
                for (int i = 0; i < listMyAnswer04_05Str.size(); i++) {
                    if("".equals(listMyAnswer04_05Str.get(i))){
                        mListStrTime.add(null);
                    }else{
                        mListStrTime.add(listMyAnswer04_05Str.get(i));
                    }
                }
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setListBottom04_05(mListStrTime);
            }

            @Override
            public void onAnswerCleared(int position, String letter) {
                dragSortQuestionTopAdapter.showLetter(letter);
                if (strings.size() == 0) {
                    for (int i = 0; i < listAnswer.size(); i++) {
                        String tempStr = listAnswer.get(i).get("option").toString().trim();
                        strings.add(tempStr);
                    }
                }

                // Only clearing a correct letter changes the score. The letter is removed from the
                // stored answer string and the slot's score is subtracted.
                if(letter.equals(strings.get(position))){
                    String my04_05Str=(String)listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getMyAnswer();
                    final String[] splitTemp = my04_05Str.split(",");
                    List<String> myAnswers = new ArrayList<>(Arrays.asList(splitTemp));
                    myAnswers.remove(strings.get(position));
                    String str_join = TextUtils.join(",", myAnswers);
                    listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer(str_join);
                    score04_05.put(topicIndex, score04_05.get(topicIndex)-Float.parseFloat(listAnswer.get(position).get("score").toString().trim()));
                }
                listMyAnswer04_05Str.set(position, null);
                listExamAnswerJsonBean.get(topicIndex).setScore(String.valueOf(score04_05.get(topicIndex)));
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore(String.valueOf(score04_05.get(topicIndex)));
                String strSub = "";
                for (int i = 0; i < listMyAnswer04_05Str.size(); i++) {
                    if(i==listMyAnswer04_05Str.size()-1){
                        strSub += listMyAnswer04_05Str.get(i);
                    }else if(!"".equals(listMyAnswer04_05Str.get(i))){
                        strSub += (listMyAnswer04_05Str.get(i)) + ",";
                    }
                }
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer(strSub);
                // Writes null straight into the stored slot list, so a cleared slot reads as empty
                // on the next rebuild.
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListBottom04_05().set(position,null);

            }
        });
        indexRecyclerView.setAdapter(dragSortQuestionBottomAdapter);
        // 设置拖放监听 关键代码是这几行而不是adapter  意思是RecyclerView设置拖放监听 是RecyclerView当作拖放区域了
        indexRecyclerView.setOnDragListener(new View.OnDragListener() {
            // One Rect is reused for every hit test instead of being allocated on each drop.
            private Rect biu = new Rect();
            @Override
            public boolean onDrag(View v, DragEvent event) {
                switch (event.getAction()) {
                    case DragEvent.ACTION_DROP:
                        ClipData clipData = event.getClipData();
                        if (clipData != null) {
                            // The first clip item carries the dragged option's letter.
                            final String tip = clipData.getItemAt(0).getText().toString();
                            RecyclerView view = (RecyclerView) v;
                            // 拖动结束位置对应的 item
                            float endX = event.getX();
                            float endY = event.getY();
                            // findChildViewUnder can miss, for example when a drop lands on a
                            // child's edge. In that case the children's hit rectangles are scanned
                            // with the same coordinates.
                            View child = view.findChildViewUnder(endX, endY);
                            if (child == null) {
                                for (int i=0; i<view.getChildCount(); i++) {
                                    View ch = view.getChildAt(i);
                                    ch.getHitRect(biu);
                                    if (biu.contains((int)endX, (int)endY)) {
                                        child = ch;
                                        break;
                                    }
                                }
                            }
                            if (child != null) {
                                int position = view.getChildAdapterPosition(child);
                                // -1 is RecyclerView.NO_POSITION, returned for a child with no
                                // current adapter position, so no slot is set.
                                if (position != -1) {
                                    dragSortQuestionBottomAdapter.setAnswer(position, tip);
                                }
                            }
                        }
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        v.invalidate(); // 拖放结束 重绘
                        break;
                }
                // Returning true for every event, including ACTION_DRAG_STARTED, keeps this view
                // receiving the drag events that follow, such as ACTION_DROP.
                return true;
            }
        });
        return mView;
    }

    /**
     * Uses the bean stored for the current topicIndex. The map returns null when no bean is stored
     * under that index.
     */
    private View taskFillVacancyClassification() throws JSONException {
        return baseTaskFillVacancyClassification(mapExamOrientedInfoBean.get(topicIndex));
    }

}

/*
 * Shows a drag-and-sort question made of two lists: option letters on top and answer slots below.
 * Dropping a letter onto a slot updates the running score, the comma-joined answer string and both
 * lists. All of these are written into the shared answer bean found through
 * ExamAnswerSheetActivity.instance at topicIndex, entry indexPage - 1, element 0. On creation the
 * saved top and bottom lists are reused when that bean already holds them, so earlier work is
 * shown again. The argument constructor must supply answer before onCreateView runs, because
 * initUI is skipped when answer is null.
 */
package com.tt.education.activity.examoriented;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExamOrientedTaskDragSortQuestionFragment extends Fragment {
    /**
     * Inflated once and cached, so when the fragment's view is created again the same view is
     * returned and initUI does not run a second time.
     */
    private View view = null;
    private Context context;
    private Map<String, Object> answer;
    private String answerType;
    private String answerType11;
    private String orderNum;
    private String subQuestionNum;
    /**
     * One-based: every access to the answer list uses indexPage - 1.
     */
    private int indexPage;
    //自己的答案
    private List<String> listMyAnswer04_05Str;
    //自动评分
    private Map<Integer, Float> score04_05 = new LinkedHashMap<>();

    /**
     * Leaves answer null, so onCreateView inflates the layout but skips initUI.
     */
    public ExamOrientedTaskDragSortQuestionFragment() {
    }

    public ExamOrientedTaskDragSortQuestionFragment(Map<String, Object> answer, String answerType, String answerType11, String orderNum, String subQuestionNum, int indexPage) {
        this.answer = answer;
        this.answerType = answerType;
        this.answerType11 = answerType11;
        this.orderNum = orderNum;
        this.subQuestionNum = subQuestionNum;
        this.indexPage = indexPage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.task_drag_sort_question, container, false);
            context = getActivity();
            if (answer != null) {
                initUI();
            }
        }
        return view;
    }

    public void initUI() {
        TextView tv_task_drag_sort_question_order_num = (TextView) view.findViewById(R.id.tv_task_drag_sort_question_order_num);
        // The two parts are joined with no separator between them.
        tv_task_drag_sort_question_order_num.setText(orderNum + subQuestionNum);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        RecyclerView indexRecyclerView = (RecyclerView) view.findViewById(R.id.indexRecyclerView);

        Tools.recLineBreakLoad(recyclerView);
        Tools.recLineBreakLoad(indexRecyclerView);

        List<DragSortQuestionBean> listTop04_05 = new ArrayList<>();
        // 原始选项
        String answerContent = answer.get("answerContent").toString().trim();
        List<String> options = Tools.getListStr(answerContent);

        // 每个位置的正确选项和分值
        String list = answer.get("list").toString().trim();
        // Entry i describes slot i and must contain the keys "option" (the correct letter) and
        // "score" (numeric text).
        List<Map<String, Object>> contentList = Tools.getList(list);

        List<DragSortQuestionBean> initialTop04_05 = ((ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0)).getListTop04_05();

        // A restored top list is the stored list object itself, so the hidden and shown state of
        // the letters carries over.
        boolean hasData = initialTop04_05 != null && initialTop04_05.size() > 0;
        if (hasData) {
            listTop04_05 = initialTop04_05;
        } else {
            // 初始化数据：创建所有新对象
            for (int i = 0; i < options.size(); i++) {
                String letter = options.get(i);
                // Each option letter starts out with the flag set to false.
                listTop04_05.add(new DragSortQuestionBean(letter, false));
            }
            (ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0).setListTop04_05(listTop04_05);
        }

        // 创建并设置选项适配器
        DragSortQuestionTopAdapter topAdapter = new DragSortQuestionTopAdapter(listTop04_05, (letter, isHidden, updatedList) -> {
            (ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0).setListTop04_05(updatedList);
        });
        recyclerView.setAdapter(topAdapter);

        // 创建并设置作答位置适配器
        List<String> correctOptions = new ArrayList<>();
        List<String> listBottom04_05 = new ArrayList<>();
        listMyAnswer04_05Str = new ArrayList<>();
        // Built by joining digits as text, e.g. topicIndex 2 and indexPage 13 give "213", which
        // becomes 213.
        String nameIndex04_05 = String.valueOf(ExamAnswerSheetActivity.instance.topicIndex) + String.valueOf(indexPage);
        int indexIndex04_05 = Integer.parseInt(nameIndex04_05);

        List<String> initialBottom04_05 = ((ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0)).getListBottom04_05();

        boolean hasData1 = initialBottom04_05 != null && initialBottom04_05.size() > 0;
        if (hasData1) {
            int nullFrequency = Collections.frequency(initialBottom04_05, null);
            // True only when every saved slot is null; that case is handled like having no data,
            // so the slots are rebuilt and the score is reset to 0.
            boolean bottomHasNull = nullFrequency == initialBottom04_05.size();
            if (bottomHasNull) {
                // correctOptions is filled only in the rebuild paths; in the restore path it stays
                // empty until the listeners fill it on first use.
                for (int i = 0; i < contentList.size(); i++) {
                    String correctOption = contentList.get(i).get("option").toString().trim();
                    correctOptions.add(correctOption);
                    listBottom04_05.add(null);
                    listMyAnswer04_05Str.add(null);
                }
                score04_05.put(indexIndex04_05, Float.valueOf(0));
                (ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0).setListBottom04_05(listBottom04_05);
            } else {
                listBottom04_05 = initialBottom04_05;
                // Both names now point at the stored list, so a write through listMyAnswer04_05Str
                // also changes the saved bottom list.
                listMyAnswer04_05Str = initialBottom04_05;
                // The saved score is restored only when its text is not empty; Float.valueOf
                // throws when the text is not numeric.
                if (!"".equals((ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0).getMyScore())) {
                    score04_05.put(indexIndex04_05, Float.valueOf((ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0).getMyScore()));
                }
            }
        } else {
            for (int i = 0; i < contentList.size(); i++) {
                String correctOption = contentList.get(i).get("option").toString().trim();
                correctOptions.add(correctOption);
                listBottom04_05.add(null);
                listMyAnswer04_05Str.add(null);
            }
            // A fresh question starts with a total of 0.
            score04_05.put(indexIndex04_05, Float.valueOf(0));
            (ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0).setListBottom04_05(listBottom04_05);
        }

        DragSortQuestionBottomAdapter bottomAdapter = new DragSortQuestionBottomAdapter(listBottom04_05);
        bottomAdapter.setAnswerListener(new DragSortQuestionBottomAdapter.OnAnswerChangedListener() {
            @Override
            public void onAnswerChanged(int position, String newLetter, String oldLetter) {
                // The placed letter is hidden from the options, and any letter it displaced
                // returns to them.
                topAdapter.hideLetter(newLetter);
                if (oldLetter != null) {
                    topAdapter.showLetter(oldLetter);
                }
                // Fills correctOptions lazily in the restore path, where the setup loop did not
                // run.
                if (correctOptions.size() == 0) {
                    for (int i = 0; i < contentList.size(); i++) {
                        String correctOption = contentList.get(i).get("option").toString().trim();
                        correctOptions.add(correctOption);
                    }
                }
                // The slot's score is added when the new letter is correct, or subtracted when a
                // correct old letter is replaced; e.g. slot 0 expects "B" worth 2: dropping "B"
                // takes the total from 0 to 2, and replacing it with "C" takes it back to 0.
                if (newLetter.equals(correctOptions.get(position))) {
                    score04_05.put(indexIndex04_05, score04_05.get(indexIndex04_05) + Float.parseFloat(contentList.get(position).get("score").toString().trim()));
                } else {
                    if (oldLetter != null) {
                        if (oldLetter.equals(correctOptions.get(position))) {
                            score04_05.put(indexIndex04_05, score04_05.get(indexIndex04_05) - Float.parseFloat(contentList.get(position).get("score").toString().trim()));
                        }
                    }
                }
                listMyAnswer04_05Str.set(position, newLetter);
                Float dubScore04_05 = score04_05.get(indexIndex04_05);
                (ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0).setMyScore(String.valueOf(dubScore04_05));
                // Joins the slots with commas, and the last slot gets no trailing comma; null
                // slots are written as the text "null", e.g. [A, null, C] gives "A,null,C".
                // Entries equal to "" are skipped unless they are last.
                String str04_05 = "";
                for (int i = 0; i < listMyAnswer04_05Str.size(); i++) {
                    if (i == listMyAnswer04_05Str.size() - 1) {
                        str04_05 += listMyAnswer04_05Str.get(i);
                    } else {
                        if (!"".equals(listMyAnswer04_05Str.get(i))) {
                            str04_05 += listMyAnswer04_05Str.get(i) + ",";
                        }
                    }
                }
                (ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0).setMyAnswer(str04_05);
                // Stores a copy of the slots in which "" is turned into null.
                List<String> listBottomStr = new ArrayList<>();
                for (int i = 0; i < listMyAnswer04_05Str.size(); i++) {
                    if ("".equals(listMyAnswer04_05Str.get(i))) {
                        listBottomStr.add(null);
                    } else {
                        listBottomStr.add(listMyAnswer04_05Str.get(i));
                    }
                }
                (ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0).setListBottom04_05(listBottomStr);
            }

            @Override
            public void onAnswerCleared(int position, String returnedLetter) {
                // Returns the letter to the options, and takes the slot's score back off when that
                // letter was the correct one.
                topAdapter.showLetter(returnedLetter);
                if (correctOptions.size() == 0) {
                    for (int i = 0; i < contentList.size(); i++) {
                        String correctOption = contentList.get(i).get("option").toString().trim();
                        correctOptions.add(correctOption);
                    }
                }
                if (returnedLetter.equals(correctOptions.get(position))) {
                    score04_05.put(indexIndex04_05, score04_05.get(indexIndex04_05) - Float.parseFloat(contentList.get(position).get("score").toString().trim()));
                }
                // Empties the slot in the answer list, which in the restore path is also the
                // stored bottom list.
                listMyAnswer04_05Str.set(position, null);
                Float dubScore04_05 = score04_05.get(indexIndex04_05);
                (ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0).setMyScore(String.valueOf(dubScore04_05));
                String str04_05 = "";
                for (int i = 0; i < listMyAnswer04_05Str.size(); i++) {
                    if (i == listMyAnswer04_05Str.size() - 1) {
                        str04_05 += listMyAnswer04_05Str.get(i);
                    } else {
                        if (!"".equals(listMyAnswer04_05Str.get(i))) {
                            str04_05 += listMyAnswer04_05Str.get(i) + ",";
                        }
                    }
                }
                (ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0).setMyAnswer(str04_05);
                (ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1)).get(0).getListBottom04_05().set(position, null);
            }
        });
        indexRecyclerView.setAdapter(bottomAdapter);

        // 设置拖放监听
        indexRecyclerView.setOnDragListener(new View.OnDragListener() {
            // One Rect is reused for every hit test instead of allocating a new one for each
            // child.
            private Rect rect = new Rect();

            @Override
            public boolean onDrag(View v, DragEvent event) {
                switch (event.getAction()) {
                    // Returning true here is what registers this view for the rest of the drag,
                    // including ACTION_DROP.
                    case DragEvent.ACTION_DRAG_STARTED:
                        return true;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        return true;
                    case DragEvent.ACTION_DROP: {
                        ClipData clipData = event.getClipData();
                        if (clipData != null) {
                            // The dropped letter is read from the text of the first ClipData item.
                            String letter = clipData.getItemAt(0).getText().toString();
                            RecyclerView rv = (RecyclerView) v;
                            float x = event.getX();
                            float y = event.getY();
                            // Event coordinates are relative to the RecyclerView; if
                            // findChildViewUnder finds nothing, each child's hit rectangle is
                            // checked as a fallback.
                            View targetView = rv.findChildViewUnder(x, y);
                            if (targetView == null) {
                                for (int i = 0; i < rv.getChildCount(); i++) {
                                    View child = rv.getChildAt(i);
                                    child.getHitRect(rect);
                                    if (rect.contains((int) x, (int) y)) {
                                        targetView = child;
                                        break;
                                    }
                                }
                            }
                            if (targetView != null) {
                                int targetPosition = rv.getChildAdapterPosition(targetView);
                                // NO_POSITION means the child is not tied to an adapter item, for
                                // example while it is being removed, so the drop is ignored.
                                if (targetPosition != RecyclerView.NO_POSITION) {
                                    // The slot index and letter are handed to the bottom adapter.
                                    bottomAdapter.setAnswer(targetPosition, letter);
                                }
                            }
                        }
                        return true;
                    }
                    case DragEvent.ACTION_DRAG_ENDED: {
                        // Redraws the slot list once the drag is over.
                        v.invalidate();
                        return true;
                    }
                    case DragEvent.ACTION_DRAG_EXITED:
                        return true;
                    default:
                        // Every other drag action is accepted as well.
                        return true;
                }
            }
        });
    }
}

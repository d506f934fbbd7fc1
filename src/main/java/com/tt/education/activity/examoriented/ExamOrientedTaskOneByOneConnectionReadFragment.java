/*
 * Runs one line-matching sub-question: left items from answerLeftContent are linked one to one
 * with right items from answerRightContent in a LineMatchingView. Per-page state lives in
 * ExamAnswerSheetActivity.instance, in maps keyed by indexPage - 1 and in the current topic's
 * answer bean. Each finished link updates the shared link map, then rebuilds the answer list,
 * score and answer string and writes them back. A clear button resets this state. When answers
 * were saved earlier, the lines are redrawn once the first layout pass is done.
 */
package com.tt.education.activity.examoriented;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.tt.education.R;
import com.tt.education.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class ExamOrientedTaskOneByOneConnectionReadFragment extends Fragment {

    public ExamOrientedTaskOneByOneConnectionReadFragment() {
    }

    /**
     * indexPage is 1-based, since every shared map and answer list here is addressed with
     * indexPage - 1. orderNum and subQuestionNum are only joined for the heading.
     */
    public ExamOrientedTaskOneByOneConnectionReadFragment(Map<String, Object> contentAnswer,
                                                      int indexPage,
                                                      String orderNum,
                                                      String subQuestionNum) {
        this.contentAnswer = contentAnswer;
        this.indexPage = indexPage;
        this.orderNum = orderNum;
        this.subQuestionNum = subQuestionNum;
    }

    private View view = null;

    private Context context;

    private Map<String, Object> contentAnswer;

    private TextView tv_task_one_by_one_connection_order_num;

    private int indexPage;

    private String orderNum;

    private String subQuestionNum;

    private String answerType11;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and then reused, so initUI and its reset of shared state run
        // only on the first call.
        if (view == null) {
            view = inflater.inflate(R.layout.task_one_by_one_connection, container, false);
            context = getActivity();
            if (contentAnswer != null) {
                initUI();
            }
        }

        return view;
    }

    public void initUI() {
        tv_task_one_by_one_connection_order_num = view.findViewById(R.id.tv_task_one_by_one_connection_order_num);
        // The heading is the two strings joined with nothing between them, for example "3" and
        // "(1)" give "3(1)".
        String orderNumText = orderNum + subQuestionNum;
        tv_task_one_by_one_connection_order_num.setText(orderNumText);

        // Starts this page with an empty link map and answer list in the shared maps. Any earlier
        // entries for the same page index are replaced.
        ExamAnswerSheetActivity.instance.lineMatchingViewMapAnswer.put((indexPage - 1), new HashMap<>());
        ExamAnswerSheetActivity.instance.mapScore11_08.put(String.valueOf(indexPage - 1), new ArrayList<>());

        ImageView iv_task_one_by_one_connection_clear = view.findViewById(R.id.iv_task_one_by_one_connection_clear);
        // Clearing sets the page score to "0", blanks the saved score, answer and answer list in
        // the bean, restores the matching view and empties the link map.
        iv_task_one_by_one_connection_clear.setOnClickListener(v -> {
            ExamAnswerSheetActivity.instance.mapScore11.put(indexPage - 1 + "", "0");
            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).setMyScore("");
            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).setMyAnswer("");
            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).getListInputText06().clear();
            // requireNonNull makes a missing view or link map for this page throw here rather than
            // fail later.
            Objects.requireNonNull(ExamAnswerSheetActivity.instance.lineMatchingViewMap.get(indexPage - 1)).restore();
            Objects.requireNonNull(ExamAnswerSheetActivity.instance.lineMatchingViewMapAnswer.get(indexPage - 1)).clear();
        });

        LineMatchingView lineMatchingView = view.findViewById(R.id.lineMatchingView);
        // Registers this page's view in the shared map, where both the clear button and the init
        // call below look it up.
        ExamAnswerSheetActivity.instance.lineMatchingViewMap.put((indexPage - 1), lineMatchingView);

        // The answer JSON must have "result", the list of correct right texts in left order, and
        // "score", the total points for this sub-question.
        Map<String, Object> mapResultsAll = Tools.getMap(contentAnswer.get("answer").toString().trim());
        List<String> mapAnswerList = Tools.getListStr(mapResultsAll.get("result").toString().trim());
        String score = mapResultsAll.get("score").toString().trim();

        List<String> listInitMyAnswer = new ArrayList<>();
        List<OneByOneConnectionBean> listOneLeft = new ArrayList<>();

        List<String> answerLeftContent = Tools.getListStr(contentAnswer.get("answerLeftContent").toString().trim());
        // Reads the answers saved for this sub-question: the first entry of the page's answer list
        // in the current topic's bean.
        List<String> listInputText06 = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).getListInputText06();
        // With saved answers, each left item carries its saved answer as desc, and
        // answerLeftContent must have at least as many entries. Otherwise each left item carries
        // its correct answer, and mapAnswerList must be at least as long as answerLeftContent.
        if (listInputText06 != null && listInputText06.size() > 0) {
            for (int i = 0; i < listInputText06.size(); i++) {
                listOneLeft.add(new OneByOneConnectionBean("" + (i + 1), answerLeftContent.get(i), listInputText06.get(i)));
            }
            ExamAnswerSheetActivity.instance.mapScore11_08.put(String.valueOf(indexPage - 1), listInputText06);
        } else {
            for (int i = 0; i < answerLeftContent.size(); i++) {
                listInitMyAnswer.add("");
                listOneLeft.add(new OneByOneConnectionBean("" + (i + 1), answerLeftContent.get(i), mapAnswerList.get(i)));
                // The page's shared answer list is a run of blanks, one per left item.
                ExamAnswerSheetActivity.instance.mapScore11_08.put(String.valueOf(indexPage - 1), listInitMyAnswer);
            }
        }

        // A right item's id, text and desc are all its own text, so a link stores the right text
        // as its value.
        List<OneByOneConnectionBean> rightList = new ArrayList<>();
        List<String> answerRightContent = Tools.getListStr(contentAnswer.get("answerRightContent").toString().trim());
        for (int i = 0; i < answerRightContent.size(); i++) {
            rightList.add(new OneByOneConnectionBean(answerRightContent.get(i), answerRightContent.get(i), answerRightContent.get(i)));
        }
        // num and key pair up the two ends of one link across two state callbacks, so this one
        // adapter instance must stay on the view.
        ExamAnswerSheetActivity.instance.lineMatchingViewMap.get(indexPage - 1).init(new LineMatchingView.LinkableAdapter<OneByOneConnectionBean>() {
            // counts the two ends of a link; key holds the id of the first end
            int num = 0;
            String key = "";

            @Override
            public int getItemType(OneByOneConnectionBean data, int position) {
                // Every item uses one layout type.
                return 0;
            }

            @Override
            public View getView(OneByOneConnectionBean data, ViewGroup parent, int itemIndex, int itemType) {
                // Inflated without a parent, so the caller of getView decides how the item is laid
                // out.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_one_by_one_connection, null);
                RelativeLayout rl_item_task_one_by_one_connection_bg = view.findViewById(R.id.rl_item_task_one_by_one_connection_bg);
                TextView tv_item_task_one_by_one_connection_text = view.findViewById(R.id.tv_item_task_one_by_one_connection_text);
                view.post(() -> {
                    Log.i("加载完控件", "加载完毕");
                });
                String text = data.getText();
                tv_item_task_one_by_one_connection_text.setText(text);

                return view;
            }

            @Override
            public void onBindView(OneByOneConnectionBean data, final View view, int itemIndex) {

            }

            @Override
            public void onItemStateChanged(OneByOneConnectionBean data, final View view, int state, int itemType) {
                // States 100, 101 and 102 only restyle the item: 100 gives a gray frame and text,
                // while 101 and 102 give blue ones.
                switch (state) {
                    case 100:
                        RelativeLayout rl_item_task_one_by_one_connection_bg_match = view.findViewById(R.id.rl_item_task_one_by_one_connection_bg);
                        rl_item_task_one_by_one_connection_bg_match.setBackgroundResource(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp);
                        TextView tv_item_task_one_by_one_connection_text_match = view.findViewById(R.id.tv_item_task_one_by_one_connection_text);
                        tv_item_task_one_by_one_connection_text_match.setTextColor(ContextCompat.getColor(view.getContext(), R.color.gray_4D5364));

                        view.setBackgroundResource(0);
                        break;
                    case 101:
                        RelativeLayout rl_item_task_one_by_one_connection_bg_selected = view.findViewById(R.id.rl_item_task_one_by_one_connection_bg);
                        rl_item_task_one_by_one_connection_bg_selected.setBackgroundResource(R.drawable.shape_round_blue_ff5798f2_blue_ffeef5ff_4dp);
                        TextView tv_item_task_one_by_one_connection_text_selected = view.findViewById(R.id.tv_item_task_one_by_one_connection_text);
                        tv_item_task_one_by_one_connection_text_selected.setTextColor(ContextCompat.getColor(view.getContext(), R.color.blue_ff5798f2));
                        view.setBackgroundResource(0);

                        // Points every left item's desc back at the correct answer, so isCorrect
                        // then compares links against the answer key rather than saved answers.
                        for (int i = 0; i < answerLeftContent.size(); i++) {
                            listOneLeft.get(i).setDesc(mapAnswerList.get(i));
                        }
                        break;
                    case 102:
                        RelativeLayout rl_item_task_one_by_one_connection_bg_matching = view.findViewById(R.id.rl_item_task_one_by_one_connection_bg);
                        rl_item_task_one_by_one_connection_bg_matching.setBackgroundResource(R.drawable.shape_round_blue_ff5798f2_blue_ffeef5ff_4dp);
                        TextView tv_item_task_one_by_one_connection_text_matching = view.findViewById(R.id.tv_item_task_one_by_one_connection_text);
                        tv_item_task_one_by_one_connection_text_matching.setTextColor(ContextCompat.getColor(view.getContext(), R.color.blue_5798F2));
                        view.setBackgroundResource(0);
                        break;
                    case 103:
                        // The first callback keeps the item id in key. The second completes the
                        // pair and resets num, so ids arrive in twos, for example left "2" then
                        // right "B".
                        if (++num == 1) {
                            key = data.getId();
                        } else {
                            num = 0;

                            Log.i("保存key", key + data.getId());

                            // Removes any link already ending at this right item, then puts key
                            // over any earlier link from it. Each left and each right item thus
                            // appears in at most one link.
                            Map<String, String> linkedHashMap = ExamAnswerSheetActivity.instance.lineMatchingViewMapAnswer.get(indexPage - 1);
                            removeEntriesWithValue(linkedHashMap, data.getId());
                            ExamAnswerSheetActivity.instance.lineMatchingViewMapAnswer.get(indexPage - 1).put(key, data.getId());

                            // Rebuilds the answer list from the link map alone. For example, 3
                            // left items with links {"1"->"B", "3"->"A"} give ["B", "", "A"].
                            List<String> listInputText06 = new ArrayList<>(Collections.nCopies(answerLeftContent.size(), ""));

                            Map<String, String> map = linkedHashMap;
                            Set<String> keys = map.keySet();
                            List<String> list = new ArrayList<>();
                            for (String keyItem : keys) {
                                list.add(keyItem);
                                System.out.println(keyItem);
                            }

                            for (int i = 0; i < list.size(); i++) {
                                // Each key must be a left id from "1" to the left count. A right
                                // id here would fail to parse or land out of range.
                                listInputText06.set(Integer.parseInt(list.get(i)) - 1, map.get(list.get(i)));
                            }

                            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).setListInputText06(listInputText06);

                            // Each item is worth score divided by the answer count. With score
                            // "6", answers [A, B, C] and input [A, "", B], one match gives 2.0.
                            float score1 = 0f;
                            float value = Float.parseFloat(score) / mapAnswerList.size();  //单个选项分数
                            String myAnswer = "";
                            for (int i = 0; i < mapAnswerList.size(); i++) {
                                if (mapAnswerList.get(i).equals(listInputText06.get(i))) {
                                    score1 = score1 + value;
                                }

                                // Joins each filled position as its 1-based index plus its answer,
                                // separated by commas. For example [A, "", B] gives "1A,3B".
                                if (!"".equals(listInputText06.get(i))) {
                                    if (i == (listInputText06.size() - 1)) {
                                        myAnswer = myAnswer + (i + 1) + listInputText06.get(i);
                                    }else {
                                        myAnswer = myAnswer + (i + 1) + listInputText06.get(i) + ",";
                                    }
                                }
                            }

                            ExamAnswerSheetActivity.instance.mapScore11.put(String.valueOf(indexPage - 1), String.valueOf(score1));
                            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).setMyScore(String.valueOf(score1));
                            // When the last filled position is not the final one, a trailing comma
                            // is left, so ["A", "B", ""] gives "1A,2B," and this trims it to
                            // "1A,2B".
                            if (",".equals(myAnswer.substring(myAnswer.length() - 1, myAnswer.length()))){
                                myAnswer = myAnswer.substring(0, myAnswer.length() - 1);
                            }
                            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).setMyAnswer(myAnswer);
                        }
                        break;
                    case 104:
                        Log.i("连线失败", data.getId());
                        Log.i("view连线", view + "");

                        // State 104 pairs, stores and scores a link exactly as 103 does, so such a
                        // link is saved and counted too.
                        if (++num == 1) {
                            key = data.getId();
                        } else {
                            num = 0;

                            Log.i("保存key", key + data.getId());

                            Map<String, String> linkedHashMap = ExamAnswerSheetActivity.instance.lineMatchingViewMapAnswer.get(indexPage - 1);
                            removeEntriesWithValue(linkedHashMap, data.getId());
                            ExamAnswerSheetActivity.instance.lineMatchingViewMapAnswer.get(indexPage - 1).put(key, data.getId());

                            List<String> listInputText06 = new ArrayList<>(Collections.nCopies(answerLeftContent.size(), ""));

                            Map<String, String> map = linkedHashMap;
                            Set<String> keys = map.keySet();
                            List<String> list = new ArrayList<>();
                            for (String keyItem : keys) {
                                list.add(keyItem);
                                System.out.println(keyItem);
                            }

                            for (int i = 0; i < list.size(); i++) {
                                listInputText06.set(Integer.parseInt(list.get(i)) - 1, map.get(list.get(i)));
                            }

                            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).setListInputText06(listInputText06);

                            float score1 = 0f;
                            float value = Float.parseFloat(score) / mapAnswerList.size();  //单个选项分数
                            String myAnswer = "";
                            for (int i = 0; i < mapAnswerList.size(); i++) {
                                if (mapAnswerList.get(i).equals(listInputText06.get(i))) {
                                    score1 = score1 + value;
                                }

                                if (!"".equals(listInputText06.get(i))) {
                                    if (i == (listInputText06.size() - 1)) {
                                        myAnswer = myAnswer + (i + 1) + listInputText06.get(i);
                                    }else {
                                        myAnswer = myAnswer + (i + 1) + listInputText06.get(i) + ",";
                                    }
                                }
                            }

                            ExamAnswerSheetActivity.instance.mapScore11.put(String.valueOf(indexPage - 1), String.valueOf(score1));
                            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).setMyScore(String.valueOf(score1));
                            if (",".equals(myAnswer.substring(myAnswer.length() - 1, myAnswer.length()))){
                                myAnswer = myAnswer.substring(0, myAnswer.length() - 1);
                            }

                            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).setMyAnswer(myAnswer);
                        }
                        break;
                }
            }

            @Override
            public boolean isCorrect(OneByOneConnectionBean left, OneByOneConnectionBean right, int leftIndex, int rightIndex) {
                // A link counts as correct when the left desc equals the right desc, that is the
                // right text.
                return TextUtils.equals(left.getDesc(), right.getDesc());
            }

        }).setItems(listOneLeft, rightList);

        // Saved answers can only be redrawn once item positions are known, so this waits for the
        // first global layout and then draws every line and checks them.
        if (listInputText06 != null && listInputText06.size() > 0) {
            lineMatchingView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    List<PointF> coordinates = lineMatchingView.getLeftItemCoordinates();
                    for (PointF point : coordinates) {
                        Log.d("LeftItemCoordinate", "X: " + point.x + ", Y: " + point.y);
                    }
                    List<PointF> rightItemCoordinates = lineMatchingView.getRightItemCoordinates();
                    for (PointF point : rightItemCoordinates) {
                        Log.d("RightItemCoordinate", "X: " + point.x + ", Y: " + point.y);
                    }

                    lineMatchingView.generateAllLines();
                    lineMatchingView.checkResult();
                    // Removing the listener limits the redraw to that first layout pass.
                    lineMatchingView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
        view.invalidate();
    }

    /**
     * Drops every entry whose value equals the given one. The iterator's remove avoids a
     * ConcurrentModificationException, and stored values must be non-null, since equals is called
     * on them.
     */
    private static void removeEntriesWithValue(Map<String, String> map, Object valueToRemove) {
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            if (entry.getValue().equals(valueToRemove)) {
                iterator.remove();
            }
        }
    }



}

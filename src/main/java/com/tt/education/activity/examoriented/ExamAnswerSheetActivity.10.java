package com.tt.education.activity.examoriented;

import android.graphics.PointF;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.Tools;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONException;

public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener {

    public List<ExamAnswerJsonBean> listExamAnswerJsonBean;
    public int topicIndex = 0;
    public Map<Integer, ExamOrientedInfoBean> mapExamOrientedInfoBean = new HashMap<>();
    //每道题的作答列表，key：题目序号
    public Map<Integer, List<String>> mapListAnswer08 = new LinkedHashMap<>();
    private Map<Integer, Float> mapEachMinorScore = new LinkedHashMap<>();
    //线条匹配视图
    public Map<Integer, LineMatchingView> lineMatchingViewMap = new HashMap<>();

    //一对一连线 答案列表
    public Map<Integer, Map<String, String>> lineMatchingViewMapAnswer = new HashMap<>();


    public View baseTaskOneByOneConnection(ExamOrientedInfoBean bean) throws JSONException {
        // A fresh pair map replaces any earlier one for this index, so rebuilding the view drops
        // in-memory pairs; the saved list in listInputText06 is kept.
        lineMatchingViewMapAnswer.put(topicIndex, new HashMap<String, String>());

        View inflate = View.inflate(this, R.layout.task_one_by_one_connection, null);
        TextView tv_task_one_by_one_connection_order_num = inflate.findViewById(R.id.tv_task_one_by_one_connection_order_num);
        LineMatchingView lineMatchingView;
        // topicIndex is read when clicked, not when built, so this clears whichever question is
        // current at that moment. In the cached branch mapListAnswer08 holds this same list, so
        // clearing it empties that entry too.
        inflate.findViewById(R.id.iv_task_one_by_one_connection_clear).setOnClickListener(v -> {
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListInputText06().clear();
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore("");
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer("");
            Objects.requireNonNull(lineMatchingViewMap.get(topicIndex)).restore();
            Objects.requireNonNull(lineMatchingViewMapAnswer.get(topicIndex)).clear();
        });
        lineMatchingView = inflate.findViewById(R.id.lineMatchingView);
        lineMatchingViewMap.put(topicIndex, lineMatchingView);
        Map<String, Object> errorInfoMap = Tools.getMap(bean.getAnswer());

        tv_task_one_by_one_connection_order_num.setText(bean.getOrderNum());

        // The answer JSON must hold "answer" (with "result" and "score"), "answerLeftContent" and
        // "answerRightContent"; a missing key throws on toString().
        Map<String, Object> answerMap = Tools.getMap(errorInfoMap.get("answer").toString().trim());

        List<String> mapAnswerList = Tools.getListStr(answerMap.get("result").toString().trim());

        String score = answerMap.get("score").toString().trim();

        // A non-numeric score throws NumberFormatException before any view is set up.
        float floatScore = Float.parseFloat(score);

        mapEachMinorScore.put(topicIndex, floatScore);


        List<OneByOneConnectionBean> left = new ArrayList<>();

        List<String> answerLeftContentList = Tools.getListStr(errorInfoMap.get("answerLeftContent").toString().trim());

        List<String> listInputText06 = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListInputText06();
        // Cached branch: each left desc is the stored pick, so isCorrect pairs it with the right
        // item chosen earlier and the saved lines can be redrawn. answerLeftContentList must be at
        // least as long as the cached list.
        if (listInputText06 != null && listInputText06.size() > 0) {//有缓存
            int count = 0;
            for (int i = 0; i < listInputText06.size(); i++) {
                count++;
                // Left ids are 1-based strings ("1", "2", ...); case 103/104 parses them back to
                // list positions.
                OneByOneConnectionBean bean1 = new OneByOneConnectionBean(count + "", answerLeftContentList.get(i), listInputText06.get(i));
                left.add(bean1);
            }
            mapListAnswer08.put(topicIndex, listInputText06);

        } else {
            int count = 0;
            for (int i = 0; i < answerLeftContentList.size(); i++) {
                count++;
                // Fresh branch: each desc is the correct right-side text, and "result" needs at
                // least as many entries as there are left items.
                OneByOneConnectionBean bean1 = new OneByOneConnectionBean(count + "", answerLeftContentList.get(i), mapAnswerList.get(i));
                left.add(bean1);
            }
        }


        List<OneByOneConnectionBean> right = new ArrayList<>();

        List<String> answerRightContentList = Tools.getListStr(errorInfoMap.get("answerRightContent").toString().trim());
        for (int i = 0; i < answerRightContentList.size(); i++) {

            // Right items use their text as id and desc, so "result" entries and stored picks are
            // right-side texts compared with TextUtils.equals.
            OneByOneConnectionBean bean2 = new OneByOneConnectionBean(answerRightContentList.get(i), answerRightContentList.get(i), answerRightContentList.get(i));
            right.add(bean2);

        }

        // The callbacks read topicIndex when they run, not when the adapter was made.
        lineMatchingViewMap.get(topicIndex).init(new LineMatchingView.LinkableAdapter<OneByOneConnectionBean>() {
            int num = 0;
            String key = "";

            @Override
            public View getView(OneByOneConnectionBean item, ViewGroup parent, int position, int type) {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_one_by_one_connection, null);
                RelativeLayout rl_item_task_one_by_one_connection_bg = inflate.findViewById(R.id.rl_item_task_one_by_one_connection_bg);
                TextView tv_item_task_one_by_one_connection_text = inflate.findViewById(R.id.tv_item_task_one_by_one_connection_text);
                inflate.post(() -> {
                    Log.i("加载完控件","加载完毕");

                });

                tv_item_task_one_by_one_connection_text.setText(item.getText());

                return inflate;
            }

            @Override
            public void onItemStateChanged(OneByOneConnectionBean item, View itemView, int state, int lastState) {
                switch (state) {
                    case 100:
                        itemView.findViewById(R.id.rl_item_task_one_by_one_connection_bg).setBackgroundResource(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp); //恢复默认
                        ((TextView) itemView.findViewById(R.id.tv_item_task_one_by_one_connection_text)).setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_4D5364));
                        itemView.setBackgroundResource(0);
                        break;
                    case 101:
                        itemView.findViewById(R.id.rl_item_task_one_by_one_connection_bg).setBackgroundResource(R.drawable.shape_round_blue_ff5798f2_blue_ffeef5ff_4dp); //选中
                        ((TextView) itemView.findViewById(R.id.tv_item_task_one_by_one_connection_text)).setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.blue_5798F2));
                        itemView.setBackgroundResource(0);
                        // After a selection every left desc is reset to the correct answer, so
                        // from here on isCorrect checks against the key and not the cached picks.
                        for (int j = 0; j < answerLeftContentList.size(); j++) {
                            left.get(j).setDesc(mapAnswerList.get(j));
                        }
                        break;
                    case 102:
                        itemView.findViewById(R.id.rl_item_task_one_by_one_connection_bg).setBackgroundResource(R.drawable.shape_round_blue_ff5798f2_blue_ffeef5ff_4dp); //选中
                        ((TextView) itemView.findViewById(R.id.tv_item_task_one_by_one_connection_text)).setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.blue_5798F2));
                        itemView.setBackgroundResource(0);
                        break;
                    case 103: {
                        // Callbacks arrive in pairs: the first stores the left id in key and the
                        // second is the right item that completes the link. num returns to 0 after
                        // each pair.
                        num++;
                        if (num == 1) {
                            this.key = item.getId();
                            break;
                        }
                        num = 0;

                        Log.i("保存key", key + item.getId());
                        Map<String, String> map = lineMatchingViewMapAnswer.get(topicIndex);
                        // Any other left item already linked to this right item is unlinked,
                        // keeping matches one-to-one; put then replaces this left item's earlier
                        // link.
                        removeEntriesWithValue(map, item.getId());
                        lineMatchingViewMapAnswer.get(topicIndex).put(key, item.getId());

                        // One slot per left item; unlinked items stay "".
                        List<String> stringList = new ArrayList<>(Collections.nCopies(answerLeftContentList.size(), ""));

                        Set<String> keySet = map.keySet(); // 获取所有的 key
                        List<String> keyArray = new ArrayList<>();
                        for (String k : keySet) {
                            keyArray.add(k);
                            System.out.println(k);
                        }

                        for (int i = 0; i < keyArray.size(); i++) {
                            // Key "3" fills index 2, so keys must be the 1-based left ids.
                            stringList.set(Integer.parseInt(keyArray.get(i)) - 1, map.get(keyArray.get(i)));// 赋值 答案
                        }


                        mapListAnswer08.put(topicIndex, stringList);
                        listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setListInputText06(stringList);

                        // For example, score 6 with 3 pairs gives 2 per pair; 2 correct pairs give
                        // myScore 4.0, stored as "4.0".
                        float eachMinorScore = (Float.parseFloat(score) / mapAnswerList.size()); // 每个小题分数
                        String myAnswer = "";
                        float myScore = 0; //得到分数
                        for (int i = 0; i < mapAnswerList.size(); i++) {
                            if (mapAnswerList.get(i).equals(stringList.get(i))) {
                                myScore = myScore + eachMinorScore;
                            }

                            // Only linked items are written. For example, left 1 to "B" and left 3
                            // to "A" with 3 items gives "1B,3A".
                            if (!"".equals(stringList.get(i))) {
                                if (i == stringList.size() - 1) {
                                    myAnswer = myAnswer + (i + 1) + stringList.get(i);
                                } else {
                                    myAnswer = myAnswer + (i + 1) + stringList.get(i) + ",";
                                }
                            }

                        }
                        listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore(String.valueOf(myScore));
                        // Every entry except the last index gets a trailing comma, so when the
                        // last left item is unlinked the string ends in a comma, which is trimmed
                        // here.
                        if (",".equals(myAnswer.substring(myAnswer.length() - 1, myAnswer.length()))) {
                            myAnswer = myAnswer.substring(0, myAnswer.length() - 1);
                        }
                        listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer(myAnswer);
                        num=0;
                        break;
                    }
                    case 104: //连线失败
                    {

                        Log.i("连线失败", item.getId());
                        Log.i("view连线", itemView + "");
                        num++;
                        if (num == 1) {
                            this.key = item.getId();
                            break;
                        } else {
                            Log.i("保存key", key + item.getId());
                            Map<String, String> map = lineMatchingViewMapAnswer.get(topicIndex);
                            removeEntriesWithValue(map, item.getId());
                            lineMatchingViewMapAnswer.get(topicIndex).put(key, item.getId());

                            List<String> stringList = new ArrayList<>(Collections.nCopies(answerLeftContentList.size(), ""));

                            Set<String> keySet = map.keySet(); // 获取所有的 key
                            List<String> keyArray = new ArrayList<>();
                            for (String k : keySet) {
                                keyArray.add(k);
                                System.out.println(k);
                            }

                            for (int i = 0; i < keyArray.size(); i++) {
                                stringList.set(Integer.parseInt(keyArray.get(i)) - 1, map.get(keyArray.get(i)));// 赋值 答案
                            }


                            mapListAnswer08.put(topicIndex, stringList);
                            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setListInputText06(stringList);

                            float eachMinorScore = (Float.parseFloat(score) / mapAnswerList.size()); // 每个小题分数
                            String myAnswer = "";
                            float myScore = 0; //得到分数
                            for (int i = 0; i < mapAnswerList.size(); i++) {
                                if (mapAnswerList.get(i).equals(stringList.get(i))) {
                                    myScore = myScore + eachMinorScore;
                                }

                                if (!"".equals(stringList.get(i))) {
                                    if (i == stringList.size() - 1) {
                                        myAnswer = myAnswer + (i + 1) + stringList.get(i);
                                    } else {
                                        myAnswer = myAnswer + (i + 1) + stringList.get(i) + ",";
                                    }
                                }

                            }
                            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore(String.valueOf(myScore));
                            if (",".equals(myAnswer.substring(myAnswer.length() - 1, myAnswer.length()))) {
                                myAnswer = myAnswer.substring(0, myAnswer.length() - 1);
                            }
                            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer(myAnswer);
                            num=0;
                            break;

                        }
                    }
                    default:
                        break;

                }
            }

            /**
             * 判断左右两端是否 正确匹配 一对一
             */
            @Override
            public boolean isCorrect(OneByOneConnectionBean leftItem, OneByOneConnectionBean rightItem, int leftItemPosition, int rightItemPosition) {


                return TextUtils.equals(leftItem.getDesc(), rightItem.getDesc());


            }

            @Override
            public int getItemType(OneByOneConnectionBean item, int position) {
                return 0;
            }

            @Override
            public void onBindView(OneByOneConnectionBean item, View itemView, int position) {
            }


        }).setItems(left, right); //设置 左右两边的数据源

        // Lines can only be drawn once the view has coordinates. This runs on the first layout
        // pass and then removes itself, so cached lines are drawn once.
        if (listInputText06 != null && listInputText06.size() > 0) {
            //未显示之前线条无法绘制

            lineMatchingView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    for (PointF coordinate : lineMatchingView.getLeftItemCoordinates()) {
                        Log.d("LeftItemCoordinate", "X: " + coordinate.x + ", Y: " + coordinate.y);
                    }

                    for (PointF coordinate : lineMatchingView.getRightItemCoordinates()) {
                        Log.d("RightItemCoordinate", "X: " + coordinate.x + ", Y: " + coordinate.y);
                    }

                    //视图布局发生改变，调用重新绘制线条

                    //显示 所有线条
                    lineMatchingView.generateAllLines();

                    //判断结果是否正确
                    lineMatchingView.checkResult();
                    lineMatchingView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

        }
        inflate.invalidate();

        return inflate;


    }

    /**
     * 一对多连线
     */
    private View taskOneToManyConnections() throws JSONException {
        // May be null when no bean was stored for the current index.
        ExamOrientedInfoBean orientedInfoBean = mapExamOrientedInfoBean.get(topicIndex);

        return baseTaskOneToManyConnections(orientedInfoBean);
    }
}

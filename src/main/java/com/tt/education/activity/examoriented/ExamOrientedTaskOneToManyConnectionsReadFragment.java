/*
 * Shows one one-to-many matching question (answer type 11) and keeps the exam's shared answer
 * state in step with the lines the student draws. initUI reads the left options, right options and
 * answer key from contentAnswer and passes them to a LineMultipleView. It restores earlier lines
 * from the answer bean held by ExamAnswerSheetActivity.instance, so that activity's
 * listExamAnswerJsonBean and topicIndex must be set before the view is created. Each connection
 * callback updates mapListAnswer11_09, then oneToManyConnectionsOf11CalculateScore recomputes the
 * score and writes the answer rows, the answer string and the score back to the bean and to
 * mapScore11. The trash icon resets all of this state for the page.
 */
package com.tt.education.activity.examoriented;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.tt.education.R;
import com.tt.education.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * indexPage is used as a one-based page number throughout: page 1 reads list index 0 and writes
 * mapScore11 key "0".
 */
public class ExamOrientedTaskOneToManyConnectionsReadFragment extends Fragment {

    // 父容器
    private View view = null;

    // 上下文
    private Context context;

    // 传递的所有题目数据
    private Map<String, Object> contentAnswer;
    // 传递过来的当前是第几页
    private int indexPage;

    // 连线题题号
    private TextView tv_task_one_to_many_connections_order_num;
    // 传递过来的连线题题号
    private String orderNum, subQuestionNum;
    // 答案类型（11：一对多连线题）
    private String answerType11;

    /**
     * An instance made through this constructor has a null contentAnswer, so onCreateView inflates
     * the layout but skips initUI and shows an unfilled question.
     */
    public ExamOrientedTaskOneToManyConnectionsReadFragment() {
    }

    public ExamOrientedTaskOneToManyConnectionsReadFragment(Map<String, Object> contentAnswer, int indexPage, String orderNum, String subQuestionNum) {
        this.contentAnswer = contentAnswer;
        this.indexPage = indexPage;
        this.orderNum = orderNum;
        this.subQuestionNum = subQuestionNum;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflated view is kept, so a later onCreateView on the same instance returns it
        // without inflating again or running initUI a second time.
        if(view == null){

            view = inflater.inflate(R.layout.task_one_to_many_connections,container,false);
            context = getActivity();

            if (null != contentAnswer) {
                initUI();
            }

        }

        return view;
    }

    public void initUI(){

        tv_task_one_to_many_connections_order_num = view.findViewById(R.id.tv_task_one_to_many_connections_order_num);

        tv_task_one_to_many_connections_order_num.setText(orderNum + subQuestionNum);

        LineMultipleView lmv_task_one_to_many_connections = view.findViewById(R.id.lmv_task_one_to_many_connections);

        // 垃圾桶
        ImageView iv_task_one_to_many_connections_clear = view.findViewById(R.id.iv_task_one_to_many_connections_clear);

        // 点击垃圾桶
        iv_task_one_to_many_connections_clear.setOnClickListener(v -> {

            // Clearing sets the page score in mapScore11 to "0", while the bean's own score is set
            // to an empty string below.
            ExamAnswerSheetActivity.instance.mapScore11.put(String.valueOf(indexPage - 1), "0");

            List<String> listLeft = Tools.getListStr(contentAnswer.get("answerLeftContent").toString().trim());

            for (int i = 0; i < listLeft.size(); i++) {
                // Each left label gets a fresh empty list, which drops every recorded connection
                // for it.
                ExamAnswerSheetActivity.instance.mapListAnswer11_09.put(listLeft.get(i), new ArrayList<Map<String, Object>>());

                // Stored right labels are overwritten with "" instead of being removed, so each
                // row keeps its length; the restore loop later skips these blanks because no right
                // option equals "".
                List<String> listAnswer = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).getListListAnswer09().get(i);
                for (int j = 0; j < listAnswer.size(); j++) {
                    ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).getListListAnswer09().get(i).set(j, "");
                }

            }

            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).setMyAnswer("");
            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).setMyScore("");

            lmv_task_one_to_many_connections.clearAllConnections();

        });


        // 获取到全局的答案
        Map<String, Object> mapAnswer = Tools.getMap(contentAnswer.get("answer").toString().trim());

        // "result" has one entry per left option, and each entry is parsed again into the list of
        // right labels that are correct for that row.
        List<String> listResult = Tools.getListStr(mapAnswer.get("result").toString().trim());

        String score = mapAnswer.get("score").toString().trim();

        // Starts from an empty map, which is replaced below by the bean's saved map when one
        // exists.
        ExamAnswerSheetActivity.instance.mapListAnswer11_09 = new LinkedHashMap<>();

        List<String> leftOptions = Tools.getListStr(contentAnswer.get("answerLeftContent").toString().trim());
        List<String> rightOptions = Tools.getListStr(contentAnswer.get("answerRightContent").toString().trim());

        // 用于存储每个左侧选项对应的正确选项集合
        Map<String, List<String>> correctPairs = new HashMap<>();

        // The loop is bounded by the number of result entries, so leftOptions must have at least
        // that many items; a left option past that count gets no correct pair and no map entry.
        for (int i = 0; i < listResult.size(); i++){

            correctPairs.put(leftOptions.get(i),Tools.getListStr(listResult.get(i)));

            ExamAnswerSheetActivity.instance.mapListAnswer11_09.put(leftOptions.get(i),new ArrayList<>());

        }

        // 设置左侧选项
        lmv_task_one_to_many_connections.setLeftLabels(leftOptions);

        // 设置右侧选项
        lmv_task_one_to_many_connections.setRightLabels(rightOptions);

        // 设置正确答案
        lmv_task_one_to_many_connections.setCorrectPairs(correctPairs);

        // Holds the saved right labels for each left row, in the order
        // oneToManyConnectionsOf11CalculateScore last wrote them.
        List<List<String>> listAnswer = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).getListListAnswer09();

        // 用于存储初始连线的映射
        Map<Integer, List<Integer>> initialConnections = new HashMap<>();

        // Turns the saved labels into right-side indices for the view. For example, with right
        // options [A, B, C], a saved row [C, A] becomes [2, 0]; a label that matches no option is
        // left out.
        for (int i = 0; i < listAnswer.size(); i++) {

            List<String> listAnswerSub = listAnswer.get(i);

            if (listAnswer != null && listAnswer.size() > 0) {
                List<Integer> initialConnection = new ArrayList<>();
                for (int j = 0; j < listAnswerSub.size(); j++) {

                    String strOption = listAnswerSub.get(j);

                    for (int k = 0; k < rightOptions.size(); k++) {
                        if (strOption.equals(rightOptions.get(k))) {
                            initialConnection.add(k);
                            break;
                        }
                    }

                }
                initialConnections.put(i, initialConnection);
            }
        }

        // When the bean already holds a map, that same map object becomes the working map, so
        // later callbacks change the bean's map in place.
        if (ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).getMapListMapAnswer09().size() > 0) {
            ExamAnswerSheetActivity.instance.mapListAnswer11_09 = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).getMapListMapAnswer09();
        }
        // 设置初始连线
        lmv_task_one_to_many_connections.setInitialConnections(initialConnections);

        // Both callbacks pass the full list of left labels, and both end by recomputing the score.
        lmv_task_one_to_many_connections.setOnConnectionListener(new OnConnectionListener() {
            @Override
            public void onConnectionCorrect(List<String> listLeft, String leftLabel, String rightLabel) {

                // Records the pair with isCorrect "1". If this right label is already listed for
                // the row, nothing is added and the flag stored earlier is kept.
                Log.d("Connection", "连线正确: " + leftLabel + " -> " + rightLabel);

                List<Map<String, Object>> listMapLeft = ExamAnswerSheetActivity.instance.mapListAnswer11_09.get(leftLabel);

                Map<String, Object> mapLeft = new HashMap<>();
                mapLeft.put("label", rightLabel);
                mapLeft.put("isCorrect", "1");
                if (listMapLeft == null) {
                    listMapLeft = new ArrayList<>();
                }

                if (listMapLeft != null && listMapLeft.size() > 0) {
                    boolean flagContain = false;
                    for (int i = 0; i < listMapLeft.size(); i++) {
                        String label = listMapLeft.get(i).get("label").toString();
                        if (rightLabel.equals(label)) {
                            flagContain = true;
                        }
                    }
                    if (!flagContain) {
                        listMapLeft.add(mapLeft);
                        ExamAnswerSheetActivity.instance.mapListAnswer11_09.put(leftLabel, listMapLeft);
                    }
                } else {
                    listMapLeft.add(mapLeft);
                    ExamAnswerSheetActivity.instance.mapListAnswer11_09.put(leftLabel, listMapLeft);
                }

                // A right label stays under only one left label: linking B to L2 removes B from
                // L1's list, and the score is then recomputed from the lists that remain.
                for (int i = 0; i < listLeft.size(); i++) {
                    if (!leftLabel.equals(listLeft.get(i))) {
                        List<Map<String, Object>> listMapLeftNo = ExamAnswerSheetActivity.instance.mapListAnswer11_09.get(listLeft.get(i));
                        if (listMapLeftNo != null && listMapLeftNo.size() > 0) {
                            for (int j = 0; j < listMapLeftNo.size(); j++) {
                                String label = listMapLeftNo.get(j).get("label").toString().trim();
                                if (label.equals(rightLabel)) {
                                    listMapLeftNo.remove(j);
                                    ExamAnswerSheetActivity.instance.mapListAnswer11_09.put(listLeft.get(i), listMapLeftNo);
                                }
                            }
                        }
                    }
                }

                // cellNum is the number of right options, so each correct link is worth score
                // divided by that number.
                oneToManyConnectionsOf11CalculateScore(listLeft, rightOptions.size(), score);
            }

            @Override
            public void onConnectionWrong(List<String> listLeft, String leftLabel, String rightLabel) {
                // Works the same way as onConnectionCorrect, but the stored flag is "0", so this
                // link adds nothing to the score.
                Log.d("Connection", "连线错误: " + leftLabel + " -> " + rightLabel);

                List<Map<String, Object>> listMapLeft = ExamAnswerSheetActivity.instance.mapListAnswer11_09.get(leftLabel);

                Map<String, Object> mapLeft = new HashMap<>();
                mapLeft.put("label", rightLabel);
                mapLeft.put("isCorrect", "0");
                if (listMapLeft == null) {
                    listMapLeft = new ArrayList<>();
                }

                if (listMapLeft != null && listMapLeft.size() > 0) {
                    boolean flagContain = false;
                    for (int i = 0; i < listMapLeft.size(); i++) {
                        String label = listMapLeft.get(i).get("label").toString();
                        if (rightLabel.equals(label)) {
                            flagContain = true;
                        }
                    }
                    if (!flagContain) {
                        listMapLeft.add(mapLeft);
                        ExamAnswerSheetActivity.instance.mapListAnswer11_09.put(leftLabel, listMapLeft);
                    }
                } else {
                    listMapLeft.add(mapLeft);
                    ExamAnswerSheetActivity.instance.mapListAnswer11_09.put(leftLabel, listMapLeft);
                }

                for (int i = 0; i < listLeft.size(); i++) {
                    if (!leftLabel.equals(listLeft.get(i))) {
                        List<Map<String, Object>> listMapLeftNo = ExamAnswerSheetActivity.instance.mapListAnswer11_09.get(listLeft.get(i));
                        if (listMapLeftNo != null && listMapLeftNo.size() > 0) {
                            for (int j = 0; j < listMapLeftNo.size(); j++) {
                                String label = listMapLeftNo.get(j).get("label").toString().trim();
                                if (label.equals(rightLabel)) {
                                    listMapLeftNo.remove(j);
                                    ExamAnswerSheetActivity.instance.mapListAnswer11_09.put(listLeft.get(i), listMapLeftNo);
                                }
                            }
                        }
                    }
                }

                oneToManyConnectionsOf11CalculateScore(listLeft, rightOptions.size(), score);
            }
        });

        // When every line is correct, the page score in mapScore11 is replaced by the raw score
        // string from the answer key. When some are wrong, nothing changes here, so the partial
        // score from the last callback remains.
        lmv_task_one_to_many_connections.setOnAllConnectionsCompleteListener(isAllCorrect -> {
            if (isAllCorrect) {
                Log.d("Connections", "所有连线完成且全部正确！");

                ExamAnswerSheetActivity.instance.mapScore11.put(String.valueOf(indexPage - 1), score);

            } else {
                Log.d("Connections", "所有连线完成，但有错误！");
            }
        });

    }

    // 一对多连线题计算分数（题型编号11）
    public void oneToManyConnectionsOf11CalculateScore(List<String> listLeft, int cellNum, String strScore) {

        // Example: a score of "10" with 4 right options gives 2.5 per correct link, so 3 correct
        // links score 7.5.
        float floCellScore = Float.parseFloat(strScore) / cellNum;

        float floScore = 0;

        String strResultToService = "";

        // Each row's labels are written back in recorded order with List.set, so listListAnswer09
        // must already have at least listLeft.size() rows.
        for (int i = 0; i < listLeft.size(); i++) {

            List<Map<String, Object>> listMapLeft = ExamAnswerSheetActivity.instance.mapListAnswer11_09.get(listLeft.get(i));
            if (listMapLeft == null) {
                listMapLeft = new ArrayList<>();
            }

            List<String> listLeftTemp = new ArrayList<>();

            for (int j = 0; j < listMapLeft.size(); j++) {
                String strScorePerCell = listMapLeft.get(j).get("isCorrect").toString().trim();
                if ("1".equals(strScorePerCell)) {
                    floScore += floCellScore;
                }

                listLeftTemp.add(listMapLeft.get(j).get("label").toString().trim());
            }

            ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getListMyAnswerList().get(indexPage - 1).get(0).getListListAnswer09().set(i,listLeftTemp);

            // A row's labels are joined with no separator, so [A, B] becomes "AB".
            String strResultTemp = "";
            for (int j = 0; j < listLeftTemp.size(); j++) {
                strResultTemp += listLeftTemp.get(j);
            }

            // Empty rows are skipped but the others keep their one-based row number. For example,
            // with L1 [A, B], L2 empty and L3 [C]: i=0 gives "1AB,", i=1 is skipped, and i=2, the
            // last row, adds "3C", giving "1AB,3C".
            if (!"".equals(strResultTemp)) {
                if (i == listLeft.size() - 1) {
                    strResultToService = strResultToService + (i + 1) + strResultTemp;
                } else {
                    strResultToService = strResultToService + (i + 1) + strResultTemp + ",";
                }

            }

        }

        ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex)
                .getListMyAnswerList().get(indexPage - 1).get(0).setMapListMapAnswer09(ExamAnswerSheetActivity.instance.mapListAnswer11_09);
        ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex)
                .getListMyAnswerList().get(indexPage - 1).get(0).setMyScore(String.valueOf(floScore));

        // If the last row is empty, the string ends with the comma added for an earlier row; this
        // removes it, so "1AB," becomes "1AB".
        if (",".equals(strResultToService.substring(strResultToService.length() - 1, strResultToService.length()))) {
            strResultToService = strResultToService.substring(0, strResultToService.length() - 1);
        }

        ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex)
                .getListMyAnswerList().get(indexPage - 1).get(0).setMyAnswer(strResultToService);

        // The page score is also copied into mapScore11 under the zero-based page key, matching
        // the score set on the bean.
        ExamAnswerSheetActivity.instance.mapScore11.put(String.valueOf(indexPage - 1), String.valueOf(floScore));

    }

}

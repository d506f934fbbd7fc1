/*
 * Shows the correct answers for a question in a dialog-styled activity. It reads "answerType" and
 * a serialized list of string maps ("list_data") from the intent, and turns each map's
 * "subQuestionNum" and "text" into a ProblemAnalysisDialogBean. When answerType is "12", only the
 * first entry's text is parsed with Tools into rows of cells, and these are shown in a grid
 * through MultipleChoiceTableTestAdapter. Any other answerType shows every entry as a text row
 * through ProblemAnalysisDialogAdapter. The close icon finishes the activity with RESULT_OK.
 */
package com.tt.education.activity.examoriented;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.Tools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProblemAnalysisDialogActivity extends BaseActivity implements View.OnClickListener {

    private ImageView iv_activity_problem_analysis_dialog_close;
    private TextView tv_activity_problem_analysis_dialog_question_title;
    private RecyclerView rlv_activity_problem_analysis_dialog_list;
    private ProblemAnalysisDialogAdapter problemAnalysisDialogAdapter;
    //List数据（标准答案）
    private List<ProblemAnalysisDialogBean> listProblemAnalysisDialogBean = new ArrayList<>();
    //网格布局
    private RecyclerView rlv_activity_problem_analysis_dialog_list_mesh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_analysis_dialog);
        //dialog外部不响应事件
        setFinishOnTouchOutside(false);
        initUI();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only logs the new screen size in dp. No views are rebuilt here.
        Log.i("config", "newConfig.screenHeightDp:" + newConfig.screenHeightDp + ", newConfig.screenWidthDp" + newConfig.screenWidthDp);
    }

    public void initUI() {
        iv_activity_problem_analysis_dialog_close = findViewById(R.id.iv_activity_problem_analysis_dialog_close);
        iv_activity_problem_analysis_dialog_close.setOnClickListener(this);

        tv_activity_problem_analysis_dialog_question_title = findViewById(R.id.tv_activity_problem_analysis_dialog_question_title);

        rlv_activity_problem_analysis_dialog_list = findViewById(R.id.rlv_activity_problem_analysis_dialog_list);
        rlv_activity_problem_analysis_dialog_list.setNestedScrollingEnabled(false);
        rlv_activity_problem_analysis_dialog_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Drops an existing first item decoration, if there is one, before any adapter is set.
        if (rlv_activity_problem_analysis_dialog_list.getItemDecorationCount() > 0) {
            rlv_activity_problem_analysis_dialog_list.removeItemDecorationAt(0);
        }

        rlv_activity_problem_analysis_dialog_list_mesh = findViewById(R.id.rlv_activity_problem_analysis_dialog_list_mesh);

        //答案类型
        String answerType = getIntent().getExtras().getString("answerType");
        List<MultipleChoiceTableTestBean> list = new ArrayList<MultipleChoiceTableTestBean>();
        //页面传数据过来 数据集合
        Serializable serializableExtra = getIntent().getSerializableExtra("list_data");
        if (serializableExtra != null) {
            try {
                // The generic cast is unchecked. If an element is not a Map, a ClassCastException
                // is thrown when the loop reads it; the catch below logs it and the dialog is left
                // without an adapter. Each map needs the keys "subQuestionNum" and "text", and
                // both values are trimmed.
                List<Map<String, String>> list_data = (List<Map<String, String>>) serializableExtra;
                for (int j = 0; j < list_data.size(); j++) {
                    Map<String, String> stringMap = list_data.get(j);
                    ProblemAnalysisDialogBean problemAnalysisDialogBean = new ProblemAnalysisDialogBean(stringMap.get("subQuestionNum").toString().trim(), stringMap.get("text").toString().trim());
                    listProblemAnalysisDialogBean.add(problemAnalysisDialogBean);
                }

                // Grid mode reads listProblemAnalysisDialogBean.get(0), so list_data must not be
                // empty on this path.
                if ("12".equals(answerType)) {
                    //网格形式显示答案
                    tv_activity_problem_analysis_dialog_question_title.setVisibility(View.VISIBLE);
                    rlv_activity_problem_analysis_dialog_list.setVisibility(View.GONE);
                    rlv_activity_problem_analysis_dialog_list_mesh.setVisibility(View.VISIBLE);
                    List<String> listStrMultipleChoice = Tools.getListStr(listProblemAnalysisDialogBean.get(0).getText());
                    // The column count is the number of cells parsed from the first row. For
                    // example, if Tools.getList on the first string returns 4 maps, the grid has 4
                    // columns and every later row wraps at 4.
                    int gridCount = Tools.getList(listStrMultipleChoice.get(0)).size();
                    GridLayoutManager gridLayoutManagerMultipleChoiceMesh = new GridLayoutManager(this, gridCount);
                    rlv_activity_problem_analysis_dialog_list_mesh.setLayoutManager(gridLayoutManagerMultipleChoiceMesh);
                    if (rlv_activity_problem_analysis_dialog_list_mesh.getItemDecorationCount() > 0) {
                        rlv_activity_problem_analysis_dialog_list_mesh.removeItemDecorationAt(0);
                    }
                    List<MultipleChoiceTableTestBean> listMultipleChoiceMesh = new ArrayList<>();
                    // Flattens all rows, in row order, into one cell list. Each cell takes x, y
                    // and type from its map, its index inside its own row as the first argument,
                    // and the fixed value "3".
                    for (int j = 0; j < listStrMultipleChoice.size(); j++) {
                        for (int k = 0; k < Tools.getList(listStrMultipleChoice.get(j)).size(); k++) {
                            MultipleChoiceTableTestBean multipleChoiceTableTestBean = new MultipleChoiceTableTestBean(
                                    "" + k,
                                    Tools.getList(listStrMultipleChoice.get(j)).get(k).get("x").toString().trim(),
                                    Tools.getList(listStrMultipleChoice.get(j)).get(k).get("y").toString().trim(),
                                    Tools.getList(listStrMultipleChoice.get(j)).get(k).get("type").toString().trim(),
                                    "3");
                            listMultipleChoiceMesh.add(multipleChoiceTableTestBean);
                        }
                    }
                    // The adapter gets the flattened cells and the mode string "correct".
                    MultipleChoiceTableTestAdapter multipleChoiceTableTestAdapterMesh = new MultipleChoiceTableTestAdapter(this, listMultipleChoiceMesh, "correct");
                    rlv_activity_problem_analysis_dialog_list_mesh.setAdapter(multipleChoiceTableTestAdapterMesh);
                } else {
                    // Any other answerType, including a missing one (null), hides the title and
                    // the grid and lists every entry as a text row.
                    tv_activity_problem_analysis_dialog_question_title.setVisibility(View.GONE);
                    rlv_activity_problem_analysis_dialog_list.setVisibility(View.VISIBLE);
                    rlv_activity_problem_analysis_dialog_list_mesh.setVisibility(View.GONE);
                    problemAnalysisDialogAdapter = new ProblemAnalysisDialogAdapter(this, listProblemAnalysisDialogBean);
                    rlv_activity_problem_analysis_dialog_list.setAdapter(problemAnalysisDialogAdapter);
                }
            } catch (ClassCastException e) {
                e.printStackTrace();
                // 处理类型转换异常
                Log.e("Error", "数据解析失败");
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_activity_problem_analysis_dialog_close) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Shows a grid question built from the answer map passed in, and rescores it on every tap. initUI
 * parses the "answer" JSON into one cell per entry, each with x, y and type and a result that
 * starts at "3". It hands the cells to a six-column RecyclerView adapter. Each click cycles the
 * tapped cell's result according to styleValue and rebuilds that cell. It then recounts the whole
 * grid and writes the score into the answer sheet activity's shared mapScore11, under the current
 * topic's key.
 */
package com.tt.education.activity.examoriented;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tt.education.R;
import com.tt.education.utils.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Only the constructor taking contentAnswer lets initUI run. The no-argument one leaves
 * contentAnswer null, so onCreateView inflates the layout without filling it.
 */
public class ExamOrientedTaskMeshSelectReadFragment extends Fragment {

    public ExamOrientedTaskMeshSelectReadFragment() {
    }

    public ExamOrientedTaskMeshSelectReadFragment(Map<String,Object> contentAnswer) {
        this.contentAnswer = contentAnswer;
    }

    private View view = null;

    private Context context;

    private TextView tv_fragment_exam_oriented_task_judge_question_read_title;

    private Map<String,Object> contentAnswer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a later onCreateView returns the same tree and initUI
        // does not run a second time.
        if (view == null) {
            view = inflater.inflate(R.layout.task_mesh_select_question, container,false);
            context = getActivity();
            // A fragment re-created by the system has no question data to show.
            if (contentAnswer != null) {
                initUI();
            }
        }

        return view;
    }

    public void initUI(){
        RecyclerView rlv_task_mesh_select_question = view.findViewById(R.id.rlv_task_mesh_select_question);
        rlv_task_mesh_select_question.setLayoutManager(new GridLayoutManager(getActivity(), 6));
        // Removes a decoration already at index 0, so setting the grid up again does not keep an
        // extra one.
        if (rlv_task_mesh_select_question.getItemDecorationCount() > 0) {
            rlv_task_mesh_select_question.removeItemDecorationAt(0);
        }

        List<MeshSelectQuestionBean> listMeshSelectQuestion = new ArrayList<>();

        // All three keys must be present, because a missing one makes toString throw a
        // NullPointerException.
        String score = contentAnswer.get("score").toString().trim();  //供分用
        String styleValue = contentAnswer.get("styleValue").toString().trim();  //多选或单选或判断
        String answer = contentAnswer.get("answer").toString().trim();  //正确答案

        //获取选择题答案
        Map<String,Object> mapResultsTextQuestion = Tools.getMap(answer);
        String resultAnswerListStrContent = mapResultsTextQuestion.get("list").toString().trim();
        List<String> listResultAnswerStrContent = Tools.getListStr(resultAnswerListStrContent);
        // Each outer entry is a JSON array of cell maps. The cells of all entries go into one flat
        // list in order, each with its index j inside its own entry as id and "3" as result.
        for (int i = 0; i < listResultAnswerStrContent.size() ; i++) {
            List<?> listTopic = Tools.getList(listResultAnswerStrContent.get(i));
            for (int j = 0; j < listTopic.size() ; j++) {
                //网格选择题
                listMeshSelectQuestion.add(new MeshSelectQuestionBean(j + "",
                        ((Map) Tools.getList(listResultAnswerStrContent.get(i).trim()).get(j)).get("x").toString().trim(),
                        ((Map) Tools.getList(listResultAnswerStrContent.get(i).trim()).get(j)).get("y").toString().trim(),
                        ((Map) Tools.getList(listResultAnswerStrContent.get(i).trim()).get(j)).get("type").toString().trim(),
                        "3"));
            }
        }
        //网格选择题
        MeshSelectQuestionAdapter adapter = new MeshSelectQuestionAdapter(getActivity(),listMeshSelectQuestion,styleValue);
        rlv_task_mesh_select_question.setAdapter(adapter);
        adapter.setItemOnClickListener((view, position) -> {
            /**
             * 1 单选
             * 2 判断
             * 3 多选
             */
            String myAnswer = "";

            // Cycles the result by question style. Style "1" flips "3" and "1", style "2" flips
            // "3" and "2", and style "3" steps "3" to "1" to "2" to "3". Any other current value
            // gives an empty result, for example a cell holding "2" under style "1".
            if ("1".equals(styleValue)) {  //单选
                if ("3".equals(listMeshSelectQuestion.get(position).getResult())) {
                    myAnswer = "1";
                }else if ("1".equals(listMeshSelectQuestion.get(position).getResult())) {
                    myAnswer = "3";
                }
            }else if ("2".equals(styleValue)) {  //判断
                if ("3".equals(listMeshSelectQuestion.get(position).getResult())) {
                    myAnswer = "2";
                }else if ("2".equals(listMeshSelectQuestion.get(position).getResult())){
                    myAnswer = "3";
                }
            }else if ("3".equals(styleValue)) {  //多选
                if ("3".equals(listMeshSelectQuestion.get(position).getResult())) {
                    myAnswer = "1";
                }else if ("1".equals(listMeshSelectQuestion.get(position).getResult())) {
                    myAnswer = "2";
                }else if ("2".equals(listMeshSelectQuestion.get(position).getResult())){
                    myAnswer = "3";
                }
            }


            // The tapped cell is replaced rather than edited. The new cell keeps x, y and type but
            // takes the flat adapter position as its id.
            listMeshSelectQuestion.set(position, new MeshSelectQuestionBean("" + position,
                    listMeshSelectQuestion.get(position).getX(),
                    listMeshSelectQuestion.get(position).getY(),
                    listMeshSelectQuestion.get(position).getType(),
                    myAnswer));


            adapter.notifyDataSetChanged();

            //供分
            int myQuestionNum = 0, myAnswerFirst = 0, falseNum = 0;
            // Cells of type "1" or "2" are questions that count as right when their result equals
            // their type, and as wrong otherwise. Example: 4 such cells with 3 right give 3 right
            // and 1 wrong. One changed type "3" cell adds a wrong, so the total is 2.
            for (int i = 0; i < listMeshSelectQuestion.size(); i++) {
                String listIndex = listMeshSelectQuestion.get(i).getType();
                String listItem = listMeshSelectQuestion.get(i).getResult();
                if ("2".equals(listIndex)) {
                    myQuestionNum = myQuestionNum + 1;
                    if (listIndex.equals(listItem)) {
                        myAnswerFirst = myAnswerFirst + 1;
                    }else {
                        falseNum = falseNum + 1;
                    }
                }else if ("1".equals(listIndex)) {
                    myQuestionNum = myQuestionNum + 1;
                    if (listIndex.equals(listItem)) {
                        myAnswerFirst = myAnswerFirst + 1;
                    }else {
                        falseNum = falseNum + 1;
                    }
                }else if ("3".equals(listIndex)) {  // cells of type 3 only count against the score when changed
                    if (!listIndex.equals(listItem)) {
                        falseNum = falseNum + 1;
                    }
                }
            }
            //供分
            if ((myAnswerFirst - falseNum) < 0) {
                myAnswerFirst = 0;
            }else {
                myAnswerFirst = myAnswerFirst - falseNum;
            }
            // Each net right earns score divided by the question count, so with score "10" the
            // example gives 1 * 10 / 4 = 2.5. With no type "1" or "2" cells the divisor is 0, and
            // this yields NaN.
            float valueScore = myAnswerFirst * (Float.valueOf(score) / myQuestionNum);

            // Uses the key that mapManyIndex holds for the activity's current topicIndex. This
            // needs ExamAnswerSheetActivity.instance to be set, with topicIndex still on this
            // question when the tap happens.
            String topicIndex = ExamAnswerSheetActivity.instance.mapManyIndex.get(ExamAnswerSheetActivity.instance.topicIndex);
            ExamAnswerSheetActivity.instance.mapScore11.put(topicIndex, String.valueOf(valueScore));


        });

    }




}

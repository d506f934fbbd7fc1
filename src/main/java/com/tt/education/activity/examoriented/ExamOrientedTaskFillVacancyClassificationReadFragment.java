/*
 * Shows one classification fill-in question as a titled, vertical list with one row per entry in
 * contentList. The row list and its adapter are published into fields of
 * ExamAnswerSheetActivity.instance, which must be set before initUI runs. The row-click and
 * clean-click listeners first point those shared fields back at this fragment's own list and
 * adapter. A row click opens TaskFillVacancyClassificationDialogActivity with the row's options as
 * JSON: either fresh options built from answerContent, or the list saved in mapListMapBean07 under
 * topicIndex and row index. A clean click with rownum above zero erases the row's answer and
 * subtracts its score from the total in mapScore11; otherwise it opens the dialog.
 */
package com.tt.education.activity.examoriented;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tt.education.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ExamOrientedTaskFillVacancyClassificationReadFragment extends Fragment {

    /**
     * One map per row; each needs non-null "subQuestionNum", "hand" and "score" values, because
     * initUI calls toString() on them, so a missing key throws NullPointerException.
     */
    private List<Map<String, Object>> contentList;
    /**
     * Option texts for the dialog; each option's list index becomes its id, so order matters.
     */
    private List<String> answerContent;
    private String answerType11;
    /**
     * Shown as the title text.
     */
    private String subQuestionNum;

    /**
     * Kept across onCreateView calls, so the layout is inflated and the list built only the first
     * time; later calls return the same view.
     */
    private View view = null;

    private Context context;
    private TextView tv_task_fill_vacancy_classification_title;
    private RecyclerView recyclerView;
    /**
     * This fragment's own list and adapter, kept so the listeners can restore the shared fields in
     * ExamAnswerSheetActivity.instance to them.
     */
    private ArrayList<TaskFillVacancyClassificationBean> rows;
    private TaskFillVacancyClassificationAdapter rowsAdapter;

    /**
     * No-argument form used when the framework re-creates the fragment; every field stays null, so
     * onCreateView skips initUI.
     */
    public ExamOrientedTaskFillVacancyClassificationReadFragment() {
    }

    /**
     * Stores the caller's lists by reference without copying them.
     */
    public ExamOrientedTaskFillVacancyClassificationReadFragment(List<Map<String, Object>> contentList, List<String> answerContent, String answerType11, String subQuestionNum) {
        this.contentList = contentList;
        this.answerContent = answerContent;
        this.answerType11 = answerType11;
        this.subQuestionNum = subQuestionNum;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.task_fill_vacancy_classification, container, false);
            context = getActivity();
            // A fragment re-created by the system has no question data to show.
            if (contentList != null) {
                initUI();
            }
        }
        return view;
    }

    //初始化ui
    public void initUI(){
        tv_task_fill_vacancy_classification_title = (TextView)view.findViewById(R.id.tv_task_fill_vacancy_classification_title);
        tv_task_fill_vacancy_classification_title.setText(subQuestionNum);

        recyclerView = (RecyclerView)view.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);//不可滑动
        //LinearLayoutManager  线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Only the decoration at index 0 is removed; any further decorations stay.
        if(recyclerView.getItemDecorationCount()>0) {
            recyclerView.removeItemDecorationAt(0);
        }
        rows = new ArrayList<>();
        // The shared field and rows are the same object, so the adds below through the shared
        // field fill rows too.
        ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean = rows;
        for(int i = 0;i<contentList.size();i++){

            List<String> list = new ArrayList<>();

            // Row id is the 1-based position as a string (i = 2 gives "3"), followed by trimmed
            // subQuestionNum, hand and score; each row starts with a new empty list.
            ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.add(new TaskFillVacancyClassificationBean(""+(i+1),contentList.get(i).get("subQuestionNum").toString().trim(),contentList.get(i).get("hand").toString().trim(),list,contentList.get(i).get("score").toString().trim()));

        }

        // The adapter receives the same list object that rows refers to.
        rowsAdapter = new TaskFillVacancyClassificationAdapter(getActivity(),ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean);
        ExamAnswerSheetActivity.instance.taskFillVacancyClassificationAdapter = rowsAdapter;
        recyclerView.setAdapter(ExamAnswerSheetActivity.instance.taskFillVacancyClassificationAdapter);
        //Item点击
        ExamAnswerSheetActivity.instance.taskFillVacancyClassificationAdapter.setOnItemClickListener(new TaskFillVacancyClassificationAdapter.OnItemClickListener(){
            @Override
            public void onClick(View view, int i) {
                // Re-points the shared fields in case another fragment replaced them after initUI.
                ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean = rows;
                ExamAnswerSheetActivity.instance.taskFillVacancyClassificationAdapter = rowsAdapter;
                // Records the clicked row in shared state alongside the "position" extra.
                ExamAnswerSheetActivity.instance.position07 = i;
                Intent intent = new Intent(getActivity(), TaskFillVacancyClassificationDialogActivity.class);
                //初始化题目数据
                if(ExamAnswerSheetActivity.instance.mapListMapBean07.get(ExamAnswerSheetActivity.instance.topicIndex)==null) {
                    ExamAnswerSheetActivity.instance.mapListMapBean07.put(ExamAnswerSheetActivity.instance.topicIndex, new LinkedHashMap<>());
                    List<TaskFillVacancyClassificationDialogBean> listTaskFillVacancyClassificationDialogBean = new ArrayList<>();
                    for(int i1 = 0;i1<answerContent.size();++i1){
                        // Fresh options get ids from their index and flag "0"; answerContent
                        // ["A","B"] gives ("0","A","0") and ("1","B","0").
                        listTaskFillVacancyClassificationDialogBean.add(new TaskFillVacancyClassificationDialogBean(""+i1,answerContent.get(i1),"0"));
                    }
                    intent.putExtra("answerContent", new Gson().toJson(listTaskFillVacancyClassificationDialogBean));
                    intent.putExtra("position",i);
                    intent.putExtra("hand",ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.get(i).getHand());
                    intent.putExtra("score",ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.get(i).getScore());
                    intent.putExtra("answerType","11");
                    // Number of rows in this question.
                    intent.putExtra("count",ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.size());
                }else if(ExamAnswerSheetActivity.instance.mapListMapBean07.get(ExamAnswerSheetActivity.instance.topicIndex).get(i)==null||ExamAnswerSheetActivity.instance.mapListMapBean07.get(ExamAnswerSheetActivity.instance.topicIndex).get(i).size()<=0){
                    List<TaskFillVacancyClassificationDialogBean> listTaskFillVacancyClassificationDialogBean = new ArrayList<>();
                    for(int i1 = 0;i1<answerContent.size();++i1){
                        listTaskFillVacancyClassificationDialogBean.add(new TaskFillVacancyClassificationDialogBean(""+i1,answerContent.get(i1),"0"));
                    }
                    intent.putExtra("answerContent", new Gson().toJson(listTaskFillVacancyClassificationDialogBean));
                    intent.putExtra("position",i);
                    intent.putExtra("hand",ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.get(i).getHand());
                    intent.putExtra("score",ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.get(i).getScore());
                    intent.putExtra("answerType","11");
                    intent.putExtra("count",ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.size());
                }else{
                    // The saved list for this row carries the flags from earlier dialog use, so
                    // previous choices reappear.
                    List<TaskFillVacancyClassificationDialogBean> listTaskFillVacancyClassificationDialogBean = ExamAnswerSheetActivity.instance.mapListMapBean07.get(ExamAnswerSheetActivity.instance.topicIndex).get(i);
                    if(listTaskFillVacancyClassificationDialogBean!=null&&listTaskFillVacancyClassificationDialogBean.size()>0) {
                        intent.putExtra("answerContent", new Gson().toJson(listTaskFillVacancyClassificationDialogBean));
                        intent.putExtra("position",i);
                        intent.putExtra("hand",ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.get(i).getHand());
                        intent.putExtra("score",ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.get(i).getScore());
                        intent.putExtra("answerType","11");
                        intent.putExtra("count",ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.size());
                    }
                }
                // Reached in every case, so the dialog always opens.
                startActivity(intent);
            }
        });
        //清除
        ExamAnswerSheetActivity.instance.taskFillVacancyClassificationAdapter.setOnCleanClickListener(new TaskFillVacancyClassificationAdapter.OnCleanClickListener() {
            @Override
            public void onClick(View view, int rownum, int i) {
                ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean = rows;
                ExamAnswerSheetActivity.instance.taskFillVacancyClassificationAdapter = rowsAdapter;
                // Only a positive rownum erases the answer; zero or negative takes the same dialog
                // path as a row click.
                if(rownum>0) {
                    //清除该项作答，并从总分中扣除该项得分
                    ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.get(i).setStudentAnswer(null);
                    // Requires that a map already exists for topicIndex. Removing row i's saved
                    // list makes the next open of this row build fresh options.
                    ExamAnswerSheetActivity.instance.mapListMapBean07.get(ExamAnswerSheetActivity.instance.topicIndex).remove(i);
                    // mapManyIndex turns the topic index into the key of the question's total in
                    // mapScore11.
                    String manyIndex = ExamAnswerSheetActivity.instance.mapManyIndex.get(ExamAnswerSheetActivity.instance.topicIndex);
                    // New total = total minus this row's score, both parsed from strings; "10.0"
                    // minus "2.5" gives 7.5. A missing or non-numeric entry makes Float.valueOf
                    // throw.
                    float f = Float.valueOf(ExamAnswerSheetActivity.instance.mapScore11.get(manyIndex)) - Float.valueOf(ExamAnswerSheetActivity.instance.mapScore11_07.get(String.valueOf(i)));
                    // Setting the row score to "0" means a second clean of the same row subtracts
                    // nothing more.
                    ExamAnswerSheetActivity.instance.mapScore11_07.put(String.valueOf(i), "0");//数据同步
                    // Stored with String.valueOf(float), so a whole result such as 8 is written as
                    // "8.0".
                    ExamAnswerSheetActivity.instance.mapScore11.put(manyIndex, String.valueOf(f));
                    // Redraws every row so the erased answer disappears.
                    ExamAnswerSheetActivity.instance.taskFillVacancyClassificationAdapter.notifyDataSetChanged();
                }else{
                    ExamAnswerSheetActivity.instance.position07 = i;
                    Intent intent = new Intent(getActivity(), TaskFillVacancyClassificationDialogActivity.class);

                    //初始化题目数据
                    if(ExamAnswerSheetActivity.instance.mapListMapBean07.get(ExamAnswerSheetActivity.instance.topicIndex)==null) {
                        ExamAnswerSheetActivity.instance.mapListMapBean07.put(ExamAnswerSheetActivity.instance.topicIndex, new LinkedHashMap<>());
                        List<TaskFillVacancyClassificationDialogBean> listTaskFillVacancyClassificationDialogBean = new ArrayList<>();
                        for(int i1 = 0;i1<answerContent.size();++i1){
                            listTaskFillVacancyClassificationDialogBean.add(new TaskFillVacancyClassificationDialogBean(""+i1,answerContent.get(i1),"0"));
                        }
                        intent.putExtra("answerContent", new Gson().toJson(listTaskFillVacancyClassificationDialogBean));
                        intent.putExtra("position",i);
                        intent.putExtra("hand",ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.get(i).getHand());
                        intent.putExtra("score",ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.get(i).getScore());
                        intent.putExtra("answerType","11");
                        intent.putExtra("count",ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.size());
                    }else if(ExamAnswerSheetActivity.instance.mapListMapBean07.get(ExamAnswerSheetActivity.instance.topicIndex).get(i)==null||ExamAnswerSheetActivity.instance.mapListMapBean07.get(ExamAnswerSheetActivity.instance.topicIndex).get(i).size()<=0){
                        List<TaskFillVacancyClassificationDialogBean> listTaskFillVacancyClassificationDialogBean = new ArrayList<>();
                        for(int i1 = 0;i1<answerContent.size();++i1){
                            listTaskFillVacancyClassificationDialogBean.add(new TaskFillVacancyClassificationDialogBean(""+i1,answerContent.get(i1),"0"));
                        }
                        intent.putExtra("answerContent", new Gson().toJson(listTaskFillVacancyClassificationDialogBean));
                        intent.putExtra("position",i);
                        intent.putExtra("hand",ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.get(i).getHand());
                        intent.putExtra("score",ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.get(i).getScore());
                        intent.putExtra("answerType","11");
                        intent.putExtra("count",ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.size());
                    }else{
                        List<TaskFillVacancyClassificationDialogBean> listTaskFillVacancyClassificationDialogBean = ExamAnswerSheetActivity.instance.mapListMapBean07.get(ExamAnswerSheetActivity.instance.topicIndex).get(i);
                        if(listTaskFillVacancyClassificationDialogBean!=null&&listTaskFillVacancyClassificationDialogBean.size()>0) {
                            intent.putExtra("answerContent", new Gson().toJson(listTaskFillVacancyClassificationDialogBean));
                            intent.putExtra("position",i);
                            intent.putExtra("hand",ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.get(i).getHand());
                            intent.putExtra("score",ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.get(i).getScore());
                            intent.putExtra("answerType","11");
                            intent.putExtra("count",ExamAnswerSheetActivity.instance.listTaskFillVacancyClassificationBean.size());
                        }
                    }
                    // Opens the dialog in all three cases.
                    startActivity(intent);
                }
            }
        });
    }
}

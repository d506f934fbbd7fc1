package com.tt.education.activity.exercises.cont;

import android.content.Intent;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.exercises.BaseTask23Adapter;
import com.tt.education.activity.exercises.BaseTask23Bean;
import com.tt.education.activity.exercises.BaseTask23DialogBean;
import com.tt.education.activity.exercises.BaseTaskMatching22Adapter;
import com.tt.education.activity.exercises.BaseTaskMatchingItem22Bean;
import com.tt.education.activity.exercises.Task27FragmentAdapter;
import com.tt.education.activity.exercises.TripleLineMatchingView;
import com.tt.education.utils.Tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds answer state for the task 22 matching and task 23 exercises. It is keyed by the current
 * question id or exNum of ExercisesCorrectActivity.instance.
 */
public class BaseCorrectExercises extends BaseActivity implements Task27FragmentAdapter.OnAdapterInteractionListener{
    /**
     * Maps a question id to one answer string per group or row.
     */
    public Map<String, List<String>> answerListMap = new HashMap<>();
    private MediaPlayer mediaPlayer;
    private final Map<Integer, View> itemViewCache = new HashMap<>();
    private void showGroupDetails(TripleLineMatchingView<BaseTaskMatchingItem22Bean> matchingView) {
        List<String> listAnswer = new ArrayList<>();
        for (int i = 0; i < matchingView.getMiddleItems().size(); i++) {
            TripleLineMatchingView.LinkableWrapper<BaseTaskMatchingItem22Bean> middleItem =
                    matchingView.getMiddleItems().get(i);

            // Only middle items linked on both sides form a group. Half-linked middle items are
            // left out of the answer.
            if (middleItem.leftLine != null && middleItem.rightLine != null) {
                // The left item index comes from the start of the middle item's left line, and the
                // right item index from the end of its right line.
                int  leftIndex= middleItem.leftLine.start;    // 左侧索引
                int rightIndex = middleItem.rightLine.end;

                BaseTaskMatchingItem22Bean leftItem = matchingView.getLeftItems().get(leftIndex).item;
                BaseTaskMatchingItem22Bean midItem = middleItem.item;
                BaseTaskMatchingItem22Bean rightItem = matchingView.getRightItems().get(rightIndex).item;

                // 判断组连线是否正确
                boolean isGroupCorrect = middleItem.leftLine.color == matchingView.getLineCorrectColor() &&
                        middleItem.rightLine.color == matchingView.getLineCorrectColor();
                // The group answer is the three ids joined with no separator, in left, middle,
                // right order. For ids "1", "a" and "b" it is "1ab".
                listAnswer.add(leftItem.getId() + midItem.getId() + rightItem.getId());
                // 显示日志
                Log.d("GroupDetail", (isGroupCorrect ? "✓" : "✗") +
                        " 组: " + leftItem.getText() +
                        " → " + midItem.getText() +
                        " → " + rightItem.getText());
            }
        }
        // The answer strings are sorted by their leading digits, not as text, so "10x" comes after
        // "2y". Strings without leading digits, or with digits too large for an int, count as 0.
        // The sort is stable, so equal numbers keep the order in which the groups were found.
        sortByNumber(listAnswer);
        TextUtils.join(",", listAnswer.toArray(new String[0]));
        // This replaces any earlier answer for the current question, so it holds only the groups
        // that are complete at this call.
        answerListMap.put(ExercisesCorrectActivity.instance.getquestionId(),listAnswer);
    }
    public static void sortByNumber(List<String> list) {
        Collections.sort(list, new Comparator<String>() {
            private final Pattern pattern = Pattern.compile("^(\\d+)");

            @Override
            public int compare(String s1, String s2) {
                return Integer.compare(extractNumber(s1), extractNumber(s2));
            }

            private int extractNumber(String str) {
                Matcher matcher = pattern.matcher(str);
                if (matcher.find()) {
                    try {
                        return Integer.parseInt(matcher.group(1));
                    } catch (NumberFormatException e) {
                        return 0;
                    }
                }
                return 0;
            }
        });
    }
    private void cacheItemViews() {
        // Cleared first so that views from an earlier layout do not survive under the same key.
        itemViewCache.clear();

        for (int i = 0; i < matchingView.getLeftItems().size(); i++) {
            View view = matchingView.getItemView(i, true, false);
            if (view != null) {
                itemViewCache.put(getItemKey(true, false, i), view);
            }
        }

        for (int i = 0; i < matchingView.getMiddleItems().size(); i++) {
            View view = matchingView.getItemView(i, false, true);
            if (view != null) {
                itemViewCache.put(getItemKey(false, true, i), view);
            }
        }

        for (int i = 0; i < matchingView.getRightItems().size(); i++) {
            View view = matchingView.getItemView(i, false, false);
            if (view != null) {
                itemViewCache.put(getItemKey(false, false, i), view);
            }
        }
    }

    private View getItemView(BaseTaskMatchingItem22Bean item, int position, boolean isLeft, boolean isMiddle) {
        int key = getItemKey(isLeft, isMiddle, position);
        View view = itemViewCache.get(key);
        // A null view is not cached, so the next call asks the matching view again.
        if (view == null) {
            view = matchingView.getItemView(position, isLeft, isMiddle);
            if (view != null) {
                itemViewCache.put(key, view);
            }
        }
        return view;
    }
    private void highlightUnconnectedItems(TripleLineMatchingView<BaseTaskMatchingItem22Bean> matchingView) {
        // 高亮显示未连接的项
        for (int i = 0; i < matchingView.getLeftItems().size(); i++) {
            TripleLineMatchingView.LinkableWrapper<BaseTaskMatchingItem22Bean> leftItem =
                    matchingView.getLeftItems().get(i);
            if (!leftItem.lined) {
                // Left and right items are judged by lined, middle items by leftLined and
                // rightLined. The flag pairs match cacheItemViews: (true,false) is left,
                // (false,true) is middle, (false,false) is right.
                matchingView.notifyItemStateChanged(i, 105, true, false);
            }
        }
        for (int i = 0; i < matchingView.getMiddleItems().size(); i++) {
            TripleLineMatchingView.LinkableWrapper<BaseTaskMatchingItem22Bean> midItem =
                    matchingView.getMiddleItems().get(i);
            // Middle items are checked once for their left side and once for their right side. One
            // missing both links is notified twice.
            if (!midItem.leftLined) {
                matchingView.notifyItemStateChanged(i, 105, false, true);
            }
        }
        for (int i = 0; i < matchingView.getMiddleItems().size(); i++) {
            TripleLineMatchingView.LinkableWrapper<BaseTaskMatchingItem22Bean> midItem =
                    matchingView.getMiddleItems().get(i);
            if (!midItem.rightLined) {
                matchingView.notifyItemStateChanged(i, 105, false, true);
            }
        }
        for (int i = 0; i < matchingView.getRightItems().size(); i++) {
            TripleLineMatchingView.LinkableWrapper<BaseTaskMatchingItem22Bean> rightItem =
                    matchingView.getRightItems().get(i);
            if (!rightItem.lined) {
                matchingView.notifyItemStateChanged(i, 105, false, false);
            }
        }
    }
    public TripleLineMatchingView<BaseTaskMatchingItem22Bean> matchingView;
    @Override
    protected void onPause() {
        super.onPause();
        // 停止所有播放
        if (baseTaskMatching22Adapter != null) {
            // Playback state is cleared on pause so that audio does not continue while the screen
            // is hidden.
            baseTaskMatching22Adapter.clearAllPlayingStates();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放资源
        if (mediaPlayer != null) {
            // The player is released and then set to null so that a later onDestroy path does not
            // release it a second time.
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (baseTaskMatching22Adapter != null) {
            baseTaskMatching22Adapter.clearAllPlayingStates();
        }
    }
    public BaseTask23Adapter baseTask23Adapter;
    /**
     * Maps exNum to row position to the option list last shown in the dialog for that row.
     */
    public Map<Integer, Map<Integer, List<BaseTask23DialogBean>>> mapListMapBean23 = new LinkedHashMap<>();
    public Map<String, Integer> mapTask23Count = new LinkedHashMap<>();
    public List<BaseTask23Bean> listBaseTask23Bean;
    public int position23 = 0;
    /**
     * Maps exNum to one list of chosen option names per row.
     */
    public Map<Integer, List<List<String>>> mapListAnswerSelectText23 = new LinkedHashMap<>();
    public View baseTask23(JSONObject jsonObject) throws JSONException {
        View view=View.inflate(this, R.layout.task_23,null);
        // getString throws JSONException if titlePhoto is missing. An empty value hides the image.
        String img= jsonObject.getString("titlePhoto");
        /* 标题图片 */
        ImageView imageView=view.findViewById(R.id.img);
        if(!img.equals("")){
            imageView.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this,imageView);
            Tools.loadImg(this,img,imageView);
        }else{
            imageView.setVisibility(View.GONE);
        }
        String layoutNum = jsonObject.getString("layoutNum");
        String contentList = jsonObject.getString("contentList").trim();
        String options = jsonObject.getString("options").trim();
        List<Map<String, Object>> mapsContent = Tools.getList(contentList);
        List<Map<String, Object>> mapsOptions = Tools.getList(options);
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Only the first item decoration is removed, which keeps a rebuilt list from stacking
        // decorations.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        listBaseTask23Bean = new ArrayList<>();
        // The selection lists for this exercise are replaced with a new empty list on every build,
        // so each row starts with no selections and the row bean below always receives an empty
        // list.
        mapListAnswerSelectText23.put(ExercisesCorrectActivity.instance.exNum,new ArrayList<>());
        for (int i = 0; i < mapsContent.size(); i++) {
            if(mapListAnswerSelectText23.get(ExercisesCorrectActivity.instance.exNum).size()!=mapsContent.size()){
                mapListAnswerSelectText23.get(ExercisesCorrectActivity.instance.exNum).add(new ArrayList<>());
            }
            // Row labels are 1-based, so the first content item is "1".
            int countInex=i+1;
            List<String> studentAnswerList;
            if(mapListAnswerSelectText23.get(ExercisesCorrectActivity.instance.exNum)==null){
                studentAnswerList=new ArrayList<>();
            }else{
                studentAnswerList=mapListAnswerSelectText23.get(ExercisesCorrectActivity.instance.exNum).get(i);
                if(studentAnswerList==null){
                    studentAnswerList=new ArrayList<>();
                }
            }
            listBaseTask23Bean.add(new BaseTask23Bean(""+countInex,mapsContent.get(i).get("photo").toString().trim(), mapsContent.get(i).get("options").toString().trim(), studentAnswerList));
        }
        // Records how many rows this question has, keyed by question id.
        mapTask23Count.put(ExercisesCorrectActivity.instance.getquestionId(),mapsContent.size());
        baseTask23Adapter = new BaseTask23Adapter(this, listBaseTask23Bean);
        recyclerView.setAdapter(baseTask23Adapter);
        baseTask23Adapter.setOnItemClickListener(new BaseTask23Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Remembers the opened row so that notifyTask23 later writes its result back to
                // this position.
                position23 = position;
                Intent intent = new Intent(BaseCorrectExercises.this, BaseTaskCorrect23DialogActivity.class);
                // On the first open for this exercise, an empty per-row map is created and the
                // dialog gets every option unchosen ("0"), with the option index as its id.
                if (mapListMapBean23.get(ExercisesCorrectActivity.instance.exNum) == null) {
                    mapListMapBean23.put(ExercisesCorrectActivity.instance.exNum, new LinkedHashMap<>());
                    List<BaseTask23DialogBean> studentAnswerDialogList = new ArrayList<>();
                    for (int i = 0; i < mapsOptions.size(); i++) {
                        studentAnswerDialogList.add(new BaseTask23DialogBean("" + i, mapsOptions.get(i).get("name").toString().trim(), mapsOptions.get(i).get("text").toString().trim(), "0"));
                    }
                    intent.putExtra("answerContent", new Gson().toJson(studentAnswerDialogList));
                    intent.putExtra("position", position);
                    intent.putExtra("imgUrl", mapsContent.get(position).get("photo").toString().trim());
                    intent.putExtra("count", listBaseTask23Bean.size());
                    intent.putExtra("layoutNum", layoutNum);
                } else {
                    // A saved option list for this row is reused. Options whose name matches a
                    // saved selection are marked chosen. Flags are only set to "1" here, never
                    // cleared, and every option sharing a matching name is marked.
                    if (mapListMapBean23.get(ExercisesCorrectActivity.instance.exNum).get(position) != null && mapListMapBean23.get(ExercisesCorrectActivity.instance.exNum).get(position).size() > 0) {
                        List<BaseTask23DialogBean> studentAnswerDialogList = mapListMapBean23.get(ExercisesCorrectActivity.instance.exNum).get(position);
                        List<String> stringList = mapListAnswerSelectText23.get(ExercisesCorrectActivity.instance.exNum).get(position);
                        if (stringList != null && stringList.size() > 0) {
                            for (int i = 0; i < stringList.size(); i++) {
                                String name = stringList.get(i);
                                for (int j = 0; j < studentAnswerDialogList.size(); j++) {
                                    if (name.equals(studentAnswerDialogList.get(j).getName())) {
                                        studentAnswerDialogList.get(j).setIsChosen("1");
                                    }
                                }
                            }
                        }
                        if (studentAnswerDialogList == null || studentAnswerDialogList.size() <= 0) {
                        } else {
                            intent.putExtra("answerContent", new Gson().toJson(studentAnswerDialogList));
                            intent.putExtra("position", position);
                            intent.putExtra("imgUrl", mapsContent.get(position).get("photo").toString().trim());
                            intent.putExtra("count", listBaseTask23Bean.size());
                            intent.putExtra("layoutNum", layoutNum);
                        }
                    }else{
                        List<BaseTask23DialogBean> studentAnswerDialogList = new ArrayList<>();
                        for (int i = 0; i < mapsOptions.size(); i++) {
                            studentAnswerDialogList.add(new BaseTask23DialogBean("" + i, mapsOptions.get(i).get("name").toString().trim(), mapsOptions.get(i).get("text").toString().trim(), "0"));
                        }
                        intent.putExtra("answerContent", new Gson().toJson(studentAnswerDialogList));
                        intent.putExtra("position", position);
                        intent.putExtra("imgUrl", mapsContent.get(position).get("photo").toString().trim());
                        intent.putExtra("count", listBaseTask23Bean.size());
                        intent.putExtra("layoutNum", layoutNum);
                    }
                }
                startActivity(intent);
            }
        });
        baseTask23Adapter.setOnCleanClickListener(new BaseTask23Adapter.OnCleanClickListener() {
            @Override
            public void onCleanClick(View view, int action, int position) {
                // A positive action clears the row. Any other action opens the same dialog a row
                // click opens.
                if (action > 0) {
                    answerListMap.get(ExercisesCorrectActivity.instance.getquestionId()).set(position,"");
                    if(answerListMap.get(ExercisesCorrectActivity.instance.getquestionId())!=null&&answerListMap.get(ExercisesCorrectActivity.instance.getquestionId()).size()>0){
                        boolean isReturn=false;
                        for(String str:answerListMap.get(ExercisesCorrectActivity.instance.getquestionId())){
                            if(!"".equals(str)){
                                isReturn=true;
                            }
                        }
                        // When every row answer is blank, the list is emptied, so a fully cleared
                        // task is stored as no answer rather than a list of blanks.
                        if(!isReturn){
                            answerListMap.get(ExercisesCorrectActivity.instance.getquestionId()).clear();
                        }
                    }
                    // The row's shown answer, its saved option list and its selection list are all
                    // reset together so that they stay in step.
                    listBaseTask23Bean.get(position).getStudentAnswer().clear();
                    mapListMapBean23.get(ExercisesCorrectActivity.instance.exNum).remove(position);
                    mapListAnswerSelectText23.get(ExercisesCorrectActivity.instance.exNum).set(position, new ArrayList<>());
                    baseTask23Adapter.notifyDataSetChanged();
                } else {
                    position23 = position;
                    Intent intent = new Intent(BaseCorrectExercises.this, BaseTaskCorrect23DialogActivity.class);
                    if (mapListMapBean23.get(ExercisesCorrectActivity.instance.exNum) == null) {
                        mapListMapBean23.put(ExercisesCorrectActivity.instance.exNum, new LinkedHashMap<>());
                        List<BaseTask23DialogBean> studentAnswerDialogList = new ArrayList<>();
                        for (int i = 0; i < mapsOptions.size(); i++) {
                            studentAnswerDialogList.add(new BaseTask23DialogBean("" + i, mapsOptions.get(i).get("name").toString().trim(), mapsOptions.get(i).get("text").toString().trim(), "0"));
                        }
                        intent.putExtra("answerContent", new Gson().toJson(studentAnswerDialogList));
                        intent.putExtra("position", position);
                        intent.putExtra("imgUrl", mapsContent.get(position).get("photo").toString().trim());
                        intent.putExtra("count", listBaseTask23Bean.size());
                        intent.putExtra("layoutNum", layoutNum);
                    } else {
                        if (mapListMapBean23.get(ExercisesCorrectActivity.instance.exNum).get(position) != null && mapListMapBean23.get(ExercisesCorrectActivity.instance.exNum).get(position).size() > 0) {
                            List<BaseTask23DialogBean> studentAnswerDialogList = mapListMapBean23.get(ExercisesCorrectActivity.instance.exNum).get(position);
                            List<String> stringList = mapListAnswerSelectText23.get(ExercisesCorrectActivity.instance.exNum).get(position);
                            if (stringList != null && stringList.size() > 0) {
                                for (int i = 0; i < stringList.size(); i++) {
                                    String name = stringList.get(i);
                                    for (int j = 0; j < studentAnswerDialogList.size(); j++) {
                                        if (name.equals(studentAnswerDialogList.get(j).getName())) {
                                            studentAnswerDialogList.get(j).setIsChosen("1");
                                        }
                                    }
                                }
                            }
                            if (studentAnswerDialogList == null || studentAnswerDialogList.size() <= 0) {

                            } else {
                                intent.putExtra("answerContent", new Gson().toJson(studentAnswerDialogList));
                                intent.putExtra("position", position);
                                intent.putExtra("imgUrl", mapsContent.get(position).get("photo").toString().trim());
                                intent.putExtra("count", listBaseTask23Bean.size());
                                intent.putExtra("layoutNum", layoutNum);
                            }
                        }else{
                            List<BaseTask23DialogBean> studentAnswerDialogList = new ArrayList<>();
                            for (int i = 0; i < mapsOptions.size(); i++) {
                                studentAnswerDialogList.add(new BaseTask23DialogBean("" + i, mapsOptions.get(i).get("name").toString().trim(), mapsOptions.get(i).get("text").toString().trim(), "0"));
                            }
                            intent.putExtra("answerContent", new Gson().toJson(studentAnswerDialogList));
                            intent.putExtra("position", position);
                            intent.putExtra("imgUrl", mapsContent.get(position).get("photo").toString().trim());
                            intent.putExtra("count", listBaseTask23Bean.size());
                            intent.putExtra("layoutNum", layoutNum);
                        }
                    }
                    startActivity(intent);
                }
            }
        });
        return view;
    }
    public void notifyTask23() {
        // This expects mapListMapBean23 to already hold a list for this exercise at position23. If
        // there is none, it fails with a NullPointerException.
        List<BaseTask23DialogBean> baseTask23DialogBeans = mapListMapBean23.get(ExercisesCorrectActivity.instance.exNum).get(position23);
        List<String> resultStrList = new ArrayList<>();
        for (int i = 0; i < baseTask23DialogBeans.size(); i++) {
            // Only options flagged "1" count as chosen, and they are collected in the option
            // list's order.
            if ("1".equals(baseTask23DialogBeans.get(i).getIsChosen())) {
                resultStrList.add(baseTask23DialogBeans.get(i).getName());
            }
        }
        mapListAnswerSelectText23.get(ExercisesCorrectActivity.instance.exNum).set(position23, resultStrList);
        listBaseTask23Bean.get(position23).setStudentAnswer(resultStrList);
        if (baseTask23Adapter != null) {
            baseTask23Adapter.notifyDataSetChanged();
        }
        List<String> answerStrList=new ArrayList<>();
        for (int i = 0; i < mapListAnswerSelectText23.get(ExercisesCorrectActivity.instance.exNum).size(); i++) {
            if(mapListAnswerSelectText23.get(ExercisesCorrectActivity.instance.exNum).get(i).size()==0){
                answerStrList.add("");
            }else{
                // Chosen names are joined with no separator in option order, so a row with A and C
                // chosen gives "AC".
                answerStrList.add(TextUtils.join("", mapListAnswerSelectText23.get(ExercisesCorrectActivity.instance.exNum).get(i).toArray(new String[0])));
            }
            // Each row adds exactly one entry, "" when nothing is chosen, so index i here lines up
            // with row i and with the set(position, "") done by the clean action.
            answerListMap.put(ExercisesCorrectActivity.instance.getquestionId(),answerStrList);
        }
    }
    public BaseTaskMatching22Adapter baseTaskMatching22Adapter;
}

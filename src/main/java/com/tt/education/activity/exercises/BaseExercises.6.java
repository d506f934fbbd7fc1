package com.tt.education.activity.exercises;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.tt.education.R;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.Tools;
import com.tt.education.widge.MyLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Word-ordering exercise state; every map is keyed by the current question id, so answers survive
 * rebuilding the view, while selectedTopWord24Position and topWord24VisibleStr are shared and
 * reset on each build.
 */
public class BaseExercises extends BaseActivity implements Task27FragmentAdapter.OnAdapterInteractionListener {
    public Map<String, String> answerMap = new HashMap<>();
    public Map<String, List<String>>          mapBottomWord24Items = new LinkedHashMap<>();
    public Map<String, Integer> mapTopWord24Count = new LinkedHashMap<>();
    public Map<String, BaseTaskTopWord24Adapter> mapBaseTaskTopWord24Adapter = new LinkedHashMap<>();
    public Map<String, List<BaseTaskTop24Bean>>    mapListBaseTaskTopWord24Bean = new LinkedHashMap<>();
    public Map<String, BaseTaskBottomWord24Adapter> mapBaseTaskBottomWord24Adapter = new LinkedHashMap<>();
    public RecyclerView recyclerViewWord24Top;
    private int selectedTopWord24Position = -1;
    public RecyclerView recyclerViewWord24Bottom;
    public String topWord24VisibleStr = "";
    private Map<String,Map<Integer, Integer>> mapPositionWord24Map= new LinkedHashMap<>();

    public View baseTaskWord24(JSONObject questionDb) throws JSONException {
        // The value is discarded, but getString still throws JSONException if titleType is
        // missing.
        questionDb.getString("titleType");
        String titlePhoto = questionDb.getString("titlePhoto");

        Map<String,Object> mapContent = Tools.getMap(questionDb.getString("content"));
        // content must carry "answer" and "answerDis"; a missing key fails here. Only the size of
        // answer is used, as the number of top slots.
        List <Map<String,Object>>  listAnswer = Tools.getList(mapContent.get("answer").toString().trim());
        List <Map<String,Object>>  listAnswerDis = Tools.getList(mapContent.get("answerDis").toString().trim());
        String fontSize="";
        // fontSize is optional and is passed on as "" when absent.
        if (mapContent.get("fontSize")!=null){
            fontSize=mapContent.get("fontSize").toString().trim();
        }

        View viewTask24Word = View.inflate(this, R.layout.task_24_word, null);
        ImageView imageView=viewTask24Word.findViewById(R.id.img);
        // An empty titlePhoto hides the image instead of loading it.
        if(!titlePhoto.equals("")){
            imageView.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this,imageView);
            Tools.loadImg(this,titlePhoto,imageView);
        }else{
            imageView.setVisibility(View.GONE);
        }

        // These fields are shared by all questions and must be cleared before this question's
        // listeners use them.
        topWord24VisibleStr="";
        selectedTopWord24Position=-1;

        // Each build starts this question with an empty top-to-bottom mapping, so the restore
        // below does not stack on stale entries.
        mapPositionWord24Map.put(ExercisesActivity.instance.getquestionId(), new LinkedHashMap<>());
        mapTopWord24Count.put(ExercisesActivity.instance.getquestionId(), listAnswer.size());
        mapListBaseTaskTopWord24Bean.put(ExercisesActivity.instance.getquestionId(), new ArrayList<>());
        // One empty, unlocked slot for each expected answer word.
        for (int i = 0; i < listAnswer.size(); i++) {
            BaseTaskTop24Bean baseTaskTop24Bean = new BaseTaskTop24Bean("",false);
            mapListBaseTaskTopWord24Bean.get(ExercisesActivity.instance.getquestionId()).add(baseTaskTop24Bean);
        }

        recyclerViewWord24Top = viewTask24Word.findViewById(R.id.recyclerViewWord24Top);

        MyLayoutManager layoutManager0 =
                new MyLayoutManager();
        // 设置recyclerView的布局管理器
        layoutManager0.setAutoMeasureEnabled(true); // 开启 auto measure

        recyclerViewWord24Top.setLayoutManager(layoutManager0);


        mapBaseTaskTopWord24Adapter.put(ExercisesActivity.instance.getquestionId(), new BaseTaskTopWord24Adapter(this, mapListBaseTaskTopWord24Bean.get(ExercisesActivity.instance.getquestionId()), fontSize));
        recyclerViewWord24Top.setAdapter(mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()));
        mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).setOnItemClickListener(new BaseTaskTopWord24Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Locked top slots never react to taps.
                if (mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(position)){
                    return;
                }
                // Tapping a filled slot hands its word back: the bottom item becomes clickable and
                // visible again, the mapping is dropped, and the later keys are reindexed.
                if(mapPositionWord24Map.get(ExercisesActivity.instance.getquestionId()).containsKey(position)){
                    //1.标记下方为可点击状态
                    int topPosition = position;
                    int bottomPosition=mapPositionWord24Map.get(ExercisesActivity.instance.getquestionId()).get(topPosition);
                    mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(bottomPosition, true);
                    mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(bottomPosition, true);
                    //2.移除key的映射记录
                    mapPositionWord24Map.get(ExercisesActivity.instance.getquestionId()).remove(position);
                    //3.重新赋值mapPositionWord24Map,全部key大于position的，减1
                    Map<Integer, Integer> updatedMap = decreaseKeysFrom(mapPositionWord24Map.get(ExercisesActivity.instance.getquestionId()), topPosition);
                    // Replace the whole entry, because decreaseKeysFrom returns a new map instead
                    // of editing the old one.
                    mapPositionWord24Map.put(ExercisesActivity.instance.getquestionId(), updatedMap);
                    //4.上方移除key
                    mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).removeItem(position);
                }
                //选中(恢复后)
                selectedTopWord24Position=mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).getItemEmptyPosition();
                //set字符串
                getTaskWord24List();
                //答案
                answerMap.put(ExercisesActivity.instance.getquestionId(),topWord24VisibleStr);
            }
        });

        recyclerViewWord24Bottom = viewTask24Word.findViewById(R.id.recyclerViewWord24Bottom);
        MyLayoutManager layoutManager1 =
                new MyLayoutManager();
        // 设置recyclerView的布局管理器
        layoutManager1.setAutoMeasureEnabled(true); // 开启 auto measure

        recyclerViewWord24Bottom.setLayoutManager(layoutManager1);
        mapBottomWord24Items.put(ExercisesActivity.instance.getquestionId(), new ArrayList<>());
        for (int i = 0; i < listAnswerDis.size(); i++) {
            // Every answerDis entry needs a "text" field; its order sets the bottom item indices
            // used in mapPositionWord24Map.
            mapBottomWord24Items.get(ExercisesActivity.instance.getquestionId()).add(listAnswerDis.get(i).get("text").toString().trim());
        }
        mapBaseTaskBottomWord24Adapter.put(ExercisesActivity.instance.getquestionId(), new BaseTaskBottomWord24Adapter(this, mapBottomWord24Items.get(ExercisesActivity.instance.getquestionId()), fontSize));
        recyclerViewWord24Bottom.setAdapter(mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()));
        mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).setOnItemClickListener(new BaseTaskBottomWord24Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Read before any slot is filled, so the slot written below takes on the lock
                // state of the slot that was selected.
                boolean selectedTopLocked=mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(selectedTopWord24Position);
                //点击下面的时候,查找上面第一个空闲位置
                if (selectedTopWord24Position== -1) {
                    //注意加上已选中上方是 锁定状态
                    for (int i = 0; i < mapListBaseTaskTopWord24Bean.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
                        // First top slot that holds no bottom word and is not locked; if none
                        // exists, the click places nothing and only the answer string is
                        // recomputed.
                        if (!mapPositionWord24Map.get(ExercisesActivity.instance.getquestionId()).containsKey(i)&&!mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(i)) {
                            // 如果找到了空 item，执行相应的处理
                            //写入top,标识下方已使用并隐藏
                            String text = mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).getItem(position);
                            mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).updateItem(i,text);
                            mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(position, false);
                            mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(position, false);
                            //记录
                            mapPositionWord24Map.get(ExercisesActivity.instance.getquestionId()).put(i,position);
                            if(selectedTopLocked){
                                mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).lockItem(i);
                            }
                            break;
                        }
                    }
                }
                else {
                    // A locked selected slot ignores the click, so it keeps its word and the
                    // bottom item stays available.
                    if(mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(selectedTopWord24Position)){
                        return;
                    }
                    String text = mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).getItem(position);
                    mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).updateItem(selectedTopWord24Position,text);
                    mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(position, false);
                    mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(position, false);
                    //记录
                    mapPositionWord24Map.get(ExercisesActivity.instance.getquestionId()).put(selectedTopWord24Position,position);
                    if(selectedTopLocked){
                        mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).lockItem(selectedTopWord24Position);
                    }
                    //使用选中
                    mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).resetSelection();
                    // The selection is used up, so the next bottom click falls back to the first
                    // free slot.
                    selectedTopWord24Position=-1;
                }
                //set字符串
                getTaskWord24List();
                //答案
                answerMap.put(ExercisesActivity.instance.getquestionId(),topWord24VisibleStr);

            }
        });

        // Restore from the saved answer by counting its space-separated words and placing bottom
        // items 0..n-1, in that order, into the first free unlocked top slots. Saved "a b c" gives
        // three passes: bottom items 0, 1 and 2 go to the first three free slots. Texts are not
        // matched, only the count is used.
        if (answerMap.get(ExercisesActivity.instance.getquestionId())!=null){
            for (int i = 0; i < answerMap.get(ExercisesActivity.instance.getquestionId()).split(" ").length; i++) {
                //注意加上已选中上方是 锁定状态
                boolean selectedTopLocked=mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(selectedTopWord24Position);
                for (int index = 0; index < mapListBaseTaskTopWord24Bean.get(ExercisesActivity.instance.getquestionId()).size(); index++) {
                    if (!mapPositionWord24Map.get(ExercisesActivity.instance.getquestionId()).containsKey(index)&&!mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(index)) {
                        // 如果找到了空 item，执行相应的处理
                        //写入top,标识下方已使用并隐藏
                        String text = mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).getItem(i);
                        mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).updateItem(index,text);
                        mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(i, false);
                        mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(i, false);
                        //记录
                        mapPositionWord24Map.get(ExercisesActivity.instance.getquestionId()).put(index,i);
                        if(selectedTopLocked){
                            mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).lockItem(index);
                        }
                        break;
                    }
                }
            }
        }

        return viewTask24Word;
    }

    // 将所有大于等于position的key减1，遇到已占用的key继续向下减
    public Map<Integer, Integer> decreaseKeysFrom(Map<Integer, Integer> originalMap, int position) {
        // A HashMap, so the LinkedHashMap insertion order is lost after the first removal; only
        // lookups by key rely on this map.
        Map<Integer, Integer> newMap = new HashMap<>();
        for (Map.Entry<Integer, Integer> entry : originalMap.entrySet()) {
            int key = entry.getKey();
            // A key equal to position also shifts, so callers remove that entry before calling.
            if (key >= position) {
                key=key-1;
            }
            while (newMap.containsKey(key)) {
                key = key-1;
            }
            newMap.put(key, entry.getValue());
        }
        return newMap;
    }


    //重置题目
    public void resetTaskWord24() {
        // Locked top slots keep their content through a reset.
        for (int i = 0; i < mapListBaseTaskTopWord24Bean.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
            if (!mapListBaseTaskTopWord24Bean.get(ExercisesActivity.instance.getquestionId()).get(i).isLock()){
                mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).resetItem(i);
            }
        }
        // Every bottom item is freed below, so no top-to-bottom link may survive.
        mapPositionWord24Map.get(ExercisesActivity.instance.getquestionId()).clear();

        topWord24VisibleStr="";
        selectedTopWord24Position=-1;
        mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).resetSelection();

        for (int i = 0; i < mapBottomWord24Items.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
            mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(i,true);
            mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(i,true);
            mapBaseTaskBottomWord24Adapter.get(ExercisesActivity.instance.getquestionId()).resetItem(i);
        }
        // The saved answer becomes "" rather than being removed, so the restore path in
        // baseTaskWord24 still runs for this question.
        answerMap.put(ExercisesActivity.instance.getquestionId(),"");
    }

    public List<String> getTaskWord24List(){
        List<String> listValue= new ArrayList<>();
        for (int i = 0; i < mapListBaseTaskTopWord24Bean.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
            String text=mapListBaseTaskTopWord24Bean.get(ExercisesActivity.instance.getquestionId()).get(i).getText();
            if (!text.isEmpty()&&!mapBaseTaskTopWord24Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(i)) {
                listValue.add(text);
            }
        }
        // Single spaces, matching the split(" ") used when restoring.
        topWord24VisibleStr = TextUtils.join(" ", listValue.toArray(new String[0]));
        return listValue;
    }
}

package com.tt.education.activity.exercises;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.TextAttributeUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.CenteringGridLayoutManager;
import com.tt.education.widge.MyLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the views for exercise types 19, 20 and 21 and keeps their adapters and answers in maps
 * keyed by question id. Answers kept in answerMap are restored when a question's view is built
 * again.
 */
public class BaseExercises extends BaseActivity implements Task27FragmentAdapter.OnAdapterInteractionListener {


    private String[] spellContentArr;

    //<editor-fold desc="子页面展示">
    public Map<String, String> answerMap = new HashMap<>();
    public Gson gson = new Gson();
    /**
     * Every map here is keyed by ExercisesActivity.instance.getquestionId(), read at call time.
     * The click listeners also look it up when tapped, so they act on whichever question is
     * current at that moment.
     */
    public Map<String, BaseTask19Adapter> MapBaseTask19Adapter = new LinkedHashMap<>();
    public Map<String, BaseTaskTop20Adapter> mapBaseTaskTop20Adapter = new LinkedHashMap<>();
    public Map<String, BaseTaskBottom20Adapter> mapBaseTaskBottom20Adapter =new LinkedHashMap<>();
    public Map<String, List<BaseTaskTop20Bean>> mapListBaseTaskTop20Bean = new LinkedHashMap<>();
    /**
     * This is valid only right after getTask20List(), which overwrites it. It is shared by all
     * questions.
     */
    public String top20VisibleStr = "";
    public Map<String, Integer> mapTop20Count = new LinkedHashMap<>();
    public Map<String,List<String>> mapBottomItems = new LinkedHashMap<>();
    /**
     * One field is shared by all questions and by tasks 20 and 21, and -1 means no selection.
     */
    private int selectedTopPosition = -1;  // 记录当前点击的顶部位置
    /**
     * For each question, this maps a top slot index to the index of the bottom item placed in it.
     */
    private Map<String, Map<Integer, Integer>> mapPositionMap = new HashMap<>();


    /**
     * 加载19题
     * @param datajson
     * @return
     * @throws JSONException
     */
    public View baseTask1arrange19(String type, JSONObject datajson, ExercisesStartAudioInterface exercisesStartAudioInterface) throws JSONException {
        TaskInfoBean.Task01Bean taskoneBean = gson.fromJson(String.valueOf(datajson), TaskInfoBean.Task01Bean.class);
        View inflate = View.inflate(this, R.layout.task_01arrange, null);
        TextView tvTitle = inflate.findViewById(R.id.tvTitle);
        ImageView img = inflate.findViewById(R.id.img);

        // getMain() and getTitlePhoto() must not be null. Only the empty string hides the view.
        if (!taskoneBean.getOptionDetail().getMain().equals("")) {
            if (taskoneBean.getOptionDetail().getFontSize() != null) {
                // fontSize must be numeric text, or parseInt throws NumberFormatException. Style
                // "2" is left aligned, "1" is centered, and any other value keeps the layout's
                // default.
                int fontsize = Integer.parseInt(taskoneBean.getOptionDetail().getFontSize());
                String fontstyle = taskoneBean.getOptionDetail().getFontStyle();
                if ("2".equals(fontstyle)) {
                    TextAttributeUtils.setupLeftAlignedTextView(this, tvTitle, fontsize, R.color.gray_4D5364);
                } else if ("1".equals(fontstyle)) {

                    TextAttributeUtils.setupCenterAlignedTextView(this, tvTitle, fontsize, R.color.gray_4D5364);
                }
            }

            tvTitle.setText(taskoneBean.getOptionDetail().getMain());
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        String titlePhoto = taskoneBean.getTitlePhoto();
        if (!titlePhoto.equals("")) {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this,img);
            Tools.loadImg(this, titlePhoto, img);
        } else {
            img.setVisibility(View.GONE);
        }


        RecyclerView lv = inflate.findViewById(R.id.recycleView);
        // The adapter must be in the map before setAnswer19 runs, because that method looks it up
        // by the same question id.
        MapBaseTask19Adapter.put(ExercisesActivity.instance.getquestionId(), new BaseTask19Adapter(this,
                taskoneBean.getOptionDetail(),
                taskoneBean.getOptionDetail().getOptions(),
                type,
                exercisesStartAudioInterface));
        // Type "1" uses a two-column grid and "2" uses Tools.recLoad. Any other type leaves the
        // list without an adapter, though selections are still restored.
        if(type.equals("1")){
            Tools.recLoadGrid(this, lv,2);
            lv.setAdapter(MapBaseTask19Adapter.get(ExercisesActivity.instance.getquestionId()));
        }else if(type.equals("2")){
            Tools.recLoad(this, lv,2);
            lv.setAdapter(MapBaseTask19Adapter.get(ExercisesActivity.instance.getquestionId()));
        }

        setAnswer19(taskoneBean.getOptionDetail().getOptions());
        MapBaseTask19Adapter.get(ExercisesActivity.instance.getquestionId()).notifyDataSetChanged();
        return inflate;
    }
    private void setAnswer19(List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> optionsList) {
        if (this.answerMap.get(ExercisesActivity.instance.getquestionId()) != null) {
            // Each character is one option name, so a saved "AC" toggles the options named "A" and
            // "C".
            String[] arr = this.answerMap.get(ExercisesActivity.instance.getquestionId()).split("");
            for (int x = 0; x < arr.length; x++) {
                for (int y = 0; y < optionsList.size(); y++) {
                    String name = optionsList.get(y).getName();
                    String o = arr[x];
                    if (o.equals(name)) {
                        MapBaseTask19Adapter.get(ExercisesActivity.instance.getquestionId()).toggleSelection(y);
                    }
                }
            }
        }
    }

    /**
     * 加载20选词
     * @param datajson
     * @return
     * @throws JSONException
     */
    public View baseTask20(JSONObject datajson) throws JSONException {
        String titleSound = datajson.getString("titleSound");
        String titlePhoto = datajson.getString("titlePhoto");
        String spellContent = datajson.getString("spellContent");
        spellContentArr = spellContent.split("");
        String content = datajson.getString("content");
        String answer, answerDis;
        List<Map<String, Object>> answerDisList;
        Map<String, Object> contentMap = Tools.getMap(content);
        // content must carry both answer and answerDis, or toString() throws NullPointerException.
        answer = contentMap.get("answer").toString().trim();
        Object answerObj = contentMap.get("answerDis");
        answerDis = answerObj.toString().trim();
        Tools.getList(answer);
        answerDisList = Tools.getList(answerDis);

        View inflate = View.inflate(this, R.layout.task_20, null);
        ImageView img = inflate.findViewById(R.id.img);

        if (!titlePhoto.equals("")) {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this,img);
            Tools.loadImg(this, titlePhoto, img);
        } else {
            img.setVisibility(View.GONE);
        }

        // Each build starts with no slot-to-bottom links and a blank count of zero. setAnswer20 at
        // the end rebuilds the links from answerMap.
        mapPositionMap.put(ExercisesActivity.instance.getquestionId(), new LinkedHashMap<>());
        mapTop20Count.put(ExercisesActivity.instance.getquestionId(),0);
        mapListBaseTaskTop20Bean.put(ExercisesActivity.instance.getquestionId(),new ArrayList<>());
        // spellContent is split per character. '*' becomes an empty blank that is counted, and any
        // other character becomes a prefilled slot created with true. For example, "c*t" gives
        // slots c, blank, t and a blank count of 1.
        for (int i = 0; i < spellContentArr.length; i++) {
            if("*".equals(spellContentArr[i])){
                BaseTaskTop20Bean baseTaskTop20Bean = new BaseTaskTop20Bean("", false);
                mapListBaseTaskTop20Bean.get(ExercisesActivity.instance.getquestionId()).add(baseTaskTop20Bean);
                mapTop20Count.put(ExercisesActivity.instance.getquestionId(),mapTop20Count.get(ExercisesActivity.instance.getquestionId()) + 1);
            }else {
                BaseTaskTop20Bean baseTaskTop20Bean = new BaseTaskTop20Bean(spellContentArr[i], true);
                mapListBaseTaskTop20Bean.get(ExercisesActivity.instance.getquestionId()).add(baseTaskTop20Bean);
            }
        }
        RecyclerView recyclerView20Top = inflate.findViewById(R.id.recyclerView20Top);
        MyLayoutManager layoutManager = new MyLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView20Top.setLayoutManager(layoutManager);
        mapBaseTaskTop20Adapter.put(ExercisesActivity.instance.getquestionId(),new BaseTaskTop20Adapter(this,mapListBaseTaskTop20Bean.get(ExercisesActivity.instance.getquestionId())));
        recyclerView20Top.setAdapter(mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()));
        mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).setOnItemClickListener(position -> {
            if (mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(position)) {
                return;
            }
            // Clearing a filled slot re-enables and shows the bottom item it came from. The link
            // is then dropped, so the slot counts as free again.
            if (mapPositionMap.get(ExercisesActivity.instance.getquestionId()).containsKey(position)) {
                int bottomPos = mapPositionMap.get(ExercisesActivity.instance.getquestionId()).get(position);
                mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(bottomPos, true);
                mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(bottomPos, true);
                mapPositionMap.get(ExercisesActivity.instance.getquestionId()).remove(Integer.valueOf(position));
                mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).resetItem(position);
            }

            // getTask20List() has to run before top20VisibleStr is read, because it rebuilds that
            // string as a side effect. The answer is stored only when the filled, unlocked slots
            // equal the number of '*' blanks.
            if(getTask20List().size() == mapTop20Count.get(ExercisesActivity.instance.getquestionId())){
                answerMap.put(ExercisesActivity.instance.getquestionId(), top20VisibleStr);
            }
        });

        RecyclerView recyclerView20Bottom = inflate.findViewById(R.id.recyclerView20Bottom);
        // The bottom grid has five columns.
        CenteringGridLayoutManager centeringGridLayoutManager = new CenteringGridLayoutManager(this, 5);
        recyclerView20Bottom.setLayoutManager(centeringGridLayoutManager);
        mapBottomItems.put(ExercisesActivity.instance.getquestionId(),new ArrayList<>());

        // Bottom item order follows answerDis, and these indices are the values stored in
        // mapPositionMap.
        for (int i = 0; i < answerDisList.size(); i++) {
            String text = answerDisList.get(i).get("text").toString().trim();
            mapBottomItems.get(ExercisesActivity.instance.getquestionId()).add(text);
        }
        mapBaseTaskBottom20Adapter.put(ExercisesActivity.instance.getquestionId(),new BaseTaskBottom20Adapter(mapBottomItems.get(ExercisesActivity.instance.getquestionId())));
        recyclerView20Bottom.setAdapter(mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()));
        mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()).setOnItemClickListener(position -> {
            // This is read before the -1 check, so isLocked is also called with -1.
            Boolean aBoolean = mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(selectedTopPosition);
            // With no top slot selected, the tapped item goes into the first slot that is neither
            // linked nor locked. If no slot is free, the tap changes nothing.
            if (selectedTopPosition == -1) {
                for (int i = 0; i < mapListBaseTaskTop20Bean.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
                    if (mapPositionMap.get(ExercisesActivity.instance.getquestionId()).containsKey(i) || mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(i)) {
                        continue;
                    } else {
                        String item = mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()).getItem(position);
                        mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).updateItem(i, item);
                        mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(position, false);
                        mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(position, false);
                        mapPositionMap.get(ExercisesActivity.instance.getquestionId()).put(i, position);
                        if (aBoolean) {
                            mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).lockItem(i);
                        }
                        break;

                    }

                }
            } else {
                // A selected slot has its text replaced directly. The selection is then cleared,
                // so the next tap falls back to first-free filling.
                if (mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(selectedTopPosition)) {
                    return;
                }
                String item = mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()).getItem(position);
                mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).updateItem(selectedTopPosition, item);
                mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(position, false);
                mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(position, false);
                mapPositionMap.get(ExercisesActivity.instance.getquestionId()).put(selectedTopPosition, position);
                if (aBoolean) {
                    mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).lockItem(selectedTopPosition);
                }
                mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).resetSelection();
                selectedTopPosition = -1;
            }
            if(getTask20List().size() == mapTop20Count.get(ExercisesActivity.instance.getquestionId())){
                answerMap.put(ExercisesActivity.instance.getquestionId(), top20VisibleStr);
            }
        });
        setAnswer20();
        return inflate;
    }
    /**
     * Locked slots keep their text, and every bottom item is shown and enabled again.
     */
    public void resetTask20() {
        for (int i = 0; i< mapListBaseTaskTop20Bean.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
            if (mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(i)) {
                continue;
            }
            mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).resetItem(i);
        }
        mapPositionMap.get(ExercisesActivity.instance.getquestionId()).clear();
        top20VisibleStr = "";
        selectedTopPosition = -1;
        mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).resetSelection();

        for (int i = 0; i < mapBottomItems.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
            mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(i, true);
            mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(i, true);
            mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()).resetItem(i);
        }
        // This stores an empty string instead of removing the entry, so later setAnswer calls see
        // a non-null value.
        answerMap.put(ExercisesActivity.instance.getquestionId(), "");

    }
    public List<String> getTask20List() {
        List<String> al = new ArrayList<>();
        for (int i = 0; i< mapListBaseTaskTop20Bean.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
            String text = mapListBaseTaskTop20Bean.get(ExercisesActivity.instance.getquestionId()).get(i).getText();
            if (text.isEmpty() || mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(i)) {
                continue;
            }
            al.add(text);
        }
        // Callers rely on this side effect. It joins the counted texts with no separator, so slots
        // "c", "a", "t" give "cat", and setAnswer20 splits that back into single characters.
        top20VisibleStr = TextUtils.join("", al.toArray(new String[0]));
        return al;
    }
    private void setAnswer20() {

        if (answerMap.get(ExercisesActivity.instance.getquestionId()) != null) {
            // split("") gives one element per character, so "cat" gives [c, a, t]. An empty saved
            // answer still gives one empty element, so one pass runs.
            String[] arr = answerMap.get(ExercisesActivity.instance.getquestionId()).split("");
            for (int x = 0; x < arr.length; x++) {
                // This is read once per character from selectedTopPosition. That field is -1
                // unless a task 21 tap set it.
                Boolean aBoolean = mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(selectedTopPosition);
                for (int i = 0; i < mapListBaseTaskTop20Bean.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
                    if (mapPositionMap.get(ExercisesActivity.instance.getquestionId()).containsKey(i) || mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(i)) {
                        continue;
                    }
                    String item = arr[x];
                    mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).updateItem(i, item);
                    // The x-th saved character is paired with bottom item x, not with a bottom
                    // item that has the same text.
                    mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(x, false);
                    mapBaseTaskBottom20Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(x, false);
                    // Each character fills only the first slot that is neither linked nor locked.
                    // The break stops it from filling more.
                    mapPositionMap.get(ExercisesActivity.instance.getquestionId()).put(i, x);
                    if (aBoolean) {
                        mapBaseTaskTop20Adapter.get(ExercisesActivity.instance.getquestionId()).lockItem(i);
                    }
                    break;
                }
                if(getTask20List().size() == mapTop20Count.get(ExercisesActivity.instance.getquestionId())){
                    answerMap.put(ExercisesActivity.instance.getquestionId(), top20VisibleStr);
                }
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="子页面展示 21">
    public RecyclerView recyclerView21Top;
    private Map<String, BaseTask21Adapter> mapBaseTask21Adapter = new LinkedHashMap<>();
    public Map<String, List<BaseTask21Bean>> mapListBaseTask21Bean = new LinkedHashMap<>();
    public Map<String, Integer> mapTop21Count = new LinkedHashMap<>();
    public String top21VisibleStr = "";

    public View baseTask21(JSONObject datajson) throws JSONException {
        String titlePhoto = datajson.getString("titlePhoto");
        String answer = datajson.getString("answer");
        List<Map<String, Object>> answerList = Tools.getList(answer.trim());


        View inflate = View.inflate(this, R.layout.task_21, null);
        ImageView img = inflate.findViewById(R.id.img);
        if (!titlePhoto.equals("")) {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this,img);
            Tools.loadImg(this, titlePhoto, img);
        } else {
            img.setVisibility(View.GONE);
        }
        mapListBaseTask21Bean.put(ExercisesActivity.instance.getquestionId(),new ArrayList<>());
        int index = 0;
        for (int i = 0; i < answerList.size(); i++) {
            // isChecked "0" marks fixed text created with true. Any other value is a blank the
            // user fills.
            if ("0".equals(answerList.get(i).get("isChecked").toString().trim())) {
                BaseTask21Bean bean = new BaseTask21Bean(answerList.get(i).get("text").toString().trim(), true);
                mapListBaseTask21Bean.get(ExercisesActivity.instance.getquestionId()).add(bean);
            } else {
                // Blanks are filled from the saved comma-separated answer by blank index, and
                // fixed items are not counted. For example, saved "ab,cd" over [fixed, blank,
                // fixed, blank, blank] fills "ab", "cd" and "". split(",") drops trailing empty
                // strings, which is why the length is checked.
                if(answerMap.get(ExercisesActivity.instance.getquestionId()) != null){
                    String[] str=answerMap.get(ExercisesActivity.instance.getquestionId()).split(",");
                    String value;
                    if(str.length > index){
                        value=str[index];
                    }else{
                        value="";
                    }
                    BaseTask21Bean bean = new BaseTask21Bean(value, false);
                    mapListBaseTask21Bean.get(ExercisesActivity.instance.getquestionId()).add(bean);
                }else{
                    BaseTask21Bean bean = new BaseTask21Bean("", false);
                    mapListBaseTask21Bean.get(ExercisesActivity.instance.getquestionId()).add(bean);
                }
                index++;
            }
        }
        // This is the number of blanks in the question.
        mapTop21Count.put(ExercisesActivity.instance.getquestionId(),index);
        recyclerView21Top = inflate.findViewById(R.id.recyclerView21Top);

        MyLayoutManager layoutManager = new MyLayoutManager();
        layoutManager.setAutoMeasureEnabled(true);
        recyclerView21Top.setLayoutManager(layoutManager);

        mapBaseTask21Adapter.put(ExercisesActivity.instance.getquestionId(),new BaseTask21Adapter(this,mapListBaseTask21Bean.get(ExercisesActivity.instance.getquestionId())));
        recyclerView21Top.setAdapter(mapBaseTask21Adapter.get(ExercisesActivity.instance.getquestionId()));
        mapBaseTask21Adapter.get(ExercisesActivity.instance.getquestionId()).setOnItemClickListener(position -> {
            if (mapBaseTask21Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(position)) {
                return;
            }
            // Tapping the selected slot again deselects it, and tapping another slot moves the
            // selection there.
            if (selectedTopPosition == position) {
                mapBaseTask21Adapter.get(ExercisesActivity.instance.getquestionId()).resetSelection();
                selectedTopPosition = -1;
            } else {
                mapBaseTask21Adapter.get(ExercisesActivity.instance.getquestionId()).setSelectedPosition(position);
                selectedTopPosition = position;
            }
        });
        return inflate;
    }


    public void resetTask21() {

        for (int i = 0; i< mapListBaseTask21Bean.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
            if (mapListBaseTask21Bean.get(ExercisesActivity.instance.getquestionId()).get(i).isLock()) {
                continue;
            }
            mapBaseTask21Adapter.get(ExercisesActivity.instance.getquestionId()).resetItem(i);
        }

        top21VisibleStr = "";
        selectedTopPosition = -1;
        mapBaseTask21Adapter.get(ExercisesActivity.instance.getquestionId()).resetSelection();

        answerMap.put(ExercisesActivity.instance.getquestionId(), "");
    }

    public List<String> getTask21List() {
        List<String> al = new ArrayList<>();
        for (int i = 0; i< mapListBaseTask21Bean.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
            String text = mapListBaseTask21Bean.get(ExercisesActivity.instance.getquestionId()).get(i).getText();
            if (text.isEmpty() || mapBaseTask21Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(i)) {
                continue;
            }
            al.add(text);
        }
        // Unlike task 20, this always writes answerMap, even while blanks are empty. It joins with
        // commas so that baseTask21 can split the answer back per blank.
        top21VisibleStr = TextUtils.join(",", al.toArray(new String[0]));
        answerMap.put(ExercisesActivity.instance.getquestionId(), top21VisibleStr);
        return al;
    }



    /**
     * Only children currently attached to the layout manager are visited. Rows that are off screen
     * are not touched.
     */
    public void clearAllEditTextFocus(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) return;

        // 遍历所有可见子项
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View child = layoutManager.getChildAt(i);
            if (child == null) continue;

            // 查找子项中的EditText
            EditText editText = findEditTextInView(child);
            if (editText != null) {
                editText.clearFocus();
                // 隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }
    //</editor-fold>

}

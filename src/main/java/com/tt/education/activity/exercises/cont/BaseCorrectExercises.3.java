package com.tt.education.activity.exercises.cont;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.exercises.BaseTask21Bean;
import com.tt.education.activity.exercises.BaseTaskBottom20Adapter;
import com.tt.education.activity.exercises.BaseTaskMatching22Adapter;
import com.tt.education.activity.exercises.BaseTaskMatchingItem22Bean;
import com.tt.education.activity.exercises.BaseTaskTop20Adapter;
import com.tt.education.activity.exercises.BaseTaskTop20Bean;
import com.tt.education.activity.exercises.ExercisesStartAudioInterface;
import com.tt.education.activity.exercises.Task27FragmentAdapter;
import com.tt.education.activity.exercises.TaskInfoBean;
import com.tt.education.activity.exercises.TripleLineMatchingView;
import com.tt.education.utils.TextAttributeUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.CenteringGridLayoutManager;
import com.tt.education.widge.MyLayoutManager;
import com.tt.education.widge.ObservableHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the views for exercise types 19 to 22 and keeps each question's current answer in
 * answerMap, keyed by the question id from ExercisesCorrectActivity.instance.
 */
public class BaseCorrectExercises extends BaseActivity implements Task27FragmentAdapter.OnAdapterInteractionListener {
    BaseTaskCorrect19Adapter baseTaskCorrect19Adapter;

    private String[] spellContentArr;

    public List<BaseTaskTop20Bean> listBaseTaskTop20Bean;
    public List<String> bottomItems;

    public TripleLineMatchingView<BaseTaskMatchingItem22Bean> matchingView;

    public BaseTaskTop20Adapter baseTaskTop20Adapter;
    public BaseTaskBottom20Adapter baseTaskBottom20Adapter;

    public BaseTaskMatching22Adapter baseTaskMatching22Adapter;

    public String top20VisibleStr = "";
    /**
     * For each question id, holds the number of "*" blanks in the spelling content; baseTask20
     * sets it.
     */
    public Map<String, Integer> mapTop20Count = new LinkedHashMap<>();
    /**
     * -1 means no slot is selected. The task 20 and task 21 handlers both read and write this
     * field, and both reset methods set it back to -1.
     */
    private int selectedTopPosition = -1;
    /**
     * For each question id, maps a top slot position to the bottom tile position that filled it.
     * This is the only record used to give a tile back when its slot is tapped or reset.
     */
    private Map<String, Map<Integer, Integer>> mapPositionMap = new HashMap<>(); // 存储每个顶部位置对应的底部位置

    public List<BaseTask21Bean> listBaseTask21Bean;
    private BaseTaskCorrect21Adapter baseTaskCorrect21Adapter;
    public int top21Count = 0;
    public String top21VisibleStr = "";
    public RecyclerView recyclerView21Top;
    /**
     * The current answer string for each question id; the reset methods store "" for the current
     * question.
     */
    public Map<String, String> answerMap = new HashMap<>();
    public Gson gson = new Gson();

    public View baseTask1arrange19(String contenttype, JSONObject SubjectContentJsonArray, ExercisesStartAudioInterface playintefaces) throws JSONException {
        // String.valueOf gives the JSON text of the object, which Gson then maps onto Task01Bean.
        String temp = String.valueOf(SubjectContentJsonArray);
        TaskInfoBean.Task01Bean task19 = gson.fromJson(temp, TaskInfoBean.Task01Bean.class);

        View view = View.inflate(BaseCorrectExercises.this, R.layout.task_01arrange, null);

        //============================================= title ==============================================================
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        ImageView imgtitle = view.findViewById(R.id.img);

        String titlePhoto = task19.getTitlePhoto();
        if (!task19.getOptionDetail().getMain().equals("")) {
            // The font settings apply only when fontSize is present and fontStyle is "1" or "2".
            // parseInt throws NumberFormatException on a non-numeric size.
            if (task19.getOptionDetail().getFontSize() != null) {
                int fontSize = Integer.parseInt(task19.getOptionDetail().getFontSize());
                String fontStyle = task19.getOptionDetail().getFontStyle();
                if ("2".equals(fontStyle)) {
                    TextAttributeUtils.setupLeftAlignedTextView(this, tvTitle, fontSize, R.color.gray_4D5364);
                } else if ("1".equals(fontStyle)) {
                    TextAttributeUtils.setupCenterAlignedTextView(this, tvTitle, fontSize, R.color.gray_4D5364);
                }
            }
            tvTitle.setText(task19.getOptionDetail().getMain());
        } else {
            tvTitle.setVisibility(View.GONE);
        }
        if (!titlePhoto.equals("")) {
            imgtitle.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(BaseCorrectExercises.this, imgtitle);
            Tools.loadImg(BaseCorrectExercises.this, titlePhoto, imgtitle);
        } else {
            imgtitle.setVisibility(View.GONE);
        }

        RecyclerView recyclerView = view.findViewById(R.id.recycleView);

        baseTaskCorrect19Adapter = new BaseTaskCorrect19Adapter(BaseCorrectExercises.this, task19.getOptionDetail(), task19.getOptionDetail().getOptions(), contenttype, playintefaces);
        // "1" uses a two-column grid and "2" a list. Any other value leaves the RecyclerView
        // without an adapter.
        if (contenttype.equals("1")) {//grid
            Tools.recLoadGrid(BaseCorrectExercises.this, recyclerView, 2);
            recyclerView.setAdapter(baseTaskCorrect19Adapter);
        } else if (contenttype.equals("2")) {//list
            Tools.recLoad(BaseCorrectExercises.this, recyclerView, 2);
            recyclerView.setAdapter(baseTaskCorrect19Adapter);
        }
        baseTaskCorrect19Adapter.notifyDataSetChanged();
        return view;
    }

    // 20----------------------------------------------------------------------------------------------------------------------------------------20
    public View baseTask20(JSONObject SubjectContentJsonArray) throws JSONException {
        String titleSound = SubjectContentJsonArray.getString("titleSound");
        String titlePhoto = SubjectContentJsonArray.getString("titlePhoto");
        String spellcontent = SubjectContentJsonArray.getString("spellContent");
        // split("") yields one string per character, so "c*t" becomes ["c","*","t"]. Each "*"
        // becomes an empty slot to fill, and every other character becomes a fixed slot showing
        // that character.
        spellContentArr = spellcontent.split("");

        String content = SubjectContentJsonArray.getString("content");
        Map<String, Object> contentmap = Tools.getMap(content);
        String answer = contentmap.get("answer").toString().trim();
        List listanswer = Tools.getList(answer);
        String answerDis = contentmap.get("answerDis").toString().trim();
        List listanswerDis = Tools.getList(answerDis);

        View view = View.inflate(BaseCorrectExercises.this, R.layout.task_20, null);
        ImageView imgtitle = view.findViewById(R.id.img);

        if (!titlePhoto.equals("")) {
            imgtitle.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(BaseCorrectExercises.this, imgtitle);
            Tools.loadImg(BaseCorrectExercises.this, titlePhoto, imgtitle);
        } else {
            imgtitle.setVisibility(View.GONE);
        }
        // Both per-question entries are replaced each time the view is built, so earlier links and
        // counts for this question id are dropped.
        mapPositionMap.put(ExercisesCorrectActivity.instance.getquestionId(), new LinkedHashMap<>());
        mapTop20Count.put(ExercisesCorrectActivity.instance.getquestionId(), 0);

        listBaseTaskTop20Bean = new ArrayList<>();
        for (int i = 0; i < spellContentArr.length; i++) {
            if ("*".equals(spellContentArr[i])) {
                BaseTaskTop20Bean baseTaskTop20Bean = new BaseTaskTop20Bean("", false);
                listBaseTaskTop20Bean.add(baseTaskTop20Bean);
                mapTop20Count.put(ExercisesCorrectActivity.instance.getquestionId(), mapTop20Count.get(ExercisesCorrectActivity.instance.getquestionId()) + 1);
            } else {
                BaseTaskTop20Bean baseTaskTop20Bean = new BaseTaskTop20Bean(spellContentArr[i], true);
                listBaseTaskTop20Bean.add(baseTaskTop20Bean);
            }

        }
        RecyclerView recyclerView20Top = view.findViewById(R.id.recyclerView20Top);

        MyLayoutManager myLayoutManager = new MyLayoutManager();
        myLayoutManager.setAutoMeasureEnabled(true);
        recyclerView20Top.setLayoutManager(myLayoutManager);

        baseTaskTop20Adapter = new BaseTaskTop20Adapter(BaseCorrectExercises.this, listBaseTaskTop20Bean);
        recyclerView20Top.setAdapter(baseTaskTop20Adapter);
        baseTaskTop20Adapter.setOnItemClickListener((position) -> {
            // Locked slots ignore taps.
            if (baseTaskTop20Adapter.isLocked(position)) {
                return;
            }

            // Tapping a filled slot gives its tile back: the linked bottom tile is shown and
            // enabled again, the link is removed and the slot is cleared.
            if (mapPositionMap.get(ExercisesCorrectActivity.instance.getquestionId()).containsKey(position)) {
                int linkedBottomPosition = mapPositionMap.get(ExercisesCorrectActivity.instance.getquestionId()).get(position);
                // Enable the linked bottom item and make it visible
                baseTaskBottom20Adapter.setEnabled(linkedBottomPosition, true);
                baseTaskBottom20Adapter.setContentVisible(linkedBottomPosition, true);
                // Remove the connection from the mapPositionMap
                mapPositionMap.get(ExercisesCorrectActivity.instance.getquestionId()).remove(position);
                // Reset the top item (clear text and ensure it's visible)
                baseTaskTop20Adapter.resetItem(position);
            }

            // getTask20List() rebuilds top20VisibleStr and writes it to answerMap before the size
            // is compared. The answer is stored again when the number of filled unlocked slots
            // equals the number of blanks for this question.
            if (getTask20List().size() == mapTop20Count.get(ExercisesCorrectActivity.instance.getquestionId())) {
                answerMap.put(ExercisesCorrectActivity.instance.getquestionId(), top20VisibleStr);
            }
        });


        //===============================================================================================
        RecyclerView recyclerView20Bottom = view.findViewById(R.id.recyclerView20Bottom);
        CenteringGridLayoutManager layoutManager = new CenteringGridLayoutManager(this, 5);
        recyclerView20Bottom.setLayoutManager(layoutManager);

        bottomItems = new ArrayList<>();
        for (int i = 0; i < listanswerDis.size(); i++) {
            bottomItems.add(((Map<String, Object>) listanswerDis.get(i)).get("text").toString().trim());
        }

        baseTaskBottom20Adapter = new BaseTaskBottom20Adapter(bottomItems);
        recyclerView20Bottom.setAdapter(baseTaskBottom20Adapter);
        baseTaskBottom20Adapter.setOnItemClickListener((position) -> {
            boolean isTopPositionLocked = baseTaskTop20Adapter.isLocked(selectedTopPosition);

            // With no slot selected, the tile goes into the first slot that is neither linked nor
            // locked. The break makes sure one tap fills only one slot; if every slot is taken,
            // nothing changes.
            if (selectedTopPosition == -1) {
                for (int topPosition = 0; topPosition < listBaseTaskTop20Bean.size(); topPosition++) {
                    if (!mapPositionMap.get(ExercisesCorrectActivity.instance.getquestionId()).containsKey(topPosition) && !baseTaskTop20Adapter.isLocked(topPosition)) {
                        String selectedText = baseTaskBottom20Adapter.getItem(position);
                        baseTaskTop20Adapter.updateItem(topPosition, selectedText);
                        baseTaskBottom20Adapter.setEnabled(position, false);
                        baseTaskBottom20Adapter.setContentVisible(position, false);
                        mapPositionMap.get(ExercisesCorrectActivity.instance.getquestionId()).put(topPosition, position);
                        if (isTopPositionLocked) {
                            baseTaskTop20Adapter.lockItem(topPosition);
                        }
                        break;
                    }
                }
            } else {
                // A locked selected slot keeps its content and the tile stays available.
                if (baseTaskTop20Adapter.isLocked(selectedTopPosition)) {
                    return;
                }
                String selectedText = baseTaskBottom20Adapter.getItem(position);
                baseTaskTop20Adapter.updateItem(selectedTopPosition, selectedText);
                baseTaskBottom20Adapter.setEnabled(position, false);
                baseTaskBottom20Adapter.setContentVisible(position, false);
                // 更新位置映射
                mapPositionMap.get(ExercisesCorrectActivity.instance.getquestionId()).put(selectedTopPosition, position);
                if (isTopPositionLocked) {
                    baseTaskTop20Adapter.lockItem(selectedTopPosition);
                }
                // Clearing the selection makes the next tile tap fall back to filling the first
                // free slot.
                baseTaskTop20Adapter.resetSelection();
                selectedTopPosition = -1;
            }

            if (getTask20List().size() == mapTop20Count.get(ExercisesCorrectActivity.instance.getquestionId())) {
                answerMap.put(ExercisesCorrectActivity.instance.getquestionId(), top20VisibleStr);
            }
        });
        return view;
    }

    /**
     * Must run after baseTask20 has built the lists and adapters. Locked slots keep their content,
     * all tiles become available again and the current question's answer becomes "".
     */
    public void resetTask20() {
        for (int i = 0; i < listBaseTaskTop20Bean.size(); i++) {
            if (!baseTaskTop20Adapter.isLocked(i)) {
                baseTaskTop20Adapter.resetItem(i);
            }
        }
        mapPositionMap.get(ExercisesCorrectActivity.instance.getquestionId()).clear();
        top20VisibleStr = "";
        selectedTopPosition = -1;
        baseTaskTop20Adapter.resetSelection();

        for (int i = 0; i < bottomItems.size(); i++) {
            baseTaskBottom20Adapter.setEnabled(i, true);
            baseTaskBottom20Adapter.setContentVisible(i, true);
            baseTaskBottom20Adapter.resetItem(i);
        }
        answerMap.put(ExercisesCorrectActivity.instance.getquestionId(), "");
    }

    /**
     * Only non-empty, unlocked slots are collected and joined without a separator, so ["a","b"]
     * gives "ab". The joined text is also stored in answerMap for the current question.
     */
    public List<String> getTask20List() {
        List<String> nonEmptyExposedContents = new ArrayList<>();
        for (int i = 0; i < listBaseTaskTop20Bean.size(); i++) {
            String content = listBaseTaskTop20Bean.get(i).getText();
            if (!content.isEmpty() && !baseTaskTop20Adapter.isLocked(i)) {
                nonEmptyExposedContents.add(content);
            }
        }
        top20VisibleStr = TextUtils.join("", nonEmptyExposedContents.toArray(new String[0]));
        answerMap.put(ExercisesCorrectActivity.instance.getquestionId(), top20VisibleStr);
        return nonEmptyExposedContents;
    }

    //21----------------------------------------------------------------------------------------------------------------------21
    public View baseTask21(JSONObject SubjectContentJsonArray) throws JSONException {
        String titlePhoto = SubjectContentJsonArray.getString("titlePhoto");
        String answer = SubjectContentJsonArray.getString("answer");
        List listanswer = Tools.getList(answer.trim());

        View view = View.inflate(BaseCorrectExercises.this, R.layout.task_21, null);
        ImageView imgtitle = view.findViewById(R.id.img);

        if (!titlePhoto.equals("")) {
            imgtitle.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(BaseCorrectExercises.this, imgtitle);
            Tools.loadImg(BaseCorrectExercises.this, titlePhoto, imgtitle);
        } else {
            imgtitle.setVisibility(View.GONE);
        }
        top21Count = 0;

        listBaseTask21Bean = new ArrayList<>();
        for (int i = 0; i < listanswer.size(); i++) {
            // An isChecked of "0" shows the item's text; any other value creates an empty slot and
            // adds one to top21Count.
            if ("0".equals(((Map<String, Object>) listanswer.get(i)).get("isChecked").toString().trim())) {
                BaseTask21Bean baseTask21Bean = new BaseTask21Bean(((Map<String, Object>) listanswer.get(i)).get("text").toString().trim(), true);
                listBaseTask21Bean.add(baseTask21Bean);
            } else {
                BaseTask21Bean baseTask21Bean = new BaseTask21Bean("", false);
                listBaseTask21Bean.add(baseTask21Bean);
                top21Count += 1;
            }
        }
        recyclerView21Top = view.findViewById(R.id.recyclerView21Top);

        MyLayoutManager myLayoutManager = new MyLayoutManager();
        myLayoutManager.setAutoMeasureEnabled(true);
        recyclerView21Top.setLayoutManager(myLayoutManager);

        baseTaskCorrect21Adapter = new BaseTaskCorrect21Adapter(this, listBaseTask21Bean);
        recyclerView21Top.setAdapter(baseTaskCorrect21Adapter);
        baseTaskCorrect21Adapter.setOnItemClickListener((position) -> {
            if (baseTaskCorrect21Adapter.isLocked(position)) {
                return;
            }
            // Tapping the selected position again clears the selection instead of selecting it
            // twice.
            if (selectedTopPosition == position) {
                baseTaskCorrect21Adapter.resetSelection();
                selectedTopPosition = -1;
                return;
            }
            baseTaskCorrect21Adapter.setSelectedPosition(position);
            selectedTopPosition = position;
        });
        return view;
    }

    /**
     * Every item is reset, with no lock check as in task 20, and the current question's answer
     * becomes "".
     */
    public void resetTask21() {
        for (int i = 0; i < listBaseTask21Bean.size(); i++) {
            baseTaskCorrect21Adapter.resetItem(i);
        }
        top21VisibleStr = "";
        selectedTopPosition = -1;
        baseTaskCorrect21Adapter.resetSelection();
        answerMap.put(ExercisesCorrectActivity.instance.getquestionId(), "");
    }

    /**
     * Same collection as task 20, but joined with ",", so ["a","b"] gives "a,b". Unlike task 20,
     * answerMap is not written here.
     */
    public List<String> getTask21List() {
        List<String> nonEmptyExposedContents = new ArrayList<>();
        for (int i = 0; i < listBaseTask21Bean.size(); i++) {
            String content = listBaseTask21Bean.get(i).getText();
            if (!content.isEmpty() && !baseTaskCorrect21Adapter.isLocked(i)) {
                nonEmptyExposedContents.add(content);
            }
        }
        top21VisibleStr = TextUtils.join(",", nonEmptyExposedContents.toArray(new String[0]));
        return nonEmptyExposedContents;
    }

    public void clearAllEditTextFocus(RecyclerView nestedRecyclerView) {
        RecyclerView.LayoutManager layoutManager = nestedRecyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // Only children currently held by the layout manager are checked. In each child, only the
        // first EditText found loses focus and has its keyboard hidden.
        for (int i = 0; i < layoutManager.getChildCount(); i++) {
            View childView = layoutManager.getChildAt(i);
            if (childView != null) {
                EditText editText = findEditTextInView(childView);
                if (editText != null) {
                    editText.clearFocus();
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                }
            }
        }
    }

    /**
     * Searches the descendants depth-first and returns the first EditText found, or null if there
     * is none.
     */
    private EditText findEditTextInView(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                if (childView instanceof EditText) {
                    return (EditText) childView;
                } else if (childView instanceof ViewGroup) {
                    EditText editText = findEditTextInView(childView);
                    if (editText != null) {
                        return editText;
                    }
                }
            }
        }
        return null;
    }

    // 22----------------------------------------------------------------------------------------------------------------------22

    public View baseTask22(JSONObject SubjectContentJsonobject, JSONObject SubjectAnswerJsonobject) throws JSONException {
        View view22 = View.inflate(BaseCorrectExercises.this, R.layout.task_22, null);

        String content = SubjectContentJsonobject.getString("leftContent");
        List<Map<String, Object>> leftContent = Tools.getList(content.trim());

        String middleContent = SubjectContentJsonobject.getString("middleContent");
        List<Map<String, Object>> middleContentList = Tools.getList(middleContent.trim());

        String rightContent = SubjectContentJsonobject.getString("rightContent");
        List<Map<String, Object>> rightContentList = Tools.getList(rightContent.trim());

        String multiLineQuestionStem = SubjectContentJsonobject.getString("multiLineQuestionStem");

        String answerJson = SubjectAnswerJsonobject.getString("answer");
        Map<String, Object> dataMap = Tools.getMap(answerJson.trim());
        List<String> answerarr = Tools.getListStr(dataMap.get("result").toString().trim());

        TextView tv22 = view22.findViewById(R.id.tv_task_22_rich_textview);
        if ("".equals(multiLineQuestionStem)) {
            tv22.setVisibility(View.GONE);
        } else {
            tv22.setVisibility(View.VISIBLE);
            if (SubjectContentJsonobject.has("fontSize")) {
                String fontSize = SubjectContentJsonobject.getString("fontSize");
                String fontStyle = SubjectContentJsonobject.getString("fontStyle");
                if ("2".equals(fontStyle)) {
                    TextAttributeUtils.setupLeftAlignedTextView(this, tv22, Integer.parseInt(fontSize), R.color.gray_4D5364);
                } else if ("1".equals(fontStyle)) {
                    TextAttributeUtils.setupCenterAlignedTextView(this, tv22, Integer.parseInt(fontSize), R.color.gray_4D5364);
                }
            }
            tv22.setText(multiLineQuestionStem);
        }

        // 获取TripleLineMatchingView引用
        matchingView = view22.findViewById(R.id.matchingView);
        // 创建并设置适配器
        baseTaskMatching22Adapter = new BaseTaskMatching22Adapter(BaseCorrectExercises.this);
        matchingView.init(baseTaskMatching22Adapter);
        // 布局变化时重新缓存条目视图
        matchingView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            // Item positions change with layout, so the cached item views are rebuilt after every
            // layout change.
            cacheItemViews();
        });

        // Each column's font settings are read only when the matching size key is present;
        // otherwise they stay "".
        String leftFontSize = "", leftFontStyle = "";
        if (SubjectContentJsonobject.has("leftFontSize")) {
            leftFontSize = SubjectContentJsonobject.getString("leftFontSize");
            leftFontStyle = SubjectContentJsonobject.getString("leftFontStyle");
        }
        List<BaseTaskMatchingItem22Bean> leftItems = new ArrayList<>();
        for (int i = 0; i < leftContent.size(); i++) {
            leftItems.add(new BaseTaskMatchingItem22Bean(leftContent.get(i).get("text").toString().trim(), leftContent.get(i).get("sound").toString().trim(), leftContent.get(i).get("photo").toString().trim(), leftContent.get(i).get("id").toString().trim(), 1, leftFontSize, leftFontStyle));
        }
        String fontSize = "", fontStyle = "";
        if (SubjectContentJsonobject.has("middleFontSize")) {
            fontSize = SubjectContentJsonobject.getString("middleFontSize");
            fontStyle = SubjectContentJsonobject.getString("middleFontStyle");
        }
        List<BaseTaskMatchingItem22Bean> middleItems = new ArrayList<>();
        for (int i = 0; i < middleContentList.size(); i++) {
            // 查找包含该中间项id的答案
            String answerStr = "";
            for (int j = 0; j < answerarr.size(); j++) {
                // The first answer whose text contains this middle item's id is used; the search
                // stops at the first match.
                if (answerarr.get(j).contains(middleContentList.get(i).get("id").toString().trim())) {
                    answerStr = answerarr.get(j);
                    break;
                }
            }
            middleItems.add(new BaseTaskMatchingItem22Bean(middleContentList.get(i).get("text").toString().trim(), middleContentList.get(i).get("sound").toString().trim(),
                    middleContentList.get(i).get("photo").toString().trim(), middleContentList.get(i).get("id").toString().trim(),
                    answerStr.split("")[0], answerStr.split("")[2], 2, fontSize, fontStyle));
        }
        String fontSize2 = "", fontStyle2 = "";
        if (SubjectContentJsonobject.has("rightFontSize")) {
            fontSize2 = SubjectContentJsonobject.getString("rightFontSize");
            fontStyle2 = SubjectContentJsonobject.getString("rightFontStyle");
        }
        List<BaseTaskMatchingItem22Bean> rightItems = new ArrayList<>();
        for (int i = 0; i < rightContentList.size(); i++) {
            rightItems.add(new BaseTaskMatchingItem22Bean(rightContentList.get(i).get("text").toString().trim(), rightContentList.get(i).get("sound").toString().trim(), rightContentList.get(i).get("photo").toString().trim(), rightContentList.get(i).get("id").toString().trim(), 3, fontSize2, fontStyle2));
        }
        // 最终设置数据
        matchingView.setItems(leftItems, middleItems, rightItems);
        // 在Activity中设置点击监听器
        baseTaskMatching22Adapter.setOnAudioButtonClickListener((itemBean, position, isLeft, isMiddle) -> {
            View view = getItemView(itemBean, position, isLeft, isMiddle);
            if (view != null) {
                BaseTaskMatching22Adapter.ViewHolder holder = (BaseTaskMatching22Adapter.ViewHolder) view.getTag();
                // Tapping an item that is already playing stops all playback instead of restarting
                // it.
                if (itemBean.isPlaying()) {
                    baseTaskMatching22Adapter.clearAllPlayingStates();
                } else {
                    // 使用适配器的方法处理点击
                    baseTaskMatching22Adapter.playAudioForItem(itemBean, holder);
                }
            }
        });

        // 设置横向进度条
        ObservableHorizontalScrollView scrollView = view22.findViewById(R.id.horizontalScrollView);
        SeekBar seekBar = view22.findViewById(R.id.seekBar);

        scrollView.setOnScrollChangedListener((scrollX, scrollY, oldX, oldY) -> {
            int maxScroll = scrollView.getMaxScrollRange();
            if (maxScroll > 0) {
                // Scroll position maps to 0–100 on the seek bar; for example, scrollX 150 of
                // maxScroll 600 gives 25. The maxScroll > 0 check skips the division when the
                // content does not scroll.
                int progress = (int) ((float) scrollX / maxScroll * 100);
                seekBar.setProgress(progress);
            }
        });

        return view22;
    }

    public int showAnswerStr() {
        if (matchingView.isFinished()) {
            matchingView.checkResult();
            showGroupDetails(matchingView);

            int correctCount = matchingView.getCorrectGroupCount();
            int totalCount = matchingView.getTotalGroupCount();

            Log.v("MatchingResult", "答对 " + correctCount + "/" + totalCount + " 组");

            // The division runs on ints before Math.round, so the result is already truncated. For
            // example, 2 of 3 groups gives 200 / 3 = 66.
            int progress = Math.round(correctCount * 100 / totalCount);
            return progress;
        } else {
            // When not finished, 0 is returned after a toast. If some lines exist, the items
            // without a line are also highlighted.
            if (matchingView.hasAnyLines()) {
                // 高亮未连线的项目
                highlightUnconnectedItems(matchingView);
                toast("请完成所有连线");
            } else {
                toast("请开始连线");
            }
        }
        return 0;
    }

}

package com.tt.education.activity.exercises.cont;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.exercises.BaseTaskBottomImg24Adapter;
import com.tt.education.activity.exercises.BaseTaskBottomImg24Bean;
import com.tt.education.activity.exercises.BaseTaskBottomWord24Adapter;
import com.tt.education.activity.exercises.BaseTaskTop24Bean;
import com.tt.education.activity.exercises.BaseTaskTopImg24Adapter;
import com.tt.education.activity.exercises.BaseTaskTopWord24Adapter;
import com.tt.education.activity.exercises.Task27FragmentAdapter;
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
 * Activity base for two arrange-the-answer tasks: words moved from a bottom pool into top slots,
 * and lettered choices moved into a horizontal row. answerMap holds the current answer string per
 * question id and is updated after every accepted click.
 */
public class BaseCorrectExercises extends BaseActivity implements Task27FragmentAdapter.OnAdapterInteractionListener {
    public Map<String, String> answerMap = new HashMap<>();

    public List<BaseTaskTop24Bean> listBaseTaskTopWord24Bean;
    public BaseTaskTopWord24Adapter baseTaskTopWord24Adapter;
    public RecyclerView recyclerViewWord24Top;

    public List<BaseTaskTop24Bean> listBaseTaskTopImg24Bean;
    public BaseTaskTopImg24Adapter baseTaskTopImg24Adapter;
    public RecyclerView recyclerViewImg24Top;

    public String topWord24VisibleStr = "";
    public int topWord24Count = 0;
    private int selectedTopWord24Position = -1;  // 记录被选中的顶部item位置
    /**
     * Per question id, maps a top slot position to the bottom index it holds. A present key means
     * that slot is filled from the pool.
     */
    private Map<String, Map<Integer, Integer>> mapPositionWord24Map = new LinkedHashMap<>();
    public List<String> bottomWord24Items;
    public BaseTaskBottomWord24Adapter baseTaskBottomWord24Adapter;
    public RecyclerView recyclerViewWord24Bottom;

    public String topImg24VisibleStr = "";
    public int topImg24Count = 0;
    private int selectedTopImg24Position = -1;  // 记录被选中的顶部item位置
    private Map<String, Map<Integer, Integer>> mapPositionImg24Map = new LinkedHashMap<>();
    public List<BaseTaskBottomImg24Bean> listBaseTaskBottomImg24Bean;
    public BaseTaskBottomImg24Adapter baseTaskBottomImg24Adapter;
    public RecyclerView recyclerViewImg24Bottom;

    public View baseTaskWord24(JSONObject jsonObject) throws JSONException {
        // The value is discarded, but getString throws JSONException when the key is absent, so
        // "titleType" is effectively required. "answer" and "answerDis" are required too, since
        // map.get would return null and toString would throw.
        jsonObject.getString("titleType");
        String titlePhoto = jsonObject.getString("titlePhoto");
        Map<String, Object> map = Tools.getMap(jsonObject.getString("content"));
        // "answer" only decides how many top slots there are; the selectable words come from
        // "answerDis". The variable names are swapped compared with baseTaskImg24, where "answer"
        // is read into listAnswerTop.
        List<Map<String, Object>> listAnswerBottom = Tools.getList(map.get("answer").toString().trim());
        List<Map<String, Object>> listAnswerTop = Tools.getList(map.get("answerDis").toString().trim());

        String fontSize = "";
        if (map.get("fontSize") != null)
            fontSize = map.get("fontSize").toString().trim();

        View contentView = View.inflate(this, R.layout.task_24_word, null);
        ImageView imageViewImg = contentView.findViewById(R.id.img);
        if (!titlePhoto.equals("")) {
            imageViewImg.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(BaseCorrectExercises.this, imageViewImg);
            Tools.loadImg(BaseCorrectExercises.this, titlePhoto, imageViewImg);
        } else {
            imageViewImg.setVisibility(View.GONE);
        }

        topWord24VisibleStr = "";
        topWord24Count = 0;
        selectedTopWord24Position = -1;
        // A fresh slot map replaces any earlier one for this question id, so rebuilding drops
        // earlier placements here. answerMap is not cleared.
        mapPositionWord24Map.put(ExercisesCorrectActivity.instance.getquestionId(), new LinkedHashMap<>());

        listBaseTaskTopWord24Bean = new ArrayList<>();
        for (int i = 0; i < listAnswerBottom.size(); i++) {
            BaseTaskTop24Bean botf = new BaseTaskTop24Bean("", false);
            listBaseTaskTopWord24Bean.add(botf);
            topWord24Count++;
        }
        recyclerViewWord24Top = contentView.findViewById(R.id.recyclerViewWord24Top);
        RecyclerView.LayoutManager layoutManager = new MyLayoutManager();
        ((MyLayoutManager) layoutManager).setAutoMeasureEnabled(true);
        recyclerViewWord24Top.setLayoutManager(layoutManager);
        baseTaskTopWord24Adapter = new BaseTaskTopWord24Adapter(BaseCorrectExercises.this, listBaseTaskTopWord24Bean, fontSize);
        recyclerViewWord24Top.setAdapter(baseTaskTopWord24Adapter);

        // 设置唯一的点击监听
        baseTaskTopWord24Adapter.setOnItemClickListener(position -> {
            // Locked slots cannot be cleared by clicking.
            if (baseTaskTopWord24Adapter.isLocked(position)) return;

            if (mapPositionWord24Map.get(ExercisesCorrectActivity.instance.getquestionId()).containsKey(position)) {
                Integer number = mapPositionWord24Map.get(ExercisesCorrectActivity.instance.getquestionId()).get(position);
                baseTaskBottomWord24Adapter.setEnabled(number, true);
                baseTaskBottomWord24Adapter.setContentVisible(number, true);
                mapPositionWord24Map.get(ExercisesCorrectActivity.instance.getquestionId()).remove(position);

                // The cleared key is removed first, and the map is then renumbered against the
                // same position that removeItem gets next. Both must use the same index.
                Map<Integer, Integer> integerIntegerMap = decreaseKeysFrom(mapPositionWord24Map.get(ExercisesCorrectActivity.instance.getquestionId()), position);
                mapPositionWord24Map.put(ExercisesCorrectActivity.instance.getquestionId(), integerIntegerMap);

                baseTaskTopWord24Adapter.removeItem(position);
            }

            // 点击空位定位到空位绑定点击事件
            selectedTopWord24Position = baseTaskTopWord24Adapter.getItemEmptyPosition();

            getTaskWord24List();
            answerMap.put(ExercisesCorrectActivity.instance.getquestionId(), topWord24VisibleStr);
        });


        recyclerViewWord24Bottom = contentView.findViewById(R.id.recyclerViewWord24Bottom);
        RecyclerView.LayoutManager layoutManager2 = new MyLayoutManager();
        ((MyLayoutManager) layoutManager2).setAutoMeasureEnabled(true);
        recyclerViewWord24Bottom.setLayoutManager(layoutManager2);
        bottomWord24Items = new ArrayList<>();
        for (int i = 0; i < listAnswerTop.size(); i++) {
            bottomWord24Items.add(listAnswerTop.get(i).get("text").toString().trim());
        }
        baseTaskBottomWord24Adapter = new BaseTaskBottomWord24Adapter(BaseCorrectExercises.this, bottomWord24Items, fontSize);
        recyclerViewWord24Bottom.setAdapter(baseTaskBottomWord24Adapter);
        // 设置唯一的点击监听
        baseTaskBottomWord24Adapter.setOnItemClickListener(position -> {
            // Read before the branches change the selection, so a newly filled slot takes on the
            // lock state of the slot that was selected.
            boolean currentLockStatus = baseTaskTopWord24Adapter.isLocked(selectedTopWord24Position);
            // 没有选中位置的情况：放入第一个空位
            if (selectedTopWord24Position == -1) {
                // With no target, the word goes into the first slot that has no mapping and is not
                // locked. If there is none, nothing is placed, but the answer below is still
                // recomputed.
                for (int i = 0; i < listBaseTaskTopWord24Bean.size(); i++) {
                    if (!mapPositionWord24Map.get(ExercisesCorrectActivity.instance.getquestionId()).containsKey(i)) {
                        if (!baseTaskTopWord24Adapter.isLocked(i)) {
                            String item = baseTaskBottomWord24Adapter.getItem(position);
                            baseTaskTopWord24Adapter.updateItem(i, item);
                            baseTaskBottomWord24Adapter.setEnabled(position, false);
                            // Used words are hidden as well as disabled. The image task keeps its
                            // used choices visible but disabled.
                            baseTaskBottomWord24Adapter.setContentVisible(position, false);
                            mapPositionWord24Map.get(ExercisesCorrectActivity.instance.getquestionId()).put(i, position);
                            if (currentLockStatus) {
                                baseTaskTopWord24Adapter.lockItem(i);
                            }
                            break;
                        }
                    }
                }
            } else if (!baseTaskTopWord24Adapter.isLocked(selectedTopWord24Position)) {
                // 并且锁的item不能通过点击进行交换
                String item = baseTaskBottomWord24Adapter.getItem(position);
                baseTaskTopWord24Adapter.updateItem(selectedTopWord24Position, item);
                baseTaskBottomWord24Adapter.setEnabled(position, false);
                baseTaskBottomWord24Adapter.setContentVisible(position, false);
                mapPositionWord24Map.get(ExercisesCorrectActivity.instance.getquestionId()).put(selectedTopWord24Position, position);

                if (currentLockStatus) {
                    baseTaskTopWord24Adapter.lockItem(selectedTopWord24Position);
                }

                baseTaskTopWord24Adapter.resetSelection();
                selectedTopWord24Position = -1;
            } else
                return;  // 锁的item不能通过item进行交换


            //处理下答案
            getTaskWord24List();
            answerMap.put(ExercisesCorrectActivity.instance.getquestionId(), topWord24VisibleStr);
        });

        return contentView;
    }

    /**
     * Renumbers a slot-to-choice map after a top slot is removed. Every key at or above startKey
     * drops by one, and a key that lands on one already taken keeps dropping until it is free.
     * Example: {0→4, 3→0} with startKey 1 gives {0→4, 2→0}. The result is a new HashMap, so the
     * input's insertion order is not kept.
     */
    public Map<Integer, Integer> decreaseKeysFrom(Map<Integer, Integer> originalMap, int startKey) {
        Map<Integer, Integer> resultMap = new HashMap<>();

        for (Map.Entry<Integer, Integer> entry : originalMap.entrySet()) {
            int newKey = entry.getKey();

            // 如果当前key大于等于指定值，则减1
            if (newKey >= startKey) {
                newKey--;
            }

            // 如果新的key已经存在，就继续减1，直到找到一个未被占用的key
            while (resultMap.containsKey(newKey)) {
                newKey--;
            }

            // 将新的键值对放入结果Map
            resultMap.put(newKey, entry.getValue());
        }

        return resultMap;
    }

    public void resetTaskWord24() {
        for (int j = 0; j < listBaseTaskTopWord24Bean.size(); j++) {
            baseTaskTopWord24Adapter.resetItem(j);
        }
        // Requires baseTaskWord24 to have run for the current question id; otherwise get returns
        // null and clear throws.
        mapPositionWord24Map.get(ExercisesCorrectActivity.instance.getquestionId()).clear();
        topWord24VisibleStr = "";

        selectedTopWord24Position = -1;
        baseTaskTopWord24Adapter.resetSelection();
        for (int k = 0; k < bottomWord24Items.size(); k++) {
            baseTaskBottomWord24Adapter.setEnabled(k, true);
            baseTaskBottomWord24Adapter.setContentVisible(k, true);
            baseTaskBottomWord24Adapter.resetItem(k);
        }

        answerMap.put(ExercisesCorrectActivity.instance.getquestionId(), "");
    }

    public List<String> getTaskWord24List() {
        List<String> word24List = new ArrayList<>();

        for (int k = 0; k < listBaseTaskTopWord24Bean.size(); k++) {
            String item = listBaseTaskTopWord24Bean.get(k).getText();
            if (!item.isEmpty() && !baseTaskTopWord24Adapter.isLocked(k))
                word24List.add(item);
        }

        topWord24VisibleStr = TextUtils.join(" ", word24List.toArray(new String[0]));
        return word24List;
    }


    public View baseTaskImg24(JSONObject jsonObject) throws JSONException {
        String titlePhoto = jsonObject.getString("titlePhoto");
        Map<String, Object> map = Tools.getMap(jsonObject.getString("content"));
        List<Map<String, Object>> listAnswerTop = Tools.getList(map.get("answer").toString().trim());
        List<Map<String, Object>> listAnswerBottom = Tools.getList(map.get("answerDis").toString().trim());

        String fontSize = "";
        if (map.get("fontSize") != null)
            fontSize = map.get("fontSize").toString().trim();

        View contentView = View.inflate(this, R.layout.task_24_img, null);
        ImageView imageViewImg = contentView.findViewById(R.id.img);
        if (!titlePhoto.equals("")) {
            imageViewImg.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(BaseCorrectExercises.this, imageViewImg);
            Tools.loadImg(BaseCorrectExercises.this, titlePhoto, imageViewImg);
        } else {
            imageViewImg.setVisibility(View.GONE);
        }

        topImg24VisibleStr = "";
        topImg24Count = 0;
        selectedTopImg24Position = -1;
        mapPositionImg24Map.put(ExercisesCorrectActivity.instance.getquestionId(), new LinkedHashMap<>());
        listBaseTaskTopImg24Bean = new ArrayList<>();

        // The top list starts with one extra bean built with true, ahead of the answer slots. The
        // list is therefore one longer than "answer", while topImg24Count counts only the answer
        // slots.
        BaseTaskTop24Bean fib = new BaseTaskTop24Bean("", true);
        listBaseTaskTopImg24Bean.add(fib);

        for (int i = 0; i < listAnswerTop.size(); i++) {
            BaseTaskTop24Bean botf = new BaseTaskTop24Bean("", false);
            listBaseTaskTopImg24Bean.add(botf);
            topImg24Count++;
        }
        recyclerViewImg24Top = contentView.findViewById(R.id.recyclerViewImg24Top);
        LinearLayoutManager layoutManager5 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewImg24Top.setLayoutManager(layoutManager5);
        baseTaskTopImg24Adapter = new BaseTaskTopImg24Adapter(BaseCorrectExercises.this, listBaseTaskTopImg24Bean);
        recyclerViewImg24Top.setAdapter(baseTaskTopImg24Adapter);

        // 设置唯一的点击监听
        baseTaskTopImg24Adapter.setOnItemClickListener(position -> {
            // Locked slots can neither be cleared nor selected.
            if (baseTaskTopImg24Adapter.isLocked(position)) return;

            if (mapPositionImg24Map.get(ExercisesCorrectActivity.instance.getquestionId()).containsKey(position)) {
                Integer number = mapPositionImg24Map.get(ExercisesCorrectActivity.instance.getquestionId()).get(position);
                baseTaskBottomImg24Adapter.setEnabled(number, true);
                baseTaskBottomImg24Adapter.setContentVisible(number, true);
                mapPositionImg24Map.get(ExercisesCorrectActivity.instance.getquestionId()).remove(position);

                // Unlike the word task, the slot is reset in place rather than removed, so top
                // positions stay stable and the map needs no renumbering.
                baseTaskTopImg24Adapter.resetItem(position);
            }

            // Clicking the selected slot again clears the selection. Any other slot becomes the
            // target for the next bottom click.
            if (selectedTopImg24Position == position) {
                baseTaskTopImg24Adapter.resetSelection();
                selectedTopImg24Position = -1;
            } else {
                baseTaskTopImg24Adapter.setSelectedPosition(position);
                selectedTopImg24Position = position;
            }

            getTaskImg24List();
            answerMap.put(ExercisesCorrectActivity.instance.getquestionId(), topImg24VisibleStr);
        });

        recyclerViewImg24Bottom = contentView.findViewById(R.id.recyclerViewImg24Bottom);
        RecyclerView.LayoutManager layoutManager2 = new MyLayoutManager();
        ((MyLayoutManager) layoutManager2).setAutoMeasureEnabled(true);
        recyclerViewImg24Bottom.setLayoutManager(layoutManager2);
        listBaseTaskBottomImg24Bean = new ArrayList<>();

        for (int i = 0; i < listAnswerBottom.size(); i++) {
            BaseTaskBottomImg24Bean btf = new BaseTaskBottomImg24Bean(getLetterForIndex(i), listAnswerBottom.get(i).get("text").toString().trim());
            listBaseTaskBottomImg24Bean.add(btf);
        }
        baseTaskBottomImg24Adapter = new BaseTaskBottomImg24Adapter(BaseCorrectExercises.this, listBaseTaskBottomImg24Bean, fontSize);
        recyclerViewImg24Bottom.setAdapter(baseTaskBottomImg24Adapter);
        // 设置唯一的点击监听
        baseTaskBottomImg24Adapter.setOnItemClickListener(position -> {
            boolean currentLockStatus = baseTaskTopImg24Adapter.isLocked(selectedTopImg24Position);
            if (selectedTopImg24Position == -1) {
                for (int i = 0; i < listBaseTaskTopImg24Bean.size(); i++) {
                    if (!mapPositionImg24Map.get(ExercisesCorrectActivity.instance.getquestionId()).containsKey(i)) {
                        if (!baseTaskTopImg24Adapter.isLocked(i)) {
                            String item = baseTaskBottomImg24Adapter.getItem(position);
                            baseTaskTopImg24Adapter.updateItem(i, item);
                            baseTaskBottomImg24Adapter.setEnabled(position, false);
                            baseTaskBottomImg24Adapter.setContentVisible(position, true);
                            mapPositionImg24Map.get(ExercisesCorrectActivity.instance.getquestionId()).put(i, position);
                            if (currentLockStatus) {
                                baseTaskTopImg24Adapter.lockItem(i);
                            }
                            break;
                        }
                    }
                }
            } else if (!baseTaskTopImg24Adapter.isLocked(selectedTopImg24Position)) {
                // 并且锁的item不能通过点击进行交换
                String item = baseTaskBottomImg24Adapter.getItem(position);
                baseTaskTopImg24Adapter.updateItem(selectedTopImg24Position, item);
                baseTaskBottomImg24Adapter.setEnabled(position, false);
                baseTaskBottomImg24Adapter.setContentVisible(position, true);
                mapPositionImg24Map.get(ExercisesCorrectActivity.instance.getquestionId()).put(selectedTopImg24Position, position);
                if (currentLockStatus) {
                    baseTaskTopImg24Adapter.lockItem(selectedTopImg24Position);
                }

                baseTaskTopImg24Adapter.resetSelection();
                selectedTopImg24Position = -1;
            } else
                return;  // 锁的item不能通过item进行交换

            // Slot now holding the choice just placed. The map is insertion-ordered, so the first
            // match wins.
            Integer keyByValue = getKeyByValue(mapPositionImg24Map.get(ExercisesCorrectActivity.instance.getquestionId()), position);
            // 没有空位时该项未被放入，无需滚动
            if (keyByValue != null && !isItemFullyVisible(recyclerViewImg24Top, layoutManager5, keyByValue)) {
                scrollToScreenCenter(recyclerViewImg24Top, layoutManager5, keyByValue);
            }

            //处理下答案
            getTaskImg24List();
            answerMap.put(ExercisesCorrectActivity.instance.getquestionId(), topImg24VisibleStr);
        });

        return contentView;
    }

    /**
     * Returns the first key, in iteration order, whose value equals value, or null if none does.
     */
    public static Integer getKeyByValue(Map<Integer, Integer> map, Integer value) {
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /**
     * Returns false when the view is not currently laid out, which sends the caller down the
     * scroll-to-position path. Item edges are compared against the RecyclerView's padded content
     * bounds.
     */
    private boolean isItemFullyVisible(RecyclerView recyclerView, LinearLayoutManager layoutManager, int position) {
        View targetView = layoutManager.findViewByPosition(position);
        if (targetView == null) return false;

        int itemLeft = targetView.getLeft();
        int itemRight = targetView.getRight();
        int viewWidth = targetView.getWidth();
        int rvLeftPadding = recyclerView.getPaddingLeft();
        int rvRightPadding = recyclerView.getWidth() - recyclerView.getPaddingRight();

        // 检查是否完全在可视区域内
        if (itemLeft < rvLeftPadding || itemRight > rvRightPadding) {
            return false;
        }

        // 检查可见部分是否超过50%
        int visiblePart = Math.min(itemRight, rvRightPadding) - Math.max(itemLeft, rvLeftPadding);
        return !(visiblePart < viewWidth * 0.5);
    }

    private void scrollToScreenCenter(RecyclerView recyclerView, LinearLayoutManager layoutManager, int position) {

        // 如果视图已存在
        View targetView = layoutManager.findViewByPosition(position);
        if (targetView != null) {
            int itemLeft = targetView.getLeft();
            int itemCenter = itemLeft + (targetView.getWidth() / 2);
            int screenCenter = recyclerView.getWidth() / 2;
            // A positive distance scrolls right. Example: item left 500, width 200, RecyclerView
            // width 600 give item center 600, screen center 300, and a scroll of 300.
            int scrollDistance = itemCenter - screenCenter;

            recyclerView.smoothScrollBy(scrollDistance, 0);
        } else {
            // 视图未创建时，先滚动到目标位置
            recyclerView.smoothScrollToPosition(position);

            // 添加一次性滚动监听器
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView rv, int newState) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        rv.removeOnScrollListener(this);

                        // 重新计算目标位置
                        View v = layoutManager.findViewByPosition(position);
                        if (v != null) {
                            int left = v.getLeft();
                            int center = left + (v.getWidth() / 2);
                            int screenC = rv.getWidth() / 2;
                            rv.smoothScrollBy(center - screenC, 0);
                        }
                    }
                }
            });
        }
    }


    /**
     * Converts a zero-based index to a letter label: 0→A, 25→Z, 26→AA, 27→AB, 701→ZZ, 702→AAA. The
     * "- 1" after each division makes this base 26 with no zero digit. A negative n gives an empty
     * string.
     */
    public String getLetterForIndex(int n) {
        StringBuilder sb = new StringBuilder();
        while (n >= 0) {
            int remainder = n % 26;
            sb.insert(0, (char) ('A' + remainder));
            n = (n / 26) - 1;
        }
        return sb.toString();
    }

    public void resetTaskImg24() {

        for (int j = 0; j < listBaseTaskTopImg24Bean.size(); j++) {
            baseTaskTopImg24Adapter.resetItem(j);
        }
        // Requires baseTaskImg24 to have run for the current question id; otherwise get returns
        // null and clear throws.
        mapPositionImg24Map.get(ExercisesCorrectActivity.instance.getquestionId()).clear();
        topImg24VisibleStr = "";

        selectedTopImg24Position = -1;
        baseTaskTopImg24Adapter.resetSelection();
        for (int k = 0; k < listBaseTaskBottomImg24Bean.size(); k++) {
            baseTaskBottomImg24Adapter.setEnabled(k, true);
            baseTaskBottomImg24Adapter.setContentVisible(k, true);

            baseTaskBottomImg24Adapter.resetItem(k);
        }
        // Brings the horizontal top row back to its first slot after the reset.
        recyclerViewImg24Top.smoothScrollToPosition(0);
        answerMap.put(ExercisesCorrectActivity.instance.getquestionId(), "");

    }

    public List<String> getTaskImg24List() {
        List<String> word24List = new ArrayList<>();

        for (int k = 0; k < listBaseTaskTopImg24Bean.size(); k++) {
            String item = listBaseTaskTopImg24Bean.get(k).getText();
            if (!item.isEmpty() && !baseTaskTopImg24Adapter.isLocked(k))
                word24List.add(item);
        }

        String[] word24Array = word24List.toArray(new String[0]);

        List<String> word24VisibleList = new ArrayList<>();
        for (int h = 0; h < word24List.size(); h++) {
            String s = word24List.get(h);

            for (int i = 0; i < listBaseTaskBottomImg24Bean.size(); i++) {
                if (s.equals(listBaseTaskBottomImg24Bean.get(i).getName()))
                    word24VisibleList.add(listBaseTaskBottomImg24Bean.get(i).getText());
            }
        }
        // Top slots hold bottom names, so each one is mapped back to that choice's text, in slot
        // order, joined by single spaces. Example: slots [B, A] with A="cat" and B="dog" give "dog
        // cat". The method returns the names, not the texts.
        topImg24VisibleStr = TextUtils.join(" ", word24VisibleList.toArray(new String[0]));
        return word24List;
    }

}

package com.tt.education.activity.exercises;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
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
 * Builds and drives one fill-in exercise. Per-question state is keyed by
 * ExercisesActivity.instance.getquestionId(); selectedTopImg24Position, topImg24VisibleStr and the
 * two RecyclerView fields are shared and refer to the question built last.
 */
public class BaseExercises extends BaseActivity implements Task27FragmentAdapter.OnAdapterInteractionListener {
    // 24图片
    public RecyclerView recyclerViewImg24Top, recyclerViewImg24Bottom;//列表

    public Map<String, BaseTaskTopImg24Adapter> mapBaseTaskTopImg24Adapter = new LinkedHashMap<>();
    public Map<String, BaseTaskBottomImg24Adapter> mapBaseTaskBottomImg24Adapter = new LinkedHashMap<>();

    public Map<String, List<BaseTaskTop24Bean>> mapListBaseTaskTopImg24Bean = new LinkedHashMap<>();

    public String topImg24VisibleStr = "";
    public Map<String, Integer> mapTopImg24Count = new LinkedHashMap<>();

    public Map<String, List<BaseTaskBottomImg24Bean>> mapListBaseTaskBottomImg24Bean = new LinkedHashMap<>();
    private int selectedTopImg24Position = -1; // 当前选中的位置，-1表示没有选中

    // 存储TOP位置到BOTTOM位置的映射关系
    private Map<String, Map<Integer, Integer>> mapPositionImg24Map = new LinkedHashMap<>();

    public Map<String, String> answerMap = new HashMap<>();
    /**
     * Builds the view for one question and wires both lists. The content JSON must hold "answer"
     * and "answerDis" arrays, and every answerDis entry needs a "text" key, or a
     * NullPointerException is thrown. Rebuilding replaces this question's lists, adapters and
     * mapping, then refills them from answerMap.
     */
    public View baseTaskImg24(JSONObject mainJson) throws JSONException {
        String titlePhoto = mainJson.getString("titlePhoto");
        String content = mainJson.getString("content");
        //格式化答案
        Map<String, Object> map = Tools.getMap(content);
        List<Map<String, Object>> listAnswer = Tools.getList(map.get("answer").toString().trim());
        List<Map<String, Object>> listAnswerDis = Tools.getList(map.get("answerDis").toString().trim());

        // A missing fontSize becomes an empty string rather than null.
        String fontSize = map.get("fontSize") != null ? map.get("fontSize").toString().trim() : "";
        View nntsItem = View.inflate(this, R.layout.task_24_img, null);

        //题目
        ImageView imgTitle = nntsItem.findViewById(R.id.img);
        if (!titlePhoto.equals("")) {
            imgTitle.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, imgTitle);
            Tools.loadImg(this, titlePhoto, imgTitle);
        } else {
            imgTitle.setVisibility(View.GONE);
        }

        // 重置状态
        topImg24VisibleStr = "";
        // Selection is shared across questions, so it is cleared on every build to avoid carrying
        // a stale slot index into this one.
        selectedTopImg24Position = -1;

        // 清空之前的映射关系
        mapPositionImg24Map.put(ExercisesActivity.instance.getquestionId(), new LinkedHashMap<>());

        // 准备顶部图片选项数据
        mapListBaseTaskTopImg24Bean.put(ExercisesActivity.instance.getquestionId(), new ArrayList<BaseTaskTop24Bean>());
        // The top list has listAnswer.size() + 1 entries: this one is created with true, the rest
        // with false.
        BaseTaskTop24Bean baseTaskTop24Bean = new BaseTaskTop24Bean("", true);
        mapListBaseTaskTopImg24Bean.get(ExercisesActivity.instance.getquestionId()).add(baseTaskTop24Bean);

        mapTopImg24Count.put(ExercisesActivity.instance.getquestionId(), listAnswer.size());

        for (int i = 0; i < listAnswer.size(); i++) {
            baseTaskTop24Bean = new BaseTaskTop24Bean("", false);
            mapListBaseTaskTopImg24Bean.get(ExercisesActivity.instance.getquestionId()).add(baseTaskTop24Bean);
        }

        // 设置顶部RecyclerView
        recyclerViewImg24Top = (RecyclerView) nntsItem.findViewById(R.id.recyclerViewImg24Top);
        final LinearLayoutManager topLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewImg24Top.setLayoutManager(topLayoutManager);
        // 创建顶部适配器
        BaseTaskTopImg24Adapter baseTaskTopImg24Adapter = new BaseTaskTopImg24Adapter(this, mapListBaseTaskTopImg24Bean.get(ExercisesActivity.instance.getquestionId()));
        mapBaseTaskTopImg24Adapter.put(ExercisesActivity.instance.getquestionId(), baseTaskTopImg24Adapter);
        recyclerViewImg24Top.setAdapter(mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()));

        // 设置顶部选项点击事件
        mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).setOnItemClickListener(topPosition -> {
            // 检查该位置是否被锁定
            if (mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(topPosition)) {
                return;
            }

            // 如果该位置已有文字，则恢复对应的底部选项
            if (mapPositionImg24Map.get(ExercisesActivity.instance.getquestionId()).containsKey(topPosition)) {
                int bottomPosition = mapPositionImg24Map.get(ExercisesActivity.instance.getquestionId()).get(topPosition);
                // 恢复底部对应选项为可见的启用状态
                mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(bottomPosition, true);
                mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(bottomPosition, true);
                mapPositionImg24Map.get(ExercisesActivity.instance.getquestionId()).remove(topPosition);

                // 清空顶部该位置的文字
                mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).resetItem(topPosition);
            }

            // 如果点击的是当前选中的项，取消选中
            if (selectedTopImg24Position == topPosition) {
                mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).resetSelection();
                selectedTopImg24Position = -1;
            } else {
                // 选中新的项
                mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).setSelectedPosition(topPosition);
                selectedTopImg24Position = topPosition;
            }

            // 更新结果
            getTaskImg24List();
            // The saved answer is the joined text from getTaskImg24List, not the slot contents.
            answerMap.put(ExercisesActivity.instance.getquestionId(), topImg24VisibleStr);
        });

        // 设置底部RecyclerView
        recyclerViewImg24Bottom = (RecyclerView) nntsItem.findViewById(R.id.recyclerViewImg24Bottom);
        MyLayoutManager bottomLayoutManager = new MyLayoutManager();
        bottomLayoutManager.setAutoMeasureEnabled(true);
        recyclerViewImg24Bottom.setLayoutManager(bottomLayoutManager);

        // 准备底部选项数据
        mapListBaseTaskBottomImg24Bean.put(ExercisesActivity.instance.getquestionId(), new ArrayList<BaseTaskBottomImg24Bean>());

        for (int i = 0; i < listAnswerDis.size(); i++) {
            // Names run A, B, … Z, AA, AB…, matching the bottom index.
            mapListBaseTaskBottomImg24Bean.get(ExercisesActivity.instance.getquestionId()).add(new BaseTaskBottomImg24Bean(getLetterForIndex(i), listAnswerDis.get(i).get("text").toString().trim()));
        }

        // 创建底部适配器
        BaseTaskBottomImg24Adapter baseTaskBottomImg24Adapter = new BaseTaskBottomImg24Adapter(this, mapListBaseTaskBottomImg24Bean.get(ExercisesActivity.instance.getquestionId()), fontSize);
        mapBaseTaskBottomImg24Adapter.put(ExercisesActivity.instance.getquestionId(), baseTaskBottomImg24Adapter);
        recyclerViewImg24Bottom.setAdapter(mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()));

        // 设置底部选项点击事件
        mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).setOnItemClickListener(bottomPosition -> {
            // 检查顶部选中项是否被锁定
            boolean topLocked = mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(selectedTopImg24Position);

            // 如果没有选中位置，则自动填入第一个未锁定的空位置
            if (selectedTopImg24Position == -1) {
                // 查找第一个未锁定且为空的位置
                for (int i = 0; i < mapListBaseTaskTopImg24Bean.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
                    // With nothing selected, the option goes into the first slot that is neither
                    // filled nor locked; if no such slot exists nothing is placed, but the answer
                    // is still recomputed.
                    if (!mapPositionImg24Map.get(ExercisesActivity.instance.getquestionId()).containsKey(i) && !mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(i)) {
                        // 填入文字
                        String bottomText = mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).getItem(bottomPosition);
                        mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).updateItem(i, bottomText);

                        // 更新底部选项为禁用状态
                        mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(bottomPosition, false);
                        mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(bottomPosition, true);

                        // 更新映射关系
                        mapPositionImg24Map.get(ExercisesActivity.instance.getquestionId()).put(i, bottomPosition);

                        // 如果顶部原位置是锁定状态，新位置也锁定
                        if (topLocked) {
                            mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).lockItem(i);
                        }

                        break;
                    }
                }
            } else {
                // 有选中项，确保选中项未锁定
                if (mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(selectedTopImg24Position)) {
                    return; // 选中项已锁定，不允许操作
                }

                // 获取选中的文字
                String bottomText = mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).getItem(bottomPosition);

                // 更新顶部选项的文字
                mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).updateItem(selectedTopImg24Position, bottomText);

                // 更新底部选项为禁用状态
                mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(bottomPosition, false);
                mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(bottomPosition, true);

                // 更新映射关系
                mapPositionImg24Map.get(ExercisesActivity.instance.getquestionId()).put(selectedTopImg24Position, bottomPosition);
                if (topLocked) {
                    mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).lockItem(selectedTopImg24Position);
                }
                // 清除选中状态
                mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).resetSelection();
                // Selection is single-use: after one placement the next bottom click falls back to
                // the first free slot.
                selectedTopImg24Position = -1;
            }

            // 滚动顶部列表，使填入的位置可见
            Integer topPosition = getKeyByValue(mapPositionImg24Map.get(ExercisesActivity.instance.getquestionId()), bottomPosition);
            if (topPosition != null && !isItemFullyVisible(recyclerViewImg24Top, topLayoutManager, topPosition)) {
                scrollToScreenCenter(recyclerViewImg24Top, topLayoutManager, topPosition);
            }

            // 更新结果
            getTaskImg24List();
            answerMap.put(ExercisesActivity.instance.getquestionId(), topImg24VisibleStr);
        });


        // 恢复已保存的答案
        if (answerMap.get(ExercisesActivity.instance.getquestionId()) != null) {
            // Runs once per space-separated word of the saved answer. Bottom options are taken by
            // index from 0 upward, each into the next free, unlocked slot.
            for (int i = 0; i < answerMap.get(ExercisesActivity.instance.getquestionId()).split(" ").length; i++) {
                boolean topLocked = mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(selectedTopImg24Position);

                // 查找第一个未锁定且为空的位置
                for (int i2 = 0; i2 < mapListBaseTaskTopImg24Bean.get(ExercisesActivity.instance.getquestionId()).size(); i2++) {
                    if (!mapPositionImg24Map.get(ExercisesActivity.instance.getquestionId()).containsKey(i2) && !mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(i2)) {
                        // 填入文字
                        String bottomText = mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).getItem(i);
                        mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).updateItem(i2, bottomText);

                        // 更新底部选项为禁用状态
                        mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(i, false);
                        mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(i, true);

                        // 更新映射关系
                        mapPositionImg24Map.get(ExercisesActivity.instance.getquestionId()).put(i2, i);

                        // 如果顶部原位置是锁定状态，新位置也锁定
                        if (topLocked) {
                            mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).lockItem(i2);
                        }

                        break;
                    }
                }
            }
        }

        return nntsItem;
    }

    // 根据值获取键
    public static Integer getKeyByValue(Map<Integer, Integer> map, Integer value) {
        for (Map.Entry<Integer, Integer> entry : map.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        return null;
    }

    // 检查item是否完全可见
    private boolean isItemFullyVisible(RecyclerView recyclerView, LinearLayoutManager layoutManager, int position) {
        View targetView = layoutManager.findViewByPosition(position);
        // A position that is not laid out counts as not visible, which leads the caller to scroll.
        if (targetView == null) {
            return false;
        }

        int itemLeft = targetView.getLeft();
        int itemRight = targetView.getRight();
        int itemWidth = targetView.getWidth();

        int recyclerViewLeft = recyclerView.getPaddingLeft();
        int recyclerViewRight = recyclerView.getWidth() - recyclerView.getPaddingRight();

        // 检查item是否在可视范围内
        if (itemLeft < recyclerViewLeft || itemRight > recyclerViewRight) {
            return false;
        }

        // 检查可见部分是否大于50%
        int visibleWidth = Math.min(itemRight, recyclerViewRight) - Math.max(itemLeft, recyclerViewLeft);

        return visibleWidth >= itemWidth * 0.5;
    }
    // 滚动到屏幕中心
    private void scrollToScreenCenter(RecyclerView recyclerView, LinearLayoutManager layoutManager, int position) {
        View targetView = layoutManager.findViewByPosition(position);
        if (targetView != null) {
            // 如果view已经在屏幕上，直接计算需要滚动的距离
            int itemLeft = targetView.getLeft();
            int itemWidth = targetView.getWidth();

            // 计算item中心点
            int itemCenter = itemLeft + itemWidth / 2;
            // 计算屏幕中心点
            int screenCenter = recyclerView.getWidth() / 2;

            // 计算需要滚动的距离
            int scrollDistance = itemCenter - screenCenter;

            // 执行滚动
            recyclerView.smoothScrollBy(scrollDistance, 0);
        } else {
            // 如果view不在屏幕上，先滚动到目标位置
            recyclerView.smoothScrollToPosition(position);

            // 使用滚动监听器等待滚动完成
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // The listener removes itself on the first idle state, so the correction runs
                    // at most once; if the view is still not laid out, no further scroll follows.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        recyclerView.removeOnScrollListener(this);

                        View finalTargetView = layoutManager.findViewByPosition(position);
                        if (finalTargetView != null) {
                            int itemLeft = finalTargetView.getLeft();
                            int itemWidth = finalTargetView.getWidth();
                            int itemCenter = itemLeft + itemWidth / 2;
                            int screenCenter = recyclerView.getWidth() / 2;
                            int scrollDistance = itemCenter - screenCenter;

                            recyclerView.smoothScrollBy(scrollDistance, 0);
                        }
                    }
                }
            });
        }
    }
    /**
     * 根据索引生成字母序号
     */
    public String getLetterForIndex(int index) {
        // Bijective base-26: 0 → A, 25 → Z, 26 → AA. For 27: remainder 1 gives B, index becomes
        // 27/26 − 1 = 0, remainder 0 gives A, so the result is "AB". A negative index returns an
        // empty string.
        StringBuilder sb = new StringBuilder();
        while (index >= 0) {
            int remainder = index % 26;
            sb.insert(0, (char) (remainder + 'A'));
            index = (index / 26) - 1;
        }
        return sb.toString();
    }

    /**
     * 重置24图片选项的状态
     */
    public void resetTaskImg24() {
        // 重置顶部选项
        for (int i = 0; i < mapListBaseTaskTopImg24Bean.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
            // 如果不是锁定的项，才重置
            if (!mapListBaseTaskTopImg24Bean.get(ExercisesActivity.instance.getquestionId()).get(i).isLock()) {
                mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).resetItem(i);
            }
        }

        // 清除映射关系
        mapPositionImg24Map.get(ExercisesActivity.instance.getquestionId()).clear();

        // 重置状态
        topImg24VisibleStr = "";
        selectedTopImg24Position = -1;
        mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).resetSelection();

        // 重置底部选项
        for (int i = 0; i < mapListBaseTaskBottomImg24Bean.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
            mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).setEnabled(i, true);
            mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).setContentVisible(i, true);
            mapBaseTaskBottomImg24Adapter.get(ExercisesActivity.instance.getquestionId()).resetItem(i);
        }

        recyclerViewImg24Top.smoothScrollToPosition(0);
        // Stores an empty string rather than removing the key, so a rebuild still enters the
        // restore loop.
        answerMap.put(ExercisesActivity.instance.getquestionId(), "");
    }

    /**
     * 获取24图片选项的当前选择列表
     */
    public List<String> getTaskImg24List() {
        List<String> visibleTopImg24List = new ArrayList<>();

        // 遍历所有顶部选项
        for (int i = 0; i < mapListBaseTaskTopImg24Bean.get(ExercisesActivity.instance.getquestionId()).size(); i++) {
            String item = mapListBaseTaskTopImg24Bean.get(ExercisesActivity.instance.getquestionId()).get(i).getText();
            // 如果项目非空且未被锁定，添加到列表
            if (!item.isEmpty() && !mapBaseTaskTopImg24Adapter.get(ExercisesActivity.instance.getquestionId()).isLocked(i)) {
                visibleTopImg24List.add(item);
            }
        }


        String[] topImg24Arr = visibleTopImg24List.toArray(new String[0]);
        List<String> visibleList = new ArrayList<>();
        for (int i = 0; i < visibleTopImg24List.size(); i++) {
            String fillContent = visibleTopImg24List.get(i);
            for (int i1 = 0; i1 < mapListBaseTaskBottomImg24Bean.get(ExercisesActivity.instance.getquestionId()).size(); i1++) {
                // A top text is matched against each bottom option's name (its letter); every
                // matching option contributes its text, so duplicate names would add more than one
                // entry.
                if (fillContent.equals(mapListBaseTaskBottomImg24Bean.get(ExercisesActivity.instance.getquestionId()).get(i1).getName())) {
                    visibleList.add(mapListBaseTaskBottomImg24Bean.get(ExercisesActivity.instance.getquestionId()).get(i1).getText());
                }

            }
        }
        topImg24VisibleStr = TextUtils.join(" ", visibleList.toArray(new String[0]));
        return visibleTopImg24List;
    }

}

package com.tt.education.activity.exercises;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.TextAttributeUtils;
import com.tt.education.utils.Tools;
import com.tt.education.widge.ObservableHorizontalScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseExercises extends BaseActivity implements Task27FragmentAdapter.OnAdapterInteractionListener {
    public BaseTaskMatching22Adapter baseTaskMatching22Adapter;
    public TripleLineMatchingView<BaseTaskMatchingItem22Bean> matchingView;
    public MediaPlayer mediaPlayer;

    public Map<String, List<String>> answerListMap = new HashMap<>();
    public Map<String, List<String>> answerListMap03_11_10_08_14 = new HashMap<>();

    // 缓存机制
    private final Map<Integer, View> itemViewCache = new HashMap<>();
    /**
     * Depth-first search that returns the first EditText in child order. It returns null for a
     * non-ViewGroup or when no EditText exists.
     */
    private EditText findEditTextInView(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child instanceof EditText) {
                    return (EditText) child;
                } else if (child instanceof ViewGroup) {
                    // 递归查找子布局
                    EditText result = findEditTextInView(child);
                    if (result != null) {
                        return result;
                    }
                }
            }
        }
        return null;
    }
    public View baseTask22(JSONObject jsonObject, JSONObject jsonObject_answer) throws JSONException {
        View findViewById = View.inflate(this,R.layout.task_22,null);

        String leftContent = jsonObject.getString("leftContent").trim();
        String middleContent = jsonObject.getString("middleContent").trim();
        String rightContent = jsonObject.getString("rightContent").trim();
        String multiLineQuestionStem = jsonObject.getString("multiLineQuestionStem");

        List<Map<String, String>> leftList = Tools.getList(leftContent);
        List<Map<String, String>> middleList = Tools.getList(middleContent);
        List<Map<String, String>> rightList = Tools.getList(rightContent);

        List<String> answer_key_list;
        String answerStr = jsonObject_answer.getString("answer").trim();
        Map<String, Object> stringObjectMap = Tools.getMap(answerStr);

        // A missing "result" key makes get return null, and toString then throws.
        String answer = stringObjectMap.get("result").toString().trim();
        answer_key_list = Tools.getListStr(answer);

        // 顶部题干
        TextView tv_task_22_rich_textview = (TextView) findViewById.findViewById(R.id.tv_task_22_rich_textview);
        // Only an exactly empty stem hides the view. Unlike the column contents, the stem is not
        // trimmed, so a whitespace-only stem stays visible.
        if("".equals(multiLineQuestionStem)){
            tv_task_22_rich_textview.setVisibility(View.GONE);
        }else{
            tv_task_22_rich_textview.setVisibility(View.VISIBLE);
            // fontStyle is read only when fontSize is present, and getString throws if it is
            // missing. Values other than "1" and "2" keep the layout's default alignment.
            if(jsonObject.has("fontSize")){
                String fontSize = jsonObject.getString("fontSize");
                String fontStyle = jsonObject.getString("fontStyle");
                // 1-居中     2-居左
                if("2".equals(fontStyle)){
                    TextAttributeUtils.setupLeftAlignedTextView(this, tv_task_22_rich_textview, Integer.parseInt(fontSize), R.color.gray_4D5364);
                }else if("1".equals(fontStyle)){
                    TextAttributeUtils.setupCenterAlignedTextView(this, tv_task_22_rich_textview, Integer.parseInt(fontSize), R.color.gray_4D5364);
                }
            }
            // 加载带样式的文本
            tv_task_22_rich_textview.setText(multiLineQuestionStem);
        }
        matchingView = findViewById.findViewById(R.id.matchingView);
        baseTaskMatching22Adapter = new BaseTaskMatching22Adapter(this);
        // 先设置Adapter
        matchingView.init(baseTaskMatching22Adapter);

        // 添加布局变化监听器，当视图布局完成后缓存所有item视图
        matchingView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> cacheItemViews());

        List<BaseTaskMatchingItem22Bean> left_items = new ArrayList<>();
        List<String> left_items_key_list = new ArrayList<>();
        String fontSize = "";
        String fontStyle = "";
        if(jsonObject.has("leftFontSize")){
            //左边
            fontSize = jsonObject.getString("leftFontSize");
            fontStyle = jsonObject.getString("leftFontStyle");
        }

        for (int i = 0; i < leftList.size(); i++) {
            BaseTaskMatchingItem22Bean baseTaskMatchingItem22Bean = new BaseTaskMatchingItem22Bean(
                    leftList.get(i).get("text").toString().trim(),
                    leftList.get(i).get("sound").toString().trim(),
                    leftList.get(i).get("photo").toString().trim(),
                    leftList.get(i).get("id").toString().trim(),
                    1,
                    fontSize,
                    fontStyle
            );
            left_items.add(baseTaskMatchingItem22Bean);
            left_items_key_list.add(leftList.get(i).get("id").toString().trim());
        }
        List<BaseTaskMatchingItem22Bean> middle_items = new ArrayList<>();
        List<String> middle_items_key_list = new ArrayList<>();

        if(jsonObject.has("middleFontSize")){
            //中间
            fontSize = jsonObject.getString("middleFontSize");
            fontStyle = jsonObject.getString("middleFontStyle");
        }else{
            // Both values are reset here because they still hold the left column's values; without
            // the reset, middle items would inherit the left font settings.
            fontSize = "";
            fontStyle = "";
        }


        for (int i = 0; i < middleList.size(); i++) {
            String answer_value = "";
            for (int k = 0; k < answer_key_list.size(); k++) {
                String middle_items_key = middleList.get(i).get("id").toString().trim();
                // The first answer entry that contains the middle id wins; the later entries are
                // not checked.
                if(answer_key_list.get(k).contains(middle_items_key)){
                    answer_value = answer_key_list.get(k);
                    break;
                }
            }
            BaseTaskMatchingItem22Bean baseTaskMatchingItem22Bean = new BaseTaskMatchingItem22Bean(
                    middleList.get(i).get("text").toString().trim(),
                    middleList.get(i).get("sound").toString().trim(),
                    middleList.get(i).get("photo").toString().trim(),
                    middleList.get(i).get("id").toString().trim(),
                    answer_value.split("")[0],
                    answer_value.split("")[2],
                    2,
                    fontSize,
                    fontStyle
            );
            middle_items.add(baseTaskMatchingItem22Bean);
            middle_items_key_list.add(middleList.get(i).get("id").toString().trim());
        }
        List<BaseTaskMatchingItem22Bean> right_items = new ArrayList<>();
        List<String> right_items_key_list = new ArrayList<>();
        if(jsonObject.has("rightFontSize")){
            //右边
            fontSize = jsonObject.getString("rightFontSize");
            fontStyle = jsonObject.getString("rightFontStyle");
        }else{
            // Reset for the same reason, so the right column does not inherit the middle column's
            // values.
            fontSize = "";
            fontStyle = "";
        }

        for (int i = 0; i < rightList.size(); i++) {
            BaseTaskMatchingItem22Bean baseTaskMatchingItem22Bean = new BaseTaskMatchingItem22Bean(
                    rightList.get(i).get("text").toString().trim(),
                    rightList.get(i).get("sound").toString().trim(),
                    rightList.get(i).get("photo").toString().trim(),
                    rightList.get(i).get("id").toString().trim(),
                    3,
                    fontSize,
                    fontStyle
            );
            right_items.add(baseTaskMatchingItem22Bean);
            right_items_key_list.add(rightList.get(i).get("id").toString().trim());
        }
        // 设置数据（在init之后调用）
        matchingView.setItems(left_items, middle_items, right_items);

        // 设置播放按钮点击回调
        baseTaskMatching22Adapter.setOnAudioButtonClickListener((item, position, isLeft, isMiddle) -> {
            // 从缓存中获取对应的视图，并直接获取其中的 ViewHolder
            View itemView = getItemView(item, position, isLeft, isMiddle);
            if (itemView != null) {
                BaseTaskMatching22Adapter.ViewHolder viewHolder = (BaseTaskMatching22Adapter.ViewHolder) itemView.getTag();
                // Tapping an item that is already playing stops all playback. Tapping any other
                // item plays that item. A tap with no view found does nothing.
                if (item.isPlaying()) {
                    baseTaskMatching22Adapter.clearAllPlayingStates();
                } else {
                    baseTaskMatching22Adapter.playAudioForItem(item, viewHolder);
                }
            }
        });

        ObservableHorizontalScrollView horizontalScrollView = findViewById.findViewById(R.id.horizontalScrollView);
        SeekBar seekBar = findViewById.findViewById(R.id.seekBar);

        horizontalScrollView.setOnScrollChangedListener((scrollX, scrollY, oldScrollX, oldScrollY) -> {
            // 更新SeekBar进度
            int maxScroll = horizontalScrollView.getMaxScrollRange();
            if (maxScroll > 0) {
                // Scroll position maps onto 0–100. For example, scrollX 150 of a 600 maximum gives
                // 25. When the content does not scroll, maxScroll is 0 and the bar is left
                // unchanged.
                int progress = (int) ((scrollX / (float) maxScroll) * 100);
                seekBar.setProgress(progress);
            }
        });
        // This runs last because the three id lists above must be complete before saved answers
        // can be turned into lines.
        setAnswer22(left_items_key_list,  middle_items_key_list, right_items_key_list);
        return findViewById;
    }

    /**
     * 配置作答回显
     * @param left_items_key_list 左侧Item的id列表
     * @param middle_items_key_list 中间Item的id列表
     * @param right_items_key_list 右侧Item的id列表
     */
    private void setAnswer22(List<String> left_items_key_list, List<String> middle_items_key_list, List<String> right_items_key_list)
    {
        // Saved lines are restored only when an earlier check stored an answer for this question
        // id in showGroupDetails.
        if(answerListMap.get(ExercisesActivity.instance.getquestionId())!= null){
            List<String> answerList = answerListMap.get(ExercisesActivity.instance.getquestionId());
            //处理答案
            List lineList22=matchingView.convertDataToTriples(left_items_key_list,middle_items_key_list,right_items_key_list,answerList);

            // 布局完成后按已保存的答案自动连线
            matchingView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so saved lines are drawn only once, on
                    // the first layout pass, when item positions are known.
                    matchingView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    matchingView.autoConnect(lineList22);
                }
            });
        }
    }

    /**
     * 检查连线结果
     * @return 答对组数的百分比，未完成连线时为0
     */
    public int showAnswerStr(){
        // 检查连线状态并显示结果
        if (matchingView.isFinished()) {
            // 检查连线结果
            matchingView.checkResult();
            // 输出各组详情并保存作答
            showGroupDetails(matchingView);

            // The counts are read after checkResult and showGroupDetails have run.
            int correctGroupCount = matchingView.getCorrectGroupCount();
            int totalGroupCount = matchingView.getTotalGroupCount();

            String resultInfo = "答对 " + correctGroupCount + "/" + totalGroupCount + " 组";
            Log.v("MatchingResult",resultInfo);
            // Integer division runs before the rounding, so the result is cut down, not rounded: 2
            // of 3 groups gives 200 / 3 = 66.
            return  Math.round( correctGroupCount * 100 / totalGroupCount);

        } else {
            // 高亮显示未连线的元素
            if (matchingView.hasAnyLines()) {
                // Some lines are drawn but not all, so unlinked items are marked and the user is
                // asked to finish.
                highlightUnconnectedItems(matchingView);
                toast("请完成所有连线");
            } else {
                toast("请开始连线");
            }
        }
        // An unfinished matching always scores 0.
        return 0;
    }

    private void showGroupDetails(TripleLineMatchingView<BaseTaskMatchingItem22Bean> matchingView) {

        List<String> middle_items_key_list_result = new ArrayList<>();
        // 遍历所有中间项目（这是组的核心）
        for (int i = 0; i < matchingView.getMiddleItems().size(); i++) {
            TripleLineMatchingView.LinkableWrapper<BaseTaskMatchingItem22Bean> middleWrapper = matchingView.getMiddleItems().get(i);
            // 确保中间元素有两条连线
            if (middleWrapper.leftLine == null || middleWrapper.rightLine == null) {
                continue;
            }

            // 获取连线的起始索引
            int leftIndex = middleWrapper.leftLine.start;
            int rightIndex = middleWrapper.rightLine.end;

            // 获取对应的实际项目对象
            BaseTaskMatchingItem22Bean leftItem = matchingView.getLeftItems().get(leftIndex).item;
            BaseTaskMatchingItem22Bean middleItem = middleWrapper.item;
            BaseTaskMatchingItem22Bean rightItem = matchingView.getRightItems().get(rightIndex).item;

            // 检查组的状态
            boolean isCorrect =
                    middleWrapper.leftLine.color == matchingView.getLineCorrectColor()&&
                            middleWrapper.rightLine.color == matchingView.getLineCorrectColor();

            String status = isCorrect ? "✓" : "✗";
            String groupInfo = status + " 组: " +
                    leftItem.getText() + " → " +
                    middleItem.getText() + " → " +
                    rightItem.getText();
            Log.d("GroupDetail", groupInfo);
            // An answer entry is the left, middle and right ids joined with no separator, in that
            // order.
            middle_items_key_list_result.add(leftItem.getId() + middleItem.getId() + rightItem.getId());
        } // 按照数字大小排序
        // The order comes from the leading digits of each entry only. Entries with no leading
        // digits all compare as 0, and Collections.sort keeps them in their current order.
        sortByNumber(middle_items_key_list_result);
        String answerStr = TextUtils.join(",", middle_items_key_list_result.toArray(new String[0]));
        // The same list instance goes into both maps, so a change through one map shows in the
        // other.
        answerListMap.put(ExercisesActivity.instance.getquestionId(),middle_items_key_list_result);
        answerListMap03_11_10_08_14.put(ExercisesActivity.instance.getquestionId(),middle_items_key_list_result);
    }
    /**
     * 按照开头数字的大小排序
     * @param strings 要排序的字符串列表
     */
    public static void sortByNumber(List<String> strings) {
        Collections.sort(strings, new Comparator<String>() {
            // 正则表达式：提取开头的数字
            private final Pattern pattern = Pattern.compile("^(\\d+)");

            @Override
            public int compare(String s1, String s2) {
                // 提取两个字符串的第一个数字
                int num1 = extractNumber(s1);
                int num2 = extractNumber(s2);

                // 比较数字大小
                return Integer.compare(num1, num2);
            }

            private int extractNumber(String str) {
                Matcher matcher = pattern.matcher(str);
                if (matcher.find()) {
                    try {
                        // Leading digits too large for an int throw here, and the entry sorts as
                        // 0. Examples: "12a" gives 12, "a12" gives 0.
                        return Integer.parseInt(matcher.group(1));
                    } catch (NumberFormatException e) {
                        return 0; // 解析失败返回0
                    }
                }
                return 0; // 找不到数字返回0
            }
        });
    }
    /**
     * 缓存所有item视图到HashMap中
     */
    private void cacheItemViews() {
        // 缓存左侧items
        itemViewCache.clear();

        for (int i = 0; i < matchingView.getLeftItems().size(); i++) {
            View itemView = matchingView.getItemView(i, true, false);
            if (itemView != null) {
                int key = getItemKey(true, false, i);
                itemViewCache.put(key, itemView);
            }
        }

        // 缓存中间items
        for (int i = 0; i < matchingView.getMiddleItems().size(); i++) {
            View itemView = matchingView.getItemView(i, false, true);
            if (itemView != null) {
                int key = getItemKey(false, true, i);
                itemViewCache.put(key, itemView);
            }
        }

        // 缓存右侧items
        for (int i = 0; i < matchingView.getRightItems().size(); i++) {
            View itemView = matchingView.getItemView(i, false, false);
            if (itemView != null) {
                int key = getItemKey(false, false, i);
                itemViewCache.put(key, itemView);
            }
        }
    }

    /**
     * 根据item、位置和类型获取对应的视图
     * @param item 目标item
     * @param position item位置
     * @param isLeft 是否为左侧item
     * @param isMiddle 是否为中间item
     * @return 对应的视图，如果未找到则返回null
     */
    private View getItemView(BaseTaskMatchingItem22Bean item, int position, boolean isLeft, boolean isMiddle) {
        // 根据位置和类型生成key
        int key = getItemKey(isLeft, isMiddle, position);

        // 从缓存中获取视图
        View cachedView = itemViewCache.get(key);

        // On a cache miss the view is looked up directly and stored. A null result is not stored,
        // so the next tap tries again.
        if(cachedView == null){
            // 如果缓存中没有，尝试从matchingView获取并缓存
            cachedView = matchingView.getItemView(position, isLeft, isMiddle);
            if (cachedView != null) {
                itemViewCache.put(key, cachedView);
            }
        }

        return cachedView;
    }

    /**
     * 高亮显示未连线的元素
     */
    private void highlightUnconnectedItems(TripleLineMatchingView<BaseTaskMatchingItem22Bean> matchingView) {
        // 高亮左侧未连线的元素
        for (int i = 0; i < matchingView.getLeftItems().size(); i++) {
            TripleLineMatchingView.LinkableWrapper<BaseTaskMatchingItem22Bean> wrapper = matchingView.getLeftItems().get(i);
            if (!wrapper.lined) {
                // 使用状态 105
                matchingView.notifyItemStateChanged(i, 105, true, false);
            }
        }

        // 高亮中间左侧未连线的元素
        for (int i = 0; i < matchingView.getMiddleItems().size(); i++) {
            // The left and right sides of a middle item are checked separately, so an item missing
            // both lines is notified twice with the same state.
            TripleLineMatchingView.LinkableWrapper<BaseTaskMatchingItem22Bean> wrapper = matchingView.getMiddleItems().get(i);
            if (!wrapper.leftLined) {
                matchingView.notifyItemStateChanged(i, 105, false, true);
            }
        }

        // 高亮中间右侧未连线的元素
        for (int i = 0; i < matchingView.getMiddleItems().size(); i++) {
            TripleLineMatchingView.LinkableWrapper<BaseTaskMatchingItem22Bean> wrapper = matchingView.getMiddleItems().get(i);
            if (!wrapper.rightLined) {
                matchingView.notifyItemStateChanged(i, 105, false, true);
            }
        }

        // 高亮右侧未连线的元素
        for (int i = 0; i < matchingView.getRightItems().size(); i++) {
            TripleLineMatchingView.LinkableWrapper<BaseTaskMatchingItem22Bean> wrapper = matchingView.getRightItems().get(i);
            if (!wrapper.lined) {
                // 使用状态 105
                matchingView.notifyItemStateChanged(i, 105, false, false);
            }
        }
    }

    @Override
    protected void onPause() {
        // Playback stops whenever the activity leaves the foreground.
        super.onPause();
        // 停止播放音频
        if (baseTaskMatching22Adapter != null) {
            baseTaskMatching22Adapter.clearAllPlayingStates();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 释放MediaPlayer资源
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // The field is cleared after release so a later destroy path does not release the same
            // player again.
            mediaPlayer = null;
        }

        // 清理适配器资源
        if (baseTaskMatching22Adapter != null) {
            baseTaskMatching22Adapter.clearAllPlayingStates();
        }
    }


}

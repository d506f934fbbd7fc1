package com.tt.education.activity.exercises;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import com.tt.education.R;
import com.tt.education.utils.LayoutUtils;
import com.tt.education.utils.TextAttributeUtils;
import com.tt.education.utils.Tools;
import com.tt.education.view.GestureViewListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds one exercise view per call. State that outlives the view, such as link answers and label
 * adapters, is kept in maps keyed by exNum as it stands when the view is built.
 */
public class ExercisesActivity extends BaseExercises implements GestureViewListener {
    private RecyclerView recyclerLableView10;
    private RecyclerView recyclerLableView10arrange;
    /**
     * Callers set this before building a view, because every per-exercise map entry is keyed by
     * it.
     */
    public int exNum = 0;
    public Map<String, CardView> mapCardView = new HashMap<>();
    public Map<Integer, LineMatchingView> lineMatchingViewMap = new HashMap<>();//连线题map
    public Map<Integer, Map<String, String>> lineMatchingViewMapAnswer = new HashMap<>();//连线题答案map
    public Map<Integer, baseTask10LableAdapter> task10AdapterMap = new HashMap<>();//综合表达题adapter map
    /**
     * Modes "1" and "3" set this to "0" when a question is built. Mode "2" leaves it as it was.
     */
    public String gestureIndex = "";

    public View baseTask15(JSONObject taskContentJson, ExercisesStartAudioInterface exercisesIndexInterface) throws JSONException {
        // This starts an empty answer map for the current exNum before any links exist. Rebuilding
        // the same number discards its earlier links.
        lineMatchingViewMapAnswer.put(exNum, new HashMap<>());
        View view = View.inflate(ExercisesActivity.this, R.layout.task_15, null);

        TextView tv_task_15_rich_textview = (TextView) view.findViewById(R.id.tv_task_15_rich_textview);//题目文字

        String fontSize = "";
        String fongStyle = "";
        if (taskContentJson.has("multiLineQuestionStem")) {
            tv_task_15_rich_textview.setVisibility(View.VISIBLE);
            String multiLineQuestionStem = taskContentJson.getString("multiLineQuestionStem");

            if (taskContentJson.has("fontSize")) {
                //以防 某些内容没有  fontSize等信息
                fontSize = taskContentJson.getString("fontSize");
                // Whenever "fontSize" is present, "fontStyle" must be present too, or getString
                // throws. A non-numeric size throws on parseInt. A style other than "1" or "2"
                // leaves the layout defaults.
                fongStyle = taskContentJson.getString("fontStyle");
                if ("2".equals(fongStyle)) {
                    TextAttributeUtils.setupLeftAlignedTextView(this, tv_task_15_rich_textview, Integer.parseInt(fontSize), R.color.gray_4D5364);
                } else if ("1".equals(fongStyle)) {
                    TextAttributeUtils.setupCenterAlignedTextView(this, tv_task_15_rich_textview, Integer.parseInt(fontSize), R.color.gray_4D5364);
                }
            }

            tv_task_15_rich_textview.setText(multiLineQuestionStem);
        } else {
            tv_task_15_rich_textview.setVisibility(View.GONE);
        }

        LineMatchingView lineMatchingView = (LineMatchingView) view.findViewById(R.id.lineMatchingView);//连线view
        lineMatchingViewMap.put(exNum, lineMatchingView);

        List<LineEvenItemInfoBean> leftData = new ArrayList<>();//id 左侧正确答案 , photo 图片地址 , sound 音频地址  , text 左侧文字
        JSONArray leftContentJsonArray = taskContentJson.getJSONArray("leftContent");
        String leftFontSize = "";
        String leftFontStyle = "";

        // As with the stem, a present "leftFontSize" requires "leftFontStyle".
        if (taskContentJson.has("leftFontSize")) {
            leftFontSize = taskContentJson.getString("leftFontSize");
            leftFontStyle = taskContentJson.getString("leftFontStyle");
        }

        JSONObject answerContent = getAnswerContent();
        // "answer" and its "result" are read for every question, even when every left item has its
        // own "answer" and the fallback is never used.
        String answer = answerContent.getString("answer").trim();

        Map<String, Object> answerMap = Tools.getMap(answer);

        String result = answerMap.get("result").toString().trim();

        List<String> listStr = Tools.getListStr(result);
        for (int i = 0; i < leftContentJsonArray.length(); i++) {
            JSONObject leftJsonObjNow = leftContentJsonArray.getJSONObject(i);
            String id = leftJsonObjNow.getString("id");//id 答案
            String photo = leftJsonObjNow.getString("photo");
            String sound = leftJsonObjNow.getString("sound");
            String text = leftJsonObjNow.getString("text");
            String answers;
            if (leftJsonObjNow.has("answer")) {
                // An item's own "answer" takes precedence over the one derived from the answer
                // content.
                answers = leftJsonObjNow.getString("answer");
            } else answers = listStr.get(i).split("")[1];
            LineEvenItemInfoBean item1;
            item1 = new LineEvenItemInfoBean(answers, id, photo, sound, text, leftFontSize, leftFontStyle);

            leftData.add(item1);
        }

        List<LineEvenItemInfoBean> rightData = new ArrayList<>();//id 显示id,  photo 图片地址 , sound 音频地址  , text 右侧文字

        JSONArray rightContentJsonArray = taskContentJson.getJSONArray("rightContent");

        String rightFontSize = "";
        String rightFontStyle = "";
        // A present "rightFontSize" requires "rightFontStyle".
        if (taskContentJson.has("rightFontSize")) {
            rightFontSize = taskContentJson.getString("rightFontSize");
            rightFontStyle = taskContentJson.getString("rightFontStyle");
        }
        for (int i = 0; i < rightContentJsonArray.length(); i++) {
            JSONObject rightJsonObjNow = rightContentJsonArray.getJSONObject(i);
            String id = rightJsonObjNow.getString("id");//id 答案
            String photo = rightJsonObjNow.getString("photo");
            String sound = rightJsonObjNow.getString("sound");
            String text = rightJsonObjNow.getString("text");

            LineEvenItemInfoBean item2;
            // Right items use their id both as the value compared in isCorrect and as their id.
            item2 = new LineEvenItemInfoBean(id, id, photo, sound, text, rightFontSize, rightFontStyle);

            rightData.add(item2);
        }

        // This is the same view put into the map just above, looked up by the current exNum.
        lineMatchingViewMap.get(exNum).init(new LineMatchingView.LinkableAdapter<LineEvenItemInfoBean>() {
                    @Override
                    public View getView(LineEvenItemInfoBean item, @NonNull ViewGroup parent, int position, int customViewType) {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.linematching_item_text, null);
                        LinearLayout ll_middle = (LinearLayout) view.findViewById(R.id.ll_middle);//父布局
                        TextView tv_text = (TextView) view.findViewById(R.id.tvName);//文字
                        ImageView img_voice = (ImageView) view.findViewById(R.id.btnImgAudio);//播放按钮 带图片样式
                        ImageView img_voice_center = (ImageView) view.findViewById(R.id.btnImgAudioCenter);//播放按钮
                        RelativeLayout rl_img = (RelativeLayout) view.findViewById(R.id.rl_img);//图片布局
                        ImageView img = (ImageView) view.findViewById(R.id.img);//图片
                        ImageView img_enlargement = (ImageView) view.findViewById(R.id.img_enlargement);//放大键
                        // This runs after getView returns. By then the text, image and click
                        // listeners set below are already in place, and only visibility and sizing
                        // are applied here.
                        view.post(() -> {
                            Log.i("加载完控件", "加载完毕");
                            if (item.getText().length() != 0) {
                                tv_text.setVisibility(View.VISIBLE);
                                if (item.getFontSize().isEmpty()) {
                                    // With no explicit font size, text is 13dp when the item has a
                                    // photo and 16dp otherwise. For example, text plus sound gives
                                    // 16dp, and text plus photo gives 13dp.
                                    if (item.getSound().length() == 0 && item.getPhoto().length() == 0) {
                                        //字大小是 dp
                                        tv_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dpToPx(ExercisesActivity.this, 16));
                                    } else {
                                        if (item.getText().length() != 0 && item.getPhoto().length() == 0) {
                                            tv_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dpToPx(ExercisesActivity.this, 16));
                                        } else {
                                            tv_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dpToPx(ExercisesActivity.this, 13));
                                        }
                                    }
                                } else {
                                    int fontSizeI;

                                    // A non-numeric font size throws here, inside the posted
                                    // runnable on the UI thread, not to the caller of baseTask15.
                                    fontSizeI = Integer.parseInt(item.getFontSize());

                                    // Styles other than "1" or "2" leave the layout's own
                                    // alignment and size.
                                    String fontStyle = item.getFontStyle();//2 靠左 1 居中
                                    if ("2".equals(fontStyle)) {
                                        TextAttributeUtils.setupLeftAlignedTextView(ExercisesActivity.this, tv_text, fontSizeI, R.color.gray_4D5364);
                                    } else if ("1".equals(fontStyle)) {
                                        TextAttributeUtils.setupCenterAlignedTextView(ExercisesActivity.this, tv_text, fontSizeI, R.color.gray_4D5364);
                                    }
                                }
                            } else {
                                tv_text.setVisibility(View.GONE);
                            }

                            if (item.getSound().length() != 0) {
                                img_voice_center.setVisibility(View.VISIBLE);
                            } else {
                                img_voice_center.setVisibility(View.GONE);
                            }
                            if (item.getPhoto().length() != 0) {
                                // An item with both photo and sound swaps the plain play button
                                // for the image-style one.
                                if (item.getSound().length() != 0) {
                                    img_voice.setVisibility(View.VISIBLE);
                                    img_voice_center.setVisibility(View.GONE);
                                }

                                // A photo-only item lets the image fill the row. Otherwise the
                                // image is fixed at x180 square and the middle column is widened
                                // to x280 to fit the text or button beside it.
                                if (item.getText().equals("") && item.getSound().equals("")) {  //都没有
                                    LayoutUtils.setMatchParentLinearLayout(rl_img);

                                } else {
                                    LayoutUtils.setMatchParentLinearLayout(rl_img, getResources().getDimensionPixelSize(R.dimen.x180), getResources().getDimensionPixelSize(R.dimen.x180));

                                    ViewGroup.LayoutParams layoutParams = ll_middle.getLayoutParams();
                                    layoutParams.width = (int) (getResources().getDimensionPixelSize(R.dimen.x280));

                                    //更新 LinearLayout 的布局后，手动触发布局调整
                                    ll_middle.setLayoutParams(layoutParams);
                                }
                                rl_img.setVisibility(View.VISIBLE);
                            } else {
                                rl_img.setVisibility(View.GONE);
                            }
                        });

                        tv_text.setText(item.getText());
                        Tools.loadAdaptiveImg(ExercisesActivity.this, item.getPhoto(), img);
                        img_enlargement.setOnClickListener((view1) -> {
                            Tools.showPicture(ExercisesActivity.this, item.getPhoto(), 0, null);
                        });
                        img_voice.setOnClickListener((view1) -> exercisesIndexInterface.audioOnClick(item.getSound(), img_voice));
                        img_voice_center.setOnClickListener((view1) -> exercisesIndexInterface.audioOnClick(item.getSound(), img_voice_center));

                        return view;
                    }

                    @Override
                    public int getItemType(LineEvenItemInfoBean item, int position) {
                        return 0;
                    }

                    @Override
                    public void onBindView(LineEvenItemInfoBean item, View itemView, int position) {
                    }

                    // Links are reported here as two consecutive 103 or 104 callbacks. The first
                    // item's id is held in key, and the second item's id becomes its value. mInt
                    // and key are shared by both states, so a pair can mix one correct and one
                    // failed callback.
                    int mInt = 0;//用于检测是否连成功
                    String key = "";

                    @Override
                    public void onItemStateChanged(LineEvenItemInfoBean item, View itemView, int state, int position) {
                        // 100 and 102 share the same gray background. 103 and 104 differ only in
                        // where mInt is reset and in their log text.
                        switch (state) {
                            case 100:
                                itemView.setBackgroundResource(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_8dp);
                                break;
                            case 101:
                                itemView.setBackgroundResource(R.drawable.shape_round_blue_ff2b87fe_to_blue_ff6dd3ff_with_white_ffffff_4dp);
                                break;
                            case 102:
                                itemView.setBackgroundResource(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_8dp);
                                break;
                            case 103:
                                Log.i("view连线", itemView + "");
                                Log.i("连线正确", item.getId());
                                mInt = mInt + 1;
                                if (mInt == 1) {
                                    key = item.getId();
                                } else {
                                    mInt = 0;
                                    Log.i("保存key", key + item.getId());
                                    // This reads exNum when the link is made, not when the view
                                    // was built. If exNum has moved on, the link is written under
                                    // the current number's map. put replaces the earlier value
                                    // when the same first item is linked again.
                                    lineMatchingViewMapAnswer.get(exNum).put(key, item.getId());

                                    Map<String, String> skuAttrvalueMap = lineMatchingViewMapAnswer.get(exNum);
                                    List<String> answerList = new ArrayList<>();
                                    // The answer list follows HashMap iteration order, not the
                                    // order of the left items or the order the links were made.
                                    // Only the values are kept, so the pairing keys are dropped.
                                    for (Map.Entry<String, String> entry : skuAttrvalueMap.entrySet()) {
                                        answerList.add(entry.getValue());
                                    }

                                    // The same list object is stored under the task id in both
                                    // maps.
                                    answerListMap.put(getTaskBean().getId(), answerList);
                                    answerListMap03_11_10_08_14.put(getTaskBean().getId(), answerList);
                                }
                                break;
                            case 104:
                                Log.i("连线失败", item.getId());
                                Log.i("view连线", itemView + "");

                                mInt = mInt + 1;
                                if (mInt == 1) {
                                    key = item.getId();
                                } else {
                                    Log.i("保存key", key + item.getId());
                                    lineMatchingViewMapAnswer.get(exNum).put(key, item.getId());

                                    Map<String, String> skuAttrvalueMap = lineMatchingViewMapAnswer.get(exNum);
                                    List<String> answerList = new ArrayList<>();
                                    for (Map.Entry<String, String> entry : skuAttrvalueMap.entrySet()) {
                                        answerList.add(entry.getValue());
                                    }

                                    answerListMap.put(getTaskBean().getId(), answerList);
                                    answerListMap03_11_10_08_14.put(getTaskBean().getId(), answerList);
                                    mInt = 0;
                                }
                                break;
                        }
                    }

                    @Override
                    public boolean isCorrect(LineEvenItemInfoBean left, LineEvenItemInfoBean right, int state, int position) {
                        // Left items pass their expected answer as the first constructor argument.
                        // Right items pass their own id there. A link counts as correct when the
                        // two desc values match, and TextUtils.equals also treats two nulls as
                        // equal.
                        return TextUtils.equals(left.desc, right.desc);
                    }

                })
                .setItems(leftData, rightData);

        view.invalidate();
        return view;
    }


    /**
     * Reads the question content and delegates to baseTask16.
     */
    private View task16() throws JSONException {
        JSONObject taskContentJson = getQuestionContent();
        View view = baseTask16(taskContentJson);
        return view;
    }

    private View task10() throws JSONException {
        TaskInfoBean taskBean = getTaskBean();
        JSONObject taskContentJson = getQuestionContent();
        String arrange = taskContentJson.getString("arrange");
        // Only "2" selects the task_10 layout. Any other value, including an unexpected one,
        // builds the arrange variant. A missing "arrange" key throws.
        if (arrange.equals("2")) {
            View view = baseTask10(taskBean);
            return view;
        } else {
            View view = baseTask10arrange(taskBean);
            return view;
        }
    }

    /**
     * Builds the expression question. The label list is the sort value of every answer, taken from
     * all contentList entries in order. For example, entries with answers sorted 1,2 and 3 give
     * labels "1","2","3". Each entry must carry an answer list.
     */
    public View baseTask10(TaskInfoBean taskBean) throws JSONException {

        JSONObject taskContentJson = new JSONObject(taskBean.getQuestionContent());
        String answerMode = taskContentJson.getString("answerMode");//词语的答案模式

        JSONArray contentListJson = taskContentJson.getJSONArray("contentList");
        List<TaskInfoBean.Task10> contentList = new ArrayList<>();
        List<String> answerListDisk = new ArrayList<>();//词语
        List<TaskInfoBean.Task10.AnswerDTO> answerListBg = new ArrayList<>();
        for (int i = 0; i < contentListJson.length(); i++) {
            //将 JSON 数据转换为 Task10 对象
            TaskInfoBean.Task10 task = gson.fromJson(contentListJson.getString(i), TaskInfoBean.Task10.class);
            contentList.add(task);
            List<TaskInfoBean.Task10.AnswerDTO> answerDTOList = task.getAnswer();
            for (int j = 0; j < answerDTOList.size(); j++) {
                answerListDisk.add(answerDTOList.get(j).getSort() + "");
            }

        }


        View view = View.inflate(ExercisesActivity.this, R.layout.task_10, null);

        ImageView img = (ImageView) view.findViewById(R.id.img);
        // "titlePhoto" and "stem" must exist even when unused. An empty string hides the view, and
        // a missing key throws.
        if ("".equals(taskContentJson.getString("titlePhoto"))) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(this, taskContentJson.getString("titlePhoto"), img);
        }

        TextView tv_tigan = (TextView) view.findViewById(R.id.tv_tigan);//题干

        if ("".equals(taskContentJson.getString("stem"))) {
            tv_tigan.setVisibility(View.GONE);
        } else {
            tv_tigan.setVisibility(View.VISIBLE);

            // A present "stemFontSize" requires "stemFontStyle" and a numeric size, or building
            // the view throws.
            if (taskContentJson.has("stemFontSize")) {
                //以防 某些内容没有  fontSize等信息
                String stemFontSize = taskContentJson.getString("stemFontSize");
                String stemFontStyle = taskContentJson.getString("stemFontStyle");
                int stemFontSizeI = Integer.parseInt(stemFontSize);
                if ("2".equals(stemFontStyle)) {
                    // 设置左对齐
                    TextAttributeUtils.setupLeftAlignedTextView(this, tv_tigan, stemFontSizeI, R.color.gray_4D5364);
                } else if ("1".equals(stemFontStyle)) {
                    //居中
                    TextAttributeUtils.setupCenterAlignedTextView(this, tv_tigan, stemFontSizeI, R.color.gray_4D5364);
                }
            }

            tv_tigan.setText(taskContentJson.getString("stem"));

        }

        //正文文字大小
        String titleFontSize = "";
        if (taskContentJson.has("titleFontSize")) {
            titleFontSize = taskContentJson.getString("titleFontSize");
        }

        //表达题 body
        RecyclerView recycleViewBody = view.findViewById(R.id.recycleViewBody);
        // The body list always uses the two-argument layout setup, whatever the answer mode.
        Tools.recLoad(ExercisesActivity.this, recycleViewBody, 2);

        //表达题 词语 可拖拽
        recyclerLableView10 = view.findViewById(R.id.recyclerLableView);
        // Mode "3" lays the labels out in wrapping lines. Every other mode uses a two-column grid.
        if (answerMode.equals("3")) {
            Tools.recLineBreakLoad(recyclerLableView10);
        } else {
            Tools.recLoadGrid(ExercisesActivity.this, recyclerLableView10, 2);//设置词语
        }

        //索引 卡片 样式
        RecyclerView indexRecyclerView = view.findViewById(R.id.indexRecyclerView);
        CardView cardview = view.findViewById(R.id.cardview);
        // The card is keyed by question id, not by exNum, and only this variant registers a card
        // and calls coverInit.
        mapCardView.put(getquestionId(), cardview);
        coverInit(view);
        // Mode "2" requires an "answerDis" array for the index list. Modes "1" and "3" reset
        // gestureIndex to "0" and hide the index list. Any other mode leaves both gestureIndex and
        // the index list's visibility unchanged.
        if (answerMode.equals("2")) {
            //可点击词组
            JSONArray answerDisJson = taskContentJson.getJSONArray("answerDis");
            for (int i = 0; i < answerDisJson.length(); i++) {
                TaskInfoBean.Task10.AnswerDTO answerDTO = gson.fromJson(answerDisJson.getString(i), TaskInfoBean.Task10.AnswerDTO.class);
                answerListBg.add(answerDTO);
            }
            baseTask10IndexAdapter baseTask10IndexAdapter = new baseTask10IndexAdapter(answerListBg, titleFontSize);

            Tools.recLoadGrid(ExercisesActivity.this, indexRecyclerView, 2);
            indexRecyclerView.setAdapter(baseTask10IndexAdapter);
            indexRecyclerView.setVisibility(View.VISIBLE);

        } else if (answerMode.equals("1")) {
            //直接显示词语
            gestureIndex = "0";
            //索引界面隐藏
            indexRecyclerView.setVisibility(View.GONE);
        } else if (answerMode.equals("3")) {
            //拖拽词组
            gestureIndex = "0";
            //索引界面隐藏
            indexRecyclerView.setVisibility(View.GONE);
        }


        // The body and the label adapters share the same titleFontSize. An empty string means
        // "titleFontSize" was absent.
        baseTask10BodyAdapter baseTask10BodyAdapter = new baseTask10BodyAdapter(contentList, titleFontSize);
        recycleViewBody.setAdapter(baseTask10BodyAdapter);

        baseTask10LableAdapter baseTask10LableAdapter = new baseTask10LableAdapter(answerListDisk, taskBean.getId(), answerMode, titleFontSize);

        // Storing under exNum replaces any earlier adapter for that number. The
        // recyclerLableView10 field also points only at the most recently built list.
        task10AdapterMap.put(exNum, baseTask10LableAdapter);
        recyclerLableView10.setAdapter(task10AdapterMap.get(exNum));

        return view;
    }

    /**
     * Asks for the soft keyboard only if the view actually takes focus. Otherwise nothing happens.
     */
    private void showKeyboard(View view) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }


    /**
     * Same data handling as baseTask10, with three differences: it uses the task_10arrange layout,
     * it keeps its label list in a separate field, and it does not register a card or call
     * coverInit.
     */
    public View baseTask10arrange(TaskInfoBean taskBean) throws JSONException {

        JSONObject taskContentJson = new JSONObject(taskBean.getQuestionContent());
        String answerMode = taskContentJson.getString("answerMode");//词语的答案模式

        JSONArray contentListJson = taskContentJson.getJSONArray("contentList");
        List<TaskInfoBean.Task10> contentList = new ArrayList<>();
        List<String> answerListDisk = new ArrayList<>();//词语
        List<TaskInfoBean.Task10.AnswerDTO> answerListBg = new ArrayList<>();
        for (int i = 0; i < contentListJson.length(); i++) {
            //将 JSON 数据转换为 Task10 对象
            TaskInfoBean.Task10 task = gson.fromJson(contentListJson.getString(i), TaskInfoBean.Task10.class);
            contentList.add(task);
            List<TaskInfoBean.Task10.AnswerDTO> answerDTOList = task.getAnswer();
            for (int j = 0; j < answerDTOList.size(); j++) {
                answerListDisk.add(answerDTOList.get(j).getSort() + "");
            }

        }


        View view = View.inflate(ExercisesActivity.this, R.layout.task_10arrange, null);

        ImageView img = (ImageView) view.findViewById(R.id.img);
        if ("".equals(taskContentJson.getString("titlePhoto"))) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(this, taskContentJson.getString("titlePhoto"), img);
        }

        TextView tv_question = (TextView) view.findViewById(R.id.tv_question);//题干

        if ("".equals(taskContentJson.getString("stem"))) {
            tv_question.setVisibility(View.GONE);
        } else {
            tv_question.setVisibility(View.VISIBLE);

            if (taskContentJson.has("stemFontSize")) {
                //以防 某些内容没有  fontSize等信息
                String stemFontSize = taskContentJson.getString("stemFontSize");
                String stemFontStyle = taskContentJson.getString("stemFontStyle");
                int stemFontSizeI = Integer.parseInt(stemFontSize);
                if ("2".equals(stemFontStyle)) {
                    // 设置左对齐
                    TextAttributeUtils.setupLeftAlignedTextView(this, tv_question, stemFontSizeI, R.color.gray_4D5364);

                } else if ("1".equals(stemFontStyle)) {
                    //居中
                    TextAttributeUtils.setupCenterAlignedTextView(this, tv_question, stemFontSizeI, R.color.gray_4D5364);

                }
            }

            tv_question.setText(taskContentJson.getString("stem"));

        }

        //正文文字大小
        String titleFontSize = "";
        if (taskContentJson.has("titleFontSize")) {
            titleFontSize = taskContentJson.getString("titleFontSize");
        }

        //表达题 body
        RecyclerView recycleViewBody = view.findViewById(R.id.recycleViewBody);
        Tools.recLoad(ExercisesActivity.this, recycleViewBody, 2);

        //表达题 词语 可拖拽
        recyclerLableView10arrange = view.findViewById(R.id.recyclerLableView);
        if (answerMode.equals("3")) {
            Tools.recLineBreakLoad(recyclerLableView10arrange);
        } else {
            Tools.recLoadGrid(ExercisesActivity.this, recyclerLableView10arrange, 2);//设置词语
        }

        //索引 卡片 样式
        RecyclerView indexRecyclerView = view.findViewById(R.id.indexRecyclerView);
        // Mode "2" needs "answerDis" here as well. Other modes leave gestureIndex untouched, and
        // the index list stays as the layout declares it.
        if (answerMode.equals("2")) {
            //可点击词组
            JSONArray answerDisJson = taskContentJson.getJSONArray("answerDis");
            for (int i = 0; i < answerDisJson.length(); i++) {
                TaskInfoBean.Task10.AnswerDTO answerDTO = gson.fromJson(answerDisJson.getString(i), TaskInfoBean.Task10.AnswerDTO.class);
                answerListBg.add(answerDTO);
            }
            baseTask10IndexAdapter baseTask10IndexAdapter = new baseTask10IndexAdapter(answerListBg, titleFontSize);

            Tools.recLoadGrid(ExercisesActivity.this, indexRecyclerView, 2);
            indexRecyclerView.setAdapter(baseTask10IndexAdapter);
            indexRecyclerView.setVisibility(View.VISIBLE);

        } else if (answerMode.equals("1")) {
            //直接显示词语
            gestureIndex = "0";

            //索引界面隐藏
            indexRecyclerView.setVisibility(View.GONE);
        } else if (answerMode.equals("3")) {
            //拖拽词组
            gestureIndex = "0";

            //索引界面隐藏
            indexRecyclerView.setVisibility(View.GONE);
        }


        baseTask10BodyAdapter baseTask10BodyAdapter = new baseTask10BodyAdapter(contentList, titleFontSize);
        recycleViewBody.setAdapter(baseTask10BodyAdapter);

        baseTask10LableAdapter baseTask10LableAdapter = new baseTask10LableAdapter(answerListDisk, taskBean.getId(), answerMode, titleFontSize);

        // This replaces any adapter stored under the same exNum, including one made by baseTask10.
        task10AdapterMap.put(exNum, baseTask10LableAdapter);
        recyclerLableView10arrange.setAdapter(task10AdapterMap.get(exNum));

        return view;
    }


}

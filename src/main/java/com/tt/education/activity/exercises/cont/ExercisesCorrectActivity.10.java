package com.tt.education.activity.exercises.cont;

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
import androidx.recyclerview.widget.RecyclerView;
import com.tt.education.R;
import com.tt.education.activity.exercises.ExercisesStartAudioInterface;
import com.tt.education.activity.exercises.LineEvenItemInfoBean;
import com.tt.education.activity.exercises.LineMatchingView;
import com.tt.education.activity.exercises.TaskInfoBean;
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

public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {
    private RecyclerView recyclerLableView10;
    private RecyclerView recyclerLableView10arrange;
    public int exNum;
    public Map<Integer, LineMatchingView> lineMatchingViewMap;
    public Map<Integer, Map<String, String>> lineMatchingViewMapAnswer;
    public Map<Integer, baseTask10LableAdapter> task10AdapterMap;
    public String gestureIndex;

    /**
     * This builds a line-matching exercise from leftContent and rightContent. It registers the
     * view and an empty answer map under the current exNum, and records drawn lines as answers.
     */
    public View baseTask15(org.json.JSONObject quesJson, ExercisesStartAudioInterface exercisesIndexInterface ) throws org.json.JSONException {

        // This starts a fresh answer map for this exercise number, dropping any earlier pairs. It
        // must exist before any line event, because those events call get(exNum) without a null
        // check.
        lineMatchingViewMapAnswer.put(exNum, new HashMap<>());
        View convertView = View.inflate(this, R.layout.task_15, null);
        TextView tv_multiLineQuestionStem = convertView.findViewById(R.id.tv_task_15_rich_textview);
        if (quesJson.has("multiLineQuestionStem")) {
            tv_multiLineQuestionStem.setVisibility(View.VISIBLE);
            String string = quesJson.getString("multiLineQuestionStem");
            if (quesJson.has("fontSize")) {
                String fontSize = quesJson.getString("fontSize");
                String textViewfontStyle = quesJson.getString("fontStyle");
                // If a font size is present, a font style is required, because getString throws
                // JSONException on a missing key. Styles other than "1" and "2" leave the text
                // view unchanged.
                if ("2".equals(textViewfontStyle)) {
                    TextAttributeUtils.setupLeftAlignedTextView(this, tv_multiLineQuestionStem, Integer.parseInt(fontSize), R.color.gray_4D5364);
                } else if ("1".equals(textViewfontStyle)) {
                    TextAttributeUtils.setupCenterAlignedTextView(this, tv_multiLineQuestionStem, Integer.parseInt(fontSize), R.color.gray_4D5364);
                }

            }
            tv_multiLineQuestionStem.setText(string);
        } else {
            tv_multiLineQuestionStem.setVisibility(View.GONE);
        }

        LineMatchingView lineMatchingView = convertView.findViewById(R.id.lineMatchingView);
        lineMatchingViewMap.put(exNum, lineMatchingView);

        List<LineEvenItemInfoBean> lineEvenItemInfoBeans = new ArrayList<>();
        org.json.JSONArray leftContent = quesJson.getJSONArray("leftContent");
        String fontSize;
        String fontStyle;
        // An empty size and style make onViewLoaded fall back to its default sizes.
        // "leftFontStyle" must accompany "leftFontSize".
        if (quesJson.has("leftFontSize")) {
            fontSize = quesJson.getString("leftFontSize");
            fontStyle = quesJson.getString("leftFontStyle");
        } else {
            fontSize = "";
            fontStyle = "";
        }
        org.json.JSONObject jsonObject = ExercisesCorrectActivity.this.getAnswerContent();
        // The answer content is always parsed, even when every left item carries its own "answer",
        // so a missing "answer" or "result" key fails the whole build.
        String stringR = jsonObject.getString("answer").trim();
        Map<String, Object> answerMap = Tools.getMap(stringR);
        List<String> answerList = Tools.getListStr(answerMap.get("result").toString().trim());
        for (int i = 0; i < leftContent.length(); i++) {
            org.json.JSONObject confObj = leftContent.getJSONObject(i);
            String id = confObj.getString("id");
            String PhoToLeft = confObj.getString("photo");
            String SoundToLeft = confObj.getString("sound");
            String TextToLeft = confObj.getString("text");
            // Without an "answer" field, the answer id is the second character of the matching
            // "result" entry, because split("") yields one string per character. For example, "A3"
            // gives "3". This requires answerList to have at least as many entries as leftContent,
            // each with two or more characters, or it throws.
            String answerid = confObj.has("answer") ? confObj.getString("answer") : answerList.get(i).split("")[1];

            LineEvenItemInfoBean leftItem = new LineEvenItemInfoBean(answerid, id, PhoToLeft, SoundToLeft, TextToLeft,fontSize, fontStyle);
            lineEvenItemInfoBeans.add(leftItem);
        }

        List<LineEvenItemInfoBean> lineOddItemInfoBeans = new ArrayList<>();
        org.json.JSONArray rightContent = quesJson.getJSONArray("rightContent");
        String rightFontSize;
        String rightFontStyle;
        // An empty size and style make onViewLoaded fall back to its default sizes.
        // "rightFontStyle" must accompany "rightFontSize".
        if (quesJson.has("rightFontSize")) {
            rightFontSize = quesJson.getString("rightFontSize");
            rightFontStyle = quesJson.getString("rightFontStyle");
        } else {
            rightFontSize = "";
            rightFontStyle = "";
        }
        for (int i = 0; i < rightContent.length(); i++) {
            org.json.JSONObject confObj = rightContent.getJSONObject(i);
            String id = confObj.getString("id");
            String PhoToright = confObj.getString("photo");
            String SoundToright = confObj.getString("sound");
            String TextToright = confObj.getString("text");
            // Right items pass their own id as the first constructor argument, where left items
            // pass the answer id.
            LineEvenItemInfoBean rightitem = new LineEvenItemInfoBean(id, id, PhoToright, SoundToright, TextToright, rightFontSize, rightFontStyle);
            lineOddItemInfoBeans.add(rightitem);
        }

        // The callbacks read exNum and getTaskBean() when they fire, so they use the values
        // current at that moment, not those current at build time.
        lineMatchingViewMap.get(exNum).init(new LineMatchingView.LinkableAdapter<LineEvenItemInfoBean>() {

            // Counts the endpoints of the line being drawn; key holds the id of its first endpoint
            int num = 0;
            String key = "";

            @Override
            public View getView(LineEvenItemInfoBean item, ViewGroup parent, int position, int matchCheckNum) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.linematching_item_text, null);

                LinearLayout ll_middle = convertView.findViewById(R.id.ll_middle);
                TextView tvName = (TextView) convertView.findViewById(R.id.tvName);


                ImageView btnImgAudio = convertView.findViewById(R.id.btnImgAudio);
                ImageView btnImgAudioCenter = convertView.findViewById(R.id.btnImgAudioCenter);


                RelativeLayout rl_img = convertView.findViewById(R.id.rl_img);
                ImageView img = convertView.findViewById(R.id.img);
                ImageView img_enlargement = convertView.findViewById(R.id.img_enlargement);

                // The layout tweaks run in a posted task, after getView has returned, rather than
                // during inflation.
                convertView.post(() -> onViewLoaded(item, tvName, btnImgAudioCenter, btnImgAudio, rl_img, ll_middle));

                tvName.setText(item.getText());

                Tools.loadAdaptiveImg(ExercisesCorrectActivity.this, item.getPhoto(), img);
                img_enlargement.setOnClickListener(view -> {
                    Tools.showPicture(ExercisesCorrectActivity.this, item.getPhoto(), 0, null);
                });
                btnImgAudio.setOnClickListener(view -> exercisesIndexInterface.audioOnClick(item.getSound(), btnImgAudio));
                btnImgAudioCenter.setOnClickListener(view -> exercisesIndexInterface.audioOnClick(item.getSound(), btnImgAudioCenter));


                return convertView;
            }

            void onViewLoaded(LineEvenItemInfoBean item, TextView tvName, ImageView btnImgAudioCenter, ImageView btnImgAudio, RelativeLayout rl_img, LinearLayout ll_middle) {
                Log.i("加载完控件", "加载完毕");
                if (item.getText().length() == 0) {
                    tvName.setVisibility(View.GONE);
                } else {
                    tvName.setVisibility(View.VISIBLE);
                    // With no configured size, the text is 16dp unless a photo is present, in
                    // which case it is 13dp. The text is non-empty here, so the second test
                    // reduces to "no photo". For example, text plus photo gives 13dp, and text
                    // plus sound gives 16dp.
                    if (item.getFontSize().isEmpty()) {
                        if (item.getSound().length() == 0 && item.getPhoto().length() == 0) {
                            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dpToPx(ExercisesCorrectActivity.this, 16.00f));
                        } else if (item.getText().length() != 0 && item.getPhoto().length() == 0) {
                            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dpToPx(ExercisesCorrectActivity.this, 16.00f));
                        } else {
                            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dpToPx(ExercisesCorrectActivity.this, 13.00f));
                        }
                    } else {
                        String fontSizeStr = item.getFontSize();
                        // This throws NumberFormatException if the configured size is not an
                        // integer.
                        int fontSizeInt = Integer.parseInt(fontSizeStr);

                        String textViewFontSize = item.getFontStyle();
                        // Styles other than "1" and "2" apply neither the size nor the alignment,
                        // so the layout defaults are kept.
                        if ("2".equals(textViewFontSize)) {
                            TextAttributeUtils.setupLeftAlignedTextView(ExercisesCorrectActivity.this, tvName, fontSizeInt, R.color.gray_4D5364);
                        } else if ("1".equals(textViewFontSize)) {
                            TextAttributeUtils.setupCenterAlignedTextView(ExercisesCorrectActivity.this, tvName, fontSizeInt, R.color.gray_4D5364);
                        }

                    }
                }
                if (item.getSound().length() != 0) {
                    btnImgAudioCenter.setVisibility(View.VISIBLE);
                } else {
                    btnImgAudioCenter.setVisibility(View.GONE);
                }

                // When both photo and sound exist, the audio button moves from the centre slot to
                // btnImgAudio.
                if (item.getPhoto().length() != 0) {
                    if (item.getSound().length() != 0) {
                        btnImgAudio.setVisibility(View.VISIBLE);
                        btnImgAudioCenter.setVisibility(View.GONE);
                    }
                    // A photo-only item fills its cell. Otherwise the image is fixed at x180
                    // square and the middle block is x280 wide.
                    if (item.getText().equals("") && item.getSound().equals("")) {
                        LayoutUtils.setMatchParentLinearLayout(rl_img);
                    } else {
                        LayoutUtils.setMatchParentLinearLayout(rl_img, getResources().getDimensionPixelSize(R.dimen.x180), getResources().getDimensionPixelSize(R.dimen.x180));
                        ViewGroup.LayoutParams layoutParams = ll_middle.getLayoutParams();
                        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.x280);
                        ll_middle.setLayoutParams(layoutParams);
                    }
                    rl_img.setVisibility(View.VISIBLE);

                } else {
                    rl_img.setVisibility(View.GONE);
                }
            }

            @Override
            public void onItemStateChanged(LineEvenItemInfoBean item, View view, int itemState, int position) {
                // States 103 and 104 each mark one endpoint of a line. The pair is saved when the
                // second one arrives. States 100 and 102 use the same background.
                switch (itemState) {
                    case 100:
                        view.setBackgroundResource(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_8dp);
                        break;
                    case 101:
                        view.setBackgroundResource(R.drawable.shape_round_blue_ff2b87fe_to_blue_ff6dd3ff_with_white_ffffff_4dp);
                        break;
                    case 102:
                        view.setBackgroundResource(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_8dp);
                        break;
                    case 103:
                        Log.i("view连线", view + "");
                        Log.i("连线正确", item.getId());
                        num++;
                        if (num == 1) {
                            key = item.getId();
                        } else {
                            num = 0;
                            Log.i("保存key", key + item.getId());
                            // The first endpoint's id is the key and the second endpoint's id is
                            // the value, so relinking from the same first endpoint overwrites the
                            // earlier pair.
                            lineMatchingViewMapAnswer.get(exNum).put(key, item.getId());
                            Map<String, String> stringMap = lineMatchingViewMapAnswer.get(exNum);
                            // The list is built from HashMap values, whose iteration order is
                            // unspecified, so its order need not follow the left items or the
                            // order the lines were drawn.
                            List<String> answerArray = new ArrayList<>();
                            for (Map.Entry<String, String> entry : stringMap.entrySet()) {
                                answerArray.add(entry.getValue());
                            }
                            // Both maps are given the same list instance, keyed by the task id
                            // read when the line completes, not when the view was built.
                            answerListMap.put(getTaskBean().getId(), answerArray);
                            answerListMap03_11_10_08_14.put(getTaskBean().getId(), answerArray);
                        }
                        break;
                    // A failed line is recorded exactly like a correct one, so the saved answer
                    // holds every line drawn, right or wrong.
                    case 104:
                        Log.i("连线失败", item.getId());
                        Log.i("view连线", view + "");
                        num++;
                        if (num == 1) {
                            key = item.getId();
                        } else {
                            Log.i("保存key", key + item.getId());
                            lineMatchingViewMapAnswer.get(exNum).put(key, item.getId());
                            Map<String, String> stringMap = lineMatchingViewMapAnswer.get(exNum);
                            List<String> answerArray = new ArrayList<>();
                            for (Map.Entry<String, String> entry : stringMap.entrySet()) {
                                answerArray.add(entry.getValue());
                            }
                            answerListMap.put(getTaskBean().getId(), answerArray);
                            answerListMap03_11_10_08_14.put(getTaskBean().getId(), answerArray);
                            num = 0;
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public boolean isCorrect(LineEvenItemInfoBean item1, LineEvenItemInfoBean item2, int matchCheckNum, int selectedIndex) {
                return TextUtils.equals(item1.desc, item2.desc);
            }

            @Override
            public int getItemType(LineEvenItemInfoBean item, int position) {
                return 0;
            }

            @Override
            public void onBindView(LineEvenItemInfoBean item, View view, int position) {

            }
        }).setItems(lineEvenItemInfoBeans, lineOddItemInfoBeans);
        convertView.invalidate();
        return convertView;
    }

    private View task16() throws org.json.JSONException {

        return baseTask16(getQuestionContent());
    }

    private View task10() throws JSONException {
        TaskInfoBean taskBean = ExercisesCorrectActivity.this.getTaskBean();


        // Only "arrange" equal to "2" selects the plain layout. Any other value selects the
        // arrange layout, and a missing key throws.
        if (getQuestionContent().getString("arrange").equals("2")) {
            return baseTask10(taskBean);
        } else {
            return baseTask10arrange(taskBean);
        }
    }

    public View baseTask10(TaskInfoBean taskBean) throws JSONException {
        JSONObject queston_content = new JSONObject(taskBean.getQuestionContent());
        String answerMode = queston_content.getString("answerMode");
        JSONArray contentList = queston_content.getJSONArray("contentList");
        List<String> answers = new ArrayList<>();
        List<TaskInfoBean.Task10> task10List = new ArrayList<>();
        List<TaskInfoBean.Task10.AnswerDTO> answerDis = new ArrayList<>();


        // answers collects the sort value of every answer across all content entries, in order.
        // For example, sorts 2 and 1 in the first entry and 3 in the second give "2", "1", "3".
        for (int i = 0; i < contentList.length(); i++) {
            TaskInfoBean.Task10 task10 = gson.fromJson(contentList.getString(i), TaskInfoBean.Task10.class);
            task10List.add(task10);
            List<TaskInfoBean.Task10.AnswerDTO> answerList = task10.getAnswer();
            for (int j = 0; j < answerList.size(); j++) {
                answers.add(answerList.get(j).getSort() + "");
            }

        }
        View convertView = View.inflate(ExercisesCorrectActivity.this, R.layout.task_10, null);


        ImageView img = convertView.findViewById(R.id.img);
        // "titlePhoto" and "stem" must be present, because getString throws on a missing key. An
        // empty value hides the view.
        if ("".equals(queston_content.getString("titlePhoto"))) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(ExercisesCorrectActivity.this, img);
            Tools.loadImg(ExercisesCorrectActivity.this, queston_content.getString("titlePhoto"), img);

        }
        TextView tv_tigan = convertView.findViewById(R.id.tv_tigan);
        if ("".equals(queston_content.getString("stem"))) {
            tv_tigan.setVisibility(View.GONE);
        } else {
            tv_tigan.setVisibility(View.VISIBLE);
            if (queston_content.has("stemFontSize")) {
                String stemFontSize = queston_content.getString("stemFontSize");
                String stemFontStyle = queston_content.getString("stemFontStyle");
                // This throws NumberFormatException on a non-integer size, and "stemFontStyle"
                // must accompany "stemFontSize".
                int fontSize = Integer.parseInt(stemFontSize);

                if ("2".equals(stemFontStyle)) {
                    TextAttributeUtils.setupLeftAlignedTextView(ExercisesCorrectActivity.this, tv_tigan, fontSize, R.color.gray_4D5364);
                } else if ("1".equals(stemFontStyle)) {
                    TextAttributeUtils.setupCenterAlignedTextView(ExercisesCorrectActivity.this, tv_tigan, fontSize, R.color.gray_4D5364);
                }
            }
            tv_tigan.setText(queston_content.getString("stem"));
        }


        String titleFontSize = "";
        if (queston_content.has("titleFontSize")) {
            titleFontSize = queston_content.getString("titleFontSize");
        }
        RecyclerView recycleViewBody = convertView.findViewById(R.id.recycleViewBody);
        Tools.recLoad(ExercisesCorrectActivity.this, recycleViewBody, 2);
        recyclerLableView10 = convertView.findViewById(R.id.recyclerLableView);
        // Mode "3" lays the labels out with line breaks. All other modes use a two-column grid.
        if (answerMode.equals("3")) {
            Tools.recLineBreakLoad(recyclerLableView10);
        } else {
            Tools.recLoadGrid(ExercisesCorrectActivity.this, recyclerLableView10, 2);
        }
        //找到索引数列表
        RecyclerView indexRecyclerView = convertView.findViewById(R.id.indexRecyclerView);
        coverInit(convertView);

        // Mode "2" shows the index list built from answerDis. Modes "1" and "3" hide it and reset
        // gestureIndex to "0". Any other mode leaves both the list and gestureIndex as they were.
        if (answerMode.equals("2")) {
            JSONArray answerDisContent = queston_content.getJSONArray("answerDis");
            for (int i = 0; i < answerDisContent.length(); i++) {
                TaskInfoBean.Task10.AnswerDTO answerDTO = gson.fromJson(answerDisContent.getString(i), TaskInfoBean.Task10.AnswerDTO.class);
                answerDis.add(answerDTO);
            }

            baseTask10IndexAdapter baseTask10IndexAdapter = new baseTask10IndexAdapter(answerDis, titleFontSize);

            Tools.recLoadGrid(ExercisesCorrectActivity.this, indexRecyclerView, 2);
            indexRecyclerView.setAdapter(baseTask10IndexAdapter);
            indexRecyclerView.setVisibility(View.VISIBLE);
        } else if (answerMode.equals("1")) {
            gestureIndex = "0";
            indexRecyclerView.setVisibility(View.GONE);

        } else if (answerMode.equals("3")) {
            gestureIndex = "0";
            indexRecyclerView.setVisibility(View.GONE);
        }



        recycleViewBody.setAdapter(new baseTask10BodyAdapter(task10List, titleFontSize));

        baseTask10LableAdapter baseTask10LableAdapter = new baseTask10LableAdapter(answers, taskBean.getId(), answerMode, titleFontSize);
        // The adapter is read back from the map, so the list shows the stored instance. A later
        // build with the same exNum replaces it.
        task10AdapterMap.put(exNum, baseTask10LableAdapter);
        recyclerLableView10.setAdapter(task10AdapterMap.get(exNum));

        return convertView;
    }

    private void showKeyboard(View editText) {
        boolean status = editText.requestFocus();//获取焦点
        // The keyboard is requested only when the view actually takes focus.
        if (status) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);//弹出键盘
        }
    }

    /**
     * This matches baseTask10 but uses the arrange layout and its own label list field, and it
     * does not call coverInit.
     */
    public View baseTask10arrange(TaskInfoBean taskBean) throws JSONException {
        JSONObject queston_content = new JSONObject(taskBean.getQuestionContent());
        String answerMode = queston_content.getString("answerMode");

        JSONArray contentList = queston_content.getJSONArray("contentList");
        List<String> answers = new ArrayList<>();
        List<TaskInfoBean.Task10> task10List = new ArrayList<>();
        List<TaskInfoBean.Task10.AnswerDTO> answerDis = new ArrayList<>();


        for (int i = 0; i < contentList.length(); i++) {
            TaskInfoBean.Task10 task10 = gson.fromJson(contentList.getString(i), TaskInfoBean.Task10.class);
            task10List.add(task10);
            List<TaskInfoBean.Task10.AnswerDTO> answerList = task10.getAnswer();
            for (int j = 0; j < answerList.size(); j++) {
                answers.add(answerList.get(j).getSort() + "");
            }

        }
        View convertView = View.inflate(ExercisesCorrectActivity.this, R.layout.task_10arrange, null);


        ImageView img = convertView.findViewById(R.id.img);
        // "titlePhoto" and "stem" must be present, because getString throws on a missing key. An
        // empty value hides the view.
        if ("".equals(queston_content.getString("titlePhoto"))) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(ExercisesCorrectActivity.this, img);
            Tools.loadImg(ExercisesCorrectActivity.this, queston_content.getString("titlePhoto"), img);

        }
        TextView tv_tigan = convertView.findViewById(R.id.tv_question);
        if ("".equals(queston_content.getString("stem"))) {
            tv_tigan.setVisibility(View.GONE);
        } else {
            tv_tigan.setVisibility(View.VISIBLE);
            if (queston_content.has("stemFontSize")) {
                String stemFontSize = queston_content.getString("stemFontSize");
                String stemFontStyle = queston_content.getString("stemFontStyle");
                // This throws NumberFormatException on a non-integer size, and "stemFontStyle"
                // must accompany "stemFontSize".
                int fontSize = Integer.parseInt(stemFontSize);

                if ("2".equals(stemFontStyle)) {
                    TextAttributeUtils.setupLeftAlignedTextView(ExercisesCorrectActivity.this, tv_tigan, fontSize, R.color.gray_4D5364);
                } else if ("1".equals(stemFontStyle)) {
                    TextAttributeUtils.setupCenterAlignedTextView(ExercisesCorrectActivity.this, tv_tigan, fontSize, R.color.gray_4D5364);
                }
            }
            tv_tigan.setText(queston_content.getString("stem"));
        }


        String titleFontSize = "";
        if (queston_content.has("titleFontSize")) {
            titleFontSize = queston_content.getString("titleFontSize");
        }
        RecyclerView recycleViewBody = convertView.findViewById(R.id.recycleViewBody);
        Tools.recLoad(ExercisesCorrectActivity.this, recycleViewBody, 2);
        recyclerLableView10arrange = convertView.findViewById(R.id.recyclerLableView);
        // Mode "3" lays the labels out with line breaks. All other modes use a two-column grid.
        if (answerMode.equals("3")) {
            Tools.recLineBreakLoad(recyclerLableView10arrange);
        } else {
            Tools.recLoadGrid(ExercisesCorrectActivity.this, recyclerLableView10arrange, 2);
        }
        //找到索引数列表
        RecyclerView indexRecyclerView = convertView.findViewById(R.id.indexRecyclerView);


        // Mode "2" shows the index list built from answerDis. Modes "1" and "3" hide it and reset
        // gestureIndex to "0". Any other mode leaves both the list and gestureIndex as they were.
        if (answerMode.equals("2")) {
            JSONArray answerDisContent = queston_content.getJSONArray("answerDis");
            for (int i = 0; i < answerDisContent.length(); i++) {
                TaskInfoBean.Task10.AnswerDTO answerDTO = gson.fromJson(answerDisContent.getString(i), TaskInfoBean.Task10.AnswerDTO.class);
                answerDis.add(answerDTO);
            }

            baseTask10IndexAdapter baseTask10IndexAdapter = new baseTask10IndexAdapter(answerDis, titleFontSize);

            Tools.recLoadGrid(ExercisesCorrectActivity.this, indexRecyclerView, 2);
            indexRecyclerView.setAdapter(baseTask10IndexAdapter);
            indexRecyclerView.setVisibility(View.VISIBLE);
        } else if (answerMode.equals("1")) {
            gestureIndex = "0";
            indexRecyclerView.setVisibility(View.GONE);

        } else if (answerMode.equals("3")) {
            gestureIndex = "0";
            indexRecyclerView.setVisibility(View.GONE);
        }



        recycleViewBody.setAdapter(new baseTask10BodyAdapter(task10List, titleFontSize));

        baseTask10LableAdapter baseTask10LableAdapter = new baseTask10LableAdapter(answers, taskBean.getId(), answerMode, titleFontSize);
        // The adapter is read back from the map, so the list shows the stored instance. A later
        // build with the same exNum replaces it.
        task10AdapterMap.put(exNum,baseTask10LableAdapter);
        recyclerLableView10arrange.setAdapter(task10AdapterMap.get(exNum));

        return convertView;
    }

}

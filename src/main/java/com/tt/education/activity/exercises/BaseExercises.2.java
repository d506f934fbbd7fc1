package com.tt.education.activity.exercises;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.PaintView;
import com.tt.education.utils.TextAttributeUtils;
import com.tt.education.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Task-view builders of the exercises base class: each method inflates a layout for one task type,
// fills its lists and adapters, and wires up its click and drag handling.
public class BaseExercises extends BaseActivity implements Task27FragmentAdapter.OnAdapterInteractionListener {

    /**
     * Keyed by question id. For task 17 an entry is added on a right drop and removed on a later
     * wrong one.
     */
    public Map<String, String> answerMap = new HashMap<>();//用于存储答案
    public Gson gson = new Gson();
    public int bitmapWidth, bitmapHeight;



    public View baseTask08(JSONObject trim, String mytegory, ExercisesStartAudioInterface exercisesStartAudioInterface) throws JSONException {
        View view = View.inflate(BaseExercises.this, R.layout.task_08, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // For example, if x60 resolves to 60 px, a 1080 px wide display gives a 1020 px list.
        int screenWidth = metrics.widthPixels - getResources().getDimensionPixelSize(R.dimen.x60);
        ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
        params.width = screenWidth; // 设置宽度为屏幕宽度减去边距
        recyclerView.setLayoutParams(params);
        RecyclerView indexRecyclerView = (RecyclerView) view.findViewById(R.id.indexRecyclerView);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        List<TaskInfoBean.Task08> task08List = new ArrayList<>();
        String fontSize = "";
        if (trim.has("fontSize")) {
            fontSize = trim.getString("fontSize");
        }
        String fontStyle = "";
        if (trim.has("fontStyle")) {
            fontStyle = trim.getString("fontStyle");
        }
        List<String> task08IndexList = new ArrayList<>();
        int classNum = 1;
        // titlePhoto is required; getString throws a JSONException when the key is absent. An
        // empty value hides the image.
        if (trim.getString("titlePhoto") != null && !"".equals(trim.getString("titlePhoto"))) {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(this, trim.getString("titlePhoto"), img);
        } else {
            img.setVisibility(View.GONE);//没有图片则隐藏
        }
        JSONArray jsonArray = trim.getJSONArray("contentList");
        for (int i = 0; i < jsonArray.length(); i++) {
            String stuStr = jsonArray.getString(i);
            // Each element is parsed twice. The first object only feeds the log; the list gets its
            // own object.
            TaskInfoBean.Task08 taskInfoBean = gson.fromJson(stuStr, TaskInfoBean.Task08.class);
            Log.i("task8数据", taskInfoBean.toString());
            // Number labels start at 1, so entry i shows i + 1. The label list stays the same
            // length as task08List.
            task08IndexList.add(String.valueOf(classNum));
            classNum++;

            task08List.add(gson.fromJson(stuStr, TaskInfoBean.Task08.class));
        }

        String layout = trim.getString("layout");
        // Layout "1" is a grid and "2" a list. Any other value leaves the content list without an
        // adapter.
        if (layout.equals("1")) {
            int layoutNum = trim.getInt("layoutNum");
            BaseTask08Adapter adapter = new BaseTask08Adapter(recyclerView, task08List, layout, mytegory, exercisesStartAudioInterface, fontSize, fontStyle);
            int gridNum = layoutNum;//网格布局指定列数
            // The grid has one more column than layoutNum; for example, layoutNum 2 gives 3
            // columns.
            Tools.recLoadGrid(this, recyclerView, gridNum + 1);//指定网格布局
            recyclerView.setAdapter(adapter);
        } else if (layout.equals("2")) {
            BaseTask08Adapter adapter = new BaseTask08Adapter(recyclerView, task08List, layout, mytegory, exercisesStartAudioInterface, fontSize, fontStyle);
            Tools.recLoad(this, recyclerView, 2);
            recyclerView.setAdapter(adapter);
        }

        // Both lists go in together, in the same order and of the same length.
        BaseTask08IndexAdapter task08IndexAdapter = new BaseTask08IndexAdapter(task08IndexList,task08List);
        Tools.recLineBreakLoad(indexRecyclerView);
        indexRecyclerView.setAdapter(task08IndexAdapter);

        return view;
    }


    //TODO 9 题目布局
    public View baseTask09Ver(TaskInfoBean taskInfoBean, ExercisesMapInterface exercisesMapInterface) throws JSONException {
        View view = View.inflate(BaseExercises.this, R.layout.task_09ver, null);
        RecyclerView recyclerview = (RecyclerView) view.findViewById(R.id.recyclerview);
        JSONObject trim = new JSONObject(taskInfoBean.getQuestionContent());
        List<TaskInfoBean.Task09> task09BeanList = new ArrayList<>();
        JSONArray jsonArray = trim.getJSONArray("contentList");
        for (int i = 0; i < jsonArray.length(); i++) {
            String stuStr = jsonArray.getString(i);
            task09BeanList.add(gson.fromJson(stuStr, TaskInfoBean.Task09.class));
        }
        baseTask09Adapter adapter = new baseTask09Adapter(task09BeanList, exercisesMapInterface);
        Tools.recLoad(this, recyclerview, 2);
        recyclerview.setAdapter(adapter);
        return view;
    }

    //TODO 3 题目布局
    public View baseTask03(TaskInfoBean taskInfoBean) throws JSONException {
        TaskInfoBean.Task03 task03 = gson.fromJson(taskInfoBean.getQuestionContent(), TaskInfoBean.Task03.class);
        View view = View.inflate(BaseExercises.this, R.layout.task_03arrange, null);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        // Only an empty titlePhoto hides the image.
        if ("".equals(task03.getTitlePhoto())) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);//宽高自定义
            Tools.loadImg(this, task03.getTitlePhoto(), img);
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);//选项列表
        RecyclerView indexRecyclerView = (RecyclerView) view.findViewById(R.id.indexRecyclerView);//号码列表
        List<String> baseTask03List = new ArrayList<>();
        // The number of labels follows the answer list, not answerDis.
        for (int i = 0; i < task03.getContent().getAnswer().size(); i++) {
            baseTask03List.add(String.valueOf(i + 1));
        }
        baseTask03Adapter adapter = new baseTask03Adapter(baseTask03List, taskInfoBean.getId());
        int gridNum = 2;//网格布局指定列数
        Tools.recLoadGrid(this, recyclerView, gridNum);//指定网格布局
        recyclerView.setAdapter(adapter);

        List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> baseTask03IndexList = new ArrayList<>();
        baseTask03IndexList.addAll(task03.getContent().getAnswerDis());
        baseTask03IndexAdapter adapterIndex = new baseTask03IndexAdapter(baseTask03IndexList);
        Tools.recLoadGrid(this, indexRecyclerView, gridNum);//指定网格布局
        indexRecyclerView.setAdapter(adapterIndex);
        return view;
    }

    //TODO 11 题目布局
    public View baseTask11(TaskInfoBean taskInfoBean) throws JSONException {

        View view = View.inflate(BaseExercises.this, R.layout.task_11, null);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        RecyclerView indexRecyclerView = (RecyclerView) view.findViewById(R.id.indexRecyclerView);
        Tools.recLineBreakLoad(recyclerView);//内容上下布局
        Tools.recLineBreakLoad(indexRecyclerView);//下标上下布局
        List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> listTask11 = new ArrayList<>();
        List<TaskInfoBean.Task03.ContentDTO.AnswerDisDTO> listTaskIndex11 = new ArrayList<>();
        // The number list is built from "answer" and the content list from "answerDis"; both keys
        // are required.
        JSONObject jsonObjectArry = new JSONObject(taskInfoBean.getQuestionContent());
        JSONObject jsonObject = jsonObjectArry.getJSONObject("content");
        JSONArray answerJSONArray = jsonObject.getJSONArray("answer");
        JSONArray answerDisJSONArray = jsonObject.getJSONArray("answerDis");
        for (int i = 0; i < answerJSONArray.length(); i++) {
            listTaskIndex11.add(gson.fromJson(answerJSONArray.getString(i), TaskInfoBean.Task03.ContentDTO.AnswerDisDTO.class));
        }

        for (int i = 0; i < answerDisJSONArray.length(); i++) {
            listTask11.add(gson.fromJson(answerDisJSONArray.getString(i), TaskInfoBean.Task03.ContentDTO.AnswerDisDTO.class));
        }
        MyAdapterbaseTask11 myAdapterbaseTask11 = new MyAdapterbaseTask11(listTask11);
        recyclerView.setAdapter(myAdapterbaseTask11);

        MyAdapterbaseTaskIndex11 myAdapterbaseTaskIndex11 =
                new MyAdapterbaseTaskIndex11(listTaskIndex11, taskInfoBean.getId(),
                        new ExercisesIndexInterface() {
                            @Override
                            public void taskIndexOnClick(String data) {
                                TaskInfoBean.Task03.ContentDTO.AnswerDisDTO answerDisList = gson.fromJson(data, TaskInfoBean.Task03.ContentDTO.AnswerDisDTO.class);
                                // Only the first entry with a matching sort is removed, so
                                // duplicate sorts are taken out one click at a time. Each entry's
                                // sort must be non-null.
                                for (int i = 0; i < listTask11.size(); i++) {
                                    if (listTask11.get(i).getSort().equals(answerDisList.getSort())) {
                                        listTask11.remove(i);
                                        break;
                                    }
                                }
                                myAdapterbaseTask11.notifyDataSetChanged();
                            }
                        },
                        new ExercisesIndexInterface() {
                            @Override
                            public void taskIndexOnClick(String data) {
                                TaskInfoBean.Task03.ContentDTO.AnswerDisDTO answerDisList = gson.fromJson(data, TaskInfoBean.Task03.ContentDTO.AnswerDisDTO.class);
                                // Gson gives null for empty input, so nothing is added then. A
                                // returned item goes to the end of the list, not back to its old
                                // place.
                                if (answerDisList != null) {
                                    listTask11.add(answerDisList);
                                    myAdapterbaseTask11.notifyDataSetChanged();
                                }

                            }
                        });

        indexRecyclerView.setAdapter(myAdapterbaseTaskIndex11);

        return view;
    }

    //任务13题目布局2
    public View baseTask14(JSONObject taskInfoBean, String mytegory) throws JSONException {
        List<String> baseTask13List = new ArrayList<>();
        // answerDisStr is a required array; each element becomes one grid cell, in order.
        JSONArray jsonArray = taskInfoBean.getJSONArray("answerDisStr");
        for (int i = 0; i < jsonArray.length(); i++) {
            baseTask13List.add(jsonArray.getString(i));
        }
        View view = View.inflate(BaseExercises.this, R.layout.task_14, null);
        RecyclerView recyclerview = (RecyclerView) view.findViewById(R.id.recycleView);
        Tools.recLoadGrid(this, recyclerview, 2);
        MyAdapterbaseTask13 myAdapterbaseTask13 = new MyAdapterbaseTask13(baseTask13List, mytegory);
        recyclerview.setAdapter(myAdapterbaseTask13);
        return view;
    }

    //TODO 16 题目布局
    public View baseTask16(JSONObject taskInfoBean) throws JSONException {
        View view = View.inflate(BaseExercises.this, R.layout.task_16, null);
        // Both titlePhoto and stem are required keys; getString throws a JSONException without
        // them.
        String titlePhoto = taskInfoBean.getString("titlePhoto");
        String stem = taskInfoBean.getString("stem");
        ImageView img = (ImageView) view.findViewById(R.id.img);
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        if (titlePhoto.equals("")) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(BaseExercises.this, titlePhoto, img);
        }
        if (stem.equals("")) {
            tvName.setVisibility(View.GONE);
        } else {
            tvName.setVisibility(View.VISIBLE);
            String fontSize;
            String fontStyle;
            // When stemFontSize is present, stemFontStyle must be present too, and the size must
            // parse as an int, or an exception is thrown.
            if (taskInfoBean.has("stemFontSize")) {
                fontSize = taskInfoBean.getString("stemFontSize");
                fontStyle = taskInfoBean.getString("stemFontStyle");
                int sizeFont = Integer.parseInt(fontSize);
                if ("2".equals(fontStyle)) {
                    TextAttributeUtils.setupLeftAlignedTextView(BaseExercises.this, tvName, sizeFont, R.color.gray_4D5364);
                } else if ("1".equals(fontStyle)) {
                    TextAttributeUtils.setupCenterAlignedTextView(BaseExercises.this, tvName, sizeFont, R.color.gray_4D5364);
                }
            }

            // The text is set after the styling, whichever style branch ran.
            tvName.setText(stem);
        }

        return view;
    }


    //TODO 17 题目布局
    public View baseTask17(TaskInfoBean taskInfoBean) throws JSONException {
        JSONObject trim = new JSONObject(taskInfoBean.getQuestionContent());
        View view = View.inflate(BaseExercises.this, R.layout.task_17, null);
        TextView tvName = (TextView) view.findViewById(R.id.tvName);
        LinearLayout linbody = (LinearLayout) view.findViewById(R.id.linbody);
        JSONObject optionDetail = trim.getJSONObject("optionDetail");
        tvName.setText(optionDetail.getString("main"));
        JSONArray options = optionDetail.getJSONArray("options");
        RecyclerView recycleView = (RecyclerView) view.findViewById(R.id.recycleView);
        RelativeLayout rl_img = (RelativeLayout) view.findViewById(R.id.rl_img);
        ImageView imgTask17 = (ImageView) view.findViewById(R.id.img);
        ImageView img_enlargement = (ImageView) view.findViewById(R.id.img_enlargement);
        img_enlargement.setOnClickListener(view1 -> {
            try {
                // dragPhoto is read again on each click, so a JSONException here is only printed.
                Tools.showPicture(this, trim.getString("dragPhoto"), 0, null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
        Tools.loadImgYuanjiao(BaseExercises.this, trim.getString("dragPhoto"), imgTask17);

        Tools.recLoadGrid(this, recycleView, 2);
        List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> task17BaseList = new ArrayList<>();
        for (int i = 0; i < options.length(); i++) {
            TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO task17Base = gson.fromJson(options.getString(i), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class);
            task17BaseList.add(task17Base);
        }
        MyAdapterbaseTask17 myAdapterbaseTask17 = new MyAdapterbaseTask17(task17BaseList, taskInfoBean.getId(), new ExercisesStartAudioInterface() {
            @Override
            public void audioOnClick(String moviePath, ImageView iconView) {
                ExercisesActivity.instance.restorativeAudioState();//恢复音频状态
                ExercisesActivity.instance.startMyBtnAudio_AnimationDrawable(iconView);//开始播放音频的动画
                ExercisesActivity.instance.myAudioStart(moviePath);//开始播放
            }

            @Override
            public void audioOnClick(String moviePath) {

            }

            @Override
            public void indexOnClick(String data) {

            }
        });

        recycleView.setAdapter(myAdapterbaseTask17);
        // answerContent must hold answer.option, or a JSONException is thrown before the drop
        // listener is attached.
        JSONObject answerJSONObject = new JSONObject(taskInfoBean.getAnswerContent());
        JSONObject answer = answerJSONObject.getJSONObject("answer");
        String option = answer.getString("option");
        // Returning true for every action, including the drag start, keeps this view receiving the
        // later drag events; only ACTION_DROP, ACTION_DRAG_ENTERED and ACTION_DRAG_EXITED do
        // anything.
        imgTask17.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                switch (event.getAction()) {
                    case DragEvent.ACTION_DROP:
                        ClipData clipData = event.getClipData();
                        // Only drops whose ClipData label is "mybaseTask17" are judged; the first
                        // item's text is compared with the answer by exact string equality.
                        if (clipData != null && clipData.getDescription().getLabel().toString().equals("mybaseTask17")) {
                            String draggedText = clipData.getItemAt(0).getText().toString();
                            Log.i("判断是否正确17题", draggedText);
                            if (draggedText.equals(option)) {//判断答案是否一致
                                playSound(R.raw.audiogood);
                                answerMap.put(taskInfoBean.getId(), draggedText);
                                // On a right drop, only the first option whose name equals the
                                // dragged text has its name, photo, sound and text emptied.
                                for (int i = 0; i < task17BaseList.size(); i++) {
                                    if (task17BaseList.get(i).getName().equals(draggedText)) {
                                        task17BaseList.get(i).setName("");
                                        task17BaseList.get(i).setPhoto("");
                                        task17BaseList.get(i).setSound("");
                                        task17BaseList.get(i).setText("");
                                        myAdapterbaseTask17.notifyDataSetChanged();
                                        break;
                                    }
                                }
                            } else {//当答案不匹配
                                // No drag-exit event comes after a drop, so the highlight set on
                                // entry is cleared here for a wrong drop.
                                linbody.setBackgroundResource(R.drawable.line_oval_grey3);
                                playSound(R.raw.audiooops);
                                // An entry exists only after an earlier right drop. Removing it
                                // and rebuilding the options from the original JSON brings back
                                // the option that was emptied then.
                                if (answerMap.get(taskInfoBean.getId()) != null) {//判断有没有用户自己之前填写的答案
                                    answerMap.remove(taskInfoBean.getId());
                                    try {
                                        task17BaseList.clear();
                                        for (int i = 0; i < options.length(); i++) {
                                            TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO task17Base = gson.fromJson(options.getString(i),
                                                    TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class);
                                            task17BaseList.add(task17Base);
                                        }
                                        myAdapterbaseTask17.notifyDataSetChanged();
                                    } catch (JSONException e) {
                                        // onDrag cannot throw a checked exception, so a
                                        // JSONException is rethrown unchecked.
                                        throw new RuntimeException(e);
                                    }
                                }
                            }
                        }
                        break;
                    case DragEvent.ACTION_DRAG_ENTERED:
                        System.out.println("进入区域");
                        //设置按钮背景颜色
                        linbody.setBackgroundResource(R.drawable.exercises_blue);
                        break;
                    case DragEvent.ACTION_DRAG_EXITED:
                        Log.i("离开目标", event.getResult() + "");
                        linbody.setBackgroundResource(R.drawable.line_oval_grey3);
                        break;
                }
                return true;
            }
        });
        return view;
    }


    //把文字转换为图片
    public Bitmap textAsBitmap(PaintView PaintImgVie, String text, int txtColor) {

        // bitmapWidth and bitmapHeight must already be set; they fix both the wrap width and the
        // bitmap size.
        TextView textView = new TextView(this);
        //设置父布局，必须要设置
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        textView.setLayoutParams(layoutParams);
        // Starts large (400 sp) so that adjustTvTextSize only has to shrink it to fit the width.
        textView.setTextSize(400);
        //设置手写字体
        Typeface typeface = ResourcesCompat.getFont(this, R.font.handfont);
        textView.setTypeface(typeface);
        adjustTvTextSize(textView, bitmapWidth, text);


        TextPaint textPaint = textView.getPaint(); // 使用TextView的TextPaint绘制
        textPaint.setAntiAlias(true);
        textPaint.setColor(txtColor);
        if (PaintImgVie != null) {
            // Line width grows with the fitted text size. For example, size 450 px on a 500 px
            // bitmap gives 45. That size is above 0.8 × 500 = 400, so it is cut to 400 and the
            // width is set to 38.
            PaintImgVie.lineWidth = (int) (50 * textPaint.getTextSize() / bitmapWidth);
            if (textPaint.getTextSize() > bitmapWidth * 0.8f) {
                textPaint.setTextSize(bitmapWidth * 0.8f);
                PaintImgVie.lineWidth = 38;
            }
        }

        StaticLayout staticLayout = new StaticLayout(text, textPaint, bitmapWidth, Layout.Alignment.ALIGN_CENTER, 1.0F, 0.0F, true);
        Bitmap bitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        //画布下移，使文字在垂直方向居中
        canvas.translate(0, (bitmapHeight - staticLayout.getHeight()) / 2);
        canvas.drawColor(Color.TRANSPARENT);
        staticLayout.draw(canvas);
        return bitmap;
    }

    private void adjustTvTextSize(TextView tv, int maxWidth, String content) {
        // Allows for padding plus 20 px. If nothing is left, the text size stays as it is.
        maxWidth = maxWidth - tv.getPaddingLeft() - tv.getPaddingRight() - 20;
        if (maxWidth <= 0) {
            return;
        }

        TextPaint measure = new TextPaint(tv.getPaint());
        float trySize = measure.getTextSize();
        // Shrinks by 1 px per step until the text fits on one line. Empty content measures 0, so
        // the loop never runs.
        while (measure.measureText(content) > maxWidth) {
            trySize -= 1.0F;
            measure.setTextSize(trySize);
        }

        // The fitted size is capped at 300 dp in pixels.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, trySize > dip2px(this, 300) ? dip2px(this, 300) : trySize);
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 300 dp at density
        // 2.75 gives 825.5 + 0.5, which is 826.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Insertion order is kept. Building the same question again replaces its adapter.
     */
    public Map<String, BaseTask19Adapter> MapBaseTask19Adapter =
            new LinkedHashMap<String, BaseTask19Adapter>();//按题目id存储19题的适配器

    //TODO 19 题目布局
    public View baseTask19(String mytegory, JSONObject trim, ExercisesStartAudioInterface exercisesStartAudioInterface) throws JSONException {
        TaskInfoBean.Task01Bean taskInfoBean = gson.fromJson(String.valueOf(trim), TaskInfoBean.Task01Bean.class);
        View view = View.inflate(BaseExercises.this, R.layout.task_01, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        ImageView img = (ImageView) view.findViewById(R.id.img);
        // main must be non-null; an empty main hides the title.
        if (taskInfoBean.getOptionDetail().getMain().equals("")) {
            tvTitle.setVisibility(View.GONE);
        } else {
            // A present fontSize must parse as an int. Only font style "2" (left) or "1"
            // (centered) changes the title's look.
            if (taskInfoBean.getOptionDetail().getFontSize() != null) {
                int sizeFont = Integer.parseInt(taskInfoBean.getOptionDetail().getFontSize());
                String fontStyle = taskInfoBean.getOptionDetail().getFontStyle();
                if ("2".equals(fontStyle)) {
                    TextAttributeUtils.setupLeftAlignedTextView(BaseExercises.this, tvTitle, sizeFont, R.color.gray_4D5364);
                } else if ("1".equals(fontStyle)) {
                    TextAttributeUtils.setupCenterAlignedTextView(BaseExercises.this, tvTitle, sizeFont, R.color.gray_4D5364);
                }
            }
            tvTitle.setText(taskInfoBean.getOptionDetail().getMain());
        }
        String titlePhoto = taskInfoBean.getTitlePhoto();
        if (titlePhoto.equals("")) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(this, titlePhoto, img);
        }
        CardView cardView = (CardView) view.findViewById(R.id.cardview);
        // The card view is registered under the current question id before any adapter exists for
        // it.
        ExercisesActivity.instance.mapCardView.put(ExercisesActivity.instance.getquestionId(), cardView);
        coverInit(view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycleView);

        // The adapter is stored even when mytegory is neither "1" nor "2"; then it is never
        // attached to the list.
        MapBaseTask19Adapter.put(ExercisesActivity.instance.getquestionId(),
                new BaseTask19Adapter(BaseExercises.this,
                        taskInfoBean.getOptionDetail(),
                        taskInfoBean.getOptionDetail().getOptions(),
                        mytegory, exercisesStartAudioInterface));


        if (mytegory.equals("1")) {
            Tools.recLoadGrid(this, recyclerView, 2);
            recyclerView.setAdapter(MapBaseTask19Adapter.get(ExercisesActivity.instance.getquestionId()));
        } else if (mytegory.equals("2")) {
            Tools.recLoad(this, recyclerView, 2);
            recyclerView.setAdapter(MapBaseTask19Adapter.get(ExercisesActivity.instance.getquestionId()));
        }

        //设置答案
        setAnswer19(taskInfoBean.getOptionDetail().getOptions());

        // The notify comes after setAnswer19, so the rows bind with whatever that call leaves in
        // the option list.
        MapBaseTask19Adapter.get(ExercisesActivity.instance.getquestionId()).notifyDataSetChanged();
        return view;
    }


}

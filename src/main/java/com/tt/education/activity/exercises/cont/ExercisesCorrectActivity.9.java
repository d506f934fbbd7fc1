package com.tt.education.activity.exercises.cont;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.tt.education.R;
import com.tt.education.activity.exercises.ExercisesIndexInterface;
import com.tt.education.activity.exercises.ExercisesStartAudioInterface;
import com.tt.education.activity.exercises.TaskInfoBean;
import com.tt.education.activity.exercises.TaskInfoBean.Task09;
import com.tt.education.activity.exercises.cont.TaskNextIndexCorrectBean.Task09Index;
import com.tt.education.databinding.ActivityExercisesCorrectBinding;
import com.tt.education.utils.TimeUtils;
import com.tt.education.utils.Tools;
import com.tt.education.view.GestureViewListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds and drives the views for several exercise types. Per-exercise state lives in maps keyed
 * by exNum, the current exercise number.
 */
public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {

    //状态基本记录定义
    /**
     * 任务翻页参数
     */
    private Boolean autoNextBoolean, btnNextBoolean;
    /**
     * Position last recorded by next09, compared against itemCount - 1 there.
     */
    private int maxPos;//最大的index记录

    /**
     * 任务状态记录
     */
    public int exNum;
    public Map<Integer, TaskInfoBean> map_Task;
    public Map<Integer, String> map_speech_questions_index;
    public Map<Integer, Map<Integer, Map<String, Boolean>>> baseTask07AdapterMap;//Task 07选择状态
    Map<Integer, TaskNextIndexCorrectBean.Task09Index> map_index_next09;
    Map<Integer, Map<String, String>> task09Map;
    Map<Drawable, AnimationDrawable> myAudioType;
    AnimationDrawable audioAnimation;
    Map<Integer, TaskNextIndexCorrectBean.Task07Index> map_index_next07;

    ActivityExercisesCorrectBinding binding;

    /**
     * True while the prompt audio is playing; the button icon follows this flag.
     */
    boolean task07start1;

    @Override
    public View baseTask07(TaskInfoBean taskInfoBean) throws JSONException {
        View baseTask07 = View.inflate(this, R.layout.task_07, null);
        /**
         * 对基础界面进行适应手机屏幕处理
         */
        NestedScrollView scrollView = (NestedScrollView) baseTask07.findViewById(R.id.scrollView_07);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        //宽度取值
        int width = displayMetrics.widthPixels;
        // The cast requires the scroll view's parent to be a LinearLayout. The width is set to the
        // full screen width in pixels.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
        linearParams.width = width;
        scrollView.setLayoutParams(linearParams);

        //通用数据处理体系
        TextView tv_07_description = baseTask07.findViewById(R.id.tv_07_description);
        JSONObject jsonObject = new JSONObject(taskInfoBean.getQuestionContent());
        String layout = jsonObject.getString("layout");
        RecyclerView recyclerView_img = baseTask07.findViewById(R.id.recycleView);
        // Layout "1" selects the grid loader; any other value selects the list loader.
        if (layout.equals("1")) {
            Tools.recLoadGrid(this, recyclerView_img, 2);
        } else {
            Tools.recLoad(this, recyclerView_img, 2);
        }
        RecyclerView recyclerView_index = baseTask07.findViewById(R.id.recycleViewIndex);
        Tools.recLoad(this, recyclerView_index, 1);
        List<TaskNextIndexCorrectBean> task07AdapterList = new ArrayList<>();
        List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> options07 = new ArrayList<>();
        JSONArray contentList07 = jsonObject.getJSONArray("contentList");
        for (int i = 0; i < contentList07.length(); i++) {
            JSONObject json07 = contentList07.getJSONObject(i);
            // Only the first entry's description and options are loaded up front. Other entries
            // load theirs when their index is tapped.
            if (i == 0) {
                if ("".equals(json07.getString("optionText"))) {
                    tv_07_description.setVisibility(View.GONE);
                } else {
                    tv_07_description.setVisibility(View.VISIBLE);
                    tv_07_description.setText(json07.getString("optionText"));
                }
                // Only the first index bean is created with the third flag true.
                TaskNextIndexCorrectBean taskNextIndexBean07 = new TaskNextIndexCorrectBean(json07.getString("num"), false, true);
                task07AdapterList.add(taskNextIndexBean07);
                JSONArray options = json07.getJSONArray("options");
                for (int j = 0; j < options.length(); j++) {
                    options07.add(gson.fromJson(options.getString(j), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class));
                }
            } else {
                TaskNextIndexCorrectBean taskNextIndexBean07 = new TaskNextIndexCorrectBean(json07.getString("num"), false, false);
                task07AdapterList.add(taskNextIndexBean07);
            }
        }

        // Replaces any earlier Task 07 selection state for this exercise with an empty map.
        baseTask07AdapterMap.put(exNum, new HashMap<>());

        playSoundTaskMp3(jsonObject.getString("titleSound"));

        String speech_questions_index = map_speech_questions_index.get(exNum);
        try {
            // The recorded index is 1-based, so subtracting one gives the contentList position. It
            // must already be set for exNum: a null or non-numeric value throws
            // NumberFormatException, which neither catch below handles.
            int curr = Integer.parseInt(speech_questions_index) - 1;
            String audioName = contentList07.getJSONObject(curr).getString("optionSound");
            if ("".equals(audioName)) {
                binding.linTask07.setVisibility(View.GONE);
            } else {
                binding.linTask07.setVisibility(View.VISIBLE);
                MediaPlayer mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(audioName);
                // prepare() runs synchronously, so the duration is available on the next line.
                // This player only sizes the seek bar and the end-time label; playback goes
                // through mediaPlayerTask07Start.
                mediaPlayer.prepare();
                int totalDuration = mediaPlayer.getDuration();
                binding.seekbarAudioTask07.setMax(totalDuration);
                String endT = TimeUtils.formatDuringExercises(totalDuration);
                binding.tvTimeEndTask07.setText("/" + endT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        binding.btnStartAudioTask07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Option audio and animations are stopped before the prompt audio toggles.
                stopMyBtnAnimation();
                myAudioStop();
                //如果处于播放 audio就暂停，=false就开始播放
                if (task07start1) {
                    myAudioPuase07();
                    binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
                    task07start1 = false;
                } else {
                    // The index is read at click time, so the button plays the entry currently
                    // shown, not the one shown when the view was built.
                    String speech_questions_index = map_speech_questions_index.get(exNum);
                    try {
                        int curr = Integer.parseInt(speech_questions_index) - 1;
                        String audioName = contentList07.getJSONObject(curr).getString("optionSound");
                        mediaPlayerTask07Start(audioName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstop);
                    task07start1 = true;
                }
            }
        });

        // With a single entry there is nothing to switch to, so the index row is hidden.
        if (task07AdapterList.size() == 1) {
            recyclerView_index.setVisibility(View.GONE);
        } else {
            recyclerView_index.setVisibility(View.VISIBLE);
        }

        baseTask07Adapter baseTask07Adapter = new baseTask07Adapter(options07, taskInfoBean.getId(), contentList07.length(), layout, new ExercisesStartAudioInterface() {
            @Override
            public void audioOnClick(String str) {
                restorativeAudioState();
                myAudioStart(str);
            }

            @Override
            public void audioOnClick(String str, ImageView imageView) {
                stopMyBtnAnimation();
                // Audio and animations are stopped before the tapped icon starts, so an earlier
                // option's sound and animation do not overlap with it.
                myAudioStop();
                restorativeAudioState();
                startMyBtnAudio_AnimationDrawable(imageView);
                myAudioStart(str);
            }

            @Override
            public void indexOnClick(String str) {

            }
        });
        recyclerView_img.setAdapter(baseTask07Adapter);

        baseTask07IndexAdapter baseTask07IndexAdapter = new baseTask07IndexAdapter(task07AdapterList, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String index) {
                try {
                    myAudioStop07();
                    stopMyBtnAnimation();
                    try {
                        // Index strings are 1-based, matching the value recorded in
                        // map_speech_questions_index.
                        String audioName = contentList07.getJSONObject(Integer.parseInt(index) - 1).getString("optionSound");
                        if ("".equals(audioName)) {
                            binding.linTask07.setVisibility(View.GONE);
                        } else {
                            binding.linTask07.setVisibility(View.VISIBLE);
                            MediaPlayer mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            mediaPlayer.setDataSource(audioName);
                            mediaPlayer.prepare();
                            int totalDuration = mediaPlayer.getDuration();
                            binding.seekbarAudioTask07.setMax(totalDuration);
                            String endT = TimeUtils.formatDuringExercises(totalDuration);
                            binding.tvTimeEndTask07.setText("/" + endT);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The adapter was built on this same list, so the list is cleared and refilled
                    // in place. Assigning a new list would leave the adapter showing the old
                    // options.
                    options07.clear();
                    JSONObject json07 = contentList07.getJSONObject(Integer.parseInt(index) - 1);
                    if ("".equals(json07.getString("optionText"))) {
                        tv_07_description.setVisibility(View.GONE);
                    } else {
                        tv_07_description.setVisibility(View.VISIBLE);
                        tv_07_description.setText(json07.getString("optionText"));
                    }
                    Log.i("加载数据07 ", json07.toString());
                    JSONArray options = json07.getJSONArray("options");
                    for (int j = 0; j < options.length(); j++) {
                        options07.add(gson.fromJson(options.getString(j), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class));
                    }
                    baseTask07Adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView_index.setAdapter(baseTask07IndexAdapter);
        map_index_next07.put(exNum, new TaskNextIndexCorrectBean.Task07Index(task07AdapterList, baseTask07IndexAdapter));
        return baseTask07;
    }

    public void stopMyBtnAnimation() {
        // Every running animation is stopped and reset to frame 0; idle ones are left as they are.
        for (Map.Entry<Drawable, AnimationDrawable> stringAnimationDrawableEntry : myAudioType.entrySet()) {
            AnimationDrawable animationDrawable = stringAnimationDrawableEntry.getValue();
            //判断是否存在且已经开始播放了
            if (animationDrawable.isRunning()) {
                //停止动画
                animationDrawable.stop();
                //重置到第一帧
                animationDrawable.selectDrawable(0);
            }
        }
    }

    public void startMyBtnAudio_AnimationDrawable(ImageView imageView) {
        // The view's drawable must be an AnimationDrawable, or this cast throws
        // ClassCastException. Keying by drawable means repeated taps on one view reuse a single
        // entry.
        audioAnimation = (AnimationDrawable) imageView.getDrawable();
        myAudioType.put(imageView.getDrawable(), audioAnimation);
        // Stops every registered animation, this one included, before starting it, so only one
        // runs at a time.
        stopMyBtnAnimation();
        myAudioType.get(imageView.getDrawable()).start();
    }

    public void next07(String currIndex, int itemCount) {
        int curr = Integer.parseInt(currIndex);
        TaskNextIndexCorrectBean.Task07Index index = map_index_next07.get(exNum);
        List<TaskNextIndexCorrectBean> list = index.getList();

        if (curr < itemCount) {
            autoNextBoolean = false;
            // curr is the 1-based current entry, which is also the 0-based list position of the
            // following entry. With curr 2 and itemCount 3, position 2 gets label "3" and the flag
            // set, index "3" is recorded, and entry 3 (contentList position 2) is loaded. On the
            // last entry nothing changes except the refresh below.
            list.set(curr, new TaskNextIndexCorrectBean((curr + 1) + "", false, true));
            map_speech_questions_index.put(exNum, String.valueOf(curr + 1));
            index.getBaseTask07IndexAdapter().map.clear();
            index.getBaseTask07IndexAdapter().map.put(String.valueOf(curr + 1), true);
            index.getBaseTask07IndexAdapter().exindex.taskIndexOnClick(String.valueOf(curr + 1));
        }
        index.getBaseTask07IndexAdapter().notifyDataSetChanged();
    }


    private View task08() throws JSONException {
        JSONObject jsonObject = getQuestionContent();
        String taskId = getTaskBean().getId();
        String speech_questions_index = map_speech_questions_index.get(exNum);
        // If no index is recorded for this exercise, the titleSound string is stored; an existing
        // entry is kept.
        if (speech_questions_index == null) {
            map_speech_questions_index.put(exNum, jsonObject.getString("titleSound"));
        }
        View taskView08 = baseTask08(jsonObject, taskId, new ExercisesStartAudioInterface() {
            @Override
            public void audioOnClick(String str) {
                myAudioStart(str);
            }

            @Override
            public void audioOnClick(String str, ImageView imageView) {
                restorativeAudioState();
                startMyBtnAudio_AnimationDrawable(imageView);
                myAudioStart(str);
            }

            @Override
            public void indexOnClick(String str) {
            }
        });
        return taskView08;
    }


    private View task09() throws JSONException {
        TaskInfoBean taskBean = map_Task.get(exNum);

        if (getQuestionContent().getString("layout").equals("1")) {
            JSONArray contentList = Objects.requireNonNull(getQuestionContent()).getJSONArray("contentList");
            JSONObject json = (JSONObject) contentList.get(0);
            String speech_questions_index = map_speech_questions_index.get(exNum);
            // Seeds the index with the first entry's num only when none is recorded, so a position
            // already stored for this exercise survives a rebuild.
            if (speech_questions_index == null) {
                map_speech_questions_index.put(exNum, json.getString("num"));
            }
            View taskView = baseTask09(taskBean, new ExercisesIndexInterface() {
                @Override
                public void taskIndexOnClick(String s) {
                    Task09Index task09Index = map_index_next09.get(exNum);
                    // The recorded value is the tapped string as given, and it replaces any
                    // earlier index for this exercise.
                    if (s.equals(task09Index.getList().size() + "")) {
                    }
                    Log.i("切换", s + "---" + task09Index.getList().size());
                    restorativeAudioState();
                    map_speech_questions_index.put(exNum, s);
                }
            });
            return taskView;
        } else {
            View taskView = baseTask09Ver(taskBean, map -> {
                List<String> answers = new ArrayList<>();
                for (Map.Entry<String, Boolean> aBoolean : map.entrySet()) {
                    // Each map entry becomes "1" for true and "0" for false, in the map's
                    // iteration order.
                    if (aBoolean.getValue()) {
                        answers.add("1");
                    } else {
                        answers.add("0");
                    }
                }
                Log.i("竖排判断题答案", answers.toString());
                answerListMap.put(getquestionId(), answers);
            });
            return taskView;
        }
    }

    public View baseTask09(TaskInfoBean taskBean, ExercisesIndexInterface exercisesIndexInterface) throws JSONException {
        Map<String, String> task09_answerMap = new HashMap<>();
        View baseTask09 = View.inflate(this, R.layout.task_09, null);

        ImageView imageView_no = baseTask09.findViewById(R.id.btnno);
        ImageView imageView_yes = baseTask09.findViewById(R.id.btnyes);
        ImageView imageView_img = baseTask09.findViewById(R.id.img);
        WebView wv_rich_textview = baseTask09.findViewById(R.id.wv_rich_textview);
        TextView tvTitle = baseTask09.findViewById(R.id.tvTitle);

        JSONObject jsonObject = new JSONObject(taskBean.getQuestionContent());
        JSONArray contentList09 = jsonObject.getJSONArray("contentList");
        List<Task09> adapterTask09List = new ArrayList<>();
        List<TaskNextIndexCorrectBean> adapterTaskIndexList = new ArrayList<>();

        if (jsonObject.has("contentFwb")) {
            tvTitle.setVisibility(View.GONE);
            wv_rich_textview.setVisibility(View.VISIBLE);
            Task09 task09 = gson.fromJson(jsonObject.getString("contentFwb"), Task09.class);
            adapterTask09List.add(task09);
            String stemPhone = taskBean.getStemPhone();
            adapterTask09List.get(0).setRichText(stemPhone);
            setWebView(wv_rich_textview, adapterTask09List.get(0).getRichText());
            imageView_img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, imageView_img);
            Tools.loadSizeImg(this, adapterTask09List.get(0).getPhoto(), imageView_img);
            adapterTaskIndexList.add(new TaskNextIndexCorrectBean("0", false, true));
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            wv_rich_textview.setVisibility(View.GONE);
            for (int i = 0; i < contentList09.length(); i++) {
                Log.i("循环题", i + "---");
                Task09 task09 = gson.fromJson(contentList09.getString(i), Task09.class);
                adapterTask09List.add(task09);
                if (i == 0) {
                    adapterTaskIndexList.add(new TaskNextIndexCorrectBean(i + "", false, true));
                } else {
                    adapterTaskIndexList.add(new TaskNextIndexCorrectBean(i + "", false, false));
                }
                if (i == 0) {
                    if ("".equals(adapterTask09List.get(i).getPhoto())) {
                        imageView_img.setVisibility(View.GONE);
                    } else {
                        imageView_img.setVisibility(View.VISIBLE);
                        Tools.setImageViewSize(this, imageView_img);
                        Tools.loadImg(this, adapterTask09List.get(i).getPhoto(), imageView_img);
                    }
                    tvTitle.setText(adapterTask09List.get(i).getText());
                }
            }
        }
        JSONObject finalJsonObject = jsonObject;
        JSONArray finalContentList = contentList09;
        imageView_no.setOnClickListener(v -> {
            String speech_questions_index = map_speech_questions_index.get(exNum);
            imageView_no.setImageResource(R.mipmap.taskno1);
            imageView_yes.setImageResource(R.mipmap.taskyes);
            // task09_answerMap is created once per built view and shared by both buttons.
            // Answering the same question again overwrites its value.
            task09_answerMap.put(speech_questions_index, "0");
            task09Map.put(exNum, task09_answerMap);//存储答案
            Map<String, String> stringStringMap = task09Map.get(exNum);
            List<String> answers = new ArrayList<>();
            // Only the values are collected, one per answered question. Unanswered questions
            // contribute nothing.
            for (Map.Entry<String, String> stringStringEntry : stringStringMap.entrySet()) {
                answers.add(stringStringEntry.getValue());
            }
            answerListMap.put(getquestionId(), answers);
            Log.i("判断题", answerListMap.toString());
            // The delayed step uses the index read at tap time. It therefore advances from the
            // answered question even if another index is picked within the 500 ms.
            new Handler().postDelayed(() -> {
                //选择答案后延时500执行
                if (finalJsonObject.has("contentFwb")) {
                    // The rich-text form has a single item, so with itemCount 1 any recorded index
                    // of 1 or more takes next09's else branch and enables the next button.
                    next09(speech_questions_index, 1);
                } else {
                    next09(speech_questions_index, finalContentList.length());
                }
            }, 500);
        });
        imageView_yes.setOnClickListener(v -> {
            String speech_questions_index = map_speech_questions_index.get(exNum);


            imageView_no.setImageResource(R.mipmap.taskno);
            imageView_yes.setImageResource(R.mipmap.taskyes1);
            task09_answerMap.put(speech_questions_index, "1");
            task09Map.put(exNum, task09_answerMap);//存储答案
            Map<String, String> stringStringMap = task09Map.get(exNum);
            List<String> answers = new ArrayList<>();
            for (Map.Entry<String, String> stringStringEntry : stringStringMap.entrySet()) {
                answers.add(stringStringEntry.getValue());
            }
            answerListMap.put(getquestionId(), answers);
            Log.i("判断题", answerListMap.toString());
            new Handler().postDelayed(() -> {
                //选择答案后延时500执行
                if (finalJsonObject.has("contentFwb")) {
                    next09(speech_questions_index, 1);
                } else {
                    next09(speech_questions_index, finalContentList.length());
                }
            }, 500);
        });
        RecyclerView recyclerView = baseTask09.findViewById(R.id.recyclerView);
        Tools.recLineBreakLoad(recyclerView);
        BaseCorrectExercises.MyAdapterbaseTask09 adapter = new BaseCorrectExercises.MyAdapterbaseTask09(this, adapterTask09List, imageView_img, tvTitle, R.layout.item_task09_index, adapterTaskIndexList, new ExercisesIndexInterface() {

            @Override
            public void taskIndexOnClick(String position) {
                int curr = Integer.parseInt(position);
                Map<String, String> stringStringMap = task09Map.get(exNum);
                imageView_no.setImageResource(R.mipmap.taskno);
                imageView_yes.setImageResource(R.mipmap.taskyes);
                // Answers are keyed by the 1-based question number while position is 0-based,
                // hence curr + 1.
                if (stringStringMap.get(String.valueOf(curr + 1)) != null) {
                    if (stringStringMap.get(String.valueOf(curr + 1)).equals("0")) {
                        imageView_no.setImageResource(R.mipmap.taskno1);
                    } else if (stringStringMap.get(String.valueOf(curr + 1)).equals("1")) {
                        imageView_yes.setImageResource(R.mipmap.taskyes1);
                    }
                }

                if ("".equals(adapterTask09List.get(Integer.parseInt(position)).getPhoto())) {
                    imageView_img.setVisibility(View.GONE);
                } else {
                    imageView_img.setVisibility(View.VISIBLE);
                    Tools.setImageViewSize(ExercisesCorrectActivity.this, imageView_img);
                    Tools.loadImg(ExercisesCorrectActivity.this, adapterTask09List.get(Integer.parseInt(position)).getPhoto(), imageView_img);
                }
                tvTitle.setText(adapterTask09List.get(Integer.parseInt(position)).getText());

            }
        }, exercisesIndexInterface);
        recyclerView.setAdapter(adapter);
        map_index_next09.put(exNum, new Task09Index(adapterTaskIndexList, adapter));
        return baseTask09;
    }


    public void next09(String currIndex, int itemCount) {
        int curr = Integer.parseInt(currIndex);
        Task09Index index = map_index_next09.get(exNum);
        List<TaskNextIndexCorrectBean> list = index.getList();
        if (curr < itemCount) {
            btnNextBoolean = false;
            autoNextBoolean = false;
            index.getMyAdapterbaseTask04().map.clear();
            index.getMyAdapterbaseTask04().map.put(String.valueOf(curr), true);
            index.getMyAdapterbaseTask04().exercisesIndexInterface.taskIndexOnClick(String.valueOf(curr));
            index.getMyAdapterbaseTask04().exercisesIndexInterface1.taskIndexOnClick(curr + "");
            // maxPos is overwritten with curr, not compared. The next button is enabled here only
            // when maxPos already equals the last position. With three questions, answering "1"
            // and then "2" moves maxPos to 1 and then 2, and answering "3" takes the else branch.
            if (maxPos == (itemCount - 1)) {
                btnNextBoolean = true;
            } else {
                maxPos = curr;
            }
            // Position curr was built with label curr, so the label is kept and only the third
            // flag changes to true.
            list.set(curr, new TaskNextIndexCorrectBean(currIndex + "", false, true));
            // This line must run after the two callbacks above. When the view comes from task09,
            // its callback records the raw 0-based position as the index, and this line replaces
            // it with the 1-based number. For example, answering question "1" selects position 1
            // and leaves "2" recorded.
            map_speech_questions_index.put(exNum, String.valueOf(curr + 1));
        } else {
            btnNextBoolean = true;
            autoNextBoolean = false;
        }
        index.getMyAdapterbaseTask04().notifyDataSetChanged();
    }

    private View task15() throws JSONException {
        View taskView = baseTask15(Objects.requireNonNull(getQuestionContent()), new ExercisesStartAudioInterface() {
            @Override
            public void audioOnClick(String str) {
                myAudioStart(str);
            }

            @Override
            public void audioOnClick(String str, ImageView imageView) {
                restorativeAudioState();
                startMyBtnAudio_AnimationDrawable(imageView);
                myAudioStart(str);
            }

            @Override
            public void indexOnClick(String str) {

            }
        });
        return taskView;
    }
}

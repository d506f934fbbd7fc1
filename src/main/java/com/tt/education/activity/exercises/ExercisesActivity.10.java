package com.tt.education.activity.exercises;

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
import com.tt.education.databinding.ActivityExercisesBinding;
import com.tt.education.utils.TimeUtils;
import com.tt.education.utils.Tools;
import com.tt.education.view.GestureViewListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExercisesActivity extends BaseExercises implements GestureViewListener {

    ActivityExercisesBinding binding; // 通用布局


    private int maxPos;
    // 判断下一步使用
    private boolean btnNextBoolean;
    AnimationDrawable audioAnimation; // 音频动画
    Map<Drawable, AnimationDrawable> myAudioType; // 音频动画模式类别
    Map<Integer, Map<String, String>> task09Map; // 09题使用的map 储存题目所对应的答案
    // 09题 索引列表与适配器
    Map<Integer, TaskNextIndexBean.Task09Index> map_index_next09;
    // 07题 索引列表与适配器
    Map<Integer, TaskNextIndexBean.Task07Index> map_index_next07;
    // 语音题 传递报文使用的map
    public Map<Integer, String> map_speech_questions_index;
    //跟读题所有map集合
    public Map<Integer, Map<Integer,Map<String,Boolean>>> baseTask07AdapterMap;

    public int exNum; // 当前用户看到的题目
    boolean task07start1;
    private Boolean autoNextBoolean;


    // 每道题对应的题目数据
    public Map<Integer, TaskInfoBean> map_Task;


    /**
     * 跟读题
     *
     */

    @Override
    public View baseTask07(TaskInfoBean taskInfoBean) throws JSONException {
        View todayTask05View = View.inflate(this, R.layout.task_07, null);
        NestedScrollView mScrollView = todayTask05View.findViewById(R.id.scrollView_07);

        //获取屏幕像素并设置scrollview宽
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // The ScrollView's parent must use LinearLayout.LayoutParams for this cast. The width is
        // forced to the full screen width in pixels.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mScrollView.getLayoutParams();
        params.width = screenWidth;
        mScrollView.setLayoutParams(params);

        TextView tv_07Description = todayTask05View.findViewById(R.id.tv_07_description);
        JSONObject questionContentObj = new JSONObject(taskInfoBean.getQuestionContent());
        // layout 为 1 时用网格布局
        String layout = questionContentObj.getString("layout");
        RecyclerView f2RecycleView = todayTask05View.findViewById(R.id.recycleView);
        // Layout "1" shows the content as a grid; any other value shows it as a list.
        switch (layout) {
            case "1":
                Tools.recLoadGrid(this, f2RecycleView, 2);
                break;
            default:
                Tools.recLoad(this, f2RecycleView, 2);
                break;
        }
        RecyclerView f4RecycleView = todayTask05View.findViewById(R.id.recycleViewIndex);
        Tools.recLoad(this, f4RecycleView, 1);

        List<TaskNextIndexBean> indexBeansList = new ArrayList<>();
        List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> listData = new ArrayList<>();
        JSONArray contentList = questionContentObj.getJSONArray("contentList");
        for (int i = 0; i < contentList.length(); i++) {
            JSONObject jsonObject = contentList.getJSONObject(i);
            // Only the first entry's options and description are loaded here. The other entries
            // fill the same list when their index button is tapped.
            if (i == 0) {
                if ("".equals(jsonObject.getString("optionText"))) {
                    tv_07Description.setVisibility(View.GONE);
                } else {
                    tv_07Description.setVisibility(View.VISIBLE);
                    tv_07Description.setText(jsonObject.getString("optionText"));
                }
                // Index labels come from each entry's "num"; the first entry starts selected.
                indexBeansList.add(new TaskNextIndexBean(jsonObject.getString("num"), false, true));
                JSONArray imageArray = jsonObject.getJSONArray("options");
                for (int j = 0; j < imageArray.length(); j++) {
                    listData.add(gson.fromJson(imageArray.getString(j), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class));
                }
            } else {
                indexBeansList.add(new TaskNextIndexBean(jsonObject.getString("num"), false, false));
            }
        }
        Map<Integer, Map<String, Boolean>> map1 = new HashMap<>();
        // A fresh map is created per exNum, replacing any earlier one for this question.
        baseTask07AdapterMap.put(exNum, map1);


        //播放题干音频
        playSoundTaskMp3(questionContentObj.getString("titleSound"));

        //跟读播音
        //获取播音路径
        String indexNext07 = map_speech_questions_index.get(exNum);
        String task07SoundStr = null;
        try {
            // map_speech_questions_index holds a 1-based item number as a string. For example, "2"
            // reads contentList[1].
            task07SoundStr = contentList.getJSONObject(Integer.parseInt(indexNext07) - 1).getString("optionSound");
            if ("".equals(task07SoundStr)){
                binding.linTask07.setVisibility(View.GONE);
            }else {
                binding.linTask07.setVisibility(View.VISIBLE);
                //先把播音器初始化出来 取得总时间
                MediaPlayer mediaPlayerTask07 = new MediaPlayer();
                mediaPlayerTask07.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayerTask07.setDataSource(task07SoundStr);
                mediaPlayerTask07.prepare();
                int duration = mediaPlayerTask07.getDuration();
                binding.seekbarAudioTask07.setMax(duration);
                String time = TimeUtils.formatDuringExercises(duration);
                binding.tvTimeEndTask07.setText("/"+time);
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }

        binding.btnStartAudioTask07.setOnClickListener(v -> {
            stopMyBtnAnimation();
            //停止播音
            myAudioStop();
            // task07start1 is true while the follow-read clip is playing, so a tap pauses it.
            // Otherwise the tap starts the clip of the current item.
            if (task07start1){ //如果是播放状态那就是点击需要暂停了
                myAudioPuase07();
                binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar); //换成播放按钮
                task07start1 = false;
            }else {  // 如果是停止状态点击需要播放
                // The number is read again at tap time because next07 and the index buttons may
                // have changed it since the view was built.
                String indexNext071 = map_speech_questions_index.get(exNum);
                //播音
                try {
                    mediaPlayerTask07Start(contentList.getJSONObject(Integer.parseInt(indexNext071) - 1).getString("optionSound"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstop);//换成暂停按钮
                task07start1 = true;
            }
        });

        // The index row is hidden when the question has only one entry.
        if (indexBeansList.size() == 1) {
            f4RecycleView.setVisibility(View.GONE);
        } else {
            f4RecycleView.setVisibility(View.VISIBLE);
        }
        // 内容适配器
        baseTask07Adapter adapter = new baseTask07Adapter(listData, taskInfoBean.getId(), contentList.length(), layout, new ExercisesStartAudioInterface() {
            @Override
            public void indexOnClick(String index) {
            }

            @Override
            public void audioOnClick(String url) {
            }

            @Override
            public void audioOnClick(String url, ImageView imageView) {
                // Order matters: any running animation and audio are stopped and the audio state
                // restored before the tapped icon's animation and clip start.
                stopMyBtnAnimation();
                //停止播音
                myAudioStop();
                restorativeAudioState(); // 音频播放收尾操作
                startMyBtnAudio_AnimationDrawable(imageView);
                myAudioStart(url); // 播音
            }
        });
        f2RecycleView.setAdapter(adapter);

        // 索引按钮适配器
        baseTask07IndexAdapter indexAdapter = new baseTask07IndexAdapter(indexBeansList, index -> {
            try {
                  // Before new content loads, follow-read playback and icon animations are
                  // stopped, and the seek bar and end time are reset for the tapped item.
                  myAudioStop07();
                  stopMyBtnAnimation();
                  try {
                      String indexSoundStr = contentList.getJSONObject(Integer.parseInt(index) - 1).getString("optionSound");
                      if ("".equals(indexSoundStr)){
                          binding.linTask07.setVisibility(View.GONE);
                      }else {
                          binding.linTask07.setVisibility(View.VISIBLE);
                          //先把播音器初始化出来 取得总时间
                          MediaPlayer mediaPlayerTask07 = new MediaPlayer();
                          mediaPlayerTask07.setAudioStreamType(AudioManager.STREAM_MUSIC);
                          mediaPlayerTask07.setDataSource(indexSoundStr);
                          mediaPlayerTask07.prepare();
                          int duration = mediaPlayerTask07.getDuration();
                          binding.seekbarAudioTask07.setMax(duration);
                          String time = TimeUtils.formatDuringExercises(duration);
                          binding.tvTimeEndTask07.setText("/"+time);
                      }
                  } catch (JSONException | IOException e) {
                      e.printStackTrace();
                  }
                // listData is the list the content adapter was built with, so it is refilled in
                // place and then notified.
                listData.clear();

                JSONObject qc = contentList.getJSONObject(Integer.parseInt(index) - 1);
                if ("".equals(qc.getString("optionText"))) {
                    tv_07Description.setVisibility(View.GONE);
                } else {
                    tv_07Description.setVisibility(View.VISIBLE);
                    tv_07Description.setText(qc.getString("optionText"));
                }
                Log.i("加载数据07 ", qc.toString());
                JSONArray imageArray = qc.getJSONArray("options");
                for (int j = 0; j < imageArray.length(); j++) {
                    listData.add(gson.fromJson(imageArray.getString(j), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class));
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        f4RecycleView.setAdapter(indexAdapter);

        // This is registered under exNum so next07 can find this index list and adapter.
        map_index_next07.put(exNum, new TaskNextIndexBean.Task07Index(indexBeansList, indexAdapter));

        return todayTask05View;
    }

    /**
     * This stops every registered animation that is running and rewinds it to its first frame.
     * Animations that are not running are left untouched.
     */
    public void stopMyBtnAnimation() {
        Set<Map.Entry<Drawable, AnimationDrawable>> entries = myAudioType.entrySet();
        for (Map.Entry<Drawable, AnimationDrawable> entry : entries) {
            AnimationDrawable audioAnimationDrawable = entry.getValue();
            Log.i("暂停动画数据size", myAudioType.size() + "");
            Log.i("暂停动画数据", myAudioType.toString() + "");
            if (audioAnimationDrawable != null) {
                if (audioAnimationDrawable.isRunning()) {
                    audioAnimationDrawable.stop();//暂停动画
                    // Frame 0 is the idle look of the audio icon; stopping alone would freeze it
                    // on whatever frame was showing.
                    audioAnimationDrawable.selectDrawable(0);
                }
            }
        }
    }

    public void startMyBtnAudio_AnimationDrawable(ImageView imageView) {
        //获取动画资源
        audioAnimation = (AnimationDrawable) imageView.getDrawable();
        // The animation is registered before stopMyBtnAnimation runs, so every registered
        // animation, this one included, is reset to frame 0 before this one starts.
        myAudioType.put(imageView.getDrawable(), audioAnimation);
        stopMyBtnAnimation();
        //播放动画
        Objects.requireNonNull(myAudioType.get(imageView.getDrawable())).start();
    }

    public void next07(String index, int size) {
        int playIndex = Integer.parseInt(index);
        TaskNextIndexBean.Task07Index task07Index = map_index_next07.get(exNum);
        List<TaskNextIndexBean> list07 = task07Index.getList();
        if (playIndex < size) {
            autoNextBoolean = false;

            // playIndex is the 1-based number of the current item, so setting position playIndex
            // marks the next item. For example, index "1" with size 3 selects position 1, labelled
            // "2", and stores "2" for reporting. At the last item nothing advances, but the index
            // list is still refreshed.
            list07.set(playIndex, new TaskNextIndexBean((playIndex + 1) + "", false, true));
            map_speech_questions_index.put(exNum, String.valueOf((playIndex + 1)));  // 汇报报文使用

            //设置按钮的选中状态
            Map<String, Boolean> exNumMap = task07Index.getBaseTask07IndexAdapter().map;
            // The map is cleared first so that only one index button shows as selected.
            exNumMap.clear();
            exNumMap.put(String.valueOf((playIndex + 1)), true);

            //下方按钮模拟点击使上方也会替换成该题的数据
            ExercisesIndexInterface exindex = task07Index.getBaseTask07IndexAdapter().exindex;
            // This goes through the same callback as a tap on an index button, so the content area
            // reloads exactly as if the user had chosen it.
            exindex.taskIndexOnClick(String.valueOf((playIndex + 1)));
        }
        task07Index.getBaseTask07IndexAdapter().notifyDataSetChanged();
    }

    /**
     * 08
     */

    private View task08() throws JSONException {
        JSONObject qc = getQuestionContent();
        String tId = getTaskBean().getId();
        // The value is set only when absent, so returning to a question keeps the item already
        // reached.
        if (map_speech_questions_index.get(exNum) == null) { // 专题问题
            map_speech_questions_index.put(exNum, qc.getString("titleSound"));
        }

        return baseTask08(qc, tId, new ExercisesStartAudioInterface() {
            @Override
            public void indexOnClick(String index) {

            }

            @Override
            public void audioOnClick(String url) {
                myAudioStart(url);
            }

            @Override
            public void audioOnClick(String url, ImageView imageView) {
                restorativeAudioState(); // 音频播放收尾操作
                startMyBtnAudio_AnimationDrawable(imageView);
                myAudioStart(url); // 播音
            }
        });
    }

    /**
     * 09 判断题
     */
    private View task09() throws JSONException {
        TaskInfoBean taskInfoBean = map_Task.get(exNum);
        String layout = getQuestionContent().getString("layout");
        // Layout "1" uses index buttons and the √/× buttons. Any other layout uses the vertical
        // list, whose answers come back as a map of booleans.
        if (layout.equals("1")) { // 首次加载第一题
            JSONObject jsonObj = (JSONObject) Objects.requireNonNull(getQuestionContent()).getJSONArray("contentList").get(0);
            // This seeds the current number with the first item's "num" only the first time this
            // question is built.
            if (map_speech_questions_index.get(exNum) == null) { // 专题问题
                map_speech_questions_index.put(exNum, jsonObj.getString("num"));
            }
            return baseTask09(taskInfoBean, index -> {
                TaskNextIndexBean.Task09Index task09Index = map_index_next09.get(exNum);
                List<TaskNextIndexBean> list = task09Index.getList();
                index.equals(list.size() + "");
                Log.i("切换", index + "---" + list.size());
                restorativeAudioState(); // 音频播放收尾操作
                map_speech_questions_index.put(exNum, index); // 专题问题
            });
        } else {
            View ver_10_View = baseTask09Ver(taskInfoBean, map -> {
                // true becomes "1" and false becomes "0", in the map's iteration order.
                List<String> lsubject = new ArrayList<>();
                Set<Map.Entry<String, Boolean>> entries = map.entrySet();
                for (Map.Entry<String, Boolean> entry : entries) {
                    if (entry.getValue()) {
                        lsubject.add("1");
                    } else {
                        lsubject.add("0");
                    }
                }
                Log.i("竖排判断题答案", lsubject.toString() + "");
                // Answers are stored per question id, which replaces any earlier list for the same
                // question.
                answerListMap.put(getquestionId(),lsubject); // 获取集合传参方式

            });
            return ver_10_View;
        }
    }

    /***
     *  09
     */
    public View baseTask09(TaskInfoBean taskInfoBean, ExercisesIndexInterface exercisesIndexInterface) throws JSONException {


        // This map is shared by both buttons and is keyed by question number, with "1" for √ and
        // "0" for ×. Answering the same number again overwrites the earlier value.
        Map<String, String> answers = new HashMap<>();//选项所对应的按钮 1:√---------- 0:× 图片
        BaseExercises.MyAdapterbaseTask09 mayaAdapter = null;
        View task09View = View.inflate(this, R.layout.task_09, null);
        ImageView btnNo = task09View.findViewById(R.id.btnno);
        ImageView btnYes = task09View.findViewById(R.id.btnyes);
        ImageView iv = task09View.findViewById(R.id.img);
        WebView wv_rich_textview = task09View.findViewById(R.id.wv_rich_textview);
        TextView tvTitle = task09View.findViewById(R.id.tvTitle);
        JSONObject jsonObj = new JSONObject(taskInfoBean.getQuestionContent());
        JSONArray jsonArray = jsonObj.getJSONArray("contentList");


        if (jsonObj.has("contentFwb")) {
            // 处理data数据
            tvTitle.setVisibility(View.GONE); // 题干
            wv_rich_textview.setVisibility(View.VISIBLE);
            List<TaskInfoBean.Task09> f2ListData = new ArrayList<>();
            f2ListData.add(gson.fromJson(jsonObj.getString("contentFwb"), TaskInfoBean.Task09.class));

            String StemPhone = taskInfoBean.getStemPhone();
            f2ListData.get(0).setRichText(StemPhone);

            setWebView(wv_rich_textview, f2ListData.get(0).getRichText());

            iv.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, iv);


            Tools.loadSizeImg(this, f2ListData.get(0).getPhoto(), iv);
//            索引列表数据
            List<TaskNextIndexBean> indexBeansList = new ArrayList<>();
            // The rich-text form always has exactly one index entry, "0", shown as selected.
            indexBeansList.add(new TaskNextIndexBean("0", false, true));

            View.OnClickListener onClickListener = v -> {
                String optionNum = map_speech_questions_index.get(exNum);      // 专题问题
                btnNo.setImageResource(R.mipmap.taskno1);
                btnYes.setImageResource(R.mipmap.taskyes);
                answers.put(optionNum, "0");
                task09Map.put(exNum, answers); // key 为 多题号
                Map<String, String> task09Answers = task09Map.get(exNum);
                List<String> lsubject = new ArrayList<>();
                // The submitted list follows HashMap iteration order of answers. It carries only
                // the values, not the numbers.
                Set<Map.Entry<String, String>> entries = task09Answers.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    lsubject.add(entry.getValue());
                }
                answerListMap.put(getquestionId(), lsubject);
                Log.i("判断题", answerListMap.toString() + "");
                // next09 runs 500 ms after the tap, so the highlighted button shows before the
                // view switches to the next item.
                new Handler().postDelayed(() -> {
                    // With contentFwb there is a single item, so size is 1 and any number of 1 or
                    // more takes the finished branch of next09.
                    if (jsonObj.has("contentFwb")) {
                        next09(optionNum, 1);
                    } else {
                        next09(optionNum, jsonArray.length());
                    }
                }, 500);
            };
            // 按钮监听事件
            btnNo.setOnClickListener(onClickListener);

            btnYes.setOnClickListener(v -> {
                String optionNum = map_speech_questions_index.get(exNum);      // 专题问题
                btnNo.setImageResource(R.mipmap.taskno);
                btnYes.setImageResource(R.mipmap.taskyes1);
                answers.put(optionNum, "1");
                task09Map.put(exNum, answers); // key 为 多题号
                Map<String, String> task09Answers = task09Map.get(exNum);
                List<String> lsubject = new ArrayList<>();
                Set<Map.Entry<String, String>> entries = task09Answers.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    lsubject.add(entry.getValue());
                }
                answerListMap.put(getquestionId(), lsubject);
                Log.i("判断题", answerListMap.toString() + "");
                new Handler().postDelayed(() -> {
                    if (jsonObj.has("contentFwb")) {
                        next09(optionNum, 1);
                    } else {
                        next09(optionNum, jsonArray.length());
                    }
                }, 500);

            });
//索引滚动
            RecyclerView f4RecycleView = task09View.findViewById(R.id.recyclerView);
            Tools.recLineBreakLoad(f4RecycleView);
            mayaAdapter = new MyAdapterbaseTask09(this, f2ListData, iv, tvTitle,
                    R.layout.item_task09_index, indexBeansList, new ExercisesIndexInterface() {
                @Override
                public void taskIndexOnClick(String index) {
                    int indexInt = Integer.parseInt(index);
                    Map<String, String> task09Answers = task09Map.get(exNum);
                    btnNo.setImageResource(R.mipmap.taskno);
                    btnYes.setImageResource(R.mipmap.taskyes);
                    //设置数据的选择状态
                    //判断并设置 按钮状态
                    if (task09Answers.get(String.valueOf((indexInt+1))) != null) {
                        if (task09Answers.get(String.valueOf((indexInt+1))).equals("0")) {
                            btnNo.setImageResource(R.mipmap.taskno1);
                        } else if (task09Answers.get(String.valueOf((indexInt+1))).equals("1")) {
                            btnYes.setImageResource(R.mipmap.taskyes1);
                        }
                    }
                    //添加判断图片Url是否为空
                    if("".equals(f2ListData.get(Integer.parseInt(index)).getPhoto())){
                        iv.setVisibility(View.GONE);
                    }else {
                        iv.setVisibility(View.VISIBLE);
                        Tools.loadImg(ExercisesActivity.this, f2ListData.get(Integer.parseInt(index)).getPhoto(), iv);
                    }
                    tvTitle.setText(f2ListData.get(Integer.parseInt(index)).getText());
                }
            }, exercisesIndexInterface);
            f4RecycleView.setAdapter(mayaAdapter);
            map_index_next09.put(exNum, new TaskNextIndexBean.Task09Index(indexBeansList, mayaAdapter));


        } else { // contentList 数组
            tvTitle.setVisibility(View.VISIBLE); // 题干
            wv_rich_textview.setVisibility(View.GONE);
            // 处理data数据
            List<TaskInfoBean.Task09> f2ListData = new ArrayList<>();
//            索引列表数据
            List<TaskNextIndexBean> indexBeansList = new ArrayList<>();
            for (int j = 0; j < jsonArray.length(); j++) {
                Log.i("循环题", j + "---");
                f2ListData.add(gson.fromJson(jsonArray.getString(j), TaskInfoBean.Task09.class));
                // Only the first item is selected and displayed up front. The others are shown
                // when their index button is tapped.
                if (j == 0) {
                    indexBeansList.add(new TaskNextIndexBean(j + "", false, true));
                } else {
                    indexBeansList.add(new TaskNextIndexBean(j + "", false, false));
                }

//拿到集合中的第一个元素
                if (j == 0) {
//                    添加判断url是否非空
                    if("".equals(f2ListData.get(j).getPhoto())){
                        iv.setVisibility(View.GONE);
                    }else {
                        iv.setVisibility(View.VISIBLE);
                        Tools.setImageViewSize(this,iv);
                        Tools.loadImg(this, f2ListData.get(j).getPhoto(), iv);
                    }
                    tvTitle.setText(f2ListData.get(j).getText());
                }
            }

            // × keeps the same flow as the rich-text form: record "0", rebuild the answer list,
            // then advance after 500 ms.
            View.OnClickListener onClickListener = v -> {
                String optionNum = map_speech_questions_index.get(exNum);      // 专题问题
                btnNo.setImageResource(R.mipmap.taskno1);
                btnYes.setImageResource(R.mipmap.taskyes);
                answers.put(optionNum, "0");
                task09Map.put(exNum, answers); // key 为 多题号
                Map<String, String> task09Answers = task09Map.get(exNum);
                List<String> lsubject = new ArrayList<>();
                Set<Map.Entry<String, String>> entries = task09Answers.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    lsubject.add(entry.getValue());
                }
                answerListMap.put(getquestionId(), lsubject);
                Log.i("判断题", answerListMap.toString() + "");
                new Handler().postDelayed(() -> {
                    if (jsonObj.has("contentFwb")) {
                        next09(optionNum, 1);
                    } else {
                        next09(optionNum, jsonArray.length());
                    }
                }, 500);
            };
            // 按钮监听事件
            btnNo.setOnClickListener(onClickListener);

            btnYes.setOnClickListener(v -> {
                String optionNum = map_speech_questions_index.get(exNum);      // 专题问题
                btnNo.setImageResource(R.mipmap.taskno);
                btnYes.setImageResource(R.mipmap.taskyes1);
                answers.put(optionNum, "1");
                task09Map.put(exNum, answers); // key 为 多题号
                Map<String, String> task09Answers = task09Map.get(exNum);
                List<String> lsubject = new ArrayList<>();
                Set<Map.Entry<String, String>> entries = task09Answers.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    lsubject.add(entry.getValue());
                }
                answerListMap.put(getquestionId(), lsubject);
                Log.i("判断题", answerListMap.toString() + "");
                new Handler().postDelayed(() -> {
                    if (jsonObj.has("contentFwb")) {
                        next09(optionNum, 1);
                    } else {
                        next09(optionNum, jsonArray.length());
                    }
                }, 500);

            });
//索引滚动
            RecyclerView f4RecycleView = task09View.findViewById(R.id.recyclerView);
            Tools.recLineBreakLoad(f4RecycleView);
            mayaAdapter = new MyAdapterbaseTask09(this, f2ListData, iv, tvTitle,
                    R.layout.item_task09_index, indexBeansList, new ExercisesIndexInterface() {
                @Override
                public void taskIndexOnClick(String index) {
                    Map<String, String> task09Answers = task09Map.get(exNum);
                    btnNo.setImageResource(R.mipmap.taskno);
                    btnYes.setImageResource(R.mipmap.taskyes);
                    //设置数据的选择状态
                    //判断并设置 按钮状态
                    if (task09Answers.get(String.valueOf(Integer.parseInt(index)+1)) != null) {
                        if (task09Answers.get(String.valueOf(Integer.parseInt(index)+1)).equals("0")) {
                            btnNo.setImageResource(R.mipmap.taskno1);
                        } else if (task09Answers.get(String.valueOf(Integer.parseInt(index)+1)).equals("1")) {
                            btnYes.setImageResource(R.mipmap.taskyes1);
                        }
                    }
                    //添加判断图片Url是否为空
                    if("".equals(f2ListData.get(Integer.parseInt(index)).getPhoto())){
                        iv.setVisibility(View.GONE);
                    }else {
                        iv.setVisibility(View.VISIBLE);
                        Tools.loadImg(ExercisesActivity.this, f2ListData.get(Integer.parseInt(index)).getPhoto(), iv);
                    }
                    tvTitle.setText(f2ListData.get(Integer.parseInt(index)).getText());
                }
            }, exercisesIndexInterface);

            f4RecycleView.setAdapter(mayaAdapter);

            map_index_next09.put(exNum, new TaskNextIndexBean.Task09Index(indexBeansList, mayaAdapter));

        }


        return task09View;
    }

    /**
     * 09 换题
     */
    public void next09(String index, int size) {
        int playIndex = Integer.parseInt(index);
        TaskNextIndexBean.Task09Index task09Index = map_index_next09.get(exNum);
        List<TaskNextIndexBean> list09 = task09Index.getList();

        // playIndex is the 1-based number of the item just answered, which is also the 0-based
        // position of the next item. For example, answering "2" of 4 selects position 2 (the third
        // button) and stores "3" as the next number. When playIndex reaches size, only the flags
        // are set.
        if (playIndex < size) {
            btnNextBoolean = false;
            autoNextBoolean = false;
            //设置按钮的选中状态
            Map<String, Boolean> exNumMap = task09Index.getMyAdapterbaseTask04().map;
            exNumMap.clear();
            exNumMap.put(String.valueOf(playIndex), true);

            // Only the tapped position is marked selected, using the 1-based number as the 0-based
            // position of the next item.
            task09Index.getMyAdapterbaseTask04().exercisesIndexInterface.taskIndexOnClick(String.valueOf(playIndex));
            // Both callbacks held by the adapter fire, as they would on a tap. Any number they
            // store for this question is overwritten below with playIndex + 1.
            task09Index.getMyAdapterbaseTask04().exercisesIndexInterface1.taskIndexOnClick(playIndex + "");
            // 是否为最后一页
            if (maxPos == size - 1) {
                btnNextBoolean = true;
            } else {
                maxPos = playIndex;
            }
            // The list entry at the new position is replaced with a selected one labelled with the
            // answered number.
            list09.set(playIndex, new TaskNextIndexBean(index + "", false, true));
            // 专题问题下一题索引
            int nextPaly = playIndex + 1;
            map_speech_questions_index.put(exNum, String.valueOf(nextPaly)); // 传给数据

        } else {
            btnNextBoolean = true;
            autoNextBoolean = false;
        }

        task09Index.getMyAdapterbaseTask04().notifyDataSetChanged();
    }

    /**
     * 15
     */
    private View task15() throws JSONException {
        // A null question content fails here with a NullPointerException before any view is built.
        return baseTask15(Objects.requireNonNull(getQuestionContent()), new ExercisesStartAudioInterface() {
            @Override
            public void indexOnClick(String index) {

            }

            @Override
            public void audioOnClick(String url) {
                myAudioStart(url);
            }

            @Override
            public void audioOnClick(String url, ImageView imageView) {
                restorativeAudioState(); // 音频恢复初始状态

                startMyBtnAudio_AnimationDrawable(imageView);
                myAudioStart(url); // 播音
            }
        });
    }

}

package com.tt.education.activity.exercises.cont;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.stkouyu.SkEgnManager;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.exercises.TaskInfoBean;
import com.tt.education.databinding.ActivityExercisesCorrectBinding;
import com.tt.education.utils.PaintView;
import com.tt.education.utils.Tools;
import com.tt.education.view.GestureView;
import com.tt.education.view.GestureViewListener;
import com.tt.education.view.PointCloudMatchResult;
import com.tt.education.widge.player.SPlayer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {
    ActivityExercisesCorrectBinding binding;
    private String recordingTypeFlag = "word";
    private AnimationDrawable animationDrawable;
    /**
     * Keyed by exNum, then by gestureIndex. Types 10 and 12 both store their picked text here.
     */
    public Map<Integer, Map<String, String>> task10GestureViewMap;
    public Map<Integer, baseTask10LableAdapter> task10AdapterMap;
    public Map<Integer, baseTask12LableAdapter> task12AdapterMap;
    AnimationDrawable audioAnimation;
    MediaPlayer myAudioMediaPlayer;
    Timer timer;
    private int timerTaskNum;
    TimerTask timerTask;

    @Override
    public void recognitionResults(GestureView gestureView, List<PointCloudMatchResult> list) {
        try {
            Log.i("list数据", list.toString());
            binding.gestureText.removeAllViews();
            for (int i = 0; i <= list.size() - 1; i++) {
                Log.i("list数据", list.get(i).getName());
                // -1 is MATCH_PARENT. With weight 1.0 the buttons share the row equally.
                LinearLayout.LayoutParams linearParams1 = new LinearLayout.LayoutParams(-1, -1, 1.0f);
                Button btn = new Button(ExercisesCorrectActivity.this);
                btn.setLayoutParams(linearParams1);
                btn.setBackgroundResource(R.drawable.border_thin);
                btn.setPadding(0, 0, 0, 0);
                // Unit 1 is density-independent pixels, so the text is 20 dp.
                btn.setTextSize(1, 20);
                btn.setText(list.get(i).getName());
                btn.setAllCaps(false);
                btn.setTextColor(Color.BLACK);
                btn.setOnClickListener(v -> {
                    Map<String, String> task10GestureViewInfo = new HashMap<>();
                    // Picking a candidate clears all buttons, so one pick is taken per
                    // recognition.
                    binding.gestureText.removeAllViews();
                    TaskInfoBean TaskInfo = getTaskBean();
                    if (TaskInfo.getQuestionTypeId().equals("10")) {
                        if (task10GestureViewMap.get(exNum) != null) {
                            if (task10GestureViewMap.get(exNum).get(gestureIndex) != null) {
                                String task10GestureViewContent = task10GestureViewMap.get(exNum).get(gestureIndex) + btn.getText().toString();
                                task10GestureViewMap.get(exNum).put(gestureIndex, task10GestureViewContent);
                            } else {
                                task10GestureViewMap.get(exNum).put(gestureIndex, btn.getText().toString());
                            }
                        } else {
                            task10GestureViewInfo.put(gestureIndex, btn.getText().toString());
                            task10GestureViewMap.put(exNum, task10GestureViewInfo);
                        }
                        task10AdapterMap.get(exNum).notifyDataSetChanged();
                    }
                    if (TaskInfo.getQuestionTypeId().equals("12")) {
                        if (task10GestureViewMap.get(exNum) != null) {
                            Map<String, String> task12GestureViewContent = task10GestureViewMap.get(exNum);
                            task12GestureViewContent.put(gestureIndex, btn.getText().toString());
                            task10GestureViewMap.put(exNum, task12GestureViewContent);
                        } else {
                            task10GestureViewInfo.put(gestureIndex, btn.getText().toString());
                            task10GestureViewMap.put(exNum, task10GestureViewInfo);
                        }
                        task12AdapterMap.get(exNum).notifyDataSetChanged();
                    }
                });
                binding.gestureText.addView(btn);
            }
            // Cleared after the buttons are built, so the next stroke starts on an empty pad.
            binding.gestureView.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View task11() throws JSONException {
        TaskInfoBean TaskInfo = getTaskBean();
        return baseTask11(TaskInfo);
    }

    private View task12() throws JSONException {
        TaskInfoBean TaskInfo = getTaskBean();
        return baseTask12(TaskInfo);
    }

    /**
     * Splits spellContent into one label per char, so "cat" gives ["c", "a", "t"]. charAt works on
     * UTF-16 units, so a character outside the BMP becomes two labels. The adapter is stored under
     * exNum so recognitionResults can refresh it.
     */
    public View baseTask12(TaskInfoBean TaskInfo) throws JSONException {
        JSONObject bean = getQuestionContent();
        View view = View.inflate(this, R.layout.task_12, null);
        ImageView img = view.findViewById(R.id.img);
        // A missing fontSize is passed on as an empty string.
        String fontSize = (bean.has("fontSize")) ? bean.getString("fontSize") : "";
        // An empty titlePhoto hides the image. A missing key throws JSONException.
        if ("".equals(bean.getString("titlePhoto"))) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(
                    ExercisesCorrectActivity.this,
                    bean.getString("titlePhoto"),
                    img
            );
        }
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        Tools.recLineBreakLoad(recyclerView);
        String spellContent = bean.getString("spellContent");
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < spellContent.length(); i++) {
            datas.add(String.valueOf(spellContent.charAt(i)));
        }
        Log.i("数据12", datas.toString());
        baseTask12LableAdapter adapter = new baseTask12LableAdapter(datas, TaskInfo.getId(), "" + fontSize);
        task12AdapterMap.put(exNum, adapter);
        recyclerView.setAdapter(task12AdapterMap.get(exNum));
        return view;
    }

    Map<Integer, PaintView> paintViewMap;
    Map<Integer, Bitmap> paintViewMapBitmap;

    private View task13() throws JSONException {
        return baseTask13();
    }

    /**
     * Registers the PaintView under exNum with tag exNum + "tag", so 3 gives "3tag". writeContent
     * is rendered as an opaque grey bitmap. One bitmap is kept in paintViewMapBitmap, and a second
     * one is rendered for the image view.
     */
    public View baseTask13() throws JSONException {
        JSONObject bean = getQuestionContent();
        String word = bean.getString("writeContent");
        View view = View.inflate(ExercisesCorrectActivity.this, R.layout.task_13, null);
        ImageView img = view.findViewById(R.id.img);
        PaintView painview = view.findViewById(R.id.painview);
        painview.setTag(exNum + "tag");
        paintViewMap.put(exNum, painview);
        Log.i("绑定控件", paintViewMap.get(exNum).toString());
        Bitmap bitmap = textAsBitmap(paintViewMap.get(exNum), word, 0xFF888888);
        paintViewMapBitmap.put(exNum, bitmap);
        paintViewMap.get(exNum).setDrawingCacheEnabled(true);
        paintViewMap.get(exNum).buildDrawingCache();
        img.setImageBitmap(textAsBitmap(paintViewMap.get(exNum), word, 0xFF888888));
        return view;
    }

    private View task14() throws JSONException {
        String questionTypeId = getTaskBean().getId();
        return baseTask14(Objects.requireNonNull(getQuestionContent()), questionTypeId);
    }

    private View task17() throws JSONException {
        TaskInfoBean TaskInfo = getTaskBean();
        return baseTask17(TaskInfo);
    }

    Map<Integer, List<TaskInfoBean.Task18Info>> listInfoTask18Map;//角色扮演列表
    Map<Integer, RecyclerView> task18RecyclerView;//角色扮演(双人)RecyclerView
    Map<Integer, AianswerAdapter> task18Adapter;//角色扮演(双人)RecyclerView的Adapter
    List<TaskInfoBean.Task18> task18List;//角色扮演(双人)
    Map<Integer, List<TaskInfoBean.Task18>> task18ListMap;//角色扮演(双人)
    int task18Ms;
    private int audio18CompletionStatus;
    /**
     * Builds the role-play view. Only the first contentList item posts chat entries, each after a
     * staggered delay; every item is still parsed into task18List. task18Ms is reset to 0 here so
     * each call starts again at 100 ms.
     */
    private View task18() throws JSONException {
        View view = View.inflate(ExercisesCorrectActivity.this, R.layout.task_18, null);
        int i = 0;
        task18Ms=0;
        List<TaskInfoBean.Task18Info> task18InfoList = new ArrayList<>();
        listInfoTask18Map.put(exNum, task18InfoList);
        JSONArray contentList = getQuestionContent().getJSONArray("contentList");
        task18List.clear();
        for (; i < contentList.length(); i++) {
            contentList.getString(i);
            TaskInfoBean.Task18 bean18 = gson.fromJson(contentList.getString(i), TaskInfoBean.Task18.class);
            if (i == 0) {
                Log.i("角色扮演数据string", bean18.toString());
                RecyclerView recyclerView = view.findViewById(R.id.recycleView);
                task18RecyclerView.put(exNum, recyclerView);
                Tools.recLoad(ExercisesCorrectActivity.this, Objects.requireNonNull(task18RecyclerView.get(exNum)), 2);
                if (!bean18.getVideo().equals("")) {
                    // Entries post in the order video, before photo, question sound, middle photo,
                    // skipping empty ones. With all four present the delays are 100, 1100, 2100
                    // and 3100 ms; with only sound and middle photo they are 100 and 1100 ms.
                    getTask18MsReste();
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        // exNum is read when the runnable runs, not when it is posted, so the
                        // entry goes to whatever question is current at that moment. The runnable
                        // does nothing if no list is registered for it.
                        if (listInfoTask18Map.get(exNum) == null) {
                            return;
                        }
                        if (listInfoTask18Map.get(exNum) != null) {
                            // The second argument marks the entry kind: "1" video, "2" before
                            // photo, "4" question sound with its text, "3" middle photo. A new
                            // adapter is built over the same list each time, and the view scrolls
                            // to the last row.
                            listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "1", bean18.getVideo(), ""));
                            AianswerAdapter aianswerAdapter = new AianswerAdapter(listInfoTask18Map.get(exNum));
                            task18Adapter.put(exNum, aianswerAdapter);
                            task18RecyclerView.get(exNum).setAdapter(task18Adapter.get(exNum));
                            task18RecyclerView.get(exNum).scrollToPosition(Objects.requireNonNull(task18Adapter.get(exNum)).getItemCount() - 1);
                        }
                    }, task18Ms);
                }
                if (bean18.getBeforePhoto().length() != 0) {
                    getTask18MsReste();
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        if (listInfoTask18Map.get(exNum) == null) {
                            return;
                        }
                        if (listInfoTask18Map.get(exNum) != null) {
                            listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "2", bean18.getBeforePhoto(), ""));
                            AianswerAdapter aianswerAdapter = new AianswerAdapter(listInfoTask18Map.get(exNum));
                            task18Adapter.put(exNum, aianswerAdapter);
                            task18RecyclerView.get(exNum).setAdapter(task18Adapter.get(exNum));
                            task18RecyclerView.get(exNum).scrollToPosition(Objects.requireNonNull(task18Adapter.get(exNum)).getItemCount() - 1);
                        }
                    }, task18Ms);
                }
                if (!bean18.getQuestionSound().equals("")) {
                    getTask18MsReste();
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        if (listInfoTask18Map.get(exNum) == null) {
                            return;
                        }
                        if (listInfoTask18Map.get(exNum) != null) {
                            listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "4", bean18.getQuestionSound(), bean18.getQuestionText()));
                            AianswerAdapter aianswerAdapter = new AianswerAdapter(listInfoTask18Map.get(exNum));
                            task18Adapter.put(exNum, aianswerAdapter);
                            task18RecyclerView.get(exNum).setAdapter(task18Adapter.get(exNum));
                            task18RecyclerView.get(exNum).scrollToPosition(Objects.requireNonNull(task18Adapter.get(exNum)).getItemCount() - 1);

                        }
                    }, task18Ms);
                }
                if (bean18.getMiddlePhoto().length() != 0) {
                    Handler handler = new Handler();
                    // The delay must be advanced before postDelayed reads task18Ms. Here it
                    // happens after the Handler is created, which is still in time.
                    getTask18MsReste();
                    handler.postDelayed(() -> {
                        if (listInfoTask18Map.get(exNum) == null) {
                            return;
                        }
                        if (listInfoTask18Map.get(exNum) != null) {
                            listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "3", bean18.getMiddlePhoto(), ""));
                            AianswerAdapter aianswerAdapter = new AianswerAdapter(listInfoTask18Map.get(exNum));
                            task18Adapter.put(exNum, aianswerAdapter);
                            task18RecyclerView.get(exNum).setAdapter(task18Adapter.get(exNum));
                            task18RecyclerView.get(exNum).scrollToPosition(Objects.requireNonNull(task18Adapter.get(exNum)).getItemCount() - 1);
                        }
                    }, task18Ms);


                }
            }
            task18List.add(bean18);
        }
        task18ListMap.put(exNum, task18List);
        return view;
    }

    // 首条延迟100ms，之后每条再延迟1000ms
    private void getTask18MsReste(){
        // Zero means nothing has been scheduled yet in this task18 call.
        if (task18Ms == 0){
            task18Ms = 100;
        } else {
            task18Ms = task18Ms+1000;
        }
    }
    /**
     * 角色扮演(双人) AianswerAdapter 刷新并滚动到最后一条
     */
    public void task18SendAdapterNotify() {
        task18Adapter.get(exNum).notifyItemInserted(listInfoTask18Map.get(exNum).size());
        task18Adapter.get(exNum).notifyItemRangeChanged(listInfoTask18Map.get(exNum).size(), listInfoTask18Map.get(exNum).size());
        task18RecyclerView.get(exNum).scrollToPosition(Objects.requireNonNull(task18Adapter.get(exNum)).getItemCount() - 1);
    }

    public void speechStart() {
        binding.btnNext.setVisibility(View.GONE);
        if (animationDrawable != null) {
            animationDrawable.start();  // 播放显示图层
        }
        startRecord();
        //根据不同的录音题型，设置最大录音时长
        if (recordingTypeFlag.equals("word")) {
            maxDuration = 19;//单词
        } else if (recordingTypeFlag.equals("sentence")) {
            maxDuration = 89;//句子
        } else if (recordingTypeFlag.equals("paragraph")) {
            maxDuration = 299;//段落
        } else if (recordingTypeFlag.equals("expand")) {
            maxDuration = 189;//拓展题
        }
        // The first tick runs at once, because the delay is 0. With word (19) the count reaches 0
        // on the 19th tick, about 18 s after recording starts. A flag matching none of the
        // branches keeps the previous maxDuration, which starts at 20.
        timerTaskNum = maxDuration;
        // One daemon Timer is reused across recordings. Each call schedules a new task, and only
        // the latest one is kept in timerTask for speechStop to cancel.
        if (timer == null) {
            timer = new Timer(true);
        }
        timerTask =new TimerTask() {
            @Override
            public void run() {
                // The count drops on the timer thread. The zero check and speechStop run on the UI
                // thread.
                timerTaskNum--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (timerTaskNum == 0) {
                            BaseActivity.toast("录音结束 已到最大录音时间");
                            speechStop();
                        }
                    }
                });
            }
        };
        // The period is 1000 ms, so the count drops by one each second.
        timer.schedule(timerTask, 0, 1000);// 第二个参数为多少时间后运行
    }

    /**
     * 停止录音
     */
    public void speechStop() {
        SkEgnManager.getInstance(ExercisesCorrectActivity.this).stopRecord();
        btnRecordingBoolean = false;
        if (timerTask != null) {
            timerTask.cancel(); //取消定时任务
            timerTask = null; //释放资源
        }
        // Resets the recording animation to its first frame. The Timer itself stays alive for the
        // next recording.
        animationDrawable.stop();
        animationDrawable.selectDrawable(0);
    }

    /**
     * MP3播放
     *
     * @param filePath 播放路径
     */
    public void myAudioStartTask18(String filePath, ImageView img) {
        try {
            Log.i("播放录音", filePath);
            pauseStarAudio();
            myAudioStop();
            if (myAudioMediaPlayer == null) {
                myAudioMediaPlayer = new MediaPlayer();
            } else {
                if (myAudioMediaPlayer.isPlaying()) {
                    myAudioMediaPlayer.stop();
                }
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
                myAudioMediaPlayer = new MediaPlayer();
            }
            myAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            myAudioMediaPlayer.reset();
            myAudioMediaPlayer.setDataSource(filePath);
            // prepare() is synchronous and blocks the calling thread until the source is ready.
            myAudioMediaPlayer.prepare();
            myAudioMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        myAudioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //播放完毕回调
                if (audioAnimation != null) {
                    audioAnimation.stop();
                    audioAnimation.selectDrawable(0);//将播放动画复位到第零张
                }
                img.setImageResource(R.mipmap.imghear);
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        });
    }

    /**
     * 无图标MP3播放
     *
     * @param filePath 播放路径
     */
    public void myAudioStart(String filePath) {
        try {
            Log.i("播放录音", filePath);
            pauseStarAudio();
            myAudioStop();
            if (myAudioMediaPlayer == null) {
                myAudioMediaPlayer = new MediaPlayer();
            } else {
                if (myAudioMediaPlayer.isPlaying()) myAudioMediaPlayer.stop();
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
                myAudioMediaPlayer = new MediaPlayer();
            }
            myAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            myAudioMediaPlayer.reset();
            myAudioMediaPlayer.setDataSource(filePath);
            myAudioMediaPlayer.prepare();
            myAudioMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        myAudioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //播放完毕回调
                if (audioAnimation != null) {
                    audioAnimation.stop();
                    audioAnimation.selectDrawable(0);//将播放动画复位到第零张
                }
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        });
    }

    /**
     * MP3播放
     *
     * @param filePath 播放路径
     */
    public void myAudioStart(String filePath, ImageView img) {
        try {
            pauseStarAudio();
            myAudioStop();
            if (myAudioMediaPlayer == null) {
                myAudioMediaPlayer = new MediaPlayer();
            } else {
                if (!myAudioMediaPlayer.isPlaying()) myAudioMediaPlayer.stop();
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
                myAudioMediaPlayer = new MediaPlayer();
            }
            myAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            myAudioMediaPlayer.reset();
            myAudioMediaPlayer.setDataSource(filePath);
            myAudioMediaPlayer.prepare();
            myAudioMediaPlayer.start();
            // Set only by this overload.
            audio18CompletionStatus = 1;
            // Logs the seconds within the minute: 75000 ms gives 15.
            Log.i("我说的音频时长----系统AI的音频时长",myAudioMediaPlayer.getDuration() / 1000 % 60+"");
            startMyBtnAudio_AnimationDrawable(img);// 播放动画
        } catch (IOException e) {
            e.printStackTrace();
        }
        myAudioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //播放完毕回调
                stopMyBtnAnimation();
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        });
    }

    // 只准备播放器，不开始播放
    public void myAudioStart(String filePath, ImageView img, Boolean img_audio_boolean) {
        try {
            pauseStarAudio();
            myAudioStop();
            if (myAudioMediaPlayer == null) {
                myAudioMediaPlayer = new MediaPlayer();
            } else {
                if (myAudioMediaPlayer.isPlaying()) myAudioMediaPlayer.stop();
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
                myAudioMediaPlayer = new MediaPlayer();
            }
            myAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            myAudioMediaPlayer.reset();
            myAudioMediaPlayer.setDataSource(filePath);
            myAudioMediaPlayer.prepare();
            Log.i("我说的音频时长",myAudioMediaPlayer.getDuration() / 1000 % 60+"");
            if (img_audio_boolean) {
                startMyBtnAudio_AnimationDrawable(img);// 播放动画
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        myAudioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //播放完毕回调
                stopMyBtnAnimation();
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        });
    }

    /**
     * MP3时长
     */
    public String getMyAudioMediaPlayerTime() {
        if (myAudioMediaPlayer != null) {
            // Whole seconds, truncated: 75500 ms gives "75".
            return "" + myAudioMediaPlayer.getDuration() / 1000;
        } else {
            return "0";
        }
    }

    /**
     * MP3播放停止
     */
    public void myAudioStop() {
        try {
            // A player that is prepared but not playing is kept, not released. Exceptions here are
            // only logged.
            if (myAudioMediaPlayer != null && myAudioMediaPlayer.isPlaying()) {
                myAudioMediaPlayer.stop();
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 所有音频停止播放
     */
    public void stopAudioAll() {
        myAudioStop();
        myAudioStop07();
        pauseStarAudio();
        SPlayer.instance().stop();
        SPlayer.instance().reset();
        binding.seekbarAudio.setProgress(0);
        binding.tvTimeStart.setText("00:00");
    }

    /**
     * Key for every per-question map in this class.
     */
    public int exNum;//当前题目位置
    boolean btnRecordingBoolean;//录音flag
    /**
     * Key inside the per-question map in task10GestureViewMap.
     */
    public String gestureIndex;
    /**
     * Used when recordingTypeFlag matches none of the branches in speechStart.
     */
    private int maxDuration = 20;
}

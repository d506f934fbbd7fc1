package com.tt.education.activity.exercises;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.stkouyu.SkEgnManager;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.databinding.ActivityExercisesBinding;
import com.tt.education.utils.PaintView;
import com.tt.education.utils.Tools;
import com.tt.education.view.GestureView;
import com.tt.education.view.GestureViewListener;
import com.tt.education.view.PointCloudMatchResult;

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

public class ExercisesActivity extends BaseExercises implements GestureViewListener {


    ActivityExercisesBinding binding;

    private int maxDuration = 20;

    /**
     * 显示当前录音类型
     */
    private String recordingTypeFlag = "word";

    /**
     * 记录第几道题
     */
    public int exNum = 0;


    Map<Integer, PaintView> paintViewMap;

    Map<Integer, Bitmap> paintViewMapBitmap;

    AnimationDrawable audioAnimation;

    public int exitQuizOrCutOut = 0;


    /**
     * 按钮录音状况
     */
    boolean btnRecordingBoolean;


    public Map<Integer, Map<String, String>> task10GestureViewMap;

    /**
     * 存10题的adapter
     */
    public Map<Integer, baseTask10LableAdapter> task10AdapterMap;


    /**
     * 存12题的adapter
     */
    public Map<Integer, baseTask12LableAdapter> task12AdapterMap;

    public String gestureIndex;


    /**
     * 录音动画
     */
    private AnimationDrawable animationDrawable;

    CountDownTimer task18CountDownTimer;

    Map<Integer, List<TaskInfoBean.Task18Info>> listInfoTask18Map;

    Map<Integer, List<TaskInfoBean.Task18>> task18ListMap;

    List<TaskInfoBean.Task18> task18List ;

    Map<Integer, AianswerAdapter> task18Adapter;

    Map<Integer, RecyclerView> task18RecyclerView;

    /**
     * 总共是多少豪秒的
     */
    int task18Ms;

    @Override
    public void recognitionResults(GestureView gestureView, List<PointCloudMatchResult> list) {
        try {
            Log.i("list数据", list.toString());
            // One button per match candidate replaces the previous candidates. Each button has
            // weight 1 so they share the row equally.
            binding.gestureText.removeAllViews();
            for (int i = 0; i < list.size(); i++) {
                Log.i("list数据", list.get(i).getName());
                LinearLayout.LayoutParams m_RadioAprams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                Button btn = new Button(this);
                btn.setLayoutParams(m_RadioAprams);
                btn.setBackgroundResource(R.drawable.border_thin);
                btn.setPadding(0, 0, 0, 0);
                btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                btn.setText(list.get(i).getName());
                btn.setAllCaps(false);
                btn.setTextColor(Color.BLACK);

                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Map<String, String> getGestureViewMap = new HashMap<>();
                        // Candidates are removed as soon as one is picked, so each recognition
                        // result can be used once.
                        binding.gestureText.removeAllViews();
                        TaskInfoBean taskInfoBean = getTaskBean();
                        if (taskInfoBean.getQuestionTypeId().equals("10")) {
                            if (task10GestureViewMap.get(exNum) != null) {
                                if (task10GestureViewMap.get(exNum).get(gestureIndex) != null) {
                                    // For type 10 a chosen candidate is appended to the text
                                    // already stored at gestureIndex. Several strokes therefore
                                    // build up one answer.
                                    String value = task10GestureViewMap.get(exNum).get(gestureIndex) + btn.getText().toString();
                                    task10GestureViewMap.get(exNum).put(gestureIndex, value);
                                } else {
                                    task10GestureViewMap.get(exNum).put(gestureIndex, btn.getText().toString());
                                }
                            } else {
                                getGestureViewMap.put(gestureIndex, btn.getText().toString());
                                task10GestureViewMap.put(exNum, getGestureViewMap);
                            }
                            task10AdapterMap.get(exNum).notifyDataSetChanged();
                        }
                        if (taskInfoBean.getQuestionTypeId().equals("12")) {
                            if (task10GestureViewMap.get(exNum) != null) {
                                Map<String, String> value = task10GestureViewMap.get(exNum);
                                // For type 12 the chosen candidate replaces whatever was stored at
                                // gestureIndex.
                                value.put(gestureIndex, btn.getText().toString());
                                task10GestureViewMap.put(exNum, value);
                            } else {
                                getGestureViewMap.put(gestureIndex, btn.getText().toString());
                                task10GestureViewMap.put(exNum, getGestureViewMap);
                            }
                            task12AdapterMap.get(exNum).notifyDataSetChanged();
                        }
                    }
                });


                binding.gestureText.addView(btn);
            }
            // The drawing area is cleared after the candidates are shown, ready for the next
            // stroke.
            binding.gestureView.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*题目11*/
    private View task11() throws JSONException {
        // Builds the view for the current task bean, and the same pattern is used for types 12 and
        // 17.
        return baseTask11(getTaskBean());
    }


    /**
     * 题目12
     *
     * @throws JSONException
     */
    private View task12() throws JSONException {
        return baseTask12(getTaskBean());
    }

    /**
     * 题目12初始化
     */
    public View baseTask12(TaskInfoBean taskInfoBean) throws JSONException {
        JSONObject dataObj = getQuestionContent();

        View view = View.inflate(this, R.layout.task_12, null);
        ImageView imageView = view.findViewById(R.id.img);

        String fontSize;

        // Without a fontSize in the content, the x40 dimension is used, converted to pixels and
        // passed on as a string.
        if (dataObj.has("fontSize")) {
            fontSize = dataObj.getString("fontSize");
        } else {
            fontSize = String.valueOf(getResources().getDimensionPixelSize(R.dimen.x40));
        }

        // An empty titlePhoto hides the image instead of loading it.
        if ("".equals(dataObj.getString("titlePhoto"))) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(ExercisesActivity.this, imageView);
            Tools.loadImg(ExercisesActivity.this, dataObj.getString("titlePhoto"), imageView);
        }
        RecyclerView rec = view.findViewById(R.id.recyclerView);
        Tools.recLineBreakLoad(rec);
        String spellContent = dataObj.getString("spellContent");
        List<String> list = new ArrayList<String>();
        // The spelling is split into one label per Java char. For example, "cat" becomes ["c",
        // "a", "t"].
        for (int i = 0; i < spellContent.length(); i++) {
            list.add(String.valueOf(spellContent.charAt(i)));
        }
        Log.i("数据12", list.toString());
        baseTask12LableAdapter adapter = new baseTask12LableAdapter(list, taskInfoBean.getId(), fontSize);
        // The adapter is stored per question number so the gesture click handler can refresh the
        // right one.
        task12AdapterMap.put(exNum, adapter);
        rec.setAdapter(task12AdapterMap.get(exNum));
        return view;
    }


    /*题目13*/
    private View task13() throws JSONException {
        return baseTask13();
    }


    /**
     * 题目13初始化
     */
    public View baseTask13() throws JSONException {

        JSONObject dataObj = getQuestionContent();
        String writeContent = dataObj.getString("writeContent");
        View view = View.inflate(this, R.layout.task_13, null);
        ImageView imageView = view.findViewById(R.id.img);
        PaintView painview = view.findViewById(R.id.painview);
        // The tag makes each question's PaintView distinct, for example "3tag" for exNum 3.
        painview.setTag(exNum + "tag");
        paintViewMap.put(exNum, painview);
        Log.i("绑定控件", paintViewMap.get(exNum).toString());
        // The grey text bitmap is kept per question number. The image view is given a second
        // bitmap made from the same text.
        Bitmap mBitmap = textAsBitmap(paintViewMap.get(exNum), writeContent, Color.GRAY);
        paintViewMapBitmap.put(exNum, mBitmap);
        paintViewMap.get(exNum).setDrawingCacheEnabled(true);
        paintViewMap.get(exNum).buildDrawingCache();
        imageView.setImageBitmap(textAsBitmap(paintViewMap.get(exNum), writeContent, Color.GRAY));
        return view;
    }


    /*题目14*/
    private View task14() throws JSONException {
        String questionId = getTaskBean().getId();
        // Fails fast with a NullPointerException if there is no question content.
        return baseTask14(
                (JSONObject) Objects.requireNonNull(getQuestionContent()), questionId);
    }


    /*题目17*/
    private View task17() throws JSONException {
        return baseTask17(getTaskBean());
    }

    /*题目18*/

    /**
     * 递增下一条消息的延时
     */
    private void getTask18MsReste() {
        // The first call gives 100 ms and each later call adds 1000 ms, so successive entries
        // appear one second apart. task18() resets the value to 0 before the first call.
        if (task18Ms == 0) {
            task18Ms = 100;
        } else {
            task18Ms += 1000;
        }
    }


    private View task18() throws JSONException {
        View view = View.inflate(this, R.layout.task_18, null);
        view.setTag(getquestionId());
        Log.i("task18插入数据", "插入数据了" + view.getTag());
        task18Ms = 0;
        List<TaskInfoBean.Task18Info> arrayList = new ArrayList<>();

        // A fresh, empty message list is registered for this question before any timer can fire.
        // The null checks in onFinish rely on this.
        listInfoTask18Map.put(exNum, arrayList);
        JSONArray list = getQuestionContent().getJSONArray("contentList");
        // task18List is one shared list. It is cleared here and then stored under the current
        // exNum.
        task18List.clear();
        for (int i = 0; i < list.length(); i++) {
            Log.i("角色扮演数据string", list.getString(i));
            TaskInfoBean.Task18 task18;
            task18 = gson.fromJson(list.getString(i), TaskInfoBean.Task18.class);
            if (i == 0) {
                RecyclerView recyclerView = view.findViewById(R.id.recycleView);
                task18RecyclerView.put(exNum, recyclerView);
                Tools.recLoad(ExercisesActivity.this, Objects.requireNonNull(task18RecyclerView.get(exNum)), 2);
                //如果有视频
                if (!task18.getVideo().equals("")) {
                    getTask18MsReste();
                    // Only the first content item (i == 0) schedules entries. Each present part
                    // gets its own one-shot timer whose delay comes from getTask18MsReste. With
                    // all four present, they fire at 100, 1100, 2100 and 3100 ms, in the order
                    // video, before photo, question sound, middle photo. The field keeps only the
                    // last timer started.
                    task18CountDownTimer = new CountDownTimer(task18Ms, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            if (listInfoTask18Map.get(exNum) == null) {
                                return;
                            }
                            // The view carries the question id it was built for. A timer that
                            // fires after the user has moved to another question finds a different
                            // id and adds nothing.
                            if (listInfoTask18Map.get(exNum) != null && view.getTag().equals(getquestionId())) {
                                // The second argument differs per part ("1" video, "2" before
                                // photo, "4" question sound, "3" middle photo). Only the question
                                // sound entry also carries text.
                                listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info(
                                        "1",
                                        "1",
                                        task18.getVideo(), ""));
                                // A new adapter is built over the same growing list on every
                                // entry. The view is then scrolled to the last item, so the newest
                                // message stays visible.
                                AianswerAdapter adapter = new AianswerAdapter(listInfoTask18Map.get(exNum));
                                task18Adapter.put(exNum, adapter);
                                //给适配器滚动尾部
                                task18RecyclerView.get(exNum).setAdapter(task18Adapter.get(exNum));
                                task18RecyclerView.get(exNum).scrollToPosition(Objects.requireNonNull(task18Adapter.get(exNum)).getItemCount() - 1);
                            }
                        }
                    }.start();
                }
                //如果有before
                if (task18.getBeforePhoto().length() != 0) {

                    getTask18MsReste();

                    task18CountDownTimer = new CountDownTimer(task18Ms, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            if (listInfoTask18Map.get(exNum) == null) {
                                return;
                            }
                            if (listInfoTask18Map.get(exNum) != null && view.getTag().equals(getquestionId())) {
                                listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info(
                                        "1",
                                        "2",
                                        task18.getBeforePhoto(), ""));
                                AianswerAdapter adapter = new AianswerAdapter(listInfoTask18Map.get(exNum));
                                task18Adapter.put(exNum, adapter);
                                //给适配器滚动尾部
                                task18RecyclerView.get(exNum).setAdapter(task18Adapter.get(exNum));
                                task18RecyclerView.get(exNum).scrollToPosition(Objects.requireNonNull(task18Adapter.get(exNum)).getItemCount() - 1);
                            }
                        }
                    }.start();
                }
                //如果有questionSound
                if (!task18.getQuestionSound().equals("")) {

                    getTask18MsReste();

                    task18CountDownTimer = new CountDownTimer(task18Ms, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            if (listInfoTask18Map.get(exNum) == null) {
                                return;
                            }
                            if (listInfoTask18Map.get(exNum) != null && view.getTag().equals(getquestionId())) {
                                listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info(
                                        "1",
                                        "4",
                                        task18.getQuestionSound(), task18.getQuestionText()));
                                AianswerAdapter adapter = new AianswerAdapter(listInfoTask18Map.get(exNum));
                                task18Adapter.put(exNum, adapter);
                                //给适配器滚动尾部
                                task18RecyclerView.get(exNum).setAdapter(task18Adapter.get(exNum));
                                task18RecyclerView.get(exNum).scrollToPosition(Objects.requireNonNull(task18Adapter.get(exNum)).getItemCount() - 1);
                            }
                        }
                    }.start();
                }
                //如果有middlePhoto
                if (task18.getMiddlePhoto().length() != 0) {

                    getTask18MsReste();

                    task18CountDownTimer = new CountDownTimer(task18Ms, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            if (listInfoTask18Map.get(exNum) == null) {
                                return;
                            }
                            if (listInfoTask18Map.get(exNum) != null && view.getTag().equals(getquestionId())) {
                                listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info(
                                        "1",
                                        "3",
                                        task18.getMiddlePhoto(), ""));
                                AianswerAdapter adapter = new AianswerAdapter(listInfoTask18Map.get(exNum));
                                task18Adapter.put(exNum, adapter);
                                //给适配器滚动尾部
                                task18RecyclerView.get(exNum).setAdapter(task18Adapter.get(exNum));
                                task18RecyclerView.get(exNum).scrollToPosition(Objects.requireNonNull(task18Adapter.get(exNum)).getItemCount() - 1);
                            }
                        }
                    }.start();

                }


            }
            task18List.add(task18);
        }

        task18ListMap.put(exNum, task18List);
        Log.i("task18ListMap获取", task18ListMap.get(exNum).toString());
        return view;
    }

    /**
     * task18知识点执行插入操作
     */

    public void task18SendAdapterNotify() {
        // Call this after adding to the current question's list. It notifies from the position
        // equal to the list size and then scrolls to the last item.
        task18Adapter.get(exNum).notifyItemInserted(listInfoTask18Map.get(exNum).size());
        task18Adapter.get(exNum).notifyItemRangeChanged(listInfoTask18Map.get(exNum).size(), listInfoTask18Map.get(exNum).size());
        task18RecyclerView.get(exNum).scrollToPosition(Objects.requireNonNull(task18Adapter.get(exNum)).getItemCount() - 1);
    }


    /**
     * 录音计时器
     */
    Timer timer;

    private int timerTaskNum;


    TimerTask timerTask;


    /**
     * 开始录音，并按录音类型限制最长录音时间
     */
    public void speechStart() {
        // Back and the timer control are disabled while recording, and speechStop enables them
        // again.
        setCanControlBeClicked(2);
        exitQuizOrCutOut = 1;
        binding.btnNext.setVisibility(View.GONE);
        animationDrawable.start();
        startRecord();

        // The limit in seconds depends on the recording type. A type not listed keeps the previous
        // maxDuration, which starts at 20.
        if (recordingTypeFlag.equals("word")) {
            maxDuration = 19;
        } else if (recordingTypeFlag.equals("sentence")) {
            maxDuration = 89;
        } else if (recordingTypeFlag.equals("paragraph")) {
            maxDuration = 299;
        } else if (recordingTypeFlag.equals("expand")) {
            maxDuration = 189;
        }
        timerTaskNum = maxDuration;
        // The Timer is created once as a daemon and reused. Each recording only adds a new
        // TimerTask.
        if (timer == null) {
            timer = new Timer(true);
        }
        timerTask = new TimerTask() {
            @Override
            public void run() {
                timerTaskNum--;
                // The decrement runs on the timer thread, but the check and speechStop run on the
                // UI thread because they touch views.
                runOnUiThread(() -> {
                    if (timerTaskNum == 0) {
                        BaseActivity.toast("录音结束 已到最大录音时间");
                        speechStop();
                    }
                });
            }
        };
        // The task runs first at once and then every second, decrementing before the check. For
        // "word" (19) the count reaches 0 on the 19th run, about 18 s after start, and recording
        // then stops with a toast.
        timer.schedule(timerTask, 0, 1000);
    }


    public void speechStop() {
        setCanControlBeClicked(1);
        SkEgnManager.getInstance(this).stopRecord();
        btnRecordingBoolean = false;

        // Cancelling the task stops the countdown from calling speechStop a second time after a
        // manual stop.
        if (timerTask != null){
            timerTask.cancel();
            timerTask = null;
        }
        animationDrawable.stop();
        // Frame 0 is selected after stopping so the icon shows its idle state and not a
        // mid-animation frame.
        animationDrawable.selectDrawable(0);
    }


    /**
     * 录音、答题时，不可触发返回、切换题目
     *
     * @param type 1、可被点击的状态 2、不可被点击的状态
     */
    public void setCanControlBeClicked(int type) {
        // Only 1 and 2 have an effect, and any other value leaves the controls as they are.
        if (type == 1) {
            binding.btnBack.setEnabled(true);
            binding.btnBack.setClickable(true);
            binding.tvTimeDouble.setEnabled(true);
            binding.tvTimeDouble.setClickable(true);
        } else if (type == 2) {
            binding.btnBack.setEnabled(false);
            binding.btnBack.setClickable(false);
            binding.tvTimeDouble.setEnabled(false);
            binding.tvTimeDouble.setClickable(false);
        }
    }

    /*发音*/

    MediaPlayer myAudioMediaPlayer;

    public void myAudioStartTask18(String path, ImageView audioAnimImageView) {
        try {
            Log.i("播放录音", path);
            // Other playback is paused or stopped first so only one sound plays at a time.
            pauseStarAudio();
            myAudioStop();
            // Any previous player is stopped and released and a new one is created, so no old
            // state or listener carries over.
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

            myAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置流媒体模式
            myAudioMediaPlayer.reset();//重置多媒体
            myAudioMediaPlayer.setDataSource(path);
            // prepare() runs on the calling thread and returns only when the source is ready. If
            // an IOException occurs, the player stays created but is not started.
            myAudioMediaPlayer.prepare();
            myAudioMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // On completion the animation is reset to frame 0, the icon goes back to imghear, and the
        // player is released and set to null so the next call creates a new one.
        myAudioMediaPlayer.setOnCompletionListener(mp -> {
            if (audioAnimation != null) {
                audioAnimation.stop();
                audioAnimation.selectDrawable(0);
            }

            audioAnimImageView.setImageResource(R.mipmap.imghear);

            myAudioMediaPlayer.release();
            myAudioMediaPlayer = null;
        });
    }

    public void myAudioStart(String path) {
        try {
            Log.i("播放录音", path);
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

            myAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置流媒体模式
            myAudioMediaPlayer.reset();//重置多媒体
            myAudioMediaPlayer.setDataSource(path);
            myAudioMediaPlayer.prepare();
            myAudioMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Same cleanup as the task 18 variant, except that no icon is reset.
        myAudioMediaPlayer.setOnCompletionListener(mp -> {
            if (audioAnimation != null) {
                audioAnimation.stop();
                audioAnimation.selectDrawable(0);
            }

            myAudioMediaPlayer.release();
            myAudioMediaPlayer = null;
        });
    }


}

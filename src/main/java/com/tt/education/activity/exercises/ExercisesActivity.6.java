package com.tt.education.activity.exercises;

import android.media.MediaPlayer;
import android.util.Log;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import com.tt.education.R;
import com.tt.education.databinding.ActivityExercisesBinding;
import com.tt.education.utils.TimeUtils;
import com.tt.education.utils.Tools;
import com.tt.education.view.GestureViewListener;
import com.tt.education.widge.player.SPlayer;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exercise screen: steps through questions by index exNum and controls task audio playback, speed
 * and progress.
 */
public class ExercisesActivity extends BaseExercises implements GestureViewListener {
    //实例化控件对象
    ActivityExercisesBinding binding;
    //题目列表适配器
    ExercisesIndexAdapter exercisesIndexAdapter;
    //播放音频
    public SPlayer sPlayer = SPlayer.instance();

    //暂停或开始播放任务音频
    boolean btnStartAudioBoolean;
    //进度条Boolean
    boolean seekbarAudioBoolean;
    /**
     * Same flag for the type 7 seek bar.
     */
    boolean seekbarAudioBooleanTask07;


    //综合任务第二个音频
    MediaPlayer mediaPlayerTask07;



    /**
     * These maps are keyed by question index exNum.
     */
    public Map<Integer, TaskInfoBean> map_Task;
    public Map<Integer, String> map_RecordingAudio;
    public Map<Integer, String> map_speech_questions_index;
    //自动跳转下一题
    private Boolean autoNextBoolean;

    //当前题号
    public int exNum;
    //真实位置
    private int exNumFixed;

    //当前任务
    Map<Integer, View> mapTaskView;
    //选择文字的个数
    int task18NumNew;

    //07 音频是否在播放
    boolean task07start1;

    //任务回答记录 对应回答题目的索引
    Map<Integer, List<TaskInfoBean.Task18Info>> listInfoTask18Map;
    //17 任务文字 回答结果
    Map<Integer, List<TaskInfoBean.Task18>> task18ListMap;
    //17 任务音频 录音音频
    Map<Integer, Map<Integer, String>> task18MapAudio;

    //任务回答记录
    List<TaskInfoBean.Task18> task18List;
    //17 回答列表适配器
    Map<Integer, AianswerAdapter> task18Adapter;

    //17 回答列表
    Map<Integer, RecyclerView> task18RecyclerView;


    //17 计数
    int task18Num;

    //17 开始回答1 未回答0
    private Map<String, String> task18OneStart;

    //音频时长
    private Map<String, String> audioTimeMap;
    //任务音频播放计时器
    private Timer countDownTimerplaySoundTaskMp3;

    //扮演角色初始化状态
    Map<Integer, Boolean> loadRoleMap;




    /***
     * 任务上一题
     */
    public void topTask() {
        if (exNum > 0) {
            //停止动画
            stopMyBtnAnimation();
            binding.btnNext.setVisibility(View.VISIBLE);
            //停止播放
            stopAudioAll();
            //停止播放视频
            Jzvd.releaseAllVideos();

            exNum--;
            // The first question has no previous one, so the back button is hidden.
            if (exNum == 0) {
                binding.btnUpper.setVisibility(View.INVISIBLE);
            }

            Log.i("题号", getTaskBean().getQuestionTypeId());
            if (getTaskBean().getQuestionTypeId().equals("18")) {
                try {
                    task18NumNew = 0;
                    task18Num = 0;
                    loadRoleMap.remove(exNum);
                    map_speech_questions_index.remove(exNum);

                    listInfoTask18Map.remove(exNum);
                    // On a List, remove(int) drops the element at that position and shifts the
                    // rest, unlike the map removals keyed by question index. An out-of-range index
                    // throws into the catch below and skips the remaining resets.
                    task18List.remove(exNum);
                    task18ListMap.remove(exNum);
                    task18MapAudio.remove(exNum);
                    task18Adapter.remove(exNum);
                    task18RecyclerView.remove(exNum);

                    // These two are cleared completely, not only for the current question.
                    audioTimeMap.clear();
                    task18OneStart.clear();


                    //从新加载布局
                    mapTaskView.remove(exNum);
                    // Per-question type 18 state is dropped first, then the view is rebuilt and
                    // its list item refreshed.
                    mapTaskView.put(exNum, task18());

                    exercisesIndexAdapter.notifyItemChanged(exNum);

                } catch (
                        Exception e) {
                    e.printStackTrace();
                }
            }


            // The type 7 label shows only for type 7; otherwise both the label and its panel are
            // hidden.
            if ("7".equals(getTaskBean().getQuestionTypeId())) {
                binding.task07lable.setVisibility(View.VISIBLE);
            } else {
                binding.task07lable.setVisibility(View.GONE);
                binding.linTask07.setVisibility(View.GONE);
            }
            Log.i("真实位置", exNumFixed + "");
            Log.i("记录位置", exNum + "");

            //切换到上一个
            binding.recycleView.getLayoutManager().scrollToPosition(exNum);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Shown number is 1-based. exNum 0 shows "1", because the int sum is done
                    // before the string join.
                    binding.txtTaskNum.setText(exNum + 1 + "");
                }
            });
            getMainUi();
        }
    }

    /**
     * 任务进入不同状态显示 1提交展示，其他下一题展示
     */
    public void taskTypeState(int taskType) {
        // Type 1 is the submit state; any other value shows the next button.
        if (taskType == 1) {
            binding.btnRecording.setVisibility(View.VISIBLE);
            // With no recording for this question, next stays hidden.
            if (map_RecordingAudio.get(exNum) == null) {
                binding.btnNext.setVisibility(View.GONE);
            } else {
                autoNextBoolean = true;
                if(getquestionTypeId().equals("18")){
                    binding.btnNext.setVisibility(View.GONE);
                }
            }
            if (getTaskBean() != null) {
                if(getTaskBean().getQuestionTypeId().equals("18")){
                    binding.linearLayoutTaskNext.setVisibility(View.GONE);
                }else {
                    binding.linearLayoutTaskNext.setVisibility(View.VISIBLE);
                }
            }
        } else {
            binding.btnRecording.setVisibility(View.INVISIBLE);
            binding.linearLayoutTaskNext.setVisibility(View.GONE);

            binding.btnNext.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 音频操作事件
     */
    public void audioOperation() {
        //倍速
        binding.tvTimeDouble.setOnClickListener(view1 -> {
            Tools.showWindow1(view1, this, s -> {
                //修改UI
                binding.tvTimeDouble.setText("x" + s);
                //调整倍速
                if (btnStartAudioBoolean) {
                    if (sPlayer.getMediaPlayer() != null) {
                        setPlaySpeed(sPlayer.getMediaPlayer(), Float.parseFloat(s));
                    }
                } else {
                    if (sPlayer.getMediaPlayer() != null) {
                        setPlaySpeed(sPlayer.getMediaPlayer(), Float.parseFloat(s));
                    }
                    // Speed is applied either way; when audio was not playing, pausing afterwards
                    // keeps it paused.
                    pauseStarAudio();

                }
            });
        });
        //综合倍速
        binding.tvTimeDoubleTask07.setOnClickListener(v -> {
            Tools.showWindow1(v, this, s -> {
                //修改UI
                binding.tvTimeDoubleTask07.setText("x" + s);
                //调整倍速
                if (task07start1) {
                    //综合
                    if (mediaPlayerTask07 != null) {
                        setPlaySpeed(mediaPlayerTask07, Float.parseFloat(s));
                    }
                }
            });
        });
        //拖动控制进度条
        binding.seekbarAudio.setOnTouchListener((v, event) -> seekbarAudioBoolean);

        binding.seekbarAudioTask07.setOnTouchListener((v, event) -> seekbarAudioBooleanTask07);


        binding.btnStartAudio.setOnClickListener(v -> {
            //停止播放综合1
            if ("7".equals(getquestionTypeId())) {
                myAudioStop07();
            }
            //停止文字朗读
            speechStop();
            //停止动画
            stopMyBtnAnimation();

            //播放或暂停任务音频
            startPlayerTaskAudio();
            //恢复最初状态
            restorativeAudioState();
        });

    }


    /**
     * 播放任务音频
     */
    public void startPlayerTaskAudio() {
        if (!btnStartAudioBoolean) {
            //停止播放试听音频
            myAudioStop();
            binding.btnStartAudio.setImageResource(R.mipmap.soundstop);
            //开始播放
            btnStartAudioBoolean = true;
            // Zero progress and no timer means this audio has not started yet, so it is loaded
            // from the question content; anything else is a resume of the paused player.
            if (binding.seekbarAudio.getProgress() == 0 && countDownTimerplaySoundTaskMp3 == null) {
                try {
                    if (map_Task.get(exNum).getQuestionTypeId().equals("4")) {
                        JSONObject jsonObject = getQuestionContent();
                        // With sortDirection "2", the sound comes from the contentList items whose
                        // "num" equals the index stored for this question.
                        if (jsonObject.getString("sortDirection").equals("2")) {
                            JSONArray array = jsonObject.getJSONArray("contentList");
                            String s = map_speech_questions_index.get(exNum);
                            Log.i("播放音频题号", s);
                            for (int i1 = 0; i1 < array.length(); i1++) {
                                JSONObject jsonObject1 = array.getJSONObject(i1);
                                if (s.equals(jsonObject1.getString("num"))) {
                                    playSoundTaskMp3(jsonObject1.getString("titleSound"));
                                }
                            }

                        } else {
                            playSoundTaskMp3(getQuestionContent().getString("titleSound"));
                        }
                    } else {
                        playSoundTaskMp3(getQuestionContent().getString("titleSound"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                //恢复播放
                sPlayer.start();
                Log.i("恢复进度", "恢复");
                // A cancelled Timer cannot schedule again, and pauseStarAudio nulls it after
                // cancelling, so a resume always gets a fresh Timer here.
                if (countDownTimerplaySoundTaskMp3 == null) {
                    countDownTimerplaySoundTaskMp3 = new Timer();
                }
                // Progress refreshes every 500 ms, starting at once.
                countDownTimerplaySoundTaskMp3.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (sPlayer.getMediaPlayer() != null) {
                            // TimerTask runs off the main thread, so view updates go through
                            // runOnUiThread.
                            runOnUiThread(() -> {
                                // Position is in milliseconds and is shown in whole seconds, e.g.
                                // 75500 ms gives 75; the seek bar gets the raw milliseconds.
                                String untilTime = TimeUtils.timeConversion(sPlayer.getMediaPlayer().getCurrentPosition() / 1000);
                                binding.tvTimeStart.setText(untilTime);
                                binding.seekbarAudio.setProgress(sPlayer.getMediaPlayer().getCurrentPosition());
                            });
                        }
                    }
                }, 0, 500);
            }

        } else {
            //暂停播放
            pauseStarAudio();
        }
    }


    //播放任务音频，s 为 contentList 中的索引
    public void startPlayerTaskAudioTask04(String s) {
        if (!btnStartAudioBoolean) {
            //停止播放试听音频
            myAudioStop();
            binding.btnStartAudio.setImageResource(R.mipmap.soundstop);
            //开始播放
            btnStartAudioBoolean = true;
            if (binding.seekbarAudio.getProgress() == 0 && countDownTimerplaySoundTaskMp3 == null) {
                try {
                    if (map_Task.get(exNum).getQuestionTypeId().equals("4")) {
                        JSONObject jsonObject = getQuestionContent();
                        if (jsonObject.getString("sortDirection").equals("2")) {
                            JSONArray array = jsonObject.getJSONArray("contentList");
                            Log.i("播放音频题号", s);
                            // Here s is used as the position inside contentList, not matched
                            // against "num"; it must be a decimal index within the array, or
                            // parseInt or getJSONObject throws.
                            JSONObject jsonObject1 = array.getJSONObject(Integer.parseInt(s));
                            playSoundTaskMp3(jsonObject1.getString("titleSound"));
                        } else {
                            playSoundTaskMp3(getQuestionContent().getString("titleSound"));
                        }
                    } else {
                        playSoundTaskMp3(getQuestionContent().getString("titleSound"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                //恢复播放
                sPlayer.start();
                Log.i("恢复进度", "恢复");
                if (countDownTimerplaySoundTaskMp3 == null) {
                    countDownTimerplaySoundTaskMp3 = new Timer();
                }
                countDownTimerplaySoundTaskMp3.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (sPlayer.getMediaPlayer() != null) {
                            runOnUiThread(() -> {
                                String untilTime = TimeUtils.timeConversion(sPlayer.getMediaPlayer().getCurrentPosition() / 1000);
                                binding.tvTimeStart.setText(untilTime);
                                binding.seekbarAudio.setProgress(sPlayer.getMediaPlayer().getCurrentPosition());
                            });
                        }
                    }
                }, 0, 500);
            }

        } else {
            //暂停播放
            pauseStarAudio();
        }
    }

    /***
     * 暂停播放
     */
    public void pauseStarAudio() {
        // Timer is cancelled and nulled so the next start builds a new one.
        if (Objects.nonNull(countDownTimerplaySoundTaskMp3)) {
            countDownTimerplaySoundTaskMp3.cancel();
            countDownTimerplaySoundTaskMp3 = null;
        }
        //暂停播放
        binding.btnStartAudio.setImageResource(R.mipmap.soundstar);
        btnStartAudioBoolean = false;
        sPlayer.pause();
    }

}

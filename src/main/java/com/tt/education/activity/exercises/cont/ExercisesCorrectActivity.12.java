package com.tt.education.activity.exercises.cont;

import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import com.tt.education.R;
import com.tt.education.databinding.ActivityExercisesCorrectBinding;
import com.tt.education.utils.TimeUtils;
import com.tt.education.view.GestureViewListener;
import com.tt.education.widge.player.PlayerListener;
import com.tt.education.widge.player.SMediaPlayer;
import com.tt.education.widge.player.SPlayer;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 任务的练习题
 */
public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {

    public int exNum;//题序
    ActivityExercisesCorrectBinding binding;
    private Timer countDownTimerplaySoundTaskMp3;//题目音频播放进度计时器
    public SPlayer sPlayer = SPlayer.instance();
    boolean btnStartAudioBoolean;//播放开始键布尔值

    boolean task07start1;

    public Map<Integer, String> map_speech_questions_index;

    public void playSoundTaskMp3(String url) {
        Log.i("系统答题音频播放", url + "------------");
        // An empty URL hides the player area and nothing is loaded.
        if (url == null || url.isEmpty() || url.equals("") || url.length() == 0) {//判断url是否为null,或者为0
            binding.linBofangqi.setVisibility(View.GONE);
            return;
        }
        binding.linBofangqi.setVisibility(View.VISIBLE);
        // For question type 7 the custom audio is paused before the question audio loads.
        if (getTaskBean().getQuestionTypeId().equals("7")) {
            myAudioPuase07();
        }
        // Loading runs on a new thread so fetching the URL does not block the UI thread.
        new Thread() {
            public void run() {
                try {
                    sPlayer.setUseCache(true).playByUrl(url, new PlayerListener() {
                        @Override
                        public void LoadSuccess(SMediaPlayer player) {
                            Log.e("LoadSuccess", "LoadSuccess");
                            player.start();
                            // The player starts either way, but duration, seek bar and progress
                            // timer are set up only while the start button is in its playing
                            // state.
                            if (btnStartAudioBoolean) {
                                // The first character of the speed label is dropped before
                                // parsing, so text like "x1.5" gives 1.5.
                                setPlaySpeed(player, Float.parseFloat(binding.tvTimeDouble.getText().toString().substring(1)));
                                //获取音频时长
                                int duration = player.getDuration();
                                String formatDuringExercises = TimeUtils.formatDuringExercises(duration);
                                binding.tvTimeEnd.setText("/" + formatDuringExercises);
                                binding.seekbarAudio.setMax(duration);
                                binding.seekbarAudio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                    @Override
                                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                                        if (fromUser) {
                                            // Dragging to the very end resets the controls as if
                                            // playback had completed.
                                            if (progress == binding.seekbarAudio.getMax()) {//拖到末尾视为播放完成
                                                if (countDownTimerplaySoundTaskMp3 != null) {
                                                    // A cancelled Timer cannot schedule again, so the
                                                    // field is also nulled and the next load creates a
                                                    // fresh one.
                                                    countDownTimerplaySoundTaskMp3.cancel();
                                                    countDownTimerplaySoundTaskMp3 = null;
                                                }
                                                binding.tvTimeStart.setText("00:00");
                                                binding.seekbarAudio.setProgress(0);
                                                binding.btnStartAudio.setImageResource(R.mipmap.soundstar);
                                                btnStartAudioBoolean = false;
                                            } else {
                                                player.seekTo(progress);
                                                // Progress is in ms and integer division gives whole
                                                // seconds, e.g. 75300 becomes 75.
                                                String playTime = TimeUtils.timeConversion(progress / 1000);
                                                binding.tvTimeStart.setText(playTime);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {

                                    }

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {

                                    }
                                });
                                seekbarAudioBoolean = false;
                                if (countDownTimerplaySoundTaskMp3 == null) {
                                    countDownTimerplaySoundTaskMp3 = new Timer();
                                }
                                // Starts at once and repeats every 500 ms, moving the time label
                                // and seek bar with the current position in ms.
                                countDownTimerplaySoundTaskMp3.schedule(new TimerTask() {
                                    @Override
                                    public void run() {

                                        if (sPlayer.getMediaPlayer() != null) {
                                            // TimerTask runs on the Timer's own thread, so view
                                            // updates are posted to the UI thread.
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    String playTime = TimeUtils.timeConversion(sPlayer.getMediaPlayer().getCurrentPosition() / 1000);
                                                    binding.tvTimeStart.setText(playTime);
                                                    binding.seekbarAudio.setProgress(sPlayer.getMediaPlayer().getCurrentPosition());
                                                }
                                            });
                                        }
                                    }
                                }, 0, 500);
                                Log.e("LoadSuccess", "LoadSuccess" + duration);
                            }
                        }

                        @Override
                        public void Loading(SMediaPlayer player, int precent) {

                        }

                        @Override
                        public void onCompletion(SMediaPlayer mp) {
                            // Completion resets the controls only if the start button is still in
                            // its playing state.
                            if (btnStartAudioBoolean) {
                                Log.e("onCompletion", "播放完成");
                                if (countDownTimerplaySoundTaskMp3 != null) {
                                    // The Timer is nulled after cancelling so the next load builds
                                    // a new one instead of rescheduling a cancelled Timer.
                                    countDownTimerplaySoundTaskMp3.cancel();
                                    countDownTimerplaySoundTaskMp3 = null;
                                }
                                binding.tvTimeStart.setText("00:00");
                                binding.seekbarAudio.setProgress(0);
                                binding.btnStartAudio.setImageResource(R.mipmap.soundstar);
                                btnStartAudioBoolean = false;
                                //---------------07判断是否播放自定义音频-------------
                                try {
                                    if (getTaskBean().getQuestionTypeId().equals("7")) {
                                        JSONObject questionContent = getQuestionContent();
                                        JSONArray cList = questionContent.getJSONArray("contentList");
                                        // The map holds a 1-based position as a string, so 1 is
                                        // subtracted to index contentList.
                                        String num = map_speech_questions_index.get(exNum);
                                        try {
                                            JSONObject strJsonObject = cList.getJSONObject(Integer.parseInt(num) - 1);
                                            String optionSound_str = strJsonObject.getString("optionSound");
                                            // An empty optionSound hides the type 7 audio area
                                            // instead of playing it.
                                            if ("".equals(optionSound_str)) {
                                                binding.linTask07.setVisibility(View.GONE);
                                            } else {
                                                binding.linTask07.setVisibility(View.VISIBLE);
                                                mediaPlayerTask07Start(optionSound_str);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        // The type 7 button image and flag are set even when
                                        // optionSound was empty.
                                        binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstop);
                                        task07start1 = true;
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }


                            }
                            runOnUiThread(() -> {

                            });
                        }

                        @Override
                        public void onError(Exception e) {
                            Log.e("onError", "播放异常" + e.toString());
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }


    boolean seekbarAudioBoolean;

    Map<Integer, Boolean> loadRoleMap;

    //加载等待
    public void loadRole() {
        // Marks this question number as having shown the loading wait.
        loadRoleMap.put(exNum, true);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The bar starts at width 0 over a 600 px background.
        layoutParams.width = 0;
        binding.imgRoleProgressBar.setLayoutParams(layoutParams);
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams2.width = 600;
        binding.imgRoleProgressBarBac.setLayoutParams(layoutParams2);
        binding.linRoleLoad.setVisibility(View.VISIBLE);
        //-----------------------------------------
        CountDownTimer countDownTimer = new CountDownTimer(3000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Each tick widens the bar by 200 px from the last width.
                loadRoleTimeNum = loadRoleTimeNum + 200;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = loadRoleTimeNum;
                binding.imgRoleProgressBar.setLayoutParams(layoutParams);
            }

            @Override
            public void onFinish() {
                // Reset here, not at the start of loadRole, so the next wait starts from width 0.
                loadRoleTimeNum = 0;
                binding.linRoleLoad.setVisibility(View.GONE);
            }
        };
        countDownTimer.start();
    }

    /**
     * Kept across ticks and calls; only onFinish sets it back to 0.
     */
    int loadRoleTimeNum;

}

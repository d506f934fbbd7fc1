package com.tt.education.activity.exercises;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import com.stkouyu.SkEgnManager;
import com.tt.education.R;
import com.tt.education.databinding.ActivityExercisesBinding;
import com.tt.education.utils.TimeUtils;
import com.tt.education.view.GestureViewListener;
import com.tt.education.widge.player.PlayerListener;
import com.tt.education.widge.player.SMediaPlayer;
import com.tt.education.widge.player.SPlayer;

import java.io.IOException;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExercisesActivity extends BaseExercises implements GestureViewListener {
    ActivityExercisesBinding binding;

    /**
     * This is the same shared instance that stopAudioAll reaches through SPlayer.instance().
     */
    public SPlayer sPlayer = SPlayer.instance();
    boolean btnStartAudioBoolean;
    boolean task07start1;
    MediaPlayer myAudioMediaPlayer;
    Map<Integer, Boolean> loadRoleMap;
    int loadRoleTimeNum;
    public Map<Integer, String> map_speech_questions_index;
    private Dialog_TaskAiAnswer dialog_taskAiAnswer;
    public int exNum;

    //播放自己的音频
    public void myAudioStart(String url, ImageView btnAudio) {
        try {
            // Other audio is paused and any playing own clip is stopped before a new player is
            // built.
            pauseStarAudio();
            myAudioStop();
            if (myAudioMediaPlayer == null) {  //就不存在播放音频的对象
                myAudioMediaPlayer = new MediaPlayer();
            } else {
                if (!myAudioMediaPlayer.isPlaying()) {
                    myAudioMediaPlayer.stop();
                }
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
                myAudioMediaPlayer = new MediaPlayer();
            }
            myAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            myAudioMediaPlayer.reset();
            myAudioMediaPlayer.setDataSource(url);
            // MediaPlayer.prepare() is synchronous and blocks the calling thread until the source
            // is ready.
            myAudioMediaPlayer.prepare();
            myAudioMediaPlayer.start();   //ai语音开始播放
            // Only this overload marks the AI audio as not yet listened to.
            audio18CompletionStatus = 1;
            // Only the seconds part of the duration is logged, e.g. 125000 ms -> 5.
            Log.i("我说的音频时长----系统AI的音频时长", "" + myAudioMediaPlayer.getDuration() / 1000 % 60);

            startMyBtnAudio_AnimationDrawable(btnAudio);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Releasing and nulling on completion makes the next start build a fresh player and makes
        // getMyAudioMediaPlayerTime return "0".
        myAudioMediaPlayer.setOnCompletionListener(player -> {
            //音频播放结束时执行的动作
            stopMyBtnAnimation();
            myAudioMediaPlayer.release();
            myAudioMediaPlayer = null;

        });
    }

    /**
     * Prepares the clip without starting playback. bol only decides whether the button animation
     * starts.
     */
    public void myAudioStart(String url, ImageView btnAudio, Boolean bol) {


        try {
            pauseStarAudio();
            myAudioStop();
            if (myAudioMediaPlayer == null) {  //就不存在播放音频的对象
                myAudioMediaPlayer = new MediaPlayer();
            } else {
                if (myAudioMediaPlayer.isPlaying()) {//判断是否正在播放AI音频
                    myAudioMediaPlayer.stop(); //就停止当前正在播放的原音频
                }
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
                myAudioMediaPlayer = new MediaPlayer();
            }
            myAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            myAudioMediaPlayer.reset();
            myAudioMediaPlayer.setDataSource(url);
            myAudioMediaPlayer.prepare();
            Log.i("我说的音频时长", "" + myAudioMediaPlayer.getDuration() / 1000 % 60);

            if (bol)
                startMyBtnAudio_AnimationDrawable(btnAudio);
        } catch (IOException e) {
            e.printStackTrace();
        }

        myAudioMediaPlayer.setOnCompletionListener(player -> {
            //音频播放结束时执行的动作
            stopMyBtnAnimation();
            myAudioMediaPlayer.release();
            myAudioMediaPlayer = null;

        });
    }

    /**
     * 结束第18题的录音并关闭弹窗
     */
    public void task18CloseAudio() {
        Log.i("走结束18题", "" + dialog_taskAiAnswer);
        // Runs only when the dialog exists and its isBtn flag is set. Recording is stopped before
        // the dialog is cancelled and dismissed.
        if (dialog_taskAiAnswer != null && dialog_taskAiAnswer.isBtn) {
            Log.i("走结束18题1", "" + dialog_taskAiAnswer);
            SkEgnManager.getInstance(this).stopRecord();
            dialog_taskAiAnswer.cancel();
            dialog_taskAiAnswer.dismiss();
        }
    }


    private int audio18CompletionStatus; //标记是否是听完系统AI的音频了  0听完了  1没听完


    /**
     * 返回音频总时长 单位秒
     */
    public String getMyAudioMediaPlayerTime() {
        // The duration is whole seconds, e.g. 65432 ms -> "65". With no player, including after
        // completion released it, the result is "0".
        if (myAudioMediaPlayer != null)
            return "" + myAudioMediaPlayer.getDuration() / 1000;
        return "0";
    }

    /**
     * 关闭播放自己的音频
     */
    public void myAudioStop() {

        try {
            // A player is stopped and released only while it is playing. An idle one is kept.
            if (myAudioMediaPlayer != null) {
                if (myAudioMediaPlayer.isPlaying()) {
                    myAudioMediaPlayer.stop();
                    myAudioMediaPlayer.release();
                    myAudioMediaPlayer = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 关闭播放自己的音频 和 系统播放的音频
     */
    public void stopAudioAll() {
        // Every source is stopped before the seek bar and start time are reset to zero.
        myAudioStop();
        myAudioStop07();
        pauseStarAudio();
        SPlayer.instance().stop();      //释放播放完成的资源
        SPlayer.instance().reset();

        binding.seekbarAudio.setProgress(0);
        binding.tvTimeStart.setText("00:00");
    }

    private Timer countDownTimerplaySoundTaskMp3;
    boolean seekbarAudioBoolean;

    /**
     * 播放系统音频
     *
     * @param url 音频地址
     */
    public void playSoundTaskMp3(String url) {
        Log.i("系统答题音频播放", url + "------------");


        // The null check comes first so isEmpty cannot throw. An empty URL hides the player bar
        // and plays nothing.
        if (url == null || url.isEmpty() || url.equals("") || url.length() == 0) {
            binding.linBofangqi.setVisibility(View.GONE);
            return;
        }
        binding.linBofangqi.setVisibility(View.VISIBLE);
        // For question type "7" the task-07 audio is paused before the system audio starts.
        if (getTaskBean().getQuestionTypeId().equals("7")) {
            myAudioPuase07();
        }

        new Thread() {
            @Override
            public void run() {

                try {
                    sPlayer
                            .setUseCache(true)//需要缓存数据时加上这行代码
                            .playByUrl(url, new PlayerListener() {
                                @Override
                                public void onError(Exception e) {
                                    Log.e("onError", "播放异常" + e.toString());
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                        }
                                    });
                                }


                                @Override
                                public void Loading(SMediaPlayer mediaPlayer, int progress) {
                                    //缓冲回调
                                }

                                @Override
                                public void LoadSuccess(SMediaPlayer mediaPlayer) {
                                    //缓冲成功
                                    Log.e("LoadSuccess", "LoadSuccess");
                                    mediaPlayer.start();
                                    // The player is started either way. The speed, duration label,
                                    // seek handling and progress polling are only set up while
                                    // btnStartAudioBoolean is true.
                                    if (btnStartAudioBoolean) {
                                        // Drops the first character of the speed label and parses
                                        // the rest as a float. A remainder that is not a number
                                        // throws NumberFormatException.
                                        setPlaySpeed(mediaPlayer, Float.parseFloat(binding.tvTimeDouble.getText().toString().substring(1)));
                                        // 获取音频总时长
                                        int duration = mediaPlayer.getDuration();
                                        String d = TimeUtils.formatDuringExercises(duration);
                                        binding.tvTimeEnd.setText("/" + d);
                                        // The seek bar max is the duration in milliseconds, so
                                        // progress, seekTo and getCurrentPosition all share one
                                        // unit.
                                        binding.seekbarAudio.setMax(duration);
                                        binding.seekbarAudio.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                            @Override
                                            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                                                if (b) {

                                                    // Dragging the thumb all the way to the end is
                                                    // treated like completion: the poll timer is
                                                    // cancelled and the time, bar and play button are
                                                    // reset, and the player is not seeked.
                                                    if (i == binding.seekbarAudio.getMax()) {
                                                        if (countDownTimerplaySoundTaskMp3 != null) {
                                                            countDownTimerplaySoundTaskMp3.cancel();
                                                            countDownTimerplaySoundTaskMp3 = null;
                                                        }
                                                        binding.tvTimeStart.setText("00:00");
                                                        binding.seekbarAudio.setProgress(0);
                                                        binding.btnStartAudio.setImageResource(R.mipmap.soundstar);
                                                        btnStartAudioBoolean = false;
                                                    } else {
                                                        mediaPlayer.seekTo(i);
                                                        // Progress is in milliseconds and the label takes
                                                        // whole seconds, e.g. 65432 -> 65.
                                                        String ts = TimeUtils.timeConversion(i/1000);
                                                        binding.tvTimeStart.setText(ts);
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
                                        if (countDownTimerplaySoundTaskMp3 == null)
                                            countDownTimerplaySoundTaskMp3 = new Timer();
                                        // Polls every 500 ms starting at once. TimerTask runs on
                                        // the timer's own thread, so the view updates are posted
                                        // with runOnUiThread.
                                        countDownTimerplaySoundTaskMp3.schedule(new TimerTask() {

                                            @Override
                                            public void run() {
                                                if (sPlayer.getMediaPlayer()!=null){
                                                    runOnUiThread(()->{
                                                        String ts = TimeUtils.timeConversion(sPlayer.getMediaPlayer().getCurrentPosition()/1000);
                                                        binding.tvTimeStart.setText(ts);
                                                        binding.seekbarAudio.setProgress(sPlayer.getMediaPlayer().getCurrentPosition());
                                                    });
                                                }

                                            }
                                        }, 0, 500);
                                        Log.e("LoadSuccess", "LoadSuccess" + duration);
                                    }
                                }

                                @Override
                                public void onCompletion(SMediaPlayer mediaPlayer) {
                                    //播放结束
                                    if (btnStartAudioBoolean) {
                                        Log.e("onCompletion", "播放完成");
                                        if (countDownTimerplaySoundTaskMp3 != null) {
                                            countDownTimerplaySoundTaskMp3.cancel();
                                            countDownTimerplaySoundTaskMp3 = null;
                                        }
                                        binding.tvTimeStart.setText("00:00");
                                        binding.seekbarAudio.setProgress(0);
                                        binding.btnStartAudio.setImageResource(R.mipmap.soundstar);
                                        btnStartAudioBoolean = false;
                                        try {
                                            if (getTaskBean().getQuestionTypeId().equals("7")) {
                                                JSONArray contentList = getQuestionContent().getJSONArray("contentList");
                                                String index = map_speech_questions_index.get(exNum);
                                                try {
                                                    // The stored question index is 1-based, e.g. "1"
                                                    // reads contentList[0].
                                                    JSONObject optionSound = contentList.getJSONObject(Integer.parseInt(index) - 1);
                                                    String optionSound1 = optionSound.getString("optionSound");
                                                    // An empty optionSound hides the task-07 panel
                                                    // instead of playing anything.
                                                    if ("".equals(optionSound1)) {
                                                        binding.linTask07.setVisibility(View.GONE);
                                                    } else {
                                                        binding.linTask07.setVisibility(View.VISIBLE);
                                                        mediaPlayerTask07Start(optionSound1);
                                                    }
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }

                                                binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstop);
                                                task07start1 = true;
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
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


    /**
     * Marks the current exercise as loaded and shows a fake progress bar for three seconds.
     */
    public void loadRole() {
        loadRoleMap.put(exNum, true);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = 0;
        binding.imgRoleProgressBar.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // LayoutParams widths are in pixels. The background bar is fixed at 600 px and the
        // foreground starts at 0.
        layoutParams1.width = 600;
        binding.imgRoleProgressBarBac.setLayoutParams(layoutParams1);

        binding.linRoleLoad.setVisibility(View.VISIBLE);

        new CountDownTimer(3000, 500) {
            @Override
            public void onTick(long l) {
                // The bar grows by 200 px on each 500 ms tick.
                loadRoleTimeNum += 200;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.width = loadRoleTimeNum;
                binding.imgRoleProgressBar.setLayoutParams(layoutParams);
            }

            @Override
            public void onFinish() {
                // Resetting here makes the next loadRole call start the bar from zero.
                loadRoleTimeNum = 0;
                binding.linRoleLoad.setVisibility(View.GONE);
            }
        }.start();
    }


}

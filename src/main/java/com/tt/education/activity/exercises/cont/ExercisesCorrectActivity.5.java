package com.tt.education.activity.exercises.cont;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import com.tt.education.R;
import com.tt.education.activity.exercises.TaskInfoBean;
import com.tt.education.activity.exercises.TaskScoreBean;
import com.tt.education.databinding.ActivityExercisesCorrectBinding;
import com.tt.education.dialog.Dialog_CorrectTask;
import com.tt.education.utils.TimeUtils;
import com.tt.education.utils.Tools;
import com.tt.education.view.GestureViewListener;
import com.tt.education.widge.player.SPlayer;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {
    ActivityExercisesCorrectBinding binding;
    private Dialog_CorrectTask dialogCorrectTask;
    ExercisesIndexAdapter exercisesIndexAdapter;
    MediaPlayer mediaPlayerTask07;
    public Map<Integer, TaskInfoBean> map_Task;// 题目模型对象
    public Map<Integer, String> map_RecordingAudio;// 录音数据

    public Map<Integer, String> map_speech_questions_index; // 听说题加载到第几题了
    List<TaskInfoBean> listTaskJsonObject;// 存储题目
    Map<Integer, View> mapTaskView;    // 本地缓冲加载的题目

    Map<Integer, List<TaskInfoBean.Task18Info>> listInfoTask18Map;//对话朗读临时对象
    Map<Integer, List<TaskInfoBean.Task18>> task18ListMap;//对话朗读对话列表
    Map<Integer, Map<Integer, String>> task18MapAudio;//对话朗读录音
    Map<Integer, AianswerAdapter> task18Adapter;
    Map<Integer, RecyclerView> task18RecyclerView;
    int task18Num, task18NumNew;
    boolean task07start1;
    private Boolean autoNextBoolean;//有的题不需要评测

    public int exNum;//当前题位置
    private int exNumFixed;

    private Map<String, String> task18OneStart;
    private Map<String, String> audioTimeMap;
    private Timer countDownTimerplaySoundTaskMp3;//音频计时器
    Map<Integer, Boolean> loadRoleMap;
    private int dingzhengNum;

    public int otherWrong;
    public int audioWrong;

    /**
     * 评分后进入下一题
     */
    public void nextTask() throws JSONException {
        // Delay before the post-scoring step runs: 0 when the question skips scoring, 1600 ms
        // after a real scoring pass.
        int num = 0;
        // Buttons stay disabled until the delayed block finishes, whatever the scoring result.
        enabledBtn(false);
        binding.gestureBoard.setVisibility(View.GONE);
        stopAudioAll();
        Log.i("答案", answerMap.get(listTaskJsonObject.get(exNum).getId()) + "");
        Log.i("语音题自动下一题的不需要评分", autoNextBoolean + "");
        Boolean scoreNextBoolean = false;
        // autoNextBoolean is reset here, so skipping the score applies to only one advance.
        if (autoNextBoolean) {
            scoreNextBoolean = true;
            autoNextBoolean = false;
        } else {
            scoreNextBoolean = scoreNext();
            num = 1600;
        }

        // An effectively final copy is needed because the anonymous Runnable reads it.
        Boolean finalScoreNextBoolean = scoreNextBoolean;

        final Handler handlero = new Handler();
        handlero.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (finalScoreNextBoolean) {
                    stopMyBtnAnimation();
                    // Last question: either show the correction dialog or play the finish
                    // animation; exNum does not advance.
                    if (exNum == listTaskJsonObject.size() - 1) {
                        TaskScoreBean taskScoreBean = scoreMap.get(exNum);
                        // The pass threshold depends on the question kind: audioWrong for
                        // speech-scored questions, otherwise otherWrong.
                        int wrongNum = taskScoreBean.isSpeechCan() ? audioWrong : otherWrong;
                        if (taskScoreBean.getScore() < wrongNum) {
                            dialogCorrectTask = new Dialog_CorrectTask(ExercisesCorrectActivity.this, new Dialog_CorrectTask.OnSignOut() {
                                @Override
                                public void onClick(String value) {
                                    if (value.equals("ok")) {
                                        // With no corrected questions, close and report RESULT_OK;
                                        // otherwise open the summary screen with the count first.
                                        if (dingzhengNum == 0) {
                                            setResult(RESULT_OK);
                                            finish();
                                        } else {
                                            Log.i("完成订正", dingzhengNum + "");
                                            Intent intent = new Intent(ExercisesCorrectActivity.this, ExercisesCorrectOverActivity.class);
                                            intent.putExtra("taskNum", dingzhengNum);
                                            startActivity(intent);
                                            setResult(RESULT_OK);
                                            finish();
                                        }
                                    }
                                }
                            });
                            dialogCorrectTask.show();
                        } else {
                            showImageWithAnimation(2);
                        }

                    } else {
                        TaskScoreBean taskScoreBean = scoreMap.get(exNum);
                        int wrongNum = taskScoreBean.isSpeechCan() ? audioWrong : otherWrong;
                        if (taskScoreBean.getScore() < wrongNum) {

                            dialogCorrectTask = new Dialog_CorrectTask(ExercisesCorrectActivity.this, new Dialog_CorrectTask.OnSignOut() {
                                @Override
                                public void onClick(String value) {
                                    if (value.equals("ok")) {
                                        // exNumFixed marks the furthest question reached and moves
                                        // only when exNum stands on it, so going back and forward
                                        // again does not push it ahead.
                                        if (exNum == exNumFixed) {
                                            exNumFixed++;
                                        }
                                        exNum++;//加载新题
                                        Log.i("真实位置", exNumFixed + "");
                                        Log.i("记录位置", exNum + "");
                                        // A question view is built only when first reaching a new
                                        // furthest position and no model is cached for it.
                                        if (exNum == exNumFixed) {
                                            Log.i("位置", exNum + "加载布局");
                                            Jzvd.releaseAllVideos();
                                            TaskInfoBean mainTaskId = listTaskJsonObject.get(exNum);
                                            // 进入此题  判断有无缓冲数组
                                            if (map_Task.get(exNum) == null) {
                                                sendView(mainTaskId);
                                            }
                                        }
                                        binding.recycleView.getLayoutManager().scrollToPosition(exNum);
                                        getMainUi();
                                        // A DINGZHENGOK entry is a placeholder, not a question, so
                                        // it is stepped over.
                                        if (getquestionId().equals("DINGZHENGOK")) {
                                            exNum++;
                                            binding.recycleView.getLayoutManager().scrollToPosition(exNum);
                                        }
                                    }

                                    dialogCorrectTask.cancel();
                                    dialogCorrectTask.dismiss();

                                }
                            });
                            dialogCorrectTask.show();
                        } else {
                            showImageWithAnimation(1);
                            if (exNum == exNumFixed) {
                                exNumFixed++;
                            }
                            exNum++;//加载新题
                            // exNum has already advanced, so this checks the type of the new
                            // question.
                            if (!getquestionTypeId().isEmpty() && getquestionTypeId().equals("18")) {
                                // Type 18 dialogue state is keyed by question index; drop every
                                // entry for this index and rebuild the view, so the dialogue
                                // restarts from the first line.
                                try {
                                    task18NumNew = 0;
                                    task18Num = 0;
                                    loadRoleMap.remove(exNum);
                                    map_speech_questions_index.remove(exNum);

                                    listInfoTask18Map.remove(exNum);
                                    task18ListMap.remove(exNum);
                                    task18MapAudio.remove(exNum);
                                    task18Adapter.remove(exNum);
                                    task18RecyclerView.remove(exNum);

                                    mapTaskView.remove(exNum);
                                    mapTaskView.put(exNum, task18());
                                    audioTimeMap.clear();
                                    task18OneStart.clear();

                                    // Change animations are turned off so notifyItemChanged swaps
                                    // in the rebuilt view without a cross-fade.
                                    binding.recycleView.setItemAnimator(new DefaultItemAnimator() {
                                        @Override
                                        public boolean getSupportsChangeAnimations() {
                                            return false;
                                        }
                                    });
                                    exercisesIndexAdapter.notifyItemChanged(exNum);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }


                            }

                            if (getTaskBean() != null) {
                                if ("7".equals(getTaskBean().getQuestionTypeId())) {
                                    binding.task07lable.setVisibility(View.VISIBLE);
                                } else {
                                    binding.task07lable.setVisibility(View.GONE);
                                    binding.linTask07.setVisibility(View.GONE);
                                }
                            }

                            Log.i("真实位置", exNumFixed + "");
                            Log.i("记录位置", exNum + "");
                            if (exNum == exNumFixed) {
                                Log.i("位置", exNum + "加载布局");
                                Jzvd.releaseAllVideos();
                                TaskInfoBean mainTaskId = listTaskJsonObject.get(exNum);
                                // 进入此题  判断有无缓冲数组
                                if (map_Task.get(exNum) == null) {
                                    sendView(mainTaskId);
                                }
                            }

                            // Matching question (type 4): hide Next until the answer list has as
                            // many entries as contentList, e.g. 2 answers for 4 items keeps it
                            // hidden.
                            if ("4".equals(getquestionTypeId()) && answerListMap.get(getquestionId()) != null) {
                                List<String> list = answerListMap.get(getquestionId());
                                JSONObject questionContent = getQuestionContent();
                                try {
                                    JSONArray contentList = questionContent.getJSONArray("contentList");
                                    if (list.size() < contentList.length()) {
                                        binding.btnNext.setVisibility(View.GONE);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            // Scrolling and refreshing the main UI wait 1000 ms, which gives the
                            // finish animation and any new view time to settle.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    binding.recycleView.getLayoutManager().scrollToPosition(exNum);
                                    getMainUi();
                                }
                            }, 1000);

                        }
                    }

                }
                // Runs for both pass and fail, so buttons are enabled again even while the
                // correction dialog is open.
                enabledBtn(true);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (finalScoreNextBoolean) {
                        }
                    }
                });
            }
        }, num);

        // This runs immediately, before the delayed block above, so that block sees exNum already
        // past the placeholder.
        if (getquestionId().equals("DINGZHENGOK")) {
            //用作完成订正加元素
            exNum++;
            binding.recycleView.getLayoutManager().scrollToPosition(exNum);
        }
    }

    /**
     * 获取当前题型id
     *
     * @return
     */
    public String getquestionTypeId() {
        // Returns "" only when the entry is null; an exNum outside the list still throws from get.
        if (listTaskJsonObject.get(exNum) != null) {
            String questionId = listTaskJsonObject.get(exNum).getQuestionTypeId();
            return questionId;
        }
        return "";

    }

    /**
     * 题目切换状态
     */
    public void taskTypeState(int type) {
        // type 1 means the question takes an answer: Next stays hidden until a recording exists,
        // and type 18 always hides it.
        if (type == 1) {//有答案题
            binding.btnRecording.setVisibility(View.VISIBLE);
            if (map_RecordingAudio.get(exNum) == null) {
                binding.btnNext.setVisibility(View.GONE);
            } else {
                if (getquestionTypeId().equals("18")) {
                    binding.btnNext.setVisibility(View.GONE);
                }
            }
            // Type 18 moves through its lines by itself, so the shared next-question bar is
            // hidden.
            if (getTaskBean().getQuestionTypeId().equals("18")) {
                binding.linearLayoutTaskNext.setVisibility(View.GONE);
            } else {
                binding.linearLayoutTaskNext.setVisibility(View.VISIBLE);
            }
        } else {//无答案
            binding.btnRecording.setVisibility(View.INVISIBLE);
            binding.linearLayoutTaskNext.setVisibility(View.GONE);
            binding.btnNext.setVisibility(View.VISIBLE);

        }

    }

    /**
     * 返回上一题
     */
    public void topTask() {
        // Already at the first question: nothing happens, which also ends the recursive skip
        // below.
        if (exNum > 0) {
            stopMyBtnAnimation();
            binding.btnNext.setVisibility(View.VISIBLE);//上一题都显示下一题
            stopAudioAll();
            Jzvd.releaseAllVideos();

            exNum--;//加载新题
            Log.i("题号", getTaskBean().getQuestionTypeId());
            // Going back into a type 18 question rebuilds it from scratch, as moving forward does.
            if (getTaskBean().getQuestionTypeId().equals("18")) {
                try {
                    task18NumNew = 0;
                    task18Num = 0;
                    loadRoleMap.remove(exNum);
                    map_speech_questions_index.remove(exNum);

                    listInfoTask18Map.remove(exNum);
                    task18ListMap.remove(exNum);
                    task18MapAudio.remove(exNum);
                    task18Adapter.remove(exNum);
                    task18RecyclerView.remove(exNum);

                    audioTimeMap.clear();
                    task18OneStart.clear();

                    mapTaskView.remove(exNum);
                    mapTaskView.put(exNum, task18());
                    exercisesIndexAdapter.notifyItemChanged(exNum);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if ("7".equals(getTaskBean().getQuestionTypeId())) {
                binding.task07lable.setVisibility(View.VISIBLE);
            } else {
                binding.task07lable.setVisibility(View.GONE);
                binding.linTask07.setVisibility(View.GONE);
            }
            Log.i("真实位置", exNumFixed + "");

            Log.i("记录位置", exNum + "");

            binding.recycleView.getLayoutManager().scrollToPosition(exNum);

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
            getMainUi();

            // Recurse to skip placeholder entries going backwards; the exNum > 0 guard stops at
            // index 0.
            if (getquestionId().equals("DINGZHENGOK")) {
                topTask();
            }
        }
    }
    public SPlayer sPlayer = SPlayer.instance();


    boolean btnStartAudioBoolean;
    boolean seekbarAudioBoolean;
    boolean seekbarAudioBooleanTask07;

    /**
     * 音频控制
     */
    public void audioOperation() {

        //倍数速率
        binding.tvTimeDouble.setOnClickListener(view -> {
            Tools.showWindow1(view, this, value -> {
                binding.tvTimeDouble.setText("x" + value);

                //调整播放倍率
                if (btnStartAudioBoolean) {
                    if (sPlayer.getMediaPlayer() != null) {
                        setPlaySpeed(sPlayer.getMediaPlayer(), Float.parseFloat(value));//播放速率
                    }
                } else {
                    if (sPlayer.getMediaPlayer() != null) {
                        setPlaySpeed(sPlayer.getMediaPlayer(), Float.parseFloat(value));//播放速率
                    }
                    pauseStarAudio();
                }

            });
        });

        binding.tvTimeDoubleTask07.setOnClickListener(view -> {
            Tools.showWindow1(view, this, value -> {
                binding.tvTimeDoubleTask07.setText("x" + value);

                //调整播放倍率
                if (task07start1) {
                    if (mediaPlayerTask07 != null) {
                        setPlaySpeed(mediaPlayerTask07, Float.parseFloat(value));//播放速率
                    }
                }

            });
        });


        //seekbar
        binding.seekbarAudio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Returning true consumes the touch, so the seek bar cannot be dragged while this
                // flag is set.
                return seekbarAudioBoolean;
            }
        });

        binding.seekbarAudioTask07.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                return seekbarAudioBooleanTask07;
            }
        });

        // 播放题目音频
        binding.btnStartAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Other audio is stopped first so the passage never plays over a recording or
                // speech.
                if ("7".equals(getquestionTypeId())) {
                    myAudioStop07();
                }
                speechStop();
                stopMyBtnAnimation();
                startPlayerTaskAudio();
                restorativeAudioState();
            }
        });

    }

    /**
     * 开始播放 篇章
     */
    public void startPlayerTaskAudio() {
        // Acts as a toggle: the first tap plays and the next tap pauses.
        if (!btnStartAudioBoolean) {
            myAudioStop();
            binding.btnStartAudio.setImageResource(R.mipmap.soundstop);
            btnStartAudioBoolean = true;
            // Progress 0 with no running timer means a fresh start from the beginning; anything
            // else resumes from the current position.
            if (binding.seekbarAudio.getProgress() == 0 && countDownTimerplaySoundTaskMp3 == null) { //从头开始
                try {
                    TaskInfoBean taskInfoBean = map_Task.get(exNum);
                    String questionId = taskInfoBean.getQuestionTypeId();
                    // Type 4 with sortDirection "2" plays the titleSound of the contentList item
                    // whose "num" equals the stored sub-question index; if no item matches,
                    // nothing is played.
                    if (questionId.equals("4")) {
                        JSONObject questionContent = getQuestionContent();
                        String sortDirection = questionContent.getString("sortDirection");
                        if (sortDirection.equals("2")) {
                            JSONArray contentList = questionContent.getJSONArray("contentList");
                            String s = map_speech_questions_index.get(exNum);//听说题加载到第几题下标

                            for (int i = 0; i < contentList.length(); i++) {
                                JSONObject jsonObject = contentList.getJSONObject(i);
                                if (s.equals(jsonObject.getString("num"))) {
                                    String titleSound = jsonObject.getString("titleSound");
                                    playSoundTaskMp3(titleSound);
                                }
                            }

                        } else {
                            JSONObject questionContent001 = getQuestionContent();
                            String titleSound = questionContent001.getString("titleSound");
                            playSoundTaskMp3(titleSound);
                        }
                    } else {
                        JSONObject questionContent01 = getQuestionContent();
                        String titleSound = questionContent01.getString("titleSound");
                        playSoundTaskMp3(titleSound);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {//从中间开始
                sPlayer.start();
                Log.i("恢复进度", "恢复");
                // A cancelled Timer cannot schedule again, and pauseStarAudio nulls it after
                // cancelling, so a new one is created here.
                if (countDownTimerplaySoundTaskMp3 == null) {
                    countDownTimerplaySoundTaskMp3 = new Timer();
                }
                // TimerTask runs on a background thread, so the view updates go through
                // runOnUiThread every 500 ms.
                countDownTimerplaySoundTaskMp3.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // UI线程
                        if (sPlayer.getMediaPlayer() != null) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The position is in milliseconds; e.g. 75300 ms becomes 75
                                    // seconds before formatting.
                                    String s = TimeUtils.timeConversion((int) sPlayer.getMediaPlayer().getCurrentPosition() / 1000);
                                    binding.tvTimeStart.setText(s);
                                    binding.seekbarAudio.setProgress(sPlayer.getMediaPlayer().getCurrentPosition());
                                }
                            });
                        }
                    }
                }, 0, 500);
            }
        } else {
            pauseStarAudio();
        }
    }

    /**
     * 暂停音频
     */
    public void pauseStarAudio() {
        if (countDownTimerplaySoundTaskMp3 != null) {
            // Cancel and null the timer so the next start builds a new one and the progress
            // updates stop while paused.
            countDownTimerplaySoundTaskMp3.cancel();
            countDownTimerplaySoundTaskMp3 = null;
        }
        binding.btnStartAudio.setImageResource(R.mipmap.soundstar);
        btnStartAudioBoolean = false;
        sPlayer.pause();
    }
}

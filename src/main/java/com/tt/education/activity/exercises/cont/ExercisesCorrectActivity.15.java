package com.tt.education.activity.exercises.cont;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.exercises.TaskInfoBean;
import com.tt.education.databinding.ActivityExercisesCorrectBinding;
import com.tt.education.javabean.ExercisesScoreRulesBean;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.Tools;
import com.tt.education.view.GestureViewListener;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Correction screen for previously wrong questions. map_Task and map_RecordingAudio are keyed by
 * the question index exNum.
 */
public class ExercisesCorrectActivity extends BaseCorrectExercises implements GestureViewListener {
    private RecyclerView recyclerLableView10;
    private RecyclerView recyclerLableView10arrange;
    public Map<Integer, TaskInfoBean> map_Task;
    public Map<Integer, String> map_RecordingAudio;
    public Map<Integer, String> map_speech_questions_index;
    public Double audioSocrePercentage;
    public Double otherScorePercentage;
    public int audioWrong;
    public int otherWrong;
    public int exNum;
    private Boolean btnNextBoolean;

    List<TaskInfoBean> listTaskJsonObject;
    Map<Integer, View> mapTaskView;

    /**
     * Both play states use 0 for idle and 1 for playing, and each click toggles between them.
     */
    private int soundRecordingStatus;
    private int listenAndHearStatus;

    private String textbookId, volumeId;

    //点击录音
    boolean btnRecordingBoolean;
    MediaPlayer myAudioMediaPlayer;

    /**
     * This loads the wrong questions for the given ids and builds the task list. It also installs
     * every button listener inside the response, so the buttons have no handlers until a
     * successful reply arrives.
     */
    private void getTaskVolley(String questionIds) {
        String url = "https://www.edu-platform.example/student/homeworkstudentbusywork/getWrongQuestionContent";
        Tools.logLook("作业数据 获取错题", url);
        Map<String, String> map = new HashMap<String, String>();
        map.put("questionIds", questionIds);
        map.put("textbookId", textbookId);
        map.put("volumeId", volumeId);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(map),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Tools.logLook("作业数据 获取错题", response.toString());
                        Gson gson = new Gson();
                        dismisProgressDialog();
                        try {
                            JSONObject data = response.getJSONObject("data");
//                          试卷的试题分布和分值数据
                            exercisesScoreRulesBean = gson.fromJson(data.getString("scoreRule"), ExercisesScoreRulesBean.class);
                            ExercisesScoreRulesBean.ScoreDistributeBean scoreDistributeBean = exercisesScoreRulesBean.getScoreDistribute();
                            // scoreRule gives shares as percentages. For example, a speech share
                            // of 60 becomes 0.6 here.
                            audioSocrePercentage = divDouble(scoreDistributeBean.getSpeech(), 100D, 2);
                            otherScorePercentage = divDouble(scoreDistributeBean.getNonSpeech(), 100D, 2);
                            Log.i("评分规则 总分占比", "" + exercisesScoreRulesBean.toString());
//                            点击录音、点击回放和点击听我说数据
                            JSONArray ifVoice = data.getJSONArray("ifVoice");
                            // The order of ifVoice matters: entry 0 feeds audioWrong and entry 1
                            // feeds otherWrong. A non-numeric value throws, and the outer catch
                            // then skips all the button setup below.
                            audioWrong = Integer.parseInt(ifVoice.getJSONObject(0).getString("value"));
                            otherWrong = Integer.parseInt(ifVoice.getJSONObject(1).getString("value"));
//                            题目数组和数据
                            JSONArray paperTitleDtos = data.getJSONArray("homeworkQuestionDtos");
                            if (paperTitleDtos.length() == 0) {
                                BaseActivity.toast("未找到任何可作答题型");
                                finish();
                            }
                            Tools.logLook("答题数据", paperTitleDtos.toString());
                            for (int i = 0; i < paperTitleDtos.length(); i++) {
                                TaskInfoBean taskInfoBean = gson.fromJson(paperTitleDtos.getString(i), TaskInfoBean.class);
                                listTaskJsonObject.add(taskInfoBean);
                                if (paperTitleDtos.getJSONObject(0).has("paperScoreType"))
                                    if (taskInfoBean.getPaperScoreType() != null)
                                        if (taskInfoBean.getPaperScoreType().equals("1")) {
                                            // paperScoreType "1" on any task sets both weights to
                                            // 1 for the whole paper, replacing the
                                            // speech/non-speech split read from scoreRule.
                                            audioSocrePercentage = 1D;
                                            otherScorePercentage = 1D;
                                        }
                            }// for
                            // The list is rebuilt from the response; the progress dialog was
                            // already closed above, before parsing.
                            Tools.recLoadNoSlide(ExercisesCorrectActivity.this, binding.recycleView, 1);
                            // Consuming every touch stops the index list from being scrolled or
                            // tapped by hand. It moves only through the next and previous buttons.
                            binding.recycleView.setOnTouchListener((v, event) -> true);
                            binding.txtNumMax.setText(listTaskJsonObject.size() + "");

                            // The first task is shown only when at least one was parsed; otherwise
                            // the title and views stay untouched.
                            if (listTaskJsonObject.size() != 0) {
                                TaskInfoBean taskInfoBean = listTaskJsonObject.get(0);
                                binding.tvTitle.setText(taskInfoBean.getTitle());
                                if ("".equals(taskInfoBean.getSubTitle())) {
                                    binding.tvTitle2.setVisibility(View.GONE);
                                } else {
                                    binding.tvTitle2.setVisibility(View.VISIBLE);
                                    binding.tvTitle2.setText(taskInfoBean.getSubTitle());
                                }

                                sendView(taskInfoBean);
                                getMainUi();
                            }

                            exercisesIndexAdapter = new ExercisesIndexAdapter(mapTaskView);
                            binding.recycleView.setAdapter(exercisesIndexAdapter);

                            binding.btnNext.setOnClickListener(v -> {
                                // Matching-type audio is cleared before the double-click check, so
                                // it stops even when the click is discarded.
                                if ("22".equals(getquestionTypeId())) if (baseTaskMatching22Adapter != null) {
                                    baseTaskMatching22Adapter.clearAllPlayingStates();
                                }
                                if (Tools.isFastDoubleClicklong()) {
                                    return;
                                }
                                // While recording, navigation is refused so the recording stays
                                // tied to the current exNum.
                                if (btnRecordingBoolean) {
                                    toast("请录音结束后在进行下一题操作");
                                    return;
                                }

                                // Moving forward needs btnNextBoolean to be set by answering.
                                // Videos and the timer are stopped first so the old question's
                                // playback does not carry into the next one.
                                if (btnNextBoolean)
                                    try {
                                        Jzvd.releaseAllVideos();
                                        stopOneTimer();
                                        nextTask();
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                else {
                                    BaseActivity.toast("请完成作答后，再点击下一题");
                                }
                            });
                            //上一题
                            binding.btnUpper.setOnClickListener(v -> {
                                // Focus is cleared from the fill-in lists of types 10 and 21 so no
                                // field of the question being left keeps focus.
                                if ("10".equals(getquestionTypeId())) {
                                    if (recyclerLableView10 != null) {
                                        clearAllEditTextFocus(recyclerLableView10);
                                    }
                                    if (recyclerLableView10arrange != null) {
                                        clearAllEditTextFocus(recyclerLableView10arrange);
                                    }
                                }
                                if ("21".equals(getquestionTypeId())) {
                                    if (recyclerView21Top != null) {
                                        clearAllEditTextFocus(recyclerView21Top);
                                    }
                                }
                                if ("22".equals(getquestionTypeId())) {
                                    if (baseTaskMatching22Adapter != null) {
                                        baseTaskMatching22Adapter.clearAllPlayingStates();
                                    }
                                }
                                if (Tools.isFastDoubleClicklong()) {
                                    return;
                                }
                                if (btnRecordingBoolean) {
                                    toast("请录音结束后在进行上一题操作");
                                    return;
                                }
                                // There is no previous question before index 0.
                                if (exNum > 0) {
                                    stopOneTimer();
                                    topTask();
                                }
                            });
                            //btn 录音
                            btnRecording();

                            //点击回放
                            binding.btnStartMyAudio.setOnClickListener(v -> {
                                if (btnRecordingBoolean) {
                                    toast("请录音结束后在进行播放");
                                    return;
                                }
                                // Any running question audio is paused before the recording plays
                                // back, so only one source sounds at a time.
                                pauseStarAudio();
                                if (Tools.isFastDoubleClick())
                                    return;
                                if (getquestionTypeId().equals("2")) {
                                    Jzvd.releaseAllVideos();
                                }
                                // Starting playback resets the listen button to idle, so at most
                                // one of the two buttons shows as playing.
                                if (soundRecordingStatus == 0) {
                                    binding.btnStartMyAudio.setImageResource(R.mipmap.sound_recording_pause_pic);
                                    binding.btnAnswer.setImageResource(R.mipmap.imghear);
                                    listenAndHearStatus = 0;
                                    // Pre-increment and then modulo toggles the state: 0 becomes
                                    // 1, and 1 becomes 2 % 2 = 0. The value is only ever 0 (idle)
                                    // or 1 (playing).
                                    soundRecordingStatus = ++soundRecordingStatus % 2;
                                    String audio = map_RecordingAudio.get(exNum);
                                    Log.i("录制 回放音频路径 ", audio + "");
                                    // When no recording exists for this exNum, the user is told
                                    // and the icon goes back to start.
                                    if (audio != null) {
                                        myAudioStart(audio);
                                    } else {
                                        toast("您还没有录制音频");
                                        binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
                                    }

                                } else if (soundRecordingStatus == 1) {
                                    binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
                                    soundRecordingStatus = ++soundRecordingStatus % 2;
                                    // Stopping pauses the shared player rather than releasing it.
                                    // A player is created only if none exists yet.
                                    if (myAudioMediaPlayer == null)
                                        myAudioMediaPlayer = new MediaPlayer();
                                    else
                                        myAudioMediaPlayer.pause();
                                }

                                if (myAudioMediaPlayer == null)
                                    myAudioMediaPlayer = new MediaPlayer();
                                // The listener is installed again on every click. When playback
                                // completes, it resets the icon only if the state still says
                                // playing, then releases the player and clears the field, so the
                                // next click builds a fresh MediaPlayer.
                                myAudioMediaPlayer.setOnCompletionListener(mp -> {
                                    if (soundRecordingStatus == 1) {
                                        soundRecordingStatus = 0;
                                        binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);

                                    }
                                    myAudioMediaPlayer.release();
                                    myAudioMediaPlayer = null;
                                });
                            });

                            //点击听我说
                            binding.btnAnswer.setOnClickListener(v -> {
                                if (btnRecordingBoolean) {
                                    toast("请录音结束后在进行播放");
                                    return;
                                }
                                if (Tools.isFastDoubleClick())
                                    return;
                                // Speech evaluation and the record-button animation are stopped
                                // before the model answer plays.
                                speechStop();
                                stopMyBtnAnimation();
                                if (listenAndHearStatus == 0) {
                                    binding.btnAnswer.setImageResource(R.mipmap.listen_and_hear_pause_pic);
                                    binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
                                    // The playback button is reset so only the listen button shows
                                    // as active.
                                    soundRecordingStatus = 0;
                                    listenAndHearStatus = ++listenAndHearStatus % 2;
                                    try {
                                        TaskInfoBean taskInfoBean = map_Task.get(exNum);
                                        if (taskInfoBean.getQuestionTypeId().equals("4")) {
                                            JSONObject jsonObject = getQuestionContent();
                                            JSONArray questionList = jsonObject.getJSONArray("contentList");
                                            String speechIndexString = map_speech_questions_index.get(exNum);
                                            // For type 4, the stored speech index is 1-based, so
                                            // an index of "3" reads contentList[2]. A missing
                                            // index or a non-number throws, and the outer catch
                                            // swallows it.
                                            JSONObject questionJson = questionList.getJSONObject(Integer.parseInt(speechIndexString) - 1);
                                            String audio = questionJson.getString("answerSound");
                                            myAudioStart(audio);
                                        } else if (taskInfoBean.getQuestionTypeId().equals("6")) {
                                            JSONObject jsonObject = getQuestionContent();
                                            JSONArray questionList = jsonObject.getJSONArray("contentList");
                                            String speechIndexString = map_speech_questions_index.get(exNum);
                                            // For type 6, the sub-question is found by its "num"
                                            // field rather than by position, and every entry whose
                                            // num matches starts its answerSound.
                                            for (int i = 0; i < questionList.length(); i++) {
                                                JSONObject questionJson = questionList.getJSONObject(i);
                                                if (speechIndexString.equals(questionJson.getString("num"))) {
                                                    String audio = questionJson.getString("answerSound");
                                                    myAudioStart(audio);
                                                }
                                            }
                                        } else {
                                            if (getquestionTypeId().equals("2")) {
                                                Jzvd.releaseAllVideos();
                                            }
                                            String jsonString = getQuestionContent().getString("answerSound");
                                            Log.i("播放教我答音频", jsonString);
                                            myAudioStart(jsonString);

                                        }


                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }


                                    JSONObject jsonObject = getQuestionContent();
                                    try {
                                        String answerSound = jsonObject.getString("answerSound");
                                        myAudioStart(answerSound);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                } else if (listenAndHearStatus == 1) {
                                    binding.btnAnswer.setImageResource(R.mipmap.imghear);
                                    listenAndHearStatus = ++listenAndHearStatus % 2;
                                    if (myAudioMediaPlayer == null)
                                        myAudioMediaPlayer = new MediaPlayer();
                                    else
                                        myAudioMediaPlayer.pause();
                                }
                                if (myAudioMediaPlayer == null) {
                                    myAudioMediaPlayer = new MediaPlayer();
                                }
                                // This mirrors the playback button: on completion the icon resets
                                // only while still in the playing state, and the player is always
                                // released and nulled.
                                myAudioMediaPlayer.setOnCompletionListener(mp -> {
                                    if (listenAndHearStatus == 1) {
                                        listenAndHearStatus = 0;
                                        binding.btnAnswer.setImageResource(R.mipmap.imghear);
                                    }
                                    myAudioMediaPlayer.release();
                                    myAudioMediaPlayer = null;

                                });

                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }, error -> {
            // A failed load closes the dialog and leaves all buttons without handlers.
            dismisProgressDialog();
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }


    /**
     * 显示正确图片
     *
     * @param flag 1 提交订正, 2 提交订正并结束
     */
    private void showImageWithAnimation(int flag) {
        Animation fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.image_fade_in);
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.image_fade_out);
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // Submission fires when the fade-out starts, about one second after the check
                // image appears. Flag 1 submits and stays on the page, flag 2 submits and
                // finishes, and any other flag only plays the animation.
                if (flag == 1)
                    sendTaskVolley(getquestionIdTijiao(), false);
                else if (flag == 2)
                    sendTaskVolley(getquestionIdTijiao(), true);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                iv_activity_exercises_correct_amend_success_pic.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        iv_activity_exercises_correct_amend_success_pic.setImageResource(R.mipmap.amend_success_pic);
        iv_activity_exercises_correct_amend_success_pic.setVisibility(View.VISIBLE);
        iv_activity_exercises_correct_amend_success_pic.startAnimation(fadeInAnimation);

        // 1秒后开始渐变消失动画
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                iv_activity_exercises_correct_amend_success_pic.startAnimation(fadeOutAnimation);
            }
        }, 1000);
    }

    ActivityExercisesCorrectBinding binding;
    private ExercisesScoreRulesBean exercisesScoreRulesBean;
    ExercisesIndexAdapter exercisesIndexAdapter;
    private ImageView iv_activity_exercises_correct_amend_success_pic;
    /**
     * This counts the successful correction submissions made in this session.
     */
    private int dingzhengNum;

    /**
     * This submits one corrected question, and when fInish is true it ends the session.
     */
    private void sendTaskVolley(String questionIds, Boolean fInish) {
        String url = "https://www.edu-platform.example/student/homeworkstudentbusywork/updateWrongQuestionRecommend";
        Log.i("提交订正", url);
        Log.i("订正成功", listTaskJsonObject.toString());

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    Log.i("提交订正", response);

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Only a response that Tools.getJsonData accepts counts as a correction.
                        // Any other reply is parsed and then ignored.
                        if (Tools.getJsonData(jsonObject)) {
                            dingzhengNum++;
                            if (listTaskJsonObject.size() > 1) {
                                Log.i("删除题exNum", "" + (exNum - 1));
                                // The list never shrinks. A corrected task is only marked through
                                // its id, so the count left to correct is the list size minus
                                // dingzhengNum.
                                listTaskJsonObject.get(exNum - 1).setId("DINGZHENGOK");
                                Log.i("删除题", listTaskJsonObject.get(exNum - 1).toString());
                                binding.txtNumMax.setText("" + (listTaskJsonObject.size() - dingzhengNum));
                            }
                            // With fInish set, the summary screen receives the number of
                            // corrections made, and RESULT_OK is set before finish so the caller
                            // sees the result.
                            if (fInish) {
                                Log.i("完成订正", "" + dingzhengNum);
                                Intent intent = new Intent(this, ExercisesCorrectOverActivity.class);
                                intent.putExtra("taskNum", dingzhengNum);
                                startActivity(intent);
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                },
                error -> {

                    checkError(error);
                    // A failure also closes the progress dialog. The success path leaves the
                    // dialog as it is.
                    toast("提交失败," + error);
                    dismisProgressDialog();
                }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> map = new HashMap<>();
                map.put("studentId", BcUtils.getStudentId());
                map.put("schoolId", BcUtils.getStudentInfo().getSchId());
                map.put("questionId", questionIds);
                Log.i("提交订正", map.toString());
                return map;

            }

            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

}

package com.tt.education.activity.exercises;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.databinding.ActivityExercisesBinding;
import com.tt.education.javabean.ExercisesScoreRulesBean;
import com.tt.education.javabean.MainTaskNewBean;
import com.tt.education.service.InnerReceiver;
import com.tt.education.utils.FunctionUtils;
import com.tt.education.utils.Tools;
import com.tt.education.view.GestureViewListener;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExercisesActivity
        extends BaseExercises
        implements GestureViewListener  {
    public static ExercisesActivity instance;
    ActivityExercisesBinding binding;
    MainTaskNewBean homeworkBean;
    List<TaskInfoBean> listTaskJsonObject;
    Map<Integer, View> mapTaskView;
    ExercisesIndexAdapter exercisesIndexAdapter;
    public static ExercisesScoreRulesBean exercisesScoreRulesBean;
    public Map<Integer, TaskInfoBean> map_Task;
    public Map<Integer /*当前题*/, String /*录音文件Path */> map_RecordingAudio;
    public Map<Integer, String> map_speech_questions_index;
    public Double audioSocrePercentage, otherScorePercentage;
    public int audioWrong, otherWrong;
    public int exNum;
    public int exitQuizOrCutOut;

    private RecyclerView recyclerLableView10;
    private RecyclerView recyclerLableView10arrange;
    private CountDownTimer sendTimerCheck;
    private String typeTaskHistory;
    private int soundRecordingStatus;
    private int listenAndHearStatus;
    private InnerReceiver innerReceiver;
    MediaPlayer myAudioMediaPlayer;
    boolean btnRecordingBoolean;
    private boolean btnNextBoolean;

    public static int divideNum(int vale1, int vale2) {
        BigDecimal num1 = new BigDecimal(vale1);
        BigDecimal num2 = new BigDecimal(vale2);
        BigDecimal divide1 = num1.divide(num2, 0, BigDecimal.ROUND_HALF_UP);
        return divide1.intValue();
    }

    public static double divDouble(double d1, double d2, int len) {// 进行除法运算
        if (len < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.divide(b2, len, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static String divideNum(int val1, int val2, boolean b) {
        BigDecimal num1 = new BigDecimal(val1);
        BigDecimal num2 = new BigDecimal(val2);
        BigDecimal divide1 = num1.divide(num2, 2, BigDecimal.ROUND_HALF_UP);
        return divide1.toString();
    }

    public int multiply(double d1, double d2) {
        BigDecimal bigDecimal = new BigDecimal(d1);
        BigDecimal multiply = bigDecimal.multiply(new BigDecimal(d2));
        BigDecimal bigDecimal1 = multiply.setScale(0, RoundingMode.HALF_UP);
        return bigDecimal1.intValue();
    }

    public int additionNum(int val1, int val2) {
        BigDecimal bigDecimal1 = new BigDecimal(val1);
        BigDecimal bigDecimal2 = new BigDecimal(val2);
        BigDecimal add = bigDecimal1.add(bigDecimal2);
        return add.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(innerReceiver);
        stopAudioAll();
        stopOneTimer();
        if (Jzvd.CURRENT_JZVD != null) {
            Jzvd.CURRENT_JZVD.onCompletion();
        }
        JzvdStd.releaseAllVideos();
        if (sendTimerCheck != null) {
            sendTimerCheck.cancel();
        }
        speechStop();
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        if (myAudioMediaPlayer != null) {
            if (myAudioMediaPlayer.isPlaying()) {
                myAudioMediaPlayer.stop();
            }
            myAudioMediaPlayer.release();
            myAudioMediaPlayer = null;
        }
        instance = null;
    }


    public View task19() throws JSONException {
        JSONObject content = getQuestionContent();
        Log.i("task19", content.toString());
        if (content.getString("arrange").equals("2")) {
            return baseTask19(content.getString("layout"), content, new ExercisesStartAudioInterface() {
                @Override
                public void audioOnClick(String url) {
                    restorativeAudioState();
                    myAudioStart(url);
                }
                @Override
                public void audioOnClick(String url, ImageView imageView) {
                    restorativeAudioState();
                    startMyBtnAudio_AnimationDrawable(imageView);
                    myAudioStart(url);
                }
                @Override
                public void indexOnClick(String str) {
                    answerMap.put(getquestionId(), str );
                }
            });
        } else {
            return baseTask1arrange19(content.getString("layout"), content, new ExercisesStartAudioInterface() {
                @Override
                public void audioOnClick(String url) {
                    restorativeAudioState();
                    myAudioStart(url);
                }
                @Override
                public void audioOnClick(String url, ImageView imageView) {
                    restorativeAudioState();
                    startMyBtnAudio_AnimationDrawable(imageView);
                    myAudioStart(url);
                }
                @Override
                public void indexOnClick(String str) {
                    answerMap.put(getquestionId(), str );
                }
            });
        }
    }

    public View task20() throws JSONException {
        JSONObject content = getQuestionContent();
        Log.i("task20", content.toString());
        return baseTask20(content);
    }

    public View task21() throws JSONException {
        JSONObject content = getQuestionContent();
        Log.i("task21", content.toString());
        return baseTask21(content);
    }


    public View task22() throws JSONException {
        JSONObject contentJson = getQuestionContent();
        JSONObject answer = getAnswerContent();
        String connectionType = contentJson.getString("connectionType");
        Log.i("task22", contentJson.toString());
        //连线方式
        //1自动连线、2手动连线
        if ("1".equals(connectionType)) {
            //自动连线
            return baseTask15(Objects.requireNonNull(getQuestionContent()), new ExercisesStartAudioInterface() {
                @Override
                public void audioOnClick(String url) {
                    restorativeAudioState();
                    myAudioStart(url);
                }
                @Override
                public void audioOnClick(String url, ImageView imageView) {
                    startMyBtnAudio_AnimationDrawable(imageView);
                    restorativeAudioState();
                    myAudioStart(url);
                }
                @Override
                public void indexOnClick(String str) {
                }
            });
        } else if ("2".equals(connectionType)) {
            //手动连线
            return baseTask22(contentJson, answer);
        }
        return null;
    }


    private View task23() throws JSONException {
        //排列题
        JSONObject content = getQuestionContent();
        Log.i("task23", content.toString());
        return baseTask23(content);
    }


    private View task24() throws JSONException {
        JSONObject content = getQuestionContent();
        Log.i("task24", content.toString());
        String titleType = content.getString("titleType");
        if ("1".equals(titleType)) {
            //文字类型
            return baseTaskWord24(content);
        } else if ("2".equals(titleType)) {
            //图片类型
            return baseTaskImg24(content);
        }
        return null;
    }


    public View task25() throws JSONException {
        JSONObject content = getQuestionContent();
        Log.i("task25", content.toString());
        return baseTask25(content);
    }


    public View task26() throws JSONException {
        JSONObject content = getQuestionContent();
        Log.i("task26", content.toString());
        return baseTask26(content);
    }

    public String getStemPhone() {
        TaskInfoBean bean = listTaskJsonObject.get(exNum);
        return bean.getStemPhone();
    }


    public View task27() throws JSONException {
        JSONObject content = getQuestionContent();
        Log.i("task27", content.toString());
        return baseTask27(content);
    }

    public View task28() throws JSONException {
        JSONObject content = getQuestionContent();
        Log.i("task28", content.toString());
        return baseTask27(content);
    }


    private void getTaskVolley(String id, String bookId, String grade) {
        String url = "http://www.edu-app.example/student/homeworkstudentbusywork/homeworkExamPaperPreviewById"
                + "?id=" + id + "&textbookId=" + bookId + "&volumeId=" + grade;
        Tools.logLook("作业数据", url);
        HashMap map = new HashMap<>();
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, Tools.getReqJson(map), response -> {
            Tools.logLook("作业数据", response.toString());
            Gson gson = new Gson();
            dismisProgressDialog();
            try {
                JSONObject jsonObject = response.getJSONObject("data");
                exercisesScoreRulesBean = gson.fromJson(jsonObject.getString("scoreRule"), ExercisesScoreRulesBean.class);
                ExercisesScoreRulesBean.ScoreDistributeBean scoreDistribute = exercisesScoreRulesBean.getScoreDistribute();
                audioSocrePercentage = divDouble(scoreDistribute.getSpeech(), 100, 2);
                otherScorePercentage = divDouble(scoreDistribute.getNonSpeech(), 100, 2);
                Log.i("评分规则 总分占比", "" + exercisesScoreRulesBean.getPaperStandard().toString());

                //答错处理
                JSONArray ifVoice = jsonObject.getJSONArray("ifVoice");
                audioWrong = Integer.parseInt(ifVoice.getJSONObject(0).getString("value"));
                otherWrong = Integer.parseInt(ifVoice.getJSONObject(1).getString("value"));
                //题目数据
                JSONArray data = jsonObject.getJSONArray("homeworkQuestionDtos");
                if (data.length() == 0) {
                    toast("未找到任何可作答题型");
                    finish();
                }
                Tools.logLook("答题数据", data.toString());
                for (int i = 0; i < data.length(); i++) {
                    TaskInfoBean taskInfoBean = gson.fromJson(data.getString(i), com.tt.education.activity.exercises.TaskInfoBean.class);
                    listTaskJsonObject.add(taskInfoBean);
                    if (data.getJSONObject(0).has("paperScoreType") && taskInfoBean.getPaperScoreType() != null &&
                            taskInfoBean.getPaperScoreType().equals("1")) {
                        audioSocrePercentage = 1.0;
                        otherScorePercentage = 1.0;
                    }
                }
                //RecyclerView
                Tools.recLoadNoSlide(ExercisesActivity.this, binding.recycleView, 1);
                binding.recycleView.setOnTouchListener((v, event) -> true);
                binding.txtNumMax.setText("/" + listTaskJsonObject.size());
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
                    if (FunctionUtils.isFastDoubleClick()) return;
                    exitQuizOrCutOut = 1;
                    if ("22".equals(getquestionTypeId()) && baseTaskMatching22Adapter != null) {
                        baseTaskMatching22Adapter.clearAllPlayingStates();
                    }
                    if (Tools.isFastDoubleClicklong()) return;
                    if (btnRecordingBoolean) {
                        toast("请录音结束后在进行下一题操作");
                        return;
                    }
                    if (btnNextBoolean) {
                        try {
                            Jzvd.releaseAllVideos();
                            disableInteraction();
                            nextTask();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        enableInteraction();
                        toast("请完成作答后，再点击下一题");
                    }
                });
                binding.btnUpper.setOnClickListener(v -> {
                    if ("10".equals(getquestionTypeId())) {
                        if (null != recyclerLableView10) {
                            clearAllEditTextFocus(recyclerLableView10);
                        }
                        if (null != recyclerLableView10arrange) {
                            clearAllEditTextFocus(recyclerLableView10arrange);
                        }
                    }
                    if ("21".equals(getquestionTypeId())) {
                        if (null != recyclerView21Top) {
                            clearAllEditTextFocus(recyclerView21Top);
                        }
                    }
                    if ("22".equals(getquestionTypeId()) && baseTaskMatching22Adapter != null) {
                        baseTaskMatching22Adapter.clearAllPlayingStates();
                    }
                    if (Tools.isFastDoubleClicklong()) return;
                    if (btnRecordingBoolean) {
                        toast("请录音结束后在进行上一题操作");
                        return;
                    }
                    if (exNum > 0) {
                        if (homeworkBean.getBusyworkStatus().equals("1") && typeTaskHistory.equals("1")) {
                            if (homeworkBean.getCacheContext() == null) {
                                stopOneTimer();
                            }
                        } else {
                            stopOneTimer();
                        }
                        topTask();
                    }
                });
                btnRecording();
                binding.btnStartMyAudio.setOnClickListener(v -> {
                    if (btnRecordingBoolean) {
                        toast("请录音结束后在进行播放");
                        return;
                    }
                    pauseStarAudio();
                    if (Tools.isFastDoubleClick()) {
                        return;
                    }
                    if (soundRecordingStatus == 0) {     //未播放状态
                        if (getquestionTypeId().equals("2")) {
                            //播放短视频如果还正在播放 , 关闭
                            Jzvd.releaseAllVideos();
                        }
                        binding.btnStartMyAudio.setImageResource(R.mipmap.sound_recording_pause_pic);
                        binding.btnAnswer.setImageResource(R.mipmap.imghear);
                        listenAndHearStatus = 0;
                        soundRecordingStatus = ++soundRecordingStatus % 2;
                        String recoreFilePath = map_RecordingAudio.get(exNum);
                        Log.i("录制 回放音频路径 ", "" + recoreFilePath);
                        if (recoreFilePath != null) {
                            myAudioStart(recoreFilePath);
                        } else {
                            toast("您还没有录制音频");
                            binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
                        }
                    } else if (soundRecordingStatus == 1) {     //播放状态      关闭
                        binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
                        soundRecordingStatus = ++soundRecordingStatus % 2;
                        if (myAudioMediaPlayer == null) {
                            myAudioMediaPlayer = new MediaPlayer();
                        } else {
                            myAudioMediaPlayer.pause();
                        }
                    }
                    if (myAudioMediaPlayer==null){
                        myAudioMediaPlayer = new MediaPlayer();
                    }
                    myAudioMediaPlayer.setOnCompletionListener(mp -> {
                        if (soundRecordingStatus == 1) {
                            soundRecordingStatus = 0;
                            binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
                        }
                        myAudioMediaPlayer.release();
                        myAudioMediaPlayer = null;
                    });
                });

                //     播放教我答音频
                binding.btnAnswer.setOnClickListener(v -> {
                    if (btnRecordingBoolean) {
                        toast("请录音结束后在进行播放");
                        return;
                    }
                    if (Tools.isFastDoubleClick()) {
                        return;
                    }
                    speechStop();
                    stopMyBtnAnimation();
                    if (listenAndHearStatus == 0) {     //未播放状态
                        //播放 教我答音频
                        binding.btnAnswer.setImageResource(R.mipmap.listen_and_hear_pause_pic);
                        binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
                        soundRecordingStatus = 0;
                        listenAndHearStatus = ++listenAndHearStatus % 2;
                        try {
                            TaskInfoBean taskInfoBean = map_Task.get(exNum);
                            if (taskInfoBean.getQuestionTypeId().equals("4")) {
                                JSONObject questionContent = getQuestionContent();
                                JSONArray contentList = questionContent.getJSONArray("contentList");

                                int anInt1 = Integer.parseInt(map_speech_questions_index.get(exNum));
                                JSONObject contentItem = contentList.getJSONObject(anInt1 - 1);
                                String answerSound = contentItem.getString("answerSound");

                                myAudioStart(answerSound);        //播放语音题   教我答音频
                            } else if (taskInfoBean.getQuestionTypeId().equals("6")) {
                                JSONArray contentList6 = getQuestionContent().getJSONArray("contentList");
                                String webIndex = map_speech_questions_index.get(exNum);
                                for (int i1 = 0; i1 < contentList6.length(); i1++) {
                                    JSONObject item = contentList6.getJSONObject(i1);
                                    String num = item.getString("num");
                                    if (webIndex.equals(num)) {
                                        String answerSound = item.getString("answerSound");
                                        myAudioStart(answerSound);        //播放语音题   教我答音频
                                    }
                                }
                            } else {
                                if (getquestionTypeId().equals("2")) {
                                    //播放短视频如果还正在播放 , 关闭
                                    Jzvd.releaseAllVideos();
                                }
                                String answerUrl = getQuestionContent().getJSONArray("contentList").getJSONObject(0).getString("answerSound");
                                Log.i("播放教我答音频", answerUrl);
                                myAudioStart(answerUrl);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        JSONObject currentQuestionContent = getQuestionContent();
                        try {
                            String answerSound = currentQuestionContent.getString("answerSound");
                            myAudioStart(answerSound);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (listenAndHearStatus == 1) {     //播放状态     关闭播放
                        binding.btnAnswer.setImageResource(R.mipmap.imghear);       // "听 喇叭图片"
                        listenAndHearStatus = ++listenAndHearStatus % 2;
                        if (myAudioMediaPlayer == null) {
                            myAudioMediaPlayer = new MediaPlayer();
                        } else {
                            myAudioMediaPlayer.pause();
                        }
                    }
                    if (myAudioMediaPlayer==null){
                        myAudioMediaPlayer = new MediaPlayer();
                    }
                    myAudioMediaPlayer.setOnCompletionListener(mp -> {
                        if (listenAndHearStatus == 1) {
                            listenAndHearStatus = 0;
                            binding.btnAnswer.setImageResource(R.mipmap.imghear);
                        }
                        myAudioMediaPlayer.release();
                        myAudioMediaPlayer = null;
                    });
                });
                getContinue();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            dismisProgressDialog();
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> hm = new HashMap<>();
                hm.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(hm);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }

}

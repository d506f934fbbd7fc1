package com.xy.basics.workjichu;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.xy.basics.R;
import com.xy.basics.annex.ResizableImageView;
import com.xy.basics.annex.circleProgress.CircleProgress;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.basics.main.ParentJichuActivity;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Answer screen for one homework set. The layout is picked from busyworkType, and answers are
 * recorded either with the speech engine (speechType "2") or locally through start/stopRecording,
 * with at most three tries per question.
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {
    private CommonVideoView videoView;
    private ResizableImageView bgImg;
    //做题的时间
    private static volatile Integer clockTime60S = 60;
    /**
     * These flags are static, so they outlive one activity instance. duration, once set to 60000
     * ms, stays set, and onDestroy clears speeching for the next instance.
     */
    private static volatile int duration = 0;
    private static volatile boolean speeching = false;
    private static volatile boolean isSpeechWork = false;
    private static volatile boolean recordIsWorkingFlag = false;
    private TextView totalLab;
    private ImageButton nextBtn;

    int speechTimeMillis;
    private long touchBeginTime;
    private long timeInterval1;

    private CircleProgress gpv;
    /**
     * 录音按钮
     */
    private ImageButton recordBtn;
    private ImageButton recordWithoutSpeechBtn;
    private ImageButton recordBtnBasicsLianDu;

    private ImageView luyin_topimg_noclick;

    /**
     * 我的录音按钮
     */
    private ImageButton playMySoundsBtn;
    boolean showStar;
    private List<StudentSoundsTempPath> studentSoundsTempPathList;
    private WorkSceneBasicsActivity activity;
    private Integer classProperty;

    private String pcmPath;
    private JSONArray questions;
    private JSONArray errorQuestions;
    private int questionIndex;
    private int currentIndex;
    private int recordTimes;
    private int busyworkId;
    private int classAge;
    private int busyworkType;
    private int workTypeStatus;
    private Integer classify;
    private Integer type;
    private String scheduleName;
    private String soundsUrl;
    private int maxStar;
    private int isOneScore;
    private int isTwoScore;
    private int isThreeScore;
    private boolean showScore;
    private boolean submit;
    private int screenWidth;
    private int screeHeigh;
    private String speechType;
    Handler speechHandler;
    private String resultSentence;
    private EventManager asr;
    Runnable speechRunnable;
    private int liaisonNumer;
    private List<Integer> liaisonSoundsTimes;
    Runnable timeClock95;
    protected String[] needPermissions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        try {
            checkPermissions(needPermissions);
            Intent intent = getIntent();
            workTypeStatus = intent.getIntExtra("workTypeStatus", 2);
            busyworkType = intent.getIntExtra("busyworkType", -1);
            // 5/6, 7–9, 11 and -1 (no extra) each pick a layout. Any other type sets none here,
            // and later view lookups depend on it.
            if (busyworkType == 5 || busyworkType == 6) {
                setContentView(R.layout.work_basics);

            } else if (busyworkType == 7 || busyworkType == 8 || busyworkType == 9) {

                setContentView(R.layout.work_basics2);

            } else if (busyworkType == 11) {

                setContentView(R.layout.work_test_basics);

            } else if (busyworkType == -1) {

                setContentView(R.layout.work_basics3);

            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screeHeigh = dm.heightPixels;

        speechType = DataApplicationJichu.getInstance().getSpeechType();
        if (speechType.equals("1")) {


        }
        initView();
        //初始化oss客户端
        initOSSClient();

        // The engine exists only for speechType "2". asr stays null otherwise, which is why
        // onDestroy checks the same value before sending asr.stop.
        if (speechType.equals("2")) {
            asr = EventManagerFactory.create(this, "asr");
            // 初始化EventListener
            EventListener asrlistener = new EventListener() {
                @Override
                public void onEvent(String name, String params, byte[] data, int offset, int length) {
                    // A new session clears the previous sentence and star count, so a failed
                    // attempt cannot reuse an older result.
                    if (name.equals("asr.ready")) {
                        resultSentence = "";
                        maxStar = 0;
                        // 引擎准备就绪，可以开始说话
                        speeching = true;
                    }
                    if (name.equals("asr.finish")) {
                        // 识别结束
                        int subError = 0;
                        JSONObject params1 = JSON.parseObject(params);
                        // A missing sub_error counts as 0. Both 0 and 7001 are handled as a
                        // finished recording; every other code goes to the failure branch.
                        if (params1.get("sub_error") == null) {
                            subError = 0;

                        } else {
                            subError = (int) params1.get("sub_error");
                        }
                        if (subError == 0 || subError == 7001) {
                            speeching = false;
                            // On this path an attempt is counted only when recognition finishes
                            // without error, so a failed attempt does not use up one of the three
                            // tries.
                            recordTimes++;

                            try {
                                org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
                                org.json.JSONObject questionTypeObject = questionObject.getJSONObject("questionType");

                                // Types 85/79 and 90/89 keep a separate try count per sub-item in
                                // liaisonSoundsTimes. recordBtnBasicsLianDu reads it back into
                                // recordTimes, and onAudioTrackCompletion awards no stars for
                                // these types.
                                if (questionTypeObject.getInt("id") == 85 || questionTypeObject.getInt("id") == 79) {
                                    //记录当前小题的录音次数
                                    liaisonSoundsTimes.set(liaisonNumer, recordTimes);
                                } else if (questionTypeObject.getInt("id") == 90 || questionTypeObject.getInt("id") == 89) {
                                    liaisonSoundsTimes.set(liaisonNumer, recordTimes);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Marks which question the latest successful recording belongs to.
                            currentIndex = questionIndex;
                            //显示我的录音按钮
                            playMySoundsBtn.setVisibility(View.VISIBLE);
                            playMySoundsBtn.setImageResource(R.mipmap.smile2);
                            // 调用转换mp3
                            audioPCMtoMP3();
                            onAudioTrackCompletion();
                            return;
                        } else {

                            // Failure path: clear the busy flags, reset the progress ring and
                            // buttons, and drop pcmPath so the failed file is not reused as "my
                            // recording". The next button stays reachable.
                            isPinging = false;
                            //录音状态置位
                            speeching = false;
                            progressComplete();
                            String message = "";
                            // Bounds are exclusive, so each range covers the codes between them:
                            // 1000–1006, 2000–2006 plus 2100, 3001–3003, 3006–3010, 3100–3102,
                            // 4001–4004, 5001–5005, 10001–10012. A code outside every range shows
                            // no toast, but the UI is still reset below.
                            if (subError > 999 && subError < 1007) {
                                message = "语音识别：网络超时";
                                toast(message + subError);
                            }
                            if ((subError > 1999 && subError < 2007) || subError == 2100) {
                                message = "语音识别：网络连接失败";
                                toast(message + subError);
                            }
                            if ((subError > 3000 && subError < 3004) || (subError > 3005 && subError < 3011) || (subError > 3099 && subError < 3103)) {
                                message = "录音功能暂时不可用，请先关闭其他录音系统";
                                toast(message + subError);
                            }
                            if (subError > 4000 && subError < 4005) {
                                message = "语音识别：协议错误";
                                toast(message + subError);
                            }
                            if (subError > 5000 && subError < 5006) {
                                message = "语音识别：客户端调用错误";
                                toast(message + subError);
                            }
                            if (subError == 6001) {
                                message = "语音识别：超时";
                                toast(message + subError);
                            }
                            // Busy engine: the session is stopped explicitly so the next press
                            // starts a fresh one.
                            if (subError == 8001) {
                                message = "语音识别：引擎繁忙,请重试";
                                toast(message + subError);
                                asr.send("asr.stop", "{}", null, 0, 0);
                                speeching = false;

                            }
                            if (subError == 9001) {
                                message = "语音识别：没有录音权限";
                                toast(message + subError);
                            }
                            if (subError > 10000 && subError < 10013) {
                                message = "语音识别：其它错误";
                                toast(message + subError);
                            }

                            try {
                                org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
                                org.json.JSONObject questionTypeObject = questionObject.getJSONObject("questionType");
                                // Type 96 plays a prompt sound during recording (started on the
                                // button press), so a failed recognition has to stop it too.
                                if (questionTypeObject.getInt("id") == 96) {
                                    pauseAllSounds();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // 本地录音按钮显示还原
                            recordBtn.setBackgroundResource(R.mipmap.play1_basics);
                            recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play1_basics);

                            recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play1_basics);

                            luyin_topimg_noclick.setVisibility(View.GONE);

                            recordIsWorkingFlag = false;
                            //  录音有问题，所以变回灰色的录音播放按钮
                            playMySoundsBtn.setImageResource(R.mipmap.smile1);
                            pcmPath = null;

                            nextBtn.setVisibility(View.VISIBLE);

                            return;
                        }
                    }
                    // Only the first candidate is kept. Each partial result overwrites
                    // resultSentence, so it holds the latest text when asr.finish arrives.
                    if (name.equals("asr.partial")) {
                        if (params != null && !params.isEmpty()) {
                            try {
                                org.json.JSONObject resultObject = new org.json.JSONObject(params);
                                if (resultObject.getInt("error") == 0) {
                                    JSONArray recognition_results = resultObject.getJSONArray("results_recognition");
                                    if (recognition_results.length() > 0) {
                                        String sentence = (String) recognition_results.get(0);
                                        resultSentence = sentence;

                                        Log.e("resultSentence", resultSentence);
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            };
            // 注册自己的输出事件类
            asr.registerListener(asrlistener); //  EventListener 中 onEvent方法
        }


        //圆形进度条
        gpv = (CircleProgress) findViewById(R.id.gpv);



        try {
            Intent intent = getIntent();

            busyworkId = intent.getIntExtra("busyworkId", 0);
            classAge = intent.getIntExtra("classAge", 0);
            questionIndex = intent.getIntExtra("questionIndex", 0);
            submit = intent.getBooleanExtra("submit", false);
            classify = intent.getIntExtra("classify", 0);
            type = intent.getIntExtra("type", 0);
            classProperty = intent.getIntExtra("classProperty", 0);

            scheduleName = intent.getStringExtra("scheduleName");
            String studentSoundsTempPath = intent.getStringExtra("studentSoundsTempPathList");
            // A missing or empty extra means no saved recordings yet.
            if (studentSoundsTempPath == null || studentSoundsTempPath.equals("")) {
                studentSoundsTempPathList = new ArrayList<>();
            } else {
                studentSoundsTempPathList = JSON.parseObject(studentSoundsTempPath, new TypeReference<List<StudentSoundsTempPath>>() {

                });
            }

            bgImg = (ResizableImageView) findViewById(R.id.bgImg);
            showScore = intent.getBooleanExtra("showScore", false);
            // Any exception in this block skips the rest of it, including chuti(), and is only
            // logged.
            questions = new JSONArray(intent.getStringExtra("questions"));
            // errorQuestions stays null when the extra is absent.
            if (intent.getStringExtra("errorQuestions") != null) {
                errorQuestions = new JSONArray(intent.getStringExtra("errorQuestions"));
            }

            for (int i = 0; i < questions.length(); i++) {
                Log.e("***", questions.get(i).toString());
            }
            // Fields are reset only when starting from the first question. Entering at a later
            // index keeps the answers already in the array. "no" is 1-based and filled only when
            // absent, e.g. the third question gets no = 3.
            if (questionIndex == 0) {
                for (int i = 0; i < questions.length(); i++) {
                    questions.getJSONObject(i).put("star", 0);
                    questions.getJSONObject(i).put("beginTime", "");
                    questions.getJSONObject(i).put("endTime", "");
                    questions.getJSONObject(i).put("answer", "");
                    questions.getJSONObject(i).put("star", 0);
                    if (!questions.getJSONObject(i).has("no") || questions.getJSONObject(i).get("no") == null) {
                        questions.getJSONObject(i).put("no", i + 1);
                    }
                }
            }
            totalLab.setText(questions.length() + "");
            chuti();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // recordBtn works as a toggle: the first tap starts a recording and the next tap stops it.
        recordBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (recordIsWorkingFlag) {
                    //之前有播放预留的录音先停止播放
                    try {
                        org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
                        org.json.JSONObject questionTypeObject = questionObject.getJSONObject("questionType");
                        if (questionTypeObject.getInt("id") == 96) {
                            pauseAllSounds();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
                        org.json.JSONObject questionTypeObject = questionObject.getJSONObject("questionType");
                        if (questionTypeObject.getInt("id") == 95) {
                            speechHandler.removeCallbacks(timeClock95);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    //录音按钮激活
                    recordBtn.setBackgroundResource(R.mipmap.play1_basics);
                    recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play1_basics);

                    recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play1_basics);

                    //放下录音，电话提示消失
                    luyin_topimg_noclick.setVisibility(View.GONE);
                    Log.e("zjp", "松开了");
                    // speechRunnable is posted speechTimeMillis after the press. Releasing before
                    // that cancels it, so nothing is recorded and "my recording" stays hidden.
                    if (System.currentTimeMillis() - touchBeginTime < speechTimeMillis) {
                        toast("录音时间太短");
                        speechHandler.removeCallbacks(speechRunnable);
                        nextBtn.setVisibility(View.VISIBLE);
                        playMySoundsBtn.setVisibility(View.GONE);
                    }
                    if (speeching) {
                        speechStop();
                        speeching = false;

                    }
                    progressComplete();
                    recordIsWorkingFlag = false;
                } else {
                    Log.e("zjp", "按下了");

                    if (speeching || recordIsWorkingFlag) {
                        speechStop();
                        speeching = false;
                    }
                    //录音次数最多只能有三次
                    if (recordTimes >= 3) {
                        toast("每题最多录音3次");
                        return;
                    } else {
                        // Re-entry guard for fast double taps. The try below catches every
                        // Exception, so the flag is always cleared at the end of this branch.
                        if (isPinging) {
                            return;
                        }

                        isPinging = true;

                        //记录开始录音的时间--用于判断录音与否--触屏的时间
                        touchBeginTime = System.currentTimeMillis();
                        //录音进程开始
                        recordIsWorkingFlag = true;
                        try {
                            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
                            org.json.JSONObject questionTypeObject = questionObject.getJSONObject("questionType");
                            int id = questionTypeObject.getInt("id");
                            //1.按钮变为灰色
                            recordBtn.setBackgroundResource(R.mipmap.play2_basics);
                            recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play2_basics);

                            recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play2_basics);
                            //题目类型
                            if (id != 96) {
                                luyin_topimg_noclick.setVisibility(View.VISIBLE);
                            }

                            //判断该做题目的时间（关系到进度条转动速度）
                            if (duration == 0) {
                                // Ring duration defaults to one minute: 1 * 60 * 1000 = 60000 ms.
                                duration = 1 * 60 * 1000;
                            }
                            Log.e("zjp", "环形显示---questionTypeId" + id);
                            nextBtn.setVisibility(View.GONE);
                            playMySoundsBtn.setVisibility(View.GONE);


                            //录音路径
                            try {
                                // One file per question and attempt. Example: busyworkId 10,
                                // classify 3, questionIndex 2, recordTimes 1 gives
                                // ".../busyworkId10/recordb10c3q2r1.pcm". If building the path
                                // throws, pcmPath keeps its previous value.
                                pcmPath = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/telephone" + dataApp.getMainStuid()
                                        + "/busyworkId" + busyworkId + "/recordb" + busyworkId

                                        + "c" + String.valueOf(classify) + "q" + questionIndex + "r" + recordTimes + ".pcm";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            //播放语音

                            if (id == 95) {
                                // Type 95 restarts its 60-second countdown on every new attempt.
                                clockTime60S = 60;
                                speechHandler.postAtTime(timeClock95, 1 * 1000);
                            }

                            if (id == 96) {
                                Log.i("是96题", "播放录音");
                                // The prompt sound is played off the UI thread so the click
                                // handler returns at once.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        playSound(soundsUrl);
                                    }
                                }).start();
                            }


                            speechHandler.postDelayed(speechRunnable, speechTimeMillis);
                            Log.e("RecordTime", duration + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        isPinging = false;
                    }
                }
            }

        });


        recordWithoutSpeechBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                if (recordIsWorkingFlag) {
                    if (speeching) {
                        // A press and release within 800 ms shows a hint about how to hold the
                        // button, but the recording is still stopped.
                        if (System.currentTimeMillis() - timeInterval1 < 800) {
                            toast("按住录音，松开停止");
                        }

                        progressComplete();
                        stopRecording();

                        playMySoundsBtn.setVisibility(View.VISIBLE);
                        nextBtn.setVisibility(View.VISIBLE);

                        //录音按钮激活
                        recordBtn.setBackgroundResource(R.mipmap.play1_basics);
                        recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play1_basics);

                        recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play1_basics);
                        //放下录音，电话提示消失
                        luyin_topimg_noclick.setVisibility(View.GONE);
                        recordIsWorkingFlag=false;
                    }
                    speeching=false;
                } else {
                    if (speeching) {
                        speechStop();
                        speeching = false;
                    }
                    if (recordTimes > 2) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast("每题最多录音3次");
                            }
                        });
                        return;
                    }
                    //录音进程开始
                    speeching=true;
                    timeInterval1 = System.currentTimeMillis();
                    try {
                        org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
                        org.json.JSONObject questionTypeObject = questionObject.getJSONObject("questionType");
                        // Type 10 keeps the video playing while recording; all other types pause
                        // it.
                        if(questionTypeObject.getInt("id")!=10){
                            //暂停视频播放
                            videoView.pause();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    //按钮变为灰色
                    recordBtn.setBackgroundResource(R.mipmap.play2_basics);
                    recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play2_basics);

                    recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play2_basics);
                    luyin_topimg_noclick.setVisibility(View.VISIBLE);

                    recordIsWorkingFlag = true;
                    nextBtn.setVisibility(View.GONE);
                    playMySoundsBtn.setVisibility(View.GONE);
                    try {
                        pcmPath = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/telephone" + dataApp.getMainStuid()
                                + "/busyworkId" + busyworkId + "/recordb" + busyworkId
                                + "c" + String.valueOf(classify) + "q" + questionIndex + "r" + recordTimes + ".pcm";
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    startRecording();
                    // Unlike the recognition path, local recording counts the attempt when it
                    // starts. That is why the limit check above is "> 2", i.e. the same three
                    // tries.
                    recordTimes++;
                }
            }

        });

        // Button for questions with sub-items: same toggle as recordBtn, but tries are counted per
        // sub-item.
        recordBtnBasicsLianDu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The count is reloaded for the current sub-item before anything else, so
                // liaisonNumer must be a valid index into liaisonSoundsTimes.
                recordTimes = liaisonSoundsTimes.get(liaisonNumer);

                if (recordIsWorkingFlag) {
                    //录音按钮激活
                    recordBtn.setBackgroundResource(R.mipmap.play1_basics);
                    recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play1_basics);

                    recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play1_basics);
                    //放下录音，电话提示消失
                    luyin_topimg_noclick.setVisibility(View.GONE);
                    Log.e("zjp", "松开了");

                    if (System.currentTimeMillis() - touchBeginTime < speechTimeMillis) {
                        toast("录音时间太短");
                        speechHandler.removeCallbacks(speechRunnable);
                        nextBtn.setVisibility(View.VISIBLE);
                        playMySoundsBtn.setVisibility(View.GONE);
                    }
                    if (speeching) {
                        speechStop();
                        speeching = false;

                    }
                    progressComplete();
                    recordIsWorkingFlag = false;
                    isSpeechWork = false;
                } else {
                    Log.e("zjp", "按下了");

                    if (speeching) {
                        speechStop();
                        speeching = false;
                    }
                    //录音次数最多只能有三次
                    if (recordTimes >= 3) {
                        toast("每题最多录音3次");
                        return;
                    } else {
                        if (isPinging) {
                            return;
                        }
                        isSpeechWork = true;
                        isPinging = true;

                        //记录开始录音的时间--用于判断录音与否--触屏的时间
                        touchBeginTime = System.currentTimeMillis();
                        try {
                            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
                            //1.按钮变为灰色
                            recordBtn.setBackgroundResource(R.mipmap.play2_basics);
                            recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play2_basics);

                            recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play2_basics);

                            int id = questionObject.getJSONObject("questionType").getInt("id");
                            // Type 90 does not show the top hint image while recording.
                            if (id != 90) {
                                luyin_topimg_noclick.setVisibility(View.VISIBLE);
                            }

                            //录音进程开始
                            recordIsWorkingFlag = true;

                            //判断该做题目的时间（关系到进度条转动速度）
                            if (duration == 0) {
                                duration = 1 * 60 * 1000;
                            }
                            Log.e("zjp", "环形显示 连读questionTypeId" + id);
                            nextBtn.setVisibility(View.GONE);
                            playMySoundsBtn.setVisibility(View.GONE);


                            //录音路径
                            try {
                                // Also includes the sub-item number so sub-items of one question
                                // don't overwrite each other, e.g. "...c3q2no1r0.pcm" for sub-item
                                // 1, first try.
                                pcmPath = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/telephone" + dataApp.getMainStuid()
                                        + "/busyworkId" + busyworkId + "/recordb" + busyworkId
                                        + "c" + String.valueOf(classify) + "q" + questionIndex + "no" + liaisonNumer + "r" + recordTimes + ".pcm";
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            speechHandler.postDelayed(speechRunnable, speechTimeMillis);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        isPinging = false;
                    }
                }
            }

        });

    }

    /**
     * Stars depend on which try produced the recording: the 1st, 2nd and 3rd use isOneScore,
     * isTwoScore and isThreeScore. Any other count awards nothing.
     */
    @Override
    public void onAudioTrackCompletion() {
        Log.e("***", "onAudioTrackCompletion");
        if (showStar) {
            int id = 0;
            try {
                org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
                org.json.JSONObject questionTypeObject = questionObject.getJSONObject("questionType");
                id = questionTypeObject.getInt("id");
            } catch (Exception e) {
                e.printStackTrace();
            }

            //红星星星数更新
            if (id == 85 || id == 79) {
                //这些题型不在此打星
            } else if (id == 90 || id == 89) {
                //这些题型不在此打星

            } else {
                if (recordTimes == 1) {
                    daXing(isOneScore);
                } else if (recordTimes == 2) {
                    daXing(isTwoScore);
                } else if (recordTimes == 3) {
                    daXing(isThreeScore);
                }
            }
            nextBtn.setVisibility(View.VISIBLE);
        }
        showStar = false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        Log.e("***", "Work onCompletion");
        // Only completion of this activity's own player awards stars; the value is maxStar, which
        // is reset to 0 at each asr.ready.
        if (mp == mPlayer) {
            if (showStar) {
                daXing(maxStar);
                nextBtn.setVisibility(View.VISIBLE);
            }
            showStar = false;

        }
    }

    @Override
    protected void onDestroy() {
        // speeching is static, so it is cleared here to keep the next instance from starting as if
        // a session were running.
        closeMyAudio();
        super.onDestroy();
        if (speeching) {
            if (speechType.equals("2")) {
                asr.send("asr.stop", "{}", null, 0, 0);
            }
            speeching = false;
        }
    }
}

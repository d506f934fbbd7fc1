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
 * Activity for answering basics homework questions by voice. The layout depends on busyworkType. A
 * recording is made either through the speech recognizer (speechType "2") or as a plain recording.
 * Each question allows at most three recordings, and the stars awarded depend on which attempt it
 * was.
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener,
        CircleProgressListener,  PcmToWavListener {

    /**
     * These fields are static, so their values outlive one instance of the activity and carry over
     * to the next one. The code shown resets speeching in onDestroy. Once duration is set to
     * 60000, nothing here sets it back to 0.
     */
    private static volatile Integer clockTime60S = 60;
    private static volatile boolean speeching = false;
    private static volatile boolean recordIsWorkingFlag = false;
    private static volatile boolean isSpeechWork = false;
    private static volatile int duration = 0;

    private WorkBasicsActivity activity;
    private ImageButton recordBtn;
    private ImageButton recordBtnBasicsLianDu;
    private ImageButton recordWithoutSpeechBtn;
    private JSONArray questions;// 题目列表
    private JSONArray errorQuestions;// 错误题目列表

    private ImageButton playMySoundsBtn;
    private ImageButton nextBtn; // 下一题
    private int busyworkId;
    private int classAge;
    private int questionIndex;// 当前题目序号


    private String scheduleName;

    private int busyworkType;
    private String soundsUrl; // 题目的音频url
    private ResizableImageView bgImg;
    private Integer classify;

    private Integer classProperty;
    private Integer type;

    private int screenWidth, screeHeigh;

    private CircleProgress gpv;

    private String speechType;
    private EventManager asr;

    private List<StudentSoundsTempPath> studentSoundsTempPathList;

    /**
     * 是否显示题目的分数
     */
    private boolean showScore;

    protected String[] needPermissions;

    private int currentIndex;
    private int isOneScore;
    private int isThreeScore;
    private int isTwoScore;
    private ImageView luyin_topimg_noclick;
    private TextView totalLab;
    private CommonVideoView videoView;
    Handler speechHandler;
    int speechTimeMillis;
    boolean showStar;
    private int workTypeStatus;
    private boolean submit;
    private int recordTimes;
    private int maxStar;
    private String pcmPath;
    private String resultSentence;
    private long timeInterval1;
    Runnable speechRunnable;
    private long touchBeginTime;
    private int liaisonNumer;
    private List<Integer> liaisonSoundsTimes;
    Runnable timeClock95;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            checkPermissions(needPermissions);

            Intent intent = getIntent();
            workTypeStatus = intent.getIntExtra("workTypeStatus", 2);
            busyworkType = intent.getIntExtra("busyworkType", -1);
            // Types 7–9, 5–6, 11 and the default -1 (extra absent) each select a layout. Any other
            // value selects none.
            if (busyworkType == 7 || busyworkType == 8 || busyworkType == 9) {
                setContentView(R.layout.work_basics2);
            } else if (busyworkType == 5 || busyworkType == 6) {
                setContentView(R.layout.work_basics);
            } else if(busyworkType == 11) {
				setContentView(R.layout.work_test_basics);
			} else if(busyworkType == -1) {
                setContentView(R.layout.work_basics3);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screeHeigh = displayMetrics.heightPixels;
        speechType = DataApplicationJichu.getInstance().getSpeechType();
        speechType.equals("1");
        initView();
        initOSSClient();
        // asr is created only for speechType "2" and stays null otherwise. Every use of asr must
        // sit behind the same check.
        if (speechType.equals("2")) {
            asr = EventManagerFactory.create(this, "asr");//语言识别管理类
            asr.registerListener(new EventListener() {     //asr是语音识别
                @Override
                public void onEvent(String name, String params, byte[] data, int offset, int length) {
                    // The result text and maxStar are reset for each attempt before recognition
                    // starts.
                    if (name.equals("asr.ready")) {
                        resultSentence = "";
                        maxStar = 0;
                        speeching = true;
                    }
                    if (name.equals("asr.finish")) {
                        JSONObject resultObj = JSON.parseObject(params);
                        int errorNumber = 0;
                        // A missing sub_error is treated as 0, which counts as success.
                        if (resultObj.get("sub_error") != null) {
                            errorNumber = (int) resultObj.get("sub_error");
                        }
                        // Sub-error 0 and 7001 are both handled as a completed recording: the
                        // attempt is counted, the PCM is converted and stars are shown. Every
                        // other code takes the failure branch below.
                        if (errorNumber == 0 || errorNumber == 7001) {
                            speeching = false;
                            // On the recognizer path the attempt is counted only when recognition
                            // finishes. recordWithoutSpeechBtn instead counts it when recording
                            // starts.
                            recordTimes++;
                            try {
                                org.json.JSONObject questionTypeJson = questions.getJSONObject(questionIndex)
                                        .getJSONObject("questionType");
                                // For the liaison types, the count is stored per sub-question so
                                // that recordBtnBasicsLianDu can reload it. If liaisonNumer is out
                                // of range for liaisonSoundsTimes, set() throws and the catch
                                // skips the store.
                                if (questionTypeJson.getInt("id") == 85
                                        ||questionTypeJson.getInt("id") == 79
                                        ||questionTypeJson.getInt("id") == 90
                                        ||questionTypeJson.getInt("id") == 89) {
                                    //连读类题型每个子题做一次记录
                                    liaisonSoundsTimes.set(liaisonNumer, recordTimes);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Records which question this finished recording belongs to.
                            currentIndex = questionIndex;
                            playMySoundsBtn.setVisibility(View.VISIBLE);
                            playMySoundsBtn.setImageResource(R.mipmap.smile2);
                            // The conversion is started before stars are shown, and the completion
                            // handler is called directly instead of waiting for playback.
                            audioPCMtoMP3();
                            onAudioTrackCompletion();
                        } else {
                            isPinging = false;
                            speeching = false;
                            progressComplete();
                            // All bounds are exclusive. For example, this range covers 1001 to
                            // 1006, and the 3xxx check covers 3001–3003, 3006–3010 and 3100–3102.
                            // A code outside every range shows no toast, but the UI is still
                            // reset.
                            if (errorNumber > 999 && errorNumber < 1007) {
                                toast("语音识别：网络超时" + errorNumber);
                            }
                            if ((errorNumber > 1999 && errorNumber < 2007) || errorNumber == 2100) {
                                toast("语音识别：网络连接失败" + errorNumber);
                            }

                            if ((errorNumber > 3000 && errorNumber < 3004) || (errorNumber > 3005 && errorNumber < 3011) || (errorNumber > 3099 && errorNumber < 3103)) {
                                toast("录音功能暂时不可用，请先关闭其他录音系统" + errorNumber);
                            }
                            if (errorNumber > 4000 && errorNumber < 4005) {
                                toast("语音识别：协议错误" + errorNumber);
                            }
                            if (errorNumber > 5000 && errorNumber < 5006) {
                                toast("语音识别：客户端调用错误" + errorNumber);
                            }
                            if (errorNumber == 6001) {
                                toast("语音识别：超时" + errorNumber);
                            }
                            // Only 8001 also sends an explicit stop to the engine.
                            if (errorNumber == 8001) {
                                toast("语音识别：引擎繁忙,请重试" + errorNumber);
                                asr.send("asr.stop", "{}", null, 0, 0);
                                speeching = false;
                            }
                            if (errorNumber == 9001) {
                                toast("语音识别：没有录音权限" + errorNumber);
                            }
                            if (errorNumber > 10000 && errorNumber < 10013) {
                                toast("语音识别：其它错误" + errorNumber);
                            }
                            try {
                                org.json.JSONObject questionTypeJson = questions.getJSONObject(questionIndex)
                                        .getJSONObject("questionType");
                                int questionTypeId = questionTypeJson.getInt("id");
                                // Type 96 plays a sound while recording (see the record button),
                                // so that sound is paused when recognition fails.
                                if (questionTypeId == 96) {
                                    pauseAllSounds();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            recordBtn.setBackgroundResource(R.mipmap.play1_basics);
                            recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play1_basics);
                            recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play1_basics);
                            luyin_topimg_noclick.setVisibility(View.GONE);

                            recordIsWorkingFlag = false;
                            playMySoundsBtn.setImageResource(R.mipmap.smile1);
                            pcmPath = null;
                            nextBtn.setVisibility(View.VISIBLE);
                        }
                    }
                    if (name.equals("asr.partial")) {
                        // 解析results字段，获取候选词
                        if (null != params && !params.isEmpty()) {
                            try {
                                org.json.JSONObject json = new org.json.JSONObject(params);
                                int error = json.getInt("error");
                                if (error == 0) {
                                    JSONArray jsonArray = json.getJSONArray("results_recognition");
                                    if (jsonArray.length() > 0) {
                                        String sentence = (String) jsonArray.get(0);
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
            });
        }

        gpv = (CircleProgress) findViewById(R.id.gpv);

        try {
            // 获取相关信息.
            Intent intent = getIntent();
            // Absent extras default to 0, and submit defaults to false.
            busyworkId = intent.getIntExtra("busyworkId", 0);
            classAge = intent.getIntExtra("classAge", 0);
            questionIndex = intent.getIntExtra("questionIndex", 0);
            submit = intent.getBooleanExtra("submit", false);
            Log.i("题号busyworkId", busyworkId + "");
            classify = intent.getIntExtra("classify", 0);
            Log.i("题号classify类型", classify + "");
            type = intent.getIntExtra("type", 0);
            classProperty = intent.getIntExtra("classProperty", 0);
            Log.i("题号classProperty类型", classProperty + "");
            Log.i("题号type类型", type + "");
            scheduleName = intent.getStringExtra("scheduleName");
            // A missing or empty extra gives an empty list, so studentSoundsTempPathList is never
            // null after this block.
            String urlString = intent.getStringExtra("studentSoundsTempPathList");
            if (null != urlString && !urlString.equals("")) {
                studentSoundsTempPathList = JSON.parseObject(urlString,
                        new TypeReference<List<StudentSoundsTempPath>>() {
                        });
            } else {
                studentSoundsTempPathList = new ArrayList<StudentSoundsTempPath>();
            }
            bgImg = (ResizableImageView) findViewById(R.id.bgImg);

            // 是否显示题目的分数
            showScore = intent.getBooleanExtra("showScore", false);

            String questionString = intent.getStringExtra("questions");
            // If parsing the questions throws, the rest of this block is skipped, including
            // totalLab and chuti().
            questions = new JSONArray(questionString);
            Log.e("questions传过来的数据", questions.toString());
            String errorQuestionString = intent.getStringExtra("errorQuestions");
            if (errorQuestionString != null) {
                errorQuestions = new JSONArray(errorQuestionString);
            }
            for (int i = 0; i < questions.length(); i++) {
                Log.e("***", questions.get(i).toString());
            }
            // Per-question fields are reset only when starting from the first question. Resuming
            // at a later index keeps the fields passed in.
            if (questionIndex == 0) {
                // 从第一道题开始时，给每道题的jsonobject初始化星星等字段
                for (int j = 0; j < questions.length(); j++) {
                    questions.getJSONObject(j).put("star", 0);
                    questions.getJSONObject(j).put("beginTime", "");
                    questions.getJSONObject(j).put("endTime", "");
                    questions.getJSONObject(j).put("answer", "");
                    questions.getJSONObject(j).put("star", 0);
                    // "no" is 1-based and filled only when absent. For example, index 0 gets no 1.
                    if (!questions.getJSONObject(j).has("no") || questions.getJSONObject(j).get("no") == null) {
                        questions.getJSONObject(j).put("no", j + 1);
                    }

                }
            }

            Log.e("questions传过来的数据加上star", questions.toString());

            totalLab.setText(questions.length() + "");
            chuti();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Works as a toggle on recordIsWorkingFlag: one click starts recording, the next click
        // stops it.
        recordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recordIsWorkingFlag) {
                    try {
                        org.json.JSONObject questionTypeJson = questions.getJSONObject(questionIndex)
                                .getJSONObject("questionType");
                        int questionTypeId = questionTypeJson.getInt("id");
                        if (questionTypeId == 96) {
                            pauseAllSounds();
                        }
                        if (questionTypeId == 95) {
                            speechHandler.removeCallbacks(timeClock95);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    recordBtn.setBackgroundResource(R.mipmap.play1_basics);
                    recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play1_basics);
                    recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play1_basics);
                    luyin_topimg_noclick.setVisibility(View.GONE);
                    Log.e("zjp", "松开了");
                    // Stopping within speechTimeMillis of the press cancels the delayed
                    // speechRunnable, so recording never actually starts.
                    if (((System.currentTimeMillis() - touchBeginTime)) < speechTimeMillis) {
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
                    // Allows attempts while recordTimes is 0, 1 or 2, giving three recordings per
                    // question.
                    if (recordTimes < 3) {
                        // isPinging is cleared again at the end of this same click. It also blocks
                        // a new start while it is set by another path.
                        if (!isPinging) {
                            isPinging = true;
                            touchBeginTime = System.currentTimeMillis();
                            recordIsWorkingFlag = true;
                            try {
                                org.json.JSONObject questionTypeJson = questions.getJSONObject(questionIndex)
                                        .getJSONObject("questionType");
                                int questionTypeId = questionTypeJson.getInt("id");
                                recordBtn.setBackgroundResource(R.mipmap.play2_basics);
                                recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play2_basics);
                                recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play2_basics);

                                if (questionTypeId != 96) {
                                    luyin_topimg_noclick.setVisibility(View.VISIBLE);
                                }
                                // A duration of 0 means unset and becomes 60000 ms (60 s).
                                if (duration == 0) {
                                    duration = 60000;
                                }
                                Log.e("zjp", "环形显示" + "questionTypeId" + questionTypeId);
                                nextBtn.setVisibility(View.GONE);
                                playMySoundsBtn.setVisibility(View.GONE);

                                try {
                                    // One file per attempt. For example, busyworkId 7, classify 3,
                                    // questionIndex 2 and recordTimes 1 give
                                    // ".../busyworkId7/recordb7c3q2r1.pcm".
                                    pcmPath = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/telephone" + dataApp.getMainStuid() + "/busyworkId" + busyworkId + "/record" + "b" + busyworkId + "c" + String.valueOf(classify) + "q" + questionIndex + "r" + recordTimes
                                            + ".pcm";
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                if (questionTypeId == 95) {
                                    // The countdown for type 95 restarts at 60 on every attempt.
                                    // Stopping the recording removes timeClock95.
                                    clockTime60S = 60;
                                    speechHandler.postAtTime(timeClock95, 1000);
                                }

                                if (questionTypeId == 96) {
                                    Log.e("序号", "播放录音" + soundsUrl);
                                    // playSound runs on its own thread so the click handler
                                    // returns immediately.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            playSound(soundsUrl);
                                        }
                                    }).start();// 启动多线程
                                }
                                // 开始录音
                                speechHandler.postDelayed(speechRunnable, speechTimeMillis);
                                Log.e("RecordTime", duration + "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            isPinging = false;
                        }
                    } else {
                        toast("每题最多录音3次");
                    }
                }
            }
        });

        recordWithoutSpeechBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Stops only while speeching is true. speeching is cleared in either case.
                if (recordIsWorkingFlag) {
                    if (speeching) {
                        // Releasing within 800 ms of the start shows the hold-to-record hint, but
                        // the recording is still stopped and kept.
                        if ((System.currentTimeMillis() - timeInterval1) < 800) {

                            toast("按住录音，松开停止");
                        }
                        progressComplete();
                        stopRecording();
                        playMySoundsBtn.setVisibility(View.VISIBLE);
                        nextBtn.setVisibility(View.VISIBLE);
                        recordBtn.setBackgroundResource(R.mipmap.play1_basics);
                        recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play1_basics);
                        recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play1_basics);
                        luyin_topimg_noclick.setVisibility(View.GONE);
                        recordIsWorkingFlag = false;
                    }
                    speeching = false;
                } else {
                    if (speeching) {
                        speechStop();
                        speeching = false;
                    }
                    // Same limit of three as the other buttons: recordTimes 0 to 2 may start.
                    if (recordTimes > 2) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast("每题最多录音3次");
                            }
                        });
                    } else {
                        speeching = true;
                        timeInterval1 = System.currentTimeMillis();
                        try {
                            org.json.JSONObject question = questions.getJSONObject(questionIndex);
                            org.json.JSONObject questionTypeJson = question.getJSONObject("questionType");
                            int questionTypeId = questionTypeJson.getInt("id");
                            // Type 10 keeps the video playing while recording. Every other type
                            // pauses it.
                            if (questionTypeId != 10) {
                                videoView.pause();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        recordBtn.setBackgroundResource(R.mipmap.play2_basics);
                        recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play2_basics);
                        recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play2_basics);
                        luyin_topimg_noclick.setVisibility(View.VISIBLE);
                        recordIsWorkingFlag = true;
                        nextBtn.setVisibility(View.GONE);
                        playMySoundsBtn.setVisibility(View.GONE);

                        try {
                            pcmPath = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/telephone" + dataApp.getMainStuid() + "/busyworkId" + busyworkId + "/record" + "b" + busyworkId + "c" + String.valueOf(classify) + "q" + questionIndex + "r" + recordTimes
                                    + ".pcm";

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        startRecording();
                        // Counted as soon as recording starts, unlike the recognizer path.
                        recordTimes++;

                    }

                }
            }

        });

        recordBtnBasicsLianDu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 连读题每个子题单独记录录音次数
                recordTimes = liaisonSoundsTimes.get(liaisonNumer);
                // recordTimes was just loaded from this sub-question's slot, so the limit of three
                // applies to each sub-question separately.
                if (recordIsWorkingFlag) {
                    recordBtn.setBackgroundResource(R.mipmap.play1_basics);
                    recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play1_basics);
                    recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play1_basics);
                    luyin_topimg_noclick.setVisibility(View.GONE);
                    Log.e("zjp", "松开了");
                    if (((System.currentTimeMillis() - touchBeginTime)) < speechTimeMillis) {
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
                    // isSpeechWork is true only between a start and a stop made on this button.
                    isSpeechWork = false;
                } else {
                    Log.e("zjp", "按下了");
                    if (speeching) {
                        speechStop();
                        speeching = false;
                    }
                    if (recordTimes < 3) {
                        if (!isPinging) {
                            isSpeechWork = true;
                            isPinging = true;
                            touchBeginTime = System.currentTimeMillis();
                            try {
                                org.json.JSONObject video = questions.getJSONObject(questionIndex);

                                recordBtn.setBackgroundResource(R.mipmap.play2_basics);
                                recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play2_basics);
                                recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play2_basics);
                                // Type 90 records without showing the overlay image.
                                if (video.getJSONObject("questionType").getInt("id") != 90) {
                                    luyin_topimg_noclick.setVisibility(View.VISIBLE);
                                }

                                recordIsWorkingFlag = true;
                                if (duration == 0) {
                                    duration = 60000;
                                }
                                Log.e("zjp", "环形显示");
                                nextBtn.setVisibility(View.GONE);
                                playMySoundsBtn.setVisibility(View.GONE);

                                try {
                                    // The path includes "no" + liaisonNumer so that sub-questions
                                    // do not overwrite each other. For example, question 2,
                                    // sub-question 1, attempt 0 gives "...q2no1r0.pcm".
                                    pcmPath = getExternalFilesDir(null).getAbsolutePath() + "/zuoyebao/telephone" + dataApp.getMainStuid() + "/busyworkId" + busyworkId + "/record" + "b" + busyworkId + "c" + String.valueOf(classify) + "q" + questionIndex + "no" + liaisonNumer + "r" + recordTimes + ".pcm";
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // 开始录音
                                speechHandler.postDelayed(speechRunnable, speechTimeMillis);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            isPinging = false;
                        }
                    } else {
                        toast("每题最多录音3次");
                    }
                }
            }
        });
    }


    @Override
    public void onAudioTrackCompletion() {
        Log.e("***", "onAudioTrackCompletion");
        if (showStar) {// 播放完当前题目之后，显示星星
            int typeIndex = 0;
            try {
                org.json.JSONObject questionTypeJson = questions.getJSONObject(questionIndex).getJSONObject("questionType");
                typeIndex = questionTypeJson.getInt("id");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 连读类题型不在这里按录音次数显示星星
            if (typeIndex != 85 && typeIndex != 79 && typeIndex != 90 && typeIndex != 89) {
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
    public void onCompletion(MediaPlayer player) {
        Log.e("***", "Work onCompletion");
        // Only completion of mPlayer awards stars, using maxStar, which asr.ready resets.
        // Completions from any other player are ignored.
        if (player == mPlayer) {

            if (showStar) {// 播放完当前题目之后，显示星星
                daXing(maxStar);
                nextBtn.setVisibility(View.VISIBLE);
            }
            showStar = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Audio is closed before the superclass teardown. A recognition that is still running is
        // stopped only when speechType is "2", the only case in which asr exists. Clearing the
        // static speeching keeps the next instance from starting in a speaking state.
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

package com.tt.education.activity.exercises;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import cn.jzvd.JzvdStd;
import com.alibaba.sdk.android.oss.OSSClient;
import com.stkouyu.listener.OnRecorderListener;
import com.tt.education.databinding.ActivityExercisesBinding;
import com.tt.education.dialog.Dialog_CloseTask;
import com.tt.education.javabean.ExercisesScoreRulesBean;
import com.tt.education.javabean.MainTaskNewBean;
import com.tt.education.service.InnerReceiver;
import com.tt.education.utils.PaintView;
import com.tt.education.view.GestureViewListener;
import com.xy.player.SPlayer;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.DefaultItemAnimator;
import butterknife.BindView;
import butterknife.ButterKnife;
import cn.jzvd.Jzvd;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.stkouyu.SkEgnManager;
import com.stkouyu.setting.RecordSetting;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.dialog.Dialog_over;
import com.tt.education.fragment.Task06Fragment;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.BitmapCompare;
import com.tt.education.utils.FunctionUtils;
import com.tt.education.utils.LayoutUtils;
import com.tt.education.utils.TextAttributeUtils;
import com.tt.education.utils.TextSpaceUtils;
import com.tt.education.utils.TimeUtils;
import com.tt.education.utils.Tools;
import com.tt.education.view.GestureView;
import com.tt.education.view.PointCloudMatchResult;
import com.tt.education.widge.CustomViewPager;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;
import com.xy.basics.racing.util.SpringScaleInterpolator;
import com.xy.player.listener.PlayerListener;
import com.xy.player.player.SMediaPlayer;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Many maps below are keyed by exNum, the index of the exercise on screen. Several delayed
 * callbacks read exNum when they run, not when they are posted.
 *
 * 习题界面
 *
 * Exercise screen: steps through questions by index exNum and controls task audio playback, speed
 * and progress.
 *
 * 练习视图
 *
 * Builds one exercise view per call. State that outlives the view, such as link answers and label
 * adapters, is kept in maps keyed by exNum as it stands when the view is built.
 *
 * Exercise screen that scores the current question according to its question type id.
 */
public class ExercisesActivity extends BaseExercises implements GestureViewListener {

    /**
     * Static, so the reference stays reachable after the activity is finished until something
     * overwrites or clears it.
     */
    public static ExercisesActivity instance;
    ActivityExercisesBinding binding;
    public static String TAG = "声通";

    //经典模式与课后模式
    private static final int TASK_TYPE_NORMAL = 1;
    private static final int TASK_TYPE_HISTORY = 2;
    private static final int STATUS_NOT_PLAYING = 0;
    private static final int STATUS_PLAYING = 1;
    private static final int AUDIO_NOT_COMPLETED = 0;
    private static final int AUDIO_COMPLETED = 1;
    private static final int RECORD_MAX_DURATION = 20;

    /**
     * Starts equal to RECORD_MAX_DURATION but is a separate mutable copy, so changing either one
     * leaves the other unchanged.
     */
    private int maxDuration = 20;//最大录音20s
    private String recordingTypeFlag = "word";

    private Map<Integer, Integer> mapOneTime = new TreeMap<Integer, Integer>();//记录每个有效作答的作答时间

    public SPlayer sPlayer = SPlayer.instance();


    private String mediaPath;
    private OSSClient oss;
    MediaPlayer mediaPlayerTask07;
    public Map<Integer, TaskInfoBean> map_Task = new HashMap<>();//已经渲染好的模板数据
    public Map<Integer, String> map_RecordingAudio = new HashMap<>();//录音作答表 记录者读那一题有了录音

    public Map<Integer, TaskMainUiBean> map_MainUi = new ConcurrentHashMap<>();

    public Map<Integer, String> map_speech_questions_index = new ConcurrentHashMap<>();

    private Boolean autoNextBoolean = false;

    /**
     * These two weights add up to 1.0 (0.3 + 0.7).
     */
    public Double audioSocrePercentage = 0.3, otherScorePercentage = 0.7;
    public int audioWrong = 0, otherWrong = 0;

    public int taskNumMax = 0;

    public int exNum = 0;
    private int exNumFixed = 1, exNumFixedSave = 0;

    private int pronunciation = 20, phoneme = 30, accent = 50, Integrity = 10, fluency = 10, rhythm = 10, grammar = 40;

    private boolean btnNextBoolean = true;
    ExercisesIndexAdapter exercisesIndexAdapter;

    List<TaskInfoBean> listTaskJsonObject = new ArrayList<>();

    Map<Integer, View> mapTaskView = new ConcurrentHashMap<>();

    Map<Integer, TaskNextIndexBean.Task04Index> map_index_next04 = new ConcurrentHashMap<>();

    Map<Integer, TaskNextIndexBean.Task09Index> map_index_next09 = new ConcurrentHashMap<>();

    Map<Integer, TaskNextIndexBean.Task06Index> map_index_next06 = new ConcurrentHashMap<>();

    Map<Integer, TaskNextIndexBean.Task07Index> map_index_next07 = new ConcurrentHashMap<>();

    Map<Integer, ViewPager> map_task06Viewpage = new ConcurrentHashMap<>();

    Map<Integer, Map<String, String>> task09Map = new ConcurrentHashMap<>();

    Map<Integer, JzvdStd> mapJzvdStd = new ConcurrentHashMap<>();

    Map<Integer, PaintView> paintViewMap = new ConcurrentHashMap<>();

    Map<Integer, Bitmap> paintViewMapBitmap = new ConcurrentHashMap<>();

    private int soundRecordingStatus = 0;

    private int listenAndHearStatus = 0;

    private String send_startTime = "";

    private String send_endTime = "";

    private int audio18CompletionStatus = 0;

    public int exitQuizOrCutOut = 1;

    public Map<String, CardView> mapCardView = new HashMap<>();
    Map<String, String> uploadWavMap = new TreeMap<String, String>();//听说作答是否上传
    Map<String, String> checkUploadWavMap = new TreeMap<String, String>();//上传音频转码完成列表
    Map<String, String[]> audioShengTongInfo = new TreeMap<String, String[]>();//听说作答

    private Boolean sendWav = true;
    private CountDownTimer sendTimerCheck;

    private Integer oneTimeNum = 0;

    //听译模式中的音频暂停键的背景
    AnimationDrawable audioAnimation;

    Map<Drawable, AnimationDrawable> myAudioType = new ConcurrentHashMap<>();

    /**
     * Static, so one value is shared by every instance and stays in place after the activity
     * closes until it is reassigned.
     */
    public static ExercisesScoreRulesBean exercisesScoreRulesBean;

    /**
     * This handler is bound to the main looper, so the runnable below always runs on the main
     * thread, whichever thread posts it.
     */
    private Handler handlerTime = new Handler(Looper.getMainLooper());

    // 每秒累加一次计时
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            oneTimeNum++;
            // The runnable posts itself again, so oneTimeNum keeps growing by one per second until
            // it is removed from handlerTime.
            handlerTime.postDelayed(this, 1000L);
        }
    };

    private String typeTaskHistory = "1";

    int scoreFinal = 0;

    OnRecorderListener mOnRecorderListener = new OnRecorderListener() {
        @Override
        public void onStart() {
            Log.i(ExercisesActivity.TAG, "\u5f00\u59cb\u5f55\u5236");
        }

        @Override
        public void onStartRecordFail(String s) {
            Log.i(ExercisesActivity.TAG, "\u5f55\u5236\u5931\u8d25");
        }

        @Override
        public void onPause() {
            Log.i(ExercisesActivity.TAG, "\u6682\u505c\u5f55\u5236");
        }

        @Override
        public void onTick(long l, double d) {
            Log.i(ExercisesActivity.TAG, "\u5269\u4f59\u65f6\u95f4" + l + "-----\u767e\u5206\u6bd4" + d);
        }

        @Override
        public void onRecordEnd() {
            // Every branch below uses this single path, so every delayed chat entry refers to the
            // recording that just ended.
            String lastRecordPath = SkEgnManager.getInstance(ExercisesActivity.this).getLastRecordPath();
            // This resets the base delay for this batch. Each postDelayed call below reads
            // task18Ms when it is called, right after getTask18MsReste has run.
            task18Ms = 1000;
            TaskInfoBean taskBean = getTaskBean();
            // 角色扮演题：录音结束后推进对话
            if (exitQuizOrCutOut == 1 && taskBean.getQuestionTypeId().equals("18")) {
                autoNextBoolean = false;
                task18NumNew++;
                Log.i("\u51fa\u9898", "" + task18NumNew);
                map_speech_questions_index.put(exNum, String.valueOf(task18NumNew));
                Map<Integer, String> map = new HashMap<>();
                // The turn index is taken before the increment. A fresh map replaces the previous
                // one, so task18MapAudio keeps only the latest recording for this exercise.
                map.put(task18Num, lastRecordPath);
                task18MapAudio.put(exNum, map);
                task18Num++;
                try {
                    JSONArray jsonArray = getQuestionContent().getJSONArray("contentList");
                    // task18Num counts turns across both rounds. A value below the contentList
                    // length means round one is still running. Otherwise the round-two index is
                    // task18Num minus the length. For example, with 3 turns, task18Num 4 gives i1
                    // = 1.
                    if (task18Num < jsonArray.length()) {
                        getTask18MsReste();
                        // task is the turn just recorded. task1, read further down at task18Num,
                        // is the next turn. Both indexes stay under the contentList length here.
                        TaskInfoBean.Task18 task = task18ListMap.get(exNum).get(task18Num - 1);
                        Log.i("\u89d2\u8272\u626e\u6f14\u4e0b\u4e00\u9898\u6570\u636e", "" + task.toString());
                        Log.i("\u89d2\u8272\u626e\u6f14\u4e0b\u4e00\u9898\u6570\u636etask18ListMap.get(exNum)",
                                "" + task18ListMap.get(exNum).toString());
                        Log.i("\u89d2\u8272\u626e\u6f14\u4e0b\u4e00\u9898\u6570\u636eexNum", "" + exNum);
                        // The no-argument Handler uses the looper of the current thread, so this
                        // callback must run on a thread that has a Looper. The lambda reads exNum
                        // when it fires. If the exercise has changed by then, the entry goes to
                        // the new exercise's list, or is dropped if that list is absent.
                        new Handler().postDelayed(() -> {
                            if (listInfoTask18Map.get(exNum) == null) {
                                return;
                            }
                            listInfoTask18Map.get(exNum)
                                    .add(new TaskInfoBean.Task18Info("2", "4", lastRecordPath, task.getAnswerText()));
                            task18SendAdapterNotify();
                        }, task18Ms);
                        if (task.getAfterPhoto().length() != 0) {
                            getTask18MsReste();
                            new Handler().postDelayed(() -> {
                                if (listInfoTask18Map.get(exNum) == null) {
                                    return;
                                }
                                listInfoTask18Map.get(exNum)
                                        .add(new TaskInfoBean.Task18Info("1", "5", task.getAfterPhoto(), ""));
                                task18SendAdapterNotify();
                            }, task18Ms);
                        }
                        TaskInfoBean.Task18 task1 = task18ListMap.get(exNum).get(task18Num);
                        // getVideo() is compared with equals, so a null video throws here. The
                        // photo fields are checked by length, so null photos would throw too.
                        if (!task1.getVideo().equals("")) {
                            getTask18MsReste();
                            new Handler().postDelayed(() -> {
                                if (listInfoTask18Map.get(exNum) == null) {
                                    return;
                                }
                                listInfoTask18Map.get(exNum)
                                        .add(new TaskInfoBean.Task18Info("1", "1", task1.getVideo(), ""));
                                task18SendAdapterNotify();
                            }, task18Ms);
                        }
                        if (task1.getBeforePhoto().length() != 0) {
                            getTask18MsReste();
                            new Handler().postDelayed(() -> {
                                if (listInfoTask18Map.get(exNum) == null) {
                                    return;
                                }
                                listInfoTask18Map.get(exNum)
                                        .add(new TaskInfoBean.Task18Info("1", "2", task1.getBeforePhoto(), ""));
                                task18SendAdapterNotify();
                            }, task18Ms);
                        }
                        if (!task1.getQuestionSound().equals("")) {
                            getTask18MsReste();
                            new Handler().postDelayed(() -> {
                                if (listInfoTask18Map.get(exNum) == null) {
                                    return;
                                }
                                listInfoTask18Map.get(exNum)
                                        .add(new TaskInfoBean.Task18Info("1", "4", task1.getQuestionSound(),
                                        task1.getQuestionText()));
                                task18SendAdapterNotify();
                            }, task18Ms);
                        }
                        if (task1.getMiddlePhoto().length() != 0) {
                            getTask18MsReste();
                            new Handler().postDelayed(() -> {
                                if (listInfoTask18Map.get(exNum) == null) {
                                    return;
                                }
                                listInfoTask18Map.get(exNum)
                                        .add(new TaskInfoBean.Task18Info("1", "3", task1.getMiddlePhoto(), ""));
                                task18SendAdapterNotify();
                            }, task18Ms);
                        }
                    } else {
                        // 第一轮结束后，交换角色进入第二轮
                        int i1 = task18Num - jsonArray.length();
                        if (i1 < jsonArray.length()) {
                            TaskInfoBean.Task18 task = Objects.requireNonNull(task18ListMap.get(exNum)).get(i1);
                            // With no loadRoleMap entry for this exercise, the end of round one
                            // shows the next button instead of starting round two at once.
                            if (loadRoleMap.get(exNum) == null) {
                                binding.btnRecording.setVisibility(View.INVISIBLE);
                                TaskInfoBean.Task18 task1 = task18ListMap.get(exNum).get(task18Num - 1);
                                listInfoTask18Map.get(exNum)
                                        .add(new TaskInfoBean.Task18Info("2", "4", lastRecordPath,
                                        task1.getAnswerText()));
                                if (task1.getAfterPhoto().length() > 0) {
                                    listInfoTask18Map.get(exNum)
                                            .add(new TaskInfoBean.Task18Info("1", "5", task1.getAfterPhoto(), ""));
                                }
                                task18SendAdapterNotify();
                                binding.btnTask18Next.setVisibility(View.VISIBLE);
                                // The click listener captures task, which is turn i1 (0 on first
                                // entry), so the video and photo shown come from the first turn of
                                // round two.
                                binding.btnTask18Next.setOnClickListener(view -> {
                                    audio18CompletionStatus = 1;
                                    binding.btnRecording.setVisibility(View.VISIBLE);
                                    binding.btnTask18Next.setVisibility(View.GONE);
                                    loadRole();
                                    // The list is cleared and the adapter refreshed directly, so
                                    // round two starts with an empty conversation.
                                    listInfoTask18Map.get(exNum).clear();
                                    task18Adapter.get(exNum).notifyDataSetChanged();
                                    if (!task.getVideo().equals("")) {
                                        listInfoTask18Map.get(exNum)
                                                .add(new TaskInfoBean.Task18Info("2", "1", task.getVideo(), ""));
                                        task18SendAdapterNotify();
                                    }
                                    if (task.getBeforePhoto().length() != 0) {
                                        listInfoTask18Map.get(exNum)
                                                .add(new TaskInfoBean.Task18Info("2", "2", task.getBeforePhoto(),
                                                ""));
                                        task18SendAdapterNotify();
                                    }
                                    // This undoes the increment made by the recording that closed
                                    // round one. With 3 turns, task18Num drops from 3 to 2, so the
                                    // next recording gives i1 = 0 again and the first turn of
                                    // round two is not skipped.
                                    task18Num--;
                                });
                            } else {
                                task18Ms = 1000;
                                listInfoTask18Map.get(exNum)
                                        .add(new TaskInfoBean.Task18Info("2", "4", lastRecordPath,
                                        task.getQuestionText()));
                                task18SendAdapterNotify();
                                if (task.getMiddlePhoto().length() > 0) {
                                    getTask18MsReste();
                                    new Handler().postDelayed(() -> {
                                        if (listInfoTask18Map.get(exNum) == null) {
                                            return;
                                        }
                                        listInfoTask18Map.get(exNum)
                                                .add(new TaskInfoBean.Task18Info("2", "3", task.getMiddlePhoto(),
                                                ""));
                                    }, task18Ms);
                                }
                                getTask18MsReste();
                                new Handler().postDelayed(() -> {
                                    if (listInfoTask18Map.get(exNum) == null) {
                                        return;
                                    }
                                    listInfoTask18Map.get(exNum)
                                            .add(new TaskInfoBean.Task18Info("1", "4", task.getAnswerSound(),
                                            task.getAnswerText()));
                                    task18SendAdapterNotify();
                                }, task18Ms);
                                if (task.getAfterPhoto().length() > 0) {
                                    getTask18MsReste();
                                    new Handler().postDelayed(() -> {
                                        if (listInfoTask18Map.get(exNum) == null) {
                                            return;
                                        }
                                        listInfoTask18Map.get(exNum)
                                                .add(new TaskInfoBean.Task18Info("2", "5", task.getAfterPhoto(), ""));
                                        task18SendAdapterNotify();
                                    }, task18Ms);
                                }
                                // i2 is the next round-two turn. When it reaches the contentList
                                // length, round two is over: auto-advance is enabled and recording
                                // is hidden.
                                int i2 = i1 + 1;
                                if (i2 == jsonArray.length()) {
                                    autoNextBoolean = true;
                                    binding.btnRecording.setVisibility(View.INVISIBLE);
                                } else {
                                    TaskInfoBean.Task18 task1 = Objects.requireNonNull(task18ListMap.get(exNum)).get(i2);
                                    if (!task1.getVideo().equals("")) {
                                        getTask18MsReste();
                                        new Handler().postDelayed(() -> {
                                            if (listInfoTask18Map.get(exNum) == null) {
                                                return;
                                            }
                                            listInfoTask18Map.get(exNum)
                                                    .add(new TaskInfoBean.Task18Info("2", "1", task1.getVideo(), ""));
                                            task18SendAdapterNotify();
                                        }, task18Ms);
                                    }
                                    if (task1.getBeforePhoto().length() != 0) {
                                        getTask18MsReste();
                                        new Handler().postDelayed(() -> {
                                            if (listInfoTask18Map.get(exNum) == null) {
                                                return;
                                            }
                                            listInfoTask18Map.get(exNum)
                                                    .add(new TaskInfoBean.Task18Info("2", "2",
                                                    task1.getBeforePhoto(), ""));
                                            task18SendAdapterNotify();
                                        }, task18Ms);
                                    }
                                }
                            }
                        } else {
                            BaseActivity.toast("\u7ed3\u675f\u4e86");
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // For types other than 4, 6 and 18, the key is the question id alone, so a new
            // recording overwrites the previous one for that question.
            if (!taskBean.getQuestionTypeId().equals("4") && !taskBean.getQuestionTypeId().equals("6")
                    && !taskBean.getQuestionTypeId().equals("18")) {
                checkUploadWavMap.put(getquestionId(), lastRecordPath);
            } else {
                // The index comes from map_speech_questions_index. If no entry exists, string
                // concatenation produces a key ending in "-null".
                String s = map_speech_questions_index.get(exNum);
                try {
                    // answerRule is read only for type 6, because of short-circuit evaluation. If
                    // it is missing, the JSONException is rethrown as a RuntimeException inside
                    // the recorder callback.
                    if (taskBean.getQuestionTypeId().equals("6")
                            && getQuestionContent().getString("answerRule").equals("2")) {
                        Log.i("\u662f\u4efb\u610f\u4f5c\u7b54\u9898",
                                "\u662f" + checkUploadWavMap.get(getquestionId()));
                        // With answerRule "2", type 6 uses the plain question id, so each new
                        // recording replaces the last one.
                        checkUploadWavMap.put(getquestionId(), lastRecordPath);
                    } else {
                        checkUploadWavMap.put(getquestionId() + "-" + s, lastRecordPath);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }
            // The field is public and may have been set to null. The replacement is a plain
            // HashMap, not a concurrent one.
            if (map_RecordingAudio == null) {
                map_RecordingAudio = new HashMap<>();
            }
            // Keyed by exercise index, so only the last recording per exercise is kept.
            map_RecordingAudio.put(exNum, lastRecordPath);
            Log.i(ExercisesActivity.TAG, "\u58f0\u901a \u5f55\u5236\u7ed3\u675f \u8def\u5f84" + lastRecordPath);
        }

        @Override
        public void onRecording(int i, int i1) {
            Log.i(ExercisesActivity.TAG, "\u5f55\u5236\u4e2d");
        }

        @Override
        public void onScore(String s) {
            Log.i(ExercisesActivity.TAG, "\u58f0\u901a \u8bc4\u5206\u7ed3\u679c" + s);
            // The raw score string is handed over unparsed.
            setResultScore(s);
        }
    };

    private Map<Integer, String> answerSoundTypeLableMap = new HashMap<>();

    Map<Integer, Map<String, String>> startRecordMap = new HashMap<>();

    boolean btnRecordingBoolean = false;

    boolean btnStartAudioBoolean = false;

    boolean seekbarAudioBoolean = true;

    boolean seekbarAudioBooleanTask07 = true;

    Boolean task04Boolean = false;

    Map<Integer, Integer> map_next06ViewPageIndex = new HashMap<>();

    boolean task07start1 = false;

    private Timer countDownTimerTask07 = null;

    public Map<Integer, Map<Integer, Map<String, Boolean>>> baseTask07AdapterMap = new HashMap<>();

    public Map<Integer, LineMatchingView> lineMatchingViewMap = new HashMap<>();

    public Map<Integer, Map<String, String>> lineMatchingViewMapAnswer = new HashMap<>();

    public Map<Integer, Map<String, String>> task10GestureViewMap = new HashMap<>();

    public Map<Integer, baseTask10LableAdapter> task10AdapterMap = new HashMap<>();

    public Map<Integer, baseTask12LableAdapter> task12AdapterMap = new HashMap<>();

    public String gestureIndex = "0";

    public Map<Integer, Map<String, String>> task10InputMap = new HashMap<>();

    Map<Integer, List<TaskInfoBean.Task18Info>> listInfoTask18Map = new HashMap<>();

    Map<Integer, List<TaskInfoBean.Task18>> task18ListMap = new HashMap<>();

    Map<Integer, Map<Integer, String>> task18MapAudio = new HashMap<>();

    List<TaskInfoBean.Task18> task18List = new ArrayList<>();

    Map<Integer, AianswerAdapter> task18Adapter = new HashMap<>();

    Map<Integer, RecyclerView> task18RecyclerView = new HashMap<>();

    int task18Num = 0;

    int task18NumNew = 0;

    int task18Ms = 0;

    private Map<String, String> task18OneStart = new HashMap<>();

    private Map<String, String> audioTimeMap = new HashMap<>();

    Timer timer = new Timer();
    TimerTask timerTask;

    private int timerTaskNum = 0;

    MainTaskNewBean homeworkBean;

    MediaPlayer myAudioMediaPlayer = null;

    private Timer countDownTimerplaySoundTaskMp3 = null;
    private AnimationDrawable animationDrawable;
    CountDownTimer task18CountDownTimer;
    private Dialog_CloseTask dialogCloseTask;
    private boolean isExit;
    /**
     * These are the two values exitQuizOrCutOut takes.
     */
    private static final int EXIT_QUIZ = 0, IN_QUIZ = 1;

    private RecyclerView recyclerLableView10, recyclerLableView10arrange;
    private View overlayView;
    private Dialog_TaskAiAnswer dialog_taskAiAnswer;
    private RelativeLayout exemain;
    private InnerReceiver innerReceiver;

    private int maxPos = 0;

    Map<Integer, Boolean> loadRoleMap = new HashMap<>();

    int loadRoleTimeNum = 0;

    // 重置退出标记
    Handler closeHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            isExit = false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityExercisesBinding) getDataBinding(R.layout.activity_exercises);
        setContentView(binding);
        // This holds the most recently created instance.
        instance = this;
        //注册广播监听
        innerReceiver = new InnerReceiver();
        //动态注册广播
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);//系统出现的情况
        registerReceiver(innerReceiver, intentFilter);
        // The OSS client is built before init, so it exists before any upload can start.
        initOSSClient();
        // The start time is fixed once per activity and stored with every progress snapshot.
        send_startTime = TimeUtils.getTimeDay();
        init();
    }

    /**
     * 初始化 OSSClient
     */
    private void initOSSClient() {
        String Endpoint = "https://oss-cn-zhangjiakou.aliyuncs.com";
        Log.i("初始化oss", Endpoint);
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(BcUtils.getOssId(), BcUtils.getOssKey());
        ClientConfiguration conf = new ClientConfiguration();
        // 15 × 1 × 1000 = 15000 ms.
        conf.setConnectionTimeout(15 * 1 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(8); // 最大并发请求数8个
        // Two retries allow up to three attempts per request.
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        oss = new OSSClient(ExercisesActivity.this, Endpoint, credentialProvider, conf);
    }

    private void upOssWav(String localFilePath) {
        Log.i("上传音频本地路径", localFilePath);
        /*UUID*/
        String uuid;
        // Each call makes a fresh 32-character key plus ".wav", so uploading the same file twice
        // stores two separate objects. The address written at 120 and the one written on success
        // use this same key.
        uuid = UUID.randomUUID().toString().replace("-", "");
        String Extension = ".wav";
        String objectN = uuid + Extension;
        String objKey = BcUtils.getOssUrl() + "/" + objectN;// 上传oss文件夹路径
        Log.i("上传音频objKey", BcUtils.getOssUrl() + "/" + objectN);

        // Before the upload starts, every answer whose pending path equals this file gets its
        // remote address in uploadWavMap. A saved snapshot therefore already holds the final
        // address even while the upload is still unconfirmed. Keys that share one local path all
        // receive the same object key.
        for (Map.Entry<String, String> entryFirst : checkUploadWavMap.entrySet()) {
            if (localFilePath.equals(entryFirst.getValue())) {
                uploadWavMap.put(entryFirst.getKey(), "https://homework-bucket.example/" + objKey);//音频上传地址
            }
        }

        String BUCKET_NAME = "homework-bucket";
        // 构造上传请求
        PutObjectRequest put = new PutObjectRequest(BUCKET_NAME, objKey, localFilePath);

        // 异步上传时可以设置进度回调
        put.setProgressCallback((request, currentSize, totalSize) -> Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize));
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest req, PutObjectResult result) {
                // The OSS callback arrives off the main thread. Map changes are posted to the UI
                // thread so they run in sequence with the UI-thread code that reads both maps when
                // saving progress.
                runOnUiThread(() -> {
                    for (Iterator<Map.Entry<String, String>> iterator = checkUploadWavMap.entrySet().iterator(); iterator.hasNext(); ) {
                        Map.Entry<String, String> next = iterator.next();
                        if (localFilePath.equals(next.getValue())) {
                            Log.i("上传音频地址ID", next.getKey());
                            uploadWavMap.put(next.getKey(), "https://homework-bucket.example/" + req.getObjectKey());//音频上传地址
                            // Removing through the iterator avoids a
                            // ConcurrentModificationException. An entry leaves checkUploadWavMap
                            // only here, so whatever remains there is unconfirmed.
                            iterator.remove();//直接用迭代器的删除方法删除
                        }
                    }
                    Log.e("上传成功", "https://homework-bucket.example/" + req.getObjectKey());
                    Log.e("上传成功Map", checkUploadWavMap.toString());
                    Log.e("上传成功MapSize", checkUploadWavMap.size() + "");
                });
            }

            @Override
            public void onFailure(PutObjectRequest p, ClientException clientException, ServiceException serviceException) {
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                // Only server-side errors close the progress dialog and show the toast. A failure
                // that is purely local, such as a network error, is only logged.
                if (serviceException != null) {
                    // 服务异常
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Log.e("上传日志ErrorCode", serviceException.getErrorCode());
                            Log.e("上传日志RequestId6", serviceException.getRequestId());
                            Log.e("上传日志HostId", serviceException.getHostId());
                            Log.e("上传日志RawMessage", serviceException.getRawMessage());
                            dismisProgressDialog();
                            BaseActivity.toast("当前网络连接质量不佳，语音上传失败，请稍候再试。");
                        }
                    });
                }
            }
        });
    }

    //开始计时
    public void startOneTimer() {
        //开启计时器
        handlerTime.post(runnable);
    }

    //停止计时
    public void stopOneTimer() {
        // Time on a question accumulates across visits: 12 seconds, then 8 more, is stored as 20.
        // oneTimeNum must be non-null here because it is unboxed.
        if (mapOneTime.get(exNum) != null) {
            mapOneTime.put(exNum, mapOneTime.get(exNum) + oneTimeNum);
        } else {
            mapOneTime.put(exNum, oneTimeNum);
        }
        Log.i("记录单题计时", mapOneTime.get(exNum) + "");
        // The counter is zeroed before the next question starts its timer, so time is never
        // carried over to another index.
        oneTimeNum = 0;
        handlerTime.removeCallbacks(runnable);
    }

    private void init() {
        //获取传值数据
        homeworkBean = (MainTaskNewBean) getIntent().getExtras().getSerializable("taskBean");
        Log.i("获取传值数据", homeworkBean.toString());
        typeTaskHistory = getIntent().getExtras().getString("typeTask");
        binding.btnBack.setOnClickListener(view -> {
            // An earlier dialog that is still showing is cancelled first, so repeated taps on back
            // never stack dialogs.
            if (dialogCloseTask != null) {
                if (dialogCloseTask.isShowing()) {
                    dialogCloseTask.cancel();
                }
            }
            dialogCloseTask = new Dialog_CloseTask(ExercisesActivity.this, s -> {
                if (s.equals("ok")) {
                    // Progress is cached only when both status and task type are "1". Every other
                    // case exits at once without saving.
                    if (homeworkBean.getBusyworkStatus().equals("1") && typeTaskHistory.equals("1")) {//需要保存进度时先暂存答题数据
                        Log.i("看看exNumFixedSave", exNumFixedSave + "");
                        createLoadingDialog();
                        //延迟2秒后暂存进度
                        new Handler().postDelayed(() -> {
                            //获取保存任务数
                            if (homeworkBean.getCacheContext() != null) {
                                Gson g = new Gson();
                                SaveTaskBean bean = g.fromJson(homeworkBean.getCacheContext(), SaveTaskBean.class);
                                // If the cached count equals the total, every question counts as
                                // reached. Any timed question then overrides this at 231.
                                if (Integer.parseInt(bean.getTaskNum()) == listTaskJsonObject.size()) {
                                    exNumFixed = listTaskJsonObject.size();
                                }
                            }
                            // mapOneTime has one key per visited question index, so its size is
                            // the number of distinct pages reached. For example, 4 of 10 questions
                            // visited saves "4", however often each was revisited.
                            if (mapOneTime.size() > 0) { //因为调用退出代表是答题哪一页，所以应该按照答题页数计算保存任务数
                                exNumFixed = mapOneTime.size();
                            }
                            // checkUploadWavMap is saved alongside uploadWavMap, so uploads still
                            // unconfirmed at exit travel with the snapshot.
                            SaveTaskBean saveTaskBean = new SaveTaskBean(String.valueOf(exNumFixed), send_startTime, mapOneTime, uploadWavMap, checkUploadWavMap, audioShengTongInfo, answerMap, answerAudioMap, answerListMap, answerListMap03_11_10_08_14, scoreMap, map_RecordingAudio);
                            Gson t = new Gson();
                            String jsonSaveTaskBean = t.toJson(saveTaskBean);
                            Log.i("暂存数据", jsonSaveTaskBean);
                            TeamAnswerVolley(jsonSaveTaskBean);
                        }, 2000);
                    } else {
                        dialogCloseTask.dismiss();
                        // Zero marks a deliberate exit from answering, as opposed to switching
                        // away.
                        exitQuizOrCutOut = 0;
                        speechStop(); //退出当前练习的时候，停止语音
                        setResult(RESULT_OK);  //关闭当前页面
                        finish();  //关闭当前页面
                    }
                }
            });
            dialogCloseTask.show();
        });
        //修改videoView全局变量
        JzvdStd.typeJzvdStd = "answer";
        exemain = this.findViewById(R.id.exemain);
        //播音员动画对象
        animationDrawable = (AnimationDrawable) binding.btnRecording.getBackground();
        audioOperation(); //语音录音初始化操作
        //手写板回调
        binding.gestureView.gestureViewListener = this;
        //清除手写板
        binding.clearGestureView.setOnClickListener((view -> {
            binding.gestureView.clear();
            binding.gestureBoard.setVisibility(View.GONE);
        }));
        getContinueForShow();
        //获取首页全部数据
        getTaskVolley(homeworkBean.getPaperId(), homeworkBean.getTextbookId(), homeworkBean.getVolumeId());
    }

    //获取exNum对应的练习，更新组件显示
    public void getMainUi() { //只管UI显示
        // The same buttons and panels serve every question, so they are reset before this
        // question's settings are applied.
        enableInteraction();
        binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
        binding.btnAnswer.setImageResource(R.mipmap.imghear);
        binding.linRoleLoad.setVisibility(View.GONE);
        // This overrides the value set in sendMainUiMap whenever the question is shown.
        autoNextBoolean = false;
        stopMyBtnAnimation();
        //联动重置
        if (map_MainUi.get(exNum) != null) {
            TaskMainUiBean taskMainUiBean = map_MainUi.get(exNum);
            binding.tvTitle.setText(taskMainUiBean.getTitle());
            // Only an empty subtitle hides the second title. A null subtitle shows the view.
            if ("".equals(taskMainUiBean.getSubTitle())) {
                binding.tvTitle2.setVisibility(View.GONE);
            } else {
                binding.tvTitle2.setVisibility(View.VISIBLE);
                binding.tvTitle2.setText(taskMainUiBean.getSubTitle());
            }
            if (getTaskBean() != null) {//作文题按钮放行
                if (getTaskBean().getQuestionTypeId().equals("7")) {
                    binding.task07lable.setVisibility(View.VISIBLE);
                } else {
                    binding.task07lable.setVisibility(View.GONE);
                    binding.linTask07.setVisibility(View.GONE);
                }
                if (getTaskBean().getQuestionTypeId().equals("2")) {
                    // Type "2" expects a player stored under the current exNum.
                    mapJzvdStd.get(exNum).startVideo();
                }
            }
            if (taskMainUiBean.getAudioLuyinType()) {
                taskTypeState(1);
            } else {
                taskTypeState(2);
            }
            if (taskMainUiBean.getaudioBofangqiType()) {
                startPlayerTaskAudio();
            } else {
                binding.linBofangqi.setVisibility(View.GONE);
            }

            if (taskMainUiBean.getImgclear()) {
                binding.imgClear.setVisibility(View.VISIBLE);
                // Setting the listener replaces the previous one. The click reads exNum and the
                // question type at click time.
                binding.imgClear.setOnClickListener(view -> {
                    if (Objects.requireNonNull(getTaskBean()).getQuestionTypeId().equals("15")) {//15
                        Objects.requireNonNull(lineMatchingViewMap.get(exNum)).restore(); //清除画线
                        Objects.requireNonNull(lineMatchingViewMapAnswer.get(exNum)).clear(); //清除答案
                    } else if (getTaskBean().getQuestionTypeId().equals("13")) {//13
                        Log.i("清理临摹", paintViewMap.get(exNum).toString());
                        Objects.requireNonNull(paintViewMap.get(exNum)).clear();
                        Objects.requireNonNull(paintViewMap.get(exNum)).destroyDrawingCache();
                    } else if (getTaskBean().getQuestionTypeId().equals("20")) {//20
                        resetTask20();
                    } else if (getTaskBean().getQuestionTypeId().equals("21")) {//21
                        resetTask21();
                    } else if (getTaskBean().getQuestionTypeId().equals("22")) {//22
                        JSONObject sonObject22 = getQuestionContent();
                        String connectionType = null;
                        try {
                            // If connectionType is missing it stays null, and neither reset branch
                            // runs.
                            connectionType = sonObject22.getString("connectionType");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.i("task22", sonObject22.toString());
                        if ("1".equals(connectionType)) {
                            Objects.requireNonNull(lineMatchingViewMap.get(exNum)).restore(); //清除画线
                            Objects.requireNonNull(lineMatchingViewMapAnswer.get(exNum)).clear(); //清除答案
                        } else if ("2".equals(connectionType)) {
                            matchingView.restore(); //清除画线
                        }
                    } else if (getTaskBean().getQuestionTypeId().equals("23")) {
                        //清理界面数据：完全清空
                        for (int i = 0; i < mapListBaseTask23Bean.get(getquestionId()).size(); i++) {
                            mapListBaseTask23Bean.get(getquestionId()).get(i).getStudentAnswer().clear();
                            mapListMapBean23.get(exNum).remove(Integer.valueOf(i));
                            mapListAnswerSelectText23.get(exNum).set(i, new ArrayList<>());
                        }
                        answerListMap.get(getquestionId()).clear();
                        mapBaseTask23Adapter.get(getquestionId()).notifyDataSetChanged();
                    } else if (getTaskBean().getQuestionTypeId().equals("24")) {//24
                        JSONObject sonObject24 = getQuestionContent();
                        try {
                            // A missing titleType throws, so nothing is reset.
                            String titleType = sonObject24.getString("titleType");
                            if ("1".equals(titleType)) {
                                resetTaskWord24();
                            } else if ("2".equals(titleType)) {
                                resetTaskImg24();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                binding.imgClear.setVisibility(View.GONE);
            }
        }
        // The timer starts on every call, even when no UI entry exists for exNum.
        startOneTimer();
    }

    //Map存储主页面标题信息
    private void sendMainUiMap(TaskInfoBean taskInfoBean, Boolean audioLuyinType, Boolean audioBofangqiType, Boolean imgclear) {
        // Recording questions are marked to advance automatically after recording.
        if (audioLuyinType) {
            autoNextBoolean = true;
        } else {
            autoNextBoolean = false;
        }
        map_MainUi.put(exNum, new TaskMainUiBean(taskInfoBean.getTitle(), taskInfoBean.getSubTitle(), audioLuyinType, audioBofangqiType, imgclear));
    }

    //Map存储主页面标题信息
    private void sendMainUiMap(TaskInfoBean taskInfoBean, Boolean audioLuyinType, Boolean audioBofangqiType) {
        if (audioLuyinType) {
            autoNextBoolean = true;
        } else {
            autoNextBoolean = false;
        }
        // This overload always hides the clear button.
        map_MainUi.put(exNum, new TaskMainUiBean(taskInfoBean.getTitle(), taskInfoBean.getSubTitle(), audioLuyinType, audioBofangqiType, false));
    }

    /**
     * Builds the view for the current question and stores it and its bean under exNum, then sets
     * up the main UI by type. exNum must already point at this question, since both maps are keyed
     * by it and an existing entry is overwritten.
     */
    private void sendView(TaskInfoBean bean) {
        try {
            //1.初始化
            binding.task07lable.setVisibility(View.GONE);
            binding.linTask07.setVisibility(View.GONE);
            Log.i("加载布局", bean.getQuestionTypeId() + "---" + exNum);
            // The bean is stored before any JSON is parsed. If parsing below throws, map_Task
            // still holds it for exNum while mapTaskView gets no entry.
            map_Task.put(exNum, bean);
            JSONObject arryaMainJson = getQuestionContent();
            // Only type 2 reads this per-question JSON, and the other branches read the shared
            // content from getQuestionContent(). Content that is not valid JSON throws here and
            // skips the whole switch.
            JSONObject arrayJson = new JSONObject(bean.getQuestionContent());

            //2.加载布局
            switch (bean.getQuestionTypeId()) {
                case "1":
                    mapTaskView.put(exNum, task01());
                    sendMainUiMap(bean, true, false);
                    break;
                case "2":
                    mapTaskView.put(exNum, task02());
                    // 判断 isNeedAnswer 是否为 1
                    if (arrayJson.getString("isNeedAnswer").equals("1")) {
                        sendMainUiMap(bean, false, true);
                    } else {
                        sendMainUiMap(bean, false, false);
                    }
                    break;
                case "3":
                    mapTaskView.put(exNum, task03());
                    sendMainUiMap(bean, true, false);
                    break;
                case "4":
                    mapTaskView.put(exNum, task04());
                    sendMainUiMap(bean, true, true);
                    break;
                case "5":
                    mapTaskView.put(exNum, task05());
                    if (!arryaMainJson.getString("titleSound").equals("")) {
                        sendMainUiMap(bean, true, true);
                    } else {
                        sendMainUiMap(bean, false, true);
                    }
                    break;
                case "6":
                    mapTaskView.put(exNum, task06());
                    sendMainUiMap(bean, false, true);
                    break;
                case "7":
                    binding.task07lable.setVisibility(View.VISIBLE);
                    mapTaskView.put(exNum, task07());
                    sendMainUiMap(bean, true, false);
                    break;
                case "8":
                    mapTaskView.put(exNum, task08());
                    if (!arryaMainJson.getString("titleSound").equals("")) {
                        sendMainUiMap(bean, true, false);
                    } else {
                        sendMainUiMap(bean, false, false);
                    }
                    break;
                case "9":
                    mapTaskView.put(exNum, task09());
                    if (arryaMainJson.getString("layout").equals("1")) {
                        sendMainUiMap(bean, true, false);
                    } else {
                        sendMainUiMap(bean, true, false);
                    }
                    break;
                case "10":
                    mapTaskView.put(exNum, task10());
                    if (arryaMainJson.getString("titleSound").equals("")) {
                        sendMainUiMap(bean, false, false);
                    } else {
                        sendMainUiMap(bean, true, false);
                    }
                    break;
                case "11":
                    mapTaskView.put(exNum, task11());
                    sendMainUiMap(bean, true, false);
                    break;
                case "12":
                    mapTaskView.put(exNum, task12());
                    sendMainUiMap(bean, true, false);
                    break;
                case "13":
                    mapTaskView.put(exNum, task13());
                    // Types 13, 15 and 20 to 24 use the four-argument sendMainUiMap and always
                    // pass true as the last flag.
                    sendMainUiMap(bean, true, false, true);
                    break;
                case "14":
                    mapTaskView.put(exNum, task14());
                    sendMainUiMap(bean, true, false);
                    break;
                case "15":
                    mapTaskView.put(exNum, task15());
                    if (arryaMainJson.getString("titleSound").equals("")) {
                        sendMainUiMap(bean, false, false, true);
                    } else {
                        sendMainUiMap(bean, true, false, true);
                    }
                    break;
                case "16":
                    mapTaskView.put(exNum, task16());
                    sendMainUiMap(bean, true, true);
                    break;
                case "17":
                    mapTaskView.put(exNum, task17());
                    sendMainUiMap(bean, true, false);
                    break;
                case "18":
                    mapTaskView.put(exNum, task18());
                    sendMainUiMap(bean, false, true);
                    break;
                case "19":
                    mapTaskView.put(exNum, task19());
                    sendMainUiMap(bean, true, false);
                    break;
                case "20":
                    mapTaskView.put(exNum, task20());
                    sendMainUiMap(bean, true, false, true);
                    break;
                case "21":
                    mapTaskView.put(exNum, task21());
                    sendMainUiMap(bean, true, false, true);
                    break;
                case "22":
                    mapTaskView.put(exNum, task22());
                    if (arryaMainJson.getString("titleSound").equals("")) {
                        sendMainUiMap(bean, false, false, true);
                    } else {
                        sendMainUiMap(bean, true, false, true);
                    }
                    break;
                case "23":
                    mapTaskView.put(exNum, task23());
                    sendMainUiMap(bean, true, false, true);
                    break;
                case "24":
                    mapTaskView.put(exNum, task24());
                    sendMainUiMap(bean, true, false, true);
                    break;
                case "25":
                    mapTaskView.put(exNum, task25());
                    sendMainUiMap(bean, true, false);
                    break;
                case "26":
                    mapTaskView.put(exNum, task26());
                    sendMainUiMap(bean, true, false);
                    break;
                case "27":
                    mapTaskView.put(exNum, task27());
                    sendMainUiMap(bean, true, false);
                    break;
                case "28":
                    mapTaskView.put(exNum, task28());
                    sendMainUiMap(bean, true, false);
                    break;
                default:
                    // An unknown type id stores no view, but the bean stays in map_Task from
                    // above.
                    toast("题型不存在");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 按题型更新按钮状态（不重新绘制布局）
     *
     * @param bean 题目数据
     */
    private void sendViewTopTask(TaskInfoBean bean) {
        // Refreshes only the main UI for a question whose view was already built, so neither map
        // is touched. Type ids with no case here change nothing beyond hiding the type-7 views.
        try {
            //1.初始化
            binding.task07lable.setVisibility(View.GONE);
            binding.linTask07.setVisibility(View.GONE);
            JSONObject arryaMainJson = getQuestionContent();
            JSONObject arrayJson = new JSONObject(bean.getQuestionContent());
            switch (bean.getQuestionTypeId()) {
                case "1":
                    sendMainUiMap(bean, true, false);
                    break;
                case "2":
                    // 判断 isNeedAnswer 是否为 1
                    if (arrayJson.getString("isNeedAnswer").equals("1")) {
                        sendMainUiMap(bean, false, true);
                    } else {
                        sendMainUiMap(bean, false, false);
                        // autoNextBoolean is set only here and in case "18". Every other type
                        // leaves the value from the previous question in place.
                        autoNextBoolean = true;
                    }
                    break;
                case "3":
                    sendMainUiMap(bean, true, false);
                    break;
                case "4":
                    sendMainUiMap(bean, true, true);
                    break;
                case "5":
                    if (!arryaMainJson.getString("titleSound").equals("")) {
                        sendMainUiMap(bean, true, true);
                    } else {
                        sendMainUiMap(bean, false, true);
                    }
                    break;
                case "6":
                    sendMainUiMap(bean, false, true);
                    break;
                case "7":
                    binding.task07lable.setVisibility(View.VISIBLE);
                    sendMainUiMap(bean, true, false);
                    break;
                case "8":
                    if (!arryaMainJson.getString("titleSound").equals("")) {
                        sendMainUiMap(bean, true, false);
                    } else {
                        sendMainUiMap(bean, false, false);
                    }
                    break;
                case "9":
                    if (arryaMainJson.getString("layout").equals("1")) {
                        sendMainUiMap(bean, true, false);
                    } else {
                        sendMainUiMap(bean, false, false);
                    }
                    break;
                case "10":
                    if (arryaMainJson.getString("titleSound").equals("")) {
                        sendMainUiMap(bean, false, false);
                    } else {
                        sendMainUiMap(bean, true, false);
                    }
                    break;
                case "11":
                    sendMainUiMap(bean, true, false);
                    break;
                case "12":
                    sendMainUiMap(bean, true, false);
                    break;
                case "13":
                    sendMainUiMap(bean, true, false, true);
                    break;
                case "14":
                    sendMainUiMap(bean, true, false);
                    break;
                case "15":
                    if (arryaMainJson.getString("titleSound").equals("")) {
                        sendMainUiMap(bean, false, false, true);
                    } else {
                        sendMainUiMap(bean, true, false, true);
                    }
                    break;
                case "16":
                    sendMainUiMap(bean, true, true);
                    break;
                case "17":
                    sendMainUiMap(bean, true, false);
                    break;
                case "18":
                    // Type 18 always switches auto-next off, before its buttons are set up.
                    autoNextBoolean = false;
                    sendMainUiMap(bean, false, true);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * 控制按钮是否可以点击
     *
     * @param enable 控制按钮的可用状态
     */
    private void enabledBtn(boolean enable) {
        // Enables or disables the controls as one group, including the separate audio controls
        // used by type 7, so none of them stays usable while the others are locked.
        binding.btnUpper.setEnabled(enable);
        binding.btnNext.setEnabled(enable);
        binding.btnRecording.setEnabled(enable);
        binding.btnStartMyAudio.setEnabled(enable);//录音的播放按钮
        binding.btnAnswer.setEnabled(enable);
        binding.btnStartAudio.setEnabled(enable);
        binding.tvTimeDouble.setEnabled(enable);
        binding.seekbarAudio.setEnabled(enable);

        binding.seekbarAudioTask07.setEnabled(enable);
        binding.btnStartAudioTask07.setEnabled(enable);
        binding.tvTimeDoubleTask07.setEnabled(enable);
    }

    /**
     * This moves to the next question, or on the last one asks to submit. Scoring runs first
     * unless autoNextBoolean is set, and navigation happens only when scoring allows it.
     */
    public void nextTask() throws JSONException {
        //非回顾状态  上传
        if (!typeTaskHistory.equals("2")) {
            //遍历map
            if (checkUploadWavMap.size() != 0) {
                for (Map.Entry<String, String> entry : checkUploadWavMap.entrySet()) {
                    Log.i("上传音频ID", entry.getKey());
                    upOssWav(entry.getValue());
                }
            }
        }
        // Buttons stay disabled for the delay. The delayed block re-enables them whether or not it
        // moved on.
        enabledBtn(false);

        binding.gestureBoard.setVisibility(View.GONE);
        stopAudioAll();
        Log.i("答案", "" + answerMap.get(listTaskJsonObject.get(exNum).getId()));

        Boolean autoNextCan = false;
        // When scoring is needed, the advance waits 1600 ms before it runs.
        int delay = 1600;
        Log.i("语音题自动下一题的不需要评分", "" + autoNextBoolean);
        // An automatic advance skips scoring and runs at once. The flag is reset so the next call
        // scores normally.
        if (autoNextBoolean) {
            autoNextCan = true;
            autoNextBoolean = false;
            delay = 0;
        } else {
            autoNextCan = scoreNext();

        }
        // The lambda below needs an effectively final copy of the flag.
        Boolean finalAutoNextCan = autoNextCan;

        new Handler().postDelayed(() -> {
            if (finalAutoNextCan) {

                stopMyBtnAnimation();
                stopOneTimer();

                //按顺序下一题
                if (exNum == listTaskJsonObject.size() - 1) { //题做完了

                    exNumFixed++;


                    Dialog_over dialog_over = new Dialog_over(ExercisesActivity.this, (message) -> {
                        // Only "ok" submits. Any other reply leaves all state as it was.
                        if (message.equals("ok")) {
                            send_endTime = TimeUtils.getTimeDay();

                            List<TaskAddRecord.AnswerJsonBean> answerJsonBeans = new ArrayList<>();
                            try {
                                for (int k = 0; k < listTaskJsonObject.size(); k++) {

                                    TaskInfoBean task_ = listTaskJsonObject.get(k);
                                    // answerContent may wrap the real answer in an "answer"
                                    // object. When it does, that inner object replaces the outer
                                    // one.
                                    JSONObject questionObject = new JSONObject(task_.getQuestionContent());
                                    JSONObject answerObject_ = new JSONObject(task_.getAnswerContent());
                                    //是否有answer
                                    if (new JSONObject(task_.getAnswerContent()).has("answer")) {
                                        answerObject_ = new JSONObject(task_.getAnswerContent()).getJSONObject("answer");
                                    }
                                    Log.i("提交---jsonObject循环所有作业", task_.toString());

                                    //整体评分的实体类
                                    TaskScoreBean taskScoreBean = scoreMap.get(k);

                                    Integer mOneTime = mapOneTime.get(k);
                                    List<TaskAddRecord.AnswerJsonBean.AnswerDetailBean> answerDetailBeans = new ArrayList<>();
                                    //多道小题集合
                                    Log.i("提交-------看看是否多小题", answerListMap.get(task_.getId()) + "---");
                                    if (answerListMap.get(task_.getId()) != null) {
                                        List<String> answerList_ = answerListMap.get(task_.getId());
                                        Log.i("提交---多道小题的答案 ", answerList_.toString());

                                        // The multi-part branches need both contentList in the
                                        // question and list in the answer. Otherwise the type 10
                                        // and joined-choice paths below are used.
                                        if (questionObject.has("contentList") && answerObject_.has("list")) {
                                            if (task_.getQuestionTypeId().equals("18")) {  //角色扮演  语音题
                                                //小题集合
                                                JSONArray contentListTask18 = questionObject.getJSONArray("contentList");
                                                for (int m = 0; m < answerList_.size(); m++) {
                                                    String videoURL = "";

                                                    if (!typeTaskHistory.equals("2")) { //回顾状态不用上传音频路径
                                                        videoURL = uploadWavMap.get(task_.getId() + "-" + (m + 1));
                                                        Log.i("提交----角色扮演的音频地址", videoURL);
                                                    }
                                                    Log.i("角色扮演数据 a", "" + m);
                                                    Log.i("角色扮演数据 contentListTask18.length()", "" + contentListTask18.length());
                                                    //超出小题数的部分是问句，回到小题开头
                                                    JSONObject contentListTask18Object = contentListTask18.getJSONObject(m + 1 > contentListTask18.length() ? m - contentListTask18.length() : m);
                                                    Log.i("角色扮演数据", contentListTask18Object.toString());

                                                    int num0 = 0;
                                                    //小题的num
                                                    if ((m + 1) <= answerList_.size() / 2) {
                                                        num0 = contentListTask18Object.getInt("num") * 2;
                                                        Log.i("角色扮演提交 答", "" + contentListTask18Object.getString("num"));
                                                    } else {
                                                        num0 = (contentListTask18Object.getInt("num") * 2 - 1);
                                                        Log.i("角色扮演提交 问", "" + contentListTask18Object.getString("num"));
                                                    }

                                                    //小题的听说类型
                                                    String type0 = "";

                                                    // This uses the same m + 1 > length test as the
                                                    // wrap, so the second half takes questionSoundType
                                                    // and questionText, and the first half takes
                                                    // answerSoundType and answerText.
                                                    type0 = m + 1 > contentListTask18.length() ? contentListTask18Object.getString("questionSoundType") : contentListTask18Object.getString("answerSoundType");

                                                    // 小题的文本
                                                    String text0 = contentListTask18Object.getString(m + 1 > contentListTask18.length() ? "questionText" : "answerText");

                                                    String score0 = "";  //没有选择题

                                                    // Multi-part keys in audioShengTongInfo and
                                                    // uploadWavMap are "<task id>-<n>", where n is
                                                    // 1-based. requireNonNull throws if an entry is
                                                    // missing, and the stored array must hold at least 7
                                                    // values.
                                                    String shengTong0 = Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (m + 1)))[0];
                                                    String shengTong1 = Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (m + 1)))[1];
                                                    String shengTong2 = Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (m + 1)))[2];
                                                    String shengTong3 = Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (m + 1)))[3];
                                                    String shengTong4 = Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (m + 1)))[4];
                                                    String shengTong5 = Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (m + 1)))[5];
                                                    String shengTong6 = Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (m + 1)))[6];

                                                    answerDetailBeans.add(new TaskAddRecord.AnswerJsonBean.AnswerDetailBean(num0, type0, text0, score0, videoURL, shengTong0, shengTong1, shengTong2, shengTong3, shengTong4, shengTong5, shengTong6));
                                                }

                                            } else if (task_.getQuestionTypeId().equals("6") && questionObject.getString("answerRule").equals("2")) {//朗读单道小题
                                                String encode6 = "";
                                                if (taskScoreBean.isSpeechCan()) {
                                                    if (!typeTaskHistory.equals("2")) { //回顾状态不用上传音频路径
                                                        encode6 = uploadWavMap.get(task_.getId());
                                                    }
                                                }
                                                //多道小题字幕
                                                String type6 = "";
                                                //文本
                                                String text6 = "";

                                                if (taskScoreBean.isSpeechCan()) {
                                                    // map_speech_questions_index is keyed by list
                                                    // position k, not by task id. Its value is a 1-based
                                                    // sub-question number stored as a string, so 1 is
                                                    // subtracted before indexing contentList and list.
                                                    type6 = questionObject.getJSONArray("contentList").getJSONObject(Integer.parseInt(map_speech_questions_index.get(k)) - 1).getString("answerSoundType");
                                                }
                                                text6 = answerObject_.getJSONArray("list").getJSONObject(Integer.parseInt(map_speech_questions_index.get(k)) - 1).getString("text");

                                                String score6 = "";
                                                encode6 = taskScoreBean.isSpeechCan() ? encode6 : "";

                                                String shengTong0 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[0] : "";
                                                String shengTong1 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[1] : "";
                                                String shengTong2 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[2] : "";
                                                String shengTong3 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[3] : "";
                                                String shengTong4 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[4] : "";
                                                String shengTong5 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[5] : "";
                                                String shengTong6 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[6] : "";

                                                answerDetailBeans.add(new TaskAddRecord.AnswerJsonBean.AnswerDetailBean(1, type6, text6, score6, encode6, shengTong0, shengTong1, shengTong2, shengTong3, shengTong4, shengTong5, shengTong6));

                                            } else { //其它
                                                for (int b = 0; b < answerList_.size(); b++) { //小问

                                                    String b_ = answerList_.get(b);
                                                    Log.i("提交----小题的a", "" + b);
                                                    JSONObject object0 = questionObject.getJSONArray("contentList").getJSONObject(b);
                                                    Log.i("提交----小题的contentList", object0.toString());
                                                    //多道小题上传音频路径
                                                    String encode = "";
                                                    if (taskScoreBean.isSpeechCan() && !typeTaskHistory.equals("2")) { //回顾状态不用上传音频路径
                                                        encode = uploadWavMap.get(task_.getId() + "-" + (b + 1));
                                                        Log.i("提交----小题的音频地址", encode);
                                                    }

                                                    int num__ = object0.getInt("num");
                                                    //小题听音选
                                                    String type = "";
                                                    type = taskScoreBean.isSpeechCan() ? object0.getString("answerSoundType") : "";

                                                    //多道小题字幕
                                                    String text = answerObject_.getJSONArray("list").getJSONObject(b).getString("text");
                                                    String score = "";
                                                    score = taskScoreBean.isSpeechCan() ? "" : b_;
                                                    encode = taskScoreBean.isSpeechCan() ? encode : "";


                                                    String shengTong0 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (b + 1)))[0] : "";
                                                    String shengTong1 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (b + 1)))[1] : "";
                                                    String shengTong2 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (b + 1)))[2] : "";
                                                    String shengTong3 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (b + 1)))[3] : "";
                                                    String shengTong4 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (b + 1)))[4] : "";
                                                    String shengTong5 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (b + 1)))[5] : "";
                                                    String shengTong6 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (b + 1)))[6] : "";
                                                    answerDetailBeans.add(new TaskAddRecord.AnswerJsonBean.AnswerDetailBean(num__, type, text, score, encode, shengTong0, shengTong1, shengTong2, shengTong3, shengTong4, shengTong5, shengTong6));
                                                }
                                            }

                                        } else if (task_.getQuestionTypeId().equals("10")) {
                                            // Type 10 takes its per-part text from the "hand"
                                            // array in the answer, one entry per part. The part
                                            // numbers are 1-based and no audio path is sent.
                                            JSONArray jsonArray = answerObject_.getJSONArray("hand");


                                            for (int a = 0; a < answerList_.size(); a++) {  //小问

                                                String a_en = answerList_.get(a);
                                                Log.i("提交----小题的a", "" + a);
                                                String text_en = jsonArray.getString(a);  // a_en 用户选中的答案 text_en小题字幕

                                                String score_en = "";  //答案
                                                if (taskScoreBean.isSpeechCan()) {
                                                    score_en = "";
                                                } else {
                                                    score_en = a_en;
                                                }
                                                String encode_en = "";   //音频 这里没有
                                                int num_en = a + 1;
                                                String type_en = "";
                                                String shengTong0_en = "";
                                                String shengTong1_en = "";
                                                String shengTong2_en = "";
                                                String shengTong3_en = "";
                                                String shengTong4_en = "";
                                                String shengTong5_en = "";
                                                String shengTong6_en = "";
                                                if (taskScoreBean.isSpeechCan()) { //语音评测ID
                                                    shengTong0_en = Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (a + 1)))[0];
                                                    shengTong1_en = Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (a + 1)))[1];
                                                    shengTong2_en = Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (a + 1)))[2];
                                                    shengTong3_en = Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (a + 1)))[3];
                                                    shengTong4_en = Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (a + 1)))[4];
                                                    shengTong5_en = Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (a + 1)))[5];
                                                    shengTong6_en = Objects.requireNonNull(audioShengTongInfo.get(task_.getId() + "-" + (a + 1)))[6];
                                                }
                                                answerDetailBeans.add(new TaskAddRecord.AnswerJsonBean.AnswerDetailBean(num_en, type_en, text_en, score_en, encode_en, shengTong0_en, shengTong1_en, shengTong2_en, shengTong3_en, shengTong4_en, shengTong5_en, shengTong6_en));

                                            }

                                        } else {
                                            //拼接多个选项的答案
                                            List answerList03 = answerListMap03_11_10_08_14.get(task_.getId());
                                            String answerJoin;
                                            if (answerList03 != null) {
                                                String joined = "";
                                                for (int n = 0; n < answerList03.size(); n++) {
                                                    // Type 15 prefixes each choice with its 1-based
                                                    // position, so ["A","B"] becomes "1A,2B". Types 11
                                                    // and 8 are joined with spaces, and everything else
                                                    // with commas.
                                                    if (task_.getQuestionTypeId().equals("15")) {
                                                        joined = joined + (n + 1) + (String) answerList03.get(n) + ",";
                                                    } else if (!task_.getQuestionTypeId().equals("11") && !task_.getQuestionTypeId().equals("8")) {
                                                        if (task_.getQuestionTypeId().equals("22")) {
                                                            // Type 22 re-reads connectionType from the question
                                                            // at position k. Value "1" numbers the choices like
                                                            // type 15, and value "2" joins them as they are.
                                                            String connectionType = new JSONObject(map_Task.get(k).getQuestionContent()).getString("connectionType");
                                                            if ("1".equals(connectionType)) {
                                                                joined = joined + (n + 1) + (String) answerList03.get(n) + ",";
                                                            } else if ("2".equals(connectionType)) {
                                                                joined = joined + (String) answerList03.get(n) + ",";
                                                            }
                                                        } else {
                                                            joined = joined + (String) answerList03.get(n) + ",";
                                                        }
                                                    } else {
                                                        joined = joined + (String) answerList03.get(n) + " ";
                                                    }
                                                }
                                                //去掉末尾的分隔符
                                                answerJoin = joined.substring(0, joined.length() - 1);
                                            } else {
                                                answerJoin = "";
                                            }
                                            Log.i("听音选文本的最终答案", answerJoin);
                                            String type = taskScoreBean.isSpeechCan() ? questionObject.getString("answerSoundType") : "";
                                            String text = answerObject_.getString("text");
                                            // For speech-evaluated questions the joined choice
                                            // answer is never sent.
                                            if (taskScoreBean.isSpeechCan()) {
                                                answerJoin = "";
                                            } else if (task_.getQuestionTypeId().equals("8")) {
                                                answerJoin = answerJoin.replace(" ", "");
                                            }

                                            String shengTong0 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[0] : "";
                                            String shengTong1 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[1] : "";
                                            String shengTong2 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[2] : "";
                                            String shengTong3 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[3] : "";
                                            String shengTong4 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[4] : "";
                                            String shengTong5 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[5] : "";
                                            String shengTong6 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[6] : "";
                                            answerDetailBeans.add(new TaskAddRecord.AnswerJsonBean.AnswerDetailBean(1, type, text, answerJoin, "", shengTong0, shengTong1, shengTong2, shengTong3, shengTong4, shengTong5, shengTong6));
                                        }
                                    } else {
                                        //单道小题的音频地址
                                        String videoURL = "";
                                        if (!typeTaskHistory.equals("2")) { //回顾状态不用上传音频路径
                                            videoURL = uploadWavMap.get(task_.getId());
                                            Log.i("提交----单语音题的语音地址", videoURL + "-----");
                                        }
                                        Log.i("提交----单题", "单题");
                                        String score;
                                        if (answerMap.get(task_.getId()) != null) {
                                            score = answerMap.get(task_.getId());
                                            Log.i("我做的单选题答案", score + "");
                                        } else {
                                            score = "";
                                        }
                                        if (answerAudioMap.get(task_.getId()) != null) {
                                            Integer.parseInt(Objects.requireNonNull(answerAudioMap.get(task_.getId())));//得到了得几分
                                        }
                                        String text = "";
                                        // The reference text comes from a different field per
                                        // type. Type 25 takes the raw "list" string, type 24 takes
                                        // the "sort" items joined by spaces, and all other types
                                        // take "text".
                                        if ("25".equals(task_.getQuestionTypeId()) && answerObject_.has("list")) {
                                            text = answerObject_.getString("list");
                                        } else if ("24".equals(task_.getQuestionTypeId()) && answerObject_.has("sort")) {
                                            text = TextUtils.join(" ", Tools.getListStr(answerObject_.getString("sort")).toArray(new String[0])); // 摆放
                                        } else {
                                            text = answerObject_.getString("text");
                                        }

                                        String type = "";
                                        type = taskScoreBean.isSpeechCan() ? questionObject.getString("answerSoundType") : "";

                                        //语音题除5外不传选项答案
                                        score = taskScoreBean.isSpeechCan() && !task_.getQuestionTypeId().equals("5") ? "" : score;
                                        // The audio path is sent only for speech-evaluated
                                        // questions. A path read above is dropped otherwise.
                                        videoURL = taskScoreBean.isSpeechCan() ? videoURL : "";


                                        String shengTong0 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[0] : "";
                                        String shengTong1 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[1] : "";
                                        String shengTong2 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[2] : "";
                                        String shengTong3 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[3] : "";
                                        String shengTong4 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[4] : "";
                                        String shengTong5 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[5] : "";
                                        String shengTong6 = taskScoreBean.isSpeechCan() ? Objects.requireNonNull(audioShengTongInfo.get(task_.getId()))[6] : "";
                                        answerDetailBeans.add(new TaskAddRecord.AnswerJsonBean.AnswerDetailBean(1, type, text, score, videoURL, shengTong0, shengTong1, shengTong2, shengTong3, shengTong4, shengTong5, shengTong6));

                                    }

                                    String questionTypeId_ = task_.getQuestionTypeId();
                                    String id_ = task_.getId();


                                    String answerType_ = task_.getAnswerType();
                                    String answerContent_ = task_.getAnswerContent();
                                    String score_ = "" + taskScoreBean.getScore();
                                    String useTime_ = "" + mOneTime;

                                    //低于分数线的记为错题
                                    String isRecord_ = "";
                                    // A question counts as wrong ("1") when its score is below the
                                    // threshold for its kind. Speech questions use audioWrong and
                                    // the rest use otherWrong. With audioWrong 60, a speech score
                                    // of 59 gives "1" and a score of 60 gives "0".
                                    isRecord_ = (taskScoreBean.isSpeechCan()) ? (taskScoreBean.getScore() < audioWrong) ? "1" : "0" : (taskScoreBean.getScore() < otherWrong) ? "1" : "0";

                                    String isVoice_ = ""; //18 强制语音评测
                                    // Type 18 is always reported as voice, even when its score
                                    // entry is not marked as speech.
                                    if (taskScoreBean.isSpeechCan() || task_.getQuestionTypeId().equals("18")) {
                                        isVoice_ = "1";  //是语音
                                    } else {
                                        isVoice_ = "0";   //不是
                                    }

                                    answerJsonBeans.add(new TaskAddRecord.AnswerJsonBean(id_, questionTypeId_, answerType_, answerContent_, score_, useTime_, isRecord_, isVoice_, answerDetailBeans));
                                }
                            } catch (JSONException e) {
                                // A malformed question or answer JSON aborts the whole submission,
                                // and nothing is sent.
                                throw new RuntimeException(e);
                            }


                            //最终分数值  在这里对所有作答实体类的分数求平均值  算出总分
                            int audioCan = 0;
                            int audioScore = 0;
                            int otherCan = 0;
                            int otherScore = 0;
                            for (Map.Entry<Integer, TaskScoreBean> entry : scoreMap.entrySet()) {
                                Integer key = entry.getKey();
                                TaskScoreBean myTaskBean = entry.getValue();
                                if (myTaskBean.speechCan) {
                                    audioCan++;
                                    audioScore += myTaskBean.score;
                                } else {
                                    otherCan++;
                                    otherScore += myTaskBean.score;
                                }
                                Log.i("整体单题评分", key + "题---" + myTaskBean.toString() + "分");
                            }
                            // If only one kind of question exists, the total is that kind's plain
                            // average. If both exist, each kind's sum is scaled by its percentage
                            // and divided by its count, and the two parts are added. For example,
                            // speech scores 80 and 90 with 0.6 give 170 * 0.6 / 2 = 51. One other
                            // score of 70 with 0.4 gives 28, so the total is 79.
                            if (audioCan == 0 || otherCan == 0) {  //只有一类题

                                if (audioCan != 0) {
                                    scoreFinal = scoreFinal(divideNum(audioScore, audioCan));
                                    Log.i("总分---只有语音题", scoreFinal + "");
                                } else {
                                    scoreFinal = scoreFinal(divideNum(otherScore, otherCan));
                                    Log.i("总分---只有非语音题", scoreFinal + "");
                                }
                            } else {
                                //总语音题评分
                                int audio_ = divideNum(multiply(audioScore, audioSocrePercentage), audioCan);
                                Log.i("语音题总分", audio_ + "");

                                //非语音题总评分
                                int other_ = divideNum(multiply(otherScore, otherScorePercentage), otherCan);
                                Log.i("非语音题总分", other_ + "");

                                scoreFinal = scoreFinal(additionNum(audio_, other_));
                                Log.i("总分", scoreFinal + "");
                            }

                            Log.i("最终回传答案-单选题答案", answerMap + "");
                            Log.i("最终回传答案-单选题答案num", answerMap.size() + "");
                            Log.i("最终回传答案-单语音答案分数", answerAudioMap + "");
                            Log.i("最终回传答案-单语音答案分数num", answerAudioMap.size() + "");
                            Log.i("最终回传答案-多选题答案", answerListMap + "");
                            Log.i("最终回传答案-多选题答案num", answerListMap.size() + "");

                            int allTime = 0;
                            // The per-question times are summed into the total time in seconds.
                            for (Map.Entry<Integer, Integer> entry : mapOneTime.entrySet()) {
                                Integer value = entry.getValue();
                                allTime = allTime + value;
                            }
                            Log.i("总用时-秒", allTime + "");

                            String studentId = BcUtils.getStudentId();
                            String schId = BcUtils.getStudentInfo().getSchId();
                            String masterPaperId = homeworkBean.getClassId();
                            String assignmentId = homeworkBean.getBusyworkId();
                            String number = listTaskJsonObject.size() + "";

                            String realUseTime = allTime + "";
                            // The final score travels in the indexId field.
                            String indexId = "" + scoreFinal;
                            String subjectId = homeworkBean.getClassId();
                            String unitId = homeworkBean.getPaperId();
                            TaskAddRecord taskAddRecord = new TaskAddRecord(studentId, schId, masterPaperId, assignmentId, number, send_startTime, send_endTime, realUseTime, indexId, subjectId, unitId, answerJsonBeans);
                            String toJson = new Gson().toJson(taskAddRecord);

                            Tools.logLook("最终提交JSON", toJson);
                            try {
                                // In review mode ("2") only the final score is sent. The full
                                // answer JSON is built but not posted, and no audio was uploaded
                                // at the start.
                                if (typeTaskHistory.equals("2")) {
                                    sendHistoryVolley(scoreFinal + "");
                                } else {
                                    sendTaskVolley(toJson); //任务
                                }
                            } catch (JSONException e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }, "提示", "是否确认提交？");
                    enableInteraction();
                    dialog_over.show();

                } else {
                    //答案已经在记录的时候记录完了
                    binding.btnUpper.setVisibility(View.VISIBLE);

                    // exNumFixed marks the furthest question reached. It moves forward only when
                    // the user is at that frontier, so stepping through earlier questions leaves
                    // it unchanged.
                    if (exNum == exNumFixed) {
                        exNumFixed++;
                    }
                    exNum++;

                    //记录上一次位置
                    if (mapOneTime.get(exNum) == null) {
                        if (exNum != exNumFixedSave) {
                            exNumFixedSave++;
                        }
                    }


                    // exNum has already moved on, so this checks the type of the question being
                    // entered. All role-play state for that position is discarded before task18()
                    // rebuilds the view, so it starts fresh.
                    if (getquestionTypeId().equals("18")) {
                        try {
                            task18Num = 0;
                            task18NumNew = 0;
                            loadRoleMap.remove(exNum);
                            map_speech_questions_index.remove(exNum);

                            listInfoTask18Map.remove(exNum);
                            task18List.remove(exNum);

                            task18ListMap.remove(exNum);
                            task18MapAudio.remove(exNum);
                            task18Adapter.remove(exNum);
                            task18RecyclerView.remove(exNum);
                            mapTaskView.remove(exNum);

                            mapTaskView.put(exNum, task18());

                            //时间计算清除
                            audioTimeMap.clear();
                            task18OneStart.clear();

                            // Change animations are turned off so notifyItemChanged below redraws
                            // the index item without a fade.
                            binding.recycleView.setItemAnimator(new DefaultItemAnimator() {
                                @Override
                                public boolean getSupportsChangeAnimations() {
                                    return false;//禁用item局部刷新动画
                                }
                            });
                            if ("7".equals(getTaskBean().getQuestionTypeId())) {
                                binding.task07lable.setVisibility(View.VISIBLE);
                            } else {
                                binding.task07lable.setVisibility(View.GONE);
                                binding.linTask07.setVisibility(View.GONE);
                            }


                            exercisesIndexAdapter.notifyItemChanged(exNum);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    Log.i("真实位置", exNumFixed + "");
                    Log.i("记录位置", exNum + "");

                    // A layout is built only when the new position is the frontier and nothing is
                    // cached for it in map_Task.
                    if (exNum == exNumFixed) {
                        Log.i("位置", exNum + "加载布局");
                        Jzvd.releaseAllVideos();
                        TaskInfoBean bean = listTaskJsonObject.get(exNum);
                        if (map_Task.get(exNum) == null) {//全部数据
                            sendView(bean);
                        }
                    }

                    //多个小问未答完时隐藏下一题按钮
                    if ("4".equals(getquestionTypeId())) {
                        Boolean b = true;
                        if (answerListMap.get(getquestionId()) != null) {
                            List<String> ans4 = answerListMap.get(getquestionId());
                            JSONObject questionObject = getQuestionContent();
                            try {
                                JSONArray contentList = questionObject.getJSONArray("contentList");
                                if (ans4.size() < contentList.length()) {
                                    b = false;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            if (!b) {
                                binding.btnNext.setVisibility(View.GONE);
                            }
                        }
                    }
                    binding.recycleView.getLayoutManager().scrollToPosition(exNum);

                    getMainUi();

                }

            }
            enabledBtn(true);
            runOnUiThread(() -> {
                if (finalAutoNextCan) {
                    // exNum is 0-based, and the counter shows it 1-based.
                    int exNum2 = exNum + 1;
                    binding.txtTaskNum.setText(String.valueOf(exNum2));

                }
            });
        }, delay); //延时执行
    }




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

    /**
     * Scores one recording from the engine's JSON result and stores it per question. Any
     * JSONException, parse or null error is caught at the end, so a bad result is only logged and
     * nothing after the failing step is stored.
     */
    private void setResultScore(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.has("errId")) {
                // Error id 53001 shows a message and returns before any score is stored or any
                // navigation happens.
                if (object.getString("errId").equals("53001")) {
                    toast("识别错误，单词超过最大数量，请联系管理员");
                    return;
                }
            }
            JSONObject resultObj = object.getJSONObject("result");
            Log.i("声通语音评分结果分", resultObj.toString());
            // The label is written by answerSoundTypeLable() in startRecord for the same exNum, so
            // startRecord must have run for this exercise before its result arrives. A missing
            // label makes equals() throw and scoring ends in the outer catch.
            String answerSoundTypeLable = answerSoundTypeLableMap.get(exNum);
            Log.i("答题状态是句子还是单词", answerSoundTypeLable);
            String score = "";
            ExercisesScoreRulesBean.SoundStandardBean soundStandard = exercisesScoreRulesBean.getSoundStandard();
            if (answerSoundTypeLable.equals("word")) {//单词
                /*
                 * 语音单词规则
                 * 加权(声通发音+重音+音素细节)得分
                 * */
                ExercisesScoreRulesBean.SoundStandardBean.WordBean wordInfo = soundStandard.getWord();
                // Each weight is parsed back to a double from divideNum's string result, so
                // divideNum must return a plain numeric string.
                double pronunciation_power = Double.parseDouble(divideNum(wordInfo.getPronunciation(), 100, true));
                Log.i("发音得分", pronunciation_power + "");
                double phoneme_power = Double.parseDouble(divideNum(wordInfo.getPhoneme(), 100, true));
                double accent_power = Double.parseDouble(divideNum(wordInfo.getAccent(), 100, true));
                String pronunciation = resultObj.getString("pronunciation");
                Log.i("声通发音得分", pronunciation + "---");
                String stress = resultObj.getString("stress");
                Log.i("声通重音得分", stress + "---");
                // Only the first word's phonemes are averaged, and every engine score read here
                // must be an integer string or parseInt throws.
                JSONArray arrayPhonemes = resultObj.getJSONArray("words").getJSONObject(0).getJSONArray("phonemes");
                int phonemeSum = 0;
                for (int i = 0; i < arrayPhonemes.length(); i++) {
                    JSONObject objPhonemes = arrayPhonemes.getJSONObject(i);
                    phonemeSum += Integer.parseInt(objPhonemes.getString("pronunciation"));
                }
                int phonemeNumber = divideNum(phonemeSum, arrayPhonemes.length());
                Log.i("声通因素细节得分", phonemeNumber + "---");
                int a = multiply(Integer.parseInt(pronunciation), pronunciation_power);
                int b = multiply(Integer.parseInt(stress), accent_power);
                int c = multiply(phonemeNumber, phoneme_power);
                // Types 4, 6 and 18 hold several spoken sub-questions, so their engine details are
                // keyed by question id plus the sub-question number, for example "<id>-2".
                if (getTaskBean().getQuestionTypeId().equals("4") || getTaskBean().getQuestionTypeId().equals("6") || getTaskBean().getQuestionTypeId().equals("18")) {
                    String indexNum = map_speech_questions_index.get(exNum);
                    // Type 6 with answerRule "2" keeps a single entry under the bare question id,
                    // so each new recording replaces the previous one.
                    if (getTaskBean().getQuestionTypeId().equals("6") && getQuestionContent().getString("answerRule").equals("2")) {
                        // Array slots are: 0 pronunciation, 1 phoneme average, 2 stress, 3
                        // integrity, 4 fluency, 5 rhythm, 6 overall. Words fill slots 0 to 2 and
                        // leave the rest empty.
                        audioShengTongInfo.put(getquestionId(), new String[]{pronunciation + "", phonemeNumber + "", stress + "", "", "", "", ""});
                    } else {
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{pronunciation + "", phonemeNumber + "", stress + "", "", "", "", ""});
                    }
                } else {
                    audioShengTongInfo.put(getquestionId(), new String[]{pronunciation + "", phonemeNumber + "", stress + "", "", "", "", ""});
                }
                Log.i("最终得分1", a + "");
                Log.i("最终得分2", c + "");
                Log.i("最终得分3", b + "");
                // The word score is the sum of the three weighted parts.
                score = String.valueOf(additionNum(additionNum(a, b), c));
                Log.i("单词-最终得分 ", score + "");
            } else if (answerSoundTypeLable.equals("sentence")) {//句子
                /*
                 * 语音句子规则
                 * 发音 ＋ 完整度 ＋ 流畅度 ＋ 韵律 ＋ 总分(语法权重) 加权得分
                 * */
                ExercisesScoreRulesBean.SoundStandardBean.SentenceBean objSentence = soundStandard.getSentence();
                double pronunciation_power_sentence = Double.parseDouble(divideNum(objSentence.getPronunciation(), 100, true));
                double integrity_power_sentence = Double.parseDouble(divideNum(objSentence.getIntegrity(), 100, true));
                double fluency_power_sentence = Double.parseDouble(divideNum(objSentence.getFluency(), 100, true));
                double rhythm_power_sentence = Double.parseDouble(divideNum(objSentence.getRhythm(), 100, true));
                double grammar_power_sentence = Double.parseDouble(divideNum(objSentence.getGrammar(), 100, true));
                String pronunciation = resultObj.getString("pronunciation");
                String integrity = resultObj.getString("integrity");
                String fluency = resultObj.getString("fluency");
                String rhythm = resultObj.getString("rhythm");
                String overall = resultObj.getString("overall");

                int a = multiply(Integer.parseInt(pronunciation), pronunciation_power_sentence);
                int b = multiply(Integer.parseInt(integrity), integrity_power_sentence);
                int c = multiply(Integer.parseInt(fluency), fluency_power_sentence);
                int d = multiply(Integer.parseInt(rhythm), rhythm_power_sentence);
                int e = multiply(Integer.parseInt(overall), grammar_power_sentence);
                Log.i("句子-句子发音得分a ", a + "");
                Log.i("句子-句子发音得分b ", b + "");
                Log.i("句子-句子发音得分c ", c + "");
                Log.i("句子-句子发音得分d ", d + "");
                Log.i("句子-句子发音得分e ", e + "");
                if (getTaskBean().getQuestionTypeId().equals("4") || getTaskBean().getQuestionTypeId().equals("6") || getTaskBean().getQuestionTypeId().equals("18")) {
                    String indexNum = map_speech_questions_index.get(exNum);
                    if (getTaskBean().getQuestionTypeId().equals("6") && getQuestionContent().getString("answerRule").equals("2")) {
                        // Sentences and paragraphs fill slots 0 and 3 to 6 and leave the word-only
                        // slots 1 and 2 empty.
                        audioShengTongInfo.put(getquestionId(), new String[]{pronunciation + "", "", "", integrity + "", fluency + "", rhythm + "", overall + ""});
                    } else {
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{pronunciation + "", "", "", integrity + "", fluency + "", rhythm + "", overall + ""});
                    }
                    Log.i("句子-声通角色扮演评分 indexNum", indexNum + "");
                    Log.i("句子-声通角色扮演评分 indexNum", audioShengTongInfo.toString() + "");
                } else {
                    audioShengTongInfo.put(getquestionId(), new String[]{pronunciation + "", "", "", integrity + "", fluency + "", rhythm + "", overall + ""});
                }
                // The sentence score is the sum of all five weighted parts.
                score = String.valueOf(additionNum(additionNum(additionNum(a, b), additionNum(c, d)), e));
                Log.i("句子-最终得分 ", score + "");
            } else if (answerSoundTypeLable.equals("paragraph")) {//段落
                /*
                 * 语音段落和其他规则
                 * 发音 ＋ 完整度 ＋ 流畅度 ＋ 韵律 ＋ 总分(语法权重) 加权得分
                 * */
                ExercisesScoreRulesBean.SoundStandardBean.ParagraphBean objParagraph = soundStandard.getParagraph();
                double pronunciation_power_sentence = Double.parseDouble(divideNum(objParagraph.getPronunciation(), 100, true));
                double integrity_power_sentence = Double.parseDouble(divideNum(objParagraph.getIntegrity(), 100, true));
                double fluency_power_sentence = Double.parseDouble(divideNum(objParagraph.getFluency(), 100, true));
                double rhythm_power_sentence = Double.parseDouble(divideNum(objParagraph.getRhythm(), 100, true));
                double grammar_power_sentence = Double.parseDouble(divideNum(objParagraph.getGrammar(), 100, true));
                Log.i("段落pronunciation_power_sentence", pronunciation_power_sentence + "");
                Log.i("段落integrity_power_sentence", integrity_power_sentence + "");
                Log.i("段落fluency_power_sentence", fluency_power_sentence + "");
                Log.i("段落rhythm_power_sentence", rhythm_power_sentence + "");
                Log.i("段落grammar_power_sentence", grammar_power_sentence + "");
                String pronunciation = resultObj.getString("pronunciation");
                String integrity = resultObj.getString("integrity");
                String fluency = resultObj.getString("fluency");
                String rhythm = resultObj.getString("rhythm");
                String overall = resultObj.getString("overall");

                int a = multiply(Integer.parseInt(pronunciation), pronunciation_power_sentence);
                int b = multiply(Integer.parseInt(integrity), integrity_power_sentence);
                int c = multiply(Integer.parseInt(fluency), fluency_power_sentence);
                int d = multiply(Integer.parseInt(rhythm), rhythm_power_sentence);
                int e = multiply(Integer.parseInt(overall), grammar_power_sentence);
                Log.i("段落和其他-得分a ", a + "");
                Log.i("段落和其他-得分b ", b + "");
                Log.i("段落和其他-得分c ", c + "");
                Log.i("段落和其他-得分d ", d + "");
                Log.i("段落和其他-得分e ", e + "");
                if (getTaskBean().getQuestionTypeId().equals("4") || getTaskBean().getQuestionTypeId().equals("6") || getTaskBean().getQuestionTypeId().equals("18")) {
                    String indexNum = map_speech_questions_index.get(exNum);
                    if (getTaskBean().getQuestionTypeId().equals("6") && getQuestionContent().getString("answerRule").equals("2")) {
                        audioShengTongInfo.put(getquestionId(), new String[]{pronunciation + "", "", "", integrity + "", fluency + "", rhythm + "", overall + ""});
                    } else {
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{pronunciation + "", "", "", integrity + "", fluency + "", rhythm + "", overall + ""});
                    }
                } else {
                    audioShengTongInfo.put(getquestionId(), new String[]{pronunciation + "", "", "", integrity + "", fluency + "", rhythm + "", overall + ""});
                }
                score = String.valueOf(additionNum(additionNum(additionNum(a, b), additionNum(c, d)), e));
                Log.i("段落和其他-最终得分 ", score + "");
            } else if (answerSoundTypeLable.equals("expand")) {
                ExercisesScoreRulesBean.SoundStandardBean.ExpandBean objExpand = soundStandard.getExpand();
                double pronunciation_power_sentence = Double.parseDouble(divideNum(objExpand.getPronunciation(), 100, true));
                double integrity_power_sentence = Double.parseDouble(divideNum(objExpand.getIntegrity(), 100, true));
                double fluency_power_sentence = Double.parseDouble(divideNum(objExpand.getFluency(), 100, true));
                double grammar_power_sentence = Double.parseDouble(divideNum(objExpand.getGrammar(), 100, true));
                Log.i("段落pronunciation_power_sentence", pronunciation_power_sentence + "");
                Log.i("段落integrity_power_sentence", integrity_power_sentence + "");
                Log.i("段落fluency_power_sentence", fluency_power_sentence + "");
                Log.i("段落grammar_power_sentence", grammar_power_sentence + "");
                String pronunciation = resultObj.getString("pronunciation");
                String integrity = resultObj.getString("integrity");
                String fluency = resultObj.getString("fluency");
                String overall = resultObj.getString("overall");
                // 开放题最终得分取声通总分
                score = overall;

                int a = multiply(Integer.parseInt(pronunciation), pronunciation_power_sentence);
                int b = multiply(Integer.parseInt(integrity), integrity_power_sentence);
                int c = multiply(Integer.parseInt(fluency), fluency_power_sentence);
                int e = multiply(Integer.parseInt(overall), grammar_power_sentence);
                Log.i("段落和其他-得分a ", a + "");
                Log.i("段落和其他-得分b ", b + "");
                Log.i("段落和其他-得分c ", c + "");
                Log.i("段落和其他-得分e ", e + "");
                if (getTaskBean().getQuestionTypeId().equals("4") || getTaskBean().getQuestionTypeId().equals("6") || getTaskBean().getQuestionTypeId().equals("18")) {
                    String indexNum = map_speech_questions_index.get(exNum);
                    if (getTaskBean().getQuestionTypeId().equals("6") && getQuestionContent().getString("answerRule").equals("2")) {
                        // Open questions have no rhythm, so slot 5 stays empty.
                        audioShengTongInfo.put(getquestionId(), new String[]{pronunciation + "", "", "", integrity + "", fluency + "", "", overall + ""});
                    } else {
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{pronunciation + "", "", "", integrity + "", fluency + "", "", overall + ""});
                    }
                } else {
                    audioShengTongInfo.put(getquestionId(), new String[]{pronunciation + "", "", "", integrity + "", fluency + "", "", overall + ""});
                }
                additionNum(additionNum(a, b), additionNum(c, e));
                Log.i("段落-最终得分 ", score + "");
            }

            TaskInfoBean taskInfoBean = getTaskBean();
            if (taskInfoBean.getQuestionTypeId().equals("4") || taskInfoBean.getQuestionTypeId().equals("6") || taskInfoBean.getQuestionTypeId().equals("18")) {
                String indexNum = map_speech_questions_index.get(exNum);
                // startRecordMap keeps, per exercise, the latest score of each sub-question
                // number. Re-recording a number overwrites its score.
                if (startRecordMap.get(exNum) != null) {
                    startRecordMap.get(exNum).put(indexNum, score);
                } else {
                    Map<String, String> objAnswer = new HashMap<>();
                    objAnswer.put(indexNum, score);
                    startRecordMap.put(exNum, objAnswer);
                }
                List<String> arrayList = new ArrayList<>();
                // Values are copied in HashMap iteration order, which need not follow the
                // sub-question numbers.
                for (Map.Entry<String, String> entry : startRecordMap.get(exNum).entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    arrayList.add(value);
                }
                answerListMap.put(getquestionId(), arrayList);
                // Type 6 with any answerRule other than "1" also keeps one overall score in
                // answerAudioMap.
                if(taskInfoBean.getQuestionTypeId().equals("6") && !getQuestionContent().getString("answerRule").equals("1")){
                    answerAudioMap.put(getquestionId(), score);
                }
            } else {
                answerAudioMap.put(getquestionId(), score);
            }
            TaskInfoBean taskBean = map_Task.get(exNum);
            JSONObject objQuestionContent = getQuestionContent();
            // For type 4, navigation to the next sub-question goes through next04 only for the
            // entry whose num matches the current index.
            if (taskBean.getQuestionTypeId().equals("4")) {
                JSONArray contentList = objQuestionContent.getJSONArray("contentList");
                String indexNum = map_speech_questions_index.get(exNum);
                for (int v = 0; v < contentList.length(); v++) {
                    JSONObject objList = contentList.getJSONObject(v);
                    if (indexNum.equals(objList.getString("num"))) {
                        String answerText = objList.getString("answerText");
                        Log.i("录音答案", answerText);
                        if (exitQuizOrCutOut == 1) {
                            next04(indexNum, contentList.length());
                        }
                    }
                }
            } else if (taskBean.getQuestionTypeId().equals("6")) {
                JSONArray contentList = objQuestionContent.getJSONArray("contentList");
                String indexNum = map_speech_questions_index.get(exNum);
                for (int v = 0; v < contentList.length(); v++) {
                    JSONObject objList = contentList.getJSONObject(v);
                    if (indexNum.equals(objList.getString("num"))) {
                        String answerText = objList.getString("answerText");
                        Log.i("录音答案", answerText);
                        // With answerRule "1" each sub-question advances through next06. Any other
                        // rule switches to the auto-next path below.
                        if (objQuestionContent.getString("answerRule").equals("1")) {
                            if (exitQuizOrCutOut == 1) {
                                next06(indexNum, contentList.length());
                            }
                        } else {
                            autoNextBoolean = true;
                        }
                    }
                }
            }

            // When exitQuizOrCutOut is 0 the scores above are kept, but no stars, next button or
            // advance follow.
            if (exitQuizOrCutOut == 0) {
                return;
            }
            // When autoNextBoolean is true, scoreNext runs and the next button is shown. Otherwise
            // stars are shown from the integer score, which fails into the outer catch if score is
            // still empty.
            if (autoNextBoolean) {
                try {
                    scoreNext();
                    binding.btnNext.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                showStar(Integer.parseInt(score), false);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //语音类型获取
    private String answerSoundTypeLable(String answerSoundType) {
        Log.i("语音题类型", answerSoundType);
        // This must be stored before recording starts, since the result callback has no other
        // record of the type.
        answerSoundTypeLableMap.put(exNum, answerSoundType);
        /*
         * 测评开放式问题时，参数值为expand
         * */
        if (answerSoundType.equals("word")) {
            recordingTypeFlag = "word";
            return "word.eval";
        } else if (answerSoundType.equals("sentence")) {
            recordingTypeFlag = "sentence";
            return "sent.eval.pro";
        } else if (answerSoundType.equals("paragraph")) {
            recordingTypeFlag = "paragraph";
            return "para.eval";
        } else if (answerSoundType.equals("expand")) {
            recordingTypeFlag = "expand";
            return "open.eval";//完全开放性问题
        } else {
            recordingTypeFlag = "word";
            return "para.eval";
        }
    }

    /**
     * Builds the engine settings for the current exercise and starts a cloud recording with
     * mOnRecorderListener.
     */
    private void startRecord() {
        // Star audio is paused before the recording begins.
        pauseStarAudio();
        RecordSetting recordSetting = new RecordSetting();
        recordSetting.setCoreProvideType("cloud");//云
        // This is the default. The branches below replace it, and it stays word.eval only if no
        // contentList entry matches the current index.
        recordSetting.setCoreType("word.eval");//类型
        TaskInfoBean map_taskBean = map_Task.get(exNum);
        try {
            JSONObject objQuestionContent = getQuestionContent();
            if (map_taskBean.getQuestionTypeId().equals("4")) {
                JSONArray contentList = objQuestionContent.getJSONArray("contentList");
                String indexNum = map_speech_questions_index.get(exNum);
                for (int v = 0; v < contentList.length(); v++) {
                    JSONObject objList = contentList.getJSONObject(v);
                    // Only the entry whose num equals the current sub-question index sets the core
                    // type and reference text.
                    if (indexNum.equals(objList.getString("num"))) {
                        String answerText = objList.getString("answerText");
                        Log.i("录音答案", answerText);
                        recordSetting.setCoreType(answerSoundTypeLable(objList.getString("answerSoundType")));
                        recordSetting.setRefText(answerText);
                    }
                }
            } else if (map_taskBean.getQuestionTypeId().equals("6")) {
                JSONArray contentList = objQuestionContent.getJSONArray("contentList");
                String indexNum = map_speech_questions_index.get(exNum);
                for (int v = 0; v < contentList.length(); v++) {
                    JSONObject objList = contentList.getJSONObject(v);
                    if (indexNum.equals(objList.getString("num"))) {
                        String answerText = objList.getString("answerText");
                        Log.i("录音答案", answerText);
                        recordSetting.setCoreType(answerSoundTypeLable(objList.getString("answerSoundType")));
                        recordSetting.setRefText(answerText);
                        // Type 6 with any answerRule other than "1" uses the auto-next path after
                        // scoring.
                        if (!objQuestionContent.getString("answerRule").equals("1")) {
                            autoNextBoolean = true;
                        }
                    }
                }
            } else {
                Log.i("单语音题", autoNextBoolean + "-----");
                autoNextBoolean = true;
                String answerText = objQuestionContent.getString("answerText");
                recordSetting.setCoreType(answerSoundTypeLable(objQuestionContent.getString("answerSoundType")));
                Log.i("录音答案-单语音题", answerText);
                recordSetting.setRefText(answerText);
                // Type 16 is scored by keypoints. Each comma-separated part of answerText becomes
                // one keypoint with an equal share of the weight.
                if (map_taskBean.getQuestionTypeId().equals("16")) {
                    String[] arrayAnswer;
                    if (answerText.contains(",")) {
                        arrayAnswer = answerText.split(",");
                    } else {
                        arrayAnswer = new String[]{answerText};
                    }
                    recordSetting.setqType(6);
                    recordSetting.setKeypoints_weight(1);
                    List<Map> weightList = new ArrayList<>();
                    for (int k = 0; k < arrayAnswer.length; k++) {
                        Map<String, Object> weightMap = new HashMap<>();
                        weightMap.put("keypoint", arrayAnswer[k]);
                        // The weight is 1 divided by the number of parts, for example "a,b,c"
                        // gives three keypoints of about 0.333 each, and a text with no comma
                        // gives one keypoint of 1.0.
                        weightMap.put("weight", Double.parseDouble(String.valueOf(1)) / Double.parseDouble(String.valueOf(arrayAnswer.length)));
                        weightList.add(weightMap);
                    }
                    //转成json数组的字符串
                    recordSetting.setKeypoints(gson.toJson(weightList));
                }
            }
            SkEgnManager.getInstance(this).startRecord(recordSetting, mOnRecorderListener);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //录音按钮的点击事件
    public void btnRecording() {
        // The order matters. Audio is reset and stopped, and the current video is completed,
        // before recording starts, so no playback overlaps the recording.
        binding.btnRecording.setOnClickListener(v -> {
            //防止快速重复点击
            if (Tools.isFastDoubleClicklong()) {
                return;
            }
            restorativeAudioState();

            stopAudioAll();
            // Type "5" needs a selected option in answerMap under the current question id before
            // recording. The task01 option callbacks are what fill it.
            if (getTaskBean().getQuestionTypeId().equals("5")) {
                String answer = answerMap.get(getquestionId());
                if (answer == null || answer.length() == 0) {
                    toast("请完成选项作答后，在进行录音");
                    return;
                }
            }
            // The video is skipped when its url is empty; otherwise it is forced to completion.
            if (Jzvd.CURRENT_JZVD != null && !Jzvd.CURRENT_JZVD.video_url.equals("")) {
                Jzvd.CURRENT_JZVD.onCompletion();
            }
            if (Objects.requireNonNull(getTaskBean()).getQuestionTypeId().equals("18")) {
                // Type "18" opens the answer dialog only when audio18CompletionStatus is 1. Any
                // other value only shows the loading toast.
                if (audio18CompletionStatus == 1) {
                    stopMyBtnAnimation();
                    dialog_taskAiAnswer = new Dialog_TaskAiAnswer();
                    dialog_taskAiAnswer.show();
                } else {
                    toast("正在加载，请等待...");
                }
            } else {//录音
                if (!btnRecordingBoolean) {
                    speechStart();
                    btnRecordingBoolean = true;
                } else {
                    speechStop();
                }
            }
        });
    }

    /**
     * Applies scoreFinal, stores the per-question result in scoreMap under exNum, plays a sound,
     * then picks a star image. A final score of 0 or -1 plays the oops sound.
     */
    public void showStar(int score) {
        if (exitQuizOrCutOut == 0) return;
        if (exercisesScoreRulesBean.getPaperStandard() == null) {
            toast("评分接口获取失败");
            return;
        }
        ExercisesScoreRulesBean.PaperStandardBean paperStandard_bean = exercisesScoreRulesBean.getPaperStandard();
        int finalScore = scoreFinal(score);
        Log.i("得分", finalScore + "");
        // The record button's visibility is stored with the score to tell recorded answers from
        // the others. Both branches below play the same sound.
        boolean recordingTypeBoolean = binding.btnRecording.getVisibility() == View.VISIBLE;
        scoreMap.put(exNum, new TaskScoreBean(recordingTypeBoolean, finalScore));//存储单题评分
        Log.i("储存单题评分", scoreMap.toString());
        if (finalScore == 0 || finalScore == -1) {
            playSound(R.raw.audiooops);
        } else {
            if (recordingTypeBoolean) {
                playSound(R.raw.audiogood);
            } else {
                playSound(R.raw.audiogood);
            }
        }
        // Thresholds are checked from highest to lowest and the first match wins, so they must not
        // increase from getFiveStar down to getHalfStar. For example, with getFourStar 80 and
        // getHalfThreeStar 70, a score of 75 shows imgstart7.
        if (finalScore >= paperStandard_bean.getFiveStar()) {                      //10
            binding.guliIv.setImageResource(R.mipmap.imgstart10);
        } else if (finalScore >= paperStandard_bean.getHalfFourStar()) {           //9
            binding.guliIv.setImageResource(R.mipmap.imgstart9);
        } else if (finalScore >= paperStandard_bean.getFourStar()) {               //8
            binding.guliIv.setImageResource(R.mipmap.imgstart8);
        } else if (finalScore >= paperStandard_bean.getHalfThreeStar()) {          //7
            binding.guliIv.setImageResource(R.mipmap.imgstart7);
        } else if (finalScore >= paperStandard_bean.getThreeStar()) {              //6
            binding.guliIv.setImageResource(R.mipmap.imgstart6);
        } else if (finalScore >= paperStandard_bean.getHalfTwoStar()) {            //5
            binding.guliIv.setImageResource(R.mipmap.imgstart5);
        } else if (finalScore >= paperStandard_bean.getTwoStar()) {                //4
            binding.guliIv.setImageResource(R.mipmap.imgstart4);
        } else if (finalScore >= paperStandard_bean.getHalfOneStar()) {            //3
            binding.guliIv.setImageResource(R.mipmap.imgstart3);
        } else if (finalScore >= paperStandard_bean.getOneStar()) {                //2
            binding.guliIv.setImageResource(R.mipmap.imgstart2);
        } else if (finalScore >= paperStandard_bean.getHalfStar()) {               //1
            binding.guliIv.setImageResource(R.mipmap.imgstart1);
        } else if (finalScore < paperStandard_bean.getHalfStar()) {                //0
            binding.guliIv.setImageResource(R.mipmap.imgstart0);
        }
        //动画提示
        binding.guliIv.setVisibility(View.VISIBLE);

        //缩放效果
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(binding.guliIv, "scaleX", 0.3f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(binding.guliIv, "scaleY", 0.3f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        // The scale-up takes 500 ms and the image is hidden at 1600 ms, so the full-size image
        // stays on screen for about 1100 ms.
        animatorSet.setDuration(500);// 设置动画持续时间
        animatorSet.setInterpolator(new SpringScaleInterpolator(0.4f)); // 设置动画插值器为弹性缩放插值器
        animatorSet.playTogether(animatorX, animatorY);// 将X轴和Y轴动画组合在一起
        animatorSet.start();


        // The no-argument Handler uses the calling thread's Looper, so this must run on the main
        // thread.
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            enableInteraction1000();
            binding.guliIv.setVisibility(View.GONE);
        }, 1600);
    }


    /**
     * Unlike showStar(int), this skips scoreFinal and scoreMap and uses the raw score for both
     * sound and stars.
     */
    public void showStar(int score, boolean bool) {
        if (exercisesScoreRulesBean.getPaperStandard() == null) {
            toast("评分接口获取失败");
            return;
        }
        ExercisesScoreRulesBean.PaperStandardBean paperStandard_bean = exercisesScoreRulesBean.getPaperStandard();
        if (score != 0 && score != -1) {
            playSound(R.raw.audiogood);
        } else {
            playSound(R.raw.audiooops);
        }

        if (score >= paperStandard_bean.getFiveStar()) {                      //10
            binding.guliIv.setImageResource(R.mipmap.imgstart10);
        } else if (score >= paperStandard_bean.getHalfFourStar()) {           //9
            binding.guliIv.setImageResource(R.mipmap.imgstart9);
        } else if (score >= paperStandard_bean.getFourStar()) {               //8
            binding.guliIv.setImageResource(R.mipmap.imgstart8);
        } else if (score >= paperStandard_bean.getHalfThreeStar()) {          //7
            binding.guliIv.setImageResource(R.mipmap.imgstart7);
        } else if (score >= paperStandard_bean.getThreeStar()) {              //6
            binding.guliIv.setImageResource(R.mipmap.imgstart6);
        } else if (score >= paperStandard_bean.getHalfTwoStar()) {            //5
            binding.guliIv.setImageResource(R.mipmap.imgstart5);
        } else if (score >= paperStandard_bean.getTwoStar()) {                //4
            binding.guliIv.setImageResource(R.mipmap.imgstart4);
        } else if (score >= paperStandard_bean.getHalfOneStar()) {            //3
            binding.guliIv.setImageResource(R.mipmap.imgstart3);
        } else if (score >= paperStandard_bean.getOneStar()) {                //2
            binding.guliIv.setImageResource(R.mipmap.imgstart2);
        } else if (score >= paperStandard_bean.getHalfStar()) {               //1
            binding.guliIv.setImageResource(R.mipmap.imgstart1);
        } else if (score < paperStandard_bean.getHalfStar()) {                //0
            binding.guliIv.setImageResource(R.mipmap.imgstart0);
        }
        //动画提示
        binding.guliIv.setVisibility(View.VISIBLE);

        //缩放效果
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(binding.guliIv, "scaleX", 0.3f, 1.0f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(binding.guliIv, "scaleY", 0.3f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(500);// 设置动画持续时间
        animatorSet.setInterpolator(new SpringScaleInterpolator(0.4f)); // 设置动画插值器为弹性缩放插值器
        animatorSet.playTogether(animatorX, animatorY);// 将X轴和Y轴动画组合在一起
        animatorSet.start();


        Handler handler = new Handler();
        handler.postDelayed(() -> {
            enableInteraction1000();
            binding.guliIv.setVisibility(View.GONE);
        }, 1600);
    }

    /**
     * exNum must be a valid index into listTaskJsonObject, or get throws. A null entry yields "".
     */
    public String getquestionId() {
        return listTaskJsonObject.get(exNum) != null ? listTaskJsonObject.get(exNum).getId() : "";//取 当前下标 json对象
    }

    public String getquestionTypeId() {
        return listTaskJsonObject.get(exNum) != null ? (listTaskJsonObject.get(exNum).getQuestionTypeId()) : "";//取 当前下标 json对象
    }

    /**
     * Parses again on every call. Returns null when the content is not valid JSON. A missing
     * map_Task entry for exNum throws NullPointerException, which is not caught here.
     */
    private JSONObject getQuestionContent() {
        try {
            String questionContent = map_Task.get(exNum).getQuestionContent();
            return new JSONObject(questionContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
    private JSONObject getAnswerContent() {
        try {
            String answerContent = map_Task.get(exNum).getAnswerContent();
            return new JSONObject(answerContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 当前下标的 实体
     */
    private TaskInfoBean getTaskBean() {
        try {
            if (map_Task.get(exNum) != null)
                return map_Task.get(exNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * "arrange" equal to "2" picks baseTask1; any other value picks baseTask1arrange1. Both sets
     * of callbacks behave the same.
     */
    private View task01() throws JSONException {//选择  试题
        JSONObject JSON01 = getQuestionContent();
        Log.i("task01", JSON01.toString());
        if (JSON01.getString("arrange").equals("2")) {
            return baseTask1(
                    JSON01.getString("layout"), JSON01, new ExercisesStartAudioInterface() {

                        @Override
                        public void audioOnClick(String RUL, ImageView iv) {
                            restorativeAudioState();
                            startMyBtnAudio_AnimationDrawable(iv);
                            myAudioStart(RUL);

                        }

                        @Override
                        public void audioOnClick(String RUL) {
                            restorativeAudioState();
                            myAudioStart(RUL);
                        }

                        @Override
                        public void indexOnClick(String index) {
                            answerMap.put(getquestionId(), index);      //下标    放入答案集合
                        }
                    });
        } else {
            return baseTask1arrange1(
                    JSON01.getString("layout"), JSON01, new ExercisesStartAudioInterface() {

                        @Override
                        public void audioOnClick(String RUL, ImageView iv) {

                            restorativeAudioState();
                            startMyBtnAudio_AnimationDrawable(iv);
                            myAudioStart(RUL);

                        }

                        @Override
                        public void audioOnClick(String RUL) {
                            restorativeAudioState();
                            myAudioStart(RUL);

                        }

                        @Override
                        public void indexOnClick(String index) {
                            answerMap.put(getquestionId(), index);      //下标    放入答案集合
                        }
                    });
        }
    }

    /**
     * Builds a video exercise that starts playing at once and registers the player in mapJzvdStd
     * under exNum.
     */
    private View task02() throws JSONException {        //视频  试题
        JSONObject jsonObjectTask02 = new JSONObject(Objects.requireNonNull(map_Task.get(exNum)).getQuestionContent());//取 当前下标 json对象
        final String titleVideo = jsonObjectTask02.getString("titleVideo");
        View inflate = View.inflate(this, R.layout.task_02, null);
        LinearLayout ll_task_02 = inflate.findViewById(R.id.ll_task_02);
        ll_task_02.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first because setLayoutParams triggers another layout pass, which would
                // otherwise call this again. The width is set only once, to the screen width.
                ll_task_02.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int screenWidth = Tools.getScreenWidth(ExercisesActivity.this);
                ViewGroup.LayoutParams params = ll_task_02.getLayoutParams();
                params.width = screenWidth;
                ll_task_02.setLayoutParams(params);
            }
        });
        JzvdStd jzvdStd = inflate.findViewById(R.id.jcvideoView);

        Tools.loadCover01(ExercisesActivity.this, titleVideo, jzvdStd.thumbImageView);//封面
        TextView tvTitle = inflate.findViewById(R.id.txt_title);
        tvTitle.setText(getQuestionContent().getString("stem"));
        mapJzvdStd.put(exNum, jzvdStd);
        jzvdStd.setUp(titleVideo, "");
        jzvdStd.startVideo();

        // Starting or pausing the video stops speech and the button animation so audio does not
        // overlap.
        jzvdStd.onVideoStartListener = s -> {
            if ("video_start".equals(s)) {
                //视频开启 停止语音播报
                speechStop();
                stopMyBtnAnimation();
            } else if ("video_end".equals(s)) {
                //视频播放结束，不处理
            } else if ("video_pause".equals(s)) {
                //视频暂停
                speechStop();
                stopMyBtnAnimation();
            }
        };
        tvTitle.setText(getQuestionContent().getString("stem"));
        return inflate;
    }

    private View task03() throws JSONException {
        return baseTask03(listTaskJsonObject.get(exNum));
    }

    private View task04() throws JSONException {
        // The next button is hidden for this type; moving on goes through the sub-item callback.
        binding.btnNext.setVisibility(View.GONE);
        TaskInfoBean taskBean = map_Task.get(exNum);
        JSONObject jsonObject1Task04 = ((JSONObject) Objects.requireNonNull(getQuestionContent()).getJSONArray("contentList").get(0));//取第一条
        // Seeds the default sub-item from the first entry's "num" only when none is stored yet, so
        // a position already recorded for this exercise is kept.
        if (map_speech_questions_index.get(exNum) == null)
            map_speech_questions_index.put(exNum, jsonObject1Task04.getString("num"));//默认选项
        return baseTask04(
                taskBean, next -> {

                    TaskNextIndexBean.Task04Index taskNextIndex = map_index_next04.get(exNum);
                    // next is compared as a string against the sub-item count. With 3 sub-items,
                    // next "3" marks the last one and sets task04Boolean.
                    if (next.equals("" + taskNextIndex.getList().size())) {
                        task04Boolean = true;
                        Log.i("task04 最后一题了", next + "---" + taskNextIndex.getList().size());
                    }
                    Log.i("task04切换", "切换" + next + "---" + taskNextIndex.getList().size());
                    try {
                        // When sortDirection is "1", switching only stops the audio. Otherwise it
                        // records the new sub-item first, because startPlayerTaskAudio is called
                        // after it and runs with that index stored.
                        if (getQuestionContent().getString("sortDirection").equals("1")) {
                            myAudioStop();
                            pauseStarAudio();
                        } else {
                            restorativeAudioState();
                            //记录 下一题的 下标
                            map_speech_questions_index.put(exNum, next);
                            stopAudioAll();
                            startPlayerTaskAudio();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
        );
    }

    /**
     * Builds the list exercise. Its width is the screen width minus the x60 dimension. The header
     * image and stem come from the first entry and are later swapped by taps.
     */
    public View baseTask04(TaskInfoBean taskBean, ExercisesIndexInterface indexOnClick) throws JSONException {
        View inflate = View.inflate(this, R.layout.task_04, null);
        LinearLayout llTask04 = inflate.findViewById(R.id.llTask04);
        ImageView imageView = inflate.findViewById(R.id.img);
        TextView textView = inflate.findViewById(R.id.tvTitle);
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels;
        ViewGroup.LayoutParams params_llTask04 = llTask04.getLayoutParams();
        params_llTask04.width = width - getResources().getDimensionPixelSize(R.dimen.x60);
        llTask04.setLayoutParams(params_llTask04);
        JSONObject questionContent = new JSONObject(taskBean.getQuestionContent());
        JSONArray jsonArray = questionContent.getJSONArray("contentList");

        //构造适配器接口数据
        List<TaskInfoBean.Task04> listTask04 = new ArrayList<>();//适配器对象集合
        List<TaskNextIndexBean> listIndex = new ArrayList<>();//下标对象集合

        for (int i = 0; i < jsonArray.length(); i++) {
            Log.i("循环题", i + "---");
            String itemJson = jsonArray.getString(i);
            TaskInfoBean.Task04 bean04 = gson.fromJson(itemJson, TaskInfoBean.Task04.class);
            listTask04.add(bean04);
            // Only the first index entry is created with the last flag true; all others get false.
            if (i == 0) listIndex.add(new TaskNextIndexBean(i + "", false, true));
            else listIndex.add(new TaskNextIndexBean(i + "", false, false));
            if (i == 0) {
                // A null or empty titlePhoto hides the image instead of loading it.
                if (listTask04.get(i).getTitlePhoto() == null || listTask04.get(i).getTitlePhoto().isEmpty()) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    Tools.setImageViewSize(ExercisesActivity.this, imageView);
                    Tools.loadImg(ExercisesActivity.this, listTask04.get(i).getTitlePhoto(), imageView);
                }

                if (listTask04.get(i).getStemFontSize() != null) {
                    String fontSize = listTask04.get(i).getStemFontSize();
                    String fontStyleT4 = listTask04.get(i).getStemFontStyle();

                    // 将数字字符串转换为整数
                    int textSize = Integer.parseInt(fontSize);
                    if ("2".equals(fontStyleT4)) {
                        TextAttributeUtils.setupLeftAlignedTextView(ExercisesActivity.this, textView, textSize, R.color.gray_4D5364);
                    } else if ("1".equals(fontStyleT4)) {
                        TextAttributeUtils.setupCenterAlignedTextView(ExercisesActivity.this, textView, textSize, R.color.gray_4D5364);
                    }
                }

                String processedText = TextSpaceUtils.processTextForWordWrap(listTask04.get(i).getStem());
                textView.setText(processedText);
            }
        }
        RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
        Tools.recLineBreakLoad(recyclerView);
        MyAdapterbaseTask04 myAdapterbaseTask04 = new MyAdapterbaseTask04(
                ExercisesActivity.this, listTask04, imageView, textView,
                R.layout.item_task04, listIndex, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String indexString) {
                restorativeAudioState();
                speechStop();
                stopMyBtnAnimation();

                if (listTask04.get(Integer.parseInt(indexString)).getTitlePhoto() == null
                        || "".equals(listTask04.get(Integer.parseInt(indexString)).getTitlePhoto())) {
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setVisibility(View.VISIBLE);
                    Tools.setImageViewSize(ExercisesActivity.this, imageView);
                    Tools.loadImg(ExercisesActivity.this, listTask04.get(Integer.parseInt(indexString)).getTitlePhoto(), imageView);
                }

                if (listTask04.get(Integer.parseInt(indexString)).getStemFontSize() != null) {
                    String fontSize = listTask04.get(Integer.parseInt(indexString)).getStemFontSize();
                    String fontStyleT4 = listTask04.get(Integer.parseInt(indexString)).getStemFontStyle();

                    // 将数字字符串转换为整数
                    int textSize = Integer.parseInt(fontSize);
                    if ("2".equals(fontStyleT4)) {
                        TextAttributeUtils.setupLeftAlignedTextView(ExercisesActivity.this, textView, textSize, R.color.gray_4D5364);
                    } else if ("1".equals(fontStyleT4)) {
                        TextAttributeUtils.setupCenterAlignedTextView(ExercisesActivity.this, textView, textSize, R.color.gray_4D5364);
                    }
                }

                String processedText = TextSpaceUtils.processTextForWordWrap(listTask04.get(Integer.parseInt(indexString)).getStem());
                textView.setText(processedText);

                // The list position here is 0-based, but the stored value is 1-based: tapping the
                // item at "0" stores "1". task04 compares its next value against the list size on
                // the same 1-based scale.
                map_speech_questions_index.put(exNum, String.valueOf(Integer.parseInt(indexString) + 1));
            }
        }, indexOnClick, num -> {
            restorativeAudioState();
            speechStop();
            stopMyBtnAnimation();
            // Unlike the tap handler, this stores num as given and then plays that sub-item's
            // audio.
            map_speech_questions_index.put(exNum, num);//记录当前题的下标
            stopAudioAll();
            startPlayerTaskAudioTask04(num);
        });

        recyclerView.setAdapter(myAdapterbaseTask04);
        // Registered under exNum so the task04 next callback can look up this list's size. It must
        // be in place before that callback first runs, or taskNextIndex there is null.
        map_index_next04.put(exNum, new TaskNextIndexBean.Task04Index(listIndex, myAdapterbaseTask04));
        return inflate;
    }


    /**
     * Moves a task04 group from sub-item index of list_size to the next one. At the last one it
     * only sets autoNextBoolean. map_index_next04 must already hold an entry for exNum.
     */
    public void next04(String index, int list_size) {
        Log.i("task04自动下一小题", index + "---" + list_size);
        int index_int = Integer.parseInt(index);
        TaskNextIndexBean.Task04Index task04Index = map_index_next04.get(exNum);
        List<TaskNextIndexBean> list = task04Index.getList();
        if (index_int < list_size) {//当前题小于最后一题
            autoNextBoolean = false;
            //下一道
            int indexInt = index_int + 1;
            // Position index_int is both replaced here and highlighted below, while the stored
            // speech index is index_int + 1. For example, index "2" touches list position 2 and
            // stores "3".
            list.set(index_int, new TaskNextIndexBean(index + "", false, true));
            MyAdapterbaseTask04 myAdapterbaseTask04 = task04Index.getMyAdapterbaseTask04();
            // All highlight flags are cleared first, so only one item stays selected.
            for (int ii = 0; ii < list.size(); ii++) {
                myAdapterbaseTask04.map.put(list.get(ii).getId(), false);
            }
            myAdapterbaseTask04.map.put(list.get(index_int).getId(), true);
            myAdapterbaseTask04.exercisesIndexInterface.taskIndexOnClick(index_int + "");
            myAdapterbaseTask04.shiji.taskIndexOnClick(index_int + "");
            myAdapterbaseTask04.exercisesIndexInterface1.taskIndexOnClick(index_int + "");
            map_speech_questions_index.put(exNum, indexInt + "");
            btnStartAudioBoolean = false;
            startPlayerTaskAudio();

            //显示下一题的按钮
            if ("4".equals(getquestionTypeId())) {
                List<String> stringList = answerListMap.get(getquestionId());
                // With no submitted answers, or on a JSONException, the button's visibility is
                // left as it was.
                if (stringList != null) {//跟读提交过答案 显示下一题按钮
                    JSONObject questionContent = getQuestionContent();
                    try {
                        JSONArray contentList = questionContent.getJSONArray("contentList");
                        // The button shows only once answers exist for every entry of contentList.
                        if (stringList.size() == contentList.length()) {
                            binding.btnNext.setVisibility(View.VISIBLE);
                        } else {
                            binding.btnNext.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            Log.i("最后一题，录音完自动下一题", "最后一题，录音完自动下一题");
            autoNextBoolean = true;
        }
        // Runs in both branches so the list reflects the new state.
        task04Index.getMyAdapterbaseTask04().notifyDataSetChanged();
    }

    /**
     * Same contract as next04 for task06. It also needs a pager registered in map_task06Viewpage
     * for exNum.
     */
    public void next06(String index, int list_size) {
        int index_int = Integer.parseInt(index);
        TaskNextIndexBean.Task06Index task06Index = map_index_next06.get(exNum);
        List<TaskNextIndexBean> list = task06Index.getList();

        if (index_int < list_size) {//当前题小于最后一题
            autoNextBoolean = false;
            //下一道
            list.set(index_int, new TaskNextIndexBean(index + "", false, true));
            //点击翻页
            map_next06ViewPageIndex.put(exNum, index_int + 1);
        } else {
            autoNextBoolean = true;
            // At the last item the count stays at index_int.
            map_next06ViewPageIndex.put(exNum, index_int);
        }

        task06Index.getMyAdapterbaseTask06().notifyDataSetChanged();
        //自动播放下一题，滑动viewpage
        Log.i("滑动数量", map_next06ViewPageIndex.toString());
        ViewPager viewPager = map_task06Viewpage.get(exNum);
        // The pager's count comes from map_next06ViewPageIndex when answerRule is "1", so the
        // adapter must be notified before setCurrentItem, or the target page is not yet counted.
        // ViewPager clamps a target past the end to the last page: with index "1" the count
        // becomes 2, and setCurrentItem(2) lands on page 1.
        viewPager.getAdapter().notifyDataSetChanged();
        viewPager.setCurrentItem(map_next06ViewPageIndex.get(exNum));
    }

    private View task05() throws JSONException {
        TaskInfoBean taskInfoBean = map_Task.get(exNum);
        JSONObject questionContent = getQuestionContent();
        Log.i("task05", questionContent.toString());
        // arrange "2" uses baseTask05, any other value uses baseTask05arrange. getString throws
        // JSONException if the key is absent. Both callbacks store the chosen index under the
        // current question id.
        if (questionContent.getString("arrange").equals("2")) {
            View view = baseTask05(taskInfoBean, new ExercisesStartAudioInterface() {
                @Override
                public void indexOnClick(String index) {
                    answerMap.put(getquestionId(), index);
                }

                @Override
                public void audioOnClick(String path) {
                    restorativeAudioState();
                    myAudioStart(path);
                }

                @Override
                public void audioOnClick(String path, ImageView imageView) {
                    restorativeAudioState();
                    startMyBtnAudio_AnimationDrawable(imageView);
                    myAudioStart(path);
                }
            });
            return view;
        } else {
            View view = baseTask05arrange(taskInfoBean, new ExercisesStartAudioInterface() {
                @Override
                public void indexOnClick(String index) {
                    answerMap.put(getquestionId(), index);
                }

                @Override
                public void audioOnClick(String path) {
                    restorativeAudioState();
                    myAudioStart(path);
                }

                @Override
                public void audioOnClick(String path, ImageView imageView) {
                    restorativeAudioState();
                    startMyBtnAudio_AnimationDrawable(imageView);
                    myAudioStart(path);
                }
            });
            return view;
        }

    }

    private View task06() throws JSONException {
        TaskInfoBean taskInfoBean = map_Task.get(exNum);
        JSONObject questionContent = getQuestionContent();
        // get(0) throws JSONException when contentList is empty.
        JSONObject subcontent = (JSONObject) Objects.requireNonNull(questionContent).getJSONArray("contentList").get(0);
        String answerRule = questionContent.getString("answerRule");
        if (questionContent.getString("answerRule").equals("1")) {

        }
        // Seeded only once per exNum, so a sub-item chosen earlier survives rebuilding the view.
        if (map_speech_questions_index.get(exNum) == null) {//第一次赋值，没翻页没换指针
            map_speech_questions_index.put(exNum, subcontent.getString("num"));
        }
        View view = baseTask06(taskInfoBean,
                answerRule,
                path -> {
                },
                data -> {
                    Log.i("切换", "切换" + data);
                    TaskNextIndexBean.Task06Index task06Index = map_index_next06.get(exNum);
                    // data is compared with the list size, so a value equal to the count marks the
                    // last item.
                    if (data.equals(task06Index.getList().size() + "")) {
                        task04Boolean = true;
                        Log.i("最后一题了", data + "---" + task06Index.getList().size());
                    }
                    Log.i("切换", data + "---" + task06Index.getList().size());
                    // Audio is stopped before the new index is recorded.
                    stopAudioAll();
                    restorativeAudioState();
                    map_speech_questions_index.put(exNum, data);
                });
        return view;
    }


    public View baseTask06(TaskInfoBean taskInfoBean,
                           String answerRule,
                           ExercisesIndexInterface exercisesIndexInterface,
                           ExercisesIndexInterface exercisesIndexInterface1
    ) throws JSONException {
        View viewTask06 = View.inflate(this, R.layout.task_06, null);
        CustomViewPager viewpager = viewTask06.findViewById(R.id.viewpager);
        RecyclerView recyclerView = viewTask06.findViewById(R.id.recyclerView);

        JSONArray jsonArray = new JSONObject(taskInfoBean.getQuestionContent()).getJSONArray("contentList");

        List<TaskNextIndexBean> list = new ArrayList<>();
        // Registered before the pager is filled, because next06 looks it up by exNum.
        map_task06Viewpage.put(exNum, viewpager);
        List<TaskInfoBean.Task04> list1 = new ArrayList<>();
        for (int ix = 0; ix < jsonArray.length(); ix++) {
            Log.i("循环题", ix + "---");
            TaskInfoBean.Task04 task = gson.fromJson(jsonArray.getString(ix), TaskInfoBean.Task04.class);
            list1.add(task);
            // With answerRule "1" only the first item starts with the last flag set, and next06
            // sets it for the rest. Other rules mark every item true, true.
            if (answerRule.equals("1")) {
                if (ix == 0) {
                    list.add(new TaskNextIndexBean(ix + "", false, true));
                } else {
                    list.add(new TaskNextIndexBean(ix + "", false, false));
                }
            } else {
                list.add(new TaskNextIndexBean(ix + "", true, true));
            }
        }


        // map1 is shared by the adapter and the page listener, which keeps exactly one 0-based
        // position key set to true.
        HashMap<String, Boolean> map1 = new HashMap<>();
        // A single item needs no index list, so the RecyclerView is hidden.
        if (list.size() == 1) {
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
        }
        MyAdapterbaseTask06 myAdapterbaseTask06 = new MyAdapterbaseTask06(
                map1,
                list,
                list1,
                viewpager,
                new ExercisesIndexInterface() {
                    @Override
                    public void taskIndexOnClick(String index) {

                    }
                },
                exercisesIndexInterface);
        Tools.recLoad(ExercisesActivity.this, recyclerView, 1);
        recyclerView.setAdapter(myAdapterbaseTask06);

        viewpage06(viewpager, answerRule, list1, map1, myAdapterbaseTask06, exercisesIndexInterface1);
        TaskNextIndexBean.Task06Index task06Index = new TaskNextIndexBean.Task06Index(list, myAdapterbaseTask06);
        // next06 needs both this entry and the pager entry for the same exNum.
        map_index_next06.put(exNum, task06Index);
        return viewTask06;
    }


    public void viewpage06(CustomViewPager viewpage, String answerRule, List<TaskInfoBean.Task04> listImgUrl, Map map,
                           MyAdapterbaseTask06 myAdapterbaseTask06,
                           ExercisesIndexInterface exercisesIndexInterface1) {
        Log.i("主题", listImgUrl.toString());
        ArrayList<Task06Fragment> myFragment = new ArrayList<>();
        for (int i = 0; i < listImgUrl.size(); i++) {
            TaskInfoBean.Task04 task04 = listImgUrl.get(i);
            String stringUrl = task04.getTitlePhoto();
            // Fragments are built up front, one per item, and getItem returns these same
            // instances.
            Task06Fragment task06Fragment = new Task06Fragment(stringUrl);
            myFragment.add(task06Fragment);
        }
        viewpage.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return myFragment.get(position);
            }

            @Override
            public int getCount() {
                // Under answerRule "1" only unlocked pages are counted. That is one page until
                // next06 stores a count for this exNum, then the stored value. Other rules expose
                // every item.
                if (answerRule.equals("1")) {
                    Log.i("最大滑动 数量", map_next06ViewPageIndex.get(exNum) + "");
                    if (map_next06ViewPageIndex.get(exNum) != null) {
                        return map_next06ViewPageIndex.get(exNum);
                    } else {
                        return 1;
                    }
                } else {
                    return listImgUrl.size();
                }

            }

            @Override
            public CharSequence getPageTitle(int position) {
                // 设置PageTitle
                return "";
            }
        });

        //切换监听
        viewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                Log.i("位置", "" + position);
                map.clear();
                map.put(String.valueOf(position), true);
                myAdapterbaseTask06.notifyDataSetChanged();

                // The callback receives the item's num, not the pager position.
                exercisesIndexInterface1.taskIndexOnClick(listImgUrl.get(position).getNum());


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private View task07() throws JSONException {
        JSONObject questionContent = getQuestionContent();
        JSONObject subcontent = (JSONObject) Objects.requireNonNull(questionContent).getJSONArray("contentList").get(0);
        // Seeded once per exNum, as in task06. It throws JSONException if contentList is empty.
        if (map_speech_questions_index.get(exNum) == null) {//第一次赋值，没翻页没换指针
            map_speech_questions_index.put(exNum, subcontent.getString("num"));
        }
        View view = baseTask07(Objects.requireNonNull(getTaskBean()));
        return view;
    }

    public void mediaPlayerTask07Start(String s) {
        try {
            Log.i("播放地址07", s);
            pauseStarAudio();
            myAudioStop();
            // A fresh player is built only when the bar is at 0 and no timer runs, as after
            // completion or myAudioStop07. After myAudioPuase07 the progress stays where it was,
            // so the else path keeps the existing player.
            if (binding.seekbarAudioTask07.getProgress() == 0 && countDownTimerTask07 == null) {//重新播放
                if (mediaPlayerTask07 == null) {
                    mediaPlayerTask07 = new MediaPlayer();
                } else {
                    if (mediaPlayerTask07.isPlaying()) {
                        mediaPlayerTask07.stop();
                    }
                    // The previous instance is released before it is replaced, so its resources
                    // are freed first.
                    mediaPlayerTask07.release();
                    mediaPlayerTask07 = null;
                    mediaPlayerTask07 = new MediaPlayer();
                }
                mediaPlayerTask07.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayerTask07.setDataSource(s);
                //准备开始播放
                mediaPlayerTask07.prepare();
            } else {
                mediaPlayerTask07.start();
                if (countDownTimerTask07 == null) {
                    countDownTimerTask07 = new Timer();
                }
                // Polls every 500 ms. UI updates are posted to the main thread because
                // TimerTask.run executes on the Timer's own thread.
                countDownTimerTask07.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (mediaPlayerTask07 != null) {
                            runOnUiThread(() -> {
                                String fileTime = TimeUtils.timeConversion((mediaPlayerTask07.getCurrentPosition() / 1000));
                                binding.tvTimeStartTask07.setText(fileTime);
                                binding.seekbarAudioTask07.setProgress(mediaPlayerTask07.getCurrentPosition());
                            });
                        }
                    }
                }, 0, 500);
            }
            mediaPlayerTask07.setOnPreparedListener(mp -> {
                int duration = mediaPlayerTask07.getDuration();
                binding.seekbarAudioTask07.setMax(duration);
                String duration2 = TimeUtils.formatDuringExercises(duration);
                binding.tvTimeEndTask07.setText("/" + duration2);
                mp.start();
                seekbarAudioBooleanTask07 = false;

                if (mediaPlayerTask07 != null) {
                    if (countDownTimerTask07 == null) {
                        countDownTimerTask07 = new Timer();
                    }
                    // mediaPlayerTask07 is checked again inside the posted runnable because
                    // myAudioStop07 may null it between scheduling and running.
                    countDownTimerTask07.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (mediaPlayerTask07 != null) {
                                        String fileTime = TimeUtils.timeConversion((mediaPlayerTask07.getCurrentPosition() / 1000));
                                        binding.tvTimeStartTask07.setText(fileTime);
                                        binding.seekbarAudioTask07.setProgress(mediaPlayerTask07.getCurrentPosition());
                                    }
                                }
                            });
                        }
                    }, 0, 500);
                }
            });
            // substring(1) skips the label's first character and parses the rest as the speed, so
            // a label "×1.5" gives 1.5. A non-numeric remainder throws NumberFormatException,
            // which the IOException catch below does not handle.
            float subString = Float.parseFloat(binding.tvTimeDoubleTask07.getText().toString().substring(1));//倍速播放
            setPlaySpeed(mediaPlayerTask07, subString);
            binding.seekbarAudioTask07.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        // Dragging to the end counts as finished. The timer is dropped and the bar
                        // reset to 0, so the next start call builds a new player instead of
                        // resuming.
                        if (progress == seekBar.getMax()) {//拖到最后
                            //重新播放 01初始化
                            if (countDownTimerTask07 != null) {
                                countDownTimerTask07.cancel();
                                countDownTimerTask07 = null;
                            }

                            binding.tvTimeStartTask07.setText("00:00");
                            seekBar.setProgress(0);
                            binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
                            task07start1 = false;
                        } else {//放手调整进度条 执行
                            if (mediaPlayerTask07 != null) {
                                // Progress and the bar's max are both in milliseconds, since max
                                // is set from getDuration. The label shows whole seconds, e.g.
                                // 75400 gives 75.
                                mediaPlayerTask07.seekTo(progress);
                                String fileTime = TimeUtils.timeConversion((progress / 1000));
                                binding.tvTimeStartTask07.setText(fileTime);
                            }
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
        } catch (
                IOException e) {
            e.printStackTrace();
        }

        // Resetting the bar to 0 and dropping the timer sends the next start through the
        // fresh-player path. This listener is set outside the try, on whichever instance the field
        // holds.
        mediaPlayerTask07.setOnCompletionListener(mp -> {
            if (countDownTimerTask07 != null) {
                // A cancelled Timer cannot be reused, so the field is nulled and the next start
                // creates a new one.
                countDownTimerTask07.cancel();
                countDownTimerTask07 = null;
            }

            binding.tvTimeStartTask07.setText("00:00");
            binding.seekbarAudioTask07.setProgress(0);
            binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
            task07start1 = false;
        });
    }

    /**
     * Pausing keeps the player and its position; only the timer and the play icon are reset.
     */
    public void myAudioPuase07() {
        try {
            if (countDownTimerTask07 != null) {
                countDownTimerTask07.cancel();
                countDownTimerTask07 = null;
            }
            binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
            task07start1 = false;
            if (mediaPlayerTask07 != null) {
                mediaPlayerTask07.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stopping releases the player and resets the label and bar to 0, so the next
     * mediaPlayerTask07Start builds a new player.
     */
    public void myAudioStop07() {
        try {
            if (countDownTimerTask07 != null) {
                countDownTimerTask07.cancel();
                countDownTimerTask07 = null;
            }
            binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
            task07start1 = false;
            if (mediaPlayerTask07 != null) {
                mediaPlayerTask07.stop();
                mediaPlayerTask07.release();
                mediaPlayerTask07 = null;
            }
            binding.tvTimeStartTask07.setText("00:00");
            binding.seekbarAudioTask07.setProgress(0);
            seekbarAudioBooleanTask07 = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 跟读题
     *
     */

    @Override
    public View baseTask07(TaskInfoBean taskInfoBean) throws JSONException {
        View todayTask05View = View.inflate(this, R.layout.task_07, null);
        NestedScrollView mScrollView = todayTask05View.findViewById(R.id.scrollView_07);

        //获取屏幕像素并设置scrollview宽
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // The ScrollView's parent must use LinearLayout.LayoutParams for this cast. The width is
        // forced to the full screen width in pixels.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)mScrollView.getLayoutParams();
        params.width = screenWidth;
        mScrollView.setLayoutParams(params);

        TextView tv_07Description = todayTask05View.findViewById(R.id.tv_07_description);
        JSONObject questionContentObj = new JSONObject(taskInfoBean.getQuestionContent());
        // layout 为 1 时用网格布局
        String layout = questionContentObj.getString("layout");
        RecyclerView f2RecycleView = todayTask05View.findViewById(R.id.recycleView);
        // Layout "1" shows the content as a grid; any other value shows it as a list.
        switch (layout) {
            case "1":
                Tools.recLoadGrid(this, f2RecycleView, 2);
                break;
            default:
                Tools.recLoad(this, f2RecycleView, 2);
                break;
        }
        RecyclerView f4RecycleView = todayTask05View.findViewById(R.id.recycleViewIndex);
        Tools.recLoad(this, f4RecycleView, 1);

        List<TaskNextIndexBean> indexBeansList = new ArrayList<>();
        List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> listData = new ArrayList<>();
        JSONArray contentList = questionContentObj.getJSONArray("contentList");
        for (int i = 0; i < contentList.length(); i++) {
            JSONObject jsonObject = contentList.getJSONObject(i);
            // Only the first entry's options and description are loaded here. The other entries
            // fill the same list when their index button is tapped.
            if (i == 0) {
                if ("".equals(jsonObject.getString("optionText"))) {
                    tv_07Description.setVisibility(View.GONE);
                } else {
                    tv_07Description.setVisibility(View.VISIBLE);
                    tv_07Description.setText(jsonObject.getString("optionText"));
                }
                // Index labels come from each entry's "num"; the first entry starts selected.
                indexBeansList.add(new TaskNextIndexBean(jsonObject.getString("num"), false, true));
                JSONArray imageArray = jsonObject.getJSONArray("options");
                for (int j = 0; j < imageArray.length(); j++) {
                    listData.add(gson.fromJson(imageArray.getString(j), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class));
                }
            } else {
                indexBeansList.add(new TaskNextIndexBean(jsonObject.getString("num"), false, false));
            }
        }
        Map<Integer, Map<String, Boolean>> map1 = new HashMap<>();
        // A fresh map is created per exNum, replacing any earlier one for this question.
        baseTask07AdapterMap.put(exNum, map1);


        //播放题干音频
        playSoundTaskMp3(questionContentObj.getString("titleSound"));

        //跟读播音
        //获取播音路径
        String indexNext07 = map_speech_questions_index.get(exNum);
        String task07SoundStr = null;
        try {
            // map_speech_questions_index holds a 1-based item number as a string. For example, "2"
            // reads contentList[1].
            task07SoundStr = contentList.getJSONObject(Integer.parseInt(indexNext07) - 1).getString("optionSound");
            if ("".equals(task07SoundStr)){
                binding.linTask07.setVisibility(View.GONE);
            }else {
                binding.linTask07.setVisibility(View.VISIBLE);
                //先把播音器初始化出来 取得总时间
                MediaPlayer mediaPlayerTask07 = new MediaPlayer();
                mediaPlayerTask07.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayerTask07.setDataSource(task07SoundStr);
                mediaPlayerTask07.prepare();
                int duration = mediaPlayerTask07.getDuration();
                mediaPlayerTask07.release();
                binding.seekbarAudioTask07.setMax(duration);
                String time = TimeUtils.formatDuringExercises(duration);
                binding.tvTimeEndTask07.setText("/"+time);
            }
        } catch (JSONException | IOException e) {
            e.printStackTrace();
        }

        binding.btnStartAudioTask07.setOnClickListener(v -> {
            stopMyBtnAnimation();
            //停止播音
            myAudioStop();
            // task07start1 is true while the follow-read clip is playing, so a tap pauses it.
            // Otherwise the tap starts the clip of the current item.
            if (task07start1){ //如果是播放状态那就是点击需要暂停了
                myAudioPuase07();
                binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar); //换成播放按钮
                task07start1 = false;
            }else {  // 如果是停止状态点击需要播放
                // The number is read again at tap time because next07 and the index buttons may
                // have changed it since the view was built.
                String indexNext071 = map_speech_questions_index.get(exNum);
                //播音
                try {
                    mediaPlayerTask07Start(contentList.getJSONObject(Integer.parseInt(indexNext071) - 1).getString("optionSound"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstop);//换成暂停按钮
                task07start1 = true;
            }
        });

        // The index row is hidden when the question has only one entry.
        if (indexBeansList.size() == 1) {
            f4RecycleView.setVisibility(View.GONE);
        } else {
            f4RecycleView.setVisibility(View.VISIBLE);
        }
        // 内容适配器
        baseTask07Adapter adapter = new baseTask07Adapter(listData, taskInfoBean.getId(), contentList.length(), layout, new ExercisesStartAudioInterface() {
            @Override
            public void indexOnClick(String index) {
            }

            @Override
            public void audioOnClick(String url) {
            }

            @Override
            public void audioOnClick(String url, ImageView imageView) {
                // Order matters: any running animation and audio are stopped and the audio state
                // restored before the tapped icon's animation and clip start.
                stopMyBtnAnimation();
                //停止播音
                myAudioStop();
                restorativeAudioState(); // 音频播放收尾操作
                startMyBtnAudio_AnimationDrawable(imageView);
                myAudioStart(url); // 播音
            }
        });
        f2RecycleView.setAdapter(adapter);

        // 索引按钮适配器
        baseTask07IndexAdapter indexAdapter = new baseTask07IndexAdapter(indexBeansList, index -> {
            try {
                  // Before new content loads, follow-read playback and icon animations are
                  // stopped, and the seek bar and end time are reset for the tapped item.
                  myAudioStop07();
                  stopMyBtnAnimation();
                  try {
                      String indexSoundStr = contentList.getJSONObject(Integer.parseInt(index) - 1).getString("optionSound");
                      if ("".equals(indexSoundStr)){
                          binding.linTask07.setVisibility(View.GONE);
                      }else {
                          binding.linTask07.setVisibility(View.VISIBLE);
                          //先把播音器初始化出来 取得总时间
                          MediaPlayer mediaPlayerTask07 = new MediaPlayer();
                          mediaPlayerTask07.setAudioStreamType(AudioManager.STREAM_MUSIC);
                          mediaPlayerTask07.setDataSource(indexSoundStr);
                          mediaPlayerTask07.prepare();
                          int duration = mediaPlayerTask07.getDuration();
                          mediaPlayerTask07.release();
                          binding.seekbarAudioTask07.setMax(duration);
                          String time = TimeUtils.formatDuringExercises(duration);
                          binding.tvTimeEndTask07.setText("/"+time);
                      }
                  } catch (JSONException | IOException e) {
                      e.printStackTrace();
                  }
                // listData is the list the content adapter was built with, so it is refilled in
                // place and then notified.
                listData.clear();

                JSONObject qc = contentList.getJSONObject(Integer.parseInt(index) - 1);
                if ("".equals(qc.getString("optionText"))) {
                    tv_07Description.setVisibility(View.GONE);
                } else {
                    tv_07Description.setVisibility(View.VISIBLE);
                    tv_07Description.setText(qc.getString("optionText"));
                }
                Log.i("加载数据07 ", qc.toString());
                JSONArray imageArray = qc.getJSONArray("options");
                for (int j = 0; j < imageArray.length(); j++) {
                    listData.add(gson.fromJson(imageArray.getString(j), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class));
                }
                adapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        f4RecycleView.setAdapter(indexAdapter);

        // This is registered under exNum so next07 can find this index list and adapter.
        map_index_next07.put(exNum, new TaskNextIndexBean.Task07Index(indexBeansList, indexAdapter));

        return todayTask05View;
    }

    /**
     * This stops every registered animation that is running and rewinds it to its first frame.
     * Animations that are not running are left untouched.
     */
    public void stopMyBtnAnimation() {
        Set<Map.Entry<Drawable, AnimationDrawable>> entries = myAudioType.entrySet();
        for (Map.Entry<Drawable, AnimationDrawable> entry : entries) {
            AnimationDrawable audioAnimationDrawable = entry.getValue();
            Log.i("暂停动画数据size", myAudioType.size() + "");
            Log.i("暂停动画数据", myAudioType.toString() + "");
            if (audioAnimationDrawable != null) {
                if (audioAnimationDrawable.isRunning()) {
                    audioAnimationDrawable.stop();//暂停动画
                    // Frame 0 is the idle look of the audio icon; stopping alone would freeze it
                    // on whatever frame was showing.
                    audioAnimationDrawable.selectDrawable(0);
                }
            }
        }
    }

    public void startMyBtnAudio_AnimationDrawable(ImageView imageView) {
        //获取动画资源
        audioAnimation = (AnimationDrawable) imageView.getDrawable();
        // The animation is registered before stopMyBtnAnimation runs, so every registered
        // animation, this one included, is reset to frame 0 before this one starts.
        myAudioType.put(imageView.getDrawable(), audioAnimation);
        stopMyBtnAnimation();
        //播放动画
        Objects.requireNonNull(myAudioType.get(imageView.getDrawable())).start();
    }

    public void next07(String index, int size) {
        int playIndex = Integer.parseInt(index);
        TaskNextIndexBean.Task07Index task07Index = map_index_next07.get(exNum);
        List<TaskNextIndexBean> list07 = task07Index.getList();
        if (playIndex < size) {
            autoNextBoolean = false;

            // playIndex is the 1-based number of the current item, so setting position playIndex
            // marks the next item. For example, index "1" with size 3 selects position 1, labelled
            // "2", and stores "2" for reporting. At the last item nothing advances, but the index
            // list is still refreshed.
            list07.set(playIndex, new TaskNextIndexBean((playIndex + 1) + "", false, true));
            map_speech_questions_index.put(exNum, String.valueOf((playIndex + 1)));  // 汇报报文使用

            //设置按钮的选中状态
            Map<String, Boolean> exNumMap = task07Index.getBaseTask07IndexAdapter().map;
            // The map is cleared first so that only one index button shows as selected.
            exNumMap.clear();
            exNumMap.put(String.valueOf((playIndex + 1)), true);

            //下方按钮模拟点击使上方也会替换成该题的数据
            ExercisesIndexInterface exindex = task07Index.getBaseTask07IndexAdapter().exindex;
            // This goes through the same callback as a tap on an index button, so the content area
            // reloads exactly as if the user had chosen it.
            exindex.taskIndexOnClick(String.valueOf((playIndex + 1)));
        }
        task07Index.getBaseTask07IndexAdapter().notifyDataSetChanged();
    }

    /**
     * 08
     */

    private View task08() throws JSONException {
        JSONObject qc = getQuestionContent();
        String tId = getTaskBean().getId();
        // The value is set only when absent, so returning to a question keeps the item already
        // reached.
        if (map_speech_questions_index.get(exNum) == null) { // 专题问题
            map_speech_questions_index.put(exNum, qc.getString("titleSound"));
        }

        return baseTask08(qc, tId, new ExercisesStartAudioInterface() {
            @Override
            public void indexOnClick(String index) {

            }

            @Override
            public void audioOnClick(String url) {
                myAudioStart(url);
            }

            @Override
            public void audioOnClick(String url, ImageView imageView) {
                restorativeAudioState(); // 音频播放收尾操作
                startMyBtnAudio_AnimationDrawable(imageView);
                myAudioStart(url); // 播音
            }
        });
    }

    /**
     * 09 判断题
     */
    private View task09() throws JSONException {
        TaskInfoBean taskInfoBean = map_Task.get(exNum);
        String layout = getQuestionContent().getString("layout");
        // Layout "1" uses index buttons and the √/× buttons. Any other layout uses the vertical
        // list, whose answers come back as a map of booleans.
        if (layout.equals("1")) { // 首次加载第一题
            JSONObject jsonObj = (JSONObject) Objects.requireNonNull(getQuestionContent()).getJSONArray("contentList").get(0);
            // This seeds the current number with the first item's "num" only the first time this
            // question is built.
            if (map_speech_questions_index.get(exNum) == null) { // 专题问题
                map_speech_questions_index.put(exNum, jsonObj.getString("num"));
            }
            return baseTask09(taskInfoBean, index -> {
                TaskNextIndexBean.Task09Index task09Index = map_index_next09.get(exNum);
                List<TaskNextIndexBean> list = task09Index.getList();
                index.equals(list.size() + "");
                Log.i("切换", index + "---" + list.size());
                restorativeAudioState(); // 音频播放收尾操作
                map_speech_questions_index.put(exNum, index); // 专题问题
            });
        } else {
            View ver_10_View = baseTask09Ver(taskInfoBean, map -> {
                // true becomes "1" and false becomes "0", in the map's iteration order.
                List<String> lsubject = new ArrayList<>();
                Set<Map.Entry<String, Boolean>> entries = map.entrySet();
                for (Map.Entry<String, Boolean> entry : entries) {
                    if (entry.getValue()) {
                        lsubject.add("1");
                    } else {
                        lsubject.add("0");
                    }
                }
                Log.i("竖排判断题答案", lsubject.toString() + "");
                // Answers are stored per question id, which replaces any earlier list for the same
                // question.
                answerListMap.put(getquestionId(),lsubject); // 获取集合传参方式

            });
            return ver_10_View;
        }
    }

    /***
     *  09
     */
    public View baseTask09(TaskInfoBean taskInfoBean, ExercisesIndexInterface exercisesIndexInterface) throws JSONException {


        // This map is shared by both buttons and is keyed by question number, with "1" for √ and
        // "0" for ×. Answering the same number again overwrites the earlier value.
        Map<String, String> answers = new HashMap<>();//选项所对应的按钮 1:√---------- 0:× 图片
        BaseExercises.MyAdapterbaseTask09 myAdapterbaseTask09 = null;
        View task09View = View.inflate(this, R.layout.task_09, null);
        ImageView btnNo = task09View.findViewById(R.id.btnno);
        ImageView btnYes = task09View.findViewById(R.id.btnyes);
        ImageView iv = task09View.findViewById(R.id.img);
        WebView wv_rich_textview = task09View.findViewById(R.id.wv_rich_textview);
        TextView tvTitle = task09View.findViewById(R.id.tvTitle);
        JSONObject jsonObj = new JSONObject(taskInfoBean.getQuestionContent());
        JSONArray jsonArray = jsonObj.getJSONArray("contentList");


        if (jsonObj.has("contentFwb")) {
            // 处理data数据
            tvTitle.setVisibility(View.GONE); // 题干
            wv_rich_textview.setVisibility(View.VISIBLE);
            List<TaskInfoBean.Task09> f2ListData = new ArrayList<>();
            f2ListData.add(gson.fromJson(jsonObj.getString("contentFwb"), TaskInfoBean.Task09.class));

            String StemPhone = taskInfoBean.getStemPhone();
            f2ListData.get(0).setRichText(StemPhone);

            setWebView(wv_rich_textview, f2ListData.get(0).getRichText());

            iv.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, iv);


            Tools.loadSizeImg(this, f2ListData.get(0).getPhoto(), iv);
//            索引列表数据
            List<TaskNextIndexBean> indexBeansList = new ArrayList<>();
            // The rich-text form always has exactly one index entry, "0", shown as selected.
            indexBeansList.add(new TaskNextIndexBean("0", false, true));

            View.OnClickListener onClickListener = v -> {
                String optionNum = map_speech_questions_index.get(exNum);      // 专题问题
                btnNo.setImageResource(R.mipmap.taskno1);
                btnYes.setImageResource(R.mipmap.taskyes);
                answers.put(optionNum, "0");
                task09Map.put(exNum, answers); // key 为 多题号
                Map<String, String> task09Answers = task09Map.get(exNum);
                List<String> lsubject = new ArrayList<>();
                // The submitted list follows HashMap iteration order of answers. It carries only
                // the values, not the numbers.
                Set<Map.Entry<String, String>> entries = task09Answers.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    lsubject.add(entry.getValue());
                }
                answerListMap.put(getquestionId(), lsubject);
                Log.i("判断题", answerListMap.toString() + "");
                // next09 runs 500 ms after the tap, so the highlighted button shows before the
                // view switches to the next item.
                new Handler().postDelayed(() -> {
                    // With contentFwb there is a single item, so size is 1 and any number of 1 or
                    // more takes the finished branch of next09.
                    if (jsonObj.has("contentFwb")) {
                        next09(optionNum, 1);
                    } else {
                        next09(optionNum, jsonArray.length());
                    }
                }, 500);
            };
            // 按钮监听事件
            btnNo.setOnClickListener(onClickListener);

            btnYes.setOnClickListener(v -> {
                String optionNum = map_speech_questions_index.get(exNum);      // 专题问题
                btnNo.setImageResource(R.mipmap.taskno);
                btnYes.setImageResource(R.mipmap.taskyes1);
                answers.put(optionNum, "1");
                task09Map.put(exNum, answers); // key 为 多题号
                Map<String, String> task09Answers = task09Map.get(exNum);
                List<String> lsubject = new ArrayList<>();
                Set<Map.Entry<String, String>> entries = task09Answers.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    lsubject.add(entry.getValue());
                }
                answerListMap.put(getquestionId(), lsubject);
                Log.i("判断题", answerListMap.toString() + "");
                new Handler().postDelayed(() -> {
                    if (jsonObj.has("contentFwb")) {
                        next09(optionNum, 1);
                    } else {
                        next09(optionNum, jsonArray.length());
                    }
                }, 500);

            });
//索引滚动
            RecyclerView f4RecycleView = task09View.findViewById(R.id.recyclerView);
            Tools.recLineBreakLoad(f4RecycleView);
            myAdapterbaseTask09 = new MyAdapterbaseTask09(this, f2ListData, iv, tvTitle,
                    R.layout.item_task09_index, indexBeansList, new ExercisesIndexInterface() {
                @Override
                public void taskIndexOnClick(String index) {
                    int indexInt = Integer.parseInt(index);
                    Map<String, String> task09Answers = task09Map.get(exNum);
                    btnNo.setImageResource(R.mipmap.taskno);
                    btnYes.setImageResource(R.mipmap.taskyes);
                    //设置数据的选择状态
                    //判断并设置 按钮状态
                    if (task09Answers.get(String.valueOf((indexInt+1))) != null) {
                        if (task09Answers.get(String.valueOf((indexInt+1))).equals("0")) {
                            btnNo.setImageResource(R.mipmap.taskno1);
                        } else if (task09Answers.get(String.valueOf((indexInt+1))).equals("1")) {
                            btnYes.setImageResource(R.mipmap.taskyes1);
                        }
                    }
                    //添加判断图片Url是否为空
                    if("".equals(f2ListData.get(Integer.parseInt(index)).getPhoto())){
                        iv.setVisibility(View.GONE);
                    }else {
                        iv.setVisibility(View.VISIBLE);
                        Tools.loadImg(ExercisesActivity.this, f2ListData.get(Integer.parseInt(index)).getPhoto(), iv);
                    }
                    tvTitle.setText(f2ListData.get(Integer.parseInt(index)).getText());
                }
            }, exercisesIndexInterface);
            f4RecycleView.setAdapter(myAdapterbaseTask09);
            map_index_next09.put(exNum, new TaskNextIndexBean.Task09Index(indexBeansList, myAdapterbaseTask09));


        } else { // contentList 数组
            tvTitle.setVisibility(View.VISIBLE); // 题干
            wv_rich_textview.setVisibility(View.GONE);
            // 处理data数据
            List<TaskInfoBean.Task09> f2ListData = new ArrayList<>();
//            索引列表数据
            List<TaskNextIndexBean> indexBeansList = new ArrayList<>();
            for (int j = 0; j < jsonArray.length(); j++) {
                Log.i("循环题", j + "---");
                f2ListData.add(gson.fromJson(jsonArray.getString(j), TaskInfoBean.Task09.class));
                // Only the first item is selected and displayed up front. The others are shown
                // when their index button is tapped.
                if (j == 0) {
                    indexBeansList.add(new TaskNextIndexBean(j + "", false, true));
                } else {
                    indexBeansList.add(new TaskNextIndexBean(j + "", false, false));
                }

//拿到集合中的第一个元素
                if (j == 0) {
//                    添加判断url是否非空
                    if("".equals(f2ListData.get(j).getPhoto())){
                        iv.setVisibility(View.GONE);
                    }else {
                        iv.setVisibility(View.VISIBLE);
                        Tools.setImageViewSize(this,iv);
                        Tools.loadImg(this, f2ListData.get(j).getPhoto(), iv);
                    }
                    tvTitle.setText(f2ListData.get(j).getText());
                }
            }

            // × keeps the same flow as the rich-text form: record "0", rebuild the answer list,
            // then advance after 500 ms.
            View.OnClickListener onClickListener = v -> {
                String optionNum = map_speech_questions_index.get(exNum);      // 专题问题
                btnNo.setImageResource(R.mipmap.taskno1);
                btnYes.setImageResource(R.mipmap.taskyes);
                answers.put(optionNum, "0");
                task09Map.put(exNum, answers); // key 为 多题号
                Map<String, String> task09Answers = task09Map.get(exNum);
                List<String> lsubject = new ArrayList<>();
                Set<Map.Entry<String, String>> entries = task09Answers.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    lsubject.add(entry.getValue());
                }
                answerListMap.put(getquestionId(), lsubject);
                Log.i("判断题", answerListMap.toString() + "");
                new Handler().postDelayed(() -> {
                    if (jsonObj.has("contentFwb")) {
                        next09(optionNum, 1);
                    } else {
                        next09(optionNum, jsonArray.length());
                    }
                }, 500);
            };
            // 按钮监听事件
            btnNo.setOnClickListener(onClickListener);

            btnYes.setOnClickListener(v -> {
                String optionNum = map_speech_questions_index.get(exNum);      // 专题问题
                btnNo.setImageResource(R.mipmap.taskno);
                btnYes.setImageResource(R.mipmap.taskyes1);
                answers.put(optionNum, "1");
                task09Map.put(exNum, answers); // key 为 多题号
                Map<String, String> task09Answers = task09Map.get(exNum);
                List<String> lsubject = new ArrayList<>();
                Set<Map.Entry<String, String>> entries = task09Answers.entrySet();
                for (Map.Entry<String, String> entry : entries) {
                    lsubject.add(entry.getValue());
                }
                answerListMap.put(getquestionId(), lsubject);
                Log.i("判断题", answerListMap.toString() + "");
                new Handler().postDelayed(() -> {
                    if (jsonObj.has("contentFwb")) {
                        next09(optionNum, 1);
                    } else {
                        next09(optionNum, jsonArray.length());
                    }
                }, 500);

            });
//索引滚动
            RecyclerView f4RecycleView = task09View.findViewById(R.id.recyclerView);
            Tools.recLineBreakLoad(f4RecycleView);
            myAdapterbaseTask09 = new MyAdapterbaseTask09(this, f2ListData, iv, tvTitle,
                    R.layout.item_task09_index, indexBeansList, new ExercisesIndexInterface() {
                @Override
                public void taskIndexOnClick(String index) {
                    Map<String, String> task09Answers = task09Map.get(exNum);
                    btnNo.setImageResource(R.mipmap.taskno);
                    btnYes.setImageResource(R.mipmap.taskyes);
                    //设置数据的选择状态
                    //判断并设置 按钮状态
                    if (task09Answers.get(String.valueOf(Integer.parseInt(index)+1)) != null) {
                        if (task09Answers.get(String.valueOf(Integer.parseInt(index)+1)).equals("0")) {
                            btnNo.setImageResource(R.mipmap.taskno1);
                        } else if (task09Answers.get(String.valueOf(Integer.parseInt(index)+1)).equals("1")) {
                            btnYes.setImageResource(R.mipmap.taskyes1);
                        }
                    }
                    //添加判断图片Url是否为空
                    if("".equals(f2ListData.get(Integer.parseInt(index)).getPhoto())){
                        iv.setVisibility(View.GONE);
                    }else {
                        iv.setVisibility(View.VISIBLE);
                        Tools.loadImg(ExercisesActivity.this, f2ListData.get(Integer.parseInt(index)).getPhoto(), iv);
                    }
                    tvTitle.setText(f2ListData.get(Integer.parseInt(index)).getText());
                }
            }, exercisesIndexInterface);

            f4RecycleView.setAdapter(myAdapterbaseTask09);

            map_index_next09.put(exNum, new TaskNextIndexBean.Task09Index(indexBeansList, myAdapterbaseTask09));

        }


        return task09View;
    }

    /**
     * 09 换题
     */
    public void next09(String index, int size) {
        int playIndex = Integer.parseInt(index);
        TaskNextIndexBean.Task09Index task09Index = map_index_next09.get(exNum);
        List<TaskNextIndexBean> list09 = task09Index.getList();

        // playIndex is the 1-based number of the item just answered, which is also the 0-based
        // position of the next item. For example, answering "2" of 4 selects position 2 (the third
        // button) and stores "3" as the next number. When playIndex reaches size, only the flags
        // are set.
        if (playIndex < size) {
            btnNextBoolean = false;
            autoNextBoolean = false;
            //设置按钮的选中状态
            Map<String, Boolean> exNumMap = task09Index.getMyAdapterbaseTask04().map;
            exNumMap.clear();
            exNumMap.put(String.valueOf(playIndex), true);

            // Only the tapped position is marked selected, using the 1-based number as the 0-based
            // position of the next item.
            task09Index.getMyAdapterbaseTask04().exercisesIndexInterface.taskIndexOnClick(String.valueOf(playIndex));
            // Both callbacks held by the adapter fire, as they would on a tap. Any number they
            // store for this question is overwritten below with playIndex + 1.
            task09Index.getMyAdapterbaseTask04().exercisesIndexInterface1.taskIndexOnClick(playIndex + "");
            // 是否为最后一页
            if (maxPos == size - 1) {
                btnNextBoolean = true;
            } else {
                maxPos = playIndex;
            }
            // The list entry at the new position is replaced with a selected one labelled with the
            // answered number.
            list09.set(playIndex, new TaskNextIndexBean(index + "", false, true));
            // 专题问题下一题索引
            int nextPaly = playIndex + 1;
            map_speech_questions_index.put(exNum, String.valueOf(nextPaly)); // 传给数据

        } else {
            btnNextBoolean = true;
            autoNextBoolean = false;
        }

        task09Index.getMyAdapterbaseTask04().notifyDataSetChanged();
    }

    /**
     * 15
     */
    private View task15() throws JSONException {
        // A null question content fails here with a NullPointerException before any view is built.
        return baseTask15(Objects.requireNonNull(getQuestionContent()), new ExercisesStartAudioInterface() {
            @Override
            public void indexOnClick(String index) {

            }

            @Override
            public void audioOnClick(String url) {
                myAudioStart(url);
            }

            @Override
            public void audioOnClick(String url, ImageView imageView) {
                restorativeAudioState(); // 音频恢复初始状态

                startMyBtnAudio_AnimationDrawable(imageView);
                myAudioStart(url); // 播音
            }
        });
    }

    public View baseTask15(JSONObject taskContentJson, ExercisesStartAudioInterface exercisesIndexInterface) throws JSONException {
        // This starts an empty answer map for the current exNum before any links exist. Rebuilding
        // the same number discards its earlier links.
        lineMatchingViewMapAnswer.put(exNum, new HashMap<>());
        View view = View.inflate(ExercisesActivity.this, R.layout.task_15, null);

        TextView tv_task_15_rich_textview = (TextView) view.findViewById(R.id.tv_task_15_rich_textview);//题目文字

        String fontSize = "";
        String fongStyle = "";
        if (taskContentJson.has("multiLineQuestionStem")) {
            tv_task_15_rich_textview.setVisibility(View.VISIBLE);
            String multiLineQuestionStem = taskContentJson.getString("multiLineQuestionStem");

            if (taskContentJson.has("fontSize")) {
                //以防 某些内容没有  fontSize等信息
                fontSize = taskContentJson.getString("fontSize");
                // Whenever "fontSize" is present, "fontStyle" must be present too, or getString
                // throws. A non-numeric size throws on parseInt. A style other than "1" or "2"
                // leaves the layout defaults.
                fongStyle = taskContentJson.getString("fontStyle");
                if ("2".equals(fongStyle)) {
                    TextAttributeUtils.setupLeftAlignedTextView(this, tv_task_15_rich_textview, Integer.parseInt(fontSize), R.color.gray_4D5364);
                } else if ("1".equals(fongStyle)) {
                    TextAttributeUtils.setupCenterAlignedTextView(this, tv_task_15_rich_textview, Integer.parseInt(fontSize), R.color.gray_4D5364);
                }
            }

            tv_task_15_rich_textview.setText(multiLineQuestionStem);
        } else {
            tv_task_15_rich_textview.setVisibility(View.GONE);
        }

        LineMatchingView lineMatchingView = (LineMatchingView) view.findViewById(R.id.lineMatchingView);//连线view
        lineMatchingViewMap.put(exNum, lineMatchingView);

        List<LineEvenItemInfoBean> leftData = new ArrayList<>();//id 左侧正确答案 , photo 图片地址 , sound 音频地址  , text 左侧文字
        JSONArray leftContentJsonArray = taskContentJson.getJSONArray("leftContent");
        String leftFontSize = "";
        String leftFontStyle = "";

        // As with the stem, a present "leftFontSize" requires "leftFontStyle".
        if (taskContentJson.has("leftFontSize")) {
            leftFontSize = taskContentJson.getString("leftFontSize");
            leftFontStyle = taskContentJson.getString("leftFontStyle");
        }

        JSONObject answerContent = getAnswerContent();
        // "answer" and its "result" are read for every question, even when every left item has its
        // own "answer" and the fallback is never used.
        String answer = answerContent.getString("answer").trim();

        Map<String, Object> answerMap = Tools.getMap(answer);

        String result = answerMap.get("result").toString().trim();

        List<String> listStr = Tools.getListStr(result);
        for (int i = 0; i < leftContentJsonArray.length(); i++) {
            JSONObject leftJsonObjNow = leftContentJsonArray.getJSONObject(i);
            String id = leftJsonObjNow.getString("id");//id 答案
            String photo = leftJsonObjNow.getString("photo");
            String sound = leftJsonObjNow.getString("sound");
            String text = leftJsonObjNow.getString("text");
            String answers;
            if (leftJsonObjNow.has("answer")) {
                // An item's own "answer" takes precedence over the one derived from the answer
                // content.
                answers = leftJsonObjNow.getString("answer");
            } else answers = listStr.get(i).split("")[1];
            LineEvenItemInfoBean item1;
            item1 = new LineEvenItemInfoBean(answers, id, photo, sound, text, leftFontSize, leftFontStyle);

            leftData.add(item1);
        }

        List<LineEvenItemInfoBean> rightData = new ArrayList<>();//id 显示id,  photo 图片地址 , sound 音频地址  , text 右侧文字

        JSONArray rightContentJsonArray = taskContentJson.getJSONArray("rightContent");

        String rightFontSize = "";
        String rightFontStyle = "";
        // A present "rightFontSize" requires "rightFontStyle".
        if (taskContentJson.has("rightFontSize")) {
            rightFontSize = taskContentJson.getString("rightFontSize");
            rightFontStyle = taskContentJson.getString("rightFontStyle");
        }
        for (int i = 0; i < rightContentJsonArray.length(); i++) {
            JSONObject rightJsonObjNow = rightContentJsonArray.getJSONObject(i);
            String id = rightJsonObjNow.getString("id");//id 答案
            String photo = rightJsonObjNow.getString("photo");
            String sound = rightJsonObjNow.getString("sound");
            String text = rightJsonObjNow.getString("text");

            LineEvenItemInfoBean item2;
            // Right items use their id both as the value compared in isCorrect and as their id.
            item2 = new LineEvenItemInfoBean(id, id, photo, sound, text, rightFontSize, rightFontStyle);

            rightData.add(item2);
        }

        // This is the same view put into the map just above, looked up by the current exNum.
        lineMatchingViewMap.get(exNum).init(new LineMatchingView.LinkableAdapter<LineEvenItemInfoBean>() {
                    @Override
                    public View getView(LineEvenItemInfoBean item, @NonNull ViewGroup parent, int position, int customViewType) {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.linematching_item_text, null);
                        LinearLayout ll_middle = (LinearLayout) view.findViewById(R.id.ll_middle);//父布局
                        TextView tv_text = (TextView) view.findViewById(R.id.tvName);//文字
                        ImageView img_voice = (ImageView) view.findViewById(R.id.btnImgAudio);//播放按钮 带图片样式
                        ImageView img_voice_center = (ImageView) view.findViewById(R.id.btnImgAudioCenter);//播放按钮
                        RelativeLayout rl_img = (RelativeLayout) view.findViewById(R.id.rl_img);//图片布局
                        ImageView img = (ImageView) view.findViewById(R.id.img);//图片
                        ImageView img_enlargement = (ImageView) view.findViewById(R.id.img_enlargement);//放大键
                        // This runs after getView returns. By then the text, image and click
                        // listeners set below are already in place, and only visibility and sizing
                        // are applied here.
                        view.post(() -> {
                            Log.i("加载完控件", "加载完毕");
                            if (item.getText().length() != 0) {
                                tv_text.setVisibility(View.VISIBLE);
                                if (item.getFontSize().isEmpty()) {
                                    // With no explicit font size, text is 13dp when the item has a
                                    // photo and 16dp otherwise. For example, text plus sound gives
                                    // 16dp, and text plus photo gives 13dp.
                                    if (item.getSound().length() == 0 && item.getPhoto().length() == 0) {
                                        //字大小是 dp
                                        tv_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dpToPx(ExercisesActivity.this, 16));
                                    } else {
                                        if (item.getText().length() != 0 && item.getPhoto().length() == 0) {
                                            tv_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dpToPx(ExercisesActivity.this, 16));
                                        } else {
                                            tv_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dpToPx(ExercisesActivity.this, 13));
                                        }
                                    }
                                } else {
                                    int fontSizeI;

                                    // A non-numeric font size throws here, inside the posted
                                    // runnable on the UI thread, not to the caller of baseTask15.
                                    fontSizeI = Integer.parseInt(item.getFontSize());

                                    // Styles other than "1" or "2" leave the layout's own
                                    // alignment and size.
                                    String fontStyle = item.getFontStyle();//2 靠左 1 居中
                                    if ("2".equals(fontStyle)) {
                                        TextAttributeUtils.setupLeftAlignedTextView(ExercisesActivity.this, tv_text, fontSizeI, R.color.gray_4D5364);
                                    } else if ("1".equals(fontStyle)) {
                                        TextAttributeUtils.setupCenterAlignedTextView(ExercisesActivity.this, tv_text, fontSizeI, R.color.gray_4D5364);
                                    }
                                }
                            } else {
                                tv_text.setVisibility(View.GONE);
                            }

                            if (item.getSound().length() != 0) {
                                img_voice_center.setVisibility(View.VISIBLE);
                            } else {
                                img_voice_center.setVisibility(View.GONE);
                            }
                            if (item.getPhoto().length() != 0) {
                                // An item with both photo and sound swaps the plain play button
                                // for the image-style one.
                                if (item.getSound().length() != 0) {
                                    img_voice.setVisibility(View.VISIBLE);
                                    img_voice_center.setVisibility(View.GONE);
                                }

                                // A photo-only item lets the image fill the row. Otherwise the
                                // image is fixed at x180 square and the middle column is widened
                                // to x280 to fit the text or button beside it.
                                if (item.getText().equals("") && item.getSound().equals("")) {  //都没有
                                    LayoutUtils.setMatchParentLinearLayout(rl_img);

                                } else {
                                    LayoutUtils.setMatchParentLinearLayout(rl_img, getResources().getDimensionPixelSize(R.dimen.x180), getResources().getDimensionPixelSize(R.dimen.x180));

                                    ViewGroup.LayoutParams layoutParams = ll_middle.getLayoutParams();
                                    layoutParams.width = (int) (getResources().getDimensionPixelSize(R.dimen.x280));

                                    //更新 LinearLayout 的布局后，手动触发布局调整
                                    ll_middle.setLayoutParams(layoutParams);
                                }
                                rl_img.setVisibility(View.VISIBLE);
                            } else {
                                rl_img.setVisibility(View.GONE);
                            }
                        });

                        tv_text.setText(item.getText());
                        Tools.loadAdaptiveImg(ExercisesActivity.this, item.getPhoto(), img);
                        img_enlargement.setOnClickListener((view1) -> {
                            Tools.showPicture(ExercisesActivity.this, item.getPhoto(), 0, null);
                        });
                        img_voice.setOnClickListener((view1) -> exercisesIndexInterface.audioOnClick(item.getSound(), img_voice));
                        img_voice_center.setOnClickListener((view1) -> exercisesIndexInterface.audioOnClick(item.getSound(), img_voice_center));

                        return view;
                    }

                    @Override
                    public int getItemType(LineEvenItemInfoBean item, int position) {
                        return 0;
                    }

                    @Override
                    public void onBindView(LineEvenItemInfoBean item, View itemView, int position) {
                    }

                    // Links are reported here as two consecutive 103 or 104 callbacks. The first
                    // item's id is held in key, and the second item's id becomes its value. mInt
                    // and key are shared by both states, so a pair can mix one correct and one
                    // failed callback.
                    int mInt = 0;//用于检测是否连成功
                    String key = "";

                    @Override
                    public void onItemStateChanged(LineEvenItemInfoBean item, View itemView, int state, int position) {
                        // 100 and 102 share the same gray background. 103 and 104 differ only in
                        // where mInt is reset and in their log text.
                        switch (state) {
                            case 100:
                                itemView.setBackgroundResource(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_8dp);
                                break;
                            case 101:
                                itemView.setBackgroundResource(R.drawable.shape_round_blue_ff2b87fe_to_blue_ff6dd3ff_with_white_ffffff_4dp);
                                break;
                            case 102:
                                itemView.setBackgroundResource(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_8dp);
                                break;
                            case 103:
                                Log.i("view连线", itemView + "");
                                Log.i("连线正确", item.getId());
                                mInt = mInt + 1;
                                if (mInt == 1) {
                                    key = item.getId();
                                } else {
                                    mInt = 0;
                                    Log.i("保存key", key + item.getId());
                                    // This reads exNum when the link is made, not when the view
                                    // was built. If exNum has moved on, the link is written under
                                    // the current number's map. put replaces the earlier value
                                    // when the same first item is linked again.
                                    lineMatchingViewMapAnswer.get(exNum).put(key, item.getId());

                                    Map<String, String> stringMap = lineMatchingViewMapAnswer.get(exNum);
                                    List<String> answerList = new ArrayList<>();
                                    // The answer list follows HashMap iteration order, not the
                                    // order of the left items or the order the links were made.
                                    // Only the values are kept, so the pairing keys are dropped.
                                    for (Map.Entry<String, String> entry : stringMap.entrySet()) {
                                        answerList.add(entry.getValue());
                                    }

                                    // The same list object is stored under the task id in both
                                    // maps.
                                    answerListMap.put(getTaskBean().getId(), answerList);
                                    answerListMap03_11_10_08_14.put(getTaskBean().getId(), answerList);
                                }
                                break;
                            case 104:
                                Log.i("连线失败", item.getId());
                                Log.i("view连线", itemView + "");

                                mInt = mInt + 1;
                                if (mInt == 1) {
                                    key = item.getId();
                                } else {
                                    Log.i("保存key", key + item.getId());
                                    lineMatchingViewMapAnswer.get(exNum).put(key, item.getId());

                                    Map<String, String> stringMap = lineMatchingViewMapAnswer.get(exNum);
                                    List<String> answerList = new ArrayList<>();
                                    for (Map.Entry<String, String> entry : stringMap.entrySet()) {
                                        answerList.add(entry.getValue());
                                    }

                                    answerListMap.put(getTaskBean().getId(), answerList);
                                    answerListMap03_11_10_08_14.put(getTaskBean().getId(), answerList);
                                    mInt = 0;
                                }
                                break;
                        }
                    }

                    @Override
                    public boolean isCorrect(LineEvenItemInfoBean left, LineEvenItemInfoBean right, int state, int position) {
                        // Left items pass their expected answer as the first constructor argument.
                        // Right items pass their own id there. A link counts as correct when the
                        // two desc values match, and TextUtils.equals also treats two nulls as
                        // equal.
                        return TextUtils.equals(left.desc, right.desc);
                    }

                })
                .setItems(leftData, rightData);

        view.invalidate();
        return view;
    }


    /**
     * Reads the question content and delegates to baseTask16.
     */
    private View task16() throws JSONException {
        JSONObject taskContentJson = getQuestionContent();
        View view = baseTask16(taskContentJson);
        return view;
    }

    private View task10() throws JSONException {
        TaskInfoBean taskBean = getTaskBean();
        JSONObject taskContentJson = getQuestionContent();
        String arrange = taskContentJson.getString("arrange");
        // Only "2" selects the task_10 layout. Any other value, including an unexpected one,
        // builds the arrange variant. A missing "arrange" key throws.
        if (arrange.equals("2")) {
            View view = baseTask10(taskBean);
            return view;
        } else {
            View view = baseTask10arrange(taskBean);
            return view;
        }
    }

    /**
     * Builds the expression question. The label list is the sort value of every answer, taken from
     * all contentList entries in order. For example, entries with answers sorted 1,2 and 3 give
     * labels "1","2","3". Each entry must carry an answer list.
     */
    public View baseTask10(TaskInfoBean taskBean) throws JSONException {

        JSONObject taskContentJson = new JSONObject(taskBean.getQuestionContent());
        String answerMode = taskContentJson.getString("answerMode");//词语的答案模式

        JSONArray contentListJson = taskContentJson.getJSONArray("contentList");
        List<TaskInfoBean.Task10> contentList = new ArrayList<>();
        List<String> answerListDisk = new ArrayList<>();//词语
        List<TaskInfoBean.Task10.AnswerDTO> answerListBg = new ArrayList<>();
        for (int i = 0; i < contentListJson.length(); i++) {
            //将 JSON 数据转换为 Task10 对象
            TaskInfoBean.Task10 task = gson.fromJson(contentListJson.getString(i), TaskInfoBean.Task10.class);
            contentList.add(task);
            List<TaskInfoBean.Task10.AnswerDTO> answerDTOList = task.getAnswer();
            for (int j = 0; j < answerDTOList.size(); j++) {
                answerListDisk.add(answerDTOList.get(j).getSort() + "");
            }

        }


        View view = View.inflate(ExercisesActivity.this, R.layout.task_10, null);

        ImageView img = (ImageView) view.findViewById(R.id.img);
        // "titlePhoto" and "stem" must exist even when unused. An empty string hides the view, and
        // a missing key throws.
        if ("".equals(taskContentJson.getString("titlePhoto"))) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(this, taskContentJson.getString("titlePhoto"), img);
        }

        TextView tv_tigan = (TextView) view.findViewById(R.id.tv_tigan);//题干

        if ("".equals(taskContentJson.getString("stem"))) {
            tv_tigan.setVisibility(View.GONE);
        } else {
            tv_tigan.setVisibility(View.VISIBLE);

            // A present "stemFontSize" requires "stemFontStyle" and a numeric size, or building
            // the view throws.
            if (taskContentJson.has("stemFontSize")) {
                //以防 某些内容没有  fontSize等信息
                String stemFontSize = taskContentJson.getString("stemFontSize");
                String stemFontStyle = taskContentJson.getString("stemFontStyle");
                int stemFontSizeI = Integer.parseInt(stemFontSize);
                if ("2".equals(stemFontStyle)) {
                    // 设置左对齐
                    TextAttributeUtils.setupLeftAlignedTextView(this, tv_tigan, stemFontSizeI, R.color.gray_4D5364);
                } else if ("1".equals(stemFontStyle)) {
                    //居中
                    TextAttributeUtils.setupCenterAlignedTextView(this, tv_tigan, stemFontSizeI, R.color.gray_4D5364);
                }
            }

            tv_tigan.setText(taskContentJson.getString("stem"));

        }

        //正文文字大小
        String titleFontSize = "";
        if (taskContentJson.has("titleFontSize")) {
            titleFontSize = taskContentJson.getString("titleFontSize");
        }

        //表达题 body
        RecyclerView recycleViewBody = view.findViewById(R.id.recycleViewBody);
        // The body list always uses the two-argument layout setup, whatever the answer mode.
        Tools.recLoad(ExercisesActivity.this, recycleViewBody, 2);

        //表达题 词语 可拖拽
        recyclerLableView10 = view.findViewById(R.id.recyclerLableView);
        // Mode "3" lays the labels out in wrapping lines. Every other mode uses a two-column grid.
        if (answerMode.equals("3")) {
            Tools.recLineBreakLoad(recyclerLableView10);
        } else {
            Tools.recLoadGrid(ExercisesActivity.this, recyclerLableView10, 2);//设置词语
        }

        //索引 卡片 样式
        RecyclerView indexRecyclerView = view.findViewById(R.id.indexRecyclerView);
        CardView cardview = view.findViewById(R.id.cardview);
        // The card is keyed by question id, not by exNum, and only this variant registers a card
        // and calls coverInit.
        mapCardView.put(getquestionId(), cardview);
        coverInit(view);
        // Mode "2" requires an "answerDis" array for the index list. Modes "1" and "3" reset
        // gestureIndex to "0" and hide the index list. Any other mode leaves both gestureIndex and
        // the index list's visibility unchanged.
        if (answerMode.equals("2")) {
            //可点击词组
            JSONArray answerDisJson = taskContentJson.getJSONArray("answerDis");
            for (int i = 0; i < answerDisJson.length(); i++) {
                TaskInfoBean.Task10.AnswerDTO answerDTO = gson.fromJson(answerDisJson.getString(i), TaskInfoBean.Task10.AnswerDTO.class);
                answerListBg.add(answerDTO);
            }
            baseTask10IndexAdapter baseTask10IndexAdapter = new baseTask10IndexAdapter(answerListBg, titleFontSize);

            Tools.recLoadGrid(ExercisesActivity.this, indexRecyclerView, 2);
            indexRecyclerView.setAdapter(baseTask10IndexAdapter);
            indexRecyclerView.setVisibility(View.VISIBLE);

        } else if (answerMode.equals("1")) {
            //直接显示词语
            gestureIndex = "0";
            //索引界面隐藏
            indexRecyclerView.setVisibility(View.GONE);
        } else if (answerMode.equals("3")) {
            //拖拽词组
            gestureIndex = "0";
            //索引界面隐藏
            indexRecyclerView.setVisibility(View.GONE);
        }


        // The body and the label adapters share the same titleFontSize. An empty string means
        // "titleFontSize" was absent.
        baseTask10BodyAdapter baseTask10BodyAdapter = new baseTask10BodyAdapter(contentList, titleFontSize);
        recycleViewBody.setAdapter(baseTask10BodyAdapter);

        baseTask10LableAdapter baseTask10LableAdapter = new baseTask10LableAdapter(answerListDisk, taskBean.getId(), answerMode, titleFontSize);

        // Storing under exNum replaces any earlier adapter for that number. The
        // recyclerLableView10 field also points only at the most recently built list.
        task10AdapterMap.put(exNum, baseTask10LableAdapter);
        recyclerLableView10.setAdapter(task10AdapterMap.get(exNum));

        return view;
    }

    /**
     * Asks for the soft keyboard only if the view actually takes focus. Otherwise nothing happens.
     */
    private void showKeyboard(View view) {
        if (view.requestFocus()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }


    /**
     * Same data handling as baseTask10, with three differences: it uses the task_10arrange layout,
     * it keeps its label list in a separate field, and it does not register a card or call
     * coverInit.
     */
    public View baseTask10arrange(TaskInfoBean taskBean) throws JSONException {

        JSONObject taskContentJson = new JSONObject(taskBean.getQuestionContent());
        String answerMode = taskContentJson.getString("answerMode");//词语的答案模式

        JSONArray contentListJson = taskContentJson.getJSONArray("contentList");
        List<TaskInfoBean.Task10> contentList = new ArrayList<>();
        List<String> answerListDisk = new ArrayList<>();//词语
        List<TaskInfoBean.Task10.AnswerDTO> answerListBg = new ArrayList<>();
        for (int i = 0; i < contentListJson.length(); i++) {
            //将 JSON 数据转换为 Task10 对象
            TaskInfoBean.Task10 task = gson.fromJson(contentListJson.getString(i), TaskInfoBean.Task10.class);
            contentList.add(task);
            List<TaskInfoBean.Task10.AnswerDTO> answerDTOList = task.getAnswer();
            for (int j = 0; j < answerDTOList.size(); j++) {
                answerListDisk.add(answerDTOList.get(j).getSort() + "");
            }

        }


        View view = View.inflate(ExercisesActivity.this, R.layout.task_10arrange, null);

        ImageView img = (ImageView) view.findViewById(R.id.img);
        if ("".equals(taskContentJson.getString("titlePhoto"))) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(this, taskContentJson.getString("titlePhoto"), img);
        }

        TextView tv_question = (TextView) view.findViewById(R.id.tv_question);//题干

        if ("".equals(taskContentJson.getString("stem"))) {
            tv_question.setVisibility(View.GONE);
        } else {
            tv_question.setVisibility(View.VISIBLE);

            if (taskContentJson.has("stemFontSize")) {
                //以防 某些内容没有  fontSize等信息
                String stemFontSize = taskContentJson.getString("stemFontSize");
                String stemFontStyle = taskContentJson.getString("stemFontStyle");
                int stemFontSizeI = Integer.parseInt(stemFontSize);
                if ("2".equals(stemFontStyle)) {
                    // 设置左对齐
                    TextAttributeUtils.setupLeftAlignedTextView(this, tv_question, stemFontSizeI, R.color.gray_4D5364);

                } else if ("1".equals(stemFontStyle)) {
                    //居中
                    TextAttributeUtils.setupCenterAlignedTextView(this, tv_question, stemFontSizeI, R.color.gray_4D5364);

                }
            }

            tv_question.setText(taskContentJson.getString("stem"));

        }

        //正文文字大小
        String titleFontSize = "";
        if (taskContentJson.has("titleFontSize")) {
            titleFontSize = taskContentJson.getString("titleFontSize");
        }

        //表达题 body
        RecyclerView recycleViewBody = view.findViewById(R.id.recycleViewBody);
        Tools.recLoad(ExercisesActivity.this, recycleViewBody, 2);

        //表达题 词语 可拖拽
        recyclerLableView10arrange = view.findViewById(R.id.recyclerLableView);
        if (answerMode.equals("3")) {
            Tools.recLineBreakLoad(recyclerLableView10arrange);
        } else {
            Tools.recLoadGrid(ExercisesActivity.this, recyclerLableView10arrange, 2);//设置词语
        }

        //索引 卡片 样式
        RecyclerView indexRecyclerView = view.findViewById(R.id.indexRecyclerView);
        // Mode "2" needs "answerDis" here as well. Other modes leave gestureIndex untouched, and
        // the index list stays as the layout declares it.
        if (answerMode.equals("2")) {
            //可点击词组
            JSONArray answerDisJson = taskContentJson.getJSONArray("answerDis");
            for (int i = 0; i < answerDisJson.length(); i++) {
                TaskInfoBean.Task10.AnswerDTO answerDTO = gson.fromJson(answerDisJson.getString(i), TaskInfoBean.Task10.AnswerDTO.class);
                answerListBg.add(answerDTO);
            }
            baseTask10IndexAdapter baseTask10IndexAdapter = new baseTask10IndexAdapter(answerListBg, titleFontSize);

            Tools.recLoadGrid(ExercisesActivity.this, indexRecyclerView, 2);
            indexRecyclerView.setAdapter(baseTask10IndexAdapter);
            indexRecyclerView.setVisibility(View.VISIBLE);

        } else if (answerMode.equals("1")) {
            //直接显示词语
            gestureIndex = "0";

            //索引界面隐藏
            indexRecyclerView.setVisibility(View.GONE);
        } else if (answerMode.equals("3")) {
            //拖拽词组
            gestureIndex = "0";

            //索引界面隐藏
            indexRecyclerView.setVisibility(View.GONE);
        }


        baseTask10BodyAdapter baseTask10BodyAdapter = new baseTask10BodyAdapter(contentList, titleFontSize);
        recycleViewBody.setAdapter(baseTask10BodyAdapter);

        baseTask10LableAdapter baseTask10LableAdapter = new baseTask10LableAdapter(answerListDisk, taskBean.getId(), answerMode, titleFontSize);

        // This replaces any adapter stored under the same exNum, including one made by baseTask10.
        task10AdapterMap.put(exNum, baseTask10LableAdapter);
        recyclerLableView10arrange.setAdapter(task10AdapterMap.get(exNum));

        return view;
    }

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
                Objects.requireNonNull(getQuestionContent()), questionId);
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


    // 按题型为当前题目评分；未作答完成时提示并返回 false
    public Boolean scoreNext() throws JSONException {

        Log.i("答题评分 answerListMap", answerListMap.toString());

        TaskInfoBean taskBean = getTaskBean();
        JSONObject content = getQuestionContent();
        JSONObject json = new JSONObject(getTaskBean().getAnswerContent());//当前答案题目json
        // Stays null when the answer JSON has no "answer" key. Every branch that reads it needs
        // that key to be present.
        JSONObject myAnswer = null;
        if (json.has("answer")) {
            myAnswer = json.getJSONObject("answer");
        }

        // Defaults to an empty string, so the length checks in cases 12 and 17 always have a
        // non-null value to test.
        String tempMyAnswer = "";
        if (answerMap.get(getquestionId()) != null) {
            tempMyAnswer = answerMap.get(getquestionId());//单行文本

        }
        int contentAudio = 0;
        if (answerAudioMap.get(getquestionId()) != null) {
            // The audio score is stored as a string; parseInt throws NumberFormatException if it
            // is not a whole number.
            contentAudio = Integer.parseInt(Objects.requireNonNull(answerAudioMap.get(getquestionId())));
        }
        // Stays null when no multi-part answer has been recorded for this question.
        List<String> answerList = null;
        if (answerListMap.get(getquestionId()) != null) {
            answerList = answerListMap.get(getquestionId());//多行文本
            Log.i("answerList getquestionId", answerList.toString());
            Log.i("answerList getquestionId", getquestionId());
        }
        int score = 0;

        // Each branch that finds the answer unfinished calls enableInteraction, shows a toast and
        // returns false. Reaching the end returns true, including for unknown type ids, which show
        // nothing.
        switch (taskBean.getQuestionTypeId()) {
            case "1":
                if (mapCardView.get(getquestionId()) != null) {
                    mapCardView.get(getquestionId()).clearFocus();
                }
                if (answerMap.get(getquestionId()) == null) {
                    enableInteraction();
                    toast("请选择完成后在进行下一题");
                    return false;
                }
                String answer = myAnswer.getString("text");
                Log.i("我的做题答案 ", tempMyAnswer);
                if (tempMyAnswer.equals(answer)) {
                    score = 100;
                } else {
                    score = 0;
                }
                showStar(score);
                break;
            case "2":
                // When no spoken answer is needed, full marks are given without looking at the
                // recording score.
                if (!content.getString("isNeedAnswer").equals("1")) {
                    score = 100;
                } else {
                    score = contentAudio;
                }
                showStar(score);
                break;

            case "3":
                JSONArray answerListJsonArr = content.getJSONObject("content").getJSONArray("answer");
                JSONArray sortJsonArray = myAnswer.getJSONArray("sort");

                String mystr = myAnswer.getString("text").trim();
                List<String> myStringTags = Arrays.asList(mystr.split(","));
                // Expected tags come from splitting the answer "text" on commas and are compared
                // by position with the user's list.
                if ((answerList != null) && (answerList.size() >= answerListJsonArr.length())) {
                    int scor = 0;
                    for (int i = 0; i < sortJsonArray.length(); i++) {
                        String json_answerListJsonArr = myStringTags.get(i);
                        if (json_answerListJsonArr.equals(answerList.get(i))) {
                            scor = scor + divideNum(100, answerListJsonArr.length());
                        }
                    }
                    // The total is divideNum(100, n) added once per match. Exactly 99, or anything
                    // over 100, is shown as 100; any other total is kept. Cases 7, 8 and 9 repeat
                    // this rule, but cases 10, 11, 15 and 22 do not.
                    score = (scor == 99 || scor > 100) ? 100 : scor;
                    showStar(score);
                    Log.i("task03题分", "" + score);
                } else {
                    enableInteraction();
                    toast("请完成作答后，再点击下一题");
                    return false;
                }

                break;

            case "4"://多语音
                if (answerList == null) {
                    enableInteraction();
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                Log.i("4题多语音总评分", answerList.toString());
                JSONArray contentList = content.getJSONArray("contentList");

                int real_score = 0;
                for (int i = 0; i < answerList.size(); i++) {
                    real_score += Integer.parseInt(answerList.get(i));
                }
                Log.i("4题多语音总评分 相加", "" + real_score);
                // The summed sub-scores are divided by the number of entries in contentList, not
                // by the number of answers recorded.
                real_score = divideNum(real_score, contentList.length());
                Log.i("4题多语音总评分 除以小题数后", "" + real_score);
                showStar(real_score);
                break;
            case "5":
                Log.i("myAnswer", tempMyAnswer);
                if (mapCardView.get(getquestionId()) != null) {
                    mapCardView.get(getquestionId()).clearFocus();
                }
                if (tempMyAnswer == null || tempMyAnswer.length() == 0) {
                    enableInteraction();
                    toast("请完成选项作答后，在进行录音");
                    return false;
                }

                // The recording score counts only when the chosen option matches; a wrong option
                // scores 0 whatever was recorded.
                if (myAnswer.getString("option").equals(tempMyAnswer)) {
                    score = contentAudio;
                    showStar(score);
                } else {
                    score = 0;
                    showStar(score);
                }
                break;

            case "6":
                if (answerList == null) {
                    enableInteraction();
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                Log.i("6题多语音总评分", answerList.toString());
                JSONArray contentList1 = content.getJSONArray("contentList");

                if (content.getString("answerRule").equals("1")) {
                    int real_score1 = 0;
                    for (int i = 0; i < answerList.size(); i++) {
                        real_score1 += Integer.parseInt(answerList.get(i));
                    }
                    Log.i("6题多语音总评分 相加", "" + real_score1);
                    // Same averaging as case 4. With any other answerRule the single audio score
                    // is used instead.
                    real_score1 = divideNum(real_score1, contentList1.length());
                    Log.i("6题多语音总评分 除以小题数后", "" + real_score1);
                    showStar(real_score1);
                } else {
                    showStar(contentAudio);
                }
                break;
            case "7":
                // Unlike the other cases, this list is read from the root of the answer JSON, not
                // from its "answer" object.
                JSONArray listJsonArr = json.getJSONArray("list");

                if ((answerList != null) && (answerList.size() >= listJsonArr.length())) {
                    int scor = 0;
                    for (int i = 0; i < listJsonArr.length(); i++) {
                        String answer1 = answerList.get(i);
                        if (listJsonArr.getJSONObject(i).getString("option").equals(answer1)) {
                            scor = scor + divideNum(100, listJsonArr.length());
                        }
                    }
                    score = (scor == 99 || scor > 100) ? 100 : scor;
                    showStar(score);
                    Log.i("task07题分", "" + score);
                } else {
                    enableInteraction();
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;

            case "8":
                JSONArray sortJsonArray8 = myAnswer.getJSONArray("sort");

                if ((answerList != null) && (answerList.size() >= sortJsonArray8.length())) {
                    Log.i("题目答案：task08", answerList.toString());
                    int scor = 0;
                    for (int i = 0; i < sortJsonArray8.length(); i++) {
                        String json_answerListJsonArr8 = answerList.get(i);
                        if (sortJsonArray8.getString(i).equals(json_answerListJsonArr8)) {
                            scor = scor + divideNum(100, sortJsonArray8.length());
                        }
                    }
                    score = (scor == 99 || scor > 100) ? 100 : scor;
                    showStar(score);
                    Log.i("task08题分", "" + score);
                } else {
                    enableInteraction();
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "9":

                JSONArray listJsonArray9 = myAnswer.getJSONArray("list");

                if ((answerList != null) && (answerList.size() >= listJsonArray9.length())) {
                    Log.i("题目答案：task09答案", answerList.toString());
                    int scor = 0;
                    for (int i = 0; i < listJsonArray9.length(); i++) {
                        String json_myStringTags9 = answerList.get(i);
                        if (listJsonArray9.getJSONObject(i).getString("result").equals(json_myStringTags9)) {
                            scor = scor + divideNum(100, listJsonArray9.length());
                        }
                    }
                    score = (scor == 99 || scor > 100) ? 100 : scor;
                    showStar(score);
                    Log.i("task09题分", "" + score);
                } else {
                    enableInteraction();
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "10"://填空
                if (recyclerLableView10 != null) {
                    clearAllEditTextFocus(recyclerLableView10);
                }
                if (recyclerLableView10arrange != null) {
                    clearAllEditTextFocus(recyclerLableView10arrange);
                }
                if (mapCardView.get(getquestionId()) != null) {
                    mapCardView.get(getquestionId()).clearFocus();
                }
                String answerMode = content.getString("answerMode");
                if (answerMode.equals("1")) {//手写板
                    JSONArray jsonArray11_10 = myAnswer.getJSONArray("hand");
                    if ((answerList != null) && (answerList.size() >= jsonArray11_10.length())) {
                        int scor = 0;
                        for (int i = 0; i < jsonArray11_10.length(); i++) {
                            String json_answerListArray11_10 = answerList.get(i);

                            if (jsonArray11_10.getString(i).equals(json_answerListArray11_10)) {
                                scor = scor + divideNum(100, jsonArray11_10.length());
                            }
                        }

                        score = scor;

                        Log.i("填空题10 手写板", answerList.toString());

                    } else {
                        enableInteraction();
                        toast("请完成作答后，再点击下一题");
                        return false;
                    }
                } else if (answerMode.equals("2")) {//拖拽操作

                    JSONArray jsonArray11_10 = myAnswer.getJSONArray("sort");
                    JSONArray jsonArray11_10_json = myAnswer.getJSONArray("hand");
                    // The loop length comes from "sort", but each answer is compared with the
                    // matching "hand" entry.
                    if ((answerList != null) && (answerList.size() >= jsonArray11_10.length())) {
                        int scor = 0;
                        for (int i = 0; i < jsonArray11_10.length(); i++) {
                            String json_answerListArray11_10 = answerList.get(i);

                            if (jsonArray11_10_json.getString(i).equals(json_answerListArray11_10)) {
                                scor = scor + divideNum(100, jsonArray11_10.length());
                            }
                        }

                        score = scor;

                        Log.i("填空题10 拖拽", answerList.toString());

                    } else {
                        enableInteraction();
                        toast("请完成作答后，再点击下一题");
                        return false;
                    }
                } else if (answerMode.equals("3")) {
                    JSONArray jsonArray11_10 = myAnswer.getJSONArray("hand");
                    if ((answerList != null) && (answerList.size() >= jsonArray11_10.length())) {
                        int scor = 0;
                        for (int i = 0; i < jsonArray11_10.length(); i++) {
                            String json_answerListArray11_10 = answerList.get(i);

                            if (jsonArray11_10.getString(i).equals(json_answerListArray11_10)) {
                                scor = scor + divideNum(100, jsonArray11_10.length());
                            }
                        }

                        score = scor;
                    } else {
                        enableInteraction();
                        toast("请完成作答后，再点击下一题");
                        return false;
                    }
                }

                Log.i("tas10题分", "" + score);

                Log.i("题目答案：填空题task10答案", answerList.toString());
                showStar(score);
                break;

            case "11":
                JSONArray jsonArray11 = myAnswer.getJSONArray("sort");
                String partStr11 = myAnswer.getString("text").trim();
                List<String> answerList11 = Arrays.asList(partStr11.split(","));

                if ((answerList != null) && (answerList.size() >= jsonArray11.length())) {
                    int scor = 0;
                    for (int i = 0; i < jsonArray11.length(); i++) {
                        String json_answerListArray11 = answerList.get(i);
                        if (answerList11.get(i).equals(json_answerListArray11)) {
                            scor = scor + divideNum(100, jsonArray11.length());
                        }
                    }
                    score = scor;
                    Log.i("tas11题分", "" + score);
                    Log.i("题目答案 tas11题分 answerList11", "" + jsonArray11);

                } else {
                    enableInteraction();
                    toast("请完成作答后，再点击下一题");
                    return false;
                }

                Log.i("题目答案：填空题task11答案", answerList.toString());
                showStar(score);
                break;
            case "12":
                String answerStr12 = myAnswer.getString("text");
                // An empty answer, or one shorter than the expected text, is treated as not
                // finished rather than wrong.
                if ((tempMyAnswer.length() != 0) && (tempMyAnswer.length() >= answerStr12.length())) {
                    score = answerStr12.equals(tempMyAnswer) ? 100 : 0;
                    showStar(score);
                } else {
                    enableInteraction();
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "13"://绘画
                Bitmap bitmap = Bitmap.createBitmap(paintViewMap.get(exNum).getDrawingCache());
                Matrix matrix = new Matrix();
                // Scale factors that bring the drawing to bitmapWidth x bitmapHeight before
                // comparing it with the reference bitmap. Example: a 540-pixel-wide drawing with
                // bitmapWidth 270 gives sx = 0.5.
                float sx = (1.0f * bitmapWidth) / bitmap.getWidth() * 1.0f;
                float sy = (1.0f * bitmapHeight) / bitmap.getHeight() * 1.0f;
                matrix.postScale(sx, sy); //长和宽放大缩小的比例
                Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                score = 0; //默认没有得分
                float result = BitmapCompare.similarity(paintViewMapBitmap.get(exNum), resizeBmp);
                Log.i("得分", "" + result);
                // Similarity bands: up to 0.05 scores 0, above 0.05 up to 0.15 scores 50, above
                // 0.15 scores 100.
                if (result <= 0.05) {
                    score = 0;
                } else if (result <= 0.15) {
                    score = 50;
                } else {
                    score = 100;
                }
                showStar(score);
                // The drawing cache is released only after the copy above has been scaled and
                // compared.
                paintViewMap.get(exNum).destroyDrawingCache(); //使用完之后,释放自己就好
                break;
            case "14"://点选
                if ((answerList != null) && (answerList.size() != 0)) {
                    JSONArray jsonArray14 = myAnswer.getJSONArray("sort");

                    int scor = 0;
                    int score14 = divideNum(100, jsonArray14.length());
                    // Every pick the user made is scored, matched against any expected entry in
                    // any order. Picking the same right entry twice earns its share twice.
                    for (int i = 0; i < answerList.size(); i++) {

                        boolean isSuccess = false;
                        for (int j = 0; j < jsonArray14.length(); j++) {
                            if (jsonArray14.getString(j).equals(answerList.get(i))) {
                                scor += score14;
                                isSuccess = true;
                                break;
                            }
                        }
                        if (!isSuccess) {
                            // A pick that matches no expected entry costs one share. The total
                            // goes to showStar as is, so it is negative when wrong picks outnumber
                            // right ones.
                            scor -= score14;
                        }
                    }
                    Log.i("题目答案：点选task14答案", answerList.toString());
                    showStar(scor);
                } else {
                    enableInteraction();
                    toast("请完成作答后，再点击下一题");
                    return false;
                }

                break;
            case "15"://连线操作
                // Scoring waits until the matching view reports it is finished. LineColor is
                // called before the score is worked out.
                if (lineMatchingViewMap.get(exNum).isFinished()) {
                    lineMatchingViewMap.get(exNum).LineColor();

                    Log.i("连线答案---我做的", answerList.toString());
                    JSONArray jsonArray15 = myAnswer.getJSONArray("result");
                    int scor = 0;
                    for (int i = 0; i < jsonArray15.length(); i++) {
                        String json_answer = jsonArray15.getString(i);

                        String json_answer1 = (answerList.get(i));

                        Log.i("连线答案", json_answer);
                        Log.i("连线答案---我做的", json_answer1);


                        if (json_answer.equals(json_answer1)) {
                            scor = scor + divideNum(100, jsonArray15.length());
                        }
                    }
                    score = scor;
                    showStar(score);
                } else {
                    enableInteraction();
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "16":
                showStar(contentAudio);
                break;
            case "17":
                // Any non-empty text earns full marks; the content is not compared.
                if (tempMyAnswer.length() > 0) {
                    showStar(100);
                } else {
                    enableInteraction();
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;


            case "18"://角色扮演
                Log.i("角色扮演评分", answerList.toString());

                int realRes = 0;
                for (int i = 0; i < answerList.size(); i++) {
                    realRes += Integer.parseInt(answerList.get(i));
                }
                // Here the summed sub-scores are divided by the number of answers recorded.
                int scorRes = divideNum(realRes, answerList.size());
                Log.i("角色扮演最终评分", "" + scorRes);
                showStar(scorRes);

                break;
            case "19"://多选题
                if (mapCardView.get(getquestionId()) != null) {
                    mapCardView.get(getquestionId()).clearFocus();
                }
                if (answerMap.get(getquestionId()) == null) {
                    enableInteraction();
                    toast("请选择完成后在进行下一题");
                    return false;
                } else {
                    // A multiple-choice answer needs at least two characters before it is scored.
                    if (answerMap.get(getquestionId()).length() < 2) {
                        enableInteraction();
                        toast("多选题，请继续选择哦！");
                        return false;
                    }
                }

                String answer2 = myAnswer.getString("text");
                Log.i("我的做题答案 ", tempMyAnswer);
                if (tempMyAnswer.equals(answer2)) {
                    score = 100;
                } else {
                    score = 0;
                }
                showStar(score);
                break;
            case "20":
                // The answer string must be at least as long as the count stored for this
                // question.
                if (answerMap.get(getquestionId()) == null || answerMap.get(getquestionId()).length() < mapTop20Count.get(getquestionId())) {
                    enableInteraction();
                    toast("请选择完成后在进行下一题");
                    return false;
                }

                String answer13 = myAnswer.getString("text");
                Log.i("我的做题答案 ", tempMyAnswer);
                if (tempMyAnswer.equals(answer13)) {
                    score = 100;
                } else {
                    score = 0;
                }
                showStar(score);
                break;


            case "21":
                // The answer is counted as comma-separated parts against the count stored for this
                // question; an empty part is a blank not yet filled.
                if (answerMap.get(getquestionId()) == null || answerMap.get(getquestionId()).split(",").length < mapTop21Count.get(getquestionId()) || Arrays.asList(answerMap.get(getquestionId()).split(",", -1)).contains("")) {
                    enableInteraction();
                    toast("请填写完成后在进行下一题");
                    return false;
                } else {
                    if (recyclerView21Top != null) {
                        clearAllEditTextFocus(recyclerView21Top);
                    }
                }

                String answer21 = myAnswer.getString("text");
                Log.i("我的做题答案 ", tempMyAnswer);
                if (tempMyAnswer.equals(answer21)) {
                    score = 100;
                } else {
                    score = 0;
                }
                showStar(score);
                break;

            case "22":
                String connectionType = content.getString("connectionType");
                Log.i("task22", content.toString());

                // Type "1" scores a line-matching view by position. Type "2" takes its score from
                // showAnswerStr. Any other type shows nothing and still returns true.
                if ("1".equals(connectionType)) {
                    if (lineMatchingViewMap.get(exNum).isFinished()) {
                        lineMatchingViewMap.get(exNum).LineColor();
                        Log.i("连线答案---我做的", answerList.toString());

                        JSONArray jsonArray22 = myAnswer.getJSONArray("result");
                        int scor22 = 0;
                        for (int i = 0; i < jsonArray22.length(); i++) {
                            String json_answer = jsonArray22.getString(i);
                            // 作答项前加上从 1 开始的序号后与答案比较
                            String json_answer1 = (i + 1) + answerList.get(i);

                            Log.i("连线答案", json_answer);
                            Log.i("连线答案---我做的", json_answer1);

                            if (json_answer.equals(json_answer1)) {
                                scor22 = scor22 + divideNum(100, jsonArray22.length());
                            }
                        }
                        score = scor22;

                        showStar(score);
                    } else {
                        enableInteraction();
                        toast("请完成作答后，再点击下一题");
                        return false;
                    }

                } else if ("2".equals(connectionType)) {
                    if (matchingView.isFinished()) {
                        String result22 = myAnswer.getString("result");
                        Tools.getListStr(result22);
                        score = showAnswerStr();
                        showStar(score);
                    } else {
                        enableInteraction();
                        toast("请完成作答后，再点击下一题");
                        return false;
                    }
                }


                break;
            case "23":
                // Before scoring, the answer list must exist, hold exactly the expected number of
                // items, and have no empty entry.
                if ((answerListMap.get(getquestionId()) == null) || (answerListMap.get(getquestionId()).size() != mapTask23Count.get(getquestionId())) || (!Tools.isAllNonEmpty(answerListMap.get(getquestionId())))) {
                    enableInteraction();
                    toast("请选择完成后在进行下一题");
                    return false;
                }

                List<String> scoreList = new ArrayList<>();
                // 计算用户选择对的题目数量
                int correctCount = 0;
                for (int i = 0; i < answerListMap.get(getquestionId()).size(); i++) {
                    String[] as = answerListMap.get(getquestionId()).get(i).split("");
                    if (as.length == 0) {
                        enableInteraction();
                        toast("请选择完成后在进行下一题");
                        return false;
                    } else {
                        String userAnswer = answerListMap.get(getquestionId()).get(i);
                        scoreList.add(userAnswer);
                        List<String> list = Tools.getListStr(mapListBaseTask23Bean.get(getquestionId()).get(i).getOptions());
                        String joinString = TextUtils.join("", list.toArray(new String[0]));
                        if (userAnswer.equals(joinString)) {
                            correctCount += 100;
                        }
                    }
                }

                // 计算准确率
                score = Math.round(((float) correctCount / (mapListBaseTask23Bean.get(getquestionId()).size() * 100)) * 100);
                showStar(score);
                break;

            case "24":
                String titleType = content.getString("titleType");
                if ("1".equals(titleType)) {
                    // titleType decides which stored count the space-separated tokens must reach.
                    // Any other titleType skips this check.
                    if ((answerMap.get(getquestionId()) == null) || (answerMap.get(getquestionId()).split(" ").length < mapTopWord24Count.get(getquestionId()))) {
                        enableInteraction();
                        toast("请选择完成后在进行下一题");
                        return false;
                    }
                } else if ("2".equals(titleType)) {
                    if ((answerMap.get(getquestionId()) == null) || (answerMap.get(getquestionId()).split(" ").length < mapTopImg24Count.get(getquestionId()))) {
                        enableInteraction();
                        toast("请选择完成后在进行下一题");
                        return false;
                    }
                }

                String result24 = myAnswer.getString("sort");
                List<String> list24 = Tools.getListStr(result24);
                // The expected "sort" list is joined with single spaces so it can be compared with
                // the answer string as a whole.
                String resulet = TextUtils.join(" ", list24.toArray(new String[0]));
                String answer24 = tempMyAnswer;
                Log.i("我的做题答案 ", tempMyAnswer);
                if (answer24.equals(resulet)) {
                    score = 100;
                } else {
                    score = 0;
                }
                showStar(score);
                break;

            case "25":
                if (answerMap.get(getquestionId()) == null) {
                    enableInteraction();
                    toast("请选择完成后在进行下一题");
                    return false;
                }
                // 计算准确率
                int correct = 0;
                int wrong = 0;
                int actualPositives = 0;

                for (int i = 0; i < mapListBaseTask25Bean.get(getquestionId()).size(); i++) {
                    String type = mapListBaseTask25Bean.get(getquestionId()).get(i).getType();
                    String tempResult = mapListBaseTask25Bean.get(getquestionId()).get(i).getResult();
                    if ("1".equals(type)) {
                        actualPositives++;
                        if (type.equals(tempResult)) {
                            correct++;
                        }
                    } else if ("0".equals(type)) {
                        if (!type.equals(tempResult)) {
                            wrong++;
                        }
                    }
                }
                int correctWithPenalty = correct - wrong;
                // Positives are type "1" items marked "1"; wrong counts type "0" items not left at
                // "0", and each one cancels a correct pick. Example: 4 positives, 3 found, 1 false
                // mark gives (3 - 1) * 100 / 4 = 50 in integer division, and a negative difference
                // is floored at 0. With no type "1" items and a non-negative difference, the score
                // is 100.
                score = correctWithPenalty < 0 ? 0 : (actualPositives == 0 ? 100 : correctWithPenalty * 100 / actualPositives);
                score = Math.round(score);
                showStar(score);
                break;
            case "26":
                if (mapCardView.get(getquestionId()) != null) {
                    mapCardView.get(getquestionId()).clearFocus();
                }
                if (answerMap.get(getquestionId()) == null || answerMap.get(getquestionId()).split("").length < mapTop26Count.get(getquestionId())) {
                    enableInteraction();
                    toast("请选择完成后在进行下一题");
                    return false;
                }
                String result26 = myAnswer.getString("sort");
                List<String> list26 = Tools.getListStr(result26);
                myAnswer.getString("text");
                String answer26 = tempMyAnswer;
                Log.i("我的做题答案 ", tempMyAnswer);

                // 计算准确率
                correctCount = 0;
                for (int i = 0; i < list26.size(); i++) {
                    String userAnswer = list26.get(i);
                    // The answer is split into single characters, so the character at position i
                    // is compared with the i-th entry of the expected "sort" list.
                    String[] ass = answer26.split("");
                    String correctAnswer = ass[i];
                    if (userAnswer.equals(correctAnswer)) {
                        correctCount += 100;
                    }
                }

                // Both operands are integers, so the division truncates before Math.round sees it.
                // Example: 3 of 4 positions right gives 300 / 4 = 75, and 2 of 3 gives 200 / 3 =
                // 66.
                score = Math.round(correctCount / mapTop26Count.get(getquestionId()));

                showStar(score);
                break;
            case "27":
            case "28":
                if (mapCardView.get(getquestionId()) != null) {
                    mapCardView.get(getquestionId()).clearFocus();
                }
                // Cases 27 and 28 are handled the same way. The list needs at least as many
                // entries as fragments, and none may be empty.
                if ((answerListMap.get(getquestionId()) == null) || (answerListMap.get(getquestionId()).size() < mapTotal27Fragments.get(getquestionId()))) {
                    enableInteraction();
                    toast("请选择完成后在进行下一题");
                    return false;
                } else {
                    // 判断列表中是否包含空字符
                    boolean containsEmptyString = Tools.containsEmptyStringTextUtils(answerListMap.get(getquestionId()));
                    if (containsEmptyString) {
                        enableInteraction();
                        toast("请选择完成后在进行下一题");
                        return false;
                    }
                }
                String question27 = myAnswer.getString("list");
                List<?> list27 = Tools.getList(question27);

                // 计算准确率
                correctCount = 0;
                for (int i = 0; i < list27.size(); i++) {
                    String userAnswer = answerListMap.get(getquestionId()).get(i);
                    Map<?, ?> iSMap = (Map<?, ?>) list27.get(i);
                    // The expected answer is the trimmed "text" field of each entry in the "list"
                    // array.
                    String textStr = iSMap.get("text").toString();
                    String correctAnswer = textStr.trim();
                    if (userAnswer.equals(correctAnswer)) {
                        correctCount += 100;
                    }
                }

                // Same scaling as case 23, but divided by the expected fragment count. Example: 3
                // of 4 fragments right gives 300 / 400 * 100 = 75.
                score = Math.round(((float) correctCount / (mapTotal27Fragments.get(getquestionId()) * 100)) * 100);

                showStar(score);
                break;
            default:
                break;

        }
        return true;
    }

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
        if (timer != null) {
            timer.cancel();
        }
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
        String url = "https://www.edu-app.example/student/homeworkstudentbusywork/homeworkExamPaperPreviewById"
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


    private void sendTaskVolley(String jsonString) throws JSONException {
        createLoadingDialog();
        Tools.logLook("上传答题结果", "https://www.school-api.example/student/homeworkstudentbusywork/addRecord");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.school-api.example/student/homeworkstudentbusywork/addRecord",
                new JSONObject(jsonString),
                object -> {
                    Tools.logLook("上传答题结果", object.toString());
                    Gson gson = new Gson();
                    dismisProgressDialog();
                    try {
                        if (Tools.getJsonData(object)) {
                            // Sixty one-second ticks. Each tick opens the result page as soon as
                            // checkUploadWavMap is empty. If the map is still not empty after 60
                            // seconds, onFinish reports an audio upload failure and closes the
                            // page without showing results.
                            sendTimerCheck = new CountDownTimer(Integer.parseInt("60") * 1000, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    if (checkUploadWavMap.isEmpty()) {
                                        //音频全部上传完成后进入结果页面
                                        Intent intent = new Intent(ExercisesActivity.this, ExercisesOverActivity.class);
                                        intent.putExtra("score", scoreFinal);
                                        startActivity(intent);
                                        sendTimerCheck.cancel();
                                        finish();
                                    }
                                }

                                public void onFinish() {
                                    BaseActivity.toast("提交失败,上传音频失败");
                                    finish();
                                }
                            };
                            sendTimerCheck.start();
                        }
                    } catch (Exception e) {
                        toast("提交失败," + e.toString());
                        e.printStackTrace();
                    }
                },
                volleyError -> {
                    dismisProgressDialog();
                    toast("提交失败," + volleyError);
                    checkError(volleyError);
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                // Every request sends deviceId, which is passed through Tools.sendVolleyMap before
                // use.
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 提交答案 暂存
     */
    private void TeamAnswerVolley(String jsonString) {

        Log.i("看看this。exnum", "" + exNumFixedSave);

        Map<String, String> params = new HashMap<>();

        params.put("studentId", BcUtils.getStudentId());
        params.put("busyworkId", homeworkBean.getBusyworkId());//作业ID
        params.put("jsonStr", jsonString);//暂存数据

        Tools.logLook("暂存答题", "https://www.school-api.example/student/homeworkstudentbusywork/temporaryAnswer");

        Tools.logLook("暂存答题 param", Tools.getReqJson(params));

        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.school-api.example/student/homeworkstudentbusywork/temporaryAnswer",
                Tools.getReqJson(params),
                object -> {
                    Tools.logLook("暂存答题", object.toString());
                    Gson gson = new Gson();
                    dismisProgressDialog();
                    try {
                        if (Tools.getJsonData(object)) {
                            // The page closes only after the server accepts the save. On failure
                            // it stays open and shows a toast.
                            setResult(RESULT_OK);
                            finish();

                        }
                    } catch (Exception e) {
                        dismisProgressDialog();
                        toast("提交失败," + e.toString());
                        e.printStackTrace();
                    }
                },
                volleyError -> {
                    dismisProgressDialog();
                    toast("提交失败," + volleyError);
                    checkError(volleyError);
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 提交作业完成 同时证明作业历史完成 上传历史作业类型
     */
    private void sendHistoryVolley(String score) throws JSONException {
        createLoadingDialog();
        Map<String, String> params = new HashMap<>();

        params.put("studentId", BcUtils.getStudentId());
        params.put("schoolId", BcUtils.getStudentInfo().getSchId());
        params.put("classId", homeworkBean.getClassId());
        params.put("taskId", homeworkBean.getBusyworkId());//作业ID
        params.put("beginTime", send_startTime);
        params.put("endTime", send_endTime);
        params.put("score", score);

        Tools.logLook("上传历史任务Map", params.toString());

        Tools.logLook("上传历史任务", "https://www.school-api.example/student/homeworkstudentbusywork/addRecordHistory");
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, "https://www.school-api.example/student/homeworkstudentbusywork/addRecordHistory",
                Tools.getReqJson(params),
                object -> {
                    Tools.logLook("上传历史任务", object.toString());
                    Gson gson = new Gson();
                    dismisProgressDialog();
                    try {
                        if (Tools.getJsonData(object)) {
                            // The result page opens one second after the server accepts the
                            // history record.
                            new Handler().postDelayed(() -> {
                                Intent intent = new Intent(this, ExercisesOverActivity.class);
                                intent.putExtra("score", scoreFinal);
                                startActivity(intent);
                                finish();
                            }, 1000);

                        }
                    } catch (Exception e) {
                        toast("提交失败," + e.toString());
                        e.printStackTrace();
                    }
                },
                volleyError -> {
                    dismisProgressDialog();
                    toast("提交失败," + volleyError);
                    checkError(volleyError);
                }
        ) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> map = new HashMap<>();
                map.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(map);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * 获取继续作答
     */
    private void getContinue() {

        // Restoring needs a resumable homework and a non-null cached save. A save that fails to
        // parse is rethrown as a RuntimeException.
        if (homeworkBean.getBusyworkStatus().equals("1") && typeTaskHistory.equals("1")) {

            try {
                if (homeworkBean.getCacheContext() != null) {
                    SaveTaskBean saveTaskBean = new Gson().fromJson(homeworkBean.getCacheContext(), SaveTaskBean.class);

                    if (saveTaskBean == null) {
                        return;
                    }

                    Tools.infoLog("获取暂存", saveTaskBean.toString());

                    //异常判断 作答存入开始题目和作答开始题目对应不上
                    if (Integer.parseInt(saveTaskBean.getTaskNum()) > listTaskJsonObject.size()) {
                        return;
                    }

                    //任一为空则 不再进行赋值
                    if (saveTaskBean.getTaskNum() == null
                            || saveTaskBean.getSend_startTime() == null
                            || saveTaskBean.getMapOneTime() == null
                            || saveTaskBean.getUploadWavMap() == null
                            || saveTaskBean.getCheckUploadWavMap() == null
                            || saveTaskBean.getAudioShengTongInfo() == null
                            || saveTaskBean.getAnswerMap() == null
                            || saveTaskBean.getAnswerAudioMap() == null
                            || saveTaskBean.getAnswerListMap() == null
                            || saveTaskBean.getAnswerListMap03_11_10_08_14() == null
                            || saveTaskBean.getScoreMap() == null
                            || saveTaskBean.getMap_RecordingAudio() == null) {
                        return;
                    }
                    //作答进度不对等暂存bean 也不进行赋值
                    int taskNumSave = Integer.parseInt(saveTaskBean.getTaskNum());
                    // A save is restored only when it holds one score and one answer time per
                    // saved question. Example: taskNum "3" needs exactly 3 entries in both
                    // scoreMap and mapOneTime; otherwise every field keeps its current value.
                    if (saveTaskBean.scoreMap.size() != taskNumSave
                            || saveTaskBean.getMapOneTime().size() != taskNumSave) {
                        Tools.infoLog("获取暂存", "获取暂存失败");
                        return;
                    }

                    send_startTime = saveTaskBean.getSend_startTime();
                    mapOneTime = saveTaskBean.getMapOneTime();
                    uploadWavMap = saveTaskBean.getUploadWavMap();
                    checkUploadWavMap = saveTaskBean.getCheckUploadWavMap();
                    audioShengTongInfo = saveTaskBean.getAudioShengTongInfo();
                    answerMap = saveTaskBean.getAnswerMap();
                    answerAudioMap = saveTaskBean.getAnswerAudioMap();
                    answerListMap = saveTaskBean.getAnswerListMap();
                    answerListMap03_11_10_08_14 = saveTaskBean.getAnswerListMap03_11_10_08_14();
                    map_RecordingAudio = saveTaskBean.getMap_RecordingAudio();//录音作答
                    scoreMap = saveTaskBean.getScoreMap();


                    exNum = 0;

                    //获取作答完的时机 对已经渲染出的数据获取数据进行填充
                    for (int i = 0; i < Integer.parseInt(saveTaskBean.getTaskNum()) - 1; i++) {

                        if (exNum == exNumFixed) {
                            exNumFixed++;

                        }
                        exNum++;
                        exNumFixedSave++;

                        Log.i("是否继续作答 真实位置", "" + exNumFixed);
                        Log.i("是否继续作答 记录位置", "" + exNum);

                        if (exNum == exNumFixed) {

                            Jzvd.releaseAllVideos();
                            TaskInfoBean taskInfoBean = listTaskJsonObject.get(exNum);
                            Log.i("位置", exNum + "加载布局---taskInfoBean");
                            if (map_Task.get(exNum) == null) {
                                sendView(taskInfoBean);
                            }


                        } else {
                            pauseStarAudio();//防止非当前暂停音频继续播放
                        }

                        //跳转预留
                        binding.recycleView.getLayoutManager().scrollToPosition(exNum);

                        getMainUi();
                    }

                    Log.i("跳转到 mapTaskView", "" + exNum);

                    //跳转预留
                    binding.recycleView.getLayoutManager().scrollToPosition(exNum);

                    getMainUi();

                    Log.i("跳转到 mapTaskView", "" + exNum);
                    //填充当前已经做到几题
                    binding.txtTaskNum.setText(String.valueOf(exNum + 1));
                    binding.btnUpper.setVisibility(View.VISIBLE);
                }
            }catch (JsonSyntaxException ex){
                Log.i("报错1", ""+exNum);
                throw new RuntimeException(ex);
            }catch (NumberFormatException ex){
                Log.i("报错2", ""+exNum);
                throw new RuntimeException(ex);
            }
        }
    }

    /**
     * 获取继续作答 只显示暂存数据
     */
    private void getContinueForShow() {

        if (homeworkBean.getBusyworkStatus().equals("1") && typeTaskHistory.equals("1")) {

            try {
                if (homeworkBean.getCacheContext() != null) {
                    SaveTaskBean saveTaskBean = new Gson().fromJson(homeworkBean.getCacheContext(), SaveTaskBean.class);

                    if (saveTaskBean == null) {
                        return;
                    }

                    Tools.infoLog("获取暂存", saveTaskBean.toString());

                    //任一为空则 不再进行赋值
                    if (saveTaskBean.getTaskNum() == null
                            || saveTaskBean.getSend_startTime() == null
                            || saveTaskBean.getMapOneTime() == null
                            || saveTaskBean.getUploadWavMap() == null
                            || saveTaskBean.getCheckUploadWavMap() == null
                            || saveTaskBean.getAudioShengTongInfo() == null
                            || saveTaskBean.getAnswerMap() == null
                            || saveTaskBean.getAnswerAudioMap() == null
                            || saveTaskBean.getAnswerListMap() == null
                            || saveTaskBean.getAnswerListMap03_11_10_08_14() == null
                            || saveTaskBean.getScoreMap() == null
                            || saveTaskBean.getMap_RecordingAudio() == null) {
                        return;
                    }
                    //作答进度不对等暂存bean 也不进行赋值
                    int taskNumSave = Integer.parseInt(saveTaskBean.getTaskNum());
                    if (saveTaskBean.scoreMap.size() != taskNumSave
                            || saveTaskBean.getMapOneTime().size() != taskNumSave) {
                        Tools.infoLog("获取暂存", "获取暂存失败");
                        return;
                    }

                    send_startTime = saveTaskBean.getSend_startTime();
                    mapOneTime = saveTaskBean.getMapOneTime();
                    uploadWavMap = saveTaskBean.getUploadWavMap();
                    checkUploadWavMap = saveTaskBean.getCheckUploadWavMap();
                    audioShengTongInfo = saveTaskBean.getAudioShengTongInfo();
                    answerMap = saveTaskBean.getAnswerMap();
                    answerAudioMap = saveTaskBean.getAnswerAudioMap();
                    answerListMap = saveTaskBean.getAnswerListMap();
                    answerListMap03_11_10_08_14 = saveTaskBean.getAnswerListMap03_11_10_08_14();
                    map_RecordingAudio = saveTaskBean.getMap_RecordingAudio();//录音作答
                    scoreMap = saveTaskBean.getScoreMap();

                }
            }catch (JsonSyntaxException ex){
                Log.i("报错1", ""+exNum);
                throw new RuntimeException(ex);
            }catch (NumberFormatException ex){
                Log.i("报错2", ""+exNum);
                throw new RuntimeException(ex);
            }
        }
    }

    public void sendInit() {
        getTaskVolley(homeworkBean.getPaperId(), homeworkBean.getTextbookId(), homeworkBean.getVolumeId());
    }

    public boolean onKeyDown(int Keycode, KeyEvent event) {

        // Back always opens the exit dialog. super is not called, so the activity is never
        // finished directly by this key.
        if (Keycode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(Keycode, event);
        }

    }

    public void exit() {
        // A dialog that is already showing is cancelled first, so repeated back presses leave a
        // single dialog.
        if (dialogCloseTask != null && dialogCloseTask.isShowing()) {
            dialogCloseTask.cancel();
        }
        dialogCloseTask = new Dialog_CloseTask(ExercisesActivity.this, string -> {
            if (string.equals("ok")) {

                // Only a resumable homework, with both status and typeTaskHistory equal to "1",
                // saves progress before leaving. Any other case closes the page with RESULT_OK and
                // sends nothing.
                if (homeworkBean.getBusyworkStatus().equals("1") && typeTaskHistory.equals("1")) {

                    Log.i("看看exNumFixedSave",""+exNumFixedSave);

                    createLoadingDialog();
                    //获取当前 作答进度 做进去继续作答
                    new Handler().postDelayed(() -> {

                        if (homeworkBean.getCacheContext() != null) {

                            SaveTaskBean saveTaskBean = new Gson().fromJson(homeworkBean.getCacheContext(), SaveTaskBean.class);

                            // If the earlier save already covered every question, the count starts
                            // at the full list size. A non-empty mapOneTime below replaces it.
                            if (Integer.parseInt(saveTaskBean.getTaskNum()) == listTaskJsonObject.size()) {
                                exNumFixed = listTaskJsonObject.size();
                            }
                        }

                        // When any answer time exists, the saved question count is the number of
                        // timed answers. This is the count that getContinue later checks against
                        // scoreMap and mapOneTime.
                        if (mapOneTime.size() > 0) {
                            exNumFixed = mapOneTime.size();
                        }
                        // Field order must match the SaveTaskBean constructor. The getters read in
                        // getContinue and getContinueForShow take the same fields back out.
                        SaveTaskBean saveTaskBean = new SaveTaskBean(String.valueOf(exNumFixed), send_startTime, mapOneTime, uploadWavMap, checkUploadWavMap, audioShengTongInfo, answerMap, answerAudioMap, answerListMap, answerListMap03_11_10_08_14, scoreMap, map_RecordingAudio);
                        String jsonSaveString = new Gson().toJson(saveTaskBean);
                        Log.i("暂存数据", jsonSaveString);
                        TeamAnswerVolley(jsonSaveString);
                    }, 2000);

                } else {
                    setResult(RESULT_OK);
                    finish();

                }

            }
        });
        dialogCloseTask.show();
    }

    /**
     * 获取音频时长，失败时返回-1
     */
    public static long getAudioDurationFromUrl(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(url, new HashMap<String, String>());
            String durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return Long.parseLong(durationStr); // 返回音频时长（毫秒）
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                // release() runs on both the success and the failure path.
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 恢复音频模块状态
     */
    public void restorativeAudioState() {
        //当前页面恢复未播放状态初始值
        binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
        // Resets both audio buttons to their idle icon and status 0, so the next press starts
        // playback or recording again.
        soundRecordingStatus = 0;//液恢复音频初始化状态0
        binding.btnAnswer.setImageResource(R.mipmap.imghear);
        listenAndHearStatus = 0;//液恢复音频初始化状态0
    }

    protected void onResume() {
        super.onResume();
        //延迟设置
        new Handler().postDelayed(() -> {
            // The flag becomes 1 one second after every resume and is never reset here. Code that
            // reads it sees 0 only before the first such delay has passed.
            exitQuizOrCutOut = 1;
        }, 1000);
    }

    protected void onPause() {
        super.onPause();
        stopMyBtnAnimation();

        //不处理大作业音频播放情况 大作业播放会根据设计来进行切屏操作
        if (null != listTaskJsonObject && !listTaskJsonObject.isEmpty()) {
            // The bounds check must come before get(exNum). Audio stops only when the current
            // question's type id is not "23" and getquestionTypeId() is not "25".
            if (exNum >= 0 && exNum < listTaskJsonObject.size()
                    && !"23".equals(listTaskJsonObject.get(exNum).getQuestionTypeId())) {
                if ("25".equals(getquestionTypeId())) {
                    return;
                }
                stopAudioAll();
            }
        }
    }

    /**
     * 禁止页面交互
     */
    public void disableInteraction() {
        ViewGroup rootView = findViewById(android.R.id.content);

        // Each call adds a new full-screen overlay, and overlayView keeps only the latest one.
        // Calls must therefore pair one-to-one with enableInteraction or enableInteraction1000.
        overlayView = new View(this);
        overlayView.setBackgroundColor(getResources().getColor(R.color.achromatic));
        overlayView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.addView(overlayView);

        // 消耗所有的触摸事件
        overlayView.setOnTouchListener((v, event) -> true);
    }

    /**
     * 恢复页面交互
     */
    public void enableInteraction() {
        if (overlayView != null) {
            // The overlay is removed 500 ms after the call, not at once, so touches stay blocked
            // for that time.
            new Handler().postDelayed(() -> {
                ViewGroup rootView = findViewById(android.R.id.content);
                rootView.removeView(overlayView);
                overlayView = null;
            }, 500);
        }
    }

    /**
     * 恢复页面交互
     */
    public void enableInteraction1000() {
        if (overlayView != null) {
            // Same as enableInteraction, but touches stay blocked for 1000 ms.
            new Handler().postDelayed(() -> {
                ViewGroup rootView = findViewById(android.R.id.content);
                rootView.removeView(overlayView);
                overlayView = null;
            }, 1000);
        }
    }

    /**
     * 最后的分数不应该低于0，高于100
     */
    private int scoreFinal(int score) {
        // A raw 99 is lifted to 100, then the result is clamped to 0..100. Example: 99 gives 100,
        // 130 gives 100, -5 gives 0, 87 stays 87.
        if (score == 99) {
            score = 100;
        }
        if (score > 100) {
            score = 100;
        }
        if (score < 0) {
            score = 0;
        }
        return score;
    }

    //任务7索引适配器
    public class baseTask07IndexAdapter extends RecyclerView.Adapter<baseTask07IndexAdapter.ViewHolder> {

        private List<TaskNextIndexBean> list;
        ExercisesIndexInterface exindex;

        Map<String, Boolean> map = new HashMap<>();

        public baseTask07IndexAdapter(List<TaskNextIndexBean> list, ExercisesIndexInterface exindex) {
            this.list = list;
            this.exindex = exindex;

            // Only the first item starts selected. An empty list leaves nothing selected.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    map.put(list.get(i).getId(), true);
                }
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            try {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task04, parent, false);
                return new ViewHolder(inflate, ExercisesActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TaskNextIndexBean taskNextIndexBean=list.get(position);
            holder.tvIndex.setText(taskNextIndexBean.getId());
            //列表背景颜色控制
            if (list.get(position).getOkTask() || list.get(position).getReadyTask()) {
                if (list.get(position).getReadyTask()) {
                    holder.tvIndex.setBackgroundResource(R.drawable.line_oval_grey3);
                    holder.tvIndex.setEnabled(true);

                }  else {
                    //背景空心
                    holder.tvIndex.setBackgroundResource(R.drawable.line_oval_grey3);
                    holder.tvIndex.setEnabled(true);
                }
            } else {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_grey3);
                holder.tvIndex.setEnabled(false);
            }
            //选中项背景
            if (Boolean.TRUE.equals(map.get(list.get(position).getId()))) {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_yellow3);
            }
            holder.tvIndex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int currentPosition = position;
                    // Exactly one id is true afterwards. Items sharing an id share the selection.
                    for (int i = 0; i < list.size(); i++) {
                        if (i == currentPosition) {
                            map.put(list.get(i).getId(), true);
                        } else {
                            map.put(list.get(i).getId(),false);
                        }
                    }
                    notifyDataSetChanged();

                    exindex.taskIndexOnClick(taskNextIndexBean.getId());
                    // Records the chosen question under the current exNum so the selection can be
                    // restored per group.
                    map_speech_questions_index.put(exNum,taskNextIndexBean.getId());//记录当前题组选中的小题索引
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.tvIndex)
            TextView tvIndex;


            ViewHolder(@NonNull View itemView, Activity activity) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * answerMode "1" fills rows by handwriting on the gesture board, "2" by drag and drop, and "3"
     * by typing. Any other value sets no visibility and no listeners.
     */
    public class baseTask10LableAdapter extends RecyclerView.Adapter<baseTask10LableAdapter.ViewHolder> {

        private List<String> list;

        private String answerMode, titleFontSize;
        private String taskid;
        /**
         * Keyed by label text, so duplicate labels highlight together.
         */
        Map<String, Boolean> map = new HashMap<>();
        /**
         * Row position to dropped answer. A null value marks a row that was emptied.
         */
        Map<Integer, TaskInfoBean.Task10.AnswerDTO> mapIndex = new HashMap<>();

        public baseTask10LableAdapter(List<String> list, String taskid, String answerMode, String titleFontSize) {
            this.list = list;
            this.taskid = taskid;
            this.answerMode = answerMode;
            this.titleFontSize = titleFontSize;

            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i), false);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            try {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task10index, parent, false);
                return new ViewHolder(inflate, ExercisesActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String content = list.get(position);

            Log.i("更新手写板", content);
            if (answerMode.equals("2")) {
                holder.tvValue.setVisibility(View.VISIBLE);
                holder.etValue.setVisibility(View.GONE);
                holder.tvIndex.setText((position + 1) + ".");

                // When non-empty, the font size must be a decimal integer string, or parseInt
                // throws.
                if (!titleFontSize.isEmpty()) {
                    int mTextSize = Integer.parseInt(titleFontSize);
                    TextAttributeUtils.setupTextViewSize(ExercisesActivity.this, holder.tvValue, mTextSize, R.color.blue_5798F2);//设置字体大小
                    TextAttributeUtils.setupTextViewSize(ExercisesActivity.this, holder.tvIndex, mTextSize, R.color.lable);//设置字体

                }
                if (Boolean.TRUE.equals(map.get(list.get(position)))) {
                    holder.lin.setBackgroundResource(R.drawable.exercises_blue);
                } else {
                    holder.lin.setBackgroundResource(0);
                }
                if (mapIndex.get(position) == null) {
                    holder.tvValue.setText("");
                } else {
                    holder.tvValue.setText(mapIndex.get(position).getText());

                }
                // Stores the text form of mapIndex on every bind, so the saved value reflects the
                // latest bind.
                answerMap.put(taskid, mapIndex.toString());

                // Returning true for every event, including DRAG_STARTED, keeps this row receiving
                // the later drag events.
                holder.itemView.setOnDragListener((v, event) -> {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:

                            break;
                        // Entering a row highlights only that row; leaving clears every highlight.
                        case DragEvent.ACTION_DRAG_ENTERED:
                            System.out.println("进入区域");
                            for (int i = 0; i < list.size(); i++) {
                                map.put(list.get(i), false);
                            }
                            map.put(list.get(position), true);

                            notifyDataSetChanged();
                            break;
                        case DragEvent.ACTION_DROP:

                            //检查数据中是否有数据
                            ClipData clipData = event.getClipData();
                            // Only drags labelled "mybaseTask10IndexAdapter" are accepted; other
                            // drops leave the state unchanged. The first clip item must hold an
                            // AnswerDTO as JSON.
                            if (clipData != null
                                    && clipData.getDescription().getLabel().toString().equals("mybaseTask10IndexAdapter")) {
                                //获取被拖拽的数据
                                ClipData.Item item = clipData.getItemAt(0);
                                TaskInfoBean.Task10.AnswerDTO answerDTO = gson.fromJson(item.getText().toString(), TaskInfoBean.Task10.AnswerDTO.class);

                                // Before placing, the same answer (matched by sort) is emptied
                                // from any other row, so each answer sits in at most one row.
                                // Entries are set to null instead of removed, because replacing a
                                // value during iteration does not structurally change the HashMap
                                // and so cannot throw ConcurrentModificationException.
                                Iterator<Map.Entry<Integer, TaskInfoBean.Task10.AnswerDTO>> mapIterator = mapIndex.entrySet().iterator();
                                while (mapIterator.hasNext()) {
                                    Map.Entry<Integer, TaskInfoBean.Task10.AnswerDTO> entry = mapIterator.next();
                                    Integer key = entry.getKey();
                                    if (mapIndex.get(key) != null && mapIndex.get(key).getSort().equals(answerDTO.getSort())) {
                                        mapIndex.put(key, null);
                                    }
                                }
                                // Dropping onto a row that already holds an answer replaces it,
                                // and the old answer is no longer placed anywhere.
                                mapIndex.put(position, answerDTO);
                                List<String> answerList = new ArrayList<>();
                                List<String> textList = new ArrayList<>();
                                // Order follows mapIndex's iteration order, and emptied slots are
                                // skipped, so this list can be shorter than the row count.
                                Iterator<Map.Entry<Integer, TaskInfoBean.Task10.AnswerDTO>> mapIterator1 = mapIndex.entrySet().iterator();
                                while (mapIterator1.hasNext()) {
                                    Map.Entry<Integer, TaskInfoBean.Task10.AnswerDTO> entry = mapIterator1.next();
                                    if (entry.getValue() != null) {
                                        answerList.add(entry.getValue().getSort());
                                        textList.add(entry.getValue().getText());

                                    }
                                }
                                answerListMap.put(taskid, textList);
                                answerListMap03_11_10_08_14.put(taskid, textList);


                                // After clear, map.get returns null, which bind treats as not
                                // highlighted.
                                map.clear();
                                notifyDataSetChanged();
                            }
                            break;
                        case DragEvent.ACTION_DRAG_ENDED:
                            break;
                        case DragEvent.ACTION_DRAG_EXITED:
                            Log.i("离开目标", event.getResult() + "");
                            for (int i = 0; i < list.size(); i++) {
                                map.put(list.get(i), false);
                            }
                            notifyDataSetChanged();
                            break;
                    }
                    return true;
                });

            } else if (answerMode.equals("1")) {
                holder.tvValue.setVisibility(View.VISIBLE);
                holder.etValue.setVisibility(View.GONE);

                holder.tvIndex.setText(content);

                if (!titleFontSize.isEmpty()) {
                    int mTextSize = Integer.parseInt(titleFontSize);
                    TextAttributeUtils.setupTextViewSize(ExercisesActivity.this, holder.tvValue, mTextSize, R.color.blue_5798F2);//设置字体大小
                    TextAttributeUtils.setupTextViewSize(ExercisesActivity.this, holder.tvIndex, mTextSize, R.color.lable);//设置字体
                }

                if (task10GestureViewMap.get(exNum) != null) {
                    Map<String, String> map = task10GestureViewMap.get(exNum);
                    if (map.get(content) != null) {
                        holder.tvValue.setText(map.get(content));
                    } else {
                        holder.tvValue.setText("");
                    }
                    List<String> textList = new ArrayList<>();
                    Iterator<Map.Entry<String, String>> mapIterator1 = map.entrySet().iterator();
                    while (mapIterator1.hasNext()) {
                        Map.Entry<String, String> entry = mapIterator1.next();
                        // Values must be non-null; empty strings are left out, so cleared slots
                        // drop out of the answer.
                        if (entry.getValue().length() > 0) {
                            textList.add(entry.getValue());
                        }
                    }
                    answerListMap.put(taskid, textList);
                    answerListMap03_11_10_08_14.put(taskid, textList);

                } else {
                    holder.tvValue.setText("");
                }


                // Red marks the row whose 1-based position equals gestureIndex, so gestureIndex
                // must parse as an integer whenever a mode "1" row binds.
                if (position+1==Integer.parseInt(gestureIndex)){
                    holder.iv_bottom_line.setBackgroundColor(getResources().getColor(R.color.red_f52e33));
                }else {
                    holder.iv_bottom_line.setBackgroundColor(getResources().getColor(R.color.lable));
                }

                holder.itemView.setOnClickListener((v) -> {

                    if (exNum==Integer.parseInt(gestureIndex)){
                        holder.iv_bottom_line.setBackgroundColor(getResources().getColor(R.color.red_f52e33));
                    }else {
                        holder.iv_bottom_line.setBackgroundColor(getResources().getColor(R.color.lable));
                    }


                    // notifyDataSetChanged only requests a new layout pass, so the rebind runs
                    // after this handler returns and already sees the gestureIndex assigned below.
                    notifyDataSetChanged();

                    // Clears only this row's handwriting to "" and keeps the key. Empty values are
                    // skipped when the answer list is rebuilt.
                    if (task10GestureViewMap.get(exNum) != null) {

                        Map<String, String> mapTmp = task10GestureViewMap.get(exNum);
                        Iterator<String> mapItorator1 = mapTmp.keySet().iterator();
                        while (mapItorator1.hasNext()) {
                            String key = mapItorator1.next();
                            if (key.equals(content)) {

                                mapTmp.put(content, "");
                                break;
                            }
                        }
                    }
                    holder.tvValue.setText("");

                    if (answerListMap.get(taskid) != null) {
                        // Clears the whole saved list for this task, not just this row. It is
                        // rebuilt from the gesture map on the next bind.
                        answerListMap.get(taskid).clear();//点击换题是把原来保存的答案去掉
                    }

                    // The label becomes gestureIndex and is parsed as an int at the next bind, so
                    // mode "1" labels must be integer strings.
                    gestureIndex = content;
                    binding.gestureBoard.setVisibility(View.VISIBLE);

                });


            } else if (answerMode.equals("3")) {

                holder.tvValue.setVisibility(View.GONE);
                holder.etValue.setVisibility(View.VISIBLE);


                holder.tvIndex.setText(content);

                if (!titleFontSize.isEmpty()) {
                    int mTextSize = Integer.parseInt(titleFontSize);
                    TextAttributeUtils.setupTextViewSize(ExercisesActivity.this, holder.etValue, mTextSize, R.color.blue_5798F2);//设置字体大小
                    TextAttributeUtils.setupTextViewSize(ExercisesActivity.this, holder.tvIndex, mTextSize, R.color.lable);//设置字体
                }

                // Writes at afterTextChanged use the position string as key, while this lookup
                // uses the label text, so a saved value is shown only for a label equal to its own
                // position string.
                if (task10InputMap.get(exNum) != null) {
                    Map<String, String> map = task10InputMap.get(exNum);
                    if (map.get(content) != null) {
                        holder.etValue.setText(map.get(content));
                    } else {
                        holder.etValue.setText("");
                    }
                    List<String> textList = new ArrayList<>();
                    Iterator<Map.Entry<String, String>> mapIterator1 = map.entrySet().iterator();
                    while (mapIterator1.hasNext()) {
                        Map.Entry<String, String> entry = mapIterator1.next();
                        if (entry.getValue().length() > 0) {
                            textList.add(entry.getValue());
                        }
                    }
                    answerListMap.put(taskid, textList);
                } else {
                    holder.etValue.setText("");
                }

                holder.etValue.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        //显示键盘
                        new Handler().postDelayed(() -> {
                            showKeyboard(holder.etValue);
                        }, 50);

                    }
                });
                holder.etValue.setOnClickListener((v) -> {
                    //获取焦点
                    v.requestFocus();
                    //显示键盘
                    new Handler().postDelayed(() -> {
                        showKeyboard(holder.etValue);
                    }, 50);
                });
                //文本的变化监听
                holder.etValue.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        charSequence.toString();

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Uses the holder's current adapter position, not the position captured at
                        // bind time.
                        int pos = holder.getAdapterPosition();

                        if (task10InputMap.get(exNum) != null) {

                            Map<String, String> map = task10InputMap.get(exNum);

                            map.put("" + pos, editable.toString());
                        } else {
                            // A LinkedHashMap keeps the insertion order of the position keys.
                            LinkedHashMap map = new LinkedHashMap<>();
                            map.put("" + pos, editable.toString());
                            task10InputMap.put(exNum, map);
                        }

                        //保证与原始集合长度一致，中间多少补""
                        List<String> textList = new ArrayList<>(Collections.nCopies(list.size(), ""));

                        Iterator<Map.Entry<String, String>> mapIterator1 = task10InputMap.get(exNum).entrySet().iterator();
                        while (mapIterator1.hasNext()) {
                            Map.Entry<String, String> entry = mapIterator1.next();
                            if (entry.getValue().length() > 0) {
                                // The key is an adapter position stored as a string, so it must
                                // parse as an int below list.size().
                                textList.set(Integer.parseInt(entry.getKey()), entry.getValue());

                            }
                        }
                        answerListMap.put(taskid, textList);

                    }
                });

            }


        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.lin)
            LinearLayout lin;
            @BindView(R.id.tvIndex)
            TextView tvIndex;
            @BindView(R.id.tvValue)
            TextView tvValue;
            EditText etValue;
            ImageView iv_bottom_line;


            ViewHolder(@NonNull View itemView, Activity activity) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                etValue = itemView.findViewById(R.id.etValue);
                iv_bottom_line=itemView.findViewById(R.id.iv_bottom_line);

                // Only the typing mode gets the half-screen width.
                if (answerMode.equals("3")) {
                    setLinearLayoutToHalfScreen(lin);//动态调节输入模式下输入框宽度
                }
            }

            /**
             * 将LinearLayout的宽度动态设置为屏幕宽度的一半
             */
            private void setLinearLayoutToHalfScreen(LinearLayout linearLayout) {
                // 获取屏幕的宽度
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int screenWidth = displayMetrics.widthPixels;

                int x80 = getResources().getDimensionPixelSize(R.dimen.x80);

                // 计算LinearLayout的宽度
                int halfScreenWidth = (screenWidth - x80) / 2;

                // 设置LinearLayout的宽度
                ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                layoutParams.width = halfScreenWidth;

                // 应用新的宽度
                linearLayout.setLayoutParams(layoutParams);
            }

        }
    }

    //复述答案多个手写板点击事件使用的适配器
    public class baseTask12LableAdapter extends RecyclerView.Adapter<baseTask12LableAdapter.ViewHolder> {

        private List<String> list;
        private String taskid, fontSize;

        /**
         * Seeded with the labels, but clicks clear it and key it by position string, which is the
         * only key the bind reads.
         */
        Map<String, Boolean> map = new HashMap<>();

        Map<String, String> mapIndex = new HashMap<>();

        public baseTask12LableAdapter(List<String> list, String taskid, String fontSize) {
            this.list = list;
            this.taskid = taskid;
            this.fontSize = fontSize;

            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i), false);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            try {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task12, parent, false);
                return new ViewHolder(inflate, ExercisesActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            String content = list.get(position);

            // "*" marks a blank filled by handwriting; other entries are fixed text, and their lin
            // stays GONE, so only blanks can be clicked.
            if (content.equals("*")) {
                holder.tvIndex.setVisibility(View.GONE);
                holder.lin.setVisibility(View.VISIBLE);
            } else {
                holder.tvIndex.setText(content);
                holder.tvIndex.setVisibility(View.VISIBLE);
                holder.lin.setVisibility(View.GONE);
                if (!fontSize.isEmpty()) {
                    int mTextSize = Integer.parseInt(fontSize);
                    TextAttributeUtils.setupTextViewSizePin(ExercisesActivity.this, holder.tvIndex, mTextSize, R.color.lable);//设置字体
                }
            }

            //手写板文本控件显示
            holder.tvValue.setVisibility(View.VISIBLE);
            holder.etValue.setVisibility(View.GONE);

            if (task10GestureViewMap.get(exNum) != null) {
                Map<String, String> hasAnswerMap = task10GestureViewMap.get(exNum);

                Log.i("加载数据12题", hasAnswerMap.toString()+"========="+position);
                if (hasAnswerMap.get(String.valueOf(position)) != null) {
                    if (!fontSize.isEmpty()) {
                        int mTextSize = Integer.parseInt(fontSize);
                        TextAttributeUtils.setupTextViewSizePin(ExercisesActivity.this, holder.tvValue, mTextSize, R.color.blue_5798F2);//设置字体
                    }
                    holder.tvValue.setText(hasAnswerMap.get(String.valueOf(position)));
                } else {
                    if (!fontSize.isEmpty()) {
                        int mTextSize = Integer.parseInt(fontSize);
                        TextAttributeUtils.setupTextViewSizePin(ExercisesActivity.this, holder.tvValue, mTextSize, R.color.blue_5798F2);//设置字体
                    }
                    holder.tvValue.setText("");
                }

                //修改答案
                String currentAnswerStr = "";
                for (int i = 0; i < list.size(); i++) {
                    String strIndex = list.get(i);
                    if (strIndex.equals("*")) {
                        if (hasAnswerMap.get(String.valueOf(i)) != null) {
                            currentAnswerStr = currentAnswerStr + hasAnswerMap.get(String.valueOf(i));
                        }
                    } else {
                        currentAnswerStr = currentAnswerStr + strIndex;
                    }
                }

                // Rewritten on every bind with the full sentence, so any single bind refreshes the
                // stored answer.
                answerMap.put(taskid, currentAnswerStr);
            } else {
                if (!fontSize.isEmpty()) {
                    int mTextSize = Integer.parseInt(fontSize);
                    TextAttributeUtils.setupTextViewSizePin(ExercisesActivity.this, holder.tvValue, mTextSize, R.color.blue_5798F2);//设置字体
                }
                holder.tvValue.setText("");
            }


            if (map.get(String.valueOf(position)) != null) {
                if (Boolean.TRUE.equals(map.get(String.valueOf(position)))) {
                    holder.imgLine.setBackgroundResource(R.color.red);
                } else {
                    holder.imgLine.setBackgroundResource(R.color.lable);
                }
            } else {
                holder.imgLine.setBackgroundResource(R.color.lable);
            }

            holder.lin.setOnClickListener((v) -> {
                map.clear();
                map.put(String.valueOf(position), true);

                notifyDataSetChanged();

                binding.gestureBoard.setVisibility(View.VISIBLE);
                // Here gestureIndex is the 0-based slot position used as the key in
                // task10GestureViewMap.
                gestureIndex = String.valueOf(position);

            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.lin)
            LinearLayout lin;
            @BindView(R.id.tvIndex)
            TextView tvIndex;
            @BindView(R.id.tvValue)
            TextView tvValue;
            EditText etValue;
            @BindView(R.id.imgLine)
            ImageView imgLine;

            ViewHolder(@NonNull View itemView, Activity activity) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                etValue = itemView.findViewById(R.id.etValue);
            }

        }
    }


    /**
     * 问答完成对话框
     */
    public class Dialog_TaskAiAnswer extends Dialog {

        boolean isBtn = false;

        private TextView tvGendu;

        public Dialog_TaskAiAnswer() {
            super(ExercisesActivity.this, R.style.bottomdialog);
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // requestFeature has to run before setContentView, because Android refuses window
            // features once content has been added.
            Window window = this.getWindow();
            // 去除title
            window.requestFeature(Window.FEATURE_NO_TITLE);
            // 引用dialog Layout
            setContentView(R.layout.dialog_taskaianswer);
            // 范围整个屏幕
            window.getDecorView().setPadding(0, 0, 0, 0);
            // 不点击窗口之外的地方 窗口消失
            this.setCanceledOnTouchOutside(false);
            //返回键无效
            this.setCancelable(false);
            // 获取窗口布局
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // 显示在底部
            params.gravity = Gravity.BOTTOM;

            // 重新设置布局
            this.getWindow().setAttributes(params);

            init();
        }

        private void init() {
            // word.eval is only a default. Both branches below replace the core type with the one
            // mapped from the line's sound type.
            RecordSetting recordSetting = new RecordSetting();

            recordSetting.setCoreProvideType("cloud");
            recordSetting.setCoreType("word.eval");//评测类型


            // The activity window stays at 0.8 alpha while the dialog is up. The dismiss listener
            // puts it back to 1, whichever button closes the dialog.
            WindowManager.LayoutParams lp = ExercisesActivity.this.getWindow().getAttributes();
            lp.alpha = (float) 0.8;
            ExercisesActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ExercisesActivity.this.getWindow().setAttributes(lp);
            this.setOnDismissListener(dialog -> {
                WindowManager.LayoutParams lp1 = ExercisesActivity.this.getWindow().getAttributes();
                lp1.alpha = 1f;
                ExercisesActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                ExercisesActivity.this.getWindow().setAttributes(lp1);

            });


            tvGendu = findViewById(R.id.tvGendu);

            try {

                JSONArray jsonArray = getQuestionContent().getJSONArray("contentList");


                // A missing entry for exNum counts as "roles not loaded", so the dialog falls back
                // to reading contentList directly at task18Num.
                if (loadRoleMap.get(exNum) != null && Objects.requireNonNull(loadRoleMap.get(exNum))) {

                    // Once roles are swapped, the line index is counted from the end of
                    // contentList. For example, task18Num 5 with 4 entries gives Num 2.
                    int Num = task18Num -jsonArray.length() +1;

                    Log.i("角色已经互换",""+Num);

                    // Num must be a valid index into this exNum's Task18 list. An out-of-range
                    // index is not a JSONException, so the catch below does not handle it.
                    TaskInfoBean.Task18 task18 = Objects.requireNonNull(task18ListMap.get(exNum)).get(Num);
                    tvGendu.setText(task18.getQuestionText());

                    recordSetting.setCoreType(answerSoundTypeLable(task18.getQuestionSoundType()));

                    recordSetting.setRefText(task18.getQuestionText());

                    ImageView btnDialogTingyiting = findViewById(R.id.btnDialogTingyiting);

                    btnDialogTingyiting.setOnClickListener(v -> {
                        // isBtn is true while a recording runs. Playback and closing are refused
                        // until the second tap on the record button stops it.
                        if (isBtn) {
                            BaseActivity.toast("录音结束后在进行播放");
                            return;
                        }

                        btnDialogTingyiting.setImageResource(R.mipmap.listen_and_hear_pause_pic);

                        myAudioStartTask18(task18.getQuestionSound(), btnDialogTingyiting);

                    });

                } else {
                    // If task18Num is past the end of contentList, getJSONObject throws
                    // JSONException. The catch then leaves the text empty and the listen button
                    // without a handler.
                    JSONObject questionContent = jsonArray.getJSONObject( task18Num);


                    String answerText = questionContent.getString("answerText");//回复文字
                    String answerSound = questionContent.getString("answerSound");//音频
                    String answerSoundType = questionContent.getString("answerSoundType");//音频类型

                    recordSetting.setCoreType(answerSoundTypeLable(answerSoundType));

                    tvGendu.setText(answerText);

                    recordSetting.setRefText(answerText);

                    ImageView btnDialogTingyiting = findViewById(R.id.btnDialogTingyiting);

                    btnDialogTingyiting.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (isBtn) {
                                BaseActivity.toast("录音结束后在进行播放");
                                return;
                            }

                            btnDialogTingyiting.setImageResource(R.mipmap.listen_and_hear_pause_pic);

                            myAudioStartTask18(answerSound, btnDialogTingyiting);
                        }
                    });


                }


            } catch (JSONException e) {
                e.printStackTrace();
            }


            this.findViewById(R.id.quxiao).setOnClickListener(v -> {
                if (isBtn) {
                    BaseActivity.toast("录音结束后在进行关闭");
                    return;
                }

                cancel();
                dismiss();
            });


            ImageView dialogBtnRecording = findViewById(R.id.dialogBtnRecording);

            dialogBtnRecording.setOnClickListener(v -> {

                // The record button's background must be an AnimationDrawable, or this cast fails.
                // The first tap starts the animation and the recording, with results going to
                // mOnRecorderListener.
                if (!isBtn) {
                    ((AnimationDrawable) dialogBtnRecording.getBackground()).start();

                    SkEgnManager.getInstance(ExercisesActivity.this).startRecord(recordSetting, mOnRecorderListener);

                    isBtn = true;

                } else {
                    // The second tap stops recording, puts playback back into the normal state (0)
                    // and closes the dialog.
                    isBtn = false;

                    audio18CompletionStatus = 0;
                    SkEgnManager.getInstance(ExercisesActivity.this).stopRecord();

                    cancel();
                    dismiss();


                }


            });

        }
    }




    /**
     * 07题选项适配器
     */
    public class baseTask07Adapter extends RecyclerView.Adapter<baseTask07Adapter.ViewHolder> {
        private List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list;

        String taskid;

        private List<String> answerListMapList = new ArrayList<>();

        Map<String, Boolean> map = new HashMap<>();

        private String layout;
        private int maxNum;

        ExercisesStartAudioInterface exercisesStartAudioInterface;

        public baseTask07Adapter(List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list, String taskid, int maxNum, String layout, ExercisesStartAudioInterface exercisesStartAudioInterface) {

            this.list = list;
            this.taskid = taskid;
            this.layout = layout;
            this.maxNum = maxNum;
            this.exercisesStartAudioInterface = exercisesStartAudioInterface;

            // Every option starts unselected. Options that share a name collapse into one key.
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i).getName(), false);
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            try {
                // Layout "1" uses the horizontal item and any other value uses the default one.
                // layout must not be null.
                View view = LayoutInflater.from(parent.getContext()).inflate(layout.equals("1") ? R.layout.item_task07hor : R.layout.item_task07, parent, false);
                return new ViewHolder(view, ExercisesActivity.this);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO optionsDTO = list.get(position);
            Log.i("task07详情", optionsDTO.toString());

            if (!optionsDTO.getText().equals("")) {
                holder.tvTitle.setText(optionsDTO.getText());
                holder.tvTitle.setVisibility(View.VISIBLE);

                // In layout "2", the title is centred vertically whenever the option has no photo.
                if (this.layout.equals("2")) {
                    if (optionsDTO.getPhoto().equals("") && optionsDTO.getSound().equals("")) {

                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvTitle.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    } else if (optionsDTO.getPhoto().equals("") && !optionsDTO.getSound().equals("")) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.tvTitle.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    }
                }

                // Text is present in this branch, so the first two cases mean "no photo" and both
                // use 16dp. Options with a photo get 13dp.
                if (optionsDTO.getSound().length() == 0 && optionsDTO.getPhoto().length() == 0) {
                    float textSize = Tools.dpToPx(ExercisesActivity.this, 16);
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                } else if (optionsDTO.getText().length() != 0 && optionsDTO.getPhoto().length() == 0) {
                    float textSize = Tools.dpToPx(ExercisesActivity.this, 16);
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                } else {
                    float textSize = Tools.dpToPx(ExercisesActivity.this, 13);
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                }
            } else {
                holder.tvTitle.setVisibility(View.GONE);
            }

            if (optionsDTO.getSound().equals("")) {
                holder.btnAudio.setVisibility(View.GONE);
                holder.btnAudio1.setVisibility(View.GONE);
            } else {
                holder.btnAudio.setVisibility(View.VISIBLE);

                holder.btnAudio1.setVisibility(View.GONE);

                // A sound-only option shows btnAudio1 in place of btnAudio.
                if (optionsDTO.getPhoto().equals("") && optionsDTO.getText().equals("")) {
                    holder.btnAudio.setVisibility(View.GONE);
                    holder.btnAudio1.setVisibility(View.VISIBLE);
                }
            }

            if (!optionsDTO.getPhoto().equals("")) {

                holder.rl_img.setVisibility(View.VISIBLE);

                Tools.loadImgPlaceholderNull(ExercisesActivity.this, optionsDTO.getPhoto(), holder.img);

                // A photo-only option is centred in layout "2" and stretched to fill the row in
                // the other layouts.
                if (this.layout.equals("2")) {
                    if (optionsDTO.getText().equals("") && optionsDTO.getSound().equals("")) {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.img.getLayoutParams();
                        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    }
                } else {
                    if (optionsDTO.getText().equals("") && optionsDTO.getSound().equals("")) {
                        LayoutUtils.setMatchParentLinearLayout(holder.rl_img);
                    }
                }
            } else {
                holder.rl_img.setVisibility(View.GONE);
                if (optionsDTO.getText().equals("")) {
                    holder.tvTitle.setVisibility(View.GONE);
                } else {
                    holder.tvTitle.setVisibility(View.VISIBLE);
                }
            }

            holder.btnAudio.setOnClickListener(v -> {
                // Playback is stopped first so that only one clip plays at a time.
                stopAudioAll();
                exercisesStartAudioInterface.audioOnClick(optionsDTO.getSound(), holder.btnAudio);

            });

            holder.btnAudio1.setOnClickListener(v -> {
                stopAudioAll();
                exercisesStartAudioInterface.audioOnClick(optionsDTO.getSound(), holder.btnAudio1);

            });

            // Selections are stored as exNum → task id → option name → true. The task id comes
            // from map_speech_questions_index as a string and must parse as an integer.
            if (baseTask07AdapterMap.get(exNum) != null) {
                String currentTaskId = map_speech_questions_index.get(exNum);

                Map<Integer, Map<String, Boolean>> integerMapMap = baseTask07AdapterMap.get(exNum);

                Map<String, Boolean> booleanMap = integerMapMap.get(Integer.parseInt(currentTaskId));

                if (booleanMap != null) {
                    if (Boolean.TRUE.equals(booleanMap.get(list.get(position).getName()))) {

                        holder.lin.setBackgroundResource(R.drawable.exercises_blue);

                        Log.i("选中07题", integerMapMap.toString());

                        // The answer is rebuilt from every task id stored under this exNum, not
                        // just the current one, and replaces the entry for taskid.
                        List<String> answerListMapList = new ArrayList<>();

                        for (Map.Entry<Integer, Map<String, Boolean>> entry : integerMapMap.entrySet()) {
                            //取得当前遍历的Key
                            Integer key = entry.getKey();

                            for (Map.Entry<String, Boolean> entry1 : entry.getValue().entrySet()) {
                                answerListMapList.add(entry1.getKey());
                            }
                        }
                        Log.i("选中07题 最终答案", answerListMapList.toString());

                        answerListMap.put(taskid, answerListMapList);

                    } else {
                        holder.lin.setBackgroundResource(R.drawable.line_oval_grey3);
                    }
                } else {
                    holder.lin.setBackgroundResource(R.drawable.line_oval_grey3);
                }
            }

            holder.itemView.setOnClickListener(v -> {
                // This is single choice. The tapped option replaces any earlier selection, both in
                // the local map and in the stored answer for this task id.
                map.clear();

                // position is the one captured at bind time, which stays correct because every
                // click ends in notifyDataSetChanged.
                map.put(list.get(position).getName(), true);

                String currentTaskId = map_speech_questions_index.get(exNum);

                // An inner map must already exist for exNum, because the put below writes into it.
                Map<Integer, Map<String, Boolean>> integerMapMap = baseTask07AdapterMap.get(exNum);

                Map<String, Boolean> booleanMap = new HashMap<>();
                booleanMap.put(list.get(position).getName(), true);
                //存储答案
                integerMapMap.put(Integer.valueOf(currentTaskId), booleanMap);

                baseTask07AdapterMap.put(exNum, integerMapMap);

                Log.i("07ti", baseTask07AdapterMap.toString());
                Log.i("7题当前---id", currentTaskId + "");

                // next07 runs 500 ms later, after the list has been refreshed. It runs only if
                // exitQuizOrCutOut is still 1, so a late tap on a question that is no longer
                // current does not move on.
                new Handler().postDelayed(() -> {
                    if (exitQuizOrCutOut == 1) {
                        next07(currentTaskId, maxNum);
                    }
                }, 500);

                notifyDataSetChanged();
            });

            holder.img_enlargement.setOnClickListener(v -> {
                Tools.showPicture(ExercisesActivity.this, optionsDTO.getPhoto(), 0, null);
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView btnAudio;
            ImageView btnAudio1;
            LinearLayout lin;
            RelativeLayout rl_img;
            ImageView img;
            ImageView img_enlargement;
            TextView tvTitle;


            ViewHolder(View itemView, Activity activity) {
                super(itemView);

                btnAudio = itemView.findViewById(R.id.btnAudio);
                btnAudio1 = itemView.findViewById(R.id.btnAudio1);
                lin = itemView.findViewById(R.id.lin);
                rl_img = itemView.findViewById(R.id.rl_img);
                img = itemView.findViewById(R.id.img);
                img_enlargement = itemView.findViewById(R.id.img_enlargement);
                tvTitle = itemView.findViewById(R.id.tvTitle);
            }
        }
    }

    /**
     * 习题序号
     */
    public class ExercisesIndexAdapter extends RecyclerView.Adapter<ExercisesIndexAdapter.ViewHolder> {

        private BaseActivity context;

        private Map<Integer, View> list;

        /**
         * Keys must run from 0 to size-1. Any position without a key yields a null view, and
         * adding it fails.
         */
        public ExercisesIndexAdapter(Map<Integer, View> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exercises, parent, false);
                return new ViewHolder(view, context);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull ExercisesActivity.ExercisesIndexAdapter.ViewHolder holder, int position) {
            View view1 = list.get(position);
            // A view can have only one parent. The holder is cleared first, and view1 must not
            // still be attached to another holder's body, or addView throws.
            holder.body.removeAllViews();
            holder.body.addView(view1);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.body)
            RelativeLayout body;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);
                ButterKnife.bind(this, itemView);//绑定视图
            }
        }
    }

    /**
     * Shows one row per TaskInfoBean.Task18Info. typeUser "1" rows use item_task18aianswer and
     * typeUser "2" rows (the user's own) use item_task18aianswer_my.
     */
    public class AianswerAdapter extends RecyclerView.Adapter<AianswerAdapter.ViewHolder> {

        private List<TaskInfoBean.Task18Info> list;

        /**
         * Despite the names, both view types can show text, image, video and audio. They only
         * select which of the two layouts is inflated.
         */
        private static final int TEXTVIEW_VIEWTYPE = 1;
        private static final int IMAGEVIEW_VIEWTYPE = 2;

        public AianswerAdapter(List<TaskInfoBean.Task18Info> list) {
            this.list = list;
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Returns null when view lookup throws.
            try {
                return getViewHolderByViewType(viewType);

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Only typeUser "1" and "2" map to a view type. Any other value gives -1, for which
            // getViewHolderByViewType returns null.
            switch (list.get(position).getTypeUser()) {
                case "1":
                    return TEXTVIEW_VIEWTYPE;
                case "2":
                    return IMAGEVIEW_VIEWTYPE;
            }
            return -1;
        }

        /**
         * Fills only the ViewHolder fields of the chosen layout; the other set stays null.
         * onBindViewHolder must therefore touch only the fields of the matching typeUser branch.
         */
        private ViewHolder getViewHolderByViewType(int viewType) {
            ViewHolder viewHolder = null;

            View inflate1 = View.inflate(ExercisesActivity.this, R.layout.item_task18aianswer, null);
            View inflate2 = View.inflate(ExercisesActivity.this, R.layout.item_task18aianswer_my, null);

            switch (viewType) {
                case TEXTVIEW_VIEWTYPE:
                    viewHolder = new ViewHolder(inflate1, ExercisesActivity.this);
                    viewHolder.linAudio = inflate1.findViewById(R.id.linAudio);
                    viewHolder.linVideo = inflate1.findViewById(R.id.linVideo);
                    viewHolder.linImg = inflate1.findViewById(R.id.linImg);
                    viewHolder.rl_img = inflate1.findViewById(R.id.rl_img);
                    viewHolder.img = inflate1.findViewById(R.id.img);
                    viewHolder.img_enlargement = inflate1.findViewById(R.id.img_enlargement);
                    viewHolder.task18video = inflate1.findViewById(R.id.task18video);
                    viewHolder.imgAudio = inflate1.findViewById(R.id.imgAudio);
                    viewHolder.tvAudioTime = inflate1.findViewById(R.id.tvAudioTime);
                    viewHolder.tvPrimary = inflate1.findViewById(R.id.tvPrimary);
                    viewHolder.linYuanwen = inflate1.findViewById(R.id.linYuanwen);
                    viewHolder.btnYuanwen = inflate1.findViewById(R.id.btnYuanwen);
                    viewHolder.btnAudio = inflate1.findViewById(R.id.btnAudio);
                    break;
                case IMAGEVIEW_VIEWTYPE:
                    viewHolder = new ViewHolder(inflate2, ExercisesActivity.this);
                    viewHolder.linMyYuanwen = inflate2.findViewById(R.id.linMyYuanwen);
                    viewHolder.tvMyYuanwen = inflate2.findViewById(R.id.tvMyYuanwen);
                    viewHolder.btnMyAudio = inflate2.findViewById(R.id.btnMyAudio);
                    viewHolder.tvMyTime = inflate2.findViewById(R.id.tvMyTime);
                    viewHolder.imgMyAudio = inflate2.findViewById(R.id.imgMyAudio);
                    viewHolder.linImgMy = inflate2.findViewById(R.id.linImgMy);
                    viewHolder.rl_imgMy = inflate2.findViewById(R.id.rl_imgMy);
                    viewHolder.imgMy = inflate2.findViewById(R.id.imgMy);
                    viewHolder.img_enlargementMy = inflate2.findViewById(R.id.img_enlargementMy);
                    viewHolder.linVideoMy = inflate2.findViewById(R.id.linVideoMy);
                    viewHolder.task18videoMy = inflate2.findViewById(R.id.task18videoMy);
                    viewHolder.btnMyYuanwen = inflate2.findViewById(R.id.btnMyYuanwen);
                    viewHolder.imgMYyuanwen = inflate2.findViewById(R.id.imgMYyuanwen);
                    viewHolder.linAudioMy = inflate2.findViewById(R.id.linAudioMy);
                    break;
            }

            return viewHolder;
        }


        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {

            TaskInfoBean.Task18Info task18Info = list.get(position);

            Log.i("数据num", position + "");
            // Each branch first hides every content container and then shows the one for
            // getType(). Recycled holders would otherwise keep the visibility left by an earlier
            // row.
            switch (task18Info.getTypeUser()) {
                case "1":
                    holder.linAudio.setVisibility(View.GONE);
                    holder.linVideo.setVisibility(View.GONE);
                    holder.linImg.setVisibility(View.GONE);
                    switch (task18Info.getType()) {
                        case "1":
                            holder.linVideo.setVisibility(View.VISIBLE);
                            Tools.loadCover01(ExercisesActivity.this, task18Info.getUrlInfo(), holder.task18video.thumbImageView);
                            holder.task18video.setUp(task18Info.getUrlInfo(), "");
                            // Releases the active player so that binding a video row does not
                            // leave an earlier video playing.
                            Jzvd.releaseAllVideos();
                            break;
                        case "2":
                        // Types "2", "3" and "5" all share the image layout.
                        case "3":
                        case "5":
                            holder.linImg.setVisibility(View.VISIBLE);
                            Tools.loadImgYuanjiao(ExercisesActivity.this, task18Info.getUrlInfo(), holder.img);
                            holder.img_enlargement.setOnClickListener(view -> Tools.showPicture(ExercisesActivity.this, task18Info.getUrlInfo(), 0, null));
                            break;
                        case "4":
                            holder.linAudio.setVisibility(View.VISIBLE);
                            // Autoplay happens only on the first bind of each exercise and
                            // position. For example, exNum 3 and position 2 give the key "3-2", so
                            // scrolling back to that row does not replay it. task18OneStart must
                            // be non-null before an audio row binds.
                            if (task18OneStart.get(exNum + "-" + position) == null) {
                                task18OneStart.put(exNum + "-" + position, "1");
                                stopMyBtnAnimation();
                                Log.i("记录播放一次语音", "播放" + task18OneStart.get(exNum + "-" + position));
                                audio18CompletionStatus = 0;
                                myAudioStart(task18Info.getUrlInfo(), holder.imgAudio);
                            }
                            // The duration is read right after playback setup and cached per
                            // task18Num and position. Later binds then show the cached value
                            // instead of reading the player again. This map uses task18Num, not
                            // exNum, as its key prefix.
                            if (audioTimeMap.get(task18Num + "-" + position) == null) {
                                String timeAu = getMyAudioMediaPlayerTime();
                                audioTimeMap.put(task18Num + "-" + position, timeAu);
                            }
                            holder.tvAudioTime.setText(audioTimeMap.get(task18Num + "-" + position) + "’’");
                            holder.tvPrimary.setText(task18Info.getTextAnswer());
                            // The icon and the panel flip together, and the current state is read
                            // from the panel's visibility. Listeners set here replace those from
                            // the row's previous binding, so each one sees this position's
                            // task18Info.
                            holder.btnYuanwen.setOnClickListener(view -> {
                                if (holder.linYuanwen.getVisibility() == View.GONE) {
                                    holder.btnYuanwen.setImageResource(R.mipmap.taskyuanwentop);
                                    holder.linYuanwen.setVisibility(View.VISIBLE);
                                } else {
                                    holder.btnYuanwen.setImageResource(R.mipmap.taskyuanwen);
                                    holder.linYuanwen.setVisibility(View.GONE);
                                }
                            });
                            holder.btnAudio.setOnClickListener(view -> {
                                // Ends any Jzvd player that has a non-empty URL before audio
                                // starts, so that video and audio do not play together.
                                if (Jzvd.CURRENT_JZVD != null && !Jzvd.CURRENT_JZVD.video_url.equals("")) {
                                    Jzvd.CURRENT_JZVD.onCompletion();
                                }
                                stopMyBtnAnimation();
                                // The completion status is reset before every start, both on this
                                // tap and on the first autoplay.
                                audio18CompletionStatus = 0;
                                myAudioStart(task18Info.getUrlInfo(), holder.imgAudio);
                            });
                            break;
                    }
                    break;
                case "2"://自己的
                    holder.linMyYuanwen.setVisibility(View.GONE);
                    holder.linVideoMy.setVisibility(View.GONE);
                    holder.linImgMy.setVisibility(View.GONE);
                    holder.linAudioMy.setVisibility(View.GONE);
                    switch (task18Info.getType()) {
                        case "1":
                            holder.linVideoMy.setVisibility(View.VISIBLE);
                            holder.task18videoMy.setUp(task18Info.getUrlInfo(), "");
                            Tools.loadCover01(ExercisesActivity.this, task18Info.getUrlInfo(), holder.task18videoMy.thumbImageView);
                            Jzvd.releaseAllVideos();
                            break;
                        case "2":
                        case "3":
                        case "5":
                            holder.linImgMy.setVisibility(View.VISIBLE);
                            Tools.loadImgYuanjiao(ExercisesActivity.this, task18Info.getUrlInfo(), holder.imgMy);
                            holder.img_enlargementMy.setOnClickListener(view -> Tools.showPicture(ExercisesActivity.this, task18Info.getUrlInfo(), 0, null));
                            break;
                        case "4":
                            holder.linAudioMy.setVisibility(View.VISIBLE);
                            // Unlike the other party's audio, this runs on every bind, with no
                            // task18OneStart check.
                            stopMyBtnAnimation();
                            myAudioStart(task18Info.getUrlInfo(), holder.imgMyAudio, false);

                            if (audioTimeMap.get(task18Num + "-" + position) == null) {
                                String timeAu = getMyAudioMediaPlayerTime();
                                audioTimeMap.put(task18Num + "-" + position, timeAu);
                            }

                            holder.tvMyTime.setText(audioTimeMap.get(task18Num + "-" + position) + "’’");
                            holder.tvMyYuanwen.setText(task18Info.getTextAnswer());

                            holder.btnMyYuanwen.setOnClickListener(view -> {
                                if (holder.linMyYuanwen.getVisibility() == View.GONE) {
                                    holder.imgMYyuanwen.setImageResource(R.mipmap.taskuseryuanwentop);
                                    holder.linMyYuanwen.setVisibility(View.VISIBLE);
                                } else {
                                    holder.imgMYyuanwen.setImageResource(R.mipmap.taskuseryuanwen);
                                    holder.linMyYuanwen.setVisibility(View.GONE);
                                }
                            });
                            holder.btnMyAudio.setOnClickListener(view -> {
                                // Stops current video playback before the user's own audio
                                // restarts.
                                if (JzvdStd.CURRENT_JZVD != null && !JzvdStd.CURRENT_JZVD.video_url.equals("")) {
                                    JzvdStd.CURRENT_JZVD.onCompletion();
                                }
                                stopMyBtnAnimation();

                                myAudioStart(task18Info.getUrlInfo(), holder.imgMyAudio);
                            });
                            break;
                    }
                    break;
            }

        }


        @Override
        public int getItemCount() {
            // list must be non-null; the constructor stores it as given.
            return list.size();
        }


        /**
         * One holder type serves both layouts. The activity argument is not kept.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            LinearLayout linAudio;
            LinearLayout linVideo;
            LinearLayout linImg;

            RelativeLayout rl_img;
            ImageView img;
            ImageView img_enlargement;
            JzvdStd task18video;
            ImageView imgAudio;
            TextView tvAudioTime;

            TextView tvPrimary;
            LinearLayout linYuanwen;
            ImageButton btnYuanwen;
            LinearLayout btnAudio;

            LinearLayout btnMyAudio;
            TextView tvMyTime;
            ImageView imgMyAudio;
            LinearLayout linImgMy;
            RelativeLayout rl_imgMy;
            ImageView imgMy;
            ImageView img_enlargementMy;
            LinearLayout linVideoMy;
            JzvdStd task18videoMy;

            TextView tvMyYuanwen;
            LinearLayout btnMyYuanwen;
            ImageView imgMYyuanwen;
            LinearLayout linMyYuanwen;
            LinearLayout linAudioMy;

            ViewHolder(View v, Activity activity) {
                super(v);
            }
        }
    }

}

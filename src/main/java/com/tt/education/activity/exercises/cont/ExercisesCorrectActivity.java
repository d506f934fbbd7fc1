package com.tt.education.activity.exercises.cont;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import cn.jzvd.JzvdStd;
import com.alibaba.sdk.android.oss.OSSClient;
import com.stkouyu.listener.OnRecorderListener;
import com.tt.education.activity.exercises.LineMatchingView;
import com.tt.education.activity.exercises.TaskInfoBean;
import com.tt.education.activity.exercises.TaskMainUiBean;
import com.tt.education.databinding.ActivityExercisesCorrectBinding;
import com.tt.education.dialog.Dialog_CloseTask;
import com.tt.education.dialog.Dialog_CorrectTask;
import com.tt.education.javabean.ExercisesScoreRulesBean;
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
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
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
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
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
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.stkouyu.SkEgnManager;
import com.stkouyu.setting.RecordSetting;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.exercises.ExercisesIndexInterface;
import com.tt.education.activity.exercises.ExercisesStartAudioInterface;
import com.tt.education.activity.exercises.LineEvenItemInfoBean;
import com.tt.education.activity.exercises.TaskInfoBean.Task09;
import com.tt.education.activity.exercises.TaskScoreBean;
import com.tt.education.activity.exercises.cont.TaskNextIndexCorrectBean.Task09Index;
import com.tt.education.fragment.Task06Fragment;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.BitmapCompare;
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
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements GestureViewListener, so gesture callbacks are delivered to this activity.
 *
 * Builds each question's layout by its type id and keeps the bean and the built view in two maps
 * keyed by exNum.
 *
 * Records a spoken answer with the SkEgn cloud engine and turns the engine's per-dimension scores
 * into a weighted score using the teacher's settings. Single-item questions save one score per
 * question id. Types 4, 6 and 18 save one score per item.
 *
 * Builds and drives the views for several exercise types. Per-exercise state lives in maps keyed
 * by exNum, the current exercise number.
 *
 * 任务的练习题
 *
 * Scores the current question by its questionTypeId on a 0 to 100 scale and shows the result as
 * stars.
 *
 * 练习纠错
 *
 * Correction screen for previously wrong questions. map_Task and map_RecordingAudio are keyed by
 * the question index exNum.
 *
 * Activity for checking an exercise set. Per-question state is keyed by exNum.
 */
public class ExercisesCorrectActivity extends BaseCorrectExercises implements  GestureViewListener {
    public static String TAG = "\u58f0\u901a";
    ActivityExercisesCorrectBinding binding;
    private InnerReceiver innerReceiver;

    /**
     * Static, so the activity it holds outlives the instance's lifecycle. Stays null until
     * something assigns it.
     */
    public static ExercisesCorrectActivity instance = null;
    private OSSClient oss;
    ExercisesIndexAdapter exercisesIndexAdapter;
    private Handler handlerTime;
    private Runnable runnable;
    private RecyclerView recyclerLableView10;
    private RecyclerView recyclerLableView10arrange;
    private String mediaPath;
    public int exNum=0;//默认从第一题开始,这里要记录当前的练习题
    private Dialog_CorrectTask dialogCorrectTask;
    private Dialog_CloseTask dialogCloseTask;
    private boolean isExit;
    private Dialog_TaskAiAnswer dialog_taskAiAnswer;
    private RelativeLayout exemain;
    private CountDownTimer sendTimerCheck;
    TimerTask timerTask;
    AnimationDrawable audioAnimation;
    /**
     * Default values. They hold until code assigns new ones.
     */
    private int maxDuration = 20;
    private String recordingTypeFlag = "word";
    /**
     * Obtained once when the activity object is constructed, before any lifecycle callback runs.
     */
    public SPlayer sPlayer = SPlayer.instance();
    public int taskNumMax=0;
    /**
     * These maps are keyed by exercise index, the same value as exNum, and hold state for each
     * question separately.
     */
    public Map<Integer, TaskInfoBean> map_Task = new HashMap<>();
    public Map<Integer, String> map_RecordingAudio = new HashMap<>();
    public Map<Integer, TaskMainUiBean> map_MainUi=new HashMap<>();
    public Double otherScorePercentage=0.7;
    /**
     * The audio and other score weights add up to 1.0.
     */
    public Double audioSocrePercentage=0.3;
    public int otherWrong=0;
    public int audioWrong=0;
    private Boolean autoNextBoolean=false;
    private int exNumFixed=1;
    private int pronunciation=20;//标准音
    private int phoneme=30;//语音,发音
    private int accent=50;//音频中的语气
    private int Integrity=10;
    private int fluency=10;
    private int rhythm=10;
    private int grammar=40;//语法
    private String send_startTime = "";
    private String send_endTime = "";
    public Map<Integer, String> map_speech_questions_index=new HashMap<>();

    private Boolean btnNextBoolean=true;
    boolean btnStartAudioBoolean=false;
    boolean seekbarAudioBoolean=true;
    boolean seekbarAudioBooleanTask07=true;

    MediaPlayer mediaPlayerTask07;
    private ImageView iv_activity_exercises_correct_amend_success_pic;
    private AnimationDrawable animationDrawable;
    List<TaskInfoBean> listTaskJsonObject=new ArrayList<>();
    Map<Integer, View> mapTaskView = new HashMap<>();
    Map<Integer, TaskNextIndexCorrectBean.Task04Index> map_index_next04 = new HashMap<>();
    Map<Integer, TaskNextIndexCorrectBean.Task09Index> map_index_next09 = new HashMap<>();
    Map<Integer, TaskNextIndexCorrectBean.Task06Index> map_index_next06 = new HashMap<>();
    Map<Integer, TaskNextIndexCorrectBean.Task07Index> map_index_next07 = new HashMap<>();
    Map<Integer, ViewPager> map_task06Viewpage = new HashMap<>();
    Map<Integer, Map<String, String>> task09Map = new HashMap<>();
    Map<Integer, JzvdStd> mapJzvdStd = new HashMap<>();
    Map<Integer, PaintView> paintViewMap = new HashMap<>();
    Map<Integer, Bitmap> paintViewMapBitmap = new HashMap<>();
    /**
     * 录音状态
     *      0 未录音
     *      1 录音
     */
    private int soundRecordingStatus = 0;
    /**
     * 14和15题听力状态
     *      0 未听过
     *      1 听过
     */
    private int listenAndHearStatus = 0;
    private Map<Integer, Integer> mapOneTime = new HashMap<>();
    private int audio18CompletionStatus=0;


    public int exitQuizOrCutOut = 1;
    /**
     * 上传音频集合
     */
    Map<String, String> uploadWavMap = new HashMap<>();

    Map<String, String> checkUploadWavMap=new HashMap<>();

    /**
     * 上传音频后的类型集合
     */
    Map<String, String[]> audioShengTongInfo = new HashMap<>();
    Map<Drawable, AnimationDrawable> myAudioType = new HashMap<>();
    private Boolean sendWav=true;
    private Integer oneTimeNum = 0;
    private String falseIds="";
    private String textbookId="";
    private String volumeId="";
    int scoreFinal=0;
    int task18NumNew=0;
    /**
     * Recorder callbacks from the speech engine. Only onRecordEnd and onScore change state; the
     * others only log.
     */
    OnRecorderListener mOnRecorderListener = new OnRecorderListener() {

        @Override
        public void onStart() {
            Log.i(TAG, "开始录制");
        }

        @Override
        public void onPause() {
            Log.i(TAG, "暂停录制");
        }

        @Override
        public void onStartRecordFail(String error) {
            Log.i(TAG, "录制失败");
        }

        @Override
        public void onTick(long l, double percent) {
            //计时器回调，l代表剩余录音时间，单位ms；percent代表录音进度的百分比
            Log.i(TAG, "剩余时间"+l+"-----"+"百分比"+percent);
        }

        @Override
        public void onRecording(int volume, int duration) {
            //录音音量及时长回调，volume代表录音的音量，duration代表录音时长，单位ms
            Log.i(TAG, "录制中");
        }

        @Override
        public void onRecordEnd() {
            //此回调表示录音结束，但不代表录音文件已生成完毕
            String recordPath = SkEgnManager.getInstance(ExercisesCorrectActivity.this).getLastRecordPath();

            // Delays restart at one second for every recording, so items queued from an earlier
            // recording do not push later ones further back.
            task18Ms =1*1000;
            TaskInfoBean taskbean=getTaskBean();
            // The type-18 flow runs only while exitQuizOrCutOut is 1. The upload keys below are
            // still recorded in either case.
            if (exitQuizOrCutOut == 1&&taskbean.getQuestionTypeId().equals("18")) {
                autoNextBoolean=false;
                task18NumNew++;
                Log.i("出题",task18NumNew+"");
                // A 1-based count of recordings made for this question, stored as text so it can
                // form the upload key suffix below.
                map_speech_questions_index.put(exNum,String.valueOf(task18NumNew));
                // A new single-entry map replaces the whole entry for exNum, so task18MapAudio
                // keeps only the latest recording of this question.
                Map<Integer, String> task18MapAudioOne = new HashMap<>();
                task18MapAudioOne.put(task18Num, recordPath);
                task18MapAudio.put(exNum, task18MapAudioOne);
                task18Num++;
                JSONArray arr= null;
                try {
                    arr = getQuestionContent().getJSONArray("contentList");
                // task18Num was already incremented, so this branch handles recordings 1 through
                // arr.length-1 of the first pass. The item just answered is at task18Num-1 and the
                // next prompt is at task18Num.
                if (task18Num < arr.length()) {
                    getTask18MsReste();
                    TaskInfoBean.Task18 task18Task = task18ListMap.get(exNum).get(task18Num-1);
                    // Each delayed item is posted with whatever task18Ms holds at this call, after
                    // getTask18MsReste has run. The lambda reads the field exNum when it fires,
                    // not when it is posted. If exNum has changed by then, the item goes into that
                    // other question's list. The null check drops the item when no list exists for
                    // that index.
                    new Handler().postDelayed(() -> {
                        if (listInfoTask18Map.get(exNum) == null) {
                            return;
                        }
                        listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2", "4", recordPath, task18Task.getAnswerText()));
                        task18SendAdapterNotify();
                    }, task18Ms);
                    // The after-photo belongs to the item just answered and is queued before any
                    // of the next item's prompts.
                    if (task18Task.getAfterPhoto().length()!=0) {
                        getTask18MsReste();
                        new Handler().postDelayed(() -> {
                            if (listInfoTask18Map.get(exNum) == null) {
                                return;
                            }
                            listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "5", task18Task.getAfterPhoto(), ""));
                            task18SendAdapterNotify();
                        }, task18Ms);
                    }
                    TaskInfoBean.Task18 nextTask18Task = task18ListMap.get(exNum).get(task18Num);
                // The next item's prompts are queued in this order: video, before-photo, question
                // sound, then middle photo. Their on-screen order follows the delays each one
                // received.
                if (!nextTask18Task.getVideo().equals("")) {
                    getTask18MsReste();
                    new Handler().postDelayed(() -> {
                        if (listInfoTask18Map.get(exNum) == null) {
                            return;
                        }
                        listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "1", nextTask18Task.getVideo(), ""));
                        task18SendAdapterNotify();
                    }, task18Ms);
                }
                if (nextTask18Task.getBeforePhoto().length()!=0) {
                    getTask18MsReste();
                    new Handler().postDelayed(() -> {
                        if (listInfoTask18Map.get(exNum) == null) {
                            return;
                        }
                        listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "2", nextTask18Task.getBeforePhoto(), ""));
                        task18SendAdapterNotify();
                    }, task18Ms);
                }
                if (!nextTask18Task.getQuestionSound().equals("")) {
                    getTask18MsReste();
                    new Handler().postDelayed(() -> {
                        if (listInfoTask18Map.get(exNum) == null) {
                            return;
                        }
                        listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "4", nextTask18Task.getQuestionSound(), nextTask18Task.getQuestionText()));
                        task18SendAdapterNotify();
                    }, task18Ms);
                }
                if (nextTask18Task.getMiddlePhoto().length()!=0) {
                    getTask18MsReste();
                    new Handler().postDelayed(() -> {
                        if (listInfoTask18Map.get(exNum) == null) {
                            return;
                        }
                        listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "3", nextTask18Task.getMiddlePhoto(), ""));
                        task18SendAdapterNotify();
                    }, task18Ms);
                }
                } else {
                    // Second pass over contentList, with the index offset by its length. For
                    // example, with 3 entries a task18Num of 3 gives index 0 and 5 gives index 2.
                    // At 6 the index is 3, which is out of range, so the else shows the end toast.
                    int task18NumIs= task18Num - arr.length();
                    if (task18NumIs < arr.length()) {
                        TaskInfoBean.Task18 task18Task = Objects.requireNonNull(task18ListMap.get(exNum)).get(task18NumIs);
                        // With no loadRoleMap entry for this question, recording is hidden until
                        // the next button is pressed. The button calls loadRole and restarts the
                        // chat list with the second pass's first prompt.
                        if (loadRoleMap.get(exNum) == null) {
                            binding.btnRecording.setVisibility(View.INVISIBLE);
                            // Reached when task18Num equals arr.length, so task18Num-1 is the
                            // final first-pass item. Its answer and after-photo are shown
                            // immediately, not delayed.
                            TaskInfoBean.Task18 lastTask18Task = task18ListMap.get(exNum).get(task18Num-1);
                            listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2", "4", recordPath, lastTask18Task.getAnswerText()));
                            if(lastTask18Task.getAfterPhoto().length()>0){
                                listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1","5",lastTask18Task.getAfterPhoto(),""));
                            }
                            task18SendAdapterNotify();
                            binding.btnTask18Next.setVisibility(View.VISIBLE);
                            binding.btnTask18Next.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Marks that the first pass of this type-18 question has been
                                    // completed.
                                    audio18CompletionStatus=1;
                                    binding.btnRecording.setVisibility(View.VISIBLE);
                                    binding.btnTask18Next.setVisibility(View.GONE);
                                    loadRole();
                                    listInfoTask18Map.get(exNum).clear();
                                    task18Adapter.get(exNum).notifyDataSetChanged();
                                    if(!task18Task.getVideo().equals("")){
                                        listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2","1",task18Task.getVideo(),""));
                                        task18SendAdapterNotify();
                                    }
                                    if(task18Task.getBeforePhoto().length()!=0){
                                        listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2","2",task18Task.getBeforePhoto(),""));
                                        task18SendAdapterNotify();
                                    }
                                    // Undoes this recording's increment. The next onRecordEnd then
                                    // increments again and computes the same second-pass index.
                                    task18Num--;

                                }
                            });
                        } else {
                            // Resets the delay base again before the second pass schedules its
                            // answer and follow-up items.
                            task18Ms =1*1000;
                            listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2", "4", recordPath, task18Task.getQuestionText()));
                            task18SendAdapterNotify();
                            if(task18Task.getMiddlePhoto().length()>0){
                                getTask18MsReste();
                                new Handler().postDelayed(() -> {
                                    if (listInfoTask18Map.get(exNum) == null) {
                                        return;
                                    }
                                    // Added without a notify call, so it appears on screen with
                                    // the next task18SendAdapterNotify.
                                    listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2","3",task18Task.getMiddlePhoto(),""));
                                }, task18Ms);
                            }
                            getTask18MsReste();
                            new Handler().postDelayed(() -> {
                                if (listInfoTask18Map.get(exNum) == null) {
                                    return;
                                }
                                listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "4", task18Task.getAnswerSound(), task18Task.getAnswerText()));
                                task18SendAdapterNotify();
                            }, task18Ms);
                            if(task18Task.getAfterPhoto().length()>0){
                                getTask18MsReste();
                                new Handler().postDelayed(() -> {
                                    if (listInfoTask18Map.get(exNum) == null) {
                                        return;
                                    }
                                    listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2","5",task18Task.getAfterPhoto(),""));
                                    task18SendAdapterNotify();
                                }, task18Ms);
                            }
                            // Looks ahead to the next prompt. Once past the last entry, automatic
                            // advance is set and recording is hidden, so no further onRecordEnd
                            // comes from this question.
                            task18NumIs++;
                            if (task18NumIs == arr.length()) {
                                autoNextBoolean =true;
                                binding.btnRecording.setVisibility(View.INVISIBLE);
                            } else {
                                TaskInfoBean.Task18 nextTask18Task = Objects.requireNonNull(task18ListMap.get(exNum)).get(task18NumIs);
                                if(!nextTask18Task.getVideo().equals("")){
                                    getTask18MsReste();
                                    new Handler().postDelayed(() -> {
                                        if (listInfoTask18Map.get(exNum) == null) {
                                            return;
                                        }
                                        listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2","1",nextTask18Task.getVideo(),""));
                                        task18SendAdapterNotify();
                                    }, task18Ms);
                                }
                                if(nextTask18Task.getBeforePhoto().length()!=0){
                                    getTask18MsReste();
                                    new Handler().postDelayed(() -> {
                                        if (listInfoTask18Map.get(exNum) == null) {
                                            return;
                                        }
                                        listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("2","2",nextTask18Task.getBeforePhoto(),""));
                                        task18SendAdapterNotify();
                                    }, task18Ms);
                                }
                            }
                        }
                    } else BaseActivity.toast("结束了");
                }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Types 4, 6 and 18 record several times per question, so the key carries the
            // per-question counter. For example, question id 57 on its third recording gives
            // "57-3". With no counter stored for exNum, string concatenation yields a key ending
            // in "-null". For other types a later recording replaces the earlier one under the
            // bare question id.
            if (taskbean.getQuestionTypeId().equals("4")|| taskbean.getQuestionTypeId().equals("6")||taskbean.getQuestionTypeId().equals("18")) {
                String task18NumInfo=map_speech_questions_index.get(exNum);
                uploadWavMap.put(getquestionId()+"-"+task18NumInfo, recordPath);
                checkUploadWavMap.put(getquestionId()+"-"+task18NumInfo, recordPath);
            } else {
                uploadWavMap.put(getquestionId(), recordPath);
                checkUploadWavMap.put(getquestionId(), recordPath);
            }
            // Only the last recording path per exercise index is kept here, whatever the question
            // type.
            map_RecordingAudio.put(exNum, recordPath);
           Log.i(TAG,"声通 录制结束"+" 路径"+recordPath );
        }

        @Override
        public void onScore(String result) {
            Log.i(TAG,"声通 评分结果"+result);
            // The score JSON is passed whole to setResultScore, which does the parsing.
            setResultScore(result);
            //评分结束，SDK会将评分结果以json格式返回，可根据实际情况自行解析
        }
    };
    private Map<Integer, String> answerSoundTypeLableMap = new HashMap<>();
    Map<Integer, Map<String, String>> startRecordMap = new HashMap<>();
    boolean btnRecordingBoolean=false;
    Boolean task04Boolean=false;
    Map<Integer, Integer> map_next06ViewPageIndex = new HashMap<>();
    boolean task07start1=false;
    private Timer countDownTimerTask07 = null;
    //连连看
    public Map<Integer, Map<Integer, Map<String, Boolean>>> baseTask07AdapterMap = new HashMap<>();
    private int maxPos = 0;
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
    Map<Integer,AianswerAdapter> task18Adapter=new HashMap<>();
    /**
     * The type-18 maps are keyed by exNum so that each question keeps its own chat list, adapter
     * and items.
     */
    Map<Integer, RecyclerView> task18RecyclerView = new HashMap<>();
    int task18Num = 0;
    int task18Ms = 0;
    private Map<String, String> task18OneStart = new HashMap<>();
    private Map<String, String> audioTimeMap = new HashMap<>();
    Timer timer = new Timer();
    private int timerTaskNum = 0;


    MediaPlayer myAudioMediaPlayer = null;
    private Timer countDownTimerplaySoundTaskMp3 = null;
    Map<Integer, Boolean> loadRoleMap = new HashMap<>();


    int loadRoleTimeNum = 0;
    private ExercisesScoreRulesBean exercisesScoreRulesBean = null;

    private int dingzhengNum=0;
    /**
     * Any message delivered here clears isExit, whatever its what or contents.
     */
    Handler closeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };
    {
        handlerTime = new Handler();
        // 每秒累加一次计时
        runnable = new Runnable() {
            @Override
            public void run() {
                oneTimeNum++;
                handlerTime.postDelayed(this, 1000);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding = (ActivityExercisesCorrectBinding) getDataBinding(R.layout.activity_exercises_correct));
        instance = this;
        innerReceiver = new InnerReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // The system sends this action when the home or recent-apps key closes system dialogs,
        // which lets the receiver react to the user leaving the screen.
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(innerReceiver, intentFilter);
        // The OSS client is built before init() so it exists before any question can upload audio.
        initOSSClient();
        this.send_startTime = TimeUtils.getTimeDay();
        init();
    }


    private void initOSSClient() {
        String endpoint = "https://oss-cn-zhangjiakou.aliyuncs.com";
        Log.i("初始化oss", endpoint);
        // Each connection and socket wait is capped at 15 s, at most 8 requests run together, and
        // a failed request is retried twice.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(8);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(getApplicationContext(), endpoint, Tools.credentialProvider, conf);
    }

    /**
     * Each answer in checkUploadWavMap whose value is this local path gets its remote URL in
     * uploadWavMap before the transfer starts. The key is a dash-free random UUID plus ".wav", so
     * each call writes a new object even for the same file.
     */
    private void upOssWav(String filePath) {
        Log.i("上传音频本地路径", filePath);
        String substring = UUID.randomUUID().toString().replace("-", "") + ".wav"; //UUID获取随机字符串
        Log.i("上传音频objKey", BcUtils.getOssUrl() + "/" + substring);
        for (Map.Entry<String, String> entry : checkUploadWavMap.entrySet()) {
            if (filePath.equals(entry.getValue())) {
                uploadWavMap.put(entry.getKey(), "https://audio-bucket.example/" + BcUtils.getOssUrl() + "/" + substring);
            }
        }
        final PutObjectRequest put = new PutObjectRequest("audio-bucket", BcUtils.getOssUrl() + "/" + substring, filePath);
        // The progress callback is attached here, so only the asynchronous put below reports
        // progress.
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, PutObjectResult result) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        Map.Entry<String, String> entry;

                        // Success removes every entry that points at this file, so whatever is
                        // left in checkUploadWavMap is still waiting for an upload. The iterator's
                        // remove is used because removing from the map inside a for-each loop
                        // would throw ConcurrentModificationException.
                        for (Iterator<Map.Entry<String, String>> it = checkUploadWavMap.entrySet().iterator(); it.hasNext(); ) {
                            entry = it.next();
                            if (filePath.equals(entry.getValue())) {
                                uploadWavMap.put(entry.getKey(), "https://audio-bucket.example" + "/" + request.getObjectKey());
                                it.remove();
                            }
                        }
                        Log.e("上传成功", "https://audio-bucket.example" + "/" + request.getObjectKey());
                        Log.e("上传成功Map", checkUploadWavMap.toString());
                        Log.e("上传成功MapSize", checkUploadWavMap.size() + "");
                    }
                });
            }

            @Override
            public void onFailure(final PutObjectRequest request, final ClientException clientException, final ServiceException serviceException) {
                // A client-side failure only prints its trace. The progress dialog is dismissed
                // and the toast shown only when a service error is present.
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    runOnUiThread(new Runnable() {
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

    /*
     * 单题计时
     * */
    public void startOneTimer() {
        handlerTime.post(runnable);
    }

    /**
     * Time is added to what the current question already has, so returning to a question keeps its
     * total. For example, 12 stored plus 5 now gives 17. The counter is then reset to 0 so the
     * next question starts from zero.
     */
    public void stopOneTimer() {
        if (mapOneTime.get(exNum) != null) {
            mapOneTime.put(exNum, mapOneTime.get(exNum) + oneTimeNum);
        } else {
            mapOneTime.put(exNum, oneTimeNum);
        }
        Log.i("记录单题计时", String.valueOf(mapOneTime.get(exNum)));
        oneTimeNum = 0;
        handlerTime.removeCallbacks(runnable);
    }

    private void init() {
        // getExtras() must be non-null. The screen expects falseIds, textbookId and volumeId from
        // its caller.
        falseIds = getIntent().getExtras().getString("falseIds");
        textbookId = getIntent().getExtras().getString("textbookId");
        volumeId = getIntent().getExtras().getString("volumeId");
        iv_activity_exercises_correct_amend_success_pic = findViewById(R.id.iv_activity_exercises_correct_amend_success_pic);
        binding.btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Any dialog still open is cancelled first, so only one close dialog is ever on
                // screen.
                if (dialogCloseTask != null && dialogCloseTask.isShowing()) {
                    dialogCloseTask.cancel();
                }
                dialogCloseTask = new Dialog_CloseTask(ExercisesCorrectActivity.this, new Dialog_CloseTask.OnSignOut() {
                    @Override
                    public void onClick(String whichButton) {
                        // Only the "ok" button leaves. Speech stops, the result is RESULT_OK and
                        // exitQuizOrCutOut is 0, marking a voluntary exit.
                        if (whichButton.equals("ok")) {
                            exitQuizOrCutOut = 0;
                            speechStop();
                            setResult(RESULT_OK);
                            finish();
                        }
                    }
                });
                dialogCloseTask.show();
            }
        });
        // This is a static field, so it applies to every JzvdStd player in the process, not just
        // this screen's.
        JzvdStd.typeJzvdStd = "answer";
        exemain = findViewById(R.id.exemain);
        // The button background must be an AnimationDrawable, otherwise this cast throws.
        animationDrawable = (AnimationDrawable) binding.btnRecording.getBackground();

        audioOperation();

        binding.gestureView.gestureViewListener = this;
        binding.clearGestureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the strokes also hides the board; it stays hidden until something shows
                // it again.
                binding.gestureView.clear();
                binding.gestureBoard.setVisibility(View.GONE);
            }
        });
        getTaskVolley(falseIds);
    }

    /**
     * The buttons, the auto-next flag and the animation are reset before each question. If exNum
     * has no UI entry, nothing else is updated and only the timer starts.
     */
    public void getMainUi() {
        binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
        binding.btnAnswer.setImageResource(R.mipmap.imghear);
        autoNextBoolean = false;
        stopMyBtnAnimation();
        //消除按钮显示隐藏
        if (map_MainUi.get(exNum) != null) {
            TaskMainUiBean taskMainUiBean = map_MainUi.get(exNum);
            binding.tvTitle.setText(taskMainUiBean.getTitle());
            if ("".equals(taskMainUiBean.getSubTitle())) {
                binding.tvTitle2.setVisibility(View.GONE);
            } else {
                binding.tvTitle2.setVisibility(View.VISIBLE);
                binding.tvTitle2.setText(taskMainUiBean.getSubTitle());
            }
            // Type "7" shows its label; every other type hides both the label and its layout.
            if (getTaskBean().getQuestionTypeId().equals("7")) {
                binding.task07lable.setVisibility(View.VISIBLE);
            } else {
                binding.task07lable.setVisibility(View.GONE);
                binding.linTask07.setVisibility(View.GONE);
            }
            if (getTaskBean().getQuestionTypeId().equals("2")) {
                // Type "2" needs a player already stored for exNum, otherwise this call throws.
                mapJzvdStd.get(exNum).startVideo();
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
                // The listener is replaced each time a question is shown, so it always clears the
                // question that is current now.
                binding.imgClear.setOnClickListener(view -> {
                    if (Objects.requireNonNull(getTaskBean()).getQuestionTypeId().equals("15")) {
                        Objects.requireNonNull(lineMatchingViewMap.get(exNum)).restore();
                        Objects.requireNonNull(lineMatchingViewMapAnswer.get(exNum)).clear();
                    } else if (getTaskBean().getQuestionTypeId().equals("13")) {
                        Log.i("清理临摹", paintViewMap.get(exNum).toString());
                        Objects.requireNonNull(paintViewMap.get(exNum)).clear();
                        Objects.requireNonNull(paintViewMap.get(exNum)).destroyDrawingCache();
                    } else if (getTaskBean().getQuestionTypeId().equals("20")) {
                        resetTask20();
                    } else if (getTaskBean().getQuestionTypeId().equals("21")) {
                        resetTask21();
                    } else if (getTaskBean().getQuestionTypeId().equals("22")) {
                        JSONObject questionContent = getQuestionContent();
                        String connectionType = null;
                        try {
                            connectionType = questionContent.getString("connectionType");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Log.i("task22", questionContent.toString());

                        // connectionType stays null if the key is missing; then neither view is
                        // reset.
                        if ("1".equals(connectionType)) {
                            Objects.requireNonNull(lineMatchingViewMap.get(exNum)).restore();
                            Objects.requireNonNull(lineMatchingViewMapAnswer.get(exNum)).clear();
                        } else if ("2".equals(connectionType)) {
                            matchingView.restore();
                        }
                    } else if (getTaskBean().getQuestionTypeId().equals("23")) {
                        // This clears every sub-item's answer, selection and chosen text, then the
                        // whole answer list for this question id.
                        for (int i = 0; i < listBaseTask23Bean.size(); i++) {
                            listBaseTask23Bean.get(i).getStudentAnswer().clear();
                            mapListMapBean23.get(exNum).remove(Integer.valueOf(i));
                            mapListAnswerSelectText23.get(exNum).set(i, new ArrayList<>());
                        }
                        answerListMap.get(getquestionId()).clear();
                        baseTask23Adapter.notifyDataSetChanged();
                    } else if (getTaskBean().getQuestionTypeId().equals("24")) {
                        JSONObject questionContent = getQuestionContent();
                        String titleType = null;
                        try {
                            // Only titleType "1" (words) and "2" (images) are reset; any other
                            // value does nothing.
                            titleType = questionContent.getString("titleType");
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
        startOneTimer();
    }

    /**
     * Auto-next follows isTitle. The entry for exNum is overwritten, so the last call for a
     * question wins.
     */
    private void sendMainUiMap(TaskInfoBean taskBean, Boolean isTitle, Boolean audioLuyin, Boolean imgclear) {
        if (isTitle) {
            autoNextBoolean = true;
        } else {
            autoNextBoolean = false;
        }
        map_MainUi.put(exNum, new TaskMainUiBean(
                taskBean.getTitle(), taskBean.getSubTitle(), isTitle, audioLuyin, imgclear
        ));
    }

    /**
     * This overload always stores imgclear as false, so no clear button is shown for these
     * questions.
     */
    private void sendMainUiMap(TaskInfoBean taskBean, Boolean isTitle, Boolean audioLuyin) {
        if (isTitle) {
            autoNextBoolean = true;
        } else {
            autoNextBoolean = false;
        }
        map_MainUi.put(exNum, new TaskMainUiBean(
                taskBean.getTitle(), taskBean.getSubTitle(), isTitle, audioLuyin, false
        ));
    }

    /**
     * 创建题型布局
     * @param taskInfoBean
     */
    private void sendView(TaskInfoBean taskInfoBean) {
        try {
            // Both task07 widgets are hidden on every load so they don't stay visible from an
            // earlier type-7 question; only case 7 shows the label again, and linTask07 is never
            // made visible here.
            binding.task07lable.setVisibility(View.GONE);
            binding.linTask07.setVisibility(View.GONE);
            Log.i("加载布局", taskInfoBean.getQuestionTypeId() + "---" + exNum);
            // The bean is stored before any JSON is parsed, so if parsing fails, map_Task still
            // has the entry but mapTaskView does not.
            map_Task.put(exNum,taskInfoBean);
            JSONObject questionContent = getQuestionContent(); //获取题目信息
            // Every type parses this, even types that never read content_vice, so malformed
            // content stops layout creation for any question type.
            JSONObject content_vice = new JSONObject(taskInfoBean.getQuestionContent()); //获取题目信息
            // Switching on a String throws NullPointerException when the type id is null, and only
            // JSONException is caught below.
            switch (taskInfoBean.getQuestionTypeId()) {
                case "1":
                    mapTaskView.put(exNum,task01());
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                case "2":
                    mapTaskView.put(exNum,task02());
                    // A missing isNeedAnswer key throws JSONException after the view is stored, so
                    // sendMainUiMap is skipped for this question.
                    if(content_vice.getString("isNeedAnswer").equals("1")){
                        sendMainUiMap(taskInfoBean,false,true);
                    }else{
                        sendMainUiMap(taskInfoBean,false,false);
                    }

                    break;
                case "3":
                    mapTaskView.put(exNum,task03());
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                case "4":
                    mapTaskView.put(exNum,task04());
                    sendMainUiMap(taskInfoBean,true,true);
                    break;
                case "5":
                    mapTaskView.put(exNum,task05());
                    // A missing titleSound key throws JSONException here too; the view is already
                    // stored, but the main UI state is never sent.
                    if(!questionContent.getString("titleSound").equals("")){
                        sendMainUiMap(taskInfoBean,true,true);
                    }else{
                        sendMainUiMap(taskInfoBean,false,true);
                    }

                    break;
                case "6":
                    mapTaskView.put(exNum,task06());
                    sendMainUiMap(taskInfoBean,false,true);
                    break;
                case "7":
                    binding.task07lable.setVisibility(View.VISIBLE);
                    mapTaskView.put(exNum,task07());
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                case "8":
                    mapTaskView.put(exNum,task08());
                    if(!questionContent.getString("titleSound").equals("")){
                        sendMainUiMap(taskInfoBean,true,false);
                    }else{
                        sendMainUiMap(taskInfoBean,false,false);
                    }

                    break;
                case "9":
                    mapTaskView.put(exNum,task09());
                    if(questionContent.getString("layout").equals("1")){
                        sendMainUiMap(taskInfoBean,true,false);
                    }else{
                        sendMainUiMap(taskInfoBean,true,false);
                    }
                    break;
                case "10":
                    mapTaskView.put(exNum,task10());
                    if(questionContent.getString("titleSound").equals("")){
                        sendMainUiMap(taskInfoBean,false,false);
                    }else{
                        sendMainUiMap(taskInfoBean,true,false);
                    }
                    break;

                case "11":
                    mapTaskView.put(exNum,task11());
                    sendMainUiMap(taskInfoBean,true,false);
                    break;

                case "12":
                    mapTaskView.put(exNum,task12());
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                case "13":
                    mapTaskView.put(exNum,task13());
                    // Types 13, 15 and 20 to 24 use the four-argument sendMainUiMap overload; all
                    // other types use the three-argument one.
                    sendMainUiMap(taskInfoBean,true,false,true);
                    break;

                case "14":
                    mapTaskView.put(exNum,task14());
                    sendMainUiMap(taskInfoBean,true,false);
                    break;

                case "15":
                    mapTaskView.put(exNum,task15());
                    if(questionContent.getString("titleSound").equals("")){
                        sendMainUiMap(taskInfoBean,false,false,true);
                    }else{
                        sendMainUiMap(taskInfoBean,true,false,true);
                    }
                    break;

                case "16":
                    mapTaskView.put(exNum,task16());
                    sendMainUiMap(taskInfoBean,true,true);
                    break;

                case "17":
                    mapTaskView.put(exNum,task17());
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                case "18":
                    // sendView never sets this back to true; only a type-2 question without a
                    // required answer in sendViewTopTask does.
                    autoNextBoolean = false;
                    mapTaskView.put(exNum,task18());
                    sendMainUiMap(taskInfoBean,false,true);
                    break;

                case "19":
                    mapTaskView.put(exNum,task19());
                    sendMainUiMap(taskInfoBean,true,false);
                    break;

                case "20":
                    mapTaskView.put(exNum,task20());
                    sendMainUiMap(taskInfoBean,true,false,true);
                    break;

                case "21":
                    mapTaskView.put(exNum,task21());
                    sendMainUiMap(taskInfoBean,true,false,true);
                    break;

                case "22":
                    mapTaskView.put(exNum,task22());

                    if(questionContent.getString("titleSound").equals("")){
                        sendMainUiMap(taskInfoBean,false,false,true);
                    }else{
                        sendMainUiMap(taskInfoBean,true,false,true);
                    }
                    break;

                case "23":
                    mapTaskView.put(exNum,task23());
                    sendMainUiMap(taskInfoBean,true,false,true);
                    break;

                case "24":
                    mapTaskView.put(exNum,task24());
                    sendMainUiMap(taskInfoBean,true,false,true);
                    break;

                case "25":
                    mapTaskView.put(exNum,task25());

                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                case "26":
                    mapTaskView.put(exNum,task26());
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                case "27":
                    mapTaskView.put(exNum,task27());
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                case "28":
                    mapTaskView.put(exNum,task28());
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                default:
                    // Unknown types show a toast, but their bean has already been stored in
                    // map_Task and no view is stored.
                    toast("题型不存在");
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 只按题型发送主界面状态，不重新创建题型布局
     * @param taskInfoBean
     */
    private void sendViewTopTask(TaskInfoBean taskInfoBean) {
        try {
            binding.task07lable.setVisibility(View.GONE);
            binding.linTask07.setVisibility(View.GONE);
            JSONObject questionContent = getQuestionContent(); //获取题目信息
            JSONObject content_vice = new JSONObject(taskInfoBean.getQuestionContent());
            switch (taskInfoBean.getQuestionTypeId()) {
                case "1":
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                case "2":
                    if(content_vice.getString("isNeedAnswer").equals("1")){
                        sendMainUiMap(taskInfoBean,false,true);
                    }else{
                        sendMainUiMap(taskInfoBean,false,false);
                        // This is the only place the auto-next flag is set to true, so it stays
                        // false after a type 18 until a type-2 question without a required answer
                        // comes through here.
                        autoNextBoolean = true;
                    }
                    break;
                case "3":
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                case "4":
                    sendMainUiMap(taskInfoBean,true,true);
                    break;
                case "5":
                    if(!questionContent.getString("titleSound").equals("")){
                        sendMainUiMap(taskInfoBean,true,true);
                    }else{
                        sendMainUiMap(taskInfoBean,false,true);
                    }
                    break;
                case "6":
                    sendMainUiMap(taskInfoBean,false,true);
                    break;
                case "7":
                    binding.task07lable.setVisibility(View.VISIBLE);
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                case "8":
                    if(!questionContent.getString("titleSound").equals("")){
                        sendMainUiMap(taskInfoBean,true,false);
                    }else{
                        sendMainUiMap(taskInfoBean,false,false);
                    }
                    break;
                case "9":
                    if(questionContent.getString("layout").equals("1")){
                        sendMainUiMap(taskInfoBean,true,false);
                    }else{
                        sendMainUiMap(taskInfoBean,false,false);
                    }
                    break;
                case "10":
                    if(questionContent.getString("titleSound").equals("")){
                        sendMainUiMap(taskInfoBean,false,false);
                    }else{
                        sendMainUiMap(taskInfoBean,true,false);
                    }
                    break;
                case "11":
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                case "12":
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                case "13":
                    sendMainUiMap(taskInfoBean,true,false,true);
                    break;
                case "14":
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                case "15":
                    if(questionContent.getString("titleSound").equals("")){
                        sendMainUiMap(taskInfoBean,false,false,true);
                    }else{
                        sendMainUiMap(taskInfoBean,true,false,true);
                    }
                    break;
                case "16":
                    sendMainUiMap(taskInfoBean,true,true);
                    break;
                case "17":
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                // Keep the flag change in step with the matching case in sendView; both turn
                // auto-next off for type 18.
                case "18":
                    autoNextBoolean = false;
                    sendMainUiMap(taskInfoBean,false,true);
                    break;
                case "19":
                    sendMainUiMap(taskInfoBean,true,false);
                    break;
                default:
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否禁用界面的方法
     *
     */
    private void enabledBtn(boolean t) {
        binding.btnNext.setEnabled(t);
        binding.btnRecording.setEnabled(t);
        binding.btnStartMyAudio.setEnabled(t);
        binding.btnAnswer.setEnabled(t);
        binding.btnStartAudio.setEnabled(t);
        binding.tvTimeDouble.setEnabled(t);
        binding.seekbarAudio.setEnabled(t);
        binding.seekbarAudioTask07.setEnabled(t);
        binding.btnStartAudioTask07.setEnabled(t);
        binding.tvTimeDoubleTask07.setEnabled(t);
    }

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

    /**
     * Turns one engine result into the saved score for the current exercise. The weighted parts
     * depend on the sound type stored for exNum. Afterwards it either moves on automatically or
     * shows stars.
     */
    private void setResultScore(String result) {
        // Any JSON error, number parse error or null inside this block ends in the catch at the
        // bottom. Whatever was already put into the maps stays, nothing further is saved, and no
        // star is shown.
        try {
            JSONObject jsonObject1 = new JSONObject(result);
            // getString also returns a numeric errId as text, so this matches 53001 sent as either
            // a number or a string. On this path nothing is saved and no star is shown.
            if (jsonObject1.has("errId") && jsonObject1.getString("errId").equals("53001")) {
                toast("识别错误，单词超过最大数量，请联系管理员");
            } else {
                JSONObject jsonObject = jsonObject1.getJSONObject("result");
                Log.i("声通语音评分结果分", jsonObject.toString());
                // The label was stored by answerSoundTypeLable when startRecord ran for this same
                // exNum. If exNum has moved on since then, this branch may not match the
                // evaluation that produced the result. If no label was stored, soundType is null
                // and the catch at the bottom drops the whole result.
                String soundType = answerSoundTypeLableMap.get(exNum);
                Log.i("答题状态是句子还是单词", soundType);
                ExercisesScoreRulesBean.SoundStandardBean soundStandard = exercisesScoreRulesBean.getSoundStandard();
                String score = "";
                if (soundType.equals("word")) {
                    //根据老师后台设置,重新整理评分
                    double word_power = Double.parseDouble(divideNum(soundStandard.getWord().getPronunciation(), 100, true));//发音权重
                    Log.i("发音得分", word_power + "");
                    double stress_score = Double.parseDouble(divideNum(soundStandard.getWord().getPhoneme(), 100, true));//音素权重
                    // The names are crossed. phone_score holds the accent weight and stress_score
                    // holds the phoneme weight. So below, the engine's stress score is paired with
                    // the accent setting and the phoneme average with the phoneme setting.
                    double phone_score = Double.parseDouble(divideNum(soundStandard.getWord().getAccent(), 100, true));//重音权重
                    String pronunciation = jsonObject.getString("pronunciation");//声通_发音得分
                    Log.i("声通发音得分", pronunciation + "---");
                    String stress = jsonObject.getString("stress");//声通_重音得分
                    Log.i("声通重音得分", stress + "---");
                    JSONArray words = jsonObject.getJSONArray("words");
                    // Only the first word's phonemes are read. Their scores are summed as
                    // integers, so a decimal phoneme score makes parseInt throw and drops the
                    // result.
                    JSONArray phonemes = words.getJSONObject(0).getJSONArray("phonemes");
                    int allpro = 0;
                    for (int p = 0; p < phonemes.length(); p++) {
                        String phone_pro = phonemes.getJSONObject(p).getString("pronunciation");//音素细节分
                        allpro += Integer.parseInt(phone_pro);
                    }
                    int phonemesPro = divideNum(allpro, phonemes.length());//音素均分
                    Log.i("声通因素细节得分", phonemesPro + "---");
                    int score_rhythm = 0;//发音分数
                    int score_stress = 0;//重音分数
                    int score_phone = 0;//音素分数

                    //计算单词各维度分值
                    score_rhythm = multiply(Integer.parseInt(pronunciation), word_power);
                    score_stress = multiply(Integer.parseInt(stress), phone_score);
                    score_phone = multiply(phonemesPro, stress_score);

                    if (!getTaskBean().getQuestionTypeId().equals("4") && !getTaskBean().getQuestionTypeId().equals("6") && !getTaskBean().getQuestionTypeId().equals("18")) {//单档
                        // Word results fill only the first three slots of the seven-slot layout.
                        audioShengTongInfo.put(getquestionId(), new String[]{score_rhythm + "", score_phone + "", score_stress + "", "", "", "", ""});
                    } else {
                        String indexNum = map_speech_questions_index.get(exNum);//多档
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{score_rhythm + "", score_phone + "", score_stress + "", "", "", "", ""});
                    }
                    Log.i("最终得分1", score_rhythm + "");
                    Log.i("最终得分2", score_phone + "");
                    Log.i("最终得分3", score_stress + "");
                    score = String.valueOf(additionNum(additionNum(score_rhythm, score_stress), score_phone));
                    Log.i("单词-最终得分 ", score + "");
                } else if (soundType.equals("sentence")) {
                    //根据老师后台设置,重新整理评分
                    ExercisesScoreRulesBean.SoundStandardBean.SentenceBean sentence = soundStandard.getSentence();
                    double pronunciation_power_sentence = Double.parseDouble(divideNum(sentence.getPronunciation(), 100, true));
                    double integrity_power_sentence = Double.parseDouble(divideNum(sentence.getIntegrity(), 100, true));
                    double fluency_power_sentence = Double.parseDouble(divideNum(sentence.getFluency(), 100, true));
                    double rhythm_power_sentence = Double.parseDouble(divideNum(sentence.getRhythm(), 100, true));
                    double grammar_power_sentence = Double.parseDouble(divideNum(sentence.getGrammar(), 100, true));
                    String pronunciation = jsonObject.getString("pronunciation");//声通_发音得分
                    String integrity = jsonObject.getString("integrity");
                    String fluency = jsonObject.getString("fluency");
                    String rhythm = jsonObject.getString("rhythm");
                    // The grammar weight is applied to the engine's overall score. No separate
                    // grammar field is read.
                    String grammar = jsonObject.getString("overall");
                    int score_a = multiply(Integer.parseInt(pronunciation), pronunciation_power_sentence);
                    int score_b = multiply(Integer.parseInt(integrity), integrity_power_sentence);
                    int score_c = multiply(Integer.parseInt(fluency), fluency_power_sentence);
                    int score_d = multiply(Integer.parseInt(rhythm), rhythm_power_sentence);
                    int score_e = multiply(Integer.parseInt(grammar), grammar_power_sentence);
                    Log.i("句子-句子发音得分a ", score_a + "");
                    Log.i("句子-句子发音得分b ", score_b + "");
                    Log.i("句子-句子发音得分c ", score_c + "");
                    Log.i("句子-句子发音得分d ", score_d + "");
                    Log.i("句子-句子发音得分e ", score_e + "");

                    if (!getTaskBean().getQuestionTypeId().equals("4") && !getTaskBean().getQuestionTypeId().equals("6") && !getTaskBean().getQuestionTypeId().equals("18")) {//单档
                        audioShengTongInfo.put(getquestionId(), new String[]{score_a + "", "", "", score_b + "", score_c + "", score_d + "", score_e + ""});
                    } else {
                        String indexNum = map_speech_questions_index.get(exNum);//多档
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{score_a + "", "", "", score_b + "", score_c + "", score_d + "", score_e + ""});
                        Log.i("句子-声通角色扮演评分 indexNum", indexNum + "");
                        Log.i("句子-声通角色扮演评分 indexNum", audioShengTongInfo.toString() + "");
                    }

                    score = String.valueOf(additionNum(additionNum(additionNum(score_a, score_b), additionNum(score_c, score_d)), score_e));
                    Log.i("句子-最终得分 ", score + "");
                } else if (soundType.equals("paragraph")) {
                    //根据老师后台设置,重新整理评分
                    ExercisesScoreRulesBean.SoundStandardBean.ParagraphBean paragraph = soundStandard.getParagraph();
                    double pronunciation_power_sentence = Double.parseDouble(divideNum(paragraph.getPronunciation(), 100, true));
                    double integrity_power_sentence = Double.parseDouble(divideNum(paragraph.getIntegrity(), 100, true));
                    double fluency_power_sentence = Double.parseDouble(divideNum(paragraph.getFluency(), 100, true));
                    double rhythm_power_sentence = Double.parseDouble(divideNum(paragraph.getRhythm(), 100, true));
                    double grammar_power_sentence = Double.parseDouble(divideNum(paragraph.getGrammar(), 100, true));

                    Log.i("段落pronunciation_power_sentence", pronunciation_power_sentence + "");
                    Log.i("段落integrity_power_sentence", integrity_power_sentence + "");
                    Log.i("段落fluency_power_sentence", fluency_power_sentence + "");
                    Log.i("段落rhythm_power_sentence", rhythm_power_sentence + "");
                    Log.i("段落grammar_power_sentence", grammar_power_sentence + "");

                    String pronunciation = jsonObject.getString("pronunciation");//声通_发音得分
                    String integrity = jsonObject.getString("integrity");
                    String fluency = jsonObject.getString("fluency");
                    String rhythm = jsonObject.getString("rhythm");
                    String grammar = jsonObject.getString("overall");
                    int score_a = multiply(Integer.parseInt(pronunciation), pronunciation_power_sentence);
                    int score_b = multiply(Integer.parseInt(integrity), integrity_power_sentence);
                    int score_c = multiply(Integer.parseInt(fluency), fluency_power_sentence);
                    int score_d = multiply(Integer.parseInt(rhythm), rhythm_power_sentence);
                    int score_e = multiply(Integer.parseInt(grammar), grammar_power_sentence);
                    Log.i("段落和其他-得分a ", score_a + "");
                    Log.i("段落和其他-得分b ", score_b + "");
                    Log.i("段落和其他-得分c ", score_c + "");
                    Log.i("段落和其他-得分d ", score_d + "");
                    Log.i("段落和其他-得分e ", score_e + "");

                    if (!getTaskBean().getQuestionTypeId().equals("4") && !getTaskBean().getQuestionTypeId().equals("6") && !getTaskBean().getQuestionTypeId().equals("18")) {//单档
                        audioShengTongInfo.put(getquestionId(), new String[]{score_a + "", "", "", score_b + "", score_c + "", score_d + "", score_e + ""});
                    } else {
                        String indexNum = map_speech_questions_index.get(exNum);//多档
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{score_a + "", "", "", score_b + "", score_c + "", score_d + "", score_e + ""});
                    }

                    score = String.valueOf(additionNum(additionNum(additionNum(score_a, score_b), additionNum(score_c, score_d)), score_e));
                    Log.i("段落和其他-最终得分 ", score + "");
                } else if (soundType.equals("expand")) {
                    //根据老师后台设置,重新整理评分
                    ExercisesScoreRulesBean.SoundStandardBean.ExpandBean expand = soundStandard.getExpand();
                    double pronunciation_power_sentence = Double.parseDouble(divideNum(expand.getPronunciation(), 100, true));
                    double integrity_power_sentence = Double.parseDouble(divideNum(expand.getIntegrity(), 100, true));
                    double fluency_power_sentence = Double.parseDouble(divideNum(expand.getFluency(), 100, true));
                    double grammar_power_sentence = Double.parseDouble(divideNum(expand.getGrammar(), 100, true));
                    Log.i("段落pronunciation_power_sentence", pronunciation_power_sentence + "");
                    Log.i("段落integrity_power_sentence", integrity_power_sentence + "");
                    Log.i("段落fluency_power_sentence", fluency_power_sentence + "");
                    Log.i("段落grammar_power_sentence", grammar_power_sentence + "");
                    String pronunciation = jsonObject.getString("pronunciation");//声通_发音得分
                    String integrity = jsonObject.getString("integrity");
                    String fluency = jsonObject.getString("fluency");
                    //开放题型的最终得分取声通总分
                    score = jsonObject.getString("overall");
                    int score_a = multiply(Integer.parseInt(pronunciation), pronunciation_power_sentence);
                    int score_b = multiply(Integer.parseInt(integrity), integrity_power_sentence);
                    int score_c = multiply(Integer.parseInt(fluency), fluency_power_sentence);
                    // Overall is weighted by the grammar setting only for the breakdown slot. The
                    // saved score is the unweighted overall, and the rhythm slot stays empty.
                    int score_e = multiply(Integer.parseInt(score), grammar_power_sentence);
                    Log.i("段落和其他-得分a ", score_a + "");
                    Log.i("段落和其他-得分b ", score_b + "");
                    Log.i("段落和其他-得分c ", score_c + "");
                    Log.i("段落和其他-得分e ", score_e + "");

                    if (!getTaskBean().getQuestionTypeId().equals("4") && !getTaskBean().getQuestionTypeId().equals("6") && !getTaskBean().getQuestionTypeId().equals("18")) {//单档
                        audioShengTongInfo.put(getquestionId(), new String[]{score_a + "", "", "", score_b + "", score_c + "", "", score_e + ""});
                    } else {
                        String indexNum = map_speech_questions_index.get(exNum);//多档
                        audioShengTongInfo.put(getquestionId() + "-" + indexNum, new String[]{score_a + "", "", "", score_b + "", score_c + "", "", score_e + ""});
                    }

                    additionNum(additionNum(score_a, score_b), additionNum(score_c, score_e));
                    Log.i("段落-最终得分 ", score + "");
                }

                TaskInfoBean taskBean = getTaskBean();
                if (!taskBean.getQuestionTypeId().equals("4") && !taskBean.getQuestionTypeId().equals("6") && !taskBean.getQuestionTypeId().equals("18")) {//单档
                    answerAudioMap.put(getquestionId(), score);
                } else {//多档
                    String indexNum = map_speech_questions_index.get(exNum);
                    if (startRecordMap.get(exNum) != null) {
                        Map<String, String> map1 = startRecordMap.get(exNum);
                        map1.put(indexNum, score);
                    } else {
                        Map<String, String> map1 = new HashMap<>();
                        map1.put(indexNum, score);
                        startRecordMap.put(exNum, map1);
                    }
                    List<String> list = new ArrayList<>();
                    // The list follows HashMap iteration order, not item number. It holds one
                    // score per item, because recording an item again overwrites that item's
                    // earlier score.
                    Iterator<Map.Entry<String, String>> entries = startRecordMap.get(exNum).entrySet().iterator();
                    while (entries.hasNext()) {
                        Map.Entry<String, String> entry = entries.next();
                        String key = entry.getKey();
                        list.add(entry.getValue());
                    }
                    answerListMap.put(getquestionId(), list);
                    // Type 6 with an answerRule other than "1" also keeps the latest item score as
                    // the question's single answer, next to the per-item list.
                    if (taskBean.getQuestionTypeId().equals("6") && !getQuestionContent().getString("answerRule").equals("1")) {
                        answerAudioMap.put(getquestionId(), score);
                    }
                }

                TaskInfoBean taskInfoBean = map_Task.get(exNum);
                JSONObject question = getQuestionContent();
                // next04 receives the current item num and the total item count. It only runs when
                // exitQuizOrCutOut is 1, so a quit or switch-out saves without moving on.
                if (taskInfoBean.getQuestionTypeId().equals("4")) {
                    JSONArray jsonArray = question.getJSONArray("contentList");
                    String indexNum = map_speech_questions_index.get(exNum);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject o = jsonArray.getJSONObject(i);
                        if (indexNum.equals(o.getString("num"))) {
                            Log.i("录音答案", o.getString("answerText"));
                            if (exitQuizOrCutOut == 1) {
                                next04(indexNum, jsonArray.length());
                            }
                        }
                    }
                } else if (taskInfoBean.getQuestionTypeId().equals("6")) {
                    JSONArray jsonArray = question.getJSONArray("contentList");
                    String indexNum = map_speech_questions_index.get(exNum);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject o = jsonArray.getJSONObject(i);
                        if (indexNum.equals(o.getString("num"))) {
                            Log.i("录音答案", o.getString("answerText"));
                            // With answerRule "1", next06 steps through the items. Any other rule
                            // switches on automatic page turning instead.
                            if (question.getString("answerRule").equals("1")) {
                                if (exitQuizOrCutOut == 1) {
                                    next06(indexNum, jsonArray.length());
                                }
                            } else {
                                autoNextBoolean = true;
                            }
                        }
                    }
                }

                if (exitQuizOrCutOut == 0) {
                    //如果 退出或者切出,直接保存,保存结束返回,不显示星星
                    return;
                } else {
                    // autoNextBoolean is a Boolean. If it is still null here, unboxing throws and
                    // the outer catch ends the method with no star shown.
                    if (autoNextBoolean) {
                        //自动翻页
                        try {
                            scoreNext();
                            binding.btnNext.setVisibility(View.VISIBLE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        //不自动翻页,单档时,在这里显示星星
                        showStar(Integer.parseInt(score), false);
                    }
                }

            }
        } catch (
                Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * As a side effect, this stores the raw label under exNum, and setResultScore depends on it to
     * choose a scoring branch.
     */
    private String answerSoundTypeLable(String s) {
        Log.i("语音题类型", s);
        answerSoundTypeLableMap.put(exNum, s);
        if (s.equals("word")) {
            return "word.eval";
        } else if (s.equals("sentence")) {
            return "sent.eval.pro";
        } else if (s.equals("paragraph")) {
            return "para.eval";
        } else if (s.equals("expand")) {
            return "open.eval";
        }
        // An unknown type is evaluated as a paragraph, but the raw label is what gets stored.
        // setResultScore then matches none of its four branches and saves an empty score.
        return "para.eval";
    }

    /**
     * Builds the engine setting from the current question. Types 4 and 6 take the reference text
     * and sound type from the matching contentList item. Every other type reads them from the
     * question itself and switches automatic paging on.
     */
    private void startRecord() {
        pauseStarAudio();
        RecordSetting recordSetting = new RecordSetting();
        recordSetting.setCoreProvideType("cloud");
        // This default stays in force when a type 4 or 6 question has no contentList item whose
        // num equals the current index. In that case no label is stored for exNum, and
        // setResultScore reads whatever label was stored there earlier.
        recordSetting.setCoreType("word.eval");
        TaskInfoBean taskInfoBean = map_Task.get(exNum);
        try {
            JSONObject question = getQuestionContent();
            if (taskInfoBean.getQuestionTypeId().equals("4")) {
                JSONArray jsonArray = question.getJSONArray("contentList");
                String indexNum = map_speech_questions_index.get(exNum);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject o = jsonArray.getJSONObject(i);
                    if (indexNum.equals(o.getString("num"))) {
                        String answerText = o.getString("answerText");
                        Log.i("录音答案", o.getString("answerText"));
                        recordSetting.setCoreType(answerSoundTypeLable(o.getString("answerSoundType")));
                        recordSetting.setRefText(answerText);
                    }
                }
            } else if (taskInfoBean.getQuestionTypeId().equals("6")) {
                JSONArray jsonArray = question.getJSONArray("contentList");
                String indexNum = map_speech_questions_index.get(exNum);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject o = jsonArray.getJSONObject(i);
                    if (indexNum.equals(o.getString("num"))) {
                        String answerText = o.getString("answerText");
                        Log.i("录音答案", o.getString("answerText"));
                        recordSetting.setCoreType(answerSoundTypeLable(o.getString("answerSoundType")));
                        recordSetting.setRefText(answerText);
                        if (!question.getString("answerRule").equals("1")) {
                            autoNextBoolean = true;
                        }
                    }
                }
            } else {
                Log.i("单语音题",autoNextBoolean+"-----");
                //单语音，自动翻页
                autoNextBoolean = true;
                String answerText = question.getString("answerText");
                recordSetting.setCoreType(answerSoundTypeLable(question.getString("answerSoundType")));
                Log.i("录音答案-单语音题", answerText);
                recordSetting.setRefText(answerText);
                // Type 16 sends the comma-separated answer as a keyword list instead of plain
                // reference text.
                if (taskInfoBean.getQuestionTypeId().equals("16")) {//多个关键字答案
                    String[] split;
                    if (answerText.contains(",")) {
                        // split does not trim, so a space after a comma stays part of the next
                        // keypoint. Trailing empty parts are dropped, so "a,b," gives two
                        // keypoints.
                        split = answerText.split(",");
                    } else {
                        split = new String[]{answerText};
                    }
                    recordSetting.setqType(6);// 关键字列表模式
                    recordSetting.setKeypoints_weight(1.0);// 关键字查准权重
                    List<Map<String, Object>> list = new ArrayList<>();
                    for (int i1 = 0; i1 < split.length; i1++) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("keypoint", split[i1]);
                        // Each keypoint gets an equal share, so the weights sum to 1. For example,
                        // "red,blue,green,black" gives four keypoints of 0.25 each.
                        map.put("weight", Double.parseDouble(String.valueOf(1)) / Double.parseDouble(String.valueOf(split.length)));
                        list.add(map);
                    }
                    String strs = gson.toJson(list);//[{},{},...]
                    recordSetting.setKeypoints(strs);
                }
            }
            //开始录音评测
            SkEgnManager.getInstance(this).startRecord(recordSetting, mOnRecorderListener);
        } catch (JSONException e) {
            // Only JSONException is caught. A missing contentList, num or answerText ends the
            // method here before the engine starts, so no recording begins.
            e.printStackTrace();
        }
    }

    public String getquestionId() {
        if (null != listTaskJsonObject.get(exNum)) {
            return listTaskJsonObject.get(exNum).getId();
        }
        return "";
    }

    /**
     * Returns the question id to submit. With one question it is always item 0. Otherwise it reads
     * exNum - 1, so exNum is expected to be one past the answered question, and at least 1 in that
     * branch. When exNumFixed equals the last index, it also advances exNumFixed. The next call
     * then takes the size branch and reads exNum itself.
     */
    public String getquestionIdTijiao() {
        if (listTaskJsonObject.size() == 1) {
            if (null != listTaskJsonObject.get(0)) {
                return listTaskJsonObject.get(0).getId();
            }
        } else if (exNumFixed == (listTaskJsonObject.size() - 1)) {
            // The null checks only catch null entries. An index outside the list still throws
            // IndexOutOfBoundsException.
            if (null != listTaskJsonObject.get(exNum - 1)) {
                exNumFixed += 1;
                return listTaskJsonObject.get(exNum - 1).getId();
            }
        } else if (exNumFixed == (listTaskJsonObject.size())) {
            if (null != listTaskJsonObject.get(exNum)) {
                return listTaskJsonObject.get(exNum).getId();
            }
        } else {
            if (null != listTaskJsonObject.get(exNum - 1)) {
                return listTaskJsonObject.get(exNum - 1).getId();
            }
        }
        return "";
    }

    /*** 当前题目的题干json*/
    private JSONObject getQuestionContent() {
        JSONObject json = null;
        try {
            String questionContent = map_Task.get(exNum).getQuestionContent();
            Log.i("题干信息", questionContent);
            Log.i("题干信息 题型", getTaskBean().toString());
            json = new JSONObject(questionContent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /*** 当前题目的答案json*/
    private JSONObject getAnswerContent() {
        JSONObject json = null;
        try {
            String jo = map_Task.get(exNum).getAnswerContent();
            json = new JSONObject(jo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /*** 当前题目信息*/
    private TaskInfoBean getTaskBean() {
        TaskInfoBean json = null;
        try {
            // Returns null when map_Task has no entry for exNum. btnRecording calls
            // getQuestionTypeId on the result.
            if (null != map_Task.get(exNum)) json = map_Task.get(exNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }


    /************************ 任务题 ************************/
    /*** 任务1 构建题型 */
    private View task01() throws JSONException {
        JSONObject jo = getQuestionContent();
        Log.i("task01", jo.toString());
        View task1;
        // Java picks case "2" even though default comes first. Every other arrange value uses
        // baseTask1arrange1. A missing "arrange" or "layout" key throws JSONException.
        switch (jo.getString("arrange")) {
            default:
                task1 = baseTask1arrange1(jo.getString("layout"), jo, new ExercisesStartAudioInterface() {
                    @Override
                    public void audioOnClick(String url) {
                        restorativeAudioState();
                        myAudioStart(url);
                    }

                    @Override
                    public void audioOnClick(String url, ImageView iv) {
                        restorativeAudioState();
                        startMyBtnAudio_AnimationDrawable(iv);
                        myAudioStart(url);
                    }

                    @Override
                    public void indexOnClick(String answerIndex) {
                        // Stores the chosen option under the current question id. For question
                        // type "5", btnRecording reads this entry and refuses to record until it
                        // is filled.
                        answerMap.put(getquestionId(), answerIndex);
                    }
                });
                break;
            case "2":
                task1 = baseTask1(jo.getString("layout"), jo, new ExercisesStartAudioInterface() {
                    @Override
                    public void audioOnClick(String url) {
                        restorativeAudioState();
                        myAudioStart(url);
                    }

                    @Override
                    public void audioOnClick(String url, ImageView iv) {
                        restorativeAudioState();
                        startMyBtnAudio_AnimationDrawable(iv);
                        myAudioStart(url);
                    }

                    @Override
                    public void indexOnClick(String answerIndex) {
                        answerMap.put(getquestionId(), answerIndex);
                    }
                });
                break;
        }
        return task1;
    }

    /*** 任务2 构建题型 */
    private View task02() throws JSONException {
        JSONObject jo = new JSONObject(Objects.requireNonNull(map_Task.get(exNum)).getQuestionContent());
        String strUrl = jo.getString("titleVideo");
        View view = View.inflate(this, R.layout.task_02, null);
        final LinearLayout ll_task_02 = view.findViewById(R.id.ll_task_02);
        ll_task_02.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removes itself before resizing. setLayoutParams triggers another layout pass,
                // and the listener would otherwise run again on every pass.
                ll_task_02.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int screenWidth = Tools.getScreenWidth(ExercisesCorrectActivity.this);
                ViewGroup.LayoutParams para = ll_task_02.getLayoutParams();
                para.width = screenWidth;
                ll_task_02.setLayoutParams(para);
            }
        });

        JzvdStd jcVideoPlayerStandard = view.findViewById(R.id.jcvideoView);
        TextView txtTitle = view.findViewById(R.id.txt_title);
        txtTitle.setText(getQuestionContent().getString("stem"));

        // One player per exNum. Building the same index again replaces the entry.
        mapJzvdStd.put(exNum,jcVideoPlayerStandard);
        jcVideoPlayerStandard.setUp(strUrl, "");
        jcVideoPlayerStandard.startVideo();
        // "video_start" and "video_pause" both stop speech and the button animation. "video_end"
        // does nothing.
        jcVideoPlayerStandard.onVideoStartListener = s -> {
            if ("video_start".equals(s)) {
                // 停止读题
                speechStop();
                stopMyBtnAnimation();
            }else if ("video_end".equals(s)){

            }else if ("video_pause".equals(s)) {
                speechStop();
                stopMyBtnAnimation();
            }
        };
        TextView tvContent = view.findViewById(R.id.txt_title);
        tvContent.setText(Objects.requireNonNull(getQuestionContent().getString("stem")));
        return view;
    }

    /*** task3 构建题型 */
    private View task03() throws JSONException {
        TaskInfoBean info = listTaskJsonObject.get(exNum);
        return baseTask03(info);
    }

    /*** task4 构建题型 */
    private View task04() throws JSONException {
        // Task 4 hides the next button, and moving between sub-items goes through the adapter
        // callback.
        binding.btnNext.setVisibility(View.GONE);
        TaskInfoBean info = map_Task.get(exNum);
        JSONObject jsonObject =  (JSONObject) Objects.requireNonNull(getQuestionContent()).getJSONArray("contentList").get(0);
        // Seeds the value only when nothing is stored for exNum. Building the view again keeps the
        // sub-item already reached.
        if (map_speech_questions_index.get(exNum) == null) {
            map_speech_questions_index.put(exNum, jsonObject.getString("num"));
        }
        return baseTask04(info, index -> {
            // The entry is written at the end of baseTask04, before the adapter can fire this
            // callback. It is looked up with exNum as it is at click time.
            TaskNextIndexCorrectBean.Task04Index val = map_index_next04.get(exNum);
            // Compares the string index with the sub-item count. With 3 entries, an index of "3"
            // marks the last one. task04Boolean is only ever set to true here, and it stays null
            // until then.
            if (index.equals((val.getList().size()) + "")) {
                task04Boolean = true;
                Log.i("task04 最后一题了", index + "---" + (val).getList().size());
            }
            Log.i("task04切换", "切换" + index + "---" + (val).getList().size());
            try {
                // When sortDirection is "1", audio is only paused. Otherwise the speech index is
                // updated first, all audio is stopped, and playback starts again for the new
                // sub-item, so two sources never play at once.
                if (getQuestionContent().getString("sortDirection").equals("1")) {
                    // 切换音频暂停
                    myAudioStop();
                    pauseStarAudio();
                } else {
                    // 音频 恢复初始化
                    restorativeAudioState();
                    map_speech_questions_index.put(exNum, index);
                    //停掉所有音频播放，包含暂停和播放状态
                    stopAudioAll();
                    startPlayerTaskAudio();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }
    /*** task4 List Adapter */
    public View baseTask04(TaskInfoBean info, ExercisesIndexInterface exercisesIndexInterface) throws JSONException {
        View view = View.inflate(this, R.layout.task_04, null);
        LinearLayout llTask04 = view.findViewById(R.id.llTask04);
        ImageView ivImg = view.findViewById(R.id.img);
        TextView tvTitle = view.findViewById(R.id.tvTitle);

        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int minWidth = dm.widthPixels;
        ViewGroup.LayoutParams params = llTask04.getLayoutParams();
        params.width = minWidth - this.getResources().getDimensionPixelSize(R.dimen.x60);
        llTask04.setLayoutParams(params);
        String questionContent = info.getQuestionContent();
        JSONObject jsonObject = new JSONObject(questionContent);
        JSONArray jsonArray = jsonObject.getJSONArray("contentList");
        // RecyclerView
        List<TaskNextIndexCorrectBean> indexList = new ArrayList<>();
        List<TaskInfoBean.Task04> listTask04 = new ArrayList<>();
        Boolean bool = false;
        for (int i = 0; i < jsonArray.length(); i++) {
            Log.i("循环题", i + "---");
            String i2 = jsonArray.getString(i);
            TaskInfoBean.Task04 Task04 = gson.fromJson(i2, TaskInfoBean.Task04.class);
            listTask04.add(Task04);
            // Only entry 0 gets true as its third flag; every other entry gets false for both
            // flags.
            if (i==0){
                indexList.add(new TaskNextIndexCorrectBean(i + "", bool, true));
            }else {
                indexList.add(new TaskNextIndexCorrectBean(i + "", bool, bool));
            }
            if (i == 0) {
                /** 添加题干图片*/
                if (null != listTask04.get(i).getTitlePhoto() && !listTask04.get(i).getTitlePhoto().isEmpty()) {
                    ivImg.setVisibility(View.VISIBLE);
                    Tools.setImageViewSize(this, ivImg);
                    Tools.loadImg(ExercisesCorrectActivity.this, listTask04.get(i).getTitlePhoto(), ivImg);
                } else {
                    ivImg.setVisibility(View.GONE);
                }

                /** 添加题干文字*/

                String stemFontSize = listTask04.get(i).getStemFontSize();
                if (null != stemFontSize) {
                    String stemFontStyle = listTask04.get(i).getStemFontStyle();
                    // A non-numeric size throws NumberFormatException. Style "2" aligns left, "1"
                    // centers, and any other value leaves the alignment unchanged.
                    int sz = Integer.parseInt(stemFontSize);
                    String str = "2";

                    if (str.equals(stemFontStyle)) {
                        TextAttributeUtils.setupLeftAlignedTextView(this, tvTitle, sz,R.color.gray_4D5364 );
                    } else if ("1".equals(stemFontStyle)){
                        TextAttributeUtils.setupCenterAlignedTextView(this,tvTitle,sz,R.color.gray_4D5364);
                    }
                }
                String title = TextSpaceUtils.processTextForWordWrap(listTask04.get(i).getStem());
                tvTitle.setText(title);
            }
        }

        // 创建RecyclerView对象
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        Tools.recLineBreakLoad(recyclerView);
        // 实例化展示的adapter
        MyAdapterbaseTask04 mAdapter = new MyAdapterbaseTask04(this, listTask04, ivImg, tvTitle, R.layout.item_task04
                , indexList
                , new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String index) {

                restorativeAudioState();
                //停止跟读 讯飞识别
                speechStop();
                //停掉所有Btn动画
                stopMyBtnAnimation();
                // index is a zero-based position in listTask04. Only an empty photo string hides
                // the image here; a null photo goes to the load branch.
                if ("".equals(listTask04.get(Integer.parseInt(index)).getTitlePhoto())) {
                    ivImg.setVisibility(View.GONE);
                } else {
                    ivImg.setVisibility(View.VISIBLE);
                    Tools.setImageViewSize(ExercisesCorrectActivity.this, ivImg);
                    Tools.loadImg(ExercisesCorrectActivity.this, listTask04.get(Integer.parseInt(index)).getTitlePhoto(), ivImg);
                }
                if (null != listTask04.get(Integer.parseInt(index)).getStemFontSize()) {
                    String stemFontSize = listTask04.get(Integer.parseInt(index)).getStemFontSize();
                    String stemFontStyle = listTask04.get(Integer.parseInt(index)).getStemFontStyle();
                    int sz = Integer.parseInt(stemFontSize);
                    String str = "2";
                    if (str.equals(stemFontStyle)) {
                        TextAttributeUtils.setupLeftAlignedTextView(ExercisesCorrectActivity.this, tvTitle, sz,R.color.gray_4D5364);
                    } else if ("1".equals(stemFontStyle)){
                        TextAttributeUtils.setupCenterAlignedTextView(ExercisesCorrectActivity.this,tvTitle,sz,R.color.gray_4D5364);
                    }
                }
                String title = TextSpaceUtils.processTextForWordWrap(listTask04.get(Integer.parseInt(index)).getStem());
                tvTitle.setText(title);
                // Stored one-based, so tapping position 0 stores "1". task04 seeds this value from
                // the first item's "num" only when it is empty.
                map_speech_questions_index.put(exNum, (Integer.parseInt(index) + 1) + "");
            }
        }, exercisesIndexInterface, url -> {
            // 初始化状态
            restorativeAudioState();
            //停止跟读 讯飞识别
            speechStop();
            // 停止音频播放的 动画
            stopMyBtnAnimation();
            //停掉所有音频播放，包含暂停和播放状态
            stopAudioAll();
            // 播放音频
            startPlayerTaskAudioTask04(url);
        });
        //为recyclerView设置adapter
        recyclerView.setAdapter(mAdapter);
        // 缓存 Task04 index and next
        map_index_next04.put(exNum, new TaskNextIndexCorrectBean.Task04Index(indexList, mAdapter));
        return view;
    }

    /**
     * Order on click: debounce, reset audio, check that a type "5" option is answered, end any
     * playing video, then act. Type "18" opens the answer dialog only once audio18CompletionStatus
     * is 1. Other types toggle speech on btnRecordingBoolean.
     */
    public void btnRecording() {
        binding.btnRecording.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Tools.isFastDoubleClicklong()) {
                    return;
                }
                //自动播放重置
                restorativeAudioState();
                stopAudioAll();
                if (getTaskBean().getQuestionTypeId().equals("5")) {
                    String s = answerMap.get(getquestionId());
                    if (s == null || s.length() == 0) {
                        BaseActivity.toast("请完成选项作答后，在进行录音");
                        return;
                    }
                }
                //结束正在播放的视频
                if (null != Jzvd.CURRENT_JZVD && !Jzvd.CURRENT_JZVD.video_url.equals("")) {
                    Jzvd.CURRENT_JZVD.onCompletion();
                }
                // 18题型 判断音频加载状态
                if (Objects.requireNonNull(getTaskBean()).getQuestionTypeId().equals("18")) {
                    if (audio18CompletionStatus == 1) {
                        stopMyBtnAnimation();
                        dialog_taskAiAnswer = new Dialog_TaskAiAnswer();
                        dialog_taskAiAnswer.show();
                    } else {
                        BaseActivity.toast("正在加载，请等待...");
                    }
                } else {
                    // This handler only sets btnRecordingBoolean to true. A later click calls
                    // speechStop without clearing it here.
                    if (!btnRecordingBoolean) {
                        speechStart();
                        btnRecordingBoolean = true;
                    } else {
                        speechStop();
                    }
                }
            }
        });
    }

    /**
     * showStar点赞动画
     */
    public void showStar(int sc) {
        // Returns without storing a score when exitQuizOrCutOut is 0 or the scoring rules did not
        // load.
        if (exitQuizOrCutOut == 0) {
            return;
        }
        if (null == exercisesScoreRulesBean.getPaperStandard()) {
            toast("评分接口获取失败");
            return;
        }
        ExercisesScoreRulesBean.PaperStandardBean paperStandardBean;
        paperStandardBean = exercisesScoreRulesBean.getPaperStandard();
        int fraction = 0;
        fraction = scoreFinal(sc);
        Log.i("得分", "" + fraction);

        boolean b = false;
        if (binding.btnRecording.getVisibility() == View.VISIBLE)
            b = true;
        // Stored per exNum, together with whether the record button was visible when scored.
        scoreMap.put(exNum, new TaskScoreBean(
                b,
                fraction));

        Log.i("储存单题评分", scoreMap.toString());
        // A score of 0 or -1 plays the "oops" sound; any other score plays the "good" sound.
        if (fraction == 0 || fraction == -1) {
            playSound(R.raw.audiooops);
        } else {
            playSound(R.raw.audiogood);
        }
        // Thresholds are checked from highest to lowest, and the first one met picks the image. If
        // the rules are not in descending order, a higher tier can shadow a lower one. The last
        // branch catches anything below getHalfStar.
        if (fraction >= paperStandardBean.getFiveStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart10);
        } else if (fraction >= paperStandardBean.getHalfFourStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart9);
        } else if (fraction >= paperStandardBean.getFourStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart8);
        } else if (fraction >= paperStandardBean.getHalfThreeStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart7);
        } else if (fraction >= paperStandardBean.getThreeStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart6);
        } else if (fraction >= paperStandardBean.getHalfTwoStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart5);
        } else if (fraction >= paperStandardBean.getTwoStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart4);
        } else if (fraction >= paperStandardBean.getHalfOneStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart3);
        } else if (fraction >= paperStandardBean.getOneStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart2);
        } else if (fraction >= paperStandardBean.getHalfStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart1);
        } else if (fraction < paperStandardBean.getHalfStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart0);
        }
        binding.guliIv.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(binding.guliIv, "scaleX", 0.3f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding.guliIv, "scaleY", 0.3f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(500);
        animSet.setInterpolator(new SpringScaleInterpolator(0.4f));
        animSet.playTogether(scaleX, scaleY);
        animSet.start();
        // The no-argument Handler posts to the current thread's looper. The image stays for 1600
        // ms, well after the 500 ms scale animation ends.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.guliIv.setVisibility(View.GONE);
            }
        }, 1600);

    }

    /*** showStar点赞动画*/
    public void showStar(int sc, boolean isDefult) {
        ExercisesScoreRulesBean.PaperStandardBean paperStandardBean;
        if (exitQuizOrCutOut == 0) {
            return;
        }
        if (null == exercisesScoreRulesBean.getPaperStandard()) {
            toast("评分接口获取失败");
            return;
        }

        paperStandardBean = exercisesScoreRulesBean.getPaperStandard();
        if (sc == 0 || sc == -1) {
            playSound(R.raw.audiooops);
        } else {
            playSound(R.raw.audiogood);
        }
        if (sc >= paperStandardBean.getFiveStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart10);
        } else if (sc >= paperStandardBean.getHalfFourStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart9);
        } else if (sc >= paperStandardBean.getFourStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart8);
        } else if (sc >= paperStandardBean.getHalfThreeStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart7);
        } else if (sc >= paperStandardBean.getThreeStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart6);
        } else if (sc >= paperStandardBean.getHalfTwoStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart5);
        } else if (sc >= paperStandardBean.getTwoStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart4);
        } else if (sc >= paperStandardBean.getHalfOneStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart3);
        } else if (sc >= paperStandardBean.getOneStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart2);
        } else if (sc >= paperStandardBean.getHalfStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart1);
        } else if (sc < paperStandardBean.getHalfStar()) {
            binding.guliIv.setImageResource(R.mipmap.imgstart0);
        }
        binding.guliIv.setVisibility(View.VISIBLE);
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(binding.guliIv, "scaleX", 0.3f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(binding.guliIv, "scaleY", 0.3f, 1f);
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(500);
        animSet.setInterpolator(new SpringScaleInterpolator(0.4f));
        animSet.playTogether(scaleX, scaleY);
        animSet.start();
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.guliIv.setVisibility(View.GONE);

            }

        }, 1600);

    }

    public void next04(String indexCorrectBean, int allSize){
        Log.i("task04自动下一小题", indexCorrectBean + "---" + allSize);
        int br_index_04 = Integer.parseInt(indexCorrectBean);
        TaskNextIndexCorrectBean.Task04Index taskIndex04 = map_index_next04.get(exNum);
        List<TaskNextIndexCorrectBean> indexCorrectBean1 = taskIndex04.getList();
        if(br_index_04 < allSize){
            autoNextBoolean = false;
            int nextIndex = br_index_04 + 1;
            // The list is 0-based and the incoming index is the 1-based sub-question just
            // finished, so this unlocks the next one. With allSize 3 and "1", entry 1 (the second)
            // is enabled and "2" becomes the current index.
            indexCorrectBean1.set(br_index_04, new TaskNextIndexCorrectBean("" + indexCorrectBean, false, true));
            BaseCorrectExercises.MyAdapterbaseTask04 myAdapterbaseTask04 = taskIndex04.getMyAdapterbaseTask04();
            //只选中下一小题
            for (int i = 0; i < indexCorrectBean1.size(); i++) {
                myAdapterbaseTask04.map.put(indexCorrectBean1.get(i).getId(), false);
            }
            myAdapterbaseTask04.map.put(indexCorrectBean1.get(br_index_04).getId(), true);
            myAdapterbaseTask04.exercisesIndexInterface.taskIndexOnClick("" + br_index_04);
            myAdapterbaseTask04.shiji.taskIndexOnClick("" + br_index_04);
            myAdapterbaseTask04.exercisesIndexInterface1.taskIndexOnClick("" + br_index_04);
            // Stored 1-based as a string; startPlayerTaskAudioTask04 subtracts 1 before reading
            // contentList.
            map_speech_questions_index.put(exNum, "" + nextIndex);
            // Cleared so the start below goes through the play branch of the toggle rather than
            // the pause branch.
            btnStartAudioBoolean = false;
            startPlayerTaskAudio();
            if("4".equals(getquestionTypeId()) && answerListMap.get(getquestionId()) != null){
                List<String> isAnswerList = answerListMap.get(getquestionId());
                JSONObject taskQuestionArray = getQuestionContent();
                try {
                    JSONArray contentList = taskQuestionArray.getJSONArray("contentList");
                    // Next is shown only once the stored answers match the number of
                    // sub-questions, for type "4" only.
                    if(isAnswerList.size() == contentList.length()){
                        binding.btnNext.setVisibility(View.VISIBLE);
                    }else{
                        binding.btnNext.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else{
            Log.i("最后一题，录音完自动下一题", "最后一题，录音完自动下一题");
            // Reached when the finished index equals allSize: nothing is unlocked and only the
            // auto-next flag is raised.
            autoNextBoolean = true;
        }
        taskIndex04.getMyAdapterbaseTask04().notifyDataSetChanged();
    }

    public void startPlayerTaskAudioTask04(String url){
        if(!btnStartAudioBoolean){
            myAudioStop();
                //播放
                binding.btnStartAudio.setImageResource(R.mipmap.soundstop);
                btnStartAudioBoolean = true;
                // A fresh start needs both a zero seek bar and no polling timer; anything else is
                // treated as resuming the current sPlayer.
                if (binding.seekbarAudio.getProgress() == 0 && countDownTimerplaySoundTaskMp3 == null) {

                    try {
                        if(map_Task.get(exNum).getQuestionTypeId().equals("4")){
                            // For type "4" the sound is the answerSound of the current
                            // sub-question (1-based index minus 1); other types play the
                            // question's titleSound.
                            myAudioStart(  getQuestionContent().getJSONArray("contentList").getJSONObject(Integer.parseInt(map_speech_questions_index.get(exNum))-1).getString("answerSound") );
                        }else{
                            //task04 播放
                            playSoundTaskMp3(  getQuestionContent().getString("titleSound") );
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    sPlayer.start();
                    Log.i("恢复进度","恢复");
                    if (countDownTimerplaySoundTaskMp3 == null) {
                        countDownTimerplaySoundTaskMp3 = new Timer();
                    }
                    // TimerTask runs on the timer's own thread, so UI updates are posted to the
                    // main thread. A cancelled Timer rejects new tasks, so every cancel elsewhere
                    // also nulls the field to force a new Timer here.
                    countDownTimerplaySoundTaskMp3.schedule(new TimerTask() {
                        @Override
                        public void run() {

                            if (sPlayer.getMediaPlayer() != null) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        String times = TimeUtils.timeConversion(sPlayer.getMediaPlayer().getCurrentPosition() / 1000);
                                        binding.tvTimeStart.setText(times);
                                        binding.seekbarAudio.setProgress(sPlayer.getMediaPlayer().getCurrentPosition());
                                    }
                                });
                            }
                        }
                    }, 0, 500);
                }
        }else {
            pauseStarAudio();
        }
    }

    private View task05() throws JSONException {
        TaskInfoBean taskInfoBean = map_Task.get(exNum);

        JSONObject questionContentEntity = getQuestionContent();
        Log.i("task05",questionContentEntity.toString());
        if(questionContentEntity.getString("arrange").equals("2")){
            // arrange "2" uses baseTask05; any other value uses baseTask05arrange. Both callbacks
            // behave the same.
            return baseTask05(taskInfoBean,new ExercisesStartAudioInterface() {
                @Override
                public void audioOnClick(String id) {
                    // The previous audio state is restored before a new clip starts.
                    restorativeAudioState();
                    myAudioStart( id);

                }

                @Override
                public void audioOnClick(String id, ImageView imageView) {
                    restorativeAudioState();
                    startMyBtnAudio_AnimationDrawable(imageView);
                    myAudioStart( id);

                }

                @Override
                public void indexOnClick(String index) {

                    // The chosen option is stored per question id and replaces any earlier choice.
                    answerMap.put(getquestionId(),index );

                }
            });
        }else{
            return baseTask05arrange(taskInfoBean,new ExercisesStartAudioInterface() {

                @Override
                public void audioOnClick(String id) {

                    restorativeAudioState();
                    myAudioStart( id);

                }

                @Override
                public void audioOnClick(String id, ImageView imageView) {
                    restorativeAudioState();
                    startMyBtnAudio_AnimationDrawable(imageView);
                    myAudioStart( id);

                }

                @Override
                public void indexOnClick(String index) {
                    answerMap.put(getquestionId(),index );
                }
            });

        }
    }


    private View task06() throws JSONException {
        TaskInfoBean taskInfoBean = map_Task.get(exNum);
        JSONObject questionContentEntity = getQuestionContent();//小题内容
        // requireNonNull throws if the content is missing, and get(0) fails on an empty
        // contentList.
        JSONObject subcontent = (JSONObject)Objects.requireNonNull(questionContentEntity).getJSONArray("contentList").get(0);
        String answer_rule = questionContentEntity.getString("answerRule");
        boolean play_one_by_one = answer_rule.equals("1");
        //默认第一题
        if(map_speech_questions_index.get(exNum) == null){
            // Defaults the current sub-question to the first entry's num when none has been stored
            // for this question.
            map_speech_questions_index.put(exNum ,subcontent.getString("num" ));
        }
        return baseTask06(taskInfoBean, answer_rule, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String ask_index) {
            }
        }, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String index) {
                Log.i("切换","切换"+index);

               TaskNextIndexCorrectBean.Task06Index taskInfoBean_task06= map_index_next06.get(exNum);
                // Indexes are compared as strings against the list size, so the last sub-question
                // is detected only when the nums run 1..n.
                if(index.equals(""+taskInfoBean_task06.getList().size())){
                    task04Boolean = true;
                    Log.i("最后一题了",index+"---"+taskInfoBean_task06.getList().size());
                }

                Log.i("切换",index+"---"+taskInfoBean_task06.getList().size());
                // All audio is stopped before the current index changes, so a sound from the
                // previous page cannot keep playing.
                stopAudioAll();
                restorativeAudioState();

                map_speech_questions_index.put(exNum ,index);

            }
        });
    }



    public View baseTask06( TaskInfoBean taskInfoBean,String answerRule, ExercisesIndexInterface indexInterface,ExercisesIndexInterface indexInterface1) throws JSONException {
        View view =   View.inflate(this, R.layout.task_06, null);

        //轮播图
        CustomViewPager viewPager =  view.findViewById(R.id.viewpager);
        //小点
        RecyclerView recyclerView =  view.findViewById(R.id.recyclerView);

        //当前题目
        JSONArray questionContentEntity = new JSONObject(taskInfoBean.getQuestionContent()).getJSONArray("contentList");
        List<TaskInfoBean.Task04> topicEntityList = new ArrayList<>();
        List<TaskNextIndexCorrectBean> indexCorrectBeans = new ArrayList<>();

       // Registered per exNum so next06 can find this question's pager later.
       map_task06Viewpage.put(exNum,viewPager);

        for(int i = 0; i<questionContentEntity.length();i++){//子题数量
            Log.i("循环题",i+"---");
            topicEntityList.add( gson.fromJson(questionContentEntity.getString(i), TaskInfoBean.Task04.class));
            // With answerRule "1" only the first entry starts enabled and later ones are unlocked
            // by next06; any other rule enables every entry.
            if(answerRule.equals("1")){
                if(i == 0){
                    indexCorrectBeans.add(new TaskNextIndexCorrectBean(""+i,false,true) );
                }else{
                    indexCorrectBeans.add(new TaskNextIndexCorrectBean(""+i,false,false) );
                }

            }else{
                indexCorrectBeans.add(new TaskNextIndexCorrectBean(""+i,true,true) );
            }
        }
        // Shared by the dot adapter and the page listener; it holds the selected position as a
        // string key.
        Map<String,Boolean> map = new HashMap<>();
        // A single sub-question needs no page dots.
        if(indexCorrectBeans.size() == 1){
            recyclerView.setVisibility(View.GONE);
        }else{
            recyclerView.setVisibility(View.VISIBLE);
        }

        MyAdapterbaseTask06 myAdapterbaseTask06 = new MyAdapterbaseTask06( map, indexCorrectBeans, topicEntityList,viewPager ,new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String ask_index) {
            }
        },indexInterface);
        Tools.recLoad(this, recyclerView, 1);
        recyclerView.setAdapter(myAdapterbaseTask06);
        viewpage06(viewPager,answerRule,topicEntityList,map,myAdapterbaseTask06,indexInterface1 );

        // Keeps the entry list and adapter so next06 can unlock entries and refresh the dots.
        map_index_next06.put(exNum,new TaskNextIndexCorrectBean.Task06Index(indexCorrectBeans, myAdapterbaseTask06));

        return view;
    }

    public void next06(String indexCorrectBean,int allSize){
        int br_index_04 = Integer.parseInt(indexCorrectBean);
        TaskNextIndexCorrectBean.Task06Index taskInfoBean_task04= map_index_next06.get(exNum);
        List<TaskNextIndexCorrectBean> indexCorrectBean1 = taskInfoBean_task04.getList();
        if(br_index_04<allSize ){
            autoNextBoolean = false;
            indexCorrectBean1.set(br_index_04,new TaskNextIndexCorrectBean(""+ indexCorrectBean,false,true));

            // In sequential mode this value is the number of pages the user may swipe through, one
            // past the index just finished.
            map_next06ViewPageIndex.put(exNum,br_index_04+1);

        }else{
            autoNextBoolean = true;
            map_next06ViewPageIndex.put(exNum,br_index_04);
        }
        taskInfoBean_task04.getMyAdapterbaseTask06().notifyDataSetChanged();
        //传递adapter 下一页
        Log.i("滑动数量",map_next06ViewPageIndex.toString());
        ViewPager viewPager = map_task06Viewpage.get(exNum);
        viewPager.getAdapter().notifyDataSetChanged();
        // getCount reads map_next06ViewPageIndex, so the pager adapter must be notified first or
        // the new page does not exist yet. With allSize 3 and index "1", entry 1 is unlocked and
        // the count becomes 2; asking for item 2 then lands on position 1, because ViewPager
        // clamps to the count.
        viewPager.setCurrentItem(map_next06ViewPageIndex.get(exNum));
    }

    public void viewpage06( CustomViewPager viewPager,String answerRule,List<TaskInfoBean.Task04> listImgUrl,Map map,MyAdapterbaseTask06 myAdapterbaseTask06,ExercisesIndexInterface indexInterface){
        Log.i("主题",listImgUrl.toString());
        List<Fragment> myFragment = new ArrayList<>();
        // One fragment is built per sub-question up front; getCount alone limits how many can be
        // reached.
        for (int i = 0; i < listImgUrl.size(); i++) {
            String string = listImgUrl.get(i).getTitlePhoto();
            myFragment.add(new Task06Fragment(string));
        }
        //给ViewPager设置适配器
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return myFragment.get(position);
            }
            @Override
            public int getCount() {
                // In sequential mode the pager grows with map_next06ViewPageIndex and allows one
                // page until next06 has run; otherwise all pages are reachable.
                if(answerRule.equals("1")){
                    Log.i("最大滑动 数量",""+String.valueOf(map_next06ViewPageIndex.get(exNum)));
                    if(map_next06ViewPageIndex.get(exNum) != null){
                        return map_next06ViewPageIndex.get(exNum);
                    }else{
                        return 1;
                    }

                }else{
                    return listImgUrl.size();
                }

            }
            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }

        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
            @Override
            public void onPageSelected(int position) {
                Log.i("位置",""+position);
                // Cleared first so only the page just selected is marked.
                map.clear();
                map.put( String.valueOf(position) ,true);
                myAdapterbaseTask06.notifyDataSetChanged();
                //返回当前Type的当前主题子题的index
                indexInterface.taskIndexOnClick(  listImgUrl.get(position).getNum());

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }


    private View task07() throws JSONException {

        JSONObject QuestionContentEntity = getQuestionContent();
        JSONObject subcontent = (JSONObject)Objects.requireNonNull(QuestionContentEntity).getJSONArray("contentList").get(0);
        //当前默认index
        if(map_speech_questions_index.get(exNum) == null){
            map_speech_questions_index.put(exNum ,subcontent.getString("num" ));
        }
        TaskInfoBean taskInfoBean = getTaskBean();


       // Throws NullPointerException when no task bean is available for the current question.
       return baseTask07(Objects.requireNonNull(taskInfoBean));
    }

  /*
   * 音频基础方法 task07 音频
   * */

    public void  mediaPlayerTask07Start(String task07MediaPlayerPath){
        try {
            Log.i("播放地址07", task07MediaPlayerPath);

            //关闭所有音频
            pauseStarAudio();

           myAudioStop();

            if (binding.seekbarAudioTask07.getProgress() == 0 && countDownTimerTask07 == null) {
                if(mediaPlayerTask07 == null){
                    mediaPlayerTask07 = new MediaPlayer();
                }else{
                    if (mediaPlayerTask07.isPlaying()) {
                        mediaPlayerTask07.stop();
                    }
                    // The previous player is released before being replaced, since MediaPlayer
                    // holds native resources until released.
                    mediaPlayerTask07.release();
                    mediaPlayerTask07 = null;
                    mediaPlayerTask07 = new MediaPlayer();
                }


                mediaPlayerTask07.setAudioStreamType(AudioManager.STREAM_MUSIC);

                // 指定音频文件的路径
                mediaPlayerTask07.setDataSource(task07MediaPlayerPath);
                //准备
                mediaPlayerTask07.prepare();

            } else {
                mediaPlayerTask07.start();
                if(  countDownTimerTask07 == null){
                    countDownTimerTask07  = new Timer();
                }
                countDownTimerTask07.schedule(new TimerTask() {
                    @Override
                    public void run() {

                        if(mediaPlayerTask07 != null ){
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    String times = TimeUtils.timeConversion(mediaPlayerTask07.getCurrentPosition() / 1000);
                                    binding.tvTimeStartTask07.setText(times);
                                    binding.seekbarAudioTask07.setProgress((int) (mediaPlayerTask07.getCurrentPosition()));
                                }
                            });
                        }
                    }
                }, 0, 500);
            }
            //准备完成后
            mediaPlayerTask07.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlay01) {
                    int time_task07 = mediaPlayerTask07.getDuration();

                    binding.seekbarAudioTask07.setMax(time_task07 );

                    String times_ = TimeUtils.formatDuringExercises(time_task07);
                    binding.tvTimeEndTask07.setText("/" + times_);

                    mediaPlay01.start();
                    seekbarAudioBooleanTask07=false;

                    //刷新播放进度
                    if (mediaPlayerTask07 != null) {
                        if( countDownTimerTask07 == null){
                            countDownTimerTask07  = new Timer();
                        }
                       countDownTimerTask07 .schedule(new TimerTask() {
                            @Override
                            public void run() {

                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (mediaPlayerTask07 != null) {
                                            String times = TimeUtils.timeConversion(mediaPlayerTask07.getCurrentPosition() / 1000);
                                            binding.tvTimeStartTask07.setText(times);
                                            binding.seekbarAudioTask07.setProgress((int) (mediaPlayerTask07.getCurrentPosition()));
                                        }
                                    }
                                });

                            }
                        }, 0, 500);
                    }
                }
            });
            // Drops the first character of the speed label before parsing, so a label such as
            // "x1.5" gives 1.5f.
            setPlaySpeed(mediaPlayerTask07,Float.parseFloat(binding.tvTimeDoubleTask07.getText().toString().substring(1)));

            binding.seekbarAudioTask07.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                //实时改变时调用的方法
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Only user drags are handled here; progress set by the polling timer arrives
                    // with b false.
                    if (b == true) {//表示用户手动改变SeekBar的状态,用来实现拖动音频进度条

                        // Dragging to the end is treated like completion: polling stops and the
                        // bar and time reset to zero.
                        if(i == seekBar.getMax()){
                            if(  countDownTimerTask07 != null){
                                countDownTimerTask07.cancel();
                                countDownTimerTask07 = null;
                            }
                            binding.tvTimeStartTask07.setText("00:00");
                            seekBar.setProgress(0);
                            binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
                            task07start1=false;

                        }else{
                            //移动
                            if (mediaPlayerTask07 != null) {
                                mediaPlayerTask07.seekTo(i);
                                String times = TimeUtils.timeConversion(i / 1000);
                                binding.tvTimeStartTask07.setText(times);

                            }
                        }
                    }
                }

                //开始拖动时调用的方法
                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                //结束时调用的方法
                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });


        } catch (IOException e) {
            e.printStackTrace();
        }
        //播放情况的监听
       mediaPlayerTask07.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if(countDownTimerTask07 != null){
                    countDownTimerTask07.cancel();
                    countDownTimerTask07 = null;
                }

                binding.tvTimeStartTask07.setText("00:00");
                binding.seekbarAudioTask07.setProgress(0);
                binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
                task07start1=false;
            }
        });


    }



    /*
     * 声音播放
     * */
  public void myAudioPuase07(){
      try {
          if(  countDownTimerTask07 != null){
              countDownTimerTask07.cancel();
              countDownTimerTask07 = null;
          }

          binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
          task07start1=false;
          // Pausing keeps the player and its position, so the next start resumes rather than
          // reloads.
          if (mediaPlayerTask07 != null) {
              mediaPlayerTask07.pause();
          }

      }catch (Exception e){

          e.printStackTrace();
      }
  }
    public void myAudioStop07() {
        try {
            if(  countDownTimerTask07 != null){
                countDownTimerTask07.cancel();
                countDownTimerTask07 = null;
            }

            binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
            task07start1=false;
            // Stop releases and nulls the player and resets the bar to 0, so the next
            // mediaPlayerTask07Start takes the fresh-start path.
            if (mediaPlayerTask07 != null) {
                mediaPlayerTask07.stop();
                mediaPlayerTask07.release();
                mediaPlayerTask07 = null;
            }
            binding.tvTimeStartTask07.setText("00:00");
            binding.seekbarAudioTask07.setProgress(0);
            seekbarAudioBooleanTask07=true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public View baseTask07(TaskInfoBean taskInfoBean) throws JSONException {
        View baseTask07 = View.inflate(this, R.layout.task_07, null);
        /**
         * 对基础界面进行适应手机屏幕处理
         */
        NestedScrollView scrollView = (NestedScrollView) baseTask07.findViewById(R.id.scrollView_07);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        //宽度取值
        int width = displayMetrics.widthPixels;
        // The cast requires the scroll view's parent to be a LinearLayout. The width is set to the
        // full screen width in pixels.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) scrollView.getLayoutParams();
        linearParams.width = width;
        scrollView.setLayoutParams(linearParams);

        //通用数据处理体系
        TextView tv_07_description = baseTask07.findViewById(R.id.tv_07_description);
        JSONObject jsonObject = new JSONObject(taskInfoBean.getQuestionContent());
        String layout = jsonObject.getString("layout");
        RecyclerView recyclerView_img = baseTask07.findViewById(R.id.recycleView);
        // Layout "1" selects the grid loader; any other value selects the list loader.
        if (layout.equals("1")) {
            Tools.recLoadGrid(this, recyclerView_img, 2);
        } else {
            Tools.recLoad(this, recyclerView_img, 2);
        }
        RecyclerView recyclerView_index = baseTask07.findViewById(R.id.recycleViewIndex);
        Tools.recLoad(this, recyclerView_index, 1);
        List<TaskNextIndexCorrectBean> task07AdapterList = new ArrayList<>();
        List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> options07 = new ArrayList<>();
        JSONArray contentList07 = jsonObject.getJSONArray("contentList");
        for (int i = 0; i < contentList07.length(); i++) {
            JSONObject json07 = contentList07.getJSONObject(i);
            // Only the first entry's description and options are loaded up front. Other entries
            // load theirs when their index is tapped.
            if (i == 0) {
                if ("".equals(json07.getString("optionText"))) {
                    tv_07_description.setVisibility(View.GONE);
                } else {
                    tv_07_description.setVisibility(View.VISIBLE);
                    tv_07_description.setText(json07.getString("optionText"));
                }
                // Only the first index bean is created with the third flag true.
                TaskNextIndexCorrectBean taskNextIndexBean07 = new TaskNextIndexCorrectBean(json07.getString("num"), false, true);
                task07AdapterList.add(taskNextIndexBean07);
                JSONArray options = json07.getJSONArray("options");
                for (int j = 0; j < options.length(); j++) {
                    options07.add(gson.fromJson(options.getString(j), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class));
                }
            } else {
                TaskNextIndexCorrectBean taskNextIndexBean07 = new TaskNextIndexCorrectBean(json07.getString("num"), false, false);
                task07AdapterList.add(taskNextIndexBean07);
            }
        }

        // Replaces any earlier Task 07 selection state for this exercise with an empty map.
        baseTask07AdapterMap.put(exNum, new HashMap<>());

        playSoundTaskMp3(jsonObject.getString("titleSound"));

        String speech_questions_index = map_speech_questions_index.get(exNum);
        try {
            // The recorded index is 1-based, so subtracting one gives the contentList position. It
            // must already be set for exNum: a null or non-numeric value throws
            // NumberFormatException, which neither catch below handles.
            int curr = Integer.parseInt(speech_questions_index) - 1;
            String audioName = contentList07.getJSONObject(curr).getString("optionSound");
            if ("".equals(audioName)) {
                binding.linTask07.setVisibility(View.GONE);
            } else {
                binding.linTask07.setVisibility(View.VISIBLE);
                MediaPlayer mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                mediaPlayer.setDataSource(audioName);
                // prepare() runs synchronously, so the duration is available on the next line.
                // This player only sizes the seek bar and the end-time label; playback goes
                // through mediaPlayerTask07Start.
                mediaPlayer.prepare();
                int totalDuration = mediaPlayer.getDuration();
                mediaPlayer.release();
                binding.seekbarAudioTask07.setMax(totalDuration);
                String endT = TimeUtils.formatDuringExercises(totalDuration);
                binding.tvTimeEndTask07.setText("/" + endT);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        binding.btnStartAudioTask07.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Option audio and animations are stopped before the prompt audio toggles.
                stopMyBtnAnimation();
                myAudioStop();
                //如果处于播放 audio就暂停，=false就开始播放
                if (task07start1) {
                    myAudioPuase07();
                    binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstar);
                    task07start1 = false;
                } else {
                    // The index is read at click time, so the button plays the entry currently
                    // shown, not the one shown when the view was built.
                    String speech_questions_index = map_speech_questions_index.get(exNum);
                    try {
                        int curr = Integer.parseInt(speech_questions_index) - 1;
                        String audioName = contentList07.getJSONObject(curr).getString("optionSound");
                        mediaPlayerTask07Start(audioName);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    binding.btnStartAudioTask07.setImageResource(R.mipmap.soundstop);
                    task07start1 = true;
                }
            }
        });

        // With a single entry there is nothing to switch to, so the index row is hidden.
        if (task07AdapterList.size() == 1) {
            recyclerView_index.setVisibility(View.GONE);
        } else {
            recyclerView_index.setVisibility(View.VISIBLE);
        }

        baseTask07Adapter baseTask07Adapter = new baseTask07Adapter(options07, taskInfoBean.getId(), contentList07.length(), layout, new ExercisesStartAudioInterface() {
            @Override
            public void audioOnClick(String str) {
                restorativeAudioState();
                myAudioStart(str);
            }

            @Override
            public void audioOnClick(String str, ImageView imageView) {
                stopMyBtnAnimation();
                // Audio and animations are stopped before the tapped icon starts, so an earlier
                // option's sound and animation do not overlap with it.
                myAudioStop();
                restorativeAudioState();
                startMyBtnAudio_AnimationDrawable(imageView);
                myAudioStart(str);
            }

            @Override
            public void indexOnClick(String str) {

            }
        });
        recyclerView_img.setAdapter(baseTask07Adapter);

        baseTask07IndexAdapter baseTask07IndexAdapter = new baseTask07IndexAdapter(task07AdapterList, new ExercisesIndexInterface() {
            @Override
            public void taskIndexOnClick(String index) {
                try {
                    myAudioStop07();
                    stopMyBtnAnimation();
                    try {
                        // Index strings are 1-based, matching the value recorded in
                        // map_speech_questions_index.
                        String audioName = contentList07.getJSONObject(Integer.parseInt(index) - 1).getString("optionSound");
                        if ("".equals(audioName)) {
                            binding.linTask07.setVisibility(View.GONE);
                        } else {
                            binding.linTask07.setVisibility(View.VISIBLE);
                            MediaPlayer mediaPlayer = new MediaPlayer();
                            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            mediaPlayer.setDataSource(audioName);
                            mediaPlayer.prepare();
                            int totalDuration = mediaPlayer.getDuration();
                            mediaPlayer.release();
                            binding.seekbarAudioTask07.setMax(totalDuration);
                            String endT = TimeUtils.formatDuringExercises(totalDuration);
                            binding.tvTimeEndTask07.setText("/" + endT);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The adapter was built on this same list, so the list is cleared and refilled
                    // in place. Assigning a new list would leave the adapter showing the old
                    // options.
                    options07.clear();
                    JSONObject json07 = contentList07.getJSONObject(Integer.parseInt(index) - 1);
                    if ("".equals(json07.getString("optionText"))) {
                        tv_07_description.setVisibility(View.GONE);
                    } else {
                        tv_07_description.setVisibility(View.VISIBLE);
                        tv_07_description.setText(json07.getString("optionText"));
                    }
                    Log.i("加载数据07 ", json07.toString());
                    JSONArray options = json07.getJSONArray("options");
                    for (int j = 0; j < options.length(); j++) {
                        options07.add(gson.fromJson(options.getString(j), TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO.class));
                    }
                    baseTask07Adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView_index.setAdapter(baseTask07IndexAdapter);
        map_index_next07.put(exNum, new TaskNextIndexCorrectBean.Task07Index(task07AdapterList, baseTask07IndexAdapter));
        return baseTask07;
    }

    public void stopMyBtnAnimation() {
        // Every running animation is stopped and reset to frame 0; idle ones are left as they are.
        for (Map.Entry<Drawable, AnimationDrawable> stringAnimationDrawableEntry : myAudioType.entrySet()) {
            AnimationDrawable animationDrawable = stringAnimationDrawableEntry.getValue();
            //判断是否存在且已经开始播放了
            if (animationDrawable.isRunning()) {
                //停止动画
                animationDrawable.stop();
                //重置到第一帧
                animationDrawable.selectDrawable(0);
            }
        }
    }

    public void startMyBtnAudio_AnimationDrawable(ImageView imageView) {
        // The view's drawable must be an AnimationDrawable, or this cast throws
        // ClassCastException. Keying by drawable means repeated taps on one view reuse a single
        // entry.
        audioAnimation = (AnimationDrawable) imageView.getDrawable();
        myAudioType.put(imageView.getDrawable(), audioAnimation);
        // Stops every registered animation, this one included, before starting it, so only one
        // runs at a time.
        stopMyBtnAnimation();
        myAudioType.get(imageView.getDrawable()).start();
    }

    public void next07(String currIndex, int itemCount) {
        int curr = Integer.parseInt(currIndex);
        TaskNextIndexCorrectBean.Task07Index index = map_index_next07.get(exNum);
        List<TaskNextIndexCorrectBean> list = index.getList();

        if (curr < itemCount) {
            autoNextBoolean = false;
            // curr is the 1-based current entry, which is also the 0-based list position of the
            // following entry. With curr 2 and itemCount 3, position 2 gets label "3" and the flag
            // set, index "3" is recorded, and entry 3 (contentList position 2) is loaded. On the
            // last entry nothing changes except the refresh below.
            list.set(curr, new TaskNextIndexCorrectBean((curr + 1) + "", false, true));
            map_speech_questions_index.put(exNum, String.valueOf(curr + 1));
            index.getBaseTask07IndexAdapter().map.clear();
            index.getBaseTask07IndexAdapter().map.put(String.valueOf(curr + 1), true);
            index.getBaseTask07IndexAdapter().exindex.taskIndexOnClick(String.valueOf(curr + 1));
        }
        index.getBaseTask07IndexAdapter().notifyDataSetChanged();
    }


    private View task08() throws JSONException {
        JSONObject jsonObject = getQuestionContent();
        String taskId = getTaskBean().getId();
        String speech_questions_index = map_speech_questions_index.get(exNum);
        // If no index is recorded for this exercise, the titleSound string is stored; an existing
        // entry is kept.
        if (speech_questions_index == null) {
            map_speech_questions_index.put(exNum, jsonObject.getString("titleSound"));
        }
        View taskView08 = baseTask08(jsonObject, taskId, new ExercisesStartAudioInterface() {
            @Override
            public void audioOnClick(String str) {
                myAudioStart(str);
            }

            @Override
            public void audioOnClick(String str, ImageView imageView) {
                restorativeAudioState();
                startMyBtnAudio_AnimationDrawable(imageView);
                myAudioStart(str);
            }

            @Override
            public void indexOnClick(String str) {
            }
        });
        return taskView08;
    }


    private View task09() throws JSONException {
        TaskInfoBean taskBean = map_Task.get(exNum);

        if (getQuestionContent().getString("layout").equals("1")) {
            JSONArray contentList = Objects.requireNonNull(getQuestionContent()).getJSONArray("contentList");
            JSONObject json = (JSONObject) contentList.get(0);
            String speech_questions_index = map_speech_questions_index.get(exNum);
            // Seeds the index with the first entry's num only when none is recorded, so a position
            // already stored for this exercise survives a rebuild.
            if (speech_questions_index == null) {
                map_speech_questions_index.put(exNum, json.getString("num"));
            }
            View taskView = baseTask09(taskBean, new ExercisesIndexInterface() {
                @Override
                public void taskIndexOnClick(String s) {
                    Task09Index task09Index = map_index_next09.get(exNum);
                    // The recorded value is the tapped string as given, and it replaces any
                    // earlier index for this exercise.
                    if (s.equals(task09Index.getList().size() + "")) {
                    }
                    Log.i("切换", s + "---" + task09Index.getList().size());
                    restorativeAudioState();
                    map_speech_questions_index.put(exNum, s);
                }
            });
            return taskView;
        } else {
            View taskView = baseTask09Ver(taskBean, map -> {
                List<String> answers = new ArrayList<>();
                for (Map.Entry<String, Boolean> aBoolean : map.entrySet()) {
                    // Each map entry becomes "1" for true and "0" for false, in the map's
                    // iteration order.
                    if (aBoolean.getValue()) {
                        answers.add("1");
                    } else {
                        answers.add("0");
                    }
                }
                Log.i("竖排判断题答案", answers.toString());
                answerListMap.put(getquestionId(), answers);
            });
            return taskView;
        }
    }

    public View baseTask09(TaskInfoBean taskBean, ExercisesIndexInterface exercisesIndexInterface) throws JSONException {
        Map<String, String> task09_answerMap = new HashMap<>();
        View baseTask09 = View.inflate(this, R.layout.task_09, null);

        ImageView imageView_no = baseTask09.findViewById(R.id.btnno);
        ImageView imageView_yes = baseTask09.findViewById(R.id.btnyes);
        ImageView imageView_img = baseTask09.findViewById(R.id.img);
        WebView wv_rich_textview = baseTask09.findViewById(R.id.wv_rich_textview);
        TextView tvTitle = baseTask09.findViewById(R.id.tvTitle);

        JSONObject jsonObject = new JSONObject(taskBean.getQuestionContent());
        JSONArray contentList09 = jsonObject.getJSONArray("contentList");
        List<Task09> adapterTask09List = new ArrayList<>();
        List<TaskNextIndexCorrectBean> adapterTaskIndexList = new ArrayList<>();

        if (jsonObject.has("contentFwb")) {
            tvTitle.setVisibility(View.GONE);
            wv_rich_textview.setVisibility(View.VISIBLE);
            Task09 task09 = gson.fromJson(jsonObject.getString("contentFwb"), Task09.class);
            adapterTask09List.add(task09);
            String stemPhone = taskBean.getStemPhone();
            adapterTask09List.get(0).setRichText(stemPhone);
            setWebView(wv_rich_textview, adapterTask09List.get(0).getRichText());
            imageView_img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, imageView_img);
            Tools.loadSizeImg(this, adapterTask09List.get(0).getPhoto(), imageView_img);
            adapterTaskIndexList.add(new TaskNextIndexCorrectBean("0", false, true));
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            wv_rich_textview.setVisibility(View.GONE);
            for (int i = 0; i < contentList09.length(); i++) {
                Log.i("循环题", i + "---");
                Task09 task09 = gson.fromJson(contentList09.getString(i), Task09.class);
                adapterTask09List.add(task09);
                if (i == 0) {
                    adapterTaskIndexList.add(new TaskNextIndexCorrectBean(i + "", false, true));
                } else {
                    adapterTaskIndexList.add(new TaskNextIndexCorrectBean(i + "", false, false));
                }
                if (i == 0) {
                    if ("".equals(adapterTask09List.get(i).getPhoto())) {
                        imageView_img.setVisibility(View.GONE);
                    } else {
                        imageView_img.setVisibility(View.VISIBLE);
                        Tools.setImageViewSize(this, imageView_img);
                        Tools.loadImg(this, adapterTask09List.get(i).getPhoto(), imageView_img);
                    }
                    tvTitle.setText(adapterTask09List.get(i).getText());
                }
            }
        }
        JSONObject finalJsonObject = jsonObject;
        JSONArray finalContentList = contentList09;
        imageView_no.setOnClickListener(v -> {
            String speech_questions_index = map_speech_questions_index.get(exNum);
            imageView_no.setImageResource(R.mipmap.taskno1);
            imageView_yes.setImageResource(R.mipmap.taskyes);
            // task09_answerMap is created once per built view and shared by both buttons.
            // Answering the same question again overwrites its value.
            task09_answerMap.put(speech_questions_index, "0");
            task09Map.put(exNum, task09_answerMap);//存储答案
            Map<String, String> stringStringMap = task09Map.get(exNum);
            List<String> answers = new ArrayList<>();
            // Only the values are collected, one per answered question. Unanswered questions
            // contribute nothing.
            for (Map.Entry<String, String> stringStringEntry : stringStringMap.entrySet()) {
                answers.add(stringStringEntry.getValue());
            }
            answerListMap.put(getquestionId(), answers);
            Log.i("判断题", answerListMap.toString());
            // The delayed step uses the index read at tap time. It therefore advances from the
            // answered question even if another index is picked within the 500 ms.
            new Handler().postDelayed(() -> {
                //选择答案后延时500执行
                if (finalJsonObject.has("contentFwb")) {
                    // The rich-text form has a single item, so with itemCount 1 any recorded index
                    // of 1 or more takes next09's else branch and enables the next button.
                    next09(speech_questions_index, 1);
                } else {
                    next09(speech_questions_index, finalContentList.length());
                }
            }, 500);
        });
        imageView_yes.setOnClickListener(v -> {
            String speech_questions_index = map_speech_questions_index.get(exNum);


            imageView_no.setImageResource(R.mipmap.taskno);
            imageView_yes.setImageResource(R.mipmap.taskyes1);
            task09_answerMap.put(speech_questions_index, "1");
            task09Map.put(exNum, task09_answerMap);//存储答案
            Map<String, String> stringStringMap = task09Map.get(exNum);
            List<String> answers = new ArrayList<>();
            for (Map.Entry<String, String> stringStringEntry : stringStringMap.entrySet()) {
                answers.add(stringStringEntry.getValue());
            }
            answerListMap.put(getquestionId(), answers);
            Log.i("判断题", answerListMap.toString());
            new Handler().postDelayed(() -> {
                //选择答案后延时500执行
                if (finalJsonObject.has("contentFwb")) {
                    next09(speech_questions_index, 1);
                } else {
                    next09(speech_questions_index, finalContentList.length());
                }
            }, 500);
        });
        RecyclerView recyclerView = baseTask09.findViewById(R.id.recyclerView);
        Tools.recLineBreakLoad(recyclerView);
        BaseCorrectExercises.MyAdapterbaseTask09 adapter = new BaseCorrectExercises.MyAdapterbaseTask09(this, adapterTask09List, imageView_img, tvTitle, R.layout.item_task09_index, adapterTaskIndexList, new ExercisesIndexInterface() {

            @Override
            public void taskIndexOnClick(String position) {
                int curr = Integer.parseInt(position);
                Map<String, String> stringStringMap = task09Map.get(exNum);
                imageView_no.setImageResource(R.mipmap.taskno);
                imageView_yes.setImageResource(R.mipmap.taskyes);
                // Answers are keyed by the 1-based question number while position is 0-based,
                // hence curr + 1.
                if (stringStringMap.get(String.valueOf(curr + 1)) != null) {
                    if (stringStringMap.get(String.valueOf(curr + 1)).equals("0")) {
                        imageView_no.setImageResource(R.mipmap.taskno1);
                    } else if (stringStringMap.get(String.valueOf(curr + 1)).equals("1")) {
                        imageView_yes.setImageResource(R.mipmap.taskyes1);
                    }
                }

                if ("".equals(adapterTask09List.get(Integer.parseInt(position)).getPhoto())) {
                    imageView_img.setVisibility(View.GONE);
                } else {
                    imageView_img.setVisibility(View.VISIBLE);
                    Tools.setImageViewSize(ExercisesCorrectActivity.this, imageView_img);
                    Tools.loadImg(ExercisesCorrectActivity.this, adapterTask09List.get(Integer.parseInt(position)).getPhoto(), imageView_img);
                }
                tvTitle.setText(adapterTask09List.get(Integer.parseInt(position)).getText());

            }
        }, exercisesIndexInterface);
        recyclerView.setAdapter(adapter);
        map_index_next09.put(exNum, new Task09Index(adapterTaskIndexList, adapter));
        return baseTask09;
    }


    public void next09(String currIndex, int itemCount) {
        int curr = Integer.parseInt(currIndex);
        Task09Index index = map_index_next09.get(exNum);
        List<TaskNextIndexCorrectBean> list = index.getList();
        if (curr < itemCount) {
            btnNextBoolean = false;
            autoNextBoolean = false;
            index.getMyAdapterbaseTask04().map.clear();
            index.getMyAdapterbaseTask04().map.put(String.valueOf(curr), true);
            index.getMyAdapterbaseTask04().exercisesIndexInterface.taskIndexOnClick(String.valueOf(curr));
            index.getMyAdapterbaseTask04().exercisesIndexInterface1.taskIndexOnClick(curr + "");
            // maxPos is overwritten with curr, not compared. The next button is enabled here only
            // when maxPos already equals the last position. With three questions, answering "1"
            // and then "2" moves maxPos to 1 and then 2, and answering "3" takes the else branch.
            if (maxPos == (itemCount - 1)) {
                btnNextBoolean = true;
            } else {
                maxPos = curr;
            }
            // Position curr was built with label curr, so the label is kept and only the third
            // flag changes to true.
            list.set(curr, new TaskNextIndexCorrectBean(currIndex + "", false, true));
            // This line must run after the two callbacks above. When the view comes from task09,
            // its callback records the raw 0-based position as the index, and this line replaces
            // it with the 1-based number. For example, answering question "1" selects position 1
            // and leaves "2" recorded.
            map_speech_questions_index.put(exNum, String.valueOf(curr + 1));
        } else {
            btnNextBoolean = true;
            autoNextBoolean = false;
        }
        index.getMyAdapterbaseTask04().notifyDataSetChanged();
    }

    private View task15() throws JSONException {
        View taskView = baseTask15(Objects.requireNonNull(getQuestionContent()), new ExercisesStartAudioInterface() {
            @Override
            public void audioOnClick(String str) {
                myAudioStart(str);
            }

            @Override
            public void audioOnClick(String str, ImageView imageView) {
                restorativeAudioState();
                startMyBtnAudio_AnimationDrawable(imageView);
                myAudioStart(str);
            }

            @Override
            public void indexOnClick(String str) {

            }
        });
        return taskView;
    }

    /**
     * This builds a line-matching exercise from leftContent and rightContent. It registers the
     * view and an empty answer map under the current exNum, and records drawn lines as answers.
     */
    public View baseTask15(org.json.JSONObject quesJson, ExercisesStartAudioInterface exercisesIndexInterface ) throws org.json.JSONException {

        // This starts a fresh answer map for this exercise number, dropping any earlier pairs. It
        // must exist before any line event, because those events call get(exNum) without a null
        // check.
        lineMatchingViewMapAnswer.put(exNum, new HashMap<>());
        View convertView = View.inflate(this, R.layout.task_15, null);
        TextView tv_multiLineQuestionStem = convertView.findViewById(R.id.tv_task_15_rich_textview);
        if (quesJson.has("multiLineQuestionStem")) {
            tv_multiLineQuestionStem.setVisibility(View.VISIBLE);
            String string = quesJson.getString("multiLineQuestionStem");
            if (quesJson.has("fontSize")) {
                String fontSize = quesJson.getString("fontSize");
                String textViewfontStyle = quesJson.getString("fontStyle");
                // If a font size is present, a font style is required, because getString throws
                // JSONException on a missing key. Styles other than "1" and "2" leave the text
                // view unchanged.
                if ("2".equals(textViewfontStyle)) {
                    TextAttributeUtils.setupLeftAlignedTextView(this, tv_multiLineQuestionStem, Integer.parseInt(fontSize), R.color.gray_4D5364);
                } else if ("1".equals(textViewfontStyle)) {
                    TextAttributeUtils.setupCenterAlignedTextView(this, tv_multiLineQuestionStem, Integer.parseInt(fontSize), R.color.gray_4D5364);
                }

            }
            tv_multiLineQuestionStem.setText(string);
        } else {
            tv_multiLineQuestionStem.setVisibility(View.GONE);
        }

        LineMatchingView lineMatchingView = convertView.findViewById(R.id.lineMatchingView);
        lineMatchingViewMap.put(exNum, lineMatchingView);

        List<LineEvenItemInfoBean> lineEvenItemInfoBeans = new ArrayList<>();
        org.json.JSONArray leftContent = quesJson.getJSONArray("leftContent");
        String fontSize;
        String fontStyle;
        // An empty size and style make onViewLoaded fall back to its default sizes.
        // "leftFontStyle" must accompany "leftFontSize".
        if (quesJson.has("leftFontSize")) {
            fontSize = quesJson.getString("leftFontSize");
            fontStyle = quesJson.getString("leftFontStyle");
        } else {
            fontSize = "";
            fontStyle = "";
        }
        org.json.JSONObject jsonObject = ExercisesCorrectActivity.this.getAnswerContent();
        // The answer content is always parsed, even when every left item carries its own "answer",
        // so a missing "answer" or "result" key fails the whole build.
        String stringR = jsonObject.getString("answer").trim();
        Map<String, Object> answerMap = Tools.getMap(stringR);
        List<String> answerList = Tools.getListStr(answerMap.get("result").toString().trim());
        for (int i = 0; i < leftContent.length(); i++) {
            org.json.JSONObject confObj = leftContent.getJSONObject(i);
            String id = confObj.getString("id");
            String PhoToLeft = confObj.getString("photo");
            String SoundToLeft = confObj.getString("sound");
            String TextToLeft = confObj.getString("text");
            // Without an "answer" field, the answer id is the second character of the matching
            // "result" entry, because split("") yields one string per character. For example, "A3"
            // gives "3". This requires answerList to have at least as many entries as leftContent,
            // each with two or more characters, or it throws.
            String answerid = confObj.has("answer") ? confObj.getString("answer") : answerList.get(i).split("")[1];

            LineEvenItemInfoBean leftItem = new LineEvenItemInfoBean(answerid, id, PhoToLeft, SoundToLeft, TextToLeft,fontSize, fontStyle);
            lineEvenItemInfoBeans.add(leftItem);
        }

        List<LineEvenItemInfoBean> lineOddItemInfoBeans = new ArrayList<>();
        org.json.JSONArray rightContent = quesJson.getJSONArray("rightContent");
        String rightFontSize;
        String rightFontStyle;
        // An empty size and style make onViewLoaded fall back to its default sizes.
        // "rightFontStyle" must accompany "rightFontSize".
        if (quesJson.has("rightFontSize")) {
            rightFontSize = quesJson.getString("rightFontSize");
            rightFontStyle = quesJson.getString("rightFontStyle");
        } else {
            rightFontSize = "";
            rightFontStyle = "";
        }
        for (int i = 0; i < rightContent.length(); i++) {
            org.json.JSONObject confObj = rightContent.getJSONObject(i);
            String id = confObj.getString("id");
            String PhoToright = confObj.getString("photo");
            String SoundToright = confObj.getString("sound");
            String TextToright = confObj.getString("text");
            // Right items pass their own id as the first constructor argument, where left items
            // pass the answer id.
            LineEvenItemInfoBean rightitem = new LineEvenItemInfoBean(id, id, PhoToright, SoundToright, TextToright, rightFontSize, rightFontStyle);
            lineOddItemInfoBeans.add(rightitem);
        }

        // The callbacks read exNum and getTaskBean() when they fire, so they use the values
        // current at that moment, not those current at build time.
        lineMatchingViewMap.get(exNum).init(new LineMatchingView.LinkableAdapter<LineEvenItemInfoBean>() {

            // Counts the endpoints of the line being drawn; key holds the id of its first endpoint
            int num = 0;
            String key = "";

            @Override
            public View getView(LineEvenItemInfoBean item, ViewGroup parent, int position, int matchCheckNum) {
                View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.linematching_item_text, null);

                LinearLayout ll_middle = convertView.findViewById(R.id.ll_middle);
                TextView tvName = (TextView) convertView.findViewById(R.id.tvName);


                ImageView btnImgAudio = convertView.findViewById(R.id.btnImgAudio);
                ImageView btnImgAudioCenter = convertView.findViewById(R.id.btnImgAudioCenter);


                RelativeLayout rl_img = convertView.findViewById(R.id.rl_img);
                ImageView img = convertView.findViewById(R.id.img);
                ImageView img_enlargement = convertView.findViewById(R.id.img_enlargement);

                // The layout tweaks run in a posted task, after getView has returned, rather than
                // during inflation.
                convertView.post(() -> onViewLoaded(item, tvName, btnImgAudioCenter, btnImgAudio, rl_img, ll_middle));

                tvName.setText(item.getText());

                Tools.loadAdaptiveImg(ExercisesCorrectActivity.this, item.getPhoto(), img);
                img_enlargement.setOnClickListener(view -> {
                    Tools.showPicture(ExercisesCorrectActivity.this, item.getPhoto(), 0, null);
                });
                btnImgAudio.setOnClickListener(view -> exercisesIndexInterface.audioOnClick(item.getSound(), btnImgAudio));
                btnImgAudioCenter.setOnClickListener(view -> exercisesIndexInterface.audioOnClick(item.getSound(), btnImgAudioCenter));


                return convertView;
            }

            void onViewLoaded(LineEvenItemInfoBean item, TextView tvName, ImageView btnImgAudioCenter, ImageView btnImgAudio, RelativeLayout rl_img, LinearLayout ll_middle) {
                Log.i("加载完控件", "加载完毕");
                if (item.getText().length() == 0) {
                    tvName.setVisibility(View.GONE);
                } else {
                    tvName.setVisibility(View.VISIBLE);
                    // With no configured size, the text is 16dp unless a photo is present, in
                    // which case it is 13dp. The text is non-empty here, so the second test
                    // reduces to "no photo". For example, text plus photo gives 13dp, and text
                    // plus sound gives 16dp.
                    if (item.getFontSize().isEmpty()) {
                        if (item.getSound().length() == 0 && item.getPhoto().length() == 0) {
                            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dpToPx(ExercisesCorrectActivity.this, 16.00f));
                        } else if (item.getText().length() != 0 && item.getPhoto().length() == 0) {
                            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dpToPx(ExercisesCorrectActivity.this, 16.00f));
                        } else {
                            tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Tools.dpToPx(ExercisesCorrectActivity.this, 13.00f));
                        }
                    } else {
                        String fontSizeStr = item.getFontSize();
                        // This throws NumberFormatException if the configured size is not an
                        // integer.
                        int fontSizeInt = Integer.parseInt(fontSizeStr);

                        String textViewFontSize = item.getFontStyle();
                        // Styles other than "1" and "2" apply neither the size nor the alignment,
                        // so the layout defaults are kept.
                        if ("2".equals(textViewFontSize)) {
                            TextAttributeUtils.setupLeftAlignedTextView(ExercisesCorrectActivity.this, tvName, fontSizeInt, R.color.gray_4D5364);
                        } else if ("1".equals(textViewFontSize)) {
                            TextAttributeUtils.setupCenterAlignedTextView(ExercisesCorrectActivity.this, tvName, fontSizeInt, R.color.gray_4D5364);
                        }

                    }
                }
                if (item.getSound().length() != 0) {
                    btnImgAudioCenter.setVisibility(View.VISIBLE);
                } else {
                    btnImgAudioCenter.setVisibility(View.GONE);
                }

                // When both photo and sound exist, the audio button moves from the centre slot to
                // btnImgAudio.
                if (item.getPhoto().length() != 0) {
                    if (item.getSound().length() != 0) {
                        btnImgAudio.setVisibility(View.VISIBLE);
                        btnImgAudioCenter.setVisibility(View.GONE);
                    }
                    // A photo-only item fills its cell. Otherwise the image is fixed at x180
                    // square and the middle block is x280 wide.
                    if (item.getText().equals("") && item.getSound().equals("")) {
                        LayoutUtils.setMatchParentLinearLayout(rl_img);
                    } else {
                        LayoutUtils.setMatchParentLinearLayout(rl_img, getResources().getDimensionPixelSize(R.dimen.x180), getResources().getDimensionPixelSize(R.dimen.x180));
                        ViewGroup.LayoutParams layoutParams = ll_middle.getLayoutParams();
                        layoutParams.width = getResources().getDimensionPixelSize(R.dimen.x280);
                        ll_middle.setLayoutParams(layoutParams);
                    }
                    rl_img.setVisibility(View.VISIBLE);

                } else {
                    rl_img.setVisibility(View.GONE);
                }
            }

            @Override
            public void onItemStateChanged(LineEvenItemInfoBean item, View view, int itemState, int position) {
                // States 103 and 104 each mark one endpoint of a line. The pair is saved when the
                // second one arrives. States 100 and 102 use the same background.
                switch (itemState) {
                    case 100:
                        view.setBackgroundResource(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_8dp);
                        break;
                    case 101:
                        view.setBackgroundResource(R.drawable.shape_round_blue_ff2b87fe_to_blue_ff6dd3ff_with_white_ffffff_4dp);
                        break;
                    case 102:
                        view.setBackgroundResource(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_8dp);
                        break;
                    case 103:
                        Log.i("view连线", view + "");
                        Log.i("连线正确", item.getId());
                        num++;
                        if (num == 1) {
                            key = item.getId();
                        } else {
                            num = 0;
                            Log.i("保存key", key + item.getId());
                            // The first endpoint's id is the key and the second endpoint's id is
                            // the value, so relinking from the same first endpoint overwrites the
                            // earlier pair.
                            lineMatchingViewMapAnswer.get(exNum).put(key, item.getId());
                            Map<String, String> stringMap = lineMatchingViewMapAnswer.get(exNum);
                            // The list is built from HashMap values, whose iteration order is
                            // unspecified, so its order need not follow the left items or the
                            // order the lines were drawn.
                            List<String> answerArray = new ArrayList<>();
                            for (Map.Entry<String, String> entry : stringMap.entrySet()) {
                                answerArray.add(entry.getValue());
                            }
                            // Both maps are given the same list instance, keyed by the task id
                            // read when the line completes, not when the view was built.
                            answerListMap.put(getTaskBean().getId(), answerArray);
                            answerListMap03_11_10_08_14.put(getTaskBean().getId(), answerArray);
                        }
                        break;
                    // A failed line is recorded exactly like a correct one, so the saved answer
                    // holds every line drawn, right or wrong.
                    case 104:
                        Log.i("连线失败", item.getId());
                        Log.i("view连线", view + "");
                        num++;
                        if (num == 1) {
                            key = item.getId();
                        } else {
                            Log.i("保存key", key + item.getId());
                            lineMatchingViewMapAnswer.get(exNum).put(key, item.getId());
                            Map<String, String> stringMap = lineMatchingViewMapAnswer.get(exNum);
                            List<String> answerArray = new ArrayList<>();
                            for (Map.Entry<String, String> entry : stringMap.entrySet()) {
                                answerArray.add(entry.getValue());
                            }
                            answerListMap.put(getTaskBean().getId(), answerArray);
                            answerListMap03_11_10_08_14.put(getTaskBean().getId(), answerArray);
                            num = 0;
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public boolean isCorrect(LineEvenItemInfoBean item1, LineEvenItemInfoBean item2, int matchCheckNum, int selectedIndex) {
                return TextUtils.equals(item1.desc, item2.desc);
            }

            @Override
            public int getItemType(LineEvenItemInfoBean item, int position) {
                return 0;
            }

            @Override
            public void onBindView(LineEvenItemInfoBean item, View view, int position) {

            }
        }).setItems(lineEvenItemInfoBeans, lineOddItemInfoBeans);
        convertView.invalidate();
        return convertView;
    }

    private View task16() throws org.json.JSONException {

        return baseTask16(getQuestionContent());
    }

    private View task10() throws JSONException {
        TaskInfoBean taskBean = ExercisesCorrectActivity.this.getTaskBean();


        // Only "arrange" equal to "2" selects the plain layout. Any other value selects the
        // arrange layout, and a missing key throws.
        if (getQuestionContent().getString("arrange").equals("2")) {
            return baseTask10(taskBean);
        } else {
            return baseTask10arrange(taskBean);
        }
    }

    public View baseTask10(TaskInfoBean taskBean) throws JSONException {
        JSONObject queston_content = new JSONObject(taskBean.getQuestionContent());
        String answerMode = queston_content.getString("answerMode");
        JSONArray contentList = queston_content.getJSONArray("contentList");
        List<String> answers = new ArrayList<>();
        List<TaskInfoBean.Task10> task10List = new ArrayList<>();
        List<TaskInfoBean.Task10.AnswerDTO> answerDis = new ArrayList<>();


        // answers collects the sort value of every answer across all content entries, in order.
        // For example, sorts 2 and 1 in the first entry and 3 in the second give "2", "1", "3".
        for (int i = 0; i < contentList.length(); i++) {
            TaskInfoBean.Task10 task10 = gson.fromJson(contentList.getString(i), TaskInfoBean.Task10.class);
            task10List.add(task10);
            List<TaskInfoBean.Task10.AnswerDTO> answerList = task10.getAnswer();
            for (int j = 0; j < answerList.size(); j++) {
                answers.add(answerList.get(j).getSort() + "");
            }

        }
        View convertView = View.inflate(ExercisesCorrectActivity.this, R.layout.task_10, null);


        ImageView img = convertView.findViewById(R.id.img);
        // "titlePhoto" and "stem" must be present, because getString throws on a missing key. An
        // empty value hides the view.
        if ("".equals(queston_content.getString("titlePhoto"))) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(ExercisesCorrectActivity.this, img);
            Tools.loadImg(ExercisesCorrectActivity.this, queston_content.getString("titlePhoto"), img);

        }
        TextView tv_tigan = convertView.findViewById(R.id.tv_tigan);
        if ("".equals(queston_content.getString("stem"))) {
            tv_tigan.setVisibility(View.GONE);
        } else {
            tv_tigan.setVisibility(View.VISIBLE);
            if (queston_content.has("stemFontSize")) {
                String stemFontSize = queston_content.getString("stemFontSize");
                String stemFontStyle = queston_content.getString("stemFontStyle");
                // This throws NumberFormatException on a non-integer size, and "stemFontStyle"
                // must accompany "stemFontSize".
                int fontSize = Integer.parseInt(stemFontSize);

                if ("2".equals(stemFontStyle)) {
                    TextAttributeUtils.setupLeftAlignedTextView(ExercisesCorrectActivity.this, tv_tigan, fontSize, R.color.gray_4D5364);
                } else if ("1".equals(stemFontStyle)) {
                    TextAttributeUtils.setupCenterAlignedTextView(ExercisesCorrectActivity.this, tv_tigan, fontSize, R.color.gray_4D5364);
                }
            }
            tv_tigan.setText(queston_content.getString("stem"));
        }


        String titleFontSize = "";
        if (queston_content.has("titleFontSize")) {
            titleFontSize = queston_content.getString("titleFontSize");
        }
        RecyclerView recycleViewBody = convertView.findViewById(R.id.recycleViewBody);
        Tools.recLoad(ExercisesCorrectActivity.this, recycleViewBody, 2);
        recyclerLableView10 = convertView.findViewById(R.id.recyclerLableView);
        // Mode "3" lays the labels out with line breaks. All other modes use a two-column grid.
        if (answerMode.equals("3")) {
            Tools.recLineBreakLoad(recyclerLableView10);
        } else {
            Tools.recLoadGrid(ExercisesCorrectActivity.this, recyclerLableView10, 2);
        }
        //找到索引数列表
        RecyclerView indexRecyclerView = convertView.findViewById(R.id.indexRecyclerView);
        coverInit(convertView);

        // Mode "2" shows the index list built from answerDis. Modes "1" and "3" hide it and reset
        // gestureIndex to "0". Any other mode leaves both the list and gestureIndex as they were.
        if (answerMode.equals("2")) {
            JSONArray answerDisContent = queston_content.getJSONArray("answerDis");
            for (int i = 0; i < answerDisContent.length(); i++) {
                TaskInfoBean.Task10.AnswerDTO answerDTO = gson.fromJson(answerDisContent.getString(i), TaskInfoBean.Task10.AnswerDTO.class);
                answerDis.add(answerDTO);
            }

            baseTask10IndexAdapter baseTask10IndexAdapter = new baseTask10IndexAdapter(answerDis, titleFontSize);

            Tools.recLoadGrid(ExercisesCorrectActivity.this, indexRecyclerView, 2);
            indexRecyclerView.setAdapter(baseTask10IndexAdapter);
            indexRecyclerView.setVisibility(View.VISIBLE);
        } else if (answerMode.equals("1")) {
            gestureIndex = "0";
            indexRecyclerView.setVisibility(View.GONE);

        } else if (answerMode.equals("3")) {
            gestureIndex = "0";
            indexRecyclerView.setVisibility(View.GONE);
        }



        recycleViewBody.setAdapter(new baseTask10BodyAdapter(task10List, titleFontSize));

        baseTask10LableAdapter baseTask10LableAdapter = new baseTask10LableAdapter(answers, taskBean.getId(), answerMode, titleFontSize);
        // The adapter is read back from the map, so the list shows the stored instance. A later
        // build with the same exNum replaces it.
        task10AdapterMap.put(exNum, baseTask10LableAdapter);
        recyclerLableView10.setAdapter(task10AdapterMap.get(exNum));

        return convertView;
    }

    private void showKeyboard(View editText) {
        boolean status = editText.requestFocus();//获取焦点
        // The keyboard is requested only when the view actually takes focus.
        if (status) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);//弹出键盘
        }
    }

    /**
     * This matches baseTask10 but uses the arrange layout and its own label list field, and it
     * does not call coverInit.
     */
    public View baseTask10arrange(TaskInfoBean taskBean) throws JSONException {
        JSONObject queston_content = new JSONObject(taskBean.getQuestionContent());
        String answerMode = queston_content.getString("answerMode");

        JSONArray contentList = queston_content.getJSONArray("contentList");
        List<String> answers = new ArrayList<>();
        List<TaskInfoBean.Task10> task10List = new ArrayList<>();
        List<TaskInfoBean.Task10.AnswerDTO> answerDis = new ArrayList<>();


        for (int i = 0; i < contentList.length(); i++) {
            TaskInfoBean.Task10 task10 = gson.fromJson(contentList.getString(i), TaskInfoBean.Task10.class);
            task10List.add(task10);
            List<TaskInfoBean.Task10.AnswerDTO> answerList = task10.getAnswer();
            for (int j = 0; j < answerList.size(); j++) {
                answers.add(answerList.get(j).getSort() + "");
            }

        }
        View convertView = View.inflate(ExercisesCorrectActivity.this, R.layout.task_10arrange, null);


        ImageView img = convertView.findViewById(R.id.img);
        // "titlePhoto" and "stem" must be present, because getString throws on a missing key. An
        // empty value hides the view.
        if ("".equals(queston_content.getString("titlePhoto"))) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(ExercisesCorrectActivity.this, img);
            Tools.loadImg(ExercisesCorrectActivity.this, queston_content.getString("titlePhoto"), img);

        }
        TextView tv_tigan = convertView.findViewById(R.id.tv_question);
        if ("".equals(queston_content.getString("stem"))) {
            tv_tigan.setVisibility(View.GONE);
        } else {
            tv_tigan.setVisibility(View.VISIBLE);
            if (queston_content.has("stemFontSize")) {
                String stemFontSize = queston_content.getString("stemFontSize");
                String stemFontStyle = queston_content.getString("stemFontStyle");
                // This throws NumberFormatException on a non-integer size, and "stemFontStyle"
                // must accompany "stemFontSize".
                int fontSize = Integer.parseInt(stemFontSize);

                if ("2".equals(stemFontStyle)) {
                    TextAttributeUtils.setupLeftAlignedTextView(ExercisesCorrectActivity.this, tv_tigan, fontSize, R.color.gray_4D5364);
                } else if ("1".equals(stemFontStyle)) {
                    TextAttributeUtils.setupCenterAlignedTextView(ExercisesCorrectActivity.this, tv_tigan, fontSize, R.color.gray_4D5364);
                }
            }
            tv_tigan.setText(queston_content.getString("stem"));
        }


        String titleFontSize = "";
        if (queston_content.has("titleFontSize")) {
            titleFontSize = queston_content.getString("titleFontSize");
        }
        RecyclerView recycleViewBody = convertView.findViewById(R.id.recycleViewBody);
        Tools.recLoad(ExercisesCorrectActivity.this, recycleViewBody, 2);
        recyclerLableView10arrange = convertView.findViewById(R.id.recyclerLableView);
        // Mode "3" lays the labels out with line breaks. All other modes use a two-column grid.
        if (answerMode.equals("3")) {
            Tools.recLineBreakLoad(recyclerLableView10arrange);
        } else {
            Tools.recLoadGrid(ExercisesCorrectActivity.this, recyclerLableView10arrange, 2);
        }
        //找到索引数列表
        RecyclerView indexRecyclerView = convertView.findViewById(R.id.indexRecyclerView);


        // Mode "2" shows the index list built from answerDis. Modes "1" and "3" hide it and reset
        // gestureIndex to "0". Any other mode leaves both the list and gestureIndex as they were.
        if (answerMode.equals("2")) {
            JSONArray answerDisContent = queston_content.getJSONArray("answerDis");
            for (int i = 0; i < answerDisContent.length(); i++) {
                TaskInfoBean.Task10.AnswerDTO answerDTO = gson.fromJson(answerDisContent.getString(i), TaskInfoBean.Task10.AnswerDTO.class);
                answerDis.add(answerDTO);
            }

            baseTask10IndexAdapter baseTask10IndexAdapter = new baseTask10IndexAdapter(answerDis, titleFontSize);

            Tools.recLoadGrid(ExercisesCorrectActivity.this, indexRecyclerView, 2);
            indexRecyclerView.setAdapter(baseTask10IndexAdapter);
            indexRecyclerView.setVisibility(View.VISIBLE);
        } else if (answerMode.equals("1")) {
            gestureIndex = "0";
            indexRecyclerView.setVisibility(View.GONE);

        } else if (answerMode.equals("3")) {
            gestureIndex = "0";
            indexRecyclerView.setVisibility(View.GONE);
        }



        recycleViewBody.setAdapter(new baseTask10BodyAdapter(task10List, titleFontSize));

        baseTask10LableAdapter baseTask10LableAdapter = new baseTask10LableAdapter(answers, taskBean.getId(), answerMode, titleFontSize);
        // The adapter is read back from the map, so the list shows the stored instance. A later
        // build with the same exNum replaces it.
        task10AdapterMap.put(exNum,baseTask10LableAdapter);
        recyclerLableView10arrange.setAdapter(task10AdapterMap.get(exNum));

        return convertView;
    }

    @Override
    public void recognitionResults(GestureView gestureView, List<PointCloudMatchResult> list) {
        try {
            Log.i("list数据", list.toString());
            binding.gestureText.removeAllViews();
            for (int i = 0; i <= list.size() - 1; i++) {
                Log.i("list数据", list.get(i).getName());
                // -1 is MATCH_PARENT. With weight 1.0 the buttons share the row equally.
                LinearLayout.LayoutParams linearParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                Button btn = new Button(ExercisesCorrectActivity.this);
                btn.setLayoutParams(linearParams1);
                btn.setBackgroundResource(R.drawable.border_thin);
                btn.setPadding(0, 0, 0, 0);
                // Unit 1 is density-independent pixels, so the text is 20 dp.
                btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
                btn.setText(list.get(i).getName());
                btn.setAllCaps(false);
                btn.setTextColor(Color.BLACK);
                btn.setOnClickListener(v -> {
                    Map<String, String> task10GestureViewInfo = new HashMap<>();
                    // Picking a candidate clears all buttons, so one pick is taken per
                    // recognition.
                    binding.gestureText.removeAllViews();
                    TaskInfoBean TaskInfo = getTaskBean();
                    if (TaskInfo.getQuestionTypeId().equals("10")) {
                        if (task10GestureViewMap.get(exNum) != null) {
                            if (task10GestureViewMap.get(exNum).get(gestureIndex) != null) {
                                String task10GestureViewContent = task10GestureViewMap.get(exNum).get(gestureIndex) + btn.getText().toString();
                                task10GestureViewMap.get(exNum).put(gestureIndex, task10GestureViewContent);
                            } else {
                                task10GestureViewMap.get(exNum).put(gestureIndex, btn.getText().toString());
                            }
                        } else {
                            task10GestureViewInfo.put(gestureIndex, btn.getText().toString());
                            task10GestureViewMap.put(exNum, task10GestureViewInfo);
                        }
                        task10AdapterMap.get(exNum).notifyDataSetChanged();
                    }
                    if (TaskInfo.getQuestionTypeId().equals("12")) {
                        if (task10GestureViewMap.get(exNum) != null) {
                            Map<String, String> task12GestureViewContent = task10GestureViewMap.get(exNum);
                            task12GestureViewContent.put(gestureIndex, btn.getText().toString());
                            task10GestureViewMap.put(exNum, task12GestureViewContent);
                        } else {
                            task10GestureViewInfo.put(gestureIndex, btn.getText().toString());
                            task10GestureViewMap.put(exNum, task10GestureViewInfo);
                        }
                        task12AdapterMap.get(exNum).notifyDataSetChanged();
                    }
                });
                binding.gestureText.addView(btn);
            }
            // Cleared after the buttons are built, so the next stroke starts on an empty pad.
            binding.gestureView.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private View task11() throws JSONException {
        TaskInfoBean TaskInfo = getTaskBean();
        return baseTask11(TaskInfo);
    }

    private View task12() throws JSONException {
        TaskInfoBean TaskInfo = getTaskBean();
        return baseTask12(TaskInfo);
    }

    /**
     * Splits spellContent into one label per char, so "cat" gives ["c", "a", "t"]. charAt works on
     * UTF-16 units, so a character outside the BMP becomes two labels. The adapter is stored under
     * exNum so recognitionResults can refresh it.
     */
    public View baseTask12(TaskInfoBean TaskInfo) throws JSONException {
        JSONObject bean = getQuestionContent();
        View view = View.inflate(this, R.layout.task_12, null);
        ImageView img = view.findViewById(R.id.img);
        // A missing fontSize is passed on as an empty string.
        String fontSize = (bean.has("fontSize")) ? bean.getString("fontSize") : "";
        // An empty titlePhoto hides the image. A missing key throws JSONException.
        if ("".equals(bean.getString("titlePhoto"))) {
            img.setVisibility(View.GONE);
        } else {
            img.setVisibility(View.VISIBLE);
            Tools.setImageViewSize(this, img);
            Tools.loadImg(
                    ExercisesCorrectActivity.this,
                    bean.getString("titlePhoto"),
                    img
            );
        }
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        Tools.recLineBreakLoad(recyclerView);
        String spellContent = bean.getString("spellContent");
        List<String> datas = new ArrayList<>();
        for (int i = 0; i < spellContent.length(); i++) {
            datas.add(String.valueOf(spellContent.charAt(i)));
        }
        Log.i("数据12", datas.toString());
        baseTask12LableAdapter adapter = new baseTask12LableAdapter(datas, TaskInfo.getId(), "" + fontSize);
        task12AdapterMap.put(exNum, adapter);
        recyclerView.setAdapter(task12AdapterMap.get(exNum));
        return view;
    }

    private View task13() throws JSONException {
        return baseTask13();
    }

    /**
     * Registers the PaintView under exNum with tag exNum + "tag", so 3 gives "3tag". writeContent
     * is rendered as an opaque grey bitmap. One bitmap is kept in paintViewMapBitmap, and a second
     * one is rendered for the image view.
     */
    public View baseTask13() throws JSONException {
        JSONObject bean = getQuestionContent();
        String word = bean.getString("writeContent");
        View view = View.inflate(ExercisesCorrectActivity.this, R.layout.task_13, null);
        ImageView img = view.findViewById(R.id.img);
        PaintView painview = view.findViewById(R.id.painview);
        painview.setTag(exNum + "tag");
        paintViewMap.put(exNum, painview);
        Log.i("绑定控件", paintViewMap.get(exNum).toString());
        Bitmap bitmap = textAsBitmap(paintViewMap.get(exNum), word, 0xFF888888);
        paintViewMapBitmap.put(exNum, bitmap);
        paintViewMap.get(exNum).setDrawingCacheEnabled(true);
        paintViewMap.get(exNum).buildDrawingCache();
        img.setImageBitmap(textAsBitmap(paintViewMap.get(exNum), word, 0xFF888888));
        return view;
    }

    private View task14() throws JSONException {
        String questionTypeId = getTaskBean().getId();
        return baseTask14(Objects.requireNonNull(getQuestionContent()), questionTypeId);
    }

    private View task17() throws JSONException {
        TaskInfoBean TaskInfo = getTaskBean();
        return baseTask17(TaskInfo);
    }
    /**
     * Builds the role-play view. Only the first contentList item posts chat entries, each after a
     * staggered delay; every item is still parsed into task18List. task18Ms is reset to 0 here so
     * each call starts again at 100 ms.
     */
    private View task18() throws JSONException {
        View view = View.inflate(ExercisesCorrectActivity.this, R.layout.task_18, null);
        int i = 0;
        task18Ms=0;
        List<TaskInfoBean.Task18Info> task18InfoList = new ArrayList<>();
        listInfoTask18Map.put(exNum, task18InfoList);
        JSONArray contentList = getQuestionContent().getJSONArray("contentList");
        task18List.clear();
        for (; i < contentList.length(); i++) {
            contentList.getString(i);
            TaskInfoBean.Task18 bean18 = gson.fromJson(contentList.getString(i), TaskInfoBean.Task18.class);
            if (i == 0) {
                Log.i("角色扮演数据string", bean18.toString());
                RecyclerView recyclerView = view.findViewById(R.id.recycleView);
                task18RecyclerView.put(exNum, recyclerView);
                Tools.recLoad(ExercisesCorrectActivity.this, Objects.requireNonNull(task18RecyclerView.get(exNum)), 2);
                if (!bean18.getVideo().equals("")) {
                    // Entries post in the order video, before photo, question sound, middle photo,
                    // skipping empty ones. With all four present the delays are 100, 1100, 2100
                    // and 3100 ms; with only sound and middle photo they are 100 and 1100 ms.
                    getTask18MsReste();
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        // exNum is read when the runnable runs, not when it is posted, so the
                        // entry goes to whatever question is current at that moment. The runnable
                        // does nothing if no list is registered for it.
                        if (listInfoTask18Map.get(exNum) == null) {
                            return;
                        }
                        if (listInfoTask18Map.get(exNum) != null) {
                            // The second argument marks the entry kind: "1" video, "2" before
                            // photo, "4" question sound with its text, "3" middle photo. A new
                            // adapter is built over the same list each time, and the view scrolls
                            // to the last row.
                            listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "1", bean18.getVideo(), ""));
                            AianswerAdapter aianswerAdapter = new AianswerAdapter(listInfoTask18Map.get(exNum));
                            task18Adapter.put(exNum, aianswerAdapter);
                            task18RecyclerView.get(exNum).setAdapter(task18Adapter.get(exNum));
                            task18RecyclerView.get(exNum).scrollToPosition(Objects.requireNonNull(task18Adapter.get(exNum)).getItemCount() - 1);
                        }
                    }, task18Ms);
                }
                if (bean18.getBeforePhoto().length() != 0) {
                    getTask18MsReste();
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        if (listInfoTask18Map.get(exNum) == null) {
                            return;
                        }
                        if (listInfoTask18Map.get(exNum) != null) {
                            listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "2", bean18.getBeforePhoto(), ""));
                            AianswerAdapter aianswerAdapter = new AianswerAdapter(listInfoTask18Map.get(exNum));
                            task18Adapter.put(exNum, aianswerAdapter);
                            task18RecyclerView.get(exNum).setAdapter(task18Adapter.get(exNum));
                            task18RecyclerView.get(exNum).scrollToPosition(Objects.requireNonNull(task18Adapter.get(exNum)).getItemCount() - 1);
                        }
                    }, task18Ms);
                }
                if (!bean18.getQuestionSound().equals("")) {
                    getTask18MsReste();
                    Handler handler = new Handler();
                    handler.postDelayed(() -> {
                        if (listInfoTask18Map.get(exNum) == null) {
                            return;
                        }
                        if (listInfoTask18Map.get(exNum) != null) {
                            listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "4", bean18.getQuestionSound(), bean18.getQuestionText()));
                            AianswerAdapter aianswerAdapter = new AianswerAdapter(listInfoTask18Map.get(exNum));
                            task18Adapter.put(exNum, aianswerAdapter);
                            task18RecyclerView.get(exNum).setAdapter(task18Adapter.get(exNum));
                            task18RecyclerView.get(exNum).scrollToPosition(Objects.requireNonNull(task18Adapter.get(exNum)).getItemCount() - 1);

                        }
                    }, task18Ms);
                }
                if (bean18.getMiddlePhoto().length() != 0) {
                    Handler handler = new Handler();
                    // The delay must be advanced before postDelayed reads task18Ms. Here it
                    // happens after the Handler is created, which is still in time.
                    getTask18MsReste();
                    handler.postDelayed(() -> {
                        if (listInfoTask18Map.get(exNum) == null) {
                            return;
                        }
                        if (listInfoTask18Map.get(exNum) != null) {
                            listInfoTask18Map.get(exNum).add(new TaskInfoBean.Task18Info("1", "3", bean18.getMiddlePhoto(), ""));
                            AianswerAdapter aianswerAdapter = new AianswerAdapter(listInfoTask18Map.get(exNum));
                            task18Adapter.put(exNum, aianswerAdapter);
                            task18RecyclerView.get(exNum).setAdapter(task18Adapter.get(exNum));
                            task18RecyclerView.get(exNum).scrollToPosition(Objects.requireNonNull(task18Adapter.get(exNum)).getItemCount() - 1);
                        }
                    }, task18Ms);


                }
            }
            task18List.add(bean18);
        }
        task18ListMap.put(exNum, task18List);
        return view;
    }

    // 首条延迟100ms，之后每条再延迟1000ms
    private void getTask18MsReste(){
        // Zero means nothing has been scheduled yet in this task18 call.
        if (task18Ms == 0){
            task18Ms = 100;
        } else {
            task18Ms = task18Ms+1000;
        }
    }
    /**
     * 角色扮演(双人) AianswerAdapter 刷新并滚动到最后一条
     */
    public void task18SendAdapterNotify() {
        task18Adapter.get(exNum).notifyItemInserted(listInfoTask18Map.get(exNum).size());
        task18Adapter.get(exNum).notifyItemRangeChanged(listInfoTask18Map.get(exNum).size(), listInfoTask18Map.get(exNum).size());
        task18RecyclerView.get(exNum).scrollToPosition(Objects.requireNonNull(task18Adapter.get(exNum)).getItemCount() - 1);
    }

    public void speechStart() {
        binding.btnNext.setVisibility(View.GONE);
        if (animationDrawable != null) {
            animationDrawable.start();  // 播放显示图层
        }
        startRecord();
        //根据不同的录音题型，设置最大录音时长
        if (recordingTypeFlag.equals("word")) {
            maxDuration = 19;//单词
        } else if (recordingTypeFlag.equals("sentence")) {
            maxDuration = 89;//句子
        } else if (recordingTypeFlag.equals("paragraph")) {
            maxDuration = 299;//段落
        } else if (recordingTypeFlag.equals("expand")) {
            maxDuration = 189;//拓展题
        }
        // The first tick runs at once, because the delay is 0. With word (19) the count reaches 0
        // on the 19th tick, about 18 s after recording starts. A flag matching none of the
        // branches keeps the previous maxDuration, which starts at 20.
        timerTaskNum = maxDuration;
        // One daemon Timer is reused across recordings. Each call schedules a new task, and only
        // the latest one is kept in timerTask for speechStop to cancel.
        if (timer == null) {
            timer = new Timer(true);
        }
        timerTask =new TimerTask() {
            @Override
            public void run() {
                // The count drops on the timer thread. The zero check and speechStop run on the UI
                // thread.
                timerTaskNum--;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (timerTaskNum == 0) {
                            BaseActivity.toast("录音结束 已到最大录音时间");
                            speechStop();
                        }
                    }
                });
            }
        };
        // The period is 1000 ms, so the count drops by one each second.
        timer.schedule(timerTask, 0, 1000);// 第二个参数为多少时间后运行
    }

    /**
     * 停止录音
     */
    public void speechStop() {
        SkEgnManager.getInstance(ExercisesCorrectActivity.this).stopRecord();
        btnRecordingBoolean = false;
        if (timerTask != null) {
            timerTask.cancel(); //取消定时任务
            timerTask = null; //释放资源
        }
        // Resets the recording animation to its first frame. The Timer itself stays alive for the
        // next recording.
        animationDrawable.stop();
        animationDrawable.selectDrawable(0);
    }

    /**
     * MP3播放
     *
     * @param filePath 播放路径
     */
    public void myAudioStartTask18(String filePath, ImageView img) {
        try {
            Log.i("播放录音", filePath);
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
            myAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            myAudioMediaPlayer.reset();
            myAudioMediaPlayer.setDataSource(filePath);
            // prepare() is synchronous and blocks the calling thread until the source is ready.
            myAudioMediaPlayer.prepare();
            myAudioMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        myAudioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //播放完毕回调
                if (audioAnimation != null) {
                    audioAnimation.stop();
                    audioAnimation.selectDrawable(0);//将播放动画复位到第零张
                }
                img.setImageResource(R.mipmap.imghear);
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        });
    }

    /**
     * 无图标MP3播放
     *
     * @param filePath 播放路径
     */
    public void myAudioStart(String filePath) {
        try {
            Log.i("播放录音", filePath);
            pauseStarAudio();
            myAudioStop();
            if (myAudioMediaPlayer == null) {
                myAudioMediaPlayer = new MediaPlayer();
            } else {
                if (myAudioMediaPlayer.isPlaying()) myAudioMediaPlayer.stop();
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
                myAudioMediaPlayer = new MediaPlayer();
            }
            myAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            myAudioMediaPlayer.reset();
            myAudioMediaPlayer.setDataSource(filePath);
            myAudioMediaPlayer.prepare();
            myAudioMediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        myAudioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //播放完毕回调
                if (audioAnimation != null) {
                    audioAnimation.stop();
                    audioAnimation.selectDrawable(0);//将播放动画复位到第零张
                }
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        });
    }

    /**
     * MP3播放
     *
     * @param filePath 播放路径
     */
    public void myAudioStart(String filePath, ImageView img) {
        try {
            pauseStarAudio();
            myAudioStop();
            if (myAudioMediaPlayer == null) {
                myAudioMediaPlayer = new MediaPlayer();
            } else {
                if (myAudioMediaPlayer.isPlaying()) myAudioMediaPlayer.stop();
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
                myAudioMediaPlayer = new MediaPlayer();
            }
            myAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            myAudioMediaPlayer.reset();
            myAudioMediaPlayer.setDataSource(filePath);
            myAudioMediaPlayer.prepare();
            myAudioMediaPlayer.start();
            // Set only by this overload.
            audio18CompletionStatus = 1;
            // Logs the seconds within the minute: 75000 ms gives 15.
            Log.i("我说的音频时长----系统AI的音频时长",myAudioMediaPlayer.getDuration() / 1000 % 60+"");
            startMyBtnAudio_AnimationDrawable(img);// 播放动画
        } catch (IOException e) {
            e.printStackTrace();
        }
        myAudioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //播放完毕回调
                stopMyBtnAnimation();
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        });
    }

    // 只准备播放器，不开始播放
    public void myAudioStart(String filePath, ImageView img, Boolean img_audio_boolean) {
        try {
            pauseStarAudio();
            myAudioStop();
            if (myAudioMediaPlayer == null) {
                myAudioMediaPlayer = new MediaPlayer();
            } else {
                if (myAudioMediaPlayer.isPlaying()) myAudioMediaPlayer.stop();
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
                myAudioMediaPlayer = new MediaPlayer();
            }
            myAudioMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            myAudioMediaPlayer.reset();
            myAudioMediaPlayer.setDataSource(filePath);
            myAudioMediaPlayer.prepare();
            Log.i("我说的音频时长",myAudioMediaPlayer.getDuration() / 1000 % 60+"");
            if (img_audio_boolean) {
                startMyBtnAudio_AnimationDrawable(img);// 播放动画
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        myAudioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                //播放完毕回调
                stopMyBtnAnimation();
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        });
    }

    /**
     * MP3时长
     */
    public String getMyAudioMediaPlayerTime() {
        if (myAudioMediaPlayer != null) {
            // Whole seconds, truncated: 75500 ms gives "75".
            return "" + myAudioMediaPlayer.getDuration() / 1000;
        } else {
            return "0";
        }
    }

    /**
     * MP3播放停止
     */
    public void myAudioStop() {
        try {
            // A player that is prepared but not playing is kept, not released. Exceptions here are
            // only logged.
            if (myAudioMediaPlayer != null && myAudioMediaPlayer.isPlaying()) {
                myAudioMediaPlayer.stop();
                myAudioMediaPlayer.release();
                myAudioMediaPlayer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 所有音频停止播放
     */
    public void stopAudioAll() {
        myAudioStop();
        myAudioStop07();
        pauseStarAudio();
        SPlayer.instance().stop();
        SPlayer.instance().reset();
        binding.seekbarAudio.setProgress(0);
        binding.tvTimeStart.setText("00:00");
    }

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
     * 算分跳转下一题
     * 做题评分
     * 跳转下一题
     */
    public Boolean scoreNext() throws JSONException {
        Log.i("答题评分 answerListMap",answerListMap.toString());
        TaskInfoBean taskInfoBean = getTaskBean();

        String questionTypeId = taskInfoBean.getQuestionTypeId();

        JSONObject jsonObject1 = getQuestionContent();
        //获取正确答案
        JSONObject jsonObject = new JSONObject(getTaskBean().getAnswerContent());
        JSONObject answerJSONObject = null;
        // Stays null when the answer content has no "answer" key. Every case that reads
        // answerJSONObject depends on that key being present.
        if (jsonObject.has("answer")) {
            answerJSONObject = jsonObject.getJSONObject("answer");

        }
        //查询我的做题答案
        String myAnswerStr = "";
        // A missing answer leaves the empty string, so the length and equality checks below work
        // on it without a null test.
        if (answerMap.get(getquestionId()) != null) {
            myAnswerStr = answerMap.get(getquestionId());
        }
        //语音答案 语音评分
        int scoreStr = 0;
        if (answerAudioMap.get(getquestionId()) != null) {
            // The stored audio score is a decimal string; anything non-numeric throws
            // NumberFormatException.
            scoreStr = Integer.parseInt(Objects.requireNonNull(answerAudioMap.get(getquestionId())));
        }
        //多个小题的答案列表（语音/图片/拖拽）
        List<String> answerList = null;
        if (answerListMap.get(getquestionId()) != null) {
            answerList = answerListMap.get(getquestionId());
            Log.i("answerList getquestionId",answerList.toString());
            Log.i("answerList getquestionId",getquestionId());

        }
        int scores = 0;
        // Every unfinished case shows a toast and returns false, so the caller stays on this
        // question. A scored case calls showStar and falls through to return true.
        switch (questionTypeId) {
            case "1":

                if (answerMap.get(getquestionId()) == null) {
                    toast("请选择完成后在进行下一题");
                    return false;
                }

                /*
             * 单选题算分
             */
                String text_1 = answerJSONObject.getString("text");

                Log.i("我的做题答案 ", myAnswerStr);
                if (myAnswerStr.equals(text_1)) {
                    scores = 100;
                } else {
                    scores = 0;

                }
                showStar(scores);
                break;
            /*
             * 语音算分
             * 开始录音-播放--是否打分-打分
             */
            case "2":
                // When isNeedAnswer is anything but "1", the recording earns full marks without
                // being scored.
                if (!jsonObject1.getString("isNeedAnswer").equals("1")) {
                    scores = 100;
                } else {
                    //需要评分
                    scores = scoreStr;
                }
                showStar(scores);
                break;
            /*
             * 排序题目
             */
            case "3":
                JSONArray jsonArray = jsonObject1.getJSONObject("content").getJSONArray("answer");
                // The loop runs over the length of "sort", while each share is based on the length
                // of the content's "answer" array. The expected order comes from the
                // comma-separated "text".
                JSONArray sortArray = answerJSONObject.getJSONArray("sort");


                List<String> as = Arrays.asList(answerJSONObject.getString("text").trim().split(","));

                // Requires at least as many recorded answers as answer slots; otherwise the
                // question is left unscored and false is returned.
                if (answerList != null && answerList.size() >= jsonArray.length()) {


                    for (int a = 0; a < sortArray.length(); a++) {
                        if (as.get(a).equals(answerList.get(a))) {
                            scores += divideNum(100, jsonArray.length());
                        }

                    }

                    // A per-item share of 33, as with three items, sums to 99 when everything is
                    // right; this lifts that total to a full 100. Totals over 100 are capped.
                    if (scores == 99) {
                        scores = 100;
                    } else if (scores > 100) {
                        scores = 100;
                    }


                    showStar(scores);
                    Log.i("task03题分", "" + scores);
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "4":
                /*
                 * 任务群 多语音算分
                 */
                if (answerList == null) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                Log.i("4题多语音总评分", answerList.toString());
                JSONArray jsonArray_4 = jsonObject1.getJSONArray("contentList");
                int scores_4 = 0;
                for (int i = 0; i < answerList.size(); i++) {
                    scores_4 += Integer.parseInt(answerList.get(i));
                }
                Log.i("4题多语音总评分 相加", "" + scores_4);
                //结果 总分除小题，
                scores_4 = (int) divideNum(scores_4, jsonArray_4.length());
                Log.i("4题多语音总评分 除以小题数后", "" + scores_4);
                scores = scores_4;
                showStar(scores);
                break;
            case "5":
                /*
                 * 听力选择算分
                 * 计分方式：以答案为主
                 */
                Log.i("myAnswer",myAnswerStr);
                if (myAnswerStr != null &&myAnswerStr.length() != 0){
                    String option_5 = answerJSONObject.getString("option");
                    if (option_5.equals(myAnswerStr)) {
                        // A matching option earns the audio score rather than a fixed 100, so a
                        // right choice can still score low.
                        scores = scoreStr;
                    } else {
                        scores = 0;

                    }
                    showStar(scores);
                }  else {
                    toast("请完成选项作答后，在进行录音");
                    return false;
                }

                break;
            case "6":
                //多语音算分
                if (answerList == null) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                Log.i("6题多语音总评分", answerList.toString());
                JSONArray jsonArray_6 = jsonObject1.getJSONArray("contentList");
                String answerRule_6 = jsonObject1.getString("answerRule");
                int scores_6 = 0;
                // answerRule "1" averages the per-sub-item scores. Any other rule takes the single
                // audio score.
                if (answerRule_6.equals("1")) {
                    for (int i = 0; i < answerList.size(); i++) {
                        scores_6 += Integer.parseInt(answerList.get(i));
                    }
                    Log.i("6题多语音总评分 相加", "" + scores_6);
                    //结果 总分除小题，
                    scores_6 = (int) divideNum(scores_6, jsonArray_6.length());
                    Log.i("6题多语音总评分 除以小题数后", "" + scores_6);
                    scores = scores_6;
                    showStar(scores);
                } else {
                    scores = scoreStr;
                    showStar(scores);
                }
                break;
            case "7":
                /*
                 * 听到即选，选中即判定
                 */
                JSONArray jsonArray_7 = jsonObject.getJSONArray("list");

                // The expected options are read from the top-level "list" of the answer content,
                // not from its "answer" object.
                if (answerList != null && answerList.size() >= jsonArray_7.length()) {
                    for (int i = 0; i < jsonArray_7.length(); i++) {
                        String answer_7 = answerList.get(i);
                        JSONObject jsonObject_7 = jsonArray_7.getJSONObject(i);
                        String option_7 = jsonObject_7.getString("option");
                        if (option_7.equals(answer_7)) {
                            scores += divideNum(100, jsonArray_7.length());
                        }
                    }


                    if (scores == 99) {
                        scores = 100;
                    } else if (scores > 100) {
                        scores = 100;
                    }
                    showStar(scores);
                    Log.i("task07题分", "" + scores);
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "8":

                /*
                 * 图片算分
                 * 依次听音频，选中图片。排序题目
                 */
                JSONArray jsonArray_8 = answerJSONObject.getJSONArray("sort");
                if (answerList != null && answerList.size() >= jsonArray_8.length()) {
                    Log.i("题目答案：task08", answerList.toString());
                    for (int i = 0; i < jsonArray_8.length(); i++) {
                        String answer_8 = answerList.get(i);
                        String option_8 = jsonArray_8.getString(i);
                        if (option_8.equals(answer_8)) {
                            scores += divideNum(100, jsonArray_8.length());
                        }
                    }
                    if (scores == 99) {
                        scores = 100;
                    } else if (scores > 100) {
                        scores = 100;
                    }
                    showStar(scores);
                    Log.i("task08题分", "" + scores);
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }

                break;
            case "9"://判断 算分
                JSONArray jsonArray_9 = answerJSONObject.getJSONArray("list");

                if (answerList != null && answerList.size() >= jsonArray_9.length()) {
                    Log.i("题目答案：task09答案", answerList.toString());
                    for (int i = 0; i < jsonArray_9.length(); i++) {
                        String answer_9 = answerList.get(i);
                        JSONObject jsonObject_9 = jsonArray_9.getJSONObject(i);
                        String result_9 = jsonObject_9.getString("result");
                        if (result_9.equals(answer_9)) {
                            scores += divideNum(100, jsonArray_9.length());
                        }
                    }
                    //总分问题解决方案
                    if (scores == 99) {
                        scores = 100;
                    } else if (scores > 100) {
                        scores = 100;
                    }
                    showStar(scores);
                    Log.i("task09题分", "" + scores);
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "10":
                /*
                 * 填空题
                 * 答对1个小题得分为：100/小题总数
                 */

                if (recyclerLableView10 != null) {
                    clearAllEditTextFocus(recyclerLableView10);
                }

                if (recyclerLableView10arrange != null) {

                    clearAllEditTextFocus(recyclerLableView10arrange);
                }

                String answerMode_10 = jsonObject1.getString("answerMode");

                if (answerMode_10.equals("1")) {
                    JSONArray jsonArray_10 = answerJSONObject.getJSONArray("hand");
                    if (answerList != null && answerList.size() >= jsonArray_10.length()) {
                        for (int i = 0; i < jsonArray_10.length(); i++) {
                            String answer_10 = answerList.get(i);
                            String option_10 = jsonArray_10.getString(i);
                            if (option_10.equals(answer_10)) {
                                scores += divideNum(100, jsonArray_10.length());
                            }
                        }
                        Log.i("填空题10 拖拽", answerList.toString());
                    } else {
                        toast("请完成作答后，再点击下一题");
                        return false;
                    }

                } else if (answerMode_10.equals("2")) {
                    JSONArray jsonArray_10 = answerJSONObject.getJSONArray("sort");
                    JSONArray jsonArray_10hand = answerJSONObject.getJSONArray("hand");
                    // The item count comes from "sort", but the expected values come from "hand"
                    // at the same index.
                    if (answerList != null && answerList.size() >= jsonArray_10.length()) {
                        for (int i = 0; i < jsonArray_10.length(); i++) {
                            String answer_10 = answerList.get(i);
                            String option_10 = jsonArray_10hand.getString(i);
                            if (option_10.equals(answer_10)) {
                                scores += divideNum(100, jsonArray_10.length());
                            }
                        }
                        Log.i("填空题10 拖拽", answerList.toString());
                    } else {
                        toast("请完成作答后，再点击下一题");
                        return false;
                    }
                } else if (answerMode_10.equals("3")) {
                    JSONArray jsonArray_10 = answerJSONObject.getJSONArray("hand");
                    if (answerList != null && answerList.size() >= jsonArray_10.length()) {
                        for (int i = 0; i < jsonArray_10.length(); i++) {
                            String answer_10 = answerList.get(i);
                            String option_10 = jsonArray_10.getString(i);
                            if (option_10.equals(answer_10)) {
                                scores += divideNum(100, jsonArray_10.length());
                            }
                        }
                    } else {
                        toast("请完成作答后，再点击下一题");
                        return false;
                    }
                }


                Log.i("tas10题分", scores + "");
                Log.i("题目答案：填空题task10答案", answerList.toString());
                showStar(scores);
                break;
            case "11":
                /**
                 * 填空题 11  输入 ，每个输入框算分
                 */

                JSONArray jsonArray_11 = answerJSONObject.getJSONArray("sort");
                List<String> answer_11 = Arrays.asList(answerJSONObject.getString("text").trim().split(","));

                if (answerList != null && answerList.size() >= jsonArray_11.length()) {
                    for (int i = 0; i < jsonArray_11.length(); i++) {
                        String answer_11i = answerList.get(i);
                        String option_11 = answer_11.get(i);
                        if (option_11.equals(answer_11i)) {
                            scores += divideNum(100, jsonArray_11.length());
                        }
                    }
                    Log.i("tas11题分", scores + "");
                    Log.i("题目答案 tas11题分 answerList11", jsonArray_11 + "");
                    Log.i("题目答案：填空题task11答案", answerList.toString());
                    showStar(scores);
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "12":
                /*
                 * 填空选择输入
                 * 计分方式：以答案为主
                 */
                String option12 = answerJSONObject.getString("text");
                // An answer shorter than the expected text counts as unfinished rather than wrong.
                if (myAnswerStr.length() == 0 || myAnswerStr.length() < option12.length()) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                if (option12.equals(myAnswerStr)) {
                    scores = 100;
                } else {
                    scores = 0;
                }
                showStar(scores);

                break;
            case "13":
                /*
                 * 默写题；绘图题
                 * 计分方式：以相似度为依据
                 */

                //获取页面上的View
                Bitmap paintView = Bitmap.createBitmap(paintViewMap.get(exNum).getDrawingCache());

                //新的画布长宽
                int newWidth = bitmapWidth;
                int newHeight = bitmapHeight;
                Matrix matrix = new Matrix();
                // Scales the drawing to bitmapWidth x bitmapHeight so it matches the reference
                // bitmap. For example, a 540-pixel-wide view with bitmapWidth 270 gets an x factor
                // of 0.5.
                matrix.postScale(newWidth * 1.0f / paintView.getWidth() * 1.0f, newHeight * 1.0f / paintView.getHeight() * 1.0f);


                Bitmap bitmap1 = Bitmap.createBitmap(paintView, 0, 0, paintView.getWidth(), paintView.getHeight(), matrix, true);

                //默认图与手画图的相似度
                float score_siml = BitmapCompare.similarity(paintViewMapBitmap.get(exNum), bitmap1);
                Log.i("得分", score_siml + "");
                // Similarity is banded: up to 0.05 scores 0, above 0.05 up to 0.15 scores 50, and
                // anything higher scores 100.
                if (score_siml <= 0.05) {
                    score_siml = 0;
                } else if (score_siml <= 0.15 && score_siml > 0.05) {
                    score_siml = 0.5f;
                } else {
                    score_siml = 1;
                }
                scores = (int) (score_siml * 100);

                // Releases the drawing cache once the copy has been scored.
                paintViewMap.get(exNum).destroyDrawingCache();
                showStar(scores);



                break;
            case "14":
                /*
                 * 点击图片算分
                 * 点击到位置，加一个小题的分值；多点一个错误位置，减一个小题的分值
                 */
                if (answerList == null || answerList.size() == 0) {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                JSONArray jsonArray_14 = answerJSONObject.getJSONArray("sort");
                int sortlen_14 = jsonArray_14.length();
                int ddd_14 = divideNum(100, sortlen_14);
                int score_14 = 0;
                // Each tapped answer that appears anywhere in "sort" adds one share, and each one
                // that does not subtracts one. So the result can drop below zero, and a repeated
                // correct tap is counted again. For example, with 4 targets (share 25), 3 hits and
                // 1 miss give 75 - 25 = 50.
                for (int i = 0; i < answerList.size(); i++) {
                    boolean bl = false;
                    for (int j = 0; j < jsonArray_14.length(); j++) {
                        if (jsonArray_14.getString(j).equals(answerList.get(i))) {
                            score_14 += ddd_14;
                            bl = true;
                            break;
                        }
                    }
                    if (!bl) {
                        score_14 -= ddd_14;
                    }
                }
                Log.i("题目答案：点选task14答案", answerList.toString());
                showStar(score_14);
                break;
            case "15":
                /*
                 * 连线题
                 * 计分方式：正确一条线，获得 100/总线条数 的分数
                 */

                if (lineMatchingViewMap.get(exNum).isFinished()) {

                    lineMatchingViewMap.get(exNum).LineColor();
                    Log.i("连线答案---我做的",answerList.toString() );
                    JSONArray jsonArray15 = answerJSONObject.getJSONArray("result");
                    for (int i = 0; i < jsonArray15.length(); i++) {
                        String answer_15 = jsonArray15.getString(i);
                        // answerList must hold at least as many entries as "result", one chosen
                        // end per line.
                        String option_15 = answerList.get(i);
                        Log.i("连线答案",answer_15 );
                        Log.i("连线答案---我做的",option_15 );
                        if (answer_15.equals(option_15)) {
                            scores += divideNum(100, jsonArray15.length());
                        }
                    }
                    showStar(scores);

                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }

                break;
            case "16":

                /*
                 * 录音题
                 */
                //语音评分
                scores = scoreStr;
                showStar(scores);

                break;
            case "17":
                /*
                 * 朗读题
                 */
                if (myAnswerStr.length() > 0) {
                    scores = 100;
                    showStar(scores);
                } else {
                    toast("请完成作答后，再点击下一题");
                    return false;
                }
                break;
            case "18":
                /*
                 * 角色扮演题；
                 * 计算平均值,判断小题总数
                 */
                int scores_18 = 0;
                Log.i("角色扮演评分",answerList.toString());
                for (int i = 0; i < answerList.size(); i++) {
                    scores_18 += Integer.parseInt(answerList.get(i));
                }
                // Averages over the recordings actually present, so the number of sub-items in the
                // content plays no part.
                int scoress = divideNum(scores_18,answerList.size());

                Log.i("角色扮演最终评分", scoress + "");
                showStar(scoress);

                break;
            case "19":
                /*
                 * 多项选择题
                 */
                if (answerMap.get(getquestionId()) == null) {
                    toast("请选择完成后在进行下一题");
                    return false;
                }

                // A multiple-choice answer with fewer than two selections is treated as
                // unfinished.
                if(baseTaskCorrect19Adapter.getSelectedItems().size()<2){
                    toast("多选题，请继续选择哦！");
                    return false;
                }
                /*
                 * 多选题算分
                 */
                String text19 = answerJSONObject.getString("text");

                Log.i("我的做题答案 ", myAnswerStr);
                if (myAnswerStr.equals(text19)) {
                    scores = 100;
                } else {
                    scores = 0;

                }
                showStar(scores);
                break;
            case "20":
                /*
                 * 单词听写
                 */

                if (answerMap.get(getquestionId()) != null && answerMap.get(getquestionId()).length() >= mapTop20Count.get(getquestionId())) {
                    String text20 = answerJSONObject.getString("text");

                    Log.i("我的做题答案 ", myAnswerStr);
                    if (myAnswerStr.equals(text20)) {
                        scores = 100;
                    } else {
                        scores = 0;

                    }
                    showStar(scores);

                } else {
                    toast("请选择完成后在进行下一题");
                    return false;
                }


                break;
            case "21":
                /*
                 * 复制句子
                 */
                if (answerMap.get(getquestionId()) != null && answerMap.get(getquestionId()).split(",").length >= top21Count) {

                    if (recyclerView21Top != null) {
                        clearAllEditTextFocus(recyclerView21Top);
                    }

                    String text21 = answerJSONObject.getString("text");

                    Log.i("我的做题答案 ", myAnswerStr);
                    if (myAnswerStr.equals(text21)) {
                        scores = 100;
                    } else {
                        scores = 0;

                    }
                    showStar(scores);


                } else {
                    toast("请填写完成后在进行下一题");
                    return false;
                }
                break;

            case "22":
                /*
                 * connectionType 1：连线题，正确一条线，获得 100/总线条数 的分数
                 * connectionType 2：由 showAnswerStr 算分
                 */
                String connectionType = jsonObject1.getString("connectionType");

                Log.i("task22",jsonObject1.toString());
                if ("1".equals(connectionType)){
                    // Line scoring needs the matching view for this exercise to report that it is
                    // finished first.
                    if (lineMatchingViewMap.get(exNum).isFinished()) {

                        lineMatchingViewMap.get(exNum).LineColor();
                        Log.i("连线答案---我做的",answerList.toString() );
                        JSONArray jsonArray22 = answerJSONObject.getJSONArray("result");
                        for (int i = 0; i < jsonArray22.length(); i++) {
                            String answer_22 = jsonArray22.getString(i);
                            // Evaluates as (i + 1) concatenated with answerList.get(i), and leaves
                            // i unchanged. Each expected entry is therefore a 1-based line number
                            // followed by the chosen value. For example, with i = 0 and a chosen
                            // "B" the string compared is "1B".
                            String option_22 = ++i+answerList.get(--i);
                            Log.i("连线答案",answer_22 );
                            Log.i("连线答案---我做的",option_22 );
                            if (answer_22.equals(option_22)) {
                                scores += divideNum(100, jsonArray22.length());
                            }
                        }
                        showStar(scores);
                    } else {
                        toast("请完成作答后，再点击下一题");
                        return false;
                    }
                }else if ("2".equals(connectionType)){



                    if (matchingView.isFinished()){
                        String answerStr = answerJSONObject.getString("result");
                        Tools.getListStr(answerStr);

                        scores = showAnswerStr();

                        showStar(scores);
                    }else {
                        toast("请完成作答后，再点击下一题");
                        return false;
                    }

                }

                break;
            case "23":

                /*
                 * 点列表选择 图文选择答案
                 */
                if (answerListMap.get(getquestionId()) == null || answerListMap.get(getquestionId()).size() != mapTask23Count.get(getquestionId()) || !Tools.isAllNonEmpty(answerListMap.get(getquestionId()))) {
                    toast("请选择完成后在进行下一题");
                    return false;
                }else {
                    int  score3 = 0;
                    List<String> answerList3 = new ArrayList<>();
                    for (int i =0;i<mapListAnswerSelectText23.get(exNum).size();i++){
                        if (mapListAnswerSelectText23.get(exNum).get(i).size() ==0){
                            toast("请选择完成后在进行下一题");
                            return false;
                        }
                        // Selections are joined with no separator and compared with the options
                        // joined the same way. Both content and order must match exactly.
                        String text23 = TextUtils.join("",mapListAnswerSelectText23.get(exNum).get(i).toArray(new String[0]));

                        answerList3.add(text23);
                        String a2 = TextUtils.join("", Tools.getListStr(listBaseTask23Bean.get(i).getOptions()).toArray(new String[0]));

                        if (text23.equals(a2)){
                            score3 += 100;
                        }

                    }
                    // Overwrites the stored answers for this question with one joined string per
                    // sub-item.
                    answerListMap.put(getquestionId(),answerList3);
                    // Each fully correct sub-item is worth 100 before normalising. For example,
                    // with 3 sub-items and 2 right, 200 / 300 * 100 = 66.67, which rounds to 67.
                    score3 = Math.round((float) score3 / (listBaseTask23Bean.size() * 100) * 100);

                    showStar(score3);
                }

                break;
            case "24":
                /*
                 * 拖拽题
                 * titleType 1：文本，2：图片；顺序完全正确得满分
                 */
                String titleType24 = jsonObject1.getString("titleType");
                if ("1".equals(titleType24)){
                    // The answer is counted in space-separated tokens. A titleType other than "1"
                    // or "2" skips the completeness check entirely.
                    if (answerMap.get(getquestionId())== null || answerMap.get(getquestionId()).split(" ").length < topWord24Count){
                        toast("请选择完成后在进行下一题");
                        return false;
                    }
                }else if ("2".equals(titleType24)){
                    if (answerMap.get(getquestionId())== null || answerMap.get(getquestionId()).split(" ").length < topImg24Count){
                        toast("请选择完成后在进行下一题");
                        return false;
                    }
                }
                String text_24 = answerJSONObject.getString("sort");
                // The expected order is rebuilt as space-joined tokens so it can be compared with
                // the space-separated answer.
                text_24 = TextUtils.join(" ", Tools.getListStr(text_24).toArray(new String[0]));

                Log.i("我的做题答案 ", myAnswerStr);
                if (myAnswerStr.equals(text_24)) {
                    scores = 100;
                } else {
                    scores = 0;

                }
                showStar(scores);



                break;
            case "25":
                /**
                 * 判断题
                 * 固定类型 type 是1 表示正确；是0 就表示是错误
                 */
                int total = 0;
                int correctAnswer = 0;//正确
                int errorAnswer = 0;//错误
                int totalAnswer = 0;//  总共有多少个正确
                // Only statements of type "1" count toward the denominator. A type "0" statement
                // marked anything other than "0" costs one correct mark, and a correctly marked
                // one adds nothing.
                for(int i = 0;i<listBaseTask25Bean.size();i++){
                    String type25 = listBaseTask25Bean.get(i).getType();
                    String result25 = listBaseTask25Bean.get(i).getResult();
                    if ("1".equals(type25)){
                        totalAnswer ++;
                        if (type25.equals(result25)){
                            correctAnswer++;
                        }
                    }else if ("0".equals(type25)){
                        if (!type25.equals(result25)){
                            errorAnswer++;
                        }
                    }
                }
                total = correctAnswer - errorAnswer;

                // Integer arithmetic: the rounding sees an already truncated int. For example,
                // with 3 true statements of which 2 are marked true, and 1 false statement marked
                // other than "0", total is 2 - 1 = 1 and the score is 1 * 100 / 3 = 33. A negative
                // total scores 0.
                scoreInt25 = Math.round(total < 0 ? 0 : (totalAnswer == 0 ? 100 : total * 100/ totalAnswer));


                showStar(scoreInt25);






                break;
            case "26":
                /**
                 * 抄写单词：每抄写对一个字得分 100/所有字数
                 */

                if (answerMap.get(getquestionId()) == null || answerMap.get(getquestionId()).split("").length < top26Count ){
                    toast("请选择完成后在进行下一题");
                    return false;
                }

                List<String> as26 = Tools.getListStr(answerJSONObject.getString("sort"));

                answerJSONObject.getString("text");

                Log.i("我的做题答案 ", myAnswerStr);


                int texScore = 0;

                for (int i = 0 ; i < as26.size();i++){
                    // split("") yields one string per character. Position i of the typed text is
                    // compared with entry i of "sort", so the typed text must reach the length of
                    // "sort".
                    if (as26.get(i).equals(myAnswerStr.split("")[i])){
                        texScore += 100;
                    }

                }
                    scores = texScore;

                // Division happens in int before rounding: with 5 characters and 4 right, the
                // score is 400 / 5 = 80.
                showStar(Math.round(scores / top26Count));




                break;
            case "27":
                /**
                 * 填空 输入 ，每个输入框算分。没有标题，全都是点读音频
                 */
                if (answerListMap.get(getquestionId()) == null || answerListMap.get(getquestionId()).size() <  mapTotal27Fragments.get(getquestionId())|| Tools.containsEmptyStringTextUtils(answerListMap.get(getquestionId()))){
                    toast("请选择完成后在进行下一题");
                    return false;
                }
                int scores27 = 0;
                List<Map<String,Object>> list27 = Tools.getList(answerJSONObject.getString("list"));
                for (int i = 0;i<list27.size();i++){
                    String answerStr = list27.get(i).get("text").toString();
                    answerStr = answerStr.trim();
                    // Answers are compared by position against the trimmed expected text; the
                    // stored answer itself is not trimmed.
                    if (answerListMap.get(getquestionId()).get(i).equals(answerStr)){
                        scores27 +=100;
                    }
                }
                // The denominator is the expected fragment count, not the size of list27. For
                // example, with 4 fragments and 3 right, 300 / 400 * 100 = 75.
                scores27 = Math.round((float) scores27 / (mapTotal27Fragments.get(getquestionId())*100)* 100);
                showStar(scores27);



                break;
            case "28":
                /**
                 * 同27
                 */

                if (answerListMap.get(getquestionId()) == null || answerListMap.get(getquestionId()).size() <  mapTotal27Fragments.get(getquestionId())|| Tools.containsEmptyStringTextUtils(answerListMap.get(getquestionId()))){
                    toast("请选择完成后在进行下一题");
                    return false;
                }
                scores = 0;
                List<Map<String,Object>> list28 = Tools.getList(answerJSONObject.getString("list"));
                for (int i = 0;i<list28.size();i++){
                    String answerStr = list28.get(i).get("text").toString();
                    answerStr = answerStr.trim();
                    if (answerListMap.get(getquestionId()).get(i).equals(answerStr)){
                        scores +=100;
                    }
                }
                // Same rule as type 27, written to scores directly.
                scores = Math.round((float) scores / (mapTotal27Fragments.get(getquestionId())*100)* 100);
                showStar(scores);

                break;
        }

        return true;

    }
    /**
     * 除法保留四舍五入为int
     * @param m 被除数
     * @param n 除数
     */
    public static int divideNum(int m,int n){
        BigDecimal a=new BigDecimal(m);
        // HALF_UP rounds halves away from zero, so 7/2 gives 4 and -7/2 gives -4; a zero n throws
        // ArithmeticException.
        int b=a.divide(new BigDecimal(n),0, RoundingMode.HALF_UP).intValue();
        return b;
    }
    /**
     * double 除法 四舍五入
     * @param v1 被除数
     * @param v2 除数
     * @param scale 精度，不能为负数
     * @return 保留小数的double
     */
    public static double divDouble(double v1,double v2,int scale){
        // A negative scale is rejected before any division; a zero v2 still throws
        // ArithmeticException in divide.
        if(scale<0){
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        // Double.toString gives the short decimal text, so 0.1 divides as exactly 0.1 rather than
        // its long binary expansion.
        BigDecimal b1 = new BigDecimal(Double.toString(v1));
        BigDecimal b2 = new BigDecimal(Double.toString(v2));
        return b1.divide(b2,scale,BigDecimal.ROUND_HALF_UP).doubleValue();
    }
    /**
     * 除法四舍五入 保留2位小数
     * @param m 被除数
     * @param n 除数
     */
    public static String divideNum(int m,int n, boolean ss){
        BigDecimal a=new BigDecimal(m);
        // The result always has two decimals, so 1/3 gives "0.33", 2/3 gives "0.67" and 4/2 gives
        // "2.00".
        return a.divide(new BigDecimal(n),2, RoundingMode.HALF_UP).toString();
    }

    /**
     * //乘法 四舍五入为int
     * @param a double
     * @param b double
     * @return num int
     */
    public int multiply(double a, double b){
        // Rounds only after the exact product, e.g. 2.5 * 3 = 7.5 gives 8.
        return new BigDecimal(a).multiply(new BigDecimal(b)).setScale(0, RoundingMode.HALF_UP).intValue();
    }
    /**
     * //int加法 四舍五入
     * @param a int
     * @param b int
     * @return num int
     */
    public int additionNum(int a,int b){
        BigDecimal num1=new BigDecimal(a);
        BigDecimal num2=new BigDecimal(b);
        // The sum of two ints already has scale 0; intValue keeps only the low 32 bits, so a sum
        // past Integer.MAX_VALUE wraps like int addition.
        BigDecimal num=num1.add(num2).setScale(0, RoundingMode.HALF_UP);
        return num.intValue();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException if innerReceiver is not registered at
        // this point.
        unregisterReceiver(innerReceiver);
        stopAudioAll();
        // The current player is completed before every video is released.
        if (null != Jzvd.CURRENT_JZVD) Jzvd.CURRENT_JZVD.onCompletion();
        stopOneTimer();
        JzvdStd.releaseAllVideos();

        if (sendTimerCheck != null) {
            // 倒计时结束
            sendTimerCheck.cancel();
        }
        speechStop();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (myAudioMediaPlayer != null) {
            myAudioMediaPlayer.release();
            myAudioMediaPlayer = null;
        }
        if (instance == this) {
            instance = null;
        }
    }
    /**
     * 改编句子题   19
     */
    public View task19() throws JSONException {

        JSONObject jsonObject = getQuestionContent();
        Log.i("task19",jsonObject.toString());
        // Only "2" selects the order-2 layout; any other value falls to order 1, and a missing key
        // throws JSONException.
        if (jsonObject.getString("arrange").equals("2")){
            //语序2
            return baseTask19(jsonObject.getString("layout"), jsonObject, new ExercisesStartAudioInterface() {
                @Override
                public void audioOnClick(String url) {
                    // Resets the previous audio state before the new clip starts.
                    ExercisesCorrectActivity.this.restorativeAudioState();
                    ExercisesCorrectActivity.this.myAudioStart(url);
                }

                @Override
                public void audioOnClick(String url, ImageView audioView) {
                    ExercisesCorrectActivity.this.restorativeAudioState();
                    ExercisesCorrectActivity.this.startMyBtnAudio_AnimationDrawable(audioView);
                    ExercisesCorrectActivity.this.myAudioStart(url);
                }

                @Override
                public void indexOnClick(String content) {
                    // Keyed by the current question id, so a later choice replaces the earlier
                    // one.
                    answerMap.put(getquestionId(),content);
                }
            });
        }else {
            //语序1
            return baseTask1arrange19(jsonObject.getString("layout"), jsonObject, new ExercisesStartAudioInterface() {
                @Override
                public void audioOnClick(String url) {
                    ExercisesCorrectActivity.this.restorativeAudioState();
                    ExercisesCorrectActivity.this.myAudioStart(url);
                }

                @Override
                public void audioOnClick(String url, ImageView audioView) {
                    ExercisesCorrectActivity.this.restorativeAudioState();
                    ExercisesCorrectActivity.this.startMyBtnAudio_AnimationDrawable(audioView);
                    ExercisesCorrectActivity.this.myAudioStart(url);
                }

                @Override
                public void indexOnClick(String content) {
                    answerMap.put(getquestionId(),content);
                }
            });
        }
    }

    /**
     * 判断+，-
     */
    public View task20() throws JSONException {
        JSONObject jsonObject = getQuestionContent();
        Log.i("task20",jsonObject.toString());
        return baseTask20(jsonObject);
    }
    /**
     * 填空读写单词
     */
    public View task21() throws JSONException{
        JSONObject jsonObject = getQuestionContent();
        Log.i("task21",jsonObject.toString());
        return baseTask21(jsonObject);
    }

    /**
     * 训练换成15
     */
    public View task22() throws JSONException{
        JSONObject jsonObject = getQuestionContent();
        JSONObject answerObject = getAnswerContent();
        String connectionType = jsonObject.getString("connectionType");
        Log.i("task22",jsonObject.toString());

        // Type "1" reuses the task15 layout, type "2" also gets the answer content, any other
        // value returns null.
        if ("1".equals(connectionType)){
            return baseTask15(Objects.requireNonNull(getQuestionContent()), new ExercisesStartAudioInterface() {
                @Override
                public void audioOnClick(String url) {
                    ExercisesCorrectActivity.this.restorativeAudioState();
                    ExercisesCorrectActivity.this.myAudioStart(url);

                }

                @Override
                public void audioOnClick(String url, ImageView audioView) {
                    ExercisesCorrectActivity.this.startMyBtnAudio_AnimationDrawable(audioView);
                    ExercisesCorrectActivity.this.restorativeAudioState();
                    ExercisesCorrectActivity.this.myAudioStart(url);

                }

                // Choices in this layout record nothing in answerMap.
                @Override
                public void indexOnClick(String content) {
                }
            });
        }else if ("2".equals(connectionType)){
            return baseTask22(jsonObject,answerObject);
        }
        return null;
    }


    /**
     * 听后选择23
     */
    private View task23() throws JSONException {
        JSONObject jsonObject = getQuestionContent();
        Log.i("task23",jsonObject.toString());
        return baseTask23(jsonObject);
    }

    /**
     * 看图识词 24  titleType判断 1文字 2图片
     */
    private View task24() throws JSONException {
        JSONObject jsonObject = getQuestionContent();
        Log.i("task24",jsonObject.toString());
        String titleType = jsonObject.getString("titleType");
        // 1 is text and 2 is an image; any other titleType returns null.
        if ("1".equals(titleType)){
            return baseTaskWord24(jsonObject);
        }else if("2".equals(titleType)){
            return baseTaskImg24(jsonObject);
        }
        return null;
    }

    /**
     * 连线匹配25
     */
    public View task25() throws JSONException {
        JSONObject jsonObject = getQuestionContent();
        Log.i("task25",jsonObject.toString());
        return baseTask25(jsonObject);
    }

    /**
     * 填空
     */
    public View task26() throws JSONException {
        JSONObject jsonObject = getQuestionContent();
        Log.i("task26",jsonObject.toString());
        return baseTask26(jsonObject);
    }

    public String getStemPhone() {
        // exNum must be a valid index into listTaskJsonObject.
        return listTaskJsonObject.get(exNum).getStemPhone();
    }
    /**
     *  听后选择2 27
     */
    public View task27() throws JSONException {
        JSONObject jsonObject = getQuestionContent();
        Log.i("task27",jsonObject.toString());
        return baseTask27(jsonObject);
    }

    /**
     * 文字图片
     */
    public View task28() throws JSONException {
        JSONObject jsonObject = getQuestionContent();
        Log.i("task28",jsonObject.toString());
        return baseTask27(jsonObject);
    }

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

    public void sendInit() {

        getTaskVolley(falseIds);

    }

    // 检索需要请求的权限
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> denyPermissions = new ArrayList<>();
        // Runtime permissions exist only from API 23 (M), and only for apps targeting M or later.
        // Otherwise an empty list is returned, meaning nothing has to be requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                for (String value : permissions) {
                    // Both methods are looked up again for every permission. Any reflection
                    // failure ends the loop silently, and the list then holds only the permissions
                    // collected before the failure.
                    Method checkSelfPermission = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationale = getClass().getMethod("shouldShowRequestPermissionRationale", String.class);
                    // A permission counts as denied when it is not granted, and also when the
                    // system says a rationale should be shown, even if it is granted.
                    if ((int) checkSelfPermission.invoke(this, value) != PackageManager.PERMISSION_GRANTED
                            || (boolean) shouldShowRequestPermissionRationale.invoke(this, value)) {
                        denyPermissions.add(value);
                    }
                }
            } catch (Throwable ignored) {
            }
        }
        return denyPermissions;
    }

    /*
    将分数限制在 0 到 100 之间，99 分按满分计
     */
    private int scoreFinal(int score) {
        int scoreStr = score;
        // Clamps the score to 0..100 and counts 99 as full marks. For example, 99 and 130 become
        // 100, -4 becomes 0, and 98 stays 98.
        if (scoreStr == 99 || scoreStr > 100) {
            scoreStr = 100;
        } else if (scoreStr < 0) {
            scoreStr = 0;
        }
        return scoreStr;
    }




    public class baseTask10LableAdapter extends RecyclerView.Adapter<baseTask10LableAdapter.ViewHolder> {

        private List<String> list;

        private String taskid;
        private String answerMode;
        private String titleFontSize;
        /**
         * Highlight flags are keyed by label text, so duplicate labels share one flag.
         */
        Map<String, Boolean> map = new HashMap<>();
        /**
         * Maps slot position to the answer dropped there. A null value marks a slot whose answer
         * was moved elsewhere.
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

        /**
         * 创建recyclerView的item布局
         */
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task10index, parent, false);//创建一个View布局实例
                return new baseTask10LableAdapter.ViewHolder(view, ExercisesCorrectActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * 获取到每一个item，对item进行赋值操作
         * 利用对象中的数据对view进行数据填充
         */
        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String lable = list.get(position);//根据索引，一一对应 双重确定具体挡墙项
            Log.i("更新手写板",lable);
            // answerMode "2" is drag-and-drop, "1" fills slots from the gesture board, and "3"
            // uses typed input. Any other value leaves the item unbound.
            if (answerMode.equals("2")) {

                holder.tvValue.setVisibility(View.VISIBLE);
                holder.etValue.setVisibility(View.GONE);
                holder.tvIndex.setText(position + 1 + ".");

                if (!titleFontSize.isEmpty()) {
                    // A non-empty titleFontSize must be an integer string, or parseInt throws.
                    int fontSizeInt = Integer.parseInt(titleFontSize);
                    TextAttributeUtils.setupTextViewSize(ExercisesCorrectActivity.this, holder.tvValue, fontSizeInt, R.color.blue_5798F2);
                    TextAttributeUtils.setupTextViewSize(ExercisesCorrectActivity.this, holder.tvIndex, fontSizeInt, R.color.lable);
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
                // The whole slot map is stored as its toString() on every bind, so the stored text
                // always reflects the latest drop.
                answerMap.put(taskid, mapIndex.toString());

                // The listener returns true for every action, including ACTION_DRAG_STARTED, which
                // Android requires for the view to keep receiving the later drag events.
                holder.itemView.setOnDragListener((v, event) -> {
                    switch (event.getAction()) {
                        case DragEvent.ACTION_DRAG_STARTED:
                            // 拖动开始
                            break;
                        case DragEvent.ACTION_DRAG_ENTERED:
                            // 进入目标区域
                            System.out.println("进入区域");
                            // All flags are reset before this slot is set, so at most one slot is
                            // highlighted while a drag hovers.
                            for (int i = 0; i < list.size(); i++) {
                                map.put(list.get(i), false);
                            }
                            map.put(list.get(position), true);
                            notifyDataSetChanged();
                            break;
                        case DragEvent.ACTION_DRAG_LOCATION:
                            // 在目标区域内移动
                            break;
                        case DragEvent.ACTION_DRAG_EXITED:
                            // 离开目标区域
                            Log.i("离开目标", event.getResult() + "");
                            for (int i = 0; i < list.size(); i++) {
                                map.put(list.get(i), false);
                            }
                            notifyDataSetChanged();
                            break;
                        case DragEvent.ACTION_DROP:
                            // 放置拖动的数据
                            ClipData clipData = event.getClipData();
                            if (clipData != null) {
                                // Only drags whose clip label is "mybaseTask10IndexAdapter" are
                                // accepted. Item 0 of the clip must hold the answer as JSON.
                                if (clipData.getDescription().getLabel().toString().equals("mybaseTask10IndexAdapter")) {
                                    TaskInfoBean.Task10.AnswerDTO answer = gson.fromJson(clipData.getItemAt(0).getText().toString(), TaskInfoBean.Task10.AnswerDTO.class);
                                    //先找到answer所在的index位置 并删除，然后再更新
                                    for (Map.Entry<Integer, TaskInfoBean.Task10.AnswerDTO> entry : mapIndex.entrySet()) {
                                        Integer key = entry.getKey();
                                        // Any slot already holding an answer with the same sort is
                                        // emptied, so an answer sits in one slot only and dropping
                                        // it again moves it.
                                        if (mapIndex.get(key) != null && mapIndex.get(key).getSort().equals(answer.getSort())) {
                                            mapIndex.put(key, null);
                                        }
                                    }
                                    mapIndex.put(position, answer);
                                    List<String> answerListIndex = new ArrayList<>();
                                    List<String> answerListText = new ArrayList<>();

                                    // Empty slots are skipped, so both lists may be shorter than
                                    // the slot count. Index i of the text list and index i of the
                                    // sort list always describe the same answer.
                                    for (Map.Entry<Integer, TaskInfoBean.Task10.AnswerDTO> entry : mapIndex.entrySet()) {
                                        if (entry.getValue() != null) {
                                            answerListIndex.add(entry.getValue().getSort());
                                            answerListText.add(entry.getValue().getText());
                                        }
                                    }

                                    //用于对应 提交答案时收集所有选择项答案
                                    answerListMap.put(taskid, answerListText);//答案文本
                                    answerListMap03_11_10_08_14.put(taskid, answerListIndex);//传输编号

                                    // After a drop the flags are cleared instead of set to false.
                                    // Missing entries read as "not highlighted" because of
                                    // Boolean.TRUE.equals.
                                    map.clear();
                                    notifyDataSetChanged();
                                }

                            }
                            break;

                        default:
                            break;
                    }
                    return true;
                });
            } else if (answerMode.equals("1")) {

                holder.tvValue.setVisibility(View.VISIBLE);
                holder.etValue.setVisibility(View.GONE);
                holder.tvIndex.setText(lable);

                if (!titleFontSize.isEmpty()) {
                    int fontSizeInt = Integer.parseInt(titleFontSize);
                    TextAttributeUtils.setupTextViewSize(ExercisesCorrectActivity.this, holder.tvValue, fontSizeInt, R.color.blue_5798F2);
                    TextAttributeUtils.setupTextViewSize(ExercisesCorrectActivity.this, holder.tvIndex, fontSizeInt, R.color.lable);
                }

                if (task10GestureViewMap.get(exNum) != null) {//已经获取到答案数据
                    Map<String, String> mapTmp1 = task10GestureViewMap.get(exNum);
                    if (mapTmp1.get(lable) != null) {
                        holder.tvValue.setText(mapTmp1.get(lable));
                    } else {
                        holder.tvValue.setText("");
                    }
                    List<String> answerListIndex = new ArrayList<>();
                    for (Map.Entry<String, String> entry : mapTmp1.entrySet()) {
                        // A slot cleared to "" is left out, so the saved list holds only non-empty
                        // written answers. A null value here would throw.
                        if (entry.getValue().length() > 0) {
                            answerListIndex.add(entry.getValue());
                        }
                    }
                    answerListMap.put(taskid, answerListIndex);//保存 按照index顺序的对应answer
                } else {//没有答案数据,置空
                    holder.tvValue.setText("");
                }

                // gestureIndex must parse as an integer. The red underline marks the item whose
                // 1-based number equals it.
                if ((position + 1) == Integer.parseInt(gestureIndex)) {
                    holder.iv_bottom_line.setBackgroundColor(getResources().getColor(R.color.red_f52e33));
                } else {
                    holder.iv_bottom_line.setBackgroundColor(getResources().getColor(R.color.lable));
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(@NonNull View v) {

                        if (exNum == Integer.parseInt(gestureIndex)) {
                            holder.iv_bottom_line.setBackgroundColor(getResources().getColor(R.color.red_f52e33));
                        } else {
                            holder.iv_bottom_line.setBackgroundColor(getResources().getColor(R.color.lable));
                        }
                        notifyDataSetChanged();
                        //先清空原来的显示
                        Map<String, String> mapTmp = task10GestureViewMap.get(exNum);
                        if (mapTmp != null) {
                            for (String str : mapTmp.keySet()) {
                                if (str.equals(lable)) {
                                    mapTmp.put(lable, "");
                                }
                            }
                        }
                        holder.tvValue.setText("");

                        if (answerListMap.get(taskid) != null) {
                            answerListMap.get(taskid).clear();
                        }
                        //手写板gestureBoard可能被隐藏了需要显示
                        gestureIndex = lable;
                        binding.gestureBoard.setVisibility(View.VISIBLE);
                    }
                });

            } else if (answerMode.equals("3")) {

                holder.tvValue.setVisibility(View.GONE);
                holder.etValue.setVisibility(View.VISIBLE);
                holder.tvIndex.setText(lable);

                if (!titleFontSize.isEmpty()) {
                    int fontSizeInt = Integer.parseInt(titleFontSize);
                    TextAttributeUtils.setupTextViewSize(ExercisesCorrectActivity.this, holder.etValue, fontSizeInt, R.color.blue_5798F2);
                    TextAttributeUtils.setupTextViewSize(ExercisesCorrectActivity.this, holder.tvIndex, fontSizeInt, R.color.lable);
                }

                if (task10InputMap.get(exNum) != null) {//已经获取到答案数据
                    Map<String, String> mapTmp1 = task10InputMap.get(exNum);
                    if (mapTmp1.get(lable) != null) {
                        holder.etValue.setText(mapTmp1.get(lable));
                    } else {
                        holder.etValue.setText("");
                    }
                    List<String> answerListInput = new ArrayList<>();
                    for (Map.Entry<String, String> entry : mapTmp1.entrySet()) {
                        if (entry.getValue().length() > 0) {
                            answerListInput.add(entry.getValue());
                        }
                    }
                    answerListMap.put(taskid, answerListInput);//保存 按照index顺序的对应answer
                } else {//没有答案数据,置空
                    holder.etValue.setText("");
                }

                holder.etValue.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        new Handler().postDelayed(() -> showKeyboard(holder.etValue), 50);
                    }
                });

                holder.etValue.setOnClickListener(v -> {
                    v.requestFocus();
                    new Handler().postDelayed(() -> showKeyboard(holder.etValue), 50);
                });

                holder.etValue.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        String tmpAnswer = s.toString();
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // The position is read when the text changes, not captured at bind, so it
                        // follows the holder if it is rebound.
                        int position1 = holder.getAdapterPosition();

                        if (task10InputMap.get(exNum) != null) {//已经获取到答案数据
                            //把对应的index值更新
                            task10InputMap.get(exNum).put(position1 + "", s.toString());
                        } else {//没有答案数据,构造
                            Map<String, String> mapTmp1 = new LinkedHashMap<>();
                            mapTmp1.put(position1 + "", s.toString());//更新 当前项answer
                            task10InputMap.put(exNum, mapTmp1);//保存更新的answer
                        }

                        //遍历 手动输入的答案 保存
                        List<String> answerListInput = new ArrayList<>(Collections.nCopies(list.size(), ""));
                        for (Map.Entry<String, String> entry : task10InputMap.get(exNum).entrySet()) {
                            if (entry.getValue().length() > 0) {
                                answerListInput.set(Integer.parseInt(entry.getKey()), entry.getValue());
                            }
                        }
                        answerListMap.put(taskid, answerListInput);//保存 按照index顺序的对应answer


                    }
                });

            }

        }

        /**
         * 获取数据源的大小
         */
        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * 把控件绑定id
         * 让view继承RecyclerView.ViewHolder
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tvIndex)
            TextView tvIndex;
            @BindView(R.id.lin)
            LinearLayout lin;
            @BindView(R.id.tvValue)
            TextView tvValue;
            EditText etValue;

            ImageView iv_bottom_line;


            ViewHolder(@NonNull View itemView, Activity activity) {
                // 使用到view中需要先实例化 butterknife
                super(itemView);

                // ButterKnife binds the annotated fields. etValue and iv_bottom_line are looked up
                // by hand right after.
                ButterKnife.bind(ViewHolder.this, itemView);

                etValue = itemView.findViewById(R.id.etValue);
                iv_bottom_line = itemView.findViewById(R.id.iv_bottom_line);
                // Only the typed-input mode resizes the item container.
                if (answerMode.equals("3")) {
                    setLinearLayoutToHalfScreen(lin);
                }
            }

            private void setLinearLayoutToHalfScreen(LinearLayout linearLayout) {
                // 获取屏幕的宽度
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int screenWidth = displayMetrics.widthPixels;
                int padding = getResources().getDimensionPixelSize(R.dimen.x150);
                // 计算LinearLayout的宽度
                int linearLayoutWidth = (screenWidth - padding) / 2;

                // 获取LinearLayout的LayoutParams（布局参数）并设置宽度
                ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                layoutParams.width = linearLayoutWidth;
                linearLayout.setLayoutParams(layoutParams);
            }
        }

    }

    public class baseTask12LableAdapter extends RecyclerView.Adapter<baseTask12LableAdapter.ViewHolder> {

        private List<String> list;
        private String taskid;

        private String fontSize;
        Map<String, Boolean> map = new HashMap<>();
        Map<String, String> mapIndex = new HashMap<>();

        public baseTask12LableAdapter(List<String> list, String baseTaskId, String fontSize) {
            this.list = list;
            this.taskid = baseTaskId;
            this.fontSize = fontSize;
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i), false);
            }
        }

        /**
         * 创建recyclerView的item布局
         */
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task12, parent, false);//创建一个View布局实例
                return new baseTask12LableAdapter.ViewHolder(view, ExercisesCorrectActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * 获取到每一个item，对item进行赋值操作
         * 利用对象中的数据对view进行数据填充
         */
        @SuppressLint("ResourceAsColor")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            String lable = list.get(position);//根据索引，一一对应 双重确定具体挡墙项

            // A "*" label marks a blank to be handwritten. Only blanks show the tappable
            // container, and fixed characters show their own text.
            if (lable.equals("*")) {
                holder.tvIndex.setVisibility(View.GONE);
                holder.lin.setVisibility(View.VISIBLE);
            } else {
                holder.tvIndex.setText(lable);
                holder.tvIndex.setVisibility(View.VISIBLE);
                holder.lin.setVisibility(View.GONE);
                if (!fontSize.isEmpty()) {
                    int fontSizeInt = Integer.parseInt(fontSize);
                    TextAttributeUtils.setupTextViewSizePin(ExercisesCorrectActivity.this, holder.tvIndex, fontSizeInt, R.color.lable);
                }
            }


            //再根据手写答案 显示 对应的问题选项
            if (task10GestureViewMap.get(exNum) != null) {//已经获取到答案数据
                Map<String, String> mapTmp1 = task10GestureViewMap.get(exNum);
                Log.i("加载数据12题", mapTmp1.toString() + "=========" + position);
                //再显示
                if (mapTmp1.get(String.valueOf(position)) != null) {
                    if (!fontSize.isEmpty()) {
                        int fontSizeInt = Integer.parseInt(fontSize);
                        TextAttributeUtils.setupTextViewSizePin(ExercisesCorrectActivity.this, holder.tvValue, fontSizeInt, R.color.blue_5798F2);
                    }
                    holder.tvValue.setText(mapTmp1.get(String.valueOf(position)));
                } else {
                    if (!fontSize.isEmpty()) {
                        int fontSizeInt = Integer.parseInt(fontSize);
                        TextAttributeUtils.setupTextViewSizePin(ExercisesCorrectActivity.this, holder.tvValue, fontSizeInt, R.color.blue_5798F2);
                    }
                    holder.tvValue.setText("");
                }

                String res = "";
                //拼接完整答案：空位取手写内容，其余取原字符
                for (int i = 0; i < list.size(); i++) {
                    String selectcontent = list.get(i);
                    if (selectcontent.equals("*")) {
                        if (mapTmp1.get(String.valueOf(i)) != null) {
                            res = res + mapTmp1.get(String.valueOf(i));
                        }
                    } else {
                        res = res + selectcontent;
                    }
                }
                answerMap.put(taskid, res);
            } else {//没有数据,置空
                if (!fontSize.isEmpty()) {
                    int fontSizeInt = Integer.parseInt(fontSize);
                    TextAttributeUtils.setupTextViewSizePin(ExercisesCorrectActivity.this, holder.tvValue, fontSizeInt, R.color.blue_5798F2);
                }
                holder.tvValue.setText("");
            }

            // Selection is read by position string, so the label-keyed entries from the
            // constructor never count as selected.
            if (map.get(String.valueOf(position)) != null) {//是否选中 单选按钮
                if (Boolean.TRUE.equals(map.get(String.valueOf(position)))) {
                    holder.imgLine.setBackgroundResource(R.color.red);
                } else {
                    holder.imgLine.setBackgroundResource(R.color.lable);
                }
            } else {
                holder.imgLine.setBackgroundResource(R.color.lable);
            }


            holder.lin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The previous selection is dropped so only the tapped blank is underlined
                    // red.
                    map.clear();
                    map.put(String.valueOf(position), true);

                    notifyDataSetChanged();

                    binding.gestureBoard.setVisibility(View.VISIBLE);

                    // Here gestureIndex holds the 0-based position of the tapped blank.
                    gestureIndex = String.valueOf(String.valueOf(position));
                }
            });


        }

        /**
         * 获取数据源的大小
         */
        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * 把控件绑定id
         * 让view继承RecyclerView.ViewHolder
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tvIndex)
            TextView tvIndex;
            @BindView(R.id.tvValue)
            TextView tvValue;
            @BindView(R.id.imgLine)
            ImageView imgLine;
            @BindView(R.id.lin)
            LinearLayout lin;

            ViewHolder(@NonNull View itemView, Activity activity) {
                // 使用到view中需要先实例化 butterknife
                super(itemView);
                ButterKnife.bind(ViewHolder.this, itemView);
            }
        }

    }

    /**
     * 此处调用Android 物理返回键 事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches the default handler. It opens the close-confirmation dialog, and the
        // activity finishes only when that dialog reports "ok".
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 返回键退出弹出
     */
    public void exit() {
        // An already showing dialog is cancelled first, so repeated back presses never stack two
        // confirmation dialogs.
        if (dialogCloseTask != null && dialogCloseTask.isShowing()) {
            dialogCloseTask.cancel();
        }
        dialogCloseTask = new Dialog_CloseTask(this, new Dialog_CloseTask.OnSignOut() {
            @Override
            public void onClick(String posButton) {
                if (posButton.equals("ok")) {
                    // RESULT_OK is set before finish() so the caller receives it.
                    setResult(RESULT_OK);
                    finish();
                }
            }

        });
        dialogCloseTask.show();
    }

    private boolean verifyPermissions(int[] grantResults) {
        // An empty result array counts as all granted.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void restorativeAudioState() {
        binding.btnStartMyAudio.setImageResource(R.mipmap.imgstart);
        // Both status codes go back to 0 together with their button icons, so icon and status stay
        // in step.
        soundRecordingStatus = 0;
        binding.btnAnswer.setImageResource(R.mipmap.imghear);
        listenAndHearStatus = 0;
    }


    public void task18CloseAudio() {
        Log.i("走结束18题", dialog_taskAiAnswer + "");
        // Recording is stopped only while the dialog exists and its isBtn flag is set. It is
        // stopped before the dialog is closed.
        if (dialog_taskAiAnswer != null && dialog_taskAiAnswer.isBtn) {
            Log.i("走结束18题1", dialog_taskAiAnswer + "");
            SkEgnManager.getInstance(ExercisesCorrectActivity.this).stopRecord();
            dialog_taskAiAnswer.cancel();
            dialog_taskAiAnswer.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // exitQuizOrCutOut becomes 1 only one second after every resume. Until then it keeps
        // whatever value it had before. The posted task is not removed on pause.
        new Handler().postDelayed(() -> exitQuizOrCutOut = 1, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // The button animation stops on every pause, whatever the question type.
        stopMyBtnAnimation();

        if (listTaskJsonObject != null && listTaskJsonObject.size() > 0) {
            // The list is indexed by exNum, so exNum must be a valid index whenever the list is
            // non-empty. Type 23 is read from the list, while type 25 is read from
            // getquestionTypeId(). All audio stops only when neither matches.
            if (!"23".equals(listTaskJsonObject.get(exNum).getQuestionTypeId())) {
                //23、25 题型不暂停录音与播放
                if ("25".equals(getquestionTypeId())) {

                } else {
                    stopAudioAll();
                }
            }
        }
    }


    public void initScore() {
    }
    /**
     * Adapter for the row of sub-question index buttons of a type-07 question.
     */
    public class baseTask07IndexAdapter extends RecyclerView.Adapter<baseTask07IndexAdapter.ViewHolder> {
        ExercisesIndexInterface exindex;
        private List<TaskNextIndexCorrectBean> list;
        //key为id value为是否选中，第一个默认选中
        Map<String, Boolean> map = new HashMap<>();

        public baseTask07IndexAdapter(List<TaskNextIndexCorrectBean> list, ExercisesIndexInterface exindex) {
            this.list = list;
            this.exindex = exindex;
            // Only the first id is marked selected. The other ids stay absent, which reads as
            // unselected. An empty list leaves nothing selected.
            for (int i = 0; i < list.size(); i++) {
                if (i == 0) {
                    map.put(list.get(i).getId(), true);
                }
            }
        }

        @NonNull
        @Override
        public baseTask07IndexAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task04, parent, false);
                return new ViewHolder(v, ExercisesCorrectActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull baseTask07IndexAdapter.ViewHolder holder, int position) {
            TaskNextIndexCorrectBean bean = list.get(position);
            holder.tvIndex.setText(bean.getId());
            // Items that are neither done nor ready are greyed out and cannot be clicked. The
            // yellow selection background below overrides either look but keeps the enabled state.
            if (!list.get(position).getOkTask() && !list.get(position).getReadyTask()) {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_grey3);
                holder.tvIndex.setEnabled(false);
            } else if (list.get(position).getReadyTask()|| list.get(position).getOkTask()) {
                holder.tvIndex.setBackgroundResource(R.drawable.line_oval_grey3);
                holder.tvIndex.setEnabled(true);
            }
            if (Boolean.TRUE.equals(map.get(list.get(position).getId()))) {
                holder.tvIndex.setBackgroundResource(R.drawable.oval_yellow3);
            }
            //设置点击触发
            holder.tvIndex.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clearing every id and then setting the clicked one keeps exactly one index
                    // highlighted. The same id is recorded for exNum and is later parsed as an
                    // integer by the option adapter.
                    for (int i = 0; i < list.size(); i++) {
                        map.put(list.get(i).getId(), false);
                    }
                    map.put((list.get(position).getId()), true);
                    //更新下adapter
                    notifyDataSetChanged();
                    //调用当前索引方法
                    exindex.taskIndexOnClick(bean.getId());

                    //记录下来当前题小题是几 第几页选择的是哪个
                    map_speech_questions_index.put(exNum, bean.getId());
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

            ViewHolder(View v, Activity ctx) {
                super(v);
                ButterKnife.bind(this, v);
            }
        }
    }

    /**
     * 07题选项的适配器
     */
    public class baseTask07Adapter extends RecyclerView.Adapter<baseTask07Adapter.ViewHolder> {
        private List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list;
        private String layout;
        private int maxNum;
        String taskid;
        //定义默认为false
        Map<String, Boolean> map = new HashMap<>();
        private List<String> answerListMapList = new ArrayList<>();
        ExercisesStartAudioInterface exercisesStartAudioInterface;

        public baseTask07Adapter(List<TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO> list, String taskid, int maxNum, String layout, ExercisesStartAudioInterface exercisesStartAudioInterface) {
            this.list = list;
            this.taskid = taskid;
            this.layout = layout;
            this.maxNum = maxNum;
            this.exercisesStartAudioInterface = exercisesStartAudioInterface;
            // Option names are used as keys, so options with the same name share one entry.
            for (int i = 0; i < list.size(); i++) {
                map.put(list.get(i).getName(), false);
            }
        }

        @NonNull
        @Override
        public baseTask07Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try {
                View v;
                // Layout "1" uses the horizontal item. Any other value uses the default item.
                if (layout.equals("1")) {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task07hor, parent, false);
                } else {
                    v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task07, parent, false);
                }
                return new ViewHolder(v, ExercisesCorrectActivity.this);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull baseTask07Adapter.ViewHolder holder, int position) {
            TaskInfoBean.Task01Bean.OptionDetailDTO.OptionsDTO optionsDTO = list.get(position);
            Log.i("task07详情", optionsDTO.toString());
            if (!optionsDTO.getText().equals("")) {
                holder.tvTitle.setText(optionsDTO.getText());
                holder.tvTitle.setVisibility(View.VISIBLE);
                // In layout "2", the title is centred vertically whenever there is no photo. Both
                // branches add the same rule.
                if (layout.equals("2")) {
                    if (optionsDTO.getPhoto().equals("") && optionsDTO.getSound().equals("")) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.tvTitle.getLayoutParams();
                        lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    } else if (optionsDTO.getPhoto().equals("") && !optionsDTO.getSound().equals("")) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.tvTitle.getLayoutParams();
                        lp.addRule(RelativeLayout.CENTER_VERTICAL);
                    }
                }
                // This branch only runs when there is text, so the second test means "no photo".
                // Result: 16dp without a photo, 13dp with one.
                if (optionsDTO.getSound().length() == 0 && optionsDTO.getPhoto().length() == 0) {
                    //当sound以及photo长度都为0的时候
                    float scaleSize=Tools.dpToPx(ExercisesCorrectActivity.this, 16);
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleSize);
                } else if (optionsDTO.getText().length()!=0&&optionsDTO.getPhoto().length() == 0) {
                    //有文字且没有图片的时候
                    float scaleSize=Tools.dpToPx(ExercisesCorrectActivity.this, 16);
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleSize);
                }else{
                    //有图片的时候
                    float scaleSize=Tools.dpToPx(ExercisesCorrectActivity.this, 13);
                    holder.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,scaleSize);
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
                // Sound alone uses the standalone button btnAudio1. Sound with a photo or text
                // uses btnAudio.
                if (optionsDTO.getPhoto().equals("") && optionsDTO.getText().equals("")) {
                    holder.btnAudio.setVisibility(View.GONE);
                    holder.btnAudio1.setVisibility(View.VISIBLE);
                }
            }
            if (!optionsDTO.getPhoto().equals("")) {
                holder.rl_img.setVisibility(View.VISIBLE);
                Tools.loadImgPlaceholderNull(ExercisesCorrectActivity.this, optionsDTO.getPhoto(), holder.img);
                // 布局2并且没有语音和文字的时候图片居中
                if (layout.equals("2")) {
                    if (optionsDTO.getText().equals("") && optionsDTO.getSound().equals("")) {
                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.img.getLayoutParams();
                        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    }
                } else {
                    //其他布局 没有文字和语音的时候图片铺满
                    if (optionsDTO.getText().equals("") && optionsDTO.getSound().equals("")) {
                        LayoutUtils.setMatchParentLinearLayout(holder.rl_img);
                    }
                }
            } else {
                // With no photo, the title's visibility follows only whether there is text.
                holder.rl_img.setVisibility(View.GONE);
                if (optionsDTO.getText().equals("")) {
                    holder.tvTitle.setVisibility(View.GONE);
                } else {
                    holder.tvTitle.setVisibility(View.VISIBLE);
                }
            }
            holder.btnAudio.setOnClickListener(view -> {
                //停止所有播放
                stopAudioAll();
                exercisesStartAudioInterface.audioOnClick(optionsDTO.getSound(), holder.btnAudio);
            });
            holder.btnAudio1.setOnClickListener(view -> {
                //停止所有播放
                stopAudioAll();
                exercisesStartAudioInterface.audioOnClick(optionsDTO.getSound(), holder.btnAudio1);
            });
            //点击事件回显
            if (baseTask07AdapterMap.get(exNum) != null) {
                //拿到小题所记录的点击下标
                String index_key = map_speech_questions_index.get(exNum);
                //拿到map结构
                Map<Integer, Map<String, Boolean>> mapMap = baseTask07AdapterMap.get(exNum);
                // The stored sub-question id is parsed as a number here, so whenever
                // baseTask07AdapterMap has an entry for exNum, map_speech_questions_index must
                // hold a numeric id for it too (for example "01" gives key 1). A missing or
                // non-numeric id throws before any background is set.
                Map<String, Boolean> map = mapMap.get(Integer.parseInt(index_key));

                if (map != null) {
                    if (Boolean.TRUE.equals(map.get(list.get(position).getName()))) {
                        //改变颜色
                        holder.lin.setBackgroundResource(R.drawable.exercises_blue);
                        Log.i("选中07题", mapMap.toString());
                        /*-------------------------------遍历key-value值全部拿出来,放到最终需要提交的contenList答案里面-------*/
                        List<String> maps = new ArrayList<String>();
                        for (Map.Entry<Integer, Map<String, Boolean>> entry : mapMap.entrySet()) {
                            Integer key = entry.getKey();
                            Map<String, Boolean> mapss = entry.getValue();
                            for (Map.Entry<String, Boolean> stringBooleanEntry : mapss.entrySet()) {
                                maps.add(stringBooleanEntry.getKey());
                            }
                        }
                        Log.i("选中07题 最终答案", maps.toString());
                        answerListMap.put(taskid, maps);
                    } else {
                        holder.lin.setBackgroundResource(R.drawable.line_oval_grey3);
                    }
                } else {
                    holder.lin.setBackgroundResource(R.drawable.line_oval_grey3);
                }
            }
            holder.itemView.setOnClickListener(view -> {
                //先把集合清空保证集合中有且只有一个数据
                map.clear();
                //点击自己置为true
                map.put(list.get(position).getName(), true);
                //拿到当前大题当前小题索引下标 每一个答案都需要保证key索引和value下标
                //小题索引
                String index = map_speech_questions_index.get(exNum);
                //拿到当前大题的外层结构 key为小题索引
                Map<Integer, Map<String, Boolean>> mMap = baseTask07AdapterMap.get(exNum);
                //用于记录当前点击的答案的key-value
                Map<String, Boolean> anMap = new HashMap<>();
                anMap.put(list.get(position).getName(), true);
                // The key comes from the id text, so "01" and "1" both map to key 1. Each click
                // replaces that sub-question's answer with a new one-entry map. mMap must already
                // exist for exNum or this put throws.
                mMap.put(Integer.valueOf(index), anMap);
                baseTask07AdapterMap.put(exNum, mMap);
                Log.i("07ti", baseTask07AdapterMap.toString());
                Log.i("7题当前---id", "" + index);
                //延时一段时间后切到下一小题
                new Handler().postDelayed(() -> {
                    if (exitQuizOrCutOut == 1) {
                        next07(index, maxNum);
                    }
                }, 500);
                notifyDataSetChanged();
            });
            holder.img_enlargement.setOnClickListener(v -> {
                Tools.showPicture(ExercisesCorrectActivity.this, optionsDTO.getPhoto(), 0, null);
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            ImageView btnAudio, btnAudio1;
            LinearLayout lin;
            RelativeLayout rl_img;
            ImageView img, img_enlargement;
            TextView tvTitle;

            ViewHolder(View v, Activity ctx) {
                super(v);
                btnAudio = v.findViewById(R.id.btnAudio);
                btnAudio1 = v.findViewById(R.id.btnAudio1);
                lin = v.findViewById(R.id.lin);
                rl_img = v.findViewById(R.id.rl_img);
                img = v.findViewById(R.id.img);
                img_enlargement = v.findViewById(R.id.img_enlargement);
                tvTitle = v.findViewById(R.id.tvTitle);
            }
        }
    }

    /**
     * 题目列表的适配器，key为题目索引 value为题目的布局
     */
    public class ExercisesIndexAdapter extends RecyclerView.Adapter<ExercisesIndexAdapter.ViewHolder> {
        private BaseActivity context;
        /**
         * Keys are adapter positions and values are the prebuilt question views.
         */
        private Map<Integer, View> list;

        public ExercisesIndexAdapter(Map<Integer, View> list) {
            this.list = list;
        }

        @NonNull
        @Override
        public ExercisesIndexAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            try {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exercises, parent, false);
                return new ViewHolder(v, context);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull ExercisesIndexAdapter.ViewHolder holder, int position) {
            // Positions are looked up as map keys, so the keys must run 0 to size-1 with no gaps.
            // Old children are removed first because a view can have only one parent. A view still
            // attached to another holder's body would make addView throw.
            View view = list.get(position);
            holder.body.removeAllViews();
            holder.body.addView(view);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.body)
            RelativeLayout body;

            ViewHolder(View v, Activity ctx) {
                super(v);
                ButterKnife.bind(this, v);
            }
        }
    }

    /**
     * Bottom-sheet dialog for recording a spoken answer. Touching outside the dialog or pressing
     * back does not close it. Only the cancel button or stopping a recording does.
     */
    public class Dialog_TaskAiAnswer extends Dialog {
        private TextView tvGendu;
        boolean isBtn = false;// 是否正在录音，录音结束前锁住播放和退出按钮

        public Dialog_TaskAiAnswer() {
            super(ExercisesCorrectActivity.this, R.style.bottomdialog);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Window window = this.getWindow();
            // The title feature must be requested before setContentView, or Android throws.
            window.requestFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_taskaianswer);
            // Zero decor padding together with MATCH_PARENT width lets the sheet span the full
            // screen width at the bottom.
            window.getDecorView().setPadding(0, 0, 0, 0);
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
            init();
        }

        private void init() {
            // "word.eval" only remains the core type if reading the question fails. Both branches
            // below replace it with the type derived from the question's sound type.
            RecordSetting recordSetting = new RecordSetting();  //定义录音参数
            recordSetting.setCoreProvideType("cloud");  //设置引擎类型
            recordSetting.setCoreType("word.eval");
            //设置页面背景变暗
            WindowManager.LayoutParams lp = ExercisesCorrectActivity.this.getWindow().getAttributes();
            // Dims the activity while the dialog is shown. The dismiss listener sets alpha back to
            // 1.
            lp.alpha = 0.8f;
            ExercisesCorrectActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ExercisesCorrectActivity.this.getWindow().setAttributes(lp);
            //监听 dailog 消失的监听
            setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    WindowManager.LayoutParams lp = ExercisesCorrectActivity.this.getWindow().getAttributes();
                    lp.alpha = 1f;
                    ExercisesCorrectActivity.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                    ExercisesCorrectActivity.this.getWindow().setAttributes(lp);

                }
            });
            tvGendu = findViewById(R.id.tvGendu);
            try {
                final JSONArray contentList = getQuestionContent().getJSONArray(("contentList"));
                //如果角色进行了互换
                if (loadRoleMap.get(exNum) != null && loadRoleMap.get(exNum)) {
                    //源数据的题目个数-子题目列表的长度   +1 则是当前的下标
                    int i = task18Num - contentList.length() + 1;
                    Log.i("角色已经互换", i + "");
                    Map<Integer, List<TaskInfoBean.Task18>> task18ListMap1 = task18ListMap;
                    List<TaskInfoBean.Task18> task18List = task18ListMap1.get(exNum);
                    TaskInfoBean.Task18 task18 = task18List.get(i);

                    tvGendu.setText(task18.getQuestionText());

                    recordSetting.setCoreType(answerSoundTypeLable(task18.getQuestionSoundType()));
                    recordSetting.setRefText(task18.getQuestionText());
                    final ImageView imageView = findViewById(R.id.btnDialogTingyiting);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // While recording, playback is refused so the prompt audio does not
                            // mix into the recording.
                            if (!isBtn) {
                                imageView.setImageResource(R.mipmap.listen_and_hear_pause_pic);
                                myAudioStartTask18(task18.getQuestionSound(), imageView);
                            } else {
                                BaseActivity.toast("录音结束后在进行播放");
                            }
                        }
                    });
                } else {
                    //原数据
                    JSONObject contentListJSON = contentList.getJSONObject(task18Num);
                    String answertext = contentListJSON.getString("answerText");
                    String answerSound = contentListJSON.getString("answerSound");
                    String answerSoundType = contentListJSON.getString("answerSoundType");
                    recordSetting.setCoreType(answerSoundTypeLable(answerSoundType));
                    tvGendu.setText(answertext);
                    recordSetting.setRefText(answertext);
                    final ImageView imageView = findViewById(R.id.btnDialogTingyiting);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (!isBtn) {
                                imageView.setImageResource(R.mipmap.listen_and_hear_pause_pic);
                                myAudioStartTask18(answerSound, imageView);
                            } else {
                                BaseActivity.toast("录音结束后在进行播放");
                            }
                        }
                    });
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            findViewById(R.id.quxiao).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isBtn) {
                        cancel();
                        dismiss();
                    } else {
                        BaseActivity.toast("录音结束后在进行关闭");
                    }
                }
            });
            ImageView dialogBtnRecording = findViewById(R.id.dialogBtnRecording);
            dialogBtnRecording.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The first tap starts the animation and the recording and locks the other
                    // buttons. A second tap stops the recording, resets the completion status to 0
                    // and closes the dialog.
                    if (!isBtn) {
                        // The button background must be an AnimationDrawable, or this cast throws.
                        AnimationDrawable animation = (AnimationDrawable) dialogBtnRecording.getBackground();
                        animation.start();
                        SkEgnManager.getInstance(ExercisesCorrectActivity.this).startRecord(recordSetting, mOnRecorderListener);
                        //录音中 锁住播放和关闭按钮
                        isBtn = true;
                    } else {
                        //再次点击则结束录音
                        isBtn = false;
                        audio18CompletionStatus = 0;
                        SkEgnManager.getInstance(ExercisesCorrectActivity.this).stopRecord();
                        cancel();
                        dismiss();
                    }
                }
            });
        }

    }
    /**
     * Adapter for the answers of exercise 18. typeUser "1" is an AI row and "2" is a user row.
     * type "1" is video, "2", "3" and "5" are image, and "4" is audio.
     */
    public class AianswerAdapter extends RecyclerView.Adapter<AianswerAdapter.ViewHolder> {
        private List<TaskInfoBean.Task18Info> list;
        private static final int TEXTVIEW_VIEWTYPE = 1;
        private static final int IMAGEVIEW_VIEWTYPE = 2;
        /**
         * 18题答案
         *
         * @param list
         */
        public AianswerAdapter(List<TaskInfoBean.Task18Info> list) {
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            try {
                // For an unknown view type, or if creation throws, null is returned to
                // RecyclerView.
                return getViewHolderByViewType(viewType);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public int getItemViewType(int position) {
            // A null typeUser makes the string switch throw NullPointerException. Any value other
            // than "1" or "2" yields -1.
            String typeUser = list.get(position).getTypeUser();
            switch (typeUser) {
                case "1"://AI

                    return TEXTVIEW_VIEWTYPE;
                case "2"://user

                    return IMAGEVIEW_VIEWTYPE;
                default:
                    return -1;
            }
        }
        /**
         * Both layouts are inflated on every call, and only the one matching viewType is kept. For
         * any other viewType the holder stays null.
         */
        private ViewHolder getViewHolderByViewType(int viewType) {
            ViewHolder holder = null;
            View inflate = View.inflate(ExercisesCorrectActivity.this, R.layout.item_task18aianswer, null);
            View inflateMy = View.inflate(ExercisesCorrectActivity.this, R.layout.item_task18aianswer_my, null);
            switch (viewType) {
                case TEXTVIEW_VIEWTYPE://AI
                    holder = new ViewHolder(inflate, ExercisesCorrectActivity.this);
                    holder.linAudio = (LinearLayout) inflate.findViewById(R.id.linAudio);
                    holder.linVideo = (LinearLayout) inflate.findViewById(R.id.linVideo);
                    holder.linImg = (LinearLayout) inflate.findViewById(R.id.linImg);
                    holder.rl_img = (RelativeLayout) inflate.findViewById(R.id.rl_img);
                    holder.img = (ImageView) inflate.findViewById(R.id.img);
                    holder.img_enlargement = (ImageView) inflate.findViewById(R.id.img_enlargement);
                    holder.task18video = (JzvdStd) inflate.findViewById(R.id.task18video);
                    holder.imgAudio = (ImageView) inflate.findViewById(R.id.imgAudio);
                    holder.tvAudioTime = (TextView) inflate.findViewById(R.id.tvAudioTime);
                    holder.tvPrimary = (TextView) inflate.findViewById(R.id.tvPrimary);
                    holder.linYuanwen = (LinearLayout) inflate.findViewById(R.id.linYuanwen);
                    holder.btnYuanwen = (ImageButton) inflate.findViewById(R.id.btnYuanwen);
                    holder.btnAudio = (LinearLayout) inflate.findViewById(R.id.btnAudio);

                    break;
                case IMAGEVIEW_VIEWTYPE://用户
                    holder = new ViewHolder(inflateMy, ExercisesCorrectActivity.this);
                    holder.linMyYuanwen = (LinearLayout) inflateMy.findViewById(R.id.linMyYuanwen);
                    holder.tvMyYuanwen = (TextView) inflateMy.findViewById(R.id.tvMyYuanwen);
                    holder.btnMyAudio = (LinearLayout) inflateMy.findViewById(R.id.btnMyAudio);
                    holder.tvMyTime = (TextView) inflateMy.findViewById(R.id.tvMyTime);
                    holder.imgMyAudio = (ImageView) inflateMy.findViewById(R.id.imgMyAudio);
                    holder.linImgMy = (LinearLayout) inflateMy.findViewById(R.id.linImgMy);
                    holder.rl_imgMy = (RelativeLayout) inflateMy.findViewById(R.id.rl_imgMy);
                    holder.imgMy = (ImageView) inflateMy.findViewById(R.id.imgMy);
                    holder.img_enlargementMy = (ImageView) inflateMy.findViewById(R.id.img_enlargementMy);
                    holder.linVideoMy = (LinearLayout) inflateMy.findViewById(R.id.linVideoMy);
                    holder.task18videoMy = (JzvdStd) inflateMy.findViewById(R.id.task18videoMy);
                    holder.btnMyYuanwen = (LinearLayout) inflateMy.findViewById(R.id.btnMyYuanwen);
                    holder.imgMYyuanwen = (ImageView) inflateMy.findViewById(R.id.imgMYyuanwen);
                    holder.linAudioMy = (LinearLayout) inflateMy.findViewById(R.id.linAudioMy);
                    break;
            }
            return holder;
        }
        class ViewHolder extends RecyclerView.ViewHolder {
            //AI
            LinearLayout linAudio;
            LinearLayout linVideo;
            LinearLayout linImg;
            //具体控件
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

            //用户
            LinearLayout linAudioMy;
            LinearLayout linMyYuanwen;
            ImageView imgMYyuanwen;
            LinearLayout btnMyAudio;
            TextView tvMyTime;
            ImageView imgMyAudio;

            //具体控件
            RelativeLayout rl_imgMy;
            ImageView imgMy;
            LinearLayout linImgMy;
            ImageView img_enlargementMy;
            LinearLayout linVideoMy;
            JzvdStd task18videoMy;

            TextView tvMyYuanwen;
            LinearLayout btnMyYuanwen;

            ViewHolder(View itemView, Activity activity) {
                super(itemView);

            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            TaskInfoBean.Task18Info task18Info = list.get(position);
            Log.i("数据num", "" + position);
            // Rows whose typeUser or type matches no case are bound with no changes at all.
            switch (task18Info.getTypeUser()) {
                case "1": {//AI

                    // Holders are recycled, so all three AI containers are hidden first and only
                    // the one for this type is shown. Otherwise a row could keep a previous item's
                    // visibility.
                    holder.linAudio.setVisibility(View.GONE);
                    holder.linVideo.setVisibility(View.GONE);
                    holder.linImg.setVisibility(View.GONE);


                    switch (task18Info.getType()) {
                        case "1": {//视频
                            holder.linVideo.setVisibility(View.VISIBLE);
                            Tools.loadCover01(ExercisesCorrectActivity.this, task18Info.getUrlInfo(), holder.task18video.thumbImageView);
                            holder.task18video.setUp(task18Info.getUrlInfo(), "");
                            // Releasing all players after setUp means that binding any video row
                            // stops whatever video was playing.
                            JzvdStd.releaseAllVideos();
                            break;
                        }
                        // Cases "2" and "3" have empty blocks and no break, so they fall through
                        // to "5" and all three render as a single rounded image.
                        case "2": {//图片
                        }
                        case "3": {//多图
                        }
                        case "5": {//答卷图片
                            holder.linImg.setVisibility(View.VISIBLE);
                            Tools.loadImgYuanjiao(ExercisesCorrectActivity.this, task18Info.getUrlInfo(), holder.img);
                            // The listener captures this bind's item. A recycled holder has it
                            // replaced on the next bind.
                            holder.img_enlargement.setOnClickListener(v -> Tools.showPicture(ExercisesCorrectActivity.this, task18Info.getUrlInfo(), 0, null));

                            break;
                        }
                        case "4": {//音频
                            holder.linAudio.setVisibility(View.VISIBLE);
                            // Auto-play runs only the first time a given position is bound within
                            // this exercise, keyed as exNum + "-" + position (exNum 2, position 3
                            // gives "2-3"). The key is stored before playback starts, so scrolling
                            // the row away and back does not replay it.
                            if (task18OneStart.get(exNum + "-" + position) == null) {//为null才播放第一次
                                task18OneStart.put(exNum + "-" + position, "1");
                                stopMyBtnAnimation();
                                Log.i("记录播放一次语音", "播放" + task18OneStart.get(exNum + "-" + position));
                                // 0 marks the AI audio as not yet finished. It is reset before
                                // every start.
                                audio18CompletionStatus = 0;
                                myAudioStart(task18Info.getUrlInfo(), holder.imgAudio);
                            }
                            // The duration string is read right after the start call and cached
                            // under task18Num + "-" + position. Later binds of that key reuse the
                            // cached text instead of querying the player again.
                            if (audioTimeMap.get(task18Num + "-" + position) == null) {//记录播放时间
                                String audioTime = getMyAudioMediaPlayerTime();
                                audioTimeMap.put(task18Num + "-" + position, audioTime);
                            }

                            // The cached duration is shown with the "’’" suffix appended. If
                            // nothing was cached, the text starts with "null".
                            holder.tvAudioTime.setText(audioTimeMap.get(task18Num + "-" + position) + "’’");
                            holder.tvPrimary.setText(task18Info.getTextAnswer());
                            // Tapping toggles the original text panel and swaps the arrow icon to
                            // match its new state.
                            holder.btnYuanwen.setOnClickListener(v -> {//原文
                                if (holder.linYuanwen.getVisibility() == View.GONE) {//点击向上的图片
                                    holder.btnYuanwen.setImageResource(R.mipmap.taskyuanwentop);
                                    holder.linYuanwen.setVisibility(View.VISIBLE);
                                } else {//点击向下的图片
                                    holder.btnYuanwen.setImageResource(R.mipmap.taskyuanwen);
                                    holder.linYuanwen.setVisibility(View.GONE);
                                }
                            });

                            holder.btnAudio.setOnClickListener(v -> {//播放
                                // Any Jzvd player with a non-empty URL is completed first, so
                                // video and this audio never play at the same time.
                                if (Jzvd.CURRENT_JZVD != null && !Jzvd.CURRENT_JZVD.video_url.equals("")) {
                                    Jzvd.CURRENT_JZVD.onCompletion();//如果视频或者音频正在播放就关掉
                                }
                                stopMyBtnAnimation();
                                // Reset again for a manual replay, the same as on auto-play.
                                audio18CompletionStatus = 0;
                                myAudioStart(task18Info.getUrlInfo(), holder.imgAudio);
                            });


                            break;
                        }
                    }
                    break;
                }
                case "2": {//用户

                    // Same reset for the user containers before one of them is made visible again.
                    holder.linMyYuanwen.setVisibility(View.GONE);
                    holder.linVideoMy.setVisibility(View.GONE);
                    holder.linImgMy.setVisibility(View.GONE);
                    holder.linAudioMy.setVisibility(View.GONE);

                    switch (task18Info.getType()) {
                        case "1": {//视频
                            holder.linVideoMy.setVisibility(View.VISIBLE);
                            holder.task18videoMy.setUp(task18Info.getUrlInfo(), "");
                            Tools.loadCover01(ExercisesCorrectActivity.this, task18Info.getUrlInfo(), holder.task18videoMy.thumbImageView);
                            JzvdStd.releaseAllVideos();
                            break;
                        }
                        // Cases "2" and "3" fall through to "5", the same as in the AI branch.
                        case "2": {//图片
                        }
                        case "3": {//多图
                        }
                        case "5": {//答卷图片
                            holder.linImgMy.setVisibility(View.VISIBLE);
                            Tools.loadImgYuanjiao(ExercisesCorrectActivity.this, task18Info.getUrlInfo(), holder.imgMy);

                            holder.img_enlargementMy.setOnClickListener(v -> Tools.showPicture(ExercisesCorrectActivity.this, task18Info.getUrlInfo(), 0, null));

                            break;
                        }
                        case "4": {//音频
                            holder.linAudioMy.setVisibility(View.VISIBLE);
                            stopMyBtnAnimation();
                            // Unlike AI audio, user audio has no once-only guard here, so this
                            // start call runs on every bind of an audio row.
                            myAudioStart(task18Info.getUrlInfo(), holder.imgMyAudio, false);
                            // Uses the same key space as the AI rows. A user row and an AI row
                            // share one cached duration only if they have the same position.
                            if (audioTimeMap.get(task18Num + "-" + position) == null) {//记录播放时间
                                String audioTime = getMyAudioMediaPlayerTime();
                                audioTimeMap.put(task18Num + "-" + position, audioTime);
                            }
                            holder.tvMyTime.setText(audioTimeMap.get(task18Num + "-" + position) + "’’");
                            holder.tvMyYuanwen.setText(task18Info.getTextAnswer());
                            holder.btnMyYuanwen.setOnClickListener(v -> {//原文
                                if (holder.linMyYuanwen.getVisibility() == View.GONE) {//点击向上的图片
                                    holder.imgMYyuanwen.setImageResource(R.mipmap.taskuseryuanwentop);
                                    holder.linMyYuanwen.setVisibility(View.VISIBLE);
                                } else {//点击向下的图片
                                    holder.imgMYyuanwen.setImageResource(R.mipmap.taskuseryuanwen);
                                    holder.linMyYuanwen.setVisibility(View.GONE);
                                }
                            });
                            holder.btnMyAudio.setOnClickListener(v -> {//播放
                                if (Jzvd.CURRENT_JZVD != null && !Jzvd.CURRENT_JZVD.video_url.equals("")) {
                                    Jzvd.CURRENT_JZVD.onCompletion();//如果视频或者音频正在播放就关掉
                                }
                                stopMyBtnAnimation();
                                myAudioStart(task18Info.getUrlInfo(), holder.imgMyAudio);
                            });
                            break;
                        }
                    }
                    break;
                }
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}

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
import com.tt.education.widge.player.SPlayer;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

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

    private Map<Integer, Integer> mapOneTime;

    public SPlayer sPlayer = SPlayer.instance();


    private String mediaPath;
    private OSSClient oss;
    MediaPlayer mediaPlayerTask07;

    public Map<Integer, TaskInfoBean> map_Task;
    public Map<Integer, String> map_RecordingAudio;
    public Map<Integer, TaskMainUiBean> map_MainUi;
    public Map<Integer, String> map_speech_questions_index;

    /**
     * Boxed Boolean defaults to null; using it in a condition before it is assigned throws
     * NullPointerException on unboxing. The same holds for sendWav and task04Boolean.
     */
    private Boolean autoNextBoolean;

    /**
     * Both percentages are boxed and null until assigned, so arithmetic on them before then throws
     * NullPointerException.
     */
    public Double audioSocrePercentage;
    public Double otherScorePercentage;
    public int audioWrong, otherWrong;

    public int taskNumMax, exNum;
    private int exNumFixed, exNumFixedSave;


    private int pronunciation, phoneme, accent, Integrity, fluency, rhythm, grammar;
    private boolean btnNextBoolean;
    ExercisesIndexAdapter exercisesIndexAdapter;

    List<TaskInfoBean> listTaskJsonObject;//拼装后的答案提交。

    Map<Integer, View> mapTaskView;


    Map<Integer, TaskNextIndexBean.Task04Index> map_index_next04;
    Map<Integer, TaskNextIndexBean.Task09Index> map_index_next09;
    Map<Integer, TaskNextIndexBean.Task06Index> map_index_next06;
    Map<Integer, TaskNextIndexBean.Task07Index> map_index_next07;


    Map<Integer, ViewPager> map_task06Viewpage;

    Map<Integer, Map<String, String>> task09Map;


    Map<Integer, JzvdStd> mapJzvdStd;//视频

    Map<Integer, PaintView> paintViewMap;//听说综合reading&recording
    Map<Integer, Bitmap> paintViewMapBitmap;
    private int soundRecordingStatus, listenAndHearStatus;

    private String send_startTime;
    private String send_endTime;

    private int audio18CompletionStatus;


    public int exitQuizOrCutOut;//0代表 退出作答界面   1代表还在作答界面   点击切换题目

    public Map<String, CardView> mapCardView;

    Map<String, String> uploadWavMap, checkUploadWavMap;
    Map<String, String[]> audioShengTongInfo;


    private Boolean sendWav;
    private CountDownTimer sendTimerCheck;

    /**
     * Null until assigned; unboxing it earlier throws NullPointerException.
     */
    private Integer oneTimeNum;

    //听译模式中的音频暂停键的背景
    AnimationDrawable audioAnimation;
    /**
     * Drawable does not override equals or hashCode, so a lookup only matches the same Drawable
     * instance that was stored.
     */
    Map<Drawable, AnimationDrawable> myAudioType;

    /**
     * Static, so one value is shared by every instance and stays in place after the activity
     * closes until it is reassigned.
     */
    public static ExercisesScoreRulesBean exercisesScoreRulesBean;
    private Handler handlerTime;
    private Runnable runnable;

    private String typeTaskHistory;

    int scoreFinal;//记录总分

    OnRecorderListener mOnRecorderListener;
    private Map<Integer, String> answerSoundTypeLableMap;
    Map<Integer, Map<String, String>> startRecordMap;
    boolean btnRecordingBoolean;
    boolean btnStartAudioBoolean;
    boolean seekbarAudioBoolean;
    boolean seekbarAudioBooleanTask07;
    Boolean task04Boolean;


    Map<Integer, Integer> map_next06ViewPageIndex;

    boolean task07start1;
    /**
     * A java.util.Timer runs its tasks on its own background thread, so view updates from them
     * must be posted to the main thread. Once cancelled, it cannot schedule again and must be
     * replaced. The same applies to timer and countDownTimerplaySoundTaskMp3.
     */
    private Timer countDownTimerTask07;
    public Map<Integer, Map<Integer, Map<String, Boolean>>> baseTask07AdapterMap;

    /**
     * 任务3连接句子
     */
    public Map<Integer, LineMatchingView> lineMatchingViewMap;
    public Map<Integer, Map<String, String>> lineMatchingViewMapAnswer;//存储 连接前的答案  -3是顶部。 3底部位置。  3_1对应的顶部答案/5_2对应的底部答案  _是间隔
    public Map<Integer, Map<String, String>> task10GestureViewMap;
    public Map<Integer, baseTask10LableAdapter> task10AdapterMap;
    public Map<Integer, baseTask12LableAdapter> task12AdapterMap;
    /**
     * 任务5 手势
     */

    public String gestureIndex;//手势的哪个字母
    public Map<Integer, Map<String, String>> task10InputMap;

    Map<Integer, List<TaskInfoBean.Task18Info>> listInfoTask18Map;
    Map<Integer, List<TaskInfoBean.Task18>> task18ListMap;
    Map<Integer, Map<Integer, String>> task18MapAudio;
    List<TaskInfoBean.Task18> task18List;
    Map<Integer, AianswerAdapter> task18Adapter;
    Map<Integer, RecyclerView> task18RecyclerView;
    int task18Num, task18NumNew;
    int task18Ms;
    private Map<String, String> task18OneStart;
    private Map<String, String> audioTimeMap;
    Timer timer;
    TimerTask timerTask;
    private int timerTaskNum;//避免多次点击

    MainTaskNewBean homeworkBean;
    MediaPlayer myAudioMediaPlayer;
    private Timer countDownTimerplaySoundTaskMp3;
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

    private int maxPos;

    Map<Integer, Boolean> loadRoleMap;
    int loadRoleTimeNum;
    Handler closeHandler;

}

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
import com.tt.education.widge.player.SPlayer;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements GestureViewListener, so gesture callbacks are delivered to this activity.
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
    public int exNum;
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



    /**
     * Starts at 0 until assigned.
     */
    public int taskNumMax;

    /**
     * These maps are declared without instances and stay null until assigned. A get or put before
     * then throws NullPointerException.
     */
    public Map<Integer, TaskInfoBean> map_Task;
    public Map<Integer, String> map_RecordingAudio;
    public Map<Integer,TaskMainUiBean> map_MainUi;
    /**
     * Boxed Double fields start as null, not 0.0. Arithmetic or comparison that unboxes them
     * before assignment throws NullPointerException.
     */
    public Double otherScorePercentage, audioSocrePercentage;
    public int otherWrong, audioWrong;
    /**
     * This and the other Boolean and Integer wrapper fields below start as null. Using one in a
     * condition or arithmetic before it is assigned throws NullPointerException on unboxing.
     */
    private Boolean autoNextBoolean;
    private int exNumFixed;
    private int pronunciation;
    private int phoneme;
    private int accent;
    private int Integrity;
    private int fluency;
    private int rhythm;
    private int grammar;



    private String send_startTime, send_endTime;
    public Map<Integer, String> map_speech_questions_index;

    private Boolean btnNextBoolean;
    boolean btnStartAudioBoolean;
    boolean seekbarAudioBoolean;
    boolean seekbarAudioBooleanTask07;

    MediaPlayer mediaPlayerTask07;
    private ImageView iv_activity_exercises_correct_amend_success_pic;
    private AnimationDrawable animationDrawable;

    List<TaskInfoBean> listTaskJsonObject;
    Map<Integer, View> mapTaskView;
    Map<Integer, TaskNextIndexCorrectBean.Task04Index> map_index_next04;
    Map<Integer, TaskNextIndexCorrectBean.Task09Index> map_index_next09;
    Map<Integer, TaskNextIndexCorrectBean.Task06Index> map_index_next06;
    Map<Integer, TaskNextIndexCorrectBean.Task07Index> map_index_next07;
    Map<Integer, ViewPager> map_task06Viewpage;
    Map<Integer, Map<String, String>> task09Map;
    Map<Integer, JzvdStd> mapJzvdStd;
    Map<Integer, PaintView> paintViewMap;
    Map<Integer, Bitmap> paintViewMapBitmap;
    /**
     * Primitive status and counter fields start at 0 until assigned.
     */
    private int soundRecordingStatus;
    private int listenAndHearStatus;
    private Map<Integer, Integer> mapOneTime;
    private int audio18CompletionStatus;
    public int exitQuizOrCutOut;
    Map<String, String> uploadWavMap;
    Map<String, String> checkUploadWavMap;
    Map<String, String[]> audioShengTongInfo;
    Map<Drawable, AnimationDrawable> myAudioType;
    private Boolean sendWav;
    private Integer oneTimeNum;
    private String falseIds;
    private String textbookId;
    private String volumeId;
    int scoreFinal;
    int task18NumNew;
    OnRecorderListener mOnRecorderListener;
    private Map<Integer, String> answerSoundTypeLableMap;
    Map<Integer, Map<String, String>> startRecordMap;
    boolean btnRecordingBoolean;
    Boolean task04Boolean;
    Map<Integer, Integer> map_next06ViewPageIndex;
    boolean task07start1;
    private Timer countDownTimerTask07;
    public Map<Integer, Map<Integer, Map<String, Boolean>>> baseTask07AdapterMap;
    private int maxPos;
    public Map<Integer, LineMatchingView> lineMatchingViewMap;
    public Map<Integer, Map<String, String>> lineMatchingViewMapAnswer;
    public Map<Integer, Map<String, String>> task10GestureViewMap;
    public Map<Integer, baseTask10LableAdapter> task10AdapterMap;
    public Map<Integer, baseTask12LableAdapter> task12AdapterMap;
    public String gestureIndex;
    public Map<Integer, Map<String, String>> task10InputMap;
    Map<Integer, List<TaskInfoBean.Task18Info>> listInfoTask18Map;
    Map<Integer, List<TaskInfoBean.Task18>> task18ListMap;
    Map<Integer, Map<Integer, String>> task18MapAudio;
    List<TaskInfoBean.Task18> task18List;
    Map<Integer, AianswerAdapter> task18Adapter;
    Map<Integer, RecyclerView> task18RecyclerView;
    int task18Num;
    int task18Ms;
    private Map<String, String> task18OneStart;
    private Map<String, String> audioTimeMap;
    Timer timer;
    private int timerTaskNum;
    MediaPlayer myAudioMediaPlayer;
    private Timer countDownTimerplaySoundTaskMp3;
    Map<Integer, Boolean> loadRoleMap;
    int loadRoleTimeNum;
    private ExercisesScoreRulesBean exercisesScoreRulesBean;
    private int dingzhengNum;
    Handler closeHandler;
}

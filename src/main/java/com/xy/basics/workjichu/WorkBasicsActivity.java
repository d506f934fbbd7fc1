package com.xy.basics.workjichu;

import android.Manifest;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import com.alibaba.sdk.android.oss.OSSClient;
import com.baidu.speech.EventManager;
import com.google.android.flexbox.FlexboxLayout;
import com.xy.basics.R;
import com.xy.basics.annex.CustomDialog;
import com.xy.basics.annex.PaintView;
import com.xy.basics.annex.ResizableImageView;
import com.xy.basics.annex.circleProgress.CircleProgress;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

/**
 * Most recording, countdown and upload state below is kept in instance fields, except the static
 * flags, which outlive any single instance.
 */
public class WorkBasicsActivity extends ParentJichuActivity implements GestureViewListener, CircleProgressListener, PcmToWavListener {

    final private static int PERMISSON_REQUESTCODE = 0;
    private static boolean debug = true;
    public static boolean isUploadSuccessFlag = true;
    private static long lastClickTime;
    private static int showLength = 3999;
    /**
     * Static, so the value carries over to later instances of this activity. It starts at 60 only
     * once, when the class loads, and must be reset before each countdown.
     */
    private static volatile Integer clockTime60S = 60;
    /**
     * These flags are static and shared by every instance. A recording left marked as working by
     * one screen is still marked that way in the next.
     */
    private static volatile boolean speeching = false, recordIsWorkingFlag = false, isSpeechWork = false;
    private static volatile int duration = 0;

    static {
        // Runs once when the class is first loaded. If the native library cannot be found, class
        // initialization fails and the activity cannot be created.
        System.loadLibrary("pocketsphinx_jni");
    }

    private String _wavPublicFilePath;
    private EventManager asr;
    private RelativeLayout basics_view_last_108, basics_view_last_109, basics_view_last_110, basics_view_last_111,
            basics_view_last_115, basics_view_last_116, basics_view_last_117, basics_view_last_118,
            basics_view_last_119, basics_view_last_123, basics_view_last_134, basics_view_last_51,
            basics_view_last_55, basics_view_last_61, basics_view_last_62, basics_view_last_65,
            basics_view_last_66, basics_view_last_69, basics_view_last_72, basics_view_last_77,
            basics_view_last_83, basics_view_last_84;
    private ResizableImageView bgImg;
    private LinearLayout buttons_ll;
    private Integer classProperty;
    private Integer classify;
    private TextView clock95;
    private int currentIndex;
    private ImageView false104, false105, false106, false107, false128, false129, false54, false63, false76, false80;
    private RelativeLayout gestureBoard;
    private CircleProgress gpv;
    private ImageView guli_iv;
    private int isOneScore;
    private String isOneWavPath;
    private int isThreeScore;
    private String isThreeWavPath;
    private int isTwoScore;
    private String isTwoWavPath;
    private TextView lable76;
    private LinearLayout lable82;
    private ImageView lastImageView;
    private TextView lastTextView;
    private ImageView lingdang_iv;
    private ImageView luyin_topimg_noclick;
    private ImageButton nextBtn;
    private TextView noLab;
    private LinearLayout oll100, oll112no1, oll112no2, oll124, oll21, oll23, oll30, oll45, oll48, oll5, oll53, oll6,
            oll68, oll71no1, oll71no2, oll82, olld100, olld124, olld53, olld82;
    private OSSClient oss;
    private ImageButton playMySoundsBtn;
    private GestureView qgv25;
    private ImageView qib104, qib106, qib110, qib112, qib113, qib115, qib118;
    private ImageButton qib25, qib30, qib34, qib35, qib36, qib38, qib39, qib40, qib42;
    private ImageView qib55, qib57, qib58, qib61, qib64, qib65, qib66, qib67, qib68, qib69, qib70, qib71, qib74, qib75,
            qib76, qib80, qib81, qib82, qib84;
    private ImageView qiv101, qiv102, qiv104, qiv105, qiv111, qiv117, qiv123, qiv125, qiv127, qiv129, qiv130, qiv131,
            qiv132, qiv135, qiv20, qiv21, qiv23, qiv29, qiv3, qiv33, qiv34, qiv35, qiv42, qiv43, qiv45, qiv46, qiv471,
            qiv472, qiv48, qiv49, qiv50, qiv54, qiv60, qiv62, qiv63, qiv64, qiv65, qiv72, qiv73, qiv74, qiv75, qiv76,
            qiv81, qiv83, qiv85, qiv86, qiv87, qiv88, qiv90, qiv93, qiv96;
    private LinearLayout qll100;
    private RelativeLayout qll101, qll102, qll103;
    private FlexboxLayout qll110, qll111;
    private LinearLayout qll112no1, qll112no2;
    private FlexboxLayout qll115;
    private LinearLayout qll115sanjiao;
    private FlexboxLayout qll116;
    private LinearLayout qll116sanjiao;
    private FlexboxLayout qll117;
    private LinearLayout qll117sanjiao;
    private RelativeLayout qll118;
    private FlexboxLayout qll119;
    private RelativeLayout qll120;
    private FlexboxLayout qll123;
    private LinearLayout qll124;
    private RelativeLayout qll130, qll131, qll132, qll133;
    private FlexboxLayout qll134, qll135, qll143;
    private LinearLayout qll143sanjiao;
    private LinearLayout qll21, qll23, qll24;
    private RelativeLayout qll25;
    private LinearLayout qll30, qll31;
    private RelativeLayout qll33, qll34, qll35, qll36, qll37, qll38, qll39, qll40, qll42;
    private LinearLayout qll43, qll45, qll48, qll5;
    private FlexboxLayout qll51;
    private LinearLayout qll51sanjiao;
    private RelativeLayout qll52;
    private LinearLayout qll53, qll55;
    private RelativeLayout qll57;
    private FlexboxLayout qll59;
    private LinearLayout qll59sanjiao;
    private LinearLayout qll6;
    private RelativeLayout qll60;
    private FlexboxLayout qll61;
    private LinearLayout qll61sanjiao;
    private FlexboxLayout qll62;
    private LinearLayout qll62sanjiao;
    private FlexboxLayout qll65;
    private LinearLayout qll65sanjiao;
    private FlexboxLayout qll66;
    private RelativeLayout qll67;
    private LinearLayout qll68;
    private RelativeLayout qll69, qll70;
    private LinearLayout qll71no1, qll71no2;
    private FlexboxLayout qll72;
    private RelativeLayout qll73, qll74, qll8, qll81;
    private LinearLayout qll82;
    private FlexboxLayout qll83, qll84;
    private RelativeLayout qll97;
    private FlexboxLayout qllqll112, qllqll113, qllqll114, qllqll71;
    private PaintView qpv29, qpv47;
    private LinearLayout qrl35, qrl42;
    private TextView qtv100, qtv102, qtv103, qtv105;
    private FlexboxLayout qtv110, qtv111, qtv115, qtv116, qtv117, qtv119, qtv121, qtv123;
    private TextView qtv124, qtv126, qtv127, qtv128, qtv129, qtv131, qtv132, qtv133;
    private FlexboxLayout qtv134, qtv143;
    private TextView qtv28, qtv30, qtv32, qtv4, qtv45, qtv49, qtv50;
    private FlexboxLayout qtv51;
    private RelativeLayout qtv52lltrlt, qtv53lltrlt;
    private TextView qtv54;
    private FlexboxLayout qtv55;
    private TextView qtv57, qtv58;
    private FlexboxLayout qtv61, qtv62;
    private TextView qtv63;
    private RelativeLayout qtv64lltrlt;
    private FlexboxLayout qtv65, qtv66, qtv72;
    private TextView qtv80, qtv81;
    private FlexboxLayout qtv83, qtv84;
    private TextView qtv86;
    private RelativeLayout qtv88lltrlt;
    private TextView qtv91, qtv94;
    private TextView qtvll103;
    private LinearLayout qtvll103srv;
    private TextView qtvll107, qtvll129, qtvll133;
    private LinearLayout qtvll133srv;
    private ScrollView qtvll52srv;
    private TextView qtvll54;
    private ScrollView qtvll59;
    private TextView qtvll95, qtvll99;
    private RelativeLayout question_view_26, question_view_27, question_view_41, question_view_44, question_view_47,
            question_view_7, question_view_9;
    private ImageButton recordBtn;
    private ImageButton recordBtnBasicsLianDu;
    private File recordFile;
    private ImageButton recordWithoutSpeechBtn;
    private RelativeLayout rootRl;
    private String scheduleName;
    private SeekBar seek104, seek106, seek110, seek112, seek113, seek115, seek118, seek55, seek57, seek58, seek61,
            seek64, seek65, seek66, seek67, seek68, seek69, seek70, seek71, seek74, seek75, seek76, seek80, seek81,
            seek82, seek84;
    private SeekBar seek_work_index;
    private TextView seektime104, seektime106, seektime110, seektime112, seektime113, seektime115, seektime118,
            seektime55, seektime57, seektime58, seektime61, seektime64, seektime65, seektime66, seektime67,
            seektime68, seektime69, seektime70, seektime71, seektime74, seektime75, seektime76, seektime80,
            seektime81, seektime82, seektime84;
    private ScrollView sll129, sll54;
    private ImageView start_iv;
    private RelativeLayout start_rl;
    private TextView subTitleLab;
    private TextView titleLab;
    private TextView totalLab;
    private ImageView true104, true105, true106, true107, true128, true129, true54, true63, true76, true80;
    private Integer type;
    private CommonVideoView videoView;

    CustomDialog pingDialog = null;
    /**
     * A SimpleDateFormat instance holds mutable state, so this one should be used from a single
     * thread only.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public int successfulUploadCount = 0;
    boolean failureUploadFirstFlag = true;
    String objectKey = null;
    Handler speechHandler = new Handler();
    int speechTimeMillis = 300;
    /**
     * The two defaults are 30 and 70, which add up to 100.
     */
    Float yuyinSocre = 30.0f, otherScore = 70.0f;
    String starNum = "";
    Integer index = 0, firstCount = 0, secondCount = 0, thirdCount = 0;
    boolean showStar = false;
    String wavPath = "";
    private int workTypeStatus = 0;
    private List<Integer> trueAnswerQuestionIdsList = new ArrayList<>();
    private List<StudentSoundsTempPath> studentSoundsTempPathList = new ArrayList<>();
    /**
     * Lets the anonymous runnables and listeners refer to the activity without a qualified this.
     */
    private WorkBasicsActivity activity = this;
    private List<TextView> paixuAnswerEditTextList = new ArrayList<>();
    private int questionIndex = 0;
    private int busyworkType = 1;
    private JSONArray questions = new JSONArray();
    private JSONArray errorQuestions = new JSONArray();
    private JSONArray recordinfos = new JSONArray();
    private boolean submit = false, showScore = false;
    private int busyworkId = 1, classAge = 0, recordTimes = 1, continuousCorrect = 1;
    private boolean recorded = false;
    private int maxStar = 0;
    private String wavName = "";
    private String selected = "0";
    /**
     * Captures the moment this instance was constructed, not when the user started working.
     */
    private Date beginTime = new Date();
    private String soundsUrl = "", videoUrl = "";
    private boolean rwed = false;
    private int rwtimes = 0;
    private int tabIndex = 0;
    private int screenWidth = 0;
    private int screeHeigh = 0;
    /**
     * Built once per instance from the external storage root when the activity object is
     * constructed.
     */
    private String pcmPath = Environment.getExternalStorageDirectory() + "/zuoyebao/record.pcm";
    private String resultSentence = "";
    private String meaningResult = "";

    /**
     * Set to the wall-clock time each time speechRunnable starts a recording.
     */
    private long timeInterval1 = 0;

    Runnable speechRunnable = new Runnable() {
        @Override
        public void run() {
            timeInterval1 = System.currentTimeMillis();
            // Stays 0 when the current question has no readable questionType id, and that 0 is
            // what speechStart then sees.
            int id = 0;
            try {
                id = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
                // Questions of type 96 keep their other sounds playing while recording starts.
                // Every other type pauses them first.
                if (id != 96) {
                    pauseAllSounds();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The video is paused whatever the question type is, even when the JSON lookup failed.
            videoView.pause();

            // Only speechType "2" reaches speechStart. If the question lookup above threw,
            // speechStart still receives an id of 0.
            if (!speechType.equals("1") && speechType.equals("2")) {
                speechStart(id);
            }

            // Set even when speechStart was not called, so it only means the recording path was
            // entered.
            recorded = true;

        }
    };
    private long touchBeginTime = 0;
    private int liaisonNumer = 0;
    private List<String> liaisontitles = new ArrayList<>();
    private List<String> liaisonSoundsUrl = new ArrayList<>();
    private List<Integer> liaisonSoundsTimes = new ArrayList<>();
    private List<Integer> liaisonSoundsStar = new ArrayList<>();
    private List<String> liaisonUploadSrc = new ArrayList<>();
    private List<String> liaisonPlaySoundsSrc = new ArrayList<>();
    private List<String> mostTextTexts = new ArrayList<>();
    private List<String> mostTextAnswerChoose = new ArrayList<>();
    private List<String> mostTextAnswer = new ArrayList<>();
    private List<TextView> dianxuanAnswerTextViewList = new ArrayList<>(), dianxuanChooseTextViewList = new ArrayList<>();
    private MediaRecorder mediaRecorder = null;
    /**
     * Maps option index 0 through 5 to the letters A through F. An index of 6 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    private String[] ansOpt = new String[]{"A", "B", "C", "D", "E", "F"};

    // 每秒倒计时一次；计时结束且仍在录音时停止录音
    Runnable timeClock95 = new Runnable() {
        @Override
        public void run() {
            // The decrement is a read followed by a write on a boxed Integer. It stays consistent
            // only while every update runs on the speechHandler thread.
            if (clockTime60S > 0) {
                clockTime60S = clockTime60S - 1;
                clock95.setText("" + String.valueOf(clockTime60S));
                // The countdown keeps going only by reposting itself. Once clockTime60S reaches 0
                // nothing is posted again, so a new countdown needs clockTime60S reset and the
                // runnable posted afresh.
                speechHandler.postDelayed(timeClock95, 1000L);
            } else if (recordIsWorkingFlag) {
                recordBtn.setBackgroundResource(R.mipmap.play1_basics);
                recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play1_basics);
                recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play1_basics);
                luyin_topimg_noclick.setVisibility(View.GONE);
                recordIsWorkingFlag = false;
                Log.e("zjp", "松开了");
                // A press shorter than speechTimeMillis is rejected. With 300 ms, a release 250 ms
                // after touchBeginTime shows the "too short" toast and drops any pending
                // speechRunnable post.
                if (System.currentTimeMillis() - touchBeginTime < speechTimeMillis) {
                    toast("录音时间太短");
                    speechHandler.removeCallbacks(speechRunnable);
                    nextBtn.setVisibility(View.VISIBLE);
                    playMySoundsBtn.setVisibility(View.GONE);
                }
                // speechStop is called at most once per recording, because the flag is cleared
                // straight after it.
                if (speeching) {
                    speechStop();
                    speeching = false;
                }
                // Runs for both short and normal recordings, after the speech session has been
                // stopped.
                progressComplete();
            }
        }
    };

    /**
     * speechType 为 "2" 时 speechRunnable 会调用 speechStart
     */
    private String speechType = "1";

    /**
     * INTERNET is granted at install time. The storage and audio entries are runtime permissions
     * and must be granted by the user before recording or writing files.
     */
    protected String[] needPermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO
    };

}

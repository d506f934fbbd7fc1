package com.xy.basics.workjichu;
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
import com.tt.education.utils.PaintView;
import com.xy.zuoyebao.annex.ResizableImageView;
import com.xy.basics.annex.circleProgress.CircleProgress;
import com.xy.basics.annex.circleProgress.CircleProgressListener;
import com.xy.basics.main.ParentJichuActivity;
import com.xy.basics.racing.util.SpringScaleInterpolator;
import com.xy.zuoyebao.work.CommonVideoView;
import com.xy.zuoyebao.work.StudentSoundsTempPath;
import com.tt.education.view.GestureView;
import com.tt.education.view.GestureViewListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.baidu.speech.EventListener;
import com.baidu.speech.EventManagerFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tt.education.utils.BitmapCompare;
import com.xy.basics.annex.CGRect;
import com.xy.basics.annex.ImageTalkFilterUtil;
import com.tt.education.utils.LineBoard;
import com.xy.basics.annex.util.AutoCheck;
import com.xy.basics.annex.util.StringPunctuationModel;
import com.xy.basics.annex.util.StringPunctuationUtil;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.zuoyebao.annex.finalNumber.FinalCoder;
import com.xy.zuoyebao.annex.util.SPUtils;
import com.tt.education.view.PointCloudMatchResult;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
/**
 * 作业执行activity
 *
 * Answer screen for one homework set. The layout is picked from busyworkType, and answers are
 * recorded either with the speech engine (speechType "2") or locally through start/stopRecording,
 * with at most three tries per question.
 *
 * Screen that binds the views for one basics work scene. It implements GestureViewListener so it
 * can receive callbacks from qgv25, which initView registers it on.
 *
 * Holds the scoring helpers for this work scene. Each helper splits yuyinSocre and otherScore into
 * per-question shares, weights each share by the question's star count, and returns the rounded
 * total.
 *
 * 做基础题
 *
 * Screen that shows one question at a time from questions and scores each answer type. A score is
 * written back as "star" on that question's JSON object, and a failed question is appended to
 * errorQuestions.
 *
 * Each timuN method builds the views for questions[questionIndex] into its own container. Any JSON
 * or index error is caught, and the views built so far are left on screen.
 *
 * Builds the screens for question types 26–33. Each timuNN reads questions at questionIndex and
 * fills its own views. Any exception is printed and the screen is left as far as it got.
 *
 * Builds the answer area for the current question, questions[questionIndex]; each timu method
 * clears its container and rebuilds it. Any exception is only printed, so whatever was added
 * before it stays on screen.
 *
 * Builds the answer views for question types 39 to 45 and 143 from questions[questionIndex]. Each
 * timu method clears its container before adding views.
 *
 * Renders each question type of a lesson; every timuNN method reads questions[questionIndex] and
 * fills the views of its own type, and any JSON or view error only logs its stack trace.
 *
 * Activity for the work-scene basics exercises. This part builds fill-in-the-blank questions:
 * blanks in the title show numbered placeholders, and tapping an option fills the next empty
 * blank.
 *
 * 作业场景页面
 *
 * Builds the question screens numbered 59 to 66 from questions[questionIndex]. Each timu method
 * catches and prints its own exceptions, so a malformed question leaves the screen partly filled.
 *
 * Activity that builds the screens for question types 67 to 71 from the entry of questions at
 * questionIndex.
 *
 * Builds the on-screen question for each question type. Each timuNN method reads the entry of
 * questions at questionIndex and fills views already held in fields for questionType NN.
 *
 * Renders the basic work question types. Each timuNNN method draws the question at questionIndex
 * for questionType id NNN.
 *
 * Renders question types 110–128. Each timuNNN reads questions[questionIndex] and fills its own
 * fixed set of views. Multi-valued fields (wordTitle, options, wordAnswer) hold their items joined
 * by "☆".
 *
 * 练习活动
 *
 * Scores spoken answers as 0 to 3 stars and keeps per-attempt scores and recordings for up to
 * three attempts (recordTimes 1 to 3).
 */
public class WorkSceneBasicsActivity extends ParentJichuActivity implements GestureViewListener,
        CircleProgressListener, PcmToWavListener {
    static {
        // Runs once when the class is first loaded, before any instance exists. If the native
        // library cannot be found, loading the class throws UnsatisfiedLinkError and the activity
        // can never be created.
        System.loadLibrary("pocketsphinx_jni");
    }

    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * Public and static, so its value is shared by every instance and any class can change it.
     */
    public static boolean isUploadSuccessFlag = true;
    private static long lastClickTime;
    /**
     * Static, so the remaining seconds carry over between instances of this activity. The starting
     * value of 60 applies only once per process, and anything that restarts the countdown has to
     * set it back first.
     */
    private static volatile Integer clockTime60S = 60;
    /**
     * These flags are static and volatile. They are shared by every instance, and a write from one
     * thread is seen by the others.
     */
    private static volatile boolean speeching = false;
    private static volatile boolean recordIsWorkingFlag = false;
    private static volatile boolean isSpeechWork = false;
    private static volatile int duration = 0;
    private String _wavPublicFilePath;
    private EventManager asr;
    private RelativeLayout basics_view_last_108;
    private RelativeLayout basics_view_last_109;
    private RelativeLayout basics_view_last_110;
    private RelativeLayout basics_view_last_111;
    private RelativeLayout basics_view_last_115;
    private RelativeLayout basics_view_last_116;
    private RelativeLayout basics_view_last_117;
    private RelativeLayout basics_view_last_118;
    private RelativeLayout basics_view_last_119;
    private RelativeLayout basics_view_last_123;
    private RelativeLayout basics_view_last_134;
    private RelativeLayout basics_view_last_51;
    private RelativeLayout basics_view_last_55;
    private RelativeLayout basics_view_last_61;
    private RelativeLayout basics_view_last_62;
    private RelativeLayout basics_view_last_65;
    private RelativeLayout basics_view_last_66;
    private RelativeLayout basics_view_last_69;
    private RelativeLayout basics_view_last_72;
    private RelativeLayout basics_view_last_77;
    private RelativeLayout basics_view_last_83;
    private RelativeLayout basics_view_last_84;
    private ResizableImageView bgImg;
    private LinearLayout buttons_ll;
    private Integer classProperty;
    private Integer classify;
    private TextView clock95;
    private int currentIndex;
    private ImageView false104;
    private ImageView false105;
    private ImageView false106;
    private ImageView false107;
    private ImageView false128;
    private ImageView false129;
    private ImageView false54;
    private ImageView false63;
    private ImageView false76;
    private ImageView false80;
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
    private LinearLayout oll100;
    private LinearLayout oll112no1;
    private LinearLayout oll112no2;
    private LinearLayout oll124;
    private LinearLayout oll21;
    private LinearLayout oll23;
    private LinearLayout oll30;
    private LinearLayout oll45;
    private LinearLayout oll48;
    private LinearLayout oll5;
    private LinearLayout oll53;
    private LinearLayout oll6;
    private LinearLayout oll68;
    private LinearLayout oll71no1;
    private LinearLayout oll71no2;
    private LinearLayout oll82;
    private LinearLayout olld100;
    private LinearLayout olld124;
    private LinearLayout olld53;
    private LinearLayout olld82;
    private OSSClient oss;
    private ImageButton playMySoundsBtn;
    private GestureView qgv25;
    private ImageView qib104;
    private ImageView qib106;
    private ImageView qib110;
    private ImageView qib112;
    private ImageView qib113;
    private ImageView qib115;
    private ImageView qib118;
    private ImageButton qib25;
    private ImageButton qib30;
    private ImageButton qib34;
    private ImageButton qib35;
    private ImageButton qib36;
    private ImageButton qib38;
    private ImageButton qib39;
    private ImageButton qib40;
    private ImageButton qib42;
    private ImageView qib55;
    private ImageView qib57;
    private ImageView qib58;
    private ImageView qib61;
    private ImageView qib64;
    private ImageView qib65;
    private ImageView qib66;
    private ImageView qib67;
    private ImageView qib68;
    private ImageView qib69;
    private ImageView qib70;
    private ImageView qib71;
    private ImageView qib74;
    private ImageView qib75;
    private ImageView qib76;
    private ImageView qib80;
    private ImageView qib81;
    private ImageView qib82;
    private ImageView qib84;
    private ImageView qiv101;
    private ImageView qiv102;
    private ImageView qiv104;
    private ImageView qiv105;
    private ImageView qiv111;
    private ImageView qiv117;
    private ImageView qiv123;
    private ImageView qiv125;
    private ImageView qiv127;
    private ImageView qiv129;
    private ImageView qiv130;
    private ImageView qiv131;
    private ImageView qiv132;
    private ImageView qiv135;
    private ImageView qiv20;
    private ImageView qiv21;
    private ImageView qiv23;
    private ImageView qiv29;
    private ImageView qiv3;
    private ImageView qiv33;
    private ImageView qiv34;
    private ImageView qiv35;
    private ImageView qiv42;
    private ImageView qiv43;
    private ImageView qiv45;
    private ImageView qiv46;
    private ImageView qiv471;
    private ImageView qiv472;
    private ImageView qiv48;
    private ImageView qiv49;
    private ImageView qiv50;
    private ImageView qiv54;
    private ImageView qiv60;
    private ImageView qiv62;
    private ImageView qiv63;
    private ImageView qiv64;
    private ImageView qiv65;
    private ImageView qiv72;
    private ImageView qiv73;
    private ImageView qiv74;
    private ImageView qiv75;
    private ImageView qiv76;
    private ImageView qiv81;
    private ImageView qiv83;
    private ImageView qiv85;
    private ImageView qiv86;
    private ImageView qiv87;
    private ImageView qiv88;
    private ImageView qiv90;
    private ImageView qiv93;
    private ImageView qiv96;
    private LinearLayout qll100;
    private RelativeLayout qll101;
    private RelativeLayout qll102;
    private RelativeLayout qll103;
    private FlexboxLayout qll110;
    private FlexboxLayout qll111;
    private LinearLayout qll112no1;
    private LinearLayout qll112no2;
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
    private RelativeLayout qll130;
    private RelativeLayout qll131;
    private RelativeLayout qll132;
    private RelativeLayout qll133;
    private FlexboxLayout qll134;
    private FlexboxLayout qll135;
    private FlexboxLayout qll143;
    private LinearLayout qll143sanjiao;
    private LinearLayout qll21;
    private LinearLayout qll23;
    private LinearLayout qll24;
    private RelativeLayout qll25;
    private LinearLayout qll30;
    private LinearLayout qll31;
    private RelativeLayout qll33;
    private RelativeLayout qll34;
    private RelativeLayout qll35;
    private RelativeLayout qll36;
    private RelativeLayout qll37;
    private RelativeLayout qll38;
    private RelativeLayout qll39;
    private RelativeLayout qll40;
    private RelativeLayout qll42;
    private LinearLayout qll43;
    private LinearLayout qll45;
    private LinearLayout qll48;
    private LinearLayout qll5;
    private FlexboxLayout qll51;
    private LinearLayout qll51sanjiao;
    private RelativeLayout qll52;
    private LinearLayout qll53;
    private LinearLayout qll55;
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
    private RelativeLayout qll69;
    private RelativeLayout qll70;
    private LinearLayout qll71no1;
    private LinearLayout qll71no2;
    private FlexboxLayout qll72;
    private RelativeLayout qll73;
    private RelativeLayout qll74;
    private RelativeLayout qll8;
    private RelativeLayout qll81;
    private LinearLayout qll82;
    private FlexboxLayout qll83;
    private FlexboxLayout qll84;
    private RelativeLayout qll97;
    private FlexboxLayout qllqll112;
    private FlexboxLayout qllqll113;
    private FlexboxLayout qllqll114;
    private FlexboxLayout qllqll71;
    private PaintView qpv29;
    private PaintView qpv47;
    private LinearLayout qrl35;
    private LinearLayout qrl42;
    private TextView qtv100;
    private TextView qtv102;
    private TextView qtv103;
    private TextView qtv105;
    private FlexboxLayout qtv110;
    private FlexboxLayout qtv111;
    private FlexboxLayout qtv115;
    private FlexboxLayout qtv116;
    private FlexboxLayout qtv117;
    private FlexboxLayout qtv119;
    private FlexboxLayout qtv121;
    private FlexboxLayout qtv123;
    private TextView qtv124;
    private TextView qtv126;
    private TextView qtv127;
    private TextView qtv128;
    private TextView qtv129;
    private TextView qtv131;
    private TextView qtv132;
    private TextView qtv133;
    private FlexboxLayout qtv134;
    private FlexboxLayout qtv143;
    private TextView qtv28;
    private TextView qtv30;
    private TextView qtv32;
    private TextView qtv4;
    private TextView qtv45;
    private TextView qtv49;
    private TextView qtv50;
    private FlexboxLayout qtv51;
    private RelativeLayout qtv52lltrlt;
    private RelativeLayout qtv53lltrlt;
    private TextView qtv54;
    private FlexboxLayout qtv55;
    private TextView qtv57;
    private TextView qtv58;
    private FlexboxLayout qtv61;
    private FlexboxLayout qtv62;
    private TextView qtv63;
    private RelativeLayout qtv64lltrlt;
    private FlexboxLayout qtv65;
    private FlexboxLayout qtv66;
    private FlexboxLayout qtv72;
    private TextView qtv80;
    private TextView qtv81;
    private FlexboxLayout qtv83;
    private FlexboxLayout qtv84;
    private TextView qtv86;
    private RelativeLayout qtv88lltrlt;
    private TextView qtv91;
    private TextView qtv94;
    private TextView qtvll103;
    private LinearLayout qtvll103srv;
    private TextView qtvll107;
    private TextView qtvll129;
    private TextView qtvll133;
    private LinearLayout qtvll133srv;
    private ScrollView qtvll52srv;
    private TextView qtvll54;
    private ScrollView qtvll59;
    private TextView qtvll95;
    private TextView qtvll99;
    private RelativeLayout question_view_26;
    private RelativeLayout question_view_27;
    private RelativeLayout question_view_41;
    private RelativeLayout question_view_44;
    private RelativeLayout question_view_47;
    private RelativeLayout question_view_7;
    private RelativeLayout question_view_9;
    private ImageButton recordBtn;
    private ImageButton recordBtnBasicsLianDu;
    private File recordFile; // 保存录音的文件
    private ImageButton recordWithoutSpeechBtn;
    private RelativeLayout rootRl;
    private String scheduleName;
    private SeekBar seek104;
    private SeekBar seek106;
    private SeekBar seek110;
    private SeekBar seek112;
    private SeekBar seek113;
    private SeekBar seek115;
    private SeekBar seek118;
    private SeekBar seek55;
    private SeekBar seek57;
    private SeekBar seek58;
    private SeekBar seek61;
    private SeekBar seek64;
    private SeekBar seek65;
    private SeekBar seek66;
    private SeekBar seek67;
    private SeekBar seek68;
    private SeekBar seek69;
    private SeekBar seek70;
    private SeekBar seek71;
    private SeekBar seek74;
    private SeekBar seek75;
    private SeekBar seek76;
    private SeekBar seek80;
    private SeekBar seek81;
    private SeekBar seek82;
    private SeekBar seek84;
    private SeekBar seek_work_index;
    private TextView seektime104;
    private TextView seektime106;
    private TextView seektime110;
    private TextView seektime112;
    private TextView seektime113;
    private TextView seektime115;
    private TextView seektime118;
    private TextView seektime55;
    private TextView seektime57;
    private TextView seektime58;
    private TextView seektime61;
    private TextView seektime64;
    private TextView seektime65;
    private TextView seektime66;
    private TextView seektime67;
    private TextView seektime68;
    private TextView seektime69;
    private TextView seektime70;
    private TextView seektime71;
    private TextView seektime74;
    private TextView seektime75;
    private TextView seektime76;
    private TextView seektime80;
    private TextView seektime81;
    private TextView seektime82;
    private TextView seektime84;
    private ScrollView sll129;
    private ScrollView sll54;
    private ImageView start_iv;
    private RelativeLayout start_rl;
    private TextView subTitleLab;
    private TextView titleLab;
    private TextView totalLab;
    private ImageView true104;
    private ImageView true105;
    private ImageView true106;
    private ImageView true107;
    private ImageView true128;
    private ImageView true129;
    private ImageView true54;
    private ImageView true63;
    private ImageView true76;
    private ImageView true80;
    private Integer type;
    private CommonVideoView videoView;

    /**
     * SimpleDateFormat keeps mutable state, so this instance must be used from one thread at a
     * time.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//新建格式化对象  精确到日期时间

    int successfulUploadCount = 0;
    boolean failureUploadFirstFlag = true;
    String objectKey = null;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the activity, which is
     * the main thread. That is why the posted runnables may touch views directly.
     */
    Handler speechHandler = new Handler();
    /**
     * Threshold in milliseconds. A press shorter than 300 ms is rejected as too short.
     */
    int speechTimeMillis = 300;

    /**
     * The two scores add up to 100, 30 plus 70. They are boxed Floats, so null must not reach
     * arithmetic on them.
     */
    Float yuyinSocre = 30f;
    Float otherScore = 70f;
    String starNum = "";
    /**
     * Boxed Integer counters. Incrementing one replaces the object, and unboxing a null would
     * throw NullPointerException.
     */
    Integer index = 0;
    Integer firstCount = 0;
    Integer secondCount = 0;
    Integer thirdCount = 0;
    boolean showStar = false;

    String wavPath = "";
    private int workTypeStatus = 0;
    private List<Integer> trueAnswerQuestionIdsList = new ArrayList<>();
    private List<StudentSoundsTempPath> studentSoundsTempPathList = new ArrayList<>();
    /**
     * Lets anonymous inner classes refer to the activity without WorkSceneBasicsActivity.this.
     */
    private WorkSceneBasicsActivity activity = this;
    private List<TextView> paixuAnswerEditTextList = new ArrayList<>();
    private int questionIndex = 0;
    private int busyworkType = 1;
    private JSONArray questions = new JSONArray();
    private JSONArray errorQuestions = new JSONArray();
    private JSONArray recordinfos = new JSONArray();
    private boolean submit = false;
    private boolean showScore = false;
    private int busyworkId = 1;
    private int classAge = 0;
    private int recordTimes = 1;
    private int continuousCorrect = 1;
    private boolean recorded = false;
    private int maxStar = 0;
    private String wavName = "";
    private String selected = "0";
    /**
     * Holds the moment this instance was constructed, not the moment any question began.
     */
    private Date beginTime = new Date();
    private String soundsUrl = "";
    private String videoUrl = "";
    private boolean rwed = false;
    private int rwtimes = 0;
    private int tabIndex = 0;
    private int screenWidth = 0;
    private int screeHeigh = 0;
    /**
     * Built once when the activity object is created, from the external storage root, for example
     * <root>/zuoyebao/record.pcm. Writing there needs the storage permissions listed in
     * needPermissions.
     */
    private String pcmPath = Environment.getExternalStorageDirectory() + "/zuoyebao/record.pcm";
    private String resultSentence = "";
    private String meaningResult = "";
    private long timeInterval1 = 0;
    /**
     * Captures the start time in timeInterval1 before anything else. A failure in the question
     * lookup does not stop the rest of the steps.
     */
    Runnable speechRunnable = new Runnable() {
        public void run() {
            timeInterval1 = System.currentTimeMillis();
            int id = 0;
            try {
                // If the question lookup throws, id stays 0. Sounds are then paused as for any
                // question other than 96, and speechStart receives 0.
                id = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
                // Question type 96 keeps its sounds playing while recording starts. Every other
                // type, including a failed lookup, pauses them.
                if (id != 96) {
                    pauseAllSounds();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // This runs whether or not the lookup succeeded, so videoView must already exist
            // whenever this runnable can fire.
            videoView.pause();
            // Speech type "1" starts nothing here, and any value other than "1" or "2" is ignored
            // as well. speechType must not be null, since equals is called on it.
            if (speechType.equals("1")) {

            } else if (speechType.equals("2")) {
                speechStart(id);
            }
            // Set even when no speech session was started, so any recording attempt counts as
            // recorded.
            recorded = true;
        }
    };

    // 手指按下时间
    private long touchBeginTime = 0;

    private int liaisonNumer = 0;    // 音频数目
    private List<String> liaisontitles = new ArrayList<>();
    private List<String> liaisonSoundsUrl = new ArrayList<>(); // 音频地址列表
    private List<Integer> liaisonSoundsTimes = new ArrayList<>();
    private List<Integer> liaisonSoundsStar = new ArrayList<>();
    private List<String> liaisonUploadSrc = new ArrayList<>();
    private List<String> liaisonPlaySoundsSrc = new ArrayList<>();

    private List<String> mostTextTexts = new ArrayList<>();
    private List<String> mostTextAnswerChoose = new ArrayList<>();
    private List<String> mostTextAnswer = new ArrayList<>();

    private List<TextView> dianxuanAnswerTextViewList = new ArrayList<>();
    private List<TextView> dianxuanChooseTextViewList = new ArrayList<>();

    private MediaRecorder mediaRecorder = null;

    /**
     * Six option labels, A to F. An index of 6 or more throws ArrayIndexOutOfBoundsException.
     */
    private String[] ansOpt = new String[]{"A", "B", "C", "D", "E", "F"};

    // 倒计时，每秒减一；到 0 时若仍在录音则结束录音
    Runnable timeClock95 = new Runnable() {
        public void run() {
            if (clockTime60S > 0) {
                clockTime60S--;
                // The empty string concatenation is required. setText(int) would treat the bare
                // number as a string resource id and fail at runtime.
                clock95.setText(clockTime60S + "");
                // Each tick posts exactly one follow-up, so a single post starts one countdown
                // chain. Posting the runnable a second time starts a second chain, and the counter
                // then drops two per second.
                speechHandler.postDelayed(timeClock95, 1000);
            } else {
                // At zero the chain stops rescheduling. If no recording is active, it ends without
                // touching any view.
                if (recordIsWorkingFlag) {
                    recordBtn.setBackgroundResource(R.mipmap.play1_basics);
                    recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play1_basics);
                    recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play1_basics);
                    luyin_topimg_noclick.setVisibility(View.GONE);
                    recordIsWorkingFlag = false;  //没录音
                    Log.e("zjp", "松开了");

                    // A press shorter than speechTimeMillis cancels the pending speechRunnable so
                    // speech never starts. The code still falls through to stop any running speech
                    // and call progressComplete.
                    if (System.currentTimeMillis() - touchBeginTime < speechTimeMillis) {
                        toast("录音时间太短");
                        speechHandler.removeCallbacks(speechRunnable);
                        nextBtn.setVisibility(View.VISIBLE);   //显示下一段
                        playMySoundsBtn.setVisibility(View.GONE);
                    }
                    if (speeching) {
                        // Guarded by speeching and cleared right after, so speechStop is not
                        // called for a session that was never started or was already stopped.
                        speechStop();
                        speeching = false;
                    }
                    progressComplete();
                }
            }
        }
    };

    /**
     * Read only when speechRunnable runs, so changing it before the post fires decides which
     * branch is taken.
     */
    private String speechType = "1";

    /**
     * RECORD_AUDIO and the storage permissions are dangerous permissions that must be granted at
     * runtime. INTERNET is granted at install time.
     */
    protected String[] needPermissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.INTERNET", "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.RECORD_AUDIO"};


    /**
     * Android creates activities through this no-argument constructor. All field initializers,
     * including pcmPath and beginTime, run as part of it.
     */
    public WorkSceneBasicsActivity() {
    }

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
                        com.alibaba.fastjson.JSONObject params1 = JSON.parseObject(params);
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

    /**
     * Binds every view field by id from the activity's content view, so it must run after the
     * content view is set. Otherwise each lookup returns null and later calls on these fields
     * throw. Calling it twice only rebinds the same views. It also installs the touch and click
     * handlers, so those are replaced rather than stacked.
     */
    public void initView() {
        rootRl = findViewById(R.id.rootRl);
        lingdang_iv = findViewById(R.id.lingdang_iv);
        noLab = findViewById(R.id.noLab);
        totalLab = findViewById(R.id.totalLab);
        titleLab = findViewById(R.id.titleLab);
        subTitleLab = findViewById(R.id.subTitleLab);
        videoView = findViewById(R.id.videoView);
        recordBtn = findViewById(R.id.recordBtn);
        recordWithoutSpeechBtn = findViewById(R.id.recordWithoutSpeechBtn);
        qiv3 = findViewById(R.id.qiv3);
        qtv4 = findViewById(R.id.qtv4);
        qll5 = findViewById(R.id.qll5);
        oll5 = findViewById(R.id.oll5);
        qll6 = findViewById(R.id.qll6);
        oll6 = findViewById(R.id.oll6);
        question_view_7 = findViewById(R.id.question_view_7);
        qll8 = findViewById(R.id.qll8);
        question_view_9 = findViewById(R.id.question_view_9);
        qiv20 = findViewById(R.id.qiv20);
        qiv21 = findViewById(R.id.qiv21);
        qll21 = findViewById(R.id.qll21);
        oll21 = findViewById(R.id.oll21);
        qll23 = findViewById(R.id.qll23);
        oll23 = findViewById(R.id.oll23);
        qll24 = findViewById(R.id.qll24);
        question_view_26 = findViewById(R.id.question_view_26);
        question_view_27 = findViewById(R.id.question_view_27);
        qtv28 = findViewById(R.id.qtv28);
        qll25 = findViewById(R.id.qll25);
        // qgv25 must be assigned before the listener line that follows it, which dereferences this
        // field.
        qgv25 = findViewById(R.id.qgv25);
        buttons_ll = findViewById(R.id.buttons_ll);
        // The listener can only be attached after qgv25 is assigned just above. If the layout has
        // no qgv25 id, this line throws NullPointerException.
        qgv25.gestureViewListener = this;
        qpv29 = findViewById(R.id.qpv29);
        qiv29 = findViewById(R.id.qiv29);
        gestureBoard = findViewById(R.id.gestureBoard);
        start_iv = findViewById(R.id.start_iv);
        start_rl = findViewById(R.id.start_rl);
        guli_iv = findViewById(R.id.guli_iv);
        nextBtn = findViewById(R.id.nextBtn);
        qiv23 = findViewById(R.id.qiv23);
        qib25 = findViewById(R.id.qib25);
        qib30 = findViewById(R.id.qib30);
        qtv30 = findViewById(R.id.qtv30);
        qll30 = findViewById(R.id.qll30);
        oll30 = findViewById(R.id.oll30);
        qll31 = findViewById(R.id.qll31);
        qiv33 = findViewById(R.id.qiv33);
        qll33 = findViewById(R.id.qll33);
        qib34 = findViewById(R.id.qib34);
        qiv34 = findViewById(R.id.qiv34);
        qll34 = findViewById(R.id.qll34);
        qrl35 = findViewById(R.id.qrl35);
        qiv35 = findViewById(R.id.qiv35);
        qib35 = findViewById(R.id.qib35);
        qll35 = findViewById(R.id.qll35);
        qib36 = findViewById(R.id.qib36);
        qll36 = findViewById(R.id.qll36);
        qll37 = findViewById(R.id.qll37);
        qib38 = findViewById(R.id.qib38);
        qll38 = findViewById(R.id.qll38);
        qib39 = findViewById(R.id.qib39);
        qll39 = findViewById(R.id.qll39);
        qib40 = findViewById(R.id.qib40);
        qll40 = findViewById(R.id.qll40);
        question_view_41 = findViewById(R.id.question_view_41);
        qtv32 = findViewById(R.id.qtv32);
        qrl42 = findViewById(R.id.qrl42);
        qiv42 = findViewById(R.id.qiv42);
        qib42 = findViewById(R.id.qib42);
        qll42 = findViewById(R.id.qll42);
        qiv43 = findViewById(R.id.qiv43);
        qll43 = findViewById(R.id.qll43);
        question_view_44 = findViewById(R.id.question_view_44);
        qiv45 = findViewById(R.id.qiv45);
        qtv45 = findViewById(R.id.qtv45);
        qll45 = findViewById(R.id.qll45);
        oll45 = findViewById(R.id.oll45);
        qiv46 = findViewById(R.id.qiv46);
        question_view_47 = findViewById(R.id.question_view_47);
        qpv47 = findViewById(R.id.qpv47);
        qiv471 = findViewById(R.id.qiv471);
        qiv472 = findViewById(R.id.qiv472);
        qiv48 = findViewById(R.id.qiv48);
        qll48 = findViewById(R.id.qll48);
        oll48 = findViewById(R.id.oll48);
        qiv49 = findViewById(R.id.qiv49);
        qtv49 = findViewById(R.id.qtv49);
        qiv50 = findViewById(R.id.qiv50);
        qtv50 = findViewById(R.id.qtv50);
        new Thread().getPriority();
        recordBtnBasicsLianDu = findViewById(R.id.recordBtnBasicsLianDu);
        playMySoundsBtn = findViewById(R.id.playMySoundsBtn);
        // The seek bar must be found before its touch listener is set on the next line. A missing
        // seek_work_index id makes that call throw NullPointerException.
        seek_work_index = findViewById(R.id.seek_work_index);
        // consume touches so the progress bar cannot be dragged
        seek_work_index.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // This logs on every touch event reaching the seek bar, including each move event
                // during a drag, not once per gesture.
                Log.d("ACETEST","监听");
                // Returning true marks the event as handled, so the seek bar's own onTouchEvent
                // never runs. Its position can then change only from code.
                return true;
            }
        });
        // The overlay view must exist in the layout, because the click listener is attached to it
        // immediately after this lookup.
        luyin_topimg_noclick = findViewById(R.id.luyin_topimg_noclick);
        // swallow clicks on the overlay
        luyin_topimg_noclick.setOnClickListener(new View.OnClickListener() {
            // Any click listener, even an empty one, makes the view clickable. Taps on it
            // therefore stop here instead of reaching the views underneath.
            @Override
            public void onClick(View view) {

            }
        });
        basics_view_last_51 = findViewById(R.id.basics_view_last_51);
        // Inflating with a null root and attachToRoot false gives a detached view tree. The root
        // element's layout attributes are dropped, so whoever adds it to a parent must supply
        // LayoutParams or accept defaults. Each inflate call builds a new instance, so
        // qll51sanjiao and qll143sanjiao are separate views even though they come from the same
        // layout.
        qll51sanjiao = (LinearLayout)LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics,null,false);
        qll143sanjiao  = (LinearLayout)LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics,null,false);
        // The cast requires the root element of this layout to be a FlexboxLayout. If it is not,
        // the cast throws ClassCastException here. The arrow layout used for the sanjiao fields
        // must likewise have a LinearLayout root.
        qll143 = (FlexboxLayout)LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics,null,false);
        // findViewById searches only the activity's content view. That view does not include the
        // detached trees inflated just above, so qtv143 comes from the screen layout, not from
        // qll143.
        qtv143 = findViewById(R.id.qtv143);
        // qll51 and its arrow qll51sanjiao are separate detached instances. Each needs its own
        // parent before it can be shown.
        qll51 = (FlexboxLayout)LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics,null,false);
        qtv51 = findViewById(R.id.qtv51);
        qtvll52srv = findViewById(R.id.qtvll52srv);
        qtv52lltrlt = findViewById(R.id.qtv52lltrlt);
        qtv53lltrlt = findViewById(R.id.qtv53lltrlt);
        qll53 = findViewById(R.id.qll53);
        oll53 = findViewById(R.id.oll53);
        olld53 = findViewById(R.id.olld53);
        qtv54 = findViewById(R.id.qtv54);
        true54 = findViewById(R.id.true54);
        false54 = findViewById(R.id.false54);
        qtvll54 = findViewById(R.id.qtvll54);
        sll54 = findViewById(R.id.sll54);
        basics_view_last_55 = findViewById(R.id.basics_view_last_55);
        qll55 = findViewById(R.id.qll55);
        qtv55 = findViewById(R.id.qtv55);
        seek55 = findViewById(R.id.seek55);
        qib55 = findViewById(R.id.qib55);
        seektime55 = findViewById(R.id.seektime55);
        qtv57 = findViewById(R.id.qtv57);
        qll57 = findViewById(R.id.qll57);
        seek57 = findViewById(R.id.seek57);
        qib57 = findViewById(R.id.qib57);
        seektime57 = findViewById(R.id.seektime57);
        qtv58 = findViewById(R.id.qtv58);
        seek58 = findViewById(R.id.seek58);
        qib58 = findViewById(R.id.qib58);
        seektime58 = findViewById(R.id.seektime58);
        qtvll59 = findViewById(R.id.qtvll59);
        // Like the pairs for 51 and 143, this builds a fresh arrow and item pair for slot 59. None
        // of these pairs is shared between slots, so adding one to a parent does not move another
        // slot's views.
        qll59sanjiao = (LinearLayout)LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics,null,false);
        qll59 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics,null,false);
        qiv60 = findViewById(R.id.qiv60);
        qll60 = findViewById(R.id.qll60);
        basics_view_last_61 = findViewById(R.id.basics_view_last_61);
        // These are fresh detached arrow and item instances for slot 61. The same applies to the
        // 62, 65, 115, 116 and 117 pairs below.
        qll61sanjiao = (LinearLayout)LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics,null,false);
        qll61 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics,null,false);
        qtv61 = findViewById(R.id.qtv61);
        seek61 = findViewById(R.id.seek61);
        qib61 = findViewById(R.id.qib61);
        seektime61 = findViewById(R.id.seektime61);
        basics_view_last_62 = findViewById(R.id.basics_view_last_62);
        qll62sanjiao = (LinearLayout)LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics,null,false);
        qll62 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics,null,false);
        qtv62 = findViewById(R.id.qtv62);
        qiv62 = findViewById(R.id.qiv62);
        qtv63 = findViewById(R.id.qtv63);
        qiv63 = findViewById(R.id.qiv63);
        true63 = findViewById(R.id.true63);
        false63 = findViewById(R.id.false63);
        qtv64lltrlt = findViewById(R.id.qtv64lltrlt);
        qiv64 = findViewById(R.id.qiv64);
        seek64 = findViewById(R.id.seek64);
        qib64 = findViewById(R.id.qib64);
        seektime64 = findViewById(R.id.seektime64);
        basics_view_last_65 = findViewById(R.id.basics_view_last_65);
        qll65sanjiao = (LinearLayout)LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics,null,false);
        qll65 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics,null,false);
        qtv65 = findViewById(R.id.qtv65);
        qiv65 = findViewById(R.id.qiv65);
        seek65 = findViewById(R.id.seek65);
        qib65 = findViewById(R.id.qib65);
        seektime65 = findViewById(R.id.seektime65);
        qtv66 = findViewById(R.id.qtv66);
        qll66 = findViewById(R.id.qll66);
        seek66 = findViewById(R.id.seek66);
        qib66 = findViewById(R.id.qib66);
        seektime66 = findViewById(R.id.seektime66);
        basics_view_last_66 = findViewById(R.id.basics_view_last_66);
        qll67 = findViewById(R.id.qll67);
        seek67 = findViewById(R.id.seek67);
        qib67 = findViewById(R.id.qib67);
        seektime67 = findViewById(R.id.seektime67);
        qll68 = findViewById(R.id.qll68);
        oll68 = findViewById(R.id.oll68);
        seek68 = findViewById(R.id.seek68);
        qib68 = findViewById(R.id.qib68);
        seektime68 = findViewById(R.id.seektime68);
        qll69 = findViewById(R.id.qll69);
        seek69 = findViewById(R.id.seek69);
        qib69 = findViewById(R.id.qib69);
        seektime69 = findViewById(R.id.seektime69);
        basics_view_last_69 = findViewById(R.id.basics_view_last_69);
        qib70 = findViewById(R.id.qib70);
        qll70 = findViewById(R.id.qll70);
        seek70 = findViewById(R.id.seek70);
        qib70 = findViewById(R.id.qib70);
        seektime70 = findViewById(R.id.seektime70);
        qll71no1 = findViewById(R.id.qll71no1);
        qll71no2 = findViewById(R.id.qll71no2);
        oll71no1 = findViewById(R.id.oll71no1);
        oll71no2 = findViewById(R.id.oll71no2);
        qllqll71 = findViewById(R.id.qllqll71);
        seek71 = findViewById(R.id.seek71);
        qib71 = findViewById(R.id.qib71);
        seektime71 = findViewById(R.id.seektime71);
        qtv72 = findViewById(R.id.qtv72);
        qll72 = findViewById(R.id.qll72);
        qiv72 = findViewById(R.id.qiv72);
        basics_view_last_72 = findViewById(R.id.basics_view_last_72);
        qll73 = findViewById(R.id.qll73);
        qiv73 = findViewById(R.id.qiv73);
        qiv74 =findViewById(R.id.qiv74);
        seek74 = findViewById(R.id.seek74);
        qib74 = findViewById(R.id.qib74);
        seektime74 = findViewById(R.id.seektime74);
        qiv75 = findViewById(R.id.qiv75);
        seek75 = findViewById(R.id.seek75);
        qib75 = findViewById(R.id.qib75);
        seektime75 = findViewById(R.id.seektime75);
        qiv76 = findViewById(R.id.qiv76);
        lable76 = findViewById(R.id.lable76);
        true76 = findViewById(R.id.true76);
        false76 = findViewById(R.id.false76);
        seek76 = findViewById(R.id.seek76);
        qib76 = findViewById(R.id.qib76);
        seektime76 = findViewById(R.id.seektime76);
        basics_view_last_77 = findViewById(R.id.basics_view_last_77);
        qtv80 = findViewById(R.id.qtv80);
        true80 = findViewById(R.id.true80);
        false80 = findViewById(R.id.false80);
        seek80 = findViewById(R.id.seek80);
        qib80 = findViewById(R.id.qib80);
        seektime80 = findViewById(R.id.seektime80);
        qtv81 = findViewById(R.id.qtv81);
        qiv81 = findViewById(R.id.qiv81);
        seek81 = findViewById(R.id.seek81);
        qib81 = findViewById(R.id.qib81);
        seektime81 = findViewById(R.id.seektime81);
        seek82 = findViewById(R.id.seek82);
        seektime82 = findViewById(R.id.seektime82);
        // qll82, oll82, lable82 and olld82 are distinct ids. Each field binds only its own
        // element, so swapping ids in the layout changes which view each field controls without
        // any error.
        qll82 = findViewById(R.id.qll82);
        oll82 = findViewById(R.id.oll82);
        lable82 = findViewById(R.id.lable82);
        olld82 = findViewById(R.id.olld82);
        qtv83 = findViewById(R.id.qtv83);
        qll83 = findViewById(R.id.qll83);
        qiv83 = findViewById(R.id.qiv83);
        basics_view_last_83 = findViewById(R.id.basics_view_last_83);
        qtv84 = findViewById(R.id.qtv84);
        qll84 = findViewById(R.id.qll84);
        seek84 = findViewById(R.id.seek84);
        qib84 = findViewById(R.id.qib84);
        seektime84 = findViewById(R.id.seektime84);
        basics_view_last_84 = findViewById(R.id.basics_view_last_84);
        qiv85 = findViewById(R.id.qiv85);
        qiv86 = findViewById(R.id.qiv86);
        qtv86 = findViewById(R.id.qtv86);
        qiv87 = findViewById(R.id.qiv87);
        qtv88lltrlt = findViewById(R.id.qtv88lltrlt);
        qiv88 = findViewById(R.id.qiv88);
        qiv90 = findViewById(R.id.qiv90);
        qtv91 = findViewById(R.id.qtv91);
        qiv93 = findViewById(R.id.qiv93);
        qtv94 = findViewById(R.id.qtv94);
        clock95 = findViewById(R.id.clock95);
        qtvll95 = findViewById(R.id.qtvll95);
        qiv96 = findViewById(R.id.qiv96);
        qll97 = findViewById(R.id.qll97);
        qtvll99 = findViewById(R.id.qtvll99);
        qtv100 = findViewById(R.id.qtv100);
        qll100 = findViewById(R.id.qll100);
        oll100 = findViewById(R.id.oll100);
        olld100 = findViewById(R.id.olld100);
        qiv101 = findViewById(R.id.qiv101);
        qiv102 = findViewById(R.id.qiv102);
        qtv102 = findViewById(R.id.qtv102);
        qtv103 = findViewById(R.id.qtv103);
        qtvll103srv = findViewById(R.id.qtvll103srv);
        qiv104 = findViewById(R.id.qiv104);
        true104 = findViewById(R.id.true104);
        false104 = findViewById(R.id.false104);
        seek104 = findViewById(R.id.seek104);
        qib104 = findViewById(R.id.qib104);
        seektime104 = findViewById(R.id.seektime104);
        qtv105 = findViewById(R.id.qtv105);
        qiv105 = findViewById(R.id.qiv105);
        true105 = findViewById(R.id.true105);
        false105 = findViewById(R.id.false105);
        seek106 = findViewById(R.id.seek106);
        qib106 = findViewById(R.id.qib106);
        seektime106 = findViewById(R.id.seektime106);
        true106 = findViewById(R.id.true106);
        false106 = findViewById(R.id.false106);
        qtvll107 = findViewById(R.id.qtvll107);
        true107 = findViewById(R.id.true107);
        false107 = findViewById(R.id.false107);
        basics_view_last_108 = findViewById(R.id.basics_view_last_108);
        basics_view_last_109 = findViewById(R.id.basics_view_last_109);
        qtv110 = findViewById(R.id.qtv110);
        qll110 = findViewById(R.id.qll110);
        basics_view_last_110 = findViewById(R.id.basics_view_last_110);
        seek110 = findViewById(R.id.seek110);
        qib110 = findViewById(R.id.qib110);
        seektime110 = findViewById(R.id.seektime110);
        qtv111 = findViewById(R.id.qtv111);
        qll111 = findViewById(R.id.qll111);
        basics_view_last_111 = findViewById(R.id.basics_view_last_111);
        qiv111 = findViewById(R.id.qiv111);
        // The two 112 rows each have a q and an o container, bound separately. Code that updates
        // one row has to touch both of that row's fields to keep them consistent.
        qll112no1 = findViewById(R.id.qll112no1);
        qll112no2 = findViewById(R.id.qll112no2);
        oll112no1 = findViewById(R.id.oll112no1);
        oll112no2 = findViewById(R.id.oll112no2);
        qllqll112 = findViewById(R.id.qllqll112);
        seek112 = findViewById(R.id.seek112);
        qib112 = findViewById(R.id.qib112);
        seektime112 = findViewById(R.id.seektime112);
        seek113 = findViewById(R.id.seek113);
        qib113 = findViewById(R.id.qib113);
        seektime113 = findViewById(R.id.seektime113);
        qllqll113 = findViewById(R.id.qllqll113);
        qllqll114 = findViewById(R.id.qllqll114);
        basics_view_last_115 = findViewById(R.id.basics_view_last_115);
        // These are the detached pop-up pair for slot 115, inflated the same way as the earlier
        // slots. They are not reachable through findViewById until added to the activity's
        // hierarchy.
        qll115sanjiao = (LinearLayout)LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics,null,false);
        qll115 = (FlexboxLayout)LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics,null,false);
        qtv115 = findViewById(R.id.qtv115);
        seek115 = findViewById(R.id.seek115);
        qib115 = findViewById(R.id.qib115);
        seektime115 = findViewById(R.id.seektime115);
        basics_view_last_116 = findViewById(R.id.basics_view_last_116);
        qll116sanjiao = (LinearLayout)LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics,null,false);
        qll116 = (FlexboxLayout)LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics,null,false);
        qtv116 = findViewById(R.id.qtv116);
        basics_view_last_117 = findViewById(R.id.basics_view_last_117);
        qll117sanjiao = (LinearLayout)LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics,null,false);
        qll117 = (FlexboxLayout)LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics,null,false);
        qtv117 = findViewById(R.id.qtv117);
        qiv117 = findViewById(R.id.qiv117);
        qll118 = findViewById(R.id.qll118);
        seek118 = findViewById(R.id.seek118);
        qib118  = findViewById(R.id.qib118);
        seektime118 = findViewById(R.id.seektime118);
        basics_view_last_118 = findViewById(R.id.basics_view_last_118);
        qtv119 = findViewById(R.id.qtv119);
        qll119 = findViewById(R.id.qll119);
        basics_view_last_119 = findViewById(R.id.basics_view_last_119);
        qll120 = findViewById(R.id.qll120);
        qtv121 = findViewById(R.id.qtv121);
        qtv123 = findViewById(R.id.qtv123);
        qll123 = findViewById(R.id.qll123);
        qiv123 = findViewById(R.id.qiv123);
        basics_view_last_123 = findViewById(R.id.basics_view_last_123);
        qtv124 = findViewById(R.id.qtv124);
        qll124 = findViewById(R.id.qll124);
        oll124 = findViewById(R.id.oll124);
        olld124 = findViewById(R.id.olld124);
        qiv125 = findViewById(R.id.qiv125);
        qtv126 = findViewById(R.id.qtv126);
        qiv127 = findViewById(R.id.qiv127);
        qtv127 = findViewById(R.id.qtv127);
        qtv128 = findViewById(R.id.qtv128);
        true128 = findViewById(R.id.true128);
        false128 = findViewById(R.id.false128);
        qtv129 = findViewById(R.id.qtv129);
        true129 = findViewById(R.id.true129);
        false129 = findViewById(R.id.false129);
        qtvll129 = findViewById(R.id.qtvll129);
        sll129 = findViewById(R.id.sll129);
        qiv130 = findViewById(R.id.qiv130);
        qll130 = findViewById(R.id.qll130);
        qiv131 = findViewById(R.id.qiv131);
        qtv131 = findViewById(R.id.qtv131);
        qiv132 = findViewById(R.id.qiv132);
        qtv132 = findViewById(R.id.qtv132);
        qtv133 = findViewById(R.id.qtv133);
        qtvll133srv = findViewById(R.id.qtvll133srv);
        qtv134 = findViewById(R.id.qtv134);
        qll134 = findViewById(R.id.qll134);
        basics_view_last_134 = findViewById(R.id.basics_view_last_134);
        // This is the last lookup. Every field assigned in this method now refers either to a view
        // in the activity's content view or to one of the detached inflated trees.
        qll135 = findViewById(R.id.qll135);
    }
    private void initOSSClient(){
        String endpoint = "https://oss-cn-zhangjiakou.aliyuncs.com";
        String AccessKeyId= dataApp.getOssACCESS_ID();
        String AccessKeySecret=dataApp.getOssACCESS_KEY();
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(AccessKeyId, AccessKeySecret);
        ClientConfiguration conf = new ClientConfiguration();
        // Connect and socket timeouts are 15 s each, with at most 8 parallel requests and 2
        // retries.
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        oss = new OSSClient(getApplicationContext(), endpoint, credentialProvider,conf);
    }
    private void audioPCMtoMP3(){
        if(pcmPath!=null){
            File file=new File(pcmPath);
            if(file.exists()){
                // The WAV file is written beside the PCM file, and the result arrives through the
                // PcmToWavListener callback on this activity.
                String _wavFilePath=pcmPath.replace(".pcm",".wav");
                PcmToWavUtil ptwu=new PcmToWavUtil();
                ptwu.setPcmToWavListener(this);
                ptwu.pcmToWav(pcmPath,_wavFilePath);
            }
        }

    }

    private void chuti(){
        // Once the index passes the last question, the record controls are hidden and the run ends
        // according to workTypeStatus. Values other than 1, 2 and 3 leave the activity open.
        if (questionIndex<questions.length()) {
            chutiinfo();
        }else{
            pauseAllSounds();
            if(recordBtn!=null){
                recordBtn.setVisibility(View.INVISIBLE);
            }
            if(recordWithoutSpeechBtn!=null){
                recordWithoutSpeechBtn.setVisibility(View.INVISIBLE);
            }
            if(recordBtnBasicsLianDu!=null){
                recordBtnBasicsLianDu.setVisibility(View.INVISIBLE);
            }
            try {
                if(workTypeStatus==1) {
                    sendRecord();
                }else if(workTypeStatus==2) {
                    activity.finish();
                }else if(workTypeStatus==3) {
                    sendRecordError();
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    protected void speechStop() {
        // Only speech type "2" drives the recognizer, and it is stopped only while a recognition
        // is running.
        if (speeching) {if (speechType.equals("2")){
            asr.send("asr.stop", "{}", null, 0, 0);
        }
        }

    }

    private void stopRecording() {
        try {
            if (mediaRecorder != null) {
                mediaRecorder.stop();
                mediaRecorder.release();
                // Nulling the recorder makes a second stop call skip straight to pausing the
                // video.
                mediaRecorder = null;
                if (recordFile.exists()) {

                }
            }
            // The video is paused even when no recording was active.
            videoView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void startRecording() {
        try {
            // The recording goes next to the PCM path with an .amr extension, so pcmPath must
            // already be set.
            String _wavFilePath=pcmPath.replace(".pcm",".amr");
            recordFile = new File(_wavFilePath);
            mediaRecorder = new MediaRecorder();
            // A leftover file from an earlier attempt is deleted before recording starts.
            if (recordFile.exists()) {
                recordFile.delete();
            }
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            mediaRecorder.setOutputFile(recordFile.getAbsolutePath());//设置录音储存路径
            recorded=true;
            mediaRecorder.prepare();
            mediaRecorder.start();//开始录音
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void daXing(int xing) {
        Resources res = getResources();
        String pkgName = getPackageName();
        // The star image is looked up by the name "star" plus the count in mipmap. The banner
        // hides itself after 1.5 s.
        int rid2=res.getIdentifier("star"+xing,"mipmap",pkgName);
        start_iv.setImageResource(rid2);
        start_rl.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable(){
            public void run() {
                start_rl.setVisibility(View.GONE);
            }
        }, 1500);
    }

    private void chutiinfo(){
        // Per-question state is reset here, before any view or handler for the new question runs.
        maxStar=0;
        nowPlaySeekBar=null;
        nowPlaySeekBarTime=null;
        soundsUrl="";
        videoUrl="";
        wavName="";
        recordTimes=0;
        recorded=false;
        selected="";
        rwed=false;
        _wavPublicFilePath="";
        pauseAllSounds();
        videoView.pause();
        try {
            seek_work_index.setMax(questions.length());
            // Progress is 1-based, so the last question fills the bar exactly.
            seek_work_index.setProgress((questionIndex+1));
            // On the last question the next button shows the submit image.
            if(questionIndex==questions.length()-1){
                nextBtn.setBackgroundResource(R.mipmap.next_submit2_basics);
            }
            // The start time is written into the shared question object and is overwritten each
            // time this question is shown again.
            questions.getJSONObject(questionIndex).put("beginTime",format.format(new Date()));
            org.json.JSONObject question;
            rwtimes=0;
            question = questions.getJSONObject(questionIndex);
            noLab.setText((questionIndex+1)+"");
            titleLab.setTextSize(TypedValue.COMPLEX_UNIT_DIP,20);
            titleLab.setText(question.getString("name").replace("。",""));
            subTitleLab.setText(question.getString("subName"));
            videoView.setVisibility(View.GONE);
            recordWithoutSpeechBtn.setVisibility(View.GONE);
            recordBtn.setVisibility(View.GONE);
            recordBtnBasicsLianDu.setVisibility(View.GONE);
            viewsHidden();
            int questionId = question.getJSONObject("questionType").getInt("id");
            Log.i("出题TYPE ID",questionId+"");
            //这里是view的id，不是问题的type的Id
            int id;
            // Type ids above 50 use the "basics_view_last_" layout ids and the rest use
            // "question_view_<id>_basics". An unknown name resolves to 0, which findViewById does
            // not match, so no view is shown.
            if(questionId>50){
                //后置题目后走这里
                id = activity.getResources().getIdentifier("basics_view_last_" + questionId, "id", activity.getPackageName());
            }else{
                //其他题目走这里
                id = activity.getResources().getIdentifier("question_view_" + questionId+"_basics", "id", activity.getPackageName());
                Log.i("出题TYPE ID",questionId+"");
            }
            if(findViewById(id)!=null)
                findViewById(id).setVisibility(View.VISIBLE);
            Log.e("***", "timu" + questionId);
            Log.e("出题内容", question.toString());
            recordBtn.setBackgroundResource(R.mipmap.play1_basics);
            recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play1_basics);
            recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play1_basics);
            luyin_topimg_noclick.setVisibility(View.GONE);
            recordIsWorkingFlag=false;
            playMySoundsBtn.setVisibility(View.GONE);
            playMySoundsBtn.setImageResource(R.mipmap.smile1);
            pcmPath=null;
            Log.e("questionTypeId", questionId + "");
            //根据获取方法的名称获取对应的方法
            Method process = activity.getClass().getMethod("timu" + questionId);
            process.invoke(activity);
            duration=0;
            //计算播放时长
            if(question.has("soundAnswer")&&!question.getString("soundAnswer").equals("null")){
                org.json.JSONObject soundAnswer=question.getJSONObject("soundAnswer");
                if(soundAnswer.has("duration")){
                    // The duration is given in seconds and converted to milliseconds, e.g. 2.4
                    // becomes 2400, and with the 3000 added below it becomes 5400.
                    duration=(int)Math.round(soundAnswer.getDouble("duration")*1000);
                }
                // A missing or zero duration falls back to 10 s, so the total becomes 13000 ms.
                if(duration==0){
                    duration+=10*1000;
                }
                duration+=3*1000;
            }else{
                // Without a sound answer, the longest entry in "sounds" plus 3 s wins, e.g.
                // durations 1.2 and 4.5 give 7500 ms. A zero-length sound gives 3000, which is
                // raised to 9000.
                JSONArray soundArray=question.getJSONArray("sounds");
                for(int i=0;i<soundArray.length();i++){
                    org.json.JSONObject sound=soundArray.getJSONObject(i);
                    if(duration<(int)Math.round(sound.getDouble("duration")*1000)+3*1000){
                        duration=(int)Math.round(sound.getDouble("duration")*1000)+3*1000;
                        if(duration==3*1000){
                            duration+=6*1000;
                        }
                    }
                }
            }
            nextBtn.setVisibility(View.VISIBLE);
        }catch (JSONException e){
            e.printStackTrace();
        }catch (NoSuchMethodException e){
            e.printStackTrace();
        }catch (IllegalAccessException e){
            e.printStackTrace();
        }catch (InvocationTargetException e){
            e.printStackTrace();
        }
    }
	/**
	 * Scores the finished exercise and stores its stars and finished state. It then gathers the
	 * question paper and error questions for the current type, works out a weighted pronunciation
	 * score, submits it through addRecord and closes the activity. type, classify and
	 * classProperty are unboxed when compared or switched on, so each must be non-null when
	 * reached. For type 6, scheduleName must also be non-null.
	 */
	void sendRecord() throws Exception{
		Log.i("先提交音频", "开始");

		Integer score = 0;//需要计算本次答题的总得分
		for (int i = 0; i < questions.length(); i++) {
			int star = questions.getJSONObject(i).getInt("star");
			score += star;
		}
		//获取最大分数
		Integer totalScore = 3 * questions.length();//需要计算总分值
		Integer starCount = 0;//需要计算获得的星级
		// With no questions totalScore is 0, so the method returns here. No star or finished state
		// is saved, and the activity is not closed.
		if(totalScore==null || totalScore==0) return;
		//从百分制转化为五星级制
		starCount = (int) Math.round(score * 1.0 / totalScore * 5);
		// Caps the result at 5 in case a question holds more than 3 stars. A result of 0 stays 0.
		if( starCount > 0 )
			starCount = starCount > 5 ? 5 : starCount;

		List<StudentSoundsTempPath> mStudentSoundsTempPathList = new ArrayList<>();

		//新增星星
		dataApp.setStar(busyworkId,classify, starCount);

		//打完后变为true
		dataApp.setFinished(busyworkId,classify);

		//更新星星
		dataApp.setUnfinishedBasicsJSError(busyworkId,classify,dataApp.getUnfinishedBasicsError(busyworkId,classify),starCount,score);

		JSONArray questions_paper = new JSONArray();//具体试题题目
		JSONArray errorQuestions=new JSONArray();//错题
		boolean flag_temp;
		// Read once before the branches. The first-commit paths below store it as true, and the
		// reading path overrides the local copy to false.
		boolean flag_IsFirstCommit= dataApp.getIsFirstCommit(busyworkId);
		// Types 5 and 11 share this path once parts 3, 4 and 5 are all finished here. On repeat
		// commits the part is picked by classify 3, 4 or 5.
		if ((type == 5 || type == 11) && dataApp.getUnfinishedBasicsJSError(busyworkId,3)!=null
				&& dataApp.getUnfinishedBasicsJSError(busyworkId,4)!=null && dataApp.getUnfinishedBasicsJSError(busyworkId,5)!=null) {
			JSONObject josnObject1=dataApp.getUnfinishedBasicsJSError(busyworkId,3);
			JSONObject josnObject2=dataApp.getUnfinishedBasicsJSError(busyworkId,4);
			JSONObject josnObject3=dataApp.getUnfinishedBasicsJSError(busyworkId,5);
			JSONArray errorQuestions1=josnObject1.getJSONArray("errorQuestions");
			for(int d1=0;d1<errorQuestions1.length();d1++){
				errorQuestions.put(errorQuestions1.get(d1));
			}
			JSONArray errorQuestions2=josnObject2.getJSONArray("errorQuestions");
			for(int d2=0;d2<errorQuestions2.length();d2++){
				errorQuestions.put(errorQuestions2.get(d2));
			}
			JSONArray errorQuestions3=josnObject3.getJSONArray("errorQuestions");
			for(int d1=0;d1<errorQuestions3.length();d1++){
				errorQuestions.put(errorQuestions3.get(d1));
			}
			// The flag is stored as true before the merge. If parsing below throws, the next call
			// takes the repeat path. A first commit sends every question and sound path gathered
			// here.
			if(flag_IsFirstCommit==false){
				dataApp.setIsFirstCommit(busyworkId,true);
				JSONArray questions_paper1=josnObject1.getJSONArray("questions");
				for(int d1=0;d1<questions_paper1.length();d1++){
					questions_paper.put(questions_paper1.get(d1));
				}
				JSONArray questions_paper2=josnObject2.getJSONArray("questions");
				for(int d2=0;d2<questions_paper2.length();d2++){
					questions_paper.put(questions_paper2.get(d2));
				}
				JSONArray questions_paper3=josnObject3.getJSONArray("questions");
				for(int d3=0;d3<questions_paper3.length();d3++){
					questions_paper.put(questions_paper3.get(d3));
				}
				String soundsTemPath_5=josnObject1.getString("studentSoundsTempPathList");
				// Null or empty strings are skipped. Any other string must parse as a JSON list of
				// StudentSoundsTempPath, or fastjson throws and the method stops before
				// submitting.
				if(soundsTemPath_5!=null&&!soundsTemPath_5.equals("")) {
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_5, new TypeReference<List<StudentSoundsTempPath>>() {
					}));
				}
				String soundsTemPath_6=josnObject2.getString("studentSoundsTempPathList");
				if(soundsTemPath_6!=null&&!soundsTemPath_6.equals("")) {
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_6, new TypeReference<List<StudentSoundsTempPath>>() {
					}));
				}
				String soundsTemPath_7=josnObject3.getString("studentSoundsTempPathList");
				if(soundsTemPath_7!=null&&!soundsTemPath_7.equals("")) {
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_7, new TypeReference<List<StudentSoundsTempPath>>() {
					}));
				}
			}else{
				// Repeat commits send only the part chosen by classify, and index records it as 1,
				// 2 or 3. A classify outside the cases leaves questions_paper empty and index
				// unchanged.
				switch (classify){
					case 3:
						JSONArray questions_paper1=josnObject1.getJSONArray("questions");
						index=1;
						for(int d1=0;d1<questions_paper1.length();d1++){
							questions_paper.put(questions_paper1.get(d1));
						}
						String soundsTemPath_u1=josnObject1.getString("studentSoundsTempPathList");
						if(soundsTemPath_u1!=null&&!soundsTemPath_u1.equals("")) {
							mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_u1, new TypeReference<List<StudentSoundsTempPath>>() {
							}));
						}

						break;
					case 4:
						index=2;
						JSONArray questions_paper2=josnObject2.getJSONArray("questions");
						for(int d2=0;d2<questions_paper2.length();d2++){
							questions_paper.put(questions_paper2.get(d2));
						}
						String soundsTemPath_u2=josnObject2.getString("studentSoundsTempPathList");
						if(soundsTemPath_u2!=null&&!soundsTemPath_u2.equals("")) {
							mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_u2, new TypeReference<List<StudentSoundsTempPath>>() {
							}));
						}
						break;
					case 5:
						index=3;
						JSONArray questions_paper3=josnObject3.getJSONArray("questions");
						for(int d3=0;d3<questions_paper3.length();d3++){
							questions_paper.put(questions_paper3.get(d3));
						}
						String soundsTemPath_u3=josnObject3.getString("studentSoundsTempPathList");
						if(soundsTemPath_u3!=null&&!soundsTemPath_u3.equals("")){
							mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_u3,new TypeReference<List<StudentSoundsTempPath>>(){}));
						}
						break;
				}
				// The per-part question counts are set only on the repeat path. A first commit
				// leaves these fields with their earlier values.
				firstCount = josnObject1.getJSONArray("questions").length();
				secondCount = josnObject2.getJSONArray("questions").length();
				thirdCount = josnObject3.getJSONArray("questions").length();
			}
			// Stars of classify 3, 4 and 5, in that order.
			starNum=dataApp.getStar(busyworkId,3)+","+dataApp.getStar(busyworkId,4)+","+dataApp.getStar(busyworkId,5);
			flag_temp=true;
		}
		//中段音素
		else if(type == 7 && dataApp.getUnfinishedBasicsJSError(busyworkId,9)!=null
				&& dataApp.getUnfinishedBasicsJSError(busyworkId,10)!=null && dataApp.getUnfinishedBasicsJSError(busyworkId,11)!=null){
			JSONObject josnObject1=dataApp.getUnfinishedBasicsJSError(busyworkId,9);
			JSONObject josnObject2=dataApp.getUnfinishedBasicsJSError(busyworkId,10);
			JSONObject josnObject3=dataApp.getUnfinishedBasicsJSError(busyworkId,11);
			JSONArray errorQuestions1=josnObject1.getJSONArray("errorQuestions");
			for(int d1=0;d1<errorQuestions1.length();d1++){
				errorQuestions.put(errorQuestions1.get(d1));
			}
			JSONArray errorQuestions2=josnObject2.getJSONArray("errorQuestions");
			for(int d2=0;d2<errorQuestions2.length();d2++){
				errorQuestions.put(errorQuestions2.get(d2));
			}
			JSONArray errorQuestions3=josnObject3.getJSONArray("errorQuestions");
			for(int d1=0;d1<errorQuestions3.length();d1++){
				errorQuestions.put(errorQuestions3.get(d1));
			}
			if(flag_IsFirstCommit==false){
				dataApp.setIsFirstCommit(busyworkId,true);
				JSONArray questions_paper1=josnObject1.getJSONArray("questions");
				for(int d1=0;d1<questions_paper1.length();d1++){
					questions_paper.put(questions_paper1.get(d1));
				}
				JSONArray questions_paper2=josnObject2.getJSONArray("questions");
				for(int d2=0;d2<questions_paper2.length();d2++){
					questions_paper.put(questions_paper2.get(d2));
				}
				JSONArray questions_paper3=josnObject3.getJSONArray("questions");
				for(int d3=0;d3<questions_paper3.length();d3++){
					questions_paper.put(questions_paper3.get(d3));
				}
				String soundsTemPath_1=josnObject1.getString("studentSoundsTempPathList");
				if(soundsTemPath_1!=null&&!soundsTemPath_1.equals("")) {
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_1, new TypeReference<List<StudentSoundsTempPath>>() {
					}));
				}
				String soundsTemPath_2=josnObject2.getString("studentSoundsTempPathList");
				if(soundsTemPath_2!=null&&!soundsTemPath_2.equals("")){
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_2,new TypeReference<List<StudentSoundsTempPath>>(){}));
				}
				String soundsTemPath_3=josnObject3.getString("studentSoundsTempPathList");
				if(soundsTemPath_3!=null&&!soundsTemPath_3.equals("")){
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_3,new TypeReference<List<StudentSoundsTempPath>>(){}));
				}
			}else{
				// Same flow as types 5 and 11, with parts picked by classify 9, 10 and 11.
				switch (classify){
					case 9:
						index=1;
						JSONArray questions_paper1=josnObject1.getJSONArray("questions");
						for(int d1=0;d1<questions_paper1.length();d1++){
							questions_paper.put(questions_paper1.get(d1));
						}
						String soundsTemPath_m1=josnObject1.getString("studentSoundsTempPathList");
						if(soundsTemPath_m1!=null&&!soundsTemPath_m1.equals("")){
							mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_m1,new TypeReference<List<StudentSoundsTempPath>>(){}));
						}
						break;
					case 10:
						index=2;
						JSONArray questions_paper2=josnObject2.getJSONArray("questions");
						for(int d2=0;d2<questions_paper2.length();d2++){
							questions_paper.put(questions_paper2.get(d2));
						}
						String soundsTemPath_m2=josnObject2.getString("studentSoundsTempPathList");
						if(soundsTemPath_m2!=null&&!soundsTemPath_m2.equals("")){
							mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_m2,new TypeReference<List<StudentSoundsTempPath>>(){}));
						}
						break;
					case 11:
						index=3;
						JSONArray questions_paper3=josnObject3.getJSONArray("questions");
						for(int d3=0;d3<questions_paper3.length();d3++){
							questions_paper.put(questions_paper3.get(d3));
						}
						String soundsTemPath_m3=josnObject3.getString("studentSoundsTempPathList");
						if(soundsTemPath_m3!=null&&!soundsTemPath_m3.equals("")){
							mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_m3,new TypeReference<List<StudentSoundsTempPath>>(){}));
						}
						break;
				}
				firstCount = josnObject1.getJSONArray("questions").length();
				secondCount = josnObject2.getJSONArray("questions").length();
				thirdCount = josnObject3.getJSONArray("questions").length();
			}
			starNum=dataApp.getStar(busyworkId,9)+","+dataApp.getStar(busyworkId,10)+","+dataApp.getStar(busyworkId,11);
			flag_temp=true;
		}
		//中段词语
		else if(type == 8 && dataApp.getUnfinishedBasicsJSError(busyworkId,12)!=null && dataApp.getUnfinishedBasicsJSError(busyworkId,13)!=null){
			// This type has only two parts, so thirdCount is never updated here.
			JSONObject josnObject1=dataApp.getUnfinishedBasicsJSError(busyworkId,12);
			JSONObject josnObject2=dataApp.getUnfinishedBasicsJSError(busyworkId,13);
			JSONArray errorQuestions1=josnObject1.getJSONArray("errorQuestions");
			for(int d1=0;d1<errorQuestions1.length();d1++){
				errorQuestions.put(errorQuestions1.get(d1));
			}
			JSONArray errorQuestions2=josnObject2.getJSONArray("errorQuestions");
			for(int d2=0;d2<errorQuestions2.length();d2++){
				errorQuestions.put(errorQuestions2.get(d2));
			}
			if(flag_IsFirstCommit==false){
				dataApp.setIsFirstCommit(busyworkId,true);
				JSONArray questions_paper1=josnObject1.getJSONArray("questions");
				for(int d1=0;d1<questions_paper1.length();d1++){
					questions_paper.put(questions_paper1.get(d1));
				}
				JSONArray questions_paper2=josnObject2.getJSONArray("questions");
				for(int d2=0;d2<questions_paper2.length();d2++){
					questions_paper.put(questions_paper2.get(d2));
				}
				String soundsTemPath_1=josnObject1.getString("studentSoundsTempPathList");
				if(soundsTemPath_1!=null&&!soundsTemPath_1.equals("")){
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_1,new TypeReference<List<StudentSoundsTempPath>>(){}));
				}
				String soundsTemPath_2=josnObject2.getString("studentSoundsTempPathList");
				if(soundsTemPath_2!=null&&!soundsTemPath_2.equals("")){
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_2,new TypeReference<List<StudentSoundsTempPath>>(){}));
				}

			}else{
				// Parts are picked by classify 12 and 13.
				switch (classify){
					case 12:

						index=1;
						JSONArray questions_paper1=josnObject1.getJSONArray("questions");
						for(int d1=0;d1<questions_paper1.length();d1++){
							questions_paper.put(questions_paper1.get(d1));
						}
						String soundsTemPath_w1=josnObject1.getString("studentSoundsTempPathList");
						if(soundsTemPath_w1!=null&&!soundsTemPath_w1.equals("")){
							mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_w1,new TypeReference<List<StudentSoundsTempPath>>(){}));
						}
						break;
					case 13:
						index=2;
						JSONArray questions_paper2=josnObject2.getJSONArray("questions");
						for(int d2=0;d2<questions_paper2.length();d2++){
							questions_paper.put(questions_paper2.get(d2));
						}
						String soundsTemPath_w2=josnObject2.getString("studentSoundsTempPathList");
						if(soundsTemPath_w2!=null&&!soundsTemPath_w2.equals("")){
							mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_w2,new TypeReference<List<StudentSoundsTempPath>>(){}));
						}
						break;
				}
				firstCount = josnObject1.getJSONArray("questions").length();
				secondCount = josnObject2.getJSONArray("questions").length();
			}
			// Fixed classify values, so both parts' stars are sent whichever part was just done.
			starNum=dataApp.getStar(busyworkId,12)+","+dataApp.getStar(busyworkId,13);
			flag_temp=true;
		}else if(type == 9 && dataApp.getUnfinishedBasicsJSError(busyworkId,14)!=null
				&& dataApp.getUnfinishedBasicsJSError(busyworkId,15)!=null && dataApp.getUnfinishedBasicsJSError(busyworkId,16)!=null){
			JSONObject josnObject1=dataApp.getUnfinishedBasicsJSError(busyworkId,14);
			JSONObject josnObject2=dataApp.getUnfinishedBasicsJSError(busyworkId,15);
			JSONObject josnObject3=dataApp.getUnfinishedBasicsJSError(busyworkId,16);
			JSONArray errorQuestions1=josnObject1.getJSONArray("errorQuestions");
			for(int d1=0;d1<errorQuestions1.length();d1++){
				errorQuestions.put(errorQuestions1.get(d1));
			}
			JSONArray errorQuestions2=josnObject2.getJSONArray("errorQuestions");
			for(int d2=0;d2<errorQuestions2.length();d2++){
				errorQuestions.put(errorQuestions2.get(d2));
			}
			JSONArray errorQuestions3=josnObject3.getJSONArray("errorQuestions");
			for(int d1=0;d1<errorQuestions3.length();d1++){
				errorQuestions.put(errorQuestions3.get(d1));
			}
			if(flag_IsFirstCommit==false){
				dataApp.setIsFirstCommit(busyworkId,true);
				JSONArray questions_paper1=josnObject1.getJSONArray("questions");
				for(int d1=0;d1<questions_paper1.length();d1++){
					questions_paper.put(questions_paper1.get(d1));
				}
				JSONArray questions_paper2=josnObject2.getJSONArray("questions");
				for(int d2=0;d2<questions_paper2.length();d2++){
					questions_paper.put(questions_paper2.get(d2));
				}
				JSONArray questions_paper3=josnObject3.getJSONArray("questions");
				for(int d3=0;d3<questions_paper3.length();d3++){
					questions_paper.put(questions_paper3.get(d3));
				}
				String soundsTemPath_1=josnObject1.getString("studentSoundsTempPathList");
				if(soundsTemPath_1!=null&&!soundsTemPath_1.equals("")){
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_1,new TypeReference<List<StudentSoundsTempPath>>(){}));
				}
				String soundsTemPath_2=josnObject2.getString("studentSoundsTempPathList");
				if(soundsTemPath_2!=null&&!soundsTemPath_2.equals("")){
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_2,new TypeReference<List<StudentSoundsTempPath>>(){}));
				}
				String soundsTemPath_3=josnObject3.getString("studentSoundsTempPathList");
				if(soundsTemPath_3!=null&&!soundsTemPath_3.equals("")){
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_3,new TypeReference<List<StudentSoundsTempPath>>(){}));
				}
			}else{
				// Parts are picked by classify 14, 15 and 16.
				switch (classify){
					case 14:
						index=1;
						JSONArray questions_paper1=josnObject1.getJSONArray("questions");
						for(int d1=0;d1<questions_paper1.length();d1++){
							questions_paper.put(questions_paper1.get(d1));
						}
						String soundsTemPath_m1=josnObject1.getString("studentSoundsTempPathList");
						if(soundsTemPath_m1!=null&&!soundsTemPath_m1.equals("")){
							mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_m1,new TypeReference<List<StudentSoundsTempPath>>(){}));
						}
						break;
					case 15:
						index=2;
						JSONArray questions_paper2=josnObject2.getJSONArray("questions");
						for(int d2=0;d2<questions_paper2.length();d2++){
							questions_paper.put(questions_paper2.get(d2));
						}
						String soundsTemPath_m2=josnObject2.getString("studentSoundsTempPathList");
						if(soundsTemPath_m2!=null&&!soundsTemPath_m2.equals("")){
							mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_m2,new TypeReference<List<StudentSoundsTempPath>>(){}));
						}
						break;
					case 16:
						index=3;
						JSONArray questions_paper3=josnObject3.getJSONArray("questions");
						for(int d3=0;d3<questions_paper3.length();d3++){
							questions_paper.put(questions_paper3.get(d3));
						}
						String soundsTemPath_m3=josnObject3.getString("studentSoundsTempPathList");
						if(soundsTemPath_m3!=null&&!soundsTemPath_m3.equals("")){
							mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_m3,new TypeReference<List<StudentSoundsTempPath>>(){}));
						}
						break;
				}
				firstCount = josnObject1.getJSONArray("questions").length();
				secondCount = josnObject2.getJSONArray("questions").length();
				thirdCount = josnObject3.getJSONArray("questions").length();
			}
			// Stars of classify 14, 15 and 16, in that order.
			starNum=dataApp.getStar(busyworkId,14)+","+dataApp.getStar(busyworkId,15)+","+dataApp.getStar(busyworkId,16);
			flag_temp=true;
		}else if(type == 6 && scheduleName.indexOf("阅读")==-1 && dataApp.getUnfinishedBasicsJSError(busyworkId,6)!=null
				&& dataApp.getUnfinishedBasicsJSError(busyworkId,7)!=null && dataApp.getUnfinishedBasicsJSError(busyworkId,8)!=null){
			JSONObject josnObject1=dataApp.getUnfinishedBasicsJSError(busyworkId,6);
			JSONObject josnObject2=dataApp.getUnfinishedBasicsJSError(busyworkId,7);
			JSONObject josnObject3=dataApp.getUnfinishedBasicsJSError(busyworkId,8);
			JSONArray errorQuestions1=josnObject1.getJSONArray("errorQuestions");
			for(int d1=0;d1<errorQuestions1.length();d1++){
				errorQuestions.put(errorQuestions1.get(d1));
			}
			JSONArray errorQuestions2=josnObject2.getJSONArray("errorQuestions");
			for(int d2=0;d2<errorQuestions2.length();d2++){
				errorQuestions.put(errorQuestions2.get(d2));
			}
			JSONArray errorQuestions3=josnObject3.getJSONArray("errorQuestions");
			for(int d1=0;d1<errorQuestions3.length();d1++){
				errorQuestions.put(errorQuestions3.get(d1));
			}
			if(flag_IsFirstCommit==false) {
				dataApp.setIsFirstCommit(busyworkId, true);
				JSONArray questions_paper1=josnObject1.getJSONArray("questions");
				for(int d1=0;d1<questions_paper1.length();d1++){
					questions_paper.put(questions_paper1.get(d1));
				}
				JSONArray questions_paper2=josnObject2.getJSONArray("questions");
				for(int d2=0;d2<questions_paper2.length();d2++){
					questions_paper.put(questions_paper2.get(d2));
				}
				JSONArray questions_paper3=josnObject3.getJSONArray("questions");
				for(int d3=0;d3<questions_paper3.length();d3++){
					questions_paper.put(questions_paper3.get(d3));
				}
				String soundsTemPath_1=josnObject1.getString("studentSoundsTempPathList");
				if(soundsTemPath_1!=null&&!soundsTemPath_1.equals("")) {
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_1, new TypeReference<List<StudentSoundsTempPath>>() {
					}));
				}
				String soundsTemPath_2=josnObject2.getString("studentSoundsTempPathList");
				if(soundsTemPath_2!=null&&!soundsTemPath_2.equals("")){
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_2,new TypeReference<List<StudentSoundsTempPath>>(){}));
				}
				String soundsTemPath_3=josnObject3.getString("studentSoundsTempPathList");
				if(soundsTemPath_3!=null&&!soundsTemPath_3.equals("")){
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_3,new TypeReference<List<StudentSoundsTempPath>>(){}));
				}
			} else {
				// Parts are picked by classify 6, 7 and 8.
				switch (classify){
					case 6:
						index=1;
						JSONArray questions_paper1=josnObject1.getJSONArray("questions");
						for(int d1=0;d1<questions_paper1.length();d1++){
							questions_paper.put(questions_paper1.get(d1));
						}
						String soundsTemPath_u1=josnObject1.getString("studentSoundsTempPathList");
						if(soundsTemPath_u1!=null&&!soundsTemPath_u1.equals("")){
							mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_u1,new TypeReference<List<StudentSoundsTempPath>>(){}));
						}
						break;
					case 7:
						index=2;
						JSONArray questions_paper2=josnObject2.getJSONArray("questions");
						for(int d2=0;d2<questions_paper2.length();d2++){
							questions_paper.put(questions_paper2.get(d2));
						}
						String soundsTemPath_u2=josnObject2.getString("studentSoundsTempPathList");
						if(soundsTemPath_u2!=null&&!soundsTemPath_u2.equals("")){
							mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_u2,new TypeReference<List<StudentSoundsTempPath>>(){}));
						}

						break;
					case 8:
						index=3;
						JSONArray questions_paper3=josnObject3.getJSONArray("questions");
						for(int d3=0;d3<questions_paper3.length();d3++){
							questions_paper.put(questions_paper3.get(d3));
						}
						String soundsTemPath_u3=josnObject3.getString("studentSoundsTempPathList");
						if(soundsTemPath_u3!=null&&!soundsTemPath_u3.equals("")){
							mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_u3,new TypeReference<List<StudentSoundsTempPath>>(){}));
						}

						break;
				}
				firstCount = josnObject1.getJSONArray("questions").length();
				secondCount = josnObject2.getJSONArray("questions").length();
				thirdCount = josnObject3.getJSONArray("questions").length();
			}
			// Stars of classify 6, 7 and 8, in that order.
			starNum=dataApp.getStar(busyworkId,6)+","+dataApp.getStar(busyworkId,7)+","+dataApp.getStar(busyworkId,8);
			flag_temp=true;

		}else if(type == 6 && scheduleName.indexOf("阅读")!=-1){//基础阅读
			// The reading path always reports index 0.
			index=0;
			JSONObject josnObject1=dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
			JSONArray errorQuestions1=josnObject1.getJSONArray("errorQuestions");
			for(int d1=0;d1<errorQuestions1.length();d1++){
				errorQuestions.put(errorQuestions1.get(d1));
			}

			// Questions and sound paths are included only once getFinished(busyworkId, 17) is
			// true. Otherwise nothing is submitted, but the activity still closes.
			if((josnObject1!=null)&&(dataApp.getFinished(busyworkId,17))){
				JSONArray questions_paper1=josnObject1.getJSONArray("questions");
				for(int d1=0;d1<questions_paper1.length();d1++){
					questions_paper.put(questions_paper1.get(d1));
				}
				String soundsTemPath_1=josnObject1.getString("studentSoundsTempPathList");
				if(soundsTemPath_1!=null&&!soundsTemPath_1.equals("")){
					mStudentSoundsTempPathList.addAll(JSON.parseObject(soundsTemPath_1,new TypeReference<List<StudentSoundsTempPath>>(){}));
				}
				// The reading path always submits with the flag false and never stores it.
				flag_IsFirstCommit=false;
				flag_temp=true;
			}
			else{
				flag_temp=false;
			}
			// The reading star sits in the middle slot, with zeros on either side.
			starNum="0,"+dataApp.getStar(busyworkId,classify)+",0";

		}else{
			// Any other type, or one with a part not yet finished here, submits nothing. The stars
			// and finished state saved above remain.
			flag_temp=false;
		}
		if(flag_temp) {
			//计算最后得分
			int pronunciationScore = 0;

			// The first matching condition wins, so the classProperty rules are checked before the
			// general type 7, 8 and 9 rules. Each weight set sums to 1. If nothing matches, the
			// score stays 0, which gives 0 stars.
			if (((classProperty==5||classProperty==6||(classProperty==14))&&type == 5)) {  //基础词语
				pronunciationScore = basic_word(0.2f, 0.35f, 0.45f);
			} else if ((classProperty==5||classProperty==6) && type == 6) {  //基础课文
				pronunciationScore = basic_text(0.3f, 0.5f, 0.2f);
			} else if ((classProperty==8||classProperty==9) && type == 5) {//中段词语
				pronunciationScore = basic_word(0.2f, 0.35f, 0.45f);
			} else if ((classProperty==8||classProperty==9) && type == 6) {//中段课文
				pronunciationScore = basic_text(0.35f, 0.45f, 0.2f);
			} else if ((classProperty==7) && type == 6) {//基础课文
				pronunciationScore = basic_text(0.6f, 0.2f, 0.2f);
			} else if ((classProperty==10) && type == 6 && scheduleName.indexOf("阅读") == -1) {//基础课文
				pronunciationScore = basic_text(0.5f, 0.3f, 0.2f);
			} else if ((classProperty==10) && type == 6 && scheduleName.indexOf("阅读") != -1) {
				// Reading with classProperty 10 is scored without weights.
				pronunciationScore = basic6_text();
			} else if (type == 7) {
				pronunciationScore = mid_phonics(0.4f, 0.3f, 0.3f);
			} else if (type == 8) { //中段词语
				pronunciationScore = mid_word(0.4f, 0.6f);
			} else if (type == 9) { //中段课文
				pronunciationScore = mid_main(0.2f, 0.4f, 0.4f);
			} else if((classProperty==15) && type == 11){
				pronunciationScore = basic_word(0.2f, 0.35f, 0.45f);

			}
			Log.e("Robin计算分数", "最后得分为：" + pronunciationScore);
			//需要计算出来一个最后的星星数量
			int starNum_zong = 0;//需要计算获得的星级
			// Score bands for the overall stars: below 10 gives 0, 10–29 gives 1, 30–49 gives 2,
			// 50–69 gives 3, 70–89 gives 4, and 90 or more gives 5. Example: 72 gives 4.
			if(pronunciationScore>=10 && pronunciationScore<=29){
				starNum_zong=1;
			}else if(pronunciationScore>=30 && pronunciationScore<=49){
				starNum_zong=2;
			}else if(pronunciationScore>=50 && pronunciationScore<=69){
				starNum_zong=3;
			}else if(pronunciationScore>=70 && pronunciationScore<=89){
				starNum_zong=4;
			}else if(pronunciationScore>=90){
				starNum_zong=5;
			}
			// Overall stars go in front of the per-part list. Example: 4 with "3,2,5" gives
			// "4,3,2,5".
			starNum = starNum_zong+","+starNum;
			for (int j = 0; j < questions_paper.length(); j++) {
				JSONObject jsonObject_son = questions_paper.getJSONObject(j);
				// Each question gets questionId copied from id. getString throws if a question has
				// no id, and then nothing is submitted.
				jsonObject_son.put("questionId", jsonObject_son.getString("id"));
			}
			//开始提交
			Log.i("先提交音频", "1");

			// The error count is the length of the merged error list. On repeat commits this
			// covers every part, while questions_paper holds only the chosen part.
			addRecord(errorQuestions.length(), pronunciationScore, questions_paper, flag_IsFirstCommit, false);
		}
		// Reached whether or not anything was submitted. Only the early return or an exception
		// skips it.
		activity.finish();
	}

    /**
     * 添加记录，出错时只打印异常
     * */
    void sendRecordError(){
        // Any exception from addRecordError is printed and swallowed, so the caller carries on
        // without knowing whether the record was added.
        try {
            addRecordError();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * 隐藏所有题组视图
     */
    private void viewsHidden() {
        // Ids 1 to 50 use the question_view_<i>_basics name and ids 51 to 143 use
        // basics_view_last_<i>. Changing either bound leaves views shown or looks up names that do
        // not exist.
        for (int i = 1; i < 144; i++) {
            if(i>50){
                int resID = activity.getResources().getIdentifier("basics_view_last_" + (i), "id",
                        activity.getPackageName());
                // getIdentifier returns 0 for a name that does not exist, and this null check
                // skips any id that has no view in the current layout.
                if (findViewById(resID)!=null){
                    findViewById(resID).setVisibility(View.GONE);
                }
            }else{
                int resID = activity.getResources()
                        .getIdentifier("question_view_" +(i) + "_" + "basics", "id", activity.getPackageName());
                if (findViewById(resID) != null) {
                    findViewById(resID).setVisibility(View.GONE);
                }
            }
        }
    }
    /**
     * Scores three question groups whose typed questions carry classify 3, 4 and 5, with
     * tianKongScoreA to C as the typed weights for those groups. A missing questions,
     * questionType, classify or star key throws JSONException.
     */
    int basic_word(Float tianKongScoreA,Float tianKongScoreB,Float tianKongScoreC) throws Exception {
        // 获得题目标识  所含题量
        Float total = 0f;
        // Every fetched question is merged into questions_info for scoring, while the per-group
        // counts below come from each group's own array.
        JSONObject title = dataApp.getUnfinishedBasicsJSError(busyworkId,3);
        JSONObject title2 = dataApp.getUnfinishedBasicsJSError(busyworkId,4);
        JSONObject title3 = dataApp.getUnfinishedBasicsJSError(busyworkId,5);
        JSONArray questions_info = new JSONArray();
        JSONArray jsonArray = title.getJSONArray("questions");
        for (int j = 0; j < jsonArray.length(); j++) {
            questions_info.put(jsonArray.get(j));
        }
        JSONArray jsonArray2 = title2.getJSONArray("questions");
        for (int j = 0; j < jsonArray2.length(); j++) {
            questions_info.put(jsonArray2.get(j));
        }
        JSONArray jsonArray3 = title3.getJSONArray("questions");
        for (int j = 0; j < jsonArray3.length(); j++) {
            questions_info.put(jsonArray3.get(j));
        }
        Float typeVoice1 = 0f;
        Float typeVoice2 = 0f;
        Float typeVoice3 = 0f;
        Float typeTyped1 = 0f;
        Float typeTyped2 = 0f;
        Float typeTyped3 = 0f;
        // The counting must finish before the scoring loop, since each share divides by these
        // totals. A question counts as voice when answerType is 2, 5 or 6, or when the
        // questionType id is 79, 85, 89 or 90. This test must stay identical to the one in the
        // scoring loop, or the shares will no longer add up to the pools.
        for (int eTyped = 0; eTyped < jsonArray.length(); eTyped++) {
            JSONObject anwser2 = jsonArray.getJSONObject(eTyped);
            JSONObject type = anwser2.getJSONObject("questionType");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                typeVoice1 = typeVoice1 + 1 ;
            } else {
                // 电子类型
                typeTyped1 = typeTyped1 + 1;
            }
        }
        for (int eTyped = 0; eTyped < jsonArray2.length(); eTyped++) {
            JSONObject anwser2 = jsonArray2.getJSONObject(eTyped);
            JSONObject type = anwser2.getJSONObject("questionType");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                typeVoice2 = typeVoice2 + 1 ;
            } else {
                // 电子类型
                typeTyped2 = typeTyped2 + 1;
            }
        }
        for (int eTyped = 0; eTyped < jsonArray3.length(); eTyped++) {
            JSONObject anwser2 = jsonArray3.getJSONObject(eTyped);
            JSONObject type = anwser2.getJSONObject("questionType");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                typeVoice3 = typeVoice3 + 1 ;
            } else {
                // 电子类型
                typeTyped3 = typeTyped3 + 1;
            }
        }
        Float f = 0f;
        for (int questionTitle = 0; questionTitle < questions_info.length(); questionTitle++) {
            JSONObject anwser = questions_info.getJSONObject(questionTitle);
            JSONObject type = anwser.getJSONObject("questionType");
            // classify selects the typed weight and count. A typed question whose classify is not
            // 3, 4 or 5 keeps f from the previous question, which is 0 for the first one.
            int wordtype = anwser.getInt("classify");

            // The voice share is yuyinSocre spread over every voice question in all groups, e.g.
            // 30 over 3 voice questions gives 10 each.
            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                f = (yuyinSocre / (typeVoice1 + typeVoice2 + typeVoice3));
            } else {
                // 电子类型
                if (wordtype == 3) {
                    // Example: otherScore 60, weight 0.5 and 3 typed questions in group one gives
                    // f = 10. The division is in float, so a zero count yields Infinity or NaN
                    // rather than throwing.
                    f = ((otherScore*tianKongScoreA) / typeTyped1);
                } else if (wordtype == 4) {
                    f = ((otherScore*tianKongScoreB) / typeTyped2 );
                } else if (wordtype == 5) {
                    f = ((otherScore*tianKongScoreC) / typeTyped3);
                }
            }
            // Star 1 earns half the share, star 2 three quarters and star 3 the full share, while
            // any other value adds nothing. For example, f = 10 with star 2 adds 7.5.
            int fewStart2 = anwser.getInt("star");
            if (fewStart2 == 1) {
                total = total + (f * 0.50f);
            } else if (fewStart2 == 2) {
                total = total + (f * 0.75f);
            } else if (fewStart2 == 3) {
                total = total + f;

            }
        }
        // Math.round rounds halves up, so 12.5 becomes 13 and 12.4 becomes 12.
        return Math.round(total);
    }

    /**
     * Uses the same scheme as basic_word, except that typed questions are matched by classify 6, 7
     * and 8.
     */
    int basic_text(Float tianKongScoreA,Float tianKongScoreB,Float tianKongScoreC) throws Exception {
        // 获得题目标识  所含题量
        Float total = 0f;
        JSONObject title = dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
        JSONObject title2 = dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
        JSONObject title3 = dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
        JSONArray questions_info = new JSONArray();
        JSONArray jsonArray = title.getJSONArray("questions");
        for (int j = 0; j < jsonArray.length(); j++) {
            questions_info.put(jsonArray.get(j));
        }
        JSONArray jsonArray2 = title2.getJSONArray("questions");
        for (int j = 0; j < jsonArray2.length(); j++) {
            questions_info.put(jsonArray2.get(j));
        }
        JSONArray jsonArray3 = title3.getJSONArray("questions");
        for (int j = 0; j < jsonArray3.length(); j++) {
            questions_info.put(jsonArray3.get(j));
        }
        Float typeVoice1 = 0f;
        Float typeVoice2 = 0f;
        Float typeVoice3 = 0f;
        Float typeTyped1 = 0f;
        Float typeTyped2 = 0f;
        Float typeTyped3 = 0f;
        for (int eTyped = 0; eTyped < jsonArray.length(); eTyped++) {
            JSONObject anwser2 = jsonArray.getJSONObject(eTyped);
            JSONObject type = anwser2.getJSONObject("questionType");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                typeVoice1 = typeVoice1 + 1 ;
            } else {
                // 电子类型
                typeTyped1 = typeTyped1 + 1;
            }
        }
        for (int eTyped = 0; eTyped < jsonArray2.length(); eTyped++) {
            JSONObject anwser2 = jsonArray2.getJSONObject(eTyped);
            JSONObject type = anwser2.getJSONObject("questionType");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                typeVoice2 = typeVoice2 + 1 ;
            } else {
                // 电子类型
                typeTyped2 = typeTyped2 + 1;
            }
        }
        for (int eTyped = 0; eTyped < jsonArray3.length(); eTyped++) {
            JSONObject anwser2 = jsonArray3.getJSONObject(eTyped);
            JSONObject type = anwser2.getJSONObject("questionType");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                typeVoice3 = typeVoice3 + 1 ;
            } else {
                // 电子类型
                typeTyped3 = typeTyped3 + 1;
            }
        }
        Float f = 0f;
        for (int questionTitle = 0; questionTitle < questions_info.length(); questionTitle++) {
            JSONObject anwser = questions_info.getJSONObject(questionTitle);
            JSONObject type = anwser.getJSONObject("questionType");
            int wordtype = anwser.getInt("classify");

            // A typed question whose classify is not 6, 7 or 8 keeps f from the previous question.
            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                f = (yuyinSocre / (typeVoice1 + typeVoice2 + typeVoice3));
            } else {
                // 电子类型
                if (wordtype == 6) {
                    f = ((otherScore*tianKongScoreA) / typeTyped1);
                } else if (wordtype == 7) {
                    f = ((otherScore * tianKongScoreB)  / typeTyped2 );
                } else if (wordtype == 8) {
                    f = ((otherScore * tianKongScoreC) / typeTyped3);

                }
            }


            int fewStart2 = anwser.getInt("star");
            // Logs the running total, the share and the star count at error level under the
            // ScoreTrace tag before each addition.
            Log.e("ScoreTrace","未加之前--------------"+total+"-----------小分数"+ f +"----------星星数"+fewStart2);
            if (fewStart2 == 1) {
                total = total + (f * 0.50f);
            } else if (fewStart2 == 2) {
                total = total + (f * 0.75f);
            } else if (fewStart2 == 3) {
                total = total + f;
            }
        }
        Log.e("ScoreTrace","最终--------------"+total);
        return Math.round(total);
    }

    /**
     * Single-group variant in which voice questions share yuyinSocre and typed questions share
     * otherScore with no weight, so classify plays no part in the score.
     */
    int basic6_text() throws Exception {
        // 获得题目标识  所含题量
        Float total = 0f;
        JSONObject title = dataApp.getUnfinishedBasicsJSError(busyworkId,classify);
        JSONArray questions_info = new JSONArray();
        JSONArray jsonArray = title.getJSONArray("questions");
        for (int j = 0; j < jsonArray.length(); j++) {
            questions_info.put(jsonArray.get(j));
        }
        Float typeVoice1 = 0f;
        Float typeTyped1 = 0f;
        for (int eTyped = 0; eTyped < jsonArray.length(); eTyped++) {
            JSONObject anwser2 = jsonArray.getJSONObject(eTyped);
            JSONObject type = anwser2.getJSONObject("questionType");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                typeVoice1 = typeVoice1 + 1 ;
            } else {
                // 电子类型
                typeTyped1 = typeTyped1 + 1;
            }
        }
        Float f;
        for (int questionTitle = 0; questionTitle < questions_info.length(); questionTitle++) {
            JSONObject anwser = questions_info.getJSONObject(questionTitle);
            JSONObject type = anwser.getJSONObject("questionType");
            // The value is discarded, but getInt still throws JSONException when classify is
            // missing or not a number, so every question must carry it.
            anwser.getInt("classify");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                f = (yuyinSocre / (typeVoice1 ));
            } else {
                // 电子类型
                    f = (otherScore/ typeTyped1);
            }
            int fewStart2 = anwser.getInt("star");
            Log.e("ScoreTrace","未加之前--------------"+total+"-----------小分数"+ f +"----------星星数"+fewStart2);
            if (fewStart2 == 1) {
                total = total + (f * 0.50f);
            } else if (fewStart2 == 2) {
                total = total + (f * 0.75f);
            } else if (fewStart2 == 3) {
                total = total + f;
            }
        }
        return Math.round(total);
    }

    /**
     * Uses the same scheme, with classify 9, 10 and 11 selecting shidiScoreA, B and C and the
     * matching group count.
     */
    int mid_phonics(Float shidiScoreA,Float shidiScoreB,Float shidiScoreC) throws Exception {
        // 获得题目标识  所含题量
        Float total = 0f;
        JSONObject title = dataApp.getUnfinishedBasicsJSError(busyworkId,9);
        JSONObject title2 = dataApp.getUnfinishedBasicsJSError(busyworkId,10);
        JSONObject title3 = dataApp.getUnfinishedBasicsJSError(busyworkId,11);
        JSONArray questions_info = new JSONArray();
        JSONArray jsonArray = title.getJSONArray("questions");
        for (int j = 0; j < jsonArray.length(); j++) {
            questions_info.put(jsonArray.get(j));
        }
        JSONArray jsonArray2 = title2.getJSONArray("questions");
        for (int j = 0; j < jsonArray2.length(); j++) {
            questions_info.put(jsonArray2.get(j));
        }
        JSONArray jsonArray3 = title3.getJSONArray("questions");
        for (int j = 0; j < jsonArray3.length(); j++) {
            questions_info.put(jsonArray3.get(j));
        }
        Float typeVoice1 = 0f;
        Float typeVoice2 = 0f;
        Float typeVoice3 = 0f;
        Float typeTyped1 = 0f;
        Float typeTyped2 = 0f;
        Float typeTyped3 = 0f;
        for (int eTyped = 0; eTyped < jsonArray.length(); eTyped++) {
            JSONObject anwser2 = jsonArray.getJSONObject(eTyped);
            JSONObject type = anwser2.getJSONObject("questionType");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                typeVoice1 = typeVoice1 + 1 ;
            } else {
                // 电子类型
                typeTyped1 = typeTyped1 + 1;
            }
        }
        for (int eTyped = 0; eTyped < jsonArray2.length(); eTyped++) {
            JSONObject anwser2 = jsonArray2.getJSONObject(eTyped);
            JSONObject type = anwser2.getJSONObject("questionType");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                typeVoice2 = typeVoice2 + 1 ;
            } else {
                // 电子类型
                typeTyped2 = typeTyped2 + 1;
            }
        }
        for (int eTyped = 0; eTyped < jsonArray3.length(); eTyped++) {
            JSONObject anwser2 = jsonArray3.getJSONObject(eTyped);
            JSONObject type = anwser2.getJSONObject("questionType");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                typeVoice3 = typeVoice3 + 1 ;
            } else {
                // 电子类型
                typeTyped3 = typeTyped3 + 1;
            }
        }
        Float f = 0f;
        for (int questionTitle = 0; questionTitle < questions_info.length(); questionTitle++) {
            JSONObject anwser = questions_info.getJSONObject(questionTitle);
            JSONObject type = anwser.getJSONObject("questionType");
            int wordtype = anwser.getInt("classify");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                f = (yuyinSocre / (typeVoice1 + typeVoice2 + typeVoice3));
            } else {
                // 电子类型
                if (wordtype == 9) {
                    f = ((otherScore*shidiScoreA) / typeTyped1);
                } else if (wordtype == 10) {
                    f = ((otherScore*shidiScoreB) / typeTyped2 );
                } else if (wordtype == 11) {
                    f = ((otherScore*shidiScoreC) / typeTyped3);
                }
            }
            int fewStart2 = anwser.getInt("star");
            if (fewStart2 == 1) {
                total = total + (f * 0.50f);
            } else if (fewStart2 == 2) {
                total = total + (f * 0.75f);
            } else if (fewStart2 == 3) {
                total = total + f;
            }
        }
        return Math.round(total);
    }
    /**
     * Two-group variant in which voice questions share yuyinSocre across both groups. For typed
     * questions, classify 12 or 13 selects hanziScoreA or hanziScoreB.
     */
    int mid_word(Float hanziScoreA,Float hanziScoreB) throws Exception {
        // 获得题目标识  所含题量
        Float total = 0f;
        JSONObject title = dataApp.getUnfinishedBasicsJSError(busyworkId,12);
        JSONObject title2 = dataApp.getUnfinishedBasicsJSError(busyworkId,13);
        JSONArray questions_info = new JSONArray();
        JSONArray jsonArray = title.getJSONArray("questions");
        for (int j = 0; j < jsonArray.length(); j++) {
            questions_info.put(jsonArray.get(j));
        }
        JSONArray jsonArray2 = title2.getJSONArray("questions");
        for (int j = 0; j < jsonArray2.length(); j++) {
            questions_info.put(jsonArray2.get(j));
        }
        Float typeVoice1 = 0f;
        Float typeVoice2 = 0f;
        Float typeTyped1 = 0f;
        Float typeTyped2 = 0f;
        for (int eTyped = 0; eTyped < jsonArray.length(); eTyped++) {
            JSONObject anwser2 = jsonArray.getJSONObject(eTyped);
            JSONObject type = anwser2.getJSONObject("questionType");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                typeVoice1 = typeVoice1 + 1 ;
            } else {
                // 电子类型
                typeTyped1 = typeTyped1 + 1;
            }
        }
        for (int eTyped = 0; eTyped < jsonArray2.length(); eTyped++) {
            JSONObject anwser2 = jsonArray2.getJSONObject(eTyped);
            JSONObject type = anwser2.getJSONObject("questionType");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                typeVoice2 = typeVoice2 + 1 ;
            } else {
                // 电子类型
                typeTyped2 = typeTyped2 + 1;
            }
        }
        Float f = 0f;
        for (int questionTitle = 0; questionTitle < questions_info.length(); questionTitle++) {
            JSONObject anwser = questions_info.getJSONObject(questionTitle);
            JSONObject type = anwser.getJSONObject("questionType");
            // A typed question whose classify is neither 12 nor 13 keeps f from the previous
            // question.
            int wordtype = anwser.getInt("classify");

            if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6 ||
                    type.getInt("id")==79 ||type.getInt("id")==85 ||type.getInt("id")==89||type.getInt("id")==90) {
                // 语音类型
                f = (yuyinSocre / (typeVoice1 + typeVoice2 ));
            } else {
                // 电子类型
                if (wordtype == 12) {
                    f = ((otherScore*hanziScoreA) / typeTyped1);
                } else if (wordtype == 13) {
                    f = ((otherScore*hanziScoreB) / typeTyped2 );
                }
            }
            int fewStart2 = anwser.getInt("star");
            if (fewStart2 == 1) {
                total = total + (f * 0.50f);
            } else if (fewStart2 == 2) {
                total = total + (f * 0.75f);
            } else if (fewStart2 == 3) {
                total = total + f;
            }
        }
        return Math.round(total);
    }

	// 一个题目分数，要根据题型判断

	int mid_main(Float jidiScoreRatio, Float jinqiScoreRatio, Float qitaScoreRatio) throws Exception {
		Float totalScore = 0f;
		// 获取基础，近期，其他数据
		JSONObject jidiObject = dataApp.getUnfinishedBasicsJSError(busyworkId, 14);
		JSONObject jinqiObject = dataApp.getUnfinishedBasicsJSError(busyworkId, 15);
		JSONObject quicklyObject = dataApp.getUnfinishedBasicsJSError(busyworkId, 16);
		// 合并成一个
		JSONArray allQuestions = new JSONArray();

		// The sections are appended in this order, but scoring below picks the divisor by each
		// question's own "classify", not by its position.
		JSONArray jidiQuestions = jidiObject.getJSONArray("questions");
		for (int i = 0; i < jidiQuestions.length(); i++) {
			allQuestions.put(jidiQuestions.get(i));
		}
		JSONArray jinqiQuestions = jinqiObject.getJSONArray("questions");
		for (int i = 0; i < jinqiQuestions.length(); i++) {
			allQuestions.put(jinqiQuestions.get(i));
		}
		JSONArray quicklyQuestions = quicklyObject.getJSONArray("questions");
		for (int i = 0; i < quicklyQuestions.length(); i++) {
			allQuestions.put(quicklyQuestions.get(i));
		}
		Float jidi_danXuan_TimuNum = (float) 0;        // 基础客观题数目
		Float jinqi_daxuan_timuNum = (float) 0;        // 近期客观题数目
		Float qita_danXuan_timuNum = (float) 0;        // 其他客观题数目
		Float fuxi_danxuan_timuNum = (float) 0;        // 语音题数目
		// 计算各部分题目数
		{
			// 基础
			for (int i = 0; i < jidiQuestions.length(); i++) {
				// Voice and linked-reading questions from all three sections share one counter,
				// because they share one pool, yuyinSocre.
				JSONObject aquestion = jidiQuestions.getJSONObject(i);
				JSONObject questionType = aquestion.getJSONObject("questionType");
				// 题目
				if (questionType.getInt("answerType") == 2
						|| questionType.getInt("answerType") == 5
						|| questionType.getInt("answerType") == 6) {//语音题
					fuxi_danxuan_timuNum = fuxi_danxuan_timuNum + 1;
				} else if (questionType.getInt("id") == 79
						|| questionType.getInt("id") == 85
						|| questionType.getInt("id") == 89
						|| questionType.getInt("id") == 90
				) {//连读
					fuxi_danxuan_timuNum = fuxi_danxuan_timuNum + 1;
				} else {//选择题
					jidi_danXuan_TimuNum = jidi_danXuan_TimuNum + 1;
				}
			}

			// 近期
			for (int i = 0; i < jinqiQuestions.length(); i++) {
				JSONObject aquestion = jinqiQuestions.getJSONObject(i);
				JSONObject InnerquestionType = aquestion.getJSONObject("questionType");
				// 题目
				if (InnerquestionType.getInt("answerType") == 2
						|| InnerquestionType.getInt("answerType") == 5
						|| InnerquestionType.getInt("answerType") == 6) {//语音题
					fuxi_danxuan_timuNum = fuxi_danxuan_timuNum + 1;
				} else if (InnerquestionType.getInt("id") == 79
						|| InnerquestionType.getInt("id") == 85
						|| InnerquestionType.getInt("id") == 89
						|| InnerquestionType.getInt("id") == 90
				) {//连读
					fuxi_danxuan_timuNum = fuxi_danxuan_timuNum + 1;
				} else {//选择题
					jinqi_daxuan_timuNum = jinqi_daxuan_timuNum + 1;
				}
			}
			// 其他
			for (int i = 0; i < quicklyQuestions.length(); i++) {
				JSONObject aquestion = quicklyQuestions.getJSONObject(i);
				JSONObject InnerquestionType = aquestion.getJSONObject("questionType");
				// 题目
				if (InnerquestionType.getInt("answerType") == 2
						|| InnerquestionType.getInt("answerType") == 5
						|| InnerquestionType.getInt("answerType") == 6) {//语音题
					fuxi_danxuan_timuNum = fuxi_danxuan_timuNum + 1;
				} else if (InnerquestionType.getInt("id") == 79
						|| InnerquestionType.getInt("id") == 85
						|| InnerquestionType.getInt("id") == 89
						|| InnerquestionType.getInt("id") == 90
				) {//连读
					fuxi_danxuan_timuNum = fuxi_danxuan_timuNum + 1;
				} else {//选择题
					qita_danXuan_timuNum = qita_danXuan_timuNum + 1;
				}
			}
		}

		// 每道题分数，用每个模块的分数除以每个模块的题目数；分类不匹配时沿用上一题的值
		Float scorePerQuestion = (float) 0;
		for (int i = 0; i < allQuestions.length(); i++) {
			JSONObject error = allQuestions.getJSONObject(i);
			JSONObject questionType = error.getJSONObject("questionType");
			int ke = error.getInt("classify");

			if (questionType.getInt("answerType") == 2
					|| questionType.getInt("answerType") == 5
					|| questionType.getInt("answerType") == 6
			) {//如果题目是语音的话，就用语音部分的分数除以语音题目数，其他选择题用其他部分的分数
				// Answer type 2, 5 or 6 is tested before the type id, so a question matching both
				// is counted and scored once, as voice. Every question in allQuestions was counted
				// into one bucket, so the voice divisor is at least 1 here. Example: yuyinSocre 30
				// over 3 voice questions gives 10 each.
				scorePerQuestion = yuyinSocre / (fuxi_danxuan_timuNum);
			} else if (questionType.getInt("id") == 79
					|| questionType.getInt("id") == 85
					|| questionType.getInt("id") == 89
					|| questionType.getInt("id") == 90
			) {//连读也按语音题计算
				scorePerQuestion = yuyinSocre / (fuxi_danxuan_timuNum);
			} else {//说明是选择题
				// 基础
				if (ke == 14) {
					// Choice questions split otherScore by section ratio, then by that section's
					// choice count. Example: otherScore 60, ratio 0.5, 6 questions gives 5 each.
					scorePerQuestion = otherScore * jidiScoreRatio / jidi_danXuan_TimuNum;
					// 近期
				} else if (ke == 15) {
					scorePerQuestion = otherScore * jinqiScoreRatio / jinqi_daxuan_timuNum;
					// 其他
				} else if (ke == 16) {
					scorePerQuestion = otherScore * qitaScoreRatio / qita_danXuan_timuNum;
				}
			}
			// Star weighting: 1 star earns half, 2 earn three quarters, 3 earn full; any other
			// star value adds nothing. Example: 10 per question at 2 stars adds 7.5.
			if (error.getInt("star") == 1) {
				totalScore += scorePerQuestion * (1/2f);
			} else if (error.getInt("star") == 2) {
				totalScore += scorePerQuestion * (3/4f);
			} else if (error.getInt("star") == 3) {
				totalScore += scorePerQuestion;
			}
		}
		// Math.round rounds halves up, so 7.5 becomes 8.
		int score = Math.round(totalScore);
		return score;
	}

	private void addRecord(final int jidiErrorNum, final int score, final JSONArray recordInfoList,
						   boolean isBasicsFirstTiJiao, boolean isAddRecord) {
		try {
			nextBtn.setVisibility(View.GONE);
			String recordInfoString = recordInfoList.toString();
			Log.e("答题完毕", "" + recordInfoString);
			Log.e("addRecordData: ", "score_basics = " + score + "errorNum = " + jidiErrorNum +
					(isBasicsFirstTiJiao ? "不是第一次上传" : "是第一次上传")
			);
			Log.i("答完题准备上传", "答完题了" + recordInfoList.toString());
			Intent intent = new Intent();
			intent.setAction("com.tt.education.SceneChangetOverActivity");
			List<RecodinQuest> recodinquests = new ArrayList<>();
			RecodinQuest recodinquest;
			Gson gson = new Gson();
			// Each entry must hold questionId, beginTime, endTime, star and answer; a missing key
			// throws, which skips navigation and calls endWait.
			for (int i = 0; i < recordInfoList.length(); i++) {
				JSONObject questionObject = recordInfoList.getJSONObject(i);
				String questionId = questionObject.getString("questionId");
				String beginTime = questionObject.getString("beginTime");
				String endTime = questionObject.getString("endTime");
				String star = questionObject.getString("star");
				String answer = questionObject.getString("answer");
				recodinquest = new RecodinQuest(questionId, beginTime, endTime, star, answer);
				recodinquests.add(recodinquest);
			}
			String questionJson = gson.toJson(recodinquests);
			Log.i("错题详情", questionJson);
			intent.putExtra("questionJson", questionJson);
			// The result screen is opened through an implicit action, then this activity closes
			// with RESULT_OK.
			startActivity(intent);
			setResult(RESULT_OK);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
			endWait();
		}
	}
	private void addRecordError() {
		try {
			nextBtn.setVisibility(View.GONE);
			for (int i = 0; i < questions.length(); ++i) {
				JSONObject error = questions.getJSONObject(i);
				// addRecord reads "questionId", so each question's "id" is copied under that key
				// first.
				error.put("questionId", error.getString("id"));
			}
			Log.e("答对的题", trueAnswerQuestionIdsList.toString());
			Log.e("错题recordInfoIds", questions.toString());
			// the recordings go up first, then the record (tijiao calls addRecord)
			tijiao(0, 0, questions, false, studentSoundsTempPathList);
		} catch (Exception e) {
			e.printStackTrace();
			endWait();
		}
	}

	// 分段打印过长的日志
	public static void i(String tag, String message) {
		// Each chunk is sized so tag plus text stays within 2001 characters. Example: a
		// 4-character tag and a 5000-character message log as 1997, 1997 and 1006 characters. An
		// empty message still logs one empty line.
		int maxLogSize = 2001 - tag.length();
		for (; message.length() > maxLogSize; message = message.substring(maxLogSize)) {
			Log.i(tag, message.substring(0, maxLogSize));
		}
		Log.i(tag, message);
	}

	private void uploadWAVFiles(String isOneWavPath) { // 将语音文件封装成对象存到ossList里,等汇总的时候使用
		// A random UUID with dashes removed gives a 32-character hex name plus ".wav", so uploads
		// do not overwrite each other.
		objectKey = UUID.randomUUID().toString().replace("-", "") + ".wav";
		// 上传后的文件名
		wavName = FinalCoder.RESPONSE_REQUEST_URL + objectKey;
		StudentSoundsTempPath studentSoundsTempPath = new StudentSoundsTempPath(isOneWavPath, objectKey, wavName);
		studentSoundsTempPathList.add(studentSoundsTempPath);
		// The path is kept in memory always, but only handed to dataApp for saving when submit is
		// set.
		if (submit) {
			dataApp.setStudentSoundsTempPathListData(studentSoundsTempPath);
		}
	}


	/**
	 *
	 * @param errorNum 错误几道题
	 * @param score 分数
	 * @param recordInfoList 答题结束返回的信息
	 * @param isFirstCommit 是否是首次提交
	 * @param studentSoundsTempPathListZiji 需要上传的录音信息
	 * @return 总是返回 true
	 */
	public boolean tijiao(final int errorNum, final int score, final JSONArray recordInfoList,
						  final boolean isFirstCommit, final List<StudentSoundsTempPath> studentSoundsTempPathListZiji) {
		beginWait();
		nextBtn.setVisibility(View.GONE);
		// Both counters are reset so a repeated submit starts fresh; they are read by the upload
		// callbacks below.
		successfulUploadCount = 0;
		failureUploadFirstFlag = true;

		if (studentSoundsTempPathListZiji != null && studentSoundsTempPathListZiji.size() > 0) {
			for (final StudentSoundsTempPath studentSoundsTempPath : studentSoundsTempPathListZiji) {
				PutObjectRequest put = new PutObjectRequest("tttxhomework", studentSoundsTempPath.objectKey, studentSoundsTempPath.wavPath);
				put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
					@Override
					public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
						Log.e("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
					}
				});
				oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
					@Override
					public void onSuccess(PutObjectRequest request, PutObjectResult result) {
						Log.e("PutObject", "UploadSuccess");

						Log.e("ETag", result.getETag());
						Log.e("RequestId13", result.getRequestId());
						int doneCount;
						synchronized (WorkSceneBasicsActivity.this) {
							successfulUploadCount += 1;
							doneCount = successfulUploadCount;
						}
						// addRecord runs from the success path only when every file has succeeded;
						// after any failure this count can no longer reach the list size.
						if (doneCount == studentSoundsTempPathListZiji.size()) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									addRecord(errorNum, score, recordInfoList, isFirstCommit, true);
								}
							});
						}
					}

					@Override
					public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
						// Request exception
						if (clientExcepion != null) {
							// Local exception, such as a network exception
							clientExcepion.printStackTrace();
						}
						if (serviceException != null) {
							// Service exception
							Log.e("ErrorCode", serviceException.getErrorCode());
							Log.e("RequestId14", serviceException.getRequestId());
							Log.e("HostId", serviceException.getHostId());
							Log.e("RawMessage", serviceException.getRawMessage());
						}

						// The first failure alone moves on; later failures only log and toast.
						boolean isFirstFailure;
						synchronized (WorkSceneBasicsActivity.this) {
							isFirstFailure = failureUploadFirstFlag;
							failureUploadFirstFlag = false;
						}
						if (isFirstFailure) {//要不然如果有N个文件失败就会执行N遍了
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									addRecord(errorQuestions.length(), score, recordInfoList, isFirstCommit, false);
								}
							});
						}

						// Static, so the failure is visible beyond this activity instance.
						isUploadSuccessFlag = false;
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								toast("上传失败!");
							}
						});
					}
				});
			}
		} else {
			// With no recordings, or a null list, the record is sent at once without uploading.
			addRecord(errorQuestions.length(), score, recordInfoList, isFirstCommit, true);
		}
		// Uploads finish later through callbacks; the return value says nothing about their
		// outcome.
		return true;
	}


	public void next(View v) {
		recordBtn.setVisibility(View.GONE);
		recordWithoutSpeechBtn.setVisibility(View.GONE);
		recordBtnBasicsLianDu.setVisibility(View.GONE);
		nextBtn.setVisibility(View.GONE);
		playMySoundsBtn.setVisibility(View.GONE);
		closeMyAudio();
		pauseAllSounds();
		videoView.start("");
		videoView.clear();
		try { // 语音题取得分最高的一次录音，记录待上传
			JSONObject questionType = questions.getJSONObject(questionIndex).getJSONObject("questionType");
			if (questionType.getInt("answerType") == 2
					|| questionType.getInt("answerType") == 5
					|| questionType.getInt("answerType") == 6) {
				// Of up to three attempts, the best score is kept and its file queued. Ties go to
				// the later attempt, so scores 2, 3, 3 pick the third. A recordTimes of 0 or above
				// 3 queues nothing.
				if (recordTimes == 1) {
					// Only the empty string is excluded here; a null path passes this check.
					if (!"".equals(_wavPublicFilePath)) {
						uploadWAVFiles(isOneWavPath);
						maxStar = isOneScore;
					}
				} else if (recordTimes == 2) {
					if (isTwoScore >= isOneScore) {
						maxStar = isTwoScore;
						uploadWAVFiles(isTwoWavPath);
					} else {
						maxStar = isOneScore;
						uploadWAVFiles(isOneWavPath);
					}
				} else if (recordTimes == 3) {
					if (isTwoScore >= isOneScore) {
						if (isThreeScore >= isTwoScore) {
							maxStar = isThreeScore;
							uploadWAVFiles(isThreeWavPath);
						} else {
							maxStar = isTwoScore;
							uploadWAVFiles(isTwoWavPath);
						}
					} else {
						if (isThreeScore >= isOneScore) {
							maxStar = isThreeScore;
							uploadWAVFiles(isThreeWavPath);
						} else {
							maxStar = isOneScore;
							uploadWAVFiles(isOneWavPath);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Once past the last question, the action depends on workTypeStatus; a value other than 1,
		// 2 or 3 does nothing.
		if (questionIndex >= questions.length()) { // 基础题做完
			try {
				if (workTypeStatus == 1) {
					Log.i("提交作业", "提交作业");
					sendRecord();
				} else if (workTypeStatus == 2) {
					activity.finish();
				} else if (workTypeStatus == 3) {
					sendRecordError();// 上传错题本
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else { //继续做题
			// Default delay before the next question; only the two recording types below return
			// their own delay.
			int time = 3000;
			try {
				// The end time is stamped before the view for the type is set up.
				questions.getJSONObject(questionIndex).put("endTime", format.format(new Date()));
				String question_type = "";
				question_type = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id") + "";
				int questionTypeInt = Integer.parseInt(question_type);

				switch (questionTypeInt) {//题型分类题型跳转
					case 1:
					case 3:
					case 4:
					case 8:
					case 20:
					case 22:
					case 28:
					case 32:
					case 46:
					case 49:
					case 50:
					case 58:
					case 64:
					case 75:
					case 86:
					case 87:
					case 88:
					case 91:
					case 92:
					case 93:
					case 94:
					case 95:
					case 96:
						time = luyindaan();
						break;
					case 2:
						wudan();
						break;
					case 5:
					case 6:
					case 21:
					case 23:
					case 30:
					case 35:
					case 36:
					case 37:
					case 39:
					case 42:
					case 48:
					case 52:
					case 53:
					case 54:
					case 57:
					case 60:
					case 63:
					case 67:
					case 68:
					case 70:
					case 73:
					case 74:
					case 76:
					case 80:
					case 81:
					case 82:
					case 97:
					case 98:
					case 100:
					case 101:
					case 102:
					case 103:
					case 104:
					case 105:
					case 120:
					case 122:
					case 124:
					case 125:
					case 126:
					case 127:
					case 128:
					case 129:
					case 131:
					case 132:
					case 133:
						xuanxiang();
						break;
					case 7:
					case 26:
					case 27:
					case 44:
						lianxian();
						break;
					case 9:
						xuanyanse();
						break;
					case 10:
						wudananyaoluyin();
						break;
					case 24:
					case 31:
					case 38:
					case 40:
					case 43:
						paixu();
						break;
					case 25:
					case 33:
					case 34:
					case 130:
					case 135:
						pinxie();
						break;
					case 29:
						miaohong();
						break;
					case 41:
						dianxuan();
						break;
					case 45:
						time = luyinJiaXuanxiang();
						break;
					case 47:
						banmiaohong();
						break;
					case 51:
					case 55:
					case 61:
					case 62:
					case 65:
					case 66:
					case 72:
					case 83:
					case 84:
					case 110:
					case 111:
					case 115:
					case 116:
					case 117:
					case 119:
					case 123:
					case 134:
					case 143:
						dianxuanmoretime();
						break;
					case 59:
						titleImageDianXuan();
						break;
					case 69:
					case 118:
					case 121:
						pinxiestar();
						break;
					case 71:
					case 112:
					case 113:
					case 114:
						paixuxinban();
						break;
					case 77:
					case 108:
					case 109:
						lianxianfan();
						break;
					case 79:
					case 85:
					case 89:
					case 90:
						//连读
						luyindaanLianDu();
						break;
					case 99:
					case 106:
					case 107:
						mostText();
						break;
					// An unlisted type id sets up no view, yet the flow still advances after the
					// delay.
					default:
						break;
				}
				// In mode 3, a question with a non-zero star is treated as answered correctly.
				if (workTypeStatus == 3 && !questions.getJSONObject(questionIndex).isNull("star") && questions.getJSONObject(questionIndex).getInt("star") != 0) {
					trueAnswerQuestionIdsList.add(questions.getJSONObject(questionIndex).getInt("id"));
				}
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						// The guard keeps questionIndex from passing questions.length().
						if (questionIndex < questions.length()) {
							questionIndex++;
						}
						if (workTypeStatus == 1 && submit) {
							Integer star = 0;
							for (int i = 0; i < questions.length(); ++i) {
								int s = 0;
								try {
									// A question without a "star" counts as 0, because the
									// JSONException is caught and s keeps its value.
									s = questions.getJSONObject(i).getInt("star");
								} catch (JSONException e) {
									e.printStackTrace();
								}
								star += s;
							}
							// Progress, including the summed stars, is saved after each question
							// so an unfinished homework can resume.
							dataApp.setUnfinishedBasics(busyworkId, questions, questionIndex, errorQuestions, studentSoundsTempPathList, classify, type, classProperty, star);
						}
						chuti();
					}
				}, time); // time 毫秒后出下一题
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

    //Description: Play back the user's own recording
    public void playMySoundsFunction(View view) {
        if (isFastDoubleClick()) {
            return;
        }
        try {
            // Own and other sounds are stopped before playback so two sources never play at once.
            closeMyAudio();
            pauseAllSounds();
            // A missing path, a missing file or any failure starting the PCM playback all show the
            // same record-first prompt.
            if (pcmPath != null) {
                File file = new File(pcmPath);
                if (file.exists()) {
                    playPcm(pcmPath);
                } else if (new File(pcmPath.replace(".pcm", ".amr")).exists()) {
                    // recorded without the recognizer: startRecording keeps it as .amr beside the PCM path
                    playSound(pcmPath.replace(".pcm", ".amr"));
                } else {
                    toast("请先录音");
                }
            } else {
                toast("请先录音");
            }
        } catch (Exception e) {
            Log.e("tttx", e.getMessage());
            toast("请先录音");
        }
    }

    /**
     * lastClickTime is static, so the 1000 ms window is shared by every instance of this activity.
     * The time is updated only when a click is accepted, so repeated fast taps do not extend the
     * window. A zero or negative gap, such as a clock set back, is accepted.
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
    //Description: Check spoken answer
    public int luyindaan() {
        try {
            questions.getJSONObject(questionIndex).put("answer", wavName);
            questions.getJSONObject(questionIndex).put("star", maxStar);
            // Only a zero score puts the question in errorQuestions. Any positive recording star
            // is stored as is.
            if (maxStar == 0) {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            if (!recorded) {
                guliAnimation("oops_basics");

                // 3000 is returned only when nothing was recorded. Every other path, including a
                // caught exception, returns 0.
                return 3000;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    //Description: Check spoken answer
    public int luyindaanLianDu() {
        try {
            // The star is the rounded mean of the per-sentence stars. [3,2,2] gives 7/3 = 2.33,
            // rounded to 2; [3,3,2] gives 2.67, rounded to 3. Math.round returns a long here.
            long xinxin = 0;
            if (liaisonSoundsStar != null && liaisonSoundsStar.size() > 0) {
                double xin = 0;
                for (int i = 0; i < liaisonSoundsStar.size(); i++) {
                    xin += liaisonSoundsStar.get(i);

                    Integer integer = liaisonSoundsStar.get(i);
                    int xinsing = integer.intValue();
                }
                xinxin = Math.round(xin / liaisonSoundsStar.size());
            }
            int shibaiNum = liaisonSoundsStar.size();
            String playName = "";
            if (liaisonUploadSrc != null && liaisonUploadSrc.size() > 0) {
                for (int i = 0; i < liaisonUploadSrc.size(); i++) {
                    if (liaisonUploadSrc.get(i) != null && !liaisonUploadSrc.get(i).trim().equals("")) {
                        uploadWAVFiles(liaisonUploadSrc.get(i));
                        // Each non-empty upload source is sent, and a "position★name" entry is
                        // added with a 1-based position. If entries 0 and 2 are set and wavName is
                        // "w", the result is "1★w☆3★w".
                        playName = playName + (i + 1) + "★" + wavName;
                        if (i != liaisonUploadSrc.size() - 1) {
                            playName = playName + "☆";
                        }
                    }
                }
            }
            // When the last source is empty, the separator after the previous entry is left
            // trailing. Only one trailing ☆ is removed.
            if (playName != null && playName.length() > 0 && playName.substring(playName.length() - 1, playName.length()).equals("☆")) {
                playName = playName.substring(0, playName.length() - 1);
            }
            questions.getJSONObject(questionIndex).put("answer", playName);
            questions.getJSONObject(questionIndex).put("star", xinxin);

            if (xinxin == 0) {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }

            org.json.JSONObject questionType = questions.getJSONObject(questionIndex).getJSONObject("questionType");
            Integer qtId = questionType.getInt("id");
            // View ids are looked up by name in the "com.tt.education" package, as
            // "qtv<typeId>scr", "rlt_chooseno<i>" and "chooseno<i>". Layouts must define these
            // names for every index up to the sound count.
            ScrollView qScroll = findViewById(getResources().getIdentifier("qtv" + qtId + "scr", "id", "com.tt.education"));

            if (qtId!=null) {
                if (qtId==85) {
                    for (int i1 = 0; i1 < liaisonSoundsUrl.size(); i1++) {
                        RelativeLayout rlt_chooseno = qScroll.findViewById(getResources().getIdentifier("rlt_chooseno" + i1, "id", "com.tt.education"));
                        // The first four choice rows collapse with GONE. Later ones use INVISIBLE,
                        // which keeps their space in the layout.
                        if (i1<4){
                            rlt_chooseno.setVisibility(View.GONE);
                        }else{
                            rlt_chooseno.setVisibility(View.INVISIBLE);
                        }

                        TextView chooseNo = qScroll.findViewById(getResources().getIdentifier("chooseno" + (i1), "id", "com.tt.education"));
                        chooseNo.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                }else if(qtId==79){
                    for (int i1 = 0; i1 < liaisonSoundsUrl.size(); i1++) {
                        RelativeLayout rlt_chooseno = qScroll.findViewById(getResources().getIdentifier("rlt_chooseno" + i1, "id", "com.tt.education"));
                        if (i1<4){
                            rlt_chooseno.setVisibility(View.GONE);
                        }else{
                            rlt_chooseno.setVisibility(View.INVISIBLE);
                        }

                        TextView chooseNo = qScroll.findViewById(getResources().getIdentifier("chooseno" + (i1), "id", "com.tt.education"));
                        chooseNo.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                }else if(qtId==89){
                    for (int i1 = 0; i1 < liaisonSoundsUrl.size(); i1++) {
                        RelativeLayout rlt_chooseno = qScroll.findViewById(getResources().getIdentifier("rlt_chooseno" + i1, "id", "com.tt.education"));
                        if (i1<4){
                            rlt_chooseno.setVisibility(View.GONE);
                        }else{
                            rlt_chooseno.setVisibility(View.INVISIBLE);
                        }

                        TextView chooseNo = qScroll.findViewById(getResources().getIdentifier("chooseno" + (i1), "id", "com.tt.education"));
                        chooseNo.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                }else if(qtId==90){
                    for (int i1 = 0; i1 < liaisonSoundsUrl.size(); i1++) {
                        RelativeLayout rlt_chooseno = qScroll.findViewById(getResources().getIdentifier("rlt_chooseno" + i1, "id", "com.tt.education"));
                        if (i1<4){
                            rlt_chooseno.setVisibility(View.GONE);
                        }else{
                            rlt_chooseno.setVisibility(View.INVISIBLE);
                        }

                        TextView chooseNo = qScroll.findViewById(getResources().getIdentifier("chooseno" + (i1), "id", "com.tt.education"));
                        chooseNo.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                }
            }

            if (lastImageView != null) {
                lastImageView.setVisibility(View.GONE);
            }
            lastTextView = null;
            lastImageView = null;
            // isAllFalse ends up true when at least one playback source is non-empty. The oops
            // animation plays only when every source is empty; otherwise the stored star drives
            // daXing.
            boolean isAllFalse = false;
            for (int i = 0; i < liaisonPlaySoundsSrc.size(); i++) {
                if (!TextUtils.isEmpty(liaisonPlaySoundsSrc.get(i))) {
                    isAllFalse = true;
                }
            }
            if (!isAllFalse) {
                guliAnimation("oops_basics");
            } else {
                daXing(questions.getJSONObject(questionIndex).getInt("star"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    //Description: Score choice answer
    public int mostText() {
        try {
            String answerStr = "";
            // Selections are joined with ☆ in list order, so ["A","C"] gives "A☆C". The match
            // against wordAnswer is exact and order-sensitive.
            if (mostTextAnswer != null && mostTextAnswer.size() > 0) {
                for (int i = 0; i < mostTextAnswer.size(); i++) {
                    answerStr = answerStr + mostTextAnswer.get(i);
                    if (i != mostTextAnswer.size() - 1) {
                        answerStr = answerStr + "☆";
                    }
                }
            }
            questions.getJSONObject(questionIndex).put("answer", answerStr);
            org.json.JSONObject jsobj = questions.getJSONObject(questionIndex);
            boolean b = jsobj.getString("wordAnswer").equals(answerStr);
            if (b) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
                // A miss stores star 0, so the check below picks the failure animation.
                questions.getJSONObject(questionIndex).put("star", 0L);
            }
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }

            org.json.JSONObject questionType = jsobj.getJSONObject("questionType");
            Integer qtId = questionType.getInt("id");
            ScrollView qScroll = findViewById(getResources().getIdentifier("qtv" + qtId + "scr", "id", "com.tt.education"));

            if (qtId!=null) {
                if (qtId==107) {
                    for (int i1 = 0; i1 < mostTextAnswer.size(); i1++) {
                        RelativeLayout rlt_chooseno = qScroll.findViewById(getResources().getIdentifier("rlt_chooseno" + i1, "id", "com.tt.education"));
                        if (i1<4){
                            rlt_chooseno.setVisibility(View.GONE);
                        }else{
                            rlt_chooseno.setVisibility(View.INVISIBLE);
                        }

                        TextView chooseNo = qScroll.findViewById(getResources().getIdentifier("chooseno" + (i1), "id", "com.tt.education"));
                        chooseNo.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                }else if(qtId==106){
                    for (int i1 = 0; i1 < mostTextAnswer.size(); i1++) {
                        RelativeLayout rlt_chooseno = qScroll.findViewById(getResources().getIdentifier("rlt_chooseno" + i1, "id", "com.tt.education"));
                        if (i1<4){
                            rlt_chooseno.setVisibility(View.GONE);
                        }else{
                            rlt_chooseno.setVisibility(View.INVISIBLE);
                        }

                        TextView chooseNo = qScroll.findViewById(getResources().getIdentifier("chooseno" + (i1), "id", "com.tt.education"));
                        chooseNo.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                }else if(qtId==99){
                    for (int i1 = 0; i1 < mostTextAnswer.size(); i1++) {
                        RelativeLayout rlt_chooseno = qScroll.findViewById(getResources().getIdentifier("rlt_chooseno" + i1, "id", "com.tt.education"));
                        if (i1<4){
                            rlt_chooseno.setVisibility(View.GONE);
                        }else{
                            rlt_chooseno.setVisibility(View.INVISIBLE);
                        }

                        TextView chooseNo = qScroll.findViewById(getResources().getIdentifier("chooseno" + (i1), "id", "com.tt.education"));
                        chooseNo.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }
                }
            }
            if (lastImageView != null) {
                lastImageView.setVisibility(View.GONE);
            }
            lastTextView = null;
            lastImageView = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }
    //Description: Score the tapped answers in the order they were picked
    public void titleImageDianXuan() {
        try {
            selected = "";
            // The answer follows the order of the tapped views, each contributing its
            // basics_266_answertag2 tag joined with ☆. The same tags in another order do not
            // match.
            if (dianxuanAnswerTextViewList.size() != 0) {
                for (int i = 0; i < dianxuanAnswerTextViewList.size(); i++) {
                    TextView textView = dianxuanAnswerTextViewList.get(i);
                    String str = (String) textView.getTag(R.id.basics_266_answertag2);
                    selected += str;
                    if (i != dianxuanAnswerTextViewList.size() - 1) {
                        selected += "☆";
                    }
                }
            }
            org.json.JSONObject jsobj = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);
            if (jsobj.getString("wordAnswer").equals(selected)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //Description: Score the selected option
    private void xuanxiang() {
        try {
            org.json.JSONObject jsobj = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);
            if (jsobj.getString("wordAnswer").equals(selected)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int luyinJiaXuanxiang() {
        try {
            questions.getJSONObject(questionIndex).put("answer", wavName);
            org.json.JSONObject jsobj = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);

            // A recording score of any positive value counts as 1, and a correct choice adds 2.
            // The total is 0 to 3: a recording plus a right choice gives 3, a right choice without
            // one gives 2.
            maxStar = maxStar > 0 ? 1 : 0;
            int starCase = 0;
            if (jsobj.getString("wordAnswer").equals(selected)) {
                starCase = 2;
            } else {
                starCase = 0;
            }
            if (starCase != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }
            maxStar = maxStar + starCase;
            if (maxStar != 0) {
                questions.getJSONObject(questionIndex).put("star", maxStar);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }

            // Without a recording the oops animation also runs after the choice animation. The
            // method returns 3000 in this case; every other path, including exceptions, returns 0.
            if (!recorded) {
                guliAnimation("oops_basics");
                return 3000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }
    //Description: Connect two pictures logically
    private void lianxian() {
        try {
            org.json.JSONObject jsobj = questions.getJSONObject(questionIndex);
            org.json.JSONObject questionType = jsobj.getJSONObject("questionType");
            Integer qtId = questionType.getInt("id");

            RelativeLayout questionView = question_view_7;
            // Type 7 is the default view. Types 26, 27 and 44 switch to their own view.
            int maxAnswer = jsobj.getString("lineOptions").split("☆").length;
            if (qtId ==26){
                questionView = question_view_26;
            }else if (qtId ==27){
                questionView = question_view_27;
            }else if(qtId==44){
                questionView = question_view_44;
                String[] split = jsobj.getString("lineOptions").split("☆");
                // For type 44 the options hold both sides of every pair, so the required line
                // count is half the option count.
                maxAnswer =split.length/ 2;
            }

            LineBoard lineView = null;
            for (int i = 0; i < questionView.getChildCount(); i++) {
                if (questionView.getChildAt(i) instanceof LineBoard) {
                    lineView = (LineBoard) questionView.getChildAt(i);
                    break;
                }
            }
            // Fail early when fewer lines are drawn than expected. maxAnswer counts the
            // ☆-separated lineOptions: "a☆b☆c☆d" gives 4, or 2 for type 44, where the options form
            // pairs.
            if (lineView.getLine().size() < maxAnswer) {
                guliAnimation("oops_basics");
                errorQuestions.put(questions.getJSONObject(questionIndex));
                return;
            }
            ArrayList<Point[]> wrong = new ArrayList<>();
            String answer = jsobj.getString("wordAnswer");
            List<String[]> yj = new ArrayList<>();
            for (Point[] p : lineView.getLine()) {
                List<CGRect> cgrect = lineView.getBtnsFrame();
                View aa = null;
                View bb = null;
                for (int i = 0; i < cgrect.size(); i++) {
                    CGRect c = cgrect.get(i);
                    // Each line end is matched to the button frame containing it. Lines whose ends
                    // do not both hit a button are skipped and never judged.
                    if (c.has(p[0])) {
                        aa = c.view;
                    } else if (c.has(p[1])) {
                        bb = c.view;
                    }
                }
                if (aa == null || bb == null) {
                    continue;
                }
                String a = aa.getTag().toString();
                String b = bb.getTag().toString();
                String ab = a + b;
                String ba = b + a;
                // A line counts as right if either "ab" or "ba" occurs in the answer. This is a
                // substring test on tags, so only the order-free pairing matters here.
                if (!answer.contains(ab)) {
                    if (!answer.contains(ba)) wrong.add(p);
                }
                yj.add(new String[]{a, b});
            }
            if (answer.split("☆").length > 0) {
                answer = answer + "☆";
                for (int i = 0; i < yj.size(); i++) {
                    String[] ah = yj.get(i);
                    answer = answer.replace(ah[0] + ah[1] + "☆", "").replace(ah[1] + ah[0] + "☆", "");
                }
                if (answer.equals("")) {
                    questions.getJSONObject(questionIndex).put("star", 3);
                } else {
                    errorQuestions.put(questions.getJSONObject(questionIndex));
                }
            }
            // Any view touched by two lines ends the check as a failure. It also resets
            // continuousCorrect and records the question as an error.
            List<View> views = new ArrayList<>();
            for (Point[] p : lineView.getLine()) {
                List<CGRect> cgrect = lineView.getBtnsFrame();
                for (int i = 0; i < cgrect.size(); i++) {
                    CGRect c = cgrect.get(i);
                    if (c.has(p[0]) || c.has(p[1])) {
                        if (views.indexOf(c.view) != -1) {
                            continuousCorrect = 0;
                            lineView.drawWrrorLine(wrong);
                            // The failure animation is delayed 500 ms so the red wrong lines are
                            // drawn first.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    guliAnimation("oops_basics");
                                }
                            }, 500);
                            errorQuestions.put(questions.getJSONObject(questionIndex));
                            return;
                        }
                        views.add(c.view);
                    }
                }
            }
            if (wrong.size() > 0) {
                lineView.drawWrrorLine(wrong);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guliAnimation("oops_basics");
                    }
                }, 500);
            } else {
                guliAnimation("good");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //Description: Selective choice options
    private void dianxuan() {
        try {
            org.json.JSONObject jsobj = questions.getJSONObject(questionIndex);
            RelativeLayout questionView = question_view_41;
            String wordAnswer = jsobj.getString("wordAnswer");
            // The expected options are ★-separated tags. The selected TextView children are
            // compared as a set: same count and every selected tag present, in any order.
            String[] wordAnswerList = wordAnswer.split("★");
            List<String> wordList = Arrays.asList(wordAnswerList);

            List<String> currList = new ArrayList<>();

            for (int i = 0; i < questionView.getChildCount(); i++) {
                if (!(questionView.getChildAt(i) instanceof TextView)) {
                    continue;
                }

                TextView t = (TextView) questionView.getChildAt(i);
                boolean isSelect = t.isSelected();

                if(isSelect) {
                    String tag = t.getTag().toString();
                    currList.add(tag);
                    //The wrong option is marked red
                    if(wordList.indexOf(tag)==-1) {
                        t.setBackgroundResource(R.drawable.yuanjiaoxiaohong);
                    }
                }
            }

            // The picked tags are kept in option order, joined like wordAnswer.
            questions.getJSONObject(questionIndex).put("answer", TextUtils.join("★", currList));
            Collections.sort(wordList);
            Collections.sort(currList);

            if(wordList.size() == currList.size() && wordList.containsAll(currList)) {
                questions.getJSONObject(questionIndex).put("star", 3);
                guliAnimation("good");
            }else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
                // Show the failure animation after a short delay
                new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    guliAnimation("oops_basics");
                }
                }, 500);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void xuanyanse() {
        try {
            org.json.JSONObject jsobj = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);
            if (jsobj.getString("wordAnswer").equals(selected)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void wudananyaoluyin() {
        try {
            // This type always scores 3. Recording only decides which animation plays.
            questions.getJSONObject(questionIndex).put("star", 3);
            if (recorded) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void wudan() {
        try {
            questions.getJSONObject(questionIndex).put("star", 3);
            guliAnimation("good");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //Description: Check the arranged / filled-in answers
    private void paixu() {
        try {
            org.json.JSONObject jobj = questions.getJSONObject(questionIndex);
            org.json.JSONObject questionType = jobj.getJSONObject("questionType");
            Integer qtId = questionType.getInt("id");
            // Any type id other than 31, 38, 40 and 43 uses qll24.
            ViewGroup qll = qll24;
            if (qtId ==31){
                qll = qll31;
            }else if(qtId==38){
                qll = qll38;
            }else if(qtId==40){
                qll = qll40;
            }else if(qtId==43){
                qll = qll43;
            }
            String answerStr = "";
            // Field values are concatenated in child order. Each EditText tag holds the expected
            // text for that field.
            for (int i = 0; i < qll.getChildCount(); i++) {
                if (!(qll.getChildAt(i) instanceof RelativeLayout)) {
                    continue;
                }

                RelativeLayout rl = (RelativeLayout) qll.getChildAt(i);
                for (int j = 0; j < rl.getChildCount(); j++) {
                    if (rl.getChildAt(j) instanceof EditText) {
                        EditText et = (EditText) rl.getChildAt(j);
                        String currValue = et.getText().toString();
                        answerStr += currValue;
                        String key = et.getTag().toString();
                        if (!currValue.equals(key)) {
                            et.setTextColor(Color.RED);

                            // An empty wrong field shows "X". answerStr was already built from the
                            // empty value, so "X" is not stored as the answer.
                            if (et.getText().toString().equals("")) et.setText("X");
                        } else {
                            et.setTextColor(Color.GREEN);
                        }
                    }
                }
            }
            questions.getJSONObject(questionIndex).put("answer", answerStr);

            // Separators are dropped from wordAnswer, so "ab☆cd" is compared with the concatenated
            // fields "abcd" as one string.
            if (jobj.getString("wordAnswer").replace("☆","").equals(answerStr)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                // The failure animation waits 500 ms so the red and green field colours are seen
                // first.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guliAnimation("oops_basics");
                    }
                }, 500);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void pinxie() {

        try {
            org.json.JSONObject myquestion = questions.getJSONObject(questionIndex);
            org.json.JSONObject myquestion_questionType = myquestion.getJSONObject("questionType");

            int questionId = myquestion_questionType.getInt("id");
            // Any type id other than 33, 130 and 34 reads the qll25 row. Id 135 ignores wordRow
            // and reads the flexbox instead.
            RelativeLayout wordRow = this.qll25;
            if (questionId == 33) {
                wordRow = qll33;
            }else  if (questionId == 130) {
                wordRow = qll130;
            }else  if (questionId == 34) {
                wordRow = qll34;
            }
            String myAnswer = "";
            if(questionId==135){
                for (int k = 0; k < qll135.getChildCount(); k++) {
                    // Only children tagged "999" count. Their texts are joined with no separator
                    // in child order, so the layout order of the placed letters is the answer
                    // order.
                    if (qll135.getChildAt(k).getTag() != null && qll135.getChildAt(k).getTag().toString().equals("999")) {
                        TextView qtv = (TextView) qll135.getChildAt(k);
                        String text = qtv.getText().toString();
                        myAnswer = myAnswer + text;
                    }
                }
            }else {
                for (int k = 0; k < wordRow.getChildCount(); k++) {
                    if (wordRow.getChildAt(k).getTag() != null && wordRow.getChildAt(k).getTag().toString().equals("999")) {
                        TextView qtv = (TextView) wordRow.getChildAt(k);
                        String text = qtv.getText().toString();
                        myAnswer = myAnswer + text;
                    }
                }
            }

            questions.getJSONObject(questionIndex).put("answer", myAnswer);

            // Exact, case-sensitive match against wordAnswer.
            if (myquestion.getString("wordAnswer").equals(myAnswer)) {
                questions.getJSONObject(questionIndex).put("star", 3);

            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }


            // A wrong answer leaves "star" untouched, so this branch depends on the question
            // already holding a "star" value. If the key is missing, getInt throws and the catch
            // below skips the animation. The same holds in the other checkers.
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void pinxiestar() {

        try {
            org.json.JSONObject myquestion = questions.getJSONObject(questionIndex);
            org.json.JSONObject myquestion_questionType = myquestion.getJSONObject("questionType");

            int questionId = myquestion_questionType.getInt("id");
            String myAnswer = "";
            // Selections are joined in list order with ☆ between them and no trailing mark, e.g.
            // "a","b","c" gives "a☆b☆c". An empty list gives "".
            if(dianxuanAnswerTextViewList.size()!=0) {
                for (int k = 0; k < dianxuanAnswerTextViewList.size(); k++) {

                    myAnswer = myAnswer + dianxuanAnswerTextViewList.get(k).getText().toString();
                    if(k!=dianxuanAnswerTextViewList.size()-1){
                        myAnswer = myAnswer +"☆";
                    }
                }
            }

            questions.getJSONObject(questionIndex).put("answer", myAnswer);

            // Case is ignored here, unlike in the spelling check.
            if (myquestion.getString("wordAnswer").equalsIgnoreCase(myAnswer)) {
                questions.getJSONObject(questionIndex).put("star", 3);

            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }


            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void miaohong() {
        try {
            org.json.JSONObject myquestion = questions.getJSONObject(questionIndex);
            int tag2PaintColor = Color.BLACK;
            Bitmap bitmap =  textAsBitmap(this.qpv29, myquestion.getString("wordTitle"),tag2PaintColor);

            /** 得到qpv29的截图
             */
            this.qpv29.setDrawingCacheEnabled(true);
            // The copy must be made before the cache is disabled, because disabling it discards
            // the cached bitmap.
            this.qpv29.buildDrawingCache();
            Bitmap screenBitmap = Bitmap.createBitmap(this.qpv29.getDrawingCache());
            this.qpv29.setDrawingCacheEnabled(false);
            Matrix matrix = new Matrix();
            // Both bitmaps are scaled to bitmapWidth × bitmapHeight so the similarity check
            // compares equal sizes. For example, a 720 px wide view with bitmapWidth 360 gives
            // wScale 0.5.
            float wScale = (float) ((bitmapWidth * 1.0f / screenBitmap.getWidth()) * 1.0f);
            float hScale = (float) ((bitmapHeight * 1.0f / screenBitmap.getHeight()) * 1.0f);
            matrix.postScale(wScale, hScale);
            screenBitmap = Bitmap.createBitmap(screenBitmap, 0, 0, screenBitmap.getWidth(), screenBitmap.getHeight(), matrix, true);
            double ts = BitmapCompare.similarity(bitmap, screenBitmap);

            // Score bands: above 0.65 gives 3 stars, above 0.4 gives 2, above 0.1 gives 1,
            // anything else gives 0. Only 0 records the question as an error, and every band is
            // passed to daXing.
            int s = 1;
            if (ts > 0.65) {
                s = 3;
            } else if (ts > 0.4) {
                s = 2;
            } else if (ts > 0.1) {
                s = 1;
            } else {
                s = 0;
            }

            questions.getJSONObject(questionIndex).put("star", s);
            if (s == 0) {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            daXing(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void banmiaohong() {

        try {
            org.json.JSONObject myquestion = questions.getJSONObject(questionIndex);

            /** 得到qpv47的截图
             */
            this.qpv47.setDrawingCacheEnabled(true);
            this.qpv47.buildDrawingCache();
            Bitmap screenBitmap = Bitmap.createBitmap(this.qpv47.getDrawingCache());
            this.qpv47.setDrawingCacheEnabled(false);
            Matrix matrix = new Matrix();
            float wScale = (float) ((bitmapWidth * 1.0f / screenBitmap.getWidth()) * 1.0f);
            float hScale = (float) ((bitmapHeight * 1.0f / screenBitmap.getHeight()) * 1.0f);
            matrix.postScale(wScale, hScale);
            screenBitmap = Bitmap.createBitmap(screenBitmap, 0, 0, screenBitmap.getWidth(), screenBitmap.getHeight(), matrix, true);


            // The reference image is the drawable currently in qiv472, which must be a
            // BitmapDrawable for this cast.
            Bitmap ItemBitmap = ((BitmapDrawable) qiv472.getDrawable()).getBitmap();


            Matrix matrixItem = new Matrix();
            float wScaleItem = (float) ((bitmapWidth * 1.0f / ItemBitmap.getWidth()) * 1.0f);
            float hScaleItem = (float) ((bitmapHeight * 1.0f / ItemBitmap.getHeight()) * 1.0f);
            matrixItem.postScale(wScaleItem, hScaleItem);
            Bitmap scaledItemBitmap = Bitmap.createBitmap(ItemBitmap, 0, 0, ItemBitmap.getWidth(), ItemBitmap.getHeight(), matrixItem, true);


            // 保存到sd卡中
            File fFile = new File(Environment.getExternalStorageDirectory(),
                    System.currentTimeMillis() + "b1" + ".png");
            FileOutputStream fos = null;
            try {
                fos = new FileOutputStream(fFile);
                // The unscaled reference is written, not the scaled copy used for scoring. PNG is
                // lossless, so the quality value has no effect.
                ItemBitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
                System.out.println("___________保存的__sd___下_______________________");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // A failed save is only printed; scoring continues either way.
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }


            double ts = BitmapCompare.similarity(scaledItemBitmap, screenBitmap);

            int s = 1;
            if (ts > 0.65) {
                s = 3;
            } else if (ts > 0.4) {
                s = 2;
            } else if (ts > 0.1) {
                s = 1;
            } else {
                s = 0;
            }

            questions.getJSONObject(questionIndex).put("star", s);
            if (s == 0) {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            daXing(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void dianxuanmoretime() {

        try {
            selected = "";
            if(dianxuanAnswerTextViewList.size()!=0) {
                for (int k = 0; k < dianxuanAnswerTextViewList.size(); k++) {
                    // Uses the option tag, not the visible text, joined with ☆ in selection order.
                    // A view lacking that tag adds the text "null".
                    String optionFlag = (String) dianxuanAnswerTextViewList.get(k).getTag(R.id.basics_266_answertag2);
                    selected = selected + optionFlag;
                    if(k!=dianxuanAnswerTextViewList.size()-1){
                        selected = selected +"☆";
                    }
                }
            }

            org.json.JSONObject myquestion = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);

            // Case-sensitive, and order must match wordAnswer exactly.
            if (myquestion.getString("wordAnswer").equals(selected)) {
                questions.getJSONObject(questionIndex).put("star", 3);

            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }

            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void paixuxinban() {

        try {
            selected = "";
            if(paixuAnswerEditTextList.size()!=0) {
                for (int k = 0; k < paixuAnswerEditTextList.size(); k++) {
                    // Pieces are concatenated without a separator.
                    String optionFlag = paixuAnswerEditTextList.get(k).getText().toString();
                    if(optionFlag!=null) {
                        selected = selected + optionFlag;
                    }
                }
            }

            org.json.JSONObject myquestion = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);

            // The expected answer has its ☆ marks stripped before comparing, so "B☆A☆C" matches a
            // user order of "BAC" in any case.
            if (myquestion.getString("wordAnswer").replace("☆", "").equalsIgnoreCase(selected)) {
                questions.getJSONObject(questionIndex).put("star", 3);

            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }

            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void lianxianfan() {
        try {

            org.json.JSONObject myquestion = questions.getJSONObject(questionIndex);
            org.json.JSONObject myquestion_questionType = myquestion.getJSONObject("questionType");

            int questionId = myquestion_questionType.getInt("id");
            RelativeLayout lineFrame = this.basics_view_last_77;
            if (questionId == 109) {
                lineFrame = basics_view_last_109;
            }else  if (questionId == 108) {
                lineFrame = basics_view_last_108;
            }

            String option_number = myquestion.getString("lineOptions");
            // Number of expected lines, e.g. "A☆B☆C" gives 3. Fewer drawn lines than this fails at
            // once, without checking the lines that were drawn.
            int num_option = option_number.split("☆").length;
            LineBoard line_v = null;
            for (int i = 0; i < lineFrame.getChildCount(); i++) {
                if (lineFrame.getChildAt(i) instanceof LineBoard) {
                    line_v = (LineBoard) lineFrame.getChildAt(i);
                    break;
                }
            }
            if (line_v.getLine().size() < num_option) {
                //not connect all line
                guliAnimation("oops_basics");
                errorQuestions.put(questions.getJSONObject(questionIndex));

                return;
            }
            List<Point[]> lines_ = line_v.getLine();
            ArrayList<Point[]> errorlines = new ArrayList<>();
            String response = myquestion.getString("wordAnswer");

            List<String[]> userAnswer = new ArrayList<>();
            StringBuilder userAnswers = new StringBuilder();
            for (Point[] bPoints : lines_) {
                List<CGRect> btnsFrame = line_v.getBtnsFrame();
                View btn1 = null;
                View btn2 = null;
                // Each endpoint is matched to the button frame containing it. A frame that holds
                // the start point is not tested for the end point.
                for (int j = 0; j < btnsFrame.size(); j++) {
                    CGRect cgRect = btnsFrame.get(j);
                    if (cgRect.has(bPoints[0])) {
                        btn1 = cgRect.view;
                    } else {
                        if (cgRect.has(bPoints[1])) {
                            btn2 = cgRect.view;
                        }
                    }
                }

                // Lines whose ends do not both land on buttons are ignored for scoring and stored
                // answer.
                if (btn1 != null && btn2 != null) {
                    String b1text = btn1.getTag().toString();
                    String b2text = btn2.getTag().toString();

                    // A pair is accepted in either direction. This is a substring test against the
                    // whole wordAnswer.
                    if (response.contains(b1text + b2text) || response.contains(b2text + b1text)) {
                    } else {
                        errorlines.add(bPoints);
                    }
                    userAnswer.add(new String[]{b1text, b2text});
                    userAnswers.append(b1text + b2text + "☆");

                }

            }
            // Drops the trailing ☆. The answer is stored only when at least one pair was
            // recognised.
            if (userAnswers.length() > 1) {
                Log.i("连线答案", userAnswers.substring(0, userAnswers.length() - 1) + "------");
                questions.getJSONObject(questionIndex).put("answer", userAnswers.substring(0, userAnswers.length() - 1));
            }

            if (response.split("☆").length > 0) {
                // The extra ☆ gives the last pair the same "xy☆" form as the others. Example:
                // "A1☆B2" becomes "A1☆B2☆"; removing user pairs 1A and B2 leaves "", which earns 3
                // stars.
                String resp = response + "☆";
                for (int i = 0; i < userAnswer.size(); i++) {
                    String[] strings = userAnswer.get(i);
                    resp = resp.replace(strings[0] + strings[1] + "☆", "").replace(strings[1] + strings[0] + "☆", "");
                }
                if (resp.equals("")) {
                    questions.getJSONObject(questionIndex).put("star", 3);
                } else {
                    errorQuestions.put(questions.getJSONObject(questionIndex));
                }
            }

            // Second pass: a button may end at most one line. On the first reuse, the wrong lines
            // are drawn, the streak resets, the question is recorded as an error, and the method
            // returns.
            List<View> mLines_ = new ArrayList<>();
            for (Point[] bPoints : lines_) {
                List<CGRect> btnsFrame = line_v.getBtnsFrame();
                for (int j = 0; j < btnsFrame.size(); j++) {
                    CGRect cgRect = btnsFrame.get(j);
                    if (cgRect.has(bPoints[0])) {
                        if (mLines_.indexOf(cgRect.view) == -1) {
                            mLines_.add(cgRect.view);

                        } else {
                            //already contains error
                            continuousCorrect = 0;
                            line_v.drawWrrorLine(errorlines);
                            // The 500 ms delay lets the wrong lines show before the animation.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    guliAnimation("oops_basics");
                                }
                            }, 500);

                            errorQuestions.put(questions.getJSONObject(questionIndex));
                            return;

                        }
                    } else {
                        if (cgRect.has(bPoints[1])) {
                            if (mLines_.indexOf(cgRect.view) == -1) {
                                mLines_.add(cgRect.view);

                            } else {
                                //already contains error
                                continuousCorrect = 0;
                                line_v.drawWrrorLine(errorlines);

                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        guliAnimation("oops_basics");
                                    }
                                }, 500);

                                errorQuestions.put(questions.getJSONObject(questionIndex));

                                return;


                            }
                        }
                    }

                }
            }


            // Wrong pairs are drawn first and the animation follows 500 ms later; with none,
            // feedback is immediate.
            if (errorlines.size() > 0) {
                line_v.drawWrrorLine(errorlines);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guliAnimation("oops_basics");
                    }
                }, 500);
            } else {
                guliAnimation("good");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //******题目类型*begin
    //视1
    public void timu1() {
        try {
            org.json.JSONObject myquestion = questions.getJSONObject(questionIndex);
            videoView.start(myquestion.getJSONObject("videoTitle").getString("oss"));
            // Same sizing as the other video question; this one also shows the record button.
            videoViewLayoutParams1();
            this.recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void videoViewLayoutParams1() {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        // 360 × 307 dp, converted to pixels for this screen density.
        layoutParams.width = dip2px(WorkSceneBasicsActivity.this.activity, 360);
        layoutParams.height = dip2px(WorkSceneBasicsActivity.this.activity, 307);
        layoutParams.topMargin = dip2px(WorkSceneBasicsActivity.this.activity, 0);
        videoView.setLayoutParams(layoutParams);
        videoView.setVisibility(View.VISIBLE);
    }


    //视2
    public void timu2() {
        try {
            org.json.JSONObject myquestion = questions.getJSONObject(questionIndex);
            // Unlike timu1, this question leaves the record button as it was.
            videoView.start(myquestion.getJSONObject("videoTitle").getString("oss"));
            videoViewLayoutParams1();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //图3
    public void timu3() {
        try {
            org.json.JSONObject myquestion = questions.getJSONObject(questionIndex);
            // With org.json a missing key throws here, which skips the rest including the record
            // button.
            if (myquestion.get("photoTitle") != null) {

                ImageLoader.getInstance().displayImage(myquestion.getJSONObject("photoTitle").getString("oss"), this.qiv3, options, null);

            }
            this.recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //with one or more text
    public void timu4() {
        try {
            org.json.JSONObject myquestion = questions.getJSONObject(questionIndex);

            this.qtv4.setTypeface(mtypeface);
            String content = myquestion.getString("wordTitle");


            // Up to 10 characters are centred at 28; longer text is start-aligned at 16. Both
            // long-text branches currently set the same style.
            if (content.length() <= 10) {
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv4.setTextSize(dip2px(WorkSceneBasicsActivity.this.activity, 28));
            } else {
                if (content.length() > lengthWithoutPunctuation(content)) {
                    qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv4.setTextSize(dip2px(WorkSceneBasicsActivity.this.activity, 16));
                }else {

                    qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv4.setTextSize(dip2px(WorkSceneBasicsActivity.this.activity, 16));

                }
            }

            qtv4.setText(content);
            qtv4.setTextColor(Color.BLACK);

            String subName = myquestion.getString("subName");
            // Titles marked "（字母声）" keep the bell's space while hiding it. Others remove it from
            // the layout.
            if (subName.indexOf("（字母声）") != -1) {
                lingdang_iv.setVisibility(View.INVISIBLE);
            } else {

                lingdang_iv.setVisibility(View.GONE);
            }

            this.recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //audio
    public void timu5() {
        try {

            org.json.JSONObject myquestion = questions.getJSONObject(questionIndex);
            if (myquestion.get("soundTitle") != null) {
                this.soundsUrl = myquestion.getJSONObject("soundTitle").getString("oss");

                // Plays the prompt before the options are built.
                playSounds(null);
            }

            addWordOption(qll5, oll5, myquestion.getString("options").split("☆"));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playSounds(View v) {
        try {
            playSound(this.soundsUrl);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public void addWordOption(LinearLayout qll5, LinearLayout oll5, String[] options) {
        // Both rows are cleared so a new question does not add to the previous options.
        qll5.removeAllViews();
        oll5.removeAllViews();

        for (int i = 0; i < options.length; i++) {
            String option = options[i];
            // line 1
            TextView textView = new TextView(WorkSceneBasicsActivity.this.activity);
            // Each option takes an equal weighted share of the row, keeping text and check mark in
            // the same column.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            textView.setTypeface(workmtypeface);
            textView.setLayoutParams(layoutParams);
            textView.setText(option);

            textView.setTextColor(Color.BLACK);

            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);

            qll5.addView(textView);

            // line 2
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            ImageView ivfinish = new ImageView(WorkSceneBasicsActivity.this.activity);
            ivfinish.setLayoutParams(layoutParams2);
            ivfinish.setImageResource(R.mipmap.homework_check_basics);
            // The check mark carries ansOpt[i], not the option text, so ansOpt needs at least as
            // many entries as options.
            ivfinish.setTag(ansOpt[i]);
            ivfinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewGroup vg = (ViewGroup) v.getParent();
                    // Every child of the check row must be an ImageView. All are reset so only one
                    // stays checked, and selected holds the last one tapped.
                    for (int j = 0; j < vg.getChildCount(); j++) {
                        ImageView imageView = (ImageView) vg.getChildAt(j);
                        imageView.setImageResource(R.mipmap.homework_check_basics);
                    }
                    ImageView imageView_finish = (ImageView) v;
                    imageView_finish.setImageResource(R.mipmap.homework_check1_basics);
                    selected = v.getTag().toString();
                }
            });
            oll5.addView(ivfinish);

        }
    }

    //option image
    public void timu6() {
        try {
            org.json.JSONObject myquestion = questions.getJSONObject(questionIndex);
            if (myquestion.get("photoTitle") != null) {
                // The sound is loaded from "soundTitle" even though the guard reads "photoTitle".
                this.soundsUrl = myquestion.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            addPhotoOption(this.qll6, this.oll6, myquestion.getString("options").split("☆"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Image version of addWordOption; the same index pairing with ansOpt and single-choice
     * behaviour apply.
     */
    public void addPhotoOption(LinearLayout qll6, LinearLayout oll6, String[] options) {
        qll6.removeAllViews();
        oll6.removeAllViews();
        for (int i = 0; i < options.length; i++) {
            String eachOp = options[i];

            // line 1
            ImageView imageView = new ImageView(WorkSceneBasicsActivity.this.activity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
            // Padding is in raw pixels, not dp.
            imageView.setPadding(6, 6, 6, 6);
            imageView.setLayoutParams(layoutParams);
            ImageLoader.getInstance().displayImage(eachOp, imageView, this.activity.options, null);

            qll6.addView(imageView);

            // line 2
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
            ImageView ivfinish = new ImageView(WorkSceneBasicsActivity.this.activity);
            ivfinish.setLayoutParams(layoutParams2);
            ivfinish.setImageResource(R.mipmap.homework_check_basics);
            ivfinish.setTag(ansOpt[i]);
            ivfinish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewGroup vg = (ViewGroup) v.getParent();
                    for (int j = 0; j < vg.getChildCount(); j++) {
                        ImageView imageView = (ImageView) vg.getChildAt(j);
                        imageView.setImageResource(R.mipmap.homework_check_basics);
                    }
                    ImageView imageView_finish = (ImageView) v;
                    imageView_finish.setImageResource(R.mipmap.homework_check1_basics);
                    selected = v.getTag().toString();
                }
            });
            oll6.addView(ivfinish);


        }
    }

    //连线
    public void timu7() {
        try {
            JSONObject jObj = questions.getJSONObject(questionIndex);
            // The view is cleared first so that building the same question again does not stack a
            // second set of boxes and boards.
            question_view_7.removeAllViews();

            String lineOptionStr = jObj.getString("lineOptions");

            String[] lineOptions = lineOptionStr.split("☆");
            // The count is floored at 4 so boxes stay small when there are few pairs. For example,
            // 3 pairs on a width of 1080 gives 1080 / 4 - 20 = 250 px per box.
            int lineOptionLen = lineOptions.length > 4 ? lineOptions.length : 4;
            int imageWidth = screenWidth / lineOptionLen - 20;

            List<ImageButton> btns = new ArrayList<>();
            List<CGRect> cgRect = new ArrayList<>();
            // lineIndex advances twice per option, once for the left box and once for the right.
            // So lineIndex / 2 is the row for both boxes, and their tags are 2k+1 and 2k+2 for row
            // k.
            for (int i = 0, lineIndex = 0, len = lineOptions.length; i < len; i++) {
                // Each entry is "left★right", or "left★right★soundUrl" when it has a listen
                // button. An entry without a second field throws at lineOption[1], and the catch
                // leaves the rows built so far on screen.
                String[] lineOption = lineOptions[i].split("★");
                float blockWidth = (screenWidth - 20) / 3;
                // column multiplier of the right item; a listen button takes the first column
                float be_rate;
                if (lineOption.length == 3) {
                    blockWidth = (screenWidth - 20) / 4;

                    ImageButton clickBtn = new ImageButton(activity);
                    clickBtn.setBackgroundColor(Color.TRANSPARENT);

                    clickBtn.setTag(lineOption[2]);
                    clickBtn.setImageResource(R.mipmap.exercise_listen_basics);

                    clickBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString());
                        }
                    });
                    RelativeLayout.LayoutParams clickBtnParams = new RelativeLayout.LayoutParams(imageWidth, imageWidth);
                    int clickBtnY = (int) (lineIndex / 2 * (imageWidth + 20.0));
                    clickBtnParams.setMargins(0, clickBtnY, 0, 0);
                    clickBtn.setLayoutParams(clickBtnParams);
                    question_view_7.addView(clickBtn);
                    btns.add(clickBtn);

                    be_rate = 2;
                } else {
                    be_rate = 1;
                }
                //左
                RelativeLayout.LayoutParams leftTvParams = new RelativeLayout.LayoutParams(imageWidth, imageWidth);
                // The left box always starts one box plus 20 px in, so the first column stays free
                // for the listen button even on rows without one.
                int leftTvX = imageWidth + 20;
                int leftTvY = lineIndex / 2 * (imageWidth + 20);
                leftTvParams.setMargins(leftTvX, leftTvY, 0, 0);
                TextView leftTv = new TextView(activity);
                leftTv.setLayoutParams(leftTvParams);
                leftTv.setText(lineOption[0]);
                leftTv.setTextColor(0xFF000000);
                leftTv.setTypeface(mtypeface);
                leftTv.setGravity(Gravity.CENTER);
                leftTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
                leftTv.setTag(lineIndex + 1);
                leftTv.setBackgroundResource(R.drawable.yuanjiao);
                question_view_7.addView(leftTv);
                // Frames are added left then right for each row, matching the view tags. LineBoard
                // receives them in this order through setBtnsFrame.
                cgRect.add(new CGRect(leftTvX, (int) (lineIndex / 2 * (imageWidth + 20.0)), imageWidth, imageWidth, leftTv));
                lineIndex++;

                //右
                RelativeLayout.LayoutParams rightTvParams = new RelativeLayout.LayoutParams(imageWidth, imageWidth);
                // The right box is centred on the boundary after column be_rate. At a width of
                // 1080 with no listen button, blockWidth is 1060/3 = 353 (integer division) and
                // imageWidth is 250, so x = 706 - 125 = 581. With a listen button, blockWidth is
                // 265, so x = 795 - 125 = 670.
                int rightTvX = (int) ((blockWidth * (be_rate + 1)) - imageWidth / 2);
                int rightTvY = lineIndex / 2 * (imageWidth + 20);
                rightTvParams.setMargins(rightTvX, rightTvY, 0, 0);
                TextView rightTv = new TextView(activity);
                rightTv.setText(lineOption[1]);
                rightTv.setGravity(Gravity.CENTER);
                rightTv.setLayoutParams(rightTvParams);
                rightTv.setTextColor(0xFF000000);
                rightTv.setTypeface(mtypeface);
                rightTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
                rightTv.setTag(lineIndex + 1);
                rightTv.setBackgroundResource(R.drawable.yuanjiao);
                question_view_7.addView(rightTv);

                cgRect.add(new CGRect(blockWidth * (be_rate + 1) - imageWidth / 2, lineIndex / 2 * (imageWidth + 20), imageWidth, imageWidth, rightTv));
                lineIndex++;
            }

            // The board is full size and added after the text boxes, so it sits above them and is
            // drawn over them.
            final LineBoard lineBoard = new LineBoard(activity);
            RelativeLayout.LayoutParams lineBoardParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lineBoard.setLayoutParams(lineBoardParam);
            lineBoard.setBtnsFrame(cgRect);
            question_view_7.addView(lineBoard);

            //橡皮
            RelativeLayout.LayoutParams deleteParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            deleteParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageButton deleteBtn = new ImageButton(activity);
            deleteBtn.setBackgroundColor(Color.TRANSPARENT);
            deleteBtn.setLayoutParams(deleteParams);
            deleteBtn.setImageResource(R.mipmap.rubber);
            question_view_7.addView(deleteBtn);
            deleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });

            //顺序 连线，橡皮，按钮
            for (ImageButton btn : btns) {
                btn.bringToFront();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //视频播放
    public void timu8() {
        try {
            JSONObject jObj = questions.getJSONObject(questionIndex);
            qll8.removeAllViews();

            // The selection restarts at the first tab whenever the question is rebuilt.
            tabIndex = 0;

            JSONArray photos = jObj.getJSONArray("photos");
            final JSONArray videos = jObj.getJSONArray("videos");
            // Photos and videos pair by index. If the counts differ or are zero, no thumbnails are
            // built and the record button stays hidden.
            if (photos.length() == videos.length() && photos.length() > 0) {
                int count = videos.length();
                // The count is floored at 3 so few videos still give small thumbnails. For
                // example, 1080 / (2*3 + 2) = 135 px, while 5 videos give 1080 / 12 = 90 px.
                if (count < 3) count = 3;
                int itemSize = screenWidth / (2 * count + 2);
                for (int i = 0, len = photos.length(); i < len; i++) {
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
                    layoutParams.setMargins(i * (dip2px(activity, 30) + itemSize), 0, 0, 0);
                    ImageButton imageButton = new ImageButton(activity);
                    int padding = dip2px(activity, 2);
                    imageButton.setPadding(padding, padding, padding, padding);
                    imageButton.setLayoutParams(layoutParams);
                    imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    if (i == 0) {
                        imageButton.setBackgroundResource(R.drawable.border_orange);
                    } else {
                        imageButton.setBackgroundResource(R.drawable.border_orange1);
                    }
                    // The tag is "index☆videoUrl". The click handler reads the field after the
                    // first ☆ as the URL.
                    imageButton.setTag(i + "☆" + videos.getJSONObject(i).getString("oss"));
                    String url = photos.getJSONObject(i).getString("oss");

                    ImageLoader.getInstance().displayImage(url, imageButton, options, null);
                    imageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            String strTag = view.getTag().toString();
                            String videoUrl = strTag.split("☆")[1];

                            videoView.start(videoUrl);

                            // Every thumbnail is reset to the plain border before the tapped one
                            // is highlighted, so only one is ever marked.
                            for (int i = 0; i < qll8.getChildCount(); i++)
                                qll8.getChildAt(i).setBackgroundResource(R.drawable.border_orange1);
                            view.setBackgroundResource(R.drawable.border_orange);
                        }
                    });
                    // The first video starts as soon as its thumbnail is built, matching the
                    // highlighted border given to item 0.
                    if (i == 0) {
                        videoView.start(videos.getJSONObject(i).getString("oss"));
                    }

                    qll8.addView(imageButton);
                }

                videoViewLayoutParams2();

                recordBtn.setVisibility(View.VISIBLE);
            }

        } catch (Exception et) {
            et.printStackTrace();
        }
    }

    public void videoViewLayoutParams2() {
        // The cast requires videoView to sit directly in a RelativeLayout; any other parent throws
        // ClassCastException here.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        lp.width = dip2px(activity, 300);
        lp.height = dip2px(activity, 256);
        lp.topMargin = dip2px(activity, 45);
        videoView.setLayoutParams(lp);
        videoView.setVisibility(View.VISIBLE);
    }

    //判断对错
    public void timu9() {
        try {
            JSONObject jObj = questions.getJSONObject(questionIndex);

            // Each option is "text★value". The value goes into the first view's tag and is also
            // shown after "--" in the second view.
            String[] options = jObj.getString("options").split("☆");
            int count = 1;
            for (int i = 0, len = options.length; i < len; i++) {
                String[] option = options[i].split("★");
                // The views are looked up by resource name, so option n fills qtv(830+n) and
                // qtv(810+n), starting at 831 and 811. Options beyond the ids present in
                // question_view_9 are skipped without error.
                int tvId = this.getResources().getIdentifier("qtv" + (count + 830), "id", getPackageName());
                TextView tv = null;
                if (question_view_9.findViewById(tvId) != null) {
                    tv = (TextView) question_view_9.findViewById(tvId);
                    tv.setText(option[0]);
                    tv.setTextColor(Color.BLACK);
                    tv.setTypeface(mtypeface);
                    tv.setTag(option[1]);
                }
                tvId = this.getResources().getIdentifier("qtv" + (count + 810), "id", getPackageName());
                if (question_view_9.findViewById(tvId) != null) {
                    tv = (TextView) question_view_9.findViewById(tvId);
                    tv.setTextColor(Color.BLACK);
                    tv.setTypeface(mtypeface);
                    tv.setText(option[0] + "--" + option[1]);
                }
                count++;
            }

            if (jObj.get("soundTitle") != null) {
                soundsUrl = jObj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //跟读视频
    public void timu10() {
        try {
            JSONObject jObj = questions.getJSONObject(questionIndex);

            JSONObject videoTitle = jObj.getJSONObject("videoTitle");
            videoView.start(videoTitle.getString("oss"));
            videoViewLayoutParams1();

            // A video question uses the record button without speech, whereas timu8 and timu20
            // show recordBtn.
            recordWithoutSpeechBtn.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

//************************图片****************************

    //跟读 拍照
    public void timu20() {
        try {
            JSONObject jObj = questions.getJSONObject(questionIndex);
            if (jObj.get("soundTitle") != null) {
                soundsUrl = jObj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            if (jObj.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(jObj.getJSONObject("photoTitle").getString("oss"), qiv20, options, null);
            }

            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //相机选图片 词
    public void timu21() {
        try {
            JSONObject jObj = questions.getJSONObject(questionIndex);

            if (jObj.get("soundTitle") != null) {
                soundsUrl = jObj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            if (jObj.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(jObj.getJSONObject("photoTitle").getString("oss"), qiv21, options, null);
            }

            addPhotoOption(qll21, oll21, jObj.getString("options").split("☆"));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only the prompt sound and the record button are set up for this question.
     */
    public void timu22() {
        try {
            JSONObject jObj = questions.getJSONObject(questionIndex);

            if (jObj.get("soundTitle") != null) {
                soundsUrl = jObj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //选图片 句
    public void timu23() {
        try {
            JSONObject jObj = questions.getJSONObject(questionIndex);

            if (jObj.get("soundTitle") != null) {
                soundsUrl = jObj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            if (jObj.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(jObj.getJSONObject("photoTitle").getString("oss"), qiv23, options, null);
            }

            String[] strArr = jObj.getString("options").split("☆");
            addWordOption(qll23, oll23, strArr);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //完形填空（听音填空  单词选择）
    public void timu24() {
        try {
            JSONObject jObj = questions.getJSONObject(questionIndex);
            if (jObj.get("soundTitle") != null) {
                soundsUrl = jObj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            qll24.removeAllViews();

            String strWords = jObj.getString("wordTitle");
            String strAnswers = jObj.getString("wordAnswer");
            // answers[i] is read for each word, so wordAnswer needs at least as many ☆ fields as
            // wordTitle. Otherwise the loop throws and only the earlier rows remain.
            String[] answers = strAnswers.split("☆");
            String[] arrWords = strWords.split("☆");
            int len = arrWords.length;
            int textSize = dip2px(activity, 11);
            for (int i = 0; i < len; i++) {
                String title = arrWords[i];
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout rl = new RelativeLayout(activity);
                rl.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView tv2 = new TextView(activity);
                tv2.setLayoutParams(rlp);
                tv2.setText("(   )");
                tv2.setTextColor(0xFF000000);
                tv2.setTypeface(mtypeface);
                tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                tv2.setBackgroundColor(Color.TRANSPARENT);
                rl.addView(tv2);

                // tv2 has not been measured yet, so its font size in pixels is used as the input
                // width instead. That is roughly one character cell over the "(   )" placeholder.
                float tvWidth = tv2.getTextSize();

                RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView tv = new TextView(activity);
                tv.setLayoutParams(tvParams);
                // The 50 dp left padding keeps the sentence text clear of the bracket and input
                // box that share this row.
                tv.setPadding(dip2px(activity, 50), 0, 0, 0);
                tv.setText(title);
                tv.setSingleLine(false);
                tv.setTextColor(0xFF000000);
                tv.setTypeface(mtypeface);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                tv.setBackgroundColor(Color.TRANSPARENT);
                rl.addView(tv);

                RelativeLayout.LayoutParams phlp = new RelativeLayout.LayoutParams((int) tvWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // This indent moves the input box inside the opening bracket of "(   )".
                phlp.leftMargin = (int) (textSize * 0.75);
                EditText editText = new EditText(activity);
                editText.setLayoutParams(phlp);
                editText.setTextColor(0xFF000000);
                editText.setText("");
                // Input is limited to two digits.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                editText.setInputType(InputType.TYPE_CLASS_NUMBER);
                editText.setGravity(Gravity.CENTER);
                editText.setTypeface(mtypeface);
                editText.setTag(answers[i]);
                editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                editText.setBackgroundColor(Color.TRANSPARENT);
                rl.addView(editText);

                qll24.addView(rl);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    //手写
    public void timu25() {
        try {
            JSONObject jObj = questions.getJSONObject(questionIndex);
            // The strip is rebuilt from scratch each time; the cells are positioned by margins,
            // not by order.
            qll25.removeAllViews();

            // Cells are a ninth of the screen, so a wordTitle longer than about 9 characters runs
            // past the right edge.
            int itemWidth = screenWidth / 9;

            if (jObj.get("soundTitle") != null) {
                soundsUrl = jObj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            String strWord = jObj.getString("wordTitle");
            int textSize = dip2px(activity, 14);
            for (int i = 0; i < strWord.length(); i++) {
                // The split is by UTF-16 unit, so each char becomes one cell, and an underscore
                // marks a blank to fill by hand.
                String sub = strWord.substring(i, i + 1);

                RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
                // Both layouts share the same x, so the underline and the tap target of a blank
                // overlap exactly. Cells are spaced itemWidth plus 2 dp apart.
                layoutParams1.setMargins((itemWidth + dip2px(activity, 2)) * i, 0, 0, 0);

                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams2.setMargins((itemWidth + dip2px(activity, 2)) * i, 0, 0, 0);
                if (sub.equals("_")) {
                    TextView tx = new TextView(activity);
                    tx.setLayoutParams(layoutParams2);
                    tx.setTypeface(mtypeface);
                    tx.setText(" ");
                    tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                    tx.setBackgroundResource(R.drawable.border_bottom_black);
                    qll25.addView(tx);

                    TextView button = new TextView(activity);
                    button.setLayoutParams(layoutParams1);
                    button.setText("");
                    button.setGravity(Gravity.CENTER_HORIZONTAL);
                    button.setAllCaps(false);
                    button.setTextColor(Color.BLACK);
                    button.setTag("999");
                    button.setTypeface(mtypeface);
                    button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                    button.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gestureBoard.setVisibility(View.VISIBLE);
                            // The tapped cell is stored on gestureBoard so the board refers to
                            // that specific blank.
                            gestureBoard.setTag(view);
                        }
                    });
                    qll25.addView(button);
                } else {
                    TextView tx = new TextView(activity);
                    tx.setLayoutParams(layoutParams1);
                    tx.setText(sub);
                    tx.setGravity(Gravity.CENTER_HORIZONTAL);
                    tx.setTypeface(mtypeface);
                    tx.setBackgroundColor(Color.TRANSPARENT);
                    tx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
                    tx.setTextColor(0xFF000000);
                    qll25.addView(tx);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //连线题
    public void timu26() {
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            question_view_26.removeAllViews();
            String optionText = json.getString("lineOptions");
            final String[] lineOptions = optionText.split("☆");
            // count is never below 4, so an image never grows past about a quarter of the width,
            // and more options shrink it. For example, at screenWidth 1080, 3 options give count 4
            // and imagesize 1080/4-20 = 250, while 6 options give 160.
            final int count = lineOptions.length > 4 ? lineOptions.length : 4;
            final int imagesize = (screenWidth / count) - 20;
            final int margin = dip2px(activity, 7);
            final List<CGRect> lineframes = new ArrayList<CGRect>();

            List<ImageButton> playBtns = new ArrayList<ImageButton>();
            int k = 0;
            // k advances twice per option, so k/2 is the row. Tags run 1,3,5… on the left and
            // 2,4,6… on the right, and frames are added in that same left, right order.
            for (int i = 0, len = lineOptions.length; i < len; i++) {
                int a = 1;
                String o = lineOptions[i];
                // An option without ★ throws on contents[1]. The catch leaves whatever views were
                // already added.
                String[] contents = o.split("★");
                // sp splits the width into thirds, or into quarters when an audio button takes the
                // first column.
                int sp = (screenWidth - 20) / 3;
                // A third ★ field is the sound path. It is kept on the play button's tag and read
                // back on click.
                if (contents.length == 3) {
                    a = 2;
                    sp = (screenWidth - 20) / 4;
                    RelativeLayout.LayoutParams qiv1 = new RelativeLayout.LayoutParams(imagesize, imagesize);
                    ImageButton play = new ImageButton(activity);
                    qiv1.setMargins(dip2px(activity, 8), (k / 2) * (imagesize + margin), 0, 0);
                    play.setLayoutParams(qiv1);
                    play.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    play.setTag(contents[2]);//文件地址
                    play.setImageResource(R.mipmap.exercise_listen_basics);//播放图片
                    play.setBackgroundColor(Color.TRANSPARENT);
                    play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String filepath = v.getTag().toString();
                            playSound(filepath);
                        }
                    });
                    question_view_26.addView(play);
                    playBtns.add(play);
                }
                if (contents[0].contains(".jpg")) {
                    RelativeLayout.LayoutParams qiv1 = new RelativeLayout.LayoutParams(imagesize, imagesize);
                    qiv1.setMargins(20 + imagesize, (int) ((k / 2) * (20 + imagesize)), 0, 0);
                    ImageButton imagequiv1 = new ImageButton(activity);
                    imagequiv1.setLayoutParams(qiv1);
                    imagequiv1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imagequiv1.setBackgroundColor(Color.TRANSPARENT);
                    ImageLoader.getInstance().displayImage(contents[0], imagequiv1, options, null);
                    imagequiv1.setTag(k + 1);
                    question_view_26.addView(imagequiv1);
                    lineframes.add(new CGRect(20 + imagesize, (int) ((k / 2) * (20 + imagesize)), imagesize, imagesize, imagequiv1));
                } else {
                    RelativeLayout.LayoutParams qiv1 = new RelativeLayout.LayoutParams(dip2px(activity, 65), dip2px(activity, 65));
                    qiv1.setMargins(dip2px(activity, 30) + imagesize, (k / 2) * imagesize + dip2px(activity, 15), 0, 0);
                    TextView imagequiv1 = new TextView(activity);
                    imagequiv1.setLayoutParams(qiv1);
                    imagequiv1.setText(contents[0]);
                    imagequiv1.setTextColor(Color.BLACK);
                    imagequiv1.setTypeface(mtypeface);
                    imagequiv1.setGravity(Gravity.CENTER);
                    imagequiv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14));
                    imagequiv1.setTag(k + 1);
                    imagequiv1.setBackgroundResource(R.drawable.yuanjiao);
                    question_view_26.addView(imagequiv1);
                    lineframes.add(new CGRect(20 + imagesize, (int) ((k / 2) * (20 + imagesize)), imagesize, imagesize, imagequiv1));
                }

                k++;
                RelativeLayout.LayoutParams qiv2 = new RelativeLayout.LayoutParams(imagesize, imagesize);
                // This centres the right item at 2/3 of the width, or at 3/4 with audio. At 1080
                // px with imagesize 250 and no audio, sp is 353 and x = 706-125 = 581. With audio,
                // sp is 265 and x = 795-125 = 670. k is odd here, so k/2 is still this option's
                // row.
                qiv2.setMargins((int) (a * sp + sp - imagesize / 2), (int) ((k / 2) * (20 + imagesize)), 0, 0);
                if (contents[1].contains(".jpg")) {
                    ImageButton imagequiv2 = new ImageButton(activity);
                    imagequiv2.setBackgroundColor(Color.TRANSPARENT);
                    imagequiv2.setLayoutParams(qiv2);
                    imagequiv2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance().displayImage(contents[1], imagequiv2, options, null);
                    imagequiv2.setTag(k + 1);
                    question_view_26.addView(imagequiv2);
                    lineframes.add(new CGRect(a * sp + sp - imagesize / 2, (int) ((k / 2) * (20 + imagesize)), imagesize, imagesize, imagequiv2));
                } else {
                    TextView imagequiv2 = new TextView(activity);
                    imagequiv2.setText(contents[1]);
                    imagequiv2.setGravity(Gravity.CENTER);
                    imagequiv2.setLayoutParams(qiv2);
                    imagequiv2.setTextColor(Color.BLACK);
                    imagequiv2.setTypeface(mtypeface);
                    imagequiv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
                    imagequiv2.setTag(k + 1);
                    imagequiv2.setBackgroundResource(R.drawable.yuanjiao);
                    question_view_26.addView(imagequiv2);
                    lineframes.add(new CGRect(a * sp + sp - imagesize / 2, (int) ((k / 2) * (20 + imagesize)), imagesize, imagesize, imagequiv2));
                }
                k++;
            }

            // The board is added after every item and fills the view, so it draws over them and
            // takes their touches. It only knows where the items sit through the frames set below.
            final LineBoard lineBoard = new LineBoard(activity);
            RelativeLayout.LayoutParams qiv4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lineBoard.setLayoutParams(qiv4);
            lineBoard.setBtnsFrame(lineframes);
            question_view_26.addView(lineBoard);

            ImageButton rubber = new ImageButton(activity);
            RelativeLayout.LayoutParams rb = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rb.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rubber.setBackgroundColor(Color.TRANSPARENT);
            rubber.setLayoutParams(rb);
            rubber.setImageResource(R.mipmap.rubber);
            // Added after the board, so the rubber already sits above it.
            question_view_26.addView(rubber);
            rubber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });

            // Raised above the line board, which would otherwise cover the play buttons and take
            // their clicks.
            for (ImageButton btn :
                    playBtns) {
                btn.bringToFront();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //连线题
    public void timu27() {
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            question_view_27.removeAllViews();
            String optionText = json.getString("lineOptions");
            final String[] lineOptions = optionText.split("☆");
            final int count = lineOptions.length > 4 ? lineOptions.length : 4;
            final int imagesize = (screenWidth / count) - 20;
            final int margin = dip2px(activity, 7);
            final List<CGRect> lineframes = new ArrayList<CGRect>();

            List<ImageButton> playBtns = new ArrayList<ImageButton>();
            int k = 0;
            for (int i = 0, len = lineOptions.length; i < len; i++) {
                int a = 1;
                String o = lineOptions[i];
                String[] contents = o.split("★");
                int sp = (screenWidth - 20) / 3;
                if (contents.length == 3) {
                    a = 2;
                    sp = (screenWidth - 20) / 4;
                    RelativeLayout.LayoutParams qiv1 = new RelativeLayout.LayoutParams(imagesize, imagesize);
                    ImageButton play = new ImageButton(activity);
                    qiv1.setMargins(dip2px(activity, 8), (k / 2) * (imagesize + margin), 0, 0);
                    play.setLayoutParams(qiv1);
                    play.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    play.setTag(contents[2]);//文件地址
                    play.setImageResource(R.mipmap.exercise_listen_basics);//播放图片
                    play.setBackgroundColor(Color.TRANSPARENT);
                    play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String filepath = v.getTag().toString();
                            playSound(filepath);
                        }
                    });
                    question_view_27.addView(play);
                    playBtns.add(play);
                }
                RelativeLayout.LayoutParams qiv1 = new RelativeLayout.LayoutParams(imagesize, imagesize);
                qiv1.setMargins(20 + imagesize, (int) ((k / 2) * (20 + imagesize)), 0, 0);
                // Only .jpg items are drawn and given frames. Text items are skipped, but k still
                // advances, so rows and tags keep the same numbering as in timu26.
                if (contents[0].contains(".jpg")) {
                    ImageButton imagequiv1 = new ImageButton(activity);
                    imagequiv1.setLayoutParams(qiv1);
                    imagequiv1.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    imagequiv1.setBackgroundColor(Color.TRANSPARENT);
                    ImageLoader.getInstance().displayImage(contents[0], imagequiv1, options, null);
                    imagequiv1.setTag(k + 1);
                    question_view_27.addView(imagequiv1);
                    lineframes.add(new CGRect(20 + imagesize, (int) ((k / 2) * (20 + imagesize)), imagesize, imagesize, imagequiv1));
                }
                k++;
                RelativeLayout.LayoutParams qiv2 = new RelativeLayout.LayoutParams(imagesize, imagesize);
                // k is odd here, so k/2 gives the same row as the left item.
                qiv2.setMargins((int) (a * sp + sp - imagesize / 2), (int) ((k / 2) * (20 + imagesize)), 0, 0);
                if (contents[1].contains(".jpg")) {
                    ImageButton imagequiv2 = new ImageButton(activity);
                    imagequiv2.setBackgroundColor(Color.TRANSPARENT);
                    imagequiv2.setLayoutParams(qiv2);
                    imagequiv2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance().displayImage(contents[1], imagequiv2, options, null);
                    imagequiv2.setTag(k + 1);
                    question_view_27.addView(imagequiv2);
                    lineframes.add(new CGRect(a * sp + sp - imagesize / 2, (int) ((k / 2) * (20 + imagesize)), imagesize, imagesize, imagequiv2));
                }
                k++;
            }

            final LineBoard lineBoard = new LineBoard(activity);
            RelativeLayout.LayoutParams qiv4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lineBoard.setLayoutParams(qiv4);
            lineBoard.setBtnsFrame(lineframes);
            question_view_27.addView(lineBoard);

            ImageButton rubber = new ImageButton(activity);
            RelativeLayout.LayoutParams rb = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rb.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rubber.setBackgroundColor(Color.TRANSPARENT);
            rubber.setLayoutParams(rb);
            rubber.setImageResource(R.mipmap.rubber);
            question_view_27.addView(rubber);

            rubber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });

            for (ImageButton btn :
                    playBtns) {
                btn.bringToFront();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void timu28() {
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            qtv28.setTypeface(mtypeface);
            String title = json.getString("wordTitle");
            if (title.length() <= 10) {
                qtv28.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv28.setTextSize(dip2px(activity, 28));
            } else {
                if (title.length() > lengthWithoutPunctuation(title)) {
                    qtv28.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv28.setTextSize(dip2px(activity, 14));
                } else {
                    qtv28.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
                    qtv28.setTextSize(dip2px(activity, 14));
                }
            }
            qtv28.setText(title);
            // JSONObject.get throws when "soundTitle" is absent rather than returning null. Such a
            // question jumps to the catch, and the record button below is never shown. A JSON null
            // passes this test and then fails in getJSONObject.
            if (json.get("soundTitle") != null) {
                JSONObject sound = json.getJSONObject("soundTitle");
                soundsUrl = sound.getString("oss");
                playSounds(null);
            }
            recordBtn.setVisibility(View.VISIBLE);//显示录音按钮
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void timu29() {
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            // Clears the previous question's strokes before the new title is shown.
            qpv29.clear();
            String title = json.getString("wordTitle");
            // As in timu28, a missing "soundTitle" throws here, so the title bitmap is never
            // drawn.
            if (json.get("soundTitle") != null) {
                JSONObject sound = json.getJSONObject("soundTitle");
                soundsUrl = sound.getString("oss");
                playSounds(null);
            }
            // The title is shown as a bitmap made by textAsBitmap for qpv29, not as text.
            Bitmap bitmap = textAsBitmap(qpv29, title, Color.BLACK);
            qiv29.setImageBitmap(bitmap);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void timu30() {
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            // The sound is checked first, so a missing "soundTitle" throws before the title and
            // options are shown.
            if (json.get("soundTitle") != null) {
                JSONObject sound = json.getJSONObject("soundTitle");
                soundsUrl = sound.getString("oss");
                playSounds(null);
            }
            qtv30.setTypeface(mtypeface);
            String title = json.getString("wordTitle");
            if (title.length() <= 10) {
                qtv30.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv30.setTextSize(dip2px(activity, 28));
            } else {
                if (title.length() > lengthWithoutPunctuation(title)) {
                    qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv30.setTextSize(dip2px(activity, 14));
                } else {
                    qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv30.setTextSize(dip2px(activity, 14));
                }
            }
            qtv30.setText(title);
            String options = json.getString("options");
            String[] xuanxiang = options.split("☆");
            addWordOption(qll30, oll30, xuanxiang);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void timu31() {
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            qll31.removeAllViews();
            String content = json.getString("wordTitle");
            String answer = json.getString("wordAnswer");

            // Titles and answers pair up by index after splitting on ☆. Fewer answers than titles
            // throws and leaves the rows built so far. Extra answers are ignored.
            String[] cont = content.split("☆");
            String[] cont2 = answer.split("☆");

            int w = 2;
            int size = dip2px(activity, 11);
            int count = 0;
            for (String str :
                    cont) {
                String an = cont2[count++];
                LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                RelativeLayout rl = new RelativeLayout(activity);
                rl.setLayoutParams(llParams);

                RelativeLayout.LayoutParams prParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView tv4 = new TextView(activity);
                tv4.setLayoutParams(prParams);
                tv4.setText("(   )");
                tv4.setTextColor(Color.BLACK);
                tv4.setTypeface(mtypeface);
                tv4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
                tv4.setBackgroundColor(Color.TRANSPARENT);
                rl.addView(tv4);
                // getTextSize returns pixels set by the call above, so it can be read before
                // layout. It sizes both the input box and the text indent.
                float x = tv4.getTextSize();

                RelativeLayout.LayoutParams prParams0 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView tv0 = new TextView(activity);
                tv0.setLayoutParams(prParams0);
                // An indent of 1.4 text sizes moves the text past the "(   )" bracket.
                tv0.setPadding((int) (x * 1.4), 0, 0, 0);
                tv0.setText(str);
                tv0.setSingleLine(false);
                tv0.setTextColor(Color.BLACK);
                tv0.setTypeface(mtypeface);
                tv0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
                tv0.setBackgroundColor(Color.TRANSPARENT);
                rl.addView(tv0);

                RelativeLayout.LayoutParams prParams1 = new RelativeLayout.LayoutParams((int) (x), ViewGroup.LayoutParams.WRAP_CONTENT);
                // The input overlays the bracket. It is one text size wide, shifted 0.75×size
                // right and lifted 5dp so it sits between the parentheses.
                prParams1.leftMargin = (int) (size * 0.75);
                prParams1.topMargin = -dip2px(activity, 5);
                EditText rightCard = new EditText(activity);
                rightCard.setLayoutParams(prParams1);
                rightCard.setTextColor(Color.BLACK);
                rightCard.setText("");
                // At most two characters, entered on a numeric keyboard.
                rightCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(w)});
                rightCard.setInputType(InputType.TYPE_CLASS_NUMBER);
                rightCard.setGravity(Gravity.CENTER);
                rightCard.setTypeface(mtypeface);
                // The expected answer travels on the input's tag.
                rightCard.setTag(an);
                rightCard.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
                rightCard.setBackgroundColor(Color.TRANSPARENT);
                rl.addView(rightCard);
                qll31.addView(rl);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void timu32() {
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            qtv32.setTypeface(mtypeface);
            String title = json.getString("wordTitle");
            if (title.length() <= 10) {
                qtv32.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv32.setTextSize(dip2px(activity, 28));
            } else {
                if (title.length() > lengthWithoutPunctuation(title)) {
                    qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv32.setTextSize(dip2px(activity, 14));
                } else {
                    qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv32.setTextSize(dip2px(activity, 14));
                }
            }
            qtv32.setText(title);
            recordBtn.setVisibility(View.VISIBLE);//显示录音按钮
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void timu33() {
        try {
            qll33.removeAllViews();
            JSONObject json = questions.getJSONObject(questionIndex);
            // A missing "photoTitle" throws here. The row was already cleared, so no cells are
            // drawn at all.
            if (json.get("photoTitle") != null) {
                JSONObject sound1 = json.getJSONObject("photoTitle");
                String soundsurl = sound1.getString("oss");
                ImageLoader.getInstance().displayImage(soundsurl, qiv33, options, null);
            }

            // Nine columns. At 1080 px, k = 120. If dip2px(2) gives 6, the step is 126, so cell 8
            // spans 1008–1128 and only the first eight cells fit on screen.
            int k = screenWidth / 9;
            String title = json.getString("wordTitle");
            // one cell per character; "_" marks a blank to be written on the gesture board
            for (int i = 0, len = title.length(), count = 0; i < len; i++, count++) {
                // One UTF-16 unit per cell, so a surrogate pair is split across two cells.
                String se = title.substring(i, i + 1);
                RelativeLayout.LayoutParams llParams = new RelativeLayout.LayoutParams(k, ViewGroup.LayoutParams.WRAP_CONTENT);
                llParams.setMargins((int) ((k + (dip2px(activity, 2))) * count), 0, 0, 0);
                RelativeLayout.LayoutParams llParams1 = new RelativeLayout.LayoutParams(k, ViewGroup.LayoutParams.WRAP_CONTENT);
                llParams1.setMargins((int) ((k + (dip2px(activity, 2))) * count), 0, 0, 0);
                int titleTextSize = dip2px(activity, 14);
                // A blank gets two views at the same spot: an underlined empty cell, and on top of
                // it a tappable cell tagged "999".
                if (se.equals("_")) {
                    TextView textView = new TextView(activity);
                    textView.setLayoutParams(llParams1);
                    textView.setTypeface(mtypeface);
                    textView.setText("");
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
                    textView.setBackgroundResource(R.drawable.border_bottom_black);
                    qll33.addView(textView);

                    final TextView tv = new TextView(activity);
                    tv.setLayoutParams(llParams);
                    tv.setText("");
                    tv.setGravity(Gravity.CENTER_HORIZONTAL);
                    tv.setAllCaps(false);
                    tv.setTextColor(Color.BLACK);
                    tv.setTag("999");
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cast needs rootRl to sit directly in a FrameLayout. With any
                            // other parent it throws here, inside the click handler and outside
                            // the try block. Lifting rootRl by 140dp keeps the blank row visible
                            // above the gesture board.
                            FrameLayout.LayoutParams rrp = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                            rrp.topMargin = -dip2px(activity, 140);
                            rootRl.setLayoutParams(rrp);

                            gestureBoard.setVisibility(View.VISIBLE);
                            // The tapped blank is kept on the board's tag. It is the only link
                            // from the board back to the cell that was chosen.
                            gestureBoard.setTag(v);
                        }
                    });
                    qll33.addView(tv);
                } else {
                    TextView textView = new TextView(activity);
                    textView.setLayoutParams(llParams);
                    textView.setText(se);
                    textView.setGravity(Gravity.CENTER_HORIZONTAL);
                    textView.setBackgroundColor(Color.TRANSPARENT);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
                    textView.setTextColor(Color.BLACK);
                    qll33.addView(textView);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

	// 单词拼写：点击单个单词，弹出手写板
	public void timu130() {
		try {
			qll130.removeAllViews();
			final org.json.JSONObject temp = questions.getJSONObject(questionIndex);
			// JSONObject.get throws for a missing key instead of returning null. A question
			// without photoTitle therefore lands in the catch after the row was cleared, and no
			// letters are shown.
			if (temp.get("photoTitle") != null) {
				ImageLoader.getInstance().displayImage(
						temp.getJSONObject("photoTitle").getString("oss"),
						qiv130, options, null);
			}
			int wordWidth = screenWidth / 9;// 一个单词的宽度
			final String wordtitle = temp.getString("wordTitle");
			for (int i = 0; i < wordtitle.length(); i++) {
				String word1 = wordtitle.substring(i, (i + 1));
				RelativeLayout.LayoutParams imgPraparam = new RelativeLayout.LayoutParams(
						wordWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Cells are placed only by left margin, one cell width plus 1dp apart. With
				// screenWidth 1080 a cell is 120 px wide; if dip2px(1.0f) gives 3, cell 2 starts
				// at (3+120)*2 = 246 px.
				imgPraparam.setMargins((dip2px(activity, 1.0f) + wordWidth)
						* i, 0, 0, 0);
				RelativeLayout.LayoutParams txtPraparam = new RelativeLayout.LayoutParams(
						wordWidth,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				txtPraparam.setMargins((dip2px(activity, 1.0f) + wordWidth)
						* i, 0, 0, 0);

				int t = dip2px(activity, 14.0f);
				// "_" marks a blank. It gets two views at the same margin: an underlined TextView
				// and, above it, an empty clickable TextView tagged "999".
				if (word1.equals("_")) {
					TextView kuohao = new TextView(activity);
					kuohao.setLayoutParams(txtPraparam);
					kuohao.setTypeface(mtypeface);
					kuohao.setText("");
					kuohao.setTextSize(TypedValue.COMPLEX_UNIT_DIP, t);
					kuohao.setBackgroundResource(R.drawable.border_bottom_black);
					qll130.addView(kuohao);

					TextView txtDan = new TextView(activity);
					txtDan.setLayoutParams(imgPraparam);
					txtDan.setText("");
					txtDan.setGravity(Gravity.CENTER_HORIZONTAL);
					txtDan.setAllCaps(false);
					txtDan.setTextColor(Color.BLACK);
					txtDan.setTag("999");
					txtDan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, t);
					txtDan.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							// The board keeps the tapped blank as its tag. Each tap replaces it,
							// so only the last tapped blank is held.
							gestureBoard.setVisibility(View.VISIBLE);
							gestureBoard.setTag(v);
						}
					});
					qll130.addView(txtDan);
				} else {
					TextView txtDan = new TextView(activity);
					txtDan.setLayoutParams(imgPraparam);
					txtDan.setText(word1);
					txtDan.setGravity(Gravity.CENTER_HORIZONTAL);
					txtDan.setBackgroundColor(android.graphics.Color.TRANSPARENT);
					txtDan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, t);
					txtDan.setTextColor(Color.BLACK);
					qll130.addView(txtDan);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 缺词填空：
	public void timu135() {
		try {
			qll135.removeAllViews();
			final org.json.JSONObject temp = questions.getJSONObject(questionIndex);
			int wordWidth = screenWidth / 13;// 一个单词的宽度
			// The pattern removes a backslash followed by any run of 's', plus CR, LF and tab.
			// Ordinary spaces are kept and each one becomes its own cell.
			String wordtitle = temp.getString("wordTitle").replaceAll(
					"\\\\s*|\\r|\\n|\\t", "");
			// FlexboxLayout wraps the cells onto new lines. Letters take their own width, while
			// blanks get the fixed screenWidth/13.
			for (int i = 0; i < wordtitle.length(); i++) {
				String word1 = wordtitle.substring(i, (i + 1));
				FlexboxLayout.LayoutParams imgPraparam = new FlexboxLayout.LayoutParams(
						wordWidth, FlexboxLayout.LayoutParams.WRAP_CONTENT);
				// These margins are raw pixels, not dp.
				imgPraparam.setMargins(5, 0, 5, 0);
				FlexboxLayout.LayoutParams txtPraparam = new FlexboxLayout.LayoutParams(
						FlexboxLayout.LayoutParams.WRAP_CONTENT,
						FlexboxLayout.LayoutParams.WRAP_CONTENT);
				txtPraparam.setMargins(5, 5, 5, 100);
				int t = dip2px(activity, 6.0f);
				if (word1.equals("_")) {
					TextView txtDan = new TextView(activity);
					txtDan.setLayoutParams(imgPraparam);
					txtDan.setText("");
					txtDan.setGravity(Gravity.CENTER_HORIZONTAL);
					txtDan.setAllCaps(false);
					txtDan.setTextColor(Color.BLACK);
					txtDan.setTag("999");
					txtDan.setBackgroundResource(R.drawable.border_bottom_black);
					txtDan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, t);
					txtDan.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							gestureBoard.setVisibility(View.VISIBLE);
							gestureBoard.setTag(v);
						}
					});
					qll135.addView(txtDan);
				} else {
					TextView txtDan = new TextView(activity);
					txtDan.setLayoutParams(txtPraparam);
					txtDan.setText(word1);
					txtDan.setGravity(Gravity.CENTER_HORIZONTAL);
					txtDan.setBackgroundColor(android.graphics.Color.TRANSPARENT);
					txtDan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, t);
					txtDan.setTextColor(Color.BLACK);
					qll135.addView(txtDan);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 听音拼写(写单词)
	public void timu34() {
		try {
			qll34.removeAllViews();
			final org.json.JSONObject temp = questions.getJSONObject(questionIndex);
			if (temp.get("soundTitle") != null) {
				soundsUrl = temp.getJSONObject("soundTitle").getString("oss");
				playSounds(null);
			}
			if (temp.get("photoTitle") != null) {
				ImageLoader.getInstance().displayImage(
						temp.getJSONObject("photoTitle").getString("oss"),
						qiv34, options, null);
			}
			int wordWidth = screenWidth / 9;// 一个单词的宽度
			final String wordtitle = temp.getString("wordTitle");

			for (int i = 0; i < wordtitle.length(); i++) {
				String word1 = wordtitle.substring(i, (i + 1));
				RelativeLayout.LayoutParams imgPraparam = new RelativeLayout.LayoutParams(
						wordWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
				imgPraparam.setMargins((dip2px(activity, 2.0f) + wordWidth) * i,
						0, 0, 0);
				RelativeLayout.LayoutParams txtPraparam = new RelativeLayout.LayoutParams(
						wordWidth,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				txtPraparam.setMargins((dip2px(activity, 2.0f) + wordWidth) * i,
						0, 0, 0);

				int t = dip2px(activity, 14.0f);
				if (word1.equals("_")) {
					TextView kuohao = new TextView(activity);
					kuohao.setLayoutParams(txtPraparam);
					kuohao.setTypeface(mtypeface);
					kuohao.setText(" ");
					kuohao.setTextSize(TypedValue.COMPLEX_UNIT_DIP, t);
					kuohao.setBackgroundResource(R.drawable.border_bottom_black);
					qll34.addView(kuohao);

					TextView txtDan = new TextView(activity);
					txtDan.setLayoutParams(imgPraparam);
					txtDan.setText("");
					txtDan.setGravity(Gravity.CENTER_HORIZONTAL);
					txtDan.setAllCaps(false);
					txtDan.setTextColor(Color.BLACK);
					txtDan.setTypeface(mtypeface);
					txtDan.setTag("999");
					txtDan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, t);
					txtDan.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
                            // 将根布局上移 190dp
                            FrameLayout.LayoutParams rootlp = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                            // The cast throws unless rootRl sits in a FrameLayout, and inside this
                            // click handler that is not caught. The margin is set, not added, so
                            // repeated taps keep the same 190dp shift.
                            rootlp.topMargin = -dip2px(activity, 190.0f);
                            rootRl.setLayoutParams(rootlp);

                            gestureBoard.setVisibility(View.VISIBLE);
                            gestureBoard.setTag(v);
                        }
					});
					qll34.addView(txtDan);
				} else {
					TextView txtDan = new TextView(activity);
					txtDan.setLayoutParams(imgPraparam);
					txtDan.setText(word1);
					txtDan.setTypeface(mtypeface);
					txtDan.setGravity(Gravity.CENTER_HORIZONTAL);
					txtDan.setBackgroundColor(android.graphics.Color.TRANSPARENT);
					txtDan.setTextSize(TypedValue.COMPLEX_UNIT_DIP, t);
					txtDan.setTextColor(Color.BLACK);
					qll34.addView(txtDan);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 单选：每个选项含勾选按钮、播放按钮和文字
	public void timu35() {
		try {
			final org.json.JSONObject temp = questions.getJSONObject(questionIndex);
			// A missing soundTitle or photoTitle throws the same way, but here that happens before
			// removeAllViews, so the previous question's options stay visible.
			if (temp.get("soundTitle") != null) {
				soundsUrl = temp.getJSONObject("soundTitle").getString("oss");
				playSounds(null);
			}
			if (temp.get("photoTitle") != null) {
				ImageLoader.getInstance().displayImage(
						temp.getJSONObject("photoTitle").getString("oss"),
						qiv35, options, null);
			}
			qll35.removeAllViews();
			String[] array = temp.getString("options").split("☆");
			// At least five slots share the width, so buttons don't grow for short lists. With
			// screenWidth 1080, three options give 1080/5-20 = 196 px and eight options give
			// 1080/8-20 = 115 px.
			int num = (array.length > 5) ? array.length : 5;
			int btnW = screenWidth / num - 20;// 按钮宽度,屏幕的预留分辨率
			int j = 0;
			for (int i = 0, len = array.length; i < len; i++) {
				String[] array2 = array[i].split("★");
				RelativeLayout.LayoutParams jishu3Button = new RelativeLayout.LayoutParams(
						btnW, btnW);
				RelativeLayout.LayoutParams voiceTxtPlayButton = new RelativeLayout.LayoutParams(
						btnW, btnW);

				voiceTxtPlayButton.setMargins(0, j * (btnW + dip2px(activity, 10.0f)), 0, 0);
				ImageButton modegxiaxButton = new ImageButton(activity);
				modegxiaxButton.setLayoutParams(voiceTxtPlayButton);
				modegxiaxButton.setBackgroundColor(Color.TRANSPARENT);
				modegxiaxButton
						.setImageResource(R.mipmap.homework_check_basics);
				modegxiaxButton.setTag("888");
				// ansOpt needs at least as many entries as there are options. A shorter array
				// throws here, and the catch leaves the options built so far on screen.
				final String answer = ansOpt[j];
				modegxiaxButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ViewGroup parent = (ViewGroup) v.getParent();
						for (int k = 0; k < parent.getChildCount(); k++) {
							// Only the check buttons carry the string tag "888". Play buttons hold
							// a sound string and texts hold an Integer, so this loop resets just
							// the check buttons and one option stays marked.
							if (parent.getChildAt(k).getTag() != null
									&& parent.getChildAt(k).getTag().toString().equals("888")) {
								((ImageView) parent.getChildAt(k)).setImageResource(R.mipmap.homework_check_basics);
							}
						}
						((ImageView) v).setImageResource(R.mipmap.homework_check1_basics);
						// selected holds the answer string of the last checked option, not its
						// position.
						selected = answer;
					}
				});
				qll35.addView(modegxiaxButton);

				ImageButton texingxiaxButton = new ImageButton(activity);
				jishu3Button.setMargins(dip2px(activity, 88.0f),
						j * (btnW + dip2px(activity, 10.0f)), 0, 0);
				texingxiaxButton.setLayoutParams(jishu3Button);
				texingxiaxButton
						.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);

				// Each option is "text★sound", and options are joined by "☆". An option without
				// "★" throws here. So does an empty options string, which splits into one empty
				// element.
				texingxiaxButton.setTag(array2[1]);
				texingxiaxButton
						.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
				texingxiaxButton
						.setImageResource(R.mipmap.exercise_listen_basics);
				texingxiaxButton.setBackgroundColor(Color.TRANSPARENT);
				texingxiaxButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						playSound(v.getTag().toString());
					}
				});
				qll35.addView(texingxiaxButton);
				RelativeLayout.LayoutParams word5Prams = new RelativeLayout.LayoutParams(
						dip2px(activity, 130.0f),
						dip2px(activity,50));
				word5Prams.setMargins(dip2px(activity, 180.0f),
						j * (btnW + dip2px(activity, 6.0f)) + dip2px(activity, 15), 0, 0);
				TextView txt = new TextView(activity);
				txt.setMinWidth(dip2px(activity, 100.0f));
				txt.setLayoutParams(word5Prams);
				txt.setText(array2[0]);
				txt.setTextColor(Color.BLACK);
				txt.setTypeface(mtypeface);
				txt.setGravity(Gravity.CENTER);
				int t1 = dip2px(activity, 14);
				txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, t1);
				j++;
				// j was already incremented, so the texts carry 1-based positions, while ansOpt
				// above was read with the 0-based value.
				txt.setTag(j);
				txt.setBackgroundResource(R.drawable.yuanjiaoxiao);
				qll35.addView(txt);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 单选：每个选项含勾选按钮、播放按钮和文字
	public void timu36() {
		try {
			final org.json.JSONObject temp = questions.getJSONObject(questionIndex);
			if (temp.get("soundTitle") != null) {
				soundsUrl = temp.getJSONObject("soundTitle").getString("oss");
				playSounds(null);
			}
			/********** 创建选项 *********/
			qll36.removeAllViews();
			String[] array = temp.getString("options").split("☆");
			int num = (array.length > 5) ? array.length : 5;
			int btnW = screenWidth / num - 20;// 按钮宽度,屏幕的预留分辨率
			int j = 0;
			for (int i = 0, len = array.length; i < len; i++) {
				String[] array2 = array[i].split("★");
				RelativeLayout.LayoutParams jishu3Button = new RelativeLayout.LayoutParams(
						btnW, btnW);
				RelativeLayout.LayoutParams voiceTxtPlayButton = new RelativeLayout.LayoutParams(
						btnW, btnW);

				voiceTxtPlayButton.setMargins(0, j * (btnW + dip2px(activity, 10.0f)), 0, 0);
				ImageButton modegxiaxButton = new ImageButton(activity);
				modegxiaxButton.setLayoutParams(voiceTxtPlayButton);
				modegxiaxButton.setBackgroundColor(Color.TRANSPARENT);
				modegxiaxButton
						.setImageResource(R.mipmap.homework_check_basics);
				modegxiaxButton.setTag("888");
				// As in timu35, ansOpt must cover every option or the list stops at the first one
				// it lacks.
				final String answer = ansOpt[j];
				modegxiaxButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ViewGroup parent = (ViewGroup) v.getParent();
						for (int k = 0; k < parent.getChildCount(); k++) {
							if (parent.getChildAt(k).getTag() != null
									&& parent.getChildAt(k).getTag().toString().equals("888")) {
								((ImageView) parent.getChildAt(k)).setImageResource(R.mipmap.homework_check_basics);
							}
						}
						((ImageView) v).setImageResource(R.mipmap.homework_check1_basics);
						selected = answer;
					}
				});
				qll36.addView(modegxiaxButton);

				ImageButton texingxiaxButton = new ImageButton(activity);
				jishu3Button.setMargins(dip2px(activity, 88.0f), j
						* (btnW + dip2px(activity, 10.0f)), 0, 0);
				texingxiaxButton.setLayoutParams(jishu3Button);
				texingxiaxButton
						.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);

				texingxiaxButton.setTag(array2[1]);
				texingxiaxButton
						.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
				texingxiaxButton
						.setImageResource(R.mipmap.exercise_listen_basics);
				texingxiaxButton.setBackgroundColor(Color.TRANSPARENT);
				texingxiaxButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						playSound(v.getTag().toString());
					}
				});
				qll36.addView(texingxiaxButton);
				RelativeLayout.LayoutParams word5Prams = new RelativeLayout.LayoutParams(
						dip2px(activity, 130.0f),
						dip2px(activity,50));
				word5Prams.setMargins(dip2px(activity, 180.0f),
						j * (btnW + dip2px(activity, 6.0f)) + dip2px(activity, 15), 0, 0);
				TextView txt = new TextView(activity);
				txt.setMinWidth(dip2px(activity, 100.0f));
				txt.setLayoutParams(word5Prams);
				txt.setText(array2[0]);
				txt.setTextColor(Color.BLACK);
				txt.setTypeface(mtypeface);
				txt.setGravity(Gravity.CENTER);
				int t1 = dip2px(activity, 14.0f);
				txt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, t1);
				j++;
				txt.setTag(j);
				txt.setBackgroundResource(R.drawable.yuanjiaoxiao);
				qll36.addView(txt);

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// 单选：每个选项含勾选按钮、播放按钮和图片
	public void timu37() {
		try {
			final org.json.JSONObject temp = questions.getJSONObject(questionIndex);
			/********** 创建选项 *********/
			qll37.removeAllViews();
			String[] array = temp.getString("options").split("☆");
			int num = (array.length > 5) ? array.length : 5;
			int btnW = screenWidth / num - 20;// 按钮宽度,屏幕的预留分辨率
			int j = 0;
			for (int i = 0; i < array.length; i++) {
				String[] array2 = array[i].split("★");
				RelativeLayout.LayoutParams jishu3Button = new RelativeLayout.LayoutParams(
						btnW, btnW);
				RelativeLayout.LayoutParams voiceTxtPlayButton = new RelativeLayout.LayoutParams(
						btnW, btnW);

				voiceTxtPlayButton.setMargins(0, j * (btnW + dip2px(activity, 10.0f)), 0, 0);
				ImageButton modegxiaxButton = new ImageButton(activity);
				modegxiaxButton.setLayoutParams(voiceTxtPlayButton);
				modegxiaxButton.setBackgroundColor(Color.TRANSPARENT);
				modegxiaxButton
						.setImageResource(R.mipmap.homework_check_basics);
				modegxiaxButton.setTag("888");
				final String answer = ansOpt[j];
				modegxiaxButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ViewGroup parent = (ViewGroup) v.getParent();
						for (int k = 0; k < parent.getChildCount(); k++) {
							if (parent.getChildAt(k).getTag() != null
									&& parent.getChildAt(k).getTag().toString().equals("888")) {
								((ImageView) parent.getChildAt(k)).setImageResource(R.mipmap.homework_check_basics);
							}
						}
						((ImageView) v).setImageResource(R.mipmap.homework_check1_basics);
						selected = answer;
					}
				});
				qll37.addView(modegxiaxButton);

				ImageButton texingxiaxButton = new ImageButton(activity);
				jishu3Button.setMargins(dip2px(activity, 88.0f), j
						* (btnW + dip2px(activity, 10.0f)), 0, 0);
				texingxiaxButton.setLayoutParams(jishu3Button);
				texingxiaxButton
						.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);

				// Here the part before "★" is an image URL rather than text.
				texingxiaxButton.setTag(array2[1]);
				texingxiaxButton
						.setScaleType(android.widget.ImageView.ScaleType.CENTER_CROP);
				texingxiaxButton
						.setImageResource(R.mipmap.exercise_listen_basics);
				texingxiaxButton.setBackgroundColor(Color.TRANSPARENT);
				texingxiaxButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						playSound(v.getTag().toString());
					}
				});
				qll37.addView(texingxiaxButton);

				// 图片
				RelativeLayout.LayoutParams imageRelativeLayout = new RelativeLayout.LayoutParams(
						dip2px(activity, 62.0f), dip2px(activity, 62.0f));
				imageRelativeLayout.setMargins(dip2px(activity, 180.0f),
						j * (btnW + dip2px(activity, 10.0f)), 0, 0);
				ImageView checkboximage = new ImageView(activity);
				checkboximage.setLayoutParams(imageRelativeLayout);
				ImageLoader.getInstance().displayImage(array2[0],
						checkboximage, activity.options, null);
				qll37.addView(checkboximage);
				j++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 图片编号填空：每张图片前输入编号
	public void timu38() {
		try {
			final org.json.JSONObject temp = questions.getJSONObject(questionIndex);
			if (temp.get("soundTitle") != null) {
				soundsUrl = temp.getJSONObject("soundTitle").getString("oss");
				playSounds(null);
			}
			/********** 创建内容 *********/
			qll38.removeAllViews();
			int num = 5;
			int btnW = screenWidth / num - 20;// 按钮宽度,屏幕的预留分辨率
			String[] titleArray = temp.getString("wordTitle").split("☆");// 内容数组
			// wordAnswer needs at least as many "☆" parts as wordTitle. Each picture's answer
			// rides on its input field as the tag.
			String[] answerArray = temp.getString("wordAnswer").split("☆");// 答案数组
			int j = 0;
			for (String s : titleArray) {
				/********* 大布局 ***********/
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				RelativeLayout relativeLayout = new RelativeLayout(activity);
				// Rows stack by top margin, one btnW apart; with screenWidth 1080 that is 196 px
				// per row.
				layoutParams.topMargin = j * btnW;
				relativeLayout.setLayoutParams(layoutParams);
				/********* ( ) **********/
				RelativeLayout.LayoutParams leftBracketLayoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				leftBracketLayoutParams.setMargins(0, dip2px(activity, 6.0f), 0, 0);
				TextView leftBracket = new TextView(activity);
				leftBracket.setLayoutParams(leftBracketLayoutParams);
				leftBracket.setText("(   )");
				leftBracket.setTextColor(Color.BLACK);
				leftBracket.setTypeface(mtypeface);
				leftBracket.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						dip2px(activity, 12));
				leftBracket.setBackgroundColor(Color.TRANSPARENT);
				relativeLayout.addView(leftBracket);

				/********* 填空 **********/
				RelativeLayout.LayoutParams editLayoutParams = new RelativeLayout.LayoutParams(
						dip2px(activity, 30.0f),
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				editLayoutParams.setMargins(dip2px(activity, 9.0f), dip2px(activity,4.0f), 0, 0);

				final EditText inputEdit = new EditText(activity);
				inputEdit.setLayoutParams(editLayoutParams);
                inputEdit.setTextColor(Color.BLACK);
				inputEdit.setText("");
				// Together with the numeric input type, this limits each entry to a number from 0
				// to 99.
				InputFilter[] filters = { new InputFilter.LengthFilter(2) };// 定义过滤器的长度
				inputEdit.setFilters(filters);
				inputEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
                inputEdit.setGravity(Gravity.CENTER);
				inputEdit.setTypeface(mtypeface);
				inputEdit.setTag(answerArray[j]);
				inputEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
						dip2px(activity, 12));
                inputEdit.setBackgroundColor(Color.TRANSPARENT);
				relativeLayout.addView(inputEdit);

				/********** 图片 ************/
				RelativeLayout.LayoutParams imageRelativeLayout = new RelativeLayout.LayoutParams(
						dip2px(activity, 62.0f), dip2px(activity, 62.0f));
				imageRelativeLayout.setMargins(dip2px(activity, 120.0f),
						dip2px(activity, 10.0f), 0, 0);
				ImageView contentImage = new ImageView(activity);
				contentImage.setLayoutParams(imageRelativeLayout);
				ImageLoader.getInstance().displayImage(s, contentImage,
						activity.options, null);
				relativeLayout.addView(contentImage);

				qll38.addView(relativeLayout);
				j++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    public void timu39() {
        try {
            JSONObject obj = questions.getJSONObject(questionIndex);
            if (obj.get("soundTitle") != null) {
                soundsUrl = obj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            qll39.removeAllViews();
            String[] daan = obj.getString("options").split("☆");
            int ding = 0;
            // Sizes are based on at least five slots, so up to five options keep one size. For
            // example, with screenWidth 1080, three options give 1080 / 5 - 20 = 196 px; eight
            // options shrink this to 1080 / 8 - 20 = 115 px.
            int optionNum = 5;
            if (daan.length > optionNum) {
                optionNum = daan.length;
            }
            int hight = screenWidth / optionNum - 20;//设置尺寸
            for (int i = 0; i < daan.length; i++) {
                String text = daan[i];
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                // RelativeLayout does not stack its children, so each option is placed by its top
                // margin. ding is the running offset.
                params3.setMargins(0, ding, 0, 0);
                ImageButton imageView = new ImageButton(activity);
                imageView.setLayoutParams(params3);
                imageView.setBackgroundColor(Color.TRANSPARENT);
                imageView.setImageResource(R.mipmap.homework_check_basics);
                // The tag is the option letter from ansOpt, read back into selected on tap. ansOpt
                // needs at least as many entries as there are options. Otherwise the index throws,
                // and only the options built so far stay on screen.
                imageView.setTag(ansOpt[i]);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup vg = (ViewGroup) v.getParent();
                        for (int j = 0; j < vg.getChildCount(); j++) {
                            // Only exact ImageButton children are reset, so the TextView captions
                            // in the same parent are skipped.
                            if (vg.getChildAt(j).getClass() == ImageButton.class) {
                                ((ImageButton) vg.getChildAt(j)).setImageResource(R.mipmap.homework_check_basics);
                            }
                        }
                        ((ImageButton) v).setImageResource(R.mipmap.homework_check1_basics);
                        selected = v.getTag().toString();
                    }
                });
                qll39.addView(imageView);
                TextView textView = new TextView(activity);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(dip2px(activity, 50), dip2px(activity, 10) + ding, 0, 0);
                textView.setLayoutParams(params);
                textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                textView.setLines(2);
                textView.setText(text);
                textView.setTextColor(Color.BLACK);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 12));
                textView.setTypeface(mtypeface);
                qll39.addView(textView);
                // Next option starts one size plus 15dp lower. With the 196 px example, that is
                // 196 px + 15dp.
                ding += hight + dip2px(activity, 15);
            }
        } catch (Exception e) {
            // Any exception, such as a missing key, a short array or a bad index, is only logged.
            // Views added before it stay on screen.
            e.printStackTrace();
        }

    }

    public void timu40() {
        try {
            JSONObject obj = questions.getJSONObject(questionIndex);
            if (obj.get("soundTitle") != null) {
                soundsUrl = obj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            qll40.removeAllViews();
            int mhight = screenWidth / 5 - 20;//设置尺寸
            String daans = obj.getString("options");
            String[] daan = daans.split("☆");
            String answers = obj.getString("wordAnswer");
            String[] answer = answers.split("☆");
            int left = 0;
            for (int i = 0; i < daan.length; i++) {
                String text = daan[i];
                // Each option must read "label★soundUrl". If the ★ is missing, texts[1] throws and
                // the remaining rows are not built.
                String[] texts = text.split("★");
                RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout relativeLayout = new RelativeLayout(activity);
                // Rows have a fixed pitch of screenWidth / 5 - 20, whatever the option count.
                params4.topMargin = mhight * left;
                relativeLayout.setLayoutParams(params4);

                RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params5.setMargins(0, dip2px(activity, 6), 0, 0);
                TextView leftText = new TextView(activity);
                leftText.setLayoutParams(params5);
                leftText.setText("(   )");
                leftText.setTextColor(Color.BLACK);
                leftText.setTypeface(mtypeface);
                leftText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 11));
                leftText.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(leftText);

                EditText edittext = new EditText(activity);
                RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(dip2px(activity, 30), RelativeLayout.LayoutParams.WRAP_CONTENT);
                params6.setMargins(dip2px(activity, 9), dip2px(activity, 4), 0, 0);
                edittext.setLayoutParams(params6);
                edittext.setTextColor(Color.BLACK);
                edittext.setText("");
                // At most two characters, numeric keyboard only.
                edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
                // 17 is Gravity.CENTER (horizontal 1 | vertical 16).
                edittext.setGravity(17);
                edittext.setTypeface(mtypeface);
                // The tag holds the expected answer for this row. wordAnswer needs at least as
                // many ☆ parts as options.
                edittext.setTag(answer[i]);
                edittext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 10));
                edittext.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(edittext);

                RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                params7.setMargins(0, mhight * left, 0, 0);
                RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams(mhight, mhight);
                ImageButton imageView = new ImageButton(activity);
                params8.setMargins(dip2px(activity, 55), 0, 0, 0);
                imageView.setLayoutParams(params8);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setTag(texts[1]);
                imageView.setImageResource(R.mipmap.exercise_listen_basics);
                imageView.setBackgroundColor(Color.TRANSPARENT);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                relativeLayout.addView(imageView);

                RelativeLayout.LayoutParams params9 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView text2 = new TextView(activity);
                params9.setMargins(dip2px(activity, 120), dip2px(activity, 10), 0, 0);
                text2.setLayoutParams(params9);
                text2.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                text2.setSingleLine(true);
                text2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                text2.setText(" " + texts[0] + " ");
                text2.setBackgroundResource(R.drawable.yuanjiaoxiao);
                text2.setTextColor(Color.BLACK);
                text2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 11));
                text2.setTypeface(mtypeface);
                relativeLayout.addView(text2);

                qll40.addView(relativeLayout);
                left++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	public void timu143() {
        try {
            // Cleared first so the previous question's answer views do not remain in the list.
            dianxuanAnswerTextViewList.clear();
            JSONObject obj = questions.getJSONObject(questionIndex);
            String wordTitle = obj.getString("wordTitle");
            String[] daan = obj.getString("options").split("☆");
            dianxuanAddViewFunctiontimu(obj,wordTitle,daan,qtv143,qll143,qll143sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu41() {
        try {
            JSONObject obj = questions.getJSONObject(questionIndex);
            if (obj.get("soundTitle") != null) {
                soundsUrl = obj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            // 倒序遍历，删除子视图时不会跳过下一个
            for (int i = question_view_41.getChildCount() - 1; i >= 0; i--) {
                View childView = question_view_41.getChildAt(i);
                // qib41 is a fixed child of the layout and survives the reset. Everything else is
                // rebuilt per question.
                if (childView.getId() != R.id.qib41) {
                    question_view_41.removeView(childView);
                }
            }
            String daans = obj.getString("lineOptions");
            String[] daan = daans.split("☆");
            int mhight = screenWidth / 8;//设置尺寸
            List<String> answers = new ArrayList<String>();
            int aa = dip2px(activity, 80);
            int index = 0;
            for (String text : daan) {
                RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams((int) (screenWidth / 2.5), (int) mhight);
                // Two columns: even indexes use the left half and odd indexes use the right half,
                // each shifted 20dp in.
                int left = screenWidth / 2 * (index % 2) + dip2px(activity, 20);
                // index / 2 is integer division, so Math.ceil changes nothing and this is simply
                // the row number. For example, index 3 gives row 1, column 1.
                double ceil = Math.ceil(index / 2);
                // Top = 80dp + row × (7dp + cell height). For example, with screenWidth 800 the
                // cell is 100 px, so row 2 starts at 80dp + 2 × (7dp + 100 px).
                params4.setMargins(left, (int) (aa + ceil * (dip2px(activity, 7) + mhight)), 0, 0);
                TextView linkText = new TextView(activity);
                linkText.setMinWidth(dip2px(activity, 100));
                linkText.setLayoutParams(params4);
                linkText.setSelected(false);
                linkText.setText(text);
                linkText.setTextColor(Color.BLACK);
                linkText.setTypeface(mtypeface);
                linkText.setGravity(17);
                linkText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14));
                // index is incremented before tagging, so tags are 1-based positions.
                index++;
                linkText.setTag(index);
                linkText.setBackgroundResource(R.drawable.yuanjiaoxiao);
                linkText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView view2 = (TextView) v;
                        // Each item toggles on its own selected state, so any number of items can
                        // be selected at once.
                        if (view2.isSelected()) {
                            view2.setSelected(false);
                            view2.setTextColor(Color.BLACK);
                            view2.setBackgroundResource(R.drawable.yuanjiaoxiao);
                        } else {
                            view2.setTextColor(Color.WHITE);
                            view2.setBackgroundResource(R.drawable.yuanjiaoxiaolv);
                            view2.setSelected(true);
                        }

                    }
                });
                question_view_41.addView(linkText);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu42() {
        try {
            JSONObject obj = questions.getJSONObject(questionIndex);
            if (obj.get("soundTitle") != null) {
                soundsUrl = obj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (obj.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(obj.getJSONObject("photoTitle").getString("oss"), qiv42, options, null);
            }

            qll42.removeAllViews();
            String daans = obj.getString("options");
            String[] daan = daans.split("☆");
            int optionNum = 5;
            if (daan.length > optionNum) {
                optionNum = daan.length;
            }
            /*设置图片尺寸*/
            int hight = screenWidth / optionNum - 20;//设置尺寸
            for (int i = 0; i < daan.length; i++) {
                String text = daan[i];
                String[] texts = text.split("★");
                RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(hight, hight);
                RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(hight, hight);
                // Rows are spaced by one size plus 10dp. The check button, sound button (88dp) and
                // photo (180dp) of a row share this top margin.
                params3.setMargins(0, (dip2px(activity, 10) + hight) * i, 0, 0);
                ImageButton imageView = new ImageButton(activity);
                imageView.setLayoutParams(params3);
                imageView.setBackgroundColor(Color.TRANSPARENT);
                imageView.setImageResource(R.mipmap.homework_check_basics);
                // "888" marks the check buttons only. The reset loop below then leaves alone the
                // sound buttons, which are tagged with a URL, and the photo views, which have no
                // tag.
                imageView.setTag("888");
                // A final copy of the letter, captured by the listener, is what selected receives
                // on tap.
                final String finalAnswer = ansOpt[i];
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewGroup vg = (ViewGroup) v.getParent();
                        for (int j = 0; j < vg.getChildCount(); j++) {
                            if (vg.getChildAt(j).getTag() != null && vg.getChildAt(j).getTag().toString().equals("888")) {
                                ((ImageView) vg.getChildAt(j)).setImageResource(R.mipmap.homework_check_basics);
                            }
                        }
                        ((ImageView) v).setImageResource(R.mipmap.homework_check1_basics);
                        selected = finalAnswer;
                    }
                });
                qll42.addView(imageView);

                ImageButton photoButton = new ImageButton(activity);
                params2.setMargins(dip2px(activity, 88), (dip2px(activity, 10) + hight) * i, 0, 0);

                photoButton.setLayoutParams(params2);
                photoButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                photoButton.setTag(texts[1]);
                photoButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
                photoButton.setImageResource(R.mipmap.exercise_listen_basics);
                photoButton.setBackgroundColor(Color.TRANSPARENT);
                photoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll42.addView(photoButton);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dip2px(activity, 62), dip2px(activity, 62));
                params.setMargins(dip2px(activity, 180), (dip2px(activity, 10) + hight) * i, 0, 0);
                ImageView photoImageView = new ImageView(activity);
                photoImageView.setLayoutParams(params);
                // texts[0] is the image URL, and texts[1] is the sound URL.
                ImageLoader.getInstance().displayImage(texts[0], photoImageView, activity.options, null);
                qll42.addView(photoImageView);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu43() {
        try {
            JSONObject obj = questions.getJSONObject(questionIndex);
            if (obj.get("soundTitle") != null) {
                soundsUrl = obj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (obj.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(obj.getJSONObject("photoTitle").getString("oss"), qiv43, options, null);
            }
            qll43.removeAllViews();
            String daans = obj.getString("wordTitle");
            String[] daan = daans.split("☆");
            String answers = obj.getString("wordAnswer");
            String[] answer = answers.split("☆");
            int aa = dip2px(activity, 10);
            int index2 = 0;
            for (String text : daan) {

                LinearLayout.LayoutParams linearLayout = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout relativeLayout = new RelativeLayout(activity);
                relativeLayout.setLayoutParams(linearLayout);

                RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView leftText = new TextView(activity);
                leftText.setLayoutParams(params5);
                leftText.setText("(   )");
                leftText.setTextColor(Color.BLACK);
                leftText.setTypeface(mtypeface);
                leftText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, aa);
                leftText.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(leftText);
                // getTextSize returns the pixel size just set. It is used as the layout unit: the
                // sentence is padded by 1.8 sizes to clear "(   )", and the input box is one size
                // wide.
                float whith = leftText.getTextSize();
                RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView leftText1 = new TextView(activity);
                leftText1.setLayoutParams(params4);
                leftText1.setPadding((int) (whith * 1.8), 0, 0, 0);
                leftText1.setText(text);
                leftText1.setSingleLine(false);
                leftText1.setTextColor(Color.BLACK);
                leftText1.setTypeface(mtypeface);
                leftText1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, aa);
                leftText1.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(leftText1);

                EditText edittext = new EditText(activity);
                RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams((int) whith, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // 0.75 of aa puts the input inside the brackets. The -10 px top margin lifts it to
                // line up with the bracket text.
                params6.leftMargin = (int) (aa * 0.75);
                params6.topMargin = -10;
                edittext.setLayoutParams(params6);
                edittext.setTextColor(Color.BLACK);
                edittext.setText("");
                edittext.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                edittext.setInputType(InputType.TYPE_CLASS_NUMBER);
                edittext.setGravity(17);
                edittext.setTypeface(mtypeface);
                // Sentences and answers pair by position, so wordAnswer needs at least as many ☆
                // parts as wordTitle.
                edittext.setTag(answer[index2]);
                edittext.setTextSize(TypedValue.COMPLEX_UNIT_DIP, aa);
                edittext.setBackgroundColor(Color.TRANSPARENT);
                relativeLayout.addView(edittext);
                qll43.addView(relativeLayout);
                index2++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu44() {
        try {
            JSONObject obj = questions.getJSONObject(questionIndex);
            question_view_44.removeAllViews();

            String daans = obj.getString("lineOptions");
            String[] daan = daans.split("☆");
            // 110dp is both the image side and the row pitch.
            int lengHight = dip2px(activity, 110);
            // 50dp is kept back from the width, and the rest is split into two columns.
            int wwindowWidth = screenWidth - dip2px(activity, 50);
            int mhight = dip2px(activity, 50);//设置尺寸
            List<ImageButton> subBtnViewList = new ArrayList<ImageButton>();
            // No extra top offset: dip2px of 0 is 0.
            int aa = dip2px(activity, 0);
            int index = 0;
            List<CGRect> framList = new ArrayList<CGRect>();
            for (String text : daan) {
                String[] texts = text.split("★");
                RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams((int) mhight, (int) mhight);

                int left = wwindowWidth / 2 * (index % 2) + dip2px(activity, 25);
                double ceil = Math.ceil(index / 2);
                params4.setMargins((int) left, (int) (aa + ceil * (dip2px(activity, 7) + lengHight)), 0, 0);

                ImageButton photoButton = new ImageButton(activity);
                photoButton.setLayoutParams(params4);
                photoButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
                photoButton.setTag(texts[1]);
                photoButton.setImageResource(R.mipmap.exercise_listen_basics);//点击起来播放声音
                photoButton.setBackgroundColor(Color.TRANSPARENT);
                photoButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                question_view_44.addView(photoButton);
                subBtnViewList.add(photoButton);

                RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(lengHight, lengHight);
                ImageButton leftImage = new ImageButton(activity);
                // The image starts at 50dp - 10dp + column offset, so it overlaps the sound
                // button, which spans 25dp to 75dp. For example, in column 0 the image begins at
                // 40dp.
                int lft = mhight - dip2px(activity, 10) + wwindowWidth / 2 * (index % 2);
                // Integer division again, so mCeil is the row number and always equals ceil above.
                double mCeil = Math.ceil(index / 2);
                params5.setMargins(lft, (int) (aa + mCeil * (dip2px(activity, 7) + lengHight)), 0, 0);
                leftImage.setLayoutParams(params5);
                leftImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                leftImage.setBackgroundColor(Color.TRANSPARENT);
                ImageLoader.getInstance().displayImage(texts[0], leftImage, options, null);
                index++;
                // 1-based position tag, set after index++.
                leftImage.setTag(index);
                // This frame must repeat the x, y and size given to params5. LineBoard uses these
                // rectangles to find the images, so a layout change here needs the same change in
                // the frame.
                CGRect cGRect = new CGRect(lft,
                        (int) (aa + mCeil * (dip2px(activity, 7) + lengHight))
                        , lengHight, lengHight, leftImage);
                framList.add(cGRect);
                question_view_44.addView(leftImage);
            }

            // The board is added after all images and fills the parent, so it lies above them.
            final LineBoard lineBoard = new LineBoard(activity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lineBoard.setLayoutParams(layoutParams);
            lineBoard.setBtnsFrame(framList);
            question_view_44.addView(lineBoard);

            /*橡皮擦的位置*/
            RelativeLayout.LayoutParams layoutParamsClear = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParamsClear.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageButton clearBtn = new ImageButton(activity);
            clearBtn.setBackgroundColor(Color.TRANSPARENT);
            clearBtn.setLayoutParams(layoutParamsClear);
            clearBtn.setImageResource(R.mipmap.rubber);//橡皮擦
            question_view_44.addView(clearBtn);
            clearBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the drawn lines are cleared; the images and buttons stay.
                    lineBoard.clear();
                }
            });
            // The LineBoard and the images overlap the sound buttons, so each sound button is
            // brought to the end of the drawing order. It is then drawn on top and gets touches
            // before the full-size board does.
            for (ImageButton btnView : subBtnViewList) {
                btnView.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu45() {
        try {
            JSONObject object = questions.getJSONObject(questionIndex);
            if (object.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(object.getJSONObject("photoTitle").getString("oss"), qiv45, options, null);
            }
            qtv45.setTypeface(mtypeface);
            String sortText = object.getString("wordTitle");
            qtv45.setText(sortText);
            // Options are ☆-separated and passed in order to addWordOption.
            addWordOption(qll45, oll45, object.getString("options").split("☆"));
            // Shown only once the title and options have been set without an exception.
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void timu46() {
        try {

            org.json.JSONObject mytj = questions.getJSONObject(questionIndex);
            Log.i("单挑", mytj.toString());

            // JSONObject.get throws when the key is absent and returns JSONObject.NULL (never Java
            // null) for a JSON null, so a missing or null soundTitle leaves through the catch and
            // skips the image and the record button below.
            if(mytj.get("soundTitle")!=null ){

                // soundsUrl must be set before playSounds, which is given null here.
                soundsUrl = mytj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            if(mytj.get("photoTitle")!=null ){

                ImageLoader.getInstance().displayImage(mytj.getJSONObject("photoTitle").getString("oss"),qiv46,options, null);
            }

            recordBtn.setVisibility(View.VISIBLE);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu47() {
        try {


            final org.json.JSONObject mytj = questions.getJSONObject(questionIndex);
            qpv47.clear();

            String wordTitle = mytj.getString("wordTitle");

            if(mytj.get("soundTitle")!=null ){

                soundsUrl = mytj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            /**
             * 根据长度来设置笔画粗细
             */
            if(wordTitle.length()<=4){
                qpv47.lineWidth = 30;
            }else{
                int linew = (int) (30-(wordTitle.length()-4)*3f);
                qpv47.lineWidth = linew;
            }

            float maxtTextsize = getMaxtTextsize(wordTitle,screenWidth);
             float a = 0.72962964F;
            // Caps the measured text size at this fraction of the screen width.
            if((maxtTextsize/screenWidth)>(a)){
                maxtTextsize = (screenWidth)*a;
            }

            // wordAnswer lists 1-based character positions separated by ☆; position i+1 here
            // matches character i.
            List<String> aws = Arrays.asList(mytj.getString("wordAnswer").split("\u2606"));
            List<Bitmap> bs = new ArrayList<>();
            List<Integer> defIndex = new ArrayList<>();
            List<Integer> blueIndex = new ArrayList<>();
            // Used as the bitmap height, so the layout must give qiv471 a fixed positive pixel
            // height, not a wrap or match flag.
            int imgh =  qiv471.getLayoutParams().height;
            // First pass only sums the natural widths of all characters; the second pass must use
            // the same typeface and size so each width matches its share of this total.
            int allw = 0;
            for(int i=0; i<wordTitle.length(); i++) {
                String s=String.valueOf(wordTitle.charAt(i));
                TextView tv1 = new TextView(activity);
                tv1.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                tv1.setTypeface(mtypeface);
                tv1.setSingleLine();
                tv1.setTextSize(maxtTextsize);
                tv1.setText(s);

                int size = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                tv1.measure(size,size);
                int tvd = tv1.getMeasuredWidth();
                allw = allw + tvd;
            }
            for(int i=0; i<wordTitle.length(); i++) {
                String s=String.valueOf(wordTitle.charAt(i));
                TextView tv1 = new TextView(activity);
                tv1.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT));
                tv1.setTypeface(mtypeface);
                tv1.setSingleLine();
                tv1.setTextSize(maxtTextsize);
                tv1.setText(s);

                int size = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                tv1.measure(size,size);

                int tvd = tv1.getMeasuredWidth();

                // Each character gets its share of the screen width, e.g. widths 40 and 60 on a
                // 1000 px screen give 400 and 600. Integer division rounds down, so the slices can
                // add up to slightly less than screenWidth. An empty title runs neither loop, so
                // allw is never divided by when zero.
                int suofangw = tvd*screenWidth/allw;

                Bitmap sizeb = Bitmap.createBitmap(suofangw, imgh, Bitmap.Config.ARGB_8888);
                Canvas cs = new Canvas(sizeb);

                Paint paint = new Paint();
                paint.setTextSize(maxtTextsize);
                paint.setTypeface(mtypeface);
                // Every bitmap goes into bs; only the index lists tell which characters are
                // answers and which are not.
                if(aws.indexOf((i+1)+"")==-1){
                    bs.add(sizeb);
                    defIndex.add(i);
                    paint.setColor(Color.BLACK);

                }else{
                    bs.add(sizeb);
                    blueIndex.add(i);
                    paint.setColor(Color.BLACK);
                }
                //设置绘制开始的x,y坐标
                cs.drawText(s, 0, 5 * maxtTextsize / 6, paint);

            }
            qiv471.setImageBitmap(connectImage(bs,defIndex,screenWidth,qiv471.getLayoutParams().height));
            qiv472.setImageBitmap(connectImage(bs,blueIndex,screenWidth,qiv471.getLayoutParams().height));

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu48() {
        try {

            org.json.JSONObject dantj = questions.getJSONObject(questionIndex);

            if(dantj.get("photoTitle")!=null ){

                ImageLoader.getInstance().displayImage(dantj.getJSONObject("photoTitle").getString("oss"),qiv48,options, null);

            }//photoTitle

           addWordOption( qll48, oll48, dantj.getString("options").split("\u2606"));

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu49() {
        try {
            final org.json.JSONObject mytj = questions.getJSONObject(questionIndex);
            if(mytj.get("soundTitle")!=null ){

                soundsUrl = mytj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            if(mytj.get("photoTitle")!=null ){

                ImageLoader.getInstance().displayImage(mytj.getJSONObject("photoTitle").getString("oss"),qiv49,options, null);
            }
            qtv49.setTypeface(mtypeface);
            String wordTitle = mytj.getString("wordTitle");
            // Titles of up to 10 characters are centred in large type; longer ones are
            // start-aligned in smaller type.
            if(wordTitle.length()<=10){
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv49.setTextSize(dip2px(activity, 28f));
            }else if(wordTitle.length()>lengthWithoutPunctuation(wordTitle)){
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv49.setTextSize(dip2px(activity, 14f));
            }else{
                    qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv49.setTextSize(dip2px(activity, 14f));

            }
            qtv49.setText(wordTitle);


            recordBtn.setVisibility(View.VISIBLE);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu50() {
        try {
            org.json.JSONObject mytj = questions.getJSONObject(questionIndex);

            if(mytj.get("photoTitle")!=null ){
                ImageLoader.getInstance().displayImage(mytj.getJSONObject("photoTitle").getString("oss"),qiv50,options, null);
            }
            qtv50.setTypeface(mtypeface);
            String wordTitle = mytj.getString("wordTitle");
            if(wordTitle.length()<=10){
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv50.setTextSize(dip2px(activity, 28f));
            }else if(wordTitle.length()>lengthWithoutPunctuation(wordTitle)){
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv50.setTextSize(dip2px(activity, 14f));
            }else{
                    qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv50.setTextSize(dip2px(activity, 14f));

            }
            qtv50.setText(wordTitle);


            recordBtn.setVisibility(View.VISIBLE);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //句子跟读单音频加载内容
    public void genduAllViewAddView(org.json.JSONObject mytj){
        try {
            //连读跟读总题目数
            liaisonNumer = 0;
            liaisontitles = new ArrayList<>();
            liaisonSoundsUrl = new ArrayList<>();
            liaisonSoundsTimes = new ArrayList<>();
            liaisonSoundsStar = new ArrayList<>();
            liaisonUploadSrc = new ArrayList<>();
            liaisonPlaySoundsSrc = new ArrayList<>();
            int nowid = mytj.getJSONObject("questionType").getInt("id");
            // Views are found by name inside the com.tt.education package, so the layout must
            // define these ids for the questionType id in use.
            ScrollView allSCrollView = (ScrollView) findViewById(getResources().getIdentifier("qtv"+nowid+"scr", "id", "com.tt.education"));
            ScrollView qll50namesSCrollView = (ScrollView) findViewById(getResources().getIdentifier("qiv"+nowid+"ll", "id", "com.tt.education"));
            /**
             * 每行放4个选项，最多4行，只显示用到的行
             */
            String[] options = mytj.getString("options").split("\u2606");
            if(options.length > 0){

                // Four options per row, up to four rows, e.g. 5 options gives (5-1)/4 = 1, so rows
                // 0 and 1 are shown.
                int optionsl = (options.length-1)/4;
                for (int i = 0; i < 4; i++) {
                    LinearLayout lq =(LinearLayout) allSCrollView.findViewById(getResources().getIdentifier("lltno"+i, "id", "com.tt.education"));
                    if (i <= optionsl) {

                        lq.setVisibility(View.VISIBLE);
                    } else {
                        lq.setVisibility(View.GONE);
                    }

                }

            }
            TextView qtvsq0 = (TextView) qll50namesSCrollView.findViewById(getResources().getIdentifier("qtvduiren0", "id", "com.tt.education"));

            qtvsq0.setWidth((int)Math.ceil(0));
            /**
             * i是选项
             */

            for (int i = 0; i < options.length; i++) {
                // Each option is "title★soundUrl"; an option without ★ throws on optionsArr[1] and
                // ends the method through the catch.
                String[] optionsArr = options[i].split("\u2605");
                liaisonSoundsUrl.add(optionsArr[1]);
                liaisontitles.add(optionsArr[0]);
                liaisonSoundsTimes.add(0);
                liaisonSoundsStar.add(0);
                liaisonUploadSrc.add("");
                liaisonPlaySoundsSrc.add("");
                // Needs rlt_chooseno<i>, chooseno<i> and chooseno<i>pen for every option index.
                RelativeLayout rlt_chooseno = (RelativeLayout) allSCrollView.findViewById(getResources().getIdentifier("rlt_chooseno"+i, "id", "com.tt.education"));

                rlt_chooseno.setVisibility(View.VISIBLE);
                TextView rlt_choosenoi = (TextView) allSCrollView.findViewById(getResources().getIdentifier("chooseno"+i, "id", "com.tt.education"));
                rlt_choosenoi.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                rlt_choosenoi.setTypeface(workmtypeface);
                ImageView rlt_choosenopeni = (ImageView) allSCrollView.findViewById(getResources().getIdentifier("chooseno"+i+"pen", "id", "com.tt.education"));
                rlt_choosenopeni.setVisibility(View.GONE);

                // The first option starts selected: red background, pen shown, its text displayed
                // and its sound played.
                if (i == 0){
                    rlt_choosenoi.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    rlt_choosenopeni.setVisibility(View.VISIBLE);

                    TextView qtv = (TextView) qll50namesSCrollView.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education"));
                    qtv.setTypeface(workmtypeface);
                    if(optionsArr[0].indexOf("◎") == -1){
                        qtv.setText(optionsArr[0]);
                    }else{
                        //◎之间的文字标红
                        String[] mqzArr = optionsArr[0].split("◎");
                        String qztext = "";
                        for(int j =0; j<mqzArr.length; j++){
                            // Odd-indexed pieces lie between a pair of ◎, e.g. "a◎b◎c" shows b in
                            // red.
                            if(j%2 == 1){
                                qztext = qztext+"<"+"font color='#FF0000'>"+mqzArr[j]+"</font>";
                            }else{
                                qztext = qztext+mqzArr[j];
                            }
                        }
                        qtv.setText(Html.fromHtml(qztext));
                    }
                    qtv.setVisibility(View.VISIBLE);
                    qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);

                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this is 18 dp.
                    qtv.setTextSize(1, 18);

                    LinearLayout qtvlltduino = (LinearLayout) qll50namesSCrollView.findViewById(getResources().getIdentifier("qtvlltduino"+0, "id", "com.tt.education"));
                    qtvlltduino.setVisibility(View.GONE);

                    // Remembered so the next selection can restore this option's look.
                    lastTextView = rlt_choosenoi;
                    lastImageView = rlt_choosenopeni;

                    //获取题目进度条
                    nowPlaySeekBar = (SeekBar) qll50namesSCrollView.findViewById(getResources().getIdentifier("seek", "id", "com.tt.education"));
                    nowPlaySeekBarTime = (TextView) qll50namesSCrollView.findViewById(getResources().getIdentifier("seektime", "id", "com.tt.education"));
                    nowPlayqib = (ImageView) qll50namesSCrollView.findViewById(getResources().getIdentifier("qib", "id", "com.tt.education"));
                    soundsUrl = optionsArr[1];
                    playSounds( null);
                }
            }
            luyinBtnAddView(2);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    //连读，跟读公用的录音按钮
    public void luyinBtnAddView(int type){
        // Type 1 shows the common record button and type 2 the one for reading along; any other
        // value changes nothing.
        if(type == 1){
            recordBtn.setVisibility(View.VISIBLE);
            playMySoundsBtn.setVisibility(View.VISIBLE);
        }else if(type == 2){
            recordBtnBasicsLianDu.setVisibility(View.VISIBLE);
            playMySoundsBtn.setVisibility(View.VISIBLE);
        }
    }

    public void timu51() {
        try {

            // Cleared first so answer views from the previous question are not kept.
            dianxuanAnswerTextViewList.clear();

            org.json.JSONObject mytj = questions.getJSONObject(questionIndex);

            dianxuanAddViewFunctiontimu(mytj,mytj.getString("wordTitle"),mytj.getString("options").split("\u2606"), qtv51, qll51, qll51sanjiao);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //问题点选方法
    public void dianxuanAddViewFunctiontimu(org.json.JSONObject timuObject, String titleStr, final String[] xuanxiangList, FlexboxLayout qtvlltwt, FlexboxLayout qcslayout, LinearLayout qtvllduiask) {
        try {
            // Both lists are cleared first because the click listeners read them at click time.
            // Otherwise stale views from the previous question would be filled or enabled again.
            dianxuanAnswerTextViewList.clear();
            dianxuanChooseTextViewList.clear();
            // questionType.id chooses the layout ids: rows qtv<id>lltduino<i>, avatars
            // qtv<id>duiren<i>, speech qtv<id>duisay<i> and the answer area qcs<id>. All of them
            // are looked up in the com.tt.education package.
            int timuIdIndex = timuObject.getJSONObject("questionType").getInt("id");

            // Every blank gets the same width: the widest option, or the widest "(n)" label if
            // that is wider. This way neither a placeholder nor any chosen option is cut. Example:
            // options "cat" and "elephant" make every blank as wide as "elephant".
            int xuanxiangMaxWidth = 0;
            for (final String xuanxiangAndAnswerStr : xuanxiangList) {
                TextView textView = new TextView(this);
                textView.setTypeface(workmtypeface);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textView.setText(xuanxiangAndAnswerStr);
                // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the full
                // single-line text width with no parent limit.
                textView.measure(0, 0);
                int width = textView.getMeasuredWidth();
                if (width > xuanxiangMaxWidth) {
                    xuanxiangMaxWidth = width;
                }
            }

            // Labels run from "(1)" to "(k)" for k options. With 10 or more options, a two-digit
            // label can be the widest.
            int answerNumberMaxWidth = 0;
            for (int i = 0; i < xuanxiangList.length; i++) {
                TextView textView = new TextView(this);
                textView.setTypeface(workmtypeface);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textView.setText("(" + (i + 1) + ")");
                textView.measure(0, 0);
                int width = textView.getMeasuredWidth();
                if (width > answerNumberMaxWidth) {
                    answerNumberMaxWidth = width;
                }
            }
            if (answerNumberMaxWidth > xuanxiangMaxWidth) {
                xuanxiangMaxWidth = answerNumberMaxWidth;
            }

            // Hides all ten dialogue rows for this question type before anything is drawn, so rows
            // from an earlier question do not stay visible. The first exception stops this loop.
            for (int i = 0; i < 10; i++) {
                try {
                    LinearLayout lllduino = findViewById(getResources().getIdentifier("qtv" + timuIdIndex + "lltduino" + i, "id", "com.tt.education"));
                    if (lllduino != null) {
                        lllduino.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }

            int count = 0;
            // Types 61 and 51 with a colon in the title are drawn as a dialogue, one line per row,
            // each in the form "Speaker: words". A title with a colon but no line break hides the
            // word area and fills no row.
            if ((timuIdIndex == 61 || timuIdIndex == 51) && titleStr.indexOf(":") != -1) {
                qtvlltwt.setVisibility(View.GONE);
                if (titleStr.indexOf("\n") != -1) {
                    String[] duiStrList = null;
                    // When continuation lines are indented by ten spaces, splitting on the break
                    // plus those spaces also strips the indentation.
                    if (titleStr.contains("\n          ")) {
                        duiStrList = titleStr.split("\n          ");
                    } else {
                        duiStrList = titleStr.split("\n");
                    }


                    //选择角色text的长度
                    int chooseRoleNameMaxL = 0;
                    for (int i = 0; i < duiStrList.length; i++) {
                        String str = duiStrList[i];
                        String[] empty = str.split(":");

                        TextView TeacherTextView = new TextView(this);
                        TeacherTextView.setTypeface(workmtypeface);
                        TeacherTextView.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                        TeacherTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        TeacherTextView.setText(empty[0] + ":");
                        TeacherTextView.measure(0, 0);
                        int w = TeacherTextView.getMeasuredWidth();
                        if (w > chooseRoleNameMaxL) {
                            chooseRoleNameMaxL = w;
                        }
                    }

                    TextView TeacherTextView = new TextView(this);
                    TeacherTextView.setTypeface(workmtypeface);
                    TeacherTextView.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                    TeacherTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    TeacherTextView.setText("Teacher:");
                    TeacherTextView.measure(0, 0);
                    int L = TeacherTextView.getMeasuredWidth();

                    count = 0;
                    // At most ten lines are shown, matching the row ids lltduino0 to lltduino9,
                    // and rows past the last line are hidden. These lookups have no null check, so
                    // every row, avatar and say view used must exist for this type id. Otherwise
                    // the outer catch ends the method before the answer area is built.
                    for (int i = 0; i < 10; i++) {
                        if (i < duiStrList.length) {
                            String str = duiStrList[i];
                            String[] empty = str.split(":");
                            LinearLayout lllll = findViewById(getResources().getIdentifier("qtv" + timuIdIndex + "lltduino" + i, "id", "com.tt.education"));
                            lllll.setVisibility(View.VISIBLE);
                            ImageView img = findViewById(getResources().getIdentifier("qtv" + timuIdIndex + "duiren" + i, "id", "com.tt.education"));
                            // A line with a speaker gets the avatar that ImageTalkFilterUtil
                            // resolves from the speaker name. Without a speaker the avatar is
                            // INVISIBLE, which keeps its space so the text stays aligned with the
                            // other rows.
                            if (empty.length > 1) {
                                img.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(empty[0]), "mipmap", "com.tt.education"));
                            } else {
                                img.setVisibility(View.INVISIBLE);
                            }
                            FlexboxLayout say = findViewById(getResources().getIdentifier("qtv" + timuIdIndex + "duisay" + i, "id", "com.tt.education"));

                            String[] sayexample = null;
                            // split(":") cuts on every colon, so a line with a speaker shows only
                            // the text between the first and second colon.
                            if (empty.length > 1) {
                                sayexample = empty[1].split(" ");
                            } else {
                                sayexample = empty[0].split(" ");
                            }
                            say.removeAllViews();
                            for (String xxxxxxxxxxex : sayexample) {
                                TextView view = new TextView(this);
                                view.setTypeface(workmtypeface);
                                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                view.setHeight(dip2px(activity, 30));
                                view.setTextColor(Color.BLACK);
                                // "☆" marks a token as a blank. Status 1 or 3 adds the leading
                                // punctuation in its own view before the blank. Status 2 or 3 adds
                                // the trailing punctuation after it, so status 3 gets both.
                                int indexString = xxxxxxxxxxex.indexOf("☆");
                                if (indexString != -1) {
                                    StringPunctuationModel stringPunctuationModel = StringPunctuationUtil.checkStringHavingPunctuationUtil(xxxxxxxxxxex);
                                    if (stringPunctuationModel.getStatus() == 1 || stringPunctuationModel.getStatus() == 3) {
                                        TextView xuhaoTextView = new TextView(this);
                                        xuhaoTextView.setTypeface(workmtypeface);
                                        xuhaoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                        xuhaoTextView.setHeight(dip2px(activity, 30));
                                        xuhaoTextView.setTextColor(Color.BLACK);
                                        xuhaoTextView.setText(stringPunctuationModel.getLeftPunctuationStr());
                                        say.addView(xuhaoTextView);
                                    }
                                    view.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
                                    view.setWidth((int) Math.ceil(xuanxiangMaxWidth));
                                    view.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                    // count runs across all dialogue rows of this call. Blanks are
                                    // numbered 1, 2, 3 in reading order over the whole title, not
                                    // per row.
                                    count++;
                                    view.setText("(" + count + ")");
                                    // The plain tag keeps the placeholder, so a cleared blank can
                                    // show its number again after an option text has replaced it.
                                    view.setTag("(" + count + ")");
                                    // Clearing a blank turns every option whose text equals this
                                    // blank's text orange and enables it again. It then empties
                                    // answertag2 and restores the "(n)" placeholder from the plain
                                    // tag. On a blank that is still empty, its "(n)" text matches
                                    // an option only if an option reads the same.
                                    view.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            TextView vvvv = (TextView) v;
                                            for (int p666 = 0; p666 < dianxuanChooseTextViewList.size(); p666++) {
                                                TextView tt = dianxuanChooseTextViewList.get(p666);
                                                if (tt.getText().equals(vvvv.getText())) {
                                                    tt.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                                    tt.setEnabled(true);
                                                }
                                            }
                                            vvvv.setTag(R.id.basics_266_answertag2, null);
                                            vvvv.setText(vvvv.getTag().toString());

                                        }
                                    });
                                    // answertag1 holds the zero-based blank number, so the third
                                    // blank, shown as "(3)", gets "qtv266no2". The option click
                                    // finds blanks by this tag.
                                    view.setTag(R.id.basics_266_answertag1, "qtv266no" + (count - 1));
                                    dianxuanAnswerTextViewList.add(view);
                                    say.addView(view);

                                    if (stringPunctuationModel.getStatus() == 2 || stringPunctuationModel.getStatus() == 3) {
                                        TextView xuhaoTextView = new TextView(this);
                                        xuhaoTextView.setTypeface(workmtypeface);
                                        xuhaoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                        xuhaoTextView.setHeight(dip2px(activity, 30));
                                        xuhaoTextView.setTextColor(Color.BLACK);
                                        xuhaoTextView.setText(stringPunctuationModel.getRightPunctuationStr());
                                        say.addView(xuhaoTextView);
                                    }
                                } else {
                                    view.setText(xxxxxxxxxxex);
                                    say.addView(view);
                                }
                            }
                        } else {
                            LinearLayout lllll = findViewById(getResources().getIdentifier("qtv" + timuIdIndex + "lltduino" + i, "id", "com.tt.education"));
                            lllll.setVisibility(View.GONE);
                        }
                    }
                }

            } else {
                qtvlltwt.setVisibility(View.VISIBLE);
                // Outside the dialogue case the title is split on spaces and each word becomes its
                // own view, so the flexbox wraps only between words.
                String[] bb = titleStr.split(" ");
                qtvlltwt.removeAllViews();
                // count restarts at 0 here, so blanks in this layout are also numbered from 1.
                count = 0;
                for (String wordXYYValue : bb) {

                    int hanghei = dip2px(activity, 30);//一行选择框的高度

                    // A word with a line break is drawn as two parts, and the second part starts a
                    // new flex line. Only the first two parts are used, so in "a\nb\nc" the "c" is
                    // dropped.
                    int indexh = wordXYYValue.indexOf("\n");
                    if (indexh != -1) {
                        //有换行符
                        String[] wco = wordXYYValue.split("\n");
                        // split removes trailing empty parts, so "word\n" gives one part and the
                        // whole word is skipped. "\nword" gives two parts and an empty first view.
                        if (wco.length < 2) {
                            continue;
                        }

                        TextView TableText = new TextView(WorkSceneBasicsActivity.this);
                        TableText.setTypeface(workmtypeface);
                        TableText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        TableText.setHeight(hanghei);
                        TableText.setTextColor(Color.BLACK);

                        {
                            //一个为主内容，另一个为下一行吧（该位置）
                            {
                                int indexChawei = wco[0].indexOf("☆");
                                if (indexChawei != -1) {
                                    //有带插味的
                                    StringPunctuationModel stringPunctuationModel = StringPunctuationUtil.checkStringHavingPunctuationUtil(wco[0]);
                                    if (stringPunctuationModel.getStatus() == 1 || stringPunctuationModel.getStatus() == 3) {
                                        TextView xuhaoTextView = new TextView(this);
                                        xuhaoTextView.setTypeface(workmtypeface);
                                        xuhaoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                        xuhaoTextView.setHeight(dip2px(activity, 30));
                                        xuhaoTextView.setTextColor(Color.BLACK);
                                        xuhaoTextView.setText(stringPunctuationModel.getLeftPunctuationStr());
                                        qtvlltwt.addView(xuhaoTextView);
                                    }
                                    TableText.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
                                    TableText.setWidth((int) Math.ceil(xuanxiangMaxWidth));
                                    TableText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                    count++;
                                    TableText.setText("(" + count + ")");
                                    TableText.setTag("(" + count + ")");
                                    TableText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            TextView vvvv = (TextView) v;
                                            for (int p666 = 0; p666 < dianxuanChooseTextViewList.size(); p666++) {
                                                TextView tt = dianxuanChooseTextViewList.get(p666);
                                                if (tt.getText().equals(vvvv.getText())) {
                                                    tt.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                                    tt.setEnabled(true);
                                                }
                                            }
                                            vvvv.setTag(R.id.basics_266_answertag2, null);
                                            vvvv.setText(vvvv.getTag().toString());

                                        }
                                    });
                                    TableText.setTag(R.id.basics_266_answertag1, "qtv266no" + (count - 1));
                                    dianxuanAnswerTextViewList.add(TableText);
                                    qtvlltwt.addView(TableText);

                                    if (stringPunctuationModel.getStatus() == 2 || stringPunctuationModel.getStatus() == 3) {
                                        TextView xuhaoTextView = new TextView(this);
                                        xuhaoTextView.setTypeface(workmtypeface);
                                        xuhaoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                        xuhaoTextView.setHeight(dip2px(activity, 30));
                                        xuhaoTextView.setTextColor(Color.BLACK);
                                        xuhaoTextView.setText(stringPunctuationModel.getRightPunctuationStr());
                                        qtvlltwt.addView(xuhaoTextView);
                                    }
                                } else {
                                    TableText.setText(wco[0]);
                                    qtvlltwt.addView(TableText);
                                }

                            }

                            {
                                // starts a new line in the flexbox
                                TextView nextLineText = new TextView(WorkSceneBasicsActivity.this);
                                nextLineText.setTypeface(workmtypeface);
                                FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.setWrapBefore(true);
                                nextLineText.setLayoutParams(layoutParams);
                                nextLineText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                nextLineText.setHeight(hanghei);
                                nextLineText.setTextColor(Color.BLACK);

                                int indexChawei = wco[1].indexOf("☆");
                                if (indexChawei != -1) {
                                    //有带插味的
                                    StringPunctuationModel stringPunctuationModel = StringPunctuationUtil.checkStringHavingPunctuationUtil(wco[1]);
                                    // The leading punctuation of the second part is added before
                                    // nextLineText. Only nextLineText carries wrapBefore, so that
                                    // punctuation stays at the end of the previous flex line.
                                    if (stringPunctuationModel.getStatus() == 1 || stringPunctuationModel.getStatus() == 3) {
                                        TextView xuhaoTextView = new TextView(this);
                                        xuhaoTextView.setTypeface(workmtypeface);
                                        xuhaoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                        xuhaoTextView.setHeight(dip2px(activity, 30));
                                        xuhaoTextView.setTextColor(Color.BLACK);
                                        xuhaoTextView.setText(stringPunctuationModel.getLeftPunctuationStr());
                                        qtvlltwt.addView(xuhaoTextView);
                                    }
                                    nextLineText.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
                                    nextLineText.setWidth((int) Math.ceil(xuanxiangMaxWidth));
                                    nextLineText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                    count++;
                                    nextLineText.setText("(" + count + ")");
                                    nextLineText.setTag("(" + count + ")");
                                    nextLineText.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            TextView vvvv = (TextView) v;
                                            for (int p666 = 0; p666 < dianxuanChooseTextViewList.size(); p666++) {
                                                TextView tt = dianxuanChooseTextViewList.get(p666);
                                                if (tt.getText().equals(vvvv.getText())) {
                                                    tt.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                                    tt.setEnabled(true);
                                                }
                                            }
                                            vvvv.setTag(R.id.basics_266_answertag2, null);
                                            vvvv.setText(vvvv.getTag().toString());

                                        }
                                    });
                                    nextLineText.setTag(R.id.basics_266_answertag1, "qtv266no" + (count - 1));
                                    dianxuanAnswerTextViewList.add(nextLineText);
                                    qtvlltwt.addView(nextLineText);

                                    if (stringPunctuationModel.getStatus() == 2 || stringPunctuationModel.getStatus() == 3) {
                                        TextView xuhaoTextView = new TextView(this);
                                        xuhaoTextView.setTypeface(workmtypeface);
                                        xuhaoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                        xuhaoTextView.setHeight(dip2px(activity, 30));
                                        xuhaoTextView.setTextColor(Color.BLACK);
                                        xuhaoTextView.setText(stringPunctuationModel.getRightPunctuationStr());
                                        qtvlltwt.addView(xuhaoTextView);
                                    }
                                } else {
                                    nextLineText.setText(wco[1]);
                                    qtvlltwt.addView(nextLineText);
                                }
                            }

                        }
                    } else {
                        {
                            TextView TableText = new TextView(WorkSceneBasicsActivity.this);
                            TableText.setTypeface(workmtypeface);
                            TableText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                            TableText.setHeight(hanghei);
                            TableText.setTextColor(Color.BLACK);

                            int indexChawei = wordXYYValue.indexOf("☆");
                            if (indexChawei != -1) {
                                //有带插味的
                                StringPunctuationModel stringPunctuationModel = StringPunctuationUtil.checkStringHavingPunctuationUtil(wordXYYValue);
                                if (stringPunctuationModel.getStatus() == 1 || stringPunctuationModel.getStatus() == 3) {
                                    TextView xuhaoTextView = new TextView(this);
                                    xuhaoTextView.setTypeface(workmtypeface);
                                    xuhaoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                    xuhaoTextView.setHeight(dip2px(activity, 30));
                                    xuhaoTextView.setTextColor(Color.BLACK);
                                    xuhaoTextView.setText(stringPunctuationModel.getLeftPunctuationStr());
                                    qtvlltwt.addView(xuhaoTextView);
                                }
                                TableText.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
                                TableText.setWidth((int) Math.ceil(xuanxiangMaxWidth));
                                TableText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                count++;
                                TableText.setText("(" + count + ")");
                                TableText.setTag("(" + count + ")");
                                TableText.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        TextView vvvv = (TextView) v;
                                        for (int p666 = 0; p666 < dianxuanChooseTextViewList.size(); p666++) {
                                            TextView tt = dianxuanChooseTextViewList.get(p666);
                                            if (tt.getText().equals(vvvv.getText())) {
                                                tt.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                                tt.setEnabled(true);
                                            }
                                        }
                                        vvvv.setTag(R.id.basics_266_answertag2, null);
                                        vvvv.setText(vvvv.getTag().toString());

                                    }
                                });
                                TableText.setTag(R.id.basics_266_answertag1, "qtv266no" + (count - 1));
                                dianxuanAnswerTextViewList.add(TableText);
                                qtvlltwt.addView(TableText);

                                if (stringPunctuationModel.getStatus() == 2 || stringPunctuationModel.getStatus() == 3) {
                                    TextView xuhaoTextView = new TextView(this);
                                    xuhaoTextView.setTypeface(workmtypeface);
                                    xuhaoTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                    xuhaoTextView.setHeight(dip2px(activity, 30));
                                    xuhaoTextView.setTextColor(Color.BLACK);
                                    xuhaoTextView.setText(stringPunctuationModel.getRightPunctuationStr());
                                    qtvlltwt.addView(xuhaoTextView);
                                }
                            } else {
                                TableText.setText(wordXYYValue);
                                qtvlltwt.addView(TableText);
                            }
                        }
                    }
                }
            }
            //答案选择区域
            FlexboxLayout layout = findViewById(getResources().getIdentifier("qcs" + timuIdIndex, "id", "com.tt.education"));
            layout.removeAllViews();
            for (int i = 0; i < xuanxiangList.length; i++) {
                String value = xuanxiangList[i];

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                params.setMargins(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                TextView miv = new TextView(activity);
                miv.setLayoutParams(params);
                // Option chips stay on one line, and their width comes from the text.
                miv.setLines(1);
                miv.setPadding(dip2px(activity, 10), dip2px(activity, 5), dip2px(activity, 10), dip2px(activity, 5));
                miv.setText(value);
                miv.setTextColor(Color.BLACK);
                miv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                // The plain tag holds the option text. When the option is chosen, this text is
                // copied into the blank's answertag2, which marks the blank as filled.
                miv.setTag(value);
                miv.setTypeface(workmtypeface);
                miv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int p = 0; p < dianxuanAnswerTextViewList.size(); p++) {
                            TextView tv2 = dianxuanAnswerTextViewList.get(p);
                            // Only blanks tagged qtv266no0 to qtv266no9 can receive an option, so
                            // from the eleventh blank on a blank is never filled by a click. Among
                            // those ten, the first one in creation order whose answertag2 is null
                            // or blank takes the option, and the loop stops.
                            if (tv2.getTag(R.id.basics_266_answertag1) != null && (
                                    tv2.getTag(R.id.basics_266_answertag1).equals("qtv266no0") || tv2.getTag(R.id.basics_266_answertag1).equals("qtv266no1")
                                            || tv2.getTag(R.id.basics_266_answertag1).equals("qtv266no2") || tv2.getTag(R.id.basics_266_answertag1).equals("qtv266no3")
                                            || tv2.getTag(R.id.basics_266_answertag1).equals("qtv266no4") || tv2.getTag(R.id.basics_266_answertag1).equals("qtv266no5")
                                            || tv2.getTag(R.id.basics_266_answertag1).equals("qtv266no6") || tv2.getTag(R.id.basics_266_answertag1).equals("qtv266no7")
                                            || tv2.getTag(R.id.basics_266_answertag1).equals("qtv266no8") || tv2.getTag(R.id.basics_266_answertag1).equals("qtv266no9"))
                            ) {
                                if (tv2.getTag(R.id.basics_266_answertag2) == null || tv2.getTag(R.id.basics_266_answertag2).equals("") || tv2.getTag(R.id.basics_266_answertag2).toString().trim().equals("")) {

                                    TextView miv = (TextView) v;

                                    tv2.setText(miv.getText());


                                    tv2.setTag(R.id.basics_266_answertag2, miv.getTag());

                                    break;
                                }
                            }
                        }
                        // The option is greyed and disabled after the loop whether or not a blank
                        // took it. Only clearing a blank that shows its text enables it again.
                        v.setBackgroundResource(R.drawable.round_basics_work_dianxuan_gray);
                        v.setEnabled(false);


                    }
                });
                miv.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                layout.addView(miv);
                dianxuanChooseTextViewList.add(miv);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds question type 52 from the current question.
     */
    public void timu52() {
        try {
            // questionIndex must be within questions. Otherwise getJSONObject throws, and the
            // catch leaves the screen unchanged.
            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
            String wordTitleStr = questionObject.getString("wordTitle");
            // A "☆" in wordTitle splits it: the text before it goes into the scroll view, and the
            // text after it becomes the main title. Only the first two parts are used. A title
            // ending in "☆" leaves no second part, so indexing it throws and the rest of the
            // method is skipped.
            int wenziSum = wordTitleStr.indexOf("☆");
            if (wenziSum != -1) {
                String[] wenziChaiStr = wordTitleStr.split("☆");
                String str1 = wenziChaiStr[0];
                qtvll52srv.setVisibility(View.VISIBLE);
                duihuaAddView52Function(str1, qtvll52srv);
                wordTitleStr = wenziChaiStr[1];
            } else {
                // Without "☆", the scroll view is hidden and the whole title is drawn in the main
                // layout.
                qtvll52srv.setVisibility(View.GONE);
            }
            duihuaAddView52Function(wordTitleStr, qtv52lltrlt);
            wenziChooseAddViewFunctiontimu(questionObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 第53题的函数
     */
    public void timu53() {
        // Any parse or view error is printed and swallowed, which can leave the page partly
        // filled.
        try {
            JSONObject questionsData = questions.getJSONObject(questionIndex);
            duihuaAddView52Function(questionsData.getString("wordTitle"), qtv53lltrlt);
            String optionAll = questionsData.getString("options");
            // The options field is a "☆"-separated list of image URLs, one per choice.
            String[] pptType93 = optionAll.split("☆");
            addWordOptionQuestionType53(qll53, this.oll53, olld53, pptType93);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 第54题的函数
     */
    public void timu54() {
        try {
            JSONObject questionsData = questions.getJSONObject(questionIndex);
            String wordTitle = questionsData.getString("wordTitle");
            // A "☆" splits wordTitle: the first part goes to the scrollable area and the second
            // becomes the main title. Parts after the second are ignored.
            if (wordTitle.indexOf("☆") != -1) {
                sll54.setVisibility(View.VISIBLE);
                String[] titleStr = wordTitle.split("☆");
                qtvTitleAdd(titleStr[0], qtvll54);
                wordTitle = titleStr[1];
            } else {
                sll54.setVisibility(View.GONE);
                // Without a lead-in, the old text is cleared so the previous question's text
                // cannot reappear.
                qtvll54.setText("");
            }
            qtvll54.setTypeface(workmtypeface);
            qtvTitleAdd(wordTitle, qtv54);
            panduanAddView(true54, false54);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 第57题的函数
     */
    public void timu57() {
        try {
            JSONObject questionsData = questions.getJSONObject(questionIndex);
            // Binds this type's play button and seek bar before the sound is loaded and possibly
            // started.
            updatePlayView();
            if (!questionsData.isNull("soundTitle")) {
                // 音频播放的地址
                updataSoundsUrl(questionIndex);
            }
            qtvTitleAdd(questionsData.getString("wordTitle"), qtv57);
            wenziChooseAddViewFunctiontimu(questionsData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 第58题的函数
     */
    public void timu58() {
        try {
            JSONObject questionsData = questions.getJSONObject(questionIndex);
            qtvTitleAdd(questionsData.getString("wordTitle"), qtv58);
            updatePlayView();
            if (!questionsData.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            // 添加录音
            luyinBtnAddView(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void duihuaAddView52Function(String sayShow, View inflate) {

        TextView duijutv = (TextView) inflate.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education"));
        // Text with no colon is one plain sentence. Otherwise each line is read as a "Speaker:
        // text" dialogue row.
        if (sayShow.indexOf(':') == -1) {
            duijutv.setVisibility(View.VISIBLE);
            qtvTitleAdd(sayShow, duijutv);
            // The layout has six fixed dialogue rows; all are hidden when there is no dialogue.
            for (int i = 0; i < 6; i++) {
                LinearLayout ll = inflate.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education"));
                ll.setVisibility(View.GONE);
            }
        } else {
            duijutv.setVisibility(View.GONE);
            String[] duihua = sayShow.split("\n");
            String[] maxlenghtStr = new String[duihua.length];
            int sizecomilewidth = 0;
            // Measures each speaker label at 18sp with 5dp padding to find the widest one.
            for (int i = 0; i < maxlenghtStr.length; i++) {
                String[] res = null;
                // The separator is chosen once from the whole text: if any line contains ": ",
                // every line is split on ": ", otherwise on ":".
                if (sayShow.contains(": ")) {
                    res = duihua[i].split(": ");
                } else {
                    res = duihua[i].split(":");
                }
                maxlenghtStr[i] = res[0] + ":";
                TextView tvduijutitle = new TextView(this);
                tvduijutitle.setTypeface(workmtypeface);
                tvduijutitle.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                tvduijutitle.setTextSize(1, 18);
                tvduijutitle.setText(maxlenghtStr[i]);
                int spec = View.MeasureSpec.UNSPECIFIED;
                tvduijutitle.measure(spec, spec);
                int tempint = tvduijutitle.getMeasuredWidth();
                if (tempint > sizecomilewidth) {
                    sizecomilewidth = tempint;
                }
            }
            TextView tvduijutitle = new TextView(this);
            tvduijutitle.setTypeface(workmtypeface);
            tvduijutitle.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
            tvduijutitle.setTextSize(1, 18);
            tvduijutitle.setText("Teacher:");
            int spec = View.MeasureSpec.UNSPECIFIED;
            tvduijutitle.measure(spec, spec);
            // "Teacher:" sets the minimum for that width even if no line uses it.
            int studentwidth = tvduijutitle.getMeasuredWidth();
            if (studentwidth > sizecomilewidth) {
                sizecomilewidth = studentwidth;
            }
            // At most six lines are shown; extra lines are dropped and unused rows are hidden.
            for (int i = 0; i < 6; i++) {
                if (i < duihua.length) {
                    LinearLayout ll = inflate.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education"));
                    ll.setVisibility(View.VISIBLE);
                    String[] tempstr = null;
                    if (sayShow.contains(": ")) {
                        tempstr = duihua[i].split(": ");
                    } else {
                        tempstr = duihua[i].split(":");
                    }
                    ImageView duireniv = (ImageView) inflate.findViewById(getResources().getIdentifier("qtvduiren" + i, "id", "com.tt.education"));
                    // A line without a separator has no speaker. INVISIBLE keeps the icon's space
                    // so the text stays aligned with other rows.
                    if (tempstr.length > 1) {
                        // The speaker name is mapped to a mipmap resource name by
                        // ImageTalkFilterUtil.
                        duireniv.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(tempstr[0]), "mipmap", "com.tt.education"));
                    } else {
                        duireniv.setVisibility(View.INVISIBLE);
                    }
                    duijutv = (TextView) inflate.findViewById(getResources().getIdentifier("qtvduisay" + i, "id", "com.tt.education"));
                    duijutv.setTypeface(workmtypeface);
                    duijutv.setTextSize(1, 18);
                    if (tempstr.length > 1) {
                        duijutv.setText(tempstr[1]);
                    } else {
                        duijutv.setText(tempstr[0]);
                    }
                    duijutv.setTextColor(Color.BLACK);
                } else {
                    LinearLayout ll = inflate.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education"));
                    ll.setVisibility(View.GONE);
                }
            }
        }
    }

    public void wenziChooseAddViewFunctiontimu(JSONObject questions) {
        try {
            // Options are separated by "☆". Types 113 and 114 take them from wordTitle instead.
            String[] options = questions.getString("options").split("☆");
            int typeid = questions.getJSONObject("questionType").getInt("id");
            final ScrollView scrollView = (ScrollView) findViewById(getResources().getIdentifier("qtv" + typeid + "scr", "id", "com.tt.education"));
            if (typeid == 113 || typeid == 114) {
                options = questions.getString("wordTitle").split("☆");
            }
            // Fixed count for the click handler, so it only resets rows that were shown.
            final int finallyLength = options.length;
            for (int i = 0; i < 6; i++) {
                if (i < options.length) {
                    final String str = options[i];
                    int templltid = getResources().getIdentifier("qtv_" + i, "id", "com.tt.education");
                    final RelativeLayout rltv = (RelativeLayout) scrollView.findViewById(templltid);
                    rltv.setVisibility(View.VISIBLE);
                    rltv.setBackgroundResource(R.drawable.round_basics_work_grey);
                    // The tag holds the option letter that becomes the answer. ansOpt must have an
                    // entry for every option shown, up to six.
                    rltv.setTag(ansOpt[i]);
                    TextView txtv = (TextView) scrollView.findViewById(getResources().getIdentifier("qtv_" + i + "_info", "id", "com.tt.education"));
                    txtv.setText(str);
                    txtv.setTextColor(Color.BLACK);
                    txtv.setTypeface(workmtypeface);
                    txtv = (TextView) scrollView.findViewById(getResources().getIdentifier("qtv_" + i + "_tag", "id", "com.tt.education"));
                    txtv.setTextColor(Color.BLACK);
                    txtv.setTypeface(workmtypeface);
                    // Types 113 and 114 only display their items and get no click handler.
                    if (typeid == 113 || typeid == 114) {
                        continue;
                    }
                    rltv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Single choice: every visible option is reset to grey before the
                            // clicked one turns orange.
                            for (int i = 0; i < finallyLength; i++) {
                                int templltid = getResources().getIdentifier("qtv_" + i, "id", "com.tt.education");
                                RelativeLayout rltv = (RelativeLayout) scrollView.findViewById(templltid);
                                rltv.setBackgroundResource(R.drawable.round_basics_work_grey);
                                int txtvid = getResources().getIdentifier("qtv_" + i + "_info", "id", "com.tt.education");
                                TextView wstv = (TextView) scrollView.findViewById(txtvid);
                                wstv.setTextColor(Color.BLACK);
                                wstv.setTypeface(workmtypeface);
                                txtvid = getResources().getIdentifier("qtv_" + i + "_tag", "id", "com.tt.education");
                                wstv = (TextView) scrollView.findViewById(txtvid);
                                wstv.setTextColor(Color.BLACK);
                                wstv.setTypeface(workmtypeface);
                            }
                            ((RelativeLayout) v).setBackgroundResource(R.drawable.round_basics_work_orange);
                            selected = v.getTag().toString();
                        }
                    });
                } else {
                    int templltid = getResources().getIdentifier("qtv_" + i, "id", "com.tt.education");
                    final RelativeLayout rltv = (RelativeLayout) scrollView.findViewById(templltid);
                    rltv.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void qtvTitleAdd(String temp, TextView qtv) {
        // Titles of ten characters or fewer are centred at 20sp; longer ones are start-aligned at
        // 18sp.
        if (temp.length() <= 10) {
            qtv.setTextAlignment(TextView.TEXT_ALIGNMENT_CENTER);
            qtv.setTextSize(1, 20);
        } else {
            if (temp.length() > lengthWithoutPunctuation(temp)) {
                qtv.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
                qtv.setTextSize(1, 18);
            } else {
                qtv.setTextAlignment(TextView.TEXT_ALIGNMENT_TEXT_START);
                qtv.setTextSize(1, 18);
            }
        }
        qtv.setTypeface(workmtypeface);
        qtv.setText(temp);
        qtv.setTextColor(Color.BLACK);
        qtv.setVisibility(View.VISIBLE);
    }

    /**
     * 添加图片答案
     */
    public void addWordOptionQuestionType53(LinearLayout lltimg, LinearLayout lltda, LinearLayout lltoption, String[] title) {
        // The containers are reused between questions, so earlier images, labels and check boxes
        // are removed first.
        lltimg.removeAllViews();
        lltda.removeAllViews();
        lltoption.removeAllViews();
        for (int i = 0; i < title.length; i++) {
            LinearLayout.LayoutParams itemsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            ImageView iv = new ImageView(activity);
            iv.setLayoutParams(itemsParams);
            // Each entry is an image URL loaded asynchronously with the activity's display
            // options.
            ImageLoader.getInstance().displayImage(title[i], iv, activity.options, null);
            lltimg.addView(iv);
            String title_topic = title[i];

            TextView tv_title = new TextView(activity);
            tv_title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            // Letter labels come from ansOpt, so title must not be longer than ansOpt.
            tv_title.setText(ansOpt[i]);
            tv_title.setTextColor(Color.BLACK);
            tv_title.setGravity(Gravity.CENTER);
            tv_title.setTextSize(1, 18);
            tv_title.setTypeface(workmtypeface);
            lltda.addView(tv_title);

            LinearLayout.LayoutParams itemsparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            ImageView checkiv = new ImageView(activity);
            checkiv.setLayoutParams(itemsparams);
            checkiv.setImageResource(R.mipmap.homework_check_basics);
            checkiv.setTag(ansOpt[i]);
            checkiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every sibling in the option row is a check ImageView, which the cast relies
                    // on; all are unchecked before the clicked one is checked.
                    ViewGroup parent = (ViewGroup) v.getParent();
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        ImageView iv = (ImageView) parent.getChildAt(i);
                        iv.setImageResource(R.mipmap.homework_check_basics);
                    }
                    ImageView tempiv = (ImageView) v;
                    tempiv.setImageResource(R.mipmap.homework_check1_basics);
                    selected = v.getTag().toString();
                }
            });
            lltoption.addView(checkiv);
        }
    }

    public void panduanAddView(final ImageView iv1, final ImageView iv2) {
        try {
            // Both images return to the unchosen state each time a question loads.
            iv1.setImageResource(R.mipmap.rightunchoose);
            iv2.setImageResource(R.mipmap.wrongunchoose);


            iv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // True is recorded as "A" and false as "B".
                    selected = "A";
                    iv1.setImageResource(R.mipmap.rightchoose);
                    iv2.setImageResource(R.mipmap.wrongunchoose);
                }
            });

            iv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = "B";
                    iv1.setImageResource(R.mipmap.rightunchoose);
                    iv2.setImageResource(R.mipmap.wrongchoose);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addWordOptionQuestionType82(LinearLayout lltimg, LinearLayout lltda, LinearLayout lltoption, String[] title, LinearLayout lltimgda, final String[] answer) {
        lltimg.removeAllViews();
        lltda.removeAllViews();
        lltoption.removeAllViews();
        for (int i = 0; i < title.length; i++) {
            LinearLayout.LayoutParams itemsParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            ImageView iv = new ImageView(activity);
            iv.setLayoutParams(itemsParams);
            ImageLoader.getInstance().displayImage(title[i], iv, activity.options, null);
            lltimg.addView(iv);

            // Answer captions are added only when there is exactly one per image.
            if (answer.length == title.length) {
                TextView tv_daan = new TextView(activity);
                tv_daan.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
                tv_daan.setText(answer[i]);
                tv_daan.setTextColor(Color.BLACK);
                tv_daan.setGravity(Gravity.CENTER);
                tv_daan.setTextSize(1, 18);
                tv_daan.setTypeface(workmtypeface);
                lltimgda.addView(tv_daan);
            }

            String title_topic = title[i];

            TextView tv_title = new TextView(activity);
            tv_title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1));
            tv_title.setText(ansOpt[i]);
            tv_title.setTextColor(Color.BLACK);
            tv_title.setGravity(Gravity.CENTER);
            tv_title.setTextSize(1, 18);
            tv_title.setTypeface(workmtypeface);
            lltda.addView(tv_title);

            LinearLayout.LayoutParams itemsparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            ImageView checkiv = new ImageView(activity);
            checkiv.setLayoutParams(itemsparams);
            checkiv.setImageResource(R.mipmap.homework_check_basics);
            checkiv.setTag(ansOpt[i]);
            checkiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewGroup parent = (ViewGroup) v.getParent();
                    for (int i = 0; i < parent.getChildCount(); i++) {
                        ImageView iv = (ImageView) parent.getChildAt(i);
                        iv.setImageResource(R.mipmap.homework_check_basics);
                    }
                    ImageView tempiv = (ImageView) v;
                    tempiv.setImageResource(R.mipmap.homework_check1_basics);
                    selected = v.getTag().toString();
                }
            });
            lltoption.addView(checkiv);
        }
    }

    /**
     * 绑定当前题型的播放按钮和进度条
     */
    public void updatePlayView() {
        try {
            int typeid = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
            // View ids are built from the question type id, e.g. type 57 looks up qib57, seek57
            // and seektime57. The layout must contain all three, or the lookup yields null and the
            // exception is swallowed below.
            ImageView playiv = (ImageView) findViewById(getResources().getIdentifier("qib" + typeid, "id", "com.tt.education"));
            SeekBar seekBar = (SeekBar) findViewById(getResources().getIdentifier("seek" + typeid, "id", "com.tt.education"));
            TextView seekTimetv = (TextView) findViewById(getResources().getIdentifier("seektime" + typeid, "id", "com.tt.education"));
            // The current question's controls replace the previously bound ones in the shared
            // playback fields.
            nowPlayqib = playiv;
            nowPlaySeekBar = seekBar;
            nowPlaySeekBarTime = seekTimetv;
            // 进度条不响应触摸
            nowPlaySeekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Consuming every touch stops the user dragging the seek bar, so it only
                    // reflects playback progress.
                    return true;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updataSoundsUrl(int questionIndex) {
        try {
            JSONObject questionsData = questions.getJSONObject(questionIndex);
            JSONObject itemquestion = questionsData.getJSONObject("soundTitle");
            String[] temp = itemquestion.getString("oss").split("/");
            // Cache path is the sounds folder, then "q", the question index, then the last segment
            // of the "oss" path. For example, index 3 with "x/y/a.mp3" gives
            // ".../zuoyebao/questionsounds/q3a.mp3". The index prefix keeps equal file names from
            // different questions apart.
            String fileName = Environment.getExternalStorageDirectory() + "/zuoyebao/questionsounds/" + "q" + questionIndex + (temp[temp.length - 1] == null ? questionIndex : temp[temp.length - 1]);
            // A cached local copy wins; otherwise the remote "oss" address is played.
            soundsUrl = new File(fileName).exists() ? fileName : questionsData.getJSONObject("soundTitle").getString("oss");
            Log.e("questionsDatafileName", soundsUrl + "");
            // Question type 96 only loads the address and never starts playback here; every other
            // type plays at once.
            if (questionsData.getJSONObject("questionType").getInt("id") != 96) {
                playSounds(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	public void timu59() {
		try {
			dianxuanAnswerTextViewList.clear();
			final org.json.JSONObject question = questions.getJSONObject(questionIndex);
			// The value is discarded, but getString throws if wordTitle is absent, which aborts
			// the whole setup.
			question.getString("wordTitle");
			String[] optionArray = question.getString("options").split("\u2606");
			int maxWidth = 0;
			for (int i = 0; i < optionArray.length; i++) {
				String option = optionArray[i];
				TextView tv = new TextView(this);
				tv.setTypeface(workmtypeface);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				tv.setText(option);
				// measure(0, 0) is an unspecified measure spec, so it yields the text's natural
				// one-line width. The widest option then sets one width shared by every blank.
				tv.measure(0, 0);
				int w = tv.getMeasuredWidth();
				if (w > maxWidth) {
					maxWidth = w;
				}
			}
			String[] lineOptions = question.getString("lineOptions").split("\u2606");
			for (int i = 0; i < optionArray.length; i++) {
				// lineOptions needs at least as many entries as options, and each entry needs a
				// second part after the separator, used as the image URL. Otherwise the exception
				// is caught below and the remaining rows are left unset.
				String[] lineParts = lineOptions[i].split("\u2605");
				// The views are found by name plus index, so the layout must define qiv59no,
				// qtt59no, qtv59kong and qtv59no for every option index. A missing id gives a null
				// view, which ends setup at the catch.
				ImageView qiv = (ImageView) findViewById(getResources()
						.getIdentifier("qiv59no" + i, "id", "com.tt.education"));
				ImageLoader.getInstance().displayImage(lineParts[1], qiv, options, null);
				qiv.setVisibility(View.VISIBLE);
				TextView qtt = (TextView) findViewById(getResources()
						.getIdentifier("qtt59no" + i, "id", "com.tt.education"));
				qtt.setVisibility(View.VISIBLE);
				qtt.setTextColor(0xFF000000);
				qtt.setTypeface(workmtypeface);
				TextView qtvkong = (TextView) findViewById(getResources()
						.getIdentifier("qtv59kong" + i, "id", "com.tt.education"));
				qtvkong.setVisibility(View.VISIBLE);
				qtvkong.setTypeface(workmtypeface);
				TextView qtvtextview = (TextView) findViewById(getResources()
						.getIdentifier("qtv59no" + i, "id", "com.tt.education"));
				qtvtextview.setWidth((int) Math.ceil(maxWidth));
				qtvtextview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				qtvtextview.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				qtvtextview.setTextColor(0xFF000000);
				qtvtextview.setTypeface(workmtypeface);
				qtvtextview.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(final View v) {
						((TextView) v).setText("");
						qll59.removeAllViews();
						String[] answer = new String[0];
						try {
							answer = question.getString("options").split("\u2606");
						} catch (JSONException e2) {
							e2.printStackTrace();
						}
						// The 15dp triangle popup opens 50dp above the tapped blank's bottom edge.
						final PopupWindow pwsanjiao = new PopupWindow(qll59sanjiao, dip2px(activity, 15), dip2px(activity, 15), true);
						pwsanjiao.showAsDropDown(v, 0, -dip2px(activity, 50));

						final PopupWindow pw = new PopupWindow(qll59, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
						pw.setWidth(qtvll59.getWidth());
						pw.setAnimationStyle(R.anim.dianxuan_pop_anim);
						pw.setTouchable(true);
						// Returning false leaves every touch to the popup's normal handling.
						pw.setTouchInterceptor(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View view, MotionEvent event) {
								return false;
							}
						});
						// A non-null background lets this focusable popup close on a touch outside
						// it.
						pw.setBackgroundDrawable(new ColorDrawable(0));
						final int[] vshow = new int[2];
						v.getLocationOnScreen(vshow);
						v.getLocationInWindow(new int[2]);

						for (int i1 = 0; i1 < answer.length; i1++) {
							String string = answer[i1];

							RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
							layoutParams.setMargins(dip2px(activity, 10), dip2px(activity, 7), dip2px(activity, 10), dip2px(activity, 7));
							TextView tv = new TextView(activity);
							tv.setTypeface(workmtypeface);
							tv.setLayoutParams(layoutParams);
							tv.setLines(1);
							tv.setPadding(dip2px(activity, 1), 0, dip2px(activity, 1), 0);
							tv.setText(string);
							tv.setTextColor(0xFF000000);
							tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
							tv.setTag(string);

							tv.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v2) {
									ViewGroup onclickgroup = (ViewGroup) v2.getParent();
									// v is the blank that opened the popup and v2 is the picked
									// option. The option's text is shown in the blank, and the raw
									// option string is stored under basics_266_answertag2.
									TextView edittexttt = (TextView) v;
									TextView chosen = (TextView) v2;
									edittexttt.setText(chosen.getText());
									edittexttt.setTypeface(workmtypeface);
									edittexttt.setTag(R.id.basics_266_answertag2, chosen.getTag());
									pwsanjiao.dismiss();
									pw.dismiss();
									// qll59 is one shared container, so it is emptied after each
									// pick and rebuilt on the next tap. Otherwise options would
									// pile up across taps.
									qll59.removeAllViews();
								}
							});
							// Posting once, after the last option is added, runs after layout, so
							// qll59.getHeight() reflects the full option list when the popup is
							// re-placed.
							if (i1 == answer.length - 1) {
								qll59.post(new Runnable() {
									@Override
									public void run() {
										Log.d(ImageLoader.TAG, "=============qll.getHeight() " + qll59.getHeight() + "  qll.getMeasuredHeight：" + qll59.getMeasuredHeight());
										pw.dismiss();
										qll59.setVisibility(View.VISIBLE);
										// The list's bottom edge sits 5dp above the tapped blank.
										// For example, a blank at screen y 800, a list 300px tall
										// and a density of 2 give y = 800 - 300 - 10 = 490.
										pw.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, vshow[1] - qll59.getHeight() - dip2px(activity, 5));
										// Closing the option list also closes its triangle.
										pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
											@Override
											public void onDismiss() {
												pwsanjiao.dismiss();
											}
										});
									}
								});
							}
							qll59.addView(tv);
						}
						Log.d(ImageLoader.TAG, "=============qll.getHeight() " + qll59.getHeight() + "  qll.getMeasuredHeight：" + qll59.getMeasuredHeight());

						qll59.setVisibility(View.INVISIBLE);

						// This first show uses qll59's height from before its new options are laid
						// out, so the list is kept INVISIBLE; the runnable posted above re-shows
						// it visible at the measured height.
						pw.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, vshow[1] - qll59.getHeight() - dip2px(activity, 5));
					}
				});
				// Blanks are collected so the rubber button can clear them. Each screen that fills
				// the list empties it first.
				dianxuanAnswerTextViewList.add(qtvtextview);
				qtvtextview.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu60() {
		try {
			org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
			qivImageAddView(jsonObject, qiv60);
			RelativeLayout qlay = (RelativeLayout) findViewById(getResources()
					.getIdentifier("qtv60lltrlt", "id", "com.tt.education"));
			TextView textView1 = (TextView) qlay.findViewById(getResources()
					.getIdentifier("qtv", "id", "com.tt.education"));
			String sstring = jsonObject.getString("wordTitle");
			// Text without any colon is shown as a plain title and all six dialogue rows are
			// hidden.
			if (sstring.indexOf(':') == -1) {
				qtvTitleAdd(sstring, textView1);
				for (int i = 0; i < 6; i++) {
					LinearLayout linearlluss = (LinearLayout) qlay.findViewById(
							getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education"));
					linearlluss.setVisibility(View.GONE);
				}
			} else {
				textView1.setVisibility(View.GONE);
				String[] sstrings = sstring.split("\n");
				int maxWidth = 0;
				for (int i = 0; i < sstrings.length; i++) {
					// The separator is chosen once for the whole text. If any line contains ": ",
					// every line is split on ": ", otherwise on ":".
					String[] sstringss = sstring.contains(": ") ? sstrings[i].split(": ") : sstrings[i].split(":");
					TextView tv = new TextView(this);
					tv.setTypeface(workmtypeface);
					tv.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
					tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					tv.setText(sstringss[0] + ":");
					tv.measure(0, 0);
					int w = tv.getMeasuredWidth();
					if (w > maxWidth) {
						maxWidth = w;
					}
				}
				TextView tv = new TextView(this);
				tv.setTypeface(workmtypeface);
				tv.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				tv.setText("Teacher:");
				tv.measure(0, 0);
				tv.getMeasuredWidth();
				// At most six dialogue rows exist. Lines past the sixth are not shown, and unused
				// rows are hidden.
				for (int i = 0; i < 6; i++) {
					if (i < sstrings.length) {
						String sss[];
						if (sstring.contains(": ")) {
							sss = sstrings[i].split(": ");
						} else {
							sss = sstrings[i].split(":");
						}
						LinearLayout linearll = (LinearLayout) qlay.findViewById(
								getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education"));
						linearll.setVisibility(View.VISIBLE);
						ImageView sstvu = (ImageView) qlay.findViewById(
								getResources().getIdentifier("qtvduiren" + i, "id", "com.tt.education"));
						// A speaker picture is set only when the line has a speaker part.
						// ImageTalkFilterUtil.get turns that part into a mipmap name.
						if (sss.length > 1) {
							sstvu.setImageResource(getResources()
									.getIdentifier(ImageTalkFilterUtil.get(sss[0]), "mipmap", "com.tt.education"));
						}
						TextView sstvsay = (TextView) qlay.findViewById(
								getResources().getIdentifier("qtvduisay" + i, "id", "com.tt.education"));
						sstvsay.setTypeface(workmtypeface);
						sstvsay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
						// A line without a separator shows as a whole, with no speaker.
						if (sss.length > 1) {
							sstvsay.setText(sss[1]);
						} else {
							sstvsay.setText(sss[0]);
						}
						sstvsay.setTextColor(0xFF000000);
					} else {
						LinearLayout linearlluss = (LinearLayout) qlay.findViewById(
								getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education"));
						linearlluss.setVisibility(View.GONE);
					}
				}
			}
			wenziChooseAddViewFunctiontimu(jsonObject);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Nothing is loaded when photoTitle is missing or null, so the view keeps whatever it showed
	 * before.
	 */
	public void qivImageAddView(org.json.JSONObject object, ImageView view) {
		try {
			if (!object.isNull("photoTitle")) {
				String url = object.getJSONObject("photoTitle").getString("oss");
				// Both caches are skipped, so the image is fetched from the URL on every load.
				Glide.with(this).load(url).skipMemoryCache(true)
						.diskCacheStrategy(DiskCacheStrategy.NONE).into(view);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu61() {
		try {
			dianxuanAnswerTextViewList.clear();
			org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
			updatePlayView();
			// Audio is set up only when the question has a soundTitle; the play view is refreshed
			// either way.
			if (!jsonObject.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			dianxuanAddViewFunctiontimu(jsonObject, jsonObject.getString("wordTitle"),
					jsonObject.getString("options").split("\u2606"), qtv61, qll61, qll61sanjiao);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu62() {
		try {
			dianxuanAnswerTextViewList.clear();
			org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
			qivImageAddView(jsonObject, qiv62);
			dianxuanAddViewFunctiontimu(jsonObject, jsonObject.getString("wordTitle"),
					jsonObject.getString("options").split("\u2606"), qtv62, qll62, qll62sanjiao);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu63() {
		try {
			org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
			qtvTitleAdd(jsonObject.getString("wordTitle"), qtv63);
			qtv63.getLineCount();
			qivImageAddView(jsonObject, qiv63);
			panduanAddView(true63, false63);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu64() {
		try {
			org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
			updatePlayView();
			if (!jsonObject.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(jsonObject, qiv64);
			duihuaAddViewFunction(jsonObject.getString("wordTitle"), qtv64lltrlt);
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fills the dialogue block inside qtv. Speaker labels go in qtvduiren and speech goes in
	 * qtvduisay, with the same six-row limit and separator rule as timu60.
	 */
	public void duihuaAddViewFunction(String sstring, View qtv) {
		TextView textView1 = (TextView) qtv.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education"));
		if (sstring.indexOf(':') == -1) {
			textView1.setVisibility(View.VISIBLE);
			qtvTitleAdd(sstring, textView1);
			for (int i = 0; i < 6; i++) {
				LinearLayout linearlluss = (LinearLayout) qtv.findViewById(
						getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education"));
				linearlluss.setVisibility(View.GONE);
			}
		} else {
			textView1.setVisibility(View.GONE);
			String[] sstrings = sstring.split("\n");
			int maxWidth = 0;
			for (int i = 0; i < sstrings.length; i++) {
				String[] sstringss;
				if (sstring.contains(": ")) {
					sstringss = sstrings[i].split(": ");
				} else {
					sstringss = sstrings[i].split(":");
				}
				TextView tv = new TextView(this);
				tv.setTypeface(workmtypeface);
				tv.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
				tv.setText(sstringss[0] + ":");
				tv.measure(0, 0);
				int w = tv.getMeasuredWidth();
				if (w > maxWidth) {
					maxWidth = w;
				}
			}
			TextView tv = new TextView(this);
			tv.setTypeface(workmtypeface);
			tv.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
			tv.setText("Teacher:");
			tv.measure(0, 0);
			int w = tv.getMeasuredWidth();
			// The label column width is the smaller of the widest speaker label and the width of
			// "Teacher:". For example, a widest label of 180px and "Teacher:" at 150px give 150px.
			if (maxWidth > w) {
				maxWidth = w;
			}

			for (int i = 0; i < 6; i++) {
				if (i < sstrings.length) {
					String sss[];
					if (sstring.contains(": ")) {
						sss = sstrings[i].split(": ");
					} else {
						sss = sstrings[i].split(":");
					}

					LinearLayout linearll = (LinearLayout) qtv.findViewById(
							getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education"));
					linearll.setVisibility(View.VISIBLE);
					TextView sstvu = (TextView) qtv.findViewById(
							getResources().getIdentifier("qtvduiren" + i, "id", "com.tt.education"));
					sstvu.setTypeface(workmtypeface);
					sstvu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					// The label width is set only on rows that have a speaker.
					if (sss.length > 1) {
						sstvu.setWidth((int) Math.ceil(maxWidth));
						sstvu.setText(sss[0] + ":");
					}
					TextView sstvsay = (TextView) qtv.findViewById(
							getResources().getIdentifier("qtvduisay" + i, "id", "com.tt.education"));
					sstvsay.setTypeface(workmtypeface);
					sstvsay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
					if (sss.length > 1) {
						sstvsay.setText(sss[1]);
					} else {
						sstvsay.setText(sss[0]);
					}
					sstvsay.setTextColor(0xFF000000);
				} else {
					LinearLayout linearlluss = (LinearLayout) qtv.findViewById(
							getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education"));
					linearlluss.setVisibility(View.GONE);
				}
			}
		}
	}

	public void timu65() {
		try {
			dianxuanAnswerTextViewList.clear();
			org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
			updatePlayView();
			if (!jsonObject.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(jsonObject, qiv65);
			dianxuanAddViewFunctiontimu(jsonObject, jsonObject.getString("wordTitle"),
					jsonObject.getString("options").split("\u2606"), qtv65, qll65, qll65sanjiao);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu66() {
		try {
			dianxuanAnswerTextViewList.clear();
			org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
			updatePlayView();
			if (!jsonObject.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			chongzudanciAddView(jsonObject, qtv66, qll66);
			// The rubber button is pinned to the right edge, 205dp from the top and 30dp from the
			// right.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.setMargins(0, dip2px(activity, 205), dip2px(activity, 30), 0);
			ImageButton rubber = new ImageButton(activity);
			rubber.setBackgroundColor(0);
			rubber.setLayoutParams(params);
			rubber.setImageResource(R.mipmap.rubber);
			basics_view_last_66.addView(rubber);
			// clears every chosen answer
			rubber.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					for (TextView answerView : dianxuanAnswerTextViewList) {
						answerView.setText("");
						// The answer tag is reset to an empty string, not null.
						answerView.setTag(R.id.basics_266_answertag2, "");
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


    /**
     * Builds a word-reordering question: qtv shows the sentence with a blank for each answer
     * piece, and qab gets one tappable tile per answer piece. Any exception is printed, and the
     * views built so far remain.
     */
    public void chongzudanciAddView(JSONObject questionIndexObjectObject,FlexboxLayout qtv,FlexboxLayout qab){
        try{
            String wordTitle=questionIndexObjectObject.getString("wordTitle");
            String wordAnswer=questionIndexObjectObject.getString("wordAnswer");
            qtv.removeAllViews();
            qab.removeAllViews();
            // Pieces are separated by ☆; String.split drops trailing empty pieces.
            String[] wordTitles=wordTitle.split("☆");
            int habit=0;
            int maxlenthzi=0;
            for(String zi:wordTitles){
                TextView ziTextView=new TextView(WorkSceneBasicsActivity.this);
                ziTextView.setTypeface(workmtypeface);
                ziTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                ziTextView.setPadding(dip2px(activity, 10), 0, dip2px(activity, 10), 0);
                ziTextView.setText(zi);
                // measure(0,0) passes UNSPECIFIED specs, which gives each piece its natural width.
                // The widest piece then sets the width of every blank, so all blanks share one
                // width.
                ziTextView.measure(0,0);
                int ziLenth=ziTextView.getMeasuredWidth();
                if(ziLenth>maxlenthzi){
                    maxlenthzi=ziLenth;
                }
            }
            for(String zi:wordTitles){
                // A piece becomes a blank whenever it occurs anywhere in wordAnswer, even as part
                // of a longer word. Pieces not found there are shown as fixed text.
                if(wordAnswer.indexOf(zi)!=-1){
                    TextView qtv1=new TextView(WorkSceneBasicsActivity.this);
                    qtv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                    qtv1.setPadding(dip2px(activity, 10), 0, dip2px(activity, 10), 0);
                    qtv1.setText("");
                    qtv1.setWidth((int)Math.ceil(maxlenthzi));
                    qtv1.setGravity(Gravity.CENTER);
                    qtv1.setTextColor(Color.BLACK);
                    qtv1.setBackgroundResource(R.drawable.border_bottom_gray_fafafa);

                    // Tapping a filled slot empties it. The tile itself is never removed from qab,
                    // so it can be tapped again.
                    qtv1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((TextView)view).setText("");
                        }
                    });
                    // habit counts blanks only, so slot tags run qtv266no0, qtv266no1, ... in the
                    // order the blanks appear, skipping fixed pieces.
                    qtv1.setTag(R.id.basics_266_answertag1,"qtv266no"+habit);
                    qtv1.setTypeface(workmtypeface);
                    // Slots are appended without clearing dianxuanAnswerTextViewList; this method
                    // only empties the two layouts.
                    dianxuanAnswerTextViewList.add(qtv1);
                    habit++;
                    qtv.addView(qtv1);
                    TextView qab1=new TextView(activity);
                    qab1.setTypeface(workmtypeface);
                    qab1.setLines(1);
                    qab1.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                    qab1.setPadding(dip2px(activity, 20), dip2px(activity,5), dip2px(activity, 20),  dip2px(activity, 5));
                    qab1.setText(zi);
                    qab1.setTextColor(Color.BLACK);
                    qab1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                    qab1.setTag(zi);
                    qab1.setBackgroundResource(R.drawable.round_basics_work_grey_little);
                    qab1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ViewGroup qabParent=(ViewGroup)view.getParent();
                            // 填入第一个空着的答案格
                            for(int i=0;i<qtv.getChildCount();i++){
                                TextView answerSlot=(TextView)qtv.getChildAt(i);
                                // Only slots tagged qtv266no0 to qtv266no9 are matched, so when a
                                // question has more than ten blanks, the eleventh and later slots
                                // are never filled by tapping a tile.
                                if(answerSlot.getTag(R.id.basics_266_answertag1)!=null&&(answerSlot.getTag(R.id.basics_266_answertag1).equals("qtv266no0")||answerSlot.getTag(R.id.basics_266_answertag1).equals("qtv266no1")||answerSlot.getTag(R.id.basics_266_answertag1).equals("qtv266no2")||answerSlot.getTag(R.id.basics_266_answertag1).equals("qtv266no3")||answerSlot.getTag(R.id.basics_266_answertag1).equals("qtv266no4")||answerSlot.getTag(R.id.basics_266_answertag1).equals("qtv266no5")||answerSlot.getTag(R.id.basics_266_answertag1).equals("qtv266no6")||answerSlot.getTag(R.id.basics_266_answertag1).equals("qtv266no7")||answerSlot.getTag(R.id.basics_266_answertag1).equals("qtv266no8")||answerSlot.getTag(R.id.basics_266_answertag1).equals("qtv266no9"))){
                                    // A slot counts as empty when its text is blank after
                                    // trimming. The first such slot in layout order gets the tile,
                                    // so tiles fill the blanks left to right.
                                    if(answerSlot.getText()==null||answerSlot.getText().equals("")||answerSlot.getText().toString().trim().equals("")){
                                        TextView qab=(TextView)view;
                                        answerSlot.setText(qab.getText());
                                        // The tile's tag, which is its piece of text, is stored on
                                        // the slot under a second key, apart from the slot's own
                                        // position tag.
                                        answerSlot.setTag(R.id.basics_266_answertag2,qab.getTag());
                                        break;
                                    }
                                }
                            }
                        }
                    });
                    qab.addView(qab1);

                }else{
                    TextView qtv1=new TextView(WorkSceneBasicsActivity.this);
                    qtv1.setTypeface(workmtypeface);
                    qtv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                    qtv1.setText(zi);
                    qtv1.setGravity(Gravity.CENTER);
                    qtv1.setTextColor(Color.BLACK);
                    qtv.addView(qtv1);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /*
    第67题
     */
    public void timu67(){
        try {
            // Any failure here is printed and swallowed, and whatever views were already built
            // stay on screen.
            JSONObject questions67=questions.getJSONObject(questionIndex);
            //设置播放按钮
            updatePlayView();
            //知否获取音频
            if(!questions67.isNull("soundTitle")){
                updataSoundsUrl(questionIndex);
            }
            wenziChooseAddViewFunctiontimu(questions67);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
    第68题
     */
    public void timu68(){
        try {
            JSONObject questions68=questions.getJSONObject(questionIndex);
            //设置播放按钮
            updatePlayView();
            //知否获取音频
            if(!questions68.isNull("soundTitle")){
                updataSoundsUrl(questionIndex);
            }
            String[] answerOption=questions68.getString("options").split("☆");
            addWordOption(qll68,oll68,answerOption);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
    第69题
     */
    public void timu69(){
        try {
            JSONObject questions69=questions.getJSONObject(questionIndex);
            qll69.removeAllViews();
            // pinxieAddView only appends, so the layout and the list are emptied here first.
            dianxuanAnswerTextViewList.clear();
            //设置播放按钮
            updatePlayView();
            //知否获取音频
            if(!questions69.isNull("soundTitle")){
                updataSoundsUrl(questionIndex);
            }
            pinxieAddView(questions69,qll69);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Lays out wordTitle one character per cell in a single row, and each "_" becomes a blank that
     * opens the gesture board. The method only appends to answerLayout and
     * dianxuanAnswerTextViewList, so callers clear both first, as timu69 does.
     */
    public void pinxieAddView(JSONObject questionIndexObjectObject,RelativeLayout answerLayout){
        try{
            String wordTitle=questionIndexObjectObject.getString("wordTitle");
            // Cells are a ninth of the screen wide, and narrower for longer words so every cell
            // fits. At screenWidth 1080, 9 or fewer characters give 120 px each, and 12 characters
            // give 90 px.
            int buttonH=screenWidth/9;
            if(wordTitle.length()>9){
                buttonH=screenWidth/wordTitle.length();
            }
            for(int i=0;i<wordTitle.length();i++){
                // Cells are per UTF-16 char, so a character outside the BMP takes two cells.
                String buttonStr=wordTitle.substring(i,i+1);
                RelativeLayout.LayoutParams emptyLayoutParams=new RelativeLayout.LayoutParams(buttonH, RelativeLayout.LayoutParams.MATCH_PARENT);
                // Cells are placed by left margin with a 2dp gap, so cell i starts at (buttonH +
                // 2dp) * i.
                emptyLayoutParams.setMargins((buttonH+dip2px(activity, 2))*i,0,0,0);
                RelativeLayout.LayoutParams zhangdingLlayoutParams=new RelativeLayout.LayoutParams(buttonH, RelativeLayout.LayoutParams.WRAP_CONTENT);
                zhangdingLlayoutParams.setMargins((buttonH+dip2px(activity, 2))*i,0,0,0);
                if(buttonStr.equals("_")){
                    TextView editText=new TextView(activity);
                    editText.setLayoutParams(zhangdingLlayoutParams);
                    editText.setTypeface(workmtypeface);
                    editText.setText(" ");
                    editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                    editText.setTextColor(0xff000000);
                    editText.setBackgroundResource(R.drawable.border_bottom_gray);
                    // The underlined view sits at the same position as the button below it. The
                    // button is added afterwards, so it lies on top and receives the tap.
                    answerLayout.addView(editText);

                    TextView emptyButton=new TextView(activity);
                    emptyButton.setLayoutParams(emptyLayoutParams);
                    emptyButton.setTypeface(workmtypeface);
                    emptyButton.setText("");
                    emptyButton.setGravity(Gravity.CENTER_HORIZONTAL);
                    emptyButton.setAllCaps(false);
                    emptyButton.setTextColor(0xff000000);
                    emptyButton.setTag("999");
                    emptyButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                    emptyButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gestureBoard.setVisibility(View.VISIBLE);
                            // The tapped cell is kept as the board's tag, which is the only link
                            // from the board back to that cell.
                            gestureBoard.setTag(view);
                        }
                    });
                    // Only blanks go into dianxuanAnswerTextViewList, in left-to-right order.
                    dianxuanAnswerTextViewList.add(emptyButton);
                    answerLayout.addView(emptyButton);
                }else{
                    TextView bt=new TextView(activity);
                    bt.setTypeface(workmtypeface);
                    bt.setLayoutParams(emptyLayoutParams);
                    bt.setText(buttonStr);
                    bt.setGravity(Gravity.CENTER_HORIZONTAL);
                    bt.setBackgroundColor(0);
                    bt.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                    bt.setTextColor(0xff000000);
                    answerLayout.addView(bt);
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }








    /*
    第70题
     */
    public void timu70(){
        try {
            JSONObject questions70=questions.getJSONObject(questionIndex);
            //设置播放按钮
            updatePlayView();
            //知否获取音频
            if(!questions70.isNull("soundTitle")){
                updataSoundsUrl(questionIndex);
            }
            imageChooseShuAddView(questions70,qll70);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Builds one row per ☆-separated image URL in options, with a label from ansOpt on the left
     * and the image to its right. ansOpt needs at least as many entries as there are images. A
     * shorter array throws, the catch prints it, and only the rows before it remain.
     */
    public void imageChooseShuAddView(JSONObject questionIndexObjectObject,RelativeLayout backgrounTextViewParent){
        try {
            backgrounTextViewParent.removeAllViews();
            String[] ansimg0=questionIndexObjectObject.getString("options").split("☆");
            // The divisor is at least 5, so a few options are not drawn oversized. At screenWidth
            // 1080, 3 options give 1080/5 - 20 = 196 px, and 8 options give 135 - 20 = 115 px.
            int screen=ansimg0.length>5?ansimg0.length:5;
            int ansImgLeft=screenWidth/screen-20;
            for(int i=0;i<ansimg0.length;i++) {
                String tu = ansimg0[i];
                RelativeLayout.LayoutParams ansTextViewLP = new RelativeLayout.LayoutParams(ansImgLeft, ansImgLeft);
                TextView ansTextView = new TextView(activity);
                ansTextView.setTypeface(workmtypeface);
                // The label square is inset half its width from the left and centred vertically on
                // the 75dp image row. Rows step down by 30dp plus ansImgLeft.
                ansTextViewLP.setMargins((int) (0.5 * ansImgLeft), (dip2px(activity, 30) + ansImgLeft) * i + (dip2px(activity, 75) - ansImgLeft) / 2, 0, 0);
                ansTextView.setLayoutParams(ansTextViewLP);
                ansTextView.setGravity(Gravity.CENTER);
                ansTextView.setTextColor(Color.BLACK);
                ansTextView.setBackgroundColor(0);
                ansTextView.setText(ansOpt[i]);
                backgrounTextViewParent.addView(ansTextView);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ansImgLeft * 2, dip2px(activity, 75));
                // The image is twice the label width and starts 30dp right of the label's right
                // edge, which sits at 1.5 label widths.
                layoutParams.setMargins((int) (ansImgLeft * 1.5 + dip2px(activity, 30)), (dip2px(activity, 30) + ansImgLeft) * i, 0, 0);
                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(layoutParams);
                imageView.setTag(ansOpt[i]);
                ImageLoader.getInstance().displayImage(tu, imageView, options, null);
                imageView.setBackgroundResource(R.drawable.round_basics_work_fafafa_border);
                // Tapping an image highlights that image alone and sets selected to its ansOpt
                // label.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewGroup images = (ViewGroup) view.getParent();
                        for (int k = 0; k < images.getChildCount(); k++) {
                            // The exact class match resets only the plain ImageViews added here,
                            // not the TextView labels.
                            if (images.getChildAt(k).getClass() == ImageView.class) {
                                ((ImageView) images.getChildAt(k)).setBackgroundResource(R.drawable.round_basics_work_fafafa_border);
                            }
                        }
                        ((ImageView) view).setBackgroundResource(R.drawable.round_basics_work_orange_border);
                        //获取所选选项的值
                        selected=view.getTag().toString();
                    }
                });
                backgrounTextViewParent.addView(imageView);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * 第71题
     */
    public void timu71(){
        try {
            JSONObject questions71=questions.getJSONObject(questionIndex);
            paixuAnswerEditTextList.clear();
            qllqll71.removeAllViews();
            //设置播放按钮
            updatePlayView();
            //知否获取音频
            if(!questions71.isNull("soundTitle")){
                updataSoundsUrl(questionIndex);
            }
            paixuAnswerEditTextList.clear();
            String[] wordTitle=questions71.getString("wordTitle").split("☆");
            // The split result is unused, but getString throws when wordAnswer is missing, so such
            // a question stops here before any options are built.
            questions71.getString("wordAnswer").split("☆");
            // The wordTitle entries are passed as image URLs. If the option builder throws, for
            // example because ansOpt is too short, paixuEditAddView is skipped.
            addWordOptionQuestionType71(qll71no1,oll71no1,qll71no2,oll71no2,wordTitle);
            paixuEditAddView(wordTitle,qllqll71,questions71);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建71题型选项view,（最多可以创建6个选项）
     * @param imageLayoutFirst
     * @param textLayoutFirst
     * @param imageLayoutSecond
     * @param textLayoutSecond
     * @param ansUrl
     */
    public void addWordOptionQuestionType71(LinearLayout imageLayoutFirst,LinearLayout textLayoutFirst,LinearLayout imageLayoutSecond,LinearLayout textLayoutSecond,String[] ansUrl){
        imageLayoutFirst.removeAllViews();
        textLayoutFirst.removeAllViews();
        imageLayoutSecond.removeAllViews();
        textLayoutSecond.removeAllViews();
        if(ansUrl.length<=3){
            for(int i=0;i<ansUrl.length;i++){
                String url=ansUrl[i];
                LinearLayout.LayoutParams imageViewLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,1);
                ImageView imageView=new ImageView(activity);
                imageView.setLayoutParams(imageViewLayoutParams);
                ImageLoader.getInstance().displayImage(url, imageView, activity.options, null);
                imageLayoutFirst.addView(imageView);

                LinearLayout.LayoutParams ansTextViewLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1);
                TextView ansTextView=new TextView(activity);
                ansTextView.setTypeface(workmtypeface);
                ansTextView.setLayoutParams(ansTextViewLayoutParams);
                ansTextView.setText(ansOpt[i]);
                ansTextView.setTextColor(Color.BLACK);
                ansTextView.setGravity(Gravity.CENTER);
                ansTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textLayoutFirst.addView(ansTextView);
            }
            ViewGroup.LayoutParams imageLayoutSecondLayoutParams=imageLayoutSecond.getLayoutParams();
            // With three or fewer images, the second row is collapsed to zero height.
            imageLayoutSecondLayoutParams.height=0;
            ViewGroup.LayoutParams textLayoutSecondLayoutParams=textLayoutSecond.getLayoutParams();
            textLayoutSecondLayoutParams.height=0;
        }else if(ansUrl.length==4){
            for(int i=0;i<2;i++){
                String url=ansUrl[i];
                LinearLayout.LayoutParams imageViewLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,1);
                ImageView imageView=new ImageView(activity);
                imageView.setLayoutParams(imageViewLayoutParams);
                ImageLoader.getInstance().displayImage(url, imageView, activity.options, null);
                imageLayoutFirst.addView(imageView);

                LinearLayout.LayoutParams ansTextViewLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1);
                TextView ansTextView=new TextView(activity);
                ansTextView.setTypeface(workmtypeface);
                ansTextView.setLayoutParams(ansTextViewLayoutParams);
                ansTextView.setText(ansOpt[i]);
                ansTextView.setTextColor(Color.BLACK);
                ansTextView.setGravity(Gravity.CENTER);
                ansTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textLayoutFirst.addView(ansTextView);
            }
            // The loop starts at index 2 so the ansOpt labels stay aligned with their images.
            for(int i=2;i<ansUrl.length;i++){
                String url=ansUrl[i];
                LinearLayout.LayoutParams imageViewLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,1);
                ImageView imageView=new ImageView(activity);
                imageView.setLayoutParams(imageViewLayoutParams);
                ImageLoader.getInstance().displayImage(url, imageView, activity.options, null);
                imageLayoutSecond.addView(imageView);

                LinearLayout.LayoutParams ansTextViewLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1);
                TextView ansTextView=new TextView(activity);
                ansTextView.setTypeface(workmtypeface);
                ansTextView.setLayoutParams(ansTextViewLayoutParams);
                ansTextView.setText(ansOpt[i]);
                ansTextView.setTextColor(Color.BLACK);
                ansTextView.setGravity(Gravity.CENTER);
                ansTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textLayoutSecond.addView(ansTextView);
            }
            ViewGroup.LayoutParams imageLayoutSecondLayoutParams=imageLayoutSecond.getLayoutParams();
            // The heights are set back because an earlier question with three or fewer images may
            // have collapsed the second row to zero.
            imageLayoutSecondLayoutParams.height=dip2px(activity,135);
            ViewGroup.LayoutParams textLayoutSecondLayoutParams=textLayoutSecond.getLayoutParams();
            textLayoutSecondLayoutParams.height=dip2px(activity,56);
        }else if(ansUrl.length>=5&&ansUrl.length<=6){
            for(int i=0;i<3;i++){
                String url=ansUrl[i];
                LinearLayout.LayoutParams imageViewLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,1);
                ImageView imageView=new ImageView(activity);
                imageView.setLayoutParams(imageViewLayoutParams);
                ImageLoader.getInstance().displayImage(url, imageView, activity.options, null);
                imageLayoutFirst.addView(imageView);

                LinearLayout.LayoutParams ansTextViewLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1);
                TextView ansTextView=new TextView(activity);
                ansTextView.setTypeface(workmtypeface);
                ansTextView.setLayoutParams(ansTextViewLayoutParams);
                ansTextView.setText(ansOpt[i]);
                ansTextView.setTextColor(Color.BLACK);
                ansTextView.setGravity(Gravity.CENTER);
                ansTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textLayoutFirst.addView(ansTextView);
            }
            for(int i=3;i<ansUrl.length;i++){
                String url=ansUrl[i];
                LinearLayout.LayoutParams imageViewLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT,1);
                ImageView imageView=new ImageView(activity);
                imageView.setLayoutParams(imageViewLayoutParams);
                ImageLoader.getInstance().displayImage(url, imageView, activity.options, null);
                imageLayoutSecond.addView(imageView);

                LinearLayout.LayoutParams ansTextViewLayoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT,1);
                TextView ansTextView=new TextView(activity);
                ansTextView.setTypeface(workmtypeface);
                ansTextView.setLayoutParams(ansTextViewLayoutParams);
                ansTextView.setText(ansOpt[i]);
                ansTextView.setTextColor(Color.BLACK);
                ansTextView.setGravity(Gravity.CENTER);
                ansTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textLayoutSecond.addView(ansTextView);
            }
            ViewGroup.LayoutParams imageLayoutSecondLayoutParams=imageLayoutSecond.getLayoutParams();
            imageLayoutSecondLayoutParams.height=dip2px(activity,135);
            ViewGroup.LayoutParams textLayoutSecondLayoutParams=textLayoutSecond.getLayoutParams();
            textLayoutSecondLayoutParams.height=dip2px(activity,56);
        }
    }

    /**
     * Builds an ordering question. For each option it adds a number label and an empty answer slot
     * to qtv, then one chip per option to the "qcs" + type id layout. Tapping a chip fills the
     * first free slot and disables the chip; tapping a filled slot empties it and re-enables its
     * chip. Any exception is printed and the build stops partway.
     */
    public void paixuEditAddView(String[] opt, FlexboxLayout qtv, org.json.JSONObject answers) {
        try {
            // The lists are cleared together with the views so the click handlers only search
            // views built for this question.
            qtv.removeAllViews();
            dianxuanAnswerTextViewList.clear();
            dianxuanChooseTextViewList.clear();
            paixuAnswerEditTextList.clear();
            int AbCount = 0;
            for (String answerString : opt) {
                AbCount++;
                TextView dianxuandengpaixutextview1 = new TextView(activity);
                dianxuandengpaixutextview1.setTypeface(workmtypeface);
                dianxuandengpaixutextview1.setTextColor(Color.BLACK);
                dianxuandengpaixutextview1.setText(AbCount + ".");
                dianxuandengpaixutextview1.setPadding(dip2px(activity, 16), 0, dip2px(activity, 8), 0);
                dianxuandengpaixutextview1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                dianxuandengpaixutextview1.setBackgroundColor(Color.TRANSPARENT);
                qtv.addView(dianxuandengpaixutextview1);
                TextView dianxuandengpaixutextview2 = new TextView(activity);
                dianxuandengpaixutextview2.setTypeface(workmtypeface);
                dianxuandengpaixutextview2.setTextColor(Color.BLACK);
                dianxuandengpaixutextview2.setGravity(Gravity.CENTER);
                dianxuandengpaixutextview2.setWidth(dip2px(activity, 30));
                dianxuandengpaixutextview2.setText("");
                dianxuandengpaixutextview2.setGravity(Gravity.CENTER_HORIZONTAL);
                dianxuandengpaixutextview2.setAllCaps(false);
                dianxuandengpaixutextview2.setTextColor(Color.BLACK);
                // The plain tag "" is the text a slot falls back to when it is tapped and emptied.
                // Changing it changes what an emptied slot shows.
                dianxuandengpaixutextview2.setTag("");
                dianxuandengpaixutextview2.setBackgroundResource(R.drawable.border_bottom_work_black);
                dianxuandengpaixutextview2
                        .setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                dianxuandengpaixutextview2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TextView textView = (TextView) view;
                        // 通过标题替换
                        for (int i = 0; i < dianxuanChooseTextViewList.size(); i++) {
                            TextView dianxuantv = dianxuanChooseTextViewList
                                    .get(i);
                            // Chips are matched by text, so if two chips share the same text,
                            // tapping one slot re-enables all of them.
                            if (dianxuantv.getText().equals(textView.getText())) {
                                dianxuantv.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                dianxuantv.setEnabled(true);
                            }
                        }
                        // Clearing answertag2 marks the slot as free, so the next chip tap can
                        // fill it again.
                        textView.setTag(R.id.basics_266_answertag2, null);
                        textView.setText(textView.getTag().toString());
                    }
                });
                // Slot key is "qtv266no" plus the zero-based option index, so the third slot gets
                // "qtv266no2". The chip handler only accepts keys 0 to 9, so with more than ten
                // options the eleventh slot and later are never filled.
                dianxuandengpaixutextview2.setTag(R.id.basics_266_answertag1,
                        "qtv266no" + (AbCount - 1));
                qtv.addView(dianxuandengpaixutextview2);
                // 添加到标题列表
                paixuAnswerEditTextList.add(dianxuandengpaixutextview2);
                dianxuanAnswerTextViewList.add(dianxuandengpaixutextview2);
            }
            // The chip container id comes from the question type, e.g. 72 gives "qcs72". If no
            // such view exists, removeAllViews below throws and the exception is caught.
            int questionindex = answers.getJSONObject("questionType").getInt(
                    "id");
            FlexboxLayout qiv7l = (FlexboxLayout) findViewById(getResources()
                    .getIdentifier("qcs" + questionindex, "id",
                            "com.tt.education"));

            qiv7l.removeAllViews();
            for (int i = 0; i < opt.length; i++) {
                // Chip texts come from the ansOpt field, not from opt, while the loop runs
                // opt.length times. ansOpt needs at least that many entries. Otherwise the index
                // exception is caught below and the remaining chips are never built.
                final String dianxuantext = ansOpt[i];
                LayoutParams dianxuantvLayo = new LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                dianxuantvLayo.setMargins(dip2px(activity, 5),
                        dip2px(activity, 5), dip2px(activity, 5),
                        dip2px(activity, 5));
                final TextView dianxuantv = new TextView(activity);
                dianxuantv.setLayoutParams(dianxuantvLayo);
                dianxuantv.setLines(1);
                dianxuantv.setPadding(dip2px(activity, 20), dip2px(activity, 5),
                        dip2px(activity, 20), dip2px(activity, 5));

                dianxuantv.setText(dianxuantext);
                dianxuantv.setTextColor(Color.BLACK);
                dianxuantv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                // This tag is the chip's text. Placing the chip copies it into the slot's
                // answertag2 as the chosen answer.
                dianxuantv.setTag(dianxuantext);
                dianxuantv.setTypeface(workmtypeface);
                dianxuantv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (int index = 0; index < dianxuanAnswerTextViewList
                                .size(); index++) {
                            TextView dianxuanAnswer = dianxuanAnswerTextViewList
                                    .get(index);
                            // 找到符合的TextView赋值
                            if (dianxuanAnswer.getTag(R.id.basics_266_answertag1) != null
                                    && (dianxuanAnswer
                                    .getTag(R.id.basics_266_answertag1)
                                    .equals("qtv266no0") ||
                                    dianxuanAnswer
                                            .getTag(R.id.basics_266_answertag1)
                                            .equals("qtv266no1") ||
                                    dianxuanAnswer
                                            .getTag(R.id.basics_266_answertag1)
                                            .equals("qtv266no2") ||
                                    dianxuanAnswer
                                            .getTag(R.id.basics_266_answertag1)
                                            .equals("qtv266no3") ||
                                    dianxuanAnswer
                                            .getTag(R.id.basics_266_answertag1)
                                            .equals("qtv266no4") ||
                                    dianxuanAnswer
                                            .getTag(R.id.basics_266_answertag1)
                                            .equals("qtv266no5") ||
                                    dianxuanAnswer
                                            .getTag(R.id.basics_266_answertag1)
                                            .equals("qtv266no6") ||
                                    dianxuanAnswer
                                            .getTag(R.id.basics_266_answertag1)
                                            .equals("qtv266no7") ||
                                    dianxuanAnswer
                                            .getTag(R.id.basics_266_answertag1)
                                            .equals("qtv266no8") ||
                                    dianxuanAnswer
                                            .getTag(R.id.basics_266_answertag1)
                                            .equals("qtv266no9"))

                                    && (dianxuanAnswer
                                    .getTag(R.id.basics_266_answertag2) == null
                                    || dianxuanAnswer
                                    .getTag(R.id.basics_266_answertag2).equals("")

                                    || dianxuanAnswer.getTag(R.id.basics_266_answertag2).toString()
                                    .trim().equals(""))) {
                                TextView dianxuantv = (TextView) view;
                                // 通过标题替换
                                dianxuanAnswer.setText(dianxuantv.getText());
                                dianxuanAnswer.setTag(R.id.basics_266_answertag2,
                                        dianxuantv.getTag());
                                break;
                            }
                        }
                        // This runs even when no free slot was found, so with every slot full a
                        // tapped chip is greyed and disabled without being placed.
                        view.setBackgroundResource(R.drawable.round_basics_work_dianxuan_gray);
                        view.setEnabled(false);
                    }
                });
                dianxuantv
                        .setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                qiv7l.addView(dianxuantv);
                // 选择标题列表添加到
                dianxuanChooseTextViewList.add(dianxuantv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu72() {
        try {
            // Cleared before chongzudanciAddView runs, since the rubber handler below walks this
            // list.
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject json = questions.getJSONObject(questionIndex);

            qivImageAddView(json, qiv72);
            chongzudanciAddView(json, qtv72, qll72);
            LayoutParams imgbtnrubberLayo = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            imgbtnrubberLayo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            imgbtnrubberLayo.addRule(RelativeLayout.CENTER_VERTICAL);
            ImageButton imgbtnrubber = new ImageButton(activity);
            imgbtnrubber.setBackgroundColor(Color.TRANSPARENT);
            imgbtnrubber.setLayoutParams(imgbtnrubberLayo);
            imgbtnrubber.setImageResource(R.mipmap.rubber);
            // Each call adds another button; basics_view_last_72 is not cleared here.
            basics_view_last_72
                    .addView(imgbtnrubber);
            imgbtnrubber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Resets the slots' text and answertag2 to "" only; the chips in
                    // dianxuanChooseTextViewList stay as they are.
                    for (TextView dianxuanAnswerTextView : dianxuanAnswerTextViewList) {
                        // 清空已填写的答案
                        dianxuanAnswerTextView.setText("");
                        dianxuanAnswerTextView.setTag(R.id.basics_266_answertag2, "");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu73() {
        try {
            org.json.JSONObject json73 = questions.getJSONObject(questionIndex);

            qivImageAddView(json73, qiv73);
            wenziChooseAddViewFunctiontimu(json73);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu74() {
        try {
            org.json.JSONObject json74 = questions.getJSONObject(questionIndex);
            qivImageAddView(json74, qiv74);
            updatePlayView();
            // isNull is true both for a missing key and for a JSON null, so the sound is only
            // loaded when soundTitle has a value.
            if (!json74.isNull("soundTitle"))
                updataSoundsUrl(questionIndex);
            wenziChooseAddViewFunctiontimu(json74);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu75() {
        try {
            org.json.JSONObject json75 = questions.getJSONObject(questionIndex);
            qivImageAddView(json75, qiv75);
            updatePlayView();
            if (!json75.isNull("soundTitle"))
                updataSoundsUrl(questionIndex);
            luyinBtnAddView(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu76() {
        try {
            org.json.JSONObject json76 = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!json76.isNull("soundTitle"))
                updataSoundsUrl(questionIndex);
            qivImageAddView(json76, qiv76);
            String text76 = json76.getString("wordTitle");
            lable76.setText(text76);
            panduanAddView(true76, false76);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu77() {
        try {
            org.json.JSONObject json77 = questions.getJSONObject(questionIndex);
            lianxianAddView(json77, basics_view_last_77, 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the matching board. lineOptions is split on "☆" into pairs and each pair on "★".
     * images[lineStrNo] goes to the left and images[1 - lineStrNo] to the right, so lineStrNo must
     * be 0 or 1 and every pair needs both parts. The rectangles collected here are what LineBoard
     * uses to connect items.
     */
    public void lianxianAddView(org.json.JSONObject json77, RelativeLayout basics_view_last_77, int lineStrNo) {
        try {
            basics_view_last_77.removeAllViews();
            String lineOptions = json77.getString("lineOptions");
            String[] lines = lineOptions.split("☆");
            // At least three columns are assumed. With screenWidth 1080 and 2 pairs the side is
            // 1080/3 - 20 = 340 px. With 5 pairs it is 1080/5 - 20 = 196 px.
            int chuliImagecount = 3;
            if (lines.length > 3) {
                chuliImagecount = lines.length;
            }
            int chuliImageWidth = (screenWidth / chuliImagecount) - 20;
            // The counter goes up by two per pair, so pandingImageCount / 2 is the row. The right
            // item is placed after one increment, and (2k+1)/2 is still k, so both items share a
            // row. Tags are 2k+1 on the left and 2k+2 on the right.
            int pandingImageCount = 0;
            final List<ImageButton> lableImageBtnList = new ArrayList<>();
            List<CGRect> withImageList = new ArrayList<>();
            int topMargin = dip2px(activity, 30);
            for (String lineStringImage : lines) {
                String[] images = lineStringImage.split("★");
                // The division is integer before widening to float, so 1080 gives (1080-20)/3 =
                // 353, not 353.33. Right-hand items start near two thirds of that width.
                float lineImgWidth = (screenWidth - 20) / 3;
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        chuliImageWidth, chuliImageWidth);
                layoutParams.setMargins(dip2px(activity, 20), (pandingImageCount / 2)
                        * (chuliImageWidth + 20) + topMargin + dip2px(activity, 12), 0, 0);
                RelativeLayout.LayoutParams layoutParams1;
                // A left item is tagged only when it is an image and lineStrNo is 1, or when it is
                // text and lineStrNo is 0.
                if (images[lineStrNo].contains(".jpg") || images[lineStrNo].contains(".png")) {
                    ImageButton leve11 = new ImageButton(activity);
                    leve11.setLayoutParams(layoutParams);
                    leve11.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    leve11.setBackgroundColor(Color.TRANSPARENT);
                    ImageLoader.getInstance().displayImage(images[lineStrNo],
                            leve11, options, null);
                    if (lineStrNo == 1)
                        leve11.setTag(pandingImageCount + 1);
                    basics_view_last_77.addView(leve11);
                    // This rectangle's y adds topMargin twice, while the layout margin above adds
                    // it once plus 12 dp.
                    withImageList.add(new CGRect(dip2px(activity, 20), (pandingImageCount / 2)
                            * (chuliImageWidth + 20) + topMargin + topMargin + dip2px(activity, 12),
                            chuliImageWidth, chuliImageWidth, leve11));
                } else {
                    layoutParams1 = new RelativeLayout.LayoutParams(
                            chuliImageWidth, chuliImageWidth);
                    layoutParams1.setMargins(dip2px(activity, 20),
                            (pandingImageCount / 2) * (chuliImageWidth + 20)
                                    + (chuliImageWidth - dip2px(activity, 20)) / 2 + topMargin, 0, 0);
                    layoutParams1.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    TextView lable11 = new TextView(activity);
                    lable11.setPadding(0, dip2px(activity, 8), 0, dip2px(activity, 8));
                    lable11.setTypeface(workmtypeface);
                    lable11.setLayoutParams(layoutParams1);
                    lable11.setText(images[lineStrNo]);
                    lable11.setGravity(Gravity.CENTER);
                    lable11.setTextColor(Color.BLACK);
                    lable11.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    if (lineStrNo == 0)
                        lable11.setTag(pandingImageCount + 1);
                    lable11.setBackgroundResource(R.drawable.yuanjiao_questiontype_77);
                    basics_view_last_77.addView(lable11);
                    withImageList.add(new CGRect(dip2px(activity, 20), (pandingImageCount / 2)
                            * (chuliImageWidth + 20) + topMargin, chuliImageWidth, chuliImageWidth, lable11));
                }
                pandingImageCount += 1;
                RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                        chuliImageWidth + dip2px(this, 22), chuliImageWidth);
                layoutParams2.setMargins((int) ((lineImgWidth * 2) - chuliImageWidth / 2), (pandingImageCount / 2)
                        * (chuliImageWidth + 20) + topMargin, 0, 0);
                // Only ".jpg" makes the right item an image; any other value, ".png" included, is
                // shown as text.
                if (images[1 - lineStrNo].contains(".jpg")) {
                    ImageButton leve12 = new ImageButton(activity);
                    leve12.setBackgroundColor(Color.TRANSPARENT);
                    leve12.setLayoutParams(layoutParams2);
                    leve12.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    ImageLoader.getInstance().displayImage(images[1 - lineStrNo],
                            leve12, options, null);
                    leve12.setTag(pandingImageCount + 1);
                    basics_view_last_77.addView(leve12);
                    withImageList.add(new CGRect((lineImgWidth * 2) - chuliImageWidth / 2, (pandingImageCount / 2)
                            * (chuliImageWidth + 20) + topMargin, chuliImageWidth, chuliImageWidth, leve12));
                } else {
                    layoutParams2.setMargins((int) (lineImgWidth * 2), (pandingImageCount / 2)
                            * (chuliImageWidth + 20) + (chuliImageWidth - dip2px(activity, 20)) / 2 + topMargin, 0, 0);
                    layoutParams2.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    TextView lable12 = new TextView(activity);
                    lable12.setPadding(0, dip2px(activity, 8), 0, dip2px(activity, 8));
                    lable12.setTypeface(workmtypeface);
                    lable12.setText(images[1 - lineStrNo]);
                    lable12.setGravity(Gravity.CENTER);
                    lable12.setLayoutParams(layoutParams2);
                    lable12.setTextColor(Color.BLACK);
                    lable12.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    if (lineStrNo == 0)
                        lable12.setTag(pandingImageCount + 1);
                    else
                        lable12.setTag(pandingImageCount + 1);
                    withImageList.add(new CGRect((lineImgWidth * 2), (pandingImageCount / 2)
                            * (chuliImageWidth + 20) + topMargin,
                            chuliImageWidth, chuliImageWidth, lable12));
                    basics_view_last_77.addView(lable12);
                    lable12.setBackgroundResource(R.drawable.yuanjiao_questiontype_77);
                }
                pandingImageCount += 1;
            }
            // The board is added after every item so it draws above them. The rubber button is
            // added after the board so it stays on top and can be tapped.
            final LineBoard lineBoard = new LineBoard(activity);
            RelativeLayout.LayoutParams lineBoardLayo = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            lineBoard.setLayoutParams(lineBoardLayo);

            lineBoard.setBtnsFrame(withImageList);
            basics_view_last_77.addView(lineBoard);

            LayoutParams imgbtnrubberLayo = new LayoutParams(
                    LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            imgbtnrubberLayo.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            imgbtnrubberLayo.setMargins(0, 0, dip2px(activity, 10), dip2px(activity, 5));
            ImageButton imgbtnrubber = new ImageButton(activity);
            imgbtnrubber.setBackgroundColor(Color.TRANSPARENT);
            imgbtnrubber.setPadding(dip2px(activity, -5), dip2px(activity, -5), dip2px(activity, -5), dip2px(activity, -5));
            imgbtnrubber.setLayoutParams(imgbtnrubberLayo);
            imgbtnrubber.setImageResource(R.mipmap.rubber);
            basics_view_last_77.addView(imgbtnrubber);

            imgbtnrubber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lineBoard.clear();
                }
            });

            for (ImageButton imageButton : lableImageBtnList) {
                imageButton.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu79() {
        try {
            org.json.JSONObject json76 = questions.getJSONObject(questionIndex);
            genduAllView89AddView(json76);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the follow-read question. All per-option lists are replaced so index i matches option
     * i. Views are looked up by names made from the question type id, e.g. "qtv79scr", in package
     * "com.tt.education".
     */
    public void genduAllView89AddView(org.json.JSONObject json) {
        try {
            liaisonNumer = 0;
            liaisontitles = new ArrayList<>();
            liaisonSoundsUrl = new ArrayList<>();
            liaisonSoundsTimes = new ArrayList<>();
            liaisonSoundsStar = new ArrayList<>();
            liaisonUploadSrc = new ArrayList<>();
            liaisonPlaySoundsSrc = new ArrayList<>();
            int questionindex = json.getJSONObject("questionType")
                    .getInt("id");
            // getIdentifier returns 0 for an unknown name and findViewById then returns null. The
            // first use then throws and is caught below.
            ScrollView scrllchoose = (ScrollView) findViewById(getResources()
                    .getIdentifier("qtv" + questionindex + "scr", "id",
                            "com.tt.education"));
            ScrollView scrllzimu = (ScrollView) findViewById(getResources()
                    .getIdentifier("qiv" + questionindex + "ll", "id",
                            "com.tt.education"));
            ScrollView scrllytxt = (ScrollView) findViewById(getResources()
                    .getIdentifier("qivy" + questionindex + "ll", "id",
                            "com.tt.education"));
            String optionstrings = json.getString("options");

            String[] options = optionstrings.split("☆");

            if (options.length > 0) {
                // Options are laid out in rows of four. With 6 options, (6-1)/4 = 1, so rows
                // lltno0 and lltno1 show and lltno2 and lltno3 are hidden. Only four rows exist,
                // which covers up to 16 options.
                int allowarowcount = (options.length - 1) / 4;
                // 具体初始化某些显示某个
                for (int i = 0; i < 4; i++) {
                    LinearLayout choosell = (LinearLayout) scrllchoose
                            .findViewById(getResources().getIdentifier(
                                    "lltno" + i, "id", "com.tt.education"));
                    if (i <= allowarowcount) {
                        // 哪些必须显示不然自适应会出问题
                        choosell.setVisibility(View.VISIBLE);
                    } else {
                        choosell.setVisibility(View.GONE);
                    }
                }
            }

            TextView qtvduiren0 = (TextView) scrllzimu
                    .findViewById(getResources().getIdentifier(
                            "qtvduiren0", "id", "com.tt.education"));
            double hangcount = 0;
            // hangcount is always 0 here, so this width is set to 0.
            qtvduiren0.setWidth((int) Math.ceil(hangcount));

            for (int i = 0; i < options.length; i++) {
                String pro = options[i];
                String ops[] = pro.split("★");
                // Each option must be "text★soundUrl". Without the ★ part, ops[1] throws, the
                // exception is caught below, and the later options are not set up.
                liaisonSoundsUrl.add(ops[1]);
                liaisontitles.add(ops[0]);
                liaisonSoundsTimes.add(0);
                liaisonSoundsStar.add(0);
                liaisonUploadSrc.add("");
                liaisonPlaySoundsSrc.add("");

                RelativeLayout choosell_love = (RelativeLayout) scrllchoose
                        .findViewById(getResources().getIdentifier(
                                "rlt_chooseno" + i, "id",
                                "com.tt.education"));
                choosell_love.setVisibility(View.VISIBLE);

                TextView choosebtn_love = (TextView) scrllchoose
                        .findViewById(getResources().getIdentifier(
                                "chooseno" + i, "id",
                                "com.tt.education"));
                // 都变为原图
                choosebtn_love
                        .setBackgroundResource(R.drawable.gendu_btn_round_bg);
                choosebtn_love.setTypeface(workmtypeface);
                ImageView choosebtn_love_pen = (ImageView) scrllchoose
                        .findViewById(getResources().getIdentifier(
                                "chooseno" + i + "pen", "id",
                                "com.tt.education"));
                choosebtn_love_pen.setVisibility(View.GONE);
                // 显示当前的状态
                if (i == 0) {
                    choosebtn_love
                            .setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    choosebtn_love_pen.setVisibility(View.VISIBLE);
                    TextView qtv = (TextView) scrllzimu.findViewById(getResources()
                            .getIdentifier("qtv", "id", "com.tt.education"));
                    qtv.setTypeface(workmtypeface);
                    // Text between "◎" marks is shown in red: "a◎b◎c" becomes "a<font
                    // color='#FF0000'>b</font>c". The pieces go into the HTML as they are, so
                    // markup characters in an option are parsed as HTML.
                    if (ops[0].indexOf("◎") == -1) {
                        qtv.setText(ops[0]);
                    } else {
                        //建立一个字符串
                        String txt = "";
                        //字符串用“◎”分割
                        String duanluost[] = ops[0].split("◎");
                        //重新拼装字符串
                        for (int j = 0; j < duanluost.length; j++) {
                            if (j % 2 == 1) {
                                //设置 单数为 红色
                                txt += "<font color='#FF0000'>" + duanluost[j] + "</font>";
                            } else {
                                txt += duanluost[j];
                            }
                        }//格式化重新拼装的字符串
                        qtv.setText(Html.fromHtml(txt));
                    }
                    qtv.setVisibility(View.VISIBLE);
                    qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    LinearLayout qtvlltduino0 = (LinearLayout) scrllzimu
                            .findViewById(getResources().getIdentifier(
                                    "qtvlltduino0", "id", "com.tt.education"));
                    qtvlltduino0.setVisibility(View.GONE);
                    lastTextView = choosebtn_love;
                    lastImageView = choosebtn_love_pen;
                    nowPlaySeekBar = scrllytxt.findViewById(getResources()
                            .getIdentifier("seek", "id", "com.tt.education"));
                    nowPlaySeekBarTime = scrllytxt.findViewById(getResources()
                            .getIdentifier("seektime", "id", "com.tt.education"));

                    // 显示当前播放线
                    nowPlayqib = scrllytxt.findViewById(getResources()
                            .getIdentifier("qib", "id", "com.tt.education"));
                    // soundsUrl must be set before playSounds, which starts the first option as
                    // soon as the view is built.
                    soundsUrl = ops[1];
                    playSounds(null);
                }
            }
            luyinBtnAddView(2);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu80() {
        try {
            org.json.JSONObject json80 = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!json80.isNull("soundTitle"))
                updataSoundsUrl(questionIndex);

            String text80 = json80.getString("wordTitle");
            qtvTitleAdd(text80, qtv80);
            panduanAddView(true80, false80);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu81() {
        try {
            org.json.JSONObject json81 = questions.getJSONObject(questionIndex);
            updatePlayView();// 加载控件
            if (!json81.isNull("soundTitle"))
                updataSoundsUrl(questionIndex);

            qivImageAddView(json81, qiv81);
            qtvTitleAdd(json81.getString("wordTitle"), qtv81);

            wenziChooseAddViewFunctiontimu(json81);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	public void timu82() {// 选词操作题

		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);
			updatePlayView();
			// Playback is always refreshed, but a sound URL is loaded only when soundTitle is
			// present and not JSON null.
			if(!jsonObj.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}

			// Options and wordTitle are both ☆-separated lists. A value with no ☆ yields a single
			// element.
			String wuxPinyinPinTwo = jsonObj.getString("options");
			String[] wuxPinyinPinArray = wuxPinyinPinTwo.split("☆");
			String wordTitlePinTwo = jsonObj.getString("wordTitle");
			String[] wordTitlePinArray = wordTitlePinTwo.split("☆");

			addWordOptionQuestionType82(  qll82,oll82,olld82,wuxPinyinPinArray,lable82,wordTitlePinArray);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu83() {// 重组句子（普通）

		JSONObject jsonObj = null;
		try {
			// Cleared before rebuilding because chongzujuziAddView appends the new slots. Stale
			// entries would make the eraser act on views from an earlier question.
			dianxuanAnswerTextViewList.clear();
			jsonObj = questions.getJSONObject(questionIndex);

			qivImageAddView(jsonObj, qiv83);
			chongzujuziAddView(jsonObj, qtv83, qll83);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			ImageButton imgBtnRU = new ImageButton(activity);// 实例化一个ImageButton对象
			imgBtnRU.setBackgroundColor(Color.TRANSPARENT);
			imgBtnRU.setLayoutParams(params);
			imgBtnRU.setImageResource(R.mipmap.rubber);
			basics_view_last_83.addView(imgBtnRU);
			// The eraser empties every slot of the current question, both the text and the
			// recorded answer.
			imgBtnRU.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					for (TextView dianxuanAnswerTextView : dianxuanAnswerTextViewList) {
						dianxuanAnswerTextView.setText("");
						dianxuanAnswerTextView.setTag(R.id.basics_266_answertag2,
								"");
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu134() {// 重组句子

		JSONObject jsonObj = null;
		try {
			dianxuanAnswerTextViewList.clear();
			jsonObj = questions.getJSONObject(questionIndex);

			chongzujuziAddView(jsonObj, qtv134, qll134);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			ImageButton imgBtnRU = new ImageButton(activity);// 实例化一个ImageButton对象
			imgBtnRU.setBackgroundColor(Color.TRANSPARENT);
			imgBtnRU.setLayoutParams(params);
			imgBtnRU.setImageResource(R.mipmap.rubber);
			basics_view_last_134.addView(imgBtnRU);
			imgBtnRU.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					for (TextView dianxuanAnswerTextView : dianxuanAnswerTextViewList) {
						dianxuanAnswerTextView.setText("");
						dianxuanAnswerTextView.setTag(R.id.basics_266_answertag2,
								"");
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}


	/**
	 * Builds a sentence-reordering question. Each ☆-separated piece of wordTitle becomes a
	 * tappable word in qll and an empty answer slot in qtv. Any leading or trailing punctuation of
	 * the piece is shown as fixed text around its slot. Both containers are emptied first, so a
	 * new question replaces the old views rather than adding to them. The caller must clear
	 * dianxuanAnswerTextViewList, because every slot is appended to it here.
	 */
	public void chongzujuziAddView(final JSONObject jsonObj,final FlexboxLayout qtv,final FlexboxLayout qll) {
		try {
			String wordTitleTwo = jsonObj.getString("wordTitle");
			String[] wordTitleArray = wordTitleTwo.split("☆");

			// The first pass measures each word at its natural size (measure(0, 0) leaves both
			// directions unspecified), so every slot can take the widest word's width and no
			// answer is cut off by a narrower slot. For example, words measuring 80, 120 and 95 px
			// give three slots of 120 px.
			int max = 0;


			int widthTem = 0;
			for (String lineStr : wordTitleArray) {

				TextView tv = new TextView(this);
				tv.setTypeface(workmtypeface);
				tv.setPadding(dip2px(activity, 10), 0, dip2px(activity, 10), 0);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				tv.setText(lineStr);
				tv.measure(0, 0);
				widthTem = tv.getMeasuredWidth();
				if (widthTem > max) {
					max = widthTem;
				}
			}



			qtv.removeAllViews();

			qll.removeAllViews();

			// Counts slots only, not punctuation views, so the slot of the n-th word is tagged
			// "qtv266no" + n.
			int key = 0;
			for (int i = 0; i < wordTitleArray.length; i++) {


				StringPunctuationModel stringPunctuationModel = StringPunctuationUtil
						.checkStringHavingPunctuationUtil(wordTitleArray[i]);
				String wuB = stringPunctuationModel.getMiddleString();


				TextView textViewqw = new TextView(activity);
				textViewqw.setTypeface(workmtypeface);
				textViewqw.setLines(1);
				// Keeps the option to one line with an ellipsis at the end, so a long word cannot
				// wrap.
				textViewqw.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				textViewqw.setPadding(dip2px(activity, 12), 0,
						dip2px(activity, 12), 0);

				textViewqw.setText(wuB);
				textViewqw.setTextColor(Color.BLACK);
				textViewqw.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				// This plain tag holds the word that is copied into a slot's answer tag when this
				// option is tapped.
				textViewqw.setTag(wuB);
				textViewqw.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Fills the first slot in qtv, in layout order, whose slot tag is one of
						// qtv266no0 to qtv266no9 and whose text is empty or blank. Punctuation
						// views carry no slot tag and are skipped. If no matching slot is empty,
						// the tap does nothing.
						ViewGroup viewgroup = (ViewGroup) v.getParent();
						for (int y = 0; y < qtv.getChildCount(); y++) {
							TextView textView = (TextView) qtv.getChildAt(y);

							if (textView.getTag(R.id.basics_266_answertag1) != null
									&& (textView.getTag(R.id.basics_266_answertag1)
									.equals("qtv266no0")
									|| textView
									.getTag(R.id.basics_266_answertag1)
									.equals("qtv266no1")
									|| textView
									.getTag(R.id.basics_266_answertag1)
									.equals("qtv266no2")
									|| textView
									.getTag(R.id.basics_266_answertag1)
									.equals("qtv266no3")
									|| textView
									.getTag(R.id.basics_266_answertag1)
									.equals("qtv266no4")
									|| textView
									.getTag(R.id.basics_266_answertag1)
									.equals("qtv266no5")
									|| textView
									.getTag(R.id.basics_266_answertag1)
									.equals("qtv266no6")
									|| textView
									.getTag(R.id.basics_266_answertag1)
									.equals("qtv266no7")
									|| textView
									.getTag(R.id.basics_266_answertag1)
									.equals("qtv266no8") || textView
									.getTag(R.id
											.basics_266_answertag1)
									.equals("qtv266no9"))
									&& (textView.getText() == null
									|| textView.getText().equals("") || textView
									.getText().toString()
									.trim().equals(""))) {
								// The slot shows the word and records it under answertag2, which
								// the eraser buttons reset together with the text.
								TextView kj = (TextView) v;
								textView.setText(kj.getText());
								textView.setTag(R.id.basics_266_answertag2,
										kj.getTag());
								break;

							}
						}

					}
				});
				qll.addView(textViewqw);


				// Status 1 or 3 means the piece has leading punctuation, placed before the slot.
				// Status 2 or 3 means trailing punctuation, placed after it, so status 3 gives
				// both.
				if (stringPunctuationModel.getStatus() == 1
						|| stringPunctuationModel.getStatus() == 3) {
					TextView textView = new TextView(this);
					textView.setTypeface(workmtypeface);
					textView.setTextSize(
							TypedValue.COMPLEX_UNIT_DIP, 18);
					textView.setText(stringPunctuationModel
							.getLeftPunctuationStr());
					textView.setGravity(Gravity.CENTER);
					textView.setTextColor(Color.BLACK);

					qtv.addView(textView);
				}


				TextView textView1 = new TextView(this);
				textView1.setTypeface(workmtypeface);

				textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				textViewqw.setPadding(dip2px(activity, 10), 0,
						dip2px(activity, 10), 0);
				textView1.setText("");
				textView1.setGravity(Gravity.CENTER);
				textView1.setTextColor(Color.BLACK);
				textView1.setWidth((int) Math.ceil(max));
				textView1
						.setBackgroundResource(R.drawable.round_basics_work_grey_little);
				// Tapping a filled slot clears only its shown text.
				textView1.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						((TextView) v).setText("");
					}
				});
				textView1.setTag(R.id.basics_266_answertag1, "qtv266no" + key);
				dianxuanAnswerTextViewList.add(textView1);
				key++;
				qtv.addView(textView1);


				if (stringPunctuationModel.getStatus() == 2
						|| stringPunctuationModel.getStatus() == 3) {
					TextView textView1a = new TextView(this);
					textView1a.setTypeface(workmtypeface);
					textView1a.setTextSize(
							TypedValue.COMPLEX_UNIT_DIP, 18);
					textView1a.setText(stringPunctuationModel
							.getRightPunctuationStr());
					textView1a.setGravity(Gravity.CENTER);
					textView1a.setTextColor(Color.BLACK);

					qtv.addView(textView1a);
				}


			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu84() {// 重组句子（有音）

		JSONObject jsonObj = null;
		try {
			dianxuanAnswerTextViewList.clear();
			jsonObj = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!jsonObj.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}

			String[] wordTitleArray = jsonObj.getString("wordTitle")
					.split("☆");

			chongzujuziAddView(jsonObj, qtv84, qll84);

			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			ImageButton imgBtnRU = new ImageButton(activity);// 实例化一个ImageButton对象
			imgBtnRU.setBackgroundColor(Color.TRANSPARENT);
			imgBtnRU.setLayoutParams(params);
			imgBtnRU.setImageResource(R.mipmap.rubber);
			basics_view_last_84.addView(imgBtnRU);
			imgBtnRU.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					for (TextView dianxuanAnswerTextView : dianxuanAnswerTextViewList) {
						dianxuanAnswerTextView.setText("");
						dianxuanAnswerTextView.setTag(R.id.basics_266_answertag2,
								"");
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu85() {

		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);

			qivImageAddView(jsonObj, qiv85);

			genduAllView89AddView(jsonObj);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu86() {// 看图片说汉字

		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);

			qivImageAddView(jsonObj, qiv86);
			qtvTitleAdd(jsonObj.getString("wordTitle"), qtv86);// 题目文字

			luyinBtnAddView(1);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu87() {

		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);

			qivImageAddView(jsonObj, qiv87);

			luyinBtnAddView(1);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu88() {// 看图片说句子

		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);

			updatePlayView();
			if(!jsonObj.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(jsonObj, qiv88);
			String wordTitle = jsonObj.getString("wordTitle");
			duihuaAddViewFunction(wordTitle, qtv88lltrlt);

			luyinBtnAddView(1);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu89() {

		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);
			genduAllView89AddView(jsonObj);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu90() {

		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);

			qivImageAddView(jsonObj, qiv90);

			genduAllView89AddView(jsonObj);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu91() {

		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);

			qtvTitleAdd(jsonObj.getString("wordTitle"), qtv91);// 题目文字
			updatePlayView();
			if(!jsonObj.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}

			luyinBtnAddView(1);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu92() {

		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!jsonObj.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			luyinBtnAddView(1);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu93() {// 看图片听一听

		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);
			qivImageAddView(jsonObj, qiv93);
			updatePlayView();
			if(!jsonObj.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			luyinBtnAddView(1);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu94() {

		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);

			qtvTitleAdd(jsonObj.getString("wordTitle"), qtv94);// 题目文字
			luyinBtnAddView(1);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu95() {

		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);
			clockTime60S = 60;
			clock95.setText("60");
			updatePlayView();
			if(!jsonObj.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			// If wordTitle is absent or null, the text view is hidden rather than left showing the
			// previous question's text.
			if (jsonObj != null && !jsonObj.isNull("wordTitle")) {
				qtvll95.setText(jsonObj.getString("wordTitle"));
				qtvll95.setTextColor(Color.BLACK);
				qtvll95.setTypeface(workmtypeface);
				qtvll95.setVisibility(View.VISIBLE);
				qtvll95.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			} else {
				qtvll95.setText("");
				qtvll95.setVisibility(View.GONE);
			}

			luyinBtnAddView(1);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu96() {


		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);
			clockTime60S = 60;
			clock95.setText("60");
			updatePlayView();
			if(!jsonObj.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(jsonObj, qiv96);

			// Views and images here are looked up by name at runtime. A name missing from the
			// resources gives id 0, findViewById then returns null, and the catch below ends the
			// setup.
			int questionsBasics966idLast = getResources().getIdentifier(
					"basics_view_last_96", "id", "com.tt.education");

			RelativeLayout questionsBasics96layoutLast = (RelativeLayout) findViewById(questionsBasics966idLast);

			luyinBtnAddView(1);

			int qtv96lltrlttag = getResources().getIdentifier("qtv96lltrlt", "id",
					"com.tt.education");

			ScrollView lltrlt96 = (ScrollView) findViewById(qtv96lltrlttag);
			int qtvtag = getResources().getIdentifier("qtv", "id",
					"com.tt.education");

			TextView qtv = (TextView) lltrlt96.findViewById(qtvtag);

			String wordTitleTwo = jsonObj.getString("wordTitle");

			// A wordTitle without any ':' is a plain title and all six dialogue rows are hidden.
			// With a ':' it is a dialogue of ☆-separated lines shown in rows qtvlltduino0 to
			// qtvlltduino5.
			int maxOne = wordTitleTwo.indexOf(':');
			if (maxOne == -1) {
				qtvTitleAdd(wordTitleTwo, qtv);
				for (int key = 0; key < 6; key++) {
					int qtvtagllidLast = getResources().getIdentifier(
							"qtvlltduino" + key, "id", "com.tt.education");
					LinearLayout qtvllLast = (LinearLayout) lltrlt96
							.findViewById(qtvtagllidLast);
					qtvllLast.setVisibility(View.GONE);
				}
			} else {
				qtv.setVisibility(View.GONE);
				String[] wordTitlePinArray = wordTitleTwo.split("☆");
				int max = 0;
				int widthTem = 0;

				for (int key = 0; key < wordTitlePinArray.length; key++) {
					String[] wordTitlePinArrayTwo = null;
					// The separator is chosen once from the whole title: if any line uses ": ",
					// every line is split on ": ". For example, "A: Hi☆B: Hello" gives rows A / Hi
					// and B / Hello.
					if (wordTitleTwo.contains(": ")) {
						wordTitlePinArrayTwo = wordTitlePinArray[key]
								.split(": ");
					} else {
						wordTitlePinArrayTwo = wordTitlePinArray[key]
								.split(":");
					}

					TextView tv = new TextView(this);
					tv.setTypeface(workmtypeface);
					tv.setPadding(dip2px(activity, 5), dip2px(activity, 5)
							, dip2px(activity, 5), dip2px(activity, 5));
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

					tv.setText(wordTitlePinArrayTwo[0] + ":");
					tv.measure(0, 0);
					widthTem = tv.getMeasuredWidth();
					if (widthTem > max) {
						max = widthTem;
					}
				}
				TextView teacher = new TextView(this);
				teacher.setTypeface(workmtypeface);
				teacher.setPadding(dip2px(activity, 5), dip2px(activity, 5)
						, dip2px(activity, 5), dip2px(activity, 5));
				teacher.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

				teacher.setText("Teacher:");
				teacher.measure(0, 0);
				widthTem = teacher.getMeasuredWidth();
				// Exactly six rows exist. Lines beyond the sixth are not shown, and rows without a
				// line are hidden.
				for (int key = 0; key < 6; key++) {
					if (key < wordTitlePinArray.length) {
						String[] wordTitlePinArrayTwo = null;
						if (wordTitleTwo.contains(": ")) {
							wordTitlePinArrayTwo = wordTitlePinArray[key]
									.split(": ");
						} else {
							wordTitlePinArrayTwo = wordTitlePinArray[key]
									.split(":");
						}

						int qtvtagllid = getResources().getIdentifier(
								"qtvlltduino" + key, "id", "com.tt.education");
						LinearLayout qtvll = (LinearLayout) lltrlt96
								.findViewById(qtvtagllid);
						qtvll.setVisibility(View.VISIBLE);

						int qtvduirentag = getResources().getIdentifier(
								"qtvduiren" + key, "id", "com.tt.education");

						ImageView qtvduiren = (ImageView) lltrlt96
								.findViewById(qtvduirentag);
						// A speaker portrait is set only when the line has a name before the
						// separator. The name is mapped through ImageTalkFilterUtil to a mipmap
						// resource name.
						if (wordTitlePinArrayTwo.length > 1) {
							String wordTitlePinArrayTwoName = wordTitlePinArrayTwo[0];
							String wordTitlePinArrayTwoNameImgRec = ImageTalkFilterUtil.get(wordTitlePinArrayTwoName);
							qtvduiren.setImageResource(getResources()
									.getIdentifier(wordTitlePinArrayTwoNameImgRec, "mipmap",
											"com.tt.education"));
						}

						int qtvduisaytag = getResources().getIdentifier(
								"qtvduisay" + key, "id", "com.tt.education");

						TextView qtvduisay = (TextView) lltrlt96
								.findViewById(qtvduisaytag);

						qtvduisay.setTypeface(workmtypeface);

						qtvduisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);

						qtvduisay.setTextColor(Color.BLACK);
						if (wordTitlePinArrayTwo.length > 1) {
							// A "◎" in the spoken text marks the line: the marks are removed and
							// the text is shown in gray.
							if (wordTitlePinArrayTwo[1].indexOf("◎") == -1) {
								qtvduisay.setText(wordTitlePinArrayTwo[1]);
							} else {
								qtvduisay.setText(wordTitlePinArrayTwo[1]
										.replaceAll("◎", ""));

								qtvduisay.setTextColor(Color.GRAY);

							}
						} else {

							// A line with no separator is shown whole, with no portrait set.
							qtvduisay.setText(wordTitlePinArrayTwo[0]);
						}

					} else {
						int qtvtagllid = getResources().getIdentifier(
								"qtvlltduino" + key, "id", "com.tt.education");
						LinearLayout qtvll = (LinearLayout) lltrlt96
								.findViewById(qtvtagllid);
						qtvll.setVisibility(View.GONE);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu97() {// 选图


		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!jsonObj.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			imageChooseShuAddView(jsonObj, qll97);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu98() {// 选字


		JSONObject jsonObj = null;
		try {
			jsonObj = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!jsonObj.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			wenziChooseAddViewFunctiontimu(jsonObj);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	/**
	 * Renders type 99. Options are ☆-separated items, each in the form prompt★choice★choice. Lists
	 * are rebuilt on every call so indices start at 0 for this question.
	 */
	public  void timu99(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			mostTextTexts = new ArrayList<String>();
			mostTextAnswerChoose =new ArrayList<String>();
			mostTextAnswer=new ArrayList<String>();
			// isNull is true for a missing key and for JSON null, and in both cases the title view
			// is removed from layout.
			if(question!= null&& !question.isNull("wordTitle")) {
				qtvll99.setText(question.getString("wordTitle"));
				qtvll99.setTextColor(Color.BLACK);
				qtvll99.setTypeface(workmtypeface);
				qtvll99.setVisibility(View.VISIBLE);
			}else {
				qtvll99.setText("");
				qtvll99.setVisibility(View.GONE);
			}
			org.json.JSONObject questionType = question.getJSONObject("questionType");
			int id = questionType.getInt("id");
			// Views are found by resource names built at runtime, e.g. type id 99 looks up
			// "qtv99scr". getIdentifier returns 0 for an unknown name, and the null view that
			// follows ends in the catch below.
			int rcid100 = getResources().getIdentifier("qtv" + id+ "scr", "id", "com.tt.education");
			final ScrollView colqtvscrallview = (ScrollView) findViewById(rcid100);
			int i2;
			if(question!= null&& !question.isNull("options")){
			String qtvstring = question.getString("options");

			String[] split = qtvstring.split("☆");
			if (split.length > 0) {
				// Turns the option count into the last visible row of four choice buttons: 5
				// options give (5-1)/4 = 1, so rows 0 and 1 show; 4 options show only row 0. Only
				// rows lltno0 to lltno3 exist, so at most 16 options get a row.
				int line = (split.length - 1) / 4;
				for (i2 = 0; i2 < 4; i2++) {
					int lineid = getResources().getIdentifier(
							"lltno" + i2, "id", "com.tt.education");
					LinearLayout linearLayout = (LinearLayout) colqtvscrallview.findViewById(lineid);
					if (i2 <= line) {
						linearLayout.setVisibility(View.VISIBLE);
					} else {
						linearLayout.setVisibility(View.GONE);
					}
				}
			}
			for (int i = 0; i < split.length; i++) {
				String string = split[i];
				if (string != null && string.length()>0) {
					// An item counts only if it has a ★ with text after it. The part before the
					// first ★ is the prompt and the rest is the ★-joined list of choices. Other
					// segments are skipped but still get a chooseno slot below.
					if (string.indexOf("★") != -1&& string.indexOf("★") < string.length()-1) {
						mostTextTexts.add(string.substring(0, string.indexOf("★")));
						mostTextAnswerChoose.add(string.substring(string.indexOf("★")+1));
						// An empty placeholder is added per parsed item, so later set(index, ...)
						// calls on mostTextAnswer have a slot to write into.
						mostTextAnswer.add("");
					}
				}
				int rltchooseno = getResources().getIdentifier("rlt_chooseno" + i, "id", "com.tt.education");
				RelativeLayout relativeLayout = (RelativeLayout) colqtvscrallview.findViewById(rltchooseno);
				relativeLayout.setVisibility(View.VISIBLE);
				int idchooseno = getResources().getIdentifier("chooseno" + i, "id", "com.tt.education");
				TextView textView = (TextView) colqtvscrallview.findViewById(idchooseno);
				textView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
				textView.setTypeface(workmtypeface);
				int pen = getResources().getIdentifier("chooseno" + i + "pen", "id", "com.tt.education");
				ImageView penpen1 = (ImageView) colqtvscrallview.findViewById(pen);
				penpen1.setVisibility(View.GONE);
				
				// Only the first item starts highlighted, with red background and pen visible, and
				// its prompt goes into the qtv<id> text view. lastTextView and lastImageView
				// record it as the current item.
				if (i == 0) {
					textView.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
					penpen1.setVisibility(View.VISIBLE);
					int qtvid = getResources().getIdentifier("qtv" + id, "id", "com.tt.education");
					TextView qtvText = (TextView) findViewById(qtvid);
					qtvText.setTypeface(workmtypeface);
					qtvText.setText(mostTextTexts.get(i));
					qtvText.setVisibility(View.VISIBLE);
					qtvText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
					qtvText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					lastTextView = textView;
					lastImageView = penpen1;
					// Only the first item's choices are laid out. Up to 6 ★-separated choices fill
					// qtv_0 to qtv_5; the remaining slots are hidden.
					String asets = mostTextAnswerChoose.get(0);
					String[] split1 = asets.split("★");
					final int finallyLength = split1.length;
					for (int j = 0; j < 6; j++) {
						if(j<split1.length){
							 String string1 = split1[j];
							 final int rltno = getResources().getIdentifier("qtv_"+j, "id", "com.tt.education");
							final RelativeLayout relatechoose1 = (RelativeLayout) colqtvscrallview.findViewById(rltno);
							relatechoose1.setVisibility(View.VISIBLE);
							relatechoose1.setBackgroundResource(R.drawable.round_basics_work_grey);
							// The tag carries the answer label recorded on click. ansOpt is
							// indexed by slot, so it needs at least as many entries as choices
							// shown, up to 6.
							relatechoose1.setTag(this.ansOpt[j]);
							
							int id7 = getResources().getIdentifier("qtv_"+j+"_info", "id", "com.tt.education");
							TextView qtv_0_info = (TextView) colqtvscrallview.findViewById(id7);
							qtv_0_info.setText(string1);
							qtv_0_info.setTextColor(Color.BLACK);
							qtv_0_info.setTypeface(workmtypeface);
							
							int id6 = getResources().getIdentifier("qtv_"+j+"_tag", "id", "com.tt.education");
							TextView qtv_0_tag = (TextView) colqtvscrallview.findViewById(id6);
							qtv_0_tag.setTextColor(Color.BLACK);
							qtv_0_tag.setTypeface(workmtypeface);
							
							
							relatechoose1.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									// Every shown slot is reset to grey before the clicked one
									// turns orange, so exactly one choice looks selected.
									// finallyLength limits the reset to the slots shown for this
									// item.
									for(int i=0;i<finallyLength;i++){
										int rltno = getResources().getIdentifier("qtv_"+i, "id", "com.tt.education");
										final RelativeLayout relatechoose1 = (RelativeLayout) colqtvscrallview.findViewById(rltno);
										relatechoose1.setBackgroundResource(R.drawable.round_basics_work_grey);
										int id7 = getResources().getIdentifier("qtv_"+i+"_info", "id", "com.tt.education");
										TextView qtv_0_info = (TextView) colqtvscrallview.findViewById(id7);
										qtv_0_info.setTextColor(Color.BLACK);
										qtv_0_info.setTypeface(workmtypeface);
										
										int id6 = getResources().getIdentifier("qtv_"+i+"_tag", "id", "com.tt.education");
										TextView qtv_0_tag = (TextView) colqtvscrallview.findViewById(id6);
										qtv_0_tag.setTextColor(Color.BLACK);
										qtv_0_tag.setTypeface(workmtypeface);
									}
									RelativeLayout relatechooseo = (RelativeLayout) v;
									relatechooseo.setBackgroundResource(R.drawable.round_basics_work_orange);
									// The choice is always stored at index 0, the first item,
									// which is the only one wired here.
									mostTextAnswer.set(0, v.getTag().toString());
								}
							});
							
						}else{
							int rltno = getResources().getIdentifier("qtv_"+j, "id", "com.tt.education");
							final RelativeLayout relatechoose1 = (RelativeLayout) colqtvscrallview.findViewById(rltno);
							relatechoose1.setVisibility(View.GONE);
						}
					}

				}
			}
		   }			
		}catch (Exception e){
			// JSON or view errors are only printed, so a failed render leaves the views partly
			// updated.
			e.printStackTrace();
		}
	}
	/**
	 * Renders type 100. wordTitle is the heading and the ☆-separated options go to
	 * addWordOptionQuestionType53.
	 */
	public void timu100(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qtvTitleAdd(question.getString("wordTitle"),qtv100);
			String optionString = question.getString("options");
			String[] options = optionString.split("☆");
			 addWordOptionQuestionType53(qll100,oll100,olld100,options);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void  timu101(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qivImageAddView(question,qiv101);
			wenziChooseAddViewFunctiontimu(question);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void  timu102(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qivImageAddView(question,qiv102);
			qtvTitleAdd(question.getString("wordTitle"),qtv102);
			wenziChooseAddViewFunctiontimu(question);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void  timu131(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qivImageAddView(question,qiv131);
			qtvTitleAdd(question.getString("wordTitle"),qtv131);
			wenziChooseAddViewFunctiontimu(question);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public void  timu132(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qivImageAddView(question,qiv132);
			qtvTitleAdd(question.getString("wordTitle"),qtv132);
			wenziChooseAddViewFunctiontimu(question);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Renders type 103: a header or dialogue from wordTitle, then the text choices.
	 */
	public void timu103(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			wenziChooseText103(question.getString("wordTitle"));
			wenziChooseAddViewFunctiontimu(question);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void timu133(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			wenziChooseText133(question.getString("wordTitle"));
			wenziChooseAddViewFunctiontimu(question);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Fills the type-103 header. Text before the first ☆ is a heading, and the text after it
	 * replaces s as the body. A body with an ASCII colon is shown as dialogue rows; otherwise it
	 * is shown as plain text.
	 */
	private void wenziChooseText103(String s) {
		int rcid1 = getResources().getIdentifier("qtv", "id", "com.tt.education");
		TextView qtv101 = (TextView) qtvll103srv.findViewById(rcid1);
		if (s.indexOf("☆") != -1) {
			String[] newsf = s.split("☆");
			String string = newsf[0];
			s=newsf[1];
			 qtvll103srv.setVisibility(View.VISIBLE);
			 qtv101.setText(string);
			 qtv101.setTextColor(Color.BLACK);
		} else {
			qtvll103srv.setBackgroundColor(Color.WHITE);
			qtv101.setText("");
		}
		//含冒号时按对话显示:冒号前为角色,冒号后为台词
		if(s.indexOf(':') == -1) {
			qtvTitleAdd(s,qtv101);
			for (int i = 0; i < 6; i++) {
				int idrcid = getResources().getIdentifier("qtvlltduino"+i,"id","com.tt.education");
				//把当前角色隐藏
				LinearLayout qtvlltduino = (LinearLayout) qtvll103srv.findViewById(idrcid);
				qtvlltduino.setVisibility(View.GONE);
			}
		} else {
			// Dialogue is one line per speaker, and only the first 6 lines have rows (qtvlltduino0
			// to 5). Later lines are not shown.
			String[] xinarray=s.split("\n");
			for (int i = 0; i < 6; i++) {
				if(i < xinarray.length) {
					String[] spj=null;
					// One separator is chosen for the whole text. If any line has ": ", every line
					// is split on ": ", otherwise on ":". For example, "Tom: Hi" gives ["Tom",
					// "Hi"].
					if(s.contains(": ")){
						spj= xinarray[i].split(": ");
					}else{
						spj= xinarray[i].split(":");
					}
					int idrcid = getResources().getIdentifier("qtvlltduino"+i,"id","com.tt.education");
					//把当前角色显示
					LinearLayout qtvlltduino = (LinearLayout) qtvll103srv.findViewById(idrcid);
					qtvlltduino.setVisibility(View.VISIBLE);
					
					int ididres = getResources().getIdentifier("qtvduiren"+i,"id","com.tt.education");
					ImageView qtvduiren = (ImageView) qtvll103srv.findViewById(ididres);
					if(spj.length>1){
						// The speaker name is mapped by ImageTalkFilterUtil to a mipmap name for
						// the avatar. It is set only when the line had a speaker part.
						int personid = getResources().getIdentifier(ImageTalkFilterUtil.get(spj[0]),"mipmap","com.tt.education");
						qtvduiren.setImageResource(personid);
					}
					
					int idisay = getResources().getIdentifier("qtvduisay"+i,"id","com.tt.education");
					TextView qtvduisay = (TextView) qtvll103srv.findViewById(idisay);
					qtvduisay.setTypeface(workmtypeface);
					qtvduisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					qtvduisay.setTextColor(Color.BLACK);
					if(spj.length>1){
						// ◎ markers are removed before the line is shown.
						if(spj[1].indexOf("◎")==-1){
						qtvduisay.setText(spj[1]);
						}else{
							qtvduisay.setText(spj[1].replaceAll("◎", ""));
							qtvduisay.setTextColor(Color.BLACK);
						}
					}else {
						// A line with no separator is shown whole as speech.
						qtvduisay.setText(spj[0]);
					}
				} else {
					int idrcid = getResources().getIdentifier("qtvlltduino"+i,"id","com.tt.education");
					//把当前角色隐藏
					LinearLayout qtvlltduino = (LinearLayout) qtvll103srv.findViewById(idrcid);
					qtvlltduino.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Same parsing as wenziChooseText103, but the views are looked up inside qtvll133srv.
	 */
	private void wenziChooseText133(String s) {
		int rcid1 = getResources().getIdentifier("qtv", "id", "com.tt.education");
		TextView qtv101 = (TextView) qtvll133srv.findViewById(rcid1);
		if (s.indexOf("☆") != -1) {
			String[] newsf = s.split("☆");
			String string = newsf[0];
			s=newsf[1];
			 qtvll133srv.setVisibility(View.VISIBLE);
			 qtv101.setText(string);
			 qtv101.setTextColor(Color.BLACK);
		} else {
			qtvll133srv.setBackgroundColor(Color.WHITE);
			qtv101.setText("");
		}
		//含冒号时按对话显示:冒号前为角色,冒号后为台词
		if(s.indexOf(':') == -1) {
			qtvTitleAdd(s,qtv101);
			for (int i = 0; i < 6; i++) {
				int idrcid = getResources().getIdentifier("qtvlltduino"+i,"id","com.tt.education");
				//把当前角色隐藏
				LinearLayout qtvlltduino = (LinearLayout) qtvll133srv.findViewById(idrcid);
				qtvlltduino.setVisibility(View.GONE);
			}
		} else {
			String[] xinarray=s.split("\n");
			for (int i = 0; i < 6; i++) {
				if(i < xinarray.length) {
					String[] spj=null;
					if(s.contains(": ")){
						spj= xinarray[i].split(": ");
					}else{
						spj= xinarray[i].split(":");
					}
					int idrcid = getResources().getIdentifier("qtvlltduino"+i,"id","com.tt.education");
					//把当前角色显示
					LinearLayout qtvlltduino = (LinearLayout) qtvll133srv.findViewById(idrcid);
					qtvlltduino.setVisibility(View.VISIBLE);
					
					int ididres = getResources().getIdentifier("qtvduiren"+i,"id","com.tt.education");
					ImageView qtvduiren = (ImageView) qtvll133srv.findViewById(ididres);
					if(spj.length>1){
						int personid = getResources().getIdentifier(ImageTalkFilterUtil.get(spj[0]),"mipmap","com.tt.education");
						qtvduiren.setImageResource(personid);
					}
					
					int idisay = getResources().getIdentifier("qtvduisay"+i,"id","com.tt.education");
					TextView qtvduisay = (TextView) qtvll133srv.findViewById(idisay);
					qtvduisay.setTypeface(workmtypeface);
					qtvduisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					qtvduisay.setTextColor(Color.BLACK);
					if(spj.length>1){
						if(spj[1].indexOf("◎")==-1){
						qtvduisay.setText(spj[1]);
						}else{
							qtvduisay.setText(spj[1].replaceAll("◎", ""));
							qtvduisay.setTextColor(Color.BLACK);
						}
					}else {
						qtvduisay.setText(spj[0]);
					}
				} else {
					int idrcid = getResources().getIdentifier("qtvlltduino"+i,"id","com.tt.education");
					//把当前角色隐藏
					LinearLayout qtvlltduino = (LinearLayout) qtvll133srv.findViewById(idrcid);
					qtvlltduino.setVisibility(View.GONE);
				}
			}
		}
	}
	/**
	 * The play view is refreshed before a sound URL is set. The URL is only set when soundTitle is
	 * present and not JSON null.
	 */
	public void timu104(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!question.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(question,qiv104);
			panduanAddView(true104,false104);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void timu105(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			qtvTitleAdd(question.getString("wordTitle"),qtv105);
			qtv105.getLineCount();
			qivImageAddView(question,qiv105);
			panduanAddView(true105,false105);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The counter is reset and the lists are recreated before mostTextpanduanAddView appends to
	 * them. Otherwise entries from the previous question would stay in front.
	 */
	public void  timu106(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			liaisonNumer=0;
			mostTextTexts = new ArrayList<String>();
			mostTextAnswer = new ArrayList<String>();
			updatePlayView();
			if(!question.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			mostTextpanduanAddView(question,true106,false106);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Unlike timu99, each ☆ segment is a whole statement with no ★ parsing, and each gets an empty
	 * answer slot. Only item 0 is displayed and gets the true/false buttons wired.
	 */
	public void mostTextpanduanAddView(org.json.JSONObject question,ImageView imageView1,ImageView imageView2 ) {
		try {
			String qtvstring = question.getString("options");
			org.json.JSONObject questionType = question.getJSONObject("questionType");
			int id = questionType.getInt("id");
			int rcid100 = getResources().getIdentifier("qtv" + id+ "scr", "id", "com.tt.education");
			final ScrollView colqtvscrallview = (ScrollView) findViewById(rcid100);
			String[] split = qtvstring.split("☆");
			if (split.length > 0) {
				int line = (split.length - 1) / 4;
				for (int i = 0; i < 4; i++) {
					int lineid = getResources().getIdentifier(
							"lltno" + i, "id", "com.tt.education");
					LinearLayout linearLayout = (LinearLayout) colqtvscrallview.findViewById(lineid);
					if (i <= line) {
						linearLayout.setVisibility(View.VISIBLE);
					} else {
						linearLayout.setVisibility(View.GONE);
					}
				}
			}
			for (int i = 0; i < split.length; i++) {
				String string = split[i];
				mostTextTexts.add(string);
				mostTextAnswer.add("");
				int rltchooseno = getResources().getIdentifier("rlt_chooseno" + i, "id", "com.tt.education");
				RelativeLayout relativeLayout = (RelativeLayout) colqtvscrallview.findViewById(rltchooseno);
				relativeLayout.setVisibility(View.VISIBLE);
				
				int idchooseno = getResources().getIdentifier("chooseno" + i, "id", "com.tt.education");
				TextView textView = (TextView) colqtvscrallview.findViewById(idchooseno);
				textView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
				textView.setTypeface(workmtypeface);
				int pen = getResources().getIdentifier("chooseno" + i + "pen", "id", "com.tt.education");
				ImageView penpen1 = (ImageView) colqtvscrallview.findViewById(pen);
				penpen1.setVisibility(View.GONE);
				if (i == 0) {
					textView.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
					penpen1.setVisibility(View.VISIBLE);
					int qtvid = getResources().getIdentifier("qtv" + id, "id", "com.tt.education");
					TextView qtvText = (TextView) findViewById(qtvid);
					qtvText.setTypeface(workmtypeface);
					qtvText.setText(mostTextTexts.get(i));
					qtvText.setVisibility(View.VISIBLE);
					qtvText.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
					qtvText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					lastTextView = textView;
					lastImageView = penpen1;
					
					imageView1.setImageResource(R.mipmap.rightunchoose);
						imageView2.setImageResource(R.mipmap.wrongunchoose);
						imageView1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								selected="A";
								imageView1.setImageResource(R.mipmap.rightchoose);
								imageView2.setImageResource(R.mipmap.wrongunchoose);
								// liaisonNumer is read when the click happens, so the answer goes
								// to whichever item it points at then. "A" marks the statement
								// right and "B" marks it wrong.
								mostTextAnswer.set(liaisonNumer, "A");
							}
						});
						imageView2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								selected="B";
								imageView1.setImageResource(R.mipmap.rightunchoose);
								imageView2.setImageResource(R.mipmap.wrongchoose);
								mostTextAnswer.set(liaisonNumer, "B");
							}
						});
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same reset as timu106, because mostTextpanduanAddView appends to these lists.
	 */
	public void   timu107(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			liaisonNumer=0;
			mostTextTexts = new ArrayList<String>();
			mostTextAnswer = new ArrayList<String>();
			String qtvstring = question.getString("wordTitle");
			// Android's JSONObject.getString returns the text "null" for a JSON null, so that text
			// is treated as an empty title.
			if (qtvstring != null && qtvstring.length() > 0&&!qtvstring.equals("null")) {
				qtvTitleAdd(qtvstring,qtvll107);
			} else {
				qtvll107.setText("");
			}
			qtvll107.setTypeface(workmtypeface);
			mostTextpanduanAddView(question,true107,false107);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Types 108 and 109 differ only in the container and the int flag passed to lianxianAddView.
	 */
	public void timu108(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			lianxianAddView(question,basics_view_last_108,1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu109(){
		try {
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			lianxianAddView(question,basics_view_last_109,0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    public void timu110() {
        try {
            // Clearing before chongzudanciAddView keeps the eraser from touching blanks of an
            // earlier question.
            dianxuanAnswerTextViewList.clear();
            // getJSONObject throws if questionIndex is outside the array or the entry is not an
            // object. The catch below only prints, so the screen is left as it was.
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            // isNull is true both when soundTitle is absent and when it is JSON null. Either way
            // no sound URL is set for this question.
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            chongzudanciAddView(question, qtv110, qll110);
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            android.widget.ImageButton imageButton = new android.widget.ImageButton(activity);
            imageButton.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            imageButton.setLayoutParams(params);
            imageButton.setImageResource(R.mipmap.rubber);
            // A new eraser button is added to basics_view_last_110 each time this method runs.
            basics_view_last_110.addView(imageButton);
            // The listener reads the field dianxuanAnswerTextViewList when clicked, so it clears
            // whatever blanks the list holds then. It empties both the shown text and the
            // answertag2 value of each blank.
            imageButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    for (android.widget.TextView textview : dianxuanAnswerTextViewList) {
                        textview.setText("");
                        textview.setTag(R.id.basics_266_answertag2, "");

                    }
                }

            });
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }


    public void timu111() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            qivImageAddView(question, qiv111);
            chongzudanciAddView(question, qtv111, qll111);
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            android.widget.ImageButton imageButton = new android.widget.ImageButton(activity);
            imageButton.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            imageButton.setLayoutParams(params);
            imageButton.setImageResource(R.mipmap.rubber);
            basics_view_last_111.addView(imageButton);
            imageButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    for (android.widget.TextView textview : dianxuanAnswerTextViewList) {
                        textview.setText("");
                        textview.setTag(R.id.basics_266_answertag2, "");

                    }
                }

            });
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }


    /*
    排序填空
     */
    public void timu112() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            paixuAnswerEditTextList.clear();
            qllqll112.removeAllViews();
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            paixuAnswerEditTextList.clear();
            // wordTitle items are separated by "☆", and the same array feeds both the option rows
            // and the ordering blanks.
            String[] wordTitles = question.getString("wordTitle").split("☆");
            question.getString("wordAnswer").split("☆");
            // Option rows are built from wordTitles before paixuEditAddView, using the same array.
            addWordOptionQuestionType71(qll112no1,oll112no1,qll112no2,oll112no2,wordTitles);
            this.paixuEditAddView(wordTitles, qllqll112, question);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    英文问句选择，参考114
     */
    public void timu113() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            qllqll113.removeAllViews();
            wenziChooseAddViewFunctiontimu(question);
            // The qllqll113 container is emptied just before it is rebuilt from the "☆"-separated
            // wordTitle.
            this.paixuEditAddView(question.getString("wordTitle").split("☆"), qllqll113, question);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    单词排序
     */
    public void timu114() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            wenziChooseAddViewFunctiontimu(question);
            qllqll114.removeAllViews();
            // Here the choice views are built before qllqll114 is emptied and refilled.
            this.paixuEditAddView(question.getString("wordTitle").split("☆"), qllqll114, question);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu115() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            this.dianxuanAddViewFunctiontimu(question,
                    question.getString("wordTitle"),
                    question.getString("options").split("☆"), this.qtv115, this.qll115, this.qll115sanjiao);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    public void timu116() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            dianxuanAddViewFunctiontimu(question,
                    question.getString("wordTitle"),
                    question.getString("options").split("☆"), this.qtv116, this.qll116, this.qll116sanjiao);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }


    public void timu117() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            qivImageAddView(question, qiv117);
            dianxuanAddViewFunctiontimu(question,
                    question.getString("wordTitle"),
                    question.getString("options").split("☆"), this.qtv117, this.qll117, this.qll117sanjiao);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }


    public void timu118() {
        try {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            // Old spelling views are removed before pinxieAddView builds the new ones.
            qll118.removeAllViews();
            dianxuanAnswerTextViewList.clear();
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            pinxieAddView(question, qll118);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void timu119() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            question.getString("wordTitle").split("☆");
            // Same eraser setup as timu110, bound to basics_view_last_119.
            chongzujuziAddView(question, qtv119, qll119);
            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            android.widget.ImageButton imageButton = new android.widget.ImageButton(activity);
            imageButton.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            imageButton.setLayoutParams(params);
            imageButton.setImageResource(R.mipmap.rubber);
            basics_view_last_119.addView(imageButton);
            imageButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    for (android.widget.TextView textview : dianxuanAnswerTextViewList) {
                        textview.setText("");
                        textview.setTag(R.id.basics_266_answertag2, "");

                    }
                }

            });
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }


    public void timu120() {
        try {
            // If questionIndex is out of range, the exception is printed and qll120 is left as it
            // was.
            imageChooseShuAddView(questions.getJSONObject(questionIndex), qll120);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu121() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            // wordAnswer is split on "☆"; each item counts only toward the blank width and the
            // number of "(n)" labels measured.
            shouxieAddView(question, question.getString("wordTitle"), question.getString("wordAnswer").split("☆"), qtv121);
            return;

        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }


    /**
     * 手写答题型
     * @param question
     * @param wordTitle
     * @param answerArray
     * @param textView
     */
    public void shouxieAddView(org.json.JSONObject question, String wordTitle, String[] answerArray, FlexboxLayout textView) {
        try {
            // The list is cleared here as well as in timu121, so the list holds only blanks of the
            // current title. Any code that walks it, such as the eraser buttons, only touches this
            // question.
            dianxuanAnswerTextViewList.clear();
            int answerNum = 0;
            question.getJSONObject("questionType").getInt("id");

            // widest answer text decides the blank width
            for (String answer : answerArray) {
                // Each measuring view uses the same typeface and 18dip size as the blanks built
                // below, so the measured widths match what is drawn. If the text style changes
                // here, change it in the blanks too.
                TextView textView2 = new TextView(this);
                textView2.setTypeface(workmtypeface);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                textView2.setText(answer);
                textView2.measure(android.view.View.MeasureSpec.UNSPECIFIED, android.view.View.MeasureSpec.UNSPECIFIED);
                int answerWidth = textView2.getMeasuredWidth();
                if (answerWidth > answerNum) {
                    answerNum = answerWidth;
                }
            }

            int answerNum1 = 0;
            // The labels measured are "(1)" to "(n)" for n answers. Wider labels, such as "(10)",
            // can set the width when the answers are short.
            for (int i = 0; i < answerArray.length; i++) {
                TextView textView2 = new TextView(this);
                textView2.setTypeface(workmtypeface);
                textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                textView2.setText("(" + (i + 1) + ")");
                textView2.measure(android.view.View.MeasureSpec.UNSPECIFIED, android.view.View.MeasureSpec.UNSPECIFIED);
                int answerWidth = textView2.getMeasuredWidth();
                if (answerWidth > answerNum1) {
                    answerNum1 = answerWidth;
                }
            }
            // The larger of the two maxima becomes the base blank width.
            if (answerNum1 > answerNum) {
                answerNum = answerNum1;
            }
            // The padding is added once, after choosing the maximum.
            answerNum = answerNum + dip2px(activity, 20);
            textView.setVisibility(android.view.View.VISIBLE);
            // The container is emptied before refilling, so views from a previous question do not
            // stay behind.
            textView.removeAllViews();
            int yuanzhi_view_no = 0;
            // The title is split on single spaces. A token containing "☆" becomes one blank, and
            // any other token is shown as plain text. Left punctuation goes before the blank and
            // right punctuation after it, each as its own TextView.
            String[] splistarrays = wordTitle.split(" ");
            for (String splistarray : splistarrays) {
                String array = splistarray;
                if (array.indexOf("\n") != -1) {
                    // Only pieces [0] and [1] of a token split on "\n" are rendered, so anything
                    // after a second line break is dropped. String.split drops trailing empty
                    // strings, so a token like "word\n" yields one piece and adds nothing at all.
                    String[] lhhhsplistarrays = array.split("\n");
                    if (lhhhsplistarrays.length >= 2) {
                        TextView textView2 = new TextView(this);
                        textView2.setTypeface(workmtypeface);
                        textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                        textView2.setHeight(dip2px(activity, 30));
                        textView2.setTextColor(Color.BLACK);
                        String tw = lhhhsplistarrays[0];
                        if (tw.indexOf("☆") != -1) {
                            StringPunctuationModel stringCheckModel =
                                    StringPunctuationUtil.checkStringHavingPunctuationUtil(tw);
                            // A status of 1 or 3 adds the left punctuation text. Together with the
                            // check for 2 or 3 after the blank, status 3 means punctuation on both
                            // sides. Any other status adds no punctuation view.
                            if (stringCheckModel.getStatus() == 1 ||
                                    stringCheckModel.getStatus() == 3
                            ) {
                                TextView infoTv = new TextView(this);
                                infoTv.setTypeface(workmtypeface);
                                infoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                                infoTv.setHeight(dip2px(activity, 30));
                                infoTv.setTextColor(Color.BLACK);
                                infoTv.setText(stringCheckModel.getLeftPunctuationStr());
                                textView.addView(infoTv);
                            }

                            textView2.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);
                            // answerNum is already an int, so Math.ceil leaves it unchanged.
                            textView2.setWidth((int) Math.ceil(answerNum));
                            textView2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            textView2.setText("");
                            // The plain tag starts empty. It is separate from the keyed tags
                            // answertag1 and answertag2.
                            textView2.setTag("");
                            textView2.setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View view) {
                                    // The tapped blank is stored as gestureBoard's tag so the
                                    // handwriting board knows which blank it was opened for.
                                    // Tapping another blank replaces that tag.
                                    gestureBoard.setVisibility(android.view.View.VISIBLE);
                                    gestureBoard.setTag(view);
                                }
                            });
                            // yuanzhi_view_no is shared by all three branches. Blank tags
                            // therefore run "qtv266no0", "qtv266no1", … in reading order, matching
                            // each blank's position in dianxuanAnswerTextViewList.
                            textView2.setTag(R.id.basics_266_answertag1, "qtv266no" + yuanzhi_view_no);
                            dianxuanAnswerTextViewList.add(textView2);
                            yuanzhi_view_no++;
                            textView.addView(textView2);
                            if (stringCheckModel.getStatus() == 2 ||
                                    stringCheckModel.getStatus() == 3
                            ) {
                                TextView infoTv = new TextView(this);
                                infoTv.setTypeface(workmtypeface);
                                infoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                                infoTv.setHeight(dip2px(activity, 30));
                                infoTv.setTextColor(Color.BLACK);
                                infoTv.setText(stringCheckModel.getRightPunctuationStr());
                                textView.addView(infoTv);
                            }
                        } else {
                            textView2.setText(tw);
                            textView.addView(textView2);
                        }
                        // the part after the line break starts on a new row
                        textView2 = new TextView(this);
                        textView2.setTypeface(workmtypeface);
                        FlexboxLayout.LayoutParams  flexboxLayoutParams = new FlexboxLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
                        // setWrapBefore(true) forces this view onto a new Flexbox row, which
                        // reproduces the line break from the title text.
                        flexboxLayoutParams.setWrapBefore(true);
                        textView2.setLayoutParams(flexboxLayoutParams);
                        textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                        textView2.setHeight(dip2px(activity, 30));
                        textView2.setTextColor(Color.BLACK);
                        tw = lhhhsplistarrays[1];
                        if (tw.indexOf("☆") != -1) {
                            StringPunctuationModel stringCheckModel =
                                    StringPunctuationUtil.checkStringHavingPunctuationUtil(tw);
                            if (stringCheckModel.getStatus() == 1 ||
                                    stringCheckModel.getStatus() == 3
                            ) {
                                TextView infoTv = new TextView(this);
                                infoTv.setTypeface(workmtypeface);
                                infoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                                infoTv.setHeight(dip2px(activity, 30));
                                infoTv.setTextColor(Color.BLACK);
                                infoTv.setText(stringCheckModel.getLeftPunctuationStr());
                                textView.addView(infoTv);
                            }
                            textView2.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);
                            textView2.setWidth((int) Math.ceil(answerNum));
                            textView2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            textView2.setText("");
                            textView2.setTag("");
                            textView2.setOnClickListener(new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(android.view.View view) {
                                    gestureBoard.setVisibility(android.view.View.VISIBLE);
                                    gestureBoard.setTag(view);
                                }
                            });
                            textView2.setTag(R.id.basics_266_answertag1, "qtv266no" + yuanzhi_view_no);
                            dianxuanAnswerTextViewList.add(textView2);
                            yuanzhi_view_no++;
                            textView.addView(textView2);

                            if (stringCheckModel.getStatus() == 2 ||
                                    stringCheckModel.getStatus() == 3
                            ) {
                                TextView infoTv = new TextView(this);
                                infoTv.setTypeface(workmtypeface);
                                infoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                                infoTv.setHeight(dip2px(activity, 30));
                                infoTv.setTextColor(Color.BLACK);
                                infoTv.setText(stringCheckModel.getRightPunctuationStr());
                                textView.addView(infoTv);
                            }
                        } else {
                            textView2.setText(tw);
                            textView.addView(textView2);

                        }
                    }

                } else {
                    TextView textView2 = new TextView(this);
                    textView2.setTypeface(workmtypeface);
                    textView2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                    textView2.setHeight(dip2px(activity, 30));
                    textView2.setTextColor(Color.BLACK);
                    // Tokens without a line break follow the same blank-or-text rule as each piece
                    // above, but they never force a new row.
                    if (array.indexOf("☆") != -1) {
                        StringPunctuationModel stringCheckModel =
                                StringPunctuationUtil.checkStringHavingPunctuationUtil(array);
                        if (stringCheckModel.getStatus() == 1 ||
                                stringCheckModel.getStatus() == 3
                        ) {
                            TextView infoTv = new TextView(this);
                            infoTv.setTypeface(workmtypeface);
                            infoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                            infoTv.setHeight(dip2px(activity, 30));
                            infoTv.setTextColor(Color.BLACK);
                            infoTv.setText(stringCheckModel.getLeftPunctuationStr());
                            textView.addView(infoTv);
                        }

                        textView2.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);
                        textView2.setWidth((int) Math.ceil(answerNum));
                        textView2.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        textView2.setText("");
                        textView2.setTag("");
                        textView2.setOnClickListener(new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View view) {
                                gestureBoard.setVisibility(android.view.View.VISIBLE);
                                gestureBoard.setTag(view);
                            }
                        });
                        textView2.setTag(R.id.basics_266_answertag1, "qtv266no" + yuanzhi_view_no);
                        dianxuanAnswerTextViewList.add(textView2);
                        yuanzhi_view_no++;
                        textView.addView(textView2);
                        if (stringCheckModel.getStatus() == 2 ||
                                stringCheckModel.getStatus() == 3
                        ) {
                            TextView infoTv = new TextView(this);
                            infoTv.setTypeface(workmtypeface);
                            infoTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                            infoTv.setHeight(dip2px(activity, 30));
                            infoTv.setTextColor(Color.BLACK);
                            infoTv.setText(stringCheckModel.getRightPunctuationStr());
                            textView.addView(infoTv);
                        }
                    } else {
                        textView2.setText(array);
                        textView.addView(textView2);
                    }
                }
            }
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /*
    多媒体问句聊天转述（图片单选）
     */
    public void timu122() {
        try {
            // The whole question object is passed on. Only failure to read
            // questions[questionIndex] is caught here.
            wenziChooseAddViewFunctiontimu(questions.getJSONObject(questionIndex));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void timu123() {
        try {
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            qivImageAddView(question, qiv123);
            chongzujuziAddView(question, qtv123, qll123);

            RelativeLayout.LayoutParams params =
                    new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT,
                            RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // This replaces CENTER_VERTICAL with a top margin of half the screen height minus
            // 50dp. For example, screeHeigh 1920 gives 960 px minus dip2px(activity, 50).
            params.setMargins(0, this.screeHeigh / 2 - (int) dip2px(activity, 50), 0, 0);
            android.widget.ImageButton imageButton = new android.widget.ImageButton(activity);
            imageButton.setBackgroundColor(android.graphics.Color.TRANSPARENT);
            imageButton.setLayoutParams(params);
            imageButton.setImageResource(R.mipmap.rubber);
            // Like the other eraser buttons, it is added to basics_view_last_123 each time this
            // method runs.
            basics_view_last_123.addView(imageButton);
            imageButton.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View view) {
                    for (android.widget.TextView textview : dianxuanAnswerTextViewList) {
                        textview.setText("");
                        textview.setTag(R.id.basics_266_answertag2, "");

                    }
                }

            });
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    public void timu124() {
        try {
            org.json.JSONObject question = this.questions.getJSONObject(questionIndex);

            this.updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            qtvTitleAdd(question.getString("wordTitle"), qtv124);

            // options are split on "☆" and passed with the three containers for this type.
            this.addWordOptionQuestionType53(
                    this.qll124,
                    this.oll124,
                    this.olld124,
                    question.getString("options").split("☆"));
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    public void timu125() {
        try {

            org.json.JSONObject question = this.questions.getJSONObject(questionIndex);
            // The image is set before the sound and choice views for this question.
            qivImageAddView(question, qiv125);

            this.updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            wenziChooseAddViewFunctiontimu(question);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /*
    有阅读语篇选择题(在理解角度下)
     */
    public void timu126() {
        try {

            org.json.JSONObject question = this.questions.getJSONObject(questionIndex);
            this.updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            // The title goes into qtv126 before the choices are built.
            qtvTitleAdd(question.getString("wordTitle"), qtv126);
            wenziChooseAddViewFunctiontimu(question);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    无阅读语篇选择题,加配图文字选择类型（理解层次）
     */
    public void timu127() {
        try {
            org.json.JSONObject question = this.questions.getJSONObject(questionIndex);
            this.updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(question, qiv127);
            qtvTitleAdd(question.getString("wordTitle"), qtv127);
            wenziChooseAddViewFunctiontimu(question);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
    加配图的判断题型
     */
    public void timu128() {
        try {
            org.json.JSONObject question = this.questions.getJSONObject(questionIndex);
            this.updatePlayView();
            if (!question.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            qtvTitleAdd(question.getString("wordTitle"), qtv128);
            // The true and false image views are passed in a fixed order: true first, then false.
            this.panduanAddView(true128, false128);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 题目129
     */
    public void timu129() {
        // The "☆" separator splits the title into a scrollable lead text and a main title. For
        // example, "intro☆word" shows "intro" in qtvll129 and "word" in qtv129. Any part after a
        // second "☆" is dropped.
        try {
            String title = questions.getJSONObject(questionIndex).getString("wordTitle");
            if (title.indexOf("☆") != -1) {
                sll129.setVisibility(View.VISIBLE);
                String[] wordTitleItems = title.split("☆");
                qtvTitleAdd(wordTitleItems[0], qtvll129);
                // If nothing follows the "☆", split returns a single part and this index throws.
                // The catch then skips panduanAddView.
                title = wordTitleItems[1];
            } else {
                sll129.setVisibility(View.GONE);
                qtvll129.setText("");
            }
            qtvll129.setTypeface(workmtypeface);
            qtvTitleAdd(title, qtv129);
            panduanAddView(true129, false129);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Full screen is toggled only while the video is visible: landscape goes full screen, any
     * other orientation goes to normal.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoView.getVisibility() == View.VISIBLE) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                videoView.setFullScreen();
            } else {
                videoView.setNormalScreen();
            }
        }
    }

    /**
     * The root's top margin is reset to 0, the same reset a candidate tap does, and then the board
     * is hidden.
     */
    public void clearGestureView(View view) {
        FrameLayout.LayoutParams paramsRoot = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
        paramsRoot.topMargin = 0;
        rootRl.setLayoutParams(paramsRoot);
        qgv25.clear();
        gestureBoard.setVisibility(View.GONE);
    }

    /**
     * This removes the last character of the TextView stored as the board's tag, so "cat" becomes
     * "ca". Text that is empty or only whitespace is left as is.
     */
    public void clearLastEnglishletter(View view) {
        try {
            if (gestureBoard.getTag() != null && (gestureBoard.getTag() instanceof TextView)) {
                TextView txt = (TextView) gestureBoard.getTag();
                if (txt.getText() != null && txt.getText().toString() != null && txt.getText().toString().trim().length() > 0) {
                    txt.setText(txt.getText().toString().substring(0, txt.getText().toString().length() - 1));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Only results from qgv25 are handled. Each candidate becomes one button, in list order, and
     * an empty list just leaves the row empty. Every path clears the gesture view so the next
     * stroke starts fresh.
     */
    @Override
    public void recognitionResults(GestureView gestureView, final List<PointCloudMatchResult> listResult) {
        try {
            if (gestureView == qgv25) {
                // In type 121, a chosen candidate is appended to the target text, so several
                // letters can be entered while the board stays open. Other types replace the text
                // and hide the board.
                if (questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id") == 121) {
                    buttons_ll.removeAllViews();
                    // Each button uses weight 1.0, so the candidates share the row equally.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                    for (int i = 0; i < listResult.size(); i++) {
                        Button btn = new Button(activity);
                        btn.setLayoutParams(params);
                        btn.setBackgroundResource(R.drawable.border_thin);
                        btn.setPadding(0, 0, 0, 0);
                        btn.setText(listResult.get(i).getName());
                        btn.setAllCaps(false);
                        btn.setTextColor(Color.BLACK);
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The target field is whatever TextView is stored as the board's
                                // tag. Without one, a tap does nothing.
                                if (gestureBoard.getTag() != null && (gestureBoard.getTag() instanceof TextView)) {
                                    FrameLayout.LayoutParams paramsRoot = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                                    paramsRoot.topMargin = 0;
                                    rootRl.setLayoutParams(paramsRoot);

                                    TextView txt = (TextView) gestureBoard.getTag();
                                    txt.setText((txt.getText() == null ? "" : txt.getText().toString()) + ((Button) v).getText());
                                    buttons_ll.removeAllViews();
                                    qgv25.clear();
                                }
                            }
                        });
                        buttons_ll.addView(btn);
                    }
                    qgv25.clear();
                } else {
                    buttons_ll.removeAllViews();
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                    for (int i = 0; i < listResult.size(); i++) {
                        Button btn = new Button(activity);
                        btn.setLayoutParams(params);
                        btn.setBackgroundResource(R.drawable.border_thin);
                        btn.setPadding(0, 0, 0, 0);
                        btn.setText(listResult.get(i).getName());
                        btn.setAllCaps(false);
                        btn.setTextColor(Color.BLACK);
                        btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 6.0F));
                        btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (gestureBoard.getTag() != null && (gestureBoard.getTag() instanceof TextView)) {
                                    FrameLayout.LayoutParams paramsRoot = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                                    paramsRoot.topMargin = 0;
                                    rootRl.setLayoutParams(paramsRoot);

                                    ((TextView) gestureBoard.getTag()).setText(((Button) v).getText());
                                    buttons_ll.removeAllViews();
                                    qgv25.clear();
                                    gestureBoard.setVisibility(View.GONE);
                                }
                            }
                        });
                        buttons_ll.addView(btn);
                    }
                    qgv25.clear();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //最适合TextView的字体大小
    private float maxTextSize(TextView textView, int maxTextWidth, String text) {
        int textWidth = maxTextWidth - textView.getPaddingLeft() - textView.getPaddingRight();
        // If padding leaves no room, the size is returned unchanged and not applied.
        if (textWidth <= 0) return textView.getTextSize();
        TextPaint textPaint = new TextPaint(textView.getPaint());
        float textSize = textPaint.getTextSize();
        while (textPaint.measureText(text) > textWidth) {
            textSize -= 1.0F;
            textPaint.setTextSize(textSize);
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return textSize;
    }

    /**
     * Button tags "2" to "5" map to blue, yellow, green and purple. Any other tag, including "1",
     * maps to orange.
     */
    public void selectColor(View view) {
        try {
            Button btn = (Button) view;
            String category = btn.getTag().toString();
            switch (category) {
                case "2":
                    category = "blue";
                    break;
                case "3":
                    category = "yellow";
                    break;
                case "4":
                    category = "green";
                    break;
                case "5":
                    category = "purple";
                    break;
                default:
                    category = "orange";
                    break;
            }
            // This walks views qig801 to qig805 paired with qtv831 to qtv835. The pair whose text
            // tag matches the colour gets "book" plus the colour name (e.g. "bookyellow"), and the
            // rest get plain "book".
            for (int i = 1; i <= 5; i++) {
                int s_boolId = getResources().getIdentifier("qig" + (800 + i), "id", getPackageName());
                int s_textId = getResources().getIdentifier("qtv" + (830 + i), "id", getPackageName());
                ImageView s_bool = (ImageView) findViewById(s_boolId);
                TextView s_text = (TextView) findViewById(s_textId);
                if (s_text.getTag().toString().equals(category))
                    s_bool.setImageResource(getResources().getIdentifier("book" + category, "mipmap", getPackageName()));
                else
                    s_bool.setImageResource(getResources().getIdentifier("book", "mipmap", getPackageName()));
            }
            // selected is only updated once every row has been refreshed. An exception inside the
            // loop leaves the old value.
            selected = category;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void playSoundsByIndex(View view) {
        // Taps are ignored while either static speech flag is set. The flags are static and
        // volatile, so they are shared across every instance of this activity and across threads.
        if (!isSpeechWork && !speeching) {
            try {
                // Audio is closed before the tag is parsed. A tag that is not a number therefore
                // still stops playback, then throws into the catch below with nothing else
                // changed.
                closeMyAudio();
                // The view's tag is the item index into the parallel lists (titles, sound urls,
                // recordings, texts, answers). All of those lists must hold that index.
                liaisonNumer = Integer.parseInt(((TextView) view).getTag().toString());
                int qtId = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
                switch (qtId) {
                    case 79:
                    case 85:
                    case 89:
                    case 90: {
                        ScrollView scv = (ScrollView) findViewById(getResources().getIdentifier("qiv" + qtId + "ll", "id", "com.tt.education"));
                        // The previously tapped item goes back to blue if it already has a
                        // recording, or plain if it has none. The tapped item is then marked red.
                        if (lastTextView != null) {
                            Integer lastNum = Integer.parseInt(lastTextView.getTag().toString());
                            if (liaisonPlaySoundsSrc.get(lastNum) == null || liaisonPlaySoundsSrc.get(lastNum).trim().equals(""))
                                lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                            else lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue);
                        }
                        lastTextView = (TextView) view;
                        if (qtId != 0) {
                            final ScrollView scrollView = (ScrollView) findViewById(getResources().getIdentifier("qtv" + qtId + "scr", "id", "com.tt.education"));
                            final TextView txtMathineSounds = (TextView) scv.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education"));
                            // Segments between "◎" marks are painted red. For example, "a◎b◎c"
                            // splits into ["a","b","c"], and only "b" (the odd index) is wrapped
                            // in a red font tag before Html.fromHtml renders it.
                            if (liaisontitles.get(liaisonNumer).indexOf("◎") == -1) {
                                txtMathineSounds.setText(liaisontitles.get(liaisonNumer));
                            } else {
                                String acentStr = "";
                                String[] acentText = liaisontitles.get(liaisonNumer).split("◎");
                                for (int i = 0; i < acentText.length; i++) {
                                    if (i % 2 == 1)
                                        acentStr += "<font color='#FF0000'>" + acentText[i] + "</font>";
                                    else
                                        acentStr += acentText[i];
                                }
                                txtMathineSounds.setText(Html.fromHtml(acentStr));//换色
                            }
                            txtMathineSounds.setTypeface(workmtypeface);
                            txtMathineSounds.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                            txtMathineSounds.setVisibility(View.VISIBLE);
                            LinearLayout currentPlaySoundsTextll = (LinearLayout) scv.findViewById(getResources()
                                    .getIdentifier("qtvlltduino0", "id", "com.tt.education"));
                            currentPlaySoundsTextll.setVisibility(View.GONE);
                            // lastImageView must already refer to a view here, or this throws into
                            // the catch. The pen marker moves from the previous item to the tapped
                            // one.
                            lastImageView.setVisibility(View.GONE);
                            ImageView currentImg = (ImageView) scrollView.findViewById(getResources()
                                    .getIdentifier("chooseno" + lastTextView.getTag() + "pen", "id", "com.tt.education"));
                            currentImg.setVisibility(View.VISIBLE);
                            lastImageView = currentImg;
                        }
                        view.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                        try {
                            // A null or blank recording path shows smile1 and clears pcmPath. A
                            // non-blank path shows the play button with smile2 and keeps the path
                            // for playback.
                            if (liaisonPlaySoundsSrc.get(liaisonNumer) == null || liaisonPlaySoundsSrc.get(liaisonNumer).trim().equals("")) {
                                playMySoundsBtn.setImageResource(R.mipmap.smile1);
                                pcmPath = null;
                            } else {
                                playMySoundsBtn.setVisibility(View.VISIBLE);
                                pcmPath = liaisonPlaySoundsSrc.get(liaisonNumer);
                                playMySoundsBtn.setImageResource(R.mipmap.smile2);
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        soundsUrl = liaisonSoundsUrl.get(liaisonNumer);
                        playSound(soundsUrl);
                    }
                    break;
                    case 107:
                    case 106: {
                        // Same previous-item reset as above, but keyed on whether an answer exists
                        // rather than a recording.
                        if (lastTextView != null) {
                            Integer lastNum = Integer.parseInt(lastTextView.getTag().toString());
                            if (mostTextAnswer.get(lastNum) == null || mostTextAnswer.get(lastNum).trim().equals(""))
                                lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                            else lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue);
                        }
                        lastTextView = (TextView) view;
                        if (qtId == 107) {
                            TextView txt = (TextView) findViewById(getResources().getIdentifier("qtv107", "id", "com.tt.education"));
                            txt.setText(mostTextTexts.get(liaisonNumer));
                            ScrollView scv = (ScrollView) findViewById(getResources().getIdentifier("qtv" + qtId + "scr", "id", "com.tt.education"));
                            lastImageView.setVisibility(View.GONE);
                            ImageView currentImg = (ImageView) scv.findViewById(getResources()
                                    .getIdentifier("chooseno" + lastTextView.getTag() + "pen", "id", "com.tt.education"));
                            currentImg.setVisibility(View.VISIBLE);
                            lastImageView = currentImg;
                            true107.setImageResource(R.mipmap.rightunchoose);
                            false107.setImageResource(R.mipmap.wrongunchoose);
                            // Both marks are reset first. "A" then selects the true mark and "B"
                            // the false mark; blank or any other value leaves both unchosen.
                            if (mostTextAnswer.get(liaisonNumer) == null || mostTextAnswer.get(liaisonNumer).trim().equals("")) {
                            } else {
                                if (mostTextAnswer.get(liaisonNumer).equals("A")) {//true
                                    true107.setImageResource(R.mipmap.rightchoose);
                                    false107.setImageResource(R.mipmap.wrongunchoose);
                                } else if (mostTextAnswer.get(liaisonNumer).equals("B")) {//false
                                    true107.setImageResource(R.mipmap.rightunchoose);
                                    false107.setImageResource(R.mipmap.wrongchoose);
                                }
                            }
                        } else if (qtId == 106) {
                            TextView txt = (TextView) findViewById(getResources().getIdentifier("qtv106", "id", "com.tt.education"));
                            txt.setText(mostTextTexts.get(liaisonNumer));
                            ScrollView scv = (ScrollView) findViewById(getResources().getIdentifier("qtv" + qtId + "scr", "id", "com.tt.education"));
                            lastImageView.setVisibility(View.GONE);
                            ImageView currentImg = (ImageView) scv.findViewById(getResources()
                                    .getIdentifier("chooseno" + lastTextView.getTag() + "pen", "id", "com.tt.education"));
                            currentImg.setVisibility(View.VISIBLE);
                            lastImageView = currentImg;
                            true106.setImageResource(R.mipmap.rightunchoose);
                            false106.setImageResource(R.mipmap.wrongunchoose);
                            if (mostTextAnswer.get(liaisonNumer) == null || mostTextAnswer.get(liaisonNumer).trim().equals("")) {
                            } else {
                                if (mostTextAnswer.get(liaisonNumer).equals("A")) {//true
                                    true106.setImageResource(R.mipmap.rightchoose);
                                    false106.setImageResource(R.mipmap.wrongunchoose);
                                } else if (mostTextAnswer.get(liaisonNumer).equals("B")) {//false
                                    true106.setImageResource(R.mipmap.rightunchoose);
                                    false106.setImageResource(R.mipmap.wrongchoose);
                                }
                            }
                        }
                        view.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    }
                    break;
                    case 99: {
                        if (lastTextView != null) {
                            Integer lastNum = Integer.parseInt(lastTextView.getTag().toString());
                            if (mostTextAnswer.get(lastNum) == null || mostTextAnswer.get(lastNum).trim().equals(""))
                                lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                            else lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue);
                        }
                        lastTextView = (TextView) view;
                        ScrollView scrollView = (ScrollView) findViewById(getResources().getIdentifier("qtv" + qtId + "scr", "id", "com.tt.education"));
                        TextView titleTxt = (TextView) scrollView.findViewById(getResources().getIdentifier("qtv" + qtId, "id", "com.tt.education"));
                        titleTxt.setText(mostTextTexts.get(liaisonNumer));
                        titleTxt.setTypeface(workmtypeface);
                        titleTxt.setVisibility(View.VISIBLE);
                        titleTxt.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                        titleTxt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
                        // Answer options are separated by "★". Only the first six parts get a row
                        // (qtv_0 to qtv_5), and any further parts are dropped. ansOpt[i] supplies
                        // the letter that each row stores as its tag, so it needs at least as many
                        // entries as the rows shown.
                        String[] ansText = mostTextAnswerChoose.get(liaisonNumer).split("★");
                        final int finallyLength = ansText.length;
                        for (int i = 0; i < 6; i++) {
                            if (i < ansText.length) {
                                String ans = ansText[i];
                                RelativeLayout rll = (RelativeLayout) scrollView.findViewById(getResources().getIdentifier("qtv_" + i, "id", "com.tt.education"));
                                rll.setVisibility(View.VISIBLE);
                                // The row whose letter equals the stored answer starts orange. A
                                // null answer leaves every row grey.
                                if (mostTextAnswer.get(liaisonNumer) != null && mostTextAnswer.get(liaisonNumer).equals(ansOpt[i]))
                                    rll.setBackgroundResource(R.drawable.round_basics_work_orange);
                                else rll.setBackgroundResource(R.drawable.round_basics_work_grey);
                                rll.setTag(ansOpt[i]);
                                TextView txt_info = (TextView) scrollView.findViewById(getResources().getIdentifier("qtv_" + i + "_info", "id", "com.tt.education"));
                                txt_info.setText(ans);
                                txt_info.setTextColor(Color.BLACK);
                                txt_info.setTypeface(workmtypeface);
                                TextView txt_tag = (TextView) scrollView.findViewById(getResources().getIdentifier("qtv_" + i + "_tag", "id", "com.tt.education"));
                                txt_tag.setTextColor(Color.BLACK);
                                txt_tag.setTypeface(workmtypeface);
                                rll.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // This reads the field liaisonNumer when the row is
                                        // clicked, not when the listener is made, so the choice is
                                        // stored under whichever item was tapped last. Only the
                                        // first finallyLength rows are reset to grey; rows beyond
                                        // that are hidden.
                                        for (int i = 0; i < finallyLength; i++) {
                                            int irlId = getResources().getIdentifier("qtv_" + i, "id", "com.tt.education");
                                            RelativeLayout irl = (RelativeLayout) scrollView.findViewById(irlId);
                                            irl.setBackgroundResource(R.drawable.round_basics_work_grey);

                                            int invId = getResources().getIdentifier("qtv_" + i + "_info", "id", "com.tt.education");
                                            TextView vn = (TextView) scrollView.findViewById(invId);
                                            vn.setTextColor(Color.BLACK);
                                            vn.setTypeface(workmtypeface);

                                            int indId = getResources().getIdentifier("qtv_" + i + "_tag", "id", "com.tt.education");
                                            TextView vd = (TextView) scrollView.findViewById(indId);
                                            vd.setTextColor(Color.BLACK);
                                            vd.setTypeface(workmtypeface);
                                        }
                                        v.setBackgroundResource(R.drawable.round_basics_work_orange);
                                        mostTextAnswer.set(liaisonNumer, v.getTag().toString());
                                    }
                                });
                            } else {
                                RelativeLayout rll = (RelativeLayout) scrollView.findViewById(getResources().getIdentifier("qtv_" + i, "id", "com.tt.education"));
                                rll.setVisibility(View.GONE);
                            }
                            view.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                        }
                    }
                    break;
                    default:
                        break;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void clearPaintView(View view) {
        qpv29.clear();
        qpv47.clear();
    }

    /**
     * Scoring is picked by question type. If the type cannot be read, qtId stays 0 and the default
     * pingfen() branch runs. wavPath is set before scoring, but _wavPublicFilePath is only updated
     * after the scoring call returns.
     */
    @Override
    public void convertFinished(String wavPath) {
        // Playback is paused first so the scoring step does not overlap audio that is still
        // playing.
        pauseAllSounds();
        this.wavPath = wavPath;
        Log.e("声音结果：", wavPath);
        showStar = true;
        int qtId = 0;
        try {
            qtId = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        switch (qtId) {
            case 79:
            case 85:
            case 89:
            case 90:
                pingfenLianDu();
                break;
            case 96:
                pingfenqingjing();
                break;
            default:
                try {
                    pingfen();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }
        _wavPublicFilePath = this.wavPath;
    }



    public void pingfenLianDu() {
        try{
            org.json.JSONObject questionObj = questions.getJSONObject(questionIndex);
            org.json.JSONObject questionTypeObj = questionObj.getJSONObject("questionType");
            maxStar = 0;
            int star = 0;
            // wordAnswer holds one answer per item, separated by "☆", and liaisonNumer picks one.
            // An index past the last item throws, the catch below swallows it, and maxStar stays 0
            // with nothing stored.
            String stantAnser=arrange(questionObj.getString("wordAnswer").split("☆")[liaisonNumer]);
            // A null resultSentence throws here and is caught the same way, so the attempt scores
            // 0 and nothing is recorded.
            String myAnser=arrange(resultSentence);
            double similarity = levenshtein(stantAnser, myAnser);

            // Higher similarity means a closer match. For example 0.7 gives 3 stars, 0.3 gives 2,
            // 0.1 gives 1, and 0.06 or less gives 0.
            if (similarity > 0.6) star = 3;
            else if (similarity > 0.2) star = 2;
            else if (similarity > 0.06) star = 1;

            if (star > maxStar) {
                maxStar = star;
            }
            // The playback path always follows the latest attempt, while the upload path below
            // follows the best one.
            liaisonPlaySoundsSrc.set(liaisonNumer,wavPath);
            // The first attempt always overwrites the stored star and upload file for this item.
            if (recordTimes==1){
                liaisonSoundsStar.set(liaisonNumer,maxStar);
                liaisonUploadSrc.set(liaisonNumer,wavPath);

                isOneScore=maxStar;
                isTwoScore=maxStar;
                isThreeScore= maxStar;
            }
            else if (recordTimes==2) {
                // Later attempts replace the stored result only when they score strictly higher; a
                // tie keeps the earlier recording. All three attempt scores are set to the best
                // value so far.
                if (maxStar>(int)liaisonSoundsStar.get(liaisonNumer)){
                    liaisonSoundsStar.set(liaisonNumer,maxStar);
                    liaisonUploadSrc.set(liaisonNumer,wavPath);

                    isOneScore=maxStar;
                    isTwoScore=maxStar;
                    isThreeScore= maxStar;
                }else {
                    maxStar = (int)liaisonSoundsStar.get(liaisonNumer);
                    isOneScore=maxStar;
                    isTwoScore=maxStar;
                    isThreeScore= maxStar;
                }
            }else if (recordTimes==3) {
                if (maxStar>(int)liaisonSoundsStar.get(liaisonNumer)){
                    liaisonSoundsStar.set(liaisonNumer,maxStar);
                    liaisonUploadSrc.set(liaisonNumer,wavPath);

                    isOneScore=maxStar;
                    isTwoScore=maxStar;
                    isThreeScore= maxStar;
                }else {
                    maxStar = (int)liaisonSoundsStar.get(liaisonNumer);
                    isOneScore=maxStar;
                    isTwoScore=maxStar;
                    isThreeScore= maxStar;
                }
            }
            Log.e("****",""+maxStar);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void pingfenqingjing() {
        try{
            org.json.JSONObject questionObj = questions.getJSONObject(questionIndex);
            maxStar = 0;
            int star = 0;
            List<Integer> stars=new ArrayList<>();
            String stantAnser=arrange(questionObj.getString("wordAnswer"));
            String myAnser=arrange(resultSentence);
            double similarity = levenshtein(stantAnser, myAnser);
            if (similarity > 0.6) star = 3;
            else if (similarity > 0.2) star = 2;
            else if (similarity > 0.06) star = 1;

            if (star > maxStar) {
                maxStar = star;
            }
            // For question ids listed in specialQuestions, a non-empty recognition result gets a
            // random 2 or 3 stars whatever its similarity.
            String specialQuestions = (String) SPUtils.get("specialQuestions","");
            if (!TextUtils.isEmpty(specialQuestions)&&!TextUtils.isEmpty(resultSentence)){
                com.alibaba.fastjson.JSONArray arr = (com.alibaba.fastjson.JSONArray)com.alibaba.fastjson.JSONArray.parse(specialQuestions);
                for (int j = 0; j < arr.size(); j++) {
                    if (questionObj.getInt("id") == arr.getIntValue(j)){
                        maxStar = getRandomNum(2, 4);
                    }
                }
            }
            // Each attempt keeps its own score and file. A recordTimes outside 1 to 3 stores
            // nothing.
            if(recordTimes==1){
                isOneScore=maxStar;
                isOneWavPath=wavPath;
            }else if(recordTimes==2){
                isTwoScore=maxStar;
                isTwoWavPath=wavPath;
            }else if(recordTimes==3){
                isThreeScore= maxStar;
                isThreeWavPath=wavPath;
            }
            Log.e("****",""+maxStar);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void pingfen() throws JSONException {
        org.json.JSONObject questionObj = questions.getJSONObject(questionIndex);
        int  star, id;
        org.json.JSONObject questionTypeObj = questionObj.getJSONObject("questionType");
        id = questionTypeObj.getInt("id");
        // Only answer types 2, 5 and 6 are scored from speech. The else branch below covers the
        // other types.
        if (questionTypeObj.getInt("answerType") == 2 || questionTypeObj.getInt("answerType") == 5|| questionTypeObj.getInt("answerType") == 6) {
            maxStar = 0;
            star = 0;
            List<org.json.JSONObject> myDuYinItems = new ArrayList<>();
            // Question type 8 scores only the sound on the current tab. Answer type 5 takes the
            // best match over all sounds.
            if (questionTypeObj.getInt("id") == 8) {
                myDuYinItems.add(questionObj.getJSONArray("sounds").getJSONObject(tabIndex));
            } else if (questionTypeObj.getInt("answerType") == 5) {
                JSONArray sounds=questionObj.getJSONArray("sounds");
                for (int i = 0; i < sounds.length(); i++) {
                    myDuYinItems.add(sounds.getJSONObject(i));
                }
            } else {
                org.json.JSONObject item=questionObj.getJSONObject("soundAnswer");
                // This writes wordAnswer into the soundAnswer object held in questions, so the
                // question data itself is changed.
                item.put("name",questionObj.getString("wordAnswer"));
                myDuYinItems.add(item);
            }

            Log.e("95nostar","录音识别 = " + "" + resultSentence);
            for (org.json.JSONObject duYinItem: myDuYinItems) {
                // Questions whose name contains "关键字" are scored by the share of keywords found,
                // not by edit similarity.
                if (questionObj.getString("name").contains("关键字")) {
                    String keyword=duYinItem.getString("name");
                    String [] keywords=keyword.split("☆");
                    // 计算相似度
                    double similarity = keyWordSimilarity(keywords,resultSentence.toLowerCase());
                    // 按照相似度给出0-3个星
                    if (similarity > 0.7) star = 3;
                    else if (similarity  > 0.5) star = 2;
                    else if (similarity > 0.2) star = 1;
                    if (star > maxStar) {
                        maxStar = star;
                    }
                }else {
                    String stantAnser=arrange(duYinItem.getString("name"));
                    String myAnser=arrange(resultSentence);
                    // 计算相似度
                    Log.e("字符串相似度计算2","答案：" + ""+ duYinItem.getString("name")+" 识别："+resultSentence);
                    float similarity = levenshtein(stantAnser,myAnser);
                    // Type 95 uses stricter bounds. For example, similarity 0.7 gives 3 stars
                    // elsewhere but only 2 here.
                    if(id==95){
                        // 按照相似度给出0-3个星
                        if (similarity > 0.9) star = 3;
                        else if (similarity > 0.6) star = 2;
                        else if (similarity > 0.3) star = 1;
                    }else {
                        // 按照相似度给出0-3个星
                        if (similarity > 0.6) star = 3;
                        else if (similarity > 0.2) star = 2;
                        else if (similarity > 0.06) star = 1;
                    }

                    if (star > maxStar) {
                        maxStar = star;
                    }
                }
                // This runs once per item, so with several sounds the random override is redrawn
                // each time and the last draw wins.
                String specialQuestions = (String) SPUtils.get("specialQuestions","");
                if (!TextUtils.isEmpty(specialQuestions)&&!TextUtils.isEmpty(resultSentence)){
                    com.alibaba.fastjson.JSONArray arr = (com.alibaba.fastjson.JSONArray)com.alibaba.fastjson.JSONArray.parse(specialQuestions);
                    for (int j = 0; j < arr.size(); j++) {
                        if (questionObj.getInt("id") == arr.getIntValue(j)){
                            maxStar = getRandomNum(2, 4);
                        }
                    }
                }
            }
            if(recordTimes==1){
                isOneScore=maxStar;
                isOneWavPath=wavPath;
            }else if(recordTimes==2){
                isTwoScore=maxStar;
                isTwoWavPath=wavPath;
            }else if(recordTimes==3){
                isThreeScore= maxStar;
                isThreeWavPath=wavPath;
            }
            Log.e("****",""+maxStar);

        }else {
            try {
                // Answer type 4, and answer type 3 with title type 3, always get full marks. Other
                // types leave maxStar with whatever value it already held.
                if (questionTypeObj.getInt("answerType") == 4) {
                    maxStar = 3;
                }else if (questionTypeObj.getInt("answerType") == 3 && questionTypeObj.getInt("titleType") == 3) {
                    maxStar = 3;
                }
            }catch (JSONException e){
                e.printStackTrace();
            }

        }
    }
    // 得到min到max之间的随机数，包括min，但不包括max
    public static int getRandomNum(int min, int max) {
        int result = 0;
        // Returns a value in [min, max). For example getRandomNum(2, 4) returns 2 or 3, and max <=
        // min returns 0.
        if (max > min) {
            Random random = new Random();
            result = random.nextInt(max - min) + min;
        }

        return result;
    }
    // 对字符串去标点和小写化
    public String arrange(String text) {
        // Punctuation becomes spaces, then each pair of spaces is collapsed once. For example
        // "Hello, world!" becomes "hello  world " and then "hello world ". A run of three or more
        // spaces is not fully collapsed. A null text throws.
        return text.toLowerCase().replaceAll("[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", " ").replaceAll("  ", " ");
    }
    // 计算关键字录音相似度
    private float keyWordSimilarity(String [] keywords, String answer) {
        // Each keyword is worth 1/n of the score. With 4 keywords and 3 found, the score is 0.75,
        // which gives 3 stars; with 2 found it is 0.5, which gives only 1 star because the 2-star
        // bound is strictly greater than 0.5.
        float score = new Float(1f) / new Float(keywords.length);//每包含一个关键字获得的分数
        float my = new Float(0);
        Log.e("字符串相似度计算-关键字","每对一句获得的分数" + ""+ String.valueOf(score) );
        Log.e("字符串相似度计算-关键字","我的答案" + answer);
        for (String keyword : keywords) {
            Log.e("字符串相似度计算-关键字","标准答案" + keyword.toLowerCase());
            Log.e("字符串相似度计算-关键字","我的答案" + answer + "是否包含" + keyword.toLowerCase()+ "----" +(!answer.contains(keyword.toLowerCase()) ? "不包含" : "包含"));
            // The match strips "..." from the keyword and lowercases it. The answer must already
            // be lowercased by the caller.
            if (answer.contains(keyword.replace("...","").toLowerCase())) {
                my += score;
            }
        }
        return my;
    }
    /**
     * 播放鼓励音效并显示鼓励动画
     */
    public void guliAnimation(String sound) {
        Log.i("图片名",sound);
        // Stops any other playing sounds first so they do not overlap this effect.
        pauseAllSounds();
        // These three share the guli1 sound, but each still shows its own image, looked up by
        // name.
        if( sound.equals("good")|| sound.equals("excellent") || sound.equals("great")){
            playSound(getResources().getIdentifier("guli1", "raw", getPackageName()));
        }else{
            playSound(getResources().getIdentifier(sound, "raw", getPackageName()));
        }
        guli_iv.setImageResource(getResources().getIdentifier(sound, "mipmap", getPackageName()));
        guli_iv.setVisibility(View.VISIBLE);
        ObjectAnimator animator3=ObjectAnimator.ofFloat(guli_iv,"scaleX",0.3f,1f);
        ObjectAnimator animator4=ObjectAnimator.ofFloat(guli_iv,"scaleY",0.3f,1f);
        final AnimatorSet set =new AnimatorSet();
        set.setDuration(500);
        set.setInterpolator(new SpringScaleInterpolator(0.4f));
        set.playTogether(animator3,animator4);
        set.start();
        // The 1600 ms delay outlasts the 500 ms scale animation, so the image stays fully shown
        // for a while before it is hidden.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                guli_iv.setVisibility(View.GONE);
            }

        }, 1600);
    }

    public void progressComplete() {

    }

    // 鼓励表情其他题目没有此功能 不动画，就隐藏
    @Override
    public void progressEnd(CircleProgress circleProgress) {
        circleProgress.setVisibility(View.GONE);
    }

    /********** 识别语音代码 start *********/
    protected void speechStart(int mode) {
        try {
            Map<String, Object> params = new LinkedHashMap<>();
            params.put("accept-audio-volume", true);
            params.put("disable-punctuation", true);
            params.put("pid", 1737);
            params.put("decoder", 0);
            // With "touch", recording does not end on silence. It ends only when speechStop is
            // called.
            params.put("vad", "touch");//手动结束录音
            params.put("accept-audio-data", true);
            // The raw recording is written to pcmPath.
            params.put("outfile", pcmPath); //保存语音文件为PCM格式
            org.json.JSONObject slotData = new org.json.JSONObject();
            slotData.put("name", new JSONArray().put("capital")
                    .put("apple")).put("appname", new JSONArray().put("tree")
                    .put("on"));
            params.put("slot-data", slotData.toString());
            // 参数检测
            new AutoCheck(getApplicationContext(), new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // Message 100 carries the finished AutoCheck result; it is only logged.
                    if (msg.what == 100) {
                        AutoCheck autoCheck = (AutoCheck) msg.obj;
                        synchronized (autoCheck) {
                            String message = autoCheck.obtainErrorMessage();
                            Log.e("AutoCheckMessage", message);
                        }
                    }
                }
            }, false).checkAsr(params);
            String json = new org.json.JSONObject(params).toString();
            // A repeated start request acts as a toggle and ends the current session.
            if (speeching) {
                toast("正在识别中，请稍后");
                speechStop();  // 关闭识别通道
            } else {
                asr.send("asr.start", json, null, 0, 0);
                // The flag is set only after send returns. If send throws, the exception is
                // swallowed silently and the flag stays false.
                speeching = true;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first back press that is not an up event is handled, so holding the key opens
        // one dialog. Returning true consumes it, and the activity closes only through the dialog.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0
                && event.getAction() != KeyEvent.ACTION_UP) {
            try {
                final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View choose = LayoutInflater.from(activity).inflate(R.layout.work_basics_exit, null);
                TextView up = (TextView) choose.findViewById(R.id.true_work_exit);
                TextView value = (TextView) choose.findViewById(R.id.false_work_exit);
                up.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Past the first question with workTypeStatus 3, sendRecordError is called
                        // before the activity finishes.
                        if (questionIndex > 0 && workTypeStatus == 3) {
                            sendRecordError();
                        }
                        mDialog.dismiss();
                        activity.finish();

                    }
                });

                value.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        mDialog.dismiss();
                    }
                });

                mDialog.setContentView(choose);
                mDialog.show();
                mDialog.setCancelable(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Shows the same exit confirmation as the back key.
     */
    public void goBackImage(View view) {
        try {
            final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View choose = LayoutInflater.from(activity).inflate(R.layout.work_basics_exit, null);
            TextView up = (TextView) choose.findViewById(R.id.true_work_exit);
            TextView value = (TextView) choose.findViewById(R.id.false_work_exit);
            up.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (questionIndex > 0 && workTypeStatus == 3) {
                        sendRecordError();
                    }
                    mDialog.dismiss();
                    activity.finish();

                }
            });
            value.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    mDialog.dismiss();
                }
            });
            mDialog.setContentView(choose);
            mDialog.show();
            mDialog.setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private boolean verifyPermissions(int[] grantResults) {
        // An empty results array counts as all granted, so no warning is shown.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 申请权限
     */
    private void checkPermissions(String... permissions) {
        try {
            // Runtime permissions apply only when both the device and the target SDK are M or
            // higher; otherwise nothing is requested.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList
                        && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    // The method is found by name at run time. Any failure, including lookup, is
                    // swallowed and no request is made.
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});
                    // Request code 0 is the code onRequestPermissionsResult checks.
                    method.invoke(this, array, PERMISSON_REQUESTCODE);
                }
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!verifyPermissions(grantResults)) {
                Toast.makeText(this, "未开权限会导致功能异常", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 获取权限集中需要申请权限的列表
     */
    @TargetApi(23)
    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", new Class[]{String.class});
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale",
                            new Class[]{String.class});
                    // A permission is requested again when it is not granted or when the rationale
                    // should be shown.
                    if ((Integer) checkSelfMethod.invoke(this, new Object[]{perm}) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, new Object[]{perm})) {
                        needRequestPermissonList.add(perm);
                    }
                }
            } catch (Throwable e) {

            }
        }
        return needRequestPermissonList;
    }

}

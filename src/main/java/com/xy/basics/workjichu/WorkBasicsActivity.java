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
import com.xy.zuoyebao.annex.CustomDialog;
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
import android.text.method.DigitsKeyListener;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Toast;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.baidu.speech.EventListener;
import com.baidu.speech.EventManagerFactory;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tt.education.utils.BitmapCompare;
import com.xy.basics.annex.CGRect;
import com.xy.basics.annex.ImageTalkFilterUtil;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.tt.education.utils.LineBoard;
import com.xy.basics.annex.util.AutoCheck;
import com.xy.basics.annex.util.StringPunctuationModel;
import com.xy.basics.annex.util.StringPunctuationUtil;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.annex.finalNumber.FinalCoder;
import com.xy.zuoyebao.annex.util.SPUtils;
import cz.msebera.android.httpclient.Header;
import com.tt.education.view.PointCloudMatchResult;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

// 26，27,44,组合为连线，7,用之前的连线
//功能说明:布置作业，基础模式
/*-***********
 * 题型99-109、131-133
 * ***********/
/**
 * Most recording, countdown and upload state below is kept in instance fields, except the static
 * flags, which outlive any single instance.
 *
 * Activity for answering basics homework questions by voice. The layout depends on busyworkType. A
 * recording is made either through the speech recognizer (speechType "2") or as a plain recording.
 * Each question allows at most three recordings, and the stars awarded depend on which attempt it
 * was.
 *
 * Activity for one work screen. It registers itself as the GestureViewListener of qgv25 in
 * initView, and it also implements the CircleProgressListener and PcmToWavListener callbacks. Many
 * views assigned in initView are not declared in this class, so they are fields inherited from
 * ParentJichuActivity. Changing their names or types there changes what this binding compiles
 * against.
 *
 * Screen for the basic exercises. sendRecord combines the per-part results stored in dataApp under
 * busyworkId and a part code, then sends a record once every part of the homework type is
 * finished.
 *
 * Activity that scores basics homework. Each scoring method splits points into two pools:
 * yuyinSocre for voice-type questions and otherScore for the rest.
 *
 * 作业检测的题型
 * 
 *
 * Builds each question type (timuN) from the questions JSON at questionIndex and scores the
 * matching question type.
 *
 * Builds the question views for types 22 to 30. Each timuNN method reads questions[questionIndex]
 * and fills its views. Any exception is printed and the rest of that method is skipped, so views
 * built before the failure stay on screen.
 *
 * 作业页面					-------基础版
 *
 * Builds the views for each homework question type. Each timuNN method reads
 * questions[questionIndex] and fills one container. Check buttons write the picked value into
 * selected.
 *
 * 练习基础
 *
 * Activity for the basics work questions. It builds fill-in-the-blank and dialogue layouts from
 * JSON questions.
 *
 * This screen shows one homework question at a time. Each timuNN method fills the views for one
 * question type from questions[questionIndex].
 *
 * Builds the views for question types 67 to 71 from the question at questionIndex in questions.
 * Each timuNN method catches every exception, so a malformed question leaves its views partly
 * built instead of crashing.
 *
 * Each timu method reads questions[questionIndex] and fills its own views. Every method catches
 * and prints all exceptions, so a malformed question leaves the screen partly built instead of
 * crashing.
 *
 * This renders question types 110 to 128. Each timuNNN reads questions[questionIndex] and fills
 * the views held for that type.
 *
 * Exercise screen driven by questions[questionIndex] and its questionType id. Gesture results and
 * playback state update the same shared views.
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
    protected List<StudentSoundsTempPath> studentSoundsTempPathList = new ArrayList<>();
    /**
     * Lets the anonymous runnables and listeners refer to the activity without a qualified this.
     */
    private WorkBasicsActivity activity = this;
    private List<TextView> paixuAnswerEditTextList = new ArrayList<>();
    protected int questionIndex = 0;
    private int busyworkType = 1;
    protected JSONArray questions = new JSONArray();
    protected JSONArray errorQuestions = new JSONArray();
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
                        com.alibaba.fastjson.JSONObject resultObj = JSON.parseObject(params);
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

    /**
     * Binds every view of the screen by id and inflates the popup views. It must run after the
     * activity's content view is set, because before that findViewById returns null. The first
     * dereference below would then throw NullPointerException. An id missing from the layout also
     * yields null: views that are dereferenced here fail at once, while the rest fail only at
     * first use. `activity` must already be non-null, since LayoutInflater.from is called on it.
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
        qgv25 = findViewById(R.id.qgv25);
        buttons_ll = findViewById(R.id.buttons_ll);
        // Order matters: qgv25 must already be found above, otherwise this assignment throws
        // NullPointerException. From here on, gesture callbacks from qgv25 reach this activity's
        // GestureViewListener methods.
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

        Thread mThread = new Thread();
        int priority = mThread.getPriority();

        recordBtnBasicsLianDu = findViewById(R.id.recordBtnBasicsLianDu);
        playMySoundsBtn = findViewById(R.id.playMySoundsBtn);
        seek_work_index = findViewById(R.id.seek_work_index);
        // Returning true marks every touch as consumed, so the view's own onTouchEvent never runs.
        // Tapping or dragging seek_work_index therefore has no effect, and its state can change
        // only from code.
        seek_work_index.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Logged once per touch event, so a single drag writes one line for the down
                // event, one for each move and one for the up event.
                Log.d("ACETEST", "监听");
                return true;
            }
        });

        luyin_topimg_noclick = findViewById(R.id.luyin_topimg_noclick);
        // setOnClickListener also makes the view clickable, which is what lets this empty handler
        // absorb taps.
        luyin_topimg_noclick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consumes the click so it does not reach the views below
            }
        });

        // Popup bubbles and arrows for the tap-to-choose questions are inflated, not found in the layout
        basics_view_last_51 = findViewById(R.id.basics_view_last_51);
        // Each inflate call builds a new, independent view tree. A view can have only one parent,
        // so every question gets its own pair from these two layouts rather than sharing one
        // instance. With a null root and attachToRoot false, the inflated root comes back
        // unattached, and its XML layout_* attributes are not turned into LayoutParams. The code
        // that adds it to a parent has to supply them. The casts require the root of
        // dianxuan_pop_item_bg_basics to be a FlexboxLayout and the root of
        // dianxuan_pop_jiantou_bg_basics to be a LinearLayout.
        qll51sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll51 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        // For 143 the bubble is inflated before its arrow. The two are independent instances, so
        // this order has no effect.
        qll143 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qll143sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qtv143 = findViewById(R.id.qtv143);
        qtv51 = findViewById(R.id.qtv51);
        qtvll52srv = findViewById(R.id.qtvll52srv);
        qtv52lltrlt = findViewById(R.id.qtv52lltrlt);
        qtv53lltrlt = findViewById(R.id.qtv53lltrlt);
        qll53 = findViewById(R.id.qll53);
        oll53 = findViewById(R.id.oll53);
        olld53 = findViewById(R.id.olld53);
        qtv54 = findViewById(R.id.qtv54);
        // trueN and falseN are bound as pairs for 54, 63, 76, 80, 104 to 107, 128 and 129.
        true54 = findViewById(R.id.true54);
        false54 = findViewById(R.id.false54);
        qtvll54 = findViewById(R.id.qtvll54);
        sll54 = findViewById(R.id.sll54);
        // Views of one question share a numeric suffix, and seekN, qibN and seektimeN are always
        // bound as a triple. Some questions (57, 58, 66 to 70, 74, 75) have no basics_view_last_N
        // of their own.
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
        // Question 59 gets an inflated popup pair but no basics_view_last_59 lookup.
        qll59sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll59 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qiv60 = findViewById(R.id.qiv60);
        qll60 = findViewById(R.id.qll60);
        basics_view_last_61 = findViewById(R.id.basics_view_last_61);
        qll61sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll61 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv61 = findViewById(R.id.qtv61);
        seek61 = findViewById(R.id.seek61);
        qib61 = findViewById(R.id.qib61);
        seektime61 = findViewById(R.id.seektime61);
        basics_view_last_62 = findViewById(R.id.basics_view_last_62);
        qll62sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll62 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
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
        qll65sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll65 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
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
        // Questions 71 and 112 have two parts each. qllNno1 and qllNno2 go with ollNno1 and
        // ollNno2, plus a qllqllN container and one shared seek triple.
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
        qiv74 = findViewById(R.id.qiv74);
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
        // Question 82 binds seek82 and seektime82 but no qib82.
        seek82 = findViewById(R.id.seek82);
        seektime82 = findViewById(R.id.seektime82);
        qll82 = findViewById(R.id.qll82);
        oll82 = findViewById(R.id.oll82);
        // lable82 is a LinearLayout while lable76 is a TextView. Each field's type must match the
        // element of its id in the layout.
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
        // clock95 is a TextView. Whatever it shows is set elsewhere; this method only binds it.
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
        // Question 106 binds its seek triple and true/false pair without a qtv106 or qiv106.
        seek106 = findViewById(R.id.seek106);
        qib106 = findViewById(R.id.qib106);
        seektime106 = findViewById(R.id.seektime106);
        true106 = findViewById(R.id.true106);
        false106 = findViewById(R.id.false106);
        qtvll107 = findViewById(R.id.qtvll107);
        true107 = findViewById(R.id.true107);
        false107 = findViewById(R.id.false107);
        // basics_view_last_108 and basics_view_last_109 are bound with no other views of the same
        // number.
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
        // qllqll113 and qllqll114 are bound alongside the 113 seek triple, but without qll113 or
        // qll114.
        qllqll113 = findViewById(R.id.qllqll113);
        qllqll114 = findViewById(R.id.qllqll114);
        basics_view_last_115 = findViewById(R.id.basics_view_last_115);
        // Popup pairs are inflated for 115, 116 and 117, the same way as for 51, 59, 61, 62, 65
        // and 143.
        qll115sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll115 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv115 = findViewById(R.id.qtv115);
        seek115 = findViewById(R.id.seek115);
        qib115 = findViewById(R.id.qib115);
        seektime115 = findViewById(R.id.seektime115);
        basics_view_last_116 = findViewById(R.id.basics_view_last_116);
        qll116sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll116 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        // Question 116 has a popup pair and a text view but no seek triple.
        qtv116 = findViewById(R.id.qtv116);
        basics_view_last_117 = findViewById(R.id.basics_view_last_117);
        qll117sanjiao = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_jiantou_bg_basics, null, false);
        qll117 = (FlexboxLayout) LayoutInflater.from(activity).inflate(R.layout.dianxuan_pop_item_bg_basics, null, false);
        qtv117 = findViewById(R.id.qtv117);
        qiv117 = findViewById(R.id.qiv117);
        qll118 = findViewById(R.id.qll118);
        seek118 = findViewById(R.id.seek118);
        qib118 = findViewById(R.id.qib118);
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
        qll135 = findViewById(R.id.qll135);
    }
    private void initOSSClient() {
        OSSPlainTextAKSKCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(dataApp.getOssACCESS_ID(), dataApp.getOssACCESS_KEY());
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(8); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数

        oss = new OSSClient(getApplicationContext(), "https://oss-cn-zhangjiakou.aliyuncs.com", credentialProvider, conf);
    }

    /**
     * 将pcm文件转换成wav文件
     */
    private void audioPCMtoMP3() {
        // Nothing happens when there is no PCM file. The result arrives through the
        // PcmToWavListener callback.
        if (pcmPath != null && new File(pcmPath).exists()) {
            // replace swaps every ".pcm" in the path, not only the extension.
            String fileName = pcmPath.replace(".pcm", ".wav");
            PcmToWavUtil ptwUtil = new PcmToWavUtil();
            ptwUtil.setPcmToWavListener(this);
            ptwUtil.pcmToWav(pcmPath, fileName);
        }
    }

    //下一部题目操作
    private void chuti() {

        // Past the last question, the action depends on workTypeStatus. Values other than 1, 2 or
        // 3 do nothing, and exceptions are only logged.
        if (questionIndex < questions.length()) {
            chutiinfo();
        } else {

            pauseAllSounds();
            if (recordBtn != null) {
                recordBtn.setVisibility(View.INVISIBLE);
            }
            if (recordWithoutSpeechBtn != null) {
                recordWithoutSpeechBtn.setVisibility(View.INVISIBLE);
            }
            if (recordBtnBasicsLianDu != null) {
                recordBtnBasicsLianDu.setVisibility(View.INVISIBLE);
            }

            try {
                if (workTypeStatus == 1) {
                    sendRecord();
                } else if (workTypeStatus == 2) {
                    activity.finish();
                } else if (workTypeStatus == 3) {
                    sendRecordError();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void speechStop() {
        // speeching is checked first, so speechType is only read, and must be non-null, while
        // speech is being received.
        if (speeching && speechType.equals("2")) {//正在接收语音时
            asr.send("asr.stop", "{}", null, 0, 0);   //停止语音
        }
    }

    private void stopRecording() {
        try {
            if (mediaRecorder != null) {
                // The recorder is released and nulled, so a second call skips it. videoView.pause
                // is reached only if nothing above throws.
                mediaRecorder.stop();
                mediaRecorder.release();
                mediaRecorder = null;
                recordFile.exists();
            }
            videoView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    ////录音
    private void startRecording() {
        try {
            // pcmPath must already be set. A NullPointerException from a null path is not among
            // the caught exceptions.
            String fileName = pcmPath.replace(".pcm", ".amr");
            recordFile = new File(fileName);
            mediaRecorder = new MediaRecorder();
            if (recordFile.exists()) {
                recordFile.delete();
            }
            // MediaRecorder requires this order: source, format, encoder, output file, prepare,
            // start.
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
            mediaRecorder.setOutputFile(recordFile.getAbsolutePath());
            // recorded is set before prepare, so it stays true even when prepare or start throws.
            recorded = true;
            mediaRecorder.prepare();
            mediaRecorder.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //跳到下一题后的 页面处理 和 控件初始化
    private void chutiinfo() {
        // All per-question state is cleared before the new question is rendered, so nothing
        // carries over from the previous one.
        maxStar = 0;

        nowPlaySeekBar = null;
        nowPlaySeekBarTime = null;
        soundsUrl = "";
        videoUrl = "";
        wavName = "";
        recordTimes = 0;
        recorded = false;
        rwed = false;
        selected="";
        _wavPublicFilePath = "";

        pauseAllSounds();

        videoView.pause();

        try {
            // Progress is 1-based against a max of the question count, so the last question fills
            // the bar.
            seek_work_index.setMax(questions.length());
            seek_work_index.setProgress(questionIndex + 1);

            if (questionIndex == questions.length() - 1) {
                nextBtn.setBackgroundResource(R.mipmap.next_submit2_basics);
            }

            // The start time is written into the question object itself, and it is overwritten
            // whenever the question is shown again.
            questions.getJSONObject(questionIndex).put("beginTime", format.format(new Date()));  // 打点记录
            rwtimes = 0;
            final JSONObject curQion = questions.getJSONObject(questionIndex);
            noLab.setText((questionIndex + 1) + "");
            titleLab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            titleLab.setText(curQion.getString("name").replace("。", ""));
            subTitleLab.setText(curQion.getString("subName"));
            videoView.setVisibility(View.GONE);
            recordWithoutSpeechBtn.setVisibility(View.GONE);
            recordBtn.setVisibility(View.GONE);
            recordBtnBasicsLianDu.setVisibility(View.GONE);

            viewsHidden();

            int subjectId = curQion.getJSONObject("questionType").getInt("id");
            Log.i("出题TYPE ID",subjectId+"");

            //控件显示
            int vId;
            // Type ids above 50 use a different view id pattern. getIdentifier returns 0 when no
            // such id exists, which is why the lookup below checks for null.
            if (subjectId > 50) {
                vId = activity.getResources().getIdentifier("basics_view_last_" + subjectId, "id", activity.getPackageName());
            } else {
                vId = activity.getResources().getIdentifier("question_view_" + subjectId + "_basics", "id", activity.getPackageName());
                Log.i("出题TYPE ID",subjectId+"");
            }


            if (findViewById(vId) != null) {
                findViewById(vId).setVisibility(View.VISIBLE);
            }
            Log.e("***", "timu" + subjectId);
            Log.e("出题内容",curQion.toString());

            /**
             * 恢复初始界面
             */
            recordBtn.setBackgroundResource(R.mipmap.play1_basics);
            recordBtnBasicsLianDu.setBackgroundResource(R.mipmap.play1_basics);
            recordWithoutSpeechBtn.setBackgroundResource(R.mipmap.play1_basics);
            luyin_topimg_noclick.setVisibility(View.GONE);
            recordIsWorkingFlag = false;
            playMySoundsBtn.setVisibility(View.GONE);
            playMySoundsBtn.setImageResource(R.mipmap.smile1);
            pcmPath = null;
            Log.e("questionTypeId", subjectId + "");
            // The method name is built from the question type, so every type needs a public
            // no-argument method timuN on the runtime class. getMethod finds only public methods.
            // If none matches, the catch below swallows the error and the duration and next-button
            // steps are skipped.
            Method curMethod = activity.getClass().getMethod("timu" + subjectId);
            curMethod.invoke(activity);
            // This runs after the timu method, so any duration set inside it is overwritten here.
            duration = 0;
            //解析语音秒数  录音控件时间控制
            if (curQion.has("soundAnswer") && !curQion.getString("soundAnswer").equals("null")) {
                JSONObject soundQuestion = curQion.getJSONObject("soundAnswer");
                if (soundQuestion.has("duration")) {
                    duration = (int) Math.round(soundQuestion.getDouble("duration") * 1000);
                }
                if (duration == 0) {
                    duration += 10000;
                }
                duration += 3000;
            } else {
                // This takes the longest sound plus 3000 ms. A zero-length sound gives 3000, which
                // is raised to 9000. An empty array leaves duration at 0.
                JSONArray sounds = curQion.getJSONArray("sounds");
                for (int i = 0; i < sounds.length(); i++) {
                    JSONObject sound = sounds.getJSONObject(i);
                    if ((int) Math.round(sound.getDouble("duration") * 1000) + 3000 > duration) {
                        duration = (int) Math.round(sound.getDouble("duration") * 1000) + 3000;
                        if (duration == 3000) {
                            duration += 6000;
                        }
                    }
                }
            }
            nextBtn.setVisibility(View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }


    //大星星动画
    public void daXing(int i) {
        Resources resources = getResources();
        String packageName = getPackageName();
        // getIdentifier returns 0 when no starN image exists.
        int identifier = resources.getIdentifier("star" + i, "mipmap", packageName);
        start_iv.setImageResource(identifier);
        start_rl.setVisibility(View.VISIBLE);
        // The Handler binds to the calling thread's looper. Each call schedules its own hide after
        // 1500 ms, so an earlier timer can hide a later star early.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                start_rl.setVisibility(View.GONE);
            }
        }, 1500);
    }

    // 统计星数，收集各部分的题目和错题，计算得分后提交记录
    protected void sendRecord() throws Exception {
        Log.i("先提交音频", "开始");
        //直接返回不在执行
        if (!submit) {
            activity.finish();
            return;
        }
        Integer total = 0;
        for (int i = 0; i < questions.length(); i++) {
            int star = questions.getJSONObject(i).getInt("star");
            total += star;
        }
        //没有题目时不处理
        if (questions.length() * 3 == 0) {
            return;
        }
        // Each question carries up to 3 stars, and the average is scaled to 0..5. For example, 4
        // questions with 9 stars give 9 / 12 * 5 = 3.75, which rounds to 4. This per-part value is
        // what setStar saves; it is replaced later by the star derived from the overall score.
        Integer star = (int) Math.round((total * 1.0 / (questions.length() * 3)) * 5);
        if (star > 0) {
            star = star > 5 ? 5 : star;
        }
        List<StudentSoundsTempPath> newStudentSoundsTempPathList = new ArrayList<StudentSoundsTempPath>();
        dataApp.setStar(busyworkId, classify, star);
        // This part must be marked finished and have its JSON stored before the branches below
        // read the parts back. Otherwise the getFinished checks would not count the current part,
        // and no record would be sent after its last part.
        dataApp.setFinished(busyworkId, classify);
        dataApp.setUnfinishedBasicsJS(busyworkId, classify, dataApp.getUnfinishedBasics(busyworkId, classify), star, total);
        JSONArray newQuestions = new JSONArray();
        JSONArray newErrorQuestionsJS = new JSONArray();
        // The stored flag reads false until the first complete submission, and that submission
        // sets it to true. So "!isFirstCommit" marks the first send, which carries every part.
        // Later sends carry only the part that matches classify.
        boolean isFirstCommit = dataApp.getIsFirstCommit(busyworkId);
        // Read once, before any branch sets the flag, so the value passed to addRecord is the
        // state before this send.
        Log.i("是否第一次提交", isFirstCommit + "---bid");
        boolean isAllFinished = false;
        // Error questions are merged from every part on both first and later sends. The questions
        // and audio paths depend on whether this is the first send.
        if (type == 5 || type == 11) {
            JSONObject aJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 3);
            JSONObject bJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 4);
            JSONObject cJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 5);
            // A part with no stored JSON, or one not yet finished, leaves isAllFinished false. In
            // that case no score is computed and no record is sent; the screen only closes.
            if (aJSConents != null && dataApp.getFinished(busyworkId, 3)
                    && bJSConents != null && dataApp.getFinished(busyworkId, 4)
                    && cJSConents != null && dataApp.getFinished(busyworkId, 5)) {//A B C都回完成
                JSONArray aJSErrorQuestionsJS = aJSConents.getJSONArray("errorQuestions");//错题
                for (int i = 0; i < aJSErrorQuestionsJS.length(); i++) {
                    newErrorQuestionsJS.put(aJSErrorQuestionsJS.get(i));
                }
                JSONArray bJSErrorQuestionsJS = bJSConents.getJSONArray("errorQuestions");
                for (int i = 0; i < bJSErrorQuestionsJS.length(); i++) {
                    newErrorQuestionsJS.put(bJSErrorQuestionsJS.get(i));
                }
                JSONArray cJSErrorQuestionsJS = cJSConents.getJSONArray("errorQuestions");
                for (int i = 0; i < cJSErrorQuestionsJS.length(); i++) {
                    newErrorQuestionsJS.put(cJSErrorQuestionsJS.get(i));
                }
                // All three parts are sent together, in A, B, C order, so the merged question list
                // keeps part order.
                if (!isFirstCommit) {//是第一次提交
                    dataApp.setIsFirstCommit(busyworkId, true);
                    JSONArray aJS = aJSConents.getJSONArray("questions");//题
                    for (int i = 0; i < aJS.length(); i++) {
                        newQuestions.put(aJS.get(i));
                    }
                    JSONArray bJS = bJSConents.getJSONArray("questions");
                    for (int i = 0; i < bJS.length(); i++) {
                        newQuestions.put(bJS.get(i));
                    }
                    JSONArray cJS = cJSConents.getJSONArray("questions");
                    for (int i = 0; i < cJS.length(); i++) {
                        newQuestions.put(cJS.get(i));
                    }
                    String aStudentSoundsTempPathListJS = aJSConents.getString("studentSoundsTempPathList");//音频地址
                    // A blank path list adds no audio for that part.
                    if (aStudentSoundsTempPathListJS != null && !aStudentSoundsTempPathListJS.equals("")) {
                        // fastjson parses the stored text into typed path objects, which are then
                        // appended to the merged list.
                        List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(aStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频A加入
                    }
                    String bStudentSoundsTempPathListJS = bJSConents.getString("studentSoundsTempPathList");
                    if (bStudentSoundsTempPathListJS != null && !bStudentSoundsTempPathListJS.equals("")) {
                        List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(bStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频B加入
                    }
                    String cStudentSoundsTempPathListJS = cJSConents.getString("studentSoundsTempPathList");
                    if (cStudentSoundsTempPathListJS != null && !cStudentSoundsTempPathListJS.equals("")) {
                        List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(cStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频C加入
                    }
                } else {//再次提交
                    // Only the part named by classify is sent. A classify value outside this
                    // type's codes adds no questions and leaves index unchanged.
                    switch (classify) {
                        case 3:
                            index = 1;
                            JSONArray aJS = aJSConents.getJSONArray("questions");//题
                            for (int i = 0; i < aJS.length(); i++) {
                                newQuestions.put(aJS.get(i));
                            }
                            String aStudentSoundsTempPathListJS = aJSConents.getString("studentSoundsTempPathList");//音频地址
                            if (aStudentSoundsTempPathListJS != null && !aStudentSoundsTempPathListJS.equals("")) {
                                List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(aStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频A加入
                            }
                            break;
                        case 4:
                            index = 2;
                            JSONArray bJS = bJSConents.getJSONArray("questions");
                            for (int i = 0; i < bJS.length(); i++) {
                                newQuestions.put(bJS.get(i));
                            }
                            String bStudentSoundsTempPathListJS = bJSConents.getString("studentSoundsTempPathList");
                            if (bStudentSoundsTempPathListJS != null && !bStudentSoundsTempPathListJS.equals("")) {
                                List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(bStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频B加入
                            }
                            break;
                        case 5:
                            index = 3;
                            JSONArray cJS = cJSConents.getJSONArray("questions");
                            for (int i = 0; i < cJS.length(); i++) {
                                newQuestions.put(cJS.get(i));
                            }
                            String cStudentSoundsTempPathListJS = cJSConents.getString("studentSoundsTempPathList");
                            if (cStudentSoundsTempPathListJS != null && !cStudentSoundsTempPathListJS.equals("")) {
                                List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(cStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频C加入
                            }
                            break;
                    }
                    // The question counts of all three parts are recorded even though only one
                    // part's questions are sent.
                    firstCount = aJSConents.getJSONArray("questions").length();
                    secondCount = bJSConents.getJSONArray("questions").length();
                    thirdCount = cJSConents.getJSONArray("questions").length();
                }
                isAllFinished = true;
            }
            // The stars of all three parts are joined in A, B, C order, for example "3,5,2". This
            // happens whether or not every part is finished.
            starNum = String.valueOf(dataApp.getStar(busyworkId, 3) + "," + dataApp.getStar(busyworkId, 4) + "," + dataApp.getStar(busyworkId, 5));
        } else if (type == 6 && scheduleName.indexOf("阅读") != -1) {
            index = 0;
            JSONObject aJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 17);
            // Error questions are read here before the finished check, unlike the other branches.
            JSONArray aJSErrorQuestionsJS = aJSConents.getJSONArray("errorQuestions");//错题
            for (int i = 0; i < aJSErrorQuestionsJS.length(); i++) {
                newErrorQuestionsJS.put(aJSErrorQuestionsJS.get(i));
            }
            // Questions and audio are taken only when part 17 is finished. This branch does not
            // use the first-commit flag or the per-part counts.
            if (aJSConents != null && dataApp.getFinished(busyworkId, 17)) {
                JSONArray aJS = aJSConents.getJSONArray("questions");//题
                for (int i = 0; i < aJS.length(); i++) {
                    newQuestions.put(aJS.get(i));
                }
                String aStudentSoundsTempPathListJS = aJSConents.getString("studentSoundsTempPathList");//音频地址
                if (aStudentSoundsTempPathListJS != null && !aStudentSoundsTempPathListJS.equals("")) {
                    List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(aStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                    });
                    newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频A加入
                }
                isAllFinished = true;
            }
            // The single part's star goes in the middle slot, so starNum keeps its three-slot
            // shape, for example "0,4,0".
            starNum = "0," + dataApp.getStar(busyworkId, 17) + ",0";
        } else if (type == 6 && scheduleName.indexOf("阅读") == -1) {
            JSONObject aJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 6);
            JSONObject bJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 7);
            JSONObject cJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 8);
            if (aJSConents != null && dataApp.getFinished(busyworkId, 6)
                    && bJSConents != null && dataApp.getFinished(busyworkId, 7)
                    && cJSConents != null && dataApp.getFinished(busyworkId, 8)) {//A B C都回完成
                JSONArray aJSErrorQuestionsJS = aJSConents.getJSONArray("errorQuestions");//错题
                for (int i = 0; i < aJSErrorQuestionsJS.length(); i++) {
                    newErrorQuestionsJS.put(aJSErrorQuestionsJS.get(i));
                }
                JSONArray bJSErrorQuestionsJS = bJSConents.getJSONArray("errorQuestions");
                for (int i = 0; i < bJSErrorQuestionsJS.length(); i++) {
                    newErrorQuestionsJS.put(bJSErrorQuestionsJS.get(i));
                }
                JSONArray cJSErrorQuestionsJS = cJSConents.getJSONArray("errorQuestions");
                for (int i = 0; i < cJSErrorQuestionsJS.length(); i++) {
                    newErrorQuestionsJS.put(cJSErrorQuestionsJS.get(i));
                }
                // First complete submission for parts 6, 7 and 8. All parts are merged in order,
                // and the flag is set so later sends go through the switch.
                if (!isFirstCommit) {//是第一次提交
                    dataApp.setIsFirstCommit(busyworkId, true);
                    JSONArray aJS = aJSConents.getJSONArray("questions");//题
                    for (int i = 0; i < aJS.length(); i++) {
                        newQuestions.put(aJS.get(i));
                    }
                    JSONArray bJS = bJSConents.getJSONArray("questions");
                    for (int i = 0; i < bJS.length(); i++) {
                        newQuestions.put(bJS.get(i));
                    }
                    JSONArray cJS = cJSConents.getJSONArray("questions");
                    for (int i = 0; i < cJS.length(); i++) {
                        newQuestions.put(cJS.get(i));
                    }
                    String aStudentSoundsTempPathListJS = aJSConents.getString("studentSoundsTempPathList");//音频地址
                    if (aStudentSoundsTempPathListJS != null && !aStudentSoundsTempPathListJS.equals("")) {
                        List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(aStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频A加入
                    }
                    String bStudentSoundsTempPathListJS = bJSConents.getString("studentSoundsTempPathList");
                    if (bStudentSoundsTempPathListJS != null && !bStudentSoundsTempPathListJS.equals("")) {
                        List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(bStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频B加入
                    }
                    String cStudentSoundsTempPathListJS = cJSConents.getString("studentSoundsTempPathList");
                    if (cStudentSoundsTempPathListJS != null && !cStudentSoundsTempPathListJS.equals("")) {
                        List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(cStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频C加入
                    }
                } else {//再次提交
                    // Only the part named by classify is sent: 6, 7 or 8, at position 1, 2 or 3.
                    switch (classify) {
                        case 6:
                            index = 1;
                            JSONArray aJS = aJSConents.getJSONArray("questions");//题
                            for (int i = 0; i < aJS.length(); i++) {
                                newQuestions.put(aJS.get(i));
                            }
                            String aStudentSoundsTempPathListJS = aJSConents.getString("studentSoundsTempPathList");//音频地址
                            if (aStudentSoundsTempPathListJS != null && !aStudentSoundsTempPathListJS.equals("")) {
                                List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(aStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频A加入
                            }
                            break;
                        case 7:
                            index = 2;
                            JSONArray bJS = bJSConents.getJSONArray("questions");
                            for (int i = 0; i < bJS.length(); i++) {
                                newQuestions.put(bJS.get(i));
                            }
                            String bStudentSoundsTempPathListJS = bJSConents.getString("studentSoundsTempPathList");
                            if (bStudentSoundsTempPathListJS != null && !bStudentSoundsTempPathListJS.equals("")) {
                                List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(bStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频B加入
                            }
                            break;
                        case 8:
                            index = 3;
                            JSONArray cJS = cJSConents.getJSONArray("questions");
                            for (int i = 0; i < cJS.length(); i++) {
                                newQuestions.put(cJS.get(i));
                            }
                            String cStudentSoundsTempPathListJS = cJSConents.getString("studentSoundsTempPathList");
                            if (cStudentSoundsTempPathListJS != null && !cStudentSoundsTempPathListJS.equals("")) {
                                List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(cStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频C加入
                            }
                            break;
                    }
                    firstCount = aJSConents.getJSONArray("questions").length();
                    secondCount = bJSConents.getJSONArray("questions").length();
                    thirdCount = cJSConents.getJSONArray("questions").length();
                }
                isAllFinished = true;
            }
            starNum = String.valueOf(dataApp.getStar(busyworkId, 6) + "," + dataApp.getStar(busyworkId, 7) + "," + dataApp.getStar(busyworkId, 8));
        } else if (type == 7) {
            JSONObject aJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 9);
            JSONObject bJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 10);
            JSONObject cJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 11);
            if (aJSConents != null && dataApp.getFinished(busyworkId, 9)
                    && bJSConents != null && dataApp.getFinished(busyworkId, 10)
                    && cJSConents != null && dataApp.getFinished(busyworkId, 11)) {//A B C都回完成
                JSONArray aJSErrorQuestionsJS = aJSConents.getJSONArray("errorQuestions");//错题
                for (int i = 0; i < aJSErrorQuestionsJS.length(); i++) {
                    newErrorQuestionsJS.put(aJSErrorQuestionsJS.get(i));
                }
                JSONArray bJSErrorQuestionsJS = bJSConents.getJSONArray("errorQuestions");
                for (int i = 0; i < bJSErrorQuestionsJS.length(); i++) {
                    newErrorQuestionsJS.put(bJSErrorQuestionsJS.get(i));
                }
                JSONArray cJSErrorQuestionsJS = cJSConents.getJSONArray("errorQuestions");
                for (int i = 0; i < cJSErrorQuestionsJS.length(); i++) {
                    newErrorQuestionsJS.put(cJSErrorQuestionsJS.get(i));
                }
                // First complete submission for parts 9, 10 and 11. All parts are merged in order.
                if (!isFirstCommit) {//是第一次提交
                    dataApp.setIsFirstCommit(busyworkId, true);
                    JSONArray aJS = aJSConents.getJSONArray("questions");//题
                    for (int i = 0; i < aJS.length(); i++) {
                        newQuestions.put(aJS.get(i));
                    }
                    JSONArray bJS = bJSConents.getJSONArray("questions");
                    for (int i = 0; i < bJS.length(); i++) {
                        newQuestions.put(bJS.get(i));
                    }
                    JSONArray cJS = cJSConents.getJSONArray("questions");
                    for (int i = 0; i < cJS.length(); i++) {
                        newQuestions.put(cJS.get(i));
                    }
                    String aStudentSoundsTempPathListJS = aJSConents.getString("studentSoundsTempPathList");//音频地址
                    if (aStudentSoundsTempPathListJS != null && !aStudentSoundsTempPathListJS.equals("")) {
                        List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(aStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频A加入
                    }
                    String bStudentSoundsTempPathListJS = bJSConents.getString("studentSoundsTempPathList");
                    if (bStudentSoundsTempPathListJS != null && !bStudentSoundsTempPathListJS.equals("")) {
                        List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(bStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频B加入
                    }
                    String cStudentSoundsTempPathListJS = cJSConents.getString("studentSoundsTempPathList");
                    if (cStudentSoundsTempPathListJS != null && !cStudentSoundsTempPathListJS.equals("")) {
                        List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(cStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频C加入
                    }
                } else {//再次提交
                    // Only the part named by classify is sent: 9, 10 or 11, at position 1, 2 or 3.
                    switch (classify) {
                        case 9:
                            index = 1;
                            JSONArray aJS = aJSConents.getJSONArray("questions");//题
                            for (int i = 0; i < aJS.length(); i++) {
                                newQuestions.put(aJS.get(i));
                            }
                            String aStudentSoundsTempPathListJS = aJSConents.getString("studentSoundsTempPathList");//音频地址
                            if (aStudentSoundsTempPathListJS != null && !aStudentSoundsTempPathListJS.equals("")) {
                                List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(aStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频A加入
                            }
                            break;
                        case 10:
                            index = 2;
                            JSONArray bJS = bJSConents.getJSONArray("questions");
                            for (int i = 0; i < bJS.length(); i++) {
                                newQuestions.put(bJS.get(i));
                            }
                            String bStudentSoundsTempPathListJS = bJSConents.getString("studentSoundsTempPathList");
                            if (bStudentSoundsTempPathListJS != null && !bStudentSoundsTempPathListJS.equals("")) {
                                List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(bStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频B加入
                            }
                            break;
                        case 11:
                            index = 3;
                            JSONArray cJS = cJSConents.getJSONArray("questions");
                            for (int i = 0; i < cJS.length(); i++) {
                                newQuestions.put(cJS.get(i));
                            }
                            String cStudentSoundsTempPathListJS = cJSConents.getString("studentSoundsTempPathList");
                            if (cStudentSoundsTempPathListJS != null && !cStudentSoundsTempPathListJS.equals("")) {
                                List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(cStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频C加入
                            }
                            break;
                    }
                    firstCount = aJSConents.getJSONArray("questions").length();
                    secondCount = bJSConents.getJSONArray("questions").length();
                    thirdCount = cJSConents.getJSONArray("questions").length();
                }
                isAllFinished = true;
            }
            starNum = String.valueOf(dataApp.getStar(busyworkId, 9) + "," + dataApp.getStar(busyworkId, 10) + "," + dataApp.getStar(busyworkId, 11));
        } else if (type == 8) {
            JSONObject aJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 12);
            JSONObject bJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 13);
            if (aJSConents != null && dataApp.getFinished(busyworkId, 12)
                    && bJSConents != null && dataApp.getFinished(busyworkId, 13)) {//A B都回完成
                JSONArray aJSErrorQuestionsJS = aJSConents.getJSONArray("errorQuestions");//错题
                for (int i = 0; i < aJSErrorQuestionsJS.length(); i++) {
                    newErrorQuestionsJS.put(aJSErrorQuestionsJS.get(i));
                }
                JSONArray bJSErrorQuestionsJS = bJSConents.getJSONArray("errorQuestions");
                for (int i = 0; i < bJSErrorQuestionsJS.length(); i++) {
                    newErrorQuestionsJS.put(bJSErrorQuestionsJS.get(i));
                }
                // First complete submission for parts 12 and 13. Both parts are merged in order.
                if (!isFirstCommit) {//是第一次提交
                    dataApp.setIsFirstCommit(busyworkId, true);
                    JSONArray aJS = aJSConents.getJSONArray("questions");//题
                    for (int i = 0; i < aJS.length(); i++) {
                        newQuestions.put(aJS.get(i));
                    }
                    JSONArray bJS = bJSConents.getJSONArray("questions");
                    for (int i = 0; i < bJS.length(); i++) {
                        newQuestions.put(bJS.get(i));
                    }
                    String aStudentSoundsTempPathListJS = aJSConents.getString("studentSoundsTempPathList");//音频地址
                    if (aStudentSoundsTempPathListJS != null && !aStudentSoundsTempPathListJS.equals("")) {
                        List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(aStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频A加入
                    }
                    String bStudentSoundsTempPathListJS = bJSConents.getString("studentSoundsTempPathList");
                    if (bStudentSoundsTempPathListJS != null && !bStudentSoundsTempPathListJS.equals("")) {
                        List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(bStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频B加入
                    }
                } else {//再次提交
                    // Only the part named by classify is sent: 12 or 13, at position 1 or 2.
                    switch (classify) {
                        case 12:
                            index = 1;
                            JSONArray aJS = aJSConents.getJSONArray("questions");//题
                            for (int i = 0; i < aJS.length(); i++) {
                                newQuestions.put(aJS.get(i));
                            }
                            String aStudentSoundsTempPathListJS = aJSConents.getString("studentSoundsTempPathList");//音频地址
                            if (aStudentSoundsTempPathListJS != null && !aStudentSoundsTempPathListJS.equals("")) {
                                List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(aStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频A加入
                            }
                            break;
                        case 13:
                            index = 2;
                            JSONArray bJS = bJSConents.getJSONArray("questions");
                            for (int i = 0; i < bJS.length(); i++) {
                                newQuestions.put(bJS.get(i));
                            }
                            String bStudentSoundsTempPathListJS = bJSConents.getString("studentSoundsTempPathList");
                            if (bStudentSoundsTempPathListJS != null && !bStudentSoundsTempPathListJS.equals("")) {
                                List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(bStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频B加入
                            }
                            break;
                    }
                    firstCount = aJSConents.getJSONArray("questions").length();
                    secondCount = bJSConents.getJSONArray("questions").length();
                }
                isAllFinished = true;
            }
            // Two-part star list, for example "4,2".
            starNum = String.valueOf(dataApp.getStar(busyworkId, 12) + "," + dataApp.getStar(busyworkId, 13));
        } else if (type == 9) {
            JSONObject aJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 14);
            JSONObject bJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 15);
            JSONObject cJSConents = dataApp.getUnfinishedBasicsJS(busyworkId, 16);
            if (aJSConents != null && dataApp.getFinished(busyworkId, 14)
                    && bJSConents != null && dataApp.getFinished(busyworkId, 15)
                    && cJSConents != null && dataApp.getFinished(busyworkId, 16)) {//A B C都回完成
                JSONArray aJSErrorQuestionsJS = aJSConents.getJSONArray("errorQuestions");//错题
                for (int i = 0; i < aJSErrorQuestionsJS.length(); i++) {
                    newErrorQuestionsJS.put(aJSErrorQuestionsJS.get(i));
                }
                JSONArray bJSErrorQuestionsJS = bJSConents.getJSONArray("errorQuestions");
                for (int i = 0; i < bJSErrorQuestionsJS.length(); i++) {
                    newErrorQuestionsJS.put(bJSErrorQuestionsJS.get(i));
                }
                JSONArray cJSErrorQuestionsJS = cJSConents.getJSONArray("errorQuestions");
                for (int i = 0; i < cJSErrorQuestionsJS.length(); i++) {
                    newErrorQuestionsJS.put(cJSErrorQuestionsJS.get(i));
                }
                // First complete submission for parts 14, 15 and 16. All parts are merged in
                // order.
                if (!isFirstCommit) {//是第一次提交
                    dataApp.setIsFirstCommit(busyworkId, true);
                    JSONArray aJS = aJSConents.getJSONArray("questions");//题
                    for (int i = 0; i < aJS.length(); i++) {
                        newQuestions.put(aJS.get(i));
                    }
                    JSONArray bJS = bJSConents.getJSONArray("questions");
                    for (int i = 0; i < bJS.length(); i++) {
                        newQuestions.put(bJS.get(i));
                    }
                    JSONArray cJS = cJSConents.getJSONArray("questions");
                    for (int i = 0; i < cJS.length(); i++) {
                        newQuestions.put(cJS.get(i));
                    }
                    String aStudentSoundsTempPathListJS = aJSConents.getString("studentSoundsTempPathList");//音频地址
                    if (aStudentSoundsTempPathListJS != null && !aStudentSoundsTempPathListJS.equals("")) {
                        List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(aStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频A加入
                    }
                    String bStudentSoundsTempPathListJS = bJSConents.getString("studentSoundsTempPathList");
                    if (bStudentSoundsTempPathListJS != null && !bStudentSoundsTempPathListJS.equals("")) {
                        List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(bStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频B加入
                    }
                    String cStudentSoundsTempPathListJS = cJSConents.getString("studentSoundsTempPathList");
                    if (cStudentSoundsTempPathListJS != null && !cStudentSoundsTempPathListJS.equals("")) {
                        List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(cStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                        });
                        newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频C加入
                    }
                } else {//再次提交
                    // Only the part named by classify is sent: 14, 15 or 16, at position 1, 2 or
                    // 3.
                    switch (classify) {
                        case 14:
                            index = 1;
                            JSONArray aJS = aJSConents.getJSONArray("questions");//题
                            for (int i = 0; i < aJS.length(); i++) {
                                newQuestions.put(aJS.get(i));
                            }
                            String aStudentSoundsTempPathListJS = aJSConents.getString("studentSoundsTempPathList");//音频地址
                            if (aStudentSoundsTempPathListJS != null && !aStudentSoundsTempPathListJS.equals("")) {
                                List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(aStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频A加入
                            }
                            break;
                        case 15:
                            index = 2;
                            JSONArray bJS = bJSConents.getJSONArray("questions");
                            for (int i = 0; i < bJS.length(); i++) {
                                newQuestions.put(bJS.get(i));
                            }
                            String bStudentSoundsTempPathListJS = bJSConents.getString("studentSoundsTempPathList");
                            if (bStudentSoundsTempPathListJS != null && !bStudentSoundsTempPathListJS.equals("")) {
                                List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(bStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频B加入
                            }
                            break;

                        case 16:
                            index = 3;
                            JSONArray cJS = cJSConents.getJSONArray("questions");
                            for (int i = 0; i < cJS.length(); i++) {
                                newQuestions.put(cJS.get(i));
                            }
                            String cStudentSoundsTempPathListJS = cJSConents.getString("studentSoundsTempPathList");
                            if (cStudentSoundsTempPathListJS != null && !cStudentSoundsTempPathListJS.equals("")) {
                                List<StudentSoundsTempPath> studentSoundsTempPathList = com.alibaba.fastjson.JSON.parseObject(cStudentSoundsTempPathListJS, new TypeReference<List<StudentSoundsTempPath>>() {
                                });
                                newStudentSoundsTempPathList.addAll(studentSoundsTempPathList);//音频C加入
                            }
                            break;
                    }
                    firstCount = aJSConents.getJSONArray("questions").length();
                    secondCount = bJSConents.getJSONArray("questions").length();
                    thirdCount = cJSConents.getJSONArray("questions").length();
                }
                isAllFinished = true;
            }
            starNum = String.valueOf(dataApp.getStar(busyworkId, 14) + "," + dataApp.getStar(busyworkId, 15) + "," + dataApp.getStar(busyworkId, 16));
        }
        // type and classProperty must be non-null here, because == against an int literal unboxes
        // them. The first matching branch wins, so order matters where conditions overlap; for
        // example, classProperty 14 with type 5 is handled by the first branch. The weights passed
        // in each call sum to 1. If no branch matches, the score stays 0 and the star becomes 0.
        if (isAllFinished) {
            int score = 0;
            if ((classProperty == 5 || classProperty == 6||classProperty == 14) && type == 5) {
                // The three weights apply to parts A, B and C in the same order as the stored
                // parts.
                score = basic_word(0.2f, 0.35f, 0.45f);
            } else if ((classProperty == 5 || classProperty == 6) && type == 6) {
                score = basic_text(0.3f, 0.5f, 0.2f);
            } else if ((classProperty == 8 || classProperty == 9) && type == 5) {
                score = basic_word(0.2f, 0.35f, 0.45f);
            }else if ((classProperty == 8 || classProperty == 9) && type == 6) {
                score = basic_text(0.35f, 0.45f, 0.2f);
            } else if (classProperty == 7 && type == 6) {
                score = basic_text(0.6f, 0.2f, 0.2f);
            } else if (classProperty == 10 && type == 6 && scheduleName.indexOf("阅读") == -1) {
                score = basic_text(0.5f, 0.3f, 0.2f);
            } else if (classProperty == 10 && type == 6 && scheduleName.indexOf("阅读") != -1) {
                // The reading exercise has a single part, so no weights are passed.
                score = basic6_text();
            } else if (type == 7) {
                score = mid_phonics(0.4f, 0.3f, 0.3f);
            } else if (type == 8) {
                // Two weights for the two parts of type 8.
                score = mid_word(0.4f, 0.6f);
            } else if (type == 9) {
                score = mid_main(0.2f, 0.4f, 0.4f);
            }else if (classProperty == 15&&type == 11) {
                score = basic_word(0.2f, 0.35f, 0.45f);
            }

            Log.e("Corin计算分数", "最后得分为：" + score);

            //按分数段换算星级
            if(score>=10 && score <=29)
                star = 1;
            else if(score>=30 && score <=49)
                star = 2;
            else if(score>=50 && score <=69)
                star = 3;
            else if(score>=70 && score<=89)
                star = 4;
            else if(score>=90)
                star = 5;
            else
                star = 0;

            // The overall star goes in front of the per-part stars. For example, an overall 4 with
            // parts "3,5,2" gives "4,3,5,2".
            starNum = star + ","+starNum;

            // Every merged question gets a "questionId" copied from its "id". org.json's getString
            // throws a JSONException if a question has no "id", and that exception leaves this
            // method before finish is called.
            for (int i = 0; i < newQuestions.length(); i++) {
                JSONObject question = newQuestions.getJSONObject(i);
                question.put("questionId", question.getString("id"));
            }
            Log.i("先提交音频", "1");
            // The error count is taken over the merged error questions of all parts, even on a
            // resubmission that sends only one part's questions.
            addRecord(newErrorQuestionsJS.length(), score, newQuestions, isFirstCommit, false, studentSoundsTempPathList);
        }
        // Reached on every path that gets this far, whether or not a record was sent. The
        // empty-question return above does not reach it.
        activity.finish();
    }


    /**
     * Joins the ids with commas and no trailing comma, so [12, 15, 20] becomes "12,15,20". An
     * empty list passes an empty string to addRecordError. A null list throws before the call, and
     * the exception is only printed.
     */
    void sendRecordError() {

        try {
            String sss = "";
            for (int i = 0; i < trueAnswerQuestionIdsList.size(); i++) {
                if (i != trueAnswerQuestionIdsList.size() - 1) {
                    sss += trueAnswerQuestionIdsList.get(i) + ",";
                } else {
                    sss += trueAnswerQuestionIdsList.get(i);
                }
            }
            addRecordError(sss);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Hides views 1 to 143. Numbers 1 to 50 use the name question_view_<i>_basics and 51 to 143
     * use basics_view_last_<i>. Names are resolved at runtime, so a name that does not resolve, or
     * a view not in the current layout, is skipped by the null check instead of throwing.
     */
    private void viewsHidden() {
        for (int i = 1; i < 144; i++) {
            if (i > 50) {
                int id = activity.getResources().getIdentifier("basics_view_last_" + i, "id", activity.getPackageName());
                if (findViewById(id) != null) {
                    findViewById(id).setVisibility(View.GONE);
                }
            } else {
                int id = activity.getResources().getIdentifier("question_view_" + i + "_basics", "id", activity.getPackageName());
                if (findViewById(id) != null) {
                    findViewById(id).setVisibility(View.GONE);
                }
            }

        }
    }

    // 基础得分
    int basic_word(Float basic_phonics_score, Float basic_phonics_score1, Float basic_phonics_score2) throws Exception {
        int basic_score = 0;
        Float score123 = 0.0f;// 分数统计
        Float per_score = 0.0f;// 每题多少分
        // Groups 3, 4 and 5 are merged into one list in that order. Their non-voice counts go to
        // n_1, n_2 and n_3, and classify 3, 4 and 5 later select the matching count and weight.
        JSONObject basic_json = dataApp.getUnfinishedBasicsJS(busyworkId, 3);
        JSONObject basic_json1 = dataApp.getUnfinishedBasicsJS(busyworkId, 4);
        JSONObject basic_json2 = dataApp.getUnfinishedBasicsJS(busyworkId, 5);
        JSONArray questions = new JSONArray();
        // 记录音音题的总个数
        float n_yuyin = 0.0f;
        // 每个组非音音题的个数
        float n_1 = 0.0f;
        float n_2 = 0.0f;
        float n_3 = 0.0f;
        // A null group is skipped and adds no questions or counts. A present group needs a
        // "questions" array, and each question needs a "questionType" object with int answerType
        // and id. Otherwise getJSONArray, getJSONObject or getInt throws JSONException out of the
        // method.
        if (basic_json != null) {
            JSONArray basic_json_arr = basic_json.getJSONArray("questions");// 该项目的所有题目

            // 添加到question里
            for (int i = 0; i < basic_json_arr.length(); i++) {
                questions.put(basic_json_arr.get(i));
            }

            for (int i = 0; i < basic_json_arr.length(); i++) {
                JSONObject questionType = basic_json_arr.getJSONObject(i).getJSONObject("questionType");
                // A question is voice-type when answerType is 2, 5 or 6, or questionType id is 79,
                // 85, 89 or 90. The same test is repeated in every pass and in every scoring
                // method. The counts and the shares only agree while all copies stay identical.
                if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5
                        || questionType.getInt("answerType") == 6 || questionType.getInt("id") == 79
                        || questionType.getInt("id") == 85
                        || questionType.getInt("id") == 89 || questionType.getInt("id") == 90) {// 为音音答案类型
                    n_yuyin++;
                } else {
                    n_1++;
                }
            }


        }
        if (basic_json1 != null) {
            JSONArray basic_json_arr = basic_json1.getJSONArray("questions");
            //添加到question里
            for (int i = 0; i < basic_json_arr.length(); i++) {
                questions.put(basic_json_arr.get(i));
            }

            for (int i = 0; i < basic_json_arr.length(); i++) {
                JSONObject questionType = basic_json_arr.getJSONObject(i).getJSONObject("questionType");
                if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5
                        || questionType.getInt("answerType") == 6 || questionType.getInt("id") == 79
                        || questionType.getInt("id") == 85
                        || questionType.getInt("id") == 89 || questionType.getInt("id") == 90) {// 为音音答案类型
                    n_yuyin++;
                } else {
                    n_2++;
                }
            }


        }
        if (basic_json2 != null) {
            JSONArray basic_json_arr = basic_json2.getJSONArray("questions");
            //添加到question里
            for (int i = 0; i < basic_json_arr.length(); i++) {
                questions.put(basic_json_arr.get(i));
            }
            for (int i = 0; i < basic_json_arr.length(); i++) {

                JSONObject questionType = basic_json_arr.getJSONObject(i).getJSONObject("questionType");

                if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5
                        || questionType.getInt("answerType") == 6 || questionType.getInt("id") == 79
                        || questionType.getInt("id") == 85
                        || questionType.getInt("id") == 89 || questionType.getInt("id") == 90) {// 为音音答案类型

                    n_yuyin++;


                } else {
                    n_3++;
                }
            }

        }
        // 以上得到的n_yuyin，n_1，n_2，n_3


        // 遍历的时候可以用上class_3、4、5，分类了
        for (int i = 0; i < questions.length(); i++) {
            // Counting must finish before this pass, because each share divides by counts taken
            // over all groups.
            JSONObject question = questions.getJSONObject(i);
            JSONObject questionType = question.getJSONObject("questionType");
            // classify only matters for non-voice questions, where it picks the weight parameter
            // and group count.
            int class_ = question.getInt("classify");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5
                    || questionType.getInt("answerType") == 6 || questionType.getInt("id") == 79
                    || questionType.getInt("id") == 85
                    || questionType.getInt("id") == 89 || questionType.getInt("id") == 90) {// 为音音答案类型

                // Every voice-type question in the call, whatever its group, gets an equal share
                // of yuyinSocre: 30 points over n_yuyin = 6 gives 5 each. n_yuyin is at least 1
                // here because this question was counted in the first pass.
                per_score = yuyinSocre / n_yuyin;
            } else {
                // 不为音音类型的得分
                if (class_ == 3) {
                    // Non-voice questions split otherScore by the group's weight, then equally
                    // within the group. For example, otherScore 70, weight 0.4 and n_1 = 4 give 7
                    // per question. With weights summing to 1 and every question at 3 stars, the
                    // total reaches yuyinSocre + otherScore.
                    per_score = otherScore * basic_phonics_score / n_1;
                } else if (class_ == 4) {
                    per_score = otherScore * basic_phonics_score1 / n_2;
                } else if (class_ == 5) {
                    per_score = otherScore * basic_phonics_score2 / n_3;
                }

            }
            // A question without an int "star" makes getInt throw and aborts the whole score.
            int star = question.getInt("star");
            // Stars scale the share: 3 gives the full share, 2 gives three quarters and 1 gives
            // half. 0 or any other value adds nothing. A 6-point question at 2 stars adds 4.5.
            switch (star) {
                case 3:
                    score123 += per_score;
                    break;
                case 2:
                    score123 += per_score * 0.75f;
                    break;
                case 1:
                    score123 += per_score * 0.5f;
                    break;
                default:
                    break;
            }

        }

        // Math.round on a float rounds half up to int: 47.5 becomes 48 and 47.49 becomes 47.
        basic_score = Math.round(score123);
        return basic_score;
    }

    /**
     * Same scoring as basic_word over groups 6, 7 and 8, with classify 6, 7 and 8 selecting the
     * weights.
     */
    int basic_text(Float basic_phonics_score, Float basic_phonics_score1, Float basic_phonics_score2) throws Exception {


        int basic_score = 0;
        Float score123 = 0.0f;// 分数统计
        Float per_score = 0.0f;// 每题多少分
        JSONObject basic_json = dataApp.getUnfinishedBasicsJS(busyworkId, 6);
        JSONObject basic_json1 = dataApp.getUnfinishedBasicsJS(busyworkId, 7);
        JSONObject basic_json2 = dataApp.getUnfinishedBasicsJS(busyworkId, 8);
        JSONArray questions = new JSONArray();
        // 记录音音题的总个数
        float n_yuyin = 0.0f;
        // 每个组非音音题的个数
        float n_1 = 0.0f;
        float n_2 = 0.0f;
        float n_3 = 0.0f;
        if (basic_json != null) {
            JSONArray basic_json_arr = basic_json.getJSONArray("questions");// 该项目的所有题目

            // 添加到question里
            for (int i = 0; i < basic_json_arr.length(); i++) {
                questions.put(basic_json_arr.get(i));
            }

            for (int i = 0; i < basic_json_arr.length(); i++) {
                JSONObject questionType = basic_json_arr.getJSONObject(i).getJSONObject("questionType");
                if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5
                        || questionType.getInt("answerType") == 6 || questionType.getInt("id") == 79
                        || questionType.getInt("id") == 85
                        || questionType.getInt("id") == 89 || questionType.getInt("id") == 90) {// 为音音答案类型

                    n_yuyin++;
                } else {
                    n_1++;
                }
            }


        }
        if (basic_json1 != null) {
            JSONArray basic_json_arr = basic_json1.getJSONArray("questions");
            //添加到question里
            for (int i = 0; i < basic_json_arr.length(); i++) {
                questions.put(basic_json_arr.get(i));
            }

            for (int i = 0; i < basic_json_arr.length(); i++) {
                JSONObject questionType = basic_json_arr.getJSONObject(i).getJSONObject("questionType");
                if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5
                        || questionType.getInt("answerType") == 6 || questionType.getInt("id") == 79
                        || questionType.getInt("id") == 85
                        || questionType.getInt("id") == 89 || questionType.getInt("id") == 90) {// 为音音答案类型
                    n_yuyin++;
                } else {
                    n_2++;
                }
            }


        }
        if (basic_json2 != null) {
            JSONArray basic_json_arr = basic_json2.getJSONArray("questions");
            //添加到question里
            for (int i = 0; i < basic_json_arr.length(); i++) {
                questions.put(basic_json_arr.get(i));
            }
            for (int i = 0; i < basic_json_arr.length(); i++) {

                JSONObject questionType = basic_json_arr.getJSONObject(i).getJSONObject("questionType");

                if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5
                        || questionType.getInt("answerType") == 6 || questionType.getInt("id") == 79
                        || questionType.getInt("id") == 85
                        || questionType.getInt("id") == 89 || questionType.getInt("id") == 90) {// 为音音答案类型

                    n_yuyin++;


                } else {
                    n_3++;
                }
            }

        }
        // 以上得到的n_yuyin，n_1，n_2，n_3


        // 遍历的时候可以用上class_6、7、8，分类了
        for (int i = 0; i < questions.length(); i++) {
            JSONObject question = questions.getJSONObject(i);
            JSONObject questionType = question.getJSONObject("questionType");
            int class_ = question.getInt("classify");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5
                    || questionType.getInt("answerType") == 6 || questionType.getInt("id") == 79
                    || questionType.getInt("id") == 85
                    || questionType.getInt("id") == 89 || questionType.getInt("id") == 90) {// 为音音答案类型

                per_score = yuyinSocre / n_yuyin;
            } else {
                // 不为音音类型的得分
                if (class_ == 6) {
                    per_score = otherScore * basic_phonics_score / n_1;
                } else if (class_ == 7) {
                    per_score = otherScore * basic_phonics_score1 / n_2;
                } else if (class_ == 8) {
                    per_score = otherScore * basic_phonics_score2 / n_3;
                }
            }
            int star = question.getInt("star");
            // Logs the running total, the share and the stars for each question at error level
            // under the tag ScoreLog.
            Log.e("ScoreLog", "未加之前--------------" + score123 + "-----------小分数" + per_score + "----------星星数" + star);

            switch (star) {
                case 3:
                    score123 += per_score;
                    break;
                case 2:
                    score123 += per_score * 0.75f;
                    break;
                case 1:
                    score123 += per_score * 0.5f;
                    break;
                default:
                    break;
            }

        }
        Log.e("ScoreLog", "最终--------------" + score123);

        basic_score = Math.round(score123);

        return basic_score;
    }

    /**
     * Single group 17 with no group weights. Here n_1 counts the voice-type questions and n_3
     * counts the others.
     */
    int basic6_text() throws Exception {
        int basic_score = 0;
        Float score123 = 0.0f;// 分数统计
        Float per_score = 0.0f;// 每题多少分
        JSONObject basic_json = dataApp.getUnfinishedBasicsJS(busyworkId, 17);
        JSONArray questions = new JSONArray();
        // 记录音音题和非音音题的个数
        float n_1 = 0.0f;
        float n_3 = 0.0f;
        if (basic_json != null) {
            JSONArray basic_json_arr = basic_json.getJSONArray("questions");// 该项目的所有题目

            // 添加到question里
            for (int i = 0; i < basic_json_arr.length(); i++) {
                questions.put(basic_json_arr.get(i));
            }

            for (int i = 0; i < basic_json_arr.length(); i++) {
                JSONObject questionType = basic_json_arr.getJSONObject(i).getJSONObject("questionType");
                if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5
                        || questionType.getInt("answerType") == 6 || questionType.getInt("id") == 79
                        || questionType.getInt("id") == 85
                        || questionType.getInt("id") == 89 || questionType.getInt("id") == 90) {// 为音音答案类型
                    n_1++;
                } else {
                    n_3++;
                }
            }


        }

        // 以上得到的n_1，n_3


        for (int i = 0; i < questions.length(); i++) {
            JSONObject question = questions.getJSONObject(i);
            JSONObject questionType = question.getJSONObject("questionType");
            // The value is discarded, but getInt still throws if classify is missing or not a
            // number.
            question.getInt("classify");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5
                    || questionType.getInt("answerType") == 6 || questionType.getInt("id") == 79
                    || questionType.getInt("id") == 85
                    || questionType.getInt("id") == 89 || questionType.getInt("id") == 90) {// 为音音答案类型

                // Both pools are split equally: otherScore 40 over n_3 = 8 gives 5 per non-voice
                // question.
                per_score = yuyinSocre / n_1;
            } else {
                // 不为音音类型的得分
                per_score = otherScore / n_3;

            }
            int star = question.getInt("star");
            Log.e("ScoreLog", "未加之前--------------" + score123 + "-----------小分数" + per_score + "----------星星数" + star);

            switch (star) {
                case 3:
                    score123 += per_score;
                    break;
                case 2:
                    score123 += per_score * 0.75f;
                    break;
                case 1:
                    score123 += per_score * 0.5f;
                    break;
                default:
                    break;
            }

        }


        basic_score = Math.round(score123);

        return basic_score;
    }


    /**
     * Same scoring as basic_word over groups 9, 10 and 11, with classify 9, 10 and 11 selecting
     * the weights.
     */
    int mid_phonics(Float basic_phonics_score, Float basic_phonics_score1, Float basic_phonics_score2) throws Exception {
        int basic_score = 0;
        Float score123 = 0.0f;// 分数统计
        Float per_score = 0.0f;// 每题多少分
        JSONObject basic_json = dataApp.getUnfinishedBasicsJS(busyworkId, 9);
        JSONObject basic_json1 = dataApp.getUnfinishedBasicsJS(busyworkId, 10);
        JSONObject basic_json2 = dataApp.getUnfinishedBasicsJS(busyworkId, 11);
        JSONArray questions = new JSONArray();
        // 记录音音题的总个数
        float n_yuyin = 0.0f;
        // 每个组非音音题的个数
        float n_1 = 0.0f;
        float n_2 = 0.0f;
        float n_3 = 0.0f;

        if (basic_json != null) {
            JSONArray basic_json_arr = basic_json.getJSONArray("questions");
            //添加到question里
            for (int i = 0; i < basic_json_arr.length(); i++) {
                questions.put(basic_json_arr.get(i));
            }

            for (int i = 0; i < basic_json_arr.length(); i++) {
                JSONObject questionType = basic_json_arr.getJSONObject(i).getJSONObject("questionType");
                if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5
                        || questionType.getInt("answerType") == 6 || questionType.getInt("id") == 79
                        || questionType.getInt("id") == 85
                        || questionType.getInt("id") == 89 || questionType.getInt("id") == 90) {// 为音音答案类型
                    n_yuyin++;
                } else {
                    n_1++;
                }
            }


        }
        if (basic_json1 != null) {
            JSONArray basic_json_arr = basic_json1.getJSONArray("questions");
            //添加到question里
            for (int i = 0; i < basic_json_arr.length(); i++) {
                questions.put(basic_json_arr.get(i));
            }

            for (int i = 0; i < basic_json_arr.length(); i++) {
                JSONObject questionType = basic_json_arr.getJSONObject(i).getJSONObject("questionType");
                if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5
                        || questionType.getInt("answerType") == 6 || questionType.getInt("id") == 79
                        || questionType.getInt("id") == 85
                        || questionType.getInt("id") == 89 || questionType.getInt("id") == 90) {// 为音音答案类型
                    n_yuyin++;
                } else {
                    n_2++;
                }
            }


        }
        if (basic_json2 != null) {
            JSONArray basic_json_arr = basic_json2.getJSONArray("questions");
            //添加到question里
            for (int i = 0; i < basic_json_arr.length(); i++) {
                questions.put(basic_json_arr.get(i));
            }
            for (int i = 0; i < basic_json_arr.length(); i++) {

                JSONObject questionType = basic_json_arr.getJSONObject(i).getJSONObject("questionType");

                if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5
                        || questionType.getInt("answerType") == 6 || questionType.getInt("id") == 79
                        || questionType.getInt("id") == 85
                        || questionType.getInt("id") == 89 || questionType.getInt("id") == 90) {// 为音音答案类型

                    n_yuyin++;


                } else {
                    n_3++;
                }
            }

        }
        // 以上得到的n_yuyin，n_1，n_2，n_3


        // 遍历的时候可以用上class_9、10、11，分类了
        for (int i = 0; i < questions.length(); i++) {
            JSONObject question = questions.getJSONObject(i);
            JSONObject questionType = question.getJSONObject("questionType");
            int class_ = question.getInt("classify");
            if (questionType.getInt("answerType") == 2 || questionType.getInt("answerType") == 5
                    || questionType.getInt("answerType") == 6 || questionType.getInt("id") == 79
                    || questionType.getInt("id") == 85
                    || questionType.getInt("id") == 89 || questionType.getInt("id") == 90) {// 为音音答案类型

                per_score = yuyinSocre / n_yuyin;
            } else {
                // 不为音音类型的得分
                if (class_ == 9) {
                    per_score = otherScore * basic_phonics_score / n_1;

                } else if (class_ == 10) {
                    per_score = otherScore * basic_phonics_score1 / n_2;
                } else if (class_ == 11) {
                    per_score = otherScore * basic_phonics_score2 / n_3;
                }
            }
            int star = question.getInt("star");
            switch (star) {
                case 3:
                    score123 += per_score;
                    break;
                case 2:
                    score123 += per_score * 0.75f;
                    break;
                case 1:
                    score123 += per_score * 0.5f;
                    break;
                default:
                    break;
            }

        }

        basic_score = Math.round(score123);
        return basic_score;
    }

	/**
	 * Combines the unfinished questions of groups 12 and 13 into one score. i1 and i2 weight the
	 * non-voice part of each group.
	 */
	int mid_word(Float i1, Float i2) throws Exception {
		Float score_basics = 0f;
		Float score = 0f;
		Integer yuyinNum = 0, otherNum = 0;
		Integer yuyinNum_2 = 0, otherNum_2 = 0;
		org.json.JSONObject data = null;
		org.json.JSONObject data_2 = null;
		data = dataApp.getUnfinishedBasicsJS(busyworkId,  12);
		data_2 = dataApp.getUnfinishedBasicsJS(busyworkId,  13);
		JSONArray questionsLin = new JSONArray();
		// A null group is skipped and contributes neither questions nor counts.
		if (data != null) {
			JSONArray questions = data.getJSONArray("questions");
			for (int i = 0; i < questions.length(); i++) {
				questionsLin.put(questions.get(i));
			}

			for (int i = 0; i < questions.length(); i++) {
				org.json.JSONObject job0 = questions.getJSONObject(i);
				org.json.JSONObject questionType = job0
						.getJSONObject("questionType");
				// The voice test must match the one in the final scoring loop below, or the counts
				// used as divisors stop matching the questions they divide. Answer types 2, 5 and
				// 6 and type ids 79, 85, 89 and 90 count as voice.
				if (questionType.getInt("answerType") != 2
						&& (questionType.getInt("answerType") != 5)
						&& questionType.getInt("answerType")!=6 
						&& questionType.getInt("id") != 79
						&& questionType.getInt("id") != 85
						&& questionType.getInt("id") != 89
						&& questionType.getInt("id") != 90) {
					otherNum++;
				} else {
					yuyinNum++;
				}

			}
		}
		if (data_2 != null) {
			JSONArray questions = data_2.getJSONArray("questions");
			for (int i = 0; i < questions.length(); i++) {
				questionsLin.put(questions.get(i));
			}
			for (int i = 0; i < questions.length(); i++) {
				org.json.JSONObject job0 = questions.getJSONObject(i);
				org.json.JSONObject questionType = job0
						.getJSONObject("questionType");
				if (questionType.getInt("answerType") != 2
						&& (questionType.getInt("answerType") != 5)
						&& questionType.getInt("answerType")!=6 
						&& questionType.getInt("id") != 79
						&& questionType.getInt("id") != 85
						&& questionType.getInt("id") != 89
						&& questionType.getInt("id") != 90) {
					otherNum_2++;
				} else {
					yuyinNum_2++;
				}

			}
		}
		for (int i = 0; i < questionsLin.length(); i++) {
			org.json.JSONObject job0 = questionsLin.getJSONObject(i);
			org.json.JSONObject questionType = job0
					.getJSONObject("questionType");
			Integer classify = job0.getInt("classify");
			if (questionType.getInt("answerType") != 2
					&& (questionType.getInt("answerType") != 5)
					&& questionType.getInt("answerType")!=6 
					&& questionType.getInt("id") != 79
					&& questionType.getInt("id") != 85
					&& questionType.getInt("id") != 89
					&& questionType
					.getInt("id") != 90) {
				//求平均分
				if (classify == 12)
					score = otherScore * i1 / otherNum;
				else if (classify == 13)
					score = otherScore * i2 / otherNum_2;
			} else {
				// Every voice question gets an equal share of yuyinSocre, pooled across both
				// groups rather than split per group. With 2 voice questions in group 12, 2 in
				// group 13 and yuyinSocre 40, each gets 10.
				score = yuyinSocre / (yuyinNum + yuyinNum_2);
			}
			Integer star = job0.getInt("star");
			// The star rating scales the share: 1 keeps 50%, 2 keeps 75%, 3 keeps all. Any other
			// value, such as 0, adds nothing.
			switch (star) {
			case 1:
				score_basics += score * 0.5f;
				break;
			case 2:
				score_basics += score * 0.75f;
				break;
			case 3:
				score_basics += score;
				break;
			default:
				break;
			}
		}	
		return Math.round(score_basics);
	}

	/**
	 * Same scheme as mid_word, over groups 14, 15 and 16, with i1 to i3 as their weights.
	 */
	int mid_main(Float i1, Float i2, Float i3) throws Exception {
		Float score_basics = 0f;
		Integer yuyinNum = 0, otherNum = 0;
		Integer yuyinNum_2 = 0, otherNum_2 = 0;
		Integer yuyinNum_3 = 0, otherNum_3 = 0;
		Float score = 0f;
		org.json.JSONObject data = null;
		org.json.JSONObject data_2 = null;
		org.json.JSONObject data_3 = null;
		data = dataApp.getUnfinishedBasicsJS(busyworkId,  14);
		data_2 = dataApp.getUnfinishedBasicsJS(busyworkId,  15);
		data_3 = dataApp.getUnfinishedBasicsJS(busyworkId, 16);
		JSONArray questionsLin = new JSONArray();
		if (data != null) {
			JSONArray questions = data.getJSONArray("questions");
			for (int i = 0; i < questions.length(); i++) {
				questionsLin.put(questions.get(i));
			}

			for (int i = 0; i < questions.length(); i++) {
				org.json.JSONObject job0 = questions.getJSONObject(i);
				org.json.JSONObject questionType = job0
						.getJSONObject("questionType");
				if (questionType.getInt("answerType") != 2
						&& (questionType.getInt("answerType") != 5)
						&& questionType.getInt("answerType")!=6 
						&& questionType.getInt("id") != 79
						&& questionType.getInt("id") != 85
						&& questionType.getInt("id") != 89
						&& questionType.getInt("id") != 90) {
					otherNum++;
				} else {
					yuyinNum++;
				}

			}
		}
		if (data_2 != null) {
			JSONArray questions = data_2.getJSONArray("questions");
			for (int i = 0; i < questions.length(); i++) {
				questionsLin.put(questions.get(i));
			}
			for (int i = 0; i < questions.length(); i++) {
				org.json.JSONObject job0 = questions.getJSONObject(i);
				org.json.JSONObject questionType = job0
						.getJSONObject("questionType");
				if (questionType.getInt("answerType") != 2
						&& (questionType.getInt("answerType") != 5)
						&& questionType.getInt("answerType")!=6 
						&& questionType.getInt("id") != 79
						&& questionType.getInt("id") != 85
						&& questionType.getInt("id") != 89
						&& questionType.getInt("id") != 90) {
					otherNum_2++;
				} else {
					yuyinNum_2++;
				}

			}
		}
		if (data_3 != null) {
			JSONArray questions = data_3.getJSONArray("questions");
			for (int i = 0; i < questions.length(); i++) {
				questionsLin.put(questions.get(i));
			}
			for (int i = 0; i < questions.length(); i++) {
				org.json.JSONObject job0 = questions.getJSONObject(i);
				org.json.JSONObject questionType = job0
						.getJSONObject("questionType");
				if (questionType.getInt("answerType") != 2
						&& (questionType.getInt("answerType") != 5)
						&& questionType.getInt("answerType")!=6 
						&& questionType.getInt("id") != 79
						&& questionType.getInt("id") != 85
						&& questionType.getInt("id") != 89
						&& questionType.getInt("id") != 90) {
					otherNum_3++;
				} else {
					yuyinNum_3++;
				}

			}
		}
		
		for (int i = 0; i < questionsLin.length(); i++) {
			org.json.JSONObject job0 = questionsLin.getJSONObject(i);
			org.json.JSONObject questionType = job0
					.getJSONObject("questionType");
			Integer classify = job0.getInt("classify");
			if (questionType.getInt("answerType") != 2
					&& (questionType.getInt("answerType") != 5)
					&& questionType.getInt("answerType")!=6 
					&& questionType.getInt("id") != 79
					&& questionType.getInt("id") != 85
					&& questionType.getInt("id") != 89
					&& questionType.getInt("id") != 90) {
				//求平均分
				if (classify == 14)
					score = otherScore * i1 / otherNum;
				else if (classify == 15)
					score = otherScore * i2 / otherNum_2;
				else if (classify == 16)
					score = otherScore * i3 / otherNum_3;
			} else {
				// Voice questions share yuyinSocre equally across all three groups.
				score = yuyinSocre / (yuyinNum + yuyinNum_2 + yuyinNum_3);
			}
			Integer star = job0.getInt("star");
			switch (star) {
			case 1:
				score_basics += score * 0.5f;
				break;
			case 2:
				score_basics += score * 0.75f;
				break;
			case 3:
				score_basics += score;
				break;
			default:
				break;
			}
		}
		return Math.round(score_basics);
	}

	public static void infoLog(String tag, String msg) {
		// All output is suppressed when debug is false.
		if (!debug)
			return;
		int LENGTH = msg.length();
		// Messages longer than showLength are sent through i() in 3999-character slices, recursing
		// while more than one slice remains. Shorter messages go out through Log.e in one call.
		if (LENGTH > showLength) {
			i(tag, msg.substring(0, showLength));
			if (msg.length() - showLength > showLength) {
				infoLog(tag, msg.substring(showLength, msg.length()));
			} else {
				i(tag, msg.substring(showLength, msg.length()));
			}
		} else {
			Log.e(tag, msg);
		}

	}

	private void addRecord(int num, int score_basics, JSONArray answers,
			boolean param, boolean forceRefresh,
			List<StudentSoundsTempPath> studentSoundsTempPathList) {
		try {
			// Without submit, the screen closes and nothing is sent.
			if (!submit) {
				activity.finish();
				return;
			}
			// Hiding the button keeps a second tap from starting another submission.
			nextBtn.setVisibility(View.GONE);
			Log.e("addRecordData: ", "score_basics = " + score_basics + "errorNum = "
					 + num + (param ? "不是第一次上传" : "是第一次上传"));
			Log.i("答完题准备上传", "答完题了" + answers.toString());

			Intent intent = new Intent();
			intent.setAction("com.tt.education.SceneOverActivity");
			intent.putExtra("busyworkId", busyworkId + "");
			intent.putExtra("type", busyworkType + "");
			intent.putExtra("beginTime", format.format(beginTime) + "");
			intent.putExtra("endTime", format.format(new Date()) + "");
			// "0" marks a repeat upload and "1" a first upload.
			intent.putExtra("firstCommit", param ? "0" : "1");
			intent.putExtra("score_basics",
					score_basics <= 100 ? score_basics + "" : "" + 100);
			// All extras are sent as strings. A null counter becomes the text "null".
			intent.putExtra("starNum", "" + starNum);
			intent.putExtra("index", "" + index);
			intent.putExtra("firstCount", "" + firstCount);
			intent.putExtra("secondCount", "" + secondCount);
			intent.putExtra("thirdCount", "" + thirdCount);
			int errorNum = 0;
			for (int i = 0; i < answers.length(); i++) {
				// Only answers whose star is exactly "0" count as errors.
				if (answers.getJSONObject(i).getString("star").equals("0")) {
					errorNum += 1;
				}
			}
			Log.i("第一次提交错题数", "" + errorNum);
			Log.i("第一次提交题数", "" + answers.length() + "题");
			Log.i("第一次提交总分", "" + score_basics + "分");
			intent.putExtra("errorNum", "" + errorNum);
			intent.putExtra("questionNum", "" + answers.length());
			List<RecodinQuest> list = new ArrayList<>();
			for (int i = 0; i < answers.length(); i++) {
				org.json.JSONObject obj = answers.getJSONObject(i);
				String questionId = obj.getString("questionId");
				String startTime = obj.getString("beginTime");
				String endTime = obj.getString("endTime");
				String star = obj.getString("star");
				String answer = obj.getString("answer");
				RecodinQuest jcrds = new RecodinQuest(questionId, startTime,
						endTime, star, answer);
				list.add(jcrds);
			}
			Gson gson = new Gson();
			String tojson = gson.toJson(list);
			Log.i("错题详情", "" + tojson);
			intent.putExtra("questionJson", tojson);
			intent.putExtra("classify", "" + classify);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			// On any failure the wait indicator is cleared and the screen stays open.
			endWait();
		}

	}

	private void addRecordError(String num) {
		try {
			beginWait();
			nextBtn.setVisibility(View.GONE);
			org.json.JSONObject obj2;
			String recordInfoIds = "";
			// This collects recordInfoId from every question with a nonzero star and a positive
			// id. Each id is followed by a comma, giving for example "12,34,".
			for (int j = 0; j < questions.length(); j++) {
				obj2 = questions.getJSONObject(j);
				if (obj2.getInt("star") != 0) {
					if (obj2.getString("recordInfoId") != null
							&& obj2.getLong("recordInfoId") > 0)
						recordInfoIds += obj2.getLong("recordInfoId") + ",";
				}
			}
			HashMap<String, String> param = new HashMap<String, String>();
			param.put("ids", num);
			param.put("recordInfoIds", recordInfoIds);
			Log.e("dict", param.toString());
			Log.e("recordInfoIds", recordInfoIds);
			TwitterRestClient.post(activity,
					"correctErrorQuestion", param,
					new JsonHttpResponseHandler2() {
						@Override
						public void onSuccess(int statusCode, Header[] headers,
								org.json.JSONObject response) {
							try {
								if (response.getInt("status") == 200) {
									pauseAllSounds();
									endWait();
									// Only a status of 200 records the busywork as
									// first-committed.
									dataApp.setIsFirstCommit(
											busyworkId, true);
									activity.finish();
								} else {
									nextBtn.setVisibility(View.VISIBLE);
									endWait();
									toast(response.getString("message_basics"));
									// Every server reply and every network failure closes the
									// screen. An exception while reading the reply leaves it open
									// with the button shown again.
									activity.finish();
								}
							} catch (Exception e) {
								e.printStackTrace();
								nextBtn.setVisibility(View.VISIBLE);
							}
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, org.json.JSONObject errorResponse) {
							nextBtn.setVisibility(View.VISIBLE);
							endWait();
							toast("上传网络不给力！稍候重试。");
							activity.finish();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								Throwable throwable, JSONArray errorResponse) {
							nextBtn.setVisibility(View.VISIBLE);
							endWait();
							toast("上传网络不给力！稍候重试。");
							activity.finish();
						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								String responseString, Throwable throwable) {
							nextBtn.setVisibility(View.VISIBLE);
							endWait();
							toast("上传网络不给力！稍候重试。");
							activity.finish();
						}
					});
		} catch (Exception e) {
			e.printStackTrace();
			endWait();
		}
	}

	// 超长日志分段打印
	public static void i(String tag, String msg) {
		// Each line carries at most 2001 characters minus the tag length. A 10-character tag gives
		// 1991-character chunks.
		int limit = 2001 - tag.length();
		while (msg.length() > limit) {
			Log.i(tag, msg.substring(0, limit));
			msg = msg.substring(limit);
		}
		Log.i(tag, msg);
	}

	/**
	 * 生成录音文件的上传名并记录其路径
	 * 
	 * @param path 本地录音文件路径
	 */
	private void uploadWAVFiles(String path) {
		// The object key is a random UUID with its dashes removed plus ".wav", which gives 32 hex
		// characters and the extension.
		objectKey = UUID.randomUUID().toString().replace("-", "") + ".wav";
		wavName = FinalCoder.RESPONSE_REQUEST_URL + objectKey;

		StudentSoundsTempPath studentSoundsTempPath = new StudentSoundsTempPath(
				path, objectKey, wavName);
		// Every recording is kept in the in-memory list. It is also stored through dataApp only
		// when submit is set. No file transfer happens in this method.
		studentSoundsTempPathList.add(studentSoundsTempPath);
		if(submit) 
		dataApp.setStudentSoundsTempPathListData(studentSoundsTempPath);
	}


	public void next(View v) {
		Log.i("是否第一次提交下一题",dataApp.getIsFirstCommit(busyworkId)+"");
		Log.i("下一题错题",errorQuestions.length()+"");
		recordBtn.setVisibility(View.GONE);
		recordWithoutSpeechBtn.setVisibility(View.GONE);
		recordBtnBasicsLianDu.setVisibility(View.GONE);
		nextBtn.setVisibility(View.GONE);
		playMySoundsBtn.setVisibility(View.GONE);
		closeMyAudio();
		pauseAllSounds();
		videoView.start("");
		videoView.clear();
		
		// Exceptions here are swallowed so the grading and the move to the next question below
		// still run.
		try {
			
			//评测先写这里：取几次录音中星数最高的一次上传
			org.json.JSONObject questype = questions.getJSONObject(questionIndex).getJSONObject("questionType");
			// maxStar must be settled here, before the grading switch, because luyindaan writes it
			// as the question's star.
			if(questype.getInt("answerType")==2||questype.getInt("answerType")==5||questype.getInt("answerType")==6){
				// Picks the best of up to three recordings and uploads only that one. On equal
				// stars the later recording wins. For example, stars 2, 3, 3 upload the third with
				// maxStar 3. With any other recordTimes nothing is uploaded and maxStar keeps its
				// earlier value.
				if(recordTimes==1){
					if(!"".equals(_wavPublicFilePath)){
						uploadWAVFiles(isOneWavPath);
						maxStar=isOneScore;
					}
				}else if(recordTimes==2){
					if(isTwoScore>=isOneScore){
						maxStar=isTwoScore;
						uploadWAVFiles(isTwoWavPath);
					}else{
						maxStar=isOneScore;
						uploadWAVFiles(isOneWavPath);
					}
				}else if(recordTimes==3){
					if(isTwoScore>=isOneScore){
						if(isThreeScore>=isTwoScore){
							maxStar=isThreeScore;
							uploadWAVFiles(isThreeWavPath);
						}else{
							maxStar=isTwoScore;
							uploadWAVFiles(isTwoWavPath);
						}
					}else{
						if(isThreeScore>=isOneScore){
							maxStar=isThreeScore;
							uploadWAVFiles(isThreeWavPath);
						}else{
							maxStar=isOneScore;
							uploadWAVFiles(isOneWavPath);
						}
					}
				}
			}
			//end
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Past the last question this submits, finishes or sends the error record, depending on
		// workTypeStatus, and returns without scheduling another question. Any other status does
		// nothing here.
		if (questionIndex >= questions.length()) {
			try {
				if (workTypeStatus == 1) {
					Log.i("提交作业", "提交作业");
					sendRecord();
				} else if (workTypeStatus == 2) {
					activity.finish();
				} else if (workTypeStatus == 3) {
					sendRecordError();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}

		// luyindaan and luyinJiaXuanxiang return their own delay. Every other type waits 3000 ms
		// before the next question.
		int delayedTime = 3000;
		try {
			questions.getJSONObject(questionIndex).put("endTime", format.format(new Date()));
			// A type id not listed here records no answer, but the question still advances.
			switch (questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id")) {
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
				delayedTime = luyindaan();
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
				delayedTime = luyinJiaXuanxiang();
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
				luyindaanLianDu();
				break;
			case 99:
			case 106:
			case 107:
				mostText();
				break;
			default:
				break;
			}
			// This must follow the switch, which sets star. A missing or zero star is not counted
			// as correct.
			if(workTypeStatus == 3){
				if(!questions.getJSONObject(questionIndex).isNull("star") && questions.getJSONObject(questionIndex).getInt("star")!=0){
					trueAnswerQuestionIdsList.add(questions.getJSONObject(questionIndex).getInt("id"));
				}
			}
			// The Handler binds to the calling thread's Looper, so next must run on a thread that
			// has one.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					// The guard caps questionIndex at questions.length(), which is what makes the
					// end check above fire on the next call.
					if(questionIndex<questions.length())
						questionIndex++;
					
					//保存进度，可以重新进入
					if(workTypeStatus == 1 && submit){
						// Sums star over all questions. A question without star counts 0, because
						// the JSONException is caught. For example, stars 3, 0, 2 and one
						// unanswered give 5. The saved index is already advanced, so a resume
						// starts at the next question.
						Integer scores = 0;
						for (int i = 0; i < questions.length(); i++) {
							int starTemp =0;
							try {
								starTemp = questions.getJSONObject(i).getInt("star");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							scores += starTemp;
						}
						dataApp.setUnfinishedBasics(busyworkId, questions, questionIndex,
								errorQuestions,studentSoundsTempPathList,classify,type,classProperty,Integer.valueOf(scores));
					}
					
					chuti();// 跳转到下一题
				}
			}, delayedTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 播放自己的录音
	 * 
	 * @param v
	 */

	public void playMySoundsFunction(View v) {
		if (!isFastDoubleClick()) {
			try {
				closeMyAudio();
				pauseAllSounds();
				// pcm方式播放
				if (pcmPath != null && new File(pcmPath).exists()) {
					playPcm(pcmPath);
				} else if (pcmPath != null && new File(pcmPath.replace(".pcm", ".amr")).exists()) {
					// recorded without the recognizer: startRecording keeps it as .amr beside the PCM path
					playSound(pcmPath.replace(".pcm", ".amr"));
				} else {
					toast("请先录音");
				}

			} catch (Exception e) {
				Log.e("tttx", e.getMessage());
				toast("请先录音");
			}
		}
	}

	/**
	 * 重复点击
	 * 
	 * @return true就是重复点击
	 */
	public static boolean isFastDoubleClick() {
		// The timestamp is static, so every instance shares one debounce window. A repeat click
		// does not move the timestamp, so the 1000 ms window runs from the last accepted click.
		// For example, an accepted click at 10000, then clicks at 10500 (rejected) and 11200
		// (accepted, 1200 ms later). A zero or negative gap counts as a new click.
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (0 < timeD && timeD < 1000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * 录音题作答，返回跳转下一题前的延迟时间
	 */

	public int luyindaan() {
		try {
			// 提交答案
			questions.getJSONObject(questionIndex).put("answer", wavName);
			// 给星
			questions.getJSONObject(questionIndex).put("star", maxStar);

			// errorQuestions receives the same JSONObject as questions, so later edits to it show
			// in both arrays.
			if (maxStar == 0) {
				// 记录错题
				errorQuestions.put(questions.getJSONObject(questionIndex));
			}

			// 没有录音时播放鼓励动画
			if (!recorded) {
				guliAnimation("oops_basics");
				return 3000;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/*
	 * 连读题
	 */
	public int luyindaanLianDu(){
		try {
			long liaoStar = 0;
			if(liaisonSoundsStar != null && liaisonSoundsStar.size() > 0){
				double totalStar = 0;
				for(Integer temp : liaisonSoundsStar){
					totalStar += temp;
				}
				// The star is the rounded average. For example, 3, 2, 2 gives 2.33, which becomes
				// 2, and 3, 3, 2 gives 2.67, which becomes 3.
				liaoStar = Math.round((totalStar/liaisonSoundsStar.size()));
			}
			// 集合为空时在此抛出异常，不记录作答
			liaisonSoundsStar.size();
			String ansewrTemp = "";
			if(liaisonUploadSrc != null && liaisonUploadSrc.size() > 0){
				
				// The answer is "position★wavName" joined by ☆, with 1-based positions and empty
				// entries skipped. wavName is read right after each upload call, so keep those two
				// statements in that order.
				for (int i = 0; i < liaisonUploadSrc.size(); i++) {
					if(liaisonUploadSrc.get(i) != null && !liaisonUploadSrc.get(i).trim().equals("")){
						uploadWAVFiles(liaisonUploadSrc.get(i));//先把16k的pcm转换为wav并上传
						ansewrTemp += ((i+1) + "★" + wavName);
						if(i!=liaisonUploadSrc.size()-1)
							ansewrTemp += "☆";
					}
				}
			}
			String answerTemp = ansewrTemp;
			// A ☆ is added only after entries that are not the last, so at most one trailing ☆ can
			// remain, when the last entry is empty. For example, "1★a☆" becomes "1★a".
			if(answerTemp!=null && answerTemp.length()>0 && answerTemp.substring(answerTemp.length()-1, answerTemp.length()).equals("☆"))
				answerTemp =  answerTemp.substring(0, answerTemp.length()-1);
			// 提交答案
			questions.getJSONObject(questionIndex).put("answer", answerTemp);
			// 给星
			questions.getJSONObject(questionIndex).put("star", liaoStar);
			if (liaoStar == 0) {
				// 记录错题
				errorQuestions.put(questions.getJSONObject(questionIndex));
			}
			//连读题方法
			Integer questionTypeID = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
			// The scroll view is looked up by a generated name, "qtv" plus the type id plus "scr",
			// in the given package, so the layout must define that id.
			ScrollView svLianDu = (ScrollView)findViewById(getResources().getIdentifier("qtv"+ questionTypeID + "scr", "id", "com.tt.education"));
			if(questionTypeID != null){
				if(questionTypeID == 85){
					for (int i = 0; i < liaisonSoundsUrl.size(); i++) {
						RelativeLayout rltLianDuTemp = (RelativeLayout)svLianDu.findViewById(getResources().getIdentifier("rlt_chooseno"+ i, "id", "com.tt.education"));
						// The layout must have rlt_chooseno and chooseno ids for every index below
						// liaisonSoundsUrl.size(). The first four rows are removed from layout,
						// and later rows keep their space but are hidden.
						if(i<4){
							rltLianDuTemp.setVisibility(View.GONE);
						}else{
							rltLianDuTemp.setVisibility(View.INVISIBLE);
						}
						TextView tvLianDuTemp = (TextView)svLianDu.findViewById(getResources().getIdentifier("chooseno"+ i, "id", "com.tt.education"));
						tvLianDuTemp.setBackgroundResource(R.drawable.gendu_btn_round_bg);
						
					}
				}else if(questionTypeID == 79){
					for (int i = 0; i < liaisonSoundsUrl.size(); i++) {
						RelativeLayout rltLianDuTemp = (RelativeLayout)svLianDu.findViewById(getResources().getIdentifier("rlt_chooseno"+ i, "id", "com.tt.education"));
						if(i<4){
							rltLianDuTemp.setVisibility(View.GONE);
						}else{
							rltLianDuTemp.setVisibility(View.INVISIBLE);
						}
						TextView tvLianDuTemp = (TextView)svLianDu.findViewById(getResources().getIdentifier("chooseno"+ i, "id", "com.tt.education"));
						tvLianDuTemp.setBackgroundResource(R.drawable.gendu_btn_round_bg);
					}
				}else if(questionTypeID == 89){
					for (int i = 0; i < liaisonSoundsUrl.size(); i++) {
						RelativeLayout rltLianDuTemp = (RelativeLayout)svLianDu.findViewById(getResources().getIdentifier("rlt_chooseno"+ i, "id", "com.tt.education"));
						if(i<4){
							rltLianDuTemp.setVisibility(View.GONE);
						}else{
							rltLianDuTemp.setVisibility(View.INVISIBLE);
						}
						TextView tvLianDuTemp = (TextView)svLianDu.findViewById(getResources().getIdentifier("chooseno"+ i, "id", "com.tt.education"));
						tvLianDuTemp.setBackgroundResource(R.drawable.gendu_btn_round_bg);
					}
				}else if(questionTypeID == 90){
					for (int i = 0; i < liaisonSoundsUrl.size(); i++) {
						RelativeLayout rltLianDuTemp = (RelativeLayout)svLianDu.findViewById(getResources().getIdentifier("rlt_chooseno"+ i, "id", "com.tt.education"));
						if(i<4){
							rltLianDuTemp.setVisibility(View.GONE);
						}else{
							rltLianDuTemp.setVisibility(View.INVISIBLE);
						}
						TextView tvLianDuTemp = (TextView)svLianDu.findViewById(getResources().getIdentifier("chooseno"+ i, "id", "com.tt.education"));
						tvLianDuTemp.setBackgroundResource(R.drawable.gendu_btn_round_bg);
					}
				}
			}
			//end
			
			if (null != lastImageView)
				lastImageView.setVisibility(View.GONE);
			lastTextView = null;
			lastImageView = null;
			
			//判断是否白做
			boolean blank = false;
			// blank ends true when any playback path is non-empty. Only when all are empty does
			// the oops animation play instead of stars.
			for (int i = 0; i < liaisonPlaySoundsSrc.size(); i++) {
				if (!TextUtils.isEmpty(liaisonPlaySoundsSrc.get(i))){
					blank = true;
				}
			}
			if(!blank){
				guliAnimation("oops_basics");
			}else{
				daXing(questions.getJSONObject(questionIndex).getInt("star"));
			}
			
			return 0;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
	
	/*
	 * 多项文字作答，与 wordAnswer 比对给星
	 */
	
	public int mostText(){
		try {
			String answerTemp ="";
			// An empty or null list submits "" as the answer.
			if(mostTextAnswer!=null && mostTextAnswer.size()>0){
				for (int i = 0; i < mostTextAnswer.size(); i++) {
					answerTemp+=mostTextAnswer.get(i);
					if(i != mostTextAnswer.size()-1)
						answerTemp+="☆";
				}
			}
			// 提交答案
			questions.getJSONObject(questionIndex).put("answer", answerTemp);
			// 给星
			org.json.JSONObject question = questions.getJSONObject(questionIndex);
			// This is an exact string match, so case, spaces and ☆ placement must equal
			// wordAnswer. If wordAnswer is missing, getString throws and the animation and view
			// reset below are skipped.
			if(question.getString("wordAnswer").equals(answerTemp)) //正确
				questions.getJSONObject(questionIndex).put("star", 3);
			else{
				errorQuestions.put(questions.getJSONObject(questionIndex));
				// 给星
				questions.getJSONObject(questionIndex).put("star", 0l);
			}
			if(questions.getJSONObject(questionIndex).getInt("star") !=0)
				guliAnimation("good");
			else
				guliAnimation("oops_basics");
			Integer questionTypeID = question.getJSONObject("questionType").getInt("id");
			ScrollView svMostText = (ScrollView)findViewById(getResources().getIdentifier("qtv"+ questionTypeID + "scr", "id", "com.tt.education"));
			if(questionTypeID != null){
				if(questionTypeID == 107){
					for (int i = 0; i < mostTextAnswer.size(); i++) {
						RelativeLayout rltMostTextTemp = (RelativeLayout)svMostText.findViewById(getResources().getIdentifier("rlt_chooseno"+ i, "id", "com.tt.education"));
						if(i<4){
							rltMostTextTemp.setVisibility(View.GONE);
						}else{
							rltMostTextTemp.setVisibility(View.INVISIBLE);
						}
						TextView tvMostTextTemp = (TextView)svMostText.findViewById(getResources().getIdentifier("chooseno"+ i, "id", "com.tt.education"));
						tvMostTextTemp.setBackgroundResource(R.drawable.gendu_btn_round_bg);
						
					}
				}else if(questionTypeID == 106){
					for (int i = 0; i < mostTextAnswer.size(); i++) {
						RelativeLayout rltMostTextTemp = (RelativeLayout)svMostText.findViewById(getResources().getIdentifier("rlt_chooseno"+ i, "id", "com.tt.education"));
						if(i<4){
							rltMostTextTemp.setVisibility(View.GONE);
						}else{
							rltMostTextTemp.setVisibility(View.INVISIBLE);
						}
						TextView tvMostTextTemp = (TextView)svMostText.findViewById(getResources().getIdentifier("chooseno"+ i, "id", "com.tt.education"));
						tvMostTextTemp.setBackgroundResource(R.drawable.gendu_btn_round_bg);
					}
				}else if(questionTypeID == 99){
					for (int i = 0; i < mostTextAnswer.size(); i++) {
						RelativeLayout rltMostTextTemp = (RelativeLayout)svMostText.findViewById(getResources().getIdentifier("rlt_chooseno"+ i, "id", "com.tt.education"));
						if(i<4){
							rltMostTextTemp.setVisibility(View.GONE);
						}else{
							rltMostTextTemp.setVisibility(View.INVISIBLE);
						}
						TextView tvMostTextTemp = (TextView)svMostText.findViewById(getResources().getIdentifier("chooseno"+ i, "id", "com.tt.education"));
						tvMostTextTemp.setBackgroundResource(R.drawable.gendu_btn_round_bg);
	
					}
				}
			}
			//end
			
			if (null != lastImageView)
				lastImageView.setVisibility(View.GONE);
			lastTextView = null;
			lastImageView = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

    public void titleImageDianXuan() {
        try {
            selected = "";
            //获取显示出来选中的button --> selected字段
            if (dianxuanAnswerTextViewList.size() != 0) {
                for (int i = 0; i < dianxuanAnswerTextViewList.size(); i++) {
                    // Tags are joined in list order with "☆", so tags "A" and "B" give "A☆B". The
                    // order must match wordAnswer exactly.
                    String text = (String) dianxuanAnswerTextViewList.get(i).getTag(R.id.basics_266_answertag2);
                    selected = selected + text;
                    if (i != dianxuanAnswerTextViewList.size() - 1) {
                        selected = selected + "☆";
                    }
                }
            }
            // 答案作为整体一起进行判断

            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);
            if (questionObject.getString("wordAnswer").equals(selected)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            //进行动画判断
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This relies on selected having been set before the call. An exact match gives 3 stars.
     */
    private void xuanxiang() {
        try {
            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);
            if (questionObject.getString("wordAnswer").equals(selected)) {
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
            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
            // This overwrites the wavName written above, so "answer" ends up holding the selected
            // choice.
            questions.getJSONObject(questionIndex).put("answer", selected);
            // The recording part is folded to 0 or 1 and the choice adds 2, so the total stays in
            // 0..3. For example, maxStar 4 with a correct choice stores 3; maxStar 0 with a wrong
            // choice stores nothing and records an error.
            maxStar = maxStar > 0 ? 1 : 0;
            int choiceStar = questionObject.getString("wordAnswer").equals(selected) ? 2 : 0;
            if (choiceStar != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }
            maxStar += choiceStar;
            if (maxStar != 0) {
                questions.getJSONObject(questionIndex).put("star", maxStar);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            //如果没有录音 就再播放一个错误动画
            if (!recorded) {
                guliAnimation("oops_basics");
                // The method returns 3000 only when nothing was recorded, and 0 in every other
                // case, including after an exception. Without a recording the error animation can
                // play twice.
                return 3000;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private void lianxian() {
        // 26,27,44
        try {
            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
            int id = questionObject.getJSONObject("questionType").getInt("id");
            RelativeLayout view = question_view_7;
            // Every "☆"-separated option counts as one line that must be drawn before the answer
            // is scored. For type 44 only half as many lines are required, so 6 options need 3
            // lines.
            int length = questionObject.getString("lineOptions").split("☆").length;

            if (id == 26) {
                view = question_view_26;
            } else if (id == 27) {
                view = question_view_27;
            } else if (id == 44) {
                view = question_view_44;
                length = questionObject.getString("lineOptions").split("☆").length / 2;
            }
            LineBoard lineBoard = null;
            for (int i = 0; i < view.getChildCount(); i++) {
                if (view.getChildAt(i) instanceof LineBoard) {
                    lineBoard = (LineBoard) view.getChildAt(i);
                    break;
                }
            }

            //进行检查是否改题已经全部链接了
            if (lineBoard.getLine().size() < length) {
                //进行了部分链接 链接不正确
                guliAnimation("oops_basics");
                // Too few lines: the question is recorded as wrong without any lines being checked
                // or marked.
                errorQuestions.put(questions.getJSONObject(questionIndex));
                return;
            }
            //全部连接上了  做如下判断 进行动画判断
            //标记错误的线
            ArrayList<Point[]> wrrorList = new ArrayList<>();
            String answer = questionObject.getString("wordAnswer");
            //得到线上的两个值
            List<String[]> list = new ArrayList<>();
            for (Point[] points : lineBoard.getLine()) {
                View btn11 = null;
                View btn12 = null;
                List<CGRect> btnsFrame = lineBoard.getBtnsFrame();
                for (int i = 0; i < btnsFrame.size(); i++) {
                    CGRect frame = btnsFrame.get(i);
                    // Because of else-if, a frame that holds points[0] is never tested for
                    // points[1]. A line whose ends do not both fall in button frames is left out
                    // of the list.
                    if (frame.has(points[0])) {
                        btn11 = frame.view;
                    } else if (frame.has(points[1])) {
                        btn12 = frame.view;
                    }
                }
                if (btn11 != null && btn12 != null) {
                    String t1 = btn11.getTag().toString();
                    String t2 = btn12.getTag().toString();
                    //单项  不在系统的答案中 记录错误的线的位置
                    if (!answer.contains(t1 + t2) && !answer.contains(t2 + t1)) {
                        wrrorList.add(points);
                    }
                    list.add(new String[]{t1, t2});
                }
            }

            String[] split = answer.split("☆");
            if (split.length > 0) {
                //双向在星线处理
                String pat = answer + "☆";
                for (int i = 0; i < list.size(); i++) {
                    String[] strings = list.get(i);
                    pat = pat.replace(strings[0] + strings[1] + "☆", "").replace(strings[1] + strings[0] + "☆", "");
                }
                if (pat.equals("")) {
                    questions.getJSONObject(questionIndex).put("star", 3);
                } else {
                    //错误的答案记录
                    errorQuestions.put(questions.getJSONObject(questionIndex));
                }
            }


            //储存每一个按钮的出现次数
            List<View> listall = new ArrayList<>();
            //循环判断重复按钮的个数 目的，用于处理一个按钮连接多条线的情况
            for (Point[] points : lineBoard.getLine()) {
                List<CGRect> btnsFrame = lineBoard.getBtnsFrame();
                for (int i = 0; i < btnsFrame.size(); i++) {
                    CGRect frame = btnsFrame.get(i);
                    if (frame.has(points[0]) || frame.has(points[1])) {

                        // A button already reached by an earlier line means one button has two
                        // lines. This is scored as wrong even when every pair matched, and the
                        // method returns before the "good" branch below. Because it runs after the
                        // star check, a question that already failed can be appended to
                        // errorQuestions again.
                        if (listall.indexOf(frame.view) != -1) {
                            // Only this branch resets continuousCorrect.
                            continuousCorrect = 0;
                            lineBoard.drawWrrorLine(wrrorList);
                            // The red lines are drawn at once, and the "oops_basics" animation
                            // follows 500 ms later.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    guliAnimation("oops_basics");

                                }
                            }, 500);
                            //错误的答案记录
                            errorQuestions.put(questions.getJSONObject(questionIndex));
                            return;
                        }
                        listall.add(frame.view);
                    }
                }
            }

            if (wrrorList.size() > 0) {
                //划红线错误点,播放错误语音
                lineBoard.drawWrrorLine(wrrorList);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guliAnimation("oops_basics");
                    }
                }, 500);
            } else {
                //习题做对了
                guliAnimation("good");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    //选择不定项后回调
    private void dianxuan() {
        try {
            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
            RelativeLayout childAt = question_view_41;

            // This type separates answers with "★", not "☆".
            List<String> ansList = Arrays.asList(questionObject.getString("wordAnswer").split("★"));
            List<String> strings = new ArrayList<>();

            for (int i = 0; i < childAt.getChildCount(); i++) {
                if (childAt.getChildAt(i) instanceof TextView) {
                    TextView button = (TextView) childAt.getChildAt(i);
                    if (button.isSelected()) {
                        String sss = button.getTag().toString();
                        strings.add(sss);
                        // A selected option that is not in the answer gets the red background.
                        // Unselected options are left unchanged.
                        if (!(ansList.indexOf(sss) != -1)) {
                            button.setBackgroundResource(R.drawable.yuanjiaoxiaohong);
                        }
                    }
                }
            }
            Collections.sort(ansList);
            Collections.sort(strings);
            // Order is ignored: the same count and every selected tag in the answer list means
            // correct. This path records neither "answer", "star" nor errorQuestions.
            if (ansList.size() == strings.size() && ansList.containsAll(strings)) {
                guliAnimation("good");
            } else {
                //0错误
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

    //选择不定项后回调
    private void xuanyanse() {
        // Same rule as xuanxiang: selected must already be filled, and an exact match gives 3
        // stars.
        try {
            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);

            questions.getJSONObject(questionIndex).put("answer", selected);
            if (questionObject.getString("wordAnswer").equals(selected)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            //进行动画判断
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
            // Three stars are stored whether or not there is a recording. The recording only
            // chooses the animation.
            questions.getJSONObject(questionIndex).put("star", 3);


            //如果没有录音 就播放一个错误动画
            if (recorded) {
                //习题做对了
                guliAnimation("good");

            } else {
                //习题做错了
                guliAnimation("oops_basics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //无蛋
    private void wudan() {
        try {
            // Always scores 3 stars and plays "good".
            questions.getJSONObject(questionIndex).put("star", 3);
            guliAnimation("good");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //排序,学拼 填空填头尾,看拼音选汉字，回默汉字点选(问题),看拼音写汉字，
    private void paixu() {
        try {
            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
            int id = questionObject.getJSONObject("questionType").getInt("id");

            // Any type id other than 31, 38, 40 or 43 reads from qll24.
            ViewGroup ex = qll24;
            if (id == 31) {
                ex = qll31;
            } else if (id == 38) {
                ex = qll38;
            } else if (id == 40) {
                ex = qll40;
            } else if (id == 43) {
                ex = qll43;
            }

            String answer = "";
            for (int i = 0; i < ex.getChildCount(); i++) {
                if (ex.getChildAt(i) instanceof RelativeLayout) {
                    RelativeLayout relativeLayout = (RelativeLayout) ex.getChildAt(i);
                    for (int j = 0; j < relativeLayout.getChildCount(); j++) {
                        if (relativeLayout.getChildAt(j) instanceof EditText) {
                            EditText et = (EditText) relativeLayout.getChildAt(j);
                            String text = et.getText().toString();
                            answer += text;
                            // Each EditText is checked against its own tag. An empty wrong field
                            // shows a red "X", which is set after the text is added, so "X" never
                            // enters the answer.
                            if (!text.equals(et.getTag().toString())) {
                                //不正确
                                et.setTextColor(Color.RED);
                                if (et.getText().toString().equals("")) {
                                    et.setText("X");
                                }
                            } else {
                                et.setTextColor(Color.GREEN);
                            }
                        }
                    }
                }
            }
            questions.getJSONObject(questionIndex).put("answer", answer);
            // The separators are removed before comparing, so wordAnswer "ab☆c" matches the fields
            // "a", "b", "c" typed in order.
            if (questionObject.getString("wordAnswer").replace("☆", "").equals(answer)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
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
    //看拼音选汉字
    private void pinxie() {
        try {
            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
            int id = questionObject.getJSONObject("questionType").getInt("id");
            // Type 135 reads from the flexbox qll135. Ids other than 33, 130, 34 and 135 read from
            // qll25.
            RelativeLayout pinxieLayout = qll25;
            if (id == 33) {
                pinxieLayout = qll33;
            } else if (id == 130) {
                pinxieLayout = qll130;
            } else if (id == 34) {
                pinxieLayout = qll34;
            }
            String result = "";
            if (id == 135) {
                for (int i = 0; i < qll135.getChildCount(); i++) {
                    if (qll135.getChildAt(i).getTag() != null) {
                        // Only children tagged "999" contribute, in child order, and they must be
                        // TextViews. The result is compared with wordAnswer exactly, separators
                        // included.
                        if (qll135.getChildAt(i).getTag().toString().equals("999")) {
                            result += ((TextView) qll135.getChildAt(i)).getText().toString();
                        }
                    }
                }
            } else {
                for (int i = 0; i < pinxieLayout.getChildCount(); i++) {
                    if (pinxieLayout.getChildAt(i).getTag() != null) {
                        if (pinxieLayout.getChildAt(i).getTag().toString().equals("999")) {
                            result += ((TextView) pinxieLayout.getChildAt(i)).getText().toString();
                        }
                    }
                }
            }
            questions.getJSONObject(questionIndex).put("answer", result);
            if (questionObject.getString("wordAnswer").equals(result)) {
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

    //以上答案都先放在result里面，最终提交选项，可以直接提交result即可
    private void pinxiestar() {
        try {

            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
            questionObject.getJSONObject("questionType").getInt("id");
            String result = "";
            if (dianxuanAnswerTextViewList.size() != 0) {
                for (int i = 0; i < dianxuanAnswerTextViewList.size(); i++) {
                    // Unlike the tap-select methods, this joins the displayed text rather than the
                    // answer tag, and the comparison ignores case.
                    String s = dianxuanAnswerTextViewList.get(i).getText().toString();
                    result = result + s;
                    if (i != dianxuanAnswerTextViewList.size() - 1) {
                        result = result + "☆";
                    }
                }

            }
            questions.getJSONObject(questionIndex).put("answer", result);

            //将发过来的答案提交 修改本地答案
            if (questionObject.getString("wordAnswer").equalsIgnoreCase(result)) {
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

    //描红
    private void miaohong() {
        try {
            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
            //根据字获取这个字的图片
            Bitmap answer = textAsBitmap(qpv29, questionObject.getString("wordTitle"), Color.BLACK);
            qpv29.setDrawingCacheEnabled(true);
            qpv29.buildDrawingCache();
            // The cache is copied before disabling it, because disabling the drawing cache frees
            // the cached bitmap.
            Bitmap b = Bitmap.createBitmap(qpv29.getDrawingCache());
            qpv29.setDrawingCacheEnabled(false);

            Matrix matrix = new Matrix();
            // The handwriting is scaled to bitmapWidth × bitmapHeight so both images have the same
            // size. A 600-pixel-wide view with bitmapWidth 300 scales by 0.5.
            float scaleWidth = ((float) bitmapWidth / b.getWidth() * 1f);
            float scaleHeigh = ((float) bitmapHeight / b.getHeight() * 1f);
            matrix.postScale(scaleWidth, scaleHeigh); //长和宽放大缩小的比例
            Bitmap resizeBmp = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);

            // answer 正确的答案 resizeBmp学生写的答案
            double sim = BitmapCompare.similarity(answer, resizeBmp);
            int star = 0;
            // The bounds are exclusive: 0.65 gives 2 stars, 0.4 gives 1, and 0.1 or less gives 0.
            // Only 0 stars records an error.
            if (sim > 0.65) {
                star = 3;
            } else if (sim > .4) {
                star = 2;
            } else if (sim > .1) {
                star = 1;
            } else {
                star = 0;
            }
            questions.getJSONObject(questionIndex).put("star", star);
            if (star == 0) {
                //错误的答案记录
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            // 星星的个数决定播放的语音
            daXing(star);


        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void banmiaohong() {
        try {
            questions.getJSONObject(questionIndex);

            qpv47.setDrawingCacheEnabled(true);
            qpv47.buildDrawingCache();
            Bitmap b = Bitmap.createBitmap(qpv47.getDrawingCache());
            qpv47.setDrawingCacheEnabled(false);
            Matrix matrix = new Matrix();
            float scaleWidth = ((float) bitmapWidth / b.getWidth() * 1f);
            float scaleHeigh = ((float) bitmapHeight / b.getHeight() * 1f);
            matrix.postScale(scaleWidth, scaleHeigh); //长和宽放大缩小的比例
            Bitmap resizeBmp = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, true);
            //获取描红的正确答案图片
            Bitmap bitmap = ((BitmapDrawable) qiv472.getDrawable()).getBitmap();

            Matrix matrix1 = new Matrix();
            // The reference image from qiv472 gets the same scaling as the handwriting before the
            // two are compared.
            float scaleWidth1 = ((float) bitmapWidth / bitmap.getWidth() * 1f);
            float scaleHeigh1 = ((float) bitmapHeight / bitmap.getHeight() * 1f);
            matrix1.postScale(scaleWidth1, scaleHeigh1); //长和宽放大缩小的比例
            Bitmap resizeBmp1 = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix1, true);

            FileOutputStream b2 = null;
            // The file name carries the current time in milliseconds, so each call writes a new
            // file in the app's external files directory.
            File file2 = new File(getExternalFilesDir(null).getAbsolutePath(), System.currentTimeMillis() + "b1.png");
            try {
                b2 = new FileOutputStream(file2);
                //压缩位图
                bitmap.compress(Bitmap.CompressFormat.PNG, 90, b2);
                System.out.println("___________保存的__sd___下_______________________");
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            //进行写入
            try {
                //清空缓存
                b2.flush();
                //关闭流
                b2.close();
            } catch (IOException e) {
                e.printStackTrace();
            }


            double sim = BitmapCompare.similarity(resizeBmp1, resizeBmp);
            int star = 0;
            if (sim > 0.65) {
                star = 3;
            } else if (sim > .4) {
                star = 2;
            } else if (sim > .1) {
                star = 1;
            } else {
                star = 0;
            }

            questions.getJSONObject(questionIndex).put("star", star);
            if (star == 0) {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            //调整星星 和播放语音
            daXing(star);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    //看图选字
    private void dianxuanmoretime() {
        try {
            selected = "";
            //获取显示出来选中的button --> selected字段
            if (dianxuanAnswerTextViewList.size() != 0) {
                for (int i = 0; i < dianxuanAnswerTextViewList.size(); i++) {
                    String text = (String) dianxuanAnswerTextViewList.get(i).getTag(R.id.basics_266_answertag2);
                    selected = selected + text;
                    if (i != dianxuanAnswerTextViewList.size() - 1) {
                        selected = selected + "☆";
                    }
                }

            }
            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);


            questions.getJSONObject(questionIndex).put("answer", selected);
            if (questionObject.getString("wordAnswer").equals(selected)) {
                questions.getJSONObject(questionIndex).put("star", 3);
            } else {
                errorQuestions.put(questions.getJSONObject(questionIndex));
            }
            //进行动画判断
            if (questions.getJSONObject(questionIndex).getInt("star") != 0) {
                guliAnimation("good");
            } else {
                guliAnimation("oops_basics");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //填空  图形变色
    private void paixuxinban() {
        try {
            selected = "";
            //获取填入的答案 --> selected字段
            if (paixuAnswerEditTextList.size() != 0) {
                for (int i = 0; i < paixuAnswerEditTextList.size(); i++) {

                    String charSequence = paixuAnswerEditTextList.get(i).getText().toString();
                    if (charSequence != null) {
                        selected = selected + charSequence;
                    }
                }

            }
            //将发过来的答案提交 修改本地答案
            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
            questions.getJSONObject(questionIndex).put("answer", selected);



            // The separators are removed and case is ignored, so wordAnswer "Ab☆c" matches the
            // input "abc".
            if (questionObject.getString("wordAnswer").replace("☆", "").equalsIgnoreCase(selected)) {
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

    //检查连线题的答案
    private void lianxianfan() {
        try {
            org.json.JSONObject obj = questions.getJSONObject(questionIndex);
            org.json.JSONObject questionType = obj.getJSONObject("questionType");
            int classId = questionType.getInt("id");

            RelativeLayout content = basics_view_last_77;
            if (classId == 109) {
                content = basics_view_last_109;
            } else if (classId == 108) {
                content = basics_view_last_108;
            }
            String[] options = obj.getString("lineOptions").split("☆");
            int lines = options.length;
            LineBoard lb = null;
            for (int z = 0; z < content.getChildCount(); z++) {
                View view = content.getChildAt(z);
                if (view instanceof LineBoard) {
                    lb = (LineBoard) view;
                    break;
                }
            }
            // Fewer drawn lines than option rows counts as wrong at once, before any answer is
            // saved for this question.
            if (lb.getLine().size() < lines) {
                guliAnimation("oops_basics");
                errorQuestions.put(questions.getJSONObject(questionIndex));
                return;
            }
            //记录错误的连线
            ArrayList<Point[]> errorLine = new ArrayList<>();
            String rightAns = obj.getString("wordAnswer");		//正确的

            StringBuilder userAns = new StringBuilder();		//用户的数据
            //小朋友的答案
            List<String[]> tag = new ArrayList();
            for (Point[] each : lb.getLine()) {
                View f = null, s = null;

                List<CGRect> frames = lb.getBtnsFrame();
                for (int i = 0; i < frames.size(); i++) {
                    CGRect item = frames.get(i);
                    // Because of the else-if, one control can claim only one end of a line, and if
                    // several frames contain a point the last one wins.
                    if (item.has(each[0])) {		//确保连线上有控件
                        f = item.view;
                    } else if (item.has(each[1])) {
                        s = item.view;
                    }
                }
                // Lines whose two ends don't both land on a control are ignored: they are not
                // saved, scored or marked red.
                if (f != null && s != null) {
                    String f1 = f.getTag().toString();
                    String s1 = s.getTag().toString();
                    //把连线错误的就保存
                    if (!rightAns.contains(f1 + s1) && !rightAns.contains(s1 + f1)) {
                        errorLine.add(each);
                    }
                    tag.add(new String[]{f1, s1});
                    // Pairs are joined as tag+tag with ☆ between them; for example, tags 1-2 and
                    // 3-4 give "12☆34☆", stored below as "12☆34".
                    userAns.append(f1).append(s1).append("☆");
                }
            }

            // The answer is only written when at least one line joined two controls.
            if (userAns.length() > 1) {
                Log.i("连线答案", userAns.substring(0, userAns.length() - 1) + "------");
                questions.getJSONObject(questionIndex).put("answer", userAns.substring(0, userAns.length() - 1));
            }

            if (rightAns.split("☆").length > 0) {
                // Each pair the user drew is cut from the key in either order, and the trailing ☆
                // lets the last pair match too. For example, key "12☆34" becomes "12☆34☆", and the
                // drawn pairs (2,1) and (3,4) remove "21☆"/"12☆" and "34☆", leaving "" and 3
                // stars. Extra wrong lines don't stop the key emptying; those are caught by the
                // checks below.
                rightAns += "☆";
                for (int i = 0; i < tag.size(); i++) {
                    String[] s = tag.get(i);
                    rightAns = rightAns.replace(s[0] + s[1] + "☆", "").replace(s[1] + s[0] + "☆", "");
                }
                if (rightAns.equals("")) {
                    questions.getJSONObject(questionIndex).put("star", 3);
                } else {
                    errorQuestions.put(questions.getJSONObject(questionIndex));
                }
            }

            //一个控件被连了两次也算错
            List<View> views = new ArrayList<>();
            for (Point[] each : lb.getLine()) {
                List<CGRect> frames = lb.getBtnsFrame();
                for (int i = 0; i < frames.size(); i++) {
                    CGRect item = frames.get(i);
                    if (item.has(each[0]) || item.has(each[1])) {
                        if (views.indexOf(item.view) != -1) {		//如果已经存在了
                            continuousCorrect = 0;
                            lb.drawWrrorLine(errorLine);
                            // The feedback waits 500 ms so the red error lines are drawn first.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    guliAnimation("oops_basics");
                                }
                            }, 500);
                            errorQuestions.put(questions.getJSONObject(questionIndex));
                            return;
                        }
                        views.add(item.view);
                    }
                }
            }
            // Wrong pairs are shown in red without the streak reset used for a doubly-connected
            // control.
            if (errorLine.size() > 0) {
                lb.drawWrrorLine(errorLine);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        guliAnimation("oops_basics");
                    }
                }, 500);
                return;
            }
            guliAnimation("good");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //题型 1
    public void timu1() {
        try {
            org.json.JSONObject obj = questions.getJSONObject(questionIndex);
            videoView.start(obj.getJSONObject("videoTitle").getString("oss"));
            videoViewLayoutParams1();
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //题型 1 的视频尺寸
    public void videoViewLayoutParams1() {
        RelativeLayout.LayoutParams vl = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        vl.width = dip2px(activity, 360);
        vl.height = dip2px(activity, 307);
        vl.topMargin = dip2px(activity, 0);
        videoView.setLayoutParams(vl);
        videoView.setVisibility(View.VISIBLE);
    }

    //题型 2  视频回答
    public void timu2() {
        try {
            org.json.JSONObject obj = questions.getJSONObject(questionIndex);
            videoView.start(obj.getJSONObject("videoTitle").getString("oss"));
            videoViewLayoutParams1();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //题型 3  看图回答
    public void timu3() {
        try {
            org.json.JSONObject obj = questions.getJSONObject(questionIndex);
            if (obj.get("photoTitle") != null)
                ImageLoader.getInstance().displayImage(obj.getJSONObject("photoTitle").getString("oss"), qiv3, options, null);
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //题型 4  看字回答
    public void timu4() {
        try {
            org.json.JSONObject obj = questions.getJSONObject(questionIndex);
            qtv4.setTypeface(mtypeface);
            String str = obj.getString("wordTitle");
            // Only the alignment changes: titles of at most 10 characters are centred, and longer
            // ones start-aligned.
            if (str.length() <= 10) {
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv4.setTextSize(dip2px(activity, 13));
            } else if (str.length() > lengthWithoutPunctuation(str)) {
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv4.setTextSize(dip2px(activity, 13));
            } else {
                qtv4.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv4.setTextSize(dip2px(activity, 13));
            }
            qtv4.setText(str);
            qtv4.setTextColor(Color.BLACK);
            // For "（字母声）" subtypes the bell keeps its space while hidden; otherwise it takes no
            // space.
            if (obj.getString("subName").indexOf("（字母声）") != -1) {
                lingdang_iv.setVisibility(View.INVISIBLE);
            } else {
                lingdang_iv.setVisibility(View.GONE);
            }
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //题型 5 听音选字
    public void timu5() {
        try {
            org.json.JSONObject obj = questions.getJSONObject(questionIndex);
            if (obj.get("soundTitle") != null) {
                soundsUrl = obj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            addWordOption(qll5, oll5, obj.getString("options").split("☆"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //播放声音
    public void playSounds(View view) {
        try {
            playSound(soundsUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //文字选项
    public void addWordOption(LinearLayout question, LinearLayout option, final String[] answer) {
        // Both rows are cleared first so options from an earlier question don't stay.
        question.removeAllViews();
        option.removeAllViews();

        for (int i = 0; i < answer.length; i++) {
            String j = answer[i];
            TextView questionTextView = new TextView(activity);
            LinearLayout.LayoutParams qParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            questionTextView.setTypeface(workmtypeface);

            questionTextView.setLayoutParams(qParams);
            questionTextView.setText(j);
            questionTextView.setTextColor(Color.BLACK);
            questionTextView.setGravity(Gravity.CENTER);
            questionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            question.addView(questionTextView);

            LinearLayout.LayoutParams oParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            ImageView optionImageView = new ImageView(activity);
            optionImageView.setLayoutParams(oParams);

            optionImageView.setImageResource(R.mipmap.homework_check_basics);
            // ansOpt must have at least as many entries as the options, and its value is what gets
            // stored in selected.
            optionImageView.setTag(ansOpt[i]);
            optionImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The option row holds only these ImageViews, so every sibling can be
                    // unchecked before the tapped one is checked.
                    ViewGroup o = (ViewGroup) v.getParent();
                    for (int i = 0; i < o.getChildCount(); i++) {
                        ((ImageView) o.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);
                    }
                    ((ImageView) v).setImageResource(R.mipmap.homework_check1_basics);
                    selected = v.getTag().toString();
                }
            });
            option.addView(optionImageView);
        }
    }

    //题型6 听音选图
    public void timu6() {
        try {
            org.json.JSONObject obj = questions.getJSONObject(questionIndex);
            if (obj.get("photoTitle") != null) {
                soundsUrl = obj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            addPhotoOption(qll6, oll6, obj.getString("options").split("☆"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //图片选项
    public void addPhotoOption(LinearLayout question, LinearLayout option, final String[] answer) {
        question.removeAllViews();
        option.removeAllViews();
        for (int i = 0; i < answer.length; i++) {
            String j = answer[i];
            ImageView questionImageView = new ImageView(activity);
            LinearLayout.LayoutParams qParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
            questionImageView.setPadding(6, 6, 6, 6);

            questionImageView.setLayoutParams(qParams);
            ImageLoader.getInstance().displayImage(j, questionImageView, activity.options, null);
            question.addView(questionImageView);

            LinearLayout.LayoutParams oParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            ImageView optionImageView = new ImageView(activity);
            optionImageView.setLayoutParams(oParams);
            optionImageView.setImageResource(R.mipmap.homework_check_basics);
            optionImageView.setTag(ansOpt[i]);
            optionImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ViewGroup o = (ViewGroup) v.getParent();
                    for (int i = 0; i < o.getChildCount(); i++) {
                        ((ImageView) o.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);
                    }
                    ((ImageView) v).setImageResource(R.mipmap.homework_check1_basics);
                    selected = v.getTag().toString();
                }
            });
            option.addView(optionImageView);
        }
    }

    /**
     * 题型 7 连线
     * 每组左右两个文字, 带音频的组前面加一个播放按钮.
     * 文字的位置记录到画板上, 用来判断连线.
     */
    public void timu7() {
        try {
            org.json.JSONObject obj = questions.getJSONObject(questionIndex);
            question_view_7.removeAllViews();
            String[] options = obj.getString("lineOptions").split("☆");
            // At least 4 slots are used, so with few rows the boxes don't get too large. For
            // example, a screenWidth of 1080 with 3 rows gives w = 1080/4 - 20 = 250.
            int lines = options.length > 4 ? options.length : 4;
            final int w = (screenWidth / lines) - 20;
            final List<ImageButton> imgBtns = new ArrayList<>();
            RelativeLayout.LayoutParams params;

            int pos = 0;			//文字的序号, 每组占两个
            final List<CGRect> frames = new ArrayList<>();
            for (String each : options) {
                String[] lincOp = each.split("★");
                //每列的宽度
                float ww = (screenWidth - 20) / 3;
                float col;

                if (lincOp.length == 3) {					//有音频
                    ww = (screenWidth - 20) / 4;

                    final ImageButton imgb = new ImageButton(activity);
                    imgb.setBackgroundColor(0);
                    imgb.setTag(lincOp[2]);
                    imgb.setImageResource(R.mipmap.exercise_listen_basics);
                    imgb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            playSound(v.getTag().toString());
                        }
                    });


                    params = new RelativeLayout.LayoutParams(w, w);
                    // Each row is w+20 px high; pos is even at the start of a row, so pos/2 is the
                    // row index.
                    params.setMargins(0, (int) (((pos / 2) * (w + 20.0))), 0, 0);
                    imgb.setLayoutParams(params);
                    question_view_7.addView(imgb);
                    imgBtns.add(imgb);
                    col = 2.0F;
                } else {
                    col = 1.0F;
                }
                params = new RelativeLayout.LayoutParams(w, w);
                params.setMargins(w + 20, (int) (((pos / 2) * (w + 20.0))), 0, 0);
                TextView one = new TextView(activity);
                one.setLayoutParams(params);
                one.setText(lincOp[0]);
                one.setTextColor(Color.BLACK);
                one.setTypeface(mtypeface);
                one.setGravity(Gravity.CENTER);
                one.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
                // Left texts get odd tags (1, 3, 5…), and after the increment pos/2 still gives
                // this row. These tags are what lianxianfan compares against "wordAnswer".
                one.setTag(++pos);  //左边的值为奇数
                one.setBackgroundResource(R.drawable.yuanjiao);
                question_view_7.addView(one);
                //记录点位置
                frames.add(new CGRect(w + 20, (int) (((pos / 2) * (w + 20.0))), w, w, one));

                // The right text is centred on column col+1. For example, with a screenWidth of
                // 1080, no audio and w 250, ww is 353 and twoX is 706, so the left edge is 706-125
                // = 581.
                float twoX = (col + 1.0F) * ww;
                params = new RelativeLayout.LayoutParams(w, w);
                params.setMargins((int) (twoX - w / 2), (int) (((pos / 2) * (w + 20.0))), 0, 0);
                TextView two = new TextView(activity);
                two.setText(lincOp[1]);
                two.setGravity(Gravity.CENTER);
                two.setLayoutParams(params);
                two.setTextColor(Color.BLACK);
                two.setTypeface(mtypeface);
                two.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
                // Right texts get even tags, and (pos-1)/2 maps them back to the same row for
                // their frame.
                two.setTag(++pos);  //右边的
                two.setBackgroundResource(R.drawable.yuanjiao);
                question_view_7.addView(two);
                //记录点位置
                frames.add(new CGRect(twoX - w / 2, (int) ((((pos - 1) / 2) * (w + 20.0))), w, w, two));
            }
            // The board is added after the texts so it covers them and receives the drawing
            // touches. The frames let it map line ends to texts.
            final LineBoard lineBoard = new LineBoard(activity);
            lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            lineBoard.setBtnsFrame(frames);
            question_view_7.addView(lineBoard);

//          橡皮擦
            RelativeLayout.LayoutParams slp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            slp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageButton saveBtn = new ImageButton(activity);
            saveBtn.setBackgroundColor(0);
            saveBtn.setLayoutParams(slp);
            saveBtn.setImageResource(R.mipmap.rubber);
            question_view_7.addView(saveBtn);
            saveBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The eraser removes all drawn lines, not just the last one.
                    lineBoard.clear();
                }
            });
            // The audio buttons are raised above the board added after them so they still receive
            // taps.
            for (ImageButton btn : imgBtns) {
                btn.bringToFront();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //视频选题型（单选）
    public void timu8() {
        try {
            org.json.JSONObject obj = questions.getJSONObject(questionIndex);
            qll8.removeAllViews();
            tabIndex = 0;

            JSONArray photos = obj.getJSONArray("photos");
            JSONArray videos = obj.getJSONArray("videos");
            // Nothing is built, including the record button, unless every photo has a matching
            // video and there is at least one.
            if (photos.length() == videos.length() && photos.length() > 0) {
                // Thumbnails are sized as if there were at least 3. For example, a screenWidth of
                // 1080 with 2 videos gives ww = 1080/8 = 135.
                int w = videos.length() < 3 ? 3 : videos.length();
                int ww = (screenWidth / ((w * 2) + 2));

                for (int i = 0; i < photos.length(); i++) {
                    RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(ww, ww);
                    //Left Top Right Bottom
                    llp.setMargins((ww + dip2px(activity, 30)) * i, 0, 0, 0);
                    ImageButton imageButton = new ImageButton(activity);
                    int sm = dip2px(activity, 2);
                    imageButton.setPadding(sm, sm, sm, sm);
                    imageButton.setLayoutParams(llp);
                    imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                    if (i == 0) {
                        imageButton.setBackgroundResource(R.drawable.border_orange);
                    } else {
                        imageButton.setBackgroundResource(R.drawable.border_orange1);
                    }

                    // The tag holds "index☆videoUrl", and the click handler plays the part after
                    // ☆.
                    imageButton.setTag((i) + "☆" + videos.getJSONObject(i).getString("oss"));

                    String photoUrl = photos.getJSONObject(i).getString("oss");
                    ImageLoader.getInstance().displayImage(photoUrl, imageButton, options, null);
                    imageButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] tag = v.getTag().toString().split("☆");
                            videoView.start(tag[1]);
                            // Every thumbnail is reset to the plain border before the clicked one
                            // is highlighted, so only one shows as selected.
                            for (int j = 0; j < qll8.getChildCount(); j++) {
                                qll8.getChildAt(j).setBackgroundResource(R.drawable.border_orange1);
                            }
                            v.setBackgroundResource(R.drawable.border_orange);

                        }
                    });

                    // The first video starts playing at once to match the first thumbnail, which
                    // is highlighted above.
                    if (i == 0) {
                        videoView.start(videos.getJSONObject(i).getString("oss"));
                    }
                    qll8.addView(imageButton);
                }

                videoViewLayoutParams2();
                recordBtn.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //题型 8 的视频尺寸
    public void videoViewLayoutParams2() {
        RelativeLayout.LayoutParams vl = (RelativeLayout.LayoutParams) videoView.getLayoutParams();
        vl.width = dip2px(activity, 300);
        vl.height = dip2px(activity, 256);
        vl.topMargin = dip2px(activity, 45);
        videoView.setLayoutParams(vl);
        videoView.setVisibility(View.VISIBLE);
    }

    //题型9 按布局里的 qtv 编号填入选项
    public void timu9() {
        try {
            org.json.JSONObject obj = questions.getJSONObject(questionIndex);
            String[] options = obj.getString("options").split("☆");
            int k = 1;
            for (String str : options) {
                // Each option must hold "text★answer"; without ★, qs[1] throws and the remaining
                // options stay unfilled.
                String[] qs = str.split("★");
                // Option k (from 1) fills the view with id qtv(830+k) with its text and answer
                // tag, and qtv(810+k) with "text--answer". Ids missing from the layout are
                // skipped.
                String alfb = "qtv" + (k + 830);
                int qidb = getResources().getIdentifier(alfb, "id", this.getPackageName());

                if (question_view_9.findViewById(qidb) != null) {
                    TextView tv2 = (TextView) question_view_9.findViewById(qidb);
                    tv2.setText(qs[0]);
                    tv2.setTextColor(Color.BLACK);
                    tv2.setTypeface(mtypeface);
                    tv2.setTag(qs[1]);
                }

                String alfa = "qtv" + (k + 810);
                int qid = getResources().getIdentifier(alfa, "id", this.getPackageName());
                if (question_view_9.findViewById(qid) != null) {
                    TextView tv2 = (TextView) question_view_9.findViewById(qid);
                    tv2.setTextColor(Color.BLACK);
                    tv2.setTypeface(mtypeface);
                    tv2.setText(qs[0] + "--" + qs[1]);
                }
                k++;
            }
            if (obj.get("soundTitle") != null) {
                soundsUrl = obj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //题型 10
    public void timu10() {
        try {
            org.json.JSONObject obj = questions.getJSONObject(questionIndex);
            videoView.start(obj.getJSONObject("videoTitle").getString("oss"));
            videoViewLayoutParams1();
            // This type shows the no-speech record button instead of recordBtn.
            recordWithoutSpeechBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu20() {
        try {
            org.json.JSONObject obj = questions.getJSONObject(questionIndex);
            if (obj.get("soundTitle") != null) {
                soundsUrl = obj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (obj.get("photoTitle") != null)
            ImageLoader.getInstance().displayImage(obj.getJSONObject("photoTitle").getString("oss"), qiv20, options, null);
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu21() {
        try {
            org.json.JSONObject obj = questions.getJSONObject(questionIndex);
            if (obj.get("soundTitle") != null) {
                soundsUrl = obj.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (obj.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(obj.getJSONObject("photoTitle").getString("oss"), qiv21, options, null);
            }
            addPhotoOption(qll21, oll21, obj.getString("options").split("☆"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	//题目22
	public void timu22(){
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			//判断是否有题目音频
			if(question.get("soundTitle")!=null){
				soundsUrl = question.getJSONObject("soundTitle").getString("oss");
				playSounds(null);
			}
			// Reached only when soundTitle exists. org.json's get throws on a missing key rather
			// than returning null, and the catch then leaves recordBtn as it was.
			recordBtn.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//题目23
	public void timu23(){
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			//判断是否有题目音频
			if(question.get("soundTitle")!=null){
				soundsUrl = question.getJSONObject("soundTitle").getString("oss");
				playSounds(null);
			}
			//判断是否有题目图片
			if(question.get("photoTitle")!=null){
				ImageLoader.getInstance().displayImage(question.getJSONObject("photoTitle").getString("oss"),qiv23,options,null);
			}			
			//加载选项
			addWordOption(qll23, oll23, question.getString("options").split("☆"));
									
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//题目24
	public void timu24(){
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			//判断是否有题目音频
			if(question.get("soundTitle")!=null){
				soundsUrl = question.getJSONObject("soundTitle").getString("oss");
				playSounds(null);
			}
			qll24.removeAllViews();
			String[] wordTitles = question.getString("wordTitle").split("☆");
			String wordAnswers = question.getString("wordAnswer");
			// Needs at least as many ☆ entries as wordTitle. Row i takes answers[i], and a shorter
			// list throws partway, leaving only the rows added so far.
			String[] answers = wordAnswers.split("☆");
			int dip2px = dip2px(activity,11);
			int index = 0; 
			for (String str : wordTitles) {
				LinearLayout.LayoutParams rlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
								
				RelativeLayout rl = new RelativeLayout(activity);
				rl.setLayoutParams(rlp);
				
				RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				TextView textView1 = new TextView(activity);
				textView1.setLayoutParams(rlp2);
				textView1.setText("(   )");
				textView1.setTextColor(Color.BLACK);
				textView1.setTypeface(mtypeface);
				textView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px);
				textView1.setBackgroundColor(Color.TRANSPARENT);
				rl.addView(textView1);	
				
				// Text size in pixels, used as the width of the answer box so it sits inside the
				// "(   )" drawn by textView1.
				float lenPer = textView1.getTextSize();
				
				RelativeLayout.LayoutParams rlp_tv = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				TextView textView = new TextView(activity);
				textView.setLayoutParams(rlp_tv);
				// The 50dp left padding keeps the row text clear of the bracket and the answer box
				// that overlay its start.
				textView.setPadding(dip2px(activity,50), 0, 0, 0);// 注意 得到的是像素
				textView.setText(str);
				textView.setSingleLine(false);
				textView.setTextColor(Color.BLACK);	
				textView.setTypeface(mtypeface);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px);
				textView.setBackgroundColor(Color.TRANSPARENT);
				rl.addView(textView);				
				
				EditText editText = new EditText(activity);
				RelativeLayout.LayoutParams rlp_w = new RelativeLayout.LayoutParams((int) lenPer,ViewGroup.LayoutParams.WRAP_CONTENT);
				rlp_w.leftMargin = (int) (dip2px * 0.75);
				editText.setLayoutParams(rlp_w);
				editText.setTextColor(Color.BLACK);
				editText.setText("");
				// At most two digits per blank.
				editText.setFilters(new InputFilter[] { new InputFilter.LengthFilter(2) }); // 最大输入长度
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);
				editText.setGravity(Gravity.CENTER);
				editText.setTypeface(mtypeface);
				// The expected answer rides on the box's tag.
				editText.setTag(answers[index]);
				editText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px);
				editText.setBackgroundColor(Color.TRANSPARENT);
				rl.addView(editText);
				
				qll24.addView(rl);
				index++;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//题目25
	public void timu25(){
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			
			//清空原有布局
			qll25.removeAllViews();
			
			// Nine equal cells across the screen. For example, 1080px gives 120px cells.
			int wordWidth = screenWidth / 9;
			//判断是否有题目音频
			if(question.get("soundTitle")!=null){
				soundsUrl = question.getJSONObject("soundTitle").getString("oss");
				playSounds(null);
			}
			String question_str = question.getString("wordTitle");
			int fontSize = dip2px(activity, 14);
			// One cell per UTF-16 char, so a surrogate pair would be split across two cells.
			for(int i=0;i<question_str.length();i++){
				String item = question_str.substring(i, i+1);
				RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(wordWidth, ViewGroup.LayoutParams.MATCH_PARENT);
				// Cells step by width plus 2dp. With 120px cells and 2dp = 6px, cell 3 starts at
				// 378px.
				rlp.setMargins((dip2px(activity, 2)+wordWidth) * i,0, 0, 0);
				
				RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(wordWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
				rlp2.setMargins((dip2px(activity, 2)+wordWidth) * i,0, 0, 0);
				// "_" marks a blank: an underline view with an empty clickable cell on top of it.
				if(item.equals("_")){					
					TextView line = new TextView(activity);
					line.setLayoutParams(rlp2);
					line.setTypeface(mtypeface);
					line.setText(" ");
					line.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
					line.setBackgroundResource(R.drawable.border_bottom_black);
					// Added before the text cell so the cell draws above it and receives the taps.
					qll25.addView(line);
					TextView textView = new TextView(activity);
					textView.setLayoutParams(rlp);
					textView.setText("");
					textView.setGravity(Gravity.CENTER_HORIZONTAL);
					textView.setAllCaps(false);
					textView.setTextColor(Color.BLACK);
					textView.setTag("999");
					textView.setTypeface(mtypeface);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
					textView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							gestureBoard.setVisibility(View.VISIBLE);	
							// Remembers which blank was tapped, since all blanks share one
							// gestureBoard.
							gestureBoard.setTag(v);													
						}
					});
					qll25.addView(textView);
				}else{
					TextView textView = new TextView(activity);
					textView.setLayoutParams(rlp);
					textView.setText(item);					
					textView.setGravity(Gravity.CENTER_HORIZONTAL);
					textView.setTypeface(mtypeface);
					textView.setBackgroundColor(Color.TRANSPARENT);					
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
					textView.setTextColor(Color.BLACK);
					qll25.addView(textView);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//题目26
	public void timu26(){
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			question_view_26.removeAllViews();	
			String[] lineOptions = question.getString("lineOptions").split("☆");
			// At least 4 slots across, so few pairs still get moderate images. For example, at
			// 1080px, 3 pairs give 1080/4-20 = 250px and 6 pairs give 160px.
			final int maxRows = lineOptions.length>4 ? lineOptions.length : 4;
			final int imgWidth = screenWidth/maxRows-20;
			final List<ImageButton> soundBtns = new ArrayList<>();
			final List<CGRect> btnsFrame = new ArrayList<CGRect>();
			// Advances twice per pair, so rows/2 is the pair's line. The left item of pair k is
			// tagged 2k+1 and the right item 2k+2.
			int rows = 0;
			for (String line : lineOptions) {
				// Each pair is "left★right" with an optional third sound part. Fewer than two
				// parts throws at items[1], and no LineBoard is then added.
				String[] items = line.split("★");
				// 右侧选项所在的列
				float column;
				// Integer division before widening to float.
				float ratio = (screenWidth-20) / 3; // 比例
				// With a sound part, a column for the sound button goes on the left. The right
				// item then moves to column 3 of 4 instead of column 2 of 3.
				if(items.length == 3){
					String cgRect = items[2];
					ratio = (screenWidth-20) / 4;
					RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(imgWidth,imgWidth);
					ImageButton soundBtn = new ImageButton(activity);
					// This local int shadows the method's name. The call on the next line still
					// reaches the method because Java resolves methods and variables separately.
					int dip2px = (int) (dip2px(activity, 7)+imgWidth);
					rlp1.setMargins(dip2px(activity, 8), dip2px * (rows/2), 0, 0);
					soundBtn.setLayoutParams(rlp1);
					soundBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					soundBtn.setTag(cgRect);
					soundBtn.setImageResource(R.mipmap.exercise_listen_basics);
					soundBtn.setBackgroundColor(Color.TRANSPARENT);
					soundBtn.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							playSound(v.getTag().toString());							
						}
					});
					question_view_26.addView(soundBtn);
					soundBtns.add(soundBtn);
					column = 2;
				}else{
					column = 1;
				}			
				// Only a ".jpg" value is loaded as an image. Anything else is shown as text.
				if(items[0].contains(".jpg")){
					RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(imgWidth,imgWidth);
					rlp1.setMargins(20+imgWidth, (int) ((rows/2) * (20+imgWidth)), 0, 0);
					ImageButton newBtn = new ImageButton(activity);
					newBtn.setLayoutParams(rlp1);
					newBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					newBtn.setBackgroundColor(Color.TRANSPARENT);
					ImageLoader.getInstance().displayImage(items[0],newBtn,options,null);
					newBtn.setTag(rows+1);
					question_view_26.addView(newBtn);
					
					btnsFrame.add(new CGRect(20+imgWidth, (int) ((rows/2)*(20+imgWidth)),imgWidth,imgWidth,newBtn));
				}else{
					RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(dip2px(activity, 65),dip2px(activity, 65));
					rlp1.setMargins(dip2px(activity, 30)+imgWidth, (rows/2)*imgWidth + dip2px(activity, 15), 0, 0);
					TextView newBtn = new TextView(activity);
					newBtn.setLayoutParams(rlp1);
					newBtn.setText(items[0]);
					newBtn.setTextColor(Color.BLACK);
					newBtn.setTypeface(mtypeface);
					newBtn.setGravity(Gravity.CENTER);
					newBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14));
					newBtn.setTag(rows+1);
					newBtn.setBackgroundResource(R.drawable.yuanjiao);
					question_view_26.addView(newBtn);
									  
					btnsFrame.add(new CGRect(imgWidth + 20, (int) ((rows/2)*(imgWidth+20)),imgWidth, imgWidth, newBtn));
				}
				rows++;
				RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(imgWidth, imgWidth);
				// Centers the right item on the column line. At 1080px with 250px images, no sound
				// gives 353*2-125 = 581, and with sound gives 265*3-125 = 670.
				int leftMargin = (int) (ratio * (column + 1)  - imgWidth/2);
				rlp2.setMargins(leftMargin, (int) ((rows/2) * (imgWidth + 20)), 0, 0);
				if(items[1].contains(".jpg")){
					ImageButton newBtn = new ImageButton(activity);
					newBtn.setBackgroundColor(Color.TRANSPARENT);
					newBtn.setLayoutParams(rlp2);
					newBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					ImageLoader.getInstance().displayImage(items[1],newBtn,options,null);
					newBtn.setTag(rows+1);
					question_view_26.addView(newBtn);
					
					btnsFrame.add(new CGRect(leftMargin, (int) ((rows/2)*(imgWidth+20)),imgWidth, imgWidth,newBtn));
				}else{
					TextView newBtn = new TextView(activity);                          
					newBtn.setText(items[1]);
					newBtn.setGravity(Gravity.CENTER);
					newBtn.setLayoutParams(rlp2);
					newBtn.setTextColor(Color.BLACK);
					newBtn.setTypeface(mtypeface);
					newBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 18));
					newBtn.setTag(rows+1);
					newBtn.setBackgroundResource(R.drawable.yuanjiao);
					question_view_26.addView(newBtn);
					
					btnsFrame.add(new CGRect(leftMargin, (int) ((rows/2)*(imgWidth+20)),imgWidth, imgWidth,newBtn));
				}
				rows++;
			}
			// Added after the items so it covers them and takes the touches. btnsFrame gives it
			// the item boxes, in the order they were added.
			final LineBoard lineBoard = new LineBoard(activity);
			lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
			lineBoard.setBtnsFrame(btnsFrame);
			question_view_26.addView(lineBoard);
			
			RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			rlp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// Added after the LineBoard so it stays above the board and clickable.
			ImageButton clearButton = new ImageButton(activity);
			clearButton.setBackgroundColor(Color.TRANSPARENT);
			clearButton.setLayoutParams(rlp1);
			clearButton.setImageResource(R.mipmap.rubber);
			question_view_26.addView(clearButton);
			clearButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					lineBoard.clear();                  
				}
			});
			// Lifts the sound buttons above the LineBoard, which would otherwise take their taps.
			for (ImageButton ib : soundBtns) {
				ib.bringToFront();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//题目27
	public void timu27(){
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			question_view_27.removeAllViews();	
			// Same layout and tag scheme as timu26.
			String[] lineOptions = question.getString("lineOptions").split("☆");
			final int maxRows = lineOptions.length>4 ? lineOptions.length : 4;
			final int imgWidth = screenWidth/maxRows-20;
			final List<ImageButton> soundBtns = new ArrayList<>();
			final List<CGRect> btnsFrame = new ArrayList<CGRect>();
			int rows = 0;
			for (String line : lineOptions) {
				String[] items = line.split("★");
				// 右侧选项所在的列
				float column;
				float ratio = (screenWidth-20) / 3; // 比例
				if(items.length == 3){
					String cgRect = items[2];
					ratio = (screenWidth-20) / 4;
					RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(imgWidth,imgWidth);
					ImageButton soundBtn = new ImageButton(activity);
					int dip2px = (int) (dip2px(activity, 7)+imgWidth);
					rlp1.setMargins(dip2px(activity, 8), dip2px * (rows/2), 0, 0);
					soundBtn.setLayoutParams(rlp1);
					soundBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					soundBtn.setTag(cgRect);
					soundBtn.setImageResource(R.mipmap.exercise_listen_basics);
					soundBtn.setBackgroundColor(Color.TRANSPARENT);
					soundBtn.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							playSound(v.getTag().toString());							
						}
					});
					question_view_27.addView(soundBtn);
					soundBtns.add(soundBtn);
					column = 2;
				}else{
					column = 1;
				}			
				RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(imgWidth,imgWidth);
				rlp1.setMargins(20+imgWidth, (int) ((rows/2) * (20+imgWidth)), 0, 0);
				// Only ".jpg" items get a view and a frame here. rows still advances, so later
				// pairs keep their lines.
				if(items[0].contains(".jpg")){
					ImageButton newBtn = new ImageButton(activity);
					newBtn.setLayoutParams(rlp1);
					newBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					newBtn.setBackgroundColor(Color.TRANSPARENT);
					ImageLoader.getInstance().displayImage(items[0],newBtn,options,null);
					newBtn.setTag(rows+1);
					question_view_27.addView(newBtn);
					
					btnsFrame.add(new CGRect(20+imgWidth, (int) ((rows/2)*(20+imgWidth)),imgWidth,imgWidth,newBtn));
				}
				rows++;
								
				RelativeLayout.LayoutParams rlp2 = new RelativeLayout.LayoutParams(imgWidth, imgWidth);
				int leftMargin = (int) (ratio * (column + 1)  - imgWidth/2);
				rlp2.setMargins(leftMargin, (int) ((rows/2) * (imgWidth + 20)), 0, 0);
				if(items[1].contains(".jpg")){
					ImageButton newBtn2 = new ImageButton(activity);
					newBtn2.setBackgroundColor(Color.TRANSPARENT);
					newBtn2.setLayoutParams(rlp2);
					newBtn2.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					ImageLoader.getInstance().displayImage(items[1],newBtn2,options,null);
					newBtn2.setTag(rows+1);
					question_view_27.addView(newBtn2);
					
					btnsFrame.add(new CGRect(leftMargin, (int) ((rows/2)*(imgWidth+20)),imgWidth, imgWidth,newBtn2));
				}
				rows++;
			}
			final LineBoard lineBoard = new LineBoard(activity);
			lineBoard.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
			lineBoard.setBtnsFrame(btnsFrame);
			question_view_27.addView(lineBoard);
			
			RelativeLayout.LayoutParams rlp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			rlp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			ImageButton clearButton = new ImageButton(activity);
			clearButton.setBackgroundColor(Color.TRANSPARENT);
			clearButton.setLayoutParams(rlp1);
			clearButton.setImageResource(R.mipmap.rubber);
			question_view_27.addView(clearButton);
			clearButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					lineBoard.clear();                  
				}
			});
			for (ImageButton ib : soundBtns) {
				ib.bringToFront();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//题目28
	public void timu28(){
		try {
			JSONObject question = questions.getJSONObject(questionIndex);			
			qtv28.setTypeface(mtypeface);
			
			String question_str = question.getString("wordTitle");
			// Ten chars or fewer are shown large and centered.
			if(question_str.length() <= 10){
				qtv28.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				qtv28.setTextSize(dip2px(activity,28));
			}else{
				int countChinese = lengthWithoutPunctuation(question_str);
				// The length exceeds the lengthWithoutPunctuation count exactly when the title
				// holds characters that the count leaves out.
				if(question_str.length() > countChinese){
					qtv28.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
					qtv28.setTextSize(dip2px(activity,14));
				}else{
					qtv28.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
					qtv28.setTextSize(dip2px(activity,14));
				}				
			}			
			qtv28.setText(question_str);	
			
			//判断是否有题目音频
			if(question.get("soundTitle")!=null){
				soundsUrl = question.getJSONObject("soundTitle").getString("oss");
				playSounds(null);
			}
			
			recordBtn.setVisibility(View.VISIBLE);
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	//题目29
	public void timu29(){
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			// 清除画板
			qpv29.clear();	
			
			//取出题目中所有的汉字
			String question_str = question.getString("wordTitle");
			//判断是否有题目音频
			if(question.get("soundTitle")!=null){
				soundsUrl = question.getJSONObject("soundTitle").getString("oss");
				playSounds(null);
			}
			
			// 显示内容
			qiv29.setImageBitmap(textAsBitmap(qpv29, question_str, Color.BLACK));	
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	//题目30
	public void timu30(){
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			//判断是否有题目音频
			if(question.get("soundTitle")!=null){
				soundsUrl = question.getJSONObject("soundTitle").getString("oss");
				playSounds(null);
			}
			qtv30.setTypeface(mtypeface);
			String question_str = question.getString("wordTitle");
			// Ten chars or fewer are shown large and centered. Longer titles start-align at 14.
			if(question_str.length() <= 10){
				qtv30.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
				qtv30.setTextSize(dip2px(activity,28));
			}else{
				int countChinese = lengthWithoutPunctuation(question_str);
				if(question_str.length() > countChinese){
					qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
					qtv30.setTextSize(dip2px(activity,14));
				}else{
					qtv30.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
					qtv30.setTextSize(dip2px(activity,14));
				}							
			}
			qtv30.setText(question_str);		
			//加载选项
			addWordOption(qll30, oll30, question.getString("options").split("☆"));
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}



    public void timu31() {		//填空题
        try {
            org.json.JSONObject item = questions.getJSONObject(questionIndex);
            // Cleared first so that calling this again for another question does not stack rows
            // from the previous one.
            qll31.removeAllViews();
            // Each ☆-separated segment of wordTitle becomes one row holding a bracket, its
            // sentence and one numeric input.
            String[] stringTitle31 = item.getString("wordTitle").split("☆");
            String[] stringAnswer31 = item.getString("wordAnswer").split("☆");
            int fontSize = 11;
            int sizePx = ParentJichuActivity.dip2px(activity,(float)fontSize);
            int i=0;
            for(final String str : stringTitle31){
                final LinearLayout.LayoutParams row = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT );
                final RelativeLayout rl = new RelativeLayout( activity);
                rl.setLayoutParams(row);
                final RelativeLayout.LayoutParams tempTxtParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                final TextView tempTxt = new TextView(activity);
                tempTxt.setLayoutParams(tempTxtParams);
                tempTxt.setText("(   )");
                tempTxt.setTextColor(Color.BLACK);
                tempTxt.setTypeface(mtypeface);
                tempTxt.setTextSize( TypedValue.COMPLEX_UNIT_DIP,sizePx);
                tempTxt.setBackgroundColor(0x00000000);
                rl.addView(tempTxt);
                // getTextSize returns pixels, read after the size is set. It drives both the
                // sentence padding and the input width. If it returns 40, the sentence starts 56
                // px in and the input is 40 px wide.
                float textSize=tempTxt.getTextSize();
                final RelativeLayout.LayoutParams aParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                final TextView aTextView = new TextView(activity);
                aTextView.setLayoutParams(aParams);
                // The left padding pushes the sentence text past the "(   )" placeholder drawn by
                // tempTxt in the same RelativeLayout.
                aTextView.setPadding((int)(textSize*1.4), 0, 0,0);
                aTextView.setText(str);
                aTextView.setSingleLine(false);
                aTextView.setTextColor(Color.BLACK);
                aTextView.setTypeface(mtypeface);
                aTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sizePx);
                aTextView.setBackgroundColor(0x00000000);
                rl.addView(aTextView);

                final EditText input = new EditText(activity);
                final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)(textSize), LayoutParams.WRAP_CONTENT );
                // These margins place the input over the bracket placeholder. The negative top
                // margin lifts it so its text lines up with the bracket line.
                params.leftMargin=(int)(sizePx*0.75);
                params.topMargin=-dip2px(activity,5);
                input.setLayoutParams(params);
                input.setTextColor(Color.BLACK);
                input.setText("");
                final int maxLength=2;
                input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
                // Each blank accepts at most two digits: the length filter plus the numeric input
                // type.
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
                input.setGravity(Gravity.CENTER);
                input.setTypeface(mtypeface);
                // The tag carries the expected answer for this blank. wordAnswer needs at least as
                // many ☆-separated parts as wordTitle, otherwise this index throws and the
                // remaining rows are never built.
                input.setTag(stringAnswer31[i]);
                input.setTextSize(TypedValue.COMPLEX_UNIT_DIP,sizePx);
                input.setBackgroundColor(0x00000000);
                rl.addView(input);
                qll31.addView(rl);
                i++;
            }
        } catch (Exception e) {
            // Any failure here (missing key, fewer answers than blanks, bad index) stops building
            // at that point. Rows added before it stay on screen, and nothing is rethrown.
            e.printStackTrace();
        }
    }
    public void timu32() {//朗读题
        try {
            org.json.JSONObject item = questions.getJSONObject( questionIndex);
            qtv32.setTypeface(mtypeface);
            String titleStr = item.getString("wordTitle");

            // Short titles of 10 characters or fewer are centred at the larger size. Longer ones
            // are start-aligned at the smaller size.
            if(titleStr.length() <=10){			//不超过10个字则居中显示
                qtv32.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv32.setTextSize(ParentJichuActivity.dip2px(activity, 28));
            }else if(titleStr.length() > lengthWithoutPunctuation(titleStr)){
                qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv32.setTextSize(ParentJichuActivity.dip2px(activity, 14));
            }else{
                qtv32.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                qtv32.setTextSize(ParentJichuActivity.dip2px(activity, 14));
            }
            qtv32.setText(titleStr);
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void timu33() {		//看图拼写
        try {
            qll33.removeAllViews();
            org.json.JSONObject item = questions.getJSONObject(questionIndex);
            if(item.get("photoTitle") != null){
                ImageLoader.getInstance().displayImage(item.getJSONObject("photoTitle").getString("oss"), qiv33, options, null);
            }
            // Each character gets a cell one ninth of the screen wide, placed by left margin. With
            // 1080 px and dip2px(2) giving 6, each cell is 120 px and cell 3 starts at (120+6)*3 =
            // 378 px.
            int lengthPinxie = screenWidth/9;
            String selStr = item.getString("wordTitle");
            for(int i=0; i< selStr.length(); i++){
                final String str = selStr.substring(i, (i+1));
                RelativeLayout.LayoutParams rlStrParams = new RelativeLayout.LayoutParams(lengthPinxie, LayoutParams.WRAP_CONTENT);
                rlStrParams.setMargins( (lengthPinxie+ParentJichuActivity.dip2px(activity, 2))*i, 0, 0, 0);
                RelativeLayout.LayoutParams tvStrParams = new RelativeLayout.LayoutParams(lengthPinxie, LayoutParams.WRAP_CONTENT);
                tvStrParams.setMargins((lengthPinxie+ParentJichuActivity.dip2px(activity, 2))*i, 0, 0, 0);
                final int fontSize = ParentJichuActivity.dip2px(activity, 14);
                // A "_" is drawn as two views at the same offset: an underline, then a clickable
                // empty TextView added after it so it sits on top and receives the taps.
                if(str.equals("_")){
                    final TextView tempTxt = new TextView(activity);
                    tempTxt.setLayoutParams(tvStrParams);
                    tempTxt.setTypeface(mtypeface);
                    tempTxt.setText("");
                    tempTxt.setTextSize( TypedValue.COMPLEX_UNIT_DIP,fontSize);
                    tempTxt.setBackgroundResource(R.drawable.border_bottom_black);
                    qll33.addView(tempTxt);
                    final TextView aTextView = new TextView(activity);
                    aTextView.setLayoutParams(rlStrParams);
                    aTextView.setText("");
                    aTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                    aTextView.setAllCaps(false);
                    aTextView.setTextColor(Color.BLACK);
                    // "999" marks a view as an answer cell. The same tag is used by every spelling
                    // type here.
                    aTextView.setTag("999");
                    aTextView.setTextSize( TypedValue.COMPLEX_UNIT_DIP,fontSize);
                    aTextView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The cast requires rootRl's parent to be a FrameLayout. This runs in
                            // the click handler, outside the try, so a different parent would
                            // throw there.
                            FrameLayout.LayoutParams rlParams = (android.widget.FrameLayout.LayoutParams) rootRl.getLayoutParams();
                            // The layout is pulled up so the blanks stay visible while the board
                            // is open. The shift is 140 dip here and 190 dip in timu34.
                            rlParams.topMargin=-ParentJichuActivity.dip2px(activity, 140);						// y轴
                            rootRl.setLayoutParams(rlParams);
                            gestureBoard.setVisibility(View.VISIBLE); //手写板出现
                            gestureBoard.setTag(v);		//手写板与文本框关联
                        }
                    });
                    qll33.addView(aTextView);
                }else {
                    TextView tempTxt = new TextView(activity);
                    tempTxt.setLayoutParams(rlStrParams);
                    tempTxt.setText(str);
                    tempTxt.setGravity(Gravity.CENTER_HORIZONTAL);
                    tempTxt.setBackgroundColor(0x00000000);
                    tempTxt.setTextSize( TypedValue.COMPLEX_UNIT_DIP,fontSize);
                    tempTxt.setTextColor(Color.BLACK);
                    qll33.addView(tempTxt);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void timu34() {     //听音拼写
        try{
            qll34.removeAllViews();
            org.json.JSONObject item = questions.getJSONObject(questionIndex);
            if(item.get("soundTitle") != null){
                soundsUrl = item.getJSONObject("soundTitle").getString("oss");
                // soundsUrl must be assigned before this call, because the question audio starts
                // as soon as the question is built.
                playSounds(null);
            }
            if(item.get("photoTitle") != null){
                ImageLoader.getInstance().displayImage(item.getJSONObject("photoTitle").getString("oss"), qiv34, options, null);
            }
            int lengthPinxie = screenWidth/9;			//平均分割为9份
            String selStr34 = item.getString("wordTitle");
            for(int i=0; i< selStr34.length(); i++){
                final String str = selStr34.substring(i, (i+1));
                RelativeLayout.LayoutParams rlStrParams = new RelativeLayout.LayoutParams(lengthPinxie, LayoutParams.WRAP_CONTENT);
                rlStrParams.setMargins( (lengthPinxie+ParentJichuActivity.dip2px(activity, 2))*i, 0, 0, 0);
                RelativeLayout.LayoutParams tvStrParams = new RelativeLayout.LayoutParams(lengthPinxie, LayoutParams.WRAP_CONTENT);
                tvStrParams.setMargins((lengthPinxie+ParentJichuActivity.dip2px(activity, 2))*i, 0, 0, 0);
                final int fontSize = ParentJichuActivity.dip2px(activity, 14);
                if(str.equals("_")){
                    final TextView tempTxt = new TextView(activity);
                    tempTxt.setLayoutParams(tvStrParams);
                    tempTxt.setTypeface(mtypeface);
                    tempTxt.setText(" ");
                    tempTxt.setTextSize( TypedValue.COMPLEX_UNIT_DIP,fontSize);
                    tempTxt.setBackgroundResource(R.drawable.border_bottom_black);
                    qll34.addView(tempTxt);
                    final TextView aTextView = new TextView(activity);
                    aTextView.setLayoutParams(rlStrParams);
                    aTextView.setText("");
                    aTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                    aTextView.setAllCaps(false);
                    aTextView.setTextColor(Color.BLACK);
                    aTextView.setTypeface(mtypeface);
                    aTextView.setTag("999");
                    aTextView.setTextSize( TypedValue.COMPLEX_UNIT_DIP,fontSize);
                    aTextView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            FrameLayout.LayoutParams rlParams = (android.widget.FrameLayout.LayoutParams) rootRl.getLayoutParams();
                            rlParams.topMargin=-ParentJichuActivity.dip2px(activity, 190);						// y轴
                            rootRl.setLayoutParams(rlParams);
                            gestureBoard.setVisibility(View.VISIBLE); //手写板出现
                            gestureBoard.setTag(v);		//手写板与文本框关联
                        }
                    });
                    qll34.addView(aTextView);
                }else {
                    TextView tempTxt = new TextView(activity);
                    tempTxt.setLayoutParams(rlStrParams);
                    tempTxt.setText(str);
                    tempTxt.setTypeface(mtypeface);
                    tempTxt.setGravity(Gravity.CENTER_HORIZONTAL);
                    tempTxt.setBackgroundColor(0x00000000);
                    tempTxt.setTextSize( TypedValue.COMPLEX_UNIT_DIP,fontSize);
                    tempTxt.setTextColor(Color.BLACK);
                    qll34.addView(tempTxt);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void timu35() {		//听音选择
        try {
            org.json.JSONObject item = questions.getJSONObject(questionIndex);
            if(item.get("soundTitle") != null){
                soundsUrl = item.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            if(item.get("photoTitle") != null){
                ImageLoader.getInstance().displayImage(item.getJSONObject("photoTitle").getString("oss"), qiv35, options, null);
            }

            qll35.removeAllViews();		//先清除总布局
            String[] stringTitle = item.getString("options").split("☆");

            int x=0;		//选项序号
            int imgLength = 5;
            if(stringTitle.length > 5){
                imgLength = stringTitle.length;
            }
            // The divisor is at least 5, so with few options the size does not grow past a fifth
            // of the width. At 1080 px, 3 options give 1080/5-20 = 196 px and 8 options give
            // 1080/8-20 = 115 px.
            int imgSize = screenWidth/imgLength -20;
            for(final String str : stringTitle){
                // Each option is "text★audio". a[0] is shown and a[1] becomes the speaker's tag.
                // An option without ★ throws at a[1], leaving this row only partly built.
                String[] a = str.split("★");
                RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(imgSize, imgSize);
                RelativeLayout.LayoutParams rlParams2 = new RelativeLayout.LayoutParams(imgSize, imgSize);
                // Rows stack vertically by top margin, each row imgSize plus 10 dip below the
                // previous one.
                rlParams2.setMargins(0, (imgSize+ParentJichuActivity.dip2px(activity,10))*x, 0, 0);
                final ImageButton buttonVo = new ImageButton(activity);
                buttonVo.setLayoutParams(rlParams2);
                buttonVo.setBackgroundColor(0x00000000);
                buttonVo.setImageResource(R.mipmap.homework_check_basics);
                // "888" identifies the check buttons, so a click can reset only these and not the
                // speaker icons or labels in the same parent.
                buttonVo.setTag("888");
                // ansOpt needs at least as many entries as there are options, or this index throws
                // and the rest of the rows are not built. The value is captured per row for the
                // click handler.
                final String  s = ansOpt[x];
                buttonVo.setOnClickListener(new OnClickListener() {	//选项按钮的点击事件
                    @Override
                    public void onClick(View v) {
                        // This works like a radio group: every "888" button in qll35 is unchecked,
                        // then only the clicked one is checked and its answer stored in selected.
                        ViewGroup vgvgroup = (ViewGroup)v.getParent();
                        for (int i=0; i<vgvgroup.getChildCount(); i++){
                            if(vgvgroup.getChildAt(i).getTag()!= null && vgvgroup.getChildAt(i).getTag().toString().equals("888")){
                                ((ImageView)vgvgroup.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);
                            }
                        }
                        ((ImageView)v).setImageResource(R.mipmap.homework_check1_basics);
                        selected =s;
                    }
                });

                qll35.addView(buttonVo);

                final ImageButton imgBtn = new ImageButton(activity);
                rlParams.setMargins( ParentJichuActivity.dip2px(activity, 88), (imgSize+ParentJichuActivity.dip2px(activity, 10))*x, 0, 0);
                imgBtn.setLayoutParams(rlParams);
                imgBtn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // The speaker button keeps its own option's audio address in its tag, so one
                // listener serves every row.
                imgBtn.setTag(a[1]);			//放入音频链接地址
                imgBtn.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imgBtn.setImageResource(R.mipmap.exercise_listen_basics);		//设置声音图标
                imgBtn.setBackgroundColor(0x00000000);
                imgBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playSound(v.getTag().toString());
                    }
                });
                qll35.addView(imgBtn);
                RelativeLayout.LayoutParams tvParams = new RelativeLayout.LayoutParams(ParentJichuActivity.dip2px(activity,130), ParentJichuActivity.dip2px(activity,50));
                // The label row spacing uses 6 dip against 10 dip for the buttons, plus a fixed 15
                // dip start.
                tvParams.setMargins( ParentJichuActivity.dip2px(activity,180), ParentJichuActivity.dip2px(activity, 15)+(imgSize+ParentJichuActivity.dip2px(activity,6))*x, 0, 0);
                TextView tw = new TextView(activity);
                tw.setMinWidth(ParentJichuActivity.dip2px(activity, 100));
                tw.setLayoutParams(tvParams);
                tw.setText(a[0]);
                tw.setTextColor(Color.BLACK);
                tw.setTypeface(mtypeface);
                tw.setGravity(Gravity.CENTER);
                final int fontSize = ParentJichuActivity.dip2px(activity, 14);
                tw.setTextSize(TypedValue.COMPLEX_UNIT_DIP,fontSize);
                // 1-based option number, matching the row order.
                tw.setTag(x+1);
                tw.setBackgroundResource(R.drawable.yuanjiaoxiao);
                qll35.addView(tw);
                x++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu130() {     //音节
        try {
            qll130.removeAllViews();
            org.json.JSONObject item = questions.getJSONObject(questionIndex);

            Log.i("130号题图片1",item.getJSONObject("photoTitle").getString("oss"));

            if(item.get("photoTitle") != null){
                Log.i("130号题图片",item.getJSONObject("photoTitle").getString("oss"));
                ImageLoader.getInstance().displayImage(item.getJSONObject("photoTitle").getString("oss"), qiv130, options, null);
            }
            int lengthPinxie = screenWidth/9;
            String selStr = item.getString("wordTitle");
            for(int i=0; i< selStr.length(); i++){
                final String str = selStr.substring(i, (i+1));
                RelativeLayout.LayoutParams rlStrParams = new RelativeLayout.LayoutParams(lengthPinxie, LayoutParams.WRAP_CONTENT);
                rlStrParams.setMargins( (lengthPinxie+ParentJichuActivity.dip2px(activity, 1))*i, 0, 0, 0);
                RelativeLayout.LayoutParams tvStrParams = new RelativeLayout.LayoutParams(lengthPinxie, LayoutParams.WRAP_CONTENT);
                // The raw -15 px top margin raises the letter input onto the underline drawn
                // beneath it.
                tvStrParams.setMargins((lengthPinxie+ParentJichuActivity.dip2px(activity, 1))*i, -15, 0, 0);
                final int fontSize = ParentJichuActivity.dip2px(activity, 14);
                if(str.equals("_")){
                    final TextView tempTxt = new TextView(activity);
                    tempTxt.setLayoutParams(rlStrParams);
                    tempTxt.setTypeface(mtypeface);
                    tempTxt.setText("");
                    tempTxt.setTextSize( TypedValue.COMPLEX_UNIT_DIP,fontSize);
                    tempTxt.setBackgroundResource(R.drawable.border_bottom_black);
                    qll130.addView(tempTxt);
                    final EditText aTextView = new EditText(activity);
                    // Removing the EditText's own background leaves only the border_bottom_black
                    // underline visible.
                    aTextView.setBackground(null);
                    // Each blank takes exactly one character.
                    aTextView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
                    aTextView.setLayoutParams(tvStrParams);
                    aTextView.setText("");
                    aTextView.setGravity(Gravity.CENTER_HORIZONTAL);
                    aTextView.setAllCaps(false);
                    aTextView.setTextColor(Color.BLACK);
                    aTextView.setTag("999");
                    aTextView.setTextSize( TypedValue.COMPLEX_UNIT_DIP,ParentJichuActivity.dip2px(activity, 12));
                    // Overriding getInputType keeps a normal text keyboard, while getAcceptedChars
                    // limits the entered keys to ASCII letters.
                    aTextView.setKeyListener(new DigitsKeyListener(){
                        @Override
                        public int getInputType() {
                            return InputType.TYPE_CLASS_TEXT;
                        }

                        @Override
                        protected char[] getAcceptedChars() {	//只允许输入英文字母
                            char[] char2 = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
                            return char2;
                        }

                    });

                    aTextView.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                        }
                    });
                    qll130.addView(aTextView);
                }else {
                    TextView tempTxt = new TextView(activity);
                    tempTxt.setLayoutParams(rlStrParams);
                    tempTxt.setText(str);
                    tempTxt.setGravity(Gravity.CENTER_HORIZONTAL);
                    tempTxt.setBackgroundColor(0x00000000);
                    tempTxt.setTextSize( TypedValue.COMPLEX_UNIT_DIP,fontSize);
                    tempTxt.setTextColor(Color.BLACK);
                    qll130.addView(tempTxt);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu135() {     //手写体拼音
        try {
            qll135.removeAllViews();
            org.json.JSONObject item = questions.getJSONObject(questionIndex);
            // Cells are one thirteenth of the width. The FlexboxLayout wraps them, so no per-index
            // margin is computed here.
            int lengthPinxie = screenWidth/13;

            String titleVal = item.getString("wordTitle");
            // The cleanup runs before the loop, so removed characters get no cell.
            titleVal = titleVal.replaceAll("\\\\s*|\\r|\\n|\\t", "");			//去除换行、回车和制表符等字符
            for(int i=0; i< titleVal.length(); i++){
                final String str = titleVal.substring(i, (i+1));
                FlexboxLayout.LayoutParams rlStrParams = new FlexboxLayout.LayoutParams(lengthPinxie, LayoutParams.WRAP_CONTENT);
                rlStrParams.setMargins( 5, 0, 5, 0);
                // Shown characters size to their content, and only the "_" cells use the fixed
                // width.
                FlexboxLayout.LayoutParams tvStrParams = new FlexboxLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                tvStrParams.setMargins( 5, 5, 5, 100);
                final int fontSize = ParentJichuActivity.dip2px(activity, 6);
                if(str.equals("_")){
                    final TextView tw= new TextView(activity);
                    tw.setLayoutParams(rlStrParams);
                    tw.setText("");
                    tw.setGravity(Gravity.CENTER_HORIZONTAL);
                    tw.setAllCaps(false);
                    tw.setTextColor(Color.BLACK);
                    tw.setTag("999");		//标示为题目
                    tw.setBackgroundResource(R.drawable.border_bottom_black);
                    tw.setTextSize( TypedValue.COMPLEX_UNIT_DIP,fontSize);
                    tw.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Unlike timu33 and timu34, the layout is not shifted before the board
                            // is shown.
                            gestureBoard.setVisibility(View.VISIBLE); //手写板出现
                            gestureBoard.setTag(v);		//手写板与文本框关联
                        }
                    });

                    qll135.addView(tw);
                }else {
                    TextView tw= new TextView(activity);
                    tw.setLayoutParams(tvStrParams);
                    tw.setText(str);
                    tw.setGravity(Gravity.CENTER_HORIZONTAL);
                    tw.setBackgroundColor(0x00000000);
                    tw.setTextSize( TypedValue.COMPLEX_UNIT_DIP,fontSize);
                    tw.setTextColor(Color.BLACK);
                    qll135.addView(tw);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 选择题形式1(选择对应答案)
     */
    public void timu36() {
        try {
            org.json.JSONObject theQuestion = questions.getJSONObject(questionIndex);
            if (theQuestion.get("soundTitle") != null) {
                soundsUrl = theQuestion.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            // Cleared first so that showing this question again does not stack new rows over old
            // ones.
            qll36.removeAllViews();
            // Each option has the form "text★soundUrl", and options are joined by ☆. An option
            // without ★ makes tmp[1] throw, and the rows added so far stay on screen.
            String[] opts = theQuestion.getString("options").split("☆");
            // Sizing assumes at least five rows, so few options do not give huge buttons. With a
            // 1080 px screen and 3 options, w = 1080/5 - 20 = 196. With 6 options, w = 1080/6 - 20
            // = 160.
            int jge = (opts.length > 5 ? opts.length : 5);
            int w = screenWidth / jge - 20;
            int hh = dip2px(activity, 10.0f);
            for (int i = 0; i < opts.length; i++) {
                String[] tmp = opts[i].split("★");
                RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(w, w);
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(w, w);
                // Row i starts (w + 10dp) * i from the top, so rows never overlap.
                rl.setMargins(0, (w + hh) * i, 0, 0);
                ImageButton ib = new ImageButton(activity);
                ib.setLayoutParams(rl);
                ib.setBackgroundColor(Color.TRANSPARENT);
                ib.setImageResource(R.mipmap.homework_check_basics);
                // The "888" tag marks check buttons. The click handler resets only those, and
                // leaves the play buttons alone, because their tags hold sound URLs.
                ib.setTag("888");
                // Copied into a final local so each listener keeps its own row's answer.
                final String answer = ansOpt[i];
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewGroup ll = (ViewGroup) view.getParent();
                        // Clears every check mark in this container before marking the clicked
                        // one, so only one option shows as chosen.
                        for (int i = 0; i < ll.getChildCount(); i++) {
                            if (ll.getChildAt(i).getTag() != null && ll.getChildAt(i).getTag().toString().equals("888"))
                                ((ImageView) ll.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);
                        }
                        ((ImageView) view).setImageResource(R.mipmap.homework_check1_basics);
                        selected = answer;
                    }
                });
                qll36.addView(ib);
                ImageButton playButton = new ImageButton(activity);
                rl3.setMargins(dip2px(activity, 88f), (w + hh) * i, 0, 0);
                playButton.setLayoutParams(rl3);
                playButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                // The sound URL lives in the tag, so one shared listener body can play any row.
                playButton.setTag(tmp[1]);
                playButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
                playButton.setImageResource(R.mipmap.exercise_listen_basics);
                playButton.setBackgroundColor(Color.TRANSPARENT);
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playSound(view.getTag().toString());
                    }
                });
                qll36.addView(playButton);
                RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(dip2px(activity, 130f), dip2px(activity, 50f));
                rl2.setMargins(dip2px(activity, 180f), (dip2px(activity, 6f) + w) * i + dip2px(activity, 15f), 0, 0);
                TextView optionView = new TextView(activity);
                optionView.setMinWidth(dip2px(activity, 100f));
                optionView.setLayoutParams(rl2);
                optionView.setText(tmp[0]);
                optionView.setTextColor(Color.BLACK);
                optionView.setTypeface(mtypeface);
                optionView.setGravity(Gravity.CENTER);
                optionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14f));
                // The tag is the 1-based option position, so position 1 is option A.
                optionView.setTag(i + 1);//标记ABCD
                optionView.setBackgroundResource(R.drawable.yuanjiaoxiao);
                qll36.addView(optionView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择题形式2（图片选项）
     */
    public void timu37() {
        try {
            org.json.JSONObject theQuestion = questions.getJSONObject(questionIndex);
            qll37.removeAllViews();
            // Same "image★soundUrl" format as timu36, but tmp[0] here is an image URL, not option
            // text.
            String[] opts = theQuestion.getString("options").split("☆");
            int jge = (opts.length > 5 ? opts.length : 5);
            int w = screenWidth / jge - 20;
            int hh = dip2px(activity, 10.0f);
            for (int i = 0; i < opts.length; i++) {
                String[] tmp = opts[i].split("★");
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(w, w);
                RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(w, w);
                // Here rl3 positions the check button and rl positions the play button, the
                // reverse of timu36.
                rl3.setMargins(0, (w + hh) * i, 0, 0);
                ImageButton ib = new ImageButton(activity);
                ib.setLayoutParams(rl3);
                ib.setBackgroundColor(Color.TRANSPARENT);
                ib.setImageResource(R.mipmap.homework_check_basics);
                ib.setTag("888");
                final String answer = ansOpt[i];
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewGroup ll = (ViewGroup) view.getParent();
                        for (int i = 0; i < ll.getChildCount(); i++) {
                            if (ll.getChildAt(i).getTag() != null && ll.getChildAt(i).getTag().toString().equals("888"))
                                ((ImageView) ll.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);
                        }
                        ((ImageView) view).setImageResource(R.mipmap.homework_check1_basics);
                        selected = answer;
                    }
                });
                qll37.addView(ib);
                ImageButton playButton = new ImageButton(activity);
                rl.setMargins(dip2px(activity, 88f), (w + hh) * i, 0, 0);
                playButton.setLayoutParams(rl);
                playButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                playButton.setTag(tmp[1]);
                playButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
                playButton.setImageResource(R.mipmap.exercise_listen_basics);
                playButton.setBackgroundColor(Color.TRANSPARENT);
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playSound(view.getTag().toString());
                    }
                });
                qll37.addView(playButton);
                // rl is replaced, not reused, because the play button above still holds the old
                // params object.
                rl = new RelativeLayout.LayoutParams(dip2px(activity, 62f), dip2px(activity, 62f));
                rl.setMargins(dip2px(activity, 180f), (hh + w) * i, 0, 0);
                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(rl);
                ImageLoader.getInstance().displayImage(tmp[0], imageView, activity.options, null);
                qll37.addView(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //填空题种类
    public void timu38() {
        try {
            org.json.JSONObject theQuestion = questions.getJSONObject(questionIndex);
            if (theQuestion.get("soundTitle") != null) {
                soundsUrl = theQuestion.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            qll38.removeAllViews();

            // Row spacing is fixed at one fifth of the screen width, whatever the number of
            // blanks.
            int w = screenWidth / 5 - 20;
            String[] titles = theQuestion.getString("wordTitle").split("☆");
            // answers must have at least as many ☆-separated parts as wordTitle, since answers[i]
            // is read for every title.
            String[] answers = theQuestion.getString("wordAnswer").split("☆");
            for (int i = 0; i < titles.length; i++) {
                String image = titles[i];
                RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout rlOne = new RelativeLayout(activity);
                // Each blank gets its own RelativeLayout row, moved down by i * w inside qll38.
                rl3.topMargin = i * w;
                rlOne.setLayoutParams(rl3);
                RelativeLayout.LayoutParams rl4 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rl4.setMargins(0, dip2px(activity, 6f), 0, 0);
                TextView tv = new TextView(activity);
                tv.setLayoutParams(rl4);
                tv.setText("(   )");
                tv.setTextColor(Color.BLACK);
                tv.setTypeface(mtypeface);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 12.0f));
                tv.setBackgroundColor(Color.TRANSPARENT);
                rlOne.addView(tv);

                EditText block = new EditText(activity);
                RelativeLayout.LayoutParams rl5 = new RelativeLayout.LayoutParams(dip2px(activity, 30.0f), RelativeLayout.LayoutParams.WRAP_CONTENT);
                rl5.setMargins(dip2px(activity, 9.0f), dip2px(activity, 4.0f), 0, 0);
                block.setLayoutParams(rl5);
                block.setTextColor(Color.BLACK);
                block.setText("");
                // Input is limited to numbers of at most two characters.
                block.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                block.setInputType(InputType.TYPE_CLASS_NUMBER);
                block.setGravity(Gravity.CENTER);
                block.setTypeface(mtypeface);
                // The expected answer is stored on the EditText itself, so a checker can compare
                // text and tag without going back to the JSON.
                block.setTag(answers[i]);
                block.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 12.0f));
                block.setBackgroundColor(Color.TRANSPARENT);
                rlOne.addView(block);
                rl4 = new RelativeLayout.LayoutParams(dip2px(activity, 62f), dip2px(activity, 62f));
                rl4.setMargins(dip2px(activity, 120f), dip2px(activity, 10.0f), 0, 0);
                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(rl4);
                ImageLoader.getInstance().displayImage(image, imageView, activity.options, null);
                rlOne.addView(imageView);
                qll38.addView(rlOne);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //选择题形式3
    public void timu39() {
        try {
            org.json.JSONObject theQuestion = questions.getJSONObject(questionIndex);
            if (theQuestion.get("soundTitle") != null) {
                soundsUrl = theQuestion.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            qll39.removeAllViews();
            String[] opts = theQuestion.getString("options").split("☆");
            int jge = (opts.length > 5 ? opts.length : 5);
            int w = screenWidth / jge - 20;
            int hh = dip2px(activity, 10.0f);
            // Top offset for the next row. It grows by w + 15dp after each option, instead of
            // being computed from i.
            int margin = 0;
            for (int i = 0; i < opts.length; i++) {
                String image = opts[i];
                RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rl3.setMargins(0, margin, 0, 0);
                ImageButton ib = new ImageButton(activity);
                ib.setLayoutParams(rl3);
                ib.setBackgroundColor(Color.TRANSPARENT);
                ib.setImageResource(R.mipmap.homework_check_basics);
                // The tag holds the option's answer value, and the click handler copies it into
                // selected.
                ib.setTag(ansOpt[i]);
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewGroup ll = (ViewGroup) view.getParent();
                        for (int i = 0; i < ll.getChildCount(); i++) {
                            // Matches the exact class, so only the check buttons are reset. The
                            // TextViews in this container are never touched.
                            if (ll.getChildAt(i).getClass() == ImageButton.class) {
                                ((ImageButton) ll.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);
                            }
                        }
                        ((ImageButton) view).setImageResource(R.mipmap.homework_check1_basics);
                        selected = view.getTag().toString();
                    }
                });
                qll39.addView(ib);
                TextView textView = new TextView(activity);
                rl3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The label sits 10dp below its check button's top edge and 50dp to its right.
                rl3.setMargins(dip2px(activity, 50f), hh + margin, 0, 0);
                textView.setLayoutParams(rl3);
                textView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                // Long option text is capped at two lines and ends with an ellipsis.
                textView.setLines(2);
                textView.setText(image);
                textView.setTextColor(Color.BLACK);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 12f));
                textView.setTypeface(mtypeface);
                qll39.addView(textView);
                margin = margin + w + dip2px(activity, 15f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //连词成句题型
    public void timu40() {
        try {
            org.json.JSONObject theQuestion = questions.getJSONObject(questionIndex);
            if (theQuestion.get("soundTitle") != null) {
                soundsUrl = theQuestion.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            qll40.removeAllViews();
            int w = screenWidth / 5 - 20;
            // Each option is "word★soundUrl". split runs twice, and both halves must exist.
            String[] titles = theQuestion.getString("options").split("☆");
            // wordAnswer must have at least as many parts as options, because answers[i] is read
            // for each row.
            String[] answers = theQuestion.getString("wordAnswer").split("☆");
            for (int i = 0; i < titles.length; i++) {
                String image = titles[i].split("★")[0];
                String play = titles[i].split("★")[1];
                RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                RelativeLayout rlOne = new RelativeLayout(activity);
                rl3.topMargin = i * w;
                rlOne.setLayoutParams(rl3);
                RelativeLayout.LayoutParams rl4 = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rl4.setMargins(0, dip2px(activity, 6f), 0, 0);
                TextView tv = new TextView(activity);
                tv.setLayoutParams(rl4);
                tv.setText("(   )");
                tv.setTextColor(Color.BLACK);
                tv.setTypeface(mtypeface);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 11f));
                tv.setBackgroundColor(Color.TRANSPARENT);
                rlOne.addView(tv);
                EditText block = new EditText(activity);
                RelativeLayout.LayoutParams rl5 = new RelativeLayout.LayoutParams(dip2px(activity, 30.0f), RelativeLayout.LayoutParams.WRAP_CONTENT);
                rl5.setMargins(dip2px(activity, 9.0f), dip2px(activity, 4.0f), 0, 0);
                block.setLayoutParams(rl5);
                block.setTextColor(Color.BLACK);
                block.setText("");
                block.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});
                block.setInputType(InputType.TYPE_CLASS_NUMBER);
                block.setGravity(Gravity.CENTER);
                block.setTypeface(mtypeface);
                // Expected answer kept on the blank, as in timu38.
                block.setTag(answers[i]);
                block.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 10f));
                block.setBackgroundColor(Color.TRANSPARENT);
                rlOne.addView(block);
                rl4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                rl4.setMargins(0, i * w, 0, 0);
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(w, w);
                rl.setMargins(dip2px(activity, 55f), 0, 0, 0);
                ImageButton iv_word = new ImageButton(activity);
                iv_word.setLayoutParams(rl);
                iv_word.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iv_word.setTag(play);
                iv_word.setImageResource(R.mipmap.exercise_listen_basics);
                iv_word.setBackgroundColor(Color.TRANSPARENT);
                iv_word.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playSound(view.getTag().toString());
                    }
                });
                rlOne.addView(iv_word);
                rl3 = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                TextView atvone = new TextView(activity);
                rl3.setMargins(dip2px(activity, 120f), dip2px(activity, 10.0f), 0, 0);
                atvone.setLayoutParams(rl3);
                atvone.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                atvone.setSingleLine(true);
                atvone.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                // The padding spaces keep the word off the rounded background's edges.
                atvone.setText(" " + image + " ");
                atvone.setBackgroundResource(R.drawable.yuanjiaoxiao);
                atvone.setTextColor(Color.BLACK);
                atvone.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 11f));
                atvone.setTypeface(mtypeface);
                rlOne.addView(atvone);
                qll40.addView(rlOne);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //原生题型1
    public void timu41() {
        try {
            org.json.JSONObject theQuestion = questions.getJSONObject(questionIndex);
            if (theQuestion.get("soundTitle") != null) {
                soundsUrl = theQuestion.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            // 从后往前删除，避免删除后下标错位漏删
            for (int i = question_view_41.getChildCount() - 1; i >= 0; i--) {
                View child = question_view_41.getChildAt(i);
                // The view with id qib41 is the only child that survives a rebuild. Every other
                // child is removed and recreated.
                if (child.getId() != R.id.qib41)
                    question_view_41.removeView(child);
            }
            // Options are plain text separated by ☆, with no ★ part.
            String[] opts = theQuestion.getString("lineOptions").split("☆");
            // Cells are screenWidth/8 tall and screenWidth/2.5 wide, laid out in two columns.
            int h = screenWidth / 8;
            List<Integer> list = new ArrayList<>();
            int yIndex = dip2px(activity, 80f);
            for (int i = 0; i < opts.length; i++) {
                String image = opts[i];
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams((int) (screenWidth / 2.5), h);
                // Even i goes to the left column and odd i goes to the right column, half a screen
                // further over. The row is i/2, computed in int, so ceil leaves it unchanged. With
                // a 1080 px screen and i = 3: x = 20dp + 540, y = 80dp + 1 * (135 + 7dp).
                rl.setMargins(dip2px(activity, 20f) + (screenWidth / 2) * (i % 2),
                        (int) (yIndex + h * Math.ceil(i / 2) + Math.ceil(i / 2) * dip2px(activity, 7f)), 0, 0);
                TextView optionView = new TextView(activity);
                optionView.setMinWidth(dip2px(activity, 100f));
                optionView.setLayoutParams(rl);
                optionView.setSelected(false);
                optionView.setText(image);
                optionView.setTextColor(Color.BLACK);
                optionView.setTypeface(mtypeface);
                optionView.setGravity(Gravity.CENTER);
                optionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, dip2px(activity, 14f));
                optionView.setTag(i + 1);//标记ABCD
                optionView.setBackgroundResource(R.drawable.yuanjiaoxiao);
                // Each option toggles on its own, so any number can be selected. The choice is
                // kept in the view's selected state, not in the selected field.
                optionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        TextView textView = (TextView) view;
                        if (textView.isSelected()) {
                            textView.setSelected(false);
                            textView.setTextColor(Color.BLACK);
                            textView.setBackgroundResource(R.drawable.yuanjiaoxiao);
                        } else {
                            textView.setTextColor(Color.WHITE);
                            textView.setBackgroundResource(R.drawable.yuanjiaoxiaolv);
                            textView.setSelected(true);
                        }
                    }
                });
                question_view_41.addView(optionView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //带图片题干的选择题
    public void timu42() {
        try {
            org.json.JSONObject theQuestion = questions.getJSONObject(questionIndex);

            if (theQuestion.get("soundTitle") != null) {
                soundsUrl = theQuestion.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }

            // The title image is loaded into qiv42 before the option rows are rebuilt. qiv42 is
            // not inside qll42, so removeAllViews below does not clear it.
            if (theQuestion.get("photoTitle") != null) {
                ImageLoader.getInstance().displayImage(theQuestion.getJSONObject("photoTitle").getString("oss"), qiv42, options, null);
            }
            qll42.removeAllViews();
            // Same "image★soundUrl" option format and sizing as timu37.
            String[] opts = theQuestion.getString("options").split("☆");
            int jge = (opts.length > 5 ? opts.length : 5);
            int w = screenWidth / jge - 20;
            int hh = dip2px(activity, 10.0f);
            for (int i = 0; i < opts.length; i++) {
                String[] tmp = opts[i].split("★");
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(w, w);
                RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(w, w);
                rl3.setMargins(0, (w + hh) * i, 0, 0);
                ImageButton ib = new ImageButton(activity);
                ib.setLayoutParams(rl3);
                ib.setBackgroundColor(Color.TRANSPARENT);
                ib.setImageResource(R.mipmap.homework_check_basics);
                ib.setTag("888");
                final String answer = ansOpt[i];
                ib.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewGroup ll = (ViewGroup) view.getParent();
                        for (int i = 0; i < ll.getChildCount(); i++) {
                            if (ll.getChildAt(i).getTag() != null && ll.getChildAt(i).getTag().toString().equals("888"))
                                ((ImageView) ll.getChildAt(i)).setImageResource(R.mipmap.homework_check_basics);
                        }
                        ((ImageView) view).setImageResource(R.mipmap.homework_check1_basics);
                        selected = answer;
                    }
                });
                qll42.addView(ib);
                ImageButton playButton = new ImageButton(activity);
                rl.setMargins(dip2px(activity, 88f), (w + hh) * i, 0, 0);
                playButton.setLayoutParams(rl);
                playButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                playButton.setTag(tmp[1]);
                playButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
                playButton.setImageResource(R.mipmap.exercise_listen_basics);
                playButton.setBackgroundColor(Color.TRANSPARENT);
                playButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        playSound(view.getTag().toString());
                    }
                });
                qll42.addView(playButton);
                rl = new RelativeLayout.LayoutParams(dip2px(activity, 62f), dip2px(activity, 62f));
                rl.setMargins(dip2px(activity, 180f), (hh + w) * i, 0, 0);
                ImageView imageView = new ImageView(activity);
                imageView.setLayoutParams(rl);
                ImageLoader.getInstance().displayImage(tmp[0], imageView, activity.options, null);
                qll42.addView(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 第43题：加载题目音频、图片，生成带数字输入框的题目列表
     */
    public void timu43()
    {
        try
        {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            // org.json's get throws JSONException for a missing key rather than returning null. An
            // absent key therefore ends this method in the catch below, and nothing after it is
            // built.
            if (question.get("soundTitle") != null)
            {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (question.get("photoTitle") != null)
            {
                String questionURL = question.getJSONObject("photoTitle").getString("oss");//获取图片
                ImageLoader.getInstance().displayImage(questionURL, qiv43, options, null);
            }
            // Old rows are removed first, so rebuilding for another question does not stack rows
            // from the previous one.
            qll43.removeAllViews();//移除所有的view
            int indexAnswer = 0;
            // Titles and answers are paired by position after splitting on ☆. An answer list
            // shorter than the title list throws at the tag assignment, leaving only the rows
            // added so far.
            String[] wordTitle = question.getString("wordTitle").split("☆");//获取问题
            String[] wordAnswerString = question.getString("wordAnswer").split("☆");//获取答案
            int textSize10dp = dip2px(activity, 10);
            for (String wordQuestion : wordTitle)
            {
                final LinearLayout.LayoutParams questionlt = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);//线性布局设置
                final RelativeLayout rlt = new RelativeLayout(activity);
                rlt.setLayoutParams(questionlt);
                final RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                //生成开头字符
                TextView symbolQuestion = new TextView(activity);
                symbolQuestion.setLayoutParams(rl);
                symbolQuestion.setText("(   )");
                symbolQuestion.setTextColor(Color.BLACK);
                symbolQuestion.setTypeface(mtypeface);
                // textSize10dp is a pixel count, and it is passed here again as a dip size.
                symbolQuestion.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize10dp);
                symbolQuestion.setBackgroundColor(Color.TRANSPARENT);
                rlt.addView(symbolQuestion);
                //生成题目文字描述
                float symbolQuestionTextSize = symbolQuestion.getTextSize();

                final RelativeLayout.LayoutParams rlQuestion = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                TextView tvQuestion = new TextView(activity);
                tvQuestion.setLayoutParams(rlQuestion);
                // The left padding of 1.8 times the bracket text's size starts the question text
                // after the "(   )" prefix. Both views share the same RelativeLayout origin.
                tvQuestion.setPadding((int) (symbolQuestionTextSize * 1.8), 0, 0, 0);
                tvQuestion.setText(wordQuestion);
                tvQuestion.setSingleLine(false);
                tvQuestion.setTextColor(Color.BLACK);
                tvQuestion.setTypeface(mtypeface);
                tvQuestion.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize10dp);
                tvQuestion.setBackgroundColor(Color.TRANSPARENT);
                rlt.addView(tvQuestion);
                //生成括号内的答案输入框
                final EditText answerET = new EditText(activity);
                // The input box is as wide as one bracket glyph and is pushed right by 0.75 of
                // textSize10dp, so it sits between the brackets drawn underneath.
                final RelativeLayout.LayoutParams rlAnswerET = new RelativeLayout.LayoutParams((int) (symbolQuestionTextSize), ViewGroup.LayoutParams.WRAP_CONTENT);
                rlAnswerET.leftMargin = (int) (textSize10dp * 0.75);
                rlAnswerET.topMargin = -10;
                answerET.setLayoutParams(rlAnswerET);
                answerET.setTextColor(Color.BLACK);
                answerET.setText("");
                // Together with the number input type, the box accepts at most two digits, 0 to
                // 99.
                answerET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(2)});//限制2字
                answerET.setInputType(InputType.TYPE_CLASS_NUMBER);//只能输入数字
                answerET.setGravity(Gravity.CENTER);//中心
                answerET.setTypeface(mtypeface);
                // The expected answer is stored on the box's tag, which keeps it attached to this
                // input.
                answerET.setTag(wordAnswerString[indexAnswer]);
                answerET.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize10dp);
                answerET.setBackgroundColor(Color.TRANSPARENT);
                rlt.addView(answerET);
                qll43.addView(rlt);
                indexAnswer++;
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 第44题：连线题，左侧播放按钮，右侧图片，可用橡皮擦清除连线
     */
    public void timu44()
    {
        try
        {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);//获得题目
            // Cleared first, because every view of this question is created here, down to the
            // board and the rubber.
            question_view_44.removeAllViews();//移除所有的view
            String lineOptions = question.getString("lineOptions");//获取题目选项
            String[] lOption = lineOptions.split("☆");//选项字符串转化成数组

            final int wh = dip2px(activity, 110);
            int w = screenWidth - dip2px(activity, 50);
            int x = dip2px(activity, 50);
            final List<ImageButton> mybtns = new ArrayList<ImageButton>();
            int y = dip2px(activity, 0);
            List<CGRect> cgrects = new ArrayList<CGRect>();

            for (int i = 0; i < lOption.length; i++)
            {
                String option = lOption[i];
                // Each option must be "image★sound". Index 0 is the picture URL and index 1 is the
                // sound played by the left button. An option without ★ throws, and the rest of the
                // question is not built.
                String[] op = option.split("★");
                final RelativeLayout.LayoutParams imgBtn1 = new RelativeLayout.LayoutParams(x, x);
                final ImageButton lImage = new ImageButton(activity);//建立按钮
                // i / 2 is integer division, so options fill two columns row by row. For i = 3 the
                // column is 1 (left margin 25dp + w/2) and the row is 1 (top margin 110dp + 7dp).
                imgBtn1.setMargins(dip2px(activity, 25) + (w / 2) * (i % 2), (int) (y + (int) Math.ceil(i / 2) * (wh + dip2px(activity, 7))), 0, 0);
                lImage.setLayoutParams(imgBtn1);
                lImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                lImage.setTag(op[1]);
                lImage.setImageResource(R.mipmap.exercise_listen_basics);
                lImage.setBackgroundColor(Color.TRANSPARENT);
                lImage.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        playSound(v.getTag().toString());
                    }
                });
                question_view_44.addView(lImage);
                mybtns.add(lImage);

                final RelativeLayout.LayoutParams imgBtn = new RelativeLayout.LayoutParams(wh, wh);
                final ImageButton rImage = new ImageButton(activity);//建立按钮
                imgBtn.setMargins(x - dip2px(activity, 10) + (w / 2) * (i % 2), (int) (y + (int) (Math.ceil(i / 2)) * (wh + dip2px(activity, 7))), 0, 0);
                rImage.setLayoutParams(imgBtn);
                rImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                rImage.setBackgroundColor(Color.TRANSPARENT);
                ImageLoader.getInstance().displayImage(op[0], rImage, options, null);
                // The tag is the 1-based option number: the first picture gets 1, not 0.
                rImage.setTag(i + 1);
                question_view_44.addView(rImage);

                // The hit rectangle uses the same left, top and size as the picture's margins
                // above, so the board's hit areas line up with the pictures. Change both places
                // together.
                cgrects.add(new CGRect(x - dip2px(activity, 10) + (w / 2) * (i % 2), (int) (y + (Math.ceil(i / 2)) * (wh + dip2px(activity, 7))), wh, wh, rImage));
            }
            // The board is added after the pictures with MATCH_PARENT, so it covers them and takes
            // the drawing touches.
            LineBoard line = new LineBoard(activity);
            line.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            line.setBtnsFrame(cgrects);
            question_view_44.addView(line);

            final RelativeLayout.LayoutParams pR = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            pR.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            ImageButton rubber = new ImageButton(activity);
            rubber.setBackgroundColor(Color.TRANSPARENT);
            rubber.setLayoutParams(pR);
            rubber.setImageResource(R.mipmap.rubber);
            // The rubber is added after the board, so it stays above it and can be tapped. Its
            // handler only clears the board's lines.
            question_view_44.addView(rubber);

            rubber.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    line.clear();
                }
            });
            // The board now sits above the play buttons. Bringing the buttons back to the front
            // lets their taps reach them instead of the board.
            for (ImageButton ib : mybtns)
            {
                ib.bringToFront();
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    /**
     * 第45题：显示图片、题目文字和单词选项
     */
    public void timu45()
    {
        try
        {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            //获取图片
            if (question.get("photoTitle") != null)
            {
                String questionURL = question.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(questionURL, qiv45, options, null);
            }
            //设置显示问题文字
            qtv45.setTypeface(mtypeface);
            String question45 = question.getString("wordTitle");
            qtv45.setText(question45);
            addWordOption(qll45, oll45, question.getString("options").split("☆"));
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 第46题：播放音频并显示图片
     */
    public void timu46()
    {
        try
        {
            final org.json.JSONObject question = questions.getJSONObject(questionIndex);
            Log.i("单挑", question.toString());
            if (question.get("soundTitle") != null) {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            //获取图片
            if (question.get("photoTitle") != null)
            {
                String questionURL = question.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(questionURL, qiv46, options, null);
            }
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 第47题：书写题，把题目文字逐字画成图片后拼接显示
     */
    public void timu47()
    {
        try
        {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            // The canvas is cleared before the new stroke width is set, so strokes from the
            // previous question do not stay.
            qpv47.clear();
            String question47 = question.getString("wordTitle");
            //播放音频文件
            if (question.get("soundTitle") != null)
            {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            // Stroke width is 30 for up to four characters and drops by 3 for each extra
            // character. Six characters give 24.
            if (question47.length() <= 4)
            {
                qpv47.lineWidth = 30;
            } else
            {
                float p = (float) ((question47.length() - 4) * 3.0);
                qpv47.lineWidth = (int) (30 - p);
            }

            float textsize = getMaxtTextsize(question47, screenWidth);
            // Caps the text size at about 73% of the screen width, so a single wide character
            // still fits.
            float proportion = 0.72962964f;
            if (textsize / screenWidth > proportion)
            {
                textsize = screenWidth * proportion;
            }
            String answerProStr = question.getString("wordAnswer");
            List<String> answerProList = Arrays.asList(answerProStr.split("☆"));
            List<Bitmap> bitmaps = new ArrayList<>();
            List<Integer> greenIndex = new ArrayList<>();
            List<Integer> blackIndex = new ArrayList<>();
            int h = qiv471.getLayoutParams().height;

            int allw = 0;
            // The first pass only sums the measured widths. The second pass needs that total
            // before it can size any bitmap.
            for (int i = 0; i < question47.length(); i++)
            {
                String cw = String.valueOf(question47.charAt(i));
                TextView cwtv = new TextView(activity);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                cwtv.setLayoutParams(layoutParams);
                cwtv.setTypeface(mtypeface);
                cwtv.setSingleLine();
                cwtv.setTextSize(textsize);
                cwtv.setText(cw);
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                cwtv.measure(widthMeasureSpec, heightMeasureSpec);
                int cwtvWidth = cwtv.getMeasuredWidth();
                allw += cwtvWidth;
            }
            for (int i = 0; i < question47.length(); i++)
            {
                String cw = String.valueOf(question47.charAt(i));
                TextView cwtv = new TextView(activity);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                cwtv.setLayoutParams(layoutParams);
                cwtv.setTypeface(mtypeface);
                cwtv.setSingleLine();
                cwtv.setTextSize(textsize);
                cwtv.setText(cw);
                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED);
                cwtv.measure(widthMeasureSpec, heightMeasureSpec);
                int cwtvWidth = cwtv.getMeasuredWidth();
                // Each glyph bitmap gets a share of the screen width in proportion to its measured
                // width. With widths 40 and 60 and a 1000 px screen, the bitmaps are 400 and 600
                // px wide. Multiplying before dividing keeps the integer result from collapsing to
                // 0.
                Bitmap bitmap = Bitmap.createBitmap(screenWidth * cwtvWidth / allw,
                        h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Paint paint = new Paint();
                paint.setTextSize(textsize);
                paint.setTypeface(mtypeface);
                // wordAnswer lists 1-based character positions, so "2" selects
                // question47.charAt(1). Listed positions go to blackIndex and the rest to
                // greenIndex. The full bitmaps list is shared, and each index list picks its own
                // subset for its image view.
                boolean find = answerProList.indexOf(String.valueOf(i + 1)) != -1;
                if (!find)
                {
                    bitmaps.add(bitmap);
                    greenIndex.add(i);
                    paint.setColor(Color.BLACK);
                } else
                {
                    bitmaps.add(bitmap);
                    blackIndex.add(i);
                    paint.setColor(Color.BLACK);
                }
                // The baseline sits at five sixths of the text size, so the glyph is drawn inside
                // the bitmap's top edge.
                canvas.drawText(cw, 0, textsize * 5 / 6, paint);
            }
            // qiv471 shows the characters not listed in wordAnswer, and qiv472 shows the listed
            // ones. Both are sized to qiv471's height.
            qiv471.setImageBitmap(connectImage(bitmaps, greenIndex, screenWidth, qiv471.getLayoutParams().height));
            qiv472.setImageBitmap(connectImage(bitmaps, blackIndex, screenWidth, qiv471.getLayoutParams().height));
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 第48题：显示图片和单词选项
     */
    public void timu48()
    {
        try
        {
            org.json.JSONObject question = questions.getJSONObject(questionIndex);
            //获取图片
            if (question.get("photoTitle") != null)
            {
                String questionURL = question.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(questionURL, qiv48, options, null);
            }
            String question1 = question.getString("options");
            String[] myOps = question1.split("☆");
            addWordOption(qll48, oll48, myOps);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 第49题：播放音频，显示图片和题目文字
     */
    public void timu49()
    {
        try
        {
            final org.json.JSONObject question = questions.getJSONObject(questionIndex);
            //播放音频文件
            if (question.get("soundTitle") != null)
            {
                soundsUrl = question.getJSONObject("soundTitle").getString("oss");
                playSounds(null);
            }
            if (question.get("photoTitle") != null)//获取图片
            {
                String questionURL = question.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(questionURL, qiv49, options, null);
            }
            //题目设置
            qtv49.setTypeface(mtypeface);
            String questionNumTag = question.getString("wordTitle");
            // Titles of up to 10 characters are centred at the large size. Longer ones are
            // start-aligned at the smaller size.
            if (questionNumTag.length() <= 10)
            {
                qtv49.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv49.setTextSize(dip2px(activity, 28));
            } else
            {
                if (questionNumTag.length() > lengthWithoutPunctuation(questionNumTag))
                {
                    qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv49.setTextSize(dip2px(activity, 14));
                } else
                {
                    qtv49.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv49.setTextSize(dip2px(activity, 14));
                }
            }
            qtv49.setText(questionNumTag);
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 第50题：显示图片和题目文字
     */
    public void timu50()
    {
        try
        {
            final org.json.JSONObject question = questions.getJSONObject(questionIndex);
            //设置图片
            if (question.get("photoTitle") != null)
            {
                String questionURL = question.getJSONObject("photoTitle").getString("oss");
                ImageLoader.getInstance().displayImage(questionURL, qiv50, options, null);
            }
            //题目设置
            qtv50.setTypeface(mtypeface);
            String questionNumTag = question.getString("wordTitle");
            if (questionNumTag.length() <= 10)
            {
                qtv50.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv50.setTextSize(dip2px(activity, 28));
            } else
            {
                if (questionNumTag.length() > lengthWithoutPunctuation(questionNumTag))
                {
                    qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv50.setTextSize(dip2px(activity, 14));
                } else
                {
                    qtv50.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv50.setTextSize(dip2px(activity, 14));
                }
            }
            qtv50.setText(questionNumTag);
            recordBtn.setVisibility(View.VISIBLE);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 朗读联读：
     */
    public void genduAllViewAddView(org.json.JSONObject question)
    {
        try
        {
            // All six liaison lists are recreated on every call. They are kept in parallel, with
            // one entry per answer at the same index.
            liaisonNumer = 0;
            liaisontitles = new ArrayList<String>();
            liaisonSoundsUrl = new ArrayList<String>();
            liaisonSoundsTimes = new ArrayList<Integer>();
            liaisonSoundsStar = new ArrayList<Integer>();
            liaisonUploadSrc = new ArrayList<String>();
            liaisonPlaySoundsSrc = new ArrayList<String>();
            int questionType = question.getJSONObject("questionType").getInt("id");
            // Views are looked up by resource name in the package "com.tt.education". A name that
            // is not found gives id 0, findViewById then returns null, and the later call throws
            // into the catch.
            ScrollView questionTitleScrollView = (ScrollView) findViewById(getResources().getIdentifier("qtv" + questionType + "scr", "id", "com.tt.education"));
            ScrollView questionImageViewScrollView = (ScrollView) findViewById(getResources().getIdentifier("qiv" + questionType + "ll", "id", "com.tt.education"));
            String option = question.getString("options");//获取选项
            //设置回答选项个数
            String[] answers = option.split("☆");
            if (answers.length > 0)
            {
                // Shows one row per four answers, rounded up. Six answers give (6 - 1) / 4 = 1, so
                // rows 0 and 1 are shown and rows 2 and 3 are hidden. Only rows 0 to 3 are
                // handled.
                int wordBlankLength = (answers.length - 1) / 4;
                for (int i = 0; i < 4; i++)
                {
                    LinearLayout ll_gendu_wordblank = (LinearLayout) questionTitleScrollView.findViewById(getResources().getIdentifier("lltno" + i, "id", "com.tt.education"));
                    if (i <= wordBlankLength)
                    {
                        ll_gendu_wordblank.setVisibility(View.VISIBLE);
                    } else
                    {
                        ll_gendu_wordblank.setVisibility(View.GONE);
                    }
                }
            }
            //设置左右间距
            TextView qtvduiren = (TextView) questionImageViewScrollView.findViewById(getResources().getIdentifier("qtvduiren0", "id", "com.tt.education"));
            qtvduiren.setWidth((int) Math.ceil(0));
            //求听数组，填充控件
            for (int i = 0; i < answers.length; i++)
            {
                // Each answer must be "sentence★soundUrl". Index 1 is read without a check.
                String[] answerSpList = answers[i].split("★");
                liaisonSoundsUrl.add(answerSpList[1]);//所有音频集合
                liaisontitles.add(answerSpList[0]);//所有音频的标题集合
                // Time, star, upload path and play path start at 0 or "" for every answer, so
                // later updates can use set(i) instead of add.
                liaisonSoundsTimes.add(0);//所有音频朗读时间集合，初始化为0
                liaisonSoundsStar.add(0);//所有答案星级，初始化为0
                liaisonUploadSrc.add("");//所有音频朗读文件路径集合
                liaisonPlaySoundsSrc.add("");//所有音频播放文件路径集合
                RelativeLayout rlt_ll = (RelativeLayout) questionTitleScrollView.findViewById(getResources().getIdentifier("rlt_chooseno" + i, "id", "com.tt.education"));
                rlt_ll.setVisibility(View.VISIBLE);
                TextView tvChoose = (TextView) questionTitleScrollView.findViewById(getResources().getIdentifier("chooseno" + i, "id", "com.tt.education"));
                tvChoose.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                tvChoose.setTypeface(workmtypeface);
                ImageView pen = (ImageView) questionTitleScrollView.findViewById(getResources().getIdentifier("chooseno" + i + "pen", "id", "com.tt.education"));
                pen.setVisibility(View.GONE);
                // Only the first answer starts selected. It gets the red background and the pen,
                // its sentence is shown, the seek bar and play icon are bound, and its audio
                // starts playing.
                if (i == 0)
                {
                    tvChoose.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    pen.setVisibility(View.VISIBLE);
                    //获取id控件句子显示
                    TextView qtv = (TextView) questionImageViewScrollView.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education"));
                    qtv.setTypeface(workmtypeface);
                    //改句子颜色
                    if (answerSpList[0].indexOf("◎") == -1)
                    {
                        qtv.setText(answerSpList[0]);
                    } else
                    {
                        // Text between pairs of ◎ is shown in red, since odd-indexed segments are
                        // the marked ones. "a◎b◎c" becomes a, then red b, then c.
                        String[] qstr = answerSpList[0].split("◎");
                        String qstrf = "";
                        for (int a = 0; a < qstr.length; a++)
                        {
                            if (a % 2 == 1)
                                qstrf += "<font color='#FF0000'>" + qstr[a] + "</font>";
                            else
                                qstrf += qstr[a];
                        }
                        qtv.setText(Html.fromHtml(qstrf));
                    }
                    qtv.setVisibility(View.VISIBLE);
                    qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    LinearLayout qstv_ll = (LinearLayout) questionImageViewScrollView.findViewById(getResources().getIdentifier("qtvlltduino0", "id", "com.tt.education"));
                    qstv_ll.setVisibility(View.GONE);
                    // Remembers the selected button and pen, so a later selection can restore
                    // their state.
                    lastTextView = tvChoose;
                    lastImageView = pen;
                    nowPlaySeekBar = (SeekBar) questionImageViewScrollView.findViewById(getResources().getIdentifier("seek", "id", "com.tt.education"));
                    nowPlaySeekBarTime = (TextView) questionImageViewScrollView.findViewById(getResources().getIdentifier("seektime", "id", "com.tt.education"));
                    nowPlayqib = (ImageView) questionImageViewScrollView.findViewById(getResources().getIdentifier("qib", "id", "com.tt.education"));
                    soundsUrl = answerSpList[1];
                    playSounds(null);
                }
            }
            // Shows the multi-sentence record button rather than the single one.
            luyinBtnAddView(2);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * 1 shows the single-reading record button and 2 shows the liaison one. Both show the playback
     * button, and any other value changes nothing.
     */
    public void luyinBtnAddView(int i)
    {
        if (i == 1)//单个朗读下
        {
            recordBtn.setVisibility(View.VISIBLE);
            playMySoundsBtn.setVisibility(View.VISIBLE);
        } else if (i == 2)//多个联读
        {
            recordBtnBasicsLianDu.setVisibility(View.VISIBLE);
            playMySoundsBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 第51题：点选题
     */
    public void timu51()
    {
        try
        {
            // Cleared first, so answer views from the previous question do not build up in the
            // list.
            dianxuanAnswerTextViewList.clear();
            org.json.JSONObject question = questions.getJSONObject(questionIndex);//获得题目
            final String QU1 = question.getString("wordTitle");//获得题目中的问题
            String question1 = question.getString("options");//获取题目选项
            String[] myOps = question1.split("☆");//选项字符串转化成数组
            dianxuanAddViewFunctiontimu(question, QU1, myOps, qtv51, qll51, qll51sanjiao);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Builds a question whose ☆ tokens become numbered blanks and whose answers become tappable
     * chips. Tapping a chip fills the first empty blank and disables the chip. Tapping a filled
     * blank restores its "(n)" label and re-enables the matching chip.
     */
    public void dianxuanAddViewFunctiontimu(org.json.JSONObject questionObject, String question, String[] answers, FlexboxLayout qtvfblweixuan, FlexboxLayout qcsfblweixuan, LinearLayout qtvtopv) {
        try {
            // Both click handlers scan these lists, so they must hold only this question's blanks
            // and chips.
            dianxuanAnswerTextViewList.clear();
            dianxuanChooseTextViewList.clear();
            int qid = questionObject.getJSONObject("questionType").getInt("id");
            // Every blank gets one width: the widest of all answer texts and all "(n)" labels,
            // measured at 25dip. Blanks draw at 18dip, so any answer fits. For example, with
            // answers "cat" and "elephant" the width comes from "elephant"; with twelve answers,
            // "(12)" is measured too.
            int twoLetterMaxPix = 0;
            for (String item : answers) {
                TextView tv = new TextView(this);
                tv.setTypeface(workmtypeface);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
                tv.setText(item);
                tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int maxPix = tv.getMeasuredWidth();
                if (maxPix > twoLetterMaxPix) {
                    twoLetterMaxPix = maxPix;
                }
            }
            for (int i = 0; i < answers.length; i++) {
                TextView tv = new TextView(this);
                tv.setTypeface(workmtypeface);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
                tv.setText("(" + (i + 1) + ")");
                tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int maxPix = tv.getMeasuredWidth();
                if (maxPix > twoLetterMaxPix) {
                    twoLetterMaxPix = maxPix;
                }
            }
            // Hide up to ten dialogue rows, qtv<qid>lltduino0 to 9, before either layout is built.
            // The dialogue branch shows again only the rows it uses.
            for (int i = 0; i < 10; i++) {

                try {
                    LinearLayout qtvlltl = findViewById(getResources().getIdentifier("qtv" + qid + "lltduino" + i, "id", "com.tt.education"));
                    // Ids that the lookup cannot resolve give no view, and those rows are skipped.
                    if (qtvlltl != null) {
                        qtvlltl.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            // Question types 61 and 51 use the per-row dialogue layout, but only when the text has
            // a colon. Every other case flows the words into the single flex container.
            if ((qid != 61 && qid != 51) || (question.indexOf(":") == -1)) {
                qtvfblweixuan.setVisibility(View.VISIBLE);
                qtvfblweixuan.removeAllViews();
                // Tokens are split on single spaces. A token holding a newline is treated as the
                // word before the break and the word after it.
                String[] qtvarray = question.split(" ");
                int afterp = 0;
                for (String cons : qtvarray) {
                    int symbol = cons.indexOf("\n");
                    if (symbol != -1) {
                        String[] mywords = cons.split("\n");
                        // A token such as "cat\n" splits into one part and is skipped whole, text
                        // included. Only the first two parts of "a\nb\nc" are used.
                        if (mywords.length < 2) {
                            continue;
                        }
                        TextView leftW = new TextView(this);
                        leftW.setTypeface(workmtypeface);
                        leftW.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        leftW.setHeight(dip2px(activity, 30));
                        leftW.setTextColor(Color.BLACK);
                        int xingLeterParent = mywords[0].indexOf("☆");
                        if (xingLeterParent != -1) {
                            //看标点
                            StringPunctuationModel spm = StringPunctuationUtil.checkStringHavingPunctuationUtil(mywords[0]);
                            if (spm.getStatus() == 1 || spm.getStatus() == 3) {
                                TextView wordBtnView0 = new TextView(this);
                                wordBtnView0.setTypeface(workmtypeface);
                                wordBtnView0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                wordBtnView0.setHeight(dip2px(activity, 30));
                                wordBtnView0.setTextColor(Color.BLACK);
                                wordBtnView0.setText(spm.getLeftPunctuationStr());
                                qtvfblweixuan.addView(wordBtnView0);
                            }
                            leftW.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
                            leftW.setWidth((int) Math.ceil(twoLetterMaxPix));
                            leftW.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            // afterp numbers blanks from 1 in reading order across the whole
                            // question, whether the blank is the left half, the right half or a
                            // whole token.
                            afterp += 1;
                            leftW.setText("(" + afterp + ")");
                            leftW.setTag("(" + afterp + ")");
                            leftW.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TextView choosedTextView = (TextView) v;
                                    for (int i = 0; i < dianxuanChooseTextViewList.size(); i++) {
                                        TextView textView = dianxuanChooseTextViewList.get(i);
                                        // A filled blank shows the chip's text, so matching on
                                        // text finds the chip to give back. If two answers share
                                        // the same text, every chip with that text is re-enabled.
                                        // A blank that still shows its placeholder matches no chip
                                        // unless an answer is literally that placeholder.
                                        if (textView.getText().equals(choosedTextView.getText())) {
                                            textView.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                            textView.setEnabled(true);
                                        }
                                    }
                                    // Clear the stored answer before resetting the text, so chip
                                    // taps see this blank as empty again. The plain tag holds the
                                    // "(n)" placeholder set when the blank was built.
                                    choosedTextView.setTag(R.id.basics_266_answertag2, null);
                                    choosedTextView.setText(choosedTextView.getTag().toString());
                                }
                            });
                            // answertag1 is the zero-based blank index the chip handler looks for.
                            // For example, the third blank shows "(3)" and carries "qtv266no2".
                            leftW.setTag(R.id.basics_266_answertag1, "qtv266no" + (afterp - 1));
                            dianxuanAnswerTextViewList.add(leftW);
                            qtvfblweixuan.addView(leftW);
                            if (spm.getStatus() == 2 || spm.getStatus() == 3) {
                                TextView wordBtnView0 = new TextView(this);
                                wordBtnView0.setTypeface(workmtypeface);
                                wordBtnView0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                wordBtnView0.setHeight(dip2px(activity, 30));
                                wordBtnView0.setTextColor(Color.BLACK);
                                wordBtnView0.setText(spm.getRightPunctuationStr());
                                qtvfblweixuan.addView(wordBtnView0);
                            }
                        } else {
                            leftW.setText(mywords[0]);
                            qtvfblweixuan.addView(leftW);
                        }
                        TextView rightW = new TextView(this);
                        rightW.setTypeface(workmtypeface);
                        FlexboxLayout.LayoutParams flazxflparams = new FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
                        // Wrapping before the second half starts a new flex line where the newline
                        // was. The first half stays on the current line.
                        flazxflparams.setWrapBefore(true);
                        rightW.setLayoutParams(flazxflparams);
                        rightW.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        rightW.setHeight(dip2px(activity, 30));
                        rightW.setTextColor(Color.BLACK);
                        xingLeterParent = mywords[1].indexOf("☆");
                        if (xingLeterParent != -1) {
                            //看标点
                            StringPunctuationModel spm = StringPunctuationUtil.checkStringHavingPunctuationUtil(mywords[1]);
                            if (spm.getStatus() == 1 || spm.getStatus() == 3) {
                                TextView wordBtnView0 = new TextView(this);
                                wordBtnView0.setTypeface(workmtypeface);
                                wordBtnView0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                wordBtnView0.setHeight(dip2px(activity, 30));
                                wordBtnView0.setTextColor(Color.BLACK);
                                wordBtnView0.setText(spm.getLeftPunctuationStr());
                                qtvfblweixuan.addView(wordBtnView0);
                            }
                            rightW.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
                            rightW.setWidth((int) Math.ceil(twoLetterMaxPix));
                            rightW.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                            afterp += 1;
                            rightW.setText("(" + afterp + ")");
                            rightW.setTag("(" + afterp + ")");
                            rightW.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TextView choosedTextView = (TextView) v;
                                    for (int i = 0; i < dianxuanChooseTextViewList.size(); i++) {
                                        TextView textView = dianxuanChooseTextViewList.get(i);
                                        if (textView.getText().equals(choosedTextView.getText())) {
                                            textView.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                            textView.setEnabled(true);
                                        }
                                    }
                                    choosedTextView.setTag(R.id.basics_266_answertag2, null);
                                    choosedTextView.setText(choosedTextView.getTag().toString());
                                }
                            });
                            rightW.setTag(R.id.basics_266_answertag1, "qtv266no" + (afterp - 1));
                            dianxuanAnswerTextViewList.add(rightW);
                            qtvfblweixuan.addView(rightW);
                            if (spm.getStatus() == 2 || spm.getStatus() == 3) {
                                TextView wordBtnView0 = new TextView(this);
                                wordBtnView0.setTypeface(workmtypeface);
                                wordBtnView0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                wordBtnView0.setHeight(dip2px(activity, 30));
                                wordBtnView0.setTextColor(Color.BLACK);
                                wordBtnView0.setText(spm.getRightPunctuationStr());
                                qtvfblweixuan.addView(wordBtnView0);
                            }
                        } else {
                            rightW.setText(mywords[1]);
                            qtvfblweixuan.addView(rightW);
                        }
                        continue;
                    }
                    TextView wordBtnView = new TextView(this);
                    wordBtnView.setTypeface(workmtypeface);
                    wordBtnView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    wordBtnView.setHeight(dip2px(activity, 30));
                    wordBtnView.setTextColor(Color.BLACK);
                    int xingLetterParent = cons.indexOf("☆");
                    if (xingLetterParent != -1) {
                        //看标点
                        StringPunctuationModel spm = StringPunctuationUtil.checkStringHavingPunctuationUtil(cons);
                        if (spm.getStatus() == 1 || spm.getStatus() == 3) {
                            TextView wordBtnView0 = new TextView(this);
                            wordBtnView0.setTypeface(workmtypeface);
                            wordBtnView0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                            wordBtnView0.setHeight(dip2px(activity, 30));
                            wordBtnView0.setTextColor(Color.BLACK);
                            wordBtnView0.setText(spm.getLeftPunctuationStr());
                            qtvfblweixuan.addView(wordBtnView0);
                        }
                        wordBtnView.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
                        wordBtnView.setWidth((int) Math.ceil(twoLetterMaxPix));
                        wordBtnView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        afterp += 1;
                        wordBtnView.setText("(" + afterp + ")");
                        wordBtnView.setTag("(" + afterp + ")");
                        wordBtnView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                TextView choosedTextView = (TextView) v;
                                for (int i = 0; i < dianxuanChooseTextViewList.size(); i++) {
                                    TextView textView = dianxuanChooseTextViewList.get(i);
                                    if (textView.getText().equals(choosedTextView.getText())) {
                                        textView.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                        textView.setEnabled(true);
                                    }
                                }
                                choosedTextView.setTag(R.id.basics_266_answertag2, null);
                                choosedTextView.setText(choosedTextView.getTag().toString());
                            }
                        });
                        wordBtnView.setTag(R.id.basics_266_answertag1, "qtv266no" + (afterp - 1));
                        dianxuanAnswerTextViewList.add(wordBtnView);
                        qtvfblweixuan.addView(wordBtnView);
                        if (spm.getStatus() == 2 || spm.getStatus() == 3) {
                            TextView wordBtnView0 = new TextView(this);
                            wordBtnView0.setTypeface(workmtypeface);
                            wordBtnView0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                            wordBtnView0.setHeight(dip2px(activity, 30));
                            wordBtnView0.setTextColor(Color.BLACK);
                            wordBtnView0.setText(spm.getRightPunctuationStr());
                            qtvfblweixuan.addView(wordBtnView0);
                        }
                    } else {
                        wordBtnView.setText(cons);
                        qtvfblweixuan.addView(wordBtnView);
                    }
                }
            } else {
                qtvfblweixuan.setVisibility(View.GONE);
                int enteri = question.indexOf("\n");
                if (enteri != -1) {
                    String[] qtvarray = null;
                    // Lines may be separated by a newline followed by ten spaces. When that form
                    // is present it takes priority, so the padding does not end up at the start of
                    // each line.
                    if (question.contains("\n          ")) {
                        qtvarray = question.split("\n          ");
                    } else {
                        qtvarray = question.split("\n");
                    }
                    int maxTwoLetterW = 0;
                    for (int i = 0; i < qtvarray.length; i++) {
                        String[] yifuduihua = qtvarray[i].split(":");
                        TextView twon2tv = new TextView(this);
                        twon2tv.setTypeface(workmtypeface);
                        twon2tv.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                        twon2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        twon2tv.setText(yifuduihua[0] + ":");
                        twon2tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                        int maxPix = twon2tv.getMeasuredWidth();
                        if (maxPix > maxTwoLetterW) {
                            maxTwoLetterW = maxPix;
                        }
                    }
                    TextView twon2tv = new TextView(this);
                    twon2tv.setTypeface(workmtypeface);
                    twon2tv.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));
                    twon2tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    twon2tv.setText("Teacher:");
                    twon2tv.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    twon2tv.getMeasuredWidth();
                    int afterP = 0;
                    // At most ten dialogue rows exist. Lines past the tenth are not shown, and
                    // rows past the last line are hidden.
                    for (int i = 0; i < 10; i++) {
                        if (i < qtvarray.length) {
                            String item = qtvarray[i];
                            String[] yifuduihua = item.split(":");
                            LinearLayout qtvlltl = findViewById(getResources().getIdentifier("qtv" + qid + "lltduino" + i, "id", "com.tt.education"));
                            qtvlltl.setVisibility(View.VISIBLE);
                            ImageView duirenIV = findViewById(getResources().getIdentifier("qtv" + qid + "duiren" + i, "id", "com.tt.education"));
                            // "Speaker:text" picks the speaker's picture by the mipmap name
                            // returned for the speaker. With no colon the picture is made
                            // invisible, so the row keeps its indent and the whole line is speech.
                            if (yifuduihua.length > 1) {
                                duirenIV.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(yifuduihua[0]), "mipmap", "com.tt.education"));
                            } else {
                                duirenIV.setVisibility(View.INVISIBLE);
                            }
                            FlexboxLayout duisay = findViewById(getResources().getIdentifier("qtv" + qid + "duisay" + i, "id", "com.tt.education"));
                            // Only the part between the first and second colon is spoken, so text
                            // after a second colon is not shown.
                            String mysay = yifuduihua.length > 1 ? yifuduihua[1] : yifuduihua[0];
                            duisay.removeAllViews();
                            String[] qtvarray2 = mysay.split(" ");
                            for (String cons : qtvarray2) {
                                TextView wordBtnView = new TextView(this);
                                wordBtnView.setTypeface(workmtypeface);
                                wordBtnView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                wordBtnView.setHeight(dip2px(activity, 30));
                                wordBtnView.setTextColor(Color.BLACK);
                                int xingLetterParent = cons.indexOf("☆");
                                if (xingLetterParent != -1) {
                                    //看标点
                                    StringPunctuationModel spm = StringPunctuationUtil.checkStringHavingPunctuationUtil(cons);
                                    if (spm.getStatus() == 1 || spm.getStatus() == 3) {
                                        TextView wordBtnView0 = new TextView(this);
                                        wordBtnView0.setTypeface(workmtypeface);
                                        wordBtnView0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                        wordBtnView0.setHeight(dip2px(activity, 30));
                                        wordBtnView0.setTextColor(Color.BLACK);
                                        wordBtnView0.setText(spm.getLeftPunctuationStr());
                                        duisay.addView(wordBtnView0);
                                    }
                                    wordBtnView.setBackgroundResource(R.drawable.round_basics_work_grey_little_underborder);
                                    wordBtnView.setWidth((int) Math.ceil(twoLetterMaxPix));
                                    wordBtnView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                    // Blank numbering restarts at 1 here and runs across all
                                    // dialogue rows, matching the qtv266no tags the chips expect.
                                    afterP += 1;
                                    wordBtnView.setText("(" + afterP + ")");
                                    wordBtnView.setTag("(" + afterP + ")");
                                    wordBtnView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            TextView choosedTextView = (TextView) v;
                                            for (int i = 0; i < dianxuanChooseTextViewList.size(); i++) {
                                                TextView textView = dianxuanChooseTextViewList.get(i);
                                                if (textView.getText().equals(choosedTextView.getText())) {
                                                    textView.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                                                    textView.setEnabled(true);
                                                }
                                            }
                                            choosedTextView.setTag(R.id.basics_266_answertag2, null);
                                            choosedTextView.setText(choosedTextView.getTag().toString());
                                        }
                                    });
                                    wordBtnView.setTag(R.id.basics_266_answertag1, "qtv266no" + (afterP - 1));
                                    dianxuanAnswerTextViewList.add(wordBtnView);
                                    duisay.addView(wordBtnView);
                                    if (spm.getStatus() == 2 || spm.getStatus() == 3) {
                                        TextView wordBtnView0 = new TextView(this);
                                        wordBtnView0.setTypeface(workmtypeface);
                                        wordBtnView0.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                                        wordBtnView0.setHeight(dip2px(activity, 30));
                                        wordBtnView0.setTextColor(Color.BLACK);
                                        wordBtnView0.setText(spm.getRightPunctuationStr());
                                        duisay.addView(wordBtnView0);
                                    }
                                } else {
                                    wordBtnView.setText(cons);
                                    duisay.addView(wordBtnView);
                                }
                            }
                        } else {
                            LinearLayout qtvlltl = findViewById(getResources().getIdentifier("qtv" + qid + "lltduino" + i, "id", "com.tt.education"));
                            qtvlltl.setVisibility(View.GONE);
                        }
                    }
                }
            }
            // Chips go into the container found by id "qcs" + qid, for example qcs51. They appear
            // in the order of the answers array.
            FlexboxLayout flexboxLayout = findViewById(getResources().getIdentifier("qcs" + qid, "id", "com.tt.education"));
            flexboxLayout.removeAllViews();
            for (int i = 0; i < answers.length; i++) {
                String answer = answers[i];
                RelativeLayout.LayoutParams llparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                llparams.setMargins(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5));

                TextView tv = new TextView(activity);
                tv.setLayoutParams(llparams);
                // A chip keeps to one line, so a long answer does not change its height inside the
                // flex row.
                tv.setLines(1);
                tv.setPadding(dip2px(activity, 10), dip2px(activity, 5), dip2px(activity, 10), dip2px(activity, 5));
                tv.setText(answer);
                tv.setTextColor(Color.BLACK);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                // The chip's tag is its answer text. The chip handler copies it into a blank's
                // answertag2 to mark that blank filled.
                tv.setTag(answer);
                tv.setTypeface(workmtypeface);
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < dianxuanAnswerTextViewList.size(); i++) {
                            TextView textView = dianxuanAnswerTextViewList.get(i);
                            // Only blanks tagged qtv266no0 to qtv266no9 can take an answer, so a
                            // blank numbered eleven or higher is never filled from a chip. The
                            // list is walked in the order blanks were added, and the first blank
                            // whose answertag2 is null or blank wins.
                            if (textView.getTag(R.id.basics_266_answertag1) != null && (textView.getTag(R.id.basics_266_answertag1).equals("qtv266no0")
                                    || textView.getTag(R.id.basics_266_answertag1).equals("qtv266no1")
                                    || textView.getTag(R.id.basics_266_answertag1).equals("qtv266no2")
                                    || textView.getTag(R.id.basics_266_answertag1).equals("qtv266no3")
                                    || textView.getTag(R.id.basics_266_answertag1).equals("qtv266no4")
                                    || textView.getTag(R.id.basics_266_answertag1).equals("qtv266no5")
                                    || textView.getTag(R.id.basics_266_answertag1).equals("qtv266no6")
                                    || textView.getTag(R.id.basics_266_answertag1).equals("qtv266no7")
                                    || textView.getTag(R.id.basics_266_answertag1).equals("qtv266no8")
                                    || textView.getTag(R.id.basics_266_answertag1).equals("qtv266no9"))) {
                                if ((textView.getTag(R.id.basics_266_answertag2) == null || textView.getTag(R.id.basics_266_answertag2).equals("") || textView.getTag(R.id.basics_266_answertag2).toString().trim().equals(""))) {
                                    TextView clickedTextView = (TextView) v;
                                    textView.setText(clickedTextView.getText());
                                    textView.setTag(R.id.basics_266_answertag2, clickedTextView.getTag());
                                    break;
                                }
                            }
                        }
                        // The chip is greyed out and disabled even when no empty blank was found,
                        // so tapping a chip with every blank full still uses it up.
                        v.setBackgroundResource(R.drawable.round_basics_work_dianxuan_gray);
                        v.setEnabled(false);
                    }
                });
                tv.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
                flexboxLayout.addView(tv);
                dianxuanChooseTextViewList.add(tv);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the question at questionIndex. A wordTitle containing ☆ is split so the part before
     * the first ☆ goes in the scroll view and the part after it becomes the title.
     */
    public void timu52() {
        try {
            org.json.JSONObject questionObject = questions.getJSONObject(questionIndex);
            String questionTitle = questionObject.getString("wordTitle");
            int symbol = questionTitle.indexOf("☆");
            if (symbol != -1) {
                // For example, "A☆B" shows A in qtvll52srv and B in qtv52lltrlt. A title ending in
                // its only ☆, such as "A☆", splits into one part. Then reading index 1 throws, and
                // after A is shown nothing more is built.
                String[] qtvarray = questionTitle.split("☆");
                String translate = qtvarray[0];
                qtvll52srv.setVisibility(View.VISIBLE);
                duihuaAddView52Function(translate, qtvll52srv);
                questionTitle = qtvarray[1];
            } else {
                // Without a ☆ the scroll view is hidden, so text from an earlier question does not
                // stay visible.
                qtvll52srv.setVisibility(View.GONE);
            }
            duihuaAddView52Function(questionTitle, qtv52lltrlt);
            wenziChooseAddViewFunctiontimu(questionObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dialogue title: lines of the form "Speaker: text" are shown as up to six speaker rows,
     * any other title as a single text view.
     */
    public void duihuaAddView52Function(String wordTitle, View  view) {

        // Views are found by resource name at runtime, so the layout must define qtv and
        // qtvlltduino0 to qtvlltduino5.
        TextView qtv = view.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education"));
        int index = wordTitle.indexOf(':');
        if (index == -1) {
            qtv.setVisibility(View.VISIBLE);
            qtvTitleAdd(wordTitle, qtv);

            for(int i = 0; i < 6 ; i++) {
                LinearLayout linearLayout = view.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education"));
                linearLayout.setVisibility(View.GONE);
            }

            return ;
        }
        qtv.setVisibility(View.GONE);
        String[] words = wordTitle.split("\n");

        int maxWidth = 0;
        for (int i = 0; i < words.length; i ++) {
            String[] split;
            // The separator is chosen once for the whole title: if any line contains ": ", every
            // line is split on ": ", otherwise on ":".
            if (wordTitle.contains(": ")){
                split = words[i].split(": ");
            }else {
                 split = words[i].split(":");
            }

            TextView qtvduino0s = new TextView(this);
            qtvduino0s.setTypeface(workmtypeface);
            qtvduino0s.setPadding(dip2px(activity, 5),dip2px(activity, 5),dip2px(activity, 5),dip2px(activity, 5));
            qtvduino0s.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            qtvduino0s.setText(split[0]+":");
            // measure(0, 0) passes UNSPECIFIED specs, so the measured width is the text's natural
            // width.
            qtvduino0s.measure(0, 0);
            int mTxtWidth = qtvduino0s.getMeasuredWidth();
            if(mTxtWidth > maxWidth) {
                maxWidth = mTxtWidth;
            }
        }
        TextView textView = new TextView(this);
        textView.setTypeface(workmtypeface);
        textView.setPadding(dip2px(activity, 5),dip2px(activity, 5),dip2px(activity, 5),dip2px(activity, 5));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        textView.setText("Teacher:");
        textView.measure(0, 0);
        int tWidth = textView.getMeasuredWidth();
        // Six rows exist in the layout; dialogue lines beyond the sixth are not shown.
        for(int i = 0; i < 6 ; i++) {
            if (i<words.length) {
                String[] split ;
                if(wordTitle.contains(": ")){
                  split = words[i].split(": ");
                }else {
                  split = words[i].split(":");
                }
                LinearLayout linearLayout = (LinearLayout) view.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education"));
                linearLayout.setVisibility(View.VISIBLE);
                ImageView qtvduiren = (ImageView) view.findViewById(getResources().getIdentifier("qtvduiren" + i, "id", "com.tt.education"));
                if (split.length >1) {
                    // The speaker name is mapped to a mipmap resource name and resolved at
                    // runtime.
                    qtvduiren.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(split[0]), "mipmap", "com.tt.education"));
                } else {
                    // INVISIBLE keeps the avatar's space so lines without a speaker stay aligned
                    // with the others.
                    qtvduiren.setVisibility(View.INVISIBLE);

                }

                TextView qtvduisay = (TextView)view.findViewById(getResources().getIdentifier("qtvduisay" + i, "id", "com.tt.education"));
                qtvduisay.setTypeface(workmtypeface);
                qtvduisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                if (split.length>1) {
                    // Only the part after the first separator is shown; "Tom: a: b" splits into
                    // ["Tom", "a", "b"] and the row reads "a".
                    qtvduisay.setText(split[1]);
                } else{
                    qtvduisay.setText(split[0]);
                }
                qtvduisay.setTextColor(0xFF000000);
            } else {
                LinearLayout linearLayout = (LinearLayout)view.findViewById(getResources().getIdentifier("qtvlltduino" + i, "id", "com.tt.education"));
                linearLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Fills up to six text options of the question; types 113 and 114 show the word title
     * instead of the options and cannot be selected.
     */
    public void wenziChooseAddViewFunctiontimu(org.json.JSONObject questionObject) {
        try {
            // Options are separated by U+2606; String.split drops trailing empty entries, so a
            // trailing separator adds no option.
            String[] options = questionObject.getString("options").split("\u2606");
            int typeId = questionObject.getJSONObject("questionType").getInt("id");
            // The scroll view id is built from the original type, e.g. type 57 looks up
            // "qtv57scr", before types 113 and 114 swap in the word title.
            final ScrollView scrollView = (ScrollView) findViewById(getResources().getIdentifier("qtv" + typeId + "scr", "id", "com.tt.education"));
            if (typeId == 113 || typeId == 114) {
                options = questionObject.getString("wordTitle").split("\u2606");
            }
            // Final so the click listener can use it; only the options shown for this question are
            // reset on a click.
            final int optionCount = options.length;
            // The layout holds six fixed option rows; options beyond six are not shown, and unused
            // rows are hidden.
            for (int i = 0; i < 6; i++) {
                if (i < options.length) {
                    String option = options[i];
                    RelativeLayout optionLayout = (RelativeLayout) scrollView.findViewById(getResources().getIdentifier("qtv_" + i, "id", "com.tt.education"));
                    optionLayout.setVisibility(View.VISIBLE);
                    optionLayout.setBackgroundResource(R.drawable.round_basics_work_grey);
                    // The tag is the option letter from ansOpt, not the option text, so ansOpt
                    // needs at least as many entries as there are shown options, up to six.
                    optionLayout.setTag(ansOpt[i]);
                    TextView infoTextView = (TextView) scrollView.findViewById(getResources().getIdentifier("qtv_" + i + "_info", "id", "com.tt.education"));
                    infoTextView.setText(option);
                    infoTextView.setTextColor(0xFF000000);
                    infoTextView.setTypeface(workmtypeface);
                    TextView tagTextView = (TextView) scrollView.findViewById(getResources().getIdentifier("qtv_" + i + "_tag", "id", "com.tt.education"));
                    tagTextView.setTextColor(0xFF000000);
                    tagTextView.setTypeface(workmtypeface);
                    if (typeId != 113 && typeId != 114) {
                        optionLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Every shown option is reset before the clicked one is
                                // highlighted, so at most one option is orange.
                                for (int j = 0; j < optionCount; j++) {
                                    RelativeLayout layout = (RelativeLayout) scrollView.findViewById(getResources().getIdentifier("qtv_" + j, "id", "com.tt.education"));
                                    layout.setBackgroundResource(R.drawable.round_basics_work_grey);
                                    TextView info = (TextView) scrollView.findViewById(getResources().getIdentifier("qtv_" + j + "_info", "id", "com.tt.education"));
                                    info.setTextColor(0xFF000000);
                                    info.setTypeface(workmtypeface);
                                    TextView tag = (TextView) scrollView.findViewById(getResources().getIdentifier("qtv_" + j + "_tag", "id", "com.tt.education"));
                                    tag.setTextColor(0xFF000000);
                                    tag.setTypeface(workmtypeface);
                                }
                                ((RelativeLayout) v).setBackgroundResource(R.drawable.round_basics_work_orange);
                                // selected receives the letter stored in the tag, such as the one
                                // set from ansOpt for this row.
                                selected = v.getTag().toString();
                            }
                        });
                    }
                } else {
                    RelativeLayout optionLayout = (RelativeLayout) scrollView.findViewById(getResources().getIdentifier("qtv_" + i, "id", "com.tt.education"));
                    optionLayout.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Titles of up to ten characters are centred at 20dip; longer titles are start-aligned at
     * 18dip.
     */
    public void qtvTitleAdd(String title, TextView textView) {
        if (title.length() <= 10) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        } else if (title.length() > lengthWithoutPunctuation(title)) {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        } else {
            textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        }
        textView.setTypeface(workmtypeface);
        textView.setText(title);
        textView.setTextColor(0xFF000000);
        textView.setVisibility(View.VISIBLE);
    }

    /**
     * The dialogue title fills qtv53lltrlt and the options are image sources separated by U+2606.
     */
    public void timu53() {
        try {
            org.json.JSONObject jsonObject = questions.getJSONObject(questionIndex);
            duihuaAddView52Function(jsonObject.getString("wordTitle"), qtv53lltrlt);
            String[] wordOptions = jsonObject.getString("options").split("\u2606");
            addWordOptionQuestionType53(qll53, oll53, olld53, wordOptions);
        } catch (Exception e) {
            // Any failure is printed and the question stays partly filled.
            e.printStackTrace();
        }
    }

    /**
     * Image options with a letter and a check mark below each; checking one sets the selection.
     */
    public void addWordOptionQuestionType53(LinearLayout optionImageLayout, LinearLayout optionTextLayout, LinearLayout optionCheckLayout, String[] wordOptions){
        // All three rows are cleared first so showing another question does not append to the
        // previous options.
        optionImageLayout.removeAllViews();
        optionTextLayout.removeAllViews();
        optionCheckLayout.removeAllViews();

        // Each row gets one child per option with weight 1, so image, letter and check mark line
        // up in columns.
        for (int i=0;i<wordOptions.length;i++){
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(imageParams);
            // The image is loaded asynchronously from the option string, which is used as the
            // image URI.
            ImageLoader.getInstance().displayImage(wordOptions[i], imageView, activity.options, null);
            optionImageLayout.addView(imageView);

            final String imageTitle = wordOptions[i];

            TextView textView = new TextView(activity);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f));
            textView.setText(ansOpt[i]);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            textView.setTypeface(workmtypeface);
            optionTextLayout.addView(textView);

            LinearLayout.LayoutParams checkImageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
            final ImageView checkImageView = new ImageView(activity);
            checkImageView.setLayoutParams(checkImageParams);
            checkImageView.setImageResource(R.mipmap.homework_check_basics);
            checkImageView.setTag(ansOpt[i]);
            checkImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Every child of the parent is cast to ImageView, so optionCheckLayout must
                    // contain only check images.
                    ViewGroup viewGroup = (ViewGroup) v.getParent();
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        ImageView imageView2 = (ImageView) viewGroup.getChildAt(i);
                        imageView2.setImageResource(R.mipmap.homework_check_basics);
                    }
                    checkImageView.setImageResource(R.mipmap.homework_check1_basics);
                    selected = v.getTag().toString();
                }
            });
            optionCheckLayout.addView(checkImageView);
        }

    }

    /**
     * Same as type 53, with a caption under each image when there is one title per option.
     */
    public void addWordOptionQuestionType82(LinearLayout optionImageLayout, LinearLayout optionTextLayout, LinearLayout optionCheckLayout, String[] wordOptions,LinearLayout tvLayout,String[] wordTitle){
        optionImageLayout.removeAllViews();
        optionTextLayout.removeAllViews();
        optionCheckLayout.removeAllViews();

        for (int i=0;i<wordOptions.length;i++){
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
            ImageView imageView = new ImageView(activity);
            imageView.setLayoutParams(imageParams);
            ImageLoader.getInstance().displayImage(wordOptions[i], imageView, activity.options, null);
            optionImageLayout.addView(imageView);

            // Captions are added only when there is exactly one title per option.
            if (wordTitle.length==wordOptions.length) {
                TextView tv = new TextView(activity);
                tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
                tv.setText(wordTitle[i]);
                tv.setTextColor(Color.BLACK);
                tv.setGravity(Gravity.CENTER);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                tv.setTypeface(workmtypeface);
                tvLayout.addView(tv);
            }

            final String imageTitle = wordOptions[i];

            TextView textView = new TextView(activity);
            textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1.0f));
            textView.setText(ansOpt[i]);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            textView.setTypeface(workmtypeface);
            optionTextLayout.addView(textView);

            LinearLayout.LayoutParams checkImageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
            final ImageView checkImageView = new ImageView(activity);
            checkImageView.setLayoutParams(checkImageParams);
            checkImageView.setImageResource(R.mipmap.homework_check_basics);
            checkImageView.setTag(ansOpt[i]);
            checkImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same single-selection rule as type 53; all check marks in the row are reset
                    // first.
                    ViewGroup viewGroup = (ViewGroup) v.getParent();
                    for (int i = 0; i < viewGroup.getChildCount(); i++) {
                        ImageView imageView2 = (ImageView) viewGroup.getChildAt(i);
                        imageView2.setImageResource(R.mipmap.homework_check_basics);
                    }
                    checkImageView.setImageResource(R.mipmap.homework_check1_basics);
                    selected = v.getTag().toString();
                }
            });
            optionCheckLayout.addView(checkImageView);
        }

    }

    /**
     * True/false question; a word title of the form "subtitle☆content" also shows the subtitle.
     */
    public void timu54(){

        try {
            String wordTitle = questions.getJSONObject(questionIndex).getString("wordTitle");
            // Only the first two parts are used: the first goes above as the subtitle, the second
            // becomes the main title.
            if (wordTitle.indexOf("☆") != -1) {

                sll54.setVisibility(View.VISIBLE);

                String[] split = wordTitle.split("☆");

                qtvTitleAdd(split[0],qtvll54);

                wordTitle = split[1];
            } else {

                // Without a subtitle the subtitle area is hidden and its text cleared so nothing
                // is left from the previous question.
                sll54.setVisibility(View.GONE);

                qtvll54.setText("");
            }
            qtvll54.setTypeface(workmtypeface);
            qtvTitleAdd(wordTitle,qtv54);

            panduanAddView(true54, false54);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * "A" stands for true, "B" for false.
     */
    public void panduanAddView(ImageView trueImageView, ImageView falseImageView) {


        try {

            // Both images start unchosen, so a choice shown for the previous question does not
            // carry over.
            trueImageView.setImageResource(R.mipmap.rightunchoose);
            falseImageView.setImageResource(R.mipmap.wrongunchoose);

            trueImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = "A";
                    trueImageView.setImageResource(R.mipmap.rightchoose);
                    falseImageView.setImageResource(R.mipmap.wrongunchoose);
                }
            });

            falseImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selected = "B";
                    trueImageView.setImageResource(R.mipmap.rightunchoose);
                    falseImageView.setImageResource(R.mipmap.wrongchoose);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void timu57(){
        try {
            org.json.JSONObject jsonObjectJsonObject = questions.getJSONObject(questionIndex);

            // Runs before updataSoundsUrl, which can start playback immediately.
            updatePlayView();


            // Questions without a soundTitle keep the previous soundsUrl.
            if(!jsonObjectJsonObject.isNull("soundTitle")){
                updataSoundsUrl(questionIndex);
            }
            qtvTitleAdd(jsonObjectJsonObject.getString("wordTitle"), qtv57);
            wenziChooseAddViewFunctiontimu(jsonObjectJsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updatePlayView(){
        try {
            int ids = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");

            // Controls are resolved by type id, e.g. type 57 uses qib57, seek57 and seektime57, so
            // the layout must define all three for each audio type.
            ImageView qib = findViewById(getResources().getIdentifier("qib" + ids, "id", "com.tt.education"));
            SeekBar seek = findViewById(getResources().getIdentifier("seek" + ids, "id", "com.tt.education"));
            TextView seektime = findViewById(getResources().getIdentifier("seektime" + ids, "id", "com.tt.education"));


            // These fields are replaced on every call, so they always point at the controls of the
            // current question.
            nowPlayqib = qib;
            nowPlaySeekBar = seek;
            nowPlaySeekBarTime = seektime;

            // the seek bar only shows progress and cannot be dragged
            nowPlaySeekBar.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Returning true consumes every touch, so the SeekBar never receives the drag.
                    return true;
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the downloaded sound file when present, else the remote one; plays it unless the type is 96.
     */
    public void updataSoundsUrl(int questionId){
        // questionId is used as the index into questions, both for the lookup and in the cached
        // file name.
        try {
            org.json.JSONObject jsonObjectJsonObject = questions.getJSONObject(questionId);
            String qdataFileName = jsonObjectJsonObject.getJSONObject("soundTitle").getString("oss");

            String[] domains = qdataFileName.split("/");

            // The cached file name is "q" + index + last path segment, e.g. index 3 with a path
            // ending "abc.mp3" gives .../zuoyebao/questionsounds/q3abc.mp3.
            String fileName =  getExternalFilesDir(null).getAbsolutePath()
                    + File.separator
                    + "zuoyebao"
                    + File.separator
                    + "questionsounds"
                    + File.separator
                    + "q"+ questionId
                    + (domains[domains.length-1]==null?questionId:domains[domains.length-1] );
            File file = new File(fileName);
            if (file.exists()) {
                soundsUrl  = fileName;
            } else {
                soundsUrl = jsonObjectJsonObject.getJSONObject("soundTitle").getString("oss");
            }
            Log.e("questionsDatafileName", ""+soundsUrl);

            // Type 96 only prepares soundsUrl and is not played automatically.
            if (jsonObjectJsonObject.getJSONObject("questionType").getInt("id") != 96) {
                playSounds(null);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void timu58() {
        try {
            org.json.JSONObject jsonObjectJsonObject = questions.getJSONObject(questionIndex);

            // The title is set before the play controls, and the recording button is added last.
            qtvTitleAdd(jsonObjectJsonObject.getString("wordTitle"), qtv58);

            updatePlayView();
            if(!jsonObjectJsonObject.isNull("soundTitle")){
                updataSoundsUrl(questionIndex);
            }

            luyinBtnAddView(1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Title：读图单词连线
     * wordTitle
     * -----------------------------------------------------------------------------
     * Title： 题干
     * options:答案选项
     * lineOptions:连线选项
     */
    public void timu59() {
        try {
            // Slots from the previous question are dropped before this question adds its own.
            dianxuanAnswerTextViewList.clear();
            final org.json.JSONObject json_questions = questions.getJSONObject(questionIndex);
            String wordTitle = json_questions.getString("wordTitle");
            //单词选项长度根据最长的
            String optionsText = json_questions.getString("options");
            String[] oarry = optionsText.split("☆");
            int maxlen = 0;
            for (String conten : oarry) {
                TextView textView = new TextView(WorkBasicsActivity.this);
                textView.setTypeface(workmtypeface);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textView.setText(conten);
                // Each option is measured unconstrained at 18dp in the question font, which gives
                // its natural single-line width. The widest one sets the width of every answer
                // slot, so the slots line up.
                textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int width =  textView.getMeasuredWidth();
                if(width > maxlen){
                    maxlen = width;
                }
            }

            //连线选项
            String lineOptions = json_questions.getString("lineOptions");
            String[] lineOpArray = lineOptions.split("☆");
            // Rows are driven by the number of ☆ options. "lineOptions" must have at least that
            // many ☆ entries, each holding a ★ with the image at index 1. Otherwise the outer
            // catch stops setup at that row.
            for (int i = 0; i < oarry.length; i++) {
                String[] split = lineOpArray[i].split("★");
                // Row views are looked up by name: the layout must contain qiv59noN, qtt59noN,
                // qtv59kongN and qtv59noN for every N below the option count.
                int nametagtv = getResources().getIdentifier("qiv59no"+i, "id", "com.tt.education");
                ImageView qiv59 = (ImageView)findViewById(nametagtv);
                ImageLoader.getInstance().displayImage(split[1],qiv59,options, null);
                qiv59.setVisibility(View.VISIBLE);

                int nametagno = getResources().getIdentifier("qtt59no"+i, "id", "com.tt.education");
                TextView qtt59no = (TextView) findViewById(nametagno);
                qtt59no.setVisibility(View.VISIBLE);
                qtt59no.setTextColor(Color.BLACK);
                qtt59no.setTypeface(workmtypeface);

                int nametagkong = getResources().getIdentifier("qtv59kong"+i, "id", "com.tt.education");
                TextView qtv59kong = (TextView) findViewById(nametagkong);
                qtv59kong.setVisibility(View.VISIBLE);
                qtv59kong.setTypeface(workmtypeface);

                int nametag= getResources().getIdentifier("qtv59no"+i, "id", "com.tt.education");
                final TextView qtv59no = (TextView) findViewById(nametag);
                qtv59no.setWidth((int)Math.ceil(maxlen));
                qtv59no.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                qtv59no.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                qtv59no.setTextColor(Color.BLACK);
                qtv59no.setTypeface(workmtypeface);
                qtv59no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // The slot is emptied as soon as it is tapped, before a new option is
                        // picked.
                        qtv59no.setText("");
                        // The options are split again from the JSON each time the slot is clicked.
                        // If "options" cannot be read, the array stays empty and the popup shows
                        // no rows.
                        String[] oarry= new String[]{};
                        qll59.removeAllViews();
                        try {
                            String options = json_questions.getString("options");
                            oarry = options.split("☆");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        final int[] vshow = new int[2];
                        // The slot's on-screen y is kept final so the posted Runnable can place
                        // the popup relative to it.
                        v.getLocationOnScreen(vshow);
                        int[] location = new int[2] ;
                        v.getLocationInWindow(location);
                        // This is a 15dp square arrow popup. The -50dp y offset lifts it from
                        // below the slot to just above it, pointing at the slot.
                        final PopupWindow arrowPopWindow = new PopupWindow(qll59sanjiao,dip2px(activity,15),dip2px(activity,15),true);
                        arrowPopWindow.showAsDropDown(v,0,-dip2px(activity,50));

                        final PopupWindow popWindow = new PopupWindow(qll59,
                                ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
                        popWindow.setWidth(qtvll59.getWidth());
                        popWindow.setAnimationStyle(R.anim.dianxuan_pop_anim);
                        popWindow.setTouchable(true);
                        // Returning false passes every touch on to the popup's normal handling.
                        popWindow.setTouchInterceptor(new View.OnTouchListener() {

                            public boolean onTouch(View v, MotionEvent event) {
                                return false;
                            }
                        });
                        // A background drawable is set, here fully transparent, so that a
                        // focusable PopupWindow closes on an outside touch or on back.
                        popWindow.setBackgroundDrawable(new ColorDrawable(0));


                        for (int i = 0; i < oarry.length; i++) {
                            String option = oarry[i];
                            RelativeLayout.LayoutParams rlyaout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                            rlyaout_params.setMargins(dip2px(activity,10),dip2px(activity,7),dip2px(activity,10),dip2px(activity,7));
                            TextView textView = new TextView(activity);
                            textView.setTypeface(workmtypeface);
                            textView.setLayoutParams(rlyaout_params);
                            textView.setLines(1);
                            textView.setPadding(dip2px(activity,1),0,dip2px(activity,1),0);
                            textView.setText(option);
                            textView.setTextColor(Color.BLACK);
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                            textView.setTag(option);
                            textView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ViewGroup parent = (ViewGroup) view.getParent();
                                    // v is the answer slot captured from the outer click and view
                                    // is the chosen option. The option's text goes into the slot,
                                    // and the option string is stored as the slot's answer tag.
                                    TextView textV = (TextView) v;
                                    TextView tv = (TextView) view;
                                    textV.setText(tv.getText());
                                    textV.setTypeface(workmtypeface);
                                    // basics_266_answertag2 holds the selected answer for each
                                    // slot. The eraser in timu66 resets it to "" together with the
                                    // text.
                                    textV.setTag(R.id.basics_266_answertag2,tv.getTag());
                                    arrowPopWindow.dismiss();
                                    popWindow.dismiss();
                                    // The option children are dropped once a choice is made,
                                    // because every slot click rebuilds qll59 from scratch.
                                    qll59.removeAllViews();
                                }
                            });

                            // once the last option is laid out, reposition the popup with the real height
                            if(i == oarry.length-1){
                                qll59.post(new Runnable() {
                                    public void run() {
                                        Log.d(ImageLoader.TAG,"============="+"qll.getHeight() "+qll59.getHeight()+"  qll.getMeasuredHeight："+qll59.getMeasuredHeight());
                                        popWindow.dismiss();
                                        qll59.setVisibility(View.VISIBLE);
                                        // The popup's top edge goes to the slot's screen y, minus
                                        // the popup's height, minus a 5dp gap, so the options sit
                                        // above the slot. For example, slot y 800, popup height
                                        // 200 and 5dp = 10px at density 2 give y = 590.
                                        popWindow.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL,0,vshow[1]-qll59.getHeight()-dip2px(activity,5));
                                        // The dismiss listener is attached only on this second
                                        // showing. The dismiss at 166 therefore leaves the arrow
                                        // in place, while any later dismiss, such as an outside
                                        // touch, also closes the arrow.
                                        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                arrowPopWindow.dismiss();
                                            }
                                        });
                                    }
                                });
                            }

                            qll59.addView(textView);
                        }
                        Log.d(ImageLoader.TAG,"============="+"qll.getHeight() "+qll59.getHeight()+"  qll.getMeasuredHeight："+qll59.getMeasuredHeight());
                        // The first showing is INVISIBLE because its y offset uses a height that
                        // is still zero or left over from the last time. The posted Runnable then
                        // dismisses it and shows it again, visible, at the correct place.
                        qll59.setVisibility(View.INVISIBLE);
                        popWindow.showAtLocation(v, Gravity.TOP | Gravity.CENTER_HORIZONTAL,0,vshow[1]-qll59.getHeight()-dip2px(activity,5));
                    }
                });

               // The slots are collected so the eraser and other code can reach every answer slot
               // of the current question. The list is cleared when each question starts.
               dianxuanAnswerTextViewList.add(qtv59no);
               qtv59no.setVisibility(View.VISIBLE);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /*
     * Title：看图选择正确答案
     *photoTitle   图片标题
     *
     *wordTitle   单词标题，选项文字
     */
    public void timu60() {
        try {
            final org.json.JSONObject json_questions = questions.getJSONObject(questionIndex);
            qivImageAddView(json_questions,qiv60);
            RelativeLayout fl1 = (RelativeLayout)findViewById(getResources().getIdentifier("qtv60lltrlt", "id","com.tt.education"));
            TextView qtv = (TextView)fl1.findViewById(getResources().getIdentifier("qtv", "id", "com.tt.education"));
            String wordTitle = json_questions.getString("wordTitle");
            // A wordTitle with no ':' is shown as plain text and all six dialogue rows are hidden.
            // Otherwise every line is treated as "speaker: speech".
            if(wordTitle.indexOf(':') == -1 ){
                qtvTitleAdd(wordTitle,qtv);
                for(int i = 0;i<6;i++){
                    int nolluname = getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education");
                    LinearLayout qtvllt = (LinearLayout) fl1.findViewById(nolluname);
                    qtvllt.setVisibility(View.GONE);
                }
            }else{
                qtv.setVisibility(View.GONE);
                // There is one dialogue row per "\n" line, up to six (row ids 0 to 5). "Teacher:
                // Hi\nTom: Hello" fills rows 0 and 1 and hides rows 2 to 5. Lines beyond the sixth
                // are not shown.
                String[] split = wordTitle.split("\n");
                int maxlen = 0;
                for(int i = 0;i<split.length;i++){
                    String[] dui = new String[0];
                    // If ": " occurs anywhere in the title, every line is split on ": ". Otherwise
                    // every line is split on ":".
                    if(wordTitle.contains(": ")){
                        dui = split[i].split(": ");
                    }else{
                        dui = split[i].split(":");
                    }
                    TextView textView = new TextView(WorkBasicsActivity.this);
                    textView.setTypeface(workmtypeface);
                    textView.setPadding(dip2px(activity,5),dip2px(activity,5),dip2px(activity,5),dip2px(activity,5));
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    textView.setText(dui[0]+":");
                    textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    int width =  textView.getMeasuredWidth();
                    if(width > maxlen){
                        maxlen = width;
                    }
                }
                TextView textView = new TextView(WorkBasicsActivity.this);
                textView.setTypeface(workmtypeface);
                textView.setPadding(dip2px(activity,5),dip2px(activity,5),dip2px(activity,5),dip2px(activity,5));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                textView.setText("Teacher:");
                textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                textView.getMeasuredWidth();
                for(int i = 0;i < 6;i++){
                    if(i < split.length){
                        String[] dui = new String[0];
                        if(wordTitle.contains(": ")){
                            dui = split[i].split(": ");
                        }else{
                            dui = split[i].split(":");
                        }
                        int nolluname = getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education");
                        LinearLayout qtvllt = (LinearLayout) fl1.findViewById(nolluname);
                        qtvllt.setVisibility(View.VISIBLE);
                        int nameno = getResources().getIdentifier("qtvduiren"+i, "id", "com.tt.education");
                        ImageView duiren = (ImageView) fl1.findViewById(nameno);
                        // Only a line that has a separator changes the speaker image. The speaker
                        // name is passed through ImageTalkFilterUtil to get a mipmap resource
                        // name.
                        if (dui.length > 1) {
                            int idicfobananame = getResources().getIdentifier(ImageTalkFilterUtil.get(dui[0]), "mipmap", "com.tt.education");
                            duiren.setImageResource(idicfobananame);
                        }
                        int nametag= getResources().getIdentifier("qtvduisay"+i, "id", "com.tt.education");
                        TextView duisay = (TextView) fl1.findViewById(nametag);
                        duisay.setTypeface(workmtypeface);
                        duisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                        // For a line with no separator, the whole line is shown as speech.
                        if (dui.length > 1) {
                            duisay.setText(dui[1]);
                        }else{
                            duisay.setText(dui[0]);
                        }
                        duisay.setTextColor(Color.BLACK);
                    }else{
                        int nolluname = getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education");
                        LinearLayout qtvllt = (LinearLayout) fl1.findViewById(nolluname);
                        qtvllt.setVisibility(View.GONE);
                    }
                }
            }
            wenziChooseAddViewFunctiontimu(json_questions);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * This loads photoTitle.oss into the given image. If photoTitle is absent or JSON null, the
     * image is left as it was.
     */
    public void qivImageAddView(org.json.JSONObject json_questions, ImageView questionImage) {
        try {
            if(!json_questions.isNull("photoTitle")){
                String photoTitle = json_questions.getJSONObject("photoTitle").getString("oss");
                Glide.with(this)
                        .load(photoTitle)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(questionImage);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Title：听音频 选出正确的语句
     * soundTitle  音频
     * -----------------------------------------------------------------------------
     * Title： 题干
     * options:答案选项
     */
    public void timu61() {
        try {
            dianxuanAnswerTextViewList.clear();
            final org.json.JSONObject json_questions = questions.getJSONObject(questionIndex);
            updatePlayView();
            // Sound is set up only when soundTitle is present and not JSON null. The play view is
            // refreshed either way.
            if (!json_questions.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            String wordTitle = json_questions.getString("wordTitle");
            String options = json_questions.getString("options");
            // Options are separated by ☆. They are handed to the shared tap-to-fill builder with
            // this question's title, option and arrow containers.
            String[] oarry = options.split("☆");
            dianxuanAddViewFunctiontimu(json_questions,wordTitle,oarry, qtv61,qll61,qll61sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * Title：看图选择正确的语句
     * photoTitle  图片标题
     * -----------------------------------------------------------------------------
     * Title： 题干
     * options:答案选项
     */
    public void timu62() {
        try {
            dianxuanAnswerTextViewList.clear();
            final org.json.JSONObject json_questions = questions.getJSONObject(questionIndex);
            qivImageAddView(json_questions,qiv62);
            String wordTitle = json_questions.getString("wordTitle");
            String options = json_questions.getString("options");
            String[] oarry = options.split("☆");
            dianxuanAddViewFunctiontimu(json_questions,wordTitle,oarry, qtv62,qll62,qll62sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * Title：判断题
     * photoTitle  图片标题
     * -----------------------------------------------------------------------------
     * Title： 题干
     */
    public void timu63() {
        try {
            final org.json.JSONObject json_questions = questions.getJSONObject(questionIndex);
            String wordTitle = json_questions.getString("wordTitle");
            qtvTitleAdd(wordTitle,qtv63);
            qtv63.getLineCount();
            qivImageAddView(json_questions,qiv63);
            panduanAddView(true63,false63);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * Title：看图对话
     * soundTitle  问题音频
     * Title：问题
     * photoTitle  图片
     *  -----------------------------------------------------------------------------
     */
    public void timu64() {
        try {
            final org.json.JSONObject json_questions = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!json_questions.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(json_questions,qiv64);
            duihuaAddViewFunction(json_questions.getString("wordTitle"), qtv64lltrlt);
            luyinBtnAddView(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * This fills a dialogue layout that contains qtv and qtvlltduino0 to 5 with rows. It uses the
     * same ':' and ": " splitting rules as timu60.
     */
    public void duihuaAddViewFunction(String wordTitle, View view) {
        TextView qtv = (TextView)view.findViewById(getResources().getIdentifier("qtv","id","com.tt.education"));
        if(wordTitle.indexOf(':') == -1 ){
            qtv.setVisibility(View.VISIBLE);
            qtvTitleAdd(wordTitle,qtv);
            for(int i = 0;i<6;i++){
                int nolluname = getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education");
                LinearLayout qtvllt = (LinearLayout) view.findViewById(nolluname);
                qtvllt.setVisibility(View.GONE);
            }
        }else{
            qtv.setVisibility(View.GONE);
            String[] split = wordTitle.split("\n");
            int maxlen = 0;
            for(int i = 0;i<split.length;i++){
                String[] dui = new String[0];
                if(wordTitle.contains(": ")){
                    dui = split[i].split(": ");
                }else{
                    dui = split[i].split(":");
                }
                TextView t = new TextView(WorkBasicsActivity.this);
                t.setTypeface(workmtypeface);
                t.setPadding(dip2px(activity,5),dip2px(activity,5),dip2px(activity,5),dip2px(activity,5));
                t.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                t.setText(dui[0]+":");
                t.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                int width =  t.getMeasuredWidth();
                if(width > maxlen){
                    maxlen = width;
                }
            }
            TextView textView = new TextView(WorkBasicsActivity.this);
            textView.setTypeface(workmtypeface);
            textView.setPadding(dip2px(activity,5),dip2px(activity,5),dip2px(activity,5),dip2px(activity,5));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
            textView.setText("Teacher:");
            textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            int width =  textView.getMeasuredWidth();
            // speaker column is capped at the width of "Teacher:"
            if(maxlen > width){
                maxlen = width;
            }
            for(int i = 0;i < 6;i++){
                if(i < split.length){
                    String[] dui = new String[0];
                    if(wordTitle.contains(": ")){
                        dui = split[i].split(": ");
                    }else{
                        dui = split[i].split(":");
                    }
                    int nolluname = getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education");
                    LinearLayout qtvllt = (LinearLayout) view.findViewById(nolluname);
                    qtvllt.setVisibility(View.VISIBLE);
                    int nametag= getResources().getIdentifier("qtvduiren"+i, "id", "com.tt.education");
                    TextView duiren = (TextView) view.findViewById(nametag);
                    duiren.setTypeface(workmtypeface);
                    duiren.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    if (dui.length > 1) {
                        // Every labelled speaker column gets the same width, the widest "name:"
                        // capped at the width of "Teacher:", so the speech column starts at one x.
                        duiren.setWidth((int)Math.ceil(maxlen));
                        duiren.setText((dui[0]+":"));
                    }
                    int nametag1= getResources().getIdentifier("qtvduisay"+i, "id", "com.tt.education");
                    TextView duisay = (TextView) view.findViewById(nametag1);
                    duisay.setTypeface(workmtypeface);
                    duisay.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    // If a line has no separator, its speaker label is not touched and the whole
                    // line goes into the speech view.
                    if (dui.length > 1) {
                        duisay.setText(dui[1]);
                    }else{
                        duisay.setText(dui[0]);
                    }
                    duisay.setTextColor(Color.BLACK);
                }else{
                    int nolluname = getResources().getIdentifier("qtvlltduino"+i, "id", "com.tt.education");
                    LinearLayout qtvllt = (LinearLayout) view.findViewById(nolluname);
                    qtvllt.setVisibility(View.GONE);
                }
            }
        }

    }
    /*
     * Title：听音频，看图片
     * photoTitle 图片标题
     * -----------------------------------------------------------------------------
     * Title： 题干
     */
    public void timu65() {
        try {
            dianxuanAnswerTextViewList.clear();
            final org.json.JSONObject json_questions = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!json_questions.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            qivImageAddView(json_questions,qiv65);
            String wordTitle = json_questions.getString("wordTitle");
            String options = json_questions.getString("options");
            String[] oarry = options.split("☆");
            dianxuanAddViewFunctiontimu(json_questions,wordTitle,oarry, qtv65,qll65,qll65sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /*
     * Title：重组单词
     * soundTitle  音频
     * -----------------------------------------------------------------------------
     * Title： 题干
     */
    public void timu66() {
        try {
            dianxuanAnswerTextViewList.clear();
            final org.json.JSONObject json_questions = questions.getJSONObject(questionIndex);
            updatePlayView();
            if (!json_questions.isNull("soundTitle")) {
                updataSoundsUrl(questionIndex);
            }
            chongzudanciAddView(json_questions, qtv66, qll66);
            // The eraser sits at the right edge, 205dp from the top and 30dp in from the right,
            // inside basics_view_last_66.
            RelativeLayout.LayoutParams layout_params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
            layout_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layout_params.setMargins(0,dip2px(activity,205),dip2px(activity,30),0);
            ImageButton imageButton = new ImageButton(activity);
            imageButton.setBackgroundColor(0);
            imageButton.setLayoutParams(layout_params);
            imageButton.setImageResource(R.mipmap.rubber);
            basics_view_last_66.addView(imageButton);
            // eraser button: clears every filled-in answer
            imageButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The eraser acts on every slot that the word-rebuilding view added to
                    // dianxuanAnswerTextViewList for this question.
                    for(TextView textView : dianxuanAnswerTextViewList){
                        textView.setText("");
                        textView.setTag(R.id.basics_266_answertag2,"");
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * 标签题
     * @param js            js json对象
     * @param qtv           题目
     * @param layout2       答案
     */
    public void chongzudanciAddView( final org.json.JSONObject js, final FlexboxLayout qtv, FlexboxLayout layout2){
        try {
            String wordTitle=js.getString("wordTitle");
            String wordAnswer=js.getString("wordAnswer");
            qtv.removeAllViews();
            layout2.removeAllViews();
            // Pieces are ☆-separated. Two adjacent ☆ yield an empty piece, and indexOf("") is 0,
            // so an empty piece always counts as an answer.
            String[] aWordTitles=wordTitle.split("☆");
            // First pass: measure every piece so that all blanks share the width of the widest
            // piece.
            int maxWidth=0;
            for(String item:aWordTitles){
                TextView qtext=new TextView(this);
                qtext.setTypeface(workmtypeface);
                qtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                qtext.setPadding(dip2px(activity,10),0,dip2px(activity,10),0);
                qtext.setText(item);
                // measure(0,0) passes UNSPECIFIED specs, so the view reports its natural width
                // without being attached to a parent.
                qtext.measure(0,0);
                int width=qtext.getMeasuredWidth();
                if(width>maxWidth){
                    maxWidth=width;
                }
            }
            int answerNum=0;
            for (String item : aWordTitles) {
                //遍历题目，只要答案中有这个字，显示文本框，否则当文字显示
                if (wordAnswer.indexOf(item) != -1) {
                    TextView answerTextView = new TextView(this);
                    answerTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    answerTextView.setPadding(dip2px(activity,10),0,dip2px(activity,10),0);
                    answerTextView.setText("");
                    answerTextView.setWidth((int) Math.ceil((double) maxWidth));
                    answerTextView.setGravity(Gravity.CENTER);
                    answerTextView.setTextColor(Color.BLACK);
                    answerTextView.setBackgroundResource(R.drawable.border_bottom_gray_fafafa);
                    answerTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((TextView) view).setText("");
                        }
                    });
                    // Only tags qtv266no0 to qtv266no9 are matched in the option click handler, so
                    // only the first ten blanks can be filled by tapping an option chip.
                    answerTextView.setTag(R.id.basics_266_answertag1, "qtv266no" + answerNum);
                    answerTextView.setTypeface(workmtypeface);
                    // This method only appends to the list. Clearing it before a new question is
                    // left to the caller, as timu69 does.
                    dianxuanAnswerTextViewList.add(answerTextView);
                    answerNum++;
                    qtv.addView(answerTextView);

                    TextView optionTextView = new TextView(activity);
                    optionTextView.setTypeface(workmtypeface);
                    optionTextView.setLines(1);
                    // Equivalent to TruncateAt.END. Together with setLines(1), long options end in
                    // an ellipsis.
                    optionTextView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                    optionTextView.setPadding(dip2px(activity,20), dip2px(activity,5), dip2px(activity,20), dip2px(activity,5));
                    optionTextView.setText(item);
                    optionTextView.setTextColor(Color.BLACK);
                    optionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    optionTextView.setTag(item);
                    optionTextView.setBackgroundResource(R.drawable.round_basics_work_grey_little);
                    optionTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ViewGroup vg = (ViewGroup) view.getParent();
                            for (int i = 0; i < qtv.getChildCount(); i++) {
                                TextView tempTextView = (TextView) qtv.getChildAt(i);
                                // Fills the first blank, in qtv child order, whose text is empty
                                // or whitespace only. Plain-text pieces carry no answertag1 and
                                // are skipped.
                                if (tempTextView.getTag(R.id.basics_266_answertag1) != null && (tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no0")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no1")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no2")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no3")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no4")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no5")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no6")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no7")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no8")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no9"))
                                        && (tempTextView.getText() == null || (tempTextView.getText().equals("") || tempTextView.getText().toString().trim().equals("")))) {
                                    TextView clickText = (TextView) view;
                                    tempTextView.setText(clickText.getText());
                                    // answertag2 keeps the chip's tag, which is the original
                                    // piece, alongside the displayed text. The chip stays in
                                    // layout2, so the same option can be placed more than once.
                                    tempTextView.setTag(R.id.basics_266_answertag2, clickText.getTag());
                                    break;
                                }
                            }
                        }
                    });
                    layout2.addView(optionTextView);
                } else {
                    TextView qtextText = new TextView(this);
                    qtextText.setTypeface(workmtypeface);
                    qtextText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                    qtextText.setText(item);
                    qtextText.setGravity(Gravity.CENTER);
                    qtextText.setTextColor(Color.BLACK);
                    qtv.addView(qtextText);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 标签题---------------新的
     * @param js            js json对象
     * @param qtv           题目
     * @param layout2       答案
     */
    public void chongzudanciAddViewnew(final org.json.JSONObject js, final FlexboxLayout qtv, FlexboxLayout layout2){
        try {
            // 题目和答案都取自 options
            String wordTitle=js.getString("options");
            String wordAnswer=js.getString("options");
            qtv.removeAllViews();
            layout2.removeAllViews();
            String[] aWordTitles=wordTitle.split("☆");
            int maxWidth=0;
            for(String item:aWordTitles){
                TextView qtext=new TextView(this);
                qtext.setTypeface(workmtypeface);
                qtext.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                qtext.setPadding(dip2px(activity,10),0,dip2px(activity,10),0);
                qtext.setText(item);
                qtext.measure(0,0);
                int width=qtext.getMeasuredWidth();
                if(width>maxWidth){
                    maxWidth=width;
                }
            }
            int answerNum=0;
            for (String item : aWordTitles) {
                //遍历题目，只要答案中有这个字，显示文本框，否则当文字显示
                if (wordAnswer.indexOf(item) != -1) {
                    TextView answerTextView = new TextView(this);
                    answerTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    answerTextView.setPadding(dip2px(activity,10),0,dip2px(activity,10),0);
                    answerTextView.setText("");
                    answerTextView.setWidth((int) Math.ceil((double) maxWidth));
                    answerTextView.setGravity(Gravity.CENTER);
                    answerTextView.setTextColor(Color.BLACK);
                    answerTextView.setBackgroundResource(R.drawable.border_bottom_gray_fafafa);
                    answerTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ((TextView) view).setText("");
                        }
                    });
                    answerTextView.setTag(R.id.basics_266_answertag1, "qtv266no" + answerNum);
                    answerTextView.setTypeface(workmtypeface);
                    dianxuanAnswerTextViewList.add(answerTextView);
                    answerNum++;
                    qtv.addView(answerTextView);

                    TextView optionTextView = new TextView(activity);
                    optionTextView.setTypeface(workmtypeface);
                    optionTextView.setLines(1);
                    optionTextView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                    optionTextView.setPadding(dip2px(activity,20), dip2px(activity,5), dip2px(activity,20), dip2px(activity,5));
                    optionTextView.setText(item);
                    optionTextView.setTextColor(Color.BLACK);
                    optionTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    optionTextView.setTag(item);
                    optionTextView.setBackgroundResource(R.drawable.round_basics_work_grey_little);
                    optionTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ViewGroup vg = (ViewGroup) view.getParent();
                            for (int i = 0; i < qtv.getChildCount(); i++) {
                                TextView tempTextView = (TextView) qtv.getChildAt(i);
                                if (tempTextView.getTag(R.id.basics_266_answertag1) != null && (tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no0")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no1")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no2")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no3")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no4")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no5")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no6")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no7")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no8")
                                        || tempTextView.getTag(R.id.basics_266_answertag1).equals("qtv266no9"))
                                        && (tempTextView.getText() == null || (tempTextView.getText().equals("") || tempTextView.getText().toString().trim().equals("")))) {
                                    TextView clickText = (TextView) view;
                                    tempTextView.setText(clickText.getText());
                                    tempTextView.setTag(R.id.basics_266_answertag2, clickText.getTag());
                                    break;
                                }
                            }
                        }
                    });
                    layout2.addView(optionTextView);
                } else {
                    TextView qtextText = new TextView(this);
                    qtextText.setTypeface(workmtypeface);
                    qtextText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                    qtextText.setText(item);
                    qtextText.setGravity(Gravity.CENTER);
                    qtextText.setTextColor(Color.BLACK);
                    qtv.addView(qtextText);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

  /** 题型67 */
    public void timu67(){
        try {
            org.json.JSONObject js=questions.getJSONObject(questionIndex);
            //播放声音相关
            updatePlayView();
            // isNull is true for a missing key and for JSON null. In both cases the sound URL is
            // left unchanged.
            if(!js.isNull("soundTitle")){
                updataSoundsUrl(questionIndex);
            }

            wenziChooseAddViewFunctiontimu(js);
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /** 题型68选词填空 */
    public void timu68(){
        try {
            org.json.JSONObject js=questions.getJSONObject(questionIndex);
            //播放声音相关
            updatePlayView();
            if(!js.isNull("soundTitle")){
                updataSoundsUrl(questionIndex);
            }
            // Options for type 68 are ☆-separated. A trailing ☆ produces no extra piece, because
            // split drops trailing empty strings.
            String[] tchanswer=js.getString("options").split("☆");
            addWordOption(qll68, oll68, tchanswer);
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /** 题型69拼写单词 */
    public void timu69(){
        try {
            org.json.JSONObject js=questions.getJSONObject(questionIndex);
            //载入
            qll69.removeAllViews();
            dianxuanAnswerTextViewList.clear();
            //播放声音相关
            updatePlayView();
            if(!js.isNull("soundTitle")){
                updataSoundsUrl(questionIndex);
            }
            pinxieAddView(js, qll69);
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * 拼写单词
     * @param js            js json对象
     * @param qtv           题目
     */
    public void pinxieAddView( final org.json.JSONObject js, final RelativeLayout qtv){
        try {
            String wordTitle=js.getString("wordTitle");
            // Cell width is screenWidth/9 for words up to nine characters, else
            // screenWidth/length. At 1080 px, "ap_le" gives 120 px cells and a 12-character word
            // gives 90 px cells.
            int widthStrok=screenWidth/9;
            if(wordTitle.length()>9){
                widthStrok=screenWidth/wordTitle.length();
            }

            // 每个字符一格，"_" 为待填写的空格
            for(int k=0;k<wordTitle.length();k++){
                // One cell per char (UTF-16 unit). Each cell is offset by cell width plus a 2dp
                // gap times its index.
                String item=wordTitle.substring(k, k+1);
                final RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(widthStrok,RelativeLayout.LayoutParams.MATCH_PARENT);
                lp.setMargins((widthStrok+dip2px(activity,2))*k, 0, 0 ,0);
                final RelativeLayout.LayoutParams lphg=new RelativeLayout.LayoutParams(widthStrok,RelativeLayout.LayoutParams.WRAP_CONTENT);
                lphg.setMargins((widthStrok+dip2px(activity,2))*k, 0, 0, 0);
                // A "_" produces two stacked views at the same offset: an underline and a
                // full-height text view that receives the written letter.
                if(item.equals("_")){
                    TextView qtextText=new TextView(activity);
                    qtextText.setLayoutParams(lphg);
                    qtextText.setTypeface(workmtypeface);
                    // A single space gives the underline a line of height under WRAP_CONTENT.
                    qtextText.setText(" ");
                    qtextText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                    qtextText.setTextColor(Color.BLACK);
                    qtextText.setBackgroundResource(R.drawable.border_bottom_gray);
                    qtv.addView(qtextText);

                    TextView optionTextView1 = new TextView(activity);
                    optionTextView1.setLayoutParams(lp);
                    optionTextView1.setTypeface(workmtypeface);
                    optionTextView1.setText("");
                    optionTextView1.setGravity(Gravity.CENTER_HORIZONTAL);
                    optionTextView1.setAllCaps(false);
                    optionTextView1.setTextColor(Color.BLACK);
                    // Tag "999" marks an editable cell. These cells are the ones added to
                    // dianxuanAnswerTextViewList.
                    optionTextView1.setTag("999");
                    optionTextView1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

                    optionTextView1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            gestureBoard.setVisibility(View.VISIBLE);
                            // The tapped cell is stored in the board's tag so that gesture input
                            // can be associated with it.
                            gestureBoard.setTag(view);
                        }
                    });
                    dianxuanAnswerTextViewList.add(optionTextView1);
                    qtv.addView(optionTextView1);
                }else{
                    TextView qtextText=new TextView(activity);
                    qtextText.setTypeface(workmtypeface);
                    qtextText.setLayoutParams(lp);
                    qtextText.setText(item);
                    qtextText.setGravity(Gravity.CENTER_HORIZONTAL);
                    qtextText.setBackgroundColor(Color.TRANSPARENT);
                    qtextText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
                    qtextText.setTextColor(Color.BLACK);
                    qtv.addView(qtextText);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 题型70看图选择单词
     */
    public void timu70(){
        try {
            org.json.JSONObject js=questions.getJSONObject(questionIndex);

            //播放声音相关
            updatePlayView();
            if(!js.isNull("soundTitle")){
                updataSoundsUrl(questionIndex);
            }
            imageChooseShuAddView(js, qll70);

        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

        /**
         * 竖向题型，选项文字在左边，图片在右边
         * @param js            js json对象
         * @param qtv           题目Imageview等等内容容器
         */
    public void imageChooseShuAddView( final org.json.JSONObject js, final RelativeLayout qtv){
        try {
            qtv.removeAllViews();
            String[] imgs=js.getString("options").split("☆");
            // The minimum of 5 keeps sides from growing too large when there are few options.
            int widthStrok=5;
            if(imgs.length>5){
                widthStrok=imgs.length;
            }
            // Divisor is the option count but at least 5. With screenWidth 1080 and 4 options, the
            // side is 1080/5-20 = 196 px.
            int leftStrideper=screenWidth/widthStrok-20;
            int imgwh=leftStrideper;
            int k=0;
            for(String aImgs:imgs){
                RelativeLayout.LayoutParams text = new RelativeLayout.LayoutParams(leftStrideper, leftStrideper);
                //文字
                TextView qtext=new  TextView(activity);
                qtext.setTypeface(workmtypeface);
                // Label x is half a side. Label y steps one row (side plus 30dp) per option,
                // offset by (75dp - side)/2 to centre the square label against the 75dp-high
                // image.
                text.setMargins((int)(0.5*leftStrideper), (imgwh+dip2px(activity,30))*k+((dip2px(activity,75)-imgwh)/2), 0, 0);
                qtext.setLayoutParams(text);
                qtext.setGravity(Gravity.CENTER);
                qtext.setTextColor(Color.BLACK);
                qtext.setBackgroundColor(Color.TRANSPARENT);
                qtext.setText(ansOpt[k]);
                qtv.addView(qtext);
                //图片
                RelativeLayout.LayoutParams ll = new RelativeLayout.LayoutParams(imgwh*2,dip2px(activity,75));
                // The image sits to the right of the label at 1.5 sides plus 30dp, is two sides
                // wide, and shares the label's row step.
                ll.setMargins((int)(1.5*leftStrideper+dip2px(activity,30)), (imgwh+dip2px(activity,30))*k, 0, 0);
                //设置图片
                ImageView img = new ImageView(activity);
                img.setLayoutParams(ll);
                // The tag is the ansOpt label, not the image URL, so selected receives the label.
                img.setTag(ansOpt[k]);
                ImageLoader.getInstance().displayImage(aImgs, img, options, null);
                //选择事件
                img.setBackgroundResource(R.drawable.round_basics_work_fafafa_border);
                img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ViewGroup vgs = (ViewGroup) view.getParent();
                        //遍历所有图片，去掉选择效果
                        for (int i = 0; i < vgs.getChildCount(); i++) {
                            // Exact class comparison means only plain ImageView children are
                            // reset. The label TextViews in the same parent are skipped.
                            if(vgs.getChildAt(i).getClass()==ImageView.class){
                                ImageView vg=(ImageView) vgs.getChildAt(i);
                                vg.setBackgroundResource(R.drawable.round_basics_work_fafafa_border);
                            }
                        }
                        ImageView tempImg = (ImageView) view;
                        tempImg.setBackgroundResource(R.drawable.round_basics_work_orange_border);
                        // Holds the label of the last tapped image. This method does not reset it.
                        selected=view.getTag().toString();
                    }
                });
                qtv.addView(img);
                k++;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * 题型71
     */
    public void timu71(){
        try {
            org.json.JSONObject js=questions.getJSONObject(questionIndex);
            //清空答案
            paixuAnswerEditTextList.clear();
            qllqll71.removeAllViews();

            //播放声音相关
            updatePlayView();
            if(!js.isNull("soundTitle")){
                updataSoundsUrl(questionIndex);
            }

            //清空单词
            paixuAnswerEditTextList.clear();
            String[] tcmptimus = js.getString("wordTitle").split("☆");
            // The split result is not used, but getString still throws when wordAnswer is missing,
            // which ends building the question.
            js.getString("wordAnswer").split("☆");
            //答案
            addWordOptionQuestionType71(qll71no1, oll71no1, qll71no2, oll71no2,tcmptimus);
            //编辑框
            paixuEditAddView(tcmptimus, qllqll71, js);
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }



    /**
     * ll and ll2 hold images and wllq and wllq2 hold the matching labels. All four must already
     * have layout params, because their heights are set through getLayoutParams().
     */
    public void addWordOptionQuestionType71(LinearLayout ll,LinearLayout wllq,LinearLayout ll2,LinearLayout wllq2,String[] strings1){
        //清空
        ll.removeAllViews();
        wllq.removeAllViews();
        //清空
        ll2.removeAllViews();
        wllq2.removeAllViews();
        // Layout depends on the option count: up to 3 use one row, 4 split 2+2, and 5 or 6 split 3
        // plus the rest. With 5 options, indices 0-2 go to the first row and 3-4 to the second.
        // More than 6 leaves all four rows empty after clearing, and the second-row heights keep
        // their previous values.
        if(strings1.length<=3){ //小于4
            for(int i = 0;i < strings1.length;i++){
                //动态图片的代码
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 动态图片
                layoutParams1.weight=1f;
                ImageView imageView1 = new ImageView(activity);

                imageView1.setLayoutParams(layoutParams1);

                ImageLoader.getInstance().displayImage(strings1[i],imageView1, activity.options,null);
                ll.addView(imageView1);
                //动态option对应的内容的代码
                String options = strings1[i];
                TextView textView = new TextView(activity);
                textView.setTypeface(workmtypeface);
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1f));
                textView.setText((ansOpt[i]));
                textView.setTextColor(Color.BLACK);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                wllq.addView(textView);
            }
            // The same row views are reused across questions, so the second rows are collapsed to
            // zero here and given their 56dp/135dp heights again in the branches below.
            wllq2.getLayoutParams().height = 0;
            ll2.getLayoutParams().height = 0;
        } else if (strings1.length==4){
            for(int i = 0;i < 2;i++){
                //动态图片的代码
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // 动态图片
                layoutParams1.weight=1f;
                ImageView imageView1 = new ImageView(activity);

                imageView1.setLayoutParams(layoutParams1);
                ImageLoader.getInstance().displayImage(strings1[i],imageView1, activity.options,null);
                ll.addView(imageView1);

                //动态option对应的内容的代码
                String options = strings1[i];
                TextView textView = new TextView(activity);
                textView.setTypeface(workmtypeface);
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1f));
                textView.setText((ansOpt[i]));
                textView.setTextColor(Color.BLACK);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                wllq.addView(textView);

            }
            for(int i = 2;i < strings1.length;i++){
                //动态图片的代码
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 动态图片
                layoutParams2.weight=1f;
                ImageView imageView2 = new ImageView(activity);

                imageView2.setLayoutParams(layoutParams2);
                ImageLoader.getInstance().displayImage(strings1[i],imageView2, activity.options,null);
                ll2.addView(imageView2);
                //动态option对应的内容的代码
                String options = strings1[i];
                TextView textView = new TextView(activity);
                textView.setTypeface(workmtypeface);
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1f));
                textView.setText((ansOpt[i]));
                textView.setTextColor(Color.BLACK);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                wllq2.addView(textView);

            }

            wllq2.getLayoutParams().height = dip2px(activity,56);
            ll2.getLayoutParams().height = dip2px(activity,135);




        } else if (strings1.length>=5&&strings1.length<=6){
            for(int i = 0;i < 3;i++){
                //动态图片的代码
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                // 动态图片
                layoutParams1.weight=1f;
                ImageView imageView1 = new ImageView(activity);

                imageView1.setLayoutParams(layoutParams1);

                ImageLoader.getInstance().displayImage(strings1[i],imageView1, activity.options,null);
                ll.addView(imageView1);

                //动态option对应的内容的代码
                String options = strings1[i];
                TextView textView = new TextView(activity);
                textView.setTypeface(workmtypeface);
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1f));
                textView.setText((ansOpt[i]));
                textView.setTextColor(Color.BLACK);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                wllq.addView(textView);
            }
            for(int i = 3;i < strings1.length;i++){
                //动态图片的代码
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // 动态图片
                layoutParams2.weight=1f;
                ImageView imageView2 = new ImageView(activity);

                imageView2.setLayoutParams(layoutParams2);

                ImageLoader.getInstance().displayImage(strings1[i],imageView2, activity.options,null);
                ll2.addView(imageView2);
                //动态option对应的内容的代码
                String options = strings1[i];
                TextView textView = new TextView(activity);
                textView.setTypeface(workmtypeface);
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,1f));
                textView.setText((ansOpt[i]));
                textView.setTextColor(Color.BLACK);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                wllq2.addView(textView);
            }

            wllq2.getLayoutParams().height = dip2px(activity,56);
            ll2.getLayoutParams().height = dip2px(activity,135);



        }
    }
	
	/**
	 * Builds one numbered blank slot per entry of opt, plus one tappable chip per option. Tapping
	 * a chip fills the first empty slot. Tapping a slot empties it and re-enables the chip with
	 * the same text.
	 */
	public void paixuEditAddView(final String[]opt,FlexboxLayout qpls,org.json.JSONObject data_){
		try{
			// All three lists are cleared first so that slots from a previous question are never
			// filled or cleared by the new chips.
			qpls.removeAllViews();
			dianxuanAnswerTextViewList.clear();
			dianxuanChooseTextViewList.clear();
			paixuAnswerEditTextList.clear();
			
			int no4=0;
			for(final String target:opt){
				no4=no4+1;
				TextView ndot=new TextView(activity);
				ndot.setTypeface(workmtypeface);
				ndot.setTextColor(Color.BLACK);
				ndot.setText(no4+".");
				ndot.setPadding(dip2px(activity,16f),0,dip2px(activity,8f),0);
				ndot.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
				ndot.setBackgroundColor(0x00000000);
				qpls.addView(ndot);
				
				final TextView textView=new TextView(activity);
				textView.setTypeface(workmtypeface);
				textView.setTextColor(Color.BLACK);
				
				textView.setGravity(Gravity.CENTER);
				textView.setWidth(dip2px(activity,30f));
				textView.setText("");
				textView.setGravity(Gravity.CENTER_HORIZONTAL);
				textView.setAllCaps(false);
				textView.setTextColor(Color.BLACK);
				// The plain tag stays "" and is what a tapped slot resets its text to. The keyed
				// tag answertag2 holds the option placed in the slot.
				textView.setTag("");
				textView.setBackgroundResource(R.drawable.border_bottom_work_black);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
				textView.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v) {
						TextView paixutv=(TextView)v;
						for(int j=0;j<dianxuanChooseTextViewList.size();j++){
							TextView dianxuanChoosetv=dianxuanChooseTextViewList.get(j);
							// Matching is by text, so when option texts repeat, every chip with
							// that text is re-enabled.
							if(dianxuanChoosetv.getText().equals(paixutv.getText())){
								dianxuanChoosetv.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
								dianxuanChoosetv.setEnabled(true);
							}
						}
						paixutv.setTag(R.id.basics_266_answertag2,null);
						paixutv.setText(paixutv.getTag().toString());
					}
				});
				// Slot index tag, e.g. the third slot gets "qtv266no2". Chip taps only recognise
				// qtv266no0 to qtv266no9, so a slot past the tenth is never filled.
				textView.setTag(R.id.basics_266_answertag1,"qtv266no"+(no4-1));
				qpls.addView(textView);
				
				paixuAnswerEditTextList.add(textView);
				dianxuanAnswerTextViewList.add(textView);
			}
			
			org.json.JSONObject type=data_.getJSONObject("questionType");
			int typeId = type.getInt("id");
			// The chip container is looked up by name, e.g. typeId 72 gives "qcs72". If no such
			// view is found, the catch ends the method after the slots are already built.
			FlexboxLayout flexboxLayout = (FlexboxLayout)findViewById(getResources().getIdentifier("qcs" + typeId, "id","com.tt.education"));
			flexboxLayout.removeAllViews();
			
			// The count comes from opt but the chip text comes from ansOpt, so ansOpt needs at
			// least opt.length entries. A shorter array throws, and only the chips built so far
			// remain.
			for(int j=0;j<opt.length;j++) {
				final String option =ansOpt[j];
				RelativeLayout.LayoutParams optLayout = new RelativeLayout.LayoutParams(-2,-2);
				optLayout.setMargins(dip2px(activity,5f),dip2px(activity,5f),dip2px(activity,5f),dip2px(activity,5f));
				
				final TextView qtv = new TextView(activity);
				qtv.setLayoutParams(optLayout);
				qtv.setLines(1);
				qtv.setPadding(dip2px(activity,20f),dip2px(activity,5f),dip2px(activity,20f),dip2px(activity,5f));
				qtv.setText(option);
				qtv.setTextColor(Color.BLACK);
				qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,16);
				qtv.setTag(option);
				qtv.setTypeface(workmtypeface);
				qtv.setOnClickListener(new View.OnClickListener(){
					public void onClick(View v){
						for(int j=0;j<dianxuanAnswerTextViewList.size();j++){
							TextView textView=dianxuanAnswerTextViewList.get(j);
							// The first slot that has a recognised index tag and a null, empty or
							// blank answertag2 takes the chip. The break keeps one chip to one
							// slot.
							if(textView.getTag(R.id.basics_266_answertag1)!=null
								&&(textView.getTag(R.id.basics_266_answertag1).equals("qtv266no0")
								||textView.getTag(R.id.basics_266_answertag1).equals("qtv266no1")
								||textView.getTag(R.id.basics_266_answertag1).equals("qtv266no2")
								||textView.getTag(R.id.basics_266_answertag1).equals("qtv266no3")
								||textView.getTag(R.id.basics_266_answertag1).equals("qtv266no4")
								||textView.getTag(R.id.basics_266_answertag1).equals("qtv266no5")
								||textView.getTag(R.id.basics_266_answertag1).equals("qtv266no6")
								||textView.getTag(R.id.basics_266_answertag1).equals("qtv266no7")
								||textView.getTag(R.id.basics_266_answertag1).equals("qtv266no8")
								||textView.getTag(R.id.basics_266_answertag1).equals("qtv266no9"))
								&&(textView.getTag(R.id.basics_266_answertag2)==null
								||textView.getTag(R.id.basics_266_answertag2).equals("")
								||textView.getTag(R.id.basics_266_answertag2).toString().trim().equals(""))
							){
								TextView qtvtv=(TextView)v;
								textView.setText(qtvtv.getText());
								textView.setTag(R.id.basics_266_answertag2,qtvtv.getTag());
								break;
							}
						}
						// This runs whether or not a free slot was found.
						v.setBackgroundResource(R.drawable.round_basics_work_dianxuan_gray);
						v.setEnabled(false);
					}
				});
				qtv.setBackgroundResource(R.drawable.round_basics_work_dianxuan_orange);
				flexboxLayout.addView(qtv);
				dianxuanChooseTextViewList.add(qtv);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	
	public void timu72(){
		try{
			dianxuanAnswerTextViewList.clear();
			org.json.JSONObject data_=questions.getJSONObject(questionIndex);
			qivImageAddView(data_,qiv72);
			chongzudanciAddView(data_,qtv72,qll72);
			
			RelativeLayout.LayoutParams rllyparams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			rllyparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rllyparams.addRule(RelativeLayout.CENTER_VERTICAL);
			
			ImageButton imgBtn=new ImageButton(activity);
			imgBtn.setBackgroundColor(0x00000000);
			imgBtn.setLayoutParams(rllyparams);
			imgBtn.setImageResource(R.mipmap.rubber);
			basics_view_last_72.addView(imgBtn);
			
			imgBtn.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					// The list is read at click time, so the rubber empties the current slots.
					// Resetting answertag2 to "" lets chip taps fill them again.
					for(TextView textView:dianxuanAnswerTextViewList){
						textView.setText("");
						textView.setTag(R.id.basics_266_answertag2, "");
					}
				}
			});
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void timu73(){//选择题问题；
		try{
			org.json.JSONObject data_=questions.getJSONObject(questionIndex);
			qivImageAddView(data_,qiv73);
			wenziChooseAddViewFunctiontimu(data_);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void timu74(){
		try{
			org.json.JSONObject data_=questions.getJSONObject(questionIndex);
			qivImageAddView(data_,qiv74);
			updatePlayView();
			if(!data_.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			wenziChooseAddViewFunctiontimu(data_);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void timu75(){
		try{
			org.json.JSONObject data_=questions.getJSONObject(questionIndex);
			qivImageAddView(data_,qiv75);
			updatePlayView();
			if(!data_.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			luyinBtnAddView(1);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void timu76(){
		try{
			org.json.JSONObject data_=questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!data_.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			String wordTitle=data_.getString("wordTitle");
			lable76.setText(wordTitle);
			qivImageAddView(data_,qiv76);
			panduanAddView(true76,false76);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	
	//连线题
	public void timu77(){
		try{
			org.json.JSONObject data_=questions.getJSONObject(questionIndex);
			lianxianAddView(data_,basics_view_last_77,1);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Matching-lines question. Each pair is drawn as a left and a right view in the same row. left
	 * picks which half of a pair goes in the left column: 0 or 1.
	 */
	public void lianxianAddView(final org.json.JSONObject data_,RelativeLayout rlly,int left){
		try {
			rlly.removeAllViews();
			String lineOptions=data_.getString("lineOptions");
			// Pairs are separated by ☆ and the two halves by ★. Every pair needs both halves, or
			// indexing throws.
			String lineOpt[]=lineOptions.split("☆");
			int btnNumber=3;
			// Views are sized for at least three pairs, so one or two pairs still get the
			// three-pair size.
			if(lineOpt.length>3){
				btnNumber=lineOpt.length;
			}
			// e.g. screenWidth 1080 with 3 pairs gives 1080/3-20 = 340. With 5 pairs it gives
			// 216-20 = 196.
			int imageVw=screenWidth/btnNumber-20;
			List<ImageButton>imageButtonAnswerList=new ArrayList<>();
			List<CGRect>btnsFrame = new ArrayList<>();
			int toMarTop=dip2px(activity,30f);  //与区域上面的距离
			int no1=0;
			for(String lineOption:lineOpt){
				String []lineOpt_=lineOption.split("★");
				// Integer division happens before the float conversion: (1080-20)/3 = 353.
				float   floatImageVw=(screenWidth-20)/3;
				
				RelativeLayout.LayoutParams LiaisonrllyParams=new RelativeLayout.LayoutParams(imageVw,imageVw);
				// Row y uses no1/2, which is the pair index k. e.g. imageVw 340 puts pair 1 at 360
				// + 30dp + 12dp.
				LiaisonrllyParams.setMargins(dip2px(activity,20f),(int)((no1/2)*(imageVw+20.0))+toMarTop+dip2px(activity,12f),0,0);
				
				if(lineOpt_[left].contains(".jpg")||lineOpt_[left].contains(".png")){
					ImageButton imageButton=new ImageButton(activity);
					imageButton.setLayoutParams(LiaisonrllyParams);
					imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					imageButton.setBackgroundColor(0x00000000);
					ImageLoader.getInstance().displayImage(lineOpt_[left],imageButton,options,null);
					// Tags count from 1. The left view of pair k gets 2k+1, and the right view
					// gets 2k+2 after no1 is incremented. The left view is tagged only when its
					// type matches left: an image for 1, text for 0.
					if(left==1){
						imageButton.setTag(no1+1);
					}
					rlly.addView(imageButton);
					//坐标添加可用于画线
					btnsFrame.add(new CGRect(dip2px(activity,20f),(int)((no1/2)*(imageVw+20.0))+toMarTop+toMarTop+dip2px(activity,12f),imageVw,imageVw,imageButton));
				}else{
					LiaisonrllyParams=new RelativeLayout.LayoutParams(imageVw,imageVw);
					LiaisonrllyParams.setMargins(dip2px(activity,20f),(int)((no1/2)*(imageVw+20.0))+(imageVw-dip2px(activity,20f))/2+toMarTop,0,0);
					LiaisonrllyParams.height=LinearLayout.LayoutParams.WRAP_CONTENT;
					TextView textView=new TextView(activity);
					textView.setPadding(0,dip2px(activity,8f),0,dip2px(activity,8f));
					textView.setTypeface(workmtypeface);
					textView.setLayoutParams(LiaisonrllyParams);
					textView.setText(lineOpt_[left]);
					textView.setGravity(Gravity.CENTER);
					textView.setTextColor(Color.BLACK);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					
					if(left==0){
						textView.setTag(no1+1);
					}
					
					btnsFrame.add(new CGRect(dip2px(activity,20f),(int)((no1/2)*(imageVw+20.0))+toMarTop,imageVw,imageVw,textView));
					rlly.addView(textView);
					textView.setBackgroundResource(R.drawable.yuanjiao_questiontype_77);
				}
				no1=no1+1;
				
				//显示右边的
				RelativeLayout.LayoutParams rightrllyParms=new RelativeLayout.LayoutParams(imageVw+dip2px(this,22f),imageVw);
				// Right images are centred on two thirds of the width. e.g. 2*353 - 340/2 = 536.
				// Right text starts at 706.
				rightrllyParms.setMargins((int)((2*floatImageVw)-imageVw/2),(int)((no1/2)*(imageVw+20.0))+toMarTop,0,0);
				// On the right side only ".jpg" counts as an image. On the left side ".png" counts
				// too.
				if(lineOpt_[1-left].contains(".jpg")){
					ImageButton imageButton=new ImageButton(activity);
					imageButton.setBackgroundColor(0x00000000);
					imageButton.setLayoutParams(rightrllyParms);
					imageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					ImageLoader.getInstance().displayImage(lineOpt_[1-left],imageButton,options,null);
					imageButton.setTag(no1+1);
					rlly.addView(imageButton);
					//根据计算的位置，和大小，来画线 坐标添加
					btnsFrame.add(new CGRect((2*floatImageVw)-imageVw/2,(int)((no1/2)*(imageVw+20.0))+toMarTop,imageVw,imageVw,imageButton));
				}else{
					rightrllyParms.setMargins((int)(2*floatImageVw),(int)((no1/2)*(imageVw+20.0))+(imageVw-dip2px(activity,20f))/2+toMarTop,0,0);
					rightrllyParms.height=LinearLayout.LayoutParams.WRAP_CONTENT;
					TextView textView=new TextView(activity);
					textView.setPadding(0,dip2px(activity,8f),0,dip2px(activity,8f));
					textView.setTypeface(workmtypeface);
					textView.setText(lineOpt_[1-left]);
					textView.setGravity(Gravity.CENTER);
					textView.setLayoutParams(rightrllyParms);
					textView.setTextColor(Color.BLACK);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					if(left==0){
						textView.setTag(no1+1);
					}else{
						textView.setTag(no1+1);
					}
					btnsFrame.add(new CGRect(2*floatImageVw,(int)((no1/2)*(imageVw+20.0))+toMarTop,imageVw,imageVw,textView));
					rlly.addView(textView);
					textView.setBackgroundResource(R.drawable.yuanjiao_questiontype_77);
				}
				// The second increment moves no1 to 2(k+1). Because (2k+1)/2 is k, the right view
				// shares the row of its left view.
				no1=no1+1;
			}
			//画线板
			final LineBoard lineBoard = new LineBoard(activity);
			lineBoard.setLayoutParams((new RelativeLayout.LayoutParams(-1,-1)));
			lineBoard.setBtnsFrame(btnsFrame);
			rlly.addView(lineBoard);
			
			// The rubber is added after the board so it stays above it and can be tapped. It only
			// clears drawn lines.
			RelativeLayout.LayoutParams LiaisonrllyParams=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
			LiaisonrllyParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			LiaisonrllyParams.setMargins(0,0,dip2px(activity,10f),dip2px(activity,5f));
			ImageButton imageButton=new ImageButton(activity);
			imageButton.setBackgroundColor(0x00000000);
			imageButton.setPadding(dip2px(activity,-5f),dip2px(activity,-5f),dip2px(activity,-5f),dip2px(activity,-5f));
			imageButton.setLayoutParams(LiaisonrllyParams);
			imageButton.setImageResource(R.mipmap.rubber);
			rlly.addView(imageButton);
			
			imageButton.setOnClickListener(new View.OnClickListener(){
				public void onClick(View v) {
					lineBoard.clear();
				}
			});
			
			for (ImageButton imgBtn:imageButtonAnswerList) {
				imgBtn.bringToFront();
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void timu79() {
		try {
			org.json.JSONObject data_ = questions.getJSONObject(questionIndex);
			genduAllView89AddView(data_);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * Read-along question. Options are "title★soundUrl" joined by ☆. The first option is selected
	 * and starts playing.
	 */
	public void genduAllView89AddView(org.json.JSONObject data_){
		try{
			// The six lists are rebuilt together, with one entry per option at the same index.
			liaisonNumer=0;
			liaisontitles=new ArrayList<>();
			liaisonSoundsUrl=new ArrayList<>();
			liaisonSoundsTimes=new ArrayList<>();
			liaisonSoundsStar=new ArrayList<>();
			liaisonUploadSrc=new ArrayList<>();
			liaisonPlaySoundsSrc=new ArrayList<>();
			int typeId=data_.getJSONObject("questionType").getInt("id");
			ScrollView qtvScroll=(ScrollView)findViewById(getResources().getIdentifier("qtv"+typeId+"scr","id","com.tt.education"));
			ScrollView qivScroll=(ScrollView)findViewById(getResources().getIdentifier("qiv"+typeId+"ll","id","com.tt.education"));
			ScrollView qivyScroll=(ScrollView)findViewById(getResources().getIdentifier("qivy"+typeId+"ll","id","com.tt.education"));
			String opts[]=data_.getString("options").split("☆");
			if(opts.length>0){
				//每行4个选项，只显示用到的行
				int lastRow=(opts.length-1)/4;
				for(int row=0;row<4;row++){
					LinearLayout rowLayout=(LinearLayout)qtvScroll.findViewById(getResources().getIdentifier("lltno"+row,"id","com.tt.education"));
					if(row<=lastRow){
						rowLayout.setVisibility(View.VISIBLE);
					}else{
						rowLayout.setVisibility(View.GONE);
					}
				}
			}
			((TextView)qivScroll.findViewById(getResources().getIdentifier("qtvduiren0","id","com.tt.education"))).setWidth((int)Math.ceil(0.0));
			for(int no=0;no<opts.length;no++){
				String opt_[]=opts[no].split("★");
				liaisonSoundsUrl.add(opt_[1]);
				liaisontitles.add(opt_[0]);
				liaisonSoundsTimes.add(0);
				liaisonSoundsStar.add(0);
				liaisonUploadSrc.add("");
				liaisonPlaySoundsSrc.add("");
				((RelativeLayout)qtvScroll.findViewById(getResources().getIdentifier("rlt_chooseno"+no,"id","com.tt.education"))).setVisibility(View.VISIBLE);
				TextView chooseTv=(TextView)qtvScroll.findViewById(getResources().getIdentifier("chooseno"+no,"id","com.tt.education"));
				chooseTv.setBackgroundResource(R.drawable.gendu_btn_round_bg);
				chooseTv.setTypeface(workmtypeface);
				ImageView penIv=(ImageView)qtvScroll.findViewById(getResources().getIdentifier("chooseno"+no+"pen","id","com.tt.education"));
				penIv.setVisibility(View.GONE);
				// The first option gets the red background and the pen, and is recorded in
				// lastTextView and lastImageView. The seek bar, time label and play button are
				// then bound before playSounds runs.
				if(no==0){
					chooseTv.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
					penIv.setVisibility(View.VISIBLE);
					TextView qtv=(TextView)qivScroll.findViewById(getResources().getIdentifier("qtv","id","com.tt.education"));
					qtv.setTypeface(workmtypeface);
					if(opt_[0].indexOf("◎")==-1){
						qtv.setText(opt_[0]);
					}else{
						//◎之间的文字显示为红色
						String parts[]=opt_[0].split("◎");
						String html="";
						for(int k=0;k<parts.length;k++){
							html=k%2==1?html+"<font color='#FF0000'>"+parts[k]+"</font>":html+parts[k];
						}
						qtv.setText(Html.fromHtml(html));
					}
					qtv.setVisibility(View.VISIBLE);
					qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
					qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
					((LinearLayout)qivScroll.findViewById(getResources().getIdentifier("qtvlltduino0","id","com.tt.education"))).setVisibility(View.GONE);
					lastTextView=chooseTv;
					lastImageView=penIv;
					nowPlaySeekBar=(SeekBar)qivyScroll.findViewById(getResources().getIdentifier("seek","id","com.tt.education"));
					nowPlaySeekBarTime=(TextView)qivyScroll.findViewById(getResources().getIdentifier("seektime","id","com.tt.education"));
					nowPlayqib=(ImageView)qivyScroll.findViewById(getResources().getIdentifier("qib","id","com.tt.education"));
					soundsUrl=opt_[1];
					playSounds(null);
				}
			}
			luyinBtnAddView(2);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	public void timu80(){
		try {
			org.json.JSONObject data_ = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!data_.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			String wordTitles = data_.getString("wordTitle");
			qtvTitleAdd(wordTitles,qtv80);  //生成问题
			panduanAddView(true80,false80);
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	
	
	
	
	public void timu81(){//选择题问题；
		try{
			org.json.JSONObject data_=questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!data_.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(data_,qiv81);
			qtvTitleAdd(data_.getString("wordTitle"),qtv81);
			wenziChooseAddViewFunctiontimu(data_);
		}catch(Exception e){
			e.printStackTrace();
		}
		
	}

	/*
	 * 种类82：选项取自 options，题目取自 wordTitle，两者均以☆分割
	 */
	public void timu82() {

		// Options and wordTitle are both split on ☆. A field without ☆ gives one element, and an
		// empty field gives a single empty string.
		try {
			JSONObject question = questions.getJSONObject(questionIndex);

			// 更新放音器
			updatePlayView();
			// 当题目有音频文件时
			if (!question.isNull("soundTitle")) {

				updataSoundsUrl(questionIndex);
			}

			String[] answer = question.getString("options").split("☆");

			String[] wordTitle = question.getString("wordTitle").split("☆");

			// 添加作业内容
			addWordOptionQuestionType82(qll82, oll82, olld82, answer, lable82, wordTitle);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu83() {
		try {
			// Cleared before the blanks are rebuilt, so the rubber below resets only this
			// question's slots.
			dianxuanAnswerTextViewList.clear();
			JSONObject question = questions.getJSONObject(questionIndex);

			{
				qivImageAddView(question, qiv83);
				chongzujuziAddView(question, qtv83, qll83);

				//组织橡皮擦按钮
				RelativeLayout.LayoutParams rubbarparams;
				rubbarparams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				// Right-aligned and vertically centred in the row. A new button is added to
				// basics_view_last_83 on each call.
				rubbarparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				rubbarparams.addRule(RelativeLayout.CENTER_VERTICAL);
				ImageButton rubbarbtn = new ImageButton(activity);
				rubbarbtn.setBackgroundColor(0x0);
				rubbarbtn.setLayoutParams(rubbarparams);
				rubbarbtn.setImageResource(R.mipmap.rubber);
				basics_view_last_83.addView(rubbarbtn);
				rubbarbtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Clearing both the text and answertag2 leaves a slot that the option
						// click handler treats as empty again.
						for (TextView tv : dianxuanAnswerTextViewList) {
							tv.setText("");
							tv.setTag(R.id.basics_266_answertag2, "");
						}
					}
				});

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu134() {
		try {
			dianxuanAnswerTextViewList.clear();
			JSONObject question = questions.getJSONObject(questionIndex);

			{
				chongzujuziAddView(question, qtv134, qll134);

				//组织橡皮擦按钮
				RelativeLayout.LayoutParams rubbarparams;
				rubbarparams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				rubbarparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				rubbarparams.addRule(RelativeLayout.CENTER_VERTICAL);
				ImageButton rubbarbtn = new ImageButton(activity);
				rubbarbtn.setBackgroundColor(0x0);
				rubbarbtn.setLayoutParams(rubbarparams);
				rubbarbtn.setImageResource(R.mipmap.rubber);
				basics_view_last_134.addView(rubbarbtn);
				rubbarbtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						for (TextView tv : dianxuanAnswerTextViewList) {
							tv.setText("");
							tv.setTag(R.id.basics_266_answertag2, "");
						}
					}
				});

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	/**
	 * 根据题目添加选择句子填空的View
	 *
	 * @param question       题目数据，wordTitle以☆分割
	 * @param questionLayout 题目（填空位及标点）
	 * @param tiankongLayout 答案选项
	 */
	public void chongzujuziAddView(JSONObject question, FlexboxLayout questionLayout, FlexboxLayout tiankongLayout) {
		try {
			// Runs in two passes. The first finds the widest word, and the second builds an option
			// and a blank per word using that width.
			String[] wordTitle = question.getString("wordTitle").split("☆");
			//得到空位置的宽度
			int maxWidth = 0;

			// 先得到所有单词的最大长度
			for (int i = 0; i < wordTitle.length; i++) {

				String w = wordTitle[i];
				TextView textView = new TextView(this);
				textView.setTypeface(workmtypeface);
				textView.setPadding(dip2px(activity, 10), 0, dip2px(activity, 10), 0);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				textView.setText(w);
				// measure(0, 0) passes UNSPECIFIED specs, so the measured width is the text's
				// natural width plus the 10dp side padding.
				textView.measure(0, 0);// 先测量一下textView的尺寸再取值
				int w1 = textView.getMeasuredWidth();
				if (w1 > maxWidth) {
					maxWidth = w1;
				}

			}
			// Both layouts are emptied only after the width pass, so re-entering for the same
			// question does not stack old views.
			questionLayout.removeAllViews();
			tiankongLayout.removeAllViews();


			int wz = 0;
			for (int i = 0; i < wordTitle.length; i++) {
				// Punctuation is split off each word. Only the middle part becomes the option text
				// and its answer tag, and the marks go into the question row.
				final StringPunctuationModel punctuationModel = StringPunctuationUtil.checkStringHavingPunctuationUtil(wordTitle[i]);
				final String middleString = punctuationModel.getMiddleString();
				//答案选项
				TextView tv = new TextView(activity);
				tv.setTypeface(workmtypeface);
				tv.setLines(1);
				tv.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
				tv.setPadding(dip2px(activity, 12), 0, dip2px(activity, 12), 0);
				tv.setText(middleString);
				tv.setTextColor(Color.BLACK);
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				// The plain tag carries the answer string. A click copies it into the blank's
				// answertag2.
				tv.setTag(middleString);
				tv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ViewGroup vg = (ViewGroup) v.getParent();

						// 将选项填入第一个空着的填空位
						for (int j = 0; j < questionLayout.getChildCount(); j++) {
							final TextView ztx = (TextView) questionLayout.getChildAt(j);
							// Only tags qtv266no0 through qtv266no9 match, so only the first ten
							// blanks can be filled by clicking an option.
							if (ztx.getTag(R.id.basics_266_answertag1) != null &&
									(ztx.getTag(R.id.basics_266_answertag1).equals("qtv266no0")
											|| ztx.getTag(R.id.basics_266_answertag1).equals("qtv266no1") ||
											ztx.getTag(R.id.basics_266_answertag1).equals("qtv266no2") || ztx.getTag(R.id.basics_266_answertag1).equals("qtv266no3") || ztx.getTag(R.id.basics_266_answertag1).equals("qtv266no4") || ztx.getTag(R.id.basics_266_answertag1).equals("qtv266no5") || ztx.getTag(R.id.basics_266_answertag1).equals("qtv266no6") || ztx.getTag(R.id.basics_266_answertag1).equals("qtv266no7") || ztx.getTag(R.id.basics_266_answertag1).equals("qtv266no8") || ztx.getTag(R.id.basics_266_answertag1).equals("qtv266no9"))) {
								if (ztx.getText() == null || ztx.getText().equals("") || ztx.getText().toString().trim().equals("")) {
									TextView text_v = (TextView) v;
									ztx.setText(text_v.getText());
									ztx.setTag(R.id.basics_266_answertag2, text_v.getTag());
									break;
								}
							}
						}
					}
				});
				//添加答案选项
				tiankongLayout.addView(tv);

				//左边标点
				if (punctuationModel.getStatus() == 1 || punctuationModel.getStatus() == 3) {
					TextView leftPunctTextView = new TextView(this);
					leftPunctTextView.setTypeface(workmtypeface);
					leftPunctTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					leftPunctTextView.setText(punctuationModel.getLeftPunctuationStr());
					leftPunctTextView.setGravity(Gravity.CENTER);
					leftPunctTextView.setTextColor(Color.BLACK);
					questionLayout.addView(leftPunctTextView);
				}


				{
					{

						TextView textVx = new TextView(this);
						textVx.setTypeface(workmtypeface);
						textVx.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
						tv.setPadding(dip2px(activity, 10), 0,
								dip2px(activity, 10), 0);
						textVx.setText("");
						textVx.setGravity(Gravity.CENTER);
						textVx.setTextColor(Color.BLACK);
						// Every blank gets the same width. For example, with measured widths 60,
						// 90 and 75 px, all three blanks are 90 px wide.
						textVx.setWidth((int) Math.ceil(maxWidth));
						textVx.setBackgroundResource(R.drawable.round_basics_work_grey_little);
						// Tapping a blank clears only its text. Its answertag2 keeps the last
						// value.
						textVx.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(final View vx) {
								((TextView) vx).setText("");

							}
						});
						// The tag numbers blanks in order (qtv266no0, qtv266no1, ...), and wz
						// counts blanks only, not punctuation views.
						textVx.setTag(R.id.basics_266_answertag1, "qtv266no" + wz);
						dianxuanAnswerTextViewList.add(textVx);
						wz = wz + 1;

						questionLayout.addView(textVx);
					}

				}

				//右边标点
				if (punctuationModel.getStatus() == 2 || punctuationModel.getStatus() == 3) {
					TextView rightPunctTextView = new TextView(this);
					rightPunctTextView.setTypeface(workmtypeface);
					rightPunctTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					rightPunctTextView.setText(punctuationModel.getRightPunctuationStr());
					rightPunctTextView.setGravity(Gravity.CENTER);
					rightPunctTextView.setTextColor(Color.BLACK);
					questionLayout.addView(rightPunctTextView);
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu84() {
		try {
			dianxuanAnswerTextViewList.clear();
			JSONObject question = questions.getJSONObject(questionIndex);
			// 更新放音器
			updatePlayView();
			// isNull is true both when soundTitle is absent and when it is JSON null. In either
			// case the player view is still refreshed but the sound URL is not updated.
			if (!question.isNull("soundTitle")) {

				updataSoundsUrl(questionIndex);
			}
			String[] wordTitle = question.getString("wordTitle").split(
					"☆");

			{

				chongzujuziAddView(question, qtv84, qll84);
				//组织橡皮擦按钮
				RelativeLayout.LayoutParams rubbarparams;
				rubbarparams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				rubbarparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				rubbarparams.addRule(RelativeLayout.CENTER_VERTICAL);
				ImageButton rubbarbtn = new ImageButton(activity);
				rubbarbtn.setBackgroundColor(0x0);
				rubbarbtn.setLayoutParams(rubbarparams);
				rubbarbtn.setImageResource(R.mipmap.rubber);
				basics_view_last_84.addView(rubbarbtn);
				rubbarbtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						for (TextView tv : dianxuanAnswerTextViewList) {
							tv.setText("");
							tv.setTag(R.id.basics_266_answertag2, "");
						}
					}
				});

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu85() {
		try {
			JSONObject question = questions.getJSONObject(questionIndex);

			qivImageAddView(question, qiv85);
			genduAllView89AddView(question);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void timu86() {
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			qivImageAddView(question, qiv86);
			qtvTitleAdd(
					question.getString("wordTitle"),qtv86);
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu87() {
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			qivImageAddView(question, qiv87);
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 种类88为对话，对话内容取自 wordTitle
	 */
	public void timu88() {
		try {
			JSONObject question = questions.getJSONObject(questionIndex);


			// 更新放音器
			updatePlayView();
			if (!question.isNull("soundTitle")) {

				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(question, qiv88);
			duihuaAddViewFunction(question.getString("wordTitle"), qtv88lltrlt);
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu89() {
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			genduAllView89AddView(question);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu90() {
		try {
			JSONObject question = questions.getJSONObject(questionIndex);

			qivImageAddView(question, qiv90);
			genduAllView89AddView(question);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu91() {
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			qtvTitleAdd(
					question.getString("wordTitle"), qtv91);
			// 更新放音器
			updatePlayView();

			//判断作业内是否有音频，如果有，则更新音频地址
			if (!question.isNull("soundTitle")) {

				updataSoundsUrl(questionIndex);
			}
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu92() {
		try {
			JSONObject question = questions.getJSONObject(questionIndex);

			// 更新放音器
			updatePlayView();

			//判断作业内是否有音频，如果有，则更新音频地址
			if (!question.isNull("soundTitle")) {

				updataSoundsUrl(questionIndex);
			}

			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu93() {
		try {
			JSONObject question = questions.getJSONObject(questionIndex);

			qivImageAddView(question, qiv93);
			// 更新放音器
			updatePlayView();

			//判断作业内是否有音频，如果有，则更新音频地址
			if (!question.isNull("soundTitle")) {
				updataSoundsUrl(questionIndex);
			}
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu94() {
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			qtvTitleAdd(
					question.getString("wordTitle"),qtv94);
			luyinBtnAddView(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 朗读题，计时器重置为60秒，wordTitle为空时隐藏文字
	 */
	public void timu95() {
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			// Timer and label are reset before anything that can throw, so a bad question still
			// shows 60.
			clockTime60S = 60;
			clock95.setText("60");
			// 更新放音器
			updatePlayView();

			//判断作业内是否有音频，如果有，则更新音频地址
			if (!question.isNull("soundTitle")) {

				updataSoundsUrl(questionIndex);
			}
			// A missing or null wordTitle hides the text row entirely instead of showing an empty
			// line.
			if (question == null || question.isNull("wordTitle")) {
				qtvll95.setText("");
				qtvll95.setVisibility(View.GONE);

			} else {
				qtvll95.setText(question.getString("wordTitle"));
				qtvll95.setTextColor(Color.BLACK);
				qtvll95.setTypeface(workmtypeface);
				qtvll95.setVisibility(View.VISIBLE);

				qtvll95.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
			}

			luyinBtnAddView(1);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 种类96：将question的图片加载到qiv96上；
	 * wordTitle中没有冒号时按原排版显示，
	 * 否则以☆分割成多句对话，每句按冒号分为角色和说话内容，如女生：你在干什么？
	 */
	public void timu96() {
		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			clockTime60S = 60;
			clock95.setText("60");
			// 更新放音器
			updatePlayView();

			//判断作业内是否有音频，如果有，则更新音频地址
			if (!question.isNull("soundTitle")) {

				updataSoundsUrl(questionIndex);
			}


			qivImageAddView(question, qiv96);

			// Views here are looked up by resource name at runtime. A name that doesn't resolve
			// gives id 0 and a null view, and the exception then ends the method in the catch
			// below.
			RelativeLayout qtv96lllayout = (RelativeLayout) findViewById(getResources().getIdentifier("basics_view_last_96", "id",
					"com.tt.education"));

			luyinBtnAddView(1);

			ScrollView qtv96lltrlt = (ScrollView) findViewById(getResources().getIdentifier("qtv96lltrlt", "id",
					"com.tt.education"));
			TextView qtv = (TextView) qtv96lltrlt.findViewById(getResources().getIdentifier("qtv", "id",
					"com.tt.education"));

			final String wordTitlel794 = question.getString("wordTitle");

			// Only the ASCII colon ':' switches to dialogue layout. A title without it is shown as
			// one text block, and all six dialogue rows are hidden.
			if ((wordTitlel794.indexOf(':')) == -1) {
				// 此时排版应是原来的排版，
				qtvTitleAdd(wordTitlel794, qtv);
				for (int i = 0; i < 6; i++) {
					LinearLayout case96 = (LinearLayout) qtv96lltrlt
							.findViewById(getResources().getIdentifier(
									"qtvlltduino" + i, "id", "com.tt.education"));
					case96.setVisibility(View.GONE);
				}
			} else {
				// 此时排版应变成对话排版
				qtv.setVisibility(View.GONE);
				// Each ☆-separated line is one dialogue turn, e.g. "Tom: Hi☆Amy: Hello" gives two
				// rows, with roles "Tom" and "Amy".
				String[] wordTitles = wordTitlel794.split("☆");
				TextView tv = null;
				int maxWidth = 0;
				// 先得到所有角色名的最大长度
				for (int i = 0; i < wordTitles.length; i++) {
					String namesAndmes[];
					// The separator is chosen once for the whole title. If any line contains ": ",
					// every line is split on ": ", otherwise on ":".
					if (wordTitlel794.contains(": ")) {
						namesAndmes = wordTitles[i].split(": ");
					} else {
						namesAndmes = wordTitles[i].split(":");
					}
					tv = new TextView(this);
					tv.setTypeface(workmtypeface);
					tv.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5),
							dip2px(activity, 5));
					tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
					tv.setText(namesAndmes[0] + ":");
					tv.measure(0, 0);// 先测量一下textView的尺寸再取值
					int w1 = tv.getMeasuredWidth();
					if (w1 > maxWidth) {
						maxWidth = w1;
					}
				}
				tv = new TextView(this);
				tv.setTypeface(workmtypeface);
				tv.setPadding(dip2px(activity, 5), dip2px(activity, 5), dip2px(activity, 5),
						dip2px(activity, 5));
				tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				tv.setText("Teacher:");
				tv.measure(0, 0);// 先测量一下textView的尺寸再取值
				int w1 = tv.getMeasuredWidth();

				// There are exactly six dialogue rows (qtvlltduino0 to 5). Lines past the sixth
				// are not shown, and unused rows are hidden.
				for (int i = 0; i < 6; i++) {
					if (i < wordTitles.length) {
						String namem[] = null;
						if (wordTitlel794.contains(": ")) {
							namem = wordTitles[i].split(": ");
						} else {
							namem = wordTitles[i].split(":");
						}
						LinearLayout case95 = (LinearLayout) qtv96lltrlt
								.findViewById(getResources().getIdentifier(
										"qtvlltduino" + i, "id", "com.tt.education"));
						case95.setVisibility(View.VISIBLE);
						// 排版变成对话排版
						ImageView case95img = (ImageView) qtv96lltrlt
								.findViewById(getResources().getIdentifier(
										"qtvduiren" + i, "id", "com.tt.education"));
						// The role avatar is set only when the line actually split into role and
						// speech. A line without the separator keeps the previous image.
						if (namem.length > 1) {
							case95img.setImageResource(getResources().getIdentifier(
									ImageTalkFilterUtil.get(namem[0]), "mipmap",
									"com.tt.education"));
						}
						TextView case95say = (TextView) qtv96lltrlt
								.findViewById(getResources().getIdentifier(
										"qtvduisay" + i, "id", "com.tt.education"));
						case95say.setTypeface(workmtypeface);
						case95say.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
						case95say.setTextColor(Color.BLACK);
						if (namem.length > 1) {
							// A ◎ anywhere in the speech is removed and the line is shown in grey.
							// For example, "Amy: ◎Hello" shows "Hello" in grey.
							if (namem[1].indexOf("◎") == -1) {
								case95say.setText(namem[1]);
							} else {
								case95say.setText(namem[1].replaceAll("◎", ""));
								case95say.setTextColor(Color.GRAY);
							}
						} else {
							// Without a separator the whole line is shown as speech.
							case95say.setText(namem[0]);
						}
					} else {
						LinearLayout case95 = (LinearLayout) qtv96lltrlt
								.findViewById(getResources().getIdentifier(
										"qtvlltduino" + i, "id", "com.tt.education"));
						case95.setVisibility(View.GONE);
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * 种类97：题目内容通过imageChooseShuAddView加载到qll97
	 */
	public void timu97() {
		try {
			JSONObject question = questions.getJSONObject(questionIndex);

			// 更新放音器
			updatePlayView();

			//判断作业内是否有音频，如果有，则更新音频地址
			if (!question.isNull("soundTitle")) {

				updataSoundsUrl(questionIndex);
			}

			// The question layout for this type is built entirely by imageChooseShuAddView into
			// qll97.
			imageChooseShuAddView(question, qll97);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void timu98() {

		try {
			JSONObject question = questions.getJSONObject(questionIndex);
			// 更新放音器
			updatePlayView();

			//判断作业内是否有音频，如果有，则更新音频地址
			if (!question.isNull("soundTitle")) {

				updataSoundsUrl(questionIndex);
			}

			wenziChooseAddViewFunctiontimu(question);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

//    界面增加
    public void timu100(){
        try {
            // getJSONObject throws when questionIndex is out of range. Every timu method catches
            // the exception and leaves the screen partly filled.
            JSONObject json = questions.getJSONObject(questionIndex);
            qtvTitleAdd(json.getString("wordTitle"),qtv100);
            String option=json.getString("options");/*答案*/
            // Each ☆ piece is one character or word option, passed to the shared builder together
            // with the question, answer and popup layouts.
            String buzhengchSiji[]=option.split("☆");/*字*/
            addWordOptionQuestionType53(qll100,oll100,olld100,buzhengchSiji);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //界面增加
    public void timu99(){
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            mostTextTexts=new ArrayList<String>();/*弹框陈列*/
            mostTextAnswerChoose=new ArrayList<String>();/*最后结果陈列*/
            mostTextAnswer=new ArrayList<String>();/*传递答案剖开陈列*/
            // isNull is true both when the key is absent and when its value is JSON null.
            if (null==json|| json.isNull("wordTitle")){
                qtvll99.setText("");
                qtvll99.setVisibility(View.GONE);
            }else{
                qtvll99.setText(json.getString("wordTitle"));
                qtvll99.setTextColor(Color.BLACK);
                qtvll99.setTypeface(workmtypeface);
                qtvll99.setVisibility(View.VISIBLE);
            }

            final int typeid = json.getJSONObject("questionType").getInt("id");
            // getIdentifier resolves the view id by name at runtime, for example "qtv99scr" for
            // type 99. It returns 0 when no such name exists, and the null view that follows ends
            // the method in the catch.
            final int resid1 = getResources().getIdentifier("qtv" + typeid + "scr", "id", "com.tt.education");
            final ScrollView allQuestion = (ScrollView) findViewById(resid1);/*整个题目及答案*/


            if (null != json && !json.isNull("options")) {
                String option = json.getString("options");
                String options[] = option.split("☆");/*每行的数据*/

                /*四行的每一行*/
                if (options.length>0){
                    // Options fill rows of four. For example, 5 options give (5-1)/4 = 1, so rows
                    // 0 and 1 are shown; 4 options give 0, so only row 0 is shown. Only four rows
                    // exist, so at most sixteen options have a row.
                    int hangshu=(options.length-1)/4;
                    for (int k = 0; k < 4; k++) {
                        final int resId5 = getResources().getIdentifier("lltno" + k, "id", "com.tt.education");
                        LinearLayout ll = (LinearLayout) allQuestion.findViewById(resId5);
                        if (k<=hangshu){
                            ll.setVisibility(View.VISIBLE);
                        }else{
                            ll.setVisibility(View.GONE);
                        }
                    }
                }

                for (int s = 0; s < options.length; s++) {
                    String kuohaoString2 =options[s] ;
                    // An option is collected only when it contains ★ and ★ is not its last
                    // character. The first option must meet this rule, because the s == 0 branch
                    // reads index 0 of these lists.
                    if (null!=kuohaoString2 && kuohaoString2.length()>0 && kuohaoString2.indexOf("★")!=-1
                            && kuohaoString2.indexOf("★")<kuohaoString2.length()-1){
                        // Text before the first ★ is the prompt, and the rest is the choice list.
                        // For example, "text★x★y" gives the prompt "text" and the choices "x★y",
                        // which are split again below into x and y.
                        mostTextTexts.add(kuohaoString2.substring(0,kuohaoString2.indexOf("★")));/*讲括号中的内容传递给点击的弹出框装载*/
                        mostTextAnswerChoose.add(kuohaoString2.substring(kuohaoString2.indexOf("★")+1));/*所有选项*/
                        mostTextAnswer.add("");/*传递答案--为了判断还有几个cell*/
                    }
                    /*小色块显示*/
                    final int resId6 = getResources().getIdentifier("rlt_chooseno" + s, "id", "com.tt.education");
                    RelativeLayout rl = (RelativeLayout) allQuestion.findViewById(resId6);
                    rl.setVisibility(View.VISIBLE);

                    final int listid = getResources().getIdentifier("chooseno" + s, "id", "com.tt.education");
                    TextView tv = (TextView) allQuestion.findViewById(listid);
                    tv.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    // Every option marker first gets the plain background with its pen hidden, so
                    // markers left over from the previous question are cleared. The first option
                    // is then highlighted.
                    tv.setTypeface(workmtypeface);
                    final int listidpen = getResources().getIdentifier("chooseno" + s + "pen", "id", "com.tt.education");
                    ImageView tvpen = (ImageView) allQuestion.findViewById(listidpen);
                    tvpen.setVisibility(View.GONE);/*笔手势隐藏*/

                    if (s==0){
                        tv.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                        tvpen.setVisibility(View.VISIBLE);
                        final TextView qtv99 = (TextView) findViewById(getResources().getIdentifier("qtv" + typeid, "id", "com.tt.education"));
                        qtv99.setTypeface(workmtypeface);
                        // The first option's prompt text is shown in the view named "qtv" plus the
                        // type id.
                        qtv99.setText(mostTextTexts.get(s));
                        qtv99.setVisibility(View.VISIBLE);
                        qtv99.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                        qtv99.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);

                        /*记录答题选项上一个值*/
                        lastTextView=tv;
                        lastImageView=tvpen;
                        /*分割--显示选项*/
                        String buzhengchSiji[] = mostTextAnswerChoose.get(s).split("★");/*单选项个数*/
                        final int finallyLength=buzhengchSiji.length;
                        // Only six choice slots exist (qtv_0 to qtv_5). Choices beyond the sixth
                        // are not shown, and unused slots are hidden.
                        for (int d = 0; d < 6; d++) {
                            if (d < buzhengchSiji.length) {

                                final String value = buzhengchSiji[d];/*单个选项*/
                                final int listId = getResources().getIdentifier("qtv_" + d, "id", "com.tt.education");
                                RelativeLayout rlt = (RelativeLayout) allQuestion.findViewById(listId);
                                rlt.setVisibility(View.VISIBLE);
                                // Grey marks an unselected choice and orange a selected one (see
                                // the click handler).
                                rlt.setBackgroundResource(R.drawable.round_basics_work_grey);
                                // The tag is the answer stored when this slot is clicked. ansOpt
                                // must hold at least as many entries as there are visible choices,
                                // up to six.
                                rlt.setTag(ansOpt[d]);

                                final int listIdInfo = getResources().getIdentifier("qtv_" + d + "_info", "id", "com.tt.education");
                                TextView tvInfo = (TextView) allQuestion.findViewById(listIdInfo);
                                tvInfo.setText(value);
                                tvInfo.setTextColor(Color.BLACK);
                                tvInfo.setTypeface(workmtypeface);


                                final int listIdTag = getResources().getIdentifier("qtv_" + d + "_tag", "id", "com.tt.education");
                                TextView tvTag = (TextView) allQuestion.findViewById(listIdTag);
                                tvTag.setTextColor(Color.BLACK);
                                tvTag.setTypeface(workmtypeface);

                                rlt.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The loop greys only the first finallyLength slots, which
                                        // are the ones this question made visible. The clicked one
                                        // is then marked orange.
                                        for (int e = 0; e < finallyLength; e++) {
                                            final int listId = getResources().getIdentifier("qtv_" + e, "id", "com.tt.education");
                                            RelativeLayout rlt = (RelativeLayout) allQuestion.findViewById(listId);
                                            rlt.setBackgroundResource(R.drawable.round_basics_work_grey);

                                            final int listIdInfo = getResources().getIdentifier("qtv_" + e + "_info", "id", "com.tt.education");
                                            TextView tvInfo = (TextView) allQuestion.findViewById(listIdInfo);
                                            tvInfo.setTextColor(Color.BLACK);
                                            /*设置黑色*/
                                            tvInfo.setTypeface(workmtypeface);

                                            final int listIdTag = getResources().getIdentifier("qtv_" + e + "_tag", "id", "com.tt.education");
                                            TextView tvTag = (TextView) allQuestion.findViewById(listIdTag);
                                            tvTag.setTextColor(Color.BLACK);
                                            tvTag.setTypeface(workmtypeface);
                                        }
                                        ((RelativeLayout) v).setBackgroundResource(R.drawable.round_basics_work_orange);
                                        // The chosen slot's tag is always stored at index 0. This
                                        // type records a single answer.
                                        mostTextAnswer.set(0,v.getTag().toString());
                                    }
                                });
                            } else {
                                final int listId = getResources().getIdentifier("qtv_" + d, "id", "com.tt.education");
                                RelativeLayout rlt = (RelativeLayout) allQuestion.findViewById(listId);
                                rlt.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
//    界面增加
    public void timu101(){
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            /*图片*/
            qivImageAddView(json,qiv101);
            wenziChooseAddViewFunctiontimu(json);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    //界面增加
    public void timu102(){
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            /*图片*/
            qivImageAddView(json,qiv102);
            qtvTitleAdd(json.getString("wordTitle"),qtv102);
            /*选择*/
            wenziChooseAddViewFunctiontimu(json);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void timu131(){
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            /*图片*/
            qivImageAddView(json,qiv131);
            qtvTitleAdd(json.getString("wordTitle"),qtv131);
            /*选择*/
            wenziChooseAddViewFunctiontimu(json);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void timu132(){
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            /*图片*/
            qivImageAddView(json,qiv132);
            qtvTitleAdd(json.getString("wordTitle"),qtv132);
            /*选择*/
            wenziChooseAddViewFunctiontimu(json);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //界面增加
    public void timu103(){
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            // wordTitle must be present, or getString throws and neither the text nor the choices
            // are built.
            String str=json.getString("wordTitle");
            wenziChooseText103(str);
            /*选项*/
            wenziChooseAddViewFunctiontimu(json);

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void timu133(){
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            String str=json.getString("wordTitle");
            wenziChooseText133(str);
            /*选项*/
            wenziChooseAddViewFunctiontimu(json);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //课标词
    private void wenziChooseText103(String str){
        //组件拆分
        final int qtvid = getResources().getIdentifier("qtv", "id", "com.tt.education");
        TextView qtv=(TextView) qtvll103srv.findViewById(qtvid);

        // Text before the first ☆ goes into the header view, and the second piece replaces str.
        // For example, "intro☆T: hi" shows "intro" and then the dialogue "T: hi". Pieces after the
        // second ☆ are dropped. A trailing ☆ with nothing after it throws here, because split
        // drops trailing empty strings.
        if (str.indexOf("☆")!=-1){
            String qtvTexts[]=str.split("☆");
            String qtvText=qtvTexts[0];
            qtvll103srv.setVisibility(View.VISIBLE);
            qtv.setText(qtvText);
            qtv.setTextColor(Color.BLACK);
            str=qtvTexts[1];
        }else{
            qtvll103srv.setBackgroundColor(Color.WHITE);
            qtv.setText("");
        }

        // Without a colon the text is shown as one block in qtv, replacing any header set above,
        // and all six dialogue rows are hidden.
        if (str.indexOf(":")==-1) {/*单一显示*/
            qtvTitleAdd(str,qtv);
            for (int k = 0; k < 6; k++) {
                final int resId4 = getResources().getIdentifier("qtvlltduino" + k, "id", "com.tt.education");
                LinearLayout ll = (LinearLayout) qtvll103srv.findViewById(resId4);
                ll.setVisibility(View.GONE);
            }
        } else {//分开显示
            // Each line is one dialogue row. Only six rows exist, so lines beyond the sixth are
            // not shown.
            String[] webHomeTalk = str.split("\n");

            for (int q = 0; q < 6; q++) {
                if (q < webHomeTalk.length) {
                    String[] oneTeach;
                    // The separator is chosen once for the whole text, not per line. If any line
                    // contains ": ", every line is split on ": ", so a line such as "S:ok" stays
                    // whole and shows no speaker image.
                    if (str.contains(": ")){
                        oneTeach = webHomeTalk[q].split(": ");/*老师何学生分别问题*/
                    }else{
                        oneTeach = webHomeTalk[q].split(":");
                    }
                    final int resId4 = getResources().getIdentifier("qtvlltduino" + q, "id", "com.tt.education");
                    LinearLayout ll = (LinearLayout) qtvll103srv.findViewById(resId4);
                    ll.setVisibility(View.VISIBLE);

                    /*--------对应人---------*/
                    final int renID7 = getResources().getIdentifier("qtvduiren" + q, "id", "com.tt.education");
                    ImageView ivTutor = (ImageView) qtvll103srv.findViewById(renID7);

                    // The speaker image is replaced only when the line had a separator. Otherwise
                    // the row keeps whatever image it showed before.
                    if (oneTeach.length > 1) {
                        // The label before the separator, passed through ImageTalkFilterUtil.get,
                        // forms a mipmap name. When a line has several separators, as in "T: a:
                        // b", only "a" is shown below.
                        ivTutor.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(oneTeach[0]), "mipmap", "com.tt.education"));
                    }

                    final int tvTeachid = getResources().getIdentifier("qtvduisay" + q, "id", "com.tt.education");
                    TextView last = (TextView) qtvll103srv.findViewById(tvTeachid);
                    last.setTypeface(workmtypeface);
                    last.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
                    last.setTextColor(Color.BLACK);

                    if (oneTeach.length > 1) {
                        if (oneTeach[1].indexOf("◎") == -1) {
                            last.setText(oneTeach[1]);
                        } else {
                            // ◎ markers are removed from the displayed text. ◎ has no special
                            // meaning in a regex, so it is matched literally.
                            last.setText(oneTeach[1].replaceAll("◎",""));
                            last.setTextColor(Color.BLACK);

                        }
                    } else {
                        last.setText(oneTeach[0]);
                    }

                } else {
                    final int resId4 = getResources().getIdentifier("qtvlltduino" + q, "id", "com.tt.education");
                    LinearLayout ll = (LinearLayout) qtvll103srv.findViewById(resId4);
                    ll.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * This is the same logic as wenziChooseText103 but applied to qtvll133srv, so changes to one
     * should be made to both.
     */
    private void wenziChooseText133(String str){
        //组件拆分
        final int qtvid = getResources().getIdentifier("qtv", "id", "com.tt.education");
        TextView qtv=(TextView) qtvll133srv.findViewById(qtvid);

        if (str.indexOf("☆")!=-1){
            String qtvTexts[]=str.split("☆");
            String qtvText=qtvTexts[0];
            qtvll133srv.setVisibility(View.VISIBLE);
            qtv.setText(qtvText);
            qtv.setTextColor(Color.BLACK);
            str=qtvTexts[1];
        }else{
            qtvll133srv.setBackgroundColor(Color.WHITE);
            qtv.setText("");
        }

        if (str.indexOf(":")==-1) {/*单一显示*/
            qtvTitleAdd(str,qtv);
            for (int k = 0; k < 6; k++) {
                final int resId4 = getResources().getIdentifier("qtvlltduino" + k, "id", "com.tt.education");
                LinearLayout ll = (LinearLayout) qtvll133srv.findViewById(resId4);
                ll.setVisibility(View.GONE);
            }
        } else {//分开显示
            String[] webHomeTalk = str.split("\n");

            for (int q = 0; q < 6; q++) {
                if (q < webHomeTalk.length) {
                    String[] oneTeach;
                    if (str.contains(": ")){
                        oneTeach = webHomeTalk[q].split(": ");/*老师何学生分别问题*/
                    }else{
                        oneTeach = webHomeTalk[q].split(":");
                    }
                    final int resId4 = getResources().getIdentifier("qtvlltduino" + q, "id", "com.tt.education");
                    LinearLayout ll = (LinearLayout) qtvll133srv.findViewById(resId4);
                    ll.setVisibility(View.VISIBLE);

                    /*--------对应人---------*/
                    final int renID7 = getResources().getIdentifier("qtvduiren" + q, "id", "com.tt.education");
                    ImageView ivTutor = (ImageView) qtvll133srv.findViewById(renID7);

                    if (oneTeach.length > 1) {
                        ivTutor.setImageResource(getResources().getIdentifier(ImageTalkFilterUtil.get(oneTeach[0]), "mipmap", "com.tt.education"));
                    }

                    final int tvTeachid = getResources().getIdentifier("qtvduisay" + q, "id", "com.tt.education");
                    TextView last = (TextView) qtvll133srv.findViewById(tvTeachid);
                    last.setTypeface(workmtypeface);
                    last.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
                    last.setTextColor(Color.BLACK);

                    if (oneTeach.length > 1) {
                        if (oneTeach[1].indexOf("◎") == -1) {
                            last.setText(oneTeach[1]);
                        } else {
                            last.setText(oneTeach[1].replaceAll("◎",""));
                            last.setTextColor(Color.BLACK);

                        }
                    } else {
                        last.setText(oneTeach[0]);
                    }

                } else {
                    final int resId4 = getResources().getIdentifier("qtvlltduino" + q, "id", "com.tt.education");
                    LinearLayout ll = (LinearLayout) qtvll133srv.findViewById(resId4);
                    ll.setVisibility(View.GONE);
                }
            }
        }

    }

    //界面增加
    public void timu104(){
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            //播放按键
            updatePlayView();
            if (!json.isNull("soundTitle")){
                // The sound is looked up by question index, and only when the item has a
                // soundTitle.
                updataSoundsUrl(questionIndex);
            }
            /*图片*/
            qivImageAddView(json,qiv104);
            panduanAddView(true104,false104);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    //界面增加
    public void timu105(){
        try {
            JSONObject json = questions.getJSONObject(questionIndex);


            /*翻译文字*/
            qtvTitleAdd(json.getString("wordTitle"),qtv105);

            int count=qtv105.getLineCount();/*行数*/

            /*图片*/
            qivImageAddView(json,qiv105);
            panduanAddView(true105,false105);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /*判断组件添加*/
    public void timu106(){
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            /*初始化*/
            liaisonNumer=0;/*设定初始值*/
            // These lists must be recreated before mostTextpanduanAddView, which only appends to
            // them. Without this step the options of the previous question would remain at the
            // front.
            mostTextTexts=new ArrayList<String>();/*弹框陈列*/
            mostTextAnswer=new ArrayList<String>();/*传递答案剖开陈列*/

            /*播放音乐*/
            //播放按键
            updatePlayView();
            if (!json.isNull("soundTitle")){
                updataSoundsUrl(questionIndex);
            }
            /*选项添加*/
            mostTextpanduanAddView(json,true106,false106);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*选项添加*/
    public void mostTextpanduanAddView(final JSONObject json,final ImageView trueView,final ImageView falseView){
        try {
            String option = json.getString("options");/*样式*/
            final int typeid = json.getJSONObject("questionType").getInt("id");
            final int resid1 = getResources().getIdentifier("qtv" + typeid + "scr", "id", "com.tt.education");
            final ScrollView allQuestion = (ScrollView) findViewById(resid1);/*整个题目及答案*/

            /*每一行中的选项*/
            String[] mostTextsFour = option.split("☆");
            /*四行的每一行*/
            if (mostTextsFour.length>0){
                int hangshu=(mostTextsFour.length-1)/4;
                for (int k = 0; k < 4; k++) {
                    final int resId5 = getResources().getIdentifier("lltno" + k, "id", "com.tt.education");
                    LinearLayout ll = (LinearLayout) allQuestion.findViewById(resId5);
                    if (k<=hangshu){
                        ll.setVisibility(View.VISIBLE);
                    }else{
                        ll.setVisibility(View.GONE);
                    }
                }
            }

            for (int s = 0; s < mostTextsFour.length; s++) {/*按键rlt*/
                /*选项添加*/
                mostTextTexts.add(mostTextsFour[s]);
                mostTextAnswer.add("");/*默认答案值*/

                /*创建组件*/
                final int resId6 = getResources().getIdentifier("rlt_chooseno" + s, "id", "com.tt.education");
                RelativeLayout rl = (RelativeLayout) allQuestion.findViewById(resId6);
                rl.setVisibility(View.VISIBLE);

                final int listid = getResources().getIdentifier("chooseno" + s, "id", "com.tt.education");
                TextView tv = (TextView) allQuestion.findViewById(listid);
                tv.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                tv.setTypeface(workmtypeface);

                final int listidpen = getResources().getIdentifier("chooseno" + s + "pen", "id", "com.tt.education");
                ImageView tvpen = (ImageView) allQuestion.findViewById(listidpen);
                tvpen.setVisibility(View.GONE);/*笔手势隐藏*/

                // The true and false listeners are attached once, on the first option. They write
                // "A" or "B" at liaisonNumer, the option currently being answered.
                if (s == 0) {/*第一个默认*/
                    tv.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                    tvpen.setVisibility(View.VISIBLE);
                    final TextView qtv = (TextView) findViewById(getResources().getIdentifier("qtv" + typeid, "id", "com.tt.education"));
                    qtv.setTypeface(workmtypeface);
                    qtv.setText(mostTextTexts.get(s));
                    qtv.setVisibility(View.VISIBLE);
                    qtv.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                    qtv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f);
                    /*记录答题选项上一个值*/
                    lastTextView = tv;
                    lastImageView = tvpen;

                    //判断按键选择
                    trueView.setImageResource(R.mipmap.rightunchoose);
                    falseView.setImageResource(R.mipmap.wrongunchoose);
                    trueView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selected="A";
                            trueView.setImageResource(R.mipmap.rightchoose);
                            falseView.setImageResource(R.mipmap.wrongunchoose);
                            mostTextAnswer.set(liaisonNumer,"A");/*对应答案输入*/
                        }
                    });
                    falseView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selected="B";
                            trueView.setImageResource(R.mipmap.rightunchoose);
                            falseView.setImageResource(R.mipmap.wrongchoose);
                            mostTextAnswer.set(liaisonNumer,"B");/*对应答案输入*/
                        }
                    });
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /*题型   - 7课标词*/
    public void timu107(){
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            /*初始化*/
            liaisonNumer=0;/*设定初始值*/
            mostTextTexts=new ArrayList<String>();/*弹框陈列*/
            mostTextAnswer=new ArrayList<String>();/*传递答案剖开陈列*/

            String str=json.getString("wordTitle");/*题目*/
            // With org.json, getString on a JSON null yields the text "null", so that text is
            // treated as having no title. A missing key throws instead and ends in the catch.
            if (null==str || str.length()<=0|| str.equals("null"))/*如果没题目*/{
                qtvll107.setText("");
            }else{
                qtvTitleAdd(str,qtvll107);
            }
            qtvll107.setTypeface(workmtypeface);
            /*选项*/
            mostTextpanduanAddView(json,true107,false107);/*选项*/

        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public void timu108(){
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            // Types 108 and 109 differ only in their container and in this last argument (1 here,
            // 0 for 109).
            lianxianAddView(json, basics_view_last_108,1);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void timu109(){
        try {
            JSONObject json = questions.getJSONObject(questionIndex);
            lianxianAddView(json, basics_view_last_109,0);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

	//类型110
	public void timu110() {
		// Any JSON error, such as a missing key or an index past the array, is printed and stops
		// the build at that point, leaving views only partly filled.
		try {
			// The list must be cleared before the blanks are rebuilt, or the eraser would also
			// reset cells from earlier questions.
			dianxuanAnswerTextViewList.clear();
			JSONObject jo = questions.getJSONObject(questionIndex);
			updatePlayView();
			// Questions without soundTitle leave updataSoundsUrl uncalled.
			if(!jo.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			chongzudanciAddView(jo,qtv110,qll110);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			ImageButton imageButton=new ImageButton(activity);
			imageButton.setBackgroundColor(Color.TRANSPARENT);
			imageButton.setLayoutParams(params);
			imageButton.setImageResource(R.mipmap.rubber);
			basics_view_last_110.addView(imageButton);
			//橡皮：清空所有答案
			imageButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The eraser reads the shared list at click time and resets both the shown
					// text and answertag2 of every blank in it.
					for(TextView tv:dianxuanAnswerTextViewList){
						tv.setText("");
						tv.setTag(R.id.basics_266_answertag2,"");
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型111
	public void timu111() {
		try {
			dianxuanAnswerTextViewList.clear();
			JSONObject jo = questions.getJSONObject(questionIndex);
			qivImageAddView(jo,qiv111);
			chongzudanciAddView(jo,qtv111,qll111);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			ImageButton imageButton=new ImageButton(activity);
			imageButton.setBackgroundColor(Color.TRANSPARENT);
			imageButton.setLayoutParams(params);
			imageButton.setImageResource(R.mipmap.rubber);
			basics_view_last_111.addView(imageButton);
			imageButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					for(TextView tv:dianxuanAnswerTextViewList){
						tv.setText("");
						tv.setTag(R.id.basics_266_answertag2,"");
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型112
	public void timu112() {
		try {
			JSONObject jo = questions.getJSONObject(questionIndex);
			paixuAnswerEditTextList.clear();
			qllqll112.removeAllViews();
			updatePlayView();
			if(!jo.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			paixuAnswerEditTextList.clear();
			// "☆" is not a regex metacharacter, so the title is split on the literal star.
			// Trailing empty parts are dropped.
			String[] wordTitles=jo.getString("wordTitle").split("☆");
			jo.getString("wordAnswer").split("☆");
			addWordOptionQuestionType71(qll112no1,oll112no1,qll112no2,oll112no2,wordTitles);
			paixuEditAddView(wordTitles,qllqll112,jo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型113
	public void timu113() {
		try {
			JSONObject jo = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!jo.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			qllqll113.removeAllViews();
			wenziChooseAddViewFunctiontimu(jo);
			paixuEditAddView(jo.getString("wordTitle").split("☆"),qllqll113,jo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型114
	public void timu114() {
		try {
			JSONObject jo = questions.getJSONObject(questionIndex);
			wenziChooseAddViewFunctiontimu(jo);
			qllqll114.removeAllViews();
			paixuEditAddView(jo.getString("wordTitle").split("☆"),qllqll114,jo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型115
	public void timu115() {
		try {
			dianxuanAnswerTextViewList.clear();
			JSONObject jo = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!jo.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			// The options string is split on "☆" into the choices shown for this tap-to-fill
			// question.
			dianxuanAddViewFunctiontimu(jo,jo.getString("wordTitle"),
					jo.getString("options").split("☆"),qtv115,qll115,qll115sanjiao);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型116
	public void timu116() {
		try {
			dianxuanAnswerTextViewList.clear();
			JSONObject jo = questions.getJSONObject(questionIndex);
			dianxuanAddViewFunctiontimu(jo,jo.getString("wordTitle"),
					jo.getString("options").split("☆"),qtv116,qll116,qll116sanjiao);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型117
	public void timu117() {
		try {
			dianxuanAnswerTextViewList.clear();
			JSONObject jo = questions.getJSONObject(questionIndex);
			qivImageAddView(jo,qiv117);
			dianxuanAddViewFunctiontimu(jo,jo.getString("wordTitle"),
					jo.getString("options").split("☆"),qtv117,qll117,qll117sanjiao);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型118
	public void timu118() {
		try {
			JSONObject jo;
			jo = questions.getJSONObject(questionIndex);
			qll118.removeAllViews();
			dianxuanAnswerTextViewList.clear();
			updatePlayView();
			if(!jo.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			pinxieAddView(jo,qll118);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型119
	public void timu119() {
		try {
			JSONObject jo;
			dianxuanAnswerTextViewList.clear();
			jo = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!jo.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			String[] sourcetemp2=jo.getString("wordTitle").split("☆");
			chongzujuziAddView(jo,qtv119,qll119);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params.addRule(RelativeLayout.CENTER_VERTICAL);
			ImageButton imageButton=new ImageButton(activity);
			imageButton.setBackgroundColor(Color.TRANSPARENT);
			imageButton.setLayoutParams(params);
			imageButton.setImageResource(R.mipmap.rubber);
			basics_view_last_119.addView(imageButton);
			imageButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					for(TextView tv:dianxuanAnswerTextViewList){
						tv.setText("");
						tv.setTag(R.id.basics_266_answertag2,"");
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型120
	public void timu120() {
		try {
			imageChooseShuAddView(questions.getJSONObject(questionIndex),qll120);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型121
	public void timu121() {
		try {
			JSONObject jo;
			dianxuanAnswerTextViewList.clear();
			jo = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!jo.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			// The number of answer words decides how wide the cells are, not how many there are.
			// One cell is created per "☆" part in the title.
			shouxieAddView(jo,jo.getString("wordTitle"),jo.getString("wordAnswer").split("☆"),qtv121);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//-----------------------------手写----------
	public void shouxieAddView(JSONObject o,String questionText,String[] answerWords,FlexboxLayout qtv){
		try {
			// The list is rebuilt from scratch so the eraser and answer collection only see this
			// question's blanks.
			dianxuanAnswerTextViewList.clear();
			// This throws if questionType or its id is missing, which aborts the build before any
			// answer cell is created.
			o.getJSONObject("questionType").getInt("id");
			TextView textView;
			int f = 0;
			int widthtem=0;
			int widthtemMax=0;
			//答案格宽度取答案词与序号中最宽者
			for(int i=0;i<answerWords.length;i++){
				String word=answerWords[i];
				textView = new TextView(this);
				textView.setTypeface(workmtypeface);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				textView.setText(word);
				// measure(0, 0) passes UNSPECIFIED specs, so getMeasuredWidth returns the text's
				// natural width at 18dp in workmtypeface.
				textView.measure(0, 0);
				widthtem=textView.getMeasuredWidth();
				if(widthtem>widthtemMax){
					widthtemMax=widthtem;
				}
			}
			// The labels "(1)" to "(n)" are measured as well, so a cell is never narrower than its
			// own number label, even when all answer words are short.
			for(int i=0;i<answerWords.length;i++){
				textView = new TextView(this);
				textView.setTypeface(workmtypeface);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
				textView.setText("("+(i+1)+")");
				textView.measure(0, 0);
				widthtem=textView.getMeasuredWidth();
				if(widthtem>widthtemMax){
					widthtemMax=widthtem;
				}
			}
			// Each answer cell is the widest measured width plus 20dp. For example, a widest width
			// of 60 px plus a 20dp that converts to 40 px gives cells 100 px wide.
			int widthOk=((widthtemMax>widthtemMax)?widthtemMax:widthtemMax)+dip2px(activity,20);
			qtv.setVisibility(View.VISIBLE);
			qtv.removeAllViews();
			String[] wwsplitted;
			// The title is split on single spaces. Two spaces in a row produce an empty word,
			// which is added as an empty 30dp-high TextView.
			wwsplitted=questionText.split(" ");
			String wwWord;//分割后每个词
			// Each word is handled on its own. A word holding "\n" is laid out as two parts, the
			// second starting a new row.
			for (int i = 0; i <wwsplitted.length; i++) {
				wwWord=wwsplitted[i];

				//--------qtv中问答分离
				if(wwWord.indexOf("\n")!=-1) {//分行------------------------------------
					String[] strs =  wwWord.split("\n");
					// Java's split drops trailing empty strings, so a word like "abc\n" yields one
					// piece and is skipped entirely. "\nabc" yields two pieces, the first empty.
					// Pieces after the second are never shown.
					if(strs.length>=2){//存在两行

					}else continue;
					textView = new TextView(this);
					textView.setTypeface(workmtypeface);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

					textView.setHeight(dip2px(activity,30));
					textView.setTextColor(Color.BLACK);
					// A part containing "☆" becomes a blank answer cell. Punctuation status 1 adds
					// a left punctuation view before the cell, 2 adds a right one after it, and 3
					// adds both.
					if(strs[0].indexOf("☆")!=-1){//有点走wordtext的标点策略------------------
						StringPunctuationModel stringPunctuationModel= StringPunctuationUtil.checkStringHavingPunctuationUtil(strs[0]);
						if(stringPunctuationModel.getStatus()==1||stringPunctuationModel.getStatus()==3){
							TextView qtvabc = new TextView(this);
							qtvabc.setTypeface(workmtypeface);
							qtvabc.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

							qtvabc.setHeight(dip2px(activity,30));
							qtvabc.setTextColor(Color.BLACK);
							qtvabc.setText(stringPunctuationModel.getLeftPunctuationStr());
							qtv.addView(qtvabc);
						}

						textView.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);
						textView.setWidth((int) Math.ceil(widthOk));
						textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);//文字居中对齐
						textView.setText("");
						textView.setTag("");
						textView.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								gestureBoard.setVisibility(View.VISIBLE);
								// The board's tag is set to the tapped blank, so the board always
								// refers to the blank touched last.
								gestureBoard.setTag(v);
							}
						});
						// f counts blanks across both lines and every word, so tags run
						// "qtv266no0", "qtv266no1" and so on in on-screen order.
						textView.setTag(R.id.basics_266_answertag1, "qtv266no"+f);
						dianxuanAnswerTextViewList.add(textView);
						f++;
						qtv.addView(textView);

						if(stringPunctuationModel.getStatus()==2||stringPunctuationModel.getStatus()==3){
							TextView qtvabc = new TextView(this);
							qtvabc.setTypeface(workmtypeface);
							qtvabc.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

							qtvabc.setHeight(dip2px(activity,30));
							qtvabc.setTextColor(Color.BLACK);
							qtvabc.setText(stringPunctuationModel.getRightPunctuationStr());
							qtv.addView(qtvabc);
						}
					}else{//没有点走wordtext的标点策略------------------
						textView.setText(strs[0]);
						qtv.addView(textView);
					}

					TextView tvr = new TextView(this);
					tvr.setTypeface(workmtypeface);
					FlexboxLayout.LayoutParams lpL = new FlexboxLayout.LayoutParams(
							FlexboxLayout.LayoutParams.WRAP_CONTENT, FlexboxLayout.LayoutParams.WRAP_CONTENT);
					// Wrap-before forces the second line onto a new flex row.
					lpL.setWrapBefore(true);
					tvr.setLayoutParams(lpL);
					tvr.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

					tvr.setHeight(dip2px(activity,30));
					tvr.setTextColor(Color.BLACK);
					// The second line follows the same blank and punctuation rules as the first
					// line.
					if(strs[1].indexOf("☆")!=-1){//有点走wordtext的标点策略------------------
						StringPunctuationModel stringPunctuationModel2= StringPunctuationUtil.checkStringHavingPunctuationUtil(strs[1]);
						if(stringPunctuationModel2.getStatus()==1||stringPunctuationModel2.getStatus()==3){
							TextView qtvabc = new TextView(this);
							qtvabc.setTypeface(workmtypeface);
							qtvabc.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

							qtvabc.setHeight(dip2px(activity,30));
							qtvabc.setTextColor(Color.BLACK);
							qtvabc.setText(stringPunctuationModel2.getLeftPunctuationStr());
							qtv.addView(qtvabc);
						}

						tvr.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);
						tvr.setWidth((int) Math.ceil(widthOk));
						tvr.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);//文字居中对齐
						tvr.setText("");
						tvr.setTag("");
						tvr.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								gestureBoard.setVisibility(View.VISIBLE);
								gestureBoard.setTag(v);
							}
						});
						tvr.setTag(R.id.basics_266_answertag1, "qtv266no"+f);
						dianxuanAnswerTextViewList.add(tvr);
						f++;
						qtv.addView(tvr);

						if(stringPunctuationModel2.getStatus()==2||stringPunctuationModel2.getStatus()==3){
							TextView qtvabc = new TextView(this);
							qtvabc.setTypeface(workmtypeface);
							qtvabc.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

							qtvabc.setHeight(dip2px(activity,30));
							qtvabc.setTextColor(Color.BLACK);
							qtvabc.setText(stringPunctuationModel2.getRightPunctuationStr());
							qtv.addView(qtvabc);
						}
					}else{//没有点走wordtext的标点策略------------------
						tvr.setText(strs[1]);
						qtv.addView(tvr);
					}
				}else{//不分行------------------------------------

					textView = new TextView(this);
					textView.setTypeface(workmtypeface);
					textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

					textView.setHeight(dip2px(activity,30));
					textView.setTextColor(Color.BLACK);
					// A single-line word follows the same blank and punctuation rules.
					if(wwWord.indexOf("☆")!=-1){//有点走wordtext的标点策略------------------
						StringPunctuationModel stringPunctuationModel2= StringPunctuationUtil.checkStringHavingPunctuationUtil(wwWord);
						if(stringPunctuationModel2.getStatus()==1||stringPunctuationModel2.getStatus()==3){
							TextView qtvabc = new TextView(this);
							qtvabc.setTypeface(workmtypeface);
							qtvabc.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

							qtvabc.setHeight(dip2px(activity,30));
							qtvabc.setTextColor(Color.BLACK);
							qtvabc.setText(stringPunctuationModel2.getLeftPunctuationStr());
							qtv.addView(qtvabc);
						}

						textView.setBackgroundResource(R.drawable.round_basics_work_white_little_underborder);
						textView.setWidth((int) Math.ceil(widthOk));
						textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);//文字居中对齐
						textView.setText("");
						textView.setTag("");
						textView.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								gestureBoard.setVisibility(View.VISIBLE);
								gestureBoard.setTag(v);
							}
						});
						textView.setTag(R.id.basics_266_answertag1, "qtv266no"+f);
						dianxuanAnswerTextViewList.add(textView);
						f++;
						qtv.addView(textView);

						if(stringPunctuationModel2.getStatus()==2||stringPunctuationModel2.getStatus()==3){
							TextView qtvabc = new TextView(this);
							qtvabc.setTypeface(workmtypeface);
							qtvabc.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

							qtvabc.setHeight(dip2px(activity,30));
							qtvabc.setTextColor(Color.BLACK);
							qtvabc.setText(stringPunctuationModel2.getRightPunctuationStr());
							qtv.addView(qtvabc);
						}
					}else{//没有点走wordtext的标点策略------------------
						textView.setText(wwWord);
						qtv.addView(textView);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//类型122
	public void timu122() {
		try {
			JSONObject jo;
			jo = questions.getJSONObject(questionIndex);
			wenziChooseAddViewFunctiontimu(jo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型123
	public void timu123() {
		try {
			dianxuanAnswerTextViewList.clear();
			JSONObject jo = questions.getJSONObject(questionIndex);
			qivImageAddView(jo,qiv123);
			chongzujuziAddView(jo,qtv123,qll123);
			// Unlike the other erasers, this one is not centered vertically. It is placed by a top
			// margin.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// The top margin puts the eraser roughly at mid-screen. For example, a screeHeigh of
			// 1920 with 50dp as 150 px gives 810 px. A screeHeigh of 0 gives a negative margin.
			params.setMargins(0, screeHeigh/2-dip2px(activity,50), 0, 0);
			ImageButton imageButton=new ImageButton(activity);
			imageButton.setBackgroundColor(Color.TRANSPARENT);
			imageButton.setLayoutParams(params);
			imageButton.setImageResource(R.mipmap.rubber);
			basics_view_last_123.addView(imageButton);
			imageButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					for(TextView tv:dianxuanAnswerTextViewList){
						tv.setText("");
						tv.setTag(R.id.basics_266_answertag2,"");
					}
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型124
	public void timu124() {
		try {
			JSONObject jo;
			jo = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!jo.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			qtvTitleAdd(jo.getString("wordTitle"),qtv124);
			String aasn;
			aasn=jo.getString("options");
			String[] aasnall=aasn.split("☆");
			addWordOptionQuestionType53(qll124,oll124,olld124,aasnall);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型125
	public void timu125() {
		try {
			JSONObject jo;
			jo = questions.getJSONObject(questionIndex);
			qivImageAddView(jo,qiv125);
			updatePlayView();
			if(!jo.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			wenziChooseAddViewFunctiontimu(jo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	//类型126
	public void timu126() {
		try {
			JSONObject jo;
			jo = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!jo.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			qtvTitleAdd(jo.getString("wordTitle"),qtv126);
			wenziChooseAddViewFunctiontimu(jo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型127
	public void timu127() {
		try {
			JSONObject jo;
			jo = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!jo.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			qivImageAddView(jo,qiv127);
			qtvTitleAdd(jo.getString("wordTitle"),qtv127);
			wenziChooseAddViewFunctiontimu(jo);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//类型128
	public void timu128() {
		try {
			JSONObject jo;
			jo = questions.getJSONObject(questionIndex);
			updatePlayView();
			if(!jo.isNull("soundTitle")){
				updataSoundsUrl(questionIndex);
			}
			qtvTitleAdd(jo.getString("wordTitle"),qtv128);
			panduanAddView(true128,false128);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     *  判断题
     */
    public void timu129() {
        try {
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            String wordTitle = jsonObject.getString("wordTitle");
            // A title containing ☆ splits into lead text for the scroll area and the question
            // itself. "A☆B" puts "A" in qtvll129 and "B" in qtv129; text after a second ☆ is not
            // shown.
            if (wordTitle.indexOf("☆") != -1) {
                sll129.setVisibility(View.VISIBLE);
                String[] str = wordTitle.split("☆");

                qtvTitleAdd(str[0], qtvll129);
                wordTitle = str[1];
            } else {
                // Without ☆ the lead text is cleared, so text from an earlier question is not left
                // in qtvll129.
                sll129.setVisibility(View.GONE);
                qtvll129.setText("");
            }
            qtvll129.setTypeface(workmtypeface);

            qtvTitleAdd(wordTitle, qtv129);
            panduanAddView(true129, false129);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     *  选择题
     */
    public void timu143() {
        try {
            // Emptied before the views for this question's options are built.
            dianxuanAnswerTextViewList.clear();
            JSONObject jsonObject = questions.getJSONObject(questionIndex);
            String wordTitle = jsonObject.getString("wordTitle");
            String options = jsonObject.getString("options");
            // The options field holds entries separated by ☆, one string per entry after the
            // split.
            String[] ansRight = options.split("☆");

            dianxuanAddViewFunctiontimu(jsonObject, wordTitle, ansRight,
                    qtv143, qll143, qll143sanjiao);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // 检查视频是否显示并处理屏幕切换
        if (videoView.getVisibility() == View.VISIBLE) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //全屏模式
                videoView.setFullScreen();
            } else {
                videoView.setNormalScreen();
            }
        }
    }

    /**
     * Closes the board: margin back to 0, strokes cleared, board hidden. The target text is kept.
     */
    public void clearGestureView(View view) {
        FrameLayout.LayoutParams rootLayoutRL = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
        rootLayoutRL.topMargin = 0;
        rootRl.setLayoutParams(rootLayoutRL);
        qgv25.clear();
        gestureBoard.setVisibility(View.GONE);
    }

    public void clearLastEnglishletter(View view) {
        try {
            // Deletion targets the TextView stored as the board's tag. With no tag or any other
            // tag, nothing happens.
            if (gestureBoard.getTag() == null || !(gestureBoard.getTag() instanceof TextView)) {
                return;
            }
            TextView tempTextView = (TextView) gestureBoard.getTag();
            // Empty or whitespace-only text is left unchanged.
            if (tempTextView.getText() == null || tempTextView.getText() + "" == null || tempTextView.getText().toString().trim().length() <= 0) {
                return;
            }
            // Removes one trailing char: "cat" becomes "ca". Trailing spaces count, so "ab "
            // becomes "ab".
            int length = tempTextView.getText().toString().length();
            String textViewStr = tempTextView.getText().toString().substring(0, length - 1);
            tempTextView.setText(textViewStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void recognitionResults(GestureView boardView, List<PointCloudMatchResult> pointCloudMatchResultList) {
        try {
            // Results from any other GestureView are ignored.
            if (boardView == qgv25) {

                int questionId = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
                // For type 121, a tapped candidate is appended to the target text and the board
                // stays visible, so several strokes add up. For other types, the candidate
                // replaces the text and the board is hidden.
                if (questionId == 121) {
                    buttons_ll.removeAllViews();
                    // Opaque black as an ARGB int, 0xFF000000.
                    int textblack = -16777216;
                    // Every button has weight 1, so candidates share buttons_ll equally. One
                    // LayoutParams object is reused by all of them.
                    LinearLayout.LayoutParams btnlp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    // One button per recognition result, in the order received. An empty list
                    // leaves buttons_ll empty.
                    for(int i=0;i<pointCloudMatchResultList.size();i++){
                        Button button = new Button(activity);
                        button.setLayoutParams(btnlp);
                        button.setBackgroundResource( R.drawable.border_thin);
                        button.setPadding(0,0,0,0);
                        String text = pointCloudMatchResultList.get(i).getName();
                        button.setText(text);
                        button.setAllCaps(false);
                        button.setTextColor(textblack);
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The board's tag holds the TextView being written into. Without
                                // one the tap is ignored and the candidates stay.
                                if (gestureBoard.getTag() == null || !(gestureBoard.getTag() instanceof TextView)) {
                                    return;
                                }

                                // rootRl's top margin is reset to 0 before the text is written.
                                FrameLayout.LayoutParams rootLayoutRL = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                                rootLayoutRL.topMargin = 0;
                                rootRl.setLayoutParams(rootLayoutRL);
                                TextView tempTextView = (TextView) gestureBoard.getTag();

                                tempTextView.setText((tempTextView.getText() == null ? "" : tempTextView.getText().toString()) + ((Button) v).getText());
                                buttons_ll.removeAllViews();
                                qgv25.clear();
                            }
                        });
                        buttons_ll.addView(button);
                    }
                    // Strokes are cleared once the candidates exist, so the next gesture is
                    // recognised on its own.
                    qgv25.clear();
                } else {
                    buttons_ll.removeAllViews();
                    int textblack = -16777216;
                    LinearLayout.LayoutParams btnlp = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT, 1);
                    for(int i=0;i<pointCloudMatchResultList.size();i++){
                        Button button = new Button(activity);
                        button.setLayoutParams(btnlp);
                        button.setBackgroundResource( R.drawable.border_thin);
                        button.setPadding(0,0,0,0);
                        String text = pointCloudMatchResultList.get(i).getName();
                        button.setText(text);
                        button.setAllCaps(false);
                        button.setTextColor(textblack);
                        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP,(float) dip2px(activity,6f));
                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (gestureBoard.getTag() == null || !(gestureBoard.getTag() instanceof TextView)) {
                                    return;
                                }

                                FrameLayout.LayoutParams rootLayoutRL = (FrameLayout.LayoutParams) rootRl.getLayoutParams();
                                rootLayoutRL.topMargin = 0;
                                rootRl.setLayoutParams(rootLayoutRL);
                                TextView tempTextView = (TextView) gestureBoard.getTag();

                                tempTextView.setText(((Button) v).getText());
                                buttons_ll.removeAllViews();
                                qgv25.clear();
                                gestureBoard.setVisibility(View.GONE);
                            }
                        });
                        buttons_ll.addView(button);
                    }
                    qgv25.clear();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 缩小长文字的字号，使其不超过给定宽度
     */
    private float maxTextSize(TextView textView, int maxWidth, final String text) {
        //最大文字宽度
        maxWidth = maxWidth - textView.getPaddingLeft() - textView.getPaddingRight();
        // The paddings leave no room, so the current size is returned unchanged.
        if (maxWidth <= 0) {
            //最大文字宽度小于等于0，表示不用进行文字宽度的调整
            return textView.getTextSize();
        }
        //调整最大的字体大小，先克隆原画笔,避免改变了原有的文字大小
        TextPaint paintClone = new TextPaint(textView.getPaint());
        float textSize = paintClone.getTextSize();
        // Shrinks 1px at a time until the text fits. A text 240px wide at 40px in a 200px space
        // ends at 33px, since width scales with size (240 × 33 / 40 = 198).
        while (paintClone.measureText(text) > maxWidth) {
            textSize -= 1.0f;
            paintClone.setTextSize(textSize);
        }
        // Paint sizes are in pixels, hence COMPLEX_UNIT_PX. The size is applied even when no
        // shrinking was needed.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        return textSize;
    }

    /**
     * 改变文章中选择项颜色
     */
    public void selectColor(View view){
        try{
            int thisQuestion;
            Button bt = (Button) view;
            // The button's tag picks the color: "2" blue, "3" yellow, "4" green, "5" purple,
            // anything else orange.
            String selectno = bt.getTag().toString();
            String color;
            switch (selectno) {
                case "2":
                    color = "blue";
                    break;
                case "3":
                    color = "yellow";
                    break;
                case "4":
                    color = "green";
                    break;
                case "5":
                    color = "purple";
                    break;
                default:
                    color = "orange";
                    break;
            }
            // Walks the five pairs qig801–qig805 and qtv831–qtv835. An image gets "book"+color
            // when its TextView's tag equals the chosen color, otherwise the plain "book" image.
            for (int k = 1; k <= 5; k++) {
                thisQuestion = k + 800;
                int layout = k + 830;
                int fileZoneNumber = this.getResources().getIdentifier("qig" + thisQuestion , "id", this.getPackageName());
                int fileCheckNumber = this.getResources().getIdentifier("qtv" + layout , "id", this.getPackageName());
                ImageView fileZoneId = (ImageView) this.findViewById(fileZoneNumber);
                TextView fileCheckId = (TextView) this.findViewById(fileCheckNumber);
                String thisSelected = fileCheckId.getTag().toString();
                if (thisSelected.equals(color)) {
                    fileZoneId.setImageResource(this.getResources().getIdentifier("book" + color , "mipmap", this.getPackageName()));
                } else {
                    fileZoneId.setImageResource(this.getResources().getIdentifier("book", "mipmap", this.getPackageName()));
                }
            }
            // Stored only after all five images are updated; an exception above keeps the previous
            // value.
            selected = color;
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * 按设置的答案播放录音
     */
    public void playSoundsByIndex(View view){
        // While speech is in progress, nothing is touched: no audio is closed and no index or view
        // changes.
        if(isSpeechWork || speeching){ return; }
        try{
            closeMyAudio();

            // The tapped view's tag is an index into the per-item lists (titles, texts, answers,
            // sound URLs, recordings). A non-numeric tag throws after closeMyAudio has run, and
            // the rest of the update is skipped.
            liaisonNumer = Integer.parseInt(view.getTag().toString());
            int questionId = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
            if(questionId == 99){

                // The previously tapped button goes back to blue if its item has a saved answer,
                // otherwise to the plain background. The tapped one is then set red.
                if(lastTextView != null){
                    Integer theAnswerNo = Integer.parseInt(lastTextView.getTag().toString());
                    if(mostTextAnswer.get(theAnswerNo) == null || mostTextAnswer.get(theAnswerNo).trim().equals("")){
                        lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }else{ lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue); }
                }
                lastTextView = (TextView) view;

                // Ids in this method are resolved against the package name "com.tt.education", not
                // getPackageName().
                int themeLayoutId = this.getResources().getIdentifier("qtv"+questionId+"scr", "id", "com.tt.education");
                ScrollView themeLayout = (ScrollView)findViewById(themeLayoutId);

                int tvthemeID = this.getResources().getIdentifier("qtv"+questionId, "id", "com.tt.education");
                TextView resultView = (TextView) themeLayout.findViewById(tvthemeID);
                resultView.setText(mostTextTexts.get(liaisonNumer));
                resultView.setTypeface(workmtypeface);

                resultView.setVisibility(View.VISIBLE);
                resultView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                resultView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);

                int topId;
                String thisTitle = mostTextAnswerChoose.get(liaisonNumer);
                // Choices are separated by ★ and fill at most six slots, qtv_0 to qtv_5. For
                // "x★y★z", slots 0 to 2 show and slots 3 to 5 are hidden. A slot starts orange
                // when the saved answer equals its ansOpt entry.
                String[] choose = thisTitle.split("★");
                final int finallyLength = choose.length; //存为final，供内部类访问

                for (int i = 0; i < 6; i++) {
                    topId = this.getResources().getIdentifier("qtv_"+i, "id", "com.tt.education");
                    if(i < choose.length){
                        String tvControlText = choose[i];
                        RelativeLayout layout = (RelativeLayout) themeLayout.findViewById(topId);
                        layout.setVisibility(View.VISIBLE);
                        boolean choiceIsRight = mostTextAnswer.get(liaisonNumer) != null && mostTextAnswer.get(liaisonNumer).equals(ansOpt[i]);
                        if(choiceIsRight){
                            layout.setBackgroundResource(R.drawable.round_basics_work_orange);
                        }else{
                            layout.setBackgroundResource(R.drawable.round_basics_work_grey);
                        }

                        layout.setTag(ansOpt[i]);
                        int tvID = this.getResources().getIdentifier("qtv_"+i+"_info", "id", "com.tt.education");
                        TextView tv = (TextView) themeLayout.findViewById(tvID);
                        tv.setText(tvControlText);
                        tv.setTextColor(0xFF000000);
                        tv.setTypeface(workmtypeface);

                        int tvNumberID = this.getResources().getIdentifier("qtv_"+i+"_tag", "id", "com.tt.education");
                        TextView tvNumber = (TextView) themeLayout.findViewById(tvNumberID);
                        tvNumber.setTextColor(0xFF000000);
                        tvNumber.setTypeface(workmtypeface);

                        layout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                // The listener reads the liaisonNumer field when tapped, so the
                                // choice is saved for whichever item was opened last. It greys
                                // only the first finallyLength slots, the ones made visible here,
                                // then marks the tapped slot orange and stores its tag, an ansOpt
                                // entry.
                                for (int i2 = 0; i2 < finallyLength; i2++) {
                                    int topId2 = getResources().getIdentifier("qtv_"+i2, "id", "com.tt.education");
                                    RelativeLayout assistLayout = (RelativeLayout)themeLayout.findViewById(topId2);
                                    assistLayout.setBackgroundResource(R.drawable.round_basics_work_grey);

                                    int tvID2 = getResources().getIdentifier("qtv_"+i2+"_info", "id", "com.tt.education");
                                    TextView tv2 = (TextView) themeLayout.findViewById(tvID2);
                                    tv2.setTextColor(0xFF000000);
                                    tv2.setTypeface(workmtypeface);

                                    int tvNumberID2 = getResources().getIdentifier("qtv_"+i2+"_tag", "id", "com.tt.education");
                                    TextView tvNumber2 = (TextView) themeLayout.findViewById(tvNumberID2);
                                    tvNumber2.setTextColor(0xFF000000);
                                    tvNumber2.setTypeface(workmtypeface);
                                }
                                v.setBackgroundResource(R.drawable.round_basics_work_orange);
                                mostTextAnswer.set(liaisonNumer, v.getTag().toString());
                            }
                        });
                    } else {
                        int layoutId = this.getResources().getIdentifier("qtv_"+i, "id", "com.tt.education");
                        RelativeLayout layout = (RelativeLayout) themeLayout.findViewById(layoutId);
                        layout.setVisibility(View.GONE);
                    }
                    view.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                }
            } else if(questionId == 106 || questionId == 107) {
                if(lastTextView != null){
                    Integer theAnswerNo = Integer.parseInt(lastTextView.getTag().toString());
                    if(mostTextAnswer.get(theAnswerNo) == null || mostTextAnswer.get(theAnswerNo).trim().equals("")){
                        lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }else{ lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue); }
                }
                lastTextView = (TextView) view;
                if(questionId == 107){
                    String thisTitle = mostTextTexts.get(liaisonNumer);
                    TextView submitThemeView = (TextView) findViewById(getResources().getIdentifier("qtv107", "id", "com.tt.education"));
                    submitThemeView.setText(thisTitle);

                    int problemId = this.getResources().getIdentifier("qtv"+questionId+"scr", "id", "com.tt.education");
                    ScrollView problemLayout = (ScrollView)findViewById(problemId);

                    // lastImageView must already refer to a marker view here. It is hidden before
                    // the marker for the tapped button is shown and remembered; tag "2" gives
                    // chooseno2pen.
                    lastImageView.setVisibility(View.GONE);
                    int linerId = this.getResources().getIdentifier("chooseno"+lastTextView.getTag()+"pen", "id", "com.tt.education");
                    ImageView imageView = (ImageView) problemLayout.findViewById(linerId);
                    imageView.setVisibility(View.VISIBLE);
                    lastImageView = imageView;

                    // Both icons are reset to unchosen first. A saved "A" marks the true icon, "B"
                    // marks the false icon, and any other value leaves both unchosen.
                    true107.setImageResource(R.mipmap.rightunchoose);
                    false107.setImageResource(R.mipmap.wrongunchoose);
                    if(mostTextAnswer.get(liaisonNumer) != null && !mostTextAnswer.get(liaisonNumer).trim().equals("")){
                        if(mostTextAnswer.get(liaisonNumer).equals("A")){
                            true107.setImageResource(R.mipmap.rightchoose);
                            false107.setImageResource(R.mipmap.wrongunchoose);
                        }else if(mostTextAnswer.get(liaisonNumer).equals("B")){
                            true107.setImageResource(R.mipmap.rightunchoose);
                            false107.setImageResource(R.mipmap.wrongchoose);
                        }
                    }

                }else if(questionId == 106){
                    String thisTitle = mostTextTexts.get(liaisonNumer);
                    TextView submitThemeView = (TextView) findViewById(getResources().getIdentifier("qtv106", "id", "com.tt.education"));
                    submitThemeView.setText(thisTitle);

                    int problemId = this.getResources().getIdentifier("qtv"+questionId+"scr", "id", "com.tt.education");
                    ScrollView problemLayout = (ScrollView)findViewById(problemId);

                    lastImageView.setVisibility(View.GONE);
                    int linerId = this.getResources().getIdentifier("chooseno"+lastTextView.getTag()+"pen", "id", "com.tt.education");
                    ImageView imageView = (ImageView) problemLayout.findViewById(linerId);
                    imageView.setVisibility(View.VISIBLE);
                    lastImageView = imageView;

                    true106.setImageResource(R.mipmap.rightunchoose);
                    false106.setImageResource(R.mipmap.wrongunchoose);
                    if(mostTextAnswer.get(liaisonNumer) != null && !mostTextAnswer.get(liaisonNumer).trim().equals("")){
                        if(mostTextAnswer.get(liaisonNumer).equals("A")){
                            true106.setImageResource(R.mipmap.rightchoose);
                            false106.setImageResource(R.mipmap.wrongunchoose);
                        }else if(mostTextAnswer.get(liaisonNumer).equals("B")){
                            true106.setImageResource(R.mipmap.rightunchoose);
                            false106.setImageResource(R.mipmap.wrongchoose);
                        }
                    }
                }
                view.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
            } else if(questionId == 79 || questionId == 85 || questionId == 89 || questionId == 90) {
                int problemId = this.getResources().getIdentifier("qiv"+questionId+"ll", "id", "com.tt.education");
                ScrollView problemLayout = (ScrollView)findViewById(problemId);
                if(lastTextView != null){
                    Integer theAnswerNo = Integer.parseInt(lastTextView.getTag().toString());
                    // For these types an item counts as done when it has a recording path in
                    // liaisonPlaySoundsSrc, not when mostTextAnswer holds a value.
                    if(liaisonPlaySoundsSrc.get(theAnswerNo) == null || liaisonPlaySoundsSrc.get(theAnswerNo).trim().equals("")){
                        lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg);
                    }else{ lastTextView.setBackgroundResource(R.drawable.gendu_btn_round_bg_blue); }
                }

                lastTextView = (TextView) view;
                if(questionId != 0){

                    int themeId = this.getResources().getIdentifier("qtv"+questionId+"scr", "id", "com.tt.education");
                    ScrollView themeLayout = (ScrollView)findViewById(themeId);

                    int tvthemeID2 = this.getResources().getIdentifier("qtv", "id", "com.tt.education");
                    TextView resultView = (TextView) problemLayout.findViewById(tvthemeID2);
                    //标题中被◎包围的部分显示为红色
                    if(liaisontitles.get(liaisonNumer).indexOf("◎") == -1){
                        resultView.setText(liaisontitles.get(liaisonNumer));
                    }else{
                        final String questionStr = liaisontitles.get(liaisonNumer);
                        String[] show = questionStr.split("◎");
                        String fontStr = "";
                        for (int j = 0; j < show.length; j++) {
                            if (j % 2 == 1) {
                                fontStr += "<font color='#FF0000'>" + show[j] + "</font>";
                            } else {
                                fontStr += show[j];
                            }
                        }
                        resultView.setText(Html.fromHtml(fontStr));
                    }

                    resultView.setTypeface(workmtypeface);

                    resultView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,18);
                    resultView.setVisibility(View.VISIBLE);
                    LinearLayout layout = (LinearLayout)problemLayout.findViewById(getResources().getIdentifier("qtvlltduino0", "id", "com.tt.education"));
                    layout.setVisibility(View.GONE);

                    lastImageView.setVisibility(View.GONE);
                    int linerId = this.getResources().getIdentifier("chooseno"+lastTextView.getTag()+"pen", "id", "com.tt.education");
                    ImageView imageView = (ImageView) themeLayout.findViewById(linerId);
                    imageView.setVisibility(View.VISIBLE);
                    lastImageView = imageView;
                }
                view.setBackgroundResource(R.drawable.gendu_btn_round_bg_red);
                try{
                    // With no recording, pcmPath is null and the icon shows smile1. The button is
                    // made visible only when a path exists and is never hidden here.
                    if(liaisonPlaySoundsSrc.get(liaisonNumer) == null || liaisonPlaySoundsSrc.get(liaisonNumer).trim().equals("")){
                        playMySoundsBtn.setImageResource(R.mipmap.smile1);
                        pcmPath = null;
                    }else{
                        playMySoundsBtn.setVisibility(View.VISIBLE);
                        pcmPath = liaisonPlaySoundsSrc.get(liaisonNumer);
                        playMySoundsBtn.setImageResource(R.mipmap.smile2);
                    }
                }catch(Exception e){e.printStackTrace();}
                // The item's sound is played only after all views are updated; soundsUrl keeps the
                // URL last played.
                soundsUrl = liaisonSoundsUrl.get(liaisonNumer);
                playSound(soundsUrl);
            }

        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Both drawing surfaces are cleared together.
     */
    public void clearPaintView(View view) {
        qpv29.clear();
        qpv47.clear();
    }


    @Override
    public void convertFinished(String wavPath) {
        pauseAllSounds();
        this.wavPath = wavPath;

        Log.e("声音结果：", wavPath);
        showStar = true;
        int qId = 0;
        try {
            qId = questions.getJSONObject(questionIndex).getJSONObject("questionType").getInt("id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // qId stays 0 if the question JSON lacks the type id, which routes to the general scorer.
        if (qId == 85 || qId == 79 || qId == 89 || qId == 90) {
            pingfenLianDu();
        } else if (qId == 96) {
            pingfenqingjing();
        } else {
            try {
                pingfen();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Set only after scoring, so scoring sees the previous recording's path here.
        _wavPublicFilePath = this.wavPath;
    }

    //用于连读情景的评分
    public void pingfenLianDu() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);

            JSONObject type = question.getJSONObject("questionType");

            maxStar = 0;//最大星星数量

            // wordAnswer holds one answer per segment separated by ☆, and liaisonNumer picks the
            // segment. Too few segments throws, and the catch below leaves maxStar at 0.
            double result = levenshtein(arrange(question.getString("wordAnswer").split("☆")[liaisonNumer]), arrange(resultSentence));

            int score = 0;
            if (result > 0.6) {
                score = 3;
            } else if (result > 0.2) {
                score = 2;
            } else if (result > 0.06) {
                score = 1;
            }
            if (score > maxStar) {
                maxStar = score;
            }

            //用于播放的答案
            liaisonPlaySoundsSrc.set(liaisonNumer, wavPath);
            //作业结束后上传的答案
            int currentTimes = recordTimes;

            // Linked reading keeps the best attempt per segment. The first attempt is always
            // stored, even at 0 stars. Later attempts replace it only with strictly more stars, so
            // a tie keeps the earlier recording. A recordTimes outside 1..3 leaves the upload
            // lists unchanged.
            if (currentTimes == 1) {
                //第一次答题,无论得几星都得保存，即使0星
                liaisonSoundsStar.set(liaisonNumer, maxStar);
                liaisonUploadSrc.set(liaisonNumer, wavPath);
                isOneScore = maxStar;
                isTwoScore = maxStar;
                isThreeScore = maxStar;
            } else if (currentTimes == 2) {
                //第二次答题,对比第一次答题，星星数量，星星多的保存
                if (maxStar > liaisonSoundsStar.get(liaisonNumer)) {
                    liaisonSoundsStar.set(liaisonNumer, maxStar);
                    liaisonUploadSrc.set(liaisonNumer, wavPath);
                    isOneScore = maxStar;
                    isTwoScore = maxStar;
                    isThreeScore = maxStar;
                } else {
                    // A worse retry reports the stored best, not this attempt's stars, so all
                    // three attempt scores stay equal for linked reading.
                    maxStar = liaisonSoundsStar.get(liaisonNumer).intValue();
                    isOneScore = maxStar;
                    isTwoScore = maxStar;
                    isThreeScore = maxStar;
                }
            } else if (currentTimes == 3) {
                //第三次答题,对比之前的结果，星星多的保存
                if (maxStar > liaisonSoundsStar.get(liaisonNumer)) {
                    liaisonSoundsStar.set(liaisonNumer, maxStar);
                    liaisonUploadSrc.set(liaisonNumer, wavPath);
                    isOneScore = maxStar;
                    isTwoScore = maxStar;
                    isThreeScore = maxStar;
                } else {
                    maxStar = liaisonSoundsStar.get(liaisonNumer).intValue();
                    isOneScore = maxStar;
                    isTwoScore = maxStar;
                    isThreeScore = maxStar;
                }
            }

            Log.e("****", maxStar + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void pingfenqingjing() {
        try {
            JSONObject question = questions.getJSONObject(questionIndex);

            maxStar = 0;
            List<JSONObject> questions = new ArrayList<>();
            // Unlike linked reading, the whole wordAnswer is compared here, without splitting.
            double result = levenshtein(arrange(question.getString("wordAnswer")), arrange(resultSentence));
            int score = 0;
            if (result > 0.6) {
                score = 3;
            } else if (result > 0.2) {
                score = 2;
            } else if (result > 0.06) {
                score = 1;
            }
            if (score > maxStar) {
                maxStar = score;
            }
            String setQuestions = (String)SPUtils.get("specialQuestions","");
            if (!TextUtils.isEmpty(setQuestions)&&!TextUtils.isEmpty(resultSentence)) {
                com.alibaba.fastjson.JSONArray jsonArray = (com.alibaba.fastjson.JSONArray) com.alibaba.fastjson.JSONArray.parse(setQuestions);
                for (int i = 0; i < jsonArray.size(); i++) {
                    if (question.getInt("id")==jsonArray.getIntValue(i)) {
                        // Listed ids get a random score instead of the computed one.
                        // getRandomNum(2, 4) yields 2 or 3, never 4, because the upper bound is
                        // exclusive. An empty recognition result skips this override.
                        maxStar = getRandomNum(2, 4);
                    }
                }
            }
            // Each attempt (1 to 3) keeps its own score and recording path.
            int currentTimes = recordTimes;
            if (currentTimes == 1) {
                isOneScore = maxStar;
                isOneWavPath = wavPath;
            } else if (currentTimes == 2) {
                isTwoScore = maxStar;
                isTwoWavPath = wavPath;
            } else if (currentTimes == 3) {
                isThreeScore = maxStar;
                isThreeWavPath = wavPath;
            }

            Log.e("****", maxStar + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pingfen() throws JSONException {
        JSONObject question = questions.getJSONObject(questionIndex);
        JSONObject type = question.getJSONObject("questionType");
        int typeId = type.getInt("id");

        // Only answer types 2, 5 and 6 are scored from speech. maxStar ends as the best score over
        // all candidate sounds.
        if (type.getInt("answerType") == 2 || type.getInt("answerType") == 5 || type.getInt("answerType") == 6) {
            maxStar = 0;

            List<JSONObject> questions = new ArrayList<>();
            // Type 8 scores only against the sound on the current tab.
            if (type.getInt("id") == 8) {
                questions.add(question.getJSONArray("sounds").getJSONObject(tabIndex));
            } else {
                if (type.getInt("answerType") == 5) {
                    JSONArray caiyangdan = question.getJSONArray("sounds");
                    for (int i = 0; i < caiyangdan.length(); i++) {
                        JSONObject sound = caiyangdan.getJSONObject(i);
                        questions.add(sound);
                    }
                } else {
                    JSONObject sound = question.getJSONObject("soundAnswer");
                    // This overwrites "name" inside the question JSON itself, so the sound carries
                    // the text answer.
                    sound.put("name", question.getString("wordAnswer"));
                    questions.add(sound);
                }
            }


            Log.e("95nostar", "录音识别 = " + resultSentence);
            for (JSONObject sound : questions) {
                //关键字评分
                if (question.getString("name").contains("关键字")) {
                    double result = keyWordSimilarity(sound.getString("name").split("☆"), resultSentence.toLowerCase());

                    int score = 0;
                    if (result > 0.7) {
                        score = 3;
                    } else if (result > 0.5) {
                        score = 2;
                    } else if (result > 0.2) {
                        score = 1;
                    }
                    if (score > maxStar) {
                        maxStar = score;
                    }
                } else {
                    String s = arrange(sound.getString("name"));
                    String s1 = arrange(resultSentence);

                    Log.e("字符串相似度计算2", "答案：" + sound.getString("name") + " 识别：" + resultSentence);

                    //通用评分机制 字符串相似度算法

                    float result = levenshtein(s, s1);

                    // Type 95 uses stricter thresholds. For example, 0.7 gives 2 stars here but 3
                    // stars for other types.
                    if (typeId == 95) {
                        int score = 0;
                        if (result > 0.9) {
                            score = 3;
                        } else if (result > 0.6) {
                            score = 2;
                        } else if (result > 0.3) {
                            score = 1;
                        }
                        if (score > maxStar) {
                            maxStar = score;
                        }
                    } else {
                        int score = 0;
                        if (result > 0.6) {
                            score = 3;
                        } else if (result > 0.2) {
                            score = 2;
                        } else if (result > 0.06) {
                            score = 1;
                        }
                        if (score > maxStar) {
                            maxStar = score;
                        }
                    }
                }
                String setQuestions = (String)SPUtils.get("specialQuestions","");
                if (!TextUtils.isEmpty(setQuestions)&&!TextUtils.isEmpty(resultSentence)) {
                    com.alibaba.fastjson.JSONArray jsonArray = (com.alibaba.fastjson.JSONArray) com.alibaba.fastjson.JSONArray.parse(setQuestions);
                    for (int i = 0; i < jsonArray.size(); i++) {
                        if (question.getInt("id")==jsonArray.getIntValue(i)) {
                            // Same override as in the situational scorer. It runs once per
                            // candidate sound and replaces the best score so far, so the last draw
                            // wins.
                            maxStar = getRandomNum(2, 4);
                        }
                    }
                }
            }
            int currentTimes = recordTimes;

            if (currentTimes == 1) {
                isOneScore = maxStar;
                isOneWavPath = wavPath;
            } else if (currentTimes == 2) {
                isTwoScore = maxStar;
                isTwoWavPath = wavPath;
            } else if (currentTimes == 3) {
                isThreeScore = maxStar;
                isThreeWavPath = wavPath;

            }

            Log.e("****", maxStar + "");

        } else {
            try {
                // Answer type 4, or type 3 with titleType 3, gets full stars without comparing
                // speech. Other types leave maxStar unchanged and fill no attempt slot.
                if (type.getInt("answerType") == 4 || ((type.getInt("answerType") == 3) && (type.getInt("titleType") == 3))) {
                    maxStar = 3;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a value in [min, max - 1]. When max <= min it returns 0 rather than throwing.
     */
    public static int getRandomNum(int min, int max) {
        int result = 0;
        if (max > min)
            result = new Random().nextInt(max - min) + min;

        return result;
    }

    /**
     * Lowercases, turns the listed ASCII and full-width punctuation into spaces, then halves runs
     * of spaces in one pass. Example: "Hi, Tom!" becomes "hi tom ".
     */
    public String arrange(String s) {
        return s.toLowerCase().replaceAll("[`~!@#$%^&*()+=|{}':;',\\\\[\\\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]", " ").replaceAll("  ", " ");
    }

    /**
     * Each keyword is worth 1 / keywords.length, and "..." is removed before matching. Example: 3
     * of 4 keywords found gives 0.75, which scores 3 stars. The logged contains-check does not
     * remove "...", so it can disagree with the score.
     */
    private float keyWordSimilarity(String[] keywords, String s) {
        float average = new Float(1) / new Float(keywords.length);
        float score = new Float(0);
        Log.e("字符串相似度计算-关键字", "每对一句获得的分数" + average);
        Log.e("字符串相似度计算-关键字", "我的答案" + s);
        for (String keyword : keywords) {
            Log.e("字符串相似度计算-关键字", "标准答案" + keyword.toLowerCase());
            Log.e("字符串相似度计算-关键字", "我的答案" + s + "是否包含" + keyword.toLowerCase() + "----" + (s.contains(keyword.toLowerCase()) ? "包含" : "不包含"));
            if (s.contains(keyword.replace("...", "").toLowerCase()))
                score += average;
        }
        return score;
    }


    //播放鼓励音频和动画
    public void guliAnimation(String seName) {
        Log.i("图片名", seName);
        pauseAllSounds();
        // The three praise images share one sound, and other names use a sound of the same name.
        // The image is always looked up by seName.
        if (seName.equals("good") || seName.equals("excellent") || seName.equals("great")) {
            playSound(getResources().getIdentifier("guli1", "raw", getPackageName()));
        } else {
            playSound(getResources().getIdentifier(seName, "raw", getPackageName()));
        }

        guli_iv.setImageResource(getResources().getIdentifier(seName, "mipmap", getPackageName()));
        guli_iv.setVisibility(View.VISIBLE);

        ObjectAnimator animatorX = ObjectAnimator.ofFloat(guli_iv, "scaleX", 0.3f, 1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(guli_iv, "scaleY", 0.3f, 1f);

        AnimatorSet scaleAnimatorSet = new AnimatorSet();

        scaleAnimatorSet.setDuration(500);
        scaleAnimatorSet.setInterpolator(new SpringScaleInterpolator(0.4f));

        scaleAnimatorSet.playTogether(animatorX, animatorY);
        scaleAnimatorSet.start();

        // The image hides after 1600 ms, well after the 500 ms scale-in ends. Repeated calls each
        // post their own hide.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                guli_iv.setVisibility(View.GONE);
            }
        }, 1600);
    }

    public void progressComplete() {

    }

    @Override
    public void progressEnd(CircleProgress view) {
        view.setVisibility(View.GONE);
    }


    protected void speechStart(int opt) {
        try {
            final Map<String, Object> params = new LinkedHashMap<>();
            params.put("accept-audio-volume", true);
            params.put("disable-punctuation", true);
            params.put("pid", 1737);


            params.put("decoder", 0);
            params.put("vad", "touch");
            params.put("accept-audio-data", true);
            // Recognized audio is written as PCM to pcmPath. The WAV path arrives later through
            // convertFinished.
            params.put("outfile", this.pcmPath);
            JSONObject slotData = new JSONObject();
            JSONArray jsonArray = new JSONArray();
            jsonArray.put("capital").put("apple");
            slotData.put("name", jsonArray);
            JSONArray appName = new JSONArray();
            appName.put("tree").put("on");
            slotData.put("appname", appName);
            params.put("slot-data", slotData.toString());
            // 自动检测错误
            (new AutoCheck(getApplicationContext(), new Handler() {
                public void handleMessage(Message msg) {
                    if (msg.what == 100) {
                        AutoCheck autoCheck = (AutoCheck) msg.obj;
                        synchronized (autoCheck) {
                            String message = autoCheck.obtainErrorMessage();
                            Log.e("AutoCheckMessage", message);
                        }
                    }
                }
            }, false)).checkAsr(params);
            String json;
            json = new JSONObject(params).toString();


            // The flag is static, so it spans all instances of this screen. Calling again while
            // recognition runs stops it instead of starting a second session.
            if (speeching) {//stop
                toast("正在识别中，请稍后");
                speechStop();


            } else {//start
                this.asr.send("asr.start", json, null, 0, 0);
                speeching = true;
            }
        } catch (Exception e1) {
        }

    }

    // 按返回键
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the first down event of Back is handled. This keeps a long press from stacking
        // dialogs. Returning true consumes it, so the screen closes only through the dialog's
        // confirm button.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0 && event.getAction() != KeyEvent.ACTION_UP) {
            try {
                final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
                mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                View view = LayoutInflater.from(activity)
                        .inflate(R.layout.work_basics_exit, null);

                TextView trueTv = (TextView) view.findViewById(R.id.true_work_exit);
                TextView falseTv = (TextView) view.findViewById(R.id.false_work_exit);

                trueTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                        activity.finish();
                    }
                });
                falseTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mDialog.dismiss();
                    }
                });

                mDialog.setContentView(view);
                mDialog.show();
                mDialog.setCancelable(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    /**
     * 返回按钮
     **/
    public void goBackImage(View view) {
        try {
            final Dialog mDialog = new Dialog(activity, R.style.error_dialog);
            mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View dialogView = LayoutInflater.from(activity)
                    .inflate(R.layout.work_basics_exit, null);

            TextView trueTv = (TextView) dialogView.findViewById(R.id.true_work_exit);
            TextView falseTv = (TextView) dialogView.findViewById(R.id.false_work_exit);

            trueTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                    activity.finish();
                }
            });
            falseTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mDialog.dismiss();
                }
            });

            mDialog.setContentView(dialogView);
            mDialog.show();
            mDialog.setCancelable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 网络状态不佳时提示重试
     */
    public void pingBTQisHasNerWorkModel() {
        pingDialog = new CustomDialog.Builder(activity)
                .setMessage("网络状态不佳，请稍后再继续答题？")
                .setPositiveButton("重试", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        beginWait();
                        pingDialog.dismiss();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.finish();
                    }
                }).createTwoButtonDialog();
        // The dialog is not cancelable, so the user must retry or leave the screen.
        pingDialog.setCancelable(false);
        pingDialog.show();
    }

    /**
     * 权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 matches the request code used by checkPermissions.
        if (requestCode == PERMISSON_REQUESTCODE) {
            if (!verifyPermissions(grantResults)) {
                Toast.makeText(this, "未开权限会导致功能异常", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * An empty result array counts as granted.
     */
    private boolean verifyPermissions(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private void checkPermissions(String... permissions) {
        try {
            // Runtime permissions exist only from API 23 with a target of 23 or higher. The call
            // goes through reflection, and any failure is ignored silently.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
                List<String> needRequestPermissonList = findDeniedPermissions(permissions);
                if (null != needRequestPermissonList && needRequestPermissonList.size() > 0) {
                    String[] array = needRequestPermissonList.toArray(new String[needRequestPermissonList.size()]);
                    Method method = getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});
                    method.invoke(this, array, PERMISSON_REQUESTCODE);
                }
            }
        } catch (Throwable e) {
        }
    }

    private List<String> findDeniedPermissions(String[] permissions) {
        List<String> needRequestPermissonList = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            try {
                for (String perm : permissions) {
                    Method checkSelfMethod = getClass().getMethod("checkSelfPermission", String.class);
                    Method shouldShowRequestPermissionRationaleMethod = getClass().getMethod("shouldShowRequestPermissionRationale", String.class);
                    // A permission is requested again if it is not granted or if a rationale
                    // should be shown.
                    if ((Integer) checkSelfMethod.invoke(this, perm) != PackageManager.PERMISSION_GRANTED
                            || (Boolean) shouldShowRequestPermissionRationaleMethod.invoke(this, perm)) {
                        needRequestPermissonList.add(perm);
                    }
                }
            } catch (Throwable e) {
            }
        }
        return needRequestPermissonList;
    }

}

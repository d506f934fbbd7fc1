package com.tt.education.activity.examoriented;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.google.gson.Gson;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.PermissionUtil;
import com.tt.education.utils.Tools;
import com.tt.education.view.FloatBallView;
import com.tt.education.widge.CustomPromptDescribeDialog;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ClipData;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.widget.Button;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.reflect.TypeToken;
import com.tt.education.utils.CustomerHttpClient;
import com.tt.education.utils.FunctionUtils;
import com.tt.education.widge.CustomViewPager;
import com.tt.education.widge.GetDeviceId;
import com.tt.education.widge.SingleVolleyRequestQueue;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import org.json.JSONException;
import org.json.JSONObject;

// 答题
/**
 * Answer sheet for an exam paper. isDrag picks one of two layouts: 1 loads the class paper into
 * the normal body, 2 loads a list of question ids into the drag body. The float ball for analysis
 * is shown only while a test task is in answering state.
 *
 * This activity shows an exam answer sheet in answer mode or correction mode. It tracks
 * per-question timing and scores and builds the upload map.
 *
 * Answer sheet for an exam. It keeps the submitted answers per question, builds one view per
 * question type, and tracks which questions are fully answered.
 *
 * Per-topic state is keyed by topicIndex, the topic being shown. mapManyIndex, mapTaskViewpage and
 * mapTaskIndex each hold at most one entry per topic index.
 *
 * Answer sheet screen. All per-question state below is keyed by topicIndex, so topicIndex must
 * name the current question before any builder or notify method runs.
 *
 * 答题卡activity
 */
public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Header and body views, looked up once in initUI; the back button and the two arrow buttons
     * send their clicks to onClick.
     */
    private ImageView iv_activity_exam_answer_sheet_back;
    /**
     * Row that opens the question list; it gets a click listener only in the isDrag 1 layout, so
     * tapping the counter in correction mode does nothing.
     */
    private LinearLayout ll_activity_exam_answer_sheet_unresolved_questions_num_layout;
    /**
     * Progress counter: "current/total" in isDrag 1 and the number of questions left in isDrag 2,
     * rewritten by every navigation method.
     */
    private TextView tv_activity_exam_answer_sheet_unresolved_questions_num;
    private ImageView iv_activity_exam_answer_sheet_unresolved_questions_num;
    /**
     * Shows the module name of the current question in isDrag 1; initFirstQuestion hides it in
     * isDrag 2.
     */
    private TextView tv_activity_exam_answer_sheet_title;
    /**
     * Question body container, visible only in the isDrag 1 layout.
     */
    private LinearLayout ll_activity_exam_answer_sheet_body;
    /**
     * Starts INVISIBLE because the sheet opens on index 0; lastQuestion and nextQuestion show it
     * again once topicIndex moves past 0.
     */
    private ImageView iv_activity_exam_answer_sheet_last_question;
    /**
     * Shows the submit icon on the last question and the next-arrow selector otherwise;
     * initFirstQuestion and each navigation method reset the image.
     */
    private ImageView iv_activity_exam_answer_sheet_next_question;

    /**
     * Container for correction mode; initUI shows it only when isDrag is 2 and hides the normal
     * body.
     */
    private RelativeLayout rl_activity_exam_answer_sheet_drag_body;
    /**
     * Card views of the drag layout, looked up in initUI and left public.
     */
    public CardView cardview_drag_top;
    public CardView cardview_drag_bottom;
    /**
     * Receives examAnswerSheetIndexAdapter in isDrag 1; navigation scrolls its layout manager to
     * topicIndex so the shown page follows the current question.
     */
    private RecyclerView rlv_activity_exam_answer_sheet_body;
    /**
     * Built in initFirstQuestion around mapTaskView; every navigation method calls
     * notifyItemChanged on it, so navigating before initFirstQuestion runs would hit a null
     * adapter.
     */
    private ExamAnswerSheetIndexAdapter examAnswerSheetIndexAdapter;


    /**
     * Shows the question stem as HTML in correction mode; setWebView loads it on the first
     * question, in nextJump and in the retry dialog path.
     */
    private WebView wv_activity_exam_answer_sheet_rich_textview;
    /**
     * RecyclerView that receives the index adapter when isDrag is 2.
     */
    private RecyclerView rlv_activity_exam_answer_sheet_drag_body;
    /**
     * Success image that showImageWithAnimation fades in and out after a correction reaches full
     * marks; hidden again when the fade-out ends.
     */
    private ImageView iv_activity_exam_answer_sheet_amend_success_pic;


    /**
     * Rows of the current type 7 question, rebuilt each time baseTaskFillVacancyClassification
     * runs; notifyTaskFillVacancyClassification writes the chosen answers into the row at
     * position07.
     */
    public List<TaskFillVacancyClassificationBean> listTaskFillVacancyClassificationBean;
    /**
     * Adapter over listTaskFillVacancyClassificationBean; notifyTaskFillVacancyClassification
     * null-checks it because no type 7 view may have been built yet.
     */
    public TaskFillVacancyClassificationAdapter taskFillVacancyClassificationAdapter;

    /**
     * Questions in server order; a position in this list is the same index used for topicIndex and
     * for listExamAnswerJsonBean.
     */
    List<ExamOrientedInfoBean> listExamOrientedInfoBean = new ArrayList<>();
    /**
     * Answer view per topic index; sendView replaces the entry each time a question is shown, and
     * the same map object is handed to the index adapter.
     */
    Map<Integer, View> mapTaskView = new HashMap<>();
    /**
     * Question bean per topic index, stored by sendView just before the type-specific builder
     * reads it back through topicIndex.
     */
    public Map<Integer, ExamOrientedInfoBean> mapExamOrientedInfoBean = new HashMap<>();
    /**
     * Per topic, either "1" (put by navigation) or the ttNum of the shown page (put by the
     * builders when no entry exists yet and by onPageSelected). lastQuestion puts "1" before
     * sendView, so the builder does not overwrite it; nextQuestion puts "1" after sendView,
     * replacing the ttNum the builder may have stored.
     */
    public Map<Integer, String> mapManyIndex = new HashMap<>();
    /**
     * The visible CustomViewPager of each pager-based question, stored by baseTaskLayout.
     */
    Map<Integer, ViewPager> mapTaskViewpage = new HashMap<>();
    /**
     * Progress bar of each pager-based question, stored by baseTaskLayout after the pager is
     * filled.
     */
    Map<Integer, ProgressBar> mapTaskIndex = new HashMap<>();

    public Map<Integer, String> mapScore06 = new LinkedHashMap<>();//06图片主观题
    /**
     * Type 7 dialog options: topic index, then row position, then the option list with its chosen
     * flags. baseTaskFillVacancyClassification replaces the inner map for the topic on each build.
     */
    public Map<Integer, Map<Integer, List<TaskFillVacancyClassificationDialogBean>>> mapListMapBean07 = new LinkedHashMap<>();//07主观题
    /**
     * Row of the type 7 question whose dialog was last opened; notifyTaskFillVacancyClassification
     * reads it when the dialog result comes back.
     */
    public int position07 = 0;
    /**
     * Type 8 answers per topic: one right-side id per left item, with "" for an unlinked item.
     */
    public Map<Integer, List<String>> mapListAnswer08 = new LinkedHashMap<>();//08判断题
    /**
     * Links of the current type 9 question: left label to a list of {label, isCorrect} maps.
     * baseTaskOneToManyConnections creates it anew for each build, so it only ever describes the
     * question shown last.
     */
    public Map<String, List<Map<String, Object>>> mapListAnswer09;
    /**
     * Slot contents of the current drag-sort question (types 4 and 5), null for an empty slot;
     * reassigned by each baseTaskDragSortQuestion call.
     */
    List<String> listMyAnswer04_05Str;

    /**
     * One bean per question, in listExamOrientedInfoBean order; views write answers and scores
     * straight into these beans.
     */
    public List<ExamAnswerJsonBean> listExamAnswerJsonBean;//答案上传功能，整合答案
    /**
     * Payload for all submit calls. Its "answerJson" entry holds listExamAnswerJsonBean except
     * while an upload method temporarily swaps in a list of plain maps.
     */
    public Map<String, Object> mapUploadJson;//答案上传功能，整合答案
    /**
     * Running score of each drag-sort question: drops of a correct letter add the slot's score and
     * removals subtract it.
     */
    Map<Integer, Float> score04_05 = new LinkedHashMap<>();//04单选、05多选题括号打分
    /**
     * LineMatchingView of each type 8 topic, used by its clear button to restore the view.
     */
    public Map<Integer, LineMatchingView> lineMatchingViewMap = new HashMap<>();//02连线题控件
    /**
     * Type 8 links per topic: left item id to right item id; baseTaskOneByOneConnection resets it
     * to an empty map on each build.
     */
    public Map<Integer, Map<String, String>> lineMatchingViewMapAnswer = new HashMap<>();//02连线题答案

    public Map<String, String> mapScore11 = new LinkedHashMap<>();//11打分、记录答案--填空Json格式
    public Map<String, List<String>> mapScore11_06 = new LinkedHashMap<>();//11打分、记录答案--图片主观Json格式
    public Map<String, String> mapScore11_07 = new LinkedHashMap<>();//11打分、记录答案--主观Json格式
    public Map<String, List<String>> mapScore11_08 = new LinkedHashMap<>(); //11打分、记录答案--判断
    /**
     * Type 9 links, also written by the connection callbacks through instance whenever a new link
     * is added to a non-empty list.
     */
    public Map<String, List<Map<String, Object>>> mapListAnswer11_09 = new LinkedHashMap<>();//11打分、记录答案--系统判断Json格式


    /**
     * Score strings per topic: one per answered row for type 7, and a single entry for types 9 and
     * 12.
     */
    public Map<Integer, List<String>> mapScore = new LinkedHashMap<>();//记录打分

    /**
     * Recomputed in verifySubmission as the sum of every bean's score, and restored from the cache
     * in getQuestionList.
     */
    public float totalScore = 0;//总分
    /**
     * objectiveScore of the first voList entry, passed to the completion screens; a missing or
     * zero value stops loading.
     */
    public float paperTotalScore = 0;//试卷总分
    /**
     * Read from the "isDrag" extra; any value other than 1 or 2 leaves initUI without loading
     * anything.
     */
    private int isDrag = 1;//1普通班级，2拖拽班级
    /**
     * Only the value 1 is handled by the float-ball click handlers, which then open the analysis
     * screen.
     */
    public int floatBallViewType = 1;//1-解析
    /**
     * Full mark of each topic, put by the builders when the question view is created.
     * verifySubmission reads keys 0 through size-1, and nextQuestionDrag reads the current key.
     */
    private Map<Integer, Float> mapEachMinorScore = new LinkedHashMap<>();

    /**
     * Taken from the intent and, on a cache restore, replaced with the cached "paperId".
     */
    private String paperId = "";
    private String textbookId = "";
    public String classId = "";
    /**
     * Sent as "taskId" in the payload, as "busyworkId" by temporaryStorageAnswer and as the
     * heartbeat query value.
     */
    public String taskId = "";
    /**
     * Compared against "newTask", "historyTask" and "testTask" to pick restore, submit and exit
     * behaviour.
     */
    public String isTaskType = "";
    /**
     * Compared against "1" and "2"; with testTask, "1" routes navigation through the heartbeat and
     * "2" shows the float ball.
     */
    public String busyworkStatus = "";

    /**
     * Whole-paper start and end times, formatted by getCurrentTime; verifySubmission refreshes the
     * end time and the whole duration.
     */
    private String answerQuestionsStartTime;
    private String answerQuestionsEndTime;
    /**
     * Start of the question being shown; each nextQuestion closes it and reuses the end time as
     * the next start, so per-question durations add up without gaps.
     */
    private String minorQuestionsStartTime;
    private String minorQuestionsEndTime;
    private String minorQuestionsDuration;


    /**
     * Parsed from scoreRule.paperStandard when the paper loads.
     */
    public ExamScoreRulesBean examScoreRulesBean;
    /**
     * Index of the question being shown; the builders and the per-topic maps read it at call time,
     * so it must already name the new question before sendView runs.
     */
    public int topicIndex = 0;
    /**
     * Counts corrections that reached full marks; passed as "answerAmendNum" to the
     * correction-completed screen.
     */
    private int answerAmendNum = 0;
    /**
     * Set in onCreate and cleared in onDestroy; other screens and the type 7 builder reach this
     * activity through it.
     */
    public static ExamAnswerSheetActivity instance;
    /**
     * Single thread for mesh-grid scoring, so scores of quick successive taps are computed in tap
     * order.
     */
    private final ExecutorService meshScoreExecutor = Executors.newSingleThreadExecutor();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets the layout and the static instance before initUI, because initUI starts network
        // loads whose callbacks build views that may read instance.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_answer_sheet);
        instance = this;
        initUI();
    }
    @Override
    protected void onResume() {
        // initFloatBall runs on every resume, so the click handler is registered again each time;
        // the float view is then created with the current floatBallViewType.
        super.onResume();
        //判断是否在答题状态
        if ("testTask".equals(isTaskType)&&"2".equals(busyworkStatus)){
            // Without overlay permission initFloatBall only shows the permission dialog, and
            // createFloatView still runs on the next line.
            initFloatBall();
            FloatBallView.getInstance(ExamAnswerSheetActivity.this).createFloatView(floatBallViewType);//showFloatBall
        }
    }

    @Override
    protected void onDestroy() {
        // shutdown lets tasks already queued finish but rejects new ones, so no mesh tap can be
        // scored after this point.
        super.onDestroy();
        meshScoreExecutor.shutdown();
        // Clears the static reference only when it still points here, so a newer instance created
        // meanwhile keeps its reference.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    protected void onPause() {
        // Mirrors onResume: the float ball exists only in the test answering state, so it is
        // removed only in that state.
        super.onPause();
        if ("testTask".equals(isTaskType)&&"2".equals(busyworkStatus)){
            FloatBallView.getInstance(ExamAnswerSheetActivity.this).removeFloatView();//hideFloatBall
        }
    }

    /**
     * Reads every extra from getIntent().getExtras(), which must not be null; a missing "isDrag"
     * gives getInt's default of 0, and then nothing is loaded.
     */
    public void initUI() {
        paperId = getIntent().getExtras().getString("paperId");//试卷Id
        textbookId = getIntent().getExtras().getString("textbookId");//教材id
        classId = getIntent().getExtras().getString("classId");//班级Id
        taskId = getIntent().getExtras().getString("taskId");
        isDrag = getIntent().getExtras().getInt("isDrag");
        isTaskType = getIntent().getExtras().getString("isTaskType");
        busyworkStatus = getIntent().getExtras().getString("busyworkStatus");

        iv_activity_exam_answer_sheet_back = findViewById(R.id.iv_activity_exam_answer_sheet_back);
        iv_activity_exam_answer_sheet_back.setOnClickListener(this);
        ll_activity_exam_answer_sheet_unresolved_questions_num_layout = findViewById(R.id.ll_activity_exam_answer_sheet_unresolved_questions_num_layout);
        tv_activity_exam_answer_sheet_unresolved_questions_num = findViewById(R.id.tv_activity_exam_answer_sheet_unresolved_questions_num);
        iv_activity_exam_answer_sheet_unresolved_questions_num = findViewById(R.id.iv_activity_exam_answer_sheet_unresolved_questions_num);
        tv_activity_exam_answer_sheet_title = findViewById(R.id.tv_activity_exam_answer_sheet_title);
        ll_activity_exam_answer_sheet_body = findViewById(R.id.ll_activity_exam_answer_sheet_body);
        // The assignment inside the call stores the RecyclerView in its field and passes it to
        // Tools.recLoadNoSlide in one step.
        Tools.recLoadNoSlide(this, rlv_activity_exam_answer_sheet_body = findViewById(R.id.rlv_activity_exam_answer_sheet_body), 1);
        rl_activity_exam_answer_sheet_drag_body = findViewById(R.id.rl_activity_exam_answer_sheet_drag_body);

        wv_activity_exam_answer_sheet_rich_textview = findViewById(R.id.wv_activity_exam_answer_sheet_rich_textview);
        cardview_drag_top = findViewById(R.id.cardview_drag_top);
        cardview_drag_bottom = findViewById(R.id.cardview_drag_bottom);
        // initCover attaches the drag-to-move touch handler to the R.id.body layout.
        initCover();

        Tools.recLoadNoSlide(this, rlv_activity_exam_answer_sheet_drag_body = findViewById(R.id.rlv_activity_exam_answer_sheet_drag_body), 1);
        iv_activity_exam_answer_sheet_amend_success_pic = findViewById(R.id.iv_activity_exam_answer_sheet_amend_success_pic);
        iv_activity_exam_answer_sheet_last_question = findViewById(R.id.iv_activity_exam_answer_sheet_last_question);
        iv_activity_exam_answer_sheet_last_question.setOnClickListener(this);
        // The sheet opens on index 0, so there is no previous question yet.
        iv_activity_exam_answer_sheet_last_question.setVisibility(View.INVISIBLE);
        iv_activity_exam_answer_sheet_next_question = findViewById(R.id.iv_activity_exam_answer_sheet_next_question);
        iv_activity_exam_answer_sheet_next_question.setOnClickListener(this);

        if (isDrag == 1){//普通班级
            // Only this layout lets the counter row open the question list; correction mode leaves
            // the row without a listener.
            ll_activity_exam_answer_sheet_unresolved_questions_num_layout.setOnClickListener(this);
            iv_activity_exam_answer_sheet_unresolved_questions_num.setVisibility(View.VISIBLE);
            ll_activity_exam_answer_sheet_body.setVisibility(View.VISIBLE);
            rl_activity_exam_answer_sheet_drag_body.setVisibility(View.GONE);
            // Network load of the whole paper; initFirstQuestion runs from its callback once the
            // questions are parsed.
            getQuestionList(paperId, textbookId);//班级试卷答题
        }else if (isDrag == 2){//拖拽班级
            iv_activity_exam_answer_sheet_unresolved_questions_num.setVisibility(View.GONE);
            ll_activity_exam_answer_sheet_body.setVisibility(View.GONE);
            rl_activity_exam_answer_sheet_drag_body.setVisibility(View.VISIBLE);
            // The comma-joined or otherwise formatted "questionIds" extra is sent unchanged in the
            // request body.
            getWrongQuestionList(getIntent().getExtras().getString("questionIds"));
        }

    }


    /**
     * With overlay permission it registers the float-ball click handler; without it, it shows a
     * dialog whose positive button asks for the permission with request code 1001, which
     * onActivityResult later handles.
     */
    private void initFloatBall(){
        if (!PermissionUtil.checkOverlayPermission(this)) {
            CustomPromptDescribeDialog.Builder builder = new CustomPromptDescribeDialog.Builder(this);
            builder.setMessage("授权打开“悬浮窗”权限，以便正常使用《题目解析》功能。操作步骤如下：\n1.点击“授权”按钮；\n2.在“悬浮窗”列表中找到“示例应用”，点击“打开开关”即可。");
            builder.setTitle("提示");
            builder.setPositiveButton("授权", (dialog, which) -> {
                dialog.dismiss();
                // The request code links this request to
                // PermissionUtil.handleOverlayPermissionResult in onActivityResult.
                PermissionUtil.requestOverlayPermission(this, 1001);
            });
            builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
            builder.create().show();
        } else {
            FloatBallView.getInstance(ExamAnswerSheetActivity.this).onFloatViewClick(view -> {
                // An empty question list means nothing has loaded yet, so a tap only shows a
                // toast.
                if (listExamOrientedInfoBean != null && listExamOrientedInfoBean.size() > 0) {
                    if (floatBallViewType == 1){
                        // analysisAnswerContent reads the answer of
                        // listExamOrientedInfoBean.get(topicIndex) itself; the argument only picks
                        // its branch.
                        List<Map<String, Object>> list = analysisAnswerContent(listExamOrientedInfoBean.get(topicIndex).getAnswerType());

                        Intent intent = new Intent(ExamAnswerSheetActivity.this, ProblemAnalysisDialogActivity.class);
                        intent.putExtra("answerType", listExamOrientedInfoBean.get(topicIndex).getAnswerType());
                        // The list is an ArrayList of HashMaps of strings, which can travel as a
                        // Serializable extra.
                        intent.putExtra("list_data", (Serializable) list);
                        startActivity(intent);

                        // The ball is removed while the analysis screen is open; onResume
                        // recreates it when this screen returns.
                        FloatBallView.getInstance(ExamAnswerSheetActivity.this).removeFloatView();
                    }
                } else {
                    if (floatBallViewType == 1){
                        toast("暂无数据，不能解析");
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PermissionUtil.handleOverlayPermissionResult(this, requestCode, resultCode, data, new PermissionUtil.OverlayPermissionCallback() {
            @Override
            public void onPermissionGranted() {
                FloatBallView.getInstance(ExamAnswerSheetActivity.this).onFloatViewClick(view -> {
                    if (listExamOrientedInfoBean != null && listExamOrientedInfoBean.size() > 0) {
                        if (floatBallViewType == 1){
                            List<Map<String, Object>> list = analysisAnswerContent(listExamOrientedInfoBean.get(topicIndex).getAnswerType());

                            Intent intent = new Intent(ExamAnswerSheetActivity.this, ProblemAnalysisDialogActivity.class);
                            intent.putExtra("answerType", listExamOrientedInfoBean.get(topicIndex).getAnswerType());
                            intent.putExtra("list_data", (Serializable) list);
                            startActivity(intent);

                            FloatBallView.getInstance(ExamAnswerSheetActivity.this).removeFloatView();
                        }
                    } else {
                        if (floatBallViewType == 1){
                            toast("暂无数据，不能解析");
                        }
                    }
                });
            }

            @Override
            public void onPermissionDenied() {
                toast("悬浮窗权限被拒绝，相关功能无法使用");
            }
        });
    }

    /**
     * Builds a new mapUploadJson and one blank ExamAnswerJsonBean per question, overwriting any
     * restored state. Start and end times are equal here, so wholeDuration starts as "0" until
     * verifySubmission updates it.
     */
    public void uploadJson(){
        // Starts the timing of the first question, which nextQuestion or verifySubmission closes
        // later.
        minorQuestionsStartTime = getCurrentTime();//当前时间

        answerQuestionsStartTime = getCurrentTime();//获取试卷答题时间
        answerQuestionsEndTime = answerQuestionsStartTime;


        // A new map replaces any earlier payload, including a "topicIndex" key from a cache.
        mapUploadJson = new HashMap<>();
        mapUploadJson.put("studentId", BcUtils.getStudentId());
        mapUploadJson.put("schoolId", BcUtils.getStudentInfo().getSchId());
        mapUploadJson.put("classId", classId);
        mapUploadJson.put("taskId",taskId);
        mapUploadJson.put("questionNum", listExamOrientedInfoBean.size());//题目数量
        mapUploadJson.put("beginTime", answerQuestionsStartTime);//答题开始时间
        mapUploadJson.put("endTime", answerQuestionsEndTime);//答题结束时间
        mapUploadJson.put("wholeDuration", calculateDuration(answerQuestionsStartTime,answerQuestionsEndTime));
        mapUploadJson.put("score", totalScore);//总积分
        mapUploadJson.put("recordType", classId);//试卷作答记录类型
        mapUploadJson.put("paperId", paperId);//试卷id

        listExamAnswerJsonBean = new ArrayList<>();
        for (int i = 0 ; i < listExamOrientedInfoBean.size() ; i++){
            // Placeholder detail list; initMyAnswerJson replaces it with the real answer details
            // for each handled answerType.
            List<ExamAnswerDetailBean> listExamAnswerDetailBean = new ArrayList<>();
            for (int j = 0 ; j < listExamAnswerDetailBean.size() ; j++){
                //用户作答步骤及答案
                listExamAnswerDetailBean.add(new ExamAnswerDetailBean("","",""));
            }

            //Json拼接
            ArrayList<List<ExamMyAnswerBean>> listListExamMyAnswer = new ArrayList<>();//分小题--答案

            ArrayList<ExamMyAnswerBean> listExamMyAnswer = new ArrayList<>();//没分小题--答案
            // The third argument carries the question's answerType, which isAnsweredAllMethod,
            // setAnswerForJson and eachQuestionCalculateScore switch on later.
            listExamAnswerJsonBean.add(new ExamAnswerJsonBean("","",listExamOrientedInfoBean.get(i).getAnswerType(),"","0","3","",listExamAnswerDetailBean,listExamMyAnswer,listListExamMyAnswer));
            // Needs the bean just added at index i, so it must run after the add.
            initMyAnswerJson(i);
        }

        // Puts the live bean list into the payload, so later edits to the beans appear in
        // mapUploadJson without being put again.
        mapUploadJson.put("answerJson",listExamAnswerJsonBean);
        Log.e("json","json: "+new Gson().toJson(mapUploadJson));
    }


    /**
     * Formats the current time as "yyyy-MM-dd HH:mm:ss", the pattern calculateDuration parses; a
     * new SimpleDateFormat per call means no formatter is shared.
     */
    public String getCurrentTime(){
        // 获取当前时间
        Date date = new Date(System.currentTimeMillis());
        // 格式化为年-月-日 时:分:秒
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return simpleDateFormat.format(date);
    }


    /**
     * Returns whole seconds between two "yyyy-MM-dd HH:mm:ss" strings, truncated toward zero; for
     * example 10:00:00 to 10:01:30 on the same day gives "90". A string that does not parse
     * returns "".
     */
    public String calculateDuration(String startTime, String endTime) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());

        try {
            // 解析开始时间和结束时间
            Date start = sdf.parse(startTime);
            Date end = sdf.parse(endTime);

            // 计算时间差（毫秒）
            long durationInMillis = end.getTime() - start.getTime();

            // 转换为秒
            long durationInSeconds = durationInMillis / 1000;

            // 输出结果
            System.out.println("Duration in seconds: " + durationInSeconds);

            // The result is negative if endTime is earlier than startTime; nothing clamps it.
            return String.valueOf(durationInSeconds);

        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * 初始化我的答案，按题型生成答案详情和空白作答
     */

    public void initMyAnswerJson(int position) {

        // Every field below is written on listExamAnswerJsonBean.get(position), so uploadJson must
        // have added that bean first.
        ExamOrientedInfoBean examOrientedInfoBean = listExamOrientedInfoBean.get(position);
        String questionId = examOrientedInfoBean.getQuestionId();
        String questionTypeId = examOrientedInfoBean.getQuestionTypeId();

        // The question's answer is a JSON string whose "answer" key holds a second JSON string
        // with "list", "text" or "result".
        Map answerMap = Tools.getMap(examOrientedInfoBean.getAnswer());

        String answer = answerMap.get("answer").toString().trim();//大题结构

        Map mapAnswer = Tools.getMap(answer);
        // "list" is optional; the types that loop over listAnswer need it to be present.
        List listAnswer = null;
        if (mapAnswer.get("list") != null) {
            listAnswer = Tools.getList(mapAnswer.get("list").toString().trim());
        }

        listExamAnswerJsonBean.get(position).setQuestionId(questionId);
        listExamAnswerJsonBean.get(position).setQuestionType(questionTypeId);
        List listMyAnswerList = new ArrayList<>();
        if ("1".equals(examOrientedInfoBean.getAnswerType())) {
            List listAnswerDetail = new ArrayList();
            for (int i = 0; i < listAnswer.size(); i++) {
                listAnswerDetail.add(new ExamAnswerDetailBean(
                        ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(),
                        ((Map) listAnswer.get(i)).get("text").toString().trim(), ""));
            }
            listExamAnswerJsonBean.get(position).setAnswerDetail(listAnswerDetail);
            for (int i = 0; i < listAnswer.size(); i++) {
                // When called from uploadJson, topicIndex is still 0, so every blank entry's first
                // field gets "0" there rather than the question's own index.
                listMyAnswerList.add(
                        new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -1, "",
                                new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>(), "", "", "",
                                new ArrayList<String>(), null, null, null, null)
                );
            }
            listExamAnswerJsonBean.get(position).setMyAnswerList(listMyAnswerList);

        } else if ("2".equals(examOrientedInfoBean.getAnswerType())) {
            List listAnswerDetail = new ArrayList();
            for (int i = 0; i < listAnswer.size(); i++) {
                listAnswerDetail.add(new ExamAnswerDetailBean(
                        ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(),
                        ((Map) listAnswer.get(i)).get("text").toString().trim(), ""));
            }
            listExamAnswerJsonBean.get(position).setAnswerDetail(listAnswerDetail);
            for (int i = 0; i < listAnswer.size(); i++) {
                listMyAnswerList.add(
                        new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -1, "",
                                new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>(), "", "", "",
                                new ArrayList<String>(), null, null, null, null)
                );
            }
            listExamAnswerJsonBean.get(position).setMyAnswerList(listMyAnswerList);

        } else if ("3".equals(examOrientedInfoBean.getAnswerType())) {
            List listAnswerDetail = new ArrayList();
            for (int i = 0; i < listAnswer.size(); i++) {
                listAnswerDetail.add(new ExamAnswerDetailBean(
                        ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(),
                        ((Map) listAnswer.get(i)).get("text").toString().trim(), ""));
            }
            listExamAnswerJsonBean.get(position).setAnswerDetail(listAnswerDetail);
            for (int i = 0; i < listAnswer.size(); i++) {
                listMyAnswerList.add(
                        new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -1, "",
                                new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>(), "", "", "",
                                new ArrayList<String>(), null, null, null, null)
                );
            }
            listExamAnswerJsonBean.get(position).setMyAnswerList(listMyAnswerList);

        } else if ("4".equals(examOrientedInfoBean.getAnswerType())) {
            // Types 4 and 5 take their expected text from "text" instead of "list". They are the
            // only types handed an extra empty list, which the drag-sort builder stores slot
            // answers in.
            List listAnswerDetail = new ArrayList();
            listAnswerDetail.add(new ExamAnswerDetailBean("1", mapAnswer.get("text").toString().trim(), ""));
            listExamAnswerJsonBean.get(position).setAnswerDetail(listAnswerDetail);
            listMyAnswerList.add(
                    new ExamMyAnswerBean("" + topicIndex, "1", -1, "",
                            new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>(), "", "", "",
                            new ArrayList<String>(), new ArrayList<>(), null, null, null)
            );
            listExamAnswerJsonBean.get(position).setMyAnswerList(listMyAnswerList);

        } else if ("5".equals(examOrientedInfoBean.getAnswerType())) {
            List listAnswerDetail = new ArrayList();
            listAnswerDetail.add(new ExamAnswerDetailBean("1", mapAnswer.get("text").toString().trim(), ""));
            listExamAnswerJsonBean.get(position).setAnswerDetail(listAnswerDetail);
            listMyAnswerList.add(
                    new ExamMyAnswerBean("" + topicIndex, "1", -1, "",
                            new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>(), "", "", "",
                            new ArrayList<String>(), new ArrayList<>(), null, null, null)
            );
            listExamAnswerJsonBean.get(position).setMyAnswerList(listMyAnswerList);

        } else if ("6".equals(examOrientedInfoBean.getAnswerType())) {
            List listAnswerDetail = new ArrayList();
            for (int i = 0; i < listAnswer.size(); i++) {
                listAnswerDetail.add(new ExamAnswerDetailBean(
                        ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(),
                        ((Map) listAnswer.get(i)).get("text").toString().trim(), ""));
            }
            listExamAnswerJsonBean.get(position).setAnswerDetail(listAnswerDetail);
            for (int i = 0; i < listAnswer.size(); i++) {
                // Unlike types 1 to 3, each type 6 blank entry gets "1" as its second value.
                listMyAnswerList.add(
                        new ExamMyAnswerBean("" + topicIndex, "1", -1, "",
                                new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>(), "", "", "",
                                new ArrayList<String>(), null, null, null, null)
                );
            }
            listExamAnswerJsonBean.get(position).setMyAnswerList(listMyAnswerList);

        } else if ("7".equals(examOrientedInfoBean.getAnswerType())) {
            List listAnswerDetail = new ArrayList();
            for (int i = 0; i < listAnswer.size(); i++) {
                // Type 7 numbers details by position (1, 2, 3...) rather than by the item's
                // "subQuestionNum".
                listAnswerDetail.add(new ExamAnswerDetailBean(
                        (i + 1) + "",
                        ((Map) listAnswer.get(i)).get("text").toString().trim(), ""));
            }
            listExamAnswerJsonBean.get(position).setAnswerDetail(listAnswerDetail);
            for (int i = 0; i < listAnswer.size(); i++) {
                listMyAnswerList.add(
                        new ExamMyAnswerBean("" + topicIndex, "1", -1, "",
                                new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>(), "", "", "",
                                new ArrayList<String>(), null, null, null, null)
                );
            }
            listExamAnswerJsonBean.get(position).setMyAnswerList(listMyAnswerList);

        } else if ("8".equals(examOrientedInfoBean.getAnswerType())) {
            List listAnswerDetail = new ArrayList();
            listAnswerDetail.add(new ExamAnswerDetailBean("1", mapAnswer.get("text").toString().trim(), ""));
            listExamAnswerJsonBean.get(position).setAnswerDetail(listAnswerDetail);
            listMyAnswerList.add(
                    new ExamMyAnswerBean("" + topicIndex, "1", -1, "",
                            new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>(), "", "", "",
                            new ArrayList<String>(), null, null, null, null)
            );
            listExamAnswerJsonBean.get(position).setMyAnswerList(listMyAnswerList);

        } else if ("9".equals(examOrientedInfoBean.getAnswerType())) {
            List<ExamAnswerDetailBean> listAnswerDetail = new ArrayList<>();
            listAnswerDetail.add(new ExamAnswerDetailBean("1", mapAnswer.get("text").toString().trim(), ""));
            listExamAnswerJsonBean.get(position).setAnswerDetail(listAnswerDetail);

            // Parses the answer again to reach "result", whose entries decide how many answer
            // groups this question has.
            Map answerMap1 = Tools.getMap(examOrientedInfoBean.getAnswer());
            String answer1 = answerMap1.get("answer").toString().trim();

            Map mapAnswer1 = Tools.getMap(answer1);
            String result = mapAnswer1.get("result").toString().trim();

            List<String> resultList = Tools.getListStr(result);

            //每个空一个作答列表
            List<List<String>> mListResult = new ArrayList<>();
            // One empty inner list per result entry, each later filled with the labels linked to
            // one left item; for example three result entries give three empty lists.
            for (int i = 0; i < resultList.size(); i++) {
                mListResult.add(new ArrayList<>());
            }

            listMyAnswerList.add(
                    new ExamMyAnswerBean("" + topicIndex, "1", -1, "",
                            new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>(),
                            "", "", "", new ArrayList<String>(), null, null,
                            mListResult, new LinkedHashMap<>())
            );
            listExamAnswerJsonBean.get(position).setMyAnswerList(listMyAnswerList);

        } else if ("10".equals(examOrientedInfoBean.getAnswerType())) {
            List listAnswerDetail = new ArrayList();
            for (int i = 0; i < listAnswer.size(); i++) {
                listAnswerDetail.add(new ExamAnswerDetailBean(
                        ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(),
                        ((Map) listAnswer.get(i)).get("text").toString().trim(), ""));
            }
            listExamAnswerJsonBean.get(position).setAnswerDetail(listAnswerDetail);
            for (int i = 0; i < listAnswer.size(); i++) {
                listMyAnswerList.add(
                        new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -1, "",
                                new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>(), "", "", "",
                                new ArrayList<String>(), null, null, null, null)
                );
            }
            listExamAnswerJsonBean.get(position).setMyAnswerList(listMyAnswerList);

        } else if ("11".equals(examOrientedInfoBean.getAnswerType())) {//含小题，按小题题型分别处理
            // Type 11 holds several sub-questions, each with its own answerType; every
            // sub-question adds one detail row and one inner answer list, and an unlisted sub-type
            // adds an empty inner list.
            List listAnswerDetail = new ArrayList();
            List<List<ExamMyAnswerBean>> mListListMyAnswerList = new ArrayList<>();
            for (int i = 0; i < listAnswer.size(); i++) {
                List<ExamMyAnswerBean> mListMyAnswerList = new ArrayList<>();
                String subAnswerType = ((Map) listAnswer.get(i)).get("answerType").toString().trim();
                Map mapSubAnswer = Tools.getMap(((Map) listAnswer.get(i)).get("answer").toString().trim());
                if ("1".equals(subAnswerType)) {
                    List listSubAnswer = Tools.getList(mapSubAnswer.get("list").toString().trim());
                    String text = "";
                    // Joins the texts of the sub-question's items with commas; texts "A" and "C"
                    // become "A,C".
                    for (int k = 0; k < listSubAnswer.size(); k++) {
                        if (k == (listSubAnswer.size() - 1)) {
                            text = text + ((Map) listSubAnswer.get(k)).get("text").toString().trim();
                        } else {
                            text = text + ((Map) listSubAnswer.get(k)).get("text").toString().trim() + ",";
                        }
                    }
                    //题
                    listAnswerDetail.add(new ExamAnswerDetailBean(
                            ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(), text, ""));
                    //题详情
                    List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> mListMyAnswerItemReadBean = new ArrayList<>();
                    // One item bean per option row, numbered from "0"; these hold the
                    // sub-question's per-item answers and scores.
                    for (int t = 0; t < listSubAnswer.size(); t++) {
                        mListMyAnswerItemReadBean.add(new ExamMyAnswerBean.ExamMyAnswerItemReadBean("" + t, -1, "", "0", null));
                    }
                    //存入到json
                    mListMyAnswerList.add(
                            new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -11, "",
                                    mListMyAnswerItemReadBean, "1", "", "", new ArrayList<String>(),
                                    null, null, null, null)
                    );
                } else if ("2".equals(subAnswerType)) {
                    List listSubAnswer = Tools.getList(mapSubAnswer.get("list").toString().trim());
                    String text = "";
                    for (int k = 0; k < listSubAnswer.size(); k++) {
                        if (k == (listSubAnswer.size() - 1)) {
                            text = text + ((Map) listSubAnswer.get(k)).get("text").toString().trim();
                        } else {
                            text = text + ((Map) listSubAnswer.get(k)).get("text").toString().trim() + ",";
                        }
                    }
                    //题
                    listAnswerDetail.add(new ExamAnswerDetailBean(
                            ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(), text, ""));
                    //题详情
                    List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> mListMyAnswerItemReadBean = new ArrayList<>();
                    for (int t = 0; t < listSubAnswer.size(); t++) {
                        mListMyAnswerItemReadBean.add(new ExamMyAnswerBean.ExamMyAnswerItemReadBean("" + t, -1, "", "0", null));
                    }
                    //存入到json
                    mListMyAnswerList.add(
                            new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -11, "",
                                    mListMyAnswerItemReadBean, "2", "", "", new ArrayList<String>(),
                                    null, null, null, null)

                    );
                } else if ("3".equals(subAnswerType)) {
                    List listSubAnswer = Tools.getList(mapSubAnswer.get("list").toString().trim());
                    String text = "";
                    for (int k = 0; k < listSubAnswer.size(); k++) {
                        if (k == (listSubAnswer.size() - 1)) {
                            text = text + ((Map) listSubAnswer.get(k)).get("text").toString().trim();
                        } else {
                            text = text + ((Map) listSubAnswer.get(k)).get("text").toString().trim() + ",";
                        }
                    }
                    //题
                    listAnswerDetail.add(new ExamAnswerDetailBean(
                            ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(), text, ""));
                    //题详情
                    List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> mListMyAnswerItemReadBean = new ArrayList<>();
                    for (int t = 0; t < listSubAnswer.size(); t++) {
                        mListMyAnswerItemReadBean.add(new ExamMyAnswerBean.ExamMyAnswerItemReadBean("" + t, -1, "", "0", null));
                    }
                    //存入到json
                    mListMyAnswerList.add(
                            new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -11, "",
                                    mListMyAnswerItemReadBean, "3", "", "", new ArrayList<String>(),
                                    null, null, null, null)

                    );
                } else if ("4".equals(subAnswerType)) {
                    //题
                    listAnswerDetail.add(new ExamAnswerDetailBean(
                            ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(), mapSubAnswer.get("text").toString().trim(), ""));
                    //题详情
                    List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> mListMyAnswerItemReadBean = new ArrayList<>();
                    // Sub-types 4 and 5 have a single item bean and an extra empty list, as
                    // top-level types 4 and 5 do.
                    mListMyAnswerItemReadBean.add(new ExamMyAnswerBean.ExamMyAnswerItemReadBean("0", -1, "", "0", null));

                    //存入到json
                    mListMyAnswerList.add(
                            new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -11, "",
                                    mListMyAnswerItemReadBean, "4", "", "", new ArrayList<String>(),
                                    new ArrayList<>(),
                                    null, null, null)

                    );
                } else if ("5".equals(subAnswerType)) {
                    //题
                    listAnswerDetail.add(new ExamAnswerDetailBean(
                            ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(), mapSubAnswer.get("text").toString().trim(), ""));
                    //题详情
                    List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> mListMyAnswerItemReadBean = new ArrayList<>();
                    mListMyAnswerItemReadBean.add(new ExamMyAnswerBean.ExamMyAnswerItemReadBean("0", -1, "", "0", null));

                    //存入到json
                    mListMyAnswerList.add(
                            new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -11, "",
                                    mListMyAnswerItemReadBean, "5", "", "", new ArrayList<String>(),
                                    new ArrayList<>(),
                                    null, null, null)

                    );
                } else if ("6".equals(subAnswerType)) {
                    List listSubAnswer = Tools.getList(mapSubAnswer.get("list").toString().trim());
                    // Sub-type 6 takes its detail text from "text" but still makes one item bean
                    // per "list" entry.
                    String text = mapSubAnswer.get("text").toString().trim();
                    //题
                    listAnswerDetail.add(new ExamAnswerDetailBean(
                            ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(), text, ""));
                    //题详情
                    List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> mListMyAnswerItemReadBean = new ArrayList<>();
                    for (int t = 0; t < listSubAnswer.size(); t++) {
                        mListMyAnswerItemReadBean.add(new ExamMyAnswerBean.ExamMyAnswerItemReadBean("" + t, -1, "", "0", null));
                    }
                    //存入到json
                    mListMyAnswerList.add(
                            new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -11, "",
                                    mListMyAnswerItemReadBean, "6", "", "", new ArrayList<String>(), null,
                                    new ArrayList<>(), null, null)
                    );
                } else if ("8".equals(subAnswerType)) {
                    Map map = (Map) listAnswer.get(i);
                    //题
                    listAnswerDetail.add(new ExamAnswerDetailBean(
                            ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(),
                            Tools.getMap(map.get("answer").toString().trim()).get("text").toString().trim(), ""));
                    //题详情
                    List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> mListMyAnswerItemReadBean = new ArrayList<>();
                    mListMyAnswerItemReadBean.add(new ExamMyAnswerBean.ExamMyAnswerItemReadBean("0", -1, "", "0", null));
                    //存入到json
                    mListMyAnswerList.add(
                            new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -11, "",
                                    mListMyAnswerItemReadBean, "8", "", "", new ArrayList<String>(), null, null, null, null)
                    );
                } else if ("9".equals(subAnswerType)) {
                    Map map = (Map) listAnswer.get(i);
                    //题
                    listAnswerDetail.add(new ExamAnswerDetailBean(
                            ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(),
                            Tools.getMap(map.get("answer").toString().trim()).get("text").toString().trim(), ""));
                    //题详情
                    List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> mListMyAnswerItemReadBean = new ArrayList<>();
                    mListMyAnswerItemReadBean.add(new ExamMyAnswerBean.ExamMyAnswerItemReadBean("0", -1, "", "0", null));

                    String resultFB = Tools.getMap(map.get("answer").toString().trim()).get("result").toString().trim();

                    List<String> resultList = Tools.getListStr(resultFB);

                    List<List<String>> mListResult = new ArrayList<>();
                    // One empty list per "result" entry, as for top-level type 9.
                    for (int k = 0; k < resultList.size(); k++) {
                        mListResult.add(new ArrayList<>());
                    }
                    //存入到json
                    mListMyAnswerList.add(
                            new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -11, "",
                                    mListMyAnswerItemReadBean, "9", "", "",
                                    new ArrayList<String>(), null, null, mListResult,
                                    new LinkedHashMap<>())
                    );
                } else if ("10".equals(subAnswerType)) {
                    List listSubAnswer = Tools.getList(mapSubAnswer.get("list").toString().trim());
                    String text = "";
                    for (int k = 0; k < listSubAnswer.size(); k++) {
                        if (k == (listSubAnswer.size() - 1)) {
                            text = text + ((Map) listSubAnswer.get(k)).get("text").toString().trim();
                        } else {
                            text = text + ((Map) listSubAnswer.get(k)).get("text").toString().trim() + ",";
                        }
                    }
                    //题
                    listAnswerDetail.add(new ExamAnswerDetailBean(
                            ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(), text, ""));
                    //题详情
                    List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> mListMyAnswerItemReadBean = new ArrayList<>();
                    for (int t = 0; t < listSubAnswer.size(); t++) {
                        mListMyAnswerItemReadBean.add(new ExamMyAnswerBean.ExamMyAnswerItemReadBean("" + t, -1, "", "0", null));
                    }
                    //存入到json
                    for (int a = 0; a < listSubAnswer.size(); a++) {
                        mListMyAnswerList.add(
                                new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -1, "",
                                        new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>(), "10", "", "",
                                        new ArrayList<String>(), null, null, null, null)
                        );
                    }
                } else if ("13".equals(subAnswerType)) {
                    List listSubAnswer = Tools.getList(mapSubAnswer.get("list").toString().trim());
                    String text = "";
                    for (int k = 0; k < listSubAnswer.size(); k++) {
                        if (k == (listSubAnswer.size() - 1)) {
                            text = text + ((Map) listSubAnswer.get(k)).get("text").toString().trim();
                        } else {
                            text = text + ((Map) listSubAnswer.get(k)).get("text").toString().trim() + ",";
                        }
                    }
                    //题
                    listAnswerDetail.add(new ExamAnswerDetailBean(
                            ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(), text, ""));
                    //题详情
                    List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> mListMyAnswerItemReadBean = new ArrayList<>();
                    for (int t = 0; t < listSubAnswer.size(); t++) {
                        mListMyAnswerItemReadBean.add(new ExamMyAnswerBean.ExamMyAnswerItemReadBean("" + t, -1, "", "0", null));
                    }
                    //存入到json
                    mListMyAnswerList.add(
                            new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -11, "",
                                    mListMyAnswerItemReadBean, "13", "", "", new ArrayList<String>(), null, null, null, null)
                    );
                }
                // The same detail list is set on every pass, so the bean always holds the list as
                // it grows.
                listExamAnswerJsonBean.get(position).setAnswerDetail(listAnswerDetail);
                mListListMyAnswerList.add(mListMyAnswerList);
            }
            // Type 11 answers go into listMyAnswerList; myAnswerList stays whatever uploadJson
            // gave it.
            listExamAnswerJsonBean.get(position).setListMyAnswerList(mListListMyAnswerList);


            Log.i("listExamAnswerJsonBean", listExamAnswerJsonBean.toString());
        } else if ("12".equals(examOrientedInfoBean.getAnswerType())) {
            List listAnswerDetail = new ArrayList();
            // Type 12 stores the raw "list" JSON string as its single expected answer; the mesh
            // grid later writes the student's grid as answerText.
            listAnswerDetail.add(new ExamAnswerDetailBean("1", mapAnswer.get("list").toString().trim(), ""));
            listExamAnswerJsonBean.get(position).setAnswerDetail(listAnswerDetail);
            listMyAnswerList.add(
                    new ExamMyAnswerBean("" + topicIndex, "1", -1, "",
                            new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>(), "", "", "",
                            new ArrayList<String>(), null, null, null, null)
            );

            listExamAnswerJsonBean.get(position).setMyAnswerList(listMyAnswerList);

        } else if ("13".equals(examOrientedInfoBean.getAnswerType())) {
            List listAnswerDetail = new ArrayList();
            for (int i = 0; i < listAnswer.size(); i++) {
                listAnswerDetail.add(new ExamAnswerDetailBean(
                        ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(),
                        ((Map) listAnswer.get(i)).get("text").toString().trim(), ""));
            }
            listExamAnswerJsonBean.get(position).setAnswerDetail(listAnswerDetail);
            for (int i = 0; i < listAnswer.size(); i++) {
                listMyAnswerList.add(
                        new ExamMyAnswerBean("" + topicIndex, "" + (i + 1), -1, "",
                                new ArrayList<ExamMyAnswerBean.ExamMyAnswerItemReadBean>(), "", "", "",
                                new ArrayList<String>(), null, null, null, null)
                );
            }
            listExamAnswerJsonBean.get(position).setMyAnswerList(listMyAnswerList);

        }

    }



    /**
     * 第一个题赋值，设置答题卡适配器
     */

    public void initFirstQuestion() {

        if (listExamOrientedInfoBean.size() > 0) {

            ExamOrientedInfoBean examOrientedInfoBean = listExamOrientedInfoBean.get(topicIndex);


            if (isDrag == 1) {
                // Example: index 0 of 12 questions shows "1/12".
                tv_activity_exam_answer_sheet_unresolved_questions_num.setText((topicIndex + 1) + "/"
                        + listExamOrientedInfoBean.size());
                tv_activity_exam_answer_sheet_title.setVisibility(View.VISIBLE);
                tv_activity_exam_answer_sheet_title.setText(examOrientedInfoBean.getModuleName());
            } else if (isDrag == 2) {
                // Correction mode shows how many questions are left: 5 questions at index 0 shows
                // "5".
                tv_activity_exam_answer_sheet_unresolved_questions_num.setText((listExamOrientedInfoBean.size() - topicIndex) + "");
                tv_activity_exam_answer_sheet_title.setVisibility(View.GONE);
                setWebView(listExamOrientedInfoBean.get(topicIndex).getStem());
            }

            sendView(examOrientedInfoBean);


            // The adapter keeps a reference to mapTaskView, so later sendView calls change what it
            // shows once it is notified.
            examAnswerSheetIndexAdapter = new ExamAnswerSheetIndexAdapter(mapTaskView);

            if (isDrag == 1) {
                rlv_activity_exam_answer_sheet_body.setAdapter(examAnswerSheetIndexAdapter);
            } else if (isDrag == 2) {
                rlv_activity_exam_answer_sheet_drag_body.setAdapter(examAnswerSheetIndexAdapter);
            }

        } else {
            toast("暂无数据");
        }
        // A one-question paper shows the submit icon at once, since nextQuestion on the last index
        // submits.
        if (listExamOrientedInfoBean.size() == 1) {
            iv_activity_exam_answer_sheet_next_question.setImageResource(R.mipmap.tiwen_tijiao);
        } else {
            iv_activity_exam_answer_sheet_next_question.setImageResource(R.drawable.press_next_selector);
        }
    }

    //题干图文混编加载进webView
    public void setWebView(String url) {
        WebSettings webSettings = wv_activity_exam_answer_sheet_rich_textview.getSettings();// 获取此WebView的设置的实例
        webSettings.setDefaultFontSize(15);       // 默认字号
        webSettings.setLoadWithOverviewMode(true);//将WebView缩放到概览模式，即自适应屏幕大小
        webSettings.setBuiltInZoomControls(false);// 禁止 WebView 使用其内置的变焦机制
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptEnabled(true);//必须开启JavaScript功能
        // Clears both the background colour and the background drawable's alpha so the stem sits
        // on the layout behind it.
        wv_activity_exam_answer_sheet_rich_textview.setBackgroundColor(0x00000000);//背景变透明
        wv_activity_exam_answer_sheet_rich_textview.getBackground().setAlpha(0);//背景透明
        // 向webView加载数据
        wv_activity_exam_answer_sheet_rich_textview.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
    }


    /**
     * Moves R.id.body up and down by rewriting its top margin as the finger drags. One-element
     * arrays hold the gesture state because the lambda cannot reassign captured locals.
     */
    public void initCover() {
        final int[] mLastX = new int[1];
        final int[] mLastY = new int[1];

        final int[] mTranslationY = new int[1];

        final float[] touchStartY = new float[1];
        final float[] touchCurrentY = new float[1];

        // The raw start point and original top are captured only on the first ACTION_DOWN ever, so
        // later gestures still measure from that first touch.
        final boolean[] isFirst = {true};
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.body);

        rl.setOnTouchListener((v, event) -> {

            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    if (isFirst[0]) {
                        mLastX[0] = rawX;
                        mLastY[0] = rawY;

                        touchStartY[0] = event.getY();

                        // Original top of the layout, the base for every new margin.
                        mTranslationY[0] = rl.getTop();

                        isFirst[0] = false;

                    }
                    Log.i("手势", rl.getHeight() + "");
                    break;
                case MotionEvent.ACTION_MOVE:

                    // Offsets from the first-ever touch in screen coordinates; deltaX is computed
                    // but only deltaY moves the layout.
                    int deltaX = rawX - mLastX[0];
                    int deltaY = rawY - mLastY[0];


                    touchCurrentY[0] = event.getY();


                    // event.getY() is relative to the moving view, so direction is judged by where
                    // the finger sits inside it compared with the first touch.
                    if (touchCurrentY[0] > touchStartY[0]) {
                        //下滑
                        Log.d("滑动", "下滑" + (mTranslationY[0] + deltaY) + "必须大于" + mTranslationY[0]);
                        // Downward finger motion is applied only while deltaY is negative: both
                        // checks return early for deltaY >= 0, so the layout cannot move below its
                        // original top.
                        if (deltaY >= mTranslationY[0]) {
                            return true;
                        }
                        if ((mTranslationY[0] + deltaY) >= mTranslationY[0]) {
                            return true;
                        }
                        // 定义一个LayoutParams，按照需求设置好left, top, right, bottom
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        // Example: original top 200 and deltaY -50 give a top margin of 150. The
                        // new WRAP_CONTENT params carry only this margin and replace the layout's
                        // previous params.
                        params.setMargins(0, (int) (mTranslationY[0] + deltaY), 0, 0);
                        //重新放置该子View的位置
                        rl.setLayoutParams(params);


                    } else {
                        //上滑
                        Log.d("滑动", "上滑" + (+mTranslationY[0] + deltaY));
                        if (deltaY >= mTranslationY[0]) {
                            return true;
                        }
                        // Upward motion is applied only while the new top stays above 0: top 200
                        // with deltaY -250 would be -50 and is ignored.
                        if ((mTranslationY[0] + deltaY) > 0) {
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                                    RelativeLayout.LayoutParams.WRAP_CONTENT);
                            params.setMargins(0, (int) (mTranslationY[0] + deltaY), 0, 0);
                            //重新放置该子View的位置
                            rl.setLayoutParams(params);
                        }

                    }

                    break;
                case MotionEvent.ACTION_UP:

                    break;
            }
            // Returning true consumes every event, so the layout receives the whole gesture,
            // including MOVE and UP.
            return true;


        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity_exam_answer_sheet_back://返回
                // Each branch first drops a second tap that comes too soon after the previous one.
                if (FunctionUtils.isFastDoubleClick()) {
                    return;
                }
                if (isDrag == 1) {
                    // The ball is removed while the exit dialog is open; its "continue" button
                    // recreates it.
                    if ("testTask".equals(isTaskType) && "2".equals(busyworkStatus)) {
                        //考试任务时移除悬浮球
                        FloatBallView.getInstance(ExamAnswerSheetActivity.this).removeFloatView();
                    }
                    // Index 1 is the exit-task dialog; its left button stores, submits or finishes
                    // depending on the task type.
                    showCustomDialog("温馨提示", "确认中途退出任务吗，将不记录成绩", "确认退出", "继续作答", 1);

                } else if (isDrag == 2) {
                    // Index 5 is the exit-correction dialog, whose left button finishes the
                    // screen.
                    showCustomDialog("温馨提示", "确认退出订正吗？", "确认退出", "继续作答", 5);
                }
                break;
            case R.id.tv_activity_exam_answer_sheet_unresolved_questions_num://查看题目列表
            case R.id.ll_activity_exam_answer_sheet_unresolved_questions_num_layout:
                if (FunctionUtils.isFastDoubleClick()) {
                    return;
                }
                // Refreshes the current question's isAnsweredAll flag so the list screen shows
                // up-to-date status.
                isAnsweredAllMethod(topicIndex);//整体全部作答，做判断
                // Needs "answerJson" to hold the bean list at this moment; the upload methods swap
                // it back right after queueing their requests.
                String question = ((ExamAnswerJsonBean) ((List) mapUploadJson.get("answerJson")).get(topicIndex)).getQuestionId();
                Intent intent = new Intent(ExamAnswerSheetActivity.this, ExamOrientedQuestionListDialogActivity.class);
                intent.putExtra("questionId", question);
                intent.putExtra("paperId", paperId);
                intent.putExtra("textbookId", textbookId);
                intent.putExtra("isTaskType", isTaskType);
                startActivity(intent);
                break;
            case R.id.iv_activity_exam_answer_sheet_last_question://上一题
                if (FunctionUtils.isFastDoubleClick()) {
                    return;
                }
                // In test answering state "1" the server is asked whether time is up; getHeartBeat
                // then calls lastQuestion only when it is not.
                if ("testTask".equals(isTaskType) && "1".equals(busyworkStatus)) {
                    getHeartBeat("last");
                } else {
                    lastQuestion();
                }
                break;
            case R.id.iv_activity_exam_answer_sheet_next_question://下一题
                if (FunctionUtils.isFastDoubleClick()) {
                    return;
                }
                if (isDrag == 1) {
                    if ("testTask".equals(isTaskType) && "1".equals(busyworkStatus)) {
                        // On the last question the heartbeat call gets "", and a positive reply
                        // opens the question list instead of moving.
                        if (listExamOrientedInfoBean.size() == topicIndex + 1) {
                            getHeartBeat("");
                        } else {
                            getHeartBeat("next");
                        }
                    } else {
                        nextQuestion();
                    }

                } else if (isDrag == 2) {
                    // Correction mode goes through scoring before moving on.
                    nextQuestionDrag();
                }
                break;
        }
    }


    //上一题
    public void lastQuestion() {
        topicIndex = --topicIndex;
        //将当前的下标及其他已经滑倒的下标保存进一个集合中
        mapManyIndex.put(topicIndex, "1");
        //当前题目下标已经是0的时候上一题按钮不显示
        if (topicIndex == 0) {
            iv_activity_exam_answer_sheet_last_question.setVisibility(View.INVISIBLE);
        } else {
            iv_activity_exam_answer_sheet_last_question.setVisibility(View.VISIBLE);
        }
        //小题进度的更新
        if (isDrag == 1) {
            tv_activity_exam_answer_sheet_unresolved_questions_num.setText((topicIndex + 1) + "/" + listExamOrientedInfoBean.size());
        } else if (isDrag == 2) {
            tv_activity_exam_answer_sheet_unresolved_questions_num.setText(String.valueOf(listExamOrientedInfoBean.size() - topicIndex));
        }
        // Leaving the last question turns the submit icon back into the next arrow.
        if (topicIndex < listExamOrientedInfoBean.size() - 1) {
            iv_activity_exam_answer_sheet_next_question.setImageResource(R.drawable.press_next_selector);
        }
        ExamOrientedInfoBean examOrientedInfoBean = listExamOrientedInfoBean.get(topicIndex);
        //试卷标题
        tv_activity_exam_answer_sheet_title.setText(examOrientedInfoBean.getModuleName());
        //答案试图的切换
        sendView(examOrientedInfoBean);

        //recycleView此时滑动到当前所在的位置
        if (isDrag == 1) {
            rlv_activity_exam_answer_sheet_body.getLayoutManager().scrollToPosition(topicIndex);
        } else if (isDrag == 2) {
            rlv_activity_exam_answer_sheet_drag_body.getLayoutManager().scrollToPosition(topicIndex);
        }
        examAnswerSheetIndexAdapter.notifyItemChanged(topicIndex);
    }


    //下一题
    public void nextQuestion() {
        if (listExamOrientedInfoBean.size() <= 0) {
            return;
        }
        if (topicIndex == listExamOrientedInfoBean.size() - 1) { //最后一题，按钮变成提交
            //下一题按钮变成提交
            if (listExamOrientedInfoBean.size() == 1) {
                iv_activity_exam_answer_sheet_last_question.setVisibility(View.INVISIBLE);
            } else {
                if (isDrag == 1) {
                    iv_activity_exam_answer_sheet_last_question.setVisibility(View.VISIBLE);
                } else if (isDrag == 2) {
                    iv_activity_exam_answer_sheet_last_question.setVisibility(View.INVISIBLE);
                }
            }
            iv_activity_exam_answer_sheet_next_question.setImageResource(R.mipmap.tiwen_tijiao);
            // Totals the scores and updates the payload's end time before the list screen can
            // submit.
            verifySubmission();
            if ("testTask".equals(isTaskType) && "1".equals(busyworkStatus)) {
                getHeartBeat("");
            } else {
                // The list screen identifies the current question by its questionId from the
                // payload's bean list.
                String question = ((ExamAnswerJsonBean) ((List) mapUploadJson.get("answerJson")).get(topicIndex)).getQuestionId();
                Intent intent = new Intent(ExamAnswerSheetActivity.this, ExamOrientedQuestionListDialogActivity.class);
                intent.putExtra("questionId", question);
                intent.putExtra("paperId", paperId);
                intent.putExtra("textbookId", textbookId);
                intent.putExtra("isTaskType", isTaskType);
                startActivity(intent);
            }
            return;
        }
        //每道小题的结束时间
        minorQuestionsEndTime = getCurrentTime();
        // Example: a start of 10:00:00 and an end of 10:00:45 give "45" seconds for this question.
        minorQuestionsDuration = calculateDuration(minorQuestionsStartTime, minorQuestionsEndTime);
        listExamAnswerJsonBean.get(topicIndex).setDuration(minorQuestionsDuration);
        minorQuestionsStartTime = minorQuestionsEndTime;
        // Refreshes the answered flag of the question being left, before topicIndex moves.
        isAnsweredAllMethod(topicIndex);
        //下标后移
        topicIndex = ++topicIndex;
        //小题进度的更新
        if (isDrag == 1) {
            tv_activity_exam_answer_sheet_unresolved_questions_num.setText((topicIndex + 1) + "/" + listExamOrientedInfoBean.size());
            iv_activity_exam_answer_sheet_last_question.setVisibility(View.VISIBLE);
        } else if (isDrag == 2) {
            // Correction mode counts down: 5 questions at new index 2 show "3".
            tv_activity_exam_answer_sheet_unresolved_questions_num.setText(String.valueOf(listExamOrientedInfoBean.size() - topicIndex));
            iv_activity_exam_answer_sheet_last_question.setVisibility(View.INVISIBLE);
        }
        //如果下标滑到最后一题，则按钮变成提交
        if (topicIndex == listExamOrientedInfoBean.size() - 1) {
            iv_activity_exam_answer_sheet_next_question.setImageResource(R.mipmap.tiwen_tijiao);
        } else {
            iv_activity_exam_answer_sheet_next_question.setImageResource(R.drawable.press_next_selector);
        }
        ExamOrientedInfoBean examOrientedInfoBean = listExamOrientedInfoBean.get(topicIndex);
        //试卷标题
        tv_activity_exam_answer_sheet_title.setText(examOrientedInfoBean.getModuleName());
        //答案试图的切换
        sendView(examOrientedInfoBean);
        //recycleView此时滑动到当前所在的位置
        if (isDrag == 1) {
            rlv_activity_exam_answer_sheet_body.getLayoutManager().scrollToPosition(topicIndex);
        } else if (isDrag == 2) {
            rlv_activity_exam_answer_sheet_drag_body.getLayoutManager().scrollToPosition(topicIndex);
        }
        // Put after sendView, so it replaces any ttNum the builder stored for this index.
        mapManyIndex.put(topicIndex, "1");
        examAnswerSheetIndexAdapter.notifyItemChanged(topicIndex);
    }

    //提交试卷前判断是否全部作答
    public void verifySubmission() {
        //每道小题的结束时间,先计算当前题目的结束时间
        minorQuestionsEndTime = getCurrentTime();
        minorQuestionsDuration = calculateDuration(minorQuestionsStartTime, minorQuestionsEndTime);
        listExamAnswerJsonBean.get(topicIndex).setDuration(minorQuestionsDuration);
        isAnsweredAllMethod(topicIndex);
        //此时检查list集合判断是否全部作答
        eachQuestionCalculateScore();
        setAnswerForJson();
        //计算总分
        if (listExamOrientedInfoBean.size() > 0) {
            totalScore = 0;
            // Walks mapEachMinorScore keys 0 through size-1; only questions whose view was built
            // have a full mark stored.
            for (int i = 0; i < mapEachMinorScore.size(); i++) {
                float mapScore = mapEachMinorScore.get(i);
                // An empty score counts as 0.
                float score = Float.parseFloat("".equals(listExamAnswerJsonBean.get(i).getScore()) ? "0" : listExamAnswerJsonBean.get(i).getScore());
                String str = "";
                // Stops at the first filled answerText and marks "2", to be refined by the score
                // comparison below; if every answerText is empty the question stays "3".
                for (int j = 0; j < listExamAnswerJsonBean.get(i).getAnswerDetail().size(); j++) {
                    if (!"".equals(listExamAnswerJsonBean.get(i).getAnswerDetail().get(j).getAnswerText())) {
                        listExamAnswerJsonBean.get(i).setIsWrong("2");
                        str = "2";
                        break;
                    } else {
                        str = "3";
                    }
                }
                if ("3".equals(str)) {
                    listExamAnswerJsonBean.get(i).setIsWrong("3");
                } else {
                    // Example: full mark 5 and score 2.5 compare "5.0" with "2.5"; the full mark
                    // is greater and the score is not 0, so isWrong is "2". A score of 0 gives
                    // "1".
                    if (floatRetainsOneDecimalPlace(mapScore).equals(floatRetainsOneDecimalPlace(score))) {
                        listExamAnswerJsonBean.get(i).setIsWrong("0");
                    } else if (Float.parseFloat(floatRetainsOneDecimalPlace(mapScore)) > Float.parseFloat(floatRetainsOneDecimalPlace(score))) {
                        if (Float.parseFloat(floatRetainsOneDecimalPlace(score)) == 0) {
                            listExamAnswerJsonBean.get(i).setIsWrong("1");
                        } else {
                            listExamAnswerJsonBean.get(i).setIsWrong("2");
                        }
                    }
                }
                // Unanswered questions add their score too, which eachQuestionCalculateScore has
                // already set from their empty myScore values.
                totalScore = totalScore + score;
                Log.i("得分", "得分" + totalScore);
            }
            mapUploadJson.put("score", totalScore);
            answerQuestionsEndTime = getCurrentTime();
            mapUploadJson.put("endTime", answerQuestionsEndTime);
            mapUploadJson.put("wholeDuration", calculateDuration(answerQuestionsStartTime, answerQuestionsEndTime));

            Log.i("已经是最后一题了", "得分" + totalScore);
        }
    }


    //下一题订正
    public void nextQuestionDrag() {
        if (listExamOrientedInfoBean.size() <= 0) {
            return;
        }

        // Scores must be current before the comparison below reads this question's score.
        eachQuestionCalculateScore();
        if (topicIndex == listExamOrientedInfoBean.size() - 1) {
            //下一题按钮变成提交
            if (listExamOrientedInfoBean.size() == 1) {
                // 只有1道题时，隐藏前一题按钮
                iv_activity_exam_answer_sheet_last_question.setVisibility(View.INVISIBLE);
            } else {
                // 有多道题时，根据isDrag的值控制前一题按钮的显示与隐藏
                if (isDrag == 1) {
                    iv_activity_exam_answer_sheet_last_question.setVisibility(View.VISIBLE);
                } else if (isDrag == 2) {
                    iv_activity_exam_answer_sheet_last_question.setVisibility(View.INVISIBLE);
                }
            }
            iv_activity_exam_answer_sheet_next_question.setImageResource(R.mipmap.tiwen_tijiao);
            // Needs the full mark that the question's builder stored when its view was created.
            float mapScore = mapEachMinorScore.get(topicIndex);
            float score = Float.parseFloat("".equals(listExamAnswerJsonBean.get(topicIndex).getScore()) ? "0" : listExamAnswerJsonBean.get(topicIndex).getScore());
            if (floatRetainsOneDecimalPlace(mapScore).equals(floatRetainsOneDecimalPlace(score))) {
                answerAmendNum++;
                // Mode 2 opens the correction-completed screen instead of moving to a next
                // question.
                showImageWithAnimation(2);

            } else {
                showCustomDialog("订正失败，请选择", "", "完成", "重新作答", 4);
            }
            return;
        }

        float mapScore = mapEachMinorScore.get(topicIndex);
        float score = Float.parseFloat("".equals(listExamAnswerJsonBean.get(topicIndex).getScore()) ? "0" : listExamAnswerJsonBean.get(topicIndex).getScore());
        if (floatRetainsOneDecimalPlace(mapScore).equals(floatRetainsOneDecimalPlace(score))) {
            answerAmendNum++;
            showImageWithAnimation(1);
        } else {
            showCustomDialog("订正失败，请选择", "", "下一题", "重新作答", 3);
        }

    }

    //设置跳转
    private void showImageWithAnimation(int i) {
        Animation fadeInAnimation = AnimationUtils.loadAnimation(ExamAnswerSheetActivity.this, R.anim.image_fade_in);
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(ExamAnswerSheetActivity.this, R.anim.image_fade_out);

        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Reads topicIndex before nextJump moves it, so the question reported is the one
                // just corrected.
                updateWrongQuestionRecommend(BcUtils.getStudentId(), BcUtils.getStudentInfo().getSchId(), listExamOrientedInfoBean.get(topicIndex).getQuestionId());
                if (i == 1) {
                    nextJump();
                } else if (i == 2) {
                    Intent intent = new Intent(ExamAnswerSheetActivity.this, ExamOrientedAnswerAmendCompletedActivity.class);
                    intent.putExtra("answerAmendNum", answerAmendNum);
                    startActivity(intent);
                }

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                iv_activity_exam_answer_sheet_amend_success_pic.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        iv_activity_exam_answer_sheet_amend_success_pic.setImageResource(R.mipmap.amend_success_pic);
        iv_activity_exam_answer_sheet_amend_success_pic.setVisibility(View.VISIBLE);
        iv_activity_exam_answer_sheet_amend_success_pic.startAnimation(fadeInAnimation);

        // Handler() with no looper argument posts to the calling thread's looper, here the main
        // thread.
        new Handler().postDelayed(() -> iv_activity_exam_answer_sheet_amend_success_pic.startAnimation(fadeOutAnimation), 1600);
    }

    //下一题订正调转
    public void nextJump() {
        //下标后移
        topicIndex = ++topicIndex;
        //小题进度的更新
        if (isDrag == 1) {
            tv_activity_exam_answer_sheet_unresolved_questions_num.setText((topicIndex + 1) + "/" + listExamOrientedInfoBean.size());
            iv_activity_exam_answer_sheet_last_question.setVisibility(View.VISIBLE);
        } else if (isDrag == 2) {
            tv_activity_exam_answer_sheet_unresolved_questions_num.setText(String.valueOf(listExamOrientedInfoBean.size() - topicIndex));
            iv_activity_exam_answer_sheet_last_question.setVisibility(View.INVISIBLE);
        }
        //如果下标滑到最后一题，则按钮变成提交
        if (topicIndex == listExamOrientedInfoBean.size() - 1) {
            iv_activity_exam_answer_sheet_next_question.setImageResource(R.mipmap.tiwen_tijiao);
        } else {
            iv_activity_exam_answer_sheet_next_question.setImageResource(R.drawable.press_next_selector);
        }
        ExamOrientedInfoBean examOrientedInfoBean = listExamOrientedInfoBean.get(topicIndex);
        //小题题干的展示
        setWebView(examOrientedInfoBean.getStem());
        //答案试图的切换
        sendView(examOrientedInfoBean);
        //recycleView此时滑动到当前所在的位置
        if (isDrag == 1) {
            rlv_activity_exam_answer_sheet_body.getLayoutManager().scrollToPosition(topicIndex);
        } else if (isDrag == 2) {
            rlv_activity_exam_answer_sheet_drag_body.getLayoutManager().scrollToPosition(topicIndex);
        }
        mapManyIndex.put(topicIndex, "1");
        examAnswerSheetIndexAdapter.notifyItemChanged(topicIndex);
    }

    //指定要滑向的小题
    public void setScrollToPosition(String questionId) {
        int position = 0;
        int targetIndex = 0;
        List<ExamAnswerJsonBean> list = (List<ExamAnswerJsonBean>) mapUploadJson.get("answerJson");
        for (int i = 0; i < list.size(); i++) {
            ExamAnswerJsonBean answerJsonBean = list.get(i);
            if (questionId.equals(answerJsonBean.getQuestionId())) {
                targetIndex = i;
                break;
            }
        }
        if (targetIndex > topicIndex) {
            position = targetIndex - topicIndex;
            for (int i = 0; i < position; i++) {
                nextQuestion();
            }
        } else if (targetIndex < topicIndex) {
            position = topicIndex - targetIndex;
            for (int i = 0; i < position; i++) {
                lastQuestion();
            }
        }

    }



    /**
     * @Description 用来判断该题目是否已经作答完毕
     */
    public void isAnsweredAllMethod(int i) {
        if (listExamAnswerJsonBean != null && listExamAnswerJsonBean.size() > 0) {
             List<ExamMyAnswerBean> listAnswer = listExamAnswerJsonBean.get(i).getMyAnswerList();


            String answerType = listExamAnswerJsonBean.get(i).getAnswerType();
            switch (answerType == null ? "" : answerType) {
                case "1":
                    for (int j = 0; j < listAnswer.size(); j++) {
                        if ("".equals(listAnswer.get(j).getMyAnswer())) {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                            break;
                        } else {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                        }
                    }
                    break;
                case "2":
                    for (int j = 0; j < listAnswer.size(); j++) {
                        if ("".equals(listAnswer.get(j).getMyAnswer())) {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                            break;
                        } else {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                        }
                    }
                    break;
                case "3":
                    for (int j = 0; j < listAnswer.size(); j++) {
                        if ("".equals(listAnswer.get(j).getMyAnswer())) {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                            break;
                        } else {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                        }
                    }
                    break;
                case "4":
                    // Types 4 and 5 test the slot list: any null slot means unanswered; a missing
                    // or empty slot list leaves the flag as it was.
                    List<String> answer04_05 = listAnswer.get(0).getListBottom04_05();
                    if (answer04_05 != null && answer04_05.size() > 0){
                        for (int j = 0; j < answer04_05.size(); j++) {
                            if (answer04_05.get(j) == null) {
                                listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                break;
                            } else {
                                listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                            }
                        }
                    }
                    break;
                case "5":
                    List<String> answer04_05_5 = listAnswer.get(0).getListBottom04_05();
                    if (answer04_05_5 != null && answer04_05_5.size() > 0){
                        for (int j = 0; j < answer04_05_5.size(); j++) {
                            if (answer04_05_5.get(j) == null) {
                                listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                break;
                            } else {
                                listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                            }
                        }
                    }
                    break;
                case "6":
                    for (int j = 0; j < listAnswer.size(); j++) {
                        if ("".equals(listAnswer.get(j).getMyAnswer())) {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                            break;
                        } else {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                        }
                    }
                    break;
                case "7":
                    for (int j = 0; j < listAnswer.size(); j++) {
                        if ("".equals(listAnswer.get(j).getMyAnswer())) {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                            break;
                        } else {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                        }
                    }
                    break;
                case "8":
                    // Types 8 and 9 count as answered when either the answer text or the score is
                    // non-empty.
                    if ("".equals(listExamAnswerJsonBean.get(i).getMyAnswerList().get(0).getMyAnswer()) && "".equals(listExamAnswerJsonBean.get(i).getMyAnswerList().get(0).getMyScore())) {
                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                    } else {
                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                    }
                    break;
                case "9":
                    if ("".equals(listExamAnswerJsonBean.get(i).getMyAnswerList().get(0).getMyAnswer()) && "".equals(listExamAnswerJsonBean.get(i).getMyAnswerList().get(0).getMyScore())) {
                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                    } else {
                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                    }
                    break;
                case "10":
                    for (int j = 0; j < listAnswer.size(); j++) {
                        String str001 = listAnswer.get(j).getMyAnswer();
                        String str002 = listAnswer.get(j).getInputText10();
                        // Type 10 needs both the answer and the extra input of every entry to be
                        // non-empty.
                        if ("".equals(str001) || "".equals(str002)) {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                            break;
                        } else {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                        }
                    }
                    break;
                case "12":
                    for (int j = 0; j < listAnswer.size(); j++) {
                        if ("".equals(listAnswer.get(j).getMyAnswer())) {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                            break;
                        } else {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                        }
                    }
                    break;
                case "13":
                    for (int j = 0; j < listAnswer.size(); j++) {
                        if ("".equals(listAnswer.get(j).getMyAnswer())) {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                            break;
                        } else {
                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                        }
                    }
                    break;
                case "11":
                    // Checks each sub-question through its first entry, whose answerType11 picks
                    // the rule; the outer loop stops at the first sub-question that sets "0".
                    List<List<ExamMyAnswerBean>> listAnswer2D = listExamAnswerJsonBean.get(i).getListMyAnswerList();
                    for (int j = 0; j < listAnswer2D.size(); j++) {
                        List<ExamMyAnswerBean> list = listAnswer2D.get(j);
                        List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> list2D = list.get(0).getListExamMyAnswerItemReadBean();
                        String answerType11 = list.get(0).getAnswerType11();
                        switch (answerType11 == null ? "" : answerType11) {
                            case "1":
                                for (int k = 0; k < list2D.size(); k++) {
                                    if ("".equals(list2D.get(k).getMyAnswer())) {
                                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                        break;
                                    } else {
                                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                                    }
                                }
                                break;
                            case "2":
                                for (int k = 0; k < list2D.size(); k++) {
                                    if ("".equals(list2D.get(k).getMyAnswer())) {
                                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                        break;
                                    } else {
                                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                                    }
                                }
                                break;
                            case "3":
                                for (int k = 0; k < list2D.size(); k++) {
                                    if ("".equals(list2D.get(k).getMyAnswer())) {
                                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                        break;
                                    } else {
                                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                                    }
                                }
                                break;
                            case "4":
                                List<String> answer04_05_2 = list.get(0).getListBottom04_05();
                                if (answer04_05_2 != null && answer04_05_2.size() > 0){
                                    for (int k = 0; k < answer04_05_2.size(); k++) {
                                        if (answer04_05_2.get(k) == null) {
                                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                            break;
                                        } else {
                                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                                        }
                                    }
                                }
                                break;
                            case "5":
                                List<String> answer04_05_3 = list.get(0).getListBottom04_05();
                                if (answer04_05_3 != null && answer04_05_3.size() > 0){
                                    for (int k = 0; k < answer04_05_3.size(); k++) {
                                        if (answer04_05_3.get(k) == null) {
                                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                            break;
                                        } else {
                                            listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                                        }
                                    }
                                }

                                break;
                            case "6":
                                for (int k = 0; k < list2D.size(); k++) {
                                    // A missing text list or an empty first blank counts as
                                    // unanswered for that item.
                                    if (list2D.get(k).getListInputText06() == null) {
                                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                        break;
                                    } else if ("".equals(list2D.get(k).getListInputText06().get(0))) {
                                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                        break;
                                    } else {
                                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                                    }
                                }
                                break;
                            case "8":
                                if ("".equals(list.get(0).getMyAnswer()) && "".equals(list.get(0).getMyScore())) {
                                    listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                } else {
                                    listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                                }
                                break;
                            case "9":
                                if ("".equals(list.get(0).getMyAnswer()) && "".equals(list.get(0).getMyScore())) {
                                    listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                } else {
                                    listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                                }
                                break;
                            case "10":
                                // Sub-type 10 stores flat entries, so the whole inner list is
                                // checked instead of item beans.
                                for (int k = 0; k < list.size(); k++) {
                                    String str001 = list.get(k).getMyAnswer();
                                    String str002 = list.get(k).getInputText10();
                                    if ("".equals(str001) || "".equals(str002)) {
                                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                        break;
                                    } else {
                                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                                    }
                                }
                                break;
                            case "13":
                                for (int k = 0; k < list2D.size(); k++) {
                                    if ("".equals(list2D.get(k).getMyAnswer())) {
                                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("0");
                                        break;
                                    } else {
                                        listExamAnswerJsonBean.get(i).setIsAnsweredAll("1");
                                    }
                                }
                                break;
                        }
                        if ("0".equals(listExamAnswerJsonBean.get(i).getIsAnsweredAll())) {
                            break;
                        }
                    }
                    break;
            }
        }
    }

    /**
     * @Description 加载布局
     */
    private void sendView(ExamOrientedInfoBean bean) {
        try {
            Log.i("加载布局", bean.getAnswerType() + "---" + topicIndex);
            // The builders fetch the bean back from this map through topicIndex, so it must be
            // stored first.
            mapExamOrientedInfoBean.put(topicIndex, bean);
            switch (bean.getAnswerType()) {
                case "1":
                    mapTaskView.put(topicIndex, taskSingleChoice());
                    break;
                case "2":
                    mapTaskView.put(topicIndex, taskJudge());
                    break;
                case "3":
                    mapTaskView.put(topicIndex, taskJudge());
                    break;
                case "4":
                    mapTaskView.put(topicIndex, taskDragSortQuestion());
                    break;
                case "5":
                    mapTaskView.put(topicIndex, taskDragSortQuestion());
                    break;
                case "6":
                    mapTaskView.put(topicIndex, taskFillInTheBlanks());
                    break;
                case "7":
                    mapTaskView.put(topicIndex, taskFillVacancyClassification());
                    break;
                case "8":
                    mapTaskView.put(topicIndex, taskOneByOneConnection());
                    break;
                case "9":
                    mapTaskView.put(topicIndex, taskOneToManyConnections());
                    break;
                case "10":
                    mapTaskView.put(topicIndex, taskSelectFillVacancy());
                    break;
                case "11":
                    mapTaskView.put(topicIndex, taskOrientedReading());
                    break;
                case "12":
                    mapTaskView.put(topicIndex, taskMeshSelectQuestion());
                    break;
                case "13":
                    mapTaskView.put(topicIndex, taskJudge());
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 任务提选择填空题
     */
    private View taskSelectFillVacancy() throws JSONException {
        ExamOrientedInfoBean examOrientedInfoBean = mapExamOrientedInfoBean.get(topicIndex);
        Map map = Tools.getMap(examOrientedInfoBean.getAnswer());
        map = Tools.getMap(map.get("answer").toString().trim());
        List<Map<String, Object>> list = Tools.getList(map.get("list").toString().trim());
        if (mapManyIndex.get(topicIndex) == null) {
            mapManyIndex.put(topicIndex, list.get(0).get("ttNum").toString().trim());
        }
        View taskBase = baseTaskLayout(examOrientedInfoBean);
        return taskBase;
    }

    /**
     * 按题型解析当前题目的答案，整理出小题号和答案文本
     */
    private List<Map<String, Object>> analysisAnswerContent(String answer) {
        List<Map<String, Object>> list = new ArrayList<>();
        Map map = Tools.getMap(Tools.getMap(listExamOrientedInfoBean.get(topicIndex).getAnswer()).get("answer").toString().trim());
        // Stays null when the answer has no "list"; only the branches for single-text types work
        // without it.
        List<Map<String, Object>> listMap = null;
        if (map.get("list") != null) {
            listMap = Tools.getList(map.get("list").toString().trim());
        }
        if ("1".equals(answer)) {//周考单选
            for (int j = 0; j < listMap.size(); j++) {
                Map<String, Object> map1 = new HashMap<>();
                map1.put("subQuestionNum", listMap.get(j).get("subQuestionNum").toString().trim());
                map1.put("text", listMap.get(j).get("text").toString().trim());
                list.add(map1);
            }
        } else if ("2".equals(answer)) {//多选
            for (int j = 0; j < listMap.size(); j++) {
                Map<String, Object> map1 = new HashMap<>();
                map1.put("subQuestionNum", listMap.get(j).get("subQuestionNum").toString().trim());
                map1.put("text", listMap.get(j).get("text").toString().trim());
                list.add(map1);
            }
        } else if ("3".equals(answer)) {//填空
            for (int j = 0; j < listMap.size(); j++) {
                Map<String, Object> map1 = new HashMap<>();
                map1.put("subQuestionNum", listMap.get(j).get("subQuestionNum").toString().trim());
                map1.put("text", listMap.get(j).get("text").toString().trim());
                list.add(map1);
            }
        } else if ("4".equals(answer)) {//判断
            Map<String, Object> map1 = new HashMap<>();
            map1.put("subQuestionNum", "");
            map1.put("text", map.get("text").toString().trim());
            list.add(map1);
        } else if ("5".equals(answer)) {//简答
            Map<String, Object> map1 = new HashMap<>();
            map1.put("subQuestionNum", "");
            map1.put("text", map.get("text").toString().trim());
            list.add(map1);
        } else if ("6".equals(answer)) {//完型填空
            for (int j = 0; j < listMap.size(); j++) {
                Map<String, Object> map1 = new HashMap<>();
                map1.put("subQuestionNum", listMap.get(j).get("subQuestionNum").toString().trim());
                map1.put("text", listMap.get(j).get("text").toString().trim());
                list.add(map1);
            }
        } else if ("7".equals(answer)) {//选填
            for (int j = 0; j < listMap.size(); j++) {
                Map<String, Object> map1 = new HashMap<>();
                map1.put("subQuestionNum", listMap.get(j).get("subQuestionNum").toString().trim());
                map1.put("text", listMap.get(j).get("text").toString().trim());
                list.add(map1);
            }
        } else if ("8".equals(answer)) {//作文
            Map<String, Object> map1 = new HashMap<>();
            map1.put("subQuestionNum", "");
            map1.put("text", map.get("text").toString().trim());
            list.add(map1);
        } else if ("9".equals(answer)) {//写作（英文作文）
            Map<String, Object> map1 = new HashMap<>();
            map1.put("subQuestionNum", "");
            map1.put("text", map.get("text").toString().trim());
            list.add(map1);
        } else if ("10".equals(answer)) {//连词成句
            for (int j = 0; j < listMap.size(); j++) {
                Map<String, Object> map1 = new HashMap<>();
                map1.put("subQuestionNum", listMap.get(j).get("subQuestionNum").toString().trim());
                map1.put("text", listMap.get(j).get("text").toString().trim());
                list.add(map1);
            }
        } else if ("11".equals(answer)) {//阅读理解
            for (int j = 0; j < listMap.size(); j++) {
                Map<String, Object> map1 = new HashMap<>();
                // Each type 11 sub-question gives one entry whose text depends on its own
                // answerType; sub-type 10 and unlisted sub-types add nothing.
                String answer1 = listMap.get(j).get("answerType").toString().trim();
                map1.put("subQuestionNum", listMap.get(j).get("subQuestionNum").toString().trim());
                Map answerM = Tools.getMap(listMap.get(j).get("answer").toString().trim());
                List<Map<String, Object>> listC = null;
                if (answerM.get("list") != null) {
                    listC = Tools.getList(answerM.get("list").toString().trim());
                }
                if ("1".equals(answer1)) {//单选
                    String textStr = "";
                    // Joins the item texts with commas: "A" and "B" give "A,B".
                    for (int i1 = 0; i1 < listC.size(); i1++) {
                        if (i1 == listC.size() - 1) {
                            textStr = textStr + listC.get(i1).get("text").toString().trim();
                        } else {
                            textStr = textStr + listC.get(i1).get("text").toString().trim() + ",";
                        }
                    }
                    map1.put("text", textStr);
                    list.add(map1);
                } else if ("2".equals(answer1)) {//多选
                    String textStr = "";
                    for (int i1 = 0; i1 < listC.size(); i1++) {
                        if (i1 == listC.size() - 1) {
                            textStr = textStr + listC.get(i1).get("text").toString().trim();
                        } else {
                            textStr = textStr + listC.get(i1).get("text").toString().trim() + ",";
                        }
                    }
                    map1.put("text", textStr);
                    list.add(map1);
                } else if ("3".equals(answer1)) {//填空
                    String textStr = "";
                    for (int i1 = 0; i1 < listC.size(); i1++) {
                        if (i1 == listC.size() - 1) {
                            textStr = textStr + listC.get(i1).get("text").toString().trim();
                        } else {
                            textStr = textStr + listC.get(i1).get("text").toString().trim() + ",";
                        }
                    }
                    map1.put("text", textStr);
                    list.add(map1);
                } else if ("4".equals(answer1)) {//判断
                    map1.put("text", answerM.get("text").toString().trim());
                    list.add(map1);
                } else if ("5".equals(answer1)) {//简答
                    map1.put("text", answerM.get("text").toString().trim());
                    list.add(map1);
                } else if ("6".equals(answer1)) {//完型填空
                    String textStr = "";
                    String str = answerM.get("text").toString().trim();
                    // Splitting and rejoining drops trailing empty parts: "a,b," becomes "a,b";
                    // text with no comma is kept as is.
                    if (str.contains(",")) {
                        String[] strings = str.split(",");
                        for (int i1 = 0; i1 < strings.length; i1++) {
                            if (i1 == strings.length - 1) {
                                textStr = textStr + strings[i1];
                            } else {
                                textStr = textStr + strings[i1] + ",";
                            }
                        }
                    } else {
                        textStr = textStr + str;
                    }
                    map1.put("text", textStr);
                    list.add(map1);
                } else if ("8".equals(answer1)) {//作文
                    map1.put("text", answerM.get("text").toString().trim());
                    list.add(map1);
                } else if ("9".equals(answer1)) {//写作
                    map1.put("text", answerM.get("text").toString().trim());
                    list.add(map1);
                } else if ("10".equals(answer1)) {//连词

                } else if ("13".equals(answer1)) {//填空组
                    String textStr = "";
                    for (int i1 = 0; i1 < listC.size(); i1++) {
                        if (i1 == listC.size() - 1) {
                            textStr = textStr + listC.get(i1).get("text").toString().trim();
                        } else {
                            textStr = textStr + listC.get(i1).get("text").toString().trim() + ",";
                        }
                    }
                    map1.put("text", textStr);
                    list.add(map1);
                }
            }
        } else if ("12".equals(answer)) {//口语
            Map<String, Object> map1 = new HashMap<>();
            map1.put("subQuestionNum", "");
            // Oral-type answers pass their raw "list" JSON string as the text.
            map1.put("text", map.get("list").toString().trim());
            list.add(map1);
        } else if ("13".equals(answer)) {//填空组
            for (int j = 0; j < listMap.size(); j++) {
                Map<String, Object> map1 = new HashMap<>();
                map1.put("subQuestionNum", listMap.get(j).get("subQuestionNum").toString().trim());
                map1.put("text", listMap.get(j).get("text").toString().trim());
                list.add(map1);
            }
        }
        return list;
    }

    /**
     * 题目课后作业单选
     */
    private View taskSingleChoice() throws JSONException {
        ExamOrientedInfoBean examOrientedInfoBean = mapExamOrientedInfoBean.get(topicIndex);
        Map map = Tools.getMap(examOrientedInfoBean.getAnswer());
        map = Tools.getMap(map.get("answer").toString().trim());
        List<Map<String, Object>> list = Tools.getList(map.get("list").toString().trim());
        if (mapManyIndex.get(topicIndex) == null) {
            mapManyIndex.put(topicIndex, list.get(0).get("ttNum").toString().trim());
        }
        return baseTaskLayout(examOrientedInfoBean);
    }

    /**
     * 题目课后作业判断
     */
    private View taskJudge() throws JSONException {
        ExamOrientedInfoBean examOrientedInfoBean = mapExamOrientedInfoBean.get(topicIndex);
        Map map = Tools.getMap(examOrientedInfoBean.getAnswer());
        map = Tools.getMap(map.get("answer").toString().trim());
        List<Map<String, Object>> list = Tools.getList(map.get("list").toString().trim());
        if (mapManyIndex.get(topicIndex) == null) {
            mapManyIndex.put(topicIndex, list.get(0).get("ttNum").toString().trim());
        }
        return baseTaskLayout(examOrientedInfoBean);
    }

    /**
     * 题目课后作业填空
     */
    private View taskFillInTheBlanks() throws JSONException {
        ExamOrientedInfoBean examOrientedInfoBean = mapExamOrientedInfoBean.get(topicIndex);
        Map map = Tools.getMap(examOrientedInfoBean.getAnswer());
        map = Tools.getMap(map.get("answer").toString().trim());
        List<Map<String, Object>> list = Tools.getList(map.get("list").toString().trim());
        if (mapManyIndex.get(topicIndex) == null) {
            mapManyIndex.put(topicIndex, list.get(0).get("ttNum").toString().trim());
        }
        View taskBase = baseTaskLayout(examOrientedInfoBean);
        return taskBase;
    }

    /**
     * 任务提面向阅读
     */
    private View taskOrientedReading() throws JSONException {
        ExamOrientedInfoBean examOrientedInfoBean = mapExamOrientedInfoBean.get(topicIndex);
        Map map = Tools.getMap(examOrientedInfoBean.getAnswer());
        map = Tools.getMap(map.get("answer").toString().trim());
        List<Map<String, Object>> list = Tools.getList(map.get("list").toString().trim());
        if (mapManyIndex.get(topicIndex) == null) {
            mapManyIndex.put(topicIndex, list.get(0).get("ttNum").toString().trim());
        }
        View taskBase = baseTaskLayout(examOrientedInfoBean);
        return taskBase;
    }

    /**
     * Inflates the layout holding seven pagers, one for each pager-based type (1, 2, 3, 13, 6, 10,
     * 11), shows only the one for this answerType and fills it through taskViewPager. The pager
     * and progress bar are stored under topicIndex. Other types pass through with every pager left
     * as the layout defines.
     */
    public View baseTaskLayout(ExamOrientedInfoBean examOrientedInfoBean) {
        View view = View.inflate(ExamAnswerSheetActivity.this, R.layout.task_base_layout, null);
        CustomViewPager viewpager1 = (CustomViewPager) view.findViewById(R.id.viewpager1);
        CustomViewPager mViewPager13 = (CustomViewPager) view.findViewById(R.id.viewpager13);
        CustomViewPager mViewPager2 = (CustomViewPager) view.findViewById(R.id.viewpager2);
        CustomViewPager mViewPager3 = (CustomViewPager) view.findViewById(R.id.viewpager3);
        CustomViewPager mViewPager6 = (CustomViewPager) view.findViewById(R.id.viewpager6);
        CustomViewPager mViewPager10 = (CustomViewPager) view.findViewById(R.id.viewpager10);
        CustomViewPager mViewPager11 = (CustomViewPager) view.findViewById(R.id.viewpager11);
        // The pagers are passed in the order 1, 2, 3, 13, 6, 10, 11, matching viewPager1 to
        // viewPager7 in viewPagerConflict.
        viewPagerConflict(examOrientedInfoBean.getAnswerType(), viewpager1, mViewPager2, mViewPager3, mViewPager13, mViewPager6, mViewPager10, mViewPager11);
        ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        TextView tv_progress_count = (TextView) view.findViewById(R.id.tv_progress_count);
        Map map2 = Tools.getMap(examOrientedInfoBean.getAnswer());
        // The question's orderNum is passed on as the question number shown by the fragments.
        String smallTabSize = examOrientedInfoBean.getOrderNum();
        List<Map<String, Object>> list = Tools.getList(Tools.getMap(map2.get("answer").toString().trim()).get("list").toString().trim());
        List<TaskExamOrientedNextIndexBean> taskAnswerList = new ArrayList<>();
        if ("1".equals(examOrientedInfoBean.getAnswerType())) {
            mapTaskViewpage.put(topicIndex, viewpager1);
        } else if ("2".equals(examOrientedInfoBean.getAnswerType())) {
            mapTaskViewpage.put(topicIndex, mViewPager2);
        } else if ("3".equals(examOrientedInfoBean.getAnswerType())) {
            mapTaskViewpage.put(topicIndex, mViewPager3);
        } else if ("13".equals(examOrientedInfoBean.getAnswerType())) {
            mapTaskViewpage.put(topicIndex, mViewPager13);
        } else if ("6".equals(examOrientedInfoBean.getAnswerType())) {
            mapTaskViewpage.put(topicIndex, mViewPager6);
        } else if ("10".equals(examOrientedInfoBean.getAnswerType())) {
            mapTaskViewpage.put(topicIndex, mViewPager10);
        } else if ("11".equals(examOrientedInfoBean.getAnswerType())) {
            mapTaskViewpage.put(topicIndex, mViewPager11);
        }
        // Only the size of this list is used below, to decide whether a progress bar is needed.
        for (int i = 0; i < list.size(); i++) {
            Log.i("循环题", i + "---");
            if (i == 0) {
                taskAnswerList.add(new TaskExamOrientedNextIndexBean("" + i, false, true));
            } else {
                taskAnswerList.add(new TaskExamOrientedNextIndexBean("" + i, false, false));
            }
        }
        Map<String, Object> map1 = new HashMap<>();
        // A single page needs no progress indicator.
        if (taskAnswerList.size() == 1) {
            progressBar.setVisibility(View.GONE);
            tv_progress_count.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
            tv_progress_count.setVisibility(View.VISIBLE);
        }
        if ("1".equals(examOrientedInfoBean.getAnswerType())) {
            taskViewPager(viewpager1, list, map1, progressBar, tv_progress_count, examOrientedInfoBean.getAnswerType(), smallTabSize);
        } else if ("2".equals(examOrientedInfoBean.getAnswerType())) {
            taskViewPager(mViewPager2, list, map1, progressBar, tv_progress_count, examOrientedInfoBean.getAnswerType(), smallTabSize);
        } else if ("3".equals(examOrientedInfoBean.getAnswerType())) {
            taskViewPager(mViewPager3, list, map1, progressBar, tv_progress_count, examOrientedInfoBean.getAnswerType(), smallTabSize);
        } else if ("13".equals(examOrientedInfoBean.getAnswerType())) {
            taskViewPager(mViewPager13, list, map1, progressBar, tv_progress_count, examOrientedInfoBean.getAnswerType(), smallTabSize);
        } else if ("6".equals(examOrientedInfoBean.getAnswerType())) {
            taskViewPager(mViewPager6, list, map1, progressBar, tv_progress_count, examOrientedInfoBean.getAnswerType(), smallTabSize);
        } else if ("10".equals(examOrientedInfoBean.getAnswerType())) {
            taskViewPager(mViewPager10, list, map1, progressBar, tv_progress_count, examOrientedInfoBean.getAnswerType(), smallTabSize);
        } else if ("11".equals(examOrientedInfoBean.getAnswerType())) {
            taskViewPager(mViewPager11, list, map1, progressBar, tv_progress_count, examOrientedInfoBean.getAnswerType(), smallTabSize);
        }

        // Stored last, after taskViewPager has set the bar's maximum.
        mapTaskIndex.put(topicIndex, progressBar);
        return view;
    }

    /**
     * Shows the pager for questionSelect and hides the others. While a finger is down on the
     * visible pager it asks the others not to intercept touches, and releases that on ACTION_UP;
     * returning false lets the pager handle the event itself. Because
     * requestDisallowInterceptTouchEvent passes up to each parent, the shared ancestors stop
     * intercepting as well.
     */
    public void viewPagerConflict(String questionSelect,
                                   ViewPager viewPager1,
                                   ViewPager viewPager2,
                                   ViewPager viewPager3,
                                   ViewPager viewPager4,
                                   ViewPager viewPager5,
                                   ViewPager viewPager6,
                                   ViewPager viewPager7) {
        //解决viewPager分页冲突
        if ("1".equals(questionSelect)) {
            viewPager1.setVisibility(View.VISIBLE);
            viewPager2.setVisibility(View.GONE);
            viewPager3.setVisibility(View.GONE);
            viewPager4.setVisibility(View.GONE);
            viewPager5.setVisibility(View.GONE);
            viewPager6.setVisibility(View.GONE);
            viewPager7.setVisibility(View.GONE);
            viewPager1.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    viewPager2.requestDisallowInterceptTouchEvent(true);
                    viewPager3.requestDisallowInterceptTouchEvent(true);
                    viewPager4.requestDisallowInterceptTouchEvent(true);
                    viewPager5.requestDisallowInterceptTouchEvent(true);
                    viewPager6.requestDisallowInterceptTouchEvent(true);
                    viewPager7.requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    viewPager2.requestDisallowInterceptTouchEvent(false);
                    viewPager3.requestDisallowInterceptTouchEvent(false);
                    viewPager4.requestDisallowInterceptTouchEvent(false);
                    viewPager5.requestDisallowInterceptTouchEvent(false);
                    viewPager6.requestDisallowInterceptTouchEvent(false);
                    viewPager7.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        } else if ("2".equals(questionSelect)) {
            viewPager1.setVisibility(View.GONE);
            viewPager2.setVisibility(View.VISIBLE);
            viewPager3.setVisibility(View.GONE);
            viewPager4.setVisibility(View.GONE);
            viewPager5.setVisibility(View.GONE);
            viewPager6.setVisibility(View.GONE);
            viewPager7.setVisibility(View.GONE);
            viewPager2.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    viewPager1.requestDisallowInterceptTouchEvent(true);
                    viewPager3.requestDisallowInterceptTouchEvent(true);
                    viewPager4.requestDisallowInterceptTouchEvent(true);
                    viewPager5.requestDisallowInterceptTouchEvent(true);
                    viewPager6.requestDisallowInterceptTouchEvent(true);
                    viewPager7.requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    viewPager1.requestDisallowInterceptTouchEvent(false);
                    viewPager3.requestDisallowInterceptTouchEvent(false);
                    viewPager4.requestDisallowInterceptTouchEvent(false);
                    viewPager5.requestDisallowInterceptTouchEvent(false);
                    viewPager6.requestDisallowInterceptTouchEvent(false);
                    viewPager7.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        } else if ("3".equals(questionSelect)) {
            viewPager1.setVisibility(View.GONE);
            viewPager2.setVisibility(View.GONE);
            viewPager3.setVisibility(View.VISIBLE);
            viewPager4.setVisibility(View.GONE);
            viewPager5.setVisibility(View.GONE);
            viewPager6.setVisibility(View.GONE);
            viewPager7.setVisibility(View.GONE);
            viewPager3.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    viewPager1.requestDisallowInterceptTouchEvent(true);
                    viewPager2.requestDisallowInterceptTouchEvent(true);
                    viewPager4.requestDisallowInterceptTouchEvent(true);
                    viewPager5.requestDisallowInterceptTouchEvent(true);
                    viewPager6.requestDisallowInterceptTouchEvent(true);
                    viewPager7.requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    viewPager1.requestDisallowInterceptTouchEvent(false);
                    viewPager2.requestDisallowInterceptTouchEvent(false);
                    viewPager4.requestDisallowInterceptTouchEvent(false);
                    viewPager5.requestDisallowInterceptTouchEvent(false);
                    viewPager6.requestDisallowInterceptTouchEvent(false);
                    viewPager7.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        } else if ("13".equals(questionSelect)) {
            viewPager1.setVisibility(View.GONE);
            viewPager2.setVisibility(View.GONE);
            viewPager3.setVisibility(View.GONE);
            viewPager4.setVisibility(View.VISIBLE);
            viewPager5.setVisibility(View.GONE);
            viewPager6.setVisibility(View.GONE);
            viewPager7.setVisibility(View.GONE);
            viewPager4.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    viewPager1.requestDisallowInterceptTouchEvent(true);
                    viewPager2.requestDisallowInterceptTouchEvent(true);
                    viewPager3.requestDisallowInterceptTouchEvent(true);
                    viewPager5.requestDisallowInterceptTouchEvent(true);
                    viewPager6.requestDisallowInterceptTouchEvent(true);
                    viewPager7.requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    viewPager1.requestDisallowInterceptTouchEvent(false);
                    viewPager2.requestDisallowInterceptTouchEvent(false);
                    viewPager3.requestDisallowInterceptTouchEvent(false);
                    viewPager5.requestDisallowInterceptTouchEvent(false);
                    viewPager6.requestDisallowInterceptTouchEvent(false);
                    viewPager7.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        } else if ("6".equals(questionSelect)) {
            viewPager1.setVisibility(View.GONE);
            viewPager2.setVisibility(View.GONE);
            viewPager3.setVisibility(View.GONE);
            viewPager4.setVisibility(View.GONE);
            viewPager5.setVisibility(View.VISIBLE);
            viewPager6.setVisibility(View.GONE);
            viewPager7.setVisibility(View.GONE);
            viewPager5.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    viewPager1.requestDisallowInterceptTouchEvent(true);
                    viewPager2.requestDisallowInterceptTouchEvent(true);
                    viewPager3.requestDisallowInterceptTouchEvent(true);
                    viewPager4.requestDisallowInterceptTouchEvent(true);
                    viewPager6.requestDisallowInterceptTouchEvent(true);
                    viewPager7.requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    viewPager1.requestDisallowInterceptTouchEvent(false);
                    viewPager2.requestDisallowInterceptTouchEvent(false);
                    viewPager3.requestDisallowInterceptTouchEvent(false);
                    viewPager4.requestDisallowInterceptTouchEvent(false);
                    viewPager6.requestDisallowInterceptTouchEvent(false);
                    viewPager7.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        } else if ("10".equals(questionSelect)) {
            viewPager1.setVisibility(View.GONE);
            viewPager2.setVisibility(View.GONE);
            viewPager3.setVisibility(View.GONE);
            viewPager4.setVisibility(View.GONE);
            viewPager5.setVisibility(View.GONE);
            viewPager6.setVisibility(View.VISIBLE);
            viewPager7.setVisibility(View.GONE);
            viewPager6.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    viewPager1.requestDisallowInterceptTouchEvent(true);
                    viewPager2.requestDisallowInterceptTouchEvent(true);
                    viewPager3.requestDisallowInterceptTouchEvent(true);
                    viewPager4.requestDisallowInterceptTouchEvent(true);
                    viewPager5.requestDisallowInterceptTouchEvent(true);
                    viewPager7.requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    viewPager1.requestDisallowInterceptTouchEvent(false);
                    viewPager2.requestDisallowInterceptTouchEvent(false);
                    viewPager3.requestDisallowInterceptTouchEvent(false);
                    viewPager4.requestDisallowInterceptTouchEvent(false);
                    viewPager5.requestDisallowInterceptTouchEvent(false);
                    viewPager7.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        } else if ("11".equals(questionSelect)) {
            viewPager1.setVisibility(View.GONE);
            viewPager2.setVisibility(View.GONE);
            viewPager3.setVisibility(View.GONE);
            viewPager4.setVisibility(View.GONE);
            viewPager5.setVisibility(View.GONE);
            viewPager6.setVisibility(View.GONE);
            viewPager7.setVisibility(View.VISIBLE);
            viewPager7.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    viewPager1.requestDisallowInterceptTouchEvent(true);
                    viewPager2.requestDisallowInterceptTouchEvent(true);
                    viewPager3.requestDisallowInterceptTouchEvent(true);
                    viewPager4.requestDisallowInterceptTouchEvent(true);
                    viewPager5.requestDisallowInterceptTouchEvent(true);
                    viewPager6.requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    viewPager1.requestDisallowInterceptTouchEvent(false);
                    viewPager2.requestDisallowInterceptTouchEvent(false);
                    viewPager3.requestDisallowInterceptTouchEvent(false);
                    viewPager4.requestDisallowInterceptTouchEvent(false);
                    viewPager5.requestDisallowInterceptTouchEvent(false);
                    viewPager6.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        }
    }

    /**
     * Builds one fragment per item of contentList, stores the question's full mark in
     * mapEachMinorScore, and connects the pager to the progress bar and counter. title is the
     * answerType and questionNum the orderNum; contentList items must hold the keys each type
     * reads.
     */
    public void taskViewPager(final CustomViewPager customViewPager, List<Map<String, Object>> contentList, final Map map, final ProgressBar progressBar, final TextView tvVPNumber, String title, String questionNum) {
        final ArrayList<Fragment> fragmentList = new ArrayList<>();
        List<Float> scoreList = new ArrayList<Float>();
        // For type 11 each sub-question adds one fragment and one mark; for list-based sub-types
        // the mark is the sum of item scores, taken as 0 when isDrag is 2.
        if ("11".equals(title)) {//复合题
            for(int i =0;i<contentList.size();i++) {
                Map map_ = contentList.get(i);
                //小题号
                String subQuestionNum = map_.get("subQuestionNum").toString().trim();
                //题型
                String answerType = map_.get("answerType").toString().trim();
                //小题标题
                int ttNum = Integer.parseInt(map_.get("ttNum").toString().trim());
                //答案内容
                Map answerContentMap = Tools.getMap(map_.get("answer").toString().trim());
                if ("1".equals(answerType)) {//单选题
                    List<Map<String, Object>> listQuestion = Tools.getList(answerContentMap.get("list").toString().trim());
                    ExamOrientedTaskSingleChoiceQuestionReadFragment examOrientedTaskSingleChoiceQuestionReadFragment=new ExamOrientedTaskSingleChoiceQuestionReadFragment(listQuestion, answerType,questionNum, subQuestionNum, ttNum);
                    fragmentList.add(examOrientedTaskSingleChoiceQuestionReadFragment);
                    //改变分数
                    float score_ = 0;
                    // Example: items scored 2 and 3 give the sub-question a mark of 5, or 0 in
                    // correction mode.
                    for (int k = 0;k<listQuestion.size(); k++) {
                        if(isDrag!=2){
                            score_ += Float.parseFloat(listQuestion.get(k).get("score").toString());
                        }
                    }
                    scoreList.add(score_);
                }  else if ("2".equals(answerType)) {//判断题
                    List<Map<String, Object>> listJudge = Tools.getList(answerContentMap.get("list").toString().trim());
                    fragmentList.add(new ExamOrientedTaskJudgeQuestionReadFragment(listJudge, answerType, questionNum,subQuestionNum, ttNum));
                    //改变分数
                    float score_ = 0;
                    for (int k = 0; k < listJudge.size(); k++) {
                        if(isDrag!=2){
                            score_ += Float.parseFloat(listJudge.get(k).get("score").toString());
                        }
                    }
                    scoreList.add(score_);
                }  else if ("3".equals(answerType)) {//多选
                    List<Map<String, Object>> listMultipleChoice = Tools.getList(answerContentMap.get("list").toString().trim());
                    fragmentList.add(new ExamOrientedTaskJudgeQuestionReadFragment(listMultipleChoice, answerType, questionNum,subQuestionNum, ttNum));

                    //改变分数
                    float score_ = 0;
                    for (int k = 0; k < listMultipleChoice.size(); k++) {
                        if(isDrag!=2){
                            score_ += Float.parseFloat(listMultipleChoice.get(k).get("score").toString());
                        }
                    }
                    scoreList.add(score_);
                }  else if ("4".equals(answerType)) {//左右匹配连线
                    fragmentList.add(new ExamOrientedTaskDragSortQuestionFragment(answerContentMap, title, answerType, questionNum,subQuestionNum, ttNum));

                    float score_ = 0;
                    for (int k = 0; k < Tools.getList(answerContentMap.get("list").toString().trim()).size(); k++) {
                        if(isDrag!=2){
                            score_ += Float.parseFloat(Tools.getList(answerContentMap.get("list").toString().trim()).get(k).get("score").toString());
                        }
                    }
                    scoreList.add(score_);
                }  else if ("5".equals(answerType)) {//连线
                    fragmentList.add(new ExamOrientedTaskDragSortQuestionFragment(answerContentMap, title, answerType, questionNum,subQuestionNum, ttNum));

                    float score_ = 0;
                    for (int k = 0; k < Tools.getList(answerContentMap.get("list").toString().trim()).size(); k++) {
                        if(isDrag!=2){
                            score_ += Float.parseFloat(Tools.getList(answerContentMap.get("list").toString().trim()).get(k).get("score").toString());
                        }
                    }
                    scoreList.add(score_);
                } else if ("6".equals(answerType)) {//填空题
                    List<Map<String, Object>> listHand = Tools.getList(answerContentMap.get("list").toString().trim());
                    fragmentList.add(new ExamOrientedTaskFillInTheBlanksQuestionReadFragment(listHand, answerType, questionNum,subQuestionNum, ttNum));

                    //改变分数，一空填多答案，每个答案都有一个分值
                    float score_ = 0;
                    // Each blank may accept several answers with their own scores; the
                    // sub-question mark adds every score of every blank.
                    for (int k = 0; k < listHand.size(); k++) {
                        float score__ = 0;
                        for (int m = 0; m < Tools.getList(listHand.get(k).get("handList").toString()).size(); m++) {
                            if(isDrag!=2){
                                score__ += Float.parseFloat(Tools.getList(listHand.get(k).get("handList").toString()).get(m).get("score").toString().trim());
                            }
                        }
                        score_ += score__;
                    }
                    scoreList.add(score_);
                }   else if ("8".equals(answerType)) {//一对一连线题
                    Map map_1 = contentList.get(i);
                    fragmentList.add(new ExamOrientedTaskOneByOneConnectionReadFragment(map_1,ttNum,questionNum,subQuestionNum));

                    Map answerContentMap_ = Tools.getMap(map_1.get("answer").toString().trim());
                    // Sub-types 8 and 9 take their mark from the sub-answer's "score", even in
                    // correction mode.
                    scoreList.add(Float.parseFloat(answerContentMap_.get("score").toString()));
                } else if ("9".equals(answerType)) {//一对多连线题
                    Map map_1 = contentList.get(i);
                    fragmentList.add(new ExamOrientedTaskOneToManyConnectionsReadFragment(map_1,ttNum,questionNum,subQuestionNum));

                    Map answerContentMap_ = Tools.getMap(map_1.get("answer").toString().trim());
                    scoreList.add(Float.parseFloat(answerContentMap_.get("score").toString()));
                } else if ("10".equals(answerType)) {//固定选择填空
                    List<Map<String, Object>> listSelectFillVacancy = Tools.getList(answerContentMap.get("list").toString().trim());
                    fragmentList.add(new SelectFillVacancyReadFragment(listSelectFillVacancy, questionNum,subQuestionNum, ttNum));

                    //改变分数
                    float score_ = 0;
                    for (int k = 0; k < listSelectFillVacancy.size(); k++) {
                        if(isDrag!=2){
                            score_ += Float.parseFloat(listSelectFillVacancy.get(k).get("score").toString());
                        }
                    }
                    scoreList.add(score_);
                } else if ("13".equals(answerType)) {//组合判断
                    List<Map<String, Object>> mapList = Tools.getList(answerContentMap.get("list").toString().trim());
                    fragmentList.add(new ExamOrientedTaskJudgeQuestionReadFragment(mapList, answerType, questionNum,subQuestionNum, ttNum));

                    //改变分数
                    float score_ = 0;
                    for (int k = 0; k < mapList.size(); k++) {
                        if(isDrag!=2){
                            score_ += Float.parseFloat(mapList.get(k).get("score").toString());
                        }
                    }
                    scoreList.add(score_);
                }
            }
            // Sums the sub-question marks into the question's full mark.
            float score_4 = 0;
            for(int i =0; i<contentList.size(); i++) {
                //总分数
                score_4+=scoreList.get(i);
            }
            mapEachMinorScore.put(topicIndex,score_4);
        } else if ("1".equals(title)) {//选择
            for(int i =0; i<contentList.size(); i++) {
                int ttNum = Integer.parseInt(contentList.get(i).get("ttNum").toString().trim());
                ArrayList<SingleChoiceQuestionBean> listSingleChoiceQuestionBean = new ArrayList<>();
                // Options come from the item's "answerContent" string list and are numbered from
                // "1".
                for (int k = 0; k < Tools.getListStr(contentList.get(i).get("answerContent").toString()).size(); k++) {
                    listSingleChoiceQuestionBean.add(new SingleChoiceQuestionBean((k + 1) + "", Tools.getListStr(contentList.get(i).get("answerContent").toString()).get(k).trim(), "0", i));
                }
                //有答案
                if (i==Integer.parseInt(ExamAnswerSheetActivity.this.listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(i).getSmallTopicNumber())-1){
                    int itemSelectPosition = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(i).getItemSelectPosition();
                    if(itemSelectPosition!=-1)
                        listSingleChoiceQuestionBean.get(itemSelectPosition).setIsSelect("1");
                }
                ExamOrientedTaskSingleChoiceQuestionFragment examOrientedTaskSingleChoiceQuestionFragment=new ExamOrientedTaskSingleChoiceQuestionFragment(listSingleChoiceQuestionBean, contentList, questionNum,contentList.get(i).get("subQuestionNum")!=null?contentList.get(i).get("subQuestionNum").toString().trim():"", ttNum);
                fragmentList.add(examOrientedTaskSingleChoiceQuestionFragment);

                // An empty item score counts as 0; isDrag is not consulted for this type.
                float score_ = Float.parseFloat("".equals(contentList.get(i).get("score").toString().trim())?"0":contentList.get(i).get("score").toString().trim());
                scoreList.add(score_);
            }
            float score_4 = 0;
            for(int i =0; i<scoreList.size(); i++) {
                //总分数
                score_4+=scoreList.get(i);
            }
            mapEachMinorScore.put(topicIndex,score_4);
        }   else if ("2".equals(title)) {//判断
            for (int i =0; i<contentList.size(); i++) {
                // Types 2, 3 and 13 give each item a bean with option, ttNum, text, subQuestionNum
                // and score, shown by the same fragment class.
                JudgeQuestionBean judgeQuestionBean=new JudgeQuestionBean(contentList.get(i).get("option").toString().trim(),contentList.get(i).get("ttNum").toString().trim(),contentList.get(i).get("text").toString().trim(),
                        contentList.get(i).get("subQuestionNum").toString().trim(), contentList.get(i).get("score").toString().trim());
                fragmentList.add(new ExamOrientedTaskJudgeQuestionFragment(judgeQuestionBean, contentList, title, questionNum));

                float score_ = Float.parseFloat("".equals(contentList.get(i).get("score").toString().trim())?"0":contentList.get(i).get("score").toString().trim());
                scoreList.add(score_);
            }
            float score_4 = 0;
            for (int i =0; i<scoreList.size(); i++) {
                //总分数
                score_4 += scoreList.get(i);
            }
            mapEachMinorScore.put(topicIndex,score_4);
        }  else if ("3".equals(title)) {//多选
            for (int i =0; i<contentList.size(); i++) {
                JudgeQuestionBean judgeQuestionBean=new JudgeQuestionBean(contentList.get(i).get("option").toString().trim(),contentList.get(i).get("ttNum").toString().trim(),contentList.get(i).get("text").toString().trim(),
                        contentList.get(i).get("subQuestionNum").toString().trim(), contentList.get(i).get("score").toString().trim());
                fragmentList.add(new ExamOrientedTaskJudgeQuestionFragment(judgeQuestionBean, contentList, title, questionNum));

                float score_ = Float.parseFloat("".equals(contentList.get(i).get("score").toString().trim())?"0":contentList.get(i).get("score").toString().trim());
                scoreList.add(score_);
            }
            float score_4 = 0;
            for (int i =0; i<scoreList.size(); i++) {
                //总分数
                score_4 += scoreList.get(i);
            }
            mapEachMinorScore.put(topicIndex,score_4);
        }  else if ("13".equals(title)) {//组合判断
            for (int i =0; i<contentList.size(); i++) {
                JudgeQuestionBean judgeQuestionBean=new JudgeQuestionBean(contentList.get(i).get("option").toString().trim(),contentList.get(i).get("ttNum").toString().trim(),contentList.get(i).get("text").toString().trim(),
                        contentList.get(i).get("subQuestionNum").toString().trim(), contentList.get(i).get("score").toString().trim());
                fragmentList.add(new ExamOrientedTaskJudgeQuestionFragment(judgeQuestionBean, contentList, title, questionNum));

                float score_ = Float.parseFloat("".equals(contentList.get(i).get("score").toString().trim())?"0":contentList.get(i).get("score").toString().trim());
                scoreList.add(score_);
            }
            float score_4 = 0;
            for (int i =0; i<scoreList.size(); i++) {
                //总分数
                score_4 += scoreList.get(i);
            }
            mapEachMinorScore.put(topicIndex,score_4);
        }  else if ("6".equals(title)) {//填空
            float score_3 = 0;
            for(int i =0; i<contentList.size(); i++) {
                String ttNum_ = contentList.get(i).get("ttNum").toString().trim();
                List<String> listInputText06 = new ArrayList<>();
                List<String> listInputText06_ = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(i).getListInputText06();
                //没填空
                if(listInputText06_==null){
                    for(int k = 0 ; k<Tools.getList(contentList.get(i).get("handList").toString()).size();k++){
                        listInputText06.add("");
                    }
                    listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(i).setListInputText06(listInputText06);
                }else{//有答案的小空
                    String myAnswer="";
                    if(listInputText06_.size()>1){
                        for(int j=0;j<listInputText06_.size();j++) {
                            if (j == listInputText06_.size() - 1)
                                myAnswer += listInputText06_.get(j);
                            else
                                myAnswer += (listInputText06_.get(j) + ",");
                        }
                    }else
                        myAnswer=listInputText06_.get(0);

                    listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(i).setMyAnswer(myAnswer);
                }

                List<FillInTheBlanksQuestionBean> listFillBlanks = new ArrayList<>();
                float score_2 = 0;
                for (int j = 0; j < Tools.getList(contentList.get(i).get("handList").toString()).size(); j++) {
                    listFillBlanks.add(new FillInTheBlanksQuestionBean((j + 1) + "", Tools.getList(contentList.get(i).get("handList").toString()).get(j).get("hand").toString().trim(),
                            Tools.getList(contentList.get(i).get("handList").toString()).get(j).get("score").toString().trim(), ""));
                    String score_d = Tools.getList(contentList.get(i).get("handList").toString()).get(j).get("score").toString().trim();
                    // In correction mode blanks add 0 to the full mark.
                    if(isDrag!=2){
                        score_2+=Float.parseFloat(score_d);
                    }
                }
                ExamOrientedTaskFillInTheBlanksQuestionFragment examOrientedTaskFillInTheBlanksQuestionFragment= new ExamOrientedTaskFillInTheBlanksQuestionFragment(listFillBlanks, questionNum,contentList.get(i).get("subQuestionNum")!=null?contentList.get(i).get("subQuestionNum").toString().trim():"", ttNum_);
                fragmentList.add(examOrientedTaskFillInTheBlanksQuestionFragment);

                score_3+=score_2;
            }
            mapEachMinorScore.put(topicIndex,score_3);
        }
        else if ("10".equals(title)) {//固定选择填空
            for(int i =0; i<contentList.size(); i++) {
                int ttNum = Integer.parseInt(contentList.get(i).get("ttNum").toString().trim());
                List<SelectFillVacancyBean> listSelectFillVacancyBean = new ArrayList<>();
                // Type 10 options come from "answerContent", numbered from "1".
                for (int k = 0; k < Tools.getListStr(contentList.get(i).get("answerContent").toString()).size(); k++) {
                    listSelectFillVacancyBean.add(new SelectFillVacancyBean((k + 1) + "", Tools.getListStr(contentList.get(i).get("answerContent").toString()).get(k).trim()));
                }
                SelectFillVacancyFragment selectFillVacancyFragment=new SelectFillVacancyFragment(listSelectFillVacancyBean, contentList, questionNum,contentList.get(i).get("subQuestionNum")!=null?contentList.get(i).get("subQuestionNum").toString().trim():"", ttNum);
                fragmentList.add(selectFillVacancyFragment);

                float score_ = Float.parseFloat("".equals(contentList.get(i).get("score").toString().trim())?"0":contentList.get(i).get("score").toString().trim());
                scoreList.add(score_);
            }

            float score_4 = 0;
            for(int i =0; i<scoreList.size(); i++) {
                //总分数
                score_4 +=scoreList.get(i);
            }
            mapEachMinorScore.put(topicIndex,score_4);
        }
        // One progress step per fragment.
        progressBar.setMax(fragmentList.size());
        // The adapter hands out the fragments already built above instead of creating them on
        // demand.
        customViewPager.setAdapter(new FragmentStatePagerAdapter(this.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentList.get(position);
            }

            @Override
            public int getCount() {
                return fragmentList.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        });
        customViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Example: position 0 with offset 0.6 gives int 1, so the counter moves to
                // "(2/..)" only when position itself reaches 1.
                progressBar.setProgress((int) (position + 1 + positionOffset));
                tvVPNumber.setText("(" + (int) (position + 1 + positionOffset) + "/" + fragmentList.size() + ")");
            }

            @Override
            public void onPageSelected(int position) {
                Log.i("位置", position + "");
                // The selection map keeps only the page now selected.
                map.clear();
                map.put(String.valueOf(position), true);
                //多个小题，相应小题记录当前位置
                mapManyIndex.put(topicIndex, contentList.get(position).get("ttNum").toString().trim());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Types 4 and 5 both use this builder.
     */
    private View taskDragSortQuestion() throws JSONException {
        return baseTaskDragSortQuestion(mapExamOrientedInfoBean.get(topicIndex));
    }

    /**
     * Builds a drag-and-drop sort question: the top grid (5 columns) holds the option letters from
     * "answerContent", and the bottom grid (4 columns) holds one slot per "list" entry whose
     * "option" is the correct letter. Saved top and bottom lists are restored from the answer
     * bean, the full mark is the sum of slot scores, and each drop or clear updates the running
     * score, myAnswer and the saved slots.
     */
    public View baseTaskDragSortQuestion(ExamOrientedInfoBean eoib) {
        int v_id = R.layout.task_drag_sort_question;
        View mView = View.inflate(this, v_id, null);

        TextView tv_task_drag_sort_question_order_num = (TextView) mView.findViewById(R.id.tv_task_drag_sort_question_order_num);//题号
        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recyclerView);//答案list(上)
        RecyclerView indexRecyclerView = (RecyclerView) mView.findViewById(R.id.indexRecyclerView);//索引list(下)

        indexRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        List<DragSortQuestionBean> listDragSortQuestionBean = new ArrayList<>();//出answer列表项


        // -------------------------出题--------------------------------------------------------------------
        String mTaskData = eoib.getAnswer();


        Map mTaskMap = Tools.getMap(mTaskData);


        tv_task_drag_sort_question_order_num.setText(eoib.getOrderNum());
        Map jsonObject1 = Tools.getMap(mTaskMap.get("answer").toString().trim());
        List<String> listAnswerContent = Tools.getListStr(jsonObject1.get("answerContent").toString().trim());//答案列表(内容)
        List<Map<String, String>> listAnswer = Tools.getList(jsonObject1.get("list").toString().trim());//答案列表(排序)
        // Needs the first myAnswerList entry that initMyAnswerJson creates for types 4 and 5.
        List<DragSortQuestionBean> mlistTop04_05 = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListTop04_05();
        // A saved top list keeps which letters are already used; otherwise every letter starts
        // available and the fresh list is saved.
        if(mlistTop04_05!=null&&mlistTop04_05.size()>0){
            listDragSortQuestionBean=mlistTop04_05;
        }else{
            for (int i = 0; i < listAnswerContent.size(); i++) {
                String o = listAnswerContent.get(i);
                listDragSortQuestionBean.add(new DragSortQuestionBean(o, false));
            }
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setListTop04_05(listDragSortQuestionBean);
        }

        DragSortQuestionTopAdapter dragSortQuestionTopAdapter = new DragSortQuestionTopAdapter(listDragSortQuestionBean, new DragSortQuestionTopAdapter.OnLetterVisibilityChangedListener() {
            @Override
            public void onLetterVisibilityChanged(String letter, boolean isNew, List<DragSortQuestionBean> listDragSortQuestionBeanNew) {
                Log.e("恢复到原来为止的删除的项",letter);
                // Saves the top list each time a letter's visibility changes, so the state
                // survives rebuilding the view.
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setListTop04_05(listDragSortQuestionBeanNew);
            }
        });
        recyclerView.setAdapter(dragSortQuestionTopAdapter);


        //正确答案位置及作答列表（下）
        final List<String> strings = new ArrayList<>();
        List<String> answerSite = new ArrayList<>();
        listMyAnswer04_05Str = new ArrayList<>();
        float score = 0f;
        // Example: options "B" and "A" with scores 2 and 3 give correct letters [B, A] and a full
        // mark of 5.
        for (int i = 0; i < listAnswer.size(); i++) {
            strings.add(listAnswer.get(i).get("option").toString().trim());
            answerSite.add(null);
            listMyAnswer04_05Str.add(null);
            score += Float.parseFloat(listAnswer.get(i).get("score").toString().trim());
        }
        // Held in a local copy for the full-mark entry; the listeners below read topicIndex at
        // event time instead.
        int indexTopic = topicIndex;
        mapEachMinorScore.put(indexTopic, score);
        // With no saved slots, or only null slots, the score restarts at 0 and fresh null slots
        // are saved. Otherwise the saved slots are reused as both the adapter data and the working
        // list, and the running score is taken from myScore when that is set.
        List<String> mListBottom04_05 = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListBottom04_05();
        if(mListBottom04_05!=null&&mListBottom04_05.size()>0){
            int mIndex_0=Collections.frequency(mListBottom04_05, null);
            if(mIndex_0==mListBottom04_05.size()){
                score04_05.put(indexTopic, 0f);
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setListBottom04_05(answerSite);
            }else{
                listMyAnswer04_05Str = mListBottom04_05;
                if(!"".equals(listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getMyScore())){
                    score04_05.put(indexTopic, Float.valueOf(listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getMyScore()));
                }
                answerSite=mListBottom04_05;
            }
        }else{
            score04_05.put(indexTopic, 0f);
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setListBottom04_05(answerSite);
        }
        DragSortQuestionBottomAdapter dragSortQuestionBottomAdapter = new DragSortQuestionBottomAdapter(answerSite);
        dragSortQuestionBottomAdapter.setAnswerListener(new DragSortQuestionBottomAdapter.OnAnswerChangedListener() {
            @Override
            public void onAnswerChanged(int position, String letter, String oldLetter) {
                // Dropping a letter hides it in the top grid; the letter it replaced becomes
                // available again.
                dragSortQuestionTopAdapter.hideLetter(letter); // 隐藏选项
                if (oldLetter != null) {
                    dragSortQuestionTopAdapter.showLetter(oldLetter); // 显示之前选中的选项
                }
                if (strings.size() == 0) {
                    for (int i = 0; i < listAnswer.size(); i++) {
                        String tempStr = listAnswer.get(i).get("option").toString().trim();
                        strings.add(tempStr);
                    }
                }
                boolean isRight = letter.equals(strings.get(position));
                Log.e("回答：", isRight ? "回答正确!" : "回答错误!");
                // A correct drop adds the slot's score; replacing a correct letter with a wrong
                // one subtracts it. Example: slot 0 expects B worth 2, so dropping B adds 2 and
                // then dropping A onto it subtracts 2.
                if(isRight){
                    score04_05.put(topicIndex, score04_05.get(topicIndex)+Float.parseFloat(listAnswer.get(position).get("score").toString().trim()));
                }else if(oldLetter != null&&oldLetter.equals(strings.get(position))){//有值并修改答案为错误
                    score04_05.put(topicIndex, score04_05.get(topicIndex)-Float.parseFloat(listAnswer.get(position).get("score").toString().trim()));
                }
                listMyAnswer04_05Str.set(position, letter);
                listExamAnswerJsonBean.get(topicIndex).setScore(String.valueOf(score04_05.get(topicIndex)));
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore(String.valueOf(score04_05.get(topicIndex)));
                // Joins the filled slots with commas: [B, null, C] gives "B,C".
                String strSub = "";
                for (int i = 0; i < listMyAnswer04_05Str.size(); i++) {
                    if(i==listMyAnswer04_05Str.size()-1){
                        strSub += listMyAnswer04_05Str.get(i) == null ? "" : listMyAnswer04_05Str.get(i);
                    }else if(listMyAnswer04_05Str.get(i) != null && !"".equals(listMyAnswer04_05Str.get(i))){
                        strSub += (listMyAnswer04_05Str.get(i)) + ",";
                    }
                }
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer(strSub);
                // Saves the slots with "" turned into null, the empty marker isAnsweredAllMethod
                // looks for.
                List<String> mListStrTime= new ArrayList<>();//空串存为null
                for (int i = 0; i < listMyAnswer04_05Str.size(); i++) {
                    if("".equals(listMyAnswer04_05Str.get(i))){
                        mListStrTime.add(null);
                    }else{
                        mListStrTime.add(listMyAnswer04_05Str.get(i));
                    }
                }
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setListBottom04_05(mListStrTime);
            }

            @Override
            public void onAnswerCleared(int position, String letter) {
                // Clearing a slot makes its letter available again in the top grid.
                dragSortQuestionTopAdapter.showLetter(letter);
                if (strings.size() == 0) {
                    for (int i = 0; i < listAnswer.size(); i++) {
                        String tempStr = listAnswer.get(i).get("option").toString().trim();
                        strings.add(tempStr);
                    }
                }

                // Only a correct letter carries score, so only then is it removed from the answer
                // string and its score subtracted.
                if(letter.equals(strings.get(position))){
                    String my04_05Str=listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getMyAnswer();
                    final String[] splitTemp = my04_05Str.split(",");
                    List<String> myAnswers = new ArrayList<>(Arrays.asList(splitTemp));
                    myAnswers.remove(strings.get(position));
                    String str_join = TextUtils.join(",", myAnswers);
                    listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer(str_join);
                    score04_05.put(topicIndex, score04_05.get(topicIndex)-Float.parseFloat(listAnswer.get(position).get("score").toString().trim()));
                }
                listMyAnswer04_05Str.set(position, null);
                listExamAnswerJsonBean.get(topicIndex).setScore(String.valueOf(score04_05.get(topicIndex)));
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore(String.valueOf(score04_05.get(topicIndex)));
                String strSub = "";
                for (int i = 0; i < listMyAnswer04_05Str.size(); i++) {
                    if(i==listMyAnswer04_05Str.size()-1){
                        strSub += listMyAnswer04_05Str.get(i) == null ? "" : listMyAnswer04_05Str.get(i);
                    }else if(listMyAnswer04_05Str.get(i) != null && !"".equals(listMyAnswer04_05Str.get(i))){
                        strSub += (listMyAnswer04_05Str.get(i)) + ",";
                    }
                }
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer(strSub);
                // Marks the slot empty in the saved list too, so a rebuilt view shows it empty.
                listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListBottom04_05().set(position,null);

            }
        });
        indexRecyclerView.setAdapter(dragSortQuestionBottomAdapter);
        // 设置拖放监听 关键代码是这几行而不是adapter  意思是RecyclerView设置拖放监听 是RecyclerView当作拖放区域了
        indexRecyclerView.setOnDragListener(new View.OnDragListener() {
            // Reused hit rectangle for the fallback search below.
            private Rect biu = new Rect();
            @Override
            public boolean onDrag(View v, DragEvent event) {
                switch (event.getAction()) {
                    case DragEvent.ACTION_DROP:
                        ClipData clipData = event.getClipData();
                        if (clipData != null) {
                            // The dragged letter travels as the text of the first clip item.
                            final String tip = clipData.getItemAt(0).getText().toString();
                            RecyclerView view = (RecyclerView) v;
                            // 拖动结束位置对应的 item
                            float endX = event.getX();
                            float endY = event.getY();
                            // If no child lies directly under the drop point, each child's hit
                            // rectangle is tested instead.
                            View child = view.findChildViewUnder(endX, endY);
                            if (child == null) {
                                for (int i=0; i<view.getChildCount(); i++) {
                                    View ch = view.getChildAt(i);
                                    ch.getHitRect(biu);
                                    if (biu.contains((int)endX, (int)endY)) {
                                        child = ch;
                                        break;
                                    }
                                }
                            }
                            if (child != null) {
                                int position = view.getChildAdapterPosition(child);
                                // A child with no adapter position (-1) is ignored.
                                if (position != -1) {
                                    dragSortQuestionBottomAdapter.setAnswer(position, tip);
                                }
                            }
                        }
                        break;
                    case DragEvent.ACTION_DRAG_ENDED:
                        v.invalidate(); // 拖放结束 重绘
                        break;
                }
                // Returning true for every event, including ACTION_DRAG_STARTED, keeps this view
                // receiving the rest of the drag, including the drop.
                return true;
            }
        });
        return mView;
    }

    /**
     * Type 7 entry point.
     */
    private View taskFillVacancyClassification() throws JSONException {
        return baseTaskFillVacancyClassification(mapExamOrientedInfoBean.get(topicIndex));
    }

    /**
     * Builds type 7 as a list of rows, one per "list" item with its hint ("hand") and score.
     * Tapping a row, or the clean button of an empty row, opens an option dialog. Saved answers
     * come back from the answer bean through instance, and the full mark is the sum of row scores.
     */
    public View baseTaskFillVacancyClassification(ExamOrientedInfoBean ExamOrientedInfoBean) throws JSONException {
        View mView = View.inflate(this, R.layout.task_fill_vacancy_classification, null);
        //题型
        TextView tvTitle = mView.findViewById(R.id.tv_task_fill_vacancy_classification_title);
        tvTitle.setText(ExamOrientedInfoBean.getOrderNum());
        RecyclerView recyclerView = mView.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(ExamAnswerSheetActivity.this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Drops an old divider so a reused RecyclerView does not stack decorations.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        Map<String, Object> mapAnswer = Tools.getMap(Tools.getMap(ExamOrientedInfoBean.getAnswer()).get("answer").toString().trim());
        String answerContent = mapAnswer.get("answerContent").toString().trim();
        List listAnswer = Tools.getList(mapAnswer.get("list").toString().trim());
        float eachMinorScore = 0;
        listTaskFillVacancyClassificationBean = new ArrayList<>();
        Map<Integer, List<TaskFillVacancyClassificationDialogBean>> mapListBean07 = new LinkedHashMap<>();
        List<String> listScore = new ArrayList();
        for (int i = 0; i < listAnswer.size(); i++) {
            // Reads through the static instance; that is this activity while it is alive, since
            // onCreate sets it.
            List listInputText06 = ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(i).getListInputText06();
            if (listInputText06 == null) {
                listInputText06 = new ArrayList<>();
            } else if (listInputText06.size() > 0) {
                List<TaskFillVacancyClassificationDialogBean> listBean07 = new ArrayList<>();
                for (int j = 0; j < Tools.getListStr(answerContent).size(); j++) {
                    String isChosen = listInputText06.get(0).equals(Tools.getListStr(answerContent).get(j)) ? "1" : "0";
                    listBean07.add(new TaskFillVacancyClassificationDialogBean(j + "", Tools.getListStr(answerContent).get(j), isChosen));
                }
                mapListBean07.put(i, listBean07);
                // Adds one score string per row that already has answers, in row order.
                listScore.add(ExamAnswerSheetActivity.instance.listExamAnswerJsonBean.get(ExamAnswerSheetActivity.instance.topicIndex).getMyAnswerList().get(i).getMyScore());
            }
            listTaskFillVacancyClassificationBean.add(new TaskFillVacancyClassificationBean(
                    (i + 1) + "",
                    ((Map) listAnswer.get(i)).get("subQuestionNum").toString().trim(),
                    ((Map) listAnswer.get(i)).get("hand").toString().trim(),
                    listInputText06,
                    ((Map) listAnswer.get(i)).get("score").toString().trim()));
            // An empty row score counts as 0.
            eachMinorScore += Float.parseFloat("".equals(((Map) listAnswer.get(i)).get("score").toString().trim()) ? "0" : ((Map) listAnswer.get(i)).get("score").toString().trim());
        }
        // Replaces the topic's dialog state with the map just restored from saved answers.
        mapListMapBean07.put(topicIndex, mapListBean07);
        mapScore.put(topicIndex, listScore);
        mapEachMinorScore.put(topicIndex, eachMinorScore);
        taskFillVacancyClassificationAdapter = new TaskFillVacancyClassificationAdapter(ExamAnswerSheetActivity.this, listTaskFillVacancyClassificationBean);
        recyclerView.setAdapter(taskFillVacancyClassificationAdapter);
        taskFillVacancyClassificationAdapter.setOnItemClickListener((view, position) -> {
            // Remembered so notifyTaskFillVacancyClassification knows which row the dialog result
            // belongs to.
            position07 = position;
            Intent intent = new Intent(ExamAnswerSheetActivity.this, TaskFillVacancyClassificationDialogActivity.class);
            // With no dialog state for the row, every option is sent unchosen. Otherwise options
            // matching any saved text are marked chosen before the list is sent as JSON with
            // position, hand, score, answerType and the row count.
            if (mapListMapBean07.get(topicIndex) == null) {
                mapListMapBean07.put(topicIndex, new LinkedHashMap<>());
                List<TaskFillVacancyClassificationDialogBean> listBean07 = new ArrayList<>();
                for (int i = 0; i < Tools.getListStr(answerContent).size(); i++) {
                    TaskFillVacancyClassificationDialogBean taskFillVacancyClassificationDialogBean = new TaskFillVacancyClassificationDialogBean(i + "", Tools.getListStr(answerContent).get(i), "0");
                    listBean07.add(taskFillVacancyClassificationDialogBean);
                }
                intent.putExtra("answerContent", new Gson().toJson(listBean07));
                intent.putExtra("position", position);
                intent.putExtra("hand", listTaskFillVacancyClassificationBean.get(position).getHand());
                intent.putExtra("score", listTaskFillVacancyClassificationBean.get(position).getScore());
                intent.putExtra("answerType", ExamOrientedInfoBean.getAnswerType());
                intent.putExtra("count", listTaskFillVacancyClassificationBean.size());
            } else {
                if (mapListMapBean07.get(topicIndex).get(position) == null || mapListMapBean07.get(topicIndex).get(position).size() <= 0) {
                    List<TaskFillVacancyClassificationDialogBean> listBean07 = new ArrayList<>();
                    for (int i = 0; i < Tools.getListStr(answerContent).size(); i++) {
                        TaskFillVacancyClassificationDialogBean taskFillVacancyClassificationDialogBean = new TaskFillVacancyClassificationDialogBean(i + "", Tools.getListStr(answerContent).get(i), "0");
                        listBean07.add(taskFillVacancyClassificationDialogBean);
                    }
                    intent.putExtra("answerContent", new Gson().toJson(listBean07));
                    intent.putExtra("position", position);
                    intent.putExtra("hand", listTaskFillVacancyClassificationBean.get(position).getHand());
                    intent.putExtra("score", listTaskFillVacancyClassificationBean.get(position).getScore());
                    intent.putExtra("answerType", ExamOrientedInfoBean.getAnswerType());
                    intent.putExtra("count", listTaskFillVacancyClassificationBean.size());
                } else {
                    List<TaskFillVacancyClassificationDialogBean> listBean07 = mapListMapBean07.get(topicIndex).get(position);
                    List<String> listText = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(position).getListInputText06();
                    if (listText != null && listText.size() > 0) {
                        for (int i = 0; i < listText.size(); i++) {
                            String text = listText.get(i);
                            for (int j = 0; j < listBean07.size(); j++) {
                                if (text.equals(listBean07.get(j).getText())) {
                                    listBean07.get(j).setIsChosen("1");
                                }
                            }
                        }
                    }
                    if (listBean07 != null && listBean07.size() > 0) {
                        intent.putExtra("answerContent", new Gson().toJson(listBean07));
                        intent.putExtra("position", position);
                        intent.putExtra("hand", listTaskFillVacancyClassificationBean.get(position).getHand());
                        intent.putExtra("score", listTaskFillVacancyClassificationBean.get(position).getScore());
                        intent.putExtra("answerType", ExamOrientedInfoBean.getAnswerType());
                        intent.putExtra("count", listTaskFillVacancyClassificationBean.size());
                    }
                }
            }
            startActivity(intent);
        });
        taskFillVacancyClassificationAdapter.setOnCleanClickListener((v, size, position) -> {
            // size is the row's current answer count: a filled row is cleared (its answers, its
            // dialog options and its score slot set to "0"); an empty row opens the dialog just as
            // a row tap does.
            if (size > 0) {
                listTaskFillVacancyClassificationBean.get(position).getStudentAnswer().clear();
                mapListMapBean07.get(topicIndex).remove(position);
                mapScore.get(topicIndex).set(position, "0");
                taskFillVacancyClassificationAdapter.notifyDataSetChanged();
            } else {
                position07 = position;
                Intent intent = new Intent(ExamAnswerSheetActivity.this, TaskFillVacancyClassificationDialogActivity.class);
                if (mapListMapBean07.get(topicIndex) == null) {
                    mapListMapBean07.put(topicIndex, new LinkedHashMap<>());
                    List<TaskFillVacancyClassificationDialogBean> listBean07 = new ArrayList<>();
                    for (int i = 0; i < Tools.getListStr(answerContent).size(); i++) {
                        TaskFillVacancyClassificationDialogBean taskFillVacancyClassificationDialogBean = new TaskFillVacancyClassificationDialogBean(i + "", Tools.getListStr(answerContent).get(i), "0");
                        listBean07.add(taskFillVacancyClassificationDialogBean);
                    }
                    intent.putExtra("answerContent", new Gson().toJson(listBean07));
                    intent.putExtra("position", position);
                    intent.putExtra("hand", listTaskFillVacancyClassificationBean.get(position).getHand());
                    intent.putExtra("score", listTaskFillVacancyClassificationBean.get(position).getScore());
                    intent.putExtra("answerType", ExamOrientedInfoBean.getAnswerType());
                    intent.putExtra("count", listTaskFillVacancyClassificationBean.size());
                } else {
                    if (mapListMapBean07.get(topicIndex).get(position) == null || mapListMapBean07.get(topicIndex).get(position).size() <= 0) {
                        List<TaskFillVacancyClassificationDialogBean> listBean07 = new ArrayList<>();
                        for (int i = 0; i < Tools.getListStr(answerContent).size(); i++) {
                            TaskFillVacancyClassificationDialogBean taskFillVacancyClassificationDialogBean = new TaskFillVacancyClassificationDialogBean(i + "", Tools.getListStr(answerContent).get(i), "0");
                            listBean07.add(taskFillVacancyClassificationDialogBean);
                        }
                        intent.putExtra("answerContent", new Gson().toJson(listBean07));
                        intent.putExtra("position", position);
                        intent.putExtra("hand", listTaskFillVacancyClassificationBean.get(position).getHand());
                        intent.putExtra("score", listTaskFillVacancyClassificationBean.get(position).getScore());
                        intent.putExtra("answerType", ExamOrientedInfoBean.getAnswerType());
                        intent.putExtra("count", listTaskFillVacancyClassificationBean.size());
                    } else {
                        List<TaskFillVacancyClassificationDialogBean> listBean07 = mapListMapBean07.get(topicIndex).get(position);
                        List<String> listText = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(position).getListInputText06();
                        if (listText != null && listText.size() > 0) {
                            for (int i = 0; i < listText.size(); i++) {
                                String text = listText.get(i);
                                for (int j = 0; j < listBean07.size(); j++) {
                                    if (text.equals(listBean07.get(j).getText())) {
                                        listBean07.get(j).setIsChosen("1");
                                    }
                                }
                            }
                        }
                        if (listBean07 != null && listBean07.size() > 0) {
                            intent.putExtra("answerContent", new Gson().toJson(listBean07));
                            intent.putExtra("position", position);
                            intent.putExtra("hand", listTaskFillVacancyClassificationBean.get(position).getHand());
                            intent.putExtra("score", listTaskFillVacancyClassificationBean.get(position).getScore());
                            intent.putExtra("answerType", ExamOrientedInfoBean.getAnswerType());
                            intent.putExtra("count", listTaskFillVacancyClassificationBean.size());
                        }
                    }
                }
                startActivity(intent);
            }
        });
        return mView;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void notifyTaskFillVacancyClassification() {
        List<TaskFillVacancyClassificationDialogBean> listBean07 = mapListMapBean07.get(topicIndex).get(position07);
        List<String> listAnswer = new ArrayList<>();
        for (int i = 0; i < listBean07.size(); i++) {
            if ("1".equals(listBean07.get(i).getIsChosen())) {
                listAnswer.add(listBean07.get(i).getText());
            }
        }
        listTaskFillVacancyClassificationBean.get(position07).setStudentAnswer(listAnswer);
        if (null != taskFillVacancyClassificationAdapter) {
            taskFillVacancyClassificationAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Type 8 entry point.
     */
    private View taskOneByOneConnection() throws JSONException {
        return baseTaskOneByOneConnection(mapExamOrientedInfoBean.get(topicIndex));
    }


    /**
     * Builds a one-to-one matching question. Each left item carries its expected right id as desc,
     * or the saved link when restoring, and each right item's desc is its own text, so isCorrect
     * compares the two descs. Link events from the view update the answer map, the saved answer
     * list, the answer string and the score.
     */
    public View baseTaskOneByOneConnection(ExamOrientedInfoBean bean) throws JSONException {
        // Starts an empty link map for this topic on every build, so links come back only through
        // the saved answer list.
        lineMatchingViewMapAnswer.put(topicIndex, new HashMap<String, String>());

        View inflate = View.inflate(this, R.layout.task_one_by_one_connection, null);
        TextView tv_task_one_by_one_connection_order_num = inflate.findViewById(R.id.tv_task_one_by_one_connection_order_num);
        LineMatchingView lineMatchingView;
        // The clear button empties the saved links, score and answer, resets the view and empties
        // the link map.
        inflate.findViewById(R.id.iv_task_one_by_one_connection_clear).setOnClickListener(v -> {
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListInputText06().clear();
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore("");
            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer("");
            Objects.requireNonNull(lineMatchingViewMap.get(topicIndex)).restore();
            Objects.requireNonNull(lineMatchingViewMapAnswer.get(topicIndex)).clear();
        });
        lineMatchingView = inflate.findViewById(R.id.lineMatchingView);
        lineMatchingViewMap.put(topicIndex, lineMatchingView);
        Map<String, Object> errorInfoMap = Tools.getMap(bean.getAnswer());

        tv_task_one_by_one_connection_order_num.setText(bean.getOrderNum());

        Map<String, Object> answerMap = Tools.getMap(errorInfoMap.get("answer").toString().trim());

        List<String> mapAnswerList = Tools.getListStr(answerMap.get("result").toString().trim());

        String score = answerMap.get("score").toString().trim();

        float floatScore = Float.parseFloat(score);

        // The question's full mark is the answer's top-level "score".
        mapEachMinorScore.put(topicIndex, floatScore);


        List<OneByOneConnectionBean> left = new ArrayList<>();

        List<String> answerLeftContentList = Tools.getListStr(errorInfoMap.get("answerLeftContent").toString().trim());

        List<String> listInputText06 = listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListInputText06();
        // With saved links, each left item's desc is the saved right id so the view can redraw the
        // student's lines; otherwise desc is the expected id from "result".
        if (listInputText06 != null && listInputText06.size() > 0) {//有缓存
            int count = 0;
            for (int i = 0; i < listInputText06.size(); i++) {
                count++;
                OneByOneConnectionBean bean1 = new OneByOneConnectionBean(count + "", answerLeftContentList.get(i), listInputText06.get(i));
                left.add(bean1);
            }
            mapListAnswer08.put(topicIndex, listInputText06);

        } else {
            int count = 0;
            for (int i = 0; i < answerLeftContentList.size(); i++) {
                count++;
                OneByOneConnectionBean bean1 = new OneByOneConnectionBean(count + "", answerLeftContentList.get(i), mapAnswerList.get(i));
                left.add(bean1);
            }
        }


        List<OneByOneConnectionBean> right = new ArrayList<>();

        List<String> answerRightContentList = Tools.getListStr(errorInfoMap.get("answerRightContent").toString().trim());
        for (int i = 0; i < answerRightContentList.size(); i++) {

            OneByOneConnectionBean bean2 = new OneByOneConnectionBean(answerRightContentList.get(i), answerRightContentList.get(i), answerRightContentList.get(i));
            right.add(bean2);

        }

        lineMatchingViewMap.get(topicIndex).init(new LineMatchingView.LinkableAdapter<OneByOneConnectionBean>() {
            // Link events arrive in pairs: the first stores its item id as key, the second
            // completes the link; num counts within the pair.
            int num = 0;
            String key = "";

            @Override
            public View getView(OneByOneConnectionBean item, ViewGroup parent, int position, int type) {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_one_by_one_connection, null);
                RelativeLayout rl_item_task_one_by_one_connection_bg = inflate.findViewById(R.id.rl_item_task_one_by_one_connection_bg);
                TextView tv_item_task_one_by_one_connection_text = inflate.findViewById(R.id.tv_item_task_one_by_one_connection_text);
                inflate.post(() -> {
                    Log.i("加载完控件","加载完毕");

                });

                tv_item_task_one_by_one_connection_text.setText(item.getText());

                return inflate;
            }

            @Override
            public void onItemStateChanged(OneByOneConnectionBean item, View itemView, int state, int lastState) {
                switch (state) {
                    case 100:
                        itemView.findViewById(R.id.rl_item_task_one_by_one_connection_bg).setBackgroundResource(R.drawable.shape_round_gray_ffbec4d6_white_ffffff_4dp); //恢复默认
                        ((TextView) itemView.findViewById(R.id.tv_item_task_one_by_one_connection_text)).setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.gray_4D5364));
                        itemView.setBackgroundResource(0);
                        break;
                    case 101:
                        itemView.findViewById(R.id.rl_item_task_one_by_one_connection_bg).setBackgroundResource(R.drawable.shape_round_blue_ff5798f2_blue_ffeef5ff_4dp); //选中
                        ((TextView) itemView.findViewById(R.id.tv_item_task_one_by_one_connection_text)).setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.blue_5798F2));
                        itemView.setBackgroundResource(0);
                        // On a selection every left desc goes back to the expected answer, so
                        // later correctness checks use "result" rather than the restored links.
                        for (int j = 0; j < answerLeftContentList.size(); j++) {
                            left.get(j).setDesc(mapAnswerList.get(j));
                        }
                        break;
                    case 102:
                        itemView.findViewById(R.id.rl_item_task_one_by_one_connection_bg).setBackgroundResource(R.drawable.shape_round_blue_ff5798f2_blue_ffeef5ff_4dp); //选中
                        ((TextView) itemView.findViewById(R.id.tv_item_task_one_by_one_connection_text)).setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.blue_5798F2));
                        itemView.setBackgroundResource(0);
                        break;
                    // 103 and 104 handle a finished link the same way; both are recorded, and
                    // correctness comes only from the score below.
                    case 103: {
                        num++;
                        if (num == 1) {
                            this.key = item.getId();
                            break;
                        }
                        num = 0;

                        Log.i("保存key", key + item.getId());
                        Map<String, String> map = lineMatchingViewMapAnswer.get(topicIndex);
                        // A right item can link to one left item only, so its earlier link is
                        // dropped first.
                        removeEntriesWithValue(map, item.getId());
                        lineMatchingViewMapAnswer.get(topicIndex).put(key, item.getId());

                        List<String> stringList = new ArrayList<>(Collections.nCopies(answerLeftContentList.size(), ""));

                        Set<String> keySet = map.keySet(); // 获取所有的 key
                        List<String> keyArray = new ArrayList<>();
                        for (String k : keySet) {
                            keyArray.add(k);
                            System.out.println(k);
                        }

                        for (int i = 0; i < keyArray.size(); i++) {
                            // Keys are left ids "1" to "n", so key minus one is the slot index.
                            stringList.set(Integer.parseInt(keyArray.get(i)) - 1, map.get(keyArray.get(i)));// 赋值 答案
                        }


                        mapListAnswer08.put(topicIndex, stringList);
                        listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setListInputText06(stringList);

                        // Each left item is worth an equal share: a full mark of 6 over 3 items
                        // gives 2 each, so two matching links score 4.0.
                        float eachMinorScore = (Float.parseFloat(score) / mapAnswerList.size()); // 每个小题分数
                        String myAnswer = "";
                        float myScore = 0; //得到分数
                        for (int i = 0; i < mapAnswerList.size(); i++) {
                            if (mapAnswerList.get(i).equals(stringList.get(i))) {
                                myScore = myScore + eachMinorScore;
                            }

                            if (!"".equals(stringList.get(i))) {
                                if (i == stringList.size() - 1) {
                                    // Each filled slot becomes its 1-based number followed by the
                                    // right id: ["A", "", "C"] gives "1A,3C".
                                    myAnswer = myAnswer + (i + 1) + stringList.get(i);
                                } else {
                                    myAnswer = myAnswer + (i + 1) + stringList.get(i) + ",";
                                }
                            }

                        }
                        listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore(String.valueOf(myScore));
                        // Drops a trailing comma left when the last slot is empty.
                        if (",".equals(myAnswer.substring(myAnswer.length() - 1, myAnswer.length()))) {
                            myAnswer = myAnswer.substring(0, myAnswer.length() - 1);
                        }
                        listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer(myAnswer);
                        num=0;
                        break;
                    }
                    case 104: //连线失败
                    {

                        Log.i("连线失败", item.getId());
                        Log.i("view连线", itemView + "");
                        num++;
                        if (num == 1) {
                            this.key = item.getId();
                            break;
                        } else {
                            Log.i("保存key", key + item.getId());
                            Map<String, String> map = lineMatchingViewMapAnswer.get(topicIndex);
                            removeEntriesWithValue(map, item.getId());
                            lineMatchingViewMapAnswer.get(topicIndex).put(key, item.getId());

                            List<String> stringList = new ArrayList<>(Collections.nCopies(answerLeftContentList.size(), ""));

                            Set<String> keySet = map.keySet(); // 获取所有的 key
                            List<String> keyArray = new ArrayList<>();
                            for (String k : keySet) {
                                keyArray.add(k);
                                System.out.println(k);
                            }

                            for (int i = 0; i < keyArray.size(); i++) {
                                stringList.set(Integer.parseInt(keyArray.get(i)) - 1, map.get(keyArray.get(i)));// 赋值 答案
                            }


                            mapListAnswer08.put(topicIndex, stringList);
                            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setListInputText06(stringList);

                            float eachMinorScore = (Float.parseFloat(score) / mapAnswerList.size()); // 每个小题分数
                            String myAnswer = "";
                            float myScore = 0; //得到分数
                            for (int i = 0; i < mapAnswerList.size(); i++) {
                                if (mapAnswerList.get(i).equals(stringList.get(i))) {
                                    myScore = myScore + eachMinorScore;
                                }

                                if (!"".equals(stringList.get(i))) {
                                    if (i == stringList.size() - 1) {
                                        myAnswer = myAnswer + (i + 1) + stringList.get(i);
                                    } else {
                                        myAnswer = myAnswer + (i + 1) + stringList.get(i) + ",";
                                    }
                                }

                            }
                            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore(String.valueOf(myScore));
                            if (",".equals(myAnswer.substring(myAnswer.length() - 1, myAnswer.length()))) {
                                myAnswer = myAnswer.substring(0, myAnswer.length() - 1);
                            }
                            listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer(myAnswer);
                            num=0;
                            break;

                        }
                    }
                    default:
                        break;

                }
            }

            /**
             * 判断左右两端是否 正确匹配 一对一
             */
            @Override
            public boolean isCorrect(OneByOneConnectionBean leftItem, OneByOneConnectionBean rightItem, int leftItemPosition, int rightItemPosition) {


                // Correct when the left item's expected right id equals the right item's own text.
                return TextUtils.equals(leftItem.getDesc(), rightItem.getDesc());


            }

            @Override
            public int getItemType(OneByOneConnectionBean item, int position) {
                return 0;
            }

            @Override
            public void onBindView(OneByOneConnectionBean item, View itemView, int position) {
            }


        }).setItems(left, right); //设置 左右两边的数据源

        // Lines can only be drawn once the view has been laid out, so a one-shot layout listener
        // draws the saved links, marks them, and removes itself.
        if (listInputText06 != null && listInputText06.size() > 0) {
            //未显示之前线条无法绘制

            lineMatchingView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    for (PointF coordinate : lineMatchingView.getLeftItemCoordinates()) {
                        Log.d("LeftItemCoordinate", "X: " + coordinate.x + ", Y: " + coordinate.y);
                    }

                    for (PointF coordinate : lineMatchingView.getRightItemCoordinates()) {
                        Log.d("RightItemCoordinate", "X: " + coordinate.x + ", Y: " + coordinate.y);
                    }

                    //视图布局发生改变，调用重新绘制线条

                    //显示 所有线条
                    lineMatchingView.generateAllLines();

                    //判断结果是否正确
                    lineMatchingView.checkResult();
                    lineMatchingView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });

        }
        inflate.invalidate();

        return inflate;


    }

    /**
     * 一对多连线
     */
    private View taskOneToManyConnections() throws JSONException {
        ExamOrientedInfoBean orientedInfoBean = mapExamOrientedInfoBean.get(topicIndex);

        return baseTaskOneToManyConnections(orientedInfoBean);
    }

	//网格选择题
	private View taskMeshSelectQuestion() throws JSONException{
		return baseTaskMeshSelectQuestion(mapExamOrientedInfoBean.get(topicIndex));
	}

	//网格选择题
	public View baseTaskMeshSelectQuestion(ExamOrientedInfoBean bean){
		View contentView = View.inflate(this, R.layout.task_mesh_select_question, null);
		LinearLayout llLayout = contentView.findViewById(R.id.ll_task_mesh_select_question_layout);
		int width = Tools.getScreenWidth(this);
		LinearLayout.LayoutParams params1
				= new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT);
		llLayout.setLayoutParams(params1);
		TextView tvOrderNum = contentView.findViewById(R.id.tv_task_mesh_select_question_order_num);
		TextView tvPrompt = contentView.findViewById(R.id.tv_task_mesh_select_question_prompt);
		List<MeshSelectQuestionBean> list = new ArrayList<MeshSelectQuestionBean>();
		Map<String,Object> mapAnswer = Tools.getMap(bean.getAnswer());
		tvOrderNum.setText(bean.getOrderNum());
		// Type 12 reads its full mark from the top level of the question answer, not from the
		// inner "answer".
		String score = mapAnswer.get("score").toString().trim();//总分数
		String styleValue = mapAnswer.get("styleValue").toString().trim();
		Map<String,Object> mapAnswerItem = Tools.getMap(mapAnswer.get("answer").toString().trim());
		List<String> answer = Tools.getListStr(mapAnswerItem.get("list").toString().trim());
		if("1".equals(styleValue)){
			tvPrompt.setText("请点击下方网格，选择正确答案");
		}else if("2".equals(styleValue)){
			tvPrompt.setText("请点击下方网格，选择错误答案");
		}else if("3".equals(styleValue)){
			tvPrompt.setText("请点击下方网格，选择答案\n点击一次对号，二次错号，三次清空");
		}
		float singleScore = Float.parseFloat(score);
		RecyclerView rv = contentView.findViewById(R.id.rlv_task_mesh_select_question);
		rv.setLayoutManager(new GridLayoutManager(this, Tools.getList(answer.get(0)).size()));
		if(rv.getItemDecorationCount() > 0){
			rv.removeItemDecorationAt(0);
		}
		//第一次作答
		if("".equals(listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getMyAnswer())){
			for (int m = 0; m < answer.size(); m++) {
				for (int n = 0; n < Tools.getList(answer.get(m)).size(); n++) {
					list.add(new MeshSelectQuestionBean(""+n
							,Tools.getList(answer.get(m).trim()).get(n).get("x").toString().trim()
							,Tools.getList(answer.get(m).trim()).get(n).get("y").toString().trim()
							,Tools.getList(answer.get(m).trim()).get(n).get("type").toString().trim()
							,"3"));
				}
			}
		}else{//非第一次作答
			// Otherwise the saved grid JSON (rows of cell maps) supplies every cell, including its
			// result.
			List<String> listAnswer = Tools.getListStr(
					listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getMyAnswer());
			for (int m = 0; m < listAnswer.size(); m++) {
				List<Map<String,Object>> listMap = Tools.getList(listAnswer.get(m));
				for (int n = 0; n < listMap.size(); n++) {
					list.add(new MeshSelectQuestionBean(listMap.get(n).get("indexPosition").toString().trim()
							,listMap.get(n).get("x").toString().trim()
							,listMap.get(n).get("y").toString().trim()
							,listMap.get(n).get("type").toString().trim()
							,listMap.get(n).get("result").toString().trim()));
				}
			}
		}
		mapEachMinorScore.put(topicIndex,singleScore);
		MeshSelectQuestionAdapter mAdapter = new MeshSelectQuestionAdapter(this, list,styleValue);
		rv.setAdapter(mAdapter);

		mAdapter.setItemOnClickListener((parent, position) -> {
			//点击后的新状态
			String status = "";
			// Styles 1 and 2 toggle a blank cell ("3") to the wanted mark and back to blank; any
			// other state becomes "". Style 3 cycles blank to "1" to "2" to blank.
			if("1".equals(styleValue)){//选正确答案
				if(!"3".equals(list.get(position).getResult())){
					if("1".equals(list.get(position).getResult())){
						status = "3";
					}else{
						status = "";
					}
				}else{
					status = "1";
				}
			}else if("2".equals(styleValue)){//选错误答案
				if(!"3".equals(list.get(position).getResult())){
					if("2".equals(list.get(position).getResult())){
						status = "3";
					}else{
						status = "";
					}
				}else{
					status = "2";
				}
			}else if("3".equals(styleValue)){//对错混合
				if("3".equals(list.get(position).getResult())){
					status = "1";
				}else if("1".equals(list.get(position).getResult())){
					status = "2";
				}else if("2".equals(list.get(position).getResult())){
					status = "3";
				}else{
					status = "";
				}
			}
			// Replaces the cell with a new bean whose index is its list position.
			list.set(position,new MeshSelectQuestionBean(""+position
					,list.get(position).getX()
					,list.get(position).getY()
					,list.get(position).getType()
					,status));
			mAdapter.notifyDataSetChanged();
			// Scoring runs on a single background thread, in tap order, from a copy of the grid
			// taken here, and it writes the score and the serialized grid back into the answer
			// bean for this topic on the main thread.
			final int indexTopic = topicIndex;
			final List<MeshSelectQuestionBean> listSnapshot = new ArrayList<>(list);
			meshScoreExecutor.execute(() -> {
				int rightCount = 0;
				int errorCount = 0;
				int denominator = 0;
				// Cells of type "1" or "2" count toward the denominator and score right when their
				// result equals their type; type "3" cells count as wrong when their result is no
				// longer "3".
				for (int m = 0; m < listSnapshot.size(); m++) {
					String type = listSnapshot.get(m).getType();//类型
					String result = listSnapshot.get(m).getResult();//状态
					if("2".equals(type)){
						denominator += 1;
						if(type.equals(result)){
							rightCount += 1;
						}else{
							errorCount += 1;
						}
					}else if("1".equals(type)){
						denominator += 1;
						if(type.equals(result)){
							rightCount += 1;
						}else{
							errorCount += 1;
						}
					}else if("3".equals(type)){
						if(!type.equals(result)){
							errorCount += 1;
						}
					}
				}
				float minorScore = 0;
				// Wrong marks cancel right ones, with a floor of 0. Example: score 4 over 4 target
				// cells, 3 right and 2 wrong, gives (3-2) × 1 = 1.0.
				errorCount = (rightCount - errorCount) < 0 ? 0 : rightCount - errorCount;
				minorScore = errorCount * (Float.valueOf(score) / denominator);
				List<String> listScore = new ArrayList<String>();
				listScore.add(String.valueOf(minorScore));
				//转换为二维列表
				List<List<Map<String, Object>>> result = convertTo2DList(listSnapshot,Tools.getList(answer.get(0)).size());
				final String scoreText = String.valueOf(minorScore);
				runOnUiThread(() -> {
					mapScore.put(indexTopic,listScore);
					listExamAnswerJsonBean.get(indexTopic).getAnswerDetail().get(0).setAnswerText(new Gson().toJson(result));
					listExamAnswerJsonBean.get(indexTopic).getMyAnswerList().get(0).setMyAnswer(new Gson().toJson(result));
					listExamAnswerJsonBean.get(indexTopic).getMyAnswerList().get(0).setMyScore(scoreText);
				});
			});
		});
		return contentView;
	}

	/**
	 * Scores the current question only when it is type 9. Each link is worth fullScores divided by
	 * rightSize, and each left label adds one share per link marked correct. Example: 6 points
	 * over 3 right labels is 2 per link, so A linked to X (correct) and Y (wrong) plus B linked to
	 * Z (correct) gives 4.0 and the answer "1XY,2Z".
	 */
	public void oneToManyConnectionsCalculateScore(List<String> letList,int rightSize,String fullScores){
		if("9".equals(listExamOrientedInfoBean.get(topicIndex).getAnswerType())){
			float score = 0;//分数
			float minorFullScores = Float.parseFloat(fullScores)/rightSize;//每小题分数
			String answerText = "";
			for (int n = 0; n < letList.size(); n++) {
				List<Map<String, Object>> listAnswer = mapListAnswer09.get(letList.get(n));
				List<String> listLabel = new ArrayList<String>();
				for (int n1 = 0; n1 < listAnswer.size(); n1++) {
					if("1".equals(listAnswer.get(n1).get("isCorrect").toString().trim())){//标记的为1，正确，为0，错误
						score += minorFullScores;
					}
					listLabel.add(listAnswer.get(n1).get("label").toString().trim());
				}
				// Writes label group n, so the saved list needs at least as many groups as letList
				// has labels; initMyAnswerJson makes one per "result" entry.
				listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListListAnswer09().set(n,listLabel);
				//本作答项答案
				String finalText = "";
				for (int n1 = 0; n1 < listLabel.size(); n1++) {
					finalText += listLabel.get(n1);
				}
				// Left labels without links add nothing to the answer text.
				if(!"".equals(finalText)){
					if(n == letList.size() - 1){
						answerText += (n + 1) + finalText;
					}else{
						answerText += (n + 1) + finalText + ",";
					}
				}

			}
			//最终的作答内容
			listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMapListMapAnswer09(mapListAnswer09);
			//最终的分数成绩
			listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore(String.valueOf(score));

			//最终的答案
			String answerEndText = answerText;
			// Removes the trailing comma left when the last left label has no links.
			String lastChar = answerText.substring(answerText.length()-1,answerText.length());
			if(",".equals(lastChar)){//去除最后一位逗号
				answerEndText = answerText.substring(0,answerText.length()-1);
			}
			listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer(answerEndText);//答案
			List<String> listScore = new ArrayList<String>();
			listScore.add(String.valueOf(score));
			// Replaces the topic's score list with this single total.
			mapScore.put(topicIndex,listScore);
		}
	}

	//一对多连线题
	public View baseTaskOneToManyConnections(ExamOrientedInfoBean bean) throws JSONException{
		View contentView = View.inflate(this, R.layout.task_one_to_many_connections, null);
		TextView tvOrderNum = contentView.findViewById(R.id.tv_task_one_to_many_connections_order_num);
		LineMultipleView lineMultipleView = contentView.findViewById(R.id.lmv_task_one_to_many_connections);
		ImageView ivClear = contentView.findViewById(R.id.iv_task_one_to_many_connections_clear);
		Map<String,Object> mapAnswer = Tools.getMap(bean.getAnswer());
		tvOrderNum.setText(bean.getOrderNum());
		Map<String,Object> mapAnswerItem = Tools.getMap(mapAnswer.get("answer").toString().trim());
		List<String> listAnswerItem = Tools.getListStr(mapAnswerItem.get("result").toString().trim());
		String score = mapAnswerItem.get("score").toString().trim();
		// The clear button empties the topic's score list, every saved label group and every left
		// label's link list, then resets the saved map, score, answer and the drawn lines.
		ivClear.setOnClickListener((v) -> {
			List<String> listScore = mapScore.get(topicIndex);
			if(listScore != null){
				listScore.clear();
			}
			mapScore.put(topicIndex,listScore);

			for (int m = 0; m < listAnswerItem.size(); m++) {
				//清理已保存的连线数据
				listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getListListAnswer09().get(m).clear();
				//清理map中该key的所有连线数据
				mapListAnswer09.put(Tools.getListStr(mapAnswer.get("answerLeftContent").toString().trim()).get(m),
						new ArrayList<Map<String,Object>>());
			}
			listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMapListMapAnswer09(
					new LinkedHashMap<String,List<Map<String, Object>>>());
			listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyScore("");
			listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).setMyAnswer("");
			lineMultipleView.clearAllConnections();
		});

		float minor = Float.parseFloat(score);
		mapEachMinorScore.put(topicIndex,minor);

		// A fresh map for this build; the saved map replaces it below when it has entries.
		mapListAnswer09 = new LinkedHashMap<String,List<Map<String, Object>>>();

		List<String> leftContent = Tools.getListStr(mapAnswer.get("answerLeftContent").toString().trim());
		List<String> rightContent = Tools.getListStr(mapAnswer.get("answerRightContent").toString().trim());
		// 正确答案
		Map<String, List<String>> correctAnswers = new HashMap<>();
		for (int m = 0; m < listAnswerItem.size(); m++) {
			// Each "result" entry is a string list of the right labels that belong to the left
			// label at the same position.
			correctAnswers.put(leftContent.get(m), Tools.getListStr(listAnswerItem.get(m)));//左侧字母答案内有哪几个右侧内容
			//初始化每行mapListAnswer09内容
			mapListAnswer09.put(leftContent.get(m),new ArrayList<Map<String, Object>>());
		}
		// 设置数据
		lineMultipleView.setLeftLabels(leftContent);
		lineMultipleView.setRightLabels(rightContent);
		lineMultipleView.setCorrectPairs(correctAnswers);

		List<List<String>> listListAnswer09 = listExamAnswerJsonBean.get(topicIndex)
				.getMyAnswerList().get(0).getListListAnswer09();
		Map<Integer, List<Integer>> initialConnections = new HashMap<>();
		// Each saved label group becomes a list of right-label indexes, so ["X", "Z"] with right
		// labels [X, Y, Z] gives [0, 2].
		for (int i = 0; i < listListAnswer09.size(); i++) {
			List<String> listAnswer09 = listListAnswer09.get(i);
			if(listListAnswer09 != null && listListAnswer09.size() > 0){
				List<Integer> targetPosition = new ArrayList<Integer>();
				for (int j = 0; j < listAnswer09.size(); j++) {
					String temp = listAnswer09.get(j);
					for (int k = 0; k < rightContent.size(); k++) {
						if(temp.equals(rightContent.get(k))){//位置
							targetPosition.add(k);
							break;
						}
					}
				}
				initialConnections.put(i, targetPosition);
			}
		}

		if(listExamAnswerJsonBean.get(topicIndex).getMyAnswerList().get(0).getMapListMapAnswer09().size() > 0){
			mapListAnswer09 = listExamAnswerJsonBean.get(topicIndex)
					.getMyAnswerList().get(0).getMapListMapAnswer09();
		}

		// 设置初始连线
		lineMultipleView.setInitialConnections(initialConnections);

		// 设置连线监听器
		lineMultipleView.setOnConnectionListener(new OnConnectionListener() {
			@Override
			public void onConnectionCorrect(List<String> letList,String leftLabel, String rightLabel) {
				Log.d("Connection", "连线正确: " + leftLabel + " -> " + rightLabel);
				// A new link is stored with isCorrect "1" unless the same right label is already
				// linked to this left label.
				List<Map<String, Object>> listAnswer = mapListAnswer09.get(leftLabel);
				if(listAnswer != null && listAnswer.size() > 0){
					boolean isExist = false;
					for (int n = 0; n < listAnswer.size(); n++) {
						if(rightLabel.equals(listAnswer.get(n).get("label").toString())){
							isExist = true;
							break;
						}
					}
					if(!isExist){
						Map<String,Object> addMap = new HashMap<String,Object>();
						addMap.put("label",rightLabel);
						addMap.put("isCorrect","1");
						listAnswer.add(addMap);
						instance.mapListAnswer11_09.put(leftLabel,listAnswer);
					}
				}else{
					Map<String,Object> addMap = new HashMap<String,Object>();
					addMap.put("label",rightLabel);
					addMap.put("isCorrect","1");
					listAnswer.add(addMap);
					mapListAnswer09.put(leftLabel,listAnswer);
				}

				//循环设置其它项的
				for (int n = 0; n < letList.size(); n++) {
					if(!leftLabel.equals(letList.get(n))){//跳过当前字母
						//获得该项的值
						List<Map<String, Object>> listAnswer1 = mapListAnswer09.get(letList.get(n));
						if(listAnswer1 != null && listAnswer1.size() > 0){
							for (int n1 = 0; n1 < listAnswer1.size(); n1++) {
								String topLabel = listAnswer1.get(n1).get("label").toString().trim();
								if(topLabel.equals(rightLabel)){//移除其它项中同样的数据
									listAnswer1.remove(n1);
									mapListAnswer09.put(letList.get(n),listAnswer1);
								}
							}
						}
					}
				}
				oneToManyConnectionsCalculateScore(letList,rightContent.size(),score);
			}
			@Override
			public void onConnectionWrong(List<String> letList,String leftLabel, String rightLabel) {
				Log.d("Connection", "连线错误: " + leftLabel + " -> " + rightLabel);

				List<Map<String, Object>> listAnswer = mapListAnswer09.get(leftLabel);
				if(listAnswer != null && listAnswer.size() > 0){
					boolean isExist = false;
					for (int n = 0; n < listAnswer.size(); n++) {
						if(rightLabel.equals(listAnswer.get(n).get("label").toString())){
							isExist = true;
							break;
						}
					}
					if(!isExist){
						Map<String,Object> addMap = new HashMap<String,Object>();
						addMap.put("label",rightLabel);
						addMap.put("isCorrect","0");
						listAnswer.add(addMap);
						instance.mapListAnswer11_09.put(leftLabel,listAnswer);
					}
				}else{
					Map<String,Object> addMap = new HashMap<String,Object>();
					addMap.put("label",rightLabel);
					addMap.put("isCorrect","0");
					listAnswer.add(addMap);
					mapListAnswer09.put(leftLabel,listAnswer);
				}
				//循环设置其它项的
				for (int n = 0; n < letList.size(); n++) {
					if(!leftLabel.equals(letList.get(n))){//跳过当前字母
						//获得该项的值
						List<Map<String, Object>> listAnswer1 = mapListAnswer09.get(letList.get(n));
						if(listAnswer1 != null && listAnswer1.size() > 0){
							for (int n1 = 0; n1 < listAnswer1.size(); n1++) {
								String topLabel = listAnswer1.get(n1).get("label").toString().trim();
								if(topLabel.equals(rightLabel)){//移除其它项中同样的数据
									listAnswer1.remove(n1);
									mapListAnswer09.put(letList.get(n),listAnswer1);
								}
							}
						}
					}
				}
				oneToManyConnectionsCalculateScore(letList,rightContent.size(),score);
			}
		});

		// 设置全部连线完成监听器
		lineMultipleView.setOnAllConnectionsCompleteListener(allCorrect -> {
			// With every link complete and correct, the score list holds the full mark as its
			// single entry.
			if(allCorrect){
				Log.d("Connections", "所有连线完成且全部正确！");
				List<String> listScore = new ArrayList<String>();
				listScore.add(score);
				mapScore.put(topicIndex,listScore);
			}else{
				Log.d("Connections", "所有连线完成，但有错误！");
			}
		});

		return contentView;
	}

    /**
     * 把答案输入框内输入的答案内容，保存到json格式的答案列表数据中
     */
    public void setAnswerForJson() {
        //如果题目集合大于0
        if (listExamAnswerJsonBean != null && listExamAnswerJsonBean.size() > 0) {
            for (int j = 0; j < listExamAnswerJsonBean.size(); j++) {
                List<ExamAnswerDetailBean> answerDetail = listExamAnswerJsonBean.get(j).getAnswerDetail();
                List<ExamMyAnswerBean> myAnswerList = listExamAnswerJsonBean.get(j).getMyAnswerList();
                String answerType = listExamAnswerJsonBean.get(j).getAnswerType();
                if ("1".equals(answerType)) {//如果是单选
                    for (int h = 0; h < myAnswerList.size(); h++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(h);
                        String oneAnswer = examMyAnswerBean.getMyAnswer();
                        answerDetail.get(h).setAnswerText(oneAnswer);
                    }
                } else if ("2".equals(answerType)) {//如果是多选
                    for (int h = 0; h < myAnswerList.size(); h++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(h);
                        String check = examMyAnswerBean.getMyAnswer();
                        answerDetail.get(h).setAnswerText(check);
                    }
                } else if ("3".equals(answerType)) {//判断题
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerB = myAnswerList.get(i);
                        String judgeQuesIsRight = examMyAnswerB.getMyAnswer();
                        answerDetail.get(i).setAnswerText(judgeQuesIsRight);
                    }
                } else if ("4".equals(answerType)) {//判断并改错题
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerReading = myAnswerList.get(i);
                        String questionCheckIsRight = examMyAnswerReading.getMyAnswer();
                        answerDetail.get(i).setAnswerText(questionCheckIsRight);
                    }
                } else if ("5".equals(answerType)) {//默写题
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerReading = myAnswerList.get(i);
                        String questionDictationQData = examMyAnswerReading.getMyAnswer();
                        answerDetail.get(i).setAnswerText(questionDictationQData);
                    }
                } else if ("6".equals(answerType)) {//完型填空
                    for (int h = 0; h < myAnswerList.size(); h++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(h);
                        String oneAnswer = examMyAnswerBean.getMyAnswer();
                        answerDetail.get(h).setAnswerText(oneAnswer);
                    }
                } else if ("7".equals(answerType)) {
                    for (int h = 0; h < myAnswerList.size(); h++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(h);
                        String oneAnswer = examMyAnswerBean.getMyAnswer();
                        answerDetail.get(h).setAnswerText(oneAnswer);
                    }
                } else if ("8".equals(answerType)) {//看拼音写汉字
                    for (int h = 0; h < myAnswerList.size(); h++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(h);
                        String oneAnswer = examMyAnswerBean.getMyAnswer();
                        answerDetail.get(h).setAnswerText(oneAnswer);
                    }
                } else if ("9".equals(answerType)) {//翻译题
                    for (int h = 0; h < myAnswerList.size(); h++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(h);
                        String oneAnswer = examMyAnswerBean.getMyAnswer();
                        answerDetail.get(h).setAnswerText(oneAnswer);
                    }
                } else if ("10".equals(answerType)) {//书写拼音题
                    for (int h = 0; h < myAnswerList.size(); h++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(h);
                        String oneAnswer = examMyAnswerBean.getMyAnswer();
                        String fillItemB = examMyAnswerBean.getInputText10();
                        // Type 10 joins the answer and the extra input with a space: "A" and "B"
                        // give "A B".
                        String answerStr = oneAnswer + " " + fillItemB;
                        answerDetail.get(h).setAnswerText(answerStr);
                    }
                } else if ("13".equals(answerType)) {//连线题
                    for (int h = 0; h < myAnswerList.size(); h++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(h);
                        String oneAnswer = examMyAnswerBean.getMyAnswer();
                        answerDetail.get(h).setAnswerText(oneAnswer);
                    }
                } else if ("11".equals(answerType)) {//各种填写题答案
                    //输入框答案集合（二维数组）
                    List<List<ExamMyAnswerBean>> listMyAnswerList = listExamAnswerJsonBean.get(j).getListMyAnswerList();
                    //答案第一层遍历
                    for (int f = 0; f < listMyAnswerList.size(); f++) {
                        List<ExamMyAnswerBean> examMyAnswerBeans = listMyAnswerList.get(f);
                        if (examMyAnswerBeans.size() != 0) {
                            String answerType11 = examMyAnswerBeans.get(0).getAnswerType11();
                            //如果是选填
                            if ("1".equals(answerType11)) {
                                //选填第一层子答案集合
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean = examMyAnswerBeans.get(0).getListExamMyAnswerItemReadBean();
                                String answerSelect = "";
                                // Joins non-empty item answers with commas: "A", "", "C" give
                                // "A,C".
                                for (int i = 0; i < listExamMyAnswerItemReadBean.size(); i++) {
                                    String check = listExamMyAnswerItemReadBean.get(i).getMyAnswer();
                                    if (!"".equals(check)) {
                                        if (i == listExamMyAnswerItemReadBean.size() - 1) {
                                            answerSelect += check;
                                        } else {
                                            answerSelect += check + ",";
                                        }
                                    }
                                }
                                answerDetail.get(f).setAnswerText(answerSelect);
                            } else if ("2".equals(answerType11)) {//如果是多选
                                //多选第一层子答案集合
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean = examMyAnswerBeans.get(0).getListExamMyAnswerItemReadBean();
                                String answerMultiSelect = "";
                                for (int i = 0; i < listExamMyAnswerItemReadBean.size(); i++) {
                                    String check = listExamMyAnswerItemReadBean.get(i).getMyAnswer();
                                    if (!"".equals(check)) {
                                        if (i == listExamMyAnswerItemReadBean.size() - 1) {
                                            answerMultiSelect += check;
                                        } else {
                                            answerMultiSelect += check + ",";
                                        }
                                    }
                                }
                                answerDetail.get(f).setAnswerText(answerMultiSelect);
                            } else if ("3".equals(answerType11)) {//如果是判断题
                                //判断题第一层子答案集合
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean = examMyAnswerBeans.get(0).getListExamMyAnswerItemReadBean();
                                String answerJudge = "";
                                for (int i = 0; i < listExamMyAnswerItemReadBean.size(); i++) {
                                    String check = listExamMyAnswerItemReadBean.get(i).getMyAnswer();
                                    if (!"".equals(check)) {
                                        if (i == listExamMyAnswerItemReadBean.size() - 1) {
                                            answerJudge += check;
                                        } else {
                                            answerJudge += check + ",";
                                        }
                                    }
                                }
                                answerDetail.get(f).setAnswerText(answerJudge);
                            } else if ("4".equals(answerType11)) {//判断并改错
                                String answerContent = examMyAnswerBeans.get(0).getMyAnswer();
                                answerDetail.get(f).setAnswerText(answerContent);
                            } else if ("5".equals(answerType11)) {//默写题
                                String answerContent = examMyAnswerBeans.get(0).getMyAnswer();
                                answerDetail.get(f).setAnswerText(answerContent);
                            } else if ("6".equals(answerType11)) {//填空题
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean = examMyAnswerBeans.get(0).getListExamMyAnswerItemReadBean();
                                String blank = "";
                                // Joins the non-empty texts of each blank, then joins the blanks,
                                // all with commas.
                                for (int i = 0; i < listExamMyAnswerItemReadBean.size(); i++) {
                                    List<String> listInputText06 = listExamMyAnswerItemReadBean.get(i).getListInputText06();
                                    String inputContent = "";
                                    if (listInputText06 != null && listInputText06.size() > 0) {
                                        for (int j1 = 0; j1 < listInputText06.size(); j1++) {
                                            if (!"".equals(listInputText06.get(j1))) {
                                                if (j1 == listInputText06.size() - 1) {
                                                    inputContent += listInputText06.get(j1);
                                                } else {
                                                    inputContent += listInputText06.get(j1) + ",";
                                                }
                                            }
                                        }
                                    }
                                    if (!"".equals(inputContent)) {
                                        if (i == listExamMyAnswerItemReadBean.size() - 1) {
                                            blank += inputContent;
                                        } else {
                                            blank += inputContent + ",";
                                        }
                                    }
                                }
                                answerDetail.get(f).setAnswerText(blank);
                            } else if ("8".equals(answerType11)) {
                                String answerContent = examMyAnswerBeans.get(0).getMyAnswer();
                                answerDetail.get(f).setAnswerText(answerContent);
                            } else if ("9".equals(answerType11)) {
                                String answerContent = examMyAnswerBeans.get(0).getMyAnswer();
                                answerDetail.get(f).setAnswerText(answerContent);
                            } else if ("10".equals(answerType11)) {
                                String answerContent = "";
                                for (int i = 0; i < examMyAnswerBeans.size(); i++) {
                                    String oneWritePinyin = examMyAnswerBeans.get(i).getMyAnswer();
                                    String txtWritePinyin = examMyAnswerBeans.get(i).getInputText10();
                                    //拼接文字和拼音
                                    if (i == examMyAnswerBeans.size() - 1) {
                                        // An entry with an empty answer contributes only its extra
                                        // input; otherwise "answer input".
                                        answerContent += ("".equals(oneWritePinyin) ? "" : oneWritePinyin + " ") + txtWritePinyin;
                                    } else {
                                        answerContent += ("".equals(oneWritePinyin) ? "" : oneWritePinyin + " ") + txtWritePinyin + ",";
                                    }
                                }
                                answerDetail.get(f).setAnswerText(answerContent);
                            } else if ("13".equals(answerType11)) {//连线题
                                //连线第一层子答案集合
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBeanLine = examMyAnswerBeans.get(0).getListExamMyAnswerItemReadBean();
                                String answerSelectLine = "";
                                for (int i = 0; i < listExamMyAnswerItemReadBeanLine.size(); i++) {
                                    String answerLine = listExamMyAnswerItemReadBeanLine.get(i).getMyAnswer();
                                    if (!"".equals(answerLine)) {
                                        if (i == listExamMyAnswerItemReadBeanLine.size() - 1) {
                                            answerSelectLine += answerLine;
                                        } else {
                                            answerSelectLine += answerLine + ",";
                                        }
                                    }
                                }
                                answerDetail.get(f).setAnswerText(answerSelectLine);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 对每道题 计算分数
     */
    public void eachQuestionCalculateScore() {
        //如果题目集合大于0
        if (listExamAnswerJsonBean != null && listExamAnswerJsonBean.size() > 0) {
            for (int k = 0; k < listExamAnswerJsonBean.size(); k++) {//题列表遍历
                List<ExamMyAnswerBean> myAnswerList = listExamAnswerJsonBean.get(k).getMyAnswerList();
                String answerType = listExamAnswerJsonBean.get(k).getAnswerType();

                if ("1".equals(answerType)) {//如果是单选
                    float score = 0f;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(i);
                        String sc = examMyAnswerBean.getMyScore();
                        sc = "".equals(sc) ? "0" : sc;
                        score += Float.parseFloat(sc);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(score));
                } else if ("2".equals(answerType)) {//如果是多选
                    float score = 0f;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(i);
                        String answerScore = examMyAnswerBean.getMyScore();
                        answerScore = "".equals(answerScore) ? "0" : answerScore;
                        score += Float.parseFloat(answerScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(score));
                } else if ("3".equals(answerType)) {//判断题
                    float score = 0f;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerB = myAnswerList.get(i);
                        String answerScore = examMyAnswerB.getMyScore();
                        answerScore = "".equals(answerScore) ? "0" : answerScore;
                        score += Float.parseFloat(answerScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(score));
                } else if ("4".equals(answerType)) {//判断并改错题
                    float score = 0f;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerReading = myAnswerList.get(i);
                        String answerScore = examMyAnswerReading.getMyScore();
                        answerScore = "".equals(answerScore) ? "0" : answerScore;
                        score = Float.parseFloat(answerScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(score));
                } else if ("5".equals(answerType)) {//默写题
                    float score = 0f;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerReading = myAnswerList.get(i);
                        String answerScore = examMyAnswerReading.getMyScore();
                        answerScore = "".equals(answerScore) ? "0" : answerScore;
                        score = Float.parseFloat(answerScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(score));
                } else if ("6".equals(answerType)) {//完型填空
                    float score = 0f;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerB = myAnswerList.get(i);
                        String answerScore = examMyAnswerB.getMyScore();
                        answerScore = "".equals(answerScore) ? "0" : answerScore;
                        score += Float.parseFloat(answerScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(score));
                } else if ("7".equals(answerType)) {
                    float score = 0f;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerB = myAnswerList.get(i);
                        String answerScore = examMyAnswerB.getMyScore();
                        answerScore = "".equals(answerScore) ? "0" : answerScore;
                        score += Float.parseFloat(answerScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(score));
                } else if ("8".equals(answerType)) {//看拼音写汉字
                    float score = 0f;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(i);
                        String answerScore = examMyAnswerBean.getMyScore();
                        answerScore = "".equals(answerScore) ? "0" : answerScore;
                        score += Float.parseFloat(answerScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(score));
                } else if ("9".equals(answerType)) {//翻译题
                    float score = 0f;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(i);
                        String answerScore = examMyAnswerBean.getMyScore();
                        answerScore = "".equals(answerScore) ? "0" : answerScore;
                        score += Float.parseFloat(answerScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(score));
                } else if ("10".equals(answerType)) {//书写拼音题
                    float score = 0f;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(i);
                        String answerScore = examMyAnswerBean.getMyScore();
                        answerScore = "".equals(answerScore) ? "0" : answerScore;
                        score += Float.parseFloat(answerScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(score));
                } else if ("12".equals(answerType)) {//看汉字写拼音
                    float score = 0f;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(i);
                        String answerScore = examMyAnswerBean.getMyScore();
                        answerScore = "".equals(answerScore) ? "0" : answerScore;
                        score += Float.parseFloat(answerScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(score));
                } else if ("13".equals(answerType)) {//连线题
                    float score = 0f;
                    for (int i = 0; i < myAnswerList.size(); i++) {
                        ExamMyAnswerBean examMyAnswerBean = myAnswerList.get(i);
                        String answerScore = examMyAnswerBean.getMyScore();
                        answerScore = "".equals(answerScore) ? "0" : answerScore;
                        score += Float.parseFloat(answerScore);
                    }
                    listExamAnswerJsonBean.get(k).setScore(String.valueOf(score));
                } else if ("11".equals(answerType)) {//各种填写题答案
                    //输入框答案集合（二维数组）
                    List<List<ExamMyAnswerBean>> listMyAnswerList = listExamAnswerJsonBean.get(k).getListMyAnswerList();
                    //答案第一层遍历
                    for (int k1 = 0; k1 < listMyAnswerList.size(); k1++) {
                        List<ExamMyAnswerBean> examMyAnswerBeans = listMyAnswerList.get(k1);
                        if (examMyAnswerBeans.size() != 0) {
                            // For sub-types with item beans, the sub-question's myScore becomes
                            // the sum of its items' scores; sub-types 4, 5, 8 and 9 keep the score
                            // their views set.
                            if ("1".equals(examMyAnswerBeans.get(0).getAnswerType11())) {
                                //选填第一层子答案集合
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean = examMyAnswerBeans.get(0).getListExamMyAnswerItemReadBean();
                                float score = 0f;
                                for (int i = 0; i < listExamMyAnswerItemReadBean.size(); i++) {
                                    String answerScore = listExamMyAnswerItemReadBean.get(i).getMyScore();
                                    answerScore = "".equals(answerScore) ? "0" : answerScore;
                                    score += Float.parseFloat(answerScore);
                                }
                                examMyAnswerBeans.get(0).setMyScore(String.valueOf(score));
                            } else if ("2".equals(examMyAnswerBeans.get(0).getAnswerType11())) {
                                //多选第一层子答案集合
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean = examMyAnswerBeans.get(0).getListExamMyAnswerItemReadBean();
                                float score = 0f;
                                for (int i = 0; i < listExamMyAnswerItemReadBean.size(); i++) {
                                    String answerScore = listExamMyAnswerItemReadBean.get(i).getMyScore();
                                    answerScore = "".equals(answerScore) ? "0" : answerScore;
                                    score += Float.parseFloat(answerScore);
                                }
                                examMyAnswerBeans.get(0).setMyScore(String.valueOf(score));
                            } else if ("3".equals(examMyAnswerBeans.get(0).getAnswerType11())) {
                                //判断题第一层子答案集合
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean = examMyAnswerBeans.get(0).getListExamMyAnswerItemReadBean();
                                float score = 0f;
                                for (int i = 0; i < listExamMyAnswerItemReadBean.size(); i++) {
                                    String answerScore = listExamMyAnswerItemReadBean.get(i).getMyScore();
                                    answerScore = "".equals(answerScore) ? "0" : answerScore;
                                    score += Float.parseFloat(answerScore);
                                }
                                examMyAnswerBeans.get(0).setMyScore(String.valueOf(score));
                            } else if ("4".equals(examMyAnswerBeans.get(0).getAnswerType11())) {//判断并改错
                                String answerScore = examMyAnswerBeans.get(0).getMyScore();
                                examMyAnswerBeans.get(0).setMyScore(answerScore);
                            } else if ("5".equals(examMyAnswerBeans.get(0).getAnswerType11())) {//默写
                                String answerScore = examMyAnswerBeans.get(0).getMyScore();
                                examMyAnswerBeans.get(0).setMyScore(answerScore);
                            } else if ("6".equals(examMyAnswerBeans.get(0).getAnswerType11())) {//完型填空
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBean = examMyAnswerBeans.get(0).getListExamMyAnswerItemReadBean();
                                float score = 0f;
                                for (int i = 0; i < listExamMyAnswerItemReadBean.size(); i++) {
                                    String answerScore = listExamMyAnswerItemReadBean.get(i).getMyScore();
                                    answerScore = "".equals(answerScore) ? "0" : answerScore;
                                    score += Float.parseFloat(answerScore);
                                }
                                examMyAnswerBeans.get(0).setMyScore(String.valueOf(score));
                            } else if ("8".equals(examMyAnswerBeans.get(0).getAnswerType11())) {
                                String answerScore = examMyAnswerBeans.get(0).getMyScore();
                                examMyAnswerBeans.get(0).setMyScore(answerScore);
                            } else if ("9".equals(examMyAnswerBeans.get(0).getAnswerType11())) {
                                String answerScore = examMyAnswerBeans.get(0).getMyScore();
                                examMyAnswerBeans.get(0).setMyScore(answerScore);
                            } else if ("10".equals(examMyAnswerBeans.get(0).getAnswerType11())) {
                                //书写拼音题的分数不在此汇总
                            } else if ("13".equals(examMyAnswerBeans.get(0).getAnswerType11())) {//连线题
                                //连线第一层子答案集合
                                List<ExamMyAnswerBean.ExamMyAnswerItemReadBean> listExamMyAnswerItemReadBeanLine = examMyAnswerBeans.get(0).getListExamMyAnswerItemReadBean();
                                float score = 0f;
                                for (int i = 0; i < listExamMyAnswerItemReadBeanLine.size(); i++) {
                                    String answerScore = listExamMyAnswerItemReadBeanLine.get(i).getMyScore();
                                    answerScore = "".equals(answerScore) ? "0" : answerScore;
                                    score += Float.parseFloat(answerScore);
                                }
                                examMyAnswerBeans.get(0).setMyScore(String.valueOf(score));
                            }
                        }
                    }
                    // The question score adds the myScore of every entry of every sub-question, so
                    // sub-type 10 entries count here directly.
                    if(listMyAnswerList!=null&&listMyAnswerList.size()>0){
                        float sc=0;
                        for (int i = 0; i < listMyAnswerList.size(); i++) {
                            for (int l = 0; l < listMyAnswerList.get(i).size(); l++) {
                                String ans = listMyAnswerList.get(i).get(l).getMyScore();
                                ans = "".equals(ans) ? "0" : ans;
                                sc += Float.parseFloat(ans);
                            }
                        }
                        listExamAnswerJsonBean.get(k).setScore(String.valueOf(sc));
                    }
                }
            }
        }
    }


    /**
     * Formats to one decimal with DecimalFormat's default half-even rounding and the default
     * locale: 5 gives "5.0", 2.25f gives "2.2", and 0 gives ".0", which Float.parseFloat still
     * reads as 0.
     */
    public String floatRetainsOneDecimalPlace(float key) {
        DecimalFormat df = new DecimalFormat("#.0");
        String str = df.format(key);
        return str;
    }


    //根据值删除
    private static void removeEntriesWithValue(Map<String, String> map, Object targetValue) {
        Iterator<Map.Entry<String, String>> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            if (entry.getValue().equals(targetValue)) {
                iterator.remove();
            }
        }
    }


    /**
     * Splits the cells into rows of partitionSize, keeping a shorter last row: 7 cells at size 3
     * give rows of 3, 3 and 1. partitionSize must be positive.
     */
    public static List<List<Map<String, Object>>> convertTo2DList(List<MeshSelectQuestionBean> list, int partitionSize) {
        List<List<Map<String, Object>>> resultList = new ArrayList<>();
        List<Map<String, Object>> currentSublist = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {

            MeshSelectQuestionBean bean = list.get(i);
            Map<String, Object> map = new HashMap<>();
            map.put("indexPosition", bean.getIndexPosition());
            map.put("x", bean.getX());
            map.put("y", bean.getY());
            map.put("type", bean.getType());
            map.put("result", bean.getResult());

            currentSublist.add(map);

            if ((i + 1) % partitionSize == 0 || i == list.size() - 1) {
                resultList.add(currentSublist);
                currentSublist = new ArrayList<>();
            }
        }

        return resultList;
    }

    //获取题目列表
    public void getQuestionList(String paperId, String textbookId) {
        createLoadingDialog();
        new Thread(() -> CustomerHttpClient.oKHttpGetRequest(ExamAnswerSheetActivity.this
                , "https://edu-api.example/student/homeworkclassbusywork/homeworkExamPaperPreviewById?paperId=" + paperId + "&textbookId=" + textbookId
                , new Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.d("GET请求", "连接失败" + e.getLocalizedMessage());//请求失败响应
                        dismisProgressDialog();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // The body can be read only once, so it is read before the null check and
                        // then closed.
                        String backJson = response.body().string();
                        Log.d("接口调用", backJson);
                        if (response.body() != null) {
                            response.body().close();
                            runOnUiThread(() -> {
                                try {
                                    if ("200".equals(new JSONObject(backJson).getString("code"))) {
                                        String dataJson = new JSONObject(backJson).getString("data");
                                        if (dataJson != null && !"".equals(dataJson)) {
                                            Map<String, Object> mapData = Tools.getMap(dataJson);
                                            if (mapData != null && mapData.size() > 0) {

                                                //解析评分规则
                                                Map<String, Object> scoreRuleMap = Tools.getMap(mapData.get("scoreRule").toString().trim());
                                                if (scoreRuleMap != null && scoreRuleMap.size() > 0) {
                                                    //解析评分标准
                                                    examScoreRulesBean = new Gson().fromJson(scoreRuleMap.get("paperStandard").toString().trim(), ExamScoreRulesBean.class);
                                                }

                                                List<Map<String, Object>> listVoList = Tools.getList(mapData.get("voList").toString().trim());
                                                if (listVoList != null && listVoList.size() > 0) {
                                                    for (int j = 0; j < listVoList.size(); j++) {
                                                        if (j == 0) {
                                                            // The first entry's objectiveScore is the paper
                                                            // total; a literal "null" or a value of 0 stops
                                                            // loading with a toast.
                                                            if ("null".equals(listVoList.get(j).get("objectiveScore").toString().trim())) {
                                                                toast("总分未设置，请联系管理员！");
                                                                dismisProgressDialog();
                                                                return;
                                                            }

                                                            if (Float.parseFloat(listVoList.get(j).get("objectiveScore").toString().trim()) == 0) {
                                                                toast("总分为0，请联系管理员！");
                                                                dismisProgressDialog();
                                                                return;
                                                            }

                                                            paperTotalScore = Float.parseFloat(listVoList.get(j).get("objectiveScore").toString().trim());
                                                        }
                                                        ExamOrientedInfoBean examOrientedInfoBean = new ExamOrientedInfoBean(listVoList.get(j).get("id").toString().trim()//id
                                                                , listVoList.get(j).get("paperId").toString().trim()//paperId
                                                                , listVoList.get(j).get("moduleId").toString().trim()//moduleId
                                                                , listVoList.get(j).get("moduleName").toString().trim()//moduleName
                                                                , listVoList.get(j).get("questionId").toString().trim()//questionId
                                                                , listVoList.get(j).get("questionTypeId").toString().trim()//questionTypeId
                                                                , listVoList.get(j).get("orderNum").toString().trim()//orderNum
                                                                , listVoList.get(j).get("answerType").toString().trim()//answerType
                                                                , ""//stem
                                                                , listVoList.get(j).get("answerContent").toString().trim());//answerContent
                                                        // Paper questions have no stem text here; only the
                                                        // correction flow loads stems.
                                                        listExamOrientedInfoBean.add(examOrientedInfoBean);
                                                    }


                                                    //根据任务类型和作业状态，从缓存恢复答题记录或重新开始答题
                                                    if ("newTask".equals(isTaskType)) {
                                                        if ("1".equals(busyworkStatus)) {
                                                            // newTask in status "1" with a "CacheContext" extra
                                                            // resumes earlier answers: payload, bean list, ids,
                                                            // times and total come from the cache instead of
                                                            // uploadJson.
                                                            if (getIntent().getExtras().get("CacheContext") != null) {
                                                                String contextJson = getIntent().getExtras().getString("CacheContext");
                                                                mapUploadJson = Tools.getMap(contextJson);
                                                                Type type = new TypeToken<List<ExamAnswerJsonBean>>() {
                                                                }.getType();
                                                                // Re-parses the cached answer list from its string
                                                                // form into beans so the views can read and write
                                                                // them.
                                                                listExamAnswerJsonBean = new Gson().fromJson(mapUploadJson.get("answerJson").toString(), type);
                                                                mapUploadJson.put("answerJson", listExamAnswerJsonBean);

                                                                classId = mapUploadJson.get("classId").toString().trim();
                                                                taskId = mapUploadJson.get("taskId").toString().trim();
                                                                answerQuestionsStartTime = mapUploadJson.get("beginTime").toString().trim();
                                                                answerQuestionsEndTime = mapUploadJson.get("endTime").toString().trim();
                                                                totalScore = Float.parseFloat(mapUploadJson.get("score").toString().trim());
                                                                ExamAnswerSheetActivity.this.paperId = mapUploadJson.get("paperId").toString().trim();
                                                                // Timing of the first shown question starts now, not
                                                                // at the cached time.
                                                                minorQuestionsStartTime = getCurrentTime();

                                                                initFirstQuestion();

                                                                //设置返回的记录到指定题号上
                                                                if (mapUploadJson.get("topicIndex") != null) {
                                                                    // Steps forward from 0 to the cached index: a saved
                                                                    // topicIndex of 3 runs nextQuestion three times.
                                                                    int repostNum = Integer.parseInt(mapUploadJson.get("topicIndex").toString().trim()) - topicIndex;
                                                                    for (int i = 0; i < repostNum; i++) {
                                                                        // With exactly one step the loading dialog closes
                                                                        // before that step; in every case it closes again
                                                                        // after the branch.
                                                                        if (repostNum == 1) {
                                                                            dismisProgressDialog();
                                                                        }
                                                                        nextQuestion();
                                                                    }
                                                                }

                                                            } else {
                                                                // No cache: blank beans, then the first question.
                                                                uploadJson();
                                                                initFirstQuestion();
                                                            }
                                                        } else if ("2".equals(busyworkStatus)) {

                                                            uploadJson();
                                                            initFirstQuestion();
                                                        }
                                                    } else if ("historyTask".equals(isTaskType)) {
                                                        // History tasks always start with blank beans.
                                                        uploadJson();
                                                        initFirstQuestion();
                                                    } else if ("testTask".equals(isTaskType)) {
                                                        if ("1".equals(busyworkStatus)) {
                                                            // Test tasks also treat an empty "CacheContext" as
                                                            // no cache.
                                                            if (getIntent().getExtras().get("CacheContext") != null && !"".equals(getIntent().getExtras().get("CacheContext"))) {
                                                                String contextJson = getIntent().getExtras().getString("CacheContext");
                                                                mapUploadJson = Tools.getMap(contextJson);
                                                                Type type = new TypeToken<List<ExamAnswerJsonBean>>() {
                                                                }.getType();
                                                                listExamAnswerJsonBean = new Gson().fromJson(mapUploadJson.get("answerJson").toString(), type);
                                                                mapUploadJson.put("answerJson", listExamAnswerJsonBean);

                                                                classId = mapUploadJson.get("classId").toString().trim();
                                                                taskId = mapUploadJson.get("taskId").toString().trim();
                                                                answerQuestionsStartTime = mapUploadJson.get("beginTime").toString().trim();
                                                                answerQuestionsEndTime = mapUploadJson.get("endTime").toString().trim();
                                                                totalScore = Float.parseFloat(mapUploadJson.get("score").toString().trim());
                                                                ExamAnswerSheetActivity.this.paperId = mapUploadJson.get("paperId").toString().trim();
                                                                minorQuestionsStartTime = getCurrentTime();

                                                                initFirstQuestion();

                                                                //设置返回的记录到指定题号上
                                                                if (mapUploadJson.get("topicIndex") != null) {
                                                                    int repostNum = Integer.parseInt(mapUploadJson.get("topicIndex").toString().trim()) - topicIndex;
                                                                    for (int i = 0; i < repostNum; i++) {
                                                                        if (repostNum == 1) {
                                                                            dismisProgressDialog();
                                                                        }
                                                                        nextQuestion();
                                                                    }
                                                                }

                                                            } else {
                                                                uploadJson();
                                                                initFirstQuestion();
                                                            }
                                                        } else if ("2".equals(busyworkStatus)) {

                                                            uploadJson();
                                                            initFirstQuestion();
                                                        }
                                                    }

                                                }


                                            }
                                        }
                                        // Any isTaskType outside the three handled values leaves
                                        // the sheet without beans or a shown question.
                                        dismisProgressDialog();
                                    } else {
                                        dismisProgressDialog();
                                        toast(new JSONObject(backJson).getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            });
                        }
                    }
                })).start();
    }


    //获取错题原来题目内容
    public void getWrongQuestionList(String questionItem) {
        createLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("questionIds", questionItem);
        Tools.logLook("获取错题内容", "https://edu-api.example/student/homeworkclassbusywork/getWrongQuestionContent");

        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST
                , "https://edu-api.example/student/homeworkclassbusywork/getWrongQuestionContent"
                , new JSONObject(map), response -> {
            Tools.logLook("获取错题内容", response.toString());
            new Gson();
            dismisProgressDialog();
            try {
                if (Tools.getJsonData(response)) {
                    response.getString("code");
                    String dataJson = response.getString("data");

                    if (dataJson != null && !"".equals(dataJson)) {
                        List<Map<String, Object>> listQuestionResource = Tools.getList(dataJson);
                        if (listQuestionResource != null && listQuestionResource.size() > 0) {
                            for (int j = 0; j < listQuestionResource.size(); j++) {
                                ExamOrientedInfoBean examOrientedInfoBean = new ExamOrientedInfoBean("", "", ""
                                        , "", listQuestionResource.get(j).get("questionId").toString().trim()
                                        , "", "", listQuestionResource.get(j).get("answerType").toString().trim()
                                        , listQuestionResource.get(j).get("stem").toString().trim()
                                        , listQuestionResource.get(j).get("answerContent").toString().trim());
                                listExamOrientedInfoBean.add(examOrientedInfoBean);
                            }
                            uploadJson();
                            initFirstQuestion();
                        }
                    }

                }
            } catch (Exception e) {
                toast("获取错题内容失败," + e.toString());
                e.printStackTrace();
            }

        }, error -> {
            dismisProgressDialog();
            toast("获取错题内容失败," + error);
            checkError(error);
        }) {
            // Every request adds the device id header before Tools.sendVolleyMap.
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jr);


    }


    //提交错题内容推荐
    public void updateWrongQuestionRecommend(final String student_id, final String school_id, final String question_id) {
        createLoadingDialog();
        StringRequest stringRequest = new StringRequest(Request.Method.POST
                , "https://edu-api.example/student/homeworkclassbusywork/updateWrongQuestionRecommend"
                , s -> {
            Log.i("提交订正", s);
            dismisProgressDialog();
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (Tools.getJsonData(jsonObject)) {

                    dismisProgressDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, volleyError -> {
            checkError(volleyError);
            toast("提交失败," + volleyError);
            dismisProgressDialog();
        }) {

            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("studentId", student_id);
                params.put("schoolId", school_id);
                params.put("questionId", question_id);
                Log.i("提交订正", params.toString());
                return params;
            }

            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }


    /**
     * Submits a newTask: each bean becomes a plain map so new JSONObject can build nested objects,
     * the payload's "answerJson" is swapped to those maps, and the bean list is put back right
     * after queueing. JsonObjectRequest turns its body into a string when it is constructed, so
     * the swap back does not change what is sent. On success the completion screen opens after
     * 1500 ms.
     */
    public void uploadJsonData() {
        createLoadingDialog();

        List<Map<String, Object>> myAnswerListMapList = new ArrayList<>();//所有答案集合
        for (int i = 0; i < listExamAnswerJsonBean.size(); i++) {
            Map<String, Object> myAnswerListMap = new HashMap<>();//单题答案集合
            myAnswerListMap.put("questionId", listExamAnswerJsonBean.get(i).getQuestionId());
            myAnswerListMap.put("questionType", listExamAnswerJsonBean.get(i).getQuestionType());
            myAnswerListMap.put("answerType", listExamAnswerJsonBean.get(i).getAnswerType());
            myAnswerListMap.put("score", listExamAnswerJsonBean.get(i).getScore());
            myAnswerListMap.put("duration", listExamAnswerJsonBean.get(i).getDuration());
            myAnswerListMap.put("isWrong", listExamAnswerJsonBean.get(i).getIsWrong());
            myAnswerListMap.put("isAnsweredAll", listExamAnswerJsonBean.get(i).getIsAnsweredAll());
            myAnswerListMap.put("myAnswerList", listExamAnswerJsonBean.get(i).getMyAnswerList());
            myAnswerListMap.put("listMyAnswerList", listExamAnswerJsonBean.get(i).getListMyAnswerList());

            List<Map<String, Object>> answerDetailMapList = new ArrayList<>();//单题答案详情集合
            for (int j = 0; j < listExamAnswerJsonBean.get(i).getAnswerDetail().size(); j++) {
                Map<String, Object> answerDetailMap = new HashMap<>();
                answerDetailMap.put("num", listExamAnswerJsonBean.get(i).getAnswerDetail().get(j).getNum());
                answerDetailMap.put("questionAnswerText", listExamAnswerJsonBean.get(i).getAnswerDetail().get(j).getQuestionAnswerText());
                answerDetailMap.put("answerText", listExamAnswerJsonBean.get(i).getAnswerDetail().get(j).getAnswerText());
                answerDetailMapList.add(answerDetailMap);
            }

            myAnswerListMap.put("answerDetail", answerDetailMapList);


            myAnswerListMapList.add(myAnswerListMap);
        }

        mapUploadJson.put("answerJson", myAnswerListMapList);


        Tools.logLook("上传答题结果", "https://edu-api.example/student/homeworkclassbusywork/addRecord");

        JsonObjectRequest jr = new JsonObjectRequest(Request.Method.POST
                , "https://edu-api.example/student/homeworkclassbusywork/addRecord"
                , new JSONObject(mapUploadJson), response -> {
            Tools.logLook("上传答题结果", response.toString());
            new Gson();
            dismisProgressDialog();
            try {
                if (Tools.getJsonData(response)) {
                    new Handler().postDelayed(() -> {
                        Intent intent2 = new Intent(ExamAnswerSheetActivity.this, ExamOrientedAnswerCompletedActivity.class);
                        intent2.putExtra("totalScore", totalScore);
                        intent2.putExtra("paperTotalScore", paperTotalScore);
                        startActivity(intent2);
                    }, 1500L);
                }
            } catch (Exception e) {
                toast("提交失败," + e.toString());
                e.printStackTrace();
            }

        }, error -> {
            dismisProgressDialog();
            toast("提交失败," + error);
            checkError(error);
        }) {
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jr);
        mapUploadJson.put("answerJson", listExamAnswerJsonBean);
    }

    /**
     * One dialog for several prompts, chosen by index: 1 exit task, 2 submit, 3 failed correction
     * with questions left, 4 failed correction on the last question, 5 exit correction. The left
     * button runs the index action, and the right button restores the float ball (1), submits (2)
     * or only closes the dialog.
     */
    private void showCustomDialog(String title, String message, String btLeftText, String btRightText, int index) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exam_oriented_submit_layout);
        Window window = dialog.getWindow();
        if (window != null) {
            // 设置背景透明
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00ff00ff")));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 0.5f;
            window.setAttributes(layoutParams);
        }

        TextView tvtitle = dialog.findViewById(R.id.title);
        tvtitle.setText(title);

        TextView tvmessage = dialog.findViewById(R.id.message);
        tvmessage.setText(message);

        Button btnLeftd = dialog.findViewById(R.id.bt_dialog_exam_oriented_submit_layout_cancel);
        // Index 2 gives the left button a grey style; all others use the green one.
        if (index == 2) {
            btnLeftd.setBackgroundResource(R.drawable.shape_round_gray_f7f7f7_with_gray_f7f7f7_27dp);
            btnLeftd.setTextColor(getResources().getColor(R.color.gray_bec4d6));
        } else {
            btnLeftd.setBackgroundResource(R.drawable.shape_round_green_green_ffa5ef76_to_green_green_ff8adf71_27dp);
            btnLeftd.setTextColor(getResources().getColor(R.color.white_ffffff));
        }
        btnLeftd.setText(btLeftText);
        btnLeftd.setOnClickListener(v -> {
            if (FunctionUtils.isFastDoubleClick()) {
                return;
            }
            dialog.dismiss();
            if (index == 1) {
                // Leaving a new task part-way stores the answers with the current index, so a
                // later cached start can step back to it. At index 0 nothing is stored and the
                // screen simply finishes.
                if ("newTask".equals(isTaskType) && "1".equals(busyworkStatus)) {
                    if (listExamOrientedInfoBean.size() > 0 && topicIndex > 0) { // 只要答了一题就要暂存
                        mapUploadJson.put("topicIndex", topicIndex);
                        String json = new Gson().toJson(mapUploadJson);
                        temporaryStorageAnswer(json);
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                } else if ("testTask".equals(isTaskType) && "1".equals(busyworkStatus)) {
                    // Leaving a test part-way submits it with type 1, which finishes the screen on
                    // success.
                    if (listExamOrientedInfoBean.size() > 0) {
                        addStudentTestCoursePlanRecord(1);
                    } else {
                        setResult(RESULT_OK);
                        finish();
                    }
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            } else if (index == 2) {

            } else if (index == 3) {
                // Moving on after a failed correction does the same as nextJump without reporting
                // the question: counter, buttons, stem, view, scroll and visited mark.
                topicIndex++;
                if (isDrag == 1) {
                    tv_activity_exam_answer_sheet_unresolved_questions_num.setText(topicIndex + 1 + "/" + listExamOrientedInfoBean.size());
                    iv_activity_exam_answer_sheet_last_question.setVisibility(View.VISIBLE);
                } else if (isDrag == 2) {
                    tv_activity_exam_answer_sheet_unresolved_questions_num.setText(listExamOrientedInfoBean.size() - topicIndex + "");
                    iv_activity_exam_answer_sheet_last_question.setVisibility(View.INVISIBLE);
                }

                if (topicIndex == listExamOrientedInfoBean.size() - 1) {
                    iv_activity_exam_answer_sheet_next_question.setImageResource(R.mipmap.tiwen_tijiao);
                } else {
                    iv_activity_exam_answer_sheet_next_question.setImageResource(R.drawable.press_next_selector);
                }
                ExamOrientedInfoBean examOrientedInfoBean = listExamOrientedInfoBean.get(topicIndex);
                setWebView(examOrientedInfoBean.getStem());
                sendView(examOrientedInfoBean);
                if (isDrag == 1) {
                    rlv_activity_exam_answer_sheet_body.getLayoutManager()
                            .scrollToPosition(topicIndex);// 滑动到指定位置
                } else if (isDrag == 2) {
                    rlv_activity_exam_answer_sheet_drag_body.getLayoutManager()
                            .scrollToPosition(topicIndex);// 滑动到指定位置
                }
                // 保存已经看过的题
                mapManyIndex.put(topicIndex, "1");
                examAnswerSheetIndexAdapter.notifyItemChanged(topicIndex);
            } else if (index == 4) {
                Intent intent = new Intent(ExamAnswerSheetActivity.this,
                        ExamOrientedAnswerAmendCompletedActivity.class);
                intent.putExtra("answerAmendNum", answerAmendNum);
                startActivity(intent);
            } else if (index == 5) {
                setResult(RESULT_OK);
                finish();
            }
        });

        Button btnRightd = dialog.findViewById(R.id.bt_dialog_exam_oriented_submit_layout_confirm);
        btnRightd.setText(btRightText);

        btnRightd.setOnClickListener(v -> {
            if (FunctionUtils.isFastDoubleClick()) {
                return;
            }
            dialog.dismiss();
            if (index == 1) {
                // Cancelling the exit brings back the ball that onClick removed before showing the
                // dialog.
                if ("testTask".equals(isTaskType) && "2".equals(busyworkStatus)) {
                    FloatBallView.getInstance(this).createFloatView(floatBallViewType);
                }
            } else if (index == 2) {
                if ("newTask".equals(isTaskType)) {
                    uploadJsonData();
                } else if ("historyTask".equals(isTaskType)) {
                    uploadJsonDataHistory();
                }
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 历史任务类型 提交答案API
     */
    public void uploadJsonDataHistory() {
        createLoadingDialog();

        String url = "https://api.example/student/homeworkclassbusywork/addRecordHistory";
        Tools.logLook("上传答题结果", url);
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        map.put("schoolId", BcUtils.getStudentInfo().getSchId());
        map.put("classId", classId);
        map.put("taskId", taskId);
        map.put("beginTime", mapUploadJson.get("beginTime"));
        map.put("endTime", mapUploadJson.get("endTime"));
        map.put("score", totalScore);
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(map), response -> {
            Tools.logLook("上传答题结果", response.toString());
            Gson gson1 = new Gson();
            dismisProgressDialog();

            try {
                if (Tools.getJsonData(response)) {
                    new Handler().postDelayed(() -> {
                        Intent intent1 = new Intent(ExamAnswerSheetActivity.this,
                                ExamOrientedAnswerCompletedActivity.class);
                        intent1.putExtra("totalScore", totalScore);
                        intent1.putExtra("paperTotalScore", paperTotalScore);
                        startActivity(intent1);
                    }, 1500);
                }
            } catch (Exception e) {
                toast("提交失败," + e.toString());
                e.printStackTrace();
            }
        }, error -> {
            dismisProgressDialog();
            toast("提交失败," + error);
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * 暂存答题信息
     *
     * @param jsonStr 答题详情
     */
    private void temporaryStorageAnswer(Object jsonStr) {
        createLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("studentId", BcUtils.getStudentId());
        map.put("busyworkId", taskId);
        map.put("jsonStr", jsonStr);
        Tools.logLook("暂存答题", "https://api.example/student/homeworkstudentbusywork/temporaryAnswer");
        Tools.logLook("暂存答题 param", Tools.getReqJson(map));
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST,
                "https://api.example/student/homeworkstudentbusywork/temporaryAnswer", Tools.getReqJson(map),
                response -> {
                    Tools.logLook("暂存答题", response.toString());
                    Gson gson1 = new Gson();
                    dismisProgressDialog();

                    try {
                        if (Tools.getJsonData(response)) {
                            setResult(RESULT_OK);
                            finish();
                        }
                    } catch (Exception e) {
                        toast("提交失败," + e.toString());
                        e.printStackTrace();
                    }
                }, error -> {
            dismisProgressDialog();
            toast("暂存提交失败," + error);
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(stringRequest);
    }

    /**
     * 获取是否超时心跳
     *
     * @param isNextQuestion last：上一题； next：下一题；
     */
    private void getHeartBeat(String isNextQuestion) {
        createLoadingDialog();
        String url = "https://api.example/student/homeworkclassbusywork/getHeartBeat?taskId=" + taskId;
        Tools.logLook("获取测试题", url);
        StringRequest request = new StringRequest(Request.Method.GET, url, response -> {
            Tools.logLook("获取测试题", response);
            try {
                JSONObject json = new JSONObject(response);
                if (Tools.getJsonData(json)) {
                    String isOverTimes = json.getString("data");
                    if ("0".equals(isOverTimes)) {
                        if ("last".equals(isNextQuestion)) {
                            lastQuestion();
                        } else if ("next".equals(isNextQuestion)) {
                            nextQuestion();
                        } else {
                            isAnsweredAllMethod(topicIndex);
                            // Reads the question id from the bean list in the payload, which must
                            // not be in its map form at this point.
                            String questionId = ((List<ExamAnswerJsonBean>) mapUploadJson.get("answerJson")).get(topicIndex)
                                    .getQuestionId();
                            Intent intent = new Intent(this,
                                    ExamOrientedQuestionListDialogActivity.class);
                            intent.putExtra("questionId", questionId);
                            intent.putExtra("paperId", paperId);
                            intent.putExtra("textbookId", textbookId);
                            intent.putExtra("isTaskType", isTaskType);
                            startActivity(intent);
                        }
                    } else {
                        showTestCustomDialog("温馨提示", "考试已结束，系统自动提交", "确认");
                    }
                }
                // Closes the loading dialog only after a reply that parses; an exception is only
                // logged.
                dismisProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> {
            dismisProgressDialog();
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }

    /**
     * Single-button prompt with no cancel and no outside-touch dismiss; its button submits the
     * test with type 0.
     */
    private void showTestCustomDialog(String title, String message, String btLeftText) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exam_oriented_submit_layout);
        Window window = dialog.getWindow();
        if (window != null) {
            // 设置背景透明
            window.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00ff00ff")));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 0.5f;
            window.setAttributes(layoutParams);
        }

        TextView tvtitle = dialog.findViewById(R.id.title);
        tvtitle.setText(title);

        TextView tvmessage = dialog.findViewById(R.id.message);
        tvmessage.setText(message);

        Button btnLeftd = dialog.findViewById(R.id.bt_dialog_exam_oriented_submit_layout_cancel);
        btnLeftd.setVisibility(View.GONE);

        Button btnRightd = dialog.findViewById(R.id.bt_dialog_exam_oriented_submit_layout_confirm);
        btnRightd.setText(btLeftText);

        btnRightd.setOnClickListener(v -> {
            if (FunctionUtils.isFastDoubleClick()) {
                return;
            }
            dialog.dismiss();
            addStudentTestCoursePlanRecord(0);
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * @param type 提交类型
     */
    public void addStudentTestCoursePlanRecord(int type) {
        createLoadingDialog();
        verifySubmission();
        mapUploadJson.remove("jsonStr");
        List<Map<String, Object>> listAnswerJson = new ArrayList<>();
        for (int i = 0; i < listExamAnswerJsonBean.size(); i++) {
            Map<String, Object> mapAnswerJson = new HashMap<>();
            mapAnswerJson.put("questionId", listExamAnswerJsonBean.get(i).getQuestionId());
            mapAnswerJson.put("questionType", listExamAnswerJsonBean.get(i).getQuestionType());
            mapAnswerJson.put("answerType", listExamAnswerJsonBean.get(i).getAnswerType());
            mapAnswerJson.put("score", listExamAnswerJsonBean.get(i).getScore());
            mapAnswerJson.put("duration", listExamAnswerJsonBean.get(i).getDuration());
            mapAnswerJson.put("isWrong", listExamAnswerJsonBean.get(i).getIsWrong());
            mapAnswerJson.put("isAnsweredAll", listExamAnswerJsonBean.get(i).getIsAnsweredAll());
            mapAnswerJson.put("myAnswerList", listExamAnswerJsonBean.get(i).getMyAnswerList());
            mapAnswerJson.put("listMyAnswerList", listExamAnswerJsonBean.get(i).getListMyAnswerList());
            List<Map<String, Object>> listAnswerDetail = new ArrayList<>();
            for (int j = 0; j < listExamAnswerJsonBean.get(i).getAnswerDetail().size(); j++) {
                Map<String, Object> mapAnswerDetail = new HashMap<>();
                mapAnswerDetail.put("num", listExamAnswerJsonBean.get(i).getAnswerDetail().get(j).getNum());
                mapAnswerDetail.put("questionAnswerText",
                        listExamAnswerJsonBean.get(i).getAnswerDetail().get(j).getQuestionAnswerText());
                mapAnswerDetail.put("answerText", listExamAnswerJsonBean.get(i).getAnswerDetail().get(j).getAnswerText());
                listAnswerDetail.add(mapAnswerDetail);
            }
            mapAnswerJson.put("answerDetail", listAnswerDetail);
            listAnswerJson.add(mapAnswerJson);
        }
        mapUploadJson.put("answerJson", listAnswerJson);
        mapUploadJson.put("topicIndex", topicIndex);

        Gson gson = new Gson();
        String json1 = gson.toJson(mapUploadJson);
        mapUploadJson.put("jsonStr", json1);
        String url = "https://api.example/student/homeworkclassbusywork/addStudentTestCoursePlanRecord";
        Tools.logLook("上传答题结果", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, new JSONObject(mapUploadJson),
                response -> {
                    Tools.logLook("上传答题结果", response.toString());
                    dismisProgressDialog();
                    try {
                        if (Tools.getJsonData(response)) {
                            if (type == 1) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                new Handler().postDelayed(() -> {
                                    if (ExamOrientedQuestionListDialogActivity.instance != null) {
                                        ExamOrientedQuestionListDialogActivity.instance.setResult(RESULT_OK);
                                        ExamOrientedQuestionListDialogActivity.instance.finish();
                                    }
                                    Intent intent1 = new Intent(this, ExamTestQuestionsCompletedActivity.class);
                                    intent1.putExtra("totalScore", totalScore);
                                    intent1.putExtra("paperTotalScore", paperTotalScore);
                                    intent1.putExtra("testType", busyworkStatus);
                                    startActivity(intent1);
                                    dismisProgressDialog();
                                }, 200);
                            }
                        }
                    } catch (Exception e) {
                        toast("提交失败," + e.toString());
                        e.printStackTrace();
                    }
                }, error -> {
            dismisProgressDialog();
            toast("暂存提交失败," + error);
            checkError(error);
        }) {
            @Override
            public Map<String, String> getHeaders() {
                Map<String, String> headers = new HashMap<>();
                headers.put("deviceId", GetDeviceId.getDeviceId());
                return Tools.sendVolleyMap(headers);
            }
        };
        SingleVolleyRequestQueue.getInstance(ExamAnswerSheetActivity.this).addToRequestQueue(jsonObjectRequest);
        // Puts the bean list back once the request, whose body is already serialized, is queued.
        mapUploadJson.put("answerJson", listExamAnswerJsonBean);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key shows the same exit dialog as the back button instead of leaving, and super
        // is not called for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isDrag == 1) {
                if ("testTask".equals(isTaskType) && "2".equals(busyworkStatus)) {
                    FloatBallView.getInstance(this).removeFloatView();
                }
                showCustomDialog("温馨提示", "确认中途退出任务吗，将不记录成绩", "确认退出", "继续作答", 1);
            } else if (isDrag == 2) {
                showCustomDialog("温馨提示", "确认退出订正吗？", "确认退出", "继续作答", 5);
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}

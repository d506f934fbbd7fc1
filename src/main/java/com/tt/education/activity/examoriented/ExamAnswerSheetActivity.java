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

/**
 * Answer sheet for an exam paper. isDrag picks one of two layouts: 1 loads the class paper into
 * the normal body, 2 loads a list of question ids into the drag body. The float ball for analysis
 * is shown only while a test task is in answering state.
 */
public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_activity_exam_answer_sheet_back;
    private LinearLayout ll_activity_exam_answer_sheet_unresolved_questions_num_layout;
    private TextView tv_activity_exam_answer_sheet_unresolved_questions_num;
    private ImageView iv_activity_exam_answer_sheet_unresolved_questions_num;
    private TextView tv_activity_exam_answer_sheet_title;
    private LinearLayout ll_activity_exam_answer_sheet_body;
    private ImageView iv_activity_exam_answer_sheet_last_question;
    private ImageView iv_activity_exam_answer_sheet_next_question;

    private RelativeLayout rl_activity_exam_answer_sheet_drag_body;
    public CardView cardview_drag_top;
    public CardView cardview_drag_bottom;
    private RecyclerView rlv_activity_exam_answer_sheet_body;
    private ExamAnswerSheetIndexAdapter examAnswerSheetIndexAdapter;


    private WebView wv_activity_exam_answer_sheet_rich_textview;
    private RecyclerView rlv_activity_exam_answer_sheet_drag_body;
    private ImageView iv_activity_exam_answer_sheet_amend_success_pic;


    public List<TaskFillVacancyClassificationBean> listTaskFillVacancyClassificationBean;
    public TaskFillVacancyClassificationAdapter taskFillVacancyClassificationAdapter;

    List<ExamOrientedInfoBean> listExamOrientedInfoBean = new ArrayList<>();
    Map<Integer, View> mapTaskView = new HashMap<>();
    public Map<Integer, ExamOrientedInfoBean> mapExamOrientedInfoBean = new HashMap<>();
    public Map<Integer, String> mapManyIndex = new HashMap<>();
    Map<Integer, ViewPager> mapTaskViewpage = new HashMap<>();
    Map<Integer, ProgressBar> mapTaskIndex = new HashMap<>();

    public Map<Integer, String> mapScore06 = new LinkedHashMap<>();//06图片主观题
    public Map<Integer, Map<Integer, List<TaskFillVacancyClassificationDialogBean>>> mapListMapBean07 = new LinkedHashMap<>();//07主观题
    public int position07 = 0;
    public Map<Integer, List<String>> mapListAnswer08 = new LinkedHashMap<>();//08判断题
    public Map<String, List<Map<String, Object>>> mapListAnswer09;
    List<String> listMyAnswer04_05Str;

    public List<ExamAnswerJsonBean> listExamAnswerJsonBean;//答案上传功能，整合答案
    public Map<String, Object> mapUploadJson;//答案上传功能，整合答案
    Map<Integer, Float> score04_05 = new LinkedHashMap<>();//04单选、05多选题括号打分
    public Map<Integer, LineMatchingView> lineMatchingViewMap = new HashMap<>();//02连线题控件
    public Map<Integer, Map<String, String>> lineMatchingViewMapAnswer = new HashMap<>();//02连线题答案

    public Map<String, String> mapScore11 = new LinkedHashMap<>();//11打分、记录答案--填空Json格式
    public Map<String, List<String>> mapScore11_06 = new LinkedHashMap<>();//11打分、记录答案--图片主观Json格式
    public Map<String, String> mapScore11_07 = new LinkedHashMap<>();//11打分、记录答案--主观Json格式
    public Map<String, List<String>> mapScore11_08 = new LinkedHashMap<>(); //11打分、记录答案--判断
    public Map<String, List<Map<String, Object>>> mapListAnswer11_09 = new LinkedHashMap<>();//11打分、记录答案--系统判断Json格式


    public Map<Integer, List<String>> mapScore = new LinkedHashMap<>();//记录打分

    public float totalScore = 0;//总分
    public float paperTotalScore = 0;//试卷总分
    private int isDrag = 1;//1普通班级，2拖拽班级
    public int floatBallViewType = 1;//1-解析
    private Map<Integer, Float> mapEachMinorScore = new LinkedHashMap<>();

    private String paperId = "";
    private String textbookId = "";
    public String classId = "";
    public String taskId = "";
    public String isTaskType = "";
    public String busyworkStatus = "";

    private String answerQuestionsStartTime;
    private String answerQuestionsEndTime;
    private String minorQuestionsStartTime;
    private String minorQuestionsEndTime;
    private String minorQuestionsDuration;


    public ExamScoreRulesBean examScoreRulesBean;
    public int topicIndex = 0;
    private int answerAmendNum = 0;
    public static ExamAnswerSheetActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_answer_sheet);
        // The static field points at the newest instance. Each onCreate overwrites it.
        instance = this;
        initUI();
    }
    @Override
    protected void onResume() {
        super.onResume();
        //判断是否在答题状态
        if ("testTask".equals(isTaskType)&&"2".equals(busyworkStatus)){
            initFloatBall();
            FloatBallView.getInstance(ExamAnswerSheetActivity.this).createFloatView(floatBallViewType);//showFloatBall
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // This must stay the same test as in onResume, or the ball created there is not removed
        // when the activity leaves the foreground.
        if ("testTask".equals(isTaskType)&&"2".equals(busyworkStatus)){
            FloatBallView.getInstance(ExamAnswerSheetActivity.this).removeFloatView();//hideFloatBall
        }
    }

    public void initUI() {
        // getExtras() must not be null here. A missing String key yields null, and a missing
        // isDrag yields 0, which matches neither branch below, so no question list is requested.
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
        // The field is assigned inside the argument, so it is already set when recLoadNoSlide
        // receives it.
        Tools.recLoadNoSlide(this, rlv_activity_exam_answer_sheet_body = findViewById(R.id.rlv_activity_exam_answer_sheet_body), 1);
        rl_activity_exam_answer_sheet_drag_body = findViewById(R.id.rl_activity_exam_answer_sheet_drag_body);

        wv_activity_exam_answer_sheet_rich_textview = findViewById(R.id.wv_activity_exam_answer_sheet_rich_textview);
        cardview_drag_top = findViewById(R.id.cardview_drag_top);
        cardview_drag_bottom = findViewById(R.id.cardview_drag_bottom);
        initCover();

        Tools.recLoadNoSlide(this, rlv_activity_exam_answer_sheet_drag_body = findViewById(R.id.rlv_activity_exam_answer_sheet_drag_body), 1);
        iv_activity_exam_answer_sheet_amend_success_pic = findViewById(R.id.iv_activity_exam_answer_sheet_amend_success_pic);
        iv_activity_exam_answer_sheet_last_question = findViewById(R.id.iv_activity_exam_answer_sheet_last_question);
        iv_activity_exam_answer_sheet_last_question.setOnClickListener(this);
        // The sheet starts on the first question, so there is no previous question to go to yet.
        iv_activity_exam_answer_sheet_last_question.setVisibility(View.INVISIBLE);
        iv_activity_exam_answer_sheet_next_question = findViewById(R.id.iv_activity_exam_answer_sheet_next_question);
        iv_activity_exam_answer_sheet_next_question.setOnClickListener(this);

        if (isDrag == 1){//普通班级
            ll_activity_exam_answer_sheet_unresolved_questions_num_layout.setOnClickListener(this);
            iv_activity_exam_answer_sheet_unresolved_questions_num.setVisibility(View.VISIBLE);
            ll_activity_exam_answer_sheet_body.setVisibility(View.VISIBLE);
            rl_activity_exam_answer_sheet_drag_body.setVisibility(View.GONE);
            getQuestionList(paperId, textbookId);//班级试卷答题
        }else if (isDrag == 2){//拖拽班级
            iv_activity_exam_answer_sheet_unresolved_questions_num.setVisibility(View.GONE);
            ll_activity_exam_answer_sheet_body.setVisibility(View.GONE);
            rl_activity_exam_answer_sheet_drag_body.setVisibility(View.VISIBLE);
            // questionIds is read only for drag classes. The normal branch never looks at it.
            getWrongQuestionList(getIntent().getExtras().getString("questionIds"));
        }

    }


    /**
     * Without overlay permission, this only asks for it, with request code 1001, and sets no click
     * handler. The handler for that case is set in onActivityResult once permission is granted.
     */
    private void initFloatBall(){
        if (!PermissionUtil.checkOverlayPermission(this)) {
            CustomPromptDescribeDialog.Builder builder = new CustomPromptDescribeDialog.Builder(this);
            builder.setMessage("授权打开“悬浮窗”权限，以便正常使用《题目解析》功能。操作步骤如下：\n1.点击“授权”按钮；\n2.在“悬浮窗”列表中找到“示例应用”，点击“打开开关”即可。");
            builder.setTitle("提示");
            builder.setPositiveButton("授权", (dialog, which) -> {
                dialog.dismiss();
                PermissionUtil.requestOverlayPermission(this, 1001);
            });
            builder.setNegativeButton("取消", (dialog, which) -> dialog.dismiss());
            builder.create().show();
        } else {
            FloatBallView.getInstance(ExamAnswerSheetActivity.this).onFloatViewClick(view -> {
                // topicIndex must be a valid index into listExamOrientedInfoBean. An empty or null
                // list only shows a toast.
                if (listExamOrientedInfoBean != null && listExamOrientedInfoBean.size() > 0) {
                    if (floatBallViewType == 1){
                        List<Map<String, Object>> list = analysisAnswerContent(listExamOrientedInfoBean.get(topicIndex).getAnswerType());

                        Intent intent = new Intent(ExamAnswerSheetActivity.this, ProblemAnalysisDialogActivity.class);
                        intent.putExtra("answerType", listExamOrientedInfoBean.get(topicIndex).getAnswerType());
                        // The cast succeeds only if the list returned by analysisAnswerContent is
                        // Serializable. Otherwise it throws before the intent is sent.
                        intent.putExtra("list_data", (Serializable) list);
                        startActivity(intent);

                        // The ball is hidden while the analysis screen is up. onResume creates it
                        // again on return if the task state still matches.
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
        // This click handler is the same as the one in initFloatBall, so a ball shown after
        // permission is granted in this session gets the same behaviour.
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
     * This builds mapUploadJson from the loaded questions. listExamOrientedInfoBean must already
     * be filled, because its size becomes questionNum and its entries drive the loop.
     */
    public void uploadJson(){
        minorQuestionsStartTime = getCurrentTime();//当前时间

        answerQuestionsStartTime = getCurrentTime();//获取试卷答题时间
        // End is set equal to start, so wholeDuration comes out as "0".
        answerQuestionsEndTime = answerQuestionsStartTime;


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
            List<ExamAnswerDetailBean> listExamAnswerDetailBean = new ArrayList<>();
            for (int j = 0 ; j < listExamAnswerDetailBean.size() ; j++){
                //用户作答步骤及答案
                listExamAnswerDetailBean.add(new ExamAnswerDetailBean("","",""));
            }

            //Json拼接
            ArrayList<List<ExamMyAnswerBean>> listListExamMyAnswer = new ArrayList<>();//分小题--答案

            ArrayList<ExamMyAnswerBean> listExamMyAnswer = new ArrayList<>();//没分小题--答案
            // Question i's bean is appended before initMyAnswerJson(i) runs, so index i of
            // listExamAnswerJsonBean matches question i during that call.
            listExamAnswerJsonBean.add(new ExamAnswerJsonBean("","",listExamOrientedInfoBean.get(i).getAnswerType(),"","0","3","",listExamAnswerDetailBean,listExamMyAnswer,listListExamMyAnswer));
            initMyAnswerJson(i);
        }

        mapUploadJson.put("answerJson",listExamAnswerJsonBean);
        Log.e("json","json: "+new Gson().toJson(mapUploadJson));
    }


    /**
     * The format uses the default locale and time zone. calculateDuration parses the same pattern,
     * so the two patterns must change together.
     */
    public String getCurrentTime(){
        // 获取当前时间
        Date date = new Date(System.currentTimeMillis());
        // 格式化为年-月-日 时:分:秒
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        return simpleDateFormat.format(date);
    }


    /**
     * Returns the whole seconds from startTime to endTime as a string. For example, 10:00:00 to
     * 10:01:30 is 90 000 ms, which gives "90". The result is negative when end is before start.
     * Both strings have second precision, so the division by 1000 leaves no remainder.
     */
    public String calculateDuration(String startTime, String endTime) {
        String pattern = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());

        try {
            // 解析开始时间和结束时间
            Date start = sdf.parse(startTime);
            // Only ParseException is caught, and it returns "". A null argument is not handled
            // here.
            Date end = sdf.parse(endTime);

            // 计算时间差（毫秒）
            long durationInMillis = end.getTime() - start.getTime();

            // 转换为秒
            long durationInSeconds = durationInMillis / 1000;

            // 输出结果
            System.out.println("Duration in seconds: " + durationInSeconds);

            return String.valueOf(durationInSeconds);

        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

}

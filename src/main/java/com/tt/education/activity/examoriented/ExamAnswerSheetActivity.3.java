package com.tt.education.activity.examoriented;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.FunctionUtils;
import com.tt.education.view.FloatBallView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This activity shows an exam answer sheet in answer mode or correction mode. It tracks
 * per-question timing and scores and builds the upload map.
 */
public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_activity_exam_answer_sheet_title;//小题的标题
    private TextView tv_activity_exam_answer_sheet_unresolved_questions_num;//小题进度
    private ImageView iv_activity_exam_answer_sheet_last_question;//上一题
    private ImageView iv_activity_exam_answer_sheet_next_question;//下一题

    private WebView wv_activity_exam_answer_sheet_rich_textview;//富文本展示题干

    private RecyclerView rlv_activity_exam_answer_sheet_body;//展示小题
    private RecyclerView rlv_activity_exam_answer_sheet_drag_body;
    private ExamAnswerSheetIndexAdapter examAnswerSheetIndexAdapter;

    private ImageView iv_activity_exam_answer_sheet_amend_success_pic;
    private int answerAmendNum = 0;


    public int topicIndex = 0;//题号
    List<ExamOrientedInfoBean> listExamOrientedInfoBean = new ArrayList<>();//小题题目
    public Map<Integer, String> mapManyIndex = new HashMap<>();//已浏览过的小题下标
    public List<ExamAnswerJsonBean> listExamAnswerJsonBean;//上传接口的集合，放小题信息
    public Map<String, Object> mapUploadJson;//上传参数的map集合
    public float totalScore = 0; //总分
    private int isDrag = 1;   //1作答模式 2订正模式
    /**
     * This is keyed by question index and holds the full mark of each question, which the score
     * comparisons read.
     */
    private Map<Integer, Float> mapEachMinorScore = new LinkedHashMap<>();//每小题的分数
    private String paperId = "";//试卷id
    private String textbookId = "";//课本id
    public String isTaskType = "";//任务类型
    public String busyworkStatus = ""; //考试状态
    private String minorQuestionsStartTime, minorQuestionsEndTime, minorQuestionsDuration;//作答小题的开始时间戳，结束及持续时间
    private String answerQuestionsStartTime, answerQuestionsEndTime;//作答试卷的开始时间，结束时间

    //题干图文混编加载进webView
    public void setWebView(String url) {
        WebSettings webSettings = wv_activity_exam_answer_sheet_rich_textview.getSettings();// 获取此WebView的设置的实例
        webSettings.setDefaultFontSize(15);       // 默认字号
        webSettings.setLoadWithOverviewMode(true);//将WebView缩放到概览模式，即自适应屏幕大小
        webSettings.setBuiltInZoomControls(false);// 禁止 WebView 使用其内置的变焦机制
        webSettings.setSupportZoom(false);
        webSettings.setJavaScriptEnabled(true);//必须开启JavaScript功能
        // The view colour and the background alpha are both cleared, so the page shows the layout
        // behind it.
        wv_activity_exam_answer_sheet_rich_textview.setBackgroundColor(0x00000000);//背景变透明
        wv_activity_exam_answer_sheet_rich_textview.getBackground().setAlpha(0);//背景透明
        // 向webView加载数据
        wv_activity_exam_answer_sheet_rich_textview.loadDataWithBaseURL(null, url, "text/html", "UTF-8", null);
    }


    public void initCover() {
        final int[] mLastX = new int[1];
        final int[] mLastY = new int[1];

        final int[] mTranslationY = new int[1];

        final float[] touchStartY = new float[1];
        final float[] touchCurrentY = new float[1];

        final boolean[] isFirst = {true};
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.body);

        rl.setOnTouchListener((v, event) -> {

            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();

            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:

                    // The start point is captured only on the first touch of this view's lifetime,
                    // so later drags are measured from that first touch.
                    if (isFirst[0]) {
                        mLastX[0] = rawX;
                        mLastY[0] = rawY;

                        touchStartY[0] = event.getY();

                        mTranslationY[0] = rl.getTop();

                        isFirst[0] = false;

                    }
                    Log.i("手势", rl.getHeight() + "");
                    break;
                case MotionEvent.ACTION_MOVE:

                    int deltaX = rawX - mLastX[0];
                    int deltaY = rawY - mLastY[0];


                    touchCurrentY[0] = event.getY();


                    if (touchCurrentY[0] > touchStartY[0]) {
                        //下滑
                        Log.d("滑动", "下滑" + (mTranslationY[0] + deltaY) + "必须大于" + mTranslationY[0]);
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
                        // The new top margin is the top captured at the first touch plus the
                        // finger travel since then. For example, top 400 and a travel of -150 give
                        // a margin of 250.
                        params.setMargins(0, (int) (mTranslationY[0] + deltaY), 0, 0);
                        //重新放置该子View的位置
                        rl.setLayoutParams(params);


                    } else {
                        //上滑
                        Log.d("滑动", "上滑" + (+mTranslationY[0] + deltaY));
                        if (deltaY >= mTranslationY[0]) {
                            return true;
                        }
                        // An upward drag is applied only while the resulting top margin stays
                        // above 0.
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
            // Every touch event is consumed, so views below the panel do not receive it.
            return true;


        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_activity_exam_answer_sheet_back://返回
                // Repeated fast taps are ignored, so one tap cannot fire two navigations or
                // dialogs.
                if (FunctionUtils.isFastDoubleClick()) {
                    return;
                }
                // isDrag 1 is answer mode and 2 is correction mode. Dialog ids 1 and 5 tell the
                // dialog callbacks which exit was confirmed.
                if (isDrag == 1) {
                    if ("testTask".equals(isTaskType) && "2".equals(busyworkStatus)) {
                        //考试任务时移除悬浮球
                        FloatBallView.getInstance(ExamAnswerSheetActivity.this).removeFloatView();
                    }
                    showCustomDialog("温馨提示", "确认中途退出任务吗，将不记录成绩", "确认退出", "继续作答", 1);

                } else if (isDrag == 2) {
                    showCustomDialog("温馨提示", "确认退出订正吗？", "确认退出", "继续作答", 5);
                }
                break;
            case R.id.tv_activity_exam_answer_sheet_unresolved_questions_num://查看题目列表
            case R.id.ll_activity_exam_answer_sheet_unresolved_questions_num_layout:
                if (FunctionUtils.isFastDoubleClick()) {
                    return;
                }
                isAnsweredAllMethod(topicIndex);//整体全部作答，做判断
                // The cast chain expects mapUploadJson "answerJson" to be a List of
                // ExamAnswerJsonBean with an entry at topicIndex.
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
                // For a test task in status "1", lastQuestion is not called directly here;
                // getHeartBeat("last") is called instead.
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
                        // For a test task in status "1", the last question sends getHeartBeat with
                        // an empty argument instead of "next".
                        if (listExamOrientedInfoBean.size() == topicIndex + 1) {
                            getHeartBeat("");
                        } else {
                            getHeartBeat("next");
                        }
                    } else {
                        nextQuestion();
                    }

                } else if (isDrag == 2) {
                    nextQuestionDrag();
                }
                break;
        }
    }


    //上一题
    public void lastQuestion() {
        // There is no lower bound check here. The Previous button is hidden at index 0, and
        // setScrollToPosition only calls this while targetIndex is below topicIndex.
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
            // In answer mode the counter is 1-based. For example, index 2 of 5 shows "3/5".
            tv_activity_exam_answer_sheet_unresolved_questions_num.setText((topicIndex + 1) + "/" + listExamOrientedInfoBean.size());
        } else if (isDrag == 2) {
            // In correction mode the counter shows how many questions are left. For example, with
            // 5 questions at index 1 it shows "4".
            tv_activity_exam_answer_sheet_unresolved_questions_num.setText(String.valueOf(listExamOrientedInfoBean.size() - topicIndex));
        }
        // When moving back from the last question, the Next button gets its normal icon again
        // instead of the submit icon.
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
        // An empty question list returns early, before any get on the list.
        if (listExamOrientedInfoBean.size() <= 0) {
            return;
        }
        // On the last question, Next acts as Submit. It finalises scores through verifySubmission
        // and then either calls the heartbeat or opens the question list.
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
            verifySubmission();
            if ("testTask".equals(isTaskType) && "1".equals(busyworkStatus)) {
                getHeartBeat("");
            } else {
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
        minorQuestionsDuration = calculateDuration(minorQuestionsStartTime, minorQuestionsEndTime);
        listExamAnswerJsonBean.get(topicIndex).setDuration(minorQuestionsDuration);
        minorQuestionsStartTime = minorQuestionsEndTime;
        // This runs before the index moves, so it checks the question being left.
        isAnsweredAllMethod(topicIndex);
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
        // The new index is marked as visited only after it has moved.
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
            // The total is reset before summing, so submitting again does not add onto an earlier
            // total.
            totalScore = 0;
            // The loop runs over mapEachMinorScore.size() and looks up keys 0, 1, 2 and so on. The
            // map must hold every question index from 0 up, and listExamAnswerJsonBean needs at
            // least as many entries.
            for (int i = 0; i < mapEachMinorScore.size(); i++) {
                float mapScore = mapEachMinorScore.get(i);
                // An empty score string is turned into "0" first, because Float.parseFloat("")
                // throws NumberFormatException.
                float score = Float.parseFloat("".equals(listExamAnswerJsonBean.get(i).getScore()) ? "0" : listExamAnswerJsonBean.get(i).getScore());
                String str = "";
                // A question is marked "2" as soon as one answer text is non-empty, and "3" only
                // if every text is empty. An empty answerDetail list leaves str as "", so that
                // question goes on to the score comparison.
                for (int j = 0; j < listExamAnswerJsonBean.get(i).getAnswerDetail().size(); j++) {
                    if (!"".equals(((ExamAnswerDetailBean) listExamAnswerJsonBean.get(i).getAnswerDetail().get(j)).getAnswerText())) {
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
                    // Both values pass through floatRetainsOneDecimalPlace before comparing, so
                    // the full mark and the earned score are judged on the same formatted form
                    // rather than as raw floats.
                    if (floatRetainsOneDecimalPlace(mapScore).equals(floatRetainsOneDecimalPlace(score))) {
                        listExamAnswerJsonBean.get(i).setIsWrong("0");
                    } else if (Float.parseFloat(floatRetainsOneDecimalPlace(mapScore)) > Float.parseFloat(floatRetainsOneDecimalPlace(score))) {
                        // An answered question that earned 0 of its full mark gets "1", a partial
                        // score gets "2", and equal scores get "0". An earned score above the full
                        // mark sets nothing here, so it keeps the "2" set above.
                        if (Float.parseFloat(floatRetainsOneDecimalPlace(score)) == 0) {
                            listExamAnswerJsonBean.get(i).setIsWrong("1");
                        } else {
                            listExamAnswerJsonBean.get(i).setIsWrong("2");
                        }
                    }
                }
                // Every question adds its earned score to the total, whatever isWrong code it
                // received.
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

        // Scores are recalculated before the current question is compared with its full mark.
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
            float mapScore = mapEachMinorScore.get(topicIndex);
            float score = Float.parseFloat("".equals(listExamAnswerJsonBean.get(topicIndex).getScore()) ? "0" : listExamAnswerJsonBean.get(topicIndex).getScore());
            if (floatRetainsOneDecimalPlace(mapScore).equals(floatRetainsOneDecimalPlace(score))) {
                // The counter is raised before the animation starts, so the completed screen gets
                // the updated count.
                answerAmendNum++;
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
                // This runs when the fade-out starts, 1600 ms after the fade-in begins. Navigation
                // happens then, and the image is hidden only when the fade-out ends.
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

        // The fade-out is posted 1600 ms after the fade-in starts, on a Handler created on the
        // calling thread's looper.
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
        // Unlike nextQuestion, this also reloads the stem into the WebView.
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
        // If questionId matches no entry, targetIndex stays 0 and the sheet steps back to the
        // first question.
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
        // The sheet moves one question at a time through nextQuestion or lastQuestion, so each
        // question passed gets its timing, visited mark and adapter refresh. Going forward stops
        // at the target, so the submit branch for the last question is never reached from here.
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

}

/*
 * Shows the screen at the end of a test, with the student's name and, depending on the "testType"
 * extra, either a text view or a star rating. For a rated test the score rate comes from the
 * "totalScore" and "paperTotalScore" extras and is matched against the thresholds in
 * ExamAnswerSheetActivity.instance.examScoreRulesBean. Leaving through either button or the back
 * key finishes this screen and the answer sheet, both with RESULT_OK, then refreshes the question
 * list through ExamTestQuestionsListActivity.instance. Both static instances must therefore still
 * be set while this screen is open.
 */
package com.tt.education.activity.examoriented;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.activity.home.ExamTestQuestionsListActivity;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.FunctionUtils;

/**
 * 考试——题目完成
 */
public class ExamTestQuestionsCompletedActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_activity_exam_test_questions_completed_back;
    private TextView tv_activity_exam_test_questions_completed_student_name;
    private TextView tv_activity_exam_test_questions_completed_text;
    private RatingBar rb_activity_exam_test_questions_completed;
    private ImageView iv_activity_exam_test_questions_completed_to_main;
    /**
     * Rating progress on a 0–100 scale, rising by 10 for each threshold the score rate reaches.
     */
    private int scoreStar = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_test_questions_completed);
        initUI();
    }

    public void initUI() {
        iv_activity_exam_test_questions_completed_back = findViewById(R.id.iv_activity_exam_test_questions_completed_back);
        iv_activity_exam_test_questions_completed_back.setOnClickListener(this);
        tv_activity_exam_test_questions_completed_student_name = findViewById(R.id.tv_activity_exam_test_questions_completed_student_name);
        tv_activity_exam_test_questions_completed_student_name.setText("学员：" + BcUtils.getStudentInfo().getStName());
        tv_activity_exam_test_questions_completed_text = findViewById(R.id.tv_activity_exam_test_questions_completed_text);
        rb_activity_exam_test_questions_completed = findViewById(R.id.rb_activity_exam_test_questions_completed);
        // "1" shows only the text and "2" shows only the rating; any other value leaves both views
        // as the layout defines them.
        String testType = getIntent().getExtras().getString("testType");
        if ("1".equals(testType)) {
            tv_activity_exam_test_questions_completed_text.setVisibility(View.VISIBLE);
            rb_activity_exam_test_questions_completed.setVisibility(View.GONE);
        } else if ("2".equals(testType)) {
            tv_activity_exam_test_questions_completed_text.setVisibility(View.GONE);
            rb_activity_exam_test_questions_completed.setVisibility(View.VISIBLE);
            // A maximum of 100 lets scoreStar values from 0 to 100 be passed straight to
            // setProgress.
            rb_activity_exam_test_questions_completed.setMax(100);
            float totalScore = getIntent().getExtras().getFloat("totalScore");
            float paperTotalScore = getIntent().getExtras().getFloat("paperTotalScore");
            // A paper total of 0 is replaced by 1 so the division below gives a finite rate.
            if (paperTotalScore == 0) {
                paperTotalScore = 1;
            }
            // Rounds the percentage to one decimal place; for example, 37 out of 45 gives 82.22…%,
            // 822.2 becomes 822 after rounding, and dividing by 10 gives 82.2.
            float scoreRate = (float) Math.round(totalScore / paperTotalScore * 100 * 10) / 10;
            // The first threshold the rate falls below decides the rating; for example, with
            // fourStar 80 and halfFourStar 90, a rate of 82.2 passes fourStar and stops at
            // halfFourStar, giving 80.
            if (scoreRate < ExamAnswerSheetActivity.instance.examScoreRulesBean.getHalfStar()) {
                scoreStar = 0;
            } else if (scoreRate < ExamAnswerSheetActivity.instance.examScoreRulesBean.getOneStar()) {
                scoreStar = 10;
            } else if (scoreRate < ExamAnswerSheetActivity.instance.examScoreRulesBean.getHalfOneStar()) {
                scoreStar = 20;
            } else if (scoreRate < ExamAnswerSheetActivity.instance.examScoreRulesBean.getTwoStar()) {
                scoreStar = 30;
            } else if (scoreRate < ExamAnswerSheetActivity.instance.examScoreRulesBean.getHalfTwoStar()) {
                scoreStar = 40;
            } else if (scoreRate < ExamAnswerSheetActivity.instance.examScoreRulesBean.getThreeStar()) {
                scoreStar = 50;
            } else if (scoreRate < ExamAnswerSheetActivity.instance.examScoreRulesBean.getHalfThreeStar()) {
                scoreStar = 60;
            } else if (scoreRate < ExamAnswerSheetActivity.instance.examScoreRulesBean.getFourStar()) {
                scoreStar = 70;
            } else if (scoreRate < ExamAnswerSheetActivity.instance.examScoreRulesBean.getHalfFourStar()) {
                scoreStar = 80;
            } else if (scoreRate < ExamAnswerSheetActivity.instance.examScoreRulesBean.getFiveStar()) {
                scoreStar = 90;
            } else {
                scoreStar = 100;
            }
            rb_activity_exam_test_questions_completed.setProgress(scoreStar);
        }
        iv_activity_exam_test_questions_completed_to_main = findViewById(R.id.iv_activity_exam_test_questions_completed_to_main);
        iv_activity_exam_test_questions_completed_to_main.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both image buttons lead to the same exit.
        switch (v.getId()) {
            case R.id.iv_activity_exam_test_questions_completed_back:
            case R.id.iv_activity_exam_test_questions_completed_to_main:
                // The fast-double-click guard stops a second tap from finishing the activities and
                // refreshing the list again.
                if (!FunctionUtils.isFastDoubleClick()) {
                    setResult(RESULT_OK);
                    finish();
                    // The answer sheet is closed as well, so the user goes straight back to the
                    // question list and not to the finished sheet.
                    ExamAnswerSheetActivity.instance.setResult(RESULT_OK);
                    ExamAnswerSheetActivity.instance.finish();
                    ExamTestQuestionsListActivity.instance.refreshData();
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles back the same way as the buttons but without the double-click guard; other keys
        // get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            ExamAnswerSheetActivity.instance.setResult(RESULT_OK);
            ExamAnswerSheetActivity.instance.finish();
            ExamTestQuestionsListActivity.instance.refreshData();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}

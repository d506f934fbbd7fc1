package com.tt.education.activity.examoriented;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.FunctionUtils;

/**
 * 试卷——答题完成: the score rate (extras totalScore / paperTotalScore) as stars by the paper's rules.
 * Leaving closes this screen and ExamAnswerSheetActivity.
 */
public class ExamOrientedAnswerCompletedActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_activity_exam_oriented_answer_completed_back;
    private TextView tv_activity_exam_oriented_answer_completed_student_name;
    private RatingBar rb_activity_exam_oriented_answer_completed;
    private ImageView iv_activity_exam_oriented_answer_completed_to_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_oriented_answer_completed);
        initUI();
    }

    public void initUI() {
        iv_activity_exam_oriented_answer_completed_back = findViewById(R.id.iv_activity_exam_oriented_answer_completed_back);
        iv_activity_exam_oriented_answer_completed_back.setOnClickListener(this);
        tv_activity_exam_oriented_answer_completed_student_name = findViewById(R.id.tv_activity_exam_oriented_answer_completed_student_name);
        tv_activity_exam_oriented_answer_completed_student_name.setText("学员：" + BcUtils.getStudentInfo().getStName());
        rb_activity_exam_oriented_answer_completed = findViewById(R.id.rb_activity_exam_oriented_answer_completed);
        rb_activity_exam_oriented_answer_completed.setMax(100);
        float totalScore = getIntent().getExtras().getFloat("totalScore");
        float paperTotalScore = getIntent().getExtras().getFloat("paperTotalScore");
        if (paperTotalScore == 0) {
            paperTotalScore = 1;
        }
        // Percentage rounded to one decimal, compared with the half-star thresholds in order.
        float scoreRate = (float) Math.round(totalScore / paperTotalScore * 100 * 10) / 10;
        ExamScoreRulesBean rules = ExamAnswerSheetActivity.instance.examScoreRulesBean;
        float[] thresholds = {rules.getHalfStar(), rules.getOneStar(), rules.getHalfOneStar(), rules.getTwoStar(), rules.getHalfTwoStar(),
                rules.getThreeStar(), rules.getHalfThreeStar(), rules.getFourStar(), rules.getHalfFourStar(), rules.getFiveStar()};
        int scoreStar = 0;
        for (float threshold : thresholds) {
            if (scoreRate >= threshold) {
                scoreStar += 10;
            }
        }
        rb_activity_exam_oriented_answer_completed.setProgress(scoreStar);
        iv_activity_exam_oriented_answer_completed_to_main = findViewById(R.id.iv_activity_exam_oriented_answer_completed_to_main);
        iv_activity_exam_oriented_answer_completed_to_main.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (!FunctionUtils.isFastDoubleClick()) {
            close();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void close() {
        setResult(RESULT_OK);
        finish();
        ExamAnswerSheetActivity.instance.setResult(RESULT_OK);
        ExamAnswerSheetActivity.instance.finish();
    }
}

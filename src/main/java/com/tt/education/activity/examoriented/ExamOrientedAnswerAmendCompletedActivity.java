/*
 * Shows a completion screen after answers are corrected, naming the student and the number of
 * corrected questions passed in the launching intent. Leaving by the back icon or the back key
 * finishes this screen and also ExamAnswerSheetActivity.instance. Both are given RESULT_OK, so
 * each one's caller receives that result.
 */
package com.tt.education.activity.examoriented;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.FunctionUtils;

public class ExamOrientedAnswerAmendCompletedActivity extends BaseActivity implements View.OnClickListener {
    private ImageView iv_activity_exam_oriented_answer_amend_completed_back;//返回
    private TextView tv_activity_exam_oriented_answer_amend_completed_amend_num;//订正的数量
    private TextView tv_activity_exam_oriented_answer_amend_completed_student_name;//学员姓名

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_oriented_answer_amend_completed);
        initUI();
    }

    public void initUI() {
        //返回
        iv_activity_exam_oriented_answer_amend_completed_back = findViewById(R.id.iv_activity_exam_oriented_answer_amend_completed_back);
        iv_activity_exam_oriented_answer_amend_completed_back.setOnClickListener(this);
        //学员姓名
        tv_activity_exam_oriented_answer_amend_completed_student_name = findViewById(R.id.tv_activity_exam_oriented_answer_amend_completed_student_name);
        // The name is read through BcUtils each time the screen is created and shown after the
        // fixed label.
        tv_activity_exam_oriented_answer_amend_completed_student_name.setText("学员："+ BcUtils.getStudentInfo().getStName());
        //订正的数量
        tv_activity_exam_oriented_answer_amend_completed_amend_num = findViewById(R.id.tv_activity_exam_oriented_answer_amend_completed_amend_num);
        // getExtras() is null when the launcher set no extras, and then this call throws. When the
        // bundle exists but lacks the key, the count reads as 0.
        int answerAmendNum=getIntent().getExtras().getInt("answerAmendNum");
        tv_activity_exam_oriented_answer_amend_completed_amend_num.setText("恭喜您订正了"+answerAmendNum+"题！");
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_activity_exam_oriented_answer_amend_completed_back) {
            // Acts only when FunctionUtils.isFastDoubleClick() returns false, so a rejected tap
            // leaves both screens open.
            if (!FunctionUtils.isFastDoubleClick()) {
                setResult(RESULT_OK);
                finish();
                // ExamAnswerSheetActivity.instance must refer to a live sheet here. Giving it
                // RESULT_OK before it finishes lets its own caller receive that result.
                ExamAnswerSheetActivity.instance.setResult(RESULT_OK);
                ExamAnswerSheetActivity.instance.finish();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key follows the same path as the back icon but skips the isFastDoubleClick
        // check.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            ExamAnswerSheetActivity.instance.setResult(RESULT_OK);
            ExamAnswerSheetActivity.instance.finish();
            // super is not called for the back key, so the default back handling does not run
            // here, because both screens were already finished directly.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}

/*
 * Reuses the completed-test screen in its testType "2" form and sends both ways out, a tap and the
 * back key, through close().
 */
package com.tt.education.activity.examoriented;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.tt.education.utils.FunctionUtils;

/**
 * 试卷——答题完成: ExamTestQuestionsCompletedActivity's stars (its testType "2") for the extras
 * totalScore / paperTotalScore. Leaving closes this screen and ExamAnswerSheetActivity only.
 */
public class ExamOrientedAnswerCompletedActivity extends ExamTestQuestionsCompletedActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set on the intent before super.onCreate, so the parent already reads "2" when its
        // onCreate runs.
        getIntent().putExtra("testType", "2");
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onClick(View v) {
        // A second tap that arrives too soon after the first is dropped, so close() runs once per
        // quick double tap.
        if (!FunctionUtils.isFastDoubleClick()) {
            close();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            close();
            // Back is handled by close() here, and super.onKeyDown is not called for it.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The answer sheet is reached through its static instance, so that instance must still be set
     * whenever this screen is left.
     */
    private void close() {
        setResult(RESULT_OK);
        finish();
        ExamAnswerSheetActivity.instance.setResult(RESULT_OK);
        ExamAnswerSheetActivity.instance.finish();
    }
}

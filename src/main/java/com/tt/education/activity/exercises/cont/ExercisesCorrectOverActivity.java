/*
 * Shows how many questions were corrected, read from the "taskNum" extra, and returns RESULT_OK to
 * the caller when its back image is tapped.
 */
package com.tt.education.activity.exercises.cont;

import android.os.Bundle;
import android.view.View;

import com.tt.education.R;
import com.tt.education.activity.exercises.BaseExercises;
import com.tt.education.databinding.ActivityExercisecorrectsoverBinding;

public class ExercisesCorrectOverActivity extends BaseExercises {
    private ActivityExercisecorrectsoverBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((binding = (ActivityExercisecorrectsoverBinding) getDataBinding(R.layout.activity_exercisecorrectsover)));

        binding.cdImgFanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before finish so the launching screen receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        });

        // The message reads "Congratulations, you corrected N questions!"; getInt yields 0 when
        // taskNum is absent, while missing extras make getExtras return null and this line throw.
        binding.tvDingzheng.setText("恭喜您订正了"+getIntent().getExtras().getInt("taskNum")+"题！");
    }
}

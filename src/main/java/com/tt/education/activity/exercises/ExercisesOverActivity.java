/*
 * Shows the finished-exercise screen with a fixed title, the current student's name and a rating
 * bar driven by the intent's score. starProgress reads the static
 * ExercisesActivity.exercisesScoreRulesBean, so those rules must be loaded before this screen
 * opens or the bar stays at zero. The back icon and the bottom button both just finish the
 * activity.
 */
package com.tt.education.activity.exercises;

import android.os.Bundle;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.databinding.ActivityExercisesoverBinding;
import com.tt.education.javabean.ExercisesScoreRulesBean;
import com.tt.education.utils.BcUtils;

/**
 * 作业完成: the student's name and the set's final score (extra "score", 0..100) as stars, by the
 * paper's star thresholds.
 */
public class ExercisesOverActivity extends BaseActivity {
    private ActivityExercisesoverBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((binding = getDataBinding(R.layout.activity_exercisesover)));
        binding.cdTxtTitle.setText("答题完毕");
        // The student record is read from BcUtils once, when the screen is created.
        binding.tvStName.setText("学员：" + BcUtils.getStudentInfo().getStName());
        binding.ratingBar.setMax(100);
        // A missing extra defaults to 0, which only passes thresholds that are 0 or below.
        binding.ratingBar.setProgress(starProgress(getIntent().getIntExtra("score", 0)));
        binding.cdImgFanhui.setOnClickListener(v -> finish());
        binding.btnMainRec.setOnClickListener(v -> finish());
    }

    /**
     * Rating progress, 10 per half star, from the thresholds the exercise screen loaded.
     */
    private int starProgress(int score) {
        ExercisesScoreRulesBean rules = ExercisesActivity.exercisesScoreRulesBean;
        if (rules == null || rules.getPaperStandard() == null) {
            return 0;
        }
        ExercisesScoreRulesBean.PaperStandardBean p = rules.getPaperStandard();
        // Each threshold that is met adds 10, whatever the order. A score of 72 against thresholds
        // 10, 20 … 100 meets seven of them, which gives 70 of the bar's 100, or three and a half
        // stars.
        int[] thresholds = {p.getHalfStar(), p.getOneStar(), p.getHalfOneStar(), p.getTwoStar(), p.getHalfTwoStar(),
                p.getThreeStar(), p.getHalfThreeStar(), p.getFourStar(), p.getHalfFourStar(), p.getFiveStar()};
        int progress = 0;
        for (int threshold : thresholds) {
            if (score >= threshold) {
                progress += 10;
            }
        }
        return progress;
    }
}

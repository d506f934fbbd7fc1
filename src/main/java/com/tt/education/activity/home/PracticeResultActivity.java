/*
 * Binds the practice-result layout through BaseActivity's data binding. init is empty, so the
 * screen shows only what the layout itself defines.
 */
package com.tt.education.activity.home;

import android.os.Bundle;

import com.tt.education.R;
import com.tt.education.activity.BaseActivity;
import com.tt.education.databinding.ActivityPracticeResultBinding;

public class PracticeResultActivity extends BaseActivity {
    private ActivityPracticeResultBinding binding;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=(ActivityPracticeResultBinding) getDataBinding(R.layout.activity_practice_result);
        setContentView(binding);
        init();
    }


    private void init() {

    }

}

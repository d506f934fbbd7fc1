package com.tt.education.activity.home;

import android.os.Bundle;

/**
 * 错题本web: the exam web screen on the wrong-question book page (extra examUrl), titled 错题本.
 */
public class TriaExamErrorActivity extends TriaExamActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("examName", "错题本");
        super.onCreate(savedInstanceState);
    }
}

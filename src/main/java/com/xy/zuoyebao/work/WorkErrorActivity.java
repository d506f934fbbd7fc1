package com.xy.zuoyebao.work;

import android.content.Intent;
import android.os.Bundle;

import com.xy.basics.workjichu.WorkSceneBasicsActivity;
import com.xy.zuoyebao.main.DataApplication;

import java.io.File;

/**
 * This module's wrong-question correction screen: the basics correction screen given this
 * module's questions (extras as WorkActivity's), ending in com.tt.education's
 * PracticeChangetOverActivity with the corrected questions.
 */
public class WorkErrorActivity extends WorkSceneBasicsActivity {
    private int workBusyworkId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        workBusyworkId = intent.getIntExtra("busyworkId", 0);
        // the base records into <files>/zuoyebao/telephone<student>/busyworkId<id>/
        new File(getExternalFilesDir(null), "zuoyebao/telephone" + DataApplication.getInstance().getMainStudentId() + "/busyworkId" + workBusyworkId).mkdirs();
        // the base's general layout, and its ending: record the corrections (3) or just close (2)
        intent.putExtra("busyworkType", -1);
        intent.putExtra("workTypeStatus", intent.getBooleanExtra("submit", false) ? 3 : 2);
        super.onCreate(savedInstanceState);
    }

    // the base ends a correction in the scene homework's result screen; this module's homework
    // has its own
    @Override
    public void startActivity(Intent intent) {
        if ("com.tt.education.SceneChangetOverActivity".equals(intent.getAction())) {
            intent.setAction("com.tt.education.PracticeChangetOverActivity");
            intent.putExtra("busyworkId", workBusyworkId + "");
        }
        super.startActivity(intent);
    }
}

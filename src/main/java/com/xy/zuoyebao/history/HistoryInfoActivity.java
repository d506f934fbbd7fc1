/*
 * Shows a past homework with the question review of its parent screen, then replaces the count
 * title with the homework's schedule name and highest score.
 */
package com.xy.zuoyebao.history;

import android.os.Bundle;

import com.xy.zuoyebao.score.ErrorInfoActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A past homework (extra "busywork", the history row) with its questions (extra "questions").
 */
public class HistoryInfoActivity extends ErrorInfoActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            JSONObject busywork = new JSONObject(getIntent().getStringExtra("busywork"));
            // optInt gives 0 when there is no highest score; a missing schedule or name throws,
            // leaving the parent's count title in place.
            titleLab.setText(busywork.getJSONObject("schedule").getString("name") + "  最高分 " + busywork.optInt("highestScore"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

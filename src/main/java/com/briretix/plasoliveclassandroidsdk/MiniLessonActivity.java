/*
 * Reuses the Flutter host with its own layout and launch method, and turns each control bar button
 * into a method call on the same channel. The base onCreate sets the layout and sends the launch
 * query before the bar's callback is attached.
 */
package com.briretix.plasoliveclassandroidsdk;

import android.content.Intent;
import android.os.Bundle;

import cn.briretix.Globals;

import com.briretix.plasoliveclassandroidsdk.newupime.FlutterUpimeActivity;
import com.briretix.plasoliveclassandroidsdk.view.v2.MiniLessonControlBar;
import com.briretix.plogger.upime.UpimeLog;

import java.util.Map;

/**
 * Records a mini lesson into the draft StyleUpime.launchMiniLesson named; the floating control bar
 * drives the recording in Flutter.
 */
public class MiniLessonActivity extends FlutterUpimeActivity implements MiniLessonControlBar.Callback {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view comes from activity_mini_lesson, which super.onCreate has already set through
        // layoutId().
        MiniLessonControlBar bar = findViewById(R.id.mini_lesson_bar);
        bar.setCallback(this);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_mini_lesson;
    }

    @Override
    protected String launchMethod() {
        return "launchMiniLesson";
    }

    @Override
    protected void buildQuery(Map<String, Object> query) {
        // This replaces the base query, so no members, features or invite extras are sent. Int
        // extras that are missing default to 0.
        Intent intent = getIntent();
        query.put("draftPath", intent.getStringExtra("extra_save_path"));
        query.put("topic", intent.getStringExtra("extra_topic"));
        query.put("skinId", intent.getIntExtra("extra_skin_id", 0));
        query.put("recordType", intent.getIntExtra("extra_record_type", 0));
        Globals.INSTANCE.getUpimeConfig().addConfigToMap(query);
    }

    @Override
    protected void onExited(int code, String message) {
        // Only logs the exit: unlike the base version, it does not tell the host app's
        // ILiveClassListener.
        UpimeLog.i(TAG, "mini lesson exited: " + code + " " + message);
    }

    @Override
    public void onPreview() {
        channel.invokeMethod("preview", null);
    }

    @Override
    public void onDraft() {
        channel.invokeMethod("saveDraft", null);
    }

    @Override
    public void onFinish() {
        channel.invokeMethod("finishRecord", null);
    }

    @Override
    public void onMuteMic(boolean isMute) {
        channel.invokeMethod("muteMic", isMute);
    }
}

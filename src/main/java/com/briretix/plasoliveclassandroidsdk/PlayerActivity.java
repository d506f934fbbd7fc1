/*
 * Keeps the base layout, the 16:9 board and the channel handling, and changes only what Flutter is
 * asked to do and with what.
 */
package com.briretix.plasoliveclassandroidsdk;

import com.briretix.plasoliveclassandroidsdk.newupime.FlutterUpimeActivity;
import com.briretix.plogger.upime.UpimeLog;

import java.util.Map;

/**
 * Plays a recorded mini lesson (the "extra_path" extra).
 */
public class PlayerActivity extends FlutterUpimeActivity {
    @Override
    protected String launchMethod() {
        return "playMiniLesson";
    }

    @Override
    protected void buildQuery(Map<String, Object> query) {
        // The query holds only the path, with no config keys or members.
        query.put("path", getIntent().getStringExtra("extra_path"));
    }

    @Override
    protected void onExited(int code, String message) {
        UpimeLog.i(TAG, "player exited: " + code + " " + message);
    }
}

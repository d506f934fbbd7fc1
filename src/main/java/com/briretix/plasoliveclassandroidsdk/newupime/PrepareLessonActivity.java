/*
 * Supplies the base activity's launch hooks for lesson preparation: the method name it launches
 * with, the query entries it sends, and a log line when the screen exits.
 */
package com.briretix.plasoliveclassandroidsdk.newupime;

import cn.briretix.Globals;

import com.briretix.plogger.upime.UpimeLog;

import java.util.Map;

/**
 * Hosts lesson preparation: the teacher edits the draft StyleUpime.launchPrepareLesson named.
 */
public class PrepareLessonActivity extends FlutterUpimeActivity {
    @Override
    protected String launchMethod() {
        return "launchPrepareLesson";
    }

    @Override
    protected void buildQuery(Map<String, Object> query) {
        query.put("userName", Globals.INSTANCE.getUserName());
        query.put("classMember", members());
        // Runs after userName and classMember are put, adding the shared config's entries to the
        // same query map.
        Globals.INSTANCE.getUpimeConfig().addConfigToMap(query);
    }

    @Override
    protected void onExited(int code, String message) {
        // Exit is only logged here, with its code and message.
        UpimeLog.i(TAG, "prepare lesson exited: " + code + " " + message);
    }
}

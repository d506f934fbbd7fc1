package com.xy.basics.main;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.xy.zuoyebao.main.DataApplication;
import com.xy.zuoyebao.work.StudentSoundsTempPath;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The basics module's application: zuoyebao's DataApplication (the same user, settings, log and
 * recording stores) plus the basics homework progress, kept per busywork and part (classify) in
 * the "unfinishedBasics" preferences: the saved answers, the finished parts' snapshots (normal and
 * error-correction), their stars, the finished flags and the first-commit flag.
 */
public class DataApplicationJichu extends DataApplication {
    private static DataApplicationJichu mAppApplicationJichu = null;

    @Override
    public void onCreate() {
        mAppApplicationJichu = this;
        // the shared stores' player, image loader, OSS client and upload loop start once
        if (DataApplication.getInstance() == null) {
            super.onCreate();
        }
    }

    public static DataApplicationJichu getInstance() {
        return mAppApplicationJichu;
    }

    public String getMainStuid() {
        return getMainStudentId();
    }

    private SharedPreferences basics() {
        return getSharedPreferences("unfinishedBasics", Context.MODE_PRIVATE);
    }

    // the key of one part of one busywork for the current student, e.g. "q_12_3_345"
    private String key(String kind, int busyWorkId, int classify) {
        return kind + "_" + busyWorkId + "_" + classify + "_" + getMainStudentId();
    }

    private JSONObject read(String key) {
        String s = basics().getString(key, null);
        try {
            return s == null ? null : new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The answers so far of one part, so that it can be resumed: its questions with their stars,
     * the next question, the wrong ones, the recordings (a JSON text), its type, class property
     * and summed stars.
     */
    public void setUnfinishedBasics(int busyWorkId, JSONArray questions, int questionIndex, JSONArray errorQuestions,
                                    List<StudentSoundsTempPath> studentSoundsTempPathList, Integer classify,
                                    Integer type, Integer classProperty, Integer score) {
        try {
            JSONObject o = new JSONObject();
            o.put("questions", questions);
            o.put("questionIndex", questionIndex);
            o.put("errorQuestions", errorQuestions);
            o.put("studentSoundsTempPathList", JSON.toJSONString(studentSoundsTempPathList));
            o.put("type", type);
            o.put("classProperty", classProperty);
            o.put("score", score);
            basics().edit().putString(key("q", busyWorkId, classify), o.toString()).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public JSONObject getUnfinishedBasics(int busyWorkId, int classify) {
        return read(key("q", busyWorkId, classify));
    }

    // the error-correction screen saves its answers through setUnfinishedBasics too
    public JSONObject getUnfinishedBasicsError(int busyWorkId, Integer classify) {
        return getUnfinishedBasics(busyWorkId, classify);
    }

    // the snapshot of a finished part with its star and summed stars
    public void setUnfinishedBasicsJS(int busyWorkId, Integer classify, JSONObject contents, Integer star, Integer total) {
        putSnapshot("js", busyWorkId, classify, contents, star, total);
    }

    public JSONObject getUnfinishedBasicsJS(int busyWorkId, int classify) {
        return read(key("js", busyWorkId, classify));
    }

    public void setUnfinishedBasicsJSError(int busyWorkId, Integer classify, JSONObject contents, Integer star, Integer total) {
        putSnapshot("jsError", busyWorkId, classify, contents, star, total);
    }

    public JSONObject getUnfinishedBasicsJSError(int busyWorkId, int classify) {
        return read(key("jsError", busyWorkId, classify));
    }

    private void putSnapshot(String kind, int busyWorkId, int classify, JSONObject contents, Integer star, Integer total) {
        if (contents == null) return;
        try {
            JSONObject o = new JSONObject(contents.toString());
            o.put("star", star);
            o.put("total", total);
            basics().edit().putString(key(kind, busyWorkId, classify), o.toString()).commit();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void setStar(int busyWorkId, Integer classify, Integer star) {
        basics().edit().putInt(key("star", busyWorkId, classify), star).commit();
    }

    public int getStar(int busyWorkId, int classify) {
        return basics().getInt(key("star", busyWorkId, classify), 0);
    }

    public void setFinished(int busyWorkId, Integer classify) {
        basics().edit().putBoolean(key("finished", busyWorkId, classify), true).commit();
    }

    public boolean getFinished(int busyWorkId, int classify) {
        return basics().getBoolean(key("finished", busyWorkId, classify), false);
    }

    // false until the busywork's first complete submission
    public void setIsFirstCommit(int busyWorkId, boolean committed) {
        basics().edit().putBoolean(key("firstCommit", busyWorkId, 0), committed).commit();
    }

    public boolean getIsFirstCommit(int busyWorkId) {
        return basics().getBoolean(key("firstCommit", busyWorkId, 0), false);
    }

    // forgets all basics homework progress (after a failed submission and at logout)
    public void exitBusyWorkAllData() {
        basics().edit().clear().commit();
    }
}

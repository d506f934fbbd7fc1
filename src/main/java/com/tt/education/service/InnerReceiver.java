/*
 * Reacts to the system's close-system-dialogs broadcast and reads its reason extra. When the
 * reason is the home key or recent apps, it picks whichever exercise screen has a live static
 * instance, checking ExercisesActivity first and then ExercisesCorrectActivity. On that screen it
 * sets exitQuizOrCutOut to 0, then stops speech, all audio and the audio of question 18. Any other
 * action or reason is ignored.
 */
package com.tt.education.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tt.education.activity.exercises.ExercisesActivity;
import com.tt.education.activity.exercises.cont.ExercisesCorrectActivity;

public class InnerReceiver extends BroadcastReceiver {
 
    /**
     * Compared with equals against the broadcast's extra, so these strings must match the system's
     * text exactly, including case.
     */
    final String SYSTEM_DIALOG_REASON_KEY = "reason";
    final String SYSTEM_DIALOG_REASON_RECENT_APPS = "recentapps";
    final String SYSTEM_DIALOG_REASON_HOME_KEY = "homekey";
 
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
            String reason = intent.getStringExtra(SYSTEM_DIALOG_REASON_KEY);
            // A broadcast with no reason extra is skipped before any comparison.
            if (reason != null) {
                Log.e("TAB", "action:" + action + ",reason:" + reason);
                if (reason.equals(SYSTEM_DIALOG_REASON_HOME_KEY)) {
                    // 短按Home键
                    Log.e("TAB", "home key down....");
                    // Only one screen is handled per broadcast. If ExercisesActivity.instance is
                    // set, ExercisesCorrectActivity is left alone even when it also has an
                    // instance.
                    if (ExercisesActivity.instance != null) {
                        ExercisesActivity.instance.exitQuizOrCutOut = 0;
                        ExercisesActivity.instance.speechStop();
                        ExercisesActivity.instance.stopAudioAll();
                        ExercisesActivity.instance.task18CloseAudio();//关闭第18题
                    } else if (ExercisesCorrectActivity.instance != null) {
                        ExercisesCorrectActivity.instance.exitQuizOrCutOut = 0;
                        ExercisesCorrectActivity.instance.speechStop();
                        ExercisesCorrectActivity.instance.stopAudioAll();
                        ExercisesCorrectActivity.instance.task18CloseAudio();//关闭第18题
                    }
                }
                else if (reason.equals(SYSTEM_DIALOG_REASON_RECENT_APPS)) {
                    // 长按Home键
                    Log.e("TAB", "home long key down...");
                    // Runs the same four steps as the home-key branch, so a change to one branch
                    // should be copied to the other.
                    if (ExercisesActivity.instance != null) {
                        ExercisesActivity.instance.exitQuizOrCutOut = 0;
                        ExercisesActivity.instance.speechStop();
                        ExercisesActivity.instance.stopAudioAll();
                        ExercisesActivity.instance.task18CloseAudio();//关闭第18题
                    } else if (ExercisesCorrectActivity.instance != null) {
                        ExercisesCorrectActivity.instance.exitQuizOrCutOut = 0;
                        ExercisesCorrectActivity.instance.speechStop();
                        ExercisesCorrectActivity.instance.stopAudioAll();
                        ExercisesCorrectActivity.instance.task18CloseAudio();//关闭第18题
                    }
                }
            }
        }
    }
}

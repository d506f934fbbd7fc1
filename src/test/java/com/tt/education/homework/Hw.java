package com.tt.education.homework;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.tt.education.R;
import com.tt.education.TestSupport;
import com.tt.education.utils.BcUtils;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** What the homework tests share: a student logged in as the app does it, taps, recording, the next question. */
final class Hw {

    private Hw() {
    }

    /**
     * Student 1001 (class 11) logged in; what MainActivity does before the homework screens (the modules started, speech
     * through the Baidu recognizer); recording and storage granted; question sounds play.
     */
    static void logIn() throws Exception {
        StubServer.reset();
        TestSupport.logIn("13800000000", "123456");
        TestSupport.startModules();
        BcUtils.setSpeechType("2");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestSupport.playSounds();
    }

    /** A tap after the second-tap guard's time. */
    static void tap(View v) throws Exception {
        TestSupport.waitMs(600);
        TestSupport.click(v);
    }

    /** One recording on the question's record button (the Baidu stand-in hears silence). */
    static void record(Activity work) throws Exception {
        work.findViewById(R.id.recordBtn).performClick();
        TestSupport.waitMs(800);
        work.findViewById(R.id.recordBtn).performClick();
        TestSupport.settle();
    }

    /** The next-question button, and the time the screen takes to show the next question or end. */
    static void nextQuestion(Activity work) throws Exception {
        work.findViewById(R.id.nextBtn).performClick();
        TestSupport.waitMs(3200);
    }
}

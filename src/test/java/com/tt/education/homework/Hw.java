package com.tt.education.homework;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tt.education.R;
import com.tt.education.TestSupport;
import com.tt.education.utils.BcUtils;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** What the homework tests share: a student logged in as the app does it, screens, taps, waiting. */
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
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) throws Exception {
        T a = Robolectric.buildActivity(cls, intent.setClass(RuntimeEnvironment.getApplication(), cls)).setup().get();
        TestSupport.settle();
        return a;
    }

    /** Lets time pass with the app running (delayed steps, the second-tap guard). */
    static void waitMs(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) TestSupport.settle();
    }

    /** A tap after the second-tap guard's time. */
    static void tap(View v) throws Exception {
        waitMs(600);
        v.performClick();
        TestSupport.settle();
    }

    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /** One recording on the question's record button (the Baidu stand-in hears silence). */
    static void record(Activity work) throws Exception {
        work.findViewById(R.id.recordBtn).performClick();
        waitMs(800);
        work.findViewById(R.id.recordBtn).performClick();
        TestSupport.settle();
    }

    /** The next-question button, and the time the screen takes to show the next question or end. */
    static void nextQuestion(Activity work) throws Exception {
        work.findViewById(R.id.nextBtn).performClick();
        waitMs(3200);
    }

    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (v.isShown() && v instanceof TextView) out.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}

package com.tt.education.exercises;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tt.education.TestSupport;
import com.tt.education.activity.exercises.ExercisesActivity;
import com.tt.education.javabean.MainTaskNewBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class DevExploreTest {

    @BeforeClass
    public static void server() throws Exception {
        TestSupport.startServer();
        stubserver.StubServer.reset();
    }

    static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (!v.isShown()) return "";
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) b.append(" [").append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(texts(((ViewGroup) v).getChildAt(i)));
        return b.toString();
    }

    @Test
    public void explore() throws Exception {
        TestSupport.logIn("13800000000", "123456");
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(1500, 0));
        String only = System.getProperty("only", "");
        for (int t = 1; t <= 28; t++) {
            if (!only.isEmpty() && !("," + only + ",").contains("," + t + ",")) continue;
            System.out.println("######## TYPE " + t);
            ShadowLog.stream = System.out;
            try {
                MainTaskNewBean bean = new MainTaskNewBean(String.format("9%02d", t), "11", "", "1001", "1", "1", "单词跟读", "Unit 2", "", "", "0", "0", "", "602", "1", "1", "", "Unit 2", "0", "41", "3");
                Intent i = new Intent(RuntimeEnvironment.getApplication(), ExercisesActivity.class);
                i.putExtra("taskBean", bean);
                i.putExtra("typeTask", "1");
                ExercisesActivity a = Robolectric.buildActivity(ExercisesActivity.class, i).setup().get();
                TestSupport.settle();
                ShadowLog.stream = null;
                System.out.println("SCREEN " + t + texts(a.getWindow().getDecorView()));
                System.out.println("REC " + a.findViewById(com.tt.education.R.id.btnRecording).isShown() + " NEXT " + a.findViewById(com.tt.education.R.id.btnNext).isShown());
                ShadowLog.stream = System.out;
                org.robolectric.shadows.ShadowToast.reset();
                ExercisesJobTest.answer(a, t);
                ExercisesJobTest.next(a);
                ShadowLog.stream = null;
                android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                System.out.println("RESULT " + t + " " + (d != null && d.isShowing() ? "DIALOG" + texts(d.getWindow().getDecorView()) : "none") + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
                if (d != null) d.dismiss();
            } catch (Throwable e) {
                ShadowLog.stream = null;
                System.out.println("FAIL " + t + " " + e);
                e.printStackTrace(System.out);
            }
        }
    }
}

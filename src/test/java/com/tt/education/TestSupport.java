package com.tt.education;

import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.tt.education.activity.user.UserLogInActivity;

import org.robolectric.Robolectric;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** What the tests and the start runner share: the server stand-in, and letting the app's threads and looper settle. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts the server stand-in once per JVM (its state is reset by {@link stubserver.StubServer#reset()}). */
    public static void startServer() throws Exception {
        stubserver.StubServer.start();
    }

    /** What the app's MainActivity does before any module screen shows: runs the bundled modules' Application onCreate. */
    public static void startModules() {
        if (com.tt.education.constans.App.moduleApplication != null) com.tt.education.constans.App.moduleApplication.onCreate();
        if (com.tt.education.constans.App.moduleappjichu != null) com.tt.education.constans.App.moduleappjichu.onCreate();
    }

    /** Logs in on the login screen as a user does (agreement ticked); the app stores the parent and its students. */
    public static UserLogInActivity logIn(String phone, String pwd) throws InterruptedException {
        UserLogInActivity login = Robolectric.buildActivity(UserLogInActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editPhone)).setText(phone);
        ((EditText) login.findViewById(R.id.editPwd)).setText(pwd);
        ((CheckBox) login.findViewById(R.id.checkboxDl)).setChecked(true);
        login.findViewById(R.id.btnRes).performClick();
        settle();
        return login;
    }

    /** Runs the main looper, its clock moving with real time, until it has been idle for 300 ms (10 s at most). */
    public static void settle() throws InterruptedException {
        settle(10_000);
    }

    public static void settle(long maxMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + maxMillis, quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) quietSince = System.currentTimeMillis();
            else if (System.currentTimeMillis() - quietSince > 300) return;
        }
    }
}

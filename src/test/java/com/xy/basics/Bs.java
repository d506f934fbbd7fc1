package com.xy.basics;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.tt.education.TestSupport;
import com.xy.basics.main.DataApplicationJichu;
import com.xy.zuoyebao.annex.Encrypt;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.annex.util.MD5;

import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cz.msebera.android.httpclient.Header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the basics tests share: the module started as the app starts it, a logged-in student, input, waiting, screen texts. */
public final class Bs {

    private Bs() {
    }

    /** The module as the app's MainActivity starts it, and a student logged in as LoginActivity does it (password "abc123"). */
    public static void login(String phone) throws Exception {
        TestSupport.startModules();
        Map<String, String> param = new HashMap<>();
        param.put("phone", Encrypt.encrypt(phone));
        param.put("pwd", MD5.GetMD5Code("abc123"));
        boolean[] done = {false};
        TwitterRestClient.httpsPost(DataApplicationJichu.getInstance(), "studentLogin", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                DataApplicationJichu.getInstance().setUser(response.optJSONObject("result"));
                done[0] = true;
            }
        });
        until(() -> done[0]);
    }

    /** Lets the app run until the condition holds (10 s at most). */
    public static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) TestSupport.settle(300);
        TestSupport.settle();
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        TestSupport.settle();
        return activity;
    }

    public static <T extends Activity> T start(Class<T> cls) throws InterruptedException {
        return start(cls, new Intent());
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    public static void click(View v) throws InterruptedException {
        assertNotNull(v);
        v.performClick();
        TestSupport.settle();
    }

    public static void click(Activity a, int id) throws InterruptedException {
        click(a.findViewById(id));
    }

    /** The activity the screen started next, checked to be of the class, and started the same way. */
    public static <T extends Activity> T next(Activity from, Class<T> cls) throws InterruptedException {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** The shown texts under a view, joined by "|". */
    public static String texts(View v) {
        StringBuilder out = new StringBuilder();
        texts(v, out);
        return out.toString();
    }

    private static void texts(View v, StringBuilder out) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }

    public static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}

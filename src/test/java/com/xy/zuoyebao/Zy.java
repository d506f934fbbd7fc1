package com.xy.zuoyebao;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.tt.education.TestSupport;
import com.xy.zuoyebao.annex.Encrypt;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.annex.util.MD5;
import com.xy.zuoyebao.main.DataApplication;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import cz.msebera.android.httpclient.Header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the module's tests share: the module started as the app starts it, a logged-in student, input and waiting. */
final class Zy {

    private Zy() {
    }

    /** The module as the app's MainActivity starts it, and a student logged in as LoginActivity does it (phone, password "abc123"). */
    static void login(String phone) throws Exception {
        TestSupport.startModules();
        Map<String, String> param = new HashMap<>();
        param.put("phone", Encrypt.encrypt(phone));
        param.put("pwd", MD5.GetMD5Code("abc123"));
        boolean[] done = {false};
        TwitterRestClient.httpsPost(DataApplication.getContext(), "studentLogin", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                DataApplication.getInstance().setUser(response.optJSONObject("result"));
                done[0] = true;
            }
        });
        until(() -> done[0]);
    }

    /** What the server answers the logged-in student for a name (through the module's own client). */
    static JSONObject post(String name) throws InterruptedException {
        JSONObject[] out = {null};
        TwitterRestClient.post(DataApplication.getContext(), name, new HashMap<>(), new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                out[0] = response;
            }
        });
        until(() -> out[0] != null);
        return out[0];
    }

    /** Lets the app run until the condition holds (10 s at most). */
    static void until(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) TestSupport.settle(500);
        TestSupport.settle();
    }

    static <T extends Activity> T start(Class<T> cls, Intent intent) throws InterruptedException {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        TestSupport.settle();
        return activity;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) throws InterruptedException {
        View v = a.findViewById(id);
        assertNotNull("no view " + a.getResources().getResourceEntryName(id), v);
        v.performClick();
        TestSupport.settle();
    }

    /** Taps a button of the dialog on top. */
    static void clickInDialog(int id) throws InterruptedException {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
        TestSupport.settle();
    }

    /** Opens the tab of that title (MainActivity's tab bar). */
    static void tab(Activity main, String title) throws InterruptedException {
        TabWidget tabs = ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget();
        for (int i = 0; i < tabs.getTabCount(); i++)
            if (title.equals(((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.tv_tab)).getText().toString())) tabs.getChildTabViewAt(i).performClick();
        TestSupport.settle();
    }

    /** Picks a photo for the avatar as a user does (R.id.faceImg, album, crop), the photo and cropper answering. */
    static void pickAvatar(Activity a) throws Exception {
        click(a, R.id.faceImg);
        clickInDialog(R.id.btn_choose_img);
        File photo = new File(a.getExternalFilesDir(null), "hand.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        TestSupport.settle();
    }

    /** Waits for the screen the activity starts next, checks it is of the class, and opens it with its intent. */
    static <T extends Activity> T next(Activity from, Class<T> cls) throws InterruptedException {
        return start(cls, nextIntent(from, cls));
    }

    /** The intent of the screen the activity starts next, checked to be of the class. */
    static Intent nextIntent(Activity from, Class<? extends Activity> cls) throws InterruptedException {
        Intent[] next = {null};
        until(() -> { // the app's screens have a component; system ones (permission requests) are passed over
            while ((next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() == null) ;
            return next[0] != null;
        });
        assertNotNull(cls.getSimpleName() + " not started", next[0]);
        assertEquals(cls.getName(), next[0].getComponent().getClassName());
        return next[0];
    }
}

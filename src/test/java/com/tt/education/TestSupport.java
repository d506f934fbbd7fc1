package com.tt.education;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.tt.education.activity.user.UserLogInActivity;
import com.tt.education.utils.BcUtils;
import com.tt.education.utils.FunctionUtils;
import com.tt.education.utils.Tools;
import com.xy.zuoyebao.annex.Encrypt;
import com.xy.zuoyebao.annex.TwitterRestClient;
import com.xy.zuoyebao.annex.util.MD5;
import com.xy.zuoyebao.main.DataApplication;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import cz.msebera.android.httpclient.Header;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests and the start runner share: the server stand-in, logging in, starting screens, input, waiting, reading screens. */
public final class TestSupport {

    /** How long a test waits for a reply or a started screen: a loaded CI machine is slow. */
    private static final long REPLY_MS = 20_000;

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
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.btnRes).performClick();
        until(() -> phone.equals(BcUtils.getPhone()) || ShadowToast.shownToastCount() > toasts); // answered: logged in, or a refusal
        return login;
    }

    /** The modules started as the app starts them, and a student logged in as their LoginActivity does it (password "abc123"). */
    public static void logInModule(String phone) throws InterruptedException {
        startModules();
        Map<String, String> param = new HashMap<>();
        param.put("phone", Encrypt.encrypt(phone));
        param.put("pwd", MD5.GetMD5Code("abc123"));
        boolean[] done = {false};
        TwitterRestClient.httpsPost(DataApplication.getContext(), "studentLogin", param, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                DataApplication.getInstance().setUser(response.optJSONObject("result")); // one store for both modules
                done[0] = true;
            }
        });
        assertTrue("the module login answered", until(() -> done[0]));
    }

    /** What the app's MainActivity keeps from its version check: the server's OSS key pair (BcUtils' store, which the modules read too); returns the key id. */
    public static String keepOssKeysOfVersionCheck() {
        Map<String, Object> release = stubserver.Store.first("appVersions", "appSys", "2", "appClientType", "2");
        BcUtils.setOssId(stubserver.Store.text(release.get("logAccessKeyId")));
        BcUtils.setOssKey(stubserver.Store.text(release.get("logAccessKeySecret")));
        return BcUtils.getOssId();
    }

    /** Steps of a test that may throw. */
    public interface Steps {
        void run() throws Exception;
    }

    /** The access key ids that the OSS uploads (PUTs, signed "OSS <key id>:<signature>") made while the steps run are signed with. */
    public static Set<String> ossSigners(Steps steps) throws Exception {
        Set<String> ids = Collections.synchronizedSet(new LinkedHashSet<>());
        stubserver.StubServer.Route[] put = {null};
        put[0] = stubserver.StubServer.route("PUT *", r -> {
            ids.add(String.valueOf(r.header("Authorization")).replaceFirst("^OSS ([^:]*):.*$", "$1"));
            return put[0].handle(r);
        });
        try {
            steps.run();
        } finally {
            stubserver.StubServer.route("PUT *", put[0]);
        }
        return ids;
    }

    /** Every sound and video the app plays is a 1.5 s clip (Robolectric's player knows no source). */
    public static void playSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
    }

    /** A screen started with the intent its starter passes (null: none), once the app has settled. */
    public static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) throws InterruptedException {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return c;
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) throws InterruptedException {
        return open(cls, intent).get();
    }

    /** The intent the app started next, or null (Robolectric keeps one queue for every context). */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The intent of the screen started next (system ones such as permission requests passed over), checked to be of the class; REPLY_MS at most. */
    public static Intent nextIntent(Class<? extends Activity> cls) throws InterruptedException {
        Intent next;
        for (long end = System.currentTimeMillis() + REPLY_MS; ; settle(300)) {
            while ((next = started()) != null && next.getComponent() == null) ;
            if (next != null || System.currentTimeMillis() > end) break;
        }
        assertNotNull(cls.getSimpleName() + " not started", next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return next;
    }

    /** The screen started next, checked to be of the class, started with its intent. */
    public static <T extends Activity> T next(Class<T> cls) throws InterruptedException {
        return start(cls, nextIntent(cls));
    }

    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** A tap, then the app's work and replies. */
    public static void click(View v) throws InterruptedException {
        assertNotNull(v);
        v.performClick();
        settle();
    }

    public static void click(Activity a, int id) throws InterruptedException {
        click(a.findViewById(id));
    }

    /** Taps a view of the dialog on top. */
    public static void clickInDialog(int id) throws InterruptedException {
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** As if a few seconds passed since the last tap: the app's double-tap guards (Tools, FunctionUtils: real time) let the next through. */
    public static void passTapGuards() {
        for (String f : new String[]{"lastClickTime", "lastClickTime15", "lastClickTimeLong"}) ReflectionHelpers.setStaticField(Tools.class, f, 0L);
        ReflectionHelpers.setStaticField(FunctionUtils.class, "lastClickTime", 0L);
    }

    /** The row at the position once the list shows it. */
    public static View row(RecyclerView list, int position) throws InterruptedException {
        until(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The shown texts under a view, each in brackets: [a][b]. */
    public static String texts(View v) {
        if (!v.isShown()) return "";
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append('[').append(((TextView) v).getText()).append(']');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    public static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The shown views of an id name under a root, in drawing order. */
    public static List<View> shown(View root, String idName) {
        List<View> out = new ArrayList<>();
        find(root, root.getResources().getIdentifier(idName, "id", root.getContext().getPackageName()), out);
        return out;
    }

    private static void find(View v, int id, List<View> out) {
        if (v.getId() == id && v.isShown()) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), id, out);
    }

    /** The first shown view under a root that shows the text (null if none). */
    public static View withText(View v, String text) {
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /** Runs the main looper, its clock moving with real time, until it has been idle for 300 ms (10 s at most). */
    public static void settle() throws InterruptedException {
        settle(10_000);
    }

    public static void settle(long maxMillis) throws InterruptedException {
        settle(maxMillis, 300);
    }

    /** Runs the main looper until it has been quiet for quietMillis (a reply still on its way leaves it quiet), maxMillis at most. */
    public static void settle(long maxMillis, long quietMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + maxMillis, quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) quietSince = System.currentTimeMillis();
            else if (System.currentTimeMillis() - quietSince > quietMillis) return;
        }
    }

    /** Lets the app run until the condition holds (a reply can take longer than a quiet looper shows), REPLY_MS at most; then whether it holds. */
    public static boolean until(BooleanSupplier done) throws InterruptedException {
        if (done.getAsBoolean()) return true;
        long end = System.currentTimeMillis() + REPLY_MS;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) settle(300);
        settle();
        return done.getAsBoolean();
    }

    /** Lets time pass with the app running (delayed steps, second-tap guards). */
    public static void waitMs(long ms) throws InterruptedException {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) settle();
    }
}

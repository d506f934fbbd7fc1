package cn.briretix;

import android.app.Application;

import cn.briretix.bridge.FlutterModule;
import cn.briretix.upime.ClassConfig;
import cn.briretix.upime.StyleUpime;

import com.briretix.plasoliveclassandroidsdk.upimefActivity;
import com.tt.education.constans.App;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the tests do as the Flutter (Dart) side: call the native handlers of a channel, read what was sent to it. */
public final class FlutterSide {

    private FlutterSide() {
    }

    /** A class launched as the app launches it, its screen up; what Flutter got on "prtcw" so far is cleared. */
    public static upimefActivity openClass(int features) {
        Application app = RuntimeEnvironment.getApplication();
        App.styleUpime = StyleUpime.create(app, "tt3", App.resProvider);
        ClassConfig config = new ClassConfig();
        config.classURL = "meetingId=L801&signature=ab12";
        config.features |= features;
        config.userName = "王小明";
        App.styleUpime.launchLiveClass(config, null);
        upimefActivity activity = Robolectric.buildActivity(upimefActivity.class,
                org.robolectric.Shadows.shadowOf(app).getNextStartedActivity()).setup().get();
        awaitDispose();
        dart().sent("prtcw").clear();
        return activity;
    }

    /** Waits for the release FlutterApi.dispose runs off the main thread when an earlier class's plugin was detached. */
    private static void awaitDispose() {
        for (int i = 0; i < 250 && disposing(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static boolean disposing() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
            for (StackTraceElement e : stack) if (e.getClassName().startsWith("cn.briretix.prtcw.FlutterApi")) return true;
        return false;
    }

    public static DartExecutor dart() {
        return FlutterModule.Companion.getMODULE().getEngine().getDartExecutor();
    }

    /** A call from Flutter; returns its answer: the value, "error:code:message" or "notImplemented". */
    public static Object call(String channel, String method, Object arguments) {
        Object[] answer = {"no answer"};
        dart().call(channel, new MethodCall(method, arguments), new MethodChannel.Result() {
            public void success(Object result) {
                answer[0] = result;
            }

            public void error(String code, String message, Object details) {
                answer[0] = "error:" + code + ":" + message;
            }

            public void notImplemented() {
                answer[0] = "notImplemented";
            }
        });
        return answer[0];
    }

    /** Keyword arguments as Flutter sends them: key, value, key, value... */
    public static Map<String, Object> args(Object... keysAndValues) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    /** A command from Flutter on "prtcw" ([id, fields...]); true when the native side took it. */
    public static Object control(Object... command) {
        return call("prtcw", "control", java.util.Arrays.asList(command));
    }

    /** The commands sent to Flutter on "prtcw" ("control" messages), in order. */
    public static List<List<Object>> commands() {
        List<List<Object>> out = new ArrayList<>();
        for (MethodCall c : dart().sent("prtcw"))
            if (c.method.equals("control")) out.add((List<Object>) ((Map<String, Object>) c.arguments).get("message"));
        return out;
    }

    /** The methods sent to Flutter on the channel since it was last cleared, in order. */
    public static List<String> methods(String channel) {
        List<String> out = new ArrayList<>();
        for (MethodCall c : dart().sent(channel)) out.add(c.method);
        return out;
    }

    /** The arguments of the last call of that method sent on the channel (null if none). */
    public static Object last(String channel, String method) {
        Object found = null;
        for (MethodCall c : dart().sent(channel)) if (c.method.equals(method)) found = c.arguments;
        return found;
    }
}

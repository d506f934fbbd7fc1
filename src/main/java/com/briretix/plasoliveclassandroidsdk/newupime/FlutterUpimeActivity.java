/*
 * Subclasses change the screen by overriding layoutId, boardMode, launchMethod, buildQuery and
 * onExited, which onCreate calls in a fixed order. After the launch call, Flutter drives the class
 * and calls back on the same channel. onMethodCall answers those calls until onDestroy detaches
 * it.
 */
package com.briretix.plasoliveclassandroidsdk.newupime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.briretix.Globals;
import cn.briretix.bridge.FlutterModule;
import cn.briretix.data.User;
import cn.briretix.prtcw.Engines;
import cn.briretix.prtcw.PrtcwPlugin;
import cn.briretix.prtcw.UpimeHelper;
import cn.briretix.prtcw.views.horizontallist.HorizontalListHeadView;
import cn.briretix.upime.ILiveClassListener;
import cn.briretix.upime.UpimeBoard;
import cn.briretix.upime.UpimeBoardData;
import cn.briretix.upime.UpimeConfig;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.view.v2.ListenerSetPopupWindow;
import com.briretix.plogger.upime.UpimeLog;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts a live class (16:9 board). The class UI is Flutter's: this activity hands it the launch
 * query on the "upime" channel, registers the RTC plugin with the members' headers, and reports
 * the class's life cycle to the host app's ILiveClassListener.
 */
public class FlutterUpimeActivity extends Activity implements MethodChannel.MethodCallHandler {
    public static final String CHANNEL = "upime";
    protected final String TAG = getClass().getSimpleName();
    protected MethodChannel channel;
    private HorizontalListHeadView headList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById, both here and in subclasses that look up
        // their own views after super.onCreate.
        setContentView(layoutId());
        headList = findViewById(R.id.head_list);
        FlutterModule module = FlutterModule.Companion.getMODULE();
        // The RTC plugin gets the header list and the board mode before the launch call, so it is
        // registered by the time Flutter starts the class.
        module.getEngine().getPlugins().add(new PrtcwPlugin(headList, boardMode()));
        channel = module.createChannel(CHANNEL);
        // The handler is set before the launch is invoked, so calls that Flutter makes right away
        // are answered.
        channel.setMethodCallHandler(this);
        Map<String, Object> query = new HashMap<>();
        buildQuery(query);
        UpimeLog.i(TAG, launchMethod() + ": " + query);
        channel.invokeMethod(launchMethod(), query);
    }

    protected int layoutId() {
        return R.layout.activity_flutter_upime;
    }

    protected int boardMode() {
        return Engines.MODE_16x9;
    }

    protected String launchMethod() {
        return "launchLiveClass";
    }

    /**
     * The extras StyleUpime.launchLiveClass put, the class members, and the config's keys.
     */
    protected void buildQuery(Map<String, Object> query) {
        Intent intent = getIntent();
        int features = intent.getIntExtra("features", 0);
        // Features also go to the UpimeHelper instance, not only into the query.
        UpimeHelper.getInstance().setFeatures(features);
        query.put("query", intent.getStringExtra("query"));
        query.put("userName", intent.getStringExtra("userName"));
        query.put("features", features);
        query.put("skinId", intent.getIntExtra("extra_skin_id", 0));
        // These three keys are put only when the intent carries them. The keys above are always
        // present, with 0 or null as their default.
        for (String key : new String[]{"inviteCode", "host", "token"}) {
            if (intent.hasExtra(key)) {
                query.put(key, intent.getStringExtra(key));
            }
        }
        query.put("classMember", members());
        UpimeConfig config = Globals.INSTANCE.getUpimeConfig();
        // Without a registered config, the shared appId and resource-center keys are left out.
        if (config != null) {
            config.addConfigToMap(query);
        }
    }

    /**
     * Each user becomes a map through User.toMap. With no users the list is empty, not null.
     */
    protected static List<Map<String, Object>> members() {
        List<Map<String, Object>> members = new ArrayList<>();
        if (Globals.INSTANCE.getUsers() != null) {
            for (User user : Globals.INSTANCE.getUsers()) {
                members.add(user.toMap());
            }
        }
        return members;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        ILiveClassListener listener = Globals.INSTANCE.getLiveClassListener();
        // Non-map arguments become an empty map, so each get below returns null instead of
        // failing.
        Map<String, Object> args = call.arguments instanceof Map ? (Map<String, Object>) call.arguments : new HashMap<>();
        switch (call.method) {
            case "onLiveClassReady":
                if (listener != null) {
                    listener.onLiveClassReady(new UpimeBoard(args));
                }
                result.success(null);
                break;
            case "onSkinChanged":
                // A missing or non-number skinId is ignored, and the call still succeeds.
                if (listener != null && args.get("skinId") instanceof Number) {
                    listener.onSkinChanged(((Number) args.get("skinId")).intValue());
                }
                result.success(null);
                break;
            case "onUpimeBoardSaved":
                // Flutter waits for the host app's answer: whether it kept the board.
                if (listener != null) {
                    // result::success serves as the IBoardCallback, so the host's boolean becomes
                    // the reply. With no listener the reply is false.
                    listener.onUpimeBoardSaved(this, new UpimeBoardData(args), result::success);
                } else {
                    result.success(false);
                }
                break;
            case "showListenerSettings":
                // The popup is anchored to the header list and drives the channel. messageOn
                // counts as on only when it is Boolean true.
                new ListenerSetPopupWindow(this, channel).show(headList, Boolean.TRUE.equals(args.get("messageOn")));
                result.success(null);
                break;
            case "onExited":
                // code defaults to 0 when it is absent or not a number. Flutter is answered before
                // finish() closes the activity.
                int code = args.get("code") instanceof Number ? ((Number) args.get("code")).intValue() : 0;
                onExited(code, (String) args.get("message"));
                result.success(null);
                finish();
                break;
            default:
                result.notImplemented();
        }
    }

    /**
     * Subclasses may override this; MiniLessonActivity and PlayerActivity only log.
     */
    protected void onExited(int code, String message) {
        ILiveClassListener listener = Globals.INSTANCE.getLiveClassListener();
        if (listener != null) {
            listener.onExited(code, message);
        }
    }

    /**
     * Leaving by the back key ends the class for this member.
     */
    @Override
    public void onBackPressed() {
        // This calls the overridable onExited, so a subclass's version runs here too, with code 0.
        onExited(0, "back");
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Detaching the handler and removing the plugin by class undo what onCreate registered on
        // the shared Flutter module.
        channel.setMethodCallHandler(null);
        FlutterModule.Companion.getMODULE().getEngine().getPlugins().remove(PrtcwPlugin.class);
        super.onDestroy();
    }
}

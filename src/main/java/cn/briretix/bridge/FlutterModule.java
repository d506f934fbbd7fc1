package cn.briretix.bridge;

import android.content.Context;

import cn.briretix.bridge.msg.Message;
import cn.briretix.bridge.msg.MessageCenter;
import cn.briretix.bridge.msg.MessageKey;
import cn.briretix.upime.LessonInfo;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Owns the one Flutter engine the classroom UI runs in, and its bridge channel: calls from Flutter
 * on it go to MessageCenter, and the draft and upload requests go to Flutter on it.
 */
public final class FlutterModule {
    public static final Companion Companion = new Companion();
    private static final FlutterModule MODULE = new FlutterModule();
    private static final String BRIDGE_CHANNEL = "cn.briretix/bridge";

    private Context context;
    private FlutterEngine engine;
    private MethodChannel bridge;

    public static final class Companion {
        private Companion() {}

        public FlutterModule getMODULE() {
            return MODULE;
        }
    }

    private FlutterModule() {}

    /**
     * With warmUp the engine and its Dart code start now; otherwise on first use.
     */
    public void init(Context context, boolean warmUp) {
        this.context = context.getApplicationContext();
        if (warmUp) {
            getEngine();
        }
    }

    public FlutterEngine getEngine() {
        if (engine == null) {
            engine = new FlutterEngine(context);
            engine.getDartExecutor().executeDartEntrypoint(DartExecutor.DartEntrypoint.createDefault());
            bridge = new MethodChannel(engine.getDartExecutor(), BRIDGE_CHANNEL);
            // A call no observer takes is answered as not implemented, so Flutter never waits.
            bridge.setMethodCallHandler((call, result) -> {
                Message message = new Message(new MessageKey(call.method), call.arguments);
                if (!MessageCenter.INSTANCE.post(message, result)) {
                    result.notImplemented();
                }
            });
        }
        return engine;
    }

    public MethodChannel createChannel(String name) {
        return new MethodChannel(getEngine().getDartExecutor(), name);
    }

    private MethodChannel bridge() {
        getEngine();
        return bridge;
    }

    public void addDraft(String userId, LessonInfo lessonInfo) {
        Map<String, Object> args = new HashMap<>();
        args.put("userId", userId);
        args.put("lesson", lessonInfo.toMap());
        bridge().invokeMethod("addDraft", args);
    }

    /**
     * result may be null when the caller wants no answer.
     */
    public void deleteDraft(String userId, String fileId, MethodChannel.Result result) {
        Map<String, Object> args = new HashMap<>();
        args.put("userId", userId);
        args.put("fileId", fileId);
        bridge().invokeMethod("deleteDraft", args, result);
    }

    public void getDraftList(String userId, MethodChannel.Result result) {
        bridge().invokeMethod("getDraftList", userId, result);
    }

    public void updateProhibitedWords(List<String> words) {
        bridge().invokeMethod("updateProhibitedWords", words);
    }

    public void uploadMiniLesson(Map<String, Object> params, MethodChannel.Result result) {
        bridge().invokeMethod("uploadMiniLesson", params, result);
    }
}

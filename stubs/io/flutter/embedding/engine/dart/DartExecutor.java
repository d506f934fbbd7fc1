// Stand-in for Flutter's io.flutter.embedding.engine.dart.DartExecutor: there is no Dart VM in this build, so no entrypoint runs.
// As the engine's messenger it routes calls by channel name: what the native side sends is kept (sent) and answered by
// what stands for the Dart side (setDartHandler) or else, as with no Dart handler, notImplemented; calls "from Dart"
// (call) reach the native handler of the channel.
package io.flutter.embedding.engine.dart;

import android.util.Log;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DartExecutor implements BinaryMessenger {
    public static class DartEntrypoint {
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String dartEntrypointFunctionName) {
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("main");
        }
    }

    private final Map<String, MethodChannel.MethodCallHandler> nativeHandlers = new ConcurrentHashMap<>();
    private final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new ConcurrentHashMap<>();
    private final Map<String, List<MethodCall>> sent = new ConcurrentHashMap<>();

    public void executeDartEntrypoint(DartEntrypoint entrypoint) {
        Log.i("DartExecutor", entrypoint.dartEntrypointFunctionName + " (no Dart VM)");
    }

    @Override
    public void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) nativeHandlers.remove(channel);
        else nativeHandlers.put(channel, handler);
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result result) {
        sent(channel).add(call);
        MethodChannel.MethodCallHandler dart = dartHandlers.get(channel);
        if (dart != null) dart.onMethodCall(call, result != null ? result : new MethodChannel.Result() {
            public void success(Object r) {
            }

            public void error(String code, String message, Object details) {
            }

            public void notImplemented() {
            }
        });
        else if (result != null) result.notImplemented();
    }

    /** The calls sent to the Dart side on the channel, oldest first. */
    public List<MethodCall> sent(String channel) {
        return sent.computeIfAbsent(channel, c -> new CopyOnWriteArrayList<>());
    }

    /** What stands for the Dart side's handler of the channel (null: none). */
    public void setDartHandler(String channel, MethodChannel.MethodCallHandler handler) {
        if (handler == null) dartHandlers.remove(channel);
        else dartHandlers.put(channel, handler);
    }

    /** A call from the Dart side: it reaches the channel's native handler, or hears notImplemented when there is none. */
    public void call(String channel, MethodCall call, MethodChannel.Result result) {
        MethodChannel.MethodCallHandler handler = nativeHandlers.get(channel);
        if (handler != null) handler.onMethodCall(call, result);
        else result.notImplemented();
    }
}

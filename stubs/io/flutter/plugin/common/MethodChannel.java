// Stand-in for Flutter's io.flutter.plugin.common.MethodChannel: there is no Flutter engine in this build, so calls to the Dart side are logged and go no further.
package io.flutter.plugin.common;

import android.util.Log;

public class MethodChannel {
    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    private final String name;
    private MethodCallHandler handler;

    public MethodChannel(String name) {
        this.name = name;
    }

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.name = name;
    }

    /**
     * Calls from the Dart side would arrive here; with no Dart code running, none do.
     */
    public void setMethodCallHandler(MethodCallHandler handler) {
        this.handler = handler;
    }

    public void invokeMethod(String method, Object arguments) {
        Log.i("MethodChannel", name + " -> " + method + " " + arguments + " (no Flutter engine)");
    }

    /**
     * As in Flutter when the Dart side has no handler for the call: the result hears notImplemented.
     */
    public void invokeMethod(String method, Object arguments, Result result) {
        invokeMethod(method, arguments);
        if (result != null) {
            result.notImplemented();
        }
    }
}

// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger: carries method calls between the native side and the Dart side by channel name (as objects, not encoded bytes).
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Where the Dart side's calls on the channel go; null removes it. */
    void setMethodCallHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** A call to the Dart side on the channel; result (may be null) hears its answer. */
    void send(String channel, MethodCall call, MethodChannel.Result result);
}

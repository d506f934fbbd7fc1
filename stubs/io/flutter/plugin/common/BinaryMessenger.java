// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger: the messenger channels are built on; with no Dart side, it carries nothing.
package io.flutter.plugin.common;

public interface BinaryMessenger {
}

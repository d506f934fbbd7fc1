package cn.briretix.bridge.msg;

import io.flutter.plugin.common.MethodChannel;

/**
 * Handles a message; returns true when it has taken charge of answering result.
 */
public interface MessageObserver {
    boolean onMessage(Message message, MethodChannel.Result result);
}

/*
 * A single instance, created when the class loads, subscribes once to "openWebview" messages and
 * passes each url to the callbacks the host app added. The list is copy-on-write, so a callback
 * can be added while a message is being delivered.
 */
package cn.briretix.sdknative;

import cn.briretix.bridge.msg.MessageCenter;
import cn.briretix.bridge.msg.MessageKey;
import cn.briretix.bridge.msg.MessageObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Native services the class calls on the host app. Page requests ("openWebview", the url as
 * params) go to every webview callback added.
 */
public class SdkNative {
    private static final SdkNative INSTANCE = new SdkNative();

    private final List<IWebviewCallback> webviewCallbacks = new CopyOnWriteArrayList<>();

    private final MessageObserver webviewObserver = (message, result) -> {
        // With no callback or no params, Flutter gets an error instead of the request being
        // dropped. Otherwise the params' toString becomes the url.
        if (webviewCallbacks.isEmpty() || message.getParams() == null) {
            result.error("Failure", "No webview callback", null);
            return true;
        }
        for (IWebviewCallback callback : webviewCallbacks) {
            callback.openWebview(message.getParams().toString());
        }
        result.success(true);
        return true;
    };

    private SdkNative() {
        MessageCenter.INSTANCE.subscribe(webviewObserver, new MessageKey("openWebview"));
    }

    public static SdkNative getInstance() {
        return INSTANCE;
    }

    public void addWebviewCallback(IWebviewCallback webviewCallback) {
        // Null and already added callbacks are ignored, so each callback gets the url once.
        if (webviewCallback != null && !webviewCallbacks.contains(webviewCallback)) {
            webviewCallbacks.add(webviewCallback);
        }
    }
}

package cn.briretix.bridge.msg;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes messages from Flutter to the observers subscribed to their key.
 */
public final class MessageCenter {
    public static final MessageCenter INSTANCE = new MessageCenter();

    private final Map<MessageKey, List<MessageObserver>> observers = new HashMap<>();

    private MessageCenter() {}

    public synchronized void subscribe(MessageObserver observer, MessageKey key) {
        List<MessageObserver> list = observers.get(key);
        if (list == null) {
            list = new ArrayList<>();
            observers.put(key, list);
        }
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    /**
     * Removes the observer from every key.
     */
    public synchronized void unsubscribe(MessageObserver observer) {
        for (List<MessageObserver> list : observers.values()) {
            list.remove(observer);
        }
    }

    /**
     * Offers the message to its key's observers in subscription order until one takes it. Returns
     * false when none did, so the caller still owes result an answer.
     */
    public boolean post(Message message, MethodChannel.Result result) {
        List<MessageObserver> list;
        synchronized (this) {
            List<MessageObserver> subscribed = observers.get(message.getKey());
            list = subscribed == null ? new ArrayList<>() : new ArrayList<>(subscribed);
        }
        for (MessageObserver observer : list) {
            if (observer.onMessage(message, result)) {
                return true;
            }
        }
        return false;
    }
}

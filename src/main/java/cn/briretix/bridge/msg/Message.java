package cn.briretix.bridge.msg;

/**
 * One call from Flutter: its key and its arguments, which may be a List or a single value.
 */
public class Message {
    private final MessageKey key;
    private final Object params;

    public Message(MessageKey key, Object params) {
        this.key = key;
        this.params = params;
    }

    public MessageKey getKey() {
        return key;
    }

    public Object getParams() {
        return params;
    }
}

package cn.briretix.bridge.msg;

/**
 * Names a kind of message from Flutter, e.g. "getExtFileName". Equal names are equal keys.
 */
public final class MessageKey {
    private final String name;

    public MessageKey(String name) {
        this.name = name;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MessageKey && name.equals(((MessageKey) o).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }
}

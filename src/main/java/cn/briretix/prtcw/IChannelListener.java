package cn.briretix.prtcw;

/**
 * Connection outcome of a channel: onFailed gets the connection state or the rejection code.
 */
public interface IChannelListener {
    void onSuccess();

    void onFailed(int code);
}

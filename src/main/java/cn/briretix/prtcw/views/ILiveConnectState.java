package cn.briretix.prtcw.views;

/**
 * Told through ObserverManager whenever the room enters or leaves live connect.
 */
public interface ILiveConnectState {
    void onLiveConnectStateChange();
}

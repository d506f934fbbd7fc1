package cn.briretix;

/**
 * Result of leaving an extra channel (RtcEngine.leaveExtRoom).
 */
public interface ILeaveListener {
    void onSuccess();

    void onFailed();
}

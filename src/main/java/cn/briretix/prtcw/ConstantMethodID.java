/*
 * Gives each engine call or event a distinct int code from 1 to 25, one per constant. The class
 * holds only static constants and has a private constructor, so it is never instantiated. The
 * values are consecutive and none repeats; a new code must take an unused number, because a report
 * that carries the bare number could not otherwise tell two names apart.
 */
package cn.briretix.prtcw;

/**
 * Codes of the engine calls and events that head an error report (BaseEngine.updateErrorCodeStats).
 */
public final class ConstantMethodID {
    public static final int setAudioProfile = 1;
    public static final int enableAudioVolumeIndication = 2;
    public static final int enableVideo = 3;
    public static final int setVideoEncoderConfiguration = 4;
    public static final int enableDualStreamMode = 5;
    public static final int setChannelProfile = 6;
    public static final int joinChannel = 7;
    public static final int setClientRole = 8;
    public static final int enableAudio_disableAudio = 9;
    public static final int muteLocalAudioStream = 10;
    public static final int enableLocalAudio = 11;
    public static final int muteRemoteAudioStream = 12;
    public static final int muteAllRemoteAudioStream = 13;
    public static final int enableVideo_disableVideo = 14;
    public static final int enableLocalVideo = 15;
    public static final int muteLocalVideoStream = 16;
    public static final int muteRemoteVideoStream = 17;
    public static final int muteAllRemoteVideoStream = 18;
    public static final int setRemoteVideoStreamType = 19;
    public static final int setLocalRenderMode = 20;
    public static final int setRemoteRenderMode = 21;
    public static final int setupRemoteVideo = 22;
    public static final int ERRORING = 23;
    public static final int onFirstRemoteVideoFrame = 24;
    public static final int onConnectionStateChanged = 25;

    private ConstantMethodID() {}
}

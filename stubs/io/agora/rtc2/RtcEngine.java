// Stand-in for the Agora RTC SDK 4.x (io.agora.rtc2.RtcEngine): a plain stand-in with no camera, microphone or Agora cloud.
// It keeps what it is told (settings, video canvases among them, media options, role) and answers joins, leaves and role changes through
// the event handler on the main thread, as the SDK does; no media flows, so no stats, volume or frame callbacks come.
package io.agora.rtc2;

import android.os.Handler;
import android.os.Looper;

import io.agora.rtc2.video.BeautyOptions;
import io.agora.rtc2.video.IVideoFrameObserver;
import io.agora.rtc2.video.LowLightEnhanceOptions;
import io.agora.rtc2.video.VideoCanvas;
import io.agora.rtc2.video.VideoEncoderConfiguration;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class RtcEngine {
    private static RtcEngineEx instance;
    protected final Handler main = new Handler(Looper.getMainLooper());
    protected final Map<String, Object> settings = new HashMap<>();
    private final IRtcEngineEventHandler handler;
    private final ChannelMediaOptions options = new ChannelMediaOptions();
    private String channelId;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;

    RtcEngine(RtcEngineConfig config) {
        handler = config.mEventHandler;
    }

    /** The one engine of the process, created on first use. */
    public static synchronized RtcEngine create(RtcEngineConfig config) {
        if (instance == null) instance = new RtcEngineEx(config);
        return instance;
    }

    public static synchronized void destroy() {
        // The SDK's destroy releases the engine and leaves any channel it is in; here the old
        // engine is only forgotten, so its channel and settings stay as they were and no leave
        // callbacks come.
        instance = null;
    }

    public static String getSdkVersion() {
        return "4.2.6 (stand-in)";
    }

    /** What the engine was told (settings by name): a plain stand-in keeps it. */
    public Map<String, Object> getSettings() {
        return settings;
    }

    /** The channel's media options as the calls so far left them. */
    public ChannelMediaOptions getChannelMediaOptions() {
        return options;
    }

    /** The handler Agora's callbacks go to: what stands for the device and the cloud calls it. */
    public IRtcEngineEventHandler getEventHandler() {
        return handler;
    }

    /** Keeps one setting; 0 is the SDK's success code. */
    protected int set(String key, Object value) {
        settings.put(key, value);
        return 0;
    }

    protected void post(IRtcEngineEventHandler to, HandlerCall call) {
        if (to != null) main.post(() -> call.on(to));
    }

    protected interface HandlerCall {
        void on(IRtcEngineEventHandler handler);
    }

    public int joinChannel(String token, String channelId, int uid, ChannelMediaOptions options) {
        if (this.channelId != null) return -Constants.ERR_JOIN_CHANNEL_REJECTED;
        if (channelId == null || channelId.isEmpty()) return -Constants.ERR_INVALID_ARGUMENT;
        this.channelId = channelId;
        updateChannelMediaOptions(options);
        // The SDK checks the token with Agora's servers and reports these callbacks only once the
        // server answers; here the token is ignored and they are posted at once. Where uid is 0
        // the SDK assigns one and reports it, but this stub reports 0, and elapsed is always 0.
        post(handler, h -> {
            h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTING, Constants.CONNECTION_CHANGED_CONNECTING);
            h.onJoinChannelSuccess(channelId, uid, 0);
            h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS);
        });
        return 0;
    }

    public int leaveChannel() {
        if (channelId == null) return 0;
        channelId = null;
        post(handler, h -> {
            // All fields stay 0 here, where the SDK reports the session's figures.
            h.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
            h.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, Constants.CONNECTION_CHANGED_LEAVE_CHANNEL);
        });
        return 0;
    }

    public int setClientRole(int role) {
        if (role != Constants.CLIENT_ROLE_BROADCASTER && role != Constants.CLIENT_ROLE_AUDIENCE) return -Constants.ERR_INVALID_ARGUMENT;
        int old = this.role;
        this.role = role;
        if (channelId != null && old != role) post(handler, h -> h.onClientRoleChanged(old, role, new ClientRoleOptions()));
        return 0;
    }

    public int updateChannelMediaOptions(ChannelMediaOptions options) {
        this.options.merge(options);
        return options.clientRoleType == null ? 0 : setClientRole(options.clientRoleType);
    }

    public int setParameters(String parameters) {
        try {
            JSONObject json = new JSONObject(parameters);
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                settings.put(key, json.get(key));
            }
            return 0;
        } catch (JSONException e) {
            return -Constants.ERR_INVALID_ARGUMENT;
        }
    }

    public int setupLocalVideo(VideoCanvas canvas) {
        return set("localCanvas", canvas);
    }

    /** Binds a remote uid to a view; a canvas with no view unbinds it. */
    public int setupRemoteVideo(VideoCanvas canvas) {
        return set("remoteCanvas:" + canvas.uid, canvas.view == null ? null : canvas);
    }

    public int registerVideoFrameObserver(IVideoFrameObserver observer) {
        return set("videoFrameObserver", observer);
    }

    /** No device, so no device feature (such as beauty effects) is available. */
    public boolean isFeatureAvailableOnDevice(int type) {
        return false;
    }

    public int switchCamera() {
        // No camera switches; only the flag flips, and because it starts unset (read as front) the
        // first call stores false.
        return set("frontCamera", Boolean.FALSE.equals(settings.get("frontCamera")));
    }

    public int setChannelProfile(int profile) {
        return set("channelProfile", profile);
    }

    public int setAudioProfile(int profile) {
        return set("audioProfile", profile);
    }

    public int setAudioScenario(int scenario) {
        return set("audioScenario", scenario);
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        // smooth and reportVad are ignored and no onAudioVolumeIndication ever comes, where the
        // SDK reports volumes every interval ms once interval is positive.
        return set("audioVolumeIndication", interval);
    }

    public int enableAudio() {
        return set("audio", true);
    }

    public int disableAudio() {
        return set("audio", false);
    }

    public int enableLocalAudio(boolean enabled) {
        return set("localAudio", enabled);
    }

    public int muteLocalAudioStream(boolean muted) {
        return set("localAudioMuted", muted);
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return set("remoteAudioMuted:" + uid, muted);
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return set("allRemoteAudioMuted", muted);
    }

    public int adjustRecordingSignalVolume(int volume) {
        return set("recordingSignalVolume", volume);
    }

    public int enableVideo() {
        return set("video", true);
    }

    public int disableVideo() {
        return set("video", false);
    }

    public int enableLocalVideo(boolean enabled) {
        return set("localVideo", enabled);
    }

    public int startPreview() {
        return set("preview", true);
    }

    public int stopPreview() {
        return set("preview", false);
    }

    public int muteLocalVideoStream(boolean muted) {
        return set("localVideoMuted", muted);
    }

    public int muteRemoteVideoStream(int uid, boolean muted) {
        return set("remoteVideoMuted:" + uid, muted);
    }

    public int muteAllRemoteVideoStreams(boolean muted) {
        return set("allRemoteVideoMuted", muted);
    }

    public int setRemoteVideoStreamType(int uid, int streamType) {
        return set("remoteVideoStreamType:" + uid, streamType);
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        return set("videoEncoderConfiguration", config);
    }

    public int setDualStreamMode(Constants.SimulcastStreamMode mode, SimulcastStreamConfig config) {
        set("simulcastStreamConfig", config);
        return set("dualStreamMode", mode);
    }

    public int enableFaceDetection(boolean enabled) {
        return set("faceDetection", enabled);
    }

    public int setBeautyEffectOptions(boolean enabled, BeautyOptions options) {
        set("beautyOptions", options);
        return set("beautyEffect", enabled);
    }

    public int setLowlightEnhanceOptions(boolean enabled, LowLightEnhanceOptions options) {
        set("lowlightEnhanceOptions", options);
        return set("lowlightEnhance", enabled);
    }

    public int setLocalRenderMode(int renderMode, int mirrorMode) {
        set("localRenderMode", renderMode);
        return set("localMirrorMode", mirrorMode);
    }

    public int setRemoteRenderMode(int uid, int renderMode, int mirrorMode) {
        set("remoteRenderMode:" + uid, renderMode);
        return set("remoteMirrorMode:" + uid, mirrorMode);
    }
}

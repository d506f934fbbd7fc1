// Stand-in for the Agora RTC SDK 4.x (io.agora.rtc2.RtcEngineEx): the engine with extra channel connections, each with its own event handler.
package io.agora.rtc2;

import io.agora.rtc2.video.VideoEncoderConfiguration;

import java.util.HashMap;
import java.util.Map;

public class RtcEngineEx extends RtcEngine {
    private final Map<String, IRtcEngineEventHandler> connections = new HashMap<>();

    RtcEngineEx(RtcEngineConfig config) {
        super(config);
    }

    public int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options, IRtcEngineEventHandler handler) {
        if (connection.channelId == null || connection.channelId.isEmpty()) return -Constants.ERR_INVALID_ARGUMENT;
        if (connections.containsKey(connection.key())) return -Constants.ERR_JOIN_CHANNEL_REJECTED;
        connections.put(connection.key(), handler);
        set("mediaOptions:" + connection.key(), options);
        // The SDK also reports CONNECTING on an Ex connection and checks the token with its
        // servers; this stub ignores the token and posts only the join and CONNECTED callbacks.
        post(handler, h -> {
            h.onJoinChannelSuccess(connection.channelId, connection.localUid, 0);
            h.onConnectionStateChanged(Constants.CONNECTION_STATE_CONNECTED, Constants.CONNECTION_CHANGED_JOIN_SUCCESS);
        });
        return 0;
    }

    public int leaveChannelEx(RtcConnection connection) {
        IRtcEngineEventHandler handler = connections.remove(connection.key());
        if (handler == null) return -Constants.ERR_INVALID_ARGUMENT;
        post(handler, h -> {
            h.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
            h.onConnectionStateChanged(Constants.CONNECTION_STATE_DISCONNECTED, Constants.CONNECTION_CHANGED_LEAVE_CHANNEL);
        });
        return 0;
    }

    public int setVideoEncoderConfigurationEx(VideoEncoderConfiguration config, RtcConnection connection) {
        return set("videoEncoderConfiguration:" + connection.key(), config);
    }

    public int setDualStreamModeEx(Constants.SimulcastStreamMode mode, SimulcastStreamConfig config, RtcConnection connection) {
        set("simulcastStreamConfig:" + connection.key(), config);
        return set("dualStreamMode:" + connection.key(), mode);
    }
}

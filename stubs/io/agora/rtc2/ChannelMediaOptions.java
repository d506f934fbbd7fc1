// Stand-in for the Agora RTC SDK 4.x (io.agora.rtc2.ChannelMediaOptions): only the fields that are set (non-null) change the channel.
package io.agora.rtc2;

public class ChannelMediaOptions {
    public Boolean autoSubscribeAudio;
    public Boolean autoSubscribeVideo;
    public Boolean publishMicrophoneTrack;
    public Boolean publishCameraTrack;
    public Boolean isAudioFilterable;
    public Integer audienceLatencyLevel;
    public Integer clientRoleType;

    /** Copies the fields that other sets onto this. */
    void merge(ChannelMediaOptions other) {
        if (other.autoSubscribeAudio != null) autoSubscribeAudio = other.autoSubscribeAudio;
        if (other.autoSubscribeVideo != null) autoSubscribeVideo = other.autoSubscribeVideo;
        if (other.publishMicrophoneTrack != null) publishMicrophoneTrack = other.publishMicrophoneTrack;
        if (other.publishCameraTrack != null) publishCameraTrack = other.publishCameraTrack;
        if (other.isAudioFilterable != null) isAudioFilterable = other.isAudioFilterable;
        if (other.audienceLatencyLevel != null) audienceLatencyLevel = other.audienceLatencyLevel;
        if (other.clientRoleType != null) clientRoleType = other.clientRoleType;
    }
}

// Stand-in for the Agora RTC SDK 4.x (io.agora.rtc2.RtcConnection): one extra channel joined under a local uid.
package io.agora.rtc2;

public class RtcConnection {
    public String channelId;
    public int localUid;

    String key() {
        return channelId + ":" + localUid;
    }
}

// Stand-in for the Agora RTC SDK 4.x (io.agora.rtc2.SimulcastStreamConfig): the low video stream's size and rates.
package io.agora.rtc2;

import io.agora.rtc2.video.VideoEncoderConfiguration;

public class SimulcastStreamConfig {
    public VideoEncoderConfiguration.VideoDimensions dimensions;
    public int bitrate;
    public int framerate;
}

// Stand-in for the Agora RTC SDK 4.x (io.agora.rtc2.video.LowLightEnhanceOptions).
package io.agora.rtc2.video;

public class LowLightEnhanceOptions {
    public int lowlightEnhanceMode;
    public int lowlightEnhanceLevel;
}

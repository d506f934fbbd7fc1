// Stand-in for the Agora RTC SDK 4.x (io.agora.rtc2.video.BeautyOptions).
package io.agora.rtc2.video;

public class BeautyOptions {
    public int lighteningContrastLevel;
    public float lighteningLevel;
    public float rednessLevel;
    public float smoothnessLevel;
}

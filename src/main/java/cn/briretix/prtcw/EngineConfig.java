/*
 * Holds engine settings as public mutable fields with defaults, next to int and string constants
 * for audio quality, role, channel profile, render mode, resolution and stream type. toString
 * reports only resolution, audio quality and role, mapping each one to a constant name.
 */
package cn.briretix.prtcw;

public class EngineConfig {
    public static final int AUDIO_QUALITY_HIGH = 0;
    public static final int AUDIO_QUALITY_LOW = 1;
    public static final int ROLE_SPEAKER = 0;
    public static final int ROLE_LISTENER = 1;
    public static final String SPEAKER = "speaker";
    public static final String ASSISTANT = "assistant";
    public static final String LISTENER = "listener";
    public static final String MONITOR = "monitor";

    public static final int CHANNEL_PROFILE_VOICE_NORMAL = 0; //普通话音，
    public static final int CHANNEL_PROFILE_VIDEO_NORMAL = 1; //普通视频，
    public static final int CHANNEL_PROFILE_VOICE_LIVE = 2; //语音直播，
    public static final int CHANNEL_PROFILE_VIDEO_LIVE = 3; //视频直播。

    public static final int RENDER_MODE_HIDDEN = 0;

    public static final int RENDER_MODE_FIT = 1;

    public static final int VIDEO_RESOLUTION_BIG = 0;
    public static final int VIDEO_RESOLUTION_SMALL = 1;

    /**
     * The 4:3 sizes use codes 2 to 7, with the smallest, 160x120, last at 7. The 16:9 sizes use
     * the separate range 100 to 106, so code order does not follow size order.
     */
    public static final int VIDEO_RESOLUTION_160_120 = 7;
    public static final int VIDEO_RESOLUTION_240_180 = 2;
    public static final int VIDEO_RESOLUTION_320_240 = 3;
    public static final int VIDEO_RESOLUTION_480_360 = 4;
    public static final int VIDEO_RESOLUTION_640_480 = 5;
    public static final int VIDEO_RESOLUTION_960_720 = 6;

    public static final int VIDEO_RESOLUTION_256_144 = 100;
    public static final int VIDEO_RESOLUTION_320_180 = 101;
    public static final int VIDEO_RESOLUTION_480_270 = 102;
    public static final int VIDEO_RESOLUTION_640_360 = 103;
    public static final int VIDEO_RESOLUTION_960_540 = 104;
    public static final int VIDEO_RESOLUTION_1280_720 = 105;
    public static final int VIDEO_RESOLUTION_1920_1080 = 106;

    public static final int VIDEO_STREAM_TYPE_HIGH = 0;
    public static final int VIDEO_STREAM_TYPE_LOW  = 1;
    public static final int VIDEO_STREAM_TYPE_SUB  = 2;

    /**
     * These three fields default to the BIG and SMALL selectors 0 and 1. Neither value is used by
     * any sized code in the lists above.
     */
    public int resolution = VIDEO_RESOLUTION_BIG;
    public int highResolution = VIDEO_RESOLUTION_BIG;
    public int lowResolution  = VIDEO_RESOLUTION_SMALL;

    //自定义视频共享的分辨率
    public Resolution customHighResolution;
    public Resolution customLowResolution;


    public int audioQuality = AUDIO_QUALITY_HIGH;
    public int role = ROLE_SPEAKER;
    public int channelProfile = CHANNEL_PROFILE_VOICE_LIVE;
    public boolean landscap = true;
    public boolean enableAiAns = false;
    public String logFile;
    public int mFps = 15;

    public boolean mRearCamera = false;
    public boolean mLowLatencyMode = false;
    public int mDelayTime = 1500;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("[ ");
        builder.append("Resolution :");
        // Any value other than VIDEO_RESOLUTION_SMALL prints as VIDEO_RESOLUTION_BIG, including a
        // sized code such as 105.
        if(resolution == VIDEO_RESOLUTION_SMALL) {
            builder.append("VIDEO_RESOLUTION_SMALL");
        } else {
            builder.append("VIDEO_RESOLUTION_BIG");
        }
        builder.append(", AudioQuality : ");
        // Any value other than AUDIO_QUALITY_HIGH prints as AUDIO_QUALITY_LOW. Likewise, below,
        // any role other than ROLE_SPEAKER prints as ROLE_LISTENER.
        if(audioQuality == AUDIO_QUALITY_HIGH) {
            builder.append("AUDIO_QUALITY_HIGH");
        } else {
            builder.append("AUDIO_QUALITY_LOW");
        }
        builder.append(", Role : ");
        if(role == ROLE_SPEAKER) {
            builder.append("ROLE_SPEAKER");
        } else {
            builder.append("ROLE_LISTENER");
        }
        builder.append("] ");

        return builder.toString();
    }
}

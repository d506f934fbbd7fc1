// Stand-in for the Agora RTC SDK 4.x (io.agora.rtc2.RtcEngineConfig): what an engine is created with.
package io.agora.rtc2;

import android.content.Context;

public class RtcEngineConfig {
    public static class LogConfig {
        public String filePath;
    }

    public String mAppId;
    public Context mContext;
    public IRtcEngineEventHandler mEventHandler;
    public LogConfig mLogConfig;
}

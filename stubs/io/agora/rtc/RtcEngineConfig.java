package io.agora.rtc;

import android.content.Context;

/** Part of the stand-in for Agora's RTC SDK (see {@link RtcEngine}): what the engine is created with. */
public class RtcEngineConfig {

    /** Where the engine writes its log. */
    public static class LogConfig {
        public String filePath;
    }

    public Context mContext;
    public String mAppId;
    public IRtcEngineEventHandler mEventHandler;
    public LogConfig mLogConfig;
}

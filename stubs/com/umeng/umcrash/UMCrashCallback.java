package com.umeng.umcrash;

/** Stand-in for Umeng's crash-report callback (see UMCrash): the text added to each report. */
public interface UMCrashCallback {
    String onCallback();
}

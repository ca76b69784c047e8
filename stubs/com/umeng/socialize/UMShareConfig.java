package com.umeng.socialize;

/**
 * Stand-in for Umeng's share settings (the Umeng share/sign-in service is not served).
 */
public class UMShareConfig {
    public boolean needAuthOnGetUserInfo;

    public void isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
    }
}

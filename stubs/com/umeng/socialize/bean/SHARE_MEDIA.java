package com.umeng.socialize.bean;

/**
 * Stand-in for Umeng's share platforms (the Umeng share/sign-in service is not served): the
 * platform the app asks for.
 */
public enum SHARE_MEDIA {
    WEIXIN
}

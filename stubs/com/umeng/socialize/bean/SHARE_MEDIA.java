package com.umeng.socialize.bean;

/** Stand-in for Umeng's share platforms (see UMShareAPI): the one the app uses. */
public enum SHARE_MEDIA {
    WEIXIN
}

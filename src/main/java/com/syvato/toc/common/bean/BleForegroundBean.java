/*
 * Event carrying whether the app is in the foreground, fixed once by the constructor.
 */
package com.syvato.toc.common.bean;

public class BleForegroundBean {
    private boolean mIsForeground;//true 表示在前台
    public BleForegroundBean(boolean isForeground) {
        mIsForeground = isForeground;
    }

    public boolean isForeground(){
        return mIsForeground;
    }
}

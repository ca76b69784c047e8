package com.huawei.hms.hmsscankit;

/** Stand-in for Huawei ScanKit's torch-button callback (see RemoteView). */
public interface OnLightVisibleCallBack {
    void onVisibleChanged(boolean visible);
}

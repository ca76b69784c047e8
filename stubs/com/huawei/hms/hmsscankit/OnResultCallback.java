package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

/** Stand-in for Huawei ScanKit's result callback (see RemoteView). */
public interface OnResultCallback {
    void onResult(HmsScan[] result);
}

package com.huawei.hms.ml.scan;

/** Stand-in for Huawei ScanKit's scan result (see com.huawei.hms.hmsscankit.RemoteView). */
public class HmsScan extends HmsScanBase {
    public HmsScan(String originalValue, int scanType) {
        this.originalValue = originalValue;
        this.scanType = scanType;
    }
}

package com.huawei.hms.ml.scan;

/** Stand-in for Huawei ScanKit's scan result base (see com.huawei.hms.hmsscankit.RemoteView). */
public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int DATAMATRIX_SCAN_TYPE = 1 << 2;

    public String originalValue;
    public int scanType;
}

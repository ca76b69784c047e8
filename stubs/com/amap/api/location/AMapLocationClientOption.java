// Stand-in for AMap's location SDK (not served here: a location device): how often the client reports.
package com.amap.api.location;

public class AMapLocationClientOption {

    /** AMap's default: a fix every 2 s. */
    long interval = 2000;

    public AMapLocationClientOption setInterval(long interval) {
        this.interval = interval;
        return this;
    }
}

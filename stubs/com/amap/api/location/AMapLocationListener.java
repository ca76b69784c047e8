// Stand-in for AMap's location SDK (not served here: a location device): receives the client's fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}

// Stand-in for AMap's location SDK (not served here: a location device): one fix, or the error that kept it.
package com.amap.api.location;

import android.location.Location;

/**
 * A fix with AMap's error code (0 when it succeeded) and the address of the nearest place of
 * {@link com.amap.api.services.core.PlaceTable}.
 */
public class AMapLocation extends Location {

    int errorCode;
    String errorInfo = "success";
    String city = "";
    String address = "";
    String poiName = "";

    AMapLocation(Location fix) {
        super(fix);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getPoiName() {
        return poiName;
    }
}

/*
 * Receives AMap location updates for the company add screen, logs each successful fix and stores
 * its city in the activity. On the first successful fix it sets locationReady and stops the
 * location client. Failures only log their error code and info, leaving the stored city unchanged.
 */
package app.map.listener;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.syvato.toc.map.activity.CarMapHomeCompanyAddActivity;
import app.common.AppLogger;

/**
 * AMapLocationListener for initMap()
 */
public final class CompanyAddLocationListener implements AMapLocationListener {
    public final CarMapHomeCompanyAddActivity activity;

    public CompanyAddLocationListener(CarMapHomeCompanyAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLocationChanged(AMapLocation amapLocation) {
        CarMapHomeCompanyAddActivity activity = this.activity;
        // A null location is ignored.
        if (amapLocation == null)
            return;

        // Error code 0 is AMap's success code.
        if (amapLocation.getErrorCode() == 0) {
            String tag = CarMapHomeCompanyAddActivity.TAG;
            AppLogger.v(3, tag, "initMap city = " + amapLocation.getCity());
            AppLogger.v(3, tag, "initMap address = " + amapLocation.getAddress());
            AppLogger.v(3, tag, "initMap longitude = " + amapLocation.getLongitude());
            AppLogger.v(3, tag, "initMap latitude = " + amapLocation.getLatitude());

            activity.city = amapLocation.getCity();

            // The flag makes stopLocation run only once; any update that still arrives afterwards
            // only refreshes the city.
            if (!activity.locationReady) {
                activity.locationReady = true;
                activity.locationClient.stopLocation();
            }
        } else {
            AppLogger.v(3, CarMapHomeCompanyAddActivity.TAG, "initMap location Error,"
                    + " ErrCode:" + amapLocation.getErrorCode() + ", errInfo:"
                    + amapLocation.getErrorInfo());
        }
    }
}

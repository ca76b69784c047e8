/*
 * Handles a location fix for the store list screen. On an error-free fix (error code 0), the fix
 * becomes the screen's default position and city, and further location updates stop. The toolbar
 * then shows the city and the stores are loaded.
 */
package community.callback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;
import com.syvato.toc.community.activity.StoreListActivity;

public class StoreListLocationListener implements AMapLocationListener {
    public final StoreListActivity activity;
    public StoreListLocationListener(StoreListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Null or failed fixes are ignored, leaving defaultLatLng, cityName and the location
        // client as they were.
        if (null != aMapLocation) {
            if (0 == aMapLocation.getErrorCode()) {
                activity.defaultLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                activity.locationClient.stopLocation();
                activity.cityName = aMapLocation.getCity();
                // The toolbar is updated before loadStores runs, so it already shows the new city.
                activity.tv_toolbar_right.setText(activity.cityName);
                activity.loadStores();
            }
        }
    }
}

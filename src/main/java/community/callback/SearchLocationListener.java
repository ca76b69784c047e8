/*
 * Handles location fixes for the search location screen. Loading is hidden on every callback, and
 * only an error-free fix (error code 0) stops further updates and shows the fix's POI name.
 */
package community.callback;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.syvato.toc.community.activity.SearchLocationActivity;

/**
 * AMap LocationListener
 */
public class SearchLocationListener implements AMapLocationListener {
    public final SearchLocationActivity activity;
    public SearchLocationListener(SearchLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Hidden first so that a null or failed fix still ends the loading state.
        activity.hideLoading();
        if (null != aMapLocation) {
            // Failed fixes leave the location client running.
            if (0 == aMapLocation.getErrorCode()) {
                activity.locationClient.stopLocation();
                activity.showLocation(aMapLocation.getPoiName());
            }
        }
    }
}

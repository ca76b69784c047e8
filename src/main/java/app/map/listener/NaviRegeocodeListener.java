/*
 * Reverse-geocoding callback for the navigation main page that turns the car's coordinates into a
 * start point. With result code 1000 it names the place after the first AOI, or the township when
 * there is none, builds a new pendingFavorite at carLat/carLng with that name and the formatted
 * address, and sets carLatLng, startPoint and routeOrigin. It then may show the selected
 * destination and, depending on jumpFrom, either opens location selection or builds a destination
 * from the launching Intent's extras and calculates a route.
 */
package app.map.listener;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.syvato.toc.map.activity.CarMapNaviMainActivity;

import app.car.favorite.CarFavoriteReturnBean;
import app.common.AppLogger;

/**
 * 逆地理编码回调监听.
 */
public class NaviRegeocodeListener implements GeocodeSearch.OnGeocodeSearchListener {

    private final CarMapNaviMainActivity activity;

    public NaviRegeocodeListener(CarMapNaviMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
        AppLogger.logWithCaller(0, CarMapNaviMainActivity.TAG, "onRegeocodeSearched code=" + i);
        // Any other code is only logged above; the start-point fields stay as they were.
        if (i == 1000) {
            if (regeocodeResult.getRegeocodeAddress().getAois().size() > 0) {
                String aoiName = regeocodeResult.getRegeocodeAddress().getAois().get(0).getAoiName();
                AppLogger.logWithCaller(0, CarMapNaviMainActivity.TAG, "onRegeocodeSearched getAois =" + aoiName);
                activity.pendingTipText = regeocodeResult.getRegeocodeAddress().getAois().get(0).getAoiName();
            } else {
                activity.pendingTipText = regeocodeResult.getRegeocodeAddress().getTownship();
            }
            CarFavoriteReturnBean carFavoriteReturnBean = new CarFavoriteReturnBean();
            // The coordinates come from the activity, not the result, so carLat and carLng must be
            // set before the search starts.
            carFavoriteReturnBean.lat = activity.carLat;
            carFavoriteReturnBean.lon = activity.carLng;
            carFavoriteReturnBean.addrName = activity.pendingTipText;
            carFavoriteReturnBean.userId = activity.getUserInfo().mUserId;
            activity.pendingFavorite = carFavoriteReturnBean;
            activity.pendingFavorite.addrDetail = regeocodeResult.getRegeocodeAddress().getFormatAddress();

            activity.carLatLng = new LatLng(activity.carLat, activity.carLng);
            activity.startPoint = new LatLonPoint(activity.carLat, activity.carLng);
            // routeOrigin refers to the same LatLng object as carLatLng.
            activity.routeOrigin = activity.carLatLng;

            // Runs before the jumpFrom handling, so for jumpFrom 3 the selectedFavorite shown here
            // is the earlier one, not the destination built below.
            if (activity.pendingShowDestination) {
                activity.showDestinationOnMap(activity.selectedFavorite);
            }

            if (activity.jumpFrom == 2) {
                activity.startLocationSelect();
            } else if (activity.jumpFrom == 3) {
                // Missing extras give 0.0 coordinates and a null name and address.
                double endLat = activity.getIntent().getDoubleExtra("mLat", 0.0);
                double endLng = activity.getIntent().getDoubleExtra("mLon", 0.0);
                String address = activity.getIntent().getStringExtra("mAddress");
                activity.endName = activity.getIntent().getStringExtra("mName");
                activity.endLatLng = new LatLng(endLat, endLng);
                CarFavoriteReturnBean orderFavorite = new CarFavoriteReturnBean();
                orderFavorite.addrName = activity.endName;
                orderFavorite.addrDetail = address;
                orderFavorite.lon = endLng;
                orderFavorite.lat = endLat;
                orderFavorite.userId = activity.getUserInfo().mUserId;
                activity.selectedFavorite = orderFavorite;
                // selectedFavorite and endLatLng are set first, since calculateRoute runs right
                // after.
                activity.calculateRoute();
            }
        }
    }

    /**
     * Forward geocoding results are ignored.
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }
}

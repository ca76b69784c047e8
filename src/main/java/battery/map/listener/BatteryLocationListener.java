/*
 * Receives AMap location callbacks for a BatteryFragment. On a successful fix it writes the
 * position into the fragment's shared mapCenter and lastLocation fields and centres the map on it.
 * It then loads the markers that match the fragment's current serviceMode.
 */
package battery.map.listener;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.syvato.toc.battery.fragment.BatteryFragment;

import app.common.AppLogger;

public class BatteryLocationListener implements AMapLocationListener
{
    public final BatteryFragment fragment;

    public BatteryLocationListener(BatteryFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation)
    {
        // Null results and results with a non-zero error code are ignored without logging, which
        // leaves the fragment's stored positions unchanged.
        if (aMapLocation != null)
        {
            if (aMapLocation.getErrorCode() == 0)
            {
                AppLogger.logWithCaller(0,fragment.tag, "定位成功：" + aMapLocation
                        .getCity());
                // Location updates stop right away, so one successful callback ends the request
                // until locationClient is started again.
                fragment.locationClient.stopLocation();
                fragment.mapCenter = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                fragment.lastLocation=new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                // Zoom level 15 is used here and in every re-centring call below.
                fragment.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(fragment.mapCenter, 15f));
                if(fragment.serviceMode==1){
                    // Sites are fetched only when no overlay exists yet; otherwise the existing
                    // overlay is kept and the camera is moved to the new centre again.
                    if(fragment.batteryOverlay==null){
                        fragment.loadBatterySites(false);
                    }else{
                        fragment.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(fragment.mapCenter, 15f));
                    }
                }
                else if(fragment.serviceMode==2){
                    if(fragment.dealerOverlay==null){
                        fragment.loadDealers(false);
                    }else{
                        fragment.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(fragment.mapCenter, 15f));
                    }
                }
                else if(fragment.serviceMode==3)
                {
                    if(fragment.dealerOverlay==null){
                        fragment.loadServiceStations(false);
                    }else{
                        fragment.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(fragment.mapCenter, 15f));
                    }
                }

            }
        }
    }

}

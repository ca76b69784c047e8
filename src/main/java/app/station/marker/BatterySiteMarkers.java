/*
 * Copies a list of battery sites and places a center position marker on the map as soon as it is
 * constructed. The center marker is placed at the last constructor argument. clearMarkers removes
 * every marker in markers and the center marker from the map and empties the site list.
 */
package app.station.marker;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.syvato.toc.R;
import com.syvato.toc.battery.http.bean.BatterySites;

import java.util.ArrayList;
import java.util.List;

/**
 * Battery site markers on the map.
 */
public class BatterySiteMarkers {

    public final AMap map;
    public LatLng center;
    public final List<BatterySites> sites = new ArrayList<>();
    public final ArrayList<Marker> markers = new ArrayList<>();
    public Marker centerMarker;

    public BatterySiteMarkers(AMap mAMap, List<BatterySites> objectSites, LatLng center, LatLng latLng) {
        map = mAMap;
        // This must be set before showMarker runs, because showMarker reads center as the marker
        // position.
        this.center = latLng;
        // A null or empty list leaves sites empty. Copying into sites means later edits to the
        // caller's list do not affect it.
        if (objectSites != null && objectSites.size() > 0) {
            sites.addAll(objectSites);
        }
        showMarker();
    }

    public final void showMarker() {
        centerMarker = map.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.huan_ic_marker_position))
                .position(center));
        centerMarker.showInfoWindow();
    }


    public void clearMarkers() {
        for (Marker marker : markers) marker.remove();
        markers.clear();
        sites.clear();
        // Nulling the field after removal lets clearMarkers run again without touching a marker
        // that was already removed.
        if (centerMarker != null) {
            centerMarker.remove();
            centerMarker = null;
        }
    }
}

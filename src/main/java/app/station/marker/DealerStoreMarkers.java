/*
 * Copies a list of dealer stores and places a center position marker on the map during
 * construction. It follows the same lifecycle as the battery-site markers: the constructor draws
 * the center marker at its last argument, and clearMarkers removes that marker and every entry in
 * markers from the map, then empties the store list. selectedIndex and mode are plain public
 * fields that are not read here.
 */
package app.station.marker;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.syvato.toc.R;
import com.syvato.toc.common.bean.DealerStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Map markers for dealer stores.
 */
public class DealerStoreMarkers {

    public final AMap map;
    public final List<DealerStore> stores = new ArrayList<>();
    public final ArrayList<Marker> markers = new ArrayList<>();
    public Marker centerMarker ;
    public int selectedIndex;
    /** The map mode the markers were drawn for: 2 dealer stores, others service stations. */
    public int mode;
    public LatLng center;

    public DealerStoreMarkers(AMap map, List<DealerStore> stores, LatLng mapCenter, LatLng center) {
        this.map = map;
        // center must be assigned before showMarker, which uses it as the marker position.
        this.center = center;
        // A null or empty list leaves stores empty.
        if (stores != null && stores.size() > 0) {
            this.stores.addAll(stores);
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
        stores.clear();
        // The null check and reset make repeated clearMarkers calls harmless.
        if (centerMarker != null) {
            centerMarker.remove();
            centerMarker = null;
        }
    }
}

/*
 * Keeps the markers drawn on an AMap for a set of dealer stores. The constructor copies the given
 * stores and places one icon marker at center. clearMarkers removes every tracked marker and the
 * center marker, and empties the stored stores. addCenterMarker reads the current center field, so
 * reassigning center before calling it again places the new marker there.
 */
package app.map.dealer;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.syvato.toc.common.bean.DealerStore;

import java.util.ArrayList;
import java.util.List;

public class DealerStoreMarkers {
    public final List<DealerStore> dealerStores = new ArrayList<>();
    public final ArrayList<Marker> markers = new ArrayList<>();
    public final AMap map;
    public LatLng center;
    public Marker marker;

    public DealerStoreMarkers(AMap map, List<DealerStore> dealerStores, LatLng center) {
        this.map = map;
        this.center = center;

        // Null or empty input leaves the list empty. Copying keeps later changes to the caller's
        // list from affecting this object.
        if (dealerStores != null && dealerStores.size() > 0) {
            this.dealerStores.addAll(dealerStores);
        }

        addCenterMarker();
    }

    /**
     * Final because the constructor calls it, so no subclass can override it and run before its
     * own fields are initialised.
     */
    public final void addCenterMarker() {
        // An anchor of 0.5, 0.5 puts the icon's centre exactly on the position.
        marker = map.addMarker(new MarkerOptions()
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory
                        .fromResource(2131231015))
                .position(center));

        marker.showInfoWindow();
    }

    public void clearMarkers() {
        // The loop variable shadows the marker field, which is why the center marker below is
        // reached through this.marker.
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        dealerStores.clear();
        // Setting the field to null after removal makes a repeated clearMarkers call skip the
        // center marker instead of removing it twice.
        if (this.marker != null) {
            this.marker.remove();
            this.marker = null;
        }
    }
}

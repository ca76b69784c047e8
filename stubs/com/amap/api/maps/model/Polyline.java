// Stand-in for AMap's 3D map SDK (not served here: a renderer): a line kept in its map's list, not drawn.
package com.amap.api.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<Polyline> map;
    private final List<LatLng> points;
    private final BitmapDescriptor customTexture;
    private final float width;

    /** A line made from the options, living in the given list of its map's lines. */
    public Polyline(PolylineOptions options, List<Polyline> map) {
        this.map = map;
        points = new ArrayList<>(options.points);
        customTexture = options.customTexture;
        width = options.width;
    }

    public void remove() {
        map.remove(this);
    }
}

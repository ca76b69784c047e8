// Stand-in for AMap's search SDK (answers only from AMap's servers, which can't be reached): the point a reverse geocoding asks about.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {

    final LatLonPoint point;
    final float radius;

    /**
     * The point, the radius (metres) within which a place counts as its area of interest, and
     * the coordinate type ({@link GeocodeSearch#AMAP}).
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
    }
}

// Stand-in for AMap's search SDK (answers only from AMap's servers, which can't be reached): the distance from one origin.
package com.amap.api.services.route;

public class DistanceItem {

    private final float distance;

    DistanceItem(float distance) {
        this.distance = distance;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }
}

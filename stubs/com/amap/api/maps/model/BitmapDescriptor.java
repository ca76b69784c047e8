// Stand-in for AMap's 3D map SDK (not served here: a renderer): an icon, kept as the resource it comes from.
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}

// Stand-in for AMap's 3D map SDK (not served here: a renderer): icons for markers and lines.
package com.amap.api.maps.model;

public final class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}

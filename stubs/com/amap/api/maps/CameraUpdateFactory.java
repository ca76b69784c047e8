// Stand-in for AMap's 3D map SDK (not served here: a renderer): camera moves worked out in Web Mercator (256 px tiles, zoom 3 to 20).
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public class CameraUpdateFactory {

    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 20f;

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition current, float width, float height, float density) {
                return CameraPosition.fromLatLngZoom(latLng, clamp(zoom));
            }
        });
    }

    /**
     * Fits the bounds into the view less the given padding (pixels): the highest zoom that shows
     * them whole, centred in the padded area.
     */
    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int left, final int right,
                                                   final int top, final int bottom) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(CameraPosition current, float width, float height, float density) {
                double west = x(bounds.southwest.longitude);
                double east = x(bounds.northeast.longitude);
                double north = y(bounds.northeast.latitude);
                double south = y(bounds.southwest.latitude);
                double areaWidth = Math.max(1, width - left - right);
                double areaHeight = Math.max(1, height - top - bottom);
                double scale = Math.min(areaWidth / Math.max(east - west, 1e-12),
                        areaHeight / Math.max(south - north, 1e-12));
                float zoom = clamp((float) (Math.log(scale / (256 * density)) / Math.log(2)));
                double world = worldSize(zoom, density);
                // The bounds' centre sits at the centre of the padded area, not of the view.
                double centreX = (west + east) / 2 + (width / 2 - (left + areaWidth / 2)) / world;
                double centreY = (north + south) / 2 + (height / 2 - (top + areaHeight / 2)) / world;
                return CameraPosition.fromLatLngZoom(new LatLng(latitude(centreY), centreX * 360 - 180), zoom);
            }
        });
    }

    static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }

    /** The width of the whole world in pixels at a zoom. */
    static double worldSize(float zoom, float density) {
        return 256 * density * Math.pow(2, zoom);
    }

    /** Mercator x of a longitude, 0 to 1 from west to east. */
    static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Mercator y of a latitude, 0 to 1 from north to south. */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05, Math.min(85.05, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitude(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}

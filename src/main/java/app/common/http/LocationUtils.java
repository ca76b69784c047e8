/*
 * Moves a GPS LatLng into the server's coordinate system and reads the phone's last known fix.
 * toAmapLatLng returns its input when the point lies outside a fixed latitude/longitude box.
 * Inside the box it builds two offsets from x = lng − 105 and y = lat − 35, turns them into
 * degrees with the ellipsoid constants and adds them. lastKnownLocation does not convert the fix
 * it returns.
 */
package app.common.http;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

import com.amap.api.maps.model.LatLng;

/**
 * Coordinates for the server, which takes AMap's (GCJ-02) coordinates: a GPS fix (WGS-84) is moved
 * onto them. Outside China both systems agree and the fix is returned unchanged.
 */
public final class LocationUtils {
    private static final double AXIS = 6378245.0;
    private static final double ECCENTRICITY_SQUARED = 0.00669342162296594323;

    private LocationUtils() {
    }

    public static LatLng toAmapLatLng(LatLng gps) {
        double lat = gps.latitude;
        double lng = gps.longitude;
        // A point outside the box, such as lng 2.35, comes back as the same object rather than a
        // new LatLng.
        if (lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return gps;
        }
        // For example, lng 116 and lat 40 give x = 11 and y = 5.
        double x = lng - 105.0;
        double y = lat - 35.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x))
                + wave(x) + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320.0 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLng = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x))
                + wave(x) + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double radLat = lat / 180.0 * Math.PI;
        // magic is 1 − e²·sin²(lat). The lat offset is divided by a(1 − e²)/magic^1.5 and the lng
        // offset by a·cos(lat)/√magic, each scaled by π/180 to give degrees.
        double magic = 1 - ECCENTRICITY_SQUARED * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = (dLat * 180.0) / ((AXIS * (1 - ECCENTRICITY_SQUARED)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (AXIS / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new LatLng(lat + dLat, lng + dLng);
    }

    /**
     * The phone's last fix, gps first and then network, or null without a location permission.
     */
    public static Location lastKnownLocation(Context context) {
        // Coarse permission alone skips the GPS provider and goes straight to the network one.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                ? manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
        // The result is null when neither provider has a cached fix.
        return fix != null ? fix : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }

    /**
     * Shared term of both offsets, depending only on x.
     */
    private static double wave(double x) {
        return (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
    }
}

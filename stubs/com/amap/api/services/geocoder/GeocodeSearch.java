// Stand-in for AMap's search SDK (answers only from AMap's servers, which can't be reached): geocoding and reverse geocoding on the place list.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

/**
 * Reverse geocoding gives the nearest place of {@link PlaceTable}, with that place as the area of
 * interest when it lies within the query's radius; geocoding gives the places the name matches.
 * Answers reach the listener through the main looper; a missing point or name is an invalid
 * parameter (1901).
 */
public class GeocodeSearch {

    /** AMap's own (GCJ-02) coordinates. */
    public static final String AMAP = "autonavi";

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        RegeocodeResult result = null;
        int code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        if (query.point != null) {
            double latitude = query.point.getLatitude();
            double longitude = query.point.getLongitude();
            // The nearest listed place gives the address however far away the point lies; AMap
            // gives the point's own address.
            PlaceTable.Place place = PlaceTable.nearest(latitude, longitude);
            List<AoiItem> aois = new ArrayList<>();
            if (PlaceTable.distance(latitude, longitude, place.latitude, place.longitude) <= query.radius) {
                aois.add(new AoiItem(place.name));
            }
            result = new RegeocodeResult(new RegeocodeAddress(place, aois));
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        final RegeocodeResult answer = result;
        final int rCode = code;
        final OnGeocodeSearchListener listener = this.listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onRegeocodeSearched(answer, rCode);
                }
            }
        });
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        GeocodeResult result = null;
        int code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        if (query.locationName != null && !query.locationName.trim().isEmpty()) {
            List<GeocodeAddress> addresses = new ArrayList<>();
            for (PlaceTable.Place place : PlaceTable.search(query.locationName.trim(), query.city)) {
                addresses.add(new GeocodeAddress(place));
            }
            result = new GeocodeResult(addresses);
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        final GeocodeResult answer = result;
        final int rCode = code;
        final OnGeocodeSearchListener listener = this.listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGeocodeSearched(answer, rCode);
                }
            }
        });
    }
}

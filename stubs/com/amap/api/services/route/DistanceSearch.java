// Stand-in for AMap's search SDK (answers only from AMap's servers, which can't be reached): distances computed on the globe (haversine).
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;

import java.util.ArrayList;
import java.util.List;

/**
 * The distance from each origin to the destination, as the great circle runs (the stand-in has
 * no road network); the answer reaches the listener through the main looper. No origin or no
 * destination is an invalid parameter (1901).
 */
public class DistanceSearch {

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int rCode);
    }

    public static class DistanceQuery {
        List<LatLonPoint> origins;
        LatLonPoint destination;

        public void setOrigins(List<LatLonPoint> origins) {
            this.origins = origins;
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnDistanceSearchListener listener;

    public DistanceSearch(Context context) {
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    public void calculateRouteDistanceAsyn(DistanceQuery query) {
        DistanceResult result = null;
        int code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        if (query.origins != null && !query.origins.isEmpty() && query.destination != null) {
            List<DistanceItem> items = new ArrayList<>();
            for (LatLonPoint origin : query.origins) {
                items.add(new DistanceItem((float) PlaceTable.distance(origin.getLatitude(), origin.getLongitude(),
                        query.destination.getLatitude(), query.destination.getLongitude())));
            }
            result = new DistanceResult(items);
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        final DistanceResult answer = result;
        final int rCode = code;
        final OnDistanceSearchListener listener = this.listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onDistanceSearched(answer, rCode);
                }
            }
        });
    }
}

// Stand-in for AMap's search SDK (answers only from AMap's servers, which can't be reached): POI search on the place list.
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PlaceTable;
import com.amap.api.services.core.PoiItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Finds the places the keyword matches (those of the query's city first), or with a bound and no
 * keyword every place; a bound keeps those within its radius, nearest first. The place list has
 * no categories, so the category is not applied. The answer reaches the listener through the main
 * looper; neither keyword nor bound is an invalid parameter (1901).
 */
public class PoiSearch {

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int rCode);

        void onPoiItemSearched(PoiItem item, int rCode);
    }

    public static class Query {
        final String query;
        final String city;

        public Query(String query, String ctgr, String city) {
            this.query = query;
            this.city = city;
        }
    }

    public static class SearchBound {
        final LatLonPoint center;
        final int radius;

        public SearchBound(LatLonPoint center, int radiusInMeters) {
            this.center = center;
            this.radius = radiusInMeters;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void searchPOIAsyn() {
        boolean hasKeyword = query.query != null && !query.query.trim().isEmpty();
        PoiResult result = null;
        int code = AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER;
        if (hasKeyword || bound != null) {
            List<PlaceTable.Place> places = new ArrayList<>(hasKeyword
                    ? PlaceTable.search(query.query.trim(), query.city) : PlaceTable.PLACES);
            if (bound != null) {
                final double latitude = bound.center.getLatitude();
                final double longitude = bound.center.getLongitude();
                List<PlaceTable.Place> within = new ArrayList<>();
                for (PlaceTable.Place place : places) {
                    if (PlaceTable.distance(latitude, longitude, place.latitude, place.longitude) <= bound.radius) {
                        within.add(place);
                    }
                }
                Collections.sort(within, new Comparator<PlaceTable.Place>() {
                    @Override
                    public int compare(PlaceTable.Place a, PlaceTable.Place b) {
                        return Double.compare(PlaceTable.distance(latitude, longitude, a.latitude, a.longitude),
                                PlaceTable.distance(latitude, longitude, b.latitude, b.longitude));
                    }
                });
                places = within;
            }
            // Every match comes back in one answer; AMap's SDK returns one page of results at a
            // time.
            ArrayList<PoiItem> pois = new ArrayList<>();
            for (PlaceTable.Place place : places) {
                PoiItem item = new PoiItem(place.id, new LatLonPoint(place.latitude, place.longitude), place.name, place.address);
                item.setProvinceName(place.province);
                item.setCityName(place.city);
                item.setAdName(place.district);
                pois.add(item);
            }
            result = new PoiResult(pois);
            code = AMapException.CODE_AMAP_SUCCESS;
        }
        final PoiResult answer = result;
        final int rCode = code;
        final OnPoiSearchListener listener = this.listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(answer, rCode);
                }
            }
        });
    }
}

package com.syvato.toc.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's dealer stores and one-stop service stations (serviceType "1" a store,
 * "0" a service station), each with its position; answers who is near a point. Kept in memory;
 * a run or test adds stores with {@link #add}.
 */
public class StoreDirectory {

    /** A store as the app's DealerStore reads it. */
    public static class Store {
        public String dealerCode;
        public String dealerName;
        public String serviceType;
        public String contact;
        public String detailAddress;
        public String weekDesc;
        public String openTime;
        public String closeTime;
        public double latitude;
        public double longitude;
        /** Metres from the point asked about; set on the copies an answer carries. */
        public double distance;

        public Store(String dealerCode, String dealerName, String serviceType, double latitude, double longitude) {
            this.dealerCode = dealerCode;
            this.dealerName = dealerName;
            this.serviceType = serviceType;
            this.latitude = latitude;
            this.longitude = longitude;
            weekDesc = "周一至周日";
            openTime = "09:00";
            closeTime = "18:00";
        }
    }

    private final Map<String, Store> stores = new LinkedHashMap<>();

    public synchronized Store add(Store store) {
        stores.put(store.dealerCode, store);
        return store;
    }

    /**
     * The stores of the service type (null: all) within the radius in metres of the point, nearest
     * first, each a copy carrying its distance from the point.
     */
    public synchronized List<Store> near(String serviceType, double lat, double lng, double radiusMetres) {
        List<Store> found = new ArrayList<>();
        for (Store store : stores.values()) {
            if (serviceType != null && !serviceType.equals(store.serviceType)) {
                continue;
            }
            double metres = metres(lat, lng, store.latitude, store.longitude);
            if (metres <= radiusMetres) {
                Store copy = new Store(store.dealerCode, store.dealerName, store.serviceType, store.latitude, store.longitude);
                copy.contact = store.contact;
                copy.detailAddress = store.detailAddress;
                copy.weekDesc = store.weekDesc;
                copy.openTime = store.openTime;
                copy.closeTime = store.closeTime;
                copy.distance = metres;
                found.add(copy);
            }
        }
        found.sort((a, b) -> Double.compare(a.distance, b.distance));
        return found;
    }

    /** Great-circle distance in metres (haversine, earth radius 6371 km). */
    public static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}

package com.syvato.toc.backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's dealer and service stores: each with its province and city (the codes of
 * the region dictionary prod/api/app/dictLocationAll), type (serviceType "1" dealer, "0" service
 * station), phone, opening hours and position. Queries answer the stores of a city or the ones
 * nearest a position, with each store's distance in metres from the car (or the position asked).
 */
public class StoreDirectory {

    public static final String DEALER = "1";
    public static final String SERVICE = "0";

    public static class Store {
        public String dealerCode;
        public String dealerName;
        public String serviceType;
        public String province;
        public String city;
        public String cityName;
        public String detailAddress;
        public String contact;
        public double latitude;
        public double longitude;
        public String weekDesc = "周一至周日";
        public String openTime = "09:00";
        public String closeTime = "18:00";
    }

    private final List<Store> stores = new ArrayList<>();

    public StoreDirectory() {
        add(DEALER, "北京海淀体验店", "110000", "110100", "北京市", "北京市海淀区中关村大街1号", "010-62880001", 39.9836, 116.3162);
        add(SERVICE, "北京朝阳服务站", "110000", "110100", "北京市", "北京市朝阳区建国路88号", "010-65880002", 39.9087, 116.4597);
        add(DEALER, "北京丰台门店", "110000", "110100", "北京市", "北京市丰台区南三环西路16号", "", 39.8583, 116.3512);
        add(DEALER, "深圳南山体验店", "130000", "130200", "深圳市", "深圳市南山区科技园南路3号", "0755-26880003", 22.5405, 113.9530);
        add(SERVICE, "上海浦东服务站", "120000", "120100", "上海市", "上海市浦东新区张江路100号", "021-50880004", 31.2033, 121.5907);
    }

    public synchronized Store add(String serviceType, String name, String province, String city, String cityName,
                                  String address, String contact, double latitude, double longitude) {
        Store store = new Store();
        store.dealerCode = "D" + (stores.size() + 1);
        store.serviceType = serviceType;
        store.dealerName = name;
        store.province = province;
        store.city = city;
        store.cityName = cityName;
        store.detailAddress = address;
        store.contact = contact;
        store.latitude = latitude;
        store.longitude = longitude;
        stores.add(store);
        return store;
    }

    /**
     * The stores of a province and city, or with no city all stores nearest (latitude, longitude)
     * first; serviceType null keeps both types. Distances are measured from (fromLat, fromLng).
     */
    public synchronized List<Map<String, Object>> find(String province, String city, String serviceType,
                                                       final double latitude, final double longitude,
                                                       double fromLat, double fromLng) {
        List<Store> matching = new ArrayList<>();
        for (Store store : stores) {
            if ((serviceType == null || serviceType.equals(store.serviceType))
                    && (city == null || (store.city.equals(city) && (province == null || store.province.equals(province))))) {
                matching.add(store);
            }
        }
        if (city == null) {
            Collections.sort(matching, new Comparator<Store>() {
                @Override
                public int compare(Store a, Store b) {
                    return Double.compare(metres(latitude, longitude, a.latitude, a.longitude),
                            metres(latitude, longitude, b.latitude, b.longitude));
                }
            });
        }
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Store store : matching) {
            answer.add(toMap(store, metres(fromLat, fromLng, store.latitude, store.longitude)));
        }
        return answer;
    }

    /** The nearest store of the type within maxMetres of the position, or null. */
    public synchronized Map<String, Object> nearest(String serviceType, double latitude, double longitude, double maxMetres) {
        List<Map<String, Object>> found = find(null, null, serviceType, latitude, longitude, latitude, longitude);
        if (found.isEmpty() || (Double) found.get(0).get("distance") > maxMetres) {
            return null;
        }
        return found.get(0);
    }

    private static Map<String, Object> toMap(Store store, double distance) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("dealerCode", store.dealerCode);
        map.put("dealerName", store.dealerName);
        map.put("serviceType", store.serviceType);
        map.put("province", store.province);
        map.put("city", store.city);
        map.put("cityName", store.cityName);
        map.put("detailAddress", store.detailAddress);
        map.put("address", store.detailAddress);
        map.put("contact", store.contact);
        map.put("latitude", store.latitude);
        map.put("longitude", store.longitude);
        map.put("lat", store.latitude);
        map.put("lng", store.longitude);
        map.put("weekDesc", store.weekDesc);
        map.put("openTime", store.openTime);
        map.put("closeTime", store.closeTime);
        map.put("distance", distance);
        return map;
    }

    /** Great-circle distance in metres. */
    public static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}

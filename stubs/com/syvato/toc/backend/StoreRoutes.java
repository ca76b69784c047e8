package com.syvato.toc.backend;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's dealer endpoints: the nearest dealer to the phone
 * (POST prod/api/device/getDealerInfo, none beyond 50 km) and one page of a city's stores or of the
 * stores nearest a position (POST prod/api/device/getDealerList), from {@link StoreDirectory}.
 */
public class StoreRoutes {

    /** Farther than this from the phone, a dealer is not "nearby": the tab shows none. */
    public static final double NEARBY_METRES = 50000;

    public final StoreDirectory directory = new StoreDirectory();

    public StoreRoutes(BackendStandIn standIn) {
        standIn.routeForUser("POST", "prod/api/device/getDealerInfo", this::dealerInfo);
        standIn.routeForUser("POST", "prod/api/device/getDealerList", this::dealerList);
    }

    private BackendStandIn.Answer dealerInfo(BackendStandIn.Call call, Accounts.User user) {
        Double latitude = number(call.param("latitude"));
        Double longitude = number(call.param("longitude"));
        if (latitude == null || longitude == null) {
            return BackendStandIn.fail(400, "缺少位置");
        }
        return BackendStandIn.ok("", directory.nearest(call.param("serviceType"), latitude, longitude, NEARBY_METRES));
    }

    private BackendStandIn.Answer dealerList(BackendStandIn.Call call, Accounts.User user) {
        String city = call.param("city");
        Double latitude = number(call.param("latitude"));
        Double longitude = number(call.param("longitude"));
        if ((city == null || city.isEmpty()) && (latitude == null || longitude == null)) {
            return BackendStandIn.fail(400, "请选择城市");
        }
        Double pageNo = number(call.param("pageNo"));
        Double pageSize = number(call.param("pageSize"));
        int page = pageNo == null ? 1 : Math.max(1, pageNo.intValue());
        int size = pageSize == null ? 15 : Math.max(1, pageSize.intValue());
        Double vehicleLat = number(call.param("vehicleLat"));
        Double vehicleLng = number(call.param("vehicleLng"));
        double lat = latitude == null ? 0 : latitude;
        double lng = longitude == null ? 0 : longitude;
        boolean byCar = vehicleLat != null && vehicleLng != null;
        List<Map<String, Object>> found = directory.find(call.param("province"), city == null || city.isEmpty() ? null : city,
                call.param("serviceType"), lat, lng, byCar ? vehicleLat : lat, byCar ? vehicleLng : lng);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("results", found.subList(Math.min(found.size(), (page - 1) * size), Math.min(found.size(), page * size)));
        return BackendStandIn.ok("", data);
    }

    private static Double number(String value) {
        try {
            return value == null ? null : Double.valueOf(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

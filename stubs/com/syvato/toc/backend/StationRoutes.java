package com.syvato.toc.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's energy map: battery-swap stations near a point (POST
 * prod/api/device/getGostationSitesList, longitude, latitude, distance in metres). Its dealer
 * stores and service stations come from {@link StoreRoutes} (prod/api/device/getDealerList).
 */
public class StationRoutes {

    public static final int BAD_POSITION = 2401;

    /** A battery-swap station as the app's BatterySites reads it. */
    public static class Site {
        public final String siteId;
        public final String nameZh;
        public final String addressZh;
        /** "1" busy, "2" idle, anything else full. */
        public String powerLevel;
        public final double latitude;
        public final double longitude;

        public Site(String siteId, String nameZh, String addressZh, String powerLevel, double latitude, double longitude) {
            this.siteId = siteId;
            this.nameZh = nameZh;
            this.addressZh = addressZh;
            this.powerLevel = powerLevel;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    private final List<Site> sites = new ArrayList<>();

    public StationRoutes(BackendStandIn standIn) {
        standIn.routeForUser("POST", "prod/api/device/getGostationSitesList", this::sites);
        // what a run starts with: two stations in Beijing's Haidian
        addSite(new Site("BJ001", "中关村换电站", "北京市海淀区中关村大街1号", "2", 39.9833, 116.3160));
        addSite(new Site("BJ002", "五道口换电站", "北京市海淀区成府路28号", "1", 39.9925, 116.3376));
    }

    public synchronized Site addSite(Site site) {
        sites.add(site);
        return site;
    }

    private BackendStandIn.Answer sites(BackendStandIn.Call call, Accounts.User user) {
        Double lat = number(call.param("latitude"));
        Double lng = number(call.param("longitude"));
        Double radius = number(call.param("distance"));
        if (lat == null || lng == null || radius == null) {
            return BackendStandIn.fail(BAD_POSITION, "位置参数错误");
        }
        List<Site> found = new ArrayList<>();
        synchronized (this) {
            for (Site site : sites) {
                if (StoreDirectory.metres(lat, lng, site.latitude, site.longitude) <= radius) {
                    found.add(site);
                }
            }
        }
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("pageSize", found.size());
        page.put("results", found);
        page.put("totalPage", 1);
        page.put("totalRecord", found.size());
        return BackendStandIn.ok("", page);
    }

    private static Double number(String text) {
        try {
            return text == null ? null : Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}

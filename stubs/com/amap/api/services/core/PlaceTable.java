// Stand-in for AMap's search SDK (answers only from AMap's servers, which can't be reached): the place list the search and location stand-ins work on.
package com.amap.api.services.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * A small list of places in Chinese cities, in AMap's (GCJ-02) coordinates, with the lookups the
 * stand-ins share: keyword matching, the nearest place and the great-circle distance.
 */
public final class PlaceTable {

    public static final class Place {
        public final String id;
        public final String name;
        public final String address;
        public final String province;
        public final String city;
        public final String district;
        public final String township;
        public final double latitude;
        public final double longitude;

        Place(String id, String name, String address, String province, String city, String district,
              String township, double latitude, double longitude) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.province = province;
            this.city = city;
            this.district = district;
            this.township = township;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        /** Province, city (left out where it is the province, as for Beijing), district and street address. */
        public String formatAddress() {
            return province + (city.equals(province) ? "" : city) + district + address;
        }
    }

    public static final List<Place> PLACES = Collections.unmodifiableList(Arrays.asList(
            new Place("PL0001", "天安门广场", "东长安街", "北京市", "北京市", "东城区", "东华门街道", 39.903179, 116.397755),
            new Place("PL0002", "北京航空航天大学", "学院路37号", "北京市", "北京市", "海淀区", "学院路街道", 39.981200, 116.347500),
            new Place("PL0003", "中关村广场", "中关村大街", "北京市", "北京市", "海淀区", "中关村街道", 39.983061, 116.316344),
            new Place("PL0004", "北京首都国际机场", "首都机场路", "北京市", "北京市", "顺义区", "首都机场街道", 40.080111, 116.584556),
            new Place("PL0005", "外滩", "中山东一路", "上海市", "上海市", "黄浦区", "外滩街道", 31.240146, 121.490317),
            new Place("PL0006", "上海虹桥火车站", "申贵路1500号", "上海市", "上海市", "闵行区", "新虹街道", 31.194340, 121.320374),
            new Place("PL0007", "广州塔", "阅江西路222号", "广东省", "广州市", "海珠区", "赤岗街道", 23.106213, 113.324520),
            new Place("PL0008", "深圳北站", "致远中路28号", "广东省", "深圳市", "龙华区", "民治街道", 22.609727, 114.029179),
            new Place("PL0009", "西湖风景名胜区", "龙井路1号", "浙江省", "杭州市", "西湖区", "北山街道", 30.245200, 120.141500),
            new Place("PL0010", "夫子庙", "贡院街152号", "江苏省", "南京市", "秦淮区", "夫子庙街道", 32.020876, 118.788482),
            new Place("PL0011", "天府广场", "人民南路一段86号", "四川省", "成都市", "青羊区", "西御河街道", 30.657420, 104.065840),
            new Place("PL0012", "黄鹤楼", "蛇山西山坡特1号", "湖北省", "武汉市", "武昌区", "黄鹤楼街道", 30.544853, 114.302293),
            new Place("PL0013", "西安钟楼", "东西南北大街交汇处", "陕西省", "西安市", "碑林区", "南院门街道", 34.261091, 108.942621),
            new Place("PL0014", "解放碑", "民族路177号", "重庆市", "重庆市", "渝中区", "解放碑街道", 29.557236, 106.577173)));

    private static final double EARTH_RADIUS = 6371000;

    private PlaceTable() {
    }

    /** Great-circle (haversine) distance in metres. */
    public static double distance(double latitude1, double longitude1, double latitude2, double longitude2) {
        double dLat = Math.toRadians(latitude2 - latitude1);
        double dLng = Math.toRadians(longitude2 - longitude1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(latitude1))
                * Math.cos(Math.toRadians(latitude2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    public static Place nearest(double latitude, double longitude) {
        Place nearest = null;
        double best = Double.MAX_VALUE;
        for (Place place : PLACES) {
            double d = distance(latitude, longitude, place.latitude, place.longitude);
            if (d < best) {
                best = d;
                nearest = place;
            }
        }
        return nearest;
    }

    /**
     * The places whose name, address, province, city or district holds the keyword; those in the
     * given city (a hint, as in AMap, not a limit) come first.
     */
    public static List<Place> search(String keyword, String city) {
        List<Place> inCity = new ArrayList<>();
        List<Place> others = new ArrayList<>();
        for (Place place : PLACES) {
            if (place.name.contains(keyword) || place.address.contains(keyword) || place.province.contains(keyword)
                    || place.city.contains(keyword) || place.district.contains(keyword)) {
                boolean sameCity = city != null && !city.isEmpty()
                        && (place.city.startsWith(city) || city.startsWith(place.city));
                (sameCity ? inCity : others).add(place);
            }
        }
        inCity.addAll(others);
        return inCity;
    }
}

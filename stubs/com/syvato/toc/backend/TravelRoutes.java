package com.syvato.toc.backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The backend stand-in's ride details: a day's rides of a car (POST prod/api/location/trace_info,
 * queryDay yyyy-MM-dd) from the rides the {@link Garage} keeps for it, each with its track. The
 * year and month queries are served by {@link CarInfoRoutes} and {@link CarRoutes}.
 */
public class TravelRoutes {

    public static final int NOT_YOUR_CAR = 2002;
    public static final int BAD_DAY = 2003;

    private final Garage garage;

    public TravelRoutes(BackendStandIn standIn, Garage garage) {
        this.garage = garage;
        standIn.routeForUser("POST", "prod/api/location/trace_info", this::traceInfo);
    }

    /** The day's rides: count, seconds, kilometres, the car's total, and each ride with its track. */
    private BackendStandIn.Answer traceInfo(BackendStandIn.Call call, Accounts.User user) {
        String vin = call.param("vin");
        String queryDay = call.param("queryDay");
        if (!garage.hasCar(user.userid, vin)) {
            return BackendStandIn.fail(NOT_YOUR_CAR, "没有这辆车");
        }
        if (queryDay == null || !queryDay.matches("\\d{4}-\\d{2}-\\d{2}")) {
            return BackendStandIn.fail(BAD_DAY, "日期格式错误");
        }
        String day = queryDay.replace("-", "");
        int count = 0;
        int seconds = 0;
        double dayMiles = 0;
        double totalMile = 0;
        List<Map<String, Object>> detail = new ArrayList<>();
        synchronized (garage) {
            int index = 0;
            for (Garage.Trip trip : garage.car(vin).trips) {
                index++;
                totalMile += trip.mileage;
                if (!trip.day.equals(day)) {
                    continue;
                }
                count++;
                seconds += trip.minutes * 60;
                dayMiles += trip.mileage;
                detail.add(ride(vin, index, trip));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("dayMiles", dayMiles);
        data.put("dayNum", count);
        data.put("dayTime", seconds);
        data.put("queryDay", queryDay);
        data.put("totalMile", totalMile);
        data.put("detail", detail);
        return BackendStandIn.ok("", data);
    }

    private static Map<String, Object> ride(String vin, int index, Garage.Trip trip) {
        long start = trip.startTime != 0 ? trip.startTime : startOfRide(trip.day);
        long end = start + trip.minutes * 60_000L;
        List<Map<String, Object>> path = new ArrayList<>();
        double speedMax = 0;
        double power = 0;
        int points = trip.track.size();
        for (int i = 0; i < points; i++) {
            Garage.TrackPoint p = trip.track.get(i);
            speedMax = Math.max(speedMax, p.speed);
            power += p.power;
            double share = points == 1 ? 1 : (double) i / (points - 1);
            Map<String, Object> point = new LinkedHashMap<>();
            point.put("longitude", p.lng);
            point.put("latitude", p.lat);
            point.put("powerCons", p.power);
            point.put("speed", p.speed);
            point.put("totalMile", trip.mileage * share);
            point.put("mileLeft", trip.mileage * (1 - share));
            point.put("elecLeft", p.battery);
            point.put("gpsTimeStamp", start + (long) ((end - start) * share));
            path.add(point);
        }
        Map<String, Object> ride = new LinkedHashMap<>();
        ride.put("travelSn", vin + "-" + index);
        ride.put("vin", vin);
        ride.put("totalTime", trip.minutes * 60);
        ride.put("totalMile", trip.mileage);
        ride.put("speedMax", speedMax);
        ride.put("speedAve", trip.minutes == 0 ? 0 : Math.round(trip.mileage * 600 / trip.minutes) / 10.0);
        ride.put("powerAve", points == 0 ? 0 : Math.round(power * 10 / points) / 10.0);
        ride.put("startTimeStamp", start);
        ride.put("endTimeStamp", end);
        ride.put("startAddr", trip.startAddr);
        ride.put("endAddr", trip.endAddr);
        ride.put("pathList", path);
        return ride;
    }

    private static long startOfRide(String day) {
        try {
            return new SimpleDateFormat("yyyyMMdd HH:mm", Locale.ROOT).parse(day + " 08:00").getTime();
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad ride day " + day, e);
        }
    }
}

package com.syvato.toc.backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The backend stand-in's vehicle health endpoint: a health check worked out from what the car
 * holds (its status in the {@link Garage}: a low charge is an issue; and the faults the car
 * reports, kept here by VIN). The car's tyre sensors (status 6082/6083, bound through
 * device/control) and tyre pressures (status 10006) are kept in its status as well.
 */
public class HealthRoutes {

    /** Below this charge (percent) the energy system reports an issue. */
    public static final int LOW_CHARGE = 20;
    /** The five systems of a check, as the app's IntelligentDetectionListBean names them. */
    public static final String[] SYSTEMS = {"sensorSys", "energySys", "lightSys", "functionSys", "communicationSys"};

    /** One checked item as the app's IntelligentDetectionBean reads it; warning is null when it is fine. */
    public static class Item {
        public String code;
        public Integer level;
        public Integer type;
        public String desc;
        public String warning;
        public Object value;

        public Item(String code, int level, int type, String desc, String warning) {
            this.code = code;
            this.level = level;
            this.type = type;
            this.desc = desc;
            this.warning = warning;
        }
    }

    private final BackendStandIn standIn;
    private final Map<String, Map<String, List<Item>>> faultsByVin = new LinkedHashMap<>();

    public HealthRoutes(BackendStandIn standIn) {
        this.standIn = standIn;
        standIn.routeForUser("POST", "prod/api/device/getLastCheckRes", this::lastCheck);
    }

    /** The car reports a fault in one of the systems (index into {@link #SYSTEMS}); level 1 to 4. */
    public synchronized void addFault(String vin, int system, String code, int level, String desc, String warning) {
        faultsByVin.computeIfAbsent(vin, key -> new LinkedHashMap<>())
                .computeIfAbsent(SYSTEMS[system], key -> new ArrayList<>())
                .add(new Item(code, level, system, desc, warning));
    }

    /** The car reports its tyre pressures (bar, front and rear). */
    public void setTirePressure(String vin, String front, String rear) {
        Map<String, String> pressure = new LinkedHashMap<>();
        pressure.put("lfTyrePressure", front);
        pressure.put("rrTyrePressure", rear);
        synchronized (standIn.garage) {
            standIn.garage.car(vin).status.put("10006", BackendStandIn.GSON.toJson(pressure));
        }
    }

    /** A check of the user's car: refused for another's car or an offline car. */
    private synchronized BackendStandIn.Answer lastCheck(BackendStandIn.Call call, Accounts.User user) {
        String vin = call.param("vin");
        if (!user.userid.equals(call.param("userId")) || !standIn.garage.hasCar(user.userid, vin)) {
            return BackendStandIn.fail(CarRoutes.NOT_YOUR_CAR, "没有这辆车");
        }
        Garage.Car car = standIn.garage.car(vin);
        if (!car.online) {
            return BackendStandIn.fail(CarRoutes.VEHICLE_OFFLINE, "车辆不在线，请稍后重试");
        }
        Map<String, Object> result = new LinkedHashMap<>();
        Map<String, List<Item>> faults = faultsByVin.getOrDefault(vin, new LinkedHashMap<>());
        int errors = 0;
        int worst = 0;
        for (int i = 0; i < SYSTEMS.length; i++) {
            List<Item> items = new ArrayList<>();
            if (i == 1) {
                items.add(chargeItem(car));
            }
            items.addAll(faults.getOrDefault(SYSTEMS[i], new ArrayList<>()));
            for (Item item : items) {
                if (item.warning != null) {
                    errors++;
                    worst = Math.max(worst, item.level);
                }
            }
            result.put(SYSTEMS[i], items);
        }
        result.put("errorNum", errors);
        result.put("errorLevel", worst);
        result.put("checkTime", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(standIn.now())));
        result.put("iccid", car.iccid);
        result.put("vin", vin);
        result.put("vehicleType", car.vehicle_type);
        return BackendStandIn.ok("", result);
    }

    /** The charge item of the energy system: an issue when the main battery is low. */
    private Item chargeItem(Garage.Car car) {
        String soc;
        synchronized (standIn.garage) {
            soc = car.status.get("10051");
        }
        Map<?, ?> battery = soc == null ? null : BackendStandIn.GSON.fromJson(soc, Map.class);
        Object percent = battery == null ? null : battery.get("mainBatterySoc");
        boolean low = percent != null && Double.parseDouble(percent.toString()) < LOW_CHARGE;
        Item item = new Item("E10051", low ? 2 : 0, 1, "电池电量", low ? "电量低于" + LOW_CHARGE + "%，请及时充电" : null);
        item.value = percent;
        return item;
    }
}

package com.syvato.toc.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's cars: each car (by VIN) with what it reports (its status items) and what
 * it was sent, and each user's cars with the user's default ("active") one. Shared by the
 * stand-in's route classes; a run or test adds cars with {@link #addCar}.
 */
public class Garage {

    /** A car as the app's CarInfo reads it, plus the car's own state (transient: not in CarInfo). */
    public static class Car {
        public String vin;
        public String vehicle_type;
        public String nickname;
        public String plate_number;
        public String vehicle_color;
        public String bt_mac;
        public String bt_key;
        public String iccid;
        /** This month's mobile data (MB) as of the carrier's last traffic report (CarInfoRoutes.recordTraffic). */
        public String useFlow;
        public boolean haveCushionHeat;
        public String isRelative = "0";
        public String ownerPhone;
        public String ownerNick;
        public String vehicle_condition;
        public String remote_control;
        public String fence;
        /** A relative's use of the car runs from start_day to end_day. */
        public String start_day;
        public String end_day;
        public Boolean authValid;
        public String terminal;
        /** "1" for the user's default car; set per user when the car is listed. */
        public String isActive = "0";

        /** Status items by code, as the car last reported them (values are text, some of it JSON). */
        public final transient Map<String, String> status = new LinkedHashMap<>();
        /** Remote commands the car took, in order. */
        public final transient List<Command> commands = new ArrayList<>();
        /** Rides: day (yyyyMMdd), kilometres, minutes. */
        public final transient List<Trip> trips = new ArrayList<>();
        /** Whether the car's telematics unit answers; an offline car takes no remote command. */
        public transient boolean online = true;
        /** OTA state (status 0 none, 3 a new version ready, ...) and versions, or null before any. */
        public transient Map<String, Object> ota;

        public Car() {
            this(null, null, null);
        }

        public Car(String vin, String vehicleType, String nickname) {
            this.vin = vin;
            this.vehicle_type = vehicleType;
            this.nickname = nickname;
            status.put("6005", "1");
            status.put("6006", "0");
            status.put("6007", "0");
            status.put("6053", "0");
            setBattery(80);
            setPosition(39.9042, 116.4074);
        }

        public void setBattery(int percent) {
            Map<String, String> soc = new LinkedHashMap<>();
            soc.put("mainBatterySoc", String.valueOf(percent));
            status.put("10051", BackendStandIn.GSON.toJson(soc));
        }

        public void setPosition(double lat, double lng) {
            Map<String, Object> park = new LinkedHashMap<>();
            park.put("lat", lat);
            park.put("lng", lng);
            park.put("heading", 0);
            status.put("10000", BackendStandIn.GSON.toJson(park));
        }

        /** A copy of the car as it is listed. */
        public Car copy() {
            return copyFor("1".equals(isActive));
        }

        private Car copyFor(boolean active) {
            Car copy = new Car(vin, vehicle_type, nickname);
            copy.ownerPhone = ownerPhone;
            copy.ownerNick = ownerNick;
            copy.vehicle_condition = vehicle_condition;
            copy.remote_control = remote_control;
            copy.fence = fence;
            copy.start_day = start_day;
            copy.end_day = end_day;
            copy.authValid = authValid;
            copy.terminal = terminal;
            copy.plate_number = plate_number;
            copy.vehicle_color = vehicle_color;
            copy.bt_mac = bt_mac;
            copy.bt_key = bt_key;
            copy.iccid = iccid;
            copy.useFlow = useFlow;
            copy.haveCushionHeat = haveCushionHeat;
            copy.isRelative = isRelative;
            copy.isActive = active ? "1" : "0";
            return copy;
        }
    }

    /** One remote command as the car got it. */
    public static class Command {
        public final int sid;
        public final int mid;
        public final String params;

        public Command(int sid, int mid, String params) {
            this.sid = sid;
            this.mid = mid;
            this.params = params;
        }
    }

    public static class Trip {
        public final String day;
        public final double mileage;
        public final int minutes;

        public Trip(String day, double mileage, int minutes) {
            this.day = day;
            this.mileage = mileage;
            this.minutes = minutes;
        }

        /** Where the ride began and ended, when it began (0: 08:00 of its day) and its track. */
        public String startAddr;
        public String endAddr;
        public long startTime;
        public final List<TrackPoint> track = new ArrayList<>();
    }

    /** One point of a ride's track as the car reported it: position, km/h, Wh/km, battery %. */
    public static class TrackPoint {
        public final double lat;
        public final double lng;
        public final double speed;
        public final double power;
        public final double battery;

        public TrackPoint(double lat, double lng, double speed, double power, double battery) {
            this.lat = lat;
            this.lng = lng;
            this.speed = speed;
            this.power = power;
            this.battery = battery;
        }
    }

    private final Map<String, Car> carsByVin = new LinkedHashMap<>();
    private final Map<String, List<String>> vinsByUser = new LinkedHashMap<>();
    private final Map<String, String> defaultVinByUser = new LinkedHashMap<>();
    /** The entries of relatives a car is shared with: user id, then vin, then the relative's entry. */
    private final Map<String, Map<String, Car>> shares = new LinkedHashMap<>();
    /** Each user's safety (control) code, which guards remote control and unbinding. */
    private final Map<String, String> controlCodes = new LinkedHashMap<>();

    /** Binds the car to the user; a user's first car becomes the default one. */
    public synchronized Car addCar(String userId, Car car) {
        carsByVin.put(car.vin, car);
        List<String> vins = vinsByUser.get(userId);
        if (vins == null) {
            vinsByUser.put(userId, vins = new ArrayList<>());
        }
        if (!vins.contains(car.vin)) {
            vins.add(car.vin);
        }
        if (!defaultVinByUser.containsKey(userId)) {
            defaultVinByUser.put(userId, car.vin);
        }
        return car;
    }

    /** Unbinds the car from the user; the default passes to the user's next car, if any. */
    public synchronized void removeCar(String userId, String vin) {
        Map<String, Car> shared = shares.get(userId);
        if (shared != null) {
            shared.remove(vin);
        }
        List<String> vins = vinsByUser.get(userId);
        if (vins != null) {
            vins.remove(vin);
        }
        if (vin.equals(defaultVinByUser.get(userId))) {
            defaultVinByUser.remove(userId);
            if (vins != null && !vins.isEmpty()) {
                defaultVinByUser.put(userId, vins.get(0));
            }
        }
    }

    /** The user's cars as the app lists them (isActive marks the default), default first when asked. */
    public synchronized List<Car> carsOf(String userId, boolean defaultFirst) {
        List<Car> cars = new ArrayList<>();
        List<String> vins = vinsByUser.get(userId);
        if (vins == null) {
            return cars;
        }
        String defaultVin = defaultVinByUser.get(userId);
        for (String vin : vins) {
            Car listed = find(userId, vin).copyFor(vin.equals(defaultVin));
            if (defaultFirst && vin.equals(defaultVin)) {
                cars.add(0, listed);
            } else {
                cars.add(listed);
            }
        }
        return cars;
    }

    /** The user's default car as listed, or null without cars. */
    public synchronized Car defaultCar(String userId) {
        String vin = defaultVinByUser.get(userId);
        return vin == null ? null : find(userId, vin).copyFor(true);
    }

    /** Makes one of the user's cars the default; false when the user has no such car. */
    public synchronized boolean setDefaultCar(String userId, String vin) {
        if (!hasCar(userId, vin)) {
            return false;
        }
        defaultVinByUser.put(userId, vin);
        return true;
    }

    public synchronized boolean hasCar(String userId, String vin) {
        List<String> vins = vinsByUser.get(userId);
        return vin != null && vins != null && vins.contains(vin);
    }

    /** The car itself (its state, not a listing copy), or null. */
    public synchronized Car car(String vin) {
        return vin == null ? null : carsByVin.get(vin);
    }

    /** The user who holds the car as its owner, or null. */
    public synchronized String ownerOf(String vin) {
        Car car = carsByVin.get(vin);
        if (car == null || !"0".equals(car.isRelative)) {
            return null;
        }
        for (Map.Entry<String, List<String>> entry : vinsByUser.entrySet()) {
            if (entry.getValue().contains(vin)) {
                return entry.getKey();
            }
        }
        return null;
    }

    /** Binds the car (new, or the one of that VIN) to the user as its owner; it becomes the default. */
    public synchronized Car add(String userId, String vin, String ownerPhone) {
        Car car = carsByVin.containsKey(vin) ? carsByVin.get(vin) : new Car(vin, null, null);
        car.ownerPhone = ownerPhone;
        addCar(userId, car);
        setDefaultCar(userId, vin);
        return car;
    }

    /** Unbinds the car from the user; false when the user has no such car. */
    public synchronized boolean remove(String userId, String vin) {
        boolean had = hasCar(userId, vin);
        removeCar(userId, vin);
        return had;
    }

    /** The user's cars, the default first. */
    public synchronized List<Car> carsOf(String userId) {
        return carsOf(userId, true);
    }

    /** The car's telematics unit reports a status item, which replaces what the car last reported. */
    public synchronized void report(String vin, String code, String value) {
        carsByVin.get(vin).status.put(code, value);
    }

    /** The user's safety code, or null while none is set. */
    public synchronized String controlCode(String userId) {
        return controlCodes.get(userId);
    }

    public synchronized void setControlCode(String userId, String code) {
        controlCodes.put(userId, code);
    }

    /**
     * Adds the user's entry for a car: a relative's own entry (isRelative "1") beside the car that
     * is already kept, else the car itself (replacing the user's earlier entry of that vin).
     */
    public synchronized Car add(String userId, Car car) {
        if ("1".equals(car.isRelative) && carsByVin.containsKey(car.vin)) {
            Map<String, Car> shared = shares.get(userId);
            if (shared == null) {
                shares.put(userId, shared = new LinkedHashMap<>());
            }
            shared.put(car.vin, car);
            List<String> vins = vinsByUser.get(userId);
            if (vins == null) {
                vinsByUser.put(userId, vins = new ArrayList<>());
            }
            if (!vins.contains(car.vin)) {
                vins.add(car.vin);
            }
            if (!defaultVinByUser.containsKey(userId)) {
                defaultVinByUser.put(userId, car.vin);
            }
            return car;
        }
        return addCar(userId, car);
    }

    /** The user's own entry for the car (a relative's entry, or the car itself), or null. */
    public synchronized Car find(String userId, String vin) {
        if (!hasCar(userId, vin)) {
            return null;
        }
        Map<String, Car> shared = shares.get(userId);
        return shared != null && shared.containsKey(vin) ? shared.get(vin) : carsByVin.get(vin);
    }

    /** Every user's entry for the car (its owner's and its relatives'). */
    public synchronized List<Car> entriesOf(String vin) {
        List<Car> found = new ArrayList<>();
        for (String userId : vinsByUser.keySet()) {
            Car entry = find(userId, vin);
            if (entry != null) {
                found.add(entry);
            }
        }
        return found;
    }

    public synchronized boolean setDefault(String userId, String vin) {
        return setDefaultCar(userId, vin);
    }
}

package com.syvato.toc.backend;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's per-user car store, shared by its areas: the cars each user has bound or
 * may use as a relative, in the shape the app's CarInfo reads, and which of them is the user's
 * default (active) car.
 */
public class Garage {

    /** One car as one user sees it. */
    public static class Car {
        @SerializedName("vin") public String vin;
        @SerializedName("vehicle_type") public String vehicleType;
        @SerializedName("bt_key") public String btKey;
        @SerializedName("bt_mac") public String btMac;
        @SerializedName("plate_number") public String plateNumber;
        @SerializedName("nickname") public String nickname;
        @SerializedName("ownerNick") public String ownerNick;
        @SerializedName("ownerPhone") public String ownerPhone;
        /** "1" when the user uses the car as a relative of its owner. */
        @SerializedName("isRelative") public String isRelative = "0";
        /** "1" for the user's default car. */
        @SerializedName("isActive") public String isActive = "0";
        @SerializedName("vehicle_condition") public String vehicleCondition;
        @SerializedName("remote_control") public String remoteControl;
        @SerializedName("fence") public String fence;
        @SerializedName("start_day") public String startDay;
        @SerializedName("end_day") public String endDay;
        @SerializedName("authValid") public Boolean authValid;
        @SerializedName("buy_time") public String buyTime;
        @SerializedName("vehicle_color") public String vehicleColor;
        @SerializedName("mcu_sn") public String mcuSn;
        @SerializedName("useFlow") public String useFlow;
        @SerializedName("iccid") public String iccid;
        @SerializedName("terminal") public String terminal;
        @SerializedName("bindStatus") public String bindStatus;
        @SerializedName("vtUrl") public String vtUrl;

        public Car copy() {
            Car car = new Car();
            for (java.lang.reflect.Field field : Car.class.getFields()) {
                try {
                    field.set(car, field.get(this));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
            return car;
        }
    }

    private final Map<String, List<Car>> carsByUser = new LinkedHashMap<>();

    /** The user's cars, default car first as the user added them otherwise (a copy of the list). */
    public synchronized List<Car> carsOf(String userId) {
        List<Car> cars = carsByUser.get(userId);
        return cars == null ? new ArrayList<Car>() : new ArrayList<>(cars);
    }

    /** Adds (or replaces, by vin) a car of the user; a user's first car becomes the default. */
    public synchronized Car add(String userId, Car car) {
        List<Car> cars = carsByUser.get(userId);
        if (cars == null) {
            carsByUser.put(userId, cars = new ArrayList<>());
        }
        remove(userId, car.vin);
        car.isActive = cars.isEmpty() ? "1" : "0";
        cars.add(car);
        return car;
    }

    /** Removes the user's car; when it was the default, the next car becomes the default. */
    public synchronized boolean remove(String userId, String vin) {
        List<Car> cars = carsByUser.get(userId);
        Car car = find(userId, vin);
        if (car == null) {
            return false;
        }
        cars.remove(car);
        if ("1".equals(car.isActive) && !cars.isEmpty()) {
            cars.get(0).isActive = "1";
        }
        return true;
    }

    /** The user's car with that vin, or null. */
    public synchronized Car find(String userId, String vin) {
        List<Car> cars = carsByUser.get(userId);
        if (cars != null && vin != null) {
            for (Car car : cars) {
                if (vin.equals(car.vin)) {
                    return car;
                }
            }
        }
        return null;
    }

    /** The user's default car, or null when the user has none. */
    public synchronized Car defaultCar(String userId) {
        for (Car car : carsOf(userId)) {
            if ("1".equals(car.isActive)) {
                return car;
            }
        }
        return null;
    }

    /** Makes the user's car with that vin the default one; false when the user has no such car. */
    public synchronized boolean setDefault(String userId, String vin) {
        Car chosen = find(userId, vin);
        if (chosen == null) {
            return false;
        }
        for (Car car : carsByUser.get(userId)) {
            car.isActive = car == chosen ? "1" : "0";
        }
        return true;
    }

    /** The id of the user who owns (not as a relative) the car with that vin, or null. */
    public synchronized String ownerOf(String vin) {
        for (Map.Entry<String, List<Car>> entry : carsByUser.entrySet()) {
            for (Car car : entry.getValue()) {
                if (car.vin.equals(vin) && !"1".equals(car.isRelative)) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /** Every user's entry for the car with that vin (its owner's and its relatives'). */
    public synchronized List<Car> entriesOf(String vin) {
        List<Car> found = new ArrayList<>();
        for (List<Car> cars : carsByUser.values()) {
            for (Car car : cars) {
                if (car.vin.equals(vin)) {
                    found.add(car);
                }
            }
        }
        return found;
    }
}

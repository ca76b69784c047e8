package com.syvato.toc.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's cars, kept per user (by user id): what a user has bound, and which of
 * them is the active one. Shared by the areas that serve cars (log-in's active car, the car tab,
 * binding).
 */
public class Garage {

    /** A car as the app's CarInfo bean reads it. */
    public static class Car {
        public String vin;
        public String vehicle_type;
        public String bt_key;
        public String bt_mac;
        public String plate_number;
        public String nickname;
        public String ownerNick;
        public String ownerPhone;
        /** "1" for a car shared with the user by its owner, else "0". */
        public String isRelative = "0";
        /** "1" for the user's active car, else "0". */
        public String isActive = "0";
        public String bindStatus = "1";
    }

    public final Map<String, List<Car>> carsByUser = new HashMap<>();

    /** Binds the car to the user; the user's first car becomes the active one. */
    public synchronized Car add(String userId, Car car) {
        List<Car> cars = carsByUser.get(userId);
        if (cars == null) {
            carsByUser.put(userId, cars = new ArrayList<>());
        }
        car.isActive = cars.isEmpty() ? "1" : "0";
        cars.add(car);
        return car;
    }

    /** The user's active car, or null when the user has none. */
    public synchronized Car activeCar(String userId) {
        List<Car> cars = carsByUser.get(userId);
        if (cars != null) {
            for (Car car : cars) {
                if ("1".equals(car.isActive)) {
                    return car;
                }
            }
        }
        return null;
    }
}

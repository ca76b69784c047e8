package com.syvato.toc.backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's cars per user, shared by the areas that need them (binding, the home
 * tab, car details): which user holds which car (a car has one owner), each user's cars with the
 * default car first (its "isActive" is "1"), and each user's safety (control) code. A car is kept
 * as the app's car bean reads it.
 */
public class Garage {

    private final Map<String, List<Map<String, Object>>> carsByUser = new LinkedHashMap<>();
    private final Map<String, String> controlCodes = new HashMap<>();

    /** The user's cars, the default car first; a copy. */
    public synchronized List<Map<String, Object>> carsOf(String userId) {
        List<Map<String, Object>> copy = new ArrayList<>();
        List<Map<String, Object>> cars = carsByUser.get(userId);
        if (cars != null) {
            for (Map<String, Object> car : cars) {
                copy.add(new LinkedHashMap<>(car));
            }
        }
        return copy;
    }

    /** The user who holds the car, or null. */
    public synchronized String ownerOf(String vin) {
        for (Map.Entry<String, List<Map<String, Object>>> entry : carsByUser.entrySet()) {
            for (Map<String, Object> car : entry.getValue()) {
                if (vin.equals(car.get("vin")) && "0".equals(car.get("isRelative"))) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    /** Gives the car to the user as an owner; it becomes the user's default car. */
    public synchronized Map<String, Object> add(String userId, String vin, String ownerPhone) {
        Map<String, Object> car = new LinkedHashMap<>();
        car.put("vin", vin);
        car.put("isRelative", "0");
        car.put("ownerPhone", ownerPhone);
        car.put("bindStatus", "1");
        List<Map<String, Object>> cars = carsByUser.get(userId);
        if (cars == null) {
            carsByUser.put(userId, cars = new ArrayList<>());
        }
        cars.add(0, car);
        setDefault(userId, vin);
        return car;
    }

    /** Takes the car from the user; if it was the default, the next car becomes the default. */
    public synchronized boolean remove(String userId, String vin) {
        List<Map<String, Object>> cars = carsByUser.get(userId);
        if (cars == null) {
            return false;
        }
        for (Iterator<Map<String, Object>> it = cars.iterator(); it.hasNext(); ) {
            if (vin.equals(it.next().get("vin"))) {
                it.remove();
                if (!cars.isEmpty() && defaultCar(userId) == null) {
                    setDefault(userId, (String) cars.get(0).get("vin"));
                }
                return true;
            }
        }
        return false;
    }

    /** The user's default car, or null. */
    public synchronized Map<String, Object> defaultCar(String userId) {
        List<Map<String, Object>> cars = carsByUser.get(userId);
        if (cars != null) {
            for (Map<String, Object> car : cars) {
                if ("1".equals(car.get("isActive"))) {
                    return car;
                }
            }
        }
        return null;
    }

    /** Makes one of the user's cars the default and puts it first; false if the user has no such car. */
    public synchronized boolean setDefault(String userId, String vin) {
        List<Map<String, Object>> cars = carsByUser.get(userId);
        Map<String, Object> chosen = null;
        for (Map<String, Object> car : cars == null ? new ArrayList<Map<String, Object>>() : cars) {
            boolean match = vin.equals(car.get("vin"));
            car.put("isActive", match ? "1" : "0");
            if (match) {
                chosen = car;
            }
        }
        if (chosen == null) {
            return false;
        }
        cars.remove(chosen);
        cars.add(0, chosen);
        return true;
    }

    /** The user's safety (control) code, or null while none is set. */
    public synchronized String controlCode(String userId) {
        return controlCodes.get(userId);
    }

    public synchronized void setControlCode(String userId, String code) {
        controlCodes.put(userId, code);
    }
}

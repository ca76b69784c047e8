package com.syvato.toc.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The backend stand-in's cars: each user's bound cars by VIN, with the status and setting values
 * each car reports (by status code, e.g. "6044" -> "1"). Shared by the feature routes.
 */
public class Garage {

    /** One bound car. */
    public static class Car {
        public final String vin;
        public final String ownerId;
        public String vehicleType;
        /** What the car reports, by status code; a code it has not reported is absent. */
        public final Map<String, String> status = new LinkedHashMap<>();

        Car(String vin, String ownerId, String vehicleType) {
            this.vin = vin;
            this.ownerId = ownerId;
            this.vehicleType = vehicleType;
        }
    }

    private final Map<String, Map<String, Car>> carsByUser = new LinkedHashMap<>();

    /** Binds a car to a user (a car already bound to another user stays where it is). */
    public synchronized Car addCar(String userId, String vin, String vehicleType) {
        Car car = findCar(vin);
        if (car != null) {
            if (!car.ownerId.equals(userId)) {
                throw new IllegalStateException(vin + " is bound to another user");
            }
            return car;
        }
        car = new Car(vin, userId, vehicleType);
        Map<String, Car> cars = carsByUser.get(userId);
        if (cars == null) {
            carsByUser.put(userId, cars = new LinkedHashMap<>());
        }
        cars.put(vin, car);
        return car;
    }

    /** The user's car with this VIN, or null when the user has none such. */
    public synchronized Car car(String userId, String vin) {
        Map<String, Car> cars = carsByUser.get(userId);
        return cars == null || vin == null ? null : cars.get(vin);
    }

    public synchronized List<Car> cars(String userId) {
        Map<String, Car> cars = carsByUser.get(userId);
        return cars == null ? new ArrayList<Car>() : new ArrayList<>(cars.values());
    }

    private Car findCar(String vin) {
        for (Map<String, Car> cars : carsByUser.values()) {
            if (cars.containsKey(vin)) {
                return cars.get(vin);
            }
        }
        return null;
    }
}

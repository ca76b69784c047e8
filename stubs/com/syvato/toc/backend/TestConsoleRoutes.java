package com.syvato.toc.backend;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The backend stand-in's car self-test for the test console (POST prod/api/device/autoTestControl):
 * startNo 1 starts a run, 0 goes on; each call sends the run's next remote command (lock, unlock,
 * find) to the car, which records it, and answers the step it ran; once every step has run, the
 * answer's data is null and the run is over.
 */
public class TestConsoleRoutes {

    private static final int[] TEST_COMMANDS = {1, 2, 4};

    private final Garage garage;
    /** The next step of each car's run, by VIN. */
    private final Map<String, Integer> nextStep = new HashMap<>();

    public TestConsoleRoutes(BackendStandIn standIn, Garage garage) {
        this.garage = garage;
        standIn.routeForUser("POST", "prod/api/device/autoTestControl", this::autoTest);
    }

    private synchronized BackendStandIn.Answer autoTest(BackendStandIn.Call call, Accounts.User user) {
        String vin = call.param("vin");
        if (!user.userid.equals(call.param("userId")) || !garage.hasCar(user.userid, vin)) {
            return BackendStandIn.fail(CarRoutes.NOT_YOUR_CAR, "没有这辆车");
        }
        Garage.Car car = garage.car(vin);
        if (!car.online) {
            return BackendStandIn.fail(CarRoutes.VEHICLE_OFFLINE, "车辆不在线，请稍后重试");
        }
        int step = "1".equals(call.param("startNo")) ? 0 : nextStep.containsKey(vin) ? nextStep.get(vin) : TEST_COMMANDS.length;
        if (step >= TEST_COMMANDS.length) {
            nextStep.remove(vin);
            return BackendStandIn.ok("测试完成", null);
        }
        synchronized (garage) {
            car.commands.add(new Garage.Command(0, TEST_COMMANDS[step], null));
        }
        nextStep.put(vin, step + 1);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("step", step + 1);
        data.put("mid", TEST_COMMANDS[step]);
        return BackendStandIn.ok("指令已下发", data);
    }
}

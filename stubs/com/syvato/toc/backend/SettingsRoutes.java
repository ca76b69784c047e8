package com.syvato.toc.backend;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Car settings on the backend stand-in: the status a settings screen reads
 * (POST prod/api/device/getVehicleStatus, the codes in tlvList), the setting commands the
 * screens send (POST prod/api/device/control, params a JSON list of {type, value}) and the
 * safety-code check (POST prod/api/user/checkControlCode). Values are kept per car in the
 * {@link Garage}, so a setting saved is what a later query returns.
 */
public class SettingsRoutes {

    /** status_code values of refused requests. */
    public static final int NOT_YOUR_CAR = 2001;
    public static final int WRONG_CONTROL_CODE = 2002;
    public static final int NO_CONTROL_CODE = 2003;
    public static final int BAD_SETTING = 2004;

    /** System settings (factory reset, clear key pairing, reboot): they need the safety code. */
    public static final String FACTORY_RESET = "6065";
    public static final String CLEAR_KEYS = "6066";
    public static final String REBOOT = "6067";

    private final BackendStandIn standIn;

    SettingsRoutes(BackendStandIn standIn) {
        this.standIn = standIn;
    }

    void register() {
        standIn.routeForUser("POST", "prod/api/device/getVehicleStatus", this::vehicleStatus);
        standIn.routeForUser("POST", "prod/api/device/control", this::control);
        standIn.routeForUser("POST", "prod/api/user/checkControlCode", this::checkControlCode);
    }

    public BackendStandIn.Answer vehicleStatus(BackendStandIn.Call call, Accounts.User user) {
        synchronized (standIn.garage) {
            Garage.Car car = standIn.garage.car(user.userid, call.param("vin"));
            if (car == null) {
                return BackendStandIn.fail(NOT_YOUR_CAR, "no such car for this user");
            }
            String wanted = call.param("tlvList");
            Map<String, String> status = new LinkedHashMap<>();
            if (wanted == null || wanted.trim().isEmpty()) {
                status.putAll(car.status);
            } else {
                for (String code : wanted.split(",")) {
                    String value = car.status.get(code.trim());
                    if (value != null) {
                        status.put(code.trim(), value);
                    }
                }
            }
            return BackendStandIn.ok("", status);
        }
    }

    public BackendStandIn.Answer control(BackendStandIn.Call call, Accounts.User user) {
        synchronized (standIn.garage) {
            Garage.Car car = standIn.garage.car(user.userid, call.param("vin"));
            if (car == null || !user.userid.equals(call.param("userId"))) {
                return BackendStandIn.fail(NOT_YOUR_CAR, "no such car for this user");
            }
            List<Map<String, String>> settings;
            try {
                settings = BackendStandIn.GSON.fromJson(String.valueOf(call.param("params")),
                        new TypeToken<List<Map<String, String>>>() { }.getType());
            } catch (JsonParseException e) {
                settings = null;
            }
            if (settings == null || settings.isEmpty()) {
                return BackendStandIn.fail(BAD_SETTING, "no settings given");
            }
            boolean system = false;
            for (Map<String, String> setting : settings) {
                String type = setting.get("type");
                String value = setting.get("value");
                if (type == null || !type.matches("\\d+") || value == null || !value.matches("-?\\d+")) {
                    return BackendStandIn.fail(BAD_SETTING, "bad setting: " + setting);
                }
                system |= type.equals(FACTORY_RESET) || type.equals(CLEAR_KEYS) || type.equals(REBOOT);
            }
            // a command carrying a safety code is refused when the code is wrong; system settings need one
            String code = call.param("controlCode");
            boolean hasCode = code != null && !code.isEmpty();
            if (system && !hasCode) {
                return BackendStandIn.fail(NO_CONTROL_CODE, "this setting needs the safety code");
            }
            if (hasCode && !code.equals(user.controlCode)) {
                return BackendStandIn.fail(WRONG_CONTROL_CODE, "wrong safety code");
            }
            for (Map<String, String> setting : settings) {
                if (setting.get("type").equals(FACTORY_RESET)) {
                    // back to factory state: the settings the user changed are forgotten
                    car.status.keySet().removeIf(key -> key.startsWith("60"));
                }
                car.status.put(setting.get("type"), setting.get("value"));
            }
            return BackendStandIn.ok("setting applied", null);
        }
    }

    public BackendStandIn.Answer checkControlCode(BackendStandIn.Call call, Accounts.User user) {
        if (user.controlCode == null) {
            return BackendStandIn.fail(NO_CONTROL_CODE, "no safety code set");
        }
        if (!user.controlCode.equals(call.param("controlCode"))) {
            return BackendStandIn.fail(WRONG_CONTROL_CODE, "wrong safety code");
        }
        return BackendStandIn.ok("safety code checked", null);
    }
}

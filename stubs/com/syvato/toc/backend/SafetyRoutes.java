package com.syvato.toc.backend;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in endpoints of the safety code (set, change, reset after an SMS check), the cars'
 * power-on passwords and the OTA upgrade's progress. The safety codes are the {@link Garage}'s;
 * the power-on passwords are kept here by VIN. An upgrade starts when the car is sent the OTA
 * setting (type 6076, value 1) while a new version is ready, and moves on as its state is polled.
 */
public class SafetyRoutes {
    public static final int WRONG_OLD_CODE = 2005;
    public static final int PHONE_NOT_CHECKED = 2006;
    public static final int WRONG_PASSWORD = 2007;
    public static final int NO_PASSWORD = 2008;
    public static final int NOT_YOUR_CAR = 2001;
    /** The setting that tells the car to install the ready version. */
    public static final String OTA_SETTING = "6076";
    /** OTA states (status): 3 a new version ready, 7 installing, 5 done. */
    public static final int OTA_READY = 3;
    public static final int OTA_UPDATING = 7;
    public static final int OTA_DONE = 5;
    /** How many state polls an installation lasts. */
    public static final int OTA_POLLS = 2;

    private final BackendStandIn standIn;
    private final Garage garage;
    /** Each car's power-on password, by VIN; no entry while none is set. */
    public final Map<String, String> powerOnPwds = new HashMap<>();

    SafetyRoutes(BackendStandIn standIn) {
        this.standIn = standIn;
        this.garage = standIn.garage;
        standIn.routeForUser("POST", "prod/api/user/getControlCode", this::getControlCode);
        standIn.routeForUser("POST", "prod/api/user/editControlCode", this::editControlCode);
        standIn.routeForUser("POST", "prod/api/user/resetControlCode", this::resetControlCode);
        standIn.routeForUser("POST", "prod/api/device/getPowerOnPwd", this::getPowerOnPwd);
        standIn.routeForUser("POST", "prod/api/device/editPowerOnPwd", this::editPowerOnPwd);
        standIn.routeForUser("POST", "prod/api/device/resetPowerOnPwd", this::resetPowerOnPwd);
        standIn.routeForUser("POST", "prod/api/device/clearPowerOnPwd", this::clearPowerOnPwd);
    }

    private static boolean isMine(Accounts.User user, String userId) {
        return userId == null || userId.equals(user.userid);
    }

    /** The user's code salt: empty while no safety code is set. */
    private BackendStandIn.Answer getControlCode(BackendStandIn.Call call, Accounts.User user) {
        if (!isMine(user, call.param("userId"))) {
            return BackendStandIn.fail(NOT_YOUR_CAR, "user mismatch");
        }
        String code = garage.controlCode(user.userid);
        Map<String, Object> data = new HashMap<>();
        data.put("salt", code == null ? "" : Integer.toHexString((user.userid + ":" + code).hashCode()));
        return BackendStandIn.ok("", data);
    }

    /** Sets the first code (no old one given while none is set) or changes it with the old one. */
    private BackendStandIn.Answer editControlCode(BackendStandIn.Call call, Accounts.User user) {
        if (!isMine(user, call.param("userid"))) {
            return BackendStandIn.fail(NOT_YOUR_CAR, "user mismatch");
        }
        synchronized (garage) {
            String current = garage.controlCode(user.userid);
            String old = call.param("oldCode");
            if (current != null ? !current.equals(old) : old != null && !old.isEmpty()) {
                return BackendStandIn.fail(WRONG_OLD_CODE, "原安全码错误");
            }
            String code = call.param("newCode");
            if (code == null || !code.matches("\\d{6}")) {
                return BackendStandIn.fail(WRONG_OLD_CODE, "安全码须为6位数字");
            }
            garage.setControlCode(user.userid, code);
        }
        return BackendStandIn.ok("", null);
    }

    /** A new code without the old one, once the user's phone has passed the SMS check. */
    private BackendStandIn.Answer resetControlCode(BackendStandIn.Call call, Accounts.User user) {
        if (!isMine(user, call.param("userid"))) {
            return BackendStandIn.fail(NOT_YOUR_CAR, "user mismatch");
        }
        String code = call.param("newCode");
        if (code == null || !code.matches("\\d{6}")) {
            return BackendStandIn.fail(WRONG_OLD_CODE, "安全码须为6位数字");
        }
        synchronized (standIn.accounts) {
            Set<String> proven = standIn.accounts.phonesProvenByUser.get(user.userid);
            String verifyCode = call.param("verifyCode");
            if (verifyCode == null || verifyCode.isEmpty() || proven == null || !proven.remove(user.phone)) {
                return BackendStandIn.fail(PHONE_NOT_CHECKED, "请先验证手机号");
            }
        }
        garage.setControlCode(user.userid, code);
        return BackendStandIn.ok("", null);
    }

    private BackendStandIn.Answer getPowerOnPwd(BackendStandIn.Call call, Accounts.User user) {
        String vin = call.param("vin");
        if (!garage.hasCar(user.userid, vin)) {
            return BackendStandIn.fail(NOT_YOUR_CAR, "没有这辆车");
        }
        Map<String, Object> data = new HashMap<>();
        synchronized (powerOnPwds) {
            data.put("powerOnPwd", powerOnPwds.get(vin));
        }
        return BackendStandIn.ok("", data);
    }

    private BackendStandIn.Answer editPowerOnPwd(BackendStandIn.Call call, Accounts.User user) {
        return changePwd(call, user, call.param("oldCode"), call.param("newCode"));
    }

    /** Sets the password without the old one (the app asks for the safety code or an SMS check first). */
    private BackendStandIn.Answer resetPowerOnPwd(BackendStandIn.Call call, Accounts.User user) {
        return changePwd(call, user, null, call.param("pwd"));
    }

    private BackendStandIn.Answer clearPowerOnPwd(BackendStandIn.Call call, Accounts.User user) {
        return changePwd(call, user, call.param("oldPwd"), null);
    }

    /** Old null: no check; new null: the password is cleared. */
    private BackendStandIn.Answer changePwd(BackendStandIn.Call call, Accounts.User user, String old, String pwd) {
        String vin = call.param("vin");
        if (!isMine(user, call.param("userId")) || !garage.hasCar(user.userid, vin)) {
            return BackendStandIn.fail(NOT_YOUR_CAR, "没有这辆车");
        }
        synchronized (powerOnPwds) {
            String current = powerOnPwds.get(vin);
            if (old != null && current == null) {
                return BackendStandIn.fail(NO_PASSWORD, "未设置启动密码");
            }
            if (old != null && !current.equals(old)) {
                return BackendStandIn.fail(WRONG_PASSWORD, "原密码错误");
            }
            if (pwd == null) {
                powerOnPwds.remove(vin);
            } else if (!pwd.matches("\\d{4}")) {
                return BackendStandIn.fail(WRONG_PASSWORD, "启动密码须为4位数字");
            } else {
                powerOnPwds.put(vin, pwd);
            }
        }
        return BackendStandIn.ok("", null);
    }

    /** The car got settings: the OTA setting starts installing a ready version. Call with the garage held. */
    public static void settingsSent(Garage.Car car, List<Map<String, String>> settings) {
        if (settings == null || car.ota == null || toInt(car.ota.get("status")) != OTA_READY) {
            return;
        }
        for (Map<String, String> setting : settings) {
            if (OTA_SETTING.equals(setting.get("type")) && "1".equals(setting.get("value"))) {
                car.ota.put("status", OTA_UPDATING);
                car.ota.put("pollsLeft", OTA_POLLS);
            }
        }
    }

    /** Its state was asked for: an installation moves on one step. Call with the garage held. */
    public static void statePolled(Garage.Car car) {
        if (car.ota == null || toInt(car.ota.get("status")) != OTA_UPDATING) {
            return;
        }
        int left = toInt(car.ota.get("pollsLeft")) - 1;
        car.ota.put("pollsLeft", left);
        if (left <= 0) {
            car.ota.put("status", OTA_DONE);
            car.ota.put("originVersion", car.ota.get("nowVersion"));
        }
    }

    private static int toInt(Object value) {
        return value instanceof Number ? ((Number) value).intValue() : value == null ? 0 : Integer.parseInt(value.toString());
    }
}

package com.syvato.toc.backend;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The backend stand-in's car binding: binding a car to a user (POST prod/api/user/bindVehicleToUser,
 * with or without the phone's location), the owner's real-name proof (realNameForUser), proving a
 * phone by SMS code (prod/api/user/sendVerifyCode, checkVerifyCode) and unbinding behind the
 * safety code (unbindVehicleToUser). A car has one owner ({@link Garage}). A user whose real name
 * is not proven yet gets 100028 and the car waits for them until realNameForUser proves it.
 */
public class BindingRoutes {

    public static final int BAD_USER = 100010;
    public static final int BAD_VIN = 100015;
    public static final int VEHICLE_TAKEN = 100018;
    public static final int ALREADY_YOURS = 100019;
    public static final int NOT_YOUR_CAR = 100020;
    public static final int WRONG_CONTROL_CODE = 100021;
    public static final int REAL_NAME_NEEDED = 100028;
    public static final int REAL_NAME_REFUSED = 100030;
    public static final int PHONE_NOT_PROVEN = 100031;

    private static final String VIN = "[A-HJ-NPR-Z0-9]{17}";
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";

    private final BackendStandIn standIn;
    /** The names proven for ID card numbers. */
    private final Map<String, String> namesByCard = new HashMap<>();
    /** The users whose real name is proven. */
    private final Set<String> provenUsers = new HashSet<>();
    /** Cars waiting for their user's real-name proof: VIN to user id. */
    private final Map<String, String> waiting = new HashMap<>();

    public BindingRoutes(BackendStandIn standIn) {
        this.standIn = standIn;
        standIn.routeForUser("POST", "prod/api/user/bindVehicleToUser", this::bind);
        standIn.routeForUser("POST", "prod/api/user/realNameForUser", this::realName);
        standIn.routeForUser("POST", "prod/api/user/unbindVehicleToUser", this::unbind);
    }

    private synchronized BackendStandIn.Answer bind(BackendStandIn.Call call, Accounts.User user) {
        if (!user.userid.equals(call.param("userid"))) {
            return BackendStandIn.fail(BAD_USER, "用户信息不一致");
        }
        String vin = call.param("vin") == null ? "" : call.param("vin").trim().toUpperCase(Locale.ROOT);
        if (!vin.matches(VIN)) {
            return BackendStandIn.fail(BAD_VIN, "车架号格式不正确，请输入17位车架号");
        }
        String owner = standIn.garage.ownerOf(vin);
        if (owner != null) {
            return owner.equals(user.userid) ? BackendStandIn.fail(ALREADY_YOURS, "该车辆已绑定在您的账号下")
                    : BackendStandIn.fail(VEHICLE_TAKEN, "车辆已被其他用户绑定");
        }
        if (!provenUsers.contains(user.userid)) {
            waiting.put(vin, user.userid);
            return BackendStandIn.fail(REAL_NAME_NEEDED, "绑定成功，请完成车主实名认证");
        }
        standIn.garage.add(user.userid, vin, user.phone);
        return BackendStandIn.ok("绑定成功", standIn.garage.carsOf(user.userid));
    }

    private synchronized BackendStandIn.Answer realName(BackendStandIn.Call call, Accounts.User user) {
        String name = call.param("realName") == null ? "" : call.param("realName").trim();
        String card = call.param("cardId") == null ? "" : call.param("cardId").trim().toUpperCase(Locale.ROOT);
        String phone = call.param("phone");
        if (name.isEmpty() || !isIdCard(card)) {
            return BackendStandIn.fail(REAL_NAME_REFUSED, "姓名或身份证号码无效");
        }
        if (namesByCard.containsKey(card) && !namesByCard.get(card).equals(name)) {
            return BackendStandIn.fail(REAL_NAME_REFUSED, "姓名与身份证号码不一致");
        }
        Set<String> phones = standIn.accounts.phonesProvenByUser.get(user.userid);
        if (phone == null || !phone.equals(user.phone) && (phones == null || !phones.contains(phone))) {
            return BackendStandIn.fail(PHONE_NOT_PROVEN, "手机号未验证");
        }
        namesByCard.put(card, name);
        provenUsers.add(user.userid);
        String vin = call.param("vin") == null ? "" : call.param("vin").trim().toUpperCase(Locale.ROOT);
        if (!user.userid.equals(waiting.get(vin))) {
            return BackendStandIn.ok("实名认证成功", standIn.garage.carsOf(user.userid));
        }
        waiting.remove(vin);
        if (standIn.garage.ownerOf(vin) != null) {
            return BackendStandIn.fail(VEHICLE_TAKEN, "实名认证成功，但车辆已被其他用户绑定");
        }
        standIn.garage.add(user.userid, vin, user.phone);
        return BackendStandIn.ok("实名认证成功，车辆已绑定", standIn.garage.carsOf(user.userid));
    }

    private synchronized BackendStandIn.Answer unbind(BackendStandIn.Call call, Accounts.User user) {
        String vin = String.valueOf(call.param("vin"));
        if (!user.userid.equals(standIn.garage.ownerOf(vin))) {
            return BackendStandIn.fail(NOT_YOUR_CAR, "您的账号下没有该车辆");
        }
        String code = standIn.garage.controlCode(user.userid);
        if (code == null || !code.equals(call.param("controlCode"))) {
            return BackendStandIn.fail(WRONG_CONTROL_CODE, "安全码错误");
        }
        standIn.garage.remove(user.userid, vin);
        return BackendStandIn.ok("解绑成功", standIn.garage.carsOf(user.userid));
    }

    /** An 18-character ID card number with its check character, or a 15-digit old one. */
    private static boolean isIdCard(String card) {
        if (card.matches("[1-9]\\d{14}")) {
            return true;
        }
        if (!card.matches("[1-9]\\d{16}[0-9X]")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (card.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        return ID_CHECK_CODES.charAt(sum % 11) == card.charAt(17);
    }
}

package com.syvato.toc.backend;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The backend stand-in's account endpoints beyond log-in itself: the SMS code under prod/api
 * (send and check), binding a WeChat account to a checked phone (user/registByWx, which logs the
 * user in), resetting a password with an SMS code, and the user's active car (from the
 * {@link Garage}).
 */
public class AccountRoutes {

    public static final int PHONE_NOT_CHECKED = 1007;
    public static final int UNKNOWN_ACCOUNT = 1008;
    public static final int BAD_PASSWORD = 1009;
    /** The phone is already linked to another WeChat account, or the WeChat account to another phone. */
    public static final int WX_BOUND_ELSEWHERE = 4000023;
    /** The user has no car (the app then logs in without one). */
    public static final int NO_VEHICLE = 100029;

    private final BackendStandIn standIn;
    /** Phones whose SMS code was checked, until when a WeChat account may be bound to them. */
    private final Map<String, Long> checkedPhones = new HashMap<>();

    AccountRoutes(BackendStandIn standIn) {
        this.standIn = standIn;
    }

    void register() {
        standIn.route("POST", "prod/api/user/sendVerifyCode", this::sendVerifyCode);
        standIn.route("POST", "prod/api/user/checkVerifyCode", this::checkVerifyCode);
        standIn.route("POST", "user/registByWx", this::registByWx);
        standIn.route("POST", "prod/api/user/resetPassword", this::resetPassword);
    }

    /** Sends a code by SMS; this endpoint answers with a text, unlike user/sendVerifyCode. */
    public BackendStandIn.Answer sendVerifyCode(BackendStandIn.Call call) {
        String phone = call.param("username");
        if (phone == null || !phone.matches("\\d{5,15}")) {
            return BackendStandIn.fail(Accounts.BAD_PHONE, "手机号码无效");
        }
        standIn.accounts.sendCodeTo(phone);
        return BackendStandIn.ok("", "验证码已发送至" + phone);
    }

    public synchronized BackendStandIn.Answer checkVerifyCode(BackendStandIn.Call call) {
        String phone = call.param("phone");
        if (!standIn.accounts.useVerifyCode(phone, call.param("verifyCode"))) {
            return BackendStandIn.fail(Accounts.WRONG_CODE, "wrong or expired verification code");
        }
        checkedPhones.put(phone, standIn.now() + Accounts.CODE_LIFETIME);
        Accounts.User user = call.user();
        if (user != null) {
            Set<String> phones = standIn.accounts.phonesProvenByUser.get(user.userid);
            if (phones == null) {
                standIn.accounts.phonesProvenByUser.put(user.userid, phones = new HashSet<>());
            }
            phones.add(phone);
        }
        return BackendStandIn.ok("verification code checked", phone);
    }

    public synchronized BackendStandIn.Answer registByWx(BackendStandIn.Call call) {
        String openId = call.param("wechatid");
        String phone = call.param("username");
        Long checkedUntil = phone == null ? null : checkedPhones.get(phone);
        if (openId == null || openId.isEmpty() || checkedUntil == null || checkedUntil <= standIn.now()) {
            return BackendStandIn.fail(PHONE_NOT_CHECKED, "phone number not verified");
        }
        Accounts.User linked = standIn.accounts.userOfOpenId(openId);
        Accounts.User existing = standIn.accounts.usersByPhone.get(phone);
        if ((linked != null && linked != existing) || (existing != null && existing.openId != null
                && !existing.openId.equals(openId))) {
            return BackendStandIn.fail(WX_BOUND_ELSEWHERE, "phone number or WeChat account already bound");
        }
        checkedPhones.remove(phone);
        Accounts.User user = standIn.accounts.userOfPhone(phone);
        user.openId = openId;
        if (user.nickname == null) {
            user.nickname = call.param("nickname");
        }
        if (user.headicon == null) {
            user.headicon = call.param("headicon");
        }
        return standIn.accounts.issueTokens(user);
    }

    public synchronized BackendStandIn.Answer resetPassword(BackendStandIn.Call call) {
        String phone = call.param("telephone");
        String password = call.param("newPassword");
        Accounts.User user = phone == null ? null : standIn.accounts.usersByPhone.get(phone);
        if (user == null) {
            return BackendStandIn.fail(UNKNOWN_ACCOUNT, "no account with this phone number");
        }
        if (password == null || password.length() < 8 || password.length() > 16) {
            return BackendStandIn.fail(BAD_PASSWORD, "password must have 8 to 16 characters");
        }
        if (!standIn.accounts.useVerifyCode(phone, call.param("verifyCode"))) {
            return BackendStandIn.fail(Accounts.WRONG_CODE, "wrong or expired verification code");
        }
        user.password = password;
        return BackendStandIn.ok("password reset", null);
    }
}

package com.syvato.toc.car.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.base.ResponseBean;
import app.common.JsonUtils;
import app.constants.AppConstants;
import app.http.api.HttpManager;

import com.google.gson.reflect.TypeToken;
import com.syvato.toc.backend.BackendStandIn;
import com.syvato.toc.backend.Garage;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.car.bean.RelativesAccountBean;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.tencent.mmkv.MMKV;

import vehicle.api.CarApi;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** A logged-in user with a bound car, as the car details screens start from. */
public final class CarInfoTestSupport {

    /**
     * One backend shared by every test in the package, so each test uses its own phone numbers and
     * VINs to keep users and cars apart.
     */
    static final BackendStandIn standIn = TestBackend.standIn();

    private CarInfoTestSupport() {
    }

    /** Logs the phone in through the backend (SMS code) and keeps the session in MMKV. */
    public static LoginReturnBean login(String phone) throws Exception {
        // The code has to be sent first, because the login below reads it back with
        // verifyCodeSentTo; close() releases the response body.
        HttpManager.getHttpService().sendUserVerifyCode(phone).blockingFirst().close();
        String json = HttpManager.getHttpService().loginByPassword(AppConstants.primaryKey, AppConstants.secondaryKey,
                "authorization_code", phone, standIn.accounts.verifyCodeSentTo(phone)).blockingFirst().string();
        LoginReturnBean login = JsonUtils.<ResponseBean<LoginReturnBean>>fromJsonType(json,
                new TypeToken<ResponseBean<LoginReturnBean>>() { }.getType()).getData();
        // Stored under the key the screens read the session from; without it they open logged out.
        MMKV.defaultMMKV().encode("LoginReturnBean", login);
        return login;
    }

    /** Binds a car to the user on the backend and as the app's active car; returns the app's copy. */
    public static CarInfo bindCar(LoginReturnBean login, String vin, boolean active) {
        Garage.Car car = new Garage.Car();
        car.vin = vin;
        // The VIN needs at least four characters or substring throws; "VIN0000000000010" gives
        // "Car 0010".
        car.nickname = "Car " + vin.substring(vin.length() - 4);
        car.plate_number = "A12345";
        car.vehicle_type = "E1";
        car.vehicle_color = "white";
        car.terminal = "3";
        standIn.garage.add(login.mUserInfo.mUserId, car);
        if (active) {
            standIn.garage.setDefault(login.mUserInfo.mUserId, vin);
        }
        // Built by passing the backend's car through JSON, so the app's copy has the same fields
        // the backend holds.
        CarInfo info = JsonUtils.fromJsonBean(BackendStandIn.GSON.toJson(car), CarInfo.class);
        // The entries below are written whether or not active is set; active changes only the
        // backend's default car.
        MMKV.defaultMMKV().encode(login.mUserInfo.mUserId + "ActVehicleInfo", info);
        MMKV.defaultMMKV().encode("extra_car_vin", vin);
        return info;
    }

    /** Registers a user (a first log-in) and returns the user's id. */
    static String register(String phone) throws Exception {
        // A first login creates the account, so registering is just logging in. Afterwards the
        // session belongs to this user.
        return login(phone).mUserInfo.mUserId;
    }

    /** The logged-in owner shares the car with a registered user, through the app's CarApi. */
    static ResponseBean<List<RelativesAccountBean>> addRelative(String ownerId, String userId, String vin, String name,
            String start, String end) {
        Map<String, Object> fields = new HashMap<>();
        fields.put("mainUserid", ownerId);
        fields.put("userid", userId);
        fields.put("name", name);
        fields.put("vin", vin);
        fields.put("startDayStr", start);
        fields.put("endDayStr", end);
        return HttpManager.createService(CarApi.class).addRelatives(fields).blockingFirst();
    }

    /** Runs the main looper until the condition holds (requests run on Rx's io threads). */
    static void await(String what, BooleanSupplier condition) throws InterruptedException {
        // Ten seconds of real time. Each round sleeps so the io threads can answer, then runs 20
        // ms of main-looper time to deliver the results.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Checked once more after the deadline, so a condition met on the last round still passes;
        // on a timeout, what names the failure.
        assertTrue(what, condition.getAsBoolean());
    }
}

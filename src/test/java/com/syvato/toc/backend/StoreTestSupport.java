package com.syvato.toc.backend;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.tencent.mmkv.MMKV;

import org.robolectric.RuntimeEnvironment;

/** Test support for the dealer and store screens: a logged-in user with a car, and the phone's fix. */
public class StoreTestSupport {
    /**
     * Shared by every call in the JVM, so each user in a run gets a different phone.
     */
    static int phones;

    /** Logs a new user in; with a car, it is bound at the stand-in and kept as the app's current car. */
    public static LoginReturnBean user(boolean withCar) throws Exception {
        // 1377, then five digits of microseconds mod 100000, then two of the counter mod 100; for
        // example 1377 + 04217 + 03 gives 13770421703.
        LoginReturnBean login = AppTestSupport.logIn("1377" + String.format("%05d%02d", (System.nanoTime() / 1000) % 100000, ++phones % 100));
        if (withCar) {
            String userId = login.mUserInfo.mUserId;
            TestBackend.standIn().garage.addCar(userId, new Garage.Car("LSVSTORE" + userId, "54", "小蓝"));
            CarInfo car = new CarInfo();
            car.vin = "LSVSTORE" + userId;
            // The key is prefixed with the user id, so this current car belongs only to this
            // login.
            MMKV.defaultMMKV().encode(userId + "ActVehicleInfo", car);
        }
        return login;
    }

    /** Grants location and sets the phone's GPS fix. */
    public static void phoneAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // Location and the GPS provider are both switched on before the fix is simulated.
        shadowOf(locations).setLocationEnabled(true);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
    }
}

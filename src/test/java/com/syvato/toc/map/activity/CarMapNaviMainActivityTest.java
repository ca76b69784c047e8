package com.syvato.toc.map.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.syvato.toc.backend.AppTestSupport;
import com.syvato.toc.backend.BackendStandIn;
import com.syvato.toc.backend.Garage;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The map's jobs against the backend stand-in, with the phone and the car in Beijing. */
@RunWith(RobolectricTestRunner.class)
public class CarMapNaviMainActivityTest {
    static int phones;

    final BackendStandIn standIn = TestBackend.standIn();
    ActivityController<CarMapNaviMainActivity> controller;
    CarMapNaviMainActivity map;
    Garage.Car myCar;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9811);
        fix.setLongitude(116.3476);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(fix);
        LoginReturnBean login = AppTestSupport.logIn("1371600" + String.format("%04d", ++phones));
        String userId = login.mUserInfo.mUserId;
        myCar = new Garage.Car("LSVMAP" + userId, "54", "小蓝");
        myCar.setPosition(39.903179, 116.397755);
        standIn.carRoutes.garage.addCar(userId, myCar);
        CarInfo info = new CarInfo();
        info.vin = myCar.vin;
        info.vehicleType = "54";
        MMKV.defaultMMKV().encode(userId + "ActVehicleInfo", info);
        MMKV.defaultMMKV().encode("extra_car_vehicle_type", "54");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    void open() throws Exception {
        controller = Robolectric.buildActivity(CarMapNaviMainActivity.class).setup();
        map = controller.get();
        AppTestSupport.until(() -> map.pendingFavorite != null);
    }

    /** Job 1: the car's position comes from its status and is named by reverse geocoding. */
    @Test
    public void findsTheCarFromItsStatus() throws Exception {
        open();
        assertEquals(39.903179, map.carLat, 1e-6);
        assertEquals("天安门广场", map.pendingTipText);
        assertEquals(map.carLatLng, map.routeOrigin);
    }
}

package com.syvato.toc.battery.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.fragment.app.Fragment;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.syvato.toc.MainActivity;
import com.syvato.toc.R;
import com.syvato.toc.backend.AppTestSupport;
import com.syvato.toc.backend.Garage;
import com.syvato.toc.backend.StationRoutes;
import com.syvato.toc.backend.StoreDirectory;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.car.fragment.CarFragment;
import com.syvato.toc.common.bean.LoginReturnBean;

import app.common.RateLimiter;
import app.common.ToastCompat;
import app.station.dialog.StationInfoDialog;
import app.ui.widget.CallDialog;
import app.ui.widget.ContactDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** The energy tab: battery-swap stations and dealer stores near the phone, their dialogs, navigation and calls. */
@RunWith(RobolectricTestRunner.class)
public class BatteryFragmentTest {
    /**
     * Counter that makes each login in this class use a new phone number; %04d pads it, so the
     * third login gets a number ending in 0003.
     */
    static int phones;
    MainActivity main;
    BatteryFragment energy;

    /** Logs a new user in (with a car parked elsewhere, or none), puts the phone at the point and opens the tab. */
    void openTabAt(double lat, double lng, boolean withCar) throws Exception {
        // The recorded call times are static, so without clearing them, times left by an earlier
        // test would carry into this one.
        RateLimiter.lastCallTimes.clear();
        LoginReturnBean login = AppTestSupport.logIn("1361818" + String.format(Locale.ROOT, "%04d", ++phones));
        if (withCar) {
            Garage.Car car = new Garage.Car("LBATT" + login.mUserInfo.mUserId, "54", "小蓝");
            // The car is 0.05 degrees north and east of the phone (23.1562, 113.3745 for the first
            // test), so a tap at the phone's point does not land on the car's marker.
            car.setPosition(lat + 0.05, lng + 0.05);
            TestBackend.standIn().garage.addCar(login.mUserInfo.mUserId, car);
        }
        Context app = RuntimeEnvironment.getApplication();
        // Permission and the simulated fix are set before setup(), because building the activity
        // runs its whole start-up at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(fix);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CarFragment car = (CarFragment) main.fragments.get(0);
        if (withCar) {
            // The car-less case skips this wait. With a car, the wait ensures the car's data has
            // reached the first tab before the energy tab is shown.
            AppTestSupport.until(() -> car.carInfo != null);
        }
        for (Fragment fragment : main.fragments) {
            // Keeps the last BatteryFragment found. Each test gets a new instance, so energy
            // starts as null, and it stays null if no fragment matches, which makes the next line
            // fail.
            energy = fragment instanceof BatteryFragment ? (BatteryFragment) fragment : energy;
        }
        // Passing false switches pages without the smooth scroll, so the change takes effect at
        // once.
        main.viewPager.setCurrentItem(main.fragments.indexOf(energy), false);
        // lastLocation holds the simulated fix once the tab has received it. tapMapCentre taps at
        // this point later.
        AppTestSupport.until(() -> energy.lastLocation != null);
    }

    /** Taps the map where the phone is (once the car's status has moved the camera to the car). */
    void tapMapCentre() throws Exception {
        // The car's status moves the camera to the car. A tap made before the vehicle marker
        // exists could be undone by that later camera move.
        AppTestSupport.until(() -> energy.vehicleMarker != null);
        tapMapAt(energy.lastLocation);
    }

    /** Moves the map's camera to the point and taps the map there. */
    void tapMapAt(LatLng point) throws Exception {
        energy.aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(point, 15f));
        // animateCamera is asynchronous, so the loop idles until the camera's target latitude
        // exactly equals the requested one.
        AppTestSupport.until(() -> energy.aMap.getCameraPosition().target.latitude == point.latitude);
        // Uses the map view's centre once it is laid out, otherwise half the screen from the
        // display metrics; for example, a 1080-pixel-wide screen gives x = 540.
        float x = energy.mapView.getWidth() > 0 ? energy.mapView.getWidth() / 2f : energy.getResources().getDisplayMetrics().widthPixels / 2f;
        float y = energy.mapView.getHeight() > 0 ? energy.mapView.getHeight() / 2f : energy.getResources().getDisplayMetrics().heightPixels / 2f;
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, so the event reads as a release at the centre
        // with no movement.
        energy.mapView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The tab's dialog of that tag, once it shows. */
    Fragment shown(String tag) throws Exception {
        // The tag alone is not enough: callers call findViewById on getView() right away, and a
        // dialog that is added but not yet created still has a null view.
        AppTestSupport.until(() -> energy.getChildFragmentManager().findFragmentByTag(tag) != null
                && energy.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        return energy.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** Job 3: stations near the phone as markers; a tap shows one, "go" navigates there; then a store to call. */
    @Test
    public void findsStationsAndDealersNearby() throws Exception {
        StationRoutes stations = TestBackend.standIn().stations;
        // The first site is exactly at the phone's point, so tapMapCentre hits it. The second site
        // is a little to the south-west.
        stations.addSite(new StationRoutes.Site("GZ01", "广州塔换电站", "阅江西路222号", "2", 23.1062, 113.3245));
        stations.addSite(new StationRoutes.Site("GZ02", "客村换电站", "新港中路", "1", 23.0960, 113.3180));
        // The store is placed at the same point as the first site, so the second tapMapCentre,
        // made in store mode, lands on it.
        TestBackend.standIn().stores.directory.add(StoreDirectory.DEALER, "海珠门店", "440000", "440100", "广州市", "海珠区阅江西路",
                "020-88886666", 23.1062, 113.3245);
        openTabAt(23.1062, 113.3245, true);
        AppTestSupport.until(() -> energy.batterySites.size() == 2);
        assertEquals(2, energy.batteryOverlay.markers.size());

        tapMapCentre();
        StationInfoDialog info = (StationInfoDialog) shown("StationInfoDialog");
        // The tap at the phone's point opens the dialog for the first site, and its footer must
        // read as asserted.
        assertEquals("空闲", info.footer);
        info.getView().findViewById(R.id.ivGo).performClick();
        Intent navigation = shadowOf(main).getNextStartedActivity();
        // The go button starts the navigation screen with the site's latitude and name as extras.
        assertEquals("com.syvato.toc.map.activity.CarMapNaviMainActivity", navigation.getComponent().getClassName());
        assertEquals(23.1062, navigation.getDoubleExtra("mLat", 0), 1e-9);
        assertEquals("广州塔换电站", navigation.getStringExtra("mName"));

        // tv_store switches the tab to store mode. The list is expected to hold four stores, with
        // the one added here first.
        energy.tv_store.performClick();
        AppTestSupport.until(() -> energy.dealerStores.size() == 4 && "海珠门店".equals(energy.dealerStores.get(0).getDealerName()));
        tapMapCentre();
        CallDialog call = (CallDialog) shown("CallDialog");
        call.getView().findViewById(R.id.tv_call).performClick();
        // The call dialog's button starts an activity whose data is the store's tel: URI, built
        // from the phone number given to the directory.
        assertEquals("tel:020-88886666", shadowOf(main).getNextStartedActivity().getData().toString());
    }

    /** Tapping the car's own marker, in the station mode and then in the store mode, opens no dialog. */
    @Test
    public void tappingTheCarMarkerOpensNoDialog() throws Exception {
        openTabAt(23.1062, 113.3245, true);
        AppTestSupport.until(() -> energy.vehicleMarker != null);
        // The tap is aimed at the car marker's own position rather than at the phone's point.
        tapMapAt(energy.vehicleMarker.getPosition());
        shadowOf(Looper.getMainLooper()).idle();
        // Idling lets any dialog transaction run, so an empty child fragment list means nothing
        // opened.
        assertTrue(energy.getChildFragmentManager().getFragments().isEmpty());

        energy.tv_store.performClick();
        // The test waits for stores to load so that the second tap is made with the store markers
        // in place.
        AppTestSupport.until(() -> !energy.dealerStores.isEmpty());
        tapMapAt(energy.vehicleMarker.getPosition());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(energy.getChildFragmentManager().getFragments().isEmpty());
    }

    /** No station in range: searching the area says so; without a car the search offers binding one by scan. */
    @Test
    public void noStationInRangeAndNoCarOffersScan() throws Exception {
        openTabAt(30.5, 100.5, false);
        energy.tv_current_area.performClick();
        AppTestSupport.until(() -> "附近暂无换电站".equals(ToastCompat.currentText));
        // The area search reports the no-station toast and adds no sites.
        assertEquals(0, energy.batterySites.size());

        energy.tv_battery_search.performClick();
        // Without a car, the search opens ContactDialog. Its contact button leads to ScanActivity
        // for binding a car.
        ContactDialog bind = (ContactDialog) shown("ContactDialog");
        bind.getView().findViewById(R.id.tv_contact).performClick();
        assertEquals("com.syvato.toc.car.activity.ScanActivity", shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}

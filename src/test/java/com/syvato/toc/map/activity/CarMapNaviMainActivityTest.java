/*
 * Tests CarMapNaviMainActivity and the screens it leads to, with location permission granted and a
 * GPS fix simulated for the phone. setUp logs in a new user, clears the favourites database and
 * CarSettingRepository so nothing carries over between users, registers a car with a set position
 * in the backend's garage, and records it in MMKV as the user's vehicle. open() starts the map
 * with an intent and waits until pendingFavorite is set, which every test uses as the sign that
 * loading finished. Tests then drive the views and read the activity's fields, the car's received
 * commands, started activities and services, and the search history kept in CarFavoriteReturnDB.
 */
package com.syvato.toc.map.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.syvato.toc.backend.AppTestSupport;
import com.syvato.toc.backend.BackendStandIn;
import com.syvato.toc.backend.Garage;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.MainActivity;
import com.syvato.toc.car.fragment.CarFragment;
import com.syvato.toc.common.bean.NavigationBleBean;
import com.syvato.toc.common.utils.db.CarFavoriteReturnDB;
import com.syvato.toc.map.service.CarFavoriteService;
import com.syvato.toc.map.service.NaviForegroundService;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;

import app.car.favorite.CarFavoriteReturnBean;
import app.car.favorite.CarSettingRepository;
import app.http.api.HttpManager;

import app.common.ToastCompat;

/** The map's jobs against the backend stand-in, with the phone and the car in Beijing. */
@RunWith(RobolectricTestRunner.class)
public class CarMapNaviMainActivityTest {
    /**
     * Static, so it keeps counting across tests in the same JVM and each setUp logs in with a new
     * phone number.
     */
    static int phones;

    /**
     * The same backend object that the app's requests reach, so a test can seed it and check what
     * the app sent.
     */
    final BackendStandIn standIn = TestBackend.standIn();
    ActivityController<CarMapNaviMainActivity> controller;
    CarMapNaviMainActivity map;
    Garage.Car myCar;
    String userId;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without these permissions and an enabled provider the map would not get the phone's
        // position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9811);
        fix.setLongitude(116.3476);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(fix);
        // The counter is padded to four digits, so the first test logs in as "13716000001".
        LoginReturnBean login = AppTestSupport.logIn("1371600" + String.format("%04d", ++phones));
        userId = login.mUserInfo.mUserId;
        // The database and repository are static singletons bound to the previous test's user, so
        // they are closed and cleared before this user's data is loaded.
        if (CarFavoriteReturnDB.instance != null) {
            CarFavoriteReturnDB.instance.close();
            CarFavoriteReturnDB.instance = null;
        }
        CarSettingRepository.instance = null;
        CarSettingRepository.cachedItems = new ArrayList<>();
        // The VIN includes the user id, keeping each test's car distinct in the shared garage.
        myCar = new Garage.Car("LSVMAP" + userId, "54", "小蓝");
        myCar.setPosition(39.903179, 116.397755);
        standIn.carRoutes.garage.addCar(userId, myCar);
        CarInfo info = new CarInfo();
        info.vin = myCar.vin;
        info.vehicleType = "54";
        // The active vehicle info is stored under a key that includes the user id, with vehicle
        // type "54"; the BLE test overwrites the type with "53".
        MMKV.defaultMMKV().encode(userId + "ActVehicleInfo", info);
        MMKV.defaultMMKV().encode("extra_car_vehicle_type", "54");
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Sticky events outlive the activity, so they are removed before the next test.
        EventBus.getDefault().removeAllStickyEvents();
    }

    void open() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), CarMapNaviMainActivity.class));
    }

    void open(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(CarMapNaviMainActivity.class, intent).setup();
        map = controller.get();
        // The activity sets pendingFavorite asynchronously, so open returns only once it is set.
        AppTestSupport.until(() -> map.pendingFavorite != null);
    }

    /** Job 1: the car's position comes from its status and is named by reverse geocoding. */
    @Test
    public void findsTheCarFromItsStatus() throws Exception {
        open();
        assertEquals(39.903179, map.carLat, 1e-6);
        // The position comes from the car's status and the place name from reverse geocoding that
        // position.
        assertEquals("天安门广场", map.pendingTipText);
        // Routes start from the car's position when no other origin is given.
        assertEquals(map.carLatLng, map.routeOrigin);
    }

    /** A place handed over by the stores or the recommendations (extra_jump_to 3). */
    Intent to(String name, double lat, double lon) {
        // Every place built here has the same address, "中关村大街"; only name and coordinates vary.
        return new Intent(RuntimeEnvironment.getApplication(), CarMapNaviMainActivity.class).putExtra("extra_jump_to", 3)
                .putExtra("mLat", lat).putExtra("mLon", lon).putExtra("mName", name).putExtra("mAddress", "中关村大街");
    }

    /** Jobs 2 and 3: three routes from the car, the second one picked, the destination sent to the car. */
    @Test
    public void plansThreeRoutesAndSendsTheDestinationToTheCar() throws Exception {
        open(to("中关村广场", 39.983061, 116.316344));
        // The route panel is created once planning finishes, so both its existence and its
        // visibility are awaited.
        AppTestSupport.until(() -> map.routeSelectView != null && map.routeSelectView.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, map.routeSelectView.mRouteThird.getVisibility());
        assertEquals("天安门广场", map.routeSelectView.mTvLocationCurrent.getText().toString());
        map.routeSelectView.mConstraintRouteSecond.performClick();
        // Clicking the second route's panel sets mSelectedRoute to 2 and marks its time label
        // selected.
        assertEquals(2, map.routeSelectView.mSelectedRoute);
        assertTrue(map.routeSelectView.mTvRouteSecondTime.isSelected());

        map.routeSelectView.mTvSendCar.performClick();
        // Sending is asynchronous; the last command the car received is the one checked.
        AppTestSupport.until(() -> !myCar.commands.isEmpty() && map.loadingDialog != null);
        Garage.Command sent = myCar.commands.get(myCar.commands.size() - 1);
        assertEquals(9, sent.mid);
        // The params string is passed as the failure message, so a failing check shows what was
        // sent.
        assertTrue(sent.params, sent.params.contains("39.983061") && sent.params.contains("中关村广场"));
        // The toast text is read from ToastCompat.currentText, not from Robolectric's toast
        // shadow.
        AppTestSupport.until(() -> "已发送到车辆".equals(ToastCompat.currentText));
    }

    /** A destination without roads to it (outside China) gives no route and says why. */
    @Test
    public void routeThatCannotBePlannedIsReported() throws Exception {
        open(to("埃菲尔铁塔", 48.8584, 2.2945));
        AppTestSupport.until(() -> map.routeErrorText != null);
        // On failure no route panel is created, and the error code from planning is shown in the
        // toast.
        assertNull(map.routeSelectView);
        assertEquals("路线规划失败，错误码：11", ToastCompat.currentText);
    }

    /**
     * Collects every NavigationBleBean posted on the default EventBus; the list is synchronized
     * because events may be posted from other threads.
     */
    public static class NaviEvents {
        final List<NavigationBleBean> sent = Collections.synchronizedList(new ArrayList<>());

        @Subscribe
        public void on(NavigationBleBean event) {
            sent.add(event);
        }
    }

    /** Job 4: turn-by-turn guidance, its foreground service and the steps sent over BLE; then leaving it. */
    @Test
    public void navigatesAndSendsTheGuidanceToTheCarOverBle() throws Exception {
        // A different vehicle type plus a MAC and a key are stored so the guidance screen takes
        // its BLE path.
        MMKV.defaultMMKV().encode("extra_car_vehicle_type", "53");
        MMKV.defaultMMKV().encode("extra_car_mac", "C8:47:8C:00:12:34");
        MMKV.defaultMMKV().encode("extra_car_bt_key", "2B7E151628AED2A6ABF7158809CF4F3C");
        open(to("中关村广场", 39.983061, 116.316344));
        AppTestSupport.until(() -> map.routeSelectView != null && map.routeSelectView.getVisibility() == View.VISIBLE);
        map.routeSelectView.mTvNaviCar.performClick();
        // Tapping navigate starts CarMapDesNaviActivity; its intent is used to build that activity
        // below.
        Intent navi = shadowOf(map).getNextStartedActivity();
        assertEquals(CarMapDesNaviActivity.class.getName(), navi.getComponent().getClassName());

        NaviEvents events = new NaviEvents();
        // Registered before the guidance activity is built, so the request it posts on creation is
        // captured as the first event.
        EventBus.getDefault().register(events);
        ActivityController<CarMapDesNaviActivity> guidance = Robolectric.buildActivity(CarMapDesNaviActivity.class, navi).setup();
        try {
            CarMapDesNaviActivity desNavi = guidance.get();
            assertTrue(events.sent.get(0).isRequest());
            // A response with status 10 is posted as if the car had replied, and one second of
            // main-looper time lets delayed work run.
            NavigationBleBean connected = new NavigationBleBean(NavigationBleBean.TYPE_RESPONSE);
            connected.setStatus(10);
            EventBus.getDefault().post(connected);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            // Guidance is sent to the car as execute commands; one with control id 11 must appear.
            AppTestSupport.until(() -> events.sent.stream().anyMatch(e -> e.isExecuteCmd() && e.getControlId() == 11));
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices().stream()
                    .anyMatch(i -> NaviForegroundService.class.getName().equals(i.getComponent().getClassName())));

            // Back during guidance asks for confirmation first; only the confirm button finishes
            // the activity.
            desNavi.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertTrue(desNavi.tipDialog.isDialogShowing());
            desNavi.tipDialog.mBtnTipConfirm.performClick();
            assertTrue(desNavi.isFinishing());
        } finally {
            EventBus.getDefault().unregister(events);
            guidance.pause().stop().destroy();
        }
    }

    /** Job 5: the home tab's map entry opens the map once location is allowed. */
    @Test
    public void homeTabOpensTheMap() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            // The car tab is the first fragment of MainActivity.
            CarFragment car = (CarFragment) main.get().fragments.get(0);
            AppTestSupport.until(() -> car.mainView != null);
            car.mainView.findViewById(com.syvato.toc.R.id.tv_map_entry).performClick();
            // peek leaves the intent in place, so getNextStartedActivity below still returns it.
            AppTestSupport.until(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
            assertEquals(CarMapNaviMainActivity.class.getName(),
                    shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        } finally {
            main.pause().stop().destroy();
        }
    }

    /** The car's location (extra_jump_to 2): the route from the phone to the car, then guidance to it. */
    @Test
    public void showsTheCarWithTheWayToIt() throws Exception {
        open(new Intent(RuntimeEnvironment.getApplication(), CarMapNaviMainActivity.class).putExtra("extra_jump_to", 2));
        AppTestSupport.until(() -> map.locationView != null && map.locationView.mTvCarLocationDistance.getText().length() > 0);
        // With extra_jump_to 2 the map enters mode 5 and shows the car's location panel with the
        // distance to it.
        assertEquals(5, map.mode);
        assertTrue(map.locationView.mTvCarLocationCar.getText().toString().startsWith("天安门广场"));
        map.locationView.mIvCarLocationNavi.performClick();
        assertEquals(CarMapDesNaviActivity.class.getName(), shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    List<CarFavoriteReturnBean> history() throws Exception {
        // The query runs on a separate thread, and get() blocks until its result is back.
        return Executors.newSingleThreadExecutor().submit(() -> CarFavoriteReturnDB
                .getCarFavoriteReturnDatabase(RuntimeEnvironment.getApplication()).getFavoriteReturnDao().findByUser(userId)).get();
    }

    /**
     * Types the keyword and taps the search icon, as a user would.
     */
    void search(String keyword) {
        map.mEtCarDestination.setText(keyword);
        map.mIvDestinationSearch.performClick();
    }

    /** Job 1: input tips for a keyword, one picked as the destination (and kept in the search history). */
    @Test
    public void destinationIsPickedFromTheInputTips() throws Exception {
        open();
        search("中关村");
        // Input tips replace the contents of historyList, so its first entry is the first tip.
        AppTestSupport.until(() -> !map.historyList.isEmpty());
        assertEquals("中关村广场", map.historyList.get(0).addrName);
        FavoritePlacesTest.row(map.mRcvView, 0).performClick();
        AppTestSupport.until(() -> map.mode == 2);
        assertEquals("中关村广场", map.endName);
        assertEquals("中关村广场", map.desView.name);
        // Status 0 on the picked place means it is not one of the user's favourites.
        assertEquals(0, map.selectedFavorite.status);
        // Picking a tip starts CarFavoriteService to store the place in the search history.
        Intent saving = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(CarFavoriteService.class.getName(), saving.getComponent().getClassName());
    }

    @Test
    public void searchWithoutMatchSaysSo() throws Exception {
        open();
        search("不存在的地方");
        AppTestSupport.until(() -> "没有搜索结果".equals(ToastCompat.currentText));
        assertTrue(map.historyList.isEmpty());
        assertTrue(!map.isInputTipsRunning);
    }

    /** A searched place that is a favourite shows as one, and is kept in the history by CarFavoriteService. */
    @Test
    public void searchedPlaceIsKnownAsFavouriteAndKeptInTheHistory() throws Exception {
        // The place is saved as a favourite at the backend before the map opens, and the response
        // is closed once read.
        HttpManager.createApiService().addAddrCollect(userId, "其他", "中关村广场", "", 39.983061, 116.316344, 1, "APP").blockingFirst().close();
        open();
        // Favourites are loaded into the repository's cache after opening; searching before that
        // would not find the place among them.
        AppTestSupport.until(() -> !CarSettingRepository.cachedItems.isEmpty());
        search("中关村");
        AppTestSupport.until(() -> !map.historyList.isEmpty());
        FavoritePlacesTest.row(map.mRcvView, 0).performClick();
        AppTestSupport.until(() -> map.mode == 2);
        assertEquals(1, map.desView.type);
        assertEquals(standIn.favorites.addressesOf(userId).get(0).id, map.selectedFavorite.id);

        Intent saving = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Robolectric records the started service without running it, so the test builds it and
        // hands it the intent itself.
        Robolectric.buildService(CarFavoriteService.class, saving).create().get().onHandleIntent(saving);
        AppTestSupport.until(() -> history().size() == 1);
        // Going back leaves destination mode; touching the field then asks for the stored history.
        map.handleBackByMode();
        map.mEtCarDestination.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // the list still holds the search's tips until the history comes, which shows the clear button
        AppTestSupport.until(() -> map.mTvHistoryClear.getVisibility() == View.VISIBLE);
        assertEquals(1, map.historyList.size());
        assertEquals("中关村广场", map.historyList.get(0).addrName);
    }

    @Test
    public void clearingTheHistoryEmptiesIt() throws Exception {
        CarFavoriteReturnBean old = new CarFavoriteReturnBean();
        old.userId = userId;
        old.addrName = "西湖风景名胜区";
        // A history row is stored before the map opens, so touching the field shows exactly one
        // entry.
        Executors.newSingleThreadExecutor().submit(() -> CarFavoriteReturnDB
                .getCarFavoriteReturnDatabase(RuntimeEnvironment.getApplication()).getFavoriteReturnDao().insert(old)).get();
        open();
        map.mEtCarDestination.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        AppTestSupport.until(() -> map.historyList.size() == 1);
        map.mTvHistoryClear.performClick();
        // Clearing asks for confirmation; after confirm the list and clear button go at once, and
        // the database follows asynchronously.
        map.confirmDialog.mBtnTipConfirm.performClick();
        assertTrue(map.historyList.isEmpty());
        assertEquals(View.GONE, map.mTvHistoryClear.getVisibility());
        AppTestSupport.until(() -> history().isEmpty());
    }
}

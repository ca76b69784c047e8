/*
 * Exercises the car home tab inside MainActivity under Robolectric. That covers status display,
 * remote control behind a safety code, the Bluetooth key, the car list and default car, to-dos,
 * SOS, OTA and scan, and the logged-out state. loggedInWithCar logs a fresh user in over HTTP to
 * standIn's URL, stores the login in MMKV and gives the user a car and a control code. openTab or
 * openTabWithStatus then starts the main screen. The local await alternates sleeping with idling
 * the main looper, so both backend replies and posted UI work can move forward. setUp resets
 * static flags and tearDown destroys the screen, drops sticky EventBus events and removes the
 * cached salt, because these would otherwise outlive a test.
 */
package com.syvato.toc.car.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.syvato.toc.MainActivity;
import com.syvato.toc.backend.BackendStandIn;
import com.syvato.toc.backend.CarRoutes;
import com.syvato.toc.backend.Garage;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.car.activity.CarInfoDetailsActivity;
import com.syvato.toc.bluetooth.service.BleService;
import com.syvato.toc.common.bean.BleStatusBean;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.bean.StartBleBean;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.common.CommonUtils;
import app.common.RateLimiter;
import app.common.ToastCompat;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/** The car home tab's jobs through MainActivity's first tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CarFragmentTest {
    /**
     * A counter mixed into each phone number, so two users made close together differ.
     */
    static int phones = 0;

    final BackendStandIn standIn = TestBackend.standIn();
    /**
     * The garage behind the car routes, where the cars' status, commands and trips live for these
     * tests.
     */
    final Garage garage = standIn.carRoutes.garage;
    Application app;
    ActivityController<MainActivity> controller;
    CarFragment car;
    String userId;
    Garage.Car myCar;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Location, camera and storage permissions are granted for every test, so no flow here
        // meets a denied permission.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        // isVehicleTypeChanged is static, so it is reset for each test.
        CarFragment.isVehicleTypeChanged = false;
        ToastCompat.currentText = null;
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        // Sticky events left behind would otherwise reach the next test's tab.
        EventBus.getDefault().removeAllStickyEvents();
        // Removing the salt makes openTabWithStatus in the next test wait for a fresh fetch rather
        // than seeing this one.
        MMKV.defaultMMKV().remove("extra_user_salt");
    }

    /** Logs a new user in with an SMS code (as the log-in screens do) and binds them a car. */
    void loggedInWithCar() throws Exception {
        // 139, plus six digits from the microsecond clock, plus two from the counter, gives 11
        // digits.
        String phone = "139" + String.format(Locale.ROOT, "%06d%02d", (System.nanoTime() / 1000) % 1000000, ++phones % 100);
        OkHttpClient http = new OkHttpClient();
        // Sending the code first makes standIn record it, and verifyCodeSentTo reads it back for
        // use as the password.
        post(http, "user/sendVerifyCode", "username", phone);
        String body = post(http, "oauth/token", "client_id", "app", "client_secret", "secret",
                "grant_type", "authorization_code", "username", phone, "password", standIn.accounts.verifyCodeSentTo(phone));
        // The token reply wraps the login in its data member. That member is parsed with Gson and
        // stored in MMKV under LoginReturnBean.
        LoginReturnBean login = new Gson().fromJson(JsonParser.parseString(body).getAsJsonObject().get("data"), LoginReturnBean.class);
        MMKV.defaultMMKV().encode("LoginReturnBean", login);
        userId = login.mUserInfo.mUserId;
        myCar = new Garage.Car("LSVCAR" + userId, "54", "小蓝");
        // Cushion heat is switched on so the seat heating function used later is available on this
        // car.
        myCar.haveCushionHeat = true;
        garage.addCar(userId, myCar);
        // 246810 is the code typeCode must enter for commands to go out.
        standIn.carRoutes.setControlCode(userId, "246810");
    }

    /**
     * Posts a form to standIn's URL and returns the reply body as a string. fields alternate name
     * and value, so their count must be even.
     */
    String post(OkHttpClient http, String path, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        return http.newCall(new Request.Builder().url(standIn.url() + path).post(form.build()).build()).execute().body().string();
    }

    /** Starts the app's main screen; its first tab is the car tab. */
    void openTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // fragments.get(0) is the car tab.
        car = (CarFragment) controller.get().fragments.get(0);
    }

    void openTabWithStatus() {
        openTab();
        // the tab learns the user's safety code (its salt) from the backend as it loads the car
        await(() -> car.vehicleStatus != null && !car.functionList.isEmpty() && MMKV.defaultMMKV().containsKey("extra_user_salt"));
    }

    /**
     * Polls about every 20 ms for up to 10 seconds and fails with timed out after that. Idling the
     * main looper between polls lets posted UI work run.
     */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    View function(int id) {
        // Function cells are tagged with their FUNCTION_ id and found by that tag, which gives
        // null while the cell is not shown.
        return car.functionGrid.findViewWithTag(id);
    }

    void typeCode(String code) {
        await(() -> car.safetyCodeDialog.isDialogShowing());
        // the code entry takes the focus shortly after showing
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Each digit goes to the password layout as a key-down. KEYCODE_0 plus the digit picks the
        // key, so '6' becomes KEYCODE_0 + 6. Only the digits 0 to 9 map to a digit key.
        for (char c : code.toCharArray()) {
            car.safetyCodeDialog.mPasswordLayout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + (c - '0')));
        }
    }

    /** Job 1: battery, lock state, the car's position as an address, this month's rides; again on return. */
    @Test
    public void showsTheCarsStatusAndRefreshesOnReturn() throws Exception {
        loggedInWithCar();
        // The address and zone texts are expected to come from these coordinates once the tab
        // resolves them.
        myCar.setPosition(23.106213, 113.324520);
        // The trip is dated the first day of the current month (yyyyMM plus 01), so this month's
        // summary is one ride of 12.5 km.
        myCar.trips.add(new Garage.Trip(new SimpleDateFormat("yyyyMM", Locale.ROOT).format(new Date()) + "01", 12.5, 40));
        openTabWithStatus();
        assertEquals("小蓝", car.carNameText.getText().toString());
        assertEquals("电量 80%", car.batteryText.getText().toString());
        assertEquals("已锁车", car.lockStatusText.getText().toString());
        await(() -> car.locationAddressText.getText().toString().equals("广州塔"));
        assertEquals("广东省海珠区", car.locationZoneText.getText().toString());
        await(() -> car.travelText.getText().length() > 0);
        assertEquals("本月骑行 12.5 km，共 1 次", car.travelText.getText().toString());

        myCar.setBattery(55);
        // Pausing and resuming makes the tab reload the status, so the new 55% shows.
        controller.pause().resume();
        await(() -> car.batteryText.getText().toString().equals("电量 55%"));
    }

    /** Job 2: unlock behind the safety code, then a seat heating level with the code already checked. */
    @Test
    public void controlsTheCarBehindTheSafetyCode() throws Exception {
        loggedInWithCar();
        openTabWithStatus();
        // Unlock asks for the safety code before anything is sent.
        function(CarFragment.FUNCTION_UNLOCK).performClick();
        typeCode("246810");
        await(() -> !car.isBusy && car.lockStatusText.getText().toString().equals("已解锁"));
        // Status 6005 goes from 1 to 0 on unlock, and the first recorded command has mid 1.
        assertEquals("0", myCar.status.get("6005"));
        assertEquals(1, myCar.commands.get(0).mid);
        assertEquals("解锁成功，请按下启动键启动车辆", ToastCompat.currentText);

        // More features shows the rest of the grid, seat heating included.
        car.moreFeaturesButton.performClick();
        function(CarFragment.FUNCTION_SEAT_HEATING).findViewById(com.syvato.toc.R.id.tv_note_open2).performClick();
        // The cell's tv_note_open2 choice sets status 6007 to 2.
        await(() -> "2".equals(myCar.status.get("6007")) && !car.isBusy);
        // Once a code has been checked, later controls go out without asking for it again.
        assertFalse("no second code asked", car.safetyCodeDialog.isDialogShowing());
        await(() -> function(CarFragment.FUNCTION_SEAT_HEATING) != null
                && function(CarFragment.FUNCTION_SEAT_HEATING).findViewById(com.syvato.toc.R.id.tv_note_open2).isSelected());
    }

    /** A wrong safety code is refused by the backend and no command goes out. */
    @Test
    public void wrongSafetyCodeSendsNoCommand() throws Exception {
        loggedInWithCar();
        openTabWithStatus();
        function(CarFragment.FUNCTION_LOCK).performClick();
        // Locking a car that is already locked is refused with a toast before any code is asked
        // for.
        assertEquals("车辆当前已是已锁车状态", ToastCompat.currentText);
        function(CarFragment.FUNCTION_FIND).performClick();
        typeCode("111111");
        // The backend refuses the code, and the safety_code_checked flag in MMKV stays false.
        await(() -> "安全码错误".equals(ToastCompat.currentText));
        assertTrue(myCar.commands.isEmpty());
        assertFalse(car.isBusy);
        assertFalse(MMKV.defaultMMKV().decodeBool("safety_code_checked", false));
    }

    /** A user with no safety code at the backend: a control offers to set one instead of asking for it. */
    @Test
    public void controlWithoutASafetyCodeOffersToSetOne() throws Exception {
        loggedInWithCar();
        // A null control code leaves the user without one at the backend, so a control shows a tip
        // dialog instead of the code entry.
        standIn.carRoutes.setControlCode(userId, null);
        openTabWithStatus();
        function(CarFragment.FUNCTION_FIND).performClick();
        assertFalse(car.safetyCodeDialog.isDialogShowing());
        ShadowDialog.getLatestDialog().findViewById(com.syvato.toc.R.id.btn_tip_confirm).performClick();
        assertEquals(com.syvato.toc.car.activity.CarSettingCodeSafetyActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(myCar.commands.isEmpty());
    }

    /** A car whose SIM's owner is not proven shows the real-name prompt, which opens the real-name page for the SIM. */
    @Test
    public void unprovenSimBringsTheRealNamePrompt() throws Exception {
        loggedInWithCar();
        // The car is given an ICCID built from the user id, and the tab is expected to raise the
        // real-name tip once it loads.
        myCar.iccid = "89860" + userId;
        openTabWithStatus();
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // RateLimiter keeps its last call times statically. Clearing them keeps the confirm click
        // from being held back by an earlier call.
        RateLimiter.lastCallTimes.clear();
        ShadowDialog.getLatestDialog().findViewById(com.syvato.toc.R.id.btn_tip_confirm).performClick();
        await(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent web = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(com.syvato.toc.common.activity.WebActivity.class.getName(), web.getComponent().getClassName());
        // The web page parameter ends with the SIM's iccid as a query.
        assertTrue(web.getStringExtra("intent_params").endsWith("?iccid=" + myCar.iccid));
    }

    /** A refused command (the car is offline) frees the grid, keeps the state and says why. */
    @Test
    public void failedControlAnswerFreesTheGrid() throws Exception {
        loggedInWithCar();
        // With the car offline, the backend refuses the command after the code has been accepted.
        myCar.online = false;
        openTabWithStatus();
        function(CarFragment.FUNCTION_UNLOCK).performClick();
        typeCode("246810");
        await(() -> "车辆不在线，请稍后重试".equals(ToastCompat.currentText));
        assertFalse(car.isBusy);
        // No countdown subscription is left behind.
        assertNull(car.countdownDisposable);
        assertEquals("已锁车", car.lockStatusText.getText().toString());
        // The lock status stays 1 both on the screen and in the car's status.
        assertEquals("1", myCar.status.get("6005"));
    }

    /** Job 3: the Bluetooth icon asks for the car's key to be checked and connected; a connected key lights it. */
    @Test
    public void bluetoothIconConnectsTheKey() throws Exception {
        loggedInWithCar();
        // With a Bluetooth MAC and key on the car and the adapter enabled, loading the tab starts
        // BleService.
        myCar.bt_mac = "C8:47:8C:00:12:34";
        myCar.bt_key = "2B7E151628AED2A6ABF7158809CF4F3C";
        BluetoothAdapter.getDefaultAdapter().enable();
        openTabWithStatus();
        assertEquals(BleService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Sticky events from loading are dropped, so the event read next comes from the click.
        EventBus.getDefault().removeAllStickyEvents();

        car.bluetoothIcon.performClick();
        // The click posts a sticky StartBleBean asking for a checked start against the car's MAC,
        // and flags the connection as manual.
        StartBleBean start = EventBus.getDefault().getStickyEvent(StartBleBean.class);
        assertNotNull(start);
        assertTrue(start.isCheckBleStart());
        assertEquals(myCar.bt_mac, start.getBleMac());
        assertTrue(car.isManualConnect);

        // An auth-success status event lights the icon, sets isBleConnected and shows its text as
        // a toast, all before the next line runs.
        CommonUtils.postEvent(new BleStatusBean("已连接", BleStatusBean.STATUS_BLE_AUTH_SUCCESS));
        assertTrue(car.bluetoothIcon.isSelected());
        assertTrue(car.isBleConnected);
        assertEquals("已连接", ToastCompat.currentText);
    }

    /** Job 4: the car list from the car name, and a request to make another car the default one. */
    @Test
    public void listsTheCarsAndSetsTheDefaultOne() throws Exception {
        loggedInWithCar();
        Garage.Car second = garage.addCar(userId, new Garage.Car("LSVSECOND" + userId, "54", "小红"));
        // Traffic is recorded on standIn's current day, so the car's details screen shows 12.50.
        standIn.carInfo.recordTraffic(myCar.vin, new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(standIn.now())), 12.5);
        openTabWithStatus();
        car.carNameText.performClick();
        await(() -> car.carSelectDialog != null && car.carSelectDialog.isShowing());
        RecyclerView list = car.carSelectDialog.findViewById(com.syvato.toc.R.id.rv_car_list);
        assertEquals(2, list.getAdapter().getItemCount());
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        // Clearing the limiter keeps the row click from being held back by an earlier call.
        RateLimiter.lastCallTimes.clear();
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The details activity is built from the intent that the row click started.
        CarInfoDetailsActivity details = Robolectric.buildActivity(CarInfoDetailsActivity.class,
                shadowOf(controller.get()).getNextStartedActivity()).setup().get();
        assertEquals("12.50", details.mTvFlowNum.getText().toString());
        car.carSelectDialog.dismiss();

        // Adds a default-car to-do for the second car, and getTodoInfo fetches it without a
        // reload.
        standIn.carRoutes.addTodo(userId, CarRoutes.TODO_DEFAULT_CAR, "设置默认车辆", "是否将小红设为默认车辆？", second.vin, 0);
        car.getTodoInfo();
        await(() -> car.todoDialogs.size() == 1);
        // Confirming makes the second car the default at the backend and in MMKV's extra_car_vin,
        // and the tab switches to its name.
        car.todoDialogs.values().iterator().next().mBtnTipConfirm.performClick();
        await(() -> "小红".equals(car.carNameText.getText().toString()));
        assertEquals(second.vin, garage.defaultCar(userId).vin);
        assertEquals(second.vin, MMKV.defaultMMKV().decodeString("extra_car_vin"));
    }

    /** Job 5: to-dos come up as dialogs; taking note of one or ignoring one closes it at the backend. */
    @Test
    public void handlesTheUsersToDos() throws Exception {
        loggedInWithCar();
        CarRoutes.Todo notice = standIn.carRoutes.addTodo(userId, "3", "保养提醒", "车辆已行驶1000公里，请及时保养", myCar.vin, 0);
        CarRoutes.Todo request = standIn.carRoutes.addTodo(userId, CarRoutes.TODO_DEFAULT_CAR, "设置默认车辆", "是否设为默认车辆？", myCar.vin, 0);
        openTabWithStatus();
        await(() -> car.todoDialogs.size() == 2);
        TextView content = car.todoDialogs.get(notice.id).mTvTipContent;
        assertEquals("车辆已行驶1000公里，请及时保养", content.getText().toString());

        car.todoDialogs.get(notice.id).mBtnTipConfirm.performClick();
        await(() -> CarRoutes.TODO_DONE.equals(notice.status));
        car.todoDialogs.get(request.id).mBtnTipCancel.performClick();
        await(() -> CarRoutes.TODO_DONE.equals(request.status));
        assertEquals(request.id, car.todoId);
        assertFalse(car.todoDialogs.get(request.id).isDialogShowing());
    }

    /** Job 6: an SOS alarm counts down and is cancelled from its dialog. */
    @Test
    public void cancelsAnSosAlarmWithinItsCountdown() throws Exception {
        loggedInWithCar();
        // Raises an SOS for the car with 60 passed as its countdown.
        CarRoutes.Todo sos = standIn.carRoutes.raiseSos(userId, myCar.vin, 60);
        openTabWithStatus();
        // While counting down, the confirm button's text carries the cancel prefix followed by the
        // remaining count.
        await(() -> car.sosTipDialog != null && car.sosTipDialog.mBtnTipConfirm.getText().toString().startsWith("取消报警("));
        car.sosTipDialog.mBtnTipConfirm.performClick();
        await(() -> "SOS报警已取消".equals(ToastCompat.currentText));
        assertEquals(CarRoutes.TODO_DONE, sos.status);
        // Cancelling disposes the countdown subscription and closes the dialog.
        assertTrue(car.sosDisposable.isDisposed());
        assertFalse(car.sosTipDialog.isDialogShowing());
    }

    /** Job 7: the OTA banner (closed from its icon) and the scan entry that opens the scanner. */
    @Test
    public void otaBannerAndScanFromTheTab() throws Exception {
        loggedInWithCar();
        Map<String, Object> ota = new HashMap<>();
        // An OTA status of 3 with a version makes the banner show.
        ota.put("status", 3);
        ota.put("nowVersion", "V1.2.0");
        myCar.ota = ota;
        openTabWithStatus();
        await(() -> car.otaLayout.getVisibility() == View.VISIBLE);
        car.otaLayout.performClick();
        assertEquals(com.syvato.toc.car.activity.CarSettingUpgradeActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        // The banner is made visible again, so the GONE that follows comes from the close icon.
        car.otaLayout.setVisibility(View.VISIBLE);
        car.otaCloseIcon.performClick();
        assertEquals(View.GONE, car.otaLayout.getVisibility());

        car.scanIcon.performClick();
        // The scanner may start after the click returns, so the test waits for it.
        await(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent scan = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals("com.syvato.toc.car.activity.ScanActivity", scan.getComponent().getClassName());
    }

    /** Job 7: logged out, the tab offers to log in again, which clears the session and opens log-in. */
    @Test
    public void loggedOutTabOffersRelogin() {
        // Without loggedInWithCar, the tab has no car info and shows the log-in tip.
        openTab();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(car.carInfo);
        assertEquals("登录后可查看车辆状态和远程控车", car.bindingTipText.getText().toString());
        car.bindingButton.performClick();
        // The log-in screen is read from the application's shadow, where its start is recorded.
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals("com.syvato.toc.activity.LoginOrRegisterActivity", login.getComponent().getClassName());
    }
}

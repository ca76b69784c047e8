/*
 * Runs BleService under Robolectric against a StandInCar that answers through the Bluetooth
 * shadows. carInRange builds the car from a hex key and registers a scan result for a fixed MAC.
 * Through a GATT connection interceptor, it also hands the shadow GATT to the car, which wraps the
 * service's callback. connect then posts a sticky StartBleBean to begin a session. Outcomes are
 * read from service.state, from the status and command-result events the Recorder collects on the
 * default EventBus, and from the car's own record of requests, executed commands, lock state and
 * navigation frames.
 */
package com.syvato.toc.bluetooth.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.syvato.toc.backend.Garage;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.carstandin.StandInCar;
import com.syvato.toc.common.bean.BleForegroundBean;
import com.syvato.toc.common.bean.BleStatusBean;
import com.syvato.toc.common.bean.CmdResultBean;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.bean.LogoutBean;
import com.syvato.toc.common.bean.NavigationBleBean;
import com.syvato.toc.common.bean.StartBleBean;
import com.syvato.toc.common.bean.VehicleControlBean;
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
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.CommonUtils;

/** The BLE jobs against the stand-in car, through Robolectric's Bluetooth shadows. */
@RunWith(RobolectricTestRunner.class)
public class BleServiceTest {
    /**
     * MAC is used both for the scan result and for the connection notice. KEY is always the key
     * passed to the service; the car gets the same key except in wrongKeyFailsAuthentication.
     */
    static final String MAC = "C8:47:8C:00:12:34";
    static final String KEY = "2B7E151628AED2A6ABF7158809CF4F3C";

    public static class Recorder {
        /**
         * The list is synchronized because events are added on whichever thread posts them, while
         * the test thread reads them.
         */
        public final List<Object> events = Collections.synchronizedList(new ArrayList<>());
        @Subscribe public void on(BleStatusBean e) { events.add(e); }
        @Subscribe public void on(CmdResultBean e) { events.add(e); }

        boolean status(int code) {
            // Collections.synchronizedList requires its lock to be held while streaming over it,
            // so a concurrent add cannot disturb the iteration.
            synchronized (events) {
                return events.stream().anyMatch(e -> e instanceof BleStatusBean && ((BleStatusBean) e).getStatus() == code);
            }
        }

        /**
         * Returns the first result for that control id, or null. await keeps polling while the
         * result is null.
         */
        CmdResultBean result(int controlId) {
            synchronized (events) {
                return (CmdResultBean) events.stream().filter(e -> e instanceof CmdResultBean
                        && ((CmdResultBean) e).getControlId() == controlId).findFirst().orElse(null);
            }
        }
    }

    /**
     * One Recorder per test instance. It is registered in setUp and unregistered in tearDown, so
     * it never sees another test's events.
     */
    final Recorder recorder = new Recorder();
    Application app;
    StandInCar car;
    BluetoothGatt gatt;
    ServiceController<BleService> controller;
    BleService service;
    BleRemoteService remote;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // A blank LoginReturnBean is stored under the same key AppTestSupport uses for the login.
        MMKV.defaultMMKV().encode("LoginReturnBean", new LoginReturnBean());
        EventBus.getDefault().register(recorder);
        // BleService binds its watchdog BleRemoteService over the AIDL interface
        remote = Robolectric.buildService(BleRemoteService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BleRemoteService.class), remote.onBind(null));
        // The controller is kept so that tearDown can destroy the service.
        controller = Robolectric.buildService(BleService.class).create();
        service = controller.get();
    }

    @After
    public void tearDown() {
        // The sticky StartBleBean is removed, so a service built by the next test does not start a
        // session from it. close_to_unlock is reset because MMKV keeps it across tests.
        controller.destroy();
        EventBus.getDefault().unregister(recorder);
        EventBus.getDefault().removeAllStickyEvents();
        MMKV.defaultMMKV().encode("close_to_unlock", false);
    }

    /** Puts the car in range: it advertises its MAC and answers the GATT connection. */
    void carInRange(String carKey) {
        // Each pair of hex digits becomes one byte: "7F" gives 127, while "80" parses to 128 and
        // is cast to -128. With an odd-length string, the last digit is dropped.
        byte[] key = new byte[carKey.length() / 2];
        for (int i = 0; i < key.length; i++) {
            key[i] = (byte) Integer.parseInt(carKey.substring(2 * i, 2 * i + 2), 16);
        }
        car = new StandInCar(key);
        BluetoothAdapter adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        // The adapter is enabled before the scan result is added, so the service's scan finds a
        // powered adapter.
        adapter.enable();
        BluetoothDevice device = ShadowBluetoothDevice.newInstance(MAC);
        // The interceptor runs on each GATT connection. It keeps the latest gatt, so a reconnect
        // replaces it. It then exposes the car's service, allows notification on its notify
        // characteristic, and puts the car's wrapper in front of the service's callback before
        // reporting the connection.
        shadowOf(device).setGattConnectionInterceptor(g -> {
            gatt = g;
            ShadowBluetoothGatt shadow = shadowOf(g);
            shadow.addDiscoverableService(car.service);
            shadow.allowCharacteristicNotification(car.notifyChar);
            shadow.setGattCallback(car.connect(g, shadow.getGattCallback()));
            shadow.notifyConnection(MAC);
        });
        // The device is advertised with an RSSI of -60 and no scan record.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(device, null, -60, 0));
    }

    void connect(String carKey) {
        carInRange(carKey);
        // Posted as a sticky event, so the service still receives it even if it subscribes after
        // the post.
        CommonUtils.postStickyEvent(new StartBleBean(MAC, KEY));
    }

    /**
     * Runs up to 1000 rounds of 50 ms of looper time plus 10 ms of real sleep, which is about 50 s
     * of simulated time and at least 10 s of wall time. The final assert fails if the condition
     * never held.
     */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void sessionAuthenticatesShowsItsNotificationReconnectsAndStopsOnLogout() {
        connect(KEY);
        assertEquals(BleService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        // Connecting is expected to start BleService, reach state 10 and report status 20.
        await(() -> service.state == 10 && recorder.status(20));

        CommonUtils.postEvent(new BleForegroundBean(true));
        assertNotNull(shadowOf(service).getLastForegroundNotification());

        // Clearing the events ensures that statuses 12 and 20 below come from the reconnect and
        // not from the first session.
        recorder.events.clear();
        BluetoothGatt first = gatt;
        shadowOf(first).notifyDisconnection(MAC);
        // gatt != first shows the interceptor ran again, so a new connection was made after the
        // disconnection.
        await(() -> recorder.status(12) && gatt != first && service.state == 10 && recorder.status(20));

        CommonUtils.postEvent(new LogoutBean());
        // A logout event must make the service stop itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void unlockCommandRunsTheChallengeAndReportsSuccess() {
        connect(KEY);
        car.backend = TestBackend.standIn();
        // The backend and VIN are set after connect but before the command, so the car can report
        // its status change to the garage.
        car.vin = car.backend.garage.addCar("ble-owner", new Garage.Car("LSVBLE" + System.nanoTime(), null, null)).vin;
        await(() -> service.state == 10);
        CommonUtils.postEvent(new VehicleControlBean(1));
        await(() -> recorder.result(1) != null);
        assertEquals(1, recorder.result(1).getExecuteResult());
        assertFalse(car.locked);
        // After the unlock, the garage's status map holds "0" under key 6005 for this car.
        assertEquals("0", car.backend.garage.car(car.vin).status.get("6005"));
    }

    @Test
    public void answerWithBadCrcIsRefusedAndTheCommandResentAfterTheTimeout() {
        connect(KEY);
        await(() -> service.state == 10);
        // Only the next answer is corrupted, so the resend after the timeout is answered normally.
        car.corruptNextAnswer = true;
        CommonUtils.postEvent(new VehicleControlBean(2));
        await(() -> recorder.result(2) != null);
        assertEquals(1, recorder.result(2).getExecuteResult());
        // Two requests reached the car, and command 2 appears exactly once in its executed list.
        assertEquals(2, car.requests.size());
        assertEquals(Collections.singletonList(2), car.executed);
    }

    @Test
    public void wrongKeyFailsAuthentication() {
        // The car gets a key different from the KEY handed to the service.
        connect("000102030405060708090A0B0C0D0E0F");
        await(() -> recorder.status(23));
        assertEquals(11, service.state);
        // The test expects status 23 and state 11, and status 20 never appears.
        assertFalse(recorder.status(20));
    }

    @Test
    public void closeToUnlockUnlocksNearAndLocksAway() {
        // Set before connect, so the setting is already on when the session starts.
        MMKV.defaultMMKV().encode("close_to_unlock", true);
        connect(KEY);
        await(() -> service.state == 10);
        shadowOf(gatt).setRssi(-50);
        // An RSSI of -50 must lead to command 13 and an unlocked car. A later RSSI of -95 must
        // lead to command 14 and a locked car.
        await(() -> car.executed.contains(13) && !car.locked);
        shadowOf(gatt).setRssi(-95);
        await(() -> car.executed.contains(14) && car.locked);

        CommonUtils.postEvent(new LogoutBean());
        // After logout, the watchdog service has its stopDefend flag set.
        assertTrue(remote.stopDefend);
    }

    @Test
    public void navigationGuidanceReachesTheCarDisplay() {
        connect(KEY);
        await(() -> service.state == 10);
        // A progress step with values 1 and 50 must reach the car as the frame {100, 1, 50}, and
        // the navigation queue must end in fast mode.
        NavigationBleBean step = new NavigationBleBean(NavigationBleBean.TYPE_EXECUTE);
        step.setControlId(NavigationBleBean.NAVIGATION_PROGRESS);
        step.setCmdValue1((byte) 1);
        step.setCmdValue2(50);
        CommonUtils.postEvent(step);
        await(() -> !car.navigation.isEmpty() && service.navQueue.fastMode);
        assertTrue(java.util.Arrays.equals(new int[]{100, 1, 50}, car.navigation.get(0)));
    }
}

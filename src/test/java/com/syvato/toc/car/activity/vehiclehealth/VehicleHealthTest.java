/*
 * Covers the vehicle health and tyre pressure screens under Robolectric. That includes opening
 * health from the home tab or a notification, checks with and without faults, the kept last
 * result, and binding a tyre sensor ID. setUp logs in a fresh user and puts a car with seeded
 * status values into standIn's garage. It also writes that car and its vehicle type into MMKV
 * under the keys the screens are given. Activities opened through open are driven to destroy by
 * tearDown. Waits use AppTestSupport.until because status loads and checks finish asynchronously.
 */
package com.syvato.toc.car.activity.vehiclehealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.syvato.toc.MainActivity;
import com.syvato.toc.R;
import com.syvato.toc.backend.AppTestSupport;
import com.syvato.toc.backend.BackendStandIn;
import com.syvato.toc.backend.Garage;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.broadcaster.NotificationReceiver;
import com.syvato.toc.car.activity.DetectionDetailsActivity;
import com.syvato.toc.car.fragment.CarFragment;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.bean.MessageBean;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import app.common.ToastCompat;

/** The vehicle health and tyre pressure jobs, logged in with a bound car, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VehicleHealthTest {
    /**
     * A counter mixed into each phone number, so users created within the same clock window still
     * differ.
     */
    static int phones = 0;

    final BackendStandIn standIn = TestBackend.standIn();
    /**
     * Every controller created through open, or added by hand, so tearDown can destroy each one.
     */
    final List<ActivityController<?>> controllers = new ArrayList<>();
    String userId;
    Garage.Car myCar;

    @Before
    public void setUp() throws Exception {
        // 137, plus six digits from the microsecond clock, plus two from the counter, gives 11
        // digits. For example, clock digits 123456 with counter 3 give 13712345603.
        String phone = "137" + String.format("%06d%02d", (System.nanoTime() / 1000) % 1000000, ++phones % 100);
        LoginReturnBean login = AppTestSupport.logIn(phone);
        userId = login.mUserInfo.mUserId;
        // The vin is built from the user id, so each test's car is its own in the garage.
        myCar = new Garage.Car("LSVHEALTH" + userId, "00", "小绿");
        // Status 10051 holds both battery charges as a JSON string, and the health screen is
        // expected to show 80 and 60 from it.
        myCar.status.put("10051", "{\"mainBatterySoc\":\"80\",\"deputyBatterySoc\":\"60\"}");
        // Status 10058 holds the two battery temperatures, 25 and 27.
        myCar.status.put("10058", "{\"mainBatEnviTemp\":\"25\",\"deputyBatEnviTemp\":\"27\"}");
        // Status 10026 is a bare value, and the test expects it shown as 36km.
        myCar.status.put("10026", "36.6");
        standIn.garage.addCar(userId, myCar);
        CarInfo info = new CarInfo();
        info.vin = myCar.vin;
        // The active car is written under the user id followed by ActVehicleInfo, with only its
        // vin set.
        MMKV.defaultMMKV().encode(userId + "ActVehicleInfo", info);
        MMKV.defaultMMKV().encode("extra_car_vehicle_type", "00");
        // Removing any kept last result keeps an earlier test's check from showing.
        MMKV.defaultMMKV().removeValueForKey("vehicle_health_detection_last_result");
        // ToastCompat.currentText is static, so it is cleared before each test's toast assertions.
        ToastCompat.currentText = null;
    }

    @After
    public void tearDown() {
        // lets ButterKnife's debounced clicks enable again
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Each controller is driven through pause, stop and destroy, so no activity outlives the
        // test.
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    <T extends Activity> T open(Class<T> type, Intent intent) {
        // setup takes the activity through create, start and resume and makes it visible.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /**
     * Takes the next started intent and fails unless it targets expected. The intent is returned
     * so the caller can open that screen with it.
     */
    Intent next(Activity from, Class<?> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Job 1: the home tab's battery opens the health screen: charge, temperature, range, a check with no issue, kept in MMKV. */
    @Test
    public void homeTabOpensHealthWithACheckWithoutIssues() throws Exception {
        MainActivity main = open(MainActivity.class, null);
        // The main screen's first fragment is the car tab.
        CarFragment car = (CarFragment) main.fragments.get(0);
        // The battery text is only clicked after the tab has loaded its vehicle status.
        AppTestSupport.until(() -> car.vehicleStatus != null);
        car.batteryText.performClick();
        VehicleHealthActivity health = open(VehicleHealthActivity.class, next(main, VehicleHealthActivity.class));
        // Progress 80 comes from mainBatterySoc, and a non-empty problem text marks the check as
        // finished.
        AppTestSupport.until(() -> health.mSbBatterySurplus.getProgress() == 80 && health.mTvFindProblems.getText().length() > 0);
        assertEquals("60%", health.mTvBatteryTwoSurplus.getText().toString());
        assertEquals("25℃", health.mTvBatteryTemperature.getText().toString());
        // The 36.6 from status 10026 is shown as 36km.
        assertEquals("36km", health.mTvBatteryRange.getText().toString());
        assertEquals("未发现问题", health.mTvFindProblems.getText().toString());
        assertEquals("车况优秀", health.mTvCarCondition.getText().toString());
        assertEquals(5, health.mLlCarConditionLevel.getChildCount());
        // The kept result is a string set in MMKV whose first entry contains the car's vin.
        assertTrue(MMKV.defaultMMKV().decodeStringSet("vehicle_health_detection_last_result", null).iterator().next().contains(myCar.vin));
    }

    /** A decimal battery temperature, with no second battery's one, shows whole on the temperature bar. */
    @Test
    public void decimalBatteryTemperatureIsShownWhole() throws Exception {
        // Replaces setUp's value before opening: 25.5, with no deputyBatEnviTemp key at all.
        myCar.status.put("10058", "{\"mainBatEnviTemp\":\"25.5\"}");
        VehicleHealthActivity health = open(VehicleHealthActivity.class, null);
        AppTestSupport.until(() -> health.mSbBatterySurplus.getProgress() == 80);
        // 25.5 ends up as progress 25 and the text 25℃.
        assertEquals(25, health.mSbBatteryTemperature.getProgress());
        assertEquals("25℃", health.mTvBatteryTemperature.getText().toString());
    }

    /** A tapped push of jumpType 3 (a fault) for the user's car opens the health screen over the main one. */
    @Test
    public void tappedFaultNotificationOpensHealth() throws Exception {
        MessageBean message = new MessageBean();
        // The message carries jumpType 3 and the user's vin, and reaches the receiver as the
        // intent_data extra.
        message.jumpType = 3;
        message.vin = myCar.vin;
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        new NotificationReceiver().onReceive(app, new Intent().putExtra("intent_data", message));
        // The receiver starts the screen from the application context, so the intent is read from
        // the application's shadow.
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(VehicleHealthActivity.class.getName(), page.getComponent().getClassName());
        VehicleHealthActivity health = open(VehicleHealthActivity.class, page);
        AppTestSupport.until(() -> health.mTvFindProblems.getText().toString().equals("未发现问题"));
    }

    /** A failed check (car offline, nothing kept) shows no result; recheck is gone; the check runs again on return. */
    @Test
    public void failedCheckIsRetriedOnReturn() throws Exception {
        myCar.online = false;
        // The controller is kept here so the same activity can be cycled through stop and start
        // later. It is still added to controllers for tearDown.
        ActivityController<VehicleHealthActivity> controller = Robolectric.buildActivity(VehicleHealthActivity.class).setup();
        controllers.add(controller);
        VehicleHealthActivity health = controller.get();
        AppTestSupport.until(() -> health.mTvFindProblems.getText().toString().equals("暂无检测结果"));
        // With no result to show, tapping the problems row only shows a toast.
        health.mFindProblemsLayout.performClick();
        assertEquals("该功能已下线", ToastCompat.currentText);

        myCar.online = true;
        // Pause, stop, start and resume mimic leaving and coming back. On return the check runs
        // again and, with the car back online, finds no problem.
        controller.pause().stop().start().resume();
        AppTestSupport.until(() -> health.mTvFindProblems.getText().toString().equals("未发现问题"));
    }

    /** Job 2: a check with faults (low charge and a held fault), its result list, and a service store from it. */
    @Test
    public void checkWithFaultsShowsTheListAndLeadsToAStore() throws Exception {
        // Charge drops to 12 here, and with the added fault the check is expected to report two
        // problems.
        myCar.status.put("10051", "{\"mainBatterySoc\":\"12\",\"deputyBatterySoc\":\"60\"}");
        standIn.health.addFault(myCar.vin, 2, "L2001", 4, "左转向灯", "灯泡损坏");
        VehicleHealthActivity health = open(VehicleHealthActivity.class, null);
        AppTestSupport.until(() -> health.mTvFindProblems.getText().toString().equals("发现2个问题"));
        assertEquals("存在故障", health.mTvCarCondition.getText().toString());
        health.mFindProblemsLayout.performClick();
        Intent intent = next(health, VehicleHealthTestResultActivity.class);
        // false marks the result screen as opened from a fresh check. The default of true makes a
        // missing extra fail this assertion.
        assertFalse(intent.getBooleanExtra("vehicle_health_detection_last_result_intent", true));

        VehicleHealthTestResultActivity result = open(VehicleHealthTestResultActivity.class, intent);
        AppTestSupport.until(() -> result.mFaultListArea.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, result.mNoIssueView.getVisibility());
        // getOriginAdapter returns the wrapped adapter, whose count includes the header and footer
        // rows.
        RecyclerView.Adapter<?> adapter = result.mSwipeRcv.getOriginAdapter();
        assertEquals(4, adapter.getItemCount()); // header, two faults, footer
        result.mHealthResultButtonBackup.performClick();
        Intent store = shadowOf(result).getNextStartedActivity();
        assertEquals("com.syvato.toc.community.activity.StoreListActivity", store.getComponent().getClassName());
        // The store list is started with serverType 1.
        assertEquals(1, store.getIntExtra("serverType", 0));
    }

    /** Job 3: the kept last result, opened offline, and one fault's details. */
    @Test
    public void keptResultOpensADetectionsDetails() throws Exception {
        standIn.health.addFault(myCar.vin, 0, "S1002", 3, "胎压传感器", "信号丢失");
        VehicleHealthActivity health = open(VehicleHealthActivity.class, null);
        AppTestSupport.until(() -> health.mTvFindProblems.getText().toString().equals("发现1个问题"));
        // The car goes offline after the check, so the result screen has only the kept result to
        // show.
        myCar.online = false;
        // true asks the result screen for the kept last result.
        Intent intent = new Intent().putExtra("vehicle_health_detection_last_result_intent", true);
        VehicleHealthTestResultActivity result = open(VehicleHealthTestResultActivity.class, intent);
        AppTestSupport.until(() -> result.mFaultListArea.getVisibility() == View.VISIBLE);
        RecyclerView list = result.mSwipeRcv;
        // Robolectric does not lay out views by itself. Measuring and laying out at 1080 by 1920
        // creates the rows, so child 1, the first row after the header, can be clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(1).performClick();

        // The details screen shows the fault's description and warning and a condition level text.
        DetectionDetailsActivity details = open(DetectionDetailsActivity.class, next(result, DetectionDetailsActivity.class));
        assertEquals("胎压传感器", ((android.widget.TextView) details.findViewById(R.id.detection_details_desc)).getText().toString());
        assertEquals("信号丢失", ((android.widget.TextView) details.findViewById(R.id.detection_details_warning)).getText().toString());
        assertEquals("车况较差", ((android.widget.TextView) details.findViewById(R.id.detection_details_level)).getText().toString());
    }

    /** Job 4: both wheels' pressures, then one wheel, and the unknown one leads to binding. */
    @Test
    public void tyrePressuresOfBothWheelsAndOne() {
        // The back wheel's default_value is shown as the no-reading text, and its single-wheel
        // page offers binding instead.
        Intent intent = new Intent().putExtra("front_tire_pressure", "2.4").putExtra("back_tire_pressure", "default_value");
        TirePressureActivity both = open(TirePressureActivity.class, intent);
        assertEquals("2.4bar", both.mFrontTirePressureValue.getText().toString());
        // A front reading of 2.4 hides the front tip.
        assertEquals(View.GONE, both.mFrontTirePressureTip.getVisibility());
        assertEquals("未获取", both.mBackTirePressureValue.getText().toString());
        both.findViewById(R.id.front_tire_pressure).performClick();
        SingleTirePressureActivity front = open(SingleTirePressureActivity.class, next(both, SingleTirePressureActivity.class));
        assertEquals("2.4bar", front.mTirePressureValue.getText().toString());
        assertEquals("前轮胎压", front.mTirePressureName.getText().toString());

        both.findViewById(R.id.back_tire_pressure).performClick();
        SingleTirePressureActivity back = open(SingleTirePressureActivity.class, next(both, SingleTirePressureActivity.class));
        assertEquals(View.VISIBLE, back.mTirePressureNoDataView.getVisibility());
        back.mTirePressureBind.performClick();
        // Binding from the back wheel's page carries jump type 1.
        assertEquals(1, next(back, TirePressureBindActivity.class).getIntExtra("tire_pressure_jump_type", 0));
    }

    /** Job 5: a sensor ID scanned (the torch on) and bound to the front wheel; a short ID is refused. */
    @Test
    public void scannedSensorIdIsBoundToTheFrontWheel() throws Exception {
        // The bind screen is opened with jump type 0, unlike the 1 sent from the back wheel's
        // page.
        TirePressureBindActivity bind = open(TirePressureBindActivity.class, new Intent().putExtra("tire_pressure_jump_type", 0));
        // AB12 is four characters, short of eight, so the screen only shows a toast.
        bind.mBindTireID.setText("AB12");
        bind.mVerityButton.performClick();
        assertEquals("请输入8位传感器ID", ToastCompat.currentText);
        // Idling the main looper lets the debounced clicks enable again before the scan button is
        // pressed.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        bind.findViewById(R.id.btn_bind_car_scan).performClick();
        Intent scanIntent = next(bind, BindScanActivity.class);
        BindScanActivity scan = open(BindScanActivity.class, scanIntent);
        // The torch button toggles its selected state.
        scan.mIvScanFlash.performClick();
        assertTrue(scan.mIvScanFlash.isSelected());
        // showToCamera feeds the code to the scanner. The bind screen is expected to end up with
        // its last segment, 4C5D6E7F, and the scan screen finishes.
        RemoteView.showToCamera("TPMS-00001-4C5D6E7F", HmsScanBase.QRCODE_SCAN_TYPE);
        AppTestSupport.until(scan::isFinishing);
        // The scan screen's result is handed to the bind screen directly, through its shadow.
        shadowOf(bind).receiveResult(scanIntent, Activity.RESULT_OK, shadowOf(scan).getResultIntent());
        assertEquals("4C5D6E7F", bind.mBindTireID.getText().toString());

        bind.mVerityButton.performClick();
        AppTestSupport.until(() -> bind.tipDialog != null && bind.tipDialog.isDialogShowing());
        // The bind command writes the ID into the car's status under 6082, and a tip dialog then
        // reports it.
        assertEquals("4C5D6E7F", myCar.status.get("6082"));
        assertEquals("绑定指令已下发", bind.tipDialog.mTvTipTitleCommon.getText().toString());
    }
}

/*
 * Runs the car-settings screens (home, shortcut picker, second-level lists and their dialogs)
 * under Robolectric against the test backend. Before each test the settings database and
 * CarSettingDataManager singletons are cleared. A new phone is logged in, a control code and a car
 * are set for that user, and the session, active car, VIN and salt are written to MMKV. Tests then
 * click rows and type the safety code into SafetyCodeDialog. They check the requests the backend
 * recorded, read through calls, along with the car's status map and the shortcut rows in the
 * settings database, which offMain reads off the main thread.
 */
package com.syvato.toc.car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ResponseBean;
import app.car.favorite.CarSetting;
import app.car.favorite.CarSettingDataManager;
import app.common.JsonUtils;
import app.constants.AppConstants;
import app.http.api.HttpManager;

import com.google.gson.reflect.TypeToken;
import com.syvato.toc.R;
import com.syvato.toc.backend.Accounts;
import com.syvato.toc.backend.BackendStandIn;
import com.syvato.toc.backend.Garage;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.car.dialog.CarSettingLampGreetDialog;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.dialog.SafetyCodeDialog;
import com.syvato.toc.common.utils.db.CarSettingCommonDB;
import com.syvato.toc.common.widget.ColorPicker;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** The car-settings jobs through the real screens, logged in with a bound car, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CarSettingScreensTest {
    /**
     * Control code set on the backend for the user: typing it into a safety code dialog lets a
     * command through, and the wrong-code test shows other codes are refused.
     */
    static final String CODE = "135790";

    BackendStandIn standIn;
    Accounts.User user;
    Garage.Car car;

    @Before
    public void logInWithABoundCar() throws Exception {
        // Drops singletons left by an earlier test, so this test's screens build them again for
        // the current Robolectric application.
        if (CarSettingCommonDB.instance != null) {
            CarSettingCommonDB.instance.close();
            CarSettingCommonDB.instance = null;
        }
        CarSettingDataManager.instance = null;
        standIn = TestBackend.standIn();
        // "139" plus eight digits from nanoTime mod 10^8: nanoTime 123456789012 gives 13956789012,
        // so each test normally registers a user of its own.
        String phone = String.format("139%08d", System.nanoTime() % 100000000);
        HttpManager.getHttpService().sendUserVerifyCode(phone).blockingFirst().close();
        String json = HttpManager.getHttpService().loginByPassword(AppConstants.primaryKey, AppConstants.secondaryKey,
                "authorization_code", phone, standIn.accounts.verifyCodeSentTo(phone)).blockingFirst().string();
        LoginReturnBean login = JsonUtils.<ResponseBean<LoginReturnBean>>fromJsonType(json,
                new TypeToken<ResponseBean<LoginReturnBean>>() { }.getType()).getData();
        user = standIn.accounts.usersByPhone.get(phone);
        standIn.garage.setControlCode(user.userid, CODE);
        // The VIN embeds the phone, which lets calls() filter the shared request log down to this
        // test's car.
        car = standIn.garage.addCar(user.userid, new Garage.Car("LSV" + phone + "0000", null, null));
        // Only the VIN is set on the app's copy of the active car; other fields stay at their
        // defaults.
        CarInfo carInfo = new CarInfo();
        carInfo.vin = car.vin;
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("LoginReturnBean", login);
        mmkv.encode(user.userid + "ActVehicleInfo", carInfo);
        mmkv.encode("extra_car_vin", car.vin);
        // A salt is stored by default; the home-screen test removes it to reach the path for a
        // phone with no safety code.
        mmkv.encode("extra_user_salt", "salt");
    }

    /**
     * At most 1000 rounds of 50 ms looper time plus 10 ms real sleep, so it gives up after about
     * ten real seconds and the final assert fails.
     */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10); // real time for the network and database threads
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * findViewHolderForAdapterPosition returns null until the list has laid out that row, so this
     * waits for layout first.
     */
    static View row(RecyclerView list, int position) {
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void type(SafetyCodeDialog dialog, String code) {
        // the code entry takes the focus shortly after the dialog shows
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        for (char digit : code.toCharArray()) {
            // Each digit becomes its key code by offset: '5' gives KEYCODE_0 + 5, which is
            // KEYCODE_5.
            dialog.mPasswordLayout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + digit - '0'));
        }
    }

    /** The requests of one endpoint the backend got, in order. */
    List<BackendStandIn.Call> calls(String path) {
        List<BackendStandIn.Call> found = new ArrayList<>();
        // The list is locked while it is read, since requests may be recorded on other threads as
        // the test iterates.
        synchronized (standIn.received) {
            for (BackendStandIn.Call call : standIn.received) {
                // Only requests that carry this test's VIN count, so calls made for earlier tests'
                // cars are left out.
                if (call.path.equals(path) && car.vin.equals(call.param("vin"))) found.add(call);
            }
        }
        return found;
    }

    /** Runs on a worker thread, as Room refuses the main thread. */
    static <T> T offMain(Callable<T> work) {
        try {
            // get() blocks until the work ends; a failure inside it comes back wrapped in
            // ExecutionException and is raised as an AssertionError.
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Tags of this user's stored shortcut rows for the car, in the DAO's order; the tests compare
     * them with ordered lists.
     */
    List<Integer> storedShortcuts() {
        return offMain(() -> {
            List<Integer> tags = new ArrayList<>();
            for (CarSetting setting : CarSettingCommonDB.getCarSettingDatabase(RuntimeEnvironment.getApplication())
                    .getSettingDao().queryByGroup(user.userid, true, car.vin)) {
                tags.add(setting.tag);
            }
            return tags;
        });
    }

    @Test
    public void homeShowsTheShortcutsWithTheirStatusAndTheCategories() throws Exception {
        // A shortcut row with tag 6014 goes into the database before home opens, so home loads it
        // from there.
        CarSetting light = new CarSetting();
        light.type = 101;
        light.tag = 6014;
        light.icon = 2131231059;
        light.isShortCut = true;
        light.userId = user.userid;
        offMain(() -> {
            CarSettingCommonDB.getCarSettingDatabase(RuntimeEnvironment.getApplication()).getSettingDao()
                    .insertAll(Arrays.asList(light));
            return null;
        });
        // The car reports "1" for 6014, which home shows as isLightOn.
        car.status.put("6014", "1");
        // Removing the salt puts home on the path that has no safety code set.
        MMKV.defaultMMKV().remove("extra_user_salt");

        CarSettingMainActivity home = Robolectric.buildActivity(CarSettingMainActivity.class).setup().get();
        // Two entries: the stored shortcut plus one more, whose type 102 is checked below.
        await(() -> home.featureList.size() == 2 && home.isLightOn);
        // The status request asks only for the one stored tag.
        assertEquals("6014", calls("prod/api/device/getVehicleStatus").get(0).param("tlvList"));
        assertEquals(102, home.featureList.get(1).type);
        assertEquals(4, home.mainItems.size());

        // no safety code on this phone yet: a shortcut leads to the tip that offers to set one
        row(home.mRcvViewFeatureCommon, 0).performClick();
        // Without a safety code, a shortcut opens this tip instead of the code entry, and
        // confirming it starts the code screen.
        assertTrue(home.tipDialog.isDialogShowing());
        home.tipDialog.mBtnTipConfirm.performClick();
        assertEquals("com.syvato.toc.car.activity.CarSettingCodeSafetyActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Row 1 opens the second screen with type 1, the same type the proximity unlock test
        // opens.
        row(home.mRcvViewHistory, 1).performClick();
        Intent second = shadowOf(home).getNextStartedActivity();
        assertEquals(CarSettingSecondActivity.class.getName(), second.getComponent().getClassName());
        assertEquals(1, second.getIntExtra("extra_car_setting_second_type", -1));
    }

    @Test
    public void shortcutsChosenAndRemovedAreKeptInCarSettingsDb() throws Exception {
        CarSettingMainActivity home = Robolectric.buildActivity(CarSettingMainActivity.class).setup().get();
        // With nothing stored the list holds one entry, and clicking it opens the picker.
        await(() -> home.featureList.size() == 1);
        row(home.mRcvViewFeatureCommon, 0).performClick();
        Intent pick = shadowOf(home).getNextStartedActivity();

        // the defaults are saved on first use and read back with their row ids
        CarSettingCommonActivity picker = Robolectric.buildActivity(CarSettingCommonActivity.class, pick).setup().get();
        // Waits for five rows whose first id is non-zero, which shows the defaults were inserted
        // and read back.
        await(() -> picker.items.size() == 5 && picker.items.get(0).id != 0);
        for (int i = 0; i < picker.items.size(); i++) {
            // The two tags are found by position in a loop, so the test does not depend on the
            // defaults' order.
            if (picker.items.get(i).tag == 6048 || picker.items.get(i).tag == 6014) {
                row(picker.mRcvView, i).performClick();
            }
        }
        picker.mTvOkayCommon.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result intent is delivered to home by hand.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // Three entries: the two picks plus the extra entry already seen.
        assertEquals(3, home.featureList.size());
        await(() -> calls("prod/api/device/getVehicleStatus").size() == 1);
        // Tags are joined by commas in pick order; the third value, 0, goes with the third entry.
        assertEquals("6048,6014,0", calls("prod/api/device/getVehicleStatus").get(0).param("tlvList"));
        // Only the two real picks are stored, in order; the write is asynchronous, hence the wait.
        await(() -> storedShortcuts().equals(Arrays.asList(6048, 6014)));

        // reopened, the screen shows the stored shortcuts; one is removed in edit mode
        CarSettingMainActivity again = Robolectric.buildActivity(CarSettingMainActivity.class).setup().get();
        await(() -> again.featureList.size() == 3);
        // The reopened screen keeps the stored order, so 6048 comes first.
        assertEquals(6048, again.featureList.get(0).tag);
        again.mIvEditCommon.performClick();
        // In edit mode, deleting row 0 removes 6048 and leaves only 6014 stored.
        row(again.mRcvViewFeatureCommon, 0).findViewById(R.id.iv_delete_feature).performClick();
        await(() -> storedShortcuts().equals(Arrays.asList(6014)));
    }

    @Test
    public void speakerSoundShortcutMarksTheReportedOptionAndTheOneLastSent() {
        CarSetting sound = new CarSetting();
        sound.type = 101;
        sound.tag = 6064;
        sound.icon = 2131231110;
        sound.isShortCut = true;
        sound.userId = user.userid;
        offMain(() -> {
            CarSettingCommonDB.getCarSettingDatabase(RuntimeEnvironment.getApplication()).getSettingDao()
                    .insertAll(Arrays.asList(sound));
            return null;
        });
        car.status.put("6064", "3"); // the car reports its options one-based

        CarSettingMainActivity home = Robolectric.buildActivity(CarSettingMainActivity.class).setup().get();
        // selectedOption6064 is set once the status arrives; a reported 3 marks secondItems index
        // 2, zero-based.
        await(() -> home.featureList.size() == 2 && home.selectedOption6064 > 0);
        row(home.mRcvViewFeatureCommon, 0).performClick();
        // The options dialog opens only after the right code is typed.
        type(home.safetyCodeDialog, CODE);
        await(() -> home.settingDialog.isShowing());
        assertTrue(home.secondItems.get(2).isSelected);
        // Row 0 is confirmed, and the backend then records "1", which is zero-based 0 sent
        // one-based.
        row(home.settingDialog.mRcvView, 0).performClick();
        home.settingDialog.mTvOkay.performClick();
        await(() -> !home.settingDialog.isShowing());
        assertEquals("1", car.status.get("6064"));

        // reopened, the dialog marks the option just sent
        row(home.mRcvViewFeatureCommon, 0).performClick();
        await(() -> home.settingDialog.isShowing());
        // The reopened dialog marks index 0, the option just sent.
        assertTrue(home.secondItems.get(0).isSelected);
    }

    @Test
    public void proximityUnlockIsSentBehindTheSafetyCodeAndShownOnReopening() {
        Application app = RuntimeEnvironment.getApplication();
        // Bluetooth LE support, an enabled adapter and both location grants are set up before the
        // lock settings screen is built.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        app.getSystemService(BluetoothManager.class).getAdapter().enable();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Intent locks = new Intent(app, CarSettingSecondActivity.class).putExtra("extra_car_setting_second_type", 1);

        CarSettingSecondActivity screen = Robolectric.buildActivity(CarSettingSecondActivity.class, locks).setup().get();
        await(() -> calls("prod/api/device/getVehicleStatus").size() == 1);
        // The row is found by its tag 2, and it starts off because the new car reports no status
        // for it.
        int position = screen.findIndexByTag(2);
        assertFalse(screen.mList.get(position).mStatus);
        row(screen.mRcvViewHistory, position).findViewById(R.id.s_switch).performClick();
        // The switch does not act at once: the code dialog opens first.
        assertTrue(screen.safetyCodeDialog.isDialogShowing());
        type(screen.safetyCodeDialog, CODE);

        await(() -> screen.mList.get(position).mStatus);
        // Switching on sends 6044 = "1" as a JSON array of type/value pairs, and the backend then
        // stores that status.
        assertEquals("[{\"type\":\"6044\",\"value\":\"1\"}]", calls("prod/api/device/control").get(0).param("params"));
        assertEquals("1", car.status.get("6044"));
        assertTrue(MMKV.defaultMMKV().decodeBool("close_to_unlock", false));

        // A fresh screen instance must show the switch on again after its own status load.
        CarSettingSecondActivity reopened = Robolectric.buildActivity(CarSettingSecondActivity.class, locks).setup().get();
        await(() -> reopened.mList.get(reopened.findIndexByTag(2)).mStatus);
    }

    @Test
    public void speakerSoundPickedOnTheSoundsScreenIsSentOneBased() {
        MMKV.defaultMMKV().encode("extra_car_vehicle_type", "00");
        Intent sounds = new Intent(RuntimeEnvironment.getApplication(), CarSettingSecondActivity.class)
                .putExtra("extra_car_setting_second_type", 2);
        CarSettingSecondActivity screen = Robolectric.buildActivity(CarSettingSecondActivity.class, sounds).setup().get();

        row(screen.mRcvViewHistory, screen.findIndexByTag(5)).performClick();
        type(screen.safetyCodeDialog, CODE);
        await(() -> screen.carSettingDialog.isShowing());
        // Dialog row 2 is sent as value "3": the zero-based position plus one.
        row(screen.carSettingDialog.mRcvView, 2).performClick();
        screen.carSettingDialog.mTvOkay.performClick();
        await(() -> !screen.carSettingDialog.isShowing());
        assertEquals("[{\"type\":\"6064\",\"value\":\"3\"}]", calls("prod/api/device/control").get(0).param("params"));
    }

    @Test
    public void systemSettingIsRefusedWithAWrongSafetyCodeAndSentWithTheRightOne() {
        Intent system = new Intent(RuntimeEnvironment.getApplication(), CarSettingSecondActivity.class)
                .putExtra("extra_car_setting_second_type", 3);
        CarSettingSecondActivity screen = Robolectric.buildActivity(CarSettingSecondActivity.class, system).setup().get();

        row(screen.mRcvViewHistory, screen.findIndexByTag(0)).performClick();
        // A wrong code shows the expected toast, keeps the system dialog closed and sends no
        // control request.
        type(screen.safetyCodeDialog, "000000");
        await(() -> "安全码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.systemDialog.dialog.isShowing());
        assertTrue(calls("prod/api/device/control").isEmpty());

        // Retrying means clicking the row again to reopen the code dialog.
        row(screen.mRcvViewHistory, screen.findIndexByTag(0)).performClick();
        type(screen.safetyCodeDialog, CODE);
        await(() -> screen.systemDialog.dialog.isShowing());
        screen.systemDialog.mTvOkay.performClick();
        await(() -> screen.resultDialog.isDialogShowing());
        // The typed code travels as controlCode, and the backend then records status "1" for 6065.
        assertEquals(CODE, calls("prod/api/device/control").get(0).param("controlCode"));
        assertEquals("1", car.status.get("6065"));
        assertEquals(screen.getString(2131820922), screen.resultDialog.mTvTipContent.getText().toString());
    }

    @Test
    public void greetingLampColourIsPickedOnlyWhileTheLampIsOn() {
        // A bare AppCompatActivity hosts the dialog, so the dialog is tested without any settings
        // screen.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CarSettingLampGreetDialog dialog = new CarSettingLampGreetDialog(activity).build();
        dialog.show();
        ColorPicker picker = dialog.mColorPicker;
        // The picker has no width before layout, so the tap position cannot be worked out until
        // then.
        await(() -> picker.getWidth() > 0);
        int before = dialog.lampColor;
        float x = picker.getWidth() / 3f;
        // A tap released a third of the way across while the lamp switch is off leaves lampColor
        // as it was.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
        assertEquals(before, dialog.lampColor);

        dialog.mSwitchView.setChecked(true);
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
        // With the switch checked, the same tap sets lampColor to ColorPicker.colorAt at fraction
        // 1/3.
        assertEquals(ColorPicker.colorAt(1 / 3f), dialog.lampColor);
    }
}

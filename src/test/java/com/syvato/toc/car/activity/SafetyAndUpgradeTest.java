/*
 * Robolectric tests for the safety-code, SMS-check, power-on-password, OTA-upgrade and disclaimer
 * screens against the in-process test backend. Setup logs in a fresh phone number, adds a car,
 * stores it in MMKV as the active car, and marks the safety code as not yet checked. The polling
 * helper await and the digit-typing helper type come from CarSettingScreensTest. Each test clicks
 * through real screens and then checks the backend's control code, power-on password or OTA
 * status. It also checks local effects: MMKV flags, result intents and posted notifications.
 */
package com.syvato.toc.car.activity;

import static com.syvato.toc.car.activity.CarSettingScreensTest.await;
import static com.syvato.toc.car.activity.CarSettingScreensTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.syvato.toc.backend.BackendStandIn;
import com.syvato.toc.backend.Garage;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.broadcaster.NotificationReceiver;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;


/** Safety code, SMS check, power-on password and OTA upgrade through the real screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SafetyAndUpgradeTest {
    final BackendStandIn standIn = TestBackend.standIn();
    String userId;
    String phone;
    Garage.Car car;

    @Before
    public void logInWithABoundCar() throws Exception {
        // "137" plus eight digits of nanoTime gives a per-run phone number, so each test gets a
        // new account.
        phone = String.format("137%08d", System.nanoTime() % 100000000);
        LoginReturnBean login = com.syvato.toc.backend.AppTestSupport.logIn(phone);
        userId = login.mUserInfo.mUserId;
        // The VIN is derived from the phone, so each run's car is distinct.
        car = standIn.garage.addCar(userId, new Garage.Car("LSV" + phone + "0013", null, null));
        CarInfo carInfo = new CarInfo();
        carInfo.vin = car.vin;
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode(userId + "ActVehicleInfo", carInfo);
        // The car's VIN is also stored on its own, apart from the per-user car record.
        mmkv.encode("extra_car_vin", car.vin);
        // Stored as false so screens that need the code ask for it.
        mmkv.encode("safety_code_checked", false);
    }

    /**
     * Sets the text directly rather than sending key events as type does.
     */
    static void fill(android.widget.EditText field, String text) {
        field.setText(text);
    }

    // The layout shows every control until the stored code has been asked for; the old-code
    // field is hidden only by that answer.
    @Test
    public void setsTheFirstSafetyCodeAndRefusesAMismatchedRepeat() {
        CarSettingCodeSafetyActivity screen = Robolectric.setupActivity(CarSettingCodeSafetyActivity.class);
        // Waits until the answer about the stored code has hidden the old-code field and shown the
        // set button.
        await(() -> screen.mTvCodeSafetySetting.getVisibility() == View.VISIBLE && screen.mEtCodeSafetyOld.getVisibility() == View.GONE);
        screen.mTvCodeSafetySetting.performClick();
        assertEquals(View.GONE, screen.mEtCodeSafetyOld.getVisibility());
        fill(screen.mEtCodeSafetyNew, "246810");
        fill(screen.mEtCodeSafetyAgain, "246811");
        // The two entries differ in their last digit, so this attempt is refused.
        screen.mTvCarSettingOkay.performClick();
        // The repeat field is set before the new field, and four-digit codes are refused too.
        fill(screen.mEtCodeSafetyAgain, "2468");
        fill(screen.mEtCodeSafetyNew, "2468");
        screen.mTvCarSettingOkay.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // After 500 ms of main-looper work the backend still has no code, so neither refused
        // attempt reached it.
        assertNull(standIn.garage.controlCode(userId));
        fill(screen.mEtCodeSafetyNew, "246810");
        fill(screen.mEtCodeSafetyAgain, "246810");
        screen.mTvCarSettingOkay.performClick();
        await(screen::isFinishing);
        assertEquals("246810", standIn.garage.controlCode(userId));
        // The screen finishes with a result flag saying a code was set.
        assertTrue(shadowOf(screen).getResultIntent().getBooleanExtra("verifyCodeSetting", false));
    }

    @Test
    public void changingTheCodeNeedsTheRightOldCode() {
        standIn.garage.setControlCode(userId, "135790");
        CarSettingCodeSafetyActivity screen = Robolectric.setupActivity(CarSettingCodeSafetyActivity.class);
        await(() -> screen.mTvCodeSafetyRenew.getVisibility() == View.VISIBLE && screen.mEtCodeSafetyOld.getVisibility() == View.GONE);
        screen.mTvCodeSafetyRenew.performClick();
        // The old code is first proven through the safety dialog. That reveals the old-code field
        // and sets the checked flag in MMKV.
        type(screen.safetyCodeDialog, "135790");
        await(() -> screen.mEtCodeSafetyOld.getVisibility() == View.VISIBLE);
        assertTrue(MMKV.defaultMMKV().decodeBool("safety_code_checked", false));
        // A wrong old code, with matching new entries.
        fill(screen.mEtCodeSafetyOld, "999999");
        fill(screen.mEtCodeSafetyNew, "112233");
        fill(screen.mEtCodeSafetyAgain, "112233");
        screen.mTvCarSettingOkay.performClick();
        // Waits for the request to finish, then checks that the backend code is unchanged.
        await(() -> !screen.loadingDialog.isDialogShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("135790", standIn.garage.controlCode(userId));
        // Only the old-code field is corrected. The new and repeat fields still hold 112233.
        fill(screen.mEtCodeSafetyOld, "135790");
        screen.mTvCarSettingOkay.performClick();
        await(screen::isFinishing);
        assertEquals("112233", standIn.garage.controlCode(userId));
        // a new code has to be proven again before the next remote command
        assertFalse(MMKV.defaultMMKV().decodeBool("safety_code_checked", true));
    }

    @Test
    public void resetsAForgottenCodeAfterTheSmsCheck() {
        standIn.garage.setControlCode(userId, "135790");
        CarSettingCodeSafetyActivity screen = Robolectric.setupActivity(CarSettingCodeSafetyActivity.class);
        await(() -> screen.mTvCodeSafetyForgot.getVisibility() == View.VISIBLE && screen.mEtCodeSafetyOld.getVisibility() == View.GONE);
        screen.mTvCodeSafetyForgot.performClick();
        // The forgot button starts the SMS check screen for a result.
        Intent toVerify = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(CarSettingCodeVerifyActivity.class.getName(), toVerify.getComponent().getClassName());

        // The SMS screen is built from the intent that was actually sent.
        CarSettingCodeVerifyActivity verify = Robolectric.buildActivity(CarSettingCodeVerifyActivity.class, toVerify).setup().get();
        assertTrue(verify.mTvSafetyVerifyCode.isEnabled());
        verify.mTvSafetyVerifyCode.performClick();
        // Sending makes the backend record a code and disables the send button. One second later
        // its text shows a countdown containing "s".
        await(() -> standIn.accounts.verifyCodeSentTo(phone) != null && !verify.mTvSafetyVerifyCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(verify.mTvSafetyVerifyCode.getText().toString().contains("s"));
        // The code the backend recorded for this phone.
        fill(verify.mEtSafetyVerifyCode, standIn.accounts.verifyCodeSentTo(phone));
        verify.mBtnSafetyOperating.performClick();
        await(verify::isFinishing);
        Intent result = shadowOf(verify).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());

        // The two screens run under separate controllers, so the check's result is handed back to
        // the first screen by hand.
        shadowOf(screen).receiveResult(toVerify, Activity.RESULT_OK, result);
        // After an OK result, the screen's step must be 104, where it asks only for the new code.
        assertEquals(104, screen.currentStep);
        fill(screen.mEtCodeSafetyNew, "864200");
        fill(screen.mEtCodeSafetyAgain, "864200");
        screen.mTvCarSettingOkay.performClick();
        await(screen::isFinishing);
        assertEquals("864200", standIn.garage.controlCode(userId));
    }

    @Test
    public void setsChangesAndClearsThePowerOnPassword() {
        standIn.garage.setControlCode(userId, "135790");
        // The code is marked as already proven, with its content stored, so the power-on screen
        // can act without asking for it.
        MMKV.defaultMMKV().encode("safety_code_checked", true);
        MMKV.defaultMMKV().encode("safety_code_content", "135790");
        CarSettingPwdStartupActivity screen = Robolectric.setupActivity(CarSettingPwdStartupActivity.class);
        await(() -> screen.mTvPwdStartupSet.getVisibility() == View.VISIBLE);
        screen.mTvPwdStartupSet.performClick();
        await(() -> screen.mEtPwdStartupNew.getVisibility() == View.VISIBLE);
        fill(screen.mEtPwdStartupNew, "1357");
        fill(screen.mEtPwdStartupAgain, "1357");
        screen.mTvCarSettingOkay.performClick();
        await(screen::isFinishing);
        // The same screen is opened three times in turn: to set, to change and to clear the
        // password.
        assertEquals("1357", pwd());

        CarSettingPwdStartupActivity change = Robolectric.setupActivity(CarSettingPwdStartupActivity.class);
        await(() -> change.mTvPwdStartupRenew.getVisibility() == View.VISIBLE);
        change.mTvPwdStartupRenew.performClick();
        await(() -> change.mEtPwdStartupOld.getVisibility() == View.VISIBLE);
        fill(change.mEtPwdStartupOld, "1357");
        fill(change.mEtPwdStartupNew, "2468");
        // The repeat differs from the new password, so the change is refused and the backend keeps
        // 1357.
        fill(change.mEtPwdStartupAgain, "2460");
        change.mTvCarSettingOkay.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("1357", pwd());
        fill(change.mEtPwdStartupAgain, "2468");
        change.mTvCarSettingOkay.performClick();
        await(change::isFinishing);
        assertEquals("2468", pwd());

        CarSettingPwdStartupActivity clear = Robolectric.setupActivity(CarSettingPwdStartupActivity.class);
        // The clear button is usable only once the screen has loaded the current password record.
        await(() -> clear.pwdStartupReturnBean != null && clear.mTvPwdStartupClear.getVisibility() == View.VISIBLE);
        clear.mTvPwdStartupClear.performClick();
        await(() -> clear.tipDialog.isDialogShowing());
        // Clearing asks for a confirm, and afterwards the screen offers to set a password again.
        clear.tipDialog.mBtnTipConfirm.performClick();
        await(() -> clear.mTvPwdStartupSet.getVisibility() == View.VISIBLE);
        // A cleared password leaves no entry for the car in the backend.
        assertNull(pwd());
    }

    String pwd() {
        // Reads the backend's power-on password for this test's car by its VIN.
        return standIn.safety.powerOnPwds.get(car.vin);
    }

    @Test
    public void upgradesTheCarAfterTheDisclaimerAndNotifiesOnce() {
        Map<String, Object> ota = new HashMap<>();
        // The car's OTA record, with version and JSON release note, that the upgrade screen loads.
        ota.put("status", 3);
        ota.put("nowVersion", "V2.0.0");
        ota.put("releaseNote", "{\"zh_CN\":\"new\"}");
        car.ota = ota;
        CarSettingUpgradeActivity screen = Robolectric.setupActivity(CarSettingUpgradeActivity.class);
        await(() -> screen.otaInfo != null);
        screen.mBtnUpgradeSubmit.performClick();
        Intent toDisclaimer = shadowOf(screen).getNextStartedActivityForResult().intent;
        CarOtaDisclaimerActivity disclaimer = Robolectric.buildActivity(CarOtaDisclaimerActivity.class, toDisclaimer).setup().get();
        disclaimer.findViewById(com.syvato.toc.R.id.bt_confirm).performClick();
        // The disclaimer's agree button is checked after 11 s of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        android.widget.Button agree = (android.widget.Button) org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(com.syvato.toc.R.id.btn_disclaimer_confirm);
        assertTrue(agree.isEnabled());
        agree.performClick();
        assertTrue(disclaimer.isFinishing());
        // The disclaimer screen finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(disclaimer).getResultCode());

        // The disclaimer ran under its own controller, so its OK result is delivered to the
        // upgrade screen by hand.
        shadowOf(screen).receiveResult(toDisclaimer, Activity.RESULT_OK, null);
        // Accepting makes the app ask the backend to upgrade, which moves the car's OTA status to
        // 7.
        await(() -> Integer.valueOf(7).equals(car.ota.get("status")));
        // the screen learns of it from its next OTA answer
        await(() -> screen.isUpgrading);
        // The screen must enter and then leave the upgrading state.
        await(() -> !screen.isUpgrading);
        // Once the upgrade ends, the stored notification state is 5 and exactly one notification
        // was posted.
        assertEquals(5, MMKV.defaultMMKV().decodeInt("ota_notification_state"));
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).getAllNotifications().size());

        // tapping the notification opens this screen again over the main one
        Intent tap = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // The notification's saved intent is handed straight to the receiver, and the receiver
        // must start the upgrade screen.
        new NotificationReceiver().onReceive(app, tap);
        assertEquals(CarSettingUpgradeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}

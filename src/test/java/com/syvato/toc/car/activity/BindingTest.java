package com.syvato.toc.car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import app.base.ResponseBean;
import app.common.JsonUtils;

import com.google.gson.reflect.TypeToken;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScanBase;
import com.syvato.toc.R;
import com.syvato.toc.backend.BackendStandIn;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.widget.passwordedit.PassWordLayout;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.Random;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Binding and unbinding a car through the screens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    private static final String ID_CARD = "11010519491231002X";
    private final BackendStandIn standIn = TestBackend.standIn();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Unseeded, so phones and VINs differ on each run.
     */
    private final Random random = new Random();

    /** A QR code bound by a proven owner, sent with the GPS fix moved onto AMap's coordinates. */
    @Test
    public void scannedCodeBindsTheCarAndOpensMain() throws Exception {
        LoginReturnBean me = login();
        proveRealName(me);
        // Permission and the GPS provider are set before ScanActivity is built, so it can take a
        // fix when the scan arrives.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        // The fix is simulated on the activity's own LocationManager reference.
        shadowOf(scan.locationManager).simulateLocation(fix);
        String vin = vin();

        // Feeds a scan result as if the camera had read it; here the VIN is carried as a query
        // parameter of a link.
        RemoteView.showToCamera("https://scan.example/bind?vin=" + vin, HmsScanBase.QRCODE_SCAN_TYPE);
        confirm(shownDialog(app.getString(R.string.binding_already)));

        assertEquals(me.mUserInfo.mUserId, standIn.garage.ownerOf(vin));
        BackendStandIn.Call bind = lastCall("prod/api/user/bindVehicleToUser");
        double longitude = Double.parseDouble(bind.param("longitude"));
        assertNotEquals(116.4, longitude, 1e-4);
        assertEquals(116.4, longitude, 0.01);
        // The bound VIN is kept in MMKV under extra_car_vin.
        assertEquals(vin, MMKV.defaultMMKV().decodeString("extra_car_vin"));
        assertEquals("com.syvato.toc.MainActivity", shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }

    /** A malformed VIN is refused and can be typed again; a good one binds and main opens. */
    @Test
    public void typedVinBindsAfterAMalformedOneIsRefused() throws Exception {
        LoginReturnBean me = login();
        proveRealName(me);
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        scan.mIvScanEdit.performClick();
        ShadowActivity.IntentForResult started = shadowOf(scan).getNextStartedActivityForResult();
        // The edit icon starts BindCarActivity for a result with request code 3001. That same
        // intent is used to build the activity.
        assertEquals(3001, started.requestCode);
        BindCarActivity bindCar = Robolectric.buildActivity(BindCarActivity.class, started.intent).setup().get();

        // Eight characters, short of the 17 a VIN needs, so the refusal dialog appears and the
        // screen stays open.
        bindCar.mEtBindCarVin.setText("LSV12345");
        bindCar.mBtnBindCarSubmit.performClick();
        confirm(shownDialog("车架号格式不正确，请输入17位车架号"));
        assertFalse(bindCar.isFinishing());

        String vin = vin();
        bindCar.mEtBindCarVin.setText(vin);
        bindCar.mBtnBindCarSubmit.performClick();
        confirm(shownDialog(app.getString(R.string.binding_already)));
        assertEquals(me.mUserInfo.mUserId, standIn.garage.ownerOf(vin));
        assertTrue(bindCar.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(bindCar).getResultCode());

        // Activities built separately under Robolectric do not pass results to each other, so
        // BindCarActivity's result is handed to ScanActivity by hand.
        shadowOf(scan).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(bindCar).getResultIntent());
        assertEquals("com.syvato.toc.MainActivity", shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }

    /** 100028: the owner proves a new phone by SMS code (a wrong code refused), then the real name. */
    @Test
    public void realNameProofWithAnSmsCodeFinishesTheBinding() throws Exception {
        // This user has no real-name proof, so the scan leads to the authentication screen instead
        // of binding directly.
        LoginReturnBean me = login();
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
        String vin = vin();
        RemoteView.showToCamera(vin, HmsScanBase.QRCODE_SCAN_TYPE);
        ShadowActivity.IntentForResult started = waitForStarted(scan);
        assertEquals(BindingAuthenticationActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(vin, started.intent.getStringExtra("vin"));
        assertNull(standIn.garage.ownerOf(vin));

        BindingAuthenticationActivity auth = Robolectric.buildActivity(BindingAuthenticationActivity.class, started.intent).setup().get();
        String otherPhone = phone();
        auth.mBindingRealName.setText("张三");
        auth.mBindingCardNumber.setText(ID_CARD);
        auth.mBindingPhoneNumber.setText(otherPhone);
        auth.mBtnAuthentication.performClick();
        waitUntil(() -> auth.authenticationDialog != null && auth.authenticationDialog.isDialogShowing());
        String code = standIn.accounts.verifyCodeSentTo(otherPhone);

        // Types a code that is sure to be wrong: if the real code is 111111, 222222 is typed
        // instead.
        type(auth.authenticationDialog.mPasswordLayout, code.equals("111111") ? "222222" : "111111");
        // Counting calls lets the test know the wrong-code request was answered. settle then lets
        // that answer reach the screen before the test checks that nothing changed.
        int calls = standIn.received.size();
        auth.authenticationDialog.mTvConfirm.performClick();
        waitUntil(() -> standIn.received.size() > calls);
        settle();
        assertTrue(auth.authenticationDialog.isDialogShowing());
        assertNull(standIn.garage.ownerOf(vin));

        // appendPass adds to the digits already entered, so the wrong code is cleared before the
        // real one is typed.
        auth.authenticationDialog.mPasswordLayout.clearPass();
        type(auth.authenticationDialog.mPasswordLayout, code);
        auth.authenticationDialog.mTvConfirm.performClick();
        confirm(shownDialog("实名认证成功，车辆已绑定"));
        assertEquals(me.mUserInfo.mUserId, standIn.garage.ownerOf(vin));
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        assertTrue(auth.isFinishing());

        shadowOf(scan).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals("com.syvato.toc.MainActivity", shadowOf(scan).getNextStartedActivity().getComponent().getClassName());
    }

    /** A car another user holds is refused; the failure page says so and calls the service line. */
    @Test
    public void carHeldByAnotherUserShowsTheFailurePage() throws Exception {
        LoginReturnBean holder = login();
        String vin = vin();
        // The car is given to the first user directly in the garage. A second user is then logged
        // in and proven, so the scan is refused only because the car is already held.
        standIn.garage.add(holder.mUserInfo.mUserId, vin, holder.mUserInfo.mPhone);
        proveRealName(login());
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();

        RemoteView.showToCamera(vin, HmsScanBase.QRCODE_SCAN_TYPE);
        ShadowActivity.IntentForResult started = waitForStarted(scan);
        assertEquals(BindingFailActivity.class.getName(), started.intent.getComponent().getClassName());
        // The failure page is started for a result with request code 3003, and ownership is
        // unchanged.
        assertEquals(3003, started.requestCode);
        assertEquals(holder.mUserInfo.mUserId, standIn.garage.ownerOf(vin));

        BindingFailActivity fail = Robolectric.buildActivity(BindingFailActivity.class, started.intent).setup().get();
        assertEquals(app.getString(R.string.binding_fail_repeat_title), fail.mBindingFailTitle.getText().toString());
        // CALL_PHONE is granted before the click, so the page can start a direct call.
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        fail.mBindingFailCall.performClick();
        // The started intents are peeked at until an ACTION_CALL intent is at the head.
        Intent call = waitFor(() -> {
            Intent next = shadowOf(fail).peekNextStartedActivity();
            return next != null && Intent.ACTION_CALL.equals(next.getAction()) ? next : null;
        });
        assertEquals("tel:4001002000", call.getDataString());
    }

    /** Unbinding needs the user's safety code: a wrong one is refused, the right one unbinds. */
    @Test
    public void unbindingRefusesAWrongSafetyCode() throws Exception {
        LoginReturnBean me = login();
        String vin = vin();
        // The car is placed in the garage and the user's control code is set there. The
        // safety_code_checked entry an earlier test may have left in MMKV is removed.
        standIn.garage.add(me.mUserInfo.mUserId, vin, me.mUserInfo.mPhone);
        standIn.garage.setControlCode(me.mUserInfo.mUserId, "135790");
        MMKV.defaultMMKV().remove("safety_code_checked");
        CarInfo car = new CarInfo();
        car.vin = vin;
        // The car is passed in the intent under the current-car key, with isRelative set to "0".
        car.isRelative = "0";
        UnbindCarActivity unbind = Robolectric.buildActivity(UnbindCarActivity.class,
                new Intent(app, UnbindCarActivity.class).putExtra("com.syvato.toc.CURRENT_CAR_KEY", car)).setup().get();

        // No confirm click follows typing the code, so the request is sent by the typing itself.
        // The test waits for that call, then settles to check that the car is still bound and the
        // screen still open.
        int calls = standIn.received.size();
        enterSafetyCode(unbind, "246800");
        waitUntil(() -> standIn.received.size() > calls);
        settle();
        assertEquals(me.mUserInfo.mUserId, standIn.garage.ownerOf(vin));
        assertFalse(unbind.isFinishing());

        enterSafetyCode(unbind, "135790");
        confirm(shownDialog(app.getString(R.string.unbind_car_success)));
        assertNull(standIn.garage.ownerOf(vin));
        assertTrue(unbind.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(unbind).getResultCode());
    }

    /**
     * Each attempt repeats the whole path: unbind button, confirmation dialog, then the six digits
     * typed into the safety code dialog.
     */
    private void enterSafetyCode(UnbindCarActivity unbind, String code) throws Exception {
        unbind.mBtnUnbind.performClick();
        confirm(shownDialog(app.getString(R.string.unbind_confirm_title)));
        assertTrue(unbind.safetyCodeDialog.isDialogShowing());
        type(unbind.safetyCodeDialog.mPasswordLayout, code);
    }

    /**
     * Logs in the same way as AppTestSupport.logIn, but by direct form posts. It stores the result
     * under the same MMKV key, so the screens see this user.
     */
    private LoginReturnBean login() throws IOException {
        String phone = phone();
        post("user/sendVerifyCode", "username", phone);
        String json = post("oauth/token", "client_id", "app", "client_secret", "secret", "grant_type",
                "authorization_code", "username", phone, "password", standIn.accounts.verifyCodeSentTo(phone));
        ResponseBean<LoginReturnBean> answer = JsonUtils.fromJsonType(json,
                new TypeToken<ResponseBean<LoginReturnBean>>() { }.getType());
        MMKV.defaultMMKV().encode("LoginReturnBean", answer.getData());
        return answer.getData();
    }

    /**
     * The proof uses the user's own phone and access token, so no SMS code is needed.
     */
    private void proveRealName(LoginReturnBean user) throws IOException {
        post("prod/api/user/realNameForUser", "access_token", user.mAccessToken, "realName", "李四",
                "cardId", "440304198501011235", "phone", user.mUserInfo.mPhone);
    }

    /**
     * fields are name and value pairs taken two at a time. An odd count throws at the last name.
     * The call runs synchronously on the test thread.
     */
    private String post(String path, String... fields) throws IOException {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request request = new Request.Builder().url(standIn.url() + path).post(form.build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    private String phone() {
        // 139 plus eight zero-padded digits makes eleven digits; for example, 42 gives
        // 13900000042.
        return String.format("139%08d", random.nextInt(100000000));
    }

    private String vin() {
        // LSVAB plus twelve zero-padded digits makes 17 characters, the length the malformed-VIN
        // case lacks.
        return String.format("LSVAB%012d", (long) (random.nextDouble() * 1e12));
    }

    private BackendStandIn.Call lastCall(String path) {
        // Searches from the newest call backwards, so the latest call to that path wins.
        for (int i = standIn.received.size() - 1; i >= 0; i--) {
            if (standIn.received.get(i).path.equals(path)) {
                return standIn.received.get(i);
            }
        }
        throw new AssertionError("no call to " + path);
    }

    /**
     * Enters the code one digit at a time, as key presses would.
     */
    private static void type(PassWordLayout layout, String code) {
        for (char digit : code.toCharArray()) {
            layout.appendPass(String.valueOf(digit));
        }
    }

    private static void confirm(Dialog dialog) {
        dialog.findViewById(R.id.btn_tip_confirm).performClick();
        // Idling after the click lets whatever the confirm button posts run before the test checks
        // its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown dialog whose title or content reads the text. */
    private static Dialog shownDialog(String text) throws InterruptedException {
        return waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                TextView title = dialog.findViewById(R.id.tv_tip_title_common);
                TextView content = dialog.findViewById(R.id.tv_tip_content);
                // && binds tighter than ||, so a dialog matches when it is showing and either its
                // title or its content equals the text.
                if (dialog.isShowing() && (title != null && text.equals(title.getText().toString())
                        || content != null && text.equals(content.getText().toString()))) {
                    return dialog;
                }
            }
            return null;
        });
    }

    private static ShadowActivity.IntentForResult waitForStarted(Activity activity) throws InterruptedException {
        // Taking the next started-for-result intent consumes it, so a later call sees the one
        // after it.
        return waitFor(() -> shadowOf(activity).getNextStartedActivityForResult());
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // false is mapped to null, so waitFor keeps polling until the condition holds.
        waitFor(() -> condition.getAsBoolean() ? Boolean.TRUE : null);
    }

    /**
     * A probe returns null to mean "not yet".
     */
    private interface Probe<T> {
        T get();
    }

    /** Lets the io threads answer and the main looper deliver until the probe gives a value. */
    private static <T> T waitFor(Probe<T> probe) throws InterruptedException {
        // Polls every 20 ms for up to 10 s, idling the main looper before each probe. A non-null
        // value ends the wait, and otherwise it fails with a timeout.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            T value = probe.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    private static void settle() throws InterruptedException {
        // A fixed ten rounds of 30 ms sleep and looper idling, used after a refused request where
        // nothing visible changes that the test could wait for.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

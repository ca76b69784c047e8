/*
 * Drives CarInfoDetailsActivity under Robolectric against the test backend. Before each test a
 * session is logged in. Each test then binds a car through CarInfoTestSupport, opens the screen
 * with that car as an intent extra, and clicks rows and confirms the shared input dialog. Results
 * are checked both on the screen's views and in the garage record that standIn keeps, and await
 * pumps the main looper while requests finish on other threads. Order matters here: every nickname
 * attempt clicks the row again before confirmInput reads the newest dialog.
 */
package com.syvato.toc.car.activity;

import static com.syvato.toc.car.activity.CarInfoTestSupport.await;
import static com.syvato.toc.car.activity.CarInfoTestSupport.standIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import app.common.ToastCompat;

import com.syvato.toc.R;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.tencent.mmkv.MMKV;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CarInfoDetailsActivityTest {

    /**
     * Session from logIn, shared by every test; userId is kept to look cars up through
     * standIn.garage.
     */
    private LoginReturnBean login;
    private String userId;

    @Before
    public void logIn() throws Exception {
        // The same phone is logged in before every test, and each test binds its own VIN, so
        // find(userId, vin) in one test does not reach a car bound by another.
        login = CarInfoTestSupport.login("13900000001");
        userId = login.mUserInfo.mUserId;
    }

    /**
     * setup() takes the activity through create, start and resume, so its views are bound before a
     * test touches them.
     */
    private CarInfoDetailsActivity open(CarInfo car) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CarInfoDetailsActivity.class)
                .putExtra("com.syvato.toc.CURRENT_CAR_KEY", car);
        return Robolectric.buildActivity(CarInfoDetailsActivity.class, intent).setup().get();
    }

    /** Types into the open input dialog and confirms it. */
    private static EditText confirmInput(String text) {
        // getLatestDialog returns the most recently shown dialog, so the click that opens the
        // input must come first or an older dialog would be filled in.
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText edit = dialog.findViewById(R.id.et_tip_content);
        edit.setText(text);
        dialog.findViewById(R.id.btn_tip_confirm).performClick();
        // The field is returned so a caller can check what text it kept after a length limit cut
        // it.
        return edit;
    }

    /**
     * Toasts are compared by resolved text, because ToastCompat.currentText holds a string and not
     * a resource id.
     */
    private static String toast(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Job 1: the details show the car and load its relatives (the add entry while there is room). */
    @Test
    public void showsTheCarAndItsRelatives() throws Exception {
        CarInfoDetailsActivity activity = open(CarInfoTestSupport.bindCar(login, "VIN0000000000001", true));
        // bindCar names the car "Car " plus the last four VIN characters, so VIN0000000000001
        // gives "Car 0001".
        assertEquals("Car 0001", activity.mTvCarNickname.getText().toString());
        assertEquals("VIN0000000000001", activity.mTvCarFrameNumber.getText().toString());
        // No relative is added in this test, so the one item that arrives asynchronously is the
        // add entry.
        await("relatives loaded", () -> activity.adapter.getData().size() == 1);
    }

    /** Job 2: a new nickname passes the word check and is saved; a refused one is not. */
    @Test
    public void nicknameIsCheckedThenSaved() throws Exception {
        CarInfoDetailsActivity activity = open(CarInfoTestSupport.bindCar(login, "VIN0000000000002", true));

        activity.mLlCarInfoCarNickname.performClick();
        // The refusal comes back from a request, so the test waits for the toast instead of
        // asserting at once.
        confirmInput("Myfuckcar");
        await("sensitive name refused", () -> toast(R.string.sensitive_word_refused).equals(ToastCompat.currentText));

        activity.mLlCarInfoCarNickname.performClick();
        // An empty name is refused with no request, so the toast is already there when the assert
        // runs.
        confirmInput("");
        assertEquals(toast(R.string.car_nickname_empty), ToastCompat.currentText);

        activity.mLlCarInfoCarNickname.performClick();
        // 28 characters are typed but the field keeps only the first 16, and the garage still
        // holds "Car 0002", so nothing was saved.
        EditText edit = confirmInput("Averylongcarnameoverthelimit");
        assertEquals(toast(R.string.car_nickname_too_long), ToastCompat.currentText);
        assertEquals("Averylongcarname", edit.getText().toString());
        assertEquals("Car 0002", standIn.garage.find(userId, "VIN0000000000002").nickname);

        activity.mLlCarInfoCarNickname.performClick();
        confirmInput("Daily");
        // The screen is updated only after the save returns; the garage record is checked once it
        // shows.
        await("name saved", () -> "Daily".equals(activity.mTvCarNickname.getText().toString()));
        assertEquals("Daily", standIn.garage.find(userId, "VIN0000000000002").nickname);
    }

    /** Job 3: the plate number is saved through updatePlateNum and shown. */
    @Test
    public void plateNumberIsSaved() throws Exception {
        CarInfoDetailsActivity activity = open(CarInfoTestSupport.bindCar(login, "VIN0000000000003", true));
        activity.mLlCarInfoCarNumber.performClick();
        confirmInput("B88888");
        await("plate saved", () -> "B88888".equals(activity.mTvCarInfoNumber.getText().toString()));
        // bindCar starts every car with plate "A12345", so this value can only come from the save.
        assertEquals("B88888", standIn.garage.find(userId, "VIN0000000000003").plate_number);
    }

    /** Job 4: activating a car that is not the active one makes it the user's car in use. */
    @Test
    public void activationMakesTheCarTheActiveOne() throws Exception {
        CarInfoTestSupport.bindCar(login, "VIN0000000000004", true);
        // Only the first car is made the garage default; this one is bound inactive, so the
        // activation button is visible.
        CarInfo second = CarInfoTestSupport.bindCar(login, "VIN0000000000005", false);
        CarInfoDetailsActivity activity = open(second);
        assertEquals(View.VISIBLE, activity.mBtActivation.getVisibility());

        activity.mBtActivation.performClick();
        // The activation click opens a tip dialog that must be confirmed before anything is sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_tip_confirm).performClick();
        // The button hides once activation has gone through, so the stored VIN and the garage
        // default are checked only after that.
        await("activated", () -> activity.mBtActivation.getVisibility() == View.GONE);
        assertEquals("VIN0000000000005", MMKV.defaultMMKV().decodeString("extra_car_vin"));
        assertEquals("VIN0000000000005", standIn.garage.defaultCar(userId).vin);
        assertFalse(activity.isFinishing());
    }
}

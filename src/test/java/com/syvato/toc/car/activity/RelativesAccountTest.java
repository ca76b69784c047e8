/*
 * Tests the relatives account screens (list, phone verification, add, and edit with delete) under
 * Robolectric against the backend behind standIn. Each test registers relatives, logs an owner in
 * and binds a car through CarInfoTestSupport. It then opens a screen with an intent that carries
 * that car, and waits with await for the screen's asynchronous loads. Checks read both the
 * activity's views and fields and the relatives and garage records that standIn keeps, so a break
 * on either side shows up.
 */
package com.syvato.toc.car.activity;

import static com.syvato.toc.car.activity.CarInfoTestSupport.addRelative;
import static com.syvato.toc.car.activity.CarInfoTestSupport.await;
import static com.syvato.toc.car.activity.CarInfoTestSupport.register;
import static com.syvato.toc.car.activity.CarInfoTestSupport.standIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.common.AppLogger;
import app.common.ToastCompat;
import app.vehicle.presenter.TravelListPresenter;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.syvato.toc.R;
import com.syvato.toc.backend.CarInfoRoutes;
import com.syvato.toc.car.bean.RelativesAccountBean;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.umeng.socialize.UMShareAPI;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RelativesAccountTest {

    /**
     * Builds the launch intent that every screen here is given, with the car as a serializable
     * extra under the CURRENT_CAR_KEY name.
     */
    private static Intent intent(Class<?> screen, CarInfo car) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("com.syvato.toc.CURRENT_CAR_KEY", car);
    }

    /**
     * Resolves a string resource, so assertions compare against the app's own tip texts rather
     * than copies of them.
     */
    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Job 5 and the limit: the list shows the relatives; at ten, adding shows the tip and the backend refuses. */
    @Test
    public void listsRelativesUpToTheLimit() throws Exception {
        // Ten relatives are registered up front. Only nine are added at first, leaving the car one
        // short of the limit of ten.
        String[] relatives = new String[10];
        for (int i = 0; i < relatives.length; i++) {
            // Uses phones 13700000000 to 13700000009, one for each index.
            relatives[i] = register("1370000000" + i);
        }
        LoginReturnBean owner = CarInfoTestSupport.login("13900000010");
        String ownerId = owner.mUserInfo.mUserId;
        CarInfo car = CarInfoTestSupport.bindCar(owner, "VIN0000000000010", true);
        for (int i = 0; i < 9; i++) {
            // A status code of 0 marks each of the nine adds as accepted.
            assertEquals(0, addRelative(ownerId, relatives[i], car.vin, "R" + i, "2020-01-01", "2099-12-31").getStatus_code());
        }

        RelativesAccountListActivity list = Robolectric.buildActivity(RelativesAccountListActivity.class,
                intent(RelativesAccountListActivity.class, car)).setup().get();
        await("relatives listed", () -> list.accounts.size() == 9);
        // Below the limit, the add button leads on to phone verification.
        list.mIvRight.performClick();
        assertEquals(VerifyUseCarActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // The tenth relative is added directly at the backend, so the screen has to refetch the
        // list through its presenter to see it.
        addRelative(ownerId, relatives[9], car.vin, "R9", "2020-01-01", "2099-12-31");
        ((TravelListPresenter) list.presenter).fetchList(ownerId, car.vin);
        await("ten relatives", () -> list.accounts.size() == 10);
        list.mIvRight.performClick();
        // At ten relatives the click starts nothing and shows the limit tip in a dialog instead.
        assertNull(shadowOf(list).getNextStartedActivity());
        assertEquals(text(R.string.relatives_number_tip),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip_content)).getText().toString());
        // A new phone is registered and the owner logs in again. A direct eleventh add then
        // returns RELATIVES_FULL, so the backend holds the limit too, not only the screen.
        String other = register("13900000011");
        CarInfoTestSupport.login("13900000010");
        assertEquals(CarInfoRoutes.RELATIVES_FULL, addRelative(ownerId, other, car.vin, "R10", "2020-01-01", "2099-12-31").getStatus_code());
    }

    /** Job 6: a registered phone leads on to adding; an unregistered one offers the WeChat invitation. */
    @Test
    public void verifiesThePhoneOrInvitesThroughWeChat() throws Exception {
        String relative = register("13700000020");
        LoginReturnBean owner = CarInfoTestSupport.login("13900000020");
        CarInfo car = CarInfoTestSupport.bindCar(owner, "VIN0000000000020", true);
        VerifyUseCarActivity verify = Robolectric.buildActivity(VerifyUseCarActivity.class,
                intent(VerifyUseCarActivity.class, car)).setup().get();

        // Typing a registered phone is enough. The screen checks it as the text changes, fills
        // verifiedPhone with the found id and enables Next.
        verify.mEtSetFriendsPhone.setText("13700000020");
        await("phone verified", () -> relative.equals(verify.verifiedPhone) && verify.mBtnNext.isEnabled());
        verify.mBtnNext.performClick();
        Intent next = shadowOf(verify).getNextStartedActivity();
        assertEquals(AddRelativesAccountActivity.class.getName(), next.getComponent().getClassName());
        // The add screen receives the relative's user id under RELATIVES_ID, not the typed phone.
        assertEquals(relative, next.getStringExtra("com.syvato.toc.RELATIVES_ID"));

        // Logging is switched on so the share callback's log line can be awaited, and
        // UMShareAPI.weChatAccount is given an account so the share can complete.
        AppLogger.enabled = true;
        UMShareAPI.weChatAccount = Collections.singletonMap("openid", "wx-20");
        // An unregistered phone brings up a bottom sheet that offers the invitation instead of
        // enabling Next.
        verify.mEtSetFriendsPhone.setText("13700000099");
        await("not registered", () -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof BottomSheetDialog));
        Dialog unregistered = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof BottomSheetDialog).findFirst().get();
        unregistered.findViewById(R.id.share_to_friend_btn).performClick();
        await("shared", () -> ShadowLog.getLogsForTag(verify.logTag).stream()
                .anyMatch(log -> log.msg.contains("share onComplete")));
        // weChatAccount is static, so it is reset to keep it from reaching later tests.
        UMShareAPI.weChatAccount = null;
    }

    /** Job 7: the relative is added with the picked period after the name check. */
    @Test
    public void addsARelativeForAPeriod() throws Exception {
        String relative = register("13700000030");
        LoginReturnBean owner = CarInfoTestSupport.login("13900000030");
        CarInfo car = CarInfoTestSupport.bindCar(owner, "VIN0000000000030", true);
        // The add screen is given the car, the relative's phone and the relative's registered id
        // as extras.
        Intent intent = intent(AddRelativesAccountActivity.class, car)
                .putExtra("com.syvato.toc.RELATIVES_PHONE", "13700000030").putExtra("com.syvato.toc.RELATIVES_ID", relative);
        AddRelativesAccountActivity add = Robolectric.buildActivity(AddRelativesAccountActivity.class, intent).setup().get();

        // Confirming the date picker without moving it keeps its preset date, and that text
        // becomes the expected end.
        add.mTvEndDate.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.dialog_pick_date_confirm).performClick();
        String end = add.mTvEndDate.getText().toString();
        add.mEtSetFriendsName.setText("Sister");
        add.mBtnSubmit.performClick();
        // The screen finishes once the backend accepts the add.
        await("added", add::isFinishing);
        CarInfoRoutes.Relative saved = standIn.carInfo.relativesOf(car.vin).get(0);
        assertEquals(relative, saved.userid);
        assertEquals("Sister", saved.name);
        assertEquals(add.mTvStartDate.getText().toString(), saved.startDayStr);
        assertEquals(end, saved.endDayStr);
        // The garage then lists the car for the relative with isRelative set to 1.
        assertEquals("1", standIn.garage.find(relative, car.vin).isRelative);
    }

    /** Job 8: an end before the start is refused; a rename is saved; deleting removes the relative. */
    @Test
    public void editsAndDeletesARelative() throws Exception {
        String relative = register("13700000040");
        LoginReturnBean owner = CarInfoTestSupport.login("13900000040");
        String ownerId = owner.mUserInfo.mUserId;
        CarInfo car = CarInfoTestSupport.bindCar(owner, "VIN0000000000040", true);
        // The relative is added directly at the backend with a period from 2030-05-01 to
        // 2030-06-01. The returned bean is what the edit screen opens with.
        RelativesAccountBean bean = addRelative(ownerId, relative, car.vin, "Uncle", "2030-05-01", "2030-06-01").getData().get(0);
        Intent intent = intent(EditRelativesAccountActivity.class, car).putExtra("com.syvato.toc.RELATIVES_BEAN", bean);
        EditRelativesAccountActivity edit = Robolectric.buildActivity(EditRelativesAccountActivity.class, intent).setup().get();

        // Confirming the picker keeps its preset end date, which the saved record must then match.
        edit.mTvEndDate.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_pick_date_confirm).performClick();
        edit.mEtSetFriendsName.setText("UncleBob");
        edit.mBtnSave.performClick();
        await("renamed", () -> "UncleBob".equals(standIn.carInfo.relativesOf(car.vin).get(0).name));
        assertEquals(edit.mTvEndDate.getText().toString(), standIn.carInfo.relativesOf(car.vin).get(0).endDayStr);

        // A second screen built from the same intent starts from the original bean, not from the
        // renamed record.
        EditRelativesAccountActivity again = Robolectric.buildActivity(EditRelativesAccountActivity.class, intent).setup().get();
        // An end of 2030-04-01 falls before the 2030-05-01 start, so the save must be refused on
        // the screen.
        again.endDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse("2030-04-01");
        // Counting the requests received before and after the save shows that the refusal sends
        // nothing to the backend.
        int requests = standIn.received.size();
        again.mBtnSave.performClick();
        assertEquals(text(R.string.relatives_start_after_end), ToastCompat.currentText);
        assertEquals(requests, standIn.received.size());

        again.mBtnDelete.performClick();
        // Deleting only goes ahead after the tip dialog is confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_tip_confirm).performClick();
        await("deleted", () -> standIn.carInfo.relativesOf(car.vin).isEmpty());
        // Deleting also removes the relative's garage entry for the car.
        assertTrue(standIn.garage.find(relative, car.vin) == null);
    }
}

/*
 * Robolectric tests that drive the live camera screen, the full-screen clip player and the NFC key
 * screen against the in-process test backend. Before each test, logInWithABoundCar registers a
 * fresh phone number, logs in over HTTP, gives the user a control code and a car, and seeds MMKV
 * so the screens see a logged-in user with an active car. Screens are opened through open, which
 * keeps the controller so tearDown can destroy it. await pumps the main looper until a condition
 * holds, and type enters digits into a SafetyCodeDialog. Assertions then check both the screens'
 * fields and the backend's streams, clips and NFC keys.
 */
package com.syvato.toc.car.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.syvato.toc.MainActivity;
import com.syvato.toc.R;
import com.syvato.toc.backend.BackendStandIn;
import com.syvato.toc.backend.CameraRoutes;
import com.syvato.toc.backend.Garage;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.car.bean.EmergencyBean;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.dialog.SafetyCodeDialog;
import com.tencent.mmkv.MMKV;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.base.ResponseBean;
import app.common.JsonUtils;
import app.common.ToastCompat;
import app.constants.AppConstants;
import app.http.api.HttpManager;
import io.agora.mediaplayer.Constants;
import io.agora.rtc.RtcChannels;

/** The car camera (live guard video, recorded clips) and NFC key screens against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CameraAndNfcTest {
    /**
     * Stored as the user's control code in setup. Typing it passes the safety dialog, and any
     * other digits are refused.
     */
    static final String CODE = "135790";

    final BackendStandIn standIn = TestBackend.standIn();
    Garage.Car car;
    /**
     * The last screen opened through open. Tests that destroy it themselves set it to null, so
     * tearDown does not destroy it a second time.
     */
    ActivityController<?> controller;

    @Before
    public void logInWithABoundCar() throws Exception {
        // "138" plus nanoTime mod 100000000 padded to eight digits gives an 11-digit number that
        // changes per run. For example, a remainder of 123456 gives 13800123456.
        String phone = String.format("138%08d", System.nanoTime() % 100000000);
        // Asking for a code makes the backend record it for this number, and the response body is
        // closed unread.
        HttpManager.getHttpService().sendUserVerifyCode(phone).blockingFirst().close();
        // The code the backend recorded is sent back as the credential of an "authorization_code"
        // login.
        String json = HttpManager.getHttpService().loginByPassword(AppConstants.primaryKey, AppConstants.secondaryKey,
                "authorization_code", phone, standIn.accounts.verifyCodeSentTo(phone)).blockingFirst().string();
        LoginReturnBean login = JsonUtils.<ResponseBean<LoginReturnBean>>fromJsonType(json,
                new TypeToken<ResponseBean<LoginReturnBean>>() { }.getType()).getData();
        String userId = login.mUserInfo.mUserId;
        standIn.garage.setControlCode(userId, CODE);
        // The VIN is derived from the phone number, so each run gets its own car.
        car = standIn.garage.addCar(userId, new Garage.Car("LSV" + phone + "0000", null, null));
        CarInfo carInfo = new CarInfo();
        carInfo.vin = car.vin;
        MMKV mmkv = MMKV.defaultMMKV();
        mmkv.encode("LoginReturnBean", login);
        // The active car is stored under a key prefixed with the user id, next to the login
        // record.
        mmkv.encode(userId + "ActVehicleInfo", carInfo);
        mmkv.encode("extra_user_salt", "salt");
        // Cleared so each camera screen starts by asking for the safety code.
        mmkv.remove("safety_code_checked");
        // Tests compare the last toast text, so text left by an earlier test is wiped.
        ToastCompat.currentText = null;
    }

    @After
    public void tearDown() {
        if (controller != null) {
            // Runs the rest of the lifecycle so the screen can release its stream before the next
            // test.
            controller.pause().stop().destroy();
        }
        MMKV.defaultMMKV().remove("extra_user_salt");
        MMKV.defaultMMKV().remove("safety_code_checked");
    }

    /**
     * Up to 500 rounds of running main-looper work and sleeping 20 ms, about 10 s in all. The
     * sleep gives background network threads time to post their results. The final assert fails
     * the test if the condition never held.
     */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    static void type(SafetyCodeDialog dialog, String code) {
        // Lets main-looper work due within the next 600 ms run before any key is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        for (char digit : code.toCharArray()) {
            // Maps each character to its key code by offset, so '7' becomes KEYCODE_0 + 7, which
            // is KEYCODE_7. Only key-down events are sent, and only digits map correctly.
            dialog.mPasswordLayout.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + digit - '0'));
        }
    }

    <T extends android.app.Activity> T open(Class<T> type, Intent intent) {
        // setup() takes the screen through create, start and resume, so its views and dialogs
        // exist on return.
        ActivityController<T> started = Robolectric.buildActivity(type, intent).setup();
        controller = started;
        return started.get();
    }

    LongEyeActivity cameraAfterCode() {
        LongEyeActivity camera = open(LongEyeActivity.class, null);
        // The dialog is up at once because setup cleared the checked flag.
        assertTrue(camera.safetyCodeDialog.isDialogShowing());
        type(camera.safetyCodeDialog, CODE);
        await(() -> !camera.safetyCodeDialog.isDialogShowing());
        return camera;
    }

    @Test
    public void watchesTheLiveCameraFromTheHomeTabAndEndsItOnLeaving() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        await(() -> main.findViewById(R.id.tv_camera_entry) != null);
        main.findViewById(R.id.tv_camera_entry).performClick();
        // Only the target class of the home tab's intent is checked. The camera screen itself is
        // then opened separately with no intent.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LongEyeActivity.class.getName(), started.getComponent().getClassName());

        LongEyeActivity camera = cameraAfterCode();
        camera.mIvPlay.performClick();
        // A running stream shows as exactly one view inside the video layout.
        await(() -> camera.isRemoteVideoOn && camera.mFlVideoLayout.getChildCount() == 1);
        CameraRoutes.Stream stream = standIn.camera.stream(car.vin);
        assertEquals(stream.channelId, camera.openBean.channelId);
        assertTrue(camera.mFlVideoLayout.getChildAt(0) instanceof SurfaceView);
        // The single remote canvas must be registered for the car's uid.
        assertEquals(CameraRoutes.CAR_UID, camera.rtcEngine.remoteCanvases.keySet().iterator().next().intValue());
        // The app joins as one audience member of the backend's channel.
        assertEquals(1, RtcChannels.audience(stream.channelId));
        // pausing silences the car's sound, playing again brings it back
        camera.mIvPlay.performClick();
        assertTrue(camera.rtcEngine.remoteAudioMuted);
        camera.mIvPlay.performClick();
        assertTrue(camera.isRemoteVideoOn);
        assertFalse(camera.rtcEngine.remoteAudioMuted);
        // cameraMode is static. The value is recorded before the switch, and after the switch the
        // backend's stream must report the new mode as a string.
        int shown = LongEyeActivity.cameraMode;
        camera.mCvSwitchCamera.performClick();
        await(() -> LongEyeActivity.cameraMode != shown);
        assertEquals(String.valueOf(LongEyeActivity.cameraMode), stream.camera);

        // Destroyed here rather than in tearDown, so the test can check that the backend stream
        // ends and the channel closes.
        controller.pause().stop().destroy();
        controller = null;
        await(() -> standIn.camera.stream(car.vin) == null);
        assertFalse(RtcChannels.isOpen(stream.channelId));
    }

    @Test
    public void stoppingTheVideoWithBackStillClosesTheCarCameraOnLeaving() {
        LongEyeActivity camera = cameraAfterCode();
        camera.mIvPlay.performClick();
        await(() -> camera.isRemoteVideoOn);
        String channel = standIn.camera.stream(car.vin).channelId;
        // Back stops the video (stopVideoPlayback) and then leaves the screen
        camera.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Both halves of the key press are sent, as the back handling waits for the release.
        camera.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(camera.isRemoteVideoOn);
        assertTrue(camera.rtcEngine.remoteAudioMuted);
        assertTrue(camera.isFinishing());

        controller.pause().stop().destroy();
        controller = null;
        await(() -> standIn.camera.stream(car.vin) == null);
        assertFalse(RtcChannels.isOpen(channel));
    }

    @Test
    public void theCarEndingTheStreamOffersToReconnect() {
        LongEyeActivity camera = cameraAfterCode();
        camera.mIvPlay.performClick();
        await(() -> camera.isRemoteVideoOn);
        String first = camera.openBean.channelId;
        // The car side ends the stream, giving the string as its reason.
        standIn.camera.stopStream(car.vin, "车辆已休眠");
        await(() -> !camera.isOpened && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Ending the stream drops the screen's open-stream record.
        assertNull(camera.openBean);
        assertEquals("提示", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_tip_title_common)).getText().toString());
        // after the 10 s wait for video nothing more runs: the channel was left
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_tip_confirm).performClick();
        // A reconnect must yield a different channel from the first stream.
        await(() -> camera.isRemoteVideoOn && camera.openBean != null && !first.equals(camera.openBean.channelId));
    }

    @Test
    public void aRefusedSafetyCodeAsksAgain() {
        LongEyeActivity camera = open(LongEyeActivity.class, null);
        // A code that does not match the stored one.
        type(camera.safetyCodeDialog, "000000");
        await(() -> "安全码错误".equals(ToastCompat.currentText));
        assertTrue(camera.safetyCodeDialog.isDialogShowing());
        // With the code refused, no code is kept and no clips are loaded.
        assertNull(camera.safetyCode);
        assertEquals(0, camera.emergencyList.size());
    }

    @Test
    public void browsesTheRecordedClipsAndOpensOneFullScreen() {
        // Two clips, with the second one later in time. The list shows the later clip first, so
        // index 0 is clip "2".
        standIn.camera.addClip(car.vin, "1", "上海市浦东新区", "2026-12-01 08:00", new byte[3000]);
        standIn.camera.addClip(car.vin, "2", "上海市徐汇区", "2026-12-02 09:30", new byte[5000]);
        LongEyeActivity camera = cameraAfterCode();
        await(() -> camera.emergencyList.size() == 2);
        assertEquals("2026-12-02 09:30", camera.emergencyList.get(0).fileTime);

        RecyclerView list = camera.mSwipeRcv;
        // Waits until the first row is laid out and bound before clicking it.
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(camera).getNextStartedActivity();
        assertEquals(LongEyeFullActivity.class.getName(), started.getComponent().getClassName());
        // The full-screen screen receives the clip as a Parcelable under this key.
        EmergencyBean bean = started.getParcelableExtra("com.syvato.toc.EMERGENCY_VIDEO_URL");
        assertEquals("上海市徐汇区", bean.address);
    }

    Intent clipIntent(CameraRoutes.Clip clip) {
        EmergencyBean bean = new EmergencyBean();
        // The backend gives a relative file path, which is joined to the backend's base URL.
        bean.fileload = standIn.url() + clip.fileload;
        bean.address = clip.address;
        bean.fileTime = clip.fileTime;
        return new Intent(RuntimeEnvironment.getApplication(), LongEyeFullActivity.class)
                .putExtra("com.syvato.toc.EMERGENCY_VIDEO_URL", bean);
    }

    /**
     * player.getState() returns an int, so enum states are converted before comparing.
     */
    static int state(Constants.MediaPlayerState state) {
        return Constants.MediaPlayerState.getValue(state);
    }

    @Test
    public void playsAClipFullScreenWithPauseAndRotation() {
        CameraRoutes.Clip clip = standIn.camera.addClip(car.vin, "1", "上海市", "2026-12-03 10:00", new byte[3000]);
        LongEyeFullActivity full = open(LongEyeFullActivity.class, clipIntent(clip));
        await(() -> full.player.getState() == state(Constants.MediaPlayerState.PLAYER_STATE_PLAYING));
        // A 3000-byte clip gives a seek bar maximum of 3000, and 1000 ms of looper time later the
        // progress reads 1000.
        assertEquals(3000, full.mSbVideo.getMax());
        assertEquals("上海市", full.mTvBottomAddress.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals(1000, full.mSbVideo.getProgress());
        // Pausing also brings up the controller layout.
        full.mIvPlay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(state(Constants.MediaPlayerState.PLAYER_STATE_PAUSED), full.player.getState());
        assertEquals(View.VISIBLE, full.mFlVideoControllerLayout.getVisibility());
        full.mIvBottomPlay.performClick();
        // A further 2000 ms from the 1000 reached before reaches the 3000 end, and the progress
        // bar then returns to 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // played to the end: the clip is opened again, ready to play once more
        await(() -> full.player.getState() == state(Constants.MediaPlayerState.PLAYER_STATE_OPEN_COMPLETED));
        assertEquals(0, full.mSbVideo.getProgress());

        full.mIvFullScreen.performClick();
        // The full-screen button asks for landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, full.getRequestedOrientation());
    }

    @Test
    public void aClipThatFailsToOpenOffersToRetry() {
        // A clip with no content, so opening it fails.
        CameraRoutes.Clip clip = standIn.camera.addClip(car.vin, "1", "上海市", "2026-12-04 11:00", null);
        LongEyeFullActivity full = open(LongEyeFullActivity.class, clipIntent(clip));
        await(() -> full.player.getState() == state(Constants.MediaPlayerState.PLAYER_STATE_FAILED));
        // the player's state changes before its observer's message reaches the main thread
        await(() -> full.getString(R.string.video_play_failed).equals(ToastCompat.currentText));
        // On failure, the play button returns and the loading spinner is hidden.
        assertEquals(View.VISIBLE, full.mIvPlay.getVisibility());
        assertEquals(View.GONE, full.mPbLoading.getVisibility());
    }

    @Test
    public void listsTheNfcKeysAndDeletesOneBehindTheSafetyCode() {
        // Key 2 has the later time and key 1 the earlier, so a list shown oldest first puts key
        // 1's uid at index 0.
        standIn.camera.addNfcKey(car.vin, 2, "04A1B2C3", 1764000000000L);
        standIn.camera.addNfcKey(car.vin, 1, "04D4E5F6", 1763000000000L);
        NFCActivity nfc = open(NFCActivity.class, null);
        await(() -> nfc.keyAdapter != null && nfc.mNFCKeyRecycler.findViewHolderForAdapterPosition(1) != null);
        assertEquals(View.GONE, nfc.mNoNFCKeySummary.getVisibility());
        // oldest first
        assertEquals("04D4E5F6", nfc.keyAdapter.keys.get(0).uid);

        // Deleting takes a confirm in the tip dialog and then the safety code. Afterwards one key
        // is left in the adapter, and the backend keeps only key "2".
        nfc.mNFCKeyRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nfc_key_delete).performClick();
        nfc.tipDialog.mBtnTipConfirm.performClick();
        type(nfc.safetyDialog, CODE);
        await(() -> nfc.keyAdapter.getItemCount() == 1);
        assertEquals(1, standIn.camera.nfcKeys(car).size());
        assertEquals("2", standIn.camera.nfcKeys(car).get(0).get("num"));
    }
}

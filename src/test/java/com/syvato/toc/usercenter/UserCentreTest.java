/*
 * Walks the user centre's screens against the test backend. Each test logs in through the app's
 * HTTP service with an SMS code and stores the session in MMKV under LoginReturnBean. It then
 * drives activities and dialogs by clicks, checking both the backend's records (users, messages,
 * received calls) and the cached session. The helpers at the bottom set the timing rules: click
 * clears RateLimiter's recorded times and idles the main looper, and waitFor polls a condition
 * while idling the looper for up to ten seconds. layout gives a view a fixed 1080 by 1920 size so
 * a RecyclerView creates its rows as children. tearDown resets the static WeChat account one test
 * sets on UMShareAPI.
 */
package com.syvato.toc.usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.syvato.toc.MainActivity;
import com.syvato.toc.backend.Accounts;
import com.syvato.toc.backend.BackendStandIn;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.backend.UserRoutes;
import com.syvato.toc.common.bean.CarInfo;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.dialog.TipDialog;
import com.syvato.toc.usercenter.activity.AccountBindingActivity;
import com.syvato.toc.usercenter.activity.MessageActivity;
import com.syvato.toc.usercenter.activity.MessageDetailsActivity;
import com.syvato.toc.usercenter.activity.UserInfoActivity;
import com.syvato.toc.usercenter.activity.UserSettingActivity;
import com.syvato.toc.usercenter.fragment.MeFragment;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.base.ResponseBean;
import app.common.JsonUtils;
import app.common.RateLimiter;
import app.constants.AppConstants;
import app.http.api.HttpManager;

/** The user centre's jobs through its screens, logged in against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    /**
     * The shared backend. Its users, accounts, garage, uploads and received-call log are what the
     * assertions read.
     */
    final BackendStandIn standIn = TestBackend.standIn();

    @After
    public void tearDown() {
        // weChatAccount is static, so it is cleared after every test to keep one test's account
        // from reaching the next.
        UMShareAPI.weChatAccount = null;
    }

    /** Job 1: profile card, bound car and unread mark on the Me tab; its entries open their screens. */
    @Test
    public void meTabShowsProfileCarAndUnreadAndOpensScreens() throws Exception {
        // A user with nickname and city, so the profile card shows both on two lines.
        Accounts.User user = login("13900000001", "阿杰", "深圳市");
        // One unread message is what makes the Me tab show its unread mark.
        standIn.users.addMessage(user, "1", "保养提醒", "该保养了");
        CarInfo car = new CarInfo();
        car.vin = "LSVIN000000000001";
        // The car is cached under the user id followed by ActVehicleInfo and bound in the garage
        // to the same user and phone.
        MMKV.defaultMMKV().encode(user.userid + "ActVehicleInfo", car);
        standIn.garage.add(user.userid, car.vin, user.phone);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The Me tab is the last fragment, and its tab view has the same index in the tab layout.
        MeFragment me = (MeFragment) main.fragments.get(main.fragments.size() - 1);
        main.tabLayout.getChildAt(main.fragments.size() - 1).performClick();
        waitFor(() -> me.mIvMsgUnread.getVisibility() == View.VISIBLE);
        assertEquals("阿杰\n深圳市", me.mTvUserInfo.getText().toString());
        assertEquals("我的爱车", me.mTvCarTitle.getText().toString());
        // lastCall returns the most recent request to that path, here checked to carry the
        // logged-in user's id.
        assertEquals(user.userid, lastCall("prod/api/user/getActVehicleInfo").param("userid"));

        // clickAndNext returns the class of the activity each entry starts, in click order.
        assertEquals(MessageActivity.class.getName(), clickAndNext(main, main.findViewById(R.id.rl_user_message)));
        assertEquals("com.syvato.toc.usercenter.activity.UserSettingActivity",
                clickAndNext(main, main.findViewById(R.id.rl_system_setting)));
        assertEquals("com.syvato.toc.car.activity.CarInfoDetailsActivity", clickAndNext(main, me.mTvCarClick));
        assertEquals(UserInfoActivity.class.getName(), clickAndNext(main, me.mIvUserImage));
    }

    /** A kept log-in with a token but no user info counts as logged out: the Me tab opens as such. */
    @Test
    public void meTabOpensForATokenWithoutUserInfo() throws Exception {
        // A session with a token but no mUserInfo.
        LoginReturnBean half = new LoginReturnBean();
        half.mAccessToken = "token-without-user";
        MMKV.defaultMMKV().encode("LoginReturnBean", half);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        MeFragment me = (MeFragment) main.fragments.get(main.fragments.size() - 1);
        click(main.tabLayout.getChildAt(main.fragments.size() - 1));
        // The tab must still resume and show the log-in prompt instead of profile text.
        assertTrue(me.isResumed());
        assertEquals(main.getString(R.string.me_login_register), me.mTvUserInfo.getText().toString());
    }

    /** Job 2: avatar from the album, nickname, sex, birthday and region are saved and cached. */
    @Test
    public void profileEditsReachTheServerAndTheCache() throws Exception {
        Accounts.User user = login("13900000002", "小周", null);
        // Grants the permissions the avatar flow needs before the screen opens, so no permission
        // request interrupts it.
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        click(info.findViewById(R.id.rl_user_image));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_album) != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo_album));
        // The picker's listener is only set once the album is opened. The test then calls it
        // directly with a local file, acting in place of the picker UI.
        waitFor(() -> PictureSelectionConfig.listener != null);
        File photo = File.createTempFile("avatar", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(photo.getAbsolutePath());
        media.setSize(photo.length());
        PictureSelectionConfig.listener.onResult(Collections.singletonList(media));
        // The avatar is uploaded and saved asynchronously; the cached head icon appears last.
        waitFor(() -> cached().mHeadIcon != null);
        // The backend stores the upload, and the user's head icon path ends with the uploaded
        // file's name.
        assertTrue(standIn.community.uploads.isStored(user.headicon));
        assertTrue(user.headicon.endsWith("/" + photo.getName()));

        click(info.findViewById(R.id.rl_user_nick_name));
        info.nickNameDialog.mEtTipContent.setText("小周同学");
        click(info.nickNameDialog.mBtnTipConfirm);
        waitFor(() -> "小周同学".equals(info.mTvNickName.getText().toString()));

        click(info.findViewById(R.id.rl_sex));
        // The sex dialog is set to index 1 of wheel 0, which the screen must show as 男.
        info.sexDialog.setSelectedIndex(0, 1);
        click(info.sexDialog.messageView);
        waitFor(() -> "男".equals(info.mTvSex.getText().toString()));

        click(info.findViewById(R.id.rl_birthday));
        // The birthday is confirmed with the dialog's initial date; the test only checks that the
        // server and cache agree on it.
        click(info.birthdayDialog.messageView);
        waitFor(() -> cached().mBirthday != null);

        click(info.findViewById(R.id.rl_city));
        // The area dialog is created only after the click, so it is waited for before its confirm
        // view is clicked.
        waitFor(() -> info.areaDialog != null);
        click(info.areaDialog.messageView);
        waitFor(() -> "北京市".equals(info.mTvCity.getText().toString()));

        LoginReturnBean.UserInfoBean cached = cached();
        assertEquals(user.headicon, cached.mHeadIcon);
        assertEquals("小周同学", user.nickname);
        assertEquals("小周同学", cached.mNickname);
        assertEquals("男", user.sex);
        assertEquals("男", cached.mSex);
        assertEquals(user.birthday, cached.mBirthday);
        assertEquals("北京市", user.city);
        assertEquals("北京市", cached.mCity);
        // Result code 10002 is the signal the profile screen leaves for its caller after an edit.
        assertEquals(10002, shadowOf(info).getResultCode());
    }

    /** Opening the profile keeps the real name and card id of the cached log-in. */
    @Test
    public void profileScreenKeepsTheCachedRealNameAndCardId() throws Exception {
        login("13900000007", "小王", null);
        // The real name and card id are written into the cached session before the screen opens.
        // Opening the screen must not replace them with server data.
        LoginReturnBean kept = MMKV.defaultMMKV().decodeParcelable("LoginReturnBean", LoginReturnBean.class);
        kept.mUserInfo.mRealName = "张三";
        kept.mUserInfo.mCardId = "110101199003070011";
        MMKV.defaultMMKV().encode("LoginReturnBean", kept);

        Robolectric.buildActivity(UserInfoActivity.class).setup();
        assertEquals("张三", cached().mRealName);
        assertEquals("110101199003070011", cached().mCardId);
    }

    /** Leaving the profile with the back key after an edit still tells the Me tab it changed. */
    @Test
    public void backKeyAfterAnEditKeepsTheChangedResult() throws Exception {
        login("13900000008", "小陈", null);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        click(info.findViewById(R.id.rl_user_nick_name));
        info.nickNameDialog.mEtTipContent.setText("小陈同学");
        click(info.nickNameDialog.mBtnTipConfirm);
        waitFor(() -> "小陈同学".equals(info.mTvNickName.getText().toString()));

        // A single back-key down event is enough to finish the screen, and the edit's result code
        // must survive.
        info.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(info.isFinishing());
        assertEquals(10002, shadowOf(info).getResultCode());
    }

    /** An empty nickname is refused on the screen; another user's nickname by the server. */
    @Test
    public void emptyOrTakenNicknameIsRefused() throws Exception {
        login("13900000003", "大熊", null);
        Accounts.User user = login("13900000004", "小熊", null);
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        // Calls received so far; an unchanged count later proves no request was sent.
        int sent = standIn.received.size();

        click(info.findViewById(R.id.rl_user_nick_name));
        info.nickNameDialog.mEtTipContent.setText("");
        click(info.nickNameDialog.mBtnTipConfirm);
        // The empty name is rejected on the screen with a toast, before any request.
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(sent, standIn.received.size());

        // 大熊 is the first user's nickname, so the server refuses it for the second user.
        info.nickNameDialog.mEtTipContent.setText("大熊");
        click(info.nickNameDialog.mBtnTipConfirm);
        waitFor(() -> "昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal, both the server and the screen keep the old name, and the dialog
        // stays open for another try.
        assertEquals("小熊", user.nickname);
        assertEquals("小熊", info.mTvNickName.getText().toString());
        assertTrue(info.nickNameDialog.isDialogShowing());
    }

    /** Job 4: the switch binds the device's WeChat account, and unbinds it again. */
    @Test
    public void weChatAccountIsBoundAndUnbound() throws Exception {
        // A user without nickname or city, so only the binding state matters.
        Accounts.User user = login("13900000005", null, null);
        Map<String, String> account = new HashMap<>();
        account.put("openid", "wx-open-5");
        account.put("name", "微信用户");
        // The account must be set before the activity opens, which reads it from the static field.
        UMShareAPI.weChatAccount = account;
        AccountBindingActivity binding = Robolectric.buildActivity(AccountBindingActivity.class).setup().get();
        assertFalse(binding.mSwFingerprintSwitch.isChecked());

        // The switch is marked pressed before the first click, as a real touch would leave it.
        binding.mSwFingerprintSwitch.setPressed(true);
        click(binding.mSwFingerprintSwitch);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_tip_confirm));
        // Binding is checked on both sides: the server user's openId and the screen's cached user
        // info.
        waitFor(() -> "wx-open-5".equals(user.openId));
        waitFor(() -> "wx-open-5".equals(binding.getUserInfo().mOpenId));
        assertTrue(binding.mSwFingerprintSwitch.isChecked());

        click(binding.mSwFingerprintSwitch);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_tip_confirm));
        // Unbinding clears the open id in the cache, on the server and on the switch.
        waitFor(() -> binding.getUserInfo().mOpenId == null);
        assertNull(user.openId);
        assertFalse(binding.mSwFingerprintSwitch.isChecked());
    }

    /**
     * Job 5: the list shows the messages; one opens (and is read); two are deleted in turn; the
     * banner offers the system's notification settings while notifications are off.
     */
    @Test
    public void messagesAreReadAndDeleted() throws Exception {
        Accounts.User user = login("13900000006", null, null);
        UserRoutes.Message first = standIn.users.addMessage(user, "1", "保养提醒", "该保养了");
        standIn.users.addMessage(user, "2", "系统通知", "版本更新");
        standIn.users.addMessage(user, "1", "胎压提醒", "左前轮胎压低");
        Application app = RuntimeEnvironment.getApplication();
        // Notifications are turned off so the list shows its banner offering the system settings.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);

        MessageActivity list = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitFor(() -> list.messages.size() == 3);
        RecyclerView recycler = list.findViewById(R.id.rv_message);
        // Without a fixed layout the RecyclerView creates no child rows to click.
        layout(recycler);

        // Row index 2 holds the message added first, so the list shows messages in reverse order
        // of adding.
        click(recycler.getChildAt(2));
        Intent open = shadowOf(list).getNextStartedActivity();
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, open).setup().get();
        assertEquals("该保养了", details.mTvContent.getText().toString());
        waitFor(() -> first.isRead == 1);

        // Each round long-presses the current top row and confirms, expecting 2 and then 1
        // messages left. It re-lays out the list so child 0 is again the top row.
        for (int left = 2; left >= 1; left--) {
            recycler.getChildAt(0).performLongClick();
            click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_tip_confirm));
            // Copied into a final variable so the lambda can capture this round's value.
            final int expected = left;
            waitFor(() -> list.messages.size() == expected);
            layout(recycler);
        }
        // Only the first message remains on the server after the two deletions.
        assertEquals(Collections.singletonList(first), standIn.users.messagesOf(user));
        assertEquals(first.id, list.messages.get(0).id);

        assertEquals(View.VISIBLE, list.mLlSystemNotification.getVisibility());
        click(list.findViewById(R.id.tv_open_notification));
        assertEquals(View.GONE, list.mLlSystemNotification.getVisibility());
        // Tapping the banner hides it and opens the system's per-app notification settings.
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", shadowOf(list).getNextStartedActivity().getAction());
    }

    /** Job 3: log out from the settings screen; the session is gone and the main screen opens. */
    @Test
    public void logOutFromSettingsClearsTheSession() throws Exception {
        login("13900000004", "小林", null);
        UserSettingActivity settings = Robolectric.buildActivity(UserSettingActivity.class).setup().get();
        click(settings.findViewById(R.id.btn_logout));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_tip_confirm));
        // Logging out removes the stored session entirely, not just its token.
        assertNull(MMKV.defaultMMKV().decodeParcelable("LoginReturnBean", LoginReturnBean.class));
        assertEquals(MainActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    /** Logs in by SMS code with a profile set on the server, and keeps the session in MMKV. */
    Accounts.User login(String phone, String nickname, String city) throws Exception {
        // Asks the backend to send a code, then closes the response body, since only the recorded
        // code is needed.
        HttpManager.getHttpService().sendUserVerifyCode(phone).blockingFirst().close();
        // Logs in with the authorization_code grant, the app's key pair and the code the backend
        // recorded for this phone.
        String json = HttpManager.getHttpService().loginByPassword(AppConstants.primaryKey, AppConstants.secondaryKey,
                "authorization_code", phone, standIn.accounts.verifyCodeSentTo(phone)).blockingFirst().string();
        // The profile is set on the backend user after the log-in response has already been built.
        Accounts.User user = standIn.accounts.usersByPhone.get(phone);
        user.nickname = nickname;
        user.city = city;
        // The response therefore still lacks the new nickname and city, so both are copied into
        // the parsed session before it is cached.
        ResponseBean<LoginReturnBean> login = JsonUtils.fromJsonType(json,
                new TypeToken<ResponseBean<LoginReturnBean>>() { }.getType());
        login.getData().mUserInfo.mNickname = nickname;
        login.getData().mUserInfo.mCity = city;
        // Screens read the session from this key, so it must be written before any activity is
        // built.
        MMKV.defaultMMKV().encode("LoginReturnBean", login.getData());
        return user;
    }

    /**
     * Reads the cached session's user info; throws if no session is stored.
     */
    static LoginReturnBean.UserInfoBean cached() {
        return MMKV.defaultMMKV().decodeParcelable("LoginReturnBean", LoginReturnBean.class).mUserInfo;
    }

    /**
     * Scans every received call and returns the last one with exactly this path, or null when none
     * matches.
     */
    BackendStandIn.Call lastCall(String path) {
        BackendStandIn.Call last = null;
        for (BackendStandIn.Call call : standIn.received) {
            last = path.equals(call.path) ? call : last;
        }
        return last;
    }

    static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    static void click(View view) {
        // The limiter's recorded times are cleared before every click, so earlier clicks in the
        // test cannot affect this one.
        RateLimiter.lastCallTimes.clear();
        view.performClick();
        // Runs the work the click posted to the main thread before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String clickAndNext(Activity activity, View view) {
        click(view);
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Measures and lays out the view at exactly 1080 by 1920 pixels.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** Runs the main looper until the condition holds (the requests answer on other threads). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // The deadline is ten seconds from the first check. Each round sleeps 20 ms and then runs
        // the main looper, so responses delivered from other threads can post their results.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}

package com.syvato.toc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import app.common.ToastCompat;
import app.login.LoginManager;
import app.login.presenter.LoginPresenter;

import com.syvato.toc.backend.Accounts;
import com.syvato.toc.backend.BackendStandIn;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.activity.WebActivity;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.bean.LoginSuccessBean;
import com.syvato.toc.common.bean.LogoutBean;
import com.tencent.mmkv.MMKV;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The log-in jobs, each from the log-in screen against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private final BackendStandIn backend = TestBackend.standIn();
    /**
     * A new test instance starts with an empty list, so events.get(0) is the first event of this
     * test.
     */
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onLoginSuccess(LoginSuccessBean event) {
        events.add(event);
    }

    @Subscribe
    public void onLogout(LogoutBean event) {
        events.add(event);
    }

    @Before
    public void register() {
        // Without registering, the @Subscribe methods would receive nothing and the event
        // assertions would fail.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
        // Cleared so a later WeChat click doesn't see this test's account.
        UMShareAPI.weChatAccount = null;
    }

    private static void await(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(10);
        while (!done.getAsBoolean()) {
            // Fails with the step's name once ten seconds have passed, e.g. "timed out: the
            // refusal".
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static Intent started(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        // The lambda stores each intent it reads, because getNextStartedActivity removes it; the
        // stored one is returned.
        await("an activity start", () -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The log-in screen as LoginManager opens it. */
    private static LoginOrRegisterActivity openLogin() {
        // Cleared so earlier calls don't hold up this gotoLogin.
        app.common.RateLimiter.lastCallTimes.clear();
        LoginManager.getInstance().gotoLogin();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginOrRegisterActivity.class.getName(), intent.getComponent().getClassName());
        // The log-in screen must open without clearing the task.
        assertEquals(0, intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return Robolectric.buildActivity(LoginOrRegisterActivity.class, intent).setup().get();
    }

    /** Types the number, ticks the agreement and asks for a code: the code screen opens. */
    private InPutVerifyCodeActivity requestCode(LoginOrRegisterActivity login, String phone) throws Exception {
        login.mEtLoginPhone.setText(phone);
        // The button is enabled once a number is typed.
        assertTrue(login.mBtnGetVerifyCode.isEnabled());
        login.mReadProtocolFlag.setChecked(true);
        login.mBtnGetVerifyCode.performClick();
        Intent intent = started(login);
        assertEquals(phone, intent.getStringExtra("extra_login_phone"));
        assertNotNull(backend.accounts.verifyCodeSentTo(phone));
        return Robolectric.buildActivity(InPutVerifyCodeActivity.class, intent).setup().get();
    }

    private static void type(InPutVerifyCodeActivity screen, String code) {
        for (char digit : code.toCharArray()) {
            // One digit at a time, as the code boxes receive them.
            screen.mPlVerifyCode.appendPass(String.valueOf(digit));
        }
    }

    private static LoginReturnBean savedLogin() {
        // Null when no log-in is stored, as after a refusal or a reset.
        return MMKV.defaultMMKV().decodeParcelable("LoginReturnBean", LoginReturnBean.class);
    }

    @Test
    public void phoneAndSmsCodeLogInLoadsTheActiveCar() throws Exception {
        String phone = "13800000001";
        Accounts.User user = backend.accounts.userOfPhone(phone);
        String vin = "LSYVATO0000000001";
        // A car for this user, which the log-in is expected to load and post.
        backend.garage.add(user.userid, vin, phone);

        LoginOrRegisterActivity login = openLogin();
        InPutVerifyCodeActivity codeScreen = requestCode(login, phone);
        assertEquals("验证码已发送至 " + phone, codeScreen.mTvVerifyCodeToPhone.getText().toString());

        // a wrong code is refused, the boxes are cleared and nobody is logged in
        type(codeScreen, "000000".equals(backend.accounts.verifyCodeSentTo(phone)) ? "111111" : "000000");
        await("the refusal", () -> "wrong or expired verification code".equals(ToastCompat.currentText));
        // A refused code empties the boxes.
        assertEquals("", codeScreen.mPlVerifyCode.getPassString());
        assertNull(savedLogin());

        type(codeScreen, backend.accounts.verifyCodeSentTo(phone));
        await("the log-in", () -> codeScreen.isFinishing());
        assertEquals(user.userid, savedLogin().mUserInfo.mUserId);
        assertEquals(phone, MMKV.defaultMMKV().decodeString("login.success.phone.num", ""));
        // The posted event carries the car added to the garage for this user.
        assertEquals(vin, ((LoginSuccessBean) events.get(0)).carInfo.vin);
        // A successful log-in closes the log-in screen as well.
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyPhoneFieldSendsNoCode() {
        LoginOrRegisterActivity login = openLogin();
        login.mReadProtocolFlag.setChecked(true);
        login.mEtLoginPhone.setText("");
        // With an empty field the button is disabled.
        assertFalse(login.mBtnGetVerifyCode.isEnabled());
        int before = backend.received.size();
        // The keyboard's go action is not taken for an empty number.
        assertFalse(new app.listeners.ImeSendActionListener(login).onEditorAction(login.mEtLoginPhone, EditorInfo.IME_ACTION_GO, null));
        ((LoginPresenter) login.presenter).sendVerifyCode(app.common.CommonUtils.trimEditable(login.mEtLoginPhone.getText()));
        // Calling the presenter directly gets past the disabled button; the empty number is
        // refused with this toast.
        assertEquals("请输入手机号码", ToastCompat.currentText);
        assertEquals(before, backend.received.size());
    }

    @Test
    public void weChatLogInBindsThePhoneOnFirstUseThenLogsInDirectly() throws Exception {
        Map<String, String> account = new HashMap<>();
        account.put("openid", "wx-open-id-7");
        account.put("unionid", "wx-union-id-7");
        account.put("name", "微信用户");
        // Gives the WeChat log-in an openid and unionid to send; unregister clears it after the
        // test.
        UMShareAPI.weChatAccount = account;
        String phone = "13800000002";

        LoginOrRegisterActivity login = openLogin();
        login.mReadProtocolFlag.setChecked(true);
        login.mWechatLoginLayout.performClick();
        // not linked yet: the WeChat area goes and the number is asked for
        await("the bind request", () -> login.mWechatLoginArea.getVisibility() == View.GONE);
        InPutVerifyCodeActivity codeScreen = requestCode(login, phone);
        // The code screen opens as a WeChat registration, not a plain log-in.
        assertEquals("registerWeChat", codeScreen.getIntent().getStringExtra("mRegisterType"));
        type(codeScreen, backend.accounts.verifyCodeSentTo(phone));
        await("the bind", () -> codeScreen.isFinishing());
        // The bind linked the WeChat openid to this phone's account.
        assertEquals("wx-open-id-7", backend.accounts.usersByPhone.get(phone).openId);
        assertEquals(phone, savedLogin().mUserInfo.mPhone);
        assertTrue(events.get(0) instanceof LoginSuccessBean);

        // linked now: the next WeChat log-in needs no code
        MMKV.defaultMMKV().remove("LoginReturnBean");
        LoginOrRegisterActivity again = openLogin();
        again.mReadProtocolFlag.setChecked(true);
        again.mWechatLoginLayout.performClick();
        await("the direct log-in", () -> again.isFinishing());
        assertEquals(phone, savedLogin().mUserInfo.mPhone);
    }

    @Test
    public void forgottenPasswordIsResetThenUsedToLogIn() throws Exception {
        String phone = "13800000003";
        ForgotPwdActivity forgot = Robolectric.buildActivity(ForgotPwdActivity.class).setup().get();
        // an unknown account is refused
        forgot.mEtPhone.setText(phone);
        forgot.mTvVerifyCode.performClick();
        // A code is sent even though no account has this number.
        await("the code", () -> backend.accounts.verifyCodeSentTo(phone) != null);
        forgot.mEtVerifyCode.setText(backend.accounts.verifyCodeSentTo(phone));
        forgot.mEtPassword.setText("secret123");
        forgot.mEtPasswordAgain.setText("secret123");
        forgot.mTvRight.performClick();
        await("the refusal", () -> "no account with this phone number".equals(ToastCompat.currentText));
        assertFalse(forgot.isFinishing());

        // After this userOfPhone call the same fields are submitted again and the reset succeeds
        // where the first one was refused.
        backend.accounts.userOfPhone(phone);
        forgot.mTvRight.performClick();
        await("the reset", () -> forgot.isFinishing());
        assertEquals("密码重置成功", ToastCompat.currentText);

        LoginOrRegisterActivity login = openLogin();
        ((LoginPresenter) login.presenter).login(false, phone, "secret123", "password");
        // Logs in with the new password through the presenter, the last argument naming the
        // password type.
        await("the password log-in", () -> login.isFinishing());
        assertEquals(phone, savedLogin().mUserInfo.mPhone);
    }

    /** The phone field takes dial characters; a space typed after "13" is dropped by the formatter. */
    @Test
    public void spaceTypedAfterTwoDigitsIsDropped() {
        ForgotPwdActivity forgot = Robolectric.buildActivity(ForgotPwdActivity.class).setup().get();
        forgot.mEtPhone.setText("13");
        forgot.mEtPhone.append(" ");
        // The space after two digits is not kept.
        assertEquals("13", forgot.mEtPhone.getText().toString());
    }

    @Test
    public void agreementAndPrivacyOpenInTheWebScreen() {
        LoginOrRegisterActivity login = openLogin();
        Spanned text = (Spanned) login.mTvAgreement.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // Two links in the order agreement, then privacy, matching pages.
        assertEquals(2, links.length);
        String[] pages = {"type=user_agreement", "type=privacy"};
        for (int i = 0; i < 2; i++) {
            links[i].onClick(login.mTvAgreement);
            Intent intent = shadowOf(login).getNextStartedActivity();
            WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            // Each link opens the web screen on the page named by its type query.
            assertTrue(shadowOf(web.mWebView).getLastLoadedUrl().endsWith(pages[i]));
        }
    }

    @Test
    public void logOutClearsTheLogInAndOpensTheLogInScreen() {
        // An empty stored log-in gives resetApp something to clear.
        MMKV.defaultMMKV().encode("LoginReturnBean", new LoginReturnBean());
        BaseApplication.getInstance().resetApp();
        assertNull(savedLogin());
        // resetApp posts a LogoutBean and opens the log-in screen.
        assertTrue(events.get(0) instanceof LogoutBean);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginOrRegisterActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void expiredTokenIsRefreshedEachTimeAndARefusedRefreshSendsToLogIn() throws Exception {
        String phone = "13800000004";
        Accounts.User user = backend.accounts.userOfPhone(phone);
        String vin = "LSYVATO0000000004";
        backend.garage.add(user.userid, vin, phone);
        LoginOrRegisterActivity login = openLogin();
        InPutVerifyCodeActivity codeScreen = requestCode(login, phone);
        type(codeScreen, backend.accounts.verifyCodeSentTo(phone));
        await("the log-in", () -> codeScreen.isFinishing());

        LoginOrRegisterActivity screen = openLogin();
        for (int expiry = 1; expiry <= 2; expiry++) {
            String token = savedLogin().mAccessToken;
            backend.advanceClock(TimeUnit.HOURS.toMillis(3));
            events.clear();
            ((LoginPresenter) screen.presenter).loadCarInfo(user.userid);
            await("the car after refresh " + expiry, () -> !events.isEmpty());
            assertEquals(vin, ((LoginSuccessBean) events.get(0)).carInfo.vin);
            // The token saved after the call differs from the one before it.
            assertFalse(token.equals(savedLogin().mAccessToken));
        }

        // Thirty-one days on, the refresh itself is refused.
        backend.advanceClock(TimeUnit.DAYS.toMillis(31));
        ((LoginPresenter) screen.presenter).loadCarInfo(user.userid);
        Intent[] overdue = new Intent[1];
        // Other starts are skipped; only an intent carrying overdue=true ends the wait and is
        // kept.
        await("the log-in screen", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getBooleanExtra("overdue", false)) {
                overdue[0] = next;
            }
            return overdue[0] != null;
        });
        // The refused refresh clears the stored log-in.
        assertNull(savedLogin());
        LoginOrRegisterActivity again = Robolectric.buildActivity(LoginOrRegisterActivity.class, overdue[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // A log-in screen opened with the overdue flag shows its tip dialog.
        assertTrue(again.tipDialog.isDialogShowing());
    }
}

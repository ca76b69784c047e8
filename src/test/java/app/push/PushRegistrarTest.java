package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.service.InitProvider;

import com.syvato.toc.MainActivity;
import com.syvato.toc.backend.AppTestSupport;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.bean.LoginSuccessBean;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushRegistrarTest {

    /** The push service registers the device at start; the main screen binds its id to the user, and again at a log-in; log-out unbinds it. */
    @Test
    public void registrationIdIsBoundAfterLogInAndUnboundOnLogOut() throws Exception {
        // the push SDK's start-up provider, which a device creates with the process
        Robolectric.setupContentProvider(InitProvider.class);
        // Idling runs the main-thread work the provider posted, which includes the registration.
        shadowOf(Looper.getMainLooper()).idle();
        String registrationId = JPushInterface.getRegistrationID(RuntimeEnvironment.getApplication());
        assertFalse(registrationId.isEmpty());
        // registered before anyone logged in: nothing bound yet
        assertFalse(MMKV.defaultMMKV().decodeBool("extra_app_register_id_upload"));

        // Logging in only stores the log-in. The binding happens when MainActivity is set up.
        LoginReturnBean login = AppTestSupport.logIn("13800138101");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The flag is set only after the binding upload has succeeded.
        AppTestSupport.until(() -> MMKV.defaultMMKV().decodeBool("extra_app_register_id_upload"));
        assertEquals(registrationId, TestBackend.standIn().pushes.registrations.get(login.mUserInfo.mUserId));

        PushRegistrar.Holder.INSTANCE.unregisterPushId();
        // Unbinding removes the key instead of setting it false.
        AppTestSupport.until(() -> !MMKV.defaultMMKV().containsKey("extra_app_register_id_upload"));
        assertNull(TestBackend.standIn().pushes.registrations.get(login.mUserInfo.mUserId));

        // a log-in while the main screen runs: the log-in screens post LoginSuccessBean and close
        LoginReturnBean next = AppTestSupport.logIn("13800138105");
        // Posting the event by hand does what the log-in screens do before they close.
        EventBus.getDefault().post(new LoginSuccessBean());
        AppTestSupport.until(() -> registrationId.equals(TestBackend.standIn().pushes.registrations.get(next.mUserInfo.mUserId)));
    }
}

/*
 * Exercises push handling from delivery to the screens it opens. The @Before method initialises
 * the push SDK's provider, logs in and registers a push id, then waits until the test backend
 * records a registration for the user. Each test makes the backend push one message to that user
 * and waits for a new notification in Robolectric's NotificationManager. From there, tests follow
 * the notification's saved tap intent through NotificationReceiver to the activities it starts,
 * check the message kept by CollectionUtils and the PushEntry posted on EventBus, or watch the
 * floating view on the car tab.
 */
package com.syvato.toc.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.service.InitProvider;

import com.syvato.toc.MainActivity;
import com.syvato.toc.R;
import com.syvato.toc.car.fragment.CarFragment;
import com.syvato.toc.backend.AppTestSupport;
import com.syvato.toc.broadcaster.NotificationReceiver;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.syvato.toc.common.bean.MessageBean;
import com.syvato.toc.usercenter.activity.MessageDetailsActivity;
import com.syvato.toc.usercenter.activity.ServiceTermsActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.push.PushEntry;
import app.push.PushRegistrar;
import app.util.CollectionUtils;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LoginReturnBean login;
    /**
     * Filled by onPushEntry only while this instance is registered with the default EventBus.
     */
    private final List<PushEntry> posted = new ArrayList<>();

    /**
     * EventBus calls this for each PushEntry posted while the test is registered.
     */
    @Subscribe
    public void onPushEntry(PushEntry entry) {
        posted.add(entry);
    }

    @Before
    public void logInWithBoundDevice() throws Exception {
        // Robolectric creates the SDK's InitProvider and runs its onCreate before the push id is
        // registered.
        Robolectric.setupContentProvider(InitProvider.class);
        login = AppTestSupport.logIn("13800138102");
        // Registration completes asynchronously, so the next line polls the backend instead of
        // assuming it is done.
        PushRegistrar.Holder.INSTANCE.registerPushId(app, null);
        AppTestSupport.until(() -> TestBackend.standIn().pushes.registrations.containsKey(login.mUserInfo.mUserId));
    }

    /**
     * Counts the shown notifications, pushes, and waits until the count grows. It then returns the
     * first new one at the old count's index; with two already shown, that is index 2. The push
     * must be accepted, or the assertion fails before any waiting.
     */
    private Notification pushAndWaitForNotification(String title, int jumpType, String url) throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        int before = shadowOf(manager).getAllNotifications().size();
        // The content is derived from the title, and jumpType and url pass through unchanged.
        assertTrue(TestBackend.standIn().pushes.pushToUser(login.mUserInfo.mUserId, title, "content of " + title, jumpType, null, url));
        AppTestSupport.until(() -> shadowOf(manager).getAllNotifications().size() > before);
        return shadowOf(manager).getAllNotifications().get(before);
    }

    /** A pushed message is shown as a notification, kept for the user's phone and posted to the app. */
    @Test
    public void pushedMessageIsNotifiedKeptAndPosted() throws Exception {
        // Registering only around the push keeps posted limited to this push's entries, and
        // unregistering right after stops later tests from reaching this instance.
        EventBus.getDefault().register(this);
        Notification notification = pushAndWaitForNotification("Service notice", 9, null);
        EventBus.getDefault().unregister(this);

        assertEquals("Service notice", notification.extras.getString(Notification.EXTRA_TITLE));
        // Exactly one PushEntry is posted for one push, carrying the pushed jump type.
        assertEquals(1, posted.size());
        assertEquals(9, posted.get(0).type);
        // The kept set must be non-empty here. Its first message has the same id as the posted
        // bean, so both come from one message.
        MessageBean kept = CollectionUtils.getMessageSet().iterator().next();
        assertEquals("Service notice", kept.title);
        assertEquals(posted.get(0).bean.id, kept.id);
    }

    /** Tapping the notification of an inner-page message opens the main screen and that page over it. */
    @Test
    public void tappedNotificationOpensMainAndTheMessagesPage() throws Exception {
        // Jump type 2 with a URL is the inner-page case.
        Notification notification = pushAndWaitForNotification("Terms", 2, "http://127.0.0.1/terms.html");
        // the system hands the tap to the receiver the notification names
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationReceiver.class.getName(), tap.getComponent().getClassName());
        // The receiver's onReceive is called directly with the saved intent, standing in for the
        // system's delivery of the tap.
        new NotificationReceiver().onReceive(app, tap);

        // The order of these two reads matters: the first is expected to be the page and the
        // second the main screen.
        Intent page = shadowOf(app).getNextStartedActivity();
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main screen receives the tapped message under intent_data, with its jump type
        // intact.
        assertEquals(2, ((MessageBean) main.getSerializableExtra("intent_data")).jumpType);
        assertEquals(ServiceTermsActivity.class.getName(), page.getComponent().getClassName());
        // Building the page from its intent checks that the title and URL extras reach the title
        // view and the web view.
        ServiceTermsActivity terms = Robolectric.buildActivity(ServiceTermsActivity.class, page).setup().get();
        assertEquals("Terms", terms.mTvTitle.getText().toString());
        assertEquals("http://127.0.0.1/terms.html", shadowOf(terms.mWebView).getLastLoadedUrl());
    }

    /** Tapping a message's notification opens its details, its time shown as the message screens show it. */
    @Test
    public void tappedMessageNotificationShowsItsTime() throws Exception {
        // Jump type 0 leads to the message details screen.
        Notification notification = pushAndWaitForNotification("Notice", 0, null);
        new NotificationReceiver().onReceive(app, shadowOf(notification.contentIntent).getSavedIntent());
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageDetailsActivity.class.getName(), page.getComponent().getClassName());
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, page).setup().get();
        assertEquals("Notice", details.mTvTitle.getText().toString());
        // pushed just now by the stand-in's clock, which other tests may have moved on
        assertTrue(details.mTvTime.getText().toString(), details.mTvTime.getText().toString().matches("-?\\d+秒前"));
    }

    /** On the main screen a kept message floats over the car tab until its close button is tapped. */
    @Test
    public void pushedMessageFloatsOnTheMainScreenUntilClosed() throws Exception {
        // The main screen is set up before the push, so the car tab exists when the message
        // arrives.
        CarFragment car = (CarFragment) Robolectric.buildActivity(MainActivity.class).setup().get().fragments.get(0);
        pushAndWaitForNotification("Fault found", 3, null);
        // pushNotifier may still be null right after setup, so both its presence and its single
        // view are polled for.
        AppTestSupport.until(() -> car.pushNotifier != null && car.pushNotifier.views.size() == 1);
        View floating = car.pushNotifier.views.get(0);
        assertNotNull(floating.getParent());
        // The floating title comes from the push_fault_title string resource, not from the pushed
        // title, for jump type 3.
        assertEquals(app.getString(R.string.push_fault_title), ((TextView) floating.findViewById(R.id.tv_push_title)).getText().toString());

        // Closing detaches the view and also empties the kept message set.
        floating.findViewById(R.id.iv_push_close).performClick();
        assertNull(floating.getParent());
        assertTrue(CollectionUtils.getMessageSet().isEmpty());
    }
}

package app.crash.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;

import com.syvato.toc.MainActivity;
import com.syvato.toc.backend.AppTestSupport;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.common.bean.LoginReturnBean;
import com.umeng.umcrash.UMCrash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.security.Permission;
import java.util.List;
import java.util.Map;

import app.common.AppInfo;
import app.common.CrashUserIdCallback;

@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    /** A crash closes the screens and is recorded; the next start sends the report with the user. */
    @Test
    public void crashIsRecordedAndReportedAtTheNextStart() throws Exception {
        LoginReturnBean login = AppTestSupport.logIn("13800138104");
        Activity shown = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Starting MainActivity is expected to have installed this handler as the default.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertTrue(handler instanceof ActivityTrackingHandler);

        // the reporter ends the process (System.exit), which is stopped here
        SecurityManager before = System.getSecurityManager();
        // Every permission check passes so the rest of the test runs unchanged; only exit is
        // refused, with its status in the exception message.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            handler.uncaughtException(Thread.currentThread(), new IllegalStateException("wheel fell off"));
            fail("the process was not ended");
        } catch (SecurityException ended) {
            // Status 1 is the exit code the handler passes when it ends the process.
            assertEquals("exit 1", ended.getMessage());
        } finally {
            // The earlier manager is put back even when the handler throws something else.
            System.setSecurityManager(before);
        }
        assertTrue(shown.isFinishing());
        File[] recorded = new File(AppInfo.getDirPath("Crash")).listFiles();
        // The crash directory is expected to hold a single record, the one just written.
        assertEquals(1, recorded.length);
        assertTrue(new String(Files.readAllBytes(recorded[0].toPath()), "UTF-8").contains("wheel fell off"));

        // the next start registers the crash SDK's callback again (BaseApplication.onCreate)
        UMCrash.registerUMCrashCallback(new CrashUserIdCallback(false));
        List<Map<String, String>> crashes = TestBackend.standIn().updates.crashes;
        AppTestSupport.until(() -> !crashes.isEmpty() && crashes.get(crashes.size() - 1).get("stack").contains("wheel fell off"));
        // The user tag joins a fixed prefix with the logged-in user's id.
        assertEquals("user-release-" + login.mUserInfo.mUserId, crashes.get(crashes.size() - 1).get("user"));
    }
}

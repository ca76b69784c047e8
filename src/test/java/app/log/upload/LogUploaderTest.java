package app.log.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.syvato.toc.backend.AppTestSupport;
import com.syvato.toc.backend.BackendStandIn;
import com.syvato.toc.backend.TestBackend;
import com.syvato.toc.backend.UpdateRoutes;
import com.syvato.toc.common.bean.AppVersionBean;
import com.syvato.toc.common.bean.EmergencyContactBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.log.view.UserView;

@RunWith(RobolectricTestRunner.class)
public class LogUploaderTest {

    /** The settings screen's part in the upload: loading shown and hidden, the result. */
    static class SettingsView implements UserView {
        /**
         * The order of entries is what the tests check, e.g. "[loading, success true, hidden]"
         * after a good upload.
         */
        final List<String> events = new ArrayList<>();

        public void showLoading(String msg) { events.add("loading"); }
        public void hideLoading() { events.add("hidden"); }
        public void setUploadSuccess(boolean result) { events.add("success " + result); }
        /**
         * The other callbacks record nothing, so the expected lists stay three entries long.
         */
        public void showError(String errorMsg) { }
        public void setLoading(boolean isLoading) { }
        public void showAppVersion(AppVersionBean.ObjectBean.AndroidBean androidBean, boolean isNotice) { }
        public void showUploadResult(String progress, boolean isFinished) { }
        public void showUploadUrl(String url) { }
        public void showEmergencyContact(EmergencyContactBean bean) { }
    }

    private SettingsView upload() throws Exception {
        SettingsView view = new SettingsView();
        LogUploader.upload(view, "u-77", "13800138103");
        // "hidden" comes after the result in both tests, so once it appears the success flag is
        // already in events.
        AppTestSupport.until(() -> view.events.contains("hidden"));
        return view;
    }

    /** Today's log, with the device lines written first, is sent with who and what sent it. */
    @Test
    public void todaysLogIsUploaded() throws Exception {
        int before = TestBackend.standIn().updates.logs.size();
        SettingsView view = upload();

        assertEquals("[loading, success true, hidden]", view.events.toString());
        UpdateRoutes.UploadedLog log = TestBackend.standIn().updates.logs.get(before);
        assertEquals("u-77", log.fields.get("unionId"));
        assertEquals("13800138103", log.fields.get("deviceId"));
        assertEquals("toc", log.fields.get("appId"));
        assertTrue(log.fileName.endsWith(".copy"));
        assertTrue(new String(log.content, StandardCharsets.UTF_8).contains("手机型号"));
    }

    /** The log service refuses: the screen is told the upload failed and loading ends. */
    @Test
    public void refusedUploadIsReportedAsFailed() throws Exception {
        BackendStandIn standIn = TestBackend.standIn();
        standIn.route("POST", "api/logan/upload.json", call -> new BackendStandIn.Answer(503, "{}"));
        try {
            assertEquals("[loading, success false, hidden]", upload().events.toString());
        } finally {
            // Runs in finally so the update routes are registered again even when the assertion
            // fails.
            standIn.updates.register();
        }
    }
}

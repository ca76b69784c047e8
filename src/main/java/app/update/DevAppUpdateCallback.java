/*
 * Handles the reply to a development update check. The body is parsed straight into
 * DevAppVersionBean, with no result flag, and its Android info is compared with the installed
 * version code. A newer build is copied into a release-style AndroidBean and posted, so the event
 * has the same type as the one AppUpdateCallback posts. The service is stopped after a network
 * failure, after an exception, and after each handled reply.
 */
package app.update;

import app.common.CommonUtils;
import android.util.Log;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.common.bean.AppVersionBean;
import com.syvato.toc.common.bean.DevAppVersionBean;
import com.syvato.toc.server.CheckUpdateService;

import app.common.AppInfo;
import app.common.AppLogger;
import app.common.AppStateManager;
import app.common.JsonUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public class DevAppUpdateCallback implements Callback {

    public final CheckUpdateService service;

    public DevAppUpdateCallback(CheckUpdateService service) {
        this.service = service;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // A network failure only stops the service; nothing is posted.
        service.stopSelf();
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (response.isSuccessful() && response.body() != null) {
                JSONObject json = new JSONObject(response.body().string());
                AppLogger.logWithCaller(Log.VERBOSE, CheckUpdateService.TAG, "requestDevAppUpdateInfoData_json : " + json);
                // Unlike the release path, no "result" key is checked; a null androidAppInfo
                // throws on getVersionCode below and ends in the catch.
                DevAppVersionBean devAppVersionBean = JsonUtils.fromJsonBean(json.toString(), DevAppVersionBean.class);
                DevAppVersionBean.AndroidAppInfo androidAppInfo = devAppVersionBean.getAndroidAppInfo();
                if (AppInfo.compareVersionCode(AppInfo.getVersionCode(), androidAppInfo.getVersionCode()) >= 0) {
                    AppStateManager.getInstance().clearUpdatePending();
                    service.stopSelf();
                    return;
                }
                // A build not flagged forceOnline records the same MMKV flag as a release whose
                // forceUpdate is 0.
                if (!androidAppInfo.getForceOnline()) {
                    MMKV.defaultMMKV().encode("extra_app_versioncode_" + AppInfo.getVersionCode(), true);
                }
                // The copy keeps only the fields the release bean carries; forceOnline true
                // becomes forceUpdate 1 and false becomes 0.
                AppVersionBean.ObjectBean.AndroidBean androidBean = new AppVersionBean.ObjectBean.AndroidBean();
                androidBean.releaseCode = androidAppInfo.getVersionCode();
                androidBean.downloadUrl = androidAppInfo.getApkPath();
                androidBean.releaseContent = androidAppInfo.getServiceUpdateMsg();
                androidBean.releaseName = androidAppInfo.getServerVersion();
                androidBean.forceUpdate = androidAppInfo.getForceOnline() ? 1 : 0;
                CommonUtils.postEvent(androidBean);
                service.stopSelf();
            }
        } catch (Exception e) {
            // Parse errors and null fields stop the service without posting anything.
            service.stopSelf();
        }
    }
}

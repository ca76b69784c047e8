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

import m.f_2;
import m.g_2;
import m.l0;

import org.json.JSONObject;

/**
 * Handles the dev update-check response. It maps the dev bean onto the release AndroidBean so the
 * same event path shows the update dialog.
 */
public class DevAppUpdateCallback implements g_2 {

    public final CheckUpdateService service;

    public DevAppUpdateCallback(CheckUpdateService service) {
        this.service = service;
    }

    @Override
    public void onFailure(f_2 call, IOException e) {
        service.stopSelf();
    }

    @Override
    public void onResponse(f_2 call, l0 response) {
        try {
            // A non-successful response or a null body returns without calling stopSelf.
            if (response.f() && response.h != null) {
                JSONObject json = new JSONObject(response.h.string());
                AppLogger.logWithCaller(Log.VERBOSE, CheckUpdateService.TAG, "requestDevAppUpdateInfoData_json : " + json);
                DevAppVersionBean devAppVersionBean = JsonUtils.fromJsonBean(json.toString(), DevAppVersionBean.class);
                DevAppVersionBean.AndroidAppInfo androidAppInfo = devAppVersionBean.getAndroidAppInfo();
                // An installed version code greater than or equal to the server's means the app is
                // current; the pending flag is cleared and the check ends.
                if (AppInfo.getVersionCode().compareTo(androidAppInfo.getVersionCode()) >= 0) {
                    AppStateManager.getInstance().clearUpdatePending();
                    service.stopSelf();
                    return;
                }
                // The per-version flag is written only when the update is not forced, matching
                // forceUpdate == 0 in the release path.
                if (!androidAppInfo.getForceOnline()) {
                    MMKV.defaultMMKV().encode("extra_app_versioncode_" + AppInfo.getVersionCode(), true);
                }
                AppVersionBean.ObjectBean.AndroidBean androidBean = new AppVersionBean.ObjectBean.AndroidBean();
                androidBean.releaseCode = androidAppInfo.getVersionCode();
                androidBean.downloadUrl = androidAppInfo.getApkPath();
                androidBean.releaseContent = androidAppInfo.getServiceUpdateMsg();
                androidBean.releaseName = androidAppInfo.getServerVersion();
                // forceOnline true becomes 1 and false becomes 0, the encoding the release bean
                // uses.
                androidBean.forceUpdate = androidAppInfo.getForceOnline() ? 1 : 0;
                CommonUtils.postEvent(androidBean);
                service.stopSelf();
            }
        } catch (Exception e) {
            service.stopSelf();
        }
    }
}

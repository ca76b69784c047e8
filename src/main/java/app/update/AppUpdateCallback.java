/*
 * Handles the reply to a release update check for CheckUpdateService. The JSON body is parsed into
 * AppVersionBean, and the installed version code is compared with the Android release code. A
 * newer release is posted as an event carrying its AndroidBean. The service is stopped on a
 * network failure, on any exception while parsing, and on each path where the result flag is true.
 */
package app.update;

import app.common.CommonUtils;
import android.util.Log;

import com.tencent.mmkv.MMKV;
import com.syvato.toc.common.bean.AppVersionBean;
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

public class AppUpdateCallback implements Callback {

    public final CheckUpdateService service;

    public AppUpdateCallback(CheckUpdateService service) {
        this.service = service;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        service.stopSelf();
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (response.isSuccessful() && response.body() != null) {
                // The body can be read only once, so its text is kept as a JSONObject and reused
                // for the bean parse below.
                JSONObject json = new JSONObject(response.body().string());
                AppLogger.logWithCaller(Log.VERBOSE, CheckUpdateService.TAG, "requestReleaseAppUpdateInfoData_json : " + json);
                // A missing "result" key throws JSONException, and the catch turns that into
                // stopSelf.
                if (json.getBoolean("result")) {
                    AppVersionBean appVersionBean = JsonUtils.fromJsonBean(json.toString(), AppVersionBean.class);
                    AppVersionBean.ObjectBean.AndroidBean androidBean = appVersionBean.object.Android;
                    // When compareVersionCode returns zero or more for the installed and release
                    // codes, no prompt is posted and any pending update state is cleared.
                    if (AppInfo.compareVersionCode(AppInfo.getVersionCode(), androidBean.releaseCode) >= 0) {
                        AppStateManager.getInstance().clearUpdatePending();
                        service.stopSelf();
                        return;
                    }
                    //更新弹窗提示逻辑
                    if (androidBean.forceUpdate == 0) {
                        // Only a non-forced update marks the current version code in MMKV, under a
                        // key that ends in that code.
                        MMKV.defaultMMKV().encode("extra_app_versioncode_" + AppInfo.getVersionCode(), true);
                    }
                    CommonUtils.postEvent(androidBean);
                    service.stopSelf();
                }
            }
        } catch (Exception e) {
            service.stopSelf();
        }
    }
}

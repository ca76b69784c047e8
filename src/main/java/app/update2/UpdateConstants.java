package app.update2;

import com.syvato.toc.common.bean.AppVersionBean;

import app.http.api.HttpManager;
import io.reactivex.Observable;

/**
 * Where the settings screen learns of the newest app release (appRelease/app/getNewVersion).
 */
public class UpdateConstants {

    /**
     * Unlike the TokenApi requests, no access token is passed here.
     */
    public Observable<AppVersionBean> getNewVersion() {
        return HttpManager.getUserApi().getNewAppVersion();
    }
}

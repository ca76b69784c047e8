/*
 * Takes the answer to a region change and ends the profile screen's loading state in both
 * outcomes; success passes the province and city chosen before the request to setRegion, so the
 * screen shows what was sent rather than anything parsed from the reply.
 */
package app.main.core.usercenter.presenter;

import app.base.ResultObserver;
import app.log.callback.UserInfoPresenter;
import okhttp3.ResponseBody;

/**
 * The region edit's answer: the profile screen shows and caches the new province and city, or
 * the error.
 */
public class RegionUpdateObserver extends ResultObserver<ResponseBody> {

    public final UserInfoPresenter presenter;
    public final String province;
    public final String city;
    public final String accessToken;
    public final String userId;

    public RegionUpdateObserver(UserInfoPresenter presenter, String province, String city, String accessToken, String userId) {
        this.presenter = presenter;
        this.province = province;
        this.city = city;
        this.accessToken = accessToken;
        this.userId = userId;
    }

    @Override
    public void onStringSuccess(String json) {
        presenter.getView2().hideLoading();
        presenter.getView2().setRegion(province, city);
    }

    @Override
    public void onFailure(int code, String msg) {
        // On failure the code and message go to showRegionError unchanged.
        presenter.getView2().hideLoading();
        presenter.getView2().showRegionError(code, msg);
    }
}

/*
 * Runnable that, while remote video is off, asks the server for the RTC result for openBean's app
 * token through CarApi.queryRtcResult. The response goes to a LongEyeEscCallback on the screen's
 * GuardRecordPresenter. If video is already on, it does nothing.
 */
package app.car.listener;

import com.syvato.toc.car.activity.LongEyeActivity;

import java.util.Objects;

import app.http.api.HttpManager;
import app.vehicle.presenter.GuardRecordPresenter;
import app.vehicle.presenter.LongEyeEscCallback;
import vehicle.api.CarApi;

public final class LongEyeAutoPlayRunnable implements Runnable {
    public final LongEyeActivity activity;

    @Override
    public final void run() {
        LongEyeActivity activity = this.activity;
        // This check means a late run after playback has started sends no query.
        if (!activity.isRemoteVideoOn) {
            GuardRecordPresenter guardRecordPresenter = (GuardRecordPresenter) activity.presenter;
            // openBean must be non-null at this point, or reading the token throws.
            String appToken = activity.openBean.appToken;
            Objects.requireNonNull(guardRecordPresenter.model);
            guardRecordPresenter.subscribe(HttpManager.createService(CarApi.class).queryRtcResult(appToken), new LongEyeEscCallback(guardRecordPresenter));
        }
    }

    public LongEyeAutoPlayRunnable(LongEyeActivity activity) {
        this.activity = activity;
    }
}

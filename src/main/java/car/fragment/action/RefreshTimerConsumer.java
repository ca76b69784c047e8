/*
 * Timer consumer for the car fragment. Each tick disposes the fragment's repeatQueryDisposable, if
 * set, and sends one to-do request with the login token and user id, with TravelRecordsCallback
 * handling the reply.
 */
package car.fragment.action;

import app.http.api.HttpManager;
import app.vehicle.presenter.CarInfoPresenter2;
import app.vehicle.presenter.TravelRecordsCallback;

import com.syvato.toc.car.fragment.CarFragment;

/**
 * On each timer tick, stops the repeat query and fetches the user's to-dos once.
 */
public final class RefreshTimerConsumer implements io.reactivex.functions.Consumer<Object> {
    public final CarFragment fragment;
    public RefreshTimerConsumer(CarFragment fragment) {
        this.fragment = fragment;
    }
    @Override public final void accept(Object obj) {
        // The tick value is only cast and not used further.
        Long timestamp = (Long) obj;
        if (fragment.repeatQueryDisposable != null) {
            fragment.repeatQueryDisposable.dispose();
        }
        CarInfoPresenter2 presenter = (CarInfoPresenter2) fragment.presenter;
        // Login info and user info are read without null checks, so both must be present whenever
        // the timer ticks.
        String accessToken = fragment.getLoginInfo().mAccessToken;
        String userId = fragment.getUserInfo().mUserId;
        presenter.subscribe(HttpManager.getHttpService().getTodoInfo(accessToken, userId), new TravelRecordsCallback(presenter));
    }
}

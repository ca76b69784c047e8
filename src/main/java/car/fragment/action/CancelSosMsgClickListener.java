/*
 * Handles the dialog button that cancels an SOS to-do. It first disposes the fragment's SOS
 * subscription, then checks the to-do id and the login. It then stores the id on the fragment and
 * sends a cancel request with the access token and id text, and TravelByMonthCallback on the
 * CarInfoPresenter2 handles the reply.
 */
package car.fragment.action;

import android.content.DialogInterface;

import app.common.AppLogger;
import app.http.api.HttpManager;
import app.vehicle.presenter.CarInfoPresenter2;
import app.vehicle.presenter.TravelByMonthCallback;

import com.syvato.toc.car.fragment.CarFragment;
import com.syvato.toc.common.bean.TodoInfo;

import app.main.core.car.CarFragmentUtils;

public final class CancelSosMsgClickListener implements DialogInterface.OnClickListener {
    public final CarFragment fragment;
    public final TodoInfo todo;
    public CancelSosMsgClickListener(CarFragment fragment, TodoInfo todo) {
        this.fragment = fragment;
        this.todo = todo;
    }
    @Override public final void onClick(DialogInterface dialog, int index) {
        // Disposal comes before every check, so the SOS stream stops even when no cancel request
        // is sent.
        CarFragmentUtils.disposeQuietly(fragment.sosDisposable);
        long id = todo.id;
        AppLogger.log(1, CarFragment.TAG, "cancelSosMsg id = " + id);
        // Ids of zero or below end the handler after logging, without a request.
        if (id <= 0) {
            AppLogger.log(0, CarFragment.TAG, "cancelSosMsg id is 0");
            return;
        }
        if (fragment.getLoginInfo() == null) {
            AppLogger.log(0, CarFragment.TAG, "cancelSosMsg access_token is null");
            return;
        }
        // The id is stored on the fragment only after both checks pass, just before the request
        // goes out.
        fragment.todoId = id;
        CarInfoPresenter2 presenter = (CarInfoPresenter2) fragment.presenter;
        String accessToken = fragment.getLoginInfo().mAccessToken;
        String todoIdText = String.valueOf(id);
        presenter.getView2().showLoading("\u52a0\u8f7d\u4e2d...");
        presenter.subscribe(HttpManager.getHttpService().cancelVehicleSos(accessToken, todoIdText), new TravelByMonthCallback(presenter));
    }
}

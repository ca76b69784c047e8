/*
 * Handles the dialog button that makes a pushed to-do's vehicle the default car. It marks the
 * to-do through editTodoInfo and then needs a VIN. Given one, it closes any open car selection
 * dialog and sends an activate-vehicle request with the user id, and CarSelectCallback handles the
 * reply.
 */
package car.fragment.action;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.common.AppLogger;
import app.http.api.HttpManager;
import app.vehicle.presenter.CarInfoPresenter2;
import app.vehicle.presenter.CarSelectCallback;

import com.syvato.toc.R;
import com.syvato.toc.car.fragment.CarFragment;
import com.syvato.toc.common.bean.TodoInfo;

import vehicle.api.CarApi;

public final class SetDefaultCarClickListener implements DialogInterface.OnClickListener {
    public final CarFragment fragment;
    public final TodoInfo todo;
    public SetDefaultCarClickListener(CarFragment fragment, TodoInfo todo) {
        this.fragment = fragment;
        this.todo = todo;
    }
    @Override public final void onClick(DialogInterface dialog, int index) {
        // The to-do is edited before the VIN check, so this happens even when no request follows.
        fragment.editTodoInfo(todo.id);
        String vin = todo.getVin();
        // An empty VIN shows a toast and stops, with no request.
        if (TextUtils.isEmpty(vin)) {
            fragment.showToastRes(R.string.push_no_set_default_car);
            return;
        }
        if (fragment.carSelectDialog != null && fragment.carSelectDialog.isShowing()) {
            fragment.carSelectDialog.dismiss();
        }
        AppLogger.log(1, CarFragment.TAG, "push set default car vin：" + vin);
        // An empty user id or a missing presenter ends the handler silently, after the selection
        // dialog has already been closed.
        if (TextUtils.isEmpty(fragment.getUserInfo().mUserId) || fragment.presenter == null) {
            return;
        }
        CarInfoPresenter2 presenter = (CarInfoPresenter2) fragment.presenter;
        String userId = fragment.getUserInfo().mUserId;
        presenter.getView2().showLoading("\u52a0\u8f7d\u4e2d...");
        presenter.subscribe(HttpManager.createService(CarApi.class).activateVehicle(userId, vin), new CarSelectCallback(presenter));
    }
}

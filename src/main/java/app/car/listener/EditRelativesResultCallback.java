/*
 * Acts on the result of a relative-edit step on EditRelativesAccountActivity and keeps the request
 * parameter map. A non-empty message is shown as a toast and nothing else happens. Otherwise, z
 * true shows the edit-success toast, and z false sends the params to CarApi.editRelatives with a
 * loading indicator and a LoadListCallback on the screen's CarListPresenter2.
 */
package app.car.listener;

import android.text.TextUtils;

import com.syvato.toc.R;
import com.syvato.toc.car.activity.EditRelativesAccountActivity;
import com.syvato.toc.common.base.BaseActivity;

import java.util.Map;
import java.util.Objects;

import app.http.api.ResultCallback;
import app.vehicle.presenter.CarListPresenter2;
import app.vehicle.presenter.LoadListCallback;
import app.http.api.HttpManager;
import vehicle.api.CarApi;

public final class EditRelativesResultCallback implements ResultCallback {
    public final EditRelativesAccountActivity activity;
    public final Map params;

    @Override
    public final void onResult(boolean z, String str) {
        BaseActivity baseActivity = this.activity;
        Map map = this.params;
        Objects.requireNonNull(baseActivity);
        // The message is checked first, so it takes priority over the flag. For example, (true,
        // "x") only toasts "x", and (false, "x") sends no request.
        if (!TextUtils.isEmpty(str)) {
            baseActivity.showToast2(str);
        } else if (z) {
            baseActivity.showToastById(R.string.relatives_edit_relative_suc);
        } else {
            // Assumes the screen's presenter is a CarListPresenter2; any other type makes this
            // cast throw.
            CarListPresenter2 carListPresenter2 = (CarListPresenter2) baseActivity.presenter;
            carListPresenter2.getView2().showLoading("加载中...");
            Objects.requireNonNull(carListPresenter2.model);
            carListPresenter2.subscribe(HttpManager.createService(CarApi.class).editRelatives(map), new LoadListCallback(carListPresenter2));
        }
    }

    public EditRelativesResultCallback(EditRelativesAccountActivity activity, Map map) {
        this.activity = activity;
        this.params = map;
    }
}

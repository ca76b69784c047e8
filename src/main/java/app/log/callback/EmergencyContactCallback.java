/*
 * Ends loading on the settings view and, when the reply carries data, shows the contact; a failure
 * only ends loading.
 */
package app.log.callback;

import com.syvato.toc.common.bean.EmergencyContactBean;

import app.base.ResponseBean;
import app.base.ResultObserver;

/**
 * The user's emergency contact for the settings screen; loading ends either way.
 */
public class EmergencyContactCallback extends ResultObserver<ResponseBean<EmergencyContactBean>> {

    public final UpdatePresenter presenter;

    public EmergencyContactCallback(UpdatePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ResponseBean<EmergencyContactBean> result) {
        presenter.getView2().hideLoading();
        // A success without data only ends loading.
        if (result.getData() != null) {
            presenter.getView2().showEmergencyContact(result.getData());
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        presenter.getView2().hideLoading();
    }
}

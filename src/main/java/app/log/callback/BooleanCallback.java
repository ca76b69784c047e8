/*
 * Observer that always hides the loading indicator on the presenter's view. It then passes
 * setLoading the Boolean result on success, or false on failure.
 */
package app.log.callback;

import app.base.ResultObserver;

public class BooleanCallback extends ResultObserver<Boolean> {

    public final UpdatePresenter view;

    public BooleanCallback(UpdatePresenter view) {
        this.view = view;
    }

    @Override
    public void onSuccess(Boolean result) {
        view.getView2().hideLoading();
        view.getView2().setLoading(result);
    }

    @Override
    public void onFailure(int code, String msg) {
        view.getView2().hideLoading();
        view.getView2().setLoading(false);
    }
}

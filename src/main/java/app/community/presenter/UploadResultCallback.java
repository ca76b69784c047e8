/*
 * Ends a request for an ImageUploadPresenter by hiding the loading indicator and reporting the
 * outcome through showRefreshing: true on success, false on failure.
 */
package app.community.presenter;

import app.network.client.ResultCallback;

public class UploadResultCallback implements ResultCallback {
    public final ImageUploadPresenter presenter;

    public UploadResultCallback(ImageUploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(String errorCode, String message) {
        if (presenter.getView() != null) {
            presenter.getView().hideLoading();
            presenter.getView().showRefreshing(false);
        }
    }

    @Override
    public void onSuccess(Object result) {
        // The result itself is not read.
        if (presenter.getView() != null) {
            presenter.getView().hideLoading();
            presenter.getView().showRefreshing(true);
        }
    }
}

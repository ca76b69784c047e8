/*
 * Finishes a request for a NewsDetailsPresenter and hides the loading indicator in both outcomes;
 * success passes the key and value given at construction to showFailure.
 */
package app.community.presenter;

import app.network.client.ResultCallback;

public class KeyValueCallback implements ResultCallback {
    public final NewsDetailsPresenter presenter;
    /**
     * key and value go nowhere else; they only reach the view when the request succeeds.
     */
    public final String key;
    public final String value;

    public KeyValueCallback(NewsDetailsPresenter presenter, String key, String value) {
        this.presenter = presenter;
        this.key = key;
        this.value = value;
    }

    @Override
    public void onFailure(String errorCode, String message) {
        if (presenter.getView() != null) {
            presenter.getView().hideLoading();
            presenter.getView().showError(message);
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (presenter.getView() != null) {
            presenter.getView().hideLoading();
            presenter.getView().showFailure(key, value);
        }
    }
}

/*
 * Observer for a String array result: when the array holds exactly one element, that element is
 * shown as the upload URL on the presenter's view; any other length is ignored.
 */
package app.log.callback;

import app.base.ResultObserver;
import app.common.AppLogger;

public class StringArrayCallback extends ResultObserver<String[]> {

    public final UpdatePresenter view;

    public StringArrayCallback(UpdatePresenter view) {
        this.view = view;
    }

    @Override
    public void onSuccess(String[] result) {
        if (result.length == 1) {
            String url = result[0];
            view.getView2().showUploadUrl(url);
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        AppLogger.log(3, view.tag, "onFailure code = " + code + ", msg = " + msg);
    }
}

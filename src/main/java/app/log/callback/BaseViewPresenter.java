package app.log.callback;

import app.base.BasePresenter;
import app.base.IBaseView;

/**
 * Presenter that can tell whether its view is gone, so a request is not started for a closed
 * screen.
 */
public class BaseViewPresenter<V extends IBaseView> extends BasePresenter<V> {

    public boolean isViewDetached() {
        // True when no view is held, for example after the screen has closed.
        return getView2() == null;
    }
}

package app.log.callback;

import com.syvato.toc.common.bean.AppVersionBean;

import app.base.BasePresenter;
import app.base.ResultObserver;
import app.log.view.UserView;
import app.update2.UpdateConstants;

/**
 * Presenter of the settings screen: emergency contact, cache size and clearing, and the check
 * for a newer app release.
 */
public class UpdatePresenter extends BasePresenter<UserView> {

    public final UpdateConstants model;

    public UpdatePresenter(UpdateConstants model) {
        this.model = model;
    }

    /** Asks for the newest Android release; initiated tells the screen whether the user asked. */
    public void checkUpdate(final boolean initiated) {
        // The view is looked up again inside each callback, because the screen may be gone by the
        // time the answer arrives.
        subscribe(model.getNewVersion(), new ResultObserver<AppVersionBean>() {
            @Override
            public void onSuccess(AppVersionBean bean) {
                // An answer without an Android release shows nothing, not even to a user who
                // asked.
                if (getView2() != null && bean.object != null && bean.object.Android != null) {
                    getView2().showAppVersion(bean.object.Android, initiated);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed background check stays silent; only a check the user started shows the
                // message.
                if (getView2() != null && initiated) {
                    getView2().showError(msg);
                }
            }
        });
    }
}

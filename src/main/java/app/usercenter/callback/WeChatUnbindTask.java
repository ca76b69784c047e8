/*
 * Removes the WeChat binding for the logged-in user. It reads the access token and user id from
 * the AccountBindingListener's activity. When the presenter's view is still attached, it shows a
 * loading view and sends unBindOpenIdToUser, with DataViewCallback receiving the reply.
 */
package app.usercenter.callback;

import com.syvato.toc.common.base.BaseActivity;

import app.http.api.HttpManager;
import app.log.callback.BaseViewPresenter;
import app.log.callback.DataViewCallback;

public final class WeChatUnbindTask implements Runnable {
    public final AccountBindingListener target;

    public WeChatUnbindTask(AccountBindingListener target) {
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final AccountBindingListener listener = this.target;
        final BaseActivity activity = listener.activity;
        final BaseViewPresenter presenter = (BaseViewPresenter) activity.presenter;
        final String mAccessToken = activity.getLoginReturnBean().mAccessToken;
        final String mUserId = listener.activity.getUserInfo().mUserId;
        // Skipping when detached keeps getView2 from being called on a view that has gone.
        if (!presenter.isViewDetached()) {
            presenter.getView2().showLoading("加载中...");
            // The token takes the same "Bearer " prefix as the bind request; only the user id is
            // sent, with no openId.
            presenter.subscribe(HttpManager.createApiService().unBindOpenIdToUser("Bearer " + mAccessToken, mUserId),
                    new DataViewCallback(presenter));
        }
    }
}

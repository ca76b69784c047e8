/*
 * Binds the WeChat openId in weChatInfo to the logged-in user. It reads the access token and user
 * id from the activity held by the WeChatUserInfoCallback. If the presenter's view is still
 * attached, it shows a loading view and sends bindOpenIdToUser, with ResultViewCallback handling
 * the reply.
 */
package app.usercenter.callback;

import com.syvato.toc.common.base.BaseActivity;
import com.syvato.toc.common.wechat.WeChatInfo;

import app.http.api.HttpManager;
import app.log.callback.BaseViewPresenter;
import app.log.callback.ResultViewCallback;

public final class WeChatBindTask implements Runnable {
    public final WeChatUserInfoCallback target;
    public final WeChatInfo weChatInfo;

    public WeChatBindTask(WeChatUserInfoCallback target, final WeChatInfo weChatInfo) {
        this.target = target;
        this.weChatInfo = weChatInfo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        final WeChatUserInfoCallback callback = this.target;
        final WeChatInfo weChatInfo = this.weChatInfo;
        final BaseActivity activity = callback.activity;
        final BaseViewPresenter presenter = (BaseViewPresenter) activity.presenter;
        final String mAccessToken = activity.getLoginReturnBean().mAccessToken;
        final String mUserId = callback.activity.getUserInfo().mUserId;
        final String openId = weChatInfo.openId;
        // The check keeps getView2 from being called after the view has been detached.
        if (!presenter.isViewDetached()) {
            presenter.getView2().showLoading("加载中...");
            // The token is sent with a "Bearer " prefix, for example "Bearer abc" for the token
            // "abc".
            presenter.subscribe(HttpManager.createApiService().bindOpenIdToUser("Bearer " + mAccessToken, mUserId, openId),
                    new ResultViewCallback(presenter));
        }
    }
}

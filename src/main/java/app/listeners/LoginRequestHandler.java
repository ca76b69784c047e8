/*
 * Source for an RxJava Observable: each subscription starts a WeChat user-info fetch for the login
 * activity. The WeChatUserInfoListener created here pushes a value into the emitter when the fetch
 * completes, fails or is cancelled.
 */
package app.listeners;

import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import app.common.ShareHelper;

import com.syvato.toc.activity.LoginOrRegisterActivity;

public final class LoginRequestHandler implements ObservableOnSubscribe {

    public final LoginOrRegisterActivity activity;

    public LoginRequestHandler(LoginOrRegisterActivity act) {
        this.activity = act;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        LoginOrRegisterActivity activity = this.activity;
        ShareHelper.fetchWeChatInfo(activity, new WeChatUserInfoListener(activity, emitter));
    }
}

package app.listeners;

import app.common.ShareHelper;

import com.syvato.toc.activity.LoginOrRegisterActivity;

/**
 * Bridges the user-info request into an emitter that each callback completes.
 */
public final class LoginRequestHandler implements j.a.f_2 {

    public final LoginOrRegisterActivity activity;

    public LoginRequestHandler(LoginOrRegisterActivity act) {
        this.activity = act;
    }

    @Override
    public final void a(j.a.e_2 emitter) {
        LoginOrRegisterActivity activity = this.activity;
        ShareHelper.fetchWeChatInfo(activity, new WeChatUserInfoListener(activity, emitter));
    }
}

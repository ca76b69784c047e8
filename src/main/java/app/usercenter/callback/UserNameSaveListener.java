/*
 * Save button of the name dialog. When nameRef holds a non-empty name, it shows a loading view and
 * sends the name to the sensitive-word check. SensitivityCheck maps the check's result, which is
 * then chained into an AuthorizedRequest for the update. BooleanResultCallback receives the
 * outcome and hands it to NameCheckCallback, which shares the same nameRef.
 */
package app.usercenter.callback;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.syvato.toc.usercenter.activity.UserInfoActivity;

import app.log.callback.BooleanResultCallback;
import app.log.callback.UserInfoPresenter;
import app.update2.AuthorizedRequest;
import app.update2.SensitivityCheck;
import app.update2.TokenApi;
import app.http.api.HttpManager;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class UserNameSaveListener implements DialogInterface.OnClickListener {
    public final UserInfoActivity activity;
    public final AtomicReference nameRef;

    public UserNameSaveListener(final UserInfoActivity activity, final AtomicReference nameRef) {
        this.activity = activity;
        this.nameRef = nameRef;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(final DialogInterface dialog, final int n) {
        final UserInfoActivity activity = this.activity;
        final AtomicReference nameRef = this.nameRef;
        Objects.requireNonNull(activity);
        // An empty value, which NameInputCallback stores for blank or unchanged text, makes the
        // click do nothing.
        if (!TextUtils.isEmpty((CharSequence)nameRef.get())) {
            final UserInfoPresenter presenter = (UserInfoPresenter) activity.presenter;
            // The value read from activity.accessToken is passed on as the user id argument of
            // AuthorizedRequest.
            final String mUserId = activity.accessToken;
            final String orgName = (String)nameRef.get();
            final NameCheckCallback resultCallback = new NameCheckCallback(activity, nameRef);
            presenter.getView2().showLoading("加载中...");
            // With delayErrors false, an error from the check or the update ends the chain at
            // once; maxConcurrency Integer.MAX_VALUE puts no limit on inner requests.
            final TokenApi api = (TokenApi) presenter.api;
            // the name is checked first, then the update request is chained on the result
            presenter.subscribe(HttpManager.getAuthApi().checkSensitiveWord(1, orgName)
                            .map(SensitivityCheck.INSTANCE)
                            .flatMap(new AuthorizedRequest(api, mUserId, orgName), false, Integer.MAX_VALUE),
                    new BooleanResultCallback(presenter, resultCallback));
        }
    }
}

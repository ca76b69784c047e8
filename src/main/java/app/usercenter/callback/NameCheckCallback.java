/*
 * Receives the result of the name check started by UserNameSaveListener, then either reports it or
 * sends the update. A non-empty message is shown as a toast, and a true flag shows the
 * str_collect_failed toast. Otherwise the name in nameRef is saved through the presenter's
 * TokenApi.updateUserInfo, with CarUnbindCallback handling the reply.
 */
package app.usercenter.callback;

import android.text.TextUtils;

import com.syvato.toc.R;
import com.syvato.toc.usercenter.activity.UserInfoActivity;

import app.http.api.ResultCallback;
import app.log.callback.CarUnbindCallback;
import app.log.callback.UserInfoPresenter;
import app.update2.TokenApi;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

public final class NameCheckCallback implements ResultCallback {
    public final UserInfoActivity activity;
    public final AtomicReference nameRef;

    public NameCheckCallback(final UserInfoActivity activity, final AtomicReference nameRef) {
        this.activity = activity;
        this.nameRef = nameRef;
    }

    @Override
    public final void onResult(final boolean b, final String s) {
        final UserInfoActivity activity = this.activity;
        final AtomicReference nameRef = this.nameRef;
        Objects.requireNonNull(activity);
        // The message wins over the flag; a non-empty message with b false still only shows the
        // toast.
        if (!TextUtils.isEmpty((CharSequence)s)) {
            activity.showToast2(s);
        }
        else if (b) {
            activity.showToastById(R.string.str_collect_failed);
        }
        else {
            final UserInfoPresenter presenter = (UserInfoPresenter) activity.presenter;
            final String alias = activity.accessToken;
            final String remark = activity.userId;
            // Holds whatever NameInputCallback stored when it shares this reference.
            final String name = (String)nameRef.get();
            final CarUnbindCallback mCallback = new CarUnbindCallback(presenter, name, alias, remark);
            presenter.getView2().showLoading("加载中...");
            // accessToken and userId fill the first two places, the name goes fourth, and every
            // other argument is null.
            presenter.subscribe(((TokenApi)presenter.api).updateUserInfo(alias, remark, null, name, null,null, null,null), mCallback);
        }
    }
}

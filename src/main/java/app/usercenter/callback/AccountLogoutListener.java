/*
 * Acts on the dialog's confirm button: it dismisses the dialog and shows a loading view with the
 * background_clean text. It then runs an observable that passes the presenter through
 * CachePathCheck and then CacheDeleter, and BooleanCallback receives the result.
 */
package app.usercenter.callback;

import android.content.DialogInterface;

import com.syvato.toc.R;
import com.syvato.toc.usercenter.activity.UserSettingActivity;

import app.log.callback.BooleanCallback;
import app.log.callback.CacheDeleter;
import app.log.callback.CachePathCheck;
import app.log.callback.UpdatePresenter;

import io.reactivex.Observable;
import java.util.Objects;

public final class AccountLogoutListener implements DialogInterface.OnClickListener {
    public final UserSettingActivity activity;

    public AccountLogoutListener(final UserSettingActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(final DialogInterface dialog, final int n) {
        final UserSettingActivity activity = this.activity;
        Objects.requireNonNull(activity);
        dialog.dismiss();
        // The activity's presenter must be an UpdatePresenter, or this cast throws
        // ClassCastException.
        final UpdatePresenter presenter = (UpdatePresenter) activity.presenter;
        presenter.getView2().showLoading(activity.getString(R.string.background_clean));
        // The chain is cold, so neither map step runs until presenter.subscribe subscribes to it.
        presenter.subscribe(Observable.just(presenter).map(CachePathCheck.INSTANCE).map(CacheDeleter.INSTANCE), new BooleanCallback(presenter));
    }
}

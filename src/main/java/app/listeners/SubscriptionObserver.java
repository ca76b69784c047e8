/*
 * RxJava observer that stores its subscription on the login activity and disposes it after a value
 * or an error. It then clears the field, so a later call finds null and does not dispose again.
 * onSubscribe overwrites whatever the field held before. Completion does nothing and leaves the
 * stored subscription in place.
 */
package app.listeners;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import com.syvato.toc.activity.LoginOrRegisterActivity;

public class SubscriptionObserver implements Observer {

    public final LoginOrRegisterActivity activity;

    public SubscriptionObserver(LoginOrRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable p0) {
        Disposable disposable = activity.disposables;
        if (disposable != null) {
            disposable.dispose();
            activity.disposables = null;
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onNext(Object integer) {
        Disposable disposable = activity.disposables;
        if (disposable != null) {
            disposable.dispose();
            activity.disposables = null;
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        activity.disposables = disposable;
    }
}

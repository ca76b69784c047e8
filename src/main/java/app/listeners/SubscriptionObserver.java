package app.listeners;

import com.syvato.toc.activity.LoginOrRegisterActivity;

/**
 * Holds a single subscription and disposes of it on the first value or on an error.
 */
public class SubscriptionObserver implements j.a.i_2 {

    public final LoginOrRegisterActivity activity;

    public SubscriptionObserver(LoginOrRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(Throwable p0) {
        j.a.m.b disposable = activity.disposables;
        // Clearing the field after dispose stops a second dispose and releases the reference.
        if (disposable != null) {
            disposable.dispose();
            activity.disposables = null;
        }
    }

    @Override
    public void onComplete() {

    }

    @Override
    public void d(Object integer) {
        j.a.m.b disposable = activity.disposables;
        if (disposable != null) {
            disposable.dispose();
            activity.disposables = null;
        }
    }

    @Override
    public void c(j.a.m.b disposable) {
        activity.disposables = disposable;
    }
}

package app.listeners;

import app.base.BasePresenter;

import com.syvato.toc.activity.FlashActivity;
import com.syvato.toc.common.base.BaseActivity;

/**
 * Adds each subscription to the presenter's composite so that it is disposed with the presenter.
 */
public final class DisposableAdder implements j.a.o.b {

    public final FlashActivity activity;

    public DisposableAdder(FlashActivity act) {
        this.activity = act;
    }

    @Override
    public final void a(Object p1) {
        BaseActivity base = activity;
        j.a.m.b disposable = (j.a.m.b) p1;
        ((BasePresenter) base.presenter).compositeDisposable.c(disposable);
    }
}

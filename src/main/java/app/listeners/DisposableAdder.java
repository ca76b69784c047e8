/*
 * RxJava consumer that adds each subscription's Disposable to the splash activity's presenter. The
 * subscription is then held in the presenter's disposables collection alongside its others.
 */
package app.listeners;

import app.base.BasePresenter;

import com.syvato.toc.activity.FlashActivity;
import com.syvato.toc.common.base.BaseActivity;

public final class DisposableAdder implements io.reactivex.functions.Consumer<io.reactivex.disposables.Disposable> {

    public final FlashActivity activity;

    public DisposableAdder(FlashActivity act) {
        this.activity = act;
    }

    @Override
    public final void accept(io.reactivex.disposables.Disposable disposable) {
        BaseActivity base = activity;
        ((BasePresenter) base.presenter).disposables.add(disposable);
    }
}

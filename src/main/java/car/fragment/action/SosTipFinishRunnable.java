/*
 * An RxJava Action that logs the SOS tip finish and then closes the fragment's sosTipDialog
 * through CarFragmentUtils.dismissIfShowing.
 */
package car.fragment.action;

import app.common.AppLogger;

import com.syvato.toc.car.fragment.CarFragment;

import app.main.core.car.CarFragmentUtils;

public final class SosTipFinishRunnable implements io.reactivex.functions.Action {
    public final CarFragment fragment;
    public SosTipFinishRunnable(CarFragment fragment) {
        this.fragment = fragment;
    }
    @Override public final void run() {
        AppLogger.log(1, CarFragment.TAG, "mSosTipDialog onFinish");
        CarFragmentUtils.dismissIfShowing(fragment.sosTipDialog);
    }
}

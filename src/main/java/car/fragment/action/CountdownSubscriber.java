/*
 * Watches a countdown stream for the fragment and stores its Disposable on the fragment when
 * subscribed. A value of 0 resets the current item's icon, cancels the countdown, shows a toast
 * and hides loading. An error does the same cleanup without the toast, and other values and
 * completion change nothing.
 */
package car.fragment.action;

import app.common.AppLogger;
import com.syvato.toc.car.fragment.CarFragment;

//倒计时观察者，用于控制指令执行倒计时
public class CountdownSubscriber implements io.reactivex.Observer<Object> {
    public final CarFragment fragment;

    public CountdownSubscriber(CarFragment fragment) {
        this.fragment = fragment;
    }

    //保存订阅句柄
    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
        CarFragment f = fragment;
        f.countdownDisposable = d;
    }

    @Override
    public void onNext(Object value) {
        CarFragment f = fragment;
        Long aLong = (Long) value;
        // The Long unboxes here, so the check is numeric: 0L matches and any positive remainder is
        // skipped.
        if (aLong == 0) {
            f.stopIconAnimation(f.currentItemTag);
            f.resetControlIcon(f.currentItemTag);
            f.cancelCountdown();
            f.showToastRes(2131820951);
            f.hideLoading();
        }
    }

    @Override
    public void onError(Throwable e) {
        CarFragment f = fragment;
        AppLogger.logWithCaller(3, CarFragment.TAG, "timeCutDown:" + e.getMessage());
        f.stopIconAnimation(f.currentItemTag);
        f.resetControlIcon(f.currentItemTag);
        f.cancelCountdown();
        f.hideLoading();
    }

    @Override
    public void onComplete() {
    }
}

/*
 * Receives the Integer result of a settings insert tied to CarSettingDataManager, keeping the
 * subscription in the manager's insertDisposable and disposing it on the first result or error. On
 * success, when the manager has a viewCallback, it clears the items of the callback's activity and
 * calls refreshData before logging. On error it only logs, adding an extra log entry when a
 * viewCallback is set.
 */
package app.car.favorite;

import com.syvato.toc.car.activity.CarSettingCommonActivity;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.common.AppLogger;

public class InsertAllObserver implements Observer<Integer> {
    public final CarSettingDataManager manager;

    public InsertAllObserver(CarSettingDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void onSubscribe(Disposable s) {
        manager.insertDisposable = s;
    }

    @Override
    public void onNext(Integer success) {
        if (manager.insertDisposable != null) {
            manager.insertDisposable.dispose();
            manager.insertDisposable=null;
        }
        if (manager.viewCallback != null) {
            // viewCallback must be a CarSettingCommonActivity.InsertCallback here, or this cast
            // throws ClassCastException.
            CarSettingCommonActivity.InsertCallback callback = (CarSettingCommonActivity.InsertCallback) manager.viewCallback;
            callback.activity.items.clear();
            callback.activity.refreshData();
        }
        AppLogger.logWithCaller(3, CarSettingDataManager.TAG, "insertInnerCarSettingAll onNext: " + success);
    }

    @Override
    public void onError(Throwable e) {
        if (manager.insertDisposable != null) {
            manager.insertDisposable.dispose();
            manager.insertDisposable=null;
        }
        if (manager.viewCallback != null) {
            AppLogger.logWithCaller(3, CarSettingCommonActivity.TAG, "onInsertDataFailure");
        }
        AppLogger.logWithCaller(3, CarSettingDataManager.TAG, "insertInnerCarSettingAll onError: " +e.getMessage());
    }
    @Override
    public void onComplete() {
    }
}

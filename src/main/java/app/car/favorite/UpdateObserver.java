/*
 * Observes the Integer emitted by the save that saveItemAsync starts, and only logs it. The
 * subscription goes into repository.updateDisposable, shared with updateItem, and is disposed and
 * cleared on the first result or on error. A later emission is therefore not handled, and no
 * caller is notified.
 */
package app.car.favorite;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.common.AppLogger;

public class UpdateObserver implements Observer<Integer> {
    public final CarSettingRepository repository;

    public UpdateObserver(CarSettingRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSubscribe(Disposable s) {
        repository.updateDisposable = s;
    }

    @Override
    public void onNext(Integer success) {
        AppLogger.logWithCaller(3, CarSettingRepository.TAG, "update onNext: " + success);
        if (repository.updateDisposable != null) {
            repository.updateDisposable.dispose();
            repository.updateDisposable=null;
        }
    }

    @Override
    public void onError(Throwable e) {
        AppLogger.logWithCaller(3, CarSettingRepository.TAG, "update onError: " + e.getMessage());
        if (repository.updateDisposable != null) {
            repository.updateDisposable.dispose();
            repository.updateDisposable=null;
        }
    }

    @Override
    public void onComplete() {

    }
}

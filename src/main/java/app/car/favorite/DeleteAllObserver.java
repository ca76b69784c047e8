/*
 * Handles the Integer result of a delete and only logs it under CarSettingRepository.TAG. Its
 * subscription goes into the repository's deleteDisposable, the same field deleteItem uses. The
 * subscription is disposed and cleared on the first result or on error, so later emissions are not
 * handled and nothing is notified.
 */
package app.car.favorite;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import app.common.AppLogger;

public class DeleteAllObserver implements Observer<Integer> {
    public final CarSettingRepository repository;

    public DeleteAllObserver(CarSettingRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSubscribe(Disposable s) {
        repository.deleteDisposable = s;
    }

    @Override
    public void onNext(Integer integer) {
        AppLogger.logWithCaller(3, CarSettingRepository.TAG, "deleteAll onNext: " + integer);
        if (repository.deleteDisposable != null) {
            repository.deleteDisposable.dispose();
            repository.deleteDisposable=null;

        }
    }
    @Override
    public void onError(Throwable e) {
        AppLogger.logWithCaller(3, CarSettingRepository.TAG, "deleteAll onError: " + e.getMessage());
        if (repository.deleteDisposable != null) {
            repository.deleteDisposable.dispose();
            repository.deleteDisposable=null;
        }
    }

    @Override
    public void onComplete() {

    }
}

package app.car.favorite;

import app.common.AppLogger;

/**
 * Logs the count from a bulk delete and releases the repository's shared deleteDisposable.
 */
public class DeleteAllObserver implements j.a.i_2<Integer> {
    public final CarSettingRepository repository;

    public DeleteAllObserver(CarSettingRepository repository) {
        this.repository = repository;
    }

    @Override
    public void c(j.a.m.b s) {
        repository.deleteDisposable = s;
    }

    @Override
    public void d(Integer integer) {
        AppLogger.logWithCaller(3, CarSettingRepository.TAG, "deleteAll onNext: " + integer);
        // Clears the shared handle. A concurrent single delete using the same field loses its
        // handle here.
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

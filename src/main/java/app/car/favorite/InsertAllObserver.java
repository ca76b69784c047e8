package app.car.favorite;

import com.syvato.toc.car.activity.CarSettingCommonActivity;
import com.syvato.toc.car.activity.CarSettingCommonActivity$SettingCallback$InsertCallback;

import app.common.AppLogger;

/**
 * Observer for bulk setting inserts. On success it makes the settings screen clear and reload.
 */
public class InsertAllObserver implements j.a.i_2<Integer> {
    public final CarSettingDataManager manager;

    public InsertAllObserver(CarSettingDataManager manager) {
        this.manager = manager;
    }

    @Override
    public void c(j.a.m.b s) {
        manager.insertDisposable = s;
    }

    @Override
    public void d(Integer success) {
        if (manager.insertDisposable != null) {
            manager.insertDisposable.dispose();
            manager.insertDisposable=null;
        }
        if (manager.viewCallback != null) {
            // viewCallback must be that activity's InsertCallback, or the cast throws
            // ClassCastException.
            CarSettingCommonActivity$SettingCallback$InsertCallback callback = (CarSettingCommonActivity$SettingCallback$InsertCallback) manager.viewCallback;
            // The list is cleared before reloading so refreshed data is not appended to stale
            // items.
            callback.this$1.this$0.dataList.clear();
            callback.this$1.this$0.refreshData();
        }
        AppLogger.logWithCaller(3, CarSettingDataManager.TAG, "insertInnerCarSettingAll onNext: " + success);
    }

    @Override
    public void onError(Throwable e) {
        if (manager.insertDisposable != null) {
            manager.insertDisposable.dispose();
            manager.insertDisposable=null;
        }
        // On failure the screen is not refreshed. The failure is only logged.
        if (manager.viewCallback != null) {
            AppLogger.logWithCaller(3, CarSettingCommonActivity.TAG, "onInsertDataFailure");
        }
        AppLogger.logWithCaller(3, CarSettingDataManager.TAG, "insertInnerCarSettingAll onError: " +e.getMessage());
    }
    @Override
    public void onComplete() {
    }
}

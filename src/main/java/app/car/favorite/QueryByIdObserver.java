/*
 * Applies a favorite or unfavorite request to the first bean of a lookup result. The request comes
 * from repository.favoriteCallback, which must be UpdateFavoriteParams, and the found bean takes
 * its status. The bean then goes back through saveItemAsync, or is deleted when a 家 or 公司 entry is
 * unfavorited. A null or empty list, or an unset favoriteCallback, changes nothing. The
 * subscription in queryDisposable is disposed on the first list or on error.
 */
package app.car.favorite;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import android.text.TextUtils;

import app.common.AppLogger;

import java.util.List;

public class QueryByIdObserver implements Observer<List<CarFavoriteReturnBean>> {
    public final CarSettingRepository repository;

    public QueryByIdObserver(CarSettingRepository repository) {
        this.repository = repository;
    }

    @Override
    public void onSubscribe(Disposable s) {
        repository.queryDisposable = s;
    }

    @Override
    public void onNext(List<CarFavoriteReturnBean> carFavoriteReturnBeans) {
        AppLogger.logWithCaller(3, CarSettingRepository.TAG, "queryById onNext: ");
        if (repository.queryDisposable != null) {
            repository.queryDisposable.dispose();
            repository.queryDisposable=null;

        }
        if (repository.favoriteCallback != null) {
            UpdateFavoriteParams cp = (UpdateFavoriteParams) repository.favoriteCallback;
            if (carFavoriteReturnBeans != null && carFavoriteReturnBeans.size() != 0) {
                // Only the first bean is used; any further matches in the list are ignored.
                CarFavoriteReturnBean carFavoriteReturnBean = carFavoriteReturnBeans.get(0);
                carFavoriteReturnBean.status = cp.entity.status;
                if (!cp.favorite) {
                    //cancle
                    carFavoriteReturnBean.id = null;
                    // Unfavorited 家 and 公司 entries are deleted outright, while the others are kept
                    // and saved with id cleared and the new status.
                    if (!TextUtils.isEmpty(carFavoriteReturnBean.addrType) && (carFavoriteReturnBean.addrType.equals("家") || carFavoriteReturnBean.addrType.equals("公司"))) {
                        CarSettingRepository.getInstance().deleteItem(carFavoriteReturnBean);
                    } else {
                        CarSettingRepository.saveItemAsync(CarSettingRepository.getInstance(), carFavoriteReturnBean);
                    }

                } else {
                    // Favoriting saves the found bean with only its status replaced by the
                    // request's.
                    CarSettingRepository.saveItemAsync(CarSettingRepository.getInstance(), carFavoriteReturnBean);
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        AppLogger.logWithCaller(3, CarSettingRepository.TAG, "queryById onError: " + e.getMessage());
        if (repository.queryDisposable != null) {
            repository.queryDisposable.dispose();
            repository.queryDisposable=null;
        }
        if (repository.favoriteCallback != null) {
            AppLogger.logWithCaller(3, CarSettingRepository.TAG, "updateFavorite queryFailure: ");
        }
    }

    @Override
    public void onComplete() {

    }
}

/*
 * Updates one stored favorite when subscribed and emits the changed-row count returned by the
 * DAO's update. In FavoriteDaoImpl the row is found by favoriteId and every other stored column is
 * overwritten from the bean, so null fields clear their columns.
 */
package app.car.favorite;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.syvato.toc.common.utils.db.CarFavoriteReturnDB;

public final class UpdateFavorite implements ObservableOnSubscribe {
    public final CarFavoriteReturnBean favorite;
    public final CarSettingRepository repository;

    public UpdateFavorite(CarSettingRepository repository, CarFavoriteReturnBean favorite) {
        this.repository = repository;
        this.favorite = favorite;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        Integer count = CarFavoriteReturnDB.getCarFavoriteReturnDatabase(this.repository.appContext).getFavoriteReturnDao().update(this.favorite);
        emitter.onNext(count);
    }
}

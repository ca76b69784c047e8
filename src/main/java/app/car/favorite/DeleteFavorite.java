/*
 * Deletes one favorite when subscribed and emits the count returned by the DAO's delete. In
 * FavoriteDaoImpl the row is matched by favoriteId alone, so the other fields of the bean do not
 * choose the row, and an unknown id gives 0.
 */
package app.car.favorite;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.syvato.toc.common.utils.db.CarFavoriteReturnDB;

public final class DeleteFavorite implements ObservableOnSubscribe {
    public final CarFavoriteReturnBean favorite;
    public final CarSettingRepository repository;

    public DeleteFavorite(CarSettingRepository repository, CarFavoriteReturnBean favorite) {
        this.repository = repository;
        this.favorite = favorite;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        Integer count = CarFavoriteReturnDB.getCarFavoriteReturnDatabase(this.repository.appContext).getFavoriteReturnDao().delete(this.favorite);
        emitter.onNext(count);
    }
}

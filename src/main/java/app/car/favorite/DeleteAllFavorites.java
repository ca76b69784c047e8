/*
 * Empties the favorites table when subscribed and emits the count returned by the DAO's deleteAll.
 * No user filter is applied, so in FavoriteDaoImpl the rows of every user are removed.
 */
package app.car.favorite;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.syvato.toc.common.utils.db.CarFavoriteReturnDB;

public final class DeleteAllFavorites implements ObservableOnSubscribe {
    public final CarSettingRepository repository;

    public DeleteAllFavorites(CarSettingRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        Integer count = CarFavoriteReturnDB.getCarFavoriteReturnDatabase(this.repository.appContext).getFavoriteReturnDao().deleteAll();
        emitter.onNext(count);
    }
}

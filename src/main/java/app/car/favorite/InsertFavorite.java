/*
 * Inserts or replaces one favorite when subscribed and emits the row id returned by the DAO's
 * insert, boxed as a Long. The bean's own favoriteId is not updated, so the new id exists only in
 * the emitted value.
 */
package app.car.favorite;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.syvato.toc.common.utils.db.CarFavoriteReturnDB;

public final class InsertFavorite implements ObservableOnSubscribe {
    public final CarFavoriteReturnBean favorite;
    public final CarSettingRepository repository;

    public InsertFavorite(CarSettingRepository repository, CarFavoriteReturnBean favorite) {
        this.repository = repository;
        this.favorite = favorite;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        Long rowId = CarFavoriteReturnDB.getCarFavoriteReturnDatabase(this.repository.appContext).getFavoriteReturnDao().insert(this.favorite);
        emitter.onNext(rowId);
    }
}

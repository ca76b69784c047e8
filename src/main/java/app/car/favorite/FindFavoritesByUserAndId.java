/*
 * Reads the favorites stored under both a user id and an id when subscribed and emits them as one
 * list. With FavoriteDaoImpl the list is empty when no row matches both, or when either argument
 * is null.
 */
package app.car.favorite;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.syvato.toc.common.utils.db.CarFavoriteReturnDB;

import java.util.List;

public final class FindFavoritesByUserAndId implements ObservableOnSubscribe {
    public final String userId;
    public final String id;
    public final CarSettingRepository repository;

    public FindFavoritesByUserAndId(CarSettingRepository repository, String userId, String id) {
        this.repository = repository;
        this.userId = userId;
        this.id = id;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        List<CarFavoriteReturnBean> list = CarFavoriteReturnDB.getCarFavoriteReturnDatabase(this.repository.appContext).getFavoriteReturnDao().findByUserAndId(this.userId, this.id);
        emitter.onNext(list);
    }
}

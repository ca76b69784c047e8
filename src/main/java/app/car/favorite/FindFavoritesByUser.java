/*
 * Reads every stored favorite for one user id when subscribed and emits them as a single list;
 * FavoriteDaoImpl returns an empty list when there are none. getCarFavoriteReturnDatabase is
 * called again on each subscription.
 */
package app.car.favorite;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.syvato.toc.common.utils.db.CarFavoriteReturnDB;

import java.util.List;

public final class FindFavoritesByUser implements ObservableOnSubscribe {
    public final String userId;
    public final CarSettingRepository repository;

    public FindFavoritesByUser(CarSettingRepository repository, String userId) {
        this.repository = repository;
        this.userId = userId;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        List<CarFavoriteReturnBean> list = CarFavoriteReturnDB.getCarFavoriteReturnDatabase(this.repository.appContext).getFavoriteReturnDao().findByUser(this.userId);
        emitter.onNext(list);
    }
}

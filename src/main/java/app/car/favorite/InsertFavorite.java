package app.car.favorite;

import com.syvato.toc.common.utils.db.CarFavoriteReturnDB;

/**
 * Inserts or replaces the favorite and emits the new row id; a favoriteId of 0 lets the database
 * assign one.
 */
public final class InsertFavorite implements j.a.f_2 {
    public final CarFavoriteReturnBean favorite;
    public final CarSettingRepository repository;

    public InsertFavorite(CarSettingRepository repository, CarFavoriteReturnBean favorite) {
        this.repository = repository;
        this.favorite = favorite;
    }

    @Override
    public final void a(j.a.e_2 emitter) {
        Long rowId = CarFavoriteReturnDB.getCarFavoriteReturnDatabase(this.repository.appContext).getFavoriteReturnDao().insert(this.favorite);
        emitter.c(rowId);
    }
}

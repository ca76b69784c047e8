package app.car.favorite;

import com.syvato.toc.common.utils.db.CarFavoriteReturnDB;

/**
 * Deletes the row whose mFavoriteId equals this favorite's favoriteId and emits the row count, 0
 * when no such row exists.
 */
public final class DeleteFavorite implements j.a.f_2 {
    public final CarFavoriteReturnBean favorite;
    public final CarSettingRepository repository;

    public DeleteFavorite(CarSettingRepository repository, CarFavoriteReturnBean favorite) {
        this.repository = repository;
        this.favorite = favorite;
    }

    @Override
    public final void a(j.a.e_2 emitter) {
        Integer count = CarFavoriteReturnDB.getCarFavoriteReturnDatabase(this.repository.appContext).getFavoriteReturnDao().delete(this.favorite);
        emitter.c(count);
    }
}

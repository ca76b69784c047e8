package app.car.favorite;

import com.syvato.toc.common.utils.db.CarFavoriteReturnDB;

/**
 * Clears the favorites table and emits the number of rows removed, which is 0 on an already empty
 * table.
 */
public final class DeleteAllFavorites implements j.a.f_2 {
    public final CarSettingRepository repository;

    public DeleteAllFavorites(CarSettingRepository repository) {
        this.repository = repository;
    }

    @Override
    public final void a(j.a.e_2 emitter) {
        Integer count = CarFavoriteReturnDB.getCarFavoriteReturnDatabase(this.repository.appContext).getFavoriteReturnDao().deleteAll();
        emitter.c(count);
    }
}

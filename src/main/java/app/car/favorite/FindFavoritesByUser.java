package app.car.favorite;

import com.syvato.toc.common.utils.db.CarFavoriteReturnDB;

import java.util.List;

/**
 * Emits every favorite row for the given user id; a null id is bound as SQL NULL in the DAO.
 */
public final class FindFavoritesByUser implements j.a.f_2 {
    public final String userId;
    public final CarSettingRepository repository;

    public FindFavoritesByUser(CarSettingRepository repository, String userId) {
        this.repository = repository;
        this.userId = userId;
    }

    @Override
    public final void a(j.a.e_2 emitter) {
        List<CarFavoriteReturnBean> list = CarFavoriteReturnDB.getCarFavoriteReturnDatabase(this.repository.appContext).getFavoriteReturnDao().findByUser(this.userId);
        emitter.c(list);
    }
}

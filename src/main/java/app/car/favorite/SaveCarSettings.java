package app.car.favorite;

import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.utils.db.CarSettingCommonDB;

import java.util.List;

/**
 * Saves the given list in one call and emits its size, not a count reported by the database.
 */
public final class SaveCarSettings implements j.a.f_2 {
    public final List beans;

    public SaveCarSettings(List beans) {
        this.beans = beans;
    }

    @Override
    public final void a(j.a.e_2 emitter) {
        CarSettingCommonDB.getCarSettingDatabase(BaseApplication.context).getSettingDao().saveAll(this.beans);
        // Emits the input size even when saveAll wrote fewer rows; a null list fails here or
        // earlier.
        emitter.c(Integer.valueOf(this.beans.size()));
    }
}

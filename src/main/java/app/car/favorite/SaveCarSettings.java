/*
 * Hands the whole list to the settings DAO's insertAll when subscribed, then emits the list's
 * size. The emitted number comes from the input, not from the database; a three-item list emits 3.
 */
package app.car.favorite;

import com.syvato.toc.common.BaseApplication;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import com.syvato.toc.common.utils.db.CarSettingCommonDB;

import java.util.List;

public final class SaveCarSettings implements ObservableOnSubscribe {
    public final List beans;

    public SaveCarSettings(List beans) {
        this.beans = beans;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        CarSettingCommonDB.getCarSettingDatabase(BaseApplication.context).getSettingDao().insertAll(this.beans);
        emitter.onNext(Integer.valueOf(this.beans.size()));
    }
}

package app.car.favorite;

import com.syvato.toc.common.BaseApplication;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import com.syvato.toc.common.utils.db.CarSettingCommonDB;

/**
 * Unlike the favorite tasks, this reads the database through the global application context, and
 * the user id is read at run time, not when built.
 */
public final class CountCarSettings implements ObservableOnSubscribe {
    public final CarSetting settingBean;
    public final CarSettingDataManager settingRepository;

    public CountCarSettings(CarSettingDataManager settingRepository, CarSetting settingBean) {
        this.settingRepository = settingRepository;
        this.settingBean = settingBean;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // Writes this bean's isShortCut flag to the row with its id for the current user and vin,
        // and emits the number of rows changed.
        Integer count = CarSettingCommonDB.getCarSettingDatabase(BaseApplication.context).getSettingDao().updateByKey(this.settingRepository.getUserId(), this.settingBean.id, this.settingBean.isShortCut, this.settingBean.vin);
        emitter.onNext(count);
    }
}

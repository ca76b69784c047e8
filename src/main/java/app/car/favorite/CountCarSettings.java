package app.car.favorite;

import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.utils.db.CarSettingCommonDB;

/**
 * Unlike the favorite tasks, this reads the database through the global application context, and
 * the user id is read at run time, not when built.
 */
public final class CountCarSettings implements j.a.f_2 {
    public final CarSetting settingBean;
    public final CarSettingDataManager settingRepository;

    public CountCarSettings(CarSettingDataManager settingRepository, CarSetting settingBean) {
        this.settingRepository = settingRepository;
        this.settingBean = settingBean;
    }

    @Override
    public final void a(j.a.e_2 emitter) {
        // Counts settings matching the current user together with this bean's id, isShortCut flag
        // and vin.
        Integer count = CarSettingCommonDB.getCarSettingDatabase(BaseApplication.context).getSettingDao().countSettings(this.settingRepository.getUserId(), this.settingBean.id, this.settingBean.isShortCut, this.settingBean.vin);
        emitter.c(count);
    }
}

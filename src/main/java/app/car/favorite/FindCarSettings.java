/*
 * Reads car settings for the current user when subscribed and emits the resulting list. When
 * userOnly is true it passes the user id and keyword to queryByKey. Otherwise it passes them,
 * together with hiddenIncluded, to queryByGroup. hiddenIncluded therefore has no effect when
 * userOnly is true. The user id is fetched at subscribe time, not at construction.
 */
package app.car.favorite;

import com.syvato.toc.common.BaseApplication;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import com.syvato.toc.common.utils.db.CarSettingCommonDB;

import java.util.List;

public final class FindCarSettings implements ObservableOnSubscribe {
    public final String keyword;
    public final CarSettingDataManager settingRepository;
    public final boolean hiddenIncluded;
    public final boolean userOnly;

    public FindCarSettings(CarSettingDataManager settingRepository, boolean userOnly, String keyword, boolean hiddenIncluded) {
        this.settingRepository = settingRepository;
        this.userOnly = userOnly;
        this.keyword = keyword;
        this.hiddenIncluded = hiddenIncluded;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        if (this.userOnly) {
            List<CarSetting> list = CarSettingCommonDB.getCarSettingDatabase(BaseApplication.context).getSettingDao().queryByKey(this.settingRepository.getUserId(), this.keyword);
            emitter.onNext(list);
        } else {
            List<CarSetting> list = CarSettingCommonDB.getCarSettingDatabase(BaseApplication.context).getSettingDao().queryByGroup(this.settingRepository.getUserId(), this.hiddenIncluded, this.keyword);
            emitter.onNext(list);
        }
    }
}

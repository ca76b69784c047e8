/*
 * Declares user-scoped car-setting lookups by group or by key, a keyed update returning an int,
 * and a bulk insert.
 */
package app.car.favorite;

import java.util.List;

public interface CarSettingDao {
    List<CarSetting> queryByGroup(String parentId, boolean onlyParent, String userId);

    int updateByKey(String tag, long isOpen, boolean isCloud, String userId);

    List<CarSetting> queryByKey(String tag, String userId);

    void insertAll(List<CarSetting> settings);
}

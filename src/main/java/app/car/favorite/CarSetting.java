/*
 * Row object for the CarSettingDaoBean table that also serves as a multi-type list item whose view
 * type is its type field.
 */
package app.car.favorite;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tencent.mmkv.MMKV;

import java.io.Serializable;

public class CarSetting implements Serializable, MultiItemEntity {
    public long id;

    public int type;
    public int tag;
    public String title;
    public int icon;

    public boolean isShortCut;
    public String userId;
    public boolean isRemoving;
    /**
     * Each new instance takes its vin from the default MMKV store under extra_car_vin, and rows
     * read by the DAO then overwrite it.
     */
    public String vin = MMKV.defaultMMKV().decodeString("extra_car_vin");

    @Override
    public int getItemType() {
        return type;
    }
}

/*
 * Serializable list entry for a car-setting screen holding a sort index, a label, two icon ints
 * and status text.
 */
package app.car.favorite;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CarSettingItem implements Serializable, MultiItemEntity {
    public int sortIndex;
    public String label;
    @SerializedName("iconOpened")
    public int iconOpened;
    @SerializedName("iconClosed")
    public int iconClosed;
    /**
     * Gson reads and writes this field as "status", not statusText, while sortIndex and label keep
     * their own names.
     */
    @SerializedName("status")
    public String statusText;

    public CarSettingItem() { }

    public CarSettingItem(int sortIndex, String label, int iconOpened, int iconClosed, String statusText) {
        this.sortIndex = sortIndex;
        this.label = label;
        this.iconOpened = iconOpened;
        this.iconClosed = iconClosed;
        this.statusText = statusText;
    }

    /**
     * Always 0, so a multi-type adapter treats every entry as one view type.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}

package app.car.favorite;

import java.io.Serializable;

/**
 * Serializable list item. The JSON field "status" maps to statusText.
 */
public class CarSettingItem implements Serializable, i.c.a.b.a.d.a {
    public int sortIndex;
    public String label;
    @i.g.c.z.b("iconOpened")
    public int iconOpened;
    @i.g.c.z.b("iconClosed")
    public int iconClosed;
    @i.g.c.z.b("status")
    public String statusText;

    public CarSettingItem() { }

    public CarSettingItem(int sortIndex, String label, int iconOpened, int iconClosed, String statusText) {
        this.sortIndex = sortIndex;
        this.label = label;
        this.iconOpened = iconOpened;
        this.iconClosed = iconClosed;
        this.statusText = statusText;
    }

    @Override
    public int getItemType() {
        // Only one view type is used, so every item reports 0.
        return 0;
    }
}

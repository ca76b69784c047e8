/*
 * Entry type for MultiTypeAdapter, whose itemType selects the layout and binding branch used for
 * the row.
 */
package app.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TypedItem implements MultiItemEntity {
    public int itemType;

    public TypedItem() {
        // Defaults to 1002, the item_really_activity layout in MultiTypeAdapter, unless the caller
        // sets 1001.
        itemType = 1002;
    }

    @Override
    public int getItemType() {
        return this.itemType;
    }
}

/*
 * Shows an ItemInfo as an icon plus one line joining subtitle and title, in titled_icon_layout.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.R;
import app.model.CommandIcons;
import app.model.ItemInfo;

// 图标+副标题+标题
public class TitledIconAdapter extends BaseQuickAdapter {

    public TitledIconAdapter() {
        super(R.layout.titled_icon_layout, null);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        ItemInfo itemInfo = (ItemInfo) item;
        ImageView iconView = helper.getView(R.id.icon_avantar);
        TextView titleView = helper.getView(R.id.item_title);

        iconView.setImageResource(CommandIcons.getIconRes(itemInfo.iconKey));
        // The text joins subtitle and title with a hyphen; for example "Home" and "Unlock" become
        // "Home-Unlock". A null part appears as "null".
        titleView.setText(itemInfo.subtitle + "-" + itemInfo.title);
    }
}

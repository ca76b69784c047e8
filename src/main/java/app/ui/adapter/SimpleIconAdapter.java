/*
 * Shows an ItemInfo as an icon and a title in simple_icon_layout. The data list starts as null and
 * is supplied to the adapter later.
 */
package app.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.R;
import app.model.CommandIcons;
import app.model.ItemInfo;

// 仅图标+标题
public class SimpleIconAdapter extends BaseQuickAdapter {

    public SimpleIconAdapter() {
        super(R.layout.simple_icon_layout, null);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        ItemInfo itemInfo = (ItemInfo) item;
        ImageView iconView = helper.getView(R.id.icon_avantar);
        TextView titleView = helper.getView(R.id.item_title);

        // The icon comes from key, not iconKey, so unknown keys show the car_arrow_right fallback.
        iconView.setImageResource(CommandIcons.getIconRes(itemInfo.key));
        titleView.setText(itemInfo.title);
    }
}

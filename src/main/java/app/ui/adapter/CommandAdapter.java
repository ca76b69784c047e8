/*
 * Binds ItemInfo rows into item_command_layout. For each row, convert picks a badge from the row's
 * position and key prefix. It then picks the icon and text from whichever of key or iconKey
 * applies, using CommandIcons.getIconRes for the drawable.
 */
package app.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.R;
import app.model.CommandIcons;
import app.model.ItemInfo;

import java.util.List;

public class CommandAdapter extends BaseQuickAdapter {

    public CommandAdapter(List<ItemInfo> data) {
        super(R.layout.item_command_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        ItemInfo itemInfo = (ItemInfo) item;
        // This is the row's index in the adapter's data list, not a count, so it is 0 only for the
        // first entry.
        int count = getItemPosition(itemInfo);

        ImageView forbiddenIcon = (ImageView) helper.getView(R.id.login_success_mine_commed_forbidden_icon);
        forbiddenIcon.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        // Key must be non-null here because startsWith is called on it; keys beginning with
        // "command_" get the edit badge, and every other key gets the delete badge.
        forbiddenIcon.setImageResource(itemInfo.key.startsWith("command_") ?
                R.drawable.mine_collect_edit_icon : R.drawable.mine_delete_icon);


        ImageView iconView = helper.getView(R.id.login_success_commed_item_icon);
        TextView titleView = helper.getView(R.id.login_success_commed_item_txt);

        // TextUtils.isEmpty treats both null and "" as empty, so either one selects the key-based
        // icon and the plain title.
        if (TextUtils.isEmpty(itemInfo.iconKey)) {
            iconView.setImageResource(CommandIcons.getIconRes(itemInfo.key));
            titleView.setText(itemInfo.title);
        } else {
            // With an iconKey the text becomes two lines, for example subtitle "Home" and title
            // "Unlock" show as "Home\nUnlock"; a null subtitle prints as "null".
            titleView.setText(itemInfo.subtitle + "\n" + itemInfo.title);
            iconView.setImageResource(CommandIcons.getIconRes(itemInfo.iconKey));
        }


    }
}

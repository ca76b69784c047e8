/*
 * Binds DetailItem rows into switch_layout, mainly resetting the row's Switch for reuse. The
 * adapter starts with null data.
 */
package app.ui.adapter;

import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.R;
import app.model.DetailItem;

public class SwitchAdapter extends BaseQuickAdapter {

    public SwitchAdapter() {
        super(R.layout.switch_layout, null);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        DetailItem itemInfo = (DetailItem) item;
        CardView card = helper.getView(R.id.card);
        TextView subtitle = helper.getView(R.id.subtitle);
        LinearLayout container = helper.getView(R.id.container);
        Switch switchButton = helper.getView(2131297378);

        // 清空旧数据
        switchButton.setOnCheckedChangeListener(null);
        // The checked-change listener is removed just before this call, so unchecking a recycled
        // row cannot notify a listener left over from the item it showed before.
        switchButton.setChecked(false);
    }
}

/*
 * Adapter for DetailItem rows using login_success_record_item_layout.
 */
package app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import app.R;
import app.model.DetailItem;

import java.util.List;

public class RecordAdapter extends BaseQuickAdapter {

    public RecordAdapter(List<DetailItem> data) {
        super(R.layout.login_success_record_item_layout, data);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // The cast requires every element of the data list to be a DetailItem; any other type
        // throws ClassCastException here.
        DetailItem itemInfo = (DetailItem) item;
    }
}

package app.core.module.car.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvato.toc.R;
import com.syvato.toc.car.bean.EmergencyBean;

import java.util.List;

/**
 * The car's recorded guard and emergency clips: each row shows when and where the clip was taken.
 */
public class EmergencyAdapter extends BaseQuickAdapter<EmergencyBean, BaseViewHolder> {

    public EmergencyAdapter(List<EmergencyBean> data) {
        super(R.layout.item_emergency_video, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, EmergencyBean item) {
        // The row falls back to timeKey only when fileTime is null. An empty fileTime is still
        // shown as empty.
        holder.setText(R.id.tv_emergency_time, item.fileTime == null ? item.timeKey : item.fileTime);
        // The address is shown as given, even when null.
        holder.setText(R.id.tv_emergency_address, item.address);
    }
}

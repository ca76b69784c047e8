/*
 * Shows CarSettingMainBean entries as rows with an icon, a title and a description. Each row gets
 * a CarSettingEntryClickListener, so a tap opens the matching second-level settings screen.
 */
package app.car.setting.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvato.toc.R;
import com.syvato.toc.common.bean.CarSettingMainBean;

import java.util.ArrayList;

public class CarSettingEntryAdapter extends BaseQuickAdapter<CarSettingMainBean, BaseViewHolder> {

    /**
     * Cast to CarSettingMainCallback by the click listener; taps do nothing while it is null.
     */
    public CarSettingEntryListener listener;

    public CarSettingEntryAdapter(ArrayList<CarSettingMainBean> data) {
        super(R.layout.item_car_setting_entry,data);
    }

    @Override
    public void convert(BaseViewHolder holder, CarSettingMainBean bean) {
        ImageView ivIcon = holder.getView(R.id.iv_icon);
        TextView titleTv = holder.getView(R.id.tv_title);
        TextView desTv = holder.getView(R.id.tv_des);
        // mSettingIcon is used as a drawable resource id, so it must name a valid drawable.
        ivIcon.setImageResource(bean.mSettingIcon);
        titleTv.setText(bean.mSettingTitle);
        desTv.setText(bean.mSettingDes);
        // A new listener replaces the previous one each time a recycled row is bound.
        holder.itemView.setOnClickListener(new CarSettingEntryClickListener(this, holder));
    }

    public interface CarSettingEntryListener {

    }
}

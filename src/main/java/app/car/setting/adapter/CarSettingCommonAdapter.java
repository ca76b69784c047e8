/*
 * Lists CarSetting entries as selectable rows, each showing a title and a selection mark that
 * mirrors isShortCut. Every row gets a CarSettingCommonClickListener carrying this adapter and the
 * row's holder.
 */
package app.car.setting.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvato.toc.R;

import app.car.favorite.CarSetting;

import java.util.ArrayList;

public class CarSettingCommonAdapter extends BaseQuickAdapter<CarSetting, BaseViewHolder> {

    /**
     * Set by the owner; CarSettingCommonClickListener casts it to CarSettingCommonCallback, and
     * while it is null taps do nothing.
     */
    public CarSettingSelectListener listener;

    public CarSettingCommonAdapter(ArrayList<CarSetting> data) {
        super(R.layout.item_car_setting_common,data);
    }

    @Override
    public void convert(BaseViewHolder holder, CarSetting carSetting) {
        ImageView ivSelectCommon = holder.getView(R.id.iv_select_common);
        TextView tvFeatureTitle = holder.getView(R.id.tv_feature_title);
        ivSelectCommon.setSelected(carSetting.isShortCut);
        tvFeatureTitle.setText(carSetting.title);
        // A new click listener is attached on every bind, replacing the one left from the row's
        // previous item.
        holder.itemView.setOnClickListener(new CarSettingCommonClickListener(this, holder));
    }

    /**
     * Declares no methods; it only types the listener field, which the click listener casts to
     * CarSettingCommonCallback.
     */
    public interface CarSettingSelectListener {

    }
}

/*
 * Feeds the main shortcut grid from CarSetting items of two view types, 101 for a feature tile and
 * 102 for the add tile. Feature tiles get a title with its icon drawn above it, a delete icon
 * shown only while isRemoving is set, and two click listeners. The add tile gets only
 * CarSettingAddClickListener, and every listener reaches the main activity through the listener
 * field.
 */
package app.car.setting.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvato.toc.R;

import app.car.favorite.CarSetting;

import java.util.ArrayList;

public class CarSettingMainAdapter extends BaseMultiItemQuickAdapter<CarSetting, BaseViewHolder> {

    public CarSettingMainListener listener;

    public CarSettingMainAdapter(ArrayList<CarSetting> carSettings) {
        super(carSettings);
        // convert switches on carSetting.type with these same codes; an item of any other type is
        // left unbound by the default case.
        addItemType(101, R.layout.item_car_setting_feature);
        addItemType(102, R.layout.item_car_setting_feature_add);
    }

    @Override
    public void convert(BaseViewHolder holder, CarSetting carSetting) {
        switch (carSetting.type) {
            case 101:
                TextView tvFeatureTitle = holder.getView(R.id.tv_feature);
                ImageView ivDelete = holder.getView(R.id.iv_delete_feature);
                ivDelete.setVisibility(carSetting.isRemoving ? View.VISIBLE : View.GONE);
                tvFeatureTitle.setText(carSetting.title);
                // add drawable top
                Drawable drawableTop = ContextCompat.getDrawable(getContext(), carSetting.icon);
                // setCompoundDrawables draws with the bounds already set on the drawable, so the
                // icon is given its minimum width and height here first.
                drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
                tvFeatureTitle.setCompoundDrawables(null, drawableTop, null, null);
                // Both the delete icon and the tile get listeners on every bind.
                // CarSettingMainItemClickListener ignores taps while isRemoving is true, so in
                // remove mode only the delete icon acts.
                ivDelete.setOnClickListener(new CarSettingDeleteClickListener(this, holder));
                holder.itemView.setOnClickListener(new CarSettingMainItemClickListener(this, carSetting, holder));
                break;
            case 102:
                holder.itemView.setOnClickListener(new CarSettingAddClickListener(this, holder));
                break;
            default:
                break;
        }
    }

    /**
     * Declares no methods; the click listeners cast it to CarSettingMainActivity.FeatureListener
     * to reach the activity.
     */
    public interface CarSettingMainListener {

    }
}

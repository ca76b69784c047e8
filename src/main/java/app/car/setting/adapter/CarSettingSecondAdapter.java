/*
 * Renders the second-level settings list from CarSettingSecondBean items of five view types, 201
 * to 205: navigation entry, on/off switch, action, picker option and selector option, each with
 * its own layout. Each bound row gets a small listener holding this adapter and its holder, which
 * reads the listener field at event time and reports the row position. Text, enabled state and
 * colours all come from bean fields such as isGrayed, isSelected and mAlpha, so a row changes only
 * when its bean changes and it is rebound.
 */
package app.car.setting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvato.toc.R;
import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.common.bean.CarSettingSecondBean;

import java.util.List;

public class CarSettingSecondAdapter extends BaseMultiItemQuickAdapter<CarSettingSecondBean, BaseViewHolder> {

    /**
     * Read once from BaseApplication.instance when the adapter is built; selected selector rows
     * with tag 3 or 5 show these instead of their title.
     */
    public final String tagThreeLabel;
    public final String tagFiveLabel;
    /**
     * May be null; every row listener checks it first, so events are dropped until it is set.
     */
    public CarSettingSecondListener listener;

    public CarSettingSecondAdapter(List<CarSettingSecondBean> data) {
        super(data);
        // convert switches on these same five codes, so a bean reporting any other item type is
        // left unbound.
        addItemType(201, R.layout.item_car_setting_second_entry);
        addItemType(202, R.layout.item_car_setting_second_switch);
        addItemType(203, R.layout.item_car_setting_second_action);
        addItemType(204, R.layout.item_car_setting_second_picker);
        addItemType(205, R.layout.item_car_setting_second_selector);
        tagThreeLabel = BaseApplication.instance.getResources().getString(R.string.car_setting_tag_three);
        tagFiveLabel = BaseApplication.instance.getResources().getString(R.string.car_setting_tag_five);
    }

    @Override
    public void convert(BaseViewHolder holder, CarSettingSecondBean carSettingSecondBean) {
        switch (carSettingSecondBean.getItemType()) {
            case 201:
                TextView tvCarSettingEntryName = holder.getView(R.id.tv_car_setting_feature);
                holder.setText(R.id.tv_des, carSettingSecondBean.mSettingDes);
                tvCarSettingEntryName.setText(carSettingSecondBean.mTitle);
                holder.itemView.setEnabled(true);
                holder.itemView.setClickable(true);
                holder.itemView.setOnClickListener(new CarSettingNavigateClickListener(this, holder));
                break;
            case 202:
                TextView tvCarSettingSwitch = holder.getView(R.id.tv_car_setting_switch);
                Switch sSwitch = holder.getView(R.id.s_switch);
                holder.setText(R.id.tv_des, carSettingSecondBean.mSettingDes);
                tvCarSettingSwitch.setText(carSettingSecondBean.mTitle);
                // The old listener is removed before setChecked. Otherwise restoring the bound
                // state on a recycled row would fire the previous CarSettingSwitchListener and
                // report a change nobody made.
                sSwitch.setOnCheckedChangeListener(null);
                sSwitch.setChecked(carSettingSecondBean.mStatus);
                // Attached only after the state is set, so only later flips reach it.
                sSwitch.setOnCheckedChangeListener(new CarSettingSwitchListener(this, holder));
                break;
            case 203:
                TextView tvCarSettingAction = holder.getView(R.id.tv_car_setting_action);
                tvCarSettingAction.setText(carSettingSecondBean.mTitle);
                // Grayed actions get gray_deep text and are disabled; the rest get red_main text
                // and stay clickable.
                tvCarSettingAction.setTextColor(BaseApplication.instance.getResources().getColor(carSettingSecondBean.isGrayed? R.color.gray_deep:R.color.red_main));
                holder.itemView.setEnabled(!carSettingSecondBean.isGrayed);
                holder.itemView.setClickable(!carSettingSecondBean.isGrayed);
                holder.itemView.setOnClickListener(new CarSettingActionClickListener(this, holder));
                break;
            case 204:
                ConstraintLayout clSelect = holder.getView(R.id.cl_select);
                TextView tvLabel = holder.getView(R.id.tv_label);
                ImageView ivSelect = holder.getView(R.id.iv_select);
                clSelect.setAlpha(carSettingSecondBean.mAlpha);
                tvLabel.setText(carSettingSecondBean.mTitle);
                ivSelect.setVisibility(carSettingSecondBean.isSelected?View.VISIBLE:View.GONE);
                clSelect.setSelected(carSettingSecondBean.isSelected);
                tvLabel.setSelected(carSettingSecondBean.isSelected);
                // Only a fully opaque row takes taps: mAlpha 1.0 enables it, 0.5 disables it, and
                // because the comparison is exact, 0.99 disables it too.
                holder.itemView.setEnabled(carSettingSecondBean.mAlpha == 1F);
                holder.itemView.setClickable(carSettingSecondBean.mAlpha == 1F);
                holder.itemView.setOnClickListener(new CarSettingSelectClickListener(this, holder));
                break;
            case 205:
                ConstraintLayout clToggle = holder.getView(R.id.cl_select);
                TextView tvToggle = holder.getView(R.id.tv_toggle_label);
                ImageView ivToggleSelect = holder.getView(R.id.iv_toggle_select);
                ImageView ivRight = holder.getView(R.id.iv_right);
                clToggle.setAlpha(carSettingSecondBean.mAlpha);
               // A selected row shows tagThreeLabel for mTag 3 or tagFiveLabel for mTag 5. Any
               // other tag leaves the text view with whatever text it already holds.
               if (carSettingSecondBean.isSelected) {
                   switch (carSettingSecondBean.mTag) {
                       case 3:
                           tvToggle.setText(tagThreeLabel);
                           break;
                       case 5:
                           tvToggle.setText(tagFiveLabel);
                           break;
                       default:
                           break;
                   }
               } else {
                   tvToggle.setText(carSettingSecondBean.mTitle);
               }
                ivToggleSelect.setVisibility(carSettingSecondBean.isSelected ? View.VISIBLE : View.GONE);
                clToggle.setSelected(carSettingSecondBean.isSelected);
                tvToggle.setSelected(carSettingSecondBean.isSelected);
                // The arrow and the check mark are exclusive: unselected rows show the arrow,
                // selected rows the check.
                ivRight.setVisibility(carSettingSecondBean.isSelected ? View.GONE : View.VISIBLE);
                holder.itemView.setEnabled(carSettingSecondBean.mAlpha == 1F);
                holder.itemView.setClickable(carSettingSecondBean.mAlpha == 1F);
                holder.itemView.setOnClickListener(new CarSettingToggleClickListener(this, holder));
                break;
        }
    }

    /**
     * Row listeners call these with the position read at event time. Entries call onNavigateClick,
     * switches onSwitchChanged and actions onActionClick, while both picker and selector rows call
     * onToggleClick.
     */
    public interface CarSettingSecondListener {

        /**
         * on setting switch changed
         *
         * @param position position
         * @param isOpen isOpen
         */
        void onSwitchChanged(int position, boolean isOpen);

        /**
         * on setting action click
         *
         * @param position position
         */
        void onActionClick(int position);

        /**
         * on setting entry click
         *
         * @param position position
         */
        void onNavigateClick(int position);

        /**
         * on setting option click
         *
         * @param position position
         */
        void onToggleClick(int position);
    }
}

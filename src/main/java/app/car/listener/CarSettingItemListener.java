/*
 * Handles the second-level setting dialog on the car settings screen. The active feature is
 * activity.featureList at activity.currentIndex, and its tag decides which pending field on the
 * activity changes. onItemSelected only moves the selection mark within activity.secondItems and
 * the dialog. onConfirm builds a one-element VehicleSettingBean list and sends it with
 * sendVehicleSetting. onSwitchChanged builds a similar list but opens the confirm dialog and
 * leaves the sending to a SelectOptionsConfirmListener. All three read the activity's
 * currentIndex, secondItems and dialogs, so these must be set up before the dialog is used.
 */
package app.car.listener;

import com.syvato.toc.car.activity.CarSettingMainActivity;
import com.syvato.toc.car.dialog.CarSettingDialog;
import com.syvato.toc.common.bean.CarSettingSecondBean;
import com.syvato.toc.common.bean.VehicleSettingBean;
import com.syvato.toc.common.dialog.TipDialog;

import app.ui.dialog.base.BaseDialog;
import app.common.JsonUtils;

import java.util.ArrayList;
import java.util.Objects;

public class CarSettingItemListener implements CarSettingDialog.SettingListener {
    public final CarSettingMainActivity activity;

    public CarSettingItemListener(CarSettingMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Each handled tag swaps the stored previous index for the new one. The old item is
     * unselected, the new one is selected, and settingDialog.selectItem gets both indexes. A tag
     * with no branch changes nothing.
     */
    @Override
    public void onItemSelected(int position) {
        CarSettingMainActivity activity = this.activity;
        int featureId = activity.featureList.get(activity.currentIndex).tag;
        ArrayList<CarSettingSecondBean> arrayList = this.activity.secondItems;
        // A null secondItems list counts as size 0 for the range check on the previous index.
        int secondItemsSize = (arrayList != null) ? arrayList.size() : 0;
        if (featureId == 6048) {
            int prev = activity.pendingMode6048;
            activity.pendingMode6048 = position;
            // A stored previous index outside the list is skipped, so only the new position is
            // marked.
            if (activity.isIndexInRange(prev, secondItemsSize)) {
                this.activity.secondItems.get(prev).isSelected = false;
            }
            this.activity.secondItems.get(position).isSelected = true;
            this.activity.settingDialog.selectItem(prev, position);
            return;
        }

        if (featureId == 6049) {
            int prev = activity.pendingTimer6049;
            activity.pendingTimer6049 = position;
            if (activity.isIndexInRange(prev, secondItemsSize)) {
                this.activity.secondItems.get(prev).isSelected = false;
            }
            this.activity.secondItems.get(position).isSelected = true;
            this.activity.settingDialog.selectItem(prev, position);
            return;
        }

        if (featureId == 6046) {
            int prev = activity.pendingLevel6046;
            activity.pendingLevel6046 = position;
            if (activity.isIndexInRange(prev, secondItemsSize)) {
                this.activity.secondItems.get(prev).isSelected = false;
            }
            this.activity.secondItems.get(position).isSelected = true;
            this.activity.settingDialog.selectItem(prev, position);
            return;
        }

        if (featureId == 6050) {
            int prev = activity.pendingValue6050;
            activity.pendingValue6050 = position;
            this.activity.secondItems.get(prev).isSelected = false;
            this.activity.secondItems.get(position).isSelected = true;
            this.activity.settingDialog.selectItem(prev, position);
            return;
        }

        if (featureId == 6060) {
            int prev = activity.selectedOption6060;
            activity.selectedOption6060 = position;
            this.activity.secondItems.get(prev).isSelected = false;
            this.activity.secondItems.get(position).isSelected = true;
            this.activity.settingDialog.selectItem(prev, position);
            return;
        }

        if (featureId == 6064) {
            int prev = activity.pendingOption6064;
            activity.pendingOption6064 = position;
            if (activity.isIndexInRange(prev, secondItemsSize)) {
                this.activity.secondItems.get(prev).isSelected = false;
            }
            this.activity.secondItems.get(position).isSelected = true;
            this.activity.settingDialog.selectItem(prev, position);
        }
    }

    /**
     * The value sent depends on the tag. 6048, 6049 and 6050 send the zero-based position, while
     * 6046, 6064 and any other tag send position + 1, so position 2 sends "3". settingType also
     * comes from the tag and stays -1 for a tag with no branch.
     */
    @Override
    public void onConfirm(int position) {
        // dialogMode is set before any early return, so it changes even when the switch check
        // below refuses the choice.
        this.activity.dialogMode = 1;
        ArrayList<VehicleSettingBean> arrayList = new ArrayList<>();
        VehicleSettingBean bean = new VehicleSettingBean();
        int selectedIndex = position + 1;
        CarSettingMainActivity activity = this.activity;
        int featureId = activity.featureList.get(activity.currentIndex).tag;
        int settingType = -1;

        if (featureId == 6048) {
            // For this tag a choice is accepted only while the dialog's switch is on. Otherwise
            // the hint text joined with the feature title is shown and nothing is sent.
            if (!this.activity.settingDialog.isSwitchChecked()) {
                activity.showToast2(activity.textHint.concat(activity.featureList.get(activity.currentIndex).title));
                return;
            }
            bean.mType = String.valueOf(6048);
            this.activity.pendingMode6048 = position;
            settingType = 3;
        } else if (featureId == 6049) {
            if (!this.activity.settingDialog.isSwitchChecked()) {
                activity.showToast2(activity.textHint.concat(activity.featureList.get(activity.currentIndex).title));
                return;
            }
            bean.mType = String.valueOf(6049);
            this.activity.pendingTimer6049 = position;
            settingType = 3;
        } else if (featureId == 6050) {
            bean.mType = String.valueOf(6050);
            this.activity.pendingValue6050 = position;
            settingType = 4;
        } else if (featureId == 6046) {
            if (!this.activity.settingDialog.isSwitchChecked()) {
                activity.showToast2(activity.textHint.concat(activity.featureList.get(activity.currentIndex).title));
                return;
            } else {
                bean.mType = String.valueOf(6046);
                this.activity.pendingLevel6046 = position;
                settingType = 10;
            }
            position = selectedIndex;
        } else if (featureId == 6064) {
            bean.mType = String.valueOf(6064);
            this.activity.pendingOption6064 = position;
            settingType = 7;
            position = selectedIndex;
        } else {
            position = selectedIndex;
        }

        bean.mValue = String.valueOf(position);
        arrayList.add(bean);
        this.activity.sendVehicleSetting(1, settingType, JsonUtils.toJson(arrayList));
    }

    /**
     * Toggling the switch does not send anything at once. It records the new enabled flag, fills a
     * bean, and opens the confirm dialog, whose confirmListener is replaced by a
     * SelectOptionsConfirmListener that holds this bean list.
     */
    @Override
    public void onSwitchChanged(boolean value) {
        this.activity.dialogMode = -1;
        ArrayList<VehicleSettingBean> arrayList = new ArrayList<>();
        VehicleSettingBean bean = new VehicleSettingBean();
        // The default value is 1 for on and 0 for off. 6048 and 6049 overwrite it with 0 when on
        // and with 3 or 4 when off, while 6046 keeps the default. Any other tag also keeps it,
        // with mType unset and settingType -1.
        bean.mValue = String.valueOf(value ? 1 : 0);
        CarSettingMainActivity activity = this.activity;
        int featureId = activity.featureList.get(activity.currentIndex).tag;
        String operationText = "";
        int settingType = -1;

        if (featureId == 6048) {
            this.activity.pendingModeEnabled = value;
            bean.mValue = String.valueOf(value ? 0 : 3);
            bean.mType = String.valueOf(6048);
            operationText = activity.featureList.get(activity.currentIndex).title;
            settingType = 3;
        } else if (featureId == 6049) {
            this.activity.pendingTimerEnabled = value;
            bean.mValue = String.valueOf(value ? 0 : 4);
            bean.mType = String.valueOf(6049);
            operationText = activity.featureList.get(activity.currentIndex).title;
            settingType = 3;
        } else if (featureId == 6046) {
            this.activity.pendingLevelEnabled = value;
            bean.mType = String.valueOf(6046);
            operationText = activity.featureList.get(activity.currentIndex).title;
            settingType = 10;
        }

        arrayList.add(bean);
        // textFormat is filled with the on/off text and the feature title; the title stays empty
        // for a tag with no branch.
        activity.confirmDialog.setContent(String.format(activity.textFormat, value ? activity.textDisabled : activity.textEnabled, operationText));
        BaseDialog baseDialog = this.activity.confirmDialog;
        if (baseDialog != null && !baseDialog.isDialogShowing()) {
            this.activity.confirmDialog.showDialog();
        }
        TipDialog tipDialog = this.activity.confirmDialog;
        Objects.requireNonNull(tipDialog);
        // The listener is reassigned on every toggle, so confirming the dialog sends the bean list
        // from the latest toggle.
        tipDialog.confirmListener = new SelectOptionsConfirmListener(this, 1, settingType, arrayList);
    }
}

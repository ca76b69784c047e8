/*
 * Drives a two-wheel province/city picker over the cities list of StoresMapActivity. Changing the
 * left wheel refills the right wheel with that province's city names. Confirming turns both picked
 * names into ids stored on the activity, then reloads its stores. The activity's provinceCode,
 * cityCode and cityName fields are the state this listener writes.
 */
package community.callback;

import android.text.TextUtils;

import com.syvato.framework.widget.WheelView;
import com.syvato.toc.community.activity.StoresMapActivity;
import com.syvato.toc.community.bean.CityBean;

import app.common.AppLogger;
import app.core.framework.picker.PickerDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Picker Dialog's Listener
 */
public class CityPickerListener implements PickerDialog.OnPickListener {
    public final StoresMapActivity activity;
    /**
     * Picker whose right wheel onLeftChanged refills; closing is done on the dialog passed to each
     * callback, not on this field.
     */
    public final PickerDialog picker;
    public CityPickerListener(StoresMapActivity activity, PickerDialog picker) {
        this.activity = activity;
        this.picker = picker;
    }

    @Override
    public void onConfirm(DialogFragment dialog, String left, String right) {
        dialog.dismiss();
        // Matching is by display name and the outer loop never breaks, so if two provinces share a
        // name the last one wins; if right matches no city, the earlier cityCode and cityName stay
        // as they were.
        for (int i = 0; i < activity.cities.size(); i++) {
            CityBean p = activity.cities.get(i);
            if (left.equals(p.getName())) {
                activity.provinceCode = p.getId();
                for (int j = 0; j < p.getNextList().size(); j++) {
                    CityBean c = (CityBean) p.getNextList().get(j);
                    if (right.equals(c.getName())) {
                        activity.cityCode = ((CityBean) p.getNextList().get(j)).getId();
                        activity.cityName = right;
                        break;
                    }
                }
            }
        }
        // Stores reload only when both ids are non-empty; the toolbar then shows cityName, which
        // may still be an earlier pick's name when right was not matched.
        if (!TextUtils.isEmpty(activity.provinceCode) && !TextUtils.isEmpty(activity.cityCode)) {
            activity.tv_toolbar_right.setText(activity.cityName);
            StoresMapActivity.loadStores(activity);
        }
        AppLogger.logWithCaller(0, "select_city", "left: " + left + " right: " + right);
    }

    @Override
    public void onCancel(DialogFragment dialog, String left, String right) {
        dialog.dismiss();
    }

    @Override
    public void onLeftChanged(DialogFragment dialog, String left) {
        // Stays null when left names no province in the list.
        String[] right = null;
        for (int i = 0; i < activity.cities.size(); i++) {
            CityBean p = activity.cities.get(i);
            if (left.equals(p.getName())) {
                right = new String[p.getNextList().size()];
                for (int j = 0; j < p.getNextList().size(); j++) {
                    CityBean c = (CityBean) p.getNextList().get(j);
                    right[j] = c.getName();
                }
                break;
            }
        }
        // A single blank entry keeps the right wheel from having no items when the province is
        // unknown.
        if (null == right) {
            right = new String[]{ " " };
        }
        PickerDialog picker = this.picker;
        WheelView rightWheel = picker.rightWheel;
        // The wheel may not exist yet. Otherwise the selection goes back to index 0 along with the
        // new items, e.g. a province with 3 cities starts at its first city.
        if (rightWheel != null) {
            picker.rightItems = right;
            rightWheel.setValue(0);
            picker.rightWheel.setItems(picker.rightItems);
        }
    }
}

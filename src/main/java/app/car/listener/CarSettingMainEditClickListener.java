/*
 * Toggles edit mode on the car settings screen, using activity.isInitialized as the edit flag and
 * mirroring it on the edit icon's selected state. Entering edit mode drops a trailing entry of
 * type 102 and marks every remaining entry isRemoving. Leaving clears those flags and calls
 * refreshFeatureList. An empty list makes the click do nothing.
 */
package app.car.listener;

import android.view.View;

import app.car.favorite.CarSetting;
import com.syvato.toc.car.activity.CarSettingMainActivity;

import java.util.ArrayList;

public final class CarSettingMainEditClickListener implements View.OnClickListener {
    public final CarSettingMainActivity activity;

    public CarSettingMainEditClickListener(CarSettingMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        CarSettingMainActivity activity = this.activity;
        // With no entries, neither the flag nor the icon changes.
        if (activity.featureList.size() > 0) {
            activity.isInitialized = !activity.isInitialized;
            activity.mIvEditCommon.setSelected(activity.isInitialized);
            if (activity.isInitialized) {
                ArrayList<CarSetting> featureList = activity.featureList;
                // Only the last entry is checked. For example, [A, B, X(type 102)] becomes [A, B],
                // and both are then marked isRemoving.
                if (featureList.get(featureList.size() - 1).type == 102) {
                    ArrayList<CarSetting> featureList2 = activity.featureList;
                    featureList2.remove(featureList2.size() - 1);
                    activity.featureAdapter.notifyDataSetChanged();
                    for (int i = 0; i < activity.featureList.size(); i++) {
                        activity.featureList.get(i).isRemoving = true;
                    }
                } else {
                    for (int i = 0; i < activity.featureList.size(); i++) {
                        activity.featureList.get(i).isRemoving = true;
                    }
                }
                activity.featureAdapter.notifyDataSetChanged();
                return;
            }
            if (activity.featureList.size() > 0) {
                for (int i = 0; i < activity.featureList.size(); i++) {
                    activity.featureList.get(i).isRemoving = false;
                }
                activity.featureAdapter.notifyDataSetChanged();
            }
            // Runs only when leaving edit mode, after the isRemoving flags are cleared.
            activity.refreshFeatureList();
        }
    }
}

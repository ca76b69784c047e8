/*
 * Reports a RideHistory_Entry event, then opens the ride list screen for a result with request
 * code 1. The fragment's onActivityResult receives the reply under code 1.
 */
package car.fragment.action;

import app.common.CommonUtils;
import android.content.Intent;
import android.view.View;


import com.syvato.toc.car.fragment.CarFragment;
import com.syvato.toc.map.activity.CarByBikeListActivity;

public final class RideHistoryClickListener implements View.OnClickListener {
    public final CarFragment fragment;
    public RideHistoryClickListener(CarFragment fragment) {
        this.fragment = fragment;
    }
    @Override public final void onClick(View view) {
        CommonUtils.reportEvent(fragment.getContext(), "RideHistory", "RideHistory_Entry", "ON");
        fragment.startActivityForResult(new Intent(fragment.activity, CarByBikeListActivity.class), 1);
    }
}

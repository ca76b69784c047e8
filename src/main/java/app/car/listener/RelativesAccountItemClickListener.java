/*
 * Handles taps on the relatives list on the car details screen. An entry with an empty or null vin
 * leads to VerifyUseCarActivity with the current car. Any other entry opens
 * EditRelativesAccountActivity with the car and that entry.
 */
package app.car.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.syvato.toc.car.activity.CarInfoDetailsActivity;
import com.syvato.toc.car.activity.EditRelativesAccountActivity;
import com.syvato.toc.car.activity.VerifyUseCarActivity;

public final class RelativesAccountItemClickListener implements OnItemClickListener {
    public final CarInfoDetailsActivity activity;

    public RelativesAccountItemClickListener(CarInfoDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        CarInfoDetailsActivity activity = this.activity;
        // position indexes activity.adapter's data, not the adapter parameter, so the two must
        // hold the same list.
        if (TextUtils.isEmpty(activity.adapter.getData().get(position).vin)) {
            /* vin为空 跳转至核实车辆页面*/
            Intent intent = new Intent(activity, VerifyUseCarActivity.class);
            intent.putExtra("com.syvato.toc.CURRENT_CAR_KEY",
                    activity.currentCar);
            activity.startActivity(intent);
            return;
        }
        Intent intent = new Intent(activity, EditRelativesAccountActivity.class);
        intent.putExtra("com.syvato.toc.CURRENT_CAR_KEY",
                activity.currentCar);
        intent.putExtra("com.syvato.toc.RELATIVES_BEAN",
                activity.adapter.getData().get(position));
        activity.startActivity(intent);
    }
}

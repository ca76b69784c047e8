/*
 * Opens the detail screen for a tapped car. The CarInfo at the tapped position in the fragment's
 * carInfoList goes into the intent under the CURRENT_CAR_KEY extra.
 */
package car.fragment.action;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import app.common.RateLimiter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.syvato.toc.car.activity.CarInfoDetailsActivity;
import com.syvato.toc.car.fragment.CarFragment;
import com.syvato.toc.common.bean.CarInfo;

/**
 * Click listener for car information item.
 */
public final class CarItemClickListener implements OnItemClickListener {
    public final CarFragment parent;

    public CarItemClickListener(CarFragment parent) {
        this.parent = parent;
    }

    @Override
    public final void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
        // When RateLimiter reports a call within the 1_000 window, the tap is dropped, so quick
        // repeated taps do not each start a detail screen.
        if (!RateLimiter.isThrottledWithin(-1, 1_000)) {
            Activity activity = this.parent.getActivity();
            // position indexes carInfoList directly, so the adapter's data must match that list
            // item for item.
            CarInfo currentCarInfo = this.parent.carInfoList.get(position);
            Intent intent = new Intent(activity, CarInfoDetailsActivity.class);
            intent.putExtra("com.syvato.toc.CURRENT_CAR_KEY", currentCarInfo);
            activity.startActivity(intent);
        }
    }
}

/*
 * Opens DetectionDetailsActivity for the tapped row. The adapter's item at that position is put in
 * the intent under detection_details, so the details screen gets the whole bean rather than an id.
 */
package car.ui.listener.vehiclehealth;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syvato.toc.car.activity.DetectionDetailsActivity;
import com.syvato.toc.car.activity.vehiclehealth.VehicleHealthTestResultActivity;
import com.syvato.toc.car.bean.IntelligentDetectionBean;

/**
 * A tap on a fault of the result list opens its details.
 */
public final class IssueItemClickListener implements OnItemClickListener {
    public final VehicleHealthTestResultActivity activity;

    public IssueItemClickListener(VehicleHealthTestResultActivity activityIn) {
        this.activity = activityIn;
    }

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        Intent intent = new Intent(this.activity, DetectionDetailsActivity.class);
        // The adapter must hold only IntelligentDetectionBean items, or this cast throws.
        intent.putExtra("detection_details", (IntelligentDetectionBean) adapter.getItem(position));
        this.activity.startActivity(intent);
    }
}

/*
 * Binds detected vehicle issues to list rows: each item's description, warning text and fault code
 * are written into the row's three text views.
 */
package car.ui.listener.vehiclehealth;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.syvato.toc.car.R;
import com.syvato.toc.car.activity.vehiclehealth.VehicleHealthTestResultActivity;
import com.syvato.toc.car.bean.IntelligentDetectionBean;

import java.util.List;

public class IssueListAdapter
        extends BaseQuickAdapter {

    public final VehicleHealthTestResultActivity activity;

    public IssueListAdapter(VehicleHealthTestResultActivity activityIn, int ly_id, List data) {
        super(ly_id, data);
        this.activity = activityIn;
    }

    @Override
    public void convert(BaseViewHolder holder, Object data) {

        // Every list element must be an IntelligentDetectionBean, otherwise this cast throws
        // ClassCastException.
        IntelligentDetectionBean item = (IntelligentDetectionBean) data;
        holder.setText(R.id.health_detection_desc, item.desc);
        holder.setText(R.id.health_detection_warning, item.warning);
        // The code line is the localized label followed directly by mCode with no separator added
        // here, so a code of P0420 appears right after the label text.
        holder.setText(R.id.health_detection_fault_code, this.activity.getString(R.string.
                vehicle_health_detection_result_code) + item.mCode);

    }
}

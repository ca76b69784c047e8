/*
 * Builds the detection result page once results are available. It first copies every detection
 * bean that carries a warning into warningBeans, then inflates a header with the check time and
 * fault count, and a footer. With at least one warning it fills the recycler with an issue
 * adapter, chooses where the store link goes, shows the fault list and stops the result animation.
 * With no warnings it shows the no-issue view instead. The store links and the no-issue button get
 * listeners from this package.
 */
package car.ui.listener.vehiclehealth;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.syvato.toc.car.R;
import com.syvato.toc.car.activity.vehiclehealth.VehicleHealthTestResultActivity;
import com.syvato.toc.car.bean.IntelligentDetectionBean;
import com.syvato.toc.car.bean.IntelligentDetectionListBean;

import io.reactivex.functions.Action;

import java.util.ArrayList;

/**
 * All four fields are supplied by the caller. warningBeans is appended to in place, so any entries
 * already in it stay and are counted.
 */
public final class ResultRenderTask implements Action {

    public final VehicleHealthTestResultActivity activity;
    public final ArrayList detectionBeans;
    public final ArrayList warningBeans;
    public final IntelligentDetectionListBean detectionListBean;

    public ResultRenderTask(VehicleHealthTestResultActivity activityIn, ArrayList detectionBeans, ArrayList warningBeans, IntelligentDetectionListBean listBean) {
        this.activity = activityIn;
        this.detectionBeans = detectionBeans;
        this.warningBeans = warningBeans;
        this.detectionListBean = listBean;
    }

    @Override
    public void run() {
        // Beans whose warning is null are treated as healthy and skipped; an empty detectionBeans
        // list leads to the no-issue branch.
        for (IntelligentDetectionBean detectionBean : (ArrayList<IntelligentDetectionBean>) this.detectionBeans) {
            if (detectionBean.warning != null) {
                this.warningBeans.add(detectionBean);
            }
        }

        String checkTime = this.detectionListBean.checkTime;

        // The views are inflated with a null parent, which the lint suppression covers. They are
        // attached to the adapter later, and only in the warning branch.
        @SuppressLint("InflateParams") View header = this.activity.getLayoutInflater().inflate(R.layout.layout_health_recycle_header, null);
        @SuppressLint("InflateParams") View footer = this.activity.getLayoutInflater().inflate(R.layout.layout_health_recycle_footer, null);

        ((TextView) header.findViewById(R.id.detection_time)).setText(this.activity.getString(R.string.vehicle_health_detection_time)
                + checkTime);
        TextView mFaultNumText = header.findViewById(R.id.detection_fault_num);
        TextView mCheckStorePart = footer.findViewById(R.id.health_check_store_part);

        if (this.warningBeans != null && this.warningBeans.size() > 0) {

            mFaultNumText.setText(this.activity.getString(R.string.vehicle_health_fault_num, String.valueOf(this.warningBeans.size())));
            // Example: 4 warnings hide the backup button and show the store link in the list
            // footer, while 3 warnings show the backup button and hide the footer link.
            if (this.warningBeans.size() > 3) {
                this.activity.mHealthResultButtonBackup.setVisibility(View.GONE);
                mCheckStorePart.setVisibility(View.VISIBLE);
                mCheckStorePart.setText(this.activity.getString(R.string.vehicle_health_check_store_text));
                mCheckStorePart.setOnClickListener(new FaultStoreNavigateListener(this.activity));
            } else {
                this.activity.mHealthResultButtonBackup.setVisibility(View.VISIBLE);
                this.activity.mHealthResultButtonBackup.setText(this.activity.getString(R.string.vehicle_health_check_store_text));
                this.activity.mHealthResultButtonBackup.setOnClickListener(new ResultStoreNavigateListener(this.activity));
                mCheckStorePart.setVisibility(View.GONE);
            }
            IssueListAdapter issueAdapter = new IssueListAdapter(this.activity, R.layout.health_issue_list_item,
                    this.warningBeans);
            issueAdapter.setOnItemClickListener(new IssueItemClickListener(this.activity));
            this.activity.mSwipeRcv.setAdapter(issueAdapter);
            BaseQuickAdapter originAdapter = (BaseQuickAdapter) this.activity.mSwipeRcv.getOriginAdapter();
            // The header and footer are added to the adapter that mSwipeRcv returns from
            // getOriginAdapter, and that adapter's data is then reset to warningBeans.
            originAdapter.addHeaderView(header);
            originAdapter.addFooterView(footer);
            originAdapter.setNewInstance(this.warningBeans);
            this.activity.mHealthDetectResultBg.setBackgroundColor(this.activity.getResources().getColor(R.color.common_white));
            this.activity.mFaultListArea.setVisibility(View.VISIBLE);
            // The animation is stopped and its area hidden in both branches, so it does not stay
            // on screen once results are rendered.
            this.activity.resultAnimator.stop();
            this.activity.mHealthResultAnimationArea.setVisibility(View.GONE);
            this.activity.mNoIssueView.setVisibility(View.GONE);
        } else {
            this.activity.resultAnimator.stop();
            this.activity.mHealthResultAnimationArea.setVisibility(View.GONE);
            this.activity.mNoIssueView.setBackgroundColor(this.activity.getResources().getColor(R.color.common_white));
            this.activity.mNoIssueView.setVisibility(View.VISIBLE);
            // Uses the same time label and checkTime as the header, which is not attached in this
            // branch.
            this.activity.mNoIssueTime.setText(this.activity.getString(R.string.vehicle_health_detection_time) + checkTime);
            this.activity.mNoIssueButton.setOnClickListener(new NoIssueBackClickListener(this.activity));
            this.activity.mFaultListArea.setVisibility(View.GONE);
        }
    }


}

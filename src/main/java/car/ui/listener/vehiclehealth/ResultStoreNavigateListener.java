/*
 * Opens the store list screen from the backup button under the result list. It names the target
 * activity class within the running app's package and passes a serverType extra of 1.
 */
package car.ui.listener.vehiclehealth;

import app.common.CommonUtils;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.syvato.toc.car.activity.vehiclehealth.VehicleHealthTestResultActivity;


public final class ResultStoreNavigateListener implements View.OnClickListener {

    public final VehicleHealthTestResultActivity activity;

    public ResultStoreNavigateListener(VehicleHealthTestResultActivity activityIn) {
        this.activity = activityIn;
    }

    @Override
    public final void onClick(View view) {
        Intent localIntent = new Intent();
        ComponentName component = new ComponentName(CommonUtils.getPackageName(this.activity),
                "com.syvato.toc.community.activity.StoreListActivity");
        localIntent.setComponent(component);
        // Same target and extra as FaultStoreNavigateListener, which the footer link uses when
        // there are more than three warnings.
        localIntent.putExtra("serverType", 1);
        this.activity.startActivity(localIntent);
    }
}

/*
 * Opens the store list screen from the result page's list footer. It names the target activity
 * class explicitly within this app's package and passes a serverType extra of 1.
 */
package car.ui.listener.vehiclehealth;

import app.common.CommonUtils;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.syvato.toc.car.activity.vehiclehealth.VehicleHealthTestResultActivity;


public final class FaultStoreNavigateListener implements View.OnClickListener {

    public final VehicleHealthTestResultActivity activity;

    public FaultStoreNavigateListener(VehicleHealthTestResultActivity activityIn) {
        this.activity = activityIn;
    }

    @Override
    public final void onClick(View view) {
        Intent localIntent = new Intent();
        // The component is built from the package name reported at runtime plus a fully qualified
        // class name, so that class must exist in the installed package.
        ComponentName component = new ComponentName(CommonUtils.getPackageName(this.activity),
                "com.syvato.toc.community.activity.StoreListActivity");
        localIntent.setComponent(component);
        localIntent.putExtra("serverType", 1);
        this.activity.startActivity(localIntent);
    }
}

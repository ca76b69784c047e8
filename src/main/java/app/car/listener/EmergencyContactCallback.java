/*
 * Runs once the permission request is granted and launches the activity's contactPickerLauncher
 * with a null input. The picker therefore opens only after the grant.
 */
package app.car.listener;

import app.common.PermissionRequester;
import com.syvato.toc.car.activity.EmergencyContactActivity;

public final class EmergencyContactCallback implements PermissionRequester.GrantedListener {
    public final EmergencyContactActivity activity;

    public EmergencyContactCallback(EmergencyContactActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onGranted() {
        activity.contactPickerLauncher.launch(null);
    }
}

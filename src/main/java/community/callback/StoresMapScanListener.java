/*
 * Opens the scan activity, named by class string, from the stores map activity when the dialog's
 * confirm is pressed.
 */
package community.callback;

import android.content.Intent;

import app.ui.widget.ContactDialog;

import com.syvato.toc.community.activity.StoresMapActivity;

public class StoresMapScanListener implements ContactDialog.Callback {
    public final StoresMapActivity activity;
    public StoresMapScanListener(StoresMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // An explicit intent with a class name string means a renamed target shows up only when
        // the intent is started.
        Intent intent = new Intent();
        intent.setClassName(activity, "com.syvato.toc.car.activity.ScanActivity");
        activity.startActivity(intent);
    }
}

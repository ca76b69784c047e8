/*
 * Handles the navigate button of a store's call dialog on the stores map. The dialog closes, then
 * one of three paths runs. A user who is not logged in goes through the application's logout. A
 * user with car info is sent to the car navigation screen with the store's coordinates, address
 * and name. Otherwise a dialog offers to start the scan activity through StoresMapScanListener.
 */
package community.callback;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import app.ui.widget.CallDialog;
import app.ui.widget.ContactDialog;

import com.syvato.toc.common.BaseApplication;
import com.syvato.toc.community.activity.StoresMapActivity;

public class StoresMapNaviClickListener implements CallDialog.ClickListener {
    public final StoresMapActivity activity;
    public final CallDialog dialog;
    public final double latitude;
    public final double longitude;
    public final String address;
    public final String name;

    public StoresMapNaviClickListener(StoresMapActivity activity, CallDialog dialog, double latitude, double longitude, String address, String name) {
        this.activity = activity;
        this.dialog = dialog;
        this.latitude = latitude;
        this.longitude = longitude;
        this.address = address;
        this.name = name;
    }

    @Override
    public void onClick() {
        dialog.dismiss();
        int value = StoresMapActivity.DEFAULT_STATE;
        // Order matters: car info is only checked once the user is logged in.
        if (!activity.isLoggedIn()) {
            BaseApplication.getInstance().logout();
        } else if (activity.getCarInfo() != null) {
            Intent intent = new Intent();
            intent.setClassName(activity, "com.syvato.toc.map.activity.CarMapNaviMainActivity");
            // Coordinates go as double extras; the navigation screen is named by class string, so
            // renames are not checked at compile time.
            intent.putExtra("mLat", latitude);
            intent.putExtra("mLon", longitude);
            intent.putExtra("mAddress", address);
            intent.putExtra("mName", name);
            intent.putExtra("extra_jump_to", 3);
            activity.startActivity(intent);
        } else {
            // No bound car yet: offer to scan one
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            // The dialog is filled in field by field before showDialog: the fragment manager,
            // three string resources for title, message and button, and a callback that opens
            // scanning on confirm.
            ContactDialog scanDialog = new ContactDialog(null);
            scanDialog.fragmentManager = supportFragmentManager;
            scanDialog.title = activity.getString(2131821128);
            scanDialog.message = activity.getString(2131821127);
            scanDialog.positiveText = activity.getString(2131821126);
            scanDialog.callback = new StoresMapScanListener(activity);
            scanDialog.showDialog();
        }
    }
}

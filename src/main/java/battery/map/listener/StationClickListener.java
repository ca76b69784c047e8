/*
 * Handles the confirm click of a CallDialog shown for a station. It closes the dialog, then starts
 * navigation to the stored coordinates, name and address and reports a Map analytics event under
 * the given tag.
 */
package battery.map.listener;

import app.common.CommonUtils;
import com.syvato.toc.battery.fragment.BatteryFragment;
import com.syvato.toc.common.BaseApplication;

import app.ui.widget.CallDialog;


public class StationClickListener implements CallDialog.ClickListener
{

    public final CallDialog dialog;
    public final BatteryFragment fragment;
    public final double latitude;
    public final double longitude;
    public final String name;
    public final String address;
    public final String tag;

    public StationClickListener(BatteryFragment fragment, CallDialog dialog, double latitude, double longitude, String name, String address, String tag)
    {
        this.fragment = fragment;
        this.dialog = dialog;
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.address = address;
        this.tag = tag;

    }

    @Override
    public void onClick()
    {
        dialog.dismiss();
        // The dialog is closed even when checkCarBound returns false; in that case no navigation
        // starts and no event is reported.
        if (fragment.checkCarBound())
        {
            BatteryFragment.startNavigation(fragment, latitude, longitude, name, address);
            CommonUtils.reportEvent(BaseApplication.instance, "Map", tag, "ON");
        }
    }
}

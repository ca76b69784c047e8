/*
 * Stores the fragment, the StationInfoDialog and a station's coordinates, name and address so the
 * object can act as that dialog's navigation listener. Every field is final and is set only by the
 * constructor.
 */
package battery.map.listener;

import com.syvato.toc.battery.fragment.BatteryFragment;

import app.station.dialog.StationInfoDialog;

public class StationInfoListener implements StationInfoDialog.NavigationListener
{
    public final BatteryFragment fragment;
    public final StationInfoDialog callback;
    public final double latitude;
    public final double longitude;
    public final String name;
    public final String address;

    public StationInfoListener(BatteryFragment fragment, StationInfoDialog callback, double latitude, double longitude, String name, String address)
    {
        this.fragment = fragment;
        this.callback = callback;
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.address = address;
    }

}

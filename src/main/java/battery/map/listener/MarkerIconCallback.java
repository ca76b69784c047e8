/*
 * Holds a map marker and the drawable resource id of its icon, to serve as a StationInfoDialog
 * dismiss callback; the fragment argument is not stored.
 */
package battery.map.listener;

import com.amap.api.maps.model.Marker;
import com.syvato.toc.battery.fragment.BatteryFragment;

import app.station.dialog.StationInfoDialog;

public class MarkerIconCallback implements StationInfoDialog.DismissCallback
{
    public final Marker marker;
    public final int iconRes;

    public MarkerIconCallback(BatteryFragment fragment, Marker marker, int iconRes)
    {
        this.marker = marker;
        this.iconRes = iconRes;

    }


}

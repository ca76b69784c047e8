/*
 * Restores a map marker's icon to a given drawable resource when a CallDialog is dismissed. The
 * marker and resource id are fixed when the object is constructed, so each dismissal reapplies the
 * same icon.
 */
package battery.map.listener;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.syvato.toc.battery.fragment.BatteryFragment;

import app.ui.widget.CallDialog;

public class MarkerIconRestorer implements CallDialog.DismissListener
{
    public final Marker marker;
    public final int iconRes;

    public MarkerIconRestorer(BatteryFragment fragment, Marker marker, int iconRes)
    {
        this.marker = marker;
        this.iconRes = iconRes;

    }

    @Override
    public void onDismiss()
    {
        marker.setIcon(BitmapDescriptorFactory.fromResource(iconRes));
    }


}

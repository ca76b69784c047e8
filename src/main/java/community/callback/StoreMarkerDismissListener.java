/*
 * Restores a map marker's icon to a given drawable resource whenever the call dialog is dismissed.
 */
package community.callback;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import app.ui.widget.CallDialog;
import com.syvato.toc.community.activity.StoresMapActivity;

public class StoreMarkerDismissListener implements CallDialog.DismissListener {
    public final Marker marker;
    /**
     * Drawable resource id passed to BitmapDescriptorFactory.fromResource on each dismiss.
     */
    public final int iconRes;
    public StoreMarkerDismissListener(StoresMapActivity activity, Marker marker, int iconRes) {
        this.marker = marker;
        this.iconRes = iconRes;
    }

    @Override
    public void onDismiss() {
        marker.setIcon(BitmapDescriptorFactory.fromResource(iconRes));
    }
}

/*
 * Runs once location is enabled and opens the map screen according to the type given at
 * construction. Type 1005 reports Map_Entry and opens CarMapNaviMainActivity plainly. Type 1007
 * reports the vehicle-location event and opens the same screen with extra_jump_to set to 2, and
 * any other type does nothing.
 */
package car.fragment.action;

import app.common.CommonUtils;
import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import app.common.LocationPermissionHelper;
import com.syvato.toc.map.activity.CarMapNaviMainActivity;

/**
 * 地图页面跳转权限授权回调
 */
public final class MapNavigationCallback implements LocationPermissionHelper.OnLocationEnabledListener {
    public final int type;
    public final android.content.Context context;
    public final FragmentActivity activity;

    public MapNavigationCallback(int type, android.content.Context context, FragmentActivity activity) {
        this.type = type;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onEnabled() {
        int type = this.type;
        android.content.Context context = this.context;
        Activity activity = this.activity;
        if (type == 1005) {
            // The event is reported through context, while the screen is started from activity.
            // Both are captured when the callback is built.
            CommonUtils.reportEvent(context, "Map", "Map_Entry", "ON");
            activity.startActivity(new Intent(activity, CarMapNaviMainActivity.class));
        } else if (type == 1007) {
            CommonUtils.reportEvent(context, "VehicleControl", "VehicleControl_ViewVehicleLocation", "ON");
            // 跳转到我的车位置
            Intent intent = new Intent(activity, CarMapNaviMainActivity.class);
            // Only the 1007 path adds this extra; the 1005 path starts the same screen without it.
            intent.putExtra("extra_jump_to", 2);
            activity.startActivity(intent);
        }
    }
}

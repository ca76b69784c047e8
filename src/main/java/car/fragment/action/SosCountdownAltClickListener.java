/*
 * Starts a location permission check on the fragment's helper and then sets a
 * MapNavigationCallback with code 1005 as the helper's listener. SosCountdownClickListener differs
 * only in using 1007.
 */
package car.fragment.action;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.common.LocationPermissionHelper;

import com.syvato.toc.car.fragment.CarFragment;

public final class SosCountdownAltClickListener implements View.OnClickListener {
    public final CarFragment fragment;
    public SosCountdownAltClickListener(CarFragment fragment) {
        this.fragment = fragment;
    }
    @Override public final void onClick(View view) {
        Context context = fragment.getContext();
        FragmentActivity activity = fragment.activity;
        LocationPermissionHelper helper = fragment.locationPermissionHelper;
        helper.checkLocationPermission();
        helper.listener = new MapNavigationCallback(1005, context, activity);
    }
}

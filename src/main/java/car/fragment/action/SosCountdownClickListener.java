/*
 * Starts a location permission check on the fragment's helper and then sets a
 * MapNavigationCallback with code 1007 as the helper's listener. SosCountdownAltClickListener
 * differs only in using 1005.
 */
package car.fragment.action;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.common.LocationPermissionHelper;

import com.syvato.toc.car.fragment.CarFragment;

public final class SosCountdownClickListener implements View.OnClickListener {
    public final CarFragment fragment;
    public SosCountdownClickListener(CarFragment fragment) {
        this.fragment = fragment;
    }
    @Override public final void onClick(View view) {
        Context context = fragment.getContext();
        FragmentActivity activity = fragment.activity;
        LocationPermissionHelper helper = fragment.locationPermissionHelper;
        helper.checkLocationPermission();
        helper.listener = new MapNavigationCallback(1007, context, activity);
    }
}

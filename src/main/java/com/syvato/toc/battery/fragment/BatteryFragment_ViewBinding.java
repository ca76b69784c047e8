/*
 * Binds a fragment's views from an inflated layout root by resource id, checking each view's type,
 * and clears them again on unbind. The constructor looks up fourteen views: five are checked and
 * then dropped, and nine are stored into the fragment's fields. unbind may run only once per
 * binding; it nulls exactly those nine fields so the fragment stops holding the views.
 */
package com.syvato.toc.battery.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import java.util.Objects;

public class BatteryFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it becomes null once unbind has run, which is how a second unbind
     * is detected.
     */
    public BatteryFragment target;

    /**
     * The view is the root to search in; any lookup whose id is absent or whose view has another
     * type fails with a message naming the field, so the constructor either binds every view or
     * throws.
     */
    public BatteryFragment_ViewBinding(BatteryFragment batteryFragment, View view) {
        this.target = batteryFragment;
        // These views are looked up only to make sure they exist; the fragment keeps no field for them.
        FrameLayout batteryContainer = Utils.castView(Utils.findRequiredView(view, 2131296689, "field 'fl_battery_container'"), 2131296689, "field 'fl_battery_container'", FrameLayout.class);
        // Throws for a null fragment, though only after the first lookup has run and target has
        // already been set.
        Objects.requireNonNull(batteryFragment);
        RelativeLayout batteryContent = Utils.castView(Utils.findRequiredView(view, 2131297230, "field 'rl_battery_content'"), 2131297230, "field 'rl_battery_content'", RelativeLayout.class);
        ImageView batteryBackground = Utils.castView(Utils.findRequiredView(view, 2131296792, "field 'iv_battery_bg'"), 2131296792, "field 'iv_battery_bg'", ImageView.class);
        TextView subscriptionView = Utils.castView(Utils.findRequiredView(view, 2131297482, "field 'tv_battery_subscription'"), 2131297482, "field 'tv_battery_subscription'", TextView.class);
        TextView descriptionView = Utils.castView(Utils.findRequiredView(view, 2131297478, "field 'tv_battery_description'"), 2131297478, "field 'tv_battery_description'", TextView.class);
        // From here on, each view found is written straight into a fragment field for the fragment
        // to read later.
        batteryFragment.tv_battery_search = Utils.castView(Utils.findRequiredView(view, 2131297481, "field 'tv_battery_search'"), 2131297481, "field 'tv_battery_search'", TextView.class);
        batteryFragment.iv_battery_switch = Utils.castView(Utils.findRequiredView(view, 2131296794, "field 'iv_battery_switch'"), 2131296794, "field 'iv_battery_switch'", ImageView.class);
        batteryFragment.iv_location = Utils.castView(Utils.findRequiredView(view, 2131296847, "field 'iv_location'"), 2131296847, "field 'iv_location'", ImageView.class);
        batteryFragment.iv_car_location = Utils.castView(Utils.findRequiredView(view, 2131296810, "field 'iv_car_location'"), 2131296810, "field 'iv_car_location'", ImageView.class);
        batteryFragment.mapContainer = Utils.castView(Utils.findRequiredView(view, 2131296692, "field 'mapContainer'"), 2131296692, "field 'mapContainer'", FrameLayout.class);
        batteryFragment.tv_battery = Utils.castView(Utils.findRequiredView(view, 2131297477, "field 'tv_battery'"), 2131297477, "field 'tv_battery'", TextView.class);
        batteryFragment.tv_store = Utils.castView(Utils.findRequiredView(view, 2131297751, "field 'tv_store'"), 2131297751, "field 'tv_store'", TextView.class);
        batteryFragment.tv_service_station = Utils.castView(Utils.findRequiredView(view, 2131297729, "field 'tv_service_station'"), 2131297729, "field 'tv_service_station'", TextView.class);
        batteryFragment.tv_current_area = Utils.castView(Utils.findRequiredView(view, 2131297580, "field 'tv_current_area'"), 2131297580, "field 'tv_current_area'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Reading target into a local lets the field be cleared before the fragment's views are
        // nulled.
        BatteryFragment batteryFragment = this.target;
        if (batteryFragment == null) {
            // A second call to unbind on the same binding ends here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the views are nulled, so any later unbind throws instead of nulling the
        // fields again.
        this.target = null;
        // Only the nine fields set in the constructor are nulled; the five views held in locals
        // were never stored, so they need no clearing.
        batteryFragment.tv_battery_search = null;
        batteryFragment.iv_battery_switch = null;
        batteryFragment.iv_location = null;
        batteryFragment.iv_car_location = null;
        batteryFragment.mapContainer = null;
        batteryFragment.tv_battery = null;
        batteryFragment.tv_store = null;
        batteryFragment.tv_service_station = null;
        batteryFragment.tv_current_area = null;
    }
}

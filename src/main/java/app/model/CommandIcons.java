/*
 * Maps item keys to drawable resource ids for the list adapters, and holds three ItemInfo lists
 * for scene setup. CommandAdapter, SimpleIconAdapter and TitledIconAdapter pass either an item's
 * key or its iconKey to getIconRes and show the returned id in an ImageView. Keys that match no
 * case still produce a usable image through the default branch, so adapters never need to check
 * the result.
 */
package app.model;

import java.util.List;

import app.R;

public class CommandIcons {
    /** The scene setup lists that CarSetupDialog reads from assets/Scenography.json. */
    public List<ItemInfo> conditions;
    public List<ItemInfo> subConditions;
    public List<ItemInfo> commands;

    /**
     * Returns a drawable id for every non-null title: known keys get their own icon, and anything
     * else falls back to car_arrow_right. For example, "location_home" gives
     * R.drawable.location_home, while "location_gym" gives R.drawable.car_arrow_right. A null
     * title throws NullPointerException, because a Java switch on a String dereferences it.
     * Matching is exact and case-sensitive, so "Command_lock" takes the default.
     */
    public static int getIconRes(String title) {
        switch (title) {
            case "20003":
                return R.drawable.location_get_car_ele;
            case "20005":
                return 2131623962;
            case "car_electricity":
                return R.drawable.car_get_electricity;
            case "car_location":
                return R.drawable.car_get_location;
            case "location_home":
                return R.drawable.location_home;
            case "location_company":
                return R.drawable.location_company;
            case "location_swap_station":
                return R.drawable.location_swap_station;
            case "location_dealer":
                return R.drawable.location_dealer;
            case "command_unlock":
                return R.drawable.command_unlock;
            case "command_open_heating":
                return R.drawable.command_open_heating;
            case "command_lock":
                return R.drawable.command_lock;
            case "command_close_heating":
                return R.drawable.command_close_heating;
            // Both guard keys fall through to the same close_guard drawable, so open and close
            // guard entries look identical.
            case "command_open_guard":
            case "command_close_guard":
                return R.drawable.command_close_guard;
            case "command_open_fence":
                return R.drawable.command_open_fence;
            case "command_close_fence":
                return R.drawable.command_close_fence;
            case "command_mobile_push":
                return R.drawable.command_phone_icon;
            case "command_car_push":
                return R.drawable.command_car_icon;
            case "command_whistle":
                return R.drawable.command_whistle;
            case "command_delete_account":
                return R.drawable.command_delete_account;
            case "weather_change":
                return R.drawable.weather_change;
            default:
                return R.drawable.car_arrow_right;

        }
    }

}

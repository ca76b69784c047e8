// Stand-in for AMap's navigation SDK (not served here: a navigation engine): the navigation view's settings.
package com.amap.api.navi;

public class AMapNaviViewOptions {

    boolean layoutVisible = true;
    private boolean settingMenuEnabled;
    private boolean afterRouteAutoGray;
    private boolean sensorEnable;
    private boolean autoLockCar;
    private boolean trafficLine = true;
    private boolean trafficLayerEnabled = true;

    /** Whether the view's own controls (here its exit button) show. */
    public void setLayoutVisible(boolean visible) {
        layoutVisible = visible;
    }

    /**
     * From here on, settings are stored but never read, unlike AMap's.
     */
    public void setSettingMenuEnabled(boolean enabled) {
        settingMenuEnabled = enabled;
    }

    public void setAfterRouteAutoGray(boolean enabled) {
        afterRouteAutoGray = enabled;
    }

    public void setSensorEnable(boolean enabled) {
        sensorEnable = enabled;
    }

    public void setAutoLockCar(boolean enabled) {
        autoLockCar = enabled;
    }

    public void setTrafficLine(boolean enabled) {
        trafficLine = enabled;
    }

    public void setTrafficLayerEnabled(boolean enabled) {
        trafficLayerEnabled = enabled;
    }
}

package com.syvato.toc.battery.http.bean;

/**
 * One battery-swap station as the site list carries it: its id, Chinese name and address, its
 * position and its power level ("1" busy, "2" idle, anything else full).
 */
public class BatterySites {
    private String siteId;
    private String nameZh;
    private String addressZh;
    /**
     * Kept as text, so compare it with "1" and "2" as strings, not numbers.
     */
    private String powerLevel;
    private double latitude;
    /**
     * Nothing in this class sets these fields; they are read only through the getters.
     */
    private double longitude;

    public String getSiteId() {
        return siteId;
    }

    public String getNameZh() {
        return nameZh;
    }

    public String getAddressZh() {
        return addressZh;
    }

    public String getPowerLevel() {
        return powerLevel;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

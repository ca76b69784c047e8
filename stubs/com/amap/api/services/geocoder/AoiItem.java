// Stand-in for AMap's search SDK (answers only from AMap's servers, which can't be reached): an area of interest the point lies in.
package com.amap.api.services.geocoder;

public class AoiItem {

    private final String aoiName;

    AoiItem(String aoiName) {
        this.aoiName = aoiName;
    }

    public String getAoiName() {
        return aoiName;
    }
}

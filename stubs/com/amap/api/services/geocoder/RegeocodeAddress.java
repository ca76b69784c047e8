// Stand-in for AMap's search SDK (answers only from AMap's servers, which can't be reached): the address reverse geocoding gives, that of the nearest place.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.PlaceTable;

import java.util.List;

public class RegeocodeAddress {

    private final PlaceTable.Place place;
    private final List<AoiItem> aois;

    RegeocodeAddress(PlaceTable.Place place, List<AoiItem> aois) {
        this.place = place;
        this.aois = aois;
    }

    public String getProvince() {
        return place.province;
    }

    public String getDistrict() {
        return place.district;
    }

    public String getTownship() {
        return place.township;
    }

    public String getFormatAddress() {
        return place.formatAddress();
    }

    public List<AoiItem> getAois() {
        return aois;
    }
}

// Stand-in for AMap's search SDK (answers only from AMap's servers, which can't be reached): the name a geocoding asks about.
package com.amap.api.services.geocoder;

public class GeocodeQuery {

    final String locationName;
    final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }
}

// Stand-in for AMap's search SDK (answers only from AMap's servers, which can't be reached): a distance search's answer.
package com.amap.api.services.route;

import java.util.List;

public class DistanceResult {

    private final List<DistanceItem> items;

    DistanceResult(List<DistanceItem> items) {
        this.items = items;
    }

    /** One item per origin, in the order of the origins. */
    public List<DistanceItem> getDistanceResults() {
        return items;
    }
}

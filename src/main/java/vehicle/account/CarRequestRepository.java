package vehicle.account;

import app.http.api.HttpManager;
import app.vehicle.api.BindingApi;

import m.m0;

/**
 * Network calls for vehicle binding; each returns the raw response body.
 */
public class CarRequestRepository implements BindingApi {
    @Override
    public j.a.d<m0> requestBinding(String userId, String vin) {
        return HttpManager.createApiService().requestBinding(userId, vin);
    }

    /**
     * Passes paging and range values straight through without checking them.
     */
    public j.a.d<m0> submitRequest(String userId, String vin, String type, int index, int count, String start, String end) {
        return HttpManager.createApiService().submitRequest(userId, vin, type, index, count, start, end);
    }
}

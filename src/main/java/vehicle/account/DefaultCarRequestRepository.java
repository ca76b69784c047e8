package vehicle.account;

import app.http.api.HttpManager;
import app.vehicle.api.BindingApi;

import m.m0;

/**
 * Overrides requestBinding with the same call as its parent.
 */
public class DefaultCarRequestRepository extends CarRequestRepository implements BindingApi {
    @Override
    public j.a.d<m0> requestBinding(String userId, String vin) {
        return HttpManager.createApiService().requestBinding(userId, vin);
    }
}

package vehicle.account;

import app.http.api.HttpManager;

import m.m0;

/**
 * Overrides requestBinding with the same behaviour.
 */
public class ExtendedCarRequestRepository extends CarRequestRepository {
    @Override
    public j.a.d<m0> requestBinding(String userId, String vin) {
        return HttpManager.createApiService().requestBinding(userId, vin);
    }
}

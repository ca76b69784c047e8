/*
 * Overrides requestBinding with the same control-code check request its parent makes, and keeps
 * the inherited submitRequest for device commands.
 */
package vehicle.account;

import app.http.api.HttpManager;
import app.vehicle.api.BindingApi;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

public class DefaultCarRequestRepository extends CarRequestRepository implements BindingApi {
    @Override
    public Observable<ResponseBody> requestBinding(String userId, String vin) {
        return HttpManager.createApiService().checkControlCode(userId, vin);
    }
}

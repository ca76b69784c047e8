/*
 * Overrides requestBinding with the parent's identical control-code check call and inherits
 * submitRequest for device commands.
 */
package vehicle.account;

import app.http.api.HttpManager;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

public class ExtendedCarRequestRepository extends CarRequestRepository {
    @Override
    public Observable<ResponseBody> requestBinding(String userId, String vin) {
        return HttpManager.createApiService().checkControlCode(userId, vin);
    }
}

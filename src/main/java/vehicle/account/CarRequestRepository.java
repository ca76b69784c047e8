package vehicle.account;

import app.http.api.HttpManager;
import app.vehicle.api.BindingApi;

import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * Network calls for vehicle binding; each returns the raw response body.
 */
public class CarRequestRepository implements BindingApi {
    /**
     * Checks the safety (control) code the user typed: the second argument is that code.
     */
    @Override
    public Observable<ResponseBody> requestBinding(String userId, String vin) {
        return HttpManager.createApiService().checkControlCode(userId, vin);
    }

    /**
     * Passes paging and range values straight through without checking them.
     * Sends a vehicle setting or command: type is the safety code, index/count the command's
     * sid/mid, start the app token and end the JSON parameters.
     */
    public Observable<ResponseBody> submitRequest(String userId, String vin, String type, int index, int count, String start, String end) {
        return HttpManager.createApiService().controlDevice(userId, vin, type, index, count, start, end);
    }
}

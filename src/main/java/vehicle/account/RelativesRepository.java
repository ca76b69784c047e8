/*
 * Fetches a vehicle's relatives accounts by posting userId and vin to CarApi's getRelatives
 * endpoint, using a service that HttpManager creates.
 */
package vehicle.account;

import com.syvato.toc.car.bean.RelativesAccountBean;

import java.util.List;

import app.base.ResponseBean;
import io.reactivex.Observable;
import app.http.api.HttpManager;
import app.vehicle.api.RelativesAccountApi;
import io.reactivex.Observable;
import vehicle.api.CarApi;

public class RelativesRepository implements RelativesAccountApi {
    @Override
    public Observable<ResponseBean<List<RelativesAccountBean>>> queryRelatives(String userId, String vin) {
        // Builds a new CarApi service on every call and returns its Observable to the caller.
        return HttpManager.createService(CarApi.class).getRelatives(userId, vin);
    }
}

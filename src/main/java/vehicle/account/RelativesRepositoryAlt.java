/*
 * Implements RelativesApi with the same getRelatives call RelativesRepository makes, posting
 * userId and vin through a CarApi service.
 */
package vehicle.account;

import com.syvato.toc.car.bean.RelativesAccountBean;

import java.util.List;

import app.base.ResponseBean;
import io.reactivex.Observable;
import app.http.api.HttpManager;
import app.vehicle.api.RelativesApi;
import vehicle.api.CarApi;

public class RelativesRepositoryAlt implements RelativesApi {
    @Override
    public Observable<ResponseBean<List<RelativesAccountBean>>> queryRelatives(String userId, String vin) {
        return HttpManager.createService(CarApi.class).getRelatives(userId, vin);
    }
}

package app.vehicle.api;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

public interface BindingApi {

    /**
     * Returns the raw response body rather than a ResponseBean, so subscribers must parse
     * the body themselves.
     */
    Observable<ResponseBody> requestBinding(String vin, String phone);

}

/*
 * Shows a notice string for one VIN on the CarInfoPresenter2's view; failures are ignored.
 */
package app.vehicle.presenter;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.common.JsonUtils;
import com.google.gson.reflect.TypeToken;

public class ResultStringCallback extends ResultObserver<okhttp3.ResponseBody> {
    public final CarInfoPresenter2 presenter;
    public final String vin;

    public ResultStringCallback(CarInfoPresenter2 presenter, String vin) {
        this.presenter = presenter;
        // Kept from construction and passed back unchanged with the notice.
        this.vin = vin;
    }
    @Override
    public void onFailure(int code, String message) {
    }

    @Override
    public void onStringSuccess(String response) {
        // Parsing and view errors are caught and their stack traces printed, so a malformed body
        // or a detached view shows nothing on screen.
        try {
            ResponseBean<String> data = JsonUtils.fromJsonType(response, new TypeToken<ResponseBean<String>>() {
            }.getType());
            presenter.getView2().showNotice(data.getData(), vin);
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}

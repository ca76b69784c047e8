/*
 * Delivers the result of a city list request to the presenter's StoreCityView: both outcomes hide
 * the loading indicator, then a failure shows the error code type and a success shows the cities.
 * Nothing happens when the presenter has no view.
 */
package app.community.presenter;

import com.syvato.toc.community.bean.CityBean;

import app.base.ResponseBean;
import app.base.ResultObserver;

import java.util.List;

public class VehicleCityCallback extends ResultObserver<ResponseBean<List<CityBean>>> {

    public final DealerStorePresenter presenter;
    public VehicleCityCallback(DealerStorePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFailure(int status, String codeType) {
        if (presenter.getView2() != null) {
            presenter.getView2().hideLoading();
            presenter.getView2().showError(codeType);
        }
    }

    @Override
    public void onSuccess(ResponseBean<List<CityBean>> json) {
        if (presenter.getView2() != null) {
            presenter.getView2().hideLoading();
            presenter.getView2().showCities(json.getData());
        }
    }
}

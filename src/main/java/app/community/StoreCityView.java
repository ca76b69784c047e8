/*
 * View callbacks driven by DealerStorePresenter: a city list from VehicleCityCallback and store
 * results from loadNearbyStores.
 */
package app.community;

import com.syvato.toc.common.bean.DealerStoresBean;
import com.syvato.toc.community.bean.CityBean;

import app.base.IBaseView;

import java.util.List;

public interface StoreCityView extends IBaseView {

    void showCities(List<CityBean> cityList);

    void showDealerStores(DealerStoresBean dealerStoresBean);
}
